/*
 * Wraps a page of merchants. Each DataBean carries display text, discount text, int flags, picture
 * lists and a list of FavoursBean entries for users. The favour flag, the favour count and the
 * favours list are the only DataBean fields with setters, so those three can change on an existing
 * item while the rest stay as received.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 商户列表(GET merchant)。
 */
public class MerchantBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String tag;
        private String icon;
        private String address;
        private String lat;
        private String lng;
        private String distance;
        private String discount;
        private String percent;
        /**
         * setIsFavour and setFavourCount are independent: flipping the flag from 0 to 1 leaves a
         * count of 12 at 12 unless the count is set as well.
         */
        private int isFavour;
        private int favourCount;
        private int isCharity;
        private int enableAsiaMiles;
        private String asiaMilesReward;
        /**
         * The elements are Integer objects, and unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> activityFlags;
        /**
         * showPic, coverImg and headPic are separate lists; their getters return the stored
         * references, which are null when absent.
         */
        private List<String> showPic;
        private List<String> coverImg;
        private List<String> headPic;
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

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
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

        public void setIsFavour(int isFavour) {
            this.isFavour = isFavour;
        }

        public int getFavourCount() {
            return favourCount;
        }

        public void setFavourCount(int favourCount) {
            this.favourCount = favourCount;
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

        public List<Integer> getActivityFlags() {
            return activityFlags;
        }

        public List<String> getShowPic() {
            return showPic;
        }

        public List<String> getCoverImg() {
            return coverImg;
        }

        public List<String> getHeadPic() {
            return headPic;
        }

        public List<FavoursBean> getFavours() {
            return favours;
        }

        /**
         * Replaces the reference wholesale; the previous list is neither merged nor copied.
         */
        public void setFavours(List<FavoursBean> favours) {
            this.favours = favours;
        }

        /**
         * Each entry holds an int id, an image address and a name, and its fields can be assigned
         * through setters.
         */
        public static class FavoursBean {
            private int id;
            private String userImg;
            private String userName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
