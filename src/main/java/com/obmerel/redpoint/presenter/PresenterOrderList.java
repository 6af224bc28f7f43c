/*
 * Requests a list of trade orders through ObmerelApi with the given ParamTradeList and gives the
 * view the raw response, the orders as a list of IOrderList, and the page number. The view field
 * is checked in each callback, so results arriving after onViewDestroy are dropped.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.IOrderList;
import com.obmerel.redpoint.contract.ContractOrderList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderList;

import java.util.ArrayList;
import java.util.List;

public class PresenterOrderList implements ContractOrderList.IPresenter {
    private ContractOrderList.IView viewOrderList = null;

    public PresenterOrderList(ContractOrderList.IView viewOrderList) {
        this.viewOrderList = viewOrderList;
    }

    public void setviewOrderList(ContractOrderList.IView viewOrderList) {
        this.viewOrderList = viewOrderList;
    }

    @Override
    public void GetOrderList(ParamTradeList params) {
        ObmerelApi.doGetOrderlistt(params).subscribe(new ApiLoadingSubscriber<ResponeOrderList>() {
            @Override
            protected void onApiRequestSuccess(ResponeOrderList responeBean, String msg) {
                if (viewOrderList != null) {
                    // Copying into a new ArrayList typed by the IOrderList interface gives the
                    // view a separate list it can change without altering the response's own list.
                    // The response's order list must be non-null, since addAll throws on null; an
                    // empty list yields an empty copy.
                    List<IOrderList> mlist = new ArrayList<>();
                    mlist.addAll(responeBean.getOrderlist());
                    // The page passed on comes from the response, not from params.
                    viewOrderList.onGetOrderListSuccess(responeBean, mlist, responeBean.getPage());
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewOrderList != null) {
                    viewOrderList.onGetOrderListFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractOrderList.IView viewOrderList) {
        // this. is needed because the parameter shares the field's name.
        this.viewOrderList = null;
    }
}
