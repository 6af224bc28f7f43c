/*
 * Generic RecyclerView adapter that keeps a list of T, inflates one item layout for every row and
 * leaves filling the row to the subclass's itemViewOpt. onBindViewHolder calls itemViewOpt for the
 * row's model, then attaches the optional click and long-click listeners, which report the row's
 * layout position at the time of the tap. add, delete and clearOldDataAndAddNewData change the
 * list and send the matching notify call. getItemCount can cap the rows shown with maxDisplayNum,
 * and BaseViewHolder caches child views by id so repeated binds avoid repeated lookups.
 */
package com.obmerel.redpoint.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppRpApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述： 通用的适配 器 <br>
 */

public abstract class AdapterRvBase<T> extends RecyclerView.Adapter<AdapterRvBase.BaseViewHolder> {

    protected List<T> listItemModel = null;//adapter中要显示的数据list
    protected LayoutInflater inflater = null;//Adapter的布局生成器
    protected Context context;
    protected final int itemLayoutId;//adapter中的item 的布局id
    /**
     * Upper bound on rows shown; null, zero or a negative value means no cap. No setter is
     * declared here, so subclasses assign it.
     */
    protected  Integer maxDisplayNum=null;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemClickListener mOnItemClickListener;

    // 1、点击监听 OnClickListener
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //2、长按
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Constructors without a Context use AppRpApplication.getAppContext() for the inflater.
     */
    public AdapterRvBase(int itemLayoutId){
        this(AppRpApplication.getAppContext(),itemLayoutId);
    }

    public AdapterRvBase(List<T> listItemModel, int itemLayoutId) {
        this(AppRpApplication.getAppContext(), listItemModel, itemLayoutId);
    }

    public AdapterRvBase(Context context, int itemLayoutId) {
        this(context, null, itemLayoutId);
    }

    public AdapterRvBase(Context context, List<T> list, int itemLayoutId) {

        // A given list is kept as the same object, so edits made by the adapter and by the caller
        // affect each other.
        if (list == null) {
            this.listItemModel = new ArrayList<T>();//保证数据源不是null,防止list出现空指针异常
        } else {
            this.listItemModel = list;
        }
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AdapterRvBase.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates without a parent, so the layout_ attributes on the item's root are not applied.
        View view = inflater.inflate(itemLayoutId, null);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        itemViewOpt(holder, listItemModel.get(position), position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported position stays right
                    // after inserts or removals have shifted this row.
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so it can still be handled
                    // elsewhere.
                    return false;
                }
            });
        }
    }


    /**
     * adapter中的item的各item控件的赋值的实现
     *
     * @param holder   控件的容器
     * @param model    操作数据
     * @param position 对应数据的position
     */
    protected abstract void itemViewOpt(BaseViewHolder holder, T model, int position);



    /**
     * 增加adapter中数据源
     *
     * @param listItem 数据list
     */
    public void add(List<T> listItem) {
        int size;
        // A null or empty list is ignored, with no notify call.
        if (listItem != null && listItem.size() > 0) {

            size = listItemModel.size();
            listItemModel.addAll(listItem);

            // Inserted rows start at the old size: with 3 items and 2 added, rows 3 and 4 are
            // announced.
            notifyItemRangeInserted(size, listItem.size());
        }
    }

    public void clearOldDataAndAddNewData(List<T> list){

        // The list is refilled in place rather than replaced, so a caller holding the same list
        // sees it change.
        listItemModel.clear();
        listItemModel.addAll(list);
        notifyDataSetChanged();

    }

    public void add(int pos, T item) {
        // Inserts only at an existing index from 0 to size-1, so appending at size or inserting
        // into an empty list does nothing.
        if (pos < listItemModel.size() && pos >= 0) {
            listItemModel.add(pos, item);
            notifyItemInserted(pos);
        }
    }

    public void delete(int pos) {
        // Positions outside 0 to size-1 are ignored.
        if (pos < listItemModel.size() && pos >= 0) {
            listItemModel.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public int getItemCount() {
        // With maxDisplayNum 5 and 8 items this returns 5; the extra items stay in the list but
        // are never bound.
        if(maxDisplayNum!=null&&maxDisplayNum>0&&listItemModel.size()>maxDisplayNum){
            return maxDisplayNum;
        }
        return listItemModel.size();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> mViews;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mViews = new SparseArray<>();
        }

        /**
         * Looks the id up in the cache first and searches the item view only on a miss. The cast
         * is unchecked, so asking for the wrong view type throws ClassCastException at the
         * caller's assignment. A view that is not found is stored as null and searched for again
         * next time.
         */
        public <T extends View> T findViewById(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (T) view;
        }
    }
}
