/*
 * Holds three int notice flags read and written through plain accessors.
 */
package com.obmerel.redpoint.bean;

public class NoticeNumBean {

    /**
     * No values are given for this flag; like the other two it reads 0 when unset.
     */
    private int isNotificationNew;
    /**
     * Per the notes only 1 has a stated meaning; any other int, including the default 0, is passed
     * through unchanged.
     */
    private int isUserGiftNew;//1表示新领取
    private int isUserGiftGiving;//1表示快过期

    public int getIsUserGiftGiving() {
        return isUserGiftGiving;
    }

    public void setIsUserGiftGiving(int isUserGiftGiving) {
        this.isUserGiftGiving = isUserGiftGiving;
    }

    public int getIsNotificationNew() {
        return isNotificationNew;
    }

    public void setIsNotificationNew(int isNotificationNew) {
        this.isNotificationNew = isNotificationNew;
    }

    public int getIsUserGiftNew() {
        return isUserGiftNew;
    }

    public void setIsUserGiftNew(int isUserGiftNew) {
        this.isUserGiftNew = isUserGiftNew;
    }

    @Override
    public String toString() {
        return "NoticeNumBean{" +
                "isNotificationNew=" + isNotificationNew +
                ", isUserGiftNew=" + isUserGiftNew +
                ", isUserGiftGiving=" + isUserGiftGiving +
                '}';
    }
}
