/*
 * Background service that downloads a file to a given path whenever a broadcast asks for one.
 * onStartCommand registers a receiver, once, for the "com.obmerel.redpoint.contentreceiver"
 * action. Each broadcast supplies a URL and a target path; the receiver deletes any existing file
 * there, builds a Downloader with the shared listener and starts the FileDownloader task. The
 * listener rebroadcasts progress for task ids listed in downloadingTaskId and records completion
 * in shared preferences. onDestroy unregisters the receiver.
 */
package com.obmerel.redpoint.service.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.AdBean;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// 后台缓存广告文件
public class DownloadService extends Service {

    private String uri;
    private String path;


    @Override
    public void onCreate() {
        // FileDownloader must be set up before Downloader.start calls getImpl, and the receiver
        // object must exist before onStartCommand registers it.
        FileDownloader.setup(this); // 主进程初始化 设置进程间通信
        myreceiver = new MyReceiver1();
        super.onCreate();
        LogUtils.e("onCreate");
    }

    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);

        LogUtils.e("onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistration errors are caught and printed so that onDestroy still finishes.
        try {
            unregisterReceiver();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command; the mReceiverTag guard makes repeat calls do nothing, so
        // the receiver is registered once.
        registerReceiver();
        LogUtils.e("onStartCommand");
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * True while the receiver is registered; registerReceiver sets it and unregisterReceiver
     * clears it.
     */
    private boolean mReceiverTag = false;   //广播接收者标识
    /**
     * 动态广播的注册，只注册一次
     */
    private void registerReceiver() {
        if (!mReceiverTag) {
            mReceiverTag = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.obmerel.redpoint.contentreceiver");
            // Registered on the application context, so unregisterReceiver must use that same
            // context; not exported, so only this app's broadcasts reach it.
            ContextCompat.registerReceiver(getApplicationContext(), myreceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }


    /**
     * 广播接收器
     */
    MyReceiver1 myreceiver;
    /**
     * Parallel lists: the task id at index i maps to the position list.get(i), which is sent as
     * "pos" with that task's progress.
     */
    private List<Integer> downloadingTaskId = new ArrayList<>();
    List<Integer> list = new ArrayList<>();

    // 接收广播传来的数据，启动视频下载
    private class MyReceiver1 extends BroadcastReceiver {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            LogUtils.e("onReceive");
            // This check only logs; the download below runs whatever the action is.
            if (intent.getAction().equals("com.obmerel.redpoint.contentreceiver")) {
                LogUtils.e("收到广播");
            }
            intent.getIntExtra("type", 0);

            // Kept in the adBean field, which each new broadcast overwrites.
            adBean = (AdBean) intent.getSerializableExtra("dataa");

            uri = intent.getStringExtra("video");
            LogUtils.e("uri=" + uri);
            // The "path" extra must be present: a null path makes new File throw
            // NullPointerException in isFileExists.
            path = intent.getStringExtra("path");
            LogUtils.e("path=" + path);
            // An existing file is deleted first so that the download writes a new one; a failed
            // delete is only logged and the download still goes ahead.
            if (isFileExists(path)) {
                LogUtils.e("如果是mp4文件且存在，先删除");
                boolean isDelete = deleteFileForDisk(path);
                LogUtils.e("isDelete=" + isDelete);
            }
            Downloader downloader = new Downloader(DownloadService.this, uri, path);
            downloader.setDownloadListener(downListener);
            // downloader.start only builds and configures the task; nothing is queued until
            // task.start().
            BaseDownloadTask task = downloader.start();


            task.start();

        }
    }

    private boolean isFileExists(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 按地址删除文件
     */
    private boolean deleteFileForDisk(String filePath) {
        // Returns false when the file is missing, otherwise the result of File.delete.
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        return file.delete();
    }

    private void unregisterReceiver() {
        // 只在已注册时注销，避免重复注销
        if (myreceiver != null && mReceiverTag) {
            mReceiverTag = false;
            // Uses the application context, matching the context used for registration.
            getApplicationContext().unregisterReceiver(myreceiver);
        }
    }

    private AdBean adBean;
    /**
     * One listener instance is shared by every download this service starts.
     */
    private DownloadListener downListener = new DownloadListener() {

        // A single Intent is reused for every progress broadcast, and its extras are overwritten
        // each time.
        Intent intent = new Intent();
        @Override
        public void onStart(int fileByteSize) {
            LogUtils.e("开始了");
        }

        @Override
        public void onProgress(int currentByte, BaseDownloadTask task) {

            // currentByte holds a percent from Downloader. With downloadingTaskId [7, 9], list [0,
            // 3] and task 9 at 42, the broadcast carries progress 42 and pos 3.
            for(int i=0;i<downloadingTaskId.size();i++){
                if(task.getId()==downloadingTaskId.get(i)){
                    intent.setAction("com.obmerel.redpoint");
                    intent.putExtra("progress", currentByte);
                    intent.putExtra("pos", list.get(i));
                    sendBroadcast(intent);
                }
            }
        }

        @Override
        public void onSuccess(BaseDownloadTask task) {
            LogUtils.e("onSuccess "+"文件下载成功");
            // A single global flag, set to true on any completed task and not tied to a particular
            // file.
            SharedPreferencesUtil.putBoolean(AppRpApplication.getAppContext(), "IS_DOWN_COMPLETE", true);
        }

        @Override
        public void onFail() {

        }

        @Override
        public void onPause1() {

        }

        @Override
        public void onResume1() {

        }

        @Override
        public void onCancel() {

        }
    };


}
