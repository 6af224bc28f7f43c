/*
 * Validates email and password formats with regular expressions.
 */
package com.obmerel.redpoint.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class ZhengZe {

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 密码：6-16位，须同时包含字母和数字
     */
    public static boolean isPassword(String password) {
        // The lookaheads require a digit and a letter, so "abc123" passes while "abcdef" and
        // "abc12!" fail.
        return password != null && Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$", password);
    }
}
