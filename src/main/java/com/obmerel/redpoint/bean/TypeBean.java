/*
 * Holds one category tag as a string id and name. The name field keeps the spelling calssname, and
 * its accessors use the same spelling.
 */
package com.obmerel.redpoint.bean;

/**
 * 分类标签;calssname 按接口拼写。
 */
public class TypeBean {
    private String id;
    private String calssname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCalssname() {
        return calssname;
    }

    public void setCalssname(String calssname) {
        this.calssname = calssname;
    }
}
