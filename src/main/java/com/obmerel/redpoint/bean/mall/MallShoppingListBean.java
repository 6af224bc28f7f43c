/*
 * Generic holder for a list of any element type T, so one class can carry differently typed lists;
 * the constructor and setter store the reference.
 */
package com.obmerel.redpoint.bean.mall;

import java.util.List;

public class MallShoppingListBean<T> {
    private List<T> listBeans;


    public List<T> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<T> listBeans) {
        this.listBeans = listBeans;
    }
    public MallShoppingListBean(List<T> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public String toString() {
        // Element output depends on each T's toString.
        return "MallShoppingListBean{" +
                "listBeans=" + listBeans +
                '}';
    }
}
