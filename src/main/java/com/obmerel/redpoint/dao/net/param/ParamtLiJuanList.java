/*
 * Mutable query holder for the coupon list: user id, keyword and limit as Strings, plus int
 * status, skip, platform flag, type and merchant id.
 */
package com.obmerel.redpoint.dao.net.param;

/**
 * 礼券列表查询参数;isPlatform 可为 -1(不限)。
 */
public class ParamtLiJuanList {
    private String userId;
    private String keyword;
    /**
     * limit is a String while skip is an int, so the two paging values are set with different
     * types.
     */
    private String limit;
    /**
     * The int fields default to 0, not -1, so isPlatform reads as 0 unless setIsPlatform(-1) is
     * called for the unfiltered case.
     */
    private int status;
    private int skip;
    private int isPlatform;
    private int type;
    private int merId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMerId() {
        return merId;
    }

    public void setMerId(int merId) {
        this.merId = merId;
    }
}
