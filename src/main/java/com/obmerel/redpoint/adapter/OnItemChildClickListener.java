/*
 * Callback for a click on a child view inside a row, receiving the holder, the row's item and its
 * position.
 */
package com.obmerel.redpoint.adapter;

public interface OnItemChildClickListener<T> {

    void onItemChildClick(ViewHolder viewHolder, T model, int position);
}
