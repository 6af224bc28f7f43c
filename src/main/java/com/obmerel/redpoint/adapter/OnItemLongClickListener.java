/*
 * Callback for a long press on a row, receiving the holder, the item and the position.
 */
package com.obmerel.redpoint.adapter;

public interface OnItemLongClickListener<T> {

    void onItemLongClick(ViewHolder viewHolder, T model, int position);
}
