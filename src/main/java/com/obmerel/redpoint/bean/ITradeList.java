/*
 * Declares read-only accessors for one trade record and extends Serializable, so implementing
 * classes and the values they hold must be serializable for Java serialization to succeed.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;

public interface ITradeList extends Serializable {

    String creatTime();
    String getRedpoint();
    int merId();
    String merTag();
    String merchantImg();

    int id();
    String merchantName();
    String orderId();
    int predStatus();
    int randomReward();  //随机积分
    int refundStatus();
    String userName();
    String userImg();
    String userOutRd();
    String userPayMoney();
    int type();  //积分类型
    int asiaMilesReward();
}
