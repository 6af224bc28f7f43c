/*
 * Wraps a list of nearby hot search words, each an int id and a name. The outer list has no
 * setter, so getData returns null on an instance made with new. In each word, the id can be
 * written but not read back, while the name has both accessors.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 附近热搜词(GET merchant/near/tips)。
 */
public class SearchNearBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
