/*
 * Sends a recommend request for one merchant id and passes the returned DolikeBean to the view.
 * The view field is set by the constructor or setViewTuijian and cleared by onViewDestroy. Both
 * callbacks check it, so nothing reaches a destroyed view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.DolikeBean;
import com.obmerel.redpoint.contract.ContractTuijian;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.util.LogUtils;

/**      
 * 类名称：PresenterTuijian       
 */
public class PresenterTuijian implements ContractTuijian.IPresenter {

    private ContractTuijian.IView viewTuijian = null;

    public PresenterTuijian(ContractTuijian.IView view) {
        this.viewTuijian = view;
    }

    public void setViewTuijian(ContractTuijian.IView viewTuijian) {
        this.viewTuijian = viewTuijian;
    }

    @Override
    public void doTuijian(ParamMerchantId paraMerchantId) {
        ObmerelApi.doTuijian(paraMerchantId).subscribe(new ApiLoadingSubscriber<DolikeBean>() {
            @Override
            protected void onApiRequestSuccess(DolikeBean data, String msg) {
                if (viewTuijian != null) {
                    // The log line is inside the null check, so a reply that arrives with no view
                    // attached is neither logged nor delivered.
                    LogUtils.e("doLike DolikeBean=" + data.toString());
                    viewTuijian.onTuijianSuccess(data);
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                if (viewTuijian != null) {
                    viewTuijian.onTuijianFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractTuijian.IView view) {
        // The view argument is not used; the current view is dropped.
        viewTuijian = null;
    }
}
