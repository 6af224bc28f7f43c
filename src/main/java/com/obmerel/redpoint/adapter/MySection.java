/*
 * Wraps any object together with a header flag and a position for JSectionEntity section lists.
 * The flag is fixed at construction and reported through isHeader.
 */
package com.obmerel.redpoint.adapter;

import com.chad.library.adapter.base.entity.JSectionEntity;

public  class MySection extends JSectionEntity {
    private boolean isHeader;
    private Object object;//返回的数据
    /**
     * Stored as given and returned by getPosition without any range check.
     */
    private int position;

    public MySection(boolean isHeader, Object object, int position) {
        this.isHeader = isHeader;
        this.object = object;
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public int getPosition() {
        return position;
    }

}
