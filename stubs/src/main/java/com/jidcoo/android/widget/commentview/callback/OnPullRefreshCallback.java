package com.jidcoo.android.widget.commentview.callback;

/**
 * Replacement for the Jidcoo CommentView: told when the list is pulled down to refresh, and when it is done.
 */
public interface OnPullRefreshCallback {
    void refreshing();

    void failure(String msg);

    void complete();
}
