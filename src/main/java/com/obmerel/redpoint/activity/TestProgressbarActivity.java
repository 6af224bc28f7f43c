/*
 * Animates a MyProgress widget from 0 to 100 over three seconds, setting its percent label and
 * progress on each frame and asking it to redraw.
 */
package com.obmerel.redpoint.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.MyProgress;

/**
 * 进度条演示：MyProgress 从0走到100
 */
public class TestProgressbarActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_test_progressbar);
        MyProgress myProgress = findViewById(R.id.my_progress);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> {
            // ofInt yields Integer values; at 1.5 s the default easing gives 50, shown as "50%".
            int progress = (int) animation.getAnimatedValue();
            myProgress.setText(progress + "%");
            myProgress.setProgress(progress);
            myProgress.invalidate();
        });
        animator.start();
    }
}
