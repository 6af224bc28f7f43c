package com.jidcoo.android.widget.commentview.view;

import android.view.View;

/**
 * Replacement for the Jidcoo CommentView: base of the view holders of custom comment and reply items.
 */
public class ViewHolder {

    protected final View itemView;

    public ViewHolder(View view) {
        itemView = view;
    }
}
