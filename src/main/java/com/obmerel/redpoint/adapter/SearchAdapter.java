/*
 * Lists merchant suggestions by store title and, on tap, passes the row's current position and the
 * item's type to the listener set through setOnItemClickListener.
 */
package com.obmerel.redpoint.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.SearchMerchantNameBean;

import java.util.List;

/**
 * 搜索联想列表：每行显示商家名称，点击回调位置和类型（1 = 商家名称）。
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {

    private final List<SearchMerchantNameBean> mList;
    private OnItemClickListener mListener;

    public SearchAdapter(List<SearchMerchantNameBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, since the adapter keeps no context of its own.
        return new SearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int position) {
        holder.tvName.setText(mList.get(position).getStoreTitle());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Read at click time, so a moved row reports where it is now.
                int pos = holder.getAdapterPosition();
                // Ignores taps on rows that have left the adapter or point past the end of a
                // shrunk list, e.g. position 5 after the list dropped to 3 items, which would
                // otherwise throw from get.
                if (pos == RecyclerView.NO_POSITION || pos >= mList.size()) {
                    return;
                }
                mListener.OnItemClick(pos, mList.get(pos).getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class SearchHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        SearchHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_search_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, int type);
    }
}
