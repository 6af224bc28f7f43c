// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five views of the target activity and forwards clicks on three of them to
 * target.onViewClicked; unbind clears fields and listeners.
 */
public class MerchantLijuanList_ViewBinding implements Unbinder {
  private MerchantLijuanList target;

  private View view7f08026d;

  private View view7f0805f6;

  private View view7f080116;

  @UiThread
  public MerchantLijuanList_ViewBinding(MerchantLijuanList target) {
    // Searches the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantLijuanList_ViewBinding(final MerchantLijuanList target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the description if iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAddress both shows text and takes clicks, sharing onViewClicked with the other two
    // clickable views.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0805f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked as a ScrollView, so the layout's rlEmpty must be a ScrollView or a subclass, or
    // binding fails.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", ScrollView.class);
    target.expandLv = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLv'", ExpandableListView.class);
    // The third clickable view; onViewClicked has to distinguish it by id.
    view = Utils.findRequiredView(source, R.id.coupon_rules, "field 'couponRules' and method 'onViewClicked'");
    target.couponRules = Utils.castView(view, R.id.coupon_rules, "field 'couponRules'", TextView.class);
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantLijuanList target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAddress = null;
    target.rlEmpty = null;
    target.expandLv = null;
    target.couponRules = null;

    // Each listener is removed from the view it was set on so the released activity gets no
    // further clicks.
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
    view7f0805f6.setOnClickListener(null);
    view7f0805f6 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}
