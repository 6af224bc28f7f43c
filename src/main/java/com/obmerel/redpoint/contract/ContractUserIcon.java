/*
 * An icon update request takes a user id, a file path and an int type. Success returns an
 * UpdateUserIcon plus an int type and a String file path.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.UpdateUserIcon;

public interface ContractUserIcon {
    interface IView {
        void onUpdateUserIconSuccess(UpdateUserIcon data, int type, String filePath);
        void onUpdateUserIconFail(String msg);
    }


    interface IPresenter {
         void doUpdateUserIcon(String userId,String filePath,int type);
         void onViewDestroy();
    }

}
