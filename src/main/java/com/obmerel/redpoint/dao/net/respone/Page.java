/*
 * Read-only paging state for a list response: the total page count, the current page, the next
 * page to ask for, and whether such a next page exists.
 */
package com.obmerel.redpoint.dao.net.respone;

/**
 * 分页信息。
 */
public class Page {
    private int totalPage;
    private int currentPage;
    private int nextPage;
    private boolean hasNextPage;

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }
}
