/*
 * Fetches seckill goods lists and timelines and forwards them to one view. getShoppingList goes
 * through the ObmerelApi subscriber path. The two Maanbok methods instead build their URLs by hand
 * and post through APPRestClient to the Maanbok base URL, with a community id chosen from a stored
 * city setting. The timeline method parses its JSON reply itself into MaanbokSeckillTimelineBean
 * items, while the product method lets MannbokResponseHandler map the reply to
 * MaanbokTimelineProductsBean. getMaanbokSeckillList takes start and end strings, the same fields
 * the timeline parser fills.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MaanbokSeckillTimelineBean;
import com.obmerel.redpoint.bean.MaanbokTimelineProductsBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.contract.ContractGetSeckillList;
import com.obmerel.redpoint.dao.net.ApiSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀
 */

public class PresenterGetSeckillList implements ContractGetSeckillList.IPresenter {

    /**
     * Shared by every callback below; once onViewDestroy sets it to null, results are discarded.
     */
    private ContractGetSeckillList.IView viewShoppingList = null;

    public PresenterGetSeckillList(ContractGetSeckillList.IView view) {
        viewShoppingList = view;
    }

    public void setViewShoppingList(ContractGetSeckillList.IView view) {
        viewShoppingList = view;
    }

    @Override
    public void getShoppingList(ParamGetGoodsList paramGetGoodsList, final int page, int limit, int communityId, int seckillStatus) {

        // page is final so the success callback can return it to the view alongside the list.
        ObmerelApi.getSeckillList(paramGetGoodsList, page, limit, communityId, seckillStatus)
                .subscribe(new ApiSubscriberArray<MallHomeBean>() {

                    @Override
                    protected void onApiRequestSuccess(ListResponse<MallHomeBean> datas, String msg) {
                        if (viewShoppingList != null) {
                            viewShoppingList.onGetSeckillListSuccess(datas, page);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if (viewShoppingList != null) {
                            viewShoppingList.onGetShoppingListFailure(msg);
                        }
                    }
                });
    }


    @Override
    public void getMaanbokSeckillTimelineList(final int page, int pageSize) {
        // The community id in the URL path depends on the city stored in SharedPreferences. When
        // nothing is stored, the default 澳门 is returned, so the first branch is taken and 666666
        // is used.
        String communityId;
        //如果是澳门
        if (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ","澳门").equals("澳门")){
            communityId = "666666";
        }else {
            communityId = "666001";
        }
        // The request data travels in the URL query string, not in these params.
        HBaseRequestParams params = new HBaseRequestParams(1);

        // Built by concatenation: page 2 and pageSize 10 give {"pageIndex":2,"pageSize":10}. This
        // is then URL-encoded so the braces and quotes go through as one param value.
        String jsonString = "{\"pageIndex\":"+page+",\"pageSize\":"+pageSize+"}";
        try {
            String encodedParam = URLEncoder.encode(jsonString, "UTF-8");
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/seckills/"+communityId+"/timelines?version=1.0.0&param="+encodedParam, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Headers headers, String s, Throwable throwable) {
                    // The handler's response string s is passed on as the view's failure message.
                    LogUtils.e("onFailure,s=" + s);
                    if (viewShoppingList != null) {
                        viewShoppingList.onGetMaanbokSeckillTimelineListFailure(s);
                    }
                }

                @Override
                public void onSuccess(int i, Headers headers, String s) {
                    LogUtils.e("onSuccess,s=" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only errorCode "000" reaches the view as success. Any other code, or a missing
                        // or malformed field, is reported to the view as a failure with the raw response.
                        String code = jsonObject.getString("errorCode");
                        if (code.equals("000")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<MaanbokSeckillTimelineBean> datas = new ArrayList<>();
                            // Each element must have numeric start and end fields, or getLong
                            // throws JSONException. That sends the raw response to the failure
                            // callback and drops any items already parsed. An empty data array
                            // yields an empty list reported as success.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject obj = jsonArray.getJSONObject(j);
                                MaanbokSeckillTimelineBean timeline = new MaanbokSeckillTimelineBean();
                                // Stored as decimal strings, so a start of 12345 becomes "12345".
                                timeline.setStart(obj.getLong("start") + "");
                                timeline.setEnd(obj.getLong("end") + "");
                                datas.add(timeline);
                            }
                            if (viewShoppingList != null) {
                                viewShoppingList.onGetMaanbokSeckillTimelineListSuccess(datas, page);
                            }
                        } else if (viewShoppingList != null) {
                            viewShoppingList.onGetMaanbokSeckillTimelineListFailure(s);
                        }
                    } catch (JSONException e) {
                        // After printing, the raw response is still reported, so a parse failure
                        // reaches the view too.
                        e.printStackTrace();
                        if (viewShoppingList != null) {
                            viewShoppingList.onGetMaanbokSeckillTimelineListFailure(s);
                        }
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected.
            // If it is reached, no request is sent and no view callback runs.
            e.printStackTrace();
        }
    }

    @Override
    public void getMaanbokSeckillList(final int page, int pageSize, String start, String end) {
        // Same city-based community id choice as the timeline method.
        String communityId;
        //如果是澳门
        if (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ","澳门").equals("澳门")){
            communityId = "666666";
        }else {
            communityId = "666001";
        }
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Unlike the timeline request, these values are concatenated without URL encoding, so
        // start and end go in as given. The stored MAANBOK_USER_TOKEN, or an empty string if none
        // is stored, is appended as token.
        String query = "pageIndex="+page+"&pageSize="+pageSize+"&start="+start+"&end="+end
                +"&version=1.0.0"+"&token="+SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The handler is given the bean class and reports the mapped result or the error
            // through the two overrides below.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/seckills/"+communityId+"/timelineProducts?"+query, params, new MannbokResponseHandler<MaanbokTimelineProductsBean>(MaanbokTimelineProductsBean.class) {

                @Override
                public void onSuccess(MaanbokTimelineProductsBean data) {
                    if (viewShoppingList != null) {
                        viewShoppingList.onGetMaanbokSeckillListSuccess(data, page);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // errorCode is not forwarded; the view receives only msg.
                    if (viewShoppingList != null) {
                        viewShoppingList.onGetMaanbokSeckillListFailure(msg);
                    }
                }
            }, "");
        } catch (Exception e) {
            // Any exception while starting the post is printed and swallowed, and the view gets no
            // callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDestroy(ContractGetSeckillList.IView view) {
        // The argument is not compared with the stored view; the field is cleared regardless.
        viewShoppingList = null;
    }
}
