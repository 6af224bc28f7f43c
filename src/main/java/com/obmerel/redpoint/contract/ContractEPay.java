/*
 * The success callback takes an int type alongside the EPayBean, matching the int that getEPayInfo
 * takes.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.EPayBean;

public interface ContractEPay {
    interface IView{
        void onEPayInfoSuccess(EPayBean response, int type);
        void onEPayInfoFailure(String err);
    }
    
    interface IPresenter{
        void getEPayInfo(int type);
        void onViewDestroy(IView view);
    }
}
