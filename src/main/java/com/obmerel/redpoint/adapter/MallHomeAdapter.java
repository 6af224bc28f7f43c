/*
 * Multi-type binder adapter; its view-type lookup simply defers to BaseBinderAdapter.
 */
package com.obmerel.redpoint.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;

public class MallHomeAdapter extends BaseBinderAdapter {

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }
}
