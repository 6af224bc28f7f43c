/*
 * Wraps a list of TypeBean category tags that can only be read through getList.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class TopCommondBean {
    private List<TypeBean> list;

    public List<TypeBean> getList() {
        return list;
    }
}
