package com.obmerel.redpoint.bean;

import com.obmerel.redpoint.dao.net.respone.ResponseBCWechatOrder;

/**
 * 微信支付参数,交给 PayReq;字段与微信预支付参数相同。
 */
public class WeChantPayParamsBean extends ResponseBCWechatOrder {
}
