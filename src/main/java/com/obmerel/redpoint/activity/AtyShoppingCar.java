/*
 * Runs the shopping cart screen: it loads the cart in pages through PresenterGetShopCarList and
 * lists the goods, grouped by merchant, in a RecyclerView backed by ShoppingCarAdapter. The
 * presenter reports back through onShopCartListSuccess or onShopCartListFailure. On success the
 * selection flags already held by the adapter's beans are copied onto the new data, the list is
 * replaced or extended, and the totals are recalculated. Selection lives only in the merchant and
 * goods beans inside the adapter list, and every helper here walks that list. The screen switches
 * between a settlement bar with totals and checkout, and a batch-management bar for deleting
 * selected goods, under the isShowEdit flag. A paging offset is kept in page.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.ShoppingCarAdapter;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractShopCartList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterGetShopCarList;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *购物车列表
 *
 */

public class AtyShoppingCar extends BaseActivity implements ContractShopCartList.IView{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.edit_management)
    TextView editManagement;
    @BindView(R.id.all_choose_rb)
    ImageView allChooseRb;
    @BindView(R.id.all_choose_tv)
    TextView allChooseTv;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.receive_all)
    TextView receiveAll;
    @BindView(R.id.refuse_all)
    TextView refuseAll;
    /**
     * Batch-management bar holding receiveAll and refuseAll; initData shows it only while
     * isShowEdit is true.
     */
    @BindView(R.id.edit_bereceive_coupon)
    RelativeLayout editBereceiveCoupon;
    @BindView(R.id.all_choose_settlement)
    ImageView allChooseSettlement;
    @BindView(R.id.all_choose_settlement_tv)
    TextView allChooseSettlementTv;
    @BindView(R.id.bg_line)
    View bgLine;
    @BindView(R.id.go_settlement_tv)
    TextView goSettlementTv;
    @BindView(R.id.settlement_ll)
    LinearLayout settlementLl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tobe_receive_recycle)
    RecyclerView tobeReceiveRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Settlement bar with the totals and the checkout button; it is hidden during batch
     * management.
     */
    @BindView(R.id.edit_settlement)
    RelativeLayout editSettlement;
    /**
     * Shows the member-price total; checkout reads this text back into a BigDecimal, so it must
     * always hold a plain number string.
     */
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    /**
     * Shows the original total minus the member total, as computed in initSettlementMoney.
     */
    @BindView(R.id.offered_money)
    TextView offeredMoney;
    @BindView(R.id.textView_message)
    TextView textViewMessage;

    /**
     * Read from shared preferences under "USER_ID" in initView, with "" when the key is absent.
     */
    private String userId = "0";
    /**
     * Offset for the next load-more request; reset to 0 on refresh and set to pageCount + 10 after
     * each success, so a request at 0 leaves 10 and the next one leaves 20.
     */
    private int page = 0;// 加载更多当前条数
    /**
     * Last isClick value reported by the adapter's radio callback, meaning whether the most recent
     * toggle selected something; refuseAll reads it.
     */
    private boolean isClickAnyRaido;
    /**
     * True while batch management is active; when it is true the settlement bar stays hidden.
     */
    private boolean isShowEdit;
    /**
     * List handed to the adapter when initData constructs it.
     */
    private ArrayList<ShopCartListBean> mItemSet;
    private ShoppingCarAdapter adapter;
    /**
     * Built when the activity is constructed, with this activity as its view, so results arrive
     * through the IView callbacks below.
     */
    private final PresenterGetShopCarList presenterGetShopCarList= new PresenterGetShopCarList(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_shopping_car);
        // Binding must come before initView, because initView already touches allChooseSettlement;
        // initView also issues the first request before initData creates the adapter.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public static void actionStart(Context context) {
        // Starts this activity through UiSkip with an empty Bundle, so no extras are expected.
        UiSkip.startAty(context, AtyShoppingCar.class, new Bundle());
    }


    /**
     * Creates the adapter and wires every listener: item callbacks, pull-to-refresh and load-more,
     * the edit-mode toggle, both select-all indicators, and batch delete.
     */
    private void initData() {
        mItemSet = new ArrayList<>();
        adapter = new ShoppingCarAdapter(AtyShoppingCar.this, mItemSet);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AtyShoppingCar.this, RecyclerView.VERTICAL, false);
        tobeReceiveRecycle.setLayoutManager(linearLayoutManager);
        tobeReceiveRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShoppingCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, boolean isReceive) {
                // Only a non-receive click reacts, by showing the delete confirmation; confirming
                // just logs the flag.
                if (!isReceive) {
                    DialogUtil.showOption(AtyShoppingCar.this,"", getResources().getString(R.string.confirm_delete_goods),new DialogUtil.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            LogUtils.e("onItemClick isReceive=" + isReceive);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void onRadioImgClick(View itemView, int position, boolean isClick, boolean isGruop) {
                // Remembers the direction of this toggle for refuseAll.
                AtyShoppingCar.this.isClickAnyRaido = isClick;
                if (isClick) {
                    // Outside edit mode, selecting always shows the settlement bar; deselecting
                    // shows it only if something is still selected, and otherwise leaves its
                    // visibility unchanged.
                    if (!isShowEdit) {
                        editSettlement.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isShowEdit) {
                        if (isAnyRaidoClick()) {
                            editSettlement.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Totals are recalculated after every toggle, in either mode.
                initSettlementMoney();

                // Both select-all indicators follow isAllRaidoClick, so they clear as soon as one
                // merchant or one good is unselected.
                if (isAllRaidoClick()) {
                    LogUtils.e("全部选中状态");
                    allChooseRb.setSelected(true);
                    allChooseSettlement.setSelected(true);
                }else{
                    LogUtils.e("不是全部选中状态");
                    allChooseRb.setSelected(false);
                    allChooseSettlement.setSelected(false);
                }

                LogUtils.e("onRadioImgClick isClick=" + isClick);
            }

            @Override
            public void onRadioAddOrOff(View itemView, int position, String num) {
                LogUtils.e("onRadioAddOrOff num=" + num);
                getData(0, false);
                EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging from offset 0.
                page = 0;
                getData(0, false);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the offset stored by the last successful response.
                getData(page, false);
            }
        });

        editManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the old mode. Leaving edit mode restores the settlement bar and
                // recalculates totals; entering it hides that bar and shows the batch bar, and the
                // adapter is told the new radio setting either way.
                if (isShowEdit) {
                    editBereceiveCoupon.setVisibility(View.GONE);
                    editManagement.setText(getResources().getString(R.string.batch_management));
                    editSettlement.setVisibility(View.VISIBLE);
                    initSettlementMoney();
                    adapter.setShowRadio(false);
                } else {
                    editBereceiveCoupon.setVisibility(View.VISIBLE);
                    editManagement.setText(getResources().getString(R.string.cancel));
                    editSettlement.setVisibility(View.GONE);
                    adapter.setShowRadio(true);
                }
                // Flipped only after the branch, because the branch depends on the previous value.
                isShowEdit = !isShowEdit;

                if (isAllRaidoClick()) {
                    LogUtils.e("全部选中状态");
                    allChooseRb.setSelected(true);
                    allChooseSettlement.setSelected(true);
                }else{
                    LogUtils.e("不是全部选中状态");
                    allChooseRb.setSelected(false);
                    allChooseSettlement.setSelected(false);
                }

            }
        });
        allChooseRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both indicators flip together, and the new state is pushed into every merchant
                // and good through adapter.selectAll before totals are recalculated.
                if (allChooseRb.isSelected()) {
                    allChooseRb.setSelected(false);
                    allChooseSettlement.setSelected(false);
                } else {
                    allChooseRb.setSelected(true);
                    allChooseSettlement.setSelected(true);
                }
                adapter.selectAll(allChooseRb.isSelected());
                initSettlementMoney();
            }
        });
        refuseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode directly, setting the flag to false rather than toggling it;
                // totals are recalculated only if the last toggle selected something or some item
                // is still selected.
                isShowEdit = false;
                editBereceiveCoupon.setVisibility(View.GONE);
                editManagement.setText(getResources().getString(R.string.batch_management));
                editSettlement.setVisibility(View.VISIBLE);
                adapter.setShowRadio(false);
                if (isClickAnyRaido) {
                    initSettlementMoney();
                } else {
                    if (isAnyRaidoClick()) {
                        initSettlementMoney();
                    }
                }
            }
        });
        receiveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs at least one selected merchant or good; otherwise only the
                // empty-selection toast appears.
                if (isAnyRaidoClick()) {
                    DialogUtil.showOption(AtyShoppingCar.this,"", getResources().getString(R.string.confirm_delete_goods),new DialogUtil.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            LogUtils.e("onItemClick isReceive=false");

                            // On success the cart is reloaded from 0 with isDeleteFresh true,
                            // which clears every selection flag on the new data, and
                            // FRESH_SHOPCAR_NUM is broadcast; a failure is only logged.
                            ApiLoadingSubscriber<Object> subscriber = new ApiLoadingSubscriber<Object>() {
                                @Override
                                protected void onApiRequestSuccess(Object response, String msg) {
                                    getData(0, true);
                                    EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                                }

                                @Override
                                protected void onApiRequestFailure(String msg) {
                                    LogUtils.e("onApiRequestSuccess msg=" + msg);
                                }
                            };
                            // Sends the comma-joined order ids of every selected good, whether or
                            // not it is on shelf or in stock.
                            ObmerelApi.deleteGoodsCart(getDeleteGoodsId()).subscribe(subscriber);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    ToastUtils.showShortToast(getResources().getString(R.string.empty_choose_hint));
                }
            }
        });
        allChooseSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this indicator flips, while allChooseRb keeps its state until the next
                // isAllRaidoClick check; the adapter still selects or clears every item.
                if (allChooseSettlement.isSelected()) {
                    allChooseSettlement.setSelected(false);
                } else {
                    allChooseSettlement.setSelected(true);
                }
                adapter.selectAll(allChooseSettlement.isSelected());
                initSettlementMoney();
            }
        });
    }


    /**
     * Sums over each merchant the goods that are selected, on shelf and in stock, as price times
     * amount at both the original and the member price. For example, originPrice 12, memberPrice
     * 10, amount 2 and shipPrice 5 on a merchant's first good give 29 and 25, shown as a total of
     * 25 and an offered amount of 4.
     */
    private void initSettlementMoney() {
        LogUtils.e("initSettlementMoney");
        BigDecimal originalDecimal ;
        BigDecimal menberPriceDecimal ;
        BigDecimal originalDecimalTotal = new BigDecimal("0");
        BigDecimal menberPriceDecimalTotal = new BigDecimal("0");
        for (int i = 0; i < adapter.getmItemList().size(); i++) {
            for (int j = 0; j < adapter.getmItemList().get(i).getOrder().getGoodsOrders().size(); j++) {
                if (adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).isSelected()) {
                    // A selected good is skipped when getIsOnShelf() or getRemainStock() is 0, so
                    // it adds nothing to either total.
                    if (adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getIsOnShelf()!=0
                            &&adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getRemainStock()!=0) {
                        originalDecimal = new BigDecimal(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getOriginPrice());
                        menberPriceDecimal = new BigDecimal(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                        // The shipping price is added only in the j == 0 branch, so it counts at
                        // most once per merchant, and only when that merchant's first good is
                        // selected and available; selecting only the second good adds no shipping.
                        if (j > 0) {
                            // The int amount is turned into a BigDecimal through its decimal
                            // string, so the product stays exact.
                            originalDecimalTotal = originalDecimalTotal.add(originalDecimal.multiply(new BigDecimal(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getAmount() + "")));
                            ;
                            menberPriceDecimalTotal = menberPriceDecimalTotal.add(menberPriceDecimal.multiply(new BigDecimal(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getAmount() + "")));
                            ;
                        } else {
                            originalDecimalTotal = originalDecimalTotal.add(originalDecimal.multiply(new BigDecimal(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getAmount() + ""))).add(new BigDecimal(adapter.getmItemList().get(i).getOrder().getShipPrice()));
                            menberPriceDecimalTotal = menberPriceDecimalTotal.add(menberPriceDecimal.multiply(new BigDecimal(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getAmount() + ""))).add(new BigDecimal(adapter.getmItemList().get(i).getOrder().getShipPrice()));
                        }
                        LogUtils.e("originalDecimal=" + originalDecimal.toString());
                        LogUtils.e("menberPriceDecimal=" + menberPriceDecimal.toString());
                        LogUtils.e("originalDecimalTotal=" + originalDecimalTotal.toString());
                        LogUtils.e("menberPriceDecimalTotal=" + menberPriceDecimalTotal.toString());
                    }else{
                        LogUtils.e("商品已下架或沒有庫存");
                    }

                }
            }
        }
        // With nothing counted, both fields show 0, and that zero blocks checkout in
        // onViewClicked.
        totalMoneyTv.setText(menberPriceDecimalTotal.toString());
        offeredMoney.setText(originalDecimalTotal.subtract(menberPriceDecimalTotal).toString());
    }

    /**
     * Reads the stored user id, looks up the refresh layout, and fires the first request at offset
     * 0 with isDeleteFresh false.
     */
    private void initView() {
        mItemSet = new ArrayList<>();
        userId = SharedPreferencesUtil.getString(AtyShoppingCar.this, "USER_ID", "");
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        presenterGetShopCarList.getShopCartList(page, false);
        allChooseSettlement.setSelected(false);
    }

    /**
     * The parameter shadows the page field, so this sends exactly the offset given and leaves the
     * field unchanged.
     */
    private void getData(int page, boolean isDeleteFresh) {
        presenterGetShopCarList.getShopCartList(page, isDeleteFresh);
    }

    @OnClick({R.id.iv_back, R.id.go_settlement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_settlement_tv:
                // Checkout requires a selection and a member total above zero, taken from
                // totalMoneyTv's text; selected goods that are all off shelf or out of stock give
                // 0 and the toast.
                if (isAnyRaidoClick()) {
                    BigDecimal totalMoneyBigDecimal = new BigDecimal(totalMoneyTv.getText().toString().trim());
                    if (totalMoneyBigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                        for (int i = 0; i < adapter.getmItemList().size(); i++) {
                            for (int j = 0; j < adapter.getmItemList().get(i).getOrder().getGoodsOrders().size(); j++) {
                                if (adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getRemainStock()!=0
                                        &&adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getIsOnShelf()!=0) {
                                    ;
                                }


                            }
                        }

                        // Passes the whole adapter list, the displayed total and the ids from
                        // getGoodsOrderId, which skips unavailable goods just as the totals do;
                        // the other arguments are fixed values.
                        AtyReadyToPay.actionStart(this, adapter.getmItemList(), totalMoneyTv.getText().toString(), 1, getGoodsOrderId(), 0, "", "", 1,false,"");
                        LogUtils.e("getGoodsOrderId()="+getGoodsOrderId());
                    } else {
                        ToastUtils.showShortToast(getResources().getString(R.string.empty_choose_hint));
                    }
                }else{
                    ToastUtils.showShortToast(getResources().getString(R.string.empty_choose_hint));
                }

                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // FRESH_SHOPCAR reloads from offset 0, clears both select-all indicators, deselects every
        // item through adapter.selectAll(false), and recalculates the totals, which become 0.
        switch (event) {
            case USER_COUPONS:
                finish();
                // continues into FRESH_SHOPCAR
            case FRESH_SHOPCAR:
                page = 0;
                getData(0, false);
                allChooseRb.setSelected(false);
                allChooseSettlement.setSelected(false);
                adapter.selectAll(allChooseRb.isSelected());
                initSettlementMoney();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class; no extra cleanup is done here.
        super.onDestroy();
    }

    /**
     * 弹窗显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        // Only events of type 0 open the coupon dialog; the application's stored push event is
        // then set to null.
        if (event.getType() == 0) {
            new PushCouponsDialog(this, event.getList(), event.getCount()).show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

    @Override
    public void onShopCartListSuccess(ListResponse<ShopCartListBean> response, int pageCount,boolean isDeleteFresh) {
        // The response's pageCount is the offset that was requested; the next offset becomes
        // pageCount + 10 whatever the size of the response.
        LogUtils.e("onShopCartListSuccess response=" + response.toString());
        page = pageCount + 10;
        // An empty first page switches to the empty view, hides the management and both bars, and
        // stops both loading indicators; it returns before the adapter or the totals are touched.
        if (response.getData().size() == 0 && pageCount ==0 ) {
            LogUtils.e("空数据");
            tobeReceiveRecycle.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            editManagement.setVisibility(View.INVISIBLE);
            editSettlement.setVisibility(View.GONE);
            editBereceiveCoupon.setVisibility(View.GONE);
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
            return;
        } else {
            tobeReceiveRecycle.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            editManagement.setVisibility(View.VISIBLE);
            if (!isShowEdit) {
                editSettlement.setVisibility(View.VISIBLE);
            }
        }

        // This local list shadows the mItemSet field and holds only the page just received.
        List<ShopCartListBean> mItemSet = response.getData();

        // After a delete, every merchant and good on the new data is deselected.
        if(isDeleteFresh){
            for (int i = 0; i < mItemSet.size(); i++) {
                mItemSet.get(i).getMerchant().setSelected(false);
                for (int j = 0; j < mItemSet.get(i).getOrder().getGoodsOrders().size(); j++) {
                    mItemSet.get(i).getOrder().getGoodsOrders().get(j).setSelected(false);
                }
            }
        }else{
            // Otherwise flags are copied by position from the adapter list: merchant i takes old
            // merchant i's flag. A good's flag is copied only when the old merchant has at least
            // as many goods as the new one, and entries past the old list's length keep the flags
            // their beans arrived with. On load-more, positions within the new page are matched
            // against the start of the existing list.
            if (adapter.getmItemList().size()>0) {
                for (int i = 0; i < mItemSet.size(); i++) {
                    if (mItemSet.size()>0&&mItemSet.get(i)!=null&&i<adapter.getmItemList().size()){
                        mItemSet.get(i).getMerchant().setSelected(adapter.getmItemList().get(i).getMerchant().isSelected());
                        for (int j = 0; j < mItemSet.get(i).getOrder().getGoodsOrders().size(); j++) {
                            if (adapter.getmItemList().get(i) !=null&&adapter.getmItemList().get(i).getOrder().getGoodsOrders() != null&&adapter.getmItemList().get(i).getOrder().getGoodsOrders().size() >= mItemSet.get(i).getOrder().getGoodsOrders().size()) {
                                mItemSet.get(i).getOrder().getGoodsOrders().get(j).setSelected(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).isSelected());

                            }
                        }
                    }
                }
            }else{
                // With an empty adapter list, every merchant and good on the new data starts
                // deselected.
                for (int i = 0; i < mItemSet.size(); i++) {
                    mItemSet.get(i).getMerchant().setSelected(false);
                    for (int j = 0; j < mItemSet.get(i).getOrder().getGoodsOrders().size(); j++) {
                        mItemSet.get(i).getOrder().getGoodsOrders().get(j).setSelected(false);
                    }
                }
            }
        }


        // Offset 0 replaces the list. For a later page, page is already at least 10, so an empty
        // response ends load-more for good, and any other response is appended.
        if (pageCount == 0) {
            smartRefresh.finishRefresh();
            adapter.refresh(response.getData());
        } else {
            if (page > 0
                    && response.getData().size() == 0) {
                smartRefresh.finishLoadMoreWithNoMoreData();// 将不会再次触发加载更多事件
                LogUtils.e("finishLoadMoreWithNoMoreData");
            } else {
                smartRefresh.finishLoadMore();
                adapter.loadMore(mItemSet);
                LogUtils.e("finishLoadMore");
            }
        }
        // Totals are recalculated after every non-empty response, so they follow the carried-over
        // selection.
        initSettlementMoney();

    }

    @Override
    public void onShopCartListFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        // The server message is always shown. Only an exact match of the login-timeout text logs
        // the user out, opens the login screen and closes this one.
        ToastUtils.showShortToast(msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * Returns true at the first selected merchant or good, and false for an empty list.
     */
    private boolean isAnyRaidoClick() {
        for (int i = 0; i < adapter.getmItemList().size(); i++) {
            if(adapter.getmItemList().get(i).getMerchant().isSelected()){
                return true;
            }else {
                for (int j = 0; j < adapter.getmItemList().get(i).getOrder().getGoodsOrders().size(); j++) {
                    if (adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).isSelected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false at the first unselected merchant or good. An empty list returns true, which
     * sets both select-all indicators wherever this is consulted.
     */
    private boolean isAllRaidoClick() {
        for (int i = 0; i < adapter.getmItemList().size(); i++) {
            if(!adapter.getmItemList().get(i).getMerchant().isSelected()){
                LogUtils.e("商家没有选中");
                return false;
            }else {
                for (int j = 0; j < adapter.getmItemList().get(i).getOrder().getGoodsOrders().size(); j++) {
                    if (!adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).isSelected()) {
                        LogUtils.e("商品没有选中");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Joins the order id of every selected good, each followed by a comma, for example "12,15,";
     * with nothing selected it returns an empty string.
     */
    private String getDeleteGoodsId() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < adapter.getmItemList().size(); i++) {
            for (int j = 0; j < adapter.getmItemList().get(i).getOrder().getGoodsOrders().size(); j++) {
                if (adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).isSelected()) {
                    buffer.append(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getOrderId()+",");

                }
            }
        }
        LogUtils.e("buffer.toString()="+buffer.toString());
        return buffer.toString();
    }

    /**
     * Same format as getDeleteGoodsId but limited to goods that are selected, on shelf and in
     * stock, matching what initSettlementMoney counts.
     */
    private String getGoodsOrderId() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < adapter.getmItemList().size(); i++) {
            for (int j = 0; j < adapter.getmItemList().get(i).getOrder().getGoodsOrders().size(); j++) {
                if (adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).isSelected()&&adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getIsOnShelf()!=0
                        &&adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getRemainStock()!=0) {
                    buffer.append(adapter.getmItemList().get(i).getOrder().getGoodsOrders().get(j).getOrderId()+",");

                }
            }
        }
        LogUtils.e("buffer.toString()="+buffer.toString());
        return buffer.toString();
    }

    //深度拷贝
    public static <E> List<E> deepCopy(List<E> src) {
        // Copies by serializing the whole list to a byte array and reading it back, so the list
        // and every element must be Serializable. Any exception is printed, and a new empty list
        // is returned instead of being thrown.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
