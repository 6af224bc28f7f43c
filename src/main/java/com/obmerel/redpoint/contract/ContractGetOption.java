/*
 * getOption takes a long version, and the view receives an OptionBean or an error String.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.OptionBean;

public interface ContractGetOption {
    interface IView{
        void getOptionSuccess(OptionBean data);
        void getOptionFailure(String err);
    }
    
    interface IPresenter{
        void getOption(long version);
        void onViewDestroy(IView view);
    }
}
