/*
 * Connects the views in AtyMannBokOrderDetail's layout to that activity's fields and routes clicks
 * on the back, copy icon and copy text views to its onViewClicked. The constructor does every
 * lookup and listener setup at once. unbind reverses this by nulling every field it assigned and
 * detaching the three listeners. The stored target doubles as a guard, so unbind may succeed only
 * once per binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AtyMannBokOrderDetail_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value means the bindings have already been released.
   */
  private AtyMannBokOrderDetail target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View ivBackView;

  private View ivCopyView;

  private View tvCopyView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found.
   */
  public AtyMannBokOrderDetail_ViewBinding(AtyMannBokOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtyMannBokOrderDetail_ViewBinding(final AtyMannBokOrderDetail target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not present; the description string becomes part of
    // that error message and names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the given class, throwing if the view is missing or has a
    // different type.
    target.itemParentLl = Utils.findRequiredViewAsType(source, R.id.item_parent_ll, "field 'itemParentLl'", LinearLayout.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.rlUnRealnam = Utils.findRequiredViewAsType(source, R.id.rl_un_realnam, "field 'rlUnRealnam'", RelativeLayout.class);
    target.layoutLifting = Utils.findRequiredViewAsType(source, R.id.layout_lifting, "field 'layoutLifting'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvBusinessTax = Utils.findRequiredViewAsType(source, R.id.tv_business_tax, "field 'tvBusinessTax'", TextView.class);
    target.tvCouponDeduction = Utils.findRequiredViewAsType(source, R.id.tv_coupon_deduction, "field 'tvCouponDeduction'", TextView.class);
    target.llSelectCounpons = Utils.findRequiredViewAsType(source, R.id.ll_select_counpons, "field 'llSelectCounpons'", LinearLayout.class);
    target.llDelaypayHint = Utils.findRequiredViewAsType(source, R.id.ll_delaypay_hint, "field 'llDelaypayHint'", LinearLayout.class);
    target.tvDelayPay = Utils.findRequiredViewAsType(source, R.id.tv_delay_pay, "field 'tvDelayPay'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvLogisticsType = Utils.findRequiredViewAsType(source, R.id.tv_logistics_type, "field 'tvLogisticsType'", TextView.class);
    target.tvPredDeduction = Utils.findRequiredViewAsType(source, R.id.tv_pred_deduction, "field 'tvPredDeduction'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPaytype'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tv_left_status, "field 'tvLeftStatus'", TextView.class);
    target.tvMidStatus = Utils.findRequiredViewAsType(source, R.id.tv_mid_status, "field 'tvMidStatus'", TextView.class);
    target.tvRightStatus = Utils.findRequiredViewAsType(source, R.id.tv_right_status, "field 'tvRightStatus'", TextView.class);
    // Both copy views forward to the same onViewClicked as the back button, which must tell the
    // three apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'iv_copy' and method 'onViewClicked'");
    target.iv_copy = Utils.castView(view, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onViewClicked'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    target.llPredDeduction = Utils.findRequiredViewAsType(source, R.id.ll_pred_deduction, "field 'llPredDeduction'", LinearLayout.class);
    // The field is typed as SmartRefreshLayout, so the layout element with this id must be that
    // class or a subclass, or the cast check fails.
    target.smartRefreshLijuan = Utils.findRequiredViewAsType(source, R.id.smart_refresh_lijuan, "field 'smartRefreshLijuan'", SmartRefreshLayout.class);
    target.llEcommerceCounpons = Utils.findRequiredViewAsType(source, R.id.ll_ecommerce_counpons, "field 'llEcommerceCounpons'", LinearLayout.class);
    target.tvEcommerceDeduction = Utils.findRequiredViewAsType(source, R.id.tv_ecommerce_deduction, "field 'tvEcommerceDeduction'", TextView.class);
  }

  /**
   * Nulls every field the constructor assigned so the activity no longer holds references to its
   * views.
   */
  @Override
  public void unbind() {
    AtyMannBokOrderDetail target = this.target;
    // A second call throws instead of silently doing nothing, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failure part-way through still leaves this binding marked as
    // released.
    this.target = null;

    target.ivBack = null;
    target.itemParentLl = null;
    target.layoutAddressInfo = null;
    target.rlUnRealnam = null;
    target.layoutLifting = null;
    target.etRemark = null;
    target.totalMoneyTv = null;
    target.tvFreight = null;
    target.tvBusinessTax = null;
    target.tvCouponDeduction = null;
    target.llSelectCounpons = null;
    target.llDelaypayHint = null;
    target.tvDelayPay = null;
    target.tvOrderNumber = null;
    target.tvLogisticsType = null;
    target.tvPredDeduction = null;
    target.tvRealPay = null;
    target.tvPaytype = null;
    target.tvPayTime = null;
    target.llPayType = null;
    target.llPayTime = null;
    target.tvLeftStatus = null;
    target.tvMidStatus = null;
    target.tvRightStatus = null;
    target.iv_copy = null;
    target.tv_copy = null;
    target.tvTitle = null;
    target.bottomView = null;
    target.llPredDeduction = null;
    target.smartRefreshLijuan = null;
    target.llEcommerceCounpons = null;
    target.tvEcommerceDeduction = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // release.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
