package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.contract.ContractMapMerchant;
import com.obmerel.redpoint.contract.ContractMapRedpoint;

/**
 * There is no constructor taking a view. Until setView is called, the view stays null.
 */
public class PresenterMapRedpoint implements ContractMapRedpoint.IPresenter {
    private ContractMapRedpoint.IView     view            = null;

    public void setView(ContractMapRedpoint.IView view) {
        this.view = view;
    }


    @Override
    public void doGetMapRedpoint() {

    }



    /**
     * Clears the stored view. The argument, typed to another contract's view, is unused.
     */
    @Override
    public void onViewDestroy(ContractMapMerchant.IView iView) {
        if (null != this.view) {
            this.view = null;
        }
    }


}
