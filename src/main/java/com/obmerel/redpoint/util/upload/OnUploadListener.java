/*
 * Callbacks for a batch upload: per-file progress, finish and interruption keyed by file index,
 * plus one overall success or failure.
 */
package com.obmerel.redpoint.util.upload;

/**
 * 批量上传的进度与结果
 */
public interface OnUploadListener {

    void onAllSuccess();

    void onAllFailed();

    void onThreadProgressChange(int index, int percent);

    void onThreadFinish(int index);

    void onThreadInterrupted(int index);
}
