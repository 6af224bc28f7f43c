package com.obmerel.redpoint.bean;

/**
 * 首页弹窗活动(GET activity/modal),目前只记日志。
 */
public class AdDialogBean {
}
