/*
 * Requests the info for a payment described by ParamPayInfo and passes the parsed ResponeDaFeng,
 * or the failure message, to the attached view. Callbacks deliver only while a view is held, so
 * after onViewDestroy both outcomes are silently discarded.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractDaFeng;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponeDaFeng;

public class PresenterDaFeng implements ContractDaFeng.IPresenter {

	private ContractDaFeng.IView viewDaFeng = null;

	public PresenterDaFeng(ContractDaFeng.IView viewDaFeng) {
		this.viewDaFeng = viewDaFeng;
	}

	public void setviewDaFeng(ContractDaFeng.IView viewDaFeng) {
		this.viewDaFeng = viewDaFeng;
	}

	@Override
	public void doGetDaFengInfo(ParamPayInfo paramPayInfo) {
		ObmerelApi.doGetDaFeng(paramPayInfo)
				.subscribe(
						new ApiLoadingSubscriber<ResponeDaFeng>() {
							@Override
							protected void onApiRequestSuccess(ResponeDaFeng response, String msg) {
								if (viewDaFeng != null) {
									viewDaFeng.onGetDaFengSuccessed(response);
								}
							}

							@Override
							protected void onApiRequestFailure(String msg) {
								if (viewDaFeng!= null) {
									viewDaFeng.onGetDaFengFailed(msg);
								}
							}
						});
	}

	@Override
	public void onViewDestroy(ContractDaFeng.IView view) {
		// Clears the reference whether or not the passed view is the one stored.
		viewDaFeng = null;
	}
}
