/*
 * Loads one page of the shopping cart through ObmerelApi.getGoodsCart. It hands the list to a view
 * together with the page number and the caller's isDeleteFresh flag. The flag plays no part in the
 * request and is only echoed back to the view.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.contract.ContractShopCartList;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public class PresenterGetShopCarList implements ContractShopCartList.IPresenter{

    private ContractShopCartList.IView shopCartView = null;

    public PresenterGetShopCarList(ContractShopCartList.IView view) {
        shopCartView = view;
    }

    public void setShopCartView(ContractShopCartList.IView view) {
        shopCartView = view;
    }

    @Override
    public void getShopCartList(final int page, final boolean isDeleteFresh) {

        ObmerelApi.getGoodsCart(page)
                .subscribe(new ApiLoadingSubscriberArray<ShopCartListBean>() {

                    @Override
                    protected void onApiRequestSuccess(ListResponse<ShopCartListBean> datas, String msg) {
                        if(shopCartView != null) {
                            shopCartView.onShopCartListSuccess(datas, page, isDeleteFresh);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        if(shopCartView != null) {
                            shopCartView.onShopCartListFailure(msg);
                        }
                    }
                });
    }

    @Override
    public void onViewDestroy(ContractShopCartList.IView view) {
        // Clears the view whatever argument is passed in.
        if (shopCartView != null){
            shopCartView = null;
        }
    }
}
