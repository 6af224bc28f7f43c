/*
 * Tests merchant lists by category: category(id) starts DiscoverActivityNew and returns the
 * started activity, and the helpers read the RecyclerView's laid-out children. rows keeps only
 * children with a title view, row finds one by title, allGrid tells grid rows from list rows by
 * the order of two boxes inside a row, and placeholder and picturesLoaded look at a row picture's
 * drawable. Two tests edit the seed's merchants while holding the server store's lock and set back
 * a deep copy made first, in finally. Tests switch layouts, sort, pull to refresh and tap hearts,
 * checking rows, toasts and the user's _favours on the server.
 */
package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtySort;
import com.obmerel.redpoint.activity.DiscoverActivity;
import com.obmerel.redpoint.activity.DiscoverActivityCategorySecond;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Merchants by category (list and grid, sort, like). */
public class MerchantListTest extends LocalBase {

    private Activity category(String id) throws Exception {
        // The id is passed as given to actionStart, and follow returns the activity the started
        // intent runs.
        DiscoverActivityNew.actionStart(app(), id);
        return follow(nextStarted());
    }

    private static String title(RecyclerView list, int row) {
        // row is an index into the laid-out children, not an adapter position, so row 0 is the
        // first row on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_red_recommend_title)).getText().toString();
    }

    /** The merchant rows the list shows (not its load-more footer). */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without tv_red_recommend_title, such as the load-more footer, are left out.
            if (list.getChildAt(i).findViewById(R.id.tv_red_recommend_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The shown row of the merchant with this title, or null. */
    private static View row(RecyclerView list, String title) {
        for (View r : rows(list)) {
            if (((TextView) r.findViewById(R.id.tv_red_recommend_title)).getText().toString().equals(title)) {
                return r;
            }
        }
        return null;
    }

    /** Whether every shown row is made from the grid item (there the likers' box comes before the discount box, in the list item after it). */
    private static boolean allGrid(RecyclerView list, boolean grid) {
        List<View> rows = rows(list);
        for (View r : rows) {
            ViewGroup g = (ViewGroup) r;
            // The people_likes box's index among the row's children is compared with
            // discount_rl's: before means a grid row, and one row whose order disagrees with grid
            // makes the whole check false.
            if ((g.indexOfChild(r.findViewById(R.id.people_likes)) < g.indexOfChild(r.findViewById(R.id.discount_rl))) != grid) {
                return false;
            }
        }
        // No rows gives false, so waiting on allGrid cannot pass before the list has rows.
        return !rows.isEmpty();
    }

    /** Whether the row's picture is the placeholder the app shows while it has no picture. */
    private static boolean placeholder(View row) {
        Drawable d = ((ImageView) row.findViewById(R.id.iv_red_recommend)).getDrawable();
        // The drawable's source resource must be icon_occupation_large; a null drawable is not the
        // placeholder.
        return d != null && shadowOf(d).getCreatedFromResId() == R.drawable.icon_occupation_large;
    }

    /** Whether every shown row shows a loaded picture. */
    private static boolean picturesLoaded(RecyclerView list) {
        // A placeholder or a null drawable counts as not loaded, and an empty list gives false.
        return !rows(list).isEmpty() && rows(list).stream().noneMatch(r -> placeholder(r) || ((ImageView) r.findViewById(R.id.iv_red_recommend)).getDrawable() == null);
    }

    /** The backend's record of a merchant. */
    private static JsonObject merchant(int id) {
        // The object returned is the seed's own element, so edits to it change the seed itself.
        for (JsonElement e : seed().getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        // An id missing from the seed fails the test.
        throw new AssertionError("no merchant " + id);
    }

    /** Every merchant gets a picture the backend serves. */
    private static void picturesForAll() {
        for (JsonElement e : seed().getAsJsonArray("merchants")) {
            // For merchant 2001 showPic becomes the one-element array ["img/m/2001-1.png"],
            // replacing whatever was there.
            e.getAsJsonObject().add("showPic", JsonParser.parseString("[\"img/m/" + e.getAsJsonObject().get("id").getAsInt() + "-1.png\"]"));
        }
    }

    @Test
    public void browsesACategoryAsListAndGridAndLikesAMerchant() throws Exception {
        loggedIn();
        Activity food = category("1");
        RecyclerView list = food.findViewById(R.id.recycler_view);
        // nearest first (the default sort), within 30 km of the fix
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("澳門茶餐廳(cafe)", title(list, 0));
        // a staggered grid first; the switch gives a list, then a two-column grid
        assertTrue(allGrid(list, true));
        tap(food.findViewById(R.id.img_switch));
        // The first switch gives a LinearLayoutManager; the rows are then awaited, as they are
        // rebuilt after the swap.
        assertEquals(LinearLayoutManager.class, list.getLayoutManager().getClass());
        assertTrue(waitFor(() -> allGrid(list, false)));
        tap(food.findViewById(R.id.img_switch));
        // The second switch gives a GridLayoutManager with two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(waitFor(() -> allGrid(list, true)));
        // the seed user likes 澳門茶餐廳: a tap takes the like back, a second one gives it again
        View heart = waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_like));
        tap(heart);
        assertEquals(app().getString(R.string.quxiaoshoucang), waitFor(ShadowToast::getTextOfLatestToast));
        // Read as soon as the toast is there, so the server has dropped 2001 by then.
        assertTrue(!server.user("66123456").getAsJsonArray("_favours").contains(new JsonPrimitive(2001)));
        tap(waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_like)));
        assertTrue(waitFor(() -> app().getString(R.string.shoucangchenggong).equals(ShadowToast.getTextOfLatestToast())));
        // The second tap puts 2001 back into _favours.
        assertTrue(server.user("66123456").getAsJsonArray("_favours").contains(new JsonPrimitive(2001)));
    }

    @Test
    public void sortsByPopularity() throws Exception {
        loggedIn();
        Activity food = category("1");
        RecyclerView list = food.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tap(food.findViewById(R.id.ll_filter));
        settle(1500);
        // mPopupWindow is read by reflection and awaited until the field is non-null.
        PopupWindow sort = waitFor(() -> field(food, "mPopupWindow"));
        tapText(sort.getContentView(), "人氣最高");
        assertEquals("人氣最高", ((TextView) food.findViewById(R.id.tv_filter)).getText().toString());
        // favourCount 30, 12, 3
        assertTrue(waitFor(() -> title(list, 0).startsWith("葡式蛋撻店")));
        assertEquals("澳門茶餐廳(cafe)", title(list, 1));
    }

    @Test
    public void moreCategoriesOpenASecondLevelList() throws Exception {
        loggedIn();
        // AtySort is launched directly, and the 電影 tap starts the second-level screen, whose class
        // is checked before its list is awaited.
        Activity more = launch(AtySort.class);
        tapText(more.getWindow().getDecorView(), "電影");
        Activity cinema = follow(nextStarted());
        assertEquals(DiscoverActivityCategorySecond.class, cinema.getClass());
        assertNotNull(shows(cinema, "星光戲院"));
        // the switch gives a list, then the grid again, each row made anew
        RecyclerView list = cinema.findViewById(R.id.recycler_view);
        assertTrue(allGrid(list, true));
        tap(cinema.findViewById(R.id.img_switch));
        assertTrue(waitFor(() -> allGrid(list, false)));
        tap(cinema.findViewById(R.id.img_switch));
        assertTrue(waitFor(() -> allGrid(list, true)));
    }

    @Test
    public void aGridRowReboundToAnotherMerchantDropsTheCharityMarksAndThePicture() throws Exception {
        // A deep copy is taken before any edit; the finally block puts it back as the seed's
        // merchants array.
        JsonArray saved = seed().getAsJsonArray("merchants").deepCopy();
        // Each edit holds the store object's lock, the same lock the restore takes.
        synchronized (server.store()) {
            picturesForAll();
            for (int id : new int[]{2001, 2002, 2003}) {
                // All three food merchants give to charity at first.
                merchant(id).addProperty("isCharity", 1);
            }
        }
        try {
            loggedIn();
            Activity food = category("1");
            RecyclerView list = food.findViewById(R.id.recycler_view);
            // every grid row shows a charity's heart and its picture
            assertTrue(waitFor(() -> picturesLoaded(list)));
            assertTrue(rows(list).stream().allMatch(r -> r.findViewById(R.id.iv_charity).isShown() && r.findViewById(R.id.ll_jian_li_like).isShown()));
            // now none gives to charity, the cafe has no activities and no picture
            synchronized (server.store()) {
                for (int id : new int[]{2001, 2002, 2003}) {
                    merchant(id).addProperty("isCharity", 0);
                }
                merchant(2001).remove("activityFlags");
                merchant(2001).add("showPic", new JsonArray());
            }
            // sorting by popularity reloads the list into the same rows: 葡式蛋撻店, 澳門茶餐廳, ...
            tap(food.findViewById(R.id.ll_filter));
            // settle lets the filter panel open before its popup is read.
            settle(1500);
            PopupWindow sort = waitFor(() -> field(food, "mPopupWindow"));
            tapText(sort.getContentView(), "人氣最高");
            // The reorder shows the reload has landed: 葡式蛋撻店 moves to the top.
            assertTrue(waitFor(() -> title(list, 0).startsWith("葡式蛋撻店")));
            for (View r : rows(list)) {
                // The title is the assertion message, naming the row that still shows the charity
                // mark.
                assertFalse(((TextView) r.findViewById(R.id.tv_red_recommend_title)).getText().toString(), r.findViewById(R.id.iv_charity).isShown());
            }
            // The dessert shop keeps its ll_jian_li_like box, while the cafe, now without
            // activityFlags, has none.
            assertTrue(row(list, "葡式蛋撻店(dessert)").findViewById(R.id.ll_jian_li_like).isShown());
            View cafe = row(list, "澳門茶餐廳(cafe)");
            assertFalse(cafe.findViewById(R.id.ll_jian_li_like).isShown());
            // With showPic empty, the cafe's old picture gives way to the placeholder.
            assertTrue(placeholder(cafe));
        } finally {
            synchronized (server.store()) {
                // add replaces the merchants member with the saved copy, undoing every edit above.
                seed().add("merchants", saved);
            }
        }
    }

    @Test
    public void theDiscoverListShowsAMerchantLikedBySomeoneWithoutAPictureAndDropsItsOldPicture() throws Exception {
        JsonArray saved = seed().getAsJsonArray("merchants").deepCopy();
        synchronized (server.store()) {
            picturesForAll();
        }
        try {
            // DiscoverActivity opens with id 0, and the page is the fragment whose ID argument is
            // 0 and whose view exists.
            DiscoverActivity.actionStart(app(), "0");
            FragmentActivity discover = (FragmentActivity) follow(nextStarted());
            View page = waitFor(() -> {
                // Fragments without arguments or without a view yet are skipped, so waitFor keeps
                // polling until the page is built.
                for (Fragment f : discover.getSupportFragmentManager().getFragments()) {
                    if (f.getArguments() != null && "0".equals(f.getArguments().getString("ID")) && f.getView() != null) {
                        return f.getView();
                    }
                }
                return null;
            });
            RecyclerView list = page.findViewById(R.id.recycler_discover);
            assertTrue(waitFor(() -> row(list, "澳門茶餐廳(cafe)") != null));
            // the switch gives the list, each row made anew
            View change = discover.findViewById(R.id.img_switch);
            assertTrue(change.isShown());
            tap(change);
            // The switch gives list rows, which are awaited along with their pictures.
            assertTrue(waitFor(() -> allGrid(list, false)));
            assertTrue(waitFor(() -> picturesLoaded(list)));
            // someone without a picture of their own now likes the cafe, and the cafe has no picture
            synchronized (server.store()) {
                // favours now holds one user, 1002, with an id and a name and no picture field.
                merchant(2001).add("favours", JsonParser.parseString("[{\"id\": 1002, \"userName\": \"李小华\"}]"));
                merchant(2001).add("showPic", new JsonArray());
            }
            // a finger pulls the list down from its top and lets go
            View pull = page.findViewById(R.id.smart_refresh_discover);
            long down = SystemClock.uptimeMillis();
            // The same drag as on the local home: down at y 10, up at 400, 390 pixels down from
            // the top.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], pull.getWidth() / 2f, e[1], 0));
            }
            View cafe = waitFor(() -> {
                View r = row(list, "澳門茶餐廳(cafe)");
                // The cafe row counts only once its imageView_tui5 is shown, which comes with the
                // new favours entry after the refresh.
                return r != null && r.findViewById(R.id.imageView_tui5).isShown() ? r : null;
            });
            assertNotNull(cafe);
            // The refreshed row drops the cafe's old picture for the placeholder.
            assertTrue(placeholder(cafe));
        } finally {
            synchronized (server.store()) {
                seed().add("merchants", saved);
            }
        }
    }

    @Test
    public void aHeartWithoutLoginOpensTheLoginScreen() throws Exception {
        // The main screen is opened and closed without a login, and the drain clears what it
        // started.
        home();
        closeHome();
        while (nextStarted() != null) { }
        Activity food = category("1");
        RecyclerView list = food.findViewById(R.id.recycler_view);
        // The heart is awaited until the list has a first child.
        View heart = waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.iv_like) : null);
        tap(heart);
        // Logged out, the heart starts the login screen rather than liking.
        assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
