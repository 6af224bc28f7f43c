package com.obmerel.redpoint.session;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyUserSetting;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.UserMineFragment;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the session tests do as a user: type, tap, pick an area code, open the settings, read the stored session. */
abstract class SessionHost extends AppHost {

    static String pref(String key) {
        return SharedPreferencesUtil.getString(app(), key, "");
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static long lastTap;

    /** Taps a view as a user does (BaseActivity.isFastClick drops taps within 500 ms of wall time), lets the app and the
     *  backend answer, and returns the toast it showed, or null. */
    static String tap(View root, int id) {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        ShadowToast.reset();
        root.findViewById(id).performClick();
        settle(600);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in, opens the Mine tab and its settings, as a user does. */
    static Activity openSettings(String phone) throws Exception {
        assertNotNull(login(phone, "abc12345"));
        MainActivity main = (MainActivity) follow(nextStarted());
        tap(main.getWindow().getDecorView(), R.id.ll_home2);
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserMineFragment).findFirst().get().getView();
        assertTrue(mine.isShown());
        tap(mine, R.id.tv_user_name);
        Activity settings = follow(nextStarted());
        assertTrue(settings instanceof AtyUserSetting);
        return settings;
    }

    /** The screen the app started next (waiting for the backend's answer), or null. */
    static String started() {
        Intent next = waitFor(() -> {
            Intent i = nextStarted();
            return i == null || i.getComponent() == null ? null : i;
        });
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens the area-code popup and picks a row (rl_01 +86, rl_02 +853, rl_03 +852, rl_04 +886). */
    static void pickAreaCode(View root, int row) {
        root.findViewById(R.id.tv_phone_type).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        settle(100);
    }

    /** A string as the screen shows it (the screens switch the language by the stored city). */
    static String str(View screen, int id) {
        return screen.getResources().getString(id);
    }
}
