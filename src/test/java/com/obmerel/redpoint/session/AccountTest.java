/*
 * Robolectric tests walk through account screens by tapping views and following each started
 * intent, then check stored preferences and the test server's user records. tap() returns the
 * toast text it caused, so a call to tap inside an assert checks the message the app showed.
 * Several server effects, such as a token or a whole account being removed, land after the screen
 * has already moved on, so those checks wait with waitFor before asserting.
 */
package com.obmerel.redpoint.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyChangeloginPass;
import com.obmerel.redpoint.activity.AtyLogoff;
import com.obmerel.redpoint.activity.AtySafeSetting;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.dialog.LogoffDialog;
import com.obmerel.redpoint.dialog.SingleLoginDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.socket.client.IO;
import io.socket.client.Socket;

/** Change the login password, log out (or be logged out from another device), delete the account. */
public class AccountTest extends SessionHost {

    @Test
    public void changeLoginPassword() throws Exception {
        // openSettings signs in with this phone and opens settings, and the security and
        // change-password screens follow from there.
        View settings = openSettings("13800138000").getWindow().getDecorView();
        tap(settings, R.id.ll_usersafe);
        View safe = follow(nextStarted()).getWindow().getDecorView();
        tap(safe, R.id.ll_change_login_psw);
        Activity change = follow(nextStarted());
        assertTrue(change instanceof AtyChangeloginPass);
        View form = change.getWindow().getDecorView();
        // With every field empty, the first check asks for the old password.
        assertEquals(str(form, R.string.enold_pw), tap(form, R.id.btn_lconfirm));
        type(form, R.id.edit_password1, "abc99999");
        type(form, R.id.edit_password2, "xyz12345");
        type(form, R.id.edit_password3, "xyz12345");
        // Both new fields match, so only the wrong old password can cause this message. The
        // message comes from the backend.
        assertEquals("原密碼錯誤", tap(form, R.id.btn_lconfirm));
        type(form, R.id.edit_password1, "abc12345");
        tap(form, R.id.btn_lconfirm);
        // A successful change sends the user back to login, clears the stored token, and makes the
        // new password work.
        assertEquals(LoginAndRegisterActivity.class.getName(), started());
        assertEquals("", pref("USER_TOKEN"));
        assertNotNull(login("13800138000", "xyz12345"));
    }

    @Test
    public void logOut() throws Exception {
        View settings = openSettings("66123456").getWindow().getDecorView();
        tap(settings, R.id.btn_login);
        assertEquals(LoginAndRegisterActivity.class.getName(), started());
        // Logging out must clear both stored tokens.
        assertEquals("", pref("USER_TOKEN"));
        assertEquals("", pref("MAANBOK_USER_TOKEN"));
        // The server drops its token only after the app's request arrives, so the check waits for
        // it.
        waitFor(() -> !server.user("66123456").has("_token"));
        assertFalse(server.user("66123456").has("_token"));
    }

    @Test
    public void loggedOutByAnotherDevice() throws Exception {
        // The returned token lets a second socket client pose as the same account.
        String token = login("66123456", "abc12345");
        MainActivity main = (MainActivity) follow(nextStarted());
        // the same account signs in on another device: the server tells the app over its socket
        Socket other = null;
        // Makes up to 20 tries, 500 ms apart, so about ten seconds in all. Each try uses a fresh
        // imei so the server sees a new device, and the loop stops once the single-login dialog is
        // the latest one.
        for (int i = 0; i < 20 && !(ShadowDialog.getLatestDialog() instanceof SingleLoginDialog); i++) {
            if (other != null) {
                other.close();
            }
            other = IO.socket("http://127.0.0.1:" + (server.port() + 1) + "?imei=other-device-" + i + "&userId=1001&token=" + token + "&platform=1");
            other.connect();
            settle(500);
        }
        other.close();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SingleLoginDialog);
        // The token is cleared before the user has answered the dialog.
        assertEquals("", pref("USER_TOKEN"));
        tap(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        assertEquals(LoginAndRegisterActivity.class.getName(), started());
        // Going to login does not close MainActivity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void deleteAccount() throws Exception {
        assertNotNull(login("91234567", "abc12345"));
        Activity safe = launch(AtySafeSetting.class);
        tap(safe.getWindow().getDecorView(), R.id.ll_logoff);
        Activity logoff = follow(nextStarted());
        assertTrue(logoff instanceof AtyLogoff);
        tap(logoff.getWindow().getDecorView(), R.id.tv_logoff);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoffDialog);
        // Confirming the logoff dialog deletes the account. The stored user id is cleared, and the
        // server record disappears a little later.
        tap(dialog.getWindow().getDecorView(), R.id.tv_confirm);
        assertEquals(LoginAndRegisterActivity.class.getName(), started());
        assertEquals("", pref("USER_ID"));
        waitFor(() -> server.user("91234567") == null);
        assertNull(server.user("91234567"));
    }
}
