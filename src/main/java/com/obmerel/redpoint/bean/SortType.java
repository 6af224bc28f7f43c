/*
 * Holds one sort or filter tag: a display name, an icon string and a key string. Each value is
 * stored and returned through its getter and setter without checks.
 */
package com.obmerel.redpoint.bean;

/**
 * 商城列表的排序/筛选标签,key 如 "isAll"。
 */
public class SortType {
    private String name;
    private String icon;
    private String key;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
