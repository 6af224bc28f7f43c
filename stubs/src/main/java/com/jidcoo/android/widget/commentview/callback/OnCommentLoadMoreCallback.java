/*
 * Replacement for the Jidcoo CommentView: told when the list reaches its last comment and the next page is due.
 */
package com.jidcoo.android.widget.commentview.callback;

public interface OnCommentLoadMoreCallback {
    void loading(int currentPage, int willLoadPage, boolean isLoadedAllPages);

    void failure(String msg);

    void complete();
}
