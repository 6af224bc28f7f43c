/*
 * Shows merchants for one first-level category, with a horizontal category strip, two-column
 * drop-downs for second-level category and nearby distance, a sort-condition drop-down,
 * pull-to-refresh and load-more paging, and a like toggle on each card. The category, area and
 * sort lists all come from the options JSON returned by AppRpApplication.getOptionsByLang and
 * parsed into OptionBean. User choices update the shared fields id, category_second, distance and
 * filterConditionId. Each fetch goes through getData into the presenter, which answers through
 * onGetMerchantListSuccess or onGetMerchantListFail. onCreate must build the section popup and its
 * adapters (inside initTitleList) before changeSortList uses them, and must build the strip before
 * initData issues the first request.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterLeft;
import com.obmerel.redpoint.adapter.AdapterRight;
import com.obmerel.redpoint.adapter.BaseRecyclerViewAdapter;
import com.obmerel.redpoint.adapter.DisCoverNewAdapter;
import com.obmerel.redpoint.adapter.DiscoverTitleSortAdapter;
import com.obmerel.redpoint.bean.DiscoverTitleBean;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.bean.event.DiscoverTypeBean;
import com.obmerel.redpoint.bean.event.SortDiscoverEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetMerchantList;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterGetMerChantList;
import com.obmerel.redpoint.presenter.PresenterLike;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single receiver for card clicks, presenter results and the popup's left and right
 * column clicks, so all list state lives in this activity's fields.
 */
public class DiscoverActivityNew extends BaseActivity implements DisCoverNewAdapter.CallBack, ContractGetMerchantList.IView, ContractLike.IView, AdapterLeft.CallBack, AdapterRight.CallBack {
    /**
     * Extra key for the category id that actionStart puts into the bundle and onCreate reads back.
     */
    private static final String ID = "ID";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.coord_layout)
    CoordinatorLayout coordLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.discover_sort_ry)
    RecyclerView discoverSortRy;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_classify2)
    TextView tvClassify2;
    @BindView(R.id.iv_classify2)
    ImageView ivClassify2;
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.sort_iv)
    ImageView sortIv;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_discover_search)
    ImageView ivDiscoverSearch;
    /**
     * Sort-condition popup; initPopWindow creates a new one on each open of the filter drop-down.
     */
    private PopupWindow mPopupWindow;
    /**
     * First-level categories for the horizontal strip; exactly the entry whose id matches the
     * current id is marked selected after a strip click.
     */
    private List<DiscoverTitleBean> titleList;
    private DiscoverTitleSortAdapter titleSortAdapter;
    /**
     * initData replaces this with the list handed to the adapter; onLikeSuccess reads items from
     * it by the position the adapter reports.
     */
    private List<MerchantBean.DataBean> contentList; //美店数据
    private PresenterGetMerChantList presenterGetMerChantList = new PresenterGetMerChantList(this);
    private DisCoverNewAdapter disCoverNewAdapter;
    /**
     * Offset for the next load-more request; set to the requested offset plus 10 after a non-empty
     * result and reset to 0 on refresh.
     */
    private int page = 0;
    private int sort = 0;
    private ParamMerchantId paramMerchantId = new ParamMerchantId();
    private PresenterLike presenterLike = new PresenterLike(this);
    /**
     * Merchant last passed to clickCollect.
     */
    private int merchantId = 0;
    /**
     * Last response received in onGetMerchantListSuccess.
     */
    private MerchantBean classByCityBean;
    private int errConnectCount = 0;
    /**
     * Also overwritten by getClassByCity when a DiscoverTypeBean event arrives.
     */
    private int type = 2; //发现页的展现类型 是线性 还是流式 默认是流式 1 是线性
    /**
     * Starts as the id of the first sort condition in the options; 0 means no condition, and
     * initPopWindow never checks a row while it is 0.
     */
    private int filterConditionId = 0; //筛选条件
    /**
     * Kept as a string but parsed with Integer.parseInt in several places, so it must always hold
     * a numeric id.
     */
    private String id; //分类ID
    private ListView listRight;
    private AdapterLeft adapterLeft;
    /**
     * Left column of the section popup; holds categories (isSort true) or areas (isSort false),
     * depending on which fill ran last.
     */
    private List<MenuTagSection> menuTagSections;
    private List<MenuTagSection> areaTagSections;
    /**
     * Right column rows, rebuilt by initRightData for the chosen left entry.
     */
    private List<MenuTagSelect> menuTagSelects;
    private AdapterRight adapterRight;
    /**
     * -1 means no second-level category is marked.
     */
    private int rightClickedId = -1; //记录右边分类后点击的item(二级分类Id)
    private int areaClickPosition = -1; //记录右边都地区后点击的item
    private DialogLoading loading = null;
    /**
     * false at start, matching the staggered grid built in initData; img_switch toggles it.
     */
    private boolean isLinearManager = false;
    private int selectPosition = 0;
    /**
     * Radius in kilometres as text; sent only when both stored coordinates are present, and reset
     * to "30" on a strip click.
     */
    private String distance = "30";
    /**
     * Second-level category id as text; sent only when non-empty, and cleared whenever the
     * first-level category changes.
     */
    private String category_second = "";
    /**
     * Two-column popup shared by the classify and nearby drop-downs; built once in initSectionPop.
     */
    private PopupWindow popupWindow;
    /**
     * Created in initData, where type is still 2; it stays in this field even after getClassByCity
     * installs another layout manager, and each first-page result calls invalidateSpanAssignments
     * on it.
     */
    private StaggeredGridLayoutManager manager;

    /**
     * Puts typeId under ID and starts the activity through UiSkip; typeId must be a numeric string
     * because initView and other methods parse the id read back from it.
     */
    public static void actionStart(Context context, String typeId) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, typeId);
        LogUtils.e("id=================" + typeId);
        UiSkip.startAty(context, DiscoverActivityNew.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_new);
        // Binds the @BindView fields; every later view access relies on this running right after
        // setContentView.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Reads the category id from the bundle written by actionStart.
            id = getIntent().getExtras().getString(ID);
        }
        // initTitleList also runs initSectionPop, creating the popup adapters that changeSortList
        // needs, so it must come before initView.
        initTitleList(); //从本地缓存拿分类
        initView();
        // Created before initData, which shows it while the first request is pending.
        loading = new DialogLoading(this);
        initData();
    }


    /**
     * Builds titleList from the option categories, marking the entry whose id equals id, then
     * calls changeSortList so the section popup starts on that category. Example: categories with
     * ids 1, 2, 5 and id "5" give postion 2 and changeSortList(5, 2). If no id matches, postion
     * stays 0 and the first category's second-level list is loaded even though no strip entry is
     * marked. With empty options titleList stays empty and changeSortList is not called.
     */
    private void initTitleList() {
        titleList = new ArrayList<>();
        contentList = new ArrayList<>();
        initSectionPop();
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            int postion = 0;
            for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                DiscoverTitleBean bean = new DiscoverTitleBean();
                bean.setId(optionBean.getCategorys().get(i).getId());
                bean.setName(optionBean.getCategorys().get(i).getName());
                // The string id is compared with the category id turned into text, so "5" matches
                // 5 but "05" does not.
                bean.setSelected(id.equals(optionBean.getCategorys().get(i).getId() + ""));
                bean.setImgUrl(optionBean.getCategorys().get(i).getIcon());
                bean.setClicked_imgUrl(optionBean.getCategorys().get(i).getActiveIcon());
                titleList.add(bean);
                if (id.equals(optionBean.getCategorys().get(i).getId() + ""))
                    postion = i;
            }
            LogUtils.d("titleList=" + titleList.toString());
            changeSortList(titleList.get(postion).getId(), postion);
            LogUtils.i("从本地缓存拿一级分类");
        } else {
            LogUtils.i("本地缓存option为空");
        }

        LogUtils.d("titleList=" + titleList.toString());
    }

    /**
     * Takes the default sort condition from the options and wires the horizontal strip to
     * titleList.
     */
    private void initView() {
        String options = AppRpApplication.getOptionsByLang();

        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            // With no sort conditions filterConditionId stays 0, so requests carry no condition.
            if (optionBean.getSortConditions().size() > 0)
                filterConditionId = optionBean.getSortConditions().get(0).getId();
        }

        titleSortAdapter = new DiscoverTitleSortAdapter(this, titleList);
        discoverSortRy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        discoverSortRy.setNestedScrollingEnabled(false);
        discoverSortRy.setAdapter(titleSortAdapter);

        // When the numeric id is above 3 the strip jumps to its last entry; for id "5" it scrolls
        // to position titleList.size() - 1.
        if (Integer.parseInt(id) > 3) {
            discoverSortRy.scrollToPosition(titleList.size() - 1);
        }

        // A strip click selects only the clicked entry, resets distance and second-level category,
        // switches id, rebuilds the popup's lists for the new category and fetches its first page.
        titleSortAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                for (int i = 0; i < titleList.size(); i++) {
                    if (i == position) {
                        titleList.get(i).setSelected(true);
                    } else {
                        titleList.get(i).setSelected(false);
                    }
                }
                titleSortAdapter.notifyDataSetChanged();

                // Re-enables load-more in case the previous category had reached its end.
                smartRefreshDiscover.resetNoMoreData();

                distance = "30";
                category_second = "";

                id = titleList.get(position).getId() + "";
                // Clears the second-level mark so the new category's right column starts with
                // nothing marked.
                rightClickedId = -1;
                if(loading!=null){
                    loading.show();
                }
                changeSortList(titleList.get(position).getId(), position);
                getData(0, filterConditionId, id);
            }
        });
    }

    /**
     * Wires refresh and load-more, creates the merchant adapter and layout manager, then sends the
     * first request for offset 0.
     */
    private void initData() {
        if (smartRefreshDiscover != null) {
            //刷新
            smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh restarts at offset 0, while load-more sends the current page value,
                    // which onGetMerchantListSuccess advances.
                    page = 0;
                    getData(0, filterConditionId, id);
                }
            });
            //加载
            smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getData(page, filterConditionId, id);
                }
            });
        }

        contentList = new ArrayList<>();
        disCoverNewAdapter = new DisCoverNewAdapter(this, contentList, this);

        if (type == 2) {
            // type is still 2 here, so the list always starts as a two-column staggered grid.
            manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(manager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // Zero change duration and no change animations let notifyItemChanged from onLikeSuccess
        // redraw a card in place without the default cross-fade.
        if (recyclerView.getItemAnimator() != null)
            recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(disCoverNewAdapter);
        // Dismissed again by either onGetMerchantListSuccess or onGetMerchantListFail.
        if(loading!=null){
            loading.show();
        }
        getData(0, filterConditionId, id);
    }

    /**
     * Closes the page on USER_COUPONS; every other event is left to the base class.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread for DiscoverTypeBean events, such as those posted by the switch
     * button: type 1 gives a linear list and any other value a plain two-column GridLayoutManager.
     * The adapter is set again and told of the new type so every card rebinds in the new shape.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassByCity(DiscoverTypeBean event) {
        Logs.d("DiscoverDetailFragment发现类型", "" + event.getType());
        type = event.getType();

        if (1 == event.getType()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        disCoverNewAdapter.setType(event.getType());
        recyclerView.setAdapter(disCoverNewAdapter);
        disCoverNewAdapter.notifyDataSetChanged();
    }


    /**
     * 切换筛选条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataBySort(SortDiscoverEvent event) {
        if (("" + event.getId()).equals(id)) {
            sort = event.getType();
            Logs.d("排序类型", "" + event.getType());
            Logs.d(ID, "ID=" + id);
            if (loading != null)
                loading.show();
            getData(0, filterConditionId, id);
            smartRefreshDiscover.resetNoMoreData();
        }
    }

    //获取数据
    private void getData(int page, int sort, String type) {
        GetMerchantParameterBean parameterBean = new GetMerchantParameterBean();
        // The city is a fixed string, not taken from location.
        parameterBean.setCity("澳门");
        parameterBean.setSort(sort);
        parameterBean.setSortConditions(sort);
        parameterBean.setType(type);
        // Coordinates come from shared preferences under the LAT and LONG keys; empty values are
        // left out of the request.
        String mLatitude = SharedPreferencesUtil.getString(this, "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(this, "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        if (!ExampleUtil.isEmpty(mLatitude)) {
            parameterBean.setLat(mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude)) {
            parameterBean.setLng(mLongitude);
        }
        if (!ExampleUtil.isEmpty(category_second)) {
            parameterBean.setCategory_second(category_second);
        }
        // The distance is sent only with both coordinates; otherwise sort is reset to 0 while
        // sortConditions keeps the chosen value.
        if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
            parameterBean.setDistance(distance);
        } else {
            parameterBean.setSort(0);
            LogUtils.e("没有拿到定位坐标");
        }
        parameterBean.setPage(page);
        parameterBean.setType(id);
        parameterBean.setIsNear(-1);
        presenterGetMerChantList.doGetMerchantList(parameterBean);
    }



    /**
     * Dispatches clicks on the header buttons and the three drop-down headers.
     */
    @OnClick({R.id.img_switch, R.id.iv_back, R.id.iv_discover_search, R.id.sort_iv, R.id.ll_classify, R.id.ll_filter, R.id.ll_nearby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.sort_iv:  //切换状态
                AtySort.actionStart(this);
                break;
            case R.id.ll_classify:  //分类
                tvClassify.setTextColor(getResources().getColor(R.color.red));
                ivClassify.setImageResource(R.drawable.icon_up_red);
                // Collapses the app bar with animation and waits until it is fully collapsed (the
                // offset's magnitude equals the total scroll range, e.g. -300 against 300) before
                // showing the popup below line. The count makes each listener act only the first
                // time it sees full collapse; each click adds its own listener with its own count.
                appBar.setExpanded(false, true);
                appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    int count = 0;

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                            if (count == 0) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                // Refills the left and right columns for the current category
                                // before the popup appears.
                                getSortList();
                                popupWindow.showAsDropDown(line);
                            }
                            count++;
                        }
                    }
                });
                break;
            case R.id.ll_filter:  //筛选
                tvFilter.setTextColor(getResources().getColor(R.color.red));
                ivFilter.setImageResource(R.drawable.icon_up_red);
                appBar.setExpanded(false, true);
                appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    int count = 0;

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                            if (count == 0) {
                                // Builds and shows a new sort popup each time.
                                initPopWindow();
                            }
                            count++;
                        }
                    }
                });
                break;
            case R.id.ll_nearby:  //附近
                tvClassify2.setTextColor(getResources().getColor(R.color.red));
                ivClassify2.setImageResource(R.drawable.icon_up_red);
                appBar.setExpanded(false, true);
                appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    int count = 0;

                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                            if (count == 0) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                popupWindow.showAsDropDown(line);
                                // The popup is shown first and then filled with areas, so its
                                // columns switch from categories to areas.
                                initQuyu();
                            }
                            count++;
                        }
                    }
                });
                break;
            // Toggles between layouts by posting a DiscoverTypeBean that getClassByCity handles;
            // starting from the grid, the first click posts 1 (linear) and clears the selected
            // state.
            case R.id.img_switch:  //切换显示状态
                if (isLinearManager) {
                    imgSwitch.setSelected(true);
                    isLinearManager = false;
                    EventBus.getDefault().post(new DiscoverTypeBean(2));
                } else {
                    imgSwitch.setSelected(false);
                    isLinearManager = true;
                    EventBus.getDefault().post(new DiscoverTypeBean(1));
                }
                break;
            case R.id.iv_discover_search: //首页搜索
                SearchActivity.actionStart(this);
                break;
        }
    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -filterLayout.getY());
        }
    }


    /**
     * 处理分类弹窗
     */
    private void initSectionPop() {
        // Builds the shared two-column popup once: the left adapter wraps menuTagSections and the
        // right wraps menuTagSelects, so later fills only change those lists. Dismissal resets
        // both the classify and nearby headers to grey.
        View popLayout = getLayoutInflater().inflate(R.layout.pop_home_near_fen, null);
        popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView baseLineIv = (ImageView) popLayout.findViewById(R.id.base_line_iv);
        View handlerBg = popLayout.findViewById(R.id.handler_bg);
        baseLineIv.setVisibility(View.GONE);
        ListView listLeft = (ListView) popLayout.findViewById(R.id.left_listview);
        listRight = (ListView) popLayout.findViewById(R.id.right_listview);
        menuTagSections = new ArrayList<>();
        adapterLeft = new AdapterLeft(this, menuTagSections,this);
        listLeft.setAdapter(adapterLeft);
        menuTagSelects = new ArrayList<>();
        adapterRight = new AdapterRight(this, menuTagSelects, this);
        listRight.setAdapter(adapterRight);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the popup handles outside touches and dismisses itself.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvClassify.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivClassify.setImageResource(R.drawable.icon_down_grey);
                tvClassify2.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivClassify2.setImageResource(R.drawable.icon_down_grey);
            }
        });
        // The dimmed backdrop uses alpha 128 of 255, about half opacity, and tapping it closes the
        // popup.
        handlerBg.getBackground().setAlpha(128);
        handlerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Rebuilds the left column with all categories, marking the one whose id equals the int
     * parameter, which shadows the field id. It moves the left adapter's selection to position,
     * clears any second-level choice and loads the right column for the matching entry. If nothing
     * matches, index stays 0 and the first category's list is loaded.
     */
    public void changeSortList(int id, int position) {
        menuTagSections.clear();
        rightClickedId = -1;
        category_second = "";
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                MenuTagSection bean = new MenuTagSection();
                bean.setMenuTag(optionBean.getCategorys().get(i).getName());
                bean.setMenuId(optionBean.getCategorys().get(i).getId() + "");
                bean.setSort(true);
                if (optionBean.getCategorys().get(i).getId() == id)
                    bean.setSelected(true);
                else
                    bean.setSelected(false);

                menuTagSections.add(bean);
            }
        }
        adapterLeft.setSelectPosition(position);
        adapterLeft.notifyDataSetChanged();
        int index = 0;
        for (int i = 0; i < menuTagSections.size(); i++) {
            if (menuTagSections.get(i).getMenuId().equals(id + "")) {
                index = i;
            }
        }
        initRightData(menuTagSections.get(index), 1);
    }

    /**
     * 获取一级二级分类数据加载到左边ListView
     */
    public void getSortList() {
        if (menuTagSections.size() > 0 && menuTagSections.get(0).isSort()) {
            adapterLeft.notifyDataSetChanged();
            LogUtils.i("getSortList adapterLeft.getSelectPosition=" + adapterLeft.getSelectPosition());
            LogUtils.i("getSortList getCategorys 数据不为空 menuTagSections=" + menuTagSections.toString());
            int index = 0;
            for (int i = 0; i < menuTagSections.size(); i++) {
                // Matches against the field id, so the right column follows the category being
                // shown, not the left adapter's position.
                if (menuTagSections.get(i).getMenuId().equals(id + "")) {
                    index = i;
                }
            }
            initRightData(menuTagSections.get(index), 1);
            LogUtils.i("getSortList 有数据，返回");
            return;
        } else {
            LogUtils.i("getSortList");
            menuTagSections.clear();
            String options = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(options)) {
                OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
                for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                    MenuTagSection bean = new MenuTagSection();
                    bean.setMenuTag(optionBean.getCategorys().get(i).getName());
                    bean.setMenuId(optionBean.getCategorys().get(i).getId() + "");
                    bean.setSort(true);
                    menuTagSections.add(bean);
                }
            }
            adapterLeft.notifyDataSetChanged();
            if (adapterLeft.getSelectPosition() >= 0)
                initRightData(menuTagSections.get(adapterLeft.getSelectPosition()), 1);
        }
    }

    /**
     * 获取地区列表加载到左边ListView
     */
    private void initQuyu() {
        menuTagSections.clear();
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            for (int i = 0; i < optionBean.getAreas().size(); i++) {
                MenuTagSection bean = new MenuTagSection();
                bean.setMenuTag(optionBean.getAreas().get(i).getName());
                bean.setMenuId(optionBean.getAreas().get(i).getId() + "");
                bean.setSort(false);
                menuTagSections.add(bean);
            }
        }

        adapterLeft.notifyDataSetChanged();
        if (adapterLeft.getSelectPosition() >= 0)
            initRightData(menuTagSections.get(adapterLeft.getAreaSelectPosition()), 2);
    }


    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed as the activity goes away so its window is not left
        // attached to a destroyed activity.
        super.onDestroy();
        if (loading != null)
            loading.dismiss();
    }


    @Override
    public void clickCollect(int merchantId, int pojiePrice, int position) {
        this.merchantId = merchantId;
        paramMerchantId.setUserId(SharedPreferencesUtil.getString(this, "USER_ID"));
        paramMerchantId.setMerid(String.valueOf(merchantId));
        paramMerchantId.setPosition(position);
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginAndRegisterActivity.class);
            startActivity(intent);
        } else {
            presenterLike.doLike(paramMerchantId, position);
        }
    }

    @Override
    public void onGetMerchantListSuccess(MerchantBean byCityBean, int mRequestPage, int actType) {
        Logs.d("分类列表数据", new Gson().toJson(byCityBean));

        classByCityBean = byCityBean;
        if (loading != null)
            loading.dismiss();

        if (byCityBean != null && byCityBean.getData().size() > 0) {
            page = mRequestPage + 10;
        }

        // Only an empty first page shows the empty view; an empty later page keeps the list on
        // screen.
        if (byCityBean.getData().size() == 0 && mRequestPage == 0) {
            LogUtils.i("byCityBean.getData().size() == 0 " + byCityBean.getData().size());
            if (recyclerView != null)
                recyclerView.setVisibility(View.GONE);
            if (rlEmpty != null)
                rlEmpty.setVisibility(View.VISIBLE);

            if (smartRefreshDiscover != null)
                smartRefreshDiscover.finishRefresh();
            return;
        } else {
            if (recyclerView != null)
                recyclerView.setVisibility(View.VISIBLE);
            if (rlEmpty != null)
                rlEmpty.setVisibility(View.GONE);
        }

        // Offset 0 comes from the initial load, a refresh or a new filter, so the adapter's list
        // is replaced rather than extended.
        if (mRequestPage == 0) {
            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.finishRefresh();
                smartRefreshDiscover.finishLoadMore(true);
            }
            disCoverNewAdapter.refresh(byCityBean.getData());
            // Clears cached column assignments so the staggered grid lays the replaced items out
            // from scratch.
            manager.invalidateSpanAssignments();
            LogUtils.e("type="+type);
        } else {
            // An empty later page marks the end of the list; load-more stays off until a strip
            // click, sort change, right-column choice or like calls resetNoMoreData.
            if (page > 0 && byCityBean.getData().size() == 0) {
                if (smartRefreshDiscover != null) {
                    LogUtils.e("page > 0 && byCityBean.getData().size() == 0 没有数据了");
                    smartRefreshDiscover.finishLoadMoreWithNoMoreData();
                }
            } else {
                LogUtils.e("page > 0 && byCityBean.getData().size() != 0 有数据");
                if (smartRefreshDiscover != null)
                    smartRefreshDiscover.finishLoadMore(true);
                disCoverNewAdapter.loadMore(byCityBean.getData());
            }
        }
    }

    @Override
    public void onGetMerchantListFail(String str) {
        if (loading != null)
            loading.dismiss();
        // The failed request may be a refresh or a load-more, so both are ended as failed.
        if (smartRefreshDiscover != null) {
            smartRefreshDiscover.finishRefresh(false);
            smartRefreshDiscover.finishLoadMore(false);
        }

        // One specific failure message logs the user out, opens the login screen and closes this
        // page; any other message is shown as a toast.
        if (str.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        } else {
            ToastUtils.showShortToast(str);
        }
    }

    @Override
    public void onLikeSuccess(DolikeBean msg, int position) {
        smartRefreshDiscover.resetNoMoreData();
        EventBus.getDefault().post(BaseEvent.FRESH_LIKE);
        if(msg.getIsFavour()==0){
            ToastUtils.showShortToast(getResources().getString(R.string.quxiaoshoucang), this);
        }else{
            ToastUtils.showShortToast(getResources().getString(R.string.shoucangchenggong), this);
        }
        //动态对数据列表进行增删
        contentList.get(position).setIsFavour(msg.getIsFavour());
        // The stored user id decides which favour entries belong to the current user; with no
        // stored id myUserId stays 0 and no entry is removed.
        String user_id = SharedPreferencesUtil.getString(this, "USER_ID", "");
        int myUserId = 0;
        if (!ExampleUtil.isEmpty(user_id)) {
            myUserId = Integer.parseInt(user_id);
        }
        if (msg.getIsFavour() == 0) {
            List<MerchantBean.DataBean.FavoursBean> list = contentList.get(position).getFavours();
            contentList.get(position).setFavourCount(contentList.get(position).getFavourCount() - 1);
            for (int i = 0; i < contentList.get(position).getFavours().size(); i++) {
                if (myUserId != 0 && contentList.get(position).getFavours().get(i).getId() == myUserId) {
                    contentList.get(position).getFavours().remove(i);
                }
            }
            LogUtils.e(" buxihuan list.get(position)=" + contentList.get(position).getFavours());
            LogUtils.e(" buxihuan list.get(position) size=" + contentList.get(position).getFavours().size());
            LogUtils.e(" xihuan myUserId=" + myUserId);
            contentList.get(position).setFavours(list);
        } else {
            contentList.get(position).setFavourCount(contentList.get(position).getFavourCount() + 1);
            List<MerchantBean.DataBean.FavoursBean> list = contentList.get(position).getFavours();
            MerchantBean.DataBean.FavoursBean bean = new MerchantBean.DataBean.FavoursBean();
            bean.setUserImg(SharedPreferencesUtil.getString(this, "USER_IMG", ""));
            bean.setUserName(SharedPreferencesUtil.getString(this, "USER_NAME", ""));
            // With no stored user id the new entry gets id 0.
            if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(this, "USER_ID", "")))
                bean.setId(0);
            else
                bean.setId(Integer.parseInt(SharedPreferencesUtil.getString(this, "USER_ID", "")));

            // Inserted at index 0 so the current user appears first among the likers.
            list.add(0, bean);
            contentList.get(position).setFavours(list);
            LogUtils.e(" xihuan list.get(position)=" + contentList.get(position).getFavours());
            LogUtils.e(" xihuan myUserId=" + myUserId);
            LogUtils.e(" xihuan list.get(position) size=" + contentList.get(position).getFavours().size());
        }
        // Only this card is redrawn; the change animations were turned off in initData.
        disCoverNewAdapter.notifyItemChanged(position);
    }


    @Override
    public void onLikeFailure(String str) {

    }

    /**
     * Builds a new sort popup with one row per sort condition from the options; the last row has
     * no divider. The row whose id equals filterConditionId gets the check mark and red text.
     * Choosing a row stores its id, updates the header text, closes the popup and posts a
     * SortDiscoverEvent that getDataBySort turns into a first-page request.
     */
    private void initPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_discover_sort_new, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout contentView = view.findViewById(R.id.item_parent_ll);
        View viewHandler = view.findViewById(R.id.handler_bg);
        String options = AppRpApplication.getOptionsByLang();

        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);

            for (int i = 0; i < optionBean.getSortConditions().size(); i++) {
                View view1 = LayoutInflater.from(this).inflate(R.layout.item_filter, null);
                TextView tv_content = view1.findViewById(R.id.item_tv);
                ImageView iv_right_img = view1.findViewById(R.id.right_img);
                View view_line = view1.findViewById(R.id.line);
                tv_content.setText(optionBean.getSortConditions().get(i).getName());
                if (i == optionBean.getSortConditions().size() - 1) {
                    view_line.setVisibility(View.GONE);
                }
                if (filterConditionId != 0 && filterConditionId == optionBean.getSortConditions().get(i).getId()) {
                    iv_right_img.setVisibility(View.VISIBLE);
                    iv_right_img.setImageResource(R.drawable.check_pay);
                    tv_content.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    iv_right_img.setVisibility(View.GONE);
                    tv_content.setTextColor(getResources().getColor(R.color.colorText));
                }
                contentView.addView(view1);
            }

            // Rows were added in condition order, so the child at index finalI maps to the
            // condition at the same index.
            for (int i = 0; i < contentView.getChildCount(); i++) {
                final int finalI = i;
                contentView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterConditionId = optionBean.getSortConditions().get(finalI).getId();
                        tvFilter.setText(optionBean.getSortConditions().get(finalI).getName());
                        mPopupWindow.dismiss();
                        // Sends the current category id as a number, which getDataBySort compares
                        // against id before fetching.
                        EventBus.getDefault().post(new SortDiscoverEvent(optionBean.getSortConditions().get(finalI).getId(), Integer.parseInt(id)));
                    }
                });
            }
            LogUtils.i("从本地缓存拿筛选");
        } else {
            LogUtils.i("本地缓存option为空");
        }

        viewHandler.getBackground().setAlpha(128);
        viewHandler.setOnClickListener(new View.OnClickListener() {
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
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored below line, like the section popup.
        mPopupWindow.showAsDropDown(line);
    }

    //左边点击后
    @Override
    public void getClassify(MenuTagSection bean) {

        OptionBean optionBean = GsonUtils.parseJSON(AppRpApplication.getOptionsByLang(), OptionBean.class);
        for (int i = 0; i < optionBean.getCategorys().size(); i++) {
            if (bean.getMenuId().equals(optionBean.getCategorys().get(i).getId() + "") && optionBean.getCategorys().get(i).getIsHot() == 1) {
                category_second = "";
                id = bean.getMenuId();
                initRightData(bean, 1);
                getData(0, filterConditionId, id);
                popupWindow.dismiss();
                smartRefreshDiscover.resetNoMoreData();
                return;
            }
        }

        if (bean.isSort()) {
            adapterRight.setSelectPosition(-1);
            initRightData(bean, 1);
        } else {
            areaClickPosition = -1;
            adapterRight.setAreaSelectPosition(-1);
            initRightData(bean, 2);
        }

    }

    @Override //右边点击后
    public void getRightClassify(MenuTagSelect bean, int position) {
        if (bean.isSort()) {
            if (!ExampleUtil.isEmpty(bean.getMenuSelectId())) {
                // 有二级分类
                id = bean.getParentId();
            }
            category_second = bean.getMenuSelectId();

            for (int i = 0; i < titleList.size(); i++) {
                if (bean.getParentId().equals(titleList.get(i).getId() + "")) {
                    titleList.get(i).setSelected(true);
                } else {
                    titleList.get(i).setSelected(false);
                }
                titleSortAdapter.notifyDataSetChanged();
            }

            // When the numeric id is above 4 the strip jumps to its last entry.
            if (Integer.parseInt(id) > 4) {
                discoverSortRy.scrollToPosition(titleList.size() - 1);
            }
        }
        if (!ExampleUtil.isEmpty(bean.getMenuSelectId())) { //判断是分类
            rightClickedId = Integer.parseInt(bean.getMenuSelectId());
        } else { //是地区
            areaClickPosition = position;
        }

        LogUtils.e("getRightClassify categoryId=" + id);
        LogUtils.e("bean.getMenuSelectId()=" + bean.getMenuSelectId());

        if (ExampleUtil.isEmpty(bean.getMenuSelectId())) { //地区
            //按距离查询时要 距离 / 1000 换算成km
            distance = Double.parseDouble(bean.getMenuSelectTag()) / 1000 + "";
            getData(0, filterConditionId, id);
        } else {
            getData(0, filterConditionId, id);
        }

        popupWindow.dismiss();
        if (loading != null)
            loading.show();
        // A new choice may bring more results, so a previous end-of-list state is cleared.
        smartRefreshDiscover.resetNoMoreData();
    }

    /**
     * Fills the right column for a left entry. Mode 1 finds the category, puts an all entry with
     * id 0 in front of its second-level list and marks the row whose id equals rightClickedId.
     * Example: second-level ids 7 and 9 with rightClickedId 9 become 0, 7, 9 with secondPosition
     * 2; -1 marks nothing and 0 marks the all row. Mode 2 splits the area's comma-separated
     * kilometre list into rows. Either way a new AdapterRight replaces the field and is set on
     * listRight.
     */
    private void initRightData(MenuTagSection bean, int type) {
        menuTagSelects.clear();
        LogUtils.i("initRightData bean id=" + bean.getMenuId());
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            if (type == 1) { //分类
                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                        if (bean.getMenuId().equals(optionBean.getCategorys().get(i).getId() + "")) {
                            LogUtils.i("optionBean.getCategorys().get(i).getId()=" + optionBean.getCategorys().get(i).getId());
                            LogUtils.i("optionBean.getCategorys().get(i).getCategorySecondDtos().size()=" + optionBean.getCategorys().get(i).getCategorySecondDtos().size());
                            //子类第一个设置为全部
                            OptionBean.CategorysBean.SecondEntities quanbu_bean = new OptionBean.CategorysBean.SecondEntities();
                            quanbu_bean.setName(getResources().getString(R.string.quanbu));
                            quanbu_bean.setId(0);
                            optionBean.getCategorys().get(i).getCategorySecondDtos().add(0, quanbu_bean);
                            int secondPosition = -1;
                            for (int j = 0; j < optionBean.getCategorys().get(i).getCategorySecondDtos().size(); j++) {
                                MenuTagSelect select = new MenuTagSelect();
                                select.setMenuSelectId(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId() + "");
                                select.setMenuSelectTag(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName());
                                select.setParentId(optionBean.getCategorys().get(i).getId() + "");
                                select.setParentName(optionBean.getCategorys().get(i).getName());
                                select.setSort(true);
                                if (optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId() == rightClickedId) {
                                    secondPosition = j;
                                    adapterRight.setSelectPosition(i);
                                }
                                menuTagSelects.add(select);
                            }
                            LogUtils.i("optionBean.getCategorys menuTagSelects=" + menuTagSelects.toString());
                            // The field now points to the adapter on screen, so later
                            // setSelectPosition calls from getClassify reach the visible list.
                            adapterRight = new AdapterRight(this, menuTagSelects, this);
                            adapterRight.setSelectPosition(secondPosition);
                            listRight.setAdapter(adapterRight);
                        }
                    }
                }
            } else { //地区
                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getAreas().size(); i++) {
                        if (bean.getMenuId().equals(optionBean.getAreas().get(i).getId() + "")) {
                            //distance距离
                            String[] distances = optionBean.getAreas().get(i).getDistances().split(",");
                            int position = -1;
                            for (int j = 0; j < distances.length; j++) {
                                MenuTagSelect select = new MenuTagSelect();
                                // Each distance in kilometres becomes whole metres: "0.5" gives
                                // "500" and "2" gives "2000"; getRightClassify divides by 1000
                                // again.
                                select.setMenuSelectTag(((int) (Double.parseDouble(distances[j]) * 1000)) + "");
                                // Marks the row at the last clicked area position; with
                                // areaClickPosition -1 no row is marked.
                                if (j == areaClickPosition) {
                                    LogUtils.i("j == areaClickPosition " + j);
                                    position = j;
                                }
                                // Area rows get no select id, which getRightClassify uses to tell
                                // them apart from category rows.
                                select.setSort(false);
                                menuTagSelects.add(select);
                            }
                            adapterRight = new AdapterRight(this, menuTagSelects, this);
                            adapterRight.setAreaSelectPosition(position);
                            listRight.setAdapter(adapterRight);
                            LogUtils.i("areaClickPosition=" + areaClickPosition);
                        }
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        if (event.getType() == 0) {
            PushCouponsDialog dialog = new PushCouponsDialog(this, event.getList(), event.getCount());
            dialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }


}
