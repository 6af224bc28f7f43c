/*
 * Shows the first-run guide as a swipeable pager of three full-screen images. The start button
 * appears only on the last page. Tapping it stores isFirstRun as false, opens MainActivity and
 * finishes this screen so Back does not return to the guide.
 */
package com.obmerel.redpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

/**
 * 首次启动的引导页，最后一页进入首页并记下已运行过
 */
public class WelcomeGuideActivity extends BaseActivity {
    private static final int[] GUIDE_PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        View btnStart = findViewById(R.id.btn_start);
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a plain ImageView built in code that fills the page and is cropped
                // to fill it; no layout is inflated.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageResource(GUIDE_PAGES[position]);
            }

            @Override
            public int getItemCount() {
                // The page count follows GUIDE_PAGES, so adding a drawable adds a page and moves
                // the button to the new last page.
                return GUIDE_PAGES.length;
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only the last index shows the button: with three pages, position 2 shows it and
                // positions 0 and 1 hide it.
                btnStart.setVisibility(position == GUIDE_PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnStart.setOnClickListener(v -> {
            // The flag is written before leaving, so later launches that check it can skip the
            // guide.
            SharedPreferencesUtil.putBoolean(AppRpApplication.getAppContext(), "isFirstRun", false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
