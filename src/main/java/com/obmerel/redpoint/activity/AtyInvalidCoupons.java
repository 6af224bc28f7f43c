/*
 * Shows the used, expired and presented coupon lists in one container, replacing it with an
 * InvalidCouponsFragment for the selected tab's state code.
 */
package com.obmerel.redpoint.activity;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.fragment.InvalidCouponsFragment;

/**
 * 失效礼券：已使用(1)、已过期(2)、已赠送(6)
 */
public class AtyInvalidCoupons extends BaseActivity {
    /**
     * Read by tab position, so it must follow the tab order below: position 0 gives 1, 1 gives 2
     * and 2 gives 6.
     */
    private static final int[] STATES = {1, 2, 6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_coupons);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_used));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_expired));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon_presented));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection builds a new fragment; reselecting the current tab does nothing,
                // so that list is not reloaded.
                replaceFragment(InvalidCouponsFragment.newInstance(STATES[tab.getPosition()]), R.id.fl_content);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is selected when it is added, before the listener exists, so no callback
        // fires for it and its list is loaded here instead.
        replaceFragment(InvalidCouponsFragment.newInstance(STATES[0]), R.id.fl_content);
    }
}
