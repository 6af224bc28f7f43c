/*
 * Declares read-only accessors for one share record; implementers supply every value.
 */
package com.obmerel.redpoint.bean;

public interface IShareList {
    String createTime();
    int id();
    String memberId();
    String orderId();
    int recommendReward();
    int userId();
    String userImg();
    String userName();
    String userPhone();
}
