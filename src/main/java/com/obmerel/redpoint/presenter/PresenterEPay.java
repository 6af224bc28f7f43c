/*
 * Fetches payment code data and hands it to the view along with a caller-supplied type. The type
 * never goes to the server. It only rides along so that one view can tell its requests apart when
 * the shared success callback fires.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.EPayBean;
import com.obmerel.redpoint.contract.ContractEPay;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterEPay implements ContractEPay.IPresenter {

	private ContractEPay.IView viewEpay;

	public PresenterEPay(ContractEPay.IView viewEpay) {
		this.viewEpay = viewEpay;
	}

	public void setViewEpay(ContractEPay.IView viewEpay) {
		this.viewEpay = viewEpay;
	}

	@Override
	public void getEPayInfo(final int type) {
		ObmerelApi.doGetEpayCode()
				.subscribe(
						new ApiLoadingSubscriber<EPayBean>() {
							@Override
							protected void onApiRequestSuccess(EPayBean bean, String message) {
								// A reply that arrives after onViewDestroy has nulled the field is
								// dropped.
								if (viewEpay != null) {
									viewEpay.onEPayInfoSuccess( bean,type);
								}
							}

							@Override
							protected void onApiRequestFailure(String message) {
								if (viewEpay != null) {
									viewEpay.onEPayInfoFailure(message);
								}
							}
						});
	}

	@Override
	public void onViewDestroy(ContractEPay.IView view) {
		viewEpay = null;
	}
}
