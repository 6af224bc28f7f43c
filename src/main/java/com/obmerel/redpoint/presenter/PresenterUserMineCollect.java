/*
 * Loads one page of the user's favourites with a GET to "user/favour" through APPRestClient and
 * hands the result and page number to the view. The request parameters come from two places. skip
 * and limit come from the caller's map. Optional coordinates come from shared preferences. The
 * view field is cleared by onViewDestroy and checked in both callbacks.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.contract.ContractUserMineCollect;
import com.obmerel.redpoint.dao.net.respone.ResponeUserMineCollect;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.util.Map;

public class PresenterUserMineCollect implements ContractUserMineCollect.IPresenter {

    private static final String TAG = "PresenterUserMineCollec";
    private ContractUserMineCollect.IView iView = null;

    public PresenterUserMineCollect(ContractUserMineCollect.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doGetUserMineCollect(final int page, Map<String, Integer> map) {
        HBRequestParams param = new HBaseRequestParams(1);
        // skip and limit are taken as given from the map; page is not used to compute them and is
        // only passed back to the view.
        param.put("skip",map.get("skip"));
        param.put("limit",map.get("limit"));

        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        // Latitude and longitude are each added only when the stored value is non-empty, so either
        // one can be sent alone.
        if (!ExampleUtil.isEmpty(mLatitude))
            param.put("lat", mLatitude);
        if (!ExampleUtil.isEmpty(mLongitude))
            param.put("lng", mLongitude);
        // The distance of "30" is sent only when both coordinates are present. For example, a
        // stored latitude with an empty longitude sends lat but neither lng nor distance.
        if (!ExampleUtil.isEmpty(mLongitude) && !ExampleUtil.isEmpty(mLatitude))
            param.put("distance", "30");

        // Logs the absolute URL and the final parameter string before the request is sent.
        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("user/favour"));
        Logs.e(TAG,param.getParamsString());
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("user/favour"), param, new APPResponseHandler<ResponeUserMineCollect>(ResponeUserMineCollect.class) {
            @Override
            public void onSuccess(ResponeUserMineCollect result) {
                if (iView != null) {
                    // page is echoed back so the view knows which page this result belongs to; the
                    // result is logged only when a view is attached.
                    iView.onGetUserMineCollectSuccess(result,page);
                    LogUtils.e("doGetUserMineCollect=" + result.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (iView != null) {
                    iView.onGetUserMineCollectFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        // Later responses are then dropped without being logged.
        iView = null;
    }

}
