package com.obmerel.redpoint.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** What the mall tests share: the seed user's login, the channel choice, and reading screens. */
abstract class MallTest extends AppHost {

    static final String PHONE = "66123456";

    /** Runs what the last clicks left queued (ButterKnife re-enables clicks through the main looper). */
    @After
    public void drainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        // the mainland channel switches the JVM's default locale to zh-CN; the next test starts as the device does
        Locale.setDefault(DEVICE_LOCALE);
    }

    private static final Locale DEVICE_LOCALE = Locale.getDefault();

    /** A list the backend keeps on the seed user (cart, collections, ...), empty when it has none yet. */
    static JsonArray mine(String key) {
        JsonObject u = server.user(PHONE);
        synchronized (server.store()) {
            return u.has(key) ? u.getAsJsonArray(key).deepCopy() : new JsonArray();
        }
    }

    /** A number the backend keeps on the seed user (id, points, ...), read under the backend's lock. */
    static int mineInt(String key) {
        synchronized (server.store()) {
            return server.user(PHONE).get(key).getAsInt();
        }
    }

    /** How many pieces the seed user's cart holds on a channel. */
    static int inCart(String channel) {
        int n = 0;
        for (JsonElement e : mine("_cart")) {
            if (e.getAsJsonObject().get("channel").getAsString().equals(channel)) {
                n += e.getAsJsonObject().get("pCount").getAsInt();
            }
        }
        return n;
    }

    /** Logs the seed user in through the app's login screen. */
    static void loginSeedUser() {
        if (login(PHONE, "abc12345") == null) {
            throw new AssertionError("login failed: " + toast());
        }
    }

    /** The channel the mall reads from the stored city: 澳门 (666666) or another city (666001). */
    static void chooseMainland(boolean mainland) {
        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "city ", mainland ? "內地" : "澳门");
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until the list holds at least n rows, lays it out and returns it. */
    static RecyclerView rows(View root, int id, int n) {
        RecyclerView rv = waitFor(() -> {
            RecyclerView v = root.findViewById(id);
            return v != null && v.getAdapter() != null && v.getAdapter().getItemCount() >= n ? v : null;
        });
        if (rv == null) {
            throw new AssertionError("fewer than " + n + " rows");
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the given text. */
    static boolean toastIs(String text) {
        return Boolean.TRUE.equals(waitFor(() -> ShadowToast.showedToast(text)));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the latest AlertDialog (framework or AppCompat). */
    static void confirm() {
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started screen of the given class (others are skipped), or null. */
    static Intent started(Class<? extends Activity> cls) {
        return waitFor(() -> {
            Intent i = nextStarted();
            while (i != null && !cls.getName().equals(i.getComponent().getClassName())) {
                i = nextStarted();
            }
            return i;
        });
    }
}
