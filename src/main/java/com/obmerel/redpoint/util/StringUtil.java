/*
 * Extracts file suffixes and swaps some full-width Chinese punctuation for ASCII.
 */
package com.obmerel.redpoint.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 文件后缀名（不含"."），没有后缀时返回""
     */
    public static String getFileSuffix(String fileName) {
        int index = fileName.lastIndexOf('.');
        // Uses the last dot and lowercases, so "a.tar.GZ" gives "gz" and "name." gives "".
        return index < 0 ? "" : fileName.substring(index + 1).toLowerCase();
    }

    /**
     * 把中文标点换成半角标点，避免TextView排版错乱
     */
    public static String stringFilter(String str) {
        return str.replace("【", "[").replace("】", "]").replace("！", "!")
                .replace("：", ":").replace("，", ",").replace("（", "(").replace("）", ")");
    }
}
