/*
 * Downloads an APK with FileDownloader into the app's external downloads directory and reports
 * progress as a whole percentage. On completion it tells the caller, posts DOWN_COMPLTE on the
 * EventBus and launches the system installer through a FileProvider URI. On error it logs the
 * exception and passes its message to the caller.
 */
package com.obmerel.redpoint.util.updateapp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 下载新版APK，完成后打开安装
 */
public class DownloadAppUtils {

    public interface DownloadStatus {
        void onProgress(int progress);

        void onComplted();

        void onFailed(String e);
    }

    public static void download(Context context, String url, String versionName, DownloadStatus status) {
        Context appContext = context.getApplicationContext();
        FileDownloader.setup(appContext);
        // The file name includes versionName, so each version gets its own file; for example,
        // versionName 2.1.0 gives redpoint_2.1.0.apk.
        File apk = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "redpoint_" + versionName + ".apk");
        FileDownloader.getImpl().create(url).setPath(apk.getPath()).setListener(new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // When totalBytes is not positive the size is unknown, and skipping avoids
                // division by zero. Multiplying before dividing keeps the long math exact:
                // 3,500,000 of 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50.
                if (totalBytes > 0) {
                    status.onProgress((int) (soFarBytes * 100 / totalBytes));
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The order is fixed: the caller is told first, then the event is posted, then
                // installation starts.
                status.onComplted();
                EventBus.getDefault().post(BaseEvent.DOWN_COMPLTE);
                installApk(appContext, apk);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtils.e("download apk error", e);
                // String.valueOf turns a null message into the text null, so the caller never
                // receives a null string.
                status.onFailed(String.valueOf(e.getMessage()));
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    private static void installApk(Context context, File apk) {
        // The authority must match a FileProvider declared as packageName + .fileprovider whose
        // paths cover the external files directory; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        // NEW_TASK is needed because the application context is not an Activity. The read grant
        // lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
