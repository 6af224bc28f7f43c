/*
 * Holds one menu tag with its id and two flags, sort and selected; the fields have no access
 * modifier, so classes in the same package can read and change them without the setters.
 */
package com.obmerel.redpoint.bean;

public class MenuTagSection {
    String menuTag;
    String menuId;
    /**
     * Both booleans start false until set, and their setters drop the is prefix.
     */
    boolean isSort;
    boolean isSelected;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public String getMenuTag() {
        return menuTag;
    }

    public void setMenuTag(String menuTag) {
        this.menuTag = menuTag;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public String toString() {
        return "MenuTagSection{" +
                "menuTag='" + menuTag + '\'' +
                ", menuId='" + menuId + '\'' +
                ", isSort=" + isSort +
                ", isSelected=" + isSelected +
                '}';
    }
}
