/*
 * A plain RecyclerView holder that adds nothing to its parent; it only wraps the item view.
 */
package com.obmerel.redpoint.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的列表项 ViewHolder（OnItemClickListener / OnItemChildClickListener 回调的参数类型）。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
