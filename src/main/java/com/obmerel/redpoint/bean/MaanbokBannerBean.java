/*
 * Holds a response made of a state string, a message and a list of CmsdateListBean entries, each a
 * mutable record of text fields plus one int and one Object. Getters and setters store and return
 * values unchanged, so the list passed to setCmsdateList is the same list later returned, and a
 * change to it is visible everywhere it is held. The outer toString prints the list, which for
 * standard list types calls each entry's toString.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokBannerBean {

    private String state;
    private String msg;
    /**
     * Starts null, so code that iterates getCmsdateList() must handle null as well as an empty
     * list.
     */
    private List<CmsdateListBean> cmsdateList;

    public List<CmsdateListBean> getCmsdateList() {
        return cmsdateList;
    }

    public void setCmsdateList(List<CmsdateListBean> cmsdateList) {
        this.cmsdateList = cmsdateList;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Prints cmsdateList first although it is declared last, then state and msg; an unset list
        // shows as cmsdateList=null.
        return "MaanbokBannerBean{" +
                "cmsdateList=" + cmsdateList +
                ", state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * A static nested class, so entries can be built without an outer MaanbokBannerBean.
     */
    public static class CmsdateListBean {

        private String id;
        private String imgUrl;
        private String adFcount;
        private String adLinkType;
        private String adShortTitle;
        /**
         * adPrice is the only int here and reads 0 until set, so a stored 0 cannot be told apart
         * from a missing value; every other field except adLink is text.
         */
        private int adPrice;
        private String adContent;
        private String adCount;
        private String adFullTitle;
        private String adDesc;
        /**
         * Typed Object, so it accepts a value of any type, and the getter returns it without a
         * cast.
         */
        private Object adLink;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getAdFcount() {
            return adFcount;
        }

        public void setAdFcount(String adFcount) {
            this.adFcount = adFcount;
        }

        public String getAdLinkType() {
            return adLinkType;
        }

        public void setAdLinkType(String adLinkType) {
            this.adLinkType = adLinkType;
        }

        public String getAdShortTitle() {
            return adShortTitle;
        }

        public void setAdShortTitle(String adShortTitle) {
            this.adShortTitle = adShortTitle;
        }

        public int getAdPrice() {
            return adPrice;
        }

        public void setAdPrice(int adPrice) {
            this.adPrice = adPrice;
        }

        public String getAdContent() {
            return adContent;
        }

        public void setAdContent(String adContent) {
            this.adContent = adContent;
        }

        public String getAdCount() {
            return adCount;
        }

        public void setAdCount(String adCount) {
            this.adCount = adCount;
        }

        public String getAdFullTitle() {
            return adFullTitle;
        }

        public void setAdFullTitle(String adFullTitle) {
            this.adFullTitle = adFullTitle;
        }

        public String getAdDesc() {
            return adDesc;
        }

        public void setAdDesc(String adDesc) {
            this.adDesc = adDesc;
        }

        public Object getAdLink() {
            return adLink;
        }

        public void setAdLink(Object adLink) {
            this.adLink = adLink;
        }

        @Override
        public String toString() {
            // adLink is wrapped in single quotes like the strings even though it is an Object, so
            // an unset link prints as adLink='null' and any other value prints through its own
            // toString.
            return "CmsdateListBean{" +
                    "id='" + id + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", adFcount='" + adFcount + '\'' +
                    ", adLinkType='" + adLinkType + '\'' +
                    ", adShortTitle='" + adShortTitle + '\'' +
                    ", adPrice=" + adPrice +
                    ", adContent='" + adContent + '\'' +
                    ", adCount='" + adCount + '\'' +
                    ", adFullTitle='" + adFullTitle + '\'' +
                    ", adDesc='" + adDesc + '\'' +
                    ", adLink='" + adLink + '\'' +
                    '}';
        }
    }
}
