/*
 * Holds a list of activities. Each DataBean carries ids, ordering ints, a series of long time
 * values, rule and cover addresses, and its gifts. DataBean has a setter for every field, so an
 * activity can be built or edited in code, while GiftsBean exposes getters only. Both levels keep
 * their own createTime, validStart and validEnd, so a gift's window need not equal its activity's.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 平台礼券活动(GET merchant/0/activity)。
 */
public class RedPointCouponsBean {
    private List<DataBean> data;

    /**
     * Returns the stored list, which is null when absent.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个礼券活动及其礼券。
     */
    public static class DataBean {
        private int id;
        private String name;
        private int merchantType;
        /**
         * sendSort and sortIndex are plain ints and nothing here sorts by them, so any ordering
         * must be applied by the caller, for example with
         * Comparator.comparingInt(DataBean::getSortIndex).
         */
        private int sendSort;
        private int sortIndex;
        private int merId;
        private int type;
        /**
         * Every time value in DataBean is a long and 0 unless assigned, so a validEnd of 0 cannot
         * be told apart from a missing one.
         */
        private long createTime;
        private long sendEnd;
        private long startTime;
        private long stopTime;
        /**
         * startStatus is an int code held apart from startTime and stopTime; nothing here derives
         * it from them, so the two can disagree.
         */
        private int startStatus;
        private long updateTime;
        private long validStart;
        private long validEnd;
        /**
         * ruleUrl and headerCover are addresses held as text; either can be null, and neither is
         * validated here.
         */
        private String ruleUrl;
        private String headerCover;
        /**
         * Null when absent, so an activity with an empty gift list and one with a null list need
         * different checks.
         */
        private List<GiftsBean> gifts;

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

        public int getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }

        public int getSendSort() {
            return sendSort;
        }

        public void setSendSort(int sendSort) {
            this.sendSort = sendSort;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public int getMerId() {
            return merId;
        }

        public void setMerId(int merId) {
            this.merId = merId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getSendEnd() {
            return sendEnd;
        }

        public void setSendEnd(long sendEnd) {
            this.sendEnd = sendEnd;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStopTime() {
            return stopTime;
        }

        public void setStopTime(long stopTime) {
            this.stopTime = stopTime;
        }

        public int getStartStatus() {
            return startStatus;
        }

        public void setStartStatus(int startStatus) {
            this.startStatus = startStatus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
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

        public String getRuleUrl() {
            return ruleUrl;
        }

        public void setRuleUrl(String ruleUrl) {
            this.ruleUrl = ruleUrl;
        }

        public String getHeaderCover() {
            return headerCover;
        }

        public void setHeaderCover(String headerCover) {
            this.headerCover = headerCover;
        }

        public List<GiftsBean> getGifts() {
            return gifts;
        }

        /**
         * Stores the given reference directly; the old list is dropped, not merged.
         */
        public void setGifts(List<GiftsBean> gifts) {
            this.gifts = gifts;
        }

        /**
         * 活动里的一种礼券;userGiftId 非 0 表示已领取。
         */
        public static class GiftsBean {
            private int id;
            /**
             * Being an int, it defaults to 0 when never assigned, which reads the same as not
             * received.
             */
            private int userGiftId;
            /**
             * type, status and sendType are int codes whose meanings are not defined here; each is
             * 0 when absent.
             */
            private int type;
            private int status;
            private int sendType;
            private int useCondition;
            /**
             * getPaymentTypes returns this array itself, so writing to an element changes the
             * gift; it is null when absent, so check it before reading its length.
             */
            private int[] paymentTypes;
            private int merId;
            private String giftName;
            private String giftImg;
            private String valueUnit;
            /**
             * showPrice, valueUnit, reachCondition and reduceAmount are Strings while
             * sendCondition and useCondition are ints, so mixed comparisons need parsing first; as
             * text "100" sorts before "20".
             */
            private String showPrice;
            private String useDesc;
            private String merName;
            private String reachCondition;
            private int sendCondition;
            private String reduceAmount;
            private long createTime;
            private long validStart;
            private long validEnd;
            private String giftDetailImg;
            /**
             * exchangeCode is text and null when absent; nothing here checks its format.
             */
            private String exchangeCode;

            public int getId() {
                return id;
            }

            public int getUserGiftId() {
                return userGiftId;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public int getSendType() {
                return sendType;
            }

            public int getUseCondition() {
                return useCondition;
            }

            public int[] getPaymentTypes() {
                return paymentTypes;
            }

            public int getMerId() {
                return merId;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getGiftImg() {
                return giftImg;
            }

            public String getValueUnit() {
                return valueUnit;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public String getUseDesc() {
                return useDesc;
            }

            public String getMerName() {
                return merName;
            }

            public String getReachCondition() {
                return reachCondition;
            }

            public int getSendCondition() {
                return sendCondition;
            }

            public String getReduceAmount() {
                return reduceAmount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getValidStart() {
                return validStart;
            }

            public long getValidEnd() {
                // Apart from getPaymentTypes, these getters return primitives or Strings, so
                // getPaymentTypes is the only getter that hands out a mutable part of a gift.
                return validEnd;
            }

            public String getGiftDetailImg() {
                return giftDetailImg;
            }

            public String getExchangeCode() {
                return exchangeCode;
            }
        }
    }
}
