/*
 * A HorizontalScrollView that copies its horizontal offset onto a paired view whenever it scrolls.
 * Linking two views to each other lets either one drive the other.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 与另一个 SynchHorizonScrollView 同步横向滚动。
 */
public class SynchHorizonScrollView extends HorizontalScrollView {

    private SynchHorizonScrollView mAnotherView;

    public SynchHorizonScrollView(Context context) {
        super(context);
    }

    public SynchHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynchHorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnotherView(SynchHorizonScrollView anotherView) {
        mAnotherView = anotherView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The equality check stops the echo: when the paired view scrolls back in response, the
        // offsets already match, so no further scrollTo is issued.
        if (mAnotherView != null && mAnotherView.getScrollX() != l) {
            mAnotherView.scrollTo(l, mAnotherView.getScrollY());
        }
    }
}
