/*
 * Holds two ints and a list of priced options. The outer class is read-only, while each option has
 * setters and can be built by hand.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class GoldValuesBean {
    private int userPred;
    private int defaultValue;
    private List<ValuesListBean> valuesList;

    public int getUserPred() {
        return userPred;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public List<ValuesListBean> getValuesList() {
        return valuesList;
    }

    /**
     * Options have setters for id, name and price but no getter for id, so an id can be set here
     * yet not read back through this class.
     */
    public static class ValuesListBean {
        private int id;
        private String name;
        private int price;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
