/*
 * Shows the signed-in member's footprint items in a paged two-column grid loaded from a remote
 * service, with pull-to-refresh, load-more and a confirm dialog that empties the history. onCreate
 * binds the views, picks a channel number from a stored city, builds the grid and its adapter, and
 * requests the first page while a loading dialog shows. getFootprintList shares the page counter
 * with the refresh and load-more listeners: refresh resets it to zero, and each successful
 * non-empty response advances it by one. emptyFootprint posts the clear request and, when the
 * reply reports success, reloads page zero and broadcasts a user-info update event.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMaanbokFootprintList;
import com.obmerel.redpoint.bean.FootPrintListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AtyMaanbokFootprintList extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycler_good_list)
    RecyclerView recyclerGoodList;
    @BindView(R.id.footprint_smartlayout)
    SmartRefreshLayout footprintSmartlayout;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;


    /**
     * Backing list handed to the adapter when it is built; the clear dialog checks its size before
     * sending the clear request.
     */
    private List<FootPrintListBean.FootprintsBean> dataList;
    private AdapterMaanbokFootprintList adapterGoodsList;

    /**
     * Set once in initView from the stored city and placed in the path of both request URLs.
     */
    private int channel;
    /**
     * Next page index to request; reset to 0 on refresh and advanced only after a response that
     * carries items.
     */
    private int page = 0;
    private int sort = 0;

    /**
     * Created before initData runs, so initData can show it while the first page loads.
     */
    private DialogLoading loading = null;
    private String keyWords = "";

    private List<String> skuTags = new ArrayList<>();
    private String id;
    private String title;

    /**
     * 进入界面 maanbokFoot_print_list
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        UiSkip.startAty(context, AtyMaanbokFootprintList.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_footprintlist);
        ButterKnife.bind(this);

        // The title extra, when present and non-empty, becomes the header text in initView.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("categoryID");
            keyWords = bundle.getString("keywords");
            title = bundle.getString("title");
        }

        // initView must run before initData, because the first request builds its URL from
        // channel, which initView sets.
        initView();
        loading = new DialogLoading(this);
        initData();

        footprintSmartlayout.setEnableLoadMore(true);
        footprintSmartlayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 0 makes the response be handled as a first page, which replaces the
            // grid contents instead of appending.
            page = 0;
            getFootprintList(page);

        });
        footprintSmartlayout.setOnLoadMoreListener(refreshLayout -> {
            LogUtils.d("page====" + page);
            // Requests the current page value, which the last non-empty response already advanced
            // past the page it loaded.
            getFootprintList(page);
        });
    }

    private void initView() {
        // With nothing stored the default equals the compared city, so channel becomes 666666; any
        // other stored city gives 666001.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        if (city.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        if (!ExampleUtil.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    private void initData() {
        // Two columns laid out vertically.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerGoodList.setHasFixedSize(true);
        recyclerGoodList.setLayoutManager(mStaggeredGridLayoutManager);
        if (recyclerGoodList.getItemAnimator() != null) {
            // A zero change duration makes item updates appear at once instead of cross-fading.
            recyclerGoodList.getItemAnimator().setChangeDuration(0);
        }
        dataList = new ArrayList<>();
        adapterGoodsList = new AdapterMaanbokFootprintList(this, dataList);
        // Stable ids must be set before the adapter is attached to the RecyclerView, which happens
        // below.
        adapterGoodsList.setHasStableIds(true);
        if (loading != null) {
            loading.show();
        }
        getFootprintList(page);
        recyclerGoodList.setAdapter(adapterGoodsList);

    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // A USER_COUPONS event closes this screen; every other event only goes to the base class.
        switch (event) {
            case USER_COUPONS:
                AtyMaanbokFootprintList.this.finish();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_delete:
                DialogUtil.showOption(AtyMaanbokFootprintList.this, "", getResources().getString(R.string.empty_footprint)
                        , getResources().getString(R.string.queren), getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                            @Override
                            public void onConfirm() {
                                // The clear request is sent only when the list holds at least one
                                // item.
                                if (dataList.size() > 0) {
                                    emptyFootprint();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving the activity's window.
        if (loading != null) {
            loading.dismiss();
        }
    }


    //获取我的足迹
    private void getFootprintList(int pageNum) {
        final HBaseRequestParams params = new HBaseRequestParams(1);

        // The pageIndex sent is read from the page field, while pageNum steers how the reply is
        // applied; with page 2 the param is {"pageSize":"10","rowCount":"1","pageIndex":2},
        // URL-encoded into the query.
        String param = "{\"pageSize\":\"10\",\"rowCount\":\"1\",\"pageIndex\":" + page + "}";

        // An empty string is sent as the token when none is stored.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The JSON param and the token travel in the query string; the post body comes from
            // params.
            String url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/footprintsList?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token;

            APPRestClient.post(url, params,
                    new MannbokResponseHandler<FootPrintListBean>(FootPrintListBean.class) {


                        @Override
                        public void onSuccess(FootPrintListBean result) {

                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            if (result.getFootprints() != null && result.getFootprints().size() > 0) {
                                // Example: pageNum 0 returning 10 items sets page to 1; an empty
                                // reply leaves page where it was, so the next load-more asks for
                                // the same index.
                                page = pageNum + 1;
                            }
                            // A null footprint list is handled as an empty one. An empty first page
                            // shows the empty view instead of the grid.
                            if ((result.getFootprints() == null || result.getFootprints().size() == 0) && pageNum == 0) {
                                rlEmpty.setVisibility(View.VISIBLE);
                                recyclerGoodList.setVisibility(View.GONE);
                                footprintSmartlayout.finishRefresh();
                            } else {

                                // A first page that reaches here always holds items, since the
                                // empty case was handled above.
                                if (pageNum == 0) {
                                    //第一次,刷新。
                                    if (footprintSmartlayout != null) {
                                        footprintSmartlayout.finishRefresh();
                                    }
                                    if (result.getFootprints() != null && result.getFootprints().size() > 0) {

                                        rlEmpty.setVisibility(View.GONE);
                                        recyclerGoodList.setVisibility(View.VISIBLE);
                                        // refresh replaces the adapter's items, so earlier pages
                                        // are dropped.
                                        adapterGoodsList.refresh(result.getFootprints());
                                    }

                                    LogUtils.e("-----------------------------列表数据加载完成");
                                } else if (pageNum > 0 && (result.getFootprints() == null || result.getFootprints().size() == 0)) {
                                    //第二次后请求，并且 没有数据了。
                                    if (footprintSmartlayout != null) {
                                        LogUtils.e("page > 0 && respons.getData().size() == 0 没有数据了");
                                        // Ends load-more and marks that no more data remains.
                                        footprintSmartlayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    //第二次后请求，有数据返回 追加数据。
                                    LogUtils.e("page > 0 && respons.getData().size() != 0 有数据");

                                    if (footprintSmartlayout != null) {
                                        footprintSmartlayout.finishLoadMore(true);
                                    }
                                    // Appends the new items after those already shown.
                                    adapterGoodsList.loadMore(result.getFootprints());
                                }
                            }
                            LogUtils.e("onSuccess,MaanbokGoodsBean=" + result);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // The loading dialog is only showing during the first load, so the
                            // check avoids dismissing a dialog that is hidden.
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            if (footprintSmartlayout != null) {
                                // Both calls are made because either a refresh or a load-more may
                                // be in progress; each stops its indicator as failed.
                                footprintSmartlayout.finishRefresh(false);
                                footprintSmartlayout.finishLoadMore(false);
                            }
                            LogUtils.e("onSuccess,result=" + errorMsg);
                            // The server's error message is shown to the user as a short toast.
                            ToastUtils.showShortToast(errorMsg);
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void emptyFootprint() {
        final HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // The clear request carries an empty JSON object as its param.
        String param = "{}";
        try {
            String url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/emptyFootprints?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token;
            APPRestClient.post(url, params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                            // A transport failure is only logged; the user gets no message.
                            LogUtils.e("onFailure,清空我的足迹失败=" + responseString);
                        }

                        @Override
                        public void onSuccess(int statusCode, Headers headers, String responseString) {
                            LogUtils.e("onSuccess,清空我的足迹成功=" + responseString);
                            try {
                                // getJSONObject and getString throw JSONException when a key is
                                // missing; such a reply is only logged, with no toast.
                                JSONObject jsonObject = new JSONObject(responseString);
                                JSONObject data = jsonObject.getJSONObject("data");
                                String errorCode = jsonObject.getString("errorCode");
                                String errorMessage = jsonObject.getString("errorMessage");

                                // Success needs both the top-level errorCode "000" and data.state
                                // "0"; either check failing shows the top-level errorMessage.
                                if (errorCode.equals("000")) {
                                    String state = data.getString("state");
                                    String msg = data.getString("msg");

                                    if (state.equals("0")) {
                                        ToastUtils.showShortToast(msg);
                                        // Other subscribers learn of the change through the event,
                                        // and page zero is reloaded so the grid shows the empty
                                        // view.
                                        EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
                                        getFootprintList(0);
                                        // Records the clear click, passing the channel number as
                                        // text.
                                        AppRpApplication.uploadLog("btn_click", "clear", "清空我的足迹", "我的足迹列表页面", channel + "");
                                    } else {
                                        ToastUtils.showShortToast(errorMessage);
                                    }
                                } else {
                                    ToastUtils.showShortToast(errorMessage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
