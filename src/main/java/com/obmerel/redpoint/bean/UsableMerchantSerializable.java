/*
 * Wraps a list of MallHomeBean.UsableMerchantsBean in a Serializable holder.
 */
package com.obmerel.redpoint.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  可使用红点支付的商户（Serializable ）
 */

public class UsableMerchantSerializable implements Serializable {

    /**
     * Java serialization of this object succeeds only if the list implementation and every element
     * are Serializable; otherwise writing throws NotSerializableException.
     */
    private List<MallHomeBean.UsableMerchantsBean> usableMerchants;

    public List<MallHomeBean.UsableMerchantsBean> getUsableMerchants() {
        return usableMerchants;
    }

    public void setUsableMerchants(List<MallHomeBean.UsableMerchantsBean> usableMerchants) {
        this.usableMerchants = usableMerchants;
    }

    @Override
    public String toString() {
        return "UsableMerchantSerializable{" +
                ", usableMerchants=" + usableMerchants +
                '}';
    }
}
