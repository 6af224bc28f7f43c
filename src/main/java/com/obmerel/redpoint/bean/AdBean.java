/*
 * Holds one advertisement record as plain fields behind getters and setters. No method validates
 * or converts a value, and toString prints every field for logging.
 */
package com.obmerel.redpoint.bean;

public class AdBean {
    private int id;
    private String mimeUrl;
    private String link;
    private int expireTime;
    private int type;
    private int mimeType;
    /**
     * This field is a boxed Long, unlike the int fields, so createTime can be null when unset and
     * then prints as null, whereas the int fields read 0 on a new instance.
     */
    private Long createTime;
    private int updateTIme;

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMimeUrl() {
        return mimeUrl;
    }

    public void setMimeUrl(String mimeUrl) {
        this.mimeUrl = mimeUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getUpdateTIme() {
        return updateTIme;
    }

    public void setUpdateTIme(int updateTIme) {
        this.updateTIme = updateTIme;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so text and numeric
        // values can be told apart in log output.
        return "AdBean{" +
                "id=" + id +
                ", mimeUrl='" + mimeUrl + '\'' +
                ", link='" + link + '\'' +
                ", expireTime=" + expireTime +
                ", type=" + type +
                ", mimeType=" + mimeType +
                ", createTime=" + createTime +
                ", updateTIme=" + updateTIme +
                '}';
    }
}
