/*
 * Collects merchant-list query options: city, district, coordinates, categories, sort choices,
 * paging, distance, keyword and several int flags. Most fields have getter and setter pairs. sort
 * has only a setter. isHot, isRecommend, className and district have only getters, so those four
 * stay at their defaults (0 or null) unless reflection fills them.
 */
package com.obmerel.redpoint.bean;

/**
 * 商户列表查询条件,由 presenter 转成请求参数。
 */
public class GetMerchantParameterBean {
    private String city;
    /**
     * Write-only here: setSort stores the value, but no getter reads it back, so only code that
     * reads fields directly sees it.
     */
    private int sort;
    private int sortConditions;
    /**
     * Coordinates are kept as strings and passed through with no parsing or range check.
     */
    private String lat;
    private String lng;
    private String category_second;
    private String distance;
    /**
     * Page number as an int, with no lower bound enforced; it is 0 until setPage is called.
     */
    private int page;
    private String type;
    /**
     * Kept as an int flag rather than a boolean, so whatever value is set is stored unchanged.
     */
    private int isNear;
    private String category;
    /**
     * limit is a string while page is an int, and neither setter validates its input, so an empty
     * or non-numeric limit is stored as given.
     */
    private String limit;
    private String key;
    private int isHot;
    private int isRecommend;
    private String className;
    private String district;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSortConditions() {
        return sortConditions;
    }

    public void setSortConditions(int sortConditions) {
        this.sortConditions = sortConditions;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCategory_second() {
        return category_second;
    }

    public void setCategory_second(String category_second) {
        this.category_second = category_second;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsNear() {
        return isNear;
    }

    public void setIsNear(int isNear) {
        this.isNear = isNear;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getClassName() {
        return className;
    }

    public String getDistrict() {
        return district;
    }
}
