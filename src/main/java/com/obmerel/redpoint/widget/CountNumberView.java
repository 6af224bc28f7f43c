/*
 * TextView that animates its text from 0 up to a target value over one second, formatting the
 * value of each frame.
 */
package com.obmerel.redpoint.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字从 0 滚动到目标值的 TextView。
 */
public class CountNumberView extends AppCompatTextView {

    public CountNumberView(Context context) {
        super(context);
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param number 目标值
     * @param format String.format 格式，例如 "%1$01.0f"
     */
    public void showNumberWithAnimation(float number, final String format) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(1000);
        // The format must take a float argument. For example, %1$.1f shows 12.5 for the value
        // 12.5, while a %d format throws IllegalFormatConversionException on the Float.
        animator.addUpdateListener(animation -> setText(String.format(format, (Float) animation.getAnimatedValue())));
        animator.start();
    }
}
