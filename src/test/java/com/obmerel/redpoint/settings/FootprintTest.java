/*
 * Drives the footprint and liked-shops screens under Robolectric against the server the tests
 * share. A logged-in seed user visits a shop and a goods; the footprint list is then checked for
 * opening each page, for a row that swipes open and for being cleared. The liked-shops list is
 * checked for unliking and for recycled rows. byText and card find rows by their visible text in a
 * view tree, and merchant and rows read seed data and the shown RecyclerView children. Both tests
 * that edit seed merchants or favours do it under the server store's lock and restore the saved
 * values in a finally block.
 */
package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFootprint;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.AtyUserMineCollect;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** PRed-side footprints and liked shops. */
public class FootprintTest extends SettingsHost {

    /** The first shown view under root whose text contains the given text, or null. */
    static View byText(View root, String text) {
        // Depth-first, parent before children: a TextView matches only when its text contains the
        // search text and it is shown. A hidden match is passed over and the search goes on to its
        // siblings, and the first match in child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        // Null when nothing in the subtree matches, so callers can keep waiting until the text
        // appears.
        return null;
    }

    /** The card of a footprint row that shows the text. */
    static View card(View root, String text) {
        // Climbs from the matching text to its parent and looks up R.id.main there. It throws
        // NullPointerException when the text is not shown, so callers first wait for it or scroll
        // its row into view.
        return ((View) byText(root, text).getParent()).findViewById(R.id.main);
    }

    @Test
    public void footprintsOpenTheirPagesAndAreCleared() throws Exception {
        // Logs in first; the footprint list opened below is expected to hold the two pages visited
        // after this.
        loginSeedUser();
        // the user looks at a shop and at a goods
        AtyMerchantDetail.actionStart(app(), 2003);
        Activity shop = follow(started(AtyMerchantDetail.class));
        // Waits for the shop's name to be filled in before moving on, so the shop detail has
        // loaded before the goods is opened.
        waitFor(() -> text(shop, R.id.merchant_name_tv).length() > 0);
        AtyGoodsDetail.actionStart(app(), null, "901", false);
        Activity goods = follow(started(AtyGoodsDetail.class));
        waitFor(() -> text(goods, R.id.tv_goods_name).length() > 0);

        AtyFootprint.actionStart(app());
        Activity a = open(AtyFootprint.class);
        View root = a.getWindow().getDecorView();
        // The goods was visited last and is found first. Tapping its card starts the goods detail
        // with the same id "901" that was passed to actionStart.
        assertNotNull(waitFor(() -> byText(root, "菠蘿包套餐")));
        tap(card(root, "菠蘿包套餐"));
        assertEquals("901", started(AtyGoodsDetail.class).getStringExtra("KEY_GOOD_ID"));
        // the older one is further down the list
        ListView list = a.findViewById(R.id.expand_lv);
        // Scrolls to the last entry so the earlier shop visit is laid out and byText, which
        // matches only shown views, can reach it; the short settle lets the scrolled rows lay out.
        list.setSelection(list.getCount() - 1);
        settle(100);
        tap(card(root, "葡式蛋撻店"));
        // The shop detail gets merchant 2003 under KEY_ID_TYPE; 0 is only the fallback for a
        // missing extra and would fail the check.
        assertEquals(2003, started(AtyMerchantDetail.class).getIntExtra("KEY_ID_TYPE", 0));

        tap(a, R.id.edit_management);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming edit management clears the footprints. The lambda below yields the toast only
        // once it equals delete_success, so an earlier toast does not end the wait.
        tap(confirm.findViewById(R.id.tv_confirm));
        String deleted = a.getString(R.string.delete_success);
        assertEquals(deleted, waitFor(() -> deleted.equals(toast()) ? toast() : null));
        // opened again, the list is empty
        AtyFootprint.actionStart(app());
        // A new footprint screen loads the list again, so its empty layout shows the clearing
        // outlasted the screen that did it.
        Activity again = open(AtyFootprint.class);
        assertTrue(waitFor(() -> again.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aFootprintSwipesOpenFromItsText() throws Exception {
        loginSeedUser();
        AtyGoodsDetail.actionStart(app(), null, "901", false);
        Activity goods = follow(started(AtyGoodsDetail.class));
        waitFor(() -> text(goods, R.id.tv_goods_name).length() > 0);
        AtyFootprint.actionStart(app());
        Activity a = open(AtyFootprint.class);
        ListView list = a.findViewById(R.id.expand_lv);
        // Waits for the goods name inside the ListView itself, since the touch events below go to
        // the list.
        View name = waitFor(() -> byText(list, "菠蘿包套餐"));
        // a finger on the name, which takes no tap itself, pushes the row left
        int[] l = new int[2], n = new int[2];
        list.getLocationInWindow(l);
        name.getLocationInWindow(n);
        // The touch starts at the name's centre relative to the list; for example, a list at
        // window x 0 and a name at 120 with width 200 gives x = 220.
        float x = n[0] - l[0] + name.getWidth() / 2f, y = n[1] - l[1] + name.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Each pair is an action and a leftward offset: down at the centre, moves 40 and 200 px
        // left, up at 200. All four share one downTime, so the list sees them as a single gesture.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], x - e[1], y, 0));
        }
        // A positive scrollX on the name's parent means the row's content was scrolled left by the
        // drag; the message is reported only when it stays at 0.
        assertTrue("the row stays shut", ((View) name.getParent()).getScrollX() > 0);
    }

    /** A liked shop, here one without a discount, is listed and unliked. */
    @Test
    public void likedShopIsListedAndUnliked() throws Exception {
        JsonObject cafe = merchant(2001);
        // The old discount is saved so the finally block can put it back for the other tests.
        JsonElement discount = cafe.get("discount");
        synchronized (server.store()) {
            // Setting the field to JsonNull, rather than removing it, gives the list a shop whose
            // discount is explicitly null.
            cafe.add("discount", JsonNull.INSTANCE);
        }
        try {
            loginSeedUser();
            AtyUserMineCollect.actionStart(app());
            Activity a = open(AtyUserMineCollect.class);
            View root = a.getWindow().getDecorView();
            View shop = waitFor(() -> byText(root, "澳門茶餐廳"));
            assertNotNull(shop);

            // An empty layout and a zero-length _favours on the server after one tap show the cafe
            // was the only liked shop and the unlike reached the server.
            tap(a, R.id.iv_like);
            assertTrue(waitFor(() -> a.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
            assertEquals(0, server.user(PHONE).getAsJsonArray("_favours").size());
        } finally {
            synchronized (server.store()) {
                // Restores the saved discount under the same lock, even when an assertion above
                // failed.
                cafe.add("discount", discount);
            }
        }
    }

    static JsonObject merchant(int id) {
        for (JsonElement e : seed().getAsJsonArray("merchants")) {
            // Linear search of the seed merchants by id; an unknown id fails the test with an
            // AssertionError instead of returning null.
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no merchant " + id);
    }

    /** The rows the liked-shops list shows now. */
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only shown children count, so hidden rows are left out; rows come in child order,
            // which need not be adapter order.
            if (list.getChildAt(i).isShown()) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A liked charity shop with a discount is unliked: the rows that take its place show no discount label or charity heart. */
    @Test
    public void aRecycledLikedShopRowDropsTheLabelsOfTheShopBefore() throws Exception {
        JsonObject cafe = merchant(2001), gifts = merchant(2004);
        JsonObject user = server.user(PHONE);
        // Saves the favours, the cafe's flags and charity mark, and the gift shop's flags before
        // changing them, so the finally block can put all four back.
        JsonElement favours = user.get("_favours").deepCopy(), cafeFlags = cafe.get("activityFlags"), cafeCharity = cafe.get("isCharity"),
                giftFlags = gifts.get("activityFlags");
        synchronized (server.store()) {
            cafe.add("activityFlags", JsonParser.parseString("[4]"));         // a discount, and a charity
            cafe.addProperty("isCharity", 1);
            gifts.add("activityFlags", JsonNull.INSTANCE);                    // no activities at all; the egg tarts keep a coupon only
            // Three liked shops, so that after the cafe goes two rows remain, and one of them can
            // be drawn into the cafe's recycled row.
            user.add("_favours", JsonParser.parseString("[2001,2003,2004]"));
        }
        try {
            loginSeedUser();
            AtyUserMineCollect.actionStart(app());
            Activity a = open(AtyUserMineCollect.class);
            RecyclerView list = a.findViewById(R.id.recycler_discover);
            View cafeRow = waitFor(() -> byText(list, "澳門茶餐廳"));
            assertNotNull(cafeRow);
            // findContainingItemView climbs from the cafe's name to its whole row in the
            // RecyclerView.
            View row = list.findContainingItemView(cafeRow);
            // Before the unlike, the cafe's row shows both the discount label and the charity
            // heart: the states a reused row must drop.
            assertEquals(View.VISIBLE, row.findViewById(R.id.discount_tv).getVisibility());
            assertTrue(row.findViewById(R.id.iv_charity).isShown());

            // This row's own heart is tapped, not the first iv_like in the activity, so the cafe
            // is unliked among three rows.
            View heart = row.findViewById(R.id.iv_like);
            assertTrue(heart.isShown());
            tap(heart);
            // Waits until the cafe's name is gone and exactly two shown rows remain.
            assertTrue(waitFor(() -> byText(list, "澳門茶餐廳") == null && rows(list).size() == 2));
            // contains checks that the very same View object came back: the cafe's old row now
            // holds another shop, which is the recycling case under test.
            assertTrue("the cafe's row is not reused", rows(list).contains(row));
            for (View r : rows(list)) {
                String name = text(r, R.id.tv_red_recommend_title);
                // Each remaining row is either the egg-tart shop, which keeps a coupon, or the
                // gift shop, which has no activity flags; coupon is true only for the egg-tart
                // shop.
                boolean coupon = name.startsWith("葡式蛋撻店");
                assertTrue(name, coupon || name.startsWith("手信專門店"));
                // the grid keeps the discount box invisible, so the label's own state is read
                assertEquals(name, View.GONE, r.findViewById(R.id.discount_tv).getVisibility());
                // coupon_tv and ll_jian_li_like are shown exactly when the row belongs to the
                // egg-tart shop.
                assertEquals(name, coupon, r.findViewById(R.id.coupon_tv).isShown());
                // No remaining row keeps the charity heart that the cafe's row had.
                assertFalse(name, r.findViewById(R.id.iv_charity).isShown());
                assertEquals(name, coupon, r.findViewById(R.id.ll_jian_li_like).isShown());
            }
        } finally {
            synchronized (server.store()) {
                // All four fields go back under the lock, whatever the assertions did.
                cafe.add("activityFlags", cafeFlags);
                cafe.add("isCharity", cafeCharity);
                gifts.add("activityFlags", giftFlags);
                user.add("_favours", favours);
            }
        }
    }
}
