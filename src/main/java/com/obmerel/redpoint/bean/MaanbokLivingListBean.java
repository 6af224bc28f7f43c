/*
 * Holds one page of rooms that are live now: the outer object exposes only the room list, and each
 * RoomListBean carries display text, an image address, a link and a viewer count.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Maanbok 正在直播列表。
 */
public class MaanbokLivingListBean {
    private String state;
    private String msg;
    private List<RoomListBean> roomList;

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean; it is null
     * when nothing assigned it.
     */
    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public static class RoomListBean {
        private String imageUrl;
        private String name;
        private String description;
        /**
         * A plain int, 0 unless assigned; counts above 2,147,483,647 cannot be held.
         */
        private int viewNumber;
        private String webUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getViewNumber() {
            return viewNumber;
        }

        public void setViewNumber(int viewNumber) {
            this.viewNumber = viewNumber;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
