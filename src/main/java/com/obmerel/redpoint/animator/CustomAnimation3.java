/*
 * Plays a 450 ms entry for a list item, which fades in while rising from one root-view height
 * below its final place up to that place.
 */
package com.obmerel.redpoint.animator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

/***
 * 活动的效果，从下往上进出
 */
public class CustomAnimation3 implements BaseAnimation {
    @Override
    public Animator[] animators(View view) {

        //渐变动画
        ObjectAnimator alphaAnima = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaAnima.setDuration(450);
        //从下向上动画
        ObjectAnimator translateAnima = ObjectAnimator.ofFloat(view, "translationY",
                view.getRootView().getHeight(), 0);
        translateAnima.setDuration(450);
        //从快到慢  减速
        translateAnima.setInterpolator(new DecelerateInterpolator(1.2f));
        return new Animator[]{
                alphaAnima, translateAnima
        };
    }
}
