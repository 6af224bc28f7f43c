/*
 * Tracks one horizontal drag per press and scrolls the pressed row's content left to reveal its
 * last child. Host lists call down on ACTION_DOWN, intercept from onInterceptTouchEvent and touch
 * from onTouchEvent. mTouchItem is the row being dragged and mOpenItem the row left open, so one
 * menu stays open at a time.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 条目左滑露出菜单的手势，SlideRecyclerView 与 SwipeExpandableListView 共用。条目根布局为横向排列，最后一个子 View
 * 是菜单（如删除按钮），左滑时条目整体左移露出菜单；松手超过菜单一半宽度则保持打开，否则收回。
 */
class SwipeMenu {

    /**
     * Minimum travel in pixels before a move counts as a drag.
     */
    private final int mTouchSlop;
    private View mTouchItem;
    private View mOpenItem;
    private float mDownX, mDownY, mLastX;
    private boolean mSliding;

    SwipeMenu(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * A row that is not a ViewGroup, or has a single child, yields 0, which means there is nothing
     * to reveal.
     */
    private static int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    /** 按下：记下按住的条目（可为 null），收起别的已打开菜单 */
    void down(MotionEvent e, View item) {
        mDownX = mLastX = e.getX();
        mDownY = e.getY();
        mSliding = false;
        mTouchItem = item;
        // Pressing another row, or empty space, closes the open menu; pressing the open row keeps
        // it open so it can be dragged back.
        if (mOpenItem != null && mOpenItem != item) {
            close();
        }
    }

    /** 横向滑过 touchSlop 且条目有菜单时拦截，开始滑动 */
    boolean intercept(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mTouchItem != null && menuWidth(mTouchItem) > 0) {
            float dx = e.getX() - mDownX;
            // Example: with a slop of 24, dx -30 and dy 10 starts a slide, while dx -30 and dy 40
            // is treated as vertical scrolling.
            mSliding = Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY);
        }
        return mSliding;
    }

    /** 滑动中移动条目、松手定开合；不在滑动时返回 false */
    boolean touch(MotionEvent e) {
        if (!mSliding) {
            // Lets a slide start here too when the moves reach onTouchEvent without passing
            // through onInterceptTouchEvent.
            intercept(e);
        }
        if (!mSliding || mTouchItem == null) {
            return false;
        }
        int max = menuWidth(mTouchItem);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // scrollX grows as the finger moves left; e.g. lastX 300 to 280 adds 20, then the
                // result is clamped to 0 through the menu width.
                int to = (int) (mTouchItem.getScrollX() + mLastX - e.getX());
                mTouchItem.scrollTo(Math.max(0, Math.min(max, to)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap rule: with a 200 px menu, scrollX 101 opens fully to 200, while 100 closes
                // back to 0.
                boolean open = mTouchItem.getScrollX() > max / 2;
                mTouchItem.scrollTo(open ? max : 0, 0);
                mOpenItem = open ? mTouchItem : null;
                mSliding = false;
                break;
        }
        // Every event during a slide is reported as consumed, so the host list skips its own
        // handling.
        return true;
    }

    /** 收起已打开的菜单 */
    void close() {
        if (mOpenItem != null) {
            mOpenItem.scrollTo(0, 0);
            mOpenItem = null;
        }
    }
}
