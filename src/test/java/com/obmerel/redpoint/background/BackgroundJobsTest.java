/*
 * Drives background behaviour end to end against the stub backend set up by AppHost.
 * runStartedServices runs by hand the services the app starts, while runUntil and settle advance
 * the main looper. Started services are kept in a map for the whole test, so a repeated start
 * reaches the same instance. stopServices destroys them and turns heartbeat answering back on,
 * because one test switches it off. Three tests sign in through signedInMain before acting.
 */
package com.obmerel.redpoint.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyTradeDetail;
import com.obmerel.redpoint.activity.BaseActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.SplashActivity;
import com.obmerel.redpoint.activity.TradingRecordActivity;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The splash ad download service, the network state receiver, the local notifications, the socket heartbeat, push messages. */
public class BackgroundJobsTest extends AppHost {

    /**
     * The stub backend account that every sign-in here uses. Its eight digits fit the default +853
     * area code, so AppHost.login skips the area-code popup.
     */
    private static final String PHONE = "66123456";
    /**
     * Services created in this test, keyed by class name, so a repeated start reaches the existing
     * instance and stopServices can destroy each one.
     */
    private final Map<String, Service> running = new HashMap<>();

    /** The system runs each service the app started: created once, then handed each start. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void runStartedServices() throws Exception {
        // Each call pops one intent from the started-service queue, so a service started while
        // another handles its start is picked up in the same loop.
        for (Intent i; (i = shadowOf((Application) app()).getNextStartedService()) != null; ) {
            // An intent with no component names no class to build, so it is skipped rather than
            // failing in Class.forName.
            if (i.getComponent() == null) {
                continue;                                            // Google Play services' ad id: not on this device
            }
            Service s = running.get(i.getComponent().getClassName());
            if (s == null) {
                // Built only for a class not yet running, so onCreate runs just on the first
                // start, as in the service lifecycle.
                s = (Service) Robolectric.buildService((Class) Class.forName(i.getComponent().getClassName()), i).get();
                s.onCreate();
                running.put(i.getComponent().getClassName(), s);
            }
            // The start id is the number of distinct services so far, not a per-service counter.
            // For example, a lone service gets start id 1 on its first start and 1 again on its
            // second.
            s.onStartCommand(i, 0, running.size());
        }
    }

    @After
    public void stopServices() {
        // JUnit runs this before AppHost's endProcess. Resetting answersHeartbeat keeps the
        // heartbeat test's silence from carrying into the next test.
        running.values().forEach(Service::onDestroy);
        server.answersHeartbeat = true;
    }

    /** Runs the clock (and the started services) until the condition holds, for at most the given real time. */
    private void runUntil(long millis, BooleanSupplier condition) throws Exception {
        // The condition is checked before each round, so one that already holds returns at once.
        // Each round, settle(100) takes two 50 ms looper steps, then services started meanwhile
        // run. The limit is wall-clock time, and a timeout returns silently, leaving the caller's
        // assert to fail.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(100);
            runStartedServices();
        }
    }

    /** The launcher starts the splash; the system runs the service it starts in onCreate before anything else. */
    private SplashActivity launchSplash() throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), SplashActivity.class);
        // Like AppHost.launch, this puts the splash at the top of the only running task.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).create();
        runStartedServices();                                                     // DownloadService
        // The remaining lifecycle steps run only after the service. visible attaches the window,
        // so isShown can be true for the splash's views.
        return splash.start().postCreate(null).resume().visible().get();
    }

    private static MainActivity signedInMain(Intent intent) {
        // Zeroes BaseActivity's static lastClickTime, so the login tap is measured against no
        // earlier tap.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        assertNotNull(login(PHONE, "abc12345"));
        // Empties the started-activity queue, so later nextStarted calls see only what happens
        // after this launch.
        while (nextStarted() != null) { /* the screens the login started */ }
        MainActivity main = launch(MainActivity.class, intent);
        // One second of looper time lets MainActivity's first backend calls proceed before the
        // test acts.
        settle(1000);
        return main;
    }

    @Test
    public void splashAdIsDownloadedInTheBackgroundAndShownAtTheNextLaunch() throws Exception {
        SharedPreferencesUtil.putBoolean(app(), "isFirstRun", false);              // the guide was seen on an earlier launch
        // The ad file is expected in the public Downloads directory, so the storage write
        // permission is granted before the launch.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File ad = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "adimg.png");

        SplashActivity first = launchSplash();
        // Waits up to 10 s of wall time for the preference flag that marks the download as
        // finished.
        runUntil(10000, () -> SharedPreferencesUtil.getBoolean(app(), "IS_DOWN_COMPLETE", false));
        assertTrue(ad.length() > 0);
        assertFalse(first.findViewById(R.id.ad_img).isShown());                 // no ad on the launch that fetched it

        SplashActivity next = launchSplash();
        // The ad view may turn visible only after the splash's own steps run, hence the wait
        // before the assert.
        runUntil(5000, () -> next.findViewById(R.id.ad_img).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, next.findViewById(R.id.ad_img).getVisibility());
    }

    @Test
    public void lostAndRegainedNetworkReachesThePayCode() {
        // jump_where=qrcode opens MainActivity on the pay-code page, whose network warning bar is
        // checked below.
        MainActivity main = signedInMain(new Intent(app(), MainActivity.class).putExtra("jump_where", "qrcode"));
        View warning = main.findViewById(R.id.network_rl);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active info and every network with its own info are saved first, so connectivity can
        // be restored exactly afterwards.
        NetworkInfo active = cm.getActiveNetworkInfo();
        Network[] networks = cm.getAllNetworks();
        NetworkInfo[] infos = Arrays.stream(networks).map(cm::getNetworkInfo).toArray(NetworkInfo[]::new);

        shadowOf(cm).clearAllNetworks();                                          // the device drops its network
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast is what tells the app of the change; settle(200) runs the main looper so
        // the receiver handles it before the check.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(200);
        assertEquals(View.VISIBLE, warning.getVisibility());

        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(99), null);             // one listed, but gone when its info is asked,
        for (int i = 0; i < networks.length; i++) {                               // and gets its own back
            shadowOf(cm).addNetwork(networks[i], infos[i]);
        }
        // The saved active info is restored last, so the second broadcast reports the device as
        // connected again.
        shadowOf(cm).setActiveNetworkInfo(active);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(200);
        assertEquals(View.GONE, warning.getVisibility());
    }

    @Test
    public void expiringCouponsRaiseANotificationThatOpensTheCouponList() throws Exception {
        signedInMain(new Intent(app(), MainActivity.class));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A type 2 socket message with count 2 and an empty data array; the notification text is
        // expected to quote the count of 2.
        JsonObject expiring = new JsonObject();
        expiring.addProperty("type", 2);
        expiring.addProperty("count", 2);
        expiring.add("data", new JsonArray());
        // Snapshot of the connect log, so the wait below ends only on a connection made after this
        // sign-in and not on one left by an earlier test.
        int connects = server.connects.size();
        runUntil(5000, () -> server.connects.size() > connects);
        // Addressed by the user's numeric id from the stub backend, under the event name
        // giftResponse.
        server.emit(server.user(PHONE).get("id").getAsInt(), "giftResponse", expiring);
        runUntil(5000, () -> !shadowOf(nm).getAllNotifications().isEmpty());

        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification, so the message is shown once and not repeated.
        assertEquals(1, shown.size());
        assertEquals("你有2張禮券快到期，點擊查看", shadowOf(shown.get(0)).getContentText());
        shown.get(0).contentIntent.send();                                       // the user taps it
        Intent opened = nextStarted();
        // The notification's pending intent opens the coupon list directly, with no screen in
        // between.
        assertEquals(AtyLijuanList.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void heartbeatKeepsTheSocketAndReconnectsWhenUnanswered() throws Exception {
        // Both logs are cleared, so the frequency counts below count only this test's heartbeats
        // and connections.
        server.connects.clear();
        server.heartbeats.clear();
        signedInMain(new Intent(app(), MainActivity.class));
        String me = server.user(PHONE).get("id").getAsString();
        runUntil(10000, () -> server.heartbeats.contains(me));                   // answered at once
        server.answersHeartbeat = false;                                           // then the connection goes silent
        runUntil(10000, () -> Collections.frequency(server.heartbeats, me) >= 2);
        assertEquals(2, Collections.frequency(server.heartbeats, me));             // the next one a few seconds later,
        assertEquals(1, Collections.frequency(server.connects, me));              // on the same connection
        // Waits for the unanswered heartbeat to make the app connect again; exactly two connects
        // means a single reconnect.
        runUntil(10000, () -> Collections.frequency(server.connects, me) >= 2);
        assertEquals(2, Collections.frequency(server.connects, me));              // the app reconnected
    }

    /** The push service (JPush) hands a custom message to the app as its broadcast. */
    private static void push(String extras) {
        // A custom message with empty text whose extras carry the JSON; setPackage keeps the
        // broadcast within this app.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "").putExtra("cn.jpush.android.EXTRA", extras));
        // settle(200) lets the main looper deliver the broadcast before the caller looks for the
        // started screen.
        settle(200);
    }

    @Test
    public void pushedMessagesOpenTheScreensTheyName() throws Exception {
        // Logs in directly, without signedInMain, so the app can then start from its launcher
        // entry with a stored token.
        assertNotNull(login(PHONE, "abc12345"));
        // The guide is marked as seen, so the launcher screen moves straight on to the next
        // screen.
        SharedPreferencesUtil.putBoolean(app(), "isFirstRun", false);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (nextStarted() != null) { /* the screens the login started */ }
        // Starting from the launcher entry, the app is expected to choose MainActivity because a
        // token is stored and the guide was seen.
        follow(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Intent main = waitFor(AppHost::nextStarted);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        follow(main);
        settle(1000);
        // Empties the queue, so each nextStarted below returns only the screen opened by that
        // push.
        while (nextStarted() != null) { /* what MainActivity started on its own */ }

        push("{\"type\":\"pred\"}");
        assertEquals(TradingRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The order id travels under the key oderId. The detail screen loads from the backend,
        // hence the wait until it shows that id.
        push("{\"type\":\"orderRefund\",\"oderId\":\"T80001\"}");
        Intent refund = nextStarted();
        assertEquals(AtyTradeDetail.class.getName(), refund.getComponent().getClassName());
        Activity detail = follow(refund);
        assertNotNull(waitFor(() -> "T80001".equals(((TextView) detail.findViewById(R.id.tv_tradestateorderid)).getText().toString())));
    }
}
