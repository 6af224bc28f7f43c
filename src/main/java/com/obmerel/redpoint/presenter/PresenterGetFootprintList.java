/*
 * Loads pages of footprint entries and deletes entries by id, reporting each outcome to one
 * attachable view. Both requests carry caller-supplied context values that the server never sees,
 * such as the page number, a refresh-after-delete flag, and the deleted item's position. The
 * callbacks echo these values back so the view knows how to update its list. List loading uses
 * ApiLoadingSubscriberArray, which yields a ListResponse, while deletion uses the plain
 * ApiSubscriber.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.FootprintBean;
import com.obmerel.redpoint.contract.ContractFootprintList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

import org.json.JSONObject;

public class PresenterGetFootprintList implements ContractFootprintList.IPresenter {

	/**
	 * Read by every callback of both requests when its reply arrives; null after onViewDestroy.
	 */
	private ContractFootprintList.IView footPrint;

	public PresenterGetFootprintList(ContractFootprintList.IView footPrint){
		this.footPrint = footPrint;
	}

	public void setViewFootPrint(ContractFootprintList.IView footPrint){
		this.footPrint = footPrint;
	}


	@Override
	public void getFootprintList(final int page, final boolean isDeleteFresh) {
		ObmerelApi.getFootprint(page)
				.subscribe(
						new ApiLoadingSubscriberArray<FootprintBean>() {
							@Override
							protected void onApiRequestSuccess(ListResponse<FootprintBean> listResponse, String msg) {
								if (footPrint != null) {
									footPrint.onFootprintListSuccess( listResponse,page,isDeleteFresh);
								}
							}

							@Override
							protected void onApiRequestFailure(String msg) {
								if (footPrint != null) {
									footPrint.onFootprintFailure(msg);
								}
							}
						});

	}

	@Override
	public void deleteFootprint( String ids, final boolean isJustOneItem, final int position, final boolean isDeleteAll) {
		ObmerelApi.deleteFootprint(ids)
				.subscribe(new ApiSubscriber<JSONObject>() {
					@Override
					protected void onApiRequestSuccess(JSONObject jsonObject, String message) {
						if (footPrint != null) {
							footPrint.onFootprintDeleteSuccess(jsonObject, isJustOneItem, position,isDeleteAll);
						}
					}

					@Override
					protected void onApiRequestFailure(String errorMsg) {
						if (footPrint != null) {
							footPrint.onFootprintDeletFailure(errorMsg);
						}
					}
				});
	}

	@Override
	public void onViewDestroy(ContractFootprintList.IView  view) {
		// The null check has no effect on the outcome, since the field ends null either way.
		if (footPrint != null) {
			footPrint = null;
		}
	}
}
