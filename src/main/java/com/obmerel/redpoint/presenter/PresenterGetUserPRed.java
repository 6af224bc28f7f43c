/*
 * Fetches a user's GetUserPRedBean through ObmerelApi, hands it to a view and logs it on success.
 * Results are dropped once onViewDestroy has cleared the view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.GetUserPRedBean;
import com.obmerel.redpoint.contract.ContractGetUserPRed;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.LogUtils;

public class PresenterGetUserPRed implements ContractGetUserPRed.IPresenter {

    private ContractGetUserPRed.IView iView = null;

    public PresenterGetUserPRed(ContractGetUserPRed.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getUserPRed(int userId) {
        // userId is passed to the API unchanged.
        ObmerelApi.getUserPRed(userId).subscribe(new ApiSubscriber<GetUserPRedBean>() {

            @Override
            protected void onApiRequestSuccess(GetUserPRedBean data, String msg) {
                if (iView != null) {
                    // The view is called before logging, and nothing is logged when the view is
                    // already gone.
                    iView.onGetPRedSucess(data);
                    LogUtils.e("getUserPRed"+data.toString());
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (iView != null) {
                    iView.onGetPRedFail(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractGetUserPRed.IView iView) {
        // this. is required because the parameter has the same name as the field; without it only
        // the argument would be set to null.
        this.iView = null;
    }
}
