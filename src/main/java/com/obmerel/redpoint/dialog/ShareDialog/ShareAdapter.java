/*
 * Adapts a list of ShareInfo items to RecyclerView cells, each showing an icon and a name. A tap
 * reports the cell's current adapter position to an optional listener. The listener field is read
 * at tap time, so it can be set before or after the cells are bound.
 */
package com.obmerel.redpoint.dialog.ShareDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;

import java.util.List;

/**
 * 分享面板的网格：每项显示图标和名称，点击回调位置。
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    /**
     * Held by reference and never modified here; if the caller changes it, the caller must also
     * notify the adapter.
     */
    private final List<ShareInfo> list;
    /**
     * May stay null, and then taps on cells do nothing.
     */
    private OnShareClickListener onShareClickListener;

    public ShareAdapter(List<ShareInfo> list) {
        this.list = list;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShareInfo info = list.get(position);
        // getIcon must return a drawable resource id, since setImageResource loads it as one.
        holder.ivIcon.setImageResource(info.getIcon());
        holder.tvName.setText(info.getName());
        // A new listener is attached on every bind, replacing the one from the holder's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (onShareClickListener != null) {
                // Uses getAdapterPosition at tap time rather than the bound position, so the
                // reported index follows later moves; it can be RecyclerView.NO_POSITION (-1)
                // while an update is pending.
                onShareClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds both child views once per created cell, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_share_icon);
            tvName = itemView.findViewById(R.id.tv_share_name);
        }
    }

    /**
     * Receives only the position, so the caller looks the item up in its own list.
     */
    public interface OnShareClickListener {
        void onClick(int position);
    }
}
