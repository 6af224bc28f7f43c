/*
 * Single-method callback for loading more data, given one boolean flag, isReload.
 */
package com.obmerel.redpoint.adapter;

public interface OnLoadMoreListener {

    void onLoadMore(boolean isReload);
}
