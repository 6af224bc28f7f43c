/*
 * Shows the signed-in user's saved merchants in a paged, pull-to-refresh list, with an empty-state
 * panel when there are none. Requests go through PresenterUserMineCollect, and its callbacks
 * either replace the adapter's items or append to them. The pagination offset is kept in the page
 * field. Tapping a saved item's collect control in the adapter sends a like toggle through
 * PresenterLike; on success the list reloads from the start. A layout switch button posts
 * DiscoverTypeBean over EventBus, and this screen answers that event by swapping between a list
 * and a two-column grid.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.UserMineCollectAdapter;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.DiscoverTypeBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.contract.ContractUserMineCollect;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeUserMineCollect;
import com.obmerel.redpoint.presenter.PresenterLike;
import com.obmerel.redpoint.presenter.PresenterUserMineCollect;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 用户-我的收藏
 */
public class AtyUserMineCollect extends BaseActivity implements ContractUserMineCollect.IView, UserMineCollectAdapter.CallBack,ContractLike.IView {

    private UserMineCollectAdapter collectAdapter;

    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;

    @BindView(R.id.recycler_discover)
    RecyclerView recyclerDiscover;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.textView_gosee)
    TextView textViewGosee;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    /**
     * Intent extra read in onCreate to choose the first loader. actionStart does not set it, so
     * screens opened that way read the default 0.
     */
    public static final String KEY_INT_TYPE = "KEY_INT_TYPE";


    /**
     * Backing list shared with every adapter this screen creates, so rebuilding the adapter on a
     * layout switch keeps the loaded items.
     */
    private List<ResponeUserMineCollect.DataBean> list;
    private ParamMerchantId paramMerchantId=new ParamMerchantId();
    private PresenterLike presenterLike = new PresenterLike(this);
    private int likeState = 0;
    private int merchantId = 0;
    private PresenterUserMineCollect presenterMineCollect = new PresenterUserMineCollect(this);
    /**
     * False at start, so the first switch tap sets it to true and posts type 1, which gives the
     * linear list.
     */
    private boolean isLinearManager = false;
    /**
     * Holds the skip offset for the next load-more rather than a page number. It is set to the
     * last offset plus 10.
     */
    private int page = 0;
    private int totalPages = 0;
    private int currentPage = 0;
    private ResponeUserMineCollect responeUserMineCollect;
    private int type=0;
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermine_collect);
        ButterKnife.bind(this);
        token = "Bearer "+SharedPreferencesUtil.getString(this, "USER_TOKEN", "");
        type=getIntent().getIntExtra(KEY_INT_TYPE, 0);
        // Pull-to-refresh always restarts from offset 0.
        smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(0);
            }
        });

        // Load-more uses the offset stored by the last successful response. For example, the first
        // load at 0 leaves page at 10, so the next load-more asks for skip 10 and limit 10.
        smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(page);
            }
        });

        list = new ArrayList<>();
        collectAdapter = new UserMineCollectAdapter(this, list, this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Before any layout switch, a two-column vertical staggered grid is used.
        recyclerDiscover.setHasFixedSize(true);
        recyclerDiscover.setLayoutManager(staggeredGridLayoutManager);
        recyclerDiscover.setAdapter(collectAdapter);
        // A zero change duration makes items redraw in place when their data changes instead of
        // cross-fading.
        if (recyclerDiscover.getItemAnimator() != null) {
            recyclerDiscover.getItemAnimator().setChangeDuration(0);
        }
        if (type==0){
            getData(0);
        }else {
            getData2(0);
        }

    }

    /**
     * Sends the offset both as the skip query value and as a separate argument. The success
     * callback compares pageCount with 0 to decide between replace and append.
     */
    private void getData(int page) {
        Map<String, Integer> stringMap = new HashMap<>();
        stringMap.put("skip", page);
        stringMap.put("limit", 10);
        presenterMineCollect.doGetUserMineCollect(page,stringMap);
    }

    private void getData2(int page) {
        Map<String, Integer> stringMap = new HashMap<>();
        stringMap.put("skip", page);
        stringMap.put("limit", 10);
        presenterMineCollect.doGetUserMineCollect(page,stringMap);
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyUserMineCollect.class);
    }


    /**
     * A USER_COUPONS broadcast closes this screen. Other events are left to the base class.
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




    @OnClick({R.id.textView_gosee, R.id.tv_address, R.id.iv_back, R.id.img_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择切换布局列表样式
            case R.id.img_switch:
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
            //返回
            case R.id.iv_back:
                finish();
                break;
            //回到首页
            case R.id.textView_gosee:
                EventBus.getDefault().post(BaseEvent.SHOW_MAIN);
                finish();
                break;
            case R.id.tv_address:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread because it replaces the layout manager and adapter. Type 1 gives a
     * vertical list, and any other value gives a two-column grid. The new adapter is told the type
     * so it can pick a matching item layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassByCity(DiscoverTypeBean event) {
        Logs.d("AtyUserMineCollect发现类型", event.getType() + "");
        collectAdapter = new UserMineCollectAdapter(this, list, this);
        if (1 == event.getType()) {
            recyclerDiscover.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerDiscover.setLayoutManager(new GridLayoutManager(this, 2));
        }
        recyclerDiscover.setAdapter(collectAdapter);
        collectAdapter.setType(event.getType());
    }

    @Override
    public void onGetUserMineCollectSuccess(ResponeUserMineCollect response, int pageCount) {
        Logs.d("分类列表数据", new Gson().toJson(response));
        Logs.d("分类列表数据长度", response.getData().size() + "");
        // With limit 10, a response for offset 20 sets page to 30 for the next load-more, while
        // currentPage keeps 20.
        this.responeUserMineCollect = response;
        page=pageCount+10;
        currentPage=pageCount;

        // The empty panel appears only when the first page comes back empty. An empty later page
        // keeps the loaded items visible.
        if (response.getData().size() == 0 && pageCount == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            smartRefreshDiscover.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            smartRefreshDiscover.setVisibility(View.VISIBLE);
        }
        // Offset 0 means a fresh load or refresh, so the adapter's items are replaced. Any other
        // offset is a load-more, and its results are appended.
        if (pageCount  == 0) {
            smartRefreshDiscover.finishRefresh();
            collectAdapter.refresh(response.getData());
        } else {
            // An empty load-more response stops further load-more requests and appends nothing.
            if (page > 0 && response.getData().size() == 0) {
                smartRefreshDiscover.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshDiscover.finishLoadMore();
                collectAdapter.loadMore(response.getData());
            }
        }
    }

    @Override
    public void onGetUserMineCollectFail(String msg) {
        ToastUtils.showShortToast(msg);
        // Failure ends whichever of the refresh or the load-more is in progress.
        smartRefreshDiscover.finishRefresh(false);
        smartRefreshDiscover.finishLoadMore(false);
        // The server's login-timeout message triggers a logout and opens the login screen with an
        // empty argument, and this screen closes.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * Adapter callback for a collect tap. It stores the merchant id and like state, and it fills
     * the request with the stored user id and the merchant id as text. Position 0 is passed to
     * doLike.
     */
    @Override
    public void clickCollect(int id,int like) {
        merchantId=id;
        likeState=like;
        paramMerchantId.setUserId(SharedPreferencesUtil.getString(this,"USER_ID"));
        paramMerchantId.setMerid(String.valueOf(merchantId));
        presenterLike.doLike(paramMerchantId,0);
    }

    /**
     * After a successful toggle, the list reloads from offset 0, so an item that was un-collected
     * drops out. FRESH_LIKE is broadcast for other screens that listen for it.
     */
    @Override
    public void onLikeSuccess(DolikeBean msg, int position) {
        getData(0);
        EventBus.getDefault().post(BaseEvent.FRESH_LIKE);
    }

    @Override
    public void onLikeFailure(String msg) {

    }
}
