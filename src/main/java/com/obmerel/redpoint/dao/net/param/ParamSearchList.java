/*
 * Wraps a single search string, which stays null until setSearchstring is called.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamSearchList{
    String searchstring;

    public String getSearchstring() {
        return searchstring;
    }

    public void setSearchstring(String searchstring) {
        this.searchstring = searchstring;
    }
}
