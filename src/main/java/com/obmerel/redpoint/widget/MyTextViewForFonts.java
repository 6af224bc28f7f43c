/*
 * A TextView that applies the typeface returned by TypefaceUtil.getTypeFace. Each constructor sets
 * that typeface after the superclass constructor has run, so it replaces any face set by XML
 * attributes or style.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用自定义字体的TextView
 */
public class MyTextViewForFonts extends AppCompatTextView {
    public MyTextViewForFonts(Context context) {
        super(context);
        // The face is set on the paint directly and also through setTypeface.
        getPaint().setTypeface(TypefaceUtil.getTypeFace(context));
        setTypeface(TypefaceUtil.getTypeFace(context));
    }

    public MyTextViewForFonts(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setTypeface(TypefaceUtil.getTypeFace(context));
        setTypeface(TypefaceUtil.getTypeFace(context));
    }

    public MyTextViewForFonts(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getPaint().setTypeface(TypefaceUtil.getTypeFace(context));
        setTypeface(TypefaceUtil.getTypeFace(context));
    }
}
