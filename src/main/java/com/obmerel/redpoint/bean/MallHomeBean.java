/*
 * Describes one mall product: prices and a discount as text, sold and stock counts, two long
 * seckill values, coordinates, one merchant-detail object and the list of usable merchants. Only
 * createTime and timeFlag have setters, and every other field is read through getters. The two
 * nested types implement Serializable, so they can be written with Java serialization on their
 * own, while MallHomeBean itself cannot because it does not implement Serializable.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商城商品。createTime/timeFlag 只在客户端记秒杀倒计时。
 */
public class MallHomeBean {
    private int id;
    private String name;
    private String coverPic;
    private String showPics;
    /**
     * memberPrice, originPrice and percent are Strings, so parse them before comparing; as text
     * "10.00" sorts before "9.90".
     */
    private String memberPrice;
    private String originPrice;
    private String percent;
    private int quantitySold;
    /**
     * remainStock and canBuyAmount are independent ints and nothing here caps one by the other:
     * with canBuyAmount 5 and remainStock 2, each getter still returns its own value.
     */
    private int remainStock;
    private int canBuyAmount;
    private int isPredExchange;
    /**
     * Both values are longs and 0 unless assigned, so end minus start gives 0 for a product that
     * has neither.
     */
    private long seckillStartTime;
    private long seckillEndTime;
    private long createTime;
    private boolean timeFlag;
    private String distance;
    private String lat;
    private String lng;
    private MerchantsDetailDtoBean merchantsDetailDto;
    private List<UsableMerchantsBean> usableMerchants;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getShowPics() {
        return showPics;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPercent() {
        return percent;
    }

    public int getQuantitySold() {
        return quantitySold;
    }

    public int getRemainStock() {
        return remainStock;
    }

    public int getCanBuyAmount() {
        return canBuyAmount;
    }

    public int getIsPredExchange() {
        return isPredExchange;
    }

    public long getSeckillStartTime() {
        return seckillStartTime;
    }

    public long getSeckillEndTime() {
        return seckillEndTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * One of only two mutators; it changes nothing else, so timeFlag has to be set separately.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getDistance() {
        return distance;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public MerchantsDetailDtoBean getMerchantsDetailDto() {
        return merchantsDetailDto;
    }

    /**
     * Returns the stored list, so selection changes made through setSelected on its elements are
     * visible to every later caller of this getter.
     */
    public List<UsableMerchantsBean> getUsableMerchants() {
        return usableMerchants;
    }

    /**
     * Serializable and holds only String fields, so every field survives Java serialization.
     */
    public static class MerchantsDetailDtoBean implements Serializable {
        private String icon;
        private String tag;
        private String name;
        private String address;
        private String phone;

        public String getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * 可兑换该商品的商户;selected 只在客户端用于勾选。
     */
    public static class UsableMerchantsBean implements Serializable {
        private int id;
        private String name;
        private String tag;
        private String address;
        private String distance;
        private String icon;
        private String phone;
        private String lat;
        private String lng;
        /**
         * Defaults to false. It is the only field in this type with a setter, so toggling it
         * leaves the other fields untouched.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhone() {
            return phone;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
