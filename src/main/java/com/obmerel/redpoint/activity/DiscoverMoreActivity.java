/*
 * Shows a paged two-column grid of merchants near a given point and lets the user narrow it with
 * three drop-down tabs: category, nearby distance and sort order. Every search goes through
 * getMoreData, which packs the current categoryId, category_second, distance and filterConditionId
 * into a request for PresenterSearchMerchant. The presenter answers through
 * onGetSearchMerchantSuccess or onGetSearchMerchantFail, which show the empty view, replace the
 * grid or append to it depending on the request offset. The category and distance tabs share one
 * popup with a left and a right list filled from the cached options JSON, and taps come back
 * through getClassify and getRightClassify, which update the shared filter fields and search again
 * from offset 0. A bottom sheet can also hand a destination to an installed map app, converting
 * coordinates per app.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterLeft;
import com.obmerel.redpoint.adapter.AdapterRight;
import com.obmerel.redpoint.adapter.DisCoverNewAdapter;
import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractSearchMerchant;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterSearchMerchant;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.decoration.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc 发现界面加载更多 按分类加载数据
 */
public class DiscoverMoreActivity extends BaseActivity implements ContractSearchMerchant.IView, DisCoverNewAdapter.CallBack, AdapterLeft.CallBack, AdapterRight.CallBack {

    /**
     * Bundle keys written by actionStart and read back by initView; both sides must use these same
     * constants or the extras come back as defaults.
     */
    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String ID = "ID";
    private static final String CITY = "CITY";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Not bound by ButterKnife: initSectionPop looks it up inside the category/distance popup
     * layout, so it stays null until that method has run.
     */
    TextView tv_title;
    /**
     * adapterLeft is built once in initSectionPop over menuTagSections, while adapterRight is
     * replaced by a new instance each time initRightData rebuilds the right list, so code must
     * read the field again rather than hold an older reference.
     */
    private AdapterLeft adapterLeft;
    private AdapterRight adapterRight;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Divider under the tab bar; every drop-down popup is anchored below it with showAsDropDown.
     */
    @BindView(R.id.line)
    View line;
    /**
     * Empty list given to DisCoverNewAdapter at start; later results reach the grid through the
     * adapter's refresh and loadMore calls.
     */
    private List<MerchantBean.DataBean> list;
    private DisCoverNewAdapter disCoverNewAdapter;

    /**
     * Created with this activity as its view and detached again in onDestroy.
     */
    private PresenterSearchMerchant presenterSearchMerchant = new PresenterSearchMerchant(this);
    private MerchantBean merchantBean;
    /**
     * Placeholder until initView copies the category extra in; getClassify and getRightClassify
     * overwrite it when a hot category or a sub-category is chosen.
     */
    private String categoryId = "0";

    //当前请求页码
    private int page = 0;

    private int totalPages = 0;

    private int currentPage = 0;
    /**
     * 网络错误请求次数
     */
    private int errConnectCount = 0;

    /**
     * 筛选信息
     */
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.iv_classify2)
    ImageView ivClassify2;
    @BindView(R.id.tv_classify2)
    TextView tvClassify2;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    /**
     * mPopupWindow is the sort popup and is rebuilt on each open of that tab; popupWindow is built
     * once and shared by the category and distance tabs, which refill its lists before showing it.
     */
    PopupWindow mPopupWindow;
    PopupWindow popupWindow;
    private List<MenuTagSection> menuTagSections;
    private List<MenuTagSelect> menuTagSelects;


    private double lat;
    private double lng;


    /**
     * Sort condition id sent with every search; initView sets it to the first cached sort
     * condition, and while it is 0 the sort popup marks no row as checked.
     */
    private int filterConditionId;
    private ListView listRight;
    /**
     * Remembered right-list choices used to re-highlight rows when the popup is rebuilt; -1 means
     * nothing chosen. rightClickedId holds a sub-category id, areaClickPosition a row index in the
     * distance list.
     */
    private int rightClickedId = -1;
    private int areaClickPosition = -1;

    /**
     * category_second is sent only when non-empty; distance is a kilometre string, and "30" is
     * both the start value and the value used for the "all" distance row.
     */
    private String category_second = "";
    private String distance = "30";
    /**
     * Filled from the extras but not used by getMoreData, which sends a fixed city string instead.
     */
    private String city;


    /**
     * Each tab marks itself selected and the other two unselected, turns its text and arrow red,
     * and opens its popup; the popup's dismiss listener turns them grey again.
     */
    @OnClick({R.id.ll_classify, R.id.ll_filter, R.id.ll_nearby, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //这里是点击tab筛选tab只有两种状态selected = true/false
            case R.id.ll_classify:
                tvClassify.setTextColor(getResources().getColor(R.color.red));
                ivClassify.setImageResource(R.drawable.icon_up_red);
                tvClassify.setSelected(true);
                ivClassify.setSelected(true);
                tvClassify2.setSelected(false);
                ivClassify2.setSelected(false);
                tvFilter.setSelected(false);
                ivFilter.setSelected(false);
                // The same popup serves the category and distance tabs, so it is closed before
                // being refilled with categories and shown again.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                getSortList();
                popupWindow.showAsDropDown(line);
                break;
            case R.id.ll_filter:
                tvFilter.setTextColor(getResources().getColor(R.color.red));
                ivFilter.setImageResource(R.drawable.icon_up_red);
                tvFilter.setSelected(true);
                ivFilter.setSelected(true);
                tvClassify2.setSelected(false);
                ivClassify2.setSelected(false);
                tvClassify.setSelected(false);
                ivClassify.setSelected(false);
                // initPopWindow both builds and shows the sort popup, so no show call follows
                // here.
                initPopWindow();
                break;
            case R.id.ll_nearby:
                tvClassify2.setTextColor(getResources().getColor(R.color.red));
                ivClassify2.setImageResource(R.drawable.icon_up_red);
                tvClassify2.setSelected(true);
                ivClassify2.setSelected(true);
                tvClassify.setSelected(false);
                ivClassify.setSelected(false);
                tvFilter.setSelected(false);
                ivFilter.setSelected(false);
                //初始化弹出
                initQuyu();
                popupWindow.showAsDropDown(line);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @BindView(R.id.smart_refresh_layout_more)
    SmartRefreshLayout smartRefreshLayoutMore;
    @BindView(R.id.recycler_view_more)
    RecyclerView recyclerViewMore;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    /**
     * Packs the search point, category id and city into extras and starts this screen; initView
     * reads them back with the same keys.
     */
    public static void actionStart(Context context, double lat, double lng, String categoryId, String city) {
        Bundle bundle = new Bundle();
        bundle.putDouble(LATITUDE, lat);
        bundle.putDouble(LONGITUDE, lng);
        bundle.putString(ID, categoryId);
        bundle.putString(CITY, city);
        UiSkip.startAty(context, DiscoverMoreActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_more);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the default sort, reads the extras, wires the grid and the refresh callbacks, starts
     * the first search at offset 0 and then builds the shared category/distance popup.
     */
    private void initView() {
        String option = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(option)) {
            OptionBean optionBean = GsonUtils.parseJSON(option, OptionBean.class);
            //筛选排序默认第一个
            if (optionBean.getSortConditions().size() > 0) {
                filterConditionId = optionBean.getSortConditions().get(0).getId();
            }

        }
        tvBack.setText(getResources().getString(R.string.gengduo));
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            lat = bundle.getDouble(LATITUDE);
            lng = bundle.getDouble(LONGITUDE);
            categoryId = bundle.getString(ID);
            city = bundle.getString(CITY);
        }
        LogUtils.e("DiscoverMoreActivity  id=" + categoryId);

        list = new ArrayList<>();
        disCoverNewAdapter = new DisCoverNewAdapter(this, list, this);

        //StaggeredGridLayoutManager 参数一行或列数目，参数二方向
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置间隔策略，防止底部间隔不整的问题
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewMore.setHasFixedSize(true);
        recyclerViewMore.setLayoutManager(manager);
        //添加分割线
        recyclerViewMore.addItemDecoration(new StaggeredDividerItemDecoration(this, 0f, 2));
        recyclerViewMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Two slots because the grid has two columns; each slot gets the first fully
                // visible position in that column.
                int[] first = new int[2];
                //获取第一个完全出现的Item所有位置
                manager.findFirstCompletelyVisibleItemPositions(first);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With GAP_HANDLING_NONE the layout manager does not close gaps by itself, so
                    // when scrolling stops with position 1 fully visible in either column, span
                    // assignments are redone to re-balance the columns near the top.
                    if (first[0] == 1 || first[1] == 1) {
                        //invalidateSpanAssignments()使所有列 重新排序
                        manager.invalidateSpanAssignments();
                    }
                }
            }
        });
        recyclerViewMore.setAdapter(disCoverNewAdapter);
        smartRefreshLayoutMore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting the offset to 0 makes the success callback replace the grid instead of
                // appending to it.
                page = 0;
                getMoreData(distance, categoryId, filterConditionId, 0);
            }
        });

        smartRefreshLayoutMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page holds the offset that the last non-empty success advanced to, so load-more
                // asks for the next block.
                getMoreData(distance, categoryId, filterConditionId, page);
            }
        });

        getMoreData(distance, categoryId, filterConditionId, 0);
        // Must run before any tab click, since onViewClicked and getClassify call popupWindow
        // without a null check.
        initSectionPop();
    }

    /**
     * Refills the left list of the shared popup with areas, marked sort=false so that taps are
     * routed to the distance branch.
     */
    private void initQuyu() {
        menuTagSections.clear();
        String option = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(option)) {
            OptionBean optionBean = GsonUtils.parseJSON(option, OptionBean.class);
            for (int i = 0; i < optionBean.getAreas().size(); i++) {
                MenuTagSection menuTagSection = new MenuTagSection();
                menuTagSection.setMenuTag(optionBean.getAreas().get(i).getName());
                menuTagSection.setMenuId("" + optionBean.getAreas().get(i).getId());
                menuTagSection.setSort(false);
                menuTagSections.add(menuTagSection);
            }
        }

        // The left adapter wraps menuTagSections directly, so it must be told the list was
        // refilled in place.
        adapterLeft.notifyDataSetChanged();
        if (adapterLeft.getSelectPosition() >= 0) {
            initRightData(menuTagSections.get(adapterLeft.getAreaSelectPosition()), 2);
        }
    }

    /**
     * Builds one search request from the lat/lng fields and the given filters; the page argument
     * is the result offset and is handed back to the success or fail callback.
     */
    private void getMoreData(String distance, String id, int filterConditionId, int page) {
        GetMerchantParameterBean bean = new GetMerchantParameterBean();
        bean.setLat("" + lat);
        bean.setLng("" + lng);
        bean.setSortConditions(filterConditionId);
        bean.setCity("澳门");
        bean.setDistance("" + distance);
        bean.setCategory(id);
        // An empty second category is left off the request, so a search over the whole main
        // category sends no category_second.
        if (!ExampleUtil.isEmpty(category_second)) {
            bean.setCategory_second(category_second);
        }
        bean.setPage(page);
        // The limit of 10 must match the step of 10 that onGetSearchMerchantSuccess adds to page.
        bean.setLimit("10");
        presenterSearchMerchant.doGetSearchMerchant(page, bean);

    }


    @Override
    public void onGetSearchMerchantSuccess(MerchantBean merchantBean, int page) {
        this.merchantBean = merchantBean;
        LogUtils.e("page=" + this.page);
        // Example: a request at offset 0 returns 10 items, so page becomes 10 and the next
        // load-more asks for offset 10; an empty result leaves page unchanged.
        if (merchantBean != null && merchantBean.getData().size() > 0) {
            this.page = page + 10;
        }
        currentPage = page;
        // Offset 0 comes from the first load, a pull-to-refresh or any filter change; with no
        // items the list is hidden and rlEmpty shown, otherwise the grid content is replaced.
        if (page == 0) {
            if (page == 0 && merchantBean.getData().size() == 0) {
                if (smartRefreshLayoutMore != null) {
                    smartRefreshLayoutMore.setVisibility(View.GONE);
                }
                if (rlEmpty != null) {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                if (smartRefreshLayoutMore != null) {
                    smartRefreshLayoutMore.setVisibility(View.VISIBLE);
                }
                if (rlEmpty != null) {
                    rlEmpty.setVisibility(View.GONE);
                }
                smartRefreshLayoutMore.finishRefresh();
                disCoverNewAdapter.refresh(merchantBean.getData());
            }
        } else {
            // A load-more that comes back empty leaves page at the offset just asked for, which is
            // above 0, so the footer switches to no-more-data; getClassify, getRightClassify and
            // the sort popup reset that state when the filters change.
            if (this.page > 0 && merchantBean.getData().size() == 0) {
                smartRefreshLayoutMore.finishLoadMoreWithNoMoreData();
            } else {
                LogUtils.e("加载更多 page=" + this.page);
                smartRefreshLayoutMore.finishLoadMore();
                disCoverNewAdapter.loadMore(merchantBean.getData());
            }
        }

    }

    @Override
    public void onGetSearchMerchantFail(String msg, int page) {
        // The failed request may be a refresh or a load-more, so both are ended as failed.
        smartRefreshLayoutMore.finishRefresh(false);
        smartRefreshLayoutMore.finishLoadMore(false);
        // The login-timeout message logs the user out and opens the login screen; any other
        // message is only shown as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter so that late responses are not delivered to a
        // destroyed screen.
        presenterSearchMerchant.onViewDestroy(this);
    }

    @Override
    public void clickCollect(int id, int Collect, int position) {

    }

    private PopupWindow mapPopupWindow;
    private View popupView;
    private TranslateAnimation animation;
    private TextView mTv1, mTv2, mTv3, mTv4;
    String mLat, mLng, mAddressStr;

    /**
     * Closes the filter popup, then builds a bottom sheet listing only the map apps found on the
     * device; it is shown with the window dimmed only when at least one such app exists, otherwise
     * a toast is shown.
     */
    private void showMap() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }
        }
        // A new popup and view are inflated on each call, so listeners and visibility are set up
        // afresh each time.
        popupView = View.inflate(this, R.layout.item_select_map, null);
        mapPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mapPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // A background drawable plus focusable and outside-touchable lets a touch outside the
        // sheet or the back key dismiss it, and the dismiss listener restores full brightness.
        mapPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mapPopupWindow.setFocusable(true);
        mapPopupWindow.setOutsideTouchable(true);
        // Slides the sheet up from one parent height below to its resting place over 200 ms,
        // speeding up as it moves.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        mTv1 = popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = popupView.findViewById(R.id.tvSelectPhoto4);
        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));
        //百度地图
        boolean hasBaidu = false, hasTencent = false, hasGaode = false, hasGoogle = false;
        // Each row is hidden when its app's package is not installed and gets a click listener
        // only when it is; the has-flags record which rows remain.
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            hasBaidu = true;
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaiduMap();
                    mapPopupWindow.dismiss();
                    lighton();
                }
            });
        }
        //腾讯地图
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
        } else {
            hasTencent = true;
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap();
                    mapPopupWindow.dismiss();
                    lighton();
                }
            });
        }
        //高德地图
        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
        } else {
            hasGaode = true;
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap();
                    mapPopupWindow.dismiss();
                    lighton();
                }
            });
        }
        //谷歌地图
        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
        } else {
            hasGoogle = true;
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap();
                    mapPopupWindow.dismiss();
                    lighton();
                }
            });
        }
        // Counts the installed map apps; for example only Google Maps installed gives sum 1, so
        // the sheet opens with the Google row alone.
        int sum = 0;
        if ((hasBaidu == false)) {
            sum = sum + 0;
        } else {
            sum = sum + 1;
        }
        if ((hasTencent == false)) {
            sum = sum + 0;
        } else {
            sum = sum + 1;
        }
        if ((hasGaode == false)) {
            sum = sum + 0;
        } else {
            sum = sum + 1;
        }
        if ((hasGoogle == false)) {
            sum = sum + 0;
        } else {
            sum = sum + 1;
        }
        // With sum 0 the sheet is never shown and the window is never dimmed, so no brightness has
        // to be restored.
        if (sum != 0) {
            lightoff();
            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mapPopupWindow.dismiss();
                    lighton();
                }
            });
            if (mapPopupWindow.isShowing()) {
                mapPopupWindow.dismiss();
                lighton();
            }
            // Anchored to tvBack only to reach this window; the gravity places the sheet at the
            // bottom centre.
            mapPopupWindow.showAtLocation(tvBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);
        } else {
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", this);
        }

    }


    /**
     * Dims the whole activity window to 30 % opacity behind the map sheet; lighton puts it back to
     * full opacity.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    // 百度地图
    private void goToBaiduMap() {
        // The Baidu route URI gets mLat/mLng unchanged, while the Tencent, Gaode and Google paths
        // convert from BD-09 first, so these fields are expected to hold BD-09 coordinates.
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + mLat + "," + mLng + "|name:" + Uri.encode(mAddressStr) + "&mode=driving&src=" + getPackageName()));
            startActivity(intent); // 启动调用
        }
    }

    // 腾讯地图
    private void goToTencentMap() {
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
        } else {
            // Converts the BD-09 point to GCJ-02 with MapUtil.BD2GCJ before building the Tencent
            // route URI.
            LatLng latLng = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
            LatLng latLng1 = MapUtil.BD2GCJ(latLng);
            StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive");
            stringBuffer.append("&tocoord=").append(latLng1.latitude)
                    .append(",").append(latLng1.longitude);
            stringBuffer.append("&to=" + Uri.encode(mAddressStr));
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
            startActivity(intent); // 启动调用
        }
    }

    // 高德地图
    private void goToGaodeMap() {
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
        } else {
            LatLng latLng = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
            LatLng latLng1 = MapUtil.BD2GCJ(latLng);
            // Gaode navigation also takes GCJ-02 coordinates, converted the same way as for
            // Tencent.
            StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
            stringBuffer.append("&lat=").append(latLng1.latitude)
                    .append("&lon=").append(latLng1.longitude);
            stringBuffer.append("&keywords=" + Uri.encode(mAddressStr)).append("&dev=").append(0).append("&style=").append(2);
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
            // Restricting the intent to the Gaode package stops another app from handling the
            // generic VIEW action.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent); // 启动调用
        }
    }

    // 谷歌地图
    private void goToGoogleMap() {
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
        } else {
            // Google navigation takes WGS-84 coordinates, so the BD-09 point is converted with
            // JZLocationConverter before building the URI.
            JZLocationConverter.LatLng latLng =
                    JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
            Uri mUri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setPackage("com.google.android.apps.maps");
            startActivity(mIntent);
            LogUtils.i("mLat=" + mLat);
            LogUtils.i("mLng=" + mLng);
            LogUtils.i("latLng.latitude=" + latLng.latitude);
            LogUtils.i("latLng.longitude=" + latLng.longitude);
        }
    }

    /**
     * 检测手机是否安装了指定的应用
     *
     * @param packageName 应用包名
     */
    private boolean isInstalled(String packageName) {
        // Gets the full list of installed packages and scans it for an exact package-name match,
        // returning false when the list is null or holds no match.
        PackageManager pm = this.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        boolean isInstall = false;
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(packageName)) {
                    isInstall = true;

                    break;
                }
            }
        }
        return isInstall;
    }

    @Override
    public void getClassify(MenuTagSection bean) {
        // Left-list tap in the shared popup. A category flagged hot is applied at once and
        // searched; any other row only rebuilds the right list so that a sub-category or distance
        // can be chosen there.
        OptionBean optionBean = GsonUtils.parseJSON(AppRpApplication.getOptionsByLang(), OptionBean.class);
        //选择 bean 是热门sort是true
        for (int i = 0; i < optionBean.getCategorys().size(); i++) {
            // The tapped row's id is compared with each category id; a match with isHot == 1
            // clears the second category, searches from offset 0, closes the popup and resets the
            // no-more-data footer.
            if (bean.getMenuId().equals("" + optionBean.getCategorys().get(i).getId()) && optionBean.getCategorys().get(i).getIsHot() == 1) {
                category_second = "";
                categoryId = bean.getMenuId();
                initRightData(bean, 1);
                getMoreData(distance, categoryId, filterConditionId, 0);
                popupWindow.dismiss();
                smartRefreshLayoutMore.resetNoMoreData();
                return;
            }
        }
        // Category rows drop the right-list highlight and show their sub-categories; area rows
        // forget the last distance row and show that area's distances.
        if (bean.isSort()) {
            adapterRight.setSelectPosition(-1);
            initRightData(bean, 1);
        } else {
            areaClickPosition = -1;
            adapterRight.setAreaSelectPosition(-1);
            initRightData(bean, 2);
        }

    }

    @Override
    public void getRightClassify(MenuTagSelect bean, int rightAdapterPosition) {
        if (bean.isSort()) {
            // Category rows always get an id from initRightData, so the parent category replaces
            // categoryId whenever a sub-category is picked.
            if (!ExampleUtil.isEmpty(bean.getMenuSelectId())) {
                categoryId = bean.getParentId();
            }

            // The synthetic "all" row has id 0, so choosing it sends category_second "0" rather
            // than leaving it out.
            category_second = bean.getMenuSelectId();
        }
        // The choice is remembered so that initRightData can highlight it the next time the right
        // list is built.
        if (!ExampleUtil.isEmpty(bean.getMenuSelectId())) {
            rightClickedId = Integer.parseInt(bean.getMenuSelectId());
        } else {
            areaClickPosition = rightAdapterPosition;
        }
        LogUtils.e("getRightClassify categoryId=" + categoryId);
        LogUtils.e("bean.getMenuSelectId()=" + bean.getMenuSelectId());
        if (ExampleUtil.isEmpty(bean.getMenuSelectId())) {
            if (bean.getMenuSelectTag().equals(getResources().getString(R.string.quanbu))) {
                distance = "30";
            } else {
                // The tag is in metres and the request wants kilometres, so "500" gives "0.5" and
                // "1000" gives "1.0".
                distance = "" + Double.parseDouble(bean.getMenuSelectTag()) / 1000;
            }
            getMoreData(distance, categoryId, filterConditionId, 0);
        } else {
            getMoreData(distance, categoryId, filterConditionId, 0);
        }
        popupWindow.dismiss();
        smartRefreshLayoutMore.resetNoMoreData();
    }

    private void initSectionPop() {
        // Builds the popup shared by the category and distance tabs: a dimmed backdrop, a left
        // list of categories or areas and a right list of sub-categories or distances.
        View view = getLayoutInflater().inflate(R.layout.pop_home_near_fen, null);
        // The last constructor argument makes the popup focusable, so the back key closes it
        // before the activity.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View handler_bg = view.findViewById(R.id.handler_bg);
        tv_title = view.findViewById(R.id.title_layout_catalog);
        ImageView base_line_iv = view.findViewById(R.id.base_line_iv);
        base_line_iv.setVisibility(View.GONE);
        ListView left_listview = view.findViewById(R.id.left_listview);
        listRight = view.findViewById(R.id.right_listview);
        menuTagSections = new ArrayList<>();


        adapterLeft = new AdapterLeft(this, menuTagSections, this);
        left_listview.setAdapter(adapterLeft);
        menuTagSelects = new ArrayList<>();
        adapterRight = new AdapterRight(this, menuTagSelects, this);


        listRight.setDividerHeight(DensityUtil.dp2px(0.5f));
        listRight.setAdapter(adapterRight);


        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even without a bitmap, is what lets an outside touch dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Both tabs that use this popup are reset to grey here, since either could have opened it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvClassify.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivClassify.setImageResource(R.drawable.icon_down_grey);
                tvClassify2.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivClassify2.setImageResource(R.drawable.icon_down_grey);
            }
        });
        // Alpha 128 of 255 makes the backdrop about half transparent; a tap on it closes the
        // popup.
        handler_bg.getBackground().setAlpha(128);
        handler_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Refills the left list with the cached categories, marked sort=true so taps are routed to the
     * category branch, and rebuilds the right list for the left row already selected.
     */
    public void getSortList() {
        menuTagSections.clear();
        String option = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(option)) {
            OptionBean optionBean = GsonUtils.parseJSON(option, OptionBean.class);
            for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                MenuTagSection menuTagSection = new MenuTagSection();
                menuTagSection.setMenuTag(optionBean.getCategorys().get(i).getName());
                menuTagSection.setMenuId("" + optionBean.getCategorys().get(i).getId());
                menuTagSection.setSort(true);
                menuTagSections.add(menuTagSection);
            }
        }

        adapterLeft.notifyDataSetChanged();
        if (adapterLeft.getSelectPosition() >= 0) {
            initRightData(menuTagSections.get(adapterLeft.getSelectPosition()), 1);
        }
    }

    /**
     * Inflates a new sort popup on every open, adds one row per cached sort condition with a check
     * mark on the current one, and shows it under the tab bar.
     */
    private void initPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_discover_sort_new, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout item_parent_ll = view.findViewById(R.id.item_parent_ll);
        View handler_bg = view.findViewById(R.id.handler_bg);
        //语言筛选条件
        String option = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(option)) {
            OptionBean optionBean = GsonUtils.parseJSON(option, OptionBean.class);
            for (int i = 0; i < optionBean.getSortConditions().size(); i++) {
                final View itemView = LayoutInflater.from(this).inflate(R.layout.item_filter, null);
                TextView item_tv = itemView.findViewById(R.id.item_tv);
                ImageView right_img = itemView.findViewById(R.id.right_img);
                View line = itemView.findViewById(R.id.line);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.height = DensityUtil.dp2px(0.5f);
                line.setLayoutParams(linearParams);
                // The divider is hidden on the last row, so n rows have n-1 dividers.
                if (i == optionBean.getSortConditions().size() - 1) {
                    line.setVisibility(View.GONE);
                }
                item_tv.setText(optionBean.getSortConditions().get(i).getName());

                // The mark appears only when filterConditionId is non-zero and equals this
                // condition's id.
                if (filterConditionId != 0 && filterConditionId == optionBean.getSortConditions().get(i).getId()) {
                    right_img.setVisibility(View.VISIBLE);
                    right_img.setImageResource(R.drawable.check_pay);
                    item_tv.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    right_img.setVisibility(View.GONE);
                    item_tv.setTextColor(getResources().getColor(R.color.colorText));
                }
                item_parent_ll.addView(itemView);

            }
            for (int i = 0; i < item_parent_ll.getChildCount(); i++) {
                final int finalI = i;
                item_parent_ll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Child i of item_parent_ll was added for sort condition i, so finalI
                        // indexes the same condition; the choice also becomes the tab label and
                        // restarts the search at offset 0.
                        filterConditionId = optionBean.getSortConditions().get(finalI).getId();
                        tvFilter.setText(optionBean.getSortConditions().get(finalI).getName());
                        mPopupWindow.dismiss();
                        getMoreData(distance, categoryId, filterConditionId, 0);
                        smartRefreshLayoutMore.resetNoMoreData();
                    }
                });
            }
            LogUtils.i("从本地缓存拿筛选");
        } else {
            LogUtils.i("本地缓存option为空");
        }
        handler_bg.getBackground().setAlpha(128);
        handler_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFilter.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivFilter.setImageResource(R.drawable.icon_down_grey);
            }
        });
        //点击parent区域之外可以关闭pop
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // This line is the activity's divider field; the local line views inside the loop above
        // are out of scope here.
        mPopupWindow.showAsDropDown(line);


    }

    /**
     * Rebuilds the right list for a left row: flag 1 lists a category's sub-categories, any other
     * flag lists an area's distances. Each rebuild installs a new AdapterRight with the remembered
     * choice highlighted.
     */
    private void initRightData(MenuTagSection bean, int flag) {
        menuTagSelects.clear();
        LogUtils.i("initRightData bean id=" + bean.getMenuId());
        String option = AppRpApplication.getOptionsByLang();
        // With no cached options the right list is left empty, since menuTagSelects was already
        // cleared.
        if (ExampleUtil.isEmpty(option)) return;
        OptionBean optionBean = GsonUtils.parseJSON(option, OptionBean.class);
        if (flag == 1) {
            if (!ExampleUtil.isEmpty(option)) {
                for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                    if (bean.getMenuId().equals("" + optionBean.getCategorys().get(i).getId())) {
                        LogUtils.i("optionBean.getCategorys().get(i).getId()=" + optionBean.getCategorys().get(i).getId());
                        LogUtils.i("optionBean.getCategorys().get(i).getCategorySecondDtos().size()=" + optionBean.getCategorys().get(i).getCategorySecondDtos().size());
                        //默认多一个全部
                        OptionBean.CategorysBean.SecondEntities secondEntities = new OptionBean.CategorysBean.SecondEntities();
                        secondEntities.setName(getResources().getString(R.string.quanbu));
                        secondEntities.setId(0);
                        // The synthetic "all" entry with id 0 is put at index 0 of the
                        // sub-category list of the bean parsed in this call.
                        optionBean.getCategorys().get(i).getCategorySecondDtos().add(0, secondEntities);
                        int clicked = -1;
                        for (int j = 0; j < optionBean.getCategorys().get(i).getCategorySecondDtos().size(); j++) {
                            MenuTagSelect menuTagSelect = new MenuTagSelect();
                            menuTagSelect.setMenuSelectId("" + optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId());
                            menuTagSelect.setMenuSelectTag(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName());
                            menuTagSelect.setParentId("" + optionBean.getCategorys().get(i).getId());
                            menuTagSelect.setParentName(optionBean.getCategorys().get(i).getName());
                            menuTagSelect.setSort(true);
                            // clicked keeps the index of the sub-category equal to rightClickedId,
                            // or -1 when none matches.
                            if (optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId() == rightClickedId) {
                                adapterRight.setSelectPosition(i);
                                clicked = j;
                            }


                            menuTagSelects.add(menuTagSelect);
                        }
                        LogUtils.i("optionBean.getCategorys menuTagSelects=" + menuTagSelects.toString());
                        // A new adapter is attached instead of notifying the old one, so the
                        // highlight set on the line after takes effect.
                        adapterRight = new AdapterRight(this, menuTagSelects, this);
                        adapterRight.setSelectPosition(clicked);
                        listRight.setAdapter(adapterRight);
                    }
                }
            }
        } else {
            if (!ExampleUtil.isEmpty(option)) {
                for (int i = 0; i < optionBean.getAreas().size(); i++) {
                    if (bean.getMenuId().equals("" + optionBean.getAreas().get(i).getId())) {
                        // Distances come as one comma-separated string in kilometres, and the
                        // localized "all" label is put in front so that it becomes row 0.
                        String distances = optionBean.getAreas().get(i).getDistances();
                        String dis = getResources().getString(R.string.quanbu) + "," + distances;
                        String[] split = dis.split(",");
                        int quanbuArea = -1;
                        for (int j = 0; j < split.length; j++) {
                            MenuTagSelect menuTagSelect = new MenuTagSelect();

                            if (j == 0) {
                                menuTagSelect.setMenuSelectTag(getResources().getString(R.string.quanbu));
                            } else {
                                // Kilometres are shown as whole metres, so "0.5" becomes "500" and
                                // "1.5" becomes "1500"; getRightClassify divides by 1000 again.
                                menuTagSelect.setMenuSelectTag("" + (int) (Double.parseDouble(split[j]) * 1000));
                            }
                            // Highlights the row index last chosen in getRightClassify, which
                            // getClassify resets to -1 when another area is tapped.
                            if (j == areaClickPosition) {
                                LogUtils.i("j == areaClickPosition " + j);
                                quanbuArea = j;
                            }
                            menuTagSelect.setSort(false);
                            menuTagSelects.add(menuTagSelect);
                        }
                        adapterRight = new AdapterRight(this, menuTagSelects, this);
                        adapterRight.setAreaSelectPosition(quanbuArea);
                        listRight.setAdapter(adapterRight);
                        LogUtils.i("areaClickPosition=" + areaClickPosition);
                    }
                }
            }

        }
    }

    //去看优惠券
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        // EventBus calls this on the main thread; only type 0 opens the coupon dialog, after which
        // the application's stored push event is cleared.
        if (event.getType() == 0) {
            PushCouponsDialog pushCouponsDialog = new PushCouponsDialog(DiscoverMoreActivity.this, event.getList(), event.getCount());
            pushCouponsDialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        // A USER_COUPONS event closes this screen; other events get only the base handling.
        switch (baseEvent) {
            case USER_COUPONS:
                finish();
                break;
        }
    }
}
