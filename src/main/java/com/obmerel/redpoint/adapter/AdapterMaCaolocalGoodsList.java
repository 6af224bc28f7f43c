/*
 * Binds a list of product beans into cards of a RecyclerView. Each card shows a square image
 * loaded through Glide, coupon tags in a flow layout, a price and a struck-through market price
 * labelled CNY or MOP, a buyer count, a name prefixed with inline badge icons and a promotion
 * banner. The adapter keeps the very list passed to its constructor and mutates it in replaceAll,
 * addData, removeData, refresh and loadMore, each followed by a notify call so the RecyclerView
 * redraws. Tapping a card resolves its current adapter position and opens the goods detail screen
 * for that product.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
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

/** 说明：商品列表适配器*/
public class AdapterMaCaolocalGoodsList extends RecyclerView.Adapter<AdapterMaCaolocalGoodsList.ViewHolder> {
    /**
     * Same list object the caller passed in, so the caller's list also changes. It must be
     * mutable, since clear, addAll and remove are called on it.
     */
    private List<MaanbokGoodsBean.ProductsBean> mData;
    private Context mContext;

    public AdapterMaCaolocalGoodsList(Context context, List<MaanbokGoodsBean.ProductsBean> mData) {
        mContext = context;
        this.mData = mData;
        LogUtils.i("TourAdapter mData= " + mData);
    }

    /**
     * Clears first, then copies. A null or empty argument leaves the adapter empty instead of
     * throwing, and the whole list redraws without item animations.
     */
    public void replaceAll(ArrayList<MaanbokGoodsBean.ProductsBean> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size inclusive, or addAll throws
     * IndexOutOfBoundsException. With 4 items, addData(4, three beans) appends them and notifies
     * the range 4 to 6, so existing rows keep their place and the new ones animate in.
     */
    public void addData(int position, ArrayList<MaanbokGoodsBean.ProductsBean> list) {
        // 添加数据
        mData.addAll(position, list);
        // 调用item插入的方法，否则缺少动画效果
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * position must be an existing index. remove(int) picks the index overload, not the object
     * one.
     */
    public void removeData(int position) {
        // 删除数据
        mData.remove(position);
        // 调用item删除方法
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_index_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The placeholder shows until the image arrives. DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        //设置高度为 (屏幕宽度-间隔)/2
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getScreenWidth(mContext) - DensityUtil.dp2px(30)) / 2,
                (getScreenWidth(mContext) - DensityUtil.dp2px(30)) / 2);
        // The image is a square whose side is (screen width minus 30dp) / 2, recomputed on every
        // bind. On a 1080 px screen where dp2px(30) gives 90, the side is (1080 - 90) / 2 = 495
        // px.
        viewHolder.goodsImg.setLayoutParams(lp);

        String imgUrl = mData.get(position).getPimgUrl();
        if (!ExampleUtil.isEmpty(mData.get(position).getPimgUrl())) {
            if (imgUrl.startsWith("http")) {
                //转https
                imgUrl = imgUrl.replace("http://", "https://");
            }
        }

        LogUtils.e("imgUrl=" + imgUrl);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(options)
                .into(viewHolder.goodsImg);

        // A new listener is set on each bind. It reads the position at click time through
        // getAdapterPosition rather than the bound position, because addData and removeData shift
        // rows without rebinding them. The check rejects NO_POSITION (-1) and stale indexes past
        // the end.
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < mData.size()) {
                    if (mData.get(position) != null) {

                        SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门");
                        // The pid becomes a String through concatenation, and the aid and true are
                        // passed on as they are.
                        AtyMaanbokGoodsDetail.actionStart(mContext, mData.get(position).getPid() + "",mData.get(position).getAid(),true);
                    }
                } else {
                    LogUtils.e("mData=" + mData);
                }
            }
        });
        //商品标签
        if (mData.get(position).getCouponTags() != null && mData.get(position).getCouponTags().size() > 0) {
            // A fresh TagAdapter is built per bind over this product's tags, inflating one
            // TextView per tag. The else branch clears tags left over from the product the
            // recycled row showed before.
            viewHolder.id_flowlayout.setAdapter(new TagAdapter<String>(mData.get(position).getCouponTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_red_coupons, viewHolder.id_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            viewHolder.id_flowlayout.removeAllViews();
        }

        viewHolder.tvMop.setText(mData.get(position).getPrice() + "");
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strikethrough.
        viewHolder.original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //原价
        if (mData.get(position).getCurrency().equals("CNY")) {
            viewHolder.tv_unit.setText("CNY");
            viewHolder.original_price_tv.setText("CNY " + mData.get(position).getMarketPrice());
        } else {
            viewHolder.tv_unit.setText("MOP");
            viewHolder.original_price_tv.setText("MOP " + mData.get(position).getMarketPrice());
        }

        viewHolder.tv_people_num.setText(mData.get(position).getBuys());
        // Order matters here. The combined case (sellMode 2 and isNewlandgo 1) is tested first, or
        // such a product would fall into the cross-border branch and lose its self-support badge.
        // A product with sellMode 2 and isNewlandgo 0 gets only the cross-border icon.
        if (mData.get(position).getSellMode() == 2 && mData.get(position).getIsNewlandgo() == 1) {
            //自营 + 跨境
            getTextView2(viewHolder.goodsName, mData.get(position).getpName(), mData.get(position).getCurrency());
        } else if (mData.get(position).getSellMode() == 2) {
            //跨境购
            getTextView(viewHolder.goodsName, mData.get(position).getpName(), R.drawable.icon_crossborder);
        } else if (mData.get(position).getIsNewlandgo() == 1) {
            //自营
            int img = R.drawable.icon_self_support;
            // MOP uses the plain self-support icon, and every other currency uses the _cn variant.
            if (mData.get(position).getCurrency().equals("MOP")) {
                img = R.drawable.icon_self_support;
            } else {
                img = R.drawable.icon_self_support_cn;
            }
            getTextView(viewHolder.goodsName, mData.get(position).getpName(), img);

        } else {
            // No badge applies. setText with a plain String replaces any spanned name the recycled
            // row held.
            viewHolder.goodsName.setText(mData.get(position).getpName());
        }


        //商品状态：1首购 2新人
        if (mData.get(position).getIsFirstPurchase() == 0) {
            // With isFirstPurchase 0, the seckill flag decides. Value 1 shows both the banner and
            // the price label in seckill style, and any other value hides both.
            if (mData.get(position).getIsSeckill() == 1){
                //限时秒杀状态
                viewHolder.rl_good_status.setVisibility(View.VISIBLE);
                viewHolder.iv_good_status.setImageResource(R.drawable.icon_lightning_big_white);
                viewHolder.tv_good_status.setText(mContext.getResources().getString(R.string.second_kill));
                viewHolder.rl_good_status.setBackgroundResource(R.drawable.bg_gradient_seckill);

                viewHolder.tv_isfirst_purchase.setVisibility(View.VISIBLE);
                viewHolder.tv_isfirst_purchase.setText(mContext.getResources().getString(R.string.second_kill_price));
                viewHolder.tv_isfirst_purchase.setBackgroundResource(R.drawable.icon_gradient_seckill_gap);

            }else {
                viewHolder.rl_good_status.setVisibility(View.GONE);
                viewHolder.tv_isfirst_purchase.setVisibility(View.GONE);
            }

        } else {
            // Any non-zero isFirstPurchase makes both views visible. Only values 1 and 2 then set
            // their image, text and background, so another value keeps whatever the recycled row
            // last showed.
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
        // Counts the shared list, so outside changes to it show up here.
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike replaceAll, listBeans must not be null, because addAll(null) throws
     * NullPointerException.
     */
    public void refresh(List<MaanbokGoodsBean.ProductsBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends and redraws the whole list, rather than notifying only the inserted range.
     */
    public void loadMore(List<MaanbokGoodsBean.ProductsBean> listBeans) {
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * The text starts with two spaces. The span over index 0 draws the icon in place of the first
     * space, and the second space separates it from the name, so "  Tea" renders as [icon] Tea.
     * Bounds use the drawable's minimum size, and the BigDecimal round trip returns the same int.
     */
    private void getTextView(TextView mTv, String name, int imgRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder("  " + name);
        Drawable drawable = mContext.getResources().getDrawable(imgRes);
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());

        // 名称前插入标签图标
        builder.setSpan(new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.insert(2, "");
        mTv.setText(builder);
    }

    /**
     * Index 0 carries the self-support icon (MOP or _cn variant) and index 2 the cross-border
     * icon, with the space at index 1 between them. Inserting at 3 lies past both exclusive span
     * ends, so the spans do not grow, and "   Tea" becomes [icon] [icon]  Tea.
     */
    private void getTextView2(TextView mTv, String name, String currency) {

        SpannableStringBuilder builder = new SpannableStringBuilder("   " + name);

        Drawable drawable;
        if (currency.equals("MOP")) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_self_support_cn);
        }
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth()).intValue(), new BigDecimal(drawable.getMinimumHeight()).intValue());

        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.icon_crossborder);
        drawable2.setBounds(0, 0, new BigDecimal(drawable2.getMinimumWidth()).intValue(), new BigDecimal(drawable2.getMinimumHeight()).intValue());

        // 名称前插入自营和跨境两个图标
        MyImageSpan myImageSpan = new MyImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        MyImageSpan myImageSpan2 = new MyImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);

        builder.setSpan(myImageSpan, 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(myImageSpan2, 2, 3, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.insert(3, " ");

        mTv.setText(builder);
    }

    /**
     * Looks up each child view once per inflated row, so binding reuses the references instead of
     * searching the tree again.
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

        public ViewHolder(View view) {
            super(view);

            goodsImg = view.findViewById(R.id.goods_img);
            goodsName = view.findViewById(R.id.goods_name);
            tvMop = view.findViewById(R.id.tv_mop);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_people_num = view.findViewById(R.id.tv_people_num);
            item_ll = view.findViewById(R.id.item_ll);
            id_flowlayout = view.findViewById(R.id.id_flowlayout);

            original_price_tv = view.findViewById(R.id.original_price_tv);
            rl_good_status = view.findViewById(R.id.rl_good_status);
            iv_good_status = view.findViewById(R.id.iv_good_status);
            tv_good_status = view.findViewById(R.id.tv_good_status);
            tv_isfirst_purchase = view.findViewById(R.id.tv_isfirst_purchase);
        }
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels from the current display metrics, which change with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
