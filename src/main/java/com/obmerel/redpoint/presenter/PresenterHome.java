/*
 * Loads home-screen data for a user and city through ObmerelApi and passes it to the view, logging
 * the response on success. The view field is the only shared state; onViewDestroy clears it and
 * both callbacks test it first.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.HomeBean;
import com.obmerel.redpoint.contract.ContractHome;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.LogUtils;

public class PresenterHome implements ContractHome.IPresenter {
    private ContractHome.IView iView = null;

    public PresenterHome(ContractHome.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doHome(String userId, String city) {
        // Both are passed through unchanged as strings.
        ObmerelApi.getHomeData(userId, city).subscribe(new ApiLoadingSubscriber<HomeBean>() {
            @Override
            protected void onApiRequestSuccess(HomeBean response, String msg) {
                if (iView != null) {
                    iView.onHomeSuccess(response);
                    // Logging happens only while a view is attached, after the view has already
                    // been given the data.
                    LogUtils.e("PresenterHome" + response.toString());
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (iView != null) {
                    iView.onHomeFail(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        iView = null;
    }


}
