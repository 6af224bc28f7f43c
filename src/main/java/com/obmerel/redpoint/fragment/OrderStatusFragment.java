/*
 * Shows one status tab of the user's mall orders in a RecyclerView inside a pull-to-refresh
 * layout. The status comes from the FRAGMENT_TAG argument set by newInstance. Requests go through
 * PresenterMallOrderList, which calls back onMallOrderListSuccessed or onMallOrderListFailed. A
 * success at offset 0 replaces the list or shows the empty view, while a later offset appends a
 * page, and each success moves nextSkip forward for the next load-more. Pay-success events,
 * refresh-all events, exchange-success events and closing an order all reload from offset 0, and
 * the first two of these events also close any open QR code dialog.
 */
package com.obmerel.redpoint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.adapter.OrderStatusAdapter;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ExchangeSuccessEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractMallOrderList;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterMallOrderList;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists mall orders for one status, pulling 10 at a time, with pull-to-refresh restarting from 0
 * and load-more continuing from nextSkip.
 */
public class OrderStatusFragment extends BaseFragment implements ContractMallOrderList.IView {

    private RecyclerView order_status_recycler;
    private SmartRefreshLayout smart_refresh_lijuan;
    private ArrayList<GroupMerchant> mGroupList;
    private OrderStatusAdapter adapter;
    /**
     * The skip offset for the next load-more request. It is set to count + 10 after each
     * successful response.
     */
    private int nextSkip = 0;
    private List<MallOrderListBean> dataList;
    private PresenterMallOrderList presenterMallOrderList = new PresenterMallOrderList(this);
    /**
     * Filled by getData before each request. The presenter call itself receives only the status
     * and the skip offset.
     */
    private ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private RelativeLayout rlEmpty;
    private MallQRcodeDialog dialog;
    /**
     * Read from USER_ID in initView. It is an empty string when no id is stored.
     */
    private String userId = "0";
    /**
     * Order status filter taken from the arguments. It stays 0 when no arguments were set.
     */
    private int state;
    /**
     * Set after the first onResume, so the loading dialog and that first reload happen only once
     * per fragment instance.
     */
    private boolean hasLoad = false;
    /**
     * Created lazily on the first resume. Both result callbacks dismiss it if it is showing.
     */
    private DialogLoading loading = null;

    public OrderStatusFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the status under FRAGMENT_TAG, which onCreateView reads back into state. A fragment
     * built with the bare constructor has no arguments and so stays at status 0.
     */
    public static OrderStatusFragment newInstance(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt("FRAGMENT_TAG", state);
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_status, container, false);
        order_status_recycler = view.findViewById(R.id.order_status_recycler);
        rlEmpty = view.findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = view.findViewById(R.id.smart_refresh_lijuan);
        // The arguments must be read before initView, because initView copies state into the
        // request parameters and the first request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            state = arguments.getInt("FRAGMENT_TAG", 0);
        }
        initView();
        initData();
        return view;
    }

    private void initView() {
        mGroupList = new ArrayList<>();
        dataList = new ArrayList<>();

        userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");//uerId
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword("");
        paramtLiJuanList.setStatus(state);
        paramtLiJuanList.setSkip(0);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setIsPlatform(-1);

        // nextSkip is still 0 here, so this request asks for the first page.
        presenterMallOrderList.getMallOrderList(state, nextSkip);
    }

    @Override
    public void onResume() {
        super.onResume();
        //只第一次执行
        if (!hasLoad) {
            if (loading == null) {
                // requireNonNull throws if the fragment has no host activity when it resumes.
                loading = new DialogLoading(Objects.requireNonNull(getActivity()));
            }
            loading.show();

            // Reloads from offset 0. The success or failure callback dismisses the loading dialog.
            getData(0, 0, "");
            hasLoad = true;
        }
    }

    private void initData() {
        dataList = new ArrayList<>();
        // The adapter is given this list instance, and its refresh and loadMore methods change
        // what the RecyclerView shows.
        adapter = new OrderStatusAdapter(getActivity(), dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        order_status_recycler.setLayoutManager(layoutManager);
        order_status_recycler.setAdapter(adapter);

        //刷新
        smart_refresh_lijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at offset 0, which makes the success handler
                // replace the list rather than append to it.
                getData(0, 0, "");
            }
        });

        smart_refresh_lijuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // nextSkip was set by the last success; after a response at skip 10, load-more
                // asks for skip 20.
                getData(nextSkip, 0, "");
            }
        });


        //item
        adapter.setOnItemClickListener(new OrderStatusAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, boolean collpased) {

            }

            @Override
            public void onPopExchangeCodeListener(View view, String exchangecode) {
                // Kept in a field so the pay-success event, the exchange event and onDestroy can
                // dismiss it.
                dialog = new MallQRcodeDialog(getActivity(), exchangecode);
                dialog.show();
            }

            @Override
            public void closeOrder(View view) {
                LogUtils.e("关闭订单，刷新数据");
                // Closing an order reloads from offset 0 and discards any appended pages.
                getData(0, 0, "");
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * skip, type and keyWord are stored in paramtLiJuanList, and the limit is always the string
     * "10". Only state and skip are passed on to the presenter.
     */
    private void getData(int skip, int type, String keyWord) {
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword(keyWord);
        paramtLiJuanList.setStatus(state);
        paramtLiJuanList.setSkip(skip);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setType(type);
        presenterMallOrderList.getMallOrderList(state, skip);
    }

    @Override
    public void onMallOrderListSuccessed(ListResponse<MallOrderListBean> respons, int count) {
        LogUtils.e("onMallOrderListSuccessed respons=" + respons.getData().toString());
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        nextSkip = count + 10;//请求下一页从这里开始
        // count is the skip offset this response answers. Only an empty first page shows the empty
        // view. For example, a refresh that returns no orders hides the list and sets nextSkip to
        // 10.
        if (respons.getData().size() == 0 && count == 0) {
            order_status_recycler.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smart_refresh_lijuan.finishRefresh();
        } else {
            order_status_recycler.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            List<MallOrderListBean> data = respons.getData();
            // Offset 0 means a refresh: the refresh animation is finished and the adapter contents
            // are replaced. For example, a refresh returning 7 orders shows those 7 and sets
            // nextSkip to 10.
            if (count == 0) {
                smart_refresh_lijuan.finishRefresh();
                adapter.refresh(data);
            } else {
                // nextSkip is at least 10 here, so an empty later page alone ends load-more with
                // "no more data".
                if (nextSkip > 0 && respons.getData().size() == 0) {
                    smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
                } else {
                    // A non-empty later page is appended, and the load-more footer is reset so it
                    // can be pulled again.
                    smart_refresh_lijuan.finishLoadMore();
                    adapter.loadMore(data);
                }
            }
        }
    }

    @Override
    public void onMallOrderListFailed(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Both indicators are finished with a failure result because the request may have come
        // from either a refresh or a load-more.
        smart_refresh_lijuan.finishRefresh(false);
        smart_refresh_lijuan.finishLoadMore(false);
        ToastUtils.showShortToast(msg);
        // Only this exact message text causes a logout, a switch to the login screen and closing
        // the host activity. Any other failure just shows the toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
            getActivity().finish();
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // Events other than these two receive only the base class handling.
        switch (event) {
            case MALL_PAY_SUCCESSS://支付成功，刷新数据
                //关闭二维码窗口
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                getData(0, 0, "");
                break;
            case FRESH_ALL_ORDER_LIST:
                getData(0, 0, "");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeSuccess(ExchangeSuccessEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        getData(0, 0, "");
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if it is showing, then the field is cleared so the fragment no
        // longer holds it.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

}
