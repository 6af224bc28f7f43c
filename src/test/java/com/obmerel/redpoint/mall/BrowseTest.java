/*
 * Tests the mall's browse screens: the category page and the subject list that shares its layout,
 * goods lists with their sort and filter popups, the activity list, the mainland channel, the
 * seckill sessions and the live centre. The helpers poll through waitFor: shows waits for a goods
 * count and first name, right waits for the right pane to show a chosen category, and nextSession
 * switches the seckill screen to its second session. Tests that change seed data do so under the
 * lock of server.store() and put it back in a finally block, so later tests see the seed
 * unchanged. rotatedBeforeTheCategories also holds that lock so the backend's answer comes only
 * after the screen is recreated.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiveWebview;
import com.obmerel.redpoint.activity.AtyMaanbokActivityGoodList;
import com.obmerel.redpoint.activity.AtyMaanbokCategory;
import com.obmerel.redpoint.activity.AtyMaanbokGoodList;
import com.obmerel.redpoint.activity.AtyMaanbokJoinSubject;
import com.obmerel.redpoint.activity.AtyMaanbokLiveCenter;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment2;
import com.obmerel.redpoint.session.StartTest;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Categories and goods lists, the seckill sessions and the live centre. */
public class BrowseTest extends MallTest {

    /**
     * The decor view covers the whole window, so row and text lookups reach every part of the
     * screen.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until the goods list shows count rows, the first one named like name. */
    static boolean shows(Activity list, int count, String name) {
        // If waitFor yields null, Boolean.TRUE.equals gives false instead of throwing on unboxing.
        return Boolean.TRUE.equals(waitFor(() -> {
            RecyclerView g = rows(root(list), R.id.recycler_good_list, 1);
            // An empty name matches any first row, since contains("") is always true; shows(list,
            // 3, "") therefore checks only the count of 3.
            return g.getAdapter().getItemCount() == count && row(g, 0) != null && text(row(g, 0), R.id.goods_name).contains(name);
        }));
    }

    static View popup() {
        // The sort and filter panels open as popup windows, so their views are found through the
        // latest popup's content view rather than the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The right side's row once it shows the given category. */
    static View right(Activity category, String name) {
        // Matching the name, not only the presence of a row, makes the wait end only once the
        // chosen category's answer is shown; a null result means it never showed.
        return waitFor(() -> {
            View r = row(rows(root(category), R.id.recycler_right, 1), 0);
            return r != null && name.equals(text(r, R.id.tv_sort_name)) ? r : null;
        });
    }

    /** Taps the mall home's sort-bar entry (ll_sort1..5) once it shows the given name. */
    static void sortBar(int entry, int name, String title) {
        // Each call launches a new MainActivity; the wait for the label to read the title ensures
        // the bar has its entries from the backend before the tap, as in sortBar(R.id.ll_sort3,
        // R.id.tv_sort_name3, "全部分類").
        View home = fragment(launch(MainActivity.class), MaanbokCollectionFragment2.class).getView();
        assertTrue(waitFor(() -> title.equals(text(home, name))));
        View sort = home.findViewById(entry);
        assertTrue(sort.isShown());
        sort.performClick();
    }

    @Test
    public void categoriesOpenTheGoodsOfTheChosenCategory() throws Exception {
        sortBar(R.id.ll_sort3, R.id.tv_sort_name3, "全部分類");
        Activity category = follow(started(AtyMaanbokCategory.class));
        assertNotNull(right(category, "美妝")); // the first category opens by itself
        row(rows(root(category), R.id.recycler_left, 2), 1).findViewById(R.id.ll_item).performClick();
        View food = right(category, "食品");
        food.findViewById(R.id.ll_all_goods).performClick();
        Intent all = started(AtyMaanbokGoodList.class);
        // The category id travels as a string extra, not an int.
        assertEquals("20", all.getStringExtra("categoryID"));
        Activity list = follow(all);
        assertEquals("全部商品", text(list, R.id.title_tv));
        assertTrue(shows(list, 1, "杏仁餅禮盒"));
    }

    /** The screen is rotated before its first category answer: the screen the system let go opens no loading dialog when it comes. */
    static void rotatedBeforeTheCategories(Intent open) throws Exception {
        Activity gone;
        // Holding the store lock keeps the backend from answering, so the first category answer
        // can only arrive after the recreate has destroyed the screen it was asked for.
        synchronized (server.store()) { // the backend answers after the rotation
            gone = follow(open);
            gone.recreate(); // a configuration change: the system destroys the screen and makes a new one
            // Idling the main looper runs the recreate's lifecycle steps before the lock is let
            // go.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(gone.isDestroyed());
        // The settle gives the held answer time to arrive and be handled.
        settle(1000);
        // Every shown dialog is checked; the dialog's context wraps the activity, so its base
        // context is compared with the destroyed screen, and a dialog on the new screen passes.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNotSame(gone, ((ContextWrapper) d.getContext()).getBaseContext());
        }
    }

    @Test
    public void aCategoryAnswerForARotatedAwayScreenOpensNoDialog() throws Exception {
        sortBar(R.id.ll_sort3, R.id.tv_sort_name3, "全部分類");
        // started fetches the intent the sort bar tap launched, which is opened again inside the
        // helper.
        rotatedBeforeTheCategories(started(AtyMaanbokCategory.class));
        // the subject list, by the intent a community post opens it with
        AtyMaanbokJoinSubject.actionStart(app(), "", app().getString(R.string.activity));
        rotatedBeforeTheCategories(started(AtyMaanbokJoinSubject.class));
    }

    /** Taps the left row of 個護 after the backend has taken it off: its subcategory answer is empty; returns the right list then. */
    static RecyclerView tapACategoryWithoutSubcategories(Activity screen) {
        // The left list must have its three rows before the seed changes, so row 2 is already on
        // screen.
        RecyclerView left = rows(root(screen), R.id.recycler_left, 3);
        JsonArray categories = seed().getAsJsonArray("mallCategories");
        JsonElement care;
        synchronized (server.store()) {
            // Removing the last category from the seed means the subcategory request for the row
            // still shown gets an empty answer.
            care = categories.remove(2); // the last one
        }
        try {
            View row = row(left, 2).findViewById(R.id.ll_item);
            assertTrue(row.isShown());
            row.performClick();
            // The loading dialog is shown on the tap and hidden once the answer is handled, which
            // tells the helper the empty answer has been used before the seed is restored.
            Dialog loading = dialog();
            assertTrue(loading.isShowing());
            assertTrue(waitFor(() -> !loading.isShowing())); // the answer is in
        } finally {
            synchronized (server.store()) {
                // The element is appended back, which returns it to its old place because it was
                // the last.
                categories.add(care);
            }
        }
        return rows(root(screen), R.id.recycler_right, 0);
    }

    @Test
    public void aCategoryWithoutSubcategoriesClearsTheRightList() throws Exception {
        sortBar(R.id.ll_sort3, R.id.tv_sort_name3, "全部分類");
        Activity category = follow(started(AtyMaanbokCategory.class));
        assertNotNull(right(category, "美妝"));
        View food = row(rows(root(category), R.id.recycler_left, 3), 1).findViewById(R.id.ll_item);
        assertTrue(food.isShown());
        food.performClick();
        assertNotNull(right(category, "食品"));
        RecyclerView right = tapACategoryWithoutSubcategories(category);
        assertEquals(0, right.getAdapter().getItemCount()); // 食品 and its 零食 are gone
        assertNull(row(right, 0));

        // the subject list, by the intent a community post opens it with: its first category opens by itself
        AtyMaanbokJoinSubject.actionStart(app(), "", app().getString(R.string.activity));
        Activity subject = follow(started(AtyMaanbokJoinSubject.class));
        assertNotNull(right(subject, "美妝"));
        right = tapACategoryWithoutSubcategories(subject);
        assertEquals(0, right.getAdapter().getItemCount());
        assertNull(row(right, 0));
    }

    @Test
    public void goodsListSortsAndFiltersByBrandAndPrice() throws Exception {
        // Empty arguments give an unfiltered list of all three goods.
        AtyMaanbokGoodList.actionStart(app(), "", "", "");
        Activity list = follow(started(AtyMaanbokGoodList.class));
        assertTrue(shows(list, 3, ""));
        settle(300); // the brands arrive beside the goods
        list.findViewById(R.id.tv_sales_volume).performClick();
        assertTrue(shows(list, 3, "杏仁餅禮盒")); // the best seller first
        settle(100);
        list.findViewById(R.id.ll_comprehensive).performClick();
        ((ViewGroup) popup().findViewById(R.id.item_parent_ll)).getChildAt(2).performClick();
        assertTrue(shows(list, 3, "絲絨口紅")); // the dearest first
        settle(100);
        list.findViewById(R.id.ll_comprehensive).performClick();
        ((ViewGroup) popup().findViewById(R.id.item_parent_ll)).getChildAt(1).performClick();
        assertTrue(shows(list, 3, "杏仁餅禮盒")); // the cheapest first

        // brand Koi Kei up to 100: the cookies; with Lumi too: the mask as well, not the dearer lipstick
        settle(100);
        list.findViewById(R.id.ll_filter).performClick();
        ViewGroup brands = popup().findViewById(R.id.id_flowlayout);
        // The filter popup offers two brands; child 1 with a max price of 100 leaves one good.
        assertEquals(2, brands.getChildCount());
        brands.getChildAt(1).performClick();
        ((EditText) popup().findViewById(R.id.edit_max_price)).setText("100");
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(shows(list, 1, "杏仁餅禮盒"));
        settle(100);
        list.findViewById(R.id.ll_filter).performClick();
        // The brand view from the first opening is reused, so the popup shows the same content
        // again with child 1 still chosen and the max price of 100 kept; adding child 0 gives two
        // goods.
        brands.getChildAt(0).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(shows(list, 2, "玻尿酸面膜"));
        // nothing in the range: the empty view
        settle(100);
        list.findViewById(R.id.ll_filter).performClick();
        ((EditText) popup().findViewById(R.id.edit_max_price)).setText("10");
        popup().findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> list.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
        // reset brings every goods back
        settle(100);
        list.findViewById(R.id.ll_filter).performClick();
        // Reset clears the brands and prices and shows the list again with all three goods.
        popup().findViewById(R.id.tv_reset).performClick();
        assertTrue(waitFor(() -> list.findViewById(R.id.recycler_good_list).getVisibility() == View.VISIBLE));
        assertTrue(shows(list, 3, ""));
    }

    @Test
    public void activityListShowsTheActivitysGoods() throws Exception {
        // The fourth sort-bar entry, "美妝節", opens the activity goods list with its title and two
        // goods.
        sortBar(R.id.ll_sort4, R.id.tv_sort_name4, "美妝節");
        Activity list = follow(started(AtyMaanbokActivityGoodList.class));
        assertEquals("美妝節", text(list, R.id.title_tv));
        assertTrue(shows(list, 2, ""));
    }

    @Test
    public void mainlandChannelListsOnlyMainlandGoodsInYuan() throws Exception {
        // The mainland channel leaves out the goods named with "杏仁" and prices the two it lists in
        // "CNY".
        chooseMainland(true);
        AtyMaanbokGoodList.actionStart(app(), "", "", "");
        Activity list = follow(started(AtyMaanbokGoodList.class));
        assertTrue(shows(list, 2, ""));
        RecyclerView g = rows(root(list), R.id.recycler_good_list, 2);
        for (int i = 0; i < 2; i++) {
            assertFalse(text(row(g, i), R.id.goods_name).contains("杏仁"));
            assertEquals("CNY", text(row(g, i), R.id.tv_unit));
        }
    }

    @Test
    public void seckillShowsTheSessionsAndTheirGoods() throws Exception {
        AtyMaanbokSeckill.actionStart(app(), "");
        Activity seckill = follow(started(AtyMaanbokSeckill.class));
        // The timeline holds two sessions, and the running one's first good is checked; trim drops
        // the spaces around the name text.
        assertEquals(2, rows(root(seckill), R.id.recycler_timeline, 2).getAdapter().getItemCount());
        RecyclerView goods = rows(root(seckill), R.id.recycler_seckill, 1);
        assertEquals("玻尿酸面膜 10片", text(row(goods, 0), R.id.goods_name).trim());
    }

    /** Opens the seckill screen on the next session and returns the status button of its first goods. */
    static TextView nextSession() throws Exception {
        AtyMaanbokSeckill.actionStart(app(), "");
        Activity seckill = follow(started(AtyMaanbokSeckill.class));
        rows(root(seckill), R.id.recycler_seckill, 1); // the running session's goods come first
        row(rows(root(seckill), R.id.recycler_timeline, 2), 1).findViewById(R.id.ll_item).performClick();
        // The poll returns the status button only once the first row names "絲絨口紅", the second
        // session's good, so it cannot return a row of the first session.
        return waitFor(() -> {
            View r = row(rows(root(seckill), R.id.recycler_seckill, 1), 0);
            return r != null && text(r, R.id.goods_name).contains("絲絨口紅") ? (TextView) r.findViewById(R.id.tv_seckill_status) : null;
        });
    }

    @Test
    public void seckillReminderAndShareOfTheNextSession() throws Exception {
        loginSeedUser();
        TextView status = nextSession();
        assertEquals("提醒我", status.getText().toString());
        status.performClick();
        assertTrue(toastIs("已設置提醒，開搶前會通知您"));
        assertEquals("取消提醒", status.getText().toString());
        assertEquals(1, mine("_remind_seckill").size());
        // a new visit shows the reminder the backend keeps; a tap cancels it
        status = nextSession();
        assertEquals("取消提醒", status.getText().toString());
        status.performClick();
        assertTrue(toastIs("已取消提醒"));
        assertEquals(0, mine("_remind_seckill").size());

        // The status view's context is the seckill screen nextSession opened, and the share button
        // is on that screen.
        Activity seckill = (Activity) status.getContext();
        seckill.findViewById(R.id.iv_share).performClick();
        assertTrue(waitFor(() -> dialog() != null && dialog().isShowing()));
        // The share dialog lists three targets; the third puts the seckill page's link on the
        // clipboard, built from the server's url.
        row(rows(dialog().findViewById(R.id.recyclerViewShare).getRootView(), R.id.recyclerViewShare, 3), 2).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "/mallweb/pages/seckill/seckill", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void remindersAndShareAskALoggedOutUserToLogIn() throws Exception {
        TextView status = nextSession();
        status.performClick();
        assertNotNull(started(LoginAndRegisterActivity.class));
        // The settle lets the login start from the reminder pass before the share is tapped.
        settle(600);
        ((Activity) status.getContext()).findViewById(R.id.iv_share).performClick();
        assertNotNull(started(LoginAndRegisterActivity.class));

        AtyMaanbokLiveCenter.actionStart(app());
        Activity live = follow(started(AtyMaanbokLiveCenter.class));
        row(rows(root(live), R.id.recycler_preview_list, 1), 0).findViewById(R.id.tv_preview).performClick();
        assertNotNull(started(LoginAndRegisterActivity.class));
        assertEquals(0, mine("_remind_seckill").size() + mine("_remind_live").size());
    }

    @Test
    public void liveCentreBooksAPreviewAndOpensARoom() throws Exception {
        // The live banner on the mall home opens the live centre; booking a preview raises its
        // count from 5 to 6 and turns the button to "取消", and cancelling brings the count back to
        // 5.
        loginSeedUser();
        // the live banner on the mall home opens the live centre
        View home = fragment(launch(MainActivity.class), MaanbokCollectionFragment2.class).getView();
        assertTrue(waitFor(() -> home.findViewById(R.id.banner_living).getVisibility() == View.VISIBLE));
        settle(100);
        // adImage finds the image inside the banner, which is what takes the click.
        StartTest.adImage(home.findViewById(R.id.banner_living)).performClick();
        Activity live = follow(started(AtyMaanbokLiveCenter.class));
        View preview = row(rows(root(live), R.id.recycler_preview_list, 1), 0);
        assertEquals("5", text(preview, R.id.tv_preview_number));
        preview.findViewById(R.id.tv_preview).performClick();
        assertTrue(toastIs("預約成功"));
        // the list comes again with the booking counted
        assertTrue(waitFor(() -> "6".equals(text(row(rows(root(live), R.id.recycler_preview_list, 1), 0), R.id.tv_preview_number))));
        View booked = row(rows(root(live), R.id.recycler_preview_list, 1), 0);
        assertEquals("取消", text(booked, R.id.tv_preview));
        booked.findViewById(R.id.tv_preview).performClick();
        assertTrue(toastIs("取消成功"));
        assertTrue(waitFor(() -> "5".equals(text(row(rows(root(live), R.id.recycler_preview_list, 1), 0), R.id.tv_preview_number))));

        row(rows(root(live), R.id.recycler_living, 1), 0).findViewById(R.id.ll_item).performClick();
        Activity room = follow(started(AtyLiveWebview.class));
        WebView web = room.findViewById(R.id.wv);
        // A live row opens a web view on the watch page for room 1 at the server's url.
        assertEquals(server.url() + "/live/v1/user/watch_from_app_xcx/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSelfOperatedGoodWithoutANameIsStillListedInItsCategory() throws Exception {
        // the almond cookie box (3003, self-operated: an icon goes before its name) has an empty name
        JsonElement name = MallHomeTest.rename(3003, new JsonPrimitive(""));
        try {
            sortBar(R.id.ll_sort3, R.id.tv_sort_name3, "全部分類");
            Activity category = follow(started(AtyMaanbokCategory.class));
            assertNotNull(right(category, "美妝"));
            View food = row(rows(root(category), R.id.recycler_left, 2), 1).findViewById(R.id.ll_item);
            assertTrue(food.isShown());
            food.performClick();
            View all = right(category, "食品").findViewById(R.id.ll_all_goods);
            assertTrue(all.isShown());
            all.performClick();
            Activity list = follow(started(AtyMaanbokGoodList.class));
            assertTrue(shows(list, 1, ""));
            // The name text trimmed is empty, so the row holds no leftover text beside the icon.
            assertEquals("", text(row(rows(root(list), R.id.recycler_good_list, 1), 0), R.id.goods_name).trim());
        } finally {
            MallHomeTest.rename(3003, name);
        }
    }
}
