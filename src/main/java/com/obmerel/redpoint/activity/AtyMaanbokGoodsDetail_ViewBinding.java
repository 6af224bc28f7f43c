// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.DragFloatActionButton;
import com.obmerel.redpoint.widget.GoTopScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the goods-detail activity's views to its fields and wires its click handling. The
 * constructor looks up each required view under a root view, checks its type, and stores it on the
 * target; views that accept clicks also get a debouncing listener that forwards to the target's
 * onViewClicked. The binding keeps its own reference to each of the thirteen clickable views,
 * because the target's fields are cleared separately and two of those views have no target field
 * at all. unbind reverses all of this once: it nulls the target's view fields, detaches every
 * listener, and refuses a second call.
 */
public class AtyMaanbokGoodsDetail_ViewBinding implements Unbinder {
  /**
   * The bound activity; also the unbind guard, since it is set to null on the first unbind and any
   * later call then throws.
   */
  private AtyMaanbokGoodsDetail target;

  /**
   * This field and the twelve below each hold one clickable view so unbind can remove its listener
   * without going through the target's fields, which may already be null by then.
   */
  private View view7f0804bb;

  private View view7f0804e3;

  private View view7f0804bc;

  private View view7f080064;

  private View view7f080433;

  private View view7f080305;

  private View view7f080665;

  private View view7f08061d;

  private View view7f08031f;

  private View view7f08036c;

  private View view7f080362;

  private View view7f0804e2;

  private View view7f0804bd;

  /**
   * Convenience constructor that binds against the activity's whole window, so every view in the
   * window, including the decor, can be found.
   */
  @UiThread
  public AtyMaanbokGoodsDetail_ViewBinding(AtyMaanbokGoodsDetail target) {
    // The layout must already be set on the activity before this runs; otherwise the first
    // required lookup below finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding constructor: source is the root searched for every ID, so it must contain all the
   * views listed here, or construction stops with an exception at the first missing one.
   */
  @UiThread
  public AtyMaanbokGoodsDetail_ViewBinding(final AtyMaanbokGoodsDetail target, View source) {
    // Stored before any lookup so unbind has a target to clear even if only some views got bound.
    this.target = target;

    // Reused scratch reference for every view that needs both a field and a listener, so each such
    // view is looked up only once.
    View view;
    // Butter Knife throws an IllegalStateException when the ID is absent or the view is not a
    // LinearLayout; the quoted text only feeds that exception's message.
    target.actionLl = Utils.findRequiredViewAsType(source, R.id.action_ll, "field 'actionLl'", LinearLayout.class);
    // The description mentions both the field and the method so that a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    // castView only checks and casts the view already found; a wrong type in the layout fails here
    // instead of at first use.
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // Kept here as well as on the target because unbind clears target.rl_back before it removes
    // the listener through this field.
    view7f0804bb = view;
    // Debouncing drops a second click that arrives before the first has been fully handled, so a
    // quick double tap on back or checkout fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same handler with the clicked view, so telling back,
        // cart, checkout and the rest apart can only be done from p0.
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler needs only one type-checked lookup and no binding field.
    target.detailViewpager = Utils.findRequiredViewAsType(source, R.id.detail_viewpager2, "field 'detailViewpager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'rl_shop_car' and method 'onViewClicked'");
    target.rl_shop_car = Utils.castView(view, R.id.rl_shop_car, "field 'rl_shop_car'", RelativeLayout.class);
    view7f0804e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_call_center, "field 'rl_call_center' and method 'onViewClicked'");
    target.rl_call_center = Utils.castView(view, R.id.rl_call_center, "field 'rl_call_center'", RelativeLayout.class);
    view7f0804bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.message_red_hint = Utils.findRequiredViewAsType(source, R.id.message_red_hint, "field 'message_red_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_shopcar, "field 'add_to_shopcar' and method 'onViewClicked'");
    target.add_to_shopcar = Utils.castView(view, R.id.add_to_shopcar, "field 'add_to_shopcar'", TextView.class);
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same field-plus-listener pattern as the back button; a click here runs the shared handler
    // rather than a method of its own.
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'pay_now' and method 'onViewClicked'");
    target.pay_now = Utils.castView(view, R.id.pay_now, "field 'pay_now'", TextView.class);
    view7f080433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; clicks in the collection area come through rl_collection further
    // down, which has its own listener.
    target.img_collection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'img_collection'", ImageView.class);
    target.pay_money_tv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'pay_money_tv'", TextView.class);
    // Custom widget types are checked by class only here; the binding does no setup on them.
    target.scollContent = Utils.findRequiredViewAsType(source, R.id.scoll_content, "field 'scollContent'", GoTopScrollView.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);
    // The tag layout comes from an external flow-layout library and is likewise only looked up and
    // type-checked.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.img_size_tv = Utils.findRequiredViewAsType(source, R.id.img_size_tv, "field 'img_size_tv'", TextView.class);
    target.tvLogisticsType = Utils.findRequiredViewAsType(source, R.id.tv_logistics_type, "field 'tvLogisticsType'", TextView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    // Field names and IDs need not match in spelling (llCompares and ll_compares); the ID alone
    // decides which view is bound.
    view = Utils.findRequiredView(source, R.id.ll_compares, "field 'llCompares' and method 'onViewClicked'");
    target.llCompares = Utils.castView(view, R.id.ll_compares, "field 'llCompares'", LinearLayout.class);
    view7f080305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompareNames = Utils.findRequiredViewAsType(source, R.id.tv_compare_names, "field 'tvCompareNames'", TextView.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    target.layoutDeliveryaddress = Utils.findRequiredViewAsType(source, R.id.layout_deliveryaddress, "field 'layoutDeliveryaddress'", RelativeLayout.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.ivMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'ivMerchantLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop' and method 'onViewClicked'");
    target.tvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    view7f080665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_merchant, "field 'tvCollectionMerchant' and method 'onViewClicked'");
    target.tvCollectionMerchant = Utils.castView(view, R.id.tv_collection_merchant, "field 'tvCollectionMerchant'", TextView.class);
    view7f08061d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address list is bound as a plain RecyclerView; its adapter and layout manager are not
    // set here.
    target.rcAddress = Utils.findRequiredViewAsType(source, R.id.rc_address, "field 'rcAddress'", RecyclerView.class);
    target.tvAllDeliveryaddress = Utils.findRequiredViewAsType(source, R.id.tv_all_deliveryaddress, "field 'tvAllDeliveryaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_coupon, "field 'llGetCoupon' and method 'onViewClicked'");
    target.llGetCoupon = Utils.castView(view, R.id.ll_get_coupon, "field 'llGetCoupon'", LinearLayout.class);
    view7f08031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_taxation, "field 'llTaxation' and method 'onViewClicked'");
    target.llTaxation = Utils.castView(view, R.id.ll_taxation, "field 'llTaxation'", LinearLayout.class);
    view7f08036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ship_price, "field 'llShipPrice' and method 'onViewClicked'");
    target.llShipPrice = Utils.castView(view, R.id.ll_ship_price, "field 'llShipPrice'", LinearLayout.class);
    view7f080362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID and field name differ (decor_content_detail versus ll_decor_content), so renaming
    // either side means changing this line too.
    target.ll_decor_content = Utils.findRequiredViewAsType(source, R.id.decor_content_detail, "field 'll_decor_content'", LinearLayout.class);
    target.ll_decor_refund = Utils.findRequiredViewAsType(source, R.id.decor_refund_detail, "field 'll_decor_refund'", LinearLayout.class);
    target.ll_decor_specification = Utils.findRequiredViewAsType(source, R.id.decor_specification_detail, "field 'll_decor_specification'", LinearLayout.class);
    target.tvEvaluates = Utils.findRequiredViewAsType(source, R.id.tv_evaluates, "field 'tvEvaluates'", TextView.class);
    target.tvEvaluatesRate = Utils.findRequiredViewAsType(source, R.id.tv_evaluates_rate, "field 'tvEvaluatesRate'", TextView.class);
    target.llEvaluates = Utils.findRequiredViewAsType(source, R.id.ll_evaluates, "field 'llEvaluates'", LinearLayout.class);
    // The floating button is looked up as its concrete class, so swapping it in the layout for
    // another button type fails at bind time.
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatBtn'", DragFloatActionButton.class);
    target.rlNoStart = Utils.findRequiredViewAsType(source, R.id.rl_no_start, "field 'rlNoStart'", RelativeLayout.class);
    target.rlStarted = Utils.findRequiredViewAsType(source, R.id.rl_started, "field 'rlStarted'", RelativeLayout.class);
    target.ivCrossborder = Utils.findRequiredViewAsType(source, R.id.iv_crossborder, "field 'ivCrossborder'", ImageView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.iv_self_support, "field 'ivSelfSupport'", ImageView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.originalPriceSettlement = Utils.findRequiredViewAsType(source, R.id.original_price_settlement, "field 'originalPriceSettlement'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.tvGoodsPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_unit, "field 'tvGoodsPriceUnit'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvcountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_count_down_day, "field 'tvcountDownDay'", TextView.class);
    target.tvcountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour, "field 'tvcountDownHour'", TextView.class);
    target.tvCountDownMin = Utils.findRequiredViewAsType(source, R.id.tv_count_down_min, "field 'tvCountDownMin'", TextView.class);
    target.tvCountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_down_second, "field 'tvCountDownSecond'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    // The sale block's views are all bound on every binding, whether or not a sale is active, so
    // the layout has to contain every one of them.
    target.llSeckill = Utils.findRequiredViewAsType(source, R.id.ll_seckill, "field 'llSeckill'", LinearLayout.class);
    target.seckillCurrentPrice = Utils.findRequiredViewAsType(source, R.id.seckill_current_price, "field 'seckillCurrentPrice'", TextView.class);
    target.tvPredUint = Utils.findRequiredViewAsType(source, R.id.tv_pred_uint, "field 'tvPredUint'", TextView.class);
    target.seckillOriginalPrice = Utils.findRequiredViewAsType(source, R.id.seckill_original_price, "field 'seckillOriginalPrice'", TextView.class);
    target.tvSeckillUnit = Utils.findRequiredViewAsType(source, R.id.tv_seckill_unit, "field 'tvSeckillUnit'", TextView.class);
    target.tvIsfirstPurchase = Utils.findRequiredViewAsType(source, R.id.tv_isfirst_purchase, "field 'tvIsfirstPurchase'", TextView.class);
    target.tvSoldHint = Utils.findRequiredViewAsType(source, R.id.tv_sold_hint, "field 'tvSoldHint'", TextView.class);
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    target.llSeckillTime = Utils.findRequiredViewAsType(source, R.id.ll_seckill_time, "field 'llSeckillTime'", LinearLayout.class);
    target.tvRemindMe = Utils.findRequiredViewAsType(source, R.id.tv_remind_me, "field 'tvRemindMe'", TextView.class);
    target.tvSeckillPrice = Utils.findRequiredViewAsType(source, R.id.tv_seckill_price, "field 'tvSeckillPrice'", TextView.class);
    target.tvSeckilStatus = Utils.findRequiredViewAsType(source, R.id.tv_seckil_status, "field 'tvSeckilStatus'", TextView.class);
    target.noGoodsTv = Utils.findRequiredViewAsType(source, R.id.no_goods_tv, "field 'noGoodsTv'", TextView.class);
    target.llGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_price, "field 'llGoodsPrice'", LinearLayout.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.tvSeckillUnitStrated = Utils.findRequiredViewAsType(source, R.id.tv_seckill_unit_strated, "field 'tvSeckillUnitStrated'", TextView.class);
    // Bound only for its click, with no target field, so this binding field is the only reference
    // kept to the share area.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    view7f0804e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collection area, like share, is click-only; the last view bound, so a missing
    // rl_collection is reported only after every lookup above has passed.
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onViewClicked'");
    view7f0804bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached; a subclass overriding it must call this version,
   * as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is nulled on
    // the next line.
    AtyMaanbokGoodsDetail target = this.target;
    // A second unbind, or one after a failed second call, ends here rather than hitting the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is touched, so even if a later step throws, the binding already
    // counts as cleared.
    this.target = null;

    // Clearing the target's fields lets the activity drop its view references; rl_share and
    // rl_collection never had target fields, so they do not appear in this list.
    target.actionLl = null;
    target.rl_back = null;
    target.detailViewpager = null;
    target.rl_shop_car = null;
    target.imgShare = null;
    target.rl_call_center = null;
    target.message_red_hint = null;
    target.add_to_shopcar = null;
    target.pay_now = null;
    target.img_collection = null;
    target.pay_money_tv = null;
    target.scollContent = null;
    target.ivBackTop = null;
    target.goods_name = null;
    target.tags = null;
    target.flowlayout = null;
    target.img_size_tv = null;
    target.tvLogisticsType = null;
    target.card_view = null;
    target.llCompares = null;
    target.tvCompareNames = null;
    target.llDeliveryAddress = null;
    target.layoutDeliveryaddress = null;
    target.tvMerchantName = null;
    target.ivMerchantLogo = null;
    target.tvGoShop = null;
    target.tvCollectionMerchant = null;
    target.rcAddress = null;
    target.tvAllDeliveryaddress = null;
    target.llGetCoupon = null;
    target.llTaxation = null;
    target.llShipPrice = null;
    target.ll_decor_content = null;
    target.ll_decor_refund = null;
    target.ll_decor_specification = null;
    target.tvEvaluates = null;
    target.tvEvaluatesRate = null;
    target.llEvaluates = null;
    target.floatBtn = null;
    target.rlNoStart = null;
    target.rlStarted = null;
    target.ivCrossborder = null;
    target.ivSelfSupport = null;
    target.currentPrice = null;
    target.originalPriceTv = null;
    target.originalPriceSettlement = null;
    target.unitTv = null;
    target.tvGoodsPriceUnit = null;
    target.tvDay = null;
    target.tvcountDownDay = null;
    target.tvcountDownHour = null;
    target.tvCountDownMin = null;
    target.tvCountDownSecond = null;
    target.tvCountDownTime = null;
    target.llSeckill = null;
    target.seckillCurrentPrice = null;
    target.tvPredUint = null;
    target.seckillOriginalPrice = null;
    target.tvSeckillUnit = null;
    target.tvIsfirstPurchase = null;
    target.tvSoldHint = null;
    target.tvSoldOut = null;
    target.llSeckillTime = null;
    target.tvRemindMe = null;
    target.tvSeckillPrice = null;
    target.tvSeckilStatus = null;
    target.noGoodsTv = null;
    target.llGoodsPrice = null;
    target.llEnd = null;
    target.tvSeckillUnitStrated = null;

    // The listener is an anonymous class that captures target, so leaving it set would keep the
    // activity reachable from the view; it is removed through the binding's own field because
    // target.rl_back was nulled above.
    view7f0804bb.setOnClickListener(null);
    // Dropping the binding's own reference as well means the unbound binding holds no views at
    // all.
    view7f0804bb = null;
    view7f0804e3.setOnClickListener(null);
    view7f0804e3 = null;
    view7f0804bc.setOnClickListener(null);
    view7f0804bc = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
    view7f080433.setOnClickListener(null);
    view7f080433 = null;
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
    view7f080665.setOnClickListener(null);
    view7f080665 = null;
    view7f08061d.setOnClickListener(null);
    view7f08061d = null;
    view7f08031f.setOnClickListener(null);
    view7f08031f = null;
    view7f08036c.setOnClickListener(null);
    view7f08036c = null;
    view7f080362.setOnClickListener(null);
    view7f080362 = null;
    view7f0804e2.setOnClickListener(null);
    view7f0804e2 = null;
    // The last of the thirteen click views; each has its listener removed here and then its field
    // nulled, in that order, since the field is needed to reach the view.
    view7f0804bd.setOnClickListener(null);
    view7f0804bd = null;
  }
}
