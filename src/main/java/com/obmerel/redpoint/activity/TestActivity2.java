/*
 * Shows a 30-row text list to demonstrate item animations, choosing the mode from the intent's
 * "mode" extra. Mode 1, also used when the extra is absent, applies the library's SlideInLeft
 * animation. Any other value starts with the first custom animation and moves to the next one each
 * time a row is tapped, then refreshes the list.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.animator.CustomAnimation1;
import com.obmerel.redpoint.animator.CustomAnimation2;
import com.obmerel.redpoint.animator.CustomAnimation3;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表动画演示：mode 1 库自带动画，mode 2 自定义动画（点击条目切换 CustomAnimation1/2/3）
 */
public class TestActivity2 extends Activity {
    private final BaseAnimation[] customAnimations = {new CustomAnimation1(), new CustomAnimation2(), new CustomAnimation3()};
    /**
     * Index into customAnimations of the animation in use; starts at 0, matching the one set
     * first.
     */
    private int animationIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_test2);
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            data.add("Item " + i);
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(android.R.id.text1, item);
            }
        };
        adapter.setAnimationEnable(true);
        // Animates rows every time they are bound, not only the first time, so scrolling back
        // shows the animation again.
        adapter.setAnimationFirstOnly(false);
        if (getIntent().getIntExtra("mode", 1) == 1) {
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
        } else {
            adapter.setAdapterAnimation(customAnimations[0]);
            adapter.setOnItemClickListener((a, view, position) -> {
                // Wraps with modulo: with three animations the index goes 0, 1, 2, 0 and so on.
                animationIndex = (animationIndex + 1) % customAnimations.length;
                adapter.setAdapterAnimation(customAnimations[animationIndex]);
                // Rebinds all rows so they use the newly chosen animation.
                adapter.notifyDataSetChanged();
            });
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
