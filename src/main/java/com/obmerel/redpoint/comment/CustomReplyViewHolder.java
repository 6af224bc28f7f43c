/*
 * Extends the comment library's ViewHolder for reply rows, passing the row view to the base
 * constructor before finding name, prize and reply views; it has no avatar.
 */
package com.obmerel.redpoint.comment;

import android.view.View;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.jidcoo.android.widget.commentview.view.ViewHolder;

public class CustomReplyViewHolder extends ViewHolder{


    public TextView userName;
    public TextView prizes;
    public TextView reply;

    public CustomReplyViewHolder(View view){
        super(view);

        userName = (TextView) view.findViewById(R.id.user);
        prizes = (TextView) view.findViewById(R.id.prizes);
        reply = (TextView) view.findViewById(R.id.data);

    }
}
