/*
 * Runs the checkout screen. It shows the order total, rounded to two decimals, with its currency
 * label and a payment deadline, loads the payment methods from the server into a list, and starts
 * a payment for the chosen method when confirm is tapped. The list adapter reports each selection
 * through getClassify, which stores the method code and sub-code that toPay later branches on.
 * Each payment path first asks the server for payment fields for the order number and then hands
 * them to the matching SDK. Alipay results come back through a Handler on the main thread, and
 * BocAas results come back through the callback registered in initView; both can open the order
 * list and close this screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.obmerel.redpoint.bean.AdvancePaymentBean;
import com.obmerel.redpoint.bean.MallEPayBean;
import com.obmerel.redpoint.bean.PayTypeBean;
import com.obmerel.redpoint.bean.WeChantPayParamsBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.UnipayRespons;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.ZFBPayResult;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.pineapplec.redpoint.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row selections from AdapterMallPay through its CallBack interface.
 */
public class AtyCashier extends BaseActivity implements AdapterMallPay.CallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @BindView(R.id.pay_recycle)
    RecyclerView payRecycle;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    /**
     * Currency label taken from the launching intent and shown before the total.
     */
    private String money_type;
    private AdapterMallPay adapterPay;
    /**
     * Filled once by getPayTypeList; the smart-pay branch of toPay falls back to its first entry's
     * sub-code.
     */
    private List<PayTypeBean> paytypeList = new ArrayList<>();
    /**
     * Method code from the adapter. toPay treats 5, 1, 2 and 4 as the ICBC, WeChat, Alipay and
     * smart-pay paths; any other value, including the default 0 before a selection, starts
     * nothing.
     */
    private int selectPayType = 0;
    /**
     * Sub-code within the smart-pay method; -1 means none was reported, and toPay then substitutes
     * the first list entry's sub-code.
     */
    private int subType = -1;

    /**
     * Message code that marks an Alipay result posted to mAliHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI api;
    private AdvancePaymentBean advancePaymentBean;

    /**
     * Row index last reported by the adapter.
     */
    private int selectPosition = 0;

    private final String mMode = "00";
    /**
     * Raw total string from the intent, parsed and rounded in initView.
     */
    private String totalPay = "0";

    /**
     * Packs the currency label and the total into the extras that initView reads back under the
     * keys "money_type" and "total".
     */
    public static void actionStart(Context context, String type, String total) {
        Bundle bundle = new Bundle();
        bundle.putString("money_type", type);
        bundle.putString("total", total);
        UiSkip.startAty(context, AtyCashier.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which writes to them.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    public void initView() {
        totalPay = getIntent().getStringExtra("total");
        // An absent or empty extra becomes "0", so the screen shows 0.00 instead of failing to
        // parse.
        if (ExampleUtil.isEmpty(totalPay)) totalPay = "0";
        // Rounds half up to two places, so "12.345" shows as 12.35 and "5" as 5.00; a non-numeric
        // extra makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal roundedTotalPay = new BigDecimal(totalPay).setScale(2, BigDecimal.ROUND_HALF_UP);

        money_type = getIntent().getStringExtra("money_type");
        if (!ExampleUtil.isEmpty(totalPay)) {
            // Shown as the currency label, a space, then the rounded amount.
            tvTotleMoney.setText(money_type + " " + roundedTotalPay);
        }

        // Builds the hint text around the deadline from changeTime.
        tvPayHint.setText("请在 " + changeTime() + "前完成订单支付");

        // Registers the result callback on the shared BocAas pay manager; whatever result arrives,
        // the callback closes this screen.
        AppRpApplication.bocAasPayManager.BocAasHandleUrl(new BocAasCallBack() {
            @Override
            public void callback(String p) {
                LogUtils.e("中银支付完成回调="+p);
                // An empty result goes straight to the order list on tab "0".
                if (ExampleUtil.isEmpty(p)) {
                    AtyOrderList.actionStart(AtyCashier.this, "0");
                    finish();
                }else {
                    try {
                    JSONObject jsonObject = new JSONObject(p);
                    // Only the code "1000" skips the order list. Any other code, or a missing one
                    // that optString reads as empty, opens it. A result that is not valid JSON is
                    // only logged, and the screen still closes below.
                    if (!jsonObject.optString("resultCode").equals("1000")) {
                        AtyOrderList.actionStart(AtyCashier.this, "0");
                    }
                    }catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }
                finish();
            }
        });
    }

    public void initData() {
        // The payment methods are the only data this screen loads at start.
        getPayTypeList();
    }


    @OnClick({R.id.iv_back, R.id.tv_confirm_pay})
    public void onViewClicked(View view) {
        // Back closes the screen; confirm starts payment for whichever method getClassify last
        // stored.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_confirm_pay) {

            toPay("");

        }
    }


    /**
     * 获取支付方式
     */
    private void getPayTypeList() {
        // Requests the payment methods; the loading subscriber delivers the outcome to one of its
        // two callbacks.
        ObmerelApi.getPayTypeList().subscribe(new ApiLoadingSubscriberArray<PayTypeBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<PayTypeBean> response, String codde) {
                LogUtils.e("getPayTypeList onApiRequestSuccess response=" + response);

                // Each item has its selected flag cleared before it is appended, so no row starts
                // selected; items are appended to the list, not replacing earlier ones.
                for (int i = 0; i < response.getData().size(); i++) {
                    PayTypeBean payTypeBean = response.getData().get(i);
                    payTypeBean.setSeletced(false);
                    paytypeList.add(payTypeBean);
                }

                // The adapter is built only after the data arrives and takes this activity as its
                // selection callback.
                adapterPay = new AdapterMallPay(AtyCashier.this, paytypeList, AtyCashier.this, 0);
                LinearLayoutManager layoutManager = new LinearLayoutManager(AtyCashier.this);
                payRecycle.setLayoutManager(layoutManager);
                payRecycle.setAdapter(adapterPay);

            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("getPayTypeList onApiRequestFailure response=" + msg);

                // On failure the list stays empty and the server message is shown as a toast.
                ToastUtils.showShortToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getClassify(int selectPayType, int subType, List<PayTypeBean> items, int position) {
        // Called by the adapter on each row choice; it only stores the selection, and payment
        // starts later from the confirm button.
        this.selectPayType = selectPayType;
        this.subType = subType;
        selectPosition = position;
        LogUtils.e("subType=" + subType);
    }

    /**
     * 去支付
     *
     * @param orderNumb
     */
    private void toPay(String orderNumb) {
        LogUtils.e("toPay selectPayType======================" + selectPayType);

        // The ICBC path asks the server for the merchant order fields and passes them to
        // ICBCPayHelper as one JSON string built from a map.
        if (selectPayType == 5) {//ICBC

            ObmerelApi.ShopEPay(orderNumb).subscribe(new ApiLoadingSubscriber<MallEPayBean>() {
                @Override
                protected void onApiRequestSuccess(MallEPayBean response, String codde) {

                    LogUtils.e("onApiRequestSuccess response=" + response.toString());
                    LogUtils.e("onEPayInfoSuccess response=" + response.toString());
                    if (!ExampleUtil.isEmpty(response.toString())) {
                        Map<String, Object> map = new HashMap<>();
                        // tmerID is added only when non-empty; every other field is put in as
                        // returned.
                        if (!ExampleUtil.isEmpty(response.getTmerID()))
                            map.put("tmerID", response.getTmerID());
                        map.put("amount", response.getAmount());
                        map.put("curType", response.getCurType());
                        map.put("orderid", response.getOrderid());
                        map.put("appCustID", response.getAppCustID());
                        map.put("dse_locale", response.getDse_locale());
                        map.put("merAcct", response.getMerAcct());
                        map.put("token", response.getToken());
                        map.put("openUrl", response.getOpenUrl());
                        map.put("merSignMsg", response.getMerSignMsg());
                        map.put("merURL", response.getMerURL());
                        map.put("areaCode", response.getAreaCode());
                        map.put("appID", response.getAppID());
                        map.put("merCert", response.getMerCert());
                        map.put("merID", response.getMerID());

                        map.put("orderDate", response.getOrderDate());
                        map.put("goodsName", response.getGoodsName());

                        try {
                            // Any exception from building the JSON or from the SDK call is caught
                            // and only logged, leaving the user on this screen.
                            JSONObject object = new JSONObject(map);
                            String reformedJsonStr1 = object.toString();
                            LogUtils.e("reformedJsonStr1=" + reformedJsonStr1);
                            ICBCPayHelper.pay(AtyCashier.this, reformedJsonStr1);
                        } catch (Exception e) {// catches ANY exception
                            LogUtils.e(e.toString());
                        }
                    }

                }
                @Override
                protected void onApiRequestFailure(String msg) {
                    LogUtils.e("onApiRequestFailure msg=" + msg);

                }
            });

        } else  if (selectPayType == 1) {//微信
            // The WeChat, Alipay and smart-pay branches each run only when the order number is
            // non-null and non-empty; otherwise nothing is sent.
            if (orderNumb != null) {

                if (!ExampleUtil.isEmpty(orderNumb)) {
                    WeChantPay(orderNumb);
                }


            } else {
                LogUtils.e("微信支付,advancePaymentBean为空 orderNum为空");
            }

        } else if (selectPayType == 2) {// alipay
            if (orderNumb != null) {
                if (!ExampleUtil.isEmpty(orderNumb)) {
                    AliPay(orderNumb);
                }


            } else {
                LogUtils.e("支付宝支付,advancePaymentBean为空,orderNum为空");
            }

        } else if (selectPayType == 4) {// bocpay

            LogUtils.d("开始中银智慧付===========================");
            if (orderNumb != null) {

                if (!ExampleUtil.isEmpty(orderNumb)) {
                    // A sub-code of -1 means the adapter never reported one, so the first listed
                    // method's sub-code is used and also kept in the field for later taps.
                    if (subType != -1) {

                        BocPay(orderNumb, subType);
                    } else {
                        LogUtils.d("subType=-1默认选项===========================");

                        if (paytypeList != null) {

                            subType = paytypeList.get(0).getSubType();
                            BocPay(orderNumb, subType);
                        }

                    }

                }


            } else {
                LogUtils.e("中银智慧付,advancePaymentBean为空,orderNum为空");
            }

        }

    }

    /**
     * Created on the activity's thread, so handleMessage runs on the main thread and may touch
     * resources and start activities.
     */
    private Handler mAliHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map from payV2, posted by the background thread
                    // started in AliPay.
                    ZFBPayResult payResult = new ZFBPayResult((Map<String, String>) msg.obj);
                    String s = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the mall-pay and cart listeners are notified and the screen
                        // stays open; any other status opens the order list on tab "0" and closes
                        // the screen.
                        EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
                        EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR);
                        ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
                    } else {
                        ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
                        AtyOrderList.actionStart(AtyCashier.this, "0");
                        finish();
                    }
                    // Both outcomes then ask the order list and the cart count to refresh.
                    EventBus.getDefault().post(BaseEvent.FRESH_ALL_ORDER_LIST);
                    EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);


                    break;
                }


                default:
                    // Any other message code only refreshes the cart count.
                    EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);

            }
        }
    };

    /**
     * 支付宝支付
     */
    private void AliPay(String orderNum) {
        // Gets the order string from the server; an empty response starts nothing.
        ObmerelApi.alipay(orderNum)
                .subscribe(new ApiLoadingSubscriber<String>() {
                    @Override
                    protected void onApiRequestSuccess(String response, String code) {
                        LogUtils.e("获取支付宝交易字段 onApiRequestSuccess response=" + response.toString());
                        try {
                            if (!ExampleUtil.isEmpty(response)) {
                                final String orderInfo = response;   // 订单信息
                                // payV2 blocks until the user finishes in Alipay, so it runs on a
                                // new thread, and the result map returns to the main thread
                                // through mAliHandler with code SDK_PAY_FLAG.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(AtyCashier.this);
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
                            // An exception while starting the thread is only printed.
                            e.printStackTrace();

                        }

                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.e("获取支付宝交易字段 onApiRequestFailure response=" + msg);
                    }
                });
    }

    //微信支付
    private void WeChantPay(String orderNum) {
        // Gets prepay fields for the order, copies them into a PayReq and sends it to the WeChat
        // app; no result is handled in this method.
        ObmerelApi.wechatPay(orderNum)
                .subscribe(new ApiLoadingSubscriber<WeChantPayParamsBean>() {
                    @Override
                    protected void onApiRequestSuccess(WeChantPayParamsBean response, String code) {
                        LogUtils.e("获取微信交易字段 onApiRequestSuccess response=" + response.toString());
                        PayReq request = new PayReq();

                        request.appId = response.getAppid();
                        request.partnerId = response.getPartnerid();
                        request.prepayId = response.getPrepayid();
                        request.nonceStr = response.getNoncestr();
                        // Concatenating with an empty string turns the numeric timestamp into the
                        // string field PayReq holds.
                        request.timeStamp = response.getTimestamp() + "";
                        request.packageValue = response.getPackageX();
                        request.sign = response.getSign();
                        request.extData = "app data"; // optional
                        // A new API client is created on every payment, using the app id literal
                        // shown, and kept in the api field.
                        api = WXAPIFactory.createWXAPI(AtyCashier.this, "YOUR_WECHAT_APP_ID");
                        api.sendReq(request);
                        LogUtils.e("微信支付开始");
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.e("获取微信交易字段 onApiRequestFailure response=" + msg);
                    }
                });
    }

    /**
     * bocpay智慧收银
     */

    public void BocPay(String payOrderNum, int subType) {
        LogUtils.d("BocPay===========================");
        // Sub-code 5 only calls getUnipayTN for the order and logs the reply.
        if (subType == 5) {
            ObmerelApi.getUnipayTN(payOrderNum)
                    .subscribe(new ApiLoadingSubscriber<UnipayRespons>() {
                        @Override
                        protected void onApiRequestSuccess(UnipayRespons response, String code) {
                            LogUtils.e("onApiRequestSuccess response=" + response);

                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            LogUtils.e("onApiRequestFailure msg=" + msg);

                        }
                    });

        } else {

            // Other sub-codes get a JSON string from the server; payOrderString and payUrl are
            // read first, and each becomes empty when absent.
            ObmerelApi.bocPay(payOrderNum, subType)
                    .subscribe(new ApiLoadingSubscriber<String>() {
                        @Override
                        protected void onApiRequestSuccess(String response, String code) {
                            LogUtils.e("获取智慧付交易字段 onApiRequestSuccess response=" + response.toString());
                            String payCode = "";
                            try {
                                if (!ExampleUtil.isEmpty(response)) {
                                    LogUtils.e("中银智慧付开始");
                                    // The response is parsed again for each field; a response that
                                    // is not JSON throws here and is caught below, so no payment
                                    // starts.
                                    final String payOrderString = new org.json.JSONObject(response).optString("payOrderString");
                                    final String payUrl = new org.json.JSONObject(response).optString("payUrl");
                                    LogUtils.e("payUrl=" + payUrl);

                                    switch (subType) {

                                        // Sub-code 0 opens the BocAas cashier view with the token,
                                        // key, supported types and market text from the response.
                                        case 0:

                                            final String payToken = new org.json.JSONObject(response).optString("payToken");
                                            LogUtils.e("payToken=" + payToken);
                                            final String publicKey = new org.json.JSONObject(response).optString("publicKey");
                                            LogUtils.e("publicKey=" + publicKey);
                                            final String support_paytype = new org.json.JSONObject(response).optString("support_paytype");
                                            LogUtils.e("support_paytype=" + support_paytype);
                                            final String merchantMarketInformation = new org.json.JSONObject(response).optString("merchantMarketInformation");
                                            LogUtils.e("merchantMarketInformation=" + merchantMarketInformation);

                                            String language = "";

                                            // The SDK gets "EN" only for the app language "en";
                                            // "jt", "ft" and any other value give "ZH".
                                            switch (AppRpApplication.getLange()) {
                                                case "jt":
                                                    language = "ZH";
                                                    break;
                                                case "ft":
                                                    language = "ZH";
                                                    break;
                                                case "en":
                                                    language = "EN";
                                                    break;
                                                default:
                                                    language = "ZH";
                                                    break;
                                            }

                                            AppRpApplication.bocAasPayManager.showPayView(AtyCashier.this, payToken, publicKey, support_paytype, merchantMarketInformation, language);
                                            break;
                                        case 1:
                                            //调用微信支付
                                            LogUtils.e("微信澳门支付");
                                            payCode  = "WECHATPAY";
                                            // The static app id on WXPayEntryActivity is set
                                            // before the pay call hands off.
                                            WXPayEntryActivity.wxAPPID = "YOUR_WECHAT_APP_ID";
                                            AppRpApplication.bocAasPayManager.pay(AtyCashier.this, payCode, payOrderString);
                                            break;
                                        case 2:
                                            //调用支付宝支付
                                            payCode = "ALIPAY";
                                            // Sub-codes 1 to 3 differ only in the pay code passed
                                            // to the manager together with payOrderString.
                                            AppRpApplication.bocAasPayManager.pay(AtyCashier.this, payCode, payOrderString);
                                            break;
                                        case 3:
                                            //调用智慧付支付
                                            payCode = "BOCPAY";
                                            AppRpApplication.bocAasPayManager.pay(AtyCashier.this, payCode, payOrderString);
                                            break;
                                        case 4:
                                            //调用智慧付网银支付
                                            if (!ExampleUtil.isEmpty(payUrl)) {
                                                AtyWebview.actionStart(AtyCashier.this, payUrl, "", null);
                                            }
                                            break;

                                        // Any other sub-code starts nothing.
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
                            // A failure here is only logged; no toast is shown.
                            LogUtils.e("获取交易字段失败 onApiRequestFailure response=" + msg);

                        }
                    });
        }
    }


    /**
     * 支付截止时间：当前或下一小时的第32分钟
     */

    private String changeTime() {

        // The deadline sets the minute to 32 of the current hour. At 14:05 it reads "... 14:32".
        // After minute 32 it moves on to minute 32 of the next hour.
        Calendar deadline = Calendar.getInstance();
        // Keeps the current date, hour, seconds and milliseconds, so during minute 32 itself the
        // result depends on whether the clock moved between the two getInstance calls.
        deadline.set(Calendar.MINUTE, 32);
        // Adding an hour also rolls the date: at 23:40 the deadline becomes 00:32 of the next day.
        if (deadline.before(Calendar.getInstance())) deadline.add(Calendar.HOUR_OF_DAY, 1);

        // Formats in the device's default time zone, with the minutes always shown as 32.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return format.format(deadline.getTime());
    }


}
