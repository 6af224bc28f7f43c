/*
 * Shows the products of one promotional activity in a two-column grid. actionStart passes the
 * activity id and title in a Bundle, and onCreate reads them. initView then picks a channel number
 * from the stored city, and initData builds the list and posts a request to the MaanBok service.
 * The success callback fills the adapter or shows the empty view, and both callbacks dismiss the
 * loading dialog. initView must run before initData because the request URL uses the channel it
 * sets, and a USER_COUPONS event closes the screen.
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
import com.obmerel.redpoint.adapter.AdapterMaanbokActivityGoodsList;
import com.obmerel.redpoint.bean.ActivityGoodListBean;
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

import java.util.ArrayList;
import java.util.List;

public class AtyMaanbokActivityGoodList extends BaseActivity {

    /**
     * Set only in initView and used as a path segment of the product-list URL.
     */
    private int channel;
    private AdapterMaanbokActivityGoodsList adapterGoodsList;
    /**
     * This same list instance is handed to the adapter at creation. Later data arrives through the
     * adapter's refresh call.
     */
    private List<ActivityGoodListBean.ProductsBean> dataList;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycler_good_list)
    RecyclerView recyclerGoodList;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    private String activityId;
    private String title;
    private DialogLoading loading = null;


    public static void actionStart(Context context, String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("activityId", id);
        bundle.putString("title", title);
        UiSkip.startAty(context, AtyMaanbokActivityGoodList.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_activity_good_list);
        ButterKnife.bind(this);
        // Both values come from actionStart's Bundle. A key that is not present yields null, which
        // is why initView checks title before showing it.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            activityId = bundle.getString("activityId");
            title = bundle.getString("title");
        }
        initView();
        // The loading dialog must exist before initData, which shows it just before starting the
        // request.
        loading = new DialogLoading(this);
        initData();
    }

    private void initView() {
        // With nothing stored under this key the default 澳门 is returned, so the channel becomes
        // 666666. Any other stored city gives 666001.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        if (city.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        // When ExampleUtil.isEmpty reports the title empty, the title view keeps whatever text the
        // layout gave it.
        if (!ExampleUtil.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    /**
     * 展示活动商品列表数据
     */
    private void initData() {
        // Two columns scrolling vertically. The staggered layout lets cells of different heights
        // pack without aligning rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerGoodList.setHasFixedSize(true);
        recyclerGoodList.setLayoutManager(layoutManager);
        if (recyclerGoodList.getItemAnimator() != null) {
            // A zero change duration stops items from animating when refresh changes their
            // contents.
            recyclerGoodList.getItemAnimator().setChangeDuration(0);
        }

        dataList = new ArrayList<>();

        adapterGoodsList = new AdapterMaanbokActivityGoodsList(this, dataList);

        if (loading != null) loading.show();
        // The response callbacks use the adapterGoodsList field assigned above, so the adapter
        // already exists whenever a response refreshes it.
        getGoodListByConditon(activityId);
        recyclerGoodList.setAdapter(adapterGoodsList);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        // Only USER_COUPONS closes this screen. Every other event gets only BaseActivity's
        // handling.
        switch (baseEvent) {
            case USER_COUPONS:
                finish();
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving the activity when no response
        // has arrived yet.
        if (loading != null) {
            loading.dismiss();
        }
    }

    private void getGoodListByConditon(String acId) {
        // The activity id, channel and token travel in the URL query, while these params are sent
        // with the post.
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The empty default means a missing token is sent as an empty token= value.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/activity/" + channel + "/productList?version=1.0.0&activityId=" + acId + "&token=" + token, params, new MannbokResponseHandler<ActivityGoodListBean>(ActivityGoodListBean.class) {
                @Override
                public void onSuccess(ActivityGoodListBean goodListBean) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    // A null product list changes neither view's visibility. An empty list shows
                    // rlEmpty and hides the grid, and a non-empty one does the reverse.
                    if (goodListBean.getProducts() != null) {
                        if (goodListBean.getProducts().size() > 0) {
                            //刷新数据
                            adapterGoodsList.refresh(goodListBean.getProducts());
                            rlEmpty.setVisibility(View.GONE);
                            recyclerGoodList.setVisibility(View.VISIBLE);
                        } else {
                            //无数据
                            rlEmpty.setVisibility(View.VISIBLE);
                            recyclerGoodList.setVisibility(View.GONE);
                        }
                    }
                    LogUtils.e("onSuccess,MaanbokGoodsBean=" + goodListBean);
                }

                @Override
                public void onFailure(int code, String result) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onSuccess,result=" + result);
                    // The server's result text is shown to the user as a short toast.
                    ToastUtils.showShortToast(result);
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
