/*
 * Models one merchant's group of orders in the shopping cart and carries it between Android
 * components inside a Parcel. The outer object writes its merchant and then its order with
 * writeParcelable. Each nested type rebuilds itself through its CREATOR in that same sequence. The
 * merchant, the arrive-store part and each goods line's merchant detail pass through Java
 * serialization inside the parcel. The order, express, exchange-merchant and goods-order types
 * write their fields one at a time, so each Parcel constructor must read in exactly the sequence
 * its writeToParcel writes.
 */
package com.obmerel.redpoint.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车里一个商户的一组商品订单;订单列表里的关联订单也用它。
 */
public class ShopCartListBean implements Parcelable {
    /**
     * Merchant half of the group; if it is null, writeParcelable stores a null marker and reading
     * returns null.
     */
    private MerchantBean merchant;
    /**
     * Order half with its goods lines; it is written after the merchant, so it must be read
     * second.
     */
    private OrderBean order;

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * 购物车里的商户:字段与可兑换商户相同;打包时整个对象按 Serializable 写入。
     */
    public static class MerchantBean extends MallHomeBean.UsableMerchantsBean implements Parcelable {
        /**
         * Passing this to writeSerializable compiles only because the type is Serializable through
         * its parent. Every field reached in the object graph must also be serializable, or Java
         * throws NotSerializableException while writing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable finds this field by reflection under the name CREATOR, so the name and
         * its public static final modifiers must stay as they are.
         */
        public static final Creator<MerchantBean> CREATOR = new Creator<MerchantBean>() {
            @Override
            public MerchantBean createFromParcel(Parcel in) {
                // The cast holds because readParcelable picks this CREATOR from the class name
                // writeParcelable stored, and writeToParcel serialized a MerchantBean.
                return (MerchantBean) in.readSerializable();
            }

            @Override
            public MerchantBean[] newArray(int size) {
                return new MerchantBean[size];
            }
        };
    }

    /**
     * isShrink 为整数(折叠状态)。
     */
    public static class OrderBean implements Parcelable {
        private String orderId;
        private long createTime;
        /**
         * Money amounts here are kept as strings and never parsed in this class; any arithmetic or
         * formatting must convert them first.
         */
        private String predPay;
        private String subtotalPay;
        private String shipPrice;
        private String memberPrice;
        /**
         * These int codes are carried as given; nothing in this class checks their range.
         */
        private int exchangeWay;
        private int tradeState;
        private int predState;
        private int refundState;
        private int canRefund;
        private String exchangeCode;
        private long exchangeTime;
        private int userGetPred;
        private int randomReward;
        private int isShrink;
        /**
         * It can be set but not read back through an accessor. It is still parceled, so a value
         * set before passing the order survives the round trip.
         */
        private int isSelectedShipPrice;
        /**
         * The express part is a nested Parcelable, while arrive below goes through serialization,
         * so the two use different read and write calls.
         */
        private ExpressBean express;
        private ExchangeMerchantBean exchangeMerchant;
        private ArriveStoreBean arrive;
        private List<GoodsOrdersBean> goodsOrders;

        public String getOrderId() {
            return orderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPredPay() {
            return predPay;
        }

        public String getSubtotalPay() {
            return subtotalPay;
        }

        public String getShipPrice() {
            return shipPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public int getExchangeWay() {
            return exchangeWay;
        }

        public int getTradeState() {
            return tradeState;
        }

        public int getPredState() {
            return predState;
        }

        public int getRefundState() {
            return refundState;
        }

        public int getCanRefund() {
            return canRefund;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public long getExchangeTime() {
            return exchangeTime;
        }

        public int getUserGetPred() {
            return userGetPred;
        }

        public int getRandomReward() {
            return randomReward;
        }

        public void setIsSelectedShipPrice(int isSelectedShipPrice) {
            this.isSelectedShipPrice = isSelectedShipPrice;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public ExchangeMerchantBean getExchangeMerchant() {
            return exchangeMerchant;
        }

        public ArriveStoreBean getArrive() {
            return arrive;
        }

        public List<GoodsOrdersBean> getGoodsOrders() {
            return goodsOrders;
        }

        public void setGoodsOrders(List<GoodsOrdersBean> goodsOrders) {
            this.goodsOrders = goodsOrders;
        }

        /**
         * Returns the int fold state despite the is prefix; setShrink writes the same field.
         */
        public int isShrink() {
            return isShrink;
        }
        
        public void setShrink(int isShrink) {
            this.isShrink = isShrink;
        }
        
        /**
         * Pickup status and three timestamps as longs, plus a pickup code. It is parceled as one
         * int, three longs and one string, in field order.
         */
        public static class ExpressBean implements Parcelable {
            private int status;
            private long storageTime;
            private long receivingTime;
            private long collectionTime;
            private String pickupCode;

            public int getStatus() {
                return status;
            }

            public long getStorageTime() {
                return storageTime;
            }

            public long getReceivingTime() {
                return receivingTime;
            }

            public long getCollectionTime() {
                return collectionTime;
            }

            public String getPickupCode() {
                return pickupCode;
            }

            public ExpressBean() {
            }

            /**
             * Reads in the sequence writeToParcel writes. Because the three times are all longs,
             * swapping two reads would not fail; it would silently exchange their values.
             */
            protected ExpressBean(Parcel in) {
                this.status = in.readInt();
                this.storageTime = in.readLong();
                this.receivingTime = in.readLong();
                this.collectionTime = in.readLong();
                this.pickupCode = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.status);
                dest.writeLong(this.storageTime);
                dest.writeLong(this.receivingTime);
                dest.writeLong(this.collectionTime);
                dest.writeString(this.pickupCode);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ExpressBean> CREATOR = new Creator<ExpressBean>() {
                @Override
                public ExpressBean createFromParcel(Parcel in) {
                    return new ExpressBean(in);
                }

                @Override
                public ExpressBean[] newArray(int size) {
                    return new ExpressBean[size];
                }
            };
        }

        /**
         * An address with latitude and longitude kept as strings, parceled as three strings:
         * address, lat, lng.
         */
        public static class ExchangeMerchantBean implements Parcelable {
            private String address;
            private String lat;
            private String lng;

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public ExchangeMerchantBean() {
            }

            /**
             * All three reads are strings, so a reordered read would not fail; the latitude would
             * simply land in address.
             */
            protected ExchangeMerchantBean(Parcel in) {
                this.address = in.readString();
                this.lat = in.readString();
                this.lng = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.address);
                dest.writeString(this.lat);
                dest.writeString(this.lng);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ExchangeMerchantBean> CREATOR = new Creator<ExchangeMerchantBean>() {
                @Override
                public ExchangeMerchantBean createFromParcel(Parcel in) {
                    return new ExchangeMerchantBean(in);
                }

                @Override
                public ExchangeMerchantBean[] newArray(int size) {
                    return new ExchangeMerchantBean[size];
                }
            };
        }

        /**
         * 一件商品的订单;selected 只在客户端用于勾选。
         */
        public static class GoodsOrdersBean implements Parcelable {
            private int goodsId;
            private int id;
            private String orderId;
            private int amount;
            private String goodsName;
            private String goodsCoverPic;
            /**
             * Prices and the percent are strings, parceled with writeString; null survives as
             * null.
             */
            private String memberPrice;
            private String onlinePay;
            private String predPay;
            private String originPrice;
            private String settlePrice;
            private String percent;
            private int payType;
            private int tradeState;
            private int refundState;
            private String exchangeCode;
            private long exchangeTime;
            private long exchangeValid;
            private long refundStartTime;
            private long refundFinishTime;
            private String refundStartReason;
            private int remainStock;
            private int isOnShelf;
            private int needSelectMerchant;
            private int canExchangeMerchantAmount;
            private int exchangeWay;
            private int arriveId;
            /**
             * Although the flag is only used for ticking items, it is parceled too, so the checked
             * state survives a parcel round trip.
             */
            private boolean selected;
            /**
             * Written with writeSerializable, so MerchantsDetailDtoBean must be Serializable for
             * this to compile.
             */
            private MallHomeBean.MerchantsDetailDtoBean merchantsDetailDto;
            private List<MallHomeBean.UsableMerchantsBean> usableMerchants;

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsCoverPic() {
                return goodsCoverPic;
            }

            public void setGoodsCoverPic(String goodsCoverPic) {
                this.goodsCoverPic = goodsCoverPic;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getOnlinePay() {
                return onlinePay;
            }

            public void setOnlinePay(String onlinePay) {
                this.onlinePay = onlinePay;
            }

            public String getPredPay() {
                return predPay;
            }

            public void setPredPay(String predPay) {
                this.predPay = predPay;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public void setOriginPrice(String originPrice) {
                this.originPrice = originPrice;
            }

            public String getSettlePrice() {
                return settlePrice;
            }

            public void setSettlePrice(String settlePrice) {
                this.settlePrice = settlePrice;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getTradeState() {
                return tradeState;
            }

            public void setTradeState(int tradeState) {
                this.tradeState = tradeState;
            }

            public int getRefundState() {
                return refundState;
            }

            public void setRefundState(int refundState) {
                this.refundState = refundState;
            }

            public String getExchangeCode() {
                return exchangeCode;
            }

            public void setExchangeCode(String exchangeCode) {
                this.exchangeCode = exchangeCode;
            }

            public long getExchangeTime() {
                return exchangeTime;
            }

            public void setExchangeTime(long exchangeTime) {
                this.exchangeTime = exchangeTime;
            }

            public long getExchangeValid() {
                return exchangeValid;
            }

            public void setExchangeValid(long exchangeValid) {
                this.exchangeValid = exchangeValid;
            }

            public long getRefundStartTime() {
                return refundStartTime;
            }

            public void setRefundStartTime(long refundStartTime) {
                this.refundStartTime = refundStartTime;
            }

            public long getRefundFinishTime() {
                return refundFinishTime;
            }

            public void setRefundFinishTime(long refundFinishTime) {
                this.refundFinishTime = refundFinishTime;
            }

            public String getRefundStartReason() {
                return refundStartReason;
            }

            public void setRefundStartReason(String refundStartReason) {
                this.refundStartReason = refundStartReason;
            }

            public int getRemainStock() {
                return remainStock;
            }

            public void setRemainStock(int remainStock) {
                this.remainStock = remainStock;
            }

            public int getIsOnShelf() {
                return isOnShelf;
            }

            public int getNeedSelectMerchant() {
                return needSelectMerchant;
            }

            public int getCanExchangeMerchantAmount() {
                return canExchangeMerchantAmount;
            }

            public int getExchangeWay() {
                return exchangeWay;
            }

            public int getArriveId() {
                return arriveId;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public MallHomeBean.MerchantsDetailDtoBean getMerchantsDetailDto() {
                return merchantsDetailDto;
            }

            public void setMerchantsDetailDto(MallHomeBean.MerchantsDetailDtoBean merchantsDetailDto) {
                this.merchantsDetailDto = merchantsDetailDto;
            }

            public List<MallHomeBean.UsableMerchantsBean> getUsableMerchants() {
                return usableMerchants;
            }

            public void setUsableMerchants(List<MallHomeBean.UsableMerchantsBean> usableMerchants) {
                this.usableMerchants = usableMerchants;
            }

            /**
             * Leaves every field at its default, such as 0, false or null, with usableMerchants
             * null.
             */
            public GoodsOrdersBean() {
            }

            /**
             * Mirrors writeToParcel field for field. A new field must be added at the same
             * position in both methods, or every later read lands on the wrong bytes.
             */
            protected GoodsOrdersBean(Parcel in) {
                this.goodsId = in.readInt();
                this.id = in.readInt();
                this.orderId = in.readString();
                this.amount = in.readInt();
                this.goodsName = in.readString();
                this.goodsCoverPic = in.readString();
                this.memberPrice = in.readString();
                this.onlinePay = in.readString();
                this.predPay = in.readString();
                this.originPrice = in.readString();
                this.settlePrice = in.readString();
                this.percent = in.readString();
                this.payType = in.readInt();
                this.tradeState = in.readInt();
                this.refundState = in.readInt();
                this.exchangeCode = in.readString();
                this.exchangeTime = in.readLong();
                this.exchangeValid = in.readLong();
                this.refundStartTime = in.readLong();
                this.refundFinishTime = in.readLong();
                this.refundStartReason = in.readString();
                this.remainStock = in.readInt();
                this.isOnShelf = in.readInt();
                this.needSelectMerchant = in.readInt();
                this.canExchangeMerchantAmount = in.readInt();
                this.exchangeWay = in.readInt();
                this.arriveId = in.readInt();
                // The boolean comes back from one byte: true is written as 1 and read as 1 != 0,
                // which is true; any nonzero byte reads as true.
                this.selected = in.readByte() != 0;
                // writeSerializable of null reads back as null, and the cast then passes.
                this.merchantsDetailDto = (MallHomeBean.MerchantsDetailDtoBean) in.readSerializable();
                // A fresh list is made first because readList fills a list it is given rather than
                // returning one. After this constructor, usableMerchants is never null, even if it
                // was null on the writing side.
                this.usableMerchants = new ArrayList<>();
            // The class loader of UsableMerchantsBean resolves each element's class as readList
            // rebuilds it.
            in.readList(this.usableMerchants, MallHomeBean.UsableMerchantsBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.goodsId);
                dest.writeInt(this.id);
                dest.writeString(this.orderId);
                dest.writeInt(this.amount);
                dest.writeString(this.goodsName);
                dest.writeString(this.goodsCoverPic);
                dest.writeString(this.memberPrice);
                dest.writeString(this.onlinePay);
                dest.writeString(this.predPay);
                dest.writeString(this.originPrice);
                dest.writeString(this.settlePrice);
                dest.writeString(this.percent);
                dest.writeInt(this.payType);
                dest.writeInt(this.tradeState);
                dest.writeInt(this.refundState);
                dest.writeString(this.exchangeCode);
                dest.writeLong(this.exchangeTime);
                dest.writeLong(this.exchangeValid);
                dest.writeLong(this.refundStartTime);
                dest.writeLong(this.refundFinishTime);
                dest.writeString(this.refundStartReason);
                dest.writeInt(this.remainStock);
                dest.writeInt(this.isOnShelf);
                dest.writeInt(this.needSelectMerchant);
                dest.writeInt(this.canExchangeMerchantAmount);
                dest.writeInt(this.exchangeWay);
                dest.writeInt(this.arriveId);
                dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                dest.writeSerializable(this.merchantsDetailDto);
                // writeList tags each element with its type, and readList uses that tag together
                // with the loader passed on read.
                dest.writeList(this.usableMerchants);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<GoodsOrdersBean> CREATOR = new Creator<GoodsOrdersBean>() {
                @Override
                public GoodsOrdersBean createFromParcel(Parcel in) {
                    return new GoodsOrdersBean(in);
                }

                @Override
                public GoodsOrdersBean[] newArray(int size) {
                    return new GoodsOrdersBean[size];
                }
            };
        }

        /**
         * Leaves every field at 0 or null; goodsOrders stays null until set.
         */
        public OrderBean() {
        }

        /**
         * Restores fields in writeToParcel's exact sequence, mixing plain values, nested
         * Parcelables, one serialized object and a typed list. Each nested part consumes its own
         * span of the parcel, so its place in the sequence matters as much as the primitives do.
         */
        protected OrderBean(Parcel in) {
            this.orderId = in.readString();
            this.createTime = in.readLong();
            this.predPay = in.readString();
            this.subtotalPay = in.readString();
            this.shipPrice = in.readString();
            this.memberPrice = in.readString();
            this.exchangeWay = in.readInt();
            this.tradeState = in.readInt();
            this.predState = in.readInt();
            this.refundState = in.readInt();
            this.canRefund = in.readInt();
            this.exchangeCode = in.readString();
            this.exchangeTime = in.readLong();
            this.userGetPred = in.readInt();
            this.randomReward = in.readInt();
            this.isShrink = in.readInt();
            this.isSelectedShipPrice = in.readInt();
            // readParcelable reads the class name that writeParcelable stored and returns null if
            // express was written as null.
            this.express = in.readParcelable(ExpressBean.class.getClassLoader());
            this.exchangeMerchant = in.readParcelable(ExchangeMerchantBean.class.getClassLoader());
            // arrive was written with writeSerializable, which requires ArriveStoreBean to be
            // Serializable.
            this.arrive = (ArriveStoreBean) in.readSerializable();
            // Rebuilds the goods list through GoodsOrdersBean.CREATOR. A null list was written as
            // a negative length and reads back as null, unlike usableMerchants inside each goods
            // order.
            this.goodsOrders = in.createTypedArrayList(GoodsOrdersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderId);
            dest.writeLong(this.createTime);
            dest.writeString(this.predPay);
            dest.writeString(this.subtotalPay);
            dest.writeString(this.shipPrice);
            dest.writeString(this.memberPrice);
            dest.writeInt(this.exchangeWay);
            dest.writeInt(this.tradeState);
            dest.writeInt(this.predState);
            dest.writeInt(this.refundState);
            dest.writeInt(this.canRefund);
            dest.writeString(this.exchangeCode);
            dest.writeLong(this.exchangeTime);
            dest.writeInt(this.userGetPred);
            dest.writeInt(this.randomReward);
            dest.writeInt(this.isShrink);
            dest.writeInt(this.isSelectedShipPrice);
            // The flags are passed down so nested writes see the same write context as the outer
            // one.
            dest.writeParcelable(this.express, flags);
            dest.writeParcelable(this.exchangeMerchant, flags);
            dest.writeSerializable(this.arrive);
            // Each element is preceded by a presence marker, so null entries in the list come back
            // as nulls in the same positions.
            dest.writeTypedList(this.goodsOrders);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel in) {
                return new OrderBean(in);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };
    }

    /**
     * Leaves merchant and order null until they are set.
     */
    public ShopCartListBean() {
    }

    /**
     * Reads the merchant, then the order, matching writeToParcel. Each class loader lets
     * readParcelable locate the CREATOR of the class whose name was stored.
     */
    protected ShopCartListBean(Parcel in) {
        this.merchant = in.readParcelable(MerchantBean.class.getClassLoader());
        this.order = in.readParcelable(OrderBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.order, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopCartListBean> CREATOR = new Creator<ShopCartListBean>() {
        @Override
        public ShopCartListBean createFromParcel(Parcel in) {
            return new ShopCartListBean(in);
        }

        @Override
        public ShopCartListBean[] newArray(int size) {
            return new ShopCartListBean[size];
        }
    };
}
