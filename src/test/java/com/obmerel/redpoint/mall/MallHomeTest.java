/*
 * Drives the mall home fragment inside a launched MainActivity against the shared test backend,
 * reading its recycler rows, clicking views and following the screens each click starts. One test
 * switches channel through a confirm dialog and follows the restart intent to a home with fewer
 * goods. Others check that search and the cart icon start the web and login screens, that the cart
 * badge reaches the backend's count, and that a category tap during a pull-to-refresh leaves the
 * list intact. rename edits the backend seed in place, so its callers restore the old name in a
 * finally block.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

/** The mall home tab on both channels, the channel switch, search and the cart icon. */
public class MallHomeTest extends MallTest {

    /** Gives the backend's goods another name (pName) and returns the one it had. */
    static JsonElement rename(int pid, JsonElement name) {
        // Takes the same store lock the MallTest helpers take, so this edit and their reads of the
        // seed do not interleave.
        synchronized (server.store()) {
            for (JsonElement e : seed().getAsJsonArray("products")) {
                JsonObject good = e.getAsJsonObject();
                if (good.get("pid").getAsInt() == pid) {
                    // Gson's remove hands back the old element, or null when the goods had no
                    // pName, and the caller passes it back later to restore it; a null passed back
                    // is stored as JSON null.
                    JsonElement had = good.remove("pName");
                    good.add("pName", name);
                    return had;
                }
            }
        }
        // Reached only when no product has the pid, so a wrong id fails the test instead of
        // silently changing nothing.
        throw new AssertionError("no goods " + pid);
    }

    @Test
    public void homeShowsMacauGoodsAndSwitchesToMainland() throws Exception {
        Activity main = launch(MainActivity.class);
        View home = fragment(main, MaanbokCollectionFragment2.class).getView();
        // The default Macau channel must list at least three recommended goods before anything is
        // read.
        RecyclerView goods = rows(home, R.id.recommends_recycle, 3);
        assertEquals("澳門", text(home, R.id.tv_city));
        assertEquals("玻尿酸面膜 10片", text(row(goods, 0), R.id.goods_name));
        assertEquals("MOP", text(row(goods, 0), R.id.tv_unit));
        // logged out: no cart badge; each category takes its own width, not the whole row's
        assertFalse(home.findViewById(R.id.car_num).isShown());
        RecyclerView categories = rows(home, R.id.rc_home_categories, 3);
        // rows lays the list out 1080 px wide, so the first category must be under 540 px to count
        // as sized to its content.
        assertTrue(row(categories, 0).getWidth() < categories.getWidth() / 2);

        View sw = home.findViewById(R.id.tv_switch_city);
        // A width above zero shows the switch is laid out, not only marked visible.
        assertTrue(sw.isShown() && sw.getWidth() > 0);
        sw.performClick();
        // The switch asks first; confirm presses the positive button and idles the main looper so
        // the app's restart is queued.
        confirm();
        Intent restart = started(MainActivity.class);
        assertNotNull(restart);
        // The old home view belongs to the replaced activity, so the fragment is looked up again
        // on the followed one.
        main = follow(restart);
        home = fragment(main, MaanbokCollectionFragment2.class).getView();
        // The mainland list needs only two rows; waiting for three would never succeed.
        goods = rows(home, R.id.recommends_recycle, 2);
        assertEquals("内地", text(home, R.id.tv_city));
        // the mainland list leaves out the Macau-only box and prices in CNY
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("CNY", text(row(goods, 1), R.id.tv_unit));
    }

    @Test
    public void searchOpensTheWebPageAndTheCartNeedsALogin() throws Exception {
        Activity main = launch(MainActivity.class);
        View home = fragment(main, MaanbokCollectionFragment2.class).getView();
        home.findViewById(R.id.search_rl).performClick();
        Intent web = started(AtyWebview.class);
        // The search page carries channelId=666666, the Macau channel the app starts with.
        assertTrue(web.getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("/mallweb/pages/product/search?channelId=666666"));
        // The pause lets the app accept clicks again, so the cart tap straight after the search
        // tap is not dropped.
        settle(100);
        home.findViewById(R.id.rl_more).performClick();
        // Logged out, the cart icon leads to the login screen rather than the cart.
        assertNotNull(started(LoginAndRegisterActivity.class));
    }

    @Test
    public void cartBadgeShowsTheChannelsCart() throws Exception {
        loginSeedUser();
        CartTest.addToCart("3001");
        Activity main = launch(MainActivity.class);
        View home = fragment(main, MaanbokCollectionFragment2.class).getView();
        // The expected text is computed from the backend after the add, so it matches whatever the
        // seed cart already held on the Macau channel.
        String inCart = String.valueOf(inCart("666666"));
        // Both the text and VISIBLE are awaited, since the badge stays hidden while logged out.
        assertTrue(waitFor(() -> inCart.equals(text(home, R.id.car_num)) && home.findViewById(R.id.car_num).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aCategoryTappedWhileTheHomeRefreshesDoesNotCrashIt() throws Exception {
        Activity main = launch(MainActivity.class);
        View home = fragment(main, MaanbokCollectionFragment2.class).getView();
        rows(home, R.id.recommends_recycle, 3);
        // Polls until the first category is shown and keeps that view for the later tap.
        View category = waitFor(() -> home.findViewById(R.id.ll_sort1).isShown() ? home.findViewById(R.id.ll_sort1) : null);
        // a finger pulls the home down from its top and lets go, then taps the first category before the answers come
        View list = home.findViewById(R.id.smart_refresh_layout_home);
        long down = SystemClock.uptimeMillis();
        // Each pair is an action and a y position: down at 10, moves to 100 and 400, up at 400, a
        // drag long enough to start a refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // All events share the one down time of the gesture and run down the middle of the
            // list.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], list.getWidth() / 2f, e[1], 0));
        }
        assertTrue(category.isShown());
        // The tap lands while the refresh's requests are still out, the case the fragment must
        // survive.
        category.performClick();
        // Once the refresh settles the list again holds the Macau goods in their usual order.
        RecyclerView goods = rows(home, R.id.recommends_recycle, 3);
        assertEquals("玻尿酸面膜 10片", text(row(goods, 0), R.id.goods_name));
    }

    @Test
    public void aSelfOperatedGoodWithoutANameIsStillListed() throws Exception {
        // the recommended almond cookie box (3003, self-operated: an icon goes before its name) has an empty name
        JsonElement name = rename(3003, new JsonPrimitive(""));
        try {
            View home = fragment(launch(MainActivity.class), MaanbokCollectionFragment2.class).getView();
            RecyclerView goods = rows(home, R.id.recommends_recycle, 3);
            // trim lets any spacing beside the self-operated icon pass, so only an empty name
            // matches.
            assertEquals("", text(row(goods, 2), R.id.goods_name).trim());
            // The price still binds for the nameless row.
            assertEquals("60.0", text(row(goods, 2), R.id.tv_mop));
        } finally {
            rename(3003, name);
        }
    }
}
