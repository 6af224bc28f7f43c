/*
 * Shows merchants of one second-level category as a paged list or two-column grid, with
 * pull-to-refresh, load-more, a sort-condition popup and a distance popup. Every load goes through
 * getData, which builds the request from shared fields (id, category_second, filterConditionId,
 * distance and saved coordinates) and hands it to the list presenter; onGetMerchantListSuccess or
 * onGetMerchantListFail then updates the view and the next page offset. The popups and the layout
 * switch post EventBus events that this activity's own subscribers handle, so their effect depends
 * on those events being delivered back here. Favouriting is sent through the like presenter, and
 * onLikeSuccess patches the affected row locally.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterLeft;
import com.obmerel.redpoint.adapter.AdapterRight;
import com.obmerel.redpoint.adapter.DisCoverNewAdapter;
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
 * 发现-->分类
 */
public class DiscoverActivityCategorySecond extends BaseActivity implements DisCoverNewAdapter.CallBack, ContractGetMerchantList.IView
        , ContractLike.IView, AdapterLeft.CallBack, AdapterRight.CallBack {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    /**
     * Reports back through onGetMerchantListSuccess and onGetMerchantListFail on this activity.
     */
    private PresenterGetMerChantList presenterGetMerChantList = new PresenterGetMerChantList(this);

    /**
     * Holds the PARENTID extra rather than ID; it is sent as the request type and is overwritten
     * with the parent id when a category row is picked in getRightClassify.
     */
    private String id;//分类id
    private String title;//标题
    private List<MerchantBean.DataBean> contentList;
    /**
     * Offset for the next load-more request; onGetMerchantListSuccess advances it by 10 past the
     * offset of each non-empty response, and a refresh resets it to 0.
     */
    private int page = 0;
    private int sort = 0;
    private DisCoverNewAdapter disCoverNewAdapter;
    private ParamMerchantId paramMerchantId = new ParamMerchantId();
    private PresenterLike presenterLike = new PresenterLike(this);
    /**
     * Remembers the merchant whose favourite state was last toggled.
     */
    private int merchantId = 0;
    private int errConnectCount = 0;//错误请求次数
    /**
     * Starts at 2, so initData builds the grid layout first; getClassByCity replaces it.
     */
    private int type = 2;//列表的展示类型：1列表  2：九宫格
    /**
     * Keeps the most recent successful response.
     */
    private MerchantBean classByCityBean;

    /**
     * Bundle keys shared by actionStart and onCreate.
     */
    private final static String ID = "ID";
    private final static String TITLE = "TITLE";
    private final static String PARENTID="PARENTID";

    /**
     * Opens this screen with the category id, its parent id and the title as string extras;
     * onCreate stores ID in category_second and PARENTID in id.
     */
    public static void actionStart(Context context, String id,String parentId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(PARENTID,parentId);
        bundle.putString(TITLE, name);
        UiSkip.startAty(context, DiscoverActivityCategorySecond.class, bundle);
    }

    private DialogLoading loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_category_second);
        ButterKnife.bind(this);
        // The extras bundle is read without a null check, so callers are expected to start this
        // screen through actionStart.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString(PARENTID);
            title=bundle.getString(TITLE);
            category_second=bundle.getString(ID);
        }
        // initView must run before initData because the first request uses the filterConditionId
        // that initView picks.
        initTitleList();
        initView();
        // The dialog is created here, before initData, because initData shows it while the first
        // request is in flight.
        loading = new DialogLoading(this);
        initData();
    }

    /**
     * Gives contentList a first empty list and shows the title when it is non-empty.
     */
    private void initTitleList() {
        contentList = new ArrayList<>();
        //标题
        if (!ExampleUtil.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    /**
     * Id of the selected sort condition; it stays 0 when the cached options are empty or list no
     * sort conditions.
     */
    private int filterConditionId;

    /**
     * Parses the cached options JSON and defaults the sort condition to the first one listed, e.g.
     * conditions with ids 5 and 7 make 5 the default.
     */
    private void initView() {
        String string = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(string)) {
            OptionBean optionBean = GsonUtils.parseJSON(string, OptionBean.class);
            if (optionBean.getSortConditions().size() > 0) {
                filterConditionId = optionBean.getSortConditions().get(0).getId();
            }
        }
    }

    /**
     * False while the grid is shown; each tap on img_switch flips it and posts the opposite layout
     * type.
     */
    private boolean isLinearManager = false;

    /**
     * Wires refresh and load-more, attaches the adapter with a layout matching type, then requests
     * offset 0.
     */
    private void initData() {
        //上下拉刷新
        if (smartRefreshDiscover != null) {
            smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // A refresh starts again from offset 0 and restores the default 30 distance,
                    // dropping any distance chosen in the nearby popup.
                    page = 0;
                    distance = "30";
                    getData(page, filterConditionId);
                }
            });

            smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more reuses the offset left by the last non-empty response.
                    getData(page, filterConditionId);
                }
            });
        }

        // This list, not the one from initTitleList, is the one handed to the adapter, and
        // onLikeSuccess reads rows from it by position.
        contentList = new ArrayList<>();
        disCoverNewAdapter = new DisCoverNewAdapter(this, contentList, this);

        if (type == 2) {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        }
        // A zero change duration makes notifyItemChanged, used after a favourite toggle, redraw
        // the row without a crossfade.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(disCoverNewAdapter);
        if (loading != null) {
            loading.show();
        }
        // Loads offset 0 directly, since no refresh gesture has happened yet.
        getData(0, filterConditionId);
    }

    /**
     * Any USER_COUPONS event closes this screen; other events are handled by the base class alone.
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
     * Handles the layout type posted from onViewClicked: 1 switches to a single-column list and
     * any other value to a two-column grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassByCity(DiscoverTypeBean discoverTypeBean) {
        Logs.d("DiscoverDetailFragment发现类型", discoverTypeBean.getType() + "");
        type = discoverTypeBean.getType();
        if (1 == discoverTypeBean.getType()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
        }
        disCoverNewAdapter.setType(discoverTypeBean.getType());
        // The adapter is attached again and notified so every row is rebound for the new type.
        recyclerView.setAdapter(disCoverNewAdapter);
        disCoverNewAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataBySort(SortDiscoverEvent sortDiscoverEvent) {
        // Only reacts when the event's id, as a string, equals this screen's id, so events meant
        // for other categories are ignored.
        if (("" + sortDiscoverEvent.getId()).equals(id)) {
            sort = sortDiscoverEvent.getType();
            Logs.d("排序类型", sortDiscoverEvent.getType() + "");
            Logs.d("ID", "ID=" + id);
            if (loading != null) {
                loading.show();
            }
            // The reload uses filterConditionId, which the sort popup set before posting this
            // event, then clears the no-more-data state so load-more works again.
            getData(0, filterConditionId);
            smartRefreshDiscover.resetNoMoreData();
        }
    }

    /**
     * Second-level category id sent with every request when non-empty; onCreate fills it from the
     * ID extra and a category row in the nearby popup can replace it.
     */
    String category_second = "";

    /**
     * The page parameter hides the field of the same name, so the request uses the offset passed
     * in, not this.page.
     */
    private void getData(int page, int sortConditions) {

        GetMerchantParameterBean getMerchantParameterBean = new GetMerchantParameterBean();
        // The city is always the same fixed value.
        getMerchantParameterBean.setCity("澳门");
        getMerchantParameterBean.setSort(sortConditions);
        // The chosen condition id is sent both as sort and as sortConditions.
        getMerchantParameterBean.setSortConditions(sortConditions);



        String s_lat = SharedPreferencesUtil.getString(this, "LAT", "");
        String s_lng = SharedPreferencesUtil.getString(this, "LONG", "");
        LogUtils.e("mLatitude=" + s_lat);
        LogUtils.e("mLongitude=" + s_lng);
        // Coordinates are whatever was last saved under LAT and LONG; empty values are left out of
        // the request.
        if (!ExampleUtil.isEmpty(s_lat)) {
            getMerchantParameterBean.setLat(s_lat);
        }
        if (!ExampleUtil.isEmpty(s_lng)) {
            getMerchantParameterBean.setLng(s_lng);
        }
        //二级分类
        if (!ExampleUtil.isEmpty(category_second)) {
            getMerchantParameterBean.setCategory_second(category_second);
        }
        // Distance is sent only when both coordinates exist; otherwise sort is reset to 0 while
        // sortConditions keeps the chosen id.
        if (!ExampleUtil.isEmpty(s_lat) && !ExampleUtil.isEmpty(s_lng)) {
            getMerchantParameterBean.setDistance(distance);
        } else {
            getMerchantParameterBean.setSort(0);
            LogUtils.e("没有拿到定位坐标");
        }
        getMerchantParameterBean.setPage(page);
        // The request type carries the parent category id held in id.
        getMerchantParameterBean.setType(id);
        getMerchantParameterBean.setIsNear(-1);
        // The result arrives asynchronously in onGetMerchantListSuccess or onGetMerchantListFail.
        presenterGetMerChantList.doGetMerchantList(getMerchantParameterBean);
    }

    /**
     * Routes the header taps: layout switch, back, sort popup and nearby popup.
     */
    @OnClick({R.id.iv_back, R.id.ll_nearby, R.id.ll_filter, R.id.img_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // The selected state of img_switch and the posted type move together: grid posts 2
                // and selects the icon, list posts 1 and clears it.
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
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_filter:
                //筛选
                tvFilter.setTextColor(getResources().getColor(R.color.red));
                ivFilter.setImageResource(R.drawable.icon_up_red);
                initPopWindow();
                break;
            case R.id.ll_nearby:
                //附近
                tvClassify2.setTextColor(getResources().getColor(R.color.red));
                ivClassify2.setImageResource(R.drawable.icon_up_red);
                // initFujin must run first, because it creates the lists and adapters that
                // initQuyu fills.
                initFujin();
                initQuyu();
                break;
        }
    }

    /**
     * Nearby popup; getRightClassify dismisses it after a choice.
     */
    private PopupWindow areaPopupWindow;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.tv_classify2)
    TextView tvClassify2;
    @BindView(R.id.iv_classify2)
    ImageView ivClassify2;

    private TextView tv_title;

    /**
     * Builds and shows the two-column nearby popup below line with empty left and right lists,
     * which initQuyu then fills.
     */
    private void initFujin() {

        View layout = getLayoutInflater().inflate(R.layout.pop_home_near_fen, null);
        areaPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View handlerBg = layout.findViewById(R.id.handler_bg);
        tv_title = layout.findViewById(R.id.title_layout_catalog);
        ImageView ivBase = layout.findViewById(R.id.base_line_iv);
        ivBase.setVisibility(View.GONE);
        ListView listView_left = (ListView) layout.findViewById(R.id.left_listview);
        ListView listView_right = (ListView) layout.findViewById(R.id.right_listview);
        // Fresh lists and adapters are made each time the popup opens, so nothing from the
        // previous opening is reused.
        menuTagSections = new ArrayList<>();
        adapterLeft = new AdapterLeft(this, menuTagSections, this);
        listView_left.setAdapter(adapterLeft);

        menuTagSelects = new ArrayList<>();
        adapterRight = new AdapterRight(this, menuTagSelects, this);
        listView_right.setAdapter(adapterRight);

        areaPopupWindow.setTouchable(true);
        areaPopupWindow.setOutsideTouchable(true);
        // An empty background drawable, together with outside-touchable, lets a tap outside close
        // the popup.
        areaPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        areaPopupWindow.showAsDropDown(line);
        // Closing the popup by any route restores the grey text and the down arrow on the nearby
        // tab.
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvClassify2.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivClassify2.setImageResource(R.drawable.icon_down_grey);
            }
        });
        // Half-transparent backdrop under the lists; tapping it closes the popup.
        handlerBg.getBackground().setAlpha(128);
        handlerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPopupWindow.dismiss();
            }
        });

    }

    /**
     * Fills the left column with one row per area from the cached options, each with its id as a
     * string and sort set to false, so picks from it are treated as distances.
     */
    private void initQuyu() {
        menuTagSections.clear();
        String string = AppRpApplication.getOptionsByLang();

        if (!ExampleUtil.isEmpty(string)) {
            OptionBean optionBean = GsonUtils.parseJSON(string, OptionBean.class);
            // An empty cached options string leaves the left column empty, and then the right
            // column is not filled either.
            for (int i = 0; i < optionBean.getAreas().size(); i++) {
                MenuTagSection menuTagSection = new MenuTagSection();
                menuTagSection.setMenuTag(optionBean.getAreas().get(i).getName());
                menuTagSection.setMenuId(optionBean.getAreas().get(i).getId() + "");
                menuTagSection.setSort(false);
                menuTagSections.add(menuTagSection);
            }
        }
        adapterLeft.notifyDataSetChanged();
        // The right list opens on the first area's distances when the options hold at least one
        // area.
        if (!menuTagSections.isEmpty()) {
            initRightData(menuTagSections.get(0), 2);
        }
    }

    /**
     * Closes the loading dialog along with the screen in case a request is still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Favourite toggle from a list row: the merchant id, row position and stored user id are
     * packed into paramMerchantId, and a guest is sent to the login screen instead.
     */
    @Override
    public void clickCollect(int id, int mine, int position) {
        merchantId = id;
        // The row position travels with the request so onLikeSuccess can update that exact row.
        paramMerchantId.setUserId(SharedPreferencesUtil.getString(this, "USER_ID"));
        paramMerchantId.setMerid(String.valueOf(merchantId));
        paramMerchantId.setPosition(position);
        if (UserManager.getInstance().isLogin()) {
            presenterLike.doLike(paramMerchantId, position);
        } else {
            startActivity(new Intent(this, LoginAndRegisterActivity.class));
        }
    }

    /**
     * page_flag is treated as the offset the response belongs to: 0 means a first load or refresh,
     * anything larger a load-more.
     */
    @Override
    public void onGetMerchantListSuccess(MerchantBean byCityBean, int page_flag, int isHot) {
        Logs.d("分类列表数据", new Gson().toJson(byCityBean));
        classByCityBean = byCityBean;
        //关闭加载框
        if (loading != null) {
            loading.dismiss();
        }

        // Advances the next offset only for a non-empty response, e.g. offset 0 with rows leads to
        // 10 and offset 10 with rows leads to 20; an empty response leaves it unchanged.
        if (byCityBean != null && byCityBean.getData().size() > 0) {
            this.page = page_flag + 10;
        }
        LogUtils.i("byCityBean.getData().size() =" + byCityBean.getData().size());
        //处理没有数据
        if (byCityBean.getData().size() == 0 && page_flag == 0) {
            LogUtils.i("byCityBean.getData().size() == 0 " + byCityBean.getData().size());

            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.setVisibility(View.GONE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.VISIBLE);
            }

            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.finishRefresh();
            }

        } else {
            //将数据加载显示出来。
            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.setVisibility(View.VISIBLE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.GONE);
            }
            // A first page replaces the adapter's rows and clears any earlier load-more state.
            if (page_flag == 0) {
                //表示刷新
                if (smartRefreshDiscover != null) {

                    smartRefreshDiscover.finishRefresh();
                    smartRefreshDiscover.finishLoadMore(true);
                }
                disCoverNewAdapter.refresh(byCityBean.getData());
                LogUtils.e("type=" + type);
            } else {
                //加载
                if (page > 0 && byCityBean.getData().size() == 0) {
                    if (smartRefreshDiscover != null) {
                        //没有数据了
                        LogUtils.e("page > 0 && byCityBean.getData().size() == 0 没有数据了");
                        smartRefreshDiscover.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    LogUtils.e("page > 0 && byCityBean.getData().size() != 0 有数据");
                    if (smartRefreshDiscover != null) {
                        smartRefreshDiscover.finishLoadMore(true);
                    }
                    disCoverNewAdapter.loadMore(byCityBean.getData());
                }
            }
        }
    }

    /**
     * The failing request may have been a refresh or a load-more, and both are ended so neither
     * spinner keeps running.
     */
    @Override
    public void onGetMerchantListFail(String msg) {
        //关闭加载框
        if (loading != null) {
            loading.dismiss();
        }
        // The failed request may be a refresh or a load-more, so both are ended as failed.
        if (smartRefreshDiscover != null) {
            smartRefreshDiscover.finishRefresh(false);
            smartRefreshDiscover.finishLoadMore(false);
        }
        // The login-timeout message logs the user out, opens login and closes this screen; any
        // other message is shown as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }

    }

    /**
     * Applies the new favourite state to the row at position in contentList without reloading,
     * then redraws only that row.
     */
    @Override
    public void onLikeSuccess(DolikeBean msg, int position) {
        // Clears the no-more-data state so load-more can run again after the toggle.
        smartRefreshDiscover.resetNoMoreData();//重置没有更多数据的状态
        //当点击了我的收藏之后，更新首页的信息。
        EventBus.getDefault().post(BaseEvent.FRESH_LIKE);
        if (msg.getIsFavour() == 0) {
            ToastUtils.showShortToast(getResources().getString(R.string.quxiaoshoucang), this);
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.shoucangchenggong), this);
        }
        // The row is read by position, so it must still be the row that clickCollect reported.
        contentList.get(position).setIsFavour(msg.getIsFavour());
        String storedUserId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        // A missing stored user id gives 0, and with 0 no entry is removed when unfavouriting.
        int myUserId = ExampleUtil.isEmpty(storedUserId) ? 0 : Integer.parseInt(storedUserId);
        //0 取消收藏，否则收藏
        if (msg.getIsFavour() == 0) {
            // Unfavouriting lowers the count by one and removes entries whose id equals the
            // current user's; the same list object is then set back on the row.
            List<MerchantBean.DataBean.FavoursBean> favoursBeans = contentList.get(position).getFavours();
            contentList.get(position).setFavourCount(contentList.get(position).getFavourCount() - 1);
            for (int i = 0; i < contentList.get(position).getFavours().size(); i++) {
                if (myUserId != 0 && contentList.get(position).getFavours().get(i).getId() == myUserId) {
                    contentList.get(position).getFavours().remove(i);
                }
            }
            LogUtils.e(" buxihuan list.get(position)=" + contentList.get(position).getFavours());
            LogUtils.e(" buxihuan list.get(position) size=" + contentList.get(position).getFavours().size());
            LogUtils.e(" xihuan myUserId=" + myUserId);
            contentList.get(position).setFavours(favoursBeans);

        } else {
            // Favouriting raises the count by one and puts a new entry for the current user, built
            // from stored name, image and id, at the front of the favours list.
            contentList.get(position).setFavourCount(contentList.get(position).getFavourCount() + 1);
            List<MerchantBean.DataBean.FavoursBean> favoursBeans = contentList.get(position).getFavours();
            MerchantBean.DataBean.FavoursBean favoursBean = new MerchantBean.DataBean.FavoursBean();
            favoursBean.setUserImg(SharedPreferencesUtil.getString(this, "USER_IMG", ""));
            favoursBean.setUserName(SharedPreferencesUtil.getString(this, "USER_NAME", ""));
            if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(this, "USER_ID", ""))) {
                favoursBean.setId(0);
            } else {
                favoursBean.setId(Integer.parseInt(SharedPreferencesUtil.getString(this, "USER_ID", "")));
            }
            favoursBeans.add(0, favoursBean);
            contentList.get(position).setFavours(favoursBeans);
            LogUtils.e(" xihuan list.get(position)=" + contentList.get(position).getFavours());
            LogUtils.e(" xihuan myUserId=" + myUserId);
            LogUtils.e(" xihuan list.get(position) size=" + contentList.get(position).getFavours().size());
        }

        // Only the changed row is redrawn; the zero change duration set in initData keeps this
        // from animating.
        disCoverNewAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLikeFailure(String msg) {

    }

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    private PopupWindow mPopupWindow;


    /**
     * Builds the sort popup from the cached options: one row per sort condition, with a check mark
     * on the current one.
     */
    private void initPopWindow() {
        View layout = getLayoutInflater().inflate(R.layout.pop_discover_sort_new, null);
        mPopupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.item_parent_ll);
        View handlerBg = layout.findViewById(R.id.handler_bg);
        TextView textView;
        View viewLine;
        ImageView imageView;

        String string = AppRpApplication.getOptionsByLang();//从缓存中拿从网络请求的数据取
        if (!ExampleUtil.isEmpty(string)) {
            OptionBean optionBean = GsonUtils.parseJSON(string, OptionBean.class);
            // With empty cached options no rows are added, but the popup still opens with only its
            // backdrop.
            for (int i = 0; i < optionBean.getSortConditions().size(); i++) {
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.item_filter, null);
                textView = view.findViewById(R.id.item_tv);
                imageView = view.findViewById(R.id.right_img);
                viewLine = view.findViewById(R.id.line);
                textView.setText(optionBean.getSortConditions().get(i).getName());
                // The divider under the last row is hidden.
                if (i == optionBean.getSortConditions().size() - 1) {
                    viewLine.setVisibility(View.GONE);
                }
                // A filterConditionId of 0 marks no row, so nothing is checked when no default was
                // found.
                if (filterConditionId != 0 && filterConditionId == optionBean.getSortConditions().get(i).getId()) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.check_pay);
                    textView.setTextColor(getResources().getColor(R.color.red_text));
                } else {
                    imageView.setVisibility(View.GONE);
                    textView.setTextColor(getResources().getColor(R.color.colorText));
                }
                linearLayout.addView(view);
            }
            // Child index m is used as the index into sortConditions, so the added rows must be
            // the container's only children and in the same order.
            for (int m = 0; m < linearLayout.getChildCount(); m++) {
                int finalI = m;
                linearLayout.getChildAt(m).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterConditionId = optionBean.getSortConditions().get(finalI).getId();
                        tvFilter.setText(optionBean.getSortConditions().get(finalI).getName());
                        mPopupWindow.dismiss();
                        // Records the chosen condition and label, then posts a SortDiscoverEvent
                        // so getDataBySort reloads from offset 0; id must be a numeric string for
                        // parseInt to succeed.
                        EventBus.getDefault().post(new SortDiscoverEvent(optionBean.getSortConditions().get(finalI).getId(), Integer.parseInt(id)));
                    }
                });
            }
            LogUtils.i("从本地缓存拿筛选");
        } else {
            LogUtils.i("本地缓存option为空");
        }
        // Half-transparent backdrop; tapping it closes the popup.
        handlerBg.getBackground().setAlpha(128);
        handlerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // As in initFujin, the empty background with outside-touchable lets a tap outside close
        // the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(line);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFilter.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivFilter.setImageResource(R.drawable.icon_down_grey);
            }
        });

    }


    //一级列表
    private List<MenuTagSection> menuTagSections;

    /**
     * Left-column pick: clears the right column and refills it with that area's distances, since
     * index 2 selects the area branch of initRightData.
     */
    @Override
    public void getClassify(MenuTagSection menuTagSection) {
        menuTagSelects.clear();
        initRightData(menuTagSection, 2);
    }

    /**
     * Last picked category row id; a picked distance row leaves it unchanged.
     */
    private int rightClickedId;
    /**
     * Position of the last picked distance row; initRightData marks that position in whichever
     * area is shown.
     */
    private int areaClickPosition;//区域
    AdapterLeft adapterLeft;

    //二级列表
    private List<MenuTagSelect> menuTagSelects;
    AdapterRight adapterRight;
    /**
     * Distance in kilometres as a string, sent only with coordinates; starts at 30 and each
     * refresh resets it to 30.
     */
    private String distance = "30";

    /**
     * Right-column pick: category rows change id and category_second, distance rows change
     * distance, then the list reloads from offset 0.
     */
    @Override
    public void getRightClassify(MenuTagSelect menuTagSelect, int rightPosition) {
        // Category rows carry sort true, a menu id and a parent id; the parent id is adopted only
        // when the menu id is non-empty.
        if (menuTagSelect.isSort()) {
            if (!ExampleUtil.isEmpty(menuTagSelect.getMenuSelectId())) {
                this.id = menuTagSelect.getParentId();
            }
            category_second = menuTagSelect.getMenuSelectId();
        }
        // Distance rows are built without a menu id, so an empty id is what marks a distance pick.
        if (!ExampleUtil.isEmpty(menuTagSelect.getMenuSelectId())) {
            rightClickedId = Integer.parseInt(menuTagSelect.getMenuSelectId());
        } else {
            areaClickPosition = rightPosition;
        }
        LogUtils.e("getRightClassify categoryId=" + id);
        LogUtils.e("bean.getMenuSelectId()=" + menuTagSelect.getMenuSelectId());
        //服务器请求距离
        if (ExampleUtil.isEmpty(menuTagSelect.getMenuSelectId())) {
            // The row tag holds metres, so "3000" becomes distance "3.0" and the tab label
            // "3.0km".
            distance = "" + Double.parseDouble(menuTagSelect.getMenuSelectTag()) / 1000;
            tvClassify2.setText(Double.parseDouble(menuTagSelect.getMenuSelectTag()) / 1000 + "km");
            getData(0, filterConditionId);
        } else {
            getData(0, filterConditionId);
        }
        // The popup is closed and the no-more-data state reset so load-more works on the new
        // results.
        areaPopupWindow.dismiss();
        smartRefreshDiscover.resetNoMoreData();//重置没有更多数据的状态
    }


    /**
     * Rebuilds the right column for the given left row: index 1 lists the second-level categories
     * of the matching category, and any other index lists the matching area's distances.
     */
    private void initRightData(MenuTagSection menuTagSection, int index) {
        menuTagSelects.clear();
        String string = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(string)) {
            OptionBean optionBean = GsonUtils.parseJSON(string, OptionBean.class);
            if (index == 1) {
                if (!ExampleUtil.isEmpty(string)) {
                    for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                        if (menuTagSection.getMenuId().equals(optionBean.getCategorys().get(i).getId() + "")) {
                            for (int j = 0; j < optionBean.getCategorys().get(i).getCategorySecondDtos().size(); j++) {
                                MenuTagSelect menuTagSelect = new MenuTagSelect();
                                menuTagSelect.setMenuSelectId(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId() + "");
                                menuTagSelect.setMenuSelectTag(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName());
                                menuTagSelect.setParentId(optionBean.getCategorys().get(i).getId() + "");
                                menuTagSelect.setSort(true);
                                if (optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId() == rightClickedId) {
                                    menuTagSelect.setClicked(true);
                                } else {
                                    menuTagSelect.setClicked(false);
                                }
                                menuTagSelect.setClicked(false);
                                menuTagSelects.add(menuTagSelect);
                                adapterRight.notifyDataSetChanged();
                            }
                        }
                    }

                }
            } else {
                if (!ExampleUtil.isEmpty(string)) {
                    for (int i = 0; i < optionBean.getAreas().size(); i++) {
                        if (menuTagSection.getMenuId().equals(optionBean.getAreas().get(i).getId() + "")) {
                            // The area's distances are a comma-separated list of kilometre values.
                            String[] stringArray = optionBean.getAreas().get(i).getDistances().split(",");
                            for (int j = 0; j < stringArray.length; j++) {
                                MenuTagSelect menuTagSelect = new MenuTagSelect();
                                // Each value is stored as whole metres, e.g. "0.5,1,3" gives rows
                                // "500", "1000" and "3000"; getRightClassify divides by 1000
                                // again.
                                double v = Double.parseDouble(stringArray[j]) * 1000;

                                menuTagSelect.setMenuSelectTag((int) v + "");
                                // The same saved position is marked in whichever area is listed,
                                // so after a pick in one area, the row at that position in another
                                // area is marked too.
                                if (j == areaClickPosition) {
                                    menuTagSelect.setClicked(true);
                                } else {
                                    menuTagSelect.setClicked(false);
                                }

                                menuTagSelect.setSort(false);
                                menuTagSelects.add(menuTagSelect);
                                adapterRight.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Handles a coupon event: type 0 shows the coupon dialog with the event's list and count, then
     * clears the push event stored on the application; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent counponsDialogEvent) {
        if (counponsDialogEvent.getType() == 0) {
            PushCouponsDialog pushCouponsDialog = new PushCouponsDialog(this, counponsDialogEvent.getList(), counponsDialogEvent.getCount());
            pushCouponsDialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

}
