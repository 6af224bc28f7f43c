/*
 * Shows a live-streaming page with two lists: current live rooms in a two-column staggered grid,
 * and upcoming preview rooms in a vertical list, each loaded by its own request. The channel code
 * chosen in initView is embedded in every request URL, so initView must run before initData.
 * Pull-to-refresh and the first load both fire the two requests, while a
 * FRESH_PREVIEW_LIVING_STATE event reloads only the previews. Taps in the preview adapter come
 * back through onPreViewLisen, which sends a set-reminder or cancel-reminder request for that
 * preview.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterLivingList;
import com.obmerel.redpoint.adapter.AdapterPreviewLivingList;
import com.obmerel.redpoint.bean.MaanbokBrandListBean;
import com.obmerel.redpoint.bean.MaanbokLivingListBean;
import com.obmerel.redpoint.bean.MaanbokPreviewLivingListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

public class AtyMaanbokLiveCenter extends BaseActivity implements AdapterPreviewLivingList.PreViewLivingCallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_living)
    RecyclerView recyclerLiving;
    @BindView(R.id.recycler_preview_list)
    RecyclerView recyclerPreviewList;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Filled from the optional extras categoryID, title and keywords. Of these, only title is
     * shown, as the page header.
     */
    private String id;
    private String title;
    private int page = 0;

    private AdapterLivingList adapterLivingList;
    private AdapterPreviewLivingList adapterPreviewLivingList;

    private List<MaanbokLivingListBean.RoomListBean> dataList;
    private List<MaanbokPreviewLivingListBean.RoomListBean> previewDataList;

    private DialogLoading loading = null;
    private int filterConditionId;
    private String keyWords = "";
    private List<String> skuTags = new ArrayList<>();
    private int channel;
    private List<MaanbokBrandListBean.BrandListBean> brandList;

    /**
     * Puts no values into the bundle, so the extras read in onCreate find no keys set by this
     * entry point.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        UiSkip.startAty(context, AtyMaanbokLiveCenter.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_live_center);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            id = extras.getString("categoryID");
            keyWords = extras.getString("keywords");
            title = extras.getString("title");
        }
        // Resets the filter id on every creation.
        filterConditionId = 0;
        initView();

        loading = new DialogLoading(this);
        initData();
    }

    /**
     * The same city-to-channel rule as the category page: the stored city equal to the default
     * gives 666666, and anything else gives 666001. The header text is replaced only when the
     * title extra is not empty.
     */
    private void initView() {
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        if (city.equals("澳门")) {
            channel = 666666;//澳门
        } else {
            channel = 666001;
        }
        if (!ExampleUtil.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    /**
     * The live grid uses two vertical columns. Fixed size and stable ids are enabled, and nested
     * scrolling is turned off on both lists so their parent scroll container handles scrolling.
     */
    private void initData() {
        //设置 RecyclerView 为网格布局显示两列
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerLiving.setHasFixedSize(true);
        recyclerLiving.setLayoutManager(gridLayoutManager);
        if (recyclerLiving.getItemAnimator() != null) {
            recyclerLiving.getItemAnimator().setChangeDuration(0);
        }
        dataList = new ArrayList<>();
        adapterLivingList = new AdapterLivingList(this, dataList);
        adapterLivingList.setHasStableIds(true);
        recyclerLiving.setAdapter(adapterLivingList);
        recyclerLiving.setNestedScrollingEnabled(false);

        brandList = new ArrayList<>();

        previewDataList = new ArrayList<>();
        adapterPreviewLivingList = new AdapterPreviewLivingList(this, previewDataList);
        recyclerPreviewList.setLayoutManager(new LinearLayoutManager(this));
        adapterPreviewLivingList.setPreViewLivingCallBack(this);
        recyclerPreviewList.setAdapter(adapterPreviewLivingList);
        recyclerPreviewList.setNestedScrollingEnabled(false);

        // The dialog is shown once for the first load. Only getLiveList's callbacks dismiss it, so
        // it stays up until the live list answers, whatever the preview request does.
        if (loading != null) {
            loading.show();
        }
        // Load-more is off, so only pull-down refresh is possible. The refresh spinner is stopped
        // only by getLiveList's callbacks, not by the preview request.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getLiveList();
                getPreviewList();
            }
        });
        getLiveList();
        getPreviewList();

    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            // The preview list is reloaded so the shown reminder states match the server. The live
            // grid is left alone.
            case FRESH_PREVIEW_LIVING_STATE:
                getPreviewList();
                break;
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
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
     * Sends only the version and token in the query, with no paging. The whole room list comes in
     * one answer.
     */
    private void getLiveList() {
        HBaseRequestParams params = new HBaseRequestParams(1);

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/list?" + "version=1.0.0" + "&token=" + token, params, new MannbokResponseHandler<MaanbokLivingListBean>(MaanbokLivingListBean.class) {
                @Override
                public void onSuccess(MaanbokLivingListBean bean) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    // Runs on both success and failure, so a pull-down refresh never stays
                    // spinning after the live list answers.
                    smartRefresh.finishRefresh();

                    // A null room list leaves the grid as it was, and an empty one clears and
                    // hides it. The grid is only made visible here.
                    if (bean.getRoomList() != null && bean.getRoomList().size() > 0) {
                        recyclerLiving.setVisibility(View.VISIBLE);
                        adapterLivingList.refresh(bean.getRoomList());
                    } else if (bean.getRoomList() != null) {
                        adapterLivingList.refresh(bean.getRoomList());
                        recyclerLiving.setVisibility(View.GONE);
                    }
                    LogUtils.e("onSuccess,MaanbokGoodsBean=" + bean);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    // A failure keeps the grid's current rows and visibility, and shows the server
                    // message.
                    smartRefresh.finishRefresh();
                    LogUtils.e("onSuccess,result=" + message);
                    ToastUtils.showShortToast(message);
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads the upcoming rooms. A non-empty list shows the list and hides the empty view, an empty
     * list does the reverse, and a null list changes nothing.
     */
    private void getPreviewList() {
        HBaseRequestParams params = new HBaseRequestParams(1);

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/previewList?" + "version=1.0.0" + "&token=" + token, params, new MannbokResponseHandler<MaanbokPreviewLivingListBean>(MaanbokPreviewLivingListBean.class) {
                @Override
                public void onSuccess(MaanbokPreviewLivingListBean bean) {
                    if (bean.getRoomList() != null) {
                        if (bean.getRoomList().size() > 0) {
                            recyclerPreviewList.setVisibility(View.VISIBLE);
                            rlEmpty.setVisibility(View.GONE);
                            // The field is pointed at the response's list before the adapter is
                            // refreshed with it, so the field and the adapter's data come from the
                            // same answer.
                            previewDataList = bean.getRoomList();
                            adapterPreviewLivingList.refresh(previewDataList);
                        } else {
                            recyclerPreviewList.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                    LogUtils.e("onSuccess,MaanbokGoodsBean=" + bean);
                }

                // Failure only logs. The preview list and the empty view keep their current state.
                @Override
                public void onFailure(int statusCode, String message) {
                    LogUtils.e("onSuccess,result=" + message);
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * State 0 calls the reminder endpoint, and any other state calls cancelReminder. The endpoint
     * name also decides which success toast appears.
     */
    private void previewLive(int state, int previewId) {
        String url = "";
        HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        if (state == 0) {
            url = "reminder";
        } else {
            url = "cancelReminder";
        }
        // url is reassigned above, so the anonymous handler can only capture it through this
        // effectively final copy.
        String finalUrl = url;
        try {
            // For state 0 and previewId 7, the path ends in
            // /live/reminder?id=7&version=1.0.0&token= followed by the stored token.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/" + url + "?id=" + previewId + "&" + "version=1.0.0" + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure," + "s=" + s);
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String s) {
                    LogUtils.e("onSuccess," + "s=" + s);
                    // Reads the errorCode, errorMessage and data fields as strings. A missing key
                    // or a body that is not JSON throws, which lands in the catch below with no
                    // toast.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("errorCode");
                        String msg = jsonObject.getString("errorMessage");
                        String data = jsonObject.getString("data");
                        // Code "000" means success, but a toast appears only when data is "1". Any
                        // other data value is silent. A non-"000" code shows the server's
                        // errorMessage.
                        if (code.equals("000")) {
                            if (data.equals("1")) {
                                if (finalUrl.equals("reminder")) {
                                    ToastUtils.showShortToast(getResources().getString(R.string.appointment_suc));
                                } else {
                                    ToastUtils.showShortToast("取消成功");
                                }
                            }
                        } else {
                            ToastUtils.showShortToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter callback for a preview row's reminder button. It passes the row's state and id
     * straight to previewLive.
     */
    @Override
    public void onPreViewLisen(int state, int previewId) {
        previewLive(state, previewId);
    }
}
