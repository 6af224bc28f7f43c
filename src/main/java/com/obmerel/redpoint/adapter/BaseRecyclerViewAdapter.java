/*
 * Generic base for RecyclerView adapters that hold a list of T and one row layout, and that route
 * every row tap to a single OnItemClickListener. onCreateViewHolder inflates the layout, registers
 * the adapter itself as the row's click handler and lets the subclass build the holder through
 * createVH. A full bind stores the position as the row view's tag, and onClick reads it back to
 * report which row was tapped. Binds carrying payloads go to updateView instead, and updateData,
 * removeItem and updateItem edit the list and send the matching range notifications.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据源
     */
    private List<T> mData;
    /**
     * 子项布局id
     */
    private int mLayoutId;

    /**
     * 监听器
     */
    private BaseRecyclerViewAdapter.OnItemClickListener mListener;

    /**
     * This is the only constructor that sets the row layout id inflated in onCreateViewHolder.
     */
    BaseRecyclerViewAdapter(Context mContext, List<T> mData, int mLayoutId) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutId = mLayoutId;
    }

    public BaseRecyclerViewAdapter(@NonNull Context context, List<T> data) {
        mData = data;
        this.mContext = context;
    }
    /**
     * Starts with its own empty list, filled later through updateData.
     */
    public BaseRecyclerViewAdapter(@NonNull Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        // One click handler, the adapter, serves all rows; the row's position comes from its view
        // tag.
        view.setOnClickListener(this);
        return createVH(view);
    }

    /**
     * 创建ViewHolder
     *
     * @param itemView item的view
     * @return ViewHolder
     */
    protected abstract VH createVH(View itemView);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind: the tag is refreshed before the subclass's
        // two-argument bind. A payload bind keeps the tag from the last full bind.
        if (payloads.isEmpty()) {
            holder.itemView.setTag(position);
            mData.get(position);
            onBindViewHolder(holder, position);
        } else {
            updateView(holder, position, payloads);
        }
    }

    /**
     * Does nothing by default; subclasses override it to apply payload-only changes.
     */
    protected void updateView(VH holder, int position, List<Object> payloads) {
        //更新View
    }

    /**
     * 刷新数据
     *
     * @param data     新的数据
     * @param isDelete 是否清除原来的数据
     */
    public void updateData(List<T> data, boolean isDelete) {
        if (data == null) {
            return;
        }
        // Both sizes are read before clearing. E.g. 3 held, 2 new, isDelete false: inserted at 3,
        // count 2. With isDelete true: 3 removed from 0, then 2 inserted at 0.
        int curSize = mData.size();
        int size = data.size();
        if (isDelete) {
            mData.clear();
            notifyItemRangeRemoved(0, curSize);
        }
        mData.addAll(data);
        notifyItemRangeInserted(mData.size() - size, size);
    }

    /**
     * 删除某个item
     *
     * @param position 某个item的position
     */
    public void removeItem(int position) {
        if (mData.size() == 0) {
            return;
        }
        if (position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinding the remaining rows rewrites their position tags. E.g. removing index 1 of 4
        // rebinds rows 0 to 2, so a tap on the old row 2 now reports 1.
        notifyItemRangeChanged(0, mData.size());
    }

    /**
     * 更新某个item
     *
     * @param position 某个item的position
     * @param itemData 某个item实体
     */
    public void updateItem(int position, T itemData, Object payload) {
        if (mData.size() == 0) {
            return;
        }
        // A position equal to the size passes both checks and appends itemData; a smaller position
        // replaces the item there.
        if (position > mData.size()) {
            return;
        }
        if (position < mData.size()) {
            mData.remove(position);
        }
        mData.add(position, itemData);
        // A non-null payload makes the bind go through updateView instead of a full bind.
        notifyItemChanged(position, payload);
    }

    protected T getItemByPosition(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag is set only by a full bind in onBindViewHolder, so it holds the position
            // from the last full bind.
            mListener.onItemClick(this, v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View itemView, int position);
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }
}
