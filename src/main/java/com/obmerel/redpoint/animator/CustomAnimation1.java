/*
 * Builds the entry effect the adapter library plays on a list item: the view shrinks from 130% to
 * its normal size on both axes while fading in from fully transparent, with all three animators
 * lasting 350 ms.
 */
package com.obmerel.redpoint.animator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

public class CustomAnimation1 implements BaseAnimation {
    @Override
    public Animator[] animators(View view) {
        //添加自定义动画
        Animator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f);
        Animator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f);
        Animator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        //动画时长
        scaleY.setDuration(350);
        scaleX.setDuration(350);
        alpha.setDuration(350);
        //动画类型 让动画更加平滑
        scaleY.setInterpolator(new DecelerateInterpolator());
        scaleX.setInterpolator(new DecelerateInterpolator());
        return new Animator[]{
                scaleY, scaleX, alpha
        };
    }
}
