/*
 * Draws a circle outline and fills it from the bottom to a height proportional to a 0–100
 * progress, with a sine-wave surface. While the view is attached, a repeating two-second linear
 * animator moves the wave phase from 0 to 1 and redraws, so the wave appears to flow. setProgress
 * and setWaveColor only update state and request a redraw.
 */
package com.obmerel.redpoint.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形波浪进度：圆内水位高度等于进度（0~100），水面是流动的正弦波。
 */
public class WaveProgressView extends View {

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mCirclePath = new Path();
    private int mProgress;
    /**
     * Wave phase in whole wavelengths, from 0 to 1, written by the animator.
     */
    private float mOffset;
    private ValueAnimator mAnimator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWavePaint.setColor(Color.parseColor("#FFA500"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.parseColor("#FFA500"));
    }

    public void setWaveColor(int color) {
        mWavePaint.setColor(color);
        mBorderPaint.setColor(color);
        invalidate();
    }

    /**
     * @param progress 0~100
     */
    public void setProgress(int progress) {
        // Values outside 0–100 are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is built on each attach, and onDetachedFromWindow cancels it, so it
        // does not keep running after detach.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The stroke width is subtracted from the radius so the outline stays inside the view
        // bounds.
        float r = Math.min(w, h) / 2f - mBorderPaint.getStrokeWidth();
        float cx = w / 2f;
        float cy = h / 2f;
        mCirclePath.reset();
        mCirclePath.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.drawCircle(cx, cy, r, mBorderPaint);
        // At zero progress only the outline is drawn.
        if (mProgress <= 0) {
            return;
        }
        // The water line is the circle's bottom minus the progress share of the diameter; e.g. cy
        // 100, r 90, progress 25 gives 100 + 90 - 45 = 145.
        float level = cy + r - 2 * r * mProgress / 100f;
        // At 100 the amplitude is zero, so the circle is filled flat to the top with no crest cut
        // off.
        float amplitude = mProgress >= 100 ? 0 : r / 10f;
        // One full wave spans the circle's diameter.
        float waveLength = 2 * r;
        mWavePath.reset();
        mWavePath.moveTo(cx - r, cy + r);
        // The surface is sampled every 2 px across the circle; the path starts and ends at the
        // bottom corners, so closing it fills everything below the surface.
        for (float x = cx - r; x <= cx + r; x += 2) {
            double angle = 2 * Math.PI * ((x - cx + r) / waveLength + mOffset);
            mWavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        mWavePath.lineTo(cx + r, cy + r);
        mWavePath.close();
        int save = canvas.save();
        // Clipping to the circle trims the rectangular fill to a round shape.
        canvas.clipPath(mCirclePath);
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restoreToCount(save);
    }
}
