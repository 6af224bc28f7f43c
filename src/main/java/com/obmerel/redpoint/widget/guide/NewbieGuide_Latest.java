/*
 * A fluent builder that collects a label, an always-show flag, guide pages and a listener. show
 * passes all of them to a new Controller and starts it. Nothing is displayed before show.
 */
package com.obmerel.redpoint.widget.guide;

import android.app.Activity;

import com.obmerel.redpoint.widget.guide.core.Controller;
import com.obmerel.redpoint.widget.guide.listener.OnGuideChangedListener;
import com.obmerel.redpoint.widget.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导（高亮 View + 说明布局）。用法：
 * with(activity).setLabel(..).alwaysShow(..).addGuidePage(..).setOnGuideChangedListener(..).show()
 */
public class NewbieGuide_Latest {

    private final Activity activity;
    private String label;
    private boolean alwaysShow;
    private final List<GuidePage> guidePages = new ArrayList<>();
    private OnGuideChangedListener onGuideChangedListener;

    /**
     * The constructor is private, so with is the way to start a chain.
     */
    private NewbieGuide_Latest(Activity activity) {
        this.activity = activity;
    }

    public static NewbieGuide_Latest with(Activity activity) {
        return new NewbieGuide_Latest(activity);
    }

    /**
     * 引导层标识，不总是显示时按它记住是否已显示过
     */
    public NewbieGuide_Latest setLabel(String label) {
        this.label = label;
        return this;
    }

    public NewbieGuide_Latest alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public NewbieGuide_Latest addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public NewbieGuide_Latest setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Controller show() {
        // Each call builds a fresh Controller. Controller then decides, from the label, whether
        // the guide actually appears, and the caller keeps the returned Controller to advance or
        // remove it.
        Controller controller = new Controller(activity, label, alwaysShow, guidePages, onGuideChangedListener);
        controller.show();
        return controller;
    }
}
