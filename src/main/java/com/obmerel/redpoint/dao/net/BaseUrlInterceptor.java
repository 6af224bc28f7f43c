/*
 * OkHttp interceptor that redirects every request to the server picked from three stored flags.
 * Only the host is replaced first. The version segment in the path is then swapped to match the
 * chosen environment, and the URL is rebuilt on that environment's https origin while keeping the
 * original query.
 */
package com.obmerel.redpoint.dao.net;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取原始的originalRequest
        Request originalRequest = chain.request();
        //获取老的url
        HttpUrl oldUrl = originalRequest.url();
        //获取originalRequest的创建者builder
        Request.Builder builder = originalRequest.newBuilder();

        // Defaults apply when the flags do not match exactly one environment, e.g. all false or
        // two true, which falls through to sit.
        String baseUrl = "https://test.app-host.example/redpoints/V1.1.0/";
        String env = "sit";
        String SIT = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "SIT", "false");
        String UAT = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "UAT", "false");
        String PROD = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PROD", "false");

        // Each branch needs exactly one flag set to "true" and the others "false".
        if(SIT.equals("true") && PROD.equals("false") && UAT.equals("false")){

            baseUrl = "https://test.app-host.example/redpoints/V1.1.0/";
            env = "sit";

        } else if(PROD.equals("true") && SIT.equals("false") && UAT.equals("false")){

            baseUrl = "https://www.app-host.example/redpoints/V1.3.0/";
            env = "prod";

        } else if(PROD.equals("false") && SIT.equals("false") && UAT.equals("true")){
            baseUrl = "https://test.app-host.example/redpoints/V1.1.0/";
            env = "uat";

        }

        // Only the host of this base URL is used; its path is never copied into the request.
        HttpUrl baseHttpUrl = HttpUrl.parse(baseUrl);
        HttpUrl newUrl = oldUrl.newBuilder()
                .host(baseHttpUrl.host())
                .build();

        if(env.equals("prod")){
            // 生产环境使用 V1.3.0 路径
            if(newUrl.url().getPath().contains("V1.1.0")){
                String newPath = newUrl.url().getPath().replace("V1.1.0" , "V1.3.0");

                // The query is re-appended only when present, so no trailing "?" is produced.
                // Rebuilding from a literal origin drops any port from the old URL.
                if(ExampleUtil.isEmpty(newUrl.url().getQuery())) {
                    newUrl = HttpUrl.parse("https://www.app-host.example" + newPath);
                } else {
                    newUrl = HttpUrl.parse("https://www.app-host.example" + newPath + "?" + newUrl.url().getQuery());
                }

            }


        } else {

            // The sit and uat environments share the test host and reverse the swap, turning
            // V1.3.0 paths back into V1.1.0.
            if(newUrl.url().getPath().contains("V1.3.0")){
                String newPath = newUrl.url().getPath().replace("V1.3.0" , "V1.1.0");

                if(ExampleUtil.isEmpty(newUrl.url().getQuery())) {
                    newUrl = HttpUrl.parse("https://test.app-host.example" + newPath);
                } else {
                    newUrl = HttpUrl.parse("https://test.app-host.example" + newPath + "?" + newUrl.url().getQuery());
                }

            }


        }


        //建立新的请求
        Request newRequest = builder
                .url(newUrl)
                .build();


        //发送请求获取结果
        return chain.proceed(newRequest);
    }


}
