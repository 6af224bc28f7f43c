/*
 * Shows BankBean rows by name and, on tap, hands the tapped bean to the listener set through
 * setOnItemClickListener; with no listener set, taps do nothing.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.BankBean;

import java.util.List;

/**
 * 银行/网点选择列表：每行显示名称，点击回调该项。
 */
public class AdapterBankList extends RecyclerView.Adapter<AdapterBankList.BankHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept, not copied, so changes to it show only after the adapter is
     * notified.
     */
    private final List<BankBean> mList;
    private OnItemClickListener mListener;

    public AdapterBankList(Context context, List<BankBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BankHolder holder, int position) {
        final BankBean bean = mList.get(position);
        holder.tvName.setText(bean.getName());
        // The lambda captures the bean bound now; a rebind replaces the listener, so a recycled
        // row reports its current bean.
        holder.itemView.setOnClickListener(v -> {
            // Checked on each click, so a listener set after binding still takes effect.
            if (mListener != null) {
                mListener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class BankHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        BankHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_bank_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(BankBean bankBean);
    }
}
