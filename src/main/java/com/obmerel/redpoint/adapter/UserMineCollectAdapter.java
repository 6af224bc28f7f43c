/*
 * Binds a user's collected merchants to list rows, filling each row with a picture, distance,
 * discount, title, per-person figure, favourite heart, activity labels and up to five avatars of
 * people who liked it. The type field chooses the layout inflated in onCreateViewHolder. In
 * onBindViewHolder it also chooses which picture is shown and whether the side badges are filled.
 * setType changes it and rebinds every row. Heart taps go to the CallBack given to the
 * constructor, and row taps open the merchant detail unless the merchant is closed. refresh and
 * loadMore change the caller's list in place.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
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
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeUserMineCollect;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

public class UserMineCollectAdapter extends RecyclerView.Adapter<UserMineCollectAdapter.ViewHolder>{
    /**
     * Looks up every view once per holder. The same holder class serves both layouts, so an id
     * absent from the inflated layout leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public final ImageView ivRedRecommend;
        public final TextView tvDiscount;
        public final TextView tvPersent;
        public final TextView tvRedRecommendTitle;
        public final TextView tvMop;
        public final TextView tvRecommendNum;
        public final RelativeLayout lvRecommendNum;
        public final ImageView ivLike;
        public final RelativeLayout discount_rl;
        public final ImageView imageViewTui1;
        public final ImageView imageViewTui2;
        public final ImageView imageViewTui3;
        public final ImageView imageViewTui4;
        public final ImageView imageViewTui5;

        public final TextView distance_tv;
        public final TextView discount_tv;
        public final TextView coupon_tv;

        public final LinearLayout distance_ll;
        public final LinearLayout ll_jian_li_like;

        public final RelativeLayout people_likes;
        public final TextView tv_enjoy_off_first;
        public final CardView rl_merchant_logo;
        public final ImageView iv_merchant_logo;
        public final LinearLayout ll_asia_info;
        public final TextView tv_asiamilesreward;
        public final ImageView iv_charity;

        public ViewHolder(View itemView) {
            super(itemView);



            this.ivRedRecommend=itemView.findViewById(R.id.iv_red_recommend);
            this.tvDiscount=itemView.findViewById(R.id.tv_discount);
            this.tvPersent=itemView.findViewById(R.id.tv_persent);
            this.tvRedRecommendTitle=itemView.findViewById(R.id.tv_red_recommend_title);
            this.tvMop = itemView.findViewById(R.id.tv_mop);
            this.tvRecommendNum = itemView.findViewById(R.id.tv_recommend_num);
            this.lvRecommendNum = itemView.findViewById(R.id.rl_home_item);
            this.ivLike=itemView.findViewById(R.id.iv_like);
            this.discount_rl = itemView.findViewById(R.id.discount_rl);

            this.imageViewTui1=itemView.findViewById(R.id.imageView_tui1);
            this.imageViewTui2=itemView.findViewById(R.id.imageView_tui2);
            this.imageViewTui3=itemView.findViewById(R.id.imageView_tui3);
            this.imageViewTui4=itemView.findViewById(R.id.imageView_tui4);
            this.imageViewTui5=itemView.findViewById(R.id.imageView_tui5);

            this.discount_tv=itemView.findViewById(R.id.discount_tv);
            this.distance_tv=itemView.findViewById(R.id.distance_tv);
            coupon_tv=itemView.findViewById(R.id.coupon_tv);
            distance_ll = itemView.findViewById(R.id.distance_ll);

            ll_jian_li_like=itemView.findViewById(R.id.ll_jian_li_like);

            people_likes=itemView.findViewById(R.id.people_likes);
            tv_enjoy_off_first=itemView.findViewById(R.id.tv_enjoy_off_first);
            rl_merchant_logo=itemView.findViewById(R.id.rl_merchant_logo);
            iv_merchant_logo=itemView.findViewById(R.id.iv_merchant_logo);
            ll_asia_info=itemView.findViewById(R.id.ll_asia_info);
            tv_asiamilesreward=itemView.findViewById(R.id.tv_asiamilesreward);
            iv_charity=itemView.findViewById(R.id.iv_charity);
        }
    }

    private List<ResponeUserMineCollect.DataBean> list;
    private Context mContext;
    /**
     * Receives heart taps. The adapter never flips isFavour itself, so the heart only changes
     * after the list is updated and the row is rebound.
     */
    private CallBack callBack;
    public UserMineCollectAdapter(Context context,List<ResponeUserMineCollect.DataBean> list, CallBack callBack) {
        this.mContext=context;
        this.list=list;this.callBack=callBack;
    }

    /**
     * 1为推荐
     */
    private int type = 2; //1为推荐
    @Override
    public UserMineCollectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // type is read when a holder is created, so it fixes that holder's layout: 1 gives the
        // recommend layout, and any other value gives the grid layout.
        if (type == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_recommend,parent,false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_detail_grid,parent,false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_large)
                .placeholder(R.drawable.icon_occupation_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The real test is a non-empty showPic list. In grid mode the second picture is preferred
        // when it is present and non-empty, so [a, b] shows b, while [a] or [a, ""] shows a.
        if (list.size()>0&& list.get(position).getShowPic()!=null&& list.get(position).getShowPic().size()>0){
            if (type == 1){
                Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(0))).apply(options).into(holder.ivRedRecommend);
            }else {
                if (list.get(position).getShowPic().size()>1&&!ExampleUtil.isEmpty(list.get(position).getShowPic().get(1))){
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(1))).apply(options).into(holder.ivRedRecommend);
                }else {
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(list.get(position).getShowPic().get(0))).apply(options).into(holder.ivRedRecommend);
                }
            }
        }else {
            // Clearing first cancels any load still bound to the recycled view, before the
            // placeholder is set directly.
            Glide.with(mContext).clear(holder.ivRedRecommend);
            holder.ivRedRecommend.setImageResource(R.drawable.icon_occupation_large);
        }

        // The distance string must parse as a float, or the bind throws. Zero or a negative value
        // hides the distance block.
        float distance = Float.parseFloat(list.get(position).getDistance());
        if (distance>0){
            holder.distance_ll.setVisibility(View.VISIBLE);
            // Going through Float.toString keeps the float's short decimal form, and ROUND_UP then
            // rounds away from zero at two places. For example, 0.4531 becomes 0.46 and shows
            // 460m, while 1.231 becomes 1.24 and shows 1.24km.
            BigDecimal rounded = new BigDecimal(Float.toString(distance));
            rounded = rounded.setScale(2, BigDecimal.ROUND_UP);
            double distace = rounded.doubleValue();
            if (distace>=1){
                holder.distance_tv.setText(distace+"km");
            }else {
                LogUtils.e("distace*1000="+(distace*1000));
                // The int cast drops whatever fraction remains after scaling kilometres to metres.
                holder.distance_tv.setText((int)(distace*1000)+"m");
            }
        }else {
            holder.distance_ll.setVisibility(View.GONE);
        }

        // Flags 4 and 5 show the discount label, and 1, 2 and 3 show the coupon label. Both start
        // hidden, so a recycled row drops the previous merchant's labels.
        List<Integer> actives = list.get(position).getActivityFlags();
        holder.discount_tv.setVisibility(View.GONE);
        holder.coupon_tv.setVisibility(View.GONE);
        if (actives!=null){
            if (actives.size()>0){
                for (Integer active : actives) {
                    if (active==4||active==5){
                        holder.discount_tv.setVisibility(View.VISIBLE);
                    }
                    if (active==1||active==2||active==3){
                        holder.coupon_tv.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                holder.discount_tv.setVisibility(View.GONE);
                holder.coupon_tv.setVisibility(View.GONE);
            }
        }

        String discountStr=list.get(position).getDiscount();
        if (discountStr==null){
            discountStr="0";
        }
        // The discount is on a 0 to 10 scale and must parse as a number; a missing one counts as
        // 0. For 8.5 this gives 85 and shows 85折; for 9 it gives 90, which divides by 10, so it
        // becomes 9 and shows 9折.
        Double discount = Double.parseDouble(discountStr)*10;
        if (discount%10==0){
            discount = discount/10;
        }
        // NumberFormat uses the default locale and drops a zero fraction, so 85.0 prints as 85.
        NumberFormat formatter = NumberFormat.getInstance();
        holder.tvDiscount.setText(formatter.format(discount)+"折");

        // This is read again from the raw string, not from discount. A discount of 8.5 gives 100 −
        // 85 = 15 and shows 15%. A discount of 10 gives 0 and hides the badge, and a value above
        // 10 gives a negative number that also hides it.
        int percentOff= (int) (100-(Double.parseDouble(discountStr)*10));
        holder.tvPersent.setText(percentOff+"%");

        if(percentOff>0){
            holder.discount_rl.setVisibility(View.VISIBLE);
        }else {
            holder.discount_rl.setVisibility(View.GONE);
        }

        holder.tvRedRecommendTitle.setText(list.get(position).getName());

        // getTag must not be null here. An empty tag leaves the bare name, and any other tag is
        // added as a suffix, as in Name(tag).
        if (!list.get(position).getTag().equals("")){
            holder.tvRedRecommendTitle.setText(list.get(position).getName()+"("+list.get(position).getTag()+")");
        }
        // percent must parse as a number. Its reciprocal is rounded up, so 0.3 gives 3.33 and
        // shows 4. A percent of 0 gives infinity, which the int cast turns into Integer.MAX_VALUE.
        double perPerson=1/Double.parseDouble(list.get(position).getPercent());

        perPerson=Math.ceil(perPerson);

        holder.tvMop.setText((int)perPerson+"");

        if (list.get(position).getIsFavour()==1){
            holder.ivLike.setBackgroundResource(R.mipmap.full_heart);
        }else {
            holder.ivLike.setBackgroundResource(R.mipmap.empty_heart);
        }

        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the favour flag as it stood at bind time, and the callback decides what
                // to do with it.
                callBack.clickCollect(list.get(position).getId(), list.get(position).getIsFavour());
            }
        });

        holder.lvRecommendNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try also catches a failing lookup, such as a position no longer in the list;
                // the tap then only prints the stack trace.
                try{
                if (list.get(position).getClosed()==1){
                    ToastUtils.showShortToast(mContext.getResources().getString(R.string.off_the_shelf), mContext);
                }else {
                    AtyMerchantDetail.actionStart(mContext,list.get(position).getId());
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // All five avatar slots start hidden, so a recycled row drops the previous merchant's
        // avatars. Only slots that receive a favour become visible again.
        holder.imageViewTui1.setVisibility(View.GONE);
        holder.imageViewTui2.setVisibility(View.GONE);
        holder.imageViewTui3.setVisibility(View.GONE);
        holder.imageViewTui4.setVisibility(View.GONE);
        holder.imageViewTui5.setVisibility(View.GONE);


        RequestOptions options1 = new RequestOptions()
                .placeholder(R.drawable.user_test)
                .diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存全尺寸
        String headImg1="";
        String headImg2="";
        String headImg3="";
        String headImg4="";
        String headImg5="";
        // The five empty strings only seed the array; each slot is overwritten for every favour
        // that is shown.
        String[] headImgs =new String[]{headImg1,headImg2,headImg3,headImg4,headImg5};
        // The views are listed in reverse, so the first favour fills imageViewTui5 and the fifth
        // fills imageViewTui1.
        ImageView[] headImageViews={holder.imageViewTui5,holder.imageViewTui4,holder.imageViewTui3,holder.imageViewTui2,holder.imageViewTui1};
        if (list.get(position).getFavours()!=null&& list.get(position).getFavours().size()!=0){
            for (int i = 0; i < list.get(position).getFavours().size(); i++) {
                // Favours beyond the first five are skipped.
                if (i<5){
                    headImgs[i]=list.get(position).getFavours().get(i).getUserImg();
                    headImageViews[i].setVisibility(View.VISIBLE);
                    if (!ExampleUtil.isEmpty(headImgs[i])&&!headImgs[i].trim().startsWith("http")){
                        headImgs[i]="https://redpoint.oss-accelerate.aliyuncs.com/"+headImgs[i];
                    }
                    if (!ExampleUtil.isEmpty(headImgs[i])){
                        String loadUrl=headImgs[i];
                        if (loadUrl.startsWith("http")){
                            //android9.0不支持http
                            loadUrl=loadUrl.replace("http://","https://");
                        }
                        Glide.with(mContext).load(loadUrl).apply(options1).into(headImageViews[i]);
                    }
                }
            }
        }
        //侧标志显示
        if (type != 1){
            // Outside recommend mode the likes block is removed and the merchant logo is shown.
            // The discount badge is made invisible, which overrides the visibility chosen from
            // percentOff above.
            holder.people_likes.setVisibility(View.GONE);
            holder.discount_rl.setVisibility(View.INVISIBLE);
            holder.rl_merchant_logo.setVisibility(View.VISIBLE);

            String iconUrl = list.get(position).getIcon();
            if (!ExampleUtil.isEmpty(list.get(position).getIcon())){
                if (!list.get(position).getIcon().trim().startsWith("http")){
                    iconUrl="https://redpoint.oss-accelerate.aliyuncs.com/"+list.get(position).getIcon();
                }
                if (iconUrl.startsWith("http")){
                    //android9.0不支持http
                    iconUrl=iconUrl.replace("http://","https://");
                }
            }
            Glide.with(mContext).load(iconUrl).apply(options).into(holder.iv_merchant_logo);
            // The jian_li_like row shows when there is any activity flag or the merchant is a
            // charity; iv_charity shows only for a charity.
            holder.iv_charity.setVisibility(View.GONE);
            if (actives!=null){
                if (actives.size()>0){
                    holder.ll_jian_li_like.setVisibility(View.VISIBLE);
                    if(list.get(position).getIsCharity()==1){
                        holder.iv_charity.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(list.get(position).getIsCharity()==1){
                        holder.iv_charity.setVisibility(View.VISIBLE);
                        holder.ll_jian_li_like.setVisibility(View.VISIBLE);
                    }else {
                        holder.ll_jian_li_like.setVisibility(View.GONE);
                    }
                }
            }else {
                if(list.get(position).getIsCharity()==1){
                    holder.ll_jian_li_like.setVisibility(View.VISIBLE);
                    holder.iv_charity.setVisibility(View.VISIBLE);
                }else {
                    holder.ll_jian_li_like.setVisibility(View.GONE);
                }
            }


            // Here discount is the value formed above. It equals 10 only for a discount of 10, so
            // the line is hidden. In English, a discount below 10 was divided back (9 from "9") and
            // is scaled to 90, so the text reads 100−90 = 10%; 85 reads 15%. Other languages show
            // discount as is.
            if(discount==10){
                holder.tv_enjoy_off_first.setVisibility(View.GONE);
            }else {
                if (AppRpApplication.getLange().equals("en")){
                    if(discount<10){
                        discount=discount*10;
                    }
                    holder.tv_enjoy_off_first.setText(mContext.getString(R.string.enjoy_off_first,formatter.format(100-discount)+"%"));
                }else {
                    // Because discount was divided only when it was a whole number, this shows 85
                    // for 8.5 and 9 for 9.
                    holder.tv_enjoy_off_first.setText(mContext.getString(R.string.enjoy_off_first,""+formatter.format(discount)));
                }
            }

            // The Asia Miles block shows only when the flag is exactly 1, and the reward is shown
            // through string concatenation.
            if (list.get(position).getEnableAsiaMiles()==1){
                holder.ll_asia_info.setVisibility(View.VISIBLE);
                holder.tv_asiamilesreward.setText(""+list.get(position).getAsiaMilesReward());
                LogUtils.d("AsiaMilesReward="+list.get(position).getAsiaMilesReward());
            }else {
                holder.ll_asia_info.setVisibility(View.GONE);
            }

        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }// 返回 数据条数

    /**
     *
     * 1为推荐
     */
    public void setType(int type) {
        // notifyDataSetChanged rebinds the rows under the new type, but each existing holder keeps
        // the layout it was given when it was created.
        this.type = type;notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     * @param listBeans
     */
    public void refresh(List<ResponeUserMineCollect.DataBean> listBeans){
        // Empties the caller's list and refills it, then rebinds every row.
        list.clear();
        list.addAll(listBeans);
        notifyDataSetChanged();;
    }

    /**
     * 上拉加载
     * @param listBeans
     */
    public void loadMore(List<ResponeUserMineCollect.DataBean> listBeans){
        // Appends at the end and reports only the new range. With 10 rows and 5 new items,
        // positions 10 to 14 are inserted and the existing rows are not rebound.
        int start=list.size();
        list.addAll(start,listBeans);
        notifyItemRangeInserted(start,listBeans.size());
    }

    /**
     * isLike receives the bound isFavour value, where 1 is the value that shows the full heart.
     */
    public interface CallBack{
        void clickCollect(int shopId, int isLike);
    }
}
