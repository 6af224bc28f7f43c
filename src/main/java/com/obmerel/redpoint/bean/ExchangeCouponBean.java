package com.obmerel.redpoint.bean;

import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;

/**
 * 兑换码换到的礼券(POST usergift/exchange),与用户礼券是同一种记录。
 */
public class ExchangeCouponBean extends ResponeLiJuanList.DataBean {
}
