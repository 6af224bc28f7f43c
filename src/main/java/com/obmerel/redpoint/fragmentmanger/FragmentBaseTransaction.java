/*
 * Wraps one FragmentTransaction in a chained builder. start opens the transaction on the given
 * manager; add, hideAll, show and remove queue steps and return the same builder; commit runs them
 * synchronously. A FragmentTransaction can be committed only once, so each batch needs a new
 * start.
 */
package com.obmerel.redpoint.fragmentmanger;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * FragmentTransaction 的链式封装：按TAG添加、隐藏全部、显示一个
 */
public class FragmentBaseTransaction {

    private final FragmentManager fm;
    private final FragmentTransaction transaction;

    private FragmentBaseTransaction(FragmentManager fm) {
        this.fm = fm;
        this.transaction = fm.beginTransaction();
    }

    public static FragmentBaseTransaction start(FragmentManager fm) {
        return new FragmentBaseTransaction(fm);
    }

    public static Fragment getFragment(FragmentManager fm, String tag) {
        return fm.findFragmentByTag(tag);
    }

    public FragmentBaseTransaction add(int containerId, Fragment fragment) {
        // Skips fragments that are already added, because adding the same fragment twice throws
        // IllegalStateException.
        if (!fragment.isAdded()) {
            // Only BaseFragment instances get a tag; any other fragment is added untagged and
            // getFragment cannot find it later.
            String tag = fragment instanceof BaseFragment ? ((BaseFragment) fragment).getFragmentTAG() : null;
            transaction.add(containerId, fragment, tag);
        }
        return this;
    }

    public FragmentBaseTransaction hideAll() {
        // Reads the fragments the manager holds right now, which leaves out fragments queued by
        // add earlier in this same uncommitted transaction.
        for (Fragment fragment : fm.getFragments()) {
            transaction.hide(fragment);
        }
        return this;
    }

    public FragmentBaseTransaction show(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public FragmentBaseTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /**
     * 立即执行，下一次 hideAll 才能看到本次添加的 Fragment
     */
    public void commit() {
        // Also runs after state has been saved, so changes made after onSaveInstanceState can be
        // lost on restore.
        transaction.commitNowAllowingStateLoss();
    }
}
