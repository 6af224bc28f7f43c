/*
 * A TextView that counts up from 0 to a stored value and shows whole numbers followed by a percent
 * sign. setValue only stores the target and frame count; beginShowValue starts the animation,
 * cancelling any earlier one.
 */
package com.obmerel.redpoint.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 余额显示：调用 beginShowValue 后，数字在 duration 帧内从 0 递增到设置的值（显示为百分比）。
 */
public class YuEView extends AppCompatTextView {

    private double mValue;
    private int mFrames;
    private ValueAnimator mAnimator;

    public YuEView(Context context) {
        super(context);
    }

    public YuEView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YuEView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param value  目标值
     * @param frames 动画帧数（每帧约 16ms）
     */
    public void setValue(double value, int frames) {
        mValue = value;
        mFrames = frames;
    }

    public void beginShowValue() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, (float) mValue);
        // Duration is the frame count times 16 ms, with at least one frame: 60 frames give 960 ms,
        // and 0 or negative frames give 16 ms.
        mAnimator.setDuration(Math.max(1, mFrames) * 16L);
        // The cast truncates, so an animated value of 42.9 shows as "42%".
        mAnimator.addUpdateListener(animation -> setText((int) (float) (Float) animation.getAnimatedValue() + "%"));
        mAnimator.start();
    }
}
