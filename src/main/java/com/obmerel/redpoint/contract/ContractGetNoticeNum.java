/*
 * getNoticeNum takes no argument, and the view receives a NoticeNumBean or an error String.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.NoticeNumBean;

/**
 * 获取公告数量
 */
public interface ContractGetNoticeNum {
    interface IView{
        void onNoticeNumSuccess(NoticeNumBean response);
        void onNoticeNumFailure(String err);
    }
    
    interface IPresenter{
        void getNoticeNum();
        void onViewDestroy(IView view);
    }
}
