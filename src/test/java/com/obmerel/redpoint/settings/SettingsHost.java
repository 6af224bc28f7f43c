package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obmerel.redpoint.AppHost;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the settings, feedback, invite and web tests. */
abstract class SettingsHost extends AppHost {

    static final String PHONE = "66123456";

    static void loginSeedUser() {
        assertNotNull(login(PHONE, "abc12345"));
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
