/*
 * Mutable request holder for creating an order: merchant id, source and price, all kept as
 * Strings, so callers convert numbers to text before setting them.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamCreatOrder {
    private String merid;
    private String source;
    private String price;

    public String getMerid() {
        return merid;
    }

    public void setMerid(String merid) {
        this.merid = merid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
