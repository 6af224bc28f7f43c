/*
 * Holds a status, a message and a list of address entries, and only the list is readable. Each
 * entry has getters only, for id, name, idcard, mobile, region text, address and an int default
 * flag.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Maanbok 收货地址/实名信息列表。
 */
public class MaanbokAddressInfo {
    private String state;
    private String msg;
    /**
     * Null when absent rather than empty, so check it before iterating.
     */
    private List<AddrListBean> addrList;

    public List<AddrListBean> getAddrList() {
        return addrList;
    }

    public static class AddrListBean {
        private String id;
        private String name;
        private String idcard;
        private String mobile;
        private String province_text;
        private String city_text;
        private String county_text;
        private String address;
        /**
         * Each entry carries its own int flag; nothing in this class looks across the list to
         * compare entries.
         */
        private int isdefault;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_text() {
            return province_text;
        }

        public String getCity_text() {
            return city_text;
        }

        public String getCounty_text() {
            return county_text;
        }

        public String getAddress() {
            return address;
        }

        public int getIsdefault() {
            return isdefault;
        }
    }
}
