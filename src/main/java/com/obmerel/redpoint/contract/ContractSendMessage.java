/*
 * Two message-sending requests, each taking a ParamPhone, share a single view callback pair that
 * reports both outcomes as message strings.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.dao.net.param.ParamPhone;

public interface ContractSendMessage {
    interface IView {
        void onSendMessageSuccess(String msg);
        void onSendMessageFailure(String msg);

    }

    interface IPresenter {
        void SendMessage(ParamPhone paramPhone);
        void SendPRedMessage(ParamPhone paramPhone);

        void onViewDestroy(IView view);
    }


}
