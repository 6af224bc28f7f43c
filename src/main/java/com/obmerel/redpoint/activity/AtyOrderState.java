/*
 * Shows the result of one payment order. It reads the order id from the launching intent and asks
 * PresenterOrderState for the order. Only when the trade state is 3 does it set one of two
 * layouts, chosen by whether PRed or miles rewards were earned, then it plays a sound, starts an
 * animation and requests merchant detail and game data. Each presenter is built with this activity
 * and answers through the matching IView callback; those callbacks fill a clickable banner, open a
 * reward dialog that leads to a web game, or open a share dialog. The dialogs and the loading
 * indicator are fields shared across callbacks and dismissed in onDestroy.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.ImageAdapterForString;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.GetMerChantCouponsBean;
import com.obmerel.redpoint.bean.TurnoverGameBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.contract.ContractGetGame;
import com.obmerel.redpoint.contract.ContractMerchantDetail;
import com.obmerel.redpoint.contract.ContractOrderState;
import com.obmerel.redpoint.contract.ContractShare;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderState;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.GetRewardDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;
import com.obmerel.redpoint.presenter.PresenterGetGame;
import com.obmerel.redpoint.presenter.PresenterGetUserBanner;
import com.obmerel.redpoint.presenter.PresenterMerchantDetail;
import com.obmerel.redpoint.presenter.PresenterOrderState;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter field below is built with this activity as its view, so every request it starts
 * comes back through one of the success or failure callbacks on this class, on whatever thread the
 * presenter uses.
 */
public class AtyOrderState extends BaseActivity implements ContractOrderState.IView, ContractShare.IView, ContractMerchantDetail.IView, OnBannerListener, ContractUserBanner.IView, SoundPool.OnLoadCompleteListener, ContractGetGame.IView {
    private ImageAdapterForString adapter;
    /**
     * Holds "0" until initOrderData overwrites it with the intent extra; getStringExtra returns
     * null when the extra is absent, so it can become null.
     */
    String OrderId = "0";
    String orderUserGet = "0";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String KEY_USERGET = "KEY_USERGET";
    private ImageView ivBack;
    private TextView imageViewInvite;
    private ImageView payStateImg;
    /**
     * The presenters and request parameters are built at field initialisation, before onCreate
     * runs. paramMerchantId gets its user id in initOrderData and its merchant id in
     * onGetOrderStateSuccess.
     */
    private PresenterShare presenterShare = new PresenterShare(this);
    private ParamMerchantId paramMerchantId = new ParamMerchantId();
    private ParamPayInfo paramPayInfo = new ParamPayInfo();
    private PresenterOrderState presenterOrderState = new PresenterOrderState(this);
    private PresenterMerchantDetail presenterMerchantDetail = new PresenterMerchantDetail(this);
    private PresenterGetUserBanner presenterGetUserBanner = new PresenterGetUserBanner(this);
    private PresenterGetGame getGamePresenter = new PresenterGetGame(this);
    private Banner<String, ImageAdapterForString> banner;
    private List<String> bannerList;
    private List<BannerBean.DataBean> bannerData;
    private PushCouponsDialog pushCouponsDialog;
    private GetRewardDialog dialog;
    private String token = "";
    private MyTextViewForFonts paySuccessTv;
    private TextView unitTv;
    private TextView hintTv;
    private ImageView manImg;
    private ImageView girlImg;
    private AnimationDrawable animationDrawable;
    private ImageView paySuccessAnimation;
    private LinearLayout title;
    private Tencent mTencent;
    private CountNumberView tvMemberPrice2;
    /**
     * Created in initOrderData, shown before the merchant detail request, and dismissed by that
     * request's callbacks and by several failure callbacks. It is nulled in onDestroy, which is
     * why every dismiss checks for null.
     */
    private DialogLoading loading = null;
    /**
     * Taken from the "USE_VOICE" preference in initOrderData; when it is true, a payment sound is
     * loaded and played.
     */
    private boolean useVoice = false;
    private SoundPool soundPool;
    /**
     * Set to -1 below Lollipop; on newer versions the loaded sample id arrives in onLoadComplete
     * instead.
     */
    private int soundID;
    private int soundID_PRed;
    private RelativeLayout rl_asm;
    private LinearLayout ll_get_preds;
    private CountNumberView tv_asm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here. setContentView happens only in onGetOrderStateSuccess, so the
        // view fields stay null until a successful reply with trade state 3 arrives.
        super.onCreate(savedInstanceState);
        // 初始化沉浸式
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.order_state)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarWithKitkatEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        // The sound pool must exist before initOrderData starts the order request, because the
        // success callback may call soundPool.load.
        initSound();
        initOrderData();
    }


    private void initSound() {
        // SoundPool.Builder needs API 21. Below it the pool is never created, and only the two id
        // fields are marked -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            soundPool = new SoundPool.Builder().build();

            // SoundPool loads samples asynchronously, so playback is started from onLoadComplete
            // rather than right after load.
            soundPool.setOnLoadCompleteListener(this);
        } else {
            soundID = -1;
            soundID_PRed = -1;
        }

    }


    private void initOrderData() {
        // The default "true" means sound is on unless the preference was stored with another
        // value; any string other than "true" turns it off.
        String isUseVoice = SharedPreferencesUtil.getString(this, "USE_VOICE", "true");
        LogUtils.e("isUseVoice="+isUseVoice);
        if (isUseVoice.equals("true")) {
            useVoice = true;
        } else {
            useVoice = false;
        }

        token = SharedPreferencesUtil.getString(this, "USER_TOKEN", "");

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext(), "com.obmerel.redpoint.fileprovider");
        bannerList = new ArrayList<>();
        bannerData = new ArrayList<>();

        loading = new DialogLoading(this);

        // The order lookup is the only request started at creation; every later step waits for its
        // reply in onGetOrderStateSuccess.
        if (getIntent() != null) {
            OrderId = getIntent().getStringExtra(ORDER_ID);
            orderUserGet = getIntent().getStringExtra(KEY_USERGET);
            paramMerchantId.setUserId("" + SharedPreferencesUtil.getString(this, "USER_ID", ""));
            paramPayInfo.setOrderid(OrderId);
            //查询订单
            presenterOrderState.doGetOrderState(paramPayInfo);

        }
    }

    /**
     * Binds all view fields and sets up the banner; it may only run after setContentView, or every
     * findViewById here returns null. Each call also builds a new adapter and sends another banner
     * request.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        imageViewInvite = (TextView) findViewById(R.id.imageView_invite);
        tvMemberPrice2 = (CountNumberView) findViewById(R.id.tv_memberPrice2);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageViewInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick comes from the base activity and filters repeated taps. A real tap
                // requests the applet share data, whose reply reaches onGetAppletShareSuccess and
                // then shareWx.
                if (!isFastClick()) {
                    paramMerchantId.setUserId("" + SharedPreferencesUtil.getString(AtyOrderState.this, "USER_ID", ""));
                    presenterShare.doGetAppletShare();
                } else {
                    LogUtils.e("点那么快..");
                }
            }
        });

        payStateImg = (ImageView) findViewById(R.id.pay_state_img);
        banner = (Banner) findViewById(R.id.banner);
        paySuccessTv = (MyTextViewForFonts) findViewById(R.id.pay_success_tv);
        unitTv = (TextView) findViewById(R.id.unit_tv);
        hintTv = (TextView) findViewById(R.id.hint_tv);
        manImg = (ImageView) findViewById(R.id.man_img);
        girlImg = (ImageView) findViewById(R.id.girl_img);
        ll_get_preds=(LinearLayout) findViewById(R.id.ll_get_preds);
        rl_asm= (RelativeLayout) findViewById(R.id.rl_asm);
        tv_asm= (CountNumberView) findViewById(R.id.tv_asm);
        paySuccessAnimation = (ImageView) findViewById(R.id.pay_success_animation);
        title = (LinearLayout) findViewById(R.id.title);

        // The adapter is built over the shared bannerList, which onUserBannerSuccess refills in
        // place before calling setDatas.
        adapter = new ImageAdapterForString(this, bannerList);
        banner.setAdapter(adapter)
                .setOnBannerListener(this);
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new RectangleIndicator(this));
        presenterGetUserBanner.getUserBanner(1);
        // The font is loaded from the app assets each time initView runs and is applied only to
        // the PRed count view.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/GenJyuuGothic-P-Heavy.ttf");
        tvMemberPrice2.setTypeface(typeFace);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and its field nulled, so a late callback that checks these
        // fields sees null instead of a window whose activity is gone.
        if (pushCouponsDialog != null) {
            pushCouponsDialog.dismiss();
            pushCouponsDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (null != loading) {
            loading.dismiss();
            loading = null;
        }

        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        // Releases the sound pool's native resources once the screen is gone.
        soundPool.release();
    }

    /**
     * Packs the order id and reward value into the extras that initOrderData reads back under the
     * same keys.
     */
    public static void actionStart(Context context, String orderId, String userGet) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        bundle.putString(KEY_USERGET, userGet);

        LogUtils.e("AtyOrderState actionStart ===============================================");
        Intent intent = new Intent(context, AtyOrderState.class);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the Application.
        if (context instanceof Application) {
            LogUtils.e("添加 FLAG_ACTIVITY_NEW_TASK 标签");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Counts how often the success branch for trade state 3 has run, so the payment animation
     * starts only on the first pass.
     */
    private int count = 0;

    @Override
    public void onGetOrderStateSuccess(ResponeOrderState responeOrderState) {

        // The merchant id from the order is stored for the merchant detail request sent at the end
        // of this method.
        paramMerchantId.setMerid("" + responeOrderState.getMerId());
        LogUtils.d("onGetOrderStateSuccess" + responeOrderState.getMerId());

        // The earned PRed total is the random reward plus the fixed reward; for example 2 + 3
        // gives 5, which picks the rewarded layout and the plural label "PReds".
        int userGetPreds = responeOrderState.getRandomReward() + responeOrderState.getUserGetPred();
        int language = SharedPreferencesUtil.getSelectLanguage(AtyOrderState.this);
        int asiaMilesReward=responeOrderState.getAsiaMilesReward();

        // Any other trade state leaves the screen without a layout and sends no further requests.
        if (responeOrderState.getTradeState() == 3) {
            LinearLayout.LayoutParams imageViewInviteParams;
            // 支付成功，但没有获得PRed，也没有亚洲万里通里数
            if(userGetPreds<=0&&asiaMilesReward<=0) {
                setContentView(R.layout.activity_order_state);
                initView();


                imageViewInviteParams = (LinearLayout.LayoutParams) imageViewInvite.getLayoutParams();

                RelativeLayout.LayoutParams paramsImgAni = (RelativeLayout.LayoutParams) paySuccessAnimation.getLayoutParams();
                // A negative top margin of 10dp pulls the animation up so that it overlaps the
                // view above it.
                paramsImgAni.topMargin = DensityUtil.dp2px(-10);
                paySuccessAnimation.setLayoutParams(paramsImgAni);

                paySuccessTv.setVisibility(View.GONE);

                // Language values 1 and 2 both select the pay_success_cn image; any other value
                // selects the English one.
                if (language == 1) {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_cn);
                } else if (language == 2) {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_cn);
                } else {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_en);
                }

                //支付成功
                tvMemberPrice2.setVisibility(View.GONE);
                unitTv.setVisibility(View.GONE);
                hintTv.setVisibility(View.GONE);


                // The invite button is widened to 194dp with 15dp above and 20dp below. These
                // params are applied only at the shared setLayoutParams call after the branches.
                imageViewInviteParams.width = DensityUtil.dp2px(194);
                imageViewInviteParams.setMargins(0, DensityUtil.dp2px(15), 0, DensityUtil.dp2px(20));

                if (useVoice) {
                    //加载声音
                    LogUtils.e("播放音频2");
                    soundPool.load(AtyOrderState.this, R.raw.pay_sucess_no_pred, 1);
                }

                RelativeLayout.LayoutParams layoutParamsMan = (RelativeLayout.LayoutParams) manImg.getLayoutParams();
                RelativeLayout.LayoutParams layoutParamsGirl = (RelativeLayout.LayoutParams) girlImg.getLayoutParams();
                // Both figures are pushed 250dp down and made visible; this happens only in the
                // layout for a payment without rewards.
                layoutParamsMan.topMargin = DensityUtil.dp2px(250);
                layoutParamsGirl.topMargin = DensityUtil.dp2px(250);
                manImg.setVisibility(View.VISIBLE);
                manImg.setLayoutParams(layoutParamsMan);
                girlImg.setVisibility(View.VISIBLE);
                girlImg.setLayoutParams(layoutParamsGirl);
            }else{
                // 支付成功，获得了PRed或亚洲万里通里数
                setContentView(R.layout.activity_order_state_new);
                initView();

                // The PRed row is shown only when the total is positive. The format "%1$01.0f"
                // prints the animated count as a whole number with no decimals.
                if(userGetPreds>0) {
                    ll_get_preds.setVisibility(View.VISIBLE);
                    unitTv.setVisibility(View.VISIBLE);
                    hintTv.setVisibility(View.VISIBLE);
                    tvMemberPrice2.setVisibility(View.VISIBLE);
                    tvMemberPrice2.showNumberWithAnimation(userGetPreds, "%1$01.0f");

                    // A total of exactly 1 gets the singular "PRed"; 2 or more gets "PReds".
                    if (userGetPreds > 1) {
                        unitTv.setText("PReds");
                    } else {
                        unitTv.setText("PRed");
                    }
                }else{
                    ll_get_preds.setVisibility(View.GONE);
                }

                // The miles row is shown and counted up only for a positive miles reward;
                // otherwise the whole row is hidden.
                if(asiaMilesReward>0){
                    rl_asm.setVisibility(View.VISIBLE);
                    tv_asm.showNumberWithAnimation(asiaMilesReward,"%1$01.0f");
                }else{
                    rl_asm.setVisibility(View.GONE);
                }

                imageViewInviteParams = (LinearLayout.LayoutParams) imageViewInvite.getLayoutParams();

                RelativeLayout.LayoutParams paramsImgAni = (RelativeLayout.LayoutParams) paySuccessAnimation.getLayoutParams();
                paramsImgAni.topMargin = DensityUtil.dp2px(-10);
                paySuccessAnimation.setLayoutParams(paramsImgAni);


                if (useVoice) {
                    //加载声音
                    soundPool.load(AtyOrderState.this, R.raw.pay_sucess_pred, 1);
                    LogUtils.e("播放音频1");
                }
                // Unlike the branch without rewards, each language value here has its own image: 1
                // simplified, 2 traditional, any other English.
                if (language == 1) {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_pred_cn);
                } else if (language == 2) {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_pred_tw);
                } else {
                    payStateImg.setBackgroundResource(R.drawable.pay_success_pred_en);
                }

            }
            initView();
            if(count<1){
                // The animation drawable is set only when the ImageView has no drawable yet, so
                // animationDrawable is cast from loading_anim on the first pass.
                if (paySuccessAnimation.getDrawable() == null) {
                    paySuccessAnimation.setImageResource(R.drawable.loading_anim);
                    animationDrawable = (AnimationDrawable) paySuccessAnimation.getDrawable();
                }
                animationDrawable.start();
            }
            count++;

            // Both branches assign imageViewInviteParams, so the width and margins set above take
            // effect here for either layout.
            imageViewInvite.setLayoutParams(imageViewInviteParams);
            // The loading dialog stays up until the merchant detail request reports success or
            // failure.
            loading.show();
            presenterMerchantDetail.doGetMerchantDetail(paramMerchantId);
            //扭蛋次数查询
            getGamePresenter.getGame(1);


        }

    }


    /**
     * Runs on the main thread because the dialog touches views. Only events of type 0 open the
     * coupon dialog, after which the application's stored push event is cleared.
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
     * Only dismisses the loader and logs the error; the screen stays without a layout, because the
     * layout is set only on success.
     */
    @Override
    public void onGetOrderStateFailure(String error) {

        if (loading != null) {
            loading.dismiss();
        }
        LogUtils.d("onGetOrderStateFailure msg=" + error);
    }

    /**
     * Both share replies, plain and applet, lead to the same share dialog.
     */
    @Override
    public void onGetShareSuccess(ResponeShare responeShare) {
        shareWx(responeShare);
    }

    @Override
    public void onGetShareFailure(String error) {
        if (loading != null) {
            loading.dismiss();
        }
        LogUtils.d("onGetShareFailure msg=" + error);
    }

    @Override
    public void onGetAppletShareSuccess(ResponeShare responeShare) {

        shareWx(responeShare);
    }

    @Override
    public void onGetAppletShareFailure(String error) {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Makes a per-request id by adding the current time in milliseconds to the type; for example
     * "webpage" at 12345 ms gives "webpage12345", and a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private ShareDialog shareDialog;

    /**
     * position indexes bannerData, which onUserBannerSuccess keeps in the same order as the image
     * list shown by the banner. Types outside 0 to 5 do nothing.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        switch (bannerData.get(position).getType()) {
            case 0:
                String latitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String longitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                LogUtils.e(" mLatitude=" + latitude);
                LogUtils.e("mLongitude=" + longitude);
                // A stored location adds latitude and longitude to the web link. The token always
                // goes first, joined with "&" when the link already has a "?" and with "?"
                // otherwise, so a link "a/b" becomes "a/b?token=T&lang=L".
                if (!ExampleUtil.isEmpty(latitude) && !ExampleUtil.isEmpty(longitude)) {
                    if (bannerData.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(AtyOrderState.this, bannerData.get(position).getImgLink() + "&token=" + token + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));
                    } else {
                        AtyWebview.actionStart(AtyOrderState.this, bannerData.get(position).getImgLink() + "?token=" + token + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));

                    }
                } else {
                    if (bannerData.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(AtyOrderState.this, bannerData.get(position).getImgLink() + "&token=" + token + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));
                    } else {
                        AtyWebview.actionStart(AtyOrderState.this, bannerData.get(position).getImgLink() + "?token=" + token + "&lang=" + AppRpApplication.getLange(), "", bannerData.get(position));
                    }
                }
                break;

            case 1:
                startActivity(new Intent(AtyOrderState.this, RedPointLijuanList.class));
                break;

            case 2:
                AtyShareList.actionStart(AtyOrderState.this);
                break;
            case 3:
                //进入扭蛋机
                EventBus.getDefault().post(BaseEvent.SHOW_DOLL_GAME);
                break;
            case 4:
                // 商户详情
                AtyMerchantDetail.actionStart(this, bannerData.get(position).getItemId());
                break;
            case 5:
                // 商品详情
                AtyGoodsDetail.actionStart(this, null, bannerData.get(position).getItemId() + "", false);
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
    }

    @Override
    public void onUserBannerSuccess(BannerBean response) {
        LogUtils.e("onUserBannerSuccess=" + response);
        // A null, empty or missing reply keeps the previous banner data, so bannerData and
        // bannerList stay matched.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            bannerData = response.getData();
            if (bannerList.size() > 0) {
                bannerList.clear();
            }

            // Image URLs are added in the same order as the entries in bannerData, which
            // OnBannerClick depends on when it maps a position back to its entry.
            for (BannerBean.DataBean entry : response.getData()) {
                bannerList.add(entry.getImageUrl());
            }
            banner.setDatas(bannerList);
        }
    }

    @Override
    public void onUserBannerFail(String error) {
        LogUtils.e("onUserBannerFail=" + error);
    }

    /**
     * Called once a sample finishes loading. It plays that sample at full volume on both channels,
     * with priority 1, no loop (0) and normal rate 1.0; the load status is not checked.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);

    }

    /**
     * Turns each Tencent share result into a short toast: cancelled, completed or failed. Warnings
     * are ignored.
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
        public void onError(UiError e) {
            ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
        }

        @Override
        public void onWarning(int i) {

        }
    }

    private void shareWx(ResponeShare responeShare) {

        // While a share dialog is showing, a second reply does not open another one.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareDialog = new ShareDialog(AtyOrderState.this, new ShareDialog.IClick() {
            @Override
            public void onShareItemClick(int position) {
                LogUtils.e("onShareItemClick position=" + position);
                // A WeChat API handle is created for each item tap; options 0 and 1 send through
                // it, while 2 and 3 use Android intents and the clipboard.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(AtyOrderState.this, "YOUR_WECHAT_APP_ID", false);
                switch (position) {
                    case 0:
                        // Options 0 and 1 stop with a toast when WeChat is not installed, so no
                        // request is built.
                        if (!CheckApkExist.checkWechatExist(AtyOrderState.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }

                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = responeShare.getWebpageUrl(); // 兼容低版本的网页链接
                        // miniprogramType 0 sends the release build of the mini program, as the
                        // existing note says.
                        miniProgramObj.miniprogramType = 0;// 正式版
                        miniProgramObj.userName = responeShare.getUserName();// 小程序原始id
                        miniProgramObj.path = responeShare.getPath();//小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = responeShare.getTitle();
                        msg.description = responeShare.getDescription();
                        String thumbBmpUrl = "";
                        // The cover can come as a list, of which the first entry is used, or as a
                        // single string. An empty list or any other type leaves the URL empty.
                        if (responeShare.getCoverPic() instanceof List && !((List) responeShare.getCoverPic()).isEmpty()) {
                            thumbBmpUrl = ((List<String>) responeShare.getCoverPic()).get(0);
                        } else if (responeShare.getCoverPic() instanceof String) {
                            thumbBmpUrl = ((String) responeShare.getCoverPic());
                        }
                        LogUtils.d("thumbBmpUrl=" + thumbBmpUrl);

                        // The message is sent only after Glide delivers the cover bitmap. If
                        // loading fails, a failure toast is shown and nothing is sent; an empty
                        // URL therefore ends in onLoadFailed.
                        Glide.with(AtyOrderState.this).
                                asBitmap().
                                load(thumbBmpUrl).into(
                                new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                        Bitmap thumbBmp = resource; //缩略图

                                        // The cover bitmap is turned into the thumbnail bytes by
                                        // AtyShareList.compressImage before the request is built.
                                        msg.thumbData = AtyShareList.compressImage(thumbBmp);  // 小程序消息封面图片
                                        LogUtils.d("thumbBmpUrl  msg.thumbData=" + msg.thumbData.length);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();

                                        req.transaction = buildTransaction("miniProgram");
                                        req.message = msg;
                                        // WXSceneSession sends the mini program card into a chat,
                                        // while option 1 uses WXSceneTimeline to post to moments.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
                                        wxapi.sendReq(req);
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
                    case 1:
                        //分享到朋友圈
                        if (!CheckApkExist.checkWechatExist(AtyOrderState.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        WXWebpageObject wxWebpageObject = new WXWebpageObject();
                        wxWebpageObject.webpageUrl = responeShare.getWebpageUrl();
                        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
                        wxMediaMessage.title = responeShare.getTitle();
                        wxMediaMessage.description = responeShare.getDescription();
                        // Moments shares use the app launcher icon scaled to 150 by 150 as the
                        // thumbnail, instead of the server cover.
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, false);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = wxMediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
                        wxapi.sendReq(req);
                        break;
                    case 2:
                        // WhatsApp receives one plain-text intent with the description followed
                        // directly by the link, with no separator between them.
                        if (!Utils.isAppInstall(AtyOrderState.this, "com.whatsapp")) {
                            //判断whats app是否安装
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;

                        }
                        LogUtils.i("WhatsApp");
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra("android.intent.extra.TEXT", responeShare.getDescription() + responeShare.getWebpageUrl());
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                        break;
                    // Copy places only the web link on the clipboard, under the label "Label".
                    case 3:
                        //获得系统剪贴板
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //将文本复制到剪贴板上
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", responeShare.getWebpageUrl()));
                        Toast.makeText(AtyOrderState.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();

                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * Opens the reward dialog only when at least one draw is available and no reward dialog is
     * already showing.
     */
    public void showGetRewardDialog(TurnoverGameBean event) {

        if (event.getLotteryTimes() > 0) {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            String title = "";
            String subtitle = "";
            // Language "jt" uses the Cn texts, "ft" the unsuffixed ones and "en" the En ones; any
            // other value leaves title and subtitle empty.
            if (AppRpApplication.getLange().equals("jt")) {
                title = event.getTitleCn();
                subtitle = event.getSubtitleCn();
            } else if (AppRpApplication.getLange().equals("ft")) {
                title = event.getTitle();
                subtitle = event.getSubtitle();
            } else if (AppRpApplication.getLange().equals("en")) {
                title = event.getTitleEn();
                // English has separate singular and plural subtitles; 2 or more draws choose the
                // plural.
                if (event.getLotteryTimes() > 1) {
                    subtitle = event.getSubtitleEns();
                } else {
                    subtitle = event.getSubtitleEn();
                }
            }
            // The "#num#" placeholder becomes the draw count, so 3 draws turn "#num# draws" into
            // "3 draws".
            subtitle = subtitle.replace("#num#", event.getLotteryTimes() + "");
            dialog = new GetRewardDialog(this, new GetRewardDialog.OnConfirmLisen() {
                @Override
                public void setClickListener() {
                    //跳转
                    String userToken = SharedPreferencesUtil.getString(AtyOrderState.this, "USER_TOKEN", "");
                    String latitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                    String longitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");


                    // The game link is built like a banner link: the token is joined with "&" or
                    // "?" depending on whether the URL already has a "?", and location is added
                    // only when both coordinates are stored.
                    if (!ExampleUtil.isEmpty(latitude) && !ExampleUtil.isEmpty(longitude)) {
                        if (event.getGameUrl().contains("?")) {
                            AtyWebview.actionStart(AtyOrderState.this, event.getGameUrl() + "&token=" + userToken + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(AtyOrderState.this, event.getGameUrl() + "?token=" + userToken + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", null);
                        }
                    } else {
                        if (event.getGameUrl().contains("?")) {
                            AtyWebview.actionStart(AtyOrderState.this, event.getGameUrl() + "&token=" + userToken + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(AtyOrderState.this, event.getGameUrl() + "?token=" + userToken + "&lang=" + AppRpApplication.getLange(), "", null);
                        }
                    }

                }
            }, event.getLotteryTimes(), R.style.no_input_dialog, title, subtitle);
            dialog.show();

        }
    }

    @Override
    public void onGetGameSuccess(TurnoverGameBean respons) {
        // A null reply opens no dialog; the loading indicator is left to the merchant detail
        // callbacks.
        if (respons != null) {
            showGetRewardDialog(respons);

        }
    }

    @Override
    public void onGetGameFailure(String error) {
        if (loading != null) {
            loading.dismiss();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the Tencent SDK so that a QQ share started from this
        // screen can report through ShareUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        // QQ 分享的返回结果
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, new ShareUiListener());
        }
    }

    @Override
    public void onGetMerchantDetailSuccessed(ResponeMerchantDetail responeMerchantDetail) {
        // Ends the loading dialog shown in onGetOrderStateSuccess, even when the reply is null.
        if (loading != null) {
            loading.dismiss();
        }
        if (responeMerchantDetail == null) {
            return;
        }
        responeMerchantDetail.getMerchantInfo();


    }


    @Override
    public void onGetMerchantDetailFailed(String error) {
        // A failed merchant detail request also ends the loader, so the screen does not stay
        // blocked.
        if (loading != null) {
            loading.dismiss();
        }
        LogUtils.e("onGetMerchantDetailFailed msg=" + error);
    }

    @Override
    public void onGetMerchantCouponsSuccessed(GetMerChantCouponsBean merChantCouponsBean) {

    }

    /**
     * Dismisses the loader if it still exists; this reply does not change any view.
     */
    @Override
    public void onGetMerchantCouponsFailed(String error) {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
