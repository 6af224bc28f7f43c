/*
 * Shows the detail of one mall order and the actions a user can take on it. actionStart packs the
 * order's summary values into extras, onCreate reads them back and asks PresenterMallOrderState
 * for the order state, and onGetOrderStateSuccess stores the response in dataList and myRespone
 * before initData rebuilds the page. initData fills a summary block, inflates one card per arrive
 * order and one row per goods order inside each card, and wires buttons that pay, cancel, refund,
 * show a redeem QR code or open a map chooser. A map click handler must set mLat and mLng before
 * showMap, because the goTo*Map methods read those fields. EventBus events for payment, refund and
 * exchange close the page.
 */
package com.obmerel.redpoint.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.AdvancePaymentBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.UsableMerchantSerializable;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ExchangeSuccessEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractMallOrderState;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dialog.ChangePredDialog;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;
import com.obmerel.redpoint.presenter.PresenterMallOrderState;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the presenter's view callbacks. The presenter field is built with this instance, so
 * every doGetOrderState request ends in either onGetOrderStateSuccess or onGetOrderStateFailure,
 * and both of them stop the pull-to-refresh animation.
 */
public class AtyCompleteOrderDetail extends BaseActivity implements ContractMallOrderState.IView {


    @BindView(R.id.title_ll)
    RelativeLayout titleLl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Anchor view for the one-argument showMap popup; the two-argument variant anchors on the
     * clicked view instead.
     */
    @BindView(R.id.cardview)
    CardView cardview;

    /**
     * Option labels of the map chooser that was built most recently. Both showMap variants inflate
     * a fresh popup and overwrite these four fields, so they refer only to the latest popup.
     */
    private TextView mTv1, mTv2, mTv3, mTv4;
    /**
     * Slide-in animation for the map chooser, recreated each time showMap builds a popup.
     */
    private TranslateAnimation animation;
    /**
     * Current map chooser. The two-argument showMap dismisses a popup that is still showing before
     * it replaces this reference, and every option handler dismisses through this field.
     */
    private PopupWindow popupWindow;
    private View popupView;


    /**
     * Filled only by onGetOrderStateSuccess from the response's arrive orders. initData and every
     * click handler index into it by the card position, so no code path may read it before the
     * first successful response.
     */
    private ArrayList<ShopCartListBean> dataList;
    private int reward;
    /**
     * Pay type taken from the extras; -1 means none was passed, and initData then hides both
     * pay-type labels instead of choosing a text.
     */
    private int payType = -1;
    /**
     * Sub-type used only when payType is 4 to pick a more specific label; -1 makes initData fall
     * back to the stored PAY_TYPE4 text.
     */
    private int subType = -1;
    /**
     * Trade state from the extras, -1 when absent. Only the value 4 is checked against this field,
     * where it hides the pay-type labels; the card logic reads each arrive order's own trade state
     * instead.
     */
    int tradeState;
    private TextView pay_type, pay_type_left, tv_reward_pred, tv_refund_hint1, tv_refund_hint2, tv_refund_hint3, tv_refund_hint_other, create_time, pred_use_tv, tobe_pay_tv, total_money_tv, order_num_tv, coupon_use_tv, need_topay;
    private LinearLayout order_info, ll_ship_price, item_parent_ll, ll_refund_hint;
    private LinearLayout ll_order_number, ll_paytype, ll_orgin_pay;
    private TextView apply_for_refund;
    private View bottom_line;
    /**
     * QR dialog for the redeem code. exchangeSuccess acts only while this is non-null, so the page
     * closes on an exchange event only after the user opened a code here.
     */
    private MallQRcodeDialog dialog;
    private ChangePredDialog changePredDialog;
    private AdvancePaymentBean advancePaymentBean;
    /**
     * Running sum of the arrive-order subtotals, kept as a BigDecimal string. initData resets it
     * to "0" before summing, and the refund screens receive it as the amount of the whole order.
     */
    private String totalMoney;
    private List<String> goodsOrderIds;
    private boolean ischange = true;
    private String toGetQrCodePRed = "0";
    private boolean isModifyPred = false;
    /**
     * createTime, orderNum, onlinPay and PRedPay come from the extras in onCreate. onlinPay must
     * parse as a double and PRedPay as a BigDecimal, because initData formats both without a
     * guard.
     */
    long createTime = 0;
    String orderNum = "";
    String onlinPay = "";
    String PRedPay = "";
    /**
     * Read from the extras with a default of true, then replaced in onGetOrderStateSuccess by the
     * response's canRefund flag (1 gives true).
     */
    boolean canRefused;
    private boolean isAnyGoodsCanRefund = false;
    private boolean isCannotRefundPay = false;
    private boolean isManyGoods = false;
    private boolean isExchange = false;
    /**
     * Created at field initialisation with this activity as the view, so it exists before onCreate
     * issues the first request.
     */
    private PresenterMallOrderState presenterOrderState = new PresenterMallOrderState(this);
    /**
     * Latest server response; null until the first success. onViewClicked passes its
     * isPredExchange and reduceAmount to the refund screen, and uses 0 and an empty string while
     * it is still null.
     */
    private MallOrderListBean myRespone;
    private SmartRefreshLayout smart_refresh_detail;
    public static boolean isUsePreD = false;
    private int isPredExchange = 0;
    /**
     * Destination coordinates shared by the map path: a click handler copies the merchant's or
     * arrival point's latitude and longitude here, then showMap and the chosen goTo*Map read them.
     * Both are parsed with Double.parseDouble, so they must hold numbers; they start at "0".
     */
    private String mLat = "0";
    private String mLng = "0";




    /**
     * Starts this screen with the order summary packed into a Bundle. The keys must match those
     * read in onCreate; for example payType is stored under "payType" and read back with a default
     * of -1 when missing.
     */
    public static void actionStart(Context context, ArrayList<ShopCartListBean> shopCartListBeans, String totalMoney, String onlinPay, String PRedPay, String orderNum, long createTime, boolean canRefused, int payType, int reward, int subType, int tradeState) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATALIST", shopCartListBeans);
        bundle.putString("totalMoney", totalMoney);
        bundle.putString("orderNum", orderNum);
        bundle.putString("onlinPay", onlinPay);
        bundle.putString("PRedPay", PRedPay);
        bundle.putBoolean("canRefused", canRefused);
        bundle.putLong("createTime", createTime);
        bundle.putInt("payType", payType);
        bundle.putInt("reward", reward);
        bundle.putInt("subType", subType);
        bundle.putInt("tradeState", tradeState);
        UiSkip.startAty(context, AtyCompleteOrderDetail.class, bundle);
    }

    /**
     * Reads the order summary from the extras, binds views, requests the current order state and
     * enables pull-to-refresh. The page stays empty until the presenter answers, because initData
     * runs only from onGetOrderStateSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_order_detail);
        // ButterKnife.bind must run after setContentView so the @BindView fields and the @OnClick
        // handler find their views in the inflated layout.
        ButterKnife.bind(this);
        smart_refresh_detail = findViewById(R.id.smart_refresh_detail);
        // Reset before any response arrives so that the refund button's amount is a valid number
        // even when it is pressed before initData runs.
        totalMoney = "0";
        orderNum = getIntent().getStringExtra("orderNum");
        onlinPay = getIntent().getStringExtra("onlinPay");
        PRedPay = getIntent().getStringExtra("PRedPay");
        // Missing extras fall back to defaults: true for canRefused, 0 for createTime and reward,
        // and -1 for payType, subType and tradeState.
        canRefused = getIntent().getBooleanExtra("canRefused", true);
        createTime = getIntent().getLongExtra("createTime", 0);
        reward = getIntent().getIntExtra("reward", 0);
        payType = getIntent().getIntExtra("payType", -1);
        subType = getIntent().getIntExtra("subType", -1);
        tradeState = getIntent().getIntExtra("tradeState", -1);
        if (dataList != null) {
            LogUtils.e("dataList=" + dataList.toString());
        }
        initview();
        // No request is sent for an empty or absent order number; the page then keeps its layout
        // defaults and pull-to-refresh also does nothing.
        if (!(ExampleUtil.isEmpty(orderNum))) {
            presenterOrderState.doGetOrderState(orderNum);

        }
        // Only pull-down refresh is used; each refresh repeats the same state request, and the
        // answer rebuilds the whole page through initData.
        smart_refresh_detail.setEnableLoadMore(false);
        smart_refresh_detail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!(ExampleUtil.isEmpty(orderNum))) {
                    presenterOrderState.doGetOrderState(orderNum);

                }
            }
        });
    }

    /**
     * Looks up the summary views that ButterKnife does not bind and wires the refund hint link. It
     * must run before the first response, since initData writes into these fields.
     */
    private void initview() {
        item_parent_ll = findViewById(R.id.item_parent_ll);
        apply_for_refund = (TextView) findViewById(R.id.apply_for_refund);
        total_money_tv = (TextView) findViewById(R.id.total_money_tv);
        pred_use_tv = (TextView) findViewById(R.id.pred_use_tv);
        tobe_pay_tv = (TextView) findViewById(R.id.tobe_pay_tv);
        create_time = (TextView) findViewById(R.id.create_time);
        order_num_tv = (TextView) findViewById(R.id.order_num_tv);
        pay_type = (TextView) findViewById(R.id.pay_type);
        pay_type_left = (TextView) findViewById(R.id.pay_type_left);
        tv_reward_pred = (TextView) findViewById(R.id.tv_reward_pred);
        ll_refund_hint = (LinearLayout) findViewById(R.id.ll_refund_hint);
        tv_refund_hint1 = findViewById(R.id.tv_refund_hint1);
        tv_refund_hint2 = findViewById(R.id.tv_refund_hint2);
        tv_refund_hint3 = findViewById(R.id.tv_refund_hint3);
        tv_refund_hint_other = findViewById(R.id.tv_refund_hint_other);
        tv_refund_hint_other = findViewById(R.id.tv_refund_hint_other);
        order_info = (LinearLayout) findViewById(R.id.order_info);
        ll_orgin_pay = (LinearLayout) findViewById(R.id.ll_orgin_pay);
        need_topay = (TextView) findViewById(R.id.need_topay);
        bottom_line = findViewById(R.id.bottom_line);
        ll_order_number = findViewById(R.id.ll_order_number);
        ll_paytype = findViewById(R.id.ll_paytype);
        coupon_use_tv = findViewById(R.id.coupon_use_tv);
        // Opening the mall banner web page passes the stored token and language, and adds the
        // stored latitude and longitude only when both are non-empty; otherwise the URL carries no
        // location parameters.
        tv_refund_hint2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                String token = SharedPreferencesUtil.getString(getApplicationContext(), "USER_TOKEN", "");
                String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                LogUtils.e(" mLatitude=" + mLatitude);
                LogUtils.e("mLongitude=" + mLongitude);
                if (!(ExampleUtil.isEmpty(mLatitude)) && !(ExampleUtil.isEmpty(mLongitude))) {
                    AtyWebview.actionStart(AtyCompleteOrderDetail.this, ApiConstants.getWebUrl() + "red-dot-mall-banner/?token=" + token + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", null);
                } else {
                    AtyWebview.actionStart(AtyCompleteOrderDetail.this, ApiConstants.getWebUrl() + "red-dot-mall-banner/?token=" + token + "&lang=" + AppRpApplication.getLange(), "", null);
                }
            }
        });
    }


    /**
     * Rebuilds the page from one order-state response. It needs dataList to be the same list as
     * respones.getArriveOrders(), which onGetOrderStateSuccess guarantees, because the card loop
     * counts over the response and indexes into dataList with the same position. Cards are built
     * in order, and later blocks in each card overwrite the status text set by earlier ones.
     */
    @SuppressLint("SetTextI18n")
    private void initData(MallOrderListBean respones) {
        // Both resets make a refresh repeatable: without clearing the container the old cards
        // would stay, and without zeroing the sum the subtotals would be added a second time, for
        // example 20.00 becoming 40.00.
        totalMoney = "0";
        item_parent_ll.removeAllViews();
        // With an empty arrive-order list nothing is drawn, and the summary fields keep whatever
        // the previous response set.
        if (dataList.size() > 0) {
            if (dataList.size() > 1) {
                isManyGoods = true;
            }

            // Picks the pay-type label. For payType 0 a label is set only when reduceAmount is
            // present: a positive predPay, for example "5", selects hogndianzhif, while an empty
            // predPay or "0" selects liquandikou.
            if (payType != -1) {
                if (payType == 0) {
                    isCannotRefundPay = true;
                    if (!(ExampleUtil.isEmpty(respones.getReduceAmount()))) {
                        LogUtils.d("respones.getPredPay()" + respones.getPredPay());
                        if (!ExampleUtil.isEmpty(respones.getPredPay()) && new BigDecimal(respones.getPredPay()).compareTo(BigDecimal.ZERO) > 0) {
                            pay_type.setText(getResources().getString(R.string.hogndianzhif));

                        } else {
                            pay_type.setText(getResources().getString(R.string.liquandikou));

                        }

                    }

                } else if (payType == 1) {
                    // Payment types 1, 2 and 5 read a label stored under PAY_TYPE1, PAY_TYPE2 or
                    // PAY_TYPE5 and fall back to a resource string when none is stored.
                    pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE1", getResources().getString(R.string.pay_wechat_pay)));

                } else if (payType == 2) {
                    pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE2", getResources().getString(R.string.pay_alipay_tips)));

                } else if (payType == 5) {
                    isCannotRefundPay = true;
                    pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE5", getResources().getString(R.string.ezhifu)));
                } else if (payType == 4) {
                    // For payType 4 the sub-type chooses a fixed label: 0 a literal text, 1 to 5
                    // resource strings. Any other sub-type leaves the previous text, and -1 uses
                    // the stored PAY_TYPE4 label.
                    if (subType != -1) {
                        if (subType == 0) {
                            pay_type.setText("聚合支付");
                        } else if (subType == 5) {
                            pay_type.setText(getResources().getString(R.string.unionPay));
                        } else if (subType == 1) {
                            pay_type.setText(getResources().getString(R.string.pay_wechat_pay));
                        } else if (subType == 2) {
                            pay_type.setText(getResources().getString(R.string.pay_alipay_tips));

                        } else if (subType == 3) {
                            pay_type.setText(getResources().getString(R.string.boc_mobile_banking));

                        } else if (subType == 4) {
                            pay_type.setText(getResources().getString(R.string.visa_master_card));
                        }
                    } else {
                        pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE4", getResources().getString(R.string.zhongguorenmin)));
                    }
                }
            } else {
                pay_type_left.setVisibility(View.GONE);
                pay_type.setVisibility(View.GONE);
            }
            order_num_tv.setText(orderNum);
            // Logging reads the first goods order of the first arrive order, so that order must
            // contain at least one goods order or this line throws.
            LogUtils.e("dataList.get(0).getOrder().getGoodsOrders().get(0).getPayType()=" + dataList.get(0).getOrder().getGoodsOrders().get(0).getPayType());

            // A page-level trade state of 4 hides the pay-type row even when a label was chosen
            // above.
            if (tradeState == 4) {
                pay_type_left.setVisibility(View.GONE);
                pay_type.setVisibility(View.GONE);
            }
            // Unit suffix follows isOverOnew: "1" shows "1 PRed", while "2" or "1.5" shows the
            // plural form because the value is strictly greater than one.
            if (isOverOnew(PRedPay)) {
                pred_use_tv.setText(PRedPay + " PReds");
            } else {
                pred_use_tv.setText(PRedPay + " PRed");
            }
            // Formats the online amount to two decimals through double, for example "10" becomes
            // "$ 10.00" and "3.456" becomes "$ 3.46".
            tobe_pay_tv.setText("$ " + String.format("%.2f", Double.parseDouble(onlinPay)));
            // Times are epoch milliseconds passed to changeTime as text; a create time of 0
            // formats as the epoch start, and a non-numeric value gives an empty string.
            create_time.setText(changeTime(createTime + "", true));
            if (isOverOnew(reward + "")) {
                tv_reward_pred.setText(reward + " PReds");
            } else {
                tv_reward_pred.setText(reward + " PRed");
            }

            // Coupon deduction is rounded half-up to two places, so "3.456" shows "$ 3.46"; an
            // empty reduceAmount leaves the previous text.
            if (!(ExampleUtil.isEmpty(respones.getReduceAmount()))) {
                coupon_use_tv.setText("$ " + new BigDecimal(respones.getReduceAmount()).setScale(2, RoundingMode.HALF_UP).toString());
            }
            // One card per arrive order. Each card is filled from dataList at the same position
            // and added to the page only if at least one goods row was added to it.
            for (int i = 0; i < respones.getArriveOrders().size(); i++) {
                View item_view = LayoutInflater.from(this).inflate(R.layout.item_shop_order_detail, null, false);
                LinearLayout parent_ll_item = item_view.findViewById(R.id.parent_ll_item);

                LinearLayout ll_ruku = item_view.findViewById(R.id.ll_ruku);
                LinearLayout ll_yiqianshou = item_view.findViewById(R.id.ll_yiqianshou);
                TextView tv_goods_name = item_view.findViewById(R.id.tv_goods_name);
                TextView address_tv = item_view.findViewById(R.id.address_tv);
                TextView distance_tv = item_view.findViewById(R.id.distance_tv);
                TextView tv_item_refund = item_view.findViewById(R.id.tv_item_refund);
                LinearLayout rl_nomal_order_status = item_view.findViewById(R.id.rl_nomal_order_status);
                RelativeLayout ll_order_status = item_view.findViewById(R.id.ll_order_status);
                TextView tv_redeem_time = item_view.findViewById(R.id.tv_redeem_time);
                TextView tv_reward_hint = item_view.findViewById(R.id.tv_reward_hint);
                // These locals share names with fields, so tv_reward_pred, ll_ship_price and
                // order_info below refer to views inside this card, not to the page-level views of
                // the same name.
                TextView tv_reward_pred = item_view.findViewById(R.id.tv_reward_pred);

                TextView order_status_name = item_view.findViewById(R.id.order_status_name);

                LinearLayout ll_location_address = item_view.findViewById(R.id.ll_location_address);
                TextView tv_status_name = item_view.findViewById(R.id.tv_status_name);
                TextView tv_address = item_view.findViewById(R.id.tv_address);
                LinearLayout ll_ready_pay = item_view.findViewById(R.id.ll_ready_pay);
                TextView close_order = item_view.findViewById(R.id.close_order);
                TextView pay_right_now = item_view.findViewById(R.id.pay_right_now);
                /**
                 * 仓库物流
                 */

                LinearLayout ll_ship_status = item_view.findViewById(R.id.ll_ship_status);
                View view_first_line = item_view.findViewById(R.id.view_first_line);
                View view_second_line = item_view.findViewById(R.id.view_second_line);
                View view_left_round = item_view.findViewById(R.id.view_left_round);
                View view_mid_round = item_view.findViewById(R.id.view_mid_round);

                View view_right_round = item_view.findViewById(R.id.view_right_round);

                TextView tv_warehousing_time = item_view.findViewById(R.id.tv_warehousing_time);
                TextView tv_to_be_collected_time = item_view.findViewById(R.id.tv_to_be_collected_time);
                TextView tv_collected_time = item_view.findViewById(R.id.tv_collected_time);
                TextView tv_ruku = item_view.findViewById(R.id.tv_ruku);
                TextView tv_dailin = item_view.findViewById(R.id.tv_dailin);
                TextView tv_yiqianshou = item_view.findViewById(R.id.tv_yiqianshou);

                TextView tv_merchant_name = item_view.findViewById(R.id.tv_merchant_name);
                TextView tv_redeem_type = item_view.findViewById(R.id.tv_redeem_type);
                LinearLayout ll_redeem_address = item_view.findViewById(R.id.ll_redeem_address);
                TextView tv_redeem_address = item_view.findViewById(R.id.tv_redeem_address);
                TextView tv_ship_price = item_view.findViewById(R.id.tv_ship_price);
                TextView view_merchant_top_line = item_view.findViewById(R.id.view_merchant_top_line);
                View view_bottom_line = item_view.findViewById(R.id.view_bottom_line);

                LinearLayout ll_ship_price = item_view.findViewById(R.id.ll_ship_price);
                LinearLayout order_info = item_view.findViewById(R.id.order_info);
                ImageView iv_location = item_view.findViewById(R.id.iv_location);
                iv_location.setVisibility(View.VISIBLE);

                LinearLayout ll_total = item_view.findViewById(R.id.ll_total);
                TextView tv_little_total = item_view.findViewById(R.id.tv_little_total);
                LogUtils.d("respones.getTradeState===========" + respones.getTradeState());
                // The last card drops its bottom divider so no line hangs below the final card.
                if (i == respones.getArriveOrders().size() - 1) {

                    view_bottom_line.setVisibility(View.GONE);
                }
                // In a points exchange the subtotal is shown as whole PRed. setScale(0) without a
                // rounding mode throws ArithmeticException for a nonzero fraction, so "30.00"
                // becomes "30" but "30.5" would throw.
                if (respones.getIsPredExchange() == 1) {
                    BigDecimal totalMoneySetscale = new BigDecimal(dataList.get(i).getOrder().getSubtotalPay()).setScale(0);


                    if(isOverOnew(totalMoneySetscale.toString())){
                        tv_little_total.setText(totalMoneySetscale.toString() + " PReds");
                    }else {
                        tv_little_total.setText(totalMoneySetscale.toString() + " PRed");
                    }
                } else {
                    tv_little_total.setText("$ " + dataList.get(i).getOrder().getSubtotalPay());
                }
                // Each delivery step time is written only when non-zero, so steps not yet reached
                // keep the layout's default text.
                if (dataList.get(i).getOrder().getExpress() != null) {
                    if (dataList.get(i).getOrder().getExpress().getStorageTime() != 0) {
                        tv_warehousing_time.setText(changeTime(dataList.get(i).getOrder().getExpress().getStorageTime() + "", false));
                    }
                    if (dataList.get(i).getOrder().getExpress().getReceivingTime() != 0) {
                        tv_to_be_collected_time.setText(changeTime(dataList.get(i).getOrder().getExpress().getReceivingTime() + "", false));

                    }
                    if (dataList.get(i).getOrder().getExpress().getCollectionTime() != 0) {
                        tv_collected_time.setText(changeTime(dataList.get(i).getOrder().getExpress().getCollectionTime() + "", false));

                    }
                }
                // A non-empty merchant tag is appended in parentheses after the merchant name, for
                // example name "A" and tag "B" give "A(B)".
                if (!(ExampleUtil.isEmpty(dataList.get(i).getMerchant().getTag()))) {
                    LogUtils.d("tag====" + dataList.get(i).getMerchant().getTag());
                    tv_merchant_name.setText(dataList.get(i).getMerchant().getName() + "(" + dataList.get(i).getMerchant().getTag() + ")");

                } else {
                    tv_merchant_name.setText(dataList.get(i).getMerchant().getName());
                }
                // Exchange way 0 hides the shipping price and shows either the number of merchants
                // that accept the goods or the chosen merchant's address. Ways 1 and 2 show the
                // matched arrival point and the shipping price; any other value leaves these views
                // as inflated.
                if (dataList.get(i).getOrder().getExchangeWay() == 0) {

                    tv_redeem_type.setText(getResources().getString(R.string.merchant_store));
                    // needSelectMerchant of 0 means the card lists how many merchants can redeem
                    // instead of one address, and the location icon is hidden because no single
                    // place is known.
                    if (dataList.get(i).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                        int currentLanguage = SharedPreferencesUtil.getSelectLanguage(getApplicationContext());
                        if (dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() > 0) {
                            // where the merchant count starts in the text depends on the language
                            int fromIndex = currentLanguage == 3 ? 0 : 3;
                            // The count is coloured by character position. With fromIndex 3 and a
                            // count of 12, the span covers characters 3 to 4 (end 5 exclusive);
                            // the formatted string must put the number at that position in the
                            // current language or the wrong text is coloured.
                            tv_redeem_address.setText(getString(R.string.convertible_merchant, dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() + ""));

                            SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_redeem_address.getText().toString());
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffe60000"));
                            String amount = dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() + "";
                            spannableString.setSpan(colorSpan, fromIndex, fromIndex + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            LogUtils.d("start=" + fromIndex);
                            LogUtils.d("end=" + (fromIndex + amount.length()));
                            tv_redeem_address.setText(spannableString);
                            iv_location.setVisibility(View.GONE);
                        } else {
                            // A count of zero hides the whole redeem-address row, which also
                            // removes its click target.
                            ll_redeem_address.setVisibility(View.GONE);
                            LogUtils.d("可兑换商家数为0");
                        }

                    } else {
                        // A missing merchant or an empty address hides the address row, so only
                        // rows with text stay clickable.
                        if (dataList.get(i).getOrder().getExchangeMerchant() != null) {

                            if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getExchangeMerchant().getAddress()))) {
                                tv_redeem_address.setText(dataList.get(i).getOrder().getExchangeMerchant().getAddress());
                            } else {
                                ll_redeem_address.setVisibility(View.GONE);
                            }

                        } else {
                            ll_redeem_address.setVisibility(View.GONE);
                        }
                    }
                    ll_ship_price.setVisibility(View.GONE);
                } else if (dataList.get(i).getOrder().getExchangeWay() == 1) {
                    tv_redeem_type.setText(getResources().getString(R.string.jyb));


                    // Ways 1 and 2 show the arrival point's matched text; a missing arrival or
                    // empty text hides the row.
                    if (dataList.get(i).getOrder().getArrive() != null) {
                        if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getArrive().getCainiaoMatch()))) {
                            tv_redeem_address.setText(dataList.get(i).getOrder().getArrive().getCainiaoMatch());
                        } else {
                            ll_redeem_address.setVisibility(View.GONE);
                        }

                    } else {
                        ll_redeem_address.setVisibility(View.GONE);
                    }
                    ll_ship_price.setVisibility(View.VISIBLE);
                    tv_ship_price.setText("$ " + dataList.get(i).getOrder().getShipPrice());

                } else if (dataList.get(i).getOrder().getExchangeWay() == 2) {
                    tv_redeem_type.setText(getResources().getString(R.string.delivery_locker));
                    if (dataList.get(i).getOrder().getArrive() != null) {
                        if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getArrive().getCainiaoMatch()))) {
                            tv_redeem_address.setText(dataList.get(i).getOrder().getArrive().getCainiaoMatch());
                        } else {
                            ll_redeem_address.setVisibility(View.GONE);
                        }
                    } else {
                        ll_redeem_address.setVisibility(View.GONE);
                    }

                    ll_ship_price.setVisibility(View.VISIBLE);
                    tv_ship_price.setText("$ " + dataList.get(i).getOrder().getShipPrice());
                }

                // The first and last delivery-step labels are inset 25 dp from the card edges; the
                // casts require the parents of ll_ruku and ll_yiqianshou to be RelativeLayouts.
                RelativeLayout.LayoutParams ll_ruku_layoutParams = (RelativeLayout.LayoutParams) ll_ruku.getLayoutParams();
                RelativeLayout.LayoutParams ll_yiqianshou_layoutParams = (RelativeLayout.LayoutParams) ll_yiqianshou.getLayoutParams();

                LogUtils.d("tv_ruku==" + tv_ruku.getLayoutParams().width);
                LogUtils.d("ll_yiqianshou==" + ll_yiqianshou.getLayoutParams().width);
                ll_ruku_layoutParams.leftMargin = DensityUtil.dp2px(25);
                ll_yiqianshou_layoutParams.rightMargin = DensityUtil.dp2px(25);
                ll_ruku.setLayoutParams(ll_ruku_layoutParams);
                ll_yiqianshou.setLayoutParams(ll_yiqianshou_layoutParams);
                // The loop index is copied into an effectively final local so the click listener
                // can capture the card's position.
                int finalI6 = i;
                ll_redeem_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that isFastClick reports as too quick are only logged, so a
                        // double tap does not start two requests or two popups.
                        if (!isFastClick()) {
                            if (dataList.get(finalI6).getOrder().getExchangeWay() == 0) {
                                if (dataList.get(finalI6).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                                    // For a goods order without a selected merchant the click
                                    // fetches the goods detail and opens the usable-merchant list
                                    // from its result.
                                    ObmerelApi.goodDetail(dataList.get(finalI6).getOrder().getGoodsOrders().get(0).getGoodsId() + "")
                                            .subscribe(new ApiLoadingSubscriber<MallHomeBean>() {
                                                @Override
                                                protected void onApiRequestSuccess(MallHomeBean data, String msg) {
                                                    LogUtils.e("onApiRequestSuccess response=" + data.toString());
                                                    UsableMerchantSerializable usableMerchantSerializable = new UsableMerchantSerializable();
                                                    usableMerchantSerializable.setUsableMerchants(data.getUsableMerchants());
                                                    AtyUsableMerchants.actionStart(AtyCompleteOrderDetail.this, usableMerchantSerializable);
                                                }

                                                // When the failure message equals the fixed
                                                // login-timeout text, the user is logged out and
                                                // sent to the login screen; any other message is
                                                // shown as a toast.
                                                @Override
                                                protected void onApiRequestFailure(String msg) {
                                                    LogUtils.e("onApiRequestFailure msg=" + msg);
                                                    if (msg.equals("登录超时")) {
                                                        UserManager.getInstance().logout();
                                                        LoginAndRegisterActivity.actionStart(AtyCompleteOrderDetail.this, "");
                                                    } else {
                                                        ToastUtils.showShortToast(msg);

                                                    }
                                                }
                                            });


                                } else {
                                    // With a selected merchant, its coordinates are copied into
                                    // mLat and mLng before showMap, because the map launchers read
                                    // those fields and not the address. Empty coordinates only log
                                    // and open nothing.
                                    if (dataList.get(finalI6).getOrder().getExchangeMerchant() != null) {
                                        if (!(ExampleUtil.isEmpty(dataList.get(finalI6).getOrder().getExchangeMerchant().getLat())) &&
                                                !(ExampleUtil.isEmpty(dataList.get(finalI6).getOrder().getExchangeMerchant().getLng()))) {
                                            mLat = dataList.get(finalI6).getOrder().getExchangeMerchant().getLat();
                                            mLng = dataList.get(finalI6).getOrder().getExchangeMerchant().getLng();
                                            showMap(dataList.get(finalI6).getOrder().getExchangeMerchant().getAddress(),v);
                                        } else {
                                            LogUtils.e("坐標為空");
                                        }


                                    }

                                }
                            } else {
                                // Other exchange ways navigate to the arrival point, using its
                                // receiving address as the destination label.
                                if (dataList.get(finalI6).getOrder().getArrive() != null) {
                                    if (!(ExampleUtil.isEmpty(dataList.get(finalI6).getOrder().getArrive().getLat())) &&
                                            !(ExampleUtil.isEmpty(dataList.get(finalI6).getOrder().getArrive().getLng()))) {
                                        mLat = dataList.get(finalI6).getOrder().getArrive().getLat();
                                        mLng = dataList.get(finalI6).getOrder().getArrive().getLng();
                                        showMap(dataList.get(finalI6).getOrder().getArrive().getReceivingAddress(),v);
                                    } else {
                                        LogUtils.e("坐標為空");
                                    }

                                }
                            }
                        } else {
                            LogUtils.e("點擊過快");
                        }

                    }
                });


                // Adds this card's subtotal to the running total with BigDecimal, so "12.50" plus
                // "7.5" gives "20.00" without floating-point error. An empty subtotal is skipped.
                if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getSubtotalPay()))) {
                    LogUtils.d("totalMoney=" + totalMoney);
                    totalMoney = new BigDecimal(totalMoney).add(new BigDecimal(dataList.get(i).getOrder().getSubtotalPay())).toString();

                }
                // The total label is rewritten after every card, so after the loop it shows the
                // sum of all subtotals; in a points exchange it is shown as whole PRed, following
                // the same setScale(0) rule as the card subtotal.
                if (respones.getIsPredExchange() == 1) {
                    BigDecimal totalMoneySetscale = new BigDecimal(totalMoney).setScale(0);
                    if(isOverOnew(totalMoneySetscale.toString())){
                        total_money_tv.setText(totalMoneySetscale + " PReds");
                    }else {
                        total_money_tv.setText(totalMoneySetscale + " PRed");
                    }
                } else {
                    total_money_tv.setText("$ " + totalMoney);
                }

                /**
                 *交易状态 1 未付款 3 待使用  4 已取消 5已成功
                 */
                if (dataList.get(i).getOrder().getTradeState() == 1) {


                    // 未付款
                    need_topay.setText(getResources().getString(R.string.unpaid));
                    // An unpaid order hides the page-level order number, pay type and divider,
                    // plus this card's order info and status row, since none applies before
                    // payment.
                    bottom_line.setVisibility(View.GONE);
                    ll_order_number.setVisibility(View.GONE);
                    ll_paytype.setVisibility(View.GONE);
                    view_bottom_line.setVisibility(View.INVISIBLE);
                    view_merchant_top_line.setVisibility(View.GONE);
                    order_info.setVisibility(View.GONE);
                    rl_nomal_order_status.setVisibility(View.GONE);
                    LogUtils.d("respones.getTradeState===========" + dataList.get(i).getOrder().getTradeState());
                    // The address line repeats the redeem-address rules for unpaid orders but
                    // writes into tv_address; with no text found the line keeps its inflated
                    // default.
                    if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                        if (dataList.get(i).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                            int currentLanguage = SharedPreferencesUtil.getSelectLanguage(getApplicationContext());
                            if (dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() > 0) {
                                int fromIndex = currentLanguage == 3 ? 0 : 3;
                                tv_address.setText(getString(R.string.convertible_merchant, dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() + ""));


                                SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_address.getText().toString());
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffe60000"));
                                String amount = dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() + "";
                                spannableString.setSpan(colorSpan, fromIndex, fromIndex + amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                LogUtils.d("start=" + fromIndex);
                                LogUtils.d("end=" + (fromIndex + amount.length()));
                                tv_address.setText(spannableString);
                                iv_location.setVisibility(View.GONE);
                            } else {
                                ll_redeem_address.setVisibility(View.GONE);
                                LogUtils.d("可兑换商家数为0");
                            }
                        } else {
                            if (dataList.get(i).getOrder().getExchangeMerchant() != null) {
                                if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getExchangeMerchant().getAddress()))) {
                                    tv_address.setText(dataList.get(i).getOrder().getExchangeMerchant().getAddress());


                                }
                            }
                        }
                    } else {
                        if (dataList.get(i).getOrder().getArrive() != null && !(ExampleUtil.isEmpty(dataList.get(i).getOrder().getArrive().getCainiaoMatch()))) {
                            tv_address.setText(dataList.get(i).getOrder().getArrive().getCainiaoMatch());

                        }
                    }
                    // Only the last unpaid card shows the pay and close buttons with the pending
                    // status, so one order gets one set of actions however many cards it has.
                    ll_location_address.setVisibility(View.VISIBLE);
                    if (i == respones.getArriveOrders().size() - 1) {

                        ll_ready_pay.setVisibility(View.VISIBLE);
                        tv_status_name.setText(getResources().getString(R.string.daizhifu));
                    } else {
                        rl_nomal_order_status.setVisibility(View.GONE);
                        ll_ready_pay.setVisibility(View.GONE);
                    }


                    int finalI1 = i;
                    // Same navigation rules as the redeem-address row, wired to the address line
                    // of unpaid cards.
                    ll_location_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                if (dataList.get(finalI1).getOrder().getExchangeWay() == 0) {
                                    if (dataList.get(finalI1).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                                        ObmerelApi.goodDetail(dataList.get(finalI1).getOrder().getGoodsOrders().get(0).getGoodsId() + "")
                                                .subscribe(new ApiLoadingSubscriber<MallHomeBean>() {
                                                    @Override
                                                    protected void onApiRequestSuccess(MallHomeBean data, String msg) {
                                                        LogUtils.e("onApiRequestSuccess response=" + data.toString());
                                                        UsableMerchantSerializable usableMerchantSerializable = new UsableMerchantSerializable();
                                                        usableMerchantSerializable.setUsableMerchants(data.getUsableMerchants());
                                                        AtyUsableMerchants.actionStart(AtyCompleteOrderDetail.this, usableMerchantSerializable);
                                                    }

                                                    @Override
                                                    protected void onApiRequestFailure(String msg) {
                                                        LogUtils.e("onApiRequestFailure msg=" + msg);
                                                        if (msg.equals("登录超时")) {
                                                            UserManager.getInstance().logout();
                                                            LoginAndRegisterActivity.actionStart(AtyCompleteOrderDetail.this, "");
                                                        } else {
                                                            ToastUtils.showShortToast(msg);

                                                        }
                                                    }
                                                });


                                    } else {

                                        if (dataList.get(finalI1).getOrder().getExchangeMerchant() != null) {
                                            if (!(ExampleUtil.isEmpty(dataList.get(finalI1).getOrder().getExchangeMerchant().getLat())) &&
                                                    !(ExampleUtil.isEmpty(dataList.get(finalI1).getOrder().getExchangeMerchant().getLng()))) {
                                                mLat = dataList.get(finalI1).getOrder().getExchangeMerchant().getLat();
                                                mLng = dataList.get(finalI1).getOrder().getExchangeMerchant().getLng();
                                                showMap(dataList.get(finalI1).getOrder().getExchangeMerchant().getAddress(),v);
                                            } else {
                                                LogUtils.e("坐標為空");
                                            }


                                        }

                                    }
                                } else {
                                    if (dataList.get(finalI1).getOrder().getArrive() != null) {
                                        if (!(ExampleUtil.isEmpty(dataList.get(finalI1).getOrder().getArrive().getLat())) &&
                                                !(ExampleUtil.isEmpty(dataList.get(finalI1).getOrder().getArrive().getLng()))) {
                                            mLat = dataList.get(finalI1).getOrder().getArrive().getLat();
                                            mLng = dataList.get(finalI1).getOrder().getArrive().getLng();
                                            showMap(dataList.get(finalI1).getOrder().getArrive().getReceivingAddress(),v);
                                        } else {
                                            LogUtils.e("坐標為空");
                                        }

                                    }
                                }
                            } else {
                                LogUtils.e("點擊過快");
                            }

                        }
                    });
                    // Closing asks for confirmation first. A successful cancel shows the server
                    // message, posts FRESH_ALL_ORDER_LIST so order lists reload, then finishes; a
                    // failure only shows the message.
                    close_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            DialogUtil.showOption(AtyCompleteOrderDetail.this, "",
                                    getResources().getString(R.string.close_order), getResources().getString(R.string.confirm_close),
                                    getResources().getString(R.string.think_again),
                                    new DialogUtil.OnChooseListener() {
                                        @Override
                                        public void onConfirm() {
                                            ObmerelApi.cancelOrder(orderNum)
                                                    .subscribe(new ApiLoadingSubscriber<JSONObject>() {
                                                        @Override
                                                        protected void onApiRequestSuccess(JSONObject data, String msg) {
                                                            LogUtils.e("订单取消成功 response=" + data);
                                                            ToastUtils.showShortToast(msg);
                                                            EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
                                                            AtyCompleteOrderDetail.this.finish();
                                                        }

                                                        @Override
                                                        protected void onApiRequestFailure(String msg) {
                                                            LogUtils.e("订单取消失败 msg=" + msg);
                                                            ToastUtils.showShortToast(msg);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                        }
                    });
                    // Paying marks every goods order in dataList as selected and passes dataList
                    // with the summed subtotals to the ready-to-pay screen, together with the
                    // order id, create time, points, online amount, points state and coupon amount
                    // from the response.
                    pay_right_now.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ArrayList<ShopCartListBean> list = new ArrayList<>();
                            LogUtils.d("dataList.size=" + dataList.size());
                            if (dataList.size() > 0) {
                                ShopCartListBean shopCartListBean1 = new ShopCartListBean();
                                shopCartListBean1.setMerchant(new ShopCartListBean.MerchantBean());
                                List<ShopCartListBean.OrderBean.GoodsOrdersBean> goodsOrders = new ArrayList<>();

                                for (int j = 0; j < dataList.get(finalI1).getOrder().getGoodsOrders().size(); j++) {
                                    ShopCartListBean.OrderBean.GoodsOrdersBean goodsOrdersBean = new ShopCartListBean.OrderBean.GoodsOrdersBean();
                                    goodsOrdersBean.setAmount(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getAmount());
                                    goodsOrdersBean.setSelected(true);
                                    goodsOrdersBean.setGoodsCoverPic(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getGoodsCoverPic());
                                    goodsOrdersBean.setGoodsName(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getGoodsName());
                                    goodsOrdersBean.setGoodsId(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getId());/**** 訂單id*/
                                    goodsOrdersBean.setOrderId(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getOrderId());/**** 正常ID*/
                                    goodsOrdersBean.setOriginPrice(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getOriginPrice());
                                    goodsOrdersBean.setMemberPrice(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getMemberPrice());
                                    goodsOrdersBean.setSettlePrice(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getSettlePrice());
                                    goodsOrdersBean.setPercent(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getPercent());
                                    goodsOrdersBean.setMerchantsDetailDto(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getMerchantsDetailDto());
                                    goodsOrdersBean.setPayType(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getPayType());
                                    goodsOrdersBean.setPredPay(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getPredPay());
                                    goodsOrdersBean.setOnlinePay(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getOnlinePay());
                                    goodsOrdersBean.setRefundStartTime(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getRefundStartTime());
                                    goodsOrdersBean.setRefundFinishTime(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getRefundFinishTime());
                                    goodsOrdersBean.setRefundStartReason(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getRefundStartReason());
                                    goodsOrdersBean.setGoodsId(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getGoodsId());/*** 商品id*/
                                    goodsOrdersBean.setRemainStock(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getRemainStock());
                                    goodsOrdersBean.setExchangeTime(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getExchangeTime());
                                    goodsOrdersBean.setExchangeValid(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getExchangeValid());
                                    goodsOrdersBean.setUsableMerchants(dataList.get(finalI1).getOrder().getGoodsOrders().get(j).getUsableMerchants());
                                    goodsOrders.add(goodsOrdersBean);
                                }
                                ShopCartListBean.OrderBean orderBean = new ShopCartListBean.OrderBean();
                                orderBean.setGoodsOrders(goodsOrders);
                                shopCartListBean1.setOrder(orderBean);
                                list.add(shopCartListBean1);
                            }
                            for (int i = 0; i < dataList.size(); i++) {
                                for (int j = 0; j < dataList.get(i).getOrder().getGoodsOrders().size(); j++) {
                                    dataList.get(i).getOrder().getGoodsOrders().get(j).setSelected(true);
                                }
                            }
                            // Sums subtotals with BigDecimal, for example "12.50" and "7.5" give
                            // "20.00"; an empty or null subtotal here throws, unlike the guarded
                            // sum above.
                            BigDecimal subtotalSum = new BigDecimal("0");

                            for (int i = 0; i < dataList.size(); i++) {
                                subtotalSum = subtotalSum.add(new BigDecimal(dataList.get(i).getOrder().getSubtotalPay()));
                            }
                            LogUtils.d("totalMoney=" + subtotalSum.toString());

                            AtyReadyToPay.actionStart(AtyCompleteOrderDetail.this, dataList, subtotalSum.toString(), 2, respones.getOrderId(), respones.getCreateTime(), respones.getPredPay(), respones.getOnlinePay(), respones.getPredState(), false, respones.getReduceAmount());

                        }
                    });
                } else if (dataList.get(i).getOrder().getTradeState() == 3) {
                    ll_order_status.setVisibility(View.INVISIBLE);
                    if (dataList.get(i).getOrder().getPredState() == 1 || dataList.get(i).getOrder().getPredState() == 3) {
                        String pickupCode = "";
                        // The code comes from the order's exchange code for exchange way 0 and
                        // from the express pickup code for other ways; it stays empty when neither
                        // exists.
                        if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                            pickupCode = dataList.get(i).getOrder().getExchangeCode();
                        } else {
                            if (dataList.get(i).getOrder().getExpress() != null) {
                                if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getExpress().getPickupCode()))) {
                                    pickupCode = dataList.get(i).getOrder().getExpress().getPickupCode();
                                }
                            }
                        }
                        // A non-empty code turns the button red and opens the QR dialog, storing
                        // it in dialog so exchangeSuccess can close it later. The dialog opens
                        // only while the order's refund state is 0.
                        if (!(ExampleUtil.isEmpty(pickupCode))) {
                            order_status_name.setText(getResources().getString(R.string.mall_redeem_code));
                            order_status_name.setBackgroundResource(R.drawable.bg_exchangecode_red);
                            order_status_name.setTextColor(Color.parseColor("#ffffff"));
                            int finalI = i;
                            String finalPickupCode = pickupCode;
                            order_status_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataList.get(finalI).getOrder().getRefundState() == 0) {

                                        LogUtils.e("彈出兌換二維碼");
                                        LogUtils.e("dataList.get(finalI).getOrder().getGoodsOrders().get(finalJ).getExchangeCode()=" + finalPickupCode);
                                        dialog = new MallQRcodeDialog(AtyCompleteOrderDetail.this, finalPickupCode);
                                        dialog.show();
                                    }

                                }
                            });
                        } else {
                            // Without a code the button is greyed and disabled; a later refund
                            // state of 1 or 2 re-enables it for the refund-detail click.
                            order_status_name.setText(getResources().getString(R.string.mall_redeem_code));
                            order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                            order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                            order_status_name.setEnabled(false);

                        }

                    } else {
                        order_status_name.setText(getResources().getString(R.string.mall_redeem_code));
                        order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                        order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                        order_status_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showShortToast(getResources().getString(R.string.pred_not_arrived), AtyCompleteOrderDetail.this);
                            }
                        });
                    }
                } else if (dataList.get(i).getOrder().getTradeState() == 4) {
                    ll_order_status.setVisibility(View.INVISIBLE);
                    order_status_name.setText(getResources().getString(R.string.cancelled));
                } else if (dataList.get(i).getOrder().getTradeState() == 5) {
                    ll_order_status.setVisibility(View.VISIBLE);
                    if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                        tv_redeem_time.setText(changeTime(dataList.get(i).getOrder().getExchangeTime() + "", true));

                    } else if (dataList.get(i).getOrder().getExpress() != null) {
                        tv_redeem_time.setText(changeTime(dataList.get(i).getOrder().getExpress().getCollectionTime() + "", true));
                    }
                    // The reward is the sum of the points the user received and the random reward,
                    // for example 3 plus 2 shows "5PReds"; here the suffix has no space.
                    if (isOverOnew((dataList.get(i).getOrder().getUserGetPred() + dataList.get(i).getOrder().getRandomReward())+"")) {
                        tv_reward_pred.setText(dataList.get(i).getOrder().getUserGetPred() + dataList.get(i).getOrder().getRandomReward() + "PReds");
                    }else {
                        tv_reward_pred.setText(dataList.get(i).getOrder().getUserGetPred() + dataList.get(i).getOrder().getRandomReward() + "PRed");
                    }

                    order_status_name.setText(getResources().getString(R.string.redeemed));
                } else {
                    // For any other trade state the order is marked expired once the current time
                    // passes the first goods order's valid-until value, compared in epoch
                    // milliseconds.
                    if (System.currentTimeMillis() > Long.valueOf(dataList.get(i).getOrder().getGoodsOrders().get(0).getExchangeValid() + "")) {
                        order_status_name.setText(getResources().getString(R.string.over_time));
                    }

                }
                // Runs after the trade-state branch, so any non-zero refund state replaces the
                // status text set above and greys the button: 1 shows refunded, any other non-zero
                // value shows refund in progress.
                if (dataList.get(i).getOrder().getRefundState() != 0) {
                    if (dataList.get(i).getOrder().getRefundState() == 1) {
                        order_status_name.setText(getResources().getString(R.string.refunded));
                    } else {
                        order_status_name.setText(getResources().getString(R.string.tuikuanzhong));
                    }
                    ll_order_status.setVisibility(View.INVISIBLE);
                    order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                    order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                    LogUtils.d("已退款");

                }
                // The three-step delivery tracker appears only for non-store ways on orders that
                // are not unpaid and that carry express data.
                if (dataList.get(i).getOrder().getExchangeWay() != 0 && dataList.get(i).getOrder().getTradeState() != 1) {
                    if (dataList.get(i).getOrder().getExpress() != null) {
                        ll_ship_status.setVisibility(View.VISIBLE);
                        // Express status picks the highlighted step: 0 or 1 the first, 2 the
                        // second with the first line filled, 3 the last with both lines filled.
                        // Other values keep the inflated colours.
                        if (dataList.get(i).getOrder().getExpress().getStatus() == 0 || dataList.get(i).getOrder().getExpress().getStatus() == 1
                        ) {
                            view_first_line.setBackgroundColor(Color.parseColor("#f4f4f4"));
                            view_second_line.setBackgroundColor(Color.parseColor("#f4f4f4"));
                            view_left_round.setBackgroundResource(R.drawable.bg_round_grey_color);
                            view_mid_round.setBackgroundResource(R.drawable.bg_round_grey_color);
                            view_right_round.setBackgroundResource(R.drawable.bg_round_grey_color);
                            tv_ruku.setTextColor(getResources().getColor(R.color.mall_red_text));
                            tv_dailin.setTextColor(getResources().getColor(R.color.black));
                            tv_yiqianshou.setTextColor(getResources().getColor(R.color.black));
                        } else if (dataList.get(i).getOrder().getExpress().getStatus() == 2) {
                            view_first_line.setBackgroundColor(Color.parseColor("#F48721"));
                            view_second_line.setBackgroundColor(Color.parseColor("#f4f4f4"));
                            view_left_round.setBackgroundResource(R.drawable.bg_round_color);
                            view_mid_round.setBackgroundResource(R.drawable.bg_round_color);
                            view_right_round.setBackgroundResource(R.drawable.bg_round_grey_color);
                            tv_ruku.setTextColor(getResources().getColor(R.color.black));
                            tv_dailin.setTextColor(getResources().getColor(R.color.mall_red_text));
                            tv_yiqianshou.setTextColor(getResources().getColor(R.color.black));

                        } else if (dataList.get(i).getOrder().getExpress().getStatus() == 3) {
                            view_first_line.setBackgroundColor(Color.parseColor("#F48721"));
                            view_second_line.setBackgroundColor(Color.parseColor("#F48721"));
                            view_left_round.setBackgroundResource(R.drawable.bg_round_color);
                            view_mid_round.setBackgroundResource(R.drawable.bg_round_color);
                            view_right_round.setBackgroundResource(R.drawable.bg_round_color);
                            tv_ruku.setTextColor(getResources().getColor(R.color.black));
                            tv_dailin.setTextColor(getResources().getColor(R.color.black));
                            tv_yiqianshou.setTextColor(getResources().getColor(R.color.mall_red_text));

                        }
                    } else {
                        ll_ship_status.setVisibility(View.GONE);
                    }
                } else {
                    ll_ship_status.setVisibility(View.GONE);

                }

                // These merchant views are filled and then hidden in the same pass, so they stay
                // invisible whatever data arrives.
                if (!(ExampleUtil.isEmpty(dataList.get(i).getMerchant().getTag()))) {

                    tv_goods_name.setText(dataList.get(i).getMerchant().getName() + "(" + dataList.get(i).getMerchant().getTag() + ")");
                } else {
                    tv_goods_name.setText(dataList.get(i).getMerchant().getName());
                }
                address_tv.setText(dataList.get(i).getMerchant().getAddress());

                distance_tv.setText(dataList.get(i).getMerchant().getDistance() + "km>");
                distance_tv.setVisibility(View.GONE);
                tv_goods_name.setVisibility(View.GONE);
                address_tv.setVisibility(View.GONE);
                // A per-card refund button appears when the arrive order allows refunds. A
                // single-card order is refunded whole with totalMoney, the order number and mode
                // 1; with several cards only this card is sent, with its own subtotal, id, time
                // and mode 0.
                if (dataList.get(i).getOrder().getCanRefund() == 1) {
                    tv_item_refund.setVisibility(View.VISIBLE);
                    int finalI4 = i;
                    tv_item_refund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<ShopCartListBean> list = new ArrayList<>();
                            ShopCartListBean shopCartListBean1 = new ShopCartListBean();
                            shopCartListBean1.setMerchant(new ShopCartListBean.MerchantBean());
                            List<ShopCartListBean.OrderBean.GoodsOrdersBean> goodsOrders = new ArrayList<>();
                            ShopCartListBean.OrderBean orderBean = new ShopCartListBean.OrderBean();
                            for (int i1 = 0; i1 < dataList.get(finalI4).getOrder().getGoodsOrders().size(); i1++) {
                                ShopCartListBean.OrderBean.GoodsOrdersBean goodsOrdersBean = new ShopCartListBean.OrderBean.GoodsOrdersBean();
                                goodsOrdersBean.setSelected(true);
                                goodsOrdersBean.setAmount(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getAmount());
                                goodsOrdersBean.setGoodsCoverPic(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getGoodsCoverPic());
                                goodsOrdersBean.setGoodsName(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getGoodsName());
                                goodsOrdersBean.setGoodsId(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getId());/**** 訂單id*/
                                goodsOrdersBean.setOrderId(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getOrderId());/**** 正常ID*/
                                goodsOrdersBean.setOriginPrice(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getOriginPrice());
                                goodsOrdersBean.setMemberPrice(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getMemberPrice());
                                goodsOrdersBean.setSettlePrice(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getSettlePrice());
                                goodsOrdersBean.setTradeState(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getTradeState());
                                goodsOrdersBean.setExchangeCode(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getExchangeCode());
                                goodsOrdersBean.setMerchantsDetailDto(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getMerchantsDetailDto());
                                goodsOrdersBean.setRefundState(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getRefundState());
                                goodsOrdersBean.setRefundStartTime(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getRefundStartTime());
                                goodsOrdersBean.setRefundFinishTime(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getRefundFinishTime());
                                goodsOrdersBean.setRefundStartReason(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getRefundStartReason());
                                goodsOrdersBean.setOnlinePay(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getOnlinePay());
                                goodsOrdersBean.setPredPay(dataList.get(finalI4).getOrder().getGoodsOrders().get(i1).getPredPay());

                                goodsOrders.add(goodsOrdersBean);
                            }
                            orderBean.setGoodsOrders(goodsOrders);
                            shopCartListBean1.setOrder(orderBean);
                            list.add(shopCartListBean1);


                            if (dataList.size() == 1) {
                                AtyApplyForRefund.actionStart(AtyCompleteOrderDetail.this, dataList, totalMoney, orderNum, createTime, 1, subType, PRedPay, respones.getIsPredExchange(), respones.getReduceAmount());
                            } else {
                                // This local list shadows the field, so it holds only the clicked
                                // card's order while the field is reached through the qualified
                                // name.
                                ArrayList<ShopCartListBean> dataList = new ArrayList<>();
                                dataList.add(AtyCompleteOrderDetail.this.dataList.get(finalI4));
                                AtyApplyForRefund.actionStart(AtyCompleteOrderDetail.this, dataList, AtyCompleteOrderDetail.this.dataList.get(finalI4).getOrder().getSubtotalPay(), AtyCompleteOrderDetail.this.dataList.get(finalI4).getOrder().getOrderId(), AtyCompleteOrderDetail.this.dataList.get(finalI4).getOrder().getCreateTime(), 0, subType, AtyCompleteOrderDetail.this.dataList.get(finalI4).getOrder().getPredPay(), respones.getIsPredExchange(), respones.getReduceAmount());
                            }
                        }
                    });

                }
                // Refund states 1 and 2 make the status button open the refund detail. It is
                // enabled again here because the no-code branch may have disabled it.
                if (dataList.get(i).getOrder().getRefundState() == 1 || dataList.get(i).getOrder().getRefundState() == 2) {
                    if (dataList.get(i).getOrder().getRefundState() == 1) {
                        order_status_name.setText(getResources().getString(R.string.refunded));
                    } else {
                        order_status_name.setText(getResources().getString(R.string.tuikuanzhong));
                    }
                    order_status_name.setEnabled(true);
                    int finalI1 = i;
                    order_status_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.d("退款详情");
                            // The response-level refund state chooses the target: 1 opens the
                            // whole order by order number with mode 0, otherwise the card's own
                            // order id with mode 1.
                            if (respones.getRefundState() == 1) {
                                AtyRefundStatus.actionStart(AtyCompleteOrderDetail.this, dataList.get(finalI1).getOrder().getSubtotalPay(), orderNum, dataList.get(finalI1).getOrder().getCreateTime(), 0);

                            } else {
                                AtyRefundStatus.actionStart(AtyCompleteOrderDetail.this, dataList.get(finalI1).getOrder().getSubtotalPay(), dataList.get(finalI1).getOrder().getOrderId(), dataList.get(finalI1).getOrder().getCreateTime(), 1);

                            }
                        }
                    });
                }
                LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().size()" + dataList.get(i).getOrder().getGoodsOrders().size());
                // One row per goods order, added to this card. A card without goods orders gets no
                // rows and is therefore not added to the page.
                for (int j = 0; j < dataList.get(i).getOrder().getGoodsOrders().size(); j++) {

                    LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().size()" + dataList.get(i).getOrder().getGoodsOrders().size());
                    View view = LayoutInflater.from(this).inflate(R.layout.item_readtopay_for_completeorder, null, false);
                    TextView goods_name = view.findViewById(R.id.goods_name);
                    TextView tv_mop = view.findViewById(R.id.tv_mop);
                    TextView merber_price_tv = view.findViewById(R.id.merber_price_tv);
                    TextView goods_num = view.findViewById(R.id.goods_num);
                    TextView tv_uint = view.findViewById(R.id.tv_uint);
                    ImageView img_goods = view.findViewById(R.id.img_goods);
                    LinearLayout order_state_ll = view.findViewById(R.id.order_state_ll);
                    LinearLayout ll_exchange_time = view.findViewById(R.id.ll_exchange_time);
                    LinearLayout ll_pred_mop = view.findViewById(R.id.ll_pred_mop);
                    TextView tv_exchange_time = view.findViewById(R.id.tv_exchange_time);
                    TextView tv_exchange_time_title = view.findViewById(R.id.tv_exchange_time_title);
                    TextView tv_item_pred_uint = view.findViewById(R.id.tv_item_pred_uint);
                    LinearLayout ll_exchange_address = view.findViewById(R.id.ll_exchange_address);
                    TextView tv_exchange_address = view.findViewById(R.id.tv_exchange_address);

                    RelativeLayout can_redeem_merchants_rl = view.findViewById(R.id.can_redeem_merchants_rl);

                    tv_exchange_time_title.setText(getResources().getString(R.string.exchang_time));

                    merber_price_tv.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                    // A points exchange hides the currency block and shows a PRed unit, plural
                    // when the member price exceeds one; otherwise the member price is shown with
                    // currency units.
                    if (respones.getIsPredExchange() == 1) {
                        ll_pred_mop.setVisibility(View.GONE);
                        tv_uint.setVisibility(View.GONE);
                        tv_item_pred_uint.setVisibility(View.VISIBLE);
                        if(isOverOnew(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice())){
                            tv_item_pred_uint.setText("PReds");
                        }else {
                            tv_item_pred_uint.setText("PRed");
                        }
                    } else {
                        ll_pred_mop.setVisibility(View.VISIBLE);
                        tv_uint.setVisibility(View.VISIBLE);
                        tv_item_pred_uint.setVisibility(View.GONE);
                        merber_price_tv.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                    }
                    // Only store exchange shows a valid-until time per goods row; other exchange
                    // ways hide that row.
                    if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                        tv_exchange_time.setText(changeTime(dataList.get(i).getOrder().getGoodsOrders().get(j).getExchangeValid() + "", false));

                    } else {
                        ll_exchange_time.setVisibility(View.GONE);
                    }


                    goods_name.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsName());

                    // Shows the ceiling of the reciprocal of the percent, for example "0.3" gives
                    // 1 / 0.3 = 3.33 and then 4, while "0.5" gives 2.
                    if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent()))) {
                        tv_mop.setText((int) Math.ceil(1 / Double.parseDouble(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent())) + "");
                    }
                    goods_num.setText("x" + dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());
                    LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount()=" + dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());
                    String url = dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                    if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic()))) {
                        if (!dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic().startsWith("http")) {
                            url = "https://images.example/" + dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                        }
                    }
                    if (!(ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic()))) {
                        if (url.startsWith("http")) {
                            url = url.replace("http://", "https://");
                        }
                        // Loads the cover with rounded corners through GlideRoundTransform(4) and
                        // shows the placeholder icon when the load fails or the address is null.
                        Glide.with(this).load(url).apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                                .fallback(R.drawable.icon_occupation_small)
                                .error(R.drawable.icon_occupation_small)
                                .into(img_goods);
                    }
                    int finalI4 = i;
                    int finalJ = j;
                    // Tapping a goods row opens its goods detail, passing whether the order is a
                    // points exchange.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyGoodsDetail.actionStart(AtyCompleteOrderDetail.this, null,
                                    dataList.get(finalI4).getOrder().getGoodsOrders().get(finalJ).getGoodsId() + "",
                                    respones.getIsPredExchange() == 1 ? true : false);
                        }
                    });


                    parent_ll_item.addView(view);
                }
                if (parent_ll_item.getChildCount() > 0) {
                    item_parent_ll.addView(item_view);
                }
            }
            // Summary refund button: with refunds allowed it is shown only for trade state 3 with
            // refund state 0. Without refunds it is hidden, and trade state 3 shows the
            // non-refundable hint instead.
            if (respones.getCanRefund() == 1) {
                if (respones.getTradeState() == 3 && respones.getRefundState() == 0) {
                    apply_for_refund.setVisibility(View.VISIBLE);
                }
            } else {
                apply_for_refund.setVisibility(View.GONE);
                if (respones.getTradeState() == 3) {
                    ll_refund_hint.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * The back icon finishes the page. The refund button refunds the whole order, taking
     * isPredExchange and reduceAmount from myRespone when a response has arrived and 0 and an
     * empty string before that.
     */
    @OnClick({R.id.iv_back, R.id.apply_for_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.apply_for_refund:
                if (myRespone != null) {
                    AtyApplyForRefund.actionStart(this, dataList, totalMoney, orderNum, createTime, 1, subType, PRedPay, myRespone.getIsPredExchange(), myRespone.getReduceAmount());

                } else {
                    AtyApplyForRefund.actionStart(this, dataList, totalMoney, orderNum, createTime, 1, subType, PRedPay, 0, "");

                }
                break;
        }
    }

    /**
     * A mall payment or refund success event finishes this page so an old order state is not left
     * on screen; other events only reach the base handling.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case MALL_PAY_SUCCESSS:
            case MALL_REFUND_SUCCESSS:
                LogUtils.e("退款成功,关闭页面");
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread. It closes the page only when a QR dialog was created here,
     * dismissing it first if it is still showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeSuccess(ExchangeSuccessEvent event) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Dismisses a QR dialog that is still showing before the window goes away, since a showing
     * dialog must not outlive its activity window, and drops the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }


    /**
     * Hides the soft keyboard using the focused view's window token; with no focused view it does
     * nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();

        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Formats epoch milliseconds given as text, in the long or short DateUtils format. A
     * non-numeric value is caught and logged, and the result is then an empty string.
     */
    private String changeTime(String time, boolean islong) {
        String tim = "";
        try {
            if(islong){
                tim = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_LONG);

            }else {
                tim = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_SHORT);
            }
            Logs.e("交接班:", "time！！！！！！！！！" + tim + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tim;
    }


    /**
     * Writes the address followed by the distance from the stored device position to the given
     * point. Values of 1000 or more are shown in km, so 1534.7 gives "1.53km >", smaller ones in
     * m, so 856.456 gives "856.46m >". Empty coordinates on either side leave the view untouched.
     */
    private void getDistance(TextView distance_tv, String address, String lat, String lng) {

        if (!(ExampleUtil.isEmpty(lat)) && !(ExampleUtil.isEmpty(lng))) {
            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
            LogUtils.e("mLatitude=" + mLatitude);
            LogUtils.e("mLongitude=" + mLongitude);
            if (!(ExampleUtil.isEmpty(mLatitude)) && !(ExampleUtil.isEmpty(mLongitude))) {
                // MapUtil.getDistance takes longitude before latitude for both points, so the
                // arguments are passed as lng, lat pairs.
                double distance = MapUtil.getDistance(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude), Double.parseDouble(lng),
                        Double.parseDouble(lat));
                if (distance >= 1000) {
                    distance_tv.setText(address + "  " + new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km >");
                } else {
                    distance_tv.setText(address + "  " + new BigDecimal(distance + "").setScale(2, BigDecimal.ROUND_HALF_UP) + "m >");
                }
                LogUtils.e("distance=" + distance);
            } else {
                LogUtils.e("自己坐标为空，隐藏距离");
            }

        } else {
            LogUtils.e("商家坐标为空，隐藏距离");
        }

    }

    /**
     * Dims the whole window to 30 percent opacity while the map chooser is open.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //将屏幕还原
    private void lighton() {
        // Sets the window alpha back to 1; called by the dismiss listener and by every option, so
        // brightness returns however the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 弹出选择地图框
     */
    private void showMap(String address) {
        // Builds the map chooser anchored at the card view. Each option stays visible only when
        // its app is installed; if none is installed a toast is shown and no popup appears.
        boolean hasMapApp = false;
        popupView = View.inflate(this, R.layout.item_select_map, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画效果
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0
                , Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        // Slides the popup up from one parent height below its place to its final position over
        // 200 ms, speeding up as it moves.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        mTv1 = (TextView) popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = (TextView) popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = (TextView) popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = (TextView) popupView.findViewById(R.id.tvSelectPhoto4);
        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));
        // Each installed app sets hasMapApp and wires its label to launch the app, then dismiss
        // the popup and restore brightness.
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            hasMapApp = true;
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaiduMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);

        } else {
            hasMapApp = true;
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);

        } else {
            hasMapApp = true;

            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);

        } else {
            hasMapApp = true;
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        // Dimming happens only when a popup will actually show, so the no-app toast leaves the
        // screen at full brightness.
        if (hasMapApp) {
            //透明度
            lightoff();
            //设置取消按钮监听器
            View tvSeleCancle = popupView.findViewById(R.id.tvSeleCancle);
            tvSeleCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
            //判断是否显示
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }
            // Shows the popup at the bottom centre of the window that holds the anchor view, then
            // starts the slide-in.
            popupWindow.showAtLocation(cardview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);
        } else {
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", AtyCompleteOrderDetail.this);
        }
    }


    /**
     * 选择百度地图
     */
    private void goToBaiduMap(String address) {
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
            return;
        }
        Intent naviIntent = new Intent();
        // Baidu receives the stored coordinates unchanged, with the address URI-encoded as the
        // destination name and driving mode.
        naviIntent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + mLat + "," +
                mLng + "|name:" + Uri.encode(address) + "&mode=driving&src="
                + getPackageName()));
        startActivity(naviIntent);
    }

    /**
     * 选择腾讯地图
     */
    private void goToTencentMap(String address) {
        // 判断是否安装腾讯地图
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
            return;
        }
        // 将当前经纬度BD09转化成腾讯地图使用的GCJ
        LatLng geoPoint = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));

        // Tencent gets a driving route to the converted point, with the encoded address as the
        // destination label.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?")
                .append("type=drive")
                .append("&tocoord=")
                .append(geoPoint.latitude)
                .append(",")
                .append(geoPoint.longitude)
                .append("&to=" + Uri.encode(address));
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        startActivity(i);
    }

    /**
     * 选择高德地图
     */
    private void goToGaodeMap(String address) {
        // 判断是否安装高德地图
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
            return;
        }
        LatLng geoPoint = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));

        // Amap gets a navigation URI with the converted point and encoded address, and the intent
        // is bound to the Amap package so no other app handles it.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap")
                .append("&lat=")
                .append(geoPoint.latitude)
                .append("&lon=")
                .append(geoPoint.longitude)
                .append("&keywords=" + Uri.encode(address))
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);

        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 选择谷歌地图
     */
    private void goToGoogleMap() {
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
            return;
        }
        // 将当前经纬度BD09转化成WGS84
        JZLocationConverter.LatLng latLng = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));


        // Google Maps starts turn-by-turn navigation to the converted WGS84 point; the intent is
        // limited to its package.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
        LogUtils.i("mLat=" + mLat);
        LogUtils.i("mLng=" + mLng);
        LogUtils.i("latLng.latitude=" + latLng.latitude);
        LogUtils.i("latLng.longitude=" + latLng.longitude);

    }

    /**
     * Scans the installed package list for an exact package name. On Android 11 and later the list
     * holds only packages visible to this app, so a map app can be reported as missing even when
     * it is installed.
     */
    private boolean isInstalled(String packageName) {
        PackageManager manager = getPackageManager();
        List<PackageInfo> info = manager.getInstalledPackages(0);
        if (info != null) {
            for (PackageInfo i : info) {
                if (i.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调用拨号功能
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Stores the response, updates the refund flag and rebuilds the page. dataList must be
     * assigned before initData, which indexes into it.
     */
    @Override
    public void onGetOrderStateSuccess(MallOrderListBean data) {
        LogUtils.d("onGetOrderStateSuccess responeOrderState=" + data.toString());
        myRespone = data;
        canRefused = data.getCanRefund() == 1 ? true : false;
        // The cast needs the arrive-order list to be an ArrayList; any other List type throws
        // ClassCastException.
        dataList = (ArrayList<ShopCartListBean>) data.getArriveOrders();
        initData(data);
        smart_refresh_detail.finishRefresh();
    }

    /**
     * Stops the refresh animation and shows the failure message; the page keeps what the last
     * successful response drew.
     */
    @Override
    public void onGetOrderStateFailure(String msg) {
        smart_refresh_detail.finishRefresh();
        ToastUtils.showShortToast("onGetOrderStateFailure=" + msg);
        LogUtils.d("onGetOrderStateFailure=" + msg);

    }

    /**
     * 时间比较
     *
     * @param time1 time1
     * @param time2 time2
     * @return time1和time2的返回判断结果
     */
    public static int getTimeCompareSize(String time1, String time2) {
        //年月日 时分秒的格式器
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //将字符串形式的时间转化为Date类型的时间
        int i = 0;
        // Parses both times in yyyy-MM-dd HH:mm:ss form and returns 1 when time2 is earlier, 2
        // when equal and 3 when later; for example, time2 one second after time1 gives 3. A parse
        // failure returns 0.
        try {
            Date a = sdf.parse(time1);
            Date b = sdf.parse(time2);
            if (b.getTime() < a.getTime()) {
                i = 1;
            } else if (b.getTime() == a.getTime()) {
                i = 2;
            } else if (b.getTime() > a.getTime()) {
                i = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }


    /**
     * Same chooser as the one-argument showMap, but anchored at the clicked view, and it first
     * dismisses a chooser that is still showing and restores brightness before building the new
     * one.
     */
    private void showMap(String address, View anchorView) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();

        }
        boolean hasMapApp = false;
        popupView = View.inflate(this, R.layout.item_select_map, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画效果
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0
                , Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        mTv1 = (TextView) popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = (TextView) popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = (TextView) popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = (TextView) popupView.findViewById(R.id.tvSelectPhoto4);
        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            hasMapApp = true;
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaiduMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);

        } else {
            hasMapApp = true;
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);

        } else {
            hasMapApp = true;

            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);

        } else {
            hasMapApp = true;
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (hasMapApp) {
            //透明度
            lightoff();
            //设置取消按钮监听器
            View tvSeleCancle = popupView.findViewById(R.id.tvSeleCancle);
            tvSeleCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
            //判断是否显示
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }
            // Uses the anchor only to find its window; the popup sits at the bottom centre of that
            // window.
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);
        } else {
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", AtyCompleteOrderDetail.this);
        }
    }

    /**是否超過一壹元*/
    private boolean isOverOnew(String number){
        // Strictly greater than one decides the plural unit: "1" and "0.5" give false, "1.01" and
        // "2" give true. Input must be a numeric string, since BigDecimal throws
        // NumberFormatException otherwise.
        return new BigDecimal(number).compareTo(new BigDecimal("1")) > 0;
    }
}
