/*
 * An ImageSpan whose size and drawing center the drawable on the middle of the text's
 * ascent-to-descent box instead of sitting it on a baseline.
 */
package com.obmerel.redpoint.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字垂直居中对齐的 ImageSpan（用于标题前的标签图标）。
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // Height and width are read from the bounds' bottom and right, so the drawable must
            // already have bounds set, with top and left at 0.
            int drHeight = d.getBounds().bottom;
            int center = pfm.ascent + fontHeight / 2;
            // The line is only ever widened: with ascent -30, descent 10 and a 60px image, center
            // is -10, so ascent becomes -40 and descent 20.
            fm.ascent = Math.min(pfm.ascent, center - drHeight / 2);
            fm.descent = Math.max(pfm.descent, center + drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
