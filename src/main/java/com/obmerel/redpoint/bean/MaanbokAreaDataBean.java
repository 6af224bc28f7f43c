/*
 * Holds a status, a message and a list of areas, each with a string id and title. Only the list
 * and the area fields have getters.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

public class MaanbokAreaDataBean {
    private String state;
    private String msg;
    private List<AreaListBean> areaList;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public static class AreaListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
