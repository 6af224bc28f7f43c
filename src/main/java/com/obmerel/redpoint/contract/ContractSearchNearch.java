package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.SearchNearBean;

public interface ContractSearchNearch {
    interface IView {
        void onSearchNearchSuccess(SearchNearBean data);

        void onSearchNearchFail(String msg);
    }

    interface IPresenter {
        /**
         * Takes only a token, with no paging; onViewDestroy takes no view.
         */
        void doSearchNearch(String token);

        void onViewDestroy();
    }
}
