/*
 * An ExpandableListView whose child rows can be swiped left through SwipeMenu while group rows
 * stay fixed. On each press it resolves the row under the finger and passes it on only when it is
 * a child row.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * 子条目可左滑露出删除按钮的 ExpandableListView（手势见 SwipeMenu）。
 */
public class SwipeExpandableListView extends ExpandableListView {

    private final SwipeMenu mSwipe;

    public SwipeExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        // Passing the platform expandable-list style attribute keeps the theme's default look when
        // the view is inflated without its own style.
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSwipe = new SwipeMenu(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
            // pointToPosition gives a flat list position; turning it into a packed position is
            // what tells a group row from a child row.
            boolean child = pos != INVALID_POSITION && getPackedPositionType(getExpandableListPosition(pos)) == PACKED_POSITION_TYPE_CHILD;
            // getChildAt counts only visible rows, so the first visible position is subtracted;
            // e.g. flat position 12 with 10 first visible is the third view.
            mSwipe.down(ev, child ? getChildAt(pos - getFirstVisiblePosition()) : null);
        }
        return mSwipe.intercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSwipe.touch(ev) || super.onTouchEvent(ev);
    }
}
