/*
 * Wraps a data list of reward records. Each DataBean implements IShareList through accessors named
 * after its fields and only returns what it holds; no field is set anywhere in this class.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.obmerel.redpoint.bean.IShareList;

import java.util.List;

/**
 * 邀请/推荐奖励记录列表。
 */
public class ResponeShareList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IShareList {
        private String createTime;
        private int id;
        /**
         * memberId and orderId are strings while id and userId are ints, so comparing values
         * across these fields needs a conversion.
         */
        private String memberId;
        private String orderId;
        /**
         * recommendReward is an int that defaults to 0 when absent, so a 0 reward can also mean a
         * missing value.
         */
        private int recommendReward;
        private int userId;
        private String userImg;
        private String userName;
        private String userPhone;

        @Override
        public String createTime() {
            return createTime;
        }
        
        @Override
        public int id() {
            return id;
        }
        
        @Override
        public String memberId() {
            return memberId;
        }
        
        @Override
        public String orderId() {
            return orderId;
        }
        
        @Override
        public int recommendReward() {
            return recommendReward;
        }
        
        @Override
        public int userId() {
            return userId;
        }
        
        @Override
        public String userImg() {
            return userImg;
        }
        
        @Override
        public String userName() {
            return userName;
        }
        
        @Override
        public String userPhone() {
            return userPhone;
        }
    }
}
