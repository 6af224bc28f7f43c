/*
 * Wraps one list of merchant data entries; the constructor and setter store the list reference as
 * given and the getter returns it.
 */
package com.obmerel.redpoint.bean.home;

import com.obmerel.redpoint.bean.MerchantBean;

import java.util.List;

public class RecommendsBean {
    private List<MerchantBean.DataBean> tourListBeans;


    public  List<MerchantBean.DataBean> getTourListBeans() {
        return tourListBeans;
    }

    public void setTourListBeans( List<MerchantBean.DataBean> tourListBeans) {
        this.tourListBeans = tourListBeans;
    }
    public RecommendsBean(List<MerchantBean.DataBean> tourListBeans) {
        this.tourListBeans = tourListBeans;
    }

    @Override
    public String toString() {
        // Prints through the list's own toString, so a null list shows as null.
        return "RecommendsBean{" +
                "tourListBeans=" + tourListBeans +
                '}';
    }
}
