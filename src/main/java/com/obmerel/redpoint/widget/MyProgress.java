/*
 * Shows a progress bar inflated from a layout, with a scaled slider bitmap and a red text label
 * drawn below it at the current progress position. Each constructor calls initText, which inflates
 * the bar, sets up the paint and decodes the slider. onDraw reads the bar's progress on every pass
 * and places both items from the bar's bounds. The bitmaps are recycled on detach and decoded
 * again on reattach.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.banner.DensityUtil;

public class MyProgress extends LinearLayout {

    private ProgressBar progressBar;
    /**
     * 文字的边界
     */
    private Rect textRect;
    /**
     * 文字
     */
    String text = "0";
    /**
     * 滑块图片
     */
    private Bitmap mSlider;
    private Bitmap bitmap;
    int progress;
    Paint mPaint;
    int proWidth;
    int proHeight;

    public MyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText(context);
    }

    public MyProgress(Context context) {
        super(context);
        initText(context);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progress = progressBar.getProgress();
        // Nothing is drawn at 0 or at the maximum, so the slider and label appear only for
        // progress strictly between them.
        if (progress == 0 || progress == progressBar.getMax()) {
            return;
        }
        mPaint.getTextBounds(text, 0, text.length(), textRect);
        proWidth = progressBar.getWidth();
        proHeight = progressBar.getHeight();

        // Centers the slider on the progress point. With left 0, width 200, progress 25 of 100 and
        // a 36-pixel slider, startX is 0 + 50 - 18 = 32.
        int startX = (int) (progressBar.getLeft() + proWidth * (progress * 1.0f / progressBar.getMax())) - mSlider.getWidth() / 2;

        int startY = proHeight + mSlider.getHeight() / 2;
        // Keeps the slider within the bar's horizontal span at both ends.
        if (startX < 0)
            startX = progressBar.getLeft();
        if (startX > progressBar.getRight() - mSlider.getWidth())
            startX = progressBar.getRight() - mSlider.getWidth();
        canvas.drawBitmap(mSlider, startX, startY, mPaint);
        // Centers the label on the same progress point using its measured bounds, then clamps it
        // the same way as the slider.
        int textX = (int) (progressBar.getLeft() + proWidth * (progress * 1.0f / progressBar.getMax())) - textRect.centerX();
        int textY = proHeight + mSlider.getHeight() * 2 + 4;

        if (textX < 0)
            textX = progressBar.getLeft();
        if (textX >= progressBar.getRight() - textRect.width())
            textX = progressBar.getRight() - textRect.width();

        // drawText takes a baseline, so adding another slider height places the text below the
        // slider.
        canvas.drawText(text, textX, textY + mSlider.getHeight(), mPaint);
    }

    private void initText(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.textprogressbar, this);
        progressBar = view.findViewById(R.id.progressbar);
        progressBar.setProgress(50);

        // A view group skips onDraw by default, and clearing this flag lets the custom drawing
        // run.
        this.setWillNotDraw(false);

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.red));
        mPaint.setTextSize(20f);
        textRect = new Rect();
        text = "0";

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_seckill_progress);
        mSlider = Bitmap.createScaledBitmap(bitmap, DensityUtil.dp2px(18f), DensityUtil.dp2px(18f), true);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setText(String str) {
        text = str;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow sets bitmap to null after recycling it, so a reattached view
        // decodes and rescales the slider again.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_seckill_progress);
            mSlider = Bitmap.createScaledBitmap(bitmap, DensityUtil.dp2px(18f), DensityUtil.dp2px(18f), true);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //释放bitmap
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (mSlider != null && !mSlider.isRecycled()) {
            mSlider.recycle();
            mSlider = null;
        }
    }
}
