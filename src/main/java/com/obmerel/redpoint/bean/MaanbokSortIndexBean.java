/*
 * Carries a flat list of categories, each just a String id and a String name; the list getter
 * hands back the stored reference, not a copy.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokSortIndexBean {
    private String state;
    private String msg;
    private List<CateListBean> cateList;

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public static class CateListBean {
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
