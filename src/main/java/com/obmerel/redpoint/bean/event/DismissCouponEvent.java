/*
 * Carries a single user gift id string, set in the constructor, and prints it in quotes from
 * toString.
 */
package com.obmerel.redpoint.bean.event;

public class DismissCouponEvent {
    String userGiftId;

    public DismissCouponEvent(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    public String getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    @Override
    public String toString() {
        // A null id prints as 'null' in quotes, so the output alone cannot tell it from the text
        // "null".
        return "DismissCouponEvent{" +
                "userGiftId='" + userGiftId + '\'' +
                '}';
    }
}
