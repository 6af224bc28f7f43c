/*
 * Shows the user's saved items on two swipeable tabs, goods first and shops second, each backed by
 * its own fragment. onCreate builds the pager adapter from a fixed fragment list and titles array
 * that share index order, attaches the TabLayout, gives each tab a custom view and registers a
 * listener that restyles tabs as they gain or lose selection. Every onResume selects the first tab
 * again, which is also what gives it the selected style when the screen first appears.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.MaanbokGoodCollectsFragment;
import com.obmerel.redpoint.fragment.MaanbokMerchantCollectsFragment;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.util.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 已收藏
 */
public class AtyMaanbokCollection extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;

    /**
     * Index i here, titles[i] and tab position i all refer to the same page, so a new page needs
     * an entry in both.
     */
    private List<BaseFragment> fragmentList;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_collection);
        ButterKnife.bind(this);

        titles = new String[]{"商品", "店铺"};

        fragmentList = new ArrayList<>();
        fragmentList.add(MaanbokGoodCollectsFragment.newInstance());//商品
        fragmentList.add(MaanbokMerchantCollectsFragment.newInstance());//店铺
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not rebuild the other one.
        orderViewpager.setOffscreenPageLimit(2);
        orderViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Must come before the loop: setupWithViewPager rebuilds the tabs from the adapter's page
        // titles, which would discard custom views set earlier.
        tabLayout.setupWithViewPager(orderViewpager);
        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_orderlist_tab, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(titles[i]);
            // The first tab is selected, so it opens styled as selected.
            if (i == 0) {
                tabLayout.getTabAt(i).setCustomView(view).select();
            } else {
                tabLayout.getTabAt(i).setCustomView(view);
            }
        }

        // Registered after the loop, so the select() call there fires no callback; the first tab's
        // selected look is applied later from onResume.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e( "onTabSelected tab"
                        + "=" + tab.getText());
                selectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.e( "onTabUnselected tab="
                        + tab.getText());
                //任何情况下这里的getCustomView()都不会为null，加上为了避免出bug
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_orderlist_tab);
                }
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                TextView bubble = (TextView) tab.getCustomView().findViewById(R.id.tv_bubble);
                ImageView iv_tabindicator = tab.getCustomView().findViewById(R.id.iv_tabindicator);
                iv_tabindicator.setVisibility(View.GONE);
                bubble.setVisibility(View.GONE);
                title.setText(titles[tab.getPosition()]);
                // Unselected tabs drop to 14sp text in the plain color with the indicator hidden,
                // the counterpart of the 16sp, indicator-visible look in selectedTab.
                title.setTextSize(14);
                title.setTextColor(Color.parseColor("#2E3845"));
                title.setTextAppearance(AtyMaanbokCollection.this, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.e( "onTabReselected tab="
                        + tab.getText());
                // onResume selects tab 0 while it is usually already selected, and TabLayout then
                // reports a reselection rather than a selection, so this branch is what applies
                // its selected look on first display.
                if (tab.getPosition() == 0) {
                    selectedTab(tab);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the shops tab was showing, this fires unselected for it and selected for the goods
        // tab, so the screen always resumes on goods.
        tabLayout.getTabAt(0).select();
    }

    /**
     * Takes the title from titles by tab position, so position 1 shows the second title; the
     * bubble view is hidden in both states.
     */
    private void selectedTab(TabLayout.Tab tab) {
        //任何情况下这里的getCustomView()都不会为null，加上为了避免出bug
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_orderlist_tab);
        }
        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        TextView bubble = (TextView) tab.getCustomView().findViewById(R.id.tv_bubble);
        ImageView iv_tabindicator = tab.getCustomView().findViewById(R.id.iv_tabindicator);
        iv_tabindicator.setVisibility(View.VISIBLE);
        bubble.setVisibility(View.GONE);
        title.setText(titles[tab.getPosition()]);
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#0344C6"));
        title.setTextAppearance(AtyMaanbokCollection.this, R.style.TabLayoutTextStyle);
    }


    /**
     * Starts this screen with an empty bundle, since it reads no extras.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyMaanbokCollection.class, new Bundle());
        LogUtils.e( "actionStart=======================================================================");
    }
}
