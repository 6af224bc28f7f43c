/*
 * The presenter requests with a ParamPayInfo, and the view receives a ResponeDaFeng on success or
 * an error String on failure.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponeDaFeng;

public interface ContractDaFeng {
    interface IView{
        void onGetDaFengSuccessed(ResponeDaFeng data);
        void onGetDaFengFailed(String err);
    }
    
    interface IPresenter{
        void doGetDaFengInfo(ParamPayInfo paramPayInfo);

        void onViewDestroy(IView view);
    }
}
