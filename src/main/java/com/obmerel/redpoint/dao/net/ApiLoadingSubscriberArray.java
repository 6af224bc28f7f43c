/*
 * Same loading-dialog wrapper as the single-object variant, here for list responses. The dialog is
 * shown on the UI thread at subscription start and dismissed on error or completion before
 * ApiSubscriberArray handles the outcome.
 */
package com.obmerel.redpoint.dao.net;

import com.obmerel.redpoint.common.HandlerUtil;
import com.obmerel.redpoint.common.LoenlyActivityManger;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.util.LogUtils;

/**
 * 带加载中Dialog的Subscriber
 */
public abstract class ApiLoadingSubscriberArray<T> extends ApiSubscriberArray<T> {

    private DialogLoading loading = null;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is built and shown on the UI thread because onStart runs on whichever thread
        // subscribes.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // With no activity available, no dialog is created and loading stays null.
                if (LoenlyActivityManger.getLastActivity() == null) {
                } else {
                    if (loading == null) {
                        loading = new DialogLoading(LoenlyActivityManger.getLastActivity());
                    }
                    loading.showDelayed();
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("DialogLoading onError 准备销毁");
        // A null check is needed because onStart may have found no activity to show a dialog on.
        if(loading != null){
            loading.dismiss();
        }

        super.onError(e);
    }

    @Override
    public void onCompleted() {
        LogUtils.e("DialogLoading onCompleted 准备销毁");
        if(loading != null){
            loading.dismiss();
        }
        super.onCompleted();
    }

}
