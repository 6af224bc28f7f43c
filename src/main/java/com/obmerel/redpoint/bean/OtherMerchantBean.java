/*
 * Holds other branches split into two lists of OtherPercentsBean. Each item has an int id and text
 * fields for name, tag, discount, percent, address, distance, coordinates, icon and phone. Both
 * the outer class and the item type implement Serializable, so a whole result can be written with
 * Java serialization as long as the list objects assigned to it are serializable too.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 同一商户的其他分店(GET merchant/other),按折扣分同折扣与其他折扣两组。
 */
public class OtherMerchantBean implements Serializable {
    /**
     * The two lists are independent, and nothing here stops the same branch from appearing in
     * both.
     */
    private List<OtherPercentsBean> samePercents;
    private List<OtherPercentsBean> otherPercents;

    public List<OtherPercentsBean> getSamePercents() {
        return samePercents;
    }

    public List<OtherPercentsBean> getOtherPercents() {
        return otherPercents;
    }

    public static class OtherPercentsBean implements Serializable {
        private int id;
        private String name;
        private String tag;
        private String discount;
        /**
         * discount and percent are both Strings, so any numeric ordering needs parsing; as text
         * "10" sorts before "9".
         */
        private String percent;
        private String address;
        private String distance;
        private String lat;
        private String lng;
        private String icon;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPercent() {
            return percent;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }
    }
}
