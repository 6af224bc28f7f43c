/*
 * Shows the user's coupon list with pull-to-refresh and offset paging, and redeems a typed card
 * code. `couponList` loads one page at a given offset and advances the `page` field by 10 on each
 * success; the refresh and load-more listeners drive it. `exchangeCoupon` sends the code, copies
 * each returned coupon into `ResponeLiJuanList.DataBean`, shows a `PushCouponsDialog`, then
 * reloads from offset 0. Base events can close the screen or reload the list, and an EventBus
 * subscriber can also open the coupon dialog. The single `couponsDialog` field is replaced each
 * time and is dismissed in `onDestroy`.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.CouponRedemptionAdapter;
import com.obmerel.redpoint.bean.CouponListBean;
import com.obmerel.redpoint.bean.ExchangeCouponBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券卡密兑换页面
 */
public class AtyCouponCardRedemption extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.recycler_coupon)
    RecyclerView recyclerCoupon;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    @BindView(R.id.rlEmpty)
    ScrollView rlEmpty;
    @BindView(R.id.smart_refresh_lijuan)
    SmartRefreshLayout smartRefreshLijuan;
    /**
     * This reference, assigned in `initView` by `findViewById`, is the one every refresh and
     * visibility call in this class goes through.
     */
    private SmartRefreshLayout smart_refresh_lijuan;
    @BindView(R.id.textView_search)
    TextView textViewSearch;
    @BindView(R.id.coupon_rules)
    TextView couponRules;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    /**
     * Read from the stored "USER_ID" in `initView`, falling back to "" when nothing is stored.
     */
    private String userId = "0";
    private List<CouponListBean> dataList;
    private CouponRedemptionAdapter adapter;
    /**
     * Offset for the next load-more request. Example: a successful load at 0 sets it to 10; load
     * more then requests 10 and sets it to 20.
     */
    private int page = 0; //上拉加载的偏移量
    private PushCouponsDialog couponsDialog; //优惠券确认弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponcard_redemption);
        ButterKnife.bind(this);
        // `initView` must run first because it assigns `smart_refresh_lijuan`, which `initData`
        // uses to register the listeners.
        initView();
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        adapter = new CouponRedemptionAdapter(this, dataList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerCoupon.setLayoutManager(linearLayoutManager1);
        recyclerCoupon.setAdapter(adapter);
        smart_refresh_lijuan.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Pull-to-refresh always restarts from offset 0.
                        couponList(0);
                    }
                });
        smart_refresh_lijuan.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Requests the offset saved by the last successful load.
                        couponList(page);
                    }
                });
    }

    private void initView() {
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        smart_refresh_lijuan = findViewById(R.id.smart_refresh_lijuan);
        couponList(0);
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyCouponCardRedemption.class);
    }

    @OnClick({R.id.iv_back, R.id.textView_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textView_search: //兑换
                // The code is trimmed, and blank input sends nothing.
                if (!ExampleUtil.isEmpty(editText.getText().toString().trim())) {
                    exchangeCoupon(editText.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case USER_COUPONS:
                finish();
                break;
            case FRESH_COUPON_LIST:
                couponList(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so its window does not outlive the activity.
        if (couponsDialog != null) {
            if (couponsDialog.isShowing()) {
                couponsDialog.dismiss();
            }
            couponsDialog = null;
        }
    }

    //优惠券领取弹框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        // Only events of type 0 show a dialog. The application's stored push event is then cleared
        // so it is not shown again.
        if (event.getType() == 0) {
            couponsDialog = new PushCouponsDialog(this, event.getList(), event.getCount());
            couponsDialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

    //卡密兑换
    private void exchangeCoupon(String exchangeCode) {
        ObmerelApi.exchangeCoupons(exchangeCode).subscribe(new ApiLoadingSubscriberArray<ExchangeCouponBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<ExchangeCouponBean> result, String msg) {
                LogUtils.e("exchangeCoupon response=" + result.toString());
                // Copies each returned coupon field by field into the bean type the dialog takes;
                // the dialog's count is the list size.
                List<ResponeLiJuanList.DataBean> list = new ArrayList<>();
                for (int i = 0; i < result.getData().size(); i++) {
                    ResponeLiJuanList.DataBean dataBean = new ResponeLiJuanList.DataBean();
                    dataBean.setCreateTime(result.getData().get(i).getCreateTime());
                    dataBean.setExchangeCode(result.getData().get(i).getExchangeCode());
                    dataBean.setGiftId(result.getData().get(i).getGiftId());
                    dataBean.setGiftName(result.getData().get(i).getGiftName());
                    dataBean.setGiftImg(result.getData().get(i).getGiftImg());
                    dataBean.setGiftDetailImg(result.getData().get(i).getGiftDetailImg());
                    dataBean.setId(result.getData().get(i).getId());
                    dataBean.setIsPlatform(result.getData().get(i).getIsPlatform());
                    dataBean.setMerId(result.getData().get(i).getMerId());
                    dataBean.setOperatorName(result.getData().get(i).getOperatorName());
                    dataBean.setStatus(result.getData().get(i).getStatus());
                    dataBean.setUseTime(result.getData().get(i).getUseTime());
                    dataBean.setSendType(result.getData().get(i).getSendType());
                    dataBean.setReachCondition(result.getData().get(i).getReachCondition());
                    dataBean.setReduceAmount(result.getData().get(i).getReduceAmount());
                    dataBean.setShowPrice(result.getData().get(i).getShowPrice());
                    dataBean.setUseDesc(result.getData().get(i).getUseDesc());
                    dataBean.setValidEnd(result.getData().get(i).getValidEnd());
                    dataBean.setValidStart(result.getData().get(i).getValidStart());
                    dataBean.setValueUnit(result.getData().get(i).getValueUnit());
                    dataBean.setMerName(result.getData().get(i).getMerName());
                    dataBean.setUserId(result.getData().get(i).getUserId());
                    dataBean.setType(result.getData().get(i).getType());
                    dataBean.setUseCondition(result.getData().get(i).getUseCondition());
                    list.add(dataBean);
                }
                // Closes any earlier dialog before a new one replaces it in the single field.
                if (couponsDialog != null) {
                    if (couponsDialog.isShowing()) {
                        couponsDialog.dismiss();
                    }
                    couponsDialog = null;
                }
                couponsDialog = new PushCouponsDialog(AtyCouponCardRedemption.this,
                        list, list.size());
                couponsDialog.show();
                // Reloads from offset 0 so newly redeemed coupons appear in the list.
                couponList(0);
            }

            @Override
            protected void onApiRequestFailure(String err) {
                LogUtils.e("onApiRequestFailure=" + err);
                ToastUtils.showShortToast(err);
            }
        });
    }

    //优惠券列表
    private void couponList(int page) {
        // Inside the callbacks, `page` is this method's argument, the requested offset, while
        // `AtyCouponCardRedemption.this.page` is the field.
        ObmerelApi.exchangeList(  page).subscribe(new ApiLoadingSubscriberArray<CouponListBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<CouponListBean> result, String msg) {
                LogUtils.e("couponList response=" + result.toString());
                // Example: a success for offset 20 sets the next offset to 30, whether or not the
                // page held any rows.
                AtyCouponCardRedemption.this.page = page + 10;
                // Only an empty first page swaps to the empty view; an empty later page keeps the
                // list visible.
                if (result.getData().size() == 0 && page == 0) {
                    smart_refresh_lijuan.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                    smart_refresh_lijuan.finishLoadMore();
                    smart_refresh_lijuan.finishRefresh();
                } else {
                    smart_refresh_lijuan.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                }
                List<CouponListBean> liJuanCardList = result.getData();
                // Offset 0 replaces the whole adapter content; any other offset appends to it.
                if (page == 0) { //下拉刷新
                    smart_refresh_lijuan.finishRefresh();
                    adapter.refresh(liJuanCardList);
                } else {
                    // After any success the field is above 0, so an empty later page ends paging
                    // and the footer shows that there is no more data.
                    if (AtyCouponCardRedemption.this.page > 0 && result.getData().size() == 0) {
                        smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
                        LogUtils.e("finishLoadMoreWithNoMoreData");
                    } else {
                        smart_refresh_lijuan.finishLoadMore();
                        //追加到列表
                        adapter.loadMore(liJuanCardList);
                        LogUtils.e("finishLoadMore");
                    }
                }
            }

            @Override
            protected void onApiRequestFailure(String err) {
                LogUtils.e("onApiRequestFailure=" + err);
                LogUtils.e("onGettLiJuanListFailure " + err);
                // Both indicators are stopped because either a refresh or a load more may have
                // started this request.
                smart_refresh_lijuan.finishRefresh();
                smart_refresh_lijuan.finishLoadMore();
                ToastUtils.showShortToast(err);
                // When the error text is the login-timeout message, the user is logged out, sent
                // to the login screen, and this screen closes.
                if (err.equals("登录超时")) {
                    UserManager.getInstance().logout();
                    LoginAndRegisterActivity.actionStart(AtyCouponCardRedemption.this, "");
                    AtyCouponCardRedemption.this.finish();
                }
            }
        });
    }
}
