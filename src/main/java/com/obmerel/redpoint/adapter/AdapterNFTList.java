/*
 * Binds collection items to RecyclerView rows, showing image, name, issue amount, point cost and a
 * claim button whose look and clickability depend on remaining stock and a status flag.
 * onBindViewHolder reads the shared list by position. refresh replaces the list's contents and
 * loadMore appends to it, and both notify the adapter so rows rebind. A caller registers a
 * listener through setOnClickListener to receive claim taps, while tapping the whole card opens
 * the detail screen. getMyData separately turns a millisecond timestamp string into a relative or
 * absolute time label.
 */
package com.obmerel.redpoint.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyNFTDetail;
import com.obmerel.redpoint.bean.NFTListBean;
import com.obmerel.redpoint.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterNFTList extends BaseRecyclerViewAdapter<NFTListBean.CollectionsBean, AdapterNFTList.DataViewHolder> {

    private Context context;
    /**
     * The same list object passed to the superclass constructor; refresh and loadMore change its
     * contents in place instead of replacing the reference.
     */
    private List<NFTListBean.CollectionsBean> list;
    /**
     * Null until setOnClickListener is called; claim taps are ignored while it is null.
     */
    private OnClickLister onClickListener;


    public AdapterNFTList(Context context, List<NFTListBean.CollectionsBean> list) {
        super(context, list, R.layout.item_nft_list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected DataViewHolder createVH(View rootView) {

        return new DataViewHolder(rootView);
    }


    @Override
    protected void updateView(DataViewHolder holder, int position, List<Object> payloads) {

    }


    @Override
    public void onBindViewHolder(DataViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //NFT
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_occupation_nomal)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide shows the placeholder icon until the image arrives and caches both the source and
        // the transformed image on disk.
        String imgUrl = list.get(position).getImage();
        LogUtils.e("imgUrl="+imgUrl);
        Glide.with(context).load(imgUrl).apply(options).into(holder.goods_img);

        holder.goods_name.setText(list.get(position).getName());

        //发行数量amount
        holder.tv_amount.setText("限量"+list.get(position).getAmount()+"份");

        //限购1份
        holder.tv_limited_buy.setText("限购1份");

        //spendPoint
        holder.tv_integral.setText(""+list.get(position).getSpendPoint());

        // Three cases: stock left with status 1 shows the claimed label and a grey button; stock
        // left with any other status hides the label and shows a red, clickable button; no stock
        // shows the sold-out label and a grey button. Holders are recycled, so the grey cases
        // clear the click listener, or a row once bound as claimable would keep its old handler.
        if(list.get(position).getRemainingAmount()> 0){
            if(list.get(position).getStatus()==1){//1、已经领取；0、没有领取
                holder.tv_get_status.setVisibility(View.VISIBLE);
                holder.tv_get_status.setText(context.getResources().getString(R.string.yilingqu));
                holder.tv_get_it.setBackgroundResource(R.drawable.bg_round_20_grey);
                holder.tv_get_it.setOnClickListener(null);
            }else{
                holder.tv_get_status.setVisibility(View.GONE);
                holder.tv_get_it.setBackgroundResource(R.drawable.bg_round_20_red);
                holder.tv_get_it.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickListener != null) {
                            // Reads the item at the bound position when tapped, so the id, points
                            // and name come from the list's contents at that moment.
                            onClickListener.onClick(view, list.get(position).getId(), list.get(position).getSpendPoint(), list.get(position).getName());
                            LogUtils.e("onClick position=" + position);
                        }
                    }
                });
            }
                
        }else{//购买完
            holder.tv_get_status.setVisibility(View.VISIBLE);
            holder.tv_get_status.setText(context.getResources().getString(R.string.purchase_over));
            holder.tv_get_it.setBackgroundResource(R.drawable.bg_round_20_grey);
            holder.tv_get_it.setOnClickListener(null);
        }

        //点击事件
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the item's id and a fixed 0 as the last argument.
                AtyNFTDetail.actionStart(context,list.get(position).getId(),0);
            }
        });


    }


    //NFT领取点击事件监听
    public interface OnClickLister {
        /**
         * Receives the tapped view plus the item's id, point cost and name.
         */
        void onClick(View v, int id, int point , String name);
    }

    public void setOnClickListener(OnClickLister onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {

        ImageView goods_img;
        TextView goods_name,tv_amount,tv_get_status,tv_integral,tv_limited_buy,tv_get_it;
        CardView item_ll;

        /**
         * Looks up each child view once per holder, so binding reuses these references instead of
         * searching the layout again.
         */
        public DataViewHolder(View itemView) {
            super(itemView);
            goods_img = (ImageView) itemView.findViewById(R.id.goods_img);
            goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            tv_get_status = (TextView) itemView.findViewById(R.id.tv_get_status);
            tv_integral = (TextView) itemView.findViewById(R.id.tv_integral);
            tv_limited_buy = (TextView) itemView.findViewById(R.id.tv_limited_buy);
            tv_get_it = (TextView) itemView.findViewById(R.id.tv_get_it);
            item_ll = (CardView) itemView.findViewById(R.id.item_ll);

        }


    }


    //下拉刷新
    public void refresh(List<NFTListBean.CollectionsBean> listBeans) {
        // A null argument leaves the current rows untouched, while an empty list clears every row.
        if (listBeans == null) {
            return;
        }
        list.clear();
        list.addAll(listBeans);
        notifyDataSetChanged();
    }

    //加载更多
    public void loadMore(List<NFTListBean.CollectionsBean> listBeans) {
        // Inserts at the end and notifies only the new range; for example, 10 existing items plus
        // 5 new ones notifies positions 10 to 14.
        int size = list.size();
        list.addAll(size, listBeans);
        notifyItemRangeInserted(size, listBeans.size());
    }

    public List<NFTListBean.CollectionsBean> getList() {
        return list;
    }

    /**
     * Parses time as epoch milliseconds and formats both it and the current time as "yyyy-MM-dd
     * HH:mm" in the default time zone. It then reads the year, month, day, hour and minute back
     * out by fixed substring offsets (0–4, 5–7, 8–10, 11–13, 14–16).
     */
    public String getMyData(Context context, String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long millis = Long.parseLong(time);
        Date date1 = new Date(millis);
        Date date2 = new Date(System.currentTimeMillis());
        String date1Str = fmt.format(date1);
        int year1 = Integer.parseInt(date1Str.substring(0, 4));
        int month1 = Integer.parseInt(date1Str.substring(5, 7));
        int day1 = Integer.parseInt(date1Str.substring(8, 10));
        int hours1 = Integer.parseInt(date1Str.substring(11, 13));
        int minute1 = Integer.parseInt(date1Str.substring(14, 16));
        String date2Str = fmt.format(date2);
        int year2 = Integer.parseInt(date2Str.substring(0, 4));
        int month2 = Integer.parseInt(date2Str.substring(5, 7));
        int day2 = Integer.parseInt(date2Str.substring(8, 10));
        int hours2 = Integer.parseInt(date2Str.substring(11, 13));
        int minute2 = Integer.parseInt(date2Str.substring(14, 16));
        // A later current year gives the full date and time; otherwise a later current month gives
        // month-day and time.
        if (year2 > year1) {
            LogUtils.e("year2 > year1");
            return year1 + "-" + date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
        } else if (month2 > month1) {
            return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
        } else {//同年同月
            if (day2 > day1) {//不同日
                LogUtils.e("day2 > day1");
                // For example, day 10 with today being day 11 gives 1, which returns the yesterday
                // label plus the time; a gap of 2 or more returns month-day and time.
                int day_value = day2 - day1;
                if (day_value > 2) {
                    return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                } else if (day_value == 2) {
                    return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                } else if (day_value == 1) {
                    return context.getResources().getString(R.string.date_yesterday) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                } else {
                    return date1Str.substring(5, 7) + "-" + date1Str.substring(8, 10) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);
                }

            } else {//同日
                // Reached when the current day is not greater, which includes the same day, and
                // returns the today label with the hour and minute.
                LogUtils.e("今天");
                return context.getResources().getString(R.string.date_toady) + " " + date1Str.substring(11, 13) + ":" + date1Str.substring(14, 16);

            }
        }
    }

}
