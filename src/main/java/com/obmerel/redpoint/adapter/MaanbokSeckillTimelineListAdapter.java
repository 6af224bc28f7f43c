/*
 * Shows flash-sale time slots as selectable tabs. Each slot shows its start time, a day that is
 * hidden when the slot starts today, and a status text that depends on whether the start is still
 * in the future. One slot is highlighted: oldPosition holds its index and the fields ll_item and
 * the tv_time_* views hold its row views. A tap can then restore the old row's colours and
 * highlight the new one without a redraw, before reporting the tap through CallBack. refresh sets
 * the selected index, and getClickItemPosition reads it back.
 */
package com.obmerel.redpoint.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokSeckillTimelineBean;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class MaanbokSeckillTimelineListAdapter extends RecyclerView.Adapter<MaanbokSeckillTimelineListAdapter.ViewHolder> {
    private int oldPosition = 0;
    private Context mContext;
    /**
     * The caller's list, kept by reference; refresh and loadMore change it in place.
     */
    private List<MaanbokSeckillTimelineBean> mData;

    private CallBack callBack;
    /**
     * Views of the currently highlighted row, set both when that row is bound and when a row is
     * tapped.
     */
    private LinearLayout ll_item;
    private TextView tv_time_day, tv_time_hour, tv_time_status;

    public MaanbokSeckillTimelineListAdapter(Context mContext, List<MaanbokSeckillTimelineBean> mData, CallBack callBack) {
        this.mContext = mContext;
        this.mData = mData;
        this.callBack = callBack;
    }

    /**
     * onClickLisen gets the adapter position of the tapped slot after the highlight has moved.
     */
    public interface CallBack {

        void onClickLisen(int position);

    }

    //保留两位小数
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_seckill_title_time, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // getStart is an epoch-millisecond string; Long.parseLong throws NumberFormatException if
        // it is not numeric. A start after now shows "begins soon"; otherwise the slot shows "in
        // rush buying".
        long currentTime = System.currentTimeMillis();

        long start = 0;
        start = Long.parseLong(mData.get(position).getStart());
        if (start - currentTime > 0) {
            viewHolder.tv_time_status.setText(mContext.getResources().getString(R.string.begin_in_a_minute));
        } else {
            viewHolder.tv_time_status.setText(mContext.getResources().getString(R.string.in_rush_buying));
        }
        // The day label is hidden for slots starting today and shown, formatted, for any other
        // day.
        if (DateUtils.isInToday(Long.parseLong(mData.get(position).getStart()))) {
            viewHolder.tv_time_day.setVisibility(View.GONE);
        } else {
            viewHolder.tv_time_day.setVisibility(View.VISIBLE);
            viewHolder.tv_time_day.setText(onlyDay("" + mData.get(position).getStart()));

        }

        viewHolder.tv_time_hour.setText(onlyTime("" + mData.get(position).getStart()));
        // Only the row at oldPosition is drawn highlighted, and its views are stored for the next
        // tap to un-highlight.
        if (position == oldPosition) {
            ll_item = viewHolder.ll_item;
            tv_time_status = viewHolder.tv_time_status;
            tv_time_day = viewHolder.tv_time_day;
            tv_time_hour = viewHolder.tv_time_hour;
            viewHolder.ll_item.setBackgroundResource(R.drawable.bg_half_white_up);
            viewHolder.tv_time_day.setTextColor(Color.parseColor("#FF3D3D"));
            viewHolder.tv_time_hour.setTextColor(Color.parseColor("#FF3D3D"));
            viewHolder.tv_time_status.setBackgroundResource(R.drawable.bg_round_20_red);

        } else {
            viewHolder.ll_item.setBackground(null);
            viewHolder.tv_time_status.setBackgroundResource(R.drawable.bg_seckill_status_grey);
            viewHolder.tv_time_day.setTextColor(Color.parseColor("#000022"));
            viewHolder.tv_time_hour.setTextColor(Color.parseColor("#000022"));
        }
        // A tap first restores the stored row to plain colours, if one exists. It then highlights
        // this row, stores its views, sets oldPosition and calls the callback.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_item != null) {
                    ll_item.setBackground(null);
                    tv_time_status.setBackgroundResource(R.drawable.bg_seckill_status_grey);
                    tv_time_day.setTextColor(Color.parseColor("#000022"));
                    tv_time_hour.setTextColor(Color.parseColor("#000022"));
                }
                viewHolder.ll_item.setBackgroundResource(R.drawable.bg_half_white_up);
                viewHolder.tv_time_status.setBackgroundResource(R.drawable.bg_round_20_red);
                viewHolder.tv_time_day.setTextColor(Color.parseColor("#FF3D3D"));
                viewHolder.tv_time_hour.setTextColor(Color.parseColor("#FF3D3D"));
                ll_item = viewHolder.ll_item;
                tv_time_status = viewHolder.tv_time_status;
                tv_time_day = viewHolder.tv_time_day;
                tv_time_hour = viewHolder.tv_time_hour;
                oldPosition = position;
                if (callBack != null) {
                    callBack.onClickLisen(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The selected index is set before notifyDataSetChanged, so the rebind highlights that row.
     */
    public void refresh(List<MaanbokSeckillTimelineBean> listBeans, int oldPosition) {
        this.oldPosition = oldPosition;
        mData.clear();
        mData.addAll(listBeans);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end and reports only the inserted range starting at the old size.
     */
    public void loadMore(List<MaanbokSeckillTimelineBean> listBeans) {
        int size = mData.size();
        mData.addAll(size, listBeans);
        notifyItemRangeInserted(size, listBeans.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time_day;
        private TextView tv_time_hour;
        private TextView tv_time_status;
        private LinearLayout ll_item;

        public ViewHolder(View v) {
            super(v);
            tv_time_day = v.findViewById(R.id.tv_time_day);
            tv_time_hour = v.findViewById(R.id.tv_time_hour);
            tv_time_status = v.findViewById(R.id.tv_time_status);
            ll_item = (LinearLayout) v.findViewById(R.id.ll_item);

        }
    }

    /**
     * Turns the millisecond string into a Date formatted with DateUtils.ONLY_DAY; on any exception
     * it returns "".
     */
    private String onlyDay(String time) {
        String date1Str = "";

        try {
            Date date1 = new Date(Long.valueOf(time).longValue());

            date1Str = DateUtils.format(date1, DateUtils.ONLY_DAY);
            Logs.e("交接班:", "time=" + time + "***");
            Logs.e("交接班:", "time！！！！！！！！！" + date1Str + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date1Str;
    }

    /**
     * Same as onlyDay but formats with DateUtils.FORMAT_LONG4; on any exception it returns "".
     */
    private String onlyTime(String time) {

        String date1Str = "";

        try {
            Date date1 = new Date(Long.valueOf(time).longValue());

            date1Str = DateUtils.format(date1, DateUtils.FORMAT_LONG4);
            Logs.e("交接班2:", "time！！！！！！！！！" + date1Str + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date1Str;
    }


    /**
     * Returns the index last set by a tap or by refresh, 0 until either happens.
     */
    public int getClickItemPosition() {
        return oldPosition;
    }

}
