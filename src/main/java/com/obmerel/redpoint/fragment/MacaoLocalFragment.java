/*
 * Builds a local-shopping home screen with a top banner, a row of category shortcuts, one recycler
 * view that switches between a local goods list and a nearby merchant list, and a QR scanner
 * entry. On view creation, initView wires the views and sends the banner, category, goods and
 * merchant requests. The presenters answer through the callback methods below, which fill the
 * shared lists and finish the pull-to-refresh and load-more indicators. The field
 * selectPositionKey decides which list the load-more footer extends and which adapter a success
 * callback may attach. Banner clicks and category clicks follow the same link-type rules, and a
 * scan result is either opened as a web link or decoded into a transfer or payment page.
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
import com.obmerel.redpoint.activity.AtyMaanbokActivityGoodList;
import com.obmerel.redpoint.activity.AtyMaanbokGoodList;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyMaanbokOrderList;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;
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
import com.obmerel.redpoint.adapter.AdapterCubeSix;
import com.obmerel.redpoint.adapter.AdapterForBanner;
import com.obmerel.redpoint.adapter.AdapterMaCaolocalGoodsList;
import com.obmerel.redpoint.adapter.DisCoverNewAdapter;
import com.obmerel.redpoint.adapter.MannbokAdpterForBanner;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.HomeBean;
import com.obmerel.redpoint.bean.HotCategoryBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokGoodsBean;
import com.obmerel.redpoint.bean.MaanbokHomeSeckillBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.NoticeNumBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ClickCollectEvent;
import com.obmerel.redpoint.bean.event.NetworkStateEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetMaanbokIndexData;
import com.obmerel.redpoint.contract.ContractGetMerchantList;
import com.obmerel.redpoint.contract.ContractGetNoticeNum;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dialog.JingqingqidaiDialog;
import com.obmerel.redpoint.dialog.ThirdWebUrlHintDialog;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterGetMannbokIndexData;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements six presenter view contracts and the cube adapter callback. Each presenter is created
 * in a field initializer with this fragment as its view. The index, merchant and notice requests
 * are first sent from initView, after ButterKnife has bound the views that their callbacks touch.
 */
public class MacaoLocalFragment extends BaseFragment implements AdapterCubeSix.CallBack, ContractLike.IView, ContractGetNoticeNum.IView, ContractGetOption.IView, ContractGetMerchantList.IView, ContractGetMaanbokIndexData.IView, ContractUserBanner.IView {
    /**
     * Backing list of the merchant adapter. It is replaced wholesale on a first-page merchant
     * result and cleared on pull-to-refresh.
     */
    private List<MerchantBean.DataBean> merchantListData;
    /**
     * Merchant list presenter; it is the presenter told about view destruction in onDestroyView.
     */
    private final PresenterGetMerChantList presenterGetMerChantList = new PresenterGetMerChantList(this);
    /**
     * Reused for every like request; clickLike overwrites both its user id and its merchant id
     * before each send.
     */
    private final ParamMerchantId paramMerchantId = new ParamMerchantId();
    /**
     * Offset of the next merchant request, not a page number. Each non-empty merchant result sets
     * it to the offset it answered plus 10, so successive load-more calls ask for offsets 0, 10,
     * 20 and so on.
     */
    private int page;
    /**
     * Index of the next local goods page. Each non-empty goods result sets it to the answered
     * index plus one, so a filled page 0 makes the next load-more ask for page 1.
     */
    private int localPage;
    /**
     * Merchant adapter, shown while the recommend tab is selected.
     */
    private DisCoverNewAdapter tourAdapter;
    /**
     * Container that holds the recycler view; initView looks the recycler up inside it.
     */
    private RelativeLayout item_list;
    /**
     * Banner adapter built in initView over the initial empty adlistBeans list; the CMS banner
     * success later passes its data to the banner with setDatas.
     */
    private MannbokAdpterForBanner adAdapter;
    /**
     * Like presenter, called only from clickLike.
     */
    private final PresenterLike presenterLike = new PresenterLike(this);
    /**
     * Notification-count presenter, called from initView for a logged-in user.
     */
    private final PresenterNoticeNum presenterNoticeNum = new PresenterNoticeNum(this);
    /**
     * Options presenter; its answers land in getOptionSuccess and getOptionFailure.
     */
    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);
    @BindView(R.id.message_hint)
    ImageView messageHint;
    @BindView(R.id.message_rl)
    RelativeLayout messageRl;
    /**
     * Counts merchant-list failures that carry the login-timeout message; it is only ever
     * incremented in onGetMerchantListFail.
     */
    private int errConnectCount = 0;
    /**
     * Overwritten from the stored user id on each like click before being put into
     * paramMerchantId.
     */
    private String userId = "0";
    @BindView(R.id.smart_refresh_layout_home)
    SmartRefreshLayout smartRefreshLayoutHome;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Fallback banner presenter, used when the CMS banner response is empty.
     */
    private final PresenterGetUserBanner presenterGetUserBanner = new PresenterGetUserBanner(this);
    /**
     * Sends the banner, category and local goods requests, each tagged with channel.
     */
    private final PresenterGetMannbokIndexData presenterGetMannbokIndexData = new PresenterGetMannbokIndexData(this);
    /**
     * Category shortcut entries from the last non-empty category response. The shortcut click
     * listeners hold this same list object, so they read its current contents when clicked.
     */
    private List<MaanbokBannerBean.CmsdateListBean> sortData;
    /**
     * Backing list of the local goods adapter. It is replaced on page 0 and appended to on later
     * pages.
     */
    private List<MaanbokGoodsBean.ProductsBean> shopData;
    private RecyclerView recyclerView;
    /**
     * Inner layout used only for load-more; initView disables its refresh, while the outer
     * smartRefreshLayoutHome only refreshes.
     */
    private SmartRefreshLayout second_smart;
    /**
     * Local goods adapter, shown while the local tab is selected and attached first.
     */
    private AdapterMaCaolocalGoodsList adapterShoppingMall;
    /**
     * Category row filled from CMS entries; shown when the category response is non-empty.
     */
    private LinearLayout item_type_sort;
    /**
     * Category row filled from cached options; shown when the category response is empty.
     */
    private LinearLayout item_type_sort2;
    /**
     * Selected tab, either "localLive" or "isHot". It decides which list load-more extends and
     * whether a success callback may attach its adapter to the recycler.
     */
    private String selectPositionKey = "localLive";
    /**
     * Banner entries read at click time by the listener set in setHeadView. Each CMS banner
     * success reassigns the field to the response list.
     */
    private List<MaanbokBannerBean.CmsdateListBean> adlistBeans;
    /**
     * Channel id sent with every index request and appended to built web links; initView picks it
     * from the stored city.
     */
    private int channel = 666666;
    private Banner banner;
    /**
     * Returned by ButterKnife.bind; unbinding it in onDestroyView clears the bound view fields.
     */
    private Unbinder unbinder;
    /**
     * Title bar that holds the two tab titles and their underlines; it is made visible when the
     * category response arrives.
     */
    private LinearLayout item_type_title;
    /**
     * Dialog shown when the city label is tapped; onDestroyView dismisses it and clears this
     * field.
     */
    private JingqingqidaiDialog jingqingqidaiDialog;
    @BindView(R.id.iv_up_top)
    ImageView ivUpTop;
    @BindView(R.id.edit_search)
    TextView editSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public MacaoLocalFragment() {
    }

    /**
     * Factory that takes no arguments; nothing is passed through a Bundle.
     */
    public static MacaoLocalFragment newInstance() {
        return new MacaoLocalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. ButterKnife must bind before initView runs,
        // because initView reads bound views such as tvCity, toolbar and smartRefreshLayoutHome.
        View view = inflater.inflate(R.layout.fragment_macao_local, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Left empty, so this fragment applies no immersion bar settings of its own.
     */
    @Override
    public void initImmersionBar() {
    }

    /**
     * Sets the screen up in order: finds the views, picks the channel, offsets the toolbar below
     * the status bar, configures the banner, builds both adapters, registers the refresh and
     * load-more handlers, sends the first requests and wires the two tab titles. The lists are
     * created before the adapters because each adapter is given these list objects.
     */
    private void initView(View view) {
        merchantListData = new ArrayList<>();
        item_type_sort = view.findViewById(R.id.item_typetitle);
        item_type_sort2 = view.findViewById(R.id.item_typetitle2);
        item_list = view.findViewById(R.id.item_list);
        item_type_title = view.findViewById(R.id.item_type_title);
        banner = view.findViewById(R.id.home_banner);
        // The recycler sits inside item_list, so it is looked up from that container rather than
        // from the root view.
        recyclerView = item_list.findViewById(R.id.recommends_recycle);
        second_smart = view.findViewById(R.id.second_smart);
        recyclerView.setNestedScrollingEnabled(false);

        sortData = new ArrayList<>();
        shopData = new ArrayList<>();

        // The city label always gets the same string resource; only channel depends on the stored
        // city.
        tvCity.setText(getResources().getString(R.string.aomen));
        // The preference read falls back to the very value it is compared against, so with no
        // stored city channel stays 666666. Any other stored value selects 666001.
        if (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        // Looks up the platform's status-bar height dimension by name. A result of 0 means the
        // resource was not found, and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("StatusBar Height= " + statusBarHeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without a known height, the toolbar gets a fixed 60-pixel top margin. Otherwise the
        // margin equals the status-bar height; a device reporting 72 px gets a 72 px margin.
        if (statusBarHeight == 0) {
            params.setMargins(0, 60, 0, 0);
        } else {
            params.setMargins(0, statusBarHeight, 0, 0);
        }
        toolbar.setLayoutParams(params);


        // setHeadView(1) takes its else branch, so the banner starts with the smaller gallery
        // effect of 10 and 5.
        adlistBeans = new ArrayList<>();
        adAdapter = new MannbokAdpterForBanner(getActivity(), adlistBeans);
        setHeadView(1);


        // The notification count is requested only for a logged-in user; its result shows or hides
        // the message hint.
        if (UserManager.getInstance().isLogin()) {
            presenterNoticeNum.getNoticeNum();
        }
        //解决 RecycledView 闪烁问题
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        // Two vertical columns in a staggered grid; both adapters are shown through this one
        // layout manager.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        tourAdapter = new DisCoverNewAdapter(getActivity(), merchantListData, (merchantId, isFavour, position) -> clickLike(new ClickCollectEvent(merchantId, isFavour)));
        adapterShoppingMall = new AdapterMaCaolocalGoodsList(getActivity(), shopData);
        // Stable ids are requested on both adapters, so RecyclerView matches items by id across
        // the notifyDataSetChanged calls below.
        tourAdapter.setHasStableIds(true);
        adapterShoppingMall.setHasStableIds(true);

        // The local goods tab is the starting tab, which matches the initial value of
        // selectPositionKey.
        recyclerView.setAdapter(adapterShoppingMall);

        // The outer layout only refreshes and the inner one only loads more, which splits the two
        // gestures between them.
        smartRefreshLayoutHome.setEnableLoadMore(false);
        second_smart.setEnableLoadMore(true);
        second_smart.setEnableRefresh(false);


        // Pull-to-refresh clears the category, merchant and goods lists and resets the merchant
        // offset. It then re-requests the banner, the categories, goods page 0 and merchants from
        // offset 0. The goods request passes 0 explicitly rather than localPage.
        smartRefreshLayoutHome.setOnRefreshListener(refreshLayout -> {
            sortData.clear();
            page = 0;
            merchantListData.clear();
            shopData.clear();
            presenterGetMannbokIndexData.getMaanbokBannerList(channel, true);
            presenterGetMannbokIndexData.getMaanbokSortList(channel, true);
            presenterGetMannbokIndexData.getMacaoLocalGoodsList(channel, 0, 10);
            getHomeMerchantData("isHot", 0);

        });
        // Load-more follows the selected tab: goods use localPage as a page index, and merchants
        // use page as an offset.
        second_smart.setOnLoadMoreListener(refreshLayout -> {

            LogUtils.d("page====" + page);
            if (selectPositionKey.equals("localLive")) {
                presenterGetMannbokIndexData.getMacaoLocalGoodsList(channel, localPage, 10);
            } else {
                getHomeMerchantData("isHot", page);
            }

        });
        // First load. page still holds its default 0 here, so goods page 0 and merchant offset 0
        // are requested.
        presenterGetMannbokIndexData.getMaanbokBannerList(channel, true);
        presenterGetMannbokIndexData.getMaanbokSortList(channel, true);
        presenterGetMannbokIndexData.getMacaoLocalGoodsList(channel, page, 10);
        getHomeMerchantData("isHot", 0);
        // Tab titles and their underline views, found inside the title bar.
        TextView localLive = item_type_title.findViewById(R.id.tv_title_local_live);
        TextView recommend = item_type_title.findViewById(R.id.tv_title_recommend);
        View view_line_local = item_type_title.findViewById(R.id.view_line_local);
        View view_line_pred = item_type_title.findViewById(R.id.view_line_pred);
        // A local tab click styles this title bold, blue and 18sp, and the other title normal and
        // 16sp. It swaps the underlines and sets the key. resetNoMoreData lets load-more run again
        // after the other list reached its end. Notifying and reattaching the goods adapter shows
        // appends made while the other tab was selected, and the list scrolls back to the top.
        localLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localLive.setTextColor(Color.parseColor("#0344C6"));
                localLive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                localLive.setTextSize(18);


                recommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                recommend.setTextColor(Color.parseColor("#2E3845"));
                recommend.setTextSize(16);


                view_line_local.setVisibility(View.VISIBLE);
                view_line_pred.setVisibility(View.GONE);
                selectPositionKey = "localLive";

                second_smart.resetNoMoreData();
                adapterShoppingMall.notifyDataSetChanged();
                recyclerView.setAdapter(adapterShoppingMall);
                recyclerView.scrollToPosition(0);

            }
        });

        // A recommend tab click mirrors the local one, but attaches the merchant adapter and does
        // not scroll to the top.
        recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localLive.setTextColor(Color.parseColor("#2E3845"));
                localLive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                localLive.setTextSize(16);


                recommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                recommend.setTextColor(Color.parseColor("#0344C6"));
                recommend.setTextSize(18);


                view_line_local.setVisibility(View.GONE);
                view_line_pred.setVisibility(View.VISIBLE);
                selectPositionKey = "isHot";
                second_smart.resetNoMoreData();
                tourAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(tourAdapter);

            }
        });

        // The dialog is built once per view; the city label click only shows it.
        jingqingqidaiDialog = new JingqingqidaiDialog(getActivity());

    }

    /**
     * Builds a merchant list request for the given key and offset, with a limit of 10 and isNear
     * 0. Latitude and longitude come from stored preferences and are each sent only when non-empty
     * and accepted by isDoubleOrFloat. The distance of 30 is set whenever both strings are
     * non-empty, even if one fails the numeric check.
     */
    private void getHomeMerchantData(String key, int page) {
        GetMerchantParameterBean getMerchantParameterBean = new GetMerchantParameterBean();
        getMerchantParameterBean.setKey(key);
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        if (!ExampleUtil.isEmpty(mLatitude) && isDoubleOrFloat(mLatitude)) {
            getMerchantParameterBean.setLat(mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude) && isDoubleOrFloat(mLongitude)) {
            getMerchantParameterBean.setLng(mLongitude);
        }
        if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
            getMerchantParameterBean.setDistance("30");
        }
        getMerchantParameterBean.setLimit("10");
        // The value is an offset: the success callback adds 10 to it, so the call after a full
        // first page passes 10.
        getMerchantParameterBean.setPage(page);
        getMerchantParameterBean.setIsNear(0);
        // These two reads only feed the log; nothing here sets isHot or isRecommend on the bean.
        LogUtils.i("bean.getIsHot()=" + getMerchantParameterBean.getIsHot());
        LogUtils.i("bean.getIsRecommend()=" + getMerchantParameterBean.getIsRecommend());
        presenterGetMerChantList.doGetMerchantList(getMerchantParameterBean);
    }

    /**
     * Any positive new-notification count shows the red hint, and zero or less hides it. The null
     * checks cover a callback that arrives after ButterKnife has unbound the views.
     */
    @Override
    public void onNoticeNumSuccess(NoticeNumBean response) {
        if (response.getIsNotificationNew() > 0) {
            if (messageHint != null) {
                messageHint.setVisibility(View.VISIBLE);
            }
        } else {
            if (messageHint != null) {
                messageHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failure leaves the hint as it was.
     */
    @Override
    public void onNoticeNumFailure(String msg) {

    }

    /**
     * A non-null bean with a non-empty category list is cached as JSON, together with its version,
     * under keys picked by the current language code. "en", "ft" and "jt" each get their own pair,
     * and any other code caches nothing. A non-empty search placeholder then replaces the search
     * hint. A null bean makes the method fall back to the cached options.
     */
    @Override
    public void getOptionSuccess(OptionBean bean) {
        if (bean != null) {
            if (bean.getCategorys() != null) {
                LogUtils.e("getOptionSuccess=" + bean.toString());
                if (bean.getCategorys().size() > 0) {
                    LogUtils.i("respons.getCategorys().size()>0 size=" + bean.getCategorys().size());
                    LogUtils.i("getOptionSuccess getOptionsVersionByLang=" + AppRpApplication.getLange());

                    switch (AppRpApplication.getLange()) {
                        case "en": //如果是英文
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_EN", new Gson().toJson(bean));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_EN", bean.getVersion());
                            break;
                        case "ft": // 如果是繁体
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_TW", new Gson().toJson(bean));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_TW", bean.getVersion());
                            break;
                        case "jt": // 如果是简体
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION", new Gson().toJson(bean));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION", bean.getVersion());
                            break;
                    }

                }

                // Placeholder handling runs only inside the categories-not-null branch, so a bean
                // without categories leaves the hint unchanged.
                if (bean.getSearchInput() != null) {
                    if (!ExampleUtil.isEmpty(bean.getSearchInput().getPlaceholder())) {
                        editSearch.setText(bean.getSearchInput().getPlaceholder());
                    }
                }
            }
        } else {
            // Null-bean path: the cached JSON for the current language is parsed, and only its
            // search placeholder is used. An empty cache leaves the hint untouched.
            LogUtils.i("本地有缓存，不拿数据了");
            String optionsByLang = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(optionsByLang)) {
                OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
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
        // Failure is only logged; the search hint keeps its current text.
        LogUtils.e("getOptionFailure=" + msg);
    }


    /**
     * Handles one merchant page, where page is the offset the request was sent with. A non-empty
     * result sets this.page to that offset plus 10, and then one of three cases runs: empty first
     * page, filled first page, or later page. For example, offset 0 with 10 merchants sets
     * this.page to 10 and replaces the list, while offset 10 with nothing ends load-more.
     */
    @Override
    public void onGetMerchantListSuccess(MerchantBean byCityBean, int page, int isHot) {
        LogUtils.e("onGetMerchantListSuccess=" + byCityBean.toString());
        LogUtils.e("skip=" + page);
        LogUtils.e("isHot=" + isHot);
        if (byCityBean.getData() != null) {
            if (byCityBean.getData().size() > 0) {
                this.page = page + 10;
            }
        }

        LogUtils.e("page=" + this.page);
        // An empty first page only ends the refresh animation; the existing list and adapter stay
        // as they were.
        if ((byCityBean.getData() == null || byCityBean.getData().size() == 0) && page == 0) {
            LogUtils.i("byCityBean.getData().size() == 0 " + byCityBean.getData());
            if (smartRefreshLayoutHome != null) {
                smartRefreshLayoutHome.finishRefresh();
            }
        } else if (page == 0) {
            if (smartRefreshLayoutHome != null) {
                smartRefreshLayoutHome.finishRefresh();
            }
            if (second_smart != null) {
                second_smart.finishLoadMore(true);
            }
            if (merchantListData != null) {
                merchantListData.clear();
                merchantListData.addAll(byCityBean.getData());
            }

            tourAdapter.refresh(byCityBean.getData());
            if (selectPositionKey.equals("isHot")) {
                recyclerView.setAdapter(tourAdapter);
            }

        } else {
            // A later page with nothing in it marks the footer as exhausted; a tab click calls
            // resetNoMoreData to re-enable it.
            if (page > 0 && (byCityBean.getData() == null || byCityBean.getData().size() == 0)) {
                if (second_smart != null) {
                    LogUtils.e("page > 0 && byCityBean.getData().size() == 0 没有数据了");
                    second_smart.finishLoadMoreWithNoMoreData();
                }
            } else {
                // A later page with data is appended through tourAdapter.loadMore, and only while
                // the recommend tab is selected. This method itself does not add to
                // merchantListData.
                LogUtils.e("page > 0 && byCityBean.getData().size() != 0 有数据");
                LogUtils.e("page > 0 && byCityBean.getData().size()=" + byCityBean.getData().size());
                if (second_smart != null) {
                    second_smart.finishLoadMore(true);
                }
                if (selectPositionKey.equals("isHot")) {
                    tourAdapter.loadMore(byCityBean.getData());
                }

                LogUtils.e("merchantListData size=" + merchantListData.size());

            }

        }

    }


    /**
     * Both indicators end in the failed state first, whatever the message. The login-timeout
     * message increments the counter and logs the user out, and the domain-resolution message is
     * only logged. Any other message is shown as a toast.
     */
    @Override
    public void onGetMerchantListFail(String msg) {
        smartRefreshLayoutHome.finishRefresh(false);
        second_smart.finishLoadMore(false);
        if (msg.equals("登录超时")) {
            errConnectCount = errConnectCount + 1;
            UserManager.getInstance().logout();
        } else if (msg.equals("域名解析失败")) {
            LogUtils.e("域名解析失败");
        } else {
            ToastUtils.showShortToast(msg);
        }

    }

    /**
     * Follows the same three-way split as the merchant callback, but page is a page index, and a
     * non-empty result sets localPage to page plus one. Page 0 replaces shopData, and later pages
     * append to it. For example, page 0 with ten products sets localPage to 1, while a later page
     * with no products ends load-more.
     */
    @Override
    public void onGetMaanbokGoodsListSuccess(MaanbokGoodsBean respons, int page) {
        LogUtils.e("onGetMaanbokGoodsListSuccess");
        LogUtils.e("onGetMaanbokGoodsListSuccess=" + respons.toString());
        LogUtils.e("pageCount=" + page);

        if (respons.getProducts() != null) {
            if (respons.getProducts().size() > 0) {
                localPage = page + 1;
            }
        }

        // An empty first page only ends the refresh animation.
        if ((respons.getProducts() == null || respons.getProducts().size() == 0) && page == 0) {
            smartRefreshLayoutHome.finishRefresh();
        } else if (page == 0) {
            // shopData is replaced before refresh is called with the same products. The goods
            // adapter is attached only while the local tab is selected.
            shopData.clear();
            shopData.addAll(respons.getProducts());
            if (smartRefreshLayoutHome != null) {
                smartRefreshLayoutHome.finishRefresh();
            }
            if (second_smart != null) {
                second_smart.finishLoadMore(true);
            }
            if (respons.getProducts() != null && respons.getProducts().size() > 0) {
                if (selectPositionKey.equals("localLive")) {
                    adapterShoppingMall.refresh(respons.getProducts());
                    recyclerView.setAdapter(adapterShoppingMall);
                    LogUtils.e("shopData=" + shopData.toString());
                }

            }
            LogUtils.e("-----------------------------列表数据加载完成");

        } else {
            // A later empty page marks the footer exhausted until a tab click resets it.
            if (page > 0 && (respons.getProducts() == null || respons.getProducts().size() == 0)) {
                if (second_smart != null) {
                    LogUtils.e("page > 0 && respons.getData().size() == 0 没有数据了");
                    second_smart.finishLoadMoreWithNoMoreData();
                }
            } else {
                LogUtils.e("page > 0 && respons.getData().size() != 0 有数据");
                if (second_smart != null) {
                    second_smart.finishLoadMore(true);
                }
                // Appends straight into the shared list. On the merchant tab the notify is
                // skipped; the local tab click notifies the adapter when the list is shown again.
                shopData.addAll(respons.getProducts());

                if (selectPositionKey.equals("localLive")) {
                    adapterShoppingMall.notifyDataSetChanged();
                }

            }

        }

    }

    /**
     * On failure, the load-more footer is finished in the failed state.
     */
    @Override
    public void onGetMaanbokGoodsListFailure(String msg) {
        LogUtils.e("onGetMaanbokGoodsListFailure");
        second_smart.finishLoadMore(false);
    }

    /**
     * Replaces adlistBeans with the response list, so the click listener from setHeadView reads
     * the new entries. A non-empty list is handed to the banner and shown. An empty one triggers
     * the user banner request, whose success callback installs a different adapter and listener.
     */
    @Override
    public void onGetMaanbokBannerListSuccess(MaanbokBannerBean response) {
        LogUtils.e("onGetMaanbokBannerListSuccess= response" + response.toString());
        adlistBeans = response.getCmsdateList();

        if (adlistBeans.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setDatas(response.getCmsdateList());
        } else {
            presenterGetUserBanner.getUserBanner(0);
        }

    }

    @Override
    public void onGetMaanbokBannerListFailure(String msg) {
        // Failure is only logged; the banner keeps whatever it showed before.
        LogUtils.e("onUserBannerFail=" + msg);
    }

    /**
     * Shows the title bar, then fills one of the two category rows. With CMS entries, up to five
     * image-and-name slots are filled from sortData. With none, a four-slot menu is built from the
     * cached option categories, and a more button opens the full category page.
     */
    @Override
    public void onGetMaanbokSortListSuccess(MaanbokBannerBean response) {
        LogUtils.e("getMaanbokSortList response=" + response);
        item_type_title.setVisibility(View.VISIBLE);
        // Non-empty response: the CMS row is shown and the option-based row hidden, then sortData
        // is cleared and refilled from the response.
        if (response.getCmsdateList().size() > 0) {
            item_type_sort.setVisibility(View.VISIBLE);
            item_type_sort2.setVisibility(View.GONE);

            sortData.clear();
            sortData.addAll(response.getCmsdateList());

            ImageView iv_sort_img1 = item_type_sort.findViewById(R.id.iv_sort_img1);
            TextView tv_sort_name1 = item_type_sort.findViewById(R.id.tv_sort_name1);
            ImageView iv_sort_img2 = item_type_sort.findViewById(R.id.iv_sort_img2);

            TextView tv_sort_name2 = item_type_sort.findViewById(R.id.tv_sort_name2);
            ImageView iv_sort_img3 = item_type_sort.findViewById(R.id.iv_sort_img3);
            TextView tv_sort_name3 = item_type_sort.findViewById(R.id.tv_sort_name3);
            ImageView iv_sort_img4 = item_type_sort.findViewById(R.id.iv_sort_img4);
            ImageView iv_sort_img5 = item_type_sort.findViewById(R.id.iv_sort_img5);
            TextView tv_sort_name4 = item_type_sort.findViewById(R.id.tv_sort_name4);
            TextView tv_sort_name5 = item_type_sort.findViewById(R.id.tv_sort_name5);

            LinearLayout ll_sort1 = item_type_sort.findViewById(R.id.ll_sort1);
            LinearLayout ll_sort2 = item_type_sort.findViewById(R.id.ll_sort2);
            LinearLayout ll_sort3 = item_type_sort.findViewById(R.id.ll_sort3);
            LinearLayout ll_sort4 = item_type_sort.findViewById(R.id.ll_sort4);
            LinearLayout ll_sort5 = item_type_sort.findViewById(R.id.ll_sort5);
            // dadaList is the same object as sortData, not a copy, so each click reads whatever
            // sortData holds at click time.
            final List<MaanbokBannerBean.CmsdateListBean> dadaList = sortData;
            // Only indices 0 to 4 have slots; later entries are looped over but match no branch,
            // so at most five shortcuts appear. Each filled slot is made visible, gets its image
            // through Glide and its short title, and on click calls gotoWeb with its own index.
            for (int i = 0; i < sortData.size(); i++) {
                if (i == 0) {
                    ll_sort1.setVisibility(View.VISIBLE);
                    if (iv_sort_img1 != null)
                        Glide.with(getActivity()).load(dadaList.get(0).getImgUrl()).into(iv_sort_img1);
                    if (tv_sort_name1 != null) {
                        tv_sort_name1.setText(dadaList.get(0).getAdShortTitle());
                    }

                    if (ll_sort1 != null) {
                        ll_sort1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoWeb(dadaList, 0);
                            }
                        });

                    }
                } else if (i == 1) {
                    ll_sort2.setVisibility(View.VISIBLE);
                    if (iv_sort_img2 != null)
                        Glide.with(getActivity()).load(dadaList.get(1).getImgUrl()).into(iv_sort_img2);
                    if (tv_sort_name2 != null) {
                        tv_sort_name2.setText(dadaList.get(1).getAdShortTitle());
                    }

                    if (ll_sort2 != null) {
                        ll_sort2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoWeb(dadaList, 1);
                            }
                        });

                    }
                } else if (i == 2) {
                    ll_sort3.setVisibility(View.VISIBLE);
                    if (iv_sort_img3 != null)
                        Glide.with(getActivity()).load(dadaList.get(2).getImgUrl()).into(iv_sort_img3);
                    if (tv_sort_name3 != null) {
                        tv_sort_name3.setText(dadaList.get(2).getAdShortTitle());
                    }
                    if (ll_sort3 != null) {
                        ll_sort3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoWeb(dadaList, 2);
                            }
                        });

                    }
                } else if (i == 3) {
                    ll_sort4.setVisibility(View.VISIBLE);
                    if (iv_sort_img4 != null)
                        Glide.with(getActivity()).load(dadaList.get(3).getImgUrl()).into(iv_sort_img4);
                    if (tv_sort_name4 != null) {
                        tv_sort_name4.setText(dadaList.get(3).getAdShortTitle());
                    }

                    if (ll_sort4 != null) {
                        ll_sort4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoWeb(dadaList, 3);
                            }
                        });

                    }
                } else if (i == 4) {
                    ll_sort5.setVisibility(View.VISIBLE);
                    if (iv_sort_img5 != null)
                        Glide.with(getActivity()).load(dadaList.get(4).getImgUrl()).into(iv_sort_img5);
                    if (tv_sort_name4 != null) {
                        tv_sort_name5.setText(dadaList.get(4).getAdShortTitle());
                    }
                    if (ll_sort5 != null) {
                        ll_sort5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoWeb(dadaList, 4);
                            }
                        });

                    }
                }
            }

        } else {
            // Empty response: the option-based row replaces the CMS row. Its categories come from
            // the cached options JSON for the current language, or stay null when nothing is
            // cached.
            sortData.clear();
            item_type_sort.setVisibility(View.GONE);
            item_type_sort2.setVisibility(View.VISIBLE);
            final List<OptionBean.CategorysBean> finalCategorysBeanList;
            String optionsByLang = AppRpApplication.getOptionsByLang();
            String lang = AppRpApplication.getLange();
            if (!ExampleUtil.isEmpty(optionsByLang)) {
                OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
                finalCategorysBeanList = optionBean.getCategorys();
                LogUtils.i("首页菜单缓存=" + optionBean.toString());
            } else {
                finalCategorysBeanList = null;
                LogUtils.i("本地首页菜单缓存为空");
            }
            LogUtils.i("首页菜单缓存 lang=" + lang);
            RelativeLayout relativemeun1 = item_type_sort2.findViewById(R.id.home_meun1);
            RelativeLayout relativemeun2 = item_type_sort2.findViewById(R.id.home_meun2);
            RelativeLayout relativemeun3 = item_type_sort2.findViewById(R.id.home_meun3);
            RelativeLayout relativemeun4 = item_type_sort2.findViewById(R.id.home_meun4);
            RelativeLayout home_more = item_type_sort2.findViewById(R.id.home_more);

            // Menu slots in display order. Each slot must hold an ImageView at child 0 and a
            // TextView at child 1, since both are cast directly.
            RelativeLayout[] meuns = new RelativeLayout[]{relativemeun1, relativemeun2, relativemeun3, relativemeun4};

            // Fills four slots at most. A slot whose category is missing keeps its layout defaults
            // and gets no click listener; with three cached categories, for example, the fourth
            // slot is skipped.
            for (int j = 0; j < 4; j++) {
                if (finalCategorysBeanList != null && finalCategorysBeanList.size() > j && finalCategorysBeanList.get(j) != null) {
                    final int finalJ = j;

                    //选中的图片地址
                    String clickImgUrl = "";
                    //没选中的图片
                    String imgUrl = "";
                    // An icon path without an http prefix is treated as relative and prefixed with
                    // a fixed base URL. An empty icon leaves the URL empty.
                    if (!ExampleUtil.isEmpty(finalCategorysBeanList.get(j).getIcon())) {
                        if (!finalCategorysBeanList.get(j).getIcon().trim().startsWith("http")) {
                            imgUrl = "https://cdn.example/" + finalCategorysBeanList.get(j).getIcon();
                        } else {
                            imgUrl = finalCategorysBeanList.get(j).getIcon();
                        }
                    }
                    // The active icon follows the same prefix rule.
                    if (!ExampleUtil.isEmpty(finalCategorysBeanList.get(j).getActiveIcon())) {
                        if (!finalCategorysBeanList.get(j).getActiveIcon().trim().startsWith("http")) {
                            clickImgUrl = "https://cdn.example/" + finalCategorysBeanList.get(j).getActiveIcon();
                        } else {
                            clickImgUrl = finalCategorysBeanList.get(j).getActiveIcon();
                        }
                    }
                    SelectorUtil.addSeletorFromNet(getClass(), imgUrl, clickImgUrl, (ImageView) (meuns[j].getChildAt(0)));
                    final int finalJ1 = j;
                    // When there is a normal icon, Glide loads it into a StateListDrawable under
                    // the not-pressed state. A nested load then adds the active image under the
                    // pressed state. The drawable is set as the icon background only inside that
                    // second callback, after both states are present.
                    if (!ExampleUtil.isEmpty(imgUrl)) {
                        String finalClickImgUrl2 = clickImgUrl;
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        Glide.with(getContext()).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                LogUtils.i("onResourceReady1");
                                BitmapDrawable bmpDraw1 = new BitmapDrawable(getContext().getResources(), resource);

                                // 非按下是 使用图片
                                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed},
                                        bmpDraw1);
                                // 按下时使用
                                if (!ExampleUtil.isEmpty(finalClickImgUrl2)) {

                                    Glide.with(getContext()).asBitmap().load(finalClickImgUrl2).into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                            BitmapDrawable bmpDraw2 = new BitmapDrawable(getContext().getResources(), resource);
                                            LogUtils.i("onResourceReady2");
                                            stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                                                    bmpDraw2);
                                            ((ImageView) (meuns[finalJ1].getChildAt(0))).setBackground(stateListDrawable);

                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                            LogUtils.i("onLoadCleared");
                                        }
                                    });

                                }


                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });


                    }

                    ((TextView) (meuns[j].getChildAt(1))).setText(finalCategorysBeanList.get(j).getName());


                    // finalJ captures the loop index, so the click opens the category list for
                    // that slot's category id, passed as a string.
                    meuns[j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入到每个分类的界面
                            DiscoverActivityNew.actionStart(getContext(), finalCategorysBeanList.get(finalJ).getId() + "");
                        }
                    });
                }
            }
            // The more button, when present in the layout, opens the full category page.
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

    @Override
    public void onGetMaanbokSortListFailure(String msg) {
        // Failure is only logged; neither category row changes.
        LogUtils.e("onGetMaanbokSortListFailure=" + msg);
    }

    /**
     * Dispatches the bound clicks by view id. Scan opens the QR scanner, the message area goes to
     * notices or login, search opens the search page and uploads a log event with the channel, and
     * the city label shows the dialog. The up-to-top id is bound but has no case, so that click
     * does nothing here.
     */
    @OnClick({R.id.tv_city, R.id.search_rl, R.id.message_rl, R.id.iv_scan, R.id.iv_up_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                jumpToPayInfo();
                break;
            case R.id.message_rl:
                // Login is judged by the stored user id and token, not by UserManager, and either
                // one empty opens login. The hint is hidden in both cases.
                if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", ""))
                        || ExampleUtil.isEmpty(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", ""))) {
                    LoginAndRegisterActivity.actionStart(getActivity(), "");
                } else {
                    startActivity(new Intent(getActivity(), AtyNotice.class));
                }
                messageHint.setVisibility(View.GONE);
                break;
            case R.id.search_rl:
                SearchActivity.actionStart(getActivity());
                // Uploads a navigation log entry, with the channel converted to a string as the
                // last field.
                AppRpApplication.uploadLog("page_source", "Navigation", "澳門本地搜索进来", "全部分类页面", channel + "");
                break;
            case R.id.tv_city:
                if (jingqingqidaiDialog != null) {
                    jingqingqidaiDialog.show();
                }
        }
    }

    /**
     * Reads the cached options only to log them, then configures the scanner: center-only
     * recognition, looping scan off, no album, light or zoom controls, and a sound on success. The
     * result callback then decides what a scanned code means.
     */
    private void jumpToPayInfo() {
        String optionsByLang = AppRpApplication.getOptionsByLang();
        String lang = AppRpApplication.getLange();
        if (!ExampleUtil.isEmpty(optionsByLang)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            LogUtils.i("首页菜单缓存=" + optionBean.toString());
        } else {
            LogUtils.i("本地首页菜单缓存为空");
        }
        LogUtils.i("首页菜单缓存 lang=" + lang);
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getResources().getString(R.string.scan_des))//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(false)//是否显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setVisiblsLine(false)
                .setShowAlbum(false)//是否显示从相册选择按钮
                .setNeedCrop(false)
                .setLineColor(Color.parseColor("#E42E30"))//扫描线的颜色
                .setCornerColor(Color.parseColor("#E42E30"))//边角颜色
                .setLineSpeed(2 * 1000)//线条移动速度
                .setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)//设置扫描框类型（二维码还是条形码，默认为二维码）
                .setCustombarcodeformat(13)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getResources().getString(R.string.saoyisao))//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距(默认自动)
                .setAutoZoom(false)//双击是否自动缩放（默认自动、仅对自动缩放有效）
                .setFingerZoom(false)//是否双指缩放（默认双指、仅对自动缩放有效）
                .setDoubleEngine(false)//是否双引擎识别（条形码与二维码识别率增加一倍，但速度较慢）
                .setScreenOrientation(1)//设置屏幕方向
                .setOpenAlbumText("選擇要識別的圖片")//打开相册扫描按钮文字
                .setLooperScan(false)//循环扫描
                .setLooperWaitTime(5 * 1000)
                .setScanLineStyle(3)
                .setAutoLight(false)
                .create();
        // onJump and jumpToBlockchain are left empty; only onScanSuccess acts on a result.
        QrManager.getInstance().init(qrConfig).startScan(getActivity(), new QrManager.OnScanResultCallback() {
            @Override
            public void onJump() {
            }

            @Override
            public void jumpToBlockchain() {
            }

            @Override
            public void onScanSuccess(ScanResult result) {

                LogUtils.e("onScanSuccess未解密之前: " + result.toString());

                // type starts as the scanner's own type and is replaced by the payload's "type"
                // field when that field is present.
                int type = result.getType();
                boolean isvalid = isValid(result.getContent());
                LogUtils.i("isvalid=" + isvalid);

                // Content that passes isValid but lacks an http or https prefix falls through to
                // the decoding path.
                if (isvalid && (result.getContent().startsWith("http://") || result.getContent().startsWith("https://"))) {
                    LogUtils.e("是有效鏈接");
                    if (isWalletHost(result.getContent())) {

                        String tokenPay = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
                        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");

                        // Coordinates are appended only when both are stored. The separator is "&"
                        // if the content already contains "?", otherwise "?"; a link with "?a=1"
                        // gets "&token=...", and one without a query gets "?token=...".
                        if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
                            if (result.getContent().contains("?")) {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "&token=" +
                                        tokenPay + "&lang=" + AppRpApplication.getLange(), "", null);

                            } else {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "?token=" +
                                        tokenPay + "&lang=" + AppRpApplication.getLange(), "", null);
                            }

                        } else {
                            if (result.getContent().contains("?")) {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "&token=" + tokenPay + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", null);
                            } else {
                                AtyWebview.actionStart(getActivity(), result.getContent() + "?token=" + tokenPay + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", null);
                            }

                        }

                        // Ends the callback once the wallet page is opened.
                        return;

                    } else {
                        // A non-wallet link is shown in a hint dialog first, and only its confirm
                        // action calls openBrowser.
                        new ThirdWebUrlHintDialog(getActivity(), new ThirdWebUrlHintDialog.OnConfirmLisen() {
                            @Override
                            public void setClickListener() {
                                openBrowser(getActivity(), result.getContent());
                            }
                        }, R.style.no_input_dialog).show();
                    }
                } else {
                    // A Base64 error is caught and leaves the empty array, so malformed content
                    // ends on the invalid-result page, just like content that decodes to nothing.
                    String content = result.getContent();
                    byte[] bytes = new byte[0];
                    try {
                        bytes = Base64.decode(content, Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bytes == null || bytes.length == 0) {
                        AtyInvalidResult.actionStart(getActivity(), result.getContent());
                        LogUtils.e("onScanSuccess=" + result.getContent());
                    } else {
                        // Decrypted with EnDecoderUtil.DESDecrypt; a null or empty result is
                        // treated as an invalid code.
                        byte[] deByte = EnDecoderUtil.DESDecrypt("DES_KEY_PLACEHOLDER", bytes);
                        if (deByte == null || deByte.length == 0) {
                            AtyInvalidResult.actionStart(getActivity(), result.getContent());
                            LogUtils.e("onScanSuccess=" + result.getContent());
                        } else {
                            // The decrypted bytes are turned into text with the platform default
                            // charset and parsed as JSON. optString returns an empty string for a
                            // missing "result" or "id".
                            String decrypted = new String(deByte);
                            JSONObject jsonObj;
                            try {
                                jsonObj = new JSONObject(decrypted);
                                LogUtils.d("jsonObj=" + jsonObj.toString());
                                if (jsonObj.has("type")) {
                                    type = jsonObj.getInt("type");
                                }
                                String merchantName = jsonObj.optString("result");
                                String merId = jsonObj.optString("id");
                                jsonObj.optString("region");
                                // Type 0 needs a stored user id and token, otherwise it opens
                                // login and stops. With both present, it opens the transfer page
                                // with the payload's id, user image and user name.
                                if (type == 0) {
                                    String userImg = jsonObj.optString("userImg");
                                    String userName = jsonObj.optString("userName");

                                    String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
                                    String userId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "");
                                    if (ExampleUtil.isEmpty(userId) || ExampleUtil.isEmpty(token)) {
                                        LoginAndRegisterActivity.actionStart(getActivity(), "");
                                        return;
                                    }
                                    AtyTranPred.actionStart(getActivity(), merId, userImg, userName);
                                } else if (type == 2) {

                                    // Type 2 sends a logged-in user to scan-to-pay with the
                                    // payload's result field, and anyone else to login. Any other
                                    // type opens the invalid-result page.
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
                                // A payload that is not valid JSON, or whose "type" is not an
                                // integer, also ends on the invalid-result page.
                                e.printStackTrace();
                                AtyInvalidResult.actionStart(getActivity(), result.getContent());
                            }
                        }
                    }
                }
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
     * Cube adapter callback: opens the category list for the chosen class id, converted to a
     * string.
     */
    @Override
    public void getStroreDate(HomeBean.MainClassesBean mainClassesBean) {
        //进入到每个分类的界面
        DiscoverActivityNew.actionStart(getActivity(), mainClassesBean.getId() + "");
    }


    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
    }

    /**
     * Reached both as a main-thread EventBus subscriber and directly from the merchant adapter's
     * like lambda. It fills paramMerchantId with the stored user id and the event's id, then sends
     * the like only for a logged-in user; otherwise it opens the login page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLike(ClickCollectEvent event) {
        LogUtils.e("clickLike event=" + event.toString());
        userId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "");
        paramMerchantId.setUserId(userId);
        paramMerchantId.setMerid(String.valueOf(event.getId()));
        if (UserManager.getInstance().isLogin()) {
            presenterLike.doLike(paramMerchantId, 0);
        } else {
            startActivity(new Intent(getActivity(), LoginAndRegisterActivity.class));
        }
    }


    /**
     * 验证是否是有用的URL
     *
     * @param url url字段
     * @return 是否为有效的URL
     */
    private boolean isValid(String url) {
        // Two checks in sequence: java.net.URL must accept the string, and then URLUtil.isValidUrl
        // must also accept it. A MalformedURLException prints its stack trace and returns false.
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
        return URLUtil.isValidUrl(url);
    }

    /**
     * Takes the host with Uri.parse and lowercases it with the root locale. The host must equal
     * the wallet domain exactly or end with it after a dot, so a subdomain matches, but a host
     * that merely ends with the same letters does not. A null host, as for content without a
     * scheme, returns false.
     */
    private static boolean isWalletHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("wallet.example") || host.endsWith(".wallet.example");
    }


    /**
     * A successful like leaves the UI unchanged here.
     */
    @Override
    public void onLikeSuccess(DolikeBean response, int position) {

    }

    /**
     * An empty stored user id shows the re-login string from resources; otherwise the server's
     * message is shown.
     */
    @Override
    public void onLikeFailure(String msg) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(getActivity(), "USER_ID", ""))) {
            ToastUtils.showShortToast(getActivity().getResources().getString(R.string.chongxindenglu));
        } else {
            ToastUtils.showShortToast(msg);
        }

    }

    /**
     * Network changes are only logged; no request is retried here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkState(NetworkStateEvent event) {
        LogUtils.e("HomePageFragment 网络波动了，现在是" + event.isNetwork_state());
    }


    /**
     * Tells the merchant presenter its view is gone and unbinds ButterKnife, which clears the
     * bound view fields. It also dismisses the dialog if it is showing and drops the reference.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterGetMerChantList.onViewDestroy();
        unbinder.unbind();
        if (jingqingqidaiDialog != null) {
            if (jingqingqidaiDialog.isShowing()) {
                jingqingqidaiDialog.dismiss();
            }
            jingqingqidaiDialog = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends an ACTION_VIEW intent for the URL through a chooser, but only when some activity
     * resolves it; otherwise it just logs. resolveActivity is called twice, once for the check and
     * once to log the handler's class name.
     */
    public static void openBrowser(Context context, final String url) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtils.d("alex = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "請選擇瀏覽器"));
        } else {
            LogUtils.i("链接错误或无浏览器");
        }

    }

    /**
     * 判断字符串是否是数字
     *
     * @param value 要检查的字符串
     * @return boolean
     */
    public static boolean isDoubleOrFloat(String value) {
        // 定义验证规则
        String regExp = "^[-\\+]?[.\\d]*$";
        // 定义一个样式模板，此中使用正则表达式，括号中是要匹配的内容
        Pattern p = Pattern.compile(regExp);
        // 定义一个被检查的标准，此中就是从外部传进来的字符串
        java.util.regex.Matcher m = p.matcher(value);
        // 返回查找到的结果
        return m.matches();
    }

    /**
     * Installs adAdapter with a lifecycle observer, a circle indicator and a red selected color. A
     * size above 1 uses the gallery effect 18 and 10, otherwise 10 and 5. The click listener reads
     * adlistBeans at click time and routes by link type, and types it does not list do nothing.
     */
    private void setHeadView(int size) {
        if (size > 1) {
            //设置图片加载器
            banner.setAdapter(adAdapter)
                    .addBannerLifecycleObserver(getActivity())
                    .setIndicator(new CircleIndicator(getActivity()), true)
                    .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(18, 10);
        } else {
            banner.setAdapter(adAdapter)
                    .addBannerLifecycleObserver(getActivity())
                    .setIndicator(new CircleIndicator(getActivity()), true)
                    .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                    .setBannerGalleryEffect(10, 5);
        }

        //设置广告图片点击事件
        banner.setOnBannerListener((data, position) -> {
            // With an empty list nothing happens; otherwise position indexes adlistBeans directly.
            if (adlistBeans.size() > 0) {
                LogUtils.d("" + adlistBeans.get(position).getAdLinkType());
                switch (adlistBeans.get(position).getAdLinkType()) {
                    // Type 1: the link itself is the URL, cast to String and opened with the full
                    // title.
                    case "1":
                        AtyWebview.actionStart(getActivity(), (String) adlistBeans.get(position).getAdLink(), adlistBeans.get(position).getAdFullTitle(), null);

                        break;
                    // Types 2 to 5 open the brand list page on the web base URL, with the link as
                    // cmsKey plus the full title and the channel. A link of 88 on channel 666666
                    // yields "...brandList?cmsKey=88&title=...&channelId=666666".
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                        AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" + adlistBeans.get(position).getAdLink() + "&title=" + adlistBeans.get(position).getAdFullTitle() + "&channelId=" + channel, adlistBeans.get(position).getAdFullTitle(), null);

                        break;
                    // Type 10 opens the native goods list with the link as its key and the short
                    // title.
                    case "10":
                        AtyMaanbokGoodList.actionStart(getActivity(), (String) adlistBeans.get(position).getAdLink(), "", adlistBeans.get(position).getAdShortTitle());
                        break;
                    // Type 11: an activity product link is split on "=", and the second piece
                    // becomes the activity id, so "/pages/product/productList?activityId=42" gives
                    // "42". Any other link is joined to the base URL minus its last character,
                    // then gets channelId after "?" or "&", depending on whether it already has a
                    // query.
                    case "11":
                        if (((String) adlistBeans.get(position).getAdLink()).contains("/pages/product/productList?activityId=")) {
                            String[] ss = ((String) adlistBeans.get(position).getAdLink()).split("=");
                            for (String s : ss) {
                                LogUtils.e(s);
                            }
                            AtyMaanbokActivityGoodList.actionStart(getActivity(), ss[1], adlistBeans.get(position).getAdShortTitle());
                        } else {
                            AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + adlistBeans.get(position).getAdLink() + (((String) adlistBeans.get(position).getAdLink()).contains("?") ? "&channelId=" : "?channelId=") + channel, adlistBeans.get(position).getAdFullTitle(), null);
                        }
                        break;


                    // Type 12: a map link is serialized with fastjson and re-read with org.json to
                    // get its "page" name, which is mapped to a code. Only codes 0, 1, 2 and 6
                    // open a screen; the rest, including the unknown -1, do nothing. A missing
                    // "page", "id" or "start" key throws JSONException, which is caught and
                    // printed.
                    case "12":
                        if (adlistBeans.get(position).getAdLink() instanceof Map) {
                            try {
                                String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(adlistBeans.get(position).getAdLink());
                                JSONObject jsonObject = new JSONObject(jsonString);
                                String page = jsonObject.getString("page");
                                int pageCode = -1;
                                switch (page) {
                                    case "home":
                                        pageCode = 3;
                                        break;
                                    case "seckillList":
                                        pageCode = 2;
                                        break;
                                    case "orderList":
                                        pageCode = 6;
                                        break;
                                    case "predMerchantList":
                                        pageCode = 0;
                                        break;
                                    case "mine":
                                        pageCode = 5;
                                        break;
                                    case "macaoLocal":
                                        pageCode = 8;
                                        break;
                                    case "goodDetail":
                                        pageCode = 1;
                                        break;
                                    case "predCode":
                                        pageCode = 4;
                                        break;
                                    case "localOrderList":
                                        pageCode = 7;
                                        break;

                                    default:
                                        break;

                                }
                                switch (pageCode) {
                                    case 0:
                                        DiscoverActivityNew.actionStart(getActivity(), "2");
                                        break;
                                    case 1:
                                        String id = jsonObject.getString("id");
                                        AtyMaanbokGoodsDetail.actionStart(getActivity(), id, 0, true);
                                        break;
                                    case 2:
                                        String start = jsonObject.getString("start");
                                        AtyMaanbokSeckill.actionStart(getActivity(), start);
                                        break;

                                    case 6:
                                        AtyMaanbokOrderList.actionStart(getActivity(), "0");
                                        break;
                                    case 8:
                                        break;

                                    default:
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
     * Routes a category shortcut click by link type with the same rules as the banner listener,
     * indexing the given list at position.
     */
    private void gotoWeb(List<MaanbokBannerBean.CmsdateListBean> dataBeans, int position) {
        switch (dataBeans.get(position).getAdLinkType()) {
            case "1":
                AtyWebview.actionStart(getActivity(), (String) dataBeans.get(position).getAdLink(), dataBeans.get(position).getAdFullTitle(), null);
                break;
            case "2":
            case "3":
            case "4":
            case "5":
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" + dataBeans.get(position).getAdLink() + "&title=" + dataBeans.get(position).getAdFullTitle() + "&channelId=" + channel, dataBeans.get(position).getAdFullTitle(), null);
                break;
            case "10":
                AtyMaanbokGoodList.actionStart(getActivity(), (String) dataBeans.get(position).getAdLink(), "", dataBeans.get(position).getAdShortTitle());
                break;
            case "11":
                if (((String) dataBeans.get(position).getAdLink()).contains("/pages/product/productList?activityId=")) {
                    String[] ss = ((String) dataBeans.get(position).getAdLink()).split("=");
                    for (String s : ss) {
                        LogUtils.e(s);
                    }
                    AtyMaanbokActivityGoodList.actionStart(getActivity(), ss[1], dataBeans.get(position).getAdShortTitle());
                } else {
                    AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + dataBeans.get(position).getAdLink() + (((String) dataBeans.get(position).getAdLink()).contains("?") ? "&channelId=" : "?channelId=") + channel, dataBeans.get(position).getAdFullTitle(), null);
                }
                break;


            // For example, page "seckillList" maps to code 2, which reads "start" and opens the
            // seckill page with it. Page "home" maps to 3, which has no case below.
            case "12":
                if (dataBeans.get(position).getAdLink() instanceof Map) {
                    try {
                        String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(dataBeans.get(position).getAdLink());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String page = jsonObject.getString("page");
                        int pageCode = -1;
                        switch (page) {
                            case "home":
                                pageCode = 3;
                                break;
                            case "seckillList":
                                pageCode = 2;
                                break;
                            case "orderList":
                                pageCode = 6;
                                break;
                            case "predMerchantList":
                                pageCode = 0;
                                break;
                            case "mine":
                                pageCode = 5;
                                break;
                            case "macaoLocal":
                                pageCode = 8;
                                break;
                            case "goodDetail":
                                pageCode = 1;
                                break;
                            case "predCode":
                                pageCode = 4;
                                break;
                            case "localOrderList":
                                pageCode = 7;
                                break;

                            default:
                                break;

                        }
                        switch (pageCode) {
                            case 0:
                                DiscoverActivityNew.actionStart(getActivity(), "2");
                                break;
                            case 1:
                                String id = jsonObject.getString("id");
                                AtyMaanbokGoodsDetail.actionStart(getActivity(), id, 0, true);
                                break;
                            case 2:
                                String start = jsonObject.getString("start");
                                AtyMaanbokSeckill.actionStart(getActivity(), start);
                                break;

                            case 6:
                                AtyMaanbokOrderList.actionStart(getActivity(), "0");
                                break;
                            case 8:
                                break;

                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (dataBeans.get(position).getAdLink() instanceof String) {
                    // In type 12, a String link or a link of another type is only logged.
                    LogUtils.e("--=-=-=-=-=-=-=-=-=-=-=--=-=-=-=-");
                } else {
                    LogUtils.e("dadaList.get(index).getAdLink()===" + dataBeans.get(position).getAdLink().toString());
                }
                break;

        }
    }

    /**
     * Fallback banner used when the CMS banner list is empty. It builds a new adapter over the
     * response data and replaces both adapter and click listener, so later clicks index adlist,
     * not adlistBeans. The banner is made visible only when the data is non-empty.
     */
    @Override
    public void onUserBannerSuccess(BannerBean respons) {
        LogUtils.e("onUserBannerSuccess=" + respons.toString());
        if (respons.getData().size() > 0) {
            banner.setVisibility(View.VISIBLE);
        }
        final List<BannerBean.DataBean> adlist = respons.getData();
        AdapterForBanner adapterForBanner = new AdapterForBanner(getActivity(), adlist);
        //设置图片加载器
        banner.setAdapter(adapterForBanner)
                .addBannerLifecycleObserver(getActivity())
                .setIndicator(new CircleIndicator(getActivity()), true)
                .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.red))
                .setBannerGalleryEffect(18, 10);

        //设置广告图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                String mLatitude;
                String mLongitude;
                String token = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
                int type = adlist.get(position).getType();
                String beforeAuth = adlist.get(position).getBeforeAuthorization();
                LogUtils.e("beforeAuth=" + beforeAuth);
                // Entries whose before-authorization flag is "1" require login first; for a
                // logged-out user the click opens login and stops.
                if (beforeAuth.equals("1")) {
                    if (!UserManager.getInstance().isLogin()) {
                        LoginAndRegisterActivity.actionStart(getActivity(), "");
                        return;
                    }
                }
                if (adlist.size() > 0) {

                    // Type 0 opens the image link in the web view with token and language, plus
                    // coordinates when both are stored. The separator is picked by whether the
                    // link already contains "?".
                    if (type == 0) {
                        mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                        mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                        LogUtils.e(" mLatitude=" + mLatitude);
                        LogUtils.e("mLongitude=" + mLongitude);
                        if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
                            if (adlist.get(position).getImgLink().contains("?")) {
                                AtyWebview.actionStart(getActivity(), adlist.get(position).getImgLink() + "&token=" + token + "&" + "lang=" + AppRpApplication.getLange(), "", adlist.get(position));
                            } else {
                                AtyWebview.actionStart(getActivity(), adlist.get(position).getImgLink() + "?token=" + token + "&" + "lang=" + AppRpApplication.getLange(), "", adlist.get(position));
                            }

                        } else {
                            if (adlist.get(position).getImgLink().contains("?")) {

                                AtyWebview.actionStart(getActivity(), adlist.get(position).getImgLink() + "&token=" + token + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlist.get(position));
                            } else {
                                AtyWebview.actionStart(getActivity(), adlist.get(position).getImgLink() + "?token=" + token + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlist.get(position));
                            }

                        }

                    } else if (type == 1) {
                        //直接登录
                        if (UserManager.getInstance().isLogin()) {
                            // Types 1 and 2 open the coupon list or the share list for a logged-in
                            // user, and the login page otherwise.
                            Intent intent = new Intent(getActivity(), RedPointLijuanList.class);
                            startActivity(intent);
                        } else {

                            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                            startActivity(intent);

                        }

                    } else if (type == 2) {
                        if (UserManager.getInstance().isLogin()) {
                            AtyShareList.actionStart(getActivity());
                        } else {
                            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                            startActivity(intent);
                        }
                    } else if (type == 3) {
                        // Type 3 opens nothing itself; it posts SHOW_DOLL_GAME on the default
                        // EventBus for a subscriber elsewhere.
                        EventBus.getDefault().post(BaseEvent.SHOW_DOLL_GAME);
                    } else if (type == 4) {
                        // Types 4 and 5 open merchant or goods detail for the entry's item id. Any
                        // other type value does nothing.
                        AtyMerchantDetail.actionStart(getActivity(), adlist.get(position).getItemId());
                    } else if (type == 5) {
                        AtyGoodsDetail.actionStart(getActivity(), null, adlist.get(position).getItemId() + "",false);
                    }
                }

            }
        });
    }

    @Override
    public void onUserBannerFail(String msg) {
        // Failure is only logged; the banner stays hidden or keeps its previous content.
        LogUtils.e("onUserBannerFail=" + msg);
    }

    /**
     * Required by the index contract; this screen does nothing with category, seckill or live
     * banner results, or with their failures.
     */
    @Override
    public void onGetMaanbokHomeCategoriesListSuccess(HotCategoryBean respons) {

    }

    @Override
    public void onGetMaanbokHomeCategoriesListFailure(String msg) {

    }

    @Override
    public void onGetMaanbokHomeSeckillListSuccess(MaanbokHomeSeckillBean response, int CurrentPage) {

    }

    @Override
    public void onGetMaanbokHomeSeckillListFailure(String msg) {

    }

    @Override
    public void onGetMaanbokLiveBannerSuccess(MaanbokBannerBean response) {

    }

    @Override
    public void onGetMaanbokLiveBannerListFailure(String msg) {

    }

}
