/*
 * Exercises the goods detail screen against the test server's seeded goods: 3001 the flash-sale
 * mask, 3002 the lipstick with a seckill to remind, and 3003 the cookie box the cart refuses.
 * Static helpers open goods directly or from the home's recommend list, and they read the SKU
 * sheet as the latest popup. Tests tap the bottom bar and check toasts, the user's stored cart,
 * collections and coupons, and the order address that buy now starts. Tests that edit the seed,
 * such as a goods name or the mask's pictures, restore it in finally so later tests see the seeded
 * data.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFreshPayStatusWebview;
import com.obmerel.redpoint.activity.AtyLiveWebview;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Goods detail, its SKU sheet, cart, buy now, collect, coupon, seckill reminder and share. */
public class GoodsDetailTest extends MallTest {

    /**
     * Opens goods pid with the other start arguments fixed at 0 and false, and returns once the
     * name has text, so callers see a loaded page.
     */
    static Activity openGoods(String pid) throws Exception {
        AtyMaanbokGoodsDetail.actionStart(app(), pid, 0, false);
        Activity a = follow(started(AtyMaanbokGoodsDetail.class));
        waitFor(() -> text(a, R.id.goods_name).length() > 0);
        return a;
    }

    /** The mall home's first recommended goods (the mask, 3001, in a running flash sale), tapped as a user does. */
    static Activity goodsFromHome() throws Exception {
        View home = fragment(launch(MainActivity.class), MaanbokCollectionFragment2.class).getView();
        // Waits for three recommended rows and taps the first, which must be visible, the way a
        // finger would.
        View item = row(rows(home, R.id.recommends_recycle, 3), 0).findViewById(R.id.item_ll);
        assertTrue(item.isShown());
        item.performClick();
        return follow(started(AtyMaanbokGoodsDetail.class));
    }

    static View sheet() {
        // The sheet is whichever popup the application showed last, so call this right after the
        // tap that opens it; a later popup takes its place.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    @Test
    public void addToCartThenBuyNow() throws Exception {
        loginSeedUser();
        Activity goods = openGoods("3001");
        assertTrue(text(goods, R.id.goods_name).contains("玻尿酸面膜"));
        goods.findViewById(R.id.add_to_shopcar).performClick();
        sheet().findViewById(R.id.confirm_btn).performClick();
        assertTrue(toastIs("加入購物車成功"));
        // The badge on the cart icon equals the count of the stored Macau cart.
        assertEquals(String.valueOf(inCart("666666")), text(goods, R.id.message_red_hint));

        settle(100);
        goods.findViewById(R.id.pay_now).performClick();
        sheet().findViewById(R.id.confirm_btn).performClick();
        Intent web = started(AtyFreshPayStatusWebview.class);
        // Buy now skips the cart: the address carries count 1, empty activity fields, the goods
        // and SKU 30011.
        assertTrue(web.getStringExtra(AtyWebview.KEY_WEB_URL).endsWith(
                "/mallweb/pages/order/create/order?pCount=1&activityId=&compareNames=&activityType=&pid=3001&skuId=30011&type=goods_info&channelId=666666"));
    }

    @Test
    public void cartChecksPickupOnlyGoodsAndTheSeckillLimit() throws Exception {
        loginSeedUser();
        Activity box = openGoods("3003");
        box.findViewById(R.id.add_to_shopcar).performClick();
        // 3003 is refused before any sheet opens, so no popup is read here.
        assertEquals("該商品不能加入購物車", toast());

        Activity mask = openGoods("3001");
        mask.findViewById(R.id.add_to_shopcar).performClick();
        View sheet = sheet();
        // the limit is checked against the count shown before each step up
        for (int i = 0; i < 3; i++) {
            sheet.findViewById(R.id.add_num).performClick();
        }
        // Starting from 1, three steps give 4, and the count keeps rising past the limit of 2
        // while the limit toast is shown.
        assertEquals("4", text(sheet, R.id.edit_goods_num));
        assertEquals("秒殺商品限購2件超出部分按照原價處理", toast());
        sheet.findViewById(R.id.confirm_btn).performClick();
        // Confirming over the limit is refused, and after waiting the stored cart has the same
        // size as before.
        assertEquals("秒殺商品限購2件", toast());
        int before = mine("_cart").size();
        settle(300);
        assertEquals(before, mine("_cart").size());
    }

    @Test
    public void flashLimitCountsWhatTheUserBoughtInTheSession() throws Exception {
        loginSeedUser();
        Activity mask = goodsFromHome();
        waitFor(() -> text(mask, R.id.goods_name).length() > 0);
        mask.findViewById(R.id.pay_now).performClick();
        sheet().findViewById(R.id.add_num).performClick();
        sheet().findViewById(R.id.confirm_btn).performClick();
        // One step up from 1 gives the order page pCount=2.
        assertTrue(started(AtyFreshPayStatusWebview.class).getStringExtra(AtyWebview.KEY_WEB_URL).contains("order?pCount=2&"));
        // the order page orders the two pieces at the flash price (66, not 88)
        String code = server.mallBuyNow(mineInt("id"), 3001, 2, "666666");
        // Both pieces are charged at the flash price: 2 × 66 = 132.
        assertEquals(132, server.mallOrder(code).get("actPay").getAsInt());

        settle(100);
        Activity again = goodsFromHome();
        waitFor(() -> text(again, R.id.goods_name).length() > 0);
        View buy = again.findViewById(R.id.pay_now);
        assertTrue(buy.isShown());
        buy.performClick();
        sheet().findViewById(R.id.add_num).performClick();
        // With two already bought in the session, one step up on the fresh sheet gives the
        // over-limit toast.
        assertEquals("已超過秒殺限購數量，秒殺商品限購2件，超出部分按照原價處理", toast());
    }

    @Test
    public void theLiveFloatOpensTheLiveRoom() throws Exception {
        Activity goods = goodsFromHome();
        View live = goods.findViewById(R.id.float_btn);
        // Polled, because the float shows some time after the page opens.
        assertTrue(waitFor(live::isShown));
        live.performClick();
        assertNotNull(started(AtyLiveWebview.class));
    }

    @Test
    public void collectGoodsAndShopAndGetTheCoupon() throws Exception {
        loginSeedUser();
        Activity goods = openGoods("3001");
        waitFor(() -> text(goods, R.id.tv_merchant_name).length() > 0);
        goods.findViewById(R.id.rl_collection).performClick();
        assertTrue(toastIs("收藏成功"));
        settle(100);
        goods.findViewById(R.id.tv_collection_merchant).performClick();
        // The shop collection is checked on the stored list, because its toast reads the same as
        // the goods toast above.
        assertTrue(waitFor(() -> mine("_collectShops").size() == 1));
        assertEquals("收藏成功", toast());
        assertEquals("[3001]", mine("_collectGoods").toString());

        settle(100);
        goods.findViewById(R.id.ll_get_coupon).performClick();
        // The coupon sheet's confirm claims it, and the user's coupons then list C200-20.
        sheet().findViewById(R.id.bt_confirm).performClick();
        assertTrue(toastIs("领取成功"));
        assertEquals("[\"C200-20\"]", mine("_mallCoupons").toString());
    }

    @Test
    public void remindTheNextSeckillAndCopyTheShareLink() throws Exception {
        loginSeedUser();
        Activity lipstick = openGoods("3002");
        TextView remind = lipstick.findViewById(R.id.tv_remind_me);
        // Waits until the button text is filled in before reading it.
        waitFor(() -> remind.getText().length() > 0);
        assertEquals("提醒我", remind.getText().toString());
        remind.performClick();
        assertTrue(toastIs("已設置提醒，開搶前會通知您"));
        // The button flips to cancel only after the reminder is saved.
        assertTrue(waitFor(() -> "取消提醒".equals(remind.getText().toString())));

        settle(100);
        lipstick.findViewById(R.id.rl_share).performClick();
        Dialog share = dialog();
        // The share list needs at least three items: item 0 targets an app the test device lacks,
        // and item 2 copies the goods link with its channel to the clipboard.
        RecyclerView items = rows(share.findViewById(R.id.recyclerViewShare).getRootView(), R.id.recyclerViewShare, 3);
        row(items, 0).performClick();
        assertEquals("未安裝該應用", toast());
        row(items, 2).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.mall.example/pages/product/product?id=3002&channelId=666666", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mainlandChannelAddsToTheMainlandCart() throws Exception {
        loginSeedUser();
        chooseMainland(true);
        Activity goods = openGoods("3002");
        goods.findViewById(R.id.add_to_shopcar).performClick();
        sheet().findViewById(R.id.confirm_btn).performClick();
        assertTrue(toastIs("加入購物車成功"));
        JsonArray cart = mine("_cart");
        assertEquals("666001", cart.get(cart.size() - 1).getAsJsonObject().get("channel").getAsString());
    }

    @Test
    public void aSelfOperatedGoodWithoutANameOpensFromTheHome() throws Exception {
        // the recommended almond cookie box (3003, self-operated: an icon goes before its name) has an empty name
        JsonElement name = MallHomeTest.rename(3003, new JsonPrimitive(""));
        // rename returns the name it replaced, and finally puts it back so other tests see the
        // seeded name.
        try {
            loginSeedUser();
            View home = fragment(launch(MainActivity.class), MaanbokCollectionFragment2.class).getView();
            // Row 2 of the recommend list is 3003.
            View item = row(rows(home, R.id.recommends_recycle, 3), 2).findViewById(R.id.item_ll);
            assertTrue(item.isShown());
            item.performClick();
            Activity box = follow(started(AtyMaanbokGoodsDetail.class));
            // The MOP prefix on the original price marks the page as loaded, since the name stays
            // empty.
            assertTrue(waitFor(() -> text(box, R.id.original_price_tv).startsWith("MOP ")));
            View buy = box.findViewById(R.id.pay_now);
            assertTrue(buy.isShown());
            buy.performClick();
            // The sheet shows the empty name as blank text but still offers confirm.
            assertEquals("", text(sheet(), R.id.goods_name).trim());
            assertTrue(sheet().findViewById(R.id.confirm_btn).isShown());
        } finally {
            MallHomeTest.rename(3003, name);
        }
    }

    /** Gives the mask's (3001) first SKU these pictures and returns the ones it had. */
    static JsonArray maskPictures(JsonArray pictures) {
        // Holds the server store's lock while it edits the seed goods.
        synchronized (server.store()) {
            for (JsonElement e : seed().getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("pid").getAsInt() == 3001) {
                    JsonObject sku = e.getAsJsonObject().getAsJsonArray("newSkuList").get(0).getAsJsonObject();
                    JsonArray had = sku.getAsJsonArray("imgList");
                    // Swaps the first SKU's picture list and hands back the old one for the
                    // caller's finally to restore.
                    sku.add("imgList", pictures);
                    return had;
                }
            }
        }
        // Reached only when the seed has no goods 3001.
        throw new AssertionError("no goods 3001");
    }

    /** The mask's pictures: one video, kept on the backend's image host. */
    static JsonArray aVideo() {
        JsonObject video = new JsonObject();
        video.addProperty("imgurl", server.url() + "/img/p/3001.mp4");
        JsonArray pictures = new JsonArray();
        pictures.add(video);
        return pictures;
    }

    /** The address the pager reads the video from (it asks for https). */
    static String videoRead() {
        // The same path as aVideo but over https; retriever shadow entries must use this address
        // to match what the pager asks for.
        return server.url().replace("http:", "https:") + "/img/p/3001.mp4";
    }

    @Test
    public void aVideoPictureShowsItsFirstFrameAndPlays() throws Exception {
        JsonArray had = maskPictures(aVideo());
        try {
            // Registers an 8×8 frame at time 1 for that address, so the pager gets a poster.
            ShadowMediaMetadataRetriever.addFrame(videoRead(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            Activity mask = goodsFromHome();
            // Yields the play button once it shows and null while it is hidden, so a timeout
            // leaves play null.
            View play = waitFor(() -> mask.findViewById(R.id.iv_play).isShown() ? mask.findViewById(R.id.iv_play) : null);
            assertNotNull(play); // the poster came back from the fetch
            assertTrue(mask.findViewById(R.id.iv_first_frame).isShown());
            play.performClick();
            // Tapping play hides the play button.
            assertFalse(play.isShown());
        } finally {
            maskPictures(had);
        }
    }

    @Test
    public void aVideoTheRetrieverCannotOpenLeavesThePageWithoutAPoster() throws Exception {
        JsonArray had = maskPictures(aVideo());
        RuntimeException unreadable = new RuntimeException("setDataSource failed: status = 0x80000000");
        // Saves the device's default handler and installs one that records every uncaught
        // throwable; finally restores it.
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<>(); // what would end the app's process on any thread
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Makes the retriever throw for the video address, as a device does for a file it
            // cannot open.
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(videoRead()), unreadable);
            Activity mask = goodsFromHome();
            assertTrue(waitFor(() -> mask.findViewById(R.id.rl_video).isShown() && text(mask, R.id.goods_name).contains("玻尿酸面膜")));
            // Waits until the retriever's exception has the pager adapter in its recorded stack,
            // showing that the frame fetch was tried.
            assertTrue(waitFor(() -> Arrays.toString(unreadable.getStackTrace()).contains("ViewPager2Adapter")));
            settle(200);
            // With no frame, no play button appears.
            assertFalse(mask.findViewById(R.id.iv_play).isShown());
            // the frame was fetched away from the page's binding on the main thread
            assertFalse(Arrays.toString(unreadable.getStackTrace()).contains("onBindViewHolder"));
            // No thread ended with an uncaught throwable.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(device);
            maskPictures(had);
        }
    }
}
