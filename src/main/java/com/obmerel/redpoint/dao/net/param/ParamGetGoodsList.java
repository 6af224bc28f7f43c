/*
 * Bundles the filters for a goods list query: two category ids, a merchant id, a search word, a
 * sort code and a mode code, plus name, key and icon text. Each setter only stores its value, with
 * no checks.
 */
package com.obmerel.redpoint.dao.net.param;

public class ParamGetGoodsList {
    private int categoryFirst; //一级分类id
    /**
     * This keeps its underscore while categoryFirst is camel-cased, so a serializer that works
     * from field names would send the key category_second exactly as spelled.
     */
    private int category_second;//二级分类id
    private String icon;
    private String key;
    private int merId;
    private String name;
    private String seachKeyWord;//搜索的关词词
    /**
     * An int field starts at 0, so leaving this unset selects code 0, the no-sort case.
     */
    private int sortConditions;//0:个性化，没有排序条件 1：price 价格的高低进行排序(字段值 descPrice) 2:sales 销量高低进行排序（字段值 descSales）
    /**
     * A new instance holds 0 here, which is not among the codes listed, so setType must be called
     * before the object is used.
     */
    private int type; //1 筛选分类商品 2：筛选品牌店商品 3：全部分类一级页面获取 4：搜索

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMerId() {
        return merId;
    }

    public void setMerId(int merId) {
        this.merId = merId;
    }

    public String getSeachKeyWord() {
        return seachKeyWord;
    }

    public void setSeachKeyWord(String seachKeyWord) {
        this.seachKeyWord = seachKeyWord;
    }

    public int getSortConditions() {
        return sortConditions;
    }

    public void setSortConditions(int sortConditions) {
        this.sortConditions = sortConditions;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategoryFirst() {
        return categoryFirst;
    }

    public void setCategoryFirst(int categoryFirst) {
        this.categoryFirst = categoryFirst;
    }

    public int getCategory_second() {
        return category_second;
    }

    public void setCategory_second(int category_second) {
        this.category_second = category_second;
    }
}
