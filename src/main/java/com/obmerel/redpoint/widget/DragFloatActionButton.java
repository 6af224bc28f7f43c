/*
 * ImageView that handles its own touch stream. A press records the finger and view positions. A
 * move switches to dragging once the touch slop is passed and keeps the view inside its parent. On
 * release, a drag animates to the nearer side edge, and a touch that never became a drag performs
 * a click.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不超出父布局），松手后贴到最近的左右边缘；
 * 没有拖动时按普通点击处理。
 */
public class DragFloatActionButton extends AppCompatImageView {

    /**
     * mDown holds the raw screen coordinates of the press, and mStart holds the view's x and y at
     * that moment; each move applies the finger delta to the start position.
     */
    private float mDownX, mDownY, mStartX, mStartY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves, which would shift
                // coordinates measured relative to the view.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                setPressed(true);
                // Returning true claims the gesture, so the later MOVE and UP events are delivered
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Example: with a slop of 16 px, a finger 10 px right and 12 px down is about 15.6
                // px away, so the touch still counts as a tap.
                if (!mDragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    setPressed(false);
                }
                if (mDragging && parent != null) {
                    // The clamp keeps x between 0 and the parent width minus the button width, so
                    // the button stays fully inside its parent.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), mStartX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), mStartY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (mDragging) {
                    if (parent != null) {
                        // Compares the view's centre with the parent's centre. Example: parent
                        // 1080, width 120, x 300 gives a centre of 360, which is under 540, so the
                        // button moves to 0; otherwise it moves to 960.
                        float toX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(toX).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
