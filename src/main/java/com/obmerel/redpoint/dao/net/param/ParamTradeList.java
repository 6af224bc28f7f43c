/*
 * Mutable query holder for a user's trade list: user id, paging values, and optional time and coin
 * ranges, every one of them a String.
 */
package com.obmerel.redpoint.dao.net.param;

/**
 * page 作为 "skip" 发送。
 */
public class ParamTradeList {
    private String userId;
    /**
     * page and limit are held as text; this class neither parses them nor checks that they are
     * non-negative.
     */
    private String page;
    private String limit;
    /**
     * Each range is two independent bounds; a bound left unset is null, and nothing here checks
     * that the start comes before the end.
     */
    private String startTime;
    private String endTime;
    private String startCoin;
    private String endCoin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartCoin() {
        return startCoin;
    }

    public void setStartCoin(String startCoin) {
        this.startCoin = startCoin;
    }

    public String getEndCoin() {
        return endCoin;
    }

    public void setEndCoin(String endCoin) {
        this.endCoin = endCoin;
    }
}
