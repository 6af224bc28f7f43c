/*
 * Converts a Retrofit response body by reading it once as a string and parsing it twice with Gson.
 * The first pass reads the shared BaseRespons envelope to check its code. The second pass uses the
 * supplied TypeAdapter to produce T. For a non-200 code, an APIException message is built from msg
 * (a string or joined array elements), but it is caught and printed inside convert, so conversion
 * still returns the parsed body.
 */
package com.obmerel.redpoint.dao.net;

import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.http.BaseRespons;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body stream, so this single string feeds both parses.
        String response = value.string();
        BaseRespons baseRespons = GsonUtils.json2Bean(response, BaseRespons.class);
        // A null result from json2Bean skips the code check entirely.
        if (baseRespons != null && baseRespons.getCode() != 200) {
            try {
                if (baseRespons.getMsg() instanceof String) {
                    throw new ObmerelApi.APIException(baseRespons.getCode(), (String) baseRespons.getMsg());
                } else if (baseRespons.getMsg() instanceof JsonArray) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Only object elements add to the message, each followed by "/", so an array
                    // with none of them gives an empty message.
                    for (int i = 0; i < ((JsonArray) baseRespons.getMsg()).size(); i++) {
                        JsonElement element = ((JsonArray) baseRespons.getMsg()).get(i);
                        if (element.isJsonObject()) {
                            stringBuffer.append(element.getAsInt() + "/");
                        }
                    }
                    throw new ObmerelApi.APIException(baseRespons.getCode(), stringBuffer.toString());
                }
            } catch (ObmerelApi.APIException e) {
                e.printStackTrace();
            }

        }


        // Runs whatever the envelope code was.
        T t = adapter.fromJson(response);
        value.close();
        return t;
    }
}
