/*
 * Models a merchant payload in two parts: one MerchantInfoBean with the merchant's text, int flags
 * and picture lists, and a list of activity records. The activity types inherit from
 * RedPointCouponsBean.DataBean and add nothing, so an activity here exposes exactly the members of
 * that parent type. Nothing in this class assigns a field.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.obmerel.redpoint.bean.RedPointCouponsBean;

import java.util.List;

/**
 * 商户详情(GET merchant/{merId})。
 */
public class ResponeMerchantDetail {
    private MerchantInfoBean merchantInfo;
    /**
     * Either field can be null when its key was absent; getActivities can also return an empty
     * list, which is a separate case.
     */
    private List<ActivitiesBean> activities;

    public MerchantInfoBean getMerchantInfo() {
        return merchantInfo;
    }

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public static class MerchantInfoBean {
        private String name;
        private String tag;
        private String phone;
        private String address;
        /**
         * lat, lng and distance are strings, not numbers; map or distance code must parse them and
         * cope with null or blank values.
         */
        private String lat;
        private String lng;
        private String distance;
        private String facebookUrl;
        private String instagramUrl;
        private String discount;
        private String percent;
        private String desc;
        /**
         * isFavour, isCharity and enableAsiaMiles are ints rather than booleans; their values are
         * not interpreted here.
         */
        private int isFavour;
        private int isCharity;
        private int enableAsiaMiles;
        private String asiaMilesReward;
        private String icon;
        /**
         * headPic, pic and picName are separate lists; nothing here guarantees equal lengths, so
         * index them together only after a size check.
         */
        private List<String> headPic;
        private List<String> pic;
        private List<String> picName;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getPhone() {
            return phone;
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

        public String getFacebookUrl() {
            return facebookUrl;
        }

        public String getInstagramUrl() {
            return instagramUrl;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPercent() {
            return percent;
        }

        public String getDesc() {
            return desc;
        }

        public int getIsFavour() {
            return isFavour;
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

        public String getIcon() {
            return icon;
        }

        public List<String> getHeadPic() {
            return headPic;
        }

        public List<String> getPic() {
            return pic;
        }

        public List<String> getPicName() {
            return picName;
        }
    }

    /**
     * 与平台礼券活动是同一种记录。
     */
    public static class ActivitiesBean extends RedPointCouponsBean.DataBean {
        /**
         * Empty subclass of the parent's GiftsBean, nested under the activity type without adding
         * members.
         */
        public static class GiftsBean extends RedPointCouponsBean.DataBean.GiftsBean {
        }
    }
}
