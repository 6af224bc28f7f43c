/*
 * Callbacks through which Downloader reports a download's start, percent progress and success;
 * hooks for failure, pause, resume and cancel are also declared.
 */
package com.obmerel.redpoint.service.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface DownloadListener {

    void onStart(int fileByteSize);

    void onProgress(int currentByte, BaseDownloadTask task);

    void onSuccess(BaseDownloadTask task);

    void onFail();

    void onPause1();

    void onResume1();

    void onCancel();

}
