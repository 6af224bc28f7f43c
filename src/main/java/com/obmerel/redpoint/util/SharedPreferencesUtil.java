/*
 * Reads and writes every preference in one private file named "redpoint_sp", including the
 * language choice and a search history kept as a Gson JSON list of strings. Writes use apply,
 * except clear, which commits synchronously.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmerel.redpoint.constants.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取工具，全部存放在同一个文件中
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "redpoint_sp";

    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string here, and as 0 in the int overload without a
        // default.
        return sp(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 清空全部保存的数据
     */
    public static void clear(Context context) {
        // This also erases the language choice and the search history, since they live in the same
        // file.
        sp(context).edit().clear().commit();
    }

    /**
     * 选择的语言：1 简体中文，2 繁体中文，3 英文；未选择时跟随默认的澳门（繁体）
     */
    public static int getSelectLanguage(Context context) {
        return getInt(context, Constants.SP_LANGUAGE, 2);
    }

    /**
     * 保存搜索记录，最新的排在最前，不重复
     */
    public static void saveSearchHistory(Context context, String keyword) {
        // The keyword is removed before being inserted at index 0, so on ["a","b"] saving "b"
        // gives ["b","a"] and saving "c" gives ["c","a","b"]; the list has no size limit.
        List<String> list = getSearchHistory(context);
        list.remove(keyword);
        list.add(0, keyword);
        putString(context, SEARCH_HISTORY, new Gson().toJson(list));
    }

    public static List<String> getSearchHistory(Context context) {
        // With no stored history the default "[]" parses to an empty list, and a null parse result
        // is also replaced with a new empty list, so callers always get a list they can modify.
        List<String> list = new Gson().fromJson(getString(context, SEARCH_HISTORY, "[]"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void clearSearchHistory(Context context) {
        sp(context).edit().remove(SEARCH_HISTORY).apply();
    }
}
