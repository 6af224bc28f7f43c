/*
 * Holds a status, a message and a list of rooms, each with a URL and three string ids. Only the
 * room list is readable through this class.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Maanbok 直播间列表。
 */
public class LiveBean {
    private String state;
    private String msg;
    private List<RoomListBean> roomList;

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    /**
     * All four room fields are strings with getters only, and each is null when absent.
     */
    public static class RoomListBean {
        private String url;
        private String createBy;
        private String liveId;
        private String enterpriseId;

        public String getUrl() {
            return url;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }
    }
}
