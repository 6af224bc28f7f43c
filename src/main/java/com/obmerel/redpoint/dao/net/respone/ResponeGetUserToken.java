/*
 * Carries a single token string, exposed only through a getter.
 */
package com.obmerel.redpoint.dao.net.respone;

public class ResponeGetUserToken {
    private String token;

    public String getToken() {
        return token;
    }
}
