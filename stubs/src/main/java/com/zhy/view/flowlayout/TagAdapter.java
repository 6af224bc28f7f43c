/*
 * Replacement for hongyang's TagAdapter: supplies one tag view per item to a TagFlowLayout and hears of
 * selection changes.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;
    /** Positions to show selected the next time the layout builds its tags. */
    final Set<Integer> preSelected = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Rebuilds the tags of the layout this adapter is set on (after the list changed in place). */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.buildTags();
        }
    }

    /** Marks these positions selected and rebuilds the tags. */
    public void setSelectedList(int... positions) {
        preSelected.clear();
        for (int p : positions) {
            preSelected.add(p);
        }
        notifyDataChanged();
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }
}
