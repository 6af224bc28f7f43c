/*
 * Shows the user's shopping cart, grouped by shop, and lets the user select items, see the total,
 * delete items or go to checkout. The presenter loads pages of cart data and calls back into
 * onShopCartListSuccess or onShopCartListFailure. Those callbacks sort each shop's items, keep or
 * reset the selection flags, and fill the adapter. Every selection change, whether from the
 * adapter callbacks, the select-all icons or the edit toggle, is read back from the adapter's list
 * to recompute the settlement totals and the counts on the buttons. Deleting goes straight to the
 * REST client. Checkout opens a web page built from the ids of the selected items.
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
import com.obmerel.redpoint.adapter.MaanbokShoppingCarAdapter;
import com.obmerel.redpoint.bean.MaanbokShopCarBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractMaanbokShopCart;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterMaanbokShopCar;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车界面
 */
public class AtyMaanbokShoppingCar extends BaseActivity implements ContractMaanbokShopCart.IView {
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tobe_receive_recycle)
    RecyclerView tobeReceiveRecycle;
    @BindView(R.id.all_choose_rb)
    ImageView allChooseRb;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.offered_money)
    TextView offeredMoney;
    @BindView(R.id.go_settlement_tv)
    TextView goSettlementTv;
    @BindView(R.id.all_choose_tv)
    TextView allChooseTv;
    @BindView(R.id.edit_management)
    TextView editManagement;
    @BindView(R.id.receive_all)
    TextView receiveAll;
    @BindView(R.id.refuse_all)
    TextView refuseAll;
    @BindView(R.id.edit_bereceive_coupon)
    RelativeLayout editBereceiveCoupon;
    @BindView(R.id.edit_settlement)
    RelativeLayout editSettlement;
    @BindView(R.id.settlement_ll)
    LinearLayout settlementLl;
    @BindView(R.id.bg_line)
    View bgLine;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.all_choose_settlement)
    ImageView allChooseSettlement;
    @BindView(R.id.all_choose_settlement_tv)
    TextView allChooseSettlementTv;
    /**
     * Backing list handed to the adapter when it is built; the list the code later reads from is
     * the adapter's own list, returned by getmItemList.
     */
    private ArrayList<MaanbokShopCarBean.CartListBeanX> mItemSet;
    private MaanbokShoppingCarAdapter adapter;
    @BindView(R.id.line)
    View line;
    /**
     * True while edit mode is on, meaning the delete bar is visible and the settlement bar is
     * hidden. Several handlers check it so they do not show the settlement bar during editing.
     */
    private boolean isShowEdit;
    /**
     * Checked state of the most recently clicked radio, as reported by the adapter. refuseAll
     * reads it to decide whether the totals need recomputing.
     */
    private boolean isClickAnyRaido;
    private DialogLoading loading;
    @BindView(R.id.tv_uint)
    TextView tvUint;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    /**
     * Channel id that goes into every cart request and into the checkout URL. It is set once in
     * onCreate and also chooses the currency label shown in initSettlementMoney.
     */
    private int channel;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private String userId = "0";


    /**
     * Offset for the next page request. A refresh resets it to 0, and each successful load sets it
     * to the returned offset plus 10.
     */
    private int page = 0;

    private final PresenterMaanbokShopCar presenterGetShopCarList = new PresenterMaanbokShopCar(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound, channel set and loading created before
        // initView, because initView shows the loading dialog, sends the first request with
        // channel and uses bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_shopping_car);
        ImmersionBar.with(this).statusBarColor(R.color.maanbok_category_bg).statusBarDarkFont(true).fitsSystemWindows(true).init();
        ButterKnife.bind(this);
        // The channel depends on the stored city, which defaults to 澳门. A match gives channel
        // 666666, and any other value gives 666001.
        if (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        loading = new DialogLoading(this);
        initView();
        initData();
    }

    /**
     * Opens this screen with an empty Bundle; no extras are passed.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyMaanbokShoppingCar.class, new Bundle());
    }

    /**
     * Creates the adapter and list, then wires every listener: adapter item callbacks,
     * pull-to-refresh and load-more, the edit toggle, both select-all icons, and the cancel and
     * delete buttons of the edit bar.
     */
    private void initData() {
        mItemSet = new ArrayList<>();
        adapter = new MaanbokShoppingCarAdapter(AtyMaanbokShoppingCar.this, mItemSet);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AtyMaanbokShoppingCar.this, LinearLayoutManager.VERTICAL, false);
        //给RecyclerView设置布局管理器

        tobeReceiveRecycle.setLayoutManager(linearLayoutManager);
        tobeReceiveRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new MaanbokShoppingCarAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position, boolean isReceive) {
                // Only the non-receive case opens the confirm dialog. The confirm handler here
                // only logs the event.
                if (!isReceive) {
                    DialogUtil.showOption(AtyMaanbokShoppingCar.this, "", getResources().getString(R.string.confirm_delete_goods), new DialogUtil.OnChooseListener() {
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
            public void onRadioImgClick(View v, int position, boolean isClick, boolean isGruop) {
                // After any radio change, in normal mode the settlement bar is shown if this radio
                // was checked or if any other flag is still set. The totals are then recomputed,
                // and both select-all icons are made to match whether every shop and item is
                // selected.
                isClickAnyRaido = isClick;
                if (isClick) {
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
                initSettlementMoney();
                if (isAllRaidoClick()) {
                    LogUtils.e("全部选中状态");
                    allChooseRb.setSelected(true);
                    allChooseSettlement.setSelected(true);

                } else {
                    LogUtils.e("不是全部选中状态");
                    allChooseRb.setSelected(false);
                    allChooseSettlement.setSelected(false);

                }
                LogUtils.e("onRadioImgClick isClick=" + isClick);
            }

            @Override
            public void onRadioAddOrOff(View v, int position, String num) {
                LogUtils.e("onRadioAddOrOff num=" + num);

                // A quantity change alters the totals. FRESH_SHOPCAR_NUM is posted so that
                // EventBus subscribers elsewhere can refresh the cart count.
                initSettlementMoney();
                EventBus.getDefault().post(com.obmerel.redpoint.bean.event.BaseEvent.FRESH_SHOPCAR_NUM);
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from offset 0. Load-more uses whatever offset
                // the last successful response left in page.
                page = 0;
                getData(page, false);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(page, false);
            }
        });

        editManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode. Entering it shows the delete bar and the adapter's radios and
                // hides settlement. Leaving it restores settlement and recomputes the totals.
                // Either way, the select-all icons are then resynced.
                if (isShowEdit) {
                    editBereceiveCoupon.setVisibility(View.GONE);

                    editManagement.setText(getResources().getString(R.string.edit));
                    editSettlement.setVisibility(View.VISIBLE);
                    initSettlementMoney();
                    adapter.setShowRadio(false);
                } else {
                    editBereceiveCoupon.setVisibility(View.VISIBLE);
                    editManagement.setText(getResources().getString(R.string.complete));
                    editSettlement.setVisibility(View.GONE);
                    adapter.setShowRadio(true);
                }
                isShowEdit = !isShowEdit;
                if (isAllRaidoClick()) {
                    LogUtils.e("全部选中状态");
                    allChooseRb.setSelected(true);
                    allChooseSettlement.setSelected(true);

                } else {
                    LogUtils.e("不是全部选中状态");
                    allChooseRb.setSelected(false);
                    allChooseSettlement.setSelected(false);

                }
            }
        });
        allChooseRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this icon and keeps the settlement bar's icon in the same state. The
                // adapter then selects or clears every entry, and the totals follow.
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
                // Leaves edit mode without deleting anything. The totals are recomputed only when
                // some radio is, or was just, checked.
                isShowEdit = false;
                adapter.setShowRadio(false);

                editBereceiveCoupon.setVisibility(View.GONE);

                editManagement.setText(getResources().getString(R.string.edit));
                editSettlement.setVisibility(View.VISIBLE);
                if (isClickAnyRaido || isAnyRaidoClick())
                    initSettlementMoney();
            }
        });
        receiveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs at least one shop or item flag set; otherwise a hint toast is
                // shown. After confirmation, a request of type 3 is sent with the selected cart
                // ids joined by commas, for example "5,9,". The param JSON is URL-encoded into the
                // query string together with the stored token.
                if (isAnyRaidoClick()) {
                    DialogUtil.showOption(AtyMaanbokShoppingCar.this, "", getResources().getString(R.string.confirm_delete_goods), new DialogUtil.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            LogUtils.e("onItemClick isReceive=" + false);

                            String ids = getDeleteGoodsId();
                            HBaseRequestParams param = new HBaseRequestParams(1);
                            String paramJson = "{\"type\":3,\"cartId\":\"" + getDeleteGoodsId() + "\"}";
                            String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
                            try {
                                APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/productCart?version=1.0.0&param=" + URLEncoder.encode(paramJson, "UTF-8") + "&token=" + token, param, new MannbokResponseHandler<MaanbokShopCarBean>(MaanbokShopCarBean.class) {
                                    @Override
                                    public void onSuccess(MaanbokShopCarBean response) {
                                        LogUtils.e("onSuccess,MaanbokShopCarBean=" + response.toString());
                                        // On success, page 0 is reloaded with isDelete true, which
                                        // clears every selection flag in onShopCartListSuccess.
                                        // The adapter is also given the ids captured before the
                                        // request, and the count event is posted.
                                        getData(0, true);
                                        adapter.refreshDeleteID(ids);
                                        EventBus.getDefault().post(com.obmerel.redpoint.bean.event.BaseEvent.FRESH_SHOPCAR_NUM);
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                        LogUtils.e("onFailure,errorMsg=" + errMsg);


                                    }
                                }, "");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtils.showShortToast(getResources().getString(R.string.empty_choose_hint));
                }
            }
        });

        allChooseSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only this icon, but the adapter's select-all follows it, so every entry
                // and the totals take its state.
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
     * Sums price times count over every selected item whose skuStock and onSale are both nonzero,
     * and adds each count to size. Items out of stock or off sale are skipped even when selected.
     * For example, selected items priced 12.50 ×2 and 3.00 ×1 give a total of "28.00" and size 3,
     * so the buttons read purchase(3) and delete(3).
     */
    private void initSettlementMoney() {
        LogUtils.e("initSettlementMoney");
        BigDecimal originalDecimalTotal = new BigDecimal("0");
        BigDecimal menberPriceDecimalTotal = new BigDecimal("0");
        int size = 0;
        for (int j = 0; j < adapter.getmItemList().size(); j++) {
            for (int i = 0; i < adapter.getmItemList().get(j).getCartList().size(); i++) {
                if (adapter.getmItemList().get(j).getCartList().get(i).isSelected()) {
                    if (adapter.getmItemList().get(j).getCartList().get(i).getSkuStock() != 0 && adapter.getmItemList().get(j).getCartList().get(i).getOnSale() != 0) {
                        size += adapter.getmItemList().get(j).getCartList().get(i).getpCount();
                        // Prices go through doubleValue into new BigDecimal(double), so the sums
                        // carry the binary expansion of each price. Only the final setScale(2,
                        // HALF_UP) rounds them for display.
                        BigDecimal originalDecimal = new BigDecimal((adapter.getmItemList().get(j).getCartList().get(i).getSkuPrice().doubleValue()));
                        BigDecimal menberPriceDecimal = new BigDecimal((adapter.getmItemList().get(j).getCartList().get(i).getSkuPrice().doubleValue()));
                        if (i > 0) {
                            originalDecimalTotal = originalDecimalTotal.add(originalDecimal.multiply(new BigDecimal(adapter.getmItemList().get(j).getCartList().get(i).getpCount() + "")));
                            menberPriceDecimalTotal = menberPriceDecimalTotal.add(menberPriceDecimal.multiply(new BigDecimal(adapter.getmItemList().get(j).getCartList().get(i).getpCount() + "")));
                        } else {
                            originalDecimalTotal = originalDecimalTotal.add(originalDecimal.multiply(new BigDecimal(adapter.getmItemList().get(j).getCartList().get(i).getpCount() + "")));
                            menberPriceDecimalTotal = menberPriceDecimalTotal.add(menberPriceDecimal.multiply(new BigDecimal(adapter.getmItemList().get(j).getCartList().get(i).getpCount() + "")));

                        }


                        LogUtils.e("originalDecimal=" + originalDecimal);
                        LogUtils.e("menberPriceDecimal=" + menberPriceDecimal);
                        LogUtils.e("originalDecimalTotal=" + originalDecimalTotal.toString());
                        LogUtils.e("menberPriceDecimalTotal=" + menberPriceDecimalTotal.toString());
                    } else {
                        LogUtils.e("商品已下架或沒有庫存");
                    }
                }
            }

        }

        // The unit label is MOP for channel 666666 and "CNY " for any other channel.
        tvUint.setText(channel == 666666 ? "MOP" : "CNY ");
        //已选中的商品

        totalMoneyTv.setText(menberPriceDecimalTotal.setScale(2, RoundingMode.HALF_UP).toString());
        offeredMoney.setText(originalDecimalTotal.subtract(menberPriceDecimalTotal).setScale(2, RoundingMode.HALF_UP).toString());

        // With nothing counted, the buttons show their plain labels without a "(n)" suffix.
        if (size > 0) {
            goSettlementTv.setText(getResources().getString(R.string.purchase) + "(" + size + ")");
            receiveAll.setText(getResources().getString(R.string.shanchu) + "(" + size + ")");
        } else {
            goSettlementTv.setText(getResources().getString(R.string.purchase));
            receiveAll.setText(getResources().getString(R.string.shanchu));
        }
    }

    /**
     * Reads the stored user id, shows the loading dialog and requests the first page. The loading
     * dialog is dismissed in either presenter callback.
     */
    private void initView() {
        mItemSet = new ArrayList<>();


        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");


        smartRefresh = findViewById(R.id.smart_refresh);

        loading.show();
        presenterGetShopCarList.getShopCartList(page, false, channel);
        allChooseSettlement.setSelected(false);
    }

    /**
     * Thin wrapper so that every reload carries the current channel. isDelete makes the success
     * callback clear all selections.
     */
    private void getData(int page, boolean isDelete) {
        presenterGetShopCarList.getShopCartList(page, isDelete, channel);

    }

    @OnClick({R.id.iv_back, R.id.rl_back, R.id.go_settlement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.go_settlement_tv:


                // Checkout needs at least one flag set and a displayed total above zero. The total
                // is parsed back from totalMoneyTv, so it depends on initSettlementMoney having
                // formatted it. With a zero total, for example when every selected item is out of
                // stock, only the hint toast appears.
                if (isAnyRaidoClick()) {
                    BigDecimal total = new BigDecimal(totalMoneyTv.getText().toString().trim());

                    if (total.compareTo(BigDecimal.ZERO) > 0) {

                        int size = 0;
                        for (int j = 0; j < adapter.getmItemList().size(); j++) {
                            for (int i = 0; i < adapter.getmItemList().get(j).getCartList().size(); i++) {
                                if (adapter.getmItemList().get(j).getCartList().get(i).getpCount() != 0) {
                                    size += adapter.getmItemList().get(j).getCartList().get(i).getCanBuyAmount();
                                }

                            }
                        }
                        // The keys parameter lists only selected items that are in stock and on
                        // sale, as a comma-terminated id list. A log event for the checkout click
                        // is uploaded after the page opens.
                        AtyWebview.actionStart(AtyMaanbokShoppingCar.this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/create/order?keys=" + getGoodsOrderId() + "&type=cart&channelId=" + channel, "", null);
                        LogUtils.e("getGoodsOrderId()=" + getGoodsOrderId());
                        AppRpApplication.uploadLog("btn_click", "cart_pay", "购物车结算", "购物车页面", channel + "");
                    } else
                        ToastUtils.showShortToast(getResources().getString(R.string.empty_choose_hint));
                } else {
                    ToastUtils.showShortToast(getResources().getString(R.string.empty_choose_hint));
                }
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        // USER_COUPONS closes this screen. FRESH_SHOPCAR reloads from offset 0, clears every
        // selection through select-all, and recomputes the totals.
        switch (baseEvent) {

            case USER_COUPONS:
                finish();
                break;
            case FRESH_SHOPCAR:
                page = 0;
                getData(page, false);
                allChooseRb.setSelected(false);
                allChooseSettlement.setSelected(false);
                adapter.selectAll(allChooseRb.isSelected());
                initSettlementMoney();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
            loading = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent eventBean) {
        // Only type 0 events open the coupon dialog. Afterwards the application's stored push
        // event is cleared.
        if (eventBean.getType() == 0) {//收到消息，弹框
            PushCouponsDialog pushCouponsDialog = new PushCouponsDialog(this, eventBean.getList(), eventBean.getCount());
            pushCouponsDialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }

    }

    @Override
    public void onShopCartListSuccess(MaanbokShopCarBean response, int pageCount, boolean isDeleteFresh) {
        LogUtils.e("onShopCartListSuccess response=" + response.toString());
        // The next offset is the returned one plus 10. For example, offset 0 leads to a next
        // request at 10, and then at 20.
        page = pageCount + 10;

        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        for (int j = 0; j < response.getCartList().size(); j++) {
            for (int i = 0; i < response.getCartList().get(j).getCartList().size(); i++) {

                // Orders each shop's items with higher onSale values first and, when those tie,
                // higher skuStock first. For example, an item with onSale 1 and stock 0 comes
                // before one with onSale 0 and stock 5. The sort depends only on the shop's list,
                // not on i.
                response.getCartList().get(j).getCartList().sort(new Comparator<MaanbokShopCarBean.CartListBeanX.CartListBean>() {
                    @Override
                    public int compare(MaanbokShopCarBean.CartListBeanX.CartListBean o1, MaanbokShopCarBean.CartListBeanX.CartListBean o2) {
                        int c = o2.getOnSale() - o1.getOnSale();
                        if (c == 0) {
                            c = o2.getSkuStock() - o1.getSkuStock();
                        }
                        return c;
                    }
                });

            }


        }
        // The empty state is shown only when the first page comes back empty. An empty later page
        // falls through to the no-more-data branch below.
        if (response.getCartList().size() == 0 && pageCount == 0) {
            LogUtils.e("空数据");
            tobeReceiveRecycle.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            editManagement.setVisibility(View.INVISIBLE);
            editSettlement.setVisibility(View.GONE);
            editBereceiveCoupon.setVisibility(View.GONE);
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
        } else {
            tobeReceiveRecycle.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            editManagement.setVisibility(View.VISIBLE);
            if (!isShowEdit) {
                editSettlement.setVisibility(View.VISIBLE);
            }


            List<MaanbokShopCarBean.CartListBeanX> newData = response.getCartList();

            // After a delete, every shop and item flag in the new data is cleared, so nothing
            // stays selected by position.
            if (isDeleteFresh) {
                for (int j = 0; j < newData.size(); j++) {
                    newData.get(j).setSelected(false);
                    for (int i = 0; i < newData.get(j).getCartList().size(); i++) {
                        newData.get(j).getCartList().get(i).setSelected(false);
                    }

                }
            } else {
                // Selection is carried over by position on a first page. Shop j and item i of the
                // new data take the flags of shop j and item i already in the adapter, for shops
                // the adapter holds. Item flags are copied only when the old shop has at least as
                // many items as the new one.
                if (adapter.getmItemList().size() > 0) {
                    for (int j = 0; j < newData.size(); j++) {
                        if (pageCount == 0 && j < adapter.getmItemList().size() && newData.get(j) != null) {
                            newData.get(j).setSelected(adapter.getmItemList().get(j).isSelected());
                            for (int i = 0; i < newData.get(j).getCartList().size(); i++) {
                                if (adapter.getmItemList().get(j) != null && adapter.getmItemList().get(j).getCartList() != null && adapter.getmItemList().get(j).getCartList().size() >= newData.get(j).getCartList().size())
                                    newData.get(j).getCartList().get(i).setSelected(adapter.getmItemList().get(j).getCartList().get(i).isSelected());
                            }
                        }

                    }
                } else {
                    // When the adapter is still empty, all flags start cleared.
                    for (int j = 0; j < newData.size(); j++) {
                        newData.get(j).setSelected(false);
                        for (int i = 0; i < newData.get(j).getCartList().size(); i++) {
                            newData.get(j).getCartList().get(i).setSelected(false);
                        }

                    }
                }
            }

            // Page 0 replaces the adapter contents. Later pages are appended, unless the response
            // is empty, in which case load-more is finished with no more data. The totals are
            // recomputed in both cases.
            if (pageCount == 0) {
                smartRefresh.finishRefresh();
                adapter.refresh(response.getCartList());
            } else {
                if (page > 0 && response.getCartList().size() == 0) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                    LogUtils.e("finishLoadMoreWithNoMoreData");
                } else {
                    smartRefresh.finishLoadMore();
                    adapter.loadMore(newData);
                    LogUtils.e("finishLoadMore");
                }

            }
            initSettlementMoney();
        }
    }

    @Override
    public void onShopCartListFailure(String error_msg) {
        // Shows the error text. When the text equals "登录超时", the user is also logged out, the
        // login screen is opened and this screen is closed.
        LogUtils.e("onGettLiJuanListFailure " + error_msg);
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        ToastUtils.showShortToast(error_msg);
        if (error_msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * True as soon as any shop flag or any item flag is set. An empty list gives false.
     */
    private boolean isAnyRaidoClick() {
        for (int j = 0; j < adapter.getmItemList().size(); j++) {
            if (adapter.getmItemList().get(j).isSelected()) {
                return true;
            }
            for (int i = 0; i < adapter.getmItemList().get(j).getCartList().size(); i++) {
                if (adapter.getmItemList().get(j).getCartList().get(i).isSelected()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * False on the first shop or item whose flag is not set. An empty list gives true, so with an
     * empty cart the select-all icons would be set as selected.
     */
    private boolean isAllRaidoClick() {
        for (int j = 0; j < adapter.getmItemList().size(); j++) {
            if (!adapter.getmItemList().get(j).isSelected()) {
                LogUtils.e("商家没有选中");
                return false;
            }
            for (int i = 0; i < adapter.getmItemList().get(j).getCartList().size(); i++) {
                if (!adapter.getmItemList().get(j).getCartList().get(i).isSelected()) {
                    LogUtils.e("商品没有选中");
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Joins the ids of selected items, each followed by a comma, so two ids give "5,9,". Only item
     * flags count, not shop flags.
     */
    private String getDeleteGoodsId() {
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < adapter.getmItemList().size(); j++) {
            for (int i = 0; i < adapter.getmItemList().get(j).getCartList().size(); i++) {
                if (adapter.getmItemList().get(j).getCartList().get(i).isSelected())
                    buffer.append(adapter.getmItemList().get(j).getCartList().get(i).getId() + ",");
            }
        }

        LogUtils.e("buffer.toString()=" + buffer.toString());
        return buffer.toString();
    }

    /**
     * Same format as the delete list, but it also drops items whose skuStock or onSale is 0. This
     * matches the items counted in initSettlementMoney.
     */
    private String getGoodsOrderId() {
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < adapter.getmItemList().size(); j++) {
            for (int i = 0; i < adapter.getmItemList().get(j).getCartList().size(); i++) {
                if (adapter.getmItemList().get(j).getCartList().get(i).isSelected() && adapter.getmItemList().get(j).getCartList().get(i).getSkuStock() != 0 && adapter.getmItemList().get(j).getCartList().get(i).getOnSale() != 0 )
                    buffer.append(adapter.getmItemList().get(j).getCartList().get(i).getId() + ",");
            }
        }

        LogUtils.e("buffer.toString()=" + buffer.toString());
        return buffer.toString();
    }

    /**
     * Copies the list by serialising it into memory and reading it back, so the list and every
     * element must be Serializable. Any exception is printed, and an empty ArrayList is returned
     * in its place.
     */
    public static <E> List<E> deepCopy(List<E> src) {

        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
