/*
 * A two-level category tree: a top category with an id and three name fields holds a list of
 * sub-categories of the same shape. The top level has getters only. Sub-categories have getter and
 * setter pairs, so they can be built or edited by hand.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 商城商品分类(GET v2/shop/goods/category)。
 */
public class GoodsCategoryBean {
    private int id;
    private String name;
    private String nameCn;
    private String nameEn;
    private List<ShopGoodsCategorysBean> shopGoodsCategorys;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * Null when the list was never filled, so check it before iterating; a top category can still
     * carry its id and names without it.
     */
    public List<ShopGoodsCategorysBean> getShopGoodsCategorys() {
        return shopGoodsCategorys;
    }

    /**
     * Same four fields as the outer class but no nested list, so the tree stops at two levels.
     */
    public static class ShopGoodsCategorysBean {
        private int id;
        private String name;
        private String nameCn;
        private String nameEn;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }
    }
}
