package com.obmerel.redpoint.background;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.activity.SplashActivity;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

public class ProbeDownload extends AppHost {
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void services() throws Exception {
        Intent i;
        while ((i = shadowOf((Application) app()).getNextStartedService()) != null) {
            System.out.println("PROBE service " + i);
            if (i.getComponent() != null) { Service sv = (Service) Robolectric.buildService((Class) Class.forName(i.getComponent().getClassName()), i).get(); sv.onCreate(); sv.onStartCommand(i, 0, 1); }
        }
    }

    @Test
    public void probe() throws Exception {
        SharedPreferencesUtil.putBoolean(app(), "isFirstRun", false);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), SplashActivity.class);
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(app(), SplashActivity.class);
        shadowOf((android.app.ActivityManager) app().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launcher).create();
        services();
        c.start().postCreate(null).resume().visible();
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "adimg.png");
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end && !SharedPreferencesUtil.getBoolean(app(), "IS_DOWN_COMPLETE", false)) { settle(100); services(); }
        System.out.println("PROBE done=" + SharedPreferencesUtil.getBoolean(app(), "IS_DOWN_COMPLETE", false) + " file=" + f + " " + f.exists() + " " + f.length());
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (!"Glide".equals(l.tag) && l.msg != null && (l.tag.contains("FileDownload") || l.msg.contains("广播") || l.msg.contains("onReceive") || l.msg.contains("下载") || l.msg.startsWith("on") || l.msg.contains("path=")) || (l.throwable != null && !"Glide".equals(l.tag)))
                System.out.println("PROBE " + l.tag + " " + l.msg + " " + (l.throwable == null ? "" : l.throwable));
        }
    }
}
