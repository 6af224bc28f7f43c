/*
 * Holds one list of banner CmsdateListBean entries, stored by reference through the constructor or
 * setter and returned unchanged.
 */
package com.obmerel.redpoint.bean.mall;

import com.obmerel.redpoint.bean.MaanbokBannerBean;

import java.util.List;

public class MaanbokSortBean {
    private List<MaanbokBannerBean.CmsdateListBean> listBeans;

    public List<MaanbokBannerBean.CmsdateListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<MaanbokBannerBean.CmsdateListBean> listBeans) {
        this.listBeans = listBeans;
    }
    public MaanbokSortBean(List<MaanbokBannerBean.CmsdateListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public String toString() {
        // Uses the MallShoppingListBean label as well, so its log output matches the other list
        // holders.
        return "MallShoppingListBean{" +
                "listBeans=" + listBeans +
                '}';
    }
}
