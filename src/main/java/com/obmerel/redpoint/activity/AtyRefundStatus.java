/*
 * Shows the refund status screen for one mall order or exchange order. actionStart packs the order
 * number, total, creation time and order kind into extras. onCreate reads those extras, looks up
 * the views and asks the presenter for the order state, choosing the regular or exchange request
 * by the kind flag. The presenter answers through onGetOrderStateSuccess, which stores the arrive
 * orders in dataList and hands the whole bean to initData. initData fills the payment label,
 * amounts, refund step titles and timestamps, then inflates one card per arrive order holding one
 * row per goods order. initView has to run before any response arrives, because initData writes
 * straight into the views it looks up.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractMallOrderState;
import com.obmerel.redpoint.presenter.PresenterMallOrderState;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view side of the order-state contract, so the presenter delivers results back here
 * through the success and failure callbacks.
 */
public class AtyRefundStatus extends BaseActivity implements ContractMallOrderState.IView {

    @BindView(R.id.need_topay)
    TextView needTopay;
    @BindView(R.id.refund_order_total)
    TextView refundOrderTotal;
    @BindView(R.id.uer_pred_tv)
    TextView uerPredTv;
    @BindView(R.id.order_message)
    TextView orderMessage;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;

    private int distanceType = 0;
    private String keyWord = "";
    private PopupWindow popupWindow;
    private long createTime = 0;
    private String orderNum = "";
    /**
     * Built when the field is initialised, with this activity as its view, so it already exists
     * when onCreate issues the request.
     */
    private PresenterMallOrderState presenterOrderState = new PresenterMallOrderState(this);
    private TranslateAnimation animation;
    /**
     * Assigned from the response's arrive-order list, so dataList and respones.getArriveOrders()
     * are the same list, and initData indexes both with the same i; the goods click listeners read
     * it again at click time.
     */
    private List<ShopCartListBean> dataList;
    private LinearLayout item_parent_ll;
    private TextView refund_backe_money, back_pred,refuse_reason_tv, tv_back_reason, pay_type, pay_type_left;
    private String totalMoney;
    private String refuses = "";
    private LinearLayout ll_refund_userpay;
    private TextView tv_tuikuanyuanyin;
    private TextView tv_datec;
    private TextView tv_datec2;
    private TextView tv_datec3;
    private TextView tv_zuihou3, tv_title2, tv_title3;
    private TextView create_time;
    private int type;//0订单 其他兑换单
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private LinearLayout ll_coupon_refund;
    private TextView tv_refund_coupon;
    private TextView order_num_tv;
    private TextView total_money_tv;
    private TextView pred_use_tv;
    private TextView original_pay_tv;
    private TextView coupon_use_tv;

    /**
     * The extra keys written here must match the ones onCreate reads, including the upper-case
     * "TYPE" key; a type of 0 asks for a regular order and any other value asks for an exchange
     * order.
     */
    public static void actionStart(Context context, String totalMoney, String orderNum, long createTime, int type) {
        Bundle extras = new Bundle();
        extras.putString("totalMoney", totalMoney);
        extras.putString("orderNum", orderNum);
        extras.putLong("createTime", createTime);
        extras.putInt("TYPE", type);
        UiSkip.startAty(context, AtyRefundStatus.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_status);
        ButterKnife.bind(this);
        // A missing extra gives null for the strings, 0 for createTime and 0 for type, so a launch
        // without extras is treated as a regular order.
        totalMoney = getIntent().getStringExtra("totalMoney");
        orderNum = getIntent().getStringExtra("orderNum");
        createTime = getIntent().getLongExtra("createTime", 0);
        type = getIntent().getIntExtra("TYPE", 0);
        // Parent container that initData fills with one inflated card per arrive order.
        item_parent_ll = (LinearLayout) findViewById(R.id.item_parent_ll);
        LogUtils.e("dataList=" + dataList);
        // Runs before the request so that every view field initData touches is already looked up
        // when the callback fires.
        initView();
        // A null or empty order number sends no request at all, and the screen keeps the text from
        // its layout.
        if (!ExampleUtil.isEmpty(orderNum)) {

            if (type == 0) {//0订单 其他兑换单
                presenterOrderState.doGetOrderState(orderNum);
            } else {
                presenterOrderState.doGetExchangeOrderState(orderNum);
            }
        }
    }

    /**
     * Looks up the views that initData fills; Butter Knife binds only the annotated fields, so
     * these are found by hand.
     */
    private void initView() {
        refund_backe_money = findViewById(R.id.refund_backe_money);
        back_pred = findViewById(R.id.back_pred);
        pay_type = findViewById(R.id.pay_type);
        pay_type_left = findViewById(R.id.pay_type_left);
        refuse_reason_tv = findViewById(R.id.refuse_reason_tv);
        tv_tuikuanyuanyin = findViewById(R.id.tv_tuikuanyuanyin);
        tv_datec = findViewById(R.id.tv_datec);
        tv_datec2 = findViewById(R.id.tv_datec2);
        tv_datec3 = findViewById(R.id.tv_datec3);
        tv_zuihou3 = findViewById(R.id.tv_zuihou3);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_title3 = findViewById(R.id.tv_title3);
        create_time = findViewById(R.id.create_time);
        order_num_tv = findViewById(R.id.order_num_tv);
        total_money_tv = findViewById(R.id.total_money_tv);
        pred_use_tv = findViewById(R.id.pred_use_tv);
        original_pay_tv = findViewById(R.id.original_pay_tv);
        tv_back_reason = findViewById(R.id.tv_back_reason);
        ll_refund_userpay = findViewById(R.id.ll_refund_userpay);
        coupon_use_tv = findViewById(R.id.coupon_use_tv);
        ll_coupon_refund = findViewById(R.id.ll_coupon_refund);
        tv_refund_coupon = findViewById(R.id.tv_refund_coupon);
    }


    /**
     * Only the back icon is bound, and it simply closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Reads the string as epoch milliseconds and formats it with the long pattern; a non-numeric
     * string, such as the text made by concatenating a null object, makes Long.valueOf throw,
     * which is caught so the method returns an empty string.
     */
    private String changeTime(String time) {
        String changed = "";
        try {

            Date date = new Date(Long.valueOf(time));

            changed = DateUtils.format(date, DateUtils.FORMAT_LONG);
            Logs.e("交接班:", "time！！！！！！！！！" + changed + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return changed;
    }

    /**
     * Same conversion as changeTime but with the short pattern; used for the goods exchange
     * validity time.
     */
    private String changeTimeShort(String time) {
        String changed = "";
        try {

            Date date = new Date(Long.valueOf(time));

            changed = DateUtils.format(date, DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + changed + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return changed;
    }


    @Override
    public void onGetOrderStateSuccess(MallOrderListBean responeOrderState) {
        LogUtils.d("onGetOrderStateSuccess responeOrderState=" + responeOrderState.toString());
        dataList = responeOrderState.getArriveOrders();
        initData(responeOrderState);
    }

    @Override
    public void onGetOrderStateFailure(String msg) {
        ToastUtils.showShortToast("onGetOrderStateFailure=" + msg);
        LogUtils.d("onGetOrderStateFailure=" + msg);
    }

    /**
     * Fills the whole screen from one response bean. The header values come first, then the refund
     * step titles, then one card per arrive order, each holding one row per goods order.
     */
    private void initData(MallOrderListBean respones) {
        // The creation time is taken from the response, not from the createTime extra read in
        // onCreate.
        create_time.setText(changeTime(respones.getCreateTime() + ""));
        // The payment label is set only when there is at least one arrive order; with an empty or
        // null list the label keeps its layout text.
        if (dataList != null && dataList.size() > 0) {
            // A pay type of -1 hides both the label and its caption instead of choosing a text.
            if (respones.getPayType() != -1) {
                if (respones.getPayType() == 0) {//支付方式 0:混合支付 1:微信支付 2:支付宝 5:易支付
                    // For pay type 0 the label changes only when a reduce amount is present; a
                    // positive pred payment picks one string, while an empty, zero or negative one
                    // picks the other. With no reduce amount the label is left alone.
                    if (!ExampleUtil.isEmpty(respones.getReduceAmount())) {
                        if (!ExampleUtil.isEmpty(respones.getPredPay()) && new BigDecimal(respones.getPredPay()).compareTo(BigDecimal.ZERO)>0) {
                            pay_type.setText(getResources().getString(R.string.hogndianzhif));
                        } else {
                            pay_type.setText(getResources().getString(R.string.liquandikou));
                        }
                    }
                } else if (respones.getPayType() == 1) {
                    // For types 1, 2 and 5 a value stored under "PAY_TYPE" plus the type number
                    // takes priority, and the string resource is used only when nothing is stored.
                    pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE1", getResources().getString(R.string.pay_wechat_pay)));
                } else if (respones.getPayType() == 2) {
                    pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE2", getResources().getString(R.string.pay_alipay_tips)));
                } else if (respones.getPayType() == 5) {
                    pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE5", getResources().getString(R.string.ezhifu)));
                } else if (respones.getPayType() == 4) {//支付渠道 0：聚合支付:1:微信，2：支付宝，3:网银支付，4:VisaMaster信用卡支付，5:银联
                    // A subtype of -1 falls back to the stored "PAY_TYPE4" value; subtypes outside
                    // 0 to 5 match no case and leave the label unchanged.
                    if (respones.getSubType() != -1) {
                        switch (respones.getSubType()) {
                            case 0:
                                pay_type.setText("聚合支付");
                                break;
                            case 1:
                                pay_type.setText(getResources().getString(R.string.pay_wechat_pay));
                                break;
                            case 2:
                                pay_type.setText(getResources().getString(R.string.pay_alipay_tips));
                                break;
                            case 3:
                                pay_type.setText(getResources().getString(R.string.boc_mobile_banking));
                                break;
                            case 4:
                                pay_type.setText(getResources().getString(R.string.visa_master_card));
                                break;
                            case 5:
                                pay_type.setText(getResources().getString(R.string.unionPay));
                                break;
                        }
                    } else {
                        pay_type.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE4", getResources().getString(R.string.zhongguorenmin)));
                    }
                }
            } else {
                pay_type_left.setVisibility(View.GONE);
                pay_type.setVisibility(View.GONE);
            }

        }
        if (!ExampleUtil.isEmpty(respones.getReduceAmount())) {
            // The reduce amount is rounded to two places with HALF_UP, so "3.456" shows as "$
            // 3.46"; the coupon refund row is made visible only when the amount is above zero, so
            // "0" fills the coupon text but leaves that row as the layout set it.
            coupon_use_tv.setText("$ "+new BigDecimal(respones.getReduceAmount()).setScale(2, RoundingMode.HALF_UP).toString());
            if (new BigDecimal(respones.getReduceAmount()).compareTo(BigDecimal.ZERO)>0) {
                ll_coupon_refund.setVisibility(View.VISIBLE);
                tv_refund_coupon.setText("$ "+new BigDecimal(respones.getReduceAmount()).setScale(2, RoundingMode.HALF_UP).toString());
            }
        }
        if (!ExampleUtil.isEmpty(respones.getOrderId())) {
            order_num_tv.setText(respones.getOrderId());
        }

        // The refund start reason is written here and again into tv_tuikuanyuanyin further down.
        tv_back_reason.setText(respones.getRefundStartReason());
        // The plural unit is used only above one: "2" gives "2 PReds", while "1" gives "1 PRed";
        // an empty value falls to the singular branch.
        if (!ExampleUtil.isEmpty(respones.getPredPay()) && new BigDecimal(respones.getPredPay()).compareTo(new BigDecimal("1"))>0) {
            pred_use_tv.setText(respones.getPredPay() + " PReds");
        } else {
            pred_use_tv.setText(respones.getPredPay() + " PRed");
        }
        // Adds up the ship price of every arrive order; each price string must parse as a
        // BigDecimal, or the constructor throws before anything below runs.
        BigDecimal xiaoji=new BigDecimal("0");
        for (int i=0;respones.getArriveOrders() != null && i<respones.getArriveOrders().size();i++) {
            xiaoji=xiaoji.add(new BigDecimal(respones.getArriveOrders().get(i).getOrder().getShipPrice()));
        }
        if (xiaoji.compareTo(BigDecimal.ZERO)>0) {
            original_pay_tv.setText("$ "+ respones.getOnlinePay());
        } else {
            original_pay_tv.setText("$ "+ respones.getOnlinePay());
        }
        if (respones.getIsPredExchange()==1) {
            // setScale(0) with no rounding mode needs a user pay with no non-zero fraction:
            // "12.00" becomes "12", but "12.5" throws ArithmeticException.
            String s = new BigDecimal(respones.getUserPay()).setScale(0).toString();
            if (isOverOnew(s)) {
                total_money_tv.setText(s + " PReds");
            } else {
                total_money_tv.setText(s + " PRed");
            }
        }else {
            total_money_tv.setText(  "$ "+ respones.getUserPay());

        }

        // The refund-back row stays visible only when the online payment parses to more than zero;
        // a null, empty, zero or negative value hides it, so "0.00" hides the row.
        if (respones.getOnlinePay()!=null) {
            if (!ExampleUtil.isEmpty(respones.getOnlinePay())) {
                if (new BigDecimal(respones.getOnlinePay()).compareTo(new BigDecimal("0"))>0) {
                    refund_backe_money.setText("$ " + respones.getOnlinePay());
                } else {
                    ll_refund_userpay.setVisibility(View.GONE);
                }
            } else {
                ll_refund_userpay.setVisibility(View.GONE);
            }
        } else {
            ll_refund_userpay.setVisibility(View.GONE);
        }
        // The pred refund line uses the same rule as the header: the plural unit only for values
        // above one.
        if (!ExampleUtil.isEmpty(respones.getPredPay())) {
            if (isOverOnew(respones.getPredPay())) {
                back_pred.setText(respones.getPredPay() + " PReds");
            } else {
                back_pred.setText(respones.getPredPay() + " PRed");
            }
            try {
                // Integer.parseInt accepts only whole numbers, so a pred payment such as "1.5"
                // throws here; the catch below then skips every step-title update, and the titles
                // keep their layout text.
                int predPay = Integer.parseInt(respones.getPredPay());
                LogUtils.d("predPay 111=" + predPay);
                // Becomes 1 when the reduce amount is above zero, which adds the refunded-coupon
                // clause to the step 2 title.
                int couponFlag = 0;

                if (!ExampleUtil.isEmpty(respones.getReduceAmount())) {
                    if (new BigDecimal(respones.getReduceAmount()).compareTo(BigDecimal.ZERO)>0) {
                        couponFlag=1;
                    }
                }
                // When pred was paid, step 3 switches to the all-pred text if the online payment
                // is zero or less, or if it is below one while exactly one pred was used: online
                // 0.5 with pred 1 switches it, while online 0.5 with pred 2 leaves it alone.
                if (predPay > 0) {
                    // A null online payment makes parseDouble throw NullPointerException and an
                    // empty one throws NumberFormatException; the catch at the end absorbs both.
                    double onlinePay = Double.parseDouble(respones.getOnlinePay());
                    LogUtils.d("onlinePay 1111=" + onlinePay);
                    if (onlinePay > 0) {

                        if (onlinePay < 1 && predPay == 1) {
                            tv_title3.setText(getResources().getString(R.string.mall_refund_step3_all_predpay));
                        }
                    } else {
                        tv_title3.setText(getResources().getString(R.string.mall_refund_step3_all_predpay));
                    }
                    // Step 2 either gets the refunded-coupon text joined after a comma or is
                    // closed with a full stop.
                    if (couponFlag != 0) {
                        tv_title2.setText(getResources().getString(R.string.mall_refund_step2) + ", " + getResources().getString(R.string.refunded_coupon));
                    } else {
                        tv_title2.setText(getResources().getString(R.string.mall_refund_step2) + "。");
                    }
                } else {
                    // With no pred payment, step 3 changes only when the online payment is zero or
                    // less, and step 2 uses the no-pred variant of the text.
                    double onlinePay1 = Double.parseDouble(respones.getOnlinePay());
                    LogUtils.d("onlinePay 1111=" + onlinePay1);
                    if (onlinePay1 <= 0) {
                        tv_title3.setText(getResources().getString(R.string.mall_refund_step3_all_predpay));
                    }
                    if (couponFlag != 0) {
                        tv_title2.setText(getResources().getString(R.string.mall_refund_step2_no_pred) + ", " + getResources().getString(R.string.refunded_coupon));
                    } else {
                        tv_title2.setText(getResources().getString(R.string.mall_refund_step2_no_pred) + "。");
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        tv_tuikuanyuanyin.setText(respones.getRefundStartReason());
        // The three step dates all show the refund start time; the third view is made visible only
        // when ExampleUtil.isEmpty reports the text as non-empty.
        tv_datec.setText(changeTime(respones.getRefundStartTime() + ""));
        tv_datec2.setText(changeTime(respones.getRefundStartTime() + ""));
        if (!ExampleUtil.isEmpty(respones.getRefundStartTime() + "")) {
            tv_datec3.setVisibility(View.VISIBLE);
            tv_datec3.setText(changeTime(respones.getRefundStartTime() + ""));
        }
        // The merchant's reply reason appears under step 3 only when the response carries one.
        if (!ExampleUtil.isEmpty(respones.getRefundMerReason())) {
            tv_zuihou3.setVisibility(View.VISIBLE);
            tv_zuihou3.setText(respones.getRefundMerReason());
        }

        // Builds one card per arrive order; a card is attached only if it ends up with at least
        // one goods row.
        if (dataList != null && dataList.size() > 0) {

            for (int i = 0; i < dataList.size(); i++) {
                // Inflated with no parent and without attaching, so it is added to item_parent_ll
                // by hand at the end of the iteration.
                final View itemView = LayoutInflater.from(this).inflate(R.layout.item_shop_order_detail, null, false);
                LinearLayout parentLl = itemView.findViewById(R.id.parent_ll_item);
                TextView merchantTitleTv = itemView.findViewById(R.id.tv_goods_name);
                TextView addressTv = itemView.findViewById(R.id.address_tv);
                TextView distanceTv = itemView.findViewById(R.id.distance_tv);
                TextView refundTv = itemView.findViewById(R.id.tv_item_refund);
                TextView redeemTypeTitleTv = itemView.findViewById(R.id.tv_redeem_type_title);
                LinearLayout normalOrderStatusLl = itemView.findViewById(R.id.rl_nomal_order_status);
                RelativeLayout orderStatusRl = itemView.findViewById(R.id.ll_order_status);
                TextView redeemTimeTv = itemView.findViewById(R.id.tv_redeem_time);
                TextView rewardHintTv = itemView.findViewById(R.id.tv_reward_hint);
                TextView rewardPredTv = itemView.findViewById(R.id.tv_reward_pred);
                TextView orderStatusNameTv = itemView.findViewById(R.id.order_status_name);
                LinearLayout locationAddressLl = itemView.findViewById(R.id.ll_location_address);
                TextView statusNameTv = itemView.findViewById(R.id.tv_status_name);
                TextView addressDetailTv = itemView.findViewById(R.id.tv_address);
                LinearLayout readyPayLl = itemView.findViewById(R.id.ll_ready_pay);
                TextView closeOrderTv = itemView.findViewById(R.id.close_order);
                TextView payRightNowTv = itemView.findViewById(R.id.pay_right_now);
                LinearLayout shipStatusLl = itemView.findViewById(R.id.ll_ship_status);
                View firstLineView = itemView.findViewById(R.id.view_first_line);
                View secondLineView = itemView.findViewById(R.id.view_second_line);
                View leftRoundView = itemView.findViewById(R.id.view_left_round);
                View midRoundView = itemView.findViewById(R.id.view_mid_round);
                View rightRoundView = itemView.findViewById(R.id.view_right_round);
                TextView warehousingTimeTv = itemView.findViewById(R.id.tv_warehousing_time);
                TextView toBeCollectedTimeTv = itemView.findViewById(R.id.tv_to_be_collected_time);
                TextView collectedTimeTv = itemView.findViewById(R.id.tv_collected_time);
                TextView rukuTv = itemView.findViewById(R.id.tv_ruku);
                TextView dailinTv = itemView.findViewById(R.id.tv_dailin);
                TextView yiqianshouTv = itemView.findViewById(R.id.tv_yiqianshou);
                TextView merchantNameTv = itemView.findViewById(R.id.tv_merchant_name);
                TextView redeemTypeTv = itemView.findViewById(R.id.tv_redeem_type);
                LinearLayout redeemAddressLl = itemView.findViewById(R.id.ll_redeem_address);
                TextView redeemAddressTv = itemView.findViewById(R.id.tv_redeem_address);
                TextView shipPriceTv = itemView.findViewById(R.id.tv_ship_price);
                TextView merchantTopLineTv = itemView.findViewById(R.id.view_merchant_top_line);
                View bottomLineView = itemView.findViewById(R.id.view_bottom_line);
                LinearLayout shipPriceLl = itemView.findViewById(R.id.ll_ship_price);
                LinearLayout orderInfoLl = itemView.findViewById(R.id.order_info);


                LogUtils.d("respones.getTradeState===========" + respones.getTradeState());
                TextView littleTotalTv = itemView.findViewById(R.id.tv_little_total);

                if (respones.getIsPredExchange()==1) {// 0：否 1：是

                    // For pred exchanges the card subtotal follows the same whole-number rule as
                    // the header total, and a non-zero fraction throws ArithmeticException.
                    String s = new BigDecimal(respones.getArriveOrders().get(i).getOrder().getSubtotalPay()).setScale(0).toString();
                    if (isOverOnew(s)) {
                        littleTotalTv.setText(s + " PReds");
                    } else {
                        littleTotalTv.setText(s + " PRed");
                    }
                } else {
                    littleTotalTv.setText("$ " + respones.getArriveOrders().get(i).getOrder().getSubtotalPay());
                }

                // The shipping progress row is hidden on every card on this screen.
                shipStatusLl.setVisibility(View.GONE);
                // Only the last card loses its bottom divider; the size check uses the response
                // list, which is the same list as dataList.
                if (i == respones.getArriveOrders().size() - 1) {
                    bottomLineView.setVisibility(View.GONE);
                }
                // Each express timestamp is written only when it is non-zero, so a zero time
                // leaves that view with its layout text.
                if (respones.getArriveOrders().get(i).getOrder().getExpress() != null) {
                    if (respones.getArriveOrders().get(i).getOrder().getExpress().getStorageTime() != 0) {
                        warehousingTimeTv.setText(changeTime(dataList.get(i).getOrder().getExpress().getStorageTime() + ""));
                    }

                    if (respones.getArriveOrders().get(i).getOrder().getExpress().getReceivingTime() != 0) {
                        toBeCollectedTimeTv.setText(changeTime(respones.getArriveOrders().get(i).getOrder().getExpress().getReceivingTime() + ""));
                    }

                    if (respones.getArriveOrders().get(i).getOrder().getExpress().getCollectionTime() != 0) {
                        collectedTimeTv.setText(changeTime(respones.getArriveOrders().get(i).getOrder().getExpress().getCollectionTime() + ""));
                    }
                }

                // A merchant with a tag shows as name(tag), for example "A" with tag "B" gives
                // "A(B)".
                if (!ExampleUtil.isEmpty(respones.getArriveOrders().get(i).getMerchant().getTag())) {
                    LogUtils.d("tag====" + respones.getArriveOrders().get(i).getMerchant().getTag());
                    merchantNameTv.setText(respones.getArriveOrders().get(i).getMerchant().getName() + "(" + respones.getArriveOrders().get(i).getMerchant().getTag() + ")");
                } else {
                    merchantNameTv.setText(respones.getArriveOrders().get(i).getMerchant().getName());
                }
                // Way 0 shows the exchange merchant's address and hides the ship price; ways 1 and
                // 2 show the arrive record's match text and the ship price; any other value leaves
                // these views as inflated.
                if (respones.getArriveOrders().get(i).getOrder().getExchangeWay() == 0) {
                    redeemTypeTv.setText(getResources().getString(R.string.merchant_store));
                    if (respones.getArriveOrders().get(i).getOrder().getExchangeMerchant() != null) {
                        if (!ExampleUtil.isEmpty(respones.getArriveOrders().get(i).getOrder().getExchangeMerchant().getAddress())) {
                            redeemAddressTv.setText(respones.getArriveOrders().get(i).getOrder().getExchangeMerchant().getAddress());
                        } else {
                            redeemAddressLl.setVisibility(View.GONE);
                        }
                    } else {
                        redeemAddressLl.setVisibility(View.GONE);
                    }
                    shipPriceLl.setVisibility(View.GONE);
                } else if (respones.getArriveOrders().get(i).getOrder().getExchangeWay() == 1) {
                    redeemTypeTv.setText(getResources().getString(R.string.jyb));
                    if (respones.getArriveOrders().get(i).getOrder().getArrive() != null) {
                        if (!ExampleUtil.isEmpty(respones.getArriveOrders().get(i).getOrder().getArrive().getCainiaoMatch())) {
                            redeemAddressTv.setText(respones.getArriveOrders().get(i).getOrder().getArrive().getCainiaoMatch());
                        } else {
                            redeemAddressLl.setVisibility(View.GONE);
                        }
                    } else {
                        redeemAddressLl.setVisibility(View.GONE);
                    }
                    shipPriceLl.setVisibility(View.VISIBLE);
                    shipPriceTv.setText("$ " + respones.getArriveOrders().get(i).getOrder().getShipPrice());
                } else if (respones.getArriveOrders().get(i).getOrder().getExchangeWay() == 2) {
                    redeemTypeTv.setText(getResources().getString(R.string.delivery_locker));
                    if (respones.getArriveOrders().get(i).getOrder().getArrive() != null) {
                        if (!ExampleUtil.isEmpty(respones.getArriveOrders().get(i).getOrder().getArrive().getCainiaoMatch())) {
                            redeemAddressTv.setText(respones.getArriveOrders().get(i).getOrder().getArrive().getCainiaoMatch());
                        } else {
                            redeemAddressLl.setVisibility(View.GONE);
                        }
                    } else {
                        redeemAddressLl.setVisibility(View.GONE);
                    }
                    shipPriceLl.setVisibility(View.VISIBLE);
                    shipPriceTv.setText("$ " + respones.getArriveOrders().get(i).getOrder().getShipPrice());
                }
                // 默认显示已取消
                if (respones.getArriveOrders().get(i).getOrder().getTradeState() == 4) {
                    orderStatusRl.setVisibility(View.INVISIBLE);
                    orderStatusNameTv.setText(getResources().getString(R.string.cancelled));
                } else {
                    orderStatusNameTv.setText(getResources().getString(R.string.cancelled));
                }
                // Refund state 1 shows the refunded text, and any other non-zero state shows the
                // in-progress text; either way the label gets the grey style.
                if (respones.getArriveOrders().get(i).getOrder().getRefundState() != 0) {
                    if (respones.getArriveOrders().get(i).getOrder().getRefundState() == 1) {
                        orderStatusNameTv.setText(getResources().getString(R.string.refunded));
                    } else {
                        orderStatusNameTv.setText(getResources().getString(R.string.tuikuanzhong));
                    }
                    orderStatusRl.setVisibility(View.INVISIBLE);
                    orderStatusNameTv.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                    orderStatusNameTv.setTextColor(Color.parseColor("#7F7F7F"));
                    LogUtils.d("已退款");
                }
                // The status row is hidden on every card, whatever the trade and refund states
                // are.
                orderStatusRl.setVisibility(View.INVISIBLE);
                //商家数据
//              商家名字
                if (!ExampleUtil.isEmpty(dataList.get(i).getMerchant().getTag())) {
                    merchantTitleTv.setText(dataList.get(i).getMerchant().getName() + "(" + dataList.get(i).getMerchant().getTag() + ")");
                } else {
                    merchantTitleTv.setText(dataList.get(i).getMerchant().getName());
                }
//              商家地址
                addressTv.setText(dataList.get(i).getMerchant().getAddress());
//              商家距离
                distanceTv.setText(dataList.get(i).getMerchant().getDistance() + "km>");
                // Title, address and distance are filled but then hidden on this screen.
                distanceTv.setVisibility(View.GONE);
                merchantTitleTv.setVisibility(View.GONE);
                addressTv.setVisibility(View.GONE);
                //退款
                if (dataList.get(i).getOrder().getRefundState() == 1 || dataList.get(i).getOrder().getRefundState() == 2) {
                    if (dataList.get(i).getOrder().getRefundState() == 1) {
                        orderStatusNameTv.setText(getResources().getString(R.string.refunded));
                    } else {
                        orderStatusNameTv.setText(getResources().getString(R.string.tuikuanzhong));
                    }
                }
               LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().size()"+ dataList.get(i).getOrder().getGoodsOrders().size());
                // Adds one row per goods order to this card's parentLl; an empty goods list adds
                // none, so the card is then skipped.
                for (int j = 0; j < dataList.get(i).getOrder().getGoodsOrders().size(); j++) {
                    LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().size()"+ dataList.get(i).getOrder().getGoodsOrders().size());
                    View itemView1 = LayoutInflater.from(this).
                            inflate(R.layout.item_readtopay_for_completeorder, null, false);
                    TextView goodsNameText = itemView1.findViewById(R.id.goods_name);
                    TextView mopTv = itemView1.findViewById(R.id.tv_mop);
                    TextView memberPriceTv = itemView1.findViewById(R.id.merber_price_tv);
                    TextView goodsNumTv = itemView1.findViewById(R.id.goods_num);
                    ImageView goodsImg = itemView1.findViewById(R.id.img_goods);
                    TextView exchangeTimeTv = itemView1.findViewById(R.id.tv_exchange_time);
                    TextView exchangeTimeTitleTv = itemView1.findViewById(R.id.tv_exchange_time_title);
                    LinearLayout predMopLl = itemView1.findViewById(R.id.ll_pred_mop);
                    TextView uintTv = itemView1.findViewById(R.id.tv_uint);
                    TextView itemPredUintTv = itemView1.findViewById(R.id.tv_item_pred_uint);
                    exchangeTimeTitleTv.setText(getResources().getString(R.string.exchang_time));
                    goodsNameText.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsName());
                    memberPriceTv.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());

                    // Pred exchanges hide the mop block and the currency unit and show a pred unit
                    // instead, made plural when the member price is above one.
                    if (respones.getIsPredExchange()==1) {
                        predMopLl.setVisibility(View.GONE);
                        uintTv.setVisibility(View.GONE);
                        itemPredUintTv.setVisibility(View.VISIBLE);
                        if (isOverOnew(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice())) {
                            itemPredUintTv.setText("PReds");
                        } else {
                            itemPredUintTv.setText("PRed");
                        }
                    } else {
                        predMopLl.setVisibility(View.VISIBLE);
                        uintTv.setVisibility(View.VISIBLE);
                        itemPredUintTv.setVisibility(View.GONE);
                    }
                    if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent())) {
                        // The mop figure is the ceiling of 1 divided by the percent: "0.5" gives
                        // 2, and "0.3" gives 1/0.3 ≈ 3.33, which rounds up to 4.
                        mopTv.setText((int) Math.ceil(1 / Double.parseDouble(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent())) + "");

                    }

                    // The exchange validity time is formatted with the short pattern; an
                    // unparsable value shows as empty text.
                    exchangeTimeTv.setText(changeTimeShort(dataList.get(i).getOrder().getGoodsOrders().get(j).getExchangeValid() + ""));
                    goodsNumTv.setText("x" + dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());
                    LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount()="+dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());
                    // A cover path without a scheme gets the fixed image host prefixed, and an
                    // absolute address with the plain http scheme is then switched to https.
                    String imgUrl = dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                    if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic())) {
                        if (!dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic().startsWith("http")) {
                            imgUrl = "https://images.example/" + dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                        }
                    }
                    if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic())) {
                        // 统一使用 https
                        if (imgUrl.startsWith("http")) {
                            imgUrl = imgUrl.replace("http://", "https://");
                        }
                        // Loads the image with a rounded corner of radius 4 and the placeholder
                        // icon on error or fallback; with an empty cover path no load is made and
                        // the layout image stays.
                        Glide.with(this)
                                .load(imgUrl)
                                .apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                                .fallback(R.drawable.icon_occupation_small)
                                .error(R.drawable.icon_occupation_small)
                                .into(goodsImg);
                    }
                    // Final copies of the loop indices for the listener; the listener looks up
                    // dataList when it is clicked, not when it is built.
                    final int shopIndex = i;
                    final int goodsIndex = j;
                    itemView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the goods detail screen for the clicked goods id, passed as a
                            // string, with null and false as the other arguments.
                            AtyGoodsDetail.actionStart(AtyRefundStatus.this, null,
                                    dataList.get(shopIndex).getOrder().getGoodsOrders().get(goodsIndex).getGoodsId() + "", false);
                        }
                    });

                    parentLl.addView(itemView1);
                }
                // A card with no goods rows is never attached, so arrive orders with an empty
                // goods list do not appear.
                if (parentLl.getChildCount() > 0) {
                    item_parent_ll.addView(itemView);
                }

            }
        }
    }

    /**
     * Parses both times with the yyyy-MM-dd HH:mm:ss pattern and returns 1 when the end is before
     * the start, 2 when they are equal and 3 when the end is later; an unparsable string leaves
     * the result at 0, and identical strings give 2.
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        int i = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1;
        try {
            date1 = df.parse(startTime);//开始时间
            Date date2 = df.parse(endTime);//结束时间
            if (date2.getTime() < date1.getTime()) { // 结束时间小于开始时间
                i = 1;
            } else if (date2.getTime() == date1.getTime()) { // 结束时间等于开始时间
                i = 2;
            } else if (date2.getTime() > date1.getTime()) { // 结束时间大于开始时间
                i = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }
    /**
     * True only when the value is strictly greater than one: "1" and "1.00" give false, while
     * "1.01" gives true; a null string throws NullPointerException and a non-numeric one throws
     * NumberFormatException to the caller.
     */
    private boolean isOverOnew(String s) {
        if (new BigDecimal(s).compareTo(new BigDecimal("1"))>0) {
            return true;
        }
        return false;
    }
}
