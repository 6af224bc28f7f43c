/*
 * Builds one FileDownloader task for a URL and file path and turns the library's large-file
 * callbacks into DownloadListener calls. start returns the configured task without starting it, so
 * the caller must call start on it. setDownloadListener must be called before the task runs,
 * because the callbacks dereference downloadListener. pause, resume and cancel only set flags, and
 * resume also calls onResume1.
 */
package com.obmerel.redpoint.service.download;

import android.content.Context;

import com.obmerel.redpoint.util.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class Downloader {

    //下载器
    String urlStr;//下载地址
    String filePath;//文件地址
    DownloadListener downloadListener;//监听事件

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * The context is not stored.
     */
    public Downloader(Context context, String urlStr, String filePath) {
        this.urlStr = urlStr;
        this.filePath = filePath;
    }

    public BaseDownloadTask start() {
        FileDownloadLargeFileListener target = new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                downloadListener.onStart(111);
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // Long arithmetic truncates: 512 of 2048 bytes gives 25. A totalBytes of 0 makes
                // the division throw ArithmeticException.
                final long percent = soFarBytes * 100 / totalBytes;
                //计算当前下载进度
                downloadListener.onProgress((int) percent, task);
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                downloadListener.onSuccess(task);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Errors are only logged, and the listener is not told.
                LogUtils.e("error: ", e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

        };
        // The listener is attached before the task is returned, so every callback reaches the
        // DownloadListener set at that time.
        return FileDownloader.getImpl().create(urlStr).setPath(new File(filePath).getPath()).setListener(target);
    }

    private boolean isPause;//是否暂停
    private boolean isCancel;//是否已经取消

    //暂停
    public void pause() {
        isPause = true;
    }

    //继续
    public void resume() {
        isPause = false;
        isCancel = false;
        downloadListener.onResume1();
    }

    //取消
    public void cancel() {
        isCancel = true;
    }


}
