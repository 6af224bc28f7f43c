/*
 * Lists upcoming live sessions. Each room shares the image, name, description and link fields of
 * the live list, has no viewer count, and adds an id, a reminder flag, a start value and a
 * reminder count.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Maanbok 直播预告列表。
 */
public class MaanbokPreviewLivingListBean {
    private String state;
    private String msg;
    private List<RoomListBean> roomList;

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public static class RoomListBean {
        private String imageUrl;
        private String name;
        private String description;
        private String webUrl;
        private int liveId;
        /**
         * isReminder is an int while reminderNumber is a String, so the count cannot be used in
         * arithmetic without parsing.
         */
        private int isReminder;
        /**
         * A long, so a value such as 3,000,000,000 that would overflow an int still fits; 0 unless
         * assigned.
         */
        private long startTime;
        private String reminderNumber;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public int getLiveId() {
            return liveId;
        }

        public int getIsReminder() {
            return isReminder;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getReminderNumber() {
            return reminderNumber;
        }
    }
}
