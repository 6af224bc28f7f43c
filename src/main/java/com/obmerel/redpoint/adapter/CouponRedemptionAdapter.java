/*
 * Shows a list of coupon exchange records. Each row has a name, an exchange code, a formatted
 * exchange time and an image that Glide loads from the record's image path. Binding reads the
 * record at the given position, and any exception during binding is caught and printed. changeTime
 * turns a millisecond timestamp string into text through DateUtils. refresh replaces the held list
 * and loadMore appends to it, and both redraw every row.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.CouponListBean;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class CouponRedemptionAdapter extends RecyclerView.Adapter<CouponRedemptionAdapter.ViewHolder> {
    private List<CouponListBean> mItemList;
    private OnItemClickListener clickListener;
    private Context mContext;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * The list is kept by reference, so refresh and loadMore modify the caller's list.
     */
    public CouponRedemptionAdapter(Context context, List<CouponListBean> itemList) {
        mContext = context;
        this.mItemList=itemList;
    }
    //1.创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_record, parent, false);
        return new ViewHolder(view);
    }
    //2.绑定数据
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // If any step throws, the rest of the bind is skipped, and the later views keep whatever
        // the recycled row showed before.
        try {
            // An empty name is written as "" so a recycled row never keeps the previous record's
            // name.
            if (!ExampleUtil.isEmpty(mItemList.get(position).getName())){
                holder.tvGroup.setText(mItemList.get(position).getName());
            } else {
                holder.tvGroup.setText("");
            }
            holder.exchangeCode.setText(mContext.getResources().getString(R.string.exchange_code)+" "+mItemList.get(position).getExchangeCode());
            // The time is turned into a string for changeTime. A value that does not parse as a
            // long leaves only the label and ": ".
            holder.exchangeTime.setText(mContext.getResources().getString(R.string.exchange_time)+": "+changeTime(mItemList.get(position).getExchangeTime()+""));
            // getImageFullUrl turns the record's image path into a loadable URL, and Glide loads
            // it into the row's image view.
            Glide.with(mContext)
                    .load(ObmerelApi.getImageFullUrl(mItemList.get(position).getImg()))
                    .into(holder.itemParentLl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //3.返回数据长度
    @Override
    public int getItemCount() {
        return mItemList.size();
    }
    // localTime是毫秒数
    private String changeTime(String localTime) {
        // Stays empty if parsing or formatting fails, so the caller always gets a string.
        String timeString = "";
        try {
            // Parses a decimal string of milliseconds since the epoch; e.g. "1000" becomes one
            // second after the epoch before being formatted with FORMAT_LONG.
            long timestamp = Long.valueOf(localTime);
            Date d = new Date(timestamp);
            timeString = DateUtils.format(d, DateUtils.FORMAT_LONG);
            Logs.e("交接班:","time！！！！！！！！！"+timeString+"***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }
    //自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroup;
        RelativeLayout titleRl;
        ImageView itemParentLl;
        TextView exchangeCode;
        TextView exchangeTime;
        RelativeLayout contentRl;
        public ViewHolder(View view) {
            super(view);
            tvGroup = view.findViewById(R.id.tv_group);
            titleRl = view.findViewById(R.id.title_rl);
            itemParentLl = view.findViewById(R.id.item_parent_ll);
            exchangeCode = view.findViewById(R.id.exchange_code);
            exchangeTime = view.findViewById(R.id.exchange_time);
            contentRl = view.findViewById(R.id.content_rl);
        }
    }

    /**
     * Clears the held list before copying, so listBeans must not be that same list object.
     */
    public void refresh(List<CouponListBean> listBeans) {
        mItemList.clear();
        mItemList.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends new records to the held list but still redraws the whole list rather than only the
     * inserted range.
     */
    public void loadMore(List<CouponListBean> listBeans) {
        mItemList.addAll(listBeans);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position, boolean flag);
    }
}
