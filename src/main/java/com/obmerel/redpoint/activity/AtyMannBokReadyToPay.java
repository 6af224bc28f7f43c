/*
 * Pay-confirmation screen for mall orders. It shows the total passed in by the caller, loads a
 * delivery address from the service, lets the user toggle red-point deduction and pick an
 * e-commerce coupon, and on confirm sets the chosen ids as the activity result. onCreate reads the
 * total and the channel, and refreshNeedToPay works out the amount due from totalMoney,
 * couponReduce and the toggle state. loadAddress fills addressId asynchronously, and two EventBus
 * subscriber methods update the address and the real-name id when such events are delivered.
 * goto_pay will not finish until both addressId and realInfoId are non-empty.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokAddressInfo;
import com.obmerel.redpoint.bean.event.FreshPayAddressEvent;
import com.obmerel.redpoint.bean.event.FreshPayRealInfoEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.EcommercecouponsDialog;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

/**
 * 精品商城待支付页：收货地址、实名信息、红点抵扣、电商优惠券；确认后把所选信息交回调用方
 */
public class AtyMannBokReadyToPay extends BaseActivity {
    /**
     * KEY_TOTAL_MONEY names the input extra read in onCreate. The other five name the extras that
     * goto_pay puts on the result Intent.
     */
    public static final String KEY_TOTAL_MONEY = "totalMoney";
    public static final String KEY_ADDRESS_ID = "addressId";
    public static final String KEY_REAL_INFO_ID = "realInfoId";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_PRED = "pred";
    public static final String KEY_COUPON_ID = "couponId";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.item_parent_ll)
    LinearLayout itemParentLl;
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.rl_un_realnam)
    RelativeLayout rlUnRealnam;
    @BindView(R.id.layout_lifting)
    LinearLayout layoutLifting;
    @BindView(R.id.user_pred_rl)
    LinearLayout userPredRl;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iGradioButton)
    ImageView iGradioButton;
    @BindView(R.id.textView_preduse)
    TextView textViewPreduse;
    @BindView(R.id.pred_ll)
    LinearLayout predLl;
    @BindView(R.id.textView_xiugai)
    TextView textViewXiugai;
    @BindView(R.id.goto_pay)
    TextView gotoPay;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_business_tax)
    TextView tvBusinessTax;
    @BindView(R.id.tv_coupon_deduction)
    TextView tvCouponDeduction;
    @BindView(R.id.ll_select_counpons)
    LinearLayout llSelectCounpons;
    @BindView(R.id.need_to_pay)
    TextView needToPay;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.tv_pred_deduction)
    TextView tvPredDeduction;
    @BindView(R.id.ll_pred_deduction)
    LinearLayout llPredDeduction;
    @BindView(R.id.ll_ecommerce_counpons)
    LinearLayout llEcommerceCounpons;
    @BindView(R.id.tv_ecommerce_deduction)
    TextView tvEcommerceDeduction;

    /**
     * The service channel, set in onCreate from the stored city. It is used in the address URL,
     * the coupon page URL and the coupon dialog.
     */
    private int channel;
    /**
     * The total stays zero if the extra is missing or empty. couponReduce stays zero until a
     * coupon is picked.
     */
    private BigDecimal totalMoney = BigDecimal.ZERO;
    private BigDecimal couponReduce = BigDecimal.ZERO;
    /**
     * An empty string means nothing has been chosen yet. goto_pay checks addressId and realInfoId
     * for emptiness, while couponId is passed on as it is, even when empty.
     */
    private String couponId = "";
    private String addressId = "";
    private String realInfoId = "";
    /**
     * These are looked up with findViewById rather than bound by Butter Knife, and loadAddress
     * writes into them.
     */
    private TextView tvAddressName, tvAddressDetail;

    /**
     * The total is passed as a string that must parse as a BigDecimal, for example "12.50".
     * Otherwise onCreate throws NumberFormatException.
     */
    public static void actionStart(Context context, String totalMoney) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TOTAL_MONEY, totalMoney);
        UiSkip.startAty(context, AtyMannBokReadyToPay.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mannbok_ready_to_pay);
        ButterKnife.bind(this);
        // The channel is 666666 when the stored city equals the default given here, which includes
        // the case where nothing is stored. Any other city gives 666001.
        channel = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门") ? 666666 : 666001;
        tvAddressName = findViewById(R.id.tv_address_name);
        tvAddressDetail = findViewById(R.id.tv_address_detail);
        String total = getIntent().getStringExtra(KEY_TOTAL_MONEY);
        if (total != null && !total.isEmpty()) {
            totalMoney = new BigDecimal(total);
        }
        // The BigDecimal is shown as it is, so a total of 12.50 displays as "$ 12.50".
        totalMoneyTv.setText("$ " + totalMoney);
        // The label shows the current red-point balance from preferences.
        textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue, getUserPred() + ""));
        // This row is wired here rather than through @OnClick, and opens real-name verification.
        rlUnRealnam.setOnClickListener(v -> AtyMaanbokAuthentication.actionStart(this, true));
        // The amount due is computed once the total is known, before any coupon or deduction
        // exists. The address request then runs asynchronously.
        refreshNeedToPay();
        loadAddress(0);
    }

    /**
     * The red-point balance from preferences, or 0 when absent. It feeds the label and also caps
     * the deduction.
     */
    private int getUserPred() {
        return SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0);
    }

    /**
     * 应付 = 总额 - 电商券 - 红点抵扣（勾选时，最多抵到0）
     */
    private void refreshNeedToPay() {
        // The coupon comes off first and the result is floored at zero, so a coupon larger than
        // the total leaves rest at 0 rather than negative.
        BigDecimal rest = totalMoney.subtract(couponReduce).max(BigDecimal.ZERO);
        BigDecimal pred = BigDecimal.ZERO;
        if (iGradioButton.isSelected()) {
            // The deduction is the smaller of what is left and the balance. With total 100, coupon
            // 10 and balance 30: rest is 90, pred is 30 and the amount due is 60. With balance
            // 200, pred becomes 90 and the amount due 0.
            pred = rest.min(new BigDecimal(getUserPred()));
        }
        // The deduction row is shown only while the toggle is selected. When unselected, pred
        // stays zero, so the amount due equals rest.
        llPredDeduction.setVisibility(iGradioButton.isSelected() ? View.VISIBLE : View.GONE);
        tvPredDeduction.setText("-$ " + pred);
        // needToPay shows the plain number with no dollar prefix.
        needToPay.setText(rest.subtract(pred).toString());
    }

    /**
     * 查询收货地址列表，显示第 position 个
     */
    private void loadAddress(int position) {
        // The token comes from preferences, and an empty one is sent as it is.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The query JSON asks for page 0 with a page size of 1. It is URL-encoded into the
            // param query parameter.
            String data = "{\"pageSize\":1,\"personType\":\"0\",\"pageIndex\": 0}";
            // Exceptions thrown while building or sending the request are caught below and only
            // printed.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/address/list?version=1.0.0&param="
                    + URLEncoder.encode(data, "UTF-8") + "&token=" + token, new HBaseRequestParams(1), new MannbokResponseHandler<MaanbokAddressInfo>(MaanbokAddressInfo.class) {
                @Override
                public void onSuccess(MaanbokAddressInfo result) {
                    List<MaanbokAddressInfo.AddrListBean> list = result.getAddrList();
                    // If there is no list, or it has no entry at position, the address is cleared.
                    // goto_pay will then send the user to the address list instead of returning a
                    // result.
                    if (list == null || list.size() <= position) {
                        addressId = "";
                        tvAddressName.setText("");
                        tvAddressDetail.setText("");
                        return;
                    }
                    MaanbokAddressInfo.AddrListBean address = list.get(position);
                    addressId = address.getId();
                    tvAddressName.setText(address.getName() + "  " + address.getMobile());
                    // The name and mobile are joined with two spaces. Province, city, county and
                    // street are concatenated with no separator.
                    tvAddressDetail.setText(address.getProvince_text() + address.getCity_text() + address.getCounty_text() + address.getAddress());
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // A failure only shows the server message, and addressId keeps its previous
                    // value.
                    ToastUtils.showShortToast(errorMsg);
                }
            }, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地址列表选中后返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshPayAddressEvent(FreshPayAddressEvent event) {
        // Reloads the address list and shows the entry at the index the event carries.
        loadAddress(event.getPosition());
    }

    /**
     * 实名信息选中后返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshPayRealInfoEvent(FreshPayRealInfoEvent event) {
        // Stores the chosen id and hides the unverified-name row.
        realInfoId = event.getId();
        rlUnRealnam.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.layout_address_info, R.id.iGradioButton, R.id.textView_xiugai, R.id.goto_pay, R.id.ll_select_counpons, R.id.ll_ecommerce_counpons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_address_info:
                AtyMannBokAddressList.actionStart(this, 0);
                break;
            case R.id.iGradioButton: //是否使用红点抵扣
                // refreshNeedToPay reads this selected state to decide whether to deduct red
                // points.
                iGradioButton.setSelected(!iGradioButton.isSelected());
                refreshNeedToPay();
                break;
            case R.id.textView_xiugai: //修改实名信息
                AtyMaanbokAuthentication.actionStart(this, true);
                break;
            case R.id.ll_select_counpons:
                // Opens the coupon web page for the current channel. Nothing here changes
                // couponReduce.
                AtyCouponCenterWebview.actionStart(this, AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/couponNew/couponNew?channelId=" + channel,
                        getResources().getString(R.string.my_coupons), null);
                break;
            case R.id.ll_ecommerce_counpons:
                // The dialog callback replaces any earlier coupon and recomputes the amount due at
                // once. reduceAmount must be a numeric string for BigDecimal.
                new EcommercecouponsDialog(this, channel, (reduceAmount, useLimit, id) -> {
                    couponReduce = new BigDecimal(reduceAmount);
                    couponId = id;
                    tvEcommerceDeduction.setText("-$ " + reduceAmount);
                    refreshNeedToPay();
                }).show(getSupportFragmentManager(), "EcommercecouponsDialog");
                break;
            case R.id.goto_pay:
                // Returns early when isFastClick reports a rapid repeat tap.
                if (isFastClick()) {
                    return;
                }
                // A missing address sends the user to pick one, and a missing real-name id sends
                // them to verification. The result is built only when both are set.
                if (addressId.isEmpty()) {
                    AtyMannBokAddressList.actionStart(this, 0);
                    return;
                }
                if (realInfoId.isEmpty()) {
                    AtyMaanbokAuthentication.actionStart(this, true);
                    return;
                }
                Intent data = new Intent()
                        .putExtra(KEY_ADDRESS_ID, addressId)
                        .putExtra(KEY_REAL_INFO_ID, realInfoId)
                        .putExtra(KEY_REMARK, etRemark.getText().toString().trim())
                        .putExtra(KEY_PRED, tvPredDeduction.getText().toString())
                        .putExtra(KEY_COUPON_ID, couponId);
                // RESULT_OK with these extras reaches only a caller that started this screen for a
                // result.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
