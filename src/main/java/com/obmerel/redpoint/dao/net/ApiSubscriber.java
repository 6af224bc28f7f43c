/*
 * Base RxJava subscriber for single-object API responses that reduces every outcome to two
 * callbacks. onNext passes a successful envelope's data and message to onApiRequestSuccess. A
 * non-ok envelope is wrapped in an ObmerelApi.APIException and routed through onError, so server
 * and transport failures share one path. onError picks a user-facing message from the exception
 * type and always ends in onApiRequestFailure. onCompleted does nothing here.
 */
package com.obmerel.redpoint.dao.net;

import android.net.ParseException;

import com.obmerel.redpoint.bean.TranPRedBean;
import com.obmerel.redpoint.dao.net.respone.Response;
import com.obmerel.redpoint.util.LogUtils;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * ObmerelApi的订阅者(网络观察者)
 */
public abstract class ApiSubscriber<T> extends Subscriber<Response<T>> {

    protected abstract void onApiRequestSuccess(T t, String msg);

    protected abstract void onApiRequestFailure(String msg);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("onError: " + e.getClass().getName());
        e.printStackTrace();

        // code stays 0 unless the error is an APIException, so only server status codes can reach
        // the 10004 branch below.
        int code = 0;
        // Default text for types without their own message, such as SSL or unknown-host errors,
        // which are only logged.
        String msg = "網絡錯誤";
        
        if (e instanceof ConnectException) {
            msg = "網絡錯誤!";
        } else if(e instanceof SocketTimeoutException){
            msg="網絡連接超時,請重試!";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;

            // Appends the HTTP status, so a 404 ends the message with code:404.
            msg = "網絡錯誤! code:"+httpException.code();
        } else if (e instanceof SSLPeerUnverifiedException) {
            LogUtils.e("主机名未经核实 api域名崩溃=" + ((SSLPeerUnverifiedException) e).getMessage());
        } else if (e instanceof ObmerelApi.APIException) {
            ObmerelApi.APIException apiException = (ObmerelApi.APIException) e;
            code = apiException.code;
            LogUtils.e("ObmerelApi.APIException code=" + code);
//            code=10000登入超时
            if(code == 10000) {
                msg = "登录超时";
            } else if(code == 502 || code == 503 || code == 504){
                msg = "服務器繁忙,請稍後重試";
            } else if(code == 10004){
                msg = "凍結紅點";
            } else {
                // Any other server status shows the server's own tip message.
                msg = apiException.getTipMessage();
                LogUtils.e("msg=" + apiException.getTipMessage());
            }
        } else if(e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException){
            msg = "數據解析錯誤";
        } else if (e instanceof UnknownHostException){
            LogUtils.e("域名解析失败");
        }

        // Status 10004 with a TranPRedBean payload reports "10004/" plus its freeze count, e.g.
        // "10004/3", for the subclass to parse. Without that payload it falls back to the plain
        // freeze message.
        if (code == 10004){
            TranPRedBean tranPRedBean = null;
            // This cast cannot fail because code is set only in the APIException branch.
            ObmerelApi.APIException apiException = (ObmerelApi.APIException) e;
            if(apiException.getObject() instanceof TranPRedBean){
                tranPRedBean = (TranPRedBean) apiException.getObject();
            }

            if(tranPRedBean != null) {
                onApiRequestFailure("10004/" + tranPRedBean.getPredFreezeCount());
            } else {
                onApiRequestFailure(msg);
            }
        } else {
            onApiRequestFailure(msg);
        }
    }

    @Override
    public void onNext(Response<T> tResponse) {
        if (tResponse.isOk()) {
            onApiRequestSuccess(tResponse.getData(), tResponse.getMsg());
        } else {
            // The payload is kept in the exception so that onError can read it in the 10004 case.
            if (tResponse.getData() != null) {
                LogUtils.e("response.getData()=" + tResponse.getData().toString());
                onError(new ObmerelApi.APIException(tResponse.getStatus(), tResponse.getMsg(), tResponse.getData()));
            } else {
                onError(new ObmerelApi.APIException(tResponse.getStatus(), tResponse.getMsg()));
            }
        }
    }


}
