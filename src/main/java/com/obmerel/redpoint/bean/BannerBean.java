/*
 * Holds a list of banner entries, each with a type code, a link string, an item id, an image URL
 * and one more string; every field has a getter and no setter, so values can only arrive through
 * reflection-based filling.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 轮播图列表。
 */
public class BannerBean {
    private List<DataBean> data;

    /**
     * Returns the stored list as is; it is null when nothing filled it, so callers check before
     * iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * type:0..5 决定点击后的去向。
     */
    public static class DataBean {
        private int type;
        private String imgLink;
        private int itemId;
        private String imageUrl;
        private String beforeAuthorization;

        public int getType() {
            return type;
        }

        public String getImgLink() {
            return imgLink;
        }

        public int getItemId() {
            return itemId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBeforeAuthorization() {
            return beforeAuthorization;
        }
    }
}
