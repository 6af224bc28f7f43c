package com.obmerel.redpoint.dao.net;

import com.obmerel.redpoint.AppRpApplication;

/**
 * 接口服务器地址都存放在这里
 */
public class ApiConstants {
    /**
     * getWebUrl returns WEB_URL, while getARWebUrl returns a literal that is not held in any
     * field. Under redpoint.server both point at this machine (the AR pages under "ar/").
     */
    public static String getWebUrl(){
            return  AppRpApplication.getServerSetting() == null ? WEB_URL : AppRpApplication.getServerSetting() + "/";
    }
    public static String getARWebUrl(){
            return  AppRpApplication.getServerSetting() == null ? "https://ar.app-host.example/" : AppRpApplication.getServerSetting() + "/ar/";
    }
    public static final String SOKET_URL =
            "http://test.app-host.example:9096?";
    /**
     * WEB_URL ends with a slash but IMAGE_QRCODE_URL does not, so paths must be joined
     * differently.
     */
    public final static String WEB_URL = "https://www.app-host.example/";
    public final static String IMAGE_QRCODE_URL ="https://www.app-host.example/redpoints";
    public final static String IMAGE_BASE_URL ="https://redpoint.oss-accelerate.aliyuncs.com/";
}
