/*
 * Service that initializes FileDownloader in onCreate and supports no binding; UpdateAppUtils
 * starts it just before a download begins.
 */
package com.obmerel.redpoint.util.updateapp.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 后台下载服务：让 DownloadAppUtils 的下载在后台进程连接中进行
 */
public class UpdateAppService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
}
