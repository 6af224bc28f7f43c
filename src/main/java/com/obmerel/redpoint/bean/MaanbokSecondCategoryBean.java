/*
 * Models a two-level category tree. Each CategoryBean has an id, a name, a parent id and its
 * SonCategoryBean children, which add an image address but go no deeper.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokSecondCategoryBean {
    private String state;
    private String msg;
    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        /**
         * Ids are Strings, so matching a child to a parent must use equals; == compares references
         * and can fail even when the text is equal.
         */
        private String categoryId;
        private String categoryName;
        private String parentId;
        /**
         * Returned as stored and null when absent, so check for null before iterating.
         */
        private List<SonCategoryBean> sonCategory;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getParentId() {
            return parentId;
        }

        public List<SonCategoryBean> getSonCategory() {
            return sonCategory;
        }

        public static class SonCategoryBean {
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
}
