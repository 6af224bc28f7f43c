/*
 * Wraps a list of goods entries, and each entry can travel between Android components as a
 * Parcelable. writeToParcel writes an entry field by field. CREATOR rebuilds it through the Parcel
 * constructor, which reads the same fields in the same order, so the two must stay in step.
 */
package com.obmerel.redpoint.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 金币商品列表(GET golds/goods)。
 */
public class GoldGoodsBean {
    private List<DataBean> data;

    /**
     * Returns null when the list was never filled, so check it before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int id;
        private String name;
        /**
         * Price and stock are plain ints; their setters accept any value, including zero and
         * negatives.
         */
        private int price;
        private int stockAmount;
        private String mainImg;
        private List<String> imgList;
        private String weight;
        private String size;
        private String material;
        private int bankId;
        private String bankName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getStockAmount() {
            return stockAmount;
        }

        public void setStockAmount(int stockAmount) {
            this.stockAmount = stockAmount;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        /**
         * The no-argument constructor lets an entry be built empty, for reflection-based filling
         * or manual setters, alongside the Parcel constructor.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, name, price, stockAmount, mainImg,
         * imgList, weight, size, material, bankId, bankName. Reordering any read shifts every
         * later field and misreads them.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.price = in.readInt();
            this.stockAmount = in.readInt();
            this.mainImg = in.readString();
            // createStringArrayList pairs with writeStringList, and a null list written on that
            // side comes back as null here.
            this.imgList = in.createStringArrayList();
            this.weight = in.readString();
            this.size = in.readString();
            this.material = in.readString();
            this.bankId = in.readInt();
            this.bankName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must be written here and read at the same position in the Parcel
            // constructor, or it is silently lost when the entry crosses a Parcel.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.price);
            dest.writeInt(this.stockAmount);
            dest.writeString(this.mainImg);
            dest.writeStringList(this.imgList);
            dest.writeString(this.weight);
            dest.writeString(this.size);
            dest.writeString(this.material);
            dest.writeInt(this.bankId);
            dest.writeString(this.bankName);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the entry holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this field by name when unparceling, so it must stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size; the framework fills it
                // afterwards.
                return new DataBean[size];
            }
        };
    }
}
