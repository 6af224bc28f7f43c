/*
 * Describes one shop: its name, its logo, an int favourite flag and a list of delivery addresses,
 * each with text coordinates.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Maanbok 店铺信息(shop/index)。
 */
public class MaanbokMerchantInfo {
    private String state;
    private String msg;
    private String name;
    private String logoUrl;
    /**
     * An int flag rather than a boolean; 0 unless assigned.
     */
    private int isFavorite;
    private List<DeliveryAddressListBean> deliveryAddressList;

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public List<DeliveryAddressListBean> getDeliveryAddressList() {
        return deliveryAddressList;
    }

    public static class DeliveryAddressListBean {
        private String address;
        /**
         * The coordinates stay as text, and Double.parseDouble throws NullPointerException on null
         * and NumberFormatException on other non-numeric text.
         */
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
