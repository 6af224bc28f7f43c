/*
 * Pairs a view and presenter for paged loading of the user's collection; the success callback
 * echoes the requested page so the view knows which page arrived.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.respone.ResponeUserMineCollect;

import java.util.Map;

/**
 * 描述：收藏
 */
public interface ContractUserMineCollect {

    interface IView {
        void onGetUserMineCollectSuccess(ResponeUserMineCollect response, int page);
        void onGetUserMineCollectFail(String msg);
    }

    interface IPresenter {
        void doGetUserMineCollect(int page, Map<String,Integer> map);
        void onViewDestroy();
    }

}
