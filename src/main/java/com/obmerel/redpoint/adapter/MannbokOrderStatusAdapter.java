/*
 * Shows a list of shop orders as RecyclerView cards: a header with time, item count and total, a
 * status-dependent set of up to three action buttons, and one inflated row per product with an
 * optional badge icon before its name. onBindViewHolder does all the per-card work: it derives a
 * channel id from the order's currency, then switches on the order status to set labels,
 * visibility and click handlers that open web pages, show dialogs or call cancelOrder. cancelOrder
 * sends an updateOrder request and, on a "000" reply, posts FreshOrderStatusEvent messages. The
 * adapter works on the caller's own list instance, which refresh and loadMore replace or extend
 * before a full rebind.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFreshPayStatusWebview;
import com.obmerel.redpoint.activity.AtyMannBokOrderDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.bean.MaanbokOrderListBean;
import com.obmerel.redpoint.bean.event.FreshOrderStatusEvent;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chb.http.TextHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maanbok订单:
 * 0 待付款[去付款，按钮，点击跳转付款页面]
 * 1 待发货[申请售后]
 * 2 已发货[确认收货]
 * 3 已收货[查看物流]
 * 4 已完成
 * 5 退货售后中
 * 6 退款中
 * 7 退款成功
 * 100 取消订单
 * <p>
 * tv_order_time:订单下单时间
 * tv_total_num:共计几件
 * tv_good_price:订单总价
 */

public class MannbokOrderStatusAdapter extends RecyclerView.Adapter<MannbokOrderStatusAdapter.ViewHolder> {
    /**
     * Used for string and drawable resources, for inflating product rows and for starting pages
     * and dialogs from click handlers.
     */
    private Context mContext;
    /**
     * The same list object the caller passed in, not a copy, so refresh and loadMore change the
     * caller's list too, and getItemCount reflects outside changes to it.
     */
    private List<MaanbokOrderListBean.OrderListBean> mItemList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isEdit);
    }

    private OnItemClickListener clickListener;


    /**
     * Keeps the given list by reference; it must be non-null because getItemCount reads its size
     * directly.
     */
    public MannbokOrderStatusAdapter(Context mContext, List<MaanbokOrderListBean.OrderListBean> itemList) {
        this.mContext = mContext;
        this.mItemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false so the card gets the parent's
        // layout params while RecyclerView itself attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_order_status, parent, false);
        return new MannbokOrderStatusAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Holders are recycled, so the product container may still hold rows from the order bound
        // before; clearing it first keeps rows from piling up across binds.
        if (viewHolder.item_parent_ll.getChildCount() > 0) {
            viewHolder.item_parent_ll.removeAllViews();
        }
        // The currency decides the channel: "CNY" maps to 666001 and any other value to 666666.
        // The currency must be non-null here, and the result goes into every web URL, into
        // cancelOrder and into the self-support badge choice below.
        int channelId=mItemList.get(position).getCurrency().equals("CNY")?666001:666666;
        viewHolder.tv_order_time.setText(mContext.getResources().getString(R.string.order_time2) + mItemList.get(position).getPostTime());
        viewHolder.tv_total_num.setText(mContext.getResources().getString(R.string.item_in_total, mItemList.get(position).getProCounts() + ""));
        // The total is rounded half-up to two decimals for display, so 7.456 shows as "7.46" and 5
        // shows as "5.00", and the currency code is put before it.
        BigDecimal sumAmount = new BigDecimal(mItemList.get(position).getSumAmout());
        String total = sumAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        viewHolder.tv_good_price.setText(mItemList.get(position).getCurrency()+" "+total);
        // Each branch sets only the views it uses. Because holders are recycled, any visibility,
        // text, color or listener a branch leaves alone keeps whatever the last bound order gave
        // it. The default branch changes nothing, so an unlisted status shows the previous card's
        // buttons.
        switch (mItemList.get(position).getOrderStatus()) {
            case 0://待支付
                // Awaiting payment: only the right button is shown, as a pay button, and the
                // pay-points hint row is visible.
                viewHolder.ll_order_action.setVisibility(View.VISIBLE);
                viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                viewHolder.tv_mid_status.setVisibility(View.GONE);
                viewHolder.tv_left_status.setVisibility(View.GONE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.daizhifu));
                viewHolder.tv_total_money_des.setText(mContext.getResources().getString(R.string.heji));
                viewHolder.ll_delaypay_hint.setVisibility(View.VISIBLE);
                viewHolder.tv_delay_pay.setText(mItemList.get(position).getPayPoints());
                viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.to_pay));
                viewHolder.tv_right_status.setBackgroundResource(R.drawable.shape_circle_kuang_red);
                viewHolder.tv_right_status.setTextColor(Color.parseColor("#FF4B4B"));
                viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the payment page with the order id, order number, a fixed masterId
                        // of -1 and the channel id. Click handlers read mItemList.get(position)
                        // when clicked, not when bound, so they use whatever order sits at that
                        // index at that moment.
                        AtyFreshPayStatusWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/money/pay" +
                                "?orderId=" + mItemList.get(position).getoId() + "&orderNum="+mItemList.get(position).getOrderCode()+"&masterId=-1&channelId="+channelId,"",null);
                    }
                });
                break;
            case 1://待发货
                viewHolder.ll_order_action.setVisibility(View.VISIBLE);
                viewHolder.tv_left_status.setVisibility(View.GONE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.to_be_shipped));
                // When a pickup code exists, the middle button opens a QR dialog built from that
                // code, and the status text is replaced by the "unused" string. Otherwise the
                // middle button is hidden.
                if(!ExampleUtil.isEmpty(mItemList.get(position).getTakeDeliveryCode())) {
                    viewHolder.tv_mid_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_mid_status.setText(mContext.getResources().getString(R.string.view_write_off_code));
                    viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.unused));
                    viewHolder.tv_mid_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MallQRcodeDialog(mContext, mItemList.get(position).getTakeDeliveryCode()).show();
                        }
                    });
                }else {
                    viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_mid_status.setVisibility(View.GONE);
                }
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                viewHolder.tv_total_money_des.setText(mContext.getResources().getString(R.string.paid_in) + "：");
                // The right button leads to after-sales with refundType=money. The visibility set
                // just above is overridden next: it is hidden whenever sellMode is "2".
                viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.after_sales));
                viewHolder.tv_right_status.setBackgroundResource(R.drawable.bg_maanbok_white);
                viewHolder.tv_right_status.setTextColor(Color.parseColor("#2E3845"));
                if(mItemList.get(position).getSellMode().equals("2")){
                    viewHolder.tv_right_status.setVisibility(View.GONE);
                }else{
                    viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AtyFreshPayStatusWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()+ "pages/order/refund/refund" + "?orderId=" + mItemList.get(position).getoId()+"&orderCode="+mItemList.get(position).getOrderCode()+"&refundType=money&channelId="+channelId,"",null);
                    }
                });
                break;
            case 2://待确认
                // Shipped and awaiting confirmation: the middle button opens the shipping page and
                // the right button confirms receipt.
                viewHolder.ll_order_action.setVisibility(View.VISIBLE);
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                viewHolder.tv_mid_status.setVisibility(View.VISIBLE);
                viewHolder.tv_left_status.setVisibility(View.GONE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.to_be_received));
                viewHolder.tv_total_money_des.setText(mContext.getResources().getString(R.string.paid_in) + "：");

                viewHolder.tv_mid_status.setVisibility(View.VISIBLE);
                viewHolder.tv_mid_status.setText(mContext.getResources().getString(R.string.view_logistics));
                viewHolder.tv_mid_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()+"pages/order/shipping/shipping" + "?orderId=" + mItemList.get(position).getoId()+"&orderCode="+mItemList.get(position).getOrderCode()+"&logisticCode="+mItemList.get(position).getLogisticCode()+"&logisticName=undefined&channelId="+channelId,"",null);
                    }
                });
                //2.待确认收货
                viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.confirm_receipt));
                viewHolder.tv_right_status.setTextColor(Color.parseColor("#0344C6"));
                viewHolder.tv_right_status.setBackgroundResource(R.drawable.shape_circle_kuang_blue);
                viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming receipt calls cancelOrder with type 3. On success it
                        // broadcasts refresh events for the keys "", "1" and "2".
                        cancelOrder(mItemList.get(position).getOrderCode(),mItemList.get(position).getoId() + "",3,channelId);
                    }
                });
                break;
            case 3://已收货
                // Received: which button shows what depends on whether the order is already fully
                // evaluated, and the labels change places between the two sub-cases.
                viewHolder.ll_order_action.setVisibility(View.VISIBLE);
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.paysuccess));
                viewHolder.tv_total_money_des.setText(mContext.getResources().getString(R.string.paid_in) + "：");
                viewHolder.tv_right_status.setBackgroundResource(R.drawable.bg_maanbok_white);
                viewHolder.tv_right_status.setTextColor(Color.parseColor("#2E3845"));
                // Already evaluated: left is logistics (hidden when logisticsType is 2), middle
                // shows the comments page in view mode, and right is goods after-sales (hidden
                // when sellMode is "2").
                if (mItemList.get(position).getIsAllEvaluate() > 0) {
                    viewHolder.tv_mid_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_left_status.setText(mContext.getResources().getString(R.string.view_logistics));
                    viewHolder.tv_mid_status.setText(mContext.getResources().getString(R.string.view_comments));
                    viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.after_sales2));
                    if(mItemList.get(position).getSellMode().equals("2")){
                        viewHolder.tv_right_status.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                    }
                    if(mItemList.get(position).getLogisticsType()==2){
                        viewHolder.tv_left_status.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv_left_status.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tv_mid_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()
                                    + "pages/order/evaluation/evaluation" + "?oId=" + mItemList.get(position).getoId() + "&type=view"+"&channelId="+channelId,"",null);
                        }
                    });

                    viewHolder.tv_left_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()+"pages/order/shipping/shipping" + "?orderId=" + mItemList.get(position).getoId()+"&orderCode="+mItemList.get(position).getOrderCode()+"&logisticCode="+mItemList.get(position).getLogisticCode()+"&logisticName=undefined&channelId="+channelId,"",null);
                        }
                    });

                    viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyFreshPayStatusWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()+"pages/order/refund/refund" + "?orderId=" + mItemList.get(position).getoId()+"&orderCode="+mItemList.get(position).getOrderCode()+"&refundType=goods"+"&channelId="+channelId,"",null);
                        }
                    });

                } else {
                    // Not yet evaluated: left writes a review, middle is logistics (hidden when
                    // logisticsType is 2), and right is goods after-sales, which also sends a
                    // click log with the channel id.
                    if(mItemList.get(position).getSellMode().equals("2")){
                        viewHolder.tv_right_status.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tv_left_status.setVisibility(View.VISIBLE);
                    if(mItemList.get(position).getLogisticsType()==2){
                        viewHolder.tv_mid_status.setVisibility(View.GONE);
                    }else{
                        viewHolder.tv_mid_status.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.after_sales2));
                    viewHolder.tv_left_status.setText(mContext.getResources().getString(R.string.publish_comments));
                    viewHolder.tv_mid_status.setText(mContext.getResources().getString(R.string.view_logistics));
                    viewHolder.tv_left_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyFreshPayStatusWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()+"pages/order/evaluation/evaluation" + "?oId=" + mItemList.get(position).getoId() + "&type=write"+"&channelId="+channelId,"",null);
                        }
                    });

                    viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AtyFreshPayStatusWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()+"pages/order/refund/refund" + "?orderId=" + mItemList.get(position).getoId()+"&orderCode="+mItemList.get(position).getOrderCode()+"&refundType=goods"+"&channelId="+channelId,"",null);
                            AppRpApplication.uploadLog("btn_click", "refunding", "申请售后", "订单列表页面",channelId+"");
                        }
                    });

                    viewHolder.tv_mid_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl()+"pages/order/shipping/shipping" + "?orderId=" + mItemList.get(position).getoId()+"&orderCode="+mItemList.get(position).getOrderCode()+"&logisticCode="+mItemList.get(position).getLogisticCode()+"&logisticName=undefined&channelId="+channelId,"",null);
                        }
                    });
                }
                break;
            case 4:
                // Completed: the whole action row is hidden, so the button states left from a
                // recycled card are not visible.
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                //4.已完成
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.yiwancheng));
                viewHolder.ll_order_action.setVisibility(View.GONE);
                break;
            case 5://退货售后中
                // Return in progress: one right button opens the refund detail page with
                // returnType=goods and the order's refund id.
                viewHolder.ll_order_action.setVisibility(View.VISIBLE);
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                viewHolder.tv_left_status.setVisibility(View.GONE);
                viewHolder.tv_mid_status.setVisibility(View.GONE);
                viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.retrun_in_process));
                viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.processing_details));
                viewHolder.tv_right_status.setBackgroundResource(R.drawable.bg_maanbok_white);
                viewHolder.tv_right_status.setTextColor(Color.parseColor("#2E3845"));
                viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AtyFreshPayStatusWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl() +"pages/order/refund/detail?returnType=goods&returnId="+mItemList.get(position).getRefundId()+ "&channelId="+channelId,"",null);
                        AppRpApplication.uploadLog("btn_click", "refunding", "申请售后", "订单列表页面",channelId+"");
                    }
                });
                break;
            case 6://退款售后中
                // Refund in progress: same layout as the return case, but the detail page uses
                // returnType=money and the log entry has its own label.
                viewHolder.ll_order_action.setVisibility(View.VISIBLE);
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                viewHolder.tv_left_status.setVisibility(View.GONE);
                viewHolder.tv_mid_status.setVisibility(View.GONE);
                viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.refund_processing));
                viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.processing_details));
                viewHolder.tv_right_status.setBackgroundResource(R.drawable.bg_maanbok_white);
                viewHolder.tv_right_status.setTextColor(Color.parseColor("#2E3845"));
                viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AtyFreshPayStatusWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl() +"pages/order/refund/detail?returnType=money&returnId="+mItemList.get(position).getRefundId()+ "&channelId="+channelId,"",null);
                        AppRpApplication.uploadLog("btn_click", "refunding", "正在退款", "订单列表页面",channelId+"");
                    }
                });

                break;
            case 7://退款成功
                // Refunded: all three buttons and the action row are hidden.
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                viewHolder.tv_left_status.setVisibility(View.GONE);
                viewHolder.tv_mid_status.setVisibility(View.GONE);
                viewHolder.tv_right_status.setVisibility(View.GONE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.refunded_success));
                viewHolder.ll_order_action.setVisibility(View.GONE);
                break;
            case 100://取消
                // Cancelled: the right button offers deletion behind a confirm dialog. Only
                // onConfirm acts; cancelling the dialog does nothing.
                viewHolder.ll_order_action.setVisibility(View.VISIBLE);
                viewHolder.tv_right_status.setBackgroundResource(R.drawable.bg_maanbok_white);
                viewHolder.tv_right_status.setTextColor(Color.parseColor("#2E3845"));
                viewHolder.ll_delaypay_hint.setVisibility(View.INVISIBLE);
                viewHolder.tv_left_status.setVisibility(View.GONE);
                viewHolder.tv_mid_status.setVisibility(View.GONE);
                viewHolder.tv_right_status.setVisibility(View.VISIBLE);
                viewHolder.tv_order_status.setText(mContext.getResources().getString(R.string.cancelled));
                viewHolder.tv_right_status.setText(mContext.getResources().getString(R.string.delete_order));
                viewHolder.tv_right_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.showOption(mContext,"",mContext.getResources().getString(R.string.choose_delete_order), mContext.getResources().getString(R.string.queding), mContext.getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                            @Override
                            public void onConfirm() {
                                // Deleting calls cancelOrder with type 11. On success it
                                // broadcasts refresh events for the keys "" and "0".
                                cancelOrder(mItemList.get(position).getOrderCode(),mItemList.get(position).getoId() + "",11,channelId);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
        // One row is inflated per product in order. An empty or null product list leaves the
        // container empty because it was cleared at the start of the bind.
        if (mItemList.get(position).getProductList() != null && mItemList.get(position).getProductList() != null && mItemList.get(position).getProductList().size() > 0) {
            for (int i = 0; i < mItemList.get(position).getProductList().size(); i++) {
                // Inflated with no parent, so the row's root layout attributes are not resolved
                // against the container it is added to below.
                View childView = LayoutInflater.from(mContext).inflate(R.layout.item_maanbok_goods_item, null, false);
                TextView goodsName = (TextView) childView.findViewById(R.id.goods_name);
                TextView goodsPrice = (TextView) childView.findViewById(R.id.merber_price_tv);
                TextView goodsIndex = (TextView) childView.findViewById(R.id.goods_num);
                ImageView imageView = (ImageView) childView.findViewById(R.id.img_goods);
                TextView unitTv = (TextView) childView.findViewById(R.id.tv_unit);
                // Each unit price is rounded half-up to two decimals the same way as the order
                // total, and the order's currency is shown as its unit.
                BigDecimal priceBigDecimal = new BigDecimal(mItemList.get(position).getProductList().get(i).getpPrice());
                goodsPrice.setText(priceBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                unitTv.setText(mItemList.get(position).getCurrency());
                goodsName.setText(mItemList.get(position).getProductList().get(i).getpName());
                goodsIndex.setText("x" + mItemList.get(position).getProductList().get(i).getpCount());
                String imgUrl = mItemList.get(position).getProductList().get(i).getImgUrl();
                // Badge choice, checked in this order: sellMode "2" with isNewlandgo 1 gets two
                // icons; sellMode "2" alone gets the cross-border icon; isNewlandgo 1 alone gets a
                // self-support icon picked by channel (666666 gives icon_self_support, any other
                // gives the _cn variant); otherwise the plain name set above stays.
                if (mItemList.get(position).getSellMode().equals("2")&&mItemList.get(position).getIsNewlandgo()==1) {//跨境自营
                    getTextView2(goodsName, mItemList.get(position).getProductList().get(i).getpName(),mItemList.get(position).getCurrency());
                } else if (mItemList.get(position).getSellMode().equals("2")) {//跨境
                    getTextView(goodsName, mItemList.get(position).getProductList().get(i).getpName(), R.drawable.icon_crossborder);
                } else if (mItemList.get(position).getIsNewlandgo() == 1) {//自营
                    if(channelId==666666) {
                        getTextView(goodsName, mItemList.get(position).getProductList().get(i).getpName(), R.drawable.icon_self_support);
                    }else{
                        getTextView(goodsName, mItemList.get(position).getProductList().get(i).getpName(), R.drawable.icon_self_support_cn);
                    }
                } else {
                    goodsName.setText(mItemList.get(position).getProductList().get(i).getpName());
                }

                // Loads the product image with 4-pixel rounded corners. Glide shows the
                // placeholder icon when the URL is null (fallback) and when the load fails
                // (error).
                Glide.with(mContext).load(imgUrl).apply(
                        new RequestOptions().transform(new GlideRoundTransform(4)))
                        .fallback(R.drawable.icon_occupation_small).error(R.drawable.icon_occupation_small).into(imageView);

                viewHolder.item_parent_ll.addView(childView);
            }
        }
        // Tapping the product area opens the order detail. The channel id is recomputed from the
        // current item at click time using the same CNY rule as the bind.
        viewHolder.item_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemChannelId=mItemList.get(position).getCurrency().equals("CNY")?666001:666666;
                AtyMannBokOrderDetail.actionStart(mContext,mItemList.get(position).getOrderCode(),mItemList.get(position).getoId() + "",itemChannelId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it matches whatever the caller or refresh/loadMore
        // last put in it.
        return mItemList.size();
    }


    /**
     * Caches the card's views once per holder so binds avoid repeated findViewById calls. The
     * three status TextViews are the left, middle and right action buttons that the status switch
     * configures.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_parent_ll;
        private LinearLayout ll_delaypay_hint;
        private LinearLayout ll_order_action;
        private TextView order_detail;
        private CardView cardview;
        private TextView tv_order_status;
        private TextView tv_order_time;
        private TextView tv_total_num;
        private TextView tv_good_price;
        private TextView tv_total_money_des;
        private TextView tv_delay_pay;

        private TextView tv_left_status;
        private TextView tv_mid_status;
        private TextView tv_right_status;

        public ViewHolder(View view) {
            super(view);
            item_parent_ll = (LinearLayout) view.findViewById(R.id.item_parent_ll);
            ll_delaypay_hint = (LinearLayout) view.findViewById(R.id.ll_delaypay_hint);
            ll_order_action = (LinearLayout) view.findViewById(R.id.ll_order_action);
            order_detail = (TextView) view.findViewById(R.id.order_detail);
            cardview = (CardView) view.findViewById(R.id.cardview);
            tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            tv_total_num = (TextView) view.findViewById(R.id.tv_total_num);
            tv_good_price = (TextView) view.findViewById(R.id.tv_good_price);
            tv_total_money_des = (TextView) view.findViewById(R.id.tv_total_money_des);
            tv_delay_pay = (TextView) view.findViewById(R.id.tv_delay_pay);
            tv_left_status = (TextView) view.findViewById(R.id.tv_left_status);
            tv_mid_status = (TextView) view.findViewById(R.id.tv_mid_status);
            tv_right_status = (TextView) view.findViewById(R.id.tv_right_status);
        }
    }

    /**
     * Replaces the contents of the shared list and rebinds everything. Passing the adapter's own
     * list instance would clear it before addAll, leaving it empty.
     */
    public void refresh(List<MaanbokOrderListBean.OrderListBean> datas) {
        mItemList.clear();
        mItemList.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadMore(List<MaanbokOrderListBean.OrderListBean> moreDatas) {
        // Appends to the end, then rebinds every visible card rather than only the new range.
        mItemList.addAll(moreDatas);
        notifyDataSetChanged();
    }

    /**
     * 转换时间
     *
     * @param time
     * @param isLong
     */
    private String changeTime(String time, boolean isLong) {
        // Starts as an empty string so a time that cannot be parsed as epoch milliseconds,
        // including null, falls through the catch and returns "". isLong picks FORMAT_LONG3 over
        // FORMAT_SHORT.
        String newTime = "";
        try {
            if (isLong) {
                newTime = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_LONG3);
            } else {
                newTime = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_SHORT);
            }
            Logs.e("交接班:", "time！！！！！！！！！" + newTime + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * Static, so one timestamp is shared by every adapter instance and every caller of
     * isFastClick.
     */
    private static long lastClickTime;

    /**
     * Returns true when under 500 ms have passed since the last accepted click, and only a false
     * result moves the timestamp. Clicks at 1000, 1300 and 1600 ms give false, true and false,
     * because 1600 is measured from 1000. synchronized guards the shared static field.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * @param number 主要判断大于1的
     */
    private boolean isOverOnew(String number) {
        // The comparison is strictly greater than one, so "1.00" gives false and "1.01" gives
        // true. Text that is not a number throws NumberFormatException from the BigDecimal
        // constructor.
        BigDecimal bigDecimal = new BigDecimal(number);
        if (bigDecimal.compareTo(new BigDecimal("1")) > 0) {
            return true;
        }
        return false;


    }

    /**
     * Sends an updateOrder request for one order. type is the action code: this class passes 3 to
     * confirm receipt and 11 to delete a cancelled order.
     */
    private void cancelOrder(String orderCode,String orderId, int type,int channelId) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        //oId 订单id
        //type 操作订单  3待确认收货-->确认收货  11已经取消状态下的-->删除操作
        String submitData = "{" +
                "\"oId\":" + orderId + "," +
                "\"type\":" + type + "," +
                "\"masterId\":" + (-1) + "," +
                "\"combination\":\"" + "0" + "\"" +
                "}";
        SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "SIT", "false");
        SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "UAT", "false");
        SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PROD", "false");
        // The stored user token is added to the URL, and an empty string is sent when no token is
        // saved.
        String token=SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN","");
        try {
            // The JSON is built by string concatenation, so oId is written unquoted and orderId
            // must be numeric text to stay valid JSON. The whole object is URL-encoded into the
            // param query value and the channel id goes into the path.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl()+"api/member/" + channelId + "/updateOrder?version=1.0.0&param=" + URLEncoder.encode(submitData, "UTF-8")+"&token="+token, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Headers headers, String res, Throwable e) {
                            // On transport failure the raw response body is shown as a toast.
                            ToastUtils.showShortToast(res);
                        }

                        @Override
                        public void onSuccess(int statusCode, Headers headers, String result) {
                            LogUtils.e("onSuccess,cationOrder=" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Both errorCode and errorMessage must be present. A missing key
                                // throws JSONException, which is only printed, so the user sees no
                                // message.
                                String code = jsonObject.getString("errorCode");
                                String desc = jsonObject.getString("errorMessage");
                                // "000" means success: an optional msg is shown, then refresh
                                // events are posted for the keys tied to the action type. Any
                                // other code shows errorMessage.
                                if (code.equals("000")) {
                                    if(jsonObject.has("msg")) {
                                        ToastUtils.showShortToast(jsonObject.getString("msg"));
                                    }
                                    switch (type){
                                        case 1:
                                            EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                            EventBus.getDefault().post(new FreshOrderStatusEvent("0"));
                                            break;
                                        case 3://确认收货
                                            EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                            EventBus.getDefault().post(new FreshOrderStatusEvent("1"));
                                            EventBus.getDefault().post(new FreshOrderStatusEvent("2"));
                                            break;
                                        case 11://已经取消状态下的-->删除操作
                                            EventBus.getDefault().post(new FreshOrderStatusEvent(""));
                                            EventBus.getDefault().post(new FreshOrderStatusEvent("0"));
                                            break;
                                        default:
                                            break;
                                    }

                                } else {
                                    ToastUtils.showShortToast(desc);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the icon before the name. Two spaces are added in front of the name, and an image span
     * replaces the first space with the drawable, sized at its minimum width and height and
     * aligned to the text baseline. The second space is the gap before the name.
     */
    private void getTextView(TextView tvProductRemark, String remark, int res) {
        StringBuilder builder = new StringBuilder();
        builder.append("  ");
        builder.append(remark);
        SpannableStringBuilder ssb = new SpannableStringBuilder(builder.toString());

        Drawable drawable1 = mContext.getResources().getDrawable(res);
        drawable1.setBounds(0, 0, new BigDecimal(drawable1.getMinimumWidth()).intValue(), new BigDecimal(drawable1.getMinimumHeight()).intValue());
        ssb.setSpan(new MyImageSpan(drawable1, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.insert(2, "");
        tvProductRemark.setText(ssb);
    }

    /**
     * Puts two icons before the name. Three leading spaces are added: index 0 becomes the
     * self-support icon (the non-_cn version for "MOP", the _cn version for any other currency),
     * index 1 stays a gap, and index 2 becomes the cross-border icon.
     */
    private void getTextView2(TextView tvProductRemark, String remark,String currency) {
        StringBuilder builder = new StringBuilder();
        builder.append("   ");
        builder.append(remark);
        SpannableStringBuilder ssb = new SpannableStringBuilder(builder.toString());

        Drawable drawable1;
        if(currency.equals("MOP")){
            drawable1= mContext.getResources().getDrawable(R.drawable.icon_self_support);
        }else{
            drawable1= mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        drawable1.setBounds(0, 0, new BigDecimal(drawable1.getMinimumWidth()).intValue(), new BigDecimal(drawable1.getMinimumHeight()).intValue());
        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, new BigDecimal(drawable2.getMinimumWidth()).intValue(), new BigDecimal(drawable2.getMinimumHeight()).intValue());
        MyImageSpan spanOne = new MyImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        MyImageSpan spanTwo =new MyImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        ssb.setSpan(spanOne, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(spanTwo, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting at index 3, just past the second span, adds a gap between the cross-border
        // icon and the name. The span is EXCLUSIVE_EXCLUSIVE, so it does not grow to cover the
        // inserted space.
        ssb.insert(3, " ");
        tvProductRemark.setText(ssb);
    }
}
