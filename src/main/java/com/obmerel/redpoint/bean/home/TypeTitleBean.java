/*
 * Immutable pair of strings, a title type and a more flag, set once in the constructor and read
 * through getters.
 */
package com.obmerel.redpoint.bean.home;

/**
 * 列表中的小标题;more 为 "1"/"2"。
 */
public class TypeTitleBean {
    private String type;
    private String more;

    public TypeTitleBean(String type, String more) {
        this.type = type;
        this.more = more;
    }

    public String getType() {
        return type;
    }

    public String getMore() {
        return more;
    }
}
