/*
 * The request takes a ParamBCWechatOrder, the same parameter type as ContractBCWechatOrder, while
 * success returns a ResponeAliOrder and failure an error String.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamBCWechatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeAliOrder;

/**
 * 传给后台加创建订单
 */
public interface ContractBCAliOrder {
    interface IView{
        void onGetBCAliOrderSuccess(ResponeAliOrder response);
        void onGetBCAliOrderFailure(String err);
    }
    
    interface IPresenter{
        void doGetBCAliOrder(ParamBCWechatOrder order);
        void onViewDestroy(IView view);
    }
}
