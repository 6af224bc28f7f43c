/*
 * Requests the user's trade QR image and hands the decoded Bitmap, or an error message, to the
 * attached view. The request is built by hand as query parameters and downloaded through
 * APPRestClient.downloadCheckCode with a callback. Request URL and parameters are logged before
 * sending, and the view field is checked in each callback so results after onViewDestroy are
 * dropped.
 */
package com.obmerel.redpoint.presenter;

import android.graphics.Bitmap;

import com.obmerel.redpoint.contract.ContractReceivePred;
import com.obmerel.redpoint.dao.net.param.ParamId;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

/**
 * Downloads the user's trade QR code as a Bitmap through APPRestClient rather than ObmerelApi, then
 * passes it to the view.
 */
public class PresenterReceivePred implements ContractReceivePred.IPresenter {
    /**
     * Log tag for the request URL and parameters.
     */
    private static final String TAG = "PresenterReceivePred";
    private ContractReceivePred.IView viewReceivePred = null;

    public PresenterReceivePred(ContractReceivePred.IView viewReceivePred) {
        this.viewReceivePred = viewReceivePred;
    }

    public void setviewReceivePred(ContractReceivePred.IView viewReceivePred) {
        this.viewReceivePred = viewReceivePred;
    }


    @Override
    public void doReceivePred(String token, ParamId param) {
        // Only the id from param is sent, under the key userId; the token argument is not put into
        // the request.
        HBRequestParams requestParams = new HBaseRequestParams(1);
        requestParams.put("userId", param.getId());
        // Logs the full endpoint URL and the encoded parameter string before the request, which
        // helps match a failure to what was sent.
        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("user/qrCode/trade"));
        Logs.e(TAG, requestParams.getParamsString());
        APPRestClient.downloadCheckCode(ServiceUrlManager.getServiceAbsUrl("user/qrCode/trade"), requestParams, new APPRestClient.CheckCodeDownLoadCallback() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                // The callback's url and bitmap are logged before the view check, so they appear
                // even when no view is attached.
                LogUtils.e("url=" + url);
                LogUtils.e("bitmap=" + bitmap);
                if (viewReceivePred != null) {
                    viewReceivePred.onReceivePredSuccessed(bitmap);
                }
            }

            @Override
            public void onFailure(String url, int errorCode, String message) {
                if (viewReceivePred != null) {
                    viewReceivePred.onReceivePredFailed(message);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractReceivePred.IView viewReceivePred) {
        // this. is needed because the parameter shadows the field name.
        this.viewReceivePred = null;
    }
}
