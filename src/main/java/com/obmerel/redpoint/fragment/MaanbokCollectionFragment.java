/*
 * Builds a shopping home screen in which a banner header, a category row, a flash-sale row and a
 * goods grid share one RecyclerView, with one item binder per bean class. initView picks a channel
 * id from the remembered city, adjusts the language and the toolbar margin, wires pull-to-refresh
 * and load-more, and fires the banner, category, flash-sale and goods requests through the
 * presenter. The presenter answers through the onGet... callbacks. Each of these rebuilds or
 * patches the rows from the shared fields sortList, homeSeckillData and shopData, so the screen
 * shows whatever has arrived when each callback runs. Switching region stores the new city,
 * changes the language and restarts MainActivity, and the flash-sale countdown ticks on a Timer
 * that onDestroyView cancels.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyMaanbokOrderList;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.adapter.AdapterMaanbokGoodsList;
import com.obmerel.redpoint.adapter.AdapterMaanbokSeckill;
import com.obmerel.redpoint.adapter.MallHomeAdapter;
import com.obmerel.redpoint.adapter.MannbokAdpterForBanner;
import com.obmerel.redpoint.bean.HotCategoryBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokGoodsBean;
import com.obmerel.redpoint.bean.MaanbokHomeSeckillBean;
import com.obmerel.redpoint.bean.MallSeckillBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.mall.MaanbokListBean;
import com.obmerel.redpoint.bean.mall.MaanbokSortBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetMaanbokIndexData;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.fragment.mapservice.MapPositioning;
import com.obmerel.redpoint.presenter.PresenterGetMannbokIndexData;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.AppLanguageHelper;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MultiLanguageUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chb.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Headers;

import org.json.JSONException;

public class MaanbokCollectionFragment extends BaseLazyFragment implements ContractGetMaanbokIndexData.IView {
    /**
     * Request code passed to ActivityCompat.requestPermissions so that the location permission
     * result can be matched to this request.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    /**
     * Created with this fragment as its view and told in onDestroyView that the view is gone;
     * every data request on this screen goes through it.
     */
    private final PresenterGetMannbokIndexData presenterGetMannbokIndexData = new PresenterGetMannbokIndexData(this);
    LinearLayout llChooseCity;
    LinearLayout topView;
    TextView tvCity;
    Toolbar toolbar;
    RecyclerView mallRecycle;
    RelativeLayout searchRl;
    RelativeLayout rlMore;
    SmartRefreshLayout smartRefreshLayoutHome;
    private Unbinder unbinder;
    /**
     * Recreated by each setHeadView call; the previous instance has its auto loop stopped and is
     * destroyed first.
     */
    private Banner<MaanbokBannerBean.CmsdateListBean, MannbokAdpterForBanner> banner;
    /**
     * Latest flash-sale response; null means no flash-sale row is built. Pull-to-refresh and a
     * region switch reset it to null.
     */
    private MaanbokHomeSeckillBean homeSeckillData;
    /**
     * Category entries, cleared and refilled by onGetMaanbokSortListSuccess and wrapped in a
     * MaanbokSortBean whenever the rows are rebuilt.
     */
    private List<MaanbokBannerBean.CmsdateListBean> sortList;
    private MannbokAdpterForBanner adAdapter;
    /**
     * Banner entries; the banner callback replaces the whole list, and the banner click handler
     * indexes it by the clicked position.
     */
    private List<MaanbokBannerBean.CmsdateListBean> adlistBeans;
    /**
     * Holds at most three rows, always in the order category, flash sale, goods, each present only
     * when its data is non-empty.
     */
    private MallHomeAdapter adapter;
    /**
     * Goods gathered across pages: the first page replaces the contents and later pages append to
     * them.
     */
    private List<MaanbokGoodsBean.ProductsBean> shopData;
    /**
     * Page to request on the next load-more; it advances only when a response carries products, so
     * an empty page is asked for again next time.
     */
    private int page = 0; //分页 页码
    /**
     * Page for the next flash-sale poll, set to the answered page plus one and reset to 0 when a
     * response comes back empty, so polling cycles through the pages.
     */
    private int pollingPage = 0; //轮询请求秒杀列表 页码
    /**
     * Sent with every presenter request and appended to the web page URLs; initView and the region
     * switch set it to one of the two values compared in this class.
     */
    private int channel = 666666; //666666 666001
    /**
     * True only while the fragment is resumed and not hidden; onResume, onPause, onStop and
     * onHiddenChanged keep it in step.
     */
    boolean isResume = false;
    /**
     * Cancelled and set to null in onDestroyView.
     */
    private Timer pollingTimer = new Timer();

    /**
     * Countdown timer shared by every startTime call; cancelTimer cancels it and sets it to null
     * so that a fresh Timer is made next time.
     */
    private Timer timer;
    /**
     * The single countdown task currently scheduled; startTime cancels it before scheduling a
     * replacement.
     */
    private TimerTask timerTask;
    private TextView car_num;
    private RelativeLayout rl_switch_area;
    private TextView tv_switch_city;
    private TextView tv_close;
    /**
     * Adapter of the horizontal flash-sale list, rebuilt on each bind of the flash-sale row.
     */
    private AdapterMaanbokSeckill maanbokSeckillAdapter;

    /**
     * Takes no arguments; every setting is read later from shared preferences and the app locale.
     */
    public static MaanbokCollectionFragment newInstance() {
        return new MaanbokCollectionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_maanbokcollection, container, false);
        // The binding connects onViewClicked to the search, cart and city views; onDestroyView
        // releases it through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs before the view is returned, so the first requests start as soon as the
        // view exists.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initView(View rootView) {
        // Views are looked up by hand here; the fields are filled by these lookups, not by
        // ButterKnife.
        mallRecycle = (RecyclerView) rootView.findViewById(R.id.mall_recycle);
        searchRl = (RelativeLayout) rootView.findViewById(R.id.search_rl);
        rlMore = (RelativeLayout) rootView.findViewById(R.id.rl_more);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        smartRefreshLayoutHome = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout_home);
        topView = (LinearLayout) rootView.findViewById(R.id.top_view);
        llChooseCity = (LinearLayout) rootView.findViewById(R.id.ll_choose_city);
        tvCity = (TextView) rootView.findViewById(R.id.tv_city);
        car_num = (TextView) rootView.findViewById(R.id.car_num);
        rl_switch_area = (RelativeLayout) rootView.findViewById(R.id.rl_switch_area);
        tv_switch_city = (TextView) rootView.findViewById(R.id.tv_switch_city);
        tv_close = (TextView) rootView.findViewById(R.id.tv_close);

        // Must exist before any presenter callback, because each success callback reads or clears
        // it.
        sortList = new ArrayList<>();

        // Both keys are read with the same default, so when nothing has been stored the two values
        // are equal and the switch bar stays hidden.
        String cityRemember = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        String currentCity = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "location_city ", "澳门");
        // A remembered value equal to the default gives channel 666666 and any other value gives
        // 666001; for example a stored 內地, written by the region switch, gives 666001.
        if (cityRemember.equals("澳门")) {
            tvCity.setText(getString(R.string.aomen));
            channel = 666666;
        } else {
            tvCity.setText(getString(R.string.neidi));
            channel = 666001;
        }

        //若记忆城市与当前城市不同，显示切换收货模块
        if (cityRemember.equals(currentCity)) {
            rl_switch_area.setVisibility(View.GONE);
        } else {
            // The switch bar appears only when the two cities differ and the current one is
            // non-empty.
            if (!ExampleUtil.isEmpty(currentCity)) {
                rl_switch_area.setVisibility(View.VISIBLE);
                if (cityRemember.equals("澳门")) {
                    // The bar's background follows the remembered city, one drawable for each of
                    // the two channels.
                    rl_switch_area.setBackgroundResource(R.drawable.bg_swutch_land);
                } else {
                    rl_switch_area.setBackgroundResource(R.drawable.bg_switch_aomen);
                }
                // The same confirm flow as the ll_choose_city branch of onViewClicked: a prompt
                // chosen from the current channel, then a toggle on confirm.
                tv_switch_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = "";
                        // The prompt offers the other region, so it is chosen from the channel
                        // currently in use.
                        if (channel == 666666) {
                            content = "切換為中國內地收貨?";
                        } else {
                            content = "切換為中國澳门收貨?";
                        }
                        DialogUtil.showOption(getActivity(), "",
                                content, new DialogUtil.OnChooseListener() {

                                    @Override
                                    public void onConfirm() {
                                        // Confirming flips the channel, saves the matching city
                                        // under the same key initView reads, and calls
                                        // selectLanguage, which restarts MainActivity; type 1 goes
                                        // with 666001 and type 2 with 666666.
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
                                        // Clears the paging and cached rows so that nothing from
                                        // the old channel is reused before the restart rebuilds
                                        // the screen.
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
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_switch_area.setVisibility(View.GONE);
                    }
                });
            }
        }


        // The locale is mapped to the helper's language types: zh-TW and other Chinese regions
        // give 2, zh-CN gives 1, English gives 3 and any other language gives 2, the same
        // numbering selectLanguage uses.
        Locale locale = MultiLanguageUtils.getAppLocale(getActivity());
        // Created here, before the refresh listeners and first requests below, since those and the
        // goods callback read it.
        shopData = new ArrayList<>();

        LogUtils.e("locale=" + locale.getLanguage());
        switch (locale.getLanguage()) {
            case "zh":
                LogUtils.e("locale.getCountry()=" + locale.getCountry());
                if (locale.getCountry().equals("TW")) {
                    AppLanguageHelper.changeLanguage(getActivity(), 2);
                } else if (locale.getCountry().equals("CN")) {
                    AppLanguageHelper.changeLanguage(getActivity(), 1);
                } else {
                    AppLanguageHelper.changeLanguage(getActivity(), 2);
                }
                break;
            case "en":
                AppLanguageHelper.changeLanguage(getActivity(), 3);
                break;
            default:
                AppLanguageHelper.changeLanguage(getActivity(), 2);
                break;
        }

        // Reads the system status bar height resource; when it is not found, result stays 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("StatusBar Height= " + result);
        //按状态栏高度设置标题栏上边距
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With no height found a fixed 60 px top margin is used; otherwise the toolbar sits
        // exactly below the status bar, for example a 72 px margin for a 72 px status bar.
        if (result == 0) {
            layoutParams.setMargins(0, 60, 0, 0);
        } else {
            layoutParams.setMargins(0, result, 0, 0);
        }
        toolbar.setLayoutParams(layoutParams);


        // Handed to the banner adapter below; the banner callback later reassigns this field and
        // passes the new entries to the banner through setDatas.
        adlistBeans = new ArrayList<>();


        adapter = new MallHomeAdapter();
        adAdapter = new MannbokAdpterForBanner(getActivity(), adlistBeans);
        // Each row object is matched to a binder by its class, so the beans put into the adapter
        // decide which layout each row uses.
        adapter.addItemBinder(MaanbokSortBean.class, new MaanbokSortBeanItemBinder())//分类
                .addItemBinder(MaanbokListBean.class, new GoodsListItemBinder())//商品列表
                .addItemBinder(MallSeckillBean.class, new SeckillItemBinder());//秒杀
        mallRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Change animations are turned off so that replacing the flash-sale row in place, or
        // notifyDataSetChanged on a new page, does not cross-fade the row.
        RecyclerView.ItemAnimator itemAnimator = mallRecycle.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mallRecycle.setAdapter(adapter);

        // Load-more stays on, and only a later empty page ends it through
        // finishLoadMoreWithNoMoreData.
        smartRefreshLayoutHome.setEnableLoadMore(true);

        // A refresh clears the shared row data and page, then requests all four sources again; the
        // flash-sale request asks for 10 items from the current polling page, and goods start from
        // page 0.
        smartRefreshLayoutHome.setOnRefreshListener(refreshlayout -> {
            //刷新请求接口
            shopData.clear();
            sortList.clear();
            homeSeckillData = null;
            page = 0;
            presenterGetMannbokIndexData.getMaanbokBannerList(channel, false);
            presenterGetMannbokIndexData.getMaanbokSortList(channel, false);
            presenterGetMannbokIndexData.getMaanbokHomeSeckillList(channel, pollingPage, 10);
            presenterGetMannbokIndexData.getMaanbokGoodsList(channel, 0, 10);
        });

        // Load-more asks for the page stored by the last goods response that carried products.
        smartRefreshLayoutHome.setOnLoadMoreListener(refreshlayout -> {
            LogUtils.d("page====" + page);
            //加载更多请求接口
            presenterGetMannbokIndexData.getMaanbokGoodsList(channel, page, 10);
        });

        //默认请求Banner、分类、秒杀和商品列表
        presenterGetMannbokIndexData.getMaanbokBannerList(channel, false);
        // First load: the flash-sale request asks for 3 items here and on each polling event,
        // against 10 on refresh.
        presenterGetMannbokIndexData.getMaanbokSortList(channel, false);
        presenterGetMannbokIndexData.getMaanbokHomeSeckillList(channel, pollingPage, 3);
        // Each success callback rebuilds the rows from whatever shared data it finds, so the order
        // in which answers arrive decides which callback shows all three rows.
        presenterGetMannbokIndexData.getMaanbokGoodsList(channel, page, 10);
        // The cart badge is fetched only for a logged-in user, and FRESH_SHOPCAR_NUM events update
        // it later.
        if (UserManager.getInstance().isLogin()) {
            getShopCarNum();
        }
    }

    /**
     * Description RecyclerView 头设置
     */
    private void setHeadView(MannbokAdpterForBanner adAdapter, int size) {
        // The header is rebuilt on every banner response, so the old banner's loop is stopped and
        // the banner destroyed before a new one replaces it.
        if (banner != null) {
            banner.isAutoLoop(false);
            banner.destroy();
        }
        // A fresh header view per call; setHeaderView at the end swaps it onto the adapter.
        View headView = View.inflate(getActivity(), R.layout.mall_head_view, null);
        banner = (Banner) headView.findViewById(R.id.home_banner);
        // More than one entry uses the wider gallery spacing of 18 and 10; a single entry uses 10
        // and 5.
        if (size > 1) {
            banner.setAdapter(adAdapter).addBannerLifecycleObserver(getActivity())
                    .setIndicator(new CircleIndicator(getActivity()), true)
                    .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(18, 10);
        } else {
            banner.setAdapter(adAdapter).addBannerLifecycleObserver(getActivity())
                    .setIndicator(new CircleIndicator(getActivity()), true)
                    .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(
                            10,
                            5);
        }

        // Routes a banner click by adLinkType with the same table as gotoWeb: 1 opens the raw
        // link, 2 to 5 a brand list, 10 a category list, 11 a path under the web base URL, and 12
        // a native screen named in a map; other types do nothing.
        banner.setOnBannerListener((data, position) -> {
            // Clicks are ignored when the list is empty, and position must index the current
            // adlistBeans.
            if (adlistBeans.size() > 0) {
                String adLink = "";
                LogUtils.d(adlistBeans.get(position).getAdLinkType() + "");
                switch (adlistBeans.get(position).getAdLinkType()) {
                    case "1":
                        //跳转H5
                        adLink = (String) adlistBeans.get(position).getAdLink();
                        AtyWebview.actionStart(getActivity(), adLink, adlistBeans.get(position).getAdFullTitle(), null);
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                        //跳转梓佑品牌列表
                        AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" + adlistBeans.get(position).getAdLink() + "&title=" + adlistBeans.get(position).getAdFullTitle() + "&channelId=" + channel, adlistBeans.get(position).getAdFullTitle(), null);
                        break;
                    case "10":
                        //一级分类
                        AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/categoryList?categoryId=" + adlistBeans.get(position).getAdLink() + "&categoryName=" + adlistBeans.get(position).getAdShortTitle() + "&channelId=" + channel, adlistBeans.get(position).getAdFullTitle(), null);
                        break;
                    case "11":
                        //获取路径，拼接
                        String split = "?";
                        // The channel is added with & when the link already has a query and with ?
                        // when it has none: /p/list ends as /p/list?channelId=666666, /p/list?x=1
                        // as /p/list?x=1&channelId=666666.
                        if (((String) adlistBeans.get(position).getAdLink()).contains("?")) {
                            split = "&channelId=";
                        } else {
                            split = "?channelId=";
                        }
                        // The last character of the base URL is dropped before the link is
                        // appended, and the link's own leading characters then join the two.
                        AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + adlistBeans.get(position).getAdLink() + split + channel, adlistBeans.get(position).getAdFullTitle(), null);
                        break;
                    case "12":
                        // Type 12 works only when the link was deserialized as a Map; it is
                        // written back to JSON with fastjson and parsed with org.json to read page
                        // and its arguments.
                        if (adlistBeans.get(position).getAdLink() instanceof Map) {
                            try {
                                String adLinkjson = JSONObject.toJSONString(adlistBeans.get(position).getAdLink());
                                org.json.JSONObject object = new org.json.JSONObject(adLinkjson);
                                // A missing page, id or start key throws JSONException, which the
                                // catch below only logs, so the click does nothing.
                                switch (object.getString("page")) {
                                    case "orderList":
                                        //如果是所有订单列表页
                                        AtyMaanbokOrderList.actionStart(getActivity(), "0");// 跳转到订单列表页
                                        break;
                                    case "goodDetail":
                                        //如果是商品详情
                                        String id = object.getString("id");
                                        // The goods id comes from the map; 0 and true are fixed
                                        // arguments for the detail screen.
                                        AtyMaanbokGoodsDetail.actionStart(getActivity(), id, 0, true);// 跳转到商品详情
                                        break;
                                    case "seckillList":
                                        // 如果是秒杀一级页，跳转秒杀列表
                                        String start = object.getString("start");
                                        // The start value from the map is passed through to the
                                        // flash-sale screen unchanged.
                                        AtyMaanbokSeckill.actionStart(getActivity(), start);
                                        break;
                                    case "predMerchantList":
                                        DiscoverActivityNew.actionStart(getActivity(), "2");
                                        break;
                                    default:
                                        //其他页面不跳转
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
        // Setting the header replaces any earlier header on the adapter.
        adapter.setHeaderView(headView);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding through a fragment transaction does not call onPause or onResume, so
        // isResume is kept here too.
        if (hidden) {// 不在最前端显示，相当于调用了onPause();
            LogUtils.e("不可见");
            isResume = false;
        } else {// 在最前端显示，相当于调用了onResume();
            LogUtils.e("当前可见");
            isResume = true;
        }
    }

    /**
     * 梓佑商品首页Banner列表数据请求回调
     */
    @Override
    public void onGetMaanbokBannerListSuccess(MaanbokBannerBean response) {
        // The field is replaced by the response list, and its size picks the branch: a non-empty
        // list rebuilds the header and feeds the banner, an empty one removes the header.
        adlistBeans = response.getCmsdateList();
        if (adlistBeans.size() > 0) {
            setHeadView(adAdapter, adlistBeans.size());
            // setHeadView has just assigned banner, so it is non-null here.
            banner.setDatas(response.getCmsdateList());
        } else {
            adapter.removeAllHeaderView();
        }
    }

    @Override
    public void onGetMaanbokBannerListFailure(String msg) {
        LogUtils.e("onUserBannerFail=" + msg);
    }


    /**
     * Left empty; all loading starts from initView instead of lazy loading.
     */
    @Override
    public void lazyData() {
    }

    @Override
    public void initImmersionBar() {

    }


    /**
     * Description 商品分类数据回调
     */
    @Override
    public void onGetMaanbokSortListSuccess(MaanbokBannerBean response) {
        LogUtils.e("getMaanbokSortList response=" + response);

        // sortList is replaced by the response entries, emptied when there are none.
        if (response.getCmsdateList().size() > 0) {
            sortList.clear();
            sortList.addAll(response.getCmsdateList());
        } else {
            sortList.clear();
        }
        // Rows are rebuilt as category, flash sale, goods, skipping any empty part; for example
        // five categories, no flash-sale data and ten goods give two rows.
        List<Object> dataBeans = new ArrayList<>();
        if (sortList.size() > 0) {
            MaanbokSortBean sortBean = new MaanbokSortBean(sortList);
            dataBeans.add(sortBean);
        }
        if (homeSeckillData != null && homeSeckillData.getProducts().size() > 0) {
            MallSeckillBean seckillBean = new MallSeckillBean(homeSeckillData.getProducts());
            seckillBean.setStart(homeSeckillData.getStart());
            seckillBean.setEnd(homeSeckillData.getEnd());
            dataBeans.add(seckillBean);
        }

        if (shopData != null && shopData.size() > 0) {
            MaanbokListBean typeUnifiedListBean = new MaanbokListBean(shopData);
            dataBeans.add(typeUnifiedListBean);
        }

        // setList replaces every row, so this callback also shows flash-sale and goods data that
        // arrived earlier.
        adapter.setList(dataBeans);

    }

    @Override
    public void onGetMaanbokSortListFailure(String msg) {
        LogUtils.e("onGetMaanbokSortListFailure=" + msg);
    }


    /**
     * Description 设置首页类型列表
     */
    @Override
    public void onGetMaanbokHomeSeckillListSuccess(MaanbokHomeSeckillBean response, int pageCount) {
        LogUtils.e("onGetMaanbokHomeSeckillListSuccess=" + response.toString());
        // Stored before the checks below, so an empty later page leaves an empty response here and
        // later rebuilds skip the flash-sale row.
        homeSeckillData = response;

        // For example, an answer for page 2 sets the next poll to page 3, unless it was empty, in
        // which case the next check sets it back to 0.
        pollingPage = pageCount + 1;

        // An empty first page means there is no flash sale at all, so the data is dropped.
        if (pageCount == 0 && response.getProducts().size() == 0) {
            homeSeckillData = null;
        }

        if (response.getProducts().size() == 0) {
            pollingPage = 0;
        }

        // Only a non-empty response touches the rows; an empty one leaves whatever flash-sale row
        // is already shown.
        if (homeSeckillData != null && homeSeckillData.getProducts().size() > 0) {
            MallSeckillBean seckillBean = new MallSeckillBean(homeSeckillData.getProducts());
            seckillBean.setStart(homeSeckillData.getStart());
            seckillBean.setEnd(homeSeckillData.getEnd());
            // Three rows can exist only when category, flash sale and goods are all present, so
            // position 1 is the flash-sale row and is swapped in place; with fewer rows the whole
            // list is rebuilt in the usual order.
            if (adapter.getData().size() >= 3) {
                adapter.setData(1, seckillBean);
                LogUtils.e("-----------------------------size=" + adapter.getData().size());
            } else {
                List<Object> dataBeans = new ArrayList<>();
                if (sortList.size() > 0) {
                    MaanbokSortBean sortBean = new MaanbokSortBean(sortList);
                    dataBeans.add(sortBean);
                }

                if (homeSeckillData != null && homeSeckillData.getProducts().size() > 0) {
                    dataBeans.add(seckillBean);
                }

                if (shopData != null && shopData.size() > 0) {
                    MaanbokListBean typeUnifiedListBean = new MaanbokListBean(shopData);
                    dataBeans.add(typeUnifiedListBean);
                }
                adapter.setList(dataBeans);
                LogUtils.e("-----------------------------重新设置数据");
            }
        }

    }

    @Override
    public void onGetMaanbokHomeSeckillListFailure(String msg) {
        LogUtils.e("onGetMaanbokHomeSeckillListFailure=" + msg);
    }


    @Override
    public void onGetMaanbokGoodsListSuccess(MaanbokGoodsBean response, int pageCount) {
        LogUtils.e("onGetMaanbokGoodsListSuccess=" + response.toString());
        LogUtils.e("pageCount=" + pageCount);
        // Page advances only on a non-empty page; for example, 10 products on page 0 set the next
        // load-more to page 1.
        if (response.getProducts() != null && response.getProducts().size() > 0) {
            page = pageCount + 1;
        }

        // Four cases: empty first page, first page with goods, empty later page, later page with
        // goods.
        if (response.getProducts().size() == 0 && pageCount == 0) {
            // An empty first page shows the empty layout and ends the refresh, but leaves the
            // current rows in place.
            adapter.setEmptyView(R.layout.empty_view);
            smartRefreshLayoutHome.finishRefresh();
        } else if (pageCount == 0) {
            // A first page replaces the gathered goods, ends both the refresh and any load-more,
            // and rebuilds every row.
            shopData.clear();
            if (smartRefreshLayoutHome != null) {
                smartRefreshLayoutHome.finishRefresh();
                smartRefreshLayoutHome.finishLoadMore(true);
            }
            List<Object> dataBeans = new ArrayList<>();
            if (response.getProducts() != null && response.getProducts().size() > 0) {
                shopData.addAll(response.getProducts());
                if (sortList.size() > 0) {
                    MaanbokSortBean sortBean = new MaanbokSortBean(sortList);
                    dataBeans.add(sortBean);
                }

                if (homeSeckillData != null && homeSeckillData.getProducts().size() > 0) {
                    MallSeckillBean seckillBean = new MallSeckillBean(homeSeckillData.getProducts());
                    seckillBean.setStart(homeSeckillData.getStart());
                    seckillBean.setEnd(homeSeckillData.getEnd());
                    dataBeans.add(seckillBean);
                }
                MaanbokListBean typeUnifiedListBean = new MaanbokListBean(shopData);
                dataBeans.add(typeUnifiedListBean);
            }
            adapter.setList(dataBeans);
            // Scrolled to the top because the first page replaces the list.
            mallRecycle.scrollToPosition(0);
            LogUtils.e("-----------------------------列表数据加载完成");
        } else if (pageCount > 0 && response.getProducts().size() == 0) {
            if (smartRefreshLayoutHome != null) {
                LogUtils.e("page > 0 && respons.getData().size() == 0 没有数据了");
                // No more goods: the footer shows the no-more-data state and further load-more is
                // stopped.
                smartRefreshLayoutHome.finishLoadMoreWithNoMoreData();
            }
        } else {
            LogUtils.e("page > 0 && respons.getData().size() != 0 有数据");
            if (smartRefreshLayoutHome != null) {
                smartRefreshLayoutHome.finishLoadMore(true);
            }
            // Later pages are appended to shopData and the whole adapter is notified, so the goods
            // row binds again with the grown list.
            shopData.addAll(response.getProducts());
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onGetMaanbokGoodsListFailure(String msg) {
        // Both indicators are ended as failed, since the failure may answer a refresh or a
        // load-more.
        smartRefreshLayoutHome.finishRefresh(false);
        smartRefreshLayoutHome.finishLoadMore(false);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        // A polling event asks for the next flash-sale page with 3 items; its answer goes through
        // onGetMaanbokHomeSeckillListSuccess like any other.
        if (baseEvent == BaseEvent.POLLING_SECKILL) {
            //开启轮询，刷新秒杀列表数据
            presenterGetMannbokIndexData.getMaanbokHomeSeckillList(channel, pollingPage, 3);
        } else if (baseEvent == BaseEvent.FRESH_SHOPCAR_NUM) {
            // The badge is fetched again while logged in and hidden after logout.
            if (UserManager.getInstance().isLogin()) {
                getShopCarNum();
            } else {
                car_num.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Description 跳转Web链接逻辑
     */
    private void gotoWeb(List<MaanbokBannerBean.CmsdateListBean> dadaList, int i) {
        String adLink = "";
        // Same routing table as the banner click handler, used by the category row; i must index
        // dadaList, and types not listed do nothing.
        switch (dadaList.get(i).getAdLinkType()) {
            case "1":
                //跳转H5
                adLink = (String) dadaList.get(i).getAdLink();
                AtyWebview.actionStart(getActivity(), adLink, dadaList.get(i).getAdFullTitle(), null);
                break;
            case "2":
            case "3":
            case "4":
            case "5":
                //跳转梓佑品牌列表
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" + dadaList.get(i).getAdLink() + "&title=" + dadaList.get(i).getAdFullTitle() + "&channelId=" + channel, dadaList.get(i).getAdFullTitle(), null);
                break;
            case "10":
                //跳转梓佑一级分类
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/categoryList?categoryId=" + dadaList.get(i).getAdLink() + "&categoryName=" + dadaList.get(i).getAdShortTitle() + "&channelId=" + channel, dadaList.get(i).getAdFullTitle(), null);
                break;
            case "11":
                //获取路径，拼接
                String split = "?";
                // For type 11 the link must be a String, because of the cast, and the channel
                // separator follows the same ? or & rule as in the banner handler.
                if (((String) dadaList.get(i).getAdLink()).contains("?")) {
                    split = "&channelId=";
                } else {
                    split = "?channelId=";
                }
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + dadaList.get(i).getAdLink() + split + channel, dadaList.get(i).getAdFullTitle(), null);
                break;
            case "12":
                // Type 12 only acts on a Map link, re-parsed as JSON to read page; parse errors
                // and missing keys are logged and ignored.
                if (dadaList.get(i).getAdLink() instanceof Map) {
                    try {
                        String adLinkjson = JSONObject.toJSONString(dadaList.get(i).getAdLink());
                        org.json.JSONObject object = new org.json.JSONObject(adLinkjson);
                        switch (object.getString("page")) {
                            case "orderList":
                                //如果是所有订单列表页
                                AtyMaanbokOrderList.actionStart(getActivity(), "0");// 跳转到订单列表页
                                break;
                            case "goodDetail":
                                //如果是商品详情
                                String id = object.getString("id");
                                AtyMaanbokGoodsDetail.actionStart(getActivity(), id, 0, true);// 跳转到商品详情
                                break;
                            case "seckillList":
                                // 如果是秒杀一级页，跳转秒杀列表
                                String start = object.getString("start");
                                AtyMaanbokSeckill.actionStart(getActivity(), start);
                                break;
                            case "predMerchantList":
                                DiscoverActivityNew.actionStart(getActivity(), "2");
                                break;
                            default:
                                //其他页面不跳转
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
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is gone before the timers are stopped and the views
        // unbound, since its callbacks touch views.
        presenterGetMannbokIndexData.onViewDestroy(this);
        // Stops the countdown so that its task no longer posts to the activity after the view is
        // destroyed.
        cancelTimer();
        if (pollingTimer != null) {
            pollingTimer.cancel();
            pollingTimer = null;
        }
        // Releases the ButterKnife click bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Handles the three views bound by ButterKnife; each one that opens a web page passes the
     * current channel as channelId.
     */
    @OnClick({R.id.search_rl, R.id.rl_more, R.id.ll_choose_city})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_rl) {
            AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/search?channelId=" + channel, "", null);
        } else if (view.getId() == R.id.rl_more) {
            //购物车
            if (UserManager.getInstance().isLogin()) {
                // The cart page needs a logged-in user; otherwise the login screen opens with an
                // empty argument.
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/cart/cart?channelId=" + channel, "", null);
            } else {
                LoginAndRegisterActivity.actionStart(getActivity(), "");
            }
        } else if (view.getId() == R.id.ll_choose_city) {
            String content = "";
            // The prompt and toggle repeat the switch-bar flow in initView: confirming flips the
            // channel, saves the city, resets the paging state and restarts through
            // selectLanguage.
            if (channel == 666666) {
                content = "切換為中國內地收貨?";
            } else {
                content = "切換為中國澳门收貨?";
            }
            DialogUtil.showOption(getActivity(), "",
                    content, new DialogUtil.OnChooseListener() {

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
        // A stopped fragment is never treated as visible.
        isResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is resumed but not visible, so isResume stays false until
        // onHiddenChanged shows it.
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

    private void checkLocationPermission() {
        // Location positioning starts only once fine location is granted; otherwise the permission
        // is requested.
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
        String permissionString = getPermissionString();
        if (!IsEmptyOrNullString(permissionString)) {
            // Both branches end in the same request with LOCATION_PERMISSION_CODE; the rationale
            // result only decides which branch runs and whether the log line is written.
            boolean isNeedShow = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionString);
            if (isNeedShow) {
                //解释为啥需要这个权限，请求用户授权
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionString)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{permissionString}, LOCATION_PERMISSION_CODE);
                }
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permissionString}, LOCATION_PERMISSION_CODE);
                Logs.i("MY", "返回false 不需要解释为啥要权限，可能是第一次请求，也可能是勾选了不再询问");
            }
        }
    }

    /**
     * Static wrapper around ExampleUtil.isEmpty, used here to check the permission string.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return ExampleUtil.isEmpty(s);
    }

    /**
     * Description 切换语言，跳转首页
     */
    private void selectLanguage(int type) {
        // Type 1 sets zh-CN, 2 zh-TW and 3 en-US; any other value keeps the current locale but
        // still updates the helper and restarts.
        switch (type) {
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
        AppLanguageHelper.changeLanguage(getActivity(), type);
        // MainActivity is started in a new, cleared task, so every screen, this fragment included,
        // is recreated with the new language and city.
        startActivity(new Intent(getActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // A fade transition replaces the default animation for the restart.
        getActivity().overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }


    private void setTimeShow(final TextView tvHour, final TextView tvMin, final TextView tvSecond, long useTime) {
        // At one second or less nothing changes, so the last shown time stays on screen.
        if (useTime <= 1000) {
            LogUtils.e("已過秒殺時間");
            return;
        }
        // Hours are not capped at 24, so a wait of 100 hours or more shows three digits.
        long longSeconds = useTime / 1000;
        long longMinutes = longSeconds / 60;

        long longHours = longMinutes / 60;
        long longDay = longHours / 24;

        int hours = (int) longHours;
        int minutes = (int) (longMinutes % 60);
        int seconds = (int) (longSeconds % 60);
        // One second is subtracted with borrowing: 3,725,000 ms is 1 h 2 min 5 s and shows
        // 01:02:04, while 3,600,000 ms borrows through minutes and hours and shows 00:59:59.
        if (seconds - 1 < 0) {
            seconds = seconds - 1 + 60;
            if (minutes - 1 < 0) {
                minutes = minutes - 1 + 60;
                hours = hours - 1;
            } else {
                minutes = minutes - 1;
            }
        } else {
            seconds = seconds - 1;
        }

        // Values below 10 get a leading zero so that each field shows two digits.
        String strHours = (hours < 10) ? "0" + hours : "" + hours; // 小时
        String strMinutes = (minutes < 10) ? "0" + minutes : "" + minutes;// 分钟
        String strSeconds = (seconds < 10) ? "0" + seconds : "" + seconds; // 秒
        tvHour.setText(strHours);
        tvMin.setText(strMinutes);
        tvSecond.setText(strSeconds);
    }


    /**
     * Remaining time in milliseconds shared by the flash-sale binder, which sets it from the end
     * time, and the countdown task, which takes 1000 off it each tick.
     */
    private long seckillTime;

    private void startTime(final TextView tvHour, final TextView tvMin, final TextView tvSecond, long seckillTime) {
        // Only one countdown task runs: the old one is cancelled, while the Timer itself is kept
        // and reused.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the text views are updated through
                // runOnUiThread.
                getActivity().runOnUiThread(new Runnable() { // UI thread
                    @Override
                    public void run() {
                        // Each tick takes one second off the shared field and redraws; 5000 ms
                        // becomes 4000 ms and shows 00:00:03, and once the field reaches 1000 ms
                        // or less it stops changing.
                        if (MaanbokCollectionFragment.this.seckillTime > 1000) {
                            MaanbokCollectionFragment.this.seckillTime -= 1000;
                            if (MaanbokCollectionFragment.this.seckillTime <= 1000) {
                                try {
                                    LogUtils.d("useTime=" + MaanbokCollectionFragment.this.seckillTime);
                                    setTimeShow(tvHour, tvMin, tvSecond, MaanbokCollectionFragment.this.seckillTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    setTimeShow(tvHour, tvMin, tvSecond, MaanbokCollectionFragment.this.seckillTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        };

        if (timer == null) {
            timer = new Timer();
        }
        // Runs at once and then every 1000 ms, so the first tick already takes a second off.
        timer.schedule(timerTask, 0, 1000);
    }

    public void cancelTimer() {
        // A cancelled Timer cannot take new tasks, so it is also set to null, letting startTime
        // make a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();  //将原任务从队列中移除
            timerTask = null;
        }
    }

    private String changeTime(String unixTime) {
        String time = "";
        try {
            // unixTime is a millisecond count in a decimal string; a non-numeric value is caught
            // and logged, and the empty string is returned.
            time = DateUtils.format(new Date(Long.valueOf(unixTime)), DateUtils.FORMAT_LONG5);
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    private void getShopCarNum() {
        // The channel is worked out again from the stored city, not read from the channel field,
        // with the same default-city rule as initView.
        String cityRemember = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int channleId = 666666;
        if (cityRemember.equals("澳门")) {
            channleId = 666666;
        } else {
            channleId = 666001;
        }
        HBaseRequestParams params = new HBaseRequestParams(1);
        //请求参数：
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
            // Asks for one cart item, page 0, only so that the response's data.total can be read;
            // the JSON parameter is URL-encoded and the stored token appended.
            String url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channleId + "/getCartProductList?version=1.0.0&param=" + URLEncoder.encode("{\"pageIndex\":\"0\",\"pageSize\":\"1\"}", "UTF-8") + "&token=" + token;
            APPRestClient.post(url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + s);
                }

                @Override
                public void onSuccess(int i, Headers headers, String s) {
                    LogUtils.e("onSuccess,s=" + s);
                    try {
                        // errorCode and errorMessage are read before the code is checked, and
                        // data.total only on success. A missing key throws JSONException, which
                        // is only logged, and the badge stays as it was.
                        org.json.JSONObject object = new org.json.JSONObject(s);
                        String errorCode = object.getString("errorCode");
                        String errorMessage = object.getString("errorMessage");
                        // "000" marks success: a total above 0 shows the badge with that number,
                        // while 0 or an empty total hides it; any other code shows errorMessage as
                        // a toast.
                        if (errorCode.equals("000")) {
                            String total = object.getJSONObject("data").getString("total");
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
                            ToastUtils.showShortToast(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // The encoding exception from URLEncoder is only logged, and no request is sent in
            // that case.
            e.printStackTrace();
        }

    }

    //一级分类
    public class MaanbokSortBeanItemBinder extends BaseItemBinder<MaanbokSortBean, BaseViewHolder> {
        /**
         * Fills the category row's five fixed slots from the first five entries, each slot's click
         * sent to gotoWeb with its index; entries past the fifth are not shown.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_typetitle_maanbok, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, MaanbokSortBean sortBean) {
            ImageView ivSortImg1 = baseViewHolder.findView(R.id.iv_sort_img1);
            TextView tvSortName1 = baseViewHolder.findView(R.id.tv_sort_name1);
            ImageView ivSortImg2 = baseViewHolder.findView(R.id.iv_sort_img2);
            TextView tvSortName2 = baseViewHolder.findView(R.id.tv_sort_name2);
            ImageView ivSortImg3 = baseViewHolder.findView(R.id.iv_sort_img3);
            TextView tvSortName3 = baseViewHolder.findView(R.id.tv_sort_name3);
            ImageView ivSortImg4 = baseViewHolder.findView(R.id.iv_sort_img4);
            ImageView ivSortImg5 = baseViewHolder.findView(R.id.iv_sort_img5);
            TextView tvSortName4 = baseViewHolder.findView(R.id.tv_sort_name4);
            TextView tvSortName5 = baseViewHolder.findView(R.id.tv_sort_name5);
            LinearLayout llSort1 = baseViewHolder.findView(R.id.ll_sort1);
            LinearLayout llSort2 = baseViewHolder.findView(R.id.ll_sort2);
            LinearLayout llSort3 = baseViewHolder.findView(R.id.ll_sort3);
            LinearLayout llSort4 = baseViewHolder.findView(R.id.ll_sort4);
            LinearLayout llSort5 = baseViewHolder.findView(R.id.ll_sort5);

            // Slots with no matching entry are left as the layout or an earlier bind set them.
            if (sortBean != null && sortBean.getListBeans() != null && sortBean.getListBeans().size() > 0) {
                List<MaanbokBannerBean.CmsdateListBean> dadaList = sortBean.getListBeans();
                for (int i = 0; i < sortBean.getListBeans().size(); i++) {
                    switch (i) {
                        case 0:
                            if (ivSortImg1 != null)
                                Glide.with(getActivity()).load(dadaList.get(0).getImgUrl()).into(ivSortImg1);
                            if (tvSortName1 != null)
                                tvSortName1.setText(dadaList.get(0).getAdShortTitle());
                            if (llSort1 != null)
                                llSort1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The list and fixed index are captured, so the click
                                        // follows the entries this bind was given.
                                        gotoWeb(dadaList, 0);

                                    }
                                });
                            break;
                        case 1:
                            if (ivSortImg2 != null)
                                Glide.with(getActivity()).load(dadaList.get(1).getImgUrl()).into(ivSortImg2);
                            if (tvSortName2 != null)
                                tvSortName2.setText(dadaList.get(1).getAdShortTitle());
                            if (llSort2 != null)
                                llSort2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoWeb(dadaList, 1);
                                    }
                                });
                            break;
                        case 2:
                            if (ivSortImg3 != null)
                                Glide.with(getActivity()).load(dadaList.get(2).getImgUrl()).into(ivSortImg3);
                            if (tvSortName3 != null)
                                tvSortName3.setText(dadaList.get(2).getAdShortTitle());
                            if (llSort3 != null)
                                llSort3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoWeb(dadaList, 2);
                                    }
                                });
                            break;
                        case 3:
                            if (ivSortImg4 != null)
                                Glide.with(getActivity()).load(dadaList.get(3).getImgUrl()).into(ivSortImg4);
                            if (tvSortName4 != null)
                                tvSortName4.setText(dadaList.get(3).getAdShortTitle());
                            if (llSort4 != null)
                                llSort4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoWeb(dadaList, 3);
                                    }
                                });
                            break;
                        case 4:
                            if (ivSortImg5 != null)
                                Glide.with(getActivity()).load(dadaList.get(4).getImgUrl()).into(ivSortImg5);
                            if (tvSortName4 != null)
                                tvSortName5.setText(dadaList.get(4).getAdShortTitle());
                            if (llSort5 != null)
                                llSort5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoWeb(dadaList, 4);
                                    }
                                });
                            break;
                    }
                }
            }
        }
    }

    //商品
    private static class GoodsListItemBinder extends BaseItemBinder<MaanbokListBean, BaseViewHolder> {
        /**
         * Replaced on every bind with an adapter over the row's goods list.
         */
        private AdapterMaanbokGoodsList adapterShoppingMall = null;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommends, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, MaanbokListBean mallShoppingListBean) {
            LogUtils.i("RecommendsItemBinder MallShoppingListBean=" + mallShoppingListBean);
            RecyclerView recommendsRecycle = baseViewHolder.findView(R.id.recommends_recycle);
            if (recommendsRecycle != null) {
                RecyclerView.ItemAnimator itemAnimator = recommendsRecycle.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
            }
            // Goods are laid out in a two-column staggered grid inside the row.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            if (recommendsRecycle != null) {
                recommendsRecycle.setHasFixedSize(true);
                recommendsRecycle.setLayoutManager(staggeredGridLayoutManager);
            }
            // A new adapter is created on each bind, so a later page shows after
            // notifyDataSetChanged binds this row again.
            adapterShoppingMall = new AdapterMaanbokGoodsList(getContext(), mallShoppingListBean.getListBeans());
            // Stable ids let the grid keep item views across rebinding.
            adapterShoppingMall.setHasStableIds(true);
            if (recommendsRecycle != null) {
                recommendsRecycle.setAdapter(adapterShoppingMall);
            }

        }
    }


    /**
     * An inner class, not static, because binding sets the countdown field and adapter of the
     * fragment and starts its timer.
     */
    private class SeckillItemBinder extends BaseItemBinder<MallSeckillBean, BaseViewHolder> {
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_seckill, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, MallSeckillBean seckillBean) {
            LogUtils.i("TypePRedMixedgoodItemBinder MallShoppingListBean=" + seckillBean);
            RecyclerView recyclerView = baseViewHolder.findView(R.id.rc_seckill);
            TextView tvCountDownHour = baseViewHolder.findView(R.id.tv_count_down_hour);
            TextView tvCountDownMin = baseViewHolder.findView(R.id.tv_count_down_min);
            TextView tvCountDownSecond = baseViewHolder.findView(R.id.tv_count_down_second);
            TextView tvPreview = baseViewHolder.findView(R.id.tv_preview);
            TextView tvTitle1 = baseViewHolder.findView(R.id.tv_title1);
            TextView tvTitle2 = baseViewHolder.findView(R.id.tv_title2);
            LinearLayout llCountDown = baseViewHolder.findView(R.id.ll_count_down);
            LinearLayout llSeckill = baseViewHolder.findView(R.id.ll_seckill);
            long now = System.currentTimeMillis();
            boolean isStart = false;
            // A start time still in the future shows a preview with the formatted start time;
            // otherwise a countdown runs to the end time.
            if (seckillBean.getStart() - now > 0) {
                LogUtils.e("------------------------------未开始=" + seckillTime);
                isStart = false;
                tvPreview.setVisibility(View.VISIBLE);
                llCountDown.setVisibility(View.GONE);
                tvTitle1.setText(getResources().getString(R.string.second_kill));
                tvTitle1.setTextColor(Color.parseColor("#FF3D3D"));
                tvTitle2.setText(getResources().getString(R.string.preview));
                tvTitle2.setTextColor(Color.parseColor("#000022"));
                // The start time is turned into a decimal string and formatted by changeTime.
                String start = changeTime(seckillBean.getStart() + "");
                tvPreview.setText(start);
            } else {
                isStart = true;
                tvTitle1.setText(getResources().getString(R.string.time_limited));
                tvTitle1.setTextColor(Color.parseColor("#000022"));
                tvTitle2.setText(getResources().getString(R.string.second_kill));
                tvTitle2.setTextColor(Color.parseColor("#FF3D3D"));
                // For example, an end 90,000 ms away sets 90000, and the first tick shows
                // 00:01:28.
                seckillTime = seckillBean.getEnd() - System.currentTimeMillis();
                LogUtils.e("------------------------------seckillTime=" + seckillTime);
                tvPreview.setVisibility(View.GONE);
                llCountDown.setVisibility(View.VISIBLE);
                // Each bind of this row restarts the countdown, replacing any running task.
                startTime(tvCountDownHour, tvCountDownMin, tvCountDownSecond, seckillTime);
                LogUtils.e("------------------------------seckillTime=" + seckillTime);
            }
            // isStart tells the list adapter whether the sale is running or only previewed.
            maanbokSeckillAdapter = new AdapterMaanbokSeckill(getContext(), seckillBean.getListBeans(), isStart);
            llSeckill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row opens the flash-sale screen with an empty start argument.
                    AtyMaanbokSeckill.actionStart(getActivity(), "");
                }
            });
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            if (recyclerView != null) {
                // Flash-sale items scroll horizontally inside the row.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(maanbokSeckillAdapter);
            }


        }
    }

    /**
     * Required by the view contract; nothing is shown for these responses.
     */
    @Override
    public void onGetMaanbokHomeCategoriesListSuccess(HotCategoryBean response) {

    }

    @Override
    public void onGetMaanbokHomeCategoriesListFailure(String msg) {

    }

    /**
     * Required by the view contract; live banner data is not used on this screen.
     */
    @Override
    public void onGetMaanbokLiveBannerSuccess(MaanbokBannerBean response) {

    }

    @Override
    public void onGetMaanbokLiveBannerListFailure(String msg) {

    }
}
