/*
 * Fetches option data for a given version through ObmerelApi.getOption and forwards the OptionBean
 * or the failure message to the stored view. setViewOption can swap the receiving view, and
 * onViewDestroy clears it. Both callbacks check the view for null.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterGetOption implements ContractGetOption.IPresenter {

    private ContractGetOption.IView viewOption=null;

    public PresenterGetOption(ContractGetOption.IView viewOption) {
        this.viewOption = viewOption;
    }

    /**
     * The callbacks read the field when they fire, so a view set here also receives a response to
     * a request made earlier.
     */
    public void setViewOption(ContractGetOption.IView viewOption) {
        this.viewOption = viewOption;
    }

    @Override
    public void getOption(long version) {
        ObmerelApi.getOption(version).subscribe(new ApiSubscriber<OptionBean>() {
            @Override
            protected void onApiRequestSuccess(OptionBean response, String msg) {
                if (viewOption!=null)
                    viewOption.getOptionSuccess(response);
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewOption!=null)
                    viewOption.getOptionFailure(msg);
            }
        });
    }

    @Override
    public void onViewDestroy(ContractGetOption.IView destroyedView) {
        // Clears the view regardless of the argument, so any later response is ignored.
        viewOption=null;
    }
}
