/*
 * Requests a user's gold values through ObmerelApi and relays success or failure to the view. The
 * view is held until onViewDestroy sets it to null, and the subscriber checks it in each callback,
 * so late replies are ignored once the view is gone.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.GoldValuesBean;
import com.obmerel.redpoint.contract.ContractGoldValuesList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterGoldValues implements ContractGoldValuesList.IPresenter {

    private ContractGoldValuesList.IView iView = null;

    public PresenterGoldValues(ContractGoldValuesList.IView iView) {
        this.iView = iView;
    }

    @Override
    public void onViewDestroy() {
        iView = null;
    }

    @Override
    public void doGetGoldValue(String userId) {
        // The user id is handed to ObmerelApi as the string the caller passed, with no parsing or
        // checks here.
        ObmerelApi.getGoldValues(userId).subscribe(new ApiLoadingSubscriber<GoldValuesBean>() {
            @Override
            protected void onApiRequestSuccess(GoldValuesBean response, String msg) {
                if (iView != null) {
                    iView.onGetGoldValuesSuccess(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (iView != null) {
                    iView.onGetGoldValuesFail(msg);
                }
            }
        });
    }
}
