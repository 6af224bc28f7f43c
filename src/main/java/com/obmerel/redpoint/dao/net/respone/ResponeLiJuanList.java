/*
 * Models user gift-coupon records carried in one data list. Each DataBean combines several ids,
 * coded int fields, text fields such as names, images and amounts, four long time values and a
 * selection flag. Every field has both a getter and a setter, so a record can be changed in place
 * after it is built; setSelect is the only way the selection flag leaves its false default.
 */
package com.obmerel.redpoint.dao.net.respone;

import java.util.List;

/**
 * 用户礼券列表(GET user/gift)。
 */
public class ResponeLiJuanList {
    /**
     * May be null when the payload had no data entry; check before iterating, since an empty list
     * and a missing one are different cases.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一张用户礼券;select 只在客户端用于勾选。
     */
    public static class DataBean {
        /**
         * id, userGiftId and giftId are separate fields with separate accessors; nothing here
         * relates them, so one cannot be derived from another.
         */
        private int id;
        private int merId;
        private int userGiftId;
        private int giftId;
        private int userId;
        /**
         * type, status, sendType, useCondition and isPlatform are coded ints that this class never
         * decodes; an absent value reads as 0, so 0 cannot tell a missing code from a real one.
         */
        private int type;
        private int status;
        private int sendType;
        private int useCondition;
        private int isPlatform;
        private String giftName;
        private String giftImg;
        private String giftDetailImg;
        private String merName;
        private String valueUnit;
        /**
         * showPrice, reduceAmount and reachCondition stay strings: nothing is parsed here, so any
         * arithmetic needs the caller to parse them and handle null or non-numeric text.
         */
        private String showPrice;
        private String reduceAmount;
        private String reachCondition;
        private String useDesc;
        private String operatorName;
        private String exchangeCode;
        /**
         * The four time fields are longs that default to 0 when unset, so a 0 useTime or validEnd
         * can mean absent rather than an actual instant.
         */
        private long createTime;
        private long useTime;
        private long validStart;
        private long validEnd;
        /**
         * Starts false on every new record and changes only through setSelect; it is a plain field
         * with no link to status.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        /**
         * Setters store the value exactly as given, with no validation, so negative or duplicate
         * ids are accepted.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getMerId() {
            return merId;
        }

        public void setMerId(int merId) {
            this.merId = merId;
        }

        public int getUserGiftId() {
            return userGiftId;
        }

        public void setUserGiftId(int userGiftId) {
            this.userGiftId = userGiftId;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public int getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(int useCondition) {
            this.useCondition = useCondition;
        }

        public int getIsPlatform() {
            return isPlatform;
        }

        public void setIsPlatform(int isPlatform) {
            this.isPlatform = isPlatform;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getGiftDetailImg() {
            return giftDetailImg;
        }

        public void setGiftDetailImg(String giftDetailImg) {
            this.giftDetailImg = giftDetailImg;
        }

        public String getMerName() {
            return merName;
        }

        public void setMerName(String merName) {
            this.merName = merName;
        }

        public String getValueUnit() {
            return valueUnit;
        }

        public void setValueUnit(String valueUnit) {
            this.valueUnit = valueUnit;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public String getReduceAmount() {
            return reduceAmount;
        }

        public void setReduceAmount(String reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        public String getReachCondition() {
            return reachCondition;
        }

        public void setReachCondition(String reachCondition) {
            this.reachCondition = reachCondition;
        }

        public String getUseDesc() {
            return useDesc;
        }

        public void setUseDesc(String useDesc) {
            this.useDesc = useDesc;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public long getValidStart() {
            return validStart;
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

        /**
         * Reports the last value passed to setSelect, or false if it was never called.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
