/*
 * Mutable holder for two strings, each read and written only through its own getter and setter;
 * nothing validates or links them.
 */
package com.obmerel.redpoint.widget.pswpop;

/**
 * 密码键盘的一个键：数字和对应的字母。
 */
public class KeybordModel {

    private String key;
    private String keyEng;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyEng() {
        return keyEng;
    }

    public void setKeyEng(String keyEng) {
        this.keyEng = keyEng;
    }
}
