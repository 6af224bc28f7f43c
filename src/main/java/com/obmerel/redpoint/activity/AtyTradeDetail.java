/*
 * Shows the detail of one trade, fetched by the id passed in the launching intent, and drives the
 * buyer side of a refund. initView sends the detail request through PresenterTradedetail, and
 * onGetTradedetailSuccessed fills every view from the response, branching on trade state, refund
 * status, coupon type and pay type. A refund request goes from the TextMsgDialog reason to
 * PresenterOrderRefund. When the refund status is 2, agreeing opens a password popup whose input
 * is checked by PresenterConfirmPsw and then sent with refunId to PresenterAgreeRefun. Every
 * successful change reloads the detail with the shared paramId and posts UPDATE_TRADING_LIST on
 * EventBus so other screens can refresh.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.LoenlyActivityManger;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractAgreeRefun;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractOrderRefund;
import com.obmerel.redpoint.contract.ContractTradedetail;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParamId;
import com.obmerel.redpoint.dao.net.respone.ResponeTradedetail;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.TextAgressDialog;
import com.obmerel.redpoint.dialog.TextMsgDialog;
import com.obmerel.redpoint.presenter.PresenterAgreeRefun;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterOrderRefund;
import com.obmerel.redpoint.presenter.PresenterTradedetail;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.pswpop.SelectPopupWindow;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters and as both listeners of the password popup, so all network
 * results and popup input come back through the callbacks below rather than through return values.
 */
public class AtyTradeDetail extends BaseActivity implements ContractTradedetail.IView, ContractOrderRefund.IView, SelectPopupWindow.OnForgetPswClickListener, SelectPopupWindow.OnPopWindowClickListener, ContractConfirmPsw.IView, ContractAgreeRefun.IView {

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.fresh_img)
    ImageView freshImg;
    @BindView(R.id.tv_mermoney)
    TextView tvMermoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pred1)
    TextView tvPred1;
    @BindView(R.id.tv_pred2)
    TextView tvPred2;
    @BindView(R.id.tv_expense_pred)
    TextView tvExpensePred;
    @BindView(R.id.tv_pred_uint)
    TextView tvPredUint;
    @BindView(R.id.tv_expense_predaaa)
    TextView tvExpensePredaaa;
    @BindView(R.id.tv_origialPrice)
    TextView tvOrigialPrice;//원가
    @BindView(R.id.tv_memberPrice)
    TextView tvMemberPrice;//회원가
    @BindView(R.id.tv_no_discount)
    TextView tvNoDiscount;//할인제외금액
    @BindView(R.id.tv_meroutredpoint)
    TextView tvMeroutredpoint;//使用红点抵扣
    @BindView(R.id.tv_asiamilesreward)
    TextView tvAsiamilesreward;//积分

    @BindView(R.id.tv_tradestate)
    TextView tvTradestate;//交易状态
    @BindView(R.id.tv_tradestatetime)
    TextView tvTradestatetime;
    @BindView(R.id.tv_tradestateorderTime)
    TextView tvTradestateorderTime;
    @BindView(R.id.tv_tradestateorderid)
    TextView tvTradestateorderid;
    @BindView(R.id.tv_tradepaytype)
    TextView tvTradepaytype;//支付方式

    @BindView(R.id.tv_expenseout_pred)
    TextView tvExpenseoutPred;
    @BindView(R.id.tv_tuihui_pred)
    TextView tvTuihuiPred;
    @BindView(R.id.rela_pay_hint)
    TextView relaPayHint;


    @BindView(R.id.tv_zuihou3)
    TextView tvZuihou3;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tv_tuikuanyuanyin)
    TextView tvTuikuanyuanyin;
    @BindView(R.id.tv_datec)
    TextView tvDatec;
    @BindView(R.id.tv_datec2)
    TextView tvDatec2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.tv_datec3)
    TextView tvDatec3;
    @BindView(R.id.ll_order_more)
    LinearLayout llOrderMore;
    @BindView(R.id.ll_more_click)
    LinearLayout llMoreClick;
    @BindView(R.id.use_coupons_ll)
    LinearLayout useCouponsLl;
    @BindView(R.id.tv_coupon_redemption)
    TextView tvCouponRedemption;
    @BindView(R.id.rl_assia)
    RelativeLayout rlAssia;
    @BindView(R.id.rl_expense_tuihui)
    RelativeLayout rlExpense;
    @BindView(R.id.btn_agree_protocol_and_start)
    TextView btnAgreeProtocolAndStart;
    @BindView(R.id.ll_tuiall)
    LinearLayout llTuiall;
    @BindView(R.id.tv_xiaofeititle)
    TextView tvXiaofeititle;
    @BindView(R.id.id_tv_xiaofeizhichukouhui)
    TextView idTvXiaofeizhichukouhui;
    /**
     * Created on the first refund click and reused after that; its click handler is replaced each
     * time the refund button is pressed.
     */
    private TextMsgDialog textMsgDialog;
    @BindView(R.id.coupon_type_tv)
    TextView couponTypeTv;
    /**
     * Looked up by id in initView rather than bound, and only read inside the layout listener that
     * sizes top_line.
     */
    private LinearLayout lvttt1;
    private View top_line;
    /**
     * Replaced in initView with the intent extra under KEY_ID; the "0" value only lasts until
     * then.
     */
    private String orderId = "0";
    /**
     * One request object shared by the detail reload and the refund request, so a refund reason
     * set on it stays on it for every later detail call.
     */
    private ParamId paramId = new ParamId();
    /**
     * Each presenter is built during field initialisation with this activity as its view, so
     * callbacks can arrive as soon as a request is made.
     */
    private PresenterTradedetail presenterTradedetail = new PresenterTradedetail(this);
    private PresenterOrderRefund presenterOrderRefund = new PresenterOrderRefund(this);
    private PresenterAgreeRefun presenterAgreeRefun = new PresenterAgreeRefun(this);
    /**
     * Holds the user id from initView, an empty new password, and the raw entered password set in
     * onPopWindowClickListener.
     */
    private ParaConfirmPsw paraConfirmPsw = new ParaConfirmPsw();
    private PresenterConfirmPsw presenterConfirmPsw = new PresenterConfirmPsw(this);//输入6位支付密码

    /**
     * Copied from each detail response and used to pick which refund timeline the screen shows.
     */
    private int refunStates = 0;//退款状态
    /**
     * Set from the response id on every successful load and sent as a string by
     * onConfirmPswSuccess when agreeing to the refund.
     */
    private int refunId = 0;//退款id
    private SelectPopupWindow menuWindow; //输入密码
    private TextAgressDialog textAgressDialog;
    public static String KEY_ID = "KEY_ID";
    /**
     * Keeps the red point total captured when the agree dialog is confirmed, so
     * onConfirmPswFailure can rebuild the popup with the same number.
     */
    private int total;
    /**
     * True while the extra order rows are expanded; flipped on each tap of ll_more_click.
     */
    boolean isPickUp;
    private String token = "";
    /**
     * Built in onCreate, shown by each initView call, and dismissed on success, on failure and in
     * onDestroy, which also sets it to null.
     */
    private DialogLoading loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // id in the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.bg_trade_detail)     //修改状态栏颜色
                .statusBarDarkFont(false)   //修改状态栏字体颜色
                .init();
        // The loading dialog is built with whatever LoenlyActivityManger.getLastActivity()
        // returns, not with this, and it has to exist before initView because initView shows it.
        loading = new DialogLoading(LoenlyActivityManger.getLastActivity());
        initView();
    }

    /**
     * Also serves as the reload path for the refresh icon and the merchant agree event, so each
     * call shows the loading dialog again and sends a fresh detail request.
     */
    private void initView() {
        if (loading != null) {
            loading.show();
        }
        top_line = findViewById(R.id.top_line);
        lvttt1 = findViewById(R.id.lvttt1);
        // The user id comes from shared preferences under "USER_ID" with an empty default, and the
        // new password field is cleared because only the old password is checked here.
        paraConfirmPsw.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", "") + "");
        paraConfirmPsw.setNewpaypw("");
        textViewTitle.setText(getResources().getString(R.string.zhangdan));
        // getStringExtra returns null when the extra is absent, and that null would then be sent
        // as the id.
        orderId = getIntent().getStringExtra(AtyTradeDetail.KEY_ID);
        paramId.setId(orderId);
        // The result arrives asynchronously in onGetTradedetailSuccessed or
        // onGetTradedetailFailed.
        presenterTradedetail.doGetTradedetail(paramId);
    }

    /**
     * Launch helper that stores the id under KEY_ID, the same key initView reads back.
     */
    public static void actionStart(Context context, String ids) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, ids);
        UiSkip.startAty(context, AtyTradeDetail.class, bundle);
    }

    @OnClick({R.id.imageView_back, R.id.fresh_img, R.id.ll_more_click, R.id.textView_title, R.id.btn_agree_protocol_and_start})
    public void onViewClicked(View view) {
        // The back icon and the title both close the screen, while the refresh icon reloads this
        // detail and tells the trading list to refresh too.
        switch (view.getId()) {
            case R.id.imageView_back:
            case R.id.textView_title:
                finish();
                break;
            case R.id.fresh_img:
                initView();
                EventBus.getDefault().post(BaseEvent.UPDATE_TRADING_LIST);

                break;
            case R.id.btn_agree_protocol_and_start:
                // The refund dialog only opens when isFastClick reports false; a rapid second tap
                // only writes a log line.
                if (!isFastClick()) {
                    if (textMsgDialog == null) {
                        textMsgDialog = new TextMsgDialog(this);
                    }
                    textMsgDialog.setClick(new TextMsgDialog.IClick() {
                        @Override
                        public void clickOK(String s) {
                            // An empty reason shows a toast and leaves the dialog open. Otherwise
                            // the reason is stored on paramId and the refund request is sent, with
                            // the result coming back in onOrderRefundSuccess or
                            // onOrderRefundFailure.
                            if (ExampleUtil.isEmpty(s)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.refund_reason), AtyTradeDetail.this);
                            } else {
                                textMsgDialog.dismiss();
                                paramId.setRefundStartReason(s);
                                presenterOrderRefund.doOrderRefund(paramId);
                            }

                        }
                    });
                    textMsgDialog.show();
                } else {
                    LogUtils.d("点那么快也不会给你多退钱~-~");
                }
                break;
            case R.id.ll_more_click:
                // When the rows are expanded this collapses them and restores the down arrow and
                // the detail label; when they are collapsed it does the reverse.
                if (isPickUp) {
                    llOrderMore.setVisibility(View.GONE);
                    ivMore.setImageResource(R.drawable.icon_grey_arrow_down);
                    tvDetail.setText(R.string.tv_detail);
                } else {
                    llOrderMore.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.drawable.icon_grey_arrow_up);
                    tvDetail.setText(R.string.put_away);
                }
                isPickUp = !isPickUp;

                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case MERCHANT_AGREE_REFUND:
                initView();
                EventBus.getDefault().post(BaseEvent.UPDATE_TRADING_LIST);
                break;
        }
    }

    @Override
    public void onGetTradedetailSuccessed(final ResponeTradedetail responeTradedetail) {
        // These three flags describe how the trade was paid, and they are only read by refund
        // statuses 3 and 4 to choose the tvZuihou3 summary text.
        boolean usedPred = false;//是否使用红点抵扣
        boolean userPay = false;
        boolean hasReduceAmount = false;
        if (responeTradedetail.getUserOutPred() > 0) {
            usedPred = true;
        } else {
            usedPred = false;
        }
        // The cached options JSON decides whether rlAssia is shown: wltSwitch 1 shows it and any
        // other value hides it. An empty cache leaves its visibility as the layout set it.
        String optionsByLang = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(optionsByLang)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            LogUtils.i("本地缓存optionBean=" + optionBean.toString());
            if (optionBean.getWltSwitch() == 1) {//积分开关（1开启0关闭）
                rlAssia.setVisibility(View.VISIBLE);
            } else {
                rlAssia.setVisibility(View.GONE);
                LogUtils.d("llAsiaInfo");
            }
        } else {
            LogUtils.i("本地缓存option为空");
        }

        // Concatenating with an empty string turns the reward into text before it is shown.
        tvAsiamilesreward.setText("" + responeTradedetail.getAsiaMilesReward());//获得asia积分asiaMilesReward
        tvNoDiscount.setText(responeTradedetail.getNoDiscountPay());
        // Cash counts as paid only when userPay is present and exceeds the red points used. For
        // example "50.00" with 20 used gives 30, so the flag is true, while "20" with 20 used
        // gives 0, so it is false. The text must parse as a number.
        if (!ExampleUtil.isEmpty(responeTradedetail.getUserPay()) && !(Double.parseDouble(responeTradedetail.getUserPay()) - responeTradedetail.getUserOutPred() <= 0)) {
            userPay = true;
        } else {
            userPay = false;
        }
        // reduceAmount is parsed with Integer.parseInt, so it has to be a whole number such as
        // "5", which sets the flag; a value like "5.50" makes the parse throw.
        if (!ExampleUtil.isEmpty(responeTradedetail.getReduceAmount()) && Integer.parseInt(responeTradedetail.getReduceAmount()) > 0) {
            hasReduceAmount = true;
        } else {
            hasReduceAmount = false;
        }
        // The loading dialog is dismissed here on success; onGetTradedetailFailed dismisses it on
        // failure.
        if (loading != null) {
            loading.dismiss();
        }
        // Stored for the agree-refund call, which happens later after the password has been
        // checked.
        refunId = responeTradedetail.getId();//获取退款id
        // The literal fallback is used when the server gives no reason; this value is only shown
        // by refund statuses 5 and 6 through the jujueyuanyin string.
        String refundReason = "";
        if (ExampleUtil.isEmpty(responeTradedetail.getRefundReason())) {
            refundReason = "未說明";
        } else {
            refundReason = responeTradedetail.getRefundReason();
        }
        // The issuer label depends on the sign of the gift's merId: positive gives the merchant
        // string, zero gives pred_name, and negative gives the trade's merName or a literal
        // fallback. With no gift the label is empty.
        String couponIssuer = "";
        if (responeTradedetail.getUserGift() != null) {
            if (responeTradedetail.getUserGift().getMerId() > 0) {
                couponIssuer = getResources().getString(R.string.merchant);
            } else if (responeTradedetail.getUserGift().getMerId() == 0) {
                couponIssuer = getResources().getString(R.string.pred_name);
            } else if (responeTradedetail.getUserGift().getMerId() < 0) {
                if (ExampleUtil.isEmpty(responeTradedetail.getMerName())) {
                    couponIssuer = "活動";
                } else {
                    couponIssuer = responeTradedetail.getMerName();
                }
            }
        } else {
            couponIssuer = "";
        }
        // Builds "(issuer-type)", for example merId 5 and type 4 gives "(" + merchant + "-" +
        // lijianjuan + ")". Type 0 skips the whole block, and a type outside 1 to 5 leaves
        // couponTypeTv's text untouched.
        if (responeTradedetail.getUserGift() != null) {
            if (responeTradedetail.getUserGift().getType() != 0) { //折扣券类型(1体验券2幻领券3黄喔券4立减券5满减券)
                switch (responeTradedetail.getUserGift().getType()) {
                    case 1:
                        couponTypeTv.setText("(" + couponIssuer + "-" + getResources().getString(R.string.tiyanjuan) + ")");
                        break;
                    case 2:
                        couponTypeTv.setText("(" + couponIssuer + "-" + getResources().getString(R.string.huanlingjuan) + ")");
                        break;
                    case 3:
                        couponTypeTv.setText("(" + couponIssuer + "-" + getResources().getString(R.string.huangoujuan) + ")");
                        break;
                    case 4:
                        couponTypeTv.setText("(" + couponIssuer + "-" + getResources().getString(R.string.lijianjuan) + ")");
                        break;
                    case 5:
                        couponTypeTv.setText("(" + couponIssuer + "-" + getResources().getString(R.string.manjianjuan) + ")");
                        break;
                }
                // For type 3 the coupon row shows the red points used. For other types it shows
                // reduceAmount, but only when that amount is above zero; otherwise the row keeps
                // its layout visibility.
                if (responeTradedetail.getUserGift().getType() == 3) {
                    useCouponsLl.setVisibility(View.VISIBLE);
                    LogUtils.i("getUserOutPred()=" + responeTradedetail.getUserOutPred());
                    if (responeTradedetail.getUserOutPred() > 0) {
                        // With the ".00" pattern there is no required integer digit, so 12 formats
                        // as "12.00" but a fraction such as 0.5 formats as ".50".
                        DecimalFormat decimalFormat = new DecimalFormat(".00");
                        BigDecimal b = new BigDecimal(responeTradedetail.getUserOutPred());
                        tvCouponRedemption.setText(decimalFormat.format(b));
                    }
                    couponTypeTv.setVisibility(View.VISIBLE);
                } else {
                    if (!ExampleUtil.isEmpty(responeTradedetail.getReduceAmount())) {
                        LogUtils.i("getReduceAmount()=" + responeTradedetail.getReduceAmount());
                        if (Integer.parseInt(responeTradedetail.getReduceAmount()) > 0) {
                            useCouponsLl.setVisibility(View.VISIBLE);
                            DecimalFormat decimalFormat = new DecimalFormat(".00");
                            // BigDecimal reads the amount string directly, so "8" is displayed as
                            // "8.00".
                            BigDecimal b = new BigDecimal(responeTradedetail.getReduceAmount());
                            tvCouponRedemption.setText(decimalFormat.format(b));
                            couponTypeTv.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }




        //获得的user总红点
        //1.获得PReds：
        //2.获得随记红点：
        //4.消费扣除红点：
        //5.总计：
        if (responeTradedetail.getUserGetPred() > 0) {
            // The label is plural only above one and gets a plus sign only above zero: 3 shows "+3
            // PReds", 1 shows "+1 PRed", and 0 shows "0 PRed".
            if (responeTradedetail.getUserGetPred() > 1) {
                tvPred1.setText("+" + responeTradedetail.getUserGetPred() + " PReds");
            } else {
                tvPred1.setText("+" + responeTradedetail.getUserGetPred() + " PRed");
            }
        } else {
            tvPred1.setText(responeTradedetail.getUserGetPred() + " PRed");
        }
        // The random reward uses the same rule as the line above, so 2 shows "+2 PReds" and 0
        // shows "0 PRed".
        if (responeTradedetail.getRandomReward() > 0) {
            if (responeTradedetail.getRandomReward() > 1) {
                tvPred2.setText("+" + responeTradedetail.getRandomReward() + " PReds");
            } else {
                tvPred2.setText("+" + responeTradedetail.getRandomReward() + " PRed");
            }
        } else {
            tvPred2.setText(responeTradedetail.getRandomReward() + " PRed");
        }
        // The total is final because the agree dialog's callback captures it. For example, 3
        // earned plus 2 random gives "+5" with "PReds". A total of zero or less leaves tvPredUint
        // as it was.
        final int totalRedpoint = responeTradedetail.getRandomReward() + responeTradedetail.getUserGetPred();
        if (totalRedpoint > 0) {
            tvMoney.setText("+" + totalRedpoint);
            if (totalRedpoint > 1) {
                tvPredUint.setText("PReds");
            } else {
                tvPredUint.setText("PRed");
            }
        } else {
            tvMoney.setText(totalRedpoint + "");
        }
        // Red points spent are shown as negative, so 20 shows "-20" with " PReds". Zero shows "0"
        // and leaves the unit text unchanged.
        if (responeTradedetail.getUserOutPred() > 0) {
            tvExpensePred.setText("-" + responeTradedetail.getUserOutPred());
            if (responeTradedetail.getUserOutPred() > 1) {
                tvExpensePredaaa.setText(" PReds");
            } else {
                tvExpensePredaaa.setText(" PRed");
            }
        } else {
            tvExpensePred.setText(responeTradedetail.getUserOutPred() + "");
        }

        // The original price must be numeric text; "%.2f" formats it in the default locale, so
        // "88" becomes "88.00".
        tvOrigialPrice.setText(String.format("%.2f", Double.parseDouble(responeTradedetail.getOriginalPrice())));

        // An empty userPay is shown as 0.00 instead of being parsed.
        tvMemberPrice.setText(String.format("%.2f", ExampleUtil.isEmpty(responeTradedetail.getUserPay()) ? 0 : Double.parseDouble(responeTradedetail.getUserPay())));//会员价
        // The spent red points are an integer, so a fixed ".00" is appended, turning 20 into
        // "20.00".
        tvMeroutredpoint.setText(responeTradedetail.getUserOutPred() + ".00");
        // States 0 to 2 only set the status text. State 3 shows paysuccess only for predStatus 3
        // and chulizhong for every other value. Any other state is treated as refunded: it fills
        // tvTuihuiPred from onlinePay and sets relaPayHint, which later decides the tvMermoney
        // text.
        if (responeTradedetail.getTradeState() == 0) {
            tvTradestate.setText(getResources().getString(R.string.shengchengdingd));
        } else if (responeTradedetail.getTradeState() == 1) {
            tvTradestate.setText(getResources().getString(R.string.yizhifu));
            tvXiaofeititle.setText(getResources().getString(R.string.huodehongdiantuihui));
            idTvXiaofeizhichukouhui.setText(getResources().getString(R.string.mall_use_pred));
        } else if (responeTradedetail.getTradeState() == 2) {
            tvTradestate.setText(getResources().getString(R.string.weizhifu));
        } else if (responeTradedetail.getTradeState() == 3) {
            if (responeTradedetail.getPredStatus() == 0) {
                tvTradestate.setText(getResources().getString(R.string.chulizhong));
            } else if (responeTradedetail.getPredStatus() == 1) {
                tvTradestate.setText(getResources().getString(R.string.chulizhong));
            } else if (responeTradedetail.getPredStatus() == 2) {
                tvTradestate.setText(getResources().getString(R.string.chulizhong));
            } else if (responeTradedetail.getPredStatus() == 3) {
                tvTradestate.setText(getResources().getString(R.string.paysuccess));
            } else if (responeTradedetail.getPredStatus() == 4) {
                tvTradestate.setText(getResources().getString(R.string.chulizhong));
            } else {
                tvTradestate.setText(getResources().getString(R.string.chulizhong));
            }
            tvXiaofeititle.setText(getResources().getString(R.string.huodehongdiantuihui));
            idTvXiaofeizhichukouhui.setText(getResources().getString(R.string.mall_use_pred));
            LogUtils.e("tvTradestate=" + tvTradestate.getText().toString());
        } else {
            tvTuihuiPred.setText(responeTradedetail.getOnlinePay());
            tvTradestate.setText(getResources().getString(R.string.yituikuan));
            relaPayHint.setText(getResources().getString(R.string.tuihuijine));
        }
        // Statuses 1 to 6 overwrite the status text chosen above, so the trade-state text only
        // survives for statuses 0, 7, 8 and any unlisted value.
        refunStates = responeTradedetail.getRefundStatus();//退款状态
        switch (refunStates) {
            case 0://没有退款记录
                // With no refund record the refund button is offered and the refund timeline stays
                // hidden.
                btnAgreeProtocolAndStart.setVisibility(View.VISIBLE);
                llTuiall.setVisibility(View.GONE);
                break;
            case 1://退款中
                // A refund in progress shows the timeline with its start time and reason. The
                // second step is titled in red and reuses the start time, because the merchant has
                // not acted yet.
                tvTradestate.setText(getResources().getString(R.string.tuikuanzhong));//交易状态
                btnAgreeProtocolAndStart.setVisibility(View.GONE);
                llTuiall.setVisibility(View.VISIBLE);

                tvDatec.setText(changeTime(String.valueOf(responeTradedetail.getRefundStartTime())));
                if (ExampleUtil.isEmpty(responeTradedetail.getRefundStartReason())) {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, "未說明"));
                } else {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, responeTradedetail.getRefundStartReason()));
                }
                tvTitle2.setText(getResources().getString(R.string.shangjaituikuanchuli) + "...");
                tvTitle2.setTextColor(getResources().getColor(R.color.red));
                tvDatec2.setText(changeTime(String.valueOf(responeTradedetail.getRefundStartTime())));
                break;

            case 2:
                tvTradestate.setText(getResources().getString(R.string.tuikuanzhong));
                llTuiall.setVisibility(View.VISIBLE);
                btnAgreeProtocolAndStart.setVisibility(View.GONE);
                // A new agree dialog is built and shown every time a response arrives with status
                // 2. Confirming it hides the keyboard, saves the total for later popup rebuilds,
                // and opens the password popup.
                textAgressDialog = new TextAgressDialog(AtyTradeDetail.this, new TextAgressDialog.IClick() {
                    @Override
                    public void clickTonyi() {
                        hideSoftKeyboard(AtyTradeDetail.this);
                        total = totalRedpoint;
                        inoutPsw(totalRedpoint);
                    }
                });
                textAgressDialog.show();
                break;
            case 3://已退款
                // After a completed refund all earned rewards are shown as zero, and the spent red
                // points are shown with a plus sign because they are given back. The timeline
                // fills all three steps with the start, merchant and finish times.
                llTuiall.setVisibility(View.VISIBLE);
                idTvXiaofeizhichukouhui.setText(getResources().getString(R.string.refund_used_pred));
                tvTradestate.setText(getResources().getString(R.string.yituikuan));
                tvAsiamilesreward.setText("0");
                if (responeTradedetail.getUserGetPred() > 0) {
                    tvPred1.setText("0" + " PRed");
                } else {
                    tvPred1.setText("0" + " PRed");
                }
                if (responeTradedetail.getRandomReward() > 0) {
                    tvPred2.setText("0" + " PRed");
                } else {
                    tvPred2.setText("0" + " PRed");
                }
                tvMoney.setText("0");
                if (responeTradedetail.getUserOutPred() > 0) {
                    tvExpensePred.setText("+" + responeTradedetail.getUserOutPred());
                    if (responeTradedetail.getUserOutPred() > 1) {
                        tvExpensePredaaa.setText(" PReds");
                    } else {
                        tvExpensePredaaa.setText(" PRed");
                    }
                } else {
                    tvExpensePred.setText(responeTradedetail.getUserOutPred() + "");
                }
                tvTuihuiPred.setText(responeTradedetail.getOnlinePay());
                tvXiaofeititle.setText(getResources().getString(R.string.huodehongdiantuihui));
                btnAgreeProtocolAndStart.setVisibility(View.GONE);

                tvDatec.setText(changeTime(String.valueOf(responeTradedetail.getRefundStartTime())));

                if (ExampleUtil.isEmpty(responeTradedetail.getRefundStartReason())) {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, "未說明"));
                } else {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, responeTradedetail.getRefundStartReason()));
                }
                tvTitle2.setText(getResources().getString(R.string.shangjiayichuli));
                tvTitle2.setTextColor(getResources().getColor(R.color.black));
                tvDatec2.setText(changeTime(String.valueOf(responeTradedetail.getRefundMerTime())));
                tvTitle3.setText(getResources().getString(R.string.tuikuancheng));
                tvTitle3.setTextColor(getResources().getColor(R.color.red));
                tvDatec3.setText(changeTime(String.valueOf(responeTradedetail.getRefundFinishTime())));//退款完成的时间

                // The first matching combination wins, and the "deduction" variants are used when
                // red points had been earned. For example, cash plus red points without a coupon
                // and a total of 5 gives refunded_cash_pred_deduction. With all three flags false
                // the text is left as it was but is still made visible.
                if (userPay && hasReduceAmount && usedPred) {//有现金支付+使用优惠券+使用红点抵扣
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred_coupon_deduction));
                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred_coupon));
                    }
                } else if (userPay && hasReduceAmount) {//有现金支付+使用优惠券 不使用红点
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_coupon_deduction));
                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_coupon));
                    }
                } else if (hasReduceAmount && usedPred) {//使用优惠券+使用红点抵扣
                    tvZuihou3.setText(getResources().getString(R.string.refunded_pred_coupon));
                } else if (userPay && usedPred) {//现金(RP)
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred_deduction));

                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred));

                    }
                } else if (userPay) {//现金
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_deduction));

                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash));

                    }
                } else if (hasReduceAmount) {
                    tvZuihou3.setText(getResources().getString(R.string.refunded_coupon));

                } else if (usedPred) {//只使用红点抵扣
                    tvZuihou3.setText(getResources().getString(R.string.refunded_pred));
                }
                tvZuihou3.setVisibility(View.VISIBLE);
                tvDatec3.setVisibility(View.VISIBLE);
                relaPayHint.setText(getResources().getString(R.string.tuihuijine));
                break;
            case 4:
                // Fills the same views with the same values as status 3, including the summary
                // picked from the three payment flags.
                tvAsiamilesreward.setText("0");
                llTuiall.setVisibility(View.VISIBLE);
                idTvXiaofeizhichukouhui.setText(getResources().getString(R.string.refund_used_pred));
                tvTradestate.setText(getResources().getString(R.string.yituikuan));
                if (responeTradedetail.getUserGetPred() > 0) {
                    tvPred1.setText("0" + " PRed");
                } else {
                    tvPred1.setText("0" + " PRed");
                }
                if (responeTradedetail.getRandomReward() > 0) {
                    tvPred2.setText("0" + " PRed");
                } else {
                    tvPred2.setText("0" + " PRed");
                }
                tvMoney.setText("0");
                if (responeTradedetail.getUserOutPred() > 0) {
                    tvExpensePred.setText("+" + responeTradedetail.getUserOutPred());
                    if (responeTradedetail.getUserOutPred() > 1) {
                        tvExpensePredaaa.setText(" PReds");
                    } else {
                        tvExpensePredaaa.setText(" PRed");
                    }
                } else {
                    tvExpensePred.setText(responeTradedetail.getUserOutPred() + "");
                }

                tvTuihuiPred.setText(responeTradedetail.getOnlinePay());
                tvXiaofeititle.setText(getResources().getString(R.string.huodehongdiantuihui));

                btnAgreeProtocolAndStart.setVisibility(View.GONE);

                tvDatec.setText(changeTime(String.valueOf(responeTradedetail.getRefundStartTime())));

                if (ExampleUtil.isEmpty(responeTradedetail.getRefundStartReason())) {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, "未說明"));
                } else {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, responeTradedetail.getRefundStartReason()));
                }
                tvTitle2.setText(getResources().getString(R.string.shangjiayichuli));
                tvTitle2.setTextColor(getResources().getColor(R.color.black));
                tvDatec2.setText(changeTime(String.valueOf(responeTradedetail.getRefundMerTime())));
                tvTitle3.setText(getResources().getString(R.string.tuikuancheng));
                tvTitle3.setTextColor(getResources().getColor(R.color.red));
                tvDatec3.setText(changeTime(String.valueOf(responeTradedetail.getRefundFinishTime())));//退款完成的时间

                // Uses the same first-match order as in status 3; for example a coupon with red
                // points and no cash gives refunded_pred_coupon whatever the total.
                if (userPay && hasReduceAmount && usedPred) {//有现金支付+使用优惠券+使用红点抵扣
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred_coupon_deduction));
                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred_coupon));
                    }
                } else if (userPay && hasReduceAmount) {//有现金支付+使用优惠券 不使用红点
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_coupon_deduction));
                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_coupon));
                    }
                } else if (hasReduceAmount && usedPred) {//使用优惠券+使用红点抵扣
                    tvZuihou3.setText(getResources().getString(R.string.refunded_pred_coupon));
                } else if (userPay && usedPred) {//现金(RP)
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred_deduction));

                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_pred));

                    }
                } else if (userPay) {//现金
                    if (totalRedpoint > 0) {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash_deduction));

                    } else {
                        tvZuihou3.setText(getResources().getString(R.string.refunded_cash));

                    }
                } else if (hasReduceAmount) {
                    tvZuihou3.setText(getResources().getString(R.string.refunded_coupon));

                } else if (usedPred) {//只使用红点抵扣
                    tvZuihou3.setText(getResources().getString(R.string.refunded_pred));
                }
                tvZuihou3.setVisibility(View.VISIBLE);
                tvDatec3.setVisibility(View.VISIBLE);
                relaPayHint.setText(getResources().getString(R.string.tuihuijine));
                break;

            case 5:
                // Rewards are zeroed as in status 3, but the spent red points keep a minus sign.
                // The last step uses fangqituikuan, and the summary shows refundReason through
                // jujueyuanyin. relaPayHint is not changed here.
                tvAsiamilesreward.setText("0");
                llTuiall.setVisibility(View.VISIBLE);
                idTvXiaofeizhichukouhui.setText(getResources().getString(R.string.refund_used_pred));
                tvTradestate.setText(getResources().getString(R.string.yituikuan));
                if (responeTradedetail.getUserGetPred() > 0) {
                    tvPred1.setText("0" + " PRed");
                } else {
                    tvPred1.setText("0" + " PRed");
                }
                if (responeTradedetail.getRandomReward() > 0) {
                    tvPred2.setText("0" + " PRed");
                } else {
                    tvPred2.setText("0" + " PRed");
                }
                tvMoney.setText("0");
                if (responeTradedetail.getUserOutPred() > 0) {
                    tvExpensePred.setText("-" + responeTradedetail.getUserOutPred());
                    if (responeTradedetail.getUserOutPred() > 1) {
                        tvExpensePredaaa.setText(" PReds");
                    } else {
                        tvExpensePredaaa.setText(" PRed");
                    }
                } else {
                    tvExpensePred.setText(responeTradedetail.getUserOutPred() + "");
                }

                tvTuihuiPred.setText(responeTradedetail.getOnlinePay());
                tvXiaofeititle.setText(getResources().getString(R.string.huodehongdiantuihui));

                btnAgreeProtocolAndStart.setVisibility(View.GONE);
                tvDatec.setText(changeTime(String.valueOf(responeTradedetail.getRefundStartTime())));
                if (ExampleUtil.isEmpty(responeTradedetail.getRefundStartReason())) {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, "未說明"));
                } else {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, responeTradedetail.getRefundStartReason()));
                }
                tvTitle2.setText(getResources().getString(R.string.shangjiayichuli));
                tvTitle2.setTextColor(getResources().getColor(R.color.black));
                tvDatec2.setText(changeTime(String.valueOf(responeTradedetail.getRefundMerTime())));
                tvTitle3.setText(getResources().getString(R.string.fangqituikuan));
                tvTitle3.setTextColor(getResources().getColor(R.color.red));
                tvDatec3.setText(changeTime(String.valueOf(responeTradedetail.getRefundFinishTime())));//退款完成的时间
                tvZuihou3.setText(getResources().getString(R.string.jujueyuanyin, refundReason));
                tvZuihou3.setVisibility(View.VISIBLE);
                tvDatec3.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Status 6 uses refund_failed as the state and shangjiajujuetuik as the last step
                // with the refund reason. Unlike status 5 it sets the summary text without
                // changing the visibility of tvZuihou3 or tvDatec3.
                tvAsiamilesreward.setText("0");
                llTuiall.setVisibility(View.VISIBLE);
                idTvXiaofeizhichukouhui.setText(getResources().getString(R.string.refund_used_pred));
                tvTradestate.setText(getResources().getString(R.string.refund_failed));
                if (responeTradedetail.getUserGetPred() > 0) {
                    tvPred1.setText("0" + " PRed");
                } else {
                    tvPred1.setText("0" + " PRed");
                }
                if (responeTradedetail.getRandomReward() > 0) {
                    tvPred2.setText("0" + " PRed");
                } else {
                    tvPred2.setText("0" + " PRed");
                }
                tvMoney.setText("0");
                if (responeTradedetail.getUserOutPred() > 0) {
                    tvExpensePred.setText("-" + responeTradedetail.getUserOutPred());
                    if (responeTradedetail.getUserOutPred() > 1) {
                        tvExpensePredaaa.setText(" PReds");
                    } else {
                        tvExpensePredaaa.setText(" PRed");
                    }
                } else {
                    tvExpensePred.setText(responeTradedetail.getUserOutPred() + "");
                }
                tvTuihuiPred.setText(responeTradedetail.getOnlinePay());
                tvXiaofeititle.setText(getResources().getString(R.string.huodehongdiantuihui));

                btnAgreeProtocolAndStart.setVisibility(View.GONE);
                tvDatec.setText(changeTime(String.valueOf(responeTradedetail.getRefundStartTime())));
                if (ExampleUtil.isEmpty(responeTradedetail.getRefundStartReason())) {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, "未說明"));
                } else {
                    tvTuikuanyuanyin.setText(getResources().getString(R.string.tuiikuanyuanyin, responeTradedetail.getRefundStartReason()));
                }
                tvTitle2.setText(getResources().getString(R.string.shangjiayichuli));
                tvTitle2.setTextColor(getResources().getColor(R.color.black));
                tvDatec2.setText(changeTime(String.valueOf(responeTradedetail.getRefundMerTime())));
                tvTitle3.setText(getResources().getString(R.string.shangjiajujuetuik));
                tvTitle3.setTextColor(getResources().getColor(R.color.red));
                tvDatec3.setText(changeTime(String.valueOf(responeTradedetail.getRefundFinishTime())));//退款完成的时间
                tvZuihou3.setText(getResources().getString(R.string.jujueyuanyin, refundReason));
                break;
            case 7:
            // Statuses 7 and 8 hide both the refund button and the timeline; any unlisted status
            // leaves both as they were.
            case 8:
                btnAgreeProtocolAndStart.setVisibility(View.GONE);
                llTuiall.setVisibility(View.GONE);
                break;
        }

        // When a tag is present the merchant line becomes "name(tag)"; otherwise it shows the name
        // alone.
        if (!ExampleUtil.isEmpty(responeTradedetail.getMerTag())) {
            tvTradestatetime.setText(responeTradedetail.getMerName() + "(" + responeTradedetail.getMerTag() + ")");
        } else {
            tvTradestatetime.setText(responeTradedetail.getMerName());
        }
        // The creation time is passed as a millisecond string; changeTime returns an empty string
        // if it cannot parse it.
        tvTradestateorderTime.setText(changeTime(String.valueOf(responeTradedetail.getCreateTime())));
        tvTradestateorderid.setText(responeTradedetail.getOrderId());

        // Pay types are matched in order, and the "5" test also accepts a card named "e-Payment".
        // Because of that order, type "15" with card "e-Payment" is caught here and shows
        // "e-Payment" instead of ezhifu. Unmatched types show otherpay.
        if (responeTradedetail.getPayType().equals("0")) {
            tvTradepaytype.setText(getResources().getString(R.string.hogndianzhif));
        } else if (responeTradedetail.getPayType().equals("1")) {
            tvTradepaytype.setText(getResources().getString(R.string.pay_wechat_pay));
        } else if (responeTradedetail.getPayType().equals("2")) {
            tvTradepaytype.setText(getResources().getString(R.string.pay_alipay_tips));
        } else if (responeTradedetail.getPayType().equals("3")) {
            tvTradepaytype.setText(getResources().getString(R.string.xianjin));
        } else if (responeTradedetail.getPayType().equals("4")) {
            tvTradepaytype.setText(getResources().getString(R.string.zhongguorenmin));
        } else if (responeTradedetail.getPayType().equals("5") || "e-Payment".equals(responeTradedetail.getCard())) {
            if (ExampleUtil.isEmpty(responeTradedetail.getCard())) {
                tvTradepaytype.setText(getResources().getString(R.string.bankcard));
            } else {
                tvTradepaytype.setText(responeTradedetail.getCard());
            }
        } else if (responeTradedetail.getPayType().equals("6")) {
            tvTradepaytype.setText(getResources().getString(R.string.applepay));
        } else if (responeTradedetail.getPayType().equals("7")) {
            tvTradepaytype.setText(getResources().getString(R.string.aomenguojiyinhang));
        } else if (responeTradedetail.getPayType().equals("8")) {
            tvTradepaytype.setText(getResources().getString(R.string.dafengyinghan));
        } else if (responeTradedetail.getPayType().equals("9")) {
            tvTradepaytype.setText(getResources().getString(R.string.liquandikou));
        } else if (responeTradedetail.getPayType().equals("15")) {
            if (!ExampleUtil.isEmpty(responeTradedetail.getCard()) && !responeTradedetail.getCard().equals("e-Payment")) {
                tvTradepaytype.setText(responeTradedetail.getCard());
            } else {
                tvTradepaytype.setText(getResources().getString(R.string.ezhifu));
            }
        } else {
            tvTradepaytype.setText(getResources().getString(R.string.otherpay));
        }
        // The paid amount is only written when relaPayHint's current text equals one of two
        // resource strings. It holds tuihuijine after a refund branch set it; otherwise it keeps
        // whatever text the layout gave it, and with no match tvMermoney is left unchanged.
        if (responeTradedetail.getUserOutPred() == 0) {//没有消费红点
            if (relaPayHint.getText().toString().equals(getResources().getString(R.string.tuihuijine))) {
                tvMermoney.setText(String.format("%.2f", ExampleUtil.isEmpty(responeTradedetail.getUserPay()) ? 0 : Double.parseDouble(responeTradedetail.getUserPay())));
            } else if (relaPayHint.getText().toString().equals(getResources().getString(R.string.shijijinzhi))) {
                tvMermoney.setText(String.format("%.2f", ExampleUtil.isEmpty(responeTradedetail.getUserPay()) ? 0 : Double.parseDouble(responeTradedetail.getUserPay())));

            }
        } else { //消费红点
            // Cash paid is userPay minus the red points spent, clamped at zero. For example
            // "50.00" minus 20 shows "30.00", and "15" minus 20 gives -5, which becomes "0.00".
            double cashPaid = (ExampleUtil.isEmpty(responeTradedetail.getUserPay()) ? 0 : Double.parseDouble(responeTradedetail.getUserPay())) - responeTradedetail.getUserOutPred();
            if (cashPaid <= 0) {
                cashPaid = 0;
            }
            if (relaPayHint.getText().toString().equals(getResources().getString(R.string.tuihuijine))) {
                tvMermoney.setText(String.format("%.2f", cashPaid));
            } else if (relaPayHint.getText().toString().equals(getResources().getString(R.string.shijijinzhi))) {
                tvMermoney.setText(String.format("%.2f", cashPaid));

            }
        }
        // The timeline's vertical line can only be sized after layout, so a one-shot listener
        // reads lvttt1's measured height. The line is 1dp wide, 4dp from the left and placed below
        // imageView1. Each successful load with the timeline visible adds another such listener.
        boolean visible = llTuiall.getVisibility() == View.VISIBLE;
        if (visible) {
            lvttt1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            lvttt1.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            int hight = lvttt1.getMeasuredHeight();
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(1), hight);
                            params.leftMargin = DensityUtil.dp2px(4);
                            params.addRule(RelativeLayout.BELOW, R.id.imageView1);
                            top_line.setLayoutParams(params);
                        }
                    }
            );
        }

    }

    /**
     * @param activity 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // The keyboard is only hidden when some view in the activity holds focus, because its
        // window token is needed for the call.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds a new popup on each call, passing this activity as both the forget-password and the
     * input listener along with the total. The bottom offset is the part of the window hidden
     * below the visible frame: a 2000px decor view with a visible bottom of 1900 gives 100, so the
     * popup sits just above that area.
     */
    public void inoutPsw(int total) {
        LogUtils.e("initViewInputPsw inoutPsw total=" + total);
        menuWindow = new SelectPopupWindow(AtyTradeDetail.this, this, AtyTradeDetail.this, 1, total);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getHeight();
        //弹窗显示在屏幕底部
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, screenHeight - r.bottom);
    }

    /**
     * Expects epoch milliseconds as text. Any parse or format exception is caught, and the method
     * then returns an empty string, so a bad time leaves the view blank instead of crashing.
     */
    private String changeTime(String s) {
        String time = "";
        try {
            time = DateUtils.format(new Date(Long.valueOf(s)), DateUtils.FORMAT_LONG);
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void onGetTradedetailFailed(String msg) {
        if (loading != null) {
            loading.dismiss();
        }
        ToastUtils.showShortToast(msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    @Override
    public void onOrderRefundSuccess(String msg) {
        ToastUtils.showShortToast(getResources().getString(R.string.yichenggong));
        presenterTradedetail.doGetTradedetail(paramId);

        EventBus.getDefault().post(BaseEvent.UPDATE_TRADING_LIST);

    }

    @Override
    public void onOrderRefundFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @Override
    public void onPopWindowClickListener(String pwd, boolean isComplete) {
        if (isComplete) {
            paraConfirmPsw.setOldpaypw(pwd);
            presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), pwd));
        }

    }

    @Override
    public void onConfirmPswSuccess(String msg, String pwd) {
        if (pwd.length() > 6) {//已是加密后的密码
            presenterAgreeRefun.doAgreeRefun(String.valueOf(refunId), pwd);
        } else {
            presenterAgreeRefun.doAgreeRefun(String.valueOf(refunId), RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), pwd));
        }
        setWindowAlpha(this, 1.0f);
    }

    @Override
    public void onConfirmPswFailure(String msg) {
        menuWindow = new SelectPopupWindow(AtyTradeDetail.this, this, AtyTradeDetail.this, 1, total);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getHeight();
        //弹窗显示在屏幕底部
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, screenHeight - r.bottom);
        ToastUtils.showShortToast(msg);

    }

    @Override
    public void onAgreeRefunSuccess(String msg) {
        presenterTradedetail.doGetTradedetail(paramId);
        EventBus.getDefault().post(BaseEvent.UPDATE_TRADING_LIST);

    }

    @Override
    public void onAgreeRefunFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void OnForgetPswClickListener() {
        AtyPhoneCode.actionStart(this, 0);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and cleared before the activity is torn down, so a late
        // presenter callback finds a null loading field and skips it.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        super.onDestroy();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(Activity context, float bgAlpha) {
        if (bgAlpha < 0 || bgAlpha > 1) {
            return;//参数取值范围0~1，超出范围不执行
        }
        // Opacity 1 clears FLAG_DIM_BEHIND and any other value in range adds it; setAttributes has
        // to be called for the changed alpha to take effect. For example 0.5 dims the window
        // behind and half fades it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;//调节透明度
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    /**
     * Runs on the main thread. Only events of type 0 show the coupon dialog, built from the
     * event's list and count, after which the application's stored push event is set to null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        if (event.getType() == 0) {
            PushCouponsDialog pushCouponsDialog = new PushCouponsDialog(this, event.getList(), event.getCount());
            pushCouponsDialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }


}
