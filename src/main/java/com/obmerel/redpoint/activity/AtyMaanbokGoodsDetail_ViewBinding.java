package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Connects the views of the goods-detail layout to fields on the activity and routes their clicks
 * to its onViewClicked handler. One instance serves one binding; after unbind it cannot be reused.
 */
public class AtyMaanbokGoodsDetail_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are live. It is set to null only by unbind.
   */
  private AtyMaanbokGoodsDetail target;

  /**
   * The clickable views are held separately from the target's fields, because unbind needs them
   * after the target reference has been dropped. Two of them also have no target field at all.
   */
  private View rlBackView;

  private View addToShopcarView;

  private View payNowView;

  private View llGetCouponView;

  private View tvCollectionMerchantView;

  private View llComparesView;

  private View llShipPriceView;

  private View tvGoShopView;

  private View rlShopCarView;

  private View llTaxationView;

  private View rlCallCenterView;

  private View rlCollectionView;

  private View rlShareView;

  public AtyMaanbokGoodsDetail_ViewBinding(AtyMaanbokGoodsDetail target) {
    // The decor view is used as the lookup root, so this constructor only works after the activity
    // has called setContentView. Called earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below fails fast. Butter Knife's findRequiredView throws IllegalStateException
   * when an id is absent from the source, and castView throws when the view is not the declared
   * class. The quoted description goes into that error message, so it should keep naming the field
   * and method it belongs to.
   */
  public AtyMaanbokGoodsDetail_ViewBinding(final AtyMaanbokGoodsDetail target, View source) {
    this.target = target;

    // The same local is reused for each clickable view. It carries the looked-up view from the
    // find, to the cast, to the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView returns the view object that was just found, so the target field and the stored
    // rlBackView refer to the same object.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread. It shares that state across all its instances, so a
    // fast tap on a second button is swallowed too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views route to the single onViewClicked(View), so the target has to tell
        // them apart by view id. A new clickable id here needs a matching branch there.
        target.onViewClicked(p0);
      }
    });
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.originalPriceSettlement = Utils.findRequiredViewAsType(source, R.id.original_price_settlement, "field 'originalPriceSettlement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_shopcar, "field 'addToShopcar' and method 'onViewClicked'");
    target.addToShopcar = Utils.castView(view, R.id.add_to_shopcar, "field 'addToShopcar'", TextView.class);
    addToShopcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'payNow' and method 'onViewClicked'");
    target.payNow = Utils.castView(view, R.id.pay_now, "field 'payNow'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call with the same failure rules.
    target.actionLl = Utils.findRequiredViewAsType(source, R.id.action_ll, "field 'actionLl'", LinearLayout.class);
    target.detailViewpager2 = Utils.findRequiredViewAsType(source, R.id.detail_viewpager2, "field 'detailViewpager2'", ViewPager2.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.decorContentDetail = Utils.findRequiredViewAsType(source, R.id.decor_content_detail, "field 'decorContentDetail'", LinearLayout.class);
    target.decorRefundDetail = Utils.findRequiredViewAsType(source, R.id.decor_refund_detail, "field 'decorRefundDetail'", LinearLayout.class);
    target.imgSizeTv = Utils.findRequiredViewAsType(source, R.id.img_size_tv, "field 'imgSizeTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.noGoodsTv = Utils.findRequiredViewAsType(source, R.id.no_goods_tv, "field 'noGoodsTv'", TextView.class);
    target.tvPredUint = Utils.findRequiredViewAsType(source, R.id.tv_pred_uint, "field 'tvPredUint'", TextView.class);
    target.tvGoodsPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_unit, "field 'tvGoodsPriceUnit'", TextView.class);
    target.tvSoldHint = Utils.findRequiredViewAsType(source, R.id.tv_sold_hint, "field 'tvSoldHint'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_coupon, "field 'llGetCoupon' and method 'onViewClicked'");
    target.llGetCoupon = Utils.castView(view, R.id.ll_get_coupon, "field 'llGetCoupon'", LinearLayout.class);
    llGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.tvCompareNames = Utils.findRequiredViewAsType(source, R.id.tv_compare_names, "field 'tvCompareNames'", TextView.class);
    target.tvLogisticsType = Utils.findRequiredViewAsType(source, R.id.tv_logistics_type, "field 'tvLogisticsType'", TextView.class);
    target.ivMerchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_logo, "field 'ivMerchantLogo'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection_merchant, "field 'tvCollectionMerchant' and method 'onViewClicked'");
    target.tvCollectionMerchant = Utils.castView(view, R.id.tv_collection_merchant, "field 'tvCollectionMerchant'", TextView.class);
    tvCollectionMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.decorSpecificationDetail = Utils.findRequiredViewAsType(source, R.id.decor_specification_detail, "field 'decorSpecificationDetail'", LinearLayout.class);
    target.ivCrossborder = Utils.findRequiredViewAsType(source, R.id.iv_crossborder, "field 'ivCrossborder'", ImageView.class);
    target.ivSelfSupport = Utils.findRequiredViewAsType(source, R.id.iv_self_support, "field 'ivSelfSupport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_compares, "field 'llCompares' and method 'onViewClicked'");
    target.llCompares = Utils.castView(view, R.id.ll_compares, "field 'llCompares'", LinearLayout.class);
    llComparesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ship_price, "field 'llShipPrice' and method 'onViewClicked'");
    target.llShipPrice = Utils.castView(view, R.id.ll_ship_price, "field 'llShipPrice'", LinearLayout.class);
    llShipPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop' and method 'onViewClicked'");
    target.tvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    tvGoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'rlShopCar' and method 'onViewClicked'");
    target.rlShopCar = Utils.castView(view, R.id.rl_shop_car, "field 'rlShopCar'", RelativeLayout.class);
    rlShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_taxation, "field 'llTaxation' and method 'onViewClicked'");
    target.llTaxation = Utils.castView(view, R.id.ll_taxation, "field 'llTaxation'", LinearLayout.class);
    llTaxationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDeliveryaddress = Utils.findRequiredViewAsType(source, R.id.layout_deliveryaddress, "field 'layoutDeliveryaddress'", RelativeLayout.class);
    target.rcAddress = Utils.findRequiredViewAsType(source, R.id.rc_address, "field 'rcAddress'", RecyclerView.class);
    target.tvAllDeliveryaddress = Utils.findRequiredViewAsType(source, R.id.tv_all_deliveryaddress, "field 'tvAllDeliveryaddress'", TextView.class);
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'", LinearLayout.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    // The field type must match the class the layout actually inflates for this id. Changing the
    // layout tag without changing this class makes the cast throw at bind time.
    target.scollContent = Utils.findRequiredViewAsType(source, R.id.scoll_content, "field 'scollContent'", GoTopScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_call_center, "field 'rlCallCenter' and method 'onViewClicked'");
    target.rlCallCenter = Utils.castView(view, R.id.rl_call_center, "field 'rlCallCenter'", RelativeLayout.class);
    rlCallCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSeckill = Utils.findRequiredViewAsType(source, R.id.ll_seckill, "field 'llSeckill'", LinearLayout.class);
    target.tvIsfirstPurchase = Utils.findRequiredViewAsType(source, R.id.tv_isfirst_purchase, "field 'tvIsfirstPurchase'", TextView.class);
    target.llGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_price, "field 'llGoodsPrice'", LinearLayout.class);
    target.llEvaluates = Utils.findRequiredViewAsType(source, R.id.ll_evaluates, "field 'llEvaluates'", LinearLayout.class);
    target.tvEvaluates = Utils.findRequiredViewAsType(source, R.id.tv_evaluates, "field 'tvEvaluates'", TextView.class);
    target.tvEvaluatesRate = Utils.findRequiredViewAsType(source, R.id.tv_evaluates_rate, "field 'tvEvaluatesRate'", TextView.class);
    target.seckillCurrentPrice = Utils.findRequiredViewAsType(source, R.id.seckill_current_price, "field 'seckillCurrentPrice'", TextView.class);
    target.tvRemindMe = Utils.findRequiredViewAsType(source, R.id.tv_remind_me, "field 'tvRemindMe'", TextView.class);
    target.tvSeckillUnit = Utils.findRequiredViewAsType(source, R.id.tv_seckill_unit, "field 'tvSeckillUnit'", TextView.class);
    target.tvSeckilStatus = Utils.findRequiredViewAsType(source, R.id.tv_seckil_status, "field 'tvSeckilStatus'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    target.tvcountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_count_down_day, "field 'tvcountDownDay'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvcountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_count_down_hour, "field 'tvcountDownHour'", TextView.class);
    target.tvCountDownMin = Utils.findRequiredViewAsType(source, R.id.tv_count_down_min, "field 'tvCountDownMin'", TextView.class);
    target.tvCountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_count_down_second, "field 'tvCountDownSecond'", TextView.class);
    target.llSeckillTime = Utils.findRequiredViewAsType(source, R.id.ll_seckill_time, "field 'llSeckillTime'", LinearLayout.class);
    target.rlStarted = Utils.findRequiredViewAsType(source, R.id.rl_started, "field 'rlStarted'", RelativeLayout.class);
    target.rlNoStart = Utils.findRequiredViewAsType(source, R.id.rl_no_start, "field 'rlNoStart'", RelativeLayout.class);
    target.seckillOriginalPrice = Utils.findRequiredViewAsType(source, R.id.seckill_original_price, "field 'seckillOriginalPrice'", TextView.class);
    target.tvSeckillPrice = Utils.findRequiredViewAsType(source, R.id.tv_seckill_price, "field 'tvSeckillPrice'", TextView.class);
    target.messageRedHint = Utils.findRequiredViewAsType(source, R.id.message_red_hint, "field 'messageRedHint'", TextView.class);
    target.tvSeckillUnitStrated = Utils.findRequiredViewAsType(source, R.id.tv_seckill_unit_strated, "field 'tvSeckillUnitStrated'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    // Lookups run in this order, so the first id missing from the layout is the one reported.
    // Every id after it is left unbound on the target.
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatBtn'", DragFloatActionButton.class);
    // rl_collection and rl_share are bound only for clicks and get no field on the target. The
    // View is kept here just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onViewClicked'");
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the target's references are nulled.
    AtyMaanbokGoodsDetail target = this.target;
    // Unbinding twice is treated as a programming error rather than ignored. Callers that may
    // unbind from more than one lifecycle path need to guard it themselves.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind call fails at the check above
    // even if the view cleanup below throws.
    this.target = null;

    // After this point every bound field on the activity is null. Code in the activity that runs
    // after unbind, such as delayed callbacks or countdown ticks, must not touch these views.
    target.rlBack = null;
    target.originalPriceTv = null;
    target.cardView = null;
    target.originalPriceSettlement = null;
    target.addToShopcar = null;
    target.payNow = null;
    target.actionLl = null;
    target.detailViewpager2 = null;
    target.goodsName = null;
    target.currentPrice = null;
    target.decorContentDetail = null;
    target.decorRefundDetail = null;
    target.imgSizeTv = null;
    target.unitTv = null;
    target.payMoneyTv = null;
    target.noGoodsTv = null;
    target.tvPredUint = null;
    target.tvGoodsPriceUnit = null;
    target.tvSoldHint = null;
    target.flowLayout = null;
    target.tags = null;
    target.llGetCoupon = null;
    target.imgCollection = null;
    target.tvCompareNames = null;
    target.tvLogisticsType = null;
    target.ivMerchantLogo = null;
    target.tvMerchantName = null;
    target.tvCollectionMerchant = null;
    target.decorSpecificationDetail = null;
    target.ivCrossborder = null;
    target.ivSelfSupport = null;
    target.llCompares = null;
    target.llShipPrice = null;
    target.tvGoShop = null;
    target.rlShopCar = null;
    target.imgShare = null;
    target.llTaxation = null;
    target.layoutDeliveryaddress = null;
    target.rcAddress = null;
    target.tvAllDeliveryaddress = null;
    target.llDeliveryAddress = null;
    target.ivBackTop = null;
    target.scollContent = null;
    target.rlCallCenter = null;
    target.llSeckill = null;
    target.tvIsfirstPurchase = null;
    target.llGoodsPrice = null;
    target.llEvaluates = null;
    target.tvEvaluates = null;
    target.tvEvaluatesRate = null;
    target.seckillCurrentPrice = null;
    target.tvRemindMe = null;
    target.tvSeckillUnit = null;
    target.tvSeckilStatus = null;
    target.tvCountDownTime = null;
    target.tvcountDownDay = null;
    target.tvDay = null;
    target.tvcountDownHour = null;
    target.tvCountDownMin = null;
    target.tvCountDownSecond = null;
    target.llSeckillTime = null;
    target.rlStarted = null;
    target.rlNoStart = null;
    target.seckillOriginalPrice = null;
    target.tvSeckillPrice = null;
    target.messageRedHint = null;
    target.tvSeckillUnitStrated = null;
    target.llEnd = null;
    target.tvSoldOut = null;
    target.floatBtn = null;

    // The listeners are detached because each anonymous listener captures the final target. A view
    // that outlives the activity would otherwise keep the activity reachable through it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    addToShopcarView.setOnClickListener(null);
    addToShopcarView = null;
    payNowView.setOnClickListener(null);
    payNowView = null;
    llGetCouponView.setOnClickListener(null);
    llGetCouponView = null;
    tvCollectionMerchantView.setOnClickListener(null);
    tvCollectionMerchantView = null;
    llComparesView.setOnClickListener(null);
    llComparesView = null;
    llShipPriceView.setOnClickListener(null);
    llShipPriceView = null;
    tvGoShopView.setOnClickListener(null);
    tvGoShopView = null;
    rlShopCarView.setOnClickListener(null);
    rlShopCarView = null;
    llTaxationView.setOnClickListener(null);
    llTaxationView = null;
    rlCallCenterView.setOnClickListener(null);
    rlCallCenterView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
