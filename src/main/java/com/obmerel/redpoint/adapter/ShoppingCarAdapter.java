/*
 * Renders a shopping cart grouped by merchant in a RecyclerView. Each row is one merchant with its
 * order, and that order's goods are inflated into a nested LinearLayout on every bind. Selection
 * and collapse state live on the beans: the merchant selected flag, each goods order's selected
 * flag, and the order's ship-price and shrink flags. Clicks change those beans, call
 * notifyDataSetChanged so rows redraw from them, and then report to OnItemClickListener. The
 * redemption section picks its text by the order's exchange way, and can fetch goods detail from
 * the server to open the usable-merchants screen.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMallSearchList;
import com.obmerel.redpoint.activity.AtyUsableMerchants;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.ShopCartBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.UsableMerchantSerializable;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each adapter position is one ShopCartListBean holding a merchant and its order. The adapter
 * keeps the caller's list object itself, so changes made through refresh, loadMore and the
 * selection clicks are seen by whoever passed it in.
 */
public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ShopCartListBean> mItemList;
    private OnItemClickListener clickListener;
    /**
     * Edit mode flag. When true, every goods checkbox is shown, including sold-out and removed
     * goods; it changes only through setShowRadio.
     */
    private boolean isShowRadio;
    /**
     * These two flags are written only in offNum's success callback.
     */
    boolean isCompleted=false;
    boolean isFirst=true;

    /**
     * Returns the live list rather than a copy, so callers can read the selection flags that the
     * clicks have written onto the beans.
     */
    public ArrayList<ShopCartListBean> getmItemList() {
        return mItemList;
    }

    public ShoppingCarAdapter(Context context, ArrayList<ShopCartListBean> itemList) {
        mContext = context;
        mItemList = itemList;
    }
    /**
     * notifyDataSetChanged rebinds every row, so each goods checkbox's visibility is recomputed
     * for the new mode.
     */
    public void setShowRadio(boolean isShowRadio) {
        this.isShowRadio = isShowRadio;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still keeps the layout params of the XML root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_car, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private static long lastClickTime = 0;
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Exchange way 0 hides the delivery locker row; any other value, 1 included, shows it.
        if (mItemList.get(position).getOrder().getExchangeWay() == 0) {
            viewHolder.ll_delivery_locker.setVisibility(View.GONE);
        } else {
            viewHolder.ll_delivery_locker.setVisibility(View.VISIBLE);
        }
        if (!ExampleUtil.isEmpty(mItemList.get(position).getMerchant().getName())) {
            if (!ExampleUtil.isEmpty(mItemList.get(position).getMerchant().getTag())) {
                // A name with a tag renders as "Name(Tag)", so name "Cafe" with tag "B1" shows
                // "Cafe(B1)".
                viewHolder.tv_goods_name.setText(mItemList.get(position).getMerchant().getName() + "(" +
                         mItemList.get(position).getMerchant().getTag()  + ")");
            } else {
                viewHolder.tv_goods_name.setText(mItemList.get(position).getMerchant().getName());
            }
        }
        if (!ExampleUtil.isEmpty(mItemList.get(position).getMerchant().getAddress())) {
            // Set on both paths because holders are recycled, so an empty address must not show
            // the previous row's text.
            viewHolder.merchant_address.setText(mItemList.get(position).getMerchant().getAddress());
        } else {
            viewHolder.merchant_address.setText("");
        }
        // Goods views are added fresh on every bind. Without this clear, a recycled holder would
        // show the previous row's goods followed by this row's goods.
        if (viewHolder.child_content_ll.getChildCount() > 0) {
            viewHolder.child_content_ll.removeAllViews();
        }
        //距离
        if (!ExampleUtil.isEmpty(mItemList.get(position).getMerchant().getDistance())) {
            viewHolder.distance_tv.setText(mItemList.get(position).getMerchant().getDistance()+"m>");
        }
        viewHolder.distance_tv.setVisibility(View.GONE);
        viewHolder.other_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search list scoped to this merchant's id and name.
                AtyMallSearchList.actionStart(mContext, 0, 0, mItemList.get(position).getMerchant().getName(),
                        "", mItemList.get(position).getMerchant().getId(), true ,"");
            }
        });

        if (mItemList.get(position).getMerchant().isSelected()) {
            viewHolder.edit_rb.setSelected(true);
        } else {
            viewHolder.edit_rb.setSelected(false);
        }

        // Merchant checkbox: sets the merchant and every one of its goods orders to the same new
        // state and redraws all rows from the beans. It then notifies the listener with
        // is_merchant true. Unlike the goods checkbox, it leaves isSelectedShipPrice unchanged.
        viewHolder.edit_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.edit_rb.isSelected()) {
                    viewHolder.edit_rb.setSelected(false);
                    mItemList.get(position).getMerchant().setSelected(false);
                    for (int i=0;i<mItemList.get(position).getOrder().getGoodsOrders().size();i++){
                        mItemList.get(position).getOrder().getGoodsOrders().get(i).setSelected(false);
                    }
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onRadioImgClick(v, position, false,true);
                    }

                } else {
                    viewHolder.edit_rb.setSelected(true);
                    mItemList.get(position).getMerchant().setSelected(true);
                    for (int i=0;i<mItemList.get(position).getOrder().getGoodsOrders().size();i++){
                        mItemList.get(position).getOrder().getGoodsOrders().get(i).setSelected(true);
                    }
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onRadioImgClick(v, position, true,true);
                    }
                }

            }
        });

        if (!ExampleUtil.isEmpty(mItemList.get(position).getMerchant().getTag())) {
            // Uses the same "Name(Tag)" format as the header, but this text is written even when
            // the name is empty.
            viewHolder.merchant_name_tv.setText(mItemList.get(position).getMerchant().getName() + "("
                    + mItemList.get(position).getMerchant().getTag() + ")");
        } else {
            viewHolder.merchant_name_tv.setText(mItemList.get(position).getMerchant().getName());
        }
        //根据兑换方式，显示兑换门店或者快递信息
        viewHolder.redeem_address_tv.setText("");
        // The listener is dropped because the holder may be recycled; it is attached again only in
        // the branch that shows a merchant count.
        viewHolder.redeem_address_tv.setOnClickListener(null);
        if (mItemList.get(position).getOrder().getExchangeWay() == 0) {
            viewHolder.redeem_method_tv.setText(mContext.getResources().getString(R.string.merchant_store));
            // Reads only the first goods order, so goodsOrders must be non-empty when the exchange
            // way is 0. needSelectMerchant 0 shows how many merchants can redeem; any other value
            // shows the chosen exchange merchant's address.
            if (mItemList.get(position).getOrder().getGoodsOrders().get(0).getNeedSelectMerchant() == 0) {
                if (mItemList.get(position).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount() > 0) {
                    viewHolder.redeem_address_tv.setText(mContext.getResources().getString(R.string.convertible_merchant, "" + mItemList.get(position).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount()));
                    // The red span covers exactly the digits of the count within the formatted
                    // string. With a count of 12, num is "12" and the span runs from start to
                    // start+2: 3..5 by default, or 0..2 when the saved language is 3. This relies
                    // on the string resource placing the number at that offset.
                    int start;
                    // Start index of the highlighted amount depends on the selected language
                    switch (SharedPreferencesUtil.getSelectLanguage(AppRpApplication.getAppContext())) {
                        case 3:
                            start = 0;
                            break;
                        default:
                            start = 3;
                    }

                    SpannableStringBuilder style = new SpannableStringBuilder(viewHolder.redeem_address_tv.getText().toString());
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ffe60000"));
                    String num = "" + mItemList.get(position).getOrder().getGoodsOrders().get(0).getCanExchangeMerchantAmount();
                    style.setSpan(redSpan, start, start + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    LogUtils.d("start=" + start);
                    LogUtils.d("end=" + (start + num.length()));
                    viewHolder.redeem_address_tv.setText(style);
                    viewHolder.redeem_address_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping fetches goods detail for the first goods order's id and
                            // hands its usable merchants to AtyUsableMerchants. On failure, one
                            // specific server message logs the user out and opens the login
                            // screen; any other message is shown as a toast.
                            ObmerelApi.goodDetail("" + mItemList.get(position).getOrder().getGoodsOrders().get(0).getGoodsId())
                                    .subscribe(new ApiLoadingSubscriber<MallHomeBean>() {
                                        @Override
                                        protected void onApiRequestSuccess(MallHomeBean response, String msg) {
                                            LogUtils.e("onApiRequestSuccess response=" + response.toString());
                                            UsableMerchantSerializable serializable = new UsableMerchantSerializable();
                                            serializable.setUsableMerchants(response.getUsableMerchants());
                                            AtyUsableMerchants.actionStart(mContext, serializable);
                                        }

                                        @Override
                                        protected void onApiRequestFailure(String msg) {
                                            LogUtils.e("onApiRequestFailure msg=" + msg);
                                            if (msg.equals("登录超时")) {
                                                UserManager.getInstance().logout();
                                                LoginAndRegisterActivity.actionStart(mContext, "");
                                            } else {
                                                ToastUtils.showShortToast(msg);
                                            }
                                        }
                                    });

                        }
                    });
                }
            } else {
                if (mItemList.get(position).getOrder().getExchangeMerchant() != null) {
                    if (!ExampleUtil.isEmpty(mItemList.get(position).getOrder().getExchangeMerchant().getAddress())) {
                        viewHolder.redeem_address_tv.setText(mItemList.get(position).getOrder().getExchangeMerchant().getAddress());
                    }
                }
            }
        } else if (mItemList.get(position).getOrder().getExchangeWay() == 1) {
            // Exchange way 1 and every other non-zero value both label logistics cost and show the
            // arrive record's matched address; they differ only in the method label.
            viewHolder.redeem_method_tv.setText(mContext.getResources().getString(R.string.jyb));
            viewHolder.tv_redeem_type.setText(mContext.getResources().getString(R.string.logistics_cost));
            if (mItemList.get(position).getOrder().getArrive() != null) {
                if (!ExampleUtil.isEmpty(mItemList.get(position).getOrder().getArrive().getCainiaoMatch())) {
                    viewHolder.redeem_address_tv.setText(mItemList.get(position).getOrder().getArrive().getCainiaoMatch());
                }
            }
        } else {
            viewHolder.redeem_method_tv.setText(mContext.getResources().getString(R.string.delivery_locker));
            viewHolder.tv_redeem_type.setText(mContext.getResources().getString(R.string.logistics_cost));
            if (mItemList.get(position).getOrder().getArrive() != null) {
                if (!ExampleUtil.isEmpty(mItemList.get(position).getOrder().getArrive().getCainiaoMatch())) {
                    viewHolder.redeem_address_tv.setText(mItemList.get(position).getOrder().getArrive().getCainiaoMatch());
                }
            }
        }
        // The subtotal and ship price are shown as the order's own strings, unchanged.
        viewHolder.totlal_tv.setText(mItemList.get(position).getOrder().getSubtotalPay());
        viewHolder.ship_price_tv.setText(mItemList.get(position).getOrder().getShipPrice());
        //添加条目
        for (int i = 0; i < mItemList.get(position).getOrder().getGoodsOrders().size(); i++) {
            // Inflated without a parent, so the XML root's layout params are dropped; that is why
            // explicit params are set before addView below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_car_item, null, false);
            TextView goods_name = view.findViewById(R.id.goods_name);
            ImageView img_goods = view.findViewById(R.id.img_goods);
            ImageView goods_edit = view.findViewById(R.id.goods_edit);
            ImageView img_soldout_removed = view.findViewById(R.id.img_soldout_removed);
            TextView goods_num = view.findViewById(R.id.goods_num);
            TextView tv_mop = view.findViewById(R.id.tv_mop);
            TextView need_to_pay = view.findViewById(R.id.need_to_pay);
            TextView original_price = view.findViewById(R.id.original_price);
            TextView tv_exchange_time = view.findViewById(R.id.tv_exchange_time);
            // Zero stock takes precedence over off-shelf, so goods that are both out of stock and
            // off the shelf show the sold-out badge and keep their count visible. Language "en"
            // picks the English images; any other value picks the Chinese ones.
            if (mItemList.get(position).getOrder().getGoodsOrders().get(i).getRemainStock() == 0) {

                switch (AppRpApplication.getLange()) {

                    case "en":
                        img_soldout_removed.setImageResource(R.drawable.ic_sold_out_en);
                        break;

                    default:
                        img_soldout_removed.setImageResource(R.drawable.ic_sold_out_cn);
                }


                img_soldout_removed.setVisibility(View.VISIBLE);
            } else if (mItemList.get(position).getOrder().getGoodsOrders().get(i).getIsOnShelf() == 0) {
                img_soldout_removed.setVisibility(View.VISIBLE);
                goods_num.setVisibility(View.GONE);

                switch (AppRpApplication.getLange()) {

                    case "en":
                        img_soldout_removed.setImageResource(R.drawable.icon_removed_en);
                        break;

                    default:
                        img_soldout_removed.setImageResource(R.drawable.icon_removed_cn);
                }


            }
            // Shows ceil(1/percent) as an integer. Percent "0.3" gives 1/0.3 = 3.33, shown as "4";
            // percent "0.5" shows "2". A non-numeric percent throws NumberFormatException out of
            // the bind.
            tv_mop.setText("" + (int) Math.ceil(1 / Double.parseDouble(mItemList.get(position).getOrder().getGoodsOrders().get(i).getPercent())));
            // The value is turned into a string and parsed back in changeTime, which yields an
            // empty string if parsing fails.
            tv_exchange_time.setText(changeTime("" + mItemList.get(position).getOrder().getGoodsOrders().get(i).getExchangeValid()));
            goods_num.setText("x " + mItemList.get(position).getOrder().getGoodsOrders().get(i).getAmount());
            // A BigDecimal built from a string keeps its scale, so "12.50" displays as "12.50"
            // rather than 12.5.
            BigDecimal originPrice = new BigDecimal(mItemList.get(position).getOrder().getGoodsOrders().get(i).getOriginPrice());
            BigDecimal memberPrice = new BigDecimal(mItemList.get(position).getOrder().getGoodsOrders().get(i).getMemberPrice());
            need_to_pay.setText(String.format(memberPrice.toString()));
            original_price.setText("$ "+String.format(originPrice.toString()));
            // setFlags replaces all of the paint's flags, leaving only strike-through and
            // anti-aliasing.
            original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //商品名字
            if (!ExampleUtil.isEmpty(mItemList.get(position).getOrder().getGoodsOrders().get(i).getGoodsName())) {
                goods_name.setText(mItemList.get(position).getOrder().getGoodsOrders().get(i).getGoodsName());
            }
            // The loop variable i keeps changing and cannot be captured, so each listener gets its
            // own copy; tapping the third goods opens index 2.
            final int childPosition = i;
            goods_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = "" + mItemList.get(position).getOrder().getGoodsOrders().get(childPosition).getGoodsId();
                    AtyGoodsDetail.actionStart(mContext, null, id,
                            false);

                }
            });
            img_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = "" + mItemList.get(position).getOrder().getGoodsOrders().get(childPosition).getGoodsId();
                    AtyGoodsDetail.actionStart(mContext, null, id,
                            false);

                }
            });

            //商品图片
            RequestOptions requestOptions1 = new RequestOptions().placeholder(R.drawable.icon_occupation_large_xx).diskCacheStrategy(DiskCacheStrategy.ALL);
            String imageUrl = mItemList.get(position).getOrder().getGoodsOrders().get(i).getGoodsCoverPic();
            // A cover path not starting with "http" gets the fixed media host prepended, so
            // "img/a.jpg" becomes host plus "img/a.jpg".
            if (!ExampleUtil.isEmpty(mItemList.get(position).getOrder().getGoodsOrders().get(i).getGoodsCoverPic()) && !mItemList.get(position).getOrder().getGoodsOrders().get(i).getGoodsCoverPic().startsWith("http")) {
                imageUrl = "https://media-cdn.example/" + mItemList.get(position).getOrder().getGoodsOrders().get(i).getGoodsCoverPic();
            }
            if (!ExampleUtil.isEmpty(mItemList.get(position).getOrder().getGoodsOrders().get(i).getGoodsCoverPic())) {
                if (imageUrl.startsWith("http"))
                    imageUrl = imageUrl.replace("http://", "https://");
                Glide.with(mContext).load(imageUrl).apply(requestOptions1).into(img_goods);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The margin is 50 raw pixels, not dp.
            params.topMargin = 50;
            view.setLayoutParams(params);
            //关键步骤，将条目view动态添加到child_content_ll
            viewHolder.child_content_ll.addView(view);
            if (mItemList.get(position).getOrder().getGoodsOrders().get(i).isSelected()) {
                goods_edit.setSelected(true);
            } else {
                goods_edit.setSelected(false);
            }

            LogUtils.e("mItemList.get(position).getOrder().getGoodsOrders().get(i).isSelected()=" + mItemList.get(position).getOrder().getGoodsOrders().get(i).isSelected());
            // In edit mode every checkbox is shown; otherwise sold-out or removed goods hide it
            if (isShowRadio) {
                goods_edit.setVisibility(View.VISIBLE);
            } else {
                if (mItemList.get(position).getOrder().getGoodsOrders().get(i).getRemainStock() == 0) {//不显示勾选框
                    goods_edit.setVisibility(View.INVISIBLE);
                } else if (mItemList.get(position).getOrder().getGoodsOrders().get(i).getIsOnShelf() == 0) {
                    goods_edit.setVisibility(View.INVISIBLE);
                } else {
                    goods_edit.setVisibility(View.VISIBLE);
                }
            }

            // Goods checkbox. Deselecting clears this item and, if no goods in the order remain
            // selected, resets isSelectedShipPrice to 0; selecting always sets it to 1. Both paths
            // recompute the merchant flag through updateGroupSelected, which redraws every row,
            // before notifying the listener with is_merchant false.
            goods_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods_edit.isSelected()) {
                        goods_edit.setSelected(false);
                        mItemList.get(position).getOrder().getGoodsOrders().get(childPosition).setSelected(false);
                        boolean anySelected = false;
                        for (int i =0;i<mItemList.get(position).getOrder().getGoodsOrders().size();i++){
                            if (mItemList.get(position).getOrder().getGoodsOrders().get(i).isSelected()){
                                anySelected = true;
                            }
                        }
                        if (!anySelected){
                            mItemList.get(position).getOrder().setIsSelectedShipPrice(0);
                        }
                        updateGroupSelected(position);
                        if (clickListener != null) {
                            clickListener.onRadioImgClick(v, position, false,false);
                        }
                    } else {
                        goods_edit.setSelected(true);
                        mItemList.get(position).getOrder().getGoodsOrders().get(childPosition).setSelected(true);
                        mItemList.get(position).getOrder().setIsSelectedShipPrice(1);
                        updateGroupSelected(position);
                        if (clickListener != null) {
                            clickListener.onRadioImgClick(v, position, true,false);
                        }
                    }

                }
            });


            // This runs after each child is added and overwrites edit_rb each time. The check
            // after the last child covers all goods, so the merchant checkbox ends up hidden only
            // when no goods checkbox is visible.
            if (isAllInvalid(viewHolder.child_content_ll)) {//如果都失效了
                viewHolder.edit_rb.setVisibility(View.GONE);
            } else {
                viewHolder.edit_rb.setVisibility(View.VISIBLE);
            }
        }
        // This container is hidden on every bind.
        viewHolder.rl_father_content.setVisibility(View.GONE);
        // The collapsed state is stored on the order, where non-zero means collapsed, so rebinding
        // a recycled holder restores it. A value of 0 shows the bottom line and redeem info with
        // the up arrow.
        boolean shrunk = mItemList.get(position).getOrder().isShrink() != 0;
        viewHolder.bottom_line.setVisibility(shrunk ? View.GONE : View.VISIBLE);
        viewHolder.ll_redeem_info.setVisibility(shrunk ? View.GONE : View.VISIBLE);
        viewHolder.shrink_iv.setImageResource(shrunk ? R.drawable.icon_grey_arrow_down : R.drawable.icon_grey_arrow_up);
        viewHolder.ll_forclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle flips the views and the flag directly, without notifyDataSetChanged;
                // the stored flag keeps the state for later binds.
                if (mItemList.get(position).getOrder().isShrink()==0) {//收缩
                    viewHolder.bottom_line.setVisibility(View.GONE);
                    viewHolder.ll_redeem_info.setVisibility(View.GONE);
                    mItemList.get(position).getOrder().setShrink(1);
                    viewHolder.shrink_iv.setImageResource(R.drawable.icon_grey_arrow_down);
                } else {//展开
                    viewHolder.bottom_line.setVisibility(View.VISIBLE);
                    viewHolder.ll_redeem_info.setVisibility(View.VISIBLE);
                    mItemList.get(position).getOrder().setShrink(0);
                    viewHolder.shrink_iv.setImageResource(R.drawable.icon_grey_arrow_up);
                }

            }
        });

    }

    /**
     * Proceeds only when the shown count is not "1" and parses to more than 1. It then asks the
     * server to change the goods amount by -1, using the goods' exchange way and arrive id. On
     * success it passes the TextView's unchanged text to onRadioAddOrOff, because the count is not
     * decremented locally. Text that is not an integer throws NumberFormatException.
     */
    private void offNum(View v, TextView goods_num, int father_position, int child_position) {
        if (goods_num.getText().equals("1")) {
            LogUtils.e("已经是1了，不能再减了");
        } else {
            int num = Integer.parseInt(goods_num.getText().toString().trim());
            LogUtils.e("num=" + num);
            if (num > 1) {
                ObmerelApi.addOrDeleteGoods(mItemList.get(father_position).getOrder().getGoodsOrders().get(child_position).getGoodsId(), -1,
                        mItemList.get(father_position).getOrder().getGoodsOrders().get(child_position).getExchangeWay(),
                        mItemList.get(father_position).getOrder().getGoodsOrders().get(child_position).getArriveId()).subscribe(new ApiLoadingSubscriber<ShopCartBean>() {
                    @Override
                    protected void onApiRequestSuccess(ShopCartBean response, String msg) {
                        LogUtils.e("onApiRequestSuccess response=" + response);
                        isFirst = false;
                        isCompleted = true;
                        if (clickListener != null) {
                            clickListener.onRadioAddOrOff(v, father_position, goods_num.getText().toString());
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.e("onApiRequestFailure msg=" + msg);
                        ToastUtils.showShortToast(msg);
                    }
                });
            }
        }
    }

    /**
     * The merchant is marked selected only when every one of its goods orders is selected; one
     * unselected item clears it. An empty goodsOrders list leaves hasUnselected false, so the
     * merchant counts as selected.
     */
    private void updateGroupSelected(int position) {
        // With goods selected as [true, false], hasUnselected becomes true and the merchant is
        // deselected; with [true, true], the merchant is selected.
        boolean hasUnselected = false;
        for (int i = 0; i < mItemList.get(position).getOrder().getGoodsOrders().size(); i++) {
            if (!mItemList.get(position).getOrder().getGoodsOrders().get(i).isSelected()) {
                hasUnselected = true;
            }
        }
        if (!hasUnselected) {//全勾
            mItemList.get(position).getMerchant().setSelected(true);
        } else {
            mItemList.get(position).getMerchant().setSelected(false);
        }
        // This redraw is what makes the merchant checkbox match the recomputed flag; it rebinds
        // every row, not just this one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row per merchant entry; goods are not separate adapter items.
        return mItemList.size();
    }

    /**
     * Looks up the merchant row's views once at creation so each bind reuses them. Goods views are
     * not cached here because they are rebuilt on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView edit_rb;
        private ImageView shrink_iv;
        private TextView tv_goods_name;
        private TextView distance_tv;
        private TextView other_goods;
        private LinearLayout child_content_ll;
        private TextView merchant_address;
        private RelativeLayout rl_father_content;
        private LinearLayout ll_delivery_locker;
        private TextView merchant_name_tv;
        private TextView redeem_method_tv;
        private TextView redeem_address_tv;
        private TextView ship_price_tv;
        private TextView tv_redeem_type;
        private TextView totlal_tv;
        private LinearLayout ll_redeem_info;
        private View bottom_line;
        private LinearLayout ll_forclick;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            edit_rb = itemView.findViewById(R.id.edit_rb);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            distance_tv = itemView.findViewById(R.id.distance_tv);
            other_goods = itemView.findViewById(R.id.other_goods);
            child_content_ll = itemView.findViewById(R.id.child_content_ll);
            merchant_address = itemView.findViewById(R.id.merchant_address);
            rl_father_content = itemView.findViewById(R.id.rl_father_content);
            ll_delivery_locker = itemView.findViewById(R.id.ll_delivery_locker);
            merchant_name_tv = itemView.findViewById(R.id.merchant_name_tv);
            redeem_method_tv = itemView.findViewById(R.id.redeem_method_tv);
            redeem_address_tv = itemView.findViewById(R.id.redeem_address_tv);
            ship_price_tv = itemView.findViewById(R.id.ship_price_tv);
            tv_redeem_type = itemView.findViewById(R.id.tv_redeem_type);
            totlal_tv = itemView.findViewById(R.id.totlal_tv);
            shrink_iv = itemView.findViewById(R.id.shrink_iv);
            ll_redeem_info = itemView.findViewById(R.id.ll_redeem_info);
            bottom_line = itemView.findViewById(R.id.bottom_line);
            ll_forclick = itemView.findViewById(R.id.ll_forclick);
        }
    }

    /**
     * Clears and then copies into the same list object the adapter shares with its caller. The
     * argument must be a different list from mItemList, because clear runs first and would leave
     * nothing to copy.
     */
    public void refresh(List<ShopCartListBean> list) {
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without any duplicate check, then redraws all rows.
     */
    public void loadMore(List<ShopCartListBean> list) {
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Selects or deselects every merchant and all of its goods.
     */
    public void selectAll(boolean isAll) {
        for (int i = 0; i < mItemList.size(); i++) {
            mItemList.get(i).getMerchant().setSelected(isAll);
            for (int j = 0; j < mItemList.get(i).getOrder().getGoodsOrders().size(); j++) {
                mItemList.get(i).getOrder().getGoodsOrders().get(j).setSelected(isAll);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 判断条目中是否没有可勾选的商品. 没有返回true
     */
    private boolean isAllInvalid(LinearLayout lin) {
        // Reads the goods_edit visibility that onBindViewHolder assigned, so it is meaningful only
        // after that visibility has been set. An INVISIBLE checkbox counts as invalid, and an
        // empty layout returns true.
        for (int i1 = 0; i1 < lin.getChildCount(); i1++) {
            View son = lin.getChildAt(i1);
            ImageView goods_edit = son.findViewById(R.id.goods_edit);
            if (goods_edit.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Formats a millisecond timestamp string with DateUtils.FORMAT_SHORT; returns "" if it can't be parsed.
     */
    private String changeTime(String times) {
        // Long.valueOf rejects decimals and text such as "null", which throw
        // NumberFormatException; the exception is caught and the empty result is returned.
        String result = "";
        try {
            // 将字符串转换成 Date
            Date date = new Date(Long.valueOf(times));
            result = DateUtils.format(date, DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！" + result + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * onRadioImgClick receives the new checked state, with is_merchant true for the merchant
     * checkbox and false for a goods checkbox. onRadioAddOrOff receives the count text.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int father_position, boolean isAllSelected);

        void onRadioAddOrOff(View view, int father_position, String num);

        void onRadioImgClick(View view, int father_position, boolean isAllSelected,boolean is_merchant);
    }
}
