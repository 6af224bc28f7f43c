package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * 子条目可左滑露出删除按钮的 ExpandableListView。子条目根布局横向排列，最后一个子 View 是删除按钮。
 */
public class SwipeExpandableListView extends ExpandableListView {

    private final int mTouchSlop;
    private View mTouchItem;
    private View mOpenItem;
    private float mDownX, mDownY, mLastX;
    private boolean mSliding;

    public SwipeExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private static int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mTouchItem = null;
                int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (pos != INVALID_POSITION && getPackedPositionType(getExpandableListPosition(pos)) == PACKED_POSITION_TYPE_CHILD) {
                    mTouchItem = getChildAt(pos - getFirstVisiblePosition());
                }
                if (mOpenItem != null && mOpenItem != mTouchItem) {
                    mOpenItem.scrollTo(0, 0);
                    mOpenItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mTouchItem != null && menuWidth(mTouchItem) > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSliding || mTouchItem == null) {
            return super.onTouchEvent(ev);
        }
        int max = menuWidth(mTouchItem);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int to = (int) (mTouchItem.getScrollX() + mLastX - ev.getX());
                mTouchItem.scrollTo(Math.max(0, Math.min(max, to)), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = mTouchItem.getScrollX() > max / 2;
                mTouchItem.scrollTo(open ? max : 0, 0);
                mOpenItem = open ? mTouchItem : null;
                mSliding = false;
                break;
        }
        return true;
    }
}
