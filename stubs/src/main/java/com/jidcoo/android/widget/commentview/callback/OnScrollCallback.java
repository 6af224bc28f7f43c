/*
 * Replacement for the Jidcoo CommentView: hears the scrolling of the comment list.
 */
package com.jidcoo.android.widget.commentview.callback;

import android.view.View;
import android.widget.AbsListView;

public interface OnScrollCallback {
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void onScrollStateChanged(AbsListView view, int scrollState);
}
