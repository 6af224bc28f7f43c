package com.obmerel.redpoint.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;

/**
 * A BaseBinderAdapter with nothing added, so all its behaviour comes from the library base class.
 */
public class MultipleSearchAdapter extends BaseBinderAdapter {
}
