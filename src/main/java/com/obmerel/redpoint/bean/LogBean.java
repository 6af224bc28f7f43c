/*
 * Groups the values of one log event: six top-level strings plus a nested BuryNeedInfoBean that
 * holds seven more strings. Both classes are mutable beans whose getters and setters store and
 * return values without checks, and the outer toString embeds the nested object's own toString
 * output. The nested object is held by reference, so changes made to it after setBuryNeedInfo are
 * visible through getBuryNeedInfo.
 */
package com.obmerel.redpoint.bean;

public class LogBean {

    /**
     * Starts null, so a caller must create a BuryNeedInfoBean and pass it to setBuryNeedInfo
     * before reading nested values through getBuryNeedInfo, or it will dereference null.
     */
    private BuryNeedInfoBean buryNeedInfo;
    private String appId;
    private String cookieId;
    private String openId;
    /**
     * userId is text here, unlike the int userId in the coupon and share records.
     */
    private String userId;
    private String url;
    private String location;

    public BuryNeedInfoBean getBuryNeedInfo() {
        return buryNeedInfo;
    }

    public void setBuryNeedInfo(BuryNeedInfoBean buryNeedInfo) {
        this.buryNeedInfo = buryNeedInfo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCookieId() {
        return cookieId;
    }

    public void setCookieId(String cookieId) {
        this.cookieId = cookieId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // buryNeedInfo is not quoted like the strings, so it prints as the nested
        // BuryNeedInfoBean{...} text, or as buryNeedInfo=null when unset.
        return "LogBean{" +
                "buryNeedInfo=" + buryNeedInfo +
                ", appId='" + appId + '\'' +
                ", cookieId='" + cookieId + '\'' +
                ", openId='" + openId + '\'' +
                ", userId='" + userId + '\'' +
                ", url='" + url + '\'' +
                ", location='" + location + '\'' +
                '}';
    }

    /**
     * A static nested class, so it can be created with new LogBean.BuryNeedInfoBean() without an
     * outer LogBean instance.
     */
    public static class BuryNeedInfoBean {

        private String eventTpye;
        private String channelId;
        private String channelInlandMacao;
        private String entrancePage;
        private String searchPhone;
        private String lastPage;
        private String sourceWebsite;

        /**
         * The getter and setter keep the field's spelling, so the bean property is named eventTpye
         * and any name-based mapping must use that exact spelling.
         */
        public String getEventTpye() {
            return eventTpye;
        }

        public void setEventTpye(String eventTpye) {
            this.eventTpye = eventTpye;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelInlandMacao() {
            return channelInlandMacao;
        }

        public void setChannelInlandMacao(String channelInlandMacao) {
            this.channelInlandMacao = channelInlandMacao;
        }

        public String getEntrancePage() {
            return entrancePage;
        }

        public void setEntrancePage(String entrancePage) {
            this.entrancePage = entrancePage;
        }

        public String getSearchPhone() {
            return searchPhone;
        }

        public void setSearchPhone(String searchPhone) {
            this.searchPhone = searchPhone;
        }

        public String getLastPage() {
            return lastPage;
        }

        public void setLastPage(String lastPage) {
            this.lastPage = lastPage;
        }

        public String getSourceWebsite() {
            return sourceWebsite;
        }

        public void setSourceWebsite(String sourceWebsite) {
            this.sourceWebsite = sourceWebsite;
        }

        @Override
        public String toString() {
            // Every value is single-quoted, so an unset field shows as, for example,
            // lastPage='null'.
            return "BuryNeedInfoBean{" +
                    "eventTpye='" + eventTpye + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", channelInlandMacao='" + channelInlandMacao + '\'' +
                    ", entrancePage='" + entrancePage + '\'' +
                    ", searchPhone='" + searchPhone + '\'' +
                    ", lastPage='" + lastPage + '\'' +
                    ", sourceWebsite='" + sourceWebsite + '\'' +
                    '}';
        }
    }
}
