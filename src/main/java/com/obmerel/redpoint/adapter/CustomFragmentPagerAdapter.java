/*
 * Feeds a ViewPager with fragments from getItem, batching adds, attaches and detaches into one
 * transaction that finishUpdate commits at once. Fragments are tagged by container id and
 * position, so a detached page is attached again instead of created again. Visibility uses two
 * fields: setPrimaryItem only records a pending page, and the owner must call commitUpdate to move
 * the menu visibility and user-visible hint; until then the old page stays marked visible.
 */
package com.obmerel.redpoint.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 与 FragmentPagerAdapter 相同地管理页面 Fragment（离屏时 detach、再次需要时 attach），
 * 但切换当前页时不立即改变 Fragment 的可见状态：setPrimaryItem 只记下新页面，
 * 等 commitUpdate() 时才把旧页面设为不可见、新页面设为可见（滑动停止后再加载）。
 */
public abstract class CustomFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Open transaction shared by instantiateItem and destroyItem; it is null whenever no change is
     * pending.
     */
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;
    private Fragment mPendingPrimaryItem;

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The tag follows container id and position, e.g. container 42, position 3 gives
        // "android:switcher:42:3", so each page finds its earlier fragment.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // New or attached pages start hidden unless they are the committed current page, so only
        // commitUpdate makes a page visible.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
        // Forgetting a detached current page means commitUpdate will not try to hide it later.
        if (object == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mPendingPrimaryItem = (Fragment) object;
    }

    /**
     * 把 setPrimaryItem 记下的页面设为可见
     */
    public void commitUpdate() {
        // Returns early when nothing was recorded or the recorded page is already current, so
        // repeated calls change nothing.
        if (mPendingPrimaryItem == null || mPendingPrimaryItem == mCurrentPrimaryItem) {
            return;
        }
        if (mCurrentPrimaryItem != null) {
            mCurrentPrimaryItem.setMenuVisibility(false);
            mCurrentPrimaryItem.setUserVisibleHint(false);
        }
        mPendingPrimaryItem.setMenuVisibility(true);
        mPendingPrimaryItem.setUserVisibleHint(true);
        mCurrentPrimaryItem = mPendingPrimaryItem;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the batched changes at once, even after state is saved; the field is then reset
            // so the next change opens a new transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}
