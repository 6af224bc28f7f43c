/*
 * Searches merchants by name through the "merchant" service, merging a caller-supplied map of
 * string parameters with the stored device location and user id. doGetSearchList takes the sort
 * condition from the map, or else from the first entry of the language-specific options. It adds
 * lat, lng and distance only when location was saved, then sends a GET and forwards the
 * MerchantBean to the view. The view reference is set at construction and cleared by
 * onViewDestroy, and both callbacks check it before use.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.contract.ContractSearchNameList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.util.Map;

/**
 * 类说明：搜索首页
 *
 */

public class PresenterSearchNameList implements ContractSearchNameList.IPresenter {
    private static final String TAG = PresenterSearchNameList.class.getSimpleName();
    private ContractSearchNameList.IView iView = null;

    public PresenterSearchNameList(ContractSearchNameList.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doGetSearchList(Map<String, String> pSearch, final int page) {
        HBRequestParams params = new HBaseRequestParams(1);
        String options = AppRpApplication.getOptionsByLang();
        // A sortConditionId in the map wins; only when that key is absent or null is the options
        // JSON consulted, and then only its first sort condition.
        if (pSearch.get("sortConditionId") != null) {
            params.put("sortConditionId", pSearch.get("sortConditionId"));
        } else {
            if (!ExampleUtil.isEmpty(options)) {
                OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
                if (optionBean.getSortConditions().size() > 0) {
                    params.put("sortConditionId", optionBean.getSortConditions().get(0).getId());
                }
            }
        }

        // The coordinates come from SharedPreferences keys "LAT" and "LONG" and default to "" when
        // never saved, which keeps them out of the request.
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude" + "=" + mLatitude);
        LogUtils.e("mLongitude" + "=" + mLongitude);

        if (!ExampleUtil.isEmpty(mLatitude)) {
            params.put("lat", mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude)) {
            params.put("lng", mLongitude);
        }
        // distance needs both coordinates; with only a latitude stored, lat is sent but lng and
        // distance are not.
        if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
            params.put("distance", pSearch.get("distance"));
        }
        // userId defaults to an empty string when no user id is stored.
        params.put("userId",SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"USER_ID",""));
        params.put("name", pSearch.get("name"));//搜索商家
        params.put("city", "澳门");
        // skip is taken straight from the map, with no default, unlike limit.
        params.put("skip", pSearch.get("skip"));
        // limit defaults to "10" only when the map has no non-null "limit" entry.
        if (pSearch.get("limit") != null) {
            params.put("limit", pSearch.get("limit"));//本页商家个数
        } else {
            params.put("limit", "10");//本页商家个数
        }

        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("merchant"));
        Logs.e(TAG, params.getParamsString());

        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("merchant"), params, new APPResponseHandler<MerchantBean>(MerchantBean.class) {
            @Override
            public void onSuccess(MerchantBean merchantBean) {
                if (iView != null) {
                    // page is echoed back so the view can place the page; the failure
                    // callback carries no page.
                    iView.onSearchNameListSuccess(merchantBean, page);
                }
                // Logged whether or not the view is still attached.
                LogUtils.e("doGetSearchList" + "=" + merchantBean.toString());
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                if (iView != null) {
                    iView.onSearchNameListFail(errorResponse);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        this.iView = null;
    }
}
