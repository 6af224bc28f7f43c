/*
 * Shows one order fetched from the server and offers the actions its status allows. onCreate reads
 * the order number, id and channel from the intent, settles the channel, shows a loading dialog
 * and calls getOrderDetail. On success the response is stored in orderDetailBean and initGoodInfo
 * rebuilds the views from it; pull-to-refresh repeats the same fetch. The status buttons either
 * open web pages under the web base URL or call updateOrder, which then closes the screen or
 * reloads the order, and posts FreshOrderStatusEvent values through EventBus. The channel field is
 * state shared by all of these: it goes into every request path and page link, is set first in
 * onCreate and then reset from the order's currency on each load.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokOrderDetailBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.FreshOrderStatusEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chb.http.TextHttpResponseHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * After onCreate, the content views change only through initGoodInfo, which reads everything from
 * orderDetailBean. Replacing the bean and calling initGoodInfo is therefore how any new server
 * state reaches the screen.
 */
public class AtyMannBokOrderDetail extends BaseActivity {

    /**
     * ButterKnife fills these fields in the bind call in onCreate. That needs them to be
     * non-private, and they stay null until then, so no view may be touched before bind runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mid_status)
    TextView tvMidStatus;
    @BindView(R.id.tv_left_status)
    TextView tvLeftStatus;
    @BindView(R.id.tv_right_status)
    TextView tvRightStatus;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.layout_lifting)
    LinearLayout layoutLifting;
    /**
     * Its children (address, name, phone, tag and arrow icon) are not bound; initGoodInfo looks
     * them up by id on each load.
     */
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_logistics_type)
    TextView tvLogisticsType;
    @BindView(R.id.tv_pred_deduction)
    TextView tvPredDeduction;
    @BindView(R.id.tv_coupon_deduction)
    TextView tvCouponDeduction;
    @BindView(R.id.ll_ecommerce_counpons)
    LinearLayout llEcommerceCounpons;
    @BindView(R.id.tv_ecommerce_deduction)
    TextView tvEcommerceDeduction;
    @BindView(R.id.tv_business_tax)
    TextView tvBusinessTax;
    @BindView(R.id.ll_select_counpons)
    LinearLayout llSelectCounpons;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPaytype;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.ll_delaypay_hint)
    LinearLayout llDelaypayHint;
    @BindView(R.id.tv_delay_pay)
    TextView tvDelayPay;
    /**
     * Holds one inflated row per product. initGoodInfo empties it before refilling it, so a
     * refresh does not stack a second copy of the rows.
     */
    @BindView(R.id.item_parent_ll)
    LinearLayout itemParentLl;
    @BindView(R.id.rl_un_realnam)
    RelativeLayout rlUnRealnam;
    @BindView(R.id.smart_refresh_lijuan)
    SmartRefreshLayout smartRefreshLijuan;
    /**
     * Its visibility is chosen once in onCreate from the channel; initGoodInfo fills in its amount
     * but never changes whether it shows.
     */
    @BindView(R.id.ll_pred_deduction)
    LinearLayout llPredDeduction;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Both identifiers come from the intent and are reused unchanged for every reload, status
     * change and page link below.
     */
    private String orderNum;
    private String oId;
    /**
     * Null until the first successful response. The copy handler and initGoodInfo both check for
     * null before reading it.
     */
    private MaanbokOrderDetailBean orderDetailBean;
    /**
     * Shown once in onCreate and dismissed by whichever callback of the first request runs; later
     * pull-to-refresh loads use the refresh header instead of this dialog.
     */
    private DialogLoading loading;
    /**
     * Goes into every request path and page link. This initial value is replaced in onCreate by
     * the intent extra, and again on every load from the order's currency in initGoodInfo.
     */
    private int channel = 666001;

    private int type = 1;

    /**
     * Starts this screen. The three extra keys here must match the keys onCreate reads. Passing
     * channel 0 makes onCreate pick a channel from the saved city instead.
     */
    public static void actionStart(Context context, String orderNum, String oId, int channel) {
        Bundle extras = new Bundle();
        extras.putString("orderNum", orderNum);
        extras.putString("orderId", oId);
        extras.putInt("channel", channel);
        UiSkip.startAty(context, AtyMannBokOrderDetail.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mannbok_order_detail);
        // Must run before any bound field is used; everything below depends on the views being
        // filled.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
        //设置软键盘处理: adjustResize
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        orderNum = getIntent().getStringExtra("orderNum");
        oId = getIntent().getStringExtra("orderId");
        // Read with the key exactly as written; when nothing is saved under it, the default "澳门"
        // is used.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"city ","澳门");
        LogUtils.e("city======="+city);
        // A missing extra reads as 0. Example: 666666 shows the deduction row; 666001 hides it; 0
        // with the city "澳门" becomes 666666 and shows it, and 0 with any other city becomes 666001
        // and hides it. Any other value keeps the row's layout visibility and is sent on
        // unchanged.
        channel = getIntent().getIntExtra("channel",0);
        if(channel == 666666){
            llPredDeduction.setVisibility(View.VISIBLE);
        }else if(channel == 666001){
            llPredDeduction.setVisibility(View.GONE);
        }else if(channel == 0){
            if(city.equals("澳门")){
                channel = 666666;
                llPredDeduction.setVisibility(View.VISIBLE);
            }else {
                channel = 666001;
                llPredDeduction.setVisibility(View.GONE);
            }
        }

        // The channel has to be settled before this request, because getOrderDetail puts it into
        // the request path.
        loading = new DialogLoading(this);
        loading.show();
        getOrderDetail(orderNum, oId);
        // Only pull-down refresh is used. Both response callbacks call finishRefresh, so the
        // header closes on success and on failure alike.
        smartRefreshLijuan.setEnableLoadMore(false);//是否启用上拉加载功能
        smartRefreshLijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderDetail(orderNum, oId);
            }
        });

    }

    /**
     * Builds the JSON by string joining, URL-encodes it into the param query value and posts it
     * with the saved token. Example: orderNum "A1" and oId "7" give {"orderNum":"A1","oId":"7"},
     * sent as %7B%22orderNum%22%3A%22A1%22%2C%22oId%22%3A%227%22%7D. The values go in unescaped,
     * so they must not contain a double quote.
     */
    private void getOrderDetail(String orderNum, String oId) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        String json = "{\"orderNum\":\"" + orderNum + "\",\"oId\":\"" + oId + "\"}";
        // An empty string when no token is saved; the request is still sent with an empty token
        // value.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // UTF-8 is a charset every Java runtime must support, so the catch below only satisfies
        // the checked exception of URLEncoder.encode.
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/orderDetail?version=1.0.0&param="
                    + URLEncoder.encode(json, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokOrderDetailBean>(MaanbokOrderDetailBean.class) {

                @Override
                public void onSuccess(MaanbokOrderDetailBean t) {
                    // Closes the pull-to-refresh header; on the first load, when no refresh is
                    // running, the call has no visible effect.
                    smartRefreshLijuan.finishRefresh();
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + t);
                    // initGoodInfo reads the field rather than this parameter, so the assignment
                    // must come first.
                    orderDetailBean = t;
                    initGoodInfo();
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                }

                @Override
                public void onFailure(int i, String result) {
                    smartRefreshLijuan.finishRefresh();
                    LogUtils.e("onSuccess,result=" + result);
                    // The handler's failure text is shown as it is. The previous bean and views
                    // are left as they were, so a failed refresh keeps the old data on screen.
                    ToastUtils.showShortToast(result);
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                }

            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a status change for this order. The type is 1 from the cancel button, 3 from confirm
     * receipt and 11 from the delete dialog. Example: oId "7" and type 3 give
     * {"oId":7,"type":3,"masterId":-1,"combination":"0"}. Unlike in getOrderDetail, oId is written
     * without quotes, so it must be numeric text for the JSON to stay valid. orderNum is not sent;
     * it is only used to reload afterwards.
     */
    private void updateOrder(final String orderNum, final String oId, final int type) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        String json = "{\"oId\":" + oId + ",\"type\":" + type + ",\"masterId\":-1,\"combination\":\"0\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/updateOrder?version=1.0.0&param="
                    + URLEncoder.encode(json, "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Headers headers, String error_response, Throwable throwable) {
                    // Shows the raw error body; the screen and the stored order stay unchanged.
                    ToastUtils.showShortToast(error_response);
                }

                @Override
                public void onSuccess(int i, Headers headers, String response) {
                    // The body is parsed by hand here rather than through MannbokResponseHandler,
                    // because only data.state and data.msg are needed.
                    LogUtils.e("onSuccess,cationOrder=" + response);
                    try {
                        // The response must look like {"data":{"state":...,"msg":...}}. A missing
                        // key throws JSONException, which is caught below, and the raw response
                        // is shown.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject datajsonObject = jsonObject.getJSONObject("data");
                        String state = datajsonObject.getString("state");
                        String msg = datajsonObject.getString("msg");
                        // Only state "0" counts as success. Any other state only shows the server
                        // message.
                        if (state.equals("0")) {
                            ToastUtils.showShortToast(msg);
                            // Types 1 and 11 close the screen. Any other type, such as 3, reloads
                            // this order so the view redraws in its new status.
                            if (type == 1 || type == 11) {
                                finish();
                            } else {
                                getOrderDetail(orderNum, oId);
                            }
                            // Posts one FreshOrderStatusEvent per status key. Cancel (1) and
                            // delete (11) post "" and "0"; confirm receipt (3) posts "", "1" and
                            // "2". finish() only schedules the close, so these posts still run
                            // after it.
                            switch (type) {
                                case 1:{
                                    EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                    EventBus.getDefault().post(new FreshOrderStatusEvent("0"));
                                    break;
                                }
                                case 3:{
                                    EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                    EventBus.getDefault().post(new FreshOrderStatusEvent("1"));
                                    EventBus.getDefault().post(new FreshOrderStatusEvent("2"));
                                    break;
                                }
                                case 11:{
                                    EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                    EventBus.getDefault().post(new FreshOrderStatusEvent("0"));
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(response);
                    }
                }

            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * ButterKnife routes taps on these three ids here: back closes the screen, and both copy views
     * put the order code on the clipboard.
     */
    @OnClick({R.id.iv_back, R.id.iv_copy, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_copy:
            case R.id.tv_copy:
                // Copies only after a load has stored a bean and when its order code is not empty;
                // otherwise the tap does nothing. It assumes the bean's getOrderDetail() is not
                // null.
                if (orderDetailBean != null && !ExampleUtil.isEmpty(orderDetailBean.getOrderDetail().getOrderCode())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里
                    ClipData mClipData = ClipData.newPlainText("Label", orderDetailBean.getOrderDetail().getOrderCode());
                    cm.setPrimaryClip(mClipData);
                    // The toast text comes from resources, so it follows the device language.
                    Toast.makeText(this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        //当前焦点可能为空，需要判空
        View view = activity.getCurrentFocus();
        // Hiding needs a window token, taken from the focused view; with no focused view there is
        // no token and nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open when the user forced it open explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        // Only delegates to BaseActivity; this screen adds no handling of its own.
        super.onBaseEvent(baseEvent);
    }

    /**
     * Redraws everything from orderDetailBean. Runs after every successful load, so each step must
     * reset what a previous load may have set.
     */
    private void initGoodInfo() {
        // Returns without change when nothing is loaded. Every getOrderDetail() call below assumes
        // the nested detail object is not null.
        if (orderDetailBean != null) {
            // The channel set here overrides the one from onCreate for later requests, page links
            // and badge choice. Example: currency "CNY" gives 666001; any other text gives 666666,
            // including "cny", since equals is case-sensitive. A null currency throws before
            // anything is drawn.
            if (orderDetailBean.getOrderDetail().getCurrency().equals("CNY")) {
                channel =  666001;
            } else {
                channel =  666666;
            }
            // Removes the product rows added by an earlier load before the loop at the end adds
            // new ones.
            if (itemParentLl.getChildCount() > 0) {
                itemParentLl.removeAllViews();
            }
            TextView tvAddress = (TextView) layoutAddressInfo.findViewById(R.id.tv_address);
            TextView tvPersonName = (TextView) layoutAddressInfo.findViewById(R.id.tv_person_name);
            ImageView rightIcon = (ImageView) layoutAddressInfo.findViewById(R.id.iv_right_icon);
            final TextView tvPhone = (TextView) layoutAddressInfo.findViewById(R.id.tv_phone);
            TextView defaultTv = (TextView) layoutAddressInfo.findViewById(R.id.tv_default);
            // The arrow icon is hidden on every load, so the address block is shown without the
            // arrow.
            rightIcon.setVisibility(View.GONE);
            //电商券
            if (orderDetailBean.getOrderDetail().getEcReduceAmount() != null && !ExampleUtil.isEmpty(orderDetailBean.getOrderDetail().getEcReduceAmount())) {
                BigDecimal ecReduceAmount = new BigDecimal(orderDetailBean.getOrderDetail().getEcReduceAmount());
                if (ecReduceAmount.compareTo(BigDecimal.ZERO) > 0) {
                    llEcommerceCounpons.setVisibility(View.VISIBLE);
                    // Rounded HALF_UP to two decimals. For example, "5" becomes "5.00" and
                    // "5.555" becomes "5.56".
                    tvEcommerceDeduction.setText(orderDetailBean.getOrderDetail().getCurrency() + " " + new BigDecimal(orderDetailBean.getOrderDetail().getEcReduceAmount()).setScale(2, RoundingMode.HALF_UP).toString());
                }
            }
            //地址
            if (orderDetailBean.getOrderDetail().getLogisticsType().contains("2")) {
                tvFreight.setText(orderDetailBean.getOrderDetail().getCurrency() + "0.00");
                tvAddress.setText(getResources().getString(R.string.self_provided_address) + "：" + orderDetailBean.getOrderDetail().getTakeDeliveryAddress());
                tvLogisticsType.setText(getResources().getString(R.string.self_lifting));
                defaultTv.setText(getResources().getString(R.string.self_lifting));
                defaultTv.setBackgroundResource(R.drawable.bg_round_blue);
                defaultTv.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvAddress.setText(orderDetailBean.getOrderDetail().getProvinceName() + orderDetailBean.getOrderDetail().getCityName() + orderDetailBean.getOrderDetail().getCountyName() + orderDetailBean.getOrderDetail().getReceiveAddress());
                tvLogisticsType.setText(getResources().getString(R.string.logistics_distribution));
            }
            tvPersonName.setText(orderDetailBean.getOrderDetail().getReceiveName());
            tvPhone.setText(orderDetailBean.getOrderDetail().getReceiveMobile());
            // Runs for both branches, so the freight written in the pickup branch is replaced by
            // the currency, a space and the server's freight text.
            tvFreight.setText(orderDetailBean.getOrderDetail().getCurrency() + " " + orderDetailBean.getOrderDetail().getFreight());

            LogUtils.d("(mallHomeBean.getOrderDetail().getOrderStatus()======" + orderDetailBean.getOrderDetail().getOrderStatus());
            // Each status sets the title and which of the three bottom buttons show, then attaches
            // their click actions. A status other than 0 to 7 or 100 changes none of them.
            if (orderDetailBean.getOrderDetail().getOrderStatus() == 0) {
                //待付款
                bottomView.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.daizhifu));
                llDelaypayHint.setVisibility(View.VISIBLE);
                // The pay hint text is replaced only when pay points are present; otherwise the
                // layout text stays.
                if (orderDetailBean.getOrderDetail().getPayPoints() != null && !ExampleUtil.isEmpty(orderDetailBean.getOrderDetail().getPayPoints())) {
                    tvDelayPay.setText(orderDetailBean.getOrderDetail().getPayPoints());
                }
                // Hiding the pay rows here also makes the pay-info block near the end skip filling
                // them.
                llPayType.setVisibility(View.GONE);
                llPayTime.setVisibility(View.GONE);
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);
                tvMidStatus.setVisibility(View.VISIBLE);
                tvMidStatus.setText(getResources().getString(R.string.cacel_order));
                // Sends type 1; on success updateOrder closes this screen.
                tvMidStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateOrder(orderNum, oId, 1);
                    }
                });
                tvRightStatus.setText(getResources().getString(R.string.to_pay));
                tvRightStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay page gets the order id and code from the bean, plus the channel
                        // as it stands when the button is tapped.
                        AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/money/pay?orderId="
                                        + orderDetailBean.getOrderDetail().getoId() + "&orderNum=" + orderDetailBean.getOrderDetail().getOrderCode() +
                                        "&masterId=-1&channelId=" + channel, "", null);
                    }
                });
            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 1) {
                //待发货
                bottomView.setVisibility(View.VISIBLE);
                // With a pickup code, the middle button opens a QR dialog showing that code;
                // without one the middle button is hidden.
                if (!ExampleUtil.isEmpty(orderDetailBean.getOrderDetail().getTakeDeliveryCode())) {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvMidStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setVisibility(View.VISIBLE);
                    tvMidStatus.setText(getResources().getString(R.string.view_write_off_code));
                    tvRightStatus.setText(getResources().getString(R.string.after_sales2));
                    tvMidStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MallQRcodeDialog(AtyMannBokOrderDetail.this, orderDetailBean.getOrderDetail().getTakeDeliveryCode()).show();
                        }
                    });
                } else {
                    tvRightStatus.setVisibility(View.VISIBLE);
                    tvMidStatus.setVisibility(View.GONE);
                }
                tvTitle.setText(getResources().getString(R.string.to_be_shipped));
                // Sell mode 2 hides the after-sales button whatever the branch above chose.
                if (orderDetailBean.getOrderDetail().getSellMode() == 2) {
                    tvRightStatus.setVisibility(View.GONE);

                } else {
                    tvRightStatus.setVisibility(View.VISIBLE);

                }
                // Opens the refund page with refundType=money, built from the intent's identifiers
                // rather than the bean's.
                tvRightStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/refund/refund?orderId=" + oId + "&orderCode=" + orderNum +
                                        "&refundType=money&channelId=" + channel, "", null);
                    }
                });
            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 2) {
                //待收货
                bottomView.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.to_be_received));
                tvLeftStatus.setVisibility(View.GONE);
                tvMidStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setVisibility(View.VISIBLE);
                tvMidStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流
                        AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/shipping/shipping?orderId=" + oId + "&orderCode=" + orderNum +
                                        "&logisticCode=" + orderDetailBean.getOrderDetail().getLogisticCode() + "&logisticName=undefined&channelId=" + channel, "", null);
                    }
                });
                tvRightStatus.setText(getResources().getString(R.string.confirm_receipt));
                // The white text and blue background are set only in this status.
                tvRightStatus.setTextColor(Color.parseColor("#ffffff"));
                tvRightStatus.setBackgroundResource(R.drawable.bg_round_blue);
                tvRightStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 reloads on success, so the screen stays open and redraws in the
                        // new status.
                        updateOrder(orderNum, oId, 3);
                    }
                });


            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 3) {
                //已完成
                bottomView.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.order_detail));
                //orderDetailBean.getOrderDetail().getIsAllEvaluate()=0，有未评价的商品 =1，商品已评价完毕
                if (orderDetailBean.getOrderDetail().getIsAllEvaluate() > 0) {
                    tvMidStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(getResources().getString(R.string.view_logistics));
                    // equals needs exactly "2", unlike contains in the address block, so a type
                    // such as "12" shows a pickup address but still shows the logistics button.
                    if (orderDetailBean.getOrderDetail().getLogisticsType().equals("2")) {
                        tvLeftStatus.setVisibility(View.GONE);
                    } else {
                        tvLeftStatus.setVisibility(View.VISIBLE);
                    }
                    tvMidStatus.setText(getResources().getString(R.string.view_comments));
                    tvRightStatus.setText(getResources().getString(R.string.after_sales2));
                    if (orderDetailBean.getOrderDetail().getSellMode() == 2) {
                        tvRightStatus.setVisibility(View.GONE);
                    } else {
                        tvRightStatus.setVisibility(View.VISIBLE);
                    }
                    tvMidStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看评价
                            AtyWebview.actionStart(AtyMannBokOrderDetail.this,
                                    AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/evaluation/evaluation?oId=" + oId + "&type=view" + "&channelId=" + channel, "", null);

                        }
                    });
                    //查看物流
                    tvLeftStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyWebview.actionStart(AtyMannBokOrderDetail.this,
                                    AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/shipping/shipping?orderId=" + oId + "&orderCode=" + orderNum +
                                            "&logisticCode=" + orderDetailBean.getOrderDetail().getLogisticCode() + "&logisticName=undefined&channelId=" + channel, "", null);
                        }
                    });
                    //申请售后
                    tvRightStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                    AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/refund/refund?orderId=" + oId + "&orderCode=" + orderNum +
                                            "&refundType=goods&channelId=" + channel, "", null);
                        }
                    });
                } else {
                    if (orderDetailBean.getOrderDetail().getLogisticsType().equals("2")) {
                        tvLeftStatus.setVisibility(View.GONE);
                    } else {
                        tvLeftStatus.setVisibility(View.VISIBLE);
                    }
                    tvMidStatus.setVisibility(View.VISIBLE);
                    if (orderDetailBean.getOrderDetail().getSellMode() == 2) {
                        tvRightStatus.setVisibility(View.GONE);
                    } else {
                        tvRightStatus.setVisibility(View.VISIBLE);
                    }
                    tvLeftStatus.setText(getResources().getString(R.string.view_logistics));
                    tvMidStatus.setText(getResources().getString(R.string.publish_comments));
                    tvRightStatus.setText(getResources().getString(R.string.after_sales2));
                    tvMidStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //发表评价
                            AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                    AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/evaluation/evaluation?oId=" + oId + "&type=write" + "&channelId=" + channel, "", null);

                        }
                    });
                    //查看物流
                    tvLeftStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyWebview.actionStart(AtyMannBokOrderDetail.this,
                                    AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/shipping/shipping?orderId=" + oId + "&orderCode=" + orderNum +
                                            "&logisticCode=" + orderDetailBean.getOrderDetail().getLogisticCode() + "&logisticName=undefined&channelId=" + channel, "", null);
                        }
                    });
                    //申请售后
                    tvRightStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                    AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/refund/refund?orderId=" + oId + "&orderCode=" + orderNum +
                                            "&refundType=goods&channelId=" + channel, "", null);
                        }
                    });
                }


            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 4) {
                // Status 4 only sets the title and hides the whole bottom bar.
                tvTitle.setText(getResources().getString(R.string.order_detail));
                bottomView.setVisibility(View.GONE);
            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 5) {
                //退货中
                bottomView.setVisibility(View.VISIBLE);
                tvLeftStatus.setVisibility(View.GONE);
                tvMidStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setText(getResources().getString(R.string.retrun_in_process));
                // Opens the goods return detail for this order's refund id.
                tvRightStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/refund/detail?returnType=goods&returnId=" +
                                        orderDetailBean.getOrderDetail().getRefundId() + "&channelId=" + channel, "", null);
                    }
                });

            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 6) {
                //退款中
                bottomView.setVisibility(View.VISIBLE);
                tvLeftStatus.setVisibility(View.GONE);
                tvMidStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);
                tvRightStatus.setText(getResources().getString(R.string.refund_processing));
                // Opens the money refund detail for this order's refund id.
                tvRightStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退款中——查看
                        AtyFreshPayStatusWebview.actionStart(AtyMannBokOrderDetail.this,
                                AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/refund/detail?returnType=money&returnId=" +
                                        orderDetailBean.getOrderDetail().getRefundId() + "&channelId=" + channel, "", null);
                    }
                });

            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 7) {
                //已退款
                bottomView.setVisibility(View.GONE);
                // Status 7 hides the bar and each of its three buttons.
                tvLeftStatus.setVisibility(View.GONE);
                tvMidStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.GONE);
                tvTitle.setText(getResources().getString(R.string.refunded_success));

            } else if (orderDetailBean.getOrderDetail().getOrderStatus() == 100) {
                //订单删除
                bottomView.setVisibility(View.VISIBLE);
                tvRightStatus.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.order_detail));
                llPayType.setVisibility(View.GONE);
                llPayTime.setVisibility(View.GONE);
                tvLeftStatus.setVisibility(View.GONE);
                tvMidStatus.setVisibility(View.GONE);
                tvRightStatus.setText(getResources().getString(R.string.delete_order));
                // Delete asks for confirmation first; only onConfirm sends type 11, which closes
                // the screen on success, and cancel does nothing.
                tvRightStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除订单
                        DialogUtil.showOption(AtyMannBokOrderDetail.this, "",
                                getResources().getString(R.string.choose_delete_order), getResources().getString(R.string.queding),
                                getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                                    @Override
                                    public void onConfirm() {
                                        updateOrder(orderNum, oId, 11);

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
            }
            // The order number and amounts below are filled for every status.
            tvOrderNumber.setText(orderDetailBean.getOrderDetail().getOrderCode());
            // Filled even when the row is hidden. Like the coupon amount below, the value is
            // rounded HALF_UP to two decimals.
            tvPredDeduction.setText(orderDetailBean.getOrderDetail().getCurrency() + " " + new BigDecimal(orderDetailBean.getOrderDetail().getUsePRedAmount()).setScale(2, RoundingMode.HALF_UP).toString());
            // new BigDecimal(String) throws NumberFormatException on non-numeric text, so
            // sumAmout, couponAmount and usePRedAmount must hold decimal strings. Example: "88.8"
            // shows as the currency, a space and "88.80".
            tvRealPay.setText(orderDetailBean.getOrderDetail().getCurrency() + " " + new BigDecimal(orderDetailBean.getOrderDetail().getSumAmout()).setScale(2, RoundingMode.HALF_UP).toString());
            tvCouponDeduction.setText(orderDetailBean.getOrderDetail().getCurrency() + " "+ new BigDecimal(orderDetailBean.getOrderDetail().getCouponAmount()).setScale(2, RoundingMode.HALF_UP).toString());

            //支付方式可见时显示支付信息
            if (llPayType.getVisibility() == View.VISIBLE) {
                if (orderDetailBean.getOrderDetail().getPayInfo() != null) {
                    if (orderDetailBean.getOrderDetail().getPayInfo().size() > 0) {
                        tvPaytype.setText(orderDetailBean.getOrderDetail().getPayInfo().get(0).getPaymentName());
                        tvPayTime.setText(orderDetailBean.getOrderDetail().getPayInfo().get(0).getCreateTime());
                    }
                } else {
                    llPayType.setVisibility(View.GONE);
                    llPayTime.setVisibility(View.GONE);
                }
            }
            // The product total is shown as the server sent it, without rounding.
            totalMoneyTv.setText(orderDetailBean.getOrderDetail().getCurrency() + " " + orderDetailBean.getOrderDetail().getProductAmout());

            // Adds one row per product, in list order, to the container cleared at the top.
            for (int i = 0; i < orderDetailBean.getOrderDetail().getProductList().size(); i++) {
                // The loop index is copied into a final local so the anonymous click listener can
                // capture it.
                final int index = i;
                // With no parent passed, the item root's layout width and height are not applied
                // here; addView below gives the row the container's default layout params.
                View view = LayoutInflater.from(this).inflate(R.layout.item_maanbok_settlement_goods,
                        null, false);
                ImageView goodsImg = (ImageView) view.findViewById(R.id.goods_img);
                TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
                TextView tvTotalPrice = (TextView) view.findViewById(R.id.tv_mop);
                TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);
                LinearLayout itemLl = (LinearLayout) view.findViewById(R.id.item_ll);
                TextView tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
                TextView tvGoodNum = (TextView) view.findViewById(R.id.tv_good_count);

                // The placeholder shows until Glide loads the image; DiskCacheStrategy.ALL caches
                // both the source and the resized image on disk.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_occupation_nomal)         //占位图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                String goodsImgurl = orderDetailBean.getOrderDetail().getProductList().get(i).getImgUrl();
                // ROUND_HALF_UP rounds the same way as RoundingMode.HALF_UP. Example: a price of
                // "12.345" shows as "12.35".
                tvTotalPrice.setText(new BigDecimal(orderDetailBean.getOrderDetail().getProductList().get(i).getPPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                // Example: a count of 3 shows as "x3".
                tvGoodNum.setText("x" + orderDetailBean.getOrderDetail().getProductList().get(i).getPCount());
                LogUtils.d("CompanyName=" + orderDetailBean.getOrderDetail().getShopName());
                tvCompanyName.setText(orderDetailBean.getOrderDetail().getShopName());
                LogUtils.e("imgUrl=" + goodsImgurl);
                Glide.with(this).load(goodsImgurl).apply(options).into(goodsImg);
                // A tap opens the goods detail for the product at index, read from the current
                // bean at tap time, and logs a page-source entry that carries the current channel.
                itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                        AtyMaanbokGoodsDetail.actionStart(AtyMannBokOrderDetail.this, "" + orderDetailBean.getOrderDetail().getProductList().get(index).getPId(),
                                orderDetailBean.getOrderDetail().getProductList().get(index).getAid(), false);
                        AppRpApplication.uploadLog("page_source", "orderDetails_list", "订单详情点击商品{" + orderDetailBean.getOrderDetail().getProductList().get(index).getPId() + "}", "订单详情", "" + channel);
                    }
                });


                tvUnit.setText(orderDetailBean.getOrderDetail().getCurrency());

                // Badge choice: sell mode 2 together with isNewlandgo 1 gives two badges; sell
                // mode 2 alone gives the crossborder badge; isNewlandgo 1 alone gives the
                // self-support badge, the _cn variant unless channel is 666666; anything else
                // shows the plain name. The channel is the one set from the currency at the top.
                if (orderDetailBean.getOrderDetail().getSellMode() == 2 && orderDetailBean.getOrderDetail().getIsNewlandgo() == 1) {
                    getTextView2(goodsName, orderDetailBean.getOrderDetail().getProductList().get(i).getPName(), channel);
                } else if (orderDetailBean.getOrderDetail().getSellMode() == 2) {
                    getTextView(goodsName, orderDetailBean.getOrderDetail().getProductList().get(i).getPName(), R.drawable.icon_crossborder);
                } else {
                    if (orderDetailBean.getOrderDetail().getIsNewlandgo() == 1) {

                        if (channel == 666666) {
                            getTextView(goodsName, orderDetailBean.getOrderDetail().getProductList().get(i).getPName(), R.drawable.icon_self_support);
                        } else {
                            getTextView(goodsName, orderDetailBean.getOrderDetail().getProductList().get(i).getPName(), R.drawable.icon_self_support_cn);
                        }

                    } else {
                        goodsName.setText(orderDetailBean.getOrderDetail().getProductList().get(i).getPName());
                    }
                }


                // The row joins the container only after all its fields and its listener are set.
                itemParentLl.addView(view);
            }

        }

    }

    /**
     * Shows displayName with one image badge in front.
     */
    private void getTextView(TextView tvProductRemark, String displayName, int resid) {

        // Two leading spaces: the span below swaps the first one for the image and the second
        // keeps a gap. Example: "Tea" shows as the badge followed by " Tea".
        SpannableStringBuilder builder = new SpannableStringBuilder("  " + displayName);
        //创建一个 ImageSpan
        Drawable drawable = getResources().getDrawable(resid);
        // The drawable must have bounds before an ImageSpan can draw it. Its minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        MyImageSpan span = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // Covers only index 0, so the image replaces that single space. EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the span.
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.insert(2, "");

        //设置 SpannableString
        tvProductRemark.setText(builder);
    }

    /**
     * Draws two badges in front of the name: first the self-support icon picked by channel, the
     * same way initGoodInfo picks it, then the crossborder icon.
     */
    private void getTextView2(TextView tvProductRemark, String displayName, int channel) {

        // Three leading spaces: index 0 becomes the first badge, index 1 stays as a gap and index
        // 2 becomes the second badge.
        SpannableStringBuilder builder = new SpannableStringBuilder("   " + displayName);
        //创建一个 ImageSpan
        Drawable drawable = null;
        if (channel == 666666) {
            drawable = getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        // Both drawables need bounds before their spans can draw them; each uses its own minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable drawable2 = getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        MyImageSpan span = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        MyImageSpan span2 = new MyImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting at index 3, just after the second span, shifts the name one place right
        // without widening that span. Example: "Tea" shows as badge, space, badge, space, "Tea".
        builder.insert(3, " ");

        //设置 SpannableString
        tvProductRemark.setText(builder);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the dialog cleanup below only touches this screen's own
        // field.
        super.onDestroy();
        //取消对话框
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
            loading = null;
        }
    }
}
