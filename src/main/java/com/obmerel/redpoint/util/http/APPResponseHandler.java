/*
 * Turns a text response from APPRestClient into either a typed onSuccess(T) or an onFailure(code,
 * message). The envelope field names and the success status come from a shared
 * DefaultServiceResultManager. Server errors pass the server's status through, while client-side
 * problems use the negative codes of APPResponseError.
 */
package com.obmerel.redpoint.util.http;

import com.obmerel.redpoint.util.Logs;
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
 * 红点接口响应处理类：外壳 {code, msg, data}，字段名和成功码由ServiceResultManager给出
 */
public abstract class APPResponseHandler<T> extends TextHttpResponseHandler {

    private static final String LOG_TAG = "APPResponseHandler";

    private static final ServiceResultManager mServiceResultManager = new DefaultServiceResultManager();

    private final Class<T> classOfT;

    public APPResponseHandler(Class<T> classOfT) {
        this.classOfT = classOfT;
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String response) {
        Logs.d(LOG_TAG, "接口返回" + response);
        try {
            JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
            int status = jsonObject.get(mServiceResultManager.getStatusKey()).getAsInt();
            if (status != mServiceResultManager.getSuccessStatus()) {
                JsonElement msg = jsonObject.get(mServiceResultManager.getMessgaeKey());
                // A primitive message is passed as its text, an object or array as its JSON, and a
                // missing or null one as an empty string.
                onFailure(status, msg == null || msg.isJsonNull() ? ""
                        : msg.isJsonPrimitive() ? msg.getAsString() : msg.toString());
                return;
            }
            JsonElement element = jsonObject.get(mServiceResultManager.getResultKey());
            T result;
            try {
                if (element != null && element.isJsonObject()) {
                    // data为对象：直接解析data
                    result = new Gson().fromJson(element, classOfT);
                } else if (element != null && element.isJsonArray()) {
                    // data为数组：整个外壳解析成T（T带data列表）
                    result = new Gson().fromJson(jsonObject, classOfT);
                } else {
                    // A missing, null or primitive data field is reported as -803.
                    sendFailureWithCode(-803);
                    return;
                }
            } catch (JsonSyntaxException e) {
                // A data shape that does not fit T is reported as -800.
                sendFailureWithCode(-800);
                return;
            }
            sendSuccessWithResult(result);
        } catch (OnSuccessException e) {
            // onSuccess里的异常不转成onFailure
            throw new IllegalArgumentException(e);
        } catch (Exception e) {
            // Anything else, such as a body that is not a JSON object or has no status field,
            // becomes -801.
            sendFailureWithCode(-801);
        }
    }

    @Override
    public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof HttpResponseException) {
            // An HTTP error status from APPRestClient reaches the caller with that status and its
            // message.
            onFailure(((HttpResponseException) throwable).getStatusCode(), throwable.getMessage());
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            // APPRestClient passes network IOExceptions here, so a peer verification failure
            // becomes -901 and any other exception -900.
            sendFailureWithCode(-901);
        } else {
            sendFailureWithCode(-900);
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(int errorCode, String msg);

    private void sendSuccessWithResult(T result) {
        try {
            onSuccess(result);
        } catch (Exception e) {
            // Wrapping separates exceptions thrown by the subclass callback from parse errors, so
            // they are rethrown instead of being reported as -801.
            throw new OnSuccessException(e);
        }
    }

    private void sendFailureWithCode(int errorCode) {
        onFailure(errorCode, APPResponseError.getCustomErrorMsg(errorCode));
    }

    public interface ServiceResultManager {

        String getStatusKey();

        String getResultKey();

        String getMessgaeKey();

        int getSuccessStatus();
    }
}
