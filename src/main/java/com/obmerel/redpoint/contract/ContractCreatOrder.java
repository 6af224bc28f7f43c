/*
 * The presenter sends a ParamCreatOrder, and the view receives a ResponeCreatOrder through
 * onCreatOrderSuccessed or an error String through onCreatOrderFailed.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamCreatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeCreatOrder;

/**
 *  挂单
 */
public interface ContractCreatOrder {
    interface IView{
        void onCreatOrderSuccessed(ResponeCreatOrder data);
        void onCreatOrderFailed(String err);
    }
    
    interface IPresenter{
        void doCreatOrder(ParamCreatOrder data);

        void onViewDestroy(IView view);
    }
}
