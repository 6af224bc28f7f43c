/*
 * Binds a shopping cart grouped by shop. Each adapter row is one group (CartListBeanX), and its
 * cart lines are inflated as child rows inside child_content_ll on every bind. Taps on a group
 * radio or a line checkbox update the selected flags in the beans and the shared itemClickedList.
 * That list is used to keep a selection within one shop, one warehouse (wid) and one sellMode, and
 * the host hears of each change through OnItemClickListener. Plus and minus taps post the new
 * count to the cart service, and the bean changes and the rows redraw only after a successful
 * response.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.bean.MaanbokShopCarBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.NiceImageView;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Selection flags live on the bean objects themselves, so each redraw reads them back.
 * itemClickedList is a separate record of chosen lines that refresh and loadMore leave untouched.
 */
public class MaanbokShoppingCarAdapter extends RecyclerView.Adapter<MaanbokShoppingCarAdapter.ViewHolder> {

    private Context mContext;
    /**
     * When true, every line checkbox is shown. When false, a line with onSale 0 or pCount 0 shows
     * the off-sale image instead of its checkbox.
     */
    private boolean isShowRadio;
    /**
     * This is the same list object the constructor received, so refresh and loadMore also change
     * the caller's list.
     */
    private ArrayList<MaanbokShopCarBean.CartListBeanX> mItemList;
    /**
     * item 选中的参数
     */
    private ArrayList<MaanbokShopCarBean.CartListBeanX.CartListBean> itemClickedList = new ArrayList<>();


    /**
     * Returns the live list, not a copy, so callers see and change the same beans the adapter
     * binds.
     */
    public ArrayList<MaanbokShopCarBean.CartListBeanX> getmItemList() {
        return mItemList;
    }

    public MaanbokShoppingCarAdapter(Context context, ArrayList<MaanbokShopCarBean.CartListBeanX> mItemList) {
        this.mContext = context;
        this.mItemList = mItemList;
    }

    /**
     * 是否显示radio
     *
     * @param isShowRadio
     */
    public void setShowRadio(boolean isShowRadio) {
        this.isShowRadio = isShowRadio;
        // A full redraw is needed because checkbox visibility is only applied while binding.
        notifyDataSetChanged();
    }


    /**
     * onRadioAddOrOff receives the new count as a string after the server accepts it.
     * onRadioImgClick receives isAll true when the tap came from a group radio and false when it
     * came from a single line checkbox.
     */
    public interface OnItemClickListener {
        void onRadioAddOrOff(View view, int position, String num);

        void onRadioImgClick(View view, int position, boolean isChecked, boolean isAll);

        void onItemClick(View view, int position, boolean isAll);
    }

    private OnItemClickListener clickListener;

    /**
     * Only one listener is kept, so a later call replaces it. Every callback is guarded by a null
     * check, so passing null turns all callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_shopping_car, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every group uses the one layout from onCreateViewHolder.
        return super.getItemViewType(position);
    }


    boolean isCompleted = false;
    /**
     * Starts true and becomes false after the first successful decrement. The minus listener calls
     * offNum either way and only logs differently.
     */
    boolean isFirst = true;

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {


        // An empty company name is set to "" explicitly because a recycled holder would otherwise
        // still show another group's name.
        if (!ExampleUtil.isEmpty(mItemList.get(position).getCompanyName())) {
            viewHolder.tv_goods_name.setText(mItemList.get(position).getCompanyName());
        } else {
            viewHolder.tv_goods_name.setText("");
        }

        // Child rows are inflated fresh on every bind, so a recycled holder's old rows are dropped
        // first. Without this, lines would pile up under the group.
        if (viewHolder.child_content_ll.getChildCount() > 0) {
            viewHolder.child_content_ll.removeAllViews();
        }


        if (mItemList.get(position).isSelected()) {
            //被勾选
            viewHolder.edit_rb.setSelected(true);
        } else {
            //没被勾选
            viewHolder.edit_rb.setSelected(false);
        }


        /**第一个按钮点击事件*/
        viewHolder.edit_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The radio's own selected state decides the direction: if it is already selected,
                // this tap clears the group and all its lines.
                if (viewHolder.edit_rb.isSelected()) {
                    //被勾选了
                    viewHolder.edit_rb.setSelected(false);
                    //改为没被勾选
                    mItemList.get(position).setSelected(false);

                    for (int j = 0; j < mItemList.get(position).getCartList().size(); j++) {
                        //让商品没被勾选
                        mItemList.get(position).getCartList().get(j).setSelected(false);
                    }
                    // Clears the whole shared selection, not only this group's lines, so later
                    // shop checks start from nothing.
                    itemClickedList.clear();
                    notifyDataSetChanged();
                    if (clickListener != null) {
                        clickListener.onRadioImgClick(view, position, false, true);
                    }
                } else {



                    //没被勾选了
                    /*----------------------------------------------------*/
                    //todo 1.判断你将要选择的元素是否是同一个shopId才能选择
                    int otherShop = 0;

                    LogUtils.e("itemClickedList========" + itemClickedList.size());
                    // otherShop becomes 1 when any already selected line has another shopId. An
                    // empty itemClickedList leaves it at 0.
                    for (int i = 0; i < itemClickedList.size(); i++) {
                        if (itemClickedList.get(i).getShopId() != mItemList.get(position).getShopId()) {
                            otherShop = 1;
                        }
                    }

                    // Only lines that are on sale and in stock are checked, and each must share
                    // wid and sellMode with the group's line at index 0. Otherwise a toast is
                    // shown and nothing is selected. Example: on-sale lines with wids 3, 3, 5 stop
                    // at the third line.
                    for (int i = 0; i < mItemList.get(position).getCartList().size(); i++) {
                        //todo 2.判断是不是跨仓库
                        if (mItemList.get(position).getCartList().size() > 0) {

                            //判断是否下架或者售罄
                            if (mItemList.get(position).getCartList().get(i).getOnSale() == 0 || mItemList.get(position).getCartList().get(i).getSkuStock() == 0) {
                                continue;
                            }

                            //todo 3.不能跨仓库
                            if (mItemList.get(position).getCartList().get(0).getWid() != mItemList.get(position).getCartList().get(i).getWid()) {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.can_not_order_across_warehouses));
                                return;
                            }
                            //todo 4.不能跨境-保税
                            if (mItemList.get(position).getCartList().get(0).getSellMode() != mItemList.get(position).getCartList().get(i).getSellMode()) {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.can_not_order_separately));
                                return;
                            }
                        } else {
                            return;
                        }
                    }


                    /*----------------------------------------------------*/

                    if (otherShop == 1) {
                        //清空数据
                        itemClickedList.clear();
                        // A selection from another shop is discarded. Every other group and its
                        // lines are cleared, and this group's lines, including off-sale or
                        // sold-out ones, become the new itemClickedList.
                        for (int i = 0; i < mItemList.size(); i++) {
                            if (i == position) {
                                mItemList.get(i).setSelected(true);

                                for (int j = 0; j < mItemList.get(i).getCartList().size(); j++) {
                                    mItemList.get(i).getCartList().get(j).setSelected(true);
                                    itemClickedList.add(mItemList.get(i).getCartList().get(j));
                                }
                            } else {
                                mItemList.get(i).setSelected(false);

                                for (int j = 0; j < mItemList.get(i).getCartList().size(); j++) {
                                    mItemList.get(i).getCartList().get(j).setSelected(false);
                                }
                            }
                        }
                        notifyDataSetChanged();

                        if (clickListener != null) {
                            clickListener.onRadioImgClick(view, position, true, true);
                        }
                        return;

                    } else {
                        /*----------------------------------------------------*/

                        LogUtils.e("isCanSettlement2====" + 0);
                        // Same shop, or nothing selected yet: this group joins the existing
                        // selection. The contains check keeps lines that are already chosen from
                        // being added twice.
                        viewHolder.edit_rb.setSelected(true);
                        //改为勾选状态
                        mItemList.get(position).setSelected(true);
                        for (int j = 0; j < mItemList.get(position).getCartList().size(); j++) {
                            //商品全部选中
                            mItemList.get(position).getCartList().get(j).setSelected(true);
                            if (!itemClickedList.contains(mItemList.get(position).getCartList().get(j))) {
                                itemClickedList.add(mItemList.get(position).getCartList().get(j));
                            }
                        }
                        LogUtils.e("itemClickedList=" + itemClickedList.size());
                        notifyDataSetChanged();


                        /*----------------------------------------------------*/
                        if (clickListener != null) {
                            clickListener.onRadioImgClick(view, position, true, true);
                        }
                    }
                    LogUtils.e("isCanSettlement========================");
                }
            }
        });


        // One child row per cart line. Each row is inflated without a parent and gets its layout
        // params set before it is added.
        for (int i = 0; i < mItemList.get(position).getCartList().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_maanbok_shopping_car_item, null, false);
            TextView goodsName = view.findViewById(R.id.goods_name);
            RelativeLayout addNumLayout = view.findViewById(R.id.add_num);
            RelativeLayout offNumLayout = view.findViewById(R.id.off_num);
            NiceImageView goodsImage = view.findViewById(R.id.img_goods);
            final ImageView goods_edit = view.findViewById(R.id.goods_edit);
            ImageView removedImage = view.findViewById(R.id.img_soldout_removed);
            ImageView offSellImage = view.findViewById(R.id.iv_off_sell);
            final TextView goods_num = view.findViewById(R.id.goods_num);
            TextView needToPay = view.findViewById(R.id.need_to_pay);
            RelativeLayout offSelLayout = view.findViewById(R.id.rl_off_sel);
            TextView sellStatus = view.findViewById(R.id.tv_sell_status);
            final TextView firstPurchaseTag = view.findViewById(R.id.tv_isfirst_purchase);

            /**判断是否已下架或售罄*/
            if (mItemList.get(position).getCartList().get(i).getOnSale() == 0) {
                offSelLayout.setVisibility(View.VISIBLE);
                sellStatus.setText("已下架");

                offNumLayout.setVisibility(View.GONE);
                addNumLayout.setVisibility(View.GONE);
                goods_num.setVisibility(View.GONE);


                // Only "en" gets the English badge; "jt", "ft" and any other value fall through to
                // the Chinese one.
                switch (AppRpApplication.getLange()) {
                    case "en":
                        removedImage.setImageResource(R.drawable.icon_removed_en);
                        break;
                    case "jt":
                    case "ft":
                    default:
                        removedImage.setImageResource(R.drawable.icon_removed_cn);
                        break;
                }


            } else if (mItemList.get(position).getCartList().get(i).getSkuStock() == 0) {
                offSelLayout.setVisibility(View.VISIBLE);
                sellStatus.setText("已售罄");

                offNumLayout.setVisibility(View.GONE);
                addNumLayout.setVisibility(View.GONE);
                goods_num.setVisibility(View.GONE);


                switch (AppRpApplication.getLange()) {
                    case "en":
                        removedImage.setImageResource(R.drawable.ic_sold_out_en);
                        break;
                    case "jt":
                    case "ft":
                    default:
                        removedImage.setImageResource(R.drawable.ic_sold_out_cn);
                        break;
                }

            }


            /**设置数量*/
            goods_num.setText("" + mItemList.get(position).getCartList().get(i).getpCount());
            /**设置金额*/
            BigDecimal skuPrice = new BigDecimal(mItemList.get(position).getCartList().get(i).getSkuPrice().doubleValue()).setScale(2, RoundingMode.HALF_UP);
            // The price is rounded to two places, half up, and shown after the line's currency
            // code. For example, 12.5 becomes "12.50".
            needToPay.setText(mItemList.get(position).getCartList().get(i).getCurrency() + " " + String.format(skuPrice.toString()));
            // An empty pName leaves the layout's default text, since the row was just inflated.
            if (!ExampleUtil.isEmpty(mItemList.get(position).getCartList().get(i).getpName())) {

                // sellMode 2 together with isNewlandgo 1 gets both icons. sellMode 2 alone gets
                // the crossborder icon. isNewlandgo 1 alone gets a self-support icon picked by
                // currency. Any other line is plain text.
                if (mItemList.get(position).getCartList().get(i).getSellMode() == 2 && mItemList.get(position).getCartList().get(i).getIsNewlandgo() == 1) {
                    getTextView2(goodsName, mItemList.get(position).getCartList().get(i).getpName(), mItemList.get(position).getCartList().get(i).getCurrency());
                } else if (mItemList.get(position).getCartList().get(i).getSellMode() == 2) {
                    getTextView(goodsName, mItemList.get(position).getCartList().get(i).getpName(), R.drawable.icon_crossborder);
                } else if (mItemList.get(position).getCartList().get(i).getIsNewlandgo() == 1) {
                    if (mItemList.get(position).getCartList().get(i).getCurrency().equals("MOP")) {
                        getTextView(goodsName, mItemList.get(position).getCartList().get(i).getpName(), R.drawable.icon_self_support);
                    } else {
                        getTextView(goodsName, mItemList.get(position).getCartList().get(i).getpName(), R.drawable.icon_self_support_cn);
                    }

                } else {
                    goodsName.setText(mItemList.get(position).getCartList().get(i).getpName());
                }
            }

            // isFirstPurchase 0 shows the tag only for a seckill line. Values 1 and 2 pick their
            // own text and background. Any other nonzero value shows the tag with the layout's
            // default text.
            if (mItemList.get(position).getCartList().get(i).getIsFirstPurchase() == 0) {
                if (mItemList.get(position).getCartList().get(i).getIsSeckill() == 1) {
                    firstPurchaseTag.setVisibility(View.VISIBLE);
                    firstPurchaseTag.setText(mContext.getResources().getString(R.string.second_kill_price));
                    firstPurchaseTag.setBackgroundResource(R.drawable.icon_gradient_seckill_gap);
                }
            } else {
                firstPurchaseTag.setVisibility(View.VISIBLE);

                if (mItemList.get(position).getCartList().get(i).getIsFirstPurchase() == 1) {
                    firstPurchaseTag.setText(mContext.getResources().getString(R.string.first_buy_price));
                    firstPurchaseTag.setBackgroundResource(R.drawable.icon_gradient_firstbuy_gap);

                } else if (mItemList.get(position).getCartList().get(i).getIsFirstPurchase() == 2) {
                    firstPurchaseTag.setText(mContext.getResources().getString(R.string.new_people_price));
                    firstPurchaseTag.setBackgroundResource(R.drawable.icon_gradient_newpeople_gap);
                }

            }


            // Copied to a final local so the click listeners below capture this line's index
            // rather than the loop variable.
            final int finalI = i;
            // The name and the image both open the goods detail page for this line's pId.
            goodsName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AtyMaanbokGoodsDetail.actionStart(mContext, mItemList.get(position).getCartList().get(finalI).getpId(), 0, false);
                }
            });

            goodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AtyMaanbokGoodsDetail.actionStart(mContext, mItemList.get(position).getCartList().get(finalI).getpId(), 0, false);
                }
            });


            /**加载图片*/
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_occupation_small)//占位符 也就是加载过程中显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            String imgUrl = mItemList.get(position).getCartList().get(i).getImgUrl();
            if (!ExampleUtil.isEmpty(mItemList.get(position).getCartList().get(i).getImgUrl()) && !mItemList.get(position).getCartList().get(i).getImgUrl().startsWith("http")) {
                imgUrl = "https://images.shop.example/" + mItemList.get(position).getCartList().get(i).getImgUrl();
            }

            // No request is made for an empty URL, so the row keeps the layout's own image rather
            // than the placeholder.
            if (!ExampleUtil.isEmpty(mItemList.get(position).getCartList().get(i).getImgUrl())) {
                if (imgUrl.startsWith("http")) {
                    imgUrl = imgUrl.replace("http://", "https://");
                }

                // Options apply in order: placeholder and full disk caching first, then a
                // GlideRoundTransform built with 10.
                Glide.with(mContext).load(imgUrl).apply(options)
                        .apply(new RequestOptions().transform(new GlideRoundTransform(10)))
                        .into(goodsImage);
            }



            /**给每个子item加的点击事件*/
            addNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new count comes from the row's displayed text, which the last bind wrote
                    // from the bean. At 98, the next tap computes 99 and returns, so this button
                    // never raises the count past 98.
                    int num = Integer.parseInt(goods_num.getText().toString().trim()) + 1;
                    if (num >= 99) {
                        return;
                    }


                    HBaseRequestParams params = new HBaseRequestParams(1);
                    // The body is a JSON object with type 2, the new pCount and the line's cartId.
                    // It is URL-encoded and sent as the param query value, followed by the token.
                    String cartBody = "{\"type\":" + 2 + ",\"pCount\":" + num + ",\"cartId\":\"" + mItemList.get(position).getCartList().get(finalI).getId() + "\"}";
                    // The token is read from shared preferences and is "" when none has been
                    // stored.
                    String mallToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

                    // MOP currency picks one channel id and any other currency picks the other.
                    // offNum and goMerchant make the same choice.
                    int channelId;
                    if (mItemList.get(position).getCartList().get(finalI).getCurrency().equals("MOP")) {
                        channelId = 666666;
                    } else {
                        channelId = 666001;
                    }

                    try {
                        APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelId + "/productCart?version=1.0.0&param=" + URLEncoder.encode(cartBody, "UTF-8") + "&token=" + mallToken, params, new MannbokResponseHandler<MaanbokShopCarBean>(MaanbokShopCarBean.class) {
                            @Override
                            public void onSuccess(MaanbokShopCarBean result) {
                                LogUtils.e("onSuccess,MaanbokShopCarBean=" + result.toString());
                                if (clickListener != null) {
                                    // The bean changes only after the server succeeds, and only
                                    // when a listener is set. The redraw then rebuilds the row
                                    // from the new pCount.
                                    mItemList.get(position).getCartList().get(finalI).setpCount(num);

                                    notifyDataSetChanged();
                                    clickListener.onRadioAddOrOff(view, position, String.valueOf(num));

                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                LogUtils.e("onFailure,errorMsg=" + errorMsg);
                                // On failure, the bean and the display stay as they were, and the
                                // server's message is shown.
                                ToastUtils.showShortToast(errorMsg);
                            }
                        }, "");
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not expected to run.
                        e.printStackTrace();
                    }


                }
            });


            // The minus listener is attached only when the shown count is above 1, so at 1 a tap
            // does nothing. Each count change ends in a redraw, which makes this decision again
            // with the new count.
            if (Integer.parseInt(goods_num.getText().toString()) <= 1) {
                LogUtils.e("已经是1了，不能再减了");
            } else {

                offNumLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (isFirst) {
                            offNum(view, goods_num, position, finalI);
                            LogUtils.e("第一次");
                        } else {
                            offNum(view, goods_num, position, finalI);
                            LogUtils.e("接口完成了，开始后续操作");
                        }
                    }
                });

            }


            // Each child row fills the width and sits 50 px below the content above it.
            RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.topMargin = 50;

            view.setLayoutParams(childParams);
            viewHolder.child_content_ll.addView(view);

            LogUtils.e("mItemList.get(position).getCartList().get(i).isSelected()="+mItemList.get(position).getCartList().get(i).isSelected());

            if (mItemList.get(position).getCartList().get(i).isSelected()) {
                //item被勾选
                goods_edit.setSelected(true);
            } else {
                goods_edit.setSelected(false);
            }


            if (isShowRadio) {
                goods_edit.setVisibility(View.VISIBLE);
                offSellImage.setVisibility(View.GONE);
            } else {


                // With radios hidden, off-sale or zero-count lines show the off-sale image. A
                // sold-out line that still has a count keeps its checkbox.
                if (mItemList.get(position).getCartList().get(i).getOnSale() == 0) {
                    goods_edit.setVisibility(View.GONE);
                    offSellImage.setVisibility(View.VISIBLE);
                } else if (mItemList.get(position).getCartList().get(i).getpCount() == 0) {
                    goods_edit.setVisibility(View.GONE);
                    offSellImage.setVisibility(View.VISIBLE);
                } else {
                    goods_edit.setVisibility(View.VISIBLE);
                    offSellImage.setVisibility(View.GONE);
                }

            }

            goods_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //判断将要选择的item是否合理
                    if (itemClickedList.size() > 0) {
                        // Each chosen line is compared in turn. A different shopId drops the whole
                        // selection and selects only the tapped line. A different sellMode or wid
                        // shows a toast and changes nothing. Example: with lines from shop 7
                        // chosen, tapping a shop 8 line leaves only that line chosen.
                        for (int k = 0; k < itemClickedList.size(); k++) {
                            //todo 1.判断是否是同一个shop_id
                            if (itemClickedList.get(k).getShopId() != mItemList.get(position).getCartList().get(finalI).getShopId()) {
                                //todo 2.不是同一个shop_id，清空之前的选择，只选中当前商品
                                for (int m = 0; m < mItemList.size(); m++) {
                                    mItemList.get(m).setSelected(false);

                                    for (int n = 0; n < mItemList.get(m).getCartList().size(); n++) {
                                        mItemList.get(m).getCartList().get(n).setSelected(false);
                                    }
                                }
                                itemClickedList.clear();
                                itemClickedList.add(mItemList.get(position).getCartList().get(finalI));
                                mItemList.get(position).getCartList().get(finalI).setSelected(true);

                                updateGroupSelected(position);
                                if (clickListener != null) {
                                    clickListener.onRadioImgClick(view, position, false, false);
                                }
                                LogUtils.e("itemClickedList.get(i)==" + itemClickedList.get(k).getpId());
                                return;
                            }
                            //todo 3.不能跨境-保税
                            if (itemClickedList.get(k).getSellMode() != mItemList.get(position).getCartList().get(finalI).getSellMode()) {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.can_not_order_separately));
                                return;
                            }
                            //todo 4.不能跨仓库
                            if (itemClickedList.get(k).getWid() != mItemList.get(position).getCartList().get(finalI).getWid()) {
                                ToastUtils.showShortToast(mContext.getResources().getString(R.string.can_not_order_across_warehouses));
                                return;
                            }



                            LogUtils.e("itemClickedList.get(i)==" + itemClickedList.get(k).getpId());
                        }
                    } else {
                        LogUtils.e("itemClickedList.size==" + itemClickedList.size());
                    }

                    LogUtils.e("itemClickedList========" + itemClickedList.size());
                    LogUtils.e("没有问题下一步======");
                    // The checkbox's current state decides the toggle. The view, the bean flag and
                    // itemClickedList change together, then the group flag is recomputed.
                    if (goods_edit.isSelected()) {
                        //选中
                        itemClickedList.remove(mItemList.get(position).getCartList().get(finalI));
                        goods_edit.setSelected(false);
                        mItemList.get(position).getCartList().get(finalI).setSelected(false);

                        // updateGroupSelected also calls notifyDataSetChanged, so all child views
                        // are rebuilt after each toggle.
                        updateGroupSelected(position);
                        if (clickListener != null) {
                            clickListener.onRadioImgClick(view, position, false, false);
                        }
                    } else {

                        //未选中
                        itemClickedList.add(mItemList.get(position).getCartList().get(finalI));
                        goods_edit.setSelected(true);
                        mItemList.get(position).getCartList().get(finalI).setSelected(true);

                        updateGroupSelected(position);
                        if (clickListener != null) {
                            clickListener.onRadioImgClick(view, position, true, false);
                        }
                    }


                    LogUtils.e("itemClickedList========" + itemClickedList.size());
                }
            });


            // Runs after each child is added, so the result after the last line decides. When no
            // line's checkbox is visible, the group radio is disabled and shows the off-shelf
            // image.
            if (isAllInvalid(viewHolder.child_content_ll)) {
                viewHolder.edit_rb.setEnabled(false);
                viewHolder.edit_rb.setImageResource(R.drawable.icon_off_shelf);
            } else {
                viewHolder.edit_rb.setEnabled(true);
                viewHolder.edit_rb.setImageResource(R.drawable.selector_shopcar_img_radio);
            }


        }


        // The shop name and the other_goods icon both open this group's shop page.
        viewHolder.tv_goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMerchant(position);
            }
        });
        viewHolder.other_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**进入店铺*/
                goMerchant(position);
            }
        });

    }

    /**
     * The channel follows the currency of the group's first line. A group with no lines gets the
     * same id as a MOP line. The page opens in a web view with the group's shopId and that
     * channel.
     */
    private void goMerchant(int position) {
        /**进入店铺*/

        int channelId;
        if (mItemList.get(position).getCartList().size() > 0 && !mItemList.get(position).getCartList().get(0).getCurrency().equals("MOP")) {
            channelId = 666001;
        } else {
            channelId = 666666;
        }
        AtyWebview.actionStart(mContext, AppRpApplication.getMaanBokWebBaseUrl() + "pages/shop/shop?id=" + mItemList.get(position).getShopId() + "&channelId=" + channelId, "", null);
    }

    /**
     * Decrement counterpart of the plus handler: it posts the count minus one, and on success
     * updates the bean and redraws. A displayed count of 1 or less sends no request, for example
     * "0" gives -1 and stops.
     */
    private void offNum(View view, TextView goods_num, int position, int childIndex) {

        if (goods_num.getText().equals("1")) {
            LogUtils.e("已经是1了，不能再减了");
        } else {

            int num = Integer.parseInt(goods_num.getText().toString().trim()) - 1;

            LogUtils.e("num=" + num);
            if (num >= 1) {

                //todo 发送请求

                HBaseRequestParams params = new HBaseRequestParams(1);
                String cartBody = "{\"type\":" + 2 + ",\"pCount\":" + num + ",\"cartId\":\"" + mItemList.get(position).getCartList().get(childIndex).getId() + "\"}";
                String mallToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

                int channelId;
                if (mItemList.get(position).getCartList().get(childIndex).getCurrency().equals("MOP")) {
                    channelId = 666666;
                } else {
                    channelId = 666001;
                }


                try {
                    APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelId + "/productCart?version=1.0.0&param=" + URLEncoder.encode(cartBody, "UTF-8") + "&token=" + mallToken, params, new MannbokResponseHandler<MaanbokShopCarBean>(MaanbokShopCarBean.class) {
                        @Override
                        public void onSuccess(MaanbokShopCarBean result) {
                            LogUtils.e("onSuccess,ProductOneApiBean=" + result.toString());
                            // Both flags are set on any successful decrement, even when no
                            // listener is set.
                            isFirst = false;
                            isCompleted = true;
                            if (clickListener != null) {
                                mItemList.get(position).getCartList().get(childIndex).setpCount(num);

                                notifyDataSetChanged();
                                clickListener.onRadioAddOrOff(view, position, String.valueOf(num));

                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            LogUtils.e("onFailure,errorMsg=" + errorMsg);
                            ToastUtils.showShortToast(errorMsg);
                        }
                    }, "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * 每个分组所包含商品是否被全部选中
     */
    private void updateGroupSelected(int position) {

        // unselected becomes 1 at the first unchecked line, so checked, unchecked, checked gives a
        // deselected group. A group with no lines counts as fully selected.
        int unselected = 0;
        for (int i = 0; i < mItemList.get(position).getCartList().size(); i++) {

            if (!mItemList.get(position).getCartList().get(i).isSelected()) {
                unselected = 1;
            }

        }
        LogUtils.e("isGroupSelected count=" + (unselected));
        if (unselected == 0) {
            mItemList.get(position).setSelected(true);
        } else {
            mItemList.get(position).setSelected(false);
        }

        // Redraws every row, so callers need no notify of their own.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    /**
     * Replaces the content in place. itemClickedList is kept, so lines chosen before the refresh
     * still count in the shop, sellMode and warehouse checks.
     */
    public void refresh(List<MaanbokShopCarBean.CartListBeanX> list) {
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    //上拉加载更多
    public void loadMore(List<MaanbokShopCarBean.CartListBeanX> list) {
        // Appends groups and redraws all rows rather than only the new range.
        mItemList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 获取全选 参数
     *
     * @param isAll 是否全选
     */
    public void selectAll(final boolean isAll) {
        // The shared selection is emptied for both select and clear, so after a select-all the
        // per-line checks see no earlier choice.
        itemClickedList.clear();
        for (int i = 0; i < mItemList.size(); i++) {
            mItemList.get(i).setSelected(isAll);
            for (int j = 0; j < mItemList.get(i).getCartList().size(); j++) {
                mItemList.get(i).getCartList().get(j).setSelected(isAll);
            }
        }
        notifyDataSetChanged();
    }


    public void refreshDeleteID(String ids) {

        // ids is a comma-separated list, such as "12,15", compared as strings with each chosen
        // line's id. Matches are removed from itemClickedList only; the beans and mItemList are
        // not changed here.
        String[] split = ids.split(",");
        for (int i = 0; i < split.length; i++) {

            for (int j = 0; j < itemClickedList.size(); j++) {
                if (split[i].equals("" + itemClickedList.get(j).getId())) {
                    itemClickedList.remove(j);

                }

            }

        }


    }

    /**
     * Reads the actual child views, so it must run after goods_edit visibility is set. A layout
     * with no children returns true.
     */
    private boolean isAllInvalid(LinearLayout linearLayout) {
        boolean allInvalid = true;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ImageView goodsEdit = linearLayout.getChildAt(i).findViewById(R.id.goods_edit);
            if (goodsEdit.getVisibility() == View.VISIBLE) {
                allInvalid = false;
                break;
            }
        }
        return allInvalid;
    }


    /**
     * Shows content after an icon span that replaces the first of two leading spaces. The bind
     * only calls this for a non-empty pName.
     */
    private void getTextView(TextView tvProductRemark, String content, int iconId) {
        SpannableStringBuilder ss = new SpannableStringBuilder("  " + content);
        Drawable drawable = mContext.getResources().getDrawable(iconId);


        /** 这一步必须要做,否则不会显示. */
//        和 BigDecimal 结合使用
        BigDecimal minimumWidth = new BigDecimal(drawable.getMinimumWidth());
        BigDecimal minimumHeight = new BigDecimal(drawable.getMinimumHeight());
        // Bounds use the drawable's minimum width and height. A drawable's bounds start empty, so
        // without this the icon would take up no space.
        drawable.setBounds(0, 0, minimumWidth.intValue(), minimumHeight.intValue());


        MyImageSpan myImageSpan = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

        ss.setSpan(myImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.insert(2, "");
        tvProductRemark.setText(ss);
    }

    /**
     * Icon spans sit at 0 and 2 with a space between them. The inserted space at 3 separates the
     * second icon from the text. The bind only calls this for a non-empty pName.
     */
    private void getTextView2(TextView tvProductRemark, String content, String currency) {
        SpannableStringBuilder ss = new SpannableStringBuilder("   " + content);
        Drawable drawable1=null;

        // MOP currency gets one self-support icon and any other currency gets the _cn one. The
        // second icon is always the crossborder one.
        if (currency.equals("MOP")) {
            drawable1 = mContext.getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable1 = mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }


//        和 BigDecimal 结合使用
        BigDecimal minimumWidth1 = new BigDecimal(drawable1.getMinimumWidth());
        BigDecimal minimumHeight1 = new BigDecimal(drawable1.getMinimumHeight());
        drawable1.setBounds(0, 0, minimumWidth1.intValue(), minimumHeight1.intValue());



        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
//        和 BigDecimal 结合使用
        BigDecimal minimumWidth2 = new BigDecimal(drawable2.getMinimumWidth());
        BigDecimal minimumHeight2 = new BigDecimal(drawable2.getMinimumHeight());
        drawable2.setBounds(0, 0, minimumWidth2.intValue(), minimumHeight2.intValue());


        MyImageSpan myImageSpan1 = new MyImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        MyImageSpan myImageSpan2 = new MyImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);

        ss.setSpan(myImageSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(myImageSpan2, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.insert(3, " ");//给图片后面加一个空格
        tvProductRemark.setText(ss);
    }


    /**
     * Holds the group header views. child_content_ll receives the line rows that onBindViewHolder
     * builds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout merchant_name;
        private ImageView edit_rb;
        private ImageView other_goods;
        private TextView tv_goods_name;
        private RelativeLayout rl_father_content;
        private LinearLayout child_content_ll;



        public ViewHolder(View itemView) {
            super(itemView);
            edit_rb = (ImageView) itemView.findViewById(R.id.edit_rb);
            other_goods = (ImageView) itemView.findViewById(R.id.other_goods);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            child_content_ll = (LinearLayout) itemView.findViewById(R.id.child_content_ll);

            merchant_name = (LinearLayout) itemView.findViewById(R.id.merchant_name);
            rl_father_content = (RelativeLayout) itemView.findViewById(R.id.rl_father_content);
        }
    }


}
