/*
 * Lists collection items in summary form: id, image, name and the same four int fields as
 * NFTDetailBean, without its text details.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 数字藏品列表。
 */
public class NFTListBean {
    private String state;
    private String msg;
    private List<CollectionsBean> collections;

    public List<CollectionsBean> getCollections() {
        return collections;
    }

    public static class CollectionsBean {
        private int id;
        private String image;
        private String name;
        private int spendPoint;
        private int remainingAmount;
        private int status;
        private int amount;

        /**
         * Defaults to 0 if never assigned, so 0 cannot tell a missing id from a real one.
         */
        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getSpendPoint() {
            return spendPoint;
        }

        public int getRemainingAmount() {
            return remainingAmount;
        }

        public int getStatus() {
            return status;
        }

        public int getAmount() {
            return amount;
        }
    }
}
