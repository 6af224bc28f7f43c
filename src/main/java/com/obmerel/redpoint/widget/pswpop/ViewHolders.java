/*
 * Inflates a row layout once and stores itself as the root view's tag, so a recycled row hands
 * back the same holder. getView then caches findViewById results per id in a SparseArray, and
 * setText builds on it and returns the holder for chaining.
 */
package com.obmerel.redpoint.widget.pswpop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 每一项的 View 缓存，保存在 convertView 的 tag 中。
 */
public class ViewHolders {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolders(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolders get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolders(context, parent, layoutId);
        }
        // Every recycled convertView must have come from this class; a view with any other tag
        // fails this cast.
        return (ViewHolders) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that isn't found is cached as null, so it is looked up again on every later call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolders setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
