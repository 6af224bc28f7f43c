/*
 * Carries a store's icon, title, discount and percent text, the user's point count and the store
 * id. Gson maps these from the keys given in each @SerializedName, and the accessors only store
 * and return the fields.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.google.gson.annotations.SerializedName;

public class ResponeQrMerhant {

    @SerializedName("storeIcon")
    private String storeIcon;
    @SerializedName("storeTitle")
    private String storeTitle;
    @SerializedName("discount")
    private String discount;
    @SerializedName("precent")
    private String precent;
    /**
     * For this int and storeId, an absent or JSON null key leaves the value at 0. A non-numeric
     * value makes Gson's parse fail rather than fall back to a default.
     */
    @SerializedName("user_hasredpoints")
    private int user_hasredpoints;
    @SerializedName("storeId")
    private int storeId;

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public int getUser_hasredpoints() {
        return user_hasredpoints;
    }

    public void setUser_hasredpoints(int user_hasredpoints) {
        this.user_hasredpoints = user_hasredpoints;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPrecent() {
        return precent;
    }

    public void setPrecent(String precent) {
        this.precent = precent;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
