/*
 * Hosts four order-status pages under a TabLayout bound to a ViewPager. initView builds custom
 * tabs from four title strings and links the tabs to the pager. It creates one
 * MacaoLocalOrderStatusFragment per title, with a status argument at the same index, and installs
 * a FragmentStatePagerAdapter over that list. The titles array is shared state: the adapter and
 * both tab styling paths index it by tab position, so titles and fragmentList must keep the same
 * length and order. Selecting a tab styles it as active, unselecting restores the plain style, and
 * each onResume selects the first tab again.
 */
package com.obmerel.redpoint.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.event.FreshBubbleCountEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.util.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@description :Maanbok订单列表
 */
public class MaanbokOrderListFragment extends BaseFragment  {

    Unbinder unbinder;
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
    private View view;
    /**
     * Tab titles in page order, read by position in getPageTitle and in both styling paths.
     */
    private String[] titles;
    /**
     * One status page per title, in the same order as titles.
     */
    private List<MacaoLocalOrderStatusFragment> fragmentList;


    /**
     * Adds no arguments; actionStart bundles a STATE string, but nothing in this class reads it.
     */
    public static MaanbokOrderListFragment newInstance() {
        return new MaanbokOrderListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_maanbok_order_list, container, false);
        // Binding must come before initView, which uses tabLayout and orderViewpager.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initImmersionBar() {
    }


    private void initView() {

        titles = new String[]{getResources().getString(R.string.all_order), getResources().getString(R.string.unpaid), getResources().getString(R.string.unused), getResources().getString(R.string.to_be_evaluated)};

        for (int i = 0; i < titles.length; i++) {
            View tabItem = LayoutInflater.from(getActivity()).inflate(R.layout.item_orderlist_tab, null);
            TextView tv_title = tabItem.findViewById(R.id.tv_title);

            tv_title.setText(titles[i]);
            // Only the first tab is added as selected, so it starts active.
            if (i == 0) {
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabItem), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setCustomView(tabItem));
            }

        }
        // Called before the pager has an adapter. When setAdapter follows, TabLayout rebuilds its
        // tabs from the adapter's page titles, so the styling code below inflates a custom view
        // again when a tab has none.
        tabLayout.setupWithViewPager(orderViewpager);

        fragmentList = new ArrayList<>();
        // Status arguments pair by index with titles: "" goes with the all-orders title, then "0",
        // "1" and "3" with the next three.
        fragmentList.add(MacaoLocalOrderStatusFragment.newInstance(""));
        fragmentList.add(MacaoLocalOrderStatusFragment.newInstance("0"));
        fragmentList.add(MacaoLocalOrderStatusFragment.newInstance("1"));
        fragmentList.add(MacaoLocalOrderStatusFragment.newInstance("3"));

        // A limit of 5 is more than the four pages, so every created page stays attached;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        orderViewpager.setOffscreenPageLimit(5);
        FragmentManager manager = Objects.requireNonNull(getChildFragmentManager());
        orderViewpager.setAdapter(new FragmentStatePagerAdapter(manager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance built in initView for that position rather than creating a
                // new one.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These strings become the tab texts when TabLayout rebuilds its tabs from the
                // adapter.
                return titles[position];
            }
        });


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e("onTabSelected tab=" + tab.getText());
                selectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.e("onTabUnselected tab=" + tab.getText());
                // A rebuilt tab can lack a custom view; inflating item_orderlist_tab provides the
                // title and indicator views found next.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_orderlist_tab);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                TextView tv_bubble = (TextView) tab.getCustomView().findViewById(R.id.tv_bubble);//消息气泡
                View ivTabindicator = tab.getCustomView().findViewById(R.id.iv_tabindicator);
                // Inactive look: indicator hidden, 14-size text in #2E3845, and text appearance id
                // 0.
                ivTabindicator.setVisibility(View.GONE);

                textView.setText(titles[tab.getPosition()]);
                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#2E3845"));
                textView.setTextAppearance(getActivity(), 0);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.e("onTabReselected tab=" + tab.getText());
                // TabLayout reports selecting the current tab as a reselect, not a select, so the
                // first tab, which onResume selects again each time, is styled here.
                if (tab.getPosition() == 0) {
                    selectedTab(tab);
                }

            }
        });
    }


    /**
     * Active styling used by onTabSelected and by reselecting the first tab: indicator shown,
     * 16-size text in #0344C6 and TabLayoutTextStyle.
     */
    private void selectedTab(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_orderlist_tab);
        }
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        TextView tv_bubble = (TextView) tab.getCustomView().findViewById(R.id.tv_bubble);//消息气泡
        View ivTabindicator = tab.getCustomView().findViewById(R.id.iv_tabindicator);
        ivTabindicator.setVisibility(View.VISIBLE);
        textView.setText(titles[tab.getPosition()]);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#0344C6"));
        textView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle);
    }

    /**
     * Puts the state under the "STATE" key and passes this fragment class to UiSkip.startAty with
     * that bundle.
     */
    public static void actionStart(Context context, String state) {
        Bundle mBundle = new Bundle();
        mBundle.putString("STATE", state);
        UiSkip.startAty(context, MaanbokOrderListFragment.class, mBundle);
        LogUtils.e("actionStart======================================================================="  );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns to the first tab; the four tabs created in initView ensure index 0
        // exists.
        tabLayout.getTabAt(0).select();
    }


    //刷新气泡提醒
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshBubble(FreshBubbleCountEvent freshBubbleCountEvent) {
        // The event is dropped when tabLayout has not been bound yet.
        if (tabLayout == null) {
            return;
        }
    }

}
