/*
 * ScrollView that shows a caller-supplied back-to-top button only while scrolled past its own
 * height, and scrolls smoothly to the top when the button is clicked.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 带"回到顶部"按钮的 ScrollView：滚动超过一屏高度时显示按钮，点击按钮平滑滚回顶部。
 */
public class GoTopScrollView extends ScrollView {

    private ImageView mBackTop;

    public GoTopScrollView(Context context) {
        super(context);
    }

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoTopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ImageView backTop) {
        mBackTop = backTop;
        // Sets the starting state. Before layout getHeight() is 0, so the button starts hidden.
        mBackTop.setVisibility(getScrollY() > getHeight() && getHeight() > 0 ? View.VISIBLE : View.GONE);
        mBackTop.setOnClickListener(v -> smoothScrollTo(0, 0));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mBackTop != null) {
            // The threshold is the view's own height; for example, with a height of 800 the button
            // shows from scrollY 801.
            mBackTop.setVisibility(t > getHeight() ? View.VISIBLE : View.GONE);
        }
    }
}
