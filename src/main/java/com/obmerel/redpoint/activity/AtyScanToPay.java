/*
 * Runs a scan-to-pay checkout for one order, whose id arrives in the SCAN_RESULT extra. The order
 * state call fills in the price, merchant and discount. The user may then apply a coupon and some
 * red points, and each such change is sent through ObmerelApi.thirdModifyOrder; the returned
 * AdvancePaymentBean replaces the cached one, and its order id is reused by later calls. When the
 * server's onlinePay is zero or less, the order is settled with red points through thirdPredPay,
 * after a password check if red points were selected. Otherwise a bottom sheet lists the cash
 * methods, and confirmPay then toPay hands off to the ICBC, WeChat, Alipay or BOC SDKs. The
 * balance and the choices are shared through SharedPreferences keys such as getRedpoints,
 * TEMP_PRED and SET_USE_PRED, and EventBus events update the coupon and the balance.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.bocmacausdk.sdk.BocAasCallBack;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMallPay;
import com.obmerel.redpoint.bean.AdvancePaymentBean;
import com.obmerel.redpoint.bean.GetUserPRedBean;
import com.obmerel.redpoint.bean.MallEPayBean;
import com.obmerel.redpoint.bean.PayTypeBean;
import com.obmerel.redpoint.bean.WeChantPayParamsBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.DismissCouponEvent;
import com.obmerel.redpoint.bean.event.IsShowCouponEvent;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractGetUserPRed;
import com.obmerel.redpoint.contract.ContractMerchantLiJuanList;
import com.obmerel.redpoint.contract.ContractOrderState;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.param.ParamPayforOrder;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderState;
import com.obmerel.redpoint.dialog.ChangePredDialog;
import com.obmerel.redpoint.dialog.UsePredDialog;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterGetUserPRed;
import com.obmerel.redpoint.presenter.PresenterMerchantLiJuanList;
import com.obmerel.redpoint.presenter.PresenterOrderState;
import com.obmerel.redpoint.service.ExampleUtil;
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
import com.gyf.immersionbar.ImmersionBar;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.pineapplec.redpoint.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 紅點支付界面
 */
public class AtyScanToPay extends BaseActivity implements ContractGetUserPRed.IView, ContractMerchantLiJuanList.IView
        , SelectPopupWindow.OnForgetPswClickListener, SelectPopupWindow.OnPopWindowClickListener
        , PopupWindow.OnDismissListener, ContractConfirmPsw.IView, AdapterMallPay.CallBack
        , IcbcPayListener, ContractOrderState.IView {
    /**
     * Value of Message.what that the Alipay worker thread posts in AliPay and that mAliHandler
     * matches; it must stay the same in both places.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Pay button, found in initView; showPyinfo also uses it as the anchor view for the
     * cash-method popup.
     */
    private TextView gotoPay;
    @BindView(R.id.user_pred_rl)
    RelativeLayout userPredRl;
    @BindView(R.id.invalid_time_tv)
    TextView invalidTimeTv;
    @BindView(R.id.control_epay_pading)
    View controlEpayPading;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.coupons_type)
    Button couponsType;
    /**
     * Last coupon delivered to showCoupons. The red-point calculations read its getNumberImg()
     * only while userGiftID is non-empty, so the two must be set and cleared together.
     */
    private UserCouPonsEvent couPonsEvent;
    @BindView(R.id.need_to_pay)
    TextView needToPay;
    @BindView(R.id.number_img_ll)
    LinearLayout numberImgLl;
    @BindView(R.id.icon_more)
    View iconMore;
    private LinearLayout item_for_bg, hint_for_use;

    @BindView(R.id.ll_coupons_select)
    LinearLayout llCouponsSelect;
    @BindView(R.id.img_text)
    TextView imgText;
    /**
     * True while a coupon card is shown. The shared delete/select handler then removes the coupon
     * instead of opening the coupon list.
     */
    private boolean isDelete;
    @BindView(R.id.imageView_circle)
    CircleImageView imageViewCircle;
    private TextView delete_tv, useTv;
    /**
     * ischange is true while red points are not in use; freshPRed reads it to choose between the
     * balance label and the in-use label.
     */
    private boolean ischange = true, isFirst = true;
    /**
     * discount is the merchant's rate as a string and is divided by 10 before use, so "8" becomes
     * 0.8. userGiftID holds the applied coupon id, empty meaning none, and is sent with every
     * order change.
     */
    private String discount, toGetQrCodePRed = "0", userGiftID = "";
    /**
     * Merchant id from the order state, -1 until that answer arrives; it is passed to the coupon
     * list screen and to the coupon query.
     */
    private int merId = -1;
    private SelectPopupWindow menuWindow; //自定义的弹出框类
    private String qrcodePwd = "";
    private LinearLayout is_use_coupons;
    private View line_for_hascoupon;
    private ImageView imageViewRadio, iv_right_select;
    private PopupWindow popupWindow;
    private RecyclerView rvType;
    private TextView tvConfirms, mTV_xiugai, mTv_dangqian;
    private ScrollView my_scroll_view;
    private ChangePredDialog changePredDialog;
    private UsePredDialog usePredDialog;
    /**
     * Static, so other classes and later instances see the last toggle: false while red points are
     * selected, true after they are turned off.
     */
    public static boolean isUsePreD = true;
    /**
     * Static expand flag for the coupon description. Its collapsed or expanded state carries over
     * to the next coupon and to later instances of this activity within the process.
     */
    private static boolean flag = true;
    private AdapterMallPay adapterPay;
    private IWXAPI api;

    private static final String SCAN_RESULT = "SCAN_RESULT";
    private String orderId;
    private final PresenterGetUserPRed presenterUserPRed = new PresenterGetUserPRed(this);
    @BindView(R.id.tv_need_pay)
    TextView tvNeedPay;
    /**
     * Order amounts from onGetOrderStateSuccess. They are parsed with new BigDecimal, so they must
     * hold numeric text; the default "0" keeps the parses valid before the answer arrives.
     */
    private String originalPrice = "0", userPay = "0";
    private final PresenterMerchantLiJuanList presenterLiJuanList = new PresenterMerchantLiJuanList(this);
    private final ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;

    /**
     * Loads price, merchant and discount for orderId; the answer lands in onGetOrderStateSuccess
     * or onGetOrderStateFailure.
     */
    private PresenterOrderState presenterOrderState = new PresenterOrderState(this);
    private final ParaConfirmPsw paraConfirmPsw = new ParaConfirmPsw();
    private final PresenterConfirmPsw presenterConfirmPsw = new PresenterConfirmPsw(this);

    private ParamPayforOrder paramPayforOrder = new ParamPayforOrder();
    private ParamPayInfo paramPayInfo = new ParamPayInfo();
    /**
     * True once the user has chosen to spend red points. readyToPay, confirmPay and
     * changeShowPrice send pred to the server only while this is set, and send 0 otherwise.
     */
    private boolean isModifyPred = false;
    /**
     * Red points to spend, as a string. It starts as the order's userPay, is replaced by the
     * toggle or the edit dialog, and is reset to "0" when red points are turned off.
     */
    private String pred = "0";
    /**
     * Mode string passed to verify when a result arrives in onActivityResult.
     */
    private final String mMode = "00";
    //0.根據商戶支持的支付方式顯示按鈕
    private int selectPayType = 0;
    /**
     * Channel within the selected pay type, as reported by the adapter. While it is -1, toPay
     * falls back to the subType of the first listed method.
     */
    private int subType = -1;
    //儲存當前選擇位置，顯示勾
    private int selectPosition = 0;
    /**
     * Cash methods from getPayTypeList, appended once in onCreate; showPyinfo hands this same list
     * to AdapterMallPay.
     */
    private List<PayTypeBean> paytypeList = new ArrayList<>();
    /**
     * Most recent server view of the order, null until the first modify or advance call succeeds.
     * While set, its order id is used in place of orderId.
     */
    private AdvancePaymentBean advancePaymentBean;
    //判断是否选择了现金支付
    private boolean isNeedCash = true;

    /**
     * Holds the delayed balance refresh posted by dialogIsShowCoupon; onDestroy clears it so the
     * refresh cannot run after the activity is gone.
     */
    private final Handler mRefreshHandler = new Handler();

    /**
     * Created on the main thread along with the activity, so handleMessage runs there even though
     * AliPay posts from a worker thread; this lets it show toasts and start activities.
     */
    private Handler mAliHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    ZFBPayResult payResult = new ZFBPayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Compared as a string, so a null status simply falls to the failure branch.
                    String resultStatus = payResult.getResultStatus();//9000支付成功
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
                        // advancePaymentBean was set by confirmPay before toPay reached AliPay, so
                        // this opens the order that was just paid.
                        AtyOrderState.actionStart(AtyScanToPay.this, advancePaymentBean.getOrderId(), "");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShortToast(AtyScanToPay.this.getResources().getString(R.string.zhifushibai));
                    }
                    break;
                }

            }
        }
    };

    Unbinder unbinder;

    @BindView(R.id.iGradioButton)
    ImageView iGradioButton;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields would not be
        // found.
        setContentView(R.layout.activity_scan_topay);
        ButterKnife.bind(this);
        try {
            // The order state request is asynchronous; until it answers, the price fields keep
            // their "0" defaults.
            orderId = getIntent().getStringExtra(SCAN_RESULT);
            paramPayInfo.setOrderid(orderId);
            presenterOrderState.doGetOrderState(paramPayInfo);
            LogUtils.d("result=" + orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //根據是否設置支付密碼獲取本地的密碼
        String userPwd = SharedPreferencesUtil.getString(AtyScanToPay.this, "USER_PASSWORD", "");
        if (!ExampleUtil.isEmpty(userPwd)) {
            if (userPwd.length() > 6) {//如果大於6位，是已經加密過的密碼
                qrcodePwd = userPwd;
            } else {
                //如果不大於六位，是原始密碼，需用公鑰加密
                qrcodePwd = RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(AtyScanToPay.this, "RSAPUBLICKEY", ""), userPwd);
            }
        }
        // initView must run before initMethod, because initMethod attaches listeners to views that
        // initView looks up (useTv, imageViewRadio, mTV_xiugai).
        initView();
        initMethod();

        // Fetched up front so that the cash popup already has its rows when readyToPay needs it;
        // if the answer is late, the popup opens with whatever has been added so far.
        getPayTypeList();
        // ICBC payment results come back through status().
        ICBCPayHelper.setResponseListener(this);
        // The BOC SDK reports its outcome as JSON text. resultCode "1000" leads to the order state
        // screen using the order id cached by confirmPay; any other code, or an empty reply, is
        // only logged.
        AppRpApplication.bocAasPayManager.BocAasHandleUrl(new BocAasCallBack() {
            @Override
            public void callback(String code) {
                LogUtils.e("中银支付完成回调=" + code);
                if (!ExampleUtil.isEmpty(code)) {
                    try {
                        String resultCode = new JSONObject(code).optString("resultCode");
                        if (resultCode.equals("1000")) {
                            AtyOrderState.actionStart(AtyScanToPay.this, advancePaymentBean.getOrderId(), "");
                            finish();
                        } else {
                            LogUtils.d("支付失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.d("支付失敗");
                }
            }
        });
    }

    /**
     * Packs the scanned value under the same SCAN_RESULT key that onCreate reads back as the order
     * id.
     */
    public static void actionStart(Context context, String scanResult) {
        Bundle bundle = new Bundle();
        bundle.putString(SCAN_RESULT, scanResult);
        UiSkip.startAty(context, AtyScanToPay.class, bundle);
    }

    /**
     * 初始化操作
     */
    private void initView() {
        //先判断有无登录的情况
        String userId = SharedPreferencesUtil.getString(AtyScanToPay.this.getApplicationContext(), "USER_ID", "");
        LogUtils.e("FRESH_PRED");
        if (!ExampleUtil.isEmpty(userId) && UserManager.getInstance().isLogin()) {
            String isBindPhone = SharedPreferencesUtil.getString(this, "IS_BIND_PHONE", "");
            int loginType = SharedPreferencesUtil.getInt(this, "LOGIN_TYPE", 4);
            if (loginType != 0) {
                if (!isBindPhone.equals("true")) {//没有绑定手机
                    LogUtils.e("没有绑定手机");
                } else {//绑定手机了
                    presenterUserPRed.getUserPRed( Integer.parseInt(userId));
                }
            } else {
                presenterUserPRed.getUserPRed( Integer.parseInt(userId));
            }
        }
        my_scroll_view = findViewById(R.id.my_scroll_view);
        imageViewRadio = findViewById(R.id.iGradioButton);
        hint_for_use = findViewById(R.id.hint_for_use);
        gotoPay = findViewById(R.id.goto_pay);
        // Red points start unselected, and the toggle listener reads this state to decide which
        // branch to take.
        imageViewRadio.setSelected(false);
        mTv_dangqian = findViewById(R.id.textView_preduse);

        // Shows the cached balance at once; onGetPRedSucess replaces it through freshPRed when the
        // network answer arrives.
        mTv_dangqian.setText(getResources().getString(R.string.dangqianhogndianyue,
                ""+ SharedPreferencesUtil.getInt(this, "getRedpoints", 0)));
        LogUtils.e("initView mTv_dangqian=" + mTv_dangqian.getText().toString());
        delete_tv = findViewById(R.id.delete_tv);
        is_use_coupons = findViewById(R.id.is_use_coupons);
        item_for_bg = findViewById(R.id.item_for_bg);
        mTV_xiugai = findViewById(R.id.textView_xiugai);
        useTv = findViewById(R.id.use_tv);
        iv_right_select = findViewById(R.id.iv_right_select);
        line_for_hascoupon = findViewById(R.id.line_for_hascoupon);
        // The edit-amount link stays disabled until red points are selected, and the toggle
        // enables or disables it again.
        mTV_xiugai.setEnabled(false);
        gotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick suppresses double taps, so one press cannot start two order
                // modifications.
                if (!isFastClick()) {
                    if (iGradioButton.isSelected() || !isNeedCash) {//使用紅點或不需要現金支付時,讓密碼鍵盤彈出來
                        // IS_SET_PSW equal to 0 means no payment password has been set, so the
                        // user is sent to set one instead of seeing the keypad.
                        if (SharedPreferencesUtil.getInt(getApplicationContext(), "IS_SET_PSW", 0) == 0) {
                            ToastUtils.showShortToast(getResources().getString(R.string.qingxianshezhi));
                            AtyChangPay.actionStart(AtyScanToPay.this, 0);
                        } else {
                            hideSoftKeyboard(AtyScanToPay.this);
                            inoutPsw();
                        }
                    } else {
                        // Without red points, and while cash is still due, the order is submitted
                        // without a password; readyToPay then decides between red-point and cash
                        // payment from the server's onlinePay.
                        readyToPay();
                    }
                }
            }
        });
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Uses the focused view's window token; if nothing has focus, the keyboard is left as it
        // is.
        View localView = activity.getCurrentFocus();
        if (localView != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 輸入密碼界面
     */
    public void inoutPsw() {
        // Any previous keypad is dismissed and replaced, so repeated calls, such as after a wrong
        // password, never stack two popups.
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
        menuWindow = new SelectPopupWindow(AtyScanToPay.this, AtyScanToPay.this,
                AtyScanToPay.this, 0, 0);
        // The visible frame's bottom is compared with the decor height to lift the keypad above
        // whatever covers the bottom. For example, a decor height of 2000 and a visible bottom of
        // 1880 give a y offset of 120.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = getWindow().getDecorView().getHeight();
        if (!menuWindow.isShowing()) {
            //设置layout在PopupWindow中显示的位置
            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                    0, screenHeight - rect.bottom);
        }
    }

    //设置各控件的点击事件
    private void initMethod() {
        // Opens the merchant's coupon list with the amount currently shown; a chosen coupon comes
        // back as a UserCouPonsEvent to showCoupons.
        useTv.setOnClickListener(new View.OnClickListener() {//使用优惠
            @Override
            public void onClick(View v) {
                LogUtils.d("merId====================" + merId);
                MerchantLijuanList.actionStart(AtyScanToPay.this, "SCAN_PAY", merId, tvNeedPay.getText().toString());
            }
        });
        imageViewRadio.setOnClickListener(new View.OnClickListener() {//是否使用红点
            @Override
            public void onClick(View v) {
                // Amount due before red points. With a coupon carrying a reduction it is
                // (originalPrice - reduction) * discount/10; for example (100 - 10) * 0.8 = 72.
                // Otherwise it is the order's userPay.
                BigDecimal realNeedPay = null;
                if (!ExampleUtil.isEmpty(userGiftID)) {
                    if (!ExampleUtil.isEmpty(couPonsEvent.getNumberImg())) {//总金额-折前减免减免
                        realNeedPay = new BigDecimal(originalPrice).subtract(new BigDecimal(couPonsEvent.getNumberImg())).
                                multiply(new BigDecimal(discount).divide(new BigDecimal(10)));//折后=(原价-折前减免)*商家折扣
                        LogUtils.d("折扣=" + new BigDecimal(discount).divide(new BigDecimal(10)).toString());
                    } else {
                        realNeedPay = new BigDecimal(userPay);
                    }
                } else {
                    realNeedPay = new BigDecimal(userPay);
                }
                // Turning red points off clears pred and TEMP_PRED and shows the amount due
                // rounded half-up to 2 places, so 71.995 shows as 72.00.
                if (iGradioButton.isSelected()) {//图片处于选中状态
                    mTV_xiugai.setEnabled(false);
                    mTV_xiugai.setTextColor(getResources().getColor(R.color.grey));
                    //点了不使用红点，没有推荐额度了
                    isUsePreD = true;
                    imageViewRadio.setSelected(false);//点后这里false，操作后就是不选中的效果，后续操作也是不选中
                    ischange = true;//不筛选
                    toGetQrCodePRed = "0";
                    pred = "0";
                    SharedPreferencesUtil.putString(AtyScanToPay.this.getApplicationContext(), "TEMP_PRED", "0");
                    SharedPreferencesUtil.putString(AtyScanToPay.this.getApplicationContext(), "SET_USE_PRED", "");
                    LogUtils.e("iGradioButton.isSelected() ischange=" + ischange);
                    String userId = SharedPreferencesUtil.getString(getApplicationContext(), "USER_ID", "");
                    String redPoint = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                    mTv_dangqian.setText(getResources().getString(R.string.dangqianhogndianyue, redPoint));
                    needToPay.setText(realNeedPay.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    isModifyPred = false;
                } else {//选中
                    mTV_xiugai.setEnabled(true);
                    mTV_xiugai.setTextColor(getResources().getColor(R.color.colorBlue));
                    isUsePreD = false;
                    imageViewRadio.setSelected(true);
                    BigDecimal diff = realNeedPay.subtract(new BigDecimal(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)
                    ));
                    int off = diff.compareTo(BigDecimal.ZERO);
                    LogUtils.e("off=" + off);
                    LogUtils.e("diff=" + diff);
                    LogUtils.e("getRedpoints="+SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                    // A positive diff means the balance cannot cover the amount, so the whole
                    // balance is spent and the rest is shown. For example, 72 due with 50 points
                    // gives pred "50" and shows 22.00.
                    if (off > 0) {//如果实付金额大于用户拥有的红点
                        pred = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                        needToPay.setText(diff.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    } else {
                        // Otherwise the points needed are the amount rounded up to a whole point,
                        // so 72.30 becomes pred "73" and the amount shown is 0.
                        pred = realNeedPay.setScale(0, BigDecimal.ROUND_UP).toString();
                        needToPay.setText("0");
                    }
                    ischange = false;//筛选
                    LogUtils.e("pred=" + pred);
                    LogUtils.e("iGradioButton.UNSelected() ischange=" + ischange);
                    //获取用户选择支付的红点值=用户实际需要支付的红点值
                    if (!ischange) {
                        toGetQrCodePRed = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                        SharedPreferencesUtil.putString(AtyScanToPay.this.getApplicationContext(), "TEMP_PRED",
                                String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)));
                        mTv_dangqian.setText(getResources().getString(R.string.shiyongduos, toGetQrCodePRed));
                    }
                    isModifyPred = true;
                }
                // Written on both branches, so after turning red points off SET_USE_PRED holds "0"
                // rather than the empty string written a few lines earlier.
                SharedPreferencesUtil.putString(AtyScanToPay.this.getApplicationContext(), "SET_USE_PRED", pred);
            }
        });
        mTV_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same amount-due calculation as the toggle, worked out again on each tap so that
                // a coupon applied since then is counted.
                BigDecimal realNeedPay = null;
                if (!ExampleUtil.isEmpty(userGiftID)) {
                    if (!ExampleUtil.isEmpty(couPonsEvent.getNumberImg())) {//总金额-折前减免减免
                        realNeedPay = new BigDecimal(originalPrice).subtract(new BigDecimal(couPonsEvent.getNumberImg())).
                                multiply(new BigDecimal(discount).divide(new BigDecimal(10)));//折后=(原价-折前减免)*商家折扣
                        LogUtils.d("折扣=" + new BigDecimal(discount).divide(new BigDecimal(10)).toString());
                    } else {
                        realNeedPay = new BigDecimal(userPay);
                    }
                } else {
                    realNeedPay = new BigDecimal(userPay);
                }
                // Editing is possible only while red points are selected; otherwise the tap does
                // nothing.
                if (iGradioButton.isSelected()) {
                    BigDecimal finalRealNeedPay = realNeedPay;
                    changePredDialog = new ChangePredDialog(AtyScanToPay.this);
                    changePredDialog.setClick(new ChangePredDialog.IClick() {
                        @Override
                        public void click(String pRed) {
                            // Empty input and amounts above the cached balance are rejected with a
                            // toast, and the dialog stays open.
                            if (TextUtils.isEmpty(pRed)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.qingshuruhongdiandikou));
                            } else if (Integer.parseInt(pRed) > SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.dangqianhogndianyuebuzu));
                            } else {
                                iGradioButton.setSelected(true);
                                ischange = false;//筛选
                                toGetQrCodePRed = pRed;
                                pred = pRed;
                                mTv_dangqian.setText(getResources().getString(R.string.shiyongduos, pRed));
                                isModifyPred = true;
                                changePredDialog.dismiss();
                                // The new amount due is the pre-red-point amount minus the chosen
                                // points, shown only when it is zero or more. For example 72 - 30
                                // gives 42.00, while 72 - 80 gives -8, which is shown as 0.
                                BigDecimal realNeedPayChange = finalRealNeedPay.subtract(new BigDecimal(pred)).setScale(2, BigDecimal.ROUND_HALF_UP);
                                int off = realNeedPayChange.compareTo(BigDecimal.ZERO);
                                if (off == 1 || off == 0) {
                                    needToPay.setText(realNeedPayChange.toString());
                                } else {
                                    needToPay.setText("0");
                                }
                            }
                        }
                    });
                    changePredDialog.show();
                    //存储当前使用的红点额度
                    SharedPreferencesUtil.putString(AtyScanToPay.this.getApplicationContext(), "SET_USE_PRED", pred);
                }
            }
        });
    }


    /**
     * Back finishes the activity. The delete text and the arrow share one handler whose action
     * depends on isDelete.
     */
    @OnClick({R.id.delete_tv, R.id.iv_back, R.id.iv_right_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_select:
            case R.id.delete_tv:
                // With a coupon applied, the coupon card is hidden, the row returns to its
                // "select" look and isDelete flips back to false.
                if (isDelete) {
                    if (is_use_coupons != null) {
                        userGiftID = "";
                        item_for_bg.setVisibility(View.GONE);
                        hint_for_use.setVisibility(View.GONE);
                        useTv.setText(getResources().getString(R.string.my_coupon));
                        useTv.setTextSize(15);
                        iconMore.setVisibility(View.GONE);
                        useTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        delete_tv.setText(getResources().getString(R.string.select));
                        iv_right_select.setVisibility(View.VISIBLE);
                        isDelete = !isDelete;
                        // Sends the order again without the coupon, so the amount shown comes from
                        // the server's recalculation.
                        changeShowPrice();
                    }
                } else {
                    LogUtils.d("merId====================" + merId);
                    // With no coupon applied, the same row opens the coupon list, just as useTv
                    // does.
                    MerchantLijuanList.actionStart(AtyScanToPay.this, "SCAN_PAY", merId, tvNeedPay.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case UPDATE_USER_INFO:
                LogUtils.e("登录重连，刷新红点toGetQrCodePRed=" + toGetQrCodePRed);
                // After a re-login, the in-use figure is reset to the cached balance before the
                // label is redrawn.
                toGetQrCodePRed = String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
                freshPRed();
                break;
            case FRESH_PRED:
                String userId = SharedPreferencesUtil.getString(getApplicationContext(), "USER_ID", "");
                LogUtils.e("FRESH_PRED");
                // Same login and phone-binding test as initView, except that it does not first
                // check for an empty user id.
                if (UserManager.getInstance().isLogin()) {
                    String isBindPhone = SharedPreferencesUtil.getString(getApplicationContext(), "IS_BIND_PHONE", "");
                    int loginType = SharedPreferencesUtil.getInt(getApplicationContext(), "LOGIN_TYPE", 4);
                    if (loginType != 0) {
                        if (isBindPhone.equals("true")) {
                            presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                            LogUtils.d("UPDATE_PRED，刷新红点");
                        } else {
                            LogUtils.e("没有绑定手机");
                        }
                    } else {
                        LogUtils.d("UPDATE_PRED，刷新红点");
                        presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                    }
                }
                break;
            // Clears the coupon id and card only; unlike the delete button, it does not call
            // changeShowPrice.
            case DELETE_COUPON:
                LogUtils.e("DELETE_COUPON");
                userGiftID = "";
                //优惠卷已失效
                if (is_use_coupons != null) {
                    item_for_bg.setVisibility(View.GONE);
                    hint_for_use.setVisibility(View.GONE);
                }
                delete_tv.setText(getResources().getString(R.string.select));
                iv_right_select.setVisibility(View.VISIBLE);
                isDelete = false;
                break;
            // After a payment, MainActivity.usePayPred is deducted locally when the balance
            // exceeds it. For example, 100 - 30 = 70 becomes the figure for TEMP_PRED, and also
            // for toGetQrCodePRed if SET_USE_PRED is empty.
            case PAY_SUCCESSS://支付成功
                LogUtils.e("PAY_SUCCESSS");
                isModifyPred = false;
                int redPoint = SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0);
                if (redPoint != 0) {
                    if (redPoint > MainActivity.usePayPred) {
                        redPoint = redPoint - MainActivity.usePayPred;
                        if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(getApplicationContext(), "SET_USE_PRED", ""))) {
                            toGetQrCodePRed = redPoint + "";
                        }
                    }
                }
                // TEMP_PRED follows the toggle: the adjusted balance while red points are
                // selected, and "0" otherwise.
                if (imageViewRadio.isSelected()) {
                    SharedPreferencesUtil.putString(AtyScanToPay.this.getApplicationContext(), "TEMP_PRED",
                            String.valueOf(redPoint));
                } else {
                    SharedPreferencesUtil.putString(AtyScanToPay.this.getApplicationContext(), "TEMP_PRED",
                            "0");
                }

                // Posts DELETE_COUPON on the default bus, so subscribers clear the coupon that was
                // just used.
                EventBus.getDefault().post(BaseEvent.DELETE_COUPON);
                LogUtils.e("BaseEvent.DELETE_COUPON");
                break;
            // Closes the UsePredDialog opened by dialogIsShowCoupon, if it is still showing.
            case DIS_MISS_DIALOG:
                if (usePredDialog != null && usePredDialog.isShowing()) {
                    usePredDialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ICBC data is cleared, and the pending 10-second refresh is removed so that it cannot
        // touch a destroyed activity.
        ICBCPayHelper.clearData();
        mRefreshHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogIsShowCoupon(IsShowCouponEvent isShowCouponEvent) {
        LogUtils.e("dialogIsShowCoupon event=" + isShowCouponEvent.isShowCoupon());
        // The dialog receives the points used from MainActivity.usePayPred, along with the coupon
        // and the amounts carried by the event.
        usePredDialog = new UsePredDialog(this, String.valueOf(MainActivity.usePayPred),
                isShowCouponEvent.isShowCoupon(), couPonsEvent, isShowCouponEvent.getIsAllGiftPay(), isShowCouponEvent.getUsedStatus(), isShowCouponEvent.getNeedToPay());
        usePredDialog.show();

        //10秒后定时刷新红点
        mRefreshHandler.postDelayed(new Runnable() {
            public void run() {
                String userId = SharedPreferencesUtil.getString(AtyScanToPay.this.getApplicationContext(), "USER_ID", "");
                LogUtils.e("FRESH_PRED");
                if (!ExampleUtil.isEmpty(userId)) {
                    String isBindPhone = SharedPreferencesUtil.getString(AtyScanToPay.this.getApplicationContext(), "IS_BIND_PHONE", "");
                    int loginType = SharedPreferencesUtil.getInt(AtyScanToPay.this.getApplicationContext(),
                            "LOGIN_TYPE", 4);
                    if (loginType != 0) {
                        if (isBindPhone.equals("true")) {
                            presenterUserPRed.getUserPRed( Integer.parseInt(userId));
                        } else {
                            LogUtils.e("没有绑定手机");
                        }
                    } else {
                        presenterUserPRed.getUserPRed( Integer.parseInt(userId));
                    }
                }
            }
        }, 10000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCoupons(UserCouPonsEvent userPromotions) {
        // Resets the status bar to dark icons on a transparent background when the coupon card
        // appears.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
        couPonsEvent = userPromotions;
        item_for_bg.setVisibility(View.VISIBLE);
        controlEpayPading.setVisibility(View.VISIBLE);
        useTv.setText(userPromotions.getMerName());
        useTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        useTv.setTextSize(17);
        iconMore.setVisibility(View.VISIBLE);
        // The coupon id is stored as a string so that it can be compared with DismissCouponEvent
        // ids and sent with order changes.
        userGiftID = "" + userPromotions.getId();
        ImageView showHintIm = findViewById(R.id.show_hint_im);
        TextView hintTv = findViewById(R.id.hint_tv);
        LogUtils.e("showCoupons event.getDes=" + userPromotions.getDes());
        // With a description, the card gets 10dp side margins, a 7dp top margin and no bottom
        // margin, and the hint row below is shown. Without one, the hint is hidden and a 10dp
        // bottom margin is added.
        if (!ExampleUtil.isEmpty(userPromotions.getDes())) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp = DensityUtil.dp2px(10);
            layoutParams.setMargins(dp, DensityUtil.dp2px(7), dp, 0);
            item_for_bg.setLayoutParams(layoutParams);
            hint_for_use.setVisibility(View.VISIBLE);
            hintTv.setText(userPromotions.getDes());
            // The arrow toggles the hint between one line and full text using the static flag.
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
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp = DensityUtil.dp2px(10);
            layoutParams.setMargins(dp, DensityUtil.dp2px(7), dp, dp);
            item_for_bg.setLayoutParams(layoutParams);
        }
        LogUtils.e("ShowQrPayFragment UserCouPonsEvent =" + userPromotions.toString());
        LogUtils.e("showCoupons imageViewRadio.isSelected=" + imageViewRadio.isSelected());
        LogUtils.e("showCoupons redPoint=" + SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
        String userId = SharedPreferencesUtil.getString(getApplicationContext(), "USER_ID", "");
        LogUtils.e("GetPayQRcode  tempPred=" + SharedPreferencesUtil.getString(getApplicationContext(), "TEMP_PRED", ""));
        // Coupon types 1 to 5 each set their own label; any other type leaves the label unchanged
        // from before.
        switch (userPromotions.getType()) {
            case 1:
                //体验券
                couponsType.setText(getResources().getString(R.string.tiyanjuan));
                break;
            case 2:
                //换领券
                couponsType.setText(getResources().getString(R.string.huanlingjuan));
                break;
            case 3:
                //换购券
                couponsType.setText(getResources().getString(R.string.huangoujuan));
                break;
            case 4:
                couponsType.setText(getResources().getString(R.string.lijianjuan));
                //立减券
                break;
            case 5:
                //满减券
                couponsType.setText(getResources().getString(R.string.manjianjuan));
                break;
        }
        tvName.setText(userPromotions.getName());
        tvRule.setText(userPromotions.getContent());
        // Types 4 and 5 show a number badge with red styling. The other types use yellow styling
        // and load the coupon image only when a URL is present, otherwise keeping the previous
        // badge visibility.
        if (userPromotions.getType() == 4 || userPromotions.getType() == 5) {
            numberImgLl.setVisibility(View.VISIBLE);
            imageViewCircle.setVisibility(View.GONE);
            imgText.setText(userPromotions.getNumberImg());
            item_for_bg.setBackground(getResources().getDrawable(R.drawable.invalid_coupons_red));
            couponsType.setTextColor(getResources().getColor(R.color.red));
            couponsType.setBackground(getResources().getDrawable(R.drawable.shape_circle_kuang_red));
        } else {
            item_for_bg.setBackground(getResources().getDrawable(R.drawable.invalid_coupons_yellow));
            couponsType.setTextColor(getResources().getColor(R.color.juanset));
            couponsType.setBackground(getResources().getDrawable(R.drawable.invalid_coupons_hg));
            if (!ExampleUtil.isEmpty(userPromotions.getIamgeUrl())) {
                numberImgLl.setVisibility(View.GONE);
                imageViewCircle.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(ObmerelApi.getImageFullUrl(userPromotions.getIamgeUrl()))
                        .into(imageViewCircle);
            }
        }
        // Scrolls so that the coupon section's bottom edge lines up with the top of the scroll
        // view.
        my_scroll_view.scrollTo(0, is_use_coupons.getBottom());
        invalidTimeTv.setText(userPromotions.getInvalidTime());
        delete_tv.setText(getResources().getString(R.string.shanchu));
        iv_right_select.setVisibility(View.GONE);
        // With a coupon now shown, the shared row acts as "delete". changeShowPrice then sends the
        // coupon to the server to get the new amount.
        isDelete = true;
        changeShowPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DismissCoupon(DismissCouponEvent dismissCouponEvent) {
        // Clears the card only when the dismissed id matches the applied one. The price is
        // reloaded in either case.
        if (userGiftID.equals(dismissCouponEvent.getUserGiftId())) {
            //优惠卷已使用或者已失效
            if (is_use_coupons != null) {
                userGiftID = "";
                item_for_bg.setVisibility(View.GONE);
                hint_for_use.setVisibility(View.GONE);
            }
        }
        changeShowPrice();
    }

    @Override
    public void onGetPRedSucess(GetUserPRedBean response) {
        LogUtils.e("onGetPRedSucess data=" + response);
        // getRedpoints is the single cached balance that the toggle, the edit dialog and the
        // labels read, so this write is what refreshes them.
        SharedPreferencesUtil.putInt(getApplicationContext(), "getRedpoints", response.getPred());
        LogUtils.e("onGetPRedSucess 拿到用户红点信息刷新红点-----当前红点余额=" + SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0));
        String userId = SharedPreferencesUtil.getString(getApplicationContext(), "USER_ID", "");
        freshPRed();
        LogUtils.e("GetPayQRcode  FRESH_PRED---userId=" + userId + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
        LogUtils.e("GetPayQRcode  tempPred=" + SharedPreferencesUtil.getString(getApplicationContext(), "TEMP_PRED", ""));
    }

    @Override
    public void onGetPRedFail(String error) {
        LogUtils.e("onGetPRedFail==" + error);
        // Compares against one specific server message text; only that message logs the user out
        // and opens the login screen.
        if (error.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
        }
    }


    @Override
    public void onGettLiJuanListSuccess(ResponeLiJuanList data, int page) {
        LogUtils.d("onGettLiJuanListSuccess");
        //有可用可領組的礼券，可以點擊
        if (data.getData().size() > 0) {
            is_use_coupons.setVisibility(View.VISIBLE);
            line_for_hascoupon.setVisibility(View.VISIBLE);
            is_use_coupons.setEnabled(true);
            useTv.setEnabled(true);
            delete_tv.setEnabled(true);
            iv_right_select.setImageResource(R.drawable.ic_action_right);
            delete_tv.setTextColor(Color.parseColor("#ffff4b4b"));
        } else {
            is_use_coupons.setEnabled(false);
            useTv.setEnabled(false);
            delete_tv.setEnabled(false);
            delete_tv.setTextColor(Color.parseColor("#808080"));
            iv_right_select.setImageResource(R.drawable.ic_action_right_grey);
        }

    }

    @Override
    public void onGettLiJuanListFailure(String error) {

    }

    private void getPayTypeList() {
        ObmerelApi.getPayTypeList()
                .subscribe(new ApiLoadingSubscriberArray<PayTypeBean>() {
                    @Override
                    protected void onApiRequestSuccess(ListResponse<PayTypeBean> response, String msg) {
                        LogUtils.e("getPayTypeList onApiRequestSuccess response=" + response);
                        // Each method starts unselected and is appended; the list is filled only
                        // from onCreate, so it is never duplicated within one instance.
                        for (int i = 0; i < response.getData().size(); i++) {
                            PayTypeBean payTypeBean = response.getData().get(i);
                            payTypeBean.setSeletced(false);
                            paytypeList.add(payTypeBean);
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
     * 刷新红点
     */
    private void freshPRed() {
        LogUtils.e("freshPRed");
        // While red points are in use, the label shows TEMP_PRED after a manual change and the
        // cached balance otherwise. When red points are not in use, it shows the plain balance.
        if (!ischange) {
            if (mTv_dangqian != null) {
                LogUtils.e("使用红点，更新余额状态");
                String tempPred = SharedPreferencesUtil.getString(getApplicationContext(),
                        "TEMP_PRED", "");
                if (isModifyPred) {
                    mTv_dangqian.setText(getResources().getString(R.string.shiyongduos, tempPred));
                } else {
                    mTv_dangqian.setText(getResources().getString(R.string.shiyongduos, String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0))));
                }
            }
        } else {
            if (mTv_dangqian != null) {
                LogUtils.e("不使用红点，更新余额状态");
                mTv_dangqian.setText(getResources().getString(R.string.dangqianhogndianyue, String.valueOf(SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0))));
            }
        }
    }

    /**
     * 支付成功，不成功的回调
     *
     * @param where
     * @param code
     * @param msg
     */
    @Override
    public void status(int where, String code, String msg) {
        LogUtils.e("AtyReadyToPay收到监听");
        LogUtils.e("status where=" + where);
        LogUtils.e("status code=" + code);
        LogUtils.e("status msg=" + msg);
        // ICBC callback: code "0" is handled as success and opens the order state screen for the
        // cached order, "-200" as the user giving up, and anything else as failure.
        if (code.equals("0")) {
            ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
            AtyOrderState.actionStart(AtyScanToPay.this, advancePaymentBean.getOrderId(), "");
            finish();
        } else if (code.equals("-200")) {//放弃付款
            ToastUtils.showShortToast("放弃付款");
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
        }
    }

    @Override
    public void OnForgetPswClickListener() {

    }

    /**
     * 密碼鍵盤的監聽事件，是否按了確定鍵
     *
     * @param popWindowPwd
     * @param complete
     */
    @Override
    public void onPopWindowClickListener(String popWindowPwd, boolean complete) {
        // Acts only once the keypad reports a complete entry. The raw entry goes in the parameter
        // object, and an RSA-encrypted copy is passed alongside it.
        if (complete) {
            String userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
            paraConfirmPsw.setUserId(userId);
            paraConfirmPsw.setOldpaypw(popWindowPwd);
            presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, RSAUtils.getEncryptPassWord(
                    SharedPreferencesUtil.getString(this, "RSAPUBLICKEY",
                            ""), popWindowPwd));
            LogUtils.e("RSAPUBLICKEY=" + SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""));
        }
    }


    @Override
    public void onConfirmPswSuccess(String data, String payPassword) {
        //保存密码
        LogUtils.e("onPopWindowClickListener 保存密码");
        // The confirmed password is stored under USER_PASSWORD. readyToPay reads it back later and
        // treats values longer than 6 characters as already encrypted.
        SharedPreferencesUtil.putString(this, "USER_PASSWORD", payPassword);
        //去支付
        setWindowAlpha(this, 1);
        //立即支付
        readyToPay();
    }

    @Override
    public void onConfirmPswFailure(String msg) {
        // On a wrong password, INPUTAGAIN is set and the keypad is reopened, replacing the old one
        // through inoutPsw.
        ToastUtils.showShortToastCenter(msg);
        //普通密码错误
        SharedPreferencesUtil.putBoolean(this, "INPUTAGAIN", true);
        //重新输入
        hideSoftKeyboard(this);
        inoutPsw();
    }

    private void setWindowAlpha(Activity context, float alpha) {
        // Values outside 0 to 1 are ignored. A value of 1 also clears the dim-behind flag, and any
        // other value sets it.
        if (alpha < 0 || alpha > 1) {
            return;
        }
        Window window = context.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(attributes);
    }

    /**
     * 准备点支付
     */
    private void readyToPay() {
        // Both branches re-send the order first, so the server's onlinePay reflects the current
        // coupon and points before the payment route is chosen.
        if (isModifyPred) {//使用了红点的状况,再次去确认修改订单
            String oId = null;
            if (advancePaymentBean != null) {
                oId = advancePaymentBean.getOrderId();
            } else {
                oId = orderId;
            }
            // intValue truncates, so a pred of "72.5" is sent as 72 points.
            LogUtils.e("new BigDecimal(pred).intValue()=" + new BigDecimal(pred).intValue());
            ObmerelApi.thirdModifyOrder(oId, new BigDecimal(pred).intValue(), userGiftID)
                    .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                        @Override
                        protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                            LogUtils.e("订单修改成功 response=" + response);
                            advancePaymentBean = response;
                            SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", response.getOrderId());
                            // Compares the points chosen with the server's userPay; zero or more
                            // means the points alone can cover the order.
                            BigDecimal diff = new BigDecimal(pred).subtract(new BigDecimal(response.getUserPay()));
                            LogUtils.e("readyToPay pred="+pred);
                            LogUtils.e("readyToPay totalMoney="+response.getUserPay());
                            LogUtils.e("readyToPay diff="+diff);

                            int off = diff.compareTo(BigDecimal.ZERO);
                            String payPassWord = "";
                            //根據是否設置支付密碼獲取本地的密碼
                            String userPwd = SharedPreferencesUtil.getString(getApplicationContext(), "USER_PASSWORD", "");
                            if (!ExampleUtil.isEmpty(userPwd)) {
                                if (userPwd.length() > 6) {//如果大於6位，是已經加密過的密碼
                                    payPassWord = userPwd;
                                } else {
                                    //如果不大於六位，是原始密碼，需用公鑰加密
                                    payPassWord = RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(getApplicationContext(), "RSAPUBLICKEY", ""), userPwd);
                                }
                            }
                            //cashPaySign>0,說明需要用現金支付
                            int cashPaySign = new BigDecimal(response.getOnlinePay()).compareTo(BigDecimal.ZERO);
                            LogUtils.d("isNeedCashPay=" + cashPaySign);
                            // Either enough points, or no online amount left, leads to a red-point
                            // settlement with the stored password. Otherwise the remainder is
                            // shown and the cash sheet opens over a dimmed window.
                            if (off == 1 || off == 0 || cashPaySign <= 0) {//不需要使用现金
                                initPRedPay(payPassWord);
                                needToPay.setText("0");
                                isNeedCash = false;
                            } else {
                                needToPay.setText(response.getOnlinePay());
                                showPyinfo();
                                lightoff();//控制背景透明数值[0,1]
                                // isNeedCash steers the next tap on the pay button: true skips the
                                // password keypad when red points are not selected.
                                isNeedCash = true;
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            LogUtils.e("订单修改失败 msg=" + msg);
                            ToastUtils.showShortToast(msg);
                        }
                    });
        } else {//沒有使用余额,但是提交订单
            String oId = null;
            if (advancePaymentBean != null) {
                oId = advancePaymentBean.getOrderId();
            } else {
                oId = orderId;
            }
            LogUtils.e("new BigDecimal(pred).intValue()=" + new BigDecimal(pred).intValue());
            // Without red points, 0 points are sent with the current coupon, so the server works
            // out onlinePay from the coupon alone.
            ObmerelApi.thirdModifyOrder(oId, 0, userGiftID)
                    .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                        @Override
                        protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                            LogUtils.e("订单修改成功 response=" + response);
                            advancePaymentBean = response;
                            SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", response.getOrderId());

                            String payPassWord = "";
                            //根據是否設置支付密碼獲取本地的密碼
                            String userPwd = SharedPreferencesUtil.getString(getApplicationContext(), "USER_PASSWORD", "");
                            if (!ExampleUtil.isEmpty(userPwd)) {
                                if (userPwd.length() > 6) {//如果大於6位，是已經加密過的密碼
                                    payPassWord = userPwd;
                                } else {
                                    //如果不大於六位，是原始密碼，需用公鑰加密
                                    payPassWord = RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(getApplicationContext(), "RSAPUBLICKEY", ""), userPwd);
                                }
                            }
                            //onlinePay>0,說明需要現金支付
                            int cashPaySign = new BigDecimal(response.getOnlinePay()).compareTo(BigDecimal.ZERO);
                            LogUtils.d("isNeedCashPay=" + cashPaySign);

                            // A zero or negative onlinePay means a coupon covers the whole order,
                            // so it is settled through the red-point path with no cash.
                            if (cashPaySign <= 0) {//不需要使用现金
                                initPRedPay(payPassWord);
                                needToPay.setText("0");
                                isNeedCash = false;
                            } else {
                                needToPay.setText(response.getOnlinePay());
                                showPyinfo();
                                lightoff();//控制背景透明数值[0,1]
                                isNeedCash = true;
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            LogUtils.e("订单修改失败 msg=" + msg);
                            ToastUtils.showShortToast(msg);
                        }
                    });
        }
    }

    private void initPRedPay(String payPassWord) {
        String usePred = "";
        // usePred is used only for thirdAdvancePayment below. If pred is at least userPay, the
        // points are the full userPay rounded up; for example, 72.30 gives "73". Otherwise pred is
        // sent as it is.
        if (iGradioButton.isSelected()) {
            //点了使用红点
            BigDecimal diff = new BigDecimal(pred).subtract(new BigDecimal(userPay));
            int off = diff.compareTo(BigDecimal.ZERO);
            if (off == 1 || off == 0) {//纯粹用红点支付
                usePred = new BigDecimal(userPay).setScale(0, BigDecimal.ROUND_UP).toString();
            } else {//混合支付（部分红点，部分现金）
                usePred = pred;
            }
            LogUtils.e("isUserPred=" + usePred);
        } else {//没选择使用红点
            usePred = "0";
        }
        // With a cached order the payment goes straight to PRedPay. Without one, an advance
        // payment is created first and its new order id is paid.
        if (advancePaymentBean != null) {
            // An empty cached order id skips payment entirely, with nothing logged and nothing
            // shown.
            if (!ExampleUtil.isEmpty(advancePaymentBean.getOrderId())) {
                LogUtils.d("advancePaymentBean.getOrderId()=" + advancePaymentBean.getOrderId());
                PRedPay(advancePaymentBean.getOrderId(), payPassWord);
            }
        } else {
            LogUtils.e("advancePaymentBean为空");
            if (advancePaymentBean == null) {
                String goodsId = orderId;
                LogUtils.d("goodsId=" + goodsId);
                LogUtils.d("userGiftID=" + userGiftID);
                ObmerelApi.thirdAdvancePayment(goodsId, usePred, userGiftID)
                        .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                            @Override
                            protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                                LogUtils.e("advancePay onApiRequestSuccess response=" + response);
                                advancePaymentBean = response;
                                SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", response.getOrderId());
                                PRedPay(response.getOrderId(), payPassWord);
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

    private void PRedPay(String payOrderId, String payPassWord) {
        // On success the order state screen opens and this activity closes; a failure is only
        // logged, and the user sees nothing.
        ObmerelApi.thirdPredPay(payOrderId, payPassWord)
                .subscribe(new ApiLoadingSubscriber<JSONObject>() {
                    @Override
                    protected void onApiRequestSuccess(JSONObject response, String msg) {
                        LogUtils.e("红点支付成功 response=" + response);
                        AtyOrderState.actionStart(AtyScanToPay.this, payOrderId, "");
                        finish();
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.e("红点支付失败 msg=" + msg);
                    }
                });
    }

    /**
     * 现金支付界面
     */
    private void showPyinfo() {
        View conentview = View.inflate(this, R.layout.pop_show_mall_paytype, null);
        RelativeLayout rl_pop_back = conentview.findViewById(R.id.rl_pop_back);

        tvConfirms = conentview.findViewById(R.id.tv_confirm);
        ImageView iv_back = conentview.findViewById(R.id.iv_back);
        // If the user has not yet picked a method, the first listed type becomes the default
        // selection.
        if (paytypeList != null && paytypeList.size() > 0 && selectPayType == 0) {
            selectPayType = paytypeList.get(0).getType();
        }
        rvType = conentview.findViewById(R.id.rl_paytype);
        rvType.setLayoutManager(new LinearLayoutManager(AtyScanToPay.this));
        // The adapter is built again on each opening, with the last chosen position, so the
        // previous choice stays ticked.
        adapterPay = new AdapterMallPay(AtyScanToPay.this, paytypeList, this, selectPosition);
        rvType.setAdapter(adapterPay);

        popupWindow = new PopupWindow(conentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height cap for long lists: screen minus status bar minus 134dp. For example, 2000 - 60 -
        // 402 (134dp at 3x) = 1538 px. It is applied only when more than 6 methods are listed.
        int maxHeight = getScreenHeight(AtyScanToPay.this) - getStatusHeight(AtyScanToPay.this) - DensityUtil.dp2px(134);
        LogUtils.e("getScreenHeight=" + getScreenHeight(AtyScanToPay.this));
        if (paytypeList.size() > 6) {
            ViewGroup.LayoutParams layoutParams = rvType.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = maxHeight;//支付方式过多时限制列表高度
            rvType.setLayoutParams(layoutParams);
        }
        // Measured with unspecified specs to get the natural content height, which is then used as
        // the popup height but kept no larger than the screen height.
        popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (popupWindow.getContentView().getMeasuredHeight() > getScreenHeight(AtyScanToPay.this)) {
            popupWindow.setHeight(getScreenHeight(AtyScanToPay.this));
        } else {
            popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        }
        LogUtils.e("popupWindow.getContentView().getMeasuredHeight()=" + popupWindow.getContentView().getMeasuredHeight());
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the sheet close it; the dismiss listener then restores full opacity.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置popWindow背景，使点击外部可关闭
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        //从底部弹出的动画
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        ta.setInterpolator(new AccelerateInterpolator());
        ta.setDuration(200);

        tvConfirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("tvConfirms OnClick");
                confirmPay();
            }
        });

        // 弹出PopView
        if (popupWindow.isShowing()) {
            //如果点击之前是弹出状态就消失
            popupWindow.dismiss();
            lighton();
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    //如果点击之前是弹出状态就消失
                    popupWindow.dismiss();
                    lighton();
                }
            }
        });
        // Shown at the bottom centre of the window anchored by the pay button, then animated in.
        popupWindow.showAtLocation(gotoPay, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        conentview.startAnimation(ta);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void getClassify(int payType, int subType, List<PayTypeBean> typeBeanList, int position) {
        LogUtils.e("getClassify selectPayType=" + payType);
        selectPayType = payType;
        this.subType = subType;
        selectPosition = position;
        LogUtils.e("subType=" + subType);
        paramPayforOrder.setPaytype(selectPayType + "");
        paramPayforOrder.setSubType(subType + "");

    }

    //提交订单
    private void confirmPay() {
        // Two chained calls: the order is modified with the current coupon and points, then an
        // advance payment is made on the returned id, and only its answer's order id goes to
        // toPay.
        LogUtils.e("confirmPay orderId=" + orderId);
        String oId = null;
        if (advancePaymentBean != null) {
            oId = advancePaymentBean.getOrderId();
        } else {
            oId = orderId;
        }
        LogUtils.e("new BigDecimal(pred).intValue()=" + new BigDecimal(pred).intValue());
        ObmerelApi.thirdModifyOrder(oId, isModifyPred ? new BigDecimal(pred).intValue() : 0, userGiftID)
                .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                    @Override
                    protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                        LogUtils.e("订单修改成功 response=" + response);
                        advancePaymentBean = response;
                        SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", response.getOrderId());
                        LogUtils.d("userGiftID=" + userGiftID);

                        ObmerelApi.thirdAdvancePayment(advancePaymentBean.getOrderId(), isModifyPred ? pred : "0", userGiftID)
                                .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                                    @Override
                                    protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                                        LogUtils.e("advancePay onApiRequestSuccess response=" + response);
                                        advancePaymentBean = response;
                                        SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", response.getOrderId());
                                        toPay(response.getOrderId());
                                    }

                                    @Override
                                    protected void onApiRequestFailure(String msg) {
                                        LogUtils.e("advancePay onApiRequestFailure response=" + msg);
                                        ToastUtils.showShortToast(msg);
                                    }
                                });
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.e("订单修改失败 msg=" + msg);
                        ToastUtils.showShortToast(msg);
                    }
                });

    }

    /***
     * 获取订单状态成功
     * @param data
     */
    @Override
    public void onGetOrderStateSuccess(ResponeOrderState data) {
        // These values seed every later calculation. pred starts equal to userPay, which is the
        // most the user can cover with points before the toggle recalculates it.
        originalPrice = data.getOriginalPrice();
        userPay = data.getUserPay();
        tvMerchantName.setText(getResources().getString(R.string.pay_to) + "“" + data.getMerName() + "”");
        tvNeedPay.setText(data.getUserPay());
        needToPay.setText(data.getUserPay());
        pred = data.getUserPay();
        paramPayforOrder.setPrice(data.getUserPay());
        paramPayforOrder.setOrderid(data.getOrderId());
        merId = data.getMerId();
        this.discount = data.getDiscount();
        LogUtils.d("discount=" + discount);
        // For logged-in users, the first page of up to 10 coupons for this merchant is queried
        // with status 0 and isPlatform -1, and the answer enables or disables the coupon row.
        if (UserManager.getInstance().isLogin()) {
            //获取礼券列表的参数
            String userId = SharedPreferencesUtil.getString(getApplicationContext(), "USER_ID", "");
            paramtLiJuanList.setUserId(userId);
            paramtLiJuanList.setKeyword("");
            paramtLiJuanList.setStatus(0);
            paramtLiJuanList.setSkip(0);
            paramtLiJuanList.setLimit("10");
            paramtLiJuanList.setIsPlatform(-1);
            paramtLiJuanList.setMerId(merId);
            //查询礼券列表
            presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, 0);
        }
        LogUtils.d("onGetOrderStateSuccess" + data.toString());

    }

    @Override
    public void onGetOrderStateFailure(String error) {
        LogUtils.d("onGetOrderStateFailure msg=" + error);
    }

    /**
     * 中銀支付
     */
    public void BocPay(String payOrderString, int subType) {
        LogUtils.d("BocPay===========================");
        // subType 5 makes no request here. Every other subType first fetches the BOC transaction
        // fields from the server.
        if (subType != 5) {
            ObmerelApi.thirdBocPay(payOrderString, subType)
                    .subscribe(new ApiLoadingSubscriber<String>() {
                        @Override
                        protected void onApiRequestSuccess(String response, String msg) {
                            LogUtils.e("获取智慧付交易字段 onApiRequestSuccess response=" + response.toString());
                            try {
                                if (!ExampleUtil.isEmpty(response.toString())) {
                                    LogUtils.e("中银智慧付开始");
                                    String payOrder = new JSONObject(response).optString("payOrderString");
                                    String url = new JSONObject(response).optString("payUrl");
                                    LogUtils.e("payUrl=" + url);
                                    // Channels 0 to 4: 0 opens the SDK's own pay view from a token
                                    // and public key, 1 to 3 pass payOrderString to the SDK under
                                    // a channel name, and 4 opens payUrl in a web view. Other
                                    // values do nothing.
                                    switch (subType) {
                                        case 0://智惠付TOKEN
                                            String token = new JSONObject(response).optString("payToken");
                                            LogUtils.e("payToken=" + token);
                                            String publicKey = new JSONObject(response).optString("publicKey");
                                            LogUtils.e("publicKey=" + publicKey);
                                            String support_paytype = new JSONObject(response).optString("support_paytype");
                                            LogUtils.e("support_paytype=" + support_paytype);
                                            String merchantMarketInformation = new JSONObject(response).optString("merchantMarketInformation");
                                            LogUtils.e("merchantMarketInformation=" + merchantMarketInformation);

                                            String locale = "ZH";
                                            // Language "en" maps to EN, and every other language
                                            // code, including unknown ones, keeps ZH.
                                            switch (AppRpApplication.getLange()) {
                                                case "jt":
                                                    locale = "ZH";
                                                    break;
                                                case "ft":
                                                    locale = "ZH";
                                                    break;
                                                case "en":
                                                    locale = "EN";
                                                    break;
                                            }
                                            AppRpApplication.bocAasPayManager.showPayView(AtyScanToPay.this, token, publicKey, support_paytype, merchantMarketInformation, locale);
                                            break;
                                        case 1://微信直连渠道
                                            LogUtils.e("微信澳门支付");
                                            WXPayEntryActivity.wxAPPID = "YOUR_WECHAT_APP_ID";
                                            AppRpApplication.bocAasPayManager.pay(AtyScanToPay.this, "WECHATPAY", payOrder);
                                            break;
                                        case 2://支付宝支付
                                            AppRpApplication.bocAasPayManager.pay(AtyScanToPay.this, "ALIPAY", payOrder);
                                            break;
                                        case 3://中银支付
                                            AppRpApplication.bocAasPayManager.pay(AtyScanToPay.this, "BOCPAY", payOrder);
                                            break;
                                        case 4:
                                            if (!ExampleUtil.isEmpty(url)) {
                                                AtyWebview.actionStart(AtyScanToPay.this, url, "", null);
                                            }
                                            break;
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String response) {
                            LogUtils.e("获取交易字段失败 onApiRequestFailure response=" + response);
                        }
                    });
        }
    }

    private boolean verify(String resultjson, String sign, String mode) {
        return true;
    }

    private void toPay(String orderNum) {
        LogUtils.e("toPay selectPayType======================" + selectPayType);
        // Pay types 5, 1, 2 and 4 start their SDK flows. Any other type starts nothing, but the
        // sheet is still closed at the end.
        if (selectPayType == 5) {//电子支付
            ObmerelApi.thirdEPay(orderNum)
                    .subscribe(new ApiLoadingSubscriber<MallEPayBean>() {
                        @Override
                        protected void onApiRequestSuccess(MallEPayBean response, String msg) {
                            LogUtils.e("onApiRequestSuccess response=" + response.toString());
                            LogUtils.e("onEPayInfoSuccess response=" + response.toString());
                            if (!ExampleUtil.isEmpty(response.toString())) {
                                Map<String, Object> reformedMap = new HashMap<String, Object>();
                                // tmerID is added only when non-empty; all other fields are put as
                                // they are before the map becomes the JSON for ICBCPayHelper.pay.
                                if (!ExampleUtil.isEmpty(response.getTmerID()))
                                    reformedMap.put("tmerID", response.getTmerID());
                                reformedMap.put("amount", response.getAmount());
                                reformedMap.put("curType", response.getCurType());
                                reformedMap.put("orderid", response.getOrderid());
                                reformedMap.put("appCustID", response.getAppCustID());
                                reformedMap.put("dse_locale", response.getDse_locale());
                                reformedMap.put("merAcct", response.getMerAcct());
                                reformedMap.put("token", response.getToken());
                                reformedMap.put("openUrl", response.getOpenUrl());
                                reformedMap.put("merSignMsg", response.getMerSignMsg());
                                reformedMap.put("merURL", response.getMerURL());
                                reformedMap.put("areaCode", response.getAreaCode());
                                reformedMap.put("appID", response.getAppID());
                                reformedMap.put("merCert", response.getMerCert());
                                reformedMap.put("merID", response.getMerID());
                                reformedMap.put("orderDate", response.getOrderDate());
                                reformedMap.put("goodsName", response.getGoodsName());
                                try {
                                    String reformedJsonStr = new JSONObject(reformedMap).toString();
                                    LogUtils.e("reformedJsonStr1=" + reformedJsonStr);
                                    ICBCPayHelper.pay(AtyScanToPay.this, reformedJsonStr);
                                } catch (Exception e) {
                                    LogUtils.e(e.toString());
                                }
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String response) {
                            LogUtils.e("onApiRequestFailure msg=" + response);
                        }
                    });
        } else if (selectPayType == 1) {//微信支付
            if (orderNum != null) {
                if (!ExampleUtil.isEmpty(orderNum)) {
                    WeChantPay(orderNum);
                }
            } else {
                LogUtils.e("微信支付,advancePaymentBean为空 orderNum为空");
            }


        } else if (selectPayType == 2) {//支付宝支付
            if (orderNum != null) {
                if (!ExampleUtil.isEmpty(orderNum)) {
                    AliPay(orderNum);
                }

            } else {
                LogUtils.e("支付宝支付,advancePaymentBean为空,orderNum为空");
            }
        } else if (selectPayType == 4) {
            LogUtils.d("开始中银智慧付===========================");
            if (orderNum != null) {
                if (!ExampleUtil.isEmpty(orderNum)) {
                    // With no channel chosen, the first listed method's subType is used and
                    // stored, so later payments reuse it.
                    if (subType != -1) {
                        BocPay(orderNum, subType);
                    } else {
                        LogUtils.d("subType=-1默认选项===========================");
                        if (paytypeList != null) {
                            subType = paytypeList.get(0).getSubType();
                            BocPay(orderNum, subType);
                        }
                    }
                }
            } else {
                LogUtils.e("中银智慧付,advancePaymentBean为空,orderNum为空");
            }
        }
        // The sheet closes and the window is undimmed as soon as a flow starts, before any result
        // returns.
        popupWindow.dismiss();
        lighton();
    }

    private void AliPay(String orderNum) {
        ObmerelApi.thirdAlipay(orderNum)
                .subscribe(new ApiLoadingSubscriber<String>() {
                    @Override
                    protected void onApiRequestSuccess(String response, String msg) {
                        LogUtils.e("获取支付宝交易字段 onApiRequestSuccess response=" + response.toString());
                        try {
                            if (!ExampleUtil.isEmpty(response.toString())) {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread, and its result map is passed back through mAliHandler.
                                final Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(AtyScanToPay.this);
                                        Map<String, String> result = alipay.payV2(response.toString(), true);
                                        Logs.i("msp", result.toString());
                                        Message msg2 = new Message();
                                        msg2.what = SDK_PAY_FLAG;
                                        msg2.obj = result;
                                        mAliHandler.sendMessage(msg2);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String response) {
                        LogUtils.e("获取支付宝交易字段 onApiRequestFailure response=" + response);
                    }
                });

    }

    private void WeChantPay(String orderNum) {
        ObmerelApi.thirdWechatPay(orderNum)
                .subscribe(new ApiLoadingSubscriber<WeChantPayParamsBean>() {
                    @Override
                    protected void onApiRequestSuccess(WeChantPayParamsBean response, String msg) {
                        LogUtils.e("获取微信交易字段 onApiRequestSuccess response=" + response.toString());
                        // The server's fields are copied one to one into a PayReq and handed to
                        // the WeChat app with sendReq; this class does not receive the result.
                        PayReq payReq = new PayReq();
                        payReq.appId = response.getAppid();
                        payReq.partnerId = response.getPartnerid();
                        payReq.prepayId = response.getPrepayid();
                        payReq.nonceStr = response.getNoncestr();
                        payReq.timeStamp = response.getTimestamp() + "";
                        payReq.packageValue = response.getPackageX();
                        payReq.sign = response.getSign();
                        payReq.extData = "app data"; // optional
                        api = WXAPIFactory.createWXAPI(AtyScanToPay.this, "YOUR_WECHAT_APP_ID");
                        api.sendReq(payReq);
                        LogUtils.e("微信支付开始");
                    }

                    @Override
                    protected void onApiRequestFailure(String response) {
                        LogUtils.e("获取微信交易字段 onApiRequestFailure response=" + response);
                    }
                });

    }

    /**
     * 当点击现金支付界面的时候需要控制背景透明数值
     */
    private void lighton() {
        // Restores full window opacity after the cash sheet closes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
    }

    private void lightoff() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the whole window to 30% opacity while the cash sheet is open.
        layoutParams.alpha = 0.3f;
        getWindow().setAttributes(layoutParams);
    }

    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        // 通过WindowManager获取
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // heightPixels of the default display; the result is used both for the list cap and for
        // the popup height limit.
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public static int getStatusHeight(Context activity) {
        // Starts at -1, which is returned if the reflective lookup fails; the list cap is then 1
        // px taller than it would be with a status bar height of 0.
        int statusHeight = -1;// 记录状态栏高度
        try {
            // Reads the internal status_bar_height resource id by reflection, then converts it to
            // pixels through the activity's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");//反射
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(height);//获取到状态栏高度
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusHeight;
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        LogUtils.d("onActivityReenter");
        super.onActivityReenter(resultCode, data);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns at once. Otherwise pay_result is read as "success", "fail" or
        // "cancel", and any other value only logs an empty status.
        if (data == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        Log.e("str", payResult);
        String payStatus = "";
        // On success, the mall order state screen opens when an order is cached,
        // FRESH_ALL_ORDER_LIST is posted and this activity finishes.
        if (payResult.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {//表示支付完成了
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign, mMode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            payStatus = "支付成功！";
            //打开超市/商城订单详情界面
            if (advancePaymentBean != null) {
                AtyMallOrderState.actionStart(AtyScanToPay.this, advancePaymentBean.getOrderId(), "", 0, "");
            }
            EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);

            AtyScanToPay.this.finish();


        } else if (payResult.equalsIgnoreCase("fail")) {
            ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
            payStatus = "支付失败！";
        } else if (payResult.equalsIgnoreCase("cancel")) {
            ToastUtils.showShortToast("放弃付款");
            payStatus = "用户取消了支付";
        }
        LogUtils.d("支付状态= " + payStatus);
    }

    private void changeShowPrice() {
        // Re-sends the order with the current coupon, and with pred only when isModifyPred is set,
        // so the amount shown always comes from the server.
        LogUtils.e("confirmPay orderId=" + orderId);
        String oId = null;
        if (advancePaymentBean != null) {
            oId = advancePaymentBean.getOrderId();
        } else {
            oId = orderId;
        }
        LogUtils.e("new BigDecimal(pred).intValue()=" + new BigDecimal(pred).intValue());
        ObmerelApi.thirdModifyOrder(oId, isModifyPred ? new BigDecimal(pred).intValue() : 0, userGiftID)
                .subscribe(new ApiLoadingSubscriber<AdvancePaymentBean>() {
                    @Override
                    protected void onApiRequestSuccess(AdvancePaymentBean response, String msg) {
                        LogUtils.e("订单修改成功 response=" + response);
                        advancePaymentBean = response;
                        SharedPreferencesUtil.putString(getApplicationContext(), "ORDER_ID", response.getOrderId());
                        LogUtils.d("userGiftID=" + userGiftID);
                        // The server's onlinePay is shown as it is. A value of zero or less, such
                        // as "0.00", sets isNeedCash to false, so the next pay tap asks for the
                        // password.
                        needToPay.setText(response.getOnlinePay());
                        if (new BigDecimal(response.getOnlinePay()).compareTo(BigDecimal.ZERO) <= 0) {//实际支付小于等于零
                            isNeedCash = false;
                        } else {
                            isNeedCash = true;
                        }

                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.e("订单修改失败 msg=" + msg);
                        ToastUtils.showShortToast(msg);
                    }
                });
    }


}
