/*
 * Hosts a four-tab screen: a ViewPager of MaanbokDiscoverListDataFragment pages, each built with
 * its own filter string, kept in step with a SlidingTabLayout in both directions. onCreateView
 * inflates the layout and binds the annotated fields through ButterKnife before initView runs,
 * because initView uses the bound pager and tab layout. The header buttons and a draggable
 * floating button open the member publish list, publish and search screens. A static helper starts
 * this class with a STATE bundle. A reflection helper resizes the tabs of a Material TabLayout.
 */
package com.obmerel.redpoint.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyDiscoverSearch;
import com.obmerel.redpoint.activity.AtyMaanbokMemberPublishList;
import com.obmerel.redpoint.activity.AtyMaanbokPublish;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.widget.DragFloatActionButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MaanbokDiscoverFragment extends BaseFragment {
    Unbinder unbinder;
    private View view;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    @Override
    public void initImmersionBar() {

    }


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Pages in tab order: entry i is shown under titles[i].
     */
    private List<MaanbokDiscoverListDataFragment> fragmentList;
    private String[] titles;
    @BindView(R.id.float_btn)
    DragFloatActionButton float_btn;

    public static MaanbokDiscoverFragment newInstance() {
        return new MaanbokDiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_maanbok_discover, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // titles and fragmentList must have the same length, because getPageTitle indexes titles
        // by pager position. A fifth page without a fifth title would throw
        // ArrayIndexOutOfBoundsException.
        titles = new String[]{"推荐", "探店", "美食", "旅行"};
        fragmentList = new ArrayList<>();
        fragmentList.add(MaanbokDiscoverListDataFragment.newInstance(""));
        fragmentList.add(MaanbokDiscoverListDataFragment.newInstance("0"));
        fragmentList.add(MaanbokDiscoverListDataFragment.newInstance("1"));
        fragmentList.add(MaanbokDiscoverListDataFragment.newInstance("3"));
        // A limit of 5 is above the page count of 4, so the pager keeps all four pages attached
        // once created. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is
        // resumed, and the others stay started. Each list page does its first load in onResume, so
        // that load happens when the page is first shown.
        orderViewpager.setOffscreenPageLimit(5);
        orderViewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // Returns the instances already built in fragmentList instead of creating new
                // fragments per position.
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

        tabLayout.setViewPager(orderViewpager, titles);
        // Selecting tab 1 and then tab 0 leaves the first tab current after going through a real
        // change of selection.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both callbacks only log; neither changes the page.
                LogUtils.e("onTabSelected position=" + position);
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.e("onTabUnselected position=" + position);
            }
        });

        orderViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes on the pager are pushed back to the tab strip, so the highlighted tab
                // follows the page.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.iv_head, R.id.iv_search, R.id.iv_publish, R.id.float_btn})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view. iv_publish and float_btn both open the same
        // publish screen.
        if (view.getId() == R.id.iv_head) {
            AtyMaanbokMemberPublishList.actionStart(getActivity(), "", "", "");
        } else if (view.getId() == R.id.iv_publish) {
            // 去发布
            AtyMaanbokPublish.actionStart(getActivity());
        } else if (view.getId() == R.id.iv_search) {
            // 搜索
            AtyDiscoverSearch.actionStart(getActivity());
        } else if (view.getId() == R.id.float_btn) {
            // 去发布
            AtyMaanbokPublish.actionStart(getActivity());
        }
    }



    /**
     * Puts state under the "STATE" key and passes this class together with the bundle to
     * UiSkip.startAty.
     */
    public static void actionStart(Context context, String state) {
        Bundle bundle = new Bundle();
        bundle.putString("STATE", state);
        UiSkip.startAty(context, MaanbokDiscoverFragment.class, bundle);
        LogUtils.e("actionStart=======================================================================");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posted to the tab layout so it runs after the tab layout has been laid out. It reads
     * TabLayout's private slidingTabIndicator field by reflection, then each tab's textView field.
     * Each tab is given zero padding, a width equal to its text width, and the given margin on
     * both sides. For example, text 48 px wide with a margin of 10 takes 68 px. If a field name is
     * missing, the exception is printed and the remaining tabs are left unchanged.
     */
    public void setIndicatorWidth(final TabLayout tabLayout, final int margin) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                Class<?> tabLayoutClass = tabLayout.getClass();
                Field tabStrip;
                try {
                    tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
                    tabStrip.setAccessible(true);
                    LinearLayout llTab = (LinearLayout) tabStrip.get(tabLayout);
                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);
                        Field textViewField = child.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(child);
                        child.setPadding(0, 0, 0, 0);//设置为不需要左右padding
                        int width = mTextView.getWidth();
                        // The width is 0 before layout. measure(0, 0) uses UNSPECIFIED on both
                        // axes, which gives the text's natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
