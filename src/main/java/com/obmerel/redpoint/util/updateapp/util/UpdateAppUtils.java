/*
 * Builder that collects server version data and then shows an update prompt. Confirming starts
 * UpdateAppService, shows a horizontal progress dialog and runs DownloadAppUtils.download.
 * fromSplash decides whether cancelling or a failed download posts an UpdateActionEvent so the
 * splash flow can continue. isForce removes the cancel button and, when a download started from
 * the splash fails, shows the prompt again.
 */
package com.obmerel.redpoint.util.updateapp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.updateapp.model.UpdateActionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本更新提示：显示更新内容，确认后下载安装新APK
 */
public class UpdateAppUtils {

    private final Activity activity;
    /**
     * Values start as empty strings, so a setter that is never called leaves text rather than null
     * for the dialog and the download.
     */
    private String serverVersionCode = "";
    private String serverVersionName = "";
    private String apkPath = "";
    private String updateInfo = "";
    private boolean isForce;
    private boolean fromSplash;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(String serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public UpdateAppUtils isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
     * @param fromSplash 启动页弹出：关闭弹窗后通知启动页继续（UpdateActionEvent）
     */
    public void update(boolean fromSplash) {
        this.fromSplash = fromSplash;
        // setCancelable(false) blocks dismissal by the back key and by outside taps, so the prompt
        // closes only through its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.find_new_version, serverVersionName))
                .setMessage(updateInfo)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.update_now), (dialog, which) -> download());
        //强制更新不能取消
        if (!isForce) {
            // Cancel stores false under the server version code as the preference key, so the skip
            // is recorded for that version only. When the prompt came from the splash, it then
            // posts UpdateActionEvent.
            builder.setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                //这个版本不再提示
                SharedPreferencesUtil.putBoolean(AppRpApplication.getAppContext(), serverVersionCode, false);
                if (fromSplash) {
                    EventBus.getDefault().post(new UpdateActionEvent());
                }
            });
        }
        builder.show();
    }

    private void download() {
        // UpdateAppService is started before the download so that FileDownloader is also set up
        // inside that service.
        activity.startService(new Intent(activity, UpdateAppService.class));
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 matches the 0 to 100 percent values that onProgress delivers.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(serverVersionName);
        progressDialog.show();
        // apkPath is used as the download URL, and serverVersionName names both the progress
        // message and the saved file.
        DownloadAppUtils.download(activity, apkPath, serverVersionName, new DownloadAppUtils.DownloadStatus() {
            @Override
            public void onProgress(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onComplted() {
                // Only the progress dialog is closed here; DownloadAppUtils starts the
                // installation itself.
                progressDialog.dismiss();
            }

            @Override
            public void onFailed(String e) {
                progressDialog.dismiss();
                ToastUtils.showShortToast(e);
                // Outside the splash, a failure only shows the toast. From the splash, a forced
                // update shows the prompt again with fromSplash true, so the user must retry. An
                // optional update instead posts UpdateActionEvent so the splash can continue.
                if (fromSplash) {
                    if (isForce) {
                        update(true);
                    } else {
                        EventBus.getDefault().post(new UpdateActionEvent());
                    }
                }
            }
        });
    }
}
