/*
 * Shows the outcome of a paid order or a red-point exchange, then offers sharing, banners and a
 * reward-game prompt. With TYPE 0 it animates three waiting dots and asks PresenterMallOrderState
 * for the order's state, using the intent's order id or a stored ORDER_ID fallback. With TYPE 1 it
 * draws the exchange result at once from the KEY_USERGET amount. When an order reaches trade state
 * 3, onGetOrderStateSuccess lays out the success view, loads a sound that onLoadComplete plays,
 * and asks PresenterGetGame for lottery times, which may open GetRewardDialog. The invite button
 * fetches share data, and shareWx then sends it to WeChat or WhatsApp or copies it to the
 * clipboard.
 */
package com.obmerel.redpoint.activity;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.obmerel.redpoint.adapter.ImageAdapterForString;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.GetMerChantCouponsBean;
import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.TurnoverGameBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.contract.ContractGetGame;
import com.obmerel.redpoint.contract.ContractMallOrderState;
import com.obmerel.redpoint.contract.ContractMerchantDetail;
import com.obmerel.redpoint.contract.ContractShare;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.GetRewardDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;
import com.obmerel.redpoint.presenter.PresenterGetGame;
import com.obmerel.redpoint.presenter.PresenterGetUserBanner;
import com.obmerel.redpoint.presenter.PresenterMallOrderState;
import com.obmerel.redpoint.presenter.PresenterShare;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.widget.CountNumberView;
import com.obmerel.redpoint.widget.MyTextViewForFonts;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter below is built with this activity as its view, so network results come back
 * through the IView callbacks implemented here. SoundPool.OnLoadCompleteListener ties sound
 * playback to sample loading.
 */
public class AtyMallOrderState extends BaseActivity implements ContractMallOrderState.IView, ContractShare.IView, ContractMerchantDetail.IView, OnBannerListener, ContractUserBanner.IView, SoundPool.OnLoadCompleteListener, ContractGetGame.IView {
    /**
     * Created in initView on the thread that runs onCreate, so its messages run on the main
     * thread. That lets the timer thread change dot views safely through sendEmptyMessage.
     */
    Handler mHandler;
    /**
     * Exists only for TYPE 0; onDestroy cancels it when non-null so no further ticks reach
     * mHandler.
     */
    Timer mTimer;
    /**
     * Names the dot to highlight on the next tick and cycles 1, 2, 3, 1. For example, a tick with
     * value 2 focuses ivDot2 and stores 3.
     */
    int mPosition = 1;
    /**
     * Read from the "TYPE" extra, default 0. Value 0 queries the order state, 1 renders the
     * exchange result directly, and any other value leaves only the banner set up.
     */
    int type;
    /**
     * Extra keys written by actionStart and read back in initView.
     */
    public static final String ORDER_ID = "ORDER_ID";
    public static final String KEY_USERGET = "KEY_USERGET";
    /**
     * Order id from the intent, replaced by the stored ORDER_ID preference when the extra is
     * empty. The refresh button re-queries this value.
     */
    String OrderId = "";
    /**
     * ButterKnife assigns these fields in ButterKnife.bind inside onCreate, so they are unset
     * before that call.
     */
    @BindView(R.id.imageView_refresr)
    ImageView imageViewRefresr;
    @BindView(R.id.iv_dot1)
    ImageView ivDot1;
    @BindView(R.id.iv_dot2)
    ImageView ivDot2;
    @BindView(R.id.iv_dot3)
    ImageView ivDot3;
    @BindView(R.id.imageView_invite)
    TextView imageViewInvite;
    @BindView(R.id.order_detail)
    TextView orderDetail;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_paysuccess)
    LinearLayout llPaysuccess;
    @BindView(R.id.ll_paysuccessal2)
    LinearLayout llPaysuccessal2;
    @BindView(R.id.ll_paysuccessall)
    RelativeLayout llPaysuccessall;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_memberPrice)
    TextView tvMemberPrice;
    @BindView(R.id.pay_state_img)
    ImageView payStateImg;
    @BindView(R.id.tv_memberPrice2)
    CountNumberView tvMemberPrice2;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.pay_success_tv)
    MyTextViewForFonts paySuccessTv;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.banner)
    Banner<String, ImageAdapterForString> banner;
    @BindView(R.id.get_pred_ll)
    LinearLayout getPredLl;
    @BindView(R.id.man_img)
    ImageView manImg;
    @BindView(R.id.girl_img)
    ImageView girlImg;
    @BindView(R.id.pay_success_animation)
    ImageView paySuccessAnimation;
    /**
     * Looked up by hand in onCreate before initView runs, because the TYPE 1 branch of initView
     * hides it.
     */
    private TextView tv_exchange_hint;
    /**
     * Last order-state response, null until onGetOrderStateSuccess runs. The order_detail click
     * does nothing but log while it is null.
     */
    private MallOrderListBean mallOrderListBean;
    private ShareDialog shareDialog;
    private Tencent mTencent;
    private List<String> bannerList;
    private ImageAdapterForString adapter;
    private PushCouponsDialog pushCouponsDialog;
    private List<BannerBean.DataBean> bannerData;

    /**
     * The presenters are field-initialized, so they exist before onCreate and can be called from
     * initView.
     */
    private PresenterShare presenterShare = new PresenterShare(this);
    private ParamMerchantId paramMerchantId = new ParamMerchantId();
    private ParamPayInfo paramPayInfo = new ParamPayInfo();
    private PresenterMallOrderState presenterOrderState = new PresenterMallOrderState(this);
    private PresenterGetUserBanner presenterGetUserBanner = new PresenterGetUserBanner(this);
    private PresenterGetGame getGamePresenter = new PresenterGetGame(this);

    private int storeId = 0;
    private SoundPool soundPool;
    private String token = "";
    private DialogLoading loading = null;
    private int soundID;
    private int soundID_PRed;
    /**
     * True only when the USE_VOICE preference is exactly "true"; the default is "true". When
     * false, no sound sample is loaded, so nothing plays.
     */
    boolean useVoice = false;
    /**
     * Frame animation of paySuccessAnimation, started at most once, guarded by count.
     */
    private AnimationDrawable animationDrawable;
    private GetRewardDialog dialog;
    /**
     * Counts how often a success layout has been applied; the frame animation starts only while it
     * is still 0.
     */
    int count = 0;
    /**
     * Amount string from KEY_USERGET. The TYPE 1 branch runs Integer.parseInt on it, so it must
     * hold a decimal integer there or NumberFormatException is thrown.
     */
    String orderUserGet = "0";

    /**
     * The order matters. setContentView and ButterKnife.bind must come before any view access, and
     * initSound must run before initView because initView may call soundPool.load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_state);
        ButterKnife.bind(this);
        // Configures the status bar colour and dark icons, fits content to system windows and sets
        // the pan soft-input mode for this screen.
        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(true)  .statusBarColor(R.color.order_state)   .statusBarDarkFont(true, 0.2f) .navigationBarWithKitkatEnable(false) .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) .init();
        initSound();
        tv_exchange_hint = findViewById(R.id.tv_exchange_hint);
        initView();
        // The "result" extra passed by actionStart is only logged here.
        String scheme = getIntent().getStringExtra("result");

        if (!ExampleUtil.isEmpty(scheme)) {
            LogUtils.e( scheme);
        } else {
            LogUtils.e("支付成功" );
        }
    }

    /**
     * On API 21 and above it builds a SoundPool and registers this activity as load listener, so
     * every later load() leads to playback in onLoadComplete. Below API 21 only the two ids are
     * set to -1.
     */
    private void initSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().build();
            soundPool.setOnLoadCompleteListener(this);
        } else {
            soundID = -1;
            soundID_PRed = -1;
        }
    }

    /**
     * Plays a sample at left volume 0.1 and right volume 0.5, priority 0, no loop, normal rate.
     */
    private void playSound(int sound) {
        soundPool.play(sound, 0.1f, 0.5f, 0, 0, 1);
    }

    /**
     * Reads preferences, sets up the banner and requests its data, then branches on the TYPE
     * extra. TYPE 0 starts the order-state query and the dot timer; TYPE 1 fills in the
     * exchange-success layout straight from the intent.
     */
    private void initView() {
        String isUseVoice = SharedPreferencesUtil.getString(this, "USE_VOICE", "true");
        LogUtils.e("isUseVoice=" + isUseVoice);
        if (isUseVoice.equals("true")) {
            useVoice = true;
        } else {
            useVoice = false;
        }
        token = SharedPreferencesUtil.getString(this, "USER_TOKEN", "");
        // Creates the Tencent SDK instance from an app id and a file-provider authority;
        // onActivityResult hands share results to the same SDK.
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", AppRpApplication.getAppContext(), "com.pineapplec.redpoint.fileprovider");
        bannerList = new ArrayList<>();
        bannerData = new ArrayList<>();
        loading = new DialogLoading(this);
        // The adapter is built on bannerList itself; onUserBannerSuccess later clears and refills
        // that same list and passes it to setDatas.
        adapter = new ImageAdapterForString(this, bannerList);
        banner.setAdapter(adapter)
                .setOnBannerListener(this);
        // Ties the banner's auto-play to this activity's lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new RectangleIndicator(this));
        // The result arrives in onUserBannerSuccess or onUserBannerFail.
        presenterGetUserBanner.getUserBanner(1);
        // The heavy font is applied only to the counting number view.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/GenJyuuGothic-P-Heavy.ttf");//得到字体样式
        tvMemberPrice2.setTypeface(typeface);
        if (getIntent() != null) {
            OrderId = getIntent().getStringExtra(ORDER_ID);
            orderUserGet = getIntent().getStringExtra(KEY_USERGET);
            type = getIntent().getIntExtra("TYPE", 0);
            // TYPE 0 shows the waiting dots until the order-state query answers.
            if (type == 0) {
                paramMerchantId.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", ""));
                paramPayInfo.setOrderid(OrderId);
                // The loading dialog is shown only when a query is actually sent; the success or
                // failure callback dismisses it.
                if (!ExampleUtil.isEmpty(OrderId)) {
                    loading.show();
                    presenterOrderState.doGetOrderState(OrderId);
                } else {
                    // Fallback order id stored under the same preference key as the intent extra.
                    // When both are empty no query is sent and only the dots animate.
                    String orderId = SharedPreferencesUtil.getString(getApplicationContext(), "ORDER_ID", "");
                    if (!ExampleUtil.isEmpty(orderId)) {
                        OrderId = orderId;
                        loading.show();
                        presenterOrderState.doGetOrderState(orderId);
                    }
                }
                // The TimerTask runs on the timer's own thread and only posts an empty message;
                // the handler switches the dot backgrounds on the main thread. At a 400 ms period
                // a full three-dot cycle takes 1.2 s.
                mTimer = new Timer();
                mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (mPosition == 1) {
                            ivDot1.setBackgroundResource(R.drawable.dot_focus);
                            ivDot2.setBackgroundResource(R.drawable.dot_unfocus);
                            ivDot3.setBackgroundResource(R.drawable.dot_unfocus);
                            mPosition = 2;
                        } else if (mPosition == 2) {
                            ivDot1.setBackgroundResource(R.drawable.dot_unfocus);
                            ivDot2.setBackgroundResource(R.drawable.dot_focus);
                            ivDot3.setBackgroundResource(R.drawable.dot_unfocus);
                            mPosition = 3;
                        } else if (mPosition == 3) {
                            ivDot1.setBackgroundResource(R.drawable.dot_unfocus);
                            ivDot2.setBackgroundResource(R.drawable.dot_unfocus);
                            ivDot3.setBackgroundResource(R.drawable.dot_focus);
                            mPosition = 1;
                        }
                    }
                };
                // 启动定时器
                mTimer.schedule(new TimerTask() {
                    // Starts with no delay, then repeats every 400 ms until onDestroy cancels the
                    // timer.
                    public void run() {
                        // 发送消息
                        mHandler.sendEmptyMessage(0);
                    }
                }, 0, 400);
            } else if (type == 1) {
                // TYPE 1 needs no network query: it hides the order-detail link and exchange hint
                // and lays out the result from orderUserGet.
                orderDetail.setVisibility(View.GONE);
                tv_exchange_hint.setVisibility(View.GONE);
                // Language 1 and 2 each pick their own image set; any other value falls back to
                // the third set.
                int language = SharedPreferencesUtil.getSelectLanguage(this);
                LinearLayout.LayoutParams imageViewInviteParams = (LinearLayout.LayoutParams) imageViewInvite.getLayoutParams();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paySuccessAnimation.getLayoutParams();
                // Pulls the success animation 10 dp upward; onGetOrderStateSuccess applies the
                // same offset.
                params.topMargin = DensityUtil.dp2px(-10);
                paySuccessAnimation.setLayoutParams(params);
                LogUtils.e("orderUserGet=" + orderUserGet);
                int topMargin = 0;
                // A positive amount shows the counting number, its unit and hint, and places the
                // figures at 320 dp. Zero or a negative amount hides them and uses 250 dp.
                if (Integer.parseInt(orderUserGet) > 0) {
                    if (useVoice) {
                        // Loading only queues the sample; playback starts in onLoadComplete once
                        // loading finishes.
                        soundPool.load(this, R.raw.pay_sucess_pred, 1);
                        LogUtils.e("播放音效1");
                    }
                    topMargin = 320;
                    if (language == 1) {
                        payStateImg.setBackgroundResource(R.drawable.exchange_success_cn);
                    } else if (language == 2) {
                        payStateImg.setBackgroundResource(R.drawable.exchange_success_tw);
                    } else {
                        payStateImg.setBackgroundResource(R.drawable.exchange_success_en);
                    }
                    unitTv.setVisibility(View.VISIBLE);
                    hintTv.setVisibility(View.VISIBLE);
                    tvMemberPrice2.setVisibility(View.VISIBLE);
                    // The format has no decimals, so an amount of 25 counts up and ends on "25".
                    tvMemberPrice2.showNumberWithAnimation(Integer.parseInt(orderUserGet), "%1$01.0f");
                } else {
                    // The no-amount layout hides the number views and narrows the invite button to
                    // 194 dp with 15 dp above and 20 dp below.
                    topMargin = 250;
                    paySuccessTv.setVisibility(View.GONE);
                    if (language == 1) {
                        payStateImg.setBackgroundResource(R.drawable.exchange_success_cn);
                    } else if (language == 2) {
                        payStateImg.setBackgroundResource(R.drawable.exchange_success_tw);
                    } else {
                        payStateImg.setBackgroundResource(R.drawable.exchange_success_en);
                    }
                    tvMemberPrice2.setVisibility(View.GONE);
                    unitTv.setVisibility(View.GONE);
                    hintTv.setVisibility(View.GONE);
                    imageViewInviteParams.width = DensityUtil.dp2px(194);
                    imageViewInviteParams.setMargins(0, DensityUtil.dp2px(15), 0, DensityUtil.dp2px(20));
                    if (useVoice) {
                        LogUtils.e("播放音效2");
                        soundPool.load(this, R.raw.pay_sucess_no_pred, 1);
                    }
                }
                // Starts the frame animation only on the first rendering. If the view has no
                // drawable yet, loading_anim is set and its drawable is cast to AnimationDrawable
                // and kept.
                if (count < 1) {
                    if (paySuccessAnimation.getDrawable() == null) {
                        paySuccessAnimation.setImageResource(R.drawable.loading_anim);
                        animationDrawable = (AnimationDrawable)
                                paySuccessAnimation.getDrawable();
                    }
                    animationDrawable.start();
                }
                count++;
                // Applies the invite-button width and margins set in whichever branch ran above.
                imageViewInvite.setLayoutParams(imageViewInviteParams);

                RelativeLayout.LayoutParams manParams = (RelativeLayout.LayoutParams) manImg.getLayoutParams();
                RelativeLayout.LayoutParams girlParams = (RelativeLayout.LayoutParams) girlImg.getLayoutParams();
                // dp2px turns the chosen 320 or 250 dp into pixels before both figures are placed
                // at that top margin.
                manParams.topMargin = DensityUtil.dp2px(topMargin);
                girlParams.topMargin = DensityUtil.dp2px(topMargin);
                manImg.setVisibility(View.VISIBLE);
                manImg.setLayoutParams(manParams);
                girlImg.setVisibility(View.VISIBLE);
                girlImg.setLayoutParams(girlParams);

                // Swaps the waiting layout for the result layout.
                llPaysuccessal2.setVisibility(View.GONE);
                llPaysuccessall.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancels the timer so no more dot messages are sent after destruction. It dismisses each
     * dialog still referenced so none outlives the activity window, then releases the sound pool.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (pushCouponsDialog != null) {
            pushCouponsDialog.dismiss();
            pushCouponsDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        soundPool.release();
    }

    /**
     * Packs the order id, amount, type and result string into extras. FLAG_ACTIVITY_NEW_TASK is
     * added for an Application context, because starting an activity from a non-activity context
     * needs a new task.
     */
    public static void actionStart(Context context, String orderId, String userGet, int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        bundle.putString(KEY_USERGET, userGet);
        bundle.putInt("TYPE", type);
        bundle.putString("result", result);
        LogUtils.e("AtyMallOrderState actionStart ===============================================");
        Intent intent = new Intent(context, AtyMallOrderState.class);
        intent.putExtras(bundle);
        if (context instanceof Application) {
            LogUtils.e("添加 FLAG_ACTIVITY_NEW_TASK 标签");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Handles the four bound clickable views by id.
     */
    @OnClick({R.id.iv_back, R.id.imageView_invite, R.id.imageView_refresr, R.id.order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imageView_invite:
                // isFastClick gates repeated taps; only an accepted tap asks for applet share
                // data, and the reply reaches onGetAppletShareSuccess, which opens the share
                // dialog.
                if (!isFastClick()) {
                    paramMerchantId.setUserId("" + SharedPreferencesUtil.getString(this, "USER_ID", ""));
                    paramMerchantId.setMerid("");
                    presenterShare.doGetAppletShare();

                } else {
                    LogUtils.e("點擊過快");
                }
                break;
            case R.id.imageView_refresr:
                loading.show();
                // Reloads the order id taken from the intent or the stored fallback.
                // onGetOrderStateSuccess or onGetOrderStateFailure closes the loading dialog.
                presenterOrderState.doGetOrderState(OrderId);
                break;
            // Needs a loaded order. It marks every goods order inside every arrive order as
            // selected, opens the completed-order screen and closes this one.
            case R.id.order_detail:
                if (mallOrderListBean != null) {
                    ArrayList<ShopCartListBean> list = (ArrayList<ShopCartListBean>) mallOrderListBean.getArriveOrders();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getOrder().getGoodsOrders().size(); j++) {
                            list.get(i).getOrder().getGoodsOrders().get(j).setSelected(true);
                        }
                    }
                    // Reward is the random reward plus the user's red points, e.g. 3 + 5 gives 8.
                    int reward = mallOrderListBean.getRandomReward()+mallOrderListBean.getUserGetPred();
                    // The two calls differ only in the eighth argument: false when the trade state
                    // is 5, true otherwise.
                    if(mallOrderListBean.getTradeState() == 5){
                        LogUtils.e("reward=" + reward );
                        AtyCompleteOrderDetail.actionStart(this, null, mallOrderListBean.getMemberPrice(), mallOrderListBean.getOnlinePay(), mallOrderListBean.getPredPay(), mallOrderListBean.getOrderId(), mallOrderListBean.getCreateTime(), false, mallOrderListBean.getPayType(), reward, mallOrderListBean.getSubType(), mallOrderListBean.getTradeState());
                    }else{
                        LogUtils.e("reward=" + reward );
                        AtyCompleteOrderDetail.actionStart(this, null, mallOrderListBean.getMemberPrice(), mallOrderListBean.getOnlinePay(), mallOrderListBean.getPredPay(), mallOrderListBean.getOrderId(), mallOrderListBean.getCreateTime(), true, mallOrderListBean.getPayType(), reward, mallOrderListBean.getSubType(), mallOrderListBean.getTradeState());
                    }
                    finish();
                } else {
                    LogUtils.d("mallOrderListBean为空");
                }
                break;
        }
    }


    /**
     * Stores the response, closes the loading dialog and sets the price text. Only trade state 3
     * changes the layout: the type branch picks images, number views and a sound, then the shared
     * tail starts the animation once, places the figures, swaps layouts and queries lottery times
     * through getGamePresenter. Any other state leaves the waiting view as it was.
     */
    @Override
    public void onGetOrderStateSuccess(MallOrderListBean response) {
        mallOrderListBean = response;
        if (loading != null)
            loading.dismiss();
        LogUtils.e("onGetOrderStateSuccess=" + response.toString());
        tvMemberPrice.setText(response.getMemberPrice());
        // Combined reward amount, e.g. random reward 2 plus red points 10 gives 12; it decides
        // which success layout is shown.
        int userGet = response.getRandomReward()+response.getUserGetPred();
        int language = SharedPreferencesUtil.getSelectLanguage(this);
        LinearLayout.LayoutParams imageViewInviteParams = (LinearLayout.LayoutParams) imageViewInvite.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paySuccessAnimation.getLayoutParams();
        // Moves the success animation up 10 dp, as the TYPE 1 path in initView does.
        params.topMargin = DensityUtil.dp2px(-10);
        paySuccessAnimation.setLayoutParams(params);
        if (response.getTradeState() == 3) {
            int topMargin = 0;
            // For TYPE 0 the amount only toggles the exchange hint; the payment image and the
            // narrow 194 dp invite button are always used.
            if (type == 0) {//0為買單 1為紅點兌換成功
                if (userGet > 0) {
                    tv_exchange_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_exchange_hint.setVisibility(View.GONE);
                }
                paySuccessTv.setVisibility(View.GONE);
                // Languages 1 and 2 both show pay_success_cn here; any other language shows the en
                // image.
                if (language == 1) {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_cn);
                } else if (language == 2) {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_cn);
                } else {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_en);
                }
                tvMemberPrice2.setVisibility(View.GONE);
                unitTv.setVisibility(View.GONE);
                hintTv.setVisibility(View.GONE);
                imageViewInviteParams.width = DensityUtil.dp2px(194);
                imageViewInviteParams.setMargins(0, DensityUtil.dp2px(15), 0, DensityUtil.dp2px(20));
                if (useVoice) {
                    LogUtils.e("播放音效2");
                    soundPool.load(this, R.raw.pay_sucess_no_pred, 1);
                }
                topMargin = 250;
            } else {
                // Any other TYPE with a positive amount shows the shaking success text at 130 dp,
                // the pred image set and the counting number. A zero amount falls back to the
                // plain payment layout.
                if (userGet > 0) {
                    topMargin = 320;
                    if (useVoice) {
                        soundPool.load(this, R.raw.pay_sucess_pred, 1);
                        LogUtils.e("播放音效1");
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paySuccessTv.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(130);
                    paySuccessTv.setLayoutParams(layoutParams);
                    paySuccessTv.setVisibility(View.VISIBLE);
                    paySuccessTv.setVisibility(View.VISIBLE);
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    paySuccessTv.startAnimation(shake);
                    LogUtils.e("params.topMargin=" + layoutParams.topMargin);
                    if (language == 1) {
                        payStateImg.setBackgroundResource(R.drawable.pay_success_pred_cn);
                    } else if (language == 2) {
                        payStateImg.setBackgroundResource(R.drawable.pay_success_pred_tw);
                    } else {
                        payStateImg.setBackgroundResource(R.drawable.pay_success_pred_en);
                    }
                    unitTv.setVisibility(View.VISIBLE);
                    hintTv.setVisibility(View.VISIBLE);
                    tvMemberPrice2.setVisibility(View.VISIBLE);
                    // Counts up to the combined amount with no decimals, e.g. 12 ends on "12".
                    tvMemberPrice2.showNumberWithAnimation(userGet, "%1$01.0f");
                } else {
                    topMargin = 250;
                    paySuccessTv.setVisibility(View.GONE);
                    if (language == 1) {
                        payStateImg.setBackgroundResource(R.drawable.pay_success_cn);
                    } else if (language == 2) {
                        payStateImg.setBackgroundResource(R.drawable.pay_success_cn);
                    } else {
                        payStateImg.setBackgroundResource(R.drawable.pay_success_en);
                    }
                    tvMemberPrice2.setVisibility(View.GONE);
                    unitTv.setVisibility(View.GONE);
                    hintTv.setVisibility(View.GONE);
                    imageViewInviteParams.width = DensityUtil.dp2px(194);
                    imageViewInviteParams.setMargins(0, DensityUtil.dp2px(15), 0, DensityUtil.dp2px(20));
                    if (useVoice) {
                        LogUtils.e("播放音效2");
                        soundPool.load(this, R.raw.pay_sucess_no_pred, 1);
                    }
                }
            }
            // Same once-only start of the frame animation as in initView; both paths share count.
            if (count < 1) {
                if (paySuccessAnimation.getDrawable() == null) {
                    paySuccessAnimation.setImageResource(R.drawable.loading_anim);
                    animationDrawable = (AnimationDrawable)
                            paySuccessAnimation.getDrawable();
                }
                animationDrawable.start();
            }
            count++;
            // Applies the width and margins prepared in the branch above.
            imageViewInvite.setLayoutParams(imageViewInviteParams);

            RelativeLayout.LayoutParams manParams = (RelativeLayout.LayoutParams) manImg.getLayoutParams();
            RelativeLayout.LayoutParams girlParams = (RelativeLayout.LayoutParams) girlImg.getLayoutParams();
            // The figure offset is 320 dp when an amount is shown and 250 dp otherwise.
            manParams.topMargin = DensityUtil.dp2px(topMargin);
            girlParams.topMargin = DensityUtil.dp2px(topMargin);
            manImg.setVisibility(View.VISIBLE);
            manImg.setLayoutParams(manParams);
            girlImg.setVisibility(View.VISIBLE);
            girlImg.setLayoutParams(girlParams);
            // After these views are swapped the method asks for lottery times; onGetGameSuccess
            // may then show the reward dialog.
            llPaysuccessal2.setVisibility(View.GONE);
            llPaysuccessall.setVisibility(View.VISIBLE);
            //扭蛋次数查询
            getGamePresenter.getGame(1);
        }
    }

    /**
     * EventBus delivers this on the main thread. Only events of type 0 build and show the coupons
     * dialog, and the application's stored push event is then cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        if (event.getType() == 0) {
            pushCouponsDialog = new PushCouponsDialog(this, event.getList(), event.getCount());
            pushCouponsDialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

    /**
     * Only closes the loading dialog, so the screen stays on its waiting view until the user taps
     * refresh.
     */
    @Override
    public void onGetOrderStateFailure(String msg) {
        if (loading != null)
            loading.dismiss();
        LogUtils.d("onGetOrderStateFailure=" + msg);
    }

    @Override
    public void onGetShareSuccess(ResponeShare response) {

    }

    /**
     * Closes the loading dialog and logs the message.
     */
    @Override
    public void onGetShareFailure(String msg) {
        if (loading != null)
            loading.dismiss();
        LogUtils.d("onGetShareFailure msg=" + msg);
    }

    /**
     * Share data has arrived; shareWx opens the platform picker unless one is already showing.
     */
    @Override
    public void onGetAppletShareSuccess(ResponeShare responeShare) {
        shareWx(responeShare);
    }

    @Override
    public void onGetAppletShareFailure(String msg) {
        if (loading != null)
            loading.dismiss();
    }

    /**
     * Makes a request tag from the type and current milliseconds, e.g. "webpage" plus 12345 gives
     * "webpage12345"; a null type gives the milliseconds alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * position indexes bannerData, which onUserBannerSuccess fills in the same order as the
     * adapter's image list. The local type shadows the field and holds the banner's type, not the
     * screen mode. Types outside 0 to 5 do nothing.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        int type = bannerData.get(position).getType();
        switch (type) {
            case 0:
                // Coordinates are appended only when both stored values are non-empty; token and
                // language are always appended.
                String latitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String longitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                LogUtils.e(" mLatitude=" + latitude );
                LogUtils.e("mLongitude=" + longitude );
                if (!ExampleUtil.isEmpty(latitude) && !ExampleUtil.isEmpty(longitude)) {
                    // The separator is chosen by whether the link already has a query, e.g.
                    // "page?a=1" becomes "page?a=1&token=T&lang=L" and "page" becomes
                    // "page?token=T&lang=L".
                    if (bannerData.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(this, bannerData.get(position).getImgLink() + "&token=" + token + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));
                    } else {
                        AtyWebview.actionStart(this, bannerData.get(position).getImgLink() + "?token=" + token + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));
                    }
                } else {
                    if (bannerData.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(this, bannerData.get(position).getImgLink() + "&token=" + token + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));
                    } else {
                        AtyWebview.actionStart(this, bannerData.get(position).getImgLink() + "?token=" + token + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));
                    }
                }
                break;
            case 1:
                Intent i = new Intent(this, RedPointLijuanList.class);
                startActivity(i);
                break;
            case 2:
                AtyShareList.actionStart(AtyMallOrderState.this);
                break;
            case 3:
                // Posts an app-wide event instead of opening a screen here.
                EventBus.getDefault().post(BaseEvent.SHOW_DOLL_GAME);
                break;
            case 4:
                AtyMerchantDetail.actionStart(this, bannerData.get(position).getItemId());
                break;
            case 5:
                AtyGoodsDetail.actionStart(this, null, bannerData.get(position).getItemId() + "", false);
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
    }

    /**
     * A null or empty response keeps the current banner. Otherwise bannerData is replaced and
     * bannerList is rebuilt from the image URLs in the same order, so click positions match.
     */
    @Override
    public void onUserBannerSuccess(BannerBean response) {
        LogUtils.e("onUserBannerSuccess=" + response);
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            bannerData = response.getData();
            if (bannerList.size() > 0)
                bannerList.clear();
            for (BannerBean.DataBean entry : response.getData()) {
                bannerList.add(entry.getImageUrl());
            }
            banner.setDatas(bannerList);
        }
    }

    @Override
    public void onUserBannerFail(String msg) {
        LogUtils.e("onUserBannerFail=" + msg);
    }

    /**
     * Plays each sample once as soon as it has loaded, at full volume on both channels, priority
     * 1, no loop, normal rate.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, 1, 1, 1, 0, 1);
    }

    /**
     * Returns early while a share dialog is showing, so taps cannot stack dialogs. Each item id
     * maps to one target: 0 WeChat chat as a mini program, 1 WeChat timeline as a web page, 2
     * WhatsApp text, 3 clipboard.
     */
    private void shareWx(ResponeShare responeShare) {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareDialog = new ShareDialog(this, new ShareDialog.IClick() {
            @Override
            public void onShareItemClick(int id) {
                LogUtils.e("onShareItemClick position=" + id);
                // A WeChat API handle is created on each item click with signature checking off;
                // items 2 and 3 do not use it.
                IWXAPI api = WXAPIFactory.createWXAPI(AtyMallOrderState.this, "WX_APP_ID_PLACEHOLDER", false);
                switch (id) {
                    case 0:

                        // Without WeChat installed the click shows a toast and sends nothing.
                        if (!CheckApkExist.checkWechatExist(AtyMallOrderState.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        // The web page URL lets clients that cannot open mini programs fall back
                        // to a page; type 0 selects the release build.
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = responeShare.getWebpageUrl(); // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = responeShare.getUserName();// 小程序的原始ID
                        miniProgramObj.path = responeShare.getPath();            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = responeShare.getTitle();                    // 小程序消息title
                        msg.description = responeShare.getDescription();               // 小程序消息desc
                        String thumbBmpUrl = "";
                        // The cover may come as a list or a single string. A list gives its first
                        // entry, and an empty list or any other type leaves an empty URL.
                        if (responeShare.getCoverPic() instanceof List) {
                            if (!((List<String>) responeShare.getCoverPic()).isEmpty()) {
                                thumbBmpUrl = ((List<String>) responeShare.getCoverPic()).get(0);
                            }
                        } else if (responeShare.getCoverPic() instanceof String) {
                            thumbBmpUrl = (String) responeShare.getCoverPic();
                        }
                        LogUtils.d("thumbBmpUrl=" + thumbBmpUrl);
                        // The thumbnail loads asynchronously. The share request is built and sent
                        // only in onResourceReady; a failed load says the share failed.
                        Glide.with(AtyMallOrderState.this)
                                .asBitmap()
                                .load(thumbBmpUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                        LogUtils.d("thumbBmpUrl thumbBmp=" + AtyMerchantDetail.getBitmapSize(resource));
                                        // AtyShareList.compressImage turns the bitmap into the
                                        // thumbnail bytes set on the message.
                                        msg.thumbData = AtyShareList.compressImage(resource);  // 小程序消息缩略图
                                        LogUtils.d("thumbBmpUrl  msg.thumbData=" + msg.thumbData.length);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = buildTransaction("miniProgram");
                                        req.message = msg;
                                        // The mini program goes to a chat session, not the
                                        // timeline.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                                        api.sendReq(req);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
                                    }
                                });
                        break;
                    // Timeline share uses a web page object with the launcher icon scaled to 150
                    // by 150 as thumbnail, so no network load is needed.
                    case 1:
                        if (!CheckApkExist.checkWechatExist(AtyMallOrderState.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        WXWebpageObject wxWebpageObject = new WXWebpageObject();
                        wxWebpageObject.webpageUrl = responeShare.getWebpageUrl();
                        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
                        wxMediaMessage.title = responeShare.getTitle();
                        wxMediaMessage.description = responeShare.getDescription();
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = wxMediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                        break;
                    case 2:
                        // Needs WhatsApp installed. The text is the description followed directly
                        // by the URL with no separator, and the intent is pinned to WhatsApp's
                        // package.
                        if (!Utils.isAppInstall(AtyMallOrderState.this, "com.whatsapp")) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        LogUtils.i("WhatsApp");
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, responeShare.getDescription() + responeShare.getWebpageUrl());
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                        break;
                    case 3:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", responeShare.getWebpageUrl());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        // Confirms the copy with a short toast.
                        Toast.makeText(AtyMallOrderState.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        });
        shareDialog.show();
    }

    /**
     * Shows the reward dialog only when lottery times are positive and no reward dialog is already
     * showing. Title and subtitle follow the app language: "jt" uses the Cn fields, "ft" the plain
     * ones, "en" the En fields with the plural subtitle above one. Any other language leaves both
     * empty.
     */
    public void showGetRewardDialog(TurnoverGameBean event) {
        if (event.getLotteryTimes() > 0) {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            String title = "";
            String subtitle = "";
            if (AppRpApplication.getLange().equals("jt")) {
                subtitle = event.getSubtitleCn();
                title = event.getTitleCn();
            } else if (AppRpApplication.getLange().equals("ft")) {
                subtitle = event.getSubtitle();
                title = event.getTitle();
            } else if (AppRpApplication.getLange().equals("en")) {
                title = event.getTitleEn();
                if (event.getLotteryTimes() > 1) {
                    subtitle = event.getSubtitleEns();
                } else {
                    subtitle = event.getSubtitleEn();
                }
            }
            // Fills the count into the subtitle, e.g. 3 lottery times turns "#num#" into "3".
            subtitle = subtitle.replace("#num#", "" + event.getLotteryTimes());
            dialog = new GetRewardDialog(this, new GetRewardDialog.OnConfirmLisen() {
                @Override
                public void setClickListener() {
                    // Token and coordinates are read again at click time, so the game URL uses the
                    // stored values current at that moment. The query is built with the same "?"
                    // or "&" rule as banner type 0.
                    String token = SharedPreferencesUtil.getString(AtyMallOrderState.this, "USER_TOKEN", "");
                    String latitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                    String longitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                    if (!ExampleUtil.isEmpty(latitude) && !ExampleUtil.isEmpty(longitude)) {
                        if (event.getGameUrl().contains("?")) {
                            AtyWebview.actionStart(AtyMallOrderState.this, event.getGameUrl() + "&token=" + token + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(AtyMallOrderState.this, event.getGameUrl() + "?token=" + token + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", null);
                        }
                    } else {
                        if (event.getGameUrl().contains("?")) {
                            AtyWebview.actionStart(AtyMallOrderState.this, event.getGameUrl() + "&token=" + token + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(AtyMallOrderState.this, event.getGameUrl() + "?token=" + token + "&lang=" + AppRpApplication.getLange(), "", null);
                        }
                    }
                }
            }, event.getLotteryTimes(), R.style.no_input_dialog, title, subtitle);
            dialog.show();
        }
    }

    /**
     * A non-null result goes to showGetRewardDialog, which decides from lottery times whether
     * anything appears.
     */
    @Override
    public void onGetGameSuccess(TurnoverGameBean respons) {
        if (respons != null) {
            showGetRewardDialog(respons);
        }
    }

    /**
     * Only closes the loading dialog; no reward dialog is shown.
     */
    @Override
    public void onGetGameFailure(String msg) {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Turns Tencent SDK share results into toasts for success, error and cancel; warnings are
     * ignored.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtils.showShortToast(getResources().getString(R.string.shareok));
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
        }

        @Override
        public void onCancel() {
            ToastUtils.showShortToast(getResources().getString(R.string.sharecancel));
        }

        @Override
        public void onWarning(int i) {
        }
    }

    /**
     * Every result is first passed to the Tencent SDK with a new listener. For request code 10100
     * with one of the three listed result codes, the data is also handed to handleResultData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new ShareUiListener());
            }
        }
    }

    /**
     * Closes the loading dialog whenever the merchant detail request returns.
     */
    @Override
    public void onGetMerchantDetailSuccessed(ResponeMerchantDetail responeMerchantDetail) {
        loading.dismiss();
        if ( responeMerchantDetail!= null) {
            responeMerchantDetail.getMerchantInfo();
        }
    }

    /**
     * Closes the loading dialog and logs the message.
     */
    @Override
    public void onGetMerchantDetailFailed(String msg) {
        loading.dismiss();
        LogUtils.e("onGetMerchantDetailFailed msg=" + msg);
    }

    @Override
    public void onGetMerchantCouponsSuccessed(GetMerChantCouponsBean merChantCouponsBean) {

    }

    @Override
    public void onGetMerchantCouponsFailed(String msg) {

    }

}
