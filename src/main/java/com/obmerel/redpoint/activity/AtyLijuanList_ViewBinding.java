/*
 * Connects an AtyLijuanList screen to its layout. The constructor looks up each required view in a
 * source view, stores typed references in the activity's fields, and sends clicks from eight views
 * to the single onViewClicked handler. The one-argument constructor uses the activity's window
 * decor view as the source, so the activity's content must already be set. Every clickable view is
 * also kept in a private field so unbind can detach its listener later. unbind clears the
 * activity's fields and those listeners, and it may run only once per instance.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyLijuanList_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Null afterwards marks the binding as released, which is how a
     * repeated unbind is detected.
     */
    private AtyLijuanList target;

    /**
     * The clickable views are kept here rather than read back from the activity because the last
     * one has no activity field, yet its listener must still be removed in unbind.
     */
    private View view7f090378;
    private View view7f090835;
    private View view7f0907cb;
    private View view7f0900aa;
    private View view7f090195;
    private View view7f09033a;
    private View view7f090194;
    private View view7f090804;

    public AtyLijuanList_ViewBinding(AtyLijuanList target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing, and the quoted description names the field or
     * method. A layout lacking any of these ids therefore fails here instead of later through a
     * null field.
     */
    public AtyLijuanList_ViewBinding(final AtyLijuanList target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090378 = view;
        // All eight listeners forward the clicked view to the same onViewClicked, so the activity
        // must tell the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view7f090835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // editText, expandLv and rlEmpty have no click handling, so findRequiredViewAsType does
        // lookup and type check in one step and no listener field is kept for them.
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textView_search, "field 'textViewSearch' and method 'onViewClicked'");
        target.textViewSearch = Utils.castView(view, R.id.textView_search, "field 'textViewSearch'", TextView.class);
        view7f0907cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.expandLv = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLv'", ExpandableListView.class);
        // rlEmpty is checked as a ScrollView here, so the layout view with this id must be a
        // ScrollView or the cast check throws.
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.all_type, "field 'allType' and method 'onViewClicked'");
        target.allType = Utils.castView(view, R.id.all_type, "field 'allType'", LinearLayout.class);
        view7f0900aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_rules, "field 'couponRules' and method 'onViewClicked'");
        target.couponRules = Utils.castView(view, R.id.coupon_rules, "field 'couponRules'", TextView.class);
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invalid_coupons_rl, "field 'invalidCouponsRl' and method 'onViewClicked'");
        target.invalidCouponsRl = Utils.castView(view, R.id.invalid_coupons_rl, "field 'invalidCouponsRl'", RelativeLayout.class);
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_redemption_ll, "field 'couponRedemptionLl' and method 'onViewClicked'");
        target.couponRedemptionLl = Utils.castView(view, R.id.coupon_redemption_ll, "field 'couponRedemptionLl'", LinearLayout.class);
        view7f090194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view only triggers onViewClicked and has no matching field on the activity, so only
        // its reference for listener removal is stored.
        view = Utils.findRequiredView(source, R.id.tobereceive_coupons_rl, "method 'onViewClicked'");
        view7f090804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling this.target lets the rest of the method clear the
        // activity while any later call fails at the check below.
        AtyLijuanList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvAddress = null;
        target.editText = null;
        target.textViewSearch = null;
        target.expandLv = null;
        target.rlEmpty = null;
        target.allType = null;
        target.couponRules = null;
        target.invalidCouponsRl = null;
        target.couponRedemptionLl = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures the activity, so these views no longer keep the released activity reachable
        // through it.
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
        view7f090835.setOnClickListener(null);
        view7f090835 = null;
        view7f0907cb.setOnClickListener(null);
        view7f0907cb = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
        view7f090194.setOnClickListener(null);
        view7f090194 = null;
        view7f090804.setOnClickListener(null);
        view7f090804 = null;
    }
}
