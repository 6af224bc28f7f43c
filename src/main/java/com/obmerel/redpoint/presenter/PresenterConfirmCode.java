/*
 * Submits a phone-binding confirmation built from a ParamBindingPhone and reports the outcome to
 * the attached view. Each callback reads the view field at delivery time. A reply that arrives
 * after onViewDestroy, or before any view is set, is therefore discarded without notice.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractConfirmCode;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamBindingPhone;

import org.json.JSONObject;

public class PresenterConfirmCode implements ContractConfirmCode.IPresenter {

    private ContractConfirmCode.IView  viewConfirmCode= null;

    public PresenterConfirmCode(ContractConfirmCode.IView  viewConfirmCode){
        this.viewConfirmCode = viewConfirmCode;
    }

    public void setViewConfirmCode(ContractConfirmCode.IView  viewConfirmCode){
        this.viewConfirmCode = viewConfirmCode;
    }

    @Override
    public void doConfirmCode(ParamBindingPhone paramBindingPhone) {
        ObmerelApi.doConfirmCode(paramBindingPhone)
                .subscribe(new ApiLoadingSubscriber<JSONObject>() {
                    @Override
                    protected void onApiRequestSuccess(JSONObject bean, String message) {
                        if (viewConfirmCode != null){
                            viewConfirmCode.onConfirmCodeSuccess(message);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String message) {
                        if (viewConfirmCode != null){
                            viewConfirmCode.onConfirmCodeFailure(message);
                        }
                    }

                });
    }

    @Override
    public void onViewDestroy(ContractConfirmCode.IView view) {
        // Clears the stored view regardless of which view is passed in, so any later reply is
        // silently dropped.
        viewConfirmCode = null;
    }
}
