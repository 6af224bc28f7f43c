/*
 * Shows a two-column staggered grid of goods that PresenterGetShoppingList fetches page by page.
 * When isSameProducts is set, a merchant header is filled from the first result, and the user can
 * navigate to that merchant in an installed map app. onCreate reads the extras written by
 * actionStart, prepares the shared request object paramGetGoodsList and makes the first getData2
 * call; the refresh and load-more listeners call getData2 again with the offset held in page.
 * Results return through onGetShoppingListSuccess or onGetShoppingListFailure, which switch
 * between the grid and the empty view and close the refresh indicators. Tapping the header address
 * copies the first item's coordinates into mLat and mLng, which showMap and the goTo methods then
 * read.
 */
package com.obmerel.redpoint.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obmerel.redpoint.adapter.PredMixedGoodListAdapter;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetShoppingList;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.presenter.PresenterGetShoppingList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.decoration.StaggeredDividerItemDecoration;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the callback target for three adapters; of the adapter
 * callbacks, only getClassify and getRightClassify do any work here.
 */
public class AtyPRedMixedGood extends BaseActivity implements PredMixedGoodListAdapter.CallBack, AdapterLeft.CallBack, AdapterRight.CallBack, ContractGetShoppingList.IView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.merchant_icon)
    ImageView merchantIcon;
    @BindView(R.id.merchant_title_rl)
    RelativeLayout merchantTitleRl;
    @BindView(R.id.recycler_discover)
    RecyclerView recyclerDiscover;
    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    @BindView(R.id.merchant_phone)
    ImageView merchantPhone;
    @BindView(R.id.textView_emptymsg)
    TextView textViewEmptymsg;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    /**
     * Offset for the next load-more request. It is reset to 0 on refresh and set to the callback's
     * page plus 10 after each success, so a success reported for 0 makes the next load-more ask
     * for 10.
     */
    private int page = 0;
    /**
     * Backing list given to the adapter at construction; later data reaches the adapter only
     * through refresh and loadMore.
     */
    private List<MallHomeBean> list;
    private PredMixedGoodListAdapter predMixedGoodListAdapter;
    private PopupWindow popupWindow;
    private PopupWindow mPopupWindow;
    //左边一级分类
    private int rightClickedId;
    //右边二级分类
    private int areaClickPosition;
    private ParamGetGoodsList paramGetGoodsList;
    //排序列表
    private int filterConditionId;
    /**
     * Category filters from the launch extras, defaulting to 0; getData2 copies them into every
     * request.
     */
    private int categoryFirst;
    private int categorySecond;
    private int errConnectCount = 0;
    /**
     * Read only by onGetShoppingListFailure, to choose which refresh indicator to close.
     */
    private MerchantBean responeSearchNameList;
    private String keyWords;
    /**
     * Destination coordinates for the map intents, held as strings and parsed with
     * Double.parseDouble in the goTo methods. They start at "0" and are replaced by the first
     * item's coordinates when the address line is tapped.
     */
    private String mLat = "0";
    private String mLng = "0";
    /**
     * Merchant filter from the launch extras, default 0, sent with every request.
     */
    private int merId;
    /**
     * Set to the parent id of a chosen sorted menu entry and otherwise only logged.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallsearch_list);
        ButterKnife.bind(this);
        // The filter bar is hidden at start; initMerchantTitle later sets it to INVISIBLE, which
        // still keeps it out of sight.
        llFilter.setVisibility(View.GONE);

        // These keys must match the ones actionStart writes; a missing int falls back to 0 and a
        // missing string to null.
        categoryFirst = getIntent().getIntExtra("categoryFirst", 0);
        categorySecond = getIntent().getIntExtra("categorySecond", 0);
        String title = getIntent().getStringExtra("title");
        keyWords = getIntent().getStringExtra("keyWords");
        merId = getIntent().getIntExtra("merId", 0);
        distance = getIntent().getStringExtra("distance");
        isSameProducts = getIntent().getBooleanExtra("isSameProducts", false);
        LogUtils.e("keyWords=" + keyWords);

        // Chooses the city code sent with each request: 2 when the stored city preference equals
        // the fixed name here, otherwise 1.
        if (SharedPreferencesUtil.getString(this, "city ", "").equals("珠海")) {
            city = 2;
        } else {
            city = 1;
        }
        // Default header text. initMerchantTitle overwrites it with the merchant name, and the
        // Baidu, Tencent and Gaode intents use this text as the destination label.
        tvAddress.setText(getResources().getString(R.string.pred_mixed)+" "+getResources().getString(R.string.mixed_good));

        paramGetGoodsList = new ParamGetGoodsList();
        // When the options JSON for the current language is present, its first sort condition
        // becomes the default sort id; otherwise filterConditionId stays 0.
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            //赋值，默认是第一条
            if (optionBean.getSortConditions().size() > 0) {
                filterConditionId = optionBean.getSortConditions().get(0).getId();
            }

        }

        // The header row is visible only in isSameProducts mode, which is also the only mode in
        // which initMerchantTitle fills it.
        if (isSameProducts) {
            merchantTitleRl.setVisibility(View.VISIBLE);
        } else {
            merchantTitleRl.setVisibility(View.GONE);
        }

        smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from offset 0, so the success callback takes its page == 0
                // branch and replaces the adapter contents.
                page = 0;
                getData2(0, filterConditionId);
            }
        });
        smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the offset stored by the last successful response.
                getData2(page, filterConditionId);
            }
        });


        list = new ArrayList<>();

        predMixedGoodListAdapter = new PredMixedGoodListAdapter(this, list, this);
        // Two vertical spans; the scroll listener below depends on this count when it sizes its
        // position array.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerDiscover.setHasFixedSize(true);
        recyclerDiscover.setLayoutManager(manager);
        recyclerDiscover.addItemDecoration(new StaggeredDividerItemDecoration(this, 0,2));
        recyclerDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // findFirstCompletelyVisibleItemPositions writes one entry per span, so the array
                // length has to equal the span count of 2.
                int[] firstVisibleItems = new int[2];
                firstVisibleItems = manager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                //防止锯齿效果
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, if position 1 is the first fully visible item in
                    // either span, the span assignments are invalidated so the layout manager
                    // places the columns again.
                    boolean needsRealign = firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1;
                    if (needsRealign) {
                        manager.invalidateSpanAssignments();
                    }
                }

            }
        });
        recyclerDiscover.setAdapter(predMixedGoodListAdapter);
        recyclerDiscover.setBackgroundResource(R.drawable.bg_pred_gradient);
        // First load, at offset 0 with the default sort id.
        getData2(page, filterConditionId);
    }

    /**
     * Rewrites the shared paramGetGoodsList from the current filter fields before each request, so
     * changes to categories, keywords or merId apply from the next call. The page size is fixed at
     * 10, which matches the step onGetShoppingListSuccess adds to page.
     */
    private void getData2(int pageInt, int sortConditions) {
        paramGetGoodsList.setType(-1);
        paramGetGoodsList.setCategoryFirst(categoryFirst);
        paramGetGoodsList.setCategory_second(categorySecond);
        paramGetGoodsList.setCategory_second(categorySecond);
        paramGetGoodsList.setSortConditions(sortConditions);
        paramGetGoodsList.setSeachKeyWord(keyWords);
        paramGetGoodsList.setKey("isPredExchange");
        paramGetGoodsList.setMerId(merId);
        presenterGetShoppingList.getShoppingList(paramGetGoodsList, pageInt, 10, false, true, city, 0);
    }

    /**
     * Packs the arguments into the extras that onCreate reads; the distances argument is stored
     * under the key distance.
     */
    public static void actionStart(Context context, int categoryFirst, int categorySecond, String title, String keyWords, int merId, boolean isSameProducts, String distances) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryFirst", categoryFirst);
        bundle.putInt("categorySecond", categorySecond);
        bundle.putString("title", title);
        bundle.putString("keyWords", keyWords);
        bundle.putInt("merId", merId);
        bundle.putBoolean("isSameProducts", isSameProducts);
        bundle.putString("distance", distances);
        UiSkip.startAty(context, AtyPRedMixedGood.class, bundle);

    }

    /**
     * Constructed with this activity as its view, so results arrive through the two
     * ContractGetShoppingList callbacks.
     */
    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);
    /**
     * Default city code, overwritten in onCreate before the first request.
     */
    private int city = 1;

    /**
     * Only the back button is bound; it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void clickCollect(int merId, int goodsId2) {

    }

    @Override
    public void getClassify(MenuTagSection bean) {
        initRightData(bean, 2);
    }

    @Override
    public void getRightClassify(MenuTagSelect bean, int position) {
        // A sorted entry that has a selection id stores its parent id in id.
        if (bean.isSort() && !ExampleUtil.isEmpty(bean.getMenuSelectId())) {
            id = bean.getParentId();
        }

        // An entry with an id stores that id as the numeric category selection, and parseInt
        // throws if the id is not a decimal integer. An entry without one, such as the distance
        // entries built in initRightData, stores its list position instead.
        if (!ExampleUtil.isEmpty(bean.getMenuSelectId())) {
            rightClickedId = Integer.parseInt(bean.getMenuSelectId());
        } else {
            areaClickPosition = position;
        }
        LogUtils.e("getRightClassify categoryId=" + id);
        LogUtils.e("bean.getMenuSelectId()=" + bean.getMenuSelectId());
        // Both branches reload from offset 0 with the current sort id; page itself is updated only
        // when the success callback runs.
        if (ExampleUtil.isEmpty(bean.getMenuSelectId())) {
            getData2(0, filterConditionId);
        } else {
            getData2(0, filterConditionId);
        }
        //重置没有更多数据的状态
        smartRefreshDiscover.resetNoMoreData();
    }

    /**
     * 初始化右边的二级菜单
     */
    private void initRightData(MenuTagSection bean, int parentPosition) {


        // Parses the options JSON again on every call. A parentPosition of 1 walks the categories
        // whose id matches bean's menu id and builds one entry per second-level category, with its
        // parent id and sort flag set; any other value walks the areas instead.
        String options = AppRpApplication.getOptionsByLang();

        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);

            if (parentPosition == 1) {//分类

                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                        if (bean.getMenuId().equals(optionBean.getCategorys().get(i).getId() + "")) {
                            for (int i1 = 0; i1 < optionBean.getCategorys().get(i).getCategorySecondDtos().size(); i1++) {
                                MenuTagSelect menuTagSelect = new MenuTagSelect();
                                menuTagSelect.setMenuSelectId(optionBean.getCategorys().get(i).getCategorySecondDtos().get(i1).getId() + "");
                                menuTagSelect.setMenuSelectTag(optionBean.getCategorys().get(i).getCategorySecondDtos().get(i1).getName());
                                menuTagSelect.setParentId(optionBean.getCategorys().get(i).getId() + "");
                                menuTagSelect.setSort(true);
                                // Marks the entry that matches the last numeric selection from
                                // getRightClassify.
                                if (optionBean.getCategorys().get(i).getCategorySecondDtos().get(i1).getId() == rightClickedId) {
                                    menuTagSelect.setClicked(true);
                                } else {
                                    menuTagSelect.setClicked(false);
                                }
                                menuTagSelect.setClicked(false);
                            }
                        }
                    }
                }

            } else {

                //距离
                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getAreas().size(); i++) {
                        if (bean.getMenuId().equals(optionBean.getAreas().get(i).getId() + "")) {
                            // Each area's distances string holds comma-separated numbers that
                            // become tags after multiplying by 1000 and truncating, so "0.5,1,3"
                            // yields 500, 1000 and 3000. The entry at areaClickPosition is marked
                            // clicked.
                            String[] distancesList = optionBean.getAreas().get(i).getDistances().split(",");//二级菜单是距离，不能获取对应的ID
                            for (int i1 = 0; i1 < distancesList.length; i1++) {
                                MenuTagSelect menuTagSelect = new MenuTagSelect();
                                menuTagSelect.setMenuSelectTag((int) (Double.parseDouble(distancesList[i1]) * 1000) + "");
                                if (i1 == areaClickPosition) {
                                    menuTagSelect.setClicked(true);
                                } else {
                                    menuTagSelect.setClicked(false);
                                }
                                menuTagSelect.setSort(false);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Chooses the outcome from the returned data and the page the presenter reports. Null data
     * after page 0 marks the end of the list. Null data, or an empty list, at page 0 replaces the
     * grid with the empty view. Non-empty data at page 0 replaces the adapter contents and fills
     * the header. Data at a later page is appended, or ends the list when it is empty.
     */
    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> baseHttpRespone, int page, boolean isPredExchangeData, boolean isSeckill, boolean isSwitchGoods) {
        LogUtils.e("onGetShoppingListSuccess列表数据=" + baseHttpRespone.toString());
        LogUtils.e("pageCount=" + page);
        // page is advanced before any branch runs, so the offset moves on even when the reply ends
        // the list; a reply for page 20 sets the next request to 30.
        this.page = page + 10;
        if (null == baseHttpRespone.getData() && page > 0) {
            if (null != smartRefreshDiscover) {
                smartRefreshDiscover.finishLoadMoreWithNoMoreData();
            }
        } else if (null == baseHttpRespone.getData()) {
            if (null != smartRefreshDiscover) {
                smartRefreshDiscover.setVisibility(View.GONE);
            }
            if (null != rlEmpty) {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            if (null != smartRefreshDiscover) {
                smartRefreshDiscover.finishRefresh();
            }
            LogUtils.e("null==responeSearchNameList.getData()");
        } else if (baseHttpRespone.getData().size() == 0 && page == 0) {
            if (null != smartRefreshDiscover) {
                smartRefreshDiscover.setVisibility(View.GONE);
            }
            if (null != rlEmpty) {
                // An empty first page also hides the merchant header, since there is no first item
                // to describe.
                merchantTitleRl.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
            if (null != smartRefreshDiscover) {
                smartRefreshDiscover.finishRefresh();
            }
            LogUtils.e("responeSearchNameList.getData().size() == 0 && pageCount == 0");
        } else {
            if (null != smartRefreshDiscover) {
                smartRefreshDiscover.setVisibility(View.VISIBLE);
            }
            if (null != rlEmpty) {
                rlEmpty.setVisibility(View.GONE);
            }
            // Reaching this branch at page 0 means the data is non-null and non-empty, which
            // initMerchantTitle depends on when it reads data.get(0).
            if (page == 0) {//刷新
                if (null != smartRefreshDiscover) {
                    smartRefreshDiscover.finishRefresh();
                }
                // dataList keeps only the latest first page; later pages go to the adapter alone.
                dataList = baseHttpRespone.getData();
                initMerchantTitle(dataList);
                predMixedGoodListAdapter.refresh(baseHttpRespone.getData());
            } else {
                // this.page has already been advanced here, so an empty later page stops further
                // load-more.
                if (this.page > 0 && baseHttpRespone.getData().size() == 0) {
                    if (null != smartRefreshDiscover) {
                        smartRefreshDiscover.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (null != smartRefreshDiscover) {
                        smartRefreshDiscover.finishLoadMore();
                    }
                    predMixedGoodListAdapter.loadMore(baseHttpRespone.getData());
                }
            }
        }
    }

    /**
     * Holds the most recent first-page result, set on each refresh.
     */
    private List<MallHomeBean> dataList;
    @BindView(R.id.line)
    View line;

    /**
     * Closes the indicators in a failed state. With no responeSearchNameList, both refresh and
     * load-more are closed because either one may be active; otherwise the list size picks one.
     * One fixed message text logs the user out, opens the login screen and finishes this activity;
     * any other message is shown as a toast.
     */
    @Override
    public void onGetShoppingListFailure(String msg) {
        LogUtils.e("onGetShoppingListFailure=" + msg);
        if (responeSearchNameList == null) {
            smartRefreshDiscover.finishRefresh(false);
            smartRefreshDiscover.finishLoadMore(false);
        } else {
            if (responeSearchNameList.getData().size() < 1) {
                smartRefreshDiscover.finishLoadMore(false);
            } else {
                smartRefreshDiscover.finishRefresh(false);
            }
        }
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Read from the extras; it decides both the header visibility in onCreate and whether
     * initMerchantTitle does anything.
     */
    private boolean isSameProducts;

    /**
     * Fills the merchant header from the first item's merchant details and sets up the address and
     * phone taps. It does nothing unless isSameProducts is set, and it needs a non-empty list,
     * which onGetShoppingListSuccess provides.
     */
    private void initMerchantTitle(List<MallHomeBean> data) {
        if (isSameProducts) {

            // An icon path that does not start with http is treated as relative and gets the fixed
            // storage base URL as a prefix. Any http URL is then changed to https before Glide
            // loads it; an empty icon loads nothing.
            String url = data.get(0).getMerchantsDetailDto().getIcon();
            if (!ExampleUtil.isEmpty(data.get(0).getMerchantsDetailDto().getIcon()) && !data.get(0).getMerchantsDetailDto().getIcon().startsWith("http")) {
                url = "https://redpoint.oss-accelerate.aliyuncs.com/" + data.get(0).getMerchantsDetailDto().getIcon();

            }

            if (!ExampleUtil.isEmpty(data.get(0).getMerchantsDetailDto().getIcon())) {
                if (url.startsWith("http")) {
                    url = url.replace("http://", "https://");
                }
                Glide.with(this).load(url).into(merchantIcon);
            }

            llFilter.setVisibility(View.INVISIBLE);

            // With a tag, both the header name and tvAddress show name(tag), for example
            // Shop(East), and tvAddress then becomes the label sent to the map apps.
            if (!ExampleUtil.isEmpty(data.get(0).getMerchantsDetailDto().getTag())) {

                tvMerchantName.setText(data.get(0).getMerchantsDetailDto().getName() + "(" + data.get(0).getMerchantsDetailDto().getTag() + ")");
                tvAddress.setText(data.get(0).getMerchantsDetailDto().getName() + "(" + data.get(0).getMerchantsDetailDto().getTag() + ")");
            } else {
                tvMerchantName.setText(data.get(0).getMerchantsDetailDto().getName());
                tvAddress.setText(data.get(0).getMerchantsDetailDto().getName());
            }
            // The plain address is set first, so it remains shown if no distance can be added
            // below.
            address.setText(data.get(0).getMerchantsDetailDto().getAddress());
            distanceTv.setVisibility(View.GONE);

            // A distance passed in the launch extras takes priority and replaces the whole address
            // line with that text.
            if (!ExampleUtil.isEmpty(distance)) {
                address.setText(distance);
            } else {

                if (!ExampleUtil.isEmpty(data.get(0).getDistance())) {
                    if (!data.get(0).getDistance().equals("0")) {
                        LogUtils.e("mallHomeBean.getMerchantsDetailDto().get(0).getDistance()=" + data.get(0).getDistance());
                        // The server distance is rounded up to two decimals and shown as km when
                        // it is at least 1. So 2.001 becomes 2.01 km, while 0.2401 becomes 0.25,
                        // then 250 m after multiplying by 1000 and truncating to int.
                        Float distance = Float.parseFloat(data.get(0).getDistance());
                        BigDecimal distace = new BigDecimal(distance.toString()).setScale(2, BigDecimal.ROUND_UP);
                        double distaces = distace.doubleValue();
                        if (distaces >= 1) {

                            address.setText(data.get(0).getMerchantsDetailDto().getAddress() + "  " + distaces + "km >");
                        } else {
                            double distancess = distace.doubleValue() * 1000;
                            LogUtils.e("distace*1000=" + distancess);
                            int dis = (int) distancess;
                            address.setText(data.get(0).getMerchantsDetailDto().getAddress() + "  " + dis + "m >");
                        }

                    } else {
                        // A reported distance of "0" falls back to computing it from the device
                        // position stored in preferences.
                        getDistance(address, data.get(0).getMerchantsDetailDto().getAddress(), data.get(0).getLat(), data.get(0).getLng());
                    }

                } else {
                    // Same fallback when the item reports no distance at all.
                    getDistance(address, data.get(0).getMerchantsDetailDto().getAddress(), data.get(0).getLat(), data.get(0).getLng());
                }
            }
            address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coordinates are copied from the first item at tap time; the popup's map
                    // entries later read these fields.
                    mLat = data.get(0).getLat();
                    mLng = data.get(0).getLng();
                    if (!ExampleUtil.isEmpty(mLat) && !ExampleUtil.isEmpty(mLng)) {
                        // The popup is skipped when isFastClick, from the base class, reports a
                        // repeated tap.
                        if (!isFastClick()) {
                            //获取得到的是百度坐标系，需要转化成高德坐标系
                            showMap();
                        } else {
                            LogUtils.d("点击过快");
                        }
                    } else {
                        LogUtils.e("坐標為空");
                    }
                }
            });
            // Captured once when the header is filled. ACTION_DIAL opens the dialer with the
            // number without placing a call, and an empty phone makes the tap do nothing.
            String phones = data.get(0).getMerchantsDetailDto().getPhone();
            merchantPhone.setOnClickListener(new View.OnClickListener() {//拨打电话
                @Override
                public void onClick(View v) {
                    if (!ExampleUtil.isEmpty(phones)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phones);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Computes the distance between the device position stored under LAT and LONG and the
     * merchant, passing longitude before latitude for each point, then writes the address plus the
     * distance into textView. The result is treated as metres: 1534.6 shows as 1.53 km with
     * half-up rounding, and 850.456 as 850.46 m. If either coordinate pair is missing, textView is
     * left unchanged.
     */
    private void getDistance(TextView textView, String address, String lat, String lng) {
        if (!ExampleUtil.isEmpty(lat) && !ExampleUtil.isEmpty(lng)) {

            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
            LogUtils.e("mLatitude=" + mLatitude);
            LogUtils.e("mLongitude=" + mLongitude);
            if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                double distance = MapUtil.getDistance(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude), Double.parseDouble(lng), Double.parseDouble(lat));
                if (distance >= 1000) {
                    textView.setText(address + "  " + new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km >");
                } else {
                    BigDecimal distance2 = new BigDecimal(distance + "").setScale(2, BigDecimal.ROUND_HALF_UP);
                    textView.setText(address + "  " + distance2 + "m >");
                }
                LogUtils.e("distance=" + distance);
            } else {
                LogUtils.e("自己坐标为空，隐藏距离");
            }
        } else {
            LogUtils.e("商家坐标为空，隐藏距离");

        }

    }


    //导航====================================================================================================================================
    private View popupView;

    /**
     * 设置窗口透明度
     */
    private void lightoff() {
        // Alpha 0.3 dims the whole activity window behind the popup; lighton restores 1 and also
        // runs on every dismiss through the listener set in showMap.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //恢复背景灯光
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Closes any open popup, then builds a new one listing only the map apps whose packages
     * isInstalled finds. Each entry starts navigation and then closes the popup. When none is
     * found, a toast is shown and the window is not dimmed.
     */
    private void showMap() {

        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();

        }

        popupView = View.inflate(this, R.layout.item_select_map, null);

        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // Setting a background drawable along with focusable and outside-touchable lets an outside
        // touch or the back key dismiss the popup, which calls lighton through the listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Slides the popup content up from one parent height below into place over 200 ms,
        // speeding up as it moves.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        animation.setInterpolator(new AccelerateInterpolator());

        // 设置动画时长
        animation.setDuration(200);

        mTv1 = (TextView) popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = (TextView) popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = (TextView) popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = (TextView) popupView.findViewById(R.id.tvSelectPhoto4);
        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));
        // The flags record which entries stay visible; the bitwise or below is true when at least
        // one map app was found.
        boolean baidu = false;
        boolean gaode = false;
        boolean tencent = false;
        boolean google = false;
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            baidu = true;
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToBaiduMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
        } else {
            tencent = true;
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToTencentMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
        } else {
            gaode = true;
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToGaodeMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }


        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
        } else {
            google = true;
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        if (baidu | gaode | tencent | google) {
            lightoff();
            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }
            // The header view is only the anchor for the window; BOTTOM with CENTER_HORIZONTAL
            // places the popup at the bottom edge.
            popupWindow.showAtLocation(merchantTitleRl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            popupView.startAnimation(animation);
        } else {
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", this);
        }

    }

    /**
     * Rows of the current popup, reassigned each time showMap inflates it.
     */
    private TranslateAnimation animation;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;

    /**
     * Sends the stored coordinates without conversion as the driving destination, labelled with
     * the tvAddress text.
     */
    private void goToBaiduMap() {
        boolean installed = isInstalled("com.baidu.BaiduMap");
        if (!installed) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "destination=latlng:" + mLat + "," + mLng +
                "|name:" + Uri.encode(tvAddress.getText().toString()) +
                "&mode=" + "driving" +
                "&src=" + getPackageName()));
        startActivity(intent); // 启动调用
    }

    /**
     * 腾讯导航
     * 注意坐标系
     */
    private void goToTencentMap() {
        boolean installed = isInstalled("com.tencent.map");
        if (!installed) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
            return;
        }
        // Converted with MapUtil.BD2GCJ before the route URL is built, unlike the Baidu intent,
        // which sends the raw values.
        LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive");


        stringBuffer.append("&tocoord=")
                .append(latLng.latitude)
                .append(",").
                append(latLng.longitude)
                .append("&to=" + Uri.encode(tvAddress.getText().toString()));
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    /**
     * 高德导航
     * 注意坐标系
     */
    private void goToGaodeMap() {
        boolean installed = isInstalled("com.autonavi.minimap");
        if (!installed) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
            return;
        }
        //起点 如果不设置，默认使用当前点
//dev=1，即对传递的GPS数据（Poiid与sourceApplication除外）进行加密，从高德地图获取的经纬度需使用该字段
//导航方式 0-速度快；1-费用少；2-路程短；3-不走高速；4-躲避拥堵；5-高速优先；6-不走高速且避免收费；7-躲避收费和拥堵；8-不走高速且躲避收费和拥堵
        LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        // dev 0 and style 2 go into the URL's dev and style parameters; setPackage limits the
        // intent to that one app.
        int dev = 0;
        int style = 2;
        String sourceApplication = "amap";
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(sourceApplication)
                .append("&lat=")
                .append(latLng.latitude)
                .append("&lon=")
                .append(latLng.longitude)
                .append("&keywords=" + Uri.encode(tvAddress.getText().toString()))
                .append("&dev=")
                .append(dev)
                .append("&style=")
                .append(style);

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    private void goToGoogleMap() {

        boolean installed = isInstalled("com.google.android.apps.maps");
        if (!installed) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
            return;
        }
        // Converted with JZLocationConverter.bd09ToWgs84, a different conversion from the Tencent
        // and Gaode paths, then passed to a navigation URI bound to that package.
        JZLocationConverter.LatLng latLng = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        //google地图的包名
        String pkName = "com.google.android.apps.maps";
        Uri mUri = Uri.parse("google.navigation:q="+ latLng.latitude + "," + latLng.longitude);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        mIntent.setPackage(pkName);
        startActivity(mIntent);
        LogUtils.i("mLat=" + mLat);
        LogUtils.i("mLng=" + mLng);
        LogUtils.i("latLng.latitude=" + latLng.latitude);
        LogUtils.i("latLng.longitude=" + latLng.longitude);

    }

    /**
     * Scans the installed package list linearly. The list follows the platform's package
     * visibility rules, so an app that is installed but not visible to this app is reported as
     * missing.
     */
    private boolean isInstalled(String packageName) {
        List<PackageInfo> packageInfo = getPackageManager().getInstalledPackages(0);
        if (packageInfo != null) {
            for (PackageInfo pi : packageInfo) {
                if (pi.packageName.equals(packageName))

                    return true;
            }
        }
        return false;
    }

    /**
     * Distance text from the launch extras; when non-empty, initMerchantTitle shows it in place of
     * the address line.
     */
    private String distance;


}
