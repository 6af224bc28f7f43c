/*
 * Holds one header entry of a sort bar: a label, an int color value, the isShowLine and isClicked
 * flags, and an id with a parentId. Fields are package-private, so same-package code can read or
 * change them without the accessors.
 */
package com.obmerel.redpoint.bean;

/**
 *      排序 表头
 */

public class SortTitleBean {
    String name;
    int color;
    boolean isShowLine;
    boolean isClicked;
    int id;

    public boolean isClicked() {
        return isClicked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * The only constructor takes every value, so each instance starts fully set; there is no
     * no-argument form. parentId is declared below this constructor, which Java allows.
     */
    public SortTitleBean(String name, int color, boolean isShowLine, boolean isClicked,int id,int parentId) {
        this.name = name;
        this.color = color;
        this.isShowLine = isShowLine;
        this.isClicked = isClicked;
        this.id = id;
        this.parentId = parentId;
    }

    int parentId;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "SortTitleBean{" +
                "name='" + name + '\'' +
                ", color=" + color +
                ", isShowLine=" + isShowLine +
                ", isClicked=" + isClicked +
                ", id=" + id +
                ", parentId=" + parentId +
                '}';
    }
}
