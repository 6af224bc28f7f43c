/*
 * Shows one merchant's detail page and acts on it: liking, sharing, coupons, navigating to the
 * store and browsing photos and banner ads. onCreate reads the merchant id, then fires requests
 * for the detail, banner ads, other branches and a goods list, and the presenter callbacks fill
 * the views as results arrive. The fields merchangtId and paramMerchantId are shared by the
 * detail, share and like requests, and each click refreshes the user id on paramMerchantId before
 * reusing it. The detail callback also stores phone, coordinates and address, which the dial and
 * map actions read later. Share runs in steps: a click asks the server for share content,
 * onGetShareSuccess opens the share sheet, and the chosen item builds and sends the message.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterForUserBanner;
import com.obmerel.redpoint.adapter.AdapterLiWuList;
import com.obmerel.redpoint.adapter.AdapterPicList;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.GetMerChantCouponsBean;
import com.obmerel.redpoint.bean.JuanBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.OtherMerchantBean;
import com.obmerel.redpoint.bean.PicListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.bean.event.GetMerchantCouponsEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetShoppingList;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.contract.ContractMerchantDetail;
import com.obmerel.redpoint.contract.ContractShare;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dialog.AsiaHintDialog;
import com.obmerel.redpoint.dialog.PhotoDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;
import com.obmerel.redpoint.presenter.PresenterGetMerchantBanner;
import com.obmerel.redpoint.presenter.PresenterGetShoppingList;
import com.obmerel.redpoint.presenter.PresenterLike;
import com.obmerel.redpoint.presenter.PresenterMerchantDetail;
import com.obmerel.redpoint.presenter.PresenterShare;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.NiceImageView;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.widget.MyScrollView;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the callback target for five presenters, the picture adapter and the ad banner.
 * Results come back through the IView methods, and user actions go through onViewClicked,
 * OnBannerClick and selectImg.
 */
public class AtyMerchantDetail extends BaseActivity implements ContractMerchantDetail.IView, ContractShare.IView, ContractLike.IView, AdapterPicList.CallBack, OnBannerListener, ContractUserBanner.IView, ContractGetShoppingList.IView {
    /**
     * Intent extra key under which actionStart stores the merchant id and initView reads it back.
     */
    public static final String KEY_ID_TYPE = "KEY_ID_TYPE";
    /**
     * Replaced in initView by the stored USER_ID, which defaults to an empty string, so "0" only
     * lasts until then.
     */
    String userId = "0";
    @BindView(R.id.many_other_merchant)
    TextView manyOtherMerchant;
    @BindView(R.id.tv_pay_first)
    TextView tvPayFirst;
    @BindView(R.id.show_or_hide)
    LinearLayout showOrHide;
    @BindView(R.id.img_for_space)
    ImageView imgForSpace;
    @BindView(R.id.rl_go_qrcode)
    RelativeLayout rlGoQrcode;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.merchant_name_tv)
    TextView merchantNameTv;
    @BindView(R.id.iv_instagram)
    ImageView ivInstagram;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_pic)
    RecyclerView rlPic;
    @BindView(R.id.rl_liwu)
    RecyclerView rlLu;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.ll_rush_purchase)
    LinearLayout llRushPurchase;
    @BindView(R.id.imageView_headpic)
    NiceImageView imageViewHeadpic;
    @BindView(R.id.textView_storename)
    TextView textViewStorename;
    @BindView(R.id.textView_store_adress)
    TextView textViewStoreAdress;
    @BindView(R.id.text_merdetail)
    TextView textMerdetail;
    @BindView(R.id.imageView_down)
    ImageView imageViewDown;
    /**
     * These four views are looked up with findViewById in initView instead of through ButterKnife,
     * so they are null until initView runs.
     */
    private TextView tv_mop;
    private LinearLayout ll_has_brother;
    private ImageView img_has_brother;
    private TextView tv_enjoy_off_first;
    @BindView(R.id.rc_rush)
    RecyclerView rcRush;
    @BindView(R.id.imageView_plocation)
    ImageView imageViewPlocation;
    @BindView(R.id.imageView_phone)
    ImageView imageViewPhone;
    @BindView(R.id.imageView_heart)
    ImageView imageViewHeart;
    @BindView(R.id.imageView_share)
    ImageView imageViewShare;
    @BindView(R.id.tv_asiamiles)
    TextView tvAsiamiles;
    @BindView(R.id.rl_asm)
    LinearLayout rlAsm;
    @BindView(R.id.iv_question_mark)
    ImageView ivQuestionMark;
    @BindView(R.id.iv_charity)
    ImageView ivCharity;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.under_banner_line)
    ImageView underBannerLine;
    /**
     * One request object reused by the detail, share and like calls. The share and heart clicks
     * set userId and merid on it again before sending, so a login made after onCreate is picked
     * up.
     */
    private ParamMerchantId paramMerchantId = new ParamMerchantId();
    /**
     * The presenters are built during field initialisation with this activity as their view, so
     * they exist before onCreate runs.
     */
    private PresenterMerchantDetail presenterMerchantDetail = new PresenterMerchantDetail(this);
    private TranslateAnimation animation;
    private PopupWindow popupWindow;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private View popupView;
    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);
    private PresenterShare presenterShare = new PresenterShare(this);
    private PresenterLike presenterLike = new PresenterLike(this);
    /**
     * Stays 0 until initView reads the intent, and stays 0 if the extra is missing.
     */
    private int merchangtId = 0;
    private String merwStorename = "";
    /**
     * Dial target. It stays empty until the detail response arrives, so an early tap dials "tel:"
     * with no number.
     */
    private String phones = "";
    private boolean isLike = false;
    private ShareDialog shareDialog;
    /**
     * The coordinates and address come from the detail response. Until then they keep the "0"
     * defaults, which Double.parseDouble in the map methods accepts as 0.0.
     */
    private String mLat = "0";
    private String mLng = "0";
    private String mAddressStr = "";
    /**
     * Built in initView from the merchant id, then loaded by initWebView.
     */
    private String web_url = "";
    /**
     * Language preference: 1 and 2 select two of the rule-page variants, and any other value
     * selects the third.
     */
    private int selectLanguage = 1;
    private String guize_url = "";
    private String region = "";

    //用来判断当然显示的优惠券
    private boolean couponsCollapsed = true;
    /**
     * Backs AdapterPicList. The detail callback clears and refills this same list instance, so
     * notifyDataSetChanged on the existing adapter picks up the new items.
     */
    private List<PicListBean> list;
    /**
     * Holds every coupon from the last detail response. The coupon RecyclerView alternates between
     * an adapter over this full list and one over a new list holding only its first element.
     */
    private List<JuanBean> liwuList;
    /**
     * Last successful detail response. It is null until then, and the ll_more click checks for
     * that before use.
     */
    private ResponeMerchantDetail merchantData;
    private AsiaHintDialog asiaHintDialog;
    private AdapterPicList adapterPicList;
    private AdapterForUserBanner adAdapter;
    private PresenterGetMerchantBanner presenterGetMerchantBanner = new PresenterGetMerchantBanner(this);
    /**
     * Starts as the empty list handed to the banner adapter. onUserBannerSuccess replaces it with
     * the server list, and OnBannerClick indexes it by the clicked position.
     */
    private List<BannerBean.DataBean> adlistBeans;
    private AdapterLiWuList adapterLiWuList;
    /**
     * Full icon URL built by the detail callback and passed on to AtySetMoney.
     */
    private String merIcon = "";

    @BindView(R.id.iv_up_top)
    ImageView ivUpTop;
    @BindView(R.id.my_scrollview)
    MyScrollView myScrollview;
    @BindView(R.id.view_all_coupons)
    TextView viewAllCoupons;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.baseline)
    View vBaseLine;
    @BindView(R.id.web_meichant)
    WebView webMeichant;


    /**
     * Setup order matters: initView must run first because it reads merchangtId and builds
     * web_url. The banner request, initWebView and the goods-list request all depend on those
     * values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);
        ButterKnife.bind(this);
        // Makes the status bar transparent with dark icons and no system-window fitting. initView
        // therefore pushes the back bar down by the status bar height by hand.
        ImmersionBar mImmersionBar = ImmersionBar.with(this).
                keyboardEnable(false).
                fitsSystemWindows(false).
                statusBarDarkFont(true);
        mImmersionBar.init();
        // The QQ client is created before any share can happen. It is used by share items 6 and 7,
        // and onActivityResult routes QQ results back through ShareUiListener.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "com.obmerel.redpoint.fileprovider");

        // Before this call merchangtId is still 0, so the banner request below would get the wrong
        // id if the two were swapped.
        initView();
        initWebView();
        //广告的banner
        presenterGetMerchantBanner.getUserBanner(merchangtId);

        // The goods list is requested only when the cached options JSON is present and has at
        // least one sort condition. The id of the first sort condition is used as the sort.
        String optionsByCityId = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(optionsByCityId)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByCityId, OptionBean.class);
            if (optionBean.getSortConditions().size() > 0) {
                int sortTypeId = optionBean.getSortConditions().get(0).getId();
                // sortType is 2 only when the stored city string equals that literal. Otherwise,
                // including when the preference is missing, the default empty string yields 1.
                int sortType = (SharedPreferencesUtil.getString(this, "city ", "").equals("珠海")) ? 2 : 1;
                ParamGetGoodsList paramGetGoodsList = new ParamGetGoodsList();
                // A type of -1 with both categories 0 and an empty keyword leaves only the
                // merchant id narrowing the goods query.
                paramGetGoodsList.setType(-1);
                paramGetGoodsList.setCategoryFirst(0);
                paramGetGoodsList.setCategory_second(0);
                paramGetGoodsList.setSortConditions(sortTypeId);
                paramGetGoodsList.setSeachKeyWord("");
                paramGetGoodsList.setMerId(merchangtId);
                presenterGetShoppingList.getShoppingList(paramGetGoodsList, 0, 10, false, true, sortType, 0);
            }
        }
    }

    /**
     * Reads the user and merchant ids and starts the detail request. It then wires both
     * RecyclerViews, chooses URLs by language, offsets the back bar below the status bar, prepares
     * the ad banner, requests other branches and installs the scroll listener.
     */
    private void initView() {
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        // getIntExtra returns 0 when the extra is absent, so the requests below would then ask for
        // merchant 0.
        merchangtId = getIntent().getIntExtra(KEY_ID_TYPE, 0);
        LogUtils.e("KEY_ID_TYPE=" + merchangtId);
        paramMerchantId.setUserId(userId);
        paramMerchantId.setMerid(String.valueOf(merchangtId));
        // onGetMerchantDetailSuccessed writes into list, liwuList and adapterPicList, which are
        // created below. The response therefore must not be delivered synchronously inside this
        // call.
        presenterMerchantDetail.doGetMerchantDetail(paramMerchantId);
        ll_has_brother = (LinearLayout) findViewById(R.id.ll_has_brother);
        img_has_brother = (ImageView) findViewById(R.id.img_has_brother);
        tv_mop = (TextView) findViewById(R.id.tv_mop);
        tv_enjoy_off_first = (TextView) findViewById(R.id.tv_enjoy_off_first);

        list = new ArrayList<>();
        liwuList = new ArrayList<>();
        // Vertical scrolling is turned off so the coupon list does not scroll by itself. It lays
        // out all its rows and leaves scrolling to the enclosing MyScrollView.
        LinearLayoutManager manageLiWu = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlLu.setLayoutManager(manageLiWu);
        adapterLiWuList = new AdapterLiWuList(this, liwuList);
        rlLu.setAdapter(adapterLiWuList);

        // Horizontal photo strip. The adapter receives this activity as its CallBack, so a tapped
        // photo reaches selectImg.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlPic.setLayoutManager(manager);
        adapterPicList = new AdapterPicList(this, list, this);
        rlPic.setAdapter(adapterPicList);
        web_url = "https://www.shop.example/merchant/notes?merchantId=" + merchangtId;
        selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
        // For example, selectLanguage 1 appends the zh-cn suffix, 2 appends no suffix, and 3 or
        // any other value appends the en suffix.
        if (selectLanguage == 1) {
            guize_url = ApiConstants.getWebUrl() + "apphtml-unlock-zh-cn"; //规则兑换链接
        } else if (selectLanguage == 2) {
            guize_url = ApiConstants.getWebUrl() + "apphtml-unlock";//规则兑换链接
        } else {
            guize_url = ApiConstants.getWebUrl() + "apphtml-unlock-en";//规则兑换链接
        }
        myScrollview.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {


            }
        });

        // 获取状态栏高度
        int statusBarHeight = 0;
        // Asks the platform for its status_bar_height dimension. getIdentifier returns 0 when it
        // is not found, which leaves statusBarHeight at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("StatusBar Height= " + statusBarHeight);
        RelativeLayout.LayoutParams statuParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // When the height is unknown, a fixed top margin of 60 raw pixels is used (not dp).
        // Otherwise the real height is used, for example a 72 px bar gives a 72 px margin.
        if (statusBarHeight == 0) {
            statuParams.setMargins(0, 60, 0, 0);// 通知栏已经设置透明了，所以要专门为通知栏留出高度来
        } else {
            statuParams.setMargins(0, statusBarHeight, 0, 0);// 通知栏已经设置透明了，所以要专门为通知栏留出高度来
        }
        // Replacing the layout params this way discards any margins the layout file gave llBack.
        llBack.setLayoutParams(statuParams);


        //先用空列表初始化banner，数据在onUserBannerSuccess中设置
        adlistBeans = new ArrayList<>();
        // The banner starts with an empty adapter. onUserBannerSuccess later swaps the data in
        // with setDatas and makes the banner visible.
        adAdapter = new AdapterForUserBanner(adlistBeans);
        banner.setAdapter(adAdapter)
                .setOnBannerListener(this)
                .start();

        //使用默认的 RectangleIndicator
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(this));


        // Counts the merchant's branches from the two lists in the response, with a null list
        // counting as 0.
        ApiLoadingSubscriber subscriber = new ApiLoadingSubscriber<OtherMerchantBean>() {
            @Override
            protected void onApiRequestSuccess(OtherMerchantBean response, String msg) {
                LogUtils.e("onApiRequestSuccess response=" + response.toString());
                int totlaMerchant = 0;
                if (response.getSamePercents() != null) {
                    totlaMerchant = totlaMerchant + response.getSamePercents().size();
                }
                if (response.getOtherPercents() != null) {
                    totlaMerchant = totlaMerchant + response.getOtherPercents().size();
                }
                LogUtils.e("totlaMerchant=" + totlaMerchant);
                //有其他分店
                if (totlaMerchant > 1) {
                    img_has_brother.setVisibility(View.VISIBLE);
                    ll_has_brother.setVisibility(View.VISIBLE);
                    manyOtherMerchant.setText(getResources().getString(R.string.view_more, totlaMerchant + ""));
                    //点我进入所有分店列表
                    ll_has_brother.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the whole branch response and this merchant's id to the branch
                            // list screen.
                            AtyBranchMerchant.actionStart(AtyMerchantDetail.this, response, merchangtId);
                        }
                    });

                } else {
                    img_has_brother.setVisibility(View.GONE);
                    ll_has_brother.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("onApiRequestFailure msg=" + msg);
            }
        };
        // The request uses merchangtId, which was read above, so it must stay after the
        // getIntExtra call.
        ObmerelApi.getMerchantOther(merchangtId).subscribe(subscriber);

        //监听布局文件中的scrollview
        myScrollview.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollv, int x, int y, int oldx, int oldy) {

                LogUtils.d("onScrollChanged x=" + x);
                LogUtils.d("onScrollChanged y=" + y);
                LogUtils.d("onScrollChanged oldx=" + oldx);
                LogUtils.d("onScrollChanged oldy=" + oldy);
                // The back-to-top arrow appears once the previous scroll offset is above 1500 px.
                // For example, moving from 1600 to 1590 shows it and moving from 1400 to 1500
                // hides it, so the button reacts one event late.
                if (oldy > 1500) {
                    ivUpTop.setVisibility(View.VISIBLE);
                } else {
                    ivUpTop.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Switches the title bar between a transparent style and an opaque white style, based on how
     * far the page has been scrolled.
     */
    public void titleAnima(int y) {

        // Scrollable range is the content height minus the visible height. For example, with 3000
        // px of content, a 1000 px viewport and y = 300, scrollPercent is 0.15. A range of 0 makes
        // the float division give Infinity or NaN instead of throwing, and NaN fails the > 0.1
        // test.
        int scrollRange = myScrollview.getChildAt(0).getHeight() - myScrollview.getHeight();
        float scrollDistance = y;              //滚动距离
        float scrollableHeight = scrollRange;  //获取布局高度 - 可显示的屏幕高度
        scrollPercent = scrollDistance / scrollableHeight;   //计算要滚动的百分比
        LogUtils.e("scrollPercent=" + scrollPercent);


        // Above 10% the bar turns white with dark icons. The status bar alpha follows the
        // fraction, so 0.15 gives (int)(0.15 * 255) = 38.
        if (scrollPercent > 0.1) {  //如果滑动比例大于0.1
            // The heart drawable is picked from isLike, so the like state survives the style
            // switch.
            if (isLike) {
                imageViewHeart.setImageResource(R.drawable.heart_red_full_small);
            } else {
                imageViewHeart.setImageResource(R.drawable.heart_red_empty_small);
            }
            imageViewShare.setImageResource(R.mipmap.share_blue);
            ivBack.setImageResource(R.drawable.back2);
            llBack.setBackgroundColor(getResources().getColor(R.color.white));//设置标题栏背景色
            ImmersionBar mImmersionBar = ImmersionBar.with(AtyMerchantDetail.this).
                    keyboardEnable(false).
                    fitsSystemWindows(false).
                    statusBarColor(R.color.white, (int) (scrollPercent * 255)).
                    statusBarDarkFont(true);
            mImmersionBar.init();
            vBaseLine.setBackgroundColor(getResources().getColor(R.color.colorUnderline));//设置标题栏背景色
            merchantNameTv.setVisibility(View.VISIBLE);
        } else {       //否则标题栏透明
            if (isLike) {
                imageViewHeart.setImageResource(R.drawable.heart_red_shadow);
            } else {
                imageViewHeart.setImageResource(R.drawable.heart_white_shadow);
            }


            imageViewShare.setImageResource(R.drawable.share_shadow);
            ivBack.setImageResource(R.drawable.back_shadow);
            llBack.setBackgroundColor(getResources().getColor(R.color.transparent));
            ImmersionBar mImmersionBar = ImmersionBar.with(AtyMerchantDetail.this).
                    keyboardEnable(false).
                    fitsSystemWindows(false).
                    statusBarColor(R.color.transparent).
                    statusBarDarkFont(false);
            mImmersionBar.init();
            vBaseLine.setBackgroundColor(getResources().getColor(R.color.transparent));
            merchantNameTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last fraction computed by titleAnima.
     */
    float scrollPercent;

    /**
     * Dismisses any dialog or popup still attached to this window and destroys the WebView, so
     * none of them outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (asiaHintDialog != null) {
            asiaHintDialog.dismiss();
            asiaHintDialog = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (webMeichant != null) {
            webMeichant.destroy();
        }
    }

    /**
     * The entry point for opening this screen. It puts the merchant id under KEY_ID_TYPE, which
     * initView reads back.
     */
    public static void actionStart(Context context, int mId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID_TYPE, mId);
        UiSkip.startAty(context, AtyMerchantDetail.class, bundle);
    }

    /**
     * Loads the merchant notes page with JavaScript on and pinch zoom enabled but no on-screen
     * zoom buttons. The page title is copied into the activity title.
     */
    private void initWebView() {
        if (webMeichant != null) {
            webMeichant.loadUrl(web_url);
            WebSettings webSettings = webMeichant.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webMeichant.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            webMeichant.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    setTitle(title);
                }

                @Override
                public void onReceivedIcon(WebView view, Bitmap icon) {
                    super.onReceivedIcon(view, icon);
                }

            });
            webMeichant.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // String.valueOf turns a null page title into the text "null".
                    setTitle(String.valueOf(view.getTitle()));
                }
            });
            webSettings.setDefaultTextEncodingName("UTF-8");
            webMeichant.getSettings().setBlockNetworkImage(false);
            //允许https页面加载http图片，不加载http脚本和框架
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // setMixedContentMode exists only from API 21. Compatibility mode lets an https
                // page load some http content, such as images.
                webMeichant.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
    }

    /**
     * Fills the page from the detail response and stores the values that later clicks need: phone,
     * coordinates, address, icon, store name and like state. It also rebuilds the photo and coupon
     * lists. onLikeSuccess calls it again after each like toggle.
     */
    @Override
    public void onGetMerchantDetailSuccessed(ResponeMerchantDetail responeMerchantDetail) {
        LogUtils.e("onGetMerchantDetailSuccessed=" + responeMerchantDetail.toString());

        merchantData = responeMerchantDetail;

        // The charity and miles views are only ever made visible here. A later refresh leaves them
        // as they are, even if the flags change.
        if (responeMerchantDetail.getMerchantInfo().getIsCharity() == 1) {
            ivCharity.setVisibility(View.VISIBLE);
        }
        if (responeMerchantDetail.getMerchantInfo().getEnableAsiaMiles() == 1) {
            rlAsm.setVisibility(View.VISIBLE);
            tvAsiamiles.setText(responeMerchantDetail.getMerchantInfo().getAsiaMilesReward() + "");
        }
        if (responeMerchantDetail.getMerchantInfo() != null) {
            // The name and tag are combined as name(tag). For example, name "Cafe" with tag
            // "Central" shows "Cafe(Central)". An empty name leaves the title text unchanged.
            if (!ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getName())) {
                if (!ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getTag())) {
                    merchantNameTv.setText(responeMerchantDetail.getMerchantInfo().getName() + "(" + responeMerchantDetail.getMerchantInfo().getTag() + ")");
                } else {
                    merchantNameTv.setText(responeMerchantDetail.getMerchantInfo().getName());
                }
            }
            // The social row is hidden only when both URLs are empty. Each icon is shown and
            // clickable only when its own URL is non-empty.
            if (ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getFacebookUrl()) && ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getInstagramUrl())) {
                llIntroduce.setVisibility(View.GONE);
            } else {
                llIntroduce.setVisibility(View.VISIBLE);
                if (!ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getFacebookUrl())) {
                    ivFacebook.setVisibility(View.VISIBLE);
                    ivFacebook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开浏览器

                            openBrowser(AtyMerchantDetail.this, responeMerchantDetail.getMerchantInfo().getFacebookUrl());
                        }
                    });
                }
                if (!ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getInstagramUrl())) {
                    ivInstagram.setVisibility(View.VISIBLE);
                    ivInstagram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开浏览器

                            openBrowser(AtyMerchantDetail.this, responeMerchantDetail.getMerchantInfo().getInstagramUrl());

                        }
                    });
                }
            }


        }


        // These are kept in fields for callPhone and the map launchers, which run later on user
        // clicks.
        phones = responeMerchantDetail.getMerchantInfo().getPhone();
        mLat = responeMerchantDetail.getMerchantInfo().getLat();
        mLng = responeMerchantDetail.getMerchantInfo().getLng();
        mAddressStr = responeMerchantDetail.getMerchantInfo().getAddress();
        //头图单张添加
        if (responeMerchantDetail.getMerchantInfo().getHeadPic() != null && responeMerchantDetail.getMerchantInfo().getHeadPic().size() > 0) {
            // Only the first head picture is used. It is a relative path, prefixed with the image
            // host.
            String icon = "https://images.example/" + responeMerchantDetail.getMerchantInfo().getHeadPic().get(0);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = DensityUtil.dp2px(15);
            linearParams.rightMargin = DensityUtil.dp2px(15);
            imageViewHeadpic.setLayoutParams(linearParams);
            // The guard skips Glide when the activity is finishing or destroyed, because
            // Glide.with rejects a destroyed activity.
            if (isValidContextForGlide(this)) {
                Glide.with(this)
                        .asBitmap()
                        .load(icon)
                        .apply(new RequestOptions().placeholder(R.drawable.icon_occupation_large))
                        .apply(new RequestOptions().transform(new GlideRoundTransform(10)))
                        .into(imageViewHeadpic);
            }
            imageViewHeadpic.setFocusable(true);
            imageViewHeadpic.setFocusableInTouchMode(true);
            imageViewHeadpic.requestFocus();
        }

        // Built even when getIcon is null, in which case the URL ends in the text "null".
        merIcon = "https://images.example/" + responeMerchantDetail.getMerchantInfo().getIcon();

        // The discount is read on a 10-point scale, where "10" means no discount. parseDouble
        // throws NumberFormatException on a non-numeric value.
        double douleZhekou = Double.parseDouble(responeMerchantDetail.getMerchantInfo().getDiscount());
        Double dis = Double.parseDouble(responeMerchantDetail.getMerchantInfo().getDiscount()) * 10;
        //检测dis*10之后的数字是否能模10 如果是，会显示类似"5.0折"，所以需要去除小数点后面的数字，变成5折
        double mt10 = dis % 10;
        // Whole values are scaled back down to a single digit. For example, "9" becomes 90, then
        // 90 % 10 == 0 gives 9, which shows as "9折". "9.5" becomes 95 with remainder 5, so it
        // stays 95 and shows as "95折".
        if (mt10 == 0) {
            dis = dis / 10;
        }
        NumberFormat nf = NumberFormat.getInstance();
        // "10" becomes 100 and then 10, so both discount labels are hidden.
        if (dis == 10) {
            tv_enjoy_off_first.setVisibility(View.GONE);
            tvPayFirst.setVisibility(View.GONE);
        } else {
            // In English the value becomes a percentage off: 9 is multiplied up to 90 and shows
            // "10% off", while 95 is already above 10 and shows "5% off". NumberFormat drops a
            // trailing ".0" and uses the default locale.
            if (AppRpApplication.getLange().equals("en")) {//en
                if (dis < 10) {
                    dis = dis * 10;//这里计算是为了将 9.5变成 95 然后折扣从小数点变成整数才享有百分号
                }
                tv_enjoy_off_first.setText(nf.format(100 - dis) + "% off");
            } else {
                tv_enjoy_off_first.setText(nf.format(dis) + "折");
            }

        }

        // Shows how much must be spent per reward unit, rounded up. For example, "0.05" gives 1 /
        // 0.05 = 20 and "0.03" gives 33.33, shown as "34". A percent of "0" gives Infinity, which
        // the int cast turns into Integer.MAX_VALUE.
        double dobPercent = Double.parseDouble(responeMerchantDetail.getMerchantInfo().getPercent());
        double mopPerPred = 1 / dobPercent;
        tv_mop.setText("" + (int) (Math.ceil(mopPerPred)));  // 获取不小于它的最小整数

        // Same name(tag) format as the title. It is kept in a field for AtySetMoney.
        if (TextUtils.isEmpty(responeMerchantDetail.getMerchantInfo().getTag())) {
            merwStorename = responeMerchantDetail.getMerchantInfo().getName();
        } else {
            merwStorename = responeMerchantDetail.getMerchantInfo().getName() + "(" + responeMerchantDetail.getMerchantInfo().getTag() + ")";
        }

        textViewStorename.setText(merwStorename);
        textViewStoreAdress.setText(responeMerchantDetail.getMerchantInfo().getAddress());
        textMerdetail.setText(responeMerchantDetail.getMerchantInfo().getDesc());
        // Syncs the heart icon and isLike with the server's isFavour. This is also how the state
        // is corrected after onLikeSuccess toggles it locally and requests the detail again.
        if (responeMerchantDetail.getMerchantInfo().getIsFavour() == 1) {
            imageViewHeart.setImageResource(R.drawable.heart_red_full_small);
            isLike = true;
        } else {
            isLike = false;
            imageViewHeart.setImageResource(R.drawable.heart_red_empty_small);
        }

        // getPic and getPicName are read at the same index, so picName must have at least as many
        // entries as pic, or get(i) throws IndexOutOfBoundsException.
        list.clear();
        for (int i = 0; i < responeMerchantDetail.getMerchantInfo().getPic().size(); i++) {
            PicListBean picListBean = new PicListBean();
            picListBean.setId(i);
            picListBean.setImageurl(responeMerchantDetail.getMerchantInfo().getPic().get(i));
            picListBean.setImgName(responeMerchantDetail.getMerchantInfo().getPicName().get(i));
            LogUtils.e(responeMerchantDetail.getMerchantInfo().getPic().get(i));
            list.add(picListBean);
        }
        adapterPicList.notifyDataSetChanged();

        // A null or empty activity list hides the whole coupon section and its spacer.
        if (responeMerchantDetail.getActivities() == null || responeMerchantDetail.getActivities().size() == 0) {
            llGift.setVisibility(View.GONE);
            imgForSpace.setVisibility(View.GONE);
        } else {
            imgForSpace.setVisibility(View.VISIBLE);
            llGift.setVisibility(View.VISIBLE);
            if (responeMerchantDetail.getActivities().size() == 1) {
                viewAllCoupons.setVisibility(View.VISIBLE);
            }
            liwuList.clear();
            // Copies each server activity into a JuanBean field by field. merName uses the same
            // name(tag) rule and stays unset when the merchant name is empty.
            for (int i = 0; i < responeMerchantDetail.getActivities().size(); i++) {
                JuanBean juanBean = new JuanBean();
                juanBean.setId(responeMerchantDetail.getActivities().get(i).getId());
                juanBean.setName(responeMerchantDetail.getActivities().get(i).getName());
                if (!ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getName())) {
                    if (!ExampleUtil.isEmpty(responeMerchantDetail.getMerchantInfo().getTag())) {
                        juanBean.setMerName(responeMerchantDetail.getMerchantInfo().getName() + "(" + responeMerchantDetail.getMerchantInfo().getTag() + ")");
                    } else {
                        juanBean.setMerName(responeMerchantDetail.getMerchantInfo().getName());
                    }
                }
                juanBean.setMerchantType(responeMerchantDetail.getActivities().get(i).getMerchantType());
                juanBean.setSendSort(responeMerchantDetail.getActivities().get(i).getSendSort());
                juanBean.setSortIndex(responeMerchantDetail.getActivities().get(i).getSortIndex());
                juanBean.setMerId(responeMerchantDetail.getActivities().get(i).getMerId());
                juanBean.setType(responeMerchantDetail.getActivities().get(i).getType());
                juanBean.setCreateTime(responeMerchantDetail.getActivities().get(i).getCreateTime());
                juanBean.setSendEnd(responeMerchantDetail.getActivities().get(i).getSendEnd());
                juanBean.setStartTime(responeMerchantDetail.getActivities().get(i).getStartTime());
                juanBean.setStopTime(responeMerchantDetail.getActivities().get(i).getStopTime());
                juanBean.setStartStatus(responeMerchantDetail.getActivities().get(i).getStartStatus());
                juanBean.setUpdateTime(responeMerchantDetail.getActivities().get(i).getUpdateTime());
                juanBean.setValidStart(responeMerchantDetail.getActivities().get(i).getValidStart());
                juanBean.setValidEnd(responeMerchantDetail.getActivities().get(i).getValidEnd());
                juanBean.setGifts(responeMerchantDetail.getActivities().get(i).getGifts());
                juanBean.setRuleUrl(responeMerchantDetail.getActivities().get(i).getRuleUrl());

                liwuList.add(juanBean);
            }

            // The page starts collapsed: the RecyclerView gets a new adapter over a one-item list
            // holding the first coupon, while liwuList keeps all of them for expanding.
            JuanBean firstCoupon = liwuList.get(0);
            List<JuanBean> firstCouponList = new ArrayList<>();
            firstCouponList.add(firstCoupon);
            adapterLiWuList = new AdapterLiWuList(AtyMerchantDetail.this, firstCouponList);
            rlLu.setAdapter(adapterLiWuList);

            // firstCouponList always holds exactly one coupon here, so the toggle row, the arrow
            // and the view-all link all end up visible.
            if (firstCouponList.size() > 0) {
                showOrHide.setVisibility(View.VISIBLE);
                if (firstCouponList.size() >= 1) {
                    imageViewDown.setVisibility(View.VISIBLE);
                } else {
                    imageViewDown.setVisibility(View.GONE);
                }
                if (firstCouponList.size() > 0) {
                    viewAllCoupons.setVisibility(View.VISIBLE);
                } else {
                    viewAllCoupons.setVisibility(View.GONE);
                }

            }



        }
    }

    /**
     * On failure the error is only logged, and the views keep whatever they showed before.
     */
    @Override
    public void onGetMerchantDetailFailed(String msg) {
        LogUtils.e("onGetMerchantDetailFailed" + msg);

    }

    /**
     * The coupon-claim result is only logged. The request is sent from getMerchantCoupon.
     */
    @Override
    public void onGetMerchantCouponsSuccessed(GetMerChantCouponsBean getMerChantCouponsBean) {
        LogUtils.e("onGetMerchantCouponsSuccessed" + getMerChantCouponsBean.toString());

    }

    @Override
    public void onGetMerchantCouponsFailed(String msg) {
        LogUtils.e("onGetMerchantCouponsFailed" + msg);

    }

    /**
     * A single handler for every listed view id, branching on the clicked view's id.
     */
    @OnClick({R.id.rl_setmoney, R.id.iv_back, R.id.textView_title, R.id.imageView_share, R.id.imageView_heart,
            R.id.imageView_phone, R.id.imageView_plocation, R.id.show_or_hide, R.id.view_all_coupons,
            R.id.iv_question_mark, R.id.iv_up_top, R.id.ll_more, R.id.rl_go_qrcode, R.id.ll_guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_question_mark:
                // Kept in a field so onDestroy can dismiss the dialog if it is still showing.
                final AsiaHintDialog dialog = new AsiaHintDialog(this, R.style.no_input_dialog);
                dialog.show();
                asiaHintDialog = dialog;
                break;
            // Both the back arrow and the title close the screen.
            case R.id.iv_back:
            case R.id.textView_title:
                finish();
                break;
            case R.id.imageView_share:
                // Share requires a stored USER_ID. Without one, the login screen opens and nothing
                // is sent. Otherwise the id is re-read into paramMerchantId, and the result comes
                // back in onGetShareSuccess.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "USER_ID", ""))) {
                    LoginAndRegisterActivity.actionStart(this, "");
                    return;
                }
                userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
                paramMerchantId.setUserId(userId);
                paramMerchantId.setMerid(String.valueOf(merchangtId));
                presenterShare.doGetShare(paramMerchantId);
                break;
            case R.id.rl_go_qrcode:
                // When logged in, USER_COUPONS is posted on EventBus and this screen closes.
                // onBaseEvent here also finishes on that event.
                if (UserManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(BaseEvent.USER_COUPONS);
                    finish();
                } else {
                    LoginAndRegisterActivity.actionStart(this, "");
                }
                break;
            case R.id.imageView_heart:
                // Same login gate as share. The like result arrives in onLikeSuccess, which flips
                // the local state.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "USER_ID", ""))) {
                    LoginAndRegisterActivity.actionStart(this, "");
                    return;
                }
                userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
                paramMerchantId.setUserId(userId);
                paramMerchantId.setMerid(String.valueOf(merchangtId));
                presenterLike.doLike(paramMerchantId, 0);
                break;
            case R.id.imageView_plocation:
                showMap();
                break;
            // Uses the phone saved by the detail callback.
            case R.id.imageView_phone:
                //拨打电话
                callPhone(phones);
                break;
            // Passes the merchant id, region, full icon URL and the name(tag) store name to the
            // payment-amount screen.
            case R.id.rl_setmoney:
                AtySetMoney.actionStart(AtyMerchantDetail.this, String.valueOf(merchangtId), region, merIcon, merwStorename);
                break;
            case R.id.ll_more:
                // Does nothing until a detail response has arrived. It builds a distance label for
                // the search-list header.
                if (merchantData != null) {
                    String distanceStr = "";
                    if (!ExampleUtil.isEmpty(merchantData.getMerchantInfo().getDistance())) {
                        // A server distance of "0", or an empty one, is replaced by a local
                        // calculation that returns the address followed by the distance.
                        if (merchantData.getMerchantInfo().getDistance().equals("0")) {
                            distanceStr = getDistanceString(merchantData.getMerchantInfo().getAddress(), merchantData.getMerchantInfo().getLat(), merchantData.getMerchantInfo().getLng());
                        } else {
                            LogUtils.e("mallHomeBean.getUsableMerchants().get(0).getDistance()=" + merchantData.getMerchantInfo().getDistance());
                            // The server value is in km and rounded up to 2 decimals. For example,
                            // "1.234" gives "1.24km >", and "0.4567" gives 0.46, then 460 after
                            // multiplying by 1000 and truncating, so "460m >".
                            float f = Float.parseFloat(merchantData.getMerchantInfo().getDistance());
                            BigDecimal bg = new BigDecimal(Float.toString(f));
                            double distace = bg.setScale(2, BigDecimal.ROUND_UP).doubleValue();
                            if (distace >= 1) {
                                distanceStr = distace + "km >";
                            } else {
                                distace = distace * 1000;
                                LogUtils.e("distace*1000=" + distace);
                                int disInt = (int) distace;
                                distanceStr = disInt + "m >";
                            }

                        }

                    } else {
                        distanceStr = getDistanceString(merchantData.getMerchantInfo().getAddress(), merchantData.getMerchantInfo().getLat(), merchantData.getMerchantInfo().getLng());
                    }


                    // Opens the list of this merchant's items, titled with the current title text
                    // and flagged with true, plus the distance label.
                    AtyMallSearchList.actionStart(AtyMerchantDetail.this, 0, 0, merchantNameTv.getText().toString(), "", merchangtId, true, distanceStr);
                }

                break;
            case R.id.iv_up_top:
                // Jumps back to the top and hides the arrow at once, without waiting for the next
                // scroll event.
                myScrollview.scrollTo(0, 0);
                ivUpTop.setVisibility(View.GONE);
                break;
            case R.id.ll_guize:  //规则兑换
                AtyWebview.actionStart(AtyMerchantDetail.this, guize_url, "", null);
                break;
            // Toggles between all coupons and only the first one by swapping adapters. The arrow
            // drawable changes to match, and couponsCollapsed flips afterwards. With an empty
            // liwuList, collapsing only changes the arrow.
            case R.id.show_or_hide:

                if (couponsCollapsed) {  //显示全部优惠券
                    adapterLiWuList = new AdapterLiWuList(AtyMerchantDetail.this, liwuList);
                    rlLu.setAdapter(adapterLiWuList);
                    if (liwuList.size() > 0) {
                        viewAllCoupons.setVisibility(View.VISIBLE);
                    } else {
                        viewAllCoupons.setVisibility(View.GONE);
                    }
                    imageViewDown.setBackground(getResources().getDrawable(R.drawable.double_up));
                } else {  //隐藏优惠券 都设置成一个元素的list
                    if (liwuList.size() > 0) {
                        JuanBean firstCoupon = new JuanBean();
                        firstCoupon = liwuList.get(0);
                        List<JuanBean> firstCouponList = new ArrayList<>();
                        firstCouponList.add(firstCoupon);
                        adapterLiWuList = new AdapterLiWuList(AtyMerchantDetail.this, firstCouponList);
                        rlLu.setAdapter(adapterLiWuList);
                        if (firstCouponList.size() == 1) {
                            viewAllCoupons.setVisibility(View.VISIBLE);
                        } else {
                            viewAllCoupons.setVisibility(View.GONE);
                        }
                    }

                    imageViewDown.setBackground(getResources().getDrawable(R.drawable.double_down));
                }

                couponsCollapsed = !couponsCollapsed;
                break;
            // The coupon list screen opens only for a logged-in user. Otherwise the login screen
            // opens.
            case R.id.view_all_coupons:
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(this, AtyLijuanList.class));
                } else {
                    LoginAndRegisterActivity.actionStart(this, "");
                }


                break;
        }
    }

    /**
     * Closes this screen when USER_COUPONS is delivered, whether it was posted here or elsewhere.
     */
    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case USER_COUPONS:
                finish();
                break;
        }
    }

    /**
     * A gift id of 0 is ignored. Any other id starts a claim for this merchant, whose result is
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMerchantCoupon(GetMerchantCouponsEvent getMerchantCouponsEvent) {
        if (getMerchantCouponsEvent.getGiftId() != 0) {
            presenterMerchantDetail.doGetMerchantCoupons(merchangtId, getMerchantCouponsEvent.getGiftId());
        }
    }

    /**
     * Makes a WeChat request tag from the type and the current epoch milliseconds. A null type
     * yields the milliseconds alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Handles an ad tap by its type code. Type 0 opens a web page with the user token, the stored
     * location when present, and the language. Types 1 and 2 require login. Type 3 posts an event.
     * Types 4 and 5 open a merchant or goods item by id.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        String  token = SharedPreferencesUtil.getString(AtyMerchantDetail.this, "USER_TOKEN", "");

        // Taps that arrive before any ad data is loaded are ignored. position indexes adlistBeans,
        // which onUserBannerSuccess sets together with the banner's data.
        if (adlistBeans.size() > 0) {
            if (adlistBeans.get(position).getType() == 0) {//0属于h5页面

                String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                LogUtils.e(" mLatitude=" + mLatitude);
                LogUtils.e("mLongitude=" + mLongitude);
                if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                    // The parameters start with "&" when the link already has a query and with "?"
                    // otherwise. For example, a link without "?" and with no stored location gets
                    // "?token=…&lang=…" appended.
                    if (adlistBeans.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(AtyMerchantDetail.this, adlistBeans.get(position).getImgLink() + "&token=" + token + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                    } else {
                        AtyWebview.actionStart(AtyMerchantDetail.this, adlistBeans.get(position).getImgLink() + "?token=" + token + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                    }

                } else {
                    if (adlistBeans.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(AtyMerchantDetail.this, adlistBeans.get(position).getImgLink() + "&token=" + token + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                    } else {
                        AtyWebview.actionStart(AtyMerchantDetail.this, adlistBeans.get(position).getImgLink() + "?token=" + token + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                    }

                }
            } else if (adlistBeans.get(position).getType() == 1) {//1.优惠券中心
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(AtyMerchantDetail.this, RedPointLijuanList.class));
                } else {
                    startActivity(new Intent(AtyMerchantDetail.this, LoginAndRegisterActivity.class));
                }
            } else if (adlistBeans.get(position).getType() == 2) {//2.分享列表
                if (UserManager.getInstance().isLogin()) {
                    AtyShareList.actionStart(AtyMerchantDetail.this);
                } else {
                    startActivity(new Intent(AtyMerchantDetail.this, LoginAndRegisterActivity.class));
                }
            } else if (adlistBeans.get(position).getType() == 3) {//3有集卡活动
                //去集卡首页参与集卡活动
                EventBus.getDefault().post(BaseEvent.SHOW_DOLL_GAME);

            } else if (adlistBeans.get(position).getType() == 4) {//4有商户活动
                // Type 4 opens another instance of this screen for the ad's item id.
                AtyMerchantDetail.actionStart(AtyMerchantDetail.this, adlistBeans.get(position).getItemId());
            } else if (adlistBeans.get(position).getType() == 5) {//5有商店商品活动
                AtyGoodsDetail.actionStart(AtyMerchantDetail.this, null, adlistBeans.get(position).getItemId() + "", false);
            }
        }
    }

    /**
     * Only a non-empty ad list replaces adlistBeans and makes the banner and its underline
     * visible. An empty or null response changes nothing.
     */
    @Override
    public void onUserBannerSuccess(BannerBean res) {
        if (res.getData() != null && res.getData().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            underBannerLine.setVisibility(View.VISIBLE);
            adlistBeans = res.getData();
            banner.setDatas(res.getData());
        }
    }

    @Override
    public void onUserBannerFail(String msg) {
    }

    @Override
    public void onGetShoppingListFailure(String msg) {
        LogUtils.d(msg);
    }

    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> response, int page, boolean isPredExchange, boolean isSeckill, boolean isSwitchGoods) {

    }


    /**
     * Opens the share sheet unless one is already showing. Each item is checked for its target app
     * before sending. Items 0 and 1 go to WeChat chat and moments, 2 to WhatsApp, 3 copies the
     * link, and 6 and 7 go to QQ and Qzone.
     */
    private void shareWx(ResponeShare responeShare) {


        if (shareDialog == null || !shareDialog.isShowing()) {
            ShareDialog.IClick iClick = new ShareDialog.IClick() {
                @Override
                public void onShareItemClick(int position) {
                    LogUtils.e("onShareItemClick position=" + position);
                    // A new WeChat API object is created for each tapped item, bound to this
                    // activity and the app id.
                    IWXAPI api = WXAPIFactory.createWXAPI(AtyMerchantDetail.this, "YOUR_WECHAT_APP_ID", false);
                    switch (position) {
                        case 0://Wechat friends
                            if (!CheckApkExist.checkWechatExist(AtyMerchantDetail.this)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            } else {
                                // 150 is the side length in px of the fallback launcher-icon
                                // thumbnail.
                                shareToWX(150, api, responeShare);
                            }
                            break;
                        case 1://moments
                            if (!CheckApkExist.checkWechatExist(AtyMerchantDetail.this)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            } else {
                                WXWebpageObject webpagemoments = new WXWebpageObject();
                                webpagemoments.webpageUrl = responeShare.getWebpageUrl();
                                WXMediaMessage msg_moments = new WXMediaMessage(webpagemoments);
                                msg_moments.title = responeShare.getTitle();
                                msg_moments.description = responeShare.getDescription();
                                String thumbBmpUrl = "";

                                // The cover picture may be a list of paths or a single string. For
                                // a list, only the first entry is used.
                                if (responeShare.getCoverPic() instanceof List) {
                                    if (((List<String>) responeShare.getCoverPic()).size() > 0)
                                        thumbBmpUrl = ((List<String>) responeShare.getCoverPic()).get(0);
                                } else if (responeShare.getCoverPic() instanceof String) {
                                    thumbBmpUrl = (String) responeShare.getCoverPic();
                                }
                                if (!ExampleUtil.isEmpty(thumbBmpUrl) && !thumbBmpUrl.trim().startsWith("http")) {
                                    thumbBmpUrl = "https://images.example/" + thumbBmpUrl;
                                }
                                if (!ExampleUtil.isEmpty(thumbBmpUrl) && thumbBmpUrl.startsWith("http")) {
                                    thumbBmpUrl = thumbBmpUrl.replace("http://", "https://");
                                }
                                LogUtils.d("thumbBmpUrl=" + thumbBmpUrl);

                                String finalUrl = thumbBmpUrl;
                                Glide.with(AtyMerchantDetail.this).asBitmap()
                                        .load(finalUrl)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                                byte[] datas = createBitmapThumbnail(resource, 128);
                                                LogUtils.d("thumbBmpUrl datas=" + datas.length);
                                                // A compressed result longer than 1 byte is used as
                                                // the thumbnail. Otherwise the launcher icon is
                                                // scaled to 150 px and encoded instead.
                                                if (datas.length > 1) {
                                                    msg_moments.thumbData = datas;
                                                } else {
                                                    Bitmap thumb2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher); //这里这个 ic_launcher 是我项目的 图标
                                                    Bitmap thumb = Bitmap.createScaledBitmap(thumb2, 150, 150, true);
                                                    msg_moments.thumbData = Util.bmpToByteArray(thumb, true);
                                                }

                                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                req.transaction = buildTransaction("webpage");
                                                req.message = msg_moments;
                                                req.scene = SendMessageToWX.Req.WXSceneTimeline; //朋友圈
                                                api.sendReq(req);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                // When the image cannot be loaded, including when no
                                                // cover URL was found, the launcher icon is passed
                                                // through the same path, so the share is still sent.
                                                onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                                            }
                                        });
                            }
                            break;
                        // Builds a QQ share from the title, summary, target URL and the first
                        // cover image, prefixed with the image host.
                        case 6://QQ FRIENDS (not in the share sheet)
                            if (!CheckApkExist.checkQQExist(AtyMerchantDetail.this)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            } else {
                                Bundle params = new Bundle();
                                params.putInt("req_type", 1); // 类型
                                params.putString("title", responeShare.getTitle());  //标题
                                params.putString("summary", responeShare.getDescription()); //摘要
                                params.putString("targetUrl", responeShare.getWebpageUrl());//点击跳转链接
                                if (responeShare.getCoverPic() instanceof List) {
                                    if (((List<String>) responeShare.getCoverPic()).size() > 0)
                                        params.putString("imageUrl", "https://images.example/" + ((List<String>) responeShare.getCoverPic()).get(0));//分享图片
                                } else if (responeShare.getCoverPic() instanceof String) {
                                    params.putString("imageUrl", "https://images.example/" + responeShare.getCoverPic());//分享图片
                                }
                                LogUtils.d("SHARE_TO_QQ_IMAGE_URL=" + "https://images.example/" + responeShare.getCoverPic());
                                params.putString("appName", getResources().getString(R.string.app_name));  //手Q客户端顶部，替换“返回”按钮文字，如果为空，用返回代替
                                // mTencent is created in onCreate. The null check covers the case
                                // where createInstance returned nothing.
                                if (mTencent != null) {
                                    mTencent.shareToQQ(AtyMerchantDetail.this, params, new ShareUiListener());
                                }
                            }
                            break;
                        // Qzone takes its images as an ArrayList of URLs, which is empty when
                        // there is no cover picture.
                        case 7://QQ Zone (not in the share sheet)
                            if (!CheckApkExist.checkQQExist(AtyMerchantDetail.this)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            } else {
                                Bundle params2 = new Bundle();
                                //分享类型
                                params2.putInt("req_type", 0);
                                params2.putString("title", responeShare.getTitle());//要分享的标题
                                params2.putString("summary", responeShare.getDescription());//要分享的摘要
                                params2.putString("targetUrl", responeShare.getWebpageUrl());//内容地址
                                ArrayList<String> imageUrls = new ArrayList<>();
                                if (responeShare.getCoverPic() instanceof List) {
                                    if (((List<String>) responeShare.getCoverPic()).size() > 0)
                                        imageUrls.add("https://images.example/" + ((List<String>) responeShare.getCoverPic()).get(0));
                                } else if (responeShare.getCoverPic() instanceof String) {
                                    imageUrls.add("https://images.example/" + responeShare.getCoverPic());
                                }
                                params2.putStringArrayList("imageUrl", imageUrls); //分享的图片, 以ArrayList<String>的类型传入
                                // 分享内容
                                if (mTencent != null) {
                                    mTencent.shareToQzone(AtyMerchantDetail.this, params2, new ShareUiListener());
                                }
                            }
                            break;
                        case 2://WhatsApp
                            // Returns before sending when the package is missing.
                            if (!Utils.isAppInstall(AtyMerchantDetail.this, "com.whatsapp")) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                                return;
                            }
                            LogUtils.i("WhatsApp");
                            Intent wa = new Intent();
                            wa.setAction(Intent.ACTION_SEND);
                            wa.setType("text/plain");
                            // The message is the description followed by the URL with no space
                            // between them.
                            wa.putExtra(Intent.EXTRA_TEXT, responeShare.getDescription() + responeShare.getWebpageUrl());
                            wa.setPackage("com.whatsapp");
                            startActivity(wa);
                            break;
                        case 3://复制链接
                            // Copies only the share URL to the clipboard.
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", responeShare.getWebpageUrl());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(AtyMerchantDetail.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            };
            // A new dialog is built each time, holding this click handler and this share response.
            shareDialog = new ShareDialog(this, iClick);
            shareDialog.show();
        }
    }

    /**
     * Sends the share to a WeChat chat. The thumbnail logic is the same as the moments case in
     * shareWx, with THUMB_SIZE as the side of the fallback icon.
     */
    private void shareToWX(int THUMB_SIZE, IWXAPI api, ResponeShare responeShare) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = responeShare.getWebpageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = responeShare.getTitle();
        msg.description = responeShare.getDescription();
        String thumbBmpUrl = "";

        if (responeShare.getCoverPic() instanceof List) {
            if (((List<String>) responeShare.getCoverPic()).size() > 0)
                thumbBmpUrl = ((List<String>) responeShare.getCoverPic()).get(0);
        } else if (responeShare.getCoverPic() instanceof String) {
            thumbBmpUrl = (String) responeShare.getCoverPic();
        }
        if (!ExampleUtil.isEmpty(thumbBmpUrl) && !thumbBmpUrl.trim().startsWith("http")) {
            thumbBmpUrl = "https://images.example/" + thumbBmpUrl;
        }
        if (!ExampleUtil.isEmpty(thumbBmpUrl) && thumbBmpUrl.startsWith("http")) {
            thumbBmpUrl = thumbBmpUrl.replace("http://", "https://");
        }
        LogUtils.d("thumbBmpUrl=" + thumbBmpUrl);

        String finalUrl = thumbBmpUrl;
        Glide.with(AtyMerchantDetail.this).asBitmap()
                .load(finalUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                        // With a 128-byte limit, almost any real image keeps looping down to JPEG
                        // quality 20 (see createBitmapThumbnail).
                        byte[] datas = createBitmapThumbnail(resource, 128);
                        LogUtils.d("thumbBmpUrl datas=" + datas.length);
                        if (datas.length > 1) {
                            msg.thumbData = datas;
                        } else {
                            Bitmap thumb2 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher); //这里这个 ic_launcher 是我项目的 图标
                            Bitmap thumb = Bitmap.createScaledBitmap(thumb2, THUMB_SIZE, THUMB_SIZE, true);
                            msg.thumbData = Util.bmpToByteArray(thumb, false);
                        }


                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // WXSceneSession targets a chat, whereas the moments case uses
                        // WXSceneTimeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;   //（朋友圈）：WXSceneTimeline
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

    }

    // 使用 intent 调用系统提供的拨号功能
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * The share content arrives here after the share click's request, and the share sheet opens
     * with it.
     */
    @Override
    public void onGetShareSuccess(ResponeShare responeShare) {
        LogUtils.d("onGetShareSuccess=" + responeShare.toString());
        shareWx(responeShare);
    }

    @Override
    public void onGetShareFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onGetAppletShareSuccess(ResponeShare responeShare) {
    }

    @Override
    public void onGetAppletShareFailure(String msg) {
    }

    /**
     * The local like state and icon are flipped first. The detail is then requested again, and its
     * isFavour re-syncs them. FRESH_LIKE is posted on EventBus.
     */
    @Override
    public void onLikeSuccess(DolikeBean msg, int position) {
        if (isLike) {
            isLike = false;
            imageViewHeart.setImageResource(R.drawable.heart_red_empty_small);
            ToastUtils.showShortToast(getResources().getString(R.string.quxiaoshoucang));
        } else {
            isLike = true;
            ToastUtils.showShortToast(getResources().getString(R.string.shoucangchenggong));
            imageViewHeart.setImageResource(R.drawable.heart_red_full_small);
        }
        presenterMerchantDetail.doGetMerchantDetail(paramMerchantId);
        EventBus.getDefault().post(BaseEvent.FRESH_LIKE);
    }

    @Override
    public void onLikeFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Builds a bottom popup listing only the map apps that are installed. Each row first launches
     * navigation to the stored coordinates, then dismisses the popup. If none of the four apps is
     * installed, the method shows a toast and returns without showing the popup.
     */
    private void showMap() {

        int popWindowWidth = LinearLayout.LayoutParams.MATCH_PARENT;// 宽度
        int popWindowHeight = LinearLayout.LayoutParams.WRAP_CONTENT;// 高度

        // A popup already showing is dismissed and the window brightness restored before a new one
        // replaces it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupView = View.inflate(AtyMerchantDetail.this, R.layout.item_select_map, null);
        // The dismiss listener restores full brightness however the popup closes, including
        // outside taps and the back key.
        popupWindow = new PopupWindow(popupView, popWindowWidth, popWindowHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// *关键这句是让popWindow显示出来后，可以点击外面关闭。
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        // Slides the content up from one parent height below to its place, over 200 ms with
        // acceleration.
        animation = new TranslateAnimation(//位移动画
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);

        animation.setInterpolator(new AccelerateInterpolator());//设置动画插入器，加速
        animation.setDuration(200);//动画持续时间

        mTv1 = (TextView) popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = (TextView) popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = (TextView) popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = (TextView) popupView.findViewById(R.id.tvSelectPhoto4);

        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));

        //-------至少有一个地图app已安装才显示弹窗----
        //----Baidu map -----百度地图————————————————————————
        boolean baiDuMapCanClickEable = true;
        // Rows for apps that are not installed are hidden, so only usable choices remain.
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
            baiDuMapCanClickEable = false;
        } else {
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaiduMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        //----TencentMap -----腾讯地图————————————————————————
        boolean TencentMapCanClickEable = true;
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
            TencentMapCanClickEable = false;
        } else {
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }


        //-------高德地图--------
        boolean GaoDeMapCanClickEable = true;
        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
            GaoDeMapCanClickEable = false;
        } else {
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        //---Google的  ---
        boolean GoogleCanClickEable = true;
        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
            GoogleCanClickEable = false;
        } else {
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        // The booleans are OR'ed together, so one installed app is enough to dim the window and
        // continue to showAtLocation.
        if ((GaoDeMapCanClickEable | baiDuMapCanClickEable | TencentMapCanClickEable | GoogleCanClickEable) == true) {
            lightoff();
        } else {
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", this);
            return;
        }


        popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                lighton();
            }
        });
        // Guards against the new popup already showing before showAtLocation is called.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // The anchor view only supplies the window token. The popup sits at the bottom centre of
        // the screen.
        popupWindow.showAtLocation(imageViewPlocation, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Dims the whole activity window to 30% while the map popup is open.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full window opacity.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * 启动到百度地图应用
     */
    private void goToBaiduMap() {
        // Each launcher re-checks that its app is installed, even when called from the popup.
        // Baidu receives the stored coordinates unchanged, with the address URI-encoded and
        // driving mode.
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                + mLat + "," + mLng + "|name:" + Uri.encode(mAddressStr) + "&mode=driving&src=" + this.getPackageName()));
        startActivity(intent); // 启动调用
    }

    /**
     * 启动到腾讯 地图应用
     */
    private void goToTencentMap() {
        // Tencent Maps is opened by a URI scheme, after the stored coordinates are converted with
        // MapUtil.BD2GCJ.
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
            return;
        }

        //转换系统：百度的的经纬度
        LatLng latLng = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
        //转换坐标
        latLng = MapUtil.BD2GCJ(latLng);
        // The destination is latitude then longitude, with the encoded address as the label.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append(
                "&tocoord=")
                .append(latLng.latitude)
                .append(",")
                .append(latLng.longitude)
                .append("&to=" + Uri.encode(mAddressStr))
        ;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }


    /**
     * 启动到高德地图应用
     */
    private void goToGaodeMap() {
        // Gaode receives coordinates converted the same way as for Tencent. The intent is pinned
        // to its package so no other app handles it.
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
            return;
        }
        //转换系统：百度的的经纬度
        LatLng latLng = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
        //转换坐标
        latLng = MapUtil.BD2GCJ(latLng);
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap")
                .append("&lat=")
                .append(latLng.latitude)
                .append("&lon=")
                .append(latLng.longitude)
                .append("&keywords=" + Uri.encode(mAddressStr))
                .append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent); // 启动调用
    }

    /**
     * 启动到google地图应用
     */
    private void goToGoogleMap() {
        // Google Maps receives the stored coordinates converted to WGS-84 by JZLocationConverter.
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
            return;
        }

        JZLocationConverter.LatLng wgs84 = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));

        // The google.navigation scheme starts turn-by-turn navigation to latitude,longitude.
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + wgs84.latitude + "," + wgs84.longitude);
        Intent mapIntent;

        mapIntent = new Intent(android.content.Intent.ACTION_VIEW, gmmIntentUri);

        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
        LogUtils.i("mLat=" + mLat);
        LogUtils.i("mLng=" + mLng);
        LogUtils.i("latLng.latitude=" + wgs84.latitude);
        LogUtils.i("latLng.longitude=" + wgs84.longitude);
    }

    /**
     * Scans the full installed-package list on every call, returning true on the first exact
     * package-name match. On API 30 and later, that list depends on the package visibility the app
     * declares.
     */
    private boolean isInstalled(String mappackage) {
        boolean installed = false;
        PackageManager pm = getPackageManager();
        List<PackageInfo> packinfos = pm.getInstalledPackages(0);
        if (packinfos != null) {


            for (int i = 0; i < packinfos.size(); i++) {
                String packName = packinfos.get(i).packageName;

                if (packName.equals(mappackage)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    //QQ相关
    private Tencent mTencent;

    /**
     * Turns each QQ share outcome into a toast. Warnings are ignored.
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
        public void onWarning(int code) {
        }
    }

    /**
     * Opens the full-screen photo viewer at the tapped position. The URLs are built from list, not
     * from itemImgs, and each path gets the image host prefix.
     */
    @Override
    public void selectImg(int position, List<PicListBean> itemImgs) {
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imageUrls.add("https://images.example/" + list.get(i).getImageurl());
        }

        Bundle bundle = new Bundle();
        List<String> arrayList = new ArrayList<String>();
        arrayList.addAll(imageUrls);
        bundle.putInt("currentPostion", (position));
        // The cast holds because imageUrls is created as an ArrayList above.
        bundle.putStringArrayList("imageData", (ArrayList<String>) imageUrls);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns false for a null context or for an activity that is finishing or destroyed. Any
     * other context, such as an application context, returns true.
     */
    public static boolean isValidContextForGlide(final Context context) {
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ分享的回调
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        // Every result is passed to the QQ SDK first. For this request code and the listed result
        // codes, the data is also given to handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new ShareUiListener());
            }
        }
    }

    /**
     * Only type 0 events are handled: the coupons dialog is shown with the event's list and count,
     * and then the push event stored on the application is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent createCounPonsDialogEvent) {
        if (createCounPonsDialogEvent.getType() == 0) {
            PushCouponsDialog dialog = new PushCouponsDialog(AtyMerchantDetail.this, createCounPonsDialogEvent.getList(), createCounPonsDialogEvent.getCount());
            dialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG. The name carries a random suffix from 0 to 9, so at
     * most ten files exist and a repeated suffix overwrites the earlier file.
     */
    private void saveImage(Bitmap finalBitmap) {
        int ramdomInt = new Random().nextInt(10);

        String fname = "JPEG_down" + ramdomInt + ".jpg";
        // The directory path is the public Pictures path with "test" appended directly to its
        // string.
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test");
        boolean isPresent = true;
        if (!myDir.exists()) {
            isPresent = myDir.mkdirs();
        }
        if (isPresent) {
            File file = new File(myDir, fname);
            String filepath = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

            } catch (Exception e) {
                // A failed write is only printed. The media scan and the toast below still run.
                e.printStackTrace();
            }
            galleryAddPic(filepath);
            Toast.makeText(this, "IMAGE SAVED", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Broadcasts a media scan for the file so it appears in gallery apps.
     */
    private void galleryAddPic(String filepath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filepath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Picks the most accurate size available on each API level. For example, a 100×100 ARGB_8888
     * bitmap reports 40000 bytes. The KITKAT branch can report more when the bitmap's memory was
     * reused from a larger one.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    /**
     * Re-encodes as JPEG until the output is below 128 KB, starting at quality 100 and stepping
     * down by 10. For example, 300 KB at 100 is redone at 100, then 90, and so on. There is no
     * lower bound, so a quality below 0 makes compress throw IllegalArgumentException.
     */
    public static Bitmap compressImage(Bitmap image) {
        int maxSize = 128; //这里是缩略图文件的最大 Kb
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        LogUtils.d("thumbBmpUrl thumbBmp=" + (baos.toByteArray().length / 1024));
        int options = quality;
        while (baos.toByteArray().length / 1024 >= maxSize) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * maxSize is in bytes. The first pass is PNG, and each later pass is JPEG at quality 100, 90,
     * and so on down to 20. The loop breaks when options reaches 10, so the last output can still
     * be larger than maxSize.
     */
    public static byte[] createBitmapThumbnail(Bitmap bitmap, int maxSize) {
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        int options = quality;
        while (baos.toByteArray().length > maxSize) {
            if (options == 10) {
                break;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * Shows a chooser only when some app can open the URL. Otherwise it only logs.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // 设置intent的data属性。
        intent.setData(Uri.parse(url));
        // 如果当前系统没有所链接的浏览器则只打日志
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtils.d("jdoe = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            // 跳转
            context.startActivity(Intent.createChooser(intent, "請選擇瀏覽器"));
        } else {
            LogUtils.i("链接错误或无浏览器");
        }
    }


    /**
     * Returns the address unchanged unless both the merchant's coordinates and the user's stored
     * LAT/LONG are present. MapUtil.getDistance is treated as meters. For example, 2345.678 gives
     * "address  2.35km >" and 512 gives "address  512.00m >". Non-numeric coordinates throw
     * NumberFormatException.
     */
    private String getDistanceString(String address, String lat, String lng) {
        String returnString = address;
        if (!ExampleUtil.isEmpty(lat) && !ExampleUtil.isEmpty(lng)) {
            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
            LogUtils.e("mLatitude=" + mLatitude);
            LogUtils.e("mLongitude=" + mLongitude);
            if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                double lng1 = Double.parseDouble(mLongitude);
                double lat1 = Double.parseDouble(mLatitude);
                double lng2 = Double.parseDouble(lng);
                double lat2 = Double.parseDouble(lat);
                double distance = MapUtil.getDistance(lng1, lat1, lng2, lat2);
                if (distance >= 1000) {
                    BigDecimal bg = new BigDecimal(distance / 1000);
                    double dis = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    returnString = address + "  " + (dis) + "km >";
                } else {
                    // Building the BigDecimal from the string avoids binary-fraction digits, and
                    // setScale(2) always prints two decimals.
                    BigDecimal bg = new BigDecimal(distance + "");
                    returnString = address + "  " + bg.setScale(2, BigDecimal.ROUND_HALF_UP) + "m >";
                }
            } else {
                returnString = address;
            }
        }

        return returnString;
    }
}
