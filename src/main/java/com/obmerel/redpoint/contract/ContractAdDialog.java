/*
 * The view gets a ListResponse of AdDialogBean or an error String. Its presenter's getAdInfo() has
 * the same signature as ContractAd's, so one class implementing both presenters satisfies both
 * with a single method.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.AdDialogBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public interface ContractAdDialog {
    interface IView{
        void onAdDialogInfoSuccess(ListResponse<AdDialogBean> response);
        void onAdDialogFailure(String err);
    }
    
    interface IPresenter{
        void getAdInfo();
        void onViewDestroy(IView view);
    }
}
