package com.obmerel.redpoint.bean.home;

/**
 * 首页菜单区块。
 */
public class HomeMenuBean {
}
