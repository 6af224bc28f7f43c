/*
 * Runs the mall checkout screen. It renders the orders passed in the launch Bundle, lets the user
 * apply part of a PRed balance and one coupon, and then settles the payable amount: either a PRed
 * payment confirmed in a dialog, or an external channel chosen in a bottom popup. The needToPay
 * text is the shared state most paths read back, so each toggle, edit or coupon change recomputes
 * it from totalMoney, reduceAmount and pred. A server order is created or modified first
 * (advancePaymentBean caches it), and only then is a channel SDK started. The result callbacks
 * post EventBus refresh events and open the order state screen or the order list.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bocmacausdk.sdk.BocAasCallBack;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMallPay;
import com.obmerel.redpoint.adapter.MyAdapter;
import com.obmerel.redpoint.bean.AdvancePaymentBean;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.MallCanUseGifsCount;
import com.obmerel.redpoint.bean.MallEPayBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.PayTypeBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.UsableMerchantSerializable;
import com.obmerel.redpoint.bean.WeChantPayParamsBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ShopUseCouponEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractBCAliOrder;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractLoginOut;
import com.obmerel.redpoint.contract.ContractMallCanUserGiftList;
import com.obmerel.redpoint.contract.ContractPayInfo;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeAliOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponePayInfo;
import com.obmerel.redpoint.dialog.ChangePredDialog;
import com.obmerel.redpoint.dialog.IsRedeemDialog;
import com.obmerel.redpoint.dialog.SingleLoginDialog;
import com.obmerel.redpoint.entity.WXPayEntryEntity;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterLoginOut;
import com.obmerel.redpoint.presenter.PresenterMallCanUseCouponList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.ZFBPayResult;
import com.obmerel.redpoint.widget.CircleImageView;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.pswpop.SelectPopupWindow;
import com.bumptech.glide.Glide;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.pineapplec.redpoint.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the pay-info, ali-order, password-confirm, coupon-list and logout
 * contracts. It also listens to the pay-type adapter, the password popup and the ICBC pay SDK, so
 * results from all of them arrive as callbacks on this one activity and share its fields.
 */
public class AtyReadyToPay extends BaseActivity implements AdapterMallPay.CallBack,
        ContractPayInfo.IView, SelectPopupWindow.OnForgetPswClickListener,
        SelectPopupWindow.OnPopWindowClickListener, PopupWindow.OnDismissListener,
        ContractBCAliOrder.IView, ContractConfirmPsw.IView, IcbcPayListener, ContractMallCanUserGiftList.IView, ContractLoginOut.IView {
    public static String ALI_APP_ID = "YOUR_ALIPAY_APP_ID";
    /**
     * Message "what" value that carries the Alipay result from the worker thread in AliPay to
     * mAliHandler. The handler's switch acts on the payment result only for this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Status string that mAliHandler treats as a successful Alipay payment. Any other status,
     * including a missing one, takes the failure branch.
     */
    private static final String CODE_9000 = "9000";
    /**
     * Intent extra keys that initview reads into resultOrderId and region. actionStart does not
     * put them, so both stay null unless the launching Intent adds them itself.
     */
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_REGION_ID = "KEY_REGION_ID";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private final String mMode = "00";
    private AdapterMallPay adapterPay;
    private RecyclerView rvType;
    private TextView tvConfirms;
    /**
     * Channel picked in the pay popup; 0 means nothing has been chosen yet, and showPyinfo then
     * takes the first pay type's type. toPay acts on 5, 1, 2 and 4; any other value starts no SDK
     * call but still closes the popup.
     */
    private int selectPayType = 0;
    /**
     * -1 until AdapterMallPay reports a choice through getClassify. For channel 4, toPay then
     * falls back to the first pay type's subType.
     */
    private int subType = -1;
    /**
     * Server order returned by advancePayment or modifyOrder. Once it is set, later confirms
     * modify this order instead of creating a new one, and the success handlers open the order
     * state screen with its orderId.
     */
    private AdvancePaymentBean advancePaymentBean;
    private IWXAPI api;
    private TranslateAnimation animation;
    private ChangePredDialog changePredDialog;
    /**
     * Orders parceled in by actionStart under DATALIST, each giving merchant, order and goods
     * rows. Several paths read dataList.get(0), so the list must hold at least one element when
     * jumpWhere is 0 or 1.
     */
    private List<ShopCartListBean> dataList;
    /**
     * Goods ids of the selected goods rows, collected while initview builds the cards. For
     * jumpWhere 0 the first id is sent as the order id to advancePayment.
     */
    private List<String> goodsOrderIds;
    /**
     * Order total as a decimal string from the extras. Every payable calculation parses it with
     * BigDecimal, so a null or non-numeric value throws at the first parse.
     */
    private String totalMoney;
    private LinearLayout order_info;
    private LinearLayout item_for_bg;
    private LinearLayout is_use_coupons;
    private LinearLayout ll_coupon_tv;
    private TextView coupon_use_tv;
    private TextView useTv;
    private LinearLayout hint_for_use;
    private TextView total_money_tv;
    private TextView tobe_pay_tv;
    /**
     * Group headers and per-group coupon lists given to MyAdapter when the coupon popup is built.
     * Later responses hand the adapter new lists grouped by merchant id through refresh or
     * loadMore.
     */
    private ArrayList<GroupMerchant> mGroupList;
    private List<ArrayList<ResponeLiJuanList.DataBean>> mItemSet;
    private MyAdapter adapter;
    private ExpandableListView expandLv;
    private PopupWindow couPonWindow;
    private TextView need_topay;
    private TextView order_num_left;
    private TextView order_num_tv;
    private TextView create_time;
    private SmartRefreshLayout smart_refresh_lijuan;
    /**
     * Row index last reported by the pay-type adapter. It is passed back into AdapterMallPay so
     * the popup reopens with that row selected.
     */
    private int selectPosition = 0;
    /**
     * Counts first-page responses for usable coupons (status 1). The best coupon is picked
     * automatically only while this is still 0 and jumpWhere is not 2.
     */
    int usableCouponLoads;
    /**
     * Filled asynchronously by getPayTypeList. showPyinfo and toPay read it, so a pay popup opened
     * before the request returns shows no rows.
     */
    private List<PayTypeBean> paytypeList = new ArrayList<>();
    private ProgressDialog mLoadingDialog = null;
    /**
     * Marks the password step as passed. readyToPay's zero-payable branch shows the redeem dialog
     * when this is true; when it is false, that branch sets it and calls readyToPay once more.
     */
    private boolean isInputPwdOk;
    private SelectPopupWindow menuWindow;
    /**
     * One request object reused for every password check. initview clears its new-password field;
     * the user id and entered password are filled in just before each doConfirmPsw.
     */
    private final ParaConfirmPsw paraConfirmPsw = new ParaConfirmPsw();
    /**
     * PRed amount to apply, as a whole-number string. onCreate sets it to totalMoney. Turning the
     * toggle off sets it to "0"; turning it on sets it to the balance or the rounded-up total; the
     * edit dialog sets it to the amount typed.
     */
    private String pred = "0";
    /**
     * Id of an existing order, from the extras. It is used for modifyOrder, PRedPay and the order
     * state screen when no advancePaymentBean exists, and it is the order id given to
     * advancePayment when jumpWhere is 1.
     */
    String orderNum = "";
    //region 重新支付的参数
    private String predPay;
    private String onlinePay;
    //endregion
    String resultOrderId = "";
    String region = "";
    String userId = "";
    /**
     * Launch mode 0, 1 or 2 from the extras. It chooses the header layout and how subtotals are
     * computed. Modes 0 and 1 create an order with advancePayment; mode 2 modifies the existing
     * orderNum. It also decides where the result callbacks navigate.
     */
    int jumpWhere = 0;
    /**
     * Epoch milliseconds, shown through changeTime as the order creation time in mode 2.
     */
    long createTime = 0;
    private final PresenterMallCanUseCouponList canUseCouponList = new PresenterMallCanUseCouponList(this);
    private final PresenterLoginOut presenterLoginOut = new PresenterLoginOut(this);
    private final PresenterConfirmPsw presenterConfirmPsw = new PresenterConfirmPsw(this);

    /**
     * Set to false while the PRed toggle is on and to true when it is turned off. The toggle-on
     * handler tests it right after setting it, before updating the toggle text.
     */
    private boolean ischange = true;
    /**
     * String copy of the PRed amount shown in the toggle text: the stored balance or the dialog
     * input while on, and "0" after the toggle is turned off.
     */
    private String toGetQrCodePRed = "0";
    /**
     * True once the PRed toggle is on, or locked on for mode 2. readyToPay uses it to choose the
     * branch that compares pred with the payable.
     */
    private boolean isModifyPred = false;
    /**
     * Quantity of the last selected goods row that initview visited, across all orders. confirmPay
     * and initPRedPay send it to advancePayment, and mode 0 uses it for subtotals.
     */
    private int amount = 1;
    private int num = 0;
    /**
     * Static, so its value is shared beyond this instance and outlives it. It is false while the
     * toggle is on and true while it is off.
     */
    public static boolean isUsePreD = true;
    private RelativeLayout rlback;
    private PopupWindow popupWindow;
    private TextView pay_money;
    private TextView delete_tv;
    /**
     * True while a coupon is applied. The delete and select controls then remove that coupon
     * instead of opening the coupon popup.
     */
    private boolean isDelete;
    private int predStatus = 0;
    private IsRedeemDialog isRedeemDialog;
    /**
     * In mixed mode the whole order is redeemed with PReds. The toggle row is hidden and amounts
     * are shown as whole numbers with PRed units. goto_pay opens the redeem dialog straight away
     * when the balance covers the total.
     */
    private boolean isPRedMixed;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.user_pred_rl)
    LinearLayout userPredRl;
    @BindView(R.id.textView_preduse)
    TextView textViewPreduse;
    @BindView(R.id.pred_ll)
    LinearLayout predLl;
    @BindView(R.id.iGradioButton)
    ImageView iGradioButton;
    @BindView(R.id.textView_xiugai)
    TextView textViewXiugai;
    @BindView(R.id.need_to_pay)
    TextView needToPay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.goto_pay)
    TextView gotoPay;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.tv_pred_uint)
    TextView tvPredUint;
    @BindView(R.id.tv_pred_balance)
    TextView tvPredBalance;
    @BindView(R.id.ll_pred_not_enough_hint)
    LinearLayout llPredNotEnoughHint;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.userpred_hint)
    TextView userpredHint;
    @BindView(R.id.coupons_type)
    Button couponsType;
    @BindView(R.id.imageView_circle)
    CircleImageView imageViewCircle;
    @BindView(R.id.img_text)
    TextView imgText;
    @BindView(R.id.number_img_ll)
    LinearLayout numberImgLl;
    @BindView(R.id.invalid_time_tv)
    TextView invalidTimeTv;
    @BindView(R.id.icon_more)
    View iconMore;
    @BindView(R.id.item_parent_ll)
    LinearLayout itemParentLl;
    @BindView(R.id.iv_right_select)
    ImageView ivRightSelect;
    private View popupView;
    private RelativeLayout rlEmpty;
    /**
     * Offset sent for the next coupon page. It is reset to 0 on each tab switch and set to the
     * requested page plus 10 after every successful response.
     */
    private int couponPage = 0;
    /**
     * Current coupon tab: 1 for the usable list and 0 for the other tab. Pull-to-refresh and
     * load-more both reuse it.
     */
    private int couponStatus = 1;
    /**
     * Discount of the applied coupon as a decimal string; empty or "0" means no discount. Payable
     * recalculations subtract it from totalMoney before subtracting pred.
     */
    private String reduceAmount = "";
    /**
     * Id of the applied coupon, sent with advancePayment. It is emptied when the coupon is
     * removed.
     */
    private String userGiftIds = "";
    /**
     * Whether the coupon hint text is expanded. The hint arrow flips it on each tap.
     */
    private boolean flag = true;
    /**
     * Counts returned by doGetMallCanUseGiftCount. When they have arrived before the popup is
     * built, the two coupon tab titles show them.
     */
    private MallCanUseGifsCount canUseGifsCountRespon;
    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates it. The activity's fields are initialized on the main thread, so the Alipay result
     * is handled there even though PayTask runs on a worker thread.
     */
    private Handler mAliHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 支付宝回调信息
                    ZFBPayResult payResult = new ZFBPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // 获取支付返回码
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, CODE_9000)) {
                        // Success notifies other screens that the payment finished and the cart
                        // changed, and then shows a toast.
                        EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
                        EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR);
                        ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
                        // In mode 2, the order state screen falls back to orderNum when no server
                        // order was created on this screen. In other modes it opens only when
                        // advancePaymentBean exists.
                        if (jumpWhere == 2) {
                            LogUtils.e("支付宝交易成功,跳转到交易成功页面 jumpWhere==2 从订单列表进来");
                            if (advancePaymentBean != null) {
                                AtyMallOrderState.actionStart(AtyReadyToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
                            } else {
                                AtyMallOrderState.actionStart(AtyReadyToPay.this, orderNum, "", 0, "");
                            }
                        } else {
                            if (advancePaymentBean != null) {
                                LogUtils.e("支付宝交易成功,跳转到交易成功页面 advancePaymentBean不为空，传orderId");
                                AtyMallOrderState.actionStart(AtyReadyToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
                            }
                        }
                        finish();
                    } else {
                        // Any other status, including a cancel, opens the order list and closes
                        // this screen.
                        ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
                        AtyOrderList.actionStart(AtyReadyToPay.this, "0");
                        finish();
                    }
                    // These two refresh events are posted for both outcomes of the Alipay result.
                    EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
                    EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                    break;
                }
                default:
                    EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                    break;
            }
        }
    };

    /**
     * Packs the checkout inputs into extras under the keys onCreate reads back. totalMoney and
     * reduceAmount are later parsed with BigDecimal, so callers should pass numeric strings or,
     * for reduceAmount, an empty value.
     */
    public static void actionStart(Context context, ArrayList<ShopCartListBean> shopCartListBeans, String totalMoney,
            int jumpWhere, String orderNum, long createTime, String predPay, String onlinePay, int predStatus,
            boolean isPRedMixed, String reduceAmount) {
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("DATALIST", shopCartListBeans);
        extras.putString("totalMoney", totalMoney);
        extras.putInt("jumpWhere", jumpWhere);
        extras.putString("orderNum", orderNum);
        extras.putLong("createTime", createTime);
        extras.putString("predPay", predPay);
        extras.putString("onlinePay", onlinePay);
        extras.putInt("predStatus", predStatus);
        extras.putBoolean("IS_PRED_MIXED", isPRedMixed);
        extras.putString("reduceAmount", reduceAmount);
        UiSkip.startAty(context, AtyReadyToPay.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readyto_pay);
        ButterKnife.bind(this);

        // Lets the window resize instead of being covered when the soft keyboard appears, for
        // example during password entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dataList = getIntent().getParcelableArrayListExtra("DATALIST");
        totalMoney = getIntent().getStringExtra("totalMoney");
        orderNum = getIntent().getStringExtra("orderNum");
        predPay = getIntent().getStringExtra("predPay");
        onlinePay = getIntent().getStringExtra("onlinePay");
        jumpWhere = getIntent().getIntExtra("jumpWhere", 0);
        predStatus = getIntent().getIntExtra("predStatus", 0);
        createTime = getIntent().getLongExtra("createTime", 0);
        reduceAmount = getIntent().getStringExtra("reduceAmount");
        // Read through getExtras(), which is null if the Intent carries no extras; this line would
        // then throw.
        isPRedMixed = getIntent().getExtras().getBoolean("IS_PRED_MIXED");
        // Mixed mode hides the PRed toggle row and its hint, relabels the pay button with
        // R.string.redeem, and swaps the money unit for the PRed unit view.
        if (isPRedMixed) {
            userPredRl.setVisibility(View.GONE);
            userpredHint.setVisibility(View.GONE);
            gotoPay.setText(getResources().getString(R.string.redeem));
            unitTv.setVisibility(View.GONE);
            tvPredUint.setVisibility(View.VISIBLE);
        }
        // pred starts at the total. The non-mixed goto_pay check compares it with zero until a
        // toggle or edit rewrites it.
        pred = totalMoney;
        order_info = findViewById(R.id.order_info);
        total_money_tv = findViewById(R.id.total_money_tv);
        tobe_pay_tv = findViewById(R.id.tobe_pay_tv);
        order_num_tv = findViewById(R.id.order_num_tv);
        create_time = findViewById(R.id.create_time);
        need_topay = findViewById(R.id.need_topay);
        order_num_left = findViewById(R.id.order_num_left);
        delete_tv = findViewById(R.id.delete_tv);
        is_use_coupons = findViewById(R.id.is_use_coupons);
        item_for_bg = findViewById(R.id.item_for_bg);
        hint_for_use = findViewById(R.id.hint_for_use);
        useTv = findViewById(R.id.use_tv);
        ll_coupon_tv = findViewById(R.id.ll_coupon_tv);
        coupon_use_tv = findViewById(R.id.coupon_use_tv);
        // Resets SET_USE_PRED to empty on every entry. The toggle and edit handlers write the
        // current pred back to it.
        SharedPreferencesUtil.putString(this, "SET_USE_PRED", "");

        LogUtils.e("orderNum=" + orderNum);
        if (dataList != null) {
            LogUtils.e("dataList=" + dataList.toString());
        }
        toGetQrCodePRed = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
        goodsOrderIds = new ArrayList<>();
        // Modes 0 and 1 show only the cards. Mode 2 also shows the order info block: the creation
        // time, the total as both the total and the unpaid amount, and a collapsed order-number
        // row whose height is set to 0.
        if (jumpWhere == 0) {
            tvAddress.setText(getResources().getString(R.string.pay_for_order));
            order_info.setVisibility(View.GONE);
        } else if (jumpWhere == 1) {
            tvAddress.setText(getResources().getString(R.string.pay_for_order));
            order_info.setVisibility(View.GONE);
        } else if (jumpWhere == 2) {
            tvAddress.setText(getResources().getString(R.string.pay_for_order));
            order_info.setVisibility(View.VISIBLE);
            need_topay.setText(getResources().getString(R.string.unpaid) + ": ");
            total_money_tv.setText("$ " + totalMoney);
            tobe_pay_tv.setText("$ " + totalMoney);
            order_num_tv.setVisibility(View.INVISIBLE);
            order_num_left.setVisibility(View.INVISIBLE);
            order_num_tv.setHeight(0);
            order_num_left.setHeight(0);
            // false selects DateUtils.FORMAT_LONG; the goods rows pass true for the short format.
            create_time.setText(changeTime(createTime + "", false));
            LogUtils.e("predPay=" + predPay);
            // A positive reduceAmount on an existing order is shown as a fixed discount: both
            // coupon controls are disabled and the amount appears in the delete label and the
            // coupon row.
            if (!ExampleUtil.isEmpty(reduceAmount) && new BigDecimal(reduceAmount).compareTo(BigDecimal.ZERO) > 0) {
                delete_tv.setEnabled(false);
                ivRightSelect.setEnabled(false);
                delete_tv.setText("-$ " + reduceAmount);
                ll_coupon_tv.setVisibility(View.VISIBLE);
                coupon_use_tv.setText("$ " + reduceAmount);
            }
        }

        // initview reads the fields set above (jumpWhere, predPay, onlinePay, isPRedMixed and
        // totalMoney), so it must run after they are assigned and before the pay types and coupons
        // are requested.
        initview();
        getPayTypeList();
        // Registers this activity as the ICBC result listener. Results arrive in status, and
        // onDestroy calls ICBCPayHelper.clearData.
        ICBCPayHelper.setResponseListener(this);
        // Result callback from the BOC pay manager. A JSON resultCode of "1000" takes the success
        // path; any other code opens the order list, and so does an empty result. A JSON parse
        // error is only printed. The final finish is reached on every path that does not throw
        // something other than a JSONException.
        AppRpApplication.bocAasPayManager.BocAasHandleUrl(new BocAasCallBack() {
            @Override
            public void callback(String result) {
                LogUtils.e("中银支付完成回调=" + result);
                if (!ExampleUtil.isEmpty(result)) {
                    try {
                        String resultCode = new JSONObject(result).optString("resultCode");
                        if (resultCode.equals("1000")) {
                            EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR);
                            EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
                            if (jumpWhere == 2) {
                                if (advancePaymentBean != null) {
                                    AtyMallOrderState.actionStart(AtyReadyToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
                                } else {
                                    AtyMallOrderState.actionStart(AtyReadyToPay.this, orderNum, "", 0, "");
                                }
                            } else {
                                if (advancePaymentBean != null) {
                                    AtyMallOrderState.actionStart(AtyReadyToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
                                }
                            }
                            finish();
                            EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
                        } else {
                            AtyOrderList.actionStart(AtyReadyToPay.this, "0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AtyOrderList.actionStart(AtyReadyToPay.this, "0");
                    finish();
                }
                finish();
            }
        });
        // Requests the first usable-coupon page (status 1, offset 0) right away.
        // onGetCanUseCouponListSuccess can then pick the best coupon before the user ever opens
        // the coupon popup.
        getCouponList(1, 0);
    }

    /**
     * Builds the fixed part of the screen in this order: the PRed toggle state and text, one card
     * per order with its goods rows and subtotal, the payable amount, and the mixed-mode balance
     * check. It ends by requesting coupon counts for totalMoney.
     */
    private void initview() {
        resultOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        region = getIntent().getStringExtra(KEY_REGION_ID);
        userId = SharedPreferencesUtil.getString(AtyReadyToPay.this, "USER_ID", "");

        // For an existing order the toggle is locked. It stays on with the PRed already used when
        // predPay is non-zero, and off with the current balance text when predPay is "0". Nothing
        // is set when predPay is empty.
        if (jumpWhere == 2) {
            if (!ExampleUtil.isEmpty(predPay)) {
                if (!predPay.equals("0")) {
                    textViewXiugai.setTextColor(getResources().getColor(R.color.colorBlue));
                    // isUsePreD false and, below, isModifyPred true match what selecting the
                    // toggle does, so readyToPay takes the PRed-aware branch for this order.
                    isUsePreD = false;
                    iGradioButton.setSelected(true);
                    iGradioButton.setEnabled(false);
                    textViewXiugai.setTextColor(getResources().getColor(R.color.grey));
                    textViewXiugai.setEnabled(false);
                    // isOverOnew picks the plural string for amounts above 1: "1" uses shiyongduos
                    // and "2" uses shiyongduos2.
                    if (isOverOnew(predPay)) {
                        textViewPreduse.setText(getResources().getString(R.string.shiyongduos2, predPay));
                    } else {
                        textViewPreduse.setText(getResources().getString(R.string.shiyongduos, predPay));
                    }
                    isModifyPred = true;
                    LogUtils.e("isModifyPred=true");
                } else {
                    iGradioButton.setSelected(false);
                    iGradioButton.setEnabled(false);
                    textViewXiugai.setTextColor(getResources().getColor(R.color.grey));
                    textViewXiugai.setEnabled(false);
                    if (isOverOnew((SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)) + "")) {
                        textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue2, SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0) + ""));
                    } else {
                        textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue, SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0) + ""));
                    }
                }
            }
        } else {
            if (isOverOnew((SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)) + "")) {
                textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue2, SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0) + ""));
            } else {
                textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue, SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0) + ""));
            }
        }

        // One item_readtopay card is inflated per order. It is attached to itemParentLl only if at
        // least one goods row was added to its inner layout.
        if (null != dataList && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_readtopay, null, false);
                LinearLayout ll = view.findViewById(R.id.parent_ll_item);
                TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
                TextView address_tv = view.findViewById(R.id.address_tv);
                TextView distance_tv = view.findViewById(R.id.distance_tv);
                TextView merchant_name_tv = view.findViewById(R.id.merchant_name_tv);
                TextView redeem_method_tv = view.findViewById(R.id.redeem_method_tv);
                TextView redeem_address_tv = view.findViewById(R.id.redeem_address_tv);
                TextView tv_redeem_type = view.findViewById(R.id.tv_redeem_type);
                TextView ship_price_tv = view.findViewById(R.id.ship_price_tv);
                TextView tv_totlal = view.findViewById(R.id.totlal_tv);
                TextView tv_pred_uint = view.findViewById(R.id.tv_pred_uint);
                TextView textView_hint = view.findViewById(R.id.totlal_tv_hint);
                ImageView shrink_iv = view.findViewById(R.id.shrink_iv);
                LinearLayout ll_redeem_info = view.findViewById(R.id.ll_redeem_info);
                LinearLayout ll_ship_price = view.findViewById(R.id.ll_ship_price);
                View order_bottom_line = view.findViewById(R.id.order_bottom_line);
                View ll_forclick = view.findViewById(R.id.ll_forclick);
                // In mixed mode each card shows the PRed unit instead of the subtotal hint.
                if (isPRedMixed) {
                    tv_pred_uint.setVisibility(View.VISIBLE);
                    textView_hint.setVisibility(View.GONE);
                }

                // The merchant label is the name followed by the tag in parentheses when a tag
                // exists: name A with tag B shows "A(B)".
                if (!ExampleUtil.isEmpty(dataList.get(i).getMerchant().getTag())) {
                    merchant_name_tv.setText(dataList.get(i).getMerchant().getName() + "(" + dataList.get(i).getMerchant().getTag() + ")");
                } else {
                    merchant_name_tv.setText(dataList.get(i).getMerchant().getName());
                }

                LogUtils.d("ExchangeWay==" + dataList.get(i).getOrder().getExchangeWay());
                // Exchange way 0 uses the merchant-store text and hides the shipping row. Way 1
                // and any other value keep the shipping row and differ only in the method label.
                if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                    redeem_method_tv.setText(getResources().getString(R.string.merchant_store));
                    tv_redeem_type.setText(getResources().getString(R.string.merchant_store));
                    ll_ship_price.setVisibility(View.GONE);
                } else if (dataList.get(i).getOrder().getExchangeWay() == 1) {
                    redeem_method_tv.setText(getResources().getString(R.string.jyb));
                    tv_redeem_type.setText(getResources().getString(R.string.logistics_cost));
                } else {
                    redeem_method_tv.setText(getResources().getString(R.string.delivery_locker));
                    tv_redeem_type.setText(getResources().getString(R.string.logistics_cost));
                }
                // For way 0 the address line shows the merchant address in mixed mode. It shows a
                // tappable count of convertible merchants when the first goods row has
                // needSelectMerchant 0, and the chosen exchange merchant's address otherwise.
                // Other ways show the arrival address text.
                if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                    if (isPRedMixed) {
                        if (dataList.get(i).getMerchant().getAddress() != null && !ExampleUtil.isEmpty(dataList.get(i).getMerchant().getAddress())) {
                            redeem_address_tv.setText(dataList.get(i).getMerchant().getAddress());
                            LogUtils.d("红点兑换商家地址===================" + dataList.get(i).getMerchant().getAddress());
                        }
                    } else if (dataList.get(i).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                        // start of the highlighted count inside the text, per language
                        int reducePosition = 3;
                        // Language 3 puts the count at the start of convertible_merchant. Every
                        // other language keeps offset 3, so that string must have the count at
                        // index 3 there.
                        switch (SharedPreferencesUtil.getSelectLanguage(AppRpApplication.getAppContext())) {
                            case 3:
                                reducePosition = 0;
                                break;
                            default:
                                break;
                        }

                        redeem_address_tv.setText(getResources().getString(R.string.convertible_merchant, dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() + ""));
                        LogUtils.d(getResources().getString(R.string.convertible_merchant, dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() + ""));
                        SpannableStringBuilder builder = new SpannableStringBuilder(redeem_address_tv.getText().toString());
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ffe60000"));
                        String merchantAmount = dataList.get(i).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() + "";
                        // Colors exactly the digits of the count. A count of 12 at offset 3 colors
                        // characters 3 up to 5.
                        builder.setSpan(redSpan, reducePosition, reducePosition + merchantAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        LogUtils.d("start=" + reducePosition);
                        LogUtils.d("end=" + (reducePosition + merchantAmount.length()));
                        redeem_address_tv.setText(builder);
                        final int finalI1 = i;
                        redeem_address_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On tap, fetches the first goods row's detail and opens the
                                // usable merchant list. A failure whose message equals the fixed
                                // timeout text logs the user out and opens login; other failures
                                // are shown as a toast.
                                ObmerelApi.goodDetail(dataList.get(finalI1).getOrder().getGoodsOrders().get(0).getGoodsId() + "").subscribe(new ApiLoadingSubscriber<MallHomeBean>() {
                                    @Override
                                    protected void onApiRequestSuccess(MallHomeBean response, String msg) {
                                        LogUtils.e("onApiRequestSuccess response=" + response.getUsableMerchants().size());
                                        UsableMerchantSerializable usableMerchantSerializable = new UsableMerchantSerializable();
                                        usableMerchantSerializable.setUsableMerchants(response.getUsableMerchants());
                                        AtyUsableMerchants.actionStart(AtyReadyToPay.this, usableMerchantSerializable);
                                    }

                                    @Override
                                    protected void onApiRequestFailure(String msg) {
                                        LogUtils.e("onApiRequestFailure msg=" + msg);
                                        if (msg.equals("登录超时")) {
                                            UserManager.getInstance().logout();
                                            LoginAndRegisterActivity.actionStart(AtyReadyToPay.this, "");
                                        } else {
                                            ToastUtils.showShortToast(msg);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        if (dataList.get(i).getOrder().getExchangeMerchant().getAddress() != null && !ExampleUtil.isEmpty(dataList.get(i).getOrder().getExchangeMerchant().getAddress())) {
                            redeem_address_tv.setText(dataList.get(i).getOrder().getExchangeMerchant().getAddress());
                            LogUtils.d("商家地址===================" + dataList.get(i).getOrder().getExchangeMerchant().getAddress());
                        }
                    }
                } else {
                    if (dataList.get(i).getOrder().getArrive() != null) {
                        LogUtils.d("arrive===================" + dataList.get(i).getOrder().getArrive().toString());
                        if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getArrive().getCainiaoMatch())) {
                            redeem_address_tv.setText(dataList.get(i).getOrder().getArrive().getCainiaoMatch());
                        }
                    } else {
                        LogUtils.d("arrive=null");
                    }
                }
                LogUtils.d("ShipPrice===" + dataList.get(i).getOrder().getShipPrice());
                ship_price_tv.setText(dataList.get(i).getOrder().getShipPrice());
                final int finalI = i;
                // Tapping the card header shows or hides its redeem info. The state is stored on
                // the order itself (shrink 0 shown, 1 hidden), so each tap flips it from its
                // current value.
                ll_forclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataList.get(finalI).getOrder().isShrink() == 0) {
                            order_bottom_line.setVisibility(View.GONE);
                            ll_redeem_info.setVisibility(View.GONE);
                            dataList.get(finalI).getOrder().setShrink(1);
                            shrink_iv.setImageResource(R.drawable.icon_grey_arrow_down);
                        } else {
                            order_bottom_line.setVisibility(View.VISIBLE);
                            ll_redeem_info.setVisibility(View.VISIBLE);
                            dataList.get(finalI).getOrder().setShrink(0);
                            shrink_iv.setImageResource(R.drawable.icon_grey_arrow_up);
                        }
                    }
                });

                if (!ExampleUtil.isEmpty(dataList.get(i).getMerchant().getTag())) {
                    tv_goods_name.setText(dataList.get(i).getMerchant().getName() + "(" + dataList.get(i).getMerchant().getTag() + ")");
                } else {
                    tv_goods_name.setText(dataList.get(i).getMerchant().getName());
                }
                address_tv.setText(dataList.get(i).getMerchant().getAddress());
                // Merchant name, address and distance are filled in but then hidden.
                distance_tv.setText(dataList.get(i).getMerchant().getDistance() + "m>");
                distance_tv.setVisibility(View.GONE);
                tv_goods_name.setVisibility(View.GONE);
                address_tv.setVisibility(View.GONE);
                // Only selected goods rows get a row view. For an unselected row, its price times
                // its amount is subtracted from the order's subtotalPay instead.
                for (int j = 0; j < dataList.get(i).getOrder().getGoodsOrders().size(); j++) {
                    if (dataList.get(i).getOrder().getGoodsOrders().get(j) != null) {
                        dataList.get(i).getOrder().getGoodsOrders().get(j).getRemainStock();
                        dataList.get(i).getOrder().getGoodsOrders().get(j).getIsOnShelf();
                        if (dataList.get(i).getOrder().getGoodsOrders().get(j).isSelected()) {
                            goodsOrderIds.add(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsId() + "");
                            LogUtils.e("goodsOrderIds=" + goodsOrderIds);
                            View viewItem = LayoutInflater.from(this).inflate(R.layout.item_readtopay_item, null, false);
                            TextView tv_goodsname = viewItem.findViewById(R.id.goods_name);
                            TextView tv_mop = viewItem.findViewById(R.id.tv_mop);
                            TextView tv_mop_price = viewItem.findViewById(R.id.merber_price_tv);
                            TextView tv_goods_num = viewItem.findViewById(R.id.goods_num);
                            TextView tv_exchange_time = viewItem.findViewById(R.id.tv_exchange_time);
                            TextView tv_uint = viewItem.findViewById(R.id.tv_unit);
                            TextView tv_item_predUnit = viewItem.findViewById(R.id.tv_item_pred_uint);
                            ImageView off_num = viewItem.findViewById(R.id.off_num);
                            EditText edit_goods_num = viewItem.findViewById(R.id.edit_goods_num);
                            ImageView add_num = viewItem.findViewById(R.id.add_num);
                            LinearLayout ll_reward = viewItem.findViewById(R.id.ll_reward);
                            ll_reward.setVisibility(View.GONE);
                            ImageView img_goods = viewItem.findViewById(R.id.img_goods);
                            tv_goodsname.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsName());
                            LogUtils.d("getExchangeValid=" + dataList.get(i).getOrder().getGoodsOrders().get(j).getExchangeValid());
                            tv_exchange_time.setText(changeTime(dataList.get(i).getOrder().getGoodsOrders().get(j).getExchangeValid() + "", true));
                            if (isPRedMixed) {
                                tv_uint.setVisibility(View.GONE);
                                tv_item_predUnit.setVisibility(View.VISIBLE);
                            }

                            // The unit is plural only for prices above 1: "1" and "0.5" show PRed,
                            // and "1.5" shows PReds.
                            BigDecimal b1 = new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                            if (b1.compareTo(new BigDecimal("1")) > 0) {
                                tv_item_predUnit.setText("PReds");
                            } else {
                                tv_item_predUnit.setText("PRed");
                            }
                            // Shows the rounded-up inverse of percent as an integer: percent 0.3
                            // gives ceil(3.33) = 4.
                            if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent())) {
                                tv_mop.setText((int) Math.ceil(1.0 / Double.parseDouble(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent())) + "");
                            } else {
                                LogUtils.e("*******************************percent 为空");
                            }
                            tv_mop_price.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                            tv_goods_num.setText("x" + dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());
                            LogUtils.d("getAmount=" + dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());
                            // Overwritten for every selected row, so after the loop amount holds
                            // the last selected row's quantity.
                            amount = dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount();
                            if (jumpWhere == 0) {
                                tv_goods_num.setVisibility(View.VISIBLE);
                            }
                            String goodsCoverPicUrl = dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                            if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic())) {
                                if (!dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic().startsWith("http")) {
                                    goodsCoverPicUrl = "https://images.example/" + dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                                }
                            }
                            if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic())) {
                                if (goodsCoverPicUrl.startsWith("http")) {
                                    goodsCoverPicUrl = goodsCoverPicUrl.replace("http://", "https://");
                                }
                                Glide.with(this).load(goodsCoverPicUrl).into(img_goods);
                            }
                            LogUtils.e("jumpWhere=" + jumpWhere);
                            // In modes 1 and 2, an off-shelf row (isOnShelf 0) gets no row view
                            // and its price times amount is subtracted from subtotalPay: subtotal
                            // 30, price 5 and amount 2 show 20. An on-shelf row shows subtotalPay
                            // unchanged and is added.
                            if (jumpWhere == 1 || jumpWhere == 2) {
                                if (dataList.get(i).getOrder().getGoodsOrders().get(j).getIsOnShelf() == 0) {
                                    LogUtils.e("商品沒有庫存或者下架");
                                    if (dataList.get(i).getOrder().getGoodsOrders().get(j) != null &&
                                            !ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice()) &&
                                            !ExampleUtil.isEmpty(dataList.get(i).getOrder().getSubtotalPay())) {
                                        BigDecimal b2 = new BigDecimal(dataList.get(i).getOrder().getSubtotalPay());
                                        BigDecimal b3 = new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                                        BigDecimal b4 = new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount() + "");
                                        String s = b2.subtract(b3.multiply(b4)).toString();
                                        tv_totlal.setText(s);
                                        LogUtils.e("商品价格小计=" + s);
                                    }
                                } else {
                                    String s = new BigDecimal(dataList.get(i).getOrder().getSubtotalPay()).toString();
                                    tv_totlal.setText(s);
                                    LogUtils.e("商品价格小计=" + s);
                                    ll.addView(viewItem);
                                }
                            } else {
                                // Mode 0 computes the subtotal here from the order's memberPrice
                                // times amount, adding shipPrice when exchangeWay is not 0 and a
                                // ship price exists: price 12, amount 3 and ship 5 give 41.
                                if (jumpWhere == 0) {
                                    String s;
                                    if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                                        s = new BigDecimal(dataList.get(i).getOrder().getMemberPrice()).multiply(new BigDecimal(amount + "")).toString();
                                        tv_totlal.setText(s);
                                    } else {
                                        LogUtils.d("小計 商品數量=" + amount);
                                        if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getShipPrice())) {
                                            s = (new BigDecimal(dataList.get(i).getOrder().getMemberPrice()).multiply(new BigDecimal(amount + "")).add(new BigDecimal(dataList.get(i).getOrder().getShipPrice()))).toString();
                                        } else {
                                            s = new BigDecimal(dataList.get(i).getOrder().getMemberPrice()).multiply(new BigDecimal(amount + "")).toString();
                                        }
                                        tv_totlal.setText(s);
                                    }
                                    ll.addView(viewItem);
                                }
                            }
                        } else {
                            // Unselected row: the same deduction as an off-shelf row, subtotalPay
                            // minus price times amount, so 30 minus 5 times 2 shows 20.
                            BigDecimal b2 = new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                            BigDecimal b3 = new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount() + "");
                            BigDecimal b4 = b2.multiply(b3);
                            tv_totlal.setText(new BigDecimal(dataList.get(i).getOrder().getSubtotalPay()).subtract(b4).toString());
                        }

                        // Parses the subtotal text just written to choose PRed or PReds for the
                        // card, using the same rule of plural above 1.
                        BigDecimal subtotal = new BigDecimal(tv_totlal.getText().toString());
                        if (subtotal.compareTo(new BigDecimal("1")) > 0) {
                            tv_pred_uint.setText("PReds");
                        } else {
                            tv_pred_uint.setText("PRed");
                        }
                    }
                }
                // After each shown card except the one at the last index, a 10dp
                // background-colored spacer separates it from the next card.
                if (ll.getChildCount() > 0) {
                    itemParentLl.addView(view);
                    if (i != (dataList.size() - 1)) {
                        View viewOrder = new View(AtyReadyToPay.this);
                        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(10));
                        viewOrder.setBackgroundColor(getResources().getColor(R.color.colorbg));
                        viewOrder.setLayoutParams(viewParams);
                        itemParentLl.addView(viewOrder);
                    }
                }
            }
            // Mode 2 prefers onlinePay, the amount still due on the existing order; other modes
            // show totalMoney, and an empty total shows 0. All of this runs only when dataList has
            // elements.
            if (!ExampleUtil.isEmpty(totalMoney)) {
                if (jumpWhere == 2) {
                    if (!ExampleUtil.isEmpty(onlinePay)) {
                        needToPay.setText(onlinePay);
                        tobe_pay_tv.setText("$ " + onlinePay);
                    } else {
                        needToPay.setText(totalMoney);
                        tobe_pay_tv.setText("$ " + totalMoney);
                    }
                } else {
                    needToPay.setText(totalMoney);
                    tobe_pay_tv.setText("$ " + totalMoney);
                }
            } else {
                needToPay.setText("0");
                tobe_pay_tv.setText("$  0");
            }
        }
        // Empties the new-password field of the reused request before any password check.
        paraConfirmPsw.setNewpaypw("");
        // The card unit is plural only when the payable read back from needToPay is above 1.
        BigDecimal b1 = new BigDecimal(needToPay.getText().toString());
        if (b1.compareTo(new BigDecimal("1")) > 0) {
            tvPredUint.setText("PReds");
        } else {
            tvPredUint.setText("PRed");
        }

        // Mixed mode shows the payable as a whole number; intValue truncates, so 12.7 shows 12.
        // When the whole-number total exceeds the stored balance, the pay button is disabled and
        // greyed out, and the balance hint is shown.
        if (isPRedMixed) {
            needToPay.setText(new BigDecimal(needToPay.getText().toString()).intValue() + "");
            if (new BigDecimal(totalMoney).intValue() > SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)) {
                ToastUtils.showShortToast(getResources().getString(R.string.dangqianhogndianyuebuzu));
                llPredNotEnoughHint.setVisibility(View.VISIBLE);
                gotoPay.setEnabled(false);
                gotoPay.setBackgroundResource(R.drawable.bg_round_20_darkgrey);
                if (SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0) > 1) {
                    tvPredBalance.setText(getResources().getString(R.string.dangqianhogndianyue2, SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0) + ""));
                } else {
                    tvPredBalance.setText(getResources().getString(R.string.dangqianhogndianyue, SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0) + ""));
                }
            }
        }

        // Asks for the usable and unusable coupon counts for this total; the result is stored in
        // canUseGifsCountRespon.
        canUseCouponList.doGetMallCanUseGiftCount(totalMoney);
    }

    /**
     * Routes every bound click. goto_pay ends in readyToPay, the PRed toggle and the edit label
     * recompute the payable, and the coupon controls either remove the applied coupon or open the
     * coupon popup.
     */
    @OnClick({R.id.iv_back, R.id.textView_xiugai, R.id.goto_pay, R.id.use_tv, R.id.delete_tv, R.id.iGradioButton, R.id.iv_right_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.goto_pay:
                // Taps inside the base class's fast-click window are ignored.
                if (!isFastClick()) {
                    // Mixed mode marks the password step as passed and goes straight to
                    // readyToPay; mode 2 also goes straight there.
                    if (isPRedMixed) {
                        isInputPwdOk = true;
                        readyToPay(jumpWhere);
                    } else if (jumpWhere == 2) {
                        readyToPay(jumpWhere);
                    } else {
                        // Every branch below ends in readyToPay. The only difference: when the
                        // toggle is on, nothing is left to pay and pred is positive, isInputPwdOk
                        // is set first, so readyToPay's zero-payable branch shows the dialog
                        // without calling itself again.
                        int onlieZero = new BigDecimal(pred).compareTo(BigDecimal.ZERO);
                        int onlieOff = new BigDecimal(needToPay.getText().toString()).compareTo(BigDecimal.ZERO);
                        if (iGradioButton.isSelected()) {
                            if (onlieOff > 0) {
                                readyToPay(jumpWhere);
                            } else {
                                if (onlieZero > 0) {
                                    isInputPwdOk = true;
                                    readyToPay(jumpWhere);
                                } else {
                                    readyToPay(jumpWhere);
                                }
                            }
                        } else {
                            readyToPay(jumpWhere);
                        }
                    }
                } else {
                    LogUtils.d("点击过快");
                }
                break;
            case R.id.iGradioButton:
                // Turning the toggle off resets pred, toGetQrCodePRed and TEMP_PRED2 to 0 and
                // shows the full balance text. The payable becomes the total minus the coupon,
                // floored at 0: total 50 with coupon 60 shows 0.
                if (iGradioButton.isSelected()) {
                    textViewXiugai.setEnabled(false);
                    textViewXiugai.setTextColor(getResources().getColor(R.color.grey));
                    isUsePreD = true;
                    iGradioButton.setSelected(false);
                    ischange = true;
                    toGetQrCodePRed = "0";
                    pred = "0";
                    SharedPreferencesUtil.putString(getApplicationContext(), "TEMP_PRED2", "0");
                    SharedPreferencesUtil.putString(this, "SET_USE_PRED", "");
                    LogUtils.e("iGradioButton.isSelected() ischange=" + ischange);
                    SharedPreferencesUtil.getString(getApplicationContext(), "USER_ID", "");
                    String predBalance = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                    if (isOverOnew(predBalance)) {
                        textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue2, predBalance));
                    } else {
                        textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue, predBalance));
                    }

                    if (!ExampleUtil.isEmpty(totalMoney)) {
                        BigDecimal diff;
                        if (!ExampleUtil.isEmpty(reduceAmount)) {
                            diff = (new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount)));
                        } else {
                            diff = new BigDecimal(totalMoney);
                        }
                        int diffSign = diff.compareTo(BigDecimal.ZERO);
                        if (diffSign == 1 || diffSign == 0) {
                            needToPay.setText(diff.toString());
                            tobe_pay_tv.setText("$ " + diff.toString());
                        } else {
                            needToPay.setText("0");
                            tobe_pay_tv.setText("$ 0");
                        }
                    } else {
                        needToPay.setText("0");
                        tobe_pay_tv.setText("$ 0");
                    }
                    isModifyPred = false;
                } else {
                    // Turning it on sets pred to the whole balance in mode 0. In other modes it is
                    // the total rounded up when the balance covers it, else the whole balance:
                    // balance 100 with total 12.3 gives 13, and balance 8 gives 8.
                    textViewXiugai.setEnabled(true);
                    textViewXiugai.setTextColor(getResources().getColor(R.color.colorBlue));
                    isUsePreD = false;
                    iGradioButton.setSelected(true);
                    BigDecimal n1 = new BigDecimal(String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)));
                    BigDecimal n2 = new BigDecimal(totalMoney);
                    BigDecimal diff = n1.subtract(n2);
                    int diffSign = diff.compareTo(BigDecimal.ZERO);
                    if (jumpWhere == 0) {
                        pred = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                    } else {
                        if (diffSign == 1 || diffSign == 0) {
                            pred = new BigDecimal(totalMoney).setScale(0, BigDecimal.ROUND_UP).toString();
                        } else {
                            pred = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                        }
                    }
                    ischange = false;
                    LogUtils.e("pred=" + pred);
                    LogUtils.e("iGradioButton.UNSelected() ischange=" + ischange);
                    SharedPreferencesUtil.getString(getApplicationContext(), "USER_ID", "");
                    if (!ischange) {
                        // The toggle text and TEMP_PRED2 carry the full stored balance, even when
                        // pred was capped at the rounded-up total.
                        toGetQrCodePRed = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                        SharedPreferencesUtil.putString(getApplicationContext(), "TEMP_PRED2", String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)));
                        if (isOverOnew(toGetQrCodePRed)) {
                            textViewPreduse.setText(getResources().getString(R.string.shiyongduos2, toGetQrCodePRed));
                        } else {
                            textViewPreduse.setText(getResources().getString(R.string.shiyongduos, toGetQrCodePRed));
                        }
                    }

                    // The payable is the total minus the coupon minus pred, floored at 0: total
                    // 50, coupon 10 and pred 13 give 27.
                    BigDecimal diff2;
                    if (!ExampleUtil.isEmpty(reduceAmount)) {
                        diff2 = (new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount))).subtract(new BigDecimal(pred));
                    } else {
                        diff2 = new BigDecimal(totalMoney).subtract(new BigDecimal(pred));
                    }
                    if (diff2.compareTo(BigDecimal.ZERO) == 1 || diff2.compareTo(BigDecimal.ZERO) == 0) {
                        needToPay.setText(diff2.toString());
                        tobe_pay_tv.setText("$ " + diff2.toString());
                    } else {
                        needToPay.setText("0");
                        tobe_pay_tv.setText("$ 0");
                    }
                    isModifyPred = true;
                    LogUtils.e("isModifyPred=true");
                }
                // Both branches store the resulting pred in SET_USE_PRED.
                SharedPreferencesUtil.putString(this, "SET_USE_PRED", pred);
                break;
            case R.id.textView_xiugai:
                // Editing works only while the toggle is on. The amount typed must be non-empty
                // and not above the stored balance. It then replaces pred, and the payable is
                // recomputed as the total minus the coupon minus pred, floored at 0.
                if (iGradioButton.isSelected()) {
                    changePredDialog = new ChangePredDialog(this);
                    changePredDialog.setClick(new ChangePredDialog.IClick() {
                        @Override
                        public void click(String pred2) {
                            if (TextUtils.isEmpty(pred2)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.qingshuruhongdiandikou));
                                return;
                            }
                            int pred2Int = Integer.parseInt(pred2);
                            int balance = SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0);
                            if (pred2Int > balance) {
                                ToastUtils.showShortToast(getResources().getString(R.string.dangqianhogndianyuebuzu));
                                return;
                            }
                            iGradioButton.setSelected(true);
                            ischange = false;
                            toGetQrCodePRed = pred2;
                            pred = pred2;
                            if (isOverOnew(pred2)) {
                                textViewPreduse.setText(getResources().getString(R.string.shiyongduos2, pred2));
                            } else {
                                textViewPreduse.setText(getResources().getString(R.string.shiyongduos, pred2));
                            }
                            isModifyPred = true;
                            LogUtils.e("isModifyPred=true");
                            changePredDialog.dismiss();
                            BigDecimal diff2;
                            if (!ExampleUtil.isEmpty(reduceAmount)) {
                                diff2 = (new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount))).subtract(new BigDecimal(pred));
                            } else {
                                diff2 = new BigDecimal(totalMoney).subtract(new BigDecimal(pred));
                            }
                            if (diff2.compareTo(BigDecimal.ZERO) == 1 || diff2.compareTo(BigDecimal.ZERO) == 0) {
                                needToPay.setText(diff2.toString());
                                tobe_pay_tv.setText("$ " + diff2.toString());
                            } else {
                                needToPay.setText("0");
                                tobe_pay_tv.setText("$ 0");
                            }
                        }
                    });
                    changePredDialog.show();
                    SharedPreferencesUtil.putString(this, "SET_USE_PRED", pred);
                }
                break;
            case R.id.delete_tv:
            case R.id.iv_right_select:
                // Removing the coupon resets the coupon row to its empty look and sets
                // reduceAmount to "0". The payable becomes the total minus pred, floored at 0,
                // while the toggle is on, and the full total otherwise.
                if (isDelete) {
                    if (is_use_coupons != null) {
                        userGiftIds = "";
                        item_for_bg.setVisibility(View.GONE);
                        hint_for_use.setVisibility(View.GONE);
                        useTv.setText(getResources().getString(R.string.my_coupon));
                        useTv.setTextSize(15);
                        iconMore.setVisibility(View.GONE);
                        useTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        delete_tv.setText(getResources().getString(R.string.select));
                        ivRightSelect.setVisibility(View.VISIBLE);
                        isDelete = !isDelete;
                        reduceAmount = "0";
                        if (iGradioButton.isSelected()) {
                            BigDecimal diff2;
                            if (!ExampleUtil.isEmpty(reduceAmount)) {
                                diff2 = (new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount))).subtract(new BigDecimal(pred));
                            } else {
                                diff2 = new BigDecimal(totalMoney).subtract(new BigDecimal(pred));
                            }
                            if (diff2.compareTo(BigDecimal.ZERO) == 1 || diff2.compareTo(BigDecimal.ZERO) == 0) {
                                needToPay.setText(diff2.toString());
                                tobe_pay_tv.setText("$ " + diff2.toString());
                            } else {
                                needToPay.setText("0");
                                tobe_pay_tv.setText("$ " + 0);
                            }
                        } else {
                            needToPay.setText(new BigDecimal(totalMoney).toString());
                            tobe_pay_tv.setText("$ " + new BigDecimal(totalMoney).toString());
                        }
                    }
                } else {
                    // Dims the window before opening the coupon popup; the popup's dismiss
                    // listener restores full opacity.
                    lightoff();
                    showCouponList();
                }
                break;
            case R.id.use_tv:
                // The coupon label opens the popup in every mode except 2.
                if (jumpWhere != 2) {
                    lightoff();
                    showCouponList();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds and shows a new pay-type popup on each call. It has a confirm label with the current
     * payable, a default channel from the first pay type, a list whose height is capped when there
     * are more than 6 types, and a slide-up animation. Confirm calls confirmPay; closing the popup
     * restores window opacity.
     */
    private void showPyinfo() {
        popupView = View.inflate(this, R.layout.pop_show_mall_paytype, null);
        rlback = popupView.findViewById(R.id.rl_pop_back);
        tvConfirms = popupView.findViewById(R.id.tv_confirm);
        ImageView ivBackTop = popupView.findViewById(R.id.iv_back);
        tvConfirms.setText(getResources().getString(R.string.mall_confirm_pay) + "$" + needToPay.getText().toString());
        // If no channel was chosen yet, the first pay type becomes the default; the adapter still
        // starts at selectPosition.
        if (null != paytypeList && paytypeList.size() > 0 && selectPayType == 0) {
            selectPayType = paytypeList.get(0).getType();
        }
        rvType = popupView.findViewById(R.id.rl_paytype);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        adapterPay = new AdapterMallPay(this, paytypeList, this, selectPosition);
        rvType.setAdapter(adapterPay);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height for a long list: screen height minus the status bar minus 134dp. A 2000px screen
        // with a 60px bar and 134dp at 3x density (402px) gives 1538px.
        int popHeight = getScreenHeight(AtyReadyToPay.this) - getStatusHeight(AtyReadyToPay.this) - DensityUtil.dp2px(134);
        LogUtils.e("getScreenHeight=" + getScreenHeight(AtyReadyToPay.this));
        if (paytypeList.size() > 6) {
            ViewGroup.LayoutParams linearParams = rvType.getLayoutParams();
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.height = popHeight;
            rvType.setLayoutParams(linearParams);
        }
        // Measures the content with unspecified size, then sets the popup height to that size,
        // capped at the screen height.
        popupWindow.getContentView().measure(0, 0);
        if (popupWindow.getContentView().getMeasuredHeight() > getScreenHeight(AtyReadyToPay.this)) {
            popupWindow.setHeight(getScreenHeight(AtyReadyToPay.this));
        } else {
            popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        }
        LogUtils.e("popupWindow.getContentView().getMeasuredHeight()=" + popupWindow.getContentView().getMeasuredHeight());
        // A background drawable is set so that outside touches and the back key can dismiss the
        // focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the content up from one parent-height below its final place, accelerating over
        // 200ms.
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        tvConfirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("tvConfirms OnClick");
                confirmPay();
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        ivBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    lighton();
                }
            }
        });
        // Anchored to the pay button at the bottom center of the window.
        popupWindow.showAtLocation(gotoPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    /**
     * Builds a new coupon popup on each call. It gets fresh adapter lists, tab handlers for usable
     * (status 1) and other (status 0) coupons, and pull-to-refresh and load-more. It then requests
     * the first usable page and shows the popup above the pay button.
     */
    private void showCouponList() {
        couponPage = 0;
        LogUtils.d("initPopWindow");
        View view = View.inflate(this, R.layout.pop_show_coupon, null);
        expandLv = view.findViewById(R.id.coupon_rcy);
        RelativeLayout rlUsableCoupon = view.findViewById(R.id.rl_userable_coupon);
        RelativeLayout rlEnableCoupon = view.findViewById(R.id.rl_enable_coupon);
        TextView tvUseEnable = view.findViewById(R.id.tv_use_enable);
        TextView tvUseAble = view.findViewById(R.id.tv_use_able);
        View lineUseEnable = view.findViewById(R.id.line_use_enable);
        View lineUseAble = view.findViewById(R.id.line_use_able);
        rlEmpty = view.findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = view.findViewById(R.id.smart_refresh_lijuan);
        mGroupList = new ArrayList<GroupMerchant>();
        mItemSet = new ArrayList<ArrayList<ResponeLiJuanList.DataBean>>();

        adapter = new MyAdapter(this, mGroupList, mItemSet, "SHOP_COUPON");
        expandLv.setAdapter(adapter);
        //removes the default indicator set from the top of the group View.
        expandLv.setGroupIndicator(null);

        // The tab titles include counts only if doGetMallCanUseGiftCount has already answered.
        if (canUseGifsCountRespon != null) {
            tvUseAble.setText(getResources().getString(R.string.available)
                    + "(" + canUseGifsCountRespon.getCanUseCount() + ")");
            tvUseEnable.setText(getResources().getString(R.string.no_available) + "("
                    + canUseGifsCountRespon.getNotUseCount() + ")");
        }

        // adapter now points at this popup's list, so the response to this page-0 request fills
        // it.
        getCouponList(1, 0);
        smart_refresh_lijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 0 of the current tab, and load-more asks for the offset
                // stored after the last response.
                getCouponList(couponStatus, 0);
            }
        });
        smart_refresh_lijuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCouponList(couponStatus, couponPage);
            }
        });
        rlUsableCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUseAble.setTextColor(getResources().getColor(R.color.mall_red_text));
                lineUseAble.setVisibility(View.VISIBLE);
                lineUseAble.setBackgroundColor(getResources().getColor(R.color.mall_red_text));
                tvUseAble.setTypeface(Typeface.DEFAULT_BOLD);
                tvUseEnable.setTextColor(getResources().getColor(R.color.black));
                tvUseEnable.setTypeface(Typeface.DEFAULT);
                lineUseEnable.setVisibility(View.INVISIBLE);
                // Switching tabs resets the offset and styles the chosen tab before reloading page
                // 0.
                couponPage = 0;
                couponStatus = 1;
                getCouponList(couponStatus, 0);
            }
        });
        rlEnableCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUseAble.setTextColor(getResources().getColor(R.color.black));
                lineUseAble.setVisibility(View.INVISIBLE);
                tvUseAble.setTypeface(Typeface.DEFAULT);
                tvUseEnable.setTextColor(getResources().getColor(R.color.mall_red_text));
                lineUseEnable.setVisibility(View.VISIBLE);
                lineUseEnable.setBackgroundColor(getResources().getColor(R.color.mall_red_text));
                tvUseEnable.setTypeface(Typeface.DEFAULT_BOLD);
                couponPage = 0;
                couponStatus = 0;
                getCouponList(couponStatus, couponPage);
            }
        });

        couPonWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        couPonWindow.setContentView(view);

        couPonWindow.setBackgroundDrawable(new BitmapDrawable());
        couPonWindow.setFocusable(true);
        couPonWindow.setOutsideTouchable(true);
        animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        couPonWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        if (couPonWindow != null) {
            if (couPonWindow.isShowing()) {
                couPonWindow.dismiss();
            }
            if (couPonWindow != null) {
                couPonWindow.setAnimationStyle(R.style.dialog_style);
                couPonWindow.showAtLocation(gotoPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Called from the confirm button in the pay popup. It makes sure a server order exists for the
     * current choices and then calls toPay with its id. Mode 2 modifies advancePaymentBean's order
     * or orderNum. Other modes create an order with advancePayment the first time and modify
     * advancePaymentBean afterwards. Each modifyOrder call here passes 0 as its second argument.
     */
    private void confirmPay() {
        LogUtils.e("confirmPay");
        if (jumpWhere == 2) {
            if (advancePaymentBean != null) {
                if (!ExampleUtil.isEmpty(advancePaymentBean.getOrderId())) {
                    LogUtils.e("advancePaymentBean不为空 订单修改成功");
                    ObmerelApi.modifyOrder(advancePaymentBean.getOrderId(), 0)
                            .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                                @Override
                                protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                                    LogUtils.e("advancePaymentBean不为空 订单修改成功 response=" + response);
                                    // toPay uses only the id passed in, and its requests answer
                                    // later. By the time any channel result arrives,
                                    // advancePaymentBean holds the modified order.
                                    toPay(response.getOrderId());
                                    advancePaymentBean = response;
                                    SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", advancePaymentBean.getOrderId());
                                }

                                @Override
                                protected void onApiRequestFailure(String msg) {
                                    LogUtils.e("订单修改失败 msg=" + msg);
                                    ToastUtils.showShortToast(msg);
                                }
                            });
                } else {
                    LogUtils.e("advancePaymentBean不为空 advancePaymentBean.getOrderId()为空");
                }
            } else {
                LogUtils.e("advancePaymentBean为空 订单修改成功");
                if (!ExampleUtil.isEmpty(orderNum)) {
                    LogUtils.e("advancePaymentBean为空 orderNum不为空 orderNum=" + orderNum);
                    ObmerelApi.modifyOrder(orderNum, 0)
                            .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                                @Override
                                protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                                    LogUtils.e("advancePaymentBean为空 orderNum不为空 订单修改成功 response=" + response);
                                    toPay(response.getOrderId());
                                    advancePaymentBean = response;
                                    SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", advancePaymentBean.getOrderId());
                                }

                                @Override
                                protected void onApiRequestFailure(String msg) {
                                    LogUtils.e("订单修改失败 msg=" + msg);
                                    ToastUtils.showShortToast(msg);
                                }
                            });
                } else {
                    LogUtils.e("advancePaymentBean为空 orderNum为空");
                }
            }
            LogUtils.e("confirmPay jumpWhere=2");
        } else {
            if (advancePaymentBean == null) {
                String orderId = "";
                int addressId = 0;
                // Mode 0 uses the first selected goods id as the order id and the first order's
                // arrival address id when present; mode 1 uses orderNum.
                if (jumpWhere == 0) {
                    if (goodsOrderIds.size() > 0) {
                        orderId = goodsOrderIds.get(0);
                    }
                    LogUtils.e("confirmPay 商品详情进来 jumpWhere=0");
                    if (dataList.get(0).getOrder().getArrive() != null) {
                        addressId = dataList.get(0).getOrder().getArrive().getId();
                    }
                } else if (jumpWhere == 1) {
                    orderId = orderNum;
                    LogUtils.e("confirmPay 購物車進來 jumpWhere=1");
                }
                // With the toggle on, the PRed sent is the total rounded up when pred covers it,
                // else pred itself. Pred 20 with total 12.1 sends 13; pred 5 sends 5. The coupon
                // is not subtracted in this calculation.
                String usePred;
                if (iGradioButton.isSelected()) {
                    BigDecimal myPred = new BigDecimal(pred);
                    BigDecimal mToltal = new BigDecimal(totalMoney);
                    BigDecimal diff2 = myPred.subtract(mToltal);
                    if (diff2.compareTo(BigDecimal.ZERO) == 1 || diff2.compareTo(BigDecimal.ZERO) == 0) {
                        usePred = new BigDecimal(totalMoney).setScale(0, BigDecimal.ROUND_UP).toString();
                    } else {
                        usePred = pred;
                    }
                    LogUtils.e("isUserPred=" + usePred);
                } else {
                    usePred = "0";
                }
                if (dataList.get(0).getOrder().getArrive() != null) {
                    LogUtils.d("getArrive.getId=" + dataList.get(0).getOrder().getArrive().getId());
                }
                // Creates the order with PRed amount, quantity, exchange way, address and coupon
                // id. On success the order is cached and paid through the chosen channel.
                ObmerelApi.advancePayment(orderId, jumpWhere, usePred, amount,
                        dataList.get(0).getOrder().getExchangeWay(), addressId, userGiftIds).subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                    @Override
                    protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                        LogUtils.e("advancePay onApiRequestSuccess response=" + response);
                        LogUtils.e("advancePay onApiRequestSuccess orderId=" + response.getOrderId());
                        advancePaymentBean = response;
                        SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", advancePaymentBean.getOrderId());
                        EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                        toPay(advancePaymentBean.getOrderId());
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.e("advancePay onApiRequestFailure response=" + msg);
                        ToastUtils.showShortToast(msg);
                    }
                });
            } else {
                LogUtils.e("advancePaymentBean不为空,修改订单后去支付");

                LogUtils.e("advancePaymentBean不为空,原orderId=" + advancePaymentBean.getOrderId());
                EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                if (!ExampleUtil.isEmpty(advancePaymentBean.getOrderId())) {
                    ObmerelApi.modifyOrder(advancePaymentBean.getOrderId(), 0)
                            .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                                @Override
                                protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                                    LogUtils.e("订单修改成功 response=" + response);
                                    toPay(response.getOrderId());
                                    advancePaymentBean = response;
                                    SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", advancePaymentBean.getOrderId());
                                }

                                @Override
                                protected void onApiRequestFailure(String msg) {
                                    LogUtils.e("订单修改失败 msg=" + msg);
                                    ToastUtils.showShortToast(msg);
                                }
                            });
                }
            }
        }

    }

    /**
     * Hands the order id to the chosen channel. 5 fetches ICBC fields and passes them as JSON to
     * ICBCPayHelper, 1 starts WeChat, 2 starts Alipay, and 4 starts the BOC manager with subType.
     * The pay popup is closed and opacity restored at once, before any channel request answers.
     */
    private void toPay(String orderIds) {
        LogUtils.e("toPay selectPayType======================" + selectPayType);
        if (selectPayType == 5) {
            ObmerelApi.ShopEPay(orderIds).subscribe(new ApiLoadingSubscriber<MallEPayBean>() {
                @Override
                protected void onApiRequestSuccess(MallEPayBean response, String msg) {
                    LogUtils.e("onApiRequestSuccess response=" + response.toString());
                    LogUtils.e("onEPayInfoSuccess response=" + response.toString());
                    if (!ExampleUtil.isEmpty(response.toString())) {
                        Map<String, Object> mapStr = new HashMap<String, Object>();
                        // tmerID is added only when it is non-empty; the other fields are put as
                        // they come.
                        if (!ExampleUtil.isEmpty(response.getTmerID())) {
                            mapStr.put("tmerID", response.getTmerID());
                        }
                        mapStr.put("amount", response.getAmount());
                        mapStr.put("curType", response.getCurType());
                        mapStr.put("orderid", response.getOrderid());
                        mapStr.put("appCustID", response.getAppCustID());
                        mapStr.put("dse_locale", response.getDse_locale());
                        mapStr.put("merAcct", response.getMerAcct());
                        mapStr.put("token", response.getToken());
                        mapStr.put("openUrl", response.getOpenUrl());
                        mapStr.put("merSignMsg", response.getMerSignMsg());
                        mapStr.put("merURL", response.getMerURL());
                        mapStr.put("areaCode", response.getAreaCode());
                        mapStr.put("appID", response.getAppID());
                        mapStr.put("merCert", response.getMerCert());
                        mapStr.put("merID", response.getMerID());
                        mapStr.put("orderDate", response.getOrderDate());
                        mapStr.put("goodsName", response.getGoodsName());
                        try {
                            String reformedJsonStr = new JSONObject(mapStr).toString();
                            LogUtils.e("reformedJsonStr1=" + reformedJsonStr);
                            ICBCPayHelper.pay(AtyReadyToPay.this, reformedJsonStr);
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                }

                @Override
                protected void onApiRequestFailure(String msg) {
                    LogUtils.e("onApiRequestFailure msg=" + msg);
                }
            });
        } else if (selectPayType == 1) {
            if (orderIds != null) {
                if (!ExampleUtil.isEmpty(orderIds)) {
                    WeChantPay(orderIds);
                }
            } else {
                LogUtils.e("微信支付,advancePaymentBean为空 orderNum为空");
            }
        } else if (selectPayType == 2) {
            if (orderIds != null) {
                if (!ExampleUtil.isEmpty(orderIds)) {
                    AliPay(orderIds);
                }
            } else {
                LogUtils.e("支付宝支付,advancePaymentBean为空,orderNum为空");
            }
        } else if (selectPayType == 4) {
            LogUtils.d("开始中银智慧付===========================");
            if (orderIds != null) {
                if (!ExampleUtil.isEmpty(orderIds)) {
                    // subType -1 means the adapter never reported a choice, so the first pay
                    // type's subType is used; that requires paytypeList to hold at least one
                    // entry.
                    if (subType != -1) {
                        BocPay(orderIds, subType);
                    } else {
                        LogUtils.d("subType=-1默认选项===========================");
                        if (paytypeList != null) {
                            subType = paytypeList.get(0).getSubType();
                            BocPay(orderIds, subType);
                        }
                    }
                }
            } else {
                LogUtils.e("中银智慧付,advancePaymentBean为空,orderNum为空");
            }
        }
        // Uses the popup field set by showPyinfo, so toPay expects the pay popup to have been
        // built first.
        popupWindow.dismiss();
        lighton();
    }

    /**
     * Called by AdapterMallPay when a row is chosen. It stores the channel, subType and row index
     * for toPay and for the next showPyinfo.
     */
    @Override
    public void getClassify(int type, int subType, List<PayTypeBean> mData, int selectPosition) {
        LogUtils.e("getClassify selectPayType=" + type);
        selectPayType = type;
        this.subType = subType;
        this.selectPosition = selectPosition;
        LogUtils.e("subType=" + subType);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onGetPayInfoSuccessed(ResponePayInfo responePayInfo) {

    }

    @Override
    public void onGetPayInfoFailed(String msg) {
        LogUtils.e("onGetPayInfoFailed=" + msg);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void OnForgetPswClickListener() {
    }

    @Override
    public void onGetBCAliOrderSuccess(ResponeAliOrder responeAliOrder) {
        LogUtils.e("Ali支付成功=" + responeAliOrder.toString());
    }

    @Override
    public void onGetBCAliOrderFailure(String msg) {
        LogUtils.e("Ali支付失败=" + msg);
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payment(WXPayEntryEntity wxPayEntryEntity) {
        // Status 0 is handled as success and navigates like the other channels. -2 opens the order
        // list and closes this screen. The other listed negative codes and any unknown code only
        // show a toast. FRESH_SHOPCAR_NUM is posted after every status.
        switch (wxPayEntryEntity.getPayStatus()) {
            case -5:
                ToastUtils.showShortToast(getResources().getString(R.string.weixinbuzhichi));
                break;
            case -4:
                ToastUtils.showShortToast(getResources().getString(R.string.zuiduokeyong));
                break;
            case -3:
                ToastUtils.showShortToast(getResources().getString(R.string.fasongshibai));
                break;
            case -2:
                ToastUtils.showShortToast(getResources().getString(R.string.yonghudianjiquxiao));
                AtyOrderList.actionStart(this, "0");
                finish();
                break;
            case -1:
                ToastUtils.showShortToast(getResources().getString(R.string.wxpay_hint));
                break;
            case 0:
                ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
                EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
                if (jumpWhere == 2) {
                    if (advancePaymentBean != null) {
                        AtyMallOrderState.actionStart(this, advancePaymentBean.getOrderId(), "", 0, "");
                    } else {
                        AtyMallOrderState.actionStart(this, orderNum, "", 0, "");
                    }
                } else {
                    if (advancePaymentBean != null) {
                        AtyMallOrderState.actionStart(this, advancePaymentBean.getOrderId(), "", 0, "");
                    }
                }
                EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
                finish();
                break;
            default:
                ToastUtils.showShortToast(getResources().getString(R.string.payfailed));
                break;
        }
        EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean isFinish) {
        if (isFinish) {
            String userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
            paraConfirmPsw.setUserId(userId);
            paraConfirmPsw.setOldpaypw(psw);
            presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, RSAUtils.getEncryptPassWord(
                    SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), psw));
            LogUtils.e("RSAPUBLICKEY=" + SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""));
        }
    }


    /**
     * Restores full window opacity; lightoff dims it to 0.3 while a popup is open.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param activity activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Hides the keyboard for whichever view has focus, and does nothing when no view has
        // focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 输入密码弹窗
     */
    public void inoutPsw() {
        // Replaces any existing password popup with a new one. It is shown at the bottom, lifted
        // by the decor height minus the visible frame's bottom: a 2000px decor with a visible
        // bottom of 1200px lifts it 800px.
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
        menuWindow = new SelectPopupWindow(this, this, this, 0, 0);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int decorViewHeight = getWindow().getDecorView().getHeight();
        if (!menuWindow.isShowing()) {
            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, decorViewHeight - rect.bottom);
        }
    }

    @Override
    public void onConfirmPswSuccess(String msg, String psw) {
        LogUtils.e("onPopWindowClickListener 保存密码");
        SharedPreferencesUtil.putString(this, "USER_PASSWORD", psw);
        setWindowAlpha(this, 1);
        isInputPwdOk = true;
        readyToPay(jumpWhere);

    }

    @Override
    public void onConfirmPswFailure(String msg) {
        // A wrong password shows a centered toast, sets INPUTAGAIN, hides the keyboard and opens a
        // new password popup.
        ToastUtils.showShortToastCenter(msg);
        SharedPreferencesUtil.putBoolean(this, "INPUTAGAIN", true);
        hideSoftKeyboard(AtyReadyToPay.this);
        inoutPsw();
    }

    private void setWindowAlpha(Activity context, float alpha) {
        // Values outside 0 to 1 are ignored. At exactly 1 the dim-behind flag is cleared; any
        // lower value sets it.
        if (alpha < 0 || alpha > 1) {
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Chooses between the redeem dialog, when PReds cover what remains, and the channel popup,
     * when money is still due.
     */
    private void readyToPay(int orderType) {
        // Mixed mode compares the stored balance with the total. When the balance is enough it
        // shows the redeem dialog and marks the toggle selected; otherwise nothing happens, and
        // initview has already disabled the button in that case.
        if (isPRedMixed) {
            int userPRed = SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0);
            BigDecimal b2 = new BigDecimal(userPRed);
            BigDecimal mToltal = new BigDecimal(totalMoney);
            BigDecimal diff = b2.subtract(mToltal);
            LogUtils.e("readyToPay pred=" + pred);
            LogUtils.e("readyToPay totalMoney=" + totalMoney);
            LogUtils.e("readyToPay diff=" + diff);
            int diffSign = diff.compareTo(BigDecimal.ZERO);
            if (diffSign == 1 || diffSign == 0) {
                showIsRedeemDialog();
                iGradioButton.setSelected(true);
            }
        } else {
            LogUtils.e("isModifyPred=" + isModifyPred);
            if (isModifyPred) {
                // For an existing order with money still due, the channel popup opens directly.
                // When nothing is due, the order is first modified with pred as an integer
                // (intValue truncates, so 13.9 sends 13). The dialog or the popup is then chosen
                // by comparing pred with the total minus the coupon.
                if (orderType == 2) {
                    if (!ExampleUtil.isEmpty(orderNum)) {
                        BigDecimal myPred = new BigDecimal(needToPay.getText().toString());
                        int onlieOff = myPred.compareTo(BigDecimal.ZERO);
                        if (onlieOff > 0) {
                            showPyinfo();
                            lightoff();
                        } else {
                            LogUtils.e("new BigDecimal(pred).intValue()=" + new BigDecimal(pred).intValue());
                            ObmerelApi.modifyOrder(orderNum, new BigDecimal(pred).intValue())
                                    .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                                        @Override
                                        protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                                            LogUtils.e("订单修改成功 response=" + response);
                                            advancePaymentBean = response;
                                            SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", advancePaymentBean.getOrderId());
                                            BigDecimal diff2;
                                            if (!ExampleUtil.isEmpty(reduceAmount)) {
                                                diff2 = (new BigDecimal(pred)).subtract(new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount)));
                                            } else {
                                                diff2 = (new BigDecimal(pred)).subtract(new BigDecimal(totalMoney));
                                            }
                                            LogUtils.e("readyToPay pred=" + pred);
                                            LogUtils.e("readyToPay totalMoney=" + totalMoney);
                                            LogUtils.e("readyToPay diff=" + diff2);
                                            int diffSign = diff2.compareTo(BigDecimal.ZERO);
                                            if (diffSign >= 0) {
                                                showIsRedeemDialog();
                                            } else {
                                                showPyinfo();
                                                lightoff();
                                            }
                                        }

                                        @Override
                                        protected void onApiRequestFailure(String msg) {
                                            LogUtils.e("订单修改失败 msg=" + msg);
                                            ToastUtils.showShortToast(msg);
                                        }
                                    });
                        }
                    } else {
                        LogUtils.e("readyToPay orderNum为空");
                    }
                } else {
                    // Other modes: pred minus (total minus coupon) of 0 or more means PReds cover
                    // the rest. Pred 40 with total 50 and coupon 10 gives 0, so the redeem dialog
                    // opens.
                    BigDecimal diff2;
                    if (!ExampleUtil.isEmpty(reduceAmount)) {
                        diff2 = (new BigDecimal(pred)).subtract(new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount)));
                    } else {
                        diff2 = (new BigDecimal(pred)).subtract(new BigDecimal(totalMoney));
                    }
                    LogUtils.e("readyToPay pred=" + pred);
                    LogUtils.e("readyToPay totalMoney=" + totalMoney);
                    LogUtils.e("readyToPay diff=" + diff2);
                    int diffSign = diff2.compareTo(BigDecimal.ZERO);
                    if (diffSign == 1 || diffSign == 0) {
                        showIsRedeemDialog();
                    } else {
                        showPyinfo();
                        lightoff();
                    }
                }
            } else {
                LogUtils.e("正常支付不使用红点");
                // Without the toggle, a positive payable opens the channel popup; zero means the
                // coupon covers the whole order.
                BigDecimal myPred = new BigDecimal(needToPay.getText().toString());
                int onlieOff = myPred.compareTo(BigDecimal.ZERO);
                LogUtils.e("onlieOff=" + onlieOff);
                if (onlieOff > 0) {
                    LogUtils.e("要给钱，不用输入密码");
                    showPyinfo();
                    lightoff();
                } else {
                    LogUtils.e("不用给钱，礼券抵扣的情况，调用红点支付");
                    // The first zero-payable pass sets isInputPwdOk and calls readyToPay once
                    // more; the second pass reaches the dialog, so the recursion goes only one
                    // call deep.
                    if (isInputPwdOk) {
                        LogUtils.e("输入过密码，礼券抵扣的情况，调用红点支付");
                        showIsRedeemDialog();
                    } else {
                        LogUtils.e("没输入过密码，礼券抵扣的情况，调用红点支付");
                        isInputPwdOk = true;
                        readyToPay(orderType);
                    }
                }
            }
        }
    }

    /**
     * Called from the redeem dialog with an empty password. It computes the PRed to spend, then
     * pays a known order directly, or in modes 0 and 1 creates the order first and pays it on
     * success.
     */
    private void initPRedPay(String userPwd) {
        String usePred;
        if (iGradioButton.isSelected() || isPRedMixed) {
            BigDecimal myPred = new BigDecimal(pred);
            BigDecimal mToltal = new BigDecimal(totalMoney);
            BigDecimal diff2 = myPred.subtract(mToltal);
            int diffSign;
            // The PRed to spend is the payable after the coupon, rounded up, when pred covers it,
            // and pred otherwise. Total 50.2 with coupon 10 and pred 60 gives 41. A negative
            // result becomes 0.
            if (!ExampleUtil.isEmpty(reduceAmount)) {
                diffSign = ((new BigDecimal(pred)).subtract(new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount)))).compareTo(BigDecimal.ZERO);
            } else {
                diffSign = (new BigDecimal(pred).subtract(new BigDecimal(totalMoney))).compareTo(BigDecimal.ZERO);
            }

            if (diffSign == 1 || diffSign == 0) {
                if (!ExampleUtil.isEmpty(reduceAmount)) {
                    usePred = new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount)).setScale(0, BigDecimal.ROUND_UP).toString();
                } else {
                    usePred = new BigDecimal(totalMoney).setScale(0, BigDecimal.ROUND_UP).toString();
                }
            } else {
                usePred = pred;
            }
            LogUtils.e("isUserPred=" + usePred);
        } else {
            usePred = "0";
        }
        if (new BigDecimal(usePred).compareTo(BigDecimal.ZERO) == -1) {
            usePred = "0";
        }
        LogUtils.e("isUserPred=" + usePred);

        // A known order is paid as it stands. The usePred computed above reaches the server only
        // through advancePayment, when the order is created here.
        if (advancePaymentBean != null) {
            if (!ExampleUtil.isEmpty(advancePaymentBean.getOrderId())) {
                PRedPay(advancePaymentBean.getOrderId(), userPwd);
            }
        } else {
            LogUtils.e("advancePaymentBean为空");
            if (jumpWhere == 2) {
                LogUtils.e("订单列表进来的");
                PRedPay(orderNum, userPwd);
            } else {
                LogUtils.e("商品详情或者购物车进来");
                if (advancePaymentBean == null) {
                    String orderId = "";
                    int addressId = 0;
                    //直接购买，去下单
                    if (jumpWhere == 0) {
                        orderId = goodsOrderIds.get(0);
                        if (dataList.get(0).getOrder().getArrive() != null) {
                            addressId = dataList.get(0).getOrder().getArrive().getId();
                        }
                    } else if (jumpWhere == 1) {
                        orderId = orderNum;
                    }

                    ObmerelApi.advancePayment(orderId, jumpWhere, usePred, amount,
                            dataList.get(0).getOrder().getExchangeWay(), addressId, userGiftIds)
                            .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                                @Override
                                protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                                    LogUtils.e("advancePay onApiRequestSuccess response=" + response);
                                    advancePaymentBean = response;
                                    SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", advancePaymentBean.getOrderId());
                                    EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                                    PRedPay(response.getOrderId(), userPwd);
                                }

                                @Override
                                protected void onApiRequestFailure(String msg) {
                                    LogUtils.e("advancePay onApiRequestFailure response=" + msg);
                                    ToastUtils.showShortToast(msg);
                                }
                            });
                }
            }
        }
    }

    /**
     * Pays the order with PReds. On success it posts refresh events, opens the order state screen
     * (falling back to orderNum in mode 2) and closes. On failure it shows a toast and refreshes
     * the cart count.
     */
    private void PRedPay(String payOrderId, String userPwd) {
        ObmerelApi.predPay(payOrderId, userPwd).subscribe(new ApiLoadingSubscriber<JSONObject>() {
            @Override
            protected void onApiRequestSuccess(JSONObject response, String msg) {
                LogUtils.e("红点支付成功 response=" + response);
                EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
                EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR);
                if (jumpWhere == 2) {
                    if (advancePaymentBean != null) {
                        AtyMallOrderState.actionStart(AtyReadyToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
                    } else {
                        AtyMallOrderState.actionStart(AtyReadyToPay.this, orderNum, "", 0, "");
                    }
                } else {
                    if (advancePaymentBean != null) {
                        AtyMallOrderState.actionStart(AtyReadyToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
                    }
                }
                finish();
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("红点支付失败 msg=" + msg);
                ToastUtils.showShortToast(msg);
                EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
            }
        });
    }

    /**
     * Appends every returned pay type, with its selection cleared, to paytypeList. It is called
     * only from onCreate.
     */
    private void getPayTypeList() {
        ObmerelApi.getPayTypeList().subscribe(new ApiLoadingSubscriberArray<PayTypeBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<PayTypeBean> response, String msg) {
                LogUtils.e("getPayTypeList onApiRequestSuccess response=" + response);
                for (int i = 0; i < response.getData().size(); i++) {
                    PayTypeBean p = response.getData().get(i);
                    p.setSeletced(false);
                    paytypeList.add(p);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("getPayTypeList onApiRequestFailure response=" + msg);
                ToastUtils.showShortToast(msg);
            }
        });
    }

    /**
     * Parses t as epoch milliseconds and formats it with the short or long DateUtils pattern. A
     * non-numeric value prints the exception and returns an empty string.
     */
    private String changeTime(String t, boolean is16) {
        String time = "";
        try {
            if (is16) {
                time = DateUtils.format(new Date(Long.valueOf(t)), DateUtils.FORMAT_SHORT);
            } else {
                time = DateUtils.format(new Date(Long.valueOf(t)), DateUtils.FORMAT_LONG);
            }

            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Same parsing as changeTime but always in the short format; used for coupon validity dates.
     */
    private String changeBestCouponTime(String t) {
        String time = "";
        try {
            time = DateUtils.format(new Date(Long.valueOf(t)), DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /***
     * 调 支付宝支付
     ***/
    private void AliPay(String orderNum) {

        // Fetches the signed order string. PayTask.payV2 blocks until the Alipay flow returns, so
        // it runs on a new thread; its result map goes to mAliHandler.
        ObmerelApi.alipay(orderNum).subscribe(new ApiLoadingSubscriber<String>() {
            @Override
            protected void onApiRequestSuccess(String response, String msg) {
                LogUtils.e("获取支付宝交易字段 onApiRequestSuccess response=" + response.toString());
                try {
                    if (!ExampleUtil.isEmpty(response)) {
                        final String orderInfo = response;
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(AtyReadyToPay.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Logs.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mAliHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("获取支付宝交易字段 onApiRequestFailure response=" + msg);
            }
        });
    }

    /***
     * 微信支付
     ***/
    private void WeChantPay(String orderNum) {
        ObmerelApi.wechatPay(orderNum).subscribe(new ApiLoadingSubscriber<WeChantPayParamsBean>() {
            @Override
            protected void onApiRequestSuccess(WeChantPayParamsBean response, String msg) {
                LogUtils.e("获取微信交易字段 onApiRequestSuccess response=" + response.toString());
                // Copies the server's prepay fields into a PayReq (the timestamp becomes a string)
                // and sends it through a WeChat API instance created for the app id.
                PayReq req = new PayReq();
                req.appId = response.getAppid();
                req.partnerId = response.getPartnerid();
                req.prepayId = response.getPrepayid();
                req.nonceStr = response.getNoncestr();
                req.timeStamp = response.getTimestamp() + "";
                req.packageValue = response.getPackageX();
                req.sign = response.getSign();
                req.extData = "app data";
                api = WXAPIFactory.createWXAPI(AtyReadyToPay.this, WECHAT_APP_ID);
                api.sendReq(req);
                LogUtils.e("微信支付开始");
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("获取微信交易字段 onApiRequestFailure response=" + msg);
            }
        });
    }

    int startpay(Activity act, String tn, int serverIdentifier) {
        return 0;
    }

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ICBCPayHelper.clearData();

        if (isRedeemDialog != null) {
            if (isRedeemDialog.isShowing()) {
                isRedeemDialog.dismiss();
            }
            isRedeemDialog = null;
        }
    }


    @Override
    public void status(int where, String code, String message) {
        LogUtils.e("AtyReadyToPay收到监听");
        LogUtils.e("status where=" + where);
        LogUtils.e("status code=" + code);
        LogUtils.e("status msg=" + message);
        if (code.equals("0")) {
            ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
            EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR);
            EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
            if (jumpWhere == 2) {
                if (advancePaymentBean != null) {
                    AtyMallOrderState.actionStart(this, advancePaymentBean.getOrderId(), "", 0, "");
                } else {
                    AtyMallOrderState.actionStart(this, orderNum, "", 0, "");
                }
            } else {
                if (advancePaymentBean != null) {
                    AtyMallOrderState.actionStart(this, advancePaymentBean.getOrderId(), "", 0, "");
                }
            }
            EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
            finish();
        } else if (code.equals("-200")) {
            ToastUtils.showShortToast("放弃付款");
            if (jumpWhere != 2) {
                AtyOrderList.actionStart(this, "0");
                finish();
            } else {
                EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
            }
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
            if (jumpWhere != 2) {
                AtyOrderList.actionStart(this, "0");
                finish();
            } else {
                EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
            }
        }
        EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
    }

    /**
     * Requests payment fields for the chosen subType; subType 5 makes no request. 0 opens the BOC
     * pay view in English or Chinese by app language. 1, 2 and 3 pass payOrderString to the
     * manager with the matching channel name. 4 opens payUrl in a web view when it is present.
     */
    public void BocPay(String paymentNo, int subType) {
        LogUtils.d("BocPay===========================");
        if (subType != 5) {
            ObmerelApi.bocPay(paymentNo, subType).subscribe(new ApiLoadingSubscriber<String>() {
                @Override
                protected void onApiRequestSuccess(String response, String msg) {
                    LogUtils.e("获取智慧付交易字段 onApiRequestSuccess response=" + response.toString());
                    try {
                        if (!ExampleUtil.isEmpty(response)) {
                            LogUtils.e("中银智慧付开始");
                            String payOrderString = new JSONObject(response).optString("payOrderString");
                            String payUrl = new JSONObject(response).optString("payUrl");
                            LogUtils.e("payUrl=" + payUrl);
                            switch (subType) {
                                case 0:
                                    String payToken = new JSONObject(response).optString("payToken");
                                    LogUtils.e("payToken=" + payToken);

                                    String publickey = new JSONObject(response).optString("publicKey");
                                    LogUtils.e("publicKey=" + publickey);

                                    String support_paytype = new JSONObject(response).optString("support_paytype");
                                    LogUtils.e("support_paytype=" + support_paytype);

                                    String merchantMarketInformation = new JSONObject(response).optString("merchantMarketInformation");
                                    LogUtils.e("merchantMarketInformation=" + merchantMarketInformation);

                                    switch (AppRpApplication.getLange()) {
                                        case "en":
                                            AppRpApplication.bocAasPayManager.showPayView(AtyReadyToPay.this, payToken, publickey, support_paytype, merchantMarketInformation, "EN");
                                            break;
                                        default:
                                            AppRpApplication.bocAasPayManager.showPayView(AtyReadyToPay.this, payToken, publickey, support_paytype, merchantMarketInformation, "ZH");
                                            break;
                                    }
                                    break;
                                case 1:
                                    LogUtils.e("微信澳门支付");
                                    // Sets the app id on WXPayEntryActivity before the manager
                                    // starts the WeChat channel.
                                    WXPayEntryActivity.wxAPPID = WECHAT_APP_ID;
                                    AppRpApplication.bocAasPayManager.pay(AtyReadyToPay.this, "WECHATPAY", payOrderString);
                                    break;
                                case 2:
                                    AppRpApplication.bocAasPayManager.pay(AtyReadyToPay.this, "ALIPAY", payOrderString);
                                    break;
                                case 3:
                                    AppRpApplication.bocAasPayManager.pay(AtyReadyToPay.this, "BOCPAY", payOrderString);
                                    break;
                                case 4:
                                    if (!ExampleUtil.isEmpty(payUrl)) {
                                        AtyWebview.actionStart(AtyReadyToPay.this, payUrl, "", null);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onApiRequestFailure(String msg) {
                    LogUtils.e("获取交易字段失败 onApiRequestFailure response=" + msg);
                }
            });
        }
    }

    //region 获取当前屏幕宽高
    public static int getScreenWidth(Context context) {
        // Full display size in pixels, from the default display's metrics.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
    //endregion

    //region 获取状态栏高度
    public static int getStatusHeight(Context context) {
        // Reads the platform's internal status_bar_height dimension id by reflection and resolves
        // it to pixels. If any step fails it returns -1, which in showPyinfo makes the list one
        // pixel taller.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
    //endregion


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        LogUtils.d("onActivityReenter");
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        Log.e("str", str);
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign, mMode);
                } catch (JSONException e) {
                }
            }
            EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR);
            if (jumpWhere == 2) {
                if (advancePaymentBean != null) {
                    AtyMallOrderState.actionStart(AtyReadyToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
                } else {
                    AtyMallOrderState.actionStart(AtyReadyToPay.this, orderNum, "", 0, "");
                }
            } else {
                if (advancePaymentBean != null) {
                    AtyMallOrderState.actionStart(this, advancePaymentBean.getOrderId(), "", 0, "");
                }
            }
            EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
            if (jumpWhere != 2) {
                AtyOrderList.actionStart(AtyReadyToPay.this, "0");
                finish();
            } else {
                EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
            }
        } else if (str.equalsIgnoreCase("cancel")) {
            ToastUtils.showShortToast("放弃付款");
            if (jumpWhere != 2) {
                AtyOrderList.actionStart(AtyReadyToPay.this, "0");
                finish();
            } else {
                EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
            }
        }
        EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case MALL_REFUND_SUCCESSS:
                LogUtils.e("退款成功,关闭页面");
                finish();
                break;
            case LOGINOUT_FOR_OTHER_LOGIN:
                presenterLoginOut.doLoginOut(0);
                SharedPreferencesUtil.putString(this, "USER_ID", "");
                SharedPreferencesUtil.putString(this, "USER_TOKEN", "");
                UserManager.getInstance().logout();
                break;
            default:
                break;
        }
    }

    /**
     * Requests a coupon page for the given status (1 usable, 0 other tab) at the given offset,
     * passing totalMoney.
     */
    private void getCouponList(int status, int page) {
        canUseCouponList.doGetCanUseCouponList(page, totalMoney, status);
    }

    /**
     * True only for values strictly above 1: "1" and "0.5" give false and "1.01" gives true.
     * Non-numeric input throws.
     */
    private boolean isOverOnew(String yuEPred) {
        BigDecimal b2 = new BigDecimal(yuEPred);
        BigDecimal one = new BigDecimal("1");
        return b2.compareTo(one) > 0;
    }

    @Override
    public void onGetCanUseCouponListSuccess(ListResponse<ResponeLiJuanList.DataBean> responeLiJuanList, int pageCount, int status) {
        // The next load-more offset is the requested offset plus 10, so offsets go 0, 10, 20.
        couponPage = pageCount + 10;
        // An empty first page shows the empty view, and for the usable tab also puts
        // no_coupons_available on the coupon control. The popup views are null when the page
        // answers the request made in onCreate, hence the null checks.
        if (responeLiJuanList.getData().size() == 0 && pageCount == 0) {
            if (status == 1) {
                delete_tv.setText(getResources().getString(R.string.no_coupons_available));
            }
            if (expandLv != null)
                expandLv.setVisibility(View.GONE);
            if (rlEmpty != null)
                rlEmpty.setVisibility(View.VISIBLE);
            if (smart_refresh_lijuan != null) {
                smart_refresh_lijuan.finishLoadMore();
                smart_refresh_lijuan.finishRefresh();
            }
            return;
        }
        if (expandLv != null)
            expandLv.setVisibility(View.VISIBLE);
        if (rlEmpty != null)
            rlEmpty.setVisibility(View.GONE);
        List<ResponeLiJuanList.DataBean> data = responeLiJuanList.getData();
        ArrayList<GroupMerchant> groupMerchantsList = new ArrayList<>();
        List<ArrayList<ResponeLiJuanList.DataBean>> itemSet = new ArrayList<>();
        // group coupons by merchant, keeping the order they arrived in
        Map<Integer, List<ResponeLiJuanList.DataBean>> groupBy = new LinkedHashMap<>();

        // Merchants 7, 3, 7 give group 7 holding the first and third coupons and group 3 holding
        // the second, in that order.
        for (ResponeLiJuanList.DataBean dataBean : data) {
            if (groupBy.containsKey(dataBean.getMerId())) {
                groupBy.get(dataBean.getMerId()).add(dataBean);
            } else {
                List<ResponeLiJuanList.DataBean> dataBeanList = new ArrayList<>();
                dataBeanList.add(dataBean);
                groupBy.put(dataBean.getMerId(), dataBeanList);
            }
        }
        LogUtils.e("groupBy=" + groupBy.toString());
        Set<Map.Entry<Integer, List<ResponeLiJuanList.DataBean>>> entries = groupBy.entrySet();
        for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : entries) {
            List<ResponeLiJuanList.DataBean> value = entry.getValue();
            Logs.e("分组", entry.getKey() + ":" + entry.getValue());
        }
        for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : entries) {
            String merchName = entry.getValue().get(0).getMerName();
            GroupMerchant groupMerchant = new GroupMerchant();
            groupMerchant.setId(entry.getKey());
            groupMerchant.setIsPlatform(entry.getValue().get(0).getIsPlatform());
            groupMerchant.setName(merchName);
            groupMerchantsList.add(groupMerchant);
            LogUtils.e("groupMerchant=" + groupMerchant.toString());
            // The cast holds because each group list was created as an ArrayList in the loop
            // above.
            itemSet.add((ArrayList<ResponeLiJuanList.DataBean>) entry.getValue());
        }

        LogUtils.e("临时itemSet=" + itemSet.toString());
        LogUtils.e("临时itemSet size=" + itemSet.size());
        LogUtils.e("临时groupList=" + groupMerchantsList.toString());
        LogUtils.e("临时groupList size=" + groupMerchantsList.size());
        LogUtils.e("status=" + status);
        LogUtils.d("isFirst=" + usableCouponLoads);
        LogUtils.d("pageCount=" + pageCount);
        // Offset 0 replaces the adapter data and ends the refresh animation; later offsets append
        // or mark the end.
        if (pageCount == 0) {
            if (smart_refresh_lijuan != null) {
                smart_refresh_lijuan.finishRefresh();
            }
            if (adapter != null) {
                if (status == 0) {
                    adapter.refresh(groupMerchantsList, itemSet, false);
                } else if (status == 1) {
                    adapter.refresh(groupMerchantsList, itemSet, true);
                }
            }

            if (status == 1) {
                // Picks among coupons whose whole-number reduceAmount is at least the whole-number
                // total, keeping those with the smallest amount. If none reaches the total, it
                // keeps those with the largest amount. Total 50 with amounts 30, 60, 80, 60 keeps
                // both 60s; total 100 keeps the 80.
                if (usableCouponLoads == 0 && jumpWhere != 2) {
                    LogUtils.d("自动匹配最佳礼券start");
                    // intValue truncates, so a total of 50.9 is compared as 50.
                    int totalMoneyInt = new BigDecimal(totalMoney).intValue();
                    LogUtils.d("商品价值=" + totalMoneyInt);
                    int maxNum = 0;
                    List<ResponeLiJuanList.DataBean> tempList = new ArrayList<>();
                    List<ResponeLiJuanList.DataBean> tempList2 = new ArrayList<>();
                    for (int i = 0; i < responeLiJuanList.getData().size(); i++) {
                        // reduceAmount is parsed with parseInt, so each coupon amount must be an
                        // integer string.
                        if (Integer.parseInt(responeLiJuanList.getData().get(i).getReduceAmount()) >= totalMoneyInt) {
                            tempList.add(responeLiJuanList.getData().get(i));
                        }
                    }
                    if (tempList.size() > 0) {
                        int min = Integer.parseInt(tempList.get(0).getReduceAmount());
                        for (int i = 0; i < tempList.size(); i++) {
                            if (Integer.parseInt(tempList.get(i).getReduceAmount()) < min) {
                                min = Integer.parseInt(tempList.get(i).getReduceAmount());
                            }
                        }
                        LogUtils.d("最小值min==" + min);
                        for (int i = 0; i < responeLiJuanList.getData().size(); i++) {
                            if (Integer.parseInt(responeLiJuanList.getData().get(i).getReduceAmount()) == min) {
                                tempList2.add(responeLiJuanList.getData().get(i));
                            }
                        }
                        LogUtils.d("tempList==" + tempList2);
                    } else {
                        for (int i = 0; i < responeLiJuanList.getData().size(); i++) {
                            // maxNum starts at 0, so coupons whose amount is 0 still match in the
                            // next loop when no amount is higher.
                            if (Integer.parseInt(responeLiJuanList.getData().get(i).getReduceAmount()) > maxNum) {
                                maxNum = Integer.parseInt(responeLiJuanList.getData().get(i).getReduceAmount());
                                LogUtils.d("最大值max==" + maxNum);
                            }
                        }
                        LogUtils.d("maxNum==" + maxNum);
                        for (int i = 0; i < responeLiJuanList.getData().size(); i++) {
                            if (Integer.parseInt(responeLiJuanList.getData().get(i).getReduceAmount()) == maxNum) {
                                tempList2.add(responeLiJuanList.getData().get(i));
                            }
                        }
                        LogUtils.d("tempList==" + tempList2);
                    }
                    // Among the tied coupons, the first of type 5 is posted and the loop stops.
                    // With none of type 5, the last tied coupon is posted. The event type is the
                    // one useCoupon handles.
                    if (tempList2.size() > 0) {
                        for (int i = 0; i < tempList2.size(); i++) {
                            LogUtils.d("tempList==" + tempList2.get(i).getReduceAmount());
                            int type = tempList2.get(i).getType();
                            int status2 = tempList2.get(i).getStatus();
                            int useCondition = tempList2.get(i).getUseCondition();
                            String valueUnit = "";
                            if (!ExampleUtil.isEmpty(tempList2.get(i).getValueUnit())) {
                                valueUnit = tempList2.get(i).getValueUnit();
                            }
                            String name = "";
                            String useDes = "";
                            // Use condition 0 makes the name default to get_off with the amount
                            // and the description free_to_redeem. Otherwise get_off_when_over
                            // takes the threshold and amount, and spend_over_use describes the
                            // threshold.
                            if (tempList2.get(i).getUseCondition() == 0) {
                                if (!ExampleUtil.isEmpty(tempList2.get(i).getGiftName())) {
                                    name = tempList2.get(i).getGiftName();
                                } else {
                                    name = getResources().getString(R.string.get_off, valueUnit + tempList2.get(i).getReduceAmount());
                                }
                                useDes = getResources().getString(R.string.free_to_redeem);
                            } else {
                                if (!ExampleUtil.isEmpty(tempList2.get(i).getGiftName())) {
                                    name = tempList2.get(i).getGiftName();
                                } else {
                                    name = getResources().getString(R.string.get_off_when_over, valueUnit + useCondition, tempList2.get(i).getReduceAmount());
                                }
                                useDes = getResources().getString(R.string.spend_over_use, valueUnit + useCondition);
                            }

                            // Status 0 shows youxiaoqizhi with the end date; any other status
                            // shows "start--end".
                            String validStr = getResources().getString(R.string.youxiaoqizhi) + changeBestCouponTime(tempList2.get(i).getValidEnd() + "");
                            if (status2 != 0) {
                                validStr = changeBestCouponTime(tempList2.get(i).getValidStart() + "") + "--" + changeBestCouponTime(tempList2.get(i).getValidEnd() + "");
                            }
                            if (tempList2.get(i).getType() == 5) {
                                LogUtils.d("满减券,直接返回");
                                EventBus.getDefault().post(new ShopUseCouponEvent(tempList2.get(i).getReduceAmount(), name, tempList2.get(i).getGiftImg(), tempList2.get(i).getReduceAmount(), type, tempList2.get(i).getUserGiftId() + "", validStr, tempList2.get(i).getUseDesc(), useDes, tempList2.get(i).getMerId(), tempList2.get(i).getGiftName(), "SHOP_COUPON"));
                                break;
                            } else {
                                if (i == tempList2.size() - 1) {
                                    LogUtils.d("无满减券,返回最后一个");
                                    EventBus.getDefault().post(new ShopUseCouponEvent(tempList2.get(i).getReduceAmount(), name, tempList2.get(i).getGiftImg(), tempList2.get(i).getReduceAmount(), type, tempList2.get(i).getUserGiftId() + "", validStr, tempList2.get(i).getUseDesc(), useDes, tempList2.get(i).getMerId(), tempList2.get(i).getGiftName(), "SHOP_COUPON"));
                                }
                            }
                        }
                    } else {
                        LogUtils.d("tempLis size为=" + tempList2.size());
                    }
                }
                LogUtils.d("isFirst=" + usableCouponLoads);
                // Incremented after every first-page usable response, so automatic selection
                // happens only for the first one.
                usableCouponLoads++;
            }
        } else {
            // A later page with no data marks load-more as exhausted; otherwise the page is
            // appended to the current tab.
            if (pageCount > 0 && responeLiJuanList.getData().size() == 0) {
                if (smart_refresh_lijuan != null) {
                    smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
                }
                LogUtils.e("finishLoadMoreWithNoMoreData");
            } else {
                if (smart_refresh_lijuan != null) {
                    smart_refresh_lijuan.finishLoadMore();
                }
                if (adapter != null) {
                    if (status == 0) {
                        adapter.loadMore(groupMerchantsList, itemSet, false);
                    } else {
                        adapter.loadMore(groupMerchantsList, itemSet, true);
                    }
                }
                LogUtils.e("finishLoadMore");
            }
        }

        // Expands every group so all coupons are visible without tapping the merchant headers.
        if (adapter != null && expandLv != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandLv.expandGroup(i);
                LogUtils.e("getGroupCount()=" + adapter.getGroupCount());
            }
        }
    }

    @Override
    public void onGetCanUseCouponListFailure(String msg) {
        LogUtils.e("onGetCanUseCouponListFailure " + msg);

    }

    @Override
    public void onGetMallCanUseGiftCountSuccess(MallCanUseGifsCount canUseGifsCountListResponse) {
        canUseGifsCountRespon = canUseGifsCountListResponse;
    }

    @Override
    public void onGetMallCanUseGiftCountFailure(String msg) {
        LogUtils.e("onGetCanUseCouponListFailure " + msg);

    }

    /**
     * Applies a chosen coupon. It closes the coupon popup and stores the coupon's amount and id.
     * Outside mixed mode it recomputes the payable: total minus coupon, also minus pred when the
     * toggle is on, floored at 0. It fills the coupon card and switches the control to delete.
     * Events with an empty price are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void useCoupon(ShopUseCouponEvent event) {
        LogUtils.d("ShopUseCouponEvent=" + event.toString());
        if (!ExampleUtil.isEmpty(event.getPrice())) {
            if (couPonWindow != null && couPonWindow.isShowing()) {
                couPonWindow.dismiss();
            }
            reduceAmount = event.getPrice();
            userGiftIds = event.getUserGiftId();
            delete_tv.setTextColor(getResources().getColor(R.color.mall_red_text));
            delete_tv.setText("-$ " + event.getPrice());
            if (!ExampleUtil.isEmpty(totalMoney)) {
                BigDecimal diff2;
                if (!isPRedMixed) {
                    if (iGradioButton.isSelected()) {
                        diff2 = (new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount))).subtract(new BigDecimal(pred));
                        int diffSign = diff2.compareTo(BigDecimal.ZERO);
                        if (diffSign == 1 || diffSign == 0) {
                            needToPay.setText(diff2.toString());
                            tobe_pay_tv.setText("$ " + diff2.toString());
                        } else {
                            needToPay.setText("0");
                            tobe_pay_tv.setText("$ 0");
                        }
                    } else {
                        diff2 = new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount));
                        int diffSign = diff2.compareTo(BigDecimal.ZERO);
                        if (diffSign == 1 || diffSign == 0) {
                            needToPay.setText(diff2.toString());
                            tobe_pay_tv.setText("$ " + diff2.toString());
                        } else {
                            needToPay.setText("0");
                            tobe_pay_tv.setText("$ 0");
                        }
                    }
                }
            }
            item_for_bg.setVisibility(View.VISIBLE);

            LogUtils.d("event.getMerName=" + event.getMerName());
            if (!ExampleUtil.isEmpty(event.getMerName())) {
                useTv.setText(event.getMerName());
                useTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                useTv.setTextSize(17);
            }
            iconMore.setVisibility(View.VISIBLE);

            // The hint text is shown single-line until the arrow is tapped; each tap flips between
            // one line and full text.
            final ImageView showHintIm = findViewById(R.id.show_hint_im);
            final TextView hintTv = findViewById(R.id.hint_tv);
            LogUtils.e("showCoupons event.getDes=" + event.getDes());
            if (!ExampleUtil.isEmpty(event.getDes())) {
                hint_for_use.setVisibility(View.VISIBLE);
                hintTv.setText(event.getDes());
                showHintIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flag) {
                            hintTv.setSingleLine(false);
                            showHintIm.setImageResource(R.drawable.icon_grey_arrow_up);
                        } else {
                            hintTv.setSingleLine(true);
                            showHintIm.setImageResource(R.drawable.icon_grey_arrow_down);
                        }
                        flag = !flag;
                    }
                });
            } else {
                if (hint_for_use != null) {
                    hint_for_use.setVisibility(View.GONE);
                }
            }

            // Types 1 to 5 each get their own label; any other type keeps the previous label.
            switch (event.getType()) {
                case 1:
                    couponsType.setText(getResources().getString(R.string.tiyanjuan));
                    break;
                case 2:
                    couponsType.setText(getResources().getString(R.string.huanlingjuan));
                    break;
                case 3:
                    couponsType.setText(getResources().getString(R.string.huangoujuan));
                    break;
                case 4:
                    couponsType.setText(getResources().getString(R.string.lijianjuan));
                    break;
                case 5:
                    couponsType.setText(getResources().getString(R.string.manjianjuan));
                    break;
                default:
                    break;
            }
            tvName.setText(event.getName());
            tvRule.setText(event.getContent());
            // Types 4 and 5 show the number image with the red style. Other types use the yellow
            // style and load the coupon image only when a URL is present.
            if (event.getType() == 4 || event.getType() == 5) {
                numberImgLl.setVisibility(View.VISIBLE);
                imageViewCircle.setVisibility(View.GONE);
                imgText.setText(event.getNumberImg());
                item_for_bg.setBackground(getResources().getDrawable(R.drawable.invalid_coupons_red));
                couponsType.setTextColor(getResources().getColor(R.color.red));
                couponsType.setBackground(getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            } else {
                item_for_bg.setBackground(getResources().getDrawable(R.drawable.invalid_coupons_yellow));
                couponsType.setTextColor(getResources().getColor(R.color.juanset));
                couponsType.setBackground(getResources().getDrawable(R.drawable.invalid_coupons_hg));
                if (!ExampleUtil.isEmpty(event.getIamgeUrl())) {
                    numberImgLl.setVisibility(View.GONE);
                    imageViewCircle.setVisibility(View.VISIBLE);
                    Glide.with(this).load(ObmerelApi.getImageFullUrl(event.getIamgeUrl())).into(imageViewCircle);
                }
            }
            invalidTimeTv.setText(event.getInvalidTime());

            // The control now reads as delete, so the next tap removes the coupon instead of
            // opening the popup.
            delete_tv.setText(getResources().getString(R.string.shanchu));
            ivRightSelect.setVisibility(View.GONE);
            isDelete = true;
        }
    }

    @Override
    public void onLoginOutSuccess(String msg) {

        SingleLoginDialog singleLoginDialog = new SingleLoginDialog(this, R.style.no_input_dialog);
        singleLoginDialog.setClick(new SingleLoginDialog.IClick() {
            @Override
            public void confirm() {
                singleLoginDialog.dismiss();
                Intent i = new Intent(AtyReadyToPay.this, LoginAndRegisterActivity.class);
                startActivity(i);
                finish();

            }
        });
        singleLoginDialog.show();
    }

    @Override
    public void onLoginOutFailure(String msg) {
    }

    /**
     * Builds the redeem confirmation. It computes the PRed to spend as initPRedPay does and shows
     * the amount line only when that number is positive; otherwise only the coupon confirmation
     * text is shown. Confirming calls initPRedPay with an empty password.
     */
    private void showIsRedeemDialog() {
        String usePred;
        if (iGradioButton.isSelected() || isPRedMixed) {
            BigDecimal myPred = new BigDecimal(pred);
            BigDecimal mToltal = new BigDecimal(totalMoney);
            BigDecimal diff2 = myPred.subtract(mToltal);
            int diffSign;
            // Mixed mode compares pred with the full total and ignores reduceAmount. When pred
            // covers it, the rounded-up total is spent: a total of 12.5 gives 13.
            if (isPRedMixed) {
                diffSign = ((new BigDecimal(pred)).subtract(new BigDecimal(totalMoney))).compareTo(BigDecimal.ZERO);
            } else {
                if (!ExampleUtil.isEmpty(reduceAmount)) {
                    diffSign = ((new BigDecimal(pred)).subtract(new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount)))).compareTo(BigDecimal.ZERO);
                } else {
                    diffSign = (new BigDecimal(pred).subtract(new BigDecimal(totalMoney))).compareTo(BigDecimal.ZERO);
                }
            }

            if (diffSign == 1 || diffSign == 0) {
                if (!ExampleUtil.isEmpty(reduceAmount)) {
                    if (isPRedMixed) {
                        usePred = new BigDecimal(totalMoney).setScale(0, BigDecimal.ROUND_UP).toString();
                    } else {
                        usePred = new BigDecimal(totalMoney).subtract(new BigDecimal(reduceAmount)).setScale(0, BigDecimal.ROUND_UP).toString();
                    }
                } else {
                    usePred = new BigDecimal(totalMoney).setScale(0, BigDecimal.ROUND_UP).toString();
                }
            } else {
                usePred = pred;
            }
        } else {
            usePred = "0";
        }
        LogUtils.e("isUserPred=" + usePred);
        String content1 = "";
        String content2 = "";
        // A positive PRed amount shows it with R.string.redeem_xx_preds; zero means the coupon
        // covers everything.
        if (new BigDecimal(usePred).compareTo(BigDecimal.ZERO) == 1) {
            content1 = getResources().getString(R.string.redeem_xx_preds, usePred);
            content2 = getResources().getString(R.string.are_you_sure_to_redeem_preds);
        } else {
            content2 = getResources().getString(R.string.are_you_sure_use_the_cpupon);
        }
        isRedeemDialog = new IsRedeemDialog(this, content1, content2, new IsRedeemDialog.OnConfirmLisen() {
            @Override
            public void onClick() {
                initPRedPay("");
            }
        });
        isRedeemDialog.show();
    }
}
