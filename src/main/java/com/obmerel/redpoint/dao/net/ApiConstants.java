package com.obmerel.redpoint.dao.net;

/**
 * 接口服务器地址都存放在这里
 */
public class ApiConstants {
    /**
     * getWebUrl returns WEB_URL, while getARWebUrl returns a literal that is not held in any
     * field.
     */
    public static String getWebUrl(){
            return  WEB_URL;
    }
    public static String getARWebUrl(){
            return  "https://ar.app-host.example/";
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
