/*
 * Drives the app's start paths under Robolectric against the test backend held in `server`: the
 * first-run guide, the update dialog, the splash ad, then MainActivity's tabs, its login-gated
 * controls, Back, the pay-code shortcut and a share code read from the clipboard. `launcher`
 * starts the app as the home screen would. `shownTab` and `adImage` inspect the resulting views.
 * `adShown` tells whether the splash ad is showing, and `copy` builds share codes. The tests also
 * lean on stored preferences such as isFirstRun and AD_LINK. `newerVersionAsksToUpdate` changes
 * the server's latest version and puts it back in a finally block even when an assertion fails.
 */
package com.obmerel.redpoint.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.SplashActivity;
import com.obmerel.redpoint.activity.WelcomeGuideActivity;
import com.obmerel.redpoint.dialog.ADialog;
import com.obmerel.redpoint.dialog.PushMaanbokCouponsDialog;
import com.obmerel.redpoint.dialog.ShareGoodsDialog;
import com.obmerel.redpoint.fragment.DiscoverFragment;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment2;
import com.obmerel.redpoint.fragment.MaanbokOrderListFragment;
import com.obmerel.redpoint.fragment.MacaoLocalFragment;
import com.obmerel.redpoint.fragment.ShowQrPayFragment;
import com.obmerel.redpoint.fragment.UserMineFragment;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The launch (guide, version check, ad), MainActivity's tabs, shortcuts and Back, a shared-goods code. */
public class StartTest extends SessionHost {

    /**
     * Asks the package manager for the launcher intent and passes it to follow, so the test starts
     * whatever activity the manifest marks as the entry point.
     */
    static Activity launcher() throws Exception {
        return follow(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The one tab fragment MainActivity shows. */
    static Class<?> shownTab(MainActivity main) {
        // Settling first lets pending fragment transactions from a tab tap run before the fragment
        // list is read.
        settle(200);
        Fragment shown = null;
        // Only fragments placed in fl_content and not hidden count. The assertNull fails the test
        // as soon as a second visible one turns up, so the loop yields exactly the shown tab or
        // nothing.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown.getClass();
    }

    @Test
    public void firstRunShowsTheGuideThenTheAppStartsStraightIntoTheMall() throws Exception {
        // Nothing has marked this run as past the first start, so the launch is expected to end up
        // on the guide.
        launcher();
        // waitFor polls until the splash has started its next screen, because the splash hands
        // over after a delay.
        Activity guide = follow(waitFor(AppHost::nextStarted));
        assertTrue(guide instanceof WelcomeGuideActivity);
        View start = guide.findViewById(R.id.btn_start);
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager2) guide.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // Moving the pager to page index 2 without animation makes the start button's visibility
        // change take effect at once, so it can be checked on the next line.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        MainActivity main = (MainActivity) follow(nextStarted());
        assertEquals(MaanbokCollectionFragment2.class, shownTab(main));
        // the next start skips the guide (storage, where ads are kept, is allowed)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The second start, with storage now granted, is expected to go straight to MainActivity.
        launcher();
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void newerVersionAsksToUpdate() throws Exception {
        // Storing isFirstRun as false keeps this start off the guide path, so the update check is
        // what the splash shows.
        SharedPreferencesUtil.putBoolean(app(), "isFirstRun", false);
        // The second argument is false, so this update is optional and the dialog offers a way to
        // decline.
        server.setLatestVersion("2.0.0", false);
        try {
            launcher();
            AlertDialog dialog = (AlertDialog) waitFor(() -> ShadowDialog.getLatestDialog());
            assertTrue(dialog.isShowing());
            // The dialog's title is expected to name the version the server reported.
            assertTrue(((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString().contains("2.0.0"));
            // the splash cleared the stored data: the start runs as a first start once the dialog closes
            assertTrue(SharedPreferencesUtil.getBoolean(app(), "isFirstRun", true));
            // Declining lets the start go on; since the stored data was cleared, it goes on as a
            // first start and opens the guide.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertEquals(WelcomeGuideActivity.class.getName(), started());
            // After the decline, a preference keyed by the version string reads false, so
            // something has been stored under that key.
            assertFalse(SharedPreferencesUtil.getBoolean(app(), "2.0.0", true));

            // Now the server marks the newer version as forced.
            server.setLatestVersion("2.0.1", true);
            launcher();
            // The first dialog may still be the latest one, so the lambda returns null until a
            // different dialog appears.
            AlertDialog forced = (AlertDialog) waitFor(() -> ShadowDialog.getLatestDialog() != dialog ? ShadowDialog.getLatestDialog() : null);
            // The forced dialog hides its negative button and leaves only the positive one, so it
            // cannot be declined.
            assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            assertEquals(View.VISIBLE, forced.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        } finally {
            // Restores the version the other tests run against, whether or not an assertion above
            // failed.
            server.setLatestVersion("1.0.0", false);
        }
    }

    @Test
    public void startUpPopUpsThenEveryTabOpensAfterLogin() throws Exception {
        // login returns null on failure, so a non-null result means the session is stored.
        assertNotNull(login("66123456", "abc12345"));
        MainActivity main = (MainActivity) follow(nextStarted());
        View root = main.getWindow().getDecorView();
        assertEquals(MaanbokCollectionFragment2.class, shownTab(main));
        // the live float takes taps only once a live list answer (FRESH_LIVE) sets them: at start it is not offered
        assertFalse(main.findViewById(R.id.float_btn).isShown());
        // start-up pop-ups: the mall's pop-up ad and, for a logged-in user, the coupon reminder
        assertNotNull(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ADialog && d.isShowing())));
        assertNotNull(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PushMaanbokCouponsDialog && d.isShowing())));
        // a tap on the pop-up ad follows its link (type 12, an app route: the seckill list)
        Dialog ad = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ADialog).findFirst().get();
        // The banner's clickable image sits deep inside the banner view; adImage finds it so the
        // tap reaches the listener.
        adImage(ad.findViewById(R.id.banner_img)).performClick();
        assertEquals(AtyMaanbokSeckill.class.getName(), nextStarted().getComponent().getClassName());
        // Each row pairs a bottom-bar control with the fragment it must show. The last row returns
        // to the mall, so the loop ends on the starting tab.
        Object[][] tabs = {{R.id.ll_home1, MacaoLocalFragment.class}, {R.id.imageView_home, DiscoverFragment.class},
                {R.id.ll_mid, ShowQrPayFragment.class}, {R.id.ll_reward, MaanbokOrderListFragment.class},
                {R.id.ll_home2, UserMineFragment.class}, {R.id.ll_mall, MaanbokCollectionFragment2.class}};
        for (Object[] tab : tabs) {
            tap(root, (Integer) tab[0]);
            assertEquals(tab[1], shownTab(main));
        }
        // the map asked for the location; no tab needed the login screen
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // An empty queue means none of the six tab taps started the login screen.
        assertNull(nextStarted());
    }

    /** The banner's page image, the view that takes the tap. */
    public static View adImage(View v) {
        // Depth-first, pre-order search: the first ImageView with a click listener wins, even when
        // a deeper one also exists.
        if (v instanceof ImageView && v.hasOnClickListeners()) {
            return v;
        }
        // The instanceof test in the loop condition stops the walk at leaf views. For a banner
        // made of pager, page layout and image, the recursion goes three levels down before
        // returning the image.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = adImage(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean adShown(Activity splash) {
        // A null splash, as on the first pass of the retry loop, counts as no ad shown.
        TextView skip = splash == null ? null : splash.findViewById(R.id.tv_ads);
        // Requires exactly one digit after the label. A countdown showing 3 matches, but a
        // two-digit count such as 10 would not.
        return skip != null && skip.isShown() && skip.getText().toString().matches("跳过广告\\d");
    }

    @Test
    public void splashAdCountsDownAndATapOpensItsLink() throws Exception {
        // The splash reads its ad picture from shared storage, so write access is granted before
        // any launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the first start shows the guide and keeps the ad's link and seconds for the next start
        launcher();
        // started() waits for the splash's next screen; on this first start that is the guide.
        assertEquals(WelcomeGuideActivity.class.getName(), started());
        // AD_LINK is filled from the backend's answer after launch, so it is polled until
        // non-empty.
        assertNotNull(waitFor(() -> !pref("AD_LINK").isEmpty()));
        // Clearing the first-run flag by hand sends the next launch through the splash, where the
        // ad is shown.
        SharedPreferencesUtil.putBoolean(app(), "isFirstRun", false);
        // the ad image the download service fetched meanwhile
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "adimg.png");
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(server.url() + "/img/ad/splash.png").openStream()) {
            Files.copy(in, file.toPath());
        }
        // the splash waits 1.5 s for the picture; a start that had it not ready yet skips the ad
        Activity splash = null;
        // Up to three launches are tried. Each waits until either the ad shows or the splash
        // finishes without it. The copy into `s` exists because the lambda needs an effectively
        // final variable.
        for (int i = 0; i < 3 && !adShown(splash); i++) {
            Activity s = splash = launcher();
            waitFor(() -> adShown(s) || s.isFinishing());
        }
        assertTrue(adShown(splash));
        // tap spaces taps past the fast-click window, so this tap on the ad image is not dropped.
        tap(splash.getWindow().getDecorView(), R.id.ad_img);
        Intent web = nextStarted();
        assertEquals(AtyWebview.class.getName(), web.getComponent().getClassName());
        // The web screen must receive the link stored earlier as its URL extra.
        assertEquals(server.url() + "/web/promo.html", web.getStringExtra(AtyWebview.KEY_WEB_URL));
        // MainActivity is started right behind the web screen, so Back from the web page lands in
        // the app.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gatedTabsAskToLogInAndBackTwiceLeaves() throws Exception {
        // Launched with no stored login, so the gated controls must redirect.
        MainActivity main = launch(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // Each gated control must start the login screen and leave the mall tab in place; tap's
        // spacing keeps the four taps from being dropped as fast clicks.
        for (int id : new int[]{R.id.ll_mid, R.id.ll_reward, R.id.ll_home2, R.id.iv_add}) {
            tap(root, id);
            assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(MaanbokCollectionFragment2.class, shownTab(main));
        }
        main.onBackPressed();
        // str reads the text through the screen's resources, matching the language the app chose
        // from the stored city.
        assertEquals(str(root, R.string.zaianyici), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second Back, right after the hint toast, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void payCodeShortcut() throws Exception {
        // The same intent is reused later, once logged out and once logged in. jump_where=qrcode
        // asks for the pay-code tab.
        Intent shortcut = new Intent(app(), MainActivity.class).setAction(Intent.ACTION_VIEW).putExtra("jump_where", "qrcode");
        launch(MainActivity.class, shortcut);
        Intent login = nextStarted();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
        // The login screen carries the requested target along, so it can return to the pay code
        // after sign-in.
        assertEquals("qrcode", login.getStringExtra("ACTION_TYPE"));
        assertNotNull(login("66123456", "abc12345"));
        // Discards the screen the login started, so it does not linger in the started-intent
        // queue.
        nextStarted();
        // With a session stored, the same shortcut opens the pay-code tab directly.
        assertEquals(ShowQrPayFragment.class, shownTab(launch(MainActivity.class, shortcut)));
    }

    static void copy(int goodId, int user) {
        // For example, copy(901, 1001) builds {"goodId":901,"user":1001}. This is Base64-encoded
        // and prefixed with PR.
        String json = "{\"goodId\":" + goodId + ",\"user\":" + user + "}";
        // NO_WRAP keeps the encoding on one line, so the code stays a single token between the
        // surrounding words of the clip text.
        String code = "PR" + Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "看看 " + code + " 好物"));
    }

    @Test
    public void sharedGoodsCodeOnTheClipboard() throws Exception {
        assertNotNull(login("66123456", "abc12345"));
        // a code the user shared himself is ignored
        copy(901, 1001);
        // The clip is set before MainActivity is followed, so its first resume sees the
        // self-shared code.
        MainActivity main = (MainActivity) follow(nextStarted());
        // Waits long enough for any clipboard check to finish before asserting that no share
        // dialog came up.
        settle(2000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareGoodsDialog);
        // plain text with a word that starts like a code is none
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "PRO 版 7 折"));
        // Pausing and resuming makes the activity read the clipboard again, as when the user
        // returns to the app.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle(2000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareGoodsDialog);
        // a friend's code shows the goods and who shared it
        copy(901, 1002);
        // the user comes back to the app
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Same return-to-app cycle, now with a code naming a different user.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ShareGoodsDialog dialog = (ShareGoodsDialog) waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareGoodsDialog ? ShadowDialog.getLatestDialog() : null);
        View view = dialog.getWindow().getDecorView();
        // The goods name comes from the backend's data for goods 901.
        assertEquals("菠蘿包套餐", ((TextView) view.findViewById(R.id.goods_name)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.tv_who_share)).getText().toString().contains("李小华"));
        // Check opens the shared goods' detail screen.
        tap(view, R.id.tv_check);
        assertEquals(AtyGoodsDetail.class.getName(), nextStarted().getComponent().getClassName());
    }
}
