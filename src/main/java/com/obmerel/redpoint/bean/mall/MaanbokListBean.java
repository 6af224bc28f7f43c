/*
 * Holds one list of goods product entries, stored by reference through the constructor or setter
 * and returned as is.
 */
package com.obmerel.redpoint.bean.mall;

import com.obmerel.redpoint.bean.MaanbokGoodsBean;

import java.util.List;

public class MaanbokListBean {
    private List<MaanbokGoodsBean.ProductsBean> listBeans;

    public MaanbokListBean(List<MaanbokGoodsBean.ProductsBean> listBeans) {
        this.listBeans = listBeans;
    }

    public List<MaanbokGoodsBean.ProductsBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<MaanbokGoodsBean.ProductsBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public String toString() {
        // Printed label is MallShoppingListBean, the same label as the generic holder, so log
        // lines alone do not tell the two apart.
        return "MallShoppingListBean{" +
                "listBeans=" + listBeans +
                '}';
    }
}
