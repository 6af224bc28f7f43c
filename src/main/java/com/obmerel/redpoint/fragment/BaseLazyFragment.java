/*
 * Defers a subclass's data load until the fragment is both resumed and not hidden, checking on
 * resume and on every hide/show change. lazyData runs at most once per instance, since isLoaded is
 * never reset.
 */
package com.obmerel.redpoint.fragment;

import com.obmerel.redpoint.fragmentmanger.BaseFragment;

/**
 * 懒加载Fragment：第一次对用户可见时才调用 lazyData
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isLoaded;

    public abstract void lazyData();

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // isLoaded is set before lazyData runs, so a re-entrant trigger during the load cannot
        // start it twice.
        if (!isLoaded && isResumed() && !isHidden()) {
            isLoaded = true;
            lazyData();
        }
    }
}
