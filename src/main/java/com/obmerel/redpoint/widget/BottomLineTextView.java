/*
 * TextView that turns on the underline paint flag in every constructor while keeping any paint
 * flags already set.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带下划线的 TextView。
 */
public class BottomLineTextView extends AppCompatTextView {

    public BottomLineTextView(Context context) {
        this(context, null);
    }

    public BottomLineTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default attribute keeps the standard TextView styling,
        // which a 0 here would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BottomLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
