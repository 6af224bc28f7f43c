/*
 * Binds recommended merchants into list rows. Each row shows a cover picture, offer tags, a
 * discount label and percentage, a title with an optional tag, a rounded-up number taken from the
 * percent field, a favourite heart, and up to five avatars from the item's favours list. The
 * adapter reads the list it shares with the caller. refresh empties and refills that same list
 * instance, then redraws every row. A heart tap goes to the CallBack when the user is logged in
 * and opens the login screen otherwise. A row tap opens the merchant detail screen for the item
 * id.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.HomeBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.util.List;

public class RedRecommendAdapter extends RecyclerView.Adapter<RedRecommendAdapter.ViewHolder> {
    private Context mContext;
    private CallBack callBack;
    /**
     * Same list instance the caller passed in. refresh mutates it in place, so the caller's list
     * changes too.
     */
    private List<HomeBean.HotsBean> mData;

    public RedRecommendAdapter(Context context, List<HomeBean.HotsBean> list, CallBack callBack) {
        this.mContext = context;
        this.mData = list;
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A null list binds nothing, matching getItemCount, which reports 0 rows in that case.
        if (mData == null) {
            return;
        }
        if (mData.size() > 0) {
            // Clearing first stops a recycled holder from keeping the previous row's picture when
            // this row has no showPic entries.
            Glide.with(mContext).clear(viewHolder.ivRedRecommend);
            if (mData.get(position).getShowPic() != null) {
                if (mData.get(position).getShowPic().size() > 0) {
                    // Only the first showPic entry is used. ObmerelApi turns it into a full URL.
                    String picUrl = ObmerelApi.getImageFullUrl(mData.get(position).getShowPic().get(0));
                    Glide.with(mContext).load(picUrl).into(viewHolder.ivRedRecommend);
                }
            }

            // Both tags are hidden first. Inside the loop, tags are only switched to VISIBLE.
            List<Integer> activityFlagsList = mData.get(position).getActivityFlags();
            viewHolder.discount_tv.setVisibility(View.GONE);
            viewHolder.coupon_tv.setVisibility(View.GONE);
            if (activityFlagsList != null) {
                if (activityFlagsList.size() > 0) {
                    for (Integer activityFlags : activityFlagsList) {
                        //4、5 显示打折标签，1、2、3 显示优惠券标签
                        if (activityFlags == 4 || activityFlags == 5) {
                            viewHolder.discount_tv.setVisibility(View.VISIBLE);
                        }
                        if (activityFlags == 1 || activityFlags == 2 || activityFlags == 3) {
                            viewHolder.coupon_tv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    viewHolder.discount_tv.setVisibility(View.GONE);
                    viewHolder.coupon_tv.setVisibility(View.GONE);
                }
            }

            // The discount is scaled by ten, and the remainder decides the form shown. For
            // example, "8.5" gives 85.0 with remainder 5, so "85折" is shown. "8" gives 80.0 with
            // remainder 0, is divided back to 8.0 and shows as "8折".
            Double discountDouble = Double.parseDouble(mData.get(position).getDiscount()) * 10;
            double discountMode = discountDouble % 10;

            if (discountMode == 0) {
                discountDouble = discountDouble / 10;
            }

            // The default-locale NumberFormat drops a zero fraction, so 85.0 prints as "85".
            NumberFormat nf = NumberFormat.getInstance();

            viewHolder.tvDiscount.setText(nf.format(discountDouble) + "折");

            // 100 minus the tenfold discount, truncated to int. For example, "8.5" gives 15 and
            // "10" gives 0; zero or less hides discount_rl below.
            int persent = (int) (100 - Double.parseDouble(mData.get(position).getDiscount()) * 10);
            viewHolder.tvPersent.setText(persent + "%");
            viewHolder.tvRedRecommendTitle.setText(mData.get(position).getName());
            if (persent > 0) {
                viewHolder.discount_rl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.discount_rl.setVisibility(View.GONE);
            }
            // A non-empty tag overwrites the plain title with the tag in parentheses, for example
            // "Cafe(New)".
            if (!mData.get(position).getTag().equals("")) {
                viewHolder.tvRedRecommendTitle.setText(mData.get(position).getName() + "(" + mData.get(position).getTag() + ")");
            }
            // The reciprocal of percent, rounded up. For example, "0.3" gives 3.33, shown as 4,
            // and "0.25" gives exactly 4.
            double mopNum = Math.ceil((1 / Double.parseDouble(mData.get(position).getPercent())));
            viewHolder.tvMop.setText((int) mopNum + "");

            // 收藏判断
            if (mData.get(position).getIsFavour() == 1) { // 0 未收藏  1收藏
                viewHolder.ivLike.setBackgroundResource(R.mipmap.full_heart);
            } else {
                viewHolder.ivLike.setBackgroundResource(R.mipmap.empty_heart);
            }

            // The listener is replaced on every bind and keeps the position from bind time. The
            // login check runs at tap time. The callback gets the id and the row's current
            // isFavour value.
            viewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserManager.getInstance().isLogin()) {
                        callBack.clickCollect(mData.get(position).getId(), mData.get(position).getIsFavour());
                    } else {
                        Intent intent = new Intent(mContext, LoginAndRegisterActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            viewHolder.lvRecommendNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AtyMerchantDetail.actionStart(mContext, mData.get(position).getId());
                }
            });

            //推荐去向
            viewHolder.imageViewTui1.setVisibility(View.GONE);
            // All five avatar slots are hidden first so a recycled holder drops avatars left from
            // an earlier row. Only slots with a matching favour become visible again.
            viewHolder.imageViewTui2.setVisibility(View.GONE);
            viewHolder.imageViewTui3.setVisibility(View.GONE);
            viewHolder.imageViewTui4.setVisibility(View.GONE);
            viewHolder.imageViewTui5.setVisibility(View.GONE);

            // The placeholder shows while an avatar loads, and both source and transformed images
            // are kept in the disk cache.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.user_test).diskCacheStrategy(DiskCacheStrategy.ALL);
            String[] rechomendListUrls = {"", "", "", "", ""};
            // The views are listed in reverse, so favour 0 lands in imageViewTui5 and favour 4 in
            // imageViewTui1.
            final ImageView[] rechomendListView = {viewHolder.imageViewTui5, viewHolder.imageViewTui4, viewHolder.imageViewTui3, viewHolder.imageViewTui2, viewHolder.imageViewTui1};
            if (mData.get(position).getFavours() != null) {
                if (mData.get(position).getFavours().size() != 0) {
                    for (int i = 0; i < mData.get(position).getFavours().size(); i++) {
                        // Favours beyond the fifth are skipped because there are only five slots.
                        if (i < 5) {
                            rechomendListUrls[i] = mData.get(position).getFavours().get(i).getUserImg();
                            rechomendListView[i].setVisibility(View.VISIBLE);
                            // A non-empty path that does not start with "http" is treated as
                            // relative and gets the fixed storage host prefix.
                            if (!ExampleUtil.isEmpty(rechomendListUrls[i]) && !rechomendListUrls[i].trim().startsWith("http")) {
                                rechomendListUrls[i] = "https://redpoint.oss-accelerate.aliyuncs.com/" + rechomendListUrls[i];
                            }

                            if (!ExampleUtil.isEmpty(rechomendListUrls[i])) {
                                String imgUrl = rechomendListUrls[i];
                                if (imgUrl.startsWith("http")) {
                                    // Absolute URLs are forced to https before loading.
                                    imgUrl = imgUrl.replace("http://", "https://");
                                }
                                Glide.with(mContext).load(imgUrl).apply(options).into(rechomendListView[i]);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * listBeans must not be null, because addAll reads it. The cleared list is the caller's own
     * instance.
     */
    public void refresh(List<HomeBean.HotsBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        RedRecommendAdapter.this.notifyDataSetChanged();
    }

    /**
     * Looks up each row's child views once per inflated layout. lvRecommendNum holds the
     * rl_home_item view, which takes the row tap.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivRedRecommend;
        public final TextView tvDiscount;
        public final TextView tvPersent;
        public final TextView tvRedRecommendTitle;
        public final TextView tvMop;
        public final TextView tvRecommendNum;
        public final RelativeLayout lvRecommendNum;
        public final ImageView ivLike;
        public final ImageView imageViewTui1;
        public final ImageView imageViewTui2;
        public final ImageView imageViewTui3;
        public final ImageView imageViewTui4;
        public final ImageView imageViewTui5;
        public final TextView discount_tv;
        public final TextView coupon_tv;
        public final RelativeLayout discount_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            ivRedRecommend = (ImageView) itemView.findViewById(R.id.iv_red_recommend);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            tvPersent = (TextView) itemView.findViewById(R.id.tv_persent);
            tvRedRecommendTitle = (TextView) itemView.findViewById(R.id.tv_red_recommend_title);
            tvMop = (TextView) itemView.findViewById(R.id.tv_mop);
            tvRecommendNum = (TextView) itemView.findViewById(R.id.tv_recommend_num);
            lvRecommendNum = (RelativeLayout) itemView.findViewById(R.id.rl_home_item);
            ivLike = (ImageView) itemView.findViewById(R.id.iv_like);
            imageViewTui1 = (ImageView) itemView.findViewById(R.id.imageView_tui1);
            imageViewTui2 = (ImageView) itemView.findViewById(R.id.imageView_tui2);
            imageViewTui3 = (ImageView) itemView.findViewById(R.id.imageView_tui3);
            imageViewTui4 = (ImageView) itemView.findViewById(R.id.imageView_tui4);
            imageViewTui5 = (ImageView) itemView.findViewById(R.id.imageView_tui5);
            discount_tv = (TextView) itemView.findViewById(R.id.discount_tv);
            coupon_tv = (TextView) itemView.findViewById(R.id.coupon_tv);
            discount_rl = (RelativeLayout) itemView.findViewById(R.id.discount_rl);
        }
    }

    /**
     * Receives the tapped item's id and its favourite flag as bound (0 not favourite, 1
     * favourite).
     */
    public interface CallBack {
        void clickCollect(int id, int isFavour);
    }
}
