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
     * coupons take a raw int id and a page.
     */
    interface IPresenter {
        void doGetMerchantDetail(ParamMerchantId responeLogin);
        void doGetMerchantCoupons(int mId,int page);
        void onViewDestroy(IView view);
    }

}
