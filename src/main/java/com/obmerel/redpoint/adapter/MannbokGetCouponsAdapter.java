/*
 * Binds coupon rows on the goods detail screen. Each row shows the type, name, currency, reduction
 * amount, usage limit and validity text from a CouponBean, plus a rule text that a second button
 * shows and hides. The claim button depends on state: state 1 gets the claimed look and no click
 * handler. Any other state gets the claim look and forwards taps, with the row position, to the
 * registered OnItemClickListener.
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
import com.obmerel.redpoint.bean.MaanbokGoodInfoBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 商品详情中领取优惠券
 */
public class MannbokGetCouponsAdapter extends RecyclerView.Adapter<MannbokGetCouponsAdapter.ViewHolder> {

    private Context mContext;
    private List<MaanbokGoodInfoBean.CouponBean> mItemList;
    /**
     * Must be set before any unclaimed coupon is tapped, because the claim handler calls it
     * without a null check.
     */
    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MannbokGetCouponsAdapter(Context context, List<MaanbokGoodInfoBean.CouponBean> list) {
        mContext = context;
        mItemList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maanbok_getcoupons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.coupons_type.setText(mItemList.get(position).getCouponTypeName());
        viewHolder.tv_name.setText(mItemList.get(position).getCouponName()); //name
        viewHolder.tv_unit.setText(mItemList.get(position).getCurrency());//货币
        // Appending an empty string turns the amount into text for setText, whatever its numeric
        // type.
        viewHolder.tv_reduce.setText(mItemList.get(position).getReduceAmount()+"");//减免优惠金额
        viewHolder.tv_use_condition.setText(mItemList.get(position).getUseLimitDesc());//使用条件
        viewHolder.tv_validity_date.setText(mItemList.get(position).getValidDesc());//有效日期
        // The rule text is written into hint_tv when it is non-empty, and cleared otherwise.
        if (!ExampleUtil.isEmpty(mItemList.get(position).getCouponRule())) {
            viewHolder.hint_tv.setText(mItemList.get(position).getCouponRule());
        } else {
            // Needed because rows are recycled; without it, a previous coupon's rule would stay in
            // the reused view.
            viewHolder.hint_tv.setText("");
        }
        //1 - 已被领取的优惠券
        if (mItemList.get(position).getState() == 1) {
            viewHolder.tv_selc_coupon.setBackgroundResource(R.drawable.bg_maanbok_nothing);
            viewHolder.tv_selc_coupon.setText(mContext.getResources().getString(R.string.yilingqu));
            // Clearing the listener matters because this view may come from an unclaimed row that
            // had one set.
            viewHolder.tv_selc_coupon.setOnClickListener(null);
        } else {
            viewHolder.tv_selc_coupon.setBackgroundResource(R.drawable.bg_round_20_red);
            viewHolder.tv_selc_coupon.setText(mContext.getResources().getString(R.string.lingqu));
            viewHolder.tv_selc_coupon.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tv_selc_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time with isFocus true. The button
                    // changes to the claimed look only when this row is bound again with state 1.
                    clickListener.onItemClick(v, position, true);//领取优惠券
                }
            });
        }

        viewHolder.tv_show_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches only between VISIBLE and GONE; a view set to INVISIBLE counts as not
                // visible and becomes VISIBLE.
                if (viewHolder.hint_tv.getVisibility() == View.VISIBLE) {
                    viewHolder.hint_tv.setVisibility(View.GONE);
                } else {
                    viewHolder.hint_tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index, boolean isFocus);
    }

    /**
     * Treats data as epoch milliseconds and picks the long or short pattern by isYear; unparsable
     * input is caught and gives the empty string.
     */
    private String changeTime(String data, boolean isYear) {
        String time = "";
        try {
            if (isYear) {
                time = DateUtils.format(new Date(Long.valueOf(data)), DateUtils.FORMAT_LONG3);
            } else {
                time = DateUtils.format(new Date(Long.valueOf(data)), DateUtils.FORMAT_SHORT);
            }
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Static, so every instance of this adapter shares one timestamp.
     */
    private static long lastClickTime;

    /**
     * True within 500 ms of the last accepted call; only a false result updates lastClickTime, so
     * repeated fast taps cannot push the window forward.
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
     * Compares by numeric value ignoring scale, so "1" and "1.0" give false and "1.5" gives true;
     * null or non-numeric input throws from the BigDecimal constructor.
     */
    private boolean isOverOnew(String weight) {
        boolean isOver = false;
        BigDecimal number = new BigDecimal(weight);
        BigDecimal one = new BigDecimal("1");
        int result = number.compareTo(one);
        if (result > 0) {
            isOver = true;
        }

        return isOver;
    }

    /**
     * Child views are resolved once per inflated row and reused on every bind; item_parent_ll is
     * looked up here but never read during binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_parent_ll;
        private TextView coupons_type;
        private TextView tv_name;
        private TextView tv_reduce;
        private TextView tv_unit;
        private TextView tv_use_condition;
        private TextView tv_validity_date;
        private TextView tv_selc_coupon;
        private TextView tv_show_hint;
        private TextView hint_tv;

        public ViewHolder(View view) {
            super(view);
            item_parent_ll = (LinearLayout) view.findViewById(R.id.item_parent_ll);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            coupons_type = (TextView) view.findViewById(R.id.coupons_type);
            tv_reduce = (TextView) view.findViewById(R.id.tv_reduce);
            tv_use_condition = (TextView) view.findViewById(R.id.tv_use_condition);
            tv_validity_date = (TextView) view.findViewById(R.id.tv_validity_date);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            tv_show_hint = (TextView) view.findViewById(R.id.tv_show_hint);
            hint_tv = (TextView) view.findViewById(R.id.hint_tv);
            tv_selc_coupon = (TextView) view.findViewById(R.id.tv_selc_coupon);
        }
    }
}
