/*
 * Builds a row of six equal-width bordered cells and keeps the typed characters in a
 * StringBuilder, putting a dot in a cell as each character is added. Callers drive it: add appends
 * one value, remove drops the last, and removeAll clears both the buffer and the cells. The
 * listener fires when the buffer reaches six characters.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位支付密码显示框：每输入一位显示一个圆点，输满 6 位回调 onInputFinished。
 */
public class PayEditText extends LinearLayout {

    /**
     * COUNT fixes both the size of the cell array and the length that triggers the listener.
     */
    private static final int COUNT = 6;
    private final TextView[] mBoxes = new TextView[COUNT];
    /**
     * Holds the real input; the cells only ever show a dot, so the typed characters never appear
     * on screen.
     */
    private final StringBuilder mPassword = new StringBuilder();
    private OnInputFinishedListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The stroke is one dp truncated to whole pixels, e.g. density 2.75 gives a 2 px border.
        border.setStroke((int) density, Color.parseColor("#CCCCCC"));
        border.setColor(Color.WHITE);
        setBackground(border);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable cell = new GradientDrawable();
            cell.setStroke((int) density, Color.parseColor("#CCCCCC"));
            box.setBackground(cell);
            // Width 0 with weight 1 splits the row equally among the six cells; each cell is 48 dp
            // tall.
            addView(box, new LayoutParams(0, (int) (48 * density), 1));
            mBoxes[i] = box;
        }
    }

    /**
     * 输入一位
     */
    public void add(String value) {
        // Once six characters are stored, further input is ignored, so the listener fires at most
        // once until remove or removeAll is called.
        if (mPassword.length() >= COUNT) {
            return;
        }
        mPassword.append(value);
        // The dot goes into the cell for the new length, so with one character per call the first
        // call fills cell 0 and the sixth fills cell 5.
        mBoxes[mPassword.length() - 1].setText("●");
        if (mPassword.length() == COUNT && mListener != null) {
            mListener.onInputFinished(mPassword.toString());
        }
    }

    /**
     * 删除最后一位
     */
    public void remove() {
        if (mPassword.length() > 0) {
            // The cell is cleared before the delete so the index still points at the last filled
            // cell.
            mBoxes[mPassword.length() - 1].setText("");
            mPassword.deleteCharAt(mPassword.length() - 1);
        }
    }

    /**
     * 清空
     */
    public void removeAll() {
        mPassword.setLength(0);
        for (TextView box : mBoxes) {
            box.setText("");
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
