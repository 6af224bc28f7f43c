/*
 * Replacement for the Jidcoo CommentView: told when the list is pulled down to refresh, and when it is done.
 */
package com.jidcoo.android.widget.commentview.callback;

public interface OnPullRefreshCallback {
    void refreshing();

    void failure(String msg);

    void complete();
}
