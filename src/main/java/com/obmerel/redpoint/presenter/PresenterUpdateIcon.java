/*
 * Uploads a user icon file for a user id and reports the result to the view. On success the view
 * also gets back the caller's type and file path. The view field is cleared by onViewDestroy and
 * checked in both callbacks.
 */
package com.obmerel.redpoint.presenter;

import com.obmerel.redpoint.bean.UpdateUserIcon;
import com.obmerel.redpoint.contract.ContractUserIcon;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.LogUtils;

import java.io.File;

/**
 * 项目名:redpoint
 */
public class PresenterUpdateIcon implements ContractUserIcon.IPresenter {

    private ContractUserIcon.IView iView = null;

    public PresenterUpdateIcon(ContractUserIcon.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doUpdateUserIcon(String userId, final String file, final int type) {
        // This check only writes a log line; the upload request is sent whether or not the file
        // exists.
        if (new File(file).exists()) {
            LogUtils.e("文件存在");
        } else {
            LogUtils.e("文件不存在");
        }
        ObmerelApi.updateUserIcon(userId,file).subscribe(new ApiLoadingSubscriber<UpdateUserIcon>() {
            @Override
            protected void onApiRequestSuccess(UpdateUserIcon data, String msg) {
                if (iView != null) {
                    // type and file are final so the callback can capture them, which lets the
                    // view tell which icon request finished and for which path.
                    iView.onUpdateUserIconSuccess(data,type,file);
                }
            }

            @Override
            protected void onApiRequestFailure(String errorMsg) {
                if (iView != null) {
                    iView.onUpdateUserIconFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void onViewDestroy() {
        // Afterwards replies are still received but go to no view.
        iView = null;
    }
}
