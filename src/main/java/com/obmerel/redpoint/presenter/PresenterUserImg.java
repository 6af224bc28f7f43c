/*
 * Sends a new head image value for a user id and reports the outcome to the view. On success the
 * view gets only the server message. The view field is cleared by onViewDestroy and checked in
 * both callbacks.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractUserImg;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

/**
 * 项目名:redpoint
 */
public class PresenterUserImg implements ContractUserImg.IPresenter {

    private ContractUserImg.IView iView = null;

    public PresenterUserImg(ContractUserImg.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doModifyUserImg(String userId, String userImg) {
        // The subscriber is raw, so data is an untyped Object that is never read.
        ObmerelApi.updateUserHead(userId,userImg).subscribe(new ApiLoadingSubscriber() {
            @Override
            protected void onApiRequestSuccess(Object data, String msg) {
                if (iView != null) {
                    iView.onModifyUserImgSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                if (iView != null) {
                    iView.onModifyUserImgFail(errorMsg);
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
