/*
 * Two static string checks: isEmpty treats null or whitespace-only text as empty, and
 * isValidTagAndAlias matches the whole string against a character whitelist.
 */
package com.obmerel.redpoint.service;

import java.util.regex.Pattern;

/**
 * 推送相关的通用工具
 */
public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 校验Tag Alias 只能是数字,英文字母和中文
     */
    public static boolean isValidTagAndAlias(String s) {
        // The pattern is compiled on every call. s must not be null, and an empty string fails
        // because + needs at least one character.
        return Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$").matcher(s).matches();
    }
}
