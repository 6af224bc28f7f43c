/*
 * One GetMerchantParameterBean carries the request, and success returns a MerchantBean with page
 * and isHot ints. onViewDestroy here takes no view.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.GetMerchantParameterBean;
import com.obmerel.redpoint.bean.MerchantBean;

public interface ContractGetMerchantList {
    interface IView{
        void onGetMerchantListSuccess(MerchantBean response, int page, int isHot);
        void onGetMerchantListFail(String err);
    }
    
    interface IPresenter{
        void doGetMerchantList(GetMerchantParameterBean parameter);
        void onViewDestroy();
    }
}
