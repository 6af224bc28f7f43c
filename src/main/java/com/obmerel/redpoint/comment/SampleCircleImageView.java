/*
 * CircleImageView subclass that adds no behavior; its three constructors pass their arguments
 * straight to the matching super constructors, so it inflates from XML exactly like its parent.
 */
package com.obmerel.redpoint.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.obmerel.redpoint.widget.CircleImageView;

/**
 * 评论列表里的圆形头像。
 */
public class SampleCircleImageView extends CircleImageView {

    public SampleCircleImageView(Context context) {
        super(context);
    }

    public SampleCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
