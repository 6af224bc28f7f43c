/*
 * A ListView subclass that only forwards the three standard view constructors, so it behaves
 * exactly like ListView.
 */
package com.obmerel.redpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 抽屉里的门店列表。
 */
public class SlidingListView extends ListView {

    public SlidingListView(Context context) {
        super(context);
    }

    public SlidingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
