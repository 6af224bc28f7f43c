/*
 * An empty adapter that adds nothing to BaseBinderAdapter.
 */
package com.obmerel.redpoint.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;

public class HomeAdapter extends BaseBinderAdapter {
}
