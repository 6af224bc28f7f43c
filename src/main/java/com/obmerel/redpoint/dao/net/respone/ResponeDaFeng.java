/*
 * Receives seven string values from a JSON reply through Gson. Each field is bound by
 * @SerializedName to a key of the same spelling. The getters and setters only read and write those
 * fields, with no checks or conversions.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.google.gson.annotations.SerializedName;

public class ResponeDaFeng {

    @SerializedName("token") private String token;
    @SerializedName("serverUrl") private String serverUrl;
    @SerializedName("merCustNo") private String merCustNo;
    @SerializedName("secretKey") private String secretKey;
    @SerializedName("merTokenNotifyUrl") private String merTokenNotifyUrl;
    @SerializedName("merName") private String merName;
    @SerializedName("uuid") private String uuid;

    public String getMerTokenNotifyUrl() {
        return merTokenNotifyUrl;
    }

    public void setMerTokenNotifyUrl(String merTokenNotifyUrl) {
        this.merTokenNotifyUrl = merTokenNotifyUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getMerCustNo() {
        return merCustNo;
    }

    public void setMerCustNo(String merCustNo) {
        this.merCustNo = merCustNo;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
