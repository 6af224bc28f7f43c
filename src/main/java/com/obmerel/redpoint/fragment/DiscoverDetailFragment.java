/*
 * Shows one category's merchant list in a RecyclerView, paged by an item offset that grows by ten
 * after each non-empty reply, with pull-to-refresh and load-more from a SmartRefreshLayout.
 * onActivityCreated wires the listeners and adapter and makes the first getData call; getData
 * builds the request for the merchant-list presenter, whose success or failure callback updates
 * the rows, the empty view and the refresh indicators. EventBus events switch between a one-column
 * list and a two-column staggered grid, or reload with a new sort order. A collect tap goes
 * through the like presenter, and onLikeSuccess patches that row locally before redrawing it.
 */
package com.obmerel.redpoint.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.adapter.GetClassByCityAdapter;
import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.DiscoverTypeBean;
import com.obmerel.redpoint.bean.event.SortDiscoverEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetMerchantList;
import com.obmerel.redpoint.contract.ContractLike;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterGetMerChantList;
import com.obmerel.redpoint.presenter.PresenterLike;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.decoration.StaggeredDividerItemDecoration;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters and as the adapter's callback, so presenter results and row
 * taps all arrive on this instance.
 */
public class DiscoverDetailFragment extends BaseFragment implements ContractGetMerchantList.IView, GetClassByCityAdapter.CallBack, ContractLike.IView {
    Unbinder unbinder;
    @BindView(R.id.recycler_discover)
    RecyclerView recyclerDiscover;
    @BindView(R.id.smart_refresh_discover)
    SmartRefreshLayout smartRefreshDiscover;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    /**
     * The presenter holds this fragment as its view and answers through onGetMerchantListSuccess
     * or onGetMerchantListFail.
     */
    private PresenterGetMerChantList presenterGetMerChantList = new PresenterGetMerChantList(this);
    private MerchantBean classByCityBean;
    private List<MerchantBean.DataBean> list;
    /**
     * Offset sent as the page parameter on the next load-more: refresh resets it to 0 and
     * onGetMerchantListSuccess advances it.
     */
    private int page = 0;
    private int totalPages = 0;
    private int currentPage = 0;

    private GetClassByCityAdapter getClassByCityAdapter;
    /**
     * Category id from the arguments, sent as the request's type and compared with sort events so
     * only the matching fragment reacts.
     */
    private String id;
    /**
     * Kept across refreshes, so pull-to-refresh and load-more reuse the last chosen order.
     */
    private int sort = 0;//排序筛选 没有排序传0
    private String token = "";
    private ParamMerchantId paramMerchantId = new ParamMerchantId();//点击收藏商家id

    private PresenterLike presenterLike = new PresenterLike(this);
    private int isLike = 0;
    private int merchantId = 0;
    private int errConnectCount = 0;
    private static final String ID = "ID";
    /**
     * Layout mode: 2 starts a two-column staggered grid, and DiscoverTypeBean events replace it
     * later.
     */
    private int type = 1;
    /**
     * Created in onCreateView, shown before each full reload and dismissed on success, failure or
     * view destruction.
     */
    private DialogLoading loading = null;


    /**
     * Puts id and type into the arguments bundle so they survive re-creation of the fragment;
     * onCreateView reads them back under the same keys.
     */
    public static DiscoverDetailFragment newInstance(String id, int type) {

        Bundle args = new Bundle();
        args.putString(ID, id);
        args.putInt("TYPE", type);
        DiscoverDetailFragment fragment = new DiscoverDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_detail, container, false);
        // Without arguments, id stays null and type keeps its default of 1, the linear list.
        if (getArguments() != null) {
            id = getArguments().getString(ID);
            type =getArguments().getInt("TYPE");
        }
        LogUtils.e("onCreateView  id=" + id);
        token = "Bearer " + SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
        // Binding has to happen here, before onActivityCreated uses recyclerDiscover and
        // smartRefreshDiscover; onDestroyView releases it through unbinder.
        unbinder = ButterKnife.bind(this, view);
        loading = new DialogLoading(getActivity());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (smartRefreshDiscover != null) {
            //刷新
            smartRefreshDiscover.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh restarts from offset 0, so the success callback replaces the rows
                    // instead of appending.
                    page = 0;
                    getData(page, sort);
                }
            });
            // 加载更多
            smartRefreshDiscover.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Load-more sends the offset left by the last successful reply; after an empty
                    // reply the offset has not moved.
                    getData(page, sort);
                }
            });
        }
        // The list is created here and handed to the adapter; onLikeSuccess later reads rows from
        // this same reference by position.
        list = new ArrayList<>();
        getClassByCityAdapter = new GetClassByCityAdapter(getActivity(), list, this);

        // Only type 2 starts as a grid; any other value starts as a linear list.
        if (type ==2) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); //防止出现空白间隙

            recyclerDiscover.setHasFixedSize(true); //让每个item固定宽高，提供效率
            recyclerDiscover.setLayoutManager(layoutManager);
            recyclerDiscover.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 0, 2));
        }else {
            recyclerDiscover.setLayoutManager(new LinearLayoutManager(getActivity()));
        }



        // Turning off the change animation lets notifyItemChanged in onLikeSuccess redraw a row
        // without the default cross-fade.
        if (recyclerDiscover.getItemAnimator() != null)
            recyclerDiscover.getItemAnimator().setChangeDuration(0);
        recyclerDiscover.setAdapter(getClassByCityAdapter);
        if (loading != null) {
            loading.show();
        }
        // First load at offset 0; either presenter callback dismisses the dialog shown just above.
        getData(0, sort);
    }


    @Override
    public void initImmersionBar() {

    }

    //网络请求
    private void getData(int page, int sort) {
        GetMerchantParameterBean getMerchantParameterBean = new GetMerchantParameterBean();

        // The city is a fixed string, not derived from the stored location.
        getMerchantParameterBean.setCity("澳门");
        getMerchantParameterBean.setSort(sort);
        //从公共存储数据中取经纬度
        String mLatitude = SharedPreferencesUtil.getString(getActivity(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(getActivity(), "LONG", "");
        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" +mLongitude);
        // Each coordinate is set only when one is stored.
        if (!ExampleUtil.isEmpty(mLatitude)) {
            getMerchantParameterBean.setLat(mLatitude);
        }
        if (!ExampleUtil.isEmpty(mLongitude)) {
            getMerchantParameterBean.setLng(mLongitude);
        }
        //定位成功才能传这个参数，否则不排序
        if (ExampleUtil.isEmpty(mLatitude) || ExampleUtil.isEmpty(mLongitude)) {
            // Example: a stored latitude with an empty longitude still sends sort 0 and no
            // distance, whatever sort was passed in.
            getMerchantParameterBean.setSort(0);
            LogUtils.e("没有拿到定位坐标");
        } else {
            // With both coordinates present, the request also carries the fixed distance value
            // "30".
            getMerchantParameterBean.setDistance("30");
        }

        // This is an item offset, not a page number: 0, then 10, 20 and so on.
        getMerchantParameterBean.setPage(page);
        getMerchantParameterBean.setType(id);
        getMerchantParameterBean.setIsNear(-1);


        presenterGetMerChantList.doGetMerchantList(getMerchantParameterBean);
    }


    /**
     * 发现标题显示类型
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassByCity(DiscoverTypeBean event) {
        Logs.d("DiscoverDetailFragment发现类型", event.getType() + "");
        type = event.getType();
        // Every decoration is removed first, so repeated layout switches never stack grid
        // dividers.
        while (recyclerDiscover.getItemDecorationCount() > 0) {
            recyclerDiscover.removeItemDecorationAt(0);
        }
        // Here only 1 selects the linear list; every other value selects the two-column grid.
        if (1 == event.getType()) {
            recyclerDiscover.setLayoutManager(new LinearLayoutManager(getActivity()));
        }else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            recyclerDiscover.setHasFixedSize(true); //让每个item固定宽高，提供效率
            recyclerDiscover.setLayoutManager(layoutManager);
            recyclerDiscover.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 0, 2));
        }

        // The adapter gets the new type and is attached again, and notifyDataSetChanged makes
        // every row bind again under the new layout manager.
        getClassByCityAdapter.setType(event.getType());
        recyclerDiscover.setAdapter(getClassByCityAdapter);
        getClassByCityAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataBySort(SortDiscoverEvent event) {
        //获取一级分类数据
        if (("" + event.getId()).equals(id)) {
            sort = event.getType();
            Logs.d("排序类型", event.getType() + "");
            Logs.d(ID, "ID=" + id);
            if (loading != null) {
                loading.show();
            }

            // A new sort restarts at offset 0, so its reply replaces the current rows.
            getData(0, sort);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the presenter callbacks null-check them
        // before use.
        unbinder.unbind();
        if (loading != null) {
            loading.dismiss();
        }
    }

    //获取商家列表数据
    @Override
    public void onGetMerchantListSuccess(MerchantBean byCityBean, int page, int isHot) {


        Logs.d("分类列表数据", new Gson().toJson(byCityBean));

        classByCityBean = byCityBean;
        if (loading != null)
            loading.dismiss();
        // The parameter page is the offset this reply answers and shadows the field. Example: a
        // reply for offset 10 with 5 rows sets this.page to 20, while an empty reply leaves it at
        // 10.
        if (byCityBean != null && byCityBean.getData().size() > 0) {
            this.page = page + 10;
        }
        currentPage = page;
        // An empty reply at offset 0 means the category has no merchants: the list is hidden, the
        // empty layout is shown, and the method returns before the adapter is touched.
        if (byCityBean.getData().size() == 0 && page == 0) {
            if (recyclerDiscover != null) recyclerDiscover.setVisibility(View.GONE);
            if (rlEmpty != null) rlEmpty.setVisibility(View.VISIBLE);
            if (smartRefreshDiscover != null) smartRefreshDiscover.finishRefresh();
            return;
        } else {
            if (recyclerDiscover != null) recyclerDiscover.setVisibility(View.VISIBLE);
            if (rlEmpty != null) rlEmpty.setVisibility(View.GONE);
        }

        // A non-zero offset means the reply belongs to a load-more.
        if (page != 0) {
            if (this.page > 0 && byCityBean.getData().size() == 0) {
                if (smartRefreshDiscover != null) {
                    LogUtils.e("page > 0 && byCityBean.getData().size() == 0 没有数据了");
                    // This stops further load-more until resetNoMoreData, which onLikeSuccess
                    // calls.
                    smartRefreshDiscover.finishLoadMoreWithNoMoreData();
                }
            } else {
                LogUtils.e("page > 0 && byCityBean.getData().size() != 0 有数据");
                if (smartRefreshDiscover != null) smartRefreshDiscover.finishLoadMore(true);
                getClassByCityAdapter.loadMore(byCityBean.getData());
            }

        } else {
            // Offset 0 means a refresh or the first load: both indicators are closed and the
            // adapter contents are replaced.
            if (smartRefreshDiscover != null) {
                smartRefreshDiscover.finishRefresh();
                smartRefreshDiscover.finishLoadMore(true);
            }
            getClassByCityAdapter.refresh(byCityBean.getData());
            LogUtils.e("type=" + type);

        }


    }

    @Override
    public void onGetMerchantListFail(String msg) {
        if (loading != null)
            loading.dismiss();
        // Both the load-more and the refresh indicator are closed as failed, since either may be
        // running.
        if (smartRefreshDiscover != null) {
            smartRefreshDiscover.finishRefresh(false);
            smartRefreshDiscover.finishLoadMore(false);
        }

        // This one fixed message makes the code log the user out and open the login screen; any
        // other message is shown as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        } else {
            ToastUtils.showShortToast(msg);
        }

    }


    //点击-收藏
    @Override
    public void clickCollect(int id, int mLike, int position) {
        // The request carries the stored user id, the merchant id as a string and the row
        // position, and the position comes back in onLikeSuccess.
        merchantId = id;
        isLike = mLike;
        paramMerchantId.setUserId(SharedPreferencesUtil.getString(getActivity(), "USER_ID"));
        paramMerchantId.setMerid(merchantId + "");
        paramMerchantId.setPosition(position);
        if (UserManager.getInstance().isLogin()) {
            presenterLike.doLike(paramMerchantId, position);
        } else {
            // A user who is not logged in is sent to the login screen and no like request is made.
            startActivity(new Intent(getActivity(), LoginAndRegisterActivity.class));
        }

    }


    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);

    }


    @Override
    public void onLikeFailure(String msg) {

    }

    @Override
    public void onLikeSuccess(DolikeBean response, int position) {
        // Re-enables load-more in case an earlier empty page had switched it off.
        if (smartRefreshDiscover != null) smartRefreshDiscover.resetNoMoreData();
        //通知刷新收藏数据
        EventBus.getDefault().post(BaseEvent.FRESH_LIKE);
        if (response.getIsFavour() == 0) {
            ToastUtils.showShortToast(getResources().getString(R.string.quxiaoshoucang), getActivity());
        } else {
            ToastUtils.showShortToast(getResources().getString(R.string.shoucangchenggong), getActivity());

        }

        // The row is patched locally instead of reloaded, starting with the favour state returned
        // by the server.
        list.get(position).setIsFavour(response.getIsFavour());
        int myUserId = 0;
        String myUserName = "";
        String myUserImg = "";
        String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
        if (!ExampleUtil.isEmpty(userId)) {
            // An empty stored user id leaves myUserId at 0, and 0 never matches in the removal
            // loop below.
            myUserId = Integer.parseInt(userId);
        }
        // Example for an unlike: a favourCount of 5 becomes 4, and the entry whose id equals the
        // user's id is taken out of favours.
        if (response.getIsFavour() == 0) {
            List<MerchantBean.DataBean.FavoursBean> favourBeanList = list.get(position).getFavours();
            list.get(position).setFavourCount(list.get(position).getFavourCount() - 1);
            for (int i = 0; i < list.get(position).getFavours().size(); i++) {
                if (myUserId != 0 && list.get(position).getFavours().get(i).getId() == myUserId) {

                    list.get(position).getFavours().remove(i);
                }

            }
            LogUtils.e(" buxihuan list.get(position)=" + list.get(position).getFavours());
            LogUtils.e(" buxihuan list.get(position) size=" + list.get(position).getFavours().size());
            LogUtils.e(" xihuan myUserId=" + myUserId);
            list.get(position).setFavours(favourBeanList);


        } else {
            // A like raises the count by one and inserts an entry with the stored avatar, name and
            // id at index 0, so the user appears first.
            list.get(position).setFavourCount(list.get(position).getFavourCount() + 1);
            List<MerchantBean.DataBean.FavoursBean> favourBeanList = list.get(position).getFavours();
            MerchantBean.DataBean.FavoursBean favourBean = new MerchantBean.DataBean.FavoursBean();
            myUserImg = SharedPreferencesUtil.getString(getActivity(), "USER_IMG", "");
            myUserName = SharedPreferencesUtil.getString(getActivity(), "USER_NAME", "");
            favourBean.setUserImg(myUserImg);
            favourBean.setUserName(myUserName);
            // An empty stored user id gives the new entry id 0.
            if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(getActivity(), "USER_ID", ""))) {
                favourBean.setId(0);
            } else {
                favourBean.setId(Integer.parseInt(SharedPreferencesUtil.getString(getActivity(), "USER_ID", "")));
            }
            //添加到集合
            favourBeanList.add(0, favourBean);
            list.get(position).setFavours(favourBeanList);
            LogUtils.e(" xihuan list.get(position)=" + list.get(position).getFavours());
            LogUtils.e(" xihuan myUserId=" + myUserId);
            LogUtils.e(" xihuan list.get(position) size=" + list.get(position).getFavours().size());


        }


        // Only the changed row is redrawn, and because the change duration is 0 it is not
        // animated.
        getClassByCityAdapter.notifyItemChanged(position);
    }
}
