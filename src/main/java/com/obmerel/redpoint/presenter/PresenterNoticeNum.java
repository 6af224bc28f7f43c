/*
 * Requests the notice count through ObmerelApi and hands the parsed NoticeNumBean, or the failure
 * message, to the attached view. It subscribes with ApiSubscriber, where most presenters in this
 * package use ApiLoadingSubscriber. Responses that arrive after onViewDestroy has cleared the view
 * are ignored.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.NoticeNumBean;
import com.obmerel.redpoint.contract.ContractGetNoticeNum;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;

public class PresenterNoticeNum implements ContractGetNoticeNum.IPresenter {
    private ContractGetNoticeNum.IView noticeNumView = null;

    public PresenterNoticeNum(ContractGetNoticeNum.IView view) {
        this.noticeNumView = view;
    }

    public void setNoticeNumView(ContractGetNoticeNum.IView view) {
        this.noticeNumView = view;
    }

    @Override
    public void onViewDestroy(ContractGetNoticeNum.IView view) {
        // Clears the view whatever argument is passed; setNoticeNumView can attach one again
        // later.
        this.noticeNumView = null;
    }

    @Override
    public void getNoticeNum() {
        ObmerelApi.getNoticeNum().subscribe(new ApiSubscriber<NoticeNumBean>() {
            @Override
            protected void onApiRequestSuccess(NoticeNumBean responeBean, String msg) {
                if (noticeNumView != null) {
                    noticeNumView.onNoticeNumSuccess(responeBean);
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (noticeNumView != null) {
                    noticeNumView.onNoticeNumFailure(msg);
                }
            }
        });
    }
}
