/*
 * Runs two password requests, confirming a pay password or changing/setting one, and routes both
 * to the same pair of view callbacks. On success each method returns the caller's payPassword to
 * the view along with the server message. Because the callbacks are shared, the view cannot tell
 * from the call alone which request succeeded. As in the other presenters, replies are delivered
 * only while the view field is non-null, and onViewDestroy nulls it.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;

import org.json.JSONObject;

public class PresenterConfirmPsw implements ContractConfirmPsw.IPresenter {

    /**
     * Shared by both request methods' callbacks and checked when each reply lands, not when it is
     * sent.
     */
    private ContractConfirmPsw.IView  viewConfirmPsw= null;

    public PresenterConfirmPsw(ContractConfirmPsw.IView  viewConfirmPsw){
        this.viewConfirmPsw = viewConfirmPsw;
    }

    public void setviewConfirmPsw(ContractConfirmPsw.IView  viewConfirmPsw){
        this.viewConfirmPsw = viewConfirmPsw;
    }

    @Override
    public void doConfirmPsw(ParaConfirmPsw paraConfirmPsw, final String payPassword) {
        ObmerelApi.doConfirmPsw(paraConfirmPsw,payPassword)
                .subscribe(new ApiLoadingSubscriber<JSONObject>() {
                    @Override
                    protected void onApiRequestSuccess(JSONObject bean, String message) {
                        if (viewConfirmPsw != null){
                            // The JSON body is unused; only the message and the caller's own
                            // password reach the view.
                            viewConfirmPsw.onConfirmPswSuccess(message,payPassword);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String message) {
                        if (viewConfirmPsw != null){
                            viewConfirmPsw.onConfirmPswFailure(message);
                        }
                    }
                });
    }

    @Override
    public void doChangeAndSetPsw(ParaConfirmPsw paraConfirmPsw, final String payPassword) {
        ObmerelApi.doChangeAndSetPsw(paraConfirmPsw)
                .subscribe(new ApiLoadingSubscriber<JSONObject>() {

                    @Override
                    protected void onApiRequestSuccess(JSONObject bean, String message) {
                        if (viewConfirmPsw != null){
                            viewConfirmPsw.onConfirmPswSuccess(message,payPassword);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String message) {
                        if (viewConfirmPsw != null){
                            viewConfirmPsw.onConfirmPswFailure(message);
                        }
                    }

                });
    }

    @Override
    public void onViewDestroy(ContractConfirmPsw.IView view) {
        // Any reply still in flight for either method is discarded once this runs.
        viewConfirmPsw = null;
    }
}
