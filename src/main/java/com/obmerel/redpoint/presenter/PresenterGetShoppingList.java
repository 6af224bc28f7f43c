/*
 * Loads mall goods for a view, either as a plain paged list or, in search mode, from three
 * sources. In search mode it starts the exchange, seckill and mall requests one after another with
 * the same filter, without waiting between them. Each result arrives separately through
 * onGetShoppingListSuccess, with two flags marking its source. Outside search mode only the mall
 * list is requested.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.contract.ContractGetShoppingList;
import com.obmerel.redpoint.dao.net.ApiSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;

public class PresenterGetShoppingList implements ContractGetShoppingList.IPresenter {

    private ContractGetShoppingList.IView viewShoppingList = null;

    public PresenterGetShoppingList(ContractGetShoppingList.IView view) {
        viewShoppingList = view;
    }

    public void setViewShoppingList(ContractGetShoppingList.IView view) {
        viewShoppingList = view;
    }

    @Override
    public void getShoppingList(ParamGetGoodsList paramGetGoodsList, final int page, int limit, boolean isSearch
            , boolean isFresh, int communityId, int seckillStatus) {
        // Search mode makes three independent subscriptions. Each can fail on its own, so one
        // search can produce a mix of success and failure calls on the view.
        if (isSearch) {

            // The exchange and seckill searches ignore the caller's page and limit and send -1 and
            // 0. Only the mall request below uses the caller's values.
            ObmerelApi.getIsPredExchangeList(paramGetGoodsList, -1, 0)
                    .subscribe(new ApiSubscriberArray<MallHomeBean>() {

                        @Override
                        protected void onApiRequestSuccess(ListResponse<MallHomeBean> datas, String msg) {
                            if (viewShoppingList != null) {
                                // The flags (true, false) mark this as the exchange result;
                                // seckill uses (false, true) and the mall list (false, false).
                                // isFresh is effectively final, so the inner class may read it.
                                viewShoppingList.onGetShoppingListSuccess(datas, page, true, false, isFresh);
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            if (viewShoppingList != null) {
                                // Failures from all three requests share one callback carrying
                                // only the message, so the view cannot tell which source failed.
                                viewShoppingList.onGetShoppingListFailure(msg);
                            }
                        }
                    });

            ObmerelApi.getSeckillList(paramGetGoodsList, -1, 0, communityId, seckillStatus)
                    .subscribe(new ApiSubscriberArray<MallHomeBean>() {

                        @Override
                        protected void onApiRequestSuccess(ListResponse<MallHomeBean> datas, String msg) {
                            if (viewShoppingList != null) {
                                viewShoppingList.onGetShoppingListSuccess(datas, page, false, true, isFresh);
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            if (viewShoppingList != null) {
                                viewShoppingList.onGetShoppingListFailure(msg);
                            }
                        }
                    });

            // The only search request that passes the caller's page and limit.
            ObmerelApi.getMallList(paramGetGoodsList, page, limit, communityId)
                    .subscribe(new ApiSubscriberArray<MallHomeBean>() {

                        @Override
                        protected void onApiRequestSuccess(ListResponse<MallHomeBean> datas, String msg) {
                            if (viewShoppingList != null) {
                                viewShoppingList.onGetShoppingListSuccess(datas, page, false, false, isFresh);
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            if (viewShoppingList != null) {
                                viewShoppingList.onGetShoppingListFailure(msg);
                            }
                        }
                    });
        } else {
            // Same mall request and flags as the last search call.
            ObmerelApi.getMallList(paramGetGoodsList, page, limit, communityId)
                    .subscribe(new ApiSubscriberArray<MallHomeBean>() {

                        @Override
                        protected void onApiRequestSuccess(ListResponse<MallHomeBean> datas, String msg) {
                            if (viewShoppingList != null) {
                                viewShoppingList.onGetShoppingListSuccess(datas, page, false, false, isFresh);
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            if (viewShoppingList != null) {
                                viewShoppingList.onGetShoppingListFailure(msg);
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewDestroy(ContractGetShoppingList.IView view) {
        viewShoppingList = null;
    }
}
