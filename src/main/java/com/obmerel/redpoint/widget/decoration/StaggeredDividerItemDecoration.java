/*
 * Spaces a StaggeredGridLayoutManager list so columns and outer edges all get the same interval,
 * converted from dp to pixels with rounding. Each item's column comes from its layout params. The
 * first spanCount adapter positions get a top inset, and every item gets a bottom inset.
 */
package com.obmerel.redpoint.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流（StaggeredGridLayoutManager）等间距分隔：列与列、列与边缘之间都是 interval（dp）。
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int interval;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, float interval, int spanCount) {
        this.interval = (int) (interval * context.getResources().getDisplayMetrics().density + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanIndex = 0;
        // Views without staggered layout params are treated as column 0.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // 每列分到的左右间距之和相同，列宽因此一致
        outRect.left = interval - spanIndex * interval / spanCount;
        outRect.right = (spanIndex + 1) * interval / spanCount;
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = interval;
        }
        outRect.bottom = interval;
    }
}
