package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the payment tests. */
abstract class PaymentHost extends AppHost {

    static final String PHONE = "66123456";

    static void signIn() {
        assertNotNull(login(PHONE, "abc12345"));
        while (nextStarted() != null) { /* the screens login started */ }
    }

    /** Lets half a second pass on the wall clock too (BaseActivity.isFastClick reads it). */
    static void afterHalfASecond() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        settle(100);
    }

    /** A tap on a view the user sees. */
    static void tap(View v) {
        assertTrue(v.isShown());
        v.performClick();
        settle(100);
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

    /** The PRed-change notice (type 2) the backend wrote for the order, or null. */
    static JsonObject pRedNotice(String orderId) {
        for (JsonElement e : server.table("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("type").getAsInt() == 2 && n.has("orderId") && n.get("orderId").getAsString().equals(orderId)) {
                return n;
            }
        }
        return null;
    }
}
