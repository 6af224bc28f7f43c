/*
 * Holds share content fields; every field except userName and path can be overwritten through a
 * setter after the object is built.
 */
package com.obmerel.redpoint.dao.net.respone;

/**
 * 分享内容;coverPic 可能是一个地址,也可能是地址列表。
 */
public class ResponeShare {
    private String webpageUrl;
    private String title;
    private String description;
    private String userName;
    private String path;
    /**
     * Typed as Object, so check instanceof String or List before casting; a wrong cast throws
     * ClassCastException at the caller.
     */
    private Object coverPic;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public Object getCoverPic() {
        return coverPic;
    }

    /**
     * Stores whatever object is passed without a type check.
     */
    public void setCoverPic(Object coverPic) {
        this.coverPic = coverPic;
    }
}
