/*
 * Lists the user's coupons for one status in an expandable list, one group per merchant, with
 * pull-to-refresh and paging ten at a time. The status comes from the newInstance arguments;
 * initView sends the first request through the presenter, and initData installs the adapter and
 * the refresh and load-more listeners. Every request goes through the one shared paramtLiJuanList
 * object. The presenter reports back through onGettLiJuanListSuccess, which regroups the page and
 * either replaces the adapter's contents (skip 0) or appends to them, and records the next offset
 * in nextSkip.
 */
package com.obmerel.redpoint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterInvalidLiQuan;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.contract.ContractLiJuanList;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterLiJuanList;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvalidCouponsFragment extends BaseFragment implements ContractLiJuanList.IView {

    private ExpandableListView expandLv;
    private RelativeLayout rlEmpty;
    private SmartRefreshLayout smart_refresh_lijuan;//下拉刷新
    private AdapterInvalidLiQuan adapter;
    /**
     * Child lists, one per entry of mGroupList at the same index.
     */
    private List<ArrayList<ResponeLiJuanList.DataBean>> mItemSet;
    private ArrayList<GroupMerchant> mGroupList;
    /**
     * Offset for the next load-more request; each success sets it to the answered skip plus the
     * page size of 10.
     */
    private int nextSkip = 0;
    /**
     * Created with this fragment as its view, so responses come back through the IView callbacks
     * below.
     */
    private PresenterLiJuanList presenterLiJuanList = new PresenterLiJuanList(this);
    private ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private String userId = "0";
    /**
     * Coupon status sent with every request; defaults to 0 when the arguments hold none.
     */
    private int state;


    public static InvalidCouponsFragment newInstance(int state) {

        Bundle args = new Bundle();
        args.putInt("FRAGMENT_TAG", state);
        InvalidCouponsFragment fragment = new InvalidCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invalidcoupons, container, false);
        expandLv = (ExpandableListView) view.findViewById(R.id.expand_lv);
        rlEmpty = view.findViewById(R.id.rlEmpty);
        smart_refresh_lijuan = view.findViewById(R.id.smart_refresh_lijuan);


        // state must be read before initView and initData, since both the first request and the
        // adapter use it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getInt("FRAGMENT_TAG", 0);
        }


        initView();
        initData();
        return view;
    }

    @Override
    public void initImmersionBar() {

    }

    private void initView() {

        // 初始化数据源
        mGroupList = new ArrayList<>();
        mItemSet = new ArrayList<>();

        // 获取存储的用户ID
        userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
        //查询礼卷列表
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword("");
        paramtLiJuanList.setStatus(state);
        paramtLiJuanList.setSkip(0);
        paramtLiJuanList.setLimit("10");
        // getData never sets isPlatform, so the value set here stays on the shared parameter
        // object for later requests.
        paramtLiJuanList.setIsPlatform(-1);
        // nextSkip is still 0 here, so the first request starts at skip 0.
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, nextSkip);
    }

    private void initData() {

        mGroupList = new ArrayList<>();
        mItemSet = new ArrayList<>();
        // The adapter gets its own empty lists; responses reach it only through refresh and
        // loadMore.
        adapter = new AdapterInvalidLiQuan(getActivity(), mGroupList, mItemSet, state);
        expandLv.setAdapter(adapter);
        expandLv.setGroupIndicator(null);
        smart_refresh_lijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts from offset 0, which makes the success callback
                // replace the adapter's contents.
                getData(0, 0, "");
            }
        });
        smart_refresh_lijuan.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the page after the last answered one, e.g. skip 10 after the
                // first page, then 20.
                getData(nextSkip, 0, "");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onGettLiJuanListSuccess(ResponeLiJuanList data, int skip) {
        this.nextSkip = skip + 10;
        // An empty first page shows the empty view and returns before the adapter is touched.
        if (data.getData().size() == 0 && skip == 0) {
            expandLv.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smart_refresh_lijuan.finishRefresh();
            return;
        }
        expandLv.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);

        List<ResponeLiJuanList.DataBean> list = data.getData();

        // These locals shadow the fields; they hold only this page's groups, which the adapter
        // then replaces or appends.
        ArrayList<GroupMerchant> mGroupList = new ArrayList<>();
        List<ArrayList<ResponeLiJuanList.DataBean>> mItemSet = new ArrayList<>();
        //准备临时存储的集合
        Map<Integer, List<ResponeLiJuanList.DataBean>> temp_map = new HashMap<>();

        // Coupons are grouped by merId, e.g. merIds 5, 7, 5 give one group of two for 5 and one
        // group of one for 7.
        for (ResponeLiJuanList.DataBean coupon : list) {
            //当map中含有该类型时，就直接添加进对应类型的集合
            if (temp_map.containsKey(coupon.getMerId())) {
                temp_map.get(coupon.getMerId()).add(coupon);
            } else {
                //否则，就需要创建新的集合
                ArrayList<ResponeLiJuanList.DataBean> temp_list = new ArrayList<>();
                //向新的集合中添加该类型的内容
                temp_list.add(coupon);
                //将新的集合添加进map中
                temp_map.put(coupon.getMerId(), temp_list);
            }
        }

        // HashMap iteration order decides group order, so groups need not follow the server's
        // coupon order.
        for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : temp_map.entrySet()) {
            // 商家名字
            String merName = entry.getValue().get(0).getMerName();
            GroupMerchant groupMerchant = new GroupMerchant();
            groupMerchant.setId(entry.getKey());
            groupMerchant.setIsPlatform(entry.getValue().get(0).getIsPlatform());//是否是平台发行
            groupMerchant.setName(merName);
            mGroupList.add(groupMerchant);
            // The cast holds because every value in temp_map is an ArrayList created in the loop
            // above.
            mItemSet.add((ArrayList<ResponeLiJuanList.DataBean>) entry.getValue());
        }
        if (skip == 0) {
            smart_refresh_lijuan.finishRefresh();
            adapter.refresh(mGroupList, mItemSet);
        } else {
            // nextSkip was just set to skip + 10, so for a non-negative skip this test reduces to
            // "no items returned", which ends paging.
            if (nextSkip > 0 && data.getData().size() == 0) {
                smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
            } else {
                smart_refresh_lijuan.finishLoadMore();
                adapter.loadMore(mGroupList, mItemSet);
            }
        }

        // Expands every group, including those added earlier, so all coupons are visible without
        // tapping.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandLv.expandGroup(i);
        }
    }

    @Override
    public void onGettLiJuanListFailure(String message) {
        LogUtils.e("onGettLiJuanListFailure " + message);
        // The failure may belong to either a refresh or a load-more, so both indicators are
        // stopped as failed.
        smart_refresh_lijuan.finishRefresh(false);
        smart_refresh_lijuan.finishLoadMore(false);
    }

    /**
     * type is always 0 and the keyword always empty in the calls made here; the same skip is
     * passed to the presenter so the callback can tell a refresh from a load-more.
     */
    private void getData(int skip, int type, String keyWord) {
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword(keyWord);
        paramtLiJuanList.setStatus(state);
        paramtLiJuanList.setSkip(skip);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setType(type);
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, skip);
    }


}
