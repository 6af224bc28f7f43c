/*
 * Renders at most three seckill products through BaseQuickAdapter, whose convert callback fills
 * one card per bound product. The same list is handed to the base adapter and kept as mData, so
 * the list-editing helpers change the data the base class reads before they send their notices.
 * Each card gets an image sized to a third of the usable screen width, the seckill price, the
 * struck-through regular price and the amount saved. A progress bar appears only when the adapter
 * was built with isSeckill true, and a tap opens the goods detail screen and uploads a click log.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.bean.MaanbokHomeSeckillBean;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.NoThumbSeekBar;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterMaanbokSeckill extends BaseQuickAdapter<MaanbokHomeSeckillBean.ProductsBean, AdapterMaanbokSeckill.ViewHolder> {
    private Context mContext;
    private List<MaanbokHomeSeckillBean.ProductsBean> mData;
    /**
     * Set once at construction and applied to every card: true shows the progress bar and false
     * hides it.
     */
    private boolean isSeckill;

    public AdapterMaanbokSeckill(Context context, List<MaanbokHomeSeckillBean.ProductsBean> mData,boolean isSeckill) {
        // The layout id and the list go to BaseQuickAdapter, which inflates that layout for each
        // row and calls convert with that row's bean.
        super(R.layout.item_maanbok_seckill_item,mData);
        this.mContext = context;
        this.mData = mData;
        this.isSeckill=isSeckill;
    }

    public void replaceAll(ArrayList<MaanbokHomeSeckillBean.ProductsBean> elem) {
        mData.clear();
        if (elem != null && elem.size() > 0) {
            mData.addAll(elem);
        }
        notifyDataSetChanged();
    }

    public void addData(int position, ArrayList<MaanbokHomeSeckillBean.ProductsBean> elem) {
        mData.addAll(position, elem);
        notifyItemRangeInserted(position, elem.size());
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // The visible rows are capped at three: a list of five shows its first three items, and a
        // list of two shows both. Items past the third stay in the list but are never bound.
        if (mData.size() <= 3) {
            return mData.size();
        } else {
            return 3;
        }
    }

    public void refresh(List<MaanbokHomeSeckillBean.ProductsBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadMore(List<MaanbokHomeSeckillBean.ProductsBean> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, MaanbokHomeSeckillBean.ProductsBean productsBean) {
        //设置数据
        final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_nomal)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //判断list 是否为空，为空直接返回
        if (mData.size() < 1) {
            return;
        }
        String imgUrl = productsBean.getPimgUrl();
        //适配各种分辨率
        int screenWidth = getScreenWidth(mContext);
        // The image side is a third of the screen width less a margin. A 1080 px screen with
        // dp2px(60) returning 180 gives (1080 - 180) / 3 = 300 px square.
        int availableWidth = screenWidth - DensityUtil.dp2px(60);
        int side = availableWidth / 3;

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(side,
                side);
        viewHolder.goodsImg.setLayoutParams(imgParams);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(options)
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(10)))
                .addListener(new RequestListener<Drawable>() {

                    // Returning false from both callbacks lets Glide go on to set the image or its
                    // fallback on the view itself; a failure is only logged.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.e("圖片加载失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .into(viewHolder.goodsImg);
        viewHolder.tv_seckill_uint.setText(productsBean.getCurrency());
        viewHolder.item_ll.
                setOnClickListener(new
                                           View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                                                   // The click uses the bean captured at bind time, not
                                                   // the adapter position, so a tap opens the product
                                                   // this card was last bound to.
                                                   if (productsBean != null) {
                                                       AtyMaanbokGoodsDetail.actionStart(mContext, productsBean.getPid() + "", productsBean.getAid(), false);
                                                       //上报数据：点击商品埋点
                                                       AppRpApplication.uploadLog("btn_click", "seckill",
                                                               "点击秒杀商品",
                                                               "MainActivity",
                                                               productsBean.getCurrency().equals("666666") ? "666666" : "666601");
                                                   }
                                               }
                                           });

        //秒杀项目
        String seckillPrice = new BigDecimal(productsBean.getSeckillPrice()).setScale(2, RoundingMode.HALF_UP).toString();
        // Prices are rounded to two places with HALF_UP, so 9.9 shows as "9.90". The seckill price
        // has no currency text because tv_seckill_uint shows the currency.
        viewHolder.seckill_price.setText(seckillPrice);
        String price = new BigDecimal(productsBean.getPrice()).setScale(2, RoundingMode.HALF_UP).toString();
        // The regular price gets the currency and a space in front, for example "MOP 20.00".
        viewHolder.market_price.setText(productsBean.getCurrency()+" "+price);
        viewHolder.market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
        //省去的钱
        BigDecimal originalprice = new BigDecimal(productsBean.getPrice());
        BigDecimal disprice = new BigDecimal(productsBean.getSeckillPrice());
        // The saved amount is the price minus the seckill price, rounded HALF_UP to two places and
        // appended to the currency with no space, so 20 and 12.5 show as "MOP7.50".
        BigDecimal count_down_price = originalprice.subtract(disprice).setScale(2, RoundingMode.HALF_UP);
        viewHolder.tv_count_down_price.setText(productsBean.getCurrency()+count_down_price);
        if (isSeckill) {
            //是在秒杀时间内
            viewHolder.my_progress.setVisibility(View.VISIBLE);
            // Only the last setProgress call in this branch counts. A truncated progress below 3
            // shows as 0 and any other value shows truncated, so 2.7 shows 0 and 45.6 shows 45.
            viewHolder.my_progress.setProgress(productsBean.getSeckillProgress().intValue());
            viewHolder.my_progress.setProgress(1);
            if (productsBean.getSeckillProgress().intValue() < 3) {
                 viewHolder.my_progress.setProgress(0);
             } else {
                 viewHolder.my_progress.setProgress(productsBean.getSeckillProgress().intValue());
             }
        } else {
            //预告
            viewHolder.my_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the card's views, looked up once per inflated row, so convert can reuse them on every
     * bind.
     */
    public static class ViewHolder extends BaseViewHolder {

        private ImageView goodsImg;
        private TextView tv_count_down_price;
        private TextView seckill_price;
        private TextView market_price;
        private TextView tv_title1;
        private TextView tv_title2;
        private TextView tv_preview;
        private CardView item_ll;
        private NoThumbSeekBar my_progress;
        private LinearLayout ll_count_down;
        private TextView tv_seckill_uint;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            tv_count_down_price = (TextView) itemView.findViewById(R.id.tv_count_down_price);
            seckill_price = (TextView) itemView.findViewById(R.id.seckill_price);
            market_price = (TextView) itemView.findViewById(R.id.market_price);
            tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            tv_title2 = (TextView) itemView.findViewById(R.id.tv_title2);
            tv_preview = (TextView) itemView.findViewById(R.id.tv_preview);
            item_ll = (CardView) itemView.findViewById(R.id.item_ll);
            my_progress = (NoThumbSeekBar) itemView.findViewById(R.id.my_progress);
            ll_count_down = (LinearLayout) itemView.findViewById(R.id.ll_count_down);
            tv_seckill_uint=(TextView)itemView.findViewById(R.id.tv_seckill_uint);

        }
    }

    /**
     * 毫秒时间戳转时间
     */
    private String changeTime(String date) {
        // Parses date as milliseconds and formats it with DateUtils.FORMAT_LONG5. Null or
        // non-numeric input is caught and gives back an empty string.
        String time = "";
        try {
            time = DateUtils.format(new Date(Long.valueOf(date)), DateUtils.FORMAT_LONG5);
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static int getScreenWidth(Context context) {
        // Returns the display width in pixels, used above to size the square image.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        return dm.widthPixels;
    }
}
