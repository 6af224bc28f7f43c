/*
 * Declares nine callbacks, all without arguments except setTimeInterval, leaving every behaviour
 * to the implementing class.
 */
package com.obmerel.redpoint.fragment;

public interface LazyFragmentControl {

    void checkLastTime();

    void setTimeInterval(long timeInterval);

    void initPrepare();

    void onUserVisible();

    void onUserInvisible();

    void onFirstUserVisible();

    void onFirstUserInvisible();

    void onAutoRefresh();

    void lazyData();
}
