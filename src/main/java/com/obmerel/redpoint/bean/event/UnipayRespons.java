package com.obmerel.redpoint.bean.event;

/**
 * 银联下单结果(POST .../uniPay),目前只记日志。
 */
public class UnipayRespons {
}
