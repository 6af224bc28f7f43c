/*
 * Holds a status string, a message and a list of categories. Only the list has a getter, and
 * category ids stay strings rather than numbers.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Maanbok 推荐分类。
 */
public class HotCategoryBean {
    /**
     * state and msg have no getters, so status cannot be read through this class; only cateList is
     * exposed.
     */
    private String state;
    private String msg;
    private List<CateListBean> cateList;

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public static class CateListBean {
        private String categoryId;
        private String categoryName;
        private String imgUrl;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
