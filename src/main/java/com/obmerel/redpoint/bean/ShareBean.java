/*
 * Plain holder for one shared-user record: phone and image as strings, a creation time kept as a
 * String rather than a number, and an int reward. Every field has a getter and setter, and no
 * value is checked or converted.
 */
package com.obmerel.redpoint.bean;

public class ShareBean {
    private String userPhone;
    private String createTime;
    private String userImg;
    private int recommendReward;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getRecommendReward() {
        return recommendReward;
    }

    public void setRecommendReward(int recommendReward) {
        this.recommendReward = recommendReward;
    }
}
