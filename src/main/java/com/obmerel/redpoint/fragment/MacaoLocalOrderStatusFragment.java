/*
 * Shows one status tab of an order list as a paged RecyclerView with pull to refresh, requesting
 * through getMacaoOrderList with a fixed city code of 666666. The status comes from the
 * FRAGMENT_TAG argument. The success callback replaces or appends adapter rows, switches the empty
 * view and finishes the indicators. The failure callback only closes the loading dialog and ends
 * the indicators. Pay, exchange and matching status events reload page 0, and onDestroy closes
 * both dialogs.
 */
package com.obmerel.redpoint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.adapter.MannbokOrderStatusAdapter;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.MaanbokOrderListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ExchangeSuccessEvent;
import com.obmerel.redpoint.bean.event.FreshBubbleCountEvent;
import com.obmerel.redpoint.bean.event.FreshOrderStatusEvent;
import com.obmerel.redpoint.contract.ContractGetMaanbokOrderList;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list view for the presenter held in the field below, so the presenter's results call
 * back into this instance.
 */
public class MacaoLocalOrderStatusFragment extends BaseFragment  implements ContractGetMaanbokOrderList.IView {

    private RecyclerView order_status_recycler;
    private List<MaanbokOrderListBean.OrderListBean> dataList ;
    private MannbokOrderStatusAdapter adapter;
    private RelativeLayout rlEmpty;
    private SmartRefreshLayout smart_refresh_lijuan;
    /**
     * Next page to ask for on load more. It is 0 until the first success, then one past the last
     * page that came back.
     */
    private int page = 0;

    private boolean isResume;

    /**
     * Status filter read from FRAGMENT_TAG. It is sent with each request, matched against
     * FreshOrderStatusEvent and returned in FreshBubbleCountEvent.
     */
    private String state;
    private ArrayList<GroupMerchant> mGroupList;

    private PresenterGetMannbokOrderList presenterMallOrderList = new PresenterGetMannbokOrderList(this);

    private ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private MallQRcodeDialog dialog;
    private String userId = "0";

    /**
     * Limits the loading dialog and the page 0 load in onResume to the first resume of this
     * instance.
     */
    private boolean hasLoad = false;

    /**
     * 加载中的Dialog
     */
    private DialogLoading loading = null;

    /**
     * Stores the tag under FRAGMENT_TAG, and onCreateView reads it back into state with an empty
     * string as the default.
     */
    public static MacaoLocalOrderStatusFragment newInstance(String s) {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG", s);
        MacaoLocalOrderStatusFragment fragment = new MacaoLocalOrderStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initImmersionBar() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maanbok_order_status, container, false);

        order_status_recycler = (RecyclerView) view.findViewById(R.id.order_status_recycler);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_lijuan);

        // state must be set before initView, whose request sends it. Without arguments it stays
        // null, and ""+state then sends "null".
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getString("FRAGMENT_TAG", "");
        }
        initView();
        initData();
        return view;
    }

    private  void initView(){
        mGroupList = new ArrayList<>();
        dataList = new ArrayList<>();
        // The city code here is fixed, and no stored city is read.
        int cityCode = 666666;
        // With no stored token the login screen opens and no request is made. Otherwise page 0 is
        // requested, because page is still 0.
        if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", ""))){
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        }else {
            presenterMallOrderList.getMacaoOrderList(cityCode,""+ state, page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.d("onResume state=" + state);

        if (!isHidden()) {
            isResume = true;
        }

        // On the first resume only, this creates the loading dialog lazily, shows it and requests
        // page 0; the success or failure callback dismisses it.
        if (!hasLoad) {
            if (loading == null) {
                loading = new DialogLoading(Objects.requireNonNull(getActivity()));
            }
            loading.show();

            getData(0);

            hasLoad = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private void initData() {
        dataList = new ArrayList<>();
        adapter = new MannbokOrderStatusAdapter(getActivity(), dataList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        order_status_recycler.setLayoutManager(manager);
        order_status_recycler.setAdapter(adapter);



        // Pull to refresh restarts at page 0, and load more asks for the stored page, for example
        // 2 once pages 0 and 1 have loaded.
        smart_refresh_lijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(0);
            }
        });
        smart_refresh_lijuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(page);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * @param pageNo 页码
     */
    private void getData(int pageNo) {
        // The stored city is read and logged, but the request always uses 666666.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.d("city====" +  city);
        int cityCode = 0;
        cityCode = 666666;

        presenterMallOrderList.getMacaoOrderList(cityCode,""+ state, pageNo);
    }

    /**
     * 订单列表接口返回
     */
    @Override
    public void onGetMaanbokOrderListSuccess(MaanbokOrderListBean respons, int pageNo) {
        LogUtils.e("onMallOrderListSuccessed respons=" + respons.getOrderList().toString());
        // The post runs before the dialog is dismissed and the list is updated, so an exception
        // thrown while posting would stop the rest of this method.
        EventBus.getDefault().post(new FreshBubbleCountEvent(respons.getRowCount(),state));

        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }

        // The next page is one past the page received, even if that page was empty. For example,
        // page 2 returning nothing sets page to 3.
        page = pageNo + 1;

        // An empty first page swaps the list for the empty view. An empty later page keeps the
        // list and goes to the else branch.
        if (respons.getOrderList().size() == 0 && pageNo == 0) {
            order_status_recycler.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smart_refresh_lijuan.finishRefresh();
        } else {
            order_status_recycler.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            List<MaanbokOrderListBean.OrderListBean> orderList = respons.getOrderList();

            // Page 0 replaces the rows and later pages append to them. For pageNo of 1 or more,
            // page is at least 2, so only an empty list ends load more with the no-more-data
            // state.
            if (pageNo == 0) {
                smart_refresh_lijuan.finishRefresh();
                adapter.refresh(orderList);
            } else{
                if (page > 0 && respons.getOrderList().size()==0){
                    smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
                } else{
                    smart_refresh_lijuan.finishLoadMore();
                    adapter.loadMore(orderList);
                }

            }
        }
    }

    /**
     * 订单列表接口返回错误
     */
    @Override
    public void onGetMaanbokOrderListFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Stops the pull to refresh and load more indicators on any failure. No message triggers logout here.
        smart_refresh_lijuan.finishRefresh();
        // Passing false reports the load more to SmartRefreshLayout as unsuccessful rather than
        // finishing it as a success.
        smart_refresh_lijuan.finishLoadMore(false);
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // A payment success closes the QR dialog if it is showing and reloads page 0.
            case MALL_PAY_SUCCESSS:
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                getData(0);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshOrder(FreshOrderStatusEvent event) {
        // Runs on the main thread, and only the tab whose state equals the event status reloads.
        if(event!=null&&event.getStatus().equals(state)){
            getData(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.e("不可见");
            isResume = false;

        } else {
            LogUtils.e("当前可见");
            isResume = true;


        }
    }
    /**
     * Every exchange success closes the QR dialog if it is showing and reloads page 0, whatever
     * this tab's state is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeSuccess(ExchangeSuccessEvent event) {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        getData(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is closed here as well, so it is not left showing when the fragment
        // is destroyed before a callback arrives.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        if(dialog!=null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            dialog =null;
        }
    }
}
