/*
 * Fills RecyclerView cards with flash-sale products from a caller-supplied list, showing image,
 * name, struck-through original price, sale price, price drop, purchase limit and one status
 * button. The button's text, background and click action depend on getIsSeckill and
 * getSubmitReminder. Before the sale it sets or cancels a reminder through CallBack, asking for
 * login first. During the sale it shows a read-only progress bar and either a buy button or a
 * disabled sold-out label. Tapping the card opens the goods detail screen and uploads a click log;
 * refresh and loadMore change the list in place.
 */
package com.obmerel.redpoint.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.MaanbokTimelineProductsBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.widget.NoThumbSeekBar;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MaanbokSeckillListAdapter extends RecyclerView.Adapter<MaanbokSeckillListAdapter.ViewHolder> {
    private int oldPosition = 0;
    private Context mContext;
    /**
     * Held by reference, not copied: refresh and loadMore modify this same list, so the caller's
     * list changes with it.
     */
    private List<MaanbokTimelineProductsBean.ProductsBean> mData;

    /**
     * May be null; the reminder click handlers then only log instead of calling it.
     */
    private CallBack callBack;

    public MaanbokSeckillListAdapter(Context mContext, List<MaanbokTimelineProductsBean.ProductsBean> mData, CallBack callBack) {
        this.mContext = mContext;
        this.mData = mData;
        this.callBack = callBack;
    }

    /**
     * clicklisen gets the product id, true to set a reminder or false to cancel one, and the
     * status TextView so the receiver can change its label.
     */
    public interface CallBack {
        void clicklisen(int productId, boolean isRemind, TextView statusView);
    }

    //保留两位小数
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_maanbok_seckill_aty, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The placeholder shows while the image loads; DiskCacheStrategy.ALL caches both the
        // original and the transformed image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_small)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        String imgUrl = mData.get(position).getPimgUrl();
        // The second apply adds GlideRoundTransform(8) rounded corners on top of the placeholder
        // and cache options.
        Glide.with(viewHolder.goodsImg).load(imgUrl).apply(options).
                apply(new RequestOptions().transform(new GlideRoundTransform(8))).into(viewHolder.goodsImg);
        // The purchase limit is passed as a String argument to the limited_to_pieces format
        // resource.
        viewHolder.tv_limited_buy.setText(mContext.getString(R.string.limited_to_pieces, "" + mData.get(position).getCanBuyAmount()));

        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");

                // Opens the detail screen with the pid as a String and the aid; the sale button
                // below makes the same call.
                AtyMaanbokGoodsDetail.actionStart(mContext, mData.get(position).getPid() + "", mData.get(position).getAid(), false);

                // The logged id and trailing code depend on whether the currency equals "666666".
                // If so, the id is prefixed mop and the code is 666666; otherwise the id is
                // prefixed cny and the code is 666601. For example, pid 42 in another currency
                // logs cny${42}.
                AppRpApplication.uploadLog("btn_click", mData.get(position).getCurrency().equals("666666") ? "mop${"
                        + mData.get(position).getPid() + "}" : "cny${" + mData.get(position).getPid() + "}", "点击秒杀商品",
                        "MainActivity", mData.get(position).getCurrency().equals("666666") ? "666666" : "666601");

            }
        });
        // The price is rounded half-up to two decimals and shown after the currency, e.g. 199.5
        // becomes "199.50".
        String originalPriceStr = new BigDecimal(mData.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP).toString();
        viewHolder.original_price.setText(mData.get(position).getCurrency() + " " + originalPriceStr);
        // setFlags replaces all paint flags, keeping only strike-through and anti-aliasing.
        viewHolder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线，抗锯齿
        String seckillPrice = new BigDecimal(mData.get(position).getSeckillPrice()).setScale(2, RoundingMode.HALF_UP).toString();
        viewHolder.tv_seckill_price.setText(seckillPrice);
        viewHolder.tv_seckill_unit.setText(mData.get(position).getCurrency());
        viewHolder.goods_name.setText(mData.get(position).getPName());

        // The plain name set above stays unless the name is non-empty and sellMode is 2. In that
        // case the name is rebuilt with an icon in front.
        if (!ExampleUtil.isEmpty(mData.get(position).getPName())) {
            if (mData.get(position).getSellMode() == 2) {
                getTextView(viewHolder.goods_name, mData.get(position).getPName());
            } else {
                viewHolder.goods_name.setText(mData.get(position).getPName());
            }
        }
        // The drop is computed from the exact binary values and then rounded. For example, 199.5 −
        // 149.9 gives 49.5999…, shown as "直降 <currency> 49.60".
        BigDecimal drop = new BigDecimal(mData.get(position).getPrice()).subtract(new BigDecimal(mData.get(position).getSeckillPrice()));
        BigDecimal roundedDrop = drop.setScale(2, RoundingMode.HALF_UP);
        viewHolder.tv_count_down_price.setText("直降 " + mData.get(position).getCurrency() + " " + roundedDrop.toString());
        LogUtils.e("mData.get(position).getIsSeckill()=" + mData.get(position).getIsSeckill());

        // Not started: the progress bar is hidden and the button depends on the reminder state, 0
        // for none and 1 for submitted.
        if (mData.get(position).getIsSeckill() == 0) {//秒杀尚未开始
            viewHolder.myProgress.setVisibility(View.GONE);
            LogUtils.e("mData.get(position).getSubmitReminder()=" + mData.get(position).getSubmitReminder());
            if (mData.get(position).getSubmitReminder() == 0) {//未提交提醒
                viewHolder.tv_seckill_status.setEnabled(true);
                viewHolder.tv_seckill_status.setText(mContext.getResources().getString(R.string.remind_me));
                viewHolder.tv_seckill_status.setBackgroundResource(R.drawable.bg_round_20_darkblue);
                viewHolder.tv_seckill_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        LogUtils.e("onClick");
                        if (UserManager.getInstance().isLogin()) {
                            // The branch follows the button's current label, not the bean. So once
                            // the receiver relabels the button, the next tap goes the other way
                            // without a rebind.
                            if (viewHolder.tv_seckill_status.getText().toString().equals(mContext.getResources().getString(R.string.remind_me))) {
                                if (callBack != null) {
                                    callBack.clicklisen(mData.get(position).getPid(), true, viewHolder.tv_seckill_status);
                                } else {
                                    LogUtils.e("onClick==null");
                                }
                            } else {//已经提醒
                                if (callBack != null) {
                                    callBack.clicklisen(mData.get(position).getPid(), false, viewHolder.tv_seckill_status);
                                } else {
                                    LogUtils.e("onClick==null");
                                }
                            }
                        } else {
                            // A user who is not logged in goes to the login screen and the
                            // callback is not called.
                            LoginAndRegisterActivity.actionStart(mContext, "");
                        }
                    }
                });

            } else if (mData.get(position).getSubmitReminder() == 1) {//已提交提醒
                // Reminder already set: the button shows the cancel label, and a tap passes false
                // while that label is still shown.
                viewHolder.tv_seckill_status.setText(mContext.getResources().getString(R.string.cancel_remind_me));
                viewHolder.tv_seckill_status.setEnabled(true);
                viewHolder.tv_seckill_status.setBackgroundResource(R.drawable.bg_cacel_remind);
                viewHolder.tv_seckill_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.e("onClick");
                        if (UserManager.getInstance().isLogin()) {
                            if (viewHolder.tv_seckill_status.getText().toString().equals(mContext.getResources().getString(R.string.cancel_remind_me))) {
                                if (callBack != null) {
                                    callBack.clicklisen(mData.get(position).getPid(), false, viewHolder.tv_seckill_status);
                                } else {
                                    LogUtils.e("onClick==null");
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.clicklisen(mData.get(position).getPid(), true, viewHolder.tv_seckill_status);
                                } else {
                                    LogUtils.e("onClick==null");
                                }
                            }
                        } else {
                            LoginAndRegisterActivity.actionStart(mContext, "");
                        }
                    }
                });

            }
        } else if (mData.get(position).getIsSeckill() == 1) {//在抢购
            // Sale running: the thumb offset depends on progress. It is 0dp at 50 or more, 2dp at
            // exactly 0, and 10dp for 1–49.
            viewHolder.myProgress.setVisibility(View.VISIBLE);
            viewHolder.myProgress.setProgress(1);
            if (mData.get(position).getSeckillProgress() >= 50) {
                viewHolder.myProgress.setThumbOffset(DensityUtil.dp2px(0));
            } else if (mData.get(position).getSeckillProgress() == 0) {
                viewHolder.myProgress.setThumbOffset(DensityUtil.dp2px(2));
            } else {
                viewHolder.myProgress.setThumbOffset(DensityUtil.dp2px(10));
            }
            // From API 24 (N) the progress change is animated. Any progress below 3 is drawn as 0,
            // e.g. 2 shows 0 and 3 shows 3.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (mData.get(position).getSeckillProgress() < 3) {
                    viewHolder.myProgress.setProgress(0, true);
                } else {
                    viewHolder.myProgress.setProgress(mData.get(position).getSeckillProgress(), true);
                }
            } else {
                if (mData.get(position).getSeckillProgress() < 3) {
                    viewHolder.myProgress.setProgress(0);
                } else {
                    viewHolder.myProgress.setProgress(mData.get(position).getSeckillProgress());
                }
            }

            LogUtils.e("setProgress =" + mData.get(position).getSeckillProgress());
            // With zero or negative remaining stock the button shows the sold-out label in grey
            // and is disabled.
            if (mData.get(position).getSeckillRemainingStock() <= 0) {
                viewHolder.tv_seckill_status.setText(mContext.getResources().getString(R.string.purchase_over));
                viewHolder.tv_seckill_status.setBackgroundResource(R.drawable.bg_seckill_status_grey);
                viewHolder.tv_seckill_status.setEnabled(false);

            } else {
                viewHolder.tv_seckill_status.setText(mContext.getResources().getString(R.string.rush_to_purchase));
                viewHolder.tv_seckill_status.setEnabled(true);
                viewHolder.tv_seckill_status.setBackgroundResource(R.drawable.bg_round_20_red);
                // With stock left, the purchase button opens the same detail screen as a tap on
                // the card.
                viewHolder.tv_seckill_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AtyMaanbokGoodsDetail.actionStart(mContext, mData.get(position).getPid() + "", mData.get(position).getAid(), false);

                    }
                });
            }
        }
        // Returning true consumes every touch event, so the user cannot drag the progress bar.
        viewHolder.myProgress.setOnTouchListener((view, event) -> true);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears and refills the shared list in place, then redraws all rows.
     */
    public void refresh(List<MaanbokTimelineProductsBean.ProductsBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end and reports only the new range. For example, 10 existing items plus 5 new
     * ones gives notifyItemRangeInserted(10, 5).
     */
    public void loadMore(List<MaanbokTimelineProductsBean.ProductsBean> listBeans) {
        int size = mData.size();
        mData.addAll(size, listBeans);
        notifyItemRangeInserted(size, listBeans.size());
    }

    /**
     * Looks up each child view once per inflated item so onBindViewHolder can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg;
        private TextView goods_name;
        private TextView tv_count_down_price, original_price;
        private TextView tv_seckill_price, tv_seckill_status, tv_seckill_unit;
        private NoThumbSeekBar myProgress;//秒杀进度条
        private TextView tv_limited_buy;//限购?件
        private CardView item_ll;

        public ViewHolder(View v) {
            super(v);
            goodsImg = (ImageView) v.findViewById(R.id.goods_img);
            goods_name = (TextView) v.findViewById(R.id.goods_name);
            tv_count_down_price = (TextView) v.findViewById(R.id.tv_count_down_price);
            tv_limited_buy = (TextView) v.findViewById(R.id.tv_limited_buy);
            myProgress = (NoThumbSeekBar) v.findViewById(R.id.my_progress);
            original_price = (TextView) v.findViewById(R.id.original_price);
            tv_seckill_price = (TextView) v.findViewById(R.id.tv_seckill_price);
            tv_seckill_status = (TextView) v.findViewById(R.id.tv_seckill_status);
            item_ll = (CardView) v.findViewById(R.id.item_ll);
            tv_seckill_unit = (TextView) v.findViewById(R.id.tv_seckill_unit);


        }
    }

    /**
     * Prefixes the text with two spaces and puts the crossborder icon over the first one as a
     * baseline-aligned image span. Bounds are set to the drawable's minimum size, since without
     * bounds the image would not be drawn in full.
     */
    private void getTextView(TextView tvProductRemark, String productRemark) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(
                "  " + productRemark);
        Drawable drawable = mContext.getResources().getDrawable(
                R.drawable.icon_crossborder);
        drawable.setBounds(0, 0,
                new BigDecimal(drawable.getMinimumWidth()).intValue(),
                new BigDecimal(drawable.getMinimumHeight()).intValue());//要图片完整显示此处一定要设置Bounds
        MyImageSpan imageSpan = new MyImageSpan(drawable,
                DynamicDrawableSpan.ALIGN_BASELINE);
        ssb.setSpan(imageSpan, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.insert(2, "");
        tvProductRemark.setText(ssb);
    }
}
