/*
 * Intercepts every outgoing OkHttp request and rebuilds it with common headers before passing it
 * down the chain. The token, user id and city come from shared preferences, and the device id,
 * language and version come from the application object and utilities. When both the stored user
 * id and token are non-empty, the request also gets an "Authorization: Bearer" header. The stored
 * city decides the cityId header value.
 */
package com.obmerel.redpoint.dao.net;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        //开始添加自己的headers
        //添加公共的header

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
        String userId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "");
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "");
        String imei = AppRpApplication.deviceUuidFactory.getDeviceUuid().toString();//唯一标识，imei
        // 珠海为2，其他城市为1
        String cityId = "1";
        if (city.equals("珠海")) {
            cityId = "2";
        }
        LogUtils.e("imei=" + imei);
        Request.Builder requestBuilder;
        // An empty user id or token drops only the Authorization header; both branches otherwise
        // add the same headers. addHeader appends, so a header already on the original request
        // would be sent twice.
        if (ExampleUtil.isEmpty(userId) || ExampleUtil.isEmpty(token)) {
            requestBuilder = originRequest.newBuilder().addHeader("lang", AppRpApplication.getLange())
                    .addHeader("platform", "1").addHeader("imei", imei).addHeader("channel", "google")
                    .addHeader("cityId", cityId).addHeader("version", Utils.getVersion(AppRpApplication.getAppContext()));
            LogUtils.e("Authorization  FLASE");
        } else {
            requestBuilder = originRequest.newBuilder().addHeader("lang", AppRpApplication.getLange())
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("platform", "1").addHeader("imei", imei)
                    .addHeader("channel", "google").addHeader("cityId", cityId).addHeader("version", Utils.getVersion(AppRpApplication.getAppContext()));
            LogUtils.e("Authorization  TRUE");
        }
        //创建一个新的Request
        Request request = requestBuilder.build();
        // Continues the chain with the rebuilt request, not the original.
        return chain.proceed(request);
    }
}
