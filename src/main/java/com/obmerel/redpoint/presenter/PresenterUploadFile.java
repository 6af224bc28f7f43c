/*
 * Uploads one feedback image file. It then signals a CountDownLatch and an OnThreadResultListener
 * that the caller supplies, so a caller waiting on several uploads can tell when this one is done.
 * Apart from that, results reach the view as in the other presenters. The view field is cleared by
 * onViewDestroy.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.UpdateUserIcon;
import com.obmerel.redpoint.contract.ContractUploadFile;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.upload.OnThreadResultListener;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class PresenterUploadFile implements ContractUploadFile.IPresenter {

    private ContractUploadFile.IView iView = null;

    public PresenterUploadFile(ContractUploadFile.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doUploadFile(final String file, final int type, final OnThreadResultListener listener, final CountDownLatch countDownLatch) {
        // Logging only; the request goes out whether or not the file exists.
        if (new File(file).exists()) {
            LogUtils.e("文件存在");
        } else {
            LogUtils.e("文件不存在");
        }
        ObmerelApi.updateFeedBackImg(file).subscribe(new ApiLoadingSubscriber<UpdateUserIcon>() {
            @Override
            protected void onApiRequestSuccess(UpdateUserIcon response, String msg) {
                if (iView != null) {
                    // type and file are echoed back so the view can match the response to the file
                    // it sent.
                    iView.onUploadFileSuccess(response,type,file);
                    // The latch is counted down and the listener notified only here, on success
                    // while a view is attached; the failure callback releases neither.
                    countDownLatch.countDown();
                    listener.onFinish();
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                if (iView != null) {
                    iView.onUploadFileFail(msg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        // Once this runs, a later success skips the view callback, the latch countdown and the
        // listener.
        iView = null;
    }
}
