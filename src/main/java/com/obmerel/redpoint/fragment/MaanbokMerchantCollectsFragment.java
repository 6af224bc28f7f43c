/*
 * Shows the user's collected merchants in a paged, pull-to-refresh list driven by
 * PresenterMaanbokCollect through the merchant callbacks of ContractMaanbokCollect. Each request
 * carries a page number. onGetMaanbokMerchantCollectSuccess sets the page cursor to one past the
 * received page, then replaces rows for page 0 or appends them for later pages. The failure
 * callback stops the refresh animations and shows the message. An ExchangeSuccessEvent closes the
 * QR dialog if it is open and reloads from page 0. Views and the adapter are set up in
 * onCreateView before any response, since the callbacks use them directly.
 */
package com.obmerel.redpoint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.adapter.MannbokMerchantCollectAdapter;
import com.obmerel.redpoint.bean.MaanbokGoodCollectBean;
import com.obmerel.redpoint.bean.MaanbokMerchantCollectBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.ExchangeSuccessEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractMaanbokCollect;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterMaanbokCollect;
import com.obmerel.redpoint.util.LogUtils;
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
 * Maanbok商家收藏列表
 */
public class MaanbokMerchantCollectsFragment extends BaseFragment implements ContractMaanbokCollect.IView {

    /**
     * True while resumed and not hidden; onPause, onStop and hiding clear it, and onResume and
     * showing set it.
     */
    private boolean isResume;
    private RelativeLayout rlEmpty;
    private SmartRefreshLayout smart_refresh_lijuan;
    private RecyclerView order_status_recycler;
    private List<MaanbokMerchantCollectBean.DataBean> dataList;
    private MannbokMerchantCollectAdapter adapter;
    /**
     * Load-more cursor, starting at 0; every success overwrites it with received page + 1, so
     * receiving page 1 sets it to 2.
     */
    private int page = 0;
    private PresenterMaanbokCollect presenterMaanbokCollect = new PresenterMaanbokCollect(this);
    private ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    /**
     * Keeps the first, dialog-backed load to one per fragment instance.
     */
    private boolean hasLoad = false;
    /**
     * Needs the host activity, so it is created on the first onResume; callbacks dismiss it only
     * while it is showing.
     */
    private DialogLoading loading = null;
    /**
     * QR code dialog; exchangeSuccess and onDestroy check it for null and for showing before
     * dismissing it.
     */
    private MallQRcodeDialog dialog;

    @Override
    public void initImmersionBar() {
    }


    /**
     * Sets an empty argument Bundle; this class reads no arguments.
     */
    public static MaanbokMerchantCollectsFragment newInstance() {
        Bundle args = new Bundle();
        MaanbokMerchantCollectsFragment fragment = new MaanbokMerchantCollectsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the goods list; the three views found next are used by initData and both
        // merchant callbacks.
        View view = inflater.inflate(R.layout.fragment_maanbok_collect, container, false);
        order_status_recycler = view.findViewById(R.id.order_status_recycler);
        rlEmpty = view.findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = view.findViewById(R.id.smart_refresh_lijuan);

        // initView fires the page-0 request and initData creates the adapter, before the view is
        // handed back.
        initView();
        initData();
        return view;
    }


    private void initView() {
        dataList = new ArrayList<>();
        // page is 0 at creation; onResume sends its own page-0 request too, so the first rows can
        // come from either response.
        presenterMaanbokCollect.doGetMaanbokMerchantCollect(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            isResume = true;
        }
        if (!hasLoad) {
            if (loading == null) {
                // Throws if no activity is attached when the fragment resumes.
                loading = new DialogLoading(Objects.requireNonNull(getActivity()));
            }
            loading.show();
            //请求首页数据接口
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
        // This list, not the one from initView, is the one handed to the adapter.
        dataList = new ArrayList<>();
        adapter = new MannbokMerchantCollectAdapter(getActivity(), dataList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        order_status_recycler.setLayoutManager(manager);
        order_status_recycler.setAdapter(adapter);

        // Refresh always restarts at page 0, whose response replaces the rows.
        smart_refresh_lijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(0);
            }
        });

        smart_refresh_lijuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the cursor set by the last success, e.g. page 1 after a non-empty page
                // 0.
                getData(page);
            }
        });
        // After a cancel is reported by the adapter, the whole list is reloaded from page 0.
        adapter.setOnItemClickListener(new MannbokMerchantCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                ToastUtils.showShortToast("取消成功");
                getData(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * The page parameter shadows the field; callers pass 0 or the field explicitly.
     */
    private void getData(int page) {
        presenterMaanbokCollect.doGetMaanbokMerchantCollect(page);
    }


    /**
     * Example: page 0 with 3 merchants shows the list, replaces the rows and sets page to 1; page
     * 1 with 4 appends them and sets page to 2; page 2 with none sets page to 3 and marks no more
     * data.
     */
    @Override
    public void onGetMaanbokMerchantCollectSuccess(int page, MaanbokMerchantCollectBean data) {
        LogUtils.e("onGetMaanbokMerchantCollectSuccess respons=" + data.getData().toString());
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Updated before the empty check, so an empty first page still leaves the cursor at 1.
        this.page=page+1;
        // Only an empty page 0 shows the empty view; later empty pages keep the rows already
        // shown.
        if (data.getData().size() == 0 && page == 0) {
            order_status_recycler.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smart_refresh_lijuan.finishRefresh();
            return;
        }
        order_status_recycler.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        List<MaanbokMerchantCollectBean.DataBean> list = data.getData();

        if (page == 0) {
            smart_refresh_lijuan.finishRefresh();
            adapter.refresh(list);
        } else {
            // With a positive page, this.page is at least 2, so the outcome depends on the page
            // being empty.
            if (this.page > 0 && data.getData().size() == 0) {
                smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
            } else {
                smart_refresh_lijuan.finishLoadMore();
                adapter.loadMore(list);
            }
        }
    }

    /**
     * Stops both animations, because either a refresh or a load more may have sent the failed
     * request.
     */
    @Override
    public void onGetMaanbokMerchantCollectFail(String msg) {
        LogUtils.e("onGetMaanbokMerchantCollectFail "+msg);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        smart_refresh_lijuan.finishRefresh();
        smart_refresh_lijuan.finishLoadMore();
        // Every failure message is shown as a toast before the login-timeout check.
        ToastUtils.showShortToast(msg);
        // On the login-timeout message the user is logged out, the login screen opens with an
        // empty argument and the host activity finishes.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
            getActivity().finish();
        }

    }
    /**
     * This screen only calls doGetMaanbokMerchantCollect, so both goods callbacks do nothing.
     */
    @Override
    public void onGetMaanbokGoodCollectSuccess(int pageCount, MaanbokGoodCollectBean data) {

    }

    @Override
    public void onGetMaanbokGoodCollectFail(String msg) {

    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden and shown states mirror into isResume, because onResume is not called when a
        // fragment is merely shown or hidden.
        if (hidden) {
            LogUtils.e("不可见");
            isResume = false;
        } else {
            LogUtils.e("当前可见");
            isResume = true;
        }
    }

    //兑换成功刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchangeSuccess(ExchangeSuccessEvent exchangeSuccessEvent) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the dialog is dismissed and the
        // page-0 reload, which replaces all rows, is started directly.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        getData(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing, then drops the reference so the destroyed
        // fragment keeps no dialog.
        if (dialog!=null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog=null;
        }
    }
}
