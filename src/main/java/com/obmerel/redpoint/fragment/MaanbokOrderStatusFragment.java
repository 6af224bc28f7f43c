/*
 * Shows one status tab of an order list as a paged RecyclerView with pull to refresh. The status
 * comes from the FRAGMENT_TAG argument and is sent to PresenterGetMannbokOrderList with a city
 * code chosen from the stored city. Results come back through onGetMaanbokOrderListSuccess or
 * onGetMaanbokOrderListFailure, which update the adapter, the empty view and the refresh
 * indicators. The page field carries the next page number from one success callback to the next
 * load more. Pay, exchange and status events reload page 0.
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
import com.obmerel.redpoint.business.UserManager;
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
public class MaanbokOrderStatusFragment extends BaseFragment  implements ContractGetMaanbokOrderList.IView {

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

    /**
     * True while the fragment is resumed and not hidden. onResume and onHiddenChanged set it, and
     * onPause, onStop and hiding clear it.
     */
    private boolean isResume;

    /**
     * Status filter read from the FRAGMENT_TAG argument in onCreateView. It is sent with each
     * request, compared against FreshOrderStatusEvent and sent back in FreshBubbleCountEvent.
     */
    private String state;
    private ArrayList<GroupMerchant> mGroupList;

    /**
     * Built with this fragment as its view when the field is initialised, so it already exists
     * when onCreateView issues the first request.
     */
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
     * Stores the tag under FRAGMENT_TAG, and onCreateView reads it back into state, with an empty
     * string as the default when the key is absent.
     */
    public static MaanbokOrderStatusFragment newInstance(String s) {
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG", s);
        MaanbokOrderStatusFragment fragment = new MaanbokOrderStatusFragment();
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

        // Views are looked up before initView and initData because initData wires the recycler and
        // the refresh layout.
        order_status_recycler = (RecyclerView) view.findViewById(R.id.order_status_recycler);
        rlEmpty = (RelativeLayout) view.findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_lijuan);

        // state must be set before initView, because its request sends it. With no arguments state
        // stays null, and ""+state then sends the text "null".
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
        int cityCode = 0;
        // The city stored under key "city " picks the code. A value equal to "澳门", which is also
        // the default when nothing is stored, gives 666666, and any other value gives 666001.
        cityCode = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门")
                .equals("澳门") ? 666666 : 666001;
        // With no stored token the login screen opens and no request is made. Otherwise page 0 is
        // requested, since page is still 0 at this point.
        if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", ""))){
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        }else {
            presenterMallOrderList.getMaanbokOrderList(cityCode,""+ state, page);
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
        // page 0; the success or failure callback dismisses it. requireNonNull fails at once if
        // the fragment has no activity.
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



        // Pull to refresh always restarts at page 0, while load more asks for the stored page. For
        // example, once pages 0 and 1 have loaded, page is 2.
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
        // The city code is recomputed on every call, so a city stored since the last load takes
        // effect on the next refresh or load more.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.d("city====" +  city);
        int cityCode = 0;
        cityCode = city.equals("澳门") ? 666666 : 666001;

        presenterMallOrderList.getMaanbokOrderList(cityCode,""+ state, pageNo);
    }

    /**
     * 订单列表接口返回
     */
    @Override
    public void onGetMaanbokOrderListSuccess(MaanbokOrderListBean respons, int pageNo) {
        // respons and its order list must be non-null, because this toString call runs before
        // anything else.
        LogUtils.e("onMallOrderListSuccessed respons=" + respons.getOrderList().toString());
        try {
            // Reports the total row count together with this tab's state. Any exception from
            // posting is printed and ignored, so the list still updates.
            EventBus.getDefault().post(new FreshBubbleCountEvent(respons.getRowCount(),state));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }

        // The next page is one past the page just received, even when that page was empty. For
        // example, page 2 returning nothing still sets page to 3.
        page = pageNo + 1;

        // An empty first page shows the empty view instead of the list. An empty later page goes
        // to the else branch and keeps the list visible.
        if (respons.getOrderList().size() == 0 && pageNo == 0) {
            order_status_recycler.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smart_refresh_lijuan.finishRefresh();
        } else {
            order_status_recycler.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            List<MaanbokOrderListBean.OrderListBean> orderList = respons.getOrderList();

            // Page 0 replaces the adapter rows and later pages append to them. When pageNo is 1 or
            // more, page is at least 2, so only an empty list decides whether load more ends in
            // the no-more-data state.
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
        // Both indicators are finished, because the failed request may have come from either a
        // refresh or a load more.
        LogUtils.e("onGettLiJuanListFailure " + msg);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        smart_refresh_lijuan.finishRefresh();
        smart_refresh_lijuan.finishLoadMore();
        // Only this exact message logs the user out, opens login and finishes the host activity.
        // Any other message only closes the loading dialog and ends refresh or load more.
        if (msg.equals("登录超时")){
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
            getActivity().finish();
        }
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
        // Runs on the main thread. Only the tab whose state equals the event status reloads, and
        // other tabs ignore the event.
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
        // Dismisses the QR dialog if it is showing, then drops the reference.
        if(dialog!=null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            dialog =null;
        }
    }
}
