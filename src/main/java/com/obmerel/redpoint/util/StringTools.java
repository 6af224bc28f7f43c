/*
 * Checks string emptiness by delegating to ExampleUtil.isEmpty.
 */
package com.obmerel.redpoint.util;

import com.obmerel.redpoint.service.ExampleUtil;

/**
 * 字符串工具
 */
public class StringTools {

    public static boolean isEmpty(String s) {
        return ExampleUtil.isEmpty(s);
    }
}
