/*
 * Builds the query for a paged gift list from a ParamtLiJuanList, sends it to user/gift and
 * reports the parsed list plus the caller's page number to the view. Optional filters are included
 * only when they carry a usable value, so the server sees an absent key rather than a default.
 * Failures are mapped to text, with one error code replaced by a fixed message. The view can be
 * replaced with setViewLiJuanList and is cleared by onViewDestroy.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractLiJuanList;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

public class PresenterLiJuanList implements ContractLiJuanList.IPresenter {

    private static final String TAG = "PresenterLiJuanList";

    private ContractLiJuanList.IView viewLiJuanList = null;

    public PresenterLiJuanList(ContractLiJuanList.IView viewLiJuanList) {
        this.viewLiJuanList = viewLiJuanList;
    }

    public void setViewLiJuanList(ContractLiJuanList.IView viewLiJuanList) {
        this.viewLiJuanList = viewLiJuanList;
    }


    /**
     * page is not put in the query; skip decides the offset, and page is only echoed back so the
     * view can tell which page a result belongs to.
     */
    @Override
    public void doGettLiJuanList(ParamtLiJuanList paramtLiJuanList, final int page) {

        final HBRequestParams params = new HBaseRequestParams(1);

        // The keyword is sent only when it is non-null and ExampleUtil.isEmpty says it is not
        // empty; otherwise the key is left out.
        if (paramtLiJuanList.getKeyword() != null && !ExampleUtil.isEmpty(paramtLiJuanList.getKeyword())) {
            params.put("keyword", paramtLiJuanList.getKeyword());
        }
        // status, skip and limit are sent on every call; type is omitted when it is 0 and
        // isPlatform when it is -1, so those two values mean no filter.
        params.put("status", paramtLiJuanList.getStatus());
        if (paramtLiJuanList.getType() != 0) {
            params.put("type", paramtLiJuanList.getType());
        }
        params.put("skip", paramtLiJuanList.getSkip());
        if (paramtLiJuanList.getIsPlatform() != -1) {
            params.put("isPlatform", paramtLiJuanList.getIsPlatform());
        }
        params.put("limit", paramtLiJuanList.getLimit());

        LogUtils.d(ServiceUrlManager.getServiceAbsUrl("user/gift"));
        LogUtils.d(params.getParamsString());

        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("user/gift"), params, new APPResponseHandler<ResponeLiJuanList>(ResponeLiJuanList.class) {
            @Override
            public void onSuccess(ResponeLiJuanList result) {
                if (viewLiJuanList != null) {
                    viewLiJuanList.onGettLiJuanListSuccess(result, page);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The code is logged for every failure, even when no view is attached.
                LogUtils.e("errorCode=" + errorCode );
                // When errorCode is 10000 the server's errorMsg is replaced by the fixed text
                // below; any other code passes errorMsg through unchanged.
                if (viewLiJuanList != null) {
                    //这里对Token过期的情况调用Fail

                    if (errorCode == 10000) {
                        viewLiJuanList.onGettLiJuanListFailure("登录超时");
                    } else {
                        viewLiJuanList.onGettLiJuanListFailure(errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractLiJuanList.IView destroyedView) {
        // destroyedView is ignored; the held view is cleared whichever view is passed.
        viewLiJuanList = null;

    }

}
