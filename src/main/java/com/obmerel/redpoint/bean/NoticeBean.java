/*
 * Holds message groups: the outer list has one DataBeanX per group, each with an int type, an
 * unread count and its own list of DataBean messages. Reaching a message takes two getData calls,
 * first on NoticeBean and then on the group.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * 消息中心(GET message):按类型分组,每组带未读数和消息。
 */
public class NoticeBean {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private int type;
        /**
         * Stored rather than counted from data, so it can differ from the number of messages in
         * the list; nothing here keeps the two in step.
         */
        private int unReadCount;
        private List<DataBean> data;

        public int getType() {
            return type;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            /**
             * Each message has its own type besides the group's type, and nothing here checks that
             * the two match.
             */
            private int type;
            private String title;
            private String content;
            private long createTime;
            /**
             * orderId is text while tradeId is an int, so the two cannot be compared without
             * converting one of them.
             */
            private String orderId;
            private int isShopOrder;
            private int tradeId;
            private String url;
            private String feedbackContent;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getIsShopOrder() {
                return isShopOrder;
            }

            public int getTradeId() {
                return tradeId;
            }

            public String getUrl() {
                return url;
            }

            public String getFeedbackContent() {
                return feedbackContent;
            }
        }
    }
}
