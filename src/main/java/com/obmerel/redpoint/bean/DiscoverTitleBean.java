/*
 * Mutable entry holding an id, a name, a normal and a clicked image URL, and a selected flag, each
 * with a getter and setter pair.
 */
package com.obmerel.redpoint.bean;

public class DiscoverTitleBean {
    private int id;
    private String name;
    private String imgUrl;
    private String clicked_imgUrl;
    /**
     * Defaults to false and changes only through setSelected; this class never switches between
     * imgUrl and clicked_imgUrl itself.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The underscored field name carries straight into the accessor names getClicked_imgUrl and
     * setClicked_imgUrl.
     */
    public String getClicked_imgUrl() {
        return clicked_imgUrl;
    }

    public void setClicked_imgUrl(String clicked_imgUrl) {
        this.clicked_imgUrl = clicked_imgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
