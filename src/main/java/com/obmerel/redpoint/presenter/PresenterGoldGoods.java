/*
 * Fetches the first page of goods for a given gold price and hands the parsed result or the error
 * text to a view. The view reference is the only state: onViewDestroy clears it, and both response
 * callbacks check it, so a reply that arrives after destruction is dropped instead of reaching a
 * dead view. The request URL and parameters are logged before the call is issued.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.GoldGoodsBean;
import com.obmerel.redpoint.contract.ContractGoldGoodsList;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

/**
 * 金币兑换商品的列表
 *
 */

public class PresenterGoldGoods implements ContractGoldGoodsList.IPresenter {

    private static final String TAG = "PresenterGoldGoods";

    /**
     * Set by the constructor and nulled by onViewDestroy; the response handler reads it whenever
     * the reply arrives.
     */
    private ContractGoldGoodsList.IView iView = null;

    public PresenterGoldGoods(ContractGoldGoodsList.IView iView) {
        this.iView = iView;
    }

    @Override
    public void onViewDestroy() {
        iView = null;
    }

    @Override
    public void doGetGoldGoods(int price) {
        // skip 0 and limit 10 are fixed, so each call asks for at most the first ten items at this
        // price.
        HBRequestParams params = new HBaseRequestParams(1);
        params.put("price", price);
        params.put("skip", 0);
        params.put("limit", 10);

        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("golds/goods"));
        Logs.e(TAG,params.getParamsString());

        // The handler parses the body into GoldGoodsBean; on failure only errorMsg reaches the
        // view and errorCode is not passed on.
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("golds/goods"), params, new APPResponseHandler<GoldGoodsBean>(GoldGoodsBean.class) {
            @Override
            public void onSuccess(GoldGoodsBean result) {
                if (iView != null) {
                    iView.onGetGoldGoodsSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (iView != null) {
                    iView.onGetGoldGoodsFail(errorMsg);
                }
            }
        });



    }
}
