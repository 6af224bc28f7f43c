/*
 * Drives the cart screen for a logged-in seed user. Goods go in through the goods detail screen's
 * add button and SKU sheet, and the first shop's lines are read by position. Each test taps the
 * quantity, choose, settle or delete controls, then checks the shown text, toasts, the user's
 * stored cart and the web order address that settle starts. The helpers are static so other mall
 * tests can reuse them.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokShoppingCar;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment2;

import com.google.gson.JsonArray;

import org.junit.Test;

/** The cart: quantities, settle, the hint when nothing is chosen, delete with a confirm. */
public class CartTest extends MallTest {

    /** Puts one piece of the goods into the cart through the goods detail screen. */
    static void addToCart(String pid) throws Exception {
        // Confirms the sheet with its default quantity, so each call adds one piece.
        Activity goods = GoodsDetailTest.openGoods(pid);
        goods.findViewById(R.id.add_to_shopcar).performClick();
        GoodsDetailTest.sheet().findViewById(R.id.confirm_btn).performClick();
        // Fails at once with the toast actually shown, so a test never goes on with an empty cart.
        if (!toastIs("加入購物車成功")) {
            throw new AssertionError("not added: " + toast());
        }
        settle(100);
    }

    /**
     * Starts the cart from the application context and returns the activity built from the intent
     * it started.
     */
    static Activity openCart() throws Exception {
        AtyMaanbokShoppingCar.actionStart(app());
        return follow(started(AtyMaanbokShoppingCar.class));
    }

    /** The goods line of the first shop in the cart. */
    static View line(Activity cart, int i) {
        // Only shop row 0 is read, so lines of a second shop are out of reach; i indexes the goods
        // inside that shop's child_content_ll container.
        RecyclerView shops = rows(cart.getWindow().getDecorView(), R.id.tobe_receive_recycle, 1);
        return ((ViewGroup) row(shops, 0).findViewById(R.id.child_content_ll)).getChildAt(i);
    }

    @Test
    public void changeQuantityChooseAndSettle() throws Exception {
        loginSeedUser();
        addToCart("3002");
        Activity cart = openCart();
        View line = line(cart, 0);
        assertEquals("1", text(line, R.id.goods_num));
        // Nothing is chosen yet, so settle only shows the hint and starts no order page.
        cart.findViewById(R.id.go_settlement_tv).performClick();
        assertEquals("請先選擇商品", toast());

        line.findViewById(R.id.add_num).performClick();
        assertTrue(waitFor(() -> "2".equals(text(line(cart, 0), R.id.goods_num))));
        assertEquals(2, inCart("666666"));
        line(cart, 0).findViewById(R.id.goods_edit).performClick();
        // Choosing the line totals two pieces of 3002: 2 × 158.00 = 316.00.
        assertEquals("316.00", text(cart, R.id.total_money_tv));
        settle(100);
        cart.findViewById(R.id.go_settlement_tv).performClick();
        Intent web = started(AtyWebview.class);
        String cartId = mine("_cart").get(0).getAsJsonObject().get("id").getAsString();
        // The address carries the first stored cart id followed by a comma, then the cart type and
        // the channel.
        assertTrue(web.getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("/mallweb/pages/order/create/order?keys=" + cartId + ",&type=cart&channelId=666666"));
    }

    @Test
    public void flashSaleGoodsShowTheFlashPrice() throws Exception {
        loginSeedUser();
        addToCart("3001");
        // the mall home's cart icon
        View icon = fragment(launch(MainActivity.class), MaanbokCollectionFragment2.class).getView().findViewById(R.id.rl_more);
        assertTrue(icon.isShown());
        icon.performClick();
        Activity cart = follow(started(AtyMaanbokShoppingCar.class));
        View line = line(cart, 0);
        // 3001 is in a flash sale, so its line shows the flash price and the flash label.
        assertEquals("MOP 66.00", text(line, R.id.need_to_pay));
        assertEquals("秒殺價", text(line, R.id.tv_isfirst_purchase));
        assertTrue(line.findViewById(R.id.tv_isfirst_purchase).isShown());
        line.findViewById(R.id.goods_edit).performClick();
        assertEquals("66.00", text(cart, R.id.total_money_tv));
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        loginSeedUser();
        addToCart("3001");
        Activity cart = openCart();
        line(cart, 0);
        // Management mode turns the bottom button into delete, and choose-all marks every line
        // first.
        cart.findViewById(R.id.edit_management).performClick();
        cart.findViewById(R.id.all_choose_rb).performClick();
        cart.findViewById(R.id.receive_all).performClick();
        assertEquals("確定刪除所選商品嗎？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        assertTrue(waitFor(() -> inCart("666666") == 0));
    }

    @Test
    public void mainlandCartHoldsOnlyMainlandLinesInYuan() throws Exception {
        loginSeedUser();
        addToCart("3001");
        // 3001 goes in on the Macau side and 3002 after the switch, so the stored cart holds one
        // line of each.
        chooseMainland(true);
        addToCart("3002");
        Activity cart = openCart();
        line(cart, 0).findViewById(R.id.goods_edit).performClick();
        // Only the mainland line is listed, so the CNY total of 158.00 is the single 3002 piece.
        assertEquals(1, ((ViewGroup) line(cart, 0).getParent()).getChildCount());
        assertEquals("CNY ", text(cart, R.id.tv_uint));
        assertEquals("158.00", text(cart, R.id.total_money_tv));
        settle(100);
        cart.findViewById(R.id.go_settlement_tv).performClick();
        JsonArray all = mine("_cart");
        // The mainland line was added last, so its id is the last stored cart entry and the
        // address carries channel 666001.
        String cartId = all.get(all.size() - 1).getAsJsonObject().get("id").getAsString();
        assertTrue(started(AtyWebview.class).getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("?keys=" + cartId + ",&type=cart&channelId=666001"));
    }
}
