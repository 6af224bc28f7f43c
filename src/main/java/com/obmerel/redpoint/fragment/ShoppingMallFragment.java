/*
 * Drives a mall home screen: a banner header, optional limited-exchange and seckill rows, a title
 * row of sort chips, and a paged two-column goods grid, all fed into one multi-type adapter.
 * Startup loads options, the banner and the cart badge, and a successful option load also issues
 * the first goods request. Goods responses arrive in onGetShoppingListSuccess, which uses
 * pageCount and the two row flags to choose between an empty view, a first-page rebuild, an
 * in-place grid swap after a chip switch, an end-of-list notice, or appending a page. The chip bar
 * is built twice, once inside the list and once as a floating copy, and both copies share
 * selectPositionKey, page, paramGetGoodsList and city. A separate overlay, shown when a stored
 * download URL exists, either opens an installed app or downloads an APK with a custom progress
 * bar.
 */
package com.obmerel.redpoint.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.NetworkUtil;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMallSortNew;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.AtyOrderList;
import com.obmerel.redpoint.activity.AtyPRedMixedGood;
import com.obmerel.redpoint.activity.AtySeckill;
import com.obmerel.redpoint.activity.AtyShareList;
import com.obmerel.redpoint.activity.AtyShoppingCar;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MallSearchActivity;
import com.obmerel.redpoint.activity.RedPointLijuanList;
import com.obmerel.redpoint.activity.SelectCityActivity;
import com.obmerel.redpoint.adapter.AdapterForBanner;
import com.obmerel.redpoint.adapter.AdapterMallSeckill;
import com.obmerel.redpoint.adapter.AdapterPRedMixedGood;
import com.obmerel.redpoint.adapter.AdapterShoppingMall;
import com.obmerel.redpoint.adapter.MallHomeAdapter;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MallSeckillBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.PRedMixedgoodBean;
import com.obmerel.redpoint.bean.SortType;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ClickCollectEvent;
import com.obmerel.redpoint.bean.event.NetworkStateEvent;
import com.obmerel.redpoint.bean.event.SelectCityEvent;
import com.obmerel.redpoint.bean.home.TypeTitleBean;
import com.obmerel.redpoint.bean.mall.MallShoppingListBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.contract.ContractGetShoppingList;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.presenter.PresenterGetShoppingList;
import com.obmerel.redpoint.presenter.PresenterGetUserBanner;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.AppLanguageHelper;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MultiLanguageUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.updateapp.customview.ConfirmDialog;
import com.obmerel.redpoint.util.updateapp.util.DownloadAppUtils;
import com.obmerel.redpoint.util.updateapp.util.UpdateAppService;
import com.obmerel.redpoint.widget.SynchHorizonScrollView;
import com.bumptech.glide.Glide;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three contracts: user banner, options and shopping list. Each presenter
 * below receives this fragment and answers through the matching success or failure callback.
 */
public class ShoppingMallFragment extends BaseLazyFragment implements ContractUserBanner.IView, ContractGetOption.IView, ContractGetShoppingList.IView {

    private final PresenterGetUserBanner presenterGetUserBanner = new PresenterGetUserBanner(this);
    private Unbinder unbinder;

    /**
     * 下载更新地址，显示自定义下载进度条
     */
    private String downLoadUrl;
    /**
     * Views of the download overlay. onCreateView looks them up by id rather than by binding, and
     * the download callbacks write to them from inside listener objects.
     */
    private RelativeLayout rl_download;
    private ProgressBar progressBar;
    private RelativeLayout rl_progress;
    private Button ok_btn;

    /**
     * These presenters are created together with the fragment, before any view exists, so their
     * callbacks must only arrive after onCreateView has built the views they write to.
     */
    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);
    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);
    private List<SortType> sortTypeList;
    /**
     * Holds the goods request filter, made in initView. Sort chips, refresh, city change and
     * login-timeout retry all overwrite its key and reset both category fields to 0 before each
     * request.
     */
    private ParamGetGoodsList paramGetGoodsList;
    /**
     * Assigned only in setHeadView, so it is null until a banner request has returned at least one
     * item.
     */
    private Banner<BannerBean.DataBean, AdapterForBanner> banner;
    private AdapterForBanner adAdapter;
    /**
     * Replaced wholesale by each banner response. The scroll listener reads its size to decide
     * whether a banner header exists, and the banner click handler indexes into it by position.
     */
    private List<BannerBean.DataBean> adlistBeans;
    private MallHomeAdapter adapter;
    /**
     * Accumulates goods across pages for the grid row. It is cleared on refresh and on city
     * change, replaced on a first page, and appended to on later pages. Each MallShoppingListBean
     * row wraps this same list.
     */
    private List<Object> shopData;
    /**
     * Counts login-timeout failures so that only the first one triggers the automatic reload in
     * onGetShoppingListFailure.
     */
    private int errConnectCount = 0;
    private static final String TAG = "ShoppingMallFragment";
    private String userId = "0";
    /**
     * Rows shown above the goods grid. Each list is filled only by a response whose matching flag
     * is set, and a non-empty list adds one row to the layout. That row count also decides where
     * the floating chip bar appears and where the list scrolls back to.
     */
    private List<MallHomeBean> predExchangeData;
    private List<MallHomeBean> seckillData;
    /**
     * Offset of the next goods request, not a page number. It is set to pageCount + 10 after any
     * non-empty response, and reset to 0 on refresh, chip switch and city change.
     */
    private int page = 0;
    /**
     * Created once by the first seckill row bind and reused after that. onDestroy cancels its
     * timer.
     */
    private AdapterMallSeckill seckillAdapter;
    /**
     * Incremented on every grid-row bind and used only in a log line.
     */
    private int count = 0;
    /**
     * Key of the selected sort chip. The default "isAll" matches the first entry that
     * getDefaultData builds, so that chip starts highlighted.
     */
    private String selectPositionKey = "isAll";
    private TextView tv_update_hint, tv_update_hint2;
    /**
     * Region id sent with every goods request. It is 2 when the stored or selected city equals
     * "珠海" and 1 for any other non-empty city name. The default of 1 applies when nothing is
     * stored.
     */
    private int city = 1;
    /**
     * Request code passed to requestPermissions for the storage permission.
     */
    private static final int PERMISSION_CODE = 1001;

    public static ShoppingMallFragment newInstance() {
        return new ShoppingMallFragment();
    }

    /**
     * Builds the whole screen. It binds the annotated views, sets up the download overlay and its
     * custom progress bar, and then hands off to initView for the list, listeners and first
     * requests.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_shoppingmall, viewGroup, false);

        // Must run before initView, which uses the bound toolbar, recycler, refresh layout and
        // city label. onDestroyView releases the Unbinder kept here.
        unbinder = ButterKnife.bind(this, view);
        rl_download = (RelativeLayout) view.findViewById(R.id.rl_download);
        rl_progress = (RelativeLayout) view.findViewById(R.id.rl_progress);
        tv_update_hint = (TextView) view.findViewById(R.id.tv_update_hint);
        tv_update_hint2 = (TextView) view.findViewById(R.id.tv_update_hint2);
        progressBar = (ProgressBar) view.findViewById(R.id.ll_pbar);
        ok_btn = (Button) view.findViewById(R.id.ok_btn);
        // A non-empty stored URL means a download is pending, so the overlay is shown. An empty
        // string hides it. The same value is the URL that download() fetches.
        downLoadUrl = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "IS_FORCED_DOWNLOAD", "");
        if (!ExampleUtil.isEmpty(downLoadUrl)) {
            rl_download.setVisibility(View.VISIBLE);
        } else {
            rl_download.setVisibility(View.GONE);
        }

        // Both layers use a 15 px corner radius. Only the fill colour tells the track apart from
        // the bar.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15);
        background.setColor(getResources().getColor(R.color.colorbg));
        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(15);
        progress.setColor(getResources().getColor(R.color.red));
        // The fill is wrapped in a left-gravity horizontal ClipDrawable. ProgressBar sets the clip
        // level in proportion to progress, so a value of 50 reveals the left half of the red bar.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                background,
                new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        });

        // ProgressBar finds its track and fill by these two standard ids. Without them the layered
        // drawable would not respond to setProgress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
        // Starts empty. Only the download callbacks move it later.
        progressBar.setProgress(0);

        // The listener does nothing, but it makes the overlay clickable, so taps on it are
        // consumed instead of reaching the list underneath.
        rl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The button reacts only while the first hint line is visible. If the app with that
        // package is installed, it is launched. Otherwise the overlay switches to a title plus
        // progress bar and preDownLoad starts the permission check and download.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_update_hint.getVisibility() == View.VISIBLE) {
                    if (CheckApkExist.checkRedpointExist(getActivity())) {
                        startAPP("com.obmerel.redpoint");
                    } else {
                        tv_update_hint.setText("「紅點平台」App 下載");
                        tv_update_hint2.setVisibility(View.GONE);
                        rl_progress.setVisibility(View.VISIBLE);
                        preDownLoad();
                    }
                }
            }
        });
        // Runs after every view lookup above, because initView writes to tvCity, toolbar and the
        // recycler.
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView. They are unusable after
     * onDestroyView unbinds them.
     */
    @BindView(R.id.mall_recycle)
    RecyclerView mallRecycle;
    @BindView(R.id.smart_refresh_layout_home)
    SmartRefreshLayout smartRefreshLayoutHome;
    @BindView(R.id.shopping_order_rl)
    RelativeLayout shoppingOrderRl;
    @BindView(R.id.shopping_car_rl)
    RelativeLayout shoppingCarRl;
    @BindView(R.id.edit_search)
    TextView editSearch;
    @BindView(R.id.car_num)
    TextView carNum;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.ll_choose_city)
    LinearLayout llChooseCity;
    @BindView(R.id.close_im)
    ImageView closeIm;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Sets the city and app language, asks for options, builds the multi-type adapter and the
     * toolbar margin, wires refresh, load-more and scroll handling, then fetches the banner and,
     * for a logged-in user, the cart count. The goods list itself is requested from
     * getOptionSuccess.
     */
    private void initView() {
        String cityName = SharedPreferencesUtil.getString(getActivity(), "city ");
        if (!ExampleUtil.isEmpty(cityName)) {
            // The label and region id change only when a city name is stored. With nothing stored,
            // both keep their defaults: city 1 and whatever the layout shows.
            if (cityName.equals("珠海")) {
                city = 2;
                tvCity.setText(getResources().getString(R.string.zhuhai));
            } else {
                city = 1;
                tvCity.setText(getResources().getString(R.string.macao));
            }
        }
        // Maps the app locale to a language index: en gives 3, zh with country CN gives 1, and
        // zh-TW, any other zh country or any other language gives 2.
        Locale locale = MultiLanguageUtils.getAppLocale(getActivity());
        paramGetGoodsList = new ParamGetGoodsList();
        shopData = new ArrayList<>();
        LogUtils.e("locale=" + locale.getLanguage());
        switch (locale.getLanguage()) {
            case "en":
                AppLanguageHelper.changeLanguage(getActivity(), 3);
                break;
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
            default:
                AppLanguageHelper.changeLanguage(getActivity(), 2);
                break;

        }
        // Starts empty. getOptionSuccess fills it from the server or from cache, and
        // initNewTopView falls back to the built-in defaults if it is still empty when the chip
        // bar is drawn.
        sortTypeList = new ArrayList<>();
        // Passes the locally cached options version for the current language. Whichever way the
        // callback resolves the options, getOptionSuccess then makes the first goods request.
        presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
        LogUtils.i("首次请求时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
        // Status bar height comes from the platform dimen resource when it exists. The toolbar is
        // pushed down by that many pixels, or by a fixed 60 px when the lookup yields 0.
        adapter = new MallHomeAdapter();
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("StatusBar Height= " + statusBarHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (statusBarHeight == 0) {
            layoutParams.setMargins(0, 60, 0, 0);
        } else {
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
        toolbar.setLayoutParams(layoutParams);

        // The banner adapter is built around this first, empty list. Later banner data reaches the
        // banner through setDatas rather than through this list reference.
        adlistBeans = new ArrayList<>();
        adAdapter = new AdapterForBanner(getActivity(), adlistBeans);
        // Each row bean class is routed to its own binder. The row order in the adapter's data is
        // exchange, seckill, title, then grid, as built in onGetShoppingListSuccess.
        adapter.addItemBinder(PRedMixedgoodBean.class, new TypePRedMixedgoodItemBinder())
                .addItemBinder(TypeTitleBean.class, new TypeTitleBeanItemBinder())
                .addItemBinder(MallShoppingListBean.class, new RecommendsItemBinder())
                .addItemBinder(MallSeckillBean.class, new SeckillItemBinder());
        // Turning off change animations means notifyItemRangeChanged on the grid row rebinds it
        // without a crossfade.
        mallRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) mallRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        mallRecycle.setAdapter(adapter);
        userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");

        // Load more fires with the current page offset, which onGetShoppingListSuccess advanced
        // after the last non-empty page.
        smartRefreshLayoutHome.setEnableLoadMore(true);

        // Pull to refresh restarts everything. It resets the offset to 0, clears accumulated
        // goods, reloads options and the banner, requests the first page with the current chip key
        // and zero categories, and refreshes or hides the cart badge.
        smartRefreshLayoutHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getOptionSuccess also requests the first goods page when it returns, so a
                // refresh can produce two first-page responses. Each one rebuilds the list from
                // shopData.
                presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
                shopData.clear();
                LogUtils.i("刷新时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
                // Must be reset before the request below. Otherwise the refresh would fetch from
                // the last load-more offset.
                page = 0;
                getMallBanner();
                paramGetGoodsList.setKey(selectPositionKey);
                paramGetGoodsList.setCategoryFirst(0);
                paramGetGoodsList.setCategory_second(0);
                presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 10, true, false, city, -1);
                if (UserManager.getInstance().isLogin()) {
                    initShopCarNum();
                } else {
                    carNum.setVisibility(View.GONE);
                }
            }
        });

        // Keeps the selected chip key and the category fields as they are, and requests the next
        // block of 10 from the current offset.
        smartRefreshLayoutHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                paramGetGoodsList.setKey(selectPositionKey);
                LogUtils.d("page====" + page);
                // The two false flags mark a plain page load, so the success handler takes either
                // the append branch or the no-more-data branch for a non-zero offset.
                presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 10, false, false, city, -1);

            }
        });
        // The banner is fetched separately from goods. Its header view is attached only when the
        // response has at least one item.
        getMallBanner();
        if (UserManager.getInstance().isLogin()) {
            initShopCarNum();
        }
        // Shows or hides the floating chip bar as the list scrolls, based on the adapter position
        // of the first visible child.
        mallRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // temp starts at 1 and gains one for each non-empty exchange or seckill row. With
                // both rows present it is 3, so the floating bar stays hidden while the first
                // visible position is 0, 1 or 2, and appears once the list scrolls past them.
                int topViewPosition = 0;
                int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                int temp = 1;
                if (predExchangeData != null && predExchangeData.size() > 0) {
                    temp++;
                }

                if (seckillData != null && seckillData.size() > 0) {
                    temp++;
                }
                topViewPosition = temp;

                // With a banner present, the bar is hidden above the threshold and also when the
                // adapter has no data. It is shown with its divider line once the threshold is
                // passed.
                if (adlistBeans.size() > 0) {
                    if (adapter.getData().size() > 0 && position < topViewPosition) {
                        topView.setVisibility(View.GONE);
                    } else if (adapter.getData().size() < 1) {
                        //adapter已没有数据
                        topView.setVisibility(View.GONE);
                    } else {
                        topView.setVisibility(View.VISIBLE);
                        initNewTopView(topView, null, true);
                    }
                } else {
                    // Without any banner items the floating bar is always visible, and its divider
                    // line is made invisible.
                    topView.setVisibility(View.VISIBLE);
                    initNewTopView(topView, null, false);
                }

            }
        });
    }

    /**
     * Whenever the fragment becomes visible, the download overlay texts are refreshed. If the app
     * is installed, both hint lines show, the progress area is hidden and the button offers to
     * open the app. Otherwise the hint and button offer a download.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 不可见
            LogUtils.e("不可见");
        } else {
            //当前可见
            LogUtils.e("当前可见");
            if (CheckApkExist.checkRedpointExist(getActivity())) {
                tv_update_hint.setVisibility(View.VISIBLE);
                tv_update_hint2.setVisibility(View.VISIBLE);
                tv_update_hint.setText("打開新版「紅點平台」App");
                rl_progress.setVisibility(View.GONE);
                ok_btn.setText("打開app");
            } else {
                tv_update_hint.setText("請下載新版「紅點平台」App");
                ok_btn.setText("下載");
            }
        }
    }

    /**
     * Appends four built-in sort entries to sortTypeList and returns that same list, not a copy.
     * Their keys are isAll, isChosen, isNew and isSale, and only the last one has an icon. Callers
     * clear the list first, or call this only when it is empty, so that entries are not
     * duplicated.
     */
    private List<SortType> getDefaultData() {
        SortType sortType = new SortType();
        sortType.setIcon("");
        sortType.setName(getResources().getString(R.string.quanbu));
        sortType.setKey("isAll");
        sortTypeList.add(sortType);

        SortType sortType2 = new SortType();
        sortType2.setIcon("");
        sortType2.setName(getResources().getString(R.string.best_sellers));
        sortType2.setKey("isChosen");
        sortTypeList.add(sortType2);

        SortType sortType5 = new SortType();
        sortType5.setIcon("");
        sortType5.setName(getResources().getString(R.string.new_goods));
        sortType5.setKey("isNew");
        sortTypeList.add(sortType5);

        SortType sortType7 = new SortType();
        sortType7.setIcon("https://downloads.example/user/1637651075544_isSale-icon.png");
        sortType7.setName(getResources().getString(R.string.special));
        sortType7.setKey("isSale");
        sortTypeList.add(sortType7);

        // Callers assign this return value back to sortTypeList, which leaves the field unchanged.
        return sortTypeList;
    }

    /**
     * 添加头布局  banner
     *
     * @param Banneradapter
     */

    private void setHeadView(AdapterForBanner Banneradapter, int size) {
        // Each call inflates a fresh header and reassigns banner. setHeaderView then replaces the
        // adapter header with this new view.
        View headview = getLayoutInflater().inflate(R.layout.mall_head_view, null, false);
        banner = headview.findViewById(R.id.home_banner);
        // With more than one item the gallery effect uses the wider values (18, 10). A single item
        // gets the narrower (10, 5). The adapter, lifecycle observer and indicator are the same in
        // both cases.
        if (size > 1) {
            banner.setAdapter(Banneradapter)
                    .addBannerLifecycleObserver(getActivity())
                    .setIndicator(new CircleIndicator(getActivity()), true)
                    .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(18, 10);
        } else {
            banner.setAdapter(Banneradapter)
                    .addBannerLifecycleObserver(getActivity())
                    .setIndicator(new CircleIndicator(getActivity()), true)
                    .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(10, 5);
        }

        // Dispatches on the type of the tapped banner item. Type 0 opens a web page, 1 and 2 open
        // login-gated screens, 3 posts an event, 4 opens a merchant, and 5 opens a goods detail.
        // Any other type does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                String token = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
                // Tapped positions index into adlistBeans, so this relies on the banner's data
                // being the same list that getMallBanner or onUserBannerSuccess last stored here.
                if (adlistBeans.size() > 0) {
                    if (adlistBeans.get(position).getType() == 0) {
                        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");

                        LogUtils.e(" mLatitude=" + mLatitude);
                        LogUtils.e("mLongitude=" + mLongitude);

                        // Latitude and longitude are added only when both are stored. The token
                        // and language are always added.
                        if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                            // The separator depends on whether the link already has a query. For
                            // example, "page?id=7" becomes "page?id=7&token=…", while "page"
                            // becomes "page?token=…".
                            if (adlistBeans.get(position).getImgLink().contains("?")) {
                                AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "&token=" + token + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                            } else {
                                AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "?token=" + token + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                            }

                        } else {
                            if (adlistBeans.get(position).getImgLink().contains("?")) {
                                AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "&token=" + token + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                            } else {
                                AtyWebview.actionStart(getActivity(), adlistBeans.get(position).getImgLink() + "?token=" + token + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(position));
                            }
                        }


                    } else if (adlistBeans.get(position).getType() == 1) {
                        // Logged-in users go to the list screen. Anyone else is sent to login
                        // instead.
                        if (UserManager.getInstance().isLogin()) {
                            Intent intentRedPoint = new Intent(getActivity(), RedPointLijuanList.class);
                            startActivity(intentRedPoint);
                        } else {
                            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                            startActivity(intent);
                        }
                    } else if (adlistBeans.get(position).getType() == 2) {
                        if (UserManager.getInstance().isLogin()) {
                            AtyShareList.actionStart(getActivity());
                        } else {
                            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                            startActivity(intent);
                        }
                    } else if (adlistBeans.get(position).getType() == 3) {
                        // Type 3 opens nothing here. It only posts SHOW_DOLL_GAME on the default
                        // EventBus for another subscriber to act on.
                        EventBus.getDefault().post(BaseEvent.SHOW_DOLL_GAME);
                        return;
                    } else if (adlistBeans.get(position).getType() == 4) {
                        // Types 4 and 5 both pass the item id. Type 5 converts it to a string and
                        // passes null and false for its other arguments.
                        AtyMerchantDetail.actionStart(getActivity(), adlistBeans.get(position).getItemId());
                        return;
                    } else if (adlistBeans.get(position).getType() == 5) {
                        AtyGoodsDetail.actionStart(getActivity(), null, adlistBeans.get(position).getItemId() + "", false);
                    }
                }


            }
        });
        // Attaching the header shifts every adapter position by one, which the scroll listener's
        // threshold count starts from.
        adapter.setHeaderView(headview);
    }

    /**
     * Replaces the banner list and pushes it into the current banner view. banner is assigned only
     * in setHeadView, so this writes to the header built by the last non-empty getMallBanner
     * response.
     */
    @Override
    public void onUserBannerSuccess(BannerBean response) {
        LogUtils.e("onUserBannerSuccess=" + response.toString());
        adlistBeans = response.getData();
        banner.setDatas(response.getData());
    }

    @Override
    public void onUserBannerFail(String error) {
        LogUtils.e("onUserBannerFail=" + error);
    }

    /**
     * A non-null response comes from the server. A null one means the options are read from the
     * local per-language cache instead. Both paths end by requesting the first goods page.
     */
    @Override
    public void getOptionSuccess(OptionBean respons) {
        if (respons != null) {
            if (respons.getCategorys() != null) {
                LogUtils.e("getOptionSuccess=" + respons.toString());
                if (respons.getCategorys().size() > 0) {
                    LogUtils.i("respons.getCategorys().size()>0 size=" + respons.getCategorys().size());
                    LogUtils.i("getOptionSuccess getOptionsVersionByLang=" + AppRpApplication.getLange());
                    // The raw options JSON and version are cached under a key pair chosen by the
                    // language code: jt, en and ft each have their own keys. Any other code caches
                    // nothing. The cache is written only when categories are non-empty.
                    switch (AppRpApplication.getLange()) {
                        case "jt":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION", respons.getVersion());
                            break;
                        case "en":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_EN", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_EN", respons.getVersion());
                            break;
                        case "ft":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_TW", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_TW", respons.getVersion());
                            break;
                        default:
                            break;
                    }

                }
                // Server chip data replaces sortTypeList only when it is non-empty. Otherwise the
                // existing list is kept, and it may still be empty.
                if (respons.getShopListBars() != null && respons.getShopListBars().size() > 0) {
                    if (sortTypeList.size() > 0) {
                        sortTypeList.clear();
                    }
                    LogUtils.i("接口返回getShopListBars=" + respons.getShopListBars().toString());
                    // getSortData returns its argument as is, so sortTypeList becomes the server's
                    // list object itself.
                    sortTypeList = getSortData(respons.getShopListBars());
                }

                if (respons.getSearchInput() != null) {
                    if (!ExampleUtil.isEmpty(respons.getSearchInput().getPlaceholder())) {

                    }
                }
            }
        } else {
            LogUtils.i("本地有缓存，不拿数据了");
            // Reads the cached options JSON for the current language. An empty value leaves
            // sortTypeList untouched, and the chip bar will later fill it from getDefaultData.
            String optionsByLang = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(optionsByLang)) {
                // A cached bar list that is null or empty is replaced by the built-in defaults. A
                // non-empty one is used as is.
                OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
                LogUtils.i("本地缓存optionBean=" + optionBean.toString());
                if (optionBean.getShopListBars() != null) {
                    if (optionBean.getShopListBars().size() > 0) {
                        LogUtils.i("本地缓存getShopListBars=" + optionBean.getShopListBars());
                        if (sortTypeList.size() > 0) {
                            sortTypeList.clear();
                        }
                        sortTypeList = getSortData(optionBean.getShopListBars());
                        LogUtils.i("本地缓存sortTypeList=" + sortTypeList.toString());
                    } else {
                        if (sortTypeList.size() > 0) {
                            sortTypeList.clear();
                        }
                        sortTypeList = getDefaultData();
                        LogUtils.i("本地缓存getShopListBars为空，拿默认数据" + " sortTypeList=" + sortTypeList.toString());
                    }
                } else {
                    LogUtils.i("本地缓存getShopListBars为空" + optionBean.getShopListBars());
                    if (sortTypeList.size() > 0) {
                        sortTypeList.clear();
                    }
                    sortTypeList = getDefaultData();
                }
                LogUtils.i("sortTypeList=" + sortTypeList.toString());
                if (optionBean.getSearchInput() != null) {
                    if (!ExampleUtil.isEmpty(optionBean.getSearchInput().getPlaceholder())) {

                    }

                }
            } else {
                LogUtils.i("本地缓存option为空");
            }
        }


        // This request uses the current page offset, which is 0 at startup and after refresh or
        // city change, but may not be 0 if options return after a load-more.
        paramGetGoodsList.setKey(selectPositionKey);
        paramGetGoodsList.setCategoryFirst(0);
        paramGetGoodsList.setCategory_second(0);
        presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 10, true, false, city, -1);


    }

    @Override
    public void getOptionFailure(String error) {
        LogUtils.e("getOptionFailure=" + error);
    }

    /**
     * Handles every goods response. The two flags mark a response carrying exchange or seckill
     * rows, and pageCount is the offset that was requested. frefresh marks a chip switch that only
     * swaps the grid row. The branches below choose between an empty view, a first-page build, the
     * end-of-list notice and appending a later page.
     */
    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> listResponse, int pageCount, boolean hasPredExchange, boolean hasSeckill, boolean frefresh) {
        LogUtils.e("onGetShoppingListSuccess=" + listResponse.toString());
        LogUtils.e("isPredExchange=" + hasPredExchange);
        LogUtils.e("isSeckill=" + hasSeckill);
        // The exchange and seckill lists copy into existing lists when they already exist, so any
        // MallHomeBean list handed earlier to a row bean sees the new contents.
        if (hasPredExchange) {
            if (predExchangeData != null) {
                predExchangeData.clear();
                predExchangeData.addAll(listResponse.getData());
            } else {
                predExchangeData = listResponse.getData();
            }
        }

        if (hasSeckill) {
            if (seckillData != null) {
                seckillData.clear();
                seckillData.addAll(listResponse.getData());
            } else {
                seckillData = listResponse.getData();
            }
        }


        // Advances the offset by 10 past the requested one for any non-empty response. For
        // example, a request at 20 that returns items sets page to 30. An empty response leaves
        // page unchanged.
        if (listResponse.getData() != null) {
            if (listResponse.getData().size() > 0) {
                page = pageCount + 10;
            }
        }

        // The empty view appears only when there are no exchange rows, nothing came back and this
        // was the first page.
        if (predExchangeData == null && listResponse.getData().size() == 0 && pageCount == 0) {
            adapter.setEmptyView(R.layout.empty_view);
            smartRefreshLayoutHome.finishRefresh();

        } else if (pageCount == 0) {

            // Ends both refresh and load-more animations for any first-page response.
            if (smartRefreshLayoutHome != null) {
                smartRefreshLayoutHome.finishRefresh();
                smartRefreshLayoutHome.finishLoadMore(true);
            }
            // Plain goods responses replace the accumulated list. Exchange and seckill responses
            // leave shopData alone, because their items belong in their own rows.
            if(!hasPredExchange && !hasSeckill){
                shopData.clear();
                shopData.addAll(listResponse.getData());
            }

            // Starts the new row list for a full rebuild: exchange row, seckill row, then a title
            // row with the chips, and the grid.
            List<Object> data = new ArrayList<>();
            LogUtils.d("isSwitchGoods=" + frefresh);
            /**
             * 切换商品
             */
            if (frefresh) {
                // A chip switch replaces only the grid bean at a fixed data index, 3 when exchange
                // rows exist and 2 otherwise, and notifies a small range. The rows above it are
                // not rebuilt.
                if (listResponse.getData() != null) {
                    LogUtils.d("adapter size=" + adapter.getItemCount());
                    if (predExchangeData != null) {
                        if (predExchangeData.size() > 0) {
                            //有限时兑换数据
                            adapter.setData(3, new MallShoppingListBean<>(shopData));
                            adapter.notifyItemRangeChanged(2, 3);
                        } else {
                            adapter.setData(2, new MallShoppingListBean<>(shopData));
                            adapter.notifyItemRangeChanged(1, 2);
                        }
                    } else {
                        adapter.setData(2, new MallShoppingListBean<>(shopData));
                        adapter.notifyItemRangeChanged(1, 2);
                    }
                }
            } else {

                // The same row order as the append branch. The title and grid rows are added only
                // when this plain response has items.
                if (predExchangeData != null && predExchangeData.size() > 0) {
                    data.add(new PRedMixedgoodBean(predExchangeData));
                }

                if (seckillData != null && seckillData.size() > 0) {
                    data.add(new MallSeckillBean(seckillData));
                }

                // A full rebuild happens only for plain goods responses. Exchange or seckill
                // responses just update their cached lists, which later rebuilds pick up.
                if (!hasPredExchange && !hasSeckill) {
                    if (listResponse.getData() != null) {
                        if (listResponse.getData().size() > 0) {
                            data.add(new TypeTitleBean(getResources().getString(R.string.rementuijian),"1"));
                            data.add(new MallShoppingListBean<>(shopData));

                        }
                        adapter.setList(data);

                    }
                }


            }


            // If the floating bar is showing, the list jumps back to the in-list title row. Its
            // position is 1 plus one for each non-empty exchange or seckill row, matching the
            // threshold used by the scroll listener.
            if (topView.getVisibility() == View.VISIBLE) {
                if (predExchangeData != null) {
                    if (predExchangeData.size() > 0) {
                        if (seckillData != null) {
                            if (seckillData.size() > 0) {
                                mallRecycle.scrollToPosition(3);
                            } else {
                                mallRecycle.scrollToPosition(2);
                            }
                        } else {
                            mallRecycle.scrollToPosition(2);
                        }

                    } else {
                        mallRecycle.scrollToPosition(1);
                    }
                } else {
                    mallRecycle.scrollToPosition(1);
                }
            }

        } else if (pageCount > 0 && listResponse.getData().size() == 0) {
            // An empty response at a non-zero offset tells the refresh layout there is nothing
            // more to load. It stays that way until resetNoMoreData is called on a chip switch or
            // city change.
            if (smartRefreshLayoutHome != null) {
                LogUtils.e("page > 0 && respons.getData().size() == 0 没有数据了");
                smartRefreshLayoutHome.finishLoadMoreWithNoMoreData();
            }

        } else {
            // A non-empty later page is appended to shopData, and the whole row list is rebuilt
            // around it with setList.
            LogUtils.e("page > 0 && respons.getData().size() != 0 有数据");
            if (smartRefreshLayoutHome != null) {
                smartRefreshLayoutHome.finishLoadMore(true);
            }
            shopData.addAll(listResponse.getData());
            List<Object> data = new ArrayList<>();
            if (predExchangeData != null && predExchangeData.size() > 0) {
                data.add(new PRedMixedgoodBean(predExchangeData));
            }

            if (seckillData != null && seckillData.size() > 0) {
                data.add(new MallSeckillBean(seckillData));
            }

            if (listResponse.getData() != null) {
                if (listResponse.getData().size() > 0) {
                    data.add(new TypeTitleBean(getResources().getString(R.string.rementuijian),"1"));
                    data.add(new MallShoppingListBean<>(shopData));
                }

                adapter.setList(data);

            }

        }
    }

    /**
     * Stops the refresh animation as failed, then sorts the error by its message text.
     */
    @Override
    public void onGetShoppingListFailure(String error) {
        smartRefreshLayoutHome.finishRefresh(false);
        // The login-timeout message logs the user out. Only the first such failure reloads options
        // and the banner and requests goods with the "isAll" key. Later timeouts only log out, so
        // repeated failures cannot start a request loop.
        if (error.equals("登录超时")) {
            errConnectCount++;
            UserManager.getInstance().logout();
            // The retry reuses the current page offset and resets the category fields to 0.
            // selectPositionKey is not changed, so the highlighted chip may differ from the key
            // sent.
            if (errConnectCount <= 1) {
                presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
                getMallBanner();
                paramGetGoodsList.setKey("isAll");
                paramGetGoodsList.setCategoryFirst(0);
                paramGetGoodsList.setCategory_second(0);
                presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 10, true, false, city, -1);
            }

        } else if (error.equals("域名解析失败")) {
            // A domain-resolution failure is only logged. Every other message is shown to the user
            // as a toast.
            LogUtils.e("域名解析失败");
        } else {
            ToastUtils.showShortToast(error);
        }

    }

    /**
     * Both hooks from the base class are left empty. All loading starts from onCreateView and the
     * listeners instead.
     */
    @Override
    public void initImmersionBar() {

    }

    @Override
    public void lazyData() {

    }

    /**
     * The presenter is detached before the views are unbound, so no late goods response writes to
     * a released view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterGetShoppingList.onViewDestroy(this);
        unbinder.unbind();
    }

    /**
     * ButterKnife routes taps on these five ids here. The cart and order screens open only for a
     * logged-in user, and anyone else is sent to login with an empty argument.
     */
    @OnClick({R.id.close_im, R.id.shopping_order_rl, R.id.shopping_car_rl, R.id.search_rl, R.id.ll_choose_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_im:
                EventBus.getDefault().post(BaseEvent.SHOW_MAIN);
                break;
            case R.id.ll_choose_city:
                SelectCityActivity.actionStart(getActivity(), "mall");
                break;
            case R.id.search_rl:
                MallSearchActivity.actionStart(getActivity());
                break;
            case R.id.shopping_car_rl:
                if (UserManager.getInstance().isLogin()) {
                    AtyShoppingCar.actionStart(getActivity());
                } else {
                    LoginAndRegisterActivity.actionStart(getActivity(), "");
                }
                break;
            case R.id.shopping_order_rl:
                if (UserManager.getInstance().isLogin()) {
                    AtyOrderList.actionStart(getActivity(), "0");
                } else {
                    LoginAndRegisterActivity.actionStart(getActivity(), "");
                }

                break;

            default:
                break;
        }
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
     * Reacts to app-wide events from the base class. A cart-count event refetches the badge, and a
     * logout hides it. A download-push event starts the download and also hides the badge.
     */
    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case FRESH_SHOPCAR_NUM:
                initShopCarNum();
                LogUtils.e("FRESH_SHOPCAR_NUM");
                break;
            case PUSH_DOWNLOAD_DIALOG:
                download();
                // 继续向下执行，同样隐藏购物车数量
            case LOGOUT_SUCCESS:
                carNum.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Called on the main thread when a city is picked. A non-empty name sets the label and region
     * id, then does a full reload, like pull to refresh. An empty name only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCity(SelectCityEvent event) {
        if (!ExampleUtil.isEmpty(event.getCity())) {
            if (event.getCity().equals("珠海")) {
                city = 2;
                tvCity.setText(getResources().getString(R.string.zhuhai));
            } else {
                city = 1;
                tvCity.setText(getResources().getString(R.string.macao));
            }
            presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
            shopData.clear();
            LogUtils.i("刷新时 版本号为 getOptionsVersionByLang=" + AppRpApplication.getOptionsVersionByLang());
            page = 0;
            getMallBanner();
            paramGetGoodsList.setKey(selectPositionKey);
            paramGetGoodsList.setCategoryFirst(0);
            paramGetGoodsList.setCategory_second(0);
            presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 10, true, false, city, -1);
            // Clears any earlier no-more-data state, so load-more works again for the new city.
            smartRefreshLayoutHome.resetNoMoreData();
            if (UserManager.getInstance().isLogin()) {
                initShopCarNum();
            } else {
                carNum.setVisibility(View.GONE);
            }
        }
        LogUtils.e("SelectCityEvent event=" + event.toString());
    }

    /**
     * These two subscribers only log the event they receive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLike(ClickCollectEvent clickCollectEvent) {
        LogUtils.e("clickLike event=" + clickCollectEvent.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkState(NetworkStateEvent state) {
        LogUtils.e("HomePageFragment 网络波动了，现在是" + state.isNetwork_state());
    }

    /**
     * Stops the seckill countdown timer when the fragment is destroyed, if a seckill row was ever
     * bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (seckillAdapter != null) {
            seckillAdapter.cancelTimer();
        }
    }

    /**
     * Fetches the banner over plain HTTP rather than through the banner presenter. An empty result
     * keeps adlistBeans empty and adds no header. Failures are only logged.
     */
    public void getMallBanner() {
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("shop/banner"), null, new APPResponseHandler<BannerBean>(BannerBean.class) {
            @Override
            public void onSuccess(BannerBean result) {
                LogUtils.e("onSuccess result=" + result.toString());
                adlistBeans = result.getData();
                // The header is rebuilt on every non-empty response. Refresh and city change each
                // call this, so each one replaces the previous banner view.
                if (adlistBeans.size() > 0) {
                    setHeadView(adAdapter, adlistBeans.size());
                    banner.setDatas(result.getData());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.e("onFailure errorMsg=" + errorMsg);
            }
        });
    }

    /*
  购物车数量
   */
    private void initShopCarNum() {
        // Fetches the cart count. A failure only logs and leaves the badge as it was.
        ObmerelApi.shopCarNum().subscribe(new ApiLoadingSubscriber<Integer>() {
            @Override
            protected void onApiRequestSuccess(Integer response, String msg) {
                LogUtils.e("onApiRequestSuccess response=" + response);
                // A count of 0 or less hides the badge. Counts of 99 or more are capped at "99",
                // so 150 shows "99" and 5 shows "5".
                if (response > 0) {
                    carNum.setVisibility(View.VISIBLE);
                    if (response >= 99) {
                        carNum.setText("99");
                    } else {
                        carNum.setText(response + "");
                    }
                } else {
                    carNum.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("onApiRequestFailure msg=" + msg);
            }
        });
    }

    /**
     * Before Android M there is no runtime permission to ask for, so the download starts at once.
     * From M on it starts only if storage write is already granted. Otherwise a request is made
     * with PERMISSION_CODE, and the answer goes to the host activity's permission callback.
     */
    private void preDownLoad() {
        // 6.0 以下无需动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            download();
            return;
        }
        //查看是否有保存文件到本地的权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            download();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_CODE);
        }
    }

    /*
    下载
     */
    public void download() {
        // Starts the update service before any download. On Wi-Fi the download begins at once.
        // Otherwise the user must confirm in a dialog first, and both paths use the same progress,
        // completion and failure handling.
        getActivity().startService(new Intent(getActivity(), UpdateAppService.class));
        if (NetworkUtil.isWifiConnected(getActivity())) {
            rl_download.setVisibility(View.VISIBLE);
            // The URL is the one read at onCreateView. The version string is fixed.
            DownloadAppUtils.download(getActivity(), downLoadUrl, "1.9.5", new DownloadAppUtils.DownloadStatus() {
                @Override
                public void onProgress(int progress) {
                    tv_update_hint.setText("「紅點平台」App 下載");
                    progressBar.setProgress(progress);
                    ok_btn.setText("正在下载");

                }

                // Progress is forced to 100 and the hint reset only while the bar is still
                // visible, because a failure hides the bar. The button text changes in either
                // case.
                @Override
                public void onComplted() {
                    if (progressBar != null) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setProgress(100);
                            tv_update_hint.setText("「紅點平台」App 下載");
                            tv_update_hint.setVisibility(View.VISIBLE);
                            tv_update_hint2.setVisibility(View.GONE);

                        }
                        ok_btn.setText("下载完成");
                    }


                }

                // A failure hides the progress bar and shows a toast. It does not restore the hint
                // or button texts.
                @Override
                public void onFailed(String e) {
                    LogUtils.e("onFailed E" + e);
                    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    ToastUtils.showShortToast("下載失敗", getActivity());
                }
            });
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.Callback() {
                @Override
                public void callback(int index) {
                    // Index 1 is the confirming choice. Any other index leaves the download
                    // unstarted.
                    if (index == 1) {
                        LogUtils.e("开始下载app");
                        DownloadAppUtils.download(getActivity(), downLoadUrl, "1.9.5", new DownloadAppUtils.DownloadStatus() {
                            @Override
                            public void onProgress(int progress) {
                                tv_update_hint.setText("「紅點平台」App 下載");
                                progressBar.setProgress(progress);
                                ok_btn.setText("正在下载");

                            }

                            @Override
                            public void onComplted() {
                                if (progressBar != null) {
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setProgress(100);
                                        tv_update_hint.setText("「紅點平台」App 下載");
                                        tv_update_hint.setVisibility(View.VISIBLE);
                                        tv_update_hint2.setVisibility(View.GONE);

                                    }
                                    ok_btn.setText("下载完成");
                                }


                            }

                            @Override
                            public void onFailed(String e) {
                                LogUtils.e("onFailed E" + e);
                                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                ToastUtils.showShortToast("下載失敗", getActivity());
                            }
                        });
                    }
                }
            });
            // The dialog text comes from a string resource and is set just before it is shown.
            confirmDialog.setContent(getResources().getString(R.string.no_wifi_state_update));
            confirmDialog.show();
        }
    }

    /**
     * Opens an app by package name through its launch intent.
     */
    public void startAPP(String appPackageName) {
        try {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(appPackageName);
            startActivity(intent);
        } catch (Exception e) {
            // Any exception from the launch, including a package with no launch intent, is turned
            // into this toast.
            ToastUtils.showShortToast("請先下載app");
        }
    }

    /**
     * Returns its argument unchanged. The parameter shadows the field of the same name.
     */
    private List<SortType> getSortData(List<SortType> sortTypeList) {
        return sortTypeList;
    }

    /**
     * Builds one copy of the sort chip bar. A non-null topView builds the floating bar and keeps
     * its scroll view in scroll_view_over. Otherwise the in-list title row's holder is used, and
     * its scroll view is kept in scroll_view. Each copy is linked to the other's scroll view, and
     * the sort button opens the full sort screen.
     */
    private void initNewTopView(View topView, BaseViewHolder helper, boolean isShow) {
        LinearLayout sort;
        if (topView != null) {
            LinearLayout ll_parent_content = topView.findViewById(R.id.ll_parent_content);
            scroll_view_over = topView.findViewById(R.id.scroll_view);
            // Old chips are removed first, because this runs on every scroll event and every
            // title-row bind.
            if (ll_parent_content.getChildCount() > 0) {
                ll_parent_content.removeAllViews();
            }
            sort = (LinearLayout) topView.findViewById(R.id.sort_ll);

            if (sortTypeList != null) {
                // An empty list is filled with the built-in defaults before the chips are drawn.
                if (sortTypeList.size() == 0) {
                    LogUtils.d("被yy坑了，拿默认数据");
                    getDefaultData();
                }
                for (int i = 0; i < sortTypeList.size(); i++) {
                    // The loop index is captured so each chip's click handler knows its own
                    // position in both sortTypeList and ll_parent_content.
                    int finalI = i;
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_mall_sorttype_item, null, false);
                    LinearLayout type_ll = inflate.findViewById(R.id.type_ll);
                    TextView name = (TextView) inflate.findViewById(R.id.name);
                    ImageView hot_img = inflate.findViewById(R.id.hot_img);
                    name.setText(sortTypeList.get(i).getName());
                    // The icon view is shown and loaded with Glide only when the entry has a
                    // non-empty icon URL.
                    if (!ExampleUtil.isEmpty(sortTypeList.get(i).getIcon())) {
                        hot_img.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(sortTypeList.get(i).getIcon()).into(hot_img);
                        LogUtils.d("img=" + sortTypeList.get(i).getIcon());
                    } else {
                        hot_img.setVisibility(View.GONE);
                    }

                    LogUtils.d("selectPositionKey=" + selectPositionKey);
                    LogUtils.d("sortTypeList.getKey====" + sortTypeList.get(i).getKey());
                    // Whether a chip starts red or grey is decided by comparing its key with
                    // selectPositionKey. A rebuild therefore restores the selection.
                    if (sortTypeList.get(i).getKey().equals(selectPositionKey)) {
                        //当选中的key的值等于sortTypeList中的某项key值时，将该项设置为选中样式
                        type_ll.setBackgroundResource(R.drawable.bg_mall_type_red);
                        name.setTextColor(getContext().getResources().getColor(R.color.mall_red_text));
                    } else {
                        //否则设置为未选中样式
                        type_ll.setBackgroundResource(R.drawable.bg_mall_type_grey);
                        name.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                    }
                    // A tap marks this chip red and greys every other child of this bar by index.
                    // It then stores the new key and the chip's name, key and icon in the request
                    // params, zeroes the categories and offset, clears no-more-data, and requests
                    // the first page as a chip switch.
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type_ll.setBackgroundResource(R.drawable.bg_mall_type_red);
                            name.setTextColor(getContext().getResources().getColor(R.color.mall_red_text));
                            // Only this copy of the bar is restyled. The other copy catches up on
                            // its next rebuild through selectPositionKey.
                            for (int j = 0; j < ll_parent_content.getChildCount(); j++) {
                                if (j != finalI) {
                                    TextView textView = (TextView) ll_parent_content.getChildAt(j).findViewById(R.id.name);
                                    textView.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                                    LinearLayout childAt = (LinearLayout) ll_parent_content.getChildAt(j).findViewById(R.id.type_ll);
                                    childAt.setBackgroundResource(R.drawable.bg_mall_type_grey);
                                }
                            }
                            // Must be set before any rebuild, since the rebuilt bars read it to
                            // choose the highlighted chip.
                            selectPositionKey = sortTypeList.get(finalI).getKey();
                            paramGetGoodsList.setName(sortTypeList.get(finalI).getName());
                            paramGetGoodsList.setKey(sortTypeList.get(finalI).getKey());
                            paramGetGoodsList.setIcon(sortTypeList.get(finalI).getIcon());
                            paramGetGoodsList.setCategoryFirst(0);
                            paramGetGoodsList.setCategory_second(0);
                            page = 0;
                            smartRefreshLayoutHome.resetNoMoreData();
                            // The false/true flag pair differs from the one used for refresh. The
                            // response therefore reaches the grid-swap path in
                            // onGetShoppingListSuccess instead of a full rebuild.
                            presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 10, false, true, city, -1);
                        }
                    });
                    ll_parent_content.addView(inflate);
                }
            }
            // The divider line is visible when the caller passes true, which the scroll listener
            // does only when a banner header exists. Otherwise it is made invisible but keeps its
            // space.
            View line = topView.findViewById(R.id.line);
            if (isShow) {
                line.setVisibility(View.VISIBLE);
            } else {

                line.setVisibility(View.INVISIBLE);
            }
            // Links the floating bar's scroll view to the in-list one, if the title row has
            // already been bound.
            scroll_view_over.setAnotherView(scroll_view);
        } else {
            // Holder mode. The views come from the bound title row instead of from topView.
            LinearLayout ll_parent_content = helper.findView(R.id.ll_parent_content);
            scroll_view = helper.findView(R.id.scroll_view);
            // Links the in-list scroll view back to the floating one. TypeTitleBeanItemBinder
            // builds this copy first, so on the first bind scroll_view_over may still be unset
            // when this line runs.
            scroll_view.setAnotherView(scroll_view_over);
            sort = (LinearLayout) helper.findView(R.id.sort_ll);

            if (ll_parent_content.getChildCount() > 0) {
                ll_parent_content.removeAllViews();
            }

            // Same chip building and click handling as the floating branch, applied to the in-list
            // row.
            if (sortTypeList != null) {
                if (sortTypeList.size() == 0) {
                    LogUtils.d("被yy坑了，拿默认数据");
                    getDefaultData();
                }
                for (int i = 0; i < sortTypeList.size(); i++) {
                    int finalI = i;
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_mall_sorttype_item, null);
                    LinearLayout type_ll = inflate.findViewById(R.id.type_ll);
                    TextView name = (TextView) inflate.findViewById(R.id.name);
                    ImageView hot_img = inflate.findViewById(R.id.hot_img);
                    name.setText(sortTypeList.get(i).getName());
                    if (!ExampleUtil.isEmpty(sortTypeList.get(i).getIcon())) {
                        LogUtils.d("img=" + sortTypeList.get(i).getIcon());
                        hot_img.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(sortTypeList.get(i).getIcon()).into(hot_img);

                    } else {
                        hot_img.setVisibility(View.GONE);
                    }

                    LogUtils.d("selectPositionKey=" + selectPositionKey);
                    LogUtils.d("sortTypeList.getKey====" + sortTypeList.get(i).getKey());
                    if (sortTypeList.get(i).getKey().equals(selectPositionKey)) {
                        //当选中的key的值等于sortTypeList中的某项key值时，将该项设置为选中样式
                        type_ll.setBackgroundResource(R.drawable.bg_mall_type_red);
                        name.setTextColor(getContext().getResources().getColor(R.color.mall_red_text));
                    } else {
                        //否则设置为未选中样式
                        type_ll.setBackgroundResource(R.drawable.bg_mall_type_grey);
                        name.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                    }
                    // Same selection logic as the floating bar's chips. Only children of this
                    // row's container are restyled.
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type_ll.setBackgroundResource(R.drawable.bg_mall_type_red);
                            name.setTextColor(getContext().getResources().getColor(R.color.mall_red_text));
                            for (int j = 0; j < ll_parent_content.getChildCount(); j++) {
                                if (j != finalI) {
                                    TextView textView = (TextView) ll_parent_content.getChildAt(j).findViewById(R.id.name);
                                    textView.setTextColor(getContext().getResources().getColor(R.color.colorTextSecond));
                                    LinearLayout childAt = (LinearLayout) ll_parent_content.getChildAt(j).findViewById(R.id.type_ll);
                                    childAt.setBackgroundResource(R.drawable.bg_mall_type_grey);
                                }
                            }
                            selectPositionKey = sortTypeList.get(finalI).getKey();
                            paramGetGoodsList.setName(sortTypeList.get(finalI).getName());
                            paramGetGoodsList.setKey(sortTypeList.get(finalI).getKey());
                            paramGetGoodsList.setIcon(sortTypeList.get(finalI).getIcon());
                            paramGetGoodsList.setCategoryFirst(0);
                            paramGetGoodsList.setCategory_second(0);
                            page = 0;
                            smartRefreshLayoutHome.resetNoMoreData();
                            presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 10, false, true, city, -1);
                        }
                    });
                    ll_parent_content.addView(inflate);
                }
            }
        }

        // In either mode, the sort button opens the full category screen.
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("sort.setOnClickListener");
                AtyMallSortNew.actionStart(getContext());
            }
        });
    }

    /**
     * The two chip-bar scroll views: the in-list one and the floating one. initNewTopView assigns
     * them and links each to the other.
     */
    private SynchHorizonScrollView scroll_view;
    private SynchHorizonScrollView scroll_view_over;

    /**
     * Binds the title row. Each bind rebuilds the in-list chip bar first and then the floating
     * one, so that both scroll-view fields are set and each is linked to the other.
     */
    public class TypeTitleBeanItemBinder extends BaseItemBinder<TypeTitleBean, BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_typetitle_new, parent, false);
            return new BaseViewHolder(view);
        }

        /**
         * The title bean's content is not used. The row shows only the chips.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, TypeTitleBean typeTitleBean) {

            initNewTopView(null, baseViewHolder, false);
            initNewTopView(topView, null, false);
        }
    }


    /**
     * Binds the grid row as a nested two-column staggered grid over the bean's shared goods list.
     */
    private class RecommendsItemBinder extends BaseItemBinder<MallShoppingListBean, BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommends, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, MallShoppingListBean shoppingListBeans) {
            LogUtils.i("RecommendsItemBinder MallShoppingListBean=" + shoppingListBeans);
            // A new adapter is created on every bind. Appending a page therefore rebuilds the
            // whole grid from shopData.
            AdapterShoppingMall adapterShoppingMall = new AdapterShoppingMall(getContext(), shoppingListBeans.getListBeans());

            RecyclerView recommendsRecycle = baseViewHolder.findView(R.id.recommends_recycle);
            ((SimpleItemAnimator) recommendsRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
            if (recommendsRecycle != null) {
                // Two vertical columns. setHasFixedSize tells the nested list that adapter changes
                // will not change its own size.
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recommendsRecycle.setHasFixedSize(true);
                recommendsRecycle.setLayoutManager(gridLayoutManager);
                LogUtils.e("  count=" + count);
                recommendsRecycle.setAdapter(adapterShoppingMall);
            }
            // Only counts binds. Nothing but the log reads it.
            count++;
        }
    }


    /**
     * Binds the seckill row as a horizontal list that shares one adapter across binds and timings.
     */
    private class SeckillItemBinder extends BaseItemBinder<MallSeckillBean, BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_seckill, parent, false);
            return new BaseViewHolder(view);
        }

        /**
         * Before binding, each item's remaining time is stored in its createTime field.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, MallSeckillBean seckillBean) {
            MallSeckillBean<MallHomeBean> shoppingListBeans = seckillBean;
            LogUtils.i("TypePRedMixedgoodItemBinder MallShoppingListBean=" + shoppingListBeans);
            // The adapter is created once with the first bind's list. Later binds keep that
            // adapter, so they rely on seckillData being refilled in place rather than replaced.
            if (seckillAdapter == null) {
                seckillAdapter = new AdapterMallSeckill(getContext(), shoppingListBeans.getListBeans());
            }
            for (int i = 0; i < shoppingListBeans.getListBeans().size(); i++) {
                long now = System.currentTimeMillis();
                // Items whose seckill has not started get -1. Started items get milliseconds left
                // until the end; for example, an end time 60000 ms after now stores 60000, and an
                // end time already past stores a negative value.
                if (shoppingListBeans.getListBeans().get(i).getSeckillStartTime() - now > 0) {
                    shoppingListBeans.getListBeans().get(i).setCreateTime(-1);
                } else {
                    shoppingListBeans.getListBeans().get(i).setCreateTime(shoppingListBeans.getListBeans().get(i).getSeckillEndTime() - System.currentTimeMillis());
                }

            }

            RecyclerView rcSeckill = baseViewHolder.findView(R.id.rc_seckill);
            View viewInterval = baseViewHolder.findView(R.id.view_interval);
            // The spacing view is hidden when an exchange row sits above this one.
            if (predExchangeData != null && predExchangeData.size() > 0) {
                viewInterval.setVisibility(View.GONE);
            }
            ((SimpleItemAnimator) rcSeckill.getItemAnimator()).setSupportsChangeAnimations(false);
            ImageView ivGo = baseViewHolder.findView(R.id.iv_go);
            if (rcSeckill != null) {
                rcSeckill.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rcSeckill.setAdapter(seckillAdapter);

            }
            // The arrow opens the seckill screen with zero and empty default arguments.
            ivGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入秒杀
                    AtySeckill.actionStart(getActivity(),0,0,"","",0,false,"");
                }
            });

        }
    }

    /**
     * Binds the limited-exchange row as a horizontal list, with a new adapter built from the
     * bean's items on every bind.
     */
    public class TypePRedMixedgoodItemBinder extends BaseItemBinder<PRedMixedgoodBean, BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pred_mixed_good, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, PRedMixedgoodBean shoppingListBeans) {
            LogUtils.i("TypePRedMixedgoodItemBinder MallShoppingListBean=" + shoppingListBeans);
            // Always uses the items inside the bound bean, which wraps the same list kept in
            // predExchangeData.
            AdapterPRedMixedGood predMixedGoodAdapter = new AdapterPRedMixedGood(getContext(), shoppingListBeans.getListBeans());

            RecyclerView rcPredMixedGood = baseViewHolder.findView(R.id.rc_pred_mixed_good);
            ((SimpleItemAnimator) rcPredMixedGood.getItemAnimator()).setSupportsChangeAnimations(false);

            ImageView ivGo = baseViewHolder.findView(R.id.iv_go);
            if (rcPredMixedGood != null) {
                rcPredMixedGood.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rcPredMixedGood.setAdapter(predMixedGoodAdapter);

            }
            // The arrow opens the exchange screen with zero and empty default arguments, in the
            // same pattern as the seckill row.
            ivGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入限时兑换
                    AtyPRedMixedGood.actionStart(getActivity(),0,0,"","",0,false,"");
                }
            });

        }
    }


}
