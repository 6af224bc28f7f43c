/*
 * Shows one filtered list of orders in a two-column staggered grid with pull-to-refresh and
 * load-more. The data comes from PresenterGetMannbokOrderList, using the filter string given to
 * newInstance. onCreateView reads that filter, then initView sends a request if a token is stored
 * (otherwise it opens login), and initData wires the adapter and refresh listeners. The first
 * onResume also loads page 0 behind a loading dialog. onGetMaanbokOrderListSuccess replaces the
 * list for page 0, appends for later pages and keeps the next page number in page. Payment
 * success, exchange success and matching order-status events reload from page 0.
 */
package com.obmerel.redpoint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.adapter.MannbokDiscoverIndexAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaanbokDiscoverListDataFragment extends BaseFragment implements ContractGetMaanbokOrderList.IView {

    private RecyclerView order_status_recycler;
    /**
     * Next page to request on load-more. It starts at 0 and is reset only by a successful
     * response, to that response's page plus one.
     */
    private int page = 0;
    private MannbokDiscoverIndexAdapter adapter;
    /**
     * Created with the fragment, passing this as the view that receives the results.
     */
    private PresenterGetMannbokOrderList presenterMallOrderList = new PresenterGetMannbokOrderList(this);
    private RelativeLayout rlEmpty;
    private ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private SmartRefreshLayout smart_refresh_lijuan;
    private List<MaanbokOrderListBean.OrderListBean> dataList;
    private boolean isResume;
    private String userId = "0";
    private MallQRcodeDialog dialog;
    private String state;
    /**
     * Makes the loading dialog and fetch in onResume happen only on the first resume of this
     * instance.
     */
    private boolean hasLoad = false;
    private DialogLoading loading = null;
    private ArrayList<GroupMerchant> mGroupList;

    /**
     * The filter is stored under "FRAGMENT_TAG" and read back in onCreateView, with "" as the
     * default when the key is absent.
     */
    public static MaanbokDiscoverListDataFragment newInstance(String state) {
        MaanbokDiscoverListDataFragment fragment = new MaanbokDiscoverListDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maanbok_discover_index_data, container, false);
        order_status_recycler = view.findViewById(R.id.order_status_recycler);
        rlEmpty = view.findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = view.findViewById(R.id.smart_refresh_lijuan);
        Bundle bundle = getArguments();
        // Without arguments, state stays null, and state + "" sends the text "null" as the filter.
        if (bundle != null) {
            state = bundle.getString("FRAGMENT_TAG", "");
        }
        initView();
        initData();
        return view;
    }

    private void initView() {
        mGroupList = new ArrayList<>();
        dataList = new ArrayList<>();
        // A non-empty stored token sends a request for the current page (0 on first creation).
        // Otherwise the login screen is opened and no request is made.
        if (!ExampleUtil.isEmpty(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", ""))) {
            presenterMallOrderList.getMacaoOrderList(666666, state + "", page);
        } else {
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume state=" + state);
        // Counts as resumed only while the fragment is not hidden, matching what onHiddenChanged
        // sets.
        if (!MaanbokDiscoverListDataFragment.this.isHidden()) {
            isResume = true;
        }
        if (!hasLoad) {
            // Created once and reused on later loads.
            if (loading == null) {
                loading = new DialogLoading(getActivity());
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
        adapter = new MannbokDiscoverIndexAdapter(getActivity(), dataList);
        // Turning off change animations stops rows from cross-fading when an existing item is
        // updated.
        RecyclerView.ItemAnimator animator = order_status_recycler.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        order_status_recycler.setHasFixedSize(true);
        order_status_recycler.setLayoutManager(manager);
        order_status_recycler.setAdapter(adapter);
        // Refresh always asks for page 0. Load-more asks for the page field, which is the page
        // after the last one received.
        smart_refresh_lijuan.setOnRefreshListener(refreshLayout -> getData(0));
        smart_refresh_lijuan.setOnLoadMoreListener(refreshLayout -> getData(page));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The page parameter shadows the field, so this request does not change the field. The city
     * read here is only logged and is not sent.
     */
    private void getData(int page) {
        LogUtils.d("city====" + SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门"));
        presenterMallOrderList.getMacaoOrderList(666666, state + "", page);
    }

    @Override
    public void onGetMaanbokOrderListSuccess(MaanbokOrderListBean respons, int pageCount) {
        LogUtils.e("onMallOrderListSuccessed respons=" + respons.getOrderList().toString());
        EventBus.getDefault().post(new FreshBubbleCountEvent(respons.getRowCount(), state));
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // pageCount is the page the response is for. For example, a response for page 2 sets page
        // to 3, and the next load-more requests page 3.
        page = pageCount + 1;
        // An empty first page ends the refresh, clears the list and shows the empty view.
        if (respons.getOrderList().size() == 0 && pageCount == 0) {
            smart_refresh_lijuan.finishRefresh();
            adapter.refresh(respons.getOrderList());
            order_status_recycler.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            // Reached for a non-empty page 0 and for any later page, so the list is shown again
            // even if it was hidden earlier.
            order_status_recycler.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            List<MaanbokOrderListBean.OrderListBean> data = respons.getOrderList();
            if (pageCount == 0) {
                smart_refresh_lijuan.finishRefresh();
                // Page 0 replaces the adapter contents; later pages are appended.
                adapter.refresh(data);
            } else {
                // An empty later page shows the no-more-data footer and leaves the adapter
                // untouched. page has already moved one past that empty page.
                if (page > 0 && respons.getOrderList().size() == 0) {
                    smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_lijuan.finishLoadMore();
                    adapter.loadMore(data);
                }
            }
        }
    }

    @Override
    public void onGetMaanbokOrderListFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        // On failure the list is left as it was; the loading dialog and indicators are closed.
        if (null != loading && loading.isShowing()) {
            loading.dismiss();
        }
        // The failure callback does not say which request failed, so both the refresh and the
        // load-more indicators are closed.
        smart_refresh_lijuan.finishRefresh();
        smart_refresh_lijuan.finishLoadMore();
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        // Only MALL_PAY_SUCCESSS is handled here; other events get just the base class handling.
        switch (baseEvent) {
            // 商城订单支付成功
            case MALL_PAY_SUCCESSS:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                getData(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshOrder(FreshOrderStatusEvent event) {
        if (event == null) {
            return;
        }
        // Reloads only when the event's status equals this page's filter. For example, status "1"
        // reloads only the page created with "1".
        if (event.getStatus().equals(state)) {
            getData(0);
        }
    }

    /**
     * 页面是否可见
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps isResume false while the fragment is hidden, even if it is still resumed.
        if (hidden) {
            LogUtils.e("不可见");
            isResume = false;
        } else {
            LogUtils.e("当前可见");
            isResume = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeSuccess(ExchangeSuccessEvent exchangeSuccessEvent) {
        // Same handling as a payment success: close any open QR dialog, then reload from page 0.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        getData(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs so neither stays on screen after destruction. Only dialog is set
        // to null; loading keeps its instance.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

}
