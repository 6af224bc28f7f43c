/*
 * Horizontal RecyclerView picker that gives every attached child the width w / itemCount and pads
 * both sides so the first and last items can reach the centre. A LinearSnapHelper settles flings
 * on an item. When scrolling goes idle, the selected index is derived from the scroll offset
 * divided by the item width. That index is pushed to an IAutoLocateHorizontalView adapter for
 * styling and to the listener.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向选择器：一屏显示 itemCount 个等宽条目，停止滚动时居中的条目即为选中项。
 * 左右留出半屏的 padding，使首尾条目也能滚到中间。
 */
public class AutoLocateHorizontalView extends RecyclerView {

    private int initPos = 0;
    private int itemCount = 5;
    private int itemWidth;
    /**
     * Stays -1 until the first layout sets it to initPos; afterwards it changes only when an idle
     * scroll lands on a different item.
     */
    private int selectPos = -1;
    private boolean firstLayout = true;
    private OnSelectedPositionChangedListener listener;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Children must draw inside the padded side regions; otherwise the sides would stay blank
        // around the centred item.
        setClipToPadding(false);
        // The snap helper makes a scroll end with an item centred, so the rounded offset in
        // onScrollStateChanged lines up with a real item.
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    /**
     * 可见的条目个数
     */
    public void setItemCount(int itemCount) {
        // Read only in onSizeChanged, so it takes effect at the next size change, and it must not
        // be zero there.
        this.itemCount = itemCount;
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w 1000 and itemCount 5 give itemWidth 200 and side (1000 - 200) / 2 = 400, so
        // at scroll offset 0 item 0 sits in the centre.
        itemWidth = w / itemCount;
        int side = (w - itemWidth) / 2;
        // The right padding takes the remainder w - itemWidth - side, so an odd leftover pixel
        // goes to the right, and the two paddings plus one item always add up to w.
        setPadding(side, getPaddingTop(), w - itemWidth - side, getPaddingBottom());
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // itemWidth is 0 before the first size change, so children keep their own width until
        // then.
        if (itemWidth > 0 && child.getLayoutParams().width != itemWidth) {
            child.getLayoutParams().width = itemWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs once, only after the size and a non-empty adapter are both known, to bring
        // initPos to the centre.
        if (firstLayout && itemWidth > 0 && getAdapter() != null && getAdapter().getItemCount() > 0) {
            firstLayout = false;
            // Scrolls by the difference from the current offset; for example, initPos 3 with
            // itemWidth 200 at offset 0 scrolls 600. The listener is not called for this initial
            // selection.
            scrollBy(initPos * itemWidth - computeHorizontalScrollOffset(), 0);
            selectPos = initPos;
            updateSelected();
        }
    }

    /**
     * 平滑滚动到指定条目并选中它
     */
    public void moveToPosition(int position) {
        // With no width yet, the position is stored as initPos, which the first layout then
        // scrolls to.
        if (itemWidth == 0) {
            initPos = position;
            return;
        }
        // The selection and the listener update later, when the scroll state goes idle.
        smoothScrollBy(position * itemWidth - computeHorizontalScrollOffset(), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && itemWidth > 0) {
            // Example: offset 530 with itemWidth 200 gives 2.65, which rounds to item 3.
            int pos = Math.round(computeHorizontalScrollOffset() / (float) itemWidth);
            // Clamps to the last item if the offset overshoots the content.
            if (getAdapter() != null && pos >= getAdapter().getItemCount()) {
                pos = getAdapter().getItemCount() - 1;
            }
            // Fires only on a real change. The pos >= 0 check rejects the -1 that an empty
            // adapter's clamp produces.
            if (pos != selectPos && pos >= 0) {
                selectPos = pos;
                updateSelected();
                if (listener != null) {
                    listener.selectedPositionChanged(pos);
                }
            }
        }
    }

    private void updateSelected() {
        if (!(getAdapter() instanceof IAutoLocateHorizontalView)) {
            return;
        }
        IAutoLocateHorizontalView adapter = (IAutoLocateHorizontalView) getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            // getAdapterPosition is -1 (NO_POSITION) for a holder that has no current adapter
            // position.
            int pos = holder.getAdapterPosition();
            adapter.onViewSelected(pos == selectPos, pos, holder, computeHorizontalScrollOffset());
        }
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int pos);
    }

    /**
     * 适配器实现此接口，在条目选中状态变化时改变样式
     */
    public interface IAutoLocateHorizontalView {
        View getItemView();

        void onViewSelected(boolean hasFocus, int pos, RecyclerView.ViewHolder holder, int scrollX);
    }
}
