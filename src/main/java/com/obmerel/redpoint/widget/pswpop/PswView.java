/*
 * Draws a bordered row of equal cells, one per password digit, with a filled dot in each cell
 * already typed. Callers only pass the current text or the cell count. Each setter stores a number
 * and calls invalidate, and onDraw works out all geometry from the current view size on every
 * pass.
 */
package com.obmerel.redpoint.widget.pswpop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码框：mPsw_count 个格子，已输入的位数画成黑点。
 */
public class PswView extends View {

    private int mPsw_count = 6;
    private int mInputCount;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PswView(Context context) {
        this(context, null);
    }

    public PswView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PswView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border is one dp wide, since density is pixels per dp.
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.BLACK);
    }

    /**
     * @param currentPin 当前已输入的密码
     */
    public void setDatas(String currentPin) {
        // Only the length is kept; the characters themselves are never stored, and the text must
        // not be null.
        mInputCount = currentPin.length();
        invalidate();
    }

    public void setmPsw_count(int count) {
        mPsw_count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the border line inside the view. Example: density 2
        // gives a 2 px stroke, so half is 1; with width 602 and 6 cells, cell = (602-2)/6 = 100,
        // dividers fall at x = 101, 201 … 501, and dot centres at 51, 151 … 551.
        float half = mBorderPaint.getStrokeWidth() / 2;
        float cell = (getWidth() - 2 * half) / mPsw_count;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mBorderPaint);
        for (int i = 1; i < mPsw_count; i++) {
            canvas.drawLine(half + i * cell, 0, half + i * cell, getHeight(), mBorderPaint);
        }
        float radius = Math.min(cell, getHeight()) / 8;
        // Dots are capped at the cell count, so input longer than the row draws nothing past the
        // last cell.
        for (int i = 0; i < Math.min(mInputCount, mPsw_count); i++) {
            canvas.drawCircle(half + (i + 0.5f) * cell, getHeight() / 2f, radius, mDotPaint);
        }
    }
}
