/*
 * Replacement for the Jidcoo CommentView: told when "more replies" of a comment is clicked; gets the last reply
 * shown and the reply page to load.
 */
package com.jidcoo.android.widget.commentview.callback;

public interface OnReplyLoadMoreCallback<R> {
    void loading(R reply, int willLoadPage);

    void failure(String msg);

    void complete();
}
