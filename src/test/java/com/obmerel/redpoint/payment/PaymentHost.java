package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the payment tests. */
abstract class PaymentHost extends AppHost {

    static final String PHONE = "66123456";

    private final List<Activity> created = new ArrayList<>();

    /** Notes each screen the test's app creates. */
    @Before
    public void noteScreens() {
        ((Application) app()).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }
        });
    }

    /**
     * Closes the screens the test left open, as the system does when the app's process ends: the backend serves
     * the whole test class, and a screen left open would keep its socket (the next test's login looks to the
     * backend like a second device) and its event subscriptions.
     */
    @After
    public void closeScreens() {
        for (int i = created.size() - 1; i >= 0; i--) {
            Activity a = created.get(i);
            if (!a.isDestroyed()) {
                try {
                    Instrumentation in = InstrumentationRegistry.getInstrumentation();
                    in.callActivityOnPause(a);
                    in.callActivityOnStop(a);
                    in.callActivityOnDestroy(a);
                } catch (RuntimeException e) {
                    System.out.println("close " + a.getClass().getSimpleName() + ": " + e);
                }
            }
        }
        settle(100);
    }

    static void signIn() {
        if (System.getenv("PAYMENTS_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        // the login button ignores a tap within 500 ms of the last one (BaseActivity.isFastClick); each test's
        // clock starts again from the same time, so the last test's tap would still count
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        // ButterKnife's click guard is re-opened by a task on the main looper, which a test ending right after a
        // click never runs: open it as that task would
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        assertNotNull(login(PHONE, "abc12345"));
        while (nextStarted() != null) { /* the screens login started */ }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the app started, once it has started one (10 s at most). */
    static Intent started() {
        return waitFor(AppHost::nextStarted);
    }

    /** The popup the screen showed last (pay types, password keypad). */
    static PopupWindow popup() {
        return shadowOf((Application) app()).getLatestPopupWindow();
    }

    /** Types digits on the payment password keypad (SelectPopupWindow: 1-9 at 0-8, 0 at 10). */
    static void typeOnKeypad(String digits) {
        GridView keys = popup().getContentView().findViewById(R.id.gridView);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
        settle(500);
    }

    static int pred() {
        return server.user(PHONE).get("pred").getAsInt();
    }

    /** Only the callback the tests need. */
    abstract static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !t.isEmpty()) System.out.println(ind + v.getClass().getSimpleName() + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
