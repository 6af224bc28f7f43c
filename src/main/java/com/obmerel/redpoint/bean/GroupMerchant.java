/*
 * Mutable group header with an id, a name, an int flag and a selected state, each with a getter
 * and setter pair.
 */
package com.obmerel.redpoint.bean;

/**
 * 可展开列表的商户分组头。
 */
public class GroupMerchant {
    private int id;
    private String name;
    /**
     * Kept as an int rather than a boolean, so any value set is stored unchanged; the default is
     * 0.
     */
    private int isPlatform;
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

    public int getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
