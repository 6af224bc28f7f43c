/*
 * Wraps a list of shops, each reduced to an int id, a display name and a logo address; both levels
 * offer getters only, with no setters.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokMerchantCollectBean {
    private String state;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int shopId;
        private String shopName;
        private String logoUrl;

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
