/*
 * Shows the user's real-name entries in a paged list with pull-to-refresh and load-more, and opens
 * the add screen from its add button. Every load goes through getIDCardList, whose callback
 * advances page after a non-empty response and chooses between the empty view, replacing the rows
 * on page 0 and appending on later pages. A refresh, or a FRESH_ID_CARD event posted by the add
 * screen after a successful save, resets page to 0 before loading. isNeedChoose comes from the
 * starter and is handed to the adapter.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMaanbokAuthentucation;
import com.obmerel.redpoint.bean.MaanbokAddressInfo;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * akm实名认证列表
 */
public class AtyMaanbokAuthentication extends BaseActivity {

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and are usable only after
     * it.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_newly_added)
    TextView tvNewlyAdded;
    @BindView(R.id.recycler_good_list)
    RecyclerView recyclerGoodList;
    @BindView(R.id.footprint_smartlayout)
    SmartRefreshLayout footprintSmartlayout;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Read from the intent extras in onCreate and handed to the adapter in initData.
     */
    private boolean isNeedChoose;
    private List<MaanbokAddressInfo.AddrListBean> dataList;
    private AdapterMaanbokAuthentucation adapterAuthentication;
    /**
     * Next page index to request; reset to 0 on refresh and advanced only in the success callback,
     * so a failed load-more asks for the same page again.
     */
    private int page = 0;
    private int sort = 0;
    private DialogLoading loading = null;
    private String keyWords = "";
    private List<String> skuTags = new ArrayList<>();
    /**
     * Channel segment of the request path, set in initView before the first request.
     */
    private int channel;

    /**
     * isNeedChoose travels in the extras under the same key that onCreate reads.
     */
    public static void actionStart(Context context, boolean isNeedChoose) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedChoose", isNeedChoose);
        UiSkip.startAty(context, AtyMaanbokAuthentication.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_authentication);
        ImmersionBar.with(this)
                .statusBarColor(R.color.maanbok_category_bg)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            isNeedChoose = bundle.getBoolean("isNeedChoose");
        }
        // The order matters: initView sets channel and loading is created before initData, because
        // initData shows the dialog and sends the first request with that channel in its URL.
        initView();
        loading = new DialogLoading(this);
        initData();

        footprintSmartlayout.setEnableLoadMore(true);
        // Refresh resets page and reloads from index 0; load-more requests whatever index the last
        // non-empty response left in page.
        footprintSmartlayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            getIDCardList(page);


        });
        footprintSmartlayout.setOnLoadMoreListener(refreshLayout -> {
            LogUtils.d("page====" + page);
            getIDCardList(page);
        });

    }

    private void initView() {
        // Same city lookup as the add screen, including the "city " key, so both screens send
        // requests to the same channel.
        String cityStr = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + cityStr);
        if (cityStr.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }


    }

    private void initData() {
        recyclerGoodList.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are turned off so rows updated by refresh do not flash.
        recyclerGoodList.setHasFixedSize(true);
        if (recyclerGoodList.getItemAnimator() != null) {
            recyclerGoodList.getItemAnimator().setChangeDuration(0);
        }

        dataList = new ArrayList<>();
        adapterAuthentication = new AdapterMaanbokAuthentucation(this, dataList, isNeedChoose);
        // Stable ids are set before setAdapter, since RecyclerView rejects the change once an
        // adapter has observers.
        adapterAuthentication.setHasStableIds(true);
        if (loading != null) {
            loading.show();
        }
        getIDCardList(page);
        recyclerGoodList.setAdapter(adapterAuthentication);

    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // Raised by the add screen after a successful save; reloading from page 0 replaces the
            // rows so the new entry appears.
            case FRESH_ID_CARD:

                page = 0;
                getIDCardList(page);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_newly_added})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_newly_added:
                // Opens the add screen; a successful save there comes back here as FRESH_ID_CARD.
                AtyMaanbokAddAuthentication.actionStart(this);
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * 获取实名认证列表
     */
    private void getIDCardList(int pageNum) {
        // Builds the payload by hand with pageSize 1, personType "2" and pageIndex taken from the
        // field page; pageNum is used only in the callback to pick the branch. Example: with page
        // at 2 the param is {"pageSize":1,"personType":"2","pageIndex": 2}, which is then
        // URL-encoded and sent with the stored token.
        HBaseRequestParams params = new HBaseRequestParams(1);
        String param = "{\"pageSize\":" + 1 +

                ",\"personType\":" + "\"2" + "\"" +
                ",\"pageIndex\":" + " " + page + "}";

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/address/list?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokAddressInfo>(MaanbokAddressInfo.class) {
                @Override
                public void onSuccess(MaanbokAddressInfo maanbokAddressInfo) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    // A null list shows the empty view on page 0 and ends the refresh; on later
                    // pages it ends the load-more and keeps the loaded rows.
                    if (maanbokAddressInfo.getAddrList() != null) {
                        //更新页码
                        if (maanbokAddressInfo.getAddrList().size() > 0) {
                            // Example: pageNum 0 returning one row sets page to 1, so the next
                            // load-more asks for index 1; an empty response leaves page unchanged.
                            page = pageNum + 1;
                        }
                        //适配
                        if (maanbokAddressInfo.getAddrList().size() == 0 && pageNum == 0) {
                            // No rows on the first page swaps the list for the empty view.
                            rlEmpty.setVisibility(View.VISIBLE);
                            recyclerGoodList.setVisibility(View.GONE);

                            footprintSmartlayout.finishRefresh();

                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recyclerGoodList.setVisibility(View.VISIBLE);
                            if (pageNum == 0) {
                                if (footprintSmartlayout != null) {
                                    footprintSmartlayout.finishRefresh();
                                }
                                if (maanbokAddressInfo.getAddrList() != null && maanbokAddressInfo.getAddrList().size() > 0) {
                                    // On page 0 the adapter's rows are replaced rather than
                                    // appended, so a reload does not duplicate entries.
                                    adapterAuthentication.refresh(maanbokAddressInfo.getAddrList());
                                }
                                LogUtils.e("-----------------------------列表数据加载完成");
                            } else if (pageNum > 0 && maanbokAddressInfo.getAddrList().size() == 0) {
                                if (footprintSmartlayout != null) {
                                    LogUtils.e("page > 0 && respons.getData().size() == 0 没有数据了");
                                    // A later page with no rows switches the footer to
                                    // no-more-data, which stops further load-more until the next
                                    // refresh.
                                    footprintSmartlayout.finishLoadMoreWithNoMoreData();
                                }


                            } else {
                                LogUtils.e("page > 0 && respons.getData().size() != 0 有数据");
                                if (footprintSmartlayout != null) {

                                    footprintSmartlayout.finishLoadMore(true);
                                }
                                // Rows from later pages are appended after the ones already shown.
                                adapterAuthentication.loadMore(maanbokAddressInfo.getAddrList());
                            }


                        }

                    } else if (pageNum > 0) {
                        // A null list on a later page just ends the load-more.
                        footprintSmartlayout.finishLoadMore();
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        recyclerGoodList.setVisibility(View.GONE);

                        footprintSmartlayout.finishRefresh();
                    }


                    LogUtils.e("onSuccess,MaanbokGoodsBean=" + maanbokAddressInfo);
                }

                @Override
                public void onFailure(int status_code, String errorMsg) {
                    // Both finish calls are made because the failed request may have come from
                    // either gesture; false marks them as failed, and page is left as it was so
                    // the same index is retried.
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    if (footprintSmartlayout != null) {
                        footprintSmartlayout.finishRefresh(false);
                        footprintSmartlayout.finishLoadMore(false);
                    }
                    LogUtils.e("onSuccess,result=" + errorMsg);
                    ToastUtils.showShortToast(errorMsg);
                }

            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }
}
