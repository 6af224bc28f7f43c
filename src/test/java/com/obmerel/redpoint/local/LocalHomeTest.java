/*
 * Drives the main screen's local home tab against the test server: each test opens the tab through
 * localTab, logged in or not, then waits for texts or views and checks started screens, shown
 * dialogs or the server's user record. Two tests edit the server store's seed in place (a
 * product's name and recommend flag, a CMS entry) and set it back in a finally block, so later
 * tests see the seed as before. Taps go through tap, which idles the main looper, and nextStarted
 * is drained before any tap whose started screen is checked.
 */
package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyNotice;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.dialog.JingqingqidaiDialog;
import com.obmerel.redpoint.fragment.MacaoLocalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Macau local home tab. */
public class LocalHomeTest extends LocalBase {

    /** Opens the local home tab; its own view (other tabs use some of the same ids). */
    private static View localTab(MainActivity main) {
        // The tab button is tapped first so that the local fragment is attached and shown before
        // it is looked up.
        tap(main.findViewById(R.id.ll_home1));
        // Picking the fragment by type and returning its own view keeps later findViewById calls
        // off the other tabs, which reuse some ids; Optional.get throws when no MacaoLocalFragment
        // is attached.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MacaoLocalFragment).findFirst().get().getView();
    }

    @Test
    public void browsesLocalHomeAndLikesARecommendedMerchant() {
        // The login comes before home(), so the tab opens as the logged-in user.
        assertNotNull(login("66123456", "abc12345"));
        View tab = localTab(home());
        // banners, the local goods list and the unread-notice badge
        assertNotNull(waitFor(() -> text(tab, "杏仁餅禮盒")));
        // The banner and the badge are polled with waitFor rather than read once, as they turn
        // visible only after the tab's data arrives.
        assertTrue(waitFor(() -> tab.findViewById(R.id.home_banner).getVisibility() == View.VISIBLE));
        assertTrue(waitFor(() -> tab.findViewById(R.id.message_hint).getVisibility() == View.VISIBLE));
        // the recommended merchants, then a tap on the first one's heart (澳門茶餐廳, liked in the seed)
        tap(tab.findViewById(R.id.tv_title_recommend));
        assertNotNull(waitFor(() -> text(tab, "澳門茶餐廳")));
        tap(tab.findViewById(R.id.iv_like));
        // The like is checked on the server: the seed user's _favours holds 2001, so the heart's
        // tap has worked once 2001 is gone from that array.
        assertTrue(waitFor(() -> !server.user("66123456").getAsJsonArray("_favours").contains(new JsonPrimitive(2001))));
    }

    @Test
    public void bellOpensNoticesAndClearsTheBadge() {
        login("66123456", "abc12345");
        View tab = localTab(home());
        // Waiting for the badge lets the tab's opening requests land before the drain below.
        waitFor(() -> tab.findViewById(R.id.message_hint).getVisibility() == View.VISIBLE);
        // The drain runs until nextStarted gives null, so the nextStarted after the bell's tap
        // returns only what that tap started.
        while (nextStarted() != null) { }
        tap(tab.findViewById(R.id.message_rl));
        assertEquals(AtyNotice.class.getName(), nextStarted().getComponent().getClassName());
        // The badge is read right after the tap, without waiting, so hiding it happens within the
        // tap's own main-thread work.
        assertEquals(View.GONE, tab.findViewById(R.id.message_hint).getVisibility());
    }

    @Test
    public void loggedOutBellAndHeartLeadToLoginAndCityIsComingSoon() {
        // No login here, so the tab opens logged out; settle gives it time to load and the drain
        // clears the screens its opening started.
        View tab = localTab(home());
        settle(1000);
        while (nextStarted() != null) { }
        tap(tab.findViewById(R.id.message_rl));
        // Logged out, the bell starts the login screen instead of the notices screen.
        assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(tab.findViewById(R.id.tv_title_recommend));
        // The heart is awaited, as the recommended list fills only after the tap on its title.
        View heart = waitFor(() -> tab.findViewById(R.id.iv_like));
        tap(heart);
        Intent next = nextStarted();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The city button is expected to show a JingqingqidaiDialog.
        tap(tab.findViewById(R.id.tv_city));
        // The assertion message lists all shown dialogs, so a failure shows which dialog came up
        // instead.
        assertTrue(String.valueOf(ShadowDialog.getShownDialogs()),
                waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof JingqingqidaiDialog && d.isShowing())));
    }

    @Test
    public void aSelfOperatedLocalGoodWithoutANameIsStillListed() {
        // the mall's one local good (self-operated: an icon goes before its name), not recommended on the mall home, has an empty name
        JsonObject good = null;
        // The seed is reached by reflection on the store's field and edited in place; the loop
        // keeps the last product with pid 3003, and if there is none good stays null and the
        // removal below throws.
        for (JsonElement e : ((JsonObject) field(server.store(), "seed")).getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("pid").getAsInt() == 3003) {
                good = e.getAsJsonObject();
            }
        }
        // The old pName is kept so the finally block can put it back; recommend 0 keeps the good
        // off the mall home's recommended list.
        JsonElement name = good.remove("pName");
        good.addProperty("pName", "");
        good.addProperty("recommend", 0);
        try {
            View tab = localTab(home());
            // The good is found by its price text, since its name is empty.
            assertNotNull(waitFor(() -> text(tab, "MOP 75")));
        } finally {
            // Runs even when the assertion fails; recommend is set to 1 rather than to a saved
            // value.
            good.add("pName", name);
            good.addProperty("recommend", 1);
        }
    }

    @Test
    public void pullToRefreshWithoutLocalIconsShowsTheMerchantCategories() {
        // the mall's CMS holds no local icons: the home falls back to the first four merchant categories
        JsonObject cmsads = ((JsonObject) field(server.store(), "seed")).getAsJsonObject("cmsads");
        // Removing the entry is what leaves the CMS without local icons; the removed element is
        // re-added in finally.
        JsonElement icons = cmsads.remove("app_mop_local_class");
        try {
            View tab = localTab(home());
            settle(500);
            View list = tab.findViewById(R.id.smart_refresh_layout_home);
            // The refresh layout must be on screen, or the drag below would reach nothing.
            assertTrue(list.isShown());
            // a finger pulls the list down from its top and lets go
            long down = SystemClock.uptimeMillis();
            // Each pair is {action, y}: down at y 10, moves to 100 and 400, up at 400, all at the
            // list's horizontal centre with one down time, a 390-pixel drag down from the top that
            // the refresh layout takes as a pull.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], list.getWidth() / 2f, e[1], 0));
            }
            // The merchant-category menu is found by its 購物 text inside home_meun2 once the
            // refresh has filled it.
            View shopping = waitFor(() -> text(tab.findViewById(R.id.home_meun2), "購物"));
            while (nextStarted() != null) { }
            assertTrue(shopping.isShown());
            // tapText climbs from the text to the nearest parent with a click listener.
            tapText(tab.findViewById(R.id.home_meun2), "購物");
            // 購物 opens its merchant category in DiscoverActivityNew.
            assertEquals(DiscoverActivityNew.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            cmsads.add("app_mop_local_class", icons);
        }
    }
}
