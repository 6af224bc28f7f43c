/*
 * Connects three clickable views in the fragment's root view to the fragment's single
 * onViewClicked handler, and removes those connections on unbind. The constructor finds each view
 * in source, keeps it in a field and attaches a debouncing listener that passes the clicked view
 * on. Call unbind at most once: it clears the target and every stored view.
 */
package com.obmerel.redpoint.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class MaanbokCollectionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also marks the bindings as already cleared.
     */
    private MaanbokCollectionFragment target;

    /**
     * Views are kept only so unbind can detach their listeners.
     */
    private View view7f09070b;
    private View view7f0906af;
    private View view7f09044e;

    public MaanbokCollectionFragment_ViewBinding(final MaanbokCollectionFragment target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequiredView fails when the id is missing from source, and the failure
        // message names the handler this view was meant for.
        view = Utils.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
        view7f09070b = view;
        // The listener captures target, so the fragment stays reachable through this view until
        // unbind detaches the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
        view7f0906af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose_city, "method 'onViewClicked'");
        view7f09044e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws instead of dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09070b.setOnClickListener(null);
        view7f09070b = null;
        view7f0906af.setOnClickListener(null);
        view7f0906af = null;
        view7f09044e.setOnClickListener(null);
        view7f09044e = null;
    }
}
