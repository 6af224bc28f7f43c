/*
 * Shows a paged list of coupon items waiting to be received, with pull-to-refresh, load-more, and
 * accept or refuse for one item or for a batch of selected items. initView sends the first list
 * request through PresenterLiJuanList using the shared paramtLiJuanList. The presenter answers
 * through onGettLiJuanListSuccess or onGettLiJuanListFailure, which update the paging offset, the
 * empty state and the adapter. Accepting or refusing calls ObmerelApi.isReceiveCoupons with
 * comma-joined ids. On success it posts EventBus events and reloads from offset 0. The select-all
 * flag, the edit-mode flag and each item's select flag must be kept in step by hand.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.TobeReceiveAdapter;
import com.obmerel.redpoint.bean.ReceiveCouponBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractLiJuanList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialogNew;
import com.obmerel.redpoint.presenter.PresenterLiJuanList;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtyTobeReceived extends BaseActivity implements ContractLiJuanList.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    RelativeLayout llAddress;
    @BindView(R.id.all_choose_rb)
    ImageView allChooseRb;
    @BindView(R.id.all_choose_tv)
    TextView allChooseTv;
    @BindView(R.id.tobe_receive_recycle)
    RecyclerView tobeReceiveRecycle;
    @BindView(R.id.refuse_all)
    TextView refuseAll;
    @BindView(R.id.receive_all)
    TextView receiveAll;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.edit_management)
    TextView editManagement;
    @BindView(R.id.edit_bereceive_coupon)
    RelativeLayout editBereceiveCoupon;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    private TobeReceiveAdapter adapter;
    /**
     * Overwritten in initView from SharedPreferences under "USER_ID" and sent with every list
     * request.
     */
    private String userId = "0";
    /**
     * Skip offset for the next load-more. Each successful response sets it to the request's skip
     * plus 10, matching the limit of "10".
     */
    private int page = 0;
    private int type = 0;
    /**
     * status, type and isPlatform are sent unchanged in every request; only getData sends type.
     */
    private int status = 8;
    private boolean isAllSelect;
    private boolean isShowEdit;
    /**
     * Created in initView and handed to the adapter in initData, so initView must run first or the
     * adapter gets null.
     */
    private List<ResponeLiJuanList.DataBean> mItemSet;
    private int isPlatform = -1;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyTobeReceived.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobereceived);
        // Views must be bound before initView and initData touch them. initView starts the first
        // request before initData creates the adapter, so that response must be handled after
        // initData returns.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager;
        adapter = new TobeReceiveAdapter(this, mItemSet);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tobeReceiveRecycle.setLayoutManager(linearLayoutManager);
        tobeReceiveRecycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new TobeReceiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final boolean isReceive) {
                if (isReceive) {
                    receiveOrRefuseCoupons(isReceive, false, adapter.getmItemList().get(position).getUserGiftId() + "");
                } else {
                    DialogUtil.showOption(AtyTobeReceived.this, "", getResources().getString(R.string.refuse_coupons_hint), new DialogUtil.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            LogUtils.e("onItemClick isReceive=" + isReceive);
                            receiveOrRefuseCoupons(isReceive, false, adapter.getmItemList().get(position).getUserGiftId() + "");
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }


            }

            @Override
            public void onRadioImgClick(View view, int position, boolean isClick) {
                if (isClick) {
                    boolean isLinqu = true;
                    for (int i = 0; i < adapter.getmItemList().size(); i++) {
                        if (!adapter.getmItemList().get(i).isSelect())
                            isLinqu = false;
                    }
                    if (isLinqu) {
                        isAllSelect = true;
                        allChooseRb.setSelected(true);
                        adapter.selectAll(isLinqu);
                    } else {
                        isAllSelect = false;
                        allChooseRb.setSelected(false);
                    }
                } else {
                    isAllSelect = false;
                    allChooseRb.setSelected(false);
                }

                LogUtils.e("onRadioImgClick isClick=" + isClick);
            }
        });

        // Pull-to-refresh always restarts at skip 0, while load-more continues from page.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(0, status, type, isPlatform);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(page, status, type, isPlatform);
            }
        });

        // Flips the select-all state and pushes it to every item through the adapter.
        allChooseRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllSelect) {
                    allChooseRb.setSelected(false);
                } else {
                    allChooseRb.setSelected(true);
                }
                isAllSelect = !isAllSelect;
                adapter.selectAll(isAllSelect);
            }
        });

        // Toggles batch mode, which shows or hides the batch action bar and the per-item radios,
        // and swaps the button label.
        editManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowEdit) {
                    editBereceiveCoupon.setVisibility(View.GONE);
                    adapter.setShowEditRadio(false);
                    editManagement.setText(getResources().getString(R.string.batch_management));
                } else {
                    editBereceiveCoupon.setVisibility(View.VISIBLE);
                    adapter.setShowEditRadio(true);
                    editManagement.setText(getResources().getString(R.string.cancel));
                }
                isShowEdit = !isShowEdit;
            }
        });

        refuseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showOption(AtyTobeReceived.this, "", getResources().getString(R.string.refuse_coupons_hint), new DialogUtil.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        LogUtils.e("onItemClick isReceive=" + false);
                        // Batch refuse ignores the passed id and sends the selected items instead;
                        // see receiveOrRefuseCoupons.
                        receiveOrRefuseCoupons(false, true, "");
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
        });

        // Batch receive needs no confirmation and sends every item currently selected.
        receiveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveOrRefuseCoupons(true, true, "");
            }
        });

    }

    private void initView() {
        mItemSet = new ArrayList<>();
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        smartRefresh = findViewById(R.id.smart_refresh);
        // Fills the shared request object for the first page. Later requests reuse this same
        // object through getData.
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword("");
        paramtLiJuanList.setStatus(status);
        paramtLiJuanList.setSkip(0);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setIsPlatform(-1);
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {

        if (event.getType() == 0) {
            PushCouponsDialog pushCouponsDialog = new PushCouponsDialog(this, event.getList(), event.getCount());
            pushCouponsDialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }

    }

    @Override
    public void onGettLiJuanListSuccess(ResponeLiJuanList responeLiJuanList, int page) {
        // Example: a request with skip 0 sets page to 10, and the next load-more sends skip 10 and
        // sets it to 20.
        this.page = page + 10;
        List<ResponeLiJuanList.DataBean> data;
        // An empty first page shows the empty view, stops both spinners, and resets select-all and
        // edit mode so no batch bar remains for an empty list.
        if (responeLiJuanList.getData().size() == 0 && page == 0) {
            tobeReceiveRecycle.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
            editManagement.setVisibility(View.INVISIBLE);
            adapter.refresh(responeLiJuanList.getData());
            allChooseRb.setSelected(false);
            isAllSelect = false;
            editBereceiveCoupon.setVisibility(View.GONE);
            adapter.setShowEditRadio(false);
            editManagement.setText(getResources().getString(R.string.batch_management));
            isShowEdit = false;
            return;
        }
        tobeReceiveRecycle.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        editManagement.setVisibility(View.VISIBLE);

        data = responeLiJuanList.getData();
        // New items always start unselected, whatever the server sent.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }

        // Skip 0 replaces the list and clears selection. A later empty page ends load-more with no
        // more data, and any other page is appended.
        if (page == 0) {
            smartRefresh.finishRefresh();
            adapter.refresh(data);
            allChooseRb.setSelected(false);
            adapter.selectAll(false);
            isAllSelect = false;
        } else if (this.page > 0 && responeLiJuanList.getData().size() == 0) {
            smartRefresh.finishLoadMoreWithNoMoreData();
            LogUtils.e("finishLoadMoreWithNoMoreData");
        } else {
            smartRefresh.finishLoadMore();
            adapter.loadMore(data);
            LogUtils.e("finishLoadMore");
        }
    }

    @Override
    public void onGettLiJuanListFailure(String s) {
        LogUtils.e("onGettLiJuanListFailure " + s);
        ToastUtils.showShortToast(s);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (s.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * Mutates the shared paramtLiJuanList in place and passes skep again so the callback knows
     * which offset it answers.
     */
    private void getData(int skep, int status, int type, int isPlatForm) {
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setStatus(status);
        paramtLiJuanList.setSkip(skep);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setType(type);
        paramtLiJuanList.setIsPlatform(isPlatForm);
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, skep);
    }

    /**
     * Field initializers run before onCreate, so these exist when initView uses them even though
     * they are declared further down.
     */
    private final PresenterLiJuanList presenterLiJuanList = new PresenterLiJuanList(this);
    private final ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // USER_COUPONS closes this screen, and FRESH_TOBERECEIVED_ATY reloads from the first page.
        switch (event) {
            case USER_COUPONS:
                finish();
                break;

            case FRESH_TOBERECEIVED_ATY:
                getData(0, status, type, isPlatform);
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
     * Sends status "1" to receive and "2" to refuse. Batch mode joins the selected ids, each
     * followed by a comma, so ids 5 and 9 give "5,9,". If nothing is selected, an empty string is
     * sent. Single mode sends userGiftId only when ExampleUtil.isEmpty reports it non-empty.
     */
    private void receiveOrRefuseCoupons(boolean isRecrive, boolean isAllChoose, String userGiftId) {
        LogUtils.e("isReceiveCoupons isRecrive=" + isRecrive);
        String recriveStatus;
        if (isRecrive) {
            recriveStatus = "1";
        } else {
            recriveStatus = "2";
        }
        StringBuffer stringBuffer = new StringBuffer();

        if (isAllChoose) {
            for (int i = 0; i < adapter.getmItemList().size(); i++) {
                if (adapter.getmItemList().get(i).isSelect())
                    stringBuffer.append(adapter.getmItemList().get(i).getUserGiftId() + ",");
            }
        } else {
            if (!ExampleUtil.isEmpty(userGiftId)) {
                stringBuffer.append(userGiftId);
            }
        }
        // recriveStatus is assigned in two branches, so it is not effectively final. This copy is
        // what the anonymous subscriber can capture.
        String finalRecriveStatus = recriveStatus;
        ObmerelApi.isReceiveCoupons(stringBuffer.toString(), recriveStatus).subscribe(new ApiLoadingSubscriberArray<ReceiveCouponBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<ReceiveCouponBean> response, String msg) {
                LogUtils.e("onApiRequestSuccess response=" + response);
                // Reads the first element of the response data, so the response must hold at least
                // one entry with a user.
                String desc = response.getData().get(0).getDesc();
                String userName = response.getData().get(0).getUser().getUserName();
                LogUtils.d("desc=" + desc);
                LogUtils.d("userName=" + userName);
                // A batch receive over a list of more than one item gets the generic success
                // dialog. Another receive shows the detailed dialog, and a refuse shows none.
                if (isAllChoose && adapter.getmItemList().size() > 1 && finalRecriveStatus.equals("1")) {
                    new ReceiveSuccessDialog(AtyTobeReceived.this, getResources().getString(R.string.received_successfully)).show();
                } else {
                    if (finalRecriveStatus.equals("1")) {
                        new ReceiveSuccessDialogNew(AtyTobeReceived.this, desc, userName).show();
                    } else {
                        LogUtils.d("拒绝接收");
                    }
                }
                // After any success, other screens are told to refresh through EventBus, and this
                // list reloads from skip 0, which also resets selection.
                EventBus.getDefault().post(BaseEvent.FRESH_COUPON_LIST);
                EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
                getData(0, status, type, isPlatform);
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                // A failure is only logged. The list, the selection and the edit mode stay as they
                // were.
                LogUtils.e("onApiRequestFailure msg=" + msg);
            }
        });

    }

}
