/*
 * Reads the user's digital collection, the browsable collection list and a single collection item,
 * each as a POST to the base URL from AppRpApplication.getMaanBokServiceBaseUrl. Every method
 * repeats the same setup: it reads the saved token, adds version "1.0.0" and the token to the
 * parameters, and picks a collection area ID from the saved city to place in the URL path. The two
 * list calls parse their responses with MannbokResponseHandler and echo the page back, while
 * getNTT passes the raw response text to the view. The view field is shared by all callbacks and
 * cleared by onViewDestroy, so late responses are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MyNFTCollectionBean;
import com.obmerel.redpoint.bean.NFTListBean;
import com.obmerel.redpoint.contract.ContractNFTCollection;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;

import okhttp3.Headers;

public class PresenterNFTCollection implements ContractNFTCollection.IPresenter {

    private ContractNFTCollection.IView view = null;

    public PresenterNFTCollection(ContractNFTCollection.IView view) {
        this.view = view;
    }

    public void setView(ContractNFTCollection.IView view) {
        this.view = view;
    }

    @Override
    public void getNTTCollectionData(final int page) {
        // With no saved token, the empty default is still sent as the token parameter.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        HBaseRequestParams params = new HBaseRequestParams(1);
        params.put("pageIndex", page);
        // Pages are fixed at 10 items; page is sent exactly as the caller gives it.
        params.put("pageSize", 10);
        params.put("version", "1.0.0");
        params.put("token", token);
        /**
         * 收藏馆分类：澳门为 666666，其他城市为 666001
         *
         */
        int collectionAreaId;
        // The key read is "city " with its trailing space, and 澳门 is the default, so when nothing
        // is saved under that key the request goes to area 666666.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        if (city.equals("澳门")) {
            collectionAreaId = 666666;
        } else {
            collectionAreaId = 666001;
        }
        // For area 666001, the path ends in "api/digitalcollection/666001/my/collection".
        APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/digitalcollection/" + collectionAreaId + "/my/collection", params, new MannbokResponseHandler<MyNFTCollectionBean>(MyNFTCollectionBean.class) {
            public void onSuccess(MyNFTCollectionBean result) {
                if (view != null) {
                    view.onNTTCollectionDataSuccess(result, page);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onNTTCollectionDataFailure(errorMsg);
                }
            }
        }, "");
    }

    @Override
    public void getNTTList(final int page, String keyword) {

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        HBaseRequestParams params = new HBaseRequestParams(1);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("version", "1.0.0");
        params.put("token", token);
        // keyword is added only when non-empty; otherwise no keyword parameter is sent.
        if (!ExampleUtil.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        int collectionAreaId;
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        if (city.equals("澳门")) {
            collectionAreaId = 666666;
        } else {
            collectionAreaId = 666001;
        }
        // Same area choice as getNTTCollectionData but posting to ".../list"; the city is read on
        // each call, so a change of saved city takes effect on the next request.
        APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/digitalcollection/" + collectionAreaId + "/list", params, new MannbokResponseHandler<NFTListBean>(NFTListBean.class) {
            @Override
            public void onSuccess(NFTListBean result) {
                if (view != null) {
                    view.onNTTListDataSuccess(result, page);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (view != null) {
                    view.onNTTListDataFailure(errorMsg);
                }
            }
        }, "");
    }

    @Override
    public void getNTT(int id) {
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Only the item ID identifies the request; no paging parameters are sent.
        params.put("id", id);
        params.put("version", "1.0.0");
        params.put("token", token);
        int collectionAreaId;
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        if (city.equals("澳门")) {
            collectionAreaId = 666666;
        } else {
            collectionAreaId = 666001;
        }
        // A TextHttpResponseHandler is used here instead of MannbokResponseHandler, so the view
        // receives the body as an unparsed string and must parse it itself.
        APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/digitalcollection/" + collectionAreaId + "/get", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                if (view != null) {
                    // On failure the view gets the response body text rather than a separate error
                    // message; the status code and throwable are not passed on.
                    view.onGetNTTFailure(responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Headers headers, String responseString) {
                if (view != null) {
                    view.onGetNTTSuccess(responseString);
                }
            }
        }, "");
    }

    @Override
    public void onViewDestroy(ContractNFTCollection.IView destroyedView) {
        // Clears the held view regardless of which view is passed in.
        if (null != view) {
            this.view = null;
        }
    }
}
