/*
 * An upload request takes an image path, an int type, an OnThreadResultListener and a
 * CountDownLatch. Success returns an UpdateUserIcon along with an int type and a String file path.
 */
package com.obmerel.redpoint.contract;

import com.obmerel.redpoint.bean.UpdateUserIcon;
import com.obmerel.redpoint.util.upload.OnThreadResultListener;

import java.util.concurrent.CountDownLatch;

public interface ContractUploadFile {
    interface IView {
        void onUploadFileSuccess(UpdateUserIcon data,int type,String filePath);
        void onUploadFileFail(String msg);
    }
    interface IPresenter {
         void doUploadFile(String imgPath,int type,OnThreadResultListener threadResultListener,CountDownLatch countDownLatch);
         void onViewDestroy();
    }

}
