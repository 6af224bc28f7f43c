/*
 * Holds compile-time constants: four boolean switches, all false here, and String key names. Most
 * key values equal their constant names, but some do not. Every field is static final and set from
 * a literal, so Java copies the value into each class that reads it. A change takes effect only
 * once those classes are recompiled as well.
 */
package com.obmerel.redpoint.constants;

public class Constants {
    public static final boolean isDebug = false;
    public static final String MEMBERID="MEMBERID";
    /**
     * The value differs from the name: SP_LANGUAGE holds "SELECT_LANGUAGE" and SP_COUNTRY holds
     * "SELECT_COUNTRY", so code that matches on the text must use the value.
     */
    public static final String SP_LANGUAGE="SELECT_LANGUAGE";
    public static final String SP_COUNTRY="SELECT_COUNTRY";
    public static final String SP_PUBLICKEY="SP_PUBLICKEY";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PRED = "USER_PRED";
    public static final String USER_ID = "USER_ID";
    public static final String USER_IMG = "USER_IMG";
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String IS_BIND_PHONE = "IS_BIND_PHONE";
    public static final String SHOW_MINE = "SHOW_MINE";
    public static final String SHOW_MINE_JUMP = "SHOW_MINE_JUMP";


    /**
     * PHONE_NUM and PSW also carry values unlike their names, "USER_PHONE" and "USER_PASSWORD".
     */
    public static final String PHONE_NUM = "USER_PHONE";
    public static final String PSW = "USER_PASSWORD";

    //1:掃碼 2:WALLET
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    /**
     * IS_SETPAY_PSW holds "IS_SET_PSW", which drops the PAY part of its name.
     */
    public static final String IS_SETPAY_PSW = "IS_SET_PSW";
    public static final String IS_SHOW_SETPSW = "IS_SHOW_SETPSW";

    //專門放 Location option 起始時間
    public static final String LOCATION_OPTION = "LOCATION_OPTION";
    /**
     * The option and version keys each come in plain, _TW and _EN forms, and each value repeats
     * its constant name exactly.
     */
    public static final String LOCATION_OPTION_TW = "LOCATION_OPTION_TW";
    public static final String LOCATION_OPTION_EN = "LOCATION_OPTION_EN";
    public static final String LOCATION_MINE_OPTION = "LOCATION_MINE_OPTION";
    public static final String LOCATION_MINE_OPTION_TW = "LOCATION_MINE_OPTION_TW";
    public static final String LOCATION_MINE_OPTION_EN = "LOCATION_MINE_OPTION_EN";
    public static final String LOCATION_VERSION = "LOCATION_VERSION";
    public static final String LOCATION_VERSION_TW = "LOCATION_VERSION_TW";
    public static final String LOCATION_VERSION_EN = "LOCATION_VERSION_EN";
    public static final String LOCATION_MINE_VERSION = "LOCATION_MINE_VERSION";
    public static final String LOCATION_MINE_VERSION_TW = "LOCATION_MINE_VERSION_TW";
    public static final String LOCATION_MINE_VERSION_EN = "LOCATION_MINE_VERSION_EN";
    //專門放路線
    public static final String LOCATION_WHERE = "LOCATION_WHERE";

    public static final String AREA_CODE = "AREA_CODE";//區域碼

    public static final String MAANBOK_USER_TOKEN = "MAANBOK_USER_TOKEN";
    public static final String MAANBOK_USER_ID = "MAANBOK_USER_ID";
    public static final String MAANBOK_USER_NAME = "MAANBOK_USER_NAME";

    public static final String APP_VERSION = "APP_VERSION";

    //F5控制
    public static final boolean F5 = false;


    public static final boolean epayTestForPROD = false;//订单第三方支付动态控制  true是测试 false是生产
    public static final boolean isEpayTest = false;//整个项目请求地址动态控制 true是测试 false是生产

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
}
