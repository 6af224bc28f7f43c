package com.obmerel.redpoint.local;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The local screens' tests: the main screen is closed after each test (its socket with it). */
abstract class LocalBase extends AppHost {

    private ActivityController<MainActivity> main;

    /** The main screen, as the launcher's next step opens it. */
    MainActivity home() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        settle(1000);
        return main.get();
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes taps again only after that). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeHome() {
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** A user logs in and the main screen opens once (it caches the home options and the position fix). */
    void loggedIn() {
        login("66123456", "abc12345");
        home();
        closeHome();
        while (nextStarted() != null) {
            // the screens the login and the main screen asked for are done with
        }
    }

    /** The shown view whose text holds the given one, or null. */
    static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the shown text where it takes taps: itself or the nearest row around it. */
    static void tapText(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** A screen's own field (a popup it holds), as the user sees it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen shows the text. */
    static TextView shows(Activity screen, String text) {
        return waitFor(() -> text(screen.getWindow().getDecorView(), text));
    }
}
