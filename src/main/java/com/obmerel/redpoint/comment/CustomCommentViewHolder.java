/*
 * Finds the name, prize, comment text and round avatar views of one comment row once and keeps
 * them in public fields, so an adapter can fill them without repeated lookups.
 */
package com.obmerel.redpoint.comment;

import android.view.View;
import android.widget.TextView;

import com.obmerel.redpoint.R;

public class CustomCommentViewHolder{

    public TextView userName;
    public TextView prizes;
    public TextView comment;
    public SampleCircleImageView ico;
    public CustomCommentViewHolder(View view){

        userName = (TextView) view.findViewById(R.id.user);
        prizes = (TextView) view.findViewById(R.id.prizes);
        comment = (TextView) view.findViewById(R.id.data);
        ico=(SampleCircleImageView)view.findViewById(R.id.ico);

    }
}
