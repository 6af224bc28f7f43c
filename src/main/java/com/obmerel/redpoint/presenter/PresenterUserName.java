/*
 * Sends a new user name for a user id and reports the outcome to the view. On success the view
 * gets only the server message. The view field is cleared by onViewDestroy and checked in both
 * callbacks.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractUserName;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

/**
 * 项目名:redpoint
 */
public class PresenterUserName implements ContractUserName.IPresenter {

    private ContractUserName.IView iView = null;

    public PresenterUserName(ContractUserName.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doModifyUserName(String name,String userId) {
        // The name is passed before the user id, the same order as this method's own arguments.
        // The raw subscriber leaves data as an unread Object.
        ObmerelApi.modifyUserName(name,userId).subscribe(new ApiLoadingSubscriber() {
            @Override
            protected void onApiRequestSuccess(Object data, String msg) {
                if (iView != null) {
                    iView.onModifyUserNameSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                if (iView != null) {
                    iView.onModifyUserNameFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        // Replies that arrive after this are discarded.
        iView = null;
    }
}
