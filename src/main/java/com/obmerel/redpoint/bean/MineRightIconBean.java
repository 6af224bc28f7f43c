/*
 * Describes one item with left and right icon addresses, a name, two int codes and a web address;
 * every field is read through getters only.
 */
package com.obmerel.redpoint.bean;

public class MineRightIconBean {
    private String leftIcon;
    private String rightIcon;
    private String name;
    private int type;
    private int clickType;
    private String clickTypeWebUrl;

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getClickType() {
        return clickType;
    }

    public String getClickTypeWebUrl() {
        return clickTypeWebUrl;
    }
}
