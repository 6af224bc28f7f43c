/*
 * The presenter sends a ParamBCWechatOrder, and the view receives a ResponseBCWechatOrder on
 * success or an error String. ContractBCAliOrder reuses the same parameter type.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamBCWechatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponseBCWechatOrder;

/**
 * 传给后台加创建订单
 */
public interface ContractBCWechatOrder {
    interface IView{
        void onGetBCWechatOrderSuccess(ResponseBCWechatOrder response);
        void onGetBCWechatOrderFailure(String err);
    }
    
    interface IPresenter{
        void doGetBCWechatOrder(ParamBCWechatOrder order);
        void onViewDestroy(IView view);
    }
}
