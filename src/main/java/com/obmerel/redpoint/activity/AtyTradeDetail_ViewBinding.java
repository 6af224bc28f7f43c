/*
 * Binds the views of the AtyTradeDetail screen to that activity's fields and routes clicks on five
 * of them to its onViewClicked method. The constructor looks up each view by id in a source view,
 * casts it to the field's type and stores it on the target. For the clickable views it also
 * attaches a debounced click listener and keeps its own reference to the view. Callers construct
 * the binding once the layout is in place and later call unbind exactly once. unbind clears the
 * target's fields, removes the five listeners and drops every reference it held, and a second call
 * throws.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

/**
 * ButterKnife Unbinder for AtyTradeDetail; the object lives from construction until unbind and
 * owns the click listeners it installs.
 */
public class AtyTradeDetail_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private AtyTradeDetail target;

  /**
   * Only the five views that get click listeners are remembered here, because unbind must reach
   * them to detach listeners; plain display views need no reference since only the target's fields
   * are cleared.
   */
  private View imageViewBackRef;
  private View textViewTitleRef;
  private View btnAgreeProtocolRef;
  private View freshImgRef;
  private View llMoreClickRef;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set; otherwise the first required lookup throws.
   */
  public AtyTradeDetail_ViewBinding(AtyTradeDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of the wrong class throws
   * IllegalStateException carrying the quoted description, so the layout and these fields must
   * stay in step.
   */
  public AtyTradeDetail_ViewBinding(final AtyTradeDetail target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then reused for the cast, the saved reference and the
    // listener, so all three refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
    imageViewBackRef = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // dispatched, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title shares the same handler as the back image, so onViewClicked must tell the sources
    // apart by the clicked view, for example by its id.
    view = Utils.findRequiredView(source, R.id.textView_title, "field 'textViewTitle' and method 'onViewClicked'");
    target.textViewTitle = Utils.castView(view, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    textViewTitleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no reference in this class.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvExpensePred = Utils.findRequiredViewAsType(source, R.id.tv_expense_pred, "field 'tvExpensePred'", TextView.class);
    target.tvExpenseoutPred = Utils.findRequiredViewAsType(source, R.id.tv_expenseout_pred, "field 'tvExpenseoutPred'", TextView.class);
    target.tvOrigialPrice = Utils.findRequiredViewAsType(source, R.id.tv_origialPrice, "field 'tvOrigialPrice'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_memberPrice, "field 'tvMemberPrice'", TextView.class);
    target.tvMeroutredpoint = Utils.findRequiredViewAsType(source, R.id.tv_meroutredpoint, "field 'tvMeroutredpoint'", TextView.class);
    target.tvMermoney = Utils.findRequiredViewAsType(source, R.id.tv_mermoney, "field 'tvMermoney'", TextView.class);
    target.tvTradestate = Utils.findRequiredViewAsType(source, R.id.tv_tradestate, "field 'tvTradestate'", TextView.class);
    target.tvTradestatetime = Utils.findRequiredViewAsType(source, R.id.tv_tradestatetime, "field 'tvTradestatetime'", TextView.class);
    target.tvTradestateorderTime = Utils.findRequiredViewAsType(source, R.id.tv_tradestateorderTime, "field 'tvTradestateorderTime'", TextView.class);
    target.tvTradestateorderid = Utils.findRequiredViewAsType(source, R.id.tv_tradestateorderid, "field 'tvTradestateorderid'", TextView.class);
    target.tvTradepaytype = Utils.findRequiredViewAsType(source, R.id.tv_tradepaytype, "field 'tvTradepaytype'", TextView.class);
    // Bound with the TextView class, so any layout widget that extends TextView satisfies the
    // cast; its clicks go to the same onViewClicked handler as the other four.
    view = Utils.findRequiredView(source, R.id.btn_agree_protocol_and_start, "field 'btnAgreeProtocolAndStart' and method 'onViewClicked'");
    target.btnAgreeProtocolAndStart = Utils.castView(view, R.id.btn_agree_protocol_and_start, "field 'btnAgreeProtocolAndStart'", TextView.class);
    btnAgreeProtocolRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPred1 = Utils.findRequiredViewAsType(source, R.id.tv_pred1, "field 'tvPred1'", TextView.class);
    target.useCouponsLl = Utils.findRequiredViewAsType(source, R.id.use_coupons_ll, "field 'useCouponsLl'", LinearLayout.class);
    target.tvPred2 = Utils.findRequiredViewAsType(source, R.id.tv_pred2, "field 'tvPred2'", TextView.class);
    // The field name and the resource id differ here (rlExpense and rl_expense_tuihui), so
    // renaming either one requires updating this pair.
    target.rlExpense = Utils.findRequiredViewAsType(source, R.id.rl_expense_tuihui, "field 'rlExpense'", RelativeLayout.class);
    target.tvTuihuiPred = Utils.findRequiredViewAsType(source, R.id.tv_tuihui_pred, "field 'tvTuihuiPred'", TextView.class);
    target.tvCouponRedemption = Utils.findRequiredViewAsType(source, R.id.tv_coupon_redemption, "field 'tvCouponRedemption'", TextView.class);
    target.tvXiaofeititle = Utils.findRequiredViewAsType(source, R.id.tv_xiaofeititle, "field 'tvXiaofeititle'", TextView.class);
    target.idTvXiaofeizhichukouhui = Utils.findRequiredViewAsType(source, R.id.id_tv_xiaofeizhichukouhui, "field 'idTvXiaofeizhichukouhui'", TextView.class);
    target.tvDatec = Utils.findRequiredViewAsType(source, R.id.tv_datec, "field 'tvDatec'", TextView.class);
    target.tvTuikuanyuanyin = Utils.findRequiredViewAsType(source, R.id.tv_tuikuanyuanyin, "field 'tvTuikuanyuanyin'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvDatec2 = Utils.findRequiredViewAsType(source, R.id.tv_datec2, "field 'tvDatec2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvDatec3 = Utils.findRequiredViewAsType(source, R.id.tv_datec3, "field 'tvDatec3'", TextView.class);
    target.tvZuihou3 = Utils.findRequiredViewAsType(source, R.id.tv_zuihou3, "field 'tvZuihou3'", TextView.class);
    target.llTuiall = Utils.findRequiredViewAsType(source, R.id.ll_tuiall, "field 'llTuiall'", LinearLayout.class);
    // The fifth handled view besides these four is ll_more_click further down; each of them passes
    // itself as p0 to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fresh_img, "field 'freshImg' and method 'onViewClicked'");
    target.freshImg = Utils.castView(view, R.id.fresh_img, "field 'freshImg'", ImageView.class);
    freshImgRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponTypeTv = Utils.findRequiredViewAsType(source, R.id.coupon_type_tv, "field 'couponTypeTv'", TextView.class);
    target.relaPayHint = Utils.findRequiredViewAsType(source, R.id.rela_pay_hint, "field 'relaPayHint'", TextView.class);
    target.tvPredUint = Utils.findRequiredViewAsType(source, R.id.tv_pred_uint, "field 'tvPredUint'", TextView.class);
    target.tvExpensePredaaa = Utils.findRequiredViewAsType(source, R.id.tv_expense_predaaa, "field 'tvExpensePredaaa'", TextView.class);
    target.tvAsiamilesreward = Utils.findRequiredViewAsType(source, R.id.tv_asiamilesreward, "field 'tvAsiamilesreward'", TextView.class);
    target.rlAssia = Utils.findRequiredViewAsType(source, R.id.rl_assia, "field 'rlAssia'", RelativeLayout.class);
    // A LinearLayout that is clickable as a whole; the tap target is the layout itself, not one of
    // its children.
    view = Utils.findRequiredView(source, R.id.ll_more_click, "field 'llMoreClick' and method 'onViewClicked'");
    target.llMoreClick = Utils.castView(view, R.id.ll_more_click, "field 'llMoreClick'", LinearLayout.class);
    llMoreClickRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain bindings with no listeners, so unbind only needs to null their
    // fields.
    target.llOrderMore = Utils.findRequiredViewAsType(source, R.id.ll_order_more, "field 'llOrderMore'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvNoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_no_discount, "field 'tvNoDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other work, so a
    // repeated unbind fails at the null check instead of clearing everything again.
    AtyTradeDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on its views; any later access in
    // AtyTradeDetail through these fields will see null and must be guarded.
    target.imageViewBack = null;
    target.textViewTitle = null;
    target.tvMoney = null;
    target.tvExpensePred = null;
    target.tvExpenseoutPred = null;
    target.tvOrigialPrice = null;
    target.tvMemberPrice = null;
    target.tvMeroutredpoint = null;
    target.tvMermoney = null;
    target.tvTradestate = null;
    target.tvTradestatetime = null;
    target.tvTradestateorderTime = null;
    target.tvTradestateorderid = null;
    target.tvTradepaytype = null;
    target.btnAgreeProtocolAndStart = null;
    target.tvPred1 = null;
    target.useCouponsLl = null;
    target.tvPred2 = null;
    target.rlExpense = null;
    target.tvTuihuiPred = null;
    target.tvCouponRedemption = null;
    target.tvXiaofeititle = null;
    target.idTvXiaofeizhichukouhui = null;
    target.tvDatec = null;
    target.tvTuikuanyuanyin = null;
    target.tvTitle2 = null;
    target.tvDatec2 = null;
    target.tvTitle3 = null;
    target.tvDatec3 = null;
    target.tvZuihou3 = null;
    target.llTuiall = null;
    target.freshImg = null;
    target.couponTypeTv = null;
    target.relaPayHint = null;
    target.tvPredUint = null;
    target.tvExpensePredaaa = null;
    target.tvAsiamilesreward = null;
    target.rlAssia = null;
    target.llMoreClick = null;
    target.llOrderMore = null;
    target.tvDetail = null;
    target.ivMore = null;
    target.tvNoDiscount = null;

    // Each anonymous listener captures the target, so listeners are detached before the references
    // are dropped; otherwise the views would keep the activity reachable through them.
    imageViewBackRef.setOnClickListener(null);
    imageViewBackRef = null;
    textViewTitleRef.setOnClickListener(null);
    textViewTitleRef = null;
    btnAgreeProtocolRef.setOnClickListener(null);
    btnAgreeProtocolRef = null;
    freshImgRef.setOnClickListener(null);
    freshImgRef = null;
    llMoreClickRef.setOnClickListener(null);
    llMoreClickRef = null;
  }
}
