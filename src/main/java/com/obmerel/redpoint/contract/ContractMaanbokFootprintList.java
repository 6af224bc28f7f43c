/*
 * Pairs a paged footprint list request with view callbacks, where the success callback takes the
 * MaanbokFootprintBean first and the page second.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.MaanbokFootprintBean;

public interface ContractMaanbokFootprintList {
    interface IView {
        void onMaanbokFootprintListSuccess(MaanbokFootprintBean data,int page);

        void onMaanbokFootprintFailure(String msg);
    }

    interface IPresenter {
        void getMaanbokFootprintList(int page);

        void onViewDestroy(IView view);
    }

}
