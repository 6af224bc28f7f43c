/*
 * Requests one page of trade orders with the caller's parameters. The view receives three things:
 * the raw response, the order list copied into a list of ITradeList, and the page value. The view
 * field is set by the constructor or setter and cleared by onViewDestroy. Both callbacks check it,
 * so results that come back after destruction are ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.ITradeList;
import com.obmerel.redpoint.contract.ContractTradeList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.ResponeTradeList;

import java.util.ArrayList;
import java.util.List;

/**      
 * 类名称：PresenterTradeList       
 */
public class PresenterTradeList implements ContractTradeList.IPresenter {

    private ContractTradeList.IView viewTradeList = null;

    public PresenterTradeList(ContractTradeList.IView view) {
        this.viewTradeList = view;
    }

    public void setviewTradeList(ContractTradeList.IView viewTradeList) {
        this.viewTradeList = viewTradeList;
    }

    @Override
    public void doGetTradeList(ParamTradeList paramTradeList) {
        ObmerelApi.doGetTradeListt(paramTradeList)
                .subscribe(new ApiLoadingSubscriber<ResponeTradeList>() {
                    @Override
                    protected void onApiRequestSuccess(ResponeTradeList data, String msg) {
                        if (viewTradeList != null) {
                            // A fresh List<ITradeList> is built on each success. The view gets a
                            // list of the interface type and can change it without touching the
                            // response's own order list.
                            List<ITradeList> list = new ArrayList<>();
                            list.addAll(data.getOrderlist());
                            // The response, the copied list and data.getPage() all come from the
                            // same reply, so the paging value always matches the list it came
                            // with.
                            viewTradeList.onTradeListSuccess(data, list, data.getPage());
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String errorMsg) {
                        if (viewTradeList != null) {
                            viewTradeList.onTradeListFailure(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractTradeList.IView view) {
        // Clears the attached view; the argument is not checked.
        viewTradeList = null;
    }
}
