/*
 * Shows the user's own collected NFT entries in a vertical list with pull-to-refresh and
 * load-more, all fetched through PresenterNFTCollection.getNTTCollectionData(page). The presenter
 * answers through onNTTCollectionDataSuccess or onNTTCollectionDataFailure and passes back the
 * page it fetched. On success the handler stores that page plus one for the next load-more. It
 * then shows the empty view, replaces the adapter rows, appends rows or marks the end of data. A
 * FRESH_NFT event reloads page 0, the back icon posts UPDATE_RED_ROUND before finishing, and
 * tapping the empty-state image opens AtyNFTList.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterNFTCollection;
import com.obmerel.redpoint.bean.MyNFTCollectionBean;
import com.obmerel.redpoint.bean.NFTListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractNFTCollection;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.presenter.PresenterNFTCollection;
import com.obmerel.redpoint.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AtyNFTCollection extends BaseActivity implements ContractNFTCollection.IView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_nft_collection)
    RecyclerView recycleNftCollection;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_no_nft)
    ImageView ivNoNft;
    private AdapterNFTCollection adapterNFTCollection;
    /**
     * Built with this activity as its view, so every result arrives through the
     * ContractNFTCollection.IView callbacks below.
     */
    private PresenterNFTCollection presenterNFTCollection = new PresenterNFTCollection(this);
    private List<MyNFTCollectionBean.CollectionsBean> collectionData;
    private MyNFTCollectionBean bean;
    /**
     * Next page to ask for on load-more, set to the fetched page plus one in the success handler;
     * refresh and FRESH_NFT always ask for page 0 instead.
     */
    private int page = 0;
    /**
     * Created once in initView, shown only for the first fetch, and dismissed on success, failure
     * and destroy.
     */
    private DialogLoading loading = null;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyNFTCollection.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nft_collection);
        // Must run before initView and initData, which use the bound views; without it they would
        // still be null.
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
    }

    //状态栏设置
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void initView() {
        recycleNftCollection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collectionData = new ArrayList<>();
        adapterNFTCollection = new AdapterNFTCollection(this, collectionData);
        recycleNftCollection.setAdapter(adapterNFTCollection);
        if (loading == null) {
            loading = new DialogLoading(this);
        }
    }

    private void initData() {
        // Only the first load uses this dialog; refresh and load-more rely on the refresh layout's
        // own indicators.
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
        presenterNFTCollection.getNTTCollectionData(0);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenterNFTCollection.getNTTCollectionData(0);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 0 succeeds, page is 1 and this asks for page 1.
                presenterNFTCollection.getNTTCollectionData(page);
            }
        });
    }

    @Override
    public void onNTTCollectionDataSuccess(MyNFTCollectionBean data, int page) {
        LogUtils.e("onNTTCollectionDataSuccess data=" + data.toString());
        bean = data;
        // Advanced even when the returned list is empty, so after an empty page 3 this holds 4.
        this.page = page + 1;
        if (loading != null) {
            loading.dismiss();
        }
        // Only an empty first page shows the empty view; the adapter is not cleared, so older rows
        // stay in it while the list is hidden.
        if (data.getCollections().size() == 0 && page == 0) {
            if (recycleNftCollection != null) {
                recycleNftCollection.setVisibility(View.GONE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (recycleNftCollection != null) {
                recycleNftCollection.setVisibility(View.VISIBLE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.GONE);
            }
            // Page 0 replaces all adapter rows; any other page appends to them.
            if (page == 0) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                adapterNFTCollection.refresh(data.getCollections());
            } else {
                // An empty later page ends paging: the layout is told there is no more data and
                // load-more stops firing.
                if (this.page > 0 && data.getCollections().size() == 0) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    adapterNFTCollection.loadMore(data.getCollections());
                }
            }
        }
    }

    @Override
    public void onNTTCollectionDataFailure(String info) {
        if (smartRefreshLayout != null) {
            // Both are finished with a failed state because the callback does not say whether a
            // refresh or a load-more was pending.
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
        }
        if (loading != null) {
            loading.dismiss();
        }
        LogUtils.e("readAllNoticeFailure=" + info);
    }

    @Override
    public void onNTTListDataSuccess(NFTListBean data, int page) {

    }

    @Override
    public void onNTTListDataFailure(String info) {

    }

    @Override
    public void onGetNTTSuccess(String data) {

    }

    @Override
    public void onGetNTTFailure(String info) {

    }

    @Override
    public void onBaseEvent(BaseEvent eventType) {
        super.onBaseEvent(eventType);
        switch (eventType) {
            // AtyNFTList posts this after a successful claim; the list reloads from page 0 without
            // showing the loading dialog.
            case FRESH_NFT://刷新NFT数据
                presenterNFTCollection.getNTTCollectionData(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after dismissing so later callbacks skip it.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_no_nft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only this icon posts UPDATE_RED_ROUND; leaving by other means finishes without
                // it.
                EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
                finish();
                break;
            case R.id.iv_no_nft://NFT列表
                AtyNFTList.actionStart(this);
                break;
        }
    }
}
