/*
 * Holds a status, a message and one address detail, and only the detail has a getter. The detail
 * carries a name, a mobile, a street address, the region in two sets of string fields, and an int
 * default flag.
 */
package com.obmerel.redpoint.bean;

public class MaanbokAddressDetailBean {
    private String state;
    private String msg;
    /**
     * Null when the detail is absent, so callers check it before reading its fields.
     */
    private AddressDetailBean addressDetail;

    public AddressDetailBean getAddressDetail() {
        return addressDetail;
    }

    public static class AddressDetailBean {
        private String id;
        private String name;
        private String mobile;
        private String address;
        /**
         * The region appears twice, in the _text fields and in the plain province, city and county
         * fields; they are read separately, and nothing here keeps the two sets in step.
         */
        private String province_text;
        private String city_text;
        private String county_text;
        private String province;
        private String city;
        private String county;
        /**
         * An int rather than a boolean, stored as received; it is 0 when absent.
         */
        private int isdefault;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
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

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public int getIsdefault() {
            return isdefault;
        }
    }
}
