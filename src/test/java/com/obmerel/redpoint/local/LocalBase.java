package com.obmerel.redpoint.local;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

    @After
    public void closeHome() {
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
    }

    /** The shown view whose text is the given one (or starts with it), or null. */
    static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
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

    /** Waits until the screen shows the text. */
    static TextView shows(Activity screen, String text) {
        return waitFor(() -> text(screen.getWindow().getDecorView(), text));
    }
}
