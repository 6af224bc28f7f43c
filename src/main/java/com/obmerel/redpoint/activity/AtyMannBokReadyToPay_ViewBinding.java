/*
 * Connects the AtyMannBokReadyToPay activity's fields to views in its window and wires seven of
 * those views to the activity's single onViewClicked method. The constructor looks up each view by
 * resource id and stores it in the matching activity field. For each clickable view it also keeps
 * its own reference, so unbind can detach that listener later. unbind may be called only once;
 * afterwards the activity's bound fields are null and the views no longer call back into it.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Each required lookup throws an IllegalStateException naming the field if its id is missing from
 * the searched views. So every id used here must exist in the activity's content view, and a view
 * of an incompatible type also fails, at the cast.
 */
public class AtyMannBokReadyToPay_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the binding as already cleared.
   */
  private AtyMannBokReadyToPay target;

  /**
   * Kept only so unbind can remove the click listener set on that view; the other six view fields
   * below serve the same purpose for their views.
   */
  private View view7f090378;

  private View view7f0902b7;

  private View view7f0907d6;

  private View view7f0903ff;

  private View view7f0904d1;

  private View view7f090280;

  private View view7f090465;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity
   * window. The content view must already be set, or every required lookup fails.
   */
  public AtyMannBokReadyToPay_ViewBinding(AtyMannBokReadyToPay target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtyMannBokReadyToPay_ViewBinding(final AtyMannBokReadyToPay target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the view is missing. The listener
    // below captures the final target, so the view keeps the activity reachable until unbind
    // removes the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090378 = view;
    // The debouncing listener suppresses clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no separate field here, because
    // unbind only needs to clear them from the activity.
    target.itemParentLl = Utils.findRequiredViewAsType(source, R.id.item_parent_ll, "field 'itemParentLl'", LinearLayout.class);
    // All seven clickable views share onViewClicked, so that method has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.layout_address_info, "field 'layoutAddressInfo' and method 'onViewClicked'");
    target.layoutAddressInfo = Utils.castView(view, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUnRealnam = Utils.findRequiredViewAsType(source, R.id.rl_un_realnam, "field 'rlUnRealnam'", RelativeLayout.class);
    target.layoutLifting = Utils.findRequiredViewAsType(source, R.id.layout_lifting, "field 'layoutLifting'", LinearLayout.class);
    target.userPredRl = Utils.findRequiredViewAsType(source, R.id.user_pred_rl, "field 'userPredRl'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iGradioButton, "field 'iGradioButton' and method 'onViewClicked'");
    target.iGradioButton = Utils.castView(view, R.id.iGradioButton, "field 'iGradioButton'", ImageView.class);
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewPreduse = Utils.findRequiredViewAsType(source, R.id.textView_preduse, "field 'textViewPreduse'", TextView.class);
    target.predLl = Utils.findRequiredViewAsType(source, R.id.pred_ll, "field 'predLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_xiugai, "field 'textViewXiugai' and method 'onViewClicked'");
    target.textViewXiugai = Utils.castView(view, R.id.textView_xiugai, "field 'textViewXiugai'", TextView.class);
    view7f0907d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_pay, "field 'gotoPay' and method 'onViewClicked'");
    target.gotoPay = Utils.castView(view, R.id.goto_pay, "field 'gotoPay'", TextView.class);
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvBusinessTax = Utils.findRequiredViewAsType(source, R.id.tv_business_tax, "field 'tvBusinessTax'", TextView.class);
    target.tvCouponDeduction = Utils.findRequiredViewAsType(source, R.id.tv_coupon_deduction, "field 'tvCouponDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_counpons, "field 'llSelectCounpons' and method 'onViewClicked'");
    target.llSelectCounpons = Utils.castView(view, R.id.ll_select_counpons, "field 'llSelectCounpons'", LinearLayout.class);
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.needToPay = Utils.findRequiredViewAsType(source, R.id.need_to_pay, "field 'needToPay'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    // TabLayout is the Material components class; the cast fails if the layout declares another
    // view type for this id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    target.tvPredDeduction = Utils.findRequiredViewAsType(source, R.id.tv_pred_deduction, "field 'tvPredDeduction'", TextView.class);
    target.llPredDeduction = Utils.findRequiredViewAsType(source, R.id.ll_pred_deduction, "field 'llPredDeduction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ecommerce_counpons, "field 'llEcommerceCounpons' and method 'onViewClicked'");
    target.llEcommerceCounpons = Utils.castView(view, R.id.ll_ecommerce_counpons, "field 'llEcommerceCounpons'", LinearLayout.class);
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEcommerceDeduction = Utils.findRequiredViewAsType(source, R.id.tv_ecommerce_deduction, "field 'tvEcommerceDeduction'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the rest of the method can still
    // clear the activity while a second call sees null and throws.
    AtyMannBokReadyToPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; any use of them after
    // unbind then fails with a NullPointerException rather than acting on detached views.
    target.ivBack = null;
    target.itemParentLl = null;
    target.layoutAddressInfo = null;
    target.rlUnRealnam = null;
    target.layoutLifting = null;
    target.userPredRl = null;
    target.etRemark = null;
    target.iGradioButton = null;
    target.textViewPreduse = null;
    target.predLl = null;
    target.textViewXiugai = null;
    target.gotoPay = null;
    target.totalMoneyTv = null;
    target.tvFreight = null;
    target.tvBusinessTax = null;
    target.tvCouponDeduction = null;
    target.llSelectCounpons = null;
    target.needToPay = null;
    target.unitTv = null;
    target.tabLayout = null;
    target.bottomView = null;
    target.tvPredDeduction = null;
    target.llPredDeduction = null;
    target.llEcommerceCounpons = null;
    target.tvEcommerceDeduction = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; the listener fields are cleared right after.
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f0907d6.setOnClickListener(null);
    view7f0907d6 = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
  }
}
