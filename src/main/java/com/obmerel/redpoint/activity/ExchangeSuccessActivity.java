/*
 * Shows the details of one redeemed order, including the goods, redeem code, receiver, status,
 * quantity, total, pickup site, order number and submit time. actionStart puts the order id in a
 * bundle under ORDER_ID. onCreate then binds the views, and initView reads the id back and asks
 * PresenterOrderDetail for the order. The presenter reports back through onOrderDetailSuccess,
 * which fills the views, or onOrderDetailFailure, which shows a toast. initView also chooses the
 * language variant of the "already received" stamp from the stored language setting.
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
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractsOrderDetail;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderDetail;
import com.obmerel.redpoint.presenter.PresenterOrderDetail;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.Date;

/**
 * description:兑换成功页
 */
public class ExchangeSuccessActivity extends BaseActivity implements ContractsOrderDetail.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.img_goods)
    CircleImageView imgGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_redeem_code)
    TextView tvRedeemCode;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_contact_way)
    TextView tvContactWay;
    @BindView(R.id.tv_bill_status)
    TextView tvBillStatus;
    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_receive_site)
    TextView tvReceiveSite;
    @BindView(R.id.tv_bill_num)
    TextView tvBillNum;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;

    @BindView(R.id.img_already_received)
    ImageView imgAlreadyReceived;

    /**
     * The presenter is built with this activity as its view, so its results arrive through the two
     * ContractsOrderDetail.IView callbacks below.
     */
    private PresenterOrderDetail presenterOrderDetail = new PresenterOrderDetail(this);
    /**
     * The default is empty, and initView replaces it with the id from the launch bundle.
     */
    private String orderId = "";//订单编号

    /**
     * This key is shared by actionStart, which writes it, and initView, which reads it.
     */
    public static final String ORDER_ID = "ORDER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        // Binding has to come before initView, which sets the background of imgAlreadyReceived.
        ButterKnife.bind(this);
        tvBack.setText(getResources().getString(R.string.lingqupingzheng));
        initView();
    }

    private void initView(){
        if (getIntent() != null){

            // The extras are expected to be the bundle that actionStart built, which carries
            // ORDER_ID.
            orderId = getIntent().getExtras().getString(ORDER_ID);
            presenterOrderDetail.doOrderDetail(orderId);
        }

        // A value of 1 picks the default stamp, 2 picks the _tw drawable, and every other value,
        // including an unset one, falls back to the _en drawable.
        int languageType = SharedPreferencesUtil.getSelectLanguage(this);
        if (languageType==1) {
            imgAlreadyReceived.setBackground(getResources().getDrawable(R.drawable.ic_already_received));
        } else if (languageType==2) {
            imgAlreadyReceived.setBackground(getResources().getDrawable(R.drawable.ic_already_received_tw));
        } else {
            imgAlreadyReceived.setBackground(getResources().getDrawable(R.drawable.ic_already_received_en));
        }
    }

    public static void actionStart(Context context,String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID,orderId);
        // The bundle reaches the new activity through UiSkip, where initView later reads it.
        UiSkip.startAty(context, ExchangeSuccessActivity.class,bundle);
    }


    /**
     * Both back controls do the same thing and just close this screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_back://返回
                finish();
                break;
        }
    }

    /**
     * 获取订单详情
     * @param responeOrderDetail
     */
    @Override
    public void onOrderDetailSuccess(ResponeOrderDetail responeOrderDetail) {

        tvGoodsName.setText(responeOrderDetail.getGoodInfo().getGoodName());
        Glide.with(this).load(ObmerelApi.getImageFullUrl(responeOrderDetail.getGoodInfo().getMainImg())).into(imgGoods);

        tvRedeemCode.setText(responeOrderDetail.getExchangeCode());
        tvReceiver.setText(responeOrderDetail.getReceiver());
        tvContactWay.setText(responeOrderDetail.getReceiverPhone());
        // State 0 shows the pending text and hides the stamp, and any other state shows the
        // received text and the stamp.
        if (responeOrderDetail.getState() == 0) {
            tvBillStatus.setText(getResources().getString(R.string.dailingqu));
            imgAlreadyReceived.setVisibility(View.GONE);
        } else {
            tvBillStatus.setText(getResources().getString(R.string.yilingqu));
            imgAlreadyReceived.setVisibility(View.VISIBLE);
        }
        tvReceiveNum.setText("x" + responeOrderDetail.getAmount());
        // Total is quantity times unit price, so an amount of 3 at a price of 50 displays "150
        // PRed(MOP)".
        int toliPrice = responeOrderDetail.getAmount()* responeOrderDetail.getPrice();

        tvTotal.setText(toliPrice + " PRed(MOP)");
        // Branch and address are joined by a single space.
        tvReceiveSite.setText(responeOrderDetail.getSubBranch() + " " + responeOrderDetail.getAddress());
        tvBillNum.setText(responeOrderDetail.getOrderId());
        // createTime arrives as a string of epoch milliseconds and is formatted by changeTime.
        tvSubmitTime.setText(changeTime(responeOrderDetail.getCreateTime()));
    }

    @Override
    public void onOrderDetailFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 转换时间
     */
    private String changeTime(String nowTime) {
        // The empty default is what gets returned whenever parsing fails.
        String time = "";
        try {
            // A non-numeric or null string makes Long.valueOf throw NumberFormatException, which
            // is caught below, so the submit time shows as empty.
            time = DateUtils.format(new Date(Long.valueOf(nowTime)), DateUtils.FORMAT_LONG);
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

}
