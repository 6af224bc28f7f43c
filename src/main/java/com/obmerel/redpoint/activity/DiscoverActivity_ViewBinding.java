/*
 * Connects a DiscoverActivity to the views in its window. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. Clicks from five views go to the
 * activity's single onViewClicked(View), which must tell them apart by view id. Those five views
 * are also kept in this object's fields so that unbind() can detach their listeners later. Expect
 * one construction after the layout is inflated and at most one unbind(); a second unbind()
 * throws.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DiscoverActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind() sets it to null, which is how a repeated unbind() is detected.
     */
    private DiscoverActivity target;

    /**
     * Clickable views held only so unbind() can remove their listeners; iv_back and ll_address
     * have no activity field, so these fields are their only handles.
     */
    private View view7f09032c;

    private View view7f090390;

    private View view7f09038e;

    private View view7f090378;

    private View view7f09043d;

    public DiscoverActivity_ViewBinding(DiscoverActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found; the layout must already be inflated or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public DiscoverActivity_ViewBinding(final DiscoverActivity target, View source) {
        this.target = target;

        View view;
        // A lookup throws IllegalStateException naming the quoted field or method if the id is
        // absent, so a layout that drops one of these ids fails here at bind time rather than
        // later.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
        target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
        view7f09032c = view;
        // The debouncing listener drops further clicks that arrive in quick succession after one
        // is delivered, so rapid taps do not reach onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_discover_search, "field 'ivDiscoverSearch' and method 'onViewClicked'");
        target.ivDiscoverSearch = Utils.castView(view, R.id.iv_discover_search, "field 'ivDiscoverSearch'", ImageView.class);
        view7f090390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_discover_filter, "field 'ivDiscoverFilter' and method 'onViewClicked'");
        target.ivDiscoverFilter = Utils.castView(view, R.id.iv_discover_filter, "field 'ivDiscoverFilter'", ImageView.class);
        view7f09038e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back and ll_address are bound only for clicks; the activity gets no field for either.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        view7f09043d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverActivity target = this.target;
        // target is nulled before anything is cleared, so a second call stops here with an
        // exception instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.imgSwitch = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivDiscoverSearch = null;
        target.ivDiscoverFilter = null;

        // Removing each listener drops its reference back to the activity, so the views no longer
        // keep the activity reachable.
        view7f09032c.setOnClickListener(null);
        view7f09032c = null;
        view7f090390.setOnClickListener(null);
        view7f090390 = null;
        view7f09038e.setOnClickListener(null);
        view7f09038e = null;
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
        view7f09043d.setOnClickListener(null);
        view7f09043d = null;
    }
}
