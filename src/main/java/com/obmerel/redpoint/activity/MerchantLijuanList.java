/*
 * Shows the user's coupons for one merchant, grouped by merchant in an expandable list with
 * pull-to-refresh. Callers start it through actionStart, which passes the source tag, goods price
 * and merchant id as extras. onCreate reads those extras, initView fills the shared request
 * parameters and asks the presenter for the first page, and initData builds the adapter and the
 * refresh listener. The presenter answers through onGettLiJuanListSuccess or
 * onGettLiJuanListFailure. Later reloads from pull-to-refresh or a FRESH_COUPON_LIST event go
 * through getData, which rewrites the same ParamtLiJuanList object before each request.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MerchantCouponAdapter;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractMerchantLiJuanList;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterMerchantLiJuanList;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantLijuanList extends BaseActivity implements ContractMerchantLiJuanList.IView {

    /**
     * The presenter receives this activity as its view and calls back into the IView methods
     * below.
     */
    private final PresenterMerchantLiJuanList presenterLiJuanList = new PresenterMerchantLiJuanList(this);
    /**
     * One parameter object is shared by every request, so each request overwrites the fields it
     * needs before calling the presenter.
     */
    private final ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private TextView message_red_hint;
    private String userId = "0";
    /**
     * Holds the skip offset for the next page: the requested offset plus the page size of 10.
     */
    private int page = 0;
    private int type = 0;
    private int status = 0;
    private int merId;
    private String from;
    private String goodsPrice;
    private int isPlatform = -1; //-1为不区分
    /**
     * mGroupList and mItemSet are parallel lists: entry i of mItemSet holds the coupons of group
     * i.
     */
    private ArrayList<GroupMerchant> mGroupList;
    private List<ArrayList<ResponeLiJuanList.DataBean>> mItemSet;
    private MerchantCouponAdapter adapter;
    private SmartRefreshLayout smart_refresh_lijuan;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rlEmpty)
    ScrollView rlEmpty;
    @BindView(R.id.expand_lv)
    ExpandableListView expandLv;
    @BindView(R.id.coupon_rules)
    TextView couponRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchantlijuan_list);
        ButterKnife.bind(this);
        // The extras must be read before initView, because initView copies merId into the request
        // parameters.
        from = getIntent().getStringExtra("FROM");
        goodsPrice = getIntent().getStringExtra("GOODSPRICE");
        merId = getIntent().getIntExtra("MERID", -1);
        LogUtils.d("from=" + from);
        initView();
        initData();
        expandLv.setClickable(false);
    }

    //初始化和刷新
    private void initData() {
        mGroupList = new ArrayList<>();
        mItemSet = new ArrayList<>();
        adapter = new MerchantCouponAdapter(this, mGroupList, mItemSet, from, goodsPrice);
        expandLv.setAdapter(adapter);
        expandLv.setGroupIndicator(null);
        //禁用load more功能
        smart_refresh_lijuan.setEnableLoadMore(false);
        //刷新中
        smart_refresh_lijuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always reloads from offset 0, which makes the success handler
                // replace the list rather than append to it.
                getData(0, type, isPlatform, null);
            }
        });
    }

    //初始化界面
    private void initView() {
        mGroupList = new ArrayList<>();
        mItemSet = new ArrayList<>();
        message_red_hint = findViewById(R.id.message_red_hint);
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        smart_refresh_lijuan = findViewById(R.id.smart_refresh_lijuan);
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword("");
        paramtLiJuanList.setMerId(merId);
        paramtLiJuanList.setStatus(0);
        paramtLiJuanList.setSkip(0);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setIsPlatform(-1);//不区分，商家券 
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, page);
    }

    /**
     * Packs the source tag, merchant id and goods price under the keys that onCreate reads back.
     */
    public static void actionStart(Context context, String from, int merId, String goodsPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("FROM", from);
        bundle.putString("GOODSPRICE", goodsPrice);
        bundle.putInt("MERID", merId);
        UiSkip.startAty(context, MerchantLijuanList.class, bundle);
    }

    @Override
    public void onGettLiJuanListSuccess(ResponeLiJuanList responeLiJuanList, int requestPage) {
        // For example, a request at offset 0 sets page to 10, and a request at offset 10 sets page
        // to 20.
        page = requestPage + 10;
        // The empty view is shown only when the first page comes back with no coupons. An empty
        // later page keeps the current list.
        if (responeLiJuanList.getData().size() == 0 && requestPage == 0) {
            smart_refresh_lijuan.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smart_refresh_lijuan.finishLoadMore();
            smart_refresh_lijuan.finishRefresh();
        } else {
            smart_refresh_lijuan.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            List<ResponeLiJuanList.DataBean> datalist = new ArrayList<>();
            datalist.addAll(responeLiJuanList.getData());
            ArrayList<GroupMerchant> groupList = new ArrayList<>();//分组容器
            List<ArrayList<ResponeLiJuanList.DataBean>> itemSet = new ArrayList<>();//每个分组的礼券集合 
            // LinkedHashMap keeps merchants in the order they first appear in the response. For
            // merIds 5, 7, 5 this gives group 5 with two coupons and then group 7 with one.
            Map<Integer, List<ResponeLiJuanList.DataBean>> groupBy = new LinkedHashMap<>();//分组
            //先按商家分组
            for (ResponeLiJuanList.DataBean data : datalist) {
                if (groupBy.containsKey(data.getMerId())) {
                    groupBy.get(data.getMerId()).add(data);
                } else {
                    List<ResponeLiJuanList.DataBean> items = new ArrayList<>();
                    items.add(data);
                    groupBy.put(data.getMerId(), items);
                }
            }
            LogUtils.e("groupBy=" + groupBy.toString());
            for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : groupBy.entrySet()) {
                List<ResponeLiJuanList.DataBean> values = entry.getValue();
                Logs.e("分组", entry.getKey() + ":" + entry.getValue());
            }
            for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : groupBy.entrySet()) {
                // The group's name and platform flag come from the first coupon of that merchant,
                // which is assumed to match the other coupons in the group.
                String merName = groupBy.get(entry.getKey()).get(0).getMerName();
                GroupMerchant groupMerchant = new GroupMerchant();
                groupMerchant.setId(entry.getKey());
                groupMerchant.setIsPlatform(groupBy.get(entry.getKey()).get(0).getIsPlatform());
                groupMerchant.setName(merName);
                groupList.add(groupMerchant);
                LogUtils.e("groupMerchant=" + groupMerchant.toString());
                // The cast holds because every list in groupBy was created as an ArrayList in the
                // loop above.
                itemSet.add((ArrayList<ResponeLiJuanList.DataBean>) entry.getValue());
            }
            LogUtils.e("临时itemSet=" + itemSet.toString());
            LogUtils.e("临时itemSet size=" + itemSet.size());
            LogUtils.e("临时groupList=" + groupList.toString());
            LogUtils.e("临时groupList size=" + groupList.size());

            // Offset 0 replaces the adapter data. Any other offset either ends loading when the
            // page is empty or appends the new groups.
            if (requestPage == 0) {
                smart_refresh_lijuan.finishRefresh();
                adapter.refresh(groupList, itemSet);
            } else {
                if (page > 0 && responeLiJuanList.getData().size() == 0) {
                    smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
                    LogUtils.e("finishLoadMoreWithNoMoreData");
                } else {
                    smart_refresh_lijuan.finishLoadMore();
                    adapter.loadMore(groupList, itemSet);
                    LogUtils.e("finishLoadMore");
                }
            }
            //设置默认展开
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandLv.expandGroup(i);
                LogUtils.e("getGroupCount()=" + adapter.getGroupCount());
            }
        }
    }

    @Override
    public void onGettLiJuanListFailure(String error) {
        LogUtils.e("onGettLiJuanListFailure " + error);
        ToastUtils.showShortToast(error);
        smart_refresh_lijuan.finishRefresh();
        // Only an error text exactly equal to the login-timeout message logs the user out, opens
        // the login screen and closes this list. Other errors only show a toast.
        if (error.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_address, R.id.coupon_rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.coupon_rules:
                // The stored language picks the rules page: 1 opens the zh-cn page, 2 the page
                // without a suffix, and any other value the en page.
                int lang = SharedPreferencesUtil.getSelectLanguage(this);
                if (lang == 1) {
                    AtyWebview.actionStart(this, ApiConstants.getWebUrl() + "apphtml-user-coupon-rule-zh-cn", "", null);
                } else if (lang == 2) {
                    AtyWebview.actionStart(this, ApiConstants.getWebUrl() + "apphtml-user-coupon-rule", "", null);
                } else {
                    AtyWebview.actionStart(this, ApiConstants.getWebUrl() + "apphtml-user-coupon-rule-en", "", null);
                }
                break;
        }
    }

    /**
     * currentPage is sent both as the skip offset and as the page tag that the presenter hands
     * back to onGettLiJuanListSuccess.
     */
    private void getData(int currentPage, int type, int ispaltform, String keyword) {
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword(keyword);
        paramtLiJuanList.setStatus(0);
        paramtLiJuanList.setMerId(merId);
        paramtLiJuanList.setSkip(currentPage);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setType(type);
        paramtLiJuanList.setIsPlatform(ispaltform);
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, currentPage);
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        // The base class handles the event first, and this switch then reacts to the coupon
        // events.
        super.onBaseEvent(event);
        switch (event) {
            case HAVE_COUPON_RECEIVE:
                // The coupon-received events only toggle the red hint. INVISIBLE keeps the hint's
                // space in the layout.
                message_red_hint.setVisibility(View.VISIBLE);
                break;
            case NONE_COUPON_RECEIVE:
                message_red_hint.setVisibility(View.INVISIBLE);
                break;
            case USER_COUPONS:
                finish();
                break;
            case FRESH_COUPON_LIST:
                LogUtils.e("刷新礼券列表");
                getData(0, type, isPlatform, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        switch (event.getType()) {
            case 0:
                new PushCouponsDialog(this, event.getList(), event.getCount()).show();
                // After the dialog is shown, the application's stored push event is cleared.
                AppRpApplication.getInstance().setPush_event(null);
                break;
        }
    }
}
