/*
 * Wraps a list of MallHomeBean items; the constructor and setter store the given list by
 * reference, and toString prints it.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MallSearchListBean {

    private List<MallHomeBean> mallData;

    public List<MallHomeBean> getMallData() {
        return mallData;
    }

    public void setMallData(List<MallHomeBean> mallData) {
        this.mallData = mallData;
    }

    public MallSearchListBean(List<MallHomeBean> mallData) {
        this.mallData = mallData;
    }

    @Override
    public String toString() {
        return "MallSearchListBean{" +
                "mallData=" + mallData +
                '}';
    }
}
