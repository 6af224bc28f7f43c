/*
 * Checks whether this app may post notifications and either continues through the listener at once
 * or opens the app's notification settings screen, in which case the listener is not called.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：已开启时直接继续（onNext），未开启时跳到本应用的通知设置页。
 */
public class NotificationsUtils {

    public static void OpenNotificationSetting(Context context, OnNotificationLitener litener) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            litener.onNext();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface OnNotificationLitener {
        void onNext();
    }
}
