/*
 * Lists NFTs that can be claimed in a two-column staggered grid, with keyword search,
 * pull-to-refresh and load-more, all through PresenterNFTCollection.getNTTList(page, keyword). The
 * keyword and page fields are shared by every trigger. Typing, Enter or the search button set
 * keyword and request page 0, while load-more repeats the stored keyword at the stored page.
 * Tapping an item opens a dialog that shows its point cost, and confirming calls getNTT(id).
 * onGetNTTSuccess then parses the JSON reply, reloads the list on success and posts FRESH_NFT so
 * AtyNFTCollection reloads too.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterNFTList;
import com.obmerel.redpoint.bean.MyNFTCollectionBean;
import com.obmerel.redpoint.bean.NFTListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractNFTCollection;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.presenter.PresenterNFTCollection;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AtyNFTList extends BaseActivity implements ContractNFTCollection.IView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_nft_list)
    RecyclerView recycleNftList;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_no_nft)
    ImageView ivNoNft;
    @BindView(R.id.edit_search)
    EditText editSearch;
    private AdapterNFTList adapterNFTList;
    private PresenterNFTCollection presenterNFTCollection = new PresenterNFTCollection(this);
    private List<NFTListBean.CollectionsBean> collectionData;
    private NFTListBean bean;
    /**
     * Next page for load-more, set to the fetched page plus one in onNTTListDataSuccess and reset
     * to 0 by refresh, search and a successful claim.
     */
    private int page = 0;
    private DialogLoading loading = null;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Current search term, reused by load-more so later pages continue the same query; refresh and
     * a successful claim reset it to empty.
     */
    private String keyword = "";

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyNFTList.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nft_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        recycleNftList.setLayoutManager(new GridLayoutManager(this,2));
        collectionData = new ArrayList<>();
        adapterNFTList = new AdapterNFTList(this, collectionData);
        RecyclerView.ItemAnimator animator = recycleNftList.getItemAnimator();
        // Turns off change animations so rows updated in place do not flash.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);//关闭动画
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleNftList.setHasFixedSize(true);
        // Replaces the GridLayoutManager set above; the list is laid out by this staggered
        // two-column manager.
        recycleNftList.setLayoutManager(staggeredGridLayoutManager);
        recycleNftList.setAdapter(adapterNFTList);
        if (loading == null) {
            loading = new DialogLoading(this);
        }
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("afterTextChanged s=" + s.toString());
                // Runs on every edit, including each typed character, so each keystroke sends a
                // page 0 request with the trimmed text.
                keyword = editSearch.getText().toString().trim();
                presenterNFTCollection.getNTTList(0, editSearch.getText().toString().trim());
            }
        });
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to Enter key-down: the term is saved to search history, the same
                // page 0 request is sent and the keyboard is hidden.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    String search = editSearch.getText().toString().trim();
                    SharedPreferencesUtil.saveSearchHistory(AtyNFTList.this, search);
                    keyword = search;
                    presenterNFTCollection.getNTTList(0, editSearch.getText().toString().trim());
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });
        adapterNFTList.setOnClickListener(new AdapterNFTList.OnClickLister() {
            @Override
            public void onClick(View v, int id,int point, String name) {
                // The message is built from the item's name and point cost; confirming claims the
                // item by id, and cancelling does nothing.
                DialogUtil.showOption(AtyNFTList.this, "", "领取" + name + "将消耗" + point + "积分，请确认", getResources().getString(R.string.queren), getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        presenterNFTCollection.getNTT(id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private void initData() {
        // First load uses an empty keyword and shows no loading dialog.
        presenterNFTCollection.getNTTList(0, "");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh drops the search term, but the text in editSearch is left as it was, so
                // the box can show a term the list no longer matches.
                keyword = "";
                page = 0;
                presenterNFTCollection.getNTTList(0, keyword);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 2 succeeds, page is 3 and this asks for page 3 with the
                // same keyword.
                presenterNFTCollection.getNTTList(page, keyword);
            }
        });
    }

    @Override
    public void onNTTListDataSuccess(NFTListBean data, int page) {
        LogUtils.e("onNoticeDataSuccess data=" + data.toString());
        bean = data;
        // Advanced even when the page is empty, so an empty page 2 leaves this at 3.
        this.page = page + 1;
        // Only an empty first page shows the empty view; the adapter rows are not cleared.
        if (data.getCollections().size() == 0 && page == 0) {
            if (recycleNftList != null) {
                recycleNftList.setVisibility(View.GONE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (recycleNftList != null) {
                recycleNftList.setVisibility(View.VISIBLE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.GONE);
            }
            if (page == 0) {//首次刷新
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                adapterNFTList.refresh(data.getCollections());
            } else {
                // An empty later page marks the end of data and stops further load-more calls.
                if (this.page > 0 && data.getCollections().size() == 0) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    adapterNFTList.loadMore(data.getCollections());
                }
            }
        }
    }

    @Override
    public void onNTTListDataFailure(String info) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(false);
            // Both are ended as failed because the callback does not say which request was
            // pending.
            smartRefreshLayout.finishLoadMore(false);
        }
        if (loading != null) {
            loading.dismiss();
        }
        LogUtils.e("readAllNoticeFailure=" + info);
    }

    @Override
    public void onGetNTTSuccess(String data) {
        LogUtils.e("onGetNTTSuccess=" + data);
        try {
            // Reads the string fields "data" and "errorMessage"; if either is missing getString
            // throws, the catch below only prints the trace, and the user sees nothing.
            JSONObject object = new JSONObject(data);
            String claimResult = object.getString("data");
            String msg = object.getString("errorMessage");
            // Only "1" counts as a successful claim; any other value shows errorMessage as a short
            // toast.
            if (claimResult.equals("1")) {
                keyword = "";
                page = 0;
                // Reloads from page 0 with no keyword so the claimed item's new state is shown.
                presenterNFTCollection.getNTTList(0, keyword);
                DialogUtil.showOption(this, "", "恭喜你领取成功，可前往我的-我的数字藏品查看", new DialogUtil.OnChooseListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // AtyNFTCollection handles this event by reloading its own list from page 0.
                EventBus.getDefault().post(BaseEvent.FRESH_NFT);
            } else {
                ToastUtils.showShortToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetNTTFailure(String info) {
        // Only logged; the user is given no message when the claim request itself fails.
        LogUtils.e("onGetNTTFailure=" + info);
    }

    @Override
    public void onNTTCollectionDataSuccess(MyNFTCollectionBean data, int page) {

    }

    @Override
    public void onNTTCollectionDataFailure(String info) {

    }

    @Override
    public void onBaseEvent(BaseEvent eventType) {
        super.onBaseEvent(eventType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
                finish();
                break;
            case R.id.tv_search:
                // The search button resets paging and stores the trimmed text, so later load-more
                // pages follow this query.
                page = 0;
                keyword = editSearch.getText().toString().trim();
                presenterNFTCollection.getNTTList(page, editSearch.getText().toString().trim());
                break;
        }
    }
}
