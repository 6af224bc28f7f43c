/*
 * Builds one shared Retrofit ApiService over an OkHttp client with 30-second connect, read and
 * write timeouts. The first getInstance call creates it, and every later call returns the same
 * instance. Because the server override interceptor is added last, it sees and rewrites whatever
 * URL the two earlier interceptors produced.
 */
package com.obmerel.redpoint.dao.net;

import com.obmerel.redpoint.AppRpApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit 接口管理：公共header -> 环境切换(BaseUrlInterceptor) -> redpoint.server 设置
 */
public class ApiManager {

    private static final String BASE_URL = "https://test.app-host.example/redpoints/V1.1.0/";

    private static ApiManager instance;

    private final ApiService apiService;

    private ApiManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new BaseUrlInterceptor())
                // 设置了redpoint.server时，只换scheme/host/port，保留路径和参数
                .addInterceptor(chain -> {
                    String server = AppRpApplication.getServerSetting();
                    // A null setting means no override, and the request passes through untouched.
                    if (server == null) {
                        return chain.proceed(chain.request());
                    }
                    // A malformed setting makes HttpUrl.get throw IllegalArgumentException inside
                    // the interceptor.
                    HttpUrl target = HttpUrl.get(server);
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(new MyGsonConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
