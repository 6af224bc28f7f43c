/*
 * Sends GET and POST requests and image downloads through one shared OkHttpClient with 30-second
 * timeouts, a HeaderInterceptor and an in-memory cookie store, and posts every result to the main
 * thread. Response bodies are read on OkHttp's worker thread before posting, so callbacks receive
 * plain strings or bytes. Cookies live in a static list shared by all requests for the life of the
 * process until clearCookies empties it.
 */
package com.obmerel.redpoint.util.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.obmerel.redpoint.dao.net.HeaderInterceptor;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.chb.http.HttpResponseException;
import com.chb.http.TextHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 红点RC接口和商城接口的http客户端，回调在主线程
 */
public class APPRestClient {

    private static final String TAG = "APPRestClient";

    /**
     * All access to this list is synchronized on the list itself, since OkHttp calls the cookie
     * jar from its worker threads and clearCookies runs from callers.
     */
    private static final List<Cookie> cookies = new ArrayList<>();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new HeaderInterceptor())
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    synchronized (cookies) {
                        long now = System.currentTimeMillis();
                        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                            Cookie old = it.next();
                            // Expired stored cookies are pruned on every save.
                            if (old.expiresAt() <= now) {
                                it.remove();
                                continue;
                            }
                            for (Cookie cookie : list) {
                                // A stored cookie is replaced when an incoming one has the same
                                // name, domain and path, so an incoming cookie that is already
                                // expired deletes it without being added back, which is how a
                                // server clears a cookie.
                                if (cookie.name().equals(old.name()) && cookie.domain().equals(old.domain())
                                        && cookie.path().equals(old.path())) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                        for (Cookie cookie : list) {
                            if (cookie.expiresAt() > now) {
                                cookies.add(cookie);
                            }
                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> result = new ArrayList<>();
                    synchronized (cookies) {
                        long now = System.currentTimeMillis();
                        for (Cookie cookie : cookies) {
                            // Only unexpired cookies that match the URL's domain, path and scheme
                            // rules are sent; expired ones stay in the list until the next save.
                            if (cookie.expiresAt() > now && cookie.matches(url)) {
                                result.add(cookie);
                            }
                        }
                    }
                    return result;
                }
            })
            .build();

    public interface CheckCodeDownLoadCallback {

        void onSuccess(String url, Bitmap bitmap);

        void onFailure(String url, int errorCode, String message);
    }

    /**
     * GET，参数拼在url后
     */
    public static void get(String url, HBRequestParams params, TextHttpResponseHandler handler) {
        execute(new Request.Builder().url(withParams(url, params)).build(), handler);
    }

    /**
     * POST，参数按其内容类型放在请求体
     *
     * @param tag 请求的tag
     */
    public static void post(String url, HBRequestParams params, TextHttpResponseHandler handler, String tag) {
        // Without params the request still posts, with an empty body and no media type; otherwise
        // the params decide both the content type and the body text.
        RequestBody body = params == null ? RequestBody.create(null, new byte[0])
                : RequestBody.create(MediaType.parse(params.getContentType()), params.getParamsString());
        execute(new Request.Builder().url(url).post(body).tag(tag).build(), handler);
    }

    /**
     * 下载图片（二维码），解码成Bitmap
     */
    public static void downloadCheckCode(final String url, HBRequestParams params, final CheckCodeDownLoadCallback callback) {
        client.newCall(new Request.Builder().url(withParams(url, params)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures report -900 with its message instead of passing the
                // exception on.
                mainHandler.post(() -> callback.onFailure(url, -900, APPResponseError.getCustomErrorMsg(-900)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String message = response.message();
                // The body is read fully before the response is closed; bytes that are not a
                // decodable image give a null bitmap, which is passed to onSuccess as is.
                final byte[] bytes = response.body().bytes();
                response.close();
                if (response.isSuccessful()) {
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    mainHandler.post(() -> callback.onSuccess(url, bitmap));
                } else {
                    mainHandler.post(() -> callback.onFailure(url, code, message));
                }
            }
        });
    }

    /**
     * 清除保存的cookie（退出登录时）
     */
    public static void clearCookies() {
        synchronized (cookies) {
            cookies.clear();
        }
    }

    private static String withParams(String url, HBRequestParams params) {
        // Null params or an empty params string leave the URL unchanged.
        if (params == null || params.getParamsString().isEmpty()) {
            return url;
        }
        // Params are appended with & when the URL already has a query, so "a?x=1" with "y=2" gives
        // "a?x=1&y=2".
        return url + (url.contains("?") ? "&" : "?") + params.getParamsString();
    }

    private static void execute(Request request, final TextHttpResponseHandler handler) {
        Logs.d(TAG, request.method() + " " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Status 0 with null headers and body marks a transport failure, and
                // APPResponseHandler maps the exception to -900 or -901.
                mainHandler.post(() -> handler.onFailure(0, null, null, e));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read as a string on the worker thread, so non-2xx responses still
                // deliver their body text.
                final String body = response.body().string();
                response.close();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> handler.onSuccess(response.code(), response.headers(), body));
                } else {
                    // A non-2xx status is wrapped in HttpResponseException so handlers receive the
                    // HTTP code and reason phrase.
                    final HttpResponseException error = new HttpResponseException(response.code(), response.message());
                    mainHandler.post(() -> handler.onFailure(response.code(), response.headers(), body, error));
                }
            }
        });
    }
}
