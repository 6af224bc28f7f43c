/*
 * Replacement for XRecyclerView: a RecyclerView that calls LoadingListener.onRefresh when pulled down at its top
 * and LoadingListener.onLoadMore when a scroll comes to rest at its end. One call at a time: a refresh or
 * load-more stays busy until refreshComplete(); setNoMore(true) stops load-more until setNoMore(false) or
 * refreshComplete(). Shows no header or footer.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY;
    private boolean downAtTop;
    /** The last gesture ended below where it began (a pull down), so its settle is no load-more. */
    private boolean draggedDown;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Style of the load-more progress footer; this replacement draws no footer. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        noMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            downAtTop = !canScrollVertically(-1);
            draggedDown = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            draggedDown = e.getY() > downY;
            if (draggedDown && downAtTop && !canScrollVertically(-1)
                    && e.getY() - downY >= 60 * getResources().getDisplayMetrics().density
                    && loadingListener != null && !refreshing && !loadingMore) {
                refreshing = true;
                loadingListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !draggedDown && loadingListener != null && !refreshing && !loadingMore
                && !noMore && getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
