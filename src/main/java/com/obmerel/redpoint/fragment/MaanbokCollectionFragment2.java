/*
 * Builds a shopping home screen whose sections are a top banner, up to five shortcut tiles, a
 * horizontal category strip, a live-stream banner, a flash-sale block and a two-column goods list
 * that loads more pages as the user scrolls. initView binds the views, picks a channel from the
 * stored city, then asks the two presenters and two direct HTTP calls for every section. Each
 * presenter reply lands in a matching on...Success or on...Failure callback, and that callback
 * shows or hides its section. The fields page, pollingPage, shopData, sortList, tempList and
 * homeSeckillData carry paging state between those replies. A five-second timer rotates the
 * flash-sale block, and a one-second timer drives its countdown; onDestroyView stops both.
 */
package com.obmerel.redpoint.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiveWebview;
import com.obmerel.redpoint.activity.AtyMaanbokActivityGoodList;
import com.obmerel.redpoint.activity.AtyMaanbokCategory;
import com.obmerel.redpoint.activity.AtyMaanbokGoodList;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyMaanbokLiveCenter;
import com.obmerel.redpoint.activity.AtyMaanbokOrderList;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;
import com.obmerel.redpoint.activity.AtyMaanbokShoppingCar;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.adapter.AdapterHomeCategories;
import com.obmerel.redpoint.adapter.AdapterMaanbokGoodsList;
import com.obmerel.redpoint.adapter.AdapterMaanbokSeckill;
import com.obmerel.redpoint.adapter.MallHomeAdapter;
import com.obmerel.redpoint.adapter.MannbokAdpterForBanner;
import com.obmerel.redpoint.bean.HotCategoryBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokGoodsBean;
import com.obmerel.redpoint.bean.MaanbokHomeSeckillBean;
import com.obmerel.redpoint.bean.MaanbokLivingListBean;
import com.obmerel.redpoint.bean.MaanbokPreviewLivingListBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetMaanbokIndexData;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.fragment.mapservice.MapPositioning;
import com.obmerel.redpoint.presenter.PresenterGetMannbokIndexData;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.AppLanguageHelper;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MultiLanguageUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chb.http.TextHttpResponseHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.socket.thread.EventThread;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for PresenterGetMannbokIndexData and PresenterGetOption. Those presenters
 * report each finished request back through the IView callbacks below, and every callback changes
 * only the section it belongs to.
 */
public class MaanbokCollectionFragment2 extends BaseLazyFragment implements ContractGetMaanbokIndexData.IView, ContractGetOption.IView {
    /**
     * Request code for the fine-location request. Because ActivityCompat.requestPermissions is
     * called on the host activity, the result goes to that activity's permission callback and not
     * to this fragment.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    private MallHomeAdapter adapter;
    private MannbokAdpterForBanner adAdapter, livingAdapter;
    /**
     * Holds the top-banner items that the click handler in setHeadView reads by position. It
     * starts as an empty list and is swapped for the server list in onGetMaanbokBannerListSuccess,
     * so a click lines up with the data passed to banner.setDatas.
     */
    private List<MaanbokBannerBean.CmsdateListBean> adlistBeans;
    private AdapterMaanbokSeckill maanbokSeckillAdapter;
    /**
     * Holds the shortcut tiles. The click listeners hold this same list object, and refresh and
     * channel switch clear it, which is why gotoWeb checks the position against the current size.
     */
    private List<MaanbokBannerBean.CmsdateListBean> sortList;
    /**
     * Keeps the products from the first flash-sale page, page 0. A later page that returns only
     * one or two items is padded from here, so the three-column grid stays full.
     */
    private List<MaanbokHomeSeckillBean.ProductsBean> tempList;
    /**
     * Holds the goods rows. AdapterMaanbokGoodsList is built on this list, so adding to it and
     * calling notifyDataSetChanged on that adapter is how load-more pages show up.
     */
    private List<MaanbokGoodsBean.ProductsBean> shopData;
    private AdapterHomeCategories homeCategories;
    /**
     * Milliseconds left until the running flash sale ends. It is set from the response end time
     * minus the current time, and the countdown task takes 1000 off it on each tick.
     */
    private long seckillTime;
    /**
     * Timer for the one-second countdown. It is created lazily in startTime and released in
     * cancelTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The last flash-sale response. Refresh and channel switch set it to null, and the success
     * callback overwrites it before it decides whether the block is shown.
     */
    private MaanbokHomeSeckillBean homeSeckillData;

    private Toolbar toolbar;
    private TextView tv_close, tvCity, car_num;
    private LinearLayout item_typetitle;
    private RelativeLayout item_seckill, item_list, rl_switch_area;
    private Banner<MaanbokBannerBean.CmsdateListBean, MannbokAdpterForBanner> banner, banner_living;
    private TextView tv_switch_city;
    private NestedScrollView scoll_view;
    private SmartRefreshLayout smartRefreshLayoutHome, second_smart;
    private RecyclerView rc_home_categories;
    private AppBarLayout app_bar;
    private AdapterMaanbokGoodsList adapterShoppingMall;
    /**
     * page is the next goods page to ask for when the list loads more, and it only moves forward
     * when a page came back non-empty. pollingPage is the next flash-sale page the five-second
     * poll asks for, and it wraps to 0 after a short or empty page.
     */
    private int page = 0, pollingPage = 0;
    /**
     * Channel id put into every request URL. 666666 goes with the stored city "澳门" and the aomen
     * label; 666001 goes with any other city and the neidi label.
     */
    private int channel = 666666;
    /**
     * Rooms from the live list request. The field is only assigned when the server returns at
     * least one room, so otherwise it keeps its earlier value or stays null. The live banner's
     * type "0" click reads it.
     */
    private List<MaanbokLivingListBean.RoomListBean> roomList;
    /**
     * Rooms from the preview request. Like roomList, it is only assigned on a non-empty reply.
     */
    private List<MaanbokPreviewLivingListBean.RoomListBean> previewDataList;
    /**
     * True while the fragment is resumed and not hidden. The polling task posts its event only
     * when this is true, so the flash-sale block does not poll in the background.
     */
    boolean isResume = false;

    /**
     * Timer for the flash-sale rotation. It is built with the fragment and scheduled once in
     * initView. A java.util.Timer cannot take new tasks after cancel, so once it is cancelled the
     * polling stays off for this instance.
     */
    private Timer pollingTimer = new Timer();

    public static MaanbokCollectionFragment2 newInstance() {
        return new MaanbokCollectionFragment2();
    }

    /**
     * ----------------------------基本定义属性----------------------------------
     */
    private Unbinder unbinder;//绑定框架

    /**
     * Both presenters are created with the fragment and get this as their view. onDestroyView
     * tells the index-data presenter to let go of it.
     */
    private final PresenterGetMannbokIndexData presenterGetMannbokIndexData = new PresenterGetMannbokIndexData(this);
    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);

    /**
     * ----------------------------首页 view----------------------------------
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the fragment returns
        // it. ButterKnife binds it first so the @OnClick handler below works, and then initView
        // finds every other view by id.
        View rootView = inflater.inflate(R.layout.fragment_maanbokcollection2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化各个UI
     *
     * @param view
     */
    private void initView(View view) {
        // Wires the whole screen and starts the first loads. Views are looked up before the city
        // decides the channel, and the channel is set before any request is built, because each
        // presenter call and URL reads the channel field.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        //smartRefreshLayout
        smartRefreshLayoutHome = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout_home);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        car_num = (TextView) view.findViewById(R.id.car_num);
        rl_switch_area = (RelativeLayout) view.findViewById(R.id.rl_switch_area);
        tv_switch_city = (TextView) view.findViewById(R.id.tv_switch_city);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        //排序栏
        item_typetitle = (LinearLayout) view.findViewById(R.id.item_typetitle);
        //秒杀
        item_seckill = (RelativeLayout) view.findViewById(R.id.item_seckill);
        //商品列表
        item_list = (RelativeLayout) view.findViewById(R.id.item_list);
        banner = (Banner) view.findViewById(R.id.home_banner);

        app_bar = (AppBarLayout) view.findViewById(R.id.app_bar);
        scoll_view = (NestedScrollView) view.findViewById(R.id.scoll_view);
        second_smart = (SmartRefreshLayout) view.findViewById(R.id.second_smart);
        rc_home_categories = (RecyclerView) view.findViewById(R.id.rc_home_categories);
        banner_living = (Banner) view.findViewById(R.id.banner_living);

        sortList = new ArrayList<>();
        shopData = new ArrayList<>();
        tempList = new ArrayList<>();
        // The preference key is "city " with a trailing space, and every read and write in this
        // class uses that exact key. The default "澳门" means that a first launch shows the 666666
        // channel in traditional Chinese.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        String locationCity = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "location_city ", "澳门");
        SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LOCATION_WHERE");
        // Stored city "澳门" gives channel 666666, the TW locale and language code 2. Any other
        // value gives channel 666001, the CN locale and language code 1. selectLanguage uses the
        // same codes when the user switches.
        if (city.equals("澳门")) {
            tvCity.setText(getString(R.string.aomen));
            channel = 666666;
            AppLanguageHelper.changeLanguage(getActivity(), 2);
            MultiLanguageUtils.changeLanguage(getActivity(), "zh", "TW");
        } else {
            tvCity.setText(getString(R.string.neidi));
            channel = 666001;
            AppLanguageHelper.changeLanguage(getActivity(), 1);
            MultiLanguageUtils.changeLanguage(getActivity(), "zh", "CN");
        }
        LogUtils.e("city==" + city);
        LogUtils.e("locationCity==" + locationCity);

        //请求种类option
        presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
        LogUtils.i("首次请求时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
        // Sets up the switch and close buttons on the city banner. Confirming a switch stores the
        // new city and restarts MainActivity through selectLanguage.
        initCitySwitch();
        //状态栏高度
        int statusBarHeight = 0;
        // Reads the platform's status_bar_height dimension so the toolbar can be pushed below the
        // status bar. getIdentifier returns 0 if the resource does not exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("StatusBar Height= " + statusBarHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // If the height could not be read, a fixed 60-pixel top margin is used. Otherwise the
        // margin equals the measured height. For example, a 72 px status bar gives a 72 px margin.
        if (statusBarHeight == 0) {
            layoutParams.setMargins(0, 60, 0, 0);
        } else {
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
        toolbar.setLayoutParams(layoutParams);
        // The banner adapter is built on an empty list before any data arrives. setHeadView needs
        // it right away to attach to the Banner.
        adlistBeans = new ArrayList<MaanbokBannerBean.CmsdateListBean>();
        adapter = new MallHomeAdapter();
        //广告
        adAdapter = new MannbokAdpterForBanner(this.getActivity(), adlistBeans);
        // The only call passes 2, so the banner gets the larger gallery spacing branch.
        setHeadView(2);

        // The category strip scrolls sideways. Its adapter is only attached once the category
        // reply has at least three entries.
        rc_home_categories.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Two refresh layouts split the work: the outer one only does pull-to-refresh, and the
        // inner one only does load-more for the goods list. The goods callbacks therefore finish
        // them separately.
        smartRefreshLayoutHome.setEnableLoadMore(false);
        second_smart.setEnableLoadMore(true);
        second_smart.setEnableRefresh(false);
        // Pull-to-refresh resets all paging state before it asks for every section again, so the
        // goods callback sees pageIndex 0 and rebuilds its list rather than appending to it.
        smartRefreshLayoutHome.setOnRefreshListener(refreshLayout -> {
            shopData.clear();
            sortList.clear();
            homeSeckillData = null;
            page = 0;
            pollingPage = 0;
            presenterGetMannbokIndexData.getMaanbokBannerList(channel, false);//首页banner轮播图
            presenterGetMannbokIndexData.getMaanbokSortList(channel, false);//首页排序栏
            presenterGetMannbokIndexData.getMaanbokHomeCategoriesList(channel);//首页从你喜欢的分类中选中
            presenterGetMannbokIndexData.getMaanbokLiveBanner(channel);//首页直播banner
            presenterGetMannbokIndexData.getMaanbokGoodsList(channel, 0, 10);//首页商品列表
            // Refresh asks for flash-sale page 0 with a page size of 10, while the first load and
            // the poll use 3. The short-page check in the flash-sale callback compares the result
            // with 3 either way.
            presenterGetMannbokIndexData.getMaanbokHomeSeckillList(channel, pollingPage, 10);//首页秒杀

            //查询购物车数量
            if (UserManager.getInstance().isLogin()) {
                getShopCarNum();
            }
            getLiveList();
            getPreviewList();

            //请求种类option 数据
            presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
        });

        // Load-more asks for the page stored in page, which the goods callback moved forward on
        // the last non-empty reply. After a first page at index 0, this asks for index 1.
        second_smart.setOnLoadMoreListener(refreshLayout -> {
            LogUtils.d("page====" + page);
            presenterGetMannbokIndexData.getMaanbokGoodsList(channel, page, 10);
        });

        //商城
        presenterGetMannbokIndexData.getMaanbokBannerList(channel, false);//首页banner轮播图
        // First load of each section with the current channel. The replies may come back in any
        // order, because each callback only changes its own view.
        presenterGetMannbokIndexData.getMaanbokHomeCategoriesList(channel);//首页从你喜欢的分类中选中
        presenterGetMannbokIndexData.getMaanbokLiveBanner(channel);//首页直播banner
        presenterGetMannbokIndexData.getMaanbokSortList(channel, false);//首页排序栏
        presenterGetMannbokIndexData.getMaanbokGoodsList(channel, page, 10);//首页商品列表
        // Flash-sale page 0 with size 3. Its reply fills tempList, and if it has fewer than three
        // items it cancels the polling timer.
        presenterGetMannbokIndexData.getMaanbokHomeSeckillList(channel, pollingPage, 3);//首页秒杀
        getLiveList();
        getPreviewList();

        if (UserManager.getInstance().isLogin()) {
            getShopCarNum();
        }

        // Starts at once and repeats every 5000 ms on the Timer's own thread. Each tick posts
        // POLLING_SECKILL only while isResume is true, and onBaseEvent answers it by requesting
        // the next flash-sale page.
        pollingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Hands the check to socket.io's EventThread, so the isResume read and the
                // EventBus post run there and not on the Timer thread.
                EventThread.exec(new Runnable() {
                    @Override
                    public void run() {
                        //轮询秒杀
                        if (isResume) {
                            EventBus.getDefault().post(BaseEvent.POLLING_SECKILL);
                        }
                    }
                });
            }
        }, 0, 5 * 1000);

        if (UserManager.getInstance().isLogin()) {
            getShopCarNum();
        }
    }

    /**
     * Both listeners are set on views found in initView, so this has to run after those lookups.
     */
    private void initCitySwitch() {
        this.tv_switch_city.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String txt = "";
                // The prompt offers the other region: from 666666 it offers the mainland, and from
                // 666001 it offers Macau.
                if (channel == 666666) {
                    txt = "切換為中國內地收貨?";
                } else {
                    txt = "切換為中國澳门收貨?";
                }
                DialogUtil.showOption(getActivity(), "", txt, new DialogUtil.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        // Flips the channel, updates the label and stores the matching city under
                        // "city ", so the next initView and getShopCarNum read the same choice.
                        // selectLanguage then restarts MainActivity.
                        if (channel == 666666) {
                            channel = 666001;
                            tvCity.setText(getString(R.string.neidi));
                            LogUtils.i("刷新时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "city ", "內地");
                            selectLanguage(1);
                        } else {
                            channel = 666666;
                            tvCity.setText(getString(R.string.aomen));
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "city ", "澳门");
                            selectLanguage(2);
                        }
                        // Logs the switch with the channel that has just been chosen, because it
                        // runs after the flip.
                        AppRpApplication.uploadLog("btn_click", "channel", "切换渠道", "商城首页"
                                , channel + "");
                        // Resets the paging and cached section data after the restart has been
                        // started, so this instance holds no stale goods or tiles.
                        page = 0;
                        shopData.clear();
                        sortList.clear();
                        homeSeckillData = null;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Close only hides the switch banner. The channel and the stored city are left as they
        // are.
        this.tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_switch_area.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 添加头部
     *
     * @param num
     */
    private void setHeadView(int num) {
        // Both branches set the same adapter, lifecycle observer, circle indicator and red
        // selected colour. They differ only in the gallery spacing: 18/10 when num is above 1,
        // otherwise 10/5.
        if (num > 1) {
            banner.setAdapter(adAdapter).addBannerLifecycleObserver(this.getActivity())
                    .setIndicator(new CircleIndicator(this.getActivity()), true)
                    .setIndicatorSelectedColor(this.getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(18, 10);
        } else {
            banner.setAdapter(adAdapter).addBannerLifecycleObserver(this.getActivity())
                    .setIndicator(new CircleIndicator(this.getActivity()), true)
                    .setIndicatorSelectedColor(this.getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(10, 5);
        }

        // Clicks are resolved against adlistBeans by position. The size check stops a click on the
        // empty placeholder list from indexing into it.
        banner.setOnBannerListener((object, position) -> {
            if (adlistBeans.size() > 0) {
                LogUtils.e("adlinkType===" + adlistBeans.get(position).getAdLinkType());
                AppRpApplication.uploadLog("page_source", "banner", "首页banner点击进入", "商城首页"
                        , channel + "");
                // adLinkType picks the target. "1" opens the link as it is. "2" to "5" open the
                // brand-list page keyed by the link. "10" opens the native goods list. "11" opens
                // a relative web page. "12" opens a native screen described by a map. Any other
                // type does nothing.
                switch (adlistBeans.get(position).getAdLinkType()) {
                    case "1":
                        // For type "1", the link object is cast to String and opened directly,
                        // with the full title as the page title.
                        AtyWebview.actionStart(getActivity(), (String) adlistBeans.get(position).getAdLink(), adlistBeans.get(position).getAdFullTitle(), null);
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                        // Builds the brand-list URL from the web base, the cmsKey, the title and
                        // the channel. For link X, title T and channel 666666 it ends with
                        // brandList?cmsKey=X&title=T&channelId=666666. The values are concatenated
                        // as they are, without URL encoding.
                        AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" +
                                adlistBeans.get(position).getAdLink() + "&title=" +
                                adlistBeans.get(position).getAdFullTitle() + "&channelId=" + channel, adlistBeans.get(position).getAdFullTitle(), null);
                        break;
                    case "10":
                        AtyMaanbokGoodList.actionStart(getActivity(), (String) adlistBeans.get(position).getAdLink(), "", adlistBeans.get(position).getAdShortTitle());
                        break;
                    case "11":

                        // Picks '&' if the link already has a query string and '?' otherwise. The
                        // last character of the base URL is dropped before the link is appended.
                        // For example, link /pages/a?x=1 ends in /pages/a?x=1&channelId=666666.
                        String urlHead = ((String) adlistBeans.get(position).getAdLink()).contains("?") ? "&channelId=" : "?channelId=";
                        AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + adlistBeans.get(position).getAdLink() + urlHead + channel, adlistBeans.get(position).getAdFullTitle(), null);

                        break;
                    case "12":
                        // Type "12" only acts when the link came in as a Map. fastjson turns it
                        // back into JSON text, and org.json reads its "page" key to pick the
                        // screen.
                        if (adlistBeans.get(position).getAdLink() instanceof java.util.Map) {
                            try {
                                String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(adlistBeans.get(position).getAdLink());
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // getString throws JSONException when "page" is missing. The catch
                                // below only prints it, so the click has no effect.
                                String page = jsonObject.getString("page");

                                // Only goodDetail, seckillList, orderList and predMerchantList
                                // open anything. home, mine, localOrderList, predCode, macaoLocal
                                // and any unknown page do nothing. goodDetail needs an "id" key
                                // and seckillList needs a "start" key.
                                switch (page) {
                                    case "home":

                                        break;
                                    case "goodDetail":
                                        String productId = jsonObject.getString("id");
                                        AtyMaanbokGoodsDetail.actionStart(getActivity(), productId, 0, true);
                                        break;
                                    case "seckillList":
                                        String time = jsonObject.getString("start");
                                        AtyMaanbokSeckill.actionStart(getActivity(), time);
                                        break;
                                    case "orderList":
                                        AtyMaanbokOrderList.actionStart(getActivity(), "0");
                                        break;
                                    case "mine":

                                        break;
                                    case "predMerchantList":
                                        DiscoverActivityNew.actionStart(getActivity(), "2");
                                        break;
                                    case "localOrderList":

                                        break;
                                    case "predCode":

                                        break;
                                    case "macaoLocal":

                                        break;
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Hiding and showing via a fragment transaction does not call onPause or onResume, so the
     * polling gate is toggled here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.e("不可见");
            isResume = false;

        } else {
            LogUtils.e("当前可见");
            isResume = true;

        }
    }

    /**
     * 轮播图
     *
     * @param respons
     */
    @Override
    public void onGetMaanbokBannerListSuccess(MaanbokBannerBean respons) {
        LogUtils.e("onGetMaanbokBannerListSuccess= response" + respons.toString());
        // The field is replaced with the server list and then given to the banner. Later clicks
        // then index the same items that are on screen. An empty list hides the banner.
        adlistBeans = respons.getCmsdateList();
        if (adlistBeans.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setDatas(respons.getCmsdateList());
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetMaanbokBannerListFailure(String msg) {
        LogUtils.e("onUserBannerFail=" + msg);
    }

    /**
     * 排序
     *
     * @param respons
     */
    @Override
    public void onGetMaanbokSortListSuccess(MaanbokBannerBean respons) {
        LogUtils.e("getMaanbokSortList response=" + respons);
        // An empty reply clears sortList and hides the tile bar. A non-empty reply replaces
        // sortList, and up to five tiles get their image, title and click target.
        if (respons.getCmsdateList().size() > 0) {
            item_typetitle.setVisibility(View.VISIBLE);
            sortList.clear();
            sortList.addAll(respons.getCmsdateList());
            ImageView iv_sort_img1 = item_typetitle.findViewById(R.id.iv_sort_img1);
            TextView tv_sort_name1 = item_typetitle.findViewById(R.id.tv_sort_name1);
            ImageView iv_sort_img2 = item_typetitle.findViewById(R.id.iv_sort_img2);
            TextView tv_sort_name2 = item_typetitle.findViewById(R.id.tv_sort_name2);
            ImageView iv_sort_img3 = item_typetitle.findViewById(R.id.iv_sort_img3);
            TextView tv_sort_name3 = item_typetitle.findViewById(R.id.tv_sort_name3);
            ImageView iv_sort_img4 = item_typetitle.findViewById(R.id.iv_sort_img4);
            ImageView iv_sort_img5 = item_typetitle.findViewById(R.id.iv_sort_img5);
            TextView tv_sort_name4 = item_typetitle.findViewById(R.id.tv_sort_name4);
            TextView tv_sort_name5 = item_typetitle.findViewById(R.id.tv_sort_name5);
            LinearLayout ll_sort1 = item_typetitle.findViewById(R.id.ll_sort1);
            LinearLayout ll_sort2 = item_typetitle.findViewById(R.id.ll_sort2);
            LinearLayout ll_sort3 = item_typetitle.findViewById(R.id.ll_sort3);
            LinearLayout ll_sort4 = item_typetitle.findViewById(R.id.ll_sort4);
            LinearLayout ll_sort5 = item_typetitle.findViewById(R.id.ll_sort5);
            // dadaList is the same object as sortList, not a copy. The click listeners therefore
            // read whatever sortList holds at click time, which gotoWeb checks.
            List<MaanbokBannerBean.CmsdateListBean> dadaList = sortList;

            // The loop index picks the slot: index 0 fills slot 1, and so on up to index 4.
            // Entries past the fifth have no case and are skipped. Slots with no entry keep the
            // visibility they had in the layout.
            for (int i = 0; i < sortList.size(); i++) {
                switch (i) {
                    case 0:
                        ll_sort1.setVisibility(View.VISIBLE);
                        if (null != iv_sort_img1) {
                            Glide.with(getActivity()).load(dadaList.get(0).getImgUrl()).into(iv_sort_img1);
                        }
                        if (null != tv_sort_name1) {
                            tv_sort_name1.setText(dadaList.get(0).getAdShortTitle());
                        }
                        if (null != ll_sort1) {
                            ll_sort1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoWeb(dadaList, 0);
                                }
                            });
                        }
                        break;
                    case 1:
                        ll_sort2.setVisibility(View.VISIBLE);
                        if (null != iv_sort_img2) {
                            Glide.with(getActivity()).load(dadaList.get(1).getImgUrl()).into(iv_sort_img2);
                        }
                        if (null != tv_sort_name2) {
                            tv_sort_name2.setText(dadaList.get(1).getAdShortTitle());
                        }
                        if (null != ll_sort2) {
                            ll_sort2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoWeb(dadaList, 1);
                                }
                            });
                        }
                        break;
                    case 2:
                        ll_sort3.setVisibility(View.VISIBLE);

                        if (null != iv_sort_img3) {
                            Glide.with(getActivity()).load(dadaList.get(2).getImgUrl()).into(iv_sort_img3);
                        }
                        if (null != tv_sort_name3) {
                            tv_sort_name3.setText(dadaList.get(2).getAdShortTitle());
                        }
                        if (null != ll_sort3) {
                            ll_sort3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoWeb(dadaList, 2);
                                }
                            });
                        }
                        break;
                    case 3:
                        ll_sort4.setVisibility(View.VISIBLE);

                        if (null != iv_sort_img4) {
                            Glide.with(getActivity()).load(dadaList.get(3).getImgUrl()).into(iv_sort_img4);
                        }
                        if (null != tv_sort_name4) {
                            tv_sort_name4.setText(dadaList.get(3).getAdShortTitle());
                        }
                        if (null != ll_sort4) {
                            ll_sort4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoWeb(dadaList, 3);
                                }
                            });
                        }
                        break;
                    case 4:
                        ll_sort5.setVisibility(View.VISIBLE);

                        if (null != iv_sort_img5) {
                            Glide.with(getActivity()).load(dadaList.get(4).getImgUrl()).into(iv_sort_img5);
                        }
                        if (null != tv_sort_name4) {
                            tv_sort_name5.setText(dadaList.get(4).getAdShortTitle());
                        }
                        if (null != ll_sort5) {
                            ll_sort5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoWeb(dadaList, 4);
                                }
                            });
                        }
                        break;
                }
            }
        } else {
            sortList.clear();
            item_typetitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetMaanbokSortListFailure(String msg) {
        LogUtils.e("onGetMaanbokSortListFailure=" + msg);
    }

    /**
     * 获取首页轮询秒杀
     *
     * @param respons
     */
    @Override
    public void onGetMaanbokHomeSeckillListSuccess(MaanbokHomeSeckillBean respons, int page) {
        LogUtils.e("onGetMaanbokHomeSeckillListSuccess=" + respons.toString());
        //反显数据
        homeSeckillData = respons;
        // pollingPage moves to the page after the one just received. The next two checks can send
        // it back to 0. For example, a full page 1 leads to page 2 on the next poll.
        pollingPage = page + 1;
        // An empty page wraps the rotation back to page 0. The block is hidden only when page 0
        // itself is empty, so an empty later page leaves the current items on screen.
        if (respons.getProducts().size() == 0) {
            pollingPage = 0;
            if (page == 0) {
                item_seckill.setVisibility(View.GONE);
            }
            return;
        }
        // A page with fewer than three items also wraps, so the poll after a short last page
        // starts again at page 0.
        if (respons.getProducts().size() < 3) {

            pollingPage = 0;
        }
        if (page == 0 && respons.getProducts().size() == 0) {
            homeSeckillData = null;
            tempList.clear();
            item_seckill.setVisibility(View.GONE);
        }
        // On page 0, the items are copied into tempList for later padding. A short page 0 cancels
        // the polling timer for good, since there is nothing to rotate.
        if (page == 0 && respons.getProducts().size() > 0) {
            //停止轮询
            if (respons.getProducts().size() < 3) {
                pollingTimer.cancel();
            }
            if (tempList.size() > 0) {
                tempList.clear();
            }
            tempList.addAll(respons.getProducts());

        }
        // Shows the block when the reply has items. The views are found again on every reply
        // because the grid adapter is rebuilt each time.
        if (homeSeckillData != null) {
            if (homeSeckillData.getProducts().size() > 0) {
                item_seckill.setVisibility(View.VISIBLE);
                LogUtils.e("-----------------------------size=" + adapter.getData().size());


                RecyclerView rc_seckill = item_seckill.findViewById(R.id.rc_seckill);
                TextView tv_day = item_seckill.findViewById(R.id.tv_day);
                TextView tv_count_down_day = item_seckill.findViewById(R.id.tv_count_down_day);
                TextView tv_count_down_hour = item_seckill.findViewById(R.id.tv_count_down_hour);
                TextView tv_count_down_min = item_seckill.findViewById(R.id.tv_count_down_min);
                TextView tv_count_down_second = item_seckill.findViewById(R.id.tv_count_down_second);
                TextView tv_preview = item_seckill.findViewById(R.id.tv_preview);
                TextView tv_title1 = item_seckill.findViewById(R.id.tv_title1);
                TextView tv_title2 = item_seckill.findViewById(R.id.tv_title2);
                LinearLayout ll_count_down = item_seckill.findViewById(R.id.ll_count_down);
                LinearLayout ll_seckill = item_seckill.findViewById(R.id.ll_seckill);

                //确定秒杀时间的先后
                long time = System.currentTimeMillis();

                boolean isSeckill = false;
                // Compares the sale start time in epoch milliseconds with now. A future start
                // shows the formatted start time and the preview titles. Otherwise it shows the
                // limited-time titles and a countdown to the end time.
                if (respons.getStart() - time > 0) {
                    LogUtils.e("------------------------------未开始=" + seckillTime);
                    tv_preview.setVisibility(View.VISIBLE);
                    ll_count_down.setVisibility(View.GONE);
                    tv_title1.setText(getResources().getString(R.string.second_kill));
                    tv_title1.setTextColor(Color.parseColor("#FF3D3D"));
                    tv_title2.setText(getResources().getString(R.string.preview));
                    tv_title2.setTextColor(Color.parseColor("#000022"));
                    tv_preview.setText(changeTime(respons.getStart() + ""));

                } else {
                    isSeckill = true;
                    tv_title1.setText(getResources().getString(R.string.time_limited));
                    tv_title1.setTextColor(Color.parseColor("#000022"));
                    tv_title2.setText(getResources().getString(R.string.second_kill));
                    tv_title2.setTextColor(Color.parseColor("#FF3D3D"));
                    // Remaining time is end minus now, read again at this point. For example, an
                    // end 3,600,000 ms away starts the countdown at one hour.
                    seckillTime = (respons.getEnd() - System.currentTimeMillis());
                    LogUtils.e("------------------------------seckillTime=" + seckillTime);
                    tv_preview.setVisibility(View.GONE);
                    ll_count_down.setVisibility(View.VISIBLE);
                    startTime(tv_count_down_day, tv_day, tv_count_down_hour, tv_count_down_min, tv_count_down_second, seckillTime);
                    LogUtils.e("------------------------------seckillTime=" + seckillTime);
                }
                // Pads a short later page to three items with the first page-0 products. A single
                // item gets tempList items 0 and 1, and two items get item 0. Padding is skipped
                // on page 0, or when tempList holds too few items.
                if (respons.getProducts().size() < 3) {
                    List<MaanbokHomeSeckillBean.ProductsBean> paddedProducts = new ArrayList<>();
                    paddedProducts.addAll(respons.getProducts());
                    if (page != 0) {
                        if (respons.getProducts().size() == 1) {
                            if (tempList.size() >= 2) {
                                paddedProducts.add(tempList.get(0));
                                paddedProducts.add(tempList.get(1));
                            }
                        } else if (respons.getProducts().size() == 2) {
                            if (tempList.size() >= 1) {
                                paddedProducts.add(tempList.get(0));
                            }

                        }
                    }
                    // Builds a new adapter for each reply. isSeckill tells it whether the sale has
                    // started.
                    maanbokSeckillAdapter = new AdapterMaanbokSeckill(this.getContext(), paddedProducts, isSeckill);
                } else {
                    maanbokSeckillAdapter = new AdapterMaanbokSeckill(this.getContext(), respons.getProducts(), isSeckill);
                }
                ll_seckill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //时间不传，直接弹出秒杀页面
                        AtyMaanbokSeckill.actionStart(MaanbokCollectionFragment2.this.getActivity(), "");
                        AppRpApplication.uploadLog("page_source", "", "进入秒杀列表", "MainActivity"
                                , channel + "");
                    }
                });
                // A three-column grid, which matches the page size of 3 used while polling.
                rc_seckill.setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
                maanbokSeckillAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
                rc_seckill.setAdapter(maanbokSeckillAdapter);
            } else {
                item_seckill.setVisibility(View.GONE);
            }
        } else {
            item_seckill.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMaanbokHomeSeckillListFailure(String msg) {
        LogUtils.e("onGetMaanbokHomeSeckillListFailure=" + msg);
    }

    /**
     * 获取首页从你喜欢中选择分类列表
     *
     * @param respons
     */
    @Override
    public void onGetMaanbokHomeCategoriesListSuccess(HotCategoryBean respons) {
        LogUtils.e("onGetMaanbokHomeCategoriesListSuccess respons=" + respons.toString());
        // A null category list leaves the strip as it was. Fewer than three categories hide it,
        // and three or more get a fresh adapter.
        if (respons.getCateList() != null) {
            if (respons.getCateList().size() >= 3) {
                rc_home_categories.setVisibility(View.VISIBLE);
                homeCategories = new AdapterHomeCategories(this.getActivity(), respons.getCateList());
                rc_home_categories.setAdapter(homeCategories);
            } else {
                rc_home_categories.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetMaanbokHomeCategoriesListFailure(String msg) {
        LogUtils.e("onGetMaanbokHomeCategoriesListFailure  msg=" + msg);
    }

    /**
     * 首页直播 banner
     *
     * @param respons
     */
    @Override
    public void onGetMaanbokLiveBannerSuccess(MaanbokBannerBean respons) {
        // An empty reply hides the live banner. Otherwise a new adapter is built on the reply
        // list, and the click handler reads the same reply object.
        if (respons.getCmsdateList().size() > 0) {
            banner_living.setVisibility(View.VISIBLE);
            livingAdapter = new MannbokAdpterForBanner(this.getActivity(), respons.getCmsdateList());
            //新建适配器
            banner_living.setAdapter(livingAdapter);
            // Starts auto-play, attaches the banner to the activity lifecycle and sets a rectangle
            // indicator each time a non-empty reply arrives.
            banner_living.start();
            banner_living.addBannerLifecycleObserver(this.getActivity());
            banner_living.setIndicator(new RectangleIndicator(this.getActivity()));
            banner_living.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    LogUtils.d("OnBannerClick getAdLinkType=" + respons.getCmsdateList().get(position).getAdLinkType());
                    // Type "1" always opens the live centre. Type "0" decides by how many live and
                    // preview rooms are cached. The other types follow the same URL rules as the
                    // top banner.
                    switch (respons.getCmsdateList().get(position).getAdLinkType()) {
                        case "1":
                            //直播列表中心
                            AtyMaanbokLiveCenter.actionStart(getActivity());
                            break;
                        case "0":
                            // Type "0" with both lists present opens the live centre for two or
                            // more rooms in total, and a room's web page for exactly one. For
                            // example, one live room and no preview rooms opens that room's
                            // webUrl. If neither list was ever filled, nothing happens.
                            if (previewDataList != null && roomList != null) {
                                if ((previewDataList.size() + roomList.size()) > 1) {
                                    //直播列表中心
                                    AtyMaanbokLiveCenter.actionStart(getActivity());
                                } else if ((previewDataList.size() + roomList.size()) == 1) {
                                    if (roomList.size() == 1) {
                                        AtyLiveWebview.actionStart(getActivity(), roomList.get(0).getWebUrl(), "", null);
                                    } else if (previewDataList.size() == 1) {
                                        AtyLiveWebview.actionStart(getActivity(), previewDataList.get(0).getWebUrl(), "", null);
                                    }
                                }

                            } else if (previewDataList != null && roomList == null) {
                                if (previewDataList.size() == 1) {
                                    AtyLiveWebview.actionStart(getActivity(), previewDataList.get(0).getWebUrl(), "", null);
                                } else if (previewDataList.size() > 1) {
                                    //直播列表中心
                                    AtyMaanbokLiveCenter.actionStart(getActivity());
                                }
                            } else if (previewDataList == null && roomList != null) {
                                if (roomList.size() == 1) {
                                    AtyLiveWebview.actionStart(getActivity(), roomList.get(0).getWebUrl(), "", null);
                                } else if (roomList.size() > 1) {
                                    //直播列表中心
                                    AtyMaanbokLiveCenter.actionStart(getActivity());

                                }
                            }
                            break;
                        case "2":
                        case "3":
                        case "4":
                        case "5":
                            AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" +
                                    respons.getCmsdateList().get(position).getAdLink() + "&title=" +
                                    respons.getCmsdateList().get(position).getAdFullTitle() + "&channelId=" + channel, respons.getCmsdateList().get(position).getAdFullTitle(), null);
                            break;
                        case "10":
                            AtyMaanbokGoodList.actionStart(getActivity(), (String) respons.getCmsdateList().get(position).getAdLink(), "", respons.getCmsdateList().get(position).getAdShortTitle());
                            break;
                        case "11":

                            String urlHead = ((String) respons.getCmsdateList().get(position).getAdLink()).contains("?") ? "&channelId=" : "?channelId=";
                            AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + respons.getCmsdateList().get(position).getAdLink() + urlHead + channel, respons.getCmsdateList().get(position).getAdFullTitle(), null);

                            break;
                        case "12":
                            if (respons.getCmsdateList().get(position).getAdLink() instanceof java.util.Map) {
                                try {
                                    String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(respons.getCmsdateList().get(position).getAdLink());
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    String page = jsonObject.getString("page");

                                    switch (page) {
                                        case "home":

                                            break;
                                        case "goodDetail":
                                            String productId = jsonObject.getString("id");
                                            AtyMaanbokGoodsDetail.actionStart(getActivity(), productId, 0, true);
                                            break;
                                        case "seckillList":

                                            String time = jsonObject.getString("start");
                                            AtyMaanbokSeckill.actionStart(getActivity(), time);
                                            break;
                                        case "orderList":
                                            AtyMaanbokOrderList.actionStart(getActivity(), "0");
                                            break;
                                        case "mine":

                                            break;
                                        case "predMerchantList":
                                            DiscoverActivityNew.actionStart(getActivity(), "2");
                                            break;
                                        case "localOrderList":

                                            break;
                                        case "predCode":

                                            break;
                                        case "macaoLocal":

                                            break;
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                    }
                }
            });
        } else {
            banner_living.setVisibility(View.GONE);
        }
    }

    /**
     * 首页商品列表
     *
     * @param respons
     */
    @Override
    public void onGetMaanbokGoodsListSuccess(MaanbokGoodsBean respons, int pageIndex) {
        LogUtils.e("onGetMaanbokGoodsListSuccess=" + respons.toString());
        LogUtils.e("pageCount=" + pageIndex);
        // page only moves forward on a non-empty reply. An empty reply lets load-more ask for the
        // same index again.
        if (respons.getProducts() != null && respons.getProducts().size() > 0) {
            page = pageIndex + 1;
        }
        // An empty first page puts the shared MallHomeAdapter on the list with its empty view. It
        // adds a two-column layout manager only if the list does not have one yet, and ends the
        // pull-to-refresh.
        if (respons.getProducts().size() == 0 && pageIndex == 0) {
            RecyclerView emptyGoodsList = item_list.findViewById(R.id.recommends_recycle);
            if (emptyGoodsList != null) {
                if (emptyGoodsList.getLayoutManager() == null) {
                    emptyGoodsList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                }
                emptyGoodsList.setAdapter(adapter);
            }
            adapter.setEmptyView(R.layout.empty_view);
            smartRefreshLayoutHome.finishRefresh();
        } else {
            // Page 0 clears shopData and ends both the refresh and the load-more. A non-empty
            // reply then rebuilds the layout manager and adapter.
            if (pageIndex == 0) {
                shopData.clear();
                if (smartRefreshLayoutHome != null) {
                    smartRefreshLayoutHome.finishRefresh();
                }
                if (second_smart != null) {
                    second_smart.finishLoadMore(true);
                }
                if (respons.getProducts() != null && respons.getProducts().size() > 0) {
                    shopData.addAll(respons.getProducts());
                    RecyclerView rck_maanbok_goodslist = item_list.findViewById(R.id.recommends_recycle);
                    if (rck_maanbok_goodslist != null) {
                        RecyclerView.ItemAnimator itemAnimator = rck_maanbok_goodslist.getItemAnimator();
                        if (itemAnimator instanceof SimpleItemAnimator) {
                            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                        }
                    }
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    if (rck_maanbok_goodslist != null) {
                        rck_maanbok_goodslist.setHasFixedSize(true);

                        rck_maanbok_goodslist.setLayoutManager(staggeredGridLayoutManager);
                    }
                    //适配器需要重新实例化
                    adapterShoppingMall = new AdapterMaanbokGoodsList(this.getContext(), shopData);
                    // Turns on stable ids and turns off change animations on the list. How well
                    // notifyDataSetChanged behaves with stable ids depends on the adapter's
                    // getItemId, which lives in AdapterMaanbokGoodsList.
                    adapterShoppingMall.setHasStableIds(true);
                    if (rck_maanbok_goodslist != null) {
                        rck_maanbok_goodslist.setAdapter(adapterShoppingMall);
                    }
                }
                LogUtils.e("-----------------------------列表数据加载完成");

            } else if (pageIndex > 0 && respons.getProducts().size() == 0) {
                if (second_smart != null) {
                    LogUtils.e("page > 0 && respons.getData().size() == 0 没有数据了");
                    second_smart.finishLoadMoreWithNoMoreData();
                }
            } else {
                LogUtils.e("page > 0 && respons.getData().size() != 0 有数据");
                if (second_smart != null) {
                    second_smart.finishLoadMore(true);
                }
                // A non-empty later page is appended to shopData, and the whole list is redrawn
                // with notifyDataSetChanged on the adapter built at page 0.
                shopData.addAll(respons.getProducts());
                adapterShoppingMall.notifyDataSetChanged();
            }

        }

    }

    /**
     * The refresh spinner and the load-more footer are both finished here, marked as failed.
     */
    @Override
    public void onGetMaanbokGoodsListFailure(String msg) {
        smartRefreshLayoutHome.finishRefresh(false);
        if (second_smart != null) {
            second_smart.finishLoadMore(false);
        }
        ToastUtils.showShortToast(msg);
    }

    /**
     * --------------------------------事件总处理-----------------------------
     *
     * @param event
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        if (event == BaseEvent.POLLING_SECKILL) {
            //轮询时只取3条数据
            presenterGetMannbokIndexData.getMaanbokHomeSeckillList(channel, pollingPage, 3);
        } else if (event == BaseEvent.FRESH_SHOPCAR_NUM) {
            // A cart-count refresh event runs the cart request if the user is logged in, and
            // otherwise hides the badge.
            if (UserManager.getInstance().isLogin()) {
                getShopCarNum();
            } else {
                car_num.setVisibility(View.GONE);
            }
        }
    }


    private void gotoWeb(List<MaanbokBannerBean.CmsdateListBean> dadaList, int position) {
        // Guards against a tap on a tile after sortList was cleared by refresh or a switch but
        // before the new sort reply arrives.
        if (position >= dadaList.size()) {
            return;
        }
        LogUtils.e("gotoWeb getAdLinkType=" + dadaList.get(position).getAdLinkType());
        AppRpApplication.uploadLog("page_source", "iClass", dadaList.get(position).getAdShortTitle(), "商城首页"
                , channel + "");
        // Uses the same type table as the banner handlers. Type "11" also has two native
        // shortcuts, checked before the web fallback.
        switch (dadaList.get(position).getAdLinkType()) {
            case "1":
                AtyWebview.actionStart(getActivity(), (String) dadaList.get(position).getAdLink(), dadaList.get(position).getAdFullTitle(), null);
                break;
            case "2":
            case "3":
            case "4":
            case "5":
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" +
                        dadaList.get(position).getAdLink() + "&title=" +
                        dadaList.get(position).getAdFullTitle() + "&channelId=" + channel, dadaList.get(position).getAdFullTitle(), null);
                break;
            case "10":
                AtyMaanbokGoodList.actionStart(getActivity(), (String) dadaList.get(position).getAdLink(), "", dadaList.get(position).getAdShortTitle());
                break;
            case "11":
                String adlink = (String) dadaList.get(position).getAdLink();
                // Two link patterns open native screens. The exact category path opens the
                // all-categories screen. A productList link with activityId opens the activity
                // goods list.
                if (dadaList.get(position).getAdLink().equals("/pages/category/category")) {
                    //全部分类
                    AtyMaanbokCategory.actionStart(getActivity(), "", "全部");
                } else if (adlink.contains("/pages/product/productList?activityId=")) {
                    // Splits on every '=' and passes the second piece. For
                    // "/pages/product/productList?activityId=42" the pieces are the path plus
                    // "activityId" and "42", so "42" is passed.
                    String[] split1 = adlink.split("=");
                    for (String s : split1) {
                        LogUtils.e(s);
                    }
                    AtyMaanbokActivityGoodList.actionStart(getActivity(), split1[1], dadaList.get(position).getAdShortTitle());

                } else {
                    // Any other type "11" link opens as a web page under the base URL, using the
                    // same '?' or '&' channelId rule as the banners.
                    String urlHead = ((String) dadaList.get(position).getAdLink()).contains("?") ? "&channelId=" : "?channelId=";
                    AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + dadaList.get(position).getAdLink() + urlHead + channel, dadaList.get(position).getAdFullTitle(), null);

                }

                break;
            case "12":

                // Only a Map link is parsed, and the same page keys lead to the same screens as in
                // the banner handlers.
                if (dadaList.get(position).getAdLink() instanceof java.util.Map) {
                    try {
                        String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(dadaList.get(position).getAdLink());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String page = jsonObject.getString("page");

                        switch (page) {
                            case "home":

                                break;
                            case "goodDetail":
                                String productId = jsonObject.getString("id");
                                AtyMaanbokGoodsDetail.actionStart(getActivity(), productId, 0, true);
                                break;
                            case "seckillList":

                                String time = jsonObject.getString("start");
                                AtyMaanbokSeckill.actionStart(getActivity(), time);
                                break;
                            case "orderList":
                                AtyMaanbokOrderList.actionStart(getActivity(), "0");
                                break;
                            case "mine":

                                break;
                            case "predMerchantList":
                                DiscoverActivityNew.actionStart(getActivity(), "2");
                                break;
                            case "localOrderList":

                                break;
                            case "predCode":

                                break;
                            case "macaoLocal":

                                break;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }

    }


    @Override
    public void initImmersionBar() {


    }

    @Override
    public void lazyData() {

    }

    @Override
    public void onGetMaanbokLiveBannerListFailure(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter first, so replies that come after teardown do not reach views
        // that are gone.
        presenterGetMannbokIndexData.onViewDestroy(this);
        cancelTimer();
        // Cancels the polling timer and drops it. Timer.cancel also stops its background thread,
        // so no further polling events are posted.
        if (null != pollingTimer) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();

    }


    /**
     * search_rl opens the web search page for the current channel. rl_more opens the cart, or the
     * login screen when logged out. ll_choose_city asks before switching region.
     */
    @OnClick({R.id.search_rl, R.id.ll_choose_city, R.id.rl_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_rl) {
            AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/search?channelId=" + channel, "", null);
            AppRpApplication.uploadLog("page_source", "index", "首页搜索进入", "商城首页"
                    , channel + "");
        } else if (view.getId() == R.id.rl_more) {
            if (UserManager.getInstance().isLogin()) {
                AtyMaanbokShoppingCar.actionStart(getActivity());
                AppRpApplication.uploadLog("page_source", "footMenu", "购物车页面浏览", "商城首页"
                        , channel + "");
            } else {
                LoginAndRegisterActivity.actionStart(getActivity(), "");
            }

        } else if (view.getId() == R.id.ll_choose_city) {
            String txt = "";
            // Same confirm flow as tv_switch_city in initCitySwitch, except that this path does
            // not log the channel change.
            if (channel == 666666) {
                txt = "切換為中國內地收貨?";
            } else {
                txt = "切換為中國澳门收貨?";
            }
            DialogUtil.showOption(getActivity(), "", txt, new DialogUtil.OnChooseListener() {
                @Override
                public void onConfirm() {
                    if (channel == 666666) {
                        channel = 666001;
                        tvCity.setText(getString(R.string.neidi));
                        LogUtils.i("刷新时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
                        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "city ", "內地");
                        selectLanguage(1);
                    } else {
                        channel = 666666;
                        tvCity.setText(getString(R.string.aomen));
                        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "city ", "澳门");
                        selectLanguage(2);
                    }
                    // Resets the paging and cached section data after selectLanguage has started
                    // the restart of MainActivity.
                    page = 0;
                    shopData.clear();
                    sortList.clear();
                    homeSeckillData = null;
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop and onPause both clear the gate, so any polling tick that fires while the screen
        // is off posts nothing.
        isResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment turns the gate on. A fragment resumed while hidden waits for
        // onHiddenChanged.
        if (!isHidden()) {
            isResume = true;

        }

        LogUtils.d("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;

    }


    /**
     * If fine location is not granted, it asks for it. If it is granted, MapPositioning starts
     * right away.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtils.e("没有定位权限");
            requestPermission();
        } else {
            LogUtils.e("已获取定位权限");
            MapPositioning.getInstance().start();
        }
    }

    private String getPermissionString() {
        return Manifest.permission.ACCESS_FINE_LOCATION;

    }

    private void requestPermission() {
        String s = getPermissionString();
        if (IsEmptyOrNullString(s)) {
        } else {
            // Both branches request the permission. The rationale check only decides which branch
            // logs, and the inner check repeats the outer one.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    s)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        s)) {
                    //申请打开定位授权，如不打开则不能获取当前位置信息
                    ActivityCompat.requestPermissions(getActivity(), new String[]{s}, LOCATION_PERMISSION_CODE);
                }
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{s}, LOCATION_PERMISSION_CODE);

                Logs.i("MY", "返回false 不需要解释为啥要权限，可能是第一次请求，也可能是勾选了不再询问");
            }
        }
    }

    /**
     * Wraps ExampleUtil.isEmpty. Its handling of null and empty strings comes from that utility.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return ExampleUtil.isEmpty(s);
    }

    /**
     * Codes 1, 2 and 3 set the CN, TW and US locales. Any other code changes no MultiLanguageUtils
     * locale but is still passed to AppLanguageHelper.
     */
    private void selectLanguage(int selectLanguage) {
        switch (selectLanguage) {
            case 1:
                MultiLanguageUtils.changeLanguage(getActivity(), "zh", "CN");
                break;
            case 2:
                MultiLanguageUtils.changeLanguage(getActivity(), "zh", "TW");
                break;
            case 3:
                MultiLanguageUtils.changeLanguage(getActivity(), "en", "US");
                break;
        }
        AppLanguageHelper.changeLanguage(getActivity(), selectLanguage);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK ends every activity in the current task, including the
        // host of this fragment. MainActivity then starts fresh under the new language.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    /**
     * Splits the remaining milliseconds into days, hours, minutes and seconds for the countdown
     * labels. Hours, minutes and seconds are zero-padded to two digits, and the day labels appear
     * only when there is at least one day.
     */
    private void setTimeShow(TextView countDownDay, TextView day, TextView tvHour, TextView tvMin, TextView tvSecond, long useTime) {
        // At 1000 ms or less it returns without touching the labels, so they keep whatever they
        // last showed.
        if (useTime <= 1000) {
            LogUtils.e("已過秒殺時間");

            return;
        }
        long time = useTime;
        long day2 = time / (24 * 60 * 60 * 1000);
        time -= (day2 * 24 * 60 * 60 * 1000);
        long hour = time / (60 * 60 * 1000);
        time -= (hour * 60 * 60 * 1000);
        long minute = time / (60 * 1000);
        // Seconds are computed from whole seconds, minus one. For 90,061,000 ms this gives 1 day,
        // hour 1, minute 1 and second 0, so the labels read 1, 01:01:00.
        long second = useTime / 1000 - day2 * 24 * 60 * 60 - hour * 60 * 60 - minute * 60 - 1;
        // A negative second borrows from the minute, and a negative minute borrows from the hour.
        // For 120,500 ms: minute 2 and second -1 become 01:59. For 3,600,500 ms: hour 1, minute 0
        // and second -1 become 00:59:59.
        if (second < 0L) {
            minute -= 1L;
            if (minute < 0L) {
                hour -= 1L;
                if (hour < 0L) {
                    day2 -= 1L;
                    hour = 23L;
                }
                minute = 59L;
                second = 59L;
            } else {
                second = 59L;
            }
        }
        String sh = "", sm = "", ss = "", sd = "";
        if (hour < 10) {
            sh = "0" + hour;

        } else {
            sh = hour + "";
        }

        if (minute < 10) {
            sm = "0" + minute;
        } else {
            sm = minute + "";
        }
        if (second < 10) {
            ss = "0" + second;
        } else {
            ss = second + "";
        }

        sd = day2 + "";
        if (day2 > 0) {
            countDownDay.setVisibility(View.VISIBLE);
            day.setVisibility(View.VISIBLE);
            countDownDay.setText(sd);
        } else {
            countDownDay.setVisibility(View.GONE);
            day.setVisibility(View.GONE);
        }
        tvHour.setText(sh);
        tvMin.setText(sm);
        tvSecond.setText(ss);
    }

    /**
     * Replaces any earlier countdown task, so a new flash-sale reply restarts the count from
     * seckillTime and does not run two tasks at once.
     */
    private void startTime(final TextView tv_count_down_day, TextView tv_day, TextView tvHour, TextView tvMin, TextView tvSecond, long useTime) {

        if (null != this.timerTask) {
            this.timerTask.cancel();
            timerTask = null;
        }
        this.timerTask = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's background thread, so every label change goes
                // through the activity's UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Each tick takes 1000 ms off seckillTime while it is above 1000. At 1000
                        // or below, ticks change nothing and the labels stay as they are.
                        if (seckillTime > 1000) {
                            seckillTime -= 1000;
                            if (seckillTime <= 1000) {
                                try {
                                    LogUtils.d("useTime=" + seckillTime);

                                    setTimeShow(tv_count_down_day, tv_day, tvHour, tvMin, tvSecond, seckillTime);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                try {
                                    setTimeShow(tv_count_down_day, tv_day, tvHour, tvMin, tvSecond, seckillTime);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        };
        // Reuses one Timer for all countdown tasks. cancelTimer sets it to null, so the next start
        // makes a new one.
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.timer.schedule(this.timerTask, 0, 1000);
    }

    /**
     * Stops the countdown Timer and its task and clears both fields, so startTime creates a new
     * Timer the next time.
     */
    public void cancelTimer() {
        if (null != this.timer) {
            timer.cancel();
            timer = null;
        }
        if (null != this.timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Reads the string as epoch milliseconds and formats it with FORMAT_LONG5. A string that is
     * not a number, or a formatting error, is caught, and an empty string is returned.
     */
    private String changeTime(String createTime) {
        String time = "";
        try {
            time = DateUtils.format(new Date(Long.valueOf(createTime)), DateUtils.FORMAT_LONG5);
            Logs.e("交接班:", "time！！！！！！！！！" + (time + "***"));
        } catch (Exception e) {

            e.printStackTrace();
        }
        return time;
    }

    /**
     * Asks for one cart item only to read the cart total for the badge next to the cart button.
     */
    private void getShopCarNum() {

        // The channel comes from the stored city, not from the channel field, through a local
        // variable with the same name. The two agree because every switch writes the city
        // preference.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");

        int channel = 0;
        if (city.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }

        HBaseRequestParams params = new HBaseRequestParams(1);

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
            // The query holds the URL-encoded JSON page request with index 0 and size 1, plus the
            // stored token. The UnsupportedEncodingException declared by URLEncoder.encode is
            // caught below.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/getCartProductList?version=1.0.0&param=" + URLEncoder.encode("{\"pageIndex\":\"0\",\"pageSize\":\"1\"}", "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + s);
                }

                @Override
                public void onSuccess(int i, Headers headers, String s) {
                    LogUtils.e("onSuccess,s=" + s);

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMsg = jsonObject.getString("errorMessage");

                        // Only errorCode "000" updates the badge. A total above 0 shows the
                        // number, and a total of 0 or an empty value hides it. Any other code is
                        // only logged. Missing JSON keys throw JSONException, which is printed.
                        if (errorCode.equals("000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String total = data.getString("total");
                            if (!ExampleUtil.isEmpty(total)) {
                                if (Integer.parseInt(total) > 0) {
                                    car_num.setVisibility(View.VISIBLE);
                                    car_num.setText(total);
                                } else {
                                    car_num.setVisibility(View.GONE);
                                }

                            } else {
                                car_num.setVisibility(View.GONE);
                            }

                        } else {

                            LogUtils.e("errorMsg" + errorMsg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-null reply that has categories is stored as JSON together with its version, under the
     * keys for the current language. A null reply only logs the cached options.
     */
    @Override
    public void getOptionSuccess(OptionBean respons) {

        if (respons != null) {
            if (respons.getCategorys() != null) {
                LogUtils.e("getOptionSuccess=" + respons.toString());

                if (respons.getCategorys().size() > 0) {
                    LogUtils.i("respons.getCategorys().size()>0 size=" + respons.getCategorys().size());
                    LogUtils.i("getOptionSuccess getOptionsVersionByLang=" + AppRpApplication.getLange());
                    String currentLange = AppRpApplication.getLange();
                    // Language "jt" uses the LOCATION_OPTION and LOCATION_VERSION keys, "ft" adds
                    // _TW, and "en" adds _EN. Any other language stores nothing.
                    switch (currentLange) {
                        case "jt":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION", new Gson().toJson(respons));//保存简体版
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION", respons.getVersion());
                            break;
                        case "ft":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_TW", new Gson().toJson(respons));//保存繁体版
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_TW", respons.getVersion());
                            break;
                        case "en":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_EN", new Gson().toJson(respons));//保存英文版
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_EN", respons.getVersion());
                            break;

                    }
                }
            }
        } else {
            // Reads the cached options for the current language and parses them, but only for
            // logging. Nothing on this screen uses the parsed bean.
            LogUtils.i("本地有缓存，不拿数据了");
            String localOption = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(localOption)) {
                OptionBean optionBean = GsonUtils.parseJSON(localOption, OptionBean.class);
                LogUtils.i("本地缓存optionBean=" + optionBean.toString());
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
     * Fetches the current live rooms for the channel. The result is only cached in roomList for
     * the live banner's type "0" click.
     */
    private void getLiveList() {
        HBaseRequestParams params = new HBaseRequestParams(1);

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/list?version=1.0.0&token=" + token, params, new MannbokResponseHandler<MaanbokLivingListBean>(MaanbokLivingListBean.class) {
                @Override
                public void onSuccess(MaanbokLivingListBean result) {
                    // A reply with no rooms leaves roomList as it was, so an earlier non-empty
                    // list stays in use.
                    if (result.getRoomList() != null && result.getRoomList().size() > 0) {
                        roomList = result.getRoomList();
                    }
                    LogUtils.e("onSuccess,MaanbokGoodsBean=" + result);
                }

                @Override
                public void onFailure(int errorNo, String errorMsg) {
                    LogUtils.e("onSuccess,result=" + errorMsg);
                    // A failure also shows the server message as a toast. The preview request
                    // below only logs its failures.
                    ToastUtils.showShortToast(errorMsg);
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Fetches the upcoming live rooms for the channel into previewDataList. Like getLiveList, it
     * only assigns the field when at least one room comes back.
     */
    private void getPreviewList() {
        HBaseRequestParams params = new HBaseRequestParams(1);

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/previewList?version=1.0.0&token=" + token, params, new MannbokResponseHandler<MaanbokPreviewLivingListBean>(MaanbokPreviewLivingListBean.class) {
                @Override
                public void onSuccess(MaanbokPreviewLivingListBean result) {
                    if (result.getRoomList() != null && result.getRoomList().size() > 0) {
                        previewDataList = result.getRoomList();
                    }
                    LogUtils.e("onSuccess,MaanbokGoodsBean=" + result);
                }

                @Override
                public void onFailure(int errorNo, String errorMsg) {
                    LogUtils.e("onSuccess,result=" + errorMsg);
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


}
