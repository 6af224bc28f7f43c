/*
 * Two paged collection requests, one for merchants and one for goods, each have their own view
 * callback pair. Success callbacks carry an int page beside the bean, and failure callbacks carry
 * only a message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MaanbokGoodCollectBean;
import com.obmerel.redpoint.bean.MaanbokMerchantCollectBean;

public interface ContractMaanbokCollect {
    interface IView {
        void onGetMaanbokMerchantCollectSuccess(int page,MaanbokMerchantCollectBean data);
        void onGetMaanbokMerchantCollectFail(String msg);
        void onGetMaanbokGoodCollectSuccess(int page,MaanbokGoodCollectBean data);
        void onGetMaanbokGoodCollectFail(String msg);
    }

    interface IPresenter {
         void doGetMaanbokMerchantCollect(int page);
         void doGetMaanbokGoodCollect(int page);
         void onViewDestroy();
    }
}
