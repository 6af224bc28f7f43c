/*
 * Nests three read-only types: banners with one image URL; hot entries with id, name, tag,
 * discount, percent, a favour flag and three lists; and main classes with an id, name and image.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 首页数据(GET home)。
 */
public class HomeBean {
    private List<BannersBean> banners;
    private List<HotsBean> hots;
    private List<MainClassesBean> mainClasses;

    public static class BannersBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class HotsBean {
        private int id;
        private String name;
        private String tag;
        private String discount;
        private String percent;
        /**
         * isFavour is an int, not a boolean, and is stored as received; this class gives its
         * values no meaning.
         */
        private int isFavour;
        /**
         * showPic, activityFlags and favours are null when absent rather than empty, so each needs
         * a null check before use.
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

        public String getDiscount() {
            return discount;
        }

        public String getPercent() {
            return percent;
        }

        public int getIsFavour() {
            return isFavour;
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
         * Each favour carries only a user image string, so a favours list yields images and no ids
         * or names.
         */
        public static class FavoursBean {
            private String userImg;

            public String getUserImg() {
                return userImg;
            }
        }
    }

    /**
     * Main class entries expose getters for id, className and image, with no setters.
     */
    public static class MainClassesBean {
        private int id;
        private String className;
        private String image;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getImage() {
            return image;
        }
    }
}
