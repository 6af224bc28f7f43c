/*
 * Replacement for the Jidcoo CommentView: told when a comment or a reply is clicked.
 */
package com.jidcoo.android.widget.commentview.callback;

import android.view.View;

public interface OnItemClickCallback<C, R> {
    void commentItemOnClick(int position, C comment, View view);

    void replyItemOnClick(int commentPosition, int replyPosition, R reply, View view);
}
