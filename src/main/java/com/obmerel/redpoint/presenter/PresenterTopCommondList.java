/*
 * Loads the top commond list and gives the view only the list inside the returned bean.
 * onViewDestroy clears the view field, and each callback checks that field first, so a result that
 * arrives late is discarded.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.TopCommondBean;
import com.obmerel.redpoint.contract.ContractMapTopCommond;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterTopCommondList implements ContractMapTopCommond.IPresenter {

    private ContractMapTopCommond.IView iView = null;

    public PresenterTopCommondList(ContractMapTopCommond.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doGetTopCommondList() {
        ObmerelApi.getTopCommondList()
                .subscribe(new ApiLoadingSubscriber<TopCommondBean>() {
                    @Override
                    protected void onApiRequestSuccess(TopCommondBean data, String msg) {
                        // Only data.getList() is passed on; the rest of the TopCommondBean does
                        // not reach the view.
                        if (iView != null) iView.onGetTopCommondListSuccess(data.getList());
                    }

                    @Override
                    protected void onApiRequestFailure(String errorMsg) {
                        if (iView != null) iView.onGetTopCommondListFail(errorMsg);
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractMapTopCommond.IView view) {
        // Clears the attached view whatever view is passed in.
        iView = null;
    }
}
