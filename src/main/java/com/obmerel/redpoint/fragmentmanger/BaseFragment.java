/*
 * Base for the app's fragments. Every SupportFragmentAction call is forwarded to the host activity
 * cast to SupportActivityAction, so the host must implement that interface. The fragment stores
 * its host in onAttach, registers on the default EventBus in onCreate and unregisters in
 * onDestroy, so onBaseEvent only receives posts between those two calls. Subclasses supply
 * initImmersionBar, which runs in onActivityCreated. Back press, destroyfragment and
 * destroyfragments all come down to close(fragment) on the host.
 */
package com.obmerel.redpoint.fragmentmanger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obmerel.redpoint.activity.BaseActivity;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.fragmentmanger.action.SupportActivityAction;
import com.obmerel.redpoint.fragmentmanger.action.SupportFragmentAction;
import com.obmerel.redpoint.fragmentmanger.exception.SupportException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Fragment的父类：栈操作交给宿主Activity，自己注册EventBus接收BaseEvent
 */
public abstract class BaseFragment extends Fragment implements SupportFragmentAction {

    /**
     * 宿主Activity，onAttach时赋值
     */
    protected Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the context given to onAttach is an Activity, and the field stays null
        // until attach.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses a class with no @Subscribe method, and onBaseEvent supplies one for
        // every subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it the bus would keep the destroyed
        // fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 子类重写时调用 super.onBaseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
    }

    /**
     * 沉浸式状态栏
     */
    public abstract void initImmersionBar();

    /**
     * 与BaseActivity共用同一个500ms点击窗口
     */
    public boolean isFastClick() {
        return BaseActivity.isFastClick();
    }

    @Override
    public String getFragmentTAG() {
        // The tag is the simple class name, so two instances of the same class get the same tag.
        return getClass().getSimpleName();
    }

    private SupportActivityAction getSupportActivity() {
        // Uses getActivity() rather than the activity field, so call this only while attached,
        // since getActivity() is null otherwise. A host that does not implement
        // SupportActivityAction fails here with ClassCastException.
        return (SupportActivityAction) getActivity();
    }

    @Override
    public void onBackPressed() {
        // Back asks the host to close this fragment.
        close(this);
    }

    @Override
    public void destroyfragment(BaseFragment baseFragment) {
        close(baseFragment);
    }

    @Override
    public void destroyfragments(BaseFragment... baseFragments) {
        // Fragments are closed one at a time, in argument order.
        for (BaseFragment baseFragment : baseFragments) {
            close(baseFragment);
        }
    }

    @Override
    public void loadfragment(int containerId, BaseFragment baseFragment) {
        getSupportActivity().loadfragment(containerId, baseFragment);
    }

    @Override
    public void startfragment(int containerId, BaseFragment baseFragment) {
        getSupportActivity().startfragment(containerId, baseFragment);
    }

    @Override
    public void loadfragments(int containerId, int showPosition, BaseFragment... baseFragments) {
        getSupportActivity().loadfragments(containerId, showPosition, baseFragments);
    }

    @Override
    public void show(BaseFragment showFragment) {
        getSupportActivity().show(showFragment);
    }

    @Override
    public void throwException(SupportException supportException) {
        getSupportActivity().throwException(supportException);
    }

    @Override
    public void close() {
        getSupportActivity().close();
    }

    @Override
    public void close(BaseFragment baseFragment) {
        getSupportActivity().close(baseFragment);
    }
}
