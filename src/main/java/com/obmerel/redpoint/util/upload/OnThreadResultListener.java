/*
 * Single no-argument callback signalling that one file's upload has finished.
 */
package com.obmerel.redpoint.util.upload;

/**
 * 单个文件上传完成
 */
public interface OnThreadResultListener {

    void onFinish();
}
