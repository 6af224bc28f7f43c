/*
 * Binds merchant records into RecyclerView rows built on BaseQuickAdapter, in one of two row
 * layouts chosen by the type field when a holder is created. convert fills each row from a
 * MerchantBean.DataBean: distance, cover picture, title, activity badges, discount text,
 * per-person price, favourite heart and recommender avatars, plus logo, charity and reward lines
 * for the non-1 layout. The adapter keeps the same list object it hands to the base class, so
 * refresh and loadMore change rows in place and then notify. Favourite taps go out through
 * CallBack after a login check, and taps on picture, name block or logo open the merchant detail
 * screen.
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

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

/**
 * Merchant list adapter with two layouts chosen by type. Item views are inflated in
 * onCreateDefViewHolder, so the layout passed to the base class is not what gets shown.
 */
public class DisCoverNewAdapter extends BaseQuickAdapter<MerchantBean.DataBean, DisCoverNewAdapter.ViewHolder>
        implements LoadMoreModule {

    /**
     * Used for Glide requests, string lookups and starting activities from the click listeners.
     */
    private Context mContext;
    /**
     * Same list object passed to the base class; getDefItemCount counts it, and refresh and
     * loadMore mutate it instead of replacing it.
     */
    private List<MerchantBean.DataBean> list;
    /**
     * Receives favourite toggles from the heart icon once the user is logged in.
     */
    private CallBack callBack;
    // 1 : item_red_recommend
    // 2 : item_discover_detail_grid
    private int type = 2;
    /**
     * 保留小数点后一位
     */
    private double formatDouble2(double d) {
        // Rounds half up to one decimal place, starting from the exact binary value of d; for
        // example 3.14 gives 3.1 and 3.16 gives 3.2.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Views are looked up once per inflated row so convert can reuse them on every rebind; an id
     * that the inflated layout lacks leaves its field null.
     */
    public static class ViewHolder extends BaseViewHolder {

        public final ImageView ivRedRecommend;//点击图标 进入商家的详情
        public final TextView tvDiscount;//9折
        public final TextView tvPersent;//%10OFF
        public final TextView tvRedRecommendTitle;
        public final LinearLayout ll_jian_li_like;
        public final ImageView iv_charity;//爱心
        public final TextView tvMop;
        public final TextView tvRecommendNum;//推荐数量
        public final RelativeLayout lvRecommendNum;
        public final ImageView ivLike;//喜欢图标
        public final ImageView imageViewTui1;
        public final ImageView imageViewTui2;
        public final ImageView imageViewTui3;
        public final ImageView imageViewTui4;
        public final ImageView imageViewTui5;
        public final RelativeLayout discount_rl;
        public final TextView distance_tv;
        public final TextView discount_tv;
        public final TextView coupon_tv;
        public final LinearLayout distance_ll;
        public final RelativeLayout people_likes;//推荐人的信息
        public final TextView tv_enjoy_off_first;//专享新客9折 or  网上点餐新客9折
        public final CardView rl_merchant_logo;//商家头像
        public final ImageView iv_merchant_logo;//商家头像
        public final LinearLayout message;//商家名称

        public final LinearLayout ll_asia_info;
        public final TextView tv_asiamilesreward;

        public ViewHolder(View itemView) {
            super(itemView);
            ivRedRecommend = itemView.findViewById(R.id.iv_red_recommend);//点击图标 进入商家的详情
            tvDiscount = itemView.findViewById(R.id.tv_discount);//9折
            tvPersent = itemView.findViewById(R.id.tv_persent);//%10OFF
            tvRedRecommendTitle = itemView.findViewById(R.id.tv_red_recommend_title);
            tvMop = itemView.findViewById(R.id.tv_mop);
            tvRecommendNum = itemView.findViewById(R.id.tv_recommend_num);//推荐数量
            // The field named lvRecommendNum is bound to R.id.rl_home_item.
            lvRecommendNum = itemView.findViewById(R.id.rl_home_item);
            ivLike = itemView.findViewById(R.id.iv_like);//喜欢图标
            imageViewTui1 = itemView.findViewById(R.id.imageView_tui1);
            imageViewTui2 = itemView.findViewById(R.id.imageView_tui2);
            imageViewTui3 = itemView.findViewById(R.id.imageView_tui3);
            imageViewTui4 = itemView.findViewById(R.id.imageView_tui4);
            imageViewTui5 = itemView.findViewById(R.id.imageView_tui5);
            discount_rl = itemView.findViewById(R.id.discount_rl);
            distance_tv = itemView.findViewById(R.id.distance_tv);
            discount_tv = itemView.findViewById(R.id.discount_tv);
            coupon_tv = itemView.findViewById(R.id.coupon_tv);
            distance_ll = itemView.findViewById(R.id.distance_ll);
            ll_jian_li_like = itemView.findViewById(R.id.ll_jian_li_like);//捐赠
            iv_charity = itemView.findViewById(R.id.iv_charity);//爱心

            people_likes = itemView.findViewById(R.id.people_likes);//推荐人的信息
            tv_enjoy_off_first = itemView.findViewById(R.id.tv_enjoy_off_first);//专享新客9折 or  网上点餐新客9折
            rl_merchant_logo = itemView.findViewById(R.id.rl_merchant_logo);//商家头像
            iv_merchant_logo = itemView.findViewById(R.id.iv_merchant_logo);//商家头像
            message = itemView.findViewById(R.id.message);//商家名称

            //会员积分
            ll_asia_info = itemView.findViewById(R.id.ll_asia_info);
            tv_asiamilesreward = itemView.findViewById(R.id.tv_asiamilesreward);
        }

    }

    /**
     * listBeans is kept by reference here as well as in the base class, so both see the same rows.
     */
    public DisCoverNewAdapter(Context context, List<MerchantBean.DataBean> listBeans, CallBack callBack) {
        super(R.layout.item_red_recommend,listBeans);
        mContext=context;
        list=listBeans;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // type is read only here, at holder creation: 1 inflates item_red_recommend, and any other
        // value inflates item_discover_detail_grid.
        if(type == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_recommend, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_detail_grid, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    protected int getDefItemCount() {
        // Counts the adapter's own list, which matches the base class's data as long as the shared
        // object is never swapped.
        return list.size();
    }

    @Override
    protected void convert(@NonNull ViewHolder viewholder, MerchantBean.DataBean dataBean) {
        if(list==null)return;

        // Distance comes in as a string and is parsed before anything is bound, so a null or
        // non-numeric value throws here.
        float distace = Float.parseFloat(dataBean.getDistance());

        String storeLat = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"LAT", "");
        String storeLong = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"LONG", "");


        // Distance is hidden only when both saved coordinates are empty; otherwise the row's own
        // distance decides, and zero or a negative value hides it as well.
        if (ExampleUtil.isEmpty(storeLat) && ExampleUtil.isEmpty(storeLong)){
            viewholder.distance_ll.setVisibility(View.GONE);
        }else {
            if (distace > 0){
                viewholder.distance_ll.setVisibility(View.VISIBLE);
                // Rounds up to two decimals from the float's decimal string, then picks the unit:
                // 0.1234 becomes 0.13 and shows "130m", and 1.234 becomes 1.24 and shows "1.24km".
                double distance  = new BigDecimal(Float.toString(distace)).setScale(2, BigDecimal.ROUND_UP).doubleValue();
                if(distance>=1){
                    viewholder.distance_tv.setText(distance + "km");
                }else {
                    distance = distance*1000;
                    LogUtils.e("distace*1000=" + distance);
                    viewholder.distance_tv.setText((int) distance + "m");
                }
            }else {

                viewholder.distance_ll.setVisibility(View.GONE);
            }
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_occupation_large)
                .placeholder(R.drawable.icon_occupation_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // With no pictures, the holder drops its previous picture for the placeholder.
        if (list.size()>0&&dataBean.getShowPic()!=null&&dataBean.getShowPic().size()>0){
            // Type 1 shows the first picture; the other layout prefers the second picture when it
            // exists and is non-empty, and otherwise falls back to the first.
            if(type == 1){
                Glide.with(mContext).load(ObmerelApi.getImageFullUrl(dataBean.getShowPic().get(0))).apply(options)
                        .into(viewholder.ivRedRecommend);
            }else {
                if(dataBean.getShowPic().size()>1&&!ExampleUtil.isEmpty(dataBean.getShowPic().get(1))){
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(dataBean.getShowPic().get(1))).apply(options)
                            .into(viewholder.ivRedRecommend);
                }else {
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(dataBean.getShowPic().get(0))).apply(options)
                            .into(viewholder.ivRedRecommend);
                }
            }

        } else {
            // Clearing the pending Glide request stops an earlier load from landing in this
            // recycled view after the placeholder is set.
            Glide.with(mContext).clear(viewholder.ivRedRecommend);
            viewholder.ivRedRecommend.setImageResource(R.drawable.icon_occupation_large);
        }
        //get_red_recommend_title
        String string_title = dataBean.getName();
        // A non-empty tag is appended in brackets, so name "Cafe" with tag "Taipa" shows
        // "Cafe(Taipa)".
        if(dataBean.getTag()!=null&& !dataBean.getTag().equals("")){
            string_title = string_title+"("+dataBean.getTag()+")";
        }
        viewholder.tvRedRecommendTitle.setText(string_title);

        //是否有活动
        List<Integer> activityFlags = dataBean.getActivityFlags();
        // Both badges start hidden, so a recycled row drops the last merchant's. Flags 4 or 5 show
        // discount_tv and flags 1, 2 or 3 show coupon_tv; other values change nothing.
        viewholder.discount_tv.setVisibility(View.GONE);
        viewholder.coupon_tv.setVisibility(View.GONE);
        if (activityFlags!=null){
            if (activityFlags.size()>0){
                for (int i:activityFlags){
                    if (i == 4 || i == 5){
                        viewholder.discount_tv.setVisibility(View.VISIBLE);
                    }
                    if (i == 1 || i == 2 || i == 3){
                        viewholder.coupon_tv.setVisibility(View.VISIBLE);//可使用优惠券
                    }
                }
            }else {
                viewholder.discount_tv.setVisibility(View.GONE);
                viewholder.coupon_tv.setVisibility(View.GONE);
            }
        }

        // The discount is on a 0–10 scale and is multiplied by 10: "9" gives 90, which divides
        // evenly and becomes 9 (9折); "8.5" gives 85 and stays 85 (85折); "10" gives 100 and becomes
        // 10.
        Double aDiscount  = Double.parseDouble(dataBean.getDiscount())*10;

        if (aDiscount % 10 == 0){
            aDiscount = aDiscount/10;
        }


        NumberFormat format = NumberFormat.getInstance();
        viewholder.tvDiscount.setText(format.format(aDiscount) +"折");
        // percentOff is 100 minus ten times the raw discount: "9" gives 10%, "8.5" gives 15%, and
        // "10" gives 0, which hides discount_rl.
        int percentOff = (int)(100-(Double.parseDouble(dataBean.getDiscount())*10));
        viewholder.tvPersent.setText(percentOff+"%");
        if(percentOff>0){
            viewholder.discount_rl.setVisibility(View.VISIBLE);
        }else {
            viewholder.discount_rl.setVisibility(View.GONE);
        }
        ImageView iv_like = viewholder.ivLike;//喜欢
        // The per-person price is the ceiling of 1/percent, so a percent of "0.03" gives 33.33 and
        // is shown as 34.
        double ceil = Math.ceil(1/Double.parseDouble(dataBean.getPercent()));//人均
        int money = (int)ceil;
        viewholder.tvMop.setText(money+"");
        // A one-element array lets the click listener flip the liked state, because the anonymous
        // class can only capture effectively final locals; it starts from the bean's isFavour.
        final boolean[] isLike = new boolean[1];
        if(dataBean.getIsFavour()==1){
            iv_like.setBackgroundResource(R.mipmap.full_heart);
            isLike[0] =true;//代表已经
        }else{
            iv_like.setBackgroundResource(R.mipmap.empty_heart);
            isLike[0] =false;//代表未
        }
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens the login screen and leaves the heart unchanged.
                if(!UserManager.getInstance().isLogin()){
                    Intent intent = new Intent(mContext, LoginAndRegisterActivity.class);
                    mContext.startActivity(intent);
                }else {
                    // Sends 0 to remove or 1 to add the favourite, with the row's position at tap
                    // time, then flips the icon and the local flag; the bean's isFavour is not
                    // changed here, so a later rebind shows whatever the bean holds then.
                    if(isLike[0]){
                        //说明上次已经点过一次赞了
                        callBack.clickCollect(dataBean.getId(),0,getItemPosition(dataBean));
                        iv_like.setBackgroundResource(R.mipmap.empty_heart);
                    }else{
                        callBack.clickCollect(dataBean.getId(),1,getItemPosition(dataBean));
                        iv_like.setBackgroundResource(R.mipmap.full_heart);
                    }
                    isLike[0] =!isLike[0];
                }

            }
        });
        // The picture, the name block and the logo all open the same merchant detail screen for
        // this bean's id.
        viewholder.ivRedRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyMerchantDetail.actionStart(mContext, dataBean.getId());
            }
        });
        viewholder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyMerchantDetail.actionStart(mContext, dataBean.getId());
            }
        });
        viewholder.rl_merchant_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyMerchantDetail.actionStart(mContext, dataBean.getId());
            }
        });

        //////////论赞的小图标
        viewholder.imageViewTui1.setVisibility(View.GONE);//推荐
        viewholder.imageViewTui2.setVisibility(View.GONE);
        viewholder.imageViewTui3.setVisibility(View.GONE);
        viewholder.imageViewTui4.setVisibility(View.GONE);
        viewholder.imageViewTui5.setVisibility(View.GONE);

        RequestOptions options1 = new RequestOptions()
                .placeholder(R.drawable.user_test)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 最多只记录5个人的数据
        String[] pics = new String[]{"", "", "", "", ""};
        // Avatars fill from the right: favour 0 goes to imageViewTui5 and favour 4 to
        // imageViewTui1. All five slots are hidden just above, so a recycled row shows only this
        // merchant's recommenders.
        ImageView[] picsView = new ImageView[]{
                viewholder.imageViewTui5,
                viewholder.imageViewTui4,
                viewholder.imageViewTui3,
                viewholder.imageViewTui2,
                viewholder.imageViewTui1,
        };
        //推荐人的头像
        if (dataBean.getFavours() != null && dataBean.getFavours().size() != 0) {
            for (int j = 0; j < dataBean.getFavours().size(); j++) {
                if(j<5) {
                    pics[j] = dataBean.getFavours().get(j).getUserImg();
                    picsView[j].setVisibility(View.VISIBLE);
                    if(!ExampleUtil.isEmpty(pics[j])&&!pics[j].trim().startsWith("http")){
                        pics[j] = "https://oss.example/" + pics[j];
                    }
                    if (!ExampleUtil.isEmpty(pics[j])) {
                        String url = pics[j];
                        if (url.startsWith("http")) {
                            url = url.replace("http://", "https://");
                        }
                        Glide.with(mContext).load(url).apply(options1).into(picsView[j]);
                    }
                }
            }
        }

        LogUtils.d("aDiscount="+dataBean.getName()+aDiscount);

        // Extras for the non-1 layout; discount_rl is set to INVISIBLE here whatever percentOff
        // chose above, and the recommender block is hidden.
        if(type != 1) {
            viewholder.people_likes.setVisibility(View.GONE);//推荐人的信息,每一个不同
            viewholder.discount_rl.setVisibility(View.INVISIBLE);//折扣
            viewholder.rl_merchant_logo.setVisibility(View.VISIBLE);//商家头像 logo
            //商家logo
            String iconLogo = dataBean.getIcon();

            if (!ExampleUtil.isEmpty(dataBean.getIcon())) {
                    if (!dataBean.getIcon().trim().startsWith("http")) {
                        iconLogo = "https://oss.example/" + dataBean.getIcon();
                    }
                if (iconLogo.startsWith("http")) {
                    iconLogo = iconLogo.replace("http://", "https://");
                }
            }

            RequestOptions options2 = new RequestOptions()
                    .placeholder(R.drawable.icon_occupation_small)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(mContext).load(iconLogo).apply(options2).into(viewholder.iv_merchant_logo);
            //展示不同的捐赠
            viewholder.iv_charity.setVisibility(View.GONE);
            // The charity strip shows when there is any activity flag or the merchant's isCharity
            // is 1; the heart inside it shows only when isCharity is 1. With a non-empty flag
            // list, this step never hides the strip.
            if(activityFlags!=null){
                if(activityFlags.size()>0){
                    viewholder.ll_jian_li_like.setVisibility(View.VISIBLE);//捐赠 true

                    if(dataBean.getIsCharity()==1){
                        viewholder.iv_charity.setVisibility(View.VISIBLE);//爱心
                    }
                }else {
                    if(dataBean.getIsCharity()==1){
                        viewholder.iv_charity.setVisibility(View.VISIBLE);//爱心
                        viewholder.ll_jian_li_like.setVisibility(View.VISIBLE);//捐赠 返款 专享
                    }else {
                        viewholder.ll_jian_li_like.setVisibility(View.GONE);//捐赠 返款 专享
                    }
                }
            }else if(dataBean.getIsCharity()==1){
                viewholder.ll_jian_li_like.setVisibility(View.VISIBLE);//捐赠
                viewholder.iv_charity.setVisibility(View.VISIBLE);//爱心
            }else {
                viewholder.ll_jian_li_like.setVisibility(View.GONE);
            }
            // After the earlier division, aDiscount is 10 only for a discount of "10", and in that
            // case the text is hidden.
            if(aDiscount == 10){
                //折扣是10的话,没有折扣,所以隐藏掉,
                viewholder.tv_enjoy_off_first.setVisibility(View.GONE);
                LogUtils.d("aDiscount == 10隐藏"+dataBean.getName());
            }else {
                viewholder.tv_enjoy_off_first.setVisibility(View.VISIBLE);
                LogUtils.d("aDiscount != 10显示"+dataBean.getName());
                // English shows percent off: 9 is scaled to 90 and shown as "10%", while 85 stays
                // as it is and shows "15%". Other languages show the scaled value itself, such as
                // 9 or 85.
                if(AppRpApplication.getLange().equals("en")){
                    if(aDiscount<10){
                        aDiscount = aDiscount*10;
                    }
                    viewholder.tv_enjoy_off_first.setText(mContext.getString(R.string.enjoy_off_first,format.format(100-aDiscount)+"%"));
                }else {
                    viewholder.tv_enjoy_off_first.setText(mContext.getString(R.string.enjoy_off_first,""+format.format(aDiscount)));
                }
            }

            //会员积分回馈的显示
            //是否启用亚洲万里通引擎为积分回馈及抽奖，0为禁用，1为启用
            if(dataBean.getEnableAsiaMiles()==1){
                // The reward line appears only when enableAsiaMiles is 1; any other value hides
                // it.
                viewholder.ll_asia_info.setVisibility(View.VISIBLE);
                viewholder.tv_asiamilesreward.setText(dataBean.getAsiaMilesReward()+"");
            }else {
                viewholder.ll_asia_info.setVisibility(View.GONE);
            }

        }

    }
    /**
     * Rebinds every row; the layout itself is chosen when a holder is created in
     * onCreateDefViewHolder.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place, keeping the list object shared with the base class; a null
     * argument leaves the rows as they were.
     */
    public void refresh( List<MerchantBean.DataBean> listBeans){
        if(listBeans==null) return;
        list.clear();
        list.addAll(listBeans);
        LogUtils.e("refresh="+list.toString());

        notifyDataSetChanged();
    }

    /**
     * Appends to the shared list and then rebinds every row, not only the new ones.
     */
    public void loadMore( List<MerchantBean.DataBean> listBeans){

        list.addAll(listBeans);
        notifyDataSetChanged();
    }

    public interface CallBack{
        /**
         * isFavour is 1 to add and 0 to remove; position is what getItemPosition returns at tap
         * time.
         */
        void clickCollect(int merchantId, int isFavour, int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
