/*
 * Carries one integer gift id, given to the constructor and exposed through a getter and a setter.
 */
package com.obmerel.redpoint.bean.event;

public class GetMerchantCouponsEvent {
    int giftId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public GetMerchantCouponsEvent(int giftId){
        this.giftId = giftId;
    }
}
