/*
 * A request taking a String token and a ParamId whose success callback hands the view an Android
 * Bitmap, and whose failure callback hands it a message.
 */
package com.obmerel.redpoint.contract;

import android.graphics.Bitmap;

import com.obmerel.redpoint.dao.net.param.ParamId;

public interface ContractReceivePred {
    interface IView {
        void onReceivePredSuccessed(Bitmap data);

        void onReceivePredFailed(String msg);
    }

    interface IPresenter {
        void doReceivePred(String token,ParamId paramId);

        void onViewDestroy(IView view);
    }


}
