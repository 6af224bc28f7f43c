/*
 * Presents six fixed category tabs, each a DiscoverDetailFragment, in a ViewPager linked to a
 * SlidingTabLayout. The tab that opens first is the one whose id matches the ID extra passed by
 * actionStart. Header buttons go back, open search, toggle list or grid layout, and open a sort
 * popup. The layout toggle and the chosen sort are posted to the default EventBus as
 * DiscoverTypeBean and SortDiscoverEvent. selectPosition is kept on the activity, so each newly
 * built popup highlights the last sort chosen. A USER_COUPONS base event also closes the screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.CustomFragmentPagerAdapter;
import com.obmerel.redpoint.bean.TypeBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.DiscoverTypeBean;
import com.obmerel.redpoint.bean.event.SortDiscoverEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.DiscoverDetailFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoverActivity extends BaseActivity {
    /**
     * Extra key shared by actionStart, which writes it, and onCreate, which reads it.
     */
    private static final String ID = "ID";
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_discover_search)
    ImageView ivDiscoverSearch;
    @BindView(R.id.iv_discover_filter)
    ImageView ivDiscoverFilter;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    /**
     * Built in initTabs in the same order as mTitles, so index i of both lists is the same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Null until the adapter's first setPrimaryItem call, which is what triggers the initial
     * commitUpdate.
     */
    private DiscoverDetailFragment mCurrentFragment;
    /**
     * Starts false, so the first tap on the switch image posts DiscoverTypeBean(1).
     */
    private boolean isLinearManager = false;
    private PopupWindow mPopupWindow;
    private CustomFragmentPagerAdapter mAdapter;
    private List<TypeBean> mTitles;
    private List<String> mList = new ArrayList<>();
    private boolean flag = true;
    private String id;
    /**
     * Index from 0 to 3 of the highlighted sort row. It outlives each popup because the popup is
     * rebuilt on every open.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The screen must be started with an ID extra, as actionStart does. initTabs
            // dereferences id, so a missing extra fails there.
            id = getIntent().getExtras().getString(ID);
        }
        // Every category fragment is created with type 1.
        initTabs(1);
    }

    /**
     * Puts s under the ID key, which onCreate reads. s should be one of the tab ids "0" to "5" to
     * select a matching tab.
     */
    public static void actionStart(final Context context, String s) {
        Bundle extras = new Bundle();
        extras.putString(ID, s);
        UiSkip.startAty(context, DiscoverActivity.class, extras);
    }

    private void initTabs(int type) {
        // The ids "0" to "5" are the values compared against the id extra at the end of this
        // method. The tab order follows the list order.
        mTitles = new ArrayList<>();
        TypeBean t = new TypeBean();
        t.setId("0");
        t.setCalssname(getResources().getString(R.string.quanbu));
        mTitles.add(t);

        TypeBean t1 = new TypeBean();
        t1.setId("1");
        t1.setCalssname(getResources().getString(R.string.remen));
        mTitles.add(t1);

        TypeBean t2 = new TypeBean();
        t2.setId("2");
        t2.setCalssname(getResources().getString(R.string.meishi));
        mTitles.add(t2);

        TypeBean t3 = new TypeBean();
        t3.setId("3");
        t3.setCalssname(getResources().getString(R.string.gouwu));
        mTitles.add(t3);

        TypeBean t4 = new TypeBean();
        t4.setId("4");
        t4.setCalssname(getResources().getString(R.string.lvyou));
        mTitles.add(t4);

        TypeBean t5 = new TypeBean();
        t5.setId("5");
        t5.setCalssname(getResources().getString(R.string.shenghuo));
        mTitles.add(t5);

        // Cleared so that calling initTabs again rebuilds the fragments instead of appending a
        // second set.
        mFragments.clear();
        for (TypeBean bean : mTitles) {
            mFragments.add(DiscoverDetailFragment.newInstance(bean.getId(), type));
        }

        mAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position).getCalssname();
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            // commitUpdate runs here only for the first primary page. After that, it runs when
            // scrolling goes idle (SCROLL_STATE_IDLE).
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                if (mCurrentFragment == null) {
                    commitUpdate();
                }
                mCurrentFragment = (DiscoverDetailFragment) object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager treat every page as changed whenever
                // notifyDataSetChanged runs, so all shown pages are recreated.
                return POSITION_NONE;
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }
        });
        viewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so most of the six
        // fragments stay loaded while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
        // There is no break, but the ids are distinct, so at most one tab matches. With id "3",
        // tab 3 is selected. With no match, the pager stays on tab 0.
        for (int i = 0; i < mTitles.size(); i++) {
            //得到传递过来的id，跳转到该项
            if (id.equals(mTitles.get(i).getId())) {
                tabLayout.setCurrentTab(i);
            }
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // Events other than USER_COUPONS fall through with no action here beyond the base
        // handling.
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_discover_search, R.id.iv_discover_filter, R.id.img_switch, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_discover_search:
                SearchActivity.actionStart(this);
                break;
            case R.id.iv_discover_filter:
                initPopWindow();
                break;
            case R.id.img_switch:
                // Each tap flips the state. From the starting false, the first tap deselects the
                // image and posts 1, the next tap selects it and posts 2, and so on alternately.
                if (isLinearManager) {
                    imgSwitch.setSelected(true);
                    isLinearManager = false;
                    EventBus.getDefault().post(new DiscoverTypeBean(2));
                } else {
                    imgSwitch.setSelected(false);
                    isLinearManager = true;
                    EventBus.getDefault().post(new DiscoverTypeBean(1));
                }
                break;
            default:
                break;
        }
    }

    private void initPopWindow() {
        // A new popup is inflated on every open, so the check marks and colours are set up fresh
        // from selectPosition below.
        View popWindow = getLayoutInflater().inflate(R.layout.pop_discover_sort, null);
        // The final argument makes the popup focusable, so it takes input while shown.
        mPopupWindow = new PopupWindow(popWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final LinearLayout item = (LinearLayout) popWindow.findViewById(R.id.sort_ll);
        LinearLayout item2 = (LinearLayout) popWindow.findViewById(R.id.sort2_ll);
        LinearLayout item3 = (LinearLayout) popWindow.findViewById(R.id.sort3_ll);
        LinearLayout item4 = (LinearLayout) popWindow.findViewById(R.id.sort4_ll);
        View handler_bg = popWindow.findViewById(R.id.handler_bg);
        final ImageView rightImg = (ImageView) popWindow.findViewById(R.id.right_img);
        final ImageView right2Img = (ImageView) popWindow.findViewById(R.id.right2_img);
        final ImageView right3Img = (ImageView) popWindow.findViewById(R.id.right3_img);
        final ImageView right4Img = (ImageView) popWindow.findViewById(R.id.right4_img);

        TextView itemTv = (TextView) popWindow.findViewById(R.id.item_tv);
        TextView item2Tv = (TextView) popWindow.findViewById(R.id.item2_tv);
        TextView item3Tv = (TextView) popWindow.findViewById(R.id.item3_tv);
        TextView item4Tv = (TextView) popWindow.findViewById(R.id.item4_tv);

        // 128 out of 255 makes the background roughly half transparent. Tapping it dismisses the
        // popup.
        handler_bg.getBackground().setAlpha(128);
        handler_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Restores the highlight for the last sort chosen: one visible check mark and a red label,
        // with the other rows grey.
        switch (selectPosition) {
            case 0:
                rightImg.setVisibility(View.VISIBLE);
                right2Img.setVisibility(View.GONE);
                right3Img.setVisibility(View.GONE);
                right4Img.setVisibility(View.GONE);
                rightImg.setImageResource(R.mipmap.right_red);
                itemTv.setTextColor(getResources().getColor(R.color.red));
                item2Tv.setTextColor(getResources().getColor(R.color.gray));
                item3Tv.setTextColor(getResources().getColor(R.color.gray));
                item4Tv.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 1:
                rightImg.setVisibility(View.GONE);
                right2Img.setVisibility(View.VISIBLE);
                right3Img.setVisibility(View.GONE);
                right4Img.setVisibility(View.GONE);
                right2Img.setImageResource(R.mipmap.right_red);
                itemTv.setTextColor(getResources().getColor(R.color.gray));
                item2Tv.setTextColor(getResources().getColor(R.color.red));
                item3Tv.setTextColor(getResources().getColor(R.color.gray));
                item4Tv.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 2:
                rightImg.setVisibility(View.GONE);
                right2Img.setVisibility(View.GONE);
                right3Img.setVisibility(View.VISIBLE);
                right4Img.setVisibility(View.GONE);
                right3Img.setImageResource(R.mipmap.right_red);
                itemTv.setTextColor(getResources().getColor(R.color.gray));
                item2Tv.setTextColor(getResources().getColor(R.color.gray));
                item3Tv.setTextColor(getResources().getColor(R.color.red));
                item4Tv.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 3:
                rightImg.setVisibility(View.GONE);
                right2Img.setVisibility(View.GONE);
                right3Img.setVisibility(View.GONE);
                right4Img.setVisibility(View.VISIBLE);
                right4Img.setImageResource(R.mipmap.right_red);
                itemTv.setTextColor(getResources().getColor(R.color.gray));
                item2Tv.setTextColor(getResources().getColor(R.color.gray));
                item3Tv.setTextColor(getResources().getColor(R.color.gray));
                item4Tv.setTextColor(getResources().getColor(R.color.red));
                break;
        }
        // The rows send sort codes that do not follow row order: row 0 sends 0, row 1 sends 3, row
        // 2 sends 1, and row 3 sends 2. Each event also carries the current tab index. Only the
        // check mark changes here, because the popup closes at once and the next open recolours
        // the labels.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 0;
                rightImg.setVisibility(View.VISIBLE);
                right2Img.setVisibility(View.GONE);
                right3Img.setVisibility(View.GONE);
                right4Img.setVisibility(View.GONE);
                rightImg.setImageResource(R.mipmap.right_red);
                mPopupWindow.dismiss();
                EventBus.getDefault().post(new SortDiscoverEvent(0, tabLayout.getCurrentTab()));

            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 1;
                rightImg.setVisibility(View.GONE);
                right2Img.setVisibility(View.VISIBLE);
                right3Img.setVisibility(View.GONE);
                right4Img.setVisibility(View.GONE);
                right2Img.setImageResource(R.mipmap.right_red);
                mPopupWindow.dismiss();
                // The second row posts sort code 3, not 1.
                EventBus.getDefault().post(new SortDiscoverEvent(3, tabLayout.getCurrentTab()));

            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 2;
                rightImg.setVisibility(View.GONE);
                right2Img.setVisibility(View.GONE);
                right3Img.setVisibility(View.VISIBLE);
                right4Img.setVisibility(View.GONE);
                right3Img.setImageResource(R.mipmap.right_red);
                mPopupWindow.dismiss();
                EventBus.getDefault().post(new SortDiscoverEvent(1, tabLayout.getCurrentTab()));
            }
        });
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = 3;
                rightImg.setVisibility(View.GONE);
                right2Img.setVisibility(View.GONE);
                right3Img.setVisibility(View.GONE);
                right4Img.setVisibility(View.VISIBLE);
                right4Img.setImageResource(R.mipmap.right_red);
                mPopupWindow.dismiss();
                EventBus.getDefault().post(new SortDiscoverEvent(2, tabLayout.getCurrentTab()));
            }
        });
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Gives the window a non-null background, which older platform versions need before
        // outside touches or back can dismiss a PopupWindow.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Drops the popup down below the filter icon.
        mPopupWindow.showAsDropDown(ivDiscoverFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pages come from mFragments and titles from mTitles. The empty destroyItem means pages
     * leaving the offscreen range are not removed by the base adapter.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getCalssname();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


}
