/*
 * Uploads a feedback entry made of an image URL, contact details and content text, and reports the
 * result to the attached view. Both callbacks pass the view only the server's message, and they do
 * nothing once onViewDestroy has cleared the field.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractFeedBack;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterFeedBack implements ContractFeedBack.IPresenter {

	private ContractFeedBack.IView viewFeedBack;

	public PresenterFeedBack(ContractFeedBack.IView viewFeedBack) {
		this.viewFeedBack = viewFeedBack;
	}

	public void setViewFeedBack(ContractFeedBack.IView viewFeedBack) {
		this.viewFeedBack = viewFeedBack;
	}

	@Override
	public void upFeedBack(final String imgUrl, String contact, String content) {
		ObmerelApi.uploadFeedBack( imgUrl, contact, content)
				.subscribe(
						new ApiLoadingSubscriber<String>() {
							@Override
							protected void onApiRequestSuccess(String bean, String message) {
								if (viewFeedBack != null) {
									viewFeedBack.upFeedBackSuccess(message);
								}
							}

							@Override
							protected void onApiRequestFailure(String message) {
								if (viewFeedBack != null) {
									viewFeedBack.upFeedBackFailure(message);
								}
							}
						});

	}

	@Override
	public void onViewDestroy(ContractFeedBack.IView view) {
		// Later replies to an upload still in flight are discarded after this runs.
		viewFeedBack = null;
	}
}
