/*
 * Maps a language code to a language and region pair and hands both to
 * MultiLanguageUtils.changeLanguage, which applies the locale.
 */
package com.obmerel.redpoint.util;

import android.content.Context;

/**
 * 按语言编号切换语言（1 简体，2 繁体，3 英文），交给MultiLanguageUtils完成
 */
public class AppLanguageHelper {

    public static void changeLanguage(Context context, int language) {
        switch (language) {
            case 1:
                MultiLanguageUtils.changeLanguage(context, "zh", "CN");
                break;
            case 2:
                MultiLanguageUtils.changeLanguage(context, "zh", "TW");
                break;
            case 3:
                MultiLanguageUtils.changeLanguage(context, "en", "US");
                break;
            // Any other code, including 0, leaves the language unchanged.
            default:
                break;
        }
    }
}
