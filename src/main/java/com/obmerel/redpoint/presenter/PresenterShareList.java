/*
 * Loads two paged user lists, invited users from "user/invited" and rewards from
 * "user/recommend/rewards", and delivers them to one view. GetShareList and GetJiangliList build
 * the same userId/skip/limit query from a ParamTradeList, GET their endpoint and parse the reply
 * as ResponeShareList. Both report through onGetShareListSuccess and onGetShareListFailure, so the
 * view has to know which list it asked for. The view is set by the constructor or setviewShareList
 * and cleared by onViewDestroy.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.IShareList;
import com.obmerel.redpoint.contract.ContractShareList;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.ResponeShareList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：个人中心
 *
 */

public class PresenterShareList implements ContractShareList.IPresenter {
    private static final String TAG = PresenterShareList.class.getSimpleName();
    private ContractShareList.IView viewShareList = null;

    public PresenterShareList(ContractShareList.IView viewShareList) {
        this.viewShareList = viewShareList;
    }

    public void setviewShareList(ContractShareList.IView viewShareList) {
        this.viewShareList = viewShareList;
    }

    @Override
    public void GetShareList(ParamTradeList paramTradeList) {
        HBRequestParams params = new HBaseRequestParams(1);
        params.put("userId", paramTradeList.getUserId());
        // skip carries the value of getPage() unchanged; it is not multiplied by limit.
        params.put("skip", paramTradeList.getPage());
        String limit = paramTradeList.getLimit();
        // An empty limit becomes "10": limit "" sends limit=10, while "20" is sent as is.
        if (ExampleUtil.isEmpty(limit)) {
            limit = "10";
        }
        params.put("limit", limit);

        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("user/invited"));
        Logs.e(TAG, params.getParamsString());

        // The reply is parsed into ResponeShareList before onSuccess runs; onFailure receives only
        // the status code and error text.
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("user/invited"), params, new APPResponseHandler<ResponeShareList>(ResponeShareList.class) {
            @Override
            public void onSuccess(ResponeShareList responeShareList) {
                if (viewShareList != null) {
                    List<IShareList> list = new ArrayList<>();
                    // Null data reaches the view as an empty list.
                    if (responeShareList.getData() != null) {
                        list.addAll(responeShareList.getData());
                    }
                    // The second argument is always 0, whatever page was requested.
                    viewShareList.onGetShareListSuccess(list, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                if (viewShareList != null) {
                    viewShareList.onGetShareListFailure(errorResponse);
                }
            }
        });
    }

    @Override
    public void GetJiangliList(ParamTradeList paramTradeList) {
        HBRequestParams params = new HBaseRequestParams(1);
        params.put("userId", paramTradeList.getUserId());
        // Same query as GetShareList; only the endpoint differs.
        params.put("skip", paramTradeList.getPage());
        String limit = paramTradeList.getLimit();
        if (ExampleUtil.isEmpty(limit)) {
            limit = "10";
        }
        params.put("limit", limit);

        Logs.e(TAG, ServiceUrlManager.getServiceAbsUrl("user/recommend/rewards"));
        Logs.e(TAG, params.getParamsString());

        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("user/recommend/rewards"), params, new APPResponseHandler<ResponeShareList>(ResponeShareList.class) {
            @Override
            public void onSuccess(ResponeShareList responeShareList) {
                if (viewShareList != null) {
                    List<IShareList> list = new ArrayList<>();
                    // As in the invited list, null data still notifies the view, with an empty
                    // list.
                    if (responeShareList.getData() != null) {
                        list.addAll(responeShareList.getData());
                    }
                    // Rewards are reported through the same callback as invited users, also with 0
                    // as the second argument.
                    viewShareList.onGetShareListSuccess(list, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                if (viewShareList != null) {
                    // Failures of both lists also share one callback, carrying only the error
                    // text.
                    viewShareList.onGetShareListFailure(errorResponse);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractShareList.IView view) {
        // After this, responses still in flight reach no view.
        this.viewShareList = null;
    }
}
