/*
 * A banner request selected by an int type, answered with a BannerBean or a failure message.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.BannerBean;

public interface ContractUserBanner {
    interface IView {
        void onUserBannerSuccess(BannerBean data);

        void onUserBannerFail(String msg);
    }

    interface IPresenter {
         void getUserBanner(int type);
        void onViewDestroy(IView view);
    }

}
