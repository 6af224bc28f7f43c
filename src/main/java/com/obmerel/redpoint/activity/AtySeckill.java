/*
 * Shows a paged list of flash-sale goods under two tabs: sales in progress (type 1) and upcoming
 * sales (type 0). onCreate reads filter values from the intent and the stored city, wires
 * pull-to-refresh and load-more, then loads the in-progress tab. Every load goes through getData,
 * which fills the shared ParamGetGoodsList and asks the presenter for ten items. Results come back
 * through the ContractGetSeckillList.IView callbacks, which replace or append adapter items,
 * switch between list and empty view, and stop the refresh indicators. The type field carries the
 * active tab into later refresh and load-more requests, while page holds the value the next
 * load-more sends.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.SeckillListAdapter;
import com.obmerel.redpoint.bean.MaanbokSeckillTimelineBean;
import com.obmerel.redpoint.bean.MaanbokTimelineProductsBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetSeckillList;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.presenter.PresenterGetSeckillList;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.decoration.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀列表
 */
public class AtySeckill extends BaseActivity implements ContractGetSeckillList.IView, SeckillListAdapter.CallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycler_discover)
    RecyclerView recyclerDiscover;
    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    /**
     * Category filters, keyword and merchant id come from the extras written by actionStart;
     * absent int extras default to 0.
     */
    private int categoryFirst;
    private int categorySecond;
    private String keyWords;
    private SeckillListAdapter seckillListAdapter;
    private ParamGetGoodsList paramGetGoodsList;

    private final PresenterGetSeckillList presenterGetSeckillList = new PresenterGetSeckillList(this);
    /**
     * This same list instance is handed to the adapter in onCreate.
     */
    private List<MallHomeBean> list;
    private MerchantBean responeSearchNameList;
    /**
     * Value sent by the next load-more: refresh sets it to 0, and each successful response sets it
     * to pageCount + 10.
     */
    private int page = 0;//当前页
    private int type = 1;//1 进行中 0 待抢购
    /**
     * Chosen once in onCreate from the stored city preference and sent with every request.
     */
    private int city = 1;//2 珠海，其他 1
    private TextView tv_in_rush_buying;
    private TextView tv_to_be_snapped_up;
    private TextView tv_limited_time_special;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.textView_emptymsg)
    TextView textViewEmptymsg;
    private int merId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_list);
        // Binding must run before any bound view such as smartRefreshDiscover is used below.
        ButterKnife.bind(this);
        categoryFirst = getIntent().getIntExtra("categoryFirst", 0);
        categorySecond = getIntent().getIntExtra("categorySecond", 0);
        getIntent().getStringExtra("title");
        keyWords = getIntent().getStringExtra("keyWords");
        merId = getIntent().getIntExtra("merId", 0);
        paramGetGoodsList = new ParamGetGoodsList();
        // Only an exact match of the stored string selects 2; a missing preference reads as an
        // empty string and gives 1.
        if (SharedPreferencesUtil.getString(this, "city ", "").equals("珠海")) {
            city = 2;
        } else {
            city = 1;
        }

        tv_in_rush_buying = findViewById(R.id.tv_in_rush_buying);
        tv_to_be_snapped_up = findViewById(R.id.tv_to_be_snapped_up);
        tv_limited_time_special = findViewById(R.id.tv_limited_time_special);

        smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at 0 in the current tab, and page is reset here too, so a
                // load-more fired before the response arrives does not reuse the old value.
                page = 0;
                getData(0, 0, type);
            }
        });
        smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the value stored by the last successful response, for example 10
                // after a response reported as page 0.
                getData(page, 0, type);
            }
        });
        list = new ArrayList<>();
        seckillListAdapter = new SeckillListAdapter(AtySeckill.this, list, AtySeckill.this);
        // One span gives a single vertical column; the staggered manager is kept so the scroll
        // listener can call invalidateSpanAssignments on it.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerDiscover.setHasFixedSize(true);
        recyclerDiscover.setLayoutManager(manager);
        recyclerDiscover.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerDiscover.getItemAnimator()).setSupportsChangeAnimations(false);
        //解决滑动时item的跳动
        recyclerDiscover.addItemDecoration(new StaggeredDividerItemDecoration(this, 0.0f, 2));
        recyclerDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The array must hold at least one slot per span; with one span only index 0 is
                // written.
                int[] firstVisibleItems = new int[2];
                manager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);

                // Recomputing span assignments once item 1 is the first fully visible item stops
                // items shifting after scrolling back near the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1) {
                        manager.invalidateSpanAssignments();
                    }
                }

            }
        });

        recyclerDiscover.setAdapter(seckillListAdapter);
        // The first load targets the in-progress tab, matching the field default type = 1.
        getData(0, 0, 1);
    }

    /**
     * Rebuilds the shared request object on every call, so a page or tab change only needs new
     * arguments. sortConditions is 0 at every call shown, and the goods-list type is fixed at -1.
     * The tab type goes to the presenter separately, along with a page size of 10.
     */
    private void getData(int page, int sortConditions, int type) {
        paramGetGoodsList.setType(-1);
        paramGetGoodsList.setCategoryFirst(categoryFirst);
        paramGetGoodsList.setCategory_second(categorySecond);
        paramGetGoodsList.setCategory_second(categorySecond);
        paramGetGoodsList.setSortConditions(sortConditions);
        paramGetGoodsList.setSeachKeyWord(keyWords);
        paramGetGoodsList.setKey("isPredExchange");
        paramGetGoodsList.setMerId(merId);
        presenterGetSeckillList.getShoppingList(paramGetGoodsList, page, 10, city, type);
    }

    /**
     * Required by the adapter callback; collect clicks have no effect on this screen.
     */
    @Override
    public void clickCollect(int goodId, int position) {
    }

    /**
     * Bundle keys must match those read in onCreate, where missing ints fall back to 0.
     */
    public static void actionStart(Context context, int categoryFirst, int categorySecond, String title, String keyWords, int merId, boolean isSameProducts, String distance) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryFirst", categoryFirst);
        bundle.putInt("categorySecond", categorySecond);
        bundle.putString("title", title);
        bundle.putString("keyWords", keyWords);
        bundle.putInt("merId", merId);
        bundle.putBoolean("isSameProducts", isSameProducts);
        bundle.putString("distance", distance);
        UiSkip.startAty(context, AtySeckill.class, bundle);
    }


    @OnClick({R.id.iv_back, R.id.tv_in_rush_buying, R.id.tv_to_be_snapped_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_in_rush_buying:
                // Bold text and the bg_white_up background mark the active tab, and the other tab
                // is set back to plain.
                tv_in_rush_buying.setTypeface(Typeface.DEFAULT_BOLD);
                tv_to_be_snapped_up.setTypeface(Typeface.DEFAULT);
                tv_in_rush_buying.setBackgroundResource(R.drawable.bg_white_up);
                tv_to_be_snapped_up.setBackground(null);
                type = 1;
                // resetNoMoreData re-enables load-more after an earlier tab reached its end. type
                // is set before this call so that later refresh and load-more calls stay on this
                // tab.
                smartRefreshDiscover.resetNoMoreData();
                getData(0, 0, type);
                break;
            case R.id.tv_to_be_snapped_up:
                tv_in_rush_buying.setTypeface(Typeface.DEFAULT);
                tv_to_be_snapped_up.setTypeface(Typeface.DEFAULT_BOLD);
                tv_in_rush_buying.setBackground(null);
                tv_to_be_snapped_up.setBackgroundResource(R.drawable.bg_white_up);
                type = 0;
                smartRefreshDiscover.resetNoMoreData();
                getData(0, 0, type);
                break;
        }
    }


    /**
     * A null data list or an empty list on the first page shows the empty view instead of the
     * list, and a null data list on a later page only ends load-more. Otherwise a page reported as
     * 0 replaces the items, an empty later page ends load-more, and any other page is appended.
     * View fields are null-checked before every use.
     */
    @Override
    public void onGetSeckillListSuccess(ListResponse<MallHomeBean> response, int pageCount) {
        LogUtils.e("onGetShoppingListSuccess列表数据=" + response.toString());
        LogUtils.e("pageCount=" + pageCount);
        // Computed before any branch, so even empty or null responses move it; pageCount 0 gives
        // 10 and pageCount 10 gives 20.
        page = pageCount + 10;
        if (null == response.getData() && pageCount == 0) {
            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.setVisibility(View.GONE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.finishRefresh();
            LogUtils.e("null==responeSearchNameList.getData()");
        } else if (null == response.getData()) {
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.finishLoadMore();
        } else if (response.getData().size() == 0 && pageCount == 0) {
            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.setVisibility(View.GONE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshDiscover != null)
                smartRefreshDiscover.finishRefresh();
            LogUtils.e("responeSearchNameList.getData().size() == 0 && pageCount == 0");
        } else {
            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.setVisibility(View.VISIBLE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.GONE);
            }
            if (pageCount == 0) {
                if (smartRefreshDiscover != null)
                    smartRefreshDiscover.finishRefresh();
                seckillListAdapter.refresh(response.getData(), type);
            } else if (page > 0 && response.getData().size() == 0) {
                if (smartRefreshDiscover != null)
                    smartRefreshDiscover.finishLoadMoreWithNoMoreData();
            } else {
                if (smartRefreshDiscover != null)
                    smartRefreshDiscover.finishLoadMore();
                seckillListAdapter.loadMore(response.getData(), type);
            }

        }

    }

    /**
     * The timeline callbacks of the contract are not used by this screen and do nothing.
     */
    @Override
    public void onGetMaanbokSeckillTimelineListSuccess(List<MaanbokSeckillTimelineBean> responeClasslist, int pageNum) {
    }

    @Override
    public void onGetMaanbokSeckillTimelineListFailure(String msg) {

    }

    @Override
    public void onGetMaanbokSeckillListSuccess(MaanbokTimelineProductsBean data, int pageNum) {
    }

    @Override
    public void onGetMaanbokSeckillListFailure(String msg) {
    }

    @Override
    public void onGetShoppingListFailure(String msg) {
        LogUtils.e("onGetShoppingListFailure=" + msg);
        // With no stored response, both refresh and load-more are finished as failed, so whichever
        // indicator is running stops.
        if (responeSearchNameList == null) {
            smartRefreshDiscover.finishRefresh(false);
            smartRefreshDiscover.finishLoadMore(false);
        } else if (responeSearchNameList.getData().size() < 1) {
            smartRefreshDiscover.finishLoadMore(false);
        } else {
            smartRefreshDiscover.finishRefresh(false);
        }

        // An exact login-timeout message logs the user out, opens the login screen and closes this
        // list; any other message is shown as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtySeckill.this, "");
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onCreate created the adapter; cancelTimer lets
        // the adapter stop its timer once the screen closes.
        if (seckillListAdapter != null) {
            seckillListAdapter.cancelTimer();
        }
    }
}
