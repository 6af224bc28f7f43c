/*
 * Shows a two-column staggered grid of goods that PresenterGetShoppingList fetches ten at a time.
 * The query is built from the category ids, keyword and merchant id passed in through actionStart,
 * plus a sort condition the user picks from a dropdown. getData2 refills one shared
 * ParamGetGoodsList and asks for a batch at an offset. onGetShoppingListSuccess advances that
 * offset, switches between the grid and the empty view, and either replaces or appends the
 * adapter's items. In same-products mode the first result's merchant fills a header with icon,
 * name, distance, a dial button and an address that offers the installed map apps for navigation;
 * sort conditions and area distances come from the cached options JSON.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.obmerel.redpoint.adapter.SearchMallListAdapter;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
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
 * Implements the presenter's view contract, so every getShoppingList call in getData2 reports back
 * through onGetShoppingListSuccess or onGetShoppingListFailure; the three adapter callbacks come
 * in through clickCollect, getClassify and getRightClassify.
 */
public class AtyMallSearchList extends BaseActivity implements SearchMallListAdapter.CallBack, AdapterLeft.CallBack, AdapterRight.CallBack, ContractGetShoppingList.IView {
    /* 分类id */
    private int categoryFirst, categorySecond;

    /**
     * 根据条件获取数据参数
     */
    private ParamGetGoodsList paramGetGoodsList;
    /**
     * Built with this activity as its view, so results come back to the callbacks below and not to
     * the caller of getData2.
     */
    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);

    /* 当前加载页 */
    private int page = 0;
    private int errConnectCount = 0;

    private MerchantBean responeSearchNameList;
    /**
     * Destination coordinates for navigation. The "0" defaults are replaced from the first result
     * each time the header address is tapped, before showMap and the goTo methods parse them as
     * doubles.
     */
    private String mLat = "0";
    /**
     * Id of the active sort condition, sent with every request. It starts as the first cached
     * condition and changes when a dropdown row is tapped. Zero means no row is highlighted in the
     * dropdown.
     */
    private int filterConditionId;
    private String mLng = "0";
    /* 城市id */
    private int city = 1;
    /* 关鍵詞 */
    private String keyWords;

    private SearchMallListAdapter searchMallListAdapter;
    /**
     * Starting item list handed to the adapter; later content changes go through the adapter's
     * refresh and loadMore calls in onGetShoppingListSuccess.
     */
    private List<MallHomeBean> list;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.recycler_discover)
    RecyclerView recyclerDiscover;
    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    @BindView(R.id.merchant_icon)
    ImageView merchantIcon;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.textView_emptymsg)
    TextView textViewEmptymsg;
    @BindView(R.id.merchant_phone)
    ImageView merchantPhone;
    /**
     * Merchant header, shown only in same-products mode; it is also the anchor whose window the
     * map sheet in showMap is shown on.
     */
    @BindView(R.id.merchant_title_rl)
    RelativeLayout merchantTitleRl;

    /* 是否是显示相同商品 */
    private boolean isSameProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallsearch_list);
        // Binding must follow setContentView so that each @BindView field points at a view of this
        // layout; every view use below depends on it.
        ButterKnife.bind(this);

        // These keys match those written in actionStart. Missing int extras default to 0 and a
        // missing boolean defaults to false.
        categoryFirst = getIntent().getIntExtra("categoryFirst", 0);
        categorySecond = getIntent().getIntExtra("categorySecond", 0);

        // Preformatted distance text; when present, initMerchantTitle shows it in place of the
        // whole address line.
        distance = getIntent().getStringExtra("distance");

        String title = getIntent().getStringExtra("title");
        keyWords = getIntent().getStringExtra("keyWords");
        merId = getIntent().getIntExtra("merId", 0);
        isSameProducts = getIntent().getBooleanExtra("isSameProducts", false);

        LogUtils.e("keyWords=" + keyWords);

        // With no title passed, the layout's own text stays.
        if (!ExampleUtil.isEmpty(title)) {
            tvAddress.setText(title);
        }

        paramGetGoodsList = new ParamGetGoodsList();
        // City code sent with each request: 2 when the saved city name equals that city, otherwise
        // 1.
        if (SharedPreferencesUtil.getString(this, "city ", "").equals("珠海")) {
            city = 2;
        } else {
            city = 1;
        }
        // Default sort: the id of the first cached sort condition. If the cache is empty or has no
        // conditions, filterConditionId stays 0.
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            if (optionBean.getSortConditions().size() > 0) {
                filterConditionId = optionBean.getSortConditions().get(0).getId();
            }
        }
        // The header is made visible here, but its contents are only filled by initMerchantTitle
        // once the first page arrives.
        if (isSameProducts) {
            merchantTitleRl.setVisibility(View.VISIBLE);
        } else {
            merchantTitleRl.setVisibility(View.GONE);
        }
        // Pull-to-refresh restarts at offset 0; with pageIndex 0 the success callback replaces the
        // items instead of appending them.
        smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData2(page, filterConditionId);
            }
        });
        // Load-more reuses page, which the last success set to the requested offset plus 10; for
        // example, the first load sends 0, then the next loads send 10 and 20.
        smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //获取更多数据
                getData2(page, filterConditionId);
            }
        });
        list = new ArrayList<>();
        searchMallListAdapter = new SearchMallListAdapter(this, list, this);
        // Two spans; the int[2] in the scroll listener depends on this count.
        StaggeredGridLayoutManager manager =
                new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
        recyclerDiscover.setHasFixedSize(true);
        recyclerDiscover.setLayoutManager(manager);
        recyclerDiscover.addItemDecoration(new StaggeredDividerItemDecoration(this, 0, 2));
        recyclerDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //最小两段之间的值全部为0突然变一个数值，避免瀑布流位置问题
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per span: findFirstCompletelyVisibleItemPositions writes the first
                // fully visible adapter position of each column into its slot.
                int[] pos = new int[2];
                manager
                        .findFirstCompletelyVisibleItemPositions(pos);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动的时候
                    /**
                     * 获取第一与第二位置，如果一个为0，一个为1或二，
                     * 调用invalidateSpanAssignments，避免出现空信息
                     */
                    if (pos[0] == 1 || pos[1] == 1) {
                        manager
                                .invalidateSpanAssignments();
                    }
                }
            }
        });

        recyclerDiscover.setAdapter(searchMallListAdapter);

        // First load: offset 0 with the default sort condition.
        getData2(0, filterConditionId);

    }

    /**
     * Writes the current category ids, keyword, merchant id and the given sort condition into the
     * shared ParamGetGoodsList, with type fixed at -1. It then requests 10 items starting at
     * pageIndex for the current city. The presenter passes pageIndex back to
     * onGetShoppingListSuccess, which uses it to tell a first page from a later one. The remaining
     * boolean and zero arguments are fixed for this screen.
     */
    private void getData2(int pageIndex, int condition) {
        paramGetGoodsList.setType(-1);
        paramGetGoodsList.setCategoryFirst(categoryFirst);
        paramGetGoodsList.setCategory_second(categorySecond);
        paramGetGoodsList.setCategory_second(categorySecond);
        paramGetGoodsList.setSortConditions(condition);
        paramGetGoodsList.setSeachKeyWord(keyWords);
        paramGetGoodsList.setMerId(merId);
        presenterGetShoppingList.getShoppingList(paramGetGoodsList, pageIndex, 10, false, true, city , 0);
    }

    /**
     * Parent id of the last right-menu pick that was a sort entry with a select id.
     */
    private String id;
    /**
     * Select id of the last right-menu pick; initRightData compares second-level category ids
     * against it.
     */
    private int rightClickedId;
    private int merId;
    private String distance;

    /**
     * Puts each argument into a Bundle under the key that onCreate reads back, then starts this
     * activity through UiSkip.
     */
    public static void actionStart(Context context, int categoryFirst,
                                   int categorySecond, String title, String keyWords, int merId,boolean isSameProducts,String distance) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryFirst", categoryFirst);
        bundle.putInt("categorySecond", categorySecond);
        bundle.putString("title", title);
        bundle.putString("keyWords", keyWords);
        bundle.putInt("merId",merId);
        bundle.putBoolean("isSameProducts",isSameProducts);
        bundle.putString("distance",distance);
        UiSkip.startAty(context, AtyMallSearchList.class, bundle);
    }

    @OnClick({R.id.iv_back, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_filter:
                // Red text and an up arrow mark the dropdown as open; the dismiss listener set in
                // initPopWindow restores grey text and a down arrow.
                tvFilter.setTextColor(getResources().getColor(R.color.red));
                ivFilter.setImageResource(R.drawable.icon_up_red);
                initPopWindow();
                break;
        }
    }


    private PopupWindow mPopupWindow;

    /**
     * Builds a new dropdown on every call, with one row per cached sort condition. A row tap
     * stores that condition's id, shows its name on the filter label, closes the window and
     * reloads from offset 0. If the options cache is empty, the window still opens with only the
     * backdrop.
     */
    private void initPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_discover_sort_new, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout item_parent_ll = view.findViewById(R.id.item_parent_ll);
        View handler_bg = view.findViewById(R.id.handler_bg);
        OptionBean optionBean;
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            for (int i = 0; i < optionBean.getSortConditions().size(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_filter, null);
                TextView tv = (TextView) itemView.findViewById(R.id.item_tv);
                ImageView rightImg = (ImageView) itemView.findViewById(R.id.right_img);
                View line = itemView.findViewById(R.id.line);
                tv.setText(optionBean.getSortConditions().get(i).getName());
                // The last row has no divider below it.
                if (i == optionBean.getSortConditions().size() - 1) {
                    line.setVisibility(View.GONE);
                }
                // Rows are matched by id, not by position, so the checked row follows the stored
                // condition even if the cached order differs. With no choice yet (0), every row is
                // plain.
                if (filterConditionId != 0) {
                    if (filterConditionId == optionBean.getSortConditions().get(i).getId()) {
                        rightImg.setVisibility(View.VISIBLE);
                        rightImg.setImageResource(R.drawable.check_pay);
                        tv.setTextColor(getResources().getColor(R.color.red_text));
                    } else {
                        rightImg.setVisibility(View.GONE);
                        tv.setTextColor(getResources().getColor(R.color.colorText));
                    }
                } else {
                    rightImg.setVisibility(View.GONE);
                    tv.setTextColor(getResources().getColor(R.color.colorText));
                }

                item_parent_ll.addView(itemView);
            }

            // Listeners are attached in a second pass by child index. Child i maps to sort
            // condition i because the rows were added in list order.
            for (int i = 0; i < item_parent_ll.getChildCount(); i++) {
                // A copy of the loop index, so the anonymous listener can capture it.
                int finalI = i;
                item_parent_ll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterConditionId = optionBean.getSortConditions().get(finalI).getId();
                        tvFilter.setText(optionBean.getSortConditions().get(finalI).getName());
                        mPopupWindow.dismiss();
                        // Reloading from offset 0 replaces the grid in the new order, and the
                        // success callback resets page to 10.
                        getData2(0, filterConditionId);
                    }
                });
            }
            LogUtils.i("从本地缓存拿筛选");

        } else {
            LogUtils.i("本地缓存option为空");
        }

        // 128 out of 255 makes the backdrop half transparent; tapping it closes the dropdown.
        handler_bg.getBackground().setAlpha(128);
        handler_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        /* 设置PopupWindow以外部分监听事件 */
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even one built from a null bitmap, is what lets PopupWindow close
        // on outside touches on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        /* 设置弹出在控件下方 */
        mPopupWindow.showAsDropDown(line);
        // Runs however the dropdown closes: a row tap, the backdrop or an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFilter.setTextColor(getResources().getColor(R.color.colorTextSecond));
                ivFilter.setImageResource(R.drawable.icon_down_grey);
            }
        });

    }

    @Override
    public void clickCollect(int id, int position) {

    }

    /**
     * A left-menu pick goes to initRightData with type 2, the area branch.
     */
    @Override
    public void getClassify(MenuTagSection bean) {
        initRightData(bean, 2);
    }

    /**
     * A pick that carries a select id records it in rightClickedId, and also records its parent in
     * id when it is a sort entry. A pick without one records its position in areaClickPosition,
     * which initRightData uses to mark the chosen distance. Either way the list reloads from
     * offset 0.
     */
    @Override
    public void getRightClassify(MenuTagSelect bean, int position) {
        if (bean.isSort()) {
            if (!ExampleUtil.isEmpty(bean.getMenuSelectId())) {
                id = bean.getParentId();
            }
        }
        if (!ExampleUtil.isEmpty(bean.getMenuSelectId())) {
            // Integer.parseInt throws NumberFormatException if the select id is not numeric.
            rightClickedId = Integer.parseInt(bean.getMenuSelectId());
        } else {
            areaClickPosition = position;
        }
        LogUtils.e("getRightClassify categoryId=" + id);
        LogUtils.e("bean.getMenuSelectId()=" + bean.getMenuSelectId());
        if (ExampleUtil.isEmpty(bean.getMenuSelectId())) {
            getData2(0, filterConditionId);
        } else {
            getData2(0, filterConditionId);
        }
        // A previous empty batch may have switched load-more off through
        // finishLoadMoreWithNoMoreData; this turns it back on for the new query.
        smartRefreshDiscover.resetNoMoreData();
    }

    private int areaClickPosition;

    /**
     * Type 1 looks up the category whose id, as a string, equals the menu id and makes one entry
     * per second-level category. Any other type looks up the matching area and makes one entry per
     * listed distance. Nothing is done when the options cache is empty.
     */
    private void initRightData(MenuTagSection bean, int type) {
        String options = AppRpApplication.getOptionsByLang();
        OptionBean optionBean;
        if (!ExampleUtil.isEmpty(options)) {
            optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            if (type == 1) {
                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                        if (bean.getMenuId().equals("" + optionBean.getCategorys().get(i).getId())) {
                            for (int j = 0; j < optionBean.getCategorys().get(i).getCategorySecondDtos().size(); j++) {
                                MenuTagSelect select = new MenuTagSelect();
                                select.setMenuSelectId("" + optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId());
                                select.setMenuSelectTag(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName());
                                select.setParentId("" + optionBean.getCategorys().get(i).getId());
                                select.setSort(true);
                                if (optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId() == rightClickedId) {
                                    select.setClicked(true);
                                } else {
                                    select.setClicked(false);
                                }
                                select.setClicked(false);

                            }
                        }

                    }
                }
            } else {
                if (!ExampleUtil.isEmpty(options)) {
                    for (int i = 0; i < optionBean.getAreas().size(); i++) {
                        if (bean.getMenuId().equals("" + optionBean.getAreas().get(i).getId())) {
                            String distance = optionBean.getAreas().get(i).getDistances();
                            // Distances are comma separated. Each is multiplied by 1000 and
                            // truncated to an int, so "0.5,1,3" gives 500, 1000 and 3000.
                            // Double.parseDouble throws if a part is not a number.
                            String[] spStr = distance.split(",");
                            for (int k = 0; k < spStr.length; k++) {
                                MenuTagSelect select = new MenuTagSelect();
                                select.setMenuSelectTag("" + ((int) (Double.parseDouble(spStr[k]) * 1000)));
                                // The entry at the stored position is marked as chosen, and every
                                // other entry is left unmarked.
                                if (k == areaClickPosition) {
                                    select.setClicked(true);
                                } else {
                                    select.setClicked(false);
                                }
                                select.setSort(false);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The items of the most recent first page, which initMerchantTitle reads.
     */
    private List<MallHomeBean> dataList;

    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> info, int pageIndex, boolean isPredExchangeData, boolean isSeckill, boolean isSwitchGoods) {
        LogUtils.e("onGetShoppingListSuccess列表数据=" + info.toString());
        LogUtils.e("pageCount=" + pageIndex);
        // page becomes the offset of the next batch: pageIndex 0 gives 10, and then 10 gives 20.
        // It advances even when the batch turns out empty.
        page = pageIndex + 10;
        // Null data shows the empty view and stops the refresh spinner.
        if (null == info.getData()) {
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
        } else if (info.getData().size() == 0 && pageIndex == 0) {
            if (null != smartRefreshDiscover) {
                smartRefreshDiscover.setVisibility(View.GONE);
            }
            if (null != rlEmpty) {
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
            // A first page replaces the adapter content and fills the header. This branch only
            // runs with a non-empty list, so initMerchantTitle can read index 0.
            if (pageIndex == 0) {
                if (null != smartRefreshDiscover) {
                    smartRefreshDiscover.finishRefresh();
                }
                dataList = info.getData();
                initMerchantTitle(dataList);
                searchMallListAdapter.refresh(info.getData());
            } else {
                // page was just set to pageIndex plus 10, so this holds for any empty later batch.
                // It switches load-more off until resetNoMoreData is called.
                if (page > 0 && info.getData().size() == 0) {
                    if (null != smartRefreshDiscover) {
                        smartRefreshDiscover.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (null != smartRefreshDiscover) {
                        smartRefreshDiscover.finishLoadMore();
                    }
                    searchMallListAdapter.loadMore(info.getData());
                }
            }

        }
    }

    @Override
    public void onGetShoppingListFailure(String msg) {
        LogUtils.e("onGetShoppingListFailure=" + msg);
        // This chooses which spinners to stop in the failed state; when responeSearchNameList is
        // null, both the refresh and the load-more spinners are stopped.
        if (responeSearchNameList == null) {
            smartRefreshDiscover.finishRefresh(false);
            smartRefreshDiscover.finishLoadMore(false);
        } else if (responeSearchNameList.getData().size() < 1) {
            smartRefreshDiscover.finishLoadMore(false);
        } else {
            smartRefreshDiscover.finishRefresh(false);
        }
        // The server's login-timeout message logs the user out, opens the login screen and closes
        // this one; any other message is shown as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyMallSearchList.this, "");
            AtyMallSearchList.this.finish();
        } else {
            ToastUtils.showShortToast(msg);

        }

    }

    /**
     * 如果为同品商户，隐藏分类菜单，显示标题栏
     **/
    private void initMerchantTitle(List<MallHomeBean> data) {
        // Acts only in same-products mode. Every value is taken from the first item's merchant
        // detail, so the caller must pass a non-empty list.
        if (isSameProducts) {
            String icon = data.get(0).getMerchantsDetailDto().getIcon();
            if (!ExampleUtil.isEmpty(data.get(0).getMerchantsDetailDto().getIcon()) && !data.get(0).getMerchantsDetailDto().getIcon().startsWith("http")) {
                icon = "https://redpoint.oss-accelerate.aliyuncs.com/" + data.get(0).getMerchantsDetailDto().getIcon();
            }
            if (!ExampleUtil.isEmpty(data.get(0).getMerchantsDetailDto().getIcon())) {
                if (icon.startsWith("http")) {
                    icon = icon.replace("http://", "https://");
                }
                Glide.with(this).load(icon).into(merchantIcon);
            }
            // INVISIBLE rather than GONE keeps the filter's space, so the header row does not
            // shift.
            llFilter.setVisibility(View.INVISIBLE);
            // The tag, when present, is added in parentheses. The same text goes into tvAddress,
            // which the map links later send as the destination name.
            if (!ExampleUtil.isEmpty(data.get(0).getMerchantsDetailDto().getTag())) {
                tvMerchantName.setText(data.get(0).getMerchantsDetailDto().getName() + "(" + data.get(0).getMerchantsDetailDto().getTag() + ")");
                tvAddress.setText(data.get(0).getMerchantsDetailDto().getName() + "(" + data.get(0).getMerchantsDetailDto().getTag() + ")");
            } else {
                tvMerchantName.setText(data.get(0).getMerchantsDetailDto().getName());
                tvAddress.setText(data.get(0).getMerchantsDetailDto().getName());
            }
            // The address line is chosen in order. A passed distance text replaces it entirely.
            // Otherwise a non-zero server distance is appended. If the server distance is missing
            // or "0", getDistance computes one from the saved location.
            address.setText(data.get(0).getMerchantsDetailDto().getAddress());
            distanceTv.setVisibility(View.GONE);
            if (!ExampleUtil.isEmpty(distance)) {
                address.setText(distance);
            } else {
                if (!ExampleUtil.isEmpty(data.get(0).getDistance())) {
                      if(!data.get(0).getDistance().equals("0")){
                          LogUtils.e("mallHomeBean.getMerchantsDetailDto().get(0).getDistance()=" + data.get(0).getDistance());
                          // Two decimals with ROUND_UP, which rounds away from zero. "1.234" gives
                          // 1.24 km, and "0.247" gives 0.25, shown as 250 m. Going through
                          // String.valueOf keeps the float's short decimal text for BigDecimal.
                          float f = Float.parseFloat(data.get(0).getDistance());
                          BigDecimal a = new BigDecimal(String.valueOf(f));
                          double distace = a.setScale(2, BigDecimal.ROUND_UP).doubleValue();
                          if (distace >= 1) {
                              address.setText(data.get(0).getMerchantsDetailDto().getAddress() + "  " + (distace + "km >"));
                          } else {
                              // The int cast drops any fraction of a metre.
                              double distanceTemp = distace * 1000;
                              LogUtils.e("distace*1000=" + distanceTemp);
                              address.setText(data.get(0).getMerchantsDetailDto().getAddress() + "  " + ((int) distanceTemp + "m >"));
                          }
                      }else{
                          getDistance(address, data.get(0).getMerchantsDetailDto().getAddress(), data.get(0).getLat(), data.get(0).getLng());
                      }

                } else {
                    getDistance(address, data.get(0).getMerchantsDetailDto().getAddress(), data.get(0).getLat(), data.get(0).getLng());
                }
            }
            // The tap copies the first item's coordinates into mLat and mLng, which every goTo
            // method reads. A missing coordinate only logs and no sheet opens.
            address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLat = data.get(0).getLat();
                    mLng = data.get(0).getLng();
                    if (ExampleUtil.isEmpty(mLat) || ExampleUtil.isEmpty(mLng)) {
                        LogUtils.e("座標為空");
                    } else {
                        // isFastClick from the base class keeps rapid repeated taps from opening
                        // the sheet again.
                        if (!isFastClick()) {
                            showMap();
                        } else {
                            LogUtils.d("点击过快");
                        }
                    }
                }
            });
            String phone = data.get(0).getMerchantsDetailDto().getPhone();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so it needs no call permission. An empty phone makes the tap do nothing.
            merchantPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ExampleUtil.isEmpty(phone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
        }


    }

    /**
     * Computes the distance between the saved user position (preference keys LAT and LONG) and the
     * merchant, and writes the name plus distance into tvDistance. If either side has an empty
     * coordinate, the text is left as it was. MapUtil.getDistance receives longitude before
     * latitude for each point.
     */
    private void getDistance(TextView tvDistance, String name, String latMall, String LonMall) {
        if (!ExampleUtil.isEmpty(latMall) && !ExampleUtil.isEmpty(LonMall)) {
            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
            LogUtils.e("mLatitude=" + mLatitude);
            LogUtils.e("mLongitude=" + mLongitude);
            if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                double distace = MapUtil.getDistance(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude), Double.parseDouble(LonMall), Double.parseDouble(latMall));
                // The 1000 threshold and the km suffix treat the result as metres, both rounded
                // HALF_UP to two places. For example, 1534.7 shows as 1.53 km and 820.456 shows as
                // 820.46 m.
                if (distace >= 1000) {
                    BigDecimal a = new BigDecimal(distace / 1000);
                    tvDistance.setText(name + "  " + a.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km >");
                } else {
                    // Building from the string form uses the printed double text instead of its
                    // exact binary value.
                    BigDecimal a = new BigDecimal("" + distace);
                    tvDistance.setText(name + "  " + (a.setScale(2, BigDecimal.ROUND_HALF_UP) + "m >"));
                }
                LogUtils.e("distance=" + distace);
            } else {
                LogUtils.e("自己坐标为空，隐藏距离");
            }
        } else {
            LogUtils.e("商家坐标为空，隐藏距离");
        }
    }

    /**
     * Dims the whole activity window to 30% alpha while the map sheet is open; lighton puts it
     * back to full, and each way of closing the sheet calls it.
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

    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    private TextView mTv1, mTv2, mTv3, mTv4;

    /**
     * Builds a fresh bottom sheet on each call, first closing any sheet still showing. Rows for
     * map apps that are not installed are hidden. Each visible row launches its app, closes the
     * sheet and restores brightness. The sheet slides up over 200 ms at the bottom of the window
     * that merchantTitleRl belongs to.
     */
    private void showMap() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupView = View.inflate(this, R.layout.item_select_map, null);

        popupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//添加pop窗口关闭事件
                lighton();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应返回键必须的语句。
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 平移动画相对于父布局的底部开始，X轴不变，Y轴从1变0
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        // Accelerating over the 200 ms, the sheet starts slowly and finishes quickly.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        // By the install checks below, mTv1 is the Baidu row, mTv2 the Gaode row, mTv3 the Tencent
        // row and mTv4 the Google row. Only the first two get their text set here.
        mTv1 = (TextView) popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = (TextView) popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = (TextView) popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = (TextView) popupView.findViewById(R.id.tvSelectPhoto4);
        mTv1.setText(AtyMallSearchList.this.getResources().getString(R.string.baidumap));
        mTv2.setText(AtyMallSearchList.this.getResources().getString(R.string.gaodemap));

        // baidu, tencent, gaode and google record which map apps are present. The window is dimmed
        // and the sheet shown only if at least one is installed, otherwise just a toast appears.
        boolean baidu = false, tencent = false, gaode = false, google = false;
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaiduMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
            baidu = true;
        }

        //------------------- 腾讯 -------------------
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
        } else {
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
            tencent = true;
        }


        //------------------- 高德 -------------------
        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
        } else {
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
            gaode = true;
        }

        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
        } else {
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
            google = true;
        }

        // Non-short-circuit OR; all four flags are already set by this point.
        if ((baidu | gaode | tencent|google)) {
            lightoff();
            View view = popupView.findViewById(R.id.tvSeleCancle);
            view.setOnClickListener(new View.OnClickListener() {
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
            // The anchor only supplies the window token; the gravity places the sheet
            // bottom-centre with no offset.
            popupWindow.showAtLocation(merchantTitleRl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);
        } else {
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", this);
        }

    }

    /**
     * Checks again that the app is installed, then builds a driving-direction URI. It uses mLat
     * and mLng unchanged as the destination, the encoded title as its name, and this app's package
     * as the source.
     */
    private void goToBaiduMap() {
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("baidumap://map/direction?" + "destination=latlng:"
                        + mLat + "," + mLng + "|name:" + Uri.encode(tvAddress.getText().toString()) + "&mode=driving"
                        + "&src=" + getPackageName()));
        startActivity(intent);
    }

    private void goToTencentMap() {
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
            return;
        }
        // Tencent and Gaode receive coordinates passed through MapUtil.BD2GCJ, while the Baidu
        // link uses the stored values as they are.
        LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=").append(latLng.latitude).append(",").append(latLng.longitude).append("&to=" + Uri.encode(tvAddress.getText().toString()));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }


    private void goToGaodeMap() {
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
            return;
        }
        LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        // dev 0 and style 2 are fixed; the title text goes in encoded as the keywords.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap").append("&lat=")
                .append(latLng.latitude).append("&lon=").append(latLng.longitude).append("&" + "keywords=" + Uri.encode(tvAddress.getText().toString()))
                .append("&dev=").append(0).append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        // setPackage limits the intent to that one app instead of offering a chooser.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }


    private void goToGoogleMap() {
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
            return;
        }
        // Google navigation gets the coordinates converted by bd09ToWgs84; the values before and
        // after conversion are logged once the intent has started.
        JZLocationConverter.LatLng latLng = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
        LogUtils.i("mLat="+mLat);
        LogUtils.i("mLng="+mLng);
        LogUtils.i("latLng.latitude="+latLng.latitude);
        LogUtils.i("latLng.longitude="+latLng.longitude);
    }


    /**
     * Scans the full installed-package list for an exact name match on every call. showMap and
     * each goTo method call it again, so one tap through can scan the list twice per map app.
     */
    private boolean isInstalled(String packname) {
        List<PackageInfo> packageInfos = getPackageManager()
                .getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals(packname)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A USER_COUPONS event closes this screen; any other event is handled only by the base class.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
            default:
                break;
        }
    }

}
