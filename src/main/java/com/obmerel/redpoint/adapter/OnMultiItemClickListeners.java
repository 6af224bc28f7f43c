/*
 * Callback for a row click that also passes an int type alongside the holder, item and position.
 */
package com.obmerel.redpoint.adapter;

public interface OnMultiItemClickListeners<T> {

    void onItemClick(ViewHolder viewHolder, T model, int position, int type);
}
