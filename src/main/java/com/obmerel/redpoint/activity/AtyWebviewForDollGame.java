/*
 * Opens the same page as AtyWebview and, when started with the landscape flag set, also asks for
 * landscape orientation once the base setup has finished.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.obmerel.redpoint.common.utils.UiSkip;

/**
 * AR抓娃娃游戏H5页面
 */
public class AtyWebviewForDollGame extends AtyWebview {
    public static final String KEY_LANDSCAPE = "KEY_LANDSCAPE";

    /**
     * Builds the URL and title bundle through webBundle and adds the landscape flag. extra is not
     * used.
     */
    public static void actionStart(Context context, String url, String title, Object extra, boolean isLandscape) {
        Bundle bundle = webBundle(url, title);
        bundle.putBoolean(KEY_LANDSCAPE, isLandscape);
        UiSkip.startAty(context, AtyWebviewForDollGame.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false and leaves the orientation unchanged. LANDSCAPE and
        // PORTRAIT events handled by the base class can still change it later.
        if (getIntent().getBooleanExtra(KEY_LANDSCAPE, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
