/*
 * Fills the view fields of an AtyShoppingCar screen and attaches debouncing click listeners to two
 * of them, the back icon and the go-to-settlement text. Both listeners call the activity's
 * onViewClicked. Most of the fields are only looked up and cast, and unbind sets every one of them
 * back to null. Every lookup is required, so a layout that lacks any of these ids makes
 * construction fail.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AtyShoppingCar_ViewBinding implements Unbinder {
  private AtyShoppingCar target;

  /**
   * Holds the back view so unbind can remove its listener. goSettlementClickable does the same for
   * the settlement view.
   */
  private View ivBackClickable;

  private View goSettlementClickable;

  public AtyShoppingCar_ViewBinding(AtyShoppingCar target) {
    // Searches under the activity's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AtyShoppingCar_ViewBinding(final AtyShoppingCar target, View source) {
    this.target = target;

    View view;
    // Found once, then used both as the ivBack field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // Debouncing means a rapid second tap on back is ignored rather than calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.editManagement = Utils.findRequiredViewAsType(source, R.id.edit_management, "field 'editManagement'", TextView.class);
    target.tobeReceiveRecycle = Utils.findRequiredViewAsType(source, R.id.tobe_receive_recycle, "field 'tobeReceiveRecycle'", RecyclerView.class);
    target.allChooseRb = Utils.findRequiredViewAsType(source, R.id.all_choose_rb, "field 'allChooseRb'", ImageView.class);
    target.allChooseTv = Utils.findRequiredViewAsType(source, R.id.all_choose_tv, "field 'allChooseTv'", TextView.class);
    target.editBereceiveCoupon = Utils.findRequiredViewAsType(source, R.id.edit_bereceive_coupon, "field 'editBereceiveCoupon'", RelativeLayout.class);
    // The refresh container is a SmartRefreshLayout, so the layout must declare that class at this
    // id, or the cast fails.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.refuseAll = Utils.findRequiredViewAsType(source, R.id.refuse_all, "field 'refuseAll'", TextView.class);
    target.receiveAll = Utils.findRequiredViewAsType(source, R.id.receive_all, "field 'receiveAll'", TextView.class);
    // bgLine and line are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    target.bgLine = Utils.findRequiredView(source, R.id.bg_line, "field 'bgLine'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.allChooseSettlement = Utils.findRequiredViewAsType(source, R.id.all_choose_settlement, "field 'allChooseSettlement'", ImageView.class);
    target.allChooseSettlementTv = Utils.findRequiredViewAsType(source, R.id.all_choose_settlement_tv, "field 'allChooseSettlementTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.settlementLl = Utils.findRequiredViewAsType(source, R.id.settlement_ll, "field 'settlementLl'", LinearLayout.class);
    target.editSettlement = Utils.findRequiredViewAsType(source, R.id.edit_settlement, "field 'editSettlement'", RelativeLayout.class);
    // The settlement text is both a field and a click target. onViewClicked tells it apart from
    // back by the view id.
    view = Utils.findRequiredView(source, R.id.go_settlement_tv, "field 'goSettlementTv' and method 'onViewClicked'");
    target.goSettlementTv = Utils.castView(view, R.id.go_settlement_tv, "field 'goSettlementTv'", TextView.class);
    goSettlementClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.offeredMoney = Utils.findRequiredViewAsType(source, R.id.offered_money, "field 'offeredMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    AtyShoppingCar target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the two that also have
    // listeners.
    target.ivBack = null;
    target.tvAddress = null;
    target.editManagement = null;
    target.tobeReceiveRecycle = null;
    target.allChooseRb = null;
    target.allChooseTv = null;
    target.editBereceiveCoupon = null;
    target.smartRefresh = null;
    target.imageView5 = null;
    target.textViewMessage = null;
    target.rlEmpty = null;
    target.refuseAll = null;
    target.receiveAll = null;
    target.bgLine = null;
    target.line = null;
    target.allChooseSettlement = null;
    target.allChooseSettlementTv = null;
    target.totalMoneyTv = null;
    target.settlementLl = null;
    target.editSettlement = null;
    target.goSettlementTv = null;
    target.offeredMoney = null;

    // Only these two views got listeners, so only they are detached.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    goSettlementClickable.setOnClickListener(null);
    goSettlementClickable = null;
  }
}
