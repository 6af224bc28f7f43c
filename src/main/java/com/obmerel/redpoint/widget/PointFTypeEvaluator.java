/*
 * Moves a PointF along a quadratic Bézier curve from the animator's start value to its end value,
 * bent toward the control point passed to the constructor.
 */
package com.obmerel.redpoint.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

    /**
     * Reused on every evaluate call, so each returned point is overwritten by the next one.
     * Callers must copy it to keep it.
     */
    PointF mPointF = new PointF();

    PointF control;

    public PointFTypeEvaluator(PointF control){
        this.control = control;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        return getBezierPoint(startValue,endValue,control, fraction);
    }

    /**
     * 这个是计算二次贝塞尔曲线的使用代码
     */
    private PointF getBezierPoint(PointF start, PointF end, PointF control, float fraction) {

        // At fraction 0.5, with start.x 0, control.x 100 and end.x 0, x is 0.25·0 + 0.5·100 +
        // 0.25·0 = 50.
        mPointF.x = (1 - fraction) * (1 - fraction) * start.x + 2 * fraction * (1 - fraction) * control.x + fraction * fraction * end.x;

        mPointF.y = (1 - fraction) * (1 - fraction) * start.y + 2 * fraction * (1 - fraction) * control.y + fraction * fraction * end.y;

        return mPointF;
    }
}
