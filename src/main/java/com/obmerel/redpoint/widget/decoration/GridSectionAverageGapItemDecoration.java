/*
 * Computes item offsets for a GridLayoutManager list in which full-span items act as section
 * headers and the other items form grid cells. Each cell's left and right insets are chosen so
 * every column gives up the same total width. Top and bottom insets depend on whether the cell is
 * in the first or last row of its section. Other layout managers get no offsets.
 */
package com.obmerel.redpoint.widget.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组网格（标题占满一行）的平均间距：同一行条目宽度相同，条目之间横向间距 gapHorizontal、
 * 纵向间距 gapVertical，每组内容左右留 sectionEdgeHPadding、上下留 sectionEdgeVPadding（单位 dp）。
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final int gapH, gapV, edgeH, edgeV;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp, float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The dp values are truncated to whole pixels, not rounded.
        gapH = (int) (gapHorizontalDp * density);
        gapV = (int) (gapVerticalDp * density);
        edgeH = (int) (sectionEdgeHPaddingDp * density);
        edgeV = (int) (sectionEdgeVPaddingDp * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanCount = manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position also gets no offsets.
        if (position == RecyclerView.NO_POSITION || lookup.getSpanSize(position) == spanCount) {
            // 组标题不加间距
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        // eachWidth is the total horizontal inset every cell takes; e.g. 3 columns, edge 16 and
        // gap 8 give (32 + 16) / 3 = 16.
        int eachWidth = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        // With those numbers, column 0 gets left 16 and right 0, column 1 gets 8 and 8, and column
        // 2 gets 0 and 16, so neighbours end up 8 apart and the outer edges 16.
        outRect.left = edgeH + column * (gapH - eachWidth);
        outRect.right = eachWidth - outRect.left;
        // 找到所在组的第一项，判断是否在组的首行
        int first = position;
        while (first > 0 && lookup.getSpanSize(first - 1) != spanCount) {
            first--;
        }
        // The first spanCount items after the header count as the first row; counting items
        // matches rows when each cell spans one column.
        outRect.top = position - first < spanCount ? edgeV : gapV;
        int last = position;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Walks forward to the section's last cell; a missing adapter counts as zero items.
        while (last + 1 < count && lookup.getSpanSize(last + 1) != spanCount) {
            last++;
        }
        // Cells in the same span group as the section's last cell are in its last row and get the
        // bottom edge padding; other rows get no bottom inset, because the next row's top gap
        // supplies the spacing.
        if (lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(last, spanCount)) {
            outRect.bottom = edgeV;
        }
    }
}
