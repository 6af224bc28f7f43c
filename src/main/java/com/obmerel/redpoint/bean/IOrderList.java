/*
 * Declares read-only accessors for an order, with nested interfaces for the item detail and
 * summary that goodDetail() and goodInfo() return; implementers supply every value.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public interface IOrderList {

    String orderId();
    int amount();
    String createTime();
    int price();
    int state();

    interface GoodDetailBean {
        int bankId();
        String bankName();
        int id();
        List<String> imgList();
        String mainImg();
        String material();
        String name();
        int price();
        String size();
        int stockAmount();
        String weight();
    }

    interface GoodInfoBean {
        int goodId();
        String goodName();
        String mainImg();
    }

    GoodDetailBean goodDetail();

    GoodInfoBean goodInfo();
}
