/*
 * Connects an AtyMaanbokShoppingCar screen to its layout. The constructor assigns twenty-three
 * view fields of the activity and attaches click listeners to iv_back, go_settlement_tv and
 * rl_back, all sent to the activity's onViewClicked. unbind nulls every assigned field and
 * detaches the three listeners. It needs the constructor to have run and may be called only once.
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

public class AtyMaanbokShoppingCar_ViewBinding implements Unbinder {
  private AtyMaanbokShoppingCar target;

  /**
   * The three saved click views let unbind reach them after the activity's fields are nulled;
   * rl_back has no activity field at all.
   */
  private View ivBackView;

  private View goSettlementTvView;

  private View rlBackView;

  public AtyMaanbokShoppingCar_ViewBinding(AtyMaanbokShoppingCar target) {
    // The decor view is the search root, so every id below must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public AtyMaanbokShoppingCar_ViewBinding(final AtyMaanbokShoppingCar target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing from the layout, this throws and the exception names the field and
    // method from the description string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    // The cast check requires the layout to use SmartRefreshLayout for this id; any other class
    // fails at bind time.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'textViewMessage'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.refuseAll = Utils.findRequiredViewAsType(source, R.id.refuse_all, "field 'refuseAll'", TextView.class);
    target.receiveAll = Utils.findRequiredViewAsType(source, R.id.receive_all, "field 'receiveAll'", TextView.class);
    // bgLine and line are taken as plain View without a type check, so any view type with these
    // ids is accepted.
    target.bgLine = Utils.findRequiredView(source, R.id.bg_line, "field 'bgLine'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.allChooseSettlement = Utils.findRequiredViewAsType(source, R.id.all_choose_settlement, "field 'allChooseSettlement'", ImageView.class);
    target.allChooseSettlementTv = Utils.findRequiredViewAsType(source, R.id.all_choose_settlement_tv, "field 'allChooseSettlementTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.settlementLl = Utils.findRequiredViewAsType(source, R.id.settlement_ll, "field 'settlementLl'", LinearLayout.class);
    target.editSettlement = Utils.findRequiredViewAsType(source, R.id.edit_settlement, "field 'editSettlement'", RelativeLayout.class);
    // go_settlement_tv is both kept as a TextView field and given a click listener, so it is
    // looked up once and then cast separately.
    view = Utils.findRequiredView(source, R.id.go_settlement_tv, "field 'goSettlementTv' and method 'onViewClicked'");
    target.goSettlementTv = Utils.castView(view, R.id.go_settlement_tv, "field 'goSettlementTv'", TextView.class);
    goSettlementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.offeredMoney = Utils.findRequiredViewAsType(source, R.id.offered_money, "field 'offeredMoney'", TextView.class);
    target.tvUint = Utils.findRequiredViewAsType(source, R.id.tv_uint, "field 'tvUint'", TextView.class);
    // rl_back only receives a click listener; the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtyMaanbokShoppingCar target = this.target;
    // A second call throws here before any field is cleared, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity stops referencing these views
    // after unbind.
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
    target.tvUint = null;

    // Listeners are removed through the saved views after the fields are cleared; this stops the
    // views from holding the listeners, which in turn hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    goSettlementTvView.setOnClickListener(null);
    goSettlementTvView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
