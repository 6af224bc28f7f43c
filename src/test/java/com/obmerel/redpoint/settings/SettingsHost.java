package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obmerel.redpoint.AppHost;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Shared steps of the settings, feedback, invite and web tests. */
abstract class SettingsHost extends AppHost {

    private final Locale locale = Locale.getDefault();

    /** Choosing a language sets the JVM's default locale; the next test starts from the first one again. */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static final String PHONE = "66123456";

    static void loginSeedUser() throws InterruptedException {
        // the login button, like other guarded buttons, ignores a tap within 0.5 s of the last one
        // (BaseActivity.isFastClick, shared by all screens)
        Thread.sleep(600);
        if (login(PHONE, "abc12345") == null) {
            throw new AssertionError("login failed: " + toast());
        }
        while (nextStarted() != null) {
            // the screens the login started
        }
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes one tap a frame). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next started screen of this class (others started before it are skipped), or null. */
    static Intent started(Class<?> cls) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent i = started(cls);
        assertNotNull(cls.getSimpleName() + " not started", i);
        return (T) follow(i);
    }
}
