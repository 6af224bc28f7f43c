/*
 * Shows a refund request screen for an order handed over through the launching Intent, and sends
 * the chosen reason to the server. actionStart packs the order lines, amounts, order number, type,
 * subType and PRed values into a Bundle, and onCreate reads them back into fields. initView then
 * builds one merchant block per ShopCartListBean, with one row per goods order, and fills in the
 * refund amount labels. initPopWindow prepares the reason picker, whose confirm button copies the
 * selected text into refuse_reason_tv. The submit click sends that text with orderNum and type to
 * ObmerelApi.refundStart, and the window is dimmed while the picker is open.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AtyApplyForRefund extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.order_message)
    TextView orderMessage;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.invisivle_tv)
    TextView invisivleTv;
    @BindView(R.id.need_topay)
    TextView needTopay;
    @BindView(R.id.paytype_tv)
    TextView paytypeTv;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;
    @BindView(R.id.refuse_reason)
    RelativeLayout refuseReason;
    @BindView(R.id.apply_for_refund)
    TextView applyForRefund;


    /**
     * Order entries from the Intent; each one supplies the merchant fields and an order whose
     * goods orders become rows. When it is null or empty, initView skips both its label pass and
     * its row pass.
     */
    private List<ShopCartListBean> dataList;
    private String totalMoney;


    /**
     * Defaults to 0 when the extra is absent. 0 makes every row overwrite the refund labels with
     * that row's own values, and any other value sums across rows; it is also sent to refundStart.
     */
    private int type;


    /**
     * Built once in initPopWindow and reused by showAllType each time the reason row is tapped.
     */
    private PopupWindow popupWindow;

    /**
     * Holds the reason text that gets submitted; the apply click rejects it when it is empty or
     * equal to R.string.choose.
     */
    private TextView refuse_reason_tv;

    private TranslateAnimation animation;
    private LinearLayout item_parent_ll;
    private TextView back_pred;//退的预存
    private TextView backe_money;//退的余额
    private TextView message_red_hint;
    private TextView coupon_use_tv;
    private LinearLayout ll_coupon_tv;
    /**
     * Coupon amount as text; the coupon row is shown only when it parses above zero, and it also
     * gates the payType 0 label.
     */
    private String reduceAmount;
    private int distanceType = 0;
    private String keyWord = "";
    private long createTime = 0L;

    private String orderNum = "";

    /**
     * Last reason picked in the popup. Tapping an already selected toggle only clears its selected
     * state and leaves this text as it was, so confirm still copies the earlier choice.
     */
    private String refuses = "";
    /**
     * -1 when the extra is absent; it is consulted only when payType is 4.
     */
    private int subType=-1;
    /**
     * When non-empty and type is not 0, this replaces the summed PRed total instead of adding to
     * it.
     */
    private String PRedPay="";
    /**
     * 1 switches each item row to show a PRed unit label and hides the reward row and the normal
     * unit.
     */
    private int isPredExchange;

    /**
     * The Bundle keys here must match the ones onCreate reads; entries travel as Parcelables, so
     * ShopCartListBean must be Parcelable.
     */
    public static void actionStart(Context context, ArrayList<ShopCartListBean> bean, String totalMoney, String orderNum,long createTime, int type,int subtype,String PRedPay,int isPredExchange,String reduceAmount) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATALIST", bean);
        bundle.putString("totalMoney", totalMoney);
        bundle.putString("orderNum", orderNum);
        bundle.putLong("createTime", createTime);
        bundle.putInt("TYPE", type);
        bundle.putInt("subType", subtype);
        bundle.putString("PRedPay", PRedPay);
        bundle.putInt("isPredExchange", isPredExchange);
        bundle.putString("reduceAmount", reduceAmount);
        UiSkip.startAty(context, AtyApplyForRefund.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_refund);
        // Binds the @BindView fields and the @OnClick handler; it has to run after setContentView,
        // because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        dataList = getIntent().getParcelableArrayListExtra("DATALIST");
        totalMoney = getIntent().getStringExtra("totalMoney");
        orderNum = getIntent().getStringExtra("orderNum");
        // Missing numeric extras fall back to 0 here, to 0 for TYPE and isPredExchange, and to -1
        // for subType.
        createTime = getIntent().getLongExtra("createTime", 0);


        type = getIntent().getIntExtra("TYPE", 0);
        subType= getIntent().getIntExtra("subType",-1);

        PRedPay= getIntent().getStringExtra("PRedPay");
        isPredExchange= getIntent().getIntExtra("isPredExchange",0);
        reduceAmount=getIntent().getStringExtra("reduceAmount");

        LogUtils.e("dataList=" + dataList);

        // Must be assigned before initView, which adds every merchant block to this container.
        item_parent_ll = (LinearLayout) findViewById(R.id.item_parent_ll);

        // initView assigns refuse_reason_tv and message_red_hint, which the popup's confirm
        // listener writes to later.
        initView();
        initPopWindow();

    }

    private void initView() {
        backe_money = (TextView) findViewById(R.id.backe_money);
        back_pred = (TextView) findViewById(R.id.back_pred);
        refuse_reason_tv = (TextView) findViewById(R.id.refuse_reason_tv);
        message_red_hint = (TextView) findViewById(R.id.message_red_hint);
        ll_coupon_tv = (LinearLayout) findViewById(R.id.ll_coupon_tv);
        coupon_use_tv = (TextView) findViewById(R.id.coupon_use_tv);

        //优惠券抵扣展示
        if (!ExampleUtil.isEmpty(reduceAmount)) {
            // new BigDecimal throws NumberFormatException on non-numeric text. Example: "3.456" is
            // shown as "$ 3.46", while "0" leaves the coupon row at its layout visibility.
            if (new BigDecimal(reduceAmount).compareTo(BigDecimal.ZERO) > 0) {
                ll_coupon_tv.setVisibility(View.VISIBLE);
                coupon_use_tv.setText("$ " + new BigDecimal(reduceAmount).setScale(2, RoundingMode.HALF_UP).toString());

            }
        }

        // This first pass reads only the first goods order of the first entry to set the starting
        // labels and the payment method, so that entry needs at least one goods order.
        if (dataList != null && dataList.size() > 0) {
            LogUtils.e("dataList.get(0).getOrder().getGoodsOrders().get(0).getMemberPrice()=" + dataList.get(0).getOrder().getGoodsOrders().get(0).getMemberPrice());
            LogUtils.e("dataList.get(0).getOrder().getGoodsOrders().get(0).getOnlinePay()=" + dataList.get(0).getOrder().getGoodsOrders().get(0).getOnlinePay());
            // "%.1f" rounds to one decimal using the default locale, so "12.34" becomes "$ 12.3".
            // The row pass below rewrites this label with two decimals for every row it handles.
            backe_money.setText("$ " +String.format("%.1f", Double.parseDouble(dataList.get(0).getOrder().getGoodsOrders().get(0).getOnlinePay())));

            if (!ExampleUtil.isEmpty(dataList.get(0).getOrder().getGoodsOrders().get(0).getPredPay())) {
                // The plural suffix is used only when the value is strictly above 1: "2" gives "2
                // PReds", while "1" and "0.5" take the singular.
                if(isOverOnew(dataList.get(0).getOrder().getGoodsOrders().get(0).getPredPay())) {
                    back_pred.setText(dataList.get(0).getOrder().getGoodsOrders().get(0).getPredPay() + " PReds");
                }else{
                    back_pred.setText(dataList.get(0).getOrder().getGoodsOrders().get(0).getPredPay() + " PRed");
                }
                LogUtils.e("dataList.get(0).getOrder().getGoodsOrders().get(0).getPredPay()=" + dataList.get(0).getOrder().getGoodsOrders().get(0).getPredPay());
            }

            // payType -1, and any value without a branch, leaves paytypeTv at its layout text.
            // Types 1, 2 and 5 prefer a SharedPreferences override stored under PAY_TYPE plus the
            // number, and otherwise fall back to a string resource. Type 0 changes the label only
            // when reduceAmount is non-empty.
            int payType = dataList.get(0).getOrder().getGoodsOrders().get(0).getPayType();
            if (payType == -1) {
            } else if (payType == 0) {


                // With a coupon amount present, payType 0 chooses its label by whether PRedPay is
                // above zero. An empty PRedPay counts as none.
                if (!ExampleUtil.isEmpty(reduceAmount)) {

                    if (!ExampleUtil.isEmpty(PRedPay) && new BigDecimal(PRedPay).compareTo(BigDecimal.ZERO) > 0) {
                        paytypeTv.setText(getResources().getString(R.string.hogndianzhif));
                    } else {
                        paytypeTv.setText(getResources().getString(R.string.liquandikou));
                    }


                }

            } else if (payType == 1) {
                paytypeTv.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE1", getResources().getString(R.string.pay_wechat_pay)));
            } else if (payType == 2) {
                paytypeTv.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE2", getResources().getString(R.string.pay_alipay_tips)));
            } else if (payType == 5) {
                paytypeTv.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE5", getResources().getString(R.string.ezhifu)));
            } else if (payType == 4) {

                // Only when payType is 4: subType -1 reads the PAY_TYPE4 override, 0 uses a
                // literal label, and 1 to 5 use string resources. Any other subType leaves the
                // label unchanged.
                switch (subType) {
                    case -1:
                        paytypeTv.setText(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PAY_TYPE4", getResources().getString(R.string.zhongguorenmin)));
                        break;
                    case 0:
                        paytypeTv.setText("聚合支付");
                        break;
                    case 1:
                        paytypeTv.setText(getResources().getString(R.string.pay_wechat_pay));
                        break;
                    case 2:
                        paytypeTv.setText(getResources().getString(R.string.pay_alipay_tips));
                        break;
                    case 3:
                        paytypeTv.setText(getResources().getString(R.string.boc_mobile_banking));
                        break;
                    case 4:
                        paytypeTv.setText(getResources().getString(R.string.visa_master_card));
                        break;
                    case 5:
                        paytypeTv.setText(getResources().getString(R.string.unionPay));
                        break;
                }
            }
        }

        //item
        if (dataList != null && dataList.size() > 0) {
          // Running totals for the branch where type is not 0; they restart at zero on each
          // initView call, and totalAmount is only logged.
          BigDecimal totalBackMoney = new BigDecimal("0");
          BigDecimal totalPred = new BigDecimal("0");
          BigDecimal totalAmount = new BigDecimal("0");
            for (int i = 0; i < dataList.size(); i++) {
                //第一个view
                View merChantview = LayoutInflater.from(AtyApplyForRefund.this).inflate(R.layout.item_shop_order_refund, null, false);
                LinearLayout parent_ll = merChantview.findViewById(R.id.parent_ll_item);
                TextView tv_goods_name = merChantview.findViewById(R.id.tv_goods_name);
                TextView address_tv = merChantview.findViewById(R.id.address_tv);
                TextView address_distance = merChantview.findViewById(R.id.distance_tv);

                //设置商家名字
                if (!ExampleUtil.isEmpty(dataList.get(i).getMerchant().getTag())) {
                    tv_goods_name.setText(dataList.get(i).getMerchant().getName() + "(" + dataList.get(i).getMerchant().getTag() + ")");
                } else {
                    tv_goods_name.setText(dataList.get(i).getMerchant().getName());
                }

                address_tv.setText(dataList.get(i).getMerchant().getAddress());
                address_distance.setText(dataList.get(i).getMerchant().getDistance() + "m>");

                // The merchant name, address and distance are filled in and then hidden, so each
                // block shows only its goods rows.
                address_distance.setVisibility(View.GONE);
                tv_goods_name.setVisibility(View.GONE);
                address_tv.setVisibility(View.GONE);

                LogUtils.d("dataList子订单" + dataList.get(i).getOrder().getGoodsOrders().size());
                for (int j = 0; j < dataList.get(i).getOrder().getGoodsOrders().size(); j++) {
                    //第二个view
                    View view = LayoutInflater.from(AtyApplyForRefund.this).inflate(R.layout.item_readtopay_item, null, false);

                    TextView goods_name = view.findViewById(R.id.goods_name);
                    TextView tv_mop = view.findViewById(R.id.tv_mop);
                    TextView merber_price_tv = view.findViewById(R.id.merber_price_tv);
                    TextView goods_num_tv = view.findViewById(R.id.goods_num);
                    TextView tv_unit = view.findViewById(R.id.tv_unit);
                    TextView tv_exchange_time = view.findViewById(R.id.tv_exchange_time);
                    ImageView img_goods = view.findViewById(R.id.img_goods);
                    LinearLayout ll_exchange_time = view.findViewById(R.id.ll_exchange_time);
                    LinearLayout ll_reward = view.findViewById(R.id.ll_reward);
                    TextView bottom_line = view.findViewById(R.id.bottom_line);
                    TextView tv_item_pred_uint = view.findViewById(R.id.tv_item_pred_uint);


                    // The PRed unit follows memberPrice through isOverOnew, so memberPrice has to
                    // be numeric in this branch.
                    if(isPredExchange==1){
                        ll_reward.setVisibility(View.GONE);
                        tv_unit.setVisibility(View.GONE);
                        tv_item_pred_uint.setVisibility(View.VISIBLE);

                        if(isOverOnew(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice())){
                            tv_item_pred_uint.setText("PReds");
                        }else{
                            tv_item_pred_uint.setText("PRed");
                        }

                    }else{
                        ll_reward.setVisibility(View.VISIBLE);
                        tv_unit.setVisibility(View.VISIBLE);
                        tv_item_pred_uint.setVisibility(View.GONE);
                    }


                    // Exchange way 0 shows the validity time through changeTime in short format,
                    // which yields "" if the value does not parse as a long. Any other way hides
                    // the row.
                    if (dataList.get(i).getOrder().getExchangeWay() == 0) {
                        tv_exchange_time.setText(changeTime(dataList.get(i).getOrder().getGoodsOrders().get(j).getExchangeValid() + "",false));
                    } else {
                        ll_exchange_time.setVisibility(View.GONE);
                    }


                    // Hides the divider under the last row of each merchant block only.
                    if (j == dataList.get(i).getOrder().getGoodsOrders().size() - 1) {
                        bottom_line.setVisibility(View.GONE);
                    } else {
                        bottom_line.setVisibility(View.VISIBLE);
                    }


                    goods_name.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsName());
                    //按比例换算后向上取整显示
                    if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent())) {
                        // Shows ceil(1 / percent): "0.3" gives 1/0.3 = 3.33, shown as 4, and "0.5"
                        // gives 2. A percent of "0" yields Infinity, which the int cast turns into
                        // 2147483647.
                        tv_mop.setText("" + (int) Math.ceil(1.0 / Double.parseDouble(dataList.get(i).getOrder().getGoodsOrders().get(j).getPercent())));
                    }

                    merber_price_tv.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());

                    goods_num_tv.setText("x" + dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());

                    String url = dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                    // Cover paths that do not start with "http" are treated as relative and get
                    // the image host prefix.
                    if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic())
                            && !dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic().startsWith("http"))
                        url = "https://images.example/" + dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic();
                    if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getGoodsCoverPic())) {
                        // Absolute URLs are moved to https. When the cover is empty, Glide is not
                        // called and the ImageView keeps its layout image.
                        if (url.startsWith("http")) url = url.replace("http://", "https://");

                        // Passes 4 to GlideRoundTransform, and uses the placeholder drawable both
                        // for a null model and for a failed load.
                        Glide.with(this)
                                .load(url)
                                .apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                                .fallback(R.drawable.icon_occupation_small)
                                .error(R.drawable.icon_occupation_small)
                                .into(img_goods);
                    }


                    // With type 0, every row overwrites the refund labels, so the last row's
                    // values remain. Example: rows with onlinePay "5" and then "7.5" end as "$
                    // 7.50".
                    if (type == 0) {
                        parent_ll.addView(view);

                        LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice()=" + dataList.get(i).getOrder().getGoodsOrders().get(j).getMemberPrice());
                        backe_money.setText("$ " +new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getOnlinePay()).setScale(2,RoundingMode.HALF_UP).toString());

                        if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getPredPay())) {
                            if(isOverOnew(dataList.get(i).getOrder().getGoodsOrders().get(j).getPredPay())) {
                                back_pred.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getPredPay() + " PReds");
                            }else{
                                back_pred.setText(dataList.get(i).getOrder().getGoodsOrders().get(j).getPredPay() + " PRed");
                            }
                        }

                    } else {
                        // Rows are summed here instead. Example: onlinePay "5" and "7.5" total
                        // 12.5, shown as "$ 12.50"; onlinePay must be numeric, or new BigDecimal
                        // throws.
                        parent_ll.addView(view);

                        totalBackMoney=totalBackMoney.add(new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getOnlinePay()));
                        totalAmount=totalAmount.add(new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount()));
                        // A non-empty PRedPay is reassigned on every row, so the total always ends
                        // equal to PRedPay. Otherwise the total adds up only the rows whose
                        // predPay is non-empty.
                        if(!ExampleUtil.isEmpty(PRedPay)){
                            totalPred=new BigDecimal(PRedPay);
                        }else if (!ExampleUtil.isEmpty(dataList.get(i).getOrder().getGoodsOrders().get(j).getPredPay())) {
                            totalPred =totalPred.add(new BigDecimal(dataList.get(i).getOrder().getGoodsOrders().get(j).getPredPay()));
                        }


                        LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().get(i).getOnlinePay()="+dataList.get(i).getOrder().getGoodsOrders().get(j).getOnlinePay());
                        LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().get(i).getPredPay()="+dataList.get(i).getOrder().getGoodsOrders().get(j).getPredPay());
                        LogUtils.e("dataList.get(i).getOrder().getGoodsOrders().get(i).getAmount()="+dataList.get(i).getOrder().getGoodsOrders().get(j).getAmount());

                        LogUtils.e("totalBackMoney="+totalBackMoney.toString());
                        LogUtils.e("totalBackPed="+totalPred.toString());
                        LogUtils.e("totalAmount="+totalAmount.toString());




                        // The labels are rewritten after every row, so the values left after the
                        // last row reflect the full totals.
                        backe_money.setText("$ " + new BigDecimal(totalBackMoney.toString()).setScale(2,RoundingMode.HALF_UP).toString());

                        if(isOverOnew(totalPred.toString())) {
                            back_pred.setText(totalPred.toString() + " PReds");
                        }else{
                            back_pred.setText(totalPred.toString() + " PRed");
                        }
                    }
                }
                // A merchant with no goods orders produces an empty block, which is never added to
                // the screen.
                if (parent_ll.getChildCount() > 0) {
                    item_parent_ll.addView(merChantview);
                }
            }
        }
    }


    /**
     * Strictly greater than 1. It throws NumberFormatException for non-numeric text and
     * NullPointerException for null.
     */
    private boolean isOverOnew(String number) {
        return (new BigDecimal(number).compareTo(new BigDecimal("1")) > 0);
    }

    @OnClick({R.id.iv_back, R.id.refuse_reason, R.id.apply_for_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.refuse_reason://拒绝理由
                // Order matters: when the popup is already open, showAllType dismisses it, which
                // fires lighton, so lightoff has to come afterwards to leave the window dimmed at
                // 0.3.
                showAllType();
                lightoff();
                break;
            case R.id.apply_for_refund://申请退款
                // Blocks submission until a reason has been confirmed: an empty label, or the
                // R.string.choose placeholder, only shows a toast.
                if (ExampleUtil.isEmpty(refuse_reason_tv.getText().toString()) || refuse_reason_tv.getText().toString().equals(getResources().getString(R.string.choose))) {
                    ToastUtils.showShortToast(getResources().getString(R.string.select_refund_reason));
                } else {
                    LogUtils.e("refuse_reason_tv.getText().toString()=" + refuse_reason_tv.getText().toString());
                    LogUtils.e("orderNum=" + orderNum);

                        // Sends the order number, the visible reason text and type. On failure,
                        // the screen stays open with the error toast so the user can submit again.
                        ObmerelApi.refundStart(orderNum, refuse_reason_tv.getText().toString(), type).subscribe(new ApiLoadingSubscriber<Object>() {
                            @Override
                            protected void onApiRequestSuccess(Object data, String msg) {
                                ToastUtils.showShortToast(getResources().getString(R.string.submit_sucess));

                                // Posts MALL_PAY_SUCCESSS and then MALL_REFUND_SUCCESSS on the
                                // default bus before closing this screen.
                                EventBus.getDefault().post(BaseEvent.MALL_PAY_SUCCESSS);
                                EventBus.getDefault().post(BaseEvent.MALL_REFUND_SUCCESSS);

                                AtyApplyForRefund.this.finish();
                            }
                            @Override
                            protected void onApiRequestFailure(String errorMsg) {
                                LogUtils.e("onApiRequestFailure msg=" + errorMsg);
                                ToastUtils.showShortToast(errorMsg);
                            }
                        });

                }
                break;
        }
    }

    //显示退款理由弹窗
    private void showAllType() {
        // Re-showing anchors the popup to the bottom center of the window that refuseReason
        // belongs to, with the dialog_style enter and exit animation.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(R.style.dialog_style);//设置窗口入场退场动画
            popupWindow.showAtLocation(refuseReason, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Builds the reason picker once: five image toggles paired with five text labels, plus confirm
     * and reset buttons.
     */
    private void initPopWindow() {
        View view = View.inflate(this, R.layout.item_refund_reason, null);
        ImageView right_img = (ImageView) view.findViewById(R.id.right_img);
        ImageView right2_img = (ImageView) view.findViewById(R.id.right2_img);
        ImageView right3_img = (ImageView) view.findViewById(R.id.right3_img);
        ImageView right4_img = (ImageView) view.findViewById(R.id.right4_img);
        ImageView right5_img = (ImageView) view.findViewById(R.id.right5_img);

        TextView item_tv = (TextView) view.findViewById(R.id.item_tv);
        TextView item2_tv = (TextView) view.findViewById(R.id.item2_tv);
        TextView item3_tv = (TextView) view.findViewById(R.id.item3_tv);
        TextView item4_tv = (TextView) view.findViewById(R.id.item4_tv);
        TextView item5_tv = (TextView) view.findViewById(R.id.item5_tv);


        // The five toggles act as a single choice. Selecting one clears the other four and stores
        // its own label text in refuses, while tapping the selected one only deselects it.
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("right_img onClick");
                if (right_img.isSelected()) {
                    right_img.setSelected(false);
                } else {
                    right_img.setSelected(true);
                    right5_img.setSelected(false);
                    right4_img.setSelected(false);
                    right3_img.setSelected(false);
                    right2_img.setSelected(false);
                    refuses = item_tv.getText().toString();
                    LogUtils.e("right_img onClick");
                    LogUtils.e("refuses=" + refuses);
                }


            }
        });
        right2_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("right2_img onClick");
                if (right2_img.isSelected()) {
                    right2_img.setSelected(false);
                } else {
                    right2_img.setSelected(true);
                    right5_img.setSelected(false);
                    right4_img.setSelected(false);
                    right3_img.setSelected(false);
                    right_img.setSelected(false);
                    refuses = item2_tv.getText().toString();
                    LogUtils.e("right2_img onClick");
                    LogUtils.e("refuses=" + refuses);
                }
            }
        });
        right3_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("right3_img onClick");
                if (right3_img.isSelected()) {
                    right3_img.setSelected(false);
                } else {
                    right3_img.setSelected(true);
                    right5_img.setSelected(false);
                    right4_img.setSelected(false);
                    right2_img.setSelected(false);
                    right_img.setSelected(false);
                    refuses = item3_tv.getText().toString();
                    LogUtils.e("right3_img onClick");
                    LogUtils.e("refuses=" + refuses);
                }
            }
        });

        right4_img.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {
                LogUtils.e("right4_img onClick");
                if (right4_img.isSelected()) {
                    right4_img.setSelected(false);
                } else {
                    right4_img.setSelected(true);
                    right5_img.setSelected(false);
                    right3_img.setSelected(false);
                    right2_img.setSelected(false);
                    right_img.setSelected(false);
                    refuses = item4_tv.getText().toString();
                    LogUtils.e("right4_img onClick");
                    LogUtils.e("refuses=" + refuses);

                }
            }
        });

        right5_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("right5_img onClick");
                if (right5_img.isSelected()) {
                    right5_img.setSelected(false);
                } else {
                    right5_img.setSelected(true);
                    right4_img.setSelected(false);
                    right3_img.setSelected(false);
                    right2_img.setSelected(false);
                    right_img.setSelected(false);
                    refuses = item5_tv.getText().toString();
                    LogUtils.e("right5_img onClick");
                    LogUtils.e("refuses=" + refuses);

                }
            }
        });


        Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        Button reset_btn = (Button) view.findViewById(R.id.reset_btn);

        // Runs while the popup is being built, before any choice exists, so refuses is still ""
        // here.
        LogUtils.e("refuses=" + refuses);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing was ever selected, this copies "", which the apply click then
                // rejects. The submit button turns red and the red hint is hidden whatever the
                // text is.
                refuse_reason_tv.setText(refuses);
                applyForRefund.setBackgroundColor(Color.parseColor("#E60000"));
                message_red_hint.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only closes the popup; the toggle states and refuses are kept for the next
                // time it opens.
                popupWindow.dismiss();

            }
        });

        // Full width and content height; the content view is set again on the next line.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(view);
        // With a non-null background plus focusable and outside-touchable set, a touch outside or
        // the back key dismisses the popup, which runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f
        );
        animation.setInterpolator(new AccelerateInterpolator());//加速器
        animation.setDuration(200);

        // Every dismiss path (confirm, reset, outside touch, or showAllType re-showing) restores
        // full brightness here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });

    }



    //变暗
    private void lightoff() {

        // Dims the whole activity window by setting its alpha to 0.3; lighton undoes it by setting
        // 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }


    //变亮
    private void lighton() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Parses the text as epoch milliseconds and formats it as FORMAT_LONG3 or FORMAT_SHORT. On any
     * failure, such as the text "null", the catch keeps the "" return value; initView always
     * passes false.
     */
    private String changeTime(String createTime,boolean is_long) {
        String time = "";
        try {
            long millis = Long.valueOf(createTime);
            if(is_long){
                time = DateUtils.format(new Date(millis), DateUtils.FORMAT_LONG3);
            }else{
                time = DateUtils.format(new Date(millis), DateUtils.FORMAT_SHORT);
            }

            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

}
