/*
 * A CheckBox whose button is replaced in code by a state list of two 16dp ovals: a filled one in a
 * fixed color when checked, and a gray 1dp ring otherwise.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 圆形的 CheckBox：未选中为灰色圆环，选中为实心圆。
 */
public class RoundCheckBox extends AppCompatCheckBox {

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setColor(Color.parseColor("#E60012"));
        checked.setSize(size, size);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        // The stroke width is truncated to whole pixels, so density 2.75 gives 2px.
        normal.setStroke((int) getResources().getDisplayMetrics().density, Color.GRAY);
        normal.setSize(size, size);
        StateListDrawable button = new StateListDrawable();
        // The checked entry is added first because a StateListDrawable uses the first matching
        // entry, and the empty state set matches every state.
        button.addState(new int[]{android.R.attr.state_checked}, checked);
        button.addState(new int[]{}, normal);
        setButtonDrawable(button);
    }
}
