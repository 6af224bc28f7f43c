/*
 * Turns a text HTTP reply into either a typed result passed to onSuccess(T) or an error code and
 * message passed to onFailure(int, String), both left to subclasses. A successful reply is
 * optionally decrypted, parsed as a JSON object, checked for a top-level errorCode, then checked
 * for a status inside its "data" object, and finally deserialized with Gson into the class given
 * at construction. Field names and the success value come from a static ServiceResultManager, and
 * decryption comes from a static delegate, so both setters affect every handler. Transport
 * failures arrive through the four-argument onFailure and are also mapped to codes.
 */
package com.obmerel.redpoint.util.http;

import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.StringTools;
import com.chb.http.HttpResponseException;
import com.chb.http.TextHttpResponseHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Headers;

/**
 * 接口响应处理类
 *
 */
public abstract class MannbokResponseHandler<T> extends TextHttpResponseHandler {

    private static final String LOG_TAG = "APPResponseHandler";

    /**
     * Target type for Gson; it stays null for the constructors that take no class, which is why
     * those constructors also set isResultNull.
     */
    private Class<T> classOfT;

    /**
     * Shared by all instances; replace it with setServiceResultManager before replies are handled.
     */
    private static ServiceResultManager mServiceResultManager = new MannbokServiceResultManager();

    /**
     * Null by default, in which case replies are not decrypted even when a key is set.
     */
    private static APPResponseDecryptDelegate gDecryptDelegate = null;

    /**
     * Body after any decryption, kept so getResponseString can return it; null until onSuccess has
     * run.
     */
    private String responseString;

    /**
     * True means no result type is known, so a success status is reported as onSuccess(null)
     * instead of being deserialized.
     */
    private boolean isResultNull = true;

    /**
     * Per-handler decryption key; decryption runs only when both this and the static delegate are
     * non-null.
     */
    private String key = null;

    public MannbokResponseHandler(Class<T> classOfT) {
        // Convenience form that reads the body as UTF-8 without decryption.
        this(classOfT, "UTF-8", null);
    }

    public MannbokResponseHandler(Class<T> classOfT, String key) {
        this(classOfT, "UTF-8", key);
    }

    public MannbokResponseHandler() {
        super();
        isResultNull = true;
    }

    /**
     * No explicit super call here, so the parent's no-argument constructor runs.
     */
    public MannbokResponseHandler(String key) {
        this.key = key;
        isResultNull = true;
    }

    public MannbokResponseHandler(Class<T> classOfT, String encoding, String key) {
        super(encoding);
        this.key = key;
        this.classOfT = classOfT;
        isResultNull = false;
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String response) {

        Logs.d(LOG_TAG, "接口返回" + response);

        //解密
        if (null != key && null != gDecryptDelegate) {
            // Everything below parses the decrypted text, not the raw body.
            response = gDecryptDelegate.getDecryptString(response, key);
            Logs.d(LOG_TAG, "接口解密返回:" + response);
        }

        responseString = response;

        try {
            Gson gson = new Gson();
            JsonObject jsonObject;
            // Stays "0" when no status is found, and the errorCode branch always reports this
            // value, so {"errorCode":"104","errorMessage":null} ends in onFailure(0, "").
            String keyStatus = "0";
            String message = "";
            JsonElement element;
            String errorCode;
            String errorMessage;
            jsonObject = (new JsonParser()).parse(response)
                    .getAsJsonObject();

            Logs.d(LOG_TAG, "jsonObject=" + jsonObject.toString());
            String statusKey = mServiceResultManager.getStatusKey();

            // A top-level errorCode other than "000" short-circuits everything and data is never
            // read; when errorCode is absent or "000", processing falls through to the status
            // check.
            if (jsonObject.has("errorCode")) {
                errorCode = jsonObject.get("errorCode").getAsString();
                Logs.d(LOG_TAG, "errorCode=" + errorCode);
                if (!errorCode.equals("000")) {
                    if (jsonObject.has("errorMessage")) {
                        element = jsonObject.get("errorMessage");
                        if (!element.isJsonNull()) {
                            errorMessage = element.getAsString();
                        } else {
                            errorMessage = "";
                        }
                        message = errorMessage;
                        Logs.d(LOG_TAG, "errorMessage=" + message);
                    }
                    onFailure(Integer.parseInt(keyStatus), message);
                    return;
                }
            }

            // Literal "data", not the manager's result key; if the field is absent this is null
            // and the next line throws a NullPointerException, which the outer catch maps to -801.
            JsonObject dataJsonObject = jsonObject
                    .getAsJsonObject("data");
            if (dataJsonObject.has(statusKey)) {
                keyStatus = dataJsonObject.get(statusKey).getAsString();
            }
            Logs.d(LOG_TAG, "keyStatus=" + keyStatus);
            // The failure message comes from the top-level errorMessage field, not from
            // getMessgaeKey, and stays empty if that field is missing.
            if (!keyStatus.equals(mServiceResultManager.getSuccessStatus())) {
                if (jsonObject.has("errorMessage")) {
                    element = jsonObject.get("errorMessage");
                    if (!element.isJsonNull()) {
                        errorMessage = element.getAsString();
                    } else {
                        errorMessage = "";
                    }
                    message = errorMessage;
                    Logs.d(LOG_TAG, "message=" + message);
                }
            }

            Logs.d(LOG_TAG, "isResultNull=" + isResultNull);

            // Handlers built without a class only learn success or failure.
            if (isResultNull) {
                if (keyStatus.equals(mServiceResultManager.getSuccessStatus())) {// success
                    // send success without
                    // result json objects
                    // case.
                    sendSuccessWithResult(null);
                } else {
                    // send failure case.
                    try {
                        // A non-numeric status such as "abc" makes parseInt throw, so the failure
                        // falls back to code 502.
                        onFailure(Integer.parseInt(keyStatus), message);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        onFailure(502, message);
                    }
                }
                return;
            } else {
                String resultKey = mServiceResultManager.getResultKey();
                if (!keyStatus.equals(mServiceResultManager.getSuccessStatus())) {
                    // send code failure case.
                    try {
                        onFailure(Integer.parseInt(keyStatus), message);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        onFailure(502, message);
                    }
                    return;
                } else if (!StringTools.isEmpty(resultKey)) {
                    // The result key is looked up on the top-level object, while the status came
                    // from inside data.
                    if (jsonObject.has(resultKey)) {
                        element = jsonObject.get(resultKey);
                        T result;
                        try {
                            // 如果返回类型为对象
                            if (element.isJsonObject()) {
                                // An object is deserialized on its own into T.
                                result = gson.fromJson(element, classOfT);
                                // send success with result json objects case.
                                sendSuccessWithResult(result);
                            }
                            // 返回类型为数组
                            else if (element.isJsonArray()) {
                                // For an array, the whole data object rather than the array itself
                                // is deserialized into T, so T has to describe data's fields.
                                result = gson.fromJson(dataJsonObject,
                                        classOfT);
                                Logs.d(LOG_TAG,
                                        "result=" + result.toString());
                                Logs.d(LOG_TAG,
                                        "T=" + result.getClass().getName());
                                Logs.d(LOG_TAG,
                                        "classOfT=" + classOfT.getName());

                                sendSuccessWithResult(result);
                                LogUtils.e("data的数据为数组的情况发送success"
                                        + "  data=" + responseString);
                            }
                            // 其他情况
                            else {
                                // Anything else found under the key, such as a primitive or JSON
                                // null, is reported as -803.
                                sendFailureWithCode(-803);
                            }
                        } catch (JsonSyntaxException e) {
                            // Gson failing to map the JSON onto T is reported as -800, distinct
                            // from -801 for an unparseable reply.
                            sendFailureWithCode(-800);
                            LogUtils.e("对象转换失败=" + e.getMessage());
                        }

                    } else {
                        // 未找到结果字段
                        sendFailureWithCode(-803);
                    }
                    return;
                } else {
                    // 未配置结果字段时直接解析data对象
                    try {
                        // With no result key configured, data itself is the payload.
                        T result = gson.fromJson(dataJsonObject, classOfT);
                        Logs.d(LOG_TAG,
                                "result=" + result.toString());
                        Logs.d(LOG_TAG,
                                "T=" + result.getClass().getName());
                        Logs.d(LOG_TAG,
                                "classOfT=" + classOfT.getName());

                        sendSuccessWithResult(result);
                        return;
                    } catch (JsonSyntaxException e) {
                    }
                    sendFailureWithCode(-800);
                    return;
                }
            }
        } catch (OnSuccessException e) {
            // An exception from the subclass's onSuccess arrives wrapped by sendSuccessWithResult
            // and is rethrown here, so a fault in the callback is not reported as a -801 parse
            // failure.
            throw new IllegalArgumentException(e);
        } catch (JsonSyntaxException e) {
            // Malformed reply text makes the parser throw this.
            sendFailureWithCode(-801);
        } catch (IllegalStateException e) {
            // Thrown by getAsJsonObject when the reply parses to something other than an object.
            sendFailureWithCode(-801);
        } catch (Exception e) {
            // Catch-all, which also covers the NullPointerException from a missing data object.
            sendFailureWithCode(-801);

        }

    }

    @Override
    public void onFailure(int statusCode, Headers headers,
                          String responseString, Throwable throwable) {
        // throwable is dereferenced immediately, so callers must pass a non-null one.
        throwable.printStackTrace();

        if (throwable instanceof HttpResponseException) {
            // HTTP error responses keep their server status code and the exception's message.
            onFailure(((HttpResponseException) throwable).getStatusCode(), throwable.getMessage());
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            // -901 marks a TLS peer that could not be verified; -900 covers every other throwable.
            sendFailureWithCode(-901);
        } else {
            sendFailureWithCode(-900);
        }
    }

    /**
     * Receives the deserialized T, or null for handlers built without a class.
     */
    public abstract void onSuccess(T result);

    /**
     * Receives a server status code, an HTTP status, 0 from a non-"000" errorCode, 502 for a
     * non-numeric status, or one of the negative local codes.
     */
    public abstract void onFailure(int errCode, String errMsg);

    /**
     * Wraps any exception from onSuccess so that onSuccess(int, Headers, String) can tell it apart
     * from its own parsing errors.
     */
    private void sendSuccessWithResult(T result) {
        try {
            onSuccess(result);
        } catch (Exception e) {
            throw new OnSuccessException(e);
        }
    }

    private void sendFailureWithCode(int errorCode) {
        // Used for the local codes -800, -801, -803, -900 and -901, whose text comes from
        // APPResponseError rather than from the reply.
        onFailure(errorCode, APPResponseError.getCustomErrorMsg(errorCode));
    }

    public String getResponseString() {
        return responseString;
    }

    /**
     * Static, so it changes how every handler reads the status, the result key and the success
     * value, including handlers already created.
     */
    public static void setServiceResultManager(ServiceResultManager delegate) {
        mServiceResultManager = delegate;
    }

    public static void setDecryptDelegate(APPResponseDecryptDelegate delegate) {
        gDecryptDelegate = delegate;
    }

    /**
     * Names the JSON fields and the success value; the success value is compared as a String
     * against the status text.
     */
    public interface ServiceResultManager {

        String getStatusKey();

        String getResultKey();

        /**
         * Not read by this handler, which takes messages from the errorMessage field.
         */
        String getMessgaeKey();

        String getSuccessStatus();

    }
}
