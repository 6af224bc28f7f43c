/*
 * Shows one points record in detail: an outgoing transfer (type 1, amount shown with '-'), an
 * incoming one (type 2, shown with '+'), or a type 3 record backed by an order. actionStart puts
 * the record's id, type, order id and the whole FriendTradeBean into the intent, and initView
 * reads them back. When the bean is present, initView fills the views from it. Otherwise it asks
 * PresenterFriendChangeDetail for the record, and onGetFriendChangeDetailSuccessed fills the same
 * views. For type 3, both paths also call PresenterOrderDetail, and onOrderDetailSuccess then
 * writes the amount, state, name, time and id lines.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.FriendTradeBean;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractFriendChangeDetail;
import com.obmerel.redpoint.contract.ContractsOrderDetail;
import com.obmerel.redpoint.dao.net.param.ParamFriendChangeDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeFriendChangeDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderDetail;
import com.obmerel.redpoint.presenter.PresenterFriendChangeDetail;
import com.obmerel.redpoint.presenter.PresenterOrderDetail;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Serves as the view for two presenters at once: one returns the record itself, the other the
 * order behind type 3 records.
 */
public class AtyFriendChangeDetail extends BaseActivity implements ContractsOrderDetail.IView, ContractFriendChangeDetail.IView {

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_trading_record_type)
    TextView ivTradingRecordType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tradestate)
    TextView tvTradestate;
    @BindView(R.id.tv_tradestateorderTime)
    TextView tvTradestateorderTime;
    @BindView(R.id.tv_tradestateorderid)
    TextView tvTradestateorderid;
    @BindView(R.id.tv_tradefriendname)
    TextView tvTradefriendname;
    @BindView(R.id.tv_tradefriendnames)
    TextView tvTradefriendnames;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;

    /**
     * Intent extra keys written by actionStart and read in initView; the bean itself travels under
     * the literal key "ORDER_DETAIL".
     */
    public static String KEY_ID = "KEY_ID";
    public static String KEY_TYPE = "KEY_TYPE";
    public static String KEY_ORDER_ID = "KEY_ORDER_ID";

    /**
     * Both are read from the intent in initView, and type picks the switch branch in both fill
     * paths. 0, the default when the extra is absent, matches no case, so nothing below the title
     * gets filled.
     */
    int id = 0;
    int type = 0;

    /**
     * Built in initView from id, type and the stored USER_ID, and sent only when the intent
     * carries no bean.
     */
    private ParamFriendChangeDetail paramFriendChangeDetail = new ParamFriendChangeDetail();
    /**
     * Both presenters receive this activity as their view during field initialization, so their
     * results come back through the interface methods below.
     */
    private PresenterFriendChangeDetail presenterFriendChangeDetail = new PresenterFriendChangeDetail(this);
    private PresenterOrderDetail presenterOrderDetail = new PresenterOrderDetail(this);
    /**
     * Replaced in initView by the intent extra, which is null when that extra is absent; the type
     * 3 branches pass it to doOrderDetail.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_change);
        // Binding has to come before initView, which writes to the bound views at once.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        textViewTitle.setText(getResources().getString(R.string.zhangdan));

        id = getIntent().getIntExtra(KEY_ID, 0);
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // The unit label has no @BindView, so it is looked up here, before any fill path or
        // callback uses it.
        tv_pred_uint = (TextView) findViewById(R.id.tv_pred_uint);
        paramFriendChangeDetail.setId(String.valueOf(id));
        paramFriendChangeDetail.setType(String.valueOf(type));
        paramFriendChangeDetail.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", ""));
        // A bean passed by actionStart lets the screen fill without a request; without it, control
        // falls to the presenter call in the else branch.
        friendTradeBean = (FriendTradeBean) getIntent().getSerializableExtra("ORDER_DETAIL");
        if (friendTradeBean != null) {
            LogUtils.e("friendTradeBean=" + friendTradeBean.toString());
            // In each branch, status 0 and 2 give the same text; any status the branch does not
            // test leaves tvTradestate unchanged.
            switch (type) {
                case 1:
                    //转交好友
                    if (friendTradeBean.getPredStatus() == 0) {
                        tvTradestate.setText(getResources().getString(R.string.chulizhong));
                    } else if (friendTradeBean.getPredStatus() == 1) {
                        tvTradestate.setText(getResources().getString(R.string.zhichuhongdian));
                    } else if (friendTradeBean.getPredStatus() == 2) {
                        tvTradestate.setText(getResources().getString(R.string.chulizhong));
                    }
                    ivTradingRecordType.setText(getResources().getString(R.string.zhuangeihaoyou));
                    ivType.setBackgroundResource(R.drawable.ic_hand_friends);
                    tvTradefriendname.setText(friendTradeBean.getUserName());
                    LogUtils.e("tvTradefriendname=" + friendTradeBean.getUserName());
                    // The amount string is shown as given and also parsed by isOverOnew, so it
                    // must be a decimal number.
                    tvMoney.setText("-" + friendTradeBean.getGetRedpoint());
                    if (isOverOnew(friendTradeBean.getGetRedpoint())) {
                        tv_pred_uint.setText(" PReds");
                    } else {
                        tv_pred_uint.setText(" PRed");
                    }
                    // changeTime turns the millisecond timestamp into text, or into an empty
                    // string if it cannot be parsed.
                    tvTradestateorderTime.setText(changeTime(friendTradeBean.getCreatTime()));
                    tvTradestateorderid.setText(friendTradeBean.getOrderId());
                    //转给好友
                    orderNumTv.setText(getResources().getString(R.string.hash));
                    tvTradefriendnames.setText(getResources().getString(R.string.zhuangeihaoyou));
                    break;
                case 2:
                    //好友赠送
                    if (friendTradeBean.getPredStatus() == 0) {
                        tvTradestate.setText(getResources().getString(R.string.chulizhong));
                    } else if (friendTradeBean.getPredStatus() == 1) {
                        tvTradestate.setText(getResources().getString(R.string.shoudaopd));
                    } else if (friendTradeBean.getPredStatus() == 2) {
                        tvTradestate.setText(getResources().getString(R.string.chulizhong));
                    }
                    tvTradefriendnames.setText(getResources().getString(R.string.laihaoyou_from));
                    ivTradingRecordType.setText(getResources().getString(R.string.haoyousong));
                    ivType.setBackgroundResource(R.drawable.ic_friends_presented);
                    tvTradefriendname.setText(friendTradeBean.getUserName());
                    LogUtils.e("getMerchantName=" + friendTradeBean.getUserName());
                    tvMoney.setText("+" + friendTradeBean.getGetRedpoint());
                    if (isOverOnew(friendTradeBean.getGetRedpoint())) {
                        tv_pred_uint.setText(" PReds");
                    } else {
                        tv_pred_uint.setText(" PRed");
                    }
                    tvTradestateorderTime.setText(changeTime(friendTradeBean.getCreatTime()));
                    tvTradestateorderid.setText(friendTradeBean.getOrderId());
                    orderNumTv.setText(getResources().getString(R.string.hash));
                    break;
                case 3:
                    //金币兑换
                    if (friendTradeBean.getPredStatus() == 0) {
                        tvTradestate.setText(getResources().getString(R.string.chulizhong));
                    } else if (friendTradeBean.getPredStatus() == 2) {
                        tvTradestate.setText(getResources().getString(R.string.chulizhong));
                    }
                    ivTradingRecordType.setText(getResources().getString(R.string.jinbiduihuan));
                    ivType.setBackgroundResource(R.drawable.jinbiduihuan);
                    // Type 3 fills only the status, label and icon here; the amount, name, time
                    // and id come from onOrderDetailSuccess once this request returns.
                    presenterOrderDetail.doOrderDetail(orderId);

                    tvTradefriendnames.setText(getResources().getString(R.string.shangjaiquancheng));
                    orderNumTv.setText(getResources().getString(R.string.jiaoyidan));
                    break;
                default:
                    break;
            }
            LogUtils.e("tvTradefriendname=" + tvTradefriendname.getText().toString());

        } else {
            // The result arrives in onGetFriendChangeDetailSuccessed or
            // onGetFriendChangeDetailFailed, and both use the type read above.
            presenterFriendChangeDetail.doGetFriendChangeDetail(paramFriendChangeDetail);
        }

    }

    /**
     * Assigned in initView; every use below runs after that assignment.
     */
    private TextView tv_pred_uint;

    /**
     * The bean's getters are called without a check, so it must be non-null. Putting the whole
     * bean in as a Serializable is what lets initView skip the network request.
     */
    public static void actionStart(Context context, FriendTradeBean friendTradeBean) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, friendTradeBean.getId());
        bundle.putInt(KEY_TYPE, friendTradeBean.getType());
        bundle.putString(KEY_ORDER_ID, friendTradeBean.getOrderId());
        bundle.putSerializable("ORDER_DETAIL", friendTradeBean);
        UiSkip.startAty(context, AtyFriendChangeDetail.class, bundle);
    }

    /**
     * The back icon and the title both close the screen.
     */
    @OnClick({R.id.imageView_back, R.id.textView_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_title:
                finish();
                break;
        }
    }

    @Override
    public void onGetFriendChangeDetailSuccessed(ResponeFriendChangeDetail responeFriendChangeDetail) {

        LogUtils.e("onGetFriendChangeDetailSuccessed=" + responeFriendChangeDetail.toString());
        switch (type) {

            case 1:
                //转发好友
                if (responeFriendChangeDetail.getPredStatus() == 0) {
                    tvTradestate.setText(getResources().getString(R.string.chulizhong));
                } else if (responeFriendChangeDetail.getPredStatus() == 1) {
                    tvTradestate.setText(getResources().getString(R.string.zhichuhongdian));
                } else if (responeFriendChangeDetail.getPredStatus() == 2) {
                    tvTradestate.setText(getResources().getString(R.string.chulizhong));
                }
                ivTradingRecordType.setText(getResources().getString(R.string.zhuangeihaoyou));
                ivType.setBackgroundResource(R.drawable.ic_hand_friends);
                tvTradefriendname.setText(responeFriendChangeDetail.getUserName());
                LogUtils.e("tvTradefriendname=" + responeFriendChangeDetail.getUserName());
                tvMoney.setText("-" + responeFriendChangeDetail.getUserOutPred());
                if (isOverOnew(responeFriendChangeDetail.getUserOutPred())) {
                    tv_pred_uint.setText(" PReds");
                } else {
                    tv_pred_uint.setText(" PRed");
                }
                tvTradestateorderTime.setText(changeTime(responeFriendChangeDetail.getCreateTime()));
                tvTradestateorderid.setText(responeFriendChangeDetail.getOrderId());
                tvTradefriendnames.setText(getResources().getString(R.string.laihaoyou_to));
                orderNumTv.setText(getResources().getString(R.string.hash));
                break;
            case 2:
                //好友赠送来的
                if (responeFriendChangeDetail.getPredStatus() == 0) {
                    tvTradestate.setText(getResources().getString(R.string.chulizhong));
                } else if (responeFriendChangeDetail.getPredStatus() == 1) {
                    tvTradestate.setText(getResources().getString(R.string.shoudaopd));
                } else if (responeFriendChangeDetail.getPredStatus() == 2) {
                    tvTradestate.setText(getResources().getString(R.string.chulizhong));
                }
                ivTradingRecordType.setText(getResources().getString(R.string.haoyousong));
                ivType.setBackgroundResource(R.drawable.ic_friends_presented);
                tvTradefriendname.setText(responeFriendChangeDetail.getUserName());
                LogUtils.e("getMerchantName=" + responeFriendChangeDetail.getUserName());
                tvMoney.setText("+" + responeFriendChangeDetail.getUserGetPred());
                if (isOverOnew(responeFriendChangeDetail.getUserGetPred())) {
                    tv_pred_uint.setText(" PReds");
                } else {
                    tv_pred_uint.setText(" PRed");
                }
                tvTradestateorderTime.setText(changeTime(responeFriendChangeDetail.getCreateTime()));
                tvTradestateorderid.setText(responeFriendChangeDetail.getOrderId());
                tvTradefriendnames.setText(getResources().getString(R.string.laihaoyou_from));
                orderNumTv.setText(getResources().getString(R.string.hash));
                break;
            case 3:
                //金币兑换
                if (responeFriendChangeDetail.getPredStatus() == 0) {
                    tvTradestate.setText(getResources().getString(R.string.chulizhong));
                } else if (responeFriendChangeDetail.getPredStatus() == 2) {
                    tvTradestate.setText(getResources().getString(R.string.chulizhong));
                }
                ivTradingRecordType.setText(getResources().getString(R.string.jinbiduihuan));
                ivType.setBackgroundResource(R.drawable.jinbiduihuan);
                // Starts a second request; its callback fills the amount, name, time and id that
                // this branch leaves empty.
                presenterOrderDetail.doOrderDetail(orderId);
                tvTradefriendnames.setText(getResources().getString(R.string.shangjaiquancheng));
                orderNumTv.setText(getResources().getString(R.string.jiaoyidan));
                break;
            default:
                break;
        }
        LogUtils.e("tvTradefriendname=" + tvTradefriendname.getText().toString());
    }

    /**
     * Treats createTime as epoch milliseconds, parses it with Long.valueOf and formats it with
     * DateUtils.FORMAT_LONG. A null, empty or non-numeric value throws inside the try, so the
     * caller gets an empty string and the time line stays blank.
     */
    private String changeTime(String createTime) {
        String date = "";
        try {
            date = DateUtils.format(new Date(Long.valueOf(createTime)), DateUtils.FORMAT_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onGetFriendChangeDetailFailed(String msg) {

        ToastUtils.showShortToast(msg);
    }

    /**
     * Holds the record from the intent; it is null when the launch carried none, which sends
     * initView down the request path.
     */
    private FriendTradeBean friendTradeBean;

    @Override
    public void onOrderDetailSuccess(ResponeOrderDetail orderDetail) {
        int amount = orderDetail.getAmount();
        int price = orderDetail.getPrice();
        int sumPrice = amount * price;
        tvMoney.setText("-" + sumPrice);
        if (isOverOnew("" + sumPrice)) {
            tv_pred_uint.setText(" PReds");
        } else {
            tv_pred_uint.setText(" PRed");
        }
        if (orderDetail.getState() == 0) {
            tvTradestate.setText(getResources().getString(R.string.dailingqu));
        } else {
            tvTradestate.setText(getResources().getString(R.string.yilingqu));
        }
        tvTradefriendname.setText(orderDetail.getBankName() + " \n" + orderDetail.getAddress());
        tvTradestateorderTime.setText(changeTime(orderDetail.getCreateTime()));
        tvTradestateorderid.setText(orderDetail.getOrderId());
    }

    @Override
    public void onOrderDetailFailure(String msg) {

    }

    /**
     * True only when the value is strictly greater than 1. "1" and "0.5" give false and the
     * singular " PRed"; "1.5" gives true and " PReds". The BigDecimal constructor throws for null
     * or non-numeric text, so callers must pass a decimal string.
     */
    private boolean isOverOnew(String pred) {
        BigDecimal bignum1 = new BigDecimal(pred);
        BigDecimal bignum2 = new BigDecimal("1");
        if (0 < bignum1.compareTo(bignum2)) {
            return true;
        } else {
            return false;
        }

    }


}
