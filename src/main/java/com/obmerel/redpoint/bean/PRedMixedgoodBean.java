/*
 * Wraps a list of any element type T, set through the constructor or setter and returned as the
 * same reference.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class PRedMixedgoodBean<T> {
    private List<T> listBeans;

    public PRedMixedgoodBean(List<T> listBeans) {
        this.listBeans = listBeans;
    }

    public List<T> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<T> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public String toString() {
        return "PRedMixedgoodBean{" +
                "listBeans=" + listBeans +
                '}';
    }
}
