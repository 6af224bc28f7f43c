/*
 * Extends the shared fragment actions with what a fragment itself needs: reacting to the back key,
 * destroying one or several fragments, and giving its tag.
 */
package com.obmerel.redpoint.fragmentmanger.action;

import com.obmerel.redpoint.fragmentmanger.BaseFragment;

/**
 * 给Fragment提供的行为
 */
public interface SupportFragmentAction extends SupportAction {


    /**
     * 退出Fragment事件
     */
    void onBackPressed();


    /**
     * 销毁自己
     */
    void destroyfragment(BaseFragment baseFragment);


    /**
     * 如果销毁多个
     */
    void destroyfragments(BaseFragment... baseFragments);


    String getFragmentTAG();
}
