/*
 * Callback for a row click, receiving the holder, the row's item and its position.
 */
package com.obmerel.redpoint.adapter;

public interface OnItemClickListener<T> {


    void onItemClick(ViewHolder viewHolder, T model, int position);
}
