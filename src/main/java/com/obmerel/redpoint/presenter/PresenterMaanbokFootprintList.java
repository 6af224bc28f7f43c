/*
 * Fetches a page of the user's browsing footprints from the second service whose base URL
 * AppRpApplication provides. It reads the stored city and token, maps the city to an id, puts a
 * URL-encoded JSON paging string and the token in the query, and POSTs with an otherwise empty
 * parameter set. The parsed bean and the page number go to the view, which can be swapped with
 * setViewFootPrint and is cleared by onViewDestroy.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MaanbokFootprintBean;
import com.obmerel.redpoint.contract.ContractMaanbokFootprintList;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PresenterMaanbokFootprintList implements ContractMaanbokFootprintList.IPresenter {
    private ContractMaanbokFootprintList.IView footPrint = null;

    public PresenterMaanbokFootprintList(ContractMaanbokFootprintList.IView footPrint) {

        this.footPrint = footPrint;
    }

    public void setViewFootPrint(ContractMaanbokFootprintList.IView footPrint) {

        this.footPrint = footPrint;

    }


    @Override
    public void getMaanbokFootprintList(final int page) {

        HBaseRequestParams hBaseRequestParams = new HBaseRequestParams(1);
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int cityId;
        // Only 澳门, which is also the default when nothing is stored, gives 666666; anything else
        // gives 666001.
        if (city.equals("澳门")) {
            cityId = 666666;
        } else {
            cityId = 666001;
        }

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // For page 3 this builds {"pageSize": 10,"rowCount": "1",pageIndex:3}, which is then
        // URL-encoded as written; pageSize is a number while rowCount is a string.
        String param = "{\"pageSize\": 10,\"rowCount\": \"1\",pageIndex:" + page + "}";
        // If encoding throws, no request is made and the view hears nothing.
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + cityId + "/footprints?version=1.0.0" + "&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, hBaseRequestParams, new MannbokResponseHandler<MaanbokFootprintBean>(MaanbokFootprintBean.class) {
                @Override
                public void onSuccess(MaanbokFootprintBean maanbokFootprintBean) {

                    if (footPrint != null) {
                        // The page the caller asked for is returned with the bean so the view
                        // knows where it belongs.
                        footPrint.onMaanbokFootprintListSuccess(maanbokFootprintBean, page);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (footPrint != null) {
                        footPrint.onMaanbokFootprintFailure(errorMsg);
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewDestroy(ContractMaanbokFootprintList.IView footPrint) {
        if (this.footPrint!= null) {
            this.footPrint = null;
        }

    }
}
