/*
 * Reads one JSON file from the app assets on a new thread and passes its whole text, decoded as
 * UTF-8, to the handler as the obj of a message carrying the caller's what code. The path is dir,
 * a slash, the type number and .json, so dir d with type 2 reads d/2.json.
 */
package com.obmerel.redpoint;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.obmerel.redpoint.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地评论数据：在子线程读取 assets/&lt;目录&gt;/&lt;type&gt;.json（DefaultCommentModel的JSON），
 * 以 Message(what, obj=JSON字符串) 发给handler
 */
public class LocalServer {

    private final Activity activity;

    private final String dir;

    public LocalServer(Activity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    public void get(final int type, final Handler handler, final int what) {
        new Thread(() -> {
            try (InputStream in = activity.getAssets().open(dir + "/" + type + ".json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                handler.sendMessage(Message.obtain(handler, what, out.toString("UTF-8")));
            } catch (IOException e) {
                // On failure only a log line is written and no message reaches the handler, so the
                // caller gets no reply.
                LogUtils.e("LocalServer 读取失败 " + dir + "/" + type + ".json", e);
            }
        }).start();
    }
}
