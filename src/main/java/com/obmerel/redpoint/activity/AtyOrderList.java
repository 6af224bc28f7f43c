/*
 * Lists the user's orders in five tabs, each page an OrderStatusFragment built with its own status
 * code, paged by a ViewPager linked to a TabLayout. onCreate adds the tabs, links the pager,
 * builds the fragments and adapter, restyles tab text on selection and opens the tab whose status
 * matches the STATE extra that actionStart puts in the intent. titles and fragmentList are
 * parallel and indexed by tab position, so their orders must match.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.OrderStatusFragment;
import com.obmerel.redpoint.util.LogUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AtyOrderList extends BaseActivity {


    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Fragments in tab order; the status codes 0, 1, 3, 5, 4 do not equal the positions, so a
     * STATE of "5" opens position 3.
     */
    private List<OrderStatusFragment> fragmentList;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_order_list);
        ButterKnife.bind(this);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all_order)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.unpaid)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.unused)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.converted)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.order_closed)));

        titles = new String[]{getResources().getString(R.string.all_order),getResources().getString(R.string.unpaid),getResources().getString(R.string.unused),getResources().getString(R.string.converted),getResources().getString(R.string.order_closed)};

        // Linking before setAdapter means that once the adapter is set, TabLayout builds its tabs
        // from getPageTitle, so the visible titles come from titles.
        tabLayout.setupWithViewPager(orderViewpager);

        fragmentList = new ArrayList<>();
        fragmentList.add(OrderStatusFragment.newInstance(0));
        fragmentList.add(OrderStatusFragment.newInstance(1));
        fragmentList.add(OrderStatusFragment.newInstance(3));
        fragmentList.add(OrderStatusFragment.newInstance(5));
        fragmentList.add(OrderStatusFragment.newInstance(4));

        /**
         * viewpager相关
         */
        orderViewpager.setOffscreenPageLimit(5);
        // The offscreen limit above keeps every page alive while swiping. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown fragment is resumed; the others
        // stay at most started.
        orderViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance, so each position always maps to the same fragment
                // object.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        //监听tablayout的状态
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                LogUtils.e("onTabSelected tab=" + tab.getText());

                // Reaches into TabLayout's own view tree: child 0 is the strip holding one view
                // per tab, and child 1 of a tab view is its text, so this depends on that internal
                // layout.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                //再获取文字
                LinearLayout layout = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView textView = (TextView) layout.getChildAt(1);

                // Selected text grows to 18 and onTabUnselected sets it back to 16, so only one
                // tab looks enlarged.
                textView.setTextSize(18);


//                正确的顺序应该是：
//
//                获取被选中的TabView
//
//                获取位置0,得到里面包着一个TabView的layout
//
//                拿到选中的position在外层layout中获取该TabView
//
//                在获取该选中的TabView的Child即对应的TextView
//
//                调用setTextSize方法设置

                switch (tab.getPosition()) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                LogUtils.e("onTabUnselected tab=" + tab.getText());

                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                //再获取文字
                LinearLayout layout = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView textView = (TextView) layout.getChildAt(1);
                textView.setTextSize(16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.e("onTabReselected tab=" + tab.getText());
            }
        });
        // The status that actionStart passes opens its tab; an unknown one keeps the first.
        String state = getIntent().getStringExtra("STATE");
        for (int i = 0; i < fragmentList.size(); i++) {
            // The int argument is turned into text to compare with the string extra, and a null
            // state never matches.
            if (String.valueOf(fragmentList.get(i).getArguments().getInt("FRAGMENT_TAG")).equals(state)) {
                orderViewpager.setCurrentItem(i);
            }
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * status must be the decimal text of one of the fragment codes, such as "3", to open that tab.
     */
    public static void actionStart(Context context,String status) {
        Bundle bundle=new Bundle();
        bundle.putString("STATE",status);
        UiSkip.startAty(context, AtyOrderList.class,bundle);
        LogUtils.e("actionStart=======================================================================");
    }
}
