/*
 * Loads and shows two lists of live rooms from the server: a horizontal strip of current rooms and
 * a vertical list of upcoming previews, each of which can have a reminder set or cancelled.
 * onCreate reads the launch extras, and initView picks the channel from the saved city. initData
 * then builds both adapters and calls getLiveList and getPreviewList, whose URLs contain that
 * channel and the stored user token. Pull-to-refresh reloads both lists, while the
 * FRESH_PREVIEW_LIVING_STATE event reloads only the previews. A tap in a preview row comes back
 * through onPreViewLisen into previewLive.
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

/**
 * Implements the preview adapter's callback so that a tap in a preview row reaches previewLive;
 * the activity registers itself as that callback in initData.
 */
public class AtyMaanbokMemberCenter extends BaseActivity implements AdapterPreviewLivingList.PreViewLivingCallBack {
    @BindView(R.id.recycler_living)
    RecyclerView recyclerLiving;
    @BindView(R.id.recycler_preview_list)
    RecyclerView recyclerPreviewList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    private AdapterLivingList adapterLivingList;
    private AdapterPreviewLivingList adapterPreviewLivingList;
    /**
     * Backing list given to the live adapter when it is created; later results are passed to
     * adapterLivingList.refresh rather than assigned to this field.
     */
    private List<MaanbokLivingListBean.RoomListBean> dataList;
    /**
     * Replaced by the server's list on every non-empty preview response, then passed to the
     * adapter's refresh.
     */
    private List<MaanbokPreviewLivingListBean.RoomListBean> previewDataList;
    private List<MaanbokBrandListBean.BrandListBean> brandList;
    private int page = 0;
    private DialogLoading loading = null;
    /**
     * Channel code placed in every request path; it is set once in initView from the saved city
     * and must be set before initData sends the first requests.
     */
    private int channel;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private int filterConditionId;
    private String id;
    private String keyWords = "";
    private List<String> skuTags = new ArrayList<>();
    private String title;

    /**
     * 启动当前页面
     */
    public static void actionStart(Context context) {
        // No keys are put into this Bundle, while onCreate looks for categoryID, keywords and
        // title, so a launch from here supplies none of them.
        UiSkip.startAty(context, AtyMaanbokMemberCenter.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_member_center);
        ButterKnife.bind(this);
        // The extras Bundle is used without a null check, so every launch of this screen must
        // attach one.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("categoryID");
            keyWords = bundle.getString("keywords");
            title = bundle.getString("title");
        }
        filterConditionId = 0;
        // initView must run before initData because it sets channel, and the first requests in
        // initData build their URLs from it.
        initView();
        // The dialog is created before initData so that initData can show it while the first
        // requests are pending.
        loading = new DialogLoading(this);
        initData();
    }


    private void initView() {
        // With no saved city the default is 澳门, which gives 666666; any other saved name gives
        // 666001.
        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),
                "city ", "澳门");
        LogUtils.e("city=======" + cityName);
        if (cityName.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        // Keeps the layout's own title when no title extra was given.
        if (!ExampleUtil.isEmpty(title)) {
            titleTv.setText(title);
        }
    }


    private void initData() {
        // Current rooms scroll sideways; a zero change duration makes refreshed items update
        // without the change animation.
        recyclerLiving.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (recyclerLiving.getItemAnimator() != null) {
            recyclerLiving.getItemAnimator().setChangeDuration(0);
        }
        dataList = new ArrayList<>();

        adapterLivingList = new AdapterLivingList(this, dataList);
        recyclerLiving.setAdapter(adapterLivingList);

        brandList = new ArrayList<>();
        previewDataList = new ArrayList<>();
        adapterPreviewLivingList = new AdapterPreviewLivingList(this, previewDataList);
        recyclerPreviewList.setLayoutManager(new LinearLayoutManager(this));
        adapterPreviewLivingList.setPreViewLivingCallBack(this);
        recyclerPreviewList.setAdapter(adapterPreviewLivingList);

        // Shown before the first requests; only getPreviewList's success or failure callbacks
        // dismiss it, and getLiveList never touches it.
        if (loading != null) {
            loading.show();
        }
        // Only pull-to-refresh is enabled. It reloads both lists, but finishRefresh is called only
        // from getPreviewList's callbacks, so the spinner stops when the previews answer, whatever
        // the live request does.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLiveList();
                getPreviewList();
            }
        });
        getLiveList();
        getPreviewList();
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // Only FRESH_PREVIEW_LIVING_STATE is handled here, and it reloads only the preview list,
        // leaving the live strip as it is; other events reach only the base class.
        switch (event) {
            case FRESH_PREVIEW_LIVING_STATE:
                getPreviewList();
                break;
            default:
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
        // Closes the loading dialog in case no preview response arrived before the screen closed.
        if (loading != null) loading.dismiss();
    }

    private void getLiveList() {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // When no token is stored, the query ends in token= with nothing after it.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // With channel 666666 the request goes to the base URL plus
            // api/product/666666/live/list, with version 1.0.0 and the token in the query string;
            // the body is the HBaseRequestParams built above.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/list" +
                            "?version=1.0.0&token=" + token,
                    params, new MannbokResponseHandler<MaanbokLivingListBean>(MaanbokLivingListBean.class) {
                        @Override
                        public void onSuccess(MaanbokLivingListBean result) {
                            // A null room list changes nothing on screen; an empty list still
                            // shows the strip, filled with placeholder rooms.
                            if (result.getRoomList() != null) {
                                if (result.getRoomList().size() > 0) {
                                    recyclerLiving.setVisibility(View.VISIBLE);
                                    adapterLivingList.refresh(result.getRoomList());
                                } else {
                                    recyclerLiving.setVisibility(View.VISIBLE);
                                    // 没有直播时填充占位数据
                                    List<MaanbokLivingListBean.RoomListBean> roomListBeans = new ArrayList<>();
                                    MaanbokLivingListBean.RoomListBean bean = new MaanbokLivingListBean.RoomListBean();
                                    bean.setImageUrl("https://qncdn.youinsh.cn/saas_pro/image/youincoursecover2.jpeg");
                                    bean.setName("张晓宇早晨直播");
                                    bean.setDescription("直播测试数据直播测试数据");
                                    bean.setViewNumber(1201);
                                    roomListBeans.add(bean);
                                    roomListBeans.add(bean);
                                    roomListBeans.add(bean);
                                    roomListBeans.add(bean);
                                    adapterLivingList.refresh(roomListBeans);
                                }
                            }
                            LogUtils.e("onSuccess,MaanbokGoodsBean=" + result);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // A failure shows the server's message as a toast; the loading dialog
                            // and the refresh spinner are left to getPreviewList.
                            LogUtils.e("onSuccess,result=" + errorMsg);
                            ToastUtils.showShortToast(errorMsg);
                        }
                    }, "");

        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed.
            e.printStackTrace();
        }
    }


    private void getPreviewList() {
        HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/previewList" +
                            "?version=1.0.0&token=" + token,
                    params, new MannbokResponseHandler<MaanbokPreviewLivingListBean>(MaanbokPreviewLivingListBean.class) {
                        @Override
                        public void onSuccess(MaanbokPreviewLivingListBean result) {
                            // Both outcomes close the loading dialog and stop the refresh spinner,
                            // so this request is the one that ends the loading state for the whole
                            // screen.
                            if (loading != null && loading.isShowing()) loading.dismiss();
                            smartRefresh.finishRefresh();
                            // A non-empty result shows the list and hides rlEmpty, and an empty
                            // one shows rlEmpty instead; a null list leaves the rows and
                            // visibility unchanged.
                            if (result.getRoomList() != null) {
                                if (result.getRoomList().size() > 0) {
                                    recyclerPreviewList.setVisibility(View.VISIBLE);
                                    rlEmpty.setVisibility(View.GONE);
                                    previewDataList = result.getRoomList();
                                    adapterPreviewLivingList.refresh(previewDataList);
                                } else {
                                    recyclerPreviewList.setVisibility(View.GONE);
                                    rlEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                            LogUtils.e("onSuccess,MaanbokGoodsBean=" + result);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            if (loading != null && loading.isShowing()) loading.dismiss();
                            smartRefresh.finishRefresh();
                            LogUtils.e("onSuccess,result=" + errorMsg);
                        }
                    }, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 sets a reminder for the given preview id, and any other status cancels it; the
     * chosen endpoint name also picks the success toast. The int parameter id hides the String
     * field id inside this method.
     */
    private void previewLive(int status, int id) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        String url;
        if (status == 0) {
            url = "reminder";
        } else {
            url = "cancelReminder";
        }
        try {
            // For example, status 0 and id 42 post to
            // .../live/reminder?id=42&version=1.0.0&token=..., and status 1 posts to
            // .../live/cancelReminder with the same query.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/" + channel + "/live/" + url + "" +
                            "?id="+id+"&version=1.0.0&token=" + token,
                    params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                            // Transport failures are only logged, so the user sees no message.
                            LogUtils.e("onFailure,s=" + s);
                        }

                        @Override
                        public void onSuccess(int statusCode, Headers headers, String s) {
                            LogUtils.e("onSuccess,s=" + s);
                            try {
                                JSONObject object = new JSONObject(s);
                                // getString throws when errorCode, errorMessage or data is
                                // missing, and the catch below then swallows the exception without
                                // any toast.
                                String errorCode = object.getString("errorCode");
                                String errorMessage = object.getString("errorMessage");
                                String data = object.getString("data");
                                // Code 000 with data 1 shows the set or cancelled toast, and 000
                                // with any other data shows nothing; any other code shows the
                                // server's errorMessage.
                                if (errorCode.equals("000")) {
                                    if (data.equals("1")) {
                                        if (url.equals("reminder")) {
                                            ToastUtils.showShortToast("预约成功");
                                        }else{
                                            ToastUtils.showShortToast("取消成功");
                                        }
                                    }
                                } else {
                                    ToastUtils.showShortToast(errorMessage);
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

    @Override
    public void onPreViewLisen(int status, int previewId) {
        // Forwards the status and preview id from the adapter unchanged.
        previewLive(status,previewId);
    }
}
