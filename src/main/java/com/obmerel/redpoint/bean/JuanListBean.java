/*
 * Mutable carrier of detail-page fields: ids, names, images, times, codes, status and type ints,
 * use texts, amounts, and a validity range as two longs. It implements Serializable so the whole
 * object can be written by Java serialization. img, getTime, exchangeCode, showPrice and
 * validStart have setters but no getters.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;

/**
 * 礼券详情页所需的数据,由各列表适配器拼好后传入。
 */
public class JuanListBean implements Serializable {
    private int id;
    private String name;
    private String img;
    private String detailImg;
    private String giftDetailImg;
    /**
     * Times are mixed: createTime, getTime and validTime are strings, while validStart and
     * validEnd are longs, so formatted and raw forms travel side by side.
     */
    private String createTime;
    private String getTime;
    private String validTime;
    private String exchangeCode;
    /**
     * userGiftId is a string while id is an int; setters store what they receive without
     * conversion.
     */
    private String userGiftId;
    private String merchantName;
    /**
     * status, type and sendType are plain ints stored unchanged; no range is checked.
     */
    private int status;
    private int type;
    private int sendType;
    private String useCondition;
    private String useDesc;
    private String valueUnit;
    /**
     * reduceAmount and showPrice are strings, so sums or comparisons need parsing first.
     */
    private String reduceAmount;
    private String giftName;
    private String showPrice;
    /**
     * validStart and validEnd default to 0 when never set, and no check keeps start before end.
     */
    private long validStart;
    private long validEnd;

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

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    public String getGiftDetailImg() {
        return giftDetailImg;
    }

    public void setGiftDetailImg(String giftDetailImg) {
        this.giftDetailImg = giftDetailImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The setter is named setGetTime because the field itself is named getTime.
     */
    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    public String getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(String reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setValidStart(long validStart) {
        this.validStart = validStart;
    }

    public long getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(long validEnd) {
        this.validEnd = validEnd;
    }
}
