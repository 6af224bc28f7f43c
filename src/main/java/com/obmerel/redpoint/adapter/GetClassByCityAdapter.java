/*
 * Shows merchants in a RecyclerView in one of two layouts, chosen by type: 1 uses the recommend
 * row and any other value the grid cell. onBindViewHolder fills each row from
 * MerchantBean.DataBean: pictures and avatars through Glide, the name with its tag, discount and
 * coupon labels from activity flags, discount figures parsed from strings, and a favourite heart.
 * A heart tap passes the merchant id, the new state and the position to CallBack.clickCollect, and
 * the list itself is left unchanged. refresh and loadMore edit the list object given to the
 * constructor, so the caller and the adapter share it.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class GetClassByCityAdapter extends RecyclerView.Adapter<GetClassByCityAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The same List object the caller passed in, not a copy; refresh and loadMore change it in
     * place.
     */
    private List<MerchantBean.DataBean> list;
    /**
     * Receives favourite taps; it is never checked for null, so a tap with a null callback throws.
     */
    private CallBack callBack;
    /**
     * Layout mode, 2 by default; 1 selects the recommend layout and every other value the grid
     * layout, both here and in onBindViewHolder.
     */
    private int type = 2;

    public GetClassByCityAdapter(Context context, List<MerchantBean.DataBean> listBeans, CallBack call) {
        mContext = context;
        list = listBeans;
        callBack = call;
    }


    private double formatDouble2(double d) {
        // 如果不需要四舍五入，可以使用RoundingMode.DOWN
        BigDecimal bg = new BigDecimal(d).setScale(1, RoundingMode.HALF_UP);
        return bg.doubleValue();
    }


    @NonNull
    @Override
    public GetClassByCityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // type is read only when a holder is created, not when an existing holder is rebound.
        View view;
        if (type == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_recommend, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_detail_grid, parent, false);
        }
        return new GetClassByCityAdapter.ViewHolder(view);
    }

    /**
     * Every field is looked up in whichever layout was inflated; findViewById gives null for an id
     * that the layout lacks.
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
        public final RelativeLayout people_likes;
        public final ImageView imageViewTui1;
        public final ImageView imageViewTui2;
        public final ImageView imageViewTui3;
        public final ImageView imageViewTui4;
        public final ImageView imageViewTui5;
        public final TextView tv_enjoy_off_first;
        public final RelativeLayout discount_rl;
        public final CardView rl_merchant_logo;
        public final LinearLayout ll_jian_li_like;
        public final TextView discount_tv;
        public final ImageView iv_merchant_logo;
        public final TextView coupon_tv;

        public ViewHolder(View view) {
            super(view);
            ivRedRecommend = (ImageView) view.findViewById(R.id.iv_red_recommend);
            tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            tvPersent = (TextView) view.findViewById(R.id.tv_persent);
            tvRedRecommendTitle = (TextView) view.findViewById(R.id.tv_red_recommend_title);
            tvMop = (TextView) view.findViewById(R.id.tv_mop);
            tvRecommendNum = (TextView) view.findViewById(R.id.tv_recommend_num);
            lvRecommendNum = (RelativeLayout) view.findViewById(R.id.rl_home_item);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            people_likes = view.findViewById(R.id.people_likes);
            imageViewTui1 = view.findViewById(R.id.imageView_tui1);
            imageViewTui2 = view.findViewById(R.id.imageView_tui2);
            imageViewTui3 = view.findViewById(R.id.imageView_tui3);
            imageViewTui4 = view.findViewById(R.id.imageView_tui4);
            imageViewTui5 = view.findViewById(R.id.imageView_tui5);
            tv_enjoy_off_first = view.findViewById(R.id.tv_enjoy_off_first);
            discount_rl = view.findViewById(R.id.discount_rl);
            rl_merchant_logo = view.findViewById(R.id.rl_merchant_logo);
            ll_jian_li_like = view.findViewById(R.id.ll_jian_li_like);
            discount_tv = view.findViewById(R.id.discount_tv);
            iv_merchant_logo = view.findViewById(R.id.iv_merchant_logo);
            coupon_tv = view.findViewById(R.id.coupon_tv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GetClassByCityAdapter.ViewHolder holder, int position) {
        holder.tvRedRecommendTitle.setTag(position);
        if (list == null) return;

        // The placeholder shows while loading, and DiskCacheStrategy.ALL keeps both the original
        // and the resized image in the disk cache.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_occupation_large).placeholder(R.drawable.icon_occupation_large).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Pictures are optional; with none, the recycled view drops its image for the placeholder.
        if (list.size() > 0 && list.get(position).getShowPic() != null && list.get(position).getShowPic().size() > 0) {
            // The recommend layout shows the first picture; the grid shows the second when it
            // exists and is non-empty, else the first, so pictures [a, b] give b in the grid and a
            // in the recommend row.
            if (type == 1) {
                Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(0))).apply(options).into(holder.ivRedRecommend);
            } else {
                if (list.get(position).getShowPic().size() > 1 && !ExampleUtil.isEmpty(list.get(position).getShowPic().get(1))){
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(1))).apply(options).into(holder.ivRedRecommend);
                }else {
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(0))).apply(options).into(holder.ivRedRecommend);
                }

            }
        } else {
            Glide.with(mContext).clear(holder.ivRedRecommend);
            holder.ivRedRecommend.setImageResource(R.drawable.icon_occupation_large);
        }
        // A non-empty tag is appended in parentheses, e.g. name "Cafe" with tag "Mall" shows
        // "Cafe(Mall)"; a null or empty tag leaves the name alone.
        String aName = list.get(position).getName();
        if (list.get(position).getTag() != null && !list.get(position).getTag().equals("")) {
            aName = aName + "(" + list.get(position).getTag() + ")";
        }
        holder.tvRedRecommendTitle.setText(aName);
        LogUtils.e("merwStorename=" + aName);
        List<Integer> activityFlags = list.get(position).getActivityFlags();
        // Both labels start hidden, so a recycled row drops the last merchant's. Flags 4 and 5 show
        // the discount label and 1 to 3 show the coupon label.
        holder.discount_tv.setVisibility(View.GONE);
        holder.coupon_tv.setVisibility(View.GONE);
        if (activityFlags != null) {
            if (activityFlags.size() > 0) {
                for (Integer i : activityFlags) {
                    if (i == 4 || i == 5) {
                        holder.discount_tv.setVisibility(View.VISIBLE);
                    }
                    if (i == 1 || i == 2 || i == 3) {
                        holder.coupon_tv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.discount_tv.setVisibility(View.GONE);
                holder.coupon_tv.setVisibility(View.GONE);
            }
        }

        // The discount string is parsed, so non-numeric text throws NumberFormatException. Whole
        // values shrink back to one digit: "8" gives 80, then 8, shown as "8折"; "8.5" gives 85,
        // which is not a multiple of 10 and stays 85.
        Double aDiscount = 10 * Double.parseDouble(list.get(position).getDiscount());
        if (aDiscount % 10 == 0) {
            aDiscount = aDiscount / 10;
        }
        NumberFormat nf = NumberFormat.getInstance();
        holder.tvDiscount.setText(nf.format(aDiscount) + "折");
        // Percentage off is 100 minus ten times the discount, truncated: "8.5" gives 15%, and "10"
        // gives 0, which hides discount_rl.
        double dPersent = 100 - Double.parseDouble(list.get(position).getDiscount()) * 10;
        int persent = (int) (dPersent);
        holder.tvPersent.setText(persent + "%");
        if (persent > 0) {
            holder.discount_rl.setVisibility(View.VISIBLE);
        } else {
            holder.discount_rl.setVisibility(View.GONE);
        }
        // Shows 1 divided by the percent value, rounded up: "0.3" gives 3.33, then 4. A percent of
        // "0" gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        double perPerson = 1 / Double.parseDouble(list.get(position).getPercent());
        double perPersonCeil = Math.ceil(perPerson);
        int perPersonInt = (int) perPersonCeil;
        holder.tvMop.setText("" + perPersonInt);
        holder.tvRecommendNum.setText(list.get(position).getFavourCount() + mContext.getResources().getString(R.string.rentuijian));

        LogUtils.e(list.get(position).getFavours() + mContext.getResources().getString(R.string.rentuijian));
        // A one-element array lets the anonymous click listener flip the state, since a captured
        // plain local must be effectively final.
        boolean[] isLike = new boolean[1];
        if (list.get(position).getIsFavour() == 1) {
            holder.ivLike.setBackgroundResource(R.mipmap.full_heart);
            isLike[0] = true;
        } else {
            holder.ivLike.setBackgroundResource(R.mipmap.empty_heart);
            isLike[0] = false;
        }
        // Logged-out users are sent to login. Otherwise 0 clears and 1 sets the favourite, and the
        // heart and isLike change at once without waiting for the callback.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    if (isLike[0]) {
                        callBack.clickCollect(list.get(position).getId(), 0, position);
                        holder.ivLike.setBackgroundResource(R.mipmap.empty_heart);
                    } else {
                        callBack.clickCollect(list.get(position).getId(), 1, position);
                        holder.ivLike.setBackgroundResource(R.mipmap.full_heart);
                    }
                    // isLike flips only after a logged-in tap, so the next tap sends the opposite
                    // value.
                    isLike[0] = isLike[0] == false;
                } else {
                    Intent intent = new Intent(mContext, LoginAndRegisterActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // Tapping the main picture opens the merchant detail screen for the id at the position
        // captured at bind time.
        holder.ivRedRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AtyMerchantDetail.actionStart(mContext, list.get(position).getId());

            }
        });
        // All five avatars are hidden first, so a recycled row shows no more than this merchant's
        // favours.
        holder.imageViewTui1.setVisibility(View.GONE);
        holder.imageViewTui2.setVisibility(View.GONE);
        holder.imageViewTui3.setVisibility(View.GONE);
        holder.imageViewTui4.setVisibility(View.GONE);
        holder.imageViewTui5.setVisibility(View.GONE);
        RequestOptions optionsHeadIcon = new RequestOptions().placeholder(R.drawable.user_test).diskCacheStrategy(DiskCacheStrategy.ALL);
        String url[] = {"", "", "", "", ""};
        // Avatars fill from the right: the first favour goes to imageViewTui5 and the fifth to
        // imageViewTui1; favours after the fifth are skipped.
        ImageView imageView[] = {holder.imageViewTui5, holder.imageViewTui4, holder.imageViewTui3, holder.imageViewTui2, holder.imageViewTui1};
        if (list.get(position).getFavours() != null && list.get(position).getFavours().size() != 0) {
            for (int i = 0; i < list.get(position).getFavours().size(); i++) {
                if (i < 5) {
                    url[i] = list.get(position).getFavours().get(i).getUserImg();
                    imageView[i].setVisibility(View.VISIBLE);
                    if (!(ExampleUtil.isEmpty(url[i])) && !(url[i].trim().startsWith("http"))) {
                        url[i] = "https://media.example/" + url[i];
                    }
                    String aUrl = url[i];
                    if (aUrl != null && aUrl.startsWith("http")) {
                        aUrl = aUrl.replace("http://", "https://");
                    }
                    Glide.with(mContext).load(aUrl).apply(optionsHeadIcon).into(imageView[i]);
                }
            }
        }
        LogUtils.d("aDiscount=" + aDiscount);
        // The grid layout overrides earlier steps: people_likes is hidden and discount_rl becomes
        // INVISIBLE, keeping its space, whatever the percentage decided above.
        if (type != 1) {
            holder.people_likes.setVisibility(View.GONE);
            holder.discount_rl.setVisibility(View.INVISIBLE);
            holder.rl_merchant_logo.setVisibility(View.VISIBLE);
            String iconUrl = list.get(position).getIcon();
            // The icon gets the same host prefix and https rewrite as the avatars; an empty icon
            // goes to Glide unchanged.
            if (!(ExampleUtil.isEmpty(list.get(position).getIcon()))) {
                if (!(list.get(position).getIcon().trim().startsWith("http"))) {
                    iconUrl = "https://media.example/" + list.get(position).getIcon();
                }
                if (iconUrl.startsWith("http")) {
                    iconUrl = iconUrl.replace("http://", "https://");
                }
            }
            RequestOptions options1 = new RequestOptions().placeholder(R.drawable.icon_occupation_small).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(iconUrl).apply(options1).into(holder.iv_merchant_logo);
            // The activity row shows when the merchant has at least one flag, whatever its value.
            if (activityFlags != null && activityFlags.size() > 0) {
                holder.ll_jian_li_like.setVisibility(View.VISIBLE);
            } else {
                holder.ll_jian_li_like.setVisibility(View.GONE);
            }
            LogUtils.d("aDiscount=" + aDiscount);
            // Only a discount of "10" gets here as 10 (100 divided down), and it hides the text;
            // "1" becomes 1, not 10.
            if (aDiscount == 10) {
                holder.tv_enjoy_off_first.setVisibility(View.GONE);
            } else {
                // English shows the percentage off: a one-digit aDiscount is scaled by 10, so 8
                // becomes 80 and shows 20%, while 85 stays and shows 15%. Other languages show
                // aDiscount itself, 8 or 85.
                if (AppRpApplication.getLange().equals("en")) {

                    //使用语言
                    Double aDiscount2 = 0.0;
                    if (aDiscount < 10) {
                        aDiscount2 = aDiscount * 10;
                    } else {
                        aDiscount2 = aDiscount;
                    }
                    holder.tv_enjoy_off_first.setText(
                            mContext.getString(R.string.enjoy_off_first, nf.format(100 - aDiscount2) + "%"));
                } else {
                    holder.tv_enjoy_off_first.setText(
                            mContext.getString(R.string.enjoy_off_first, "" + nf.format(aDiscount)));
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * id is the merchant id, isFavour is 1 to add and 0 to remove the favourite, and pos is the
     * bound position.
     */
    public interface CallBack {
        void clickCollect(int id, int isFavour, int pos);
    }

    /**
     * Changes the layout mode and asks every row to be bound again.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored; otherwise the shared list's contents are replaced and every row is
     * redrawn.
     */
    public void refresh(List<MerchantBean.DataBean> listDatasBeans) {
        if (listDatasBeans != null) {
            list.clear();
            list.addAll(listDatasBeans);
            LogUtils.e("refresh=" + list.toString());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end and notifies only the inserted range; a null argument throws from addAll.
     */
    public void loadMore(List<MerchantBean.DataBean> listDatasBeans) {
        int position = list.size();
        list.addAll(position, listDatasBeans);
        notifyItemRangeInserted(position, listDatasBeans.size());
    }
}
