package com.obmerel.redpoint.util.http.param;

/**
 * Request参数父类
 */
public interface HBRequestParams {
    /**
     * 获取参数字符串
     *
     * @return 参数字符串
     */
    String getParamsString();

    /**
     * 获取内容类型
     *
     * @return 内容类型
     */
    String getContentType();

    /**
     * put方法
     *
     * @param key 键
     * @param value 对象
     */
    void put(String key, Object value);
}
