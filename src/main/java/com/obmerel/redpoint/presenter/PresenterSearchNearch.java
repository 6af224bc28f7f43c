/*
 * Requests the "merchant/near/tips" service and hands the parsed SearchNearBean to the view, or
 * the error text on failure. The view is held from the constructor until onViewDestroy nulls it,
 * and both callbacks skip the view once it is null.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.SearchNearBean;
import com.obmerel.redpoint.contract.ContractSearchNearch;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

/**
 * 类说明：搜索首页
 *
 */

public class PresenterSearchNearch implements ContractSearchNearch.IPresenter {
    private static final String TAG = PresenterSearchNearch.class.getSimpleName();
    private ContractSearchNearch.IView iView = null;

    public PresenterSearchNearch(ContractSearchNearch.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doSearchNearch(String token) {
        // No parameters are added beyond those HBaseRequestParams(1) starts with.
        HBRequestParams params = new HBaseRequestParams(1);
        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("merchant/near/tips"));
        Logs.e(TAG, params.getParamsString());

        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("merchant/near/tips"), params, new APPResponseHandler<SearchNearBean>(SearchNearBean.class) {
            @Override
            public void onSuccess(SearchNearBean result) {
                if (iView != null) {
                    // The success log runs only while the view is attached, so nothing is logged
                    // after onViewDestroy.
                    iView.onSearchNearchSuccess(result);
                    LogUtils.e("onApiRequestSuccess" + "=" + result.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                if (iView != null) {
                    // Only the error text reaches the view; statusCode is not passed on.
                    iView.onSearchNearchFail(errorResponse);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        this.iView = null;
    }


}
