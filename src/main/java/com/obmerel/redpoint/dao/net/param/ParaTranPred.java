/*
 * Mutable request holder for transferring red points: sender user id, recipient account, amount,
 * area code and a public key. All are Strings that stay null until set.
 */
package com.obmerel.redpoint.dao.net.param;

/**
 * 转赠红点参数;receiveAccount 为对方手机号。
 */
public class ParaTranPred {
    private String userId;
    private String receiveAccount;
    /**
     * The amount travels as text, so callers format it before setting it; nothing here parses or
     * checks it.
     */
    private String redpoints;
    private String areaCode;
    private String publicKey;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
    }

    public String getRedpoints() {
        return redpoints;
    }

    public void setRedpoints(String redpoints) {
        this.redpoints = redpoints;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
