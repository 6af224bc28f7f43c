/*
 * Watches every global layout of the activity's content view and works out keyboard visibility
 * from how much of the root height lies outside the visible window frame. It calls back only when
 * that state changes.
 */
package com.obmerel.redpoint.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘显示/隐藏：可见区域比根布局矮四分之一以上时认为键盘已打开。
 */
public class KeyBoardShowListener {

    /**
     * Last reported state, starting false, so a first layout with the keyboard closed triggers no
     * callback.
     */
    private boolean mShown;

    public KeyBoardShowListener(Activity activity) {
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View root = activity.findViewById(android.R.id.content);
        // Runs after every layout pass, so a resize caused by the keyboard is seen as soon as it
        // happens.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int rootHeight = root.getRootView().getHeight();
            // More than a quarter hidden counts as shown: with a 2000 px root, any visible height
            // below 1500 px means the keyboard is shown.
            boolean shown = rootHeight - visible.height() > rootHeight / 4;
            if (shown != mShown) {
                mShown = shown;
                listener.onVisibilityChanged(shown);
            }
        });
    }

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
