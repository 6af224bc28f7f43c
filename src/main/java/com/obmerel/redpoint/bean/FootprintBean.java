/*
 * Read-only record of one visited entry: ids, a name, an image, price and discount strings, a long
 * creation time and a list of activity flags. After filling, only the selected flag can change,
 * through its setter.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 足迹(GET footprint);type 区分商户与商品,selected 只在客户端用于编辑勾选。
 */
public class FootprintBean {
    private int id;
    private int merId;
    private int type;
    private String name;
    private String img;
    /**
     * Discount, percent and both prices arrive as strings, so arithmetic needs parsing first, and
     * null means the value was absent.
     */
    private String discount;
    private String percent;
    private String memberPrice;
    private String originPrice;
    private int shopGoodsId;
    private long createTime;
    /**
     * This is null when absent rather than an empty list, so check it before iterating.
     */
    private List<Integer> activityFlags;
    /**
     * Defaults to false on each new object, so any ticks are lost when the list is rebuilt from
     * fresh objects.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getMerId() {
        return merId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPercent() {
        return percent;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public int getShopGoodsId() {
        return shopGoodsId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<Integer> getActivityFlags() {
        return activityFlags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
