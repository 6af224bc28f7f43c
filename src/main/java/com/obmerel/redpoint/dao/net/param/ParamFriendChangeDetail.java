/*
 * Mutable request holder with three Strings, an id, a type and the user id, each null until its
 * setter runs.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamFriendChangeDetail {
    private String id;
    private String type;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
