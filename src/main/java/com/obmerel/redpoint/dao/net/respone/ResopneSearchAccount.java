/*
 * Holds the id, name and image string of one account; nothing in the class assigns its fields.
 */
package com.obmerel.redpoint.dao.net.respone;

/**
 * GET user:按手机号查到的账户。
 */
public class ResopneSearchAccount {
    private int id;
    private String userName;
    private String userImg;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }
}
