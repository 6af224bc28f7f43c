/*
 * Binds a list of product beans to product cards in a RecyclerView, with each card's image sized
 * so two fit across the screen. The adapter keeps the caller's list by reference, so replaceAll,
 * addData, removeData, refresh and loadMore change that same list and then send the matching
 * change notice. onBindViewHolder sizes and loads the image with Glide, fills prices and coupon
 * tags, picks a name badge from sell mode, the getIsNewlandgo flag and currency, and shows a
 * status ribbon for seckill, first-buy or new-user pricing. A tap opens the goods detail screen
 * for the tapped product and uploads a click log.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.bean.MaanbokGoodsBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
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

public class AdapterMaanbokGoodsList extends RecyclerView.Adapter<AdapterMaanbokGoodsList.ViewHolder> {
    private Context mContext;
    /**
     * This is the list object the caller passed in, not a copy, so every editing method below
     * changes the caller's data as well.
     */
    private List<MaanbokGoodsBean.ProductsBean> mData;

    public AdapterMaanbokGoodsList(Context context, List<MaanbokGoodsBean.ProductsBean> mData) {
        this.mContext = context;
        this.mData = mData;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * The list is emptied first, so a null or empty argument leaves the grid empty; one full
     * data-set notice then rebinds every row.
     */
    public void replaceAll(ArrayList<MaanbokGoodsBean.ProductsBean> elem) {
        mData.clear();
        if (elem != null && elem.size() > 0) {
            mData.addAll(elem);
        }
        notifyDataSetChanged();
    }

    /**
     * The position must be between 0 and the current size, and elem must be non-null. For example,
     * inserting two items at 2 shifts the old rows from 2 onward down by two, and only that
     * inserted range is notified.
     */
    public void addData(int position, ArrayList<MaanbokGoodsBean.ProductsBean> elem) {
        mData.addAll(position, elem);
        notifyItemRangeInserted(position, elem.size());
    }

    /**
     * The position must be a valid index, or List.remove throws; only this row is notified, so the
     * later rows move up by one.
     */
    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Every row uses the same item layout, so viewType is ignored.
     */
    @Override
    public AdapterMaanbokGoodsList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_index_goods, parent, false);
        return new AdapterMaanbokGoodsList.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //设置数据
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image side is half of the screen width less a margin. With a 1080 px screen and
        // dp2px(30) returning 90, side is (1080 - 90) / 2 = 495 px, used as both width and height.
        int screenWidth = getScreenWidth(mContext);
        int availableWidth = screenWidth - DensityUtil.dp2px(30);
        int side = availableWidth / 2;

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(side,
                side);
        viewHolder.goodsImg.setLayoutParams(imgParams);

        //设置数据
        if (mData.get(position) != null && mData.get(position).getPimgUrl() != null) {
            String url = mData.get(position).getPimgUrl();
            if (!ExampleUtil.isEmpty(mData.get(position).getPimgUrl()) && url.startsWith("http")) {
                url = url.replace("http://", "https://");
            }
            LogUtils.e("imgUrl=" + url);
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(viewHolder.goodsImg);
        }
        // The listener reads mData at the row's position when it is tapped.
        viewHolder.item_ll.
                setOnClickListener(new
                                           View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                                                   // The position is read when the tap happens rather
                                                   // than taken from the bound position, so rows
                                                   // inserted or removed since binding do not open the
                                                   // wrong product; NO_POSITION means the holder is no
                                                   // longer tied to an item.
                                                   int position = viewHolder.getAdapterPosition();
                                                   if (mData.size() > 0 && position != RecyclerView.NO_POSITION) {
                                                       if (mData.get(position) != null) {
                                                           int channelId;
                                                           // The channel id sent with the log depends on the
                                                           // stored city. It is 666666 when the city equals 澳门,
                                                           // which is also the default when nothing is stored,
                                                           // and 666001 otherwise.
                                                           String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
                                                           if (cityName.equals("澳门")) {
                                                               channelId = 666666;
                                                           } else {
                                                               channelId = 666001;
                                                           }

                                                           AtyMaanbokGoodsDetail.actionStart(mContext, mData.get(position).getPid() + "", mData.get(position).getAid(), false);
                                                           //  上报数据：点击商品埋点
                                                           AppRpApplication.uploadLog("page_source", "recommend",
                                                                   "从猜你喜欢点击商品{" + mData.get(position).getPid() + "}",
                                                                   "MainActivity",
                                                                   channelId + "");
                                                       }
                                                   } else {
                                                       LogUtils.e("mData=" + mData);
                                                   }
                                               }
                                           });

         /*
         卡券标签
         */
        if (mData.get(position).getCouponTags() != null && mData.get(position).getCouponTags().size() > 0) {
            // A new TagAdapter is built on every bind from this product's coupon tags, and each
            // tag is inflated as its own coupon TextView inside the flow layout.
            viewHolder.id_flowlayout.setAdapter(new TagAdapter<String>(mData.get(position).getCouponTags()) {

                @Override
                public View getView(FlowLayout parent, int position, String price_discount) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_red_coupons,
                            viewHolder.id_flowlayout, false);
                    tv.setText(price_discount);
                    return tv;

                }
            });


        } else {
            // This clears tags left over from the product that the recycled holder showed before,
            // because this branch sets no adapter.
            viewHolder.id_flowlayout.removeAllViews();
        }
        viewHolder.tvMop.setText(mData.get(position).getPrice() + "");
        // setFlags replaces all of the paint's flags, leaving only strike-through and
        // anti-aliasing on the original price.
        viewHolder.original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
        // The currency must be non-null here because equals is called on it. Only "CNY" selects
        // the CNY labels; any other value, not just "MOP", shows MOP.
        if (mData.get(position).getCurrency().equals("CNY")) {
            viewHolder.tv_unit.setText("CNY");
            viewHolder.original_price_tv.setText("CNY " + mData.get(position).getMarketPrice());
        } else {
            viewHolder.tv_unit.setText("MOP");
            viewHolder.original_price_tv.setText("MOP " + mData.get(position).getMarketPrice());
        }
        viewHolder.tv_people_num.setText(mData.get(position).getBuys());//付款人数
        // The badge is chosen in this order: sell mode 2 together with getIsNewlandgo 1 gets two
        // icons; sell mode 2 alone gets the cross-border icon; getIsNewlandgo 1 alone gets a
        // self-support icon picked by currency; anything else shows the plain name.
        if (mData.get(position).getSellMode() == 2 && mData.get(position).getIsNewlandgo() == 1) {
            getTextView2(viewHolder.goodsName, mData.get(position).getpName(), mData.get(position).getCurrency());
        } else if (mData.get(position).getSellMode() == 2) {
            getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_crossborder);
        } else if (mData.get(position).getIsNewlandgo() == 1) {
            if (mData.get(position).getCurrency().equals("MOP")) {
                //  为自营产品的，新大陆的产品，币种为MOP 就显示中新自营标签
                getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_self_support);
            } else {
                //  为自营产品的，新大陆的产品，币种为CNY 就显示新大陆自营标签
                getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_self_support_cn);
            }

        } else {
            viewHolder.goodsName.setText(mData.get(position).getpName());
        }

         /*
         商品状态
         0 普通 1 首购 2 新人
         */
        if (mData.get(position).getIsFirstPurchase() == 0) {
            //按照秒杀来判断
            if (mData.get(position).getIsSeckill() == 1) {
                // When the first-purchase state is 0 and seckill is 1, both the ribbon and the
                // price tag switch to the seckill icon, text and gradient; any other seckill value
                // hides both views.
                viewHolder.rl_good_status.setVisibility(View.VISIBLE);
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_lightning_big_white);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.second_kill));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_seckill);
                //秒杀价
                viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.second_kill_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_seckill_gap);

            } else {
                viewHolder.rl_good_status.setVisibility(View.GONE);
                viewHolder.tv_isfirst_purchase.setVisibility(View.GONE);
            }
        } else {
            //首购价 / 新人价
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

    /**
     * This works like replaceAll, but datas must be non-null, because addAll throws on null.
     */
    public void refresh(List<MaanbokGoodsBean.ProductsBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadMore(List<MaanbokGoodsBean.ProductsBean> datas) {
        // New items are appended at the end, but a full data-set change is sent, so every visible
        // row is rebound rather than only the new range.
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Each view is looked up once when the row is inflated, so every later bind reuses these
     * references; an id missing from the layout leaves its field null.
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

        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            tvMop = (TextView) itemView.findViewById(R.id.tv_mop);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_people_num = (TextView) itemView.findViewById(R.id.tv_people_num);
            item_ll = (CardView) itemView.findViewById(R.id.item_ll);

            id_flowlayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
            original_price_tv = (TextView) itemView.findViewById(R.id.original_price_tv);
            rl_good_status = (RelativeLayout) itemView.findViewById(R.id.rl_good_status);
            iv_good_status = (ImageView) itemView.findViewById(R.id.iv_good_status);
            tv_good_status = (TextView) itemView.findViewById(R.id.tv_good_status);
            tv_isfirst_purchase = (TextView) itemView.findViewById(R.id.tv_isfirst_purchase);
        }
    }

    /**
     * 这个方法是设置商品模式的
     *
     * @param tvProductRemark 商品对象
     * @param remark
     * @param imgRes          图片资源id
     */
    private void getTextView(TextView tvProductRemark, String remark, final int imgRes) {
        // Two leading spaces: the icon covers index 0 and index 1 stays as the gap before the
        // name. With remark "Apple" the text is "  Apple" with the icon drawn over the first
        // space.
        SpannableStringBuilder builder = new SpannableStringBuilder("  " + remark);
        //第二步 添加图片
        Drawable drawable = mContext.getResources().getDrawable(imgRes);
        // The drawable is bounded to its minimum width and height; the BigDecimal round trip
        // returns the same int values.
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());//这里设置图片的大小
        MyImageSpan span = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The span covers only index 0, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the icon span.
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.insert(2, "");
        tvProductRemark.setText(builder);
    }


    /*这个方法是设置商品模式的*/
    private void getTextView2(TextView tvProductRemark, String remark, String currency) {
        // Three leading spaces hold two icons: index 0 gets the self-support icon chosen by
        // currency (MOP or any other), index 2 gets the cross-border icon, and index 1 is the gap
        // between them.
        SpannableStringBuilder builder = new SpannableStringBuilder("   " + remark);
        //第二步 添加图片
        Drawable drawable = null;
        if (currency.equals("MOP")) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());//这里设置图片的大小
        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, new BigDecimal(drawable2.getMinimumWidth()).intValue(), new BigDecimal(drawable2.getMinimumHeight()).intValue());
        MyImageSpan span = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        MyImageSpan span2 = new MyImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting a space at index 3 adds a gap before the name, so "Apple" ends up after four
        // spaces. The exclusive end of the second span keeps that span from growing over the new
        // space.
        builder.insert(3, " ");
        tvProductRemark.setText(builder);
    }


    @Override
    public long getItemId(int position) {
        // Each id equals the row's position, so an item's id changes whenever rows before it are
        // added or removed.
        return position;
    }


    /**
     * Returns the full display width in pixels from the context's display metrics, with no margin
     * subtracted.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        return dm.widthPixels;
    }
}
