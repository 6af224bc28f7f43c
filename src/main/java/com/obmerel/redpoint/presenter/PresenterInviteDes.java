/*
 * Fetches the invite description through ObmerelApi and delivers it to the current view. The view
 * can be supplied at construction or swapped later with setViewInviteDes; onViewDestroy clears it,
 * and the callbacks skip delivery while it is null.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.InviteDesBean;
import com.obmerel.redpoint.contract.ContractInviteDes;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterInviteDes implements ContractInviteDes.IPresenter {
    private ContractInviteDes.IView iView = null;

    public PresenterInviteDes(ContractInviteDes.IView iView) {
        this.iView = iView;
    }

    /**
     * The callbacks read this field when they fire rather than capturing a view, so a request
     * already in flight delivers to whichever view was set last.
     */
    public void setViewInviteDes(ContractInviteDes.IView iView) {
        this.iView = iView;
    }

    @Override
    public void onViewDestroy(ContractInviteDes.IView destroyedView) {
        // destroyedView is not compared with the held view, so any call detaches the current one.
        iView = null;
    }

    @Override
    public void getInviteDes() {
        ObmerelApi.getInviteDes().subscribe(new ApiLoadingSubscriber<InviteDesBean>() {

            @Override
            protected void onApiRequestSuccess(InviteDesBean response, String msg) {
                if (iView != null) {
                    iView.onInviteDesSuccess(response);
                }
            }


            @Override
            protected void onApiRequestFailure(String msg) {
                if (iView != null) {
                    iView.onInviteDesFailure(msg);
                }
            }
        });
    }

}
