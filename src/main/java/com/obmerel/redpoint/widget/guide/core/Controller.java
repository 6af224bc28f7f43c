/*
 * Drives a multi-page guide over the activity's decor view. show checks and sets a per-label
 * preference, adds a GuideLayout that fills the window, and shows page 0. Each click on the layout
 * calls showNext, which advances current and either swaps the page or calls remove after the last
 * one. remove detaches the layout once and notifies the listener.
 */
package com.obmerel.redpoint.widget.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmerel.redpoint.widget.guide.listener.OnGuideChangedListener;
import com.obmerel.redpoint.widget.guide.model.GuidePage;

import java.util.List;

/**
 * 显示引导层：在 Activity 的 DecorView 上盖一层半透明蒙版，高亮的 View 处挖空，
 * 叠加每页的说明布局；点击任意处进入下一页，最后一页点击后移除引导层。
 */
public class Controller {

    /**
     * The same preference file as NewbieGuide_Old, so both read and write the same shown flags.
     */
    private static final String SP_NAME = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private final OnGuideChangedListener listener;
    private GuideLayout guideLayout;
    /**
     * Index into pages of the page currently on screen.
     */
    private int current;

    public Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages, OnGuideChangedListener listener) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
        this.listener = listener;
    }

    public void show() {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns silently, with no callback, when the label was already shown or there are no
        // pages.
        if ((!alwaysShow && sp.getBoolean(label, false)) || pages.isEmpty()) {
            return;
        }
        // The flag is written before anything is displayed.
        sp.edit().putBoolean(label, true).apply();
        guideLayout = new GuideLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(guideLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        guideLayout.setPage(pages.get(0));
        if (listener != null) {
            listener.onShowed(this);
        }
    }

    /**
     * 显示下一页，没有下一页时移除引导层
     */
    public void showNext() {
        // Example: with 2 pages, the first click sets current to 1 and shows the second page, and
        // the second click sets it to 2 and removes the layer.
        current++;
        if (current < pages.size()) {
            guideLayout.setPage(pages.get(current));
        } else {
            remove();
        }
    }

    public void remove() {
        // The parent check makes a repeated remove do nothing, so onRemoved fires once.
        if (guideLayout != null && guideLayout.getParent() != null) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
            guideLayout = null;
            if (listener != null) {
                listener.onRemoved(this);
            }
        }
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            // A software layer gives this view its own bitmap, so the CLEAR rectangles erase the
            // dim fill and let the activity show through.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            // Any click on the dim layer or its description advances the guide.
            setOnClickListener(v -> showNext());
        }

        void setPage(GuidePage page) {
            this.page = page;
            // The previous page's description is removed first; a resource id of 0 means the page
            // has no description layout.
            removeAllViews();
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, true);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB2000000);
            int[] self = new int[2];
            // Highlight positions are taken on screen and made relative to this layout's own
            // screen position, so the holes line up even when the layout does not start at the top
            // of the screen.
            getLocationOnScreen(self);
            for (View view : page.getHighLights()) {
                int[] loc = new int[2];
                view.getLocationOnScreen(loc);
                float left = loc[0] - self[0];
                float top = loc[1] - self[1];
                // Holes match each view's bounds exactly, with no padding or rounded corners.
                canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), clearPaint);
            }
        }
    }
}
