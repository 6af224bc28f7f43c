/*
 * Connects AtyMannbokViewLogistics's view fields to views in its window and forwards clicks on the
 * back arrow, the only clickable view, to the activity's onViewClicked. The constructor resolves
 * every field by resource id. unbind clears them and detaches that one listener, and it may be
 * called only once.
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

/**
 * All nineteen ids are required. The activity's layout must contain each of them with a compatible
 * view type, or construction throws IllegalStateException.
 */
public class AtyMannbokViewLogistics_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the binding as already cleared.
   */
  private AtyMannbokViewLogistics target;

  /**
   * Kept so unbind can remove the back arrow's listener.
   */
  private View view7f090378;

  /**
   * Searches from the decor view, so setContentView must have run before this binding is created.
   */
  public AtyMannbokViewLogistics_ViewBinding(AtyMannbokViewLogistics target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtyMannbokViewLogistics_ViewBinding(final AtyMannbokViewLogistics target, View source) {
    this.target = target;

    View view;
    // The anonymous listener captures target, keeping the activity reachable from the view until
    // unbind detaches it. Debouncing drops rapid repeat taps before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on get no listener, so unbind only has to null them in the activity.
    target.itemParentLl = Utils.findRequiredViewAsType(source, R.id.item_parent_ll, "field 'itemParentLl'", LinearLayout.class);
    target.layoutAddressInfo = Utils.findRequiredViewAsType(source, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
    target.rlUnRealnam = Utils.findRequiredViewAsType(source, R.id.rl_un_realnam, "field 'rlUnRealnam'", RelativeLayout.class);
    target.layoutLifting = Utils.findRequiredViewAsType(source, R.id.layout_lifting, "field 'layoutLifting'", LinearLayout.class);
    target.userPredRl = Utils.findRequiredViewAsType(source, R.id.user_pred_rl, "field 'userPredRl'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Unlike the ready-to-pay binding, views such as iGradioButton, textViewXiugai and gotoPay are
    // bound here without click handling.
    target.iGradioButton = Utils.findRequiredViewAsType(source, R.id.iGradioButton, "field 'iGradioButton'", ImageView.class);
    target.textViewPreduse = Utils.findRequiredViewAsType(source, R.id.textView_preduse, "field 'textViewPreduse'", TextView.class);
    target.predLl = Utils.findRequiredViewAsType(source, R.id.pred_ll, "field 'predLl'", LinearLayout.class);
    target.textViewXiugai = Utils.findRequiredViewAsType(source, R.id.textView_xiugai, "field 'textViewXiugai'", TextView.class);
    target.gotoPay = Utils.findRequiredViewAsType(source, R.id.goto_pay, "field 'gotoPay'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvBusinessTax = Utils.findRequiredViewAsType(source, R.id.tv_business_tax, "field 'tvBusinessTax'", TextView.class);
    target.tvCouponDeduction = Utils.findRequiredViewAsType(source, R.id.tv_coupon_deduction, "field 'tvCouponDeduction'", TextView.class);
    target.llSelectCounpons = Utils.findRequiredViewAsType(source, R.id.ll_select_counpons, "field 'llSelectCounpons'", LinearLayout.class);
    target.needToPay = Utils.findRequiredViewAsType(source, R.id.need_to_pay, "field 'needToPay'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the fields be cleared after the guard; a second call finds
    // null and throws.
    AtyMannbokViewLogistics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listener drops the view's reference back to the activity, and the field is then
    // cleared.
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
  }
}
