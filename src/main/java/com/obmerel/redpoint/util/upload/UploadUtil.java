/*
 * Hands each path to the presenter along with its index, a finish callback and one shared
 * CountDownLatch sized to the file count. A background thread then waits up to 60 seconds on the
 * latch. The outcome is posted to the main thread: success, or an interruption for each file not
 * marked finished followed by overall failure.
 */
package com.obmerel.redpoint.util.upload;

import android.os.Handler;
import android.os.Looper;

import com.obmerel.redpoint.presenter.PresenterUploadFile;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 批量上传：每个文件交给PresenterUploadFile，全部完成后回调onAllSuccess，超时未完成则onAllFailed
 */
public class UploadUtil {

    private static final long TIMEOUT_SECONDS = 60;

    private final PresenterUploadFile presenter;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnUploadListener onUploadListener;

    public UploadUtil(PresenterUploadFile presenter) {
        this.presenter = presenter;
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    public void submitAll(ArrayList<String> paths) {
        // An empty list gives a count of zero, so await returns true at once and onAllSuccess is
        // posted.
        final CountDownLatch latch = new CountDownLatch(paths.size());
        // Records which indexes reported through their callback; after a failed wait, the indexes
        // still false are reported as interrupted.
        final boolean[] finished = new boolean[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            final int index = i;
            presenter.doUploadFile(paths.get(i), i, () -> {
                finished[index] = true;
                // setOnUploadListener must be called before submitAll, because this callback and
                // the posted results use the listener without a null check.
                onUploadListener.onThreadFinish(index);
            }, latch);
        }
        // The wait runs on a new thread so the thread that calls submitAll is not blocked for up
        // to 60 seconds.
        new Thread(() -> {
            boolean all;
            try {
                // await returns true only if the count reaches zero within 60 seconds and false on
                // timeout; an interrupt is treated the same as a timeout.
                all = latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                all = false;
            }
            final boolean allSuccess = all;
            // Results are posted to the main looper, so listener code runs on the UI thread.
            mainHandler.post(() -> {
                if (allSuccess) {
                    onUploadListener.onAllSuccess();
                    return;
                }
                // Each index whose finish callback never fired gets onThreadInterrupted, and
                // onAllFailed follows after all of them.
                for (int i = 0; i < finished.length; i++) {
                    if (!finished[i]) {
                        onUploadListener.onThreadInterrupted(i);
                    }
                }
                onUploadListener.onAllFailed();
            });
        }).start();
    }
}
