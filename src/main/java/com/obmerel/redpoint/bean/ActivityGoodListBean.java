/*
 * Holds a product-list reply: state, message and total, plus a list of ProductsBean entries. There
 * are no setters, so values arrive only by direct field filling, and only the product list can be
 * read at the top level.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 活动商品列表(Maanbok api/activity/{channel}/productList)。
 */
public class ActivityGoodListBean {
    private String state;
    private String msg;
    private int total;
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean {
        private String pimgUrl;
        private String pid;
        private int aid;
        private List<String> couponTags;
        /**
         * Prices are doubles while buys is a String; callers get each type as declared.
         */
        private double price;
        private String currency;
        private double marketPrice;
        private String buys;
        /**
         * sellMode and the is-prefixed ints are numeric codes read as plain ints; nothing here
         * gives them meaning.
         */
        private int sellMode;
        private int isNewlandgo;
        private String pName;
        private int isFirstPurchase;
        private int isSeckill;

        public String getPimgUrl() {
            return pimgUrl;
        }

        public String getPid() {
            return pid;
        }

        public int getAid() {
            return aid;
        }

        public List<String> getCouponTags() {
            return couponTags;
        }

        public double getPrice() {
            return price;
        }

        public String getCurrency() {
            return currency;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getBuys() {
            return buys;
        }

        public int getSellMode() {
            return sellMode;
        }

        public int getIsNewlandgo() {
            return isNewlandgo;
        }

        /**
         * The getter is named getpName, with a lower-case p after get.
         */
        public String getpName() {
            return pName;
        }

        public int getIsFirstPurchase() {
            return isFirstPurchase;
        }

        public int getIsSeckill() {
            return isSeckill;
        }
    }
}
