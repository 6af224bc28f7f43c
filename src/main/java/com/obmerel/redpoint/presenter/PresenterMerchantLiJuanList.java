/*
 * Loads a page of gift coupons from the "user/gift" endpoint, filtered by the fields of a
 * ParamtLiJuanList. It reports the parsed ResponeLiJuanList or an error message to the attached
 * view. doGettLiJuanList turns the filter into query parameters, logs the URL and parameter
 * string, then issues a GET through APPRestClient. The view reference is the only state;
 * onViewDestroy clears it so responses arriving afterwards are ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractMerchantLiJuanList;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

public class PresenterMerchantLiJuanList implements ContractMerchantLiJuanList.IPresenter {
    private static final String TAG = "PresenterMerchantLiJuanList";
    private ContractMerchantLiJuanList.IView viewLiJuanList = null;

    public PresenterMerchantLiJuanList(ContractMerchantLiJuanList.IView viewLiJuanList) {
        this.viewLiJuanList = viewLiJuanList;
    }

    public void setViewLiJuanList(ContractMerchantLiJuanList.IView viewLiJuanList) {
        this.viewLiJuanList = viewLiJuanList;
    }

    @Override
    public void doGettLiJuanList(ParamtLiJuanList paramtLiJuanList, final int page) {
        HBRequestParams params = new HBaseRequestParams(1);
        // keyword is sent only when non-null and non-empty, while status is always sent as "0".
        if (null != paramtLiJuanList.getKeyword() && !ExampleUtil.isEmpty(paramtLiJuanList.getKeyword()))
            params.put("keyword", paramtLiJuanList.getKeyword());
        params.put("status", "0");

        // Optional filters use sentinels: type is omitted when 0, isPlatform and merId when -1,
        // and skip and limit are always sent. For type 0, isPlatform -1, merId 5, skip 20, limit
        // 10 and no keyword, the query carries status=0, skip=20, limit=10, isCoupon=1 and
        // merId=5.
        if (paramtLiJuanList.getType() != 0)
            params.put("type", paramtLiJuanList.getType());
        params.put("skip", paramtLiJuanList.getSkip());
        if (paramtLiJuanList.getIsPlatform() != -1)
            params.put("isPlatform", paramtLiJuanList.getIsPlatform());
        params.put("limit", paramtLiJuanList.getLimit());
        // isCoupon is fixed at "1" on every request.
        params.put("isCoupon", "1");
        if (paramtLiJuanList.getMerId() != -1)
            params.put("merId", paramtLiJuanList.getMerId());
        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("user/gift"));
        Logs.e(TAG, params.getParamsString());
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("user/gift"), params,
                new APPResponseHandler<ResponeLiJuanList>(ResponeLiJuanList.class) {

                    @Override
                    public void onSuccess(ResponeLiJuanList result) {
                        if (viewLiJuanList != null) {
                            // page is not sent to the server, which receives skip and limit
                            // instead; it is only echoed back so the view can place the result.
                            viewLiJuanList.onGettLiJuanListSuccess(result, page);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtils.e("errorCode=" + errorCode);
                        if (viewLiJuanList != null) {
                            // Error code 10000 is replaced by a fixed login-timeout message; any
                            // other code passes the server's message through.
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
    public void onViewDestroy(ContractMerchantLiJuanList.IView view) {
        if (null != this.viewLiJuanList) {
            this.viewLiJuanList = null;
        }

    }
}
