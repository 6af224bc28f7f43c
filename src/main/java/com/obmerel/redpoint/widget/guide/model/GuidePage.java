/*
 * One guide page: the views to highlight, in the order added, plus a description layout id that
 * stays 0 until set, which Controller treats as no layout. Each setter returns this so calls can
 * be chained.
 */
package com.obmerel.redpoint.widget.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页引导：要高亮的 View 和盖在上面的说明布局。
 */
public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        this.layoutResId = resId;
        return this;
    }

    public List<View> getHighLights() {
        // Returns the list itself, so views added later appear on the next redraw.
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
