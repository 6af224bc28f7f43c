/*
 * Shows a paged two-column grid of entries fetched through PresenterGetMannbokOrderList, with
 * pull-to-refresh for the first page and load-more for the following pages. initView finds the
 * views, then either opens the login screen when no user token is stored or requests page 0.
 * initData then builds the adapter and the refresh listeners, which call getData. The presenter
 * answers through onGetMaanbokOrderListSuccess or onGetMaanbokOrderListFailure, which keep the
 * page counter, the empty view and the refresh footer in step.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MannbokDiscoverIndexAdapter;
import com.obmerel.redpoint.bean.MaanbokOrderListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.FreshBubbleCountEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetMaanbokOrderList;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;
import com.obmerel.redpoint.presenter.PresenterGetMannbokOrderList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 *发现列表
 */
public class AtyMaanbokMemberPublishList extends BaseActivity implements ContractGetMaanbokOrderList.IView {


    /**
     * Next page to request on load-more. Each successful response sets it to loadedPage + 1, and a
     * failure leaves it unchanged, so a failed load-more retries the same page.
     */
    private int page = 0;

    private String state;
    private MallQRcodeDialog dialog;
    private PresenterGetMannbokOrderList presenterMallOrderList = new PresenterGetMannbokOrderList(this);

    private ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private RecyclerView order_status_recycler;
    private SmartRefreshLayout smart_refresh_lijuan;
    private RelativeLayout rlEmpty;
    private List<MaanbokOrderListBean.OrderListBean> dataList;
    //是否是重新onresume回来
    private boolean isResume;


    private MannbokDiscoverIndexAdapter adapter;
    /**
     * Used only for the first request in initView; getData works out its own channel from the city
     * on each call.
     */
    private int channel;
    private TextView tv_number_of_works;
    private TextView tv_number_of_likes;

    /**
     * 启动当前页面
     *
     */
    public static void actionStart(Context context, String categoryID, String keywords,String title) {
        // Uses the same extra keys that AtyMaanbokMemberCenter.onCreate reads.
        Bundle bundle = new Bundle();
        bundle.putString("categoryID", categoryID);
        bundle.putString("keywords", keywords);
        bundle.putString("title",title);
        UiSkip.startAty(context, AtyMaanbokMemberPublishList.class, bundle);
    }

    private String userId = "0";
    private boolean hasLoad = false;
    private DialogLoading loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maanbok_memberpublish_list);
        // The generated binding only wires click listeners for iv_back and rl_notice, so the views
        // themselves are looked up with findViewById in initView.
        ButterKnife.bind(this);
        // initView sends the first request before initData creates the adapter, and the success
        // callback uses that adapter, so initData must follow in this same onCreate call.
        initView();
        // The dialog is created after the first request has been sent, so the callbacks check it
        // for null and for isShowing before dismissing.
        loading = new DialogLoading(this);
        initData();


    }

    private void initView() {
        order_status_recycler = (RecyclerView) findViewById(R.id.order_status_recycler);
        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = (SmartRefreshLayout) findViewById(R.id.smart_refresh_lijuan);
        tv_number_of_works = (TextView) findViewById(R.id.tv_number_of_works);
        tv_number_of_likes = (TextView) findViewById(R.id.tv_number_of_likes);

        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),
                "city ", "澳门");
        LogUtils.e("city=======" + cityName);
        if (cityName.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }

        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        // Without a stored token, no list request is made here and the login screen opens instead.
        if (ExampleUtil.isEmpty(token)) {
            LoginAndRegisterActivity.actionStart(this,"");
        }else{
            presenterMallOrderList.getMacaoOrderList(channel, state + "", page);
        }


    }


    private void initData() {

        dataList = new ArrayList<>();
        adapter = new MannbokDiscoverIndexAdapter(this,dataList);

        RecyclerView.ItemAnimator itemAnimator = order_status_recycler.getItemAnimator();
        if (itemAnimator == null || !(itemAnimator instanceof SimpleItemAnimator)) {
        } else {//去除RecyclerView局部刷新的闪烁现象 将itemAnimator的更换设为false
            SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
            animator.setSupportsChangeAnimations(false);
        }
        // Two columns in a vertical staggered grid, so cells of different heights pack without
        // fixed rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        order_status_recycler.setHasFixedSize(true);

        order_status_recycler.setLayoutManager(manager);
        order_status_recycler.setAdapter(adapter);

        smart_refresh_lijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always asks for page 0, which the success callback treats as a
                // replacement of the whole list.
                getData(0);
            }
        });
        smart_refresh_lijuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page field, which the last successful response set to the
                // page after its own.
                getData(page);
            }
        });
    }


    /**
     * The parameter hides the page field; the field changes only when the response arrives. The
     * city is read again on every call, so 澳门, which is also the default when nothing is saved,
     * maps to 666666 and any other city maps to 666001.
     */
    private void getData(int page) {
        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.d("city====" + cityName);
        boolean isMacao = cityName.equals("澳门");
        int channelId;
        if (isMacao) {
            channelId = 666666;
        } else {
            channelId = 666001;
        }

        presenterMallOrderList.getMacaoOrderList(channelId, state + "", page);
    }


    @Override
    public void onGetMaanbokOrderListSuccess(MaanbokOrderListBean respons,int loadedPage) {
        LogUtils.e("onMallOrderListSuccessed respons=" + respons.getOrderList().toString());
        // Every success, load-more pages included, posts the server's row count together with
        // state.
        EventBus.getDefault().post(new FreshBubbleCountEvent(respons.getRowCount(), state));
        if (null != loading && loading.isShowing()) loading.dismiss();
        // For example, a response for page 0 sets page to 1, so the next load-more requests page
        // 1; a response for page 1 then sets it to 2.
        this.page = loadedPage+1;
        // An empty first page stops the refresh, clears the adapter and shows the empty view.
        if (respons.getOrderList().size() == 0 && loadedPage == 0) {
            smart_refresh_lijuan.finishRefresh();
            adapter.refresh(respons.getOrderList());
            order_status_recycler.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            order_status_recycler.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }
        List<MaanbokOrderListBean.OrderListBean> orderList = respons.getOrderList();

        // Page 0 replaces the adapter's rows and later pages are appended; an empty later page
        // marks the footer as having no more data instead of appending.
        if (loadedPage == 0) {
            smart_refresh_lijuan.finishRefresh();
            adapter.refresh(orderList);

        } else {
            if (this.page > 0 && respons.getOrderList().size() == 0) {
                smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
            } else {
                smart_refresh_lijuan.finishLoadMore();
                adapter.loadMore(orderList);
            }

        }
    }

    @Override
    public void onGetMaanbokOrderListFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        if (null != loading && loading.isShowing()) loading.dismiss();
        // Both finish calls run because the failure callback does not say which gesture started
        // the request, so whichever indicator is running stops.
        smart_refresh_lijuan.finishRefresh();
        smart_refresh_lijuan.finishLoadMore();
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // After a payment, the QR dialog is closed if it is open, and the grid reloads from
            // page 0.
            case MALL_PAY_SUCCESSS:
                if (null != dialog && dialog.isShowing())
                    dialog.dismiss();
                getData(0);
                break;
            default:
                break;
        }
    }



    @OnClick({R.id.iv_back, R.id.rl_notice})
    public void onViewClicked(View view) {
        // Clicks arrive through the generated binding, which wires iv_back and rl_notice to this
        // method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_notice:
                startActivity(new Intent(this, AtyDiscoverNotice.class));
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is showing and drops the reference, so the activity no longer
        // holds it after destruction.
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }


}
