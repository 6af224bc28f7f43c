/*
 * Carries a description text and a nested UserBean that holds only a user name; getUser returns
 * null when no user part was assigned.
 */
package com.obmerel.redpoint.bean;

/**
 * 领取礼券的结果(PUT user/gift)。
 */
public class ReceiveCouponBean {
    private String desc;
    private UserBean user;

    public String getDesc() {
        return desc;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
