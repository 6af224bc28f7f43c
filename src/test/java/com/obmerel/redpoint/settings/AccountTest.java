/*
 * Drives the settings screens for the nickname, the email and the payment password, and checks
 * each result both on screen and in the backend's user record through server.user(phone). `pin`
 * enters digits on the app's own keypad. `payPasswordRow` walks from the Mine screen through
 * settings and security to the payment-password screen. The KEY_TYPE extra on that screen is
 * expected as 0 for a user with no payment password and 1 for one who has one. The first
 * payment-password test ends by paying a merchant's request with the new password and checking the
 * balance the backend keeps.
 */
package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyChangPay;
import com.obmerel.redpoint.activity.AtyChangPay2;
import com.obmerel.redpoint.activity.AtyEmailSetting;
import com.obmerel.redpoint.activity.AtyOrderState;
import com.obmerel.redpoint.activity.AtyPayInfo;
import com.obmerel.redpoint.activity.AtySafeSetting;
import com.obmerel.redpoint.activity.AtyUserSetting;
import com.obmerel.redpoint.activity.AtyUserMine;
import com.obmerel.redpoint.activity.AtyUsernameSetting;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.widget.Keyboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The nickname and email, and setting or changing the payment password. */
public class AccountTest extends SettingsHost {

    /** Six digits on the app's own keypad (1-9 are keys 0-8, 0 is key 10). */
    static void pin(Activity a, String digits) {
        Keyboard k = a.findViewById(R.id.KeyboardView_pay);
        for (char c : digits.toCharArray()) {
            // For "135790" the positions are 0, 2, 4, 6, 8 and 10.
            int pos = c == '0' ? 10 : c - '1';
            // The position is passed as the item id too, so the keypad sees a consistent click
            // either way.
            k.performItemClick(k, pos, pos);
        }
    }

    @Test
    public void nicknameIsSavedToTheMallMember() throws Exception {
        // Signs in the seed user, whose current nickname the screen loads from the backend.
        loginSeedUser();
        AtyUserSetting s = ProfileTest.openSettings();
        tap(s, R.id.ll_username);
        Activity a = open(AtyUsernameSetting.class);
        EditText name = a.findViewById(R.id.edit_user_name);
        // The field is filled once the backend answers, so it is polled until non-empty.
        waitFor(() -> name.length() > 0);
        assertEquals("陳小明", name.getText().toString());

        // An empty name is refused on screen, with a toast asking for one.
        name.setText("");
        tap(a, R.id.btn_login);
        assertEquals(a.getString(R.string.qingshurunixihuan), toast());

        name.setText("小明");
        tap(a, R.id.btn_login);
        // A saved name closes the screen; the backend record must hold the new name.
        assertTrue(waitFor(a::isFinishing));
        assertEquals("小明", server.user(PHONE).get("userName").getAsString());

        // without a stored user id the name is not sent
        SharedPreferencesUtil.putString(app(), "USER_ID", "");
        // Reuses the first screen's intent, so only the cleared user id differs.
        Activity b = launch(AtyUsernameSetting.class, a.getIntent());
        ((EditText) b.findViewById(R.id.edit_user_name)).setText("阿明");
        tap(b, R.id.btn_login);
        // Without a user id the screen asks the user to log in again instead of sending the name.
        assertEquals(b.getString(R.string.chongxindenglu), toast());
    }

    @Test
    public void emailIsCheckedThenBound() throws Exception {
        loginSeedUser();
        AtyUserSetting s = ProfileTest.openSettings();
        tap(s, R.id.rl_useremail);
        Activity a = open(AtyEmailSetting.class);
        EditText mail = a.findViewById(R.id.edit_user_name);

        // Empty input gets the prompt to enter an email.
        mail.setText("");
        tap(a, R.id.btn_login);
        assertEquals(a.getString(R.string.enteremail), toast());
        // An address without a dot in its domain is refused with the format message.
        mail.setText("ming@example");
        tap(a, R.id.btn_login);
        assertEquals(a.getString(R.string.qingshuruzhengque), toast());

        mail.setText("ming.chan@example.com");
        tap(a, R.id.btn_login);
        String done = a.getString(R.string.bind_email_sucess);
        // The bind answer arrives asynchronously, so the toast is polled until it reads the
        // success text.
        assertEquals(done, waitFor(() -> done.equals(toast()) ? toast() : null));
        assertTrue(a.isFinishing());
        assertEquals("ming.chan@example.com", server.user(PHONE).get("email").getAsString());
    }

    /** The payment-password row of Mine ▸ settings ▸ security, tapped, and the screen it opens. */
    static Activity payPasswordRow(Activity mine) throws Exception {
        // Each step asserts the screen it expects, so a broken link in the chain fails at that
        // step.
        tap(mine, R.id.iv_setting);
        Activity settings = open(AtyUserSetting.class);
        tap(settings, R.id.ll_usersafe);
        Activity safe = open(AtySafeSetting.class);
        assertTrue(safe.findViewById(R.id.ll_change_pay_psw).isShown());
        tap(safe, R.id.ll_change_pay_psw);
        // The payment-password screen is started from the security screen and is polled for by
        // class.
        return follow(waitFor(() -> started(AtyChangPay.class)));
    }

    @Test
    public void setPayPasswordTwiceThenPayWithIt() throws Exception {
        // 李小华 has a login password and no payment password yet
        Thread.sleep(600);
        // Puts the last toast in the failure message, since it is the only hint why login failed.
        if (login("13800138000", "abc12345") == null) throw new AssertionError("login failed: " + toast());
        // Drains every queued started intent, so the started() checks below only see screens
        // opened afterwards.
        while (nextStarted() != null) { /* the screens the login started */ }
        MainActivity main = launch(MainActivity.class);
        settle(1500);
        // ll_preds opens the Mine screen from the main screen.
        tap(main, R.id.ll_preds);
        Activity mine = open(AtyUserMine.class);
        Activity a = payPasswordRow(mine);
        // KEY_TYPE 0: this user has no payment password, so the screen sets one.
        assertEquals(0, a.getIntent().getIntExtra(AtyChangPay.KEY_TYPE, -1));
        pin(a, "135790");
        // After six digits the screen asks for them again.
        assertEquals(a.getString(R.string.setpaypswagain), text(a, R.id.textView_message));
        pin(a, "135791");
        // A confirmation that differs refuses both entries and returns to the first prompt.
        assertEquals(a.getString(R.string.intput_error), toast());
        assertEquals(a.getString(R.string.setpaypswsix), text(a, R.id.textView_message));

        // Both entries match, so the password is sent; the backend record is polled until it holds
        // the value.
        pin(a, "135790");
        pin(a, "135790");
        assertNotNull(waitFor(() -> server.user("13800138000").get("payPassword")));
        assertEquals("135790", server.user("13800138000").get("payPassword").getAsString());
        String faceId = a.getString(R.string.is_open_faceid);
        // The face-ID offer is told apart from other dialogs by its message text.
        Dialog offer = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            return m != null && faceId.contentEquals(m.getText()) ? d : null;
        });
        assertTrue(SharedPreferencesUtil.getString(app(), "USER_PASSWORD", "").length() > 6); // kept encrypted, as the pay screens read it
        // Declining the offer closes the password screen.
        tap(((AlertDialog) offer).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(a.isFinishing());
        // the row now offers the change screen
        assertEquals(1, payPasswordRow(mine).getIntent().getIntExtra(AtyChangPay.KEY_TYPE, -1));

        // a merchant asks for 10 (9.50 after its discount), paid with 10 PRed and the new password
        server.merchantRequestsPayment(1002, 2001, "10");
        // The merchant's request opens the pay screen without a tap; settling lets it load the
        // order details.
        Activity pay = follow(waitFor(() -> started(AtyPayInfo.class)));
        settle(1000);
        ((EditText) pay.findViewById(R.id.editText_userpred)).setText("10");
        // Confirming opens a password keypad in a popup. Its grid uses the same position mapping
        // as pin, so "135790" taps 0, 2, 4, 6, 8 and 10.
        tap(pay, R.id.tv_confirm);
        GridView keys = shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
        for (char c : "135790".toCharArray()) {
            int pos = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, pos, pos);
        }
        assertNotNull(waitFor(() -> started(AtyOrderState.class)));
        // Expects the stored balance to drop by the 10 entered, from 100 to 90.
        assertEquals(100 - 10, server.user("13800138000").get("pred").getAsInt());
    }

    @Test
    public void changePayPasswordAfterTheOldOneIsVerified() throws Exception {
        // The seed user already has a payment password, so the screen opens in change mode
        // (KEY_TYPE 1).
        loginSeedUser();
        tap(ProfileTest.openSettings(), R.id.ll_usersafe);
        Activity safe = open(AtySafeSetting.class);
        tap(safe, R.id.ll_change_pay_psw);
        Activity old = follow(waitFor(() -> started(AtyChangPay.class)));
        assertEquals(1, old.getIntent().getIntExtra(AtyChangPay.KEY_TYPE, -1));
        // A wrong old password is reported with the backend's own error text, which is polled for.
        pin(old, "654321");
        String wrong = "支付密碼錯誤";
        assertEquals(wrong, waitFor(() -> wrong.equals(toast()) ? toast() : null));

        // The correct old password leads on to the screen for the new one.
        pin(old, "123456");
        Activity change = follow(waitFor(() -> started(AtyChangPay2.class)));
        // The new password is entered twice; only a matching pair is sent.
        pin(change, "246810");
        pin(change, "246810");
        String ok = change.getString(R.string.success);
        assertEquals(ok, waitFor(() -> ok.equals(toast()) ? toast() : null));
        // The backend now holds the new password, and the stored local copy is the encrypted form.
        assertEquals("246810", server.user(PHONE).get("payPassword").getAsString());
        assertTrue(SharedPreferencesUtil.getString(app(), "USER_PASSWORD", "").length() > 6);
    }
}
