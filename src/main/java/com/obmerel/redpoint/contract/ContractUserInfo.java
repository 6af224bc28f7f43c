/*
 * Two user info requests, a parameterless one and one by String userId, sit beside two IView
 * callback pairs. One success carries a MaanbokMemberInfoBean and the other a
 * ResponeLogin.UserBean.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MaanbokMemberInfoBean;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;

public interface ContractUserInfo {
    interface IView {
        void onGetMaanbokUserInfoSuccess(MaanbokMemberInfoBean user);
        void onGetMaanbokUserInfoFail(String msg);
        void onGetUserInfoSuccess(ResponeLogin.UserBean user);
        void onGetUserInfoFail(String msg);
    }

    interface IPresenter {
         void doGetMaanbokUserInfo();
         void doGetUserInfoNoneForPRed(String userId);
         void onViewDestroy(IView view);
    }

}
