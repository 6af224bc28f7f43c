package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyChangPay;
import com.obmerel.redpoint.activity.AtyChangPay2;
import com.obmerel.redpoint.activity.AtyEmailSetting;
import com.obmerel.redpoint.activity.AtySafeSetting;
import com.obmerel.redpoint.activity.AtyUserSetting;
import com.obmerel.redpoint.activity.AtyUsernameSetting;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.widget.Keyboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 63 (nickname and email) and 64 (set or change the payment password). */
public class AccountTest extends SettingsHost {

    /** Six digits on the app's own keypad (1-9 are keys 0-8, 0 is key 10). */
    static void pin(Activity a, String digits) {
        Keyboard k = a.findViewById(R.id.KeyboardView_pay);
        for (char c : digits.toCharArray()) {
            int pos = c == '0' ? 10 : c - '1';
            k.performItemClick(k, pos, pos);
        }
    }

    @Test
    public void nicknameIsSavedToTheMallMember() throws Exception {
        loginSeedUser();
        AtyUserSetting s = ProfileTest.openSettings();
        tap(s, R.id.ll_username);
        Activity a = open(AtyUsernameSetting.class);
        EditText name = a.findViewById(R.id.edit_user_name);
        waitFor(() -> name.length() > 0);
        assertEquals("陳小明", name.getText().toString());

        name.setText("");
        tap(a, R.id.btn_login);
        assertEquals(a.getString(R.string.qingshurunixihuan), toast());

        name.setText("小明");
        tap(a, R.id.btn_login);
        assertTrue(waitFor(a::isFinishing));
        assertEquals("小明", server.user(PHONE).get("userName").getAsString());

        // without a stored user id the name is not sent
        SharedPreferencesUtil.putString(app(), "USER_ID", "");
        Activity b = launch(AtyUsernameSetting.class, a.getIntent());
        ((EditText) b.findViewById(R.id.edit_user_name)).setText("阿明");
        tap(b, R.id.btn_login);
        assertEquals(b.getString(R.string.chongxindenglu), toast());
    }

    @Test
    public void emailIsCheckedThenBound() throws Exception {
        loginSeedUser();
        AtyUserSetting s = ProfileTest.openSettings();
        tap(s, R.id.rl_useremail);
        Activity a = open(AtyEmailSetting.class);
        EditText mail = a.findViewById(R.id.edit_user_name);

        mail.setText("");
        tap(a, R.id.btn_login);
        assertEquals(a.getString(R.string.enteremail), toast());
        mail.setText("ming@example");
        tap(a, R.id.btn_login);
        assertEquals(a.getString(R.string.qingshuruzhengque), toast());

        mail.setText("ming.chan@example.com");
        tap(a, R.id.btn_login);
        String done = a.getString(R.string.bind_email_sucess);
        assertEquals(done, waitFor(() -> done.equals(toast()) ? toast() : null));
        assertTrue(a.isFinishing());
        assertEquals("ming.chan@example.com", server.user(PHONE).get("email").getAsString());
    }

    @Test
    public void setPayPasswordTwiceThenOfferBiometrics() throws Exception {
        // 李小华 has no payment password yet
        Thread.sleep(600);
        if (login("13800138000", "abc12345") == null) throw new AssertionError("login failed: " + toast());
        AtyChangPay.actionStart(app(), 0);
        Activity a = open(AtyChangPay.class);
        pin(a, "135790");
        assertEquals(a.getString(R.string.setpaypswagain), text(a, R.id.textView_message));
        pin(a, "135791");
        assertEquals(a.getString(R.string.intput_error), toast());
        assertEquals(a.getString(R.string.setpaypswsix), text(a, R.id.textView_message));

        pin(a, "135790");
        pin(a, "135790");
        Dialog offer = waitFor(ShadowDialog::getLatestDialog);
        assertNotNull(offer);
        assertEquals("135790", server.user("13800138000").get("payPassword").getAsString());
        assertEquals(1, SharedPreferencesUtil.getInt(app(), "IS_SET_PSW", 0));
        tap(((AlertDialog) offer).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePayPasswordAfterTheOldOneIsVerified() throws Exception {
        loginSeedUser();
        tap(ProfileTest.openSettings(), R.id.ll_usersafe);
        Activity safe = open(AtySafeSetting.class);
        tap(safe, R.id.ll_change_pay_psw);
        Activity old = open(AtyChangPay.class);
        pin(old, "654321");
        String wrong = "支付密碼錯誤";
        assertEquals(wrong, waitFor(() -> wrong.equals(toast()) ? toast() : null));

        pin(old, "123456");
        Activity change = follow(waitFor(() -> started(AtyChangPay2.class)));
        pin(change, "246810");
        pin(change, "246810");
        String ok = change.getString(R.string.success);
        assertEquals(ok, waitFor(() -> ok.equals(toast()) ? toast() : null));
        assertEquals("246810", server.user(PHONE).get("payPassword").getAsString());
    }
}
