/*
 * Read-only record of one order: its id, amount and price, a state code, creation time, exchange
 * code, receiver and bank details, and a nested GoodInfoBean with the good's name and main image.
 */
package com.obmerel.redpoint.dao.net.respone;

/**
 * 金币兑换订单详情(GET golds/order/{orderId})。
 */
public class ResponeOrderDetail {
    private String orderId;
    /**
     * amount, price and state are ints that default to 0 when absent; state is a code that is not
     * decoded here.
     */
    private int amount;
    private int price;
    private int state;
    /**
     * createTime is a string here, not a long as in the coupon records, so it is shown or parsed
     * as received.
     */
    private String createTime;
    private String exchangeCode;
    private String receiver;
    private String receiverPhone;
    private String bankName;
    private String address;
    private String subBranch;
    private GoodInfoBean goodInfo;

    public String getOrderId() {
        return orderId;
    }

    public int getAmount() {
        return amount;
    }

    public int getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAddress() {
        return address;
    }

    public String getSubBranch() {
        return subBranch;
    }

    public GoodInfoBean getGoodInfo() {
        return goodInfo;
    }

    public static class GoodInfoBean {
        private String goodName;
        private String mainImg;

        public String getGoodName() {
            return goodName;
        }

        public String getMainImg() {
            return mainImg;
        }
    }
}
