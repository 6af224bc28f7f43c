/*
 * Lists coupons with type, name, currency, reduction amount, usage limit and validity, plus a rule
 * text whose visibility tv_show_hint toggles. The selection icon keeps at most one coupon
 * selected. It writes the selected flag into the beans of the caller's list, reports the new state
 * to the listener, then redraws every row. changeTime formats epoch-millisecond strings, and
 * isOverOnew compares a decimal string against one. isFastClick is a static 500 ms debounce owned
 * by this class alone.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokCouponsBean;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class MannbokCouponsAdapter extends RecyclerView.Adapter<MannbokCouponsAdapter.ViewHolder> {
    /**
     * Must be set before the selection icon is tapped, because the click handler calls it without
     * a null check.
     */
    private OnItemClickListener clickListener;
    private Context mContext;
    /**
     * This is the caller's list, not a copy, so selection flags set here are visible to whoever
     * passed it in.
     */
    private ArrayList<MaanbokCouponsBean.DataBean> mItemList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    public MannbokCouponsAdapter(Context context, ArrayList<MaanbokCouponsBean.DataBean> mItemList) {
        this.mContext = context;
        this.mItemList = mItemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_maanbok_coupons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.coupons_type.setText(mItemList.get(position).getCouponTypeName());
        viewHolder.tv_name.setText(mItemList.get(position).getCouponName());
        viewHolder.tv_unit.setText(mItemList.get(position).getCurrency());
        // Building a String ensures a numeric amount is shown as text rather than sent to
        // setText(int), which expects a resource id.
        viewHolder.tv_reduce.setText(""+mItemList.get(position).getReduceAmount());
        viewHolder.tv_use_condition.setText(mItemList.get(position).getUseLimitDesc());
        viewHolder.tv_validity_date.setText(mItemList.get(position).getValidDesc());
        // Rule text is set when non-empty. Otherwise hint_tv is cleared.
        if (!ExampleUtil.isEmpty(mItemList.get(position).getCouponRule())) {
            viewHolder.hint_tv.setText(mItemList.get(position).getCouponRule());
        } else {
            // Clearing the text matters because holders are recycled and would otherwise show the
            // previous coupon's rule.
            viewHolder.hint_tv.setText("");
        }
        if (mItemList.get(position).isSelseted()){
            viewHolder.iv_selc_coupon.setSelected(true);
        }else{
            viewHolder.iv_selc_coupon.setSelected(false);
        }
        // Visibility is kept only on the view, not on the bean, so a recycled holder keeps
        // whatever state the last toggle left.
        viewHolder.tv_show_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.hint_tv.getVisibility()== View.VISIBLE){
                    viewHolder.hint_tv.setVisibility(View.GONE);
                }else{
                    viewHolder.hint_tv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping a selected coupon deselects it and reports false. Tapping an unselected one
        // selects it, clears every other flag, and reports true. For example, with coupon 0
        // selected, tapping 2 leaves the flags false, false, true and calls onItemClick(icon, 2,
        // true).
        viewHolder.iv_selc_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemList.get(position).isSelseted()){
                    viewHolder.iv_selc_coupon.setSelected(false);
                    mItemList.get(position).setSelseted(false);
                    mItemList.get(position).setSelseted(false);
                    clickListener.onItemClick(viewHolder.iv_selc_coupon, position,false);
                }else {
                    viewHolder.iv_selc_coupon.setSelected(true);
                    mItemList.get(position).setSelseted(true);
                    mItemList.get(position).setSelseted(true);
                    // only one coupon can be selected at a time
                    for (int i=0;i<mItemList.size();i++){
                        if (i==position){
                            mItemList.get(i).setSelseted(true);
                        }else{
                            mItemList.get(i).setSelseted(false);
                        }
                    }
                    clickListener.onItemClick(viewHolder.iv_selc_coupon, position,true);
                }
                // A full redraw is needed so the other rows' icons pick up the flags cleared in
                // the loop.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView coupons_type;
        private TextView tv_unit;
        private TextView tv_reduce;
        private TextView tv_use_condition;
        private TextView tv_validity_date;
        private ImageView iv_selc_coupon;
        private LinearLayout item_parent_ll;
        private TextView tv_show_hint;
        private TextView hint_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_parent_ll = (LinearLayout) itemView.findViewById(R.id.item_parent_ll);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            coupons_type = (TextView) itemView.findViewById(R.id.coupons_type);
            this.tv_reduce = (TextView) itemView.findViewById(R.id.tv_reduce);
            tv_use_condition = (TextView) itemView.findViewById(R.id.tv_use_condition);
            tv_validity_date = (TextView) itemView.findViewById(R.id.tv_validity_date);
            this.tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_show_hint = (TextView) itemView.findViewById(R.id.tv_show_hint);
            this.hint_tv = (TextView) itemView.findViewById(R.id.hint_tv);
            // The field is bound to the view with id rb_selc_coupon, and the cast requires that
            // view to be an ImageView.
            this.iv_selc_coupon = (ImageView) itemView.findViewById(R.id.rb_selc_coupon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position,boolean isSel);
    }

    private static long lastClickTime;

    /**
     * Same 500 ms window as in the other adapters, but lastClickTime here is this class's own
     * static field, so it is not shared with them.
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
     * Parses s as epoch milliseconds and formats it with FORMAT_LONG3 when isLong is true,
     * FORMAT_SHORT otherwise. Null or non-numeric input returns "".
     */
    private String changeTime(String s, boolean isLong) {
        String time = "";
        try {
            if (isLong) {
                time = DateUtils.format(new Date(Long.valueOf(s)), DateUtils.FORMAT_LONG3);
            } else {
                time = DateUtils.format(new Date(Long.valueOf(s)), DateUtils.FORMAT_SHORT);
            }
            // The log line runs only after a successful parse and format.
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    //判断数字是否超过1
    private boolean isOverOnew(String numstr){
        // Throws NumberFormatException for non-numeric text and NullPointerException for null.
        // compareTo ignores scale, so "1.0" returns false and "1.01" returns true.
        BigDecimal number = new BigDecimal(numstr);
        BigDecimal one = new BigDecimal("1");
        return number.compareTo(one)>0;
    }

}
