/*
 * Models a trade-history response parsed by Gson: two text fields keyed sevendayout and
 * sevendayget, a Page object and a list of OrderlistBean rows. Each row stores its JSON fields and
 * exposes them twice, through JavaBean getters and setters and through the ITradeList accessor
 * methods. Both sets read the same fields, so a change made by a setter shows up on both sides.
 * This lets the parsed rows be handled purely as ITradeList values.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.obmerel.redpoint.bean.ITradeList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponeTradeList {

    @SerializedName("sevendayout")
    private String sevendayout;
    @SerializedName("sevendayget")
    private String sevendayget;
    /**
     * Page resolves to a type in this same package, since it is neither imported nor nested here.
     * Its toString supplies the page part of this class's toString, which prints null when the
     * field is unset.
     */
    @SerializedName("page")
    private Page page;
    /**
     * A missing or null orderlist key leaves this field null, not empty, so null-check it before
     * iterating.
     */
    @SerializedName("orderlist")
    private List<OrderlistBean> orderlist;

    public String getSevendayout() {
        return sevendayout;
    }

    public void setSevendayout(String sevendayout) {
        this.sevendayout = sevendayout;
    }

    public String getSevendayget() {
        return sevendayget;
    }

    public void setSevendayget(String sevendayget) {
        this.sevendayget = sevendayget;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * The list is typed by the concrete row class. Java generics are invariant, so it is not a
     * List<ITradeList>; code wanting that type needs a copy or a wildcard such as List<? extends
     * ITradeList>.
     */
    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    @Override
    public String toString() {
        // For standard lists the orderlist part prints through the list's toString, which calls
        // each row's OrderlistBean.toString, so one call dumps every row.
        return "ResponeTradeList{" +
                "sevendayout='" + sevendayout + '\'' +
                ", sevendayget='" + sevendayget + '\'' +
                ", page=" + page +
                ", orderlist=" + orderlist +
                '}';
    }

    public static class OrderlistBean implements ITradeList{

        /**
         * Numeric fields such as this one are primitive ints, so an absent key reads as 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("userImg")
        private String userImg;
        @SerializedName("userName")
        private String userName;
        @SerializedName("merchantName")
        private String merchantName;
        @SerializedName("merchantImg")
        private String merchantImg;
        @SerializedName("type")
        private int type;
        @SerializedName("merId")
        private int merId;
        /**
         * This field's name starts with get, so its bean getter is getGetRedpoint. The ITradeList
         * accessor getRedpoint() returns the same value.
         */
        @SerializedName("getRedpoint")
        private String getRedpoint;
        @SerializedName("userOutRd")
        private String userOutRd;
        /**
         * Kept as the raw text from the JSON; no date parsing happens in this class.
         */
        @SerializedName("creatTime")
        private String creatTime;
        @SerializedName("randomReward")
        private int randomReward;
        @SerializedName("refundStatus")
        private int refundStatus;
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("predStatus")
        private int predStatus;
        @SerializedName("merTag")
        private String merTag;
        @SerializedName("userPayMoney")
        private String userPayMoney;
        /**
         * Unlike the other fields, this one has no bean getter or setter. It is read only through
         * asiaMilesReward() and written only by Gson's reflection during parsing.
         */
        @SerializedName("asiaMilesReward")
        private int asiaMilesReward;

        public int getMerId() {
            return merId;
        }

        public void setMerId(int merId) {
            this.merId = merId;
        }

        public String getUserPayMoney() {
            return userPayMoney;
        }
        public void setUserPayMoney(String userPayMoney) {
            this.userPayMoney = userPayMoney;
        }
        public String getMerTag() {
            return merTag;
        }

        public void setMerTag(String merTag) {
            this.merTag = merTag;
        }

        public int getPredStatus() {
            return predStatus;
        }

        public void setPredStatus(int predStatus) {
            this.predStatus = predStatus;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantImg() {
            return merchantImg;
        }

        public void setMerchantImg(String merchantImg) {
            this.merchantImg = merchantImg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGetRedpoint() {
            return getRedpoint;
        }

        public void setGetRedpoint(String getRedpoint) {
            this.getRedpoint = getRedpoint;
        }

        public String getUserOutRd() {
            return userOutRd;
        }

        public void setUserOutRd(String userOutRd) {
            this.userOutRd = userOutRd;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public int getRandomReward() {
            return randomReward;
        }

        public void setRandomReward(int randomReward) {
            this.randomReward = randomReward;
        }


        /**
         * From here on, the ITradeList implementations return the same fields as the getters
         * above, without conversion. For example, after setId(7), both getId() and id() give 7.
         */
        @Override
        public int id() {
            return id;
        }

        @Override
        public String userImg() {
            return userImg;
        }

        @Override
        public String userName() {
            return userName;
        }

        @Override
        public String merchantName() {
            return merchantName;
        }

        @Override
        public String userPayMoney() {
            return userPayMoney;
        }

        @Override
        public String merchantImg() {
            return merchantImg;
        }

        @Override
        public String merTag() {
            return merTag;
        }

        @Override
        public int merId() {
            return merId;
        }

        @Override
        public int type() {
            return type;
        }

        /**
         * Despite the get prefix, this is the interface accessor for the getRedpoint field, the
         * counterpart of getGetRedpoint().
         */
        @Override
        public String getRedpoint() {
            return getRedpoint;
        }

        @Override
        public String userOutRd() {
            return userOutRd;
        }

        @Override
        public String creatTime() {
            return creatTime;
        }

        @Override
        public int randomReward() {
            return randomReward;
        }

        @Override
        public String orderId() {
            return orderId;
        }

        @Override
        public int predStatus() {
            return predStatus;
        }

        @Override
        public int refundStatus() {
            return refundStatus;
        }

        @Override
        public int asiaMilesReward() {
            return asiaMilesReward;
        }

        @Override
        public String toString() {
            // Prints the row's fields in one line, with String values in single quotes and a null
            // one shown as 'null'.
            return "OrderlistBean{" +
                    "id=" + id +
                    ", userImg='" + userImg + '\'' +
                    ", userName='" + userName + '\'' +
                    ", merchantName='" + merchantName + '\'' +
                    ", merchantImg='" + merchantImg + '\'' +
                    ", type=" + type +
                    ", merId=" + merId +
                    ", getRedpoint='" + getRedpoint + '\'' +
                    ", userOutRd='" + userOutRd + '\'' +
                    ", creatTime='" + creatTime + '\'' +
                    ", randomReward=" + randomReward +
                    ", refundStatus=" + refundStatus +
                    ", orderId='" + orderId + '\'' +
                    ", predStatus=" + predStatus +
                    ", merTag='" + merTag + '\'' +
                    ", userPayMoney='" + userPayMoney + '\'' +
                    '}';
        }
    }
}
