/*
 * Shows a single full-screen dimmed layer over the activity's decor view, with tip layouts placed
 * by offsets. show checks a preference keyed by label, records the label as shown, inflates each
 * tip with gravity and margins derived from its x and y, and adds the layer. Clicks on the layer
 * remove it only when anywhere-cancel is enabled. The preference file name matches Controller's,
 * so a label marked shown by one also counts for the other.
 */
package com.obmerel.redpoint.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版新手引导：在整屏蒙版上按偏移放置提示布局。
 * addGuideTip 的 x：非负为距左边，负数为距右边，Integer.MAX_VALUE 为水平居中；
 * y：非负为距顶部，负数为距底部，Integer.MAX_VALUE 为垂直居中（像素）。
 */
public class NewbieGuide_Old {

    private static final String SP_NAME = "NewbieGuide";

    private final Activity activity;
    /**
     * Each entry holds the layout resource, x and y, in that order.
     */
    private final List<int[]> tips = new ArrayList<>();
    private String label;
    private boolean alwaysShow;
    private boolean anyWhereCancelable;
    /**
     * ARGB black with alpha 0xB2, the same dim colour Controller draws.
     */
    private int backgroundColor = 0xB2000000;
    private OnGuideChangedListener listener;

    private NewbieGuide_Old(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide_Old with(Activity activity) {
        return new NewbieGuide_Old(activity);
    }

    public NewbieGuide_Old addGuideTip(int layoutRes, int x, int y) {
        tips.add(new int[]{layoutRes, x, y});
        return this;
    }

    public NewbieGuide_Old setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewbieGuide_Old setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide_Old setAnyWhereCancelable(boolean anyWhereCancelable) {
        this.anyWhereCancelable = anyWhereCancelable;
        return this;
    }

    public NewbieGuide_Old setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public NewbieGuide_Old setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // An already-shown label without alwaysShow returns before any listener call.
        if (!alwaysShow && sp.getBoolean(label, false)) {
            return;
        }
        // The label is marked shown before the layer is built, also when alwaysShow is set.
        sp.edit().putBoolean(label, true).apply();
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(backgroundColor);
        // A clickable layer takes all touches, so views underneath do not receive them while it is
        // shown.
        layer.setClickable(true);
        for (int[] tip : tips) {
            View view = LayoutInflater.from(activity).inflate(tip[0], layer, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int x = tip[1];
            int y = tip[2];
            // Examples: x -40 anchors the tip right with a 40 px right margin, and
            // Integer.MAX_VALUE centres it with no margin.
            if (x == Integer.MAX_VALUE) {
                lp.gravity = Gravity.CENTER_HORIZONTAL;
            } else if (x < 0) {
                lp.gravity = Gravity.RIGHT;
                lp.rightMargin = -x;
            } else {
                lp.gravity = Gravity.LEFT;
                lp.leftMargin = x;
            }
            if (y == Integer.MAX_VALUE) {
                // OR-ing adds the vertical gravity to the horizontal one chosen above.
                lp.gravity |= Gravity.CENTER_VERTICAL;
            } else if (y < 0) {
                lp.gravity |= Gravity.BOTTOM;
                lp.bottomMargin = -y;
            } else {
                lp.gravity |= Gravity.TOP;
                lp.topMargin = y;
            }
            layer.addView(view, lp);
        }
        layer.setOnClickListener(v -> {
            // When the layer is not cancelable, the click is consumed and nothing happens, so the
            // layer stays up.
            if (anyWhereCancelable) {
                decor.removeView(layer);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // MATCH_PARENT in the decor view makes the layer cover the whole window.
        decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShow();
        }
    }

    public interface OnGuideChangedListener {
        void onShow();

        void onDismiss();

        void onHeightlightViewClick(View view);
    }
}
