/*
 * Loads detail data for the item described by ParamFriendChangeDetail through
 * ObmerelApi.doGetPredDetail and forwards the parsed response, or the failure message, to the
 * attached view. The view can be replaced through the setter or cleared by onViewDestroy. Each
 * callback checks it when the reply arrives, so a request started for one view can be delivered to
 * its replacement.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractFriendChangeDetail;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamFriendChangeDetail;
import com.obmerel.redpoint.dao.net.respone.ResponeFriendChangeDetail;

public class PresenterFriendChangeDetail implements ContractFriendChangeDetail.IPresenter {

	private ContractFriendChangeDetail.IView viewFriendChangeDetail = null;

	public PresenterFriendChangeDetail(ContractFriendChangeDetail.IView viewFriendChangeDetail) {
		this.viewFriendChangeDetail = viewFriendChangeDetail;
	}

	public void setviewFriendChangeDetail(ContractFriendChangeDetail.IView viewFriendChangeDetail) {
		this.viewFriendChangeDetail = viewFriendChangeDetail;
	}

	@Override
	public void doGetFriendChangeDetail(ParamFriendChangeDetail paramFriendChangeDetail) {
		// The request goes through doGetPredDetail, not a method named after this presenter, so
		// tracing the endpoint means following that call.
		ObmerelApi.doGetPredDetail(paramFriendChangeDetail)
				.subscribe(
						new ApiLoadingSubscriber<ResponeFriendChangeDetail>() {
							@Override
							protected void onApiRequestSuccess(ResponeFriendChangeDetail response, String msg) {
								if (viewFriendChangeDetail != null) {
									viewFriendChangeDetail.onGetFriendChangeDetailSuccessed(response);
								}
							}

							@Override
							protected void onApiRequestFailure(String msg) {
								if (viewFriendChangeDetail!= null) {
									viewFriendChangeDetail.onGetFriendChangeDetailFailed(msg);
								}
							}
						});
	}

	@Override
	public void onViewDestroy(ContractFriendChangeDetail.IView view) {
		// The argument is ignored, and any pending reply is dropped.
		viewFriendChangeDetail = null;
	}
}
