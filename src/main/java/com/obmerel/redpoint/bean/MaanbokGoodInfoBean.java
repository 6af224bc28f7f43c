/*
 * Read-only record of one product: names, prices, int sale flags, shop and channel ids,
 * descriptions, tag and logistics lists, and nested warehouse, evaluation, seckill, SKU, attribute
 * and coupon types. Only timeFlag can change after filling, through its setter. SeckillBean and
 * CouponBean extend types in ProductOneApiBean, and neither adds a field.
 */
package com.obmerel.redpoint.bean;

import java.util.List;

/**
 * Maanbok 商品详情(productbyid)。price 可能是字符串或数字。
 */
public class MaanbokGoodInfoBean {
    private String state;
    private String msg;
    private String name;
    private int productId;
    private String product_logo;
    private String brandname;
    private String currency;
    /**
     * marketPrice is a String while price is an Object, so the two need different handling before
     * any comparison.
     */
    private String marketPrice;
    /**
     * Callers must test this with instanceof before casting, since a direct cast to one type
     * throws ClassCastException when the other type arrives.
     */
    private Object price;
    /**
     * sellMode and the is-flags are ints stored as received; this class gives their values no
     * meaning.
     */
    private int sellMode;
    private int isNewlandgo;
    private int isSeckill;
    private int isFirstPurchase;
    private int onSale;
    private int shopId;
    private String shopName;
    private String companyId;
    private String channelId;
    private String logisticsType;
    private String shortDesc;
    private String specifications;
    private String detailDesc;
    /**
     * couponTags, logisticsList, newSkuList, skuAttrs and couponList are null when absent, so each
     * needs a null check before iterating.
     */
    private List<String> couponTags;
    /**
     * Its elements are untyped Objects, so any reader must cast them itself.
     */
    private List<Object> logisticsList;
    private ProductWareHouseBean productWareHouse;
    /**
     * Underscored field names give accessors such as getEvaluate_map and getEvaluates_count,
     * matched by exact name.
     */
    private EvaluateMapBean evaluate_map;
    private SeckillBean seckill;
    private List<NewSkuListBean> newSkuList;
    private List<SkuAttrsBean> skuAttrs;
    private List<CouponBean> couponList;
    /**
     * The only top-level field with a setter; it defaults to false on each new object.
     */
    private boolean timeFlag;

    public String getName() {
        return name;
    }

    public int getProductId() {
        return productId;
    }

    public String getProduct_logo() {
        return product_logo;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public Object getPrice() {
        return price;
    }

    public int getSellMode() {
        return sellMode;
    }

    public int getIsNewlandgo() {
        return isNewlandgo;
    }

    public int getIsSeckill() {
        return isSeckill;
    }

    public int getIsFirstPurchase() {
        return isFirstPurchase;
    }

    public int getOnSale() {
        return onSale;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLogisticsType() {
        return logisticsType;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public List<String> getCouponTags() {
        return couponTags;
    }

    public List<Object> getLogisticsList() {
        return logisticsList;
    }

    public ProductWareHouseBean getProductWareHouse() {
        return productWareHouse;
    }

    public EvaluateMapBean getEvaluate_map() {
        return evaluate_map;
    }

    public SeckillBean getSeckill() {
        return seckill;
    }

    public List<NewSkuListBean> getNewSkuList() {
        return newSkuList;
    }

    public List<SkuAttrsBean> getSkuAttrs() {
        return skuAttrs;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    public static class ProductWareHouseBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class EvaluateMapBean {
        /**
         * Count and rate arrive as strings, so numeric use needs parsing.
         */
        private String evaluates_count;
        private String productGoodRate;

        public String getEvaluates_count() {
            return evaluates_count;
        }

        public String getProductGoodRate() {
            return productGoodRate;
        }
    }

    /**
     * 与 ProductOneApiBean.SeckillBean 相同,另按名取 buyAmount。
     */
    public static class SeckillBean extends ProductOneApiBean.SeckillBean {
        /**
         * Returns whatever the inherited getBuyAmountX returns, under the shorter name.
         */
        public int getBuyAmount() {
            return getBuyAmountX();
        }
    }

    /**
     * One entry of newSkuList: string ids and price, an int storage count, a compareNames string
     * and a list of images.
     */
    public static class NewSkuListBean {
        private String id;
        private String productId;
        /**
         * The price here is a String, unlike the product-level Object price, so arithmetic needs
         * parsing.
         */
        private String price;
        private int storage;
        private String compareNames;
        /**
         * Null when absent; each element wraps a single image URL string.
         */
        private List<ImgListBean> imgList;

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getPrice() {
            return price;
        }

        public int getStorage() {
            return storage;
        }

        public String getCompareNames() {
            return compareNames;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean {
            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }
        }
    }

    /**
     * Pairs an attribute name with a list of value-name wrappers, each holding one string.
     */
    public static class SkuAttrsBean {
        private String attrName;
        private List<AttrValNamesBean> attrValNames;

        public String getAttrName() {
            return attrName;
        }

        public List<AttrValNamesBean> getAttrValNames() {
            return attrValNames;
        }

        public static class AttrValNamesBean {
            private String attrValName;

            public String getAttrValName() {
                return attrValName;
            }
        }
    }

    /**
     * 商品可领的优惠券,字段与 ProductOneApiBean.CouponListBean 相同。
     */
    public static class CouponBean extends ProductOneApiBean.CouponListBean {
    }
}
