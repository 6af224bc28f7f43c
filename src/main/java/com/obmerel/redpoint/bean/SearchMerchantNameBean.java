/*
 * Holds one search suggestion as an int type, an int id and a store title, each set through
 * setters. Only type and storeTitle can be read back, since id has a setter and no getter.
 */
package com.obmerel.redpoint.bean;

/**
 * 搜索联想项。
 */
public class SearchMerchantNameBean {
    private int type;
    private int id;
    private String storeTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }
}
