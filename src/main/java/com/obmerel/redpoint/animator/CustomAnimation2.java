/*
 * Slides a list item in from the left over 800 ms, ending with a small springy overshoot produced
 * by the nested interpolator.
 */
package com.obmerel.redpoint.animator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

/***
 * 活动的效果，从左往右进出
 */
public class CustomAnimation2 implements BaseAnimation {

    @Override
    public Animator[] animators(View view) {

        // The start offset is minus the root view's width, so the item begins one full
        // screen-width to the left; if the root has not been laid out yet its width is 0 and the
        // item does not move.
        ObjectAnimator translateAnima = ObjectAnimator.ofFloat(view, "translationX",
                -view.getRootView().getWidth(), 0);
        translateAnima.setDuration(800);
        translateAnima.setInterpolator(new MyInterpolator2());


        return new Animator[]{
                translateAnima
        };
    }

    // 弹性回弹效果
    class MyInterpolator2 implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // A damped sine: at t=0 it gives 2^0·sin(−π/2)+1 = 0, at t=0.35 about 1.088 (past the
            // end), and at t=1 about 1.001, so the view overshoots its final spot and then
            // settles.
            return (float) (Math.pow(2, input * -10.0D) * Math.sin(6.283185307179586D * (input - 0.175F) / 0.699999988079071D) + 1.0D);
        }
    }


}
