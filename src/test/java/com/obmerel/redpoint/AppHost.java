package com.obmerel.redpoint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;

import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.stubserver.BackendServer;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.networkstate.NetStateChangeManager;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * What the device and the launcher give the app, for the start example and the tests: the replacement
 * backend with the setting pointed at it, the task list, and a clock that runs while answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppHost {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("redpoint.server", server.url());
        // the device's position fix (Macau), which the map and location stand-ins hand out
        System.setProperty("redpoint.location", "22.1987,113.5439,澳门");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The system creates the providers the manifest declares when the app's process starts. */
    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void createProviders() throws Exception {
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }

    /** The process ends with the test: every screen still alive is destroyed, so its sockets, timers and bus listeners stop. */
    @After
    public void endProcess() throws Exception {
        // the mall answers still on their way (running or queued) reach this process's screens, not the next test's
        java.lang.reflect.Field client = APPRestClient.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        drain(calls);
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STOPPED, Stage.STARTED, Stage.CREATED}) {
            for (Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                try {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
                } catch (RuntimeException e) {
                    System.out.println("endProcess: " + a.getClass().getSimpleName() + " " + e);
                }
            }
        }
        drain(calls);
        // a language switch sets the JVM's default locale; the next process starts with the device's
        Locale.setDefault(DEVICE_LOCALE);
        // the app's signed-in user (UserManager's singleton) and its network receiver go with the process too
        for (java.lang.reflect.Field f : new java.lang.reflect.Field[]{UserManager.class.getDeclaredField("manager"), NetStateChangeManager.class.getDeclaredField("receiver")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static final Locale DEVICE_LOCALE = Locale.getDefault();

    private static void drain(okhttp3.Dispatcher calls) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            boolean answered = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                System.out.println("endProcess: " + e);
            }
            if (answered && calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The backend's in-memory data (seeded from seed.json), for a test to set a case up in. */
    protected static com.google.gson.JsonObject seed() {
        return (com.google.gson.JsonObject) org.robolectric.util.ReflectionHelpers.getField(server.store(), "seed");
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity as the system does: it becomes the top of the task, then it is created and resumed. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), cls);
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** Starts the screen the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Lets the clock run by small steps while the backend's answers come in, until the condition holds (10 s at most). */
    protected static <T> T waitFor(Supplier<T> condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            step();
        }
        return null;
    }

    /** Lets the clock and the backend run for about the given time. */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            step();
        }
    }

    private static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the app's own login screen, as a user does; returns the token the app stored. */
    protected static String login(String phone, String password) {
        Activity screen = launch(LoginAndRegisterActivity.class);
        if (phone.length() == 11) {
            // a mainland number: pick +86 in the area-code popup, which lifts the 8-digit limit of +853
            screen.findViewById(R.id.tv_phone_type).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_01).performClick();
            settle(100);
        }
        ((EditText) screen.findViewById(R.id.edit_user_name)).setText(phone);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        try {
            Thread.sleep(510); // BaseActivity.isFastClick ignores a tap within 500 ms (wall clock) of the one before
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        screen.findViewById(R.id.btn_login).performClick();
        return waitFor(() -> {
            String token = SharedPreferencesUtil.getString(app(), "USER_TOKEN", "");
            return token.isEmpty() ? null : token;
        });
    }

    /** The system's permission dialog answers what the screen asked for last (returned): all granted, or all refused. */
    protected static java.util.List<String> answerPermissions(Activity screen, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked == null) {
            throw new AssertionError("no permission was asked for");
        }
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        return java.util.Arrays.asList(asked.requestedPermissions);
    }
}
