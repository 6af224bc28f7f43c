/*
 * Runs a merchant-name search against the "merchant" service and passes the parsed MerchantBean to
 * the attached view. SearchList builds a GET request with the name, the fixed city "澳门", the first
 * ten results and, when the language-specific options JSON has any sort conditions, the id of the
 * first one. The view is set by the constructor or setViewSearchList and cleared by onViewDestroy,
 * and each callback checks it for null first, so a response that arrives after destruction is
 * dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.contract.ContractSearchList;
import com.obmerel.redpoint.dao.net.param.ParamSearchList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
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

public class PresenterSearchList implements ContractSearchList.IPresenter {
    private static final String TAG = PresenterSearchList.class.getSimpleName();
    /**
     * Target for both response callbacks; once it is null the callbacks no longer reach any view.
     */
    private ContractSearchList.IView viewSearchList = null;

    public PresenterSearchList(ContractSearchList.IView viewSearchList) {
        this.viewSearchList = viewSearchList;
    }

    public void setViewSearchList(ContractSearchList.IView viewSearchList) {
        this.viewSearchList = viewSearchList;
    }

    @Override
    public void SearchList(ParamSearchList pSearch) {
        // An empty search string sends no request and calls neither view callback, so the view
        // gets no signal at all for that input.
        if (ExampleUtil.isEmpty(pSearch.getSearchstring())) {
            return;
        }
        HBRequestParams params = new HBaseRequestParams(1);
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            // Only the first sort condition is used; with an empty list no sortConditionId is
            // sent.
            if (optionBean.getSortConditions().size() > 0) {
                params.put("sortConditionId", optionBean.getSortConditions().get(0).getId());
            }
        }
        params.put("name", pSearch.getSearchstring());
        params.put("city", "澳门");
        // skip 0 and limit "10" always fetch the first ten matches, so this method always requests
        // only the first ten results.
        params.put("skip", 0);
        params.put("limit", "10");

        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("merchant"));
        Logs.e(TAG, params.getParamsString());

        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("merchant"), params, new APPResponseHandler<MerchantBean>(MerchantBean.class) {
            @Override
            public void onSuccess(MerchantBean merchantBean) {
                if (viewSearchList != null) {
                    viewSearchList.onSearchListSuccess(merchantBean);
                }
                // Logged outside the null check, so it runs even when the view is gone.
                LogUtils.e("doGetSearchList" + "=" + merchantBean.toString());
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                if (viewSearchList != null) {
                    viewSearchList.onSearchListFailure(errorResponse);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractSearchList.IView view) {
        this.viewSearchList = null;
    }
}
