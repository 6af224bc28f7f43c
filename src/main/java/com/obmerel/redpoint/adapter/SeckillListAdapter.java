/*
 * Shows flash-sale products in a RecyclerView and runs a one-second Timer that keeps each row's
 * countdown current. Each item's remaining milliseconds are kept in its createTime field. refresh
 * and loadMore seed that field from seckillEndTime minus now, and the timer task rewrites it on
 * the UI thread and rebinds the row. onBindViewHolder then turns it into hh:mm:ss text through
 * setTime and setTimeShow. The type field switches every row between a not-started layout that
 * shows the start time and a running layout that shows the countdown. The timer starts in the
 * constructor and runs until cancelTimer is called, and it needs the context to be an Activity.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SeckillListAdapter extends RecyclerView.Adapter<SeckillListAdapter.ViewHolder> {
    /**
     * Besides choosing the row layout in onBindViewHolder, a value other than 1 also stops
     * setTimeShow from writing the countdown text.
     */
    private int type = 1; // 0 未开始  1 进行中
    private Context mContext;
    private List<MallHomeBean> mData;
    private CallBack callBack;
    /**
     * Both are created once by startTime in the constructor and set to null by cancelTimer;
     * nothing recreates them afterwards.
     */
    private TimerTask timerTask;
    private Timer timer;

    /**
     * 保留2位小数double
     */
    private double formatDouble2(double value) {
        BigDecimal result = new BigDecimal(value);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public SeckillListAdapter(Context context, List<MallHomeBean> listBeans, CallBack callBack) {
        this.mContext = context;
        // The list is kept, not copied: refresh clears and refills this same instance, and the
        // timer removes entries from it.
        this.mData = listBeans;
        this.callBack = callBack;
        startTime();
    }

    @Override
    public SeckillListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seckill_aty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SeckillListAdapter.ViewHolder viewHolder, final int position) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_occupation_large_xx).diskCacheStrategy(DiskCacheStrategy.ALL);
        String url = mData.get(position).getCoverPic();
        // A cover path without a scheme gets the fixed storage base prefixed, so "a.jpg" becomes
        // base + "a.jpg".
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && !mData.get(position).getCoverPic().startsWith("http")) {
            url = "https://redpoint.oss-accelerate.aliyuncs.com/" + mData.get(position).getCoverPic();
        }
        // Any http URL, whether given or just built, is rewritten to https before loading.
        if (!ExampleUtil.isEmpty(mData.get(position).getCoverPic()) && url.startsWith("http")) {
            url = url.replace("http://", "https://");
        }
        Glide.with(mContext).load(url).apply(options).into(viewHolder.goodsImg);
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(AppRpApplication.getAppContext());
        // This is the index where the amount starts in the localized limited_to_pieces text:
        // language setting 3 puts it at 11, every other setting at 3.
        int startIndex = selectLanguage == 3 ? 11 : 3;
        // percent must be numeric text; the shown number is the rounded-up reciprocal, so "0.3"
        // gives 1/0.3 = 3.33, shown as 4.
        double per = Math.ceil(1 / Double.parseDouble(mData.get(position).getPercent()));
        viewHolder.tvMop.setText((int) per + "");
        viewHolder.tv_limited_buy.setText(mContext.getString(R.string.limited_to_pieces, mData.get(position).getCanBuyAmount() + ""));
        // The span is built over the already formatted string, and it colours only the amount
        // digits: an amount of 12 with startIndex 3 covers characters 3 to 4.
        SpannableStringBuilder textStringBuilder = new SpannableStringBuilder(viewHolder.tv_limited_buy.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffe60000"));
        String amountStr = mData.get(position).getCanBuyAmount() + "";
        textStringBuilder.setSpan(colorSpan, startIndex, startIndex + amountStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        LogUtils.d("start=" + startIndex);
        LogUtils.d("end=" + (startIndex + amountStr.length()));
        viewHolder.tv_limited_buy.setText(textStringBuilder);
        viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(" viewHolder.item_ll.setOnClickListener");
                // position is captured at bind time, so removals must rebind later rows; the timer
                // does this with notifyItemRangeChanged.
                AtyGoodsDetail.actionStart(mContext, mData.get(position), mData.get(position).getId() + "", false);
            }
        });
        viewHolder.currentPrice.setText(mData.get(position).getMemberPrice());
        viewHolder.goodsName.setText(mData.get(position).getName());
        LogUtils.d("getRemainStock=" + mData.get(position).getRemainStock());
        // A stock of zero or less shows the sold-out overlay and greys the buy button.
        if (mData.get(position).getRemainStock() <= 0) {
            viewHolder.rl_sold_out.setVisibility(View.VISIBLE);
            viewHolder.tv_rush_to_buy.setBackgroundResource(R.drawable.bg_rush_to_buy_grey);
        } else {
            viewHolder.sold_out_iv.setVisibility(View.GONE);
            viewHolder.rl_sold_out.setVisibility(View.GONE);
        }
        if (type == 0) {//未开始
            viewHolder.iv_alarmclock.setVisibility(View.GONE);
            viewHolder.tv_rush_to_buy.setVisibility(View.GONE);
            viewHolder.seller_ll.setVisibility(View.GONE);
            // Not started: only the formatted start time followed by the "open" string is shown;
            // changeTime yields an empty date if the value does not parse.
            viewHolder.tv_count_down_time.setText(changeTime(mData.get(position).getSeckillStartTime() + "") + " " + mContext.getResources().getString(R.string.open));
            viewHolder.ll_count_down.setBackgroundResource(R.drawable.bg_alarmclock_other);
        } else { //进行中
            try {
                viewHolder.iv_alarmclock.setVisibility(View.VISIBLE);
                viewHolder.tv_rush_to_buy.setVisibility(View.VISIBLE);
                viewHolder.ll_count_down.setBackgroundResource(R.drawable.bg_alarmclock_gradient);
                // This reset keeps a recycled holder from showing the previous row's time when
                // setTime writes nothing, which happens when createTime is 1000 ms or less.
                viewHolder.tv_count_down_time.setText("00:00:00");
                setTime(viewHolder, position);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (mData.get(position).getQuantitySold() > 0) {
                viewHolder.seller_ll.setVisibility(View.VISIBLE);
                viewHolder.selled_tv.setText(mData.get(position).getQuantitySold() + "");
            } else {
                viewHolder.seller_ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the views of item_seckill_aty once per holder so binding does not search the tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg;
        private ImageView sold_out_iv;
        private TextView goodsName;
        private TextView tvMop;
        private TextView currentPrice;
        private CardView item_ll;
        private LinearLayout seller_ll;
        private TextView selled_tv;
        private RelativeLayout rl_sold_out;
        private TextView tv_rush_to_buy;
        private TextView tv_limited_buy;
        private TextView tv_count_down_time;
        private ImageView iv_alarmclock;
        private LinearLayout ll_count_down;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goods_img);
            sold_out_iv = itemView.findViewById(R.id.sold_out_iv);
            goodsName = itemView.findViewById(R.id.goods_name);
            tvMop = itemView.findViewById(R.id.tv_mop);
            currentPrice = itemView.findViewById(R.id.current_price);
            item_ll = itemView.findViewById(R.id.item_ll);
            seller_ll = itemView.findViewById(R.id.seller_ll);
            selled_tv = itemView.findViewById(R.id.selled_tv);
            rl_sold_out = itemView.findViewById(R.id.rl_sold_out);
            tv_rush_to_buy = itemView.findViewById(R.id.tv_rush_to_buy);
            tv_limited_buy = itemView.findViewById(R.id.tv_limited_buy);
            tv_count_down_time = itemView.findViewById(R.id.tv_count_down_time);
            iv_alarmclock = itemView.findViewById(R.id.iv_alarmclock);
            ll_count_down = itemView.findViewById(R.id.ll_count_down);
        }
    }

    /**
     * createTime holds remaining milliseconds; only values above 1000 are converted to whole
     * seconds for display, so 125000 becomes 125.
     */
    private void setTime(ViewHolder holder, int position) throws ParseException {
        long createTime = mData.get(position).getCreateTime();
        if (createTime > 1000) {
            holder.tv_count_down_time.setVisibility(View.VISIBLE);
            setTimeShow(mData.get(position).getCreateTime() / 1000, holder);
        }
    }

    /**
     * 定时器
     */
    private void startTime() {
        /*TimerTask创建任务*/
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because the notify calls touch the RecyclerView;
                        // entries whose remaining time is 1000 ms or less are left alone on each
                        // tick.
                        for (int i = 0; i < mData.size(); i++) {
                            long remaining = mData.get(i).getSeckillEndTime() - System.currentTimeMillis();
                            if (remaining > 1000) {
                                // One second is taken off here, and setTimeShow takes off another
                                // when it formats the value.
                                long newTime = remaining - 1000;
                                mData.get(i).setCreateTime(newTime);
                                // Removal needs timeFlag set by an earlier tick. With 1500 ms
                                // left, newTime is 500: the row is removed if the flag is already
                                // set, otherwise the flag is set and the row is only redrawn.
                                if (newTime <= 1000 && mData.get(i).isTimeFlag()) {
                                    mData.get(i).setTimeFlag(false);
                                    mData.remove(i);
                                    notifyItemRemoved(i);
                                    // This rebinds the rows after i so their click listeners
                                    // capture the shifted positions; i steps back to check the
                                    // item that moved into it.
                                    notifyItemRangeChanged(i, getItemCount());
                                    i--;
                                } else {
                                    mData.get(i).setTimeFlag(true);
                                    notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        };
        /*Timer创建定时器，并且设置任务*/
        timer = new Timer();
        // There is no initial delay and the period is 1000 ms; the task runs on the Timer's own
        // thread, which is why it posts its work to the UI thread.
        timer.schedule(timerTask, 0, 1000);//1000ms
    }

    /**
     * Cancels both the Timer and its task so countdowns stop updating; the adapter has no way to
     * restart them afterwards.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * seconds is the time left. One second is subtracted, borrowing from minutes and then hours, so
     * 3600 shows "00:59:59". Hours are not wrapped into days: 90000 shows "24:59:59". Text is
     * written only while type is 1.
     */
    private void setTimeShow(long seconds, ViewHolder holder) {
        // With 125 seconds: hour 0, min 2, sec 5; sec then drops to 4, giving "00:02:04".
        int hour = (int) (seconds / 3600);
        int min = (int) ((seconds / 60) % 60);
        int sec = (int) (seconds % 60);
        long day = hour / 24;

        if ((sec - 1) < 0) {
            sec = 59;
            min = min - 1;
            if (min < 0) {
                min = 59;
                hour = hour - 1;
            }
        } else {
            sec = sec - 1;
        }
        String hourString = hour < 10 ? "0" + hour : "" + hour;
        String minString = min < 10 ? "0" + min : "" + min;
        String secondString = sec < 10 ? "0" + sec : "" + sec;
        String timeString = hourString + ":" + minString + ":" + secondString;
        if (type == 1) {
            holder.tv_count_down_time.setText(timeString);
        }
    }

    /**
     * Every row is rebound because type changes which views are visible and whether the countdown
     * is written.
     */
    public  void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }

    public void refresh(List<MallHomeBean> listBeans, int type) {
        // A null list is ignored and leaves the current data and type unchanged.
        if (listBeans!=null) {
            for (int i = 0; i < listBeans.size(); i++) {
                // Only running lists get createTime seeded with the milliseconds left until
                // seckillEndTime; not-started items keep whatever createTime they had.
                if (type == 1) {
                    long remaining = listBeans.get(i).getSeckillEndTime() - System.currentTimeMillis();
                    listBeans.get(i).setCreateTime(remaining);
                }
            }
            this.type = type;
            // Clearing and refilling keeps the same mData instance that the timer task iterates.
            mData.clear();
            mData.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike refresh, this seeds createTime for every item whatever the type, then appends the new
     * items after the existing ones and announces only that range.
     */
    public void loadMore(List<MallHomeBean> listBeans, int type) {
        for (int i = 0; i < listBeans.size(); i++) {
            long remaining = listBeans.get(i).getSeckillEndTime() - System.currentTimeMillis();
            listBeans.get(i).setCreateTime(remaining);
        }
        this.type = type;
        int oldCount = mData.size();
        mData.addAll(oldCount, listBeans);
        notifyItemRangeInserted(oldCount, listBeans.size());
    }

    /**
     * timestamp must be epoch milliseconds as text. Anything unparsable returns an empty string.
     */
    private String changeTime(String timestamp) {
        String dateText = "";
        try {
            dateText = DateUtils.format(new Date(Long.valueOf(timestamp)), DateUtils.FORMAT_LONG5);
            Logs.e("交接班:", "time！！！！！！！！！" + dateText + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateText;
    }

    /**
     * The constructor stores this callback, but no method shown here calls it.
     */
    public interface CallBack {
        public void clickCollect(int position, int id);
    }
}
