/*
 * Relays push messages inside the app. For the message-received action it copies the message text
 * and the extras string into a new intent that uses MainActivity's action and keys. It then sends
 * that intent through LocalBroadcastManager, so only receivers registered locally in this process
 * get it. Every other action is only logged.
 */
package com.obmerel.redpoint.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.util.LogUtils;

/**
 * 极光推送(JPush)的自定义消息接收器：推送服务以广播送来自定义消息，这里把消息内容和附加字段
 * 转给MainActivity（MESSAGE_RECEIVED_ACTION，KEY_MESSAGE / KEY_EXTRAS），由它按extras的type跳转
 */
public class MyReceiver extends BroadcastReceiver {
    // JPushInterface.ACTION_MESSAGE_RECEIVED, EXTRA_MESSAGE, EXTRA_EXTRA
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("JIGUANG MyReceiver action=" + intent.getAction());
        // Putting the constant first means a null action fails the check instead of throwing.
        if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
            // A missing message or missing extras are passed on as null.
            msgIntent.putExtra(MainActivity.KEY_MESSAGE, intent.getStringExtra(EXTRA_MESSAGE));
            msgIntent.putExtra(MainActivity.KEY_EXTRAS, intent.getStringExtra(EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
