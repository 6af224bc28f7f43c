/*
 * Lists owned collection items. Each CollectionsBean carries an int id and text fields for image,
 * name, code, date, owner, transId and tokenId.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 我的数字藏品。
 */
public class MyNFTCollectionBean {
    private String state;
    private String msg;
    private List<CollectionsBean> collections;

    public List<CollectionsBean> getCollections() {
        return collections;
    }

    /**
     * Shares its simple name with NFTListBean.CollectionsBean but is a different type, so an
     * import must name the outer class to get the intended one.
     */
    public static class CollectionsBean {
        private int id;
        private String image;
        private String name;
        private String code;
        /**
         * The date is kept as text, so no parsing or time-zone handling happens here.
         */
        private String authDate;
        private String owner;
        private String transId;
        private String tokenId;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getAuthDate() {
            return authDate;
        }

        public String getOwner() {
            return owner;
        }

        public String getTransId() {
            return transId;
        }

        public String getTokenId() {
            return tokenId;
        }
    }
}
