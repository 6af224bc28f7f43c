/*
 * Loads a page of notices, marks them all as read and deletes single ones on the server, reporting
 * each result to one attached view. getNoticeData builds its query by hand and calls
 * APPRestClient, while readAllNotice and deleteNotice go through ObmerelApi and subscribe. Every
 * callback reads the shared view field when the response arrives, so once onViewDestroy clears it,
 * late results are dropped; setviewNotice can attach a view again.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.NoticeBean;
import com.obmerel.redpoint.contract.ContractNotice;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;

import org.json.JSONObject;

public class PresenterNotice implements ContractNotice.IPresenter {
    /**
     * Set by the constructor or setviewNotice and nulled by onViewDestroy; callbacks read it at
     * response time, not when the request was made.
     */
    private ContractNotice.IView viewNotice = null;

    public PresenterNotice(ContractNotice.IView viewNotice) {
        this.viewNotice = viewNotice;
    }

    public void setviewNotice(ContractNotice.IView viewNotice) {
        this.viewNotice = viewNotice;
    }

    /**
     * page is final so the anonymous handler can pass the same value back, pairing each response
     * with the page it answers.
     */
    @Override
    public void getNoticeData(final int page, int type, boolean needType) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The type filter is sent only when needType is true; otherwise the type argument is
        // ignored and no type key is sent.
        if (needType) {
            params.put("type", type);
        }
        // skip gets the page value as given and limit is fixed at 10, so page 2 sends skip=2,
        // limit=10.
        params.put("skip", page);
        params.put("limit", 10);
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("message"), params, new APPResponseHandler<NoticeBean>(NoticeBean.class) {
            @Override
            public void onSuccess(NoticeBean response) {
                if (viewNotice != null) {
                    viewNotice.onNoticeDataSuccess(response, page);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (viewNotice != null) {
                    viewNotice.onNoticeDataFailure(message);
                }
            }
        });
    }

    @Override
    public void readAllNotice(int type, boolean needType) {
        // On success only the message string reaches the view; the JSONObject body is not used.
        ObmerelApi.readNotice(type, needType).subscribe(new ApiLoadingSubscriber<JSONObject>() {
            @Override
            protected void onApiRequestSuccess(JSONObject responeBean, String msg) {
                if (viewNotice != null) {
                    viewNotice.readAllNoticeSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewNotice != null) {
                    viewNotice.readAllNoticeFailure(msg);
                }
            }
        });
    }

    @Override
    public void deleteNotice(int type, int id) {
        // type and id go unchanged to ObmerelApi.deleteNotice, and the view again receives only
        // msg.
        ObmerelApi.deleteNotice(type, id).subscribe(new ApiLoadingSubscriber<JSONObject>() {
            @Override
            protected void onApiRequestSuccess(JSONObject responeBean, String msg) {
                if (viewNotice != null) {
                    viewNotice.deleteNoticeSuccess(msg);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (viewNotice != null) {
                    viewNotice.deleteNoticeFailure(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy(ContractNotice.IView view) {
        // The argument is not compared with the held view; any call clears the field.
        if (viewNotice != null) {
            viewNotice = null;
        }
    }
}
