/*
 * Loads the coupons usable for a given mall amount, either as a paged list or as a count, and
 * forwards each result to the attached view. Both requests come from ObmerelApi observables and
 * are consumed by anonymous subscribers whose success and failure hooks call the view. The view
 * field is the shared state: every callback checks it for null, and onViewDestroy clears it, so
 * results that arrive after destruction are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.MallCanUseGifsCount;
import com.obmerel.redpoint.contract.ContractMallCanUserGiftList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ApiSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;

public class PresenterMallCanUseCouponList implements ContractMallCanUserGiftList.IPresenter {
    private static final String TAG = "PresenterMallCanUseCouponList";
    private ContractMallCanUserGiftList.IView viewLiJuanList = null;

    public PresenterMallCanUseCouponList(ContractMallCanUserGiftList.IView viewLiJuanList) {
        this.viewLiJuanList = viewLiJuanList;
    }

    public void setViewLiJuanList(ContractMallCanUserGiftList.IView viewLiJuanList) {
        this.viewLiJuanList = viewLiJuanList;
    }

    @Override
    public void doGetCanUseCouponList(final int page, String amount, final int status) {
        // When ExampleUtil reports the amount as empty, no request is made and the view gets
        // neither a success nor a failure callback.
        if (!ExampleUtil.isEmpty(amount)) {
            ObmerelApi.getMallCanUseGiftList(page, amount, status).subscribe(new ApiSubscriberArray<ResponeLiJuanList.DataBean>() {

                @Override
                protected void onApiRequestSuccess(ListResponse<ResponeLiJuanList.DataBean> responeLiJuanList, String msg) {
                    if (viewLiJuanList != null) {
                        // page and status are echoed back so the view can match the result to its
                        // request.
                        viewLiJuanList.onGetCanUseCouponListSuccess(responeLiJuanList, page, status);
                    }
                }

                protected void onApiRequestFailure(String errorMsg) {
                    // The message is logged and then forwarded unchanged to the view.
                    LogUtils.e("errorCode=" + errorMsg);
                    if (viewLiJuanList != null) {
                        viewLiJuanList.onGetCanUseCouponListFailure(errorMsg);
                    }
                }
            });
        }
    }

    @Override
    public void doGetMallCanUseGiftCount(String amount) {
        // Same guard as the list request: an empty amount means no request and no callback.
        if (!ExampleUtil.isEmpty(amount)) {
            ObmerelApi.getMallCanUseGiftCount(amount).subscribe(new ApiLoadingSubscriber<MallCanUseGifsCount>() {

                @Override
                protected void onApiRequestSuccess(MallCanUseGifsCount giftCount, String msg) {
                    // The count arrives through its own view callback, separate from the list
                    // callback, so the view handles the two results independently.
                    if (viewLiJuanList != null) {
                        viewLiJuanList.onGetMallCanUseGiftCountSuccess(giftCount);
                    }
                }

                protected void onApiRequestFailure(String errorMsg) {
                    LogUtils.e("errorCode=" + errorMsg);
                    if (viewLiJuanList != null) {
                        viewLiJuanList.onGetMallCanUseGiftCountFailure(errorMsg);
                    }
                }
            });
        }
    }

    @Override
    public void onViewDestroy(ContractMallCanUserGiftList.IView view) {
        // The argument is ignored; whichever view is held is cleared.
        if (null != this.viewLiJuanList) {
            this.viewLiJuanList = null;
        }

    }


}
