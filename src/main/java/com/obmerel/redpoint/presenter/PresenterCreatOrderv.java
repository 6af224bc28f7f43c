/*
 * Submits an order built from ParamCreatOrder and returns the parsed order response, or the
 * failure message, to the attached view. The view can be replaced through the setter or cleared by
 * onViewDestroy, and each callback checks it for null when the reply arrives.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractCreatOrder;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamCreatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeCreatOrder;

public class PresenterCreatOrderv implements ContractCreatOrder.IPresenter {

	private ContractCreatOrder.IView viewCreatOrder = null;

	public PresenterCreatOrderv(ContractCreatOrder.IView viewCreatOrder) {
		this.viewCreatOrder = viewCreatOrder;
	}

	public void setviewCreatOrder(ContractCreatOrder.IView viewCreatOrder) {
		this.viewCreatOrder = viewCreatOrder;
	}

	@Override
	public void doCreatOrder(ParamCreatOrder paramCreatOrder) {
		ObmerelApi.doCreatOrder(paramCreatOrder)
				.subscribe(
						new ApiLoadingSubscriber<ResponeCreatOrder>() {
							@Override
							protected void onApiRequestSuccess(ResponeCreatOrder response, String msg) {
								if (viewCreatOrder != null) {
									viewCreatOrder.onCreatOrderSuccessed(response);
								}
							}

							@Override
							protected void onApiRequestFailure(String msg) {
								if (viewCreatOrder!= null) {
									viewCreatOrder.onCreatOrderFailed(msg);
								}
							}
						});
	}

	@Override
	public void onViewDestroy(ContractCreatOrder.IView view) {
		// The argument is not consulted; the held view is cleared unconditionally.
		viewCreatOrder = null;
	}
}
