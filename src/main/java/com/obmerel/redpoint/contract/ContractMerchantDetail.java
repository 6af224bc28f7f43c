package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GetMerChantCouponsBean;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantDetail;

public interface ContractMerchantDetail {
    interface IView {
        void onGetMerchantDetailSuccessed(ResponeMerchantDetail data);

        void onGetMerchantDetailFailed(String msg);
        void onGetMerchantCouponsSuccessed(GetMerChantCouponsBean data);
        void onGetMerchantCouponsFailed(String msg);
    }

    /**
     * Detail and coupons have separate callback pairs; detail takes a ParamMerchantId while
     * coupons take a raw int merchant id and a gift id.
     */
    interface IPresenter {
        void doGetMerchantDetail(ParamMerchantId paramMerchantId);
        void doGetMerchantCoupons(int merId,int giftId);
        void onViewDestroy(IView view);
    }

}
