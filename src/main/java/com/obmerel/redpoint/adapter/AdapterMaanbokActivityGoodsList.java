/*
 * Binds a list of activity products to cards: a square image sized from the screen width, coupon
 * tags, the current price and a struck-through market price in CNY or MOP, the buyer count, icons
 * before the name and a promotion badge. onBindViewHolder reads every value from the shared mData
 * list. The row click listener reads the holder's current adapter position again before it opens
 * AtyMaanbokGoodsDetail. replaceAll, refresh, loadMore, addData and removeData all edit that same
 * list in place and then call a notify method, because changes made to the list any other way are
 * never announced to the RecyclerView.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.bean.ActivityGoodListBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AdapterMaanbokActivityGoodsList extends RecyclerView.Adapter<AdapterMaanbokActivityGoodsList.ViewHolder> {

    private Context mContext;
    /**
     * This is the same List object the caller passed in, not a copy, so every mutator below also
     * changes the caller's list.
     */
    private List<ActivityGoodListBean.ProductsBean> mData;

    public AdapterMaanbokActivityGoodsList(Context mContext, List<ActivityGoodListBean.ProductsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        LogUtils.i("TourAdapter mData= " + mData);
    }


    /**
     * Null or empty input leaves an empty list. The list is cleared before copying, so passing the
     * adapter's own list instance back empties it.
     */
    public void replaceAll(ArrayList<ActivityGoodListBean.ProductsBean> items) {
        mData.clear();
        if (items != null && items.size() > 0) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 将item插入到指定的列表位置并刷新列表
     */
    public void addData(int position, ArrayList<ActivityGoodListBean.ProductsBean> list) {
        // position must lie in 0..size, or Java's addAll throws IndexOutOfBoundsException. Only
        // the inserted range is announced, so later rows keep their holders and shift. Example:
        // with 4 items, addData(2, two items) notifies range 2..3, and old items 2 and 3 move to 4
        // and 5.
        mData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * 移除指定position的Item并刷新列表
     */
    public void removeData(int position) {
        // An out-of-range position throws. notifyItemRemoved lets RecyclerView animate the removal
        // and shift the following rows up by one.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AdapterMaanbokActivityGoodsList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_index_goods, parent, false);
        return new AdapterMaanbokActivityGoodsList.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterMaanbokActivityGoodsList.ViewHolder viewHolder, final int position) {
        // The placeholder shows while the image loads. DiskCacheStrategy.ALL keeps both the source
        // and the transformed image on disk, so rows scrolled back into view load from cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        String imgUrl = mData.get(position).getPimgUrl();
        // The image is a square whose side is half of the screen width after 30dp is subtracted.
        // Example: on a 1080px wide screen where dp2px(30) returns 90, the width is 990, so the
        // image is 495 by 495 px.
        int availableWidth = getScreenWidth(mContext) - DensityUtil.dp2px(30);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(availableWidth / 2, availableWidth / 2);
        viewHolder.goodsImg.setLayoutParams(layoutParams);
        if (!ExampleUtil.isEmpty(mData.get(position).getPimgUrl())) {
            if (imgUrl.startsWith("http")) {
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }
        LogUtils.e("imgUrl=" + imgUrl);
        Glide.with(mContext).load(imgUrl).apply(options).into(viewHolder.goodsImg);

        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                // The position is read at click time, not taken from binding, because inserts or
                // removals after binding shift rows. NO_POSITION appears while the row is being
                // removed or the data set is being changed.
                int position = viewHolder.getAdapterPosition();
                if (mData.size() > 0 && position != RecyclerView.NO_POSITION) {
                    if (mData.get(position) != null) {
                        LogUtils.e("mData.get(i).getPid()=" + mData.get(position).getPid());
                        // pid is turned into a String by concatenation. This list always passes
                        // false as the last argument.
                        AtyMaanbokGoodsDetail.actionStart(mContext, mData.get(position).getPid() + "", mData.get(position).getAid(), false);
                    }
                } else {
                    LogUtils.e("mData=" + mData);
                }
            }
        });
        // The tag adapter is set only when the item has at least one coupon tag. Otherwise the
        // tags a recycled row still shows are removed.
        if (mData.get(position).getCouponTags() != null && mData.get(position).getCouponTags().size() > 0) {
            TagAdapter<String> tagAdapter = new TagAdapter<String>(mData.get(position).getCouponTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated with attachToRoot false so that TagFlowLayout can add
                    // it and lay it out.
                    TextView tvTag = (TextView) LayoutInflater.from(AdapterMaanbokActivityGoodsList.this.mContext).inflate(R.layout.item_text_red_coupons, viewHolder.id_flowlayout, false);
                    tvTag.setText(s);
                    return tvTag;
                }
            };
            viewHolder.id_flowlayout.setAdapter(tagAdapter);
        } else {
            viewHolder.id_flowlayout.removeAllViews();
        }

        // Concatenating with "" turns the value into text. Passing an int directly would select
        // setText(int), which expects a string resource id.
        viewHolder.tvMop.setText(mData.get(position).getPrice() + "");
        // setFlags replaces all paint flags with strike-through plus anti-aliasing. It runs on
        // every bind, so recycled rows keep the line.
        viewHolder.original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Any currency other than exactly "CNY", including lower case, is shown as MOP. A null
        // currency throws here.
        if (mData.get(position).getCurrency().equals("CNY")) {
            viewHolder.tv_unit.setText("CNY");
            viewHolder.original_price_tv.setText("CNY " + mData.get(position).getMarketPrice());
        } else {
            viewHolder.tv_unit.setText("MOP");
            viewHolder.original_price_tv.setText("MOP " + mData.get(position).getMarketPrice());
        }
        viewHolder.tv_people_num.setText(mData.get(position).getBuys() + "");
        // If sellMode is 2 and isNewlandgo is 1, the name gets two icons. sellMode 2 alone gets
        // the cross-border icon. isNewlandgo 1 alone gets the self-support icon for CNY or for any
        // other currency. Otherwise the plain name is shown. The combined case must be tested
        // first, or a single check would catch it.
        if (mData.get(position).getSellMode() == 2 && mData.get(position).getIsNewlandgo() == 1) {
            getTextView2(viewHolder.goodsName, mData.get(position).getpName(), mData.get(position).getCurrency());
        } else if (mData.get(position).getSellMode() == 2) {
            getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_crossborder);
        } else if (mData.get(position).getIsNewlandgo() == 1) {
            if (mData.get(position).getCurrency().equals("CNY")) {
                getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_self_support_cn);
            } else {
                getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_self_support);
            }
        } else {
            viewHolder.goodsName.setText(mData.get(position).getpName());
        }


        // When isFirstPurchase is 0, the flash-sale badge and its price label show only if
        // isSeckill is 1, and both views are hidden otherwise. The values 1 and 2 choose the
        // first-buy and new-people icon, text and backgrounds.
        if (mData.get(position).getIsFirstPurchase() == 0) {
            if (mData.get(position).getIsSeckill() == 1) {
                viewHolder.rl_good_status.setVisibility(View.VISIBLE);
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_lightning_big_white);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.second_kill));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_seckill);

                viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.second_kill_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_seckill_gap);
            } else {
                viewHolder.rl_good_status.setVisibility(View.GONE);
                viewHolder.tv_isfirst_purchase.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rl_good_status.setVisibility(View.VISIBLE);
            viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
            if (mData.get(position).getIsFirstPurchase() == 1) {
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_firstbuy);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.first_buy));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_firstbuy);

                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.first_buy_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_firstbuy_gap);
            } else if (mData.get(position).getIsFirstPurchase() == 2) {
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_newpeople);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.new_people));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_newpeople);

                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.new_people_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_newpeople_gap);
            }
        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an item's id changes whenever rows are inserted or removed
        // above it.
        return position;
    }

    /**
     * Unlike replaceAll, newList must not be null, because addAll throws on null.
     */
    public void refresh(List<ActivityGoodListBean.ProductsBean> newList) {
        mData.clear();
        mData.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Items are appended at the end, but every row is redrawn, not just the new range.
     */
    public void loadMore(List<ActivityGoodListBean.ProductsBean> moreList) {
        mData.addAll(moreList);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, looked up once at inflation so binding never searches the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg;
        private TextView goodsName;
        private TextView tvMop;
        private TextView tv_unit;
        private TextView tv_people_num;
        private CardView item_ll;
        private TagFlowLayout id_flowlayout;
        private TextView original_price_tv;
        private RelativeLayout rl_good_status;
        private ImageView iv_good_status;
        private TextView tv_good_status;
        private TextView tv_isfirst_purchase;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goods_name);
            tvMop = itemView.findViewById(R.id.tv_mop);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_people_num = itemView.findViewById(R.id.tv_people_num);
            item_ll = itemView.findViewById(R.id.item_ll);
            id_flowlayout = itemView.findViewById(R.id.id_flowlayout);
            original_price_tv = itemView.findViewById(R.id.original_price_tv);

            rl_good_status = itemView.findViewById(R.id.rl_good_status);
            iv_good_status = itemView.findViewById(R.id.iv_good_status);
            tv_good_status = itemView.findViewById(R.id.tv_good_status);
            tv_isfirst_purchase = itemView.findViewById(R.id.tv_isfirst_purchase);
        }
    }


    /**
     * Puts one icon before the name. "  " + remark gives two leading spaces. The span over index 0
     * draws the icon, and index 1 stays as the gap before the name.
     */
    private void getTextView(TextView tvProductRemark, String remark, int imgRes) {
        Drawable drawable;
        SpannableStringBuilder spannableString = new SpannableStringBuilder("  " + remark);
        drawable = mContext.getResources().getDrawable(imgRes);
        // ImageSpan draws inside the drawable's bounds, which are empty until set. Using the
        // minimum width and height keeps the icon at its own size.
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(),
                new BigDecimal(drawable.getMinimumHeight()).intValue());
        MyImageSpan myImageSpan = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(myImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.insert(2, "");
        tvProductRemark.setText(spannableString);
    }


    /**
     * Three leading spaces are added. The self-support icon is drawn over index 0 and the
     * cross-border icon over index 2, with index 1 as the gap between them. The MOP self-support
     * icon is used only when the currency is exactly "MOP". The space inserted at index 3 falls on
     * the second span's exclusive end, so it stays plain text. Example: "Tea" becomes icon, space,
     * icon, space, "Tea".
     */
    private void getTextView2(TextView tvProductRemark, String remark, String currency) {
        Drawable drawable;
        Drawable drawable2;
        SpannableStringBuilder spannableString = new SpannableStringBuilder("   " + remark);
        if (currency.equals("MOP")) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(),
                new BigDecimal(drawable.getMinimumHeight()).intValue());
        drawable2 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, new BigDecimal(drawable2.getMinimumWidth()).intValue(),
                new BigDecimal(drawable2.getMinimumHeight()).intValue());
        MyImageSpan myImageSpan = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        MyImageSpan myImageSpan2 = new MyImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(myImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myImageSpan2, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.insert(3, " ");
        tvProductRemark.setText(spannableString);
    }

    /**
     * Returns the current display width in pixels from the context's resources, which changes with
     * orientation.
     */
    public static int getScreenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

}
