package com.obmerel.redpoint.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 到店自提点;selected 只在客户端用于勾选。购物车订单里的 arrive 也是它。
 */
public class ArriveStoreBean implements Parcelable {
    private int id;
    private String receivingAddress;
    private String cainiaoMatch;
    private String lat;
    private String lng;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public String getCainiaoMatch() {
        return cainiaoMatch;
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

    public ArriveStoreBean() {
    }

    protected ArriveStoreBean(Parcel in) {
        this.id = in.readInt();
        this.receivingAddress = in.readString();
        this.cainiaoMatch = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.receivingAddress);
        dest.writeString(this.cainiaoMatch);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArriveStoreBean> CREATOR = new Creator<ArriveStoreBean>() {
        @Override
        public ArriveStoreBean createFromParcel(Parcel in) {
            return new ArriveStoreBean(in);
        }

        @Override
        public ArriveStoreBean[] newArray(int size) {
            return new ArriveStoreBean[size];
        }
    };
}
