/*
 * Robolectric tests cover registering, logging in by password, by SMS code and by WeChat or
 * Facebook, binding a phone, and resetting passwords, all against the host's test server. Forms
 * are filled with type() and submitted with tap(), which returns the toast text so every
 * validation message can be asserted in order. SMS codes are read back from the server with
 * server.smsCode, usually inside waitFor because sending finishes later. wechatAnswers builds a
 * WeChat sign-in reply and sends it back to an open login screen, and two tests use it before the
 * phone-binding step.
 */
package com.obmerel.redpoint.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyChangeloginPass;
import com.obmerel.redpoint.activity.AtyPhoneCode;
import com.obmerel.redpoint.activity.AtyPhoneSetting;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.common.LoenlyActivityManger;
import com.obmerel.redpoint.fragment.LoginFragment;
import com.obmerel.redpoint.fragment.RegisterFragment;
import com.facebook.FacebookActivity;
import com.pineapplec.redpoint.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Register, log in with a password, an SMS code or a third party (then bind a phone), reset a forgotten password. */
public class LoginTest extends SessionHost {

    /** Opens the login screen's register tab, as a user does; returns the register form. */
    static View registerForm() {
        // The register fragment exists only after its tab is tapped. Without that tap,
        // findFirst().get() would throw.
        LoginAndRegisterActivity screen = launch(LoginAndRegisterActivity.class);
        tap(screen.getWindow().getDecorView(), R.id.tv_register);
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RegisterFragment).findFirst().get().getView();
    }

    @Test
    public void registerWithSmsCode() {
        View form = registerForm();
        type(form, R.id.edit_phone, "66001122");
        tap(form, R.id.btn_obtain_verification_code);
        // The code is taken from the server once it has been sent, which is what a user reading
        // the SMS would type.
        type(form, R.id.edit_phone_code, waitFor(() -> server.smsCode("66001122")));
        type(form, R.id.edit_password, "abc12345");
        // Ticks the agreement box, which registering requires.
        form.findViewById(R.id.checkBox).performClick();
        tap(form, R.id.btn_register);
        Intent next = waitFor(AppHost::nextStarted);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.user("66001122"));
        // The stored user id must equal the id the server gave the new account.
        assertEquals(String.valueOf(server.user("66001122").get("id").getAsInt()), pref("USER_ID"));
        assertFalse(pref("USER_TOKEN").isEmpty());
    }

    @Test
    public void registerChecksInOrder() {
        View form = registerForm();
        // Each step fills only the field the previous message asked for, so the order of the
        // messages shows the order of the checks. "abcdef" fails the password format, and "abc123"
        // passes it.
        type(form, R.id.edit_password, "abcdef");
        assertEquals(str(form, R.string.mimageshi), tap(form, R.id.btn_register));
        type(form, R.id.edit_password, "abc123");
        assertEquals(str(form, R.string.enterphone), tap(form, R.id.btn_register));
        type(form, R.id.edit_phone, "66001133");
        assertEquals(str(form, R.string.enteryanzhengma), tap(form, R.id.btn_register));
        type(form, R.id.edit_phone_code, "000000");
        assertEquals(str(form, R.string.xuqueren), tap(form, R.id.btn_register));
        form.findViewById(R.id.checkBox).performClick();
        // every check passes: the backend refuses the wrong code with its own message
        assertEquals("驗證碼錯誤", tap(form, R.id.btn_register));
        // A refused code must not create the account.
        assertNull(server.user("66001133"));
    }

    /** Turning the phone on the register tab leaves one form on screen (the login tab), not a second login form over the register one. */
    @Test
    public void turningThePhoneKeepsOneForm() {
        LoginAndRegisterActivity screen = launch(LoginAndRegisterActivity.class);
        tap(screen.getWindow().getDecorView(), R.id.tv_register);
        // recreate plays a configuration change. The new instance is fetched from
        // LoenlyActivityManger because the old reference stays on the destroyed one.
        screen.recreate();
        settle(100);
        LoginAndRegisterActivity turned = (LoginAndRegisterActivity) LoenlyActivityManger.getLastActivity();
        assertNotSame(screen, turned);
        List<Fragment> shown = turned.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).collect(Collectors.toList());
        // The fragment list is the failure message, so a stray second form is named when the test
        // fails.
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.get(0) instanceof LoginFragment);
    }

    @Test
    public void getCodeChecksPhoneLengthPerAreaCode() {
        View form = registerForm();
        // First the empty phone is rejected, then "6600112", which has seven digits.
        assertEquals(str(form, R.string.enterphone), tap(form, R.id.btn_obtain_verification_code));
        type(form, R.id.edit_phone, "6600112");
        assertEquals(str(form, R.string.qingshuruzhengqueshoujihao), tap(form, R.id.btn_obtain_verification_code));
        // Each row holds an area code, a number one digit too short and a number of accepted
        // length. +86 rejects 10 digits and takes 11, +852 rejects 7 and takes 8, and +886 rejects
        // 9 and takes 10.
        String[][] cases = {{"+86", "1380013800", "13800138001"}, {"+852", "9123456", "91234568"}, {"+886", "091234567", "0912345678"}};
        // Popup rows line up with cases by position, and the area-code text check below confirms
        // each pairing.
        int[] rows = {R.id.rl_01, R.id.rl_03, R.id.rl_04};
        for (int i = 0; i < rows.length; i++) {
            String[] c = cases[i];
            pickAreaCode(form, rows[i]);
            assertEquals(c[0], ((TextView) form.findViewById(R.id.tv_phone_type)).getText().toString());
            type(form, R.id.edit_phone, c[1]);
            assertEquals(c[0], str(form, R.string.qingshuruzhengqueshoujihao), tap(form, R.id.btn_obtain_verification_code));
            type(form, R.id.edit_phone, c[2]);
            tap(form, R.id.btn_obtain_verification_code);
            // A code stored for the valid number shows that the request passed the local length
            // check and reached the server.
            assertNotNull(c[0], waitFor(() -> server.smsCode(c[2])));
        }
    }

    @Test
    public void loginWithPassword() {
        assertNotNull(login("66123456", "abc12345"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1001", pref("USER_ID"));
        // A password login of this account marks its phone as bound.
        assertEquals("true", pref("IS_BIND_PHONE"));
        assertFalse(pref("MAANBOK_USER_TOKEN").isEmpty());
    }

    @Test
    public void loginChecksAndWrongPassword() {
        Activity screen = launch(LoginAndRegisterActivity.class);
        View root = screen.getWindow().getDecorView();
        // The messages come in this order: phone first, then password, and only then the server's
        // wrong-password reply.
        assertEquals(str(root, R.string.enterphone), tap(root, R.id.btn_login));
        type(root, R.id.edit_user_name, "66123456");
        assertEquals(str(root, R.string.input_password), tap(root, R.id.btn_login));
        type(root, R.id.edit_password, "wrong999");
        assertEquals("帳號或密碼錯誤", tap(root, R.id.btn_login));
        assertEquals("", pref("USER_TOKEN"));
        // A failed login starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void aRepeatedHintIsShownShort() {
        Activity screen = launch(LoginAndRegisterActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.btn_login).isShown());
        tap(root, R.id.btn_login);
        // The second tap repeats the same hint, and that repeat must use the short duration.
        assertEquals(str(root, R.string.enterphone), tap(root, R.id.btn_login));
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        Activity login = launch(LoginAndRegisterActivity.class);
        tap(login.getWindow().getDecorView(), R.id.tv_verification_code_login);
        Activity screen = follow(nextStarted());
        assertTrue(screen instanceof AtyPhoneSetting);
        View root = screen.getWindow().getDecorView();
        assertEquals(str(root, R.string.enterphone), tap(root, R.id.btn_obtain_verification_code));
        // Seven digits are rejected and eight are accepted. The send confirmation toast follows.
        type(root, R.id.edit_phone, "6612345");
        assertEquals(str(root, R.string.qingshuruzhengqueshoujihao), tap(root, R.id.btn_obtain_verification_code));
        type(root, R.id.edit_phone, "66123456");
        assertEquals(str(root, R.string.yifasongyanz), tap(root, R.id.btn_obtain_verification_code));
        assertEquals(str(root, R.string.enteryanzhengma), tap(root, R.id.btn_login));
        type(root, R.id.edit_phone_code, server.smsCode("66123456"));
        tap(root, R.id.btn_login);
        Intent next = waitFor(AppHost::nextStarted);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", pref("USER_ID"));
        // A login by code sets the IS_SHOW_SETPSW flag, which the third-party test relies on
        // later.
        assertEquals("true", pref("IS_SHOW_SETPSW"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        Activity login = launch(LoginAndRegisterActivity.class);
        tap(login.getWindow().getDecorView(), R.id.tv_forget_password);
        Activity phone = follow(nextStarted());
        View root = phone.getWindow().getDecorView();
        type(root, R.id.edit_phone, "91234567");
        // The area code is picked after the number is typed. rl_03 is +852, which takes these
        // eight digits.
        pickAreaCode(root, R.id.rl_03);
        tap(root, R.id.btn_obtain_verification_code);
        type(root, R.id.edit_phone_code, waitFor(() -> server.smsCode("91234567")));
        tap(root, R.id.btn_login);
        Activity change = follow(nextStarted());
        assertTrue(change instanceof AtyChangeloginPass);
        View form = change.getWindow().getDecorView();
        // In reset mode the old-password row is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.rl_od_pass).getVisibility());
        assertEquals(str(form, R.string.enold_new_pw), tap(form, R.id.btn_lconfirm));
        type(form, R.id.edit_password2, "new12345");
        type(form, R.id.edit_password3, "new12346");
        // The two new passwords differ by one character, so only the mismatch message can appear.
        assertEquals("两次密码不一样！", tap(form, R.id.btn_lconfirm));
        // The passwords match but have no digits, so only the format check can refuse them.
        type(form, R.id.edit_password2, "newpassword");
        type(form, R.id.edit_password3, "newpassword");
        // the format message states the rule (6-16 letters and digits)
        String format = tap(form, R.id.btn_lconfirm);
        assertTrue(format, format.contains("6-16"));
        type(form, R.id.edit_password2, "new12345");
        type(form, R.id.edit_password3, "new12345");
        tap(form, R.id.btn_lconfirm);
        Intent next = waitFor(AppHost::nextStarted);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(login("91234567", "new12345"));
    }

    @Test
    public void thirdPartyLoginThenBindPhoneThenSetPasswordPrompt() throws Exception {
        LoginAndRegisterActivity screen = launch(LoginAndRegisterActivity.class);
        View root = screen.getWindow().getDecorView();
        // neither WeChat nor QQ is installed on this device
        assertEquals(str(root, R.string.no_app_install), tap(root, R.id.iv_weixin_login));
        assertEquals(str(root, R.string.no_app_install), tap(root, R.id.iv_qq_login));
        // Facebook's SDK opens its own sign-in screen; the user cancels there
        tap(root, R.id.iv_facebook_login);
        Intent facebook = nextStarted();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // Clears earlier toasts, so the latest toast can only come from the cancel result.
        ShadowToast.reset();
        // Delivers a cancelled result to the login screen, as if Facebook's screen had returned.
        shadowOf(screen).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertEquals(str(root, R.string.biometric_cancelled), ShadowToast.getTextOfLatestToast());
        // WeChat answers a sign-in: its entry screen hands the answer back to the login screen
        wechatAnswers(screen, "wx-open-1");
        Intent next = waitFor(AppHost::nextStarted);
        assertEquals(AtyPhoneSetting.class.getName(), next.getComponent().getClassName());
        // Without a bound phone, the WeChat login leads to AtyPhoneSetting.
        assertEquals("false", pref("IS_BIND_PHONE"));
        View bind = follow(next).getWindow().getDecorView();
        type(bind, R.id.edit_phone, "66990011");
        tap(bind, R.id.btn_obtain_verification_code);
        type(bind, R.id.edit_phone_code, waitFor(() -> server.smsCode("66990011")));
        tap(bind, R.id.btn_login);
        next = waitFor(AppHost::nextStarted);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", pref("IS_BIND_PHONE"));
        // Binding attaches the openid from the WeChat answer to the account of the bound phone.
        assertEquals("wx-open-1", server.user("66990011").get("_openid").getAsString());

        // the account has no password: after a code login the home screen offers to set one
        tap(follow(next).getWindow().getDecorView(), R.id.tv_verification_code_login);
        View codeLogin = follow(nextStarted()).getWindow().getDecorView();
        type(codeLogin, R.id.edit_phone, "66990011");
        tap(codeLogin, R.id.btn_obtain_verification_code);
        type(codeLogin, R.id.edit_phone_code, server.smsCode("66990011"));
        tap(codeLogin, R.id.btn_login);
        View home = follow(waitFor(AppHost::nextStarted)).getWindow().getDecorView();
        // Picks the first AlertDialog among the shown dialogs. get() fails the test if none was
        // shown.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertEquals(str(home, R.string.to_setpse_hint), shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent set = waitFor(AppHost::nextStarted);
        assertEquals(AtyChangeloginPass.class.getName(), set.getComponent().getClassName());
        // The extra must be 2. The default of 0 from getIntExtra would fail this check.
        assertEquals(2, set.getIntExtra(AtyChangeloginPass.KEY_TYPE_INTENT, 0));
        // no code is asked: the signed-in member sets a password, then logs in with it
        View form = follow(set).getWindow().getDecorView();
        type(form, R.id.edit_password2, "set12345");
        type(form, R.id.edit_password3, "set12345");
        tap(form, R.id.btn_lconfirm);
        assertEquals(LoginAndRegisterActivity.class.getName(), started());
        assertNotNull(login("66990011", "set12345"));
    }

    /** WeChat, after the user agreed to sign in, opens the app's WXEntryActivity with its answer (as its SDK builds it);
     *  the system then brings the login screen back to the top with the intent that screen started. */
    static void wechatAnswers(LoginAndRegisterActivity screen, String openId) throws Exception {
        // Builds the reply SendAuth would produce. Its code is derived from the openid, for
        // example "wx-open-1" gives "wx-code-wx-open-1".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.openId = openId;
        resp.code = "wx-code-" + openId;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The SDK's token key is added next to the serialised reply.
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        // Sends the reply to WXEntryActivity in this app's own package.
        MMessageActV2.send(app(), args);
        // The entry screen is expected to finish once it has passed the reply on.
        assertTrue(follow(nextStarted()).isFinishing());
        Intent back = nextStarted();
        assertEquals(LoginAndRegisterActivity.class.getName(), back.getComponent().getClassName());
        // The intent the entry screen started is delivered to the existing login screen as a new
        // intent, as happens when an activity is brought back to the top.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, back);
    }

    @Test
    public void leavingPhoneBindingLogsOut() throws Exception {
        LoginAndRegisterActivity screen = launch(LoginAndRegisterActivity.class);
        wechatAnswers(screen, "wx-open-2");
        View bind = follow(waitFor(AppHost::nextStarted)).getWindow().getDecorView();
        // The WeChat login has already stored a user id before any phone is bound.
        assertFalse(pref("USER_ID").isEmpty());
        // Backing out of phone binding clears that id and returns to login.
        tap(bind, R.id.iv_back);
        assertEquals("", pref("USER_ID"));
        assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgotLinkInChangePasswordResetsWithMallCode() throws Exception {
        View settings = openSettings("13800138000").getWindow().getDecorView();
        tap(settings, R.id.ll_usersafe);
        tap(follow(nextStarted()).getWindow().getDecorView(), R.id.ll_change_login_psw);
        tap(follow(nextStarted()).getWindow().getDecorView(), R.id.ll_forgetPass);
        Activity code = follow(nextStarted());
        assertTrue(code instanceof AtyPhoneCode);
        // the screen asks for a code to the stored phone as it opens
        View root = code.getWindow().getDecorView();
        // The code is requested as soon as the screen opens, so the test waits for the
        // send-success toast before reading the code.
        assertNotNull(waitFor(() -> str(root, R.string.fasongchenggong).equals(ShadowToast.getTextOfLatestToast())));
        String sms = server.smsCode("13800138000");
        assertEquals(str(root, R.string.enteryanzhengma), tap(root, R.id.btn_login));
        type(root, R.id.edit_phone_code, sms);
        tap(root, R.id.btn_login);
        View form = follow(nextStarted()).getWindow().getDecorView();
        // As in the forgotten-password flow, the old-password row is hidden, so only the two new
        // fields are filled in.
        assertEquals(View.GONE, form.findViewById(R.id.rl_od_pass).getVisibility());
        type(form, R.id.edit_password2, "pqr12345");
        type(form, R.id.edit_password3, "pqr12345");
        tap(form, R.id.btn_lconfirm);
        assertEquals(LoginAndRegisterActivity.class.getName(), started());
        assertNotNull(login("13800138000", "pqr12345"));
    }
}
