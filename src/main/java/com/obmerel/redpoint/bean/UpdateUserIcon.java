/*
 * Holds one image address string, exposed only through getImage.
 */
package com.obmerel.redpoint.bean;

/**
 * 上传结果,image 为图片地址。
 */
public class UpdateUserIcon {
    private String image;

    public String getImage() {
        return image;
    }
}
