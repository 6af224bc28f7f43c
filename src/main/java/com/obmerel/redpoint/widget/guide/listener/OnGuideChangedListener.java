/*
 * Callbacks that Controller sends after the guide layer is shown and after it is removed, each
 * passing that Controller.
 */
package com.obmerel.redpoint.widget.guide.listener;

import com.obmerel.redpoint.widget.guide.core.Controller;

/**
 * 引导层显示和消失的回调
 */
public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
