/*
 * Fetches a list of ApiTestBean for a given position and forwards the list response or the failure
 * message to the view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.ApiTestBean;
import com.obmerel.redpoint.contract.ContractApiTest;
import com.obmerel.redpoint.dao.net.ApiSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public class PresenterApiTest implements ContractApiTest.IPresenter{
    /**
     * Only the constructor sets this, as there is no setter here; onViewDestroy clears it.
     */
    private ContractApiTest.IView iView;

    public PresenterApiTest(ContractApiTest.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getApiTest(int position) {
        // Uses ApiSubscriberArray rather than the loading subscriber the ad presenters use;
        // position goes to the API unchanged.
        ObmerelApi.getApiTest(position).subscribe(new ApiSubscriberArray<ApiTestBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<ApiTestBean> response, String msg) {
                if (iView!=null){
                    iView.onApiTestSuccess(response);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (iView!=null){
                    iView.onApiTestFail(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractApiTest.IView view) {
        // The argument is ignored; the stored view is always cleared.
        iView = null;
    }
}
