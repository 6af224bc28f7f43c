package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.TurnoverGameBean;

public interface ContractGetGame {
    interface IView{
        void onGetGameSuccess(TurnoverGameBean data);
        void onGetGameFailure(String err);
    }
    
    interface IPresenter{
       /**
        * isPaid is an int, and success delivers a TurnoverGameBean.
        */
       void getGame(int isPaid);
        void onViewDestroy(IView view);
    }
}
