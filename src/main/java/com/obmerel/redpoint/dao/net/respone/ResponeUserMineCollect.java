/*
 * Lists collected merchants in one data list; each DataBean carries the merchant's id, text
 * fields, int flags, picture and activity-flag lists, and a list of FavoursBean entries that each
 * hold only a user image string. Every field is read-only from this class.
 */
package com.obmerel.redpoint.dao.net.respone;

import java.util.List;

/**
 * 我的收藏商户(GET user/favour)。
 */
public class ResponeUserMineCollect {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String tag;
        private String icon;
        private String distance;
        private String discount;
        private String percent;
        /**
         * isFavour, closed, isCharity and enableAsiaMiles are ints, not booleans, and are not
         * interpreted here; each reads 0 when absent.
         */
        private int isFavour;
        private int closed;
        private int isCharity;
        private int enableAsiaMiles;
        private String asiaMilesReward;
        /**
         * The three lists may each be null or empty; check before indexing or looping.
         */
        private List<String> showPic;
        private List<Integer> activityFlags;
        private List<FavoursBean> favours;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getIcon() {
            return icon;
        }

        public String getDistance() {
            return distance;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPercent() {
            return percent;
        }

        public int getIsFavour() {
            return isFavour;
        }

        public int getClosed() {
            return closed;
        }

        public int getIsCharity() {
            return isCharity;
        }

        public int getEnableAsiaMiles() {
            return enableAsiaMiles;
        }

        public String getAsiaMilesReward() {
            return asiaMilesReward;
        }

        public List<String> getShowPic() {
            return showPic;
        }

        public List<Integer> getActivityFlags() {
            return activityFlags;
        }

        public List<FavoursBean> getFavours() {
            return favours;
        }

        /**
         * Only a user image string is kept per entry, so a favour list carries pictures without
         * ids or names.
         */
        public static class FavoursBean {
            private String userImg;

            public String getUserImg() {
                return userImg;
            }
        }
    }
}
