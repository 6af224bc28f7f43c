/*
 * Carries a set of authorization parameters as five String fields behind getters and setters. No
 * method checks, combines or formats them.
 */
package com.obmerel.redpoint.bean;

public class AuthDataBean {
    private String authorizedGrantType;
    private String appId;
    private String redirectTo;
    /**
     * The timestamp is kept as a String rather than a number, so it passes through unchanged, with
     * no parsing or range check here.
     */
    private String timestamp;
    private String merchantName;

    public String getAuthorizedGrantType() {
        return authorizedGrantType;
    }

    public void setAuthorizedGrantType(String authorizedGrantType) {
        this.authorizedGrantType = authorizedGrantType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getRedirectTo() {
        return redirectTo;
    }

    public void setRedirectTo(String redirectTo) {
        this.redirectTo = redirectTo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    @Override
    public String toString() {
        // Each value is single-quoted, so a field that was never set appears as 'null' inside the
        // quotes.
        return "AuthDataBean{" +
                "authorizedGrantType='" + authorizedGrantType + '\'' +
                ", appId='" + appId + '\'' +
                ", redirectTo='" + redirectTo + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", merchantName='" + merchantName + '\'' +
                '}';
    }
}
