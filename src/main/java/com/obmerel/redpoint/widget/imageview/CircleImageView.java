/*
 * Adds no drawing or state of its own: each of the three constructors passes its arguments
 * unchanged to the superclass, so all behaviour is inherited from it.
 */
package com.obmerel.redpoint.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（与 widget.CircleImageView 相同，布局里用这个包名）。
 */
public class CircleImageView extends com.obmerel.redpoint.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
