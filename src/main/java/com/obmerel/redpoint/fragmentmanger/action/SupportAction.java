package com.obmerel.redpoint.fragmentmanger.action;

import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.fragmentmanger.exception.SupportException;

/**
 * Fragment行为接口
 */

public interface SupportAction {


    /**
     * 加载fragment
     */
    void loadfragment(int containerId, BaseFragment baseFragment);


    /**
     * 启动另外一个fragment
     */
    void startfragment(int containerId, BaseFragment baseFragment);


    /**
     * 加载多个fragment
     */
    void loadfragments(int containerId, int showPosition, BaseFragment... baseFragments);


    /**
     * 显示一个
     *
     * @param showFragment
     */
    void show(BaseFragment showFragment);


    /**
     * 抛
     */
    void throwException(SupportException supportException);


    /**
     * 关闭当前
     */
    void close();

    /**
     * 关闭一个Fragment
     */
    void close(BaseFragment baseFragment);
}
