/*
 * Holds one picture's int id, address and name; all three have setters, so instances can be built
 * in code.
 */
package com.obmerel.redpoint.bean;

public class PicListBean {
    private int id;
    private String imageurl;
    private String imgName;

    public void setId(int id) {
        this.id = id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
