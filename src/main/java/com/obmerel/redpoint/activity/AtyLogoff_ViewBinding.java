/*
 * Binds AtyLogoff's three text views and wires three views to its onViewClicked handler. Each
 * clickable view is kept so unbind can remove its listener. tvBack is only looked up and
 * type-checked, while iv_back gets a listener but no field. unbind clears the activity's fields
 * and the listeners, and throws if the binding was already released.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyLogoff_ViewBinding implements Unbinder {
    private AtyLogoff target;

    private View view7f0908ee;
    private View view7f0908ef;
    private View view7f090378;

    public AtyLogoff_ViewBinding(AtyLogoff target) {
        this(target, target.getWindow().getDecorView());
    }

    public AtyLogoff_ViewBinding(final AtyLogoff target, View source) {
        this.target = target;

        View view;
        // tvBack gets no listener. Back navigation comes from the iv_back view bound below, which
        // AtyLogoff's onViewClicked handles by finishing.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logoff, "field 'tvLogoff' and method 'onViewClicked'");
        target.tvLogoff = Utils.castView(view, R.id.tv_logoff, "field 'tvLogoff'", TextView.class);
        view7f0908ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logoff_agreement, "field 'tvLogoffAgreement' and method 'onViewClicked'");
        target.tvLogoffAgreement = Utils.castView(view, R.id.tv_logoff_agreement, "field 'tvLogoffAgreement'", TextView.class);
        view7f0908ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached for iv_back, but the layout must still contain this id or
        // findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AtyLogoff target = this.target;
        // A second unbind throws instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvLogoff = null;
        target.tvLogoffAgreement = null;

        // Clearing each listener breaks the view-to-activity link held by the anonymous listeners.
        view7f0908ee.setOnClickListener(null);
        view7f0908ee = null;
        view7f0908ef.setOnClickListener(null);
        view7f0908ef = null;
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
    }
}
