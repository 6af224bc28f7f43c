/*
 * Holds a status, a message and a list of brands, and only the list has a getter.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokBrandListBean {
    private String state;
    private String msg;
    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public static class BrandListBean {
        /**
         * The upper-case field names produce the accessors getNAME and getID, which callers must
         * match exactly.
         */
        private String NAME;
        private String ID;

        public String getNAME() {
            return NAME;
        }

        public String getID() {
            return ID;
        }
    }
}
