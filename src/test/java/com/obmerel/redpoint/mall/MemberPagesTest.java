/*
 * Checks the member's own mall pages end to end as the seed user: adding and deleting a real-name
 * record, collecting and uncollecting goods, listing and clearing footprints, and finding,
 * claiming and viewing NFTs. Each test reaches a screen by a tap or its actionStart, follows the
 * started intent and reads recycler rows, then checks the backend's stored lists and points
 * through mine and mineInt rather than trusting the screen alone. Dialogs are answered with
 * confirm, and settle pauses sit between taps so a click that follows another is accepted. The
 * last test blanks a good's name through MallHomeTest.rename and restores it in finally.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokAddAuthentication;
import com.obmerel.redpoint.activity.AtyMaanbokAuthentication;
import com.obmerel.redpoint.activity.AtyMaanbokCollection;
import com.obmerel.redpoint.activity.AtyMaanbokFootprintList;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyNFTCollection;
import com.obmerel.redpoint.activity.AtyNFTDetail;
import com.obmerel.redpoint.activity.AtyNFTList;
import com.obmerel.redpoint.activity.AtyWebview;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Real-name records, collections, footprints and NFT collections. */
public class MemberPagesTest extends MallTest {

    static View root(Activity a) {
        // The decor view is the root that rows and text search from for a whole activity.
        return a.getWindow().getDecorView();
    }

    @Test
    public void realNameChecksTheIdAddsThenDeletes() throws Exception {
        loginSeedUser();
        // The real-name item appears only on the mainland menu, so the channel is chosen before
        // the Mine tab is built.
        chooseMainland(true);
        View mine = MineTest.mine();
        // the mainland menu has the real-name item second
        row(rows(mine, R.id.recycle_items, 2), 1).findViewById(R.id.ll_item).performClick();
        // The menu tap only starts the records screen; follow brings it up so its add button can
        // be tapped.
        Activity records = follow(started(AtyMaanbokAuthentication.class));
        records.findViewById(R.id.tv_newly_added).performClick();
        Activity add = follow(started(AtyMaanbokAddAuthentication.class));
        // Each refused submit must show its message and add nothing: first with no name, then with
        // a name but no ID number.
        AddressTest.submitShowsOn(add, R.id.tv_newly_added, "请输入姓名");
        ((EditText) add.findViewById(R.id.et_name)).setText("王小二");
        AddressTest.submitShowsOn(add, R.id.tv_newly_added, "请输入身份证号码");
        ((EditText) add.findViewById(R.id.et_idcard)).setText("1101011990030");
        // A 13-character number is refused on its format.
        AddressTest.submitShowsOn(add, R.id.tv_newly_added, "身份证号码格式错误");
        ((EditText) add.findViewById(R.id.et_idcard)).setText("11010118991307123X");
        // An 18-character number is refused too, so the check goes beyond the length.
        AddressTest.submitShowsOn(add, R.id.tv_newly_added, "身份证号码格式错误");
        // Real-name records are counted in the backend's _addresses list, taken just before the
        // one valid submit.
        int before = mine("_addresses").size();
        ((EditText) add.findViewById(R.id.et_idcard)).setText("11010119900307123X");
        // The pause lets the app take the valid submit after the refused ones.
        settle(100);
        add.findViewById(R.id.tv_newly_added).performClick();
        // One record more shows the valid number reached the backend.
        assertTrue(waitFor(() -> mine("_addresses").size() == before + 1));

        // the records reload with the new one masked; deleting it asks first, then the list is empty again
        View row = row(rows(root(records), R.id.recycler_good_list, 1), 0);
        assertEquals("王小二", text(row, R.id.tv_person_name));
        // The mask keeps the first three and last four of the 18 characters and stars the 11
        // between.
        assertEquals("110***********123X", text(row, R.id.tv_card_num));
        row.findViewById(R.id.iv_right_icon).performClick();
        // The message is read from the dialog's own view tree by the framework's message id.
        assertEquals(records.getString(R.string.is_del_authentucation), text(dialog().findViewById(android.R.id.message), android.R.id.message));
        // Clearing earlier toasts lets toastIs match only the toast the delete shows.
        ShadowToast.reset();
        confirm();
        assertTrue(toastIs(records.getString(R.string.success)));
        // The backend count is back to where it was before the add.
        assertEquals(before, mine("_addresses").size());
        // The empty view shows once the records reload with nothing left.
        assertTrue(waitFor(() -> records.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void collectionsListGoodsAndShopsAndUncollect() throws Exception {
        loginSeedUser();
        // The detail of 3002 is where both the goods and its shop are collected.
        Activity goods = GoodsDetailTest.openGoods("3002");
        goods.findViewById(R.id.rl_collection).performClick();
        assertTrue(toastIs("收藏成功"));
        // The pause lets the shop button take its tap after the collect tap.
        settle(100);
        goods.findViewById(R.id.tv_collection_merchant).performClick();
        // The shop collection is checked in the backend, the goods one having been confirmed by
        // its toast.
        assertTrue(waitFor(() -> mine("_collectShops").size() == 1));

        // actionStart from the app context queues the start; started then picks that intent out.
        AtyMaanbokCollection.actionStart(app());
        Activity collection = follow(started(AtyMaanbokCollection.class));
        RecyclerView list = rows(root(collection), R.id.order_status_recycler, 1);
        assertEquals("絲絨口紅", text(row(list, 0), R.id.goods_name));
        row(list, 0).findViewById(R.id.tv_cancel).performClick();
        // Uncollecting from the row empties the backend's goods collection.
        assertTrue(waitFor(() -> mine("_collectGoods").size() == 0));
    }

    @Test
    public void footprintsListTheViewedGoodsAndClear() throws Exception {
        loginSeedUser();
        // Opening a goods detail records a footprint for it.
        GoodsDetailTest.openGoods("3001");
        AtyMaanbokFootprintList.actionStart(app());
        Activity prints = follow(started(AtyMaanbokFootprintList.class));
        RecyclerView list = rows(root(prints), R.id.recycler_good_list, 1);
        assertEquals("玻尿酸面膜 10片", text(row(list, 0), R.id.goods_name));
        prints.findViewById(R.id.rl_delete).performClick();
        // Clearing asks first; only after confirm are the stored footprints emptied.
        assertEquals("確定清空足跡嗎？", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        assertTrue(waitFor(() -> mine("_mallFootprints").size() == 0));
    }

    @Test
    public void aFootprintRowShowingCouponTagsDropsThemForGoodsWithout() throws Exception {
        loginSeedUser();
        GoodsDetailTest.openGoods("3002"); // the lipstick: no coupon tags
        GoodsDetailTest.openGoods("3001"); // the mask: 滿200減20
        AtyMaanbokFootprintList.actionStart(app());
        Activity prints = follow(started(AtyMaanbokFootprintList.class));
        // Newest view first, so the mask, viewed last, sits on top with its coupon tag.
        RecyclerView list = rows(root(prints), R.id.recycler_good_list, 2);
        View first = row(list, 0);
        assertEquals("玻尿酸面膜 10片", text(first, R.id.goods_name));
        // The tag container of the first row is kept to check the very same view after the row is
        // bound again.
        ViewGroup tags = first.findViewById(R.id.id_flowlayout);
        assertEquals("滿200減20", ((TextView) tags.getChildAt(0)).getText().toString());

        // the lipstick is viewed again from its row, then the list is pulled down: it comes first
        View lipstick = row(list, 1).findViewById(R.id.item_ll);
        assertTrue(lipstick.isShown());
        lipstick.performClick();
        follow(started(AtyMaanbokGoodsDetail.class));
        // Footprints are stored newest first, so viewing 3002 again moves it to index 0.
        assertTrue(waitFor(() -> mine("_mallFootprints").get(0).getAsInt() == 3002));
        View pull = prints.findViewById(R.id.footprint_smartlayout);
        assertTrue(pull.isShown());
        // The same pull as on the home page: down at 10, moves to 100 and 400, up at 400, all with
        // one down time.
        long down = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], pull.getWidth() / 2f, e[1], 0));
        }
        // Rows are re-read on each poll until the lipstick is first after the refresh.
        assertTrue(waitFor(() -> "絲絨口紅".equals(text(row(rows(root(prints), R.id.recycler_good_list, 2), 0), R.id.goods_name))));
        assertSame(first, row(list, 0)); // the same row, bound again
        // The reused row now shows the lipstick, so it must have dropped the mask's tag rather
        // than kept it.
        assertEquals(0, tags.getChildCount());
        // The mask, now second, still shows its own tag.
        assertEquals("滿200減20", ((TextView) ((ViewGroup) row(list, 1).findViewById(R.id.id_flowlayout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void nftSearchClaimForPointsAndShowInMine() throws Exception {
        loginSeedUser();
        // Points are read before the claim so the exact cost can be checked.
        int points = mineInt("points");
        AtyNFTList.actionStart(app());
        Activity list = follow(started(AtyNFTList.class));
        ((EditText) list.findViewById(R.id.edit_search)).setText("沒有這個");
        list.findViewById(R.id.tv_search).performClick();
        // A search with no match shows the empty view.
        assertTrue(waitFor(() -> list.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
        // The pause lets the search button take its second tap.
        settle(100);
        ((EditText) list.findViewById(R.id.edit_search)).setText("大三巴");
        list.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = rows(root(list), R.id.recycle_nft_list, 1);
        assertEquals("大三巴數字藏品", text(row(rows, 0), R.id.goods_name));

        row(rows, 0).findViewById(R.id.tv_get_it).performClick();
        // Claiming from the list asks first and names the cost.
        assertEquals("领取大三巴數字藏品将消耗500积分，请确认", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        // Exactly 500 points leave the account once confirmed.
        assertTrue(waitFor(() -> mineInt("points") == points - 500));

        row(rows, 0).findViewById(R.id.item_ll).performClick();
        Activity detail = follow(started(AtyNFTDetail.class));
        assertTrue(waitFor(() -> "大三巴數字藏品".equals(text(detail, R.id.tv_nft_name))));
        // The claimed NFT's detail shows it as already claimed.
        assertEquals("已領取", text(detail, R.id.tv_get_nft));

        AtyNFTCollection.actionStart(app());
        Activity mine = follow(started(AtyNFTCollection.class));
        // The collection lists the claimed piece with the number #1.
        assertEquals("#1", text(row(rows(root(mine), R.id.recycle_nft_collection, 1), 0), R.id.tv_number));
    }

    @Test
    public void nftDetailClaimsThenRefusesASecondClaim() throws Exception {
        loginSeedUser();
        int points = mineInt("points");
        AtyNFTDetail.actionStart(app(), 2, 0);
        // The detail is opened straight from its actionStart, without going through the list.
        Activity detail = follow(started(AtyNFTDetail.class));
        assertTrue(waitFor(() -> "媽閣廟數字藏品".equals(text(detail, R.id.tv_nft_name))));
        assertEquals("立即領取", text(detail, R.id.tv_get_nft));
        detail.findViewById(R.id.tv_get_nft).performClick();
        // After the tap the button turns to the claimed text and a success dialog shows.
        assertTrue(waitFor(() -> "已领取".equals(text(detail, R.id.tv_get_nft))));
        assertEquals("恭喜你领取成功，可前往我的-我的数字藏品查看", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        // The pause lets a second tap reach the button if it still took taps.
        settle(100);
        // the claimed button takes no second tap: no second claim goes out
        assertFalse(detail.findViewById(R.id.tv_get_nft).performClick());
        // Only one claim is charged: 300 points.
        assertEquals(points - 300, mineInt("points"));
    }

    @Test
    public void aSelfOperatedGoodWithoutANameIsListedInFootprintsAndCollections() throws Exception {
        // the almond cookie box (3003, self-operated: an icon goes before its name) has an empty name
        JsonElement name = MallHomeTest.rename(3003, new JsonPrimitive(""));
        try {
            loginSeedUser();
            // Opening this detail also records the box as a footprint.
            AtyMaanbokGoodsDetail.actionStart(app(), "3003", 0, false);
            Activity box = follow(started(AtyMaanbokGoodsDetail.class));
            // The price text means the detail has loaded before collect is tapped.
            assertTrue(waitFor(() -> text(box, R.id.original_price_tv).startsWith("MOP ")));
            View collect = box.findViewById(R.id.rl_collection);
            assertTrue(collect.isShown());
            collect.performClick();
            assertTrue(toastIs("收藏成功"));

            AtyMaanbokFootprintList.actionStart(app());
            Activity prints = follow(started(AtyMaanbokFootprintList.class));
            // trim lets any spacing beside the icon pass, so the row must show with an empty name.
            assertEquals("", text(row(rows(root(prints), R.id.recycler_good_list, 1), 0), R.id.goods_name).trim());
            View clear = prints.findViewById(R.id.rl_delete);
            assertTrue(clear.isShown());
            clear.performClick();
            confirm();
            assertTrue(waitFor(() -> mine("_mallFootprints").size() == 0));

            AtyMaanbokCollection.actionStart(app());
            Activity collection = follow(started(AtyMaanbokCollection.class));
            // The nameless box is the one collected row, and uncollecting it still works.
            View row = row(rows(root(collection), R.id.order_status_recycler, 1), 0);
            assertEquals("", text(row, R.id.goods_name).trim());
            View uncollect = row.findViewById(R.id.tv_cancel);
            assertTrue(uncollect.isShown());
            uncollect.performClick();
            assertTrue(waitFor(() -> mine("_collectGoods").size() == 0));
        } finally {
            MallHomeTest.rename(3003, name);
        }
    }
}
