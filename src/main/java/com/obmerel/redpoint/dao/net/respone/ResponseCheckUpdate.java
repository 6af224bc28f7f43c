/*
 * Holds a version-check reply decoded from JSON, with the nested OptionsBean filled from the
 * "options" object; both classes only store fields and join them into a string in toString.
 */
package com.obmerel.redpoint.dao.net.respone;

public class ResponseCheckUpdate {
    /**
     * No field has SerializedName, so each JSON key matches its field name through the Gson naming
     * policy, and absent keys leave 0 or null.
     */
    private int id;
    private String platform;
    private String code;
    private String name;
    private String desc;
    private String url;
    private String apiVersion;
    /**
     * isForceUpdate and isOpenTip are int flags, so a JSON true or false here fails to decode;
     * callers compare them against numbers, not booleans.
     */
    private int isForceUpdate;
    /**
     * publishTime is int, unlike the long times elsewhere, so a JSON value above 2147483647 cannot
     * be stored and makes decoding throw.
     */
    private int publishTime;
    /**
     * Null when the reply has no options object, so check it before reading its fields.
     */
    private OptionsBean options;
    private int isOpenTip;

    public int getIsOpenTip() {
        return isOpenTip;
    }

    public void setIsOpenTip(int isOpenTip) {
        this.isOpenTip = isOpenTip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "ResponseCheckUpdate{" +
                "id=" + id +
                ", platform='" + platform + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", isForceUpdate=" + isForceUpdate +
                ", publishTime=" + publishTime +
                ", options=" + options +
                ", isOpenTip=" + isOpenTip +
                '}';
    }

    /**
     * Static nested, so it can be built on its own; an absent isSetGold reads as 0.
     */
    public static class OptionsBean {

        private int isSetGold;
        private String googleDownloadUrl;

        public String getGoogleDownloadUrl() {
            return googleDownloadUrl;
        }

        public void setGoogleDownloadUrl(String googleDownloadUrl) {
            this.googleDownloadUrl = googleDownloadUrl;
        }

        public int getIsSetGold() {
            return isSetGold;
        }

        public void setIsSetGold(int isSetGold) {
            this.isSetGold = isSetGold;
        }

        /**
         * A null download URL prints as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "OptionsBean{" +
                    "isSetGold=" + isSetGold +
                    ", googleDownloadUrl='" + googleDownloadUrl + '\'' +
                    '}';
        }
    }

}
