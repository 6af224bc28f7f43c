/*
 * Fetches a filtered page of merchants from the "merchant" service and reports it to the view
 * together with the page number the caller passed in. doGetSearchMerchant maps fields of
 * GetMerchantParameterBean onto request parameters and leaves out filters that are empty or "0",
 * then sends a GET. The success and failure callbacks both pass page back so the view can tell
 * which page a result belongs to. The view is held until onViewDestroy sets it to null, after
 * which responses are ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.contract.ContractSearchMerchant;
import com.obmerel.redpoint.service.ExampleUtil;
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

public class PresenterSearchMerchant implements ContractSearchMerchant.IPresenter {
    private static final String TAG = PresenterSearchMerchant.class.getSimpleName();
    private ContractSearchMerchant.IView iView = null;

    public PresenterSearchMerchant(ContractSearchMerchant.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doGetSearchMerchant(final int page, GetMerchantParameterBean pSearch) {
        LogUtils.e("category_second" + "=" + pSearch.getCategory_second());
        HBRequestParams params = new HBaseRequestParams(1);
        // equals is called on getCategory() before the emptiness check, so category must not be
        // null here; "0" or empty means no category filter, while e.g. "3" is sent as category=3.
        if (!(pSearch.getCategory().equals("0") || ExampleUtil.isEmpty(pSearch.getCategory()))) {
            params.put("category", pSearch.getCategory());
        }
        // The second-level category is sent only when it is non-empty, not "0", and the top
        // category is not "0"; e.g. category "0" with category_second "5" sends neither.
        if (!ExampleUtil.isEmpty(pSearch.getCategory_second()) && !pSearch.getCategory().equals("0") && !pSearch.getCategory_second().equals("0")) {
            params.put("categorySecond", pSearch.getCategory_second());
        }
        if (!ExampleUtil.isEmpty(pSearch.getDistrict())) {
            // The district value goes out under the "street" key.
            params.put("street", pSearch.getDistrict());
        }
        if (pSearch.getIsHot() == 1) {
            params.put("isHot", 1);
        }
        if (pSearch.getIsRecommend() == 1) {
            params.put("isRecommend", 1);
        }
        // sortConditionId is sent only when neither flag equals 1; with isHot or isRecommend set,
        // the server gets that flag instead of a sort condition.
        if (pSearch.getIsHot() != 1 && pSearch.getIsRecommend() != 1) {
            params.put("sortConditionId", pSearch.getSortConditions());
        }

        // lat, lng and city are added without any emptiness check, unlike distance.
        params.put("lat", pSearch.getLat());
        params.put("lng", pSearch.getLng());
        if (!ExampleUtil.isEmpty(pSearch.getDistance())) {
            params.put("distance", pSearch.getDistance());
        }
        params.put("city", pSearch.getCity());
        // skip comes from pSearch.getPage(), while the page argument is used only in the
        // callbacks.
        params.put("skip", pSearch.getPage() + "");
        // An empty limit falls back to "10".
        if (ExampleUtil.isEmpty(pSearch.getLimit())) {
            params.put("limit", "10");
        } else {
            params.put("limit", pSearch.getLimit());
        }

        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("merchant"));//获取商家列表
        Logs.e(TAG, params.getParamsString());

        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("merchant"), params, new APPResponseHandler<MerchantBean>(MerchantBean.class) {
            @Override
            public void onSuccess(MerchantBean result) {
                if (iView != null) {
                    iView.onGetSearchMerchantSuccess(result, page);
                    // This log line runs only while the view is attached.
                    LogUtils.e("onApiRequestSuccess" + "=" + result.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                if (iView != null) {
                    iView.onGetSearchMerchantFail(errorResponse, page);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractSearchMerchant.IView view) {
        this.iView = null;
    }
}
