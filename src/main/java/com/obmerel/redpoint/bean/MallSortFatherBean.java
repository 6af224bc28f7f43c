/*
 * Holds one parent category with an id, a name, a clicked flag and its child SortTitleBean list,
 * all set through one constructor or individual setters.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MallSortFatherBean {
    private int id;
    private String name;
    /**
     * Exposed as isClicked() and setClicked() rather than get/set names; it starts as whatever the
     * constructor is given.
     */
    private boolean isClicked;
    private List<SortTitleBean> childData;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public List<SortTitleBean> getChildData() {
        return childData;
    }

    public void setChildData(List<SortTitleBean> childData) {
        this.childData = childData;
    }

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

    /**
     * There is no no-argument constructor, so every instance is built with all four values at
     * once; childData may be null.
     */
    public MallSortFatherBean(int id, String name, boolean isClicked, List<SortTitleBean> childData) {
        this.id = id;
        this.name = name;
        this.isClicked = isClicked;
        this.childData = childData;
    }

    @Override
    public String toString() {
        return "MallSortFatherBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isClicked=" + isClicked +
                ", childData=" + childData +
                '}';
    }
}
