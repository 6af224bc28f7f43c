/*
 * A RecyclerView that hands its touch stream to a SwipeMenu. On each press it passes in the item
 * view under the finger. SwipeMenu can then claim the gesture before normal list scrolling gets
 * it.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑显示菜单的 RecyclerView（手势见 SwipeMenu）。
 */
public class SlideRecyclerView extends RecyclerView {

    private final SwipeMenu mSwipe;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSwipe = new SwipeMenu(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // findChildViewUnder returns null over empty space, which leaves SwipeMenu with no
            // item to slide.
            mSwipe.down(e, findChildViewUnder(e.getX(), e.getY()));
        }
        return mSwipe.intercept(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When SwipeMenu consumes the event, the list does not handle it, so it does not scroll
        // during a menu drag.
        return mSwipe.touch(e) || super.onTouchEvent(e);
    }

    /**
     * 收起已打开的菜单
     */
    public void closeMenu() {
        mSwipe.close();
    }
}
