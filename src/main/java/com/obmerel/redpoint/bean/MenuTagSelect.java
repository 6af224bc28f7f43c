/*
 * Holds one selectable menu entry with its own tag and id, its parent's id and name, and clicked
 * and sort flags, all kept as package-visible fields with plain accessors.
 */
package com.obmerel.redpoint.bean;

public class MenuTagSelect {

    /**
     * No access modifier, so same-package code can change these fields without going through the
     * setters.
     */
    String menuSelectTag;
    String menuSelectId;
    String parentId;
    boolean isClicked;
    boolean isSort;
    String parentName;


    public boolean isSort() {
        return isSort;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getMenuSelectTag() {
        return menuSelectTag;
    }

    public void setMenuSelectTag(String menuSelectTag) {
        this.menuSelectTag = menuSelectTag;
    }

    public String getMenuSelectId() {
        return menuSelectId;
    }

    public void setMenuSelectId(String menuSelectId) {
        this.menuSelectId = menuSelectId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Prints only the tag, id and clicked flag; parentId, parentName and isSort do not appear, so
     * two entries under different parents can log identically.
     */
    @Override
    public String toString() {
        return "MenuTagSelect{" +
                "menuSelectTag='" + menuSelectTag + '\'' +
                ", menuSelectId='" + menuSelectId + '\'' +
                ", isClicked=" + isClicked +
                '}';
    }
}
