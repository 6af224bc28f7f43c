/*
 * Replacement for the Jidcoo CommentView: base of the view holders of custom comment and reply items.
 */
package com.jidcoo.android.widget.commentview.view;

import android.view.View;

public class ViewHolder {

    protected final View itemView;

    public ViewHolder(View view) {
        itemView = view;
    }
}
