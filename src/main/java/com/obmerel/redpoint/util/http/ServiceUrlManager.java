/*
 * Keeps the addresses the networking code builds URLs from. The socket URL sits in a public
 * mutable static field, the service base URL is read and written through AppRpApplication, and the
 * resource base and request address are private statics that start as empty strings. The abs-URL
 * helpers join these bases with relative paths by concatenation.
 */
package com.obmerel.redpoint.util.http;

import com.obmerel.redpoint.AppRpApplication;

import java.io.File;

/**
 * service的url管理者
 */
public class ServiceUrlManager {

    /**
     * 服务器地址
     */
    private static String REQUEST_ADDRESS = "";

    /**
     * Kept without a trailing "/" because setResourceBaseUrl strips one, and getResourceAbsUrl
     * relies on that to place exactly one separator.
     */
    private static String RESOURCE_BASE_URL = "";

    /**
     * Public, so code can assign it directly and bypass setSoketUrl.
     */
    public static String SOKET_URL = "https://www.app-host.example?";


    /**
     * 获取soketurl
     */
    public static String getSoketUrl() {
        return SOKET_URL;
    }

    /**
     * 设置soketurl
     *
     * @param requestAddress
     */
    public static void setSoketUrl(String requestAddress) {
        SOKET_URL = requestAddress;
    }

    /**
     * 获取务器请求地址
     *
     * @return 服务请求地址
     */
    public static String getServiceBaseUrl() {
        return AppRpApplication.getServiceBaseUrl();
    }

    /**
     * 设置服务器请求地址
     *
     * @param requestAddress 请求地址
     */
    public static void setServiceBaseUrl(String requestAddress) {
        AppRpApplication.setServiceBaseUrl(requestAddress);
    }


    /**
     * 获取资源文件地址
     *
     * @return 不已 "/" 结尾的 资源文件地址
     */
    public static String getResourceBaseUrl() {
        return RESOURCE_BASE_URL;
    }

    /**
     * 设置资源文件地址
     *
     * @param resourceAddress 资源文件地址
     */
    public static void setResourceBaseUrl(String resourceAddress) {
        resourceAddress =
                resourceAddress.endsWith("/") ?
                        resourceAddress.substring(0, resourceAddress.length() - 1) : resourceAddress;
        RESOURCE_BASE_URL = resourceAddress;
    }

    /**
     * 获取请求地址
     *
     * @return 请求地址
     */
    public static String getRequestAddress() {
        return REQUEST_ADDRESS;
    }

    /**
     * 设置请求地址
     *
     * @param requestAddress 请求地址
     */
    public static void setRequestAddress(String requestAddress) {
        REQUEST_ADDRESS = requestAddress;
    }

    public static String getServiceAbsUrl(String relativelUrl) {
        return getServiceBaseUrl() + relativelUrl;
    }

    public static String getResourceAbsUrl(String relativelUrl) {
        return relativelUrl.startsWith("/") ? RESOURCE_BASE_URL + relativelUrl :
                RESOURCE_BASE_URL + File.separator + relativelUrl;
    }

    public static String getRequestAbsUrl() {
        // REQUEST_ADDRESS starts as "", so until setRequestAddress is called this returns the
        // service base URL alone.
        return getServiceAbsUrl(getRequestAddress());
    }
}
