package com.obmerel.redpoint.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.obmerel.redpoint.R;

/**
 * A seek bar that draws its progress as a percentage label and reports an indicator x position to
 * its own listener on every draw.
 */
public class NoThumbSeekBar extends AppCompatSeekBar {

    /**
     * Paint to draw the text.
     */
    private Paint mPaint;

    /**
     * A rect area to store the text bound.
     */
    private Rect mProgressTextRect = new Rect();

    /**
     * Listener for progress and touch changes.
     */
    private OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;

    private int mThumbWidth = dp2px(20);
    private int mIndicatorWidth = dp2px(20);

    public NoThumbSeekBar(Context context) {
        this(context, null);

    }

    public NoThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public NoThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int textPadding = dp2px(25);

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);

        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setTextSize(sp2px(8));

        // Half a thumb width of horizontal padding on each side; this replaces any padding set in
        // XML.
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
        // The platform listener forwards only touch start and stop. Progress, with the indicator
        // x, is reported from onDraw instead.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null)
                    mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null)
                    mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画文字
        String progressTip = getProgress() + "%";
        mPaint.getTextBounds(progressTip, 0, progressTip.length(), mProgressTextRect);

        //计算文字绘制时 x y 坐标
        float ratio = getProgress() * 1.0f / getMax();
        // The offset moves left by up to one thumb width as progress grows. The first term uses
        // integer division.
        float x = (mThumbWidth - mProgressTextRect.width()) / 2 - ratio * mThumbWidth;
        float backX = x + getWidth() * ratio - textPadding;
        float textX = getWidth() * ratio + textPadding;
        float y = getHeight() / 2.0f + mProgressTextRect.height() / 2.0f;
        // At 50% or more the label is white and sits left of the fill edge by textPadding. Below
        // 50% it is red and sits to the right.
        if (getProgress() >= 50) {
            mPaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawText(progressTip, backX, y, mPaint);
        } else {
            mPaint.setColor(Color.parseColor("#FF3D3D"));
            canvas.drawText(progressTip, textX, y, mPaint);
        }

        if (mIndicatorSeekBarChangeListener != null) {
            // Example: width 300, progress 50 of 100, indicator and thumb both 40 px gives 150 - 0
            // - 20 = 130.
            float indicatorX = getWidth() * ratio - (mIndicatorWidth - mThumbWidth) / 2 - ratio * mThumbWidth;
            mIndicatorSeekBarChangeListener.onProgressChanged(this, getProgress(), indicatorX);
        }
    }

    /**
     * Overloads the platform setter and only stores the listener. The platform listener is
     * installed once in init.
     */
    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        mIndicatorSeekBarChangeListener = listener;
    }

    /**
     * The listener listen change of IndicatorSeekBar, OnSeekBarChangeListener.
     */
    public interface OnIndicatorSeekBarChangeListener {

        /**
         * Notification that the progress level has changed.
         *
         * @param seekBar    The SeekBar whose progress has changed
         * @param progress   The current progress level. This will be in the range
         *                   0..max where max was set by
         *                   {@link SeekBar#setMax(int)}. (The default value for
         *                   max is 100.)
         * @param indicatorX The x position of the indicator
         */
        void onProgressChanged(SeekBar seekBar, int progress, float indicatorX);

        /**
         * Notification that the user has started a touch gesture. Clients may
         * want to use this to disable advancing the seekbar.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStartTrackingTouch(SeekBar seekBar);

        /**
         * Notification that the user has finished a touch gesture. Clients may
         * want to use this to re-enable advancing the seekbar.
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * The result is truncated toward zero.
     */
    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, getResources().getDisplayMetrics());
    }

    /**
     * 设置文字margin值
     */
    public void setmPaintPadding(int px) {
        textPadding = px;
        invalidate();
    }
}
