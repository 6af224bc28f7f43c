package com.obmerel.redpoint.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ProbeBackground extends AppHost {
    @Test
    public void probe() throws Exception {
        login("66123456", "abc12345");
        int uid = server.user("66123456").get("id").getAsInt();
        MainActivity main = launch(MainActivity.class);
        long end = System.currentTimeMillis() + 9000;
        while (System.currentTimeMillis() < end) settle(200);
        JsonObject p = new JsonObject(); p.addProperty("count", 2); p.addProperty("type", 2); p.add("data", new JsonArray());
        server.emit(uid, "giftResponse", p);
        end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) settle(200);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("PROBE notifications: " + shadowOf(nm).getAllNotifications().size());
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.msg != null && (l.msg.contains("pingPong") || l.msg.contains("reconnect") || l.msg.contains("socket") || l.msg.contains("礼券")) || l.throwable != null)
                System.out.println("PROBE " + l.tag + " " + l.msg + " " + (l.throwable == null ? "" : l.throwable));
        }
    }
}
