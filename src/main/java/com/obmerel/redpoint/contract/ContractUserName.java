/*
 * Contract in which the presenter renames a user by name and id and the view gets a success or
 * failure message.
 */
package com.obmerel.redpoint.contract;

public interface ContractUserName {

    interface IView {

        void onModifyUserNameSuccess(String msg);

        void onModifyUserNameFail(String msg);

    }

    interface IPresenter {

        void doModifyUserName(String name, String userId);

        void onViewDestroy();

    }

}
