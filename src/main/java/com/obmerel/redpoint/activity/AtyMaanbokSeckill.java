/*
 * Runs a flash-sale screen with a horizontal strip of time windows above a vertical product list
 * that pages. On create it asks the presenter for the timeline. The timeline success callback
 * picks a window, stores its start and end in fields and requests the first product page, whose
 * callback fills the list adapter. Refresh, load-more, timeline clicks and the reminder event all
 * read the shared start, end and page fields, so each request reuses the chosen window. Reminder
 * toggles and the share button call the server through APPRestClient, and a share config that
 * loads opens a dialog that sends to WeChat or copies the link.
 */
package com.obmerel.redpoint.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MaanbokSeckillListAdapter;
import com.obmerel.redpoint.adapter.MaanbokSeckillTimelineListAdapter;
import com.obmerel.redpoint.bean.MaanbokSeckillTimelineBean;
import com.obmerel.redpoint.bean.MaanbokTimelineProductsBean;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetSeckillList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.ShareDialog.MaanbokShareDialog;
import com.obmerel.redpoint.presenter.PresenterGetSeckillList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.NotificationsUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chb.http.TextHttpResponseHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for PresenterGetSeckillList, which is built with this activity, so the
 * presenter's success and failure callbacks arrive in the methods below.
 */
public class AtyMaanbokSeckill extends BaseActivity implements ContractGetSeckillList.IView {
    private final PresenterGetSeckillList presenterGetSeckillList = new PresenterGetSeckillList(this);
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.recycler_timeline)
    RecyclerView recyclerTimeline;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.recycler_seckill)
    RecyclerView recyclerSeckill;
    @BindView(R.id.smart_refresh_seckill)
    SmartRefreshLayout smartRefreshSeckill;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.textView_emptymsg)
    TextView textViewEmptymsg;
    /**
     * Next page index for load-more. Refresh and the reminder event reset it to 0, and each
     * product response with a non-null product list sets it to pageCount + 1.
     */
    private int page = 0;
    /**
     * Shown before the timeline and product requests and dismissed by their callbacks. onDestroy
     * sets it to null only if it is still showing at that point.
     */
    private DialogLoading loading;
    private MaanbokSeckillListAdapter seckillListAdapter;
    private MaanbokSeckillTimelineListAdapter seckillTimelineListAdapter;
    /**
     * Product list given to the list adapter when it is built. The remind callback does nothing
     * while this list is empty.
     */
    private List<MaanbokTimelineProductsBean.ProductsBean> list;
    /**
     * Replaced as a whole by each timeline response. Timeline clicks and the remind callback index
     * into it by position.
     */
    private List<MaanbokSeckillTimelineBean> timelineList;
    /**
     * Start of the selected time window, first read from the "start" extra. It is sent with end on
     * every product request and is matched against the timeline when the first window is chosen.
     */
    private String start;
    private String end;
    /**
     * Index of the timeline item the user last tapped.
     */
    private int clickPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_seckill_list);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init();
        // The extra may be absent, and then the first window is chosen by time alone.
        start = getIntent().getStringExtra("start");
        //get the height of status bar
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, so statusBarHeight stays 0
        // and the fallback margins below apply.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams paramsBack = new RelativeLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
        // Puts the back button just below the status bar. For example, a 24px status bar gives a
        // 24px top margin, and an unknown height gives a fixed top margin of dp2px(50).
        if (statusBarHeight == 0) {
            paramsBack.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(50), 0, 0);
        } else {
            paramsBack.setMargins(DensityUtil.dp2px(15), statusBarHeight, 0, 0);
        }
        ivBack.setLayoutParams(paramsBack);

        RelativeLayout.LayoutParams paramsShare = new RelativeLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
        // The share button always uses statusBarHeight, so it gets no top margin when the height
        // is unknown.
        paramsShare.setMargins(0, statusBarHeight, DensityUtil.dp2px(15), 0);
        paramsShare.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.iv_share);
        ivShare.setLayoutParams(paramsShare);

        loading = new DialogLoading(this);
        list = new ArrayList<MaanbokTimelineProductsBean.ProductsBean>();
        timelineList = new ArrayList<MaanbokSeckillTimelineBean>();

        // isRemind true asks to set a reminder and false asks to cancel one. The start time sent
        // with the request is the start of the item the timeline adapter reports as clicked, not
        // the start field.
        seckillListAdapter = new MaanbokSeckillListAdapter(this, list, new MaanbokSeckillListAdapter.CallBack() {
            @Override
            public void clicklisen(int goodId, boolean isRemind, TextView textView) {
                LogUtils.e("clicklisen=" + goodId);
                LogUtils.e("isRemind=" + isRemind);
                if (list != null && list.size() > 0 && seckillTimelineListAdapter != null) {
                    if (isRemind) {
                        // Setting a reminder goes through
                        // NotificationsUtils.OpenNotificationSetting and sends the request only
                        // from onNext. Below KitKat no request is sent. Cancelling sends the
                        // request at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            NotificationsUtils.OpenNotificationSetting(AtyMaanbokSeckill.this, new NotificationsUtils.OnNotificationLitener() {
                                @Override
                                public void onNext() {
                                    LogUtils.e("已开启通知权限");
                                    getRemind(goodId, timelineList.get(seckillTimelineListAdapter.getClickItemPosition()).getStart(), isRemind, textView);
                                }
                            });
                        }
                    } else {
                        getRemind(goodId, timelineList.get(seckillTimelineListAdapter.getClickItemPosition()).getStart(), isRemind, textView);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerSeckill.setHasFixedSize(true);
        recyclerSeckill.setLayoutManager(layoutManager);
        recyclerSeckill.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerSeckill.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off, so rebinding a changed row does not cross-fade. The
        // cast holds because RecyclerView's default item animator is a SimpleItemAnimator.
        recyclerSeckill.setAdapter(seckillListAdapter);


        LinearLayoutManager timelineLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // A tap stores the tapped window in start and end, so later refresh, load-more and
        // reminder reloads use it. It then loads page 0 with 10 items and shows the loading
        // dialog.
        seckillTimelineListAdapter = new MaanbokSeckillTimelineListAdapter(this, timelineList, new MaanbokSeckillTimelineListAdapter.CallBack() {
            @Override
            public void onClickLisen(int position) {
                LogUtils.e("onClickLisen position=" + position);
                clickPosition = position;
                loading.show();
                if (timelineList.size() > 0 && timelineList.size() >= position) {
                    start = timelineList.get(position).getStart();
                    end = timelineList.get(position).getEnd();
                    presenterGetSeckillList.getMaanbokSeckillList(0, 10, timelineList.get(position).getStart(), timelineList.get(position).getEnd());
                }
            }
        });
        recyclerTimeline.setLayoutManager(timelineLayoutManager);
        recyclerTimeline.setAdapter(seckillTimelineListAdapter);

        smartRefreshSeckill.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0 of the current window, and its response replaces the
                // list instead of appending to it.
                page = 0;
                presenterGetSeckillList.getMaanbokSeckillList(page, 10, start, end);
            }
        });
        smartRefreshSeckill.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the page stored by the last successful product response.
                presenterGetSeckillList.getMaanbokSeckillList(page, 10, start, end);
            }
        });
        // Only the timeline is requested here, with 50 items. The first product page follows from
        // the timeline callback once a window is chosen.
        loading.show();
        presenterGetSeckillList.getMaanbokSeckillTimelineList(page, 50);
    }

    /**
     * The "start" extra is read back in onCreate and preselects the timeline item whose start
     * string equals it.
     */
    public static void actionStart(Context activity, String start) {
        Bundle bundle = new Bundle();
        bundle.putString("start", start);
        UiSkip.startAty(activity, AtyMaanbokSeckill.class, bundle);
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Back closes the screen. Share first fetches the share config from the server before any
        // dialog appears.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                getShare();
                break;
            default:
                break;
        }
    }

    /**
     * Required by the view contract. This screen leaves it empty.
     */
    @Override
    public void onGetSeckillListSuccess(ListResponse<MallHomeBean> response, int pageCount) {

    }


    /**
     * Required by the view contract. This screen leaves it empty.
     */
    @Override
    public void onGetShoppingListFailure(String msg) {

    }


    @Override
    public void onGetMaanbokSeckillTimelineListSuccess(List<MaanbokSeckillTimelineBean> data, int page) {
        // A null result hides the tab strip.
        if (data != null) {
            // Empties the list object the timeline adapter was built with. The field then points
            // at the new data, which is passed to the adapter by refresh below.
            timelineList.clear();
            timelineList = data;
            // With an empty timeline no product request is made, the loading dialog is dismissed
            // and rlTab visibility is left unchanged.
            if (data.size() > 0) {
                //得到当前系统时间距离哪个开始最近，预加载对应的数据
                long nowtime = System.currentTimeMillis();
                // Keeps the last index that either matches the passed-in start string or has
                // already started no earlier than item 0. Items not yet started are skipped, and
                // position stays 0 if no item qualifies. Example with now=1000, starts 500, 800
                // and 1200, and no passed start: expected is -500; item 0 gives -500 and is kept,
                // item 1 gives -200 and is kept, item 2 gives 200 and is skipped, so position ends
                // at 1.
                int position = 0;
                for (int i = 0; i < data.size(); i++) {
                    // A matching item skips the time checks. Because the last qualifying index
                    // wins, a later item that has already started still replaces it. In the
                    // example above, a passed start of "500" still ends at 1.
                    if (!ExampleUtil.isEmpty(start)) {
                        ///带过来的开始时间，跳转到带过来的开始时间的商品
                        if (!start.equals(data.get(i).getStart())) {
                            // Starts are parsed as millisecond values so they can be compared with
                            // System.currentTimeMillis. Long.parseLong throws
                            // NumberFormatException on a start that is not a decimal number.
                            long expected = Long.parseLong(data.get(0).getStart()) - nowtime;
                            long reality = Long.parseLong(data.get(i).getStart()) - nowtime;
                            if (reality > 0) {
                                LogUtils.e("沒有一個開始的，後台應該默認就是按時間排序的，第一個就是最接近的，不用處理");
                                continue;
                            }
                            if (reality < expected) {
                                continue;
                            }
                        }
                    } else {
                        long expected = Long.parseLong(data.get(0).getStart()) - nowtime;
                        long reality = Long.parseLong(data.get(i).getStart()) - nowtime;
                        if (reality > 0) {
                            LogUtils.e("沒有一個開始的，後台應該默認就是按時間排序的，第一個就是最接近的，不用處理");
                            continue;
                        }
                        if (reality < expected) {
                            continue;
                        }
                    }
                    position = i;
                }
                // The chosen window becomes the one used by every later product request.
                start = timelineList.get(position).getStart();
                end = timelineList.get(position).getEnd();
                // The adapter receives the highlighted position, and the strip scrolls so that
                // item is in view.
                seckillTimelineListAdapter.refresh(timelineList, position);
                recyclerTimeline.scrollToPosition(position);
                // Requests the first product page for the chosen window. On the first load the
                // page field is still 0.
                presenterGetSeckillList.getMaanbokSeckillList(page, 10, start, end);
                if (data.size() > 0) {
                    rlTab.setVisibility(View.VISIBLE);
                } else {
                    rlTab.setVisibility(View.GONE);
                }
            } else if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        } else {
            rlTab.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGetMaanbokSeckillTimelineListFailure(String msg) {
        // Only logs the error and closes the loading dialog. The tab strip and the product list
        // stay as they were.
        LogUtils.e("onGetMaanbokSeckillTimelineListFailure msg=" + msg);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onGetMaanbokSeckillListSuccess(MaanbokTimelineProductsBean response, int pageCount) {
        LogUtils.e("onGetShoppingListSuccess列表数据=" + response.toString());
        LogUtils.e("pageCount=" + pageCount);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Four outcomes. No products on the first page shows the empty view. No products on a
        // later page ends load-more with no more data. Otherwise the page advances, and the first
        // page replaces the rows while a later page appends them or, if it is empty, ends
        // load-more.
        if (response.getProducts() == null && pageCount == 0) {
            if (smartRefreshSeckill != null)
                smartRefreshSeckill.setVisibility(View.GONE);
            if (rlEmpty != null)
                rlEmpty.setVisibility(View.VISIBLE);
            if (smartRefreshSeckill != null)
                smartRefreshSeckill.finishRefresh();
            LogUtils.e("null==responeSearchNameList.getData()");
        } else if (response.getProducts() == null) {
            if (smartRefreshSeckill != null)
                smartRefreshSeckill.finishLoadMoreWithNoMoreData();
        } else {
            // For example, a response for pageCount 2 makes the next load-more ask for page 3.
            page = pageCount + 1;
            // A first page that comes back empty swaps the list for the empty message and ends the
            // refresh spinner.
            if (response.getProducts().size() == 0 && pageCount == 0) {
                if (smartRefreshSeckill != null)
                    smartRefreshSeckill.setVisibility(View.GONE);
                if (rlEmpty != null)
                    rlEmpty.setVisibility(View.VISIBLE);
                if (smartRefreshSeckill != null)
                    smartRefreshSeckill.finishRefresh();
                LogUtils.e("responeSearchNameList.getData().size() == 0 && pageCount == 0");
            } else {
                // Shows the list again in case an earlier empty result hid it.
                if (smartRefreshSeckill != null)
                    smartRefreshSeckill.setVisibility(View.VISIBLE);
                if (rlEmpty != null)
                    rlEmpty.setVisibility(View.GONE);
                if (pageCount == 0) {
                    if (smartRefreshSeckill != null)
                        smartRefreshSeckill.finishRefresh();
                    // The first page replaces the adapter's rows, which covers both
                    // pull-to-refresh and switching to another window.
                    seckillListAdapter.refresh(response.getProducts());
                } else {
                    // A later page with no items stops load-more. Otherwise its rows are appended
                    // below the existing ones.
                    if (page > 0 && response.getProducts().size() == 0) {
                        if (smartRefreshSeckill != null)
                            smartRefreshSeckill.finishLoadMoreWithNoMoreData();
                    } else {
                        if (smartRefreshSeckill != null)
                            smartRefreshSeckill.finishLoadMore();
                        seckillListAdapter.loadMore(response.getProducts());
                    }
                }
            }
        }
    }


    /**
     * Both the load-more and the refresh spinner are ended; only the one that is running reacts.
     */
    @Override
    public void onGetMaanbokSeckillListFailure(String msg) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        LogUtils.e("onGetMaanbokSeckillListFailure=" + msg);
        smartRefreshSeckill.finishLoadMore(false);
        smartRefreshSeckill.finishRefresh(false);

    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs here keeps them from outliving the activity's window.
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        // loading is set to null only when it was still showing. Otherwise the reference is kept.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
            loading = null;
        }

    }

    @Override
    public void onBaseEvent(final BaseEvent events) {
        super.onBaseEvent(events);
        switch (events) {
            // Reloads page 0 of the currently selected window, so the rows are rebuilt from fresh
            // server data.
            case BACK_TO_SECKILL_FRESH_REMIND:
                page = 0;
                presenterGetSeckillList.getMaanbokSeckillList(page, 10, start, end);
                break;

        }
    }

    /**
     * Sends a POST to the reminder or cancelReminder endpoint, chosen by isRemind. The URL is
     * built from the base URL, city id, product id, window start and stored user token. If the
     * server answers errorCode "000", the passed row button switches text and background and a
     * toast confirms. Any other code shows the server's errorMessage. Network failures are only
     * logged.
     */
    private void getRemind(int productId, String startTime, boolean isRemind, TextView textView) {
        // The city id depends on whether the stored city equals the default string. When the
        // preference is absent the default is returned, so the first branch is taken.
        int cityId = 666001;
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        if (city.equals("澳门")) {
            cityId = 666666;
        } else {
            cityId = 666001;
        }
        HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            String url;
            if (isRemind) {
                url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/seckills/" + cityId + "/reminder?version=1.0.0&id="
                        + productId + "&start=" + startTime + "&token=" + token;
            } else {
                url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/seckills/" + cityId + "/cancelReminder?version=1.0.0&id="
                        + productId + "&start=" + startTime + "&token=" + token;
            }
            APPRestClient.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + s);
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String s) {
                    LogUtils.e("onSuccess,s=" + s);
                    try {
                        // A body that is not JSON, or that lacks errorCode or errorMessage, throws
                        // JSONException. It is only printed, and the button stays unchanged.
                        JSONObject jsonObject = new JSONObject(s);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        if (errorCode.equals("000")) {
                            // isRemind true means a reminder was just set, so the button now
                            // offers cancelling; false restores the remind-me look.
                            if (isRemind) {
                                textView.setText(getResources().getString(R.string.cancel_remind_me));
                                textView.setBackgroundResource(R.drawable.bg_cacel_remind);
                                ToastUtils.showShortToast(getResources().getString(R.string.seckill_hint));
                            } else {
                                textView.setText(getResources().getString(R.string.remind_me));
                                textView.setBackgroundResource(R.drawable.bg_round_20_darkblue);
                                ToastUtils.showShortToast(getResources().getString(R.string.seckill_hint_cancel));
                            }
                        } else {
                            ToastUtils.showShortToast(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MaanbokShareDialog shareDialog;

    /**
     * Fetches the share config for the current city before anything is shown. The login check
     * happens only after that request succeeds, and a user who is not logged in is sent to the
     * login screen instead of the share dialog.
     */
    private void getShare() {
        int cityId = 666001;
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        if (city.equals("澳门")) {
            cityId = 666666;
        } else {
            cityId = 666001;
        }
        HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            String url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + cityId + "/share/config?version=1.0.0&keyword=seckill_share_items&token=" + token;
            // cityId is reassigned above, so it cannot be used inside the anonymous handler.
            // channel is a copy that is never reassigned and can be captured.
            int channel = cityId;
            APPRestClient.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String s, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + s);
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String s) {
                    LogUtils.e("onSuccess,s=" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String errorCode = jsonObject.getString("errorCode");
                        // The value is thrown away, but the call still throws JSONException when
                        // the key is missing, which aborts the share.
                        jsonObject.getString("errorMessage");
                        if (errorCode.equals("000")) {
                            // Each of the four share fields is required. A missing key throws and
                            // is caught below, so no dialog opens.
                            JSONObject object = jsonObject.getJSONObject("data");
                            String shareLink = object.getString("shareLink");
                            String shareTitle = object.getString("shareTitle");
                            String shareIcon = object.getString("shareIcon");
                            String shareContent = object.getString("shareContent");

                            if (UserManager.getInstance().isLogin()) {
                                shareWx(shareLink, shareTitle, shareIcon, shareContent, channel);
                            } else {
                                LoginAndRegisterActivity.actionStart(AtyMaanbokSeckill.this, "");
                            }
                        } else {
                            LogUtils.e(" s=" + s);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * check is we have push permission
     */
    private void checkNotifySetting() {
        // If notifications are off, opens the app's notification settings page with the package
        // passed under both the platform keys and the "app_package"/"app_uid" keys. If building or
        // starting that intent throws, it opens the app's details settings page instead.
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        try {
            if (isEnabled) {
                LogUtils.d("通知权限已经被打开"
                        + "\n手机型号:" + Build.MODEL
                        + "\nSDK版本:" + Build.VERSION.SDK_INT
                        + "\n系统版本:" + Build.VERSION.RELEASE
                        + "\n软件包名:" + AppRpApplication.getAppContext().getPackageName());
            } else {
                LogUtils.d("还没有开启通知权限，点击去开启");
                // 去打开通知权限
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppRpApplication.getAppContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppRpApplication.getAppContext().getApplicationInfo().uid);
                intent.putExtra("app_package", AppRpApplication.getAppContext().getPackageName());
                intent.putExtra("app_uid", AppRpApplication.getAppContext().getApplicationInfo().uid);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            // 打开应用详情设置页
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AppRpApplication.getAppContext().getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Returns at once while a share dialog is already showing, so repeated taps do not stack
     * dialogs. Otherwise each call builds a new dialog. Item 0 shares to a chat, item 1 to the
     * timeline, and item 2 copies the link.
     */
    private void shareWx(String shareLink, String shareTitle, String shareIcon, String shareContent, int channel) {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareDialog = new MaanbokShareDialog(this, new MaanbokShareDialog.IClick() {
            @Override
            public void onShareItemClick(int position) {
                LogUtils.e("onShareItemClick position=" + position);
                // A new WeChat API handle is created on every item tap and used by that tap's
                // image callback.
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(AtyMaanbokSeckill.this, "YOUR_WECHAT_APP_ID", false);
                switch (position) {
                    case 0:
                        if (!CheckApkExist.checkWechatExist(AtyMaanbokSeckill.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                        } else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = shareLink;
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = shareTitle;
                            msg.description = shareContent;
                            LogUtils.d("responeShare.getImage()=" + shareIcon);
                            // If the icon cannot be loaded, the request is sent with the launcher
                            // icon as its thumbnail.
                            Glide.with(AtyMaanbokSeckill.this)
                                    .asBitmap()
                                    .load(shareIcon)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                            final Bitmap source = resource;
                                            // Scales only when both sides exceed 100. For example,
                                            // 300x200 becomes 100x100, while 300x80 is kept and
                                            // bitmapBytes later crops it to 80x80.
                                            if (resource.getHeight() > 100 && resource.getWidth() > 100) {
                                                resource = Bitmap.createScaledBitmap(resource, 100, 100, true);
                                            }
                                            if (resource != null) {
                                                // needRecycle is true only when a scaled copy was
                                                // made, so bitmapBytes recycles that copy and never
                                                // the bitmap Glide delivered.
                                                msg.thumbData = bitmapBytes(resource, resource != source); // 设置缩略图
                                            } else {
                                                LogUtils.e("获取分享图片失败");
                                            }
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            // Stamps the request with a time-based transaction id.
                                            req.transaction = buildTransaction("webpage");
                                            req.message = msg;
                                            // Sends to a chat. Item 1 uses WXSceneTimeline
                                            // instead.
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            msgApi.sendReq(req);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                                        }
                                    });
                        }
                        break;
                    case 1:
                        // Returns early when WeChat is not installed, so no image load starts.
                        if (!CheckApkExist.checkWechatExist(AtyMaanbokSeckill.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareLink;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = shareTitle;
                        msg.description = shareContent;
                        LogUtils.d("thumbBmpUrl=" + shareIcon);
                        Glide.with(AtyMaanbokSeckill.this)
                                .asBitmap()
                                .load(shareIcon)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                        // If the thumbnail has one byte or fewer, the launcher
                                        // icon scaled to 150x150 is used instead.
                                        byte[] datas = AtyMerchantDetail.createBitmapThumbnail(resource, 128);
                                        LogUtils.d("thumbBmpUrl datas=" + datas.length);
                                        if (datas.length > 1) {
                                            msg.thumbData = datas;//创建微信分享缩略图
                                        } else {
                                            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                            Bitmap bitmap = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
                                            msg.thumbData = Util.bmpToByteArray(bitmap, true);
                                        }
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = buildTransaction("webpage");
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                        msgApi.sendReq(req);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                                    }
                                });

                        break;
                    case 2:
                        // Copies the share link as plain text and confirms with a toast. No
                        // network or WeChat call is made.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", shareLink));
                        Toast.makeText(AtyMaanbokSeckill.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * Appends the current time in milliseconds to the type, for example "webpage" followed by the
     * millis. A null type gives only the millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Crops the top-left square of bmp, with side equal to its shorter side, into an RGB_565
     * bitmap. It then returns that square as JPEG bytes at quality 100. The source is recycled
     * only when needRecycle is true.
     */
    public static byte[] bitmapBytes(final Bitmap bmp, final boolean needRecycle) {


        //将Bitmap转换成指RGB565和指定宽高的Bitmap
        int width = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        int height = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Closing a ByteArrayOutputStream has no effect, so the loop returns its bytes on the
        // first pass.
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0,
                    width, height), null);

            // The caller passes true only for a bitmap it owns. It is recycled only after it has
            // been drawn.
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // The square copy is recycled once compressed. Only the byte array leaves this method.
            bitmap.recycle();

            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }
}
