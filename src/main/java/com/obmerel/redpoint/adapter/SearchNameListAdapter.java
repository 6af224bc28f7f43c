/*
 * Binds a list of merchant records to RecyclerView rows in one of two layouts: a vertical card
 * when type is 1 and a grid card otherwise. onCreateViewHolder inflates the layout for the current
 * type, and ViewHolder looks up each child view once. onBindViewHolder then fills the picture,
 * activity labels, distance, discount, points figure, favourite heart and up to five avatars, and
 * in the grid also the logo, charity row and discount text. The list is shared with the caller and
 * is replaced or extended through refresh and loadMore, each followed by the matching RecyclerView
 * notification. Heart taps go to the CallBack only for a logged-in user, and row taps open the
 * merchant detail screen.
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
import com.obmerel.redpoint.util.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

public class SearchNameListAdapter extends RecyclerView.Adapter<SearchNameListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list by reference, so refresh and loadMore change that same list, and
     * onBindViewHolder reads it by adapter position.
     */
    private List<MerchantBean.DataBean> list;
    /**
     * Receives favourite add or remove requests from the heart button; it is only called when a
     * logged-in user taps a heart.
     */
    private CallBack callBack;
    //layout type: 1 = vertical card list, any other value = grid view
    private int type = 2;

    public SearchNameListAdapter(Context context, List<MerchantBean.DataBean> listBeans, CallBack callBack) {
        this.mContext = context;
        this.list = listBeans;
        this.callBack = callBack;
    }

    //round to one decimal place, half up
    private double formatDouble2(double d) {
        // new BigDecimal(double) takes the exact binary value, so 0.15, stored slightly below
        // 0.15, rounds to 0.1 rather than 0.2.
        BigDecimal bigDecimal = new BigDecimal(d);
        BigDecimal setScale = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return setScale.doubleValue();
    }

    /**
     * The layout depends only on the type field, not on viewType, so every holder created between
     * two setType calls gets the same layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        switch (type) {
            case 1:
                //check the vertical card list
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_red_recommend, parent, false);
                break;
            default:
                //grid view card list, the default layout
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_discover_detail_grid, parent, false);
                break;
        }

        return new ViewHolder(view);
    }

    /**
     * Every visibility is set on each bind, not only when it changes, because holders are recycled
     * and would otherwise keep the state of the merchant they showed before.
     */
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        if (list == null) {
            return;
        }

        if (list.size() > 0) {
            //set the main picture; the grid view prefers the second picture when there is one
            if (list.get(position).getShowPic() != null && list.get(position).getShowPic().size() > 0) {
                switch (type) {
                    case 1:
                        Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(0))).into(viewHolder.ivRedRecommend);
                        break;
                    default:
                        // Index 1 is used only when the list has a second entry and it is not
                        // empty; otherwise index 0 is shown, so a merchant with one picture still
                        // gets an image.
                        if (list.get(position).getShowPic().size() > 1 && !ExampleUtil.isEmpty(list.get(position).getShowPic().get(1))) {
                            Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(1))).into(viewHolder.ivRedRecommend);
                        } else {
                            Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(0))).into(viewHolder.ivRedRecommend);
                        }
                        break;
                }

            }
        }

        //show the discount and coupon labels for the merchant's activities
        List<Integer> activityFlags = this.list.get(position).getActivityFlags();
        // Both labels are reset to GONE first, so a recycled holder does not keep a label from the
        // previous merchant; any flag of 4 or 5 then shows the discount label, and 1, 2 or 3 shows
        // the coupon label.
        viewHolder.discount_tv.setVisibility(View.GONE);
        viewHolder.coupon_tv.setVisibility(View.GONE);
        if (activityFlags != null) {
            for (Integer e : activityFlags) {
                if (e == 4 || e == 5) {
                    viewHolder.discount_tv.setVisibility(View.VISIBLE);
                }
                if (e == 1 || e == 2 || e == 3) {
                    viewHolder.coupon_tv.setVisibility(View.VISIBLE);
                }
            }
        }

        //scale the discount by ten, unless that gives a whole multiple of ten
        Double discount = Double.parseDouble(list.get(position).getDiscount()) * 10;
        // The raw discount is multiplied by ten: "8.5" gives 85.0, which is kept, while "8" gives
        // 80.0, a multiple of ten, so it goes back to 8. "10" gives 100.0 and then 10. A whole
        // discount keeps its value and one with a tenth becomes two digits. parseDouble throws on
        // a null or non-numeric string.
        if (discount % 10 == 0) {
            discount = discount / 10;
        }

        //check distance from current location
        float distace = Float.parseFloat(list.get(position).getDistance());
        //show the distance only when it is positive
        if (distace > 0) {
            // The distance row is shown only for a positive distance; zero or a negative value
            // takes the else branch and hides it.
            viewHolder.distance_ll.setVisibility(View.VISIBLE);
            //round up to 2 decimal places
            BigDecimal bigDecimal = new BigDecimal(Float.toString(distace));
            // Float.toString is passed to BigDecimal so the printed decimal digits are rounded,
            // not the float's binary value; ROUND_UP moves away from zero, so 0.2412 becomes 0.25
            // and 1.234 becomes 1.24.
            BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_UP);
            double scaledDouble = setScale.doubleValue();

            // Values of at least 1 are shown as kilometres, such as "1.24km". Smaller values are
            // multiplied by 1000 and cut to whole metres by the int cast, so 0.25 shows as "250m".
            if (scaledDouble >= 1) {
                //set the distance according to the value
                viewHolder.distance_tv.setText(scaledDouble + "km");
            } else {
                double metres = scaledDouble * 1000;
                LogUtils.e("distace*1000=" + metres);
                viewHolder.distance_tv.setText((int) metres + "m");
            }
        } else {
            //no distace set in response so hide that
            viewHolder.distance_ll.setVisibility(View.GONE);
        }

        //default number format, drops trailing zeros
        NumberFormat numberFormat = NumberFormat.getInstance();
        //set the discount in discount text view
        viewHolder.tvDiscount.setText(numberFormat.format(discount) + "折");
        // Computed from the raw discount, not the scaled one: "8.5" gives 100 - 85 = 15 and "8"
        // gives 100 - 80 = 20. "10" gives 0, which hides the discount block below.
        int percentOff = (int) (100 - Double.parseDouble(list.get(position).getDiscount()) * 10);
        //set the percentage of discount available for user
        viewHolder.tvPersent.setText(percentOff + "%");

        //add merchent title to the view
        String title = list.get(position).getName();

        if (percentOff > 0) {
            viewHolder.discount_rl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discount_rl.setVisibility(View.GONE);
        }

        // A non-empty tag is appended in brackets after the name before the title is filtered.
        if (list.get(position).getTag() != null && !list.get(position).getTag().equals("")) {
            title = title + "(" + list.get(position).getTag() + ")";
        }
        //filter the title before showing it
        viewHolder.tvRedRecommendTitle.setText(StringUtil.stringFilter(title));
        //amount needed for one red point, rounded up
        double redPoint = 1 / Double.parseDouble(list.get(position).getPercent());
        // Math.ceil rounds the inverse of the percent up before the int cast drops the decimals,
        // so "0.03" gives 33.33 and shows 34, while "0.5" gives exactly 2.
        double ceil = Math.ceil(redPoint);
        viewHolder.tvMop.setText("" + (int) ceil);
        //debug log
        LogUtils.e(list.get(position).getFavours() + mContext.getResources().getString(R.string.rentuijian));
        //add heart click listener
        final boolean[] isLike = new boolean[1];

        // A one-element array lets the anonymous listener flip the flag, because a captured local
        // must be effectively final; each bind makes a new array, starting from getIsFavour.
        if (list.get(position).getIsFavour() == 1) {
            viewHolder.ivLike.setBackgroundResource(R.mipmap.full_heart);
            isLike[0] = true;
        } else {
            viewHolder.ivLike.setBackgroundResource(R.mipmap.empty_heart);
            isLike[0] = false;
        }

        viewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    // If already liked, the callback gets 0 to remove it; otherwise it gets 1 to
                    // add it. The heart icon and isLike change at once, without waiting for the
                    // callback's result.
                    if (isLike[0]) {
                        callBack.clickCollect(list.get(position).getId(), 0);
                        viewHolder.ivLike.setBackgroundResource(R.mipmap.empty_heart);
                    } else {
                        callBack.clickCollect(list.get(position).getId(), 1);
                        viewHolder.ivLike.setBackgroundResource(R.mipmap.full_heart);

                    }
                    isLike[0] = !(isLike[0]);
                } else {
                    // A user who is not logged in is sent to the login screen, and no callback is
                    // made.
                    Intent intentLogin = new Intent(mContext, LoginAndRegisterActivity.class);
                    mContext.startActivity(intentLogin);
                }

            }
        });
        //open the merchant detail when the item is clicked
        viewHolder.lvRecommendNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AtyMerchantDetail.actionStart(mContext, list.get(position).getId());
            }
        });

        //hide all avatars of recommending users first
        viewHolder.imageViewTui1.setVisibility(View.GONE);
        // All five slots are hidden here so that only slots filled from this merchant's favours
        // become visible.
        viewHolder.imageViewTui2.setVisibility(View.GONE);
        viewHolder.imageViewTui3.setVisibility(View.GONE);
        viewHolder.imageViewTui4.setVisibility(View.GONE);
        viewHolder.imageViewTui5.setVisibility(View.GONE);

        //glide options for the avatars of users who liked this merchant, with a placeholder image
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.user_test)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Slots are filled in reverse: favour 0 goes to imageViewTui5 and favour 4 to
        // imageViewTui1. Favours past the fifth are skipped, and a merchant with two favours
        // leaves imageViewTui1 to imageViewTui3 hidden.
        String[] imgSrc = {"", "", "", "", ""};
        ImageView[] viewTui = {viewHolder.imageViewTui5, viewHolder.imageViewTui4, viewHolder.imageViewTui3, viewHolder.imageViewTui2, viewHolder.imageViewTui1};

        if (list.get(position).getFavours() != null && list.get(position).getFavours().size() != 0) {
            for (int i = 0; i < list.get(position).getFavours().size(); i++) {
                if (i < 5) {
                    imgSrc[i] = list.get(position).getFavours().get(i).getUserImg();
                    viewTui[i].setVisibility(View.VISIBLE);
                    if (!ExampleUtil.isEmpty(imgSrc[i])) {
                        // A path not starting with http gets the fixed image host prepended; a
                        // null or empty path is left as it is and falls through to the placeholder
                        // branch below.
                        if (!imgSrc[i].trim().startsWith("http")) {
                            imgSrc[i] = "https://images.example/" + imgSrc[i];
                        }
                    }

                    if (!ExampleUtil.isEmpty(imgSrc[i])) {
                        String head_img_url = imgSrc[i];
                        if (head_img_url.startsWith("http")) {
                            head_img_url = head_img_url.replace("http://", "https://");
                        }
                        Glide.with(mContext).load(head_img_url).apply(options).into(viewTui[i]);
                    } else {
                        // clear cancels a pending Glide load for this recycled view, so an older
                        // avatar cannot arrive after the placeholder is set.
                        Glide.with(mContext).clear(viewTui[i]);
                        viewTui[i].setImageResource(R.drawable.user_test);
                    }
                }

            }
        }
        // The grid branch runs after the shared settings and overrides some of them: discount_rl
        // becomes INVISIBLE whatever percentOff was. The card layout keeps the shared settings
        // unchanged.
        switch (type) {
            case 1:
                break;
            default:
                //1.hide the like img below the title
                viewHolder.people_likes.setVisibility(View.GONE);
                //hide the discount block
                viewHolder.discount_rl.setVisibility(View.INVISIBLE);
                //2.show the merchant logo in grid view
                viewHolder.rl_merchant_logo.setVisibility(View.VISIBLE);
                //image use to show merhcant logo in grid view only
                String logoUrl = list.get(position).getIcon();
                // A null or empty icon skips the host prefix and the https rewrite, and that value
                // goes to Glide as it is.
                if (!ExampleUtil.isEmpty(list.get(position).getIcon())) {
                    if (!list.get(position).getIcon().trim().startsWith("http")) {
                        logoUrl = "https://images.example/" + list.get(position).getIcon();
                    }

                    if (logoUrl.startsWith("http")) {
                        logoUrl = logoUrl.replace("http://", "https://");
                    }
                }

                Glide.with(mContext).load(logoUrl).into(viewHolder.iv_merchant_logo);
                //the ll_jian_li_like layout holds the activity labels and the charity icon
                viewHolder.iv_charity.setVisibility(View.GONE);
                // The row is shown when there is at least one activity flag or the merchant is a
                // charity, and the charity icon only when isCharity is 1. A null flag list is
                // handled like an empty one.
                if (activityFlags != null) {
                    if (activityFlags.size() > 0) {
                        viewHolder.ll_jian_li_like.setVisibility(View.VISIBLE);
                        //a). for charity merhcant only(it is set from response)
                        if (list.get(position).getIsCharity() == 1) {
                            viewHolder.iv_charity.setVisibility(View.VISIBLE);
                        }

                    } else {
                        //show the charity icon for charity merchants
                        if (list.get(position).getIsCharity() == 1) {
                            viewHolder.iv_charity.setVisibility(View.VISIBLE);
                            viewHolder.ll_jian_li_like.setVisibility(View.VISIBLE);
                        } else {
                            //no activities and no charity: hide the row
                            viewHolder.ll_jian_li_like.setVisibility(View.GONE);
                        }

                    }
                } else {
                    //show the charity icon for charity merchants
                    if (list.get(position).getIsCharity() == 1) {
                        viewHolder.ll_jian_li_like.setVisibility(View.VISIBLE);
                        viewHolder.iv_charity.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ll_jian_li_like.setVisibility(View.GONE);
                    }
                }
                //set the enjoy % of discount for grid view
                if (discount == 10.0) {
                    //means there is no discount
                    viewHolder.tv_enjoy_off_first.setVisibility(View.GONE);


                } else {
                    // Reached for any scaled discount other than 10.0, which comes from a raw
                    // "10". In English the scaled value becomes percent off: 8 is taken as 80 and
                    // shows 20%, and 85 is kept and shows 15%. Other languages put the scaled
                    // value, such as 8 or 85, into the enjoy_off_first string.
                    viewHolder.tv_enjoy_off_first.setVisibility(View.VISIBLE);
                    //check if the local setting is in English
                    if (AppRpApplication.getLange().equals("en")) {
                        //a discount below 10 is scaled to a percentage
                        Double discountEn = (discount < 10) ? discount * 10 : discount;
                        //return the text in En
                        viewHolder.tv_enjoy_off_first.setText(mContext.getString(R.string.enjoy_off_first,
                                numberFormat.format(100 - discountEn)+ "%"));

                    } else {
                        //other languages show the discount value
                        viewHolder.tv_enjoy_off_first.setText(mContext.getString(R.string.enjoy_off_first, "" + numberFormat.format(discount)));
                    }
                }

                break;

        }

        //Add the ll_asia_info merchant ASIA MILES FEATURES
        if (list.get(position).getEnableAsiaMiles() == 1) {
            // The Asia Miles row is shown only when enableAsiaMiles is exactly 1, and the reward
            // value is shown as plain text.
            viewHolder.ll_asia_info.setVisibility(View.VISIBLE);
            viewHolder.tv_asiamilesreward.setText(list.get(position).getAsiaMilesReward() + "");
        } else {
            viewHolder.ll_asia_info.setVisibility(View.GONE);
        }


    }

    /**
     * Holds each child view, found once per holder so binding does not repeat findViewById. The
     * same ids are searched for whichever layout was inflated, and findViewById returns null for
     * an id that the layout lacks.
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
        public final RelativeLayout people_likes;
        public final RelativeLayout discount_rl;
        public final TextView discount_tv;
        public final TextView coupon_tv;
        public final TextView distance_tv;
        public final LinearLayout distance_ll;
        public final LinearLayout ll_jian_li_like;
        public final TextView tv_enjoy_off_first;
        public final CardView rl_merchant_logo;
        public final ImageView iv_merchant_logo;
        //asia miles features
        public final LinearLayout ll_asia_info;
        public final TextView tv_asiamilesreward;
        //charity features
        public final ImageView iv_charity;

        public ViewHolder(View itemView) {
            super(itemView);
            ivRedRecommend = itemView.findViewById(R.id.iv_red_recommend);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
            tvPersent = itemView.findViewById(R.id.tv_persent);


            tvRedRecommendTitle = itemView.findViewById(R.id.tv_red_recommend_title);
            tvMop = itemView.findViewById(R.id.tv_mop);
            tvRecommendNum = itemView.findViewById(R.id.tv_recommend_num);
            // The row container, used as the tap target that opens the merchant detail screen.
            lvRecommendNum = itemView.findViewById(R.id.rl_home_item);
            ivLike = itemView.findViewById(R.id.iv_like);

            imageViewTui1 = itemView.findViewById(R.id.imageView_tui1);
            imageViewTui2 = itemView.findViewById(R.id.imageView_tui2);
            imageViewTui3 = itemView.findViewById(R.id.imageView_tui3);
            imageViewTui4 = itemView.findViewById(R.id.imageView_tui4);
            imageViewTui5 = itemView.findViewById(R.id.imageView_tui5);
            discount_rl = itemView.findViewById(R.id.discount_rl);
            discount_tv = itemView.findViewById(R.id.discount_tv);
            coupon_tv = itemView.findViewById(R.id.coupon_tv);
            distance_tv = itemView.findViewById(R.id.distance_tv);
            distance_ll = itemView.findViewById(R.id.distance_ll);
            ll_jian_li_like = itemView.findViewById(R.id.ll_jian_li_like);
            people_likes = itemView.findViewById(R.id.people_likes);
            tv_enjoy_off_first = itemView.findViewById(R.id.tv_enjoy_off_first);
            rl_merchant_logo = itemView.findViewById(R.id.rl_merchant_logo);
            iv_merchant_logo = itemView.findViewById(R.id.iv_merchant_logo);
            //asia miles features
            ll_asia_info = itemView.findViewById(R.id.ll_asia_info);
            tv_asiamilesreward = itemView.findViewById(R.id.tv_asiamilesreward);
            //charity features
            iv_charity = itemView.findViewById(R.id.iv_charity);
        }
    }

    /**
     * Reads the shared list directly, so the count reflects refresh and loadMore at once.
     */
    public int getItemCount() {
        return list.size();
    }

    public void setType(int type) {
        this.type = type;
        // A full rebind reapplies the card-only or grid-only settings; holders already created
        // keep the layout they were inflated with, and only new holders use the new type.
        notifyDataSetChanged();
    }

    public void refresh(List<MerchantBean.DataBean> listBeans) {

        // A null argument is ignored and the current rows stay. Otherwise the contents are
        // replaced in place, keeping the same list object that the adapter and the caller share.
        if (listBeans != null) {
            list.clear();
            list.addAll(listBeans);
            notifyDataSetChanged();
        }

    }

    public void loadMore(List<MerchantBean.DataBean> listBeans) {
        // The old size is read before addAll so the notification starts at the first new row: 20
        // rows plus 10 new ones notifies positions 20 to 29. listBeans must not be null, since
        // both addAll and size need it.
        int size = list.size();
        list.addAll(size, listBeans);
        notifyItemRangeInserted(size, listBeans.size());
    }

    /**
     * isFavour is 1 to add a favourite and 0 to remove it.
     */
    public interface CallBack {
        /**
         * id is the merchant id from getId of the tapped row, as passed by the heart listener.
         */
        void clickCollect(int id, int isFavour);
    }

}
