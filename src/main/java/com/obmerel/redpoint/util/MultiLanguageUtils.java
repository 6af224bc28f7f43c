/*
 * Applies a chosen locale to the process default and to both the given and the application
 * Resources, and stores the choice as a number in preferences. Each Activity's Context is later
 * rebuilt only from that stored number, so changeLanguage must run before attachBaseContext can
 * see a new choice.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.obmerel.redpoint.constants.Constants;

import java.util.Locale;

/**
 * 多语言切换：应用语言并保存选择（1 简体，2 繁体，3 英文）
 */
public class MultiLanguageUtils {

    public static void changeLanguage(Context context, String language, String country) {
        // An English language stores 3, country "TW" stores 2, and every other pair stores 1; for
        // example ("zh", "CN") gives 1.
        int select = "en".equals(language) ? 3 : ("TW".equals(country) ? 2 : 1);
        SharedPreferencesUtil.putInt(context, Constants.SP_LANGUAGE, select);
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        setLocale(context.getResources(), locale);
        if (context.getApplicationContext() != null) {
            setLocale(context.getApplicationContext().getResources(), locale);
        }
    }

    /**
     * 当前保存的语言对应的Locale
     */
    public static Locale getAppLocale(Context context) {
        switch (SharedPreferencesUtil.getSelectLanguage(context)) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 3:
                return Locale.US;
            default:
                // Stored value 2, the unset default from getSelectLanguage, and any unknown number
                // all map to Traditional Chinese.
                return Locale.TRADITIONAL_CHINESE;
        }
    }

    /**
     * 用保存的语言包装Activity的Context
     */
    public static Context attachBaseContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getAppLocale(context));
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static void setLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
