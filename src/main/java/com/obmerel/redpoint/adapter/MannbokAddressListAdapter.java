/*
 * Binds a list of address entries, each showing name, mobile number, the joined address text and a
 * default badge. Row taps go to the registered OnItemClickListener with the bound position, and
 * the detail icon opens AtyMannBokAddAddress for that entry's id. The adapter holds the caller's
 * list itself, so refresh and the caller both see the same contents. isFastClick is a static 500
 * ms debounce shared by every instance of this class.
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
import com.obmerel.redpoint.activity.AtyMannBokAddAddress;
import com.obmerel.redpoint.bean.MaanbokAddressInfo;
import com.obmerel.redpoint.util.LogUtils;

import java.util.List;

public class MannbokAddressListAdapter extends RecyclerView.Adapter<MannbokAddressListAdapter.ViewHolder> {
    /**
     * Must be set before any row is tapped, because the row click calls it without a null check.
     */
    private OnItemClickListener clickListener;
    private Context mContext;
    private List<MaanbokAddressInfo.AddrListBean> mItemList;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    public MannbokAddressListAdapter(Context context, List<MaanbokAddressInfo.AddrListBean> mItemList) {
        this.mContext = context;
        this.mItemList = mItemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Joins province, city, county and street with no separators. String concatenation turns
        // any null part into the text "null".
        String address = mItemList.get(position).getProvince_text() + "" + mItemList.get(position).getCity_text()
                + mItemList.get(position).getCounty_text() +mItemList.get(position).getAddress();
        viewHolder.tv_person_name.setText(mItemList.get(position).getName());
        viewHolder.tv_phone.setText(mItemList.get(position).getMobile());
        viewHolder.tv_address.setText(address);
        // Only the value 1 shows the badge. Any other value hides it with GONE, so no space is
        // left for it.
        if (mItemList.get(position).getIsdefault() == 1){
            viewHolder.tv_default.setVisibility(View.VISIBLE);
            viewHolder.tv_default.setBackgroundResource(R.drawable.bg_round_blue);
        }else {
            viewHolder.tv_default.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled holder reports the position it was
        // last bound to.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        viewHolder.iv_address_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("去到地址详情页面");
                // The id is turned into a String by concatenation before being passed along with
                // the fixed argument 0.
                AtyMannBokAddAddress.actionStart(mContext,0,""+mItemList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_address;
        private LinearLayout ll_item;
        private TextView tv_person_name;
        private TextView tv_phone;
        private TextView tv_default;
        private ImageView iv_address_detail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_person_name = (TextView) itemView.findViewById(R.id.tv_person_name);
            iv_address_detail = (ImageView) itemView.findViewById(R.id.iv_address_detail);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Static, so one timestamp is shared by all instances of this adapter.
     */
    private static long lastClickTime;

    /**
     * Returns true when called within 500 ms of the last accepted call, and only accepted calls
     * move the timestamp. For example, calls at 1000, 1300 and 1600 ms return false, true (300 <
     * 500) and false (600 >= 500).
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
     * A null list is ignored. beans must be a different list from the held one, since clear runs
     * before addAll.
     */
    public void refresh(List<MaanbokAddressInfo.AddrListBean> beans){
        if (beans !=null){
            mItemList.clear();
            mItemList.addAll(beans);
            notifyDataSetChanged();
        }
    }
}
