/*
 * Robolectric tests that drive the profile settings screen against the test server. They cover
 * uploading an avatar from the gallery, saving a nickname while the server is held back, switching
 * language and voice, opening the about page, and checking for updates. Each test logs in the seed
 * user and opens settings through openSettings. It then taps views and follows the intents those
 * taps queue, checking both the screen and the server's record for PHONE.
 */
package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtySelectLanguage;
import com.obmerel.redpoint.activity.AtySetVoice;
import com.obmerel.redpoint.activity.AtyUserSetting;
import com.obmerel.redpoint.activity.AtyUsernameSetting;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Profile settings. */
public class ProfileTest extends SettingsHost {

    /**
     * Starts settings for the USER_ID the login stored and opens the queued intent as a live
     * screen. It returns the screen only once the user name has text, so later taps do not race
     * the profile request.
     */
    static AtyUserSetting openSettings() throws Exception {
        AtyUserSetting.actionStart(app(), SharedPreferencesUtil.getString(app(), "USER_ID", ""), "");
        AtyUserSetting a = open(AtyUserSetting.class);
        waitFor(() -> text(a, R.id.tv_user_name).length() > 0);
        return a;
    }

    @Test
    public void avatarFromGalleryIsUploadedAndStored() throws Exception {
        loginSeedUser();
        AtyUserSetting a = openSettings();
        tap(a, R.id.ll_user_change);
        // The avatar row shows a popup window, not a dialog, so its content is reached through the
        // application's shadow and the select-photo item is clicked directly.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSelectPhoto).performClick();
        // The gallery is started for a result, and the request is kept so this exact intent can be
        // answered below.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(pick);

        File photo = File.createTempFile("IMG_1", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setMimeType("image/jpeg");
        // putIntentResult packs the one-photo selection the way the picker library returns it, and
        // receiveResult hands it back with RESULT_OK.
        Intent data = PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(m)));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);

        // The lambda returns null until userImg holds an upload path, so polling goes on past the
        // old picture's URL.
        String img = waitFor(() -> {
            String u = server.user(PHONE).get("userImg").getAsString();
            return u.contains("/img/upload/") ? u : null;
        });
        assertNotNull(img);
        assertTrue(img.startsWith(server.url()));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), FeedbackTest.served(img)); // the link serves the photo
    }

    @Test
    public void nicknameSavedBeforeTheProfileArrivesReachesTheServer() throws Exception {
        loginSeedUser();
        AtyUserSetting s = openSettings();
        Activity a;
        // Holding the store's monitor keeps any server thread that synchronizes on it waiting, so
        // the name is typed and saved before the profile is answered.
        synchronized (server.store()) {                                  // the mall is slow to answer the profile
            assertTrue(s.findViewById(R.id.ll_username).isShown());
            tap(s, R.id.ll_username);
            a = open(AtyUsernameSetting.class);
            ((EditText) a.findViewById(R.id.edit_user_name)).setText("Lulu Chan");
            assertTrue(a.findViewById(R.id.btn_login).isShown());
            tap(a, R.id.btn_login);
        }
        // This wait comes after the block, so the held-back requests can be answered first. The
        // server's userName must then keep the new value.
        assertNotNull(waitFor(a::isFinishing));
        assertEquals("Lulu Chan", server.user(PHONE).get("userName").getAsString());
    }

    @Test
    public void languageRestartsTheAppAndVoiceAndAboutOpen() throws Exception {
        loginSeedUser();
        AtyUserSetting a = openSettings();
        tap(a, R.id.ll_language);
        Activity lang = open(AtySelectLanguage.class);
        tap(lang, R.id.rl_english);
        // Saving restarts MainActivity in a fresh task, and the flags must equal exactly NEW_TASK
        // plus CLEAR_TASK.
        tap(lang, R.id.btn_save);
        Intent main = started(MainActivity.class);
        assertNotNull(main);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // English is stored as selection 3.
        assertEquals(3, SharedPreferencesUtil.getSelectLanguage(app()));
        assertTrue(lang.isFinishing());

        // Reopened after the restart, settings must name the new language. restoreLocale puts the
        // default locale back after the test.
        AtyUserSetting en = openSettings();
        assertEquals("English", text(en, R.id.tv_language));
        tap(en, R.id.ll_about);
        assertTrue(started(AtyWebview.class).getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("apphtml/about_en.html"));

        tap(en, R.id.control_voice_ll);
        Activity voice = open(AtySetVoice.class);
        assertTrue(voice.findViewById(R.id.ll_biometricprompt).isShown());
        tap(voice, R.id.ll_biometricprompt);
        assertEquals("false", SharedPreferencesUtil.getString(app(), "USE_VOICE", ""));
        tap(voice, R.id.iv_back);
        // the next visit shows the voice off, and the first tap switches it on
        Thread.sleep(600);
        // The pause before this tap keeps it out of the 0.5 s window in which repeated taps are
        // ignored.
        tap(en, R.id.control_voice_ll);
        Activity off = open(AtySetVoice.class);
        // getCreatedFromResId names the drawable the switch background was built from, so the
        // reopened screen must show ic_off from the stored setting.
        assertEquals(R.drawable.ic_off, shadowOf(off.findViewById(R.id.switch_for_biometricprompt).getBackground()).getCreatedFromResId());
        assertTrue(off.findViewById(R.id.ll_biometricprompt).isShown());
        tap(off, R.id.ll_biometricprompt);
        assertEquals("true", SharedPreferencesUtil.getString(app(), "USE_VOICE", ""));
        assertEquals(R.drawable.ic_on, shadowOf(off.findViewById(R.id.switch_for_biometricprompt).getBackground()).getCreatedFromResId());
        assertNull(started(AtySelectLanguage.class));
    }

    @Test
    public void checkForUpdatesByCachedAndServerVersion() throws Exception {
        loginSeedUser();
        // the cached version is not newer than the installed 1.9.5: no request
        SharedPreferencesUtil.putString(app(), "APP_VERSION", "1.9.5");
        AtyUserSetting same = openSettings();
        tap(same, R.id.ll_update);
        assertEquals(same.getString(R.string.yijingshizuixin), toast());

        // cached newer, but the server's version is not newer than the installed one
        SharedPreferencesUtil.putString(app(), "APP_VERSION", "2.0.0");
        server.setLatestVersion("1.9.5", false);
        AtyUserSetting a = openSettings();
        // The cached 2.0.0 alone shows the version hint on opening, before any request.
        assertEquals(View.VISIBLE, a.findViewById(R.id.version_hint).getVisibility());
        tap(a, R.id.ll_update);
        String notNewer = a.getString(R.string.dangqianbanben);
        // The lambda returns the toast only once it equals dangqianbanben, so the first screen's
        // earlier toast is waited past.
        assertEquals(notNewer, waitFor(() -> notNewer.equals(toast()) ? toast() : null));

        // the server has 2.0.0: the update dialog offers it
        server.setLatestVersion("2.0.0", true);
        tap(a, R.id.ll_update);
        android.app.Dialog d = waitFor(ShadowDialog::getLatestDialog);
        assertNotNull(d);
        assertTrue(d.isShowing());
    }
}
