/*
 * The presenter sends a ParamFriendChangeDetail, and the view receives a ResponeFriendChangeDetail
 * or an error String, with no page or flag passed back.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamFriendChangeDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeFriendChangeDetail;

public interface ContractFriendChangeDetail {
    interface IView{
        void onGetFriendChangeDetailSuccessed(ResponeFriendChangeDetail data);
        void onGetFriendChangeDetailFailed(String err);
    }
    
    interface IPresenter{
        void doGetFriendChangeDetail(ParamFriendChangeDetail paramFriendChangeDetail);

        void onViewDestroy(IView view);
    }
}
