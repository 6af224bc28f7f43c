/*
 * Models a paged order list: a Page for paging plus a list of OrderlistBean entries. Each entry
 * and its two nested goods types implement IOrderList and its nested interfaces through accessors
 * named after the fields, without get prefixes, so callers can read orders through the interface
 * instead of these concrete classes. Nothing here sets a field.
 */
package com.obmerel.redpoint.dao.net.respone;

import com.obmerel.redpoint.bean.IOrderList;

import java.util.List;

/**
 * 金币兑换订单列表(GET golds/order)。
 */
public class ResponeOrderList {
    /**
     * Null if the payload had no paging data; check it before calling hasNextPage to decide
     * whether to load more.
     */
    private Page page;
    private List<OrderlistBean> orderlist;

    public Page getPage() {
        return page;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    /**
     * Each accessor returns its private field unchanged; unset ints read as 0 and unset objects as
     * null.
     */
    public static class OrderlistBean implements IOrderList {
        private String orderId;
        private int amount;
        private String createTime;
        /**
         * This is the order's own price; GoodDetailBean carries a separate price, and nothing here
         * ties the two together.
         */
        private int price;
        private int state;
        private GoodDetailBean goodDetail;
        private GoodInfoBean goodInfo;

        @Override
        public String orderId() {
            return orderId;
        }
        
        @Override
        public int amount() {
            return amount;
        }
        
        @Override
        public String createTime() {
            return createTime;
        }
        
        @Override
        public int price() {
            return price;
        }
        
        @Override
        public int state() {
            return state;
        }
        
        /**
         * Inside OrderlistBean the simple name GoodDetailBean means the member class below, which
         * shadows the inherited interface, so the return type must be qualified with IOrderList;
         * the concrete field is returned as that interface.
         */
        @Override
        public IOrderList.GoodDetailBean goodDetail() {
            return goodDetail;
        }
        
        @Override
        public IOrderList.GoodInfoBean goodInfo() {
            return goodInfo;
        }
        
        /**
         * Implements IOrderList.GoodDetailBean by returning each field as stored; imgList may be
         * null or empty.
         */
        public static class GoodDetailBean implements IOrderList.GoodDetailBean {
            private int bankId;
            private String bankName;
            private int id;
            private List<String> imgList;
            private String mainImg;
            private String material;
            private String name;
            private int price;
            private String size;
            private int stockAmount;
            private String weight;

            @Override
            public int bankId() {
                return bankId;
            }
            
            @Override
            public String bankName() {
                return bankName;
            }
            
            @Override
            public int id() {
                return id;
            }
            
            @Override
            public List<String> imgList() {
                return imgList;
            }
            
            @Override
            public String mainImg() {
                return mainImg;
            }
            
            @Override
            public String material() {
                return material;
            }
            
            @Override
            public String name() {
                return name;
            }
            
            @Override
            public int price() {
                return price;
            }
            
            @Override
            public String size() {
                return size;
            }
            
            @Override
            public int stockAmount() {
                return stockAmount;
            }
            
            @Override
            public String weight() {
                return weight;
            }
        }

        /**
         * Goods summary holding only an id, a name and a main image, exposed through the
         * IOrderList.GoodInfoBean accessors.
         */
        public static class GoodInfoBean implements IOrderList.GoodInfoBean {
            private int goodId;
            private String goodName;
            private String mainImg;

            @Override
            public int goodId() {
                return goodId;
            }
            
            @Override
            public String goodName() {
                return goodName;
            }
            
            @Override
            public String mainImg() {
                return mainImg;
            }
        }
    }
}
