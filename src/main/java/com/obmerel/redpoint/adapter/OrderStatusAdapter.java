/*
 * Binds a list of mall orders to RecyclerView cards. Each card is built at bind time by inflating
 * one row per arrive order and, inside each, one row per goods order, then styling labels from the
 * refund, trade, express and pred states. Tapping a card opens the order-detail screen with a
 * ShopCartListBean copy of the order. Tapping an address row either fetches usable merchants or
 * opens a bottom popup that launches an installed map app. The click handler writes the target
 * coordinates to mLat and mLng before showMap, and the map launchers read them later, so that
 * order must hold.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyCompleteOrderDetail;
import com.obmerel.redpoint.activity.AtyRefundStatus;
import com.obmerel.redpoint.activity.AtyUsableMerchants;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MallOrderListBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.UsableMerchantSerializable;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.ViewHolder> {
    /**
     * The list given to the constructor, held by reference and not copied. refresh and loadMore
     * therefore change the caller's list too, and every bind reads the current contents.
     */
    private List<MallOrderListBean> mItemList;
    /**
     * Used for inflation, resources and starting screens. The popup dimming and the map launchers
     * cast it to Activity, so a non-Activity context makes those paths throw ClassCastException.
     */
    private Context mContext;
    /**
     * Rows of the map-choice popup, looked up again on every showMap call. mTv1 launches the Baidu
     * map app, mTv2 the com.autonavi.minimap app, mTv3 the com.tencent.map app and mTv4 Google
     * Maps; a row stays hidden when its package is missing.
     */
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    /**
     * Replaced by each showMap call. It is kept as a field so a popup that is still showing can be
     * dismissed before a new one is made, and so the row handlers can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Destination latitude and longitude as strings. An address-row click writes them just before
     * showMap, and the map launchers parse them when the user picks an app. They start at "0", so
     * the values in use are those from the last click.
     */
    private String mLat = "0";
    private String mLng = "0";
    /**
     * Slide-up animation that showMap builds and starts on popupView once the popup is shown.
     */
    private TranslateAnimation animation;
    /**
     * Content view of the current popup; it holds the map rows and is the view the animation runs
     * on.
     */
    private View popupView;
    /**
     * This timestamp is static and shared by every instance of this adapter. It holds the time of
     * the last click that isFastClick accepted.
     */
    private static long lastClickTime;


    /**
     * Caches only the card-level views. The nested rows are not cached because onBindViewHolder
     * rebuilds them on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardview;
        private TextView order_status_name;
        private TextView bottom_line;
        private LinearLayout item_parent_ll;
        private LinearLayout bottom_item;
        private TextView order_detail;

        public ViewHolder(View view) {
            super(view);
            item_parent_ll = view.findViewById(R.id.item_parent_ll);
            bottom_item = view.findViewById(R.id.bottom_item);
            order_detail = view.findViewById(R.id.order_detail);
            cardview = view.findViewById(R.id.cardview);
            order_status_name = view.findViewById(R.id.order_status_name);
            bottom_line = view.findViewById(R.id.bottom_line);
        }
    }

    /**
     * Stores the context and list without copying. The list must not be null, since getItemCount
     * calls size on it.
     */
    public OrderStatusAdapter(Context context, List<MallOrderListBean> list) {
        mContext = context;
        mItemList = list;

    }

    /**
     * Null until setOnItemClickListener is called; the exchange-code tap checks it for null before
     * use.
     */
    private OnItemClickListener clickListener;

    /**
     * Callback set by the host screen. When a red exchange-code label is tapped, this adapter
     * calls onPopExchangeCodeListener with that arrive-order row and its pickup code.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, boolean isHeader);

        void closeOrder(View view);

        //爲彈窗顯示兌換碼
        void onPopExchangeCodeListener(View itemView, String pickupCode);
    }


    /**
     * Can be called at any time. Taps read the field when they happen, so the newest listener gets
     * events even for rows bound earlier.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public OrderStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching. The row takes its layout params from the
        // parent type, and RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_status, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clears and rebuilds the whole card for position. It first sets the header label and click
     * targets from the order's refund and trade state. Then, for each arrive order, it inflates a
     * status row and adds goods rows into it. Nested views are made new on each bind, so the cost
     * grows with the counts of arrive orders and goods. Click handlers capture the bind-time
     * position, so when tapped they read whatever order sits at that index in mItemList.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The holder may be recycled from another order, so rows added by an earlier bind are
        // removed first; otherwise rows would pile up on each rebind.
        if (holder.item_parent_ll.getChildCount() > 0) {
            holder.item_parent_ll.removeAllViews();
        }
        if (holder.bottom_item.getChildCount() > 0) {
            holder.bottom_item.removeAllViews();
        }
        // Any nonzero refund state takes this branch. State 1 picks the refunded text and any
        // other nonzero value picks the tuikuanzhong text. In both cases the header label and
        // bottom line are hidden, and the card opens the detail screen.
        if (mItemList.get(position).getRefundState() != 0) {
            if (mItemList.get(position).getRefundState() == 1) {
                holder.order_status_name.setText(mContext.getResources().getString(R.string.refunded));
            } else {
                holder.order_status_name.setText(mContext.getResources().getString(R.string.tuikuanzhong));
            }
            holder.order_status_name.setVisibility(View.GONE);
            holder.bottom_line.setVisibility(View.GONE);
            holder.order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
            holder.order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOrderDetail(position);
                }
            });
        } else {
            // With no refund, only trade state 4 shows the header label, grey with the cancelled
            // text. States 1, 3 and 5 also hide the bottom line. A value outside 0 to 5 leaves the
            // recycled holder's visibility as it was.
            switch (mItemList.get(position).getTradeState()) {
                case 0:
                    holder.order_status_name.setVisibility(View.GONE);
                    break;

                case 1:
                    holder.order_status_name.setVisibility(View.GONE);
                    holder.bottom_line.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.order_status_name.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.order_status_name.setVisibility(View.GONE);
                    holder.bottom_line.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.order_status_name.setVisibility(View.VISIBLE);
                    holder.order_status_name.setText(mContext.getResources().getString(R.string.cancelled));
                    holder.order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                    holder.order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                    break;
                case 5:
                    holder.order_status_name.setVisibility(View.GONE);
                    holder.bottom_line.setVisibility(View.GONE);
                    break;
            }
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOrderDetail(position);
                }
            });
        }


        // A null arrive-order list leaves the card with only its header, and an empty list adds no
        // rows.
        if (mItemList.get(position).getArriveOrders() != null) {
            // Read once per bind. Language value 3 narrows the address text and moves the
            // highlight offset used below.
            int selectLanguage = SharedPreferencesUtil.getSelectLanguage(mContext.getApplicationContext());

            // Walks the arrive orders by index; each pass adds one inflated row and, except for
            // the last, a spacer.
            for (int itemPos = 0; itemPos < mItemList.get(position).getArriveOrders().size(); itemPos++) {

                // Inflated with no parent, so the container supplies layout params when addView
                // runs further down.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderlist_item, null, false);
                LinearLayout parent_ll_item = view.findViewById(R.id.parent_ll_item);
                TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
                TextView address_tv = view.findViewById(R.id.address_tv);
                TextView distance_tv = view.findViewById(R.id.distance_tv);
                TextView tv_status_name = view.findViewById(R.id.tv_status_name);
                TextView tv_redeem_address = view.findViewById(R.id.tv_redeem_address);
                // Language 3 caps the redeem address at 8 ems, and every other value caps it at
                // 10.
                if (selectLanguage == 3) {
                    tv_redeem_address.setMaxEms(8);
                } else {
                    tv_redeem_address.setMaxEms(10);
                }
                LinearLayout ll_redeem_address = view.findViewById(R.id.ll_redeem_address);
                TextView little_order_status_name = view.findViewById(R.id.little_order_status_name);
                TextView tv_redeem_time = view.findViewById(R.id.tv_redeem_time);
                ImageView iv_location = view.findViewById(R.id.iv_location);
                RelativeLayout ll_order_status = view.findViewById(R.id.ll_order_status);
                TextView tv_reward_hint = view.findViewById(R.id.tv_reward_hint);
                TextView tv_reward_pred = view.findViewById(R.id.tv_reward_pred);
                RelativeLayout little_rl_bottom_status = view.findViewById(R.id.little_rl_bottom_status);

                // These three views are hidden in every arrive-order row, whatever the state.
                distance_tv.setVisibility(View.GONE);
                tv_goods_name.setVisibility(View.GONE);
                address_tv.setVisibility(View.GONE);


                // Refund state 1 on the whole order overrides the sub-order state: the small label
                // turns grey with the refunded text and opens the detail screen. Other nonzero
                // refund states do not enter here and go on to the trade-state handling.
                if (mItemList.get(position).getRefundState() == 1) {
                    little_order_status_name.setText(mContext.getResources().getString(R.string.refunded));
                    little_order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                    little_order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                    little_order_status_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoOrderDetail(position);
                        }
                    });
                } else {
                    // When the whole order has trade state 4, every row's bottom status strip is
                    // hidden, whatever each sub-order's own state is.
                    if (mItemList.get(position).getTradeState() == 4) {
                        little_rl_bottom_status.setVisibility(View.GONE);
                    } else {
                        // Switches on the sub-order's own trade state. States 0, 2 and 4 only hide
                        // the bottom strip. States 1 and 3 build the address, status and
                        // exchange-code area, and state 5 shows the redeemed summary.
                        switch (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getTradeState()) {
                            case 0:
                                little_rl_bottom_status.setVisibility(View.GONE);

                                break;
                            case 1:
                            case 3:
                                // Shows the address row first; the branches below may hide it
                                // again.
                                ll_redeem_address.setVisibility(View.VISIBLE);
                                // Exchange way 0 takes the address from merchant data, and any
                                // other value uses the arrive receiving address. Only the first
                                // goods order is read, so getGoodsOrders must hold at least one
                                // entry here.
                                if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeWay() == 0) {
                                    // When needSelectMerchant is 0, the row shows how many
                                    // merchants can accept the exchange. Otherwise it shows the
                                    // chosen exchange merchant's address, and a null merchant
                                    // leaves the row as it is.
                                    if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                                        if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() > 0) {
                                            // The highlight range is fixed, not searched for in
                                            // the formatted text. It starts at index 3, or 0 when
                                            // the language is 3, and spans the digit count. For a
                                            // count of 12 with start 3, the span covers indices 3
                                            // and 4, because the end index 5 is exclusive.
                                            int start = 3;
                                            if (selectLanguage == 3) {
                                                start = 0;
                                            }
                                            // Sets the formatted text first, so the span below
                                            // applies to the resolved string and not to the
                                            // resource template.
                                            tv_redeem_address.setText(mContext.getString(R.string.convertible_merchant, "" + mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount()));

                                            // highlight the merchant count in red
                                            SpannableStringBuilder styledText = new SpannableStringBuilder(tv_redeem_address.getText().toString());
                                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ffe60000"));
                                            String canStr = ("" + mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount());
                                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                                            // either edge out of the red colour. The range must
                                            // lie within the text length, or setSpan throws.
                                            styledText.setSpan(redSpan, start, start + canStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            LogUtils.d("start="+start);
                                            LogUtils.d("end="+(start + canStr.length()));
                                            tv_redeem_address.setText(styledText);
                                            iv_location.setVisibility(View.GONE);
                                            ll_redeem_address.setVisibility(View.VISIBLE);

                                        } else {
                                            // A count of zero or less hides the whole address row,
                                            // so it cannot be tapped.
                                            ll_redeem_address.setVisibility(View.GONE);
                                            LogUtils.d("可兑换商家数为0");
                                        }
                                    } else {
                                        if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeMerchant() != null) {
                                            if (!ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeMerchant().getAddress())) {
                                                ll_redeem_address.setVisibility(View.VISIBLE);
                                                tv_redeem_address.setText(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeMerchant().getAddress());
                                            } else {
                                                ll_redeem_address.setVisibility(View.GONE);
                                                LogUtils.d("商家地址为空");
                                            }
                                        }
                                    }
                                } else {
                                    // A null arrive or an empty receiving address leaves the
                                    // address text as inflated. The row stays visible from the
                                    // earlier setVisibility call.
                                    if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getArrive() != null) {
                                        if (!ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getArrive().getReceivingAddress())) {
                                            tv_redeem_address.setText(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getArrive().getReceivingAddress());
                                        } else {
                                            LogUtils.d("ReceivingAddress为空");
                                        }
                                    }

                                }

                                // State 1 shows the daizhifu text and hides the bottom strip.
                                // State 3 takes its text from the express status.
                                if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getTradeState() == 1) {
                                    tv_status_name.setText(mContext.getResources().getString(R.string.daizhifu));
                                    little_rl_bottom_status.setVisibility(View.GONE);
                                } else if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getTradeState() == 3) {
                                    if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress() != null) {
                                        // Express status 0 or 1 shows warehousing, 2 shows
                                        // to_be_collected and 3 shows collected; any other status
                                        // leaves the text unchanged. A missing express record is
                                        // shown as to_be_collected.
                                        if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress().getStatus() == 0 || mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress().getStatus() == 1) {
                                            tv_status_name.setText(mContext.getResources().getString(R.string.warehousing));
                                        } else if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress().getStatus() == 2) {
                                            tv_status_name.setText(mContext.getResources().getString(R.string.to_be_collected));
                                        } else if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress().getStatus() == 3) {
                                            tv_status_name.setText(mContext.getResources().getString(R.string.collected));
                                        }
                                    } else {
                                        tv_status_name.setText(mContext.getResources().getString(R.string.to_be_collected));
                                    }
                                }
                                // Copies the loop index into a final local because the anonymous
                                // listener can only capture effectively final variables. The
                                // listener looks up the sub-order again when clicked.
                                final int finalI = itemPos;
                                ll_redeem_address.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Taps within 500 ms of the last accepted tap, on any
                                        // instance, are ignored and logged.
                                        if (!isFastClick()) {
                                            if (mItemList.get(position).getArriveOrders().get(finalI).getOrder().getExchangeWay() == 0) {
                                                if (mItemList.get(position).getArriveOrders().get(finalI).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                                                    // When no merchant needs to be selected, the goods
                                                    // detail is fetched by goods id. On success, its
                                                    // usable merchants are wrapped in a
                                                    // UsableMerchantSerializable and shown in the
                                                    // usable-merchants screen.
                                                    ObmerelApi.goodDetail("" + mItemList.get(position).getArriveOrders().get(finalI).getOrder().getGoodsOrders().get(0).getGoodsId())
                                                            .subscribe(new ApiLoadingSubscriber<MallHomeBean>() {
                                                                @Override
                                                                protected void onApiRequestSuccess(MallHomeBean response, String msg) {
                                                                    LogUtils.e("onApiRequestSuccess response=" + response.toString());
                                                                    UsableMerchantSerializable usableMerchantSerializable = new UsableMerchantSerializable();
                                                                    usableMerchantSerializable.setUsableMerchants(response.getUsableMerchants());
                                                                    AtyUsableMerchants.actionStart(mContext, usableMerchantSerializable);

                                                                }

                                                                @Override
                                                                protected void onApiRequestFailure(String msg) {
                                                                    LogUtils.e("onApiRequestFailure msg=" + msg);

                                                                    // If the failure message equals the fixed string
                                                                    // checked here, the user is logged out and login
                                                                    // opens with an empty argument. Any other message is
                                                                    // shown as a short toast. The message must not be
                                                                    // null, since equals is called on it.
                                                                    if (msg.equals("登录超时")) {
                                                                        UserManager.getInstance().logout();
                                                                        LoginAndRegisterActivity.actionStart(mContext, "");
                                                                    } else {
                                                                        ToastUtils.showShortToast(msg);
                                                                    }
                                                                }
                                                            });
                                                } else {
                                                    // The coordinates go into the shared mLat/mLng
                                                    // fields before showMap, so the map launcher picked
                                                    // later uses them. If either is empty, nothing opens
                                                    // and an error is logged. A null merchant does
                                                    // nothing.
                                                    if (mItemList.get(position).getArriveOrders().get(finalI).getMerchant() != null) {
                                                        if (!ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(finalI).getMerchant().getLat()) && !ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(finalI).getMerchant().getLng())) {
                                                            mLat = mItemList.get(position).getArriveOrders().get(finalI).getMerchant().getLat();
                                                            mLng = mItemList.get(position).getArriveOrders().get(finalI).getMerchant().getLng();
                                                            showMap(mItemList.get(position).getArriveOrders().get(finalI).getMerchant().getAddress(), v);
                                                        } else {
                                                            LogUtils.e("坐標為空");
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Any nonzero exchange way navigates to the arrive
                                                // receiving address, again only when both
                                                // coordinates are non-empty.
                                                if (mItemList.get(position).getArriveOrders().get(finalI).getOrder().getArrive() != null) {
                                                    if (!ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(finalI).getOrder().getArrive().getLat()) && !ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(finalI).getOrder().getArrive().getLng())) {
                                                        mLat = mItemList.get(position).getArriveOrders().get(finalI).getOrder().getArrive().getLat();
                                                        mLng = mItemList.get(position).getArriveOrders().get(finalI).getOrder().getArrive().getLng();
                                                        showMap(mItemList.get(position).getArriveOrders().get(finalI).getOrder().getArrive().getReceivingAddress(), v);
                                                    } else {
                                                        LogUtils.e("坐標為空");
                                                    }
                                                }
                                            }
                                        } else {
                                            LogUtils.e("點擊過快");
                                        }
                                    }
                                });
                                // Only sub-order state 3 shows the small exchange-code label, and
                                // state 1 hides it.
                                if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getTradeState() == 3) {
                                    little_order_status_name.setVisibility(View.VISIBLE);
                                    // Pred state 1 or 3 means a code may be available. For
                                    // exchange way 0 it comes from the order's exchange code,
                                    // otherwise from the express pickup code; it stays empty when
                                    // express is null.
                                    if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getPredState() == 1 || mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getPredState() == 3) {
                                        String pickupCode = "";
                                        if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeWay() == 0) {
                                            if (mItemList.get(position).getArriveOrders() != null) {
                                                pickupCode = mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeCode();
                                            }
                                        } else {
                                            if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress() != null) {
                                                pickupCode = mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress().getPickupCode();
                                            }
                                        }


                                        LogUtils.d("pickupCode=" + pickupCode);
                                        // A non-empty code makes the label red and clickable; an
                                        // empty code keeps it grey and disables it.
                                        if (!ExampleUtil.isEmpty(pickupCode)) {
                                            little_order_status_name.setText(mContext.getResources().getString(R.string.mall_redeem_code));
                                            little_order_status_name.setBackgroundResource(R.drawable.bg_exchangecode_red);
                                            little_order_status_name.setTextColor(Color.parseColor("#ffffff"));
                                            String finalPickupCode = pickupCode;
                                            little_order_status_name.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The refund state is checked again at tap time, so
                                                    // an order refunded after binding no longer pops the
                                                    // code. The view passed on is the row inflated for
                                                    // this arrive order.
                                                    if (mItemList.get(position).getRefundState() == 0) {
                                                        if (clickListener != null) {
                                                            clickListener.onPopExchangeCodeListener(view, finalPickupCode);
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            little_order_status_name.setText(mContext.getResources().getString(R.string.mall_redeem_code));
                                            little_order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                                            little_order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                                            // Disabled views ignore clicks. Because this row is
                                            // newly inflated, the disabled state does not carry
                                            // over to a later bind.
                                            little_order_status_name.setEnabled(false);
                                        }
                                    } else {
                                        // Other pred states keep the label grey but tappable, and
                                        // a tap only shows the pred_not_arrived toast.
                                        little_order_status_name.setText(mContext.getResources().getString(R.string.mall_redeem_code));
                                        little_order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                                        little_order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                                        little_order_status_name.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.pred_not_arrived), mContext);

                                            }
                                        });
                                    }
                                } else if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getTradeState() == 1) {
                                    // State 1 shows no exchange-code label at all.
                                    little_order_status_name.setVisibility(View.GONE);

                                }
                                break;
                            case 2:
                                little_rl_bottom_status.setVisibility(View.GONE);
                                break;
                            case 4:
                                little_rl_bottom_status.setVisibility(View.GONE);
                                break;
                            case 5:
                                // Sub-order state 5 shows the completed block. The reward hint and
                                // amount appear only on the last arrive order, so an order with
                                // several parts shows a single reward line at the bottom.
                                ll_order_status.setVisibility(View.VISIBLE);

                                if (itemPos == mItemList.get(position).getArriveOrders().size() - 1) {
                                    tv_reward_hint.setVisibility(View.VISIBLE);
                                    tv_reward_pred.setVisibility(View.VISIBLE);
                                }
                                // Exchange way 0 formats the order's exchange time, and other ways
                                // use the express collection time; with no express, the time text
                                // is left unset. changeTime takes a string, so a null value
                                // becomes "null" and gives an empty result.
                                if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeWay() == 0) {
                                    tv_redeem_time.setText(mContext.getResources().getString(R.string.exchange_time) + " " + changeTime(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExchangeTime() + "", true));
                                } else if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress() != null) {
                                    tv_redeem_time.setText(mContext.getResources().getString(R.string.exchange_time) + " " + changeTime(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getExpress().getCollectionTime() + "", true));

                                }
                                // Java evaluates left to right, so the two numbers are added
                                // before the suffix is appended: user pred 3 and random reward 2
                                // give "5PRed".
                                tv_reward_pred.setText(mItemList.get(position).getUserGetPred() + mItemList.get(position).getRandomReward() + "PRed");
                                // The completed row's small label is grey with the redeemed text
                                // and gets no click handler.
                                little_order_status_name.setText(mContext.getResources().getString(R.string.redeemed));
                                little_order_status_name.setBackgroundResource(R.drawable.bg_shop_order_status_name);
                                little_order_status_name.setTextColor(Color.parseColor("#7F7F7F"));
                                break;
                        }
                    }
                }

                // Each arrive-order row goes into bottom_item, while its goods rows go into that
                // row's own parent_ll_item below.
                holder.bottom_item.addView(view);

                // A blank 1 dp by 15 dp view separates consecutive arrive orders and is skipped
                // after the last one. Three arrive orders give row, gap, row, gap, row.
                if (itemPos != mItemList.get(position).getArriveOrders().size() - 1) {
                    View line = new View(mContext);
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(1), DensityUtil.dp2px(15));
                    line.setLayoutParams(lineParams);
                    holder.bottom_item.addView(line);
                }
                // Adds one goods row per goods order of this arrive order. Each row is inflated
                // new, so no earlier image or text remains.
                for (int s = 0; s < mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().size(); s++) {
                    View item = LayoutInflater.from(mContext).inflate(R.layout.item_readtopay_item, null, false);
                    TextView goods_name = item.findViewById(R.id.goods_name);
                    TextView tv_mop = item.findViewById(R.id.tv_mop);
                    TextView exchange_date = item.findViewById(R.id.exchange_date);
                    TextView merber_price_tv = item.findViewById(R.id.merber_price_tv);
                    TextView goods_num = item.findViewById(R.id.goods_num);
                    TextView order_state_tv = item.findViewById(R.id.order_state_tv);
                    ImageView img_goods = item.findViewById(R.id.img_goods);
                    TextView bottom_line = item.findViewById(R.id.bottom_line);
                    TextView tv_exchange_time = item.findViewById(R.id.tv_exchange_time);
                    LinearLayout ll_exchange_time = item.findViewById(R.id.ll_exchange_time);
                    LinearLayout ll_reward = item.findViewById(R.id.ll_reward);
                    TextView tv_unit = item.findViewById(R.id.tv_unit);
                    TextView tv_item_pred_uint = item.findViewById(R.id.tv_item_pred_uint);
                    ll_reward.setVisibility(View.GONE);
                    // Sub-order state 5 hides the validity date. Otherwise, the goods order's
                    // exchange validity is formatted with the short date format and coloured.
                    if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getTradeState() == 5) {
                        ll_exchange_time.setVisibility(View.GONE);
                    } else {
                        ll_exchange_time.setVisibility(View.VISIBLE);
                        tv_exchange_time.setText(changeTime("" + mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getExchangeValid(), false));
                        exchange_date.setText(mContext.getResources().getString(R.string.exchang_time2));
                        exchange_date.setTextColor(mContext.getResources().getColor(R.color.colorText60000));
                        tv_exchange_time.setTextColor(mContext.getResources().getColor(R.color.colorText60000));
                    }

                    tv_unit.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                    merber_price_tv.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                    // The member price is shown as given, in the secondary text colour.
                    merber_price_tv.setText(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getMemberPrice());
                    // Pred exchanges replace the currency unit with a pred unit, plural when the
                    // member price is above 1: "1" and "0.5" show PRed, "1.5" shows PReds. A
                    // member price that BigDecimal cannot parse throws NumberFormatException.
                    if (mItemList.get(position).getIsPredExchange() == 1) {
                        tv_unit.setVisibility(View.GONE);
                        tv_item_pred_uint.setVisibility(View.VISIBLE);
                        tv_item_pred_uint.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                        if (isOverOnew(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getMemberPrice())) {
                            tv_item_pred_uint.setText("PReds");
                        } else {
                            tv_item_pred_uint.setText("PRed");
                        }
                    } else {
                        tv_unit.setVisibility(View.VISIBLE);
                        tv_item_pred_uint.setVisibility(View.GONE);
                    }
                    // Goods state 4 hides the validity row even when the sub-order state showed it
                    // above.
                    if (mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getTradeState() == 4) {
                        ll_exchange_time.setVisibility(View.GONE);
                    }
                    goods_name.setText(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getGoodsName());
                    if (!ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getPercent())) {
                        // Shows the ceiling of the reciprocal of percent: "0.3" gives 1/0.3 =
                        // 3.33, shown as 4, and "0.5" gives 2. A non-numeric percent makes
                        // parseDouble throw. "0" gives Infinity, which the int cast turns into
                        // Integer.MAX_VALUE.
                        tv_mop.setText("" + (int) Math.ceil((1 / Double.parseDouble(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getPercent()))));
                    }
                    goods_num.setText("x" + mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getAmount());
                    // Cover paths that do not start with "http" are treated as relative and get
                    // the fixed CDN prefix; absolute paths are kept.
                    String imgUrl = mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getGoodsCoverPic();
                    if (!ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getGoodsCoverPic()) && !mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getGoodsCoverPic().startsWith("http")) {
                        imgUrl = "https://cdn.example/" + mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getGoodsCoverPic();
                    }
                    if (!ExampleUtil.isEmpty(mItemList.get(position).getArriveOrders().get(itemPos).getOrder().getGoodsOrders().get(s).getGoodsCoverPic())) {
                        if (imgUrl != null && imgUrl.startsWith("http")) {
                            imgUrl = imgUrl.replace("http://", "https://");
                        }
                        // Loads with rounded corners of 4 and falls back to the placeholder icon
                        // on a null model or a load error. When the cover path is empty, no load
                        // starts and the image keeps its layout default.
                        Glide.with(mContext).load(imgUrl).apply(new RequestOptions().transform(new GlideRoundTransform(4))).fallback(R.drawable.icon_occupation_small).error(R.drawable.icon_occupation_small).into(img_goods);
                    }

                    // Each goods row is added to the arrive-order row it belongs to, not to the
                    // card.
                    parent_ll_item.addView(item);
                }
            }
        }


        // Tapping the goods container opens the same detail screen as tapping the card.
        holder.item_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOrderDetail(position);
            }
        });
    }

    /**
     * Rebuilds the order as a list of ShopCartListBean, one per arrive order. Each entry gets an
     * empty MerchantBean and its goods orders copied field by field, with selected set to true. It
     * then opens AtyCompleteOrderDetail with the order totals, ids, combined reward and states. A
     * null arrive-order list produces an empty list, not an error.
     */
    private void gotoOrderDetail(int position) {
        ArrayList<ShopCartListBean> list = new ArrayList<>();
        for (int i = 0; mItemList.get(position).getArriveOrders() != null && i < mItemList.get(position).getArriveOrders().size(); i++) {
            ShopCartListBean arriveOrder = new ShopCartListBean();
            arriveOrder.setMerchant(new ShopCartListBean.MerchantBean());
            List<ShopCartListBean.OrderBean.GoodsOrdersBean> mGoodsList = new ArrayList<>();
            for (int goods = 0; goods < mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().size(); goods++) {
                ShopCartListBean.OrderBean.GoodsOrdersBean goodsBean = new ShopCartListBean.OrderBean.GoodsOrdersBean();
                // setGoodsId runs twice for each goods bean, first with the goods order id and
                // then with getGoodsId, so the stored value is getGoodsId.
                goodsBean.setSelected(true);
                goodsBean.setGoodsCoverPic(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getGoodsCoverPic());
                goodsBean.setGoodsName(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getGoodsName());
                goodsBean.setGoodsId(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getId());
                goodsBean.setOrderId(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getOrderId());
                goodsBean.setOriginPrice(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getOriginPrice());
                goodsBean.setMemberPrice(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getMemberPrice());
                goodsBean.setSettlePrice(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getSettlePrice());
                goodsBean.setTradeState(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getTradeState());
                goodsBean.setExchangeCode(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getExchangeCode());
                goodsBean.setMerchantsDetailDto(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getMerchantsDetailDto());
                goodsBean.setRefundState(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getRefundState());
                goodsBean.setAmount(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getAmount());
                goodsBean.setPayType(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getPayType());
                goodsBean.setPredPay(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getPredPay());
                goodsBean.setOnlinePay(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getOnlinePay());
                goodsBean.setRefundStartTime(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getRefundStartTime());
                goodsBean.setRefundFinishTime(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getRefundFinishTime());
                goodsBean.setRefundStartReason(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getRefundStartReason());
                goodsBean.setGoodsId(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getGoodsId());
                goodsBean.setRemainStock(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getRemainStock());
                goodsBean.setPercent(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getPercent());
                goodsBean.setExchangeTime(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getExchangeTime());
                goodsBean.setExchangeValid(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getExchangeValid());
                goodsBean.setUsableMerchants(mItemList.get(position).getArriveOrders().get(i).getOrder().getGoodsOrders().get(goods).getUsableMerchants());

                mGoodsList.add(goodsBean);
            }
            ShopCartListBean.OrderBean orderBean = new ShopCartListBean.OrderBean();
            orderBean.setGoodsOrders(mGoodsList);
            arriveOrder.setOrder(orderBean);
            list.add(arriveOrder);


        }
        // The reward passed on is random reward plus user pred, for example 2 + 3 = 5, the same
        // sum shown in the completed row.
        int reward = mItemList.get(position).getRandomReward() + mItemList.get(position).getUserGetPred();
        // The two calls differ only in the boolean: trade state 5 passes false, and every other
        // state passes true.
        if (mItemList.get(position).getTradeState() == 5) {
            LogUtils.e("reward=" + reward);
            AtyCompleteOrderDetail.actionStart(mContext, list, mItemList.get(position).getMemberPrice(), mItemList.get(position).getOnlinePay(), mItemList.get(position).getPredPay(), mItemList.get(position).getOrderId(), mItemList.get(position).getCreateTime(), false, mItemList.get(position).getPayType(), reward,mItemList.get(position).getSubType(),mItemList.get(position).getTradeState());
        } else {
            LogUtils.e("reward=" + reward);
            AtyCompleteOrderDetail.actionStart(mContext, list, mItemList.get(position).getMemberPrice(), mItemList.get(position).getOnlinePay(), mItemList.get(position).getPredPay(), mItemList.get(position).getOrderId(), mItemList.get(position).getCreateTime(), true, mItemList.get(position).getPayType(), reward,mItemList.get(position).getSubType(),mItemList.get(position).getTradeState());
        }


    }

    /**
     * Opens the refund-status screen for the order at position, passing its member price, order
     * id, creation time and a fixed 0.
     */
    private void goRefundStatusActivity(int position) {
        AtyRefundStatus.actionStart(mContext, mItemList.get(position).getMemberPrice(), mItemList.get(position).getOrderId(), mItemList.get(position).getCreateTime(), 0);

    }

    /**
     * Reads the shared list directly, so the list must change only together with a notify call, as
     * refresh and loadMore do.
     */
    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Replaces the contents in place. The argument must be a different list object; otherwise
     * clear would empty it before addAll. notifyDataSetChanged then rebinds every visible card.
     */
    public void refresh(List<MallOrderListBean> list) {
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and rebinds everything, instead of notifying only the inserted
     * range.
     */
    public void loadMore(List<MallOrderListBean> list) {
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Treats time as epoch milliseconds and formats it with FORMAT_LONG3 when isyear is true, or
     * FORMAT_SHORT otherwise. Any parse failure, such as "null" or an empty string, is caught and
     * printed, and an empty string is returned.
     */
    private String changeTime(String time, boolean isyear) {

        String yytime = "";
        try {
            if (isyear) {
                yytime = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_LONG3);
            } else {
                yytime = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_SHORT);
            }
            Logs.e("交接班:", "time！！！！！！！！！" + yytime + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yytime;
    }

    /**
     * Shows a bottom popup listing the map apps found installed. Each row launches navigation to
     * the stored mLat/mLng, with address as the label. If none is installed, the window is not
     * dimmed, the popup is not shown and a toast appears instead.
     */
    private void showMap(String address, View view) {

        // Dismissing a visible popup first also restores brightness, so a second tap neither
        // stacks popups nor leaves the window dimmed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // A new view and window are made on each call, replacing the fields the row handlers use.
        popupView = View.inflate(mContext, R.layout.item_select_map, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any dismissal, including an outside touch or the back key, restores full window
        // brightness.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // A background drawable together with focus and outside-touchable lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Moves the content from one parent height below into place over 200 ms with an
        // accelerating curve, so it slides up into view.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        // Looked up by their layout ids; only the first two rows get text here, and the other two
        // keep their layout text.
        mTv1 = popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = popupView.findViewById(R.id.tvSelectPhoto4);
        mTv1.setText(mContext.getResources().getString(R.string.baidumap));
        mTv2.setText(mContext.getResources().getString(R.string.gaodemap));

        // Flags that record which rows stay visible; at least one must be true for the popup to
        // appear.
        boolean baiduState = false;
        boolean gaodeState = false;
        boolean tengxunState = false;
        boolean googleState = false;

        // Each row is hidden when its package is missing. Otherwise its click launches that app,
        // then dismisses the popup and restores brightness.
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            baiduState = true;
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用百度地图
                    goToBaiduMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
        } else {
            tengxunState = true;
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }


        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
        } else {
            gaodeState = true;
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
        } else {
            googleState = true;
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        // Non-short-circuit OR on booleans gives the same result as || here, since all four values
        // are already computed.
        if ((googleState | baiduState | tengxunState | gaodeState)) {
            lightoff();
            View cancleText = popupView.findViewById(R.id.tvSeleCancle);
            cancleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
            // The window is dimmed just before the popup is shown, so it appears over a darkened
            // screen. The anchor view only supplies the window token for showAtLocation.
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);
        } else {
            // When no listed app is found, this toast is all the user gets.
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", mContext);
        }


    }

    /**
     * 跳转百度地图
     */
    private void goToBaiduMap(String stopName) {
        // Checks the installation again at launch time and shows the anzhaungbaidu toast if the
        // app is gone.
        boolean isInstallBaiduMap;
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(mContext.getString(R.string.anzhaungbaidu));

            isInstallBaiduMap = false;
        } else {
            isInstallBaiduMap = true;
        }
        if (isInstallBaiduMap) {
            Intent intent = new Intent();
            // Passes mLat and mLng without conversion, along with the URL-encoded stop name, this
            // app's package as the source, and driving mode.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + mLat + "," + mLng
                    + "|name:" + Uri.encode(stopName) + "&mode=driving" + "&src=" + this.mContext.getPackageName()));
            mContext.startActivity(intent);
        }
    }


    /**
     * Converts the stored coordinates with MapUtil.BD2GCJ, then builds a drive route URI for the
     * com.tencent.map app. mLat and mLng must parse as doubles, or NumberFormatException is
     * thrown.
     */
    private void goToTencentMap(String stopName) {
        boolean isInstallTencentMap;
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(mContext.getResources().getString(R.string.anzhaungtengxun));
            isInstallTencentMap = false;
        } else {
            isInstallTencentMap = true;
        }
        if (isInstallTencentMap) {
            LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
            // The URI carries type=drive, tocoord set to the converted latitude and longitude, and
            // to set to the URL-encoded stop name.
            StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=").append(latLng.latitude).append(",").append(latLng.longitude).append("&to=" + Uri.encode(stopName));
            //启动
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            // Requires mContext to be an Activity; otherwise the cast throws.
            Activity activity = (Activity) mContext;
            activity.startActivity(intent);
        }


    }

    /**
     * 跳转高德地图
     */
    private void goToGaodeMap(String stopName) {

        // Checks the com.autonavi.minimap package again and shows the anzhaungguge toast if it is
        // missing.
        boolean isInstallGaodeMap;
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(((Activity) mContext).getResources().getString(R.string.anzhaungguge));
            isInstallGaodeMap = false;
        } else {
            isInstallGaodeMap = true;
        }
        if (isInstallGaodeMap) {
            // Uses the same MapUtil.BD2GCJ conversion as goToTencentMap.
            LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));

            // Builds a navi URI with the converted latitude and longitude, the encoded stop name
            // as keywords, dev 0 and style 2.
            StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                    .append("amap")
                    .append("&lat=")
                    .append(latLng.latitude)
                    .append("&lon=")
                    .append(latLng.longitude)
                    .append("&keywords=" + Uri.encode(stopName))
                    .append("&dev=")
                    .append(0)
                    .append("&style=")
                    .append(2);


            //启动
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
            // Setting the package limits the intent to that app, so no chooser appears.
            intent.setPackage("com.autonavi.minimap");
            Activity activity = (Activity) mContext;
            activity.startActivity(intent);


        }
    }

    /**
     * 跳转到谷歌地图
     */
    private void goToGoogleMap() {
        // Checks the Google Maps package again. Unlike the other launchers, this one takes no stop
        // name.
        boolean isInstallGoogleMap;
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(((Activity) mContext).getResources().getString(R.string.anzhaunggoogle));
            isInstallGoogleMap = false;
        } else {
            isInstallGoogleMap = true;
        }
        if (isInstallGoogleMap) {
            JZLocationConverter.LatLng sourceLatLng = new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
            // Converts with JZLocationConverter.bd09ToWgs84 instead of MapUtil, and the converted
            // point alone forms the google.navigation query.
            JZLocationConverter.LatLng wgsLatLng = JZLocationConverter.bd09ToWgs84(sourceLatLng);

            Activity activity = (Activity) mContext;

            StringBuffer sb = new StringBuffer();
            sb.append("google.navigation:q=");
            sb.append(wgsLatLng.latitude);
            sb.append(",");
            sb.append(wgsLatLng.longitude);
            Uri uri = Uri.parse(sb.toString());
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinned to the Google Maps package, so that app handles the navigation URI.
            mIntent.setPackage("com.google.android.apps.maps");
            activity.startActivity(mIntent);

            // Logs the raw and converted coordinates after the launch.
            LogUtils.i("mLat=" + mLat);
            LogUtils.i("mLng=" + mLng);
            LogUtils.i("latLng.latitude=" + wgsLatLng.latitude);
            LogUtils.i("latLng.longitude=" + wgsLatLng.longitude);

        }
    }

    /**
     * 弹窗变暗
     */
    private void lightoff() {
        // Sets the host window alpha to 0.3, dimming everything behind the popup; lighton undoes
        // it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.3f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 弹窗亮度变回原样
     */
    private void lighton() {
        // Restores alpha to 1. It runs from the dismiss listener and after each row tap, so it may
        // run more than once per popup; repeated calls just set the same value.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param pckName：应用包名
     */
    private boolean isInstalled(String pckName) {
        // Fetches every installed package and compares names one by one, returning true on the
        // first exact match. A null list gives false.
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                String name = packageInfo.packageName;
                if (name.equals(pckName)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 判断是否是快速点击，點擊彈窗
     */
    public static synchronized boolean isFastClick() {
        // Accepts a tap only when at least 500 ms have passed since the last accepted one, and
        // only accepted taps update the timestamp. Taps at 1000, 1300 and 1600 ms are accepted,
        // rejected after 300 ms, then accepted after 600 ms. synchronized guards the shared static
        // across threads.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 用于判断 bigDecimal 是否 大于 1
     */
    private boolean isOverOnew(String value) {
        // compareTo ignores scale, so "1.00" counts as equal to one and gives false; only values
        // strictly above 1 give true.
        BigDecimal one = new BigDecimal("1");
        BigDecimal bigDecimal = new BigDecimal(value);
        if (bigDecimal.compareTo(one) > 0) {
            return true;
        } else {
            return false;
        }
    }
}
