/*
 * getInviteDes takes no argument, and the view gets an InviteDesBean or an error String.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.InviteDesBean;

public interface ContractInviteDes {
    interface IView{
        void onInviteDesSuccess(InviteDesBean response);
        void onInviteDesFailure(String err);
    }
    
    interface IPresenter{
        void getInviteDes();
        void onViewDestroy(IView view);
    }
}
