/*
 * Shows one shop product. getGoodDetail loads the product by the id and aid extras, stores it in
 * goodInfo, then runs the merchant request, initGoodInfo, the live-room check and the spec popup
 * build, in that order. For signed-in users, getProductoneapi separately loads per-user data into
 * cacheBean and couponList. The two requests may finish in either order, so initGoodInfo and that
 * callback both apply the seckill preview and sold-out rules, and cacheBean wins when present. The
 * bottom buttons set actionType and open the one spec popup, whose confirm updates the spec
 * summary, posts to the cart or opens the order page; a Timer ticks a running seckill countdown
 * until onDestroy cancels it.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MannbokDeliveryaddressAdapter;
import com.obmerel.redpoint.adapter.MannbokGetCouponsAdapter;
import com.obmerel.redpoint.adapter.ViewPager2Adapter;
import com.obmerel.redpoint.bean.LiveBean;
import com.obmerel.redpoint.bean.MaanbokGoodInfoBean;
import com.obmerel.redpoint.bean.MaanbokMerchantInfo;
import com.obmerel.redpoint.bean.MaanbokOrderListBean;
import com.obmerel.redpoint.bean.ProductOneApiBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.ShareDialog.MaanbokShareDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MD5Util;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.NotificationsUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.widget.DragFloatActionButton;
import com.obmerel.redpoint.widget.GoTopScrollView;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chb.http.TextHttpResponseHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AtyMaanbokGoodsDetail extends BaseActivity {

    @BindView(R.id.action_ll)
    LinearLayout actionLl;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.detail_viewpager2)
    ViewPager2 detailViewpager;

    @BindView(R.id.rl_shop_car)
    RelativeLayout rl_shop_car;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.rl_call_center)
    RelativeLayout rl_call_center;

    @BindView(R.id.message_red_hint)
    TextView message_red_hint;

    @BindView(R.id.add_to_shopcar)
    TextView add_to_shopcar;

    @BindView(R.id.pay_now)
    TextView pay_now;

    @BindView(R.id.img_collection)
    ImageView img_collection;
    @BindView(R.id.pay_money_tv)
    TextView pay_money_tv;

    @BindView(R.id.scoll_content)
    GoTopScrollView scollContent;

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    @BindView(R.id.goods_name)
    TextView goods_name;

    @BindView(R.id.tags)
    TextView tags;


    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;

    /**
     * Map-app chooser popup. showMap builds a new one on each call, first dismissing the previous
     * one if it is still on screen.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Rows of the chooser: mTv1 runs goToBaiduMap, mTv2 goToGaodeMap, mTv3 goToTencentMap and mTv4
     * goToGoogleMap. Each row is hidden when its app's package is not installed.
     */
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;

    private TranslateAnimation addressAnimation;
    /**
     * Slide-up animation started on the chooser's content view each time showMap shows it. It
     * moves from one parent height below into place over 200 ms.
     */
    private TranslateAnimation animation;
    /**
     * Spec and quantity popup. It stays null until initPopWindow runs in the detail success
     * callback, so showPopView does nothing before the detail has loaded. It is built once, so
     * later changes to goodInfo or coupons do not reach it.
     */
    private PopupWindow addreddPopupWindow;

    /**
     * Product id from the ID extra. It is sent as pid in both product requests and reused when
     * getCoupon and getRemind refresh the per-user data.
     */
    private String merId;
    /**
     * Second id from the AID extra, 0 when absent. It is sent unquoted as aid next to pid.
     */
    private int aid;
    /**
     * Set only by getGoodDetail's success callback. The render code, the spec popup and most click
     * handlers read it, so they rely on the detail having loaded.
     */
    private MaanbokGoodInfoBean goodInfo;
    /**
     * Whether the product and the shop are in the user's collection. The first comes from
     * getProductoneapi's collectType and the second from getMerchatDetail's isFavorite. collection
     * flips them on success, and each tap reads them to send collectType 2 (cancel) when true or 1
     * (collect) when false.
     */
    private boolean isLike, isLikeMerchant;
    /**
     * From the isMacaolocal extra. When true, the collect and shop requests and the order page use
     * channel 666666 whatever channel holds, and the single self-support badge ignores channel.
     * Outside the default city, some actions then show a different toast or block the cart.
     */
    private boolean isMacaolocal;
    /**
     * Loading dialog created in onCreate and shown around the detail, collect and coupon requests.
     * onDestroy nulls it only when it is showing at that moment.
     */
    private DialogLoading loading;
    private int count = 0;
    @BindView(R.id.img_size_tv)
    TextView img_size_tv;
    @BindView(R.id.tv_logistics_type)
    TextView tvLogisticsType;
    /**
     * Set by the tap that opens the spec popup and read only when its confirm button is pressed,
     * so confirm follows the most recent of those taps. It is 0 until one happens, and confirm
     * then only dismisses the popup.
     */
    private int actionType;// 1-规格选择  2-加入购物车 3-立即购买
    /**
     * Selected value per SKU attribute name. Each group's onSelected fills it, and initPopWindow
     * clears it whenever it rebuilds the groups. A HashMap keeps no insertion order, so the spec
     * summary may list attributes in any order.
     */
    private HashMap<String, String> skuTags = new HashMap<>();
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.ll_compares)
    LinearLayout llCompares;
    @BindView(R.id.tv_compare_names)
    TextView tvCompareNames;

    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.layout_deliveryaddress)
    RelativeLayout layoutDeliveryaddress;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.iv_merchant_logo)
    ImageView ivMerchantLogo;
    @BindView(R.id.tv_go_shop)
    TextView tvGoShop;
    @BindView(R.id.tv_collection_merchant)
    TextView tvCollectionMerchant;
    @BindView(R.id.rc_address)
    RecyclerView rcAddress;
    @BindView(R.id.tv_all_deliveryaddress)
    TextView tvAllDeliveryaddress;
    @BindView(R.id.ll_get_coupon)
    LinearLayout llGetCoupon;
    /**
     * Coupons from the per-user response. showCouponList uses this list when it is non-null and
     * otherwise falls back to goodInfo's list, so a signed-in user sees per-user claim states once
     * that response arrives.
     */
    private List<MaanbokGoodInfoBean.CouponBean> couponList;
    @BindView(R.id.ll_taxation)
    LinearLayout llTaxation;
    @BindView(R.id.ll_ship_price)
    LinearLayout llShipPrice;
    @BindView(R.id.decor_content_detail)
    LinearLayout ll_decor_content;
    @BindView(R.id.decor_refund_detail)
    LinearLayout ll_decor_refund;
    @BindView(R.id.decor_specification_detail)
    LinearLayout ll_decor_specification;

    /**
     * Channel id put into most request urls and analytics logs. onCreate overwrites this default:
     * 666666 when the stored city equals the default city string, otherwise 666001.
     */
    private int channel = 666001;
    /**
     * Toggle state of the all-addresses row. True means the next tap expands the address list and
     * hides the single address card; each tap flips it.
     */
    private boolean expansion = true;
    @BindView(R.id.tv_evaluates)
    TextView tvEvaluates;
    @BindView(R.id.tv_evaluates_rate)
    TextView tvEvaluatesRate;
    @BindView(R.id.ll_evaluates)
    LinearLayout llEvaluates;
    @BindView(R.id.float_btn)
    DragFloatActionButton floatBtn;

    @BindView(R.id.rl_no_start)
    RelativeLayout rlNoStart;
    @BindView(R.id.rl_started)
    RelativeLayout rlStarted;
    @BindView(R.id.iv_crossborder)
    ImageView ivCrossborder;
    @BindView(R.id.iv_self_support)
    ImageView ivSelfSupport;
    @BindView(R.id.current_price)
    TextView currentPrice;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.original_price_settlement)
    TextView originalPriceSettlement;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.tv_goods_price_unit)
    TextView tvGoodsPriceUnit;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_count_down_day)
    TextView tvcountDownDay;
    @BindView(R.id.tv_count_down_hour)
    TextView tvcountDownHour;
    @BindView(R.id.tv_count_down_min)
    TextView tvCountDownMin;
    @BindView(R.id.tv_count_down_second)
    TextView tvCountDownSecond;
    @BindView(R.id.tv_count_down_time)
    TextView tvCountDownTime;

    @BindView(R.id.ll_seckill)
    LinearLayout llSeckill;
    @BindView(R.id.seckill_current_price)
    TextView seckillCurrentPrice;
    @BindView(R.id.tv_pred_uint)
    TextView tvPredUint;
    @BindView(R.id.seckill_original_price)
    TextView seckillOriginalPrice;
    @BindView(R.id.tv_seckill_unit)
    TextView tvSeckillUnit;

    /**
     * Per-user product data from getProductoneapi. It is null for guests and until that response
     * arrives; when present it takes priority over goodInfo for the seckill stock and reminder
     * flags.
     */
    private ProductOneApiBean cacheBean;
    // remaining milliseconds of the running seckill
    private long seckillTime;
    /**
     * Countdown task created by startTime. cancelTimer cancels and clears it, called from
     * onDestroy.
     */
    private TimerTask timerTask;
    @BindView(R.id.tv_isfirst_purchase)
    TextView tvIsfirstPurchase;
    /**
     * Timer thread that runs timerTask every 1000 ms. Cancelling it stops further ticks from
     * posting to the UI thread.
     */
    private Timer timer;
    @BindView(R.id.tv_sold_hint)
    TextView tvSoldHint;
    @BindView(R.id.tv_sold_out)
    TextView tvSoldOut;
    @BindView(R.id.ll_seckill_time)
    LinearLayout llSeckillTime;
    @BindView(R.id.tv_remind_me)
    TextView tvRemindMe;
    @BindView(R.id.tv_seckill_price)
    TextView tvSeckillPrice;
    @BindView(R.id.tv_seckil_status)
    TextView tvSeckilStatus;
    @BindView(R.id.no_goods_tv)
    TextView noGoodsTv;
    @BindView(R.id.ll_goods_price)
    LinearLayout llGoodsPrice;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.tv_seckill_unit_strated)
    TextView tvSeckillUnitStrated;

    /**
     * Start helper. The Bundle keys ID, AID and isMacaolocal must match the extras read in
     * onCreate, which default to null, 0 and false when absent.
     */
    public static void actionStart(Context context, String merId, int aid, boolean isMacaolocal) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", merId);
        bundle.putInt("AID", aid);
        bundle.putBoolean("isMacaolocal", isMacaolocal);
        UiSkip.startAty(context, AtyMaanbokGoodsDetail.class, bundle);
    }

    /**
     * Binding must come before any view access, and the channel must be chosen before
     * getGoodDetail, because its url embeds channel. The detail loads for guests too; the cart
     * count and per-user product data load only for signed-in users.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_goods_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // setFlags replaces the paint's flags, so these price views draw with strike-through and
        // anti-aliasing only.
        originalPriceSettlement.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        merId = getIntent().getStringExtra("ID");
        aid = getIntent().getIntExtra("AID", 0);
        isMacaolocal = getIntent().getBooleanExtra("isMacaolocal", false);
        loading = new DialogLoading(this);
        // The preference key includes a trailing space, as do the other city reads in this class.
        // With no stored value the default is returned, so a fresh install gets channel 666666.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "\u6fb3\u95e8");
        LogUtils.e("city=======" + city);
        if (city.equals("\u6fb3\u95e8")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        getGoodDetail(merId, aid);
        scollContent.setScrollListener(ivBackTop);
        if (UserManager.getInstance().isLogin()) {
            getShopCarNum();
            getProductoneapi(merId, aid);
        }
        // Placeholder listener. getLiveState sets the real one, and shows the button, only when
        // the first live room has a url.
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Renders the loaded product into the page. It runs once, from getGoodDetail's success
     * callback, and also reads cacheBean in case getProductoneapi has already returned. If it has
     * not, that callback applies the same seckill and stock rules later.
     */
    private void initGoodInfo() {
        if (goodInfo != null) {
            if (!ExampleUtil.isEmpty(goodInfo.getName())) {
                // Badge choice: sellMode 2 with isNewlandgo 1 gets both badges through
                // getTextView2, and sellMode 2 alone gets the cross-border icon. isNewlandgo 1
                // alone gets the self-support icon, using the _cn variant only when isMacaolocal
                // is false and channel is not 666666. Anything else shows the plain name.
                if (goodInfo.getSellMode() == 2 && goodInfo.getIsNewlandgo() == 1) {
                    getTextView2(goods_name, goodInfo.getName(), channel);
                } else if (goodInfo.getSellMode() == 2) {
                    getTextView(goods_name, goodInfo.getName(), R.drawable.icon_crossborder);
                } else if (goodInfo.getIsNewlandgo() == 1) {
                    if (isMacaolocal) {
                        getTextView(goods_name, goodInfo.getName(), R.drawable.icon_self_support);
                    } else {
                        if (channel == 666666) {
                            getTextView(goods_name, goodInfo.getName(), R.drawable.icon_self_support);
                        } else {
                            getTextView(goods_name, goodInfo.getName(), R.drawable.icon_self_support_cn);
                        }
                    }
                } else {
                    goods_name.setText(goodInfo.getName());
                }
            }
            // The tag text joins the brand name and warehouse name with a bar and adds a fixed
            // suffix. It stays hidden when the warehouse name is empty.
            if (!ExampleUtil.isEmpty(goodInfo.getProductWareHouse().getName())) {
                String brandName = goodInfo.getBrandname() + " | " + goodInfo.getProductWareHouse().getName() + "\u53d1\u8d27";
                tags.setVisibility(View.VISIBLE);
                tags.setText(brandName);
            }
            // The evaluation count arrives as a string and is parsed. Only a count above 0 shows
            // the good rate and makes the row open the evaluation list for this product and
            // channel, so with 0 reviews the row has no click action.
            if (goodInfo.getEvaluate_map() != null) {
                if (!ExampleUtil.isEmpty(goodInfo.getEvaluate_map().getEvaluates_count())) {
                    int evaluates_count = Integer.parseInt(goodInfo.getEvaluate_map().getEvaluates_count());
                    if (evaluates_count > 0) {
                        tvEvaluatesRate.setText(getResources().getString(R.string.goodrate) + " " + goodInfo.getEvaluate_map().getProductGoodRate() + "%");
                        llEvaluates.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AtyWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/evaluation/list?pid=" + goodInfo.getProductId() + "&channelId=" + channel, "", null);
                                AppRpApplication.uploadLog("btn_click", "product_evaluation", "\u5546\u54c1\u8bc4\u4ef7", "\u5546\u54c1\u8be6\u60c5", channel + "");
                            }
                        });
                    }
                }
            }
            // Only the exact code CNY gets the CNY labels; every other currency is labeled MOP.
            // The market price is rounded half-up to two decimals, so 12.5 shows as 12.50.
            if (goodInfo.getCurrency().equals("CNY")) {
                tvGoodsPriceUnit.setText("CNY");
                originalPriceTv.setText("CNY " + new BigDecimal(goodInfo.getMarketPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                tvSeckillUnit.setText("CNY");
                tvSeckillUnitStrated.setText("CNY");
            } else {
                tvGoodsPriceUnit.setText("MOP");
                tvSeckillUnit.setText("MOP");
                tvSeckillUnitStrated.setText("MOP");
                originalPriceTv.setText("MOP " + new BigDecimal(goodInfo.getMarketPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }

            // Seckill products show the seckill strip. The start time picks between a preview
            // layout, showing the start time and a remind button, and a running layout that counts
            // down to the end.
            if (goodInfo.getIsSeckill() == 1) {
                llSeckill.setVisibility(View.VISIBLE);
                if (goodInfo.getSeckill() != null) {
                    if (!ExampleUtil.isEmpty(goodInfo.getSeckill().getPrice())) {
                        seckillCurrentPrice.setText(new BigDecimal(goodInfo.getSeckill().getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                    long currentTime = System.currentTimeMillis();
                    // Start minus now above 0 means not started: a start one hour ahead gives
                    // 3,600,000 and takes the preview branch. A start exactly now or earlier
                    // counts as running.
                    if (goodInfo.getSeckill().getStart() - currentTime > 0) {
                        rlStarted.setVisibility(View.GONE);
                        rlNoStart.setVisibility(View.VISIBLE);
                        tvRemindMe.setVisibility(View.VISIBLE);
                        llSeckillTime.setVisibility(View.GONE);
                        tvCountDownTime.setVisibility(View.VISIBLE);
                        tvSeckilStatus.setText(getResources().getString(R.string.second_kill) + getResources().getString(R.string.preview));
                        // changeTime formats the start millis as text; if that fails the text is
                        // empty.
                        tvCountDownTime.setText(changeTime(goodInfo.getSeckill().getStart() + ""));
                        LogUtils.d("ffffffffffffffffffffffffffff=" + goodInfo.getSeckill().getSubmitReminder());
                        // initSubmitReminder reads cacheBean's reminder flag when it has loaded,
                        // else goodInfo's.
                        initSubmitReminder();
                        llGoodsPrice.setVisibility(View.VISIBLE);
                    } else {
                        rlStarted.setVisibility(View.VISIBLE);
                        rlNoStart.setVisibility(View.GONE);
                        tvRemindMe.setVisibility(View.GONE);
                        llSeckillTime.setVisibility(View.VISIBLE);
                        tvCountDownTime.setVisibility(View.GONE);
                        tvSeckilStatus.setText(getResources().getString(R.string.close_in));
                        // The remaining time is computed once here. startTime then takes 1000 off
                        // this field on each tick instead of rereading the clock.
                        seckillTime = goodInfo.getSeckill().getEnd() - System.currentTimeMillis();
                        LogUtils.d("getEnd====================" + goodInfo.getSeckill().getEnd());
                        LogUtils.d("System====================" + System.currentTimeMillis());
                        LogUtils.d("seckillTime====================" + seckillTime);
                        startTime(seckillTime);
                        // The struck-through original price here is the currency code plus the raw
                        // market price, without the two-decimal rounding used above.
                        seckillOriginalPrice.setText(goodInfo.getCurrency() + " " + goodInfo.getMarketPrice());
                        seckillOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvSeckillPrice.setText(new BigDecimal(goodInfo.getSeckill().getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        // While the seckill runs, the normal price row is hidden and the seckill
                        // price replaces it.
                        llGoodsPrice.setVisibility(View.GONE);
                    }
                }
            } else {
                llSeckill.setVisibility(View.GONE);
                // The first-purchase block below runs after this, so a non-zero first-purchase
                // flag shows the label again even for a non-seckill product.
                tvIsfirstPurchase.setVisibility(View.GONE);
            }
            // Flags 1 and 2 pick the label text and gradient. Any other non-zero value shows the
            // label with the layout's default text and background.
            if (goodInfo.getIsFirstPurchase() != 0) {
                tvIsfirstPurchase.setVisibility(View.VISIBLE);
                if (goodInfo.getIsFirstPurchase() == 1) {
                    tvIsfirstPurchase.setText(getResources().getString(R.string.first_buy_price));
                    tvIsfirstPurchase.setBackgroundResource(R.drawable.icon_gradient_firstbuy_gap);
                } else if (goodInfo.getIsFirstPurchase() == 2) {
                    tvIsfirstPurchase.setText(getResources().getString(R.string.new_people_price));
                    tvIsfirstPurchase.setBackgroundResource(R.drawable.icon_gradient_newpeople_gap);
                }
            }

            // Shipping-price and tax rows appear only for sellMode 2. Their taps open the service
            // popup and the tax page.
            if (goodInfo.getSellMode() == 2) {
                llShipPrice.setVisibility(View.VISIBLE);
                llTaxation.setVisibility(View.VISIBLE);
            } else {
                llShipPrice.setVisibility(View.GONE);
                llTaxation.setVisibility(View.GONE);
            }

            // Each coupon tag is inflated into the page flow layout. With no tags, the coupon row
            // keeps its layout visibility.
            if (goodInfo.getCouponTags() != null && goodInfo.getCouponTags().size() > 0) {
                llGetCoupon.setVisibility(View.VISIBLE);
                flowlayout.setAdapter(new TagAdapter<String>(goodInfo.getCouponTags()) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(AtyMaanbokGoodsDetail.this).inflate(R.layout.item_text_red_coupons,
                                flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }


            LogUtils.e("mallHomeBean.getPrice()=========" + goodInfo.getPrice());
            // The price field arrives as String, Double or Integer depending on the JSON, so each
            // type is converted to BigDecimal at scale 2; any other type leaves both views
            // unchanged. Without a product price the first SKU's price is used, and with no SKUs
            // either, the views keep their layout text.
            if (goodInfo.getPrice() != null) {
                if (goodInfo.getPrice() instanceof String) {
                    pay_money_tv.setText(new BigDecimal((String) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    currentPrice.setText(new BigDecimal((String) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else if (goodInfo.getPrice() instanceof Double) {
                    pay_money_tv.setText(new BigDecimal((Double) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    currentPrice.setText(new BigDecimal((Double) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else if (goodInfo.getPrice() instanceof Integer) {
                    pay_money_tv.setText(new BigDecimal((Integer) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    currentPrice.setText(new BigDecimal((Integer) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            } else {
                if (goodInfo.getNewSkuList() != null && goodInfo.getNewSkuList().size() > 0) {
                    pay_money_tv.setText(new BigDecimal(goodInfo.getNewSkuList().get(0).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    currentPrice.setText(new BigDecimal(goodInfo.getNewSkuList().get(0).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
            // Gallery urls come from the first SKU's image list, skipping blank urls. The counter
            // starts at 1 over that list's size.
            List<String> list = new ArrayList<>();
            if (goodInfo.getNewSkuList() != null) {
                if (goodInfo.getNewSkuList().get(0).getImgList().size() > 0) {
                    for (int i = 0; i < goodInfo.getNewSkuList().get(0).getImgList().size(); i++) {

                        if (!ExampleUtil.isEmpty(goodInfo.getNewSkuList().get(0).getImgList().get(i).getImgurl())) {
                            list.add(goodInfo.getNewSkuList().get(0).getImgList().get(i).getImgurl());
                        }
                    }
                }
                img_size_tv.setText("1/" + goodInfo.getNewSkuList().get(0).getImgList().size());
            }
            // Default spec summary: the first SKU's compare names followed by a quantity of 1. It
            // is replaced when the user confirms a spec choice in the popup.
            tvCompareNames.setText(goodInfo.getNewSkuList().get(0).getCompareNames() + "*1");


            // logisticsType is a comma-separated list of codes. Code 2 maps to one fixed label and
            // any other non-empty code to a second label, each followed by a comma, and the last
            // comma is then cut. For 0,2 the result is the other-code label, a comma, then the
            // code-2 label. The text changes only when the logistics list is non-empty.
            if (goodInfo.getLogisticsList() != null && goodInfo.getLogisticsList().size() > 0) {
                String logisticsType = goodInfo.getLogisticsType();
                String[] logisticsTypes = logisticsType.split(",");
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < logisticsTypes.length; i++) {
                    if (!ExampleUtil.isEmpty(logisticsTypes[i])) {
                        if (logisticsTypes[i].equals("2")) {
                            sb.append("\u81ea\u63d0,");
                        } else {
                            sb.append("\u7269\u6d41,");
                        }
                    }
                    LogUtils.d("logisticsType====" + logisticsTypes[i]);
                }
                if (sb.toString().endsWith(",")) {
                    logisticsType = sb.substring(0, sb.toString().length() - 1);
                    LogUtils.d("logisiticType====" + logisticsType);
                }
                tvLogisticsType.setText(logisticsType);
            }

            // Any code 0 shows add-to-cart beside buy-now. A list with 2 and no 0 hides
            // add-to-cart and gives buy-now the dark blue background. With neither code, the
            // layout defaults stay.
            if (goodInfo.getLogisticsType().contains("0")) {
                add_to_shopcar.setVisibility(View.VISIBLE);
                pay_now.setBackgroundResource(R.drawable.bg_buy_now);
            } else if (goodInfo.getLogisticsType().contains("0") && goodInfo.getLogisticsType().contains("2")) {
                add_to_shopcar.setVisibility(View.VISIBLE);
                pay_now.setBackgroundResource(R.drawable.bg_buy_now);
            } else if (goodInfo.getLogisticsType().contains("2")) {
                add_to_shopcar.setVisibility(View.GONE);
                pay_now.setBackgroundResource(R.drawable.bg_round_20_darkblue);
            }

            // Sold-out check for a started seckill. When cacheBean has loaded, only its seckill
            // stock counts, and if cacheBean has no seckill nothing changes; otherwise goodInfo's
            // stock is used. Stock 0 hides add-to-cart, disables buy-now with the purchase-over
            // text and swaps the end row for the sold-out label.
            if (goodInfo.getSeckill() != null) {
                long currentTime = System.currentTimeMillis();
                if (goodInfo.getSeckill().getStart() - currentTime <= 0) {
                    LogUtils.e("mallHomeBean.getSeckill().getStock()=====" + goodInfo.getSeckill().getStock());
                    if (cacheBean != null) {
                        if (cacheBean.getSeckill() != null) {
                            if (cacheBean.getSeckill().getStock() == 0) {
                                add_to_shopcar.setVisibility(View.GONE);
                                pay_now.setBackgroundResource(R.drawable.bg_maanbok_nothing);
                                pay_now.setText(getResources().getString(R.string.purchase_over));
                                pay_now.setEnabled(false);

                                llEnd.setVisibility(View.GONE);
                                tvSoldOut.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (goodInfo.getSeckill().getStock() == 0) {
                            add_to_shopcar.setVisibility(View.GONE);
                            pay_now.setBackgroundResource(R.drawable.bg_maanbok_nothing);
                            pay_now.setText(getResources().getString(R.string.purchase_over));
                            pay_now.setEnabled(false);

                            llEnd.setVisibility(View.GONE);
                            tvSoldOut.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }


            LogUtils.e("img list=" + list);
            // The gallery is made square: a 1080-pixel-wide screen gives a 1080-pixel-tall pager.
            int screenWidth = getScreenWidth(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth);
            detailViewpager.setLayoutParams(params);
            detailViewpager.setAdapter(new ViewPager2Adapter(this, list, detailViewpager));
            // onPageScrolled fires repeatedly while a page moves, with position being the page at
            // the left edge. The counter and the media check therefore run many times per swipe.
            detailViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    img_size_tv.setText((position + 1) + "/" + list.size());

                    // refresh the pager when the current item is a media file
                    String type = ViewPager2Adapter.getFileType(list.get(position));
                    if (ViewPager2Adapter.accTypes.contains(type)) {
                        detailViewpager.getAdapter().notifyDataSetChanged();
                    }


                }

            });


            // Each description field is rendered into its own container; initPicture adds nothing
            // when a field is empty.
            if (goodInfo != null) {
                initPicture(goodInfo.getShortDesc(), ll_decor_content);
                initPicture(goodInfo.getSpecifications(), ll_decor_specification);
                initPicture(goodInfo.getDetailDesc(), ll_decor_refund);
            }
        }
    }

    /**
     * Binds the remind button from the reminder flag: 0 offers to remind and 1 offers to cancel,
     * while other values leave the button as it was. Each tap decides by the button's current
     * text. getRemind's success refreshes the per-user data, which calls back here to rebind while
     * the seckill has not started.
     */
    private void initSubmitReminder() {
        int submitReminder;
        if (cacheBean != null) {
            submitReminder = cacheBean.getSeckill().getSubmitReminder();
        } else {
            submitReminder = goodInfo.getSeckill().getSubmitReminder();
        }
        if (submitReminder == 0) {
            tvRemindMe.setText(getResources().getString(R.string.remind_me));
            tvRemindMe.setBackgroundResource(R.drawable.bg_splash_enter);
            tvRemindMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests go to the login screen. Turning the reminder on first goes through
                    // the notification-permission helper, and the request is sent only from its
                    // onNext callback; cancelling is sent directly.
                    if (UserManager.getInstance().isLogin()) {
                        if (tvRemindMe.getText().toString().equals(getResources().getString(R.string.remind_me))) {
                            NotificationsUtils.OpenNotificationSetting(AtyMaanbokGoodsDetail.this, new NotificationsUtils.OnNotificationLitener() {
                                @Override
                                public void onNext() {
                                    LogUtils.e("\u5df2\u5f00\u542f\u901a\u77e5\u6743\u9650");
                                    getRemind(goodInfo.getProductId(), goodInfo.getSeckill().getStart(), true, tvRemindMe);
                                }
                            });
                        } else {
                            getRemind(goodInfo.getProductId(), goodInfo.getSeckill().getStart(), false, tvRemindMe);
                        }
                    } else {
                        LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                    }

                }
            });
        } else if (submitReminder == 1) {
            tvRemindMe.setText(getResources().getString(R.string.cancel_remind_me));
            tvRemindMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        if (tvRemindMe.getText().toString().equals(getResources().getString(R.string.cancel_remind_me))) {
                            getRemind(goodInfo.getProductId(), goodInfo.getSeckill().getStart(), false, tvRemindMe);
                        } else {
                            NotificationsUtils.OpenNotificationSetting(AtyMaanbokGoodsDetail.this, new NotificationsUtils.OnNotificationLitener() {
                                @Override
                                public void onNext() {
                                    LogUtils.e("\u5df2\u5f00\u542f\u901a\u77e5\u6743\u9650");
                                    getRemind(goodInfo.getProductId(), goodInfo.getSeckill().getStart(), true, tvRemindMe);
                                }
                            });
                        }
                    } else {
                        LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                    }

                }
            });
        }
    }

    /**
     * Turns one description field into child views. Text not starting with a less-than sign
     * becomes one text view, and content opening with a table element goes to a web view. Other
     * markup is split on /> and each piece containing src= becomes an image view.
     */
    private void initPicture(String decorContent, LinearLayout ll_content) {
        if (!ExampleUtil.isEmpty(decorContent)) {
            if (decorContent.startsWith("<")) {
                if (decorContent.startsWith("<table")) {
                    initWebView(decorContent, ll_content);
                } else {
                    // Splitting on /> cuts after each self-closing tag, so a piece holds at most
                    // one such image tag plus any markup before it.
                    String[] imgs = decorContent.split("/>");
                    if (imgs.length > 0) {
                        for (int i = 0; i < imgs.length; i++) {
                            String item = imgs[i];
                            // A piece without src= hands the whole content to initWebView, which
                            // clears the container first. Image views added for earlier pieces are
                            // removed, and later pieces with src= still append images after the
                            // web view.
                            if (item.contains("src=")) {
                                String imgurl = "";
                                // The url runs from five characters past src=, skipping src= and
                                // its opening quote, up to the last .jpg or .png, and that
                                // extension is then added back. For img src="pics/a.jpg" this
                                // yields pics/a.jpg. .jpg is tested first, and a piece with
                                // neither extension keeps an empty url.
                                int index = item.indexOf("src=");
                                if (item.contains(".jpg")) {
                                    int endIndex = item.lastIndexOf(".jpg");
                                    imgurl = item.substring(index + 5, endIndex) + ".jpg";
                                } else if (item.contains(".png")) {
                                    int endIndex = item.lastIndexOf(".png");
                                    imgurl = item.substring(index + 5, endIndex) + ".png";
                                }
                                LogUtils.e("imgurl===" + imgurl);
                                ImageView imageView = new ImageView(this);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(params);

                                // SIZE_ORIGINAL keeps the bitmap's true dimensions so the aspect
                                // ratio computed below is real. RGB_565 halves memory per pixel
                                // compared to ARGB_8888 and gives up transparency.
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.icon_occupation_large_xx)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(R.drawable.icon_occupation_large_xx);

                                Glide.with(this).asBitmap().load(imgurl)
                                        .apply(options)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                LogUtils.e("onResourceReady resource=" + resource.toString());
                                                // Height is screen width divided by the bitmap's
                                                // width-to-height ratio. A 750 by 1500 bitmap on a
                                                // 1080-pixel screen gives ratio 0.5 and a
                                                // 2160-pixel-tall view, and FIT_XY then stretches
                                                // the bitmap to exactly that box.
                                                int width = getScreenWidth(AtyMaanbokGoodsDetail.this);
                                                double percent = (double) resource.getWidth() / (double) resource.getHeight();
                                                int height = (int) (width / percent);

                                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                LogUtils.e("\u56fe\u7247\u5c3a\u5bf8percent=" + percent + "  width=" + (double) width + "  height=" + (double) resource.getHeight() +
                                                        "  screenWidth=" + width + "  layoutHeight=" + height);
                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                                                imageView.setLayoutParams(params);

                                                imageView.setImageBitmap(resource);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                                // The view is added at once with wrap-content params, so images
                                // keep piece order even though their bitmaps arrive later.
                                ll_content.addView(imageView);
                            } else {
                                initWebView(decorContent, ll_content);
                            }
                        }
                    }
                }

            } else {
                // Plain text gets a 15 dp left margin, a 10 dp bottom margin and dark grey 13sp
                // type.
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(15);
                params.bottomMargin = DensityUtil.dp2px(10);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#FF2E3845"));
                textView.setTextSize(13);
                if (!ExampleUtil.isEmpty(decorContent)) {
                    textView.setText(decorContent);
                }
                ll_content.addView(textView);
            }
        }
    }

    /**
     * Replaces everything in the container with a single view. Markup goes into a web view wrapped
     * by getHtmlData and other text into a styled text view; empty content leaves the container
     * empty.
     */
    private void initWebView(String content, LinearLayout ll_decor) {
        if (ll_decor.getChildCount() > 0) {
            ll_decor.removeAllViews();
        }
        if (!ExampleUtil.isEmpty(content)) {
            if (content.startsWith("<")) {
                WebView webView = new WebView(this);
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // With a null base url, relative links and images in the markup have nothing to
                // resolve against, so only absolute urls load.
                webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
                ll_decor.addView(webView);
            } else {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(15);
                params.bottomMargin = DensityUtil.dp2px(10);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#FF2E3845"));
                textView.setTextSize(13);
                if (!ExampleUtil.isEmpty(content)) {
                    textView.setText(content);
                }
                ll_decor.addView(textView);
            }
        }

    }

    /**
     * One handler for all bottom-bar and row taps, wired by ButterKnife.bind. Most actions send
     * guests to the login screen instead.
     */
    @OnClick({R.id.rl_share, R.id.rl_back, R.id.add_to_shopcar, R.id.pay_now, R.id.rl_shop_car, R.id.rl_call_center, R.id.rl_collection, R.id.ll_compares, R.id.ll_ship_price, R.id.ll_taxation, R.id.ll_get_coupon, R.id.tv_collection_merchant, R.id.tv_go_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                // shareWx returns without showing anything while goodInfo is still null.
                if (UserManager.getInstance().isLogin()) {
                    shareWx(goodInfo);
                    AppRpApplication.uploadLog("btn_click", "product_share", "\u5546\u54c1\u5206\u4eab", "\u5546\u54c1\u8be6\u60c5", channel + "");
                } else {
                    LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                }
                break;
            case R.id.rl_shop_car:
                // The cart opens directly in the default city. Elsewhere it is blocked with a
                // toast when isMacaolocal is true. The navigation log is uploaded either way.
                if (UserManager.getInstance().isLogin()) {
                    String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "\u6fb3\u95e8");
                    LogUtils.e("city=======" + city);
                    if (city.equals("\u6fb3\u95e8")) {
                        LogUtils.d("\u4e00\u81f4\uff0c\u4e0d\u7528\u63d0\u793a");
                        AtyMaanbokShoppingCar.actionStart(AtyMaanbokGoodsDetail.this);
                    } else {
                        if (isMacaolocal) {
                            ToastUtils.showShortToast("\u8bf7\u5207\u6362\u5230\u6fb3\u9580\u5730\u5340\u67e5\u770b\u8d2d\u7269\u8f66");
                        } else {
                            AtyMaanbokShoppingCar.actionStart(AtyMaanbokGoodsDetail.this);

                        }
                    }
                    AppRpApplication.uploadLog("page_source", "Navigation", "\u8d2d\u7269\u8f66", "\u5546\u54c1\u8be6\u60c5", channel + "");
                } else {
                    LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            // The loading dialog is shown before collection runs, and collection's callbacks
            // dismiss it. Only adding to the collection is logged.
            case R.id.rl_collection:
                if (UserManager.getInstance().isLogin()) {
                    if (null != loading) {
                        loading.show();
                    }
                    if (isLike) {
                        collection(2, 1);
                    } else {
                        collection(1, 1);
                        AppRpApplication.uploadLog("btn_click", "product_collection", "\u5546\u54c1\u6536\u85cf", "\u5546\u54c1\u8be6\u60c5", channel + "");
                    }
                } else {
                    LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                }

                break;
            case R.id.add_to_shopcar:
                if (UserManager.getInstance().isLogin()) {
                    // The popup opens when logistics includes code 0 or lacks code 2, so only a
                    // product with 2 and no 0 gets the toast instead. actionType is set after
                    // showPopView, which works because it is read only on confirm.
                    if (goodInfo.getLogisticsType().contains("0") || !goodInfo.getLogisticsType().contains("2")) {
                        showPopView();
                    } else {
                        ToastUtils.showShortToast(getResources().getString(R.string.can_not_add_shoppingcar));
                    }
                    actionType = 2;
                } else {
                    LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                }
                break;
            case R.id.pay_now:
                if (UserManager.getInstance().isLogin()) {
                    actionType = 3;
                    showPopView();
                } else {
                    LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                }
                break;
            case R.id.rl_call_center:
                AtyWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/kefuPage", "", null);
                AppRpApplication.uploadLog("btn_click", "customer_service", "\u8054\u7cfb\u5ba2\u670d", "\u5546\u54c1\u8be6\u60c5", channel + "");

                break;
            // Unlike the other rows, guests get no login redirect here; the tap does nothing.
            case R.id.ll_compares:
                if (UserManager.getInstance().isLogin()) {
                    actionType = 1;
                    showPopView();
                    AppRpApplication.uploadLog("btn_click", "product_specifications", "\u89c4\u683c\u9009\u62e9", "\u5546\u54c1\u8be6\u60c5", channel + "");

                }
                break;
            case R.id.ll_get_coupon:
                if (UserManager.getInstance().isLogin()) {
                    showCouponList();
                } else {
                    LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                }
                break;
            // The shipping-info and tax rows need no login.
            case R.id.ll_ship_price:
                initServiceDescriptionPopWindow();
                break;
            case R.id.ll_taxation:
                AtyWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/set/about/tax?channelId=" + channel, "", null);
                AppRpApplication.uploadLog("btn_click", "", "\u7a0e\u8d39\u6536\u53d6", "\u5546\u54c1\u8be6\u60c5", channel + "");

                break;
            case R.id.tv_collection_merchant:
                if (UserManager.getInstance().isLogin()) {
                    if (null != loading) {
                        loading.show();
                    }
                    if (isLikeMerchant) {
                        collection(2, 2);
                    } else {
                        collection(1, 2);
                    }
                } else {
                    LoginAndRegisterActivity.actionStart(AtyMaanbokGoodsDetail.this, "");
                }

                break;
            // The shop page uses goodInfo's own channelId, not the channel field.
            case R.id.tv_go_shop:
                AtyWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/shop/shop?id=" +
                        goodInfo.getShopId() + "&channelId=" + goodInfo.getChannelId(), "", null);
                break;
        }
    }


    /**
     * @param collectType 1 collect, 2 cancel
     * @param type        1 product, 2 shop
     */
    private void collection(int collectType, int type) {
        // Posts a collect or cancel request for the product or for its shop. The loading dialog
        // shown by the caller is dismissed in both callbacks.
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        String query;
        // The query is JSON built by concatenation: collectType 1 for product 42 gives
        // {"collectType":"1","type":"1","pId":"42"}. The shop form sends sId, collectType and type
        // as bare numbers and an empty pId string.
        if (type == 1) {
            query = "{\"collectType\":\"" + collectType + "\",\"type\":\"1\",\"pId\":\"" + goodInfo.getProductId() + "\"}";
        } else {
            query = "{\"sId\":" + goodInfo.getShopId() + ",\"collectType\":" + collectType + ",\"type\":2,\"pId\":\"" + "\"}";
        }

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // Collect requests use 666666 when isMacaolocal is set, else the city-based channel.
        int channelGd = isMacaolocal ? 666666 : channel;
        try {
            // The query is URL-encoded into the param argument, and the token is appended as
            // stored. UTF-8 is always available in Java, so the catch is not expected to run.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelGd + "/collect?version=1.0.0&param=" + URLEncoder.encode(query, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokOrderListBean>(MaanbokOrderListBean.class) {
                @Override
                public void onSuccess(MaanbokOrderListBean result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    if (null != loading) {
                        loading.dismiss();
                    }
                    // The success toast changes only outside the default city and when
                    // isMacaolocal is set: adding then shows the alternate message instead of the
                    // plain success text. Cancelling always shows the cancel toast.
                    String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "\u6fb3\u95e8");
                    LogUtils.e("city=======" + city);
                    String message = "";
                    if (city.equals("\u6fb3\u95e8")) {
                        LogUtils.d("\u4e00\u81f4\uff0c\u4e0d\u7528\u63d0\u793a");
                    } else {
                        if (isMacaolocal) {
                            message = "\u8bf7\u5207\u6362\u5230\u6fb3\u9580\u5730\u5340\u67e5\u770b\u6211\u7684\u6536\u85cf";
                        }
                    }
                    // The local state is flipped rather than read from the response. A product
                    // with isLike false becomes true with the blue star, and the next tap sends a
                    // cancel.
                    if (type == 1) {
                        if (isLike) {
                            isLike = false;
                            img_collection.setImageResource(R.drawable.icon_star_transparent);
                            ToastUtils.showShortToast("\u53d6\u6d88\u6210\u529f");
                        } else {
                            isLike = true;
                            img_collection.setImageResource(R.drawable.icon_star_blue);
                            if (!ExampleUtil.isEmpty(message)) {
                                ToastUtils.showShortToast(message);
                            } else {
                                ToastUtils.showShortToast("\u6536\u85cf\u6210\u529f");
                            }
                        }
                    } else {
                        if (isLikeMerchant) {
                            isLikeMerchant = false;
                            tvCollectionMerchant.setBackgroundResource(R.drawable.bg_maanbok_white);
                            tvCollectionMerchant.setTextColor(Color.parseColor("#FF2E3845"));
                            ToastUtils.showShortToast("\u53d6\u6d88\u6210\u529f");
                        } else {
                            isLikeMerchant = true;
                            tvCollectionMerchant.setBackgroundResource(R.drawable.bg_round_20_darkblue);
                            tvCollectionMerchant.setTextColor(getResources().getColor(R.color.white));
                            if (!ExampleUtil.isEmpty(message)) {
                                ToastUtils.showShortToast(message);
                            } else {
                                ToastUtils.showShortToast("\u6536\u85cf\u6210\u529f");
                            }
                            AppRpApplication.uploadLog("btn_click", "shop_collection", "\u5e97\u94fa\u6536\u85cf", "\u5546\u54c1\u8be6\u60c5", channel + "");
                        }
                    }
                }

                // On failure only the dialog closes. The flags and icons keep their old state, so
                // a retry sends the same request.
                @Override
                public void onFailure(int errorCode, String result) {
                    if (null != loading) {
                        loading.dismiss();
                    }
                    LogUtils.e("onSuccess,result=" + result);
                }

            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results are forwarded to the Tencent SDK so its share callbacks reach a new ShareUiListener,
     * which toasts cancel, success or failure.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new AtyMaanbokGoodsDetail.ShareUiListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new AtyMaanbokGoodsDetail.ShareUiListener());

            }
        }
    }

    /**
     * Last share dialog. It is kept so a second tap while it shows is ignored, and it is dismissed
     * in onDestroy.
     */
    private MaanbokShareDialog shareDialog;

    /**
     * Opens the share dialog for the loaded product. Item 0 sends a web page card to a chat, item
     * 1 to the timeline, and item 2 copies the product link. All three build the link from the
     * first SKU's product id and the channel.
     */
    private void shareWx(MaanbokGoodInfoBean responeShare) {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                return;
            }
        }
        if (responeShare == null) {
            return;
        }
        shareDialog = new MaanbokShareDialog(this, new MaanbokShareDialog.IClick() {
            @Override
            public void onShareItemClick(int pos) {
                LogUtils.e("onShareItemClick position=" + pos);
                IWXAPI api = WXAPIFactory.createWXAPI(AtyMaanbokGoodsDetail.this, "YOUR_WECHAT_APP_ID", false);
                switch (pos) {
                    case 0:
                        // Without the WeChat app installed, a toast is shown and nothing is sent.
                        if (!CheckApkExist.checkWechatExist(AtyMaanbokGoodsDetail.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        final WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://m.mall.example/pages/product/product?id=" + responeShare.getNewSkuList().get(0).getProductId() + "&channelId=" + channel;
                        final WXMediaMessage msg = new WXMediaMessage(webpage);
                        // Chat cards use a fixed title string and the product name as the
                        // description.
                        msg.title = "\u597d\u8cfc\u5546\u57ce \u6bcf\u6b21\u8cfc\u7269\u90fd\u6709\u9a5a\u559c";
                        msg.description = responeShare.getName();
                        LogUtils.d("responeShare.getImage()=" + responeShare.getProduct_logo());
                        // The request is sent only once the thumbnail loads, or from onLoadFailed
                        // with the launcher icon, so a failed image still shares.
                        Glide.with(AtyMaanbokGoodsDetail.this).asBitmap().load(responeShare.getProduct_logo()).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                Bitmap thumbBmp = resource;
                                // Images larger than 100 pixels on both sides are scaled to
                                // exactly 100 by 100, ignoring aspect, so 400 by 300 becomes 100
                                // by 100. bitmapBytes then crops to a square and recycles the
                                // bitmap passed in.
                                if (thumbBmp.getHeight() > 100 && thumbBmp.getWidth() > 100) {
                                    thumbBmp = Bitmap.createScaledBitmap(thumbBmp, 100, 100, true);
                                }
                                if (thumbBmp != null) {
                                    msg.thumbData = bitmapBytes(thumbBmp, true);
                                } else {
                                    LogUtils.e("\u83b7\u53d6\u5206\u4eab\u56fe\u7247\u5931\u8d25");
                                }
                                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction id is the type followed by the current
                                // millisecond clock, so each request gets a distinct id.
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                api.sendReq(req);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // The launcher icon decoded from resources goes through the same
                                // scaling, cropping and send steps as a loaded image.
                                onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                            }
                        });
                        break;
                    case 1:
                        if (!CheckApkExist.checkWechatExist(AtyMaanbokGoodsDetail.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        final WXWebpageObject webpage1 = new WXWebpageObject();
                        webpage1.webpageUrl = "https://m.mall.example/pages/product/product?id=" + responeShare.getNewSkuList().get(0).getProductId() + "&channelId=" + channel;
                        final WXMediaMessage msg_moments = new WXMediaMessage(webpage1);
                        // Timeline posts use the brand name as the title and the product name as
                        // the description.
                        msg_moments.title = responeShare.getBrandname();
                        msg_moments.description = responeShare.getName();
                        String thumbBmpUrl = responeShare.getProduct_logo();
                        LogUtils.d("thumbBmpUrl=" + thumbBmpUrl);
                        Glide.with(AtyMaanbokGoodsDetail.this).asBitmap().load(thumbBmpUrl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                // A result of one byte or less counts as a failed thumbnail. The
                                // launcher icon, scaled to 150 by 150, is used instead.
                                byte[] datas = AtyMerchantDetail.createBitmapThumbnail(resource, 128);
                                LogUtils.d("thumbBmpUrl datas=" + datas.length);
                                if (datas.length > 1) {
                                    msg_moments.thumbData = datas;
                                } else {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    Bitmap bmp = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
                                    msg_moments.thumbData = Util.bmpToByteArray(bmp, true);
                                }
                                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("webpage");
                                req.message = msg_moments;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                api.sendReq(req);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                            }
                        });
                        break;
                    case 2:
                        // Copies the same product link as plain text under the clip label Label.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "https://m.mall.example/pages/product/product?id=" + responeShare.getNewSkuList().get(0).getProductId() + "&channelId=" + channel));
                        Toast.makeText(AtyMaanbokGoodsDetail.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

        });
        shareDialog.show();
    }

    /**
     * Closes the dialogs the activity still holds and stops the countdown Timer, so its task stops
     * posting to the UI thread after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != shareDialog) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (null != loading) {
            if (loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
        }
        cancelTimer();
    }

    /**
     * A null type gives only the millisecond clock as text; webpage gives webpage followed by
     * those digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * USER_COUPONS closes this page. FRESH_SHOPCAR_NUM refreshes the cart badge for signed-in
     * users, and addToShopCar posts that event itself after a successful add.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
            case FRESH_SHOPCAR_NUM:
                if (UserManager.getInstance().isLogin()) {
                    getShopCarNum();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the Tencent SDK share results forwarded by onActivityResult and turns each into a
     * toast; warnings are ignored.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.showShortToast(getResources().getString(R.string.sharecancel));
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShortToast(getResources().getString(R.string.shareok));
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
        }

        @Override
        public void onWarning(int errorCode) {
        }

    }

    /**
     * Dims the window behind a popup.
     */
    private void lightoff() {
        // Sets 0.3 alpha on the activity window itself. Each popup that calls this has a dismiss
        // listener that calls lighton, so the dimming ends when that popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores the window brightness.
     */
    private void lighton() {
        // Sets alpha back to 1. Some paths call it twice, once directly and once from the dismiss
        // listener, with no further effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Loads the product detail and, on success, runs the page setup in order. goodInfo is set
     * before getMerchatDetail is called, because that callback checks goodInfo, and before
     * initGoodInfo and initPopWindow, which read it.
     */
    private void getGoodDetail(String id, int aid) {
        loading.show();
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        // pid is quoted and aid is a bare number: id 123 and aid 5 give {"pid":"123","aid":5}.
        String query = "{\"pid\":\"" + id + "\",\"aid\":" + aid + "}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/productoneapi/" + channel + "/productbyid/list?version=1.0.0&param=" + URLEncoder.encode(query, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokGoodInfoBean>(MaanbokGoodInfoBean.class) {
                @Override
                public void onSuccess(MaanbokGoodInfoBean result) {
                    if (null != loading && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    goodInfo = result;
                    getMerchatDetail(result.getShopId());
                    initGoodInfo();
                    getLiveState(channel);

                    // The popup is built only here, so it reflects this response; coupon or
                    // reminder refreshes do not rebuild it.
                    initPopWindow();


                }

                // On failure the server's message is toasted and the page stays unrendered, with
                // no retry.
                @Override
                public void onFailure(int errorCode, String result) {
                    if (null != loading && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onFailure,result=" + result);
                    ToastUtils.showShortToast(result);

                }

            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the signed-in user's view of the product: coupons, seckill reminder and stock, and
     * collection state. It runs from onCreate and again after a coupon claim or reminder change,
     * each time replacing cacheBean and couponList.
     */
    private void getProductoneapi(String id, int aid) {
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        // mid is the stored user id, empty when none is stored. The token is appended to the url
        // as in the other requests.
        String query = "{\"pid\":\"" + id +
                "\",\"mid\":\"" + SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_ID", "")
                + "\",\"aid\":" + aid + "}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/productoneapi/" + channel + "/productbyid/self?version=1.0.0&param=" + URLEncoder.encode(query, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<ProductOneApiBean>(ProductOneApiBean.class) {
                @Override
                public void onSuccess(ProductOneApiBean result) {
                    LogUtils.e("onSuccess,ProductOneApiBean=" + result.toString());
                    couponList = result.getCouponList();
                    cacheBean = result;

                    long currentTime = System.currentTimeMillis();
                    // Only the not-started case is replayed here, so a preview layout set by
                    // initGoodInfo is refreshed and the reminder button rebinds with the new flag.
                    // A running seckill keeps the layout initGoodInfo set.
                    if (cacheBean.getSeckill() != null) {
                        if (result.getSeckill().getStart() != null) {
                            if (result.getSeckill().getStart() - currentTime > 0) {
                                rlStarted.setVisibility(View.GONE);
                                rlNoStart.setVisibility(View.VISIBLE);
                                tvRemindMe.setVisibility(View.VISIBLE);
                                llSeckillTime.setVisibility(View.GONE);
                                tvCountDownTime.setVisibility(View.VISIBLE);
                                tvSeckilStatus.setText(getResources().getString(R.string.second_kill) + getResources().getString(R.string.preview));
                                tvCountDownTime.setText(changeTime(result.getSeckill().getStart() + ""));
                                LogUtils.d("ffffffffffffffffffffffffffff=" + result.getSeckill().getSubmitReminder());
                                initSubmitReminder();
                                llGoodsPrice.setVisibility(View.VISIBLE);
                            }
                        }
                        // Stock 0 disables buying here whatever the start time, unlike
                        // initGoodInfo, which checks stock only once the seckill has started.
                        if (cacheBean.getSeckill().getStock() == 0) {
                            add_to_shopcar.setVisibility(View.GONE);
                            pay_now.setBackgroundResource(R.drawable.bg_maanbok_nothing);
                            pay_now.setText(getResources().getString(R.string.purchase_over));
                            pay_now.setEnabled(false);

                            llEnd.setVisibility(View.GONE);
                            tvSoldOut.setVisibility(View.VISIBLE);
                        }
                    }
                    // collectType 1 means collected, and any other value resets the star. This
                    // overrides whatever the icon showed before.
                    if (result.getCollectType().equals("1")) {
                        img_collection.setImageResource(R.drawable.icon_star_blue);
                        isLike = true;
                    } else {
                        isLike = false;
                        img_collection.setImageResource(R.drawable.icon_star_transparent);
                    }
                }

                // Failures only log. cacheBean and couponList keep their previous values, which
                // after a refresh means the last successful response.
                @Override
                public void onFailure(int errorCode, String result) {
                    LogUtils.e("onSuccess,result=" + result);
                }

            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the shop card: name, logo, favorite state and, for products with logistics code 2, the
     * pickup addresses. It uses channel 666666 when isMacaolocal is set.
     */
    private void getMerchatDetail(int ShopId) {
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        String query = "{\"shopId\":\"" + ShopId + "\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            int channelGd = isMacaolocal ? 666666 : channel;
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/productoneapi/" + channelGd + "/shop/index?version=1.0.0&param=" + URLEncoder.encode(query, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokMerchantInfo>(MaanbokMerchantInfo.class) {
                @Override
                public void onSuccess(MaanbokMerchantInfo result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    tvMerchantName.setText(result.getName());

                    // Glide.with throws for a destroyed activity, so the logo loads only while the
                    // page is alive.
                    if (isValidContextForGlide(AtyMaanbokGoodsDetail.this)) {
                        Glide.with(AtyMaanbokGoodsDetail.this).load(result.getLogoUrl()).into(ivMerchantLogo);
                    }
                    if (result.getIsFavorite() == 1) {
                        tvCollectionMerchant.setBackgroundResource(R.drawable.bg_round_20_darkblue);
                        tvCollectionMerchant.setTextColor(getResources().getColor(R.color.white));
                        isLikeMerchant = true;
                    } else {
                        isLikeMerchant = false;
                        tvCollectionMerchant.setBackgroundResource(R.drawable.bg_maanbok_white);
                        tvCollectionMerchant.setTextColor(Color.parseColor("#FF2E3845"));
                    }
                    // Addresses show only when the list is non-empty, goodInfo is set and its
                    // logistics include code 2. With an empty list the address block keeps its
                    // layout state.
                    if (result.getDeliveryAddressList() != null && result.getDeliveryAddressList().size() > 0 && goodInfo != null) {
                        if (goodInfo.getLogisticsType().contains("2")) {
                            llDeliveryAddress.setVisibility(View.VISIBLE);
                            TextView tvCompanyName = (TextView) layoutDeliveryaddress.findViewById(R.id.tv_company_name);
                            TextView tvAddress = (TextView) layoutDeliveryaddress.findViewById(R.id.tv_address);
                            ImageView imageView = layoutDeliveryaddress.findViewById(R.id.iv_right_icon);
                            tvCompanyName.setText(result.getName());
                            tvAddress.setText(result.getDeliveryAddressList().get(0).getAddress());
                            // The single card shows the first address, and tapping it opens the
                            // map chooser with that address's coordinates.
                            layoutDeliveryaddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showMap(result.getDeliveryAddressList().get(0).getLatitude(), result.getDeliveryAddressList().get(0).getLongitude(), result.getDeliveryAddressList().get(0).getAddress(), view);
                                }
                            });
                            // With more than one address, the full list goes into the recycler and
                            // each item opens the chooser for its own address. The all-addresses
                            // row then toggles between the list and the single card.
                            if (result.getDeliveryAddressList().size() > 1) {
                                tvAllDeliveryaddress.setVisibility(View.VISIBLE);
                                rcAddress.setLayoutManager(new LinearLayoutManager(AtyMaanbokGoodsDetail.this));
                                MannbokDeliveryaddressAdapter mannbokDeliveryaddressAdapter = new MannbokDeliveryaddressAdapter(AtyMaanbokGoodsDetail.this, result.getDeliveryAddressList(), result.getName(), true);
                                mannbokDeliveryaddressAdapter.setOnItemClickListener(new MannbokDeliveryaddressAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        showMap(result.getDeliveryAddressList().get(position).getLatitude(), result.getDeliveryAddressList().get(position).getLongitude(), result.getDeliveryAddressList().get(position).getAddress(), view);
                                    }
                                });
                                rcAddress.setAdapter(mannbokDeliveryaddressAdapter);
                                tvAllDeliveryaddress.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Expanding shows the list with an up arrow; collapsing
                                        // restores the card with a down arrow.
                                        if (expansion) {
                                            rcAddress.setVisibility(View.VISIBLE);
                                            layoutDeliveryaddress.setVisibility(View.GONE);
                                            Drawable drawable = getResources().getDrawable(R.drawable.icon_grey_arrow_up);
                                            tvAllDeliveryaddress.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                        } else {
                                            rcAddress.setVisibility(View.GONE);
                                            layoutDeliveryaddress.setVisibility(View.VISIBLE);
                                            Drawable drawable = getResources().getDrawable(R.drawable.icon_grey_arrow_down);
                                            tvAllDeliveryaddress.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                        }
                                        expansion = !expansion;
                                    }
                                });
                            } else {
                                tvAllDeliveryaddress.setVisibility(View.GONE);
                            }
                        } else {
                            llDeliveryAddress.setVisibility(View.GONE);
                        }
                    }

                }

                // Failures only log, and the shop card keeps its layout defaults.
                @Override
                public void onFailure(int errorCode, String result) {
                    LogUtils.e("onSuccess,result=" + result);

                }

            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Crops the bitmap to a square and compresses it to JPEG bytes.
     *
     * @param bitmap     source bitmap
     * @param isRecycled whether to recycle the source bitmap
     */
    public static byte[] bitmapBytes(final Bitmap bitmap, final boolean isRecycled) {
        int width;
        int height;
        // The square side is the shorter dimension, cut from the top-left corner: a 300 by 500
        // bitmap yields its top 300 by 300.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }
        // RGB_565 has no alpha channel, so the JPEG carries no transparency.
        Bitmap bitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap1);
        // ByteArrayOutputStream.close has no effect, so the body returns on its first pass.
        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // With isRecycled true, the source bitmap is recycled right after drawing, so callers
            // must not use it afterwards. The square copy is always recycled after compression.
            if (isRecycled) {
                bitmap.recycle();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 keeps the crop at full JPEG quality.
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bitmap1.recycle();
            byte[] result = baos.toByteArray();
            try {
                baos.close();
                return result;
            } catch (Exception e) {
                width = bitmap.getHeight();
                height = bitmap.getHeight();
            }
        }
    }

    /**
     * Shows the spec popup at the bottom of the window, anchored to the buy button. If the popup
     * is not built yet, it does nothing, not even dim the window.
     */
    private void showPopView() {
        if (null != addreddPopupWindow) {
            lightoff();
            if (addreddPopupWindow.isShowing()) {
                addreddPopupWindow.dismiss();
            }
            if (null != addreddPopupWindow) {
                addreddPopupWindow.setAnimationStyle(R.style.dialog_style);
                addreddPopupWindow.showAtLocation(pay_now, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Builds the spec and quantity popup from goodInfo, once, after the detail loads. Price, name
     * badges, logo and currency follow the page's rules, and each SKU attribute becomes a titled
     * single-choice tag group. The quantity and confirm buttons close over the views built here.
     */
    private void initPopWindow() {
        View addPopView = View.inflate(this, R.layout.dialog_add_to_shopcar, null);
        TextView tv_uint = addPopView.findViewById(R.id.tv_uint);
        LinearLayout ll_specification_parent = addPopView.findViewById(R.id.ll_specification_parent);
        TextView tvProductName = addPopView.findViewById(R.id.goods_name);
        TextView goods_pay_money_tv = addPopView.findViewById(R.id.merber_price_tv);
        ImageView iv_goods_img = addPopView.findViewById(R.id.img_goods);
        ImageView off_num = addPopView.findViewById(R.id.off_num);
        TextView tv_counts = addPopView.findViewById(R.id.edit_goods_num);
        ImageView add_num = addPopView.findViewById(R.id.add_num);
        ImageView iv_close = addPopView.findViewById(R.id.iv_close);
        Button confirm_btn = addPopView.findViewById(R.id.confirm_btn);

        if (goodInfo != null) {
            if (goodInfo.getPrice() != null) {
                if (goodInfo.getPrice() instanceof String) {
                    goods_pay_money_tv.setText(new BigDecimal((String) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else if (goodInfo.getPrice() instanceof Double) {
                    goods_pay_money_tv.setText(new BigDecimal((Double) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else if (goodInfo.getPrice() instanceof Integer) {
                    goods_pay_money_tv.setText(new BigDecimal((Integer) goodInfo.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            } else {
                if (goodInfo.getNewSkuList() != null && goodInfo.getNewSkuList().size() > 0) {
                    goods_pay_money_tv.setText(new BigDecimal(goodInfo.getNewSkuList().get(0).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }

            // A started seckill replaces the price with the seckill price string as given, without
            // rounding.
            if (goodInfo.getSeckill() != null) {
                long currentTime = System.currentTimeMillis();
                if (goodInfo.getSeckill().getStart() - currentTime <= 0) {
                    if (!ExampleUtil.isEmpty(goodInfo.getSeckill().getPrice())) {
                        goods_pay_money_tv.setText(goodInfo.getSeckill().getPrice());
                    }
                }
            }

            // Applies the same badge rules as initGoodInfo to the popup's name view.
            if (goodInfo.getSellMode() == 2 && goodInfo.getIsNewlandgo() == 1) {
                getTextView2(tvProductName, goodInfo.getName(), channel);
            } else if (goodInfo.getSellMode() == 2) {
                getTextView(tvProductName, goodInfo.getName(), R.drawable.icon_crossborder);
            } else if (goodInfo.getIsNewlandgo() == 1) {
                if (isMacaolocal) {
                    getTextView(tvProductName, goodInfo.getName(), R.drawable.icon_self_support);
                } else {
                    if (channel == 666666) {
                        getTextView(tvProductName, goodInfo.getName(), R.drawable.icon_self_support);
                    } else {
                        getTextView(tvProductName, goodInfo.getName(), R.drawable.icon_self_support_cn);
                    }
                }
            } else {
                tvProductName.setText(goodInfo.getName());
            }
            LogUtils.e("mallHomeBean.getIsNewlandgo()=" + goodInfo.getIsNewlandgo());

            String logo = goodInfo.getProduct_logo();
            if (isValidContextForGlide(this)) {
                Glide.with(AtyMaanbokGoodsDetail.this).load(logo).into(iv_goods_img);
            }
            if (goodInfo.getCurrency().equals("CNY")) {
                tv_uint.setText("CNY");
            } else {
                tv_uint.setText("MOP");
            }


            if (goodInfo.getSkuAttrs() != null && goodInfo.getSkuAttrs().size() > 0) {
                // Cleared before the groups are rebuilt, so no value from an earlier build
                // survives.
                skuTags.clear();
                for (int i = 0; i < goodInfo.getSkuAttrs().size(); i++) {
                    LogUtils.d("sku=" + goodInfo.getSkuAttrs().get(i).getAttrName());
                    TextView tvSkuTitle = new TextView(this);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    titleParams.topMargin = DensityUtil.dp2px(10);
                    tvSkuTitle.setLayoutParams(titleParams);
                    tvSkuTitle.setTextColor(Color.parseColor("#848FA1"));
                    tvSkuTitle.setTextSize(13);
                    tvSkuTitle.setText(goodInfo.getSkuAttrs().get(i).getAttrName());

                    TagFlowLayout skuFlowLayout = new TagFlowLayout(this);
                    LinearLayout.LayoutParams flowLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    skuFlowLayout.setLayoutParams(flowLParams);

                    // Holds this attribute's values in server order. finalI lets the adapter
                    // callbacks find the attribute name.
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < goodInfo.getSkuAttrs().get(i).getAttrValNames().size(); j++) {
                        list.add(goodInfo.getSkuAttrs().get(i).getAttrValNames().get(j).getAttrValName());
                    }
                    int finalI = i;
                    TagAdapter<String> tagAdapter = new TagAdapter<String>(list) {

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // flowlayout, the page's coupon tag layout, serves only as the parent
                            // for layout params. attachToRoot is false, so nothing is added to it.
                            TextView tv = (TextView) LayoutInflater.from(AtyMaanbokGoodsDetail.this).inflate(R.layout.item_text_red_coupons,
                                    flowlayout, false);
                            tv.setTextColor(Color.parseColor("#2E3845"));
                            tv.setBackgroundResource(R.drawable.bg_seacher_kuang);
                            tv.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(5), DensityUtil.dp2px(10), DensityUtil.dp2px(5));
                            tv.setText(s);
                            return tv;
                        }


                        @Override
                        public void onSelected(int position, View view) {
                            super.onSelected(position, view);
                            LogUtils.d("onSelected position=" + position);
                            view.setBackgroundResource(R.drawable.shape_circle_kuang_blue);
                            TextView textView = (TextView) view;
                            textView.setTextColor(Color.parseColor("#0344C6"));
                            // Selecting overwrites the entry for this attribute, so each group
                            // contributes at most one value: for color with Red selected, the map
                            // holds color=Red.
                            skuTags.put(goodInfo.getSkuAttrs().get(finalI).getAttrName(), textView.getText().toString());
                            LogUtils.d("tags=" + skuTags);
                        }

                        @Override
                        public void unSelected(int position, View view) {
                            super.unSelected(position, view);
                            // A deselection is undone visually, and its entry removed, only in
                            // groups with more than one value. A one-value group keeps its value
                            // in skuTags.
                            if (list.size() > 1) {
                                view.setBackgroundResource(R.drawable.bg_seacher_kuang);
                                TextView textView = (TextView) view;
                                textView.setTextColor(Color.parseColor("#2E3845"));
                                skuTags.remove(goodInfo.getSkuAttrs().get(finalI).getAttrName());
                            }
                        }
                    };
                    skuFlowLayout.setAdapter(tagAdapter);
                    // The first value starts selected, and at most one value per group can be
                    // chosen.
                    tagAdapter.setSelectedList(0);
                    skuFlowLayout.setMaxSelectCount(1);
                    ll_specification_parent.addView(tvSkuTitle);
                    ll_specification_parent.addView(skuFlowLayout);
                }
                LogUtils.d("tags=" + skuTags);
            }
        }
        // Decrements the quantity with a floor of 1: 3 becomes 2, while 1 stays 1. Empty text is
        // ignored.
        off_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_counts.setCursorVisible(false);
                if (ExampleUtil.isEmpty(tv_counts.getText().toString().trim())) {
                    return;
                }
                int num = Integer.parseInt(tv_counts.getText().toString().trim());
                if (num <= 1) {
                    LogUtils.d("num<=1");
                } else {
                    tv_counts.setText(num - 1 + "");
                }
            }
        });
        // Increments the quantity. For a seckill it first warns about the purchase limit but never
        // blocks; only a first-SKU storage of 0 stops the increment. With a limit of 2, 1 already
        // bought and 2 in the box, 2 plus 1 exceeds 2, so the second warning shows and the box
        // still becomes 3.
        add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_counts.setCursorVisible(false);
                if (ExampleUtil.isEmpty(tv_counts.getText().toString().trim())) {
                    return;
                }
                if (goodInfo.getSeckill() != null) {
                    int counts = Integer.parseInt(tv_counts.getText().toString().trim());
                    int boughtAmount = goodInfo.getSeckill().getBuyAmount();
                    if (boughtAmount >= goodInfo.getSeckill().getCanBuyAmount()) {
                        ToastUtils.showShortToast("\u5df2\u8d85\u904e\u79d2\u6bba\u9650\u8cfc\u6578\u91cf\uff0c\u5c07\u6309\u539f\u50f9\u8655\u7406");
                    }
                    if (counts > goodInfo.getSeckill().getCanBuyAmount()) {
                        ToastUtils.showShortToast("\u79d2\u6bba\u5546\u54c1\u9650\u8cfc" + goodInfo.getSeckill().getCanBuyAmount() + "\u4ef6\u8d85\u51fa\u90e8\u5206\u6309\u7167\u539f\u50f9\u8655\u7406");
                    } else if (counts + boughtAmount > goodInfo.getSeckill().getCanBuyAmount()) {
                        ToastUtils.showShortToast("\u5df2\u8d85\u904e\u79d2\u6bba\u9650\u8cfc\u6578\u91cf\uff0c\u79d2\u6bba\u5546\u54c1\u9650\u8cfc" + goodInfo.getSeckill().getCanBuyAmount() + "\u4ef6\uff0c\u8d85\u51fa\u90e8\u5206\u6309\u7167\u539f\u50f9\u8655\u7406");
                    }
                }
                int num = Integer.parseInt(tv_counts.getText().toString().trim());
                if (goodInfo.getNewSkuList().get(0).getStorage() == 0) {
                    ToastUtils.showShortToast(getResources().getString(R.string.mall_out_of_stock));
                } else {
                    tv_counts.setText(num + 1 + "");
                }

            }
        });
        // Closing goes through dismiss, so the dismiss listener restores brightness.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != addreddPopupWindow) {
                    addreddPopupWindow.dismiss();
                }
            }
        });

        // When the product is not on sale or the first SKU has no storage, confirm is relabeled
        // and gets no listener, so tapping it does nothing.
        if (goodInfo.getOnSale() != 1) {
            confirm_btn.setText(getResources().getString(R.string.currently_unavailable));
            confirm_btn.setBackgroundResource(R.drawable.bg_maanbok_white);
            confirm_btn.setTextColor(getResources().getColor(R.color.colorTxtBlack));
        } else {
            if (goodInfo.getNewSkuList().get(0).getStorage() == 0) {
                confirm_btn.setText(getResources().getString(R.string.currently_unavailable));
                confirm_btn.setTextColor(getResources().getColor(R.color.colorTxtBlack));
                confirm_btn.setBackgroundResource(R.drawable.bg_maanbok_white);
            } else {
                confirm_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.d("actionType=" + actionType);
                        // Spec choice builds the summary from skuTags as name,value pairs joined
                        // by || and followed by * and the quantity. Color Red and size L with 2
                        // pieces give color,Red||size,L*2, in the map's order. No request is sent.
                        if (actionType == 1) {
                            StringBuilder tips = new StringBuilder();
                            Iterator<Map.Entry<String, String>> entries = skuTags.entrySet().iterator();
                            while (entries.hasNext()) {
                                Map.Entry<String, String> entry = entries.next();

                                String key = entry.getKey();
                                String value = entry.getValue();

                                tips.append(key).append(",").append(value).append("||");
                            }

                            if (tips.toString().endsWith("||")) {
                                // The final || is cut before the quantity is added, so a single
                                // pair reads color,Red*2; with no selection the summary is just
                                // *2.
                                tips.replace(tips.lastIndexOf("||"), tips.length(), "");
                            }

                            tips.append("*").append(tv_counts.getText().toString());
                            tvCompareNames.setText(tips.toString());
                        } else if (actionType == 2) {
                            // For add to cart, a seckill quantity above the limit is refused,
                            // while a quantity that goes over only with earlier purchases warns
                            // and still adds. With a limit of 3, 2 bought and 2 requested, 4
                            // exceeds 3, so the warning shows and 2 are added.
                            if (goodInfo.getSeckill() != null) {
                                int counts = Integer.parseInt(tv_counts.getText().toString().trim());
                                int boughtAmount = goodInfo.getSeckill().getBuyAmount();
                                if (boughtAmount >= goodInfo.getSeckill().getCanBuyAmount()) {
                                    ToastUtils.showShortToast("\u5df2\u8d85\u904e\u79d2\u6bba\u9650\u8cfc\u6578\u91cf\uff0c\u5c07\u6309\u539f\u50f9\u8655\u7406");
                                }
                                if (counts > goodInfo.getSeckill().getCanBuyAmount()) {
                                    ToastUtils.showShortToast("\u79d2\u6bba\u5546\u54c1\u9650\u8cfc" + goodInfo.getSeckill().getCanBuyAmount() + "\u4ef6");
                                    return;
                                } else if (counts + boughtAmount > goodInfo.getSeckill().getCanBuyAmount()) {
                                    ToastUtils.showShortToast("\u5df2\u8d85\u904e\u79d2\u6bba\u9650\u8cfc\u6578\u91cf\uff0c\u79d2\u6bba\u5546\u54c1\u9650\u8cfc" + goodInfo.getSeckill().getCanBuyAmount() + "\u4ef6\uff0c\u8d85\u51fa\u90e8\u5206\u6309\u7167\u539f\u50f9\u8655\u7406");
                                }
                            }
                            addToShopCar(tv_counts.getText().toString().trim());
                            AppRpApplication.uploadLog("btn_click", "add_cart", "\u52a0\u5165\u8d2d\u7269\u8f66", "\u5546\u54c1\u8be6\u60c5", channel + "");

                        } else if (actionType == 3) {

                            // For buy now, if earlier seckill purchases already reach the limit,
                            // the warning shows and the order page opens at once. A quantity above
                            // the limit on its own is refused, and a total above the limit warns
                            // and opens the order page. These early exits skip the quick_buy log
                            // and leave the popup open.
                            if (goodInfo.getSeckill() != null) {
                                int counts = Integer.parseInt(tv_counts.getText().toString().trim());
                                int boughtAmount = goodInfo.getSeckill().getBuyAmount();
                                if (boughtAmount >= goodInfo.getSeckill().getCanBuyAmount()) {
                                    ToastUtils.showShortToast("\u5df2\u8d85\u904e\u79d2\u6bba\u9650\u8cfc\u6578\u91cf\uff0c\u5c07\u6309\u539f\u50f9\u8655\u7406");
                                    if (isMacaolocal) {
                                        AtyFreshPayStatusWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/create/order?pCount=" + Integer.parseInt(tv_counts.getText().toString().trim()) + "&activityId=&compareNames=&activityType=&pid=" + goodInfo.getProductId() + "&skuId=" + goodInfo.getNewSkuList().get(0).getId() + "&type=goods_info&channelId=666666", "", null);
                                    } else {
                                        AtyFreshPayStatusWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/create/order?pCount=" + Integer.parseInt(tv_counts.getText().toString().trim()) + "&activityId=&compareNames=&activityType=&pid=" + goodInfo.getProductId() + "&skuId=" + goodInfo.getNewSkuList().get(0).getId() + "&type=goods_info&channelId=" + channel, "", null);

                                    }
                                    return;
                                }
                                if (counts > goodInfo.getSeckill().getCanBuyAmount()) {
                                    ToastUtils.showShortToast("\u79d2\u6bba\u5546\u54c1\u9650\u8cfc" + goodInfo.getSeckill().getCanBuyAmount() + "\u4ef6");
                                    return;
                                } else if (counts + boughtAmount > goodInfo.getSeckill().getCanBuyAmount()) {
                                    ToastUtils.showShortToast("\u5df2\u8d85\u904e\u79d2\u6bba\u9650\u8cfc\u6578\u91cf\uff0c\u79d2\u6bba\u5546\u54c1\u9650\u8cfc" + goodInfo.getSeckill().getCanBuyAmount() + "\u4ef6\uff0c\u8d85\u51fa\u90e8\u5206\u6309\u7167\u539f\u50f9\u8655\u7406");
                                    if (isMacaolocal) {
                                        AtyFreshPayStatusWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/create/order?pCount=" + Integer.parseInt(tv_counts.getText().toString().trim()) + "&activityId=&compareNames=&activityType=&pid=" + goodInfo.getProductId() + "&skuId=" + goodInfo.getNewSkuList().get(0).getId() + "&type=goods_info&channelId=666666", "", null);
                                    } else {
                                        AtyFreshPayStatusWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/create/order?pCount=" + Integer.parseInt(tv_counts.getText().toString().trim()) + "&activityId=&compareNames=&activityType=&pid=" + goodInfo.getProductId() + "&skuId=" + goodInfo.getNewSkuList().get(0).getId() + "&type=goods_info&channelId=" + channel, "", null);

                                    }
                                    return;
                                }
                            }
                            // Every order-page url carries the quantity, product id, first SKU id
                            // and channel, which is 666666 when isMacaolocal is set.
                            if (isMacaolocal) {
                                AtyFreshPayStatusWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/create/order?pCount=" + Integer.parseInt(tv_counts.getText().toString().trim()) + "&activityId=&compareNames=&activityType=&pid=" + goodInfo.getProductId() + "&skuId=" + goodInfo.getNewSkuList().get(0).getId() + "&type=goods_info&channelId=666666", "", null);
                            } else {
                                AtyFreshPayStatusWebview.actionStart(AtyMaanbokGoodsDetail.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/create/order?pCount=" + Integer.parseInt(tv_counts.getText().toString().trim()) + "&activityId=&compareNames=&activityType=&pid=" + goodInfo.getProductId() + "&skuId=" + goodInfo.getNewSkuList().get(0).getId() + "&type=goods_info&channelId=" + channel, "", null);

                            }
                            AppRpApplication.uploadLog("btn_click", "quick_buy", "\u7acb\u5373\u8d2d\u4e70", "\u5546\u54c1\u8be6\u60c5", channel + "");

                        }
                        // Reached after a spec choice, a cart add and the plain buy path; refusals
                        // and early exits return before it.
                        if (null != addreddPopupWindow) {
                            addreddPopupWindow.dismiss();
                        }
                    }
                });
            }

        }


        // Created after the listeners, which close over the views above. A background drawable
        // together with focusable and outside-touchable lets taps outside the window dismiss it.
        addreddPopupWindow = new PopupWindow(addPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addreddPopupWindow.setContentView(addPopView);
        addreddPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        addreddPopupWindow.setFocusable(true);
        addreddPopupWindow.setOutsideTouchable(true);
        addressAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        addressAnimation.setInterpolator(new AccelerateInterpolator());
        addressAnimation.setDuration(200);
        // However the popup closes, this listener restores the window brightness.
        addreddPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }


    /**
     * Builds a new service-description popup on each tap, dims the window and shows it at the
     * bottom, anchored to the add-to-cart view. The close icon and outside taps dismiss it and
     * restore brightness.
     */
    private void initServiceDescriptionPopWindow() {
        View popView = View.inflate(this, R.layout.dialog_servicedes_pop, null);
        ImageView vClose = popView.findViewById(R.id.iv_close);
        PopupWindow servicePopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        servicePopWindow.setContentView(popView);
        servicePopWindow.setBackgroundDrawable(new BitmapDrawable());
        servicePopWindow.setFocusable(true);
        servicePopWindow.setOutsideTouchable(true);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                servicePopWindow.dismiss();
            }
        });
        servicePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();

            }
        });
        lightoff();
        if (servicePopWindow.isShowing()) {
            servicePopWindow.dismiss();
        }
        servicePopWindow.setAnimationStyle(R.style.dialog_style);
        servicePopWindow.showAtLocation(add_to_shopcar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }

    /**
     * Adds the first SKU to the cart with the given quantity. counts goes into the JSON unquoted,
     * so it must be digits: shop S, company 7, shop id 9, SKU 11, 2 pieces and product 42 give
     * {"shopName":"S","companyId":7,"shopId":9,"skuId":"11","pCount":2,"type":1,"pId":42}.
     */
    private void addToShopCar(String counts) {
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        String query = "{\"shopName\":\"" + goodInfo.getShopName() +
                "\",\"companyId\":" + goodInfo.getCompanyId() +
                ",\"shopId\":" + goodInfo.getShopId() +
                ",\"skuId\":\"" + goodInfo.getNewSkuList().get(0).getId() +
                "\",\"pCount\":" + counts +
                ",\"type\":1,\"pId\":" + goodInfo.getProductId() + "}";

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/productCart?version=1.0.0&param=" +
                    URLEncoder.encode(query, "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {
                // Transport failures are only logged, and the user gets no message.
                @Override
                public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                    LogUtils.d("s=" + responseString);
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String result) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        // errorCode 000 is success, and other codes show errorMessage. Within
                        // success, only state 0 counts as added: it toasts, sets the badge from
                        // cartCount (hidden at 0) and posts FRESH_SHOPCAR_NUM. A missing state
                        // gives an empty string and no feedback.
                        if (errorCode.equals("000")) {
                            LogUtils.e("onSuccess,MaanAddShopCarBean=" + result);
                            JSONObject object = jsonObject.getJSONObject("data");
                            String state = "";
                            if (object.has("state")) {
                                state = object.getString("state");
                            }
                            int cartCount = 0;
                            if (object.has("cartCount")) {
                                cartCount = object.getInt("cartCount");
                            }

                            if (state.equals("0")) {
                                ToastUtils.showShortToast("\u52a0\u5165\u8cfc\u7269\u8eca\u6210\u529f");
                                if (cartCount > 0) {
                                    message_red_hint.setVisibility(View.VISIBLE);
                                    message_red_hint.setText(cartCount + "");
                                } else {
                                    message_red_hint.setVisibility(View.GONE);
                                }
                                EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                            }
                        } else {
                            ToastUtils.showShortToast(errorMessage);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Width in physical pixels of the current display.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Wraps a body fragment into a page whose viewport matches the device width and whose images
     * shrink to at most the view width, so wide images do not force horizontal scrolling.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no, maximum-scale=2.0\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }


    /*
     * Shows the installed map apps to navigate to the address.
     */
    private void showMap(String mLat, String mLng, String mAddressStr, View view) {
        // Shows a chooser of the installed map apps for one address. A chooser still on screen is
        // closed first and the window brightened, since the new window replaces the field.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupView = View.inflate(this, R.layout.item_select_map, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                lighton();
            }
        });


        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        mTv1 = popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = popupView.findViewById(R.id.tvSelectPhoto4);
        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));
        int hasBaidu = 0;
        int hasTencent = 0;
        int hasGaode = 0;
        int hasGoogle = 0;
        // Each row is kept only when its app's package is installed. Its tap launches that app,
        // closes the chooser and restores brightness.
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToBaiduMap(mLat, mLng, mAddressStr);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasBaidu = 1;
        }
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
        } else {
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToTencentMap(mLat, mLng, mAddressStr);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasTencent = 1;
        }
        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
        } else {
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToGaodeMap(mLat, mLng, mAddressStr);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasGaode = 1;
        }
        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
        } else {
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToGoogleMap(mLat, mLng, mAddressStr);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasGoogle = 1;
        }

        // Each flag is 0 or 1, so the OR is non-zero when at least one app was found. Only then is
        // the window dimmed and the chooser shown; otherwise a toast asks for a map app.
        if ((hasBaidu | hasTencent | hasGaode | hasGoogle) != 0) {
            lightoff();
            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    lighton();
                }
            });

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The slide-up animation starts on the content view after the window is shown.
            popupView.startAnimation(animation);
        } else {
            ToastUtils.showShortToast("\u8acb\u78ba\u4fdd\u60a8\u624b\u6a5f\u6709\u7b2c\u4e09\u65b9\u5730\u5716app", this);
        }
    }

    /**
     * Coordinates go to the Baidu app as given, while the Tencent, Gaode and Google paths convert
     * them first. The destination name is URL-encoded, and this app's package name is sent as src.
     */
    private void goToBaiduMap(String lat, String lng, String desc) {
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
            return;
        }
        Intent baiduIntent = new Intent();
        baiduIntent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|"
                + "name:" + Uri.encode(desc) + "&mode=driving" + "&src=" + this.getPackageName()));
        this.startActivity(baiduIntent);
    }

    private void goToTencentMap(String lat, String lng, String desc) {
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
            return;
        }
        // The coordinates pass through MapUtil.BD2GCJ before the Tencent route url is built.
        // Double.parseDouble throws on a non-numeric string.
        LatLng endPoint = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("qqmap://map/routeplan?").append("type=drive")
                .append("&tocoord=").append(endPoint.latitude)
                .append(",").append(endPoint.longitude).append("&to=" + Uri.encode(desc));
        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString())));
    }

    private void goToGaodeMap(String lat, String lng, String desc) {
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
            return;
        }
        // Uses the same conversion as the Tencent path. setPackage sends the intent only to the
        // Gaode app, and dev=0 and style=2 are passed as they stand.
        LatLng endPoint = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("androidamap://navi?sourceApplication=").append("amap")
                .append("&lat=").append(endPoint.latitude)
                .append("&lon=").append(endPoint.longitude).append("&keywords=" + Uri.encode(desc))
                .append("&dev=").append(0)
                .append("&style=").append(2);

        Intent gaodeIntent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        gaodeIntent.setPackage("com.autonavi.minimap");
        this.startActivity(gaodeIntent);


    }

    private void goToGoogleMap(String lat, String lng, String desc) {
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
            return;
        }
        // Google navigation takes coordinates converted by JZLocationConverter.bd09ToWgs84. The
        // raw and converted values are logged after launch.
        JZLocationConverter.LatLng endPoint = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + endPoint.latitude + "," + endPoint.longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        this.startActivity(mapIntent);
        LogUtils.i("mLat=" + lat);
        LogUtils.i("mLng=" + lng);
        LogUtils.i("latLng.latitude=" + endPoint.latitude);
        LogUtils.i("latLng.longitude=" + endPoint.longitude);
    }

    /**
     * Checks whether an app is installed.
     *
     * @param packageName package name of the app
     * @return true if installed
     */
    private boolean isInstalled(String packageName) {
        // Scans every installed package for an exact name match, and a null list counts as not
        // installed. On Android 11 and later, the list holds only packages visible to this app
        // under the platform's package-visibility rules.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo p : packages) {
                if (p.packageName.equals(packageName))
                    return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Puts one icon before the name. Two spaces are prepended and an image span replaces the
     * first, leaving the second as a gap, so Tea shows as icon, space, Tea. The icon is drawn at
     * its minimum size.
     */
    private void getTextView(TextView text, String content, int drawableId) {
        String strContent = "  " + content;
        SpannableStringBuilder builder = new SpannableStringBuilder(strContent);
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());
        // icon placed in front of the text
        MyImageSpan span = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.insert(2, "");
        text.setText(builder);
    }

    /**
     * Puts the self-support and cross-border icons before the name. Three spaces are prepended,
     * spans replace the first and third, and one more space is inserted after the third, so Tea
     * shows as icon, space, icon, two spaces, Tea. The self-support variant depends only on the
     * channel argument, not on isMacaolocal.
     */
    private void getTextView2(TextView text, String content, int channel) {
        String strContent = "   " + content;
        SpannableStringBuilder builder = new SpannableStringBuilder(strContent);
        Drawable drawable, drawable2;
        if (channel == 666666) {
            drawable = getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());
        drawable2 = getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, new BigDecimal(drawable2.getMinimumWidth()).intValue(), new BigDecimal(drawable2.getMinimumHeight()).intValue());
        // two icons placed in front of the text
        MyImageSpan span = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        MyImageSpan span2 = new MyImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.insert(3, " ");
        text.setText(builder);
    }

    /**
     * Shows the coupon list popup.
     */
    private void showCouponList() {
        // Shows the coupon popup. Coupons come from couponList when the per-user response has
        // arrived, else from goodInfo. State 0 means claimable, and the claim-all button is
        // enabled only when at least one coupon has that state.
        lightoff();
        LogUtils.d("initPopWindow");
        View popView = View.inflate(this, R.layout.pop_maanbok_getcoupon, null);
        RecyclerView coupon_rcy = popView.findViewById(R.id.coupon_rcy);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        Button bt_confirm = popView.findViewById(R.id.bt_confirm);
        coupon_rcy.setLayoutManager(new LinearLayoutManager(this));
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        List<MaanbokGoodInfoBean.CouponBean> coupons;
        if (couponList != null) {
            coupons = couponList;
        } else {
            coupons = goodInfo.getCouponList();
        }
        MannbokGetCouponsAdapter mannbokGetCouponsAdapter = new MannbokGetCouponsAdapter(this, coupons);
        int canGetNumber = 0;
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getState() == 0) {
                canGetNumber = canGetNumber + 1;
            }
        }
        if (canGetNumber > 0) {
            bt_confirm.setBackgroundResource(R.drawable.bg_round_blue);
            bt_confirm.setEnabled(true);
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Claim-all joins every claimable code with a trailing comma, such as A,B, for
                    // two claimable coupons, and sends them in one request.
                    String couponId = "";
                    for (int i = 0; i < coupons.size(); i++) {
                        if (coupons.get(i).getState() == 0) {
                            couponId = couponId + coupons.get(i).getCouponCode() + ",";
                        }
                    }
                    if (null != loading) {
                        loading.show();
                    }
                    getCoupon(couponId, coupons, true, 0, bt_confirm, view, mannbokGetCouponsAdapter);
                }
            });
        } else {
            bt_confirm.setBackgroundResource(R.drawable.bg_maanbok_nothing);
            bt_confirm.setEnabled(false);
        }
        // A single claim sends that coupon's code. The adapter is refreshed right after the
        // request starts, and again in getCoupon's success callback once the state changes.
        mannbokGetCouponsAdapter.setOnItemClickListener(new MannbokGetCouponsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isFull) {
                if (null != loading) {
                    loading.show();
                }
                getCoupon(coupons.get(position).getCouponCode(), coupons, false, position, bt_confirm, view, mannbokGetCouponsAdapter);
                mannbokGetCouponsAdapter.notifyDataSetChanged();
            }
        });

        coupon_rcy.setAdapter(mannbokGetCouponsAdapter);

        // This popup is not kept in a field. The close icon or an outside tap dismisses it, and
        // its dismiss listener restores brightness.
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setAnimationStyle(R.style.dialog_style);
        popupWindow.showAtLocation(pay_now, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Claims one coupon code or a comma-joined list. The code goes into the url without encoding,
     * and param is empty. On success the states are set to 1 locally, the per-user data is
     * refreshed, and a toast follows the city rules.
     */
    private void getCoupon(String couponCode, List<MaanbokGoodInfoBean.CouponBean> coupons, boolean isAll, int position, View bt_confirm, View view, MannbokGetCouponsAdapter mannbokGetCouponsAdapter) {
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        String query = "";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/coupons/" + channel + "/get/coupon?version=1.0.0&param=" + query + "&couponCode=" + couponCode + "&token=" + token, params, new TextHttpResponseHandler() {
                // A transport failure closes the dialog and toasts the response body as given.
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    if (null != loading) {
                        loading.dismiss();
                    }
                    LogUtils.e("onFailure,s=" + s);
                    ToastUtils.showShortToast(s);

                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String result) {
                    LogUtils.e("onSuccess, s=" + result);
                    if (null != loading) {
                        loading.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMsg = jsonObject.getString("errorMessage");
                        if (errorCode.equals("000")) {
                            // Claim-all marks every coupon claimed and disables the button. A
                            // single claim marks its position, greys the tapped view and sets its
                            // text, so the adapter must pass a TextView. The remaining claimable
                            // count then sets the button: states 0,0,1 with index 0 claimed become
                            // 1,0,1, leaving one claimable and the button enabled.
                            if (isAll) {
                                for (int i = 0; i < coupons.size(); i++) {
                                    coupons.get(i).setState(1);
                                }
                                bt_confirm.setBackgroundResource(R.drawable.bg_maanbok_nothing);
                                bt_confirm.setEnabled(false);
                            } else {
                                coupons.get(position).setState(1);
                                view.setBackgroundResource(R.drawable.bg_maanbok_nothing);
                                ((TextView) view).setText(getResources().getString(R.string.yilingqu));
                                int canGetNumber = 0;
                                for (int i = 0; i < coupons.size(); i++) {
                                    if (coupons.get(i).getState() == 0) {
                                        canGetNumber = canGetNumber + 1;
                                    }
                                    LogUtils.e("coupons.get(i).getState()==" + coupons.get(i).getState());

                                }
                                if (canGetNumber > 0) {
                                    bt_confirm.setBackgroundResource(R.drawable.bg_round_blue);
                                    bt_confirm.setEnabled(true);
                                } else {
                                    bt_confirm.setBackgroundResource(R.drawable.bg_maanbok_nothing);
                                    bt_confirm.setEnabled(false);
                                }

                            }
                            mannbokGetCouponsAdapter.notifyDataSetChanged();
                            // The default city gets the plain success toast. Elsewhere the
                            // alternate toast shows only when isMacaolocal is set; otherwise there
                            // is no toast.
                            String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "\u6fb3\u95e8");

                            if (city.equals("\u6fb3\u95e8")) {
                                LogUtils.d("\u4e00\u81f4\uff0c\u4e0d\u7528\u63d0\u793a");
                                ToastUtils.showShortToast("\u9886\u53d6\u6210\u529f");
                            } else {
                                if (isMacaolocal) {
                                    ToastUtils.showShortToast("\u9886\u53d6\u6210\u529f,\u8bf7\u5207\u6362\u5230\u6fb3\u9580\u5730\u5340\uff0c\u67e5\u770b\u6211\u7684-\u5361\u5238");
                                }
                            }
                            // The refresh replaces couponList with a new list, while this popup
                            // keeps the list it was built with.
                            getProductoneapi(merId, aid);
                        } else {
                            ToastUtils.showShortToast(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether Glide may still load into the given context.
     */
    public boolean isValidContextForGlide(final Context context) {
        // Glide.with throws for a destroyed activity. This guard rejects null and a finishing or
        // destroyed activity, and lets any other context through.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Turns the seckill reminder on or off for this product and start time; isRemind picks the
     * reminder or cancelReminder endpoint. On errorCode 000 it toasts the server message and a
     * local hint, refreshes per-user data so the button rebinds, and posts
     * BACK_TO_SECKILL_FRESH_REMIND. Failures are only logged.
     */
    private void getRemind(int productId, long time, boolean isRemind, TextView tvRemind) {
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            String url;
            if (isRemind) {
                url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/seckills/" + channel + "/reminder?version=1.0.0&id=" + productId + "&start=" + time + "&token=" + token;
            } else {
                url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/seckills/" + channel + "/cancelReminder?version=1.0.0&id=" + productId + "&start=" + time + "&token=" + token;
            }
            APPRestClient.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + s);

                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String result) {
                    LogUtils.e("onSuccess,s=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMsg = jsonObject.getString("errorMessage");
                        if (errorCode.equals("000")) {
                            ToastUtils.showShortToast(errorMsg);
                            if (isRemind) {
                                ToastUtils.showShortToast(getResources().getString(R.string.seckill_hint));
                            } else {
                                ToastUtils.showShortToast(getResources().getString(R.string.seckill_hint_cancel));
                            }
                            getProductoneapi(merId, aid);
                            EventBus.getDefault().post(BaseEvent.BACK_TO_SECKILL_FRESH_REMIND);
                        } else {
                            ToastUtils.showShortToast(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats a millisecond string with DateUtils' normal format. A non-numeric string such as abc
     * is caught and gives an empty string.
     */
    private String changeTime(String time) {
        String outTime = "";
        Date date = null;
        try {
            date = new Date(Long.valueOf(time));
            outTime = DateUtils.format(date, DateUtils.FORMAT_NORMAL_CN);
            Logs.e("\u4ea4\u63a5\u73ed:",
                    "time\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01" + outTime + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outTime;
    }

    /**
     * Starts the seckill countdown. The Timer runs the task at once and then every 1000 ms on its
     * own thread, and each run posts the update to the UI thread, where views may be touched.
     * initGoodInfo is the only caller, once per detail load.
     */
    private void startTime(long useTime) {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick takes 1000 off while more than a second remains. With 2500 ms
                        // left, the first tick shows 1500 and the second drops to 500, which
                        // setTime only logs. Later ticks change nothing, though the Timer keeps
                        // running until cancelTimer.
                        if (seckillTime > 1000) {
                            seckillTime -= 1000;
                            // goodInfo's time flag is set while time remains and cleared on the
                            // last step. Both branches call setTime with the same value.
                            if (seckillTime > 1000 || !goodInfo.isTimeFlag()) {
                                goodInfo.setTimeFlag(true);
                                try {
                                    setTime(seckillTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                goodInfo.setTimeFlag(false);
                                try {
                                    LogUtils.d("useTime=" + seckillTime);
                                    setTime(seckillTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }


                        }

                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Values of 1000 ms or less end the display, and the views keep their last text.
     */
    private void setTime(long time) throws ParseException {
        if (time > 1000) {
            setTimeShow(time);
        } else {
            LogUtils.d("\u5012\u8ba1\u65f6\u7ed3\u675f");
        }
    }

    /**
     * Refreshes the cart badge with the number of cart items.
     */
    private void getShopCarNum() {
        // Refreshes the cart badge by asking for one item of page 0 and reading the total from
        // data. A total above 0 is shown as given, and 0 or an empty total hides the badge. A
        // non-000 errorCode is toasted.
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        String query = "{\"pageIndex\":\"" + "0" + "\",\"pageSize\":\"" + "1" + "\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/getCartProductList?version=1.0.0&param=" + URLEncoder.encode(query, "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + s);

                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String result) {
                    LogUtils.e("onSuccess,s=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMsg = jsonObject.getString("errorMessage");
                        if (errorCode.equals("000")) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            String total = object.getString("total");
                            if (!ExampleUtil.isEmpty(total)) {
                                if (Integer.parseInt(total) > 0) {
                                    message_red_hint.setVisibility(View.VISIBLE);
                                    message_red_hint.setText(total);
                                } else {
                                    message_red_hint.setVisibility(View.GONE);
                                }
                            } else {
                                message_red_hint.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showShortToast(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the remaining seckill time as days, hours, minutes and seconds.
     */
    private void setTimeShow(long time) {
        // Splits the remaining milliseconds into days, hours, minutes and seconds, taking one
        // second off. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 0 seconds after that
        // subtraction, shown as 01:01:00 plus the day count. When the lost second makes seconds
        // negative it borrows: 120,000 ms gives 2 minutes and -1 seconds, shown as 00:01:59.
        long mss = 1000;
        long days = time / (mss * 60 * 60 * 24);
        long hours = (time % (mss * 60 * 60 * 24)) / (mss * 60 * 60);
        long minutes = (time % (mss * 60 * 60)) / (mss * 60);
        long seconds = time / mss - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60 - 1;
        // A minute borrow that drops below 0 also borrows an hour: exactly 3,600,000 ms gives 1
        // hour, 0 minutes and -1 second, and ends as 00:59:59.
        if (seconds < 0) {
            minutes = minutes - 1;
            if (minutes < 0) {
                hours = hours - 1;
                minutes = 59;
                seconds = 59;
            } else {
                seconds = 59;
            }
        }

        String hour = "";
        String minute = "";
        String second = "";
        String day = "";

        // Hours, minutes and seconds are padded to two digits. Days are not padded, and the day
        // views are hidden when days is 0.
        if (hours < 10) {
            hour = "0" + hours;
        } else {
            hour = hours + "";
        }
        if (minutes < 10) {
            minute = "0" + minutes;
        } else {
            minute = minutes + "";
        }
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = seconds + "";
        }
        day = days + "";
        String strTime = days + "\u5929" + hour + ":" + minute + ":" + second;
        LogUtils.d("strTime=====" + strTime);
        if (days > 0) {
            tvcountDownDay.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.VISIBLE);
            tvcountDownDay.setText(day);
        } else {
            tvcountDownDay.setVisibility(View.GONE);
            tvDay.setVisibility(View.GONE);

        }
        tvcountDownHour.setText(hour);
        tvCountDownMin.setText(minute);
        tvCountDownSecond.setText(second);

    }

    /**
     * Cancels and clears both the Timer and the task; with both null, a repeated call does
     * nothing.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    /**
     * Checks the channel's live rooms. When the first room has a url, it shows the floating
     * button, whose tap opens the live page; any other result hides it. Exceptions while handling
     * the response are caught and logged.
     */
    public void getLiveState(int channel) {
        HBaseRequestParams params;
        params = new HBaseRequestParams(1);
        APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/list?version=1.0.0", params, new MannbokResponseHandler<LiveBean>(LiveBean.class) {
            @Override
            public void onSuccess(LiveBean result) {
                LogUtils.e("onSuccess,LiveBean result==" + result.toString());
                try {
                    if (result.getRoomList() != null) {
                        if (result.getRoomList().size() > 0) {
                            if (!ExampleUtil.isEmpty(result.getRoomList().get(0).getUrl())) {
                                floatBtn.setVisibility(View.VISIBLE);
                                floatBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Signed-in users send their stored id, if any, and their
                                        // nick name. Guests, and users without a stored nick name,
                                        // get the current millisecond clock as the name.
                                        String user_id = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_ID", "");
                                        String nick_name = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", "");
                                        String defaultNickName = "" + System.currentTimeMillis();
                                        String saveTime = changeTime2(System.currentTimeMillis() + "").replace("-", "");
                                        // auth_token is the MD5 of the getLiveSecret value, the
                                        // date text without hyphens and the room creator, joined
                                        // in that order.
                                        String auth_token = MD5Util.MD5Encode(AppRpApplication.getLiveSecret() + saveTime + result.getRoomList().get(0).getCreateBy(), "");
                                        String userIdParam = "";
                                        String name = "";
                                        if (UserManager.getInstance().isLogin()) {
                                            if (!ExampleUtil.isEmpty(user_id)) {
                                                userIdParam = "user_id=" + user_id;
                                            }
                                            if (ExampleUtil.isEmpty(nick_name)) {
                                                name = defaultNickName;
                                            } else {
                                                name = nick_name;
                                            }

                                        } else {
                                            userIdParam = "";
                                            name = defaultNickName;
                                        }
                                        try {
                                            // The room url, with its liveid, enterprise_id and env
                                            // query, is URL-encoded as a whole so it travels as
                                            // the single next parameter.
                                            String nextUrl = URLEncoder.encode(result.getRoomList().get(0).getUrl() + "?liveid=" + result.getRoomList().get(0).getLiveId() + "&enterprise_id=" + result.getRoomList().get(0).getEnterpriseId() + "&env=android", "UTF-8");


                                            String liveUrl = AppRpApplication.getLiveBaseUrl() + "v1/user/watch_from_app_xcx/?" + userIdParam +
                                                    "&auth_token=" + auth_token +
                                                    "&nick_name=" + name +
                                                    "&head_image=https://img.mall.example/live/youyin/head/default.png" +
                                                    "&enterprise_id=" + result.getRoomList().get(0).getEnterpriseId() + "&next=" + nextUrl;
                                            AtyLiveWebview.actionStart(AtyMaanbokGoodsDetail.this, liveUrl, "", null);
                                            LogUtils.e("liveUrl=====" + liveUrl);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                floatBtn.setVisibility(View.GONE);
                            }
                        } else {
                            floatBtn.setVisibility(View.GONE);
                        }
                    } else {
                        floatBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the button keeps its current visibility.
            @Override
            public void onFailure(int errorCode, String result) {
                LogUtils.e("onFailure,result=" + result);

            }

        }, "");
    }

    /**
     * Works like changeTime but with DateUtils' FORMAT_SHORT_CN2 pattern; a failure gives an empty
     * string.
     */
    private String changeTime2(String time) {
        String outTime = "";
        Date date = null;
        try {
            date = new Date(Long.valueOf(time));
            outTime = DateUtils.format(date, DateUtils.FORMAT_SHORT_CN2);
            Logs.e("\u4ea4\u63a5\u73ed:",
                    "time\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01" + outTime + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outTime;
    }


}
