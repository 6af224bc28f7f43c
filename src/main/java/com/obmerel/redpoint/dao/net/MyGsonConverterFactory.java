/*
 * Plugs a custom response converter into Retrofit: for each response type Retrofit asks about, it
 * looks up a Gson TypeAdapter and wraps it together with the shared Gson instance.
 */
package com.obmerel.redpoint.dao.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应体交给MyGsonResponseBodyConverter：先检查code/msg，再按类型解析
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
