/*
 * Carries twelve fields: an int type, an int merchant id and ten strings covering price, name,
 * images, gift id, invalid time, description, content, merchant name and fromWhere. The
 * constructor sets every field at once. Each field has a getter and a setter, and the image URL
 * field has two such pairs, getImageUrl/setImageUrl and getIamgeUrl/setIamgeUrl, both reading and
 * writing the same imageUrl field.
 */
package com.obmerel.redpoint.bean.event;

public class ShopUseCouponEvent {

    /**
     * Price is held as text, so nothing here parses, rounds or checks it as a number.
     */
    private String price;
    private String name;
    private String imageUrl;
    private String numberImg;
    //优惠券类型
    private int type;
    private String userGiftId;
    private String invalidTime;
    private String des;
    private String content;
    private int merId;
    private String merName;
    private String fromWhere;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    /**
     * Ten of the twelve parameters are Strings, so passing two of them in the wrong order compiles
     * without error; the third argument, spelled iamgeUrl, is stored into imageUrl.
     */
    public ShopUseCouponEvent(String price, String name, String iamgeUrl, String numberImg, int type, String userGiftId, String invalidTime, String des, String content, int merId, String merName,String fromWhere) {
        this.price = price;
        this.name = name;
        this.imageUrl = iamgeUrl;
        this.numberImg = numberImg;
        this.type = type;
        this.userGiftId = userGiftId;
        this.invalidTime = invalidTime;
        this.des = des;
        this.content = content;
        this.merId = merId;
        this.merName = merName;
        this.fromWhere = fromWhere;
    }

    /**
     * Reads the same field as getIamgeUrl below, so a value set through either setter comes back
     * from both getters.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public int getMerId() {
        return merId;
    }

    public void setMerId(int merId) {
        this.merId = merId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This getter and setter pair is an alias for getImageUrl/setImageUrl; both pairs touch the
     * single imageUrl field.
     */
    public String getIamgeUrl() {
        return imageUrl;
    }

    public void setIamgeUrl(String iamgeUrl) {
        this.imageUrl = iamgeUrl;
    }

    public String getNumberImg() {
        return numberImg;
    }

    public void setNumberImg(String numberImg) {
        this.numberImg = numberImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // String fields print wrapped in single quotes and the two ints print bare; a null string
        // shows as 'null'.
        return "ShopUseCouponEvent{" +
                "price='" + price + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", numberImg='" + numberImg + '\'' +
                ", type=" + type +
                ", userGiftId='" + userGiftId + '\'' +
                ", invalidTime='" + invalidTime + '\'' +
                ", des='" + des + '\'' +
                ", content='" + content + '\'' +
                ", merId=" + merId +
                ", merName='" + merName + '\'' +
                ", fromWhere='" + fromWhere + '\'' +
                '}';
    }
}
