/*
 * Mutable request holder pairing a user id with a new email address; both Strings stay null until
 * set.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamChangeEmail {
    private String userId;
    private String email;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
