/*
 * Shows the user's orders in six status tabs, each page a MaanbokOrderStatusFragment inside a
 * ViewPager. onCreate builds the tab titles and the fragment list in the same order, links the
 * TabLayout to the pager and installs a listener that restyles tabs as selection moves. The
 * selected tab gets larger blue text and a visible indicator, and the others are reset to smaller
 * grey text. Each time the screen resumes it selects the first tab again. actionStart launches the
 * screen with the requested status under the "STATE" key.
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
import com.obmerel.redpoint.bean.event.FreshBubbleCountEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.MaanbokOrderStatusFragment;
import com.obmerel.redpoint.util.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 订单列表页面
 */
public class AtyMaanbokOrderList extends BaseActivity {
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

    private String[] titles;
    private List<MaanbokOrderStatusFragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_order_list);
        ButterKnife.bind(this);

        // Index i here must describe the fragment at index i of fragmentList, since getPageTitle
        // and both tab listeners look titles up by position.
        titles = new String[]{getResources().getString(R.string.all_order),
                getResources().getString(R.string.unpaid),
                getResources().getString(R.string.unused),
                getResources().getString(R.string.to_be_shipped),
                getResources().getString(R.string.to_be_received),
                getResources().getString(R.string.to_be_evaluated)
        };


        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_orderlist_tab, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(titles[i]);
            // Passing true selects only the first tab when it is added, so "all orders" starts
            // highlighted.
            if (i == 0) {
                tabLayout.addTab(tabLayout.newTab().setCustomView(view), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
            }
        }


        // setupWithViewPager makes the TabLayout rebuild its tabs from the adapter's page titles
        // when an adapter is set, so tabs can end up without a custom view; the listeners and
        // selectedTab inflate item_orderlist_tab on demand for that case.
        tabLayout.setupWithViewPager(orderViewpager);

        fragmentList = new ArrayList<>();
        // Each fragment is built once with its status code, and list order matches titles, for
        // example index 2 is the "unused" tab with code "100".
        fragmentList.add(MaanbokOrderStatusFragment.newInstance(""));
        fragmentList.add(MaanbokOrderStatusFragment.newInstance("0"));
        fragmentList.add(MaanbokOrderStatusFragment.newInstance("100"));
        fragmentList.add(MaanbokOrderStatusFragment.newInstance("1"));
        fragmentList.add(MaanbokOrderStatusFragment.newInstance("2"));
        fragmentList.add(MaanbokOrderStatusFragment.newInstance("3"));
        // A limit of 5 with six pages keeps every page alive from any position; on page 0, pages 1
        // through 5 are all retained.
        orderViewpager.setOffscreenPageLimit(5);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches the
        // resumed state, and the other retained pages stay started.
        orderViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt instance for this position rather than a new fragment.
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
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e( "onTabSelected tab=" + tab.getText());
                selectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.e( "onTabUnselected tab=" + tab.getText());

                // Tabs rebuilt by the pager can lack a custom view, which would make the lookups
                // below fail.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_orderlist_tab);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                TextView tvBubble = tab.getCustomView().findViewById(R.id.tv_bubble);
                tab.getCustomView().findViewById(R.id.iv_tabindicator).setVisibility(View.GONE);
                tvTitle.setText(titles[tab.getPosition()]);
                tvTitle.setTextSize(14);
                tvTitle.setTextColor(Color.parseColor("#2E3845"));
                // The appearance is applied after the size and colour, so any values a style sets
                // would replace them.
                tvTitle.setTextAppearance(AtyMaanbokOrderList.this, 0);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.e( "onTabReselected tab=" + tab.getText());
                // Only the first tab restyles on reselect, which is what makes the select() call
                // in onResume restore its look when it was already selected.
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
        // On every resume the first tab is selected; if it already is, onTabReselected fires
        // instead of onTabSelected.
        tabLayout.getTabAt(0).select();
    }

    /**
     * Styles a tab as current, shows its indicator and resets its title from titles by position,
     * inflating the custom view first if the tab has none.
     */
    private void selectedTab(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_orderlist_tab);
        }
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
        TextView tvBubble = tab.getCustomView().findViewById(R.id.tv_bubble);
        tab.getCustomView().findViewById(R.id.iv_tabindicator).setVisibility(View.VISIBLE);
        tvTitle.setText(titles[tab.getPosition()]);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.parseColor("#0344C6"));
        tvTitle.setTextAppearance(AtyMaanbokOrderList.this, R.style.TabLayoutTextStyle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshBubble(FreshBubbleCountEvent freshCurrentPageEvent) {
    }

    /**
     * state 订单状态 ，如:
     * ""(全部),"0"(待付款),"100"(待使用),"1"(待发货),"2"(待收货),"3"(待评价)
     */
    public static void actionStart(Context context, String state) {
        // The status is stored under the "STATE" key and UiSkip starts this activity with the
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putString("STATE", state);
        UiSkip.startAty(context, AtyMaanbokOrderList.class, bundle);

        LogUtils.e( "actionStart=======================================================================");
    }
}
