/*
 * Holds a merchant id and a user id as strings, plus an int position that starts at 0. The fields
 * are package-private, so code in this package can bypass the setters.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamMerchantId {
    int position;
    String merid;
    String userId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMerid() {
        return merid;
    }

    public void setMerid(String merid) {
        this.merid = merid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
