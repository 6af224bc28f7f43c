/*
 * Tests the feedback screen: the submit button is enabled only by non-blank text, photos go
 * through the gallery result, and the backend stores the content, the contact and comma-joined
 * links to uploaded photos. `pickPhotos` stands in for the gallery: it writes small files and
 * hands them back through the activity result. `served` downloads what a link serves, so the test
 * can confirm the backend received the picked bytes. A second test checks that the photo limit
 * shrinks as slots fill, and that nothing is sent once the token is cleared.
 */
package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFeedback;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** Feedback with text, contact and photos. */
public class FeedbackTest extends SettingsHost {

    /** Picks photos in the gallery the app opens for slot 1. */
    static void pickPhotos(Activity a, int count) throws Exception {
        // The photo slot opens a popup first; its select-photo entry is what starts the gallery.
        tap(a, R.id.pay_photo);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSelectPhoto));
        // The gallery is started for a result; the recorded intent is needed to deliver the answer
        // to the right request.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("fb" + i, ".png");
            // Each file gets the PNG signature plus its own index byte, so each upload can be
            // matched to its pick.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setMimeType("image/png");
            chosen.add(m);
        }
        // Builds the result intent the way the gallery library packs its picks, then feeds it to
        // the activity as a successful result.
        Intent data = PictureSelector.putIntentResult(chosen);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    /** What the backend serves at a link. */
    static byte[] served(String url) throws Exception {
        // Reads the whole body, so the bytes can be compared exactly.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void feedbackWithTwoPhotosIsSent() throws Exception {
        loginSeedUser();
        tap(ProfileTest.openSettings(), R.id.ll_feedback);
        Activity a = open(AtyFeedback.class);
        EditText text = a.findViewById(R.id.feedback_tv);
        // Submit starts disabled and stays so for whitespace-only text.
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        text.setText("   ");
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        text.setText("付款後紅點沒有到賬");
        assertTrue(a.findViewById(R.id.submit).isEnabled());
        // The counter shows characters used out of 500; the text entered has 9.
        assertEquals("9/500", text(a, R.id.text_num));
        ((EditText) a.findViewById(R.id.contact_information_tv)).setText("ming@example.com");
        // Two photos fill the first two of four slots.
        pickPhotos(a, 2);

        Thread.sleep(600); // the screen ignores a tap within 0.5 s of the last one (isFastClick)
        tap(a, R.id.submit);
        // A dialog appears once the backend has taken the feedback.
        Dialog done = waitFor(ShadowDialog::getLatestDialog);
        assertNotNull(done);
        assertEquals(1, server.feedback().size());
        JsonObject f = server.feedback().get(0).getAsJsonObject();
        assertEquals("付款後紅點沒有到賬", f.get("content").getAsString());
        assertEquals("ming@example.com", f.get("contact").getAsString());
        // The photo links come as one comma-joined string.
        String[] urls = f.get("urls").getAsString().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0].startsWith(server.url() + "/img/upload/"));
        // the links serve the two photos picked (0x89 P N G, then the photo's number)
        assertEquals(new HashSet<>(Arrays.asList("[-119, 80, 78, 71, 0]", "[-119, 80, 78, 71, 1]")),
                new HashSet<>(Arrays.asList(Arrays.toString(served(urls[0])), Arrays.toString(served(urls[1])))));
        // Compared as sets because the upload order need not match the pick order. Java bytes are
        // signed, so 0x89 prints as -119. The settle then lets the screen close after showing its
        // done dialog.
        settle(3100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void photosAreLimitedToFourAndLoggedOutTapsAreIgnored() throws Exception {
        loginSeedUser();
        // Opens the screen directly rather than through settings.
        AtyFeedback.actionStart(app());
        Activity a = open(AtyFeedback.class);
        pickPhotos(a, 3);
        tap(a, R.id.pay_photo);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSelectPhoto));
        // After three photos the gallery still opens, and its maximum selection is set to the one
        // slot left out of four.
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        // one slot of four is left
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);

        // Counts what the backend already holds, so the check below shows no new entry.
        int before = server.feedback().size();
        // what the app's logout clears
        SharedPreferencesUtil.putString(app(), "USER_TOKEN", "");
        ((EditText) a.findViewById(R.id.feedback_tv)).setText("還在嗎");
        // Waits past the fast-click window, so the submit tap is not dropped for being too quick.
        Thread.sleep(600);
        tap(a, R.id.submit);
        settle(500);
        // With the token cleared, the submit tap sends nothing to the backend.
        assertEquals(before, server.feedback().size());
    }
}
