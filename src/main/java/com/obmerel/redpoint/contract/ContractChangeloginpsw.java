/*
 * doChangeloginpsw and doSetloginpsw take the same ParamChangeloginpsw type and share one pair of
 * view callbacks, so a callback alone does not tell which call it answers.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamChangeloginpsw;

public interface ContractChangeloginpsw {
    interface IView{
        void onChangeloginpswSuccess(String data);
        void onChangeloginpswFailure(String err);
    }
    
    interface IPresenter{
        void doChangeloginpsw(ParamChangeloginpsw paraChangeloginpsw);
        void doSetloginpsw(ParamChangeloginpsw paraChangeloginpsw);
        void onViewDestroy(IView view);
    }
}
