/*
 * Fetches pages of the user's orders with one POST per call and passes the parsed
 * MaanbokOrderListBean, together with the requested page, or the error message to the stored view.
 * Both methods turn the state string and page into a JSON filter, URL-encode it into the param
 * value and append the stored user token. They differ only in how state maps to filter fields. The
 * view reference is the only state, and onViewDestroy clears it so late responses are ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.MaanbokOrderListBean;
import com.obmerel.redpoint.contract.ContractGetMaanbokOrderList;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PresenterGetMannbokOrderList implements ContractGetMaanbokOrderList.IPresenter{

    /**
     * Cleared by onViewDestroy. Both callbacks test it for null before calling it.
     */
    private ContractGetMaanbokOrderList.IView viewMaanbokOrderlist;

    public PresenterGetMannbokOrderList(ContractGetMaanbokOrderList.IView view) {
        viewMaanbokOrderlist=view;
    }

    @Override
    public void getMaanbokOrderList(int channelId, String state, final int page) {
        HBaseRequestParams params=new HBaseRequestParams(1);
        String param="";
        // state must be non-null, since equals is called on it. State "3" sends orderStatus as a
        // bare number plus isEvaluate 0. State "100" sends orderStatus "1" as a string plus
        // logisticsType 2. Any other state is sent as a quoted string. Example: state "2" and page
        // 1 give {"pageSize":10,"rowCount":0,"pageIndex":1,"orderStatus":"2"}.
        if (state.equals("3")){
             param="{\"pageSize\":10,\"rowCount\":0,\"pageIndex\":"+page+",\"orderStatus\":"+state+",\"isEvaluate\":0}";
        }else if (state.equals("100")){
            param="{\"pageSize\":10,\"rowCount\":0,\"pageIndex\":"+page+",\"orderStatus\":\""+1+"\",\"logisticsType\":2}";
        }
        else{
            param="{\"pageSize\":10,\"rowCount\":0,\"pageIndex\":"+page+",\"orderStatus\":\""+state+"\"}";
        }
        // An empty string is used when no token is stored under MAANBOK_USER_TOKEN.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
                APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/member/"+channelId+"/orderList?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8")+"&token="+token, params, new MannbokResponseHandler<MaanbokOrderListBean>(MaanbokOrderListBean.class) {
                    @Override
                    public void onSuccess(MaanbokOrderListBean result) {
                        LogUtils.e("onSuccess,MaanbokOrderListBean="+result);
                        // The page captured from the call is handed back so the view can tell
                        // which page these orders fill.
                        if (viewMaanbokOrderlist!=null)
                            viewMaanbokOrderlist.onGetMaanbokOrderListSuccess(result,page);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtils.e("onSuccess,result="+errorMsg);
                        if (viewMaanbokOrderlist!=null)
                            viewMaanbokOrderlist.onGetMaanbokOrderListFailure(errorMsg);
                    }
                },"");
        } catch (UnsupportedEncodingException e) {
            // Only the encoding exception is caught; on that path the view gets no callback.
            e.printStackTrace();
            //UTF-8不存在
        }
    }

    @Override
    public void getMacaoOrderList(int channelId, String state, final int page) {
        HBaseRequestParams params=new HBaseRequestParams(1);
//        {"pageSize":10,"rowCount":0,"pageIndex":1,"orderStatus":"1","logisticsType":"2"}
        String param="";
        // Every branch quotes orderStatus and adds logisticsType "2" as a string, and state "3"
        // also adds isEvaluate 0. Example: state "3" and page 1 give
        // {"pageSize":10,"rowCount":0,"pageIndex":1,"orderStatus":"3","logisticsType":"2","isEvaluate":0}.
        if (state.equals("3")){
                 param="{\"pageSize\":10,\"rowCount\":0,\"pageIndex\":"+page+",\"orderStatus\":\""+state+"\",\"logisticsType\":\"2\",\"isEvaluate\":0}";
        }
        else{
            param="{\"pageSize\":10,\"rowCount\":0,\"pageIndex\":"+page+",\"orderStatus\":\""+state+"\",\"logisticsType\":\"2\"}";
        }
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/member/"+channelId+"/orderList?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8")+"&token="+token, params, new MannbokResponseHandler<MaanbokOrderListBean>(MaanbokOrderListBean.class) {
                @Override
                public void onSuccess(MaanbokOrderListBean result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean="+result);
                    // Reports through the same callbacks as getMaanbokOrderList, so the view
                    // cannot tell which of the two methods a page came from.
                    if (viewMaanbokOrderlist!=null)
                        viewMaanbokOrderlist.onGetMaanbokOrderListSuccess(result,page);
                }
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.e("onSuccess,result="+errorMsg);
                    if (viewMaanbokOrderlist!=null)
                        viewMaanbokOrderlist.onGetMaanbokOrderListFailure(errorMsg);
                }
            },"");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            //UTF-8不存在
        }

    }

    @Override
    public void onViewDestroy(ContractGetMaanbokOrderList.IView destroyedView) {
        viewMaanbokOrderlist=null;
    }
}
