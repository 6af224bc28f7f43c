/*
 * Lists the coupons offered to the user, with one row per coupon showing its type name, coupon
 * name, currency, reduce amount and use condition. The only interaction is the select button,
 * which passes the clicked view and the bound position to the registered listener. The list is
 * held by reference and never changed here, so the owner must notify the adapter after editing it.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokCouponsBean;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class MannbokPushCouponsAdapter extends RecyclerView.Adapter<MannbokPushCouponsAdapter.ViewHolder> {
    /**
     * Static, so isFastClick's 500 ms window is shared by every instance of this adapter.
     */
    private static long lastClickTime;
    private Context mContext;
    /**
     * The caller's list, held by reference; rows read it by position and the row count follows its
     * size.
     */
    private ArrayList<MaanbokCouponsBean.DataBean> mItemList;

    private OnItemClickListener clickListener;  //自己定义的监听器

    // 对外公开这个方法，进行监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped select button and the position captured when the row was bound.
         */
        void onItemClick(View view, int position);
    }

    public MannbokPushCouponsAdapter(Context mContext, ArrayList<MaanbokCouponsBean.DataBean> mItemList) {
        this.mContext = mContext;
        this.mItemList = mItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_push_coupons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.coupons_type.setText(mItemList.get(position).getCouponTypeName());
        //优惠券名称
        viewHolder.tv_name.setText(mItemList.get(position).getCouponName());
        viewHolder.tv_unit.setText(mItemList.get(position).getCurrency());
        //优惠金额
        viewHolder.tv_reduce.setText(mItemList.get(position).getReduceAmount() + "");
        //优惠券使用条件
        viewHolder.tv_use_condition.setText(mItemList.get(position).getUseLimitDesc());
        // Every bind attaches a new listener, replacing the one a recycled row had for its earlier
        // position.
        viewHolder.tv_selc_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: with none set, a tap does nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Finds each child view once per inflated row; hint_tv and item_parent_ll are looked up but
     * never set in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout item_parent_ll;
        private TextView tv_name;
        private TextView tv_use_condition;
        private TextView tv_reduce;
        private TextView tv_unit;
        private TextView coupons_type;
        private TextView hint_tv;
        private TextView tv_selc_coupon;

        public ViewHolder(View view) {
            super(view);
            item_parent_ll = (LinearLayout) view.findViewById(R.id.item_parent_ll);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            coupons_type = (TextView) view.findViewById(R.id.coupons_type);
            tv_reduce = (TextView) view.findViewById(R.id.tv_reduce);
            tv_use_condition = (TextView) view.findViewById(R.id.tv_use_condition);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            hint_tv = (TextView) view.findViewById(R.id.hint_tv);
            tv_selc_coupon = (TextView) view.findViewById(R.id.tv_selc_coupon);
        }

    }

    /**
     * time is an epoch-milliseconds string. isLong picks FORMAT_LONG3, otherwise FORMAT_SHORT. Null
     * or non-numeric input is caught and returns "".
     */
    private String changeTime(String time, boolean isLong) {
        String newtime = "";
        try {
            if (isLong) {
                newtime = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_LONG3);
            } else {
                newtime = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_SHORT);
            }

            Logs.e("交接班:", "time！！！！！！！！！" + newtime + "***");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newtime;
    }

    /**
     * Returns true within 500 ms of the last accepted call, and does not move that time forward;
     * calls at 1000, 1300 and 1600 ms give false, true, false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Returns true only when the value is strictly greater than 1; compareTo ignores scale, so
     * "1.00" gives false and "1.01" gives true. Text that is not a number makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    private boolean isOverOnew(String numstr) {
        BigDecimal number = new BigDecimal(numstr);
        BigDecimal one = new BigDecimal("1");
        if (number.compareTo(one) > 0) {
            return true;
        } else {
            return false;
        }

    }
}
