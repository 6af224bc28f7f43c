/*
 * Builds the home screen: a RecyclerView with an ad banner header, followed by rows for a category
 * menu, a sort bar and a two-column merchant grid, all inside a pull-to-refresh layout. initView
 * wires the views and sends the first option, banner, merchant-list and notice-count requests. The
 * presenters answer through the IView callbacks, which write the option cache, fill the banner,
 * and rebuild or extend the adapter list. The fields page, isNear and selectPositionKey hold the
 * shared paging and filter state: getHomeMerchantData reads them, and the sort bar, load-more and
 * the list callback change them. The item binders read the per-language option cache each time
 * they bind, so cache writes made in getOptionSuccess appear on the next bind. The scan button
 * starts a QR scan whose result opens an in-app web page, an outside browser after confirmation,
 * or another screen chosen from the decrypted QR content.
 */
package com.obmerel.redpoint.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyInvalidResult;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.AtyNotice;
import com.obmerel.redpoint.activity.AtyScanToPay;
import com.obmerel.redpoint.activity.AtyShareList;
import com.obmerel.redpoint.activity.AtySort;
import com.obmerel.redpoint.activity.AtyTranPred;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.RedPointLijuanList;
import com.obmerel.redpoint.activity.SearchActivity;
import com.obmerel.redpoint.activity.SelectCityActivity;
import com.obmerel.redpoint.adapter.AdapterCubeSix;
import com.obmerel.redpoint.adapter.AdapterForBanner;
import com.obmerel.redpoint.adapter.DisCoverNewAdapter;
import com.obmerel.redpoint.adapter.HomeAdapter;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.HomeBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.NoticeNumBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ClickCollectEvent;
import com.obmerel.redpoint.bean.event.NetworkStateEvent;
import com.obmerel.redpoint.bean.home.HomeMenuBean;
import com.obmerel.redpoint.bean.home.RecommendsBean;
import com.obmerel.redpoint.bean.home.TypeTitleBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetMerchantList;
import com.obmerel.redpoint.contract.ContractGetNoticeNum;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dialog.ThirdWebUrlHintDialog;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterGetMerChantList;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.presenter.PresenterGetUserBanner;
import com.obmerel.redpoint.presenter.PresenterLike;
import com.obmerel.redpoint.presenter.PresenterNoticeNum;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.EnDecoderUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SelectorUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.decoration.StaggeredDividerItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页页面
 */
public class HomePageFragment extends BaseFragment implements AdapterCubeSix.CallBack, ContractLike.IView, ContractGetNoticeNum.IView, ContractUserBanner.IView, ContractGetOption.IView, ContractGetMerchantList.IView {

    /**
     * The fields below are injected by ButterKnife in onCreateView and set back to null by
     * unbinder.unbind() in onDestroyView, so a callback that arrives late must null-check them
     * before use.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;//顶部工具栏
    @BindView(R.id.iv_up_top)
    ImageView ivUpTop;//返回顶部
    @BindView(R.id.tv_city)
    TextView tvCity;//顶部城市查询
    @BindView(R.id.edit_search)
    TextView editSearch;//商家，优惠编辑
    @BindView(R.id.message_rl)
    RelativeLayout messageRl;//消息
    /**
     * Shown by onNoticeNumSuccess when the server reports new notifications, and hidden again on
     * every tap of the message area.
     */
    @BindView(R.id.message_hint)
    ImageView messageHint;//消息角标
    @BindView(R.id.home_recycle)
    RecyclerView homeRecycle;
    @BindView(R.id.smart_refresh_layout_home)
    SmartRefreshLayout smartRefreshLayoutHome;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created from the header layout in initView; its pages come from setDatas in
     * onUserBannerSuccess.
     */
    private Banner<BannerBean.DataBean, AdapterForBanner> banner;
    private HomeAdapter adapter;
    /**
     * Collects every merchant returned for the current sort key. It is cleared and refilled on
     * page 0, appended to on later pages, and wrapped in the RecommendsBean row that feeds the
     * nested grid.
     */
    private List<MerchantBean.DataBean> merchantListData;
    /**
     * Last successful merchant-list response, assigned at the start of onGetMerchantListSuccess.
     */
    private MerchantBean hotBean;
    /**
     * Each presenter is built with this fragment as its view, so its results come back through the
     * matching IView methods further down.
     */
    private final PresenterGetMerChantList presenterGetMerChantList = new PresenterGetMerChantList(this);
    /**
     * One request object reused for every like request; clickLike overwrites both of its fields
     * before each call.
     */
    private final ParamMerchantId paramMerchantId = new ParamMerchantId();
    private final PresenterLike presenterLike = new PresenterLike(this);
    private final PresenterNoticeNum presenterNoticeNum = new PresenterNoticeNum(this);
    private final PresenterGetUserBanner presenterGetUserBanner = new PresenterGetUserBanner(this);
    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);
    /**
     * Counts login-timeout failures of the merchant list. Only the first one triggers a full
     * reload, and nothing here ever lowers it.
     */
    private int errConnectCount = 0;
    /**
     * The banner items currently shown. The click listener indexes this list with the banner
     * position, so onUserBannerSuccess replaces it at the same time as it calls banner.setDatas.
     */
    private List<BannerBean.DataBean> adlistBeans;
    /**
     * Replaced in initView with the stored user id (empty when none is stored) and sent with like
     * requests. It is not read again after that.
     */
    private String userId = "0";

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before initView, because initView touches every injected view.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Runs once for each view creation. It builds the adapter and the banner header, wires the
     * refresh, load-more and scroll listeners, then sends the initial requests and shows a
     * placeholder list made of the menu and title rows.
     */
    private void initView() {
        merchantListData = new ArrayList<>();
        /**
         * 热门推荐清单
         */
        adapter = new HomeAdapter();
        tvCity.setText(getResources().getString(R.string.macao));
        int statusBarHeight = 0;
        // Looks up the platform dimension status_bar_height by name. A result of 0 means no such
        // resource was found, and the toolbar then gets a fixed 60-pixel top margin in place of
        // the measured height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("StatusBar Height= " + statusBarHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (statusBarHeight == 0) {
            layoutParams.setMargins(0, 60, 0, 0);
        } else {
            layoutParams.setMargins(0, statusBarHeight, 0, 0);

        }
        toolbar.setLayoutParams(layoutParams);
        adlistBeans = new ArrayList<>();
        // The banner adapter starts with the empty adlistBeans list; the real items arrive later
        // through banner.setDatas.
        AdapterForBanner adapterForBanner = new AdapterForBanner(getActivity(), adlistBeans);

        // Each row class gets its own binder: HomeMenuBean the category grid, TypeTitleBean the
        // sort bar, MerchantBean.DataBean a single merchant card, and RecommendsBean the nested
        // merchant grid.
        adapter.addItemBinder(HomeMenuBean.class, new HomeMenuBeanItemBinder())
                .addItemBinder(TypeTitleBean.class, new TypeTitleBeanItemBinder())
                .addItemBinder(MerchantBean.DataBean.class, new HotsBeanItemBinder())
                .addItemBinder(RecommendsBean.class, new RecommendsItemBinder());
        View header = getLayoutInflater().inflate(R.layout.home_head_view, null, false);

        banner = header.findViewById(R.id.home_banner);
        // The banner follows the activity lifecycle through the observer, shows a circle indicator
        // in the red colour resource, and uses the gallery effect with the two values given.
        banner.setAdapter(adapterForBanner)
                .addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()), true)
                .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                .setBannerGalleryEffect(18, 10);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                //类型 type 0 WebView 1 优惠券 2 晒单 3 抓娃娃 4 商铺 5商品
                String mToken = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
                int type = adlistBeans.get(position).getType();

                // An item whose beforeAuthorization is "1" sends guests to the login screen before
                // any type dispatch. All other items go straight to the type branches below.
                String beforeAuth = adlistBeans.get(position).getBeforeAuthorization();
                LogUtils.e("beforeAuth=" + beforeAuth);
                if (beforeAuth.equals("1") && !UserManager.getInstance().isLogin()) {
                    LoginAndRegisterActivity.actionStart(getActivity(), "");
                } else {
                    if (adlistBeans.size() > 0) {
                        if (type == 0) {
                            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                            LogUtils.e(" mLatitude=" + mLatitude);
                            LogUtils.e("mLongitude=" + mLongitude);
                            // Location parameters are added only when both stored coordinates are
                            // non-empty; if either one is missing, both are left out.
                            if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
                                // Token and language are appended as query parameters, joined with
                                // '&' when the link already contains '?' and with '?' otherwise.
                                // For example, "a.html" becomes "a.html?token=T&lang=L" and
                                // "a.html?x=1" becomes "a.html?x=1&token=T&lang=L".
                                if (adlistBeans.get(position).getImgLink().contains("?")) {
                                    AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "&token=" + mToken + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                                } else {
                                    AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "?token=" + mToken + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                                }
                            } else {
                                if (adlistBeans.get(position).getImgLink().contains("?")) {
                                    AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "&token=" + mToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                                } else {
                                    AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "?token=" + mToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                                }
                            }
                        } else if (type == 1) {
                            // Types 1 and 2 need a logged-in user; guests get the login screen.
                            if (UserManager.getInstance().isLogin()) {
                                Intent toRedPointLijuanListActivity = new Intent(getActivity(), RedPointLijuanList.class);
                                startActivity(toRedPointLijuanListActivity);
                            } else {
                                Intent toLoginActivity = new Intent(getActivity(), LoginAndRegisterActivity.class);
                                startActivity(toLoginActivity);
                            }
                        } else if (type == 2) {
                            if (UserManager.getInstance().isLogin()) {
                                AtyShareList.actionStart(getActivity());
                            } else {
                                Intent toLoginActivity = new Intent(getActivity(), LoginAndRegisterActivity.class);
                                startActivity(toLoginActivity);
                            }
                        } else if (type == 3) {
                            // Type 3 opens no screen here. It only broadcasts SHOW_DOLL_GAME on
                            // EventBus, and its subscribers handle it.
                            EventBus.getDefault().post(BaseEvent.SHOW_DOLL_GAME);
                        } else if (type == 4) {
                            // Types 4 and 5 pass the item id on; the goods screen receives it as a
                            // string. Any other type value does nothing.
                            AtyMerchantDetail.actionStart(getActivity(), adlistBeans.get(position).getItemId());
                        } else if (type == 5) {
                            AtyGoodsDetail.actionStart(getActivity(), null, adlistBeans.get(position).getItemId() + "", false);

                        }
                    }
                }
            }
        });

        // The header sits ahead of the data rows in the adapter, so scrollToPosition(0) and the
        // scroll listener treat position 0 as the banner.
        adapter.setHeaderView(header);
        homeRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        //解决RecyclerView item改变时图一直闪烁的问题
        ((SimpleItemAnimator) homeRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        homeRecycle.setAdapter(adapter);


        // Read once here; clickLike uses this value and does not read the preferences again.
        userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");

        smartRefreshLayoutHome.setEnableLoadMore(true);
        // A pull-to-refresh reloads options, banner and merchant page 0 for the current sort key,
        // plus the notice count when logged in. merchantListData is cleared first, so the page-0
        // callback starts from an empty list.
        smartRefreshLayoutHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
                LogUtils.i("刷新时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
                presenterGetUserBanner.getUserBanner(0);
                merchantListData.clear();
                getHomeMerchantData(selectPositionKey, 0);
                if (UserManager.getInstance().isLogin()) {
                    // Logged-in users also trigger a FRESH_OFFLINE_QRCODE broadcast for its
                    // subscribers.
                    EventBus.getDefault().post(BaseEvent.FRESH_OFFLINE_QRCODE);
                    //如果已登录
                    presenterNoticeNum.getNoticeNum();
                }
            }
        });
        smartRefreshLayoutHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page holds the next offset, set by onGetMerchantListSuccess: for example 10
                // after a first page that returned results.
                getHomeMerchantData(selectPositionKey, page);
            }
        });

        // The first load repeats the refresh requests. selectPositionKey is already "isHot" here
        // because field initializers run when the fragment is constructed, before onCreateView.
        presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
        LogUtils.i("首次请求时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
        presenterGetUserBanner.getUserBanner(0);
        getHomeMerchantData(selectPositionKey, 0);

        // Placeholder rows, shown until onGetMerchantListSuccess replaces the whole list with
        // setList.
        List<Object> objects = new ArrayList<>();
        objects.add(new HomeMenuBean());
        objects.add(new TypeTitleBean(getResources().getString(R.string.rementuijian), "1"));
        adapter.setList(objects);

        if (UserManager.getInstance().isLogin()) {
            presenterNoticeNum.getNoticeNum();
        }

        // The back-to-top button is hidden while the first visible child sits at adapter position
        // 0 (or has no position) or while the list has no data, and is shown otherwise. For
        // example, position 0 hides it and position 2 shows it.
        homeRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                if (adapter.getData().size() > 0 && firstItemPosition < 1) {
                    ivUpTop.setVisibility(View.GONE);
                } else {
                    if (adapter.getData().size() < 1) {
                        ivUpTop.setVisibility(View.GONE);
                    } else {
                        ivUpTop.setVisibility(View.VISIBLE);
                    }

                }


            }
        });

    }

    /**
     * An offset, not a page number. It grows by 10, matching the limit of "10" sent by
     * getHomeMerchantData, each time a non-empty page arrives.
     */
    private int page;
    /**
     * Only the fallback sort bar in TypeTitleBeanItemBinder changes this; the server-driven bars
     * change only selectPositionKey.
     */
    private int isNear;//0 热门商家，1 附近商家

    /**
     * Builds the merchant-list request from the given sort key and offset, the stored location and
     * isNear, then hands it to the presenter. The result comes back in onGetMerchantListSuccess or
     * onGetMerchantListFail.
     */
    private void getHomeMerchantData(String selectPositionKey, int page) {
        GetMerchantParameterBean getMerchantParameterBean = new GetMerchantParameterBean();
        getMerchantParameterBean.setKey(selectPositionKey);
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        // Each coordinate is sent only when it is non-empty and passes isDoubleOrFloat, that is an
        // optional sign followed by digits and dots.
        if (!ExampleUtil.isEmpty(mLatitude) && isDoubleOrFloat(mLatitude)) {
            getMerchantParameterBean.setLat(mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude) && isDoubleOrFloat(mLongitude)) {
            getMerchantParameterBean.setLng(mLongitude);
        }
        // The distance value of 30 is set whenever both coordinates are non-empty, even if one of
        // them failed the format check above and was left out.
        if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
            getMerchantParameterBean.setDistance("30");
        }

        getMerchantParameterBean.setLimit("10");
        getMerchantParameterBean.setPage(page);
        getMerchantParameterBean.setIsNear(isNear);
        // isHot and isRecommend are only logged; this method never sets them.
        LogUtils.i("bean.getIsHot()=" + getMerchantParameterBean.getIsHot());
        LogUtils.i("bean.getIsRecommend()=" + getMerchantParameterBean.getIsRecommend());
        presenterGetMerChantList.doGetMerchantList(getMerchantParameterBean);
    }

    /**
     * 消息列表
     *
     * @param respons
     */
    @Override
    public void onNoticeNumSuccess(NoticeNumBean respons) {
        // The hint follows the new-notification count from the server. The null checks cover a
        // response that arrives after onDestroyView has unbound the views.
        if (respons.getIsNotificationNew() > 0) {
            //有消息，显示小图标
            if (messageHint != null)
                messageHint.setVisibility(View.VISIBLE);
        } else {
            if (messageHint != null)
                messageHint.setVisibility(View.GONE);
        }
    }

    /**
     * A failure leaves the hint in its current state.
     */
    @Override
    public void onNoticeNumFailure(String msg) {

    }

    /**
     * 获取广告
     *
     * @param response
     */
    @Override
    public void onUserBannerSuccess(BannerBean response) {
        LogUtils.e("onUserBannerSuccess=" + response.toString());
        // adlistBeans is replaced with the same list the banner receives, so a click position
        // always indexes the items now on screen.
        adlistBeans = response.getData();
        banner.setDatas(response.getData());

    }

    @Override
    public void onUserBannerFail(String msg) {
        LogUtils.e("onUserBannerFail=" + msg);
    }


    /**
     * 获取筛选数据
     *
     * @param respons
     */
    @Override
    public void getOptionSuccess(OptionBean respons) {
        // A null response means the local cache is current. A non-null one is written to the
        // per-language cache, but nothing here rebinds the adapter: the menu and sort-bar binders
        // see the new cache at their next bind, such as after setList in onGetMerchantListSuccess.
        if (respons != null) {
            if (respons.getCategorys() != null) {
                LogUtils.e("getOptionSuccess=" + respons.toString());
                if (respons.getCategorys().size() > 0) {
                    LogUtils.i("respons.getCategorys().size()>0 size=" + respons.getCategorys().size());
                    LogUtils.i("getOptionSuccess getOptionsVersionByLang=" + AppRpApplication.getLange());

                    // Only the language codes jt, ft and en have cache keys; any other language
                    // skips the write. The write also needs a non-empty category list, so a
                    // response with no categories leaves the earlier cache and version in place.
                    switch (AppRpApplication.getLange()) {
                        case "jt":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION", respons.getVersion());
                            break;
                        case "ft":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_TW", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_TW", respons.getVersion());
                            break;
                        case "en":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_EN", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_EN", respons.getVersion());
                            break;
                        default:
                            break;

                    }

                }

                // The search hint is updated from the response even when the category list is
                // empty.
                if (respons.getSearchInput() != null) {
                    if (!ExampleUtil.isEmpty(respons.getSearchInput().getPlaceholder())) {
                        editSearch.setText(respons.getSearchInput().getPlaceholder());
                    }
                }

            }
        } else {
            //为空表示本地有缓存,不拿数据了
            LogUtils.i("本地有缓存，不拿数据了");
            String localCache = "";
            // On the cached path, the stored JSON is parsed with GsonUtils and used only for the
            // search placeholder.
            localCache = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(localCache)) {
                OptionBean optionBean = GsonUtils.parseJSON(localCache, OptionBean.class);
                LogUtils.i("本地缓存optionBean=" + optionBean.toString());
                if (optionBean.getSearchInput() != null) {
                    if (!ExampleUtil.isEmpty(optionBean.getSearchInput().getPlaceholder())) {
                        editSearch.setText(optionBean.getSearchInput().getPlaceholder());
                    }
                }
            } else {
                LogUtils.i("本地缓存option为空");
            }

        }
    }

    @Override
    public void getOptionFailure(String msg) {
        LogUtils.e("getOptionFailure=" + msg);
    }


    /**
     * 加载更多商铺，置顶商家
     *
     * @param byCityBean
     */
    @Override
    public void onGetMerchantListSuccess(MerchantBean byCityBean, int page, int isHot) {
        // The outcome depends on the offset and the size of the result. An empty first page leaves
        // only the menu and title rows. A non-empty first page replaces merchantListData and adds
        // the grid row. A later page either appends to merchantListData or marks the end of the
        // data.
        hotBean = byCityBean;
        List<Object> list = new ArrayList<>();
        LogUtils.e("onGetMerchantListSuccess=" + byCityBean.toString());
        LogUtils.e("skip=" + page);
        LogUtils.e("isHot=" + isHot);
        // Worked example with limit 10: page 0 returns 10 items, so page becomes 10. Load-more
        // asks for 10 and gets 4, so page becomes 20. The next request at 20 gets 0 rows, page
        // stays at 20, and load-more closes with no more data.
        if (byCityBean.getData() != null && byCityBean.getData().size() > 0) {
            HomePageFragment.this.page = page + 10;
        }
        LogUtils.e("page=" + HomePageFragment.this.page);
        if (byCityBean.getData().size() == 0 && page == 0) {
            //数据第一次就是0，那么就没有数据
            LogUtils.i("byCityBean.getData().size() == 0 " + byCityBean.getData().size());
            if (smartRefreshLayoutHome != null) {
                // Only the refresh indicator is closed on this path; load-more state is left as it
                // was.
                smartRefreshLayoutHome.finishRefresh();
            }
            if (merchantListData != null) {
                merchantListData.clear();
            }
            list.add(new HomeMenuBean());
            list.add(new TypeTitleBean(getResources().getString(R.string.rementuijian), "1"));
            adapter.setList(list);
        } else {
            if (page == 0) {
                //数据初始化有数据就绘制
                if (smartRefreshLayoutHome != null) {
                    // Both the refresh and the load-more indicators are closed before the list is
                    // rebuilt.
                    smartRefreshLayoutHome.finishRefresh();
                    smartRefreshLayoutHome.finishLoadMore(true);
                }
                if (merchantListData != null) {
                    merchantListData.clear();
                    merchantListData.addAll(byCityBean.getData());
                }

                list.add(new HomeMenuBean());
                list.add(new TypeTitleBean(getResources().getString(R.string.rementuijian), "1"));
                // The grid row is added only when merchants exist, so a non-empty first page
                // always gives three rows: menu, title and grid.
                if (hotBean != null && merchantListData != null && merchantListData.size() > 0) {
                    list.add(new RecommendsBean(merchantListData));
                }
                adapter.setList(list);
            } else {
                //加载更多
                if (page > 0 && byCityBean.getData().size() == 0) {
                    if (smartRefreshLayoutHome != null) {
                        LogUtils.e("page > 0 && byCityBean.getData().size() == 0 没有数据了");
                        // finishLoadMoreWithNoMoreData stops further load-more calls until
                        // resetNoMoreData runs, which the sort bar calls on every key change.
                        smartRefreshLayoutHome.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    LogUtils.e("page > 0 && byCityBean.getData().size() != 0 有数据");
                    if (smartRefreshLayoutHome != null)
                        smartRefreshLayoutHome.finishLoadMore(true);
                    merchantListData.addAll(byCityBean.getData());
                    // New merchants go only into merchantListData. The change notice covers three
                    // positions starting at 2, which makes the adapter rebind those rows; the grid
                    // binder then calls notifyDataSetChanged on its inner adapter.
                    adapter.notifyItemRangeChanged(2, 3);

                }
            }
        }

    }


    /**
     * 请求商家数据回调
     *
     * @param msg
     */
    @Override
    public void onGetMerchantListFail(String msg) {
        // Every failure first closes the refresh indicator as failed.
        smartRefreshLayoutHome.finishRefresh(false);
        // The login-timeout text logs the user out and, for the first such failure only, reloads
        // options, banner and merchant page 0. The domain-resolution text is only logged, and any
        // other message is shown as a toast.
        if (msg.equals("登录超时")) {
            errConnectCount++;
            UserManager.getInstance().logout();
            if (errConnectCount <= 1) {
                //重新请求首页数据
                presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
                presenterGetUserBanner.getUserBanner(0);
                getHomeMerchantData(selectPositionKey, 0);
                if (UserManager.getInstance().isLogin()) {
                    presenterNoticeNum.getNoticeNum();
                }
            }
        } else if (msg.equals("域名解析失败")) {
            LogUtils.e("域名解析失败");
        } else {
            ToastUtils.showShortToast(msg);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the merchant-list presenter is told the view is gone. The unbind then nulls the
        // injected fields, which is why callbacks null-check them.
        presenterGetMerChantList.onViewDestroy();
        unbinder.unbind();
    }


    /**
     * ButterKnife routes clicks from these five views here. The message area needs both a stored
     * user id and a stored token; otherwise it opens the login screen.
     */
    @OnClick({R.id.message_rl, R.id.iv_scan, R.id.search_rl, R.id.tv_city, R.id.iv_up_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                jumpToPayInfo();
                break;
            case R.id.tv_city:
                SelectCityActivity.actionStart(getActivity(), "index");
                break;
            case R.id.search_rl:
                SearchActivity.actionStart(getActivity());
                break;
            case R.id.message_rl:
                String mId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "");
                String mToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
                if (ExampleUtil.isEmpty(mId) || ExampleUtil.isEmpty(mToken)) {
                    LoginAndRegisterActivity.actionStart(getActivity(), "");
                } else {
                    startActivity(new Intent(getActivity(), AtyNotice.class));
                }

                // The hint is hidden on every tap, including one that leads to the login screen.
                messageHint.setVisibility(View.GONE);
                break;
            case R.id.iv_up_top:
                // Position 0 is the banner header.
                homeRecycle.scrollToPosition(0);

                break;
            default:
                break;
        }
    }

    /**
     * 扫描二维码
     */
    private void jumpToPayInfo() {
        // The option cache is read only to log it. The method then configures the scanner and
        // starts a scan; results arrive in onScanSuccess.
        String localCache = "";
        localCache = AppRpApplication.getOptionsByLang();
        String nowLang = AppRpApplication.getLange();
        if (!ExampleUtil.isEmpty(localCache)) {
            OptionBean optionBean = GsonUtils.parseJSON(localCache, OptionBean.class);
            LogUtils.i("首页菜单缓存=" + optionBean.toString());
        } else {
            LogUtils.i("本地首页菜单缓存为空");
        }
        LogUtils.i("首页菜单缓存 lang=" + nowLang);

        QrConfig options = new QrConfig.Builder()
                .setDesText(getResources().getString(R.string.scan_des))//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(false)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setVisiblsLine(false)//是否显示多条线
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//是否裁剪
                .setCornerColor(Color.parseColor("#E42E30"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)//设置扫描框类型（二维码还是条形码，默认为二维码）
                .setCustombarcodeformat(13)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding～)
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getResources().getString(R.string.saoyisao))//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置Title背景色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否开始滚动条
                .setAutoZoom(false)//是否自动缩放
                .setFingerZoom(false)//是否双指缩放
                .setDoubleEngine(false)//是否开启双引
                .setScreenOrientation(1)//设置屏幕方向
                .setOpenAlbumText("選擇要識別的圖片")//相册文字
                .setLooperScan(false)//连扫
                .setLooperWaitTime(5 * 1000)//连扫间隔时间
                .setScanLineStyle(3)//设置扫描线style(网格/线条)
                .setAutoLight(false)//自动开闭光灯
                .create();

        // init must receive the config before startScan opens the scanner with it.
        QrManager.getInstance().init(options).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                LogUtils.e("onScanSuccess未解密之前: " + result.toString());
                int resultType = result.getType();
                boolean isvalid = isValid(result.getContent());
                LogUtils.i("isvalid=" + isvalid);
                if (isvalid && (result.getContent().startsWith("http://") || result.getContent().startsWith("https://"))) {
                    //加入一个弹框，页面外链请求确认提示， 扫到是点是否链接判断
                    LogUtils.e("是有效鏈接");
                    if (isOwnHost(result.getContent())) {
                        //如果是本站域名
                        String  mToken = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
                        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");

                        if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
                            if (result.getContent().contains("?")) {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "&token=" + mToken + "&lang=" + AppRpApplication.getLange(), "", null);
                            } else {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "?token=" + mToken + "&lang=" + AppRpApplication.getLange(), "", null);
                            }
                        } else {
                            if (result.getContent().contains("?")) {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "&token=" + mToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", null);
                            } else {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "?token=" + mToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", null);

                            }
                        }
                        return;
                    } else {
                        // Links to other hosts open only after the user confirms in this dialog,
                        // which then calls openBrowser.
                        ThirdWebUrlHintDialog transactionTypeDialog = new ThirdWebUrlHintDialog(getActivity(), new ThirdWebUrlHintDialog.OnConfirmLisen() {
                            @Override
                            public void setClickListener() {
                                openBrowser(getActivity(), result.getContent());
                            }
                        }, R.style.no_input_dialog);
                        transactionTypeDialog.show();
                    }
                    return;
                }

                //不是有效地址 继续判断
                String strresult = result.getContent();
                // Base64.decode throws IllegalArgumentException on malformed input. The catch
                // leaves decoded as the empty array, so the check below sends the user to the
                // invalid-result screen.
                byte[] decoded = {};
                try {
                    decoded = Base64.decode(strresult, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (decoded.length == 0 || decoded == null) {
                    AtyInvalidResult.actionStart(getActivity(), result.getContent());
                    LogUtils.e("onScanSuccess=" + result.getContent());
                    return;
                }

                // Decrypts the decoded bytes with the fixed key string. A null or empty result
                // counts as invalid content.
                byte[] desByte = EnDecoderUtil.DESDecrypt("YOUR_DES_KEY", decoded);
                if (desByte == null || desByte.length == 0) {
                    AtyInvalidResult.actionStart(getActivity(), result.getContent());
                    LogUtils.e("onScanSuccess=" + result.getContent());
                    return;
                }
                // Bytes become text using the platform default charset, which is UTF-8 on Android.
                String decrypted = new String(desByte);

                try {
                    // The "type" key overrides the type reported by the scanner only when it is
                    // present. The optString reads give an empty string for missing keys.
                    JSONObject jsonObj = new JSONObject(decrypted);
                    LogUtils.d("jsonObj=" + jsonObj.toString());
                    if (jsonObj.has("type")) {
                        resultType = jsonObj.getInt("type");
                    }

                    String merchantName = jsonObj.optString("result");
                    String merId = jsonObj.optString("id");//商家id
                    String region = jsonObj.optString("region");//地区
                    // Type 0 needs a stored id and token and passes the id, userImg and userName
                    // fields on. Type 2 needs a login and passes the "result" field. Every other
                    // type counts as invalid.
                    if (resultType == 0) {
                        String picpath = jsonObj.optString("userImg");
                        String mName = jsonObj.optString("userName");
                        String mToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
                        String mId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "");
                        if (ExampleUtil.isEmpty(mId) || ExampleUtil.isEmpty(mToken)) {
                            LoginAndRegisterActivity.actionStart(getActivity(), "");
                        } else {
                            AtyTranPred.actionStart(getActivity(), merId, picpath, mName);
                        }

                        return;
                    } else if (resultType == 2) {
                        if (UserManager.getInstance().isLogin()) {
                            AtyScanToPay.actionStart(getActivity(), merchantName);
                        } else {
                            LoginAndRegisterActivity.actionStart(getActivity(), "");
                        }
                        LogUtils.d("result=" + result);
                    } else {
                        AtyInvalidResult.actionStart(getActivity(), result.getContent());
                        LogUtils.e("onScanSuccess=" + result.getContent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AtyInvalidResult.actionStart(getActivity(), result.getContent());
                }


            }

            // Neither of the other scan callbacks does anything here.
            @Override
            public void jumpToBlockchain() {
            }

            @Override
            public void onJump() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 打开分类页
     *
     * @param mainClassesBean
     */
    @Override
    public void getStroreDate(HomeBean.MainClassesBean mainClassesBean) {

        // Callback from AdapterCubeSix: opens the category screen with the category id as a
        // string.
        DiscoverActivityNew.actionStart(getActivity(), "" + mainClassesBean.getId());

    }


    @Override
    public void onBaseEvent(BaseEvent event) {
        // FRESH_LIKE reloads merchant page 0, and the list is then rebuilt through
        // onGetMerchantListSuccess. All other events are handled only by BaseFragment.
        super.onBaseEvent(event);
        switch (event) {
            case FRESH_LIKE:
                getHomeMerchantData(selectPositionKey, 0);
                break;
            default:
                break;
        }
    }


    /**
     * 点赞请求
     *
     * @param clickLike
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLike(ClickCollectEvent clickLike) {
        // Receives the ClickCollectEvent posted by a merchant card's heart button. It fills the
        // shared parameter object with userId as read in initView and with the merchant id as a
        // string before calling doLike.
        LogUtils.e("clickLike event=" + clickLike.toString());
        paramMerchantId.setUserId(userId);
        paramMerchantId.setMerid(String.valueOf(clickLike.getId()));
        if (UserManager.getInstance().isLogin()) {
            //已登录
            presenterLike.doLike(paramMerchantId, 0);
        } else {
            //未登录
            Intent toLoginActivity = new Intent(getActivity(), LoginAndRegisterActivity.class);
            startActivity(toLoginActivity);
        }
    }

    private boolean isOwnHost(String url) {
        // Uri.getHost gives null when the text has no host, and that counts as a foreign link.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The lowercased host must equal the fixed domain or end with a dot followed by it. A host
        // with extra letters and no dot in front of the domain is rejected.
        return host.equals("shop.example") || host.endsWith(".shop.example");
    }

    private boolean isValid(String url) {
        // Two checks must both pass: building a java.net.URL, which throws on a missing or unknown
        // protocol, and URLUtil.isValidUrl. The http/https prefix test happens separately in
        // onScanSuccess.
        try {
            new URL(url);
            return URLUtil.isValidUrl(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onLikeSuccess(DolikeBean response, int position) {
        // Reloads page 0 so the hearts are redrawn from the server state. An isFavour of 0 means
        // the like was removed, and any other value means it was added.
        getHomeMerchantData(selectPositionKey, 0);
        if (response.getIsFavour() == 0) {
            ToastUtils.showShortToast(getResources().getString(R.string.quxiaoshoucang));

        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.shoucangchenggong));
        }
    }

    @Override
    public void onLikeFailure(String msg) {
        // Without a stored user id, a generic re-login message is shown in place of the server's
        // message.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(getActivity(), "USER_ID", ""))) {
            ToastUtils.showShortToast(getActivity().getResources().getString(R.string.chongxindenglu));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 网络变化就触发
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkState(NetworkStateEvent event) {

        // Network changes are only logged.
        LogUtils.e("HomePageFragment 网络波动了，现在是" + event.isNetwork_state());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 跳转浏览器
     *
     * @param context
     * @param strUrl
     */
    public static void openBrowser(Context context, String strUrl) {
        // Builds a VIEW intent for the URL. If some activity can handle it, a chooser is shown;
        // otherwise the method only logs. The second resolveActivity call exists only to log the
        // handler's class name.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(strUrl);
        intent.setData(content_url);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            String packageName = intent.resolveActivity(context.getPackageManager()).getClassName();
            LogUtils.d("chooser = " + packageName);
            context.startActivity(Intent.createChooser(intent, "請選擇瀏覽器"));
        } else {
            LogUtils.i("链接错误或无浏览器");
        }
    }


    @Override
    public void initImmersionBar() {
    }


    public static boolean isDoubleOrFloat(String str) {
        // Accepts an optional sign followed by any mix of digits and dots: "22.19" and "-113.54"
        // match, as do "" and "1.2.3", while "22,19" does not. The pattern is compiled again on
        // every call.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 热门商铺数据项绑定
     */
    private static class HotsBeanItemBinder extends BaseItemBinder<MerchantBean.DataBean, HotsBeanItemBinder.ViewHolder> {

        /**
         * Static binder: getContext() below is the binder's own context, not the fragment's. It
         * inflates one merchant card.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_recommend, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void convert(@NonNull ViewHolder baseViewHolder, MerchantBean.DataBean hotsBean) {
            // Fills a merchant card from one DataBean. Distance, discount and percent strings are
            // parsed directly as numbers; a null bean leaves the holder untouched.
            if (hotsBean == null) {
                return;
            }
            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
            LogUtils.e("mLatitude=" + mLatitude);
            LogUtils.e("mLongitude=" + mLongitude);
            // The distance row is hidden unless both coordinates are stored, and also when the
            // parsed distance is 0 or below.
            if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
                baseViewHolder.distance_ll.setVisibility(View.GONE);
            } else {
                float distance = Float.parseFloat(hotsBean.getDistance());
                //保留2位小数
                if (distance > 0) {
                    baseViewHolder.distance_ll.setVisibility(View.VISIBLE);
                    BigDecimal b = new BigDecimal(Float.toString(distance));
                    // Rounds away from zero to two decimals. For example, 0.499 becomes 0.50,
                    // which is under 1 and is shown as "500m"; 2.341 becomes 2.35 and is shown as
                    // "2.35km".
                    double distace = b.setScale(2, BigDecimal.ROUND_UP).doubleValue();
                    if (distace >= 1) {
                        baseViewHolder.distance_tv.setText(distace + "km");
                    } else {
                        double distaceNew = distace * 1000;
                        LogUtils.e("distace*1000=" + distaceNew);
                        baseViewHolder.distance_tv.setText((int) distaceNew + "m");
                    }
                } else {
                    baseViewHolder.distance_ll.setVisibility(View.GONE);
                }
            }


            final RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.icon_occupation_large)
                    .placeholder(R.drawable.icon_occupation_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loads only the first entry of showPic, expanded with ObmerelApi.getImageFullUrl.
            // With no picture, the placeholder options are never applied and the view keeps what
            // it had.
            if (hotsBean.getShowPic() != null && hotsBean.getShowPic().size() > 0) {
                Glide.with(getContext()).load(ObmerelApi.getImageFullUrl(hotsBean.getShowPic().get(0)))
                        .apply(requestOptions).into(baseViewHolder.ivRedRecommend);
            }
//          商家折扣活动  折扣标志 // 0=>"枚举  无活动",1=>"满减",2=>"优惠券",3=>"分享返券",4=>"全门店折扣",5=>"部分商品打折")
            if (hotsBean.getActivityFlags() != null) {
                // Flags 4 or 5 reveal the discount label and flags 1, 2 or 3 the coupon label.
                // Other values change nothing, and neither label is hidden here.
                List<Integer> activityFlags = hotsBean.getActivityFlags();
                for (Integer flag : activityFlags) {
                    if (flag == 4 || flag == 5) {
                        baseViewHolder.discount_tv.setVisibility(View.VISIBLE);
                    }
                    if (flag == 1 || flag == 2 || flag == 3) {
                        baseViewHolder.coupon_tv.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A discount string of "8.5" gives 85, which is not a multiple of 10, so "85折" is
            // shown. A string of "8" gives 80, which becomes 8 and is shown as "8折".
            double discount = Double.parseDouble(hotsBean.getDiscount());
            discount = discount * 10;
            if ((discount % 10) == 0) {
                discount = discount / 10;
            }

            NumberFormat nf = NumberFormat.getInstance();
            baseViewHolder.tvDiscount.setText(nf.format(discount) + "折");

            // The saving percentage is 100 minus ten times the discount, truncated: "8.5" gives
            // "15%" and "10" gives 0, which hides the discount block.
            double percent = 100 - Double.parseDouble(hotsBean.getDiscount()) * 10;
            percent = (int) percent;
            baseViewHolder.tvPersent.setText((int) percent + "%");
            baseViewHolder.tvRedRecommendTitle.setText(hotsBean.getName());
            if (percent > 0) {
                baseViewHolder.discount_rl.setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.discount_rl.setVisibility(View.GONE);
            }


            if (!hotsBean.getTag().equals("")) {
                baseViewHolder.tvRedRecommendTitle.setText(hotsBean.getName() + "(" + hotsBean.getTag() + ")");
            }
            //计算抢点率
            double mop = 1 / Double.parseDouble(hotsBean.getPercent());
            // Rounds 1 divided by the percent string up: a percent of "0.3" gives 3.33 and then 4.
            mop = Math.ceil(mop);
            baseViewHolder.tvMop.setText("" + (int) mop);
            // The heart image follows isFavour, 1 meaning liked.
            if (hotsBean.getIsFavour() == 1) {
                baseViewHolder.ivLike.setBackgroundResource(R.mipmap.full_heart);
            } else {
                baseViewHolder.ivLike.setBackgroundResource(R.mipmap.empty_heart);
            }
            // A logged-in tap posts a ClickCollectEvent with the merchant id and the current
            // favour state for the fragment's clickLike; guests are sent to login through the
            // binder's context.
            baseViewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞
                    if (UserManager.getInstance().isLogin()) {
                        //已登录
                        EventBus.getDefault().post(new ClickCollectEvent(hotsBean.getId(), hotsBean.getIsFavour()));
                    } else {
                        //未登录
                        Intent toLoginActivity = new Intent(getContext(), LoginAndRegisterActivity.class);
                        getContext().startActivity(toLoginActivity);
                    }
                }
            });

            // A one-element array lets the anonymous listener update the time of the last accepted
            // tap. Taps within 2000 ms of it are ignored: a tap at t opens the detail screen, one
            // at t+1500 does nothing, one at t+2500 opens it again.
            final long[] firstTime = {0};
            baseViewHolder.lvRecommendNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - firstTime[0] > 2000) {
                        firstTime[0] = currentTime;
                        AtyMerchantDetail.actionStart(getContext(), hotsBean.getId());
                        LogUtils.e("点击进入商家详情");
                    }
                }
            });
            // All five avatar slots are hidden first, so a card with fewer likers shows only as
            // many avatars as it has.
            baseViewHolder.imageViewTui1.setVisibility(View.GONE);
            baseViewHolder.imageViewTui2.setVisibility(View.GONE);
            baseViewHolder.imageViewTui3.setVisibility(View.GONE);
            baseViewHolder.imageViewTui4.setVisibility(View.GONE);
            baseViewHolder.imageViewTui5.setVisibility(View.GONE);
            final RequestOptions requestOption = new RequestOptions()
                    .placeholder(R.drawable.user_test)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            String[] urlList = new String[5];
            urlList[0] = "";
            urlList[1] = "";
            urlList[2] = "";
            urlList[3] = "";
            urlList[4] = "";
            // The array fills the slots in reverse: index 0 is the fifth view and index 4 the
            // first, so the first liker appears in imageViewTui5.
            ImageView[] imageViewList = new ImageView[5];
            imageViewList[4] = baseViewHolder.imageViewTui1;
            imageViewList[3] = baseViewHolder.imageViewTui2;
            imageViewList[2] = baseViewHolder.imageViewTui3;
            imageViewList[1] = baseViewHolder.imageViewTui4;
            imageViewList[0] = baseViewHolder.imageViewTui5;
            // At most the first five likers are shown; any beyond that are skipped by the i < 5
            // check.
            if (hotsBean.getFavours() != null && hotsBean.getFavours().size() != 0) {
                for (int i = 0; i < hotsBean.getFavours().size(); i++) {
                    if (i < 5) {
                        //设置用户头像
                        urlList[i] = hotsBean.getFavours().get(i).getUserImg();
                        imageViewList[i].setVisibility(View.VISIBLE);
                        // A non-empty avatar path that does not start with "http" gets the fixed
                        // https prefix put in front of it.
                        if (!ExampleUtil.isEmpty(urlList[i]) && !urlList[i].trim().startsWith("http")) {
                            if (!ExampleUtil.isEmpty(urlList[i])) {
                                urlList[i] = "https://cdn.example/" + urlList[i];
                            }
                        }
                        if (!ExampleUtil.isEmpty(urlList[i])) {
                            String mUrl = urlList[i];
                            if (mUrl.startsWith("http")) {
                                mUrl = mUrl.replace("http://", "https://");
                            }
                            Glide.with(getContext()).load(mUrl).apply(requestOption).into(imageViewList[i]);
                        }

                    }

                }
            }
        }


        /**
         * Looks up every card view once per holder. lvRecommendNum is the card's root layout,
         * which is why tapping anywhere on the card opens the detail screen.
         */
        public static class ViewHolder extends BaseViewHolder {
            private final LinearLayout distance_ll;
            public final ImageView ivRedRecommend;
            public final TextView tvRedRecommendTitle;
            public final TextView tvMop;
            public final TextView tvRecommendNum;
            public final RelativeLayout lvRecommendNum;
            public final ImageView ivLike;
            public final TextView tvDiscount;//折扣数
            public final TextView tvPersent;//折扣百分比
            public final ImageView imageViewTui1;
            public final ImageView imageViewTui2;
            public final ImageView imageViewTui3;
            public final ImageView imageViewTui4;
            public final ImageView imageViewTui5;
            public final TextView discount_tv;
            public final TextView coupon_tv;
            public final TextView distance_tv;
            public final RelativeLayout discount_rl;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivRedRecommend = itemView.findViewById(R.id.iv_red_recommend);
                tvDiscount = itemView.findViewById(R.id.tv_discount);
                tvPersent = itemView.findViewById(R.id.tv_persent);
                tvRedRecommendTitle = itemView.findViewById(R.id.tv_red_recommend_title);
                tvMop = itemView.findViewById(R.id.tv_mop);
                tvRecommendNum = itemView.findViewById(R.id.tv_recommend_num);
                lvRecommendNum = itemView.findViewById(R.id.rl_home_item);
                ivLike = itemView.findViewById(R.id.iv_like);
                imageViewTui1 = itemView.findViewById(R.id.imageView_tui1);
                imageViewTui2 = itemView.findViewById(R.id.imageView_tui2);
                imageViewTui3 = itemView.findViewById(R.id.imageView_tui3);
                imageViewTui4 = itemView.findViewById(R.id.imageView_tui4);
                imageViewTui5 = itemView.findViewById(R.id.imageView_tui5);
                discount_tv = itemView.findViewById(R.id.discount_tv);
                coupon_tv = itemView.findViewById(R.id.coupon_tv);
                distance_tv = itemView.findViewById(R.id.distance_tv);
                distance_ll = itemView.findViewById(R.id.distance_ll);
                discount_rl = itemView.findViewById(R.id.discount_rl);
            }
        }
    }


    /**
     * 推荐商铺
     */
    private static class RecommendsItemBinder extends BaseItemBinder<RecommendsBean, BaseViewHolder> {
        /**
         * One inner adapter per binder instance, created on the first bind and reused afterwards.
         */
        private DisCoverNewAdapter tourAdapter;

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant_recycle, parent, false);
            return new BaseViewHolder(view);
        }


        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, RecommendsBean tourListBeans) {
            LogUtils.i("RecommendsItemBinder RecommendsBean=" + tourListBeans);
            // Only the first bind creates the inner adapter, giving it the list from that first
            // RecommendsBean, and sets up the grid. Later binds just call notifyDataSetChanged on
            // whatever list it already holds.
            if (tourAdapter == null) {
                tourAdapter = new DisCoverNewAdapter(getContext(), tourListBeans.getTourListBeans(), null);
                // Stable ids are switched on before setAdapter, because RecyclerView.Adapter
                // refuses that change once observers are registered.
                tourAdapter.setHasStableIds(true);

                RecyclerView recommendsRecycle = (RecyclerView) baseViewHolder.findView(R.id.recommends_recycle);
                if (recommendsRecycle != null) {
                    // Two vertical columns of staggered cells.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recommendsRecycle.setHasFixedSize(true);
                    recommendsRecycle.setLayoutManager(staggeredGridLayoutManager);
                    ((SimpleItemAnimator) recommendsRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
                    // The divider decoration is added only in this one-time branch, so repeated
                    // binds do not stack decorations.
                    recommendsRecycle.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 0, 2));
                    recommendsRecycle.setAdapter(tourAdapter);
                }
            } else {
                tourAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * 顶部栏
     */
    private class TypeTitleBeanItemBinder extends BaseItemBinder<TypeTitleBean, BaseViewHolder> {


        /**
         * Not static, because its listeners change fragment state: selectPositionKey, isNear, page
         * and the refresh layout. The layout chosen depends on whether the cached options contain
         * merchantListBars.
         */
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            String localCache = "";
            localCache = AppRpApplication.getOptionsByLang();

            if (!ExampleUtil.isEmpty(localCache)) {
                OptionBean optionBean = GsonUtils.parseJSON(localCache, OptionBean.class);
                if (optionBean.getMerchantListBars() != null) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_typetitle_new, parent, false);
                } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_typetitle, parent, false);
                }
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_typetitle, parent, false);
            }
            return new BaseViewHolder(itemView);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, TypeTitleBean typeTitleBean) {

            String localCache = "";
            localCache = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(localCache)) {
                OptionBean optionBean = GsonUtils.parseJSON(localCache, OptionBean.class);
                LogUtils.i("本地缓存optionBean=" + optionBean.toString());
                if (optionBean.getMerchantListBars() != null) {
                    if (optionBean.getMerchantListBars().size() > 0) {
                        LinearLayout ll_parent_content = (LinearLayout) baseViewHolder.findView(R.id.ll_parent_content);
                        // Old bar items are removed so that a rebind does not add a second copy of
                        // them.
                        if (ll_parent_content != null && ll_parent_content.getChildCount() > 0) {
                            ll_parent_content.removeAllViews();
                        }
                        for (int i = 0; i < optionBean.getMerchantListBars().size(); i++) {
                            // Inflated without a parent, so addView later gives each bar item the
                            // LinearLayout's default layout parameters.
                            View member_item = LayoutInflater.from(getActivity()).inflate(R.layout.item_merchant_sorttype_item, null, false);
                            TextView name = member_item.findViewById(R.id.name);
                            ImageView hotImg = member_item.findViewById(R.id.hot_img);
                            name.setText(optionBean.getMerchantListBars().get(i).getName());
                            if (!ExampleUtil.isEmpty(optionBean.getMerchantListBars().get(i).getIcon())) {
                                hotImg.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(optionBean.getMerchantListBars().get(i).getIcon()).into(hotImg);
                            } else {
                                hotImg.setVisibility(View.GONE);
                            }
                            if (!ExampleUtil.isEmpty(optionBean.getMerchantListBars().get(i).getKey())) {
                                // The bar whose key matches selectPositionKey is highlighted; bars
                                // with an empty key keep their layout colour.
                                if (optionBean.getMerchantListBars().get(i).getKey().equals(selectPositionKey)) {
                                    name.setTextColor(getContext().getResources().getColor( (R.color.colorwanzhuan)));
                                } else {
                                    name.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                                }
                            }
                            int finalI1 = i;
                            member_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Recolouring relies on every child of the row having a
                                    // TextView with id name. The tapped bar is highlighted and all
                                    // the others are reset.
                                    name.setTextColor(getContext().getResources().getColor(R.color.colorwanzhuan));
                                    for (int j = 0; j < ll_parent_content.getChildCount(); j++) {
                                        if (j != finalI1) {
                                            ((TextView) ll_parent_content.getChildAt(j).findViewById(R.id.name)).setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                                        }

                                    }
                                    // Only the key changes on this path; isNear and page keep
                                    // their values, and the request below asks for offset 0
                                    // explicitly.
                                    selectPositionKey = optionBean.getMerchantListBars().get(finalI1).getKey();
                                    smartRefreshLayoutHome.resetNoMoreData();
                                    LogUtils.d("key====" + selectPositionKey);
                                    // Choosing "isNear" without stored coordinates asks for
                                    // location permission through EventBus. It then repeats the
                                    // page-0 request after 2000 ms, giving a first location fix
                                    // time to be stored.
                                    if (selectPositionKey.equals("isNear")) {
                                        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                                        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                                        if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
                                            EventBus.getDefault().post(BaseEvent.REQUE_LOCATION_PERMISSION);
                                            // Handler() uses the looper of the current thread, the
                                            // main thread for a click, so the delayed request also
                                            // runs there.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    //防止定位首次解析不了
                                                    getHomeMerchantData(selectPositionKey, 0);
                                                }
                                            }, 2000);
                                        } else {
                                            getHomeMerchantData(selectPositionKey, 0);
                                        }
                                    } else {
                                        getHomeMerchantData(selectPositionKey, 0);
                                    }
                                }
                            });
                            ll_parent_content.addView(member_item);
                        }

                    }
                } else {
                    LogUtils.i("本地缓存optionBean为空走本地数据逻辑");
                }
            } else {
                LogUtils.i("本地缓存option为空走本地数据逻辑");
                // Fallback when no option cache exists: two fixed tabs switch between the hot and
                // near lists by setting isNear, resetting page and no-more-data, and requesting
                // offset 0.
                TextView title = (TextView) baseViewHolder.findView(R.id.title);
                TextView nearMerchant = (TextView) baseViewHolder.findView(R.id.near_merchant);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setTextColor(Color.parseColor("#d80000"));
                        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        nearMerchant.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        nearMerchant.setTextColor(Color.parseColor("#555555"));
                        isNear = 0;
                        page = 0;
                        smartRefreshLayoutHome.resetNoMoreData();
                        getHomeMerchantData("isHot", 0);
                        // The key is assigned after the request, which is safe here because the
                        // request already received the literal "isHot".
                        selectPositionKey = "isHot";
                    }
                });
                nearMerchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setTextColor(Color.parseColor("#555555"));
                        title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        nearMerchant.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        nearMerchant.setTextColor(Color.parseColor("#d80000"));
                        isNear = 1;
                        page = 0;
                        smartRefreshLayoutHome.resetNoMoreData();
                        getHomeMerchantData("isNear", 0);
                        selectPositionKey = "isNear";
                    }
                });
            }

        }
    }

    /**
     * Initialized when the fragment is constructed, even though it is declared here. The values
     * "isHot" and "isNear" are compared directly, and the other values come from the keys of the
     * server bars.
     */
    private String selectPositionKey = "isHot";

    /**
     * 首页菜单
     */
    private static class HomeMenuBeanItemBinder extends BaseItemBinder<HomeMenuBean, BaseViewHolder> {

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Static binder that inflates the category menu; getContext() below is the binder's
            // context.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hom_menu_new, parent, false);
            return new BaseViewHolder(view);
        }


        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, HomeMenuBean homeMenuBean) {
            // Categories come only from the cached options; with no cache, the layout's own
            // content stays as it is.
            String localCache = "";
            List<OptionBean.CategorysBean> categorysBeanList = null;
            localCache = AppRpApplication.getOptionsByLang();
            String nowLang = AppRpApplication.getLange();
            if (!ExampleUtil.isEmpty(localCache)) {
                OptionBean optionBean = GsonUtils.parseJSON(localCache, OptionBean.class);
                categorysBeanList = optionBean.getCategorys();
                LogUtils.i("首页菜单缓存=" + optionBean.toString());
            } else {
                LogUtils.i("本地首页菜单缓存为空");
            }
            LogUtils.i("首页菜单缓存 lang=" + nowLang);

            // Each slot is assumed to hold an ImageView as child 0 and a TextView as child 1, as
            // the casts below show.
            RelativeLayout meun1 = (RelativeLayout) baseViewHolder.findView(R.id.home_meun1);
            RelativeLayout meun2 = (RelativeLayout) baseViewHolder.findView(R.id.home_meun2);
            RelativeLayout meun3 = (RelativeLayout) baseViewHolder.findView(R.id.home_meun3);
            RelativeLayout meun4 = (RelativeLayout) baseViewHolder.findView(R.id.home_meun4);
            RelativeLayout home_more = (RelativeLayout) baseViewHolder.findView(R.id.home_more);
            RelativeLayout[] meuns = new RelativeLayout[4];
            meuns[0] = meun1;
            meuns[1] = meun2;
            meuns[2] = meun3;
            meuns[3] = meun4;
            // Only the first four categories are shown. Slots beyond the category count, or with a
            // null entry, are left untouched.
            for (int i = 0; i < 4; i++) {
                if (categorysBeanList != null && i < categorysBeanList.size()) {
                    if (categorysBeanList.get(i) != null) {
                        String imgUrl = "";
                        String clickImgUrl = "";
                        // Icon paths not starting with "http" get the fixed https prefix, and full
                        // addresses are used as they are; an empty icon leaves the address empty.
                        if (!ExampleUtil.isEmpty(categorysBeanList.get(i).getIcon())) {
                            if (!categorysBeanList.get(i).getIcon().trim().startsWith("http")) {
                                imgUrl = "https://cdn.example/" + categorysBeanList.get(i).getIcon();
                            } else {
                                imgUrl = categorysBeanList.get(i).getIcon();
                            }
                        }
                        if (!ExampleUtil.isEmpty(categorysBeanList.get(i).getActiveIcon())) {
                            if (!categorysBeanList.get(i).getActiveIcon().trim().startsWith("http")) {
                                clickImgUrl = "https://cdn.example/" + categorysBeanList.get(i).getActiveIcon();
                            } else {
                                clickImgUrl = categorysBeanList.get(i).getActiveIcon();
                            }
                        }

                        // SelectorUtil builds a selector for the slot first; the Glide loads below
                        // then build a second StateListDrawable for the same image.
                        SelectorUtil.addSeletorFromNet( getClass(),imgUrl, clickImgUrl,  (ImageView) meuns[i].getChildAt(0));
                        if (!ExampleUtil.isEmpty(imgUrl)) {
                            // The normal-state bitmap is added first, with a not-pressed
                            // condition; the pressed bitmap is added when the second load
                            // completes. The background is set only in that second callback, so a
                            // category without an active icon keeps only SelectorUtil's result.
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            String finalClickImgUrl = clickImgUrl;
                            int finalI1 = i;
                            Glide.with(getContext()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    LogUtils.i("onResourceReady1");
                                    BitmapDrawable drawable_off = new BitmapDrawable(getContext().getResources(), resource);
                                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_off);
                                    if (!ExampleUtil.isEmpty(finalClickImgUrl))
                                        Glide.with(getContext()).asBitmap().load(finalClickImgUrl).into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                BitmapDrawable drawable_on = new BitmapDrawable(getContext().getResources(), resource);
                                                LogUtils.i("onResourceReady2");
                                                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_on);

                                                ((ImageView) meuns[finalI1].getChildAt(0)).setBackground(stateListDrawable);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                                LogUtils.i("onLoadCleared");

                                            }
                                        });
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }


                        ((TextView) meuns[i].getChildAt(1)).setText(categorysBeanList.get(i).getName());
                        // Copies the list and index into effectively final locals so the click
                        // listener can open the category screen with that category's id.
                        List<OptionBean.CategorysBean> finalCategorysBeanList = categorysBeanList;
                        int finalI = i;
                        meuns[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DiscoverActivityNew.actionStart(getContext(), "" + finalCategorysBeanList.get(finalI).getId());
                            }
                        });
                    }

                }

            }
            // The more button opens the full category list.
            if (home_more != null) {
                home_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtySort.actionStart(getContext());
                    }
                });
            }


        }
    }


}
