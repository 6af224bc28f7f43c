/*
 * Walks the points-mall flows under Robolectric against the server the tests share: goods lists
 * and sorting, cart, checkout with PRed, coupons and online pay, the payment result, order detail,
 * redeem code, refund and closing. The helpers chain: goods opens a merchant's goods list and then
 * a goods detail; goodsIntoCart adds rows through goods and opens the cart; payWithPRed takes that
 * cart to the result screen. The @Before hook has every status-0 coupon of user 1001 used by a
 * merchant, so only coupons a test pushes can apply. Results are checked on screen and in the
 * server's tables, with lastOrder reading the newest payOrders entry.
 */
package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyApplyForRefund;
import com.obmerel.redpoint.activity.AtyCompleteOrderDetail;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMallOrderState;
import com.obmerel.redpoint.activity.AtyMallSearchList;
import com.obmerel.redpoint.activity.AtyMultipleSearch;
import com.obmerel.redpoint.activity.AtyOrderList;
import com.obmerel.redpoint.activity.AtyReadyToPay;
import com.obmerel.redpoint.activity.AtyRefundStatus;
import com.obmerel.redpoint.activity.AtyUsableMerchants;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.AtyShoppingCar;
import com.obmerel.redpoint.dialog.ShareGoodsDialog;
import com.obmerel.redpoint.dialog.MallQRcodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The points-mall goods list and detail, checkout, orders and the payment result. */
public class PointsMallTest extends SettingsHost {

    static RecyclerView rows(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        // Waits for an adapter, at least one item and at least one laid-out child, so callers can
        // read getChildAt(0) at once.
        waitFor(() -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0 && r.getChildCount() > 0);
        return r;
    }

    /** A tap on a view the user sees. */
    static void tapShown(View v) {
        // Fails the test before tapping when the view is not shown, so the tap is not sent to a
        // hidden view.
        assertTrue(v.isShown());
        tap(v);
    }

    /** Each test starts with the user's coupons used elsewhere (a merchant scanned them): none applies unless the test gives one. */
    @Before
    public void couponsUsedUp() {
        for (JsonElement c : server.table("userGifts")) {
            // Only rows of user 1001 with status 0 are touched; other users' coupons and coupons
            // in any other status stay as seeded.
            if (c.getAsJsonObject().get("userId").getAsInt() == 1001 && c.getAsJsonObject().get("status").getAsInt() == 0) {
                server.merchantUsesCoupon(c.getAsJsonObject().get("id").getAsInt());
            }
        }
    }

    /** The user's newest points-mall order as the backend keeps it. */
    static JsonObject lastOrder() {
        // Takes the last element of payOrders as the newest order; on an empty table get(-1)
        // throws.
        return server.table("payOrders").get(server.table("payOrders").size() - 1).getAsJsonObject();
    }

    /** From a merchant's "more" goods (菠蘿包套餐 $25, 凍檸茶 $12) to the detail of the goods in the given row. */
    static Activity goods(int row) throws Exception {
        // Lists merchant 2001's goods in the order the doc comment gives, so row 0 is 菠蘿包套餐 and
        // row 1 is 凍檸茶.
        AtyMallSearchList.actionStart(app(), 0, 0, "澳門茶餐廳", "", 2001, true, "");
        Activity list = open(AtyMallSearchList.class);
        RecyclerView goods = rows(list, R.id.recycler_discover);
        // The detail is taken as ready once its goods name is non-empty.
        tapShown(goods.getChildAt(row).findViewById(R.id.item_ll));

        Activity detail = open(AtyGoodsDetail.class);
        waitFor(() -> text(detail, R.id.tv_goods_name).length() > 0);
        Thread.sleep(600); // the screen ignores a second tap within 0.5 s (isFastClick)
        return detail;
    }

    /** The goods of the given rows into the cart, then the cart as the points-mall tab opened it. */
    static Activity goodsIntoCart(int... rows) throws Exception {
        for (int row : rows) {
            Activity detail = goods(row);
            // The cart size before each add lets the loop wait for that add to reach the server
            // before the next goods is opened.
            int before = server.table("shopCart").size();
            tapShown(detail.findViewById(R.id.tv_add_shopcar));
            waitFor(() -> server.table("shopCart").size() > before);
        }
        // The cart opens only after every add has been seen in the server's shopCart table.
        AtyShoppingCar.actionStart(app());
        return open(AtyShoppingCar.class);
    }

    /** The goods names the list shows, in its order. */
    static List<String> names(Activity list) {
        RecyclerView r = rows(list, R.id.recycler_discover);
        // The array is sized by the adapter count and filled at each child's adapter position, so
        // names come out in list order. A position with no laid-out child stays null: with 3 items
        // and 2 children, the third entry is null.
        String[] names = new String[r.getAdapter().getItemCount()];
        for (int i = 0; i < r.getChildCount(); i++) {
            names[r.getChildAdapterPosition(r.getChildAt(i))] = text(r.getChildAt(i), R.id.goods_name);
        }
        return Arrays.asList(names);
    }

    static void assertShows(Activity list, String... names) {
        // The wait ends once the names match; the assertEquals after it gives a failure that shows
        // both the expected and the shown lists.
        waitFor(() -> Arrays.asList(names).equals(names(list)));
        assertEquals(Arrays.asList(names), names(list));
    }

    /** Checks out the cart paying all with PRed; returns the payment result screen. */
    static Activity payWithPRed(Activity cart) throws Exception {
        rows(cart, R.id.tobe_receive_recycle);
        // Same steps as in goodsBoughtWithPRed: select all, settle, choose PRed, sleep past the
        // fast-click window, then pay.
        tap(cart, R.id.all_choose_settlement);
        tap(cart, R.id.go_settlement_tv);
        Activity pay = open(AtyReadyToPay.class);
        settle(300);
        tap(pay, R.id.iGradioButton);
        Thread.sleep(600);
        tap(pay, R.id.goto_pay);
        // The confirm dialog is the latest dialog after goto_pay, and its tv_confirm places the
        // order.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Returns the result screen once a start of AtyMallOrderState is seen.
        return follow(waitFor(() -> started(AtyMallOrderState.class)));
    }

    @Test
    public void goodsBoughtWithPRed() throws Exception {
        loginSeedUser();
        // The balance before buying, for the arithmetic at the end.
        int before = server.user(PHONE).get("pred").getAsInt();
        // the home screen holds the socket that hears of finished mall payments
        launch(MainActivity.class);
        settle(2000);
        // Drains every intent the home screen started, so the started lookups below see only this
        // test's screens.
        while (nextStarted() != null) {
            // what the home screen started
        }
        Activity cart = goodsIntoCart(0);
        rows(cart, R.id.tobe_receive_recycle);
        tap(cart, R.id.all_choose_settlement);
        // One 菠蘿包套餐 selected: a total of 25.
        assertEquals("25", text(cart, R.id.total_money_tv));
        tap(cart, R.id.go_settlement_tv);

        Activity pay = open(AtyReadyToPay.class);
        settle(300);
        // where the goods can be redeemed: call the shop
        tap(pay, R.id.redeem_address_tv);
        Activity shops = follow(waitFor(() -> started(AtyUsableMerchants.class)));
        RecyclerView usable = rows(shops, R.id.recycler_usable_merchants);
        assertEquals("澳門茶餐廳(cafe)", text(usable.getChildAt(0), R.id.merchant_name));
        tap(usable.getChildAt(0).findViewById(R.id.rl_connect_merchant));
        assertEquals("tel:28000001", nextStarted().getDataString());

        tap(pay, R.id.iGradioButton);
        // Paying with PRed covers all 25, so need_to_pay drops to 0.
        assertEquals("0", text(pay, R.id.need_to_pay));
        Thread.sleep(600);
        tap(pay, R.id.goto_pay);
        Dialog sure = ShadowDialog.getLatestDialog();
        tap(sure.findViewById(R.id.tv_confirm));

        // two result screens start: the checkout's for the order (type 0), and the one the socket's
        // shopFinishResponse opens with the PRed earned (type 1); they may come in either order
        Intent[] byType = new Intent[2];
        waitFor(() -> {
            Intent i = started(AtyMallOrderState.class);
            if (i != null) byType[i.getIntExtra("TYPE", 0)] = i;
            return byType[0] != null && byType[1] != null;
        });
        // The type 1 screen's KEY_USERGET is the PRed earned: 5% of 25 is 1.25, and 1 is expected.
        assertEquals("1", byType[1].getStringExtra(AtyMallOrderState.KEY_USERGET));
        Activity result = follow(byType[0]);
        // The lambda yields null while tv_memberPrice is empty, so the wait lasts until the result
        // screen has loaded.
        assertEquals("25", waitFor(() -> text(result, R.id.tv_memberPrice).isEmpty() ? null : text(result, R.id.tv_memberPrice)));
        assertEquals(View.VISIBLE, result.findViewById(R.id.man_img).getVisibility());
        // 25 PRed paid, 5% of it back
        assertEquals(before - 25 + 1, server.user(PHONE).get("pred").getAsInt());
    }

    @Test
    public void foundGoodsAreSortedByDistanceRewardAndPopularity() throws Exception {
        loginSeedUser();
        launch(MainActivity.class); // the home caches the sort conditions and the position fix
        settle(2000);
        while (nextStarted() != null) {
            // what the home screen started
        }
        // the search's nearby tag 手信, then "more" of its mall goods
        AtyMultipleSearch.actionStart(app(), 1, "手信");
        // Finds the red_mall section title, then climbs its parents until one holds more_ll, the
        // section's "more" link.
        Activity search = open(AtyMultipleSearch.class);
        View row = waitFor(() -> FootprintTest.byText(search.getWindow().getDecorView(), search.getString(R.string.red_mall)));
        while (row.findViewById(R.id.more_ll) == null) {
            row = (View) row.getParent();
        }
        tapShown(row.findViewById(R.id.more_ll));
        Activity list = open(AtyMallSearchList.class);
        assertShows(list, "杏仁餅手信", "電影紀念手信", "葡撻手信禮盒");     // nearest first, the first condition
        // Picks conditions 1 and 2 in turn from the popup's item_parent_ll children; child 0 is
        // the distance order already shown.
        for (int condition = 1; condition <= 2; condition++) {
            tapShown(list.findViewById(R.id.ll_filter));
            // The popup is the latest PopupWindow Robolectric recorded for the application.
            ViewGroup conditions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_parent_ll);
            tapShown(conditions.getChildAt(condition));
            if (condition == 1) {
                assertShows(list, "電影紀念手信", "葡撻手信禮盒", "杏仁餅手信"); // best reward: 10%, 8%, 3%
            } else {
                assertShows(list, "葡撻手信禮盒", "杏仁餅手信", "電影紀念手信"); // most sold: 30, 12, 5
            }
        }
    }

    @Test
    public void boughtAtOnceWithACouponAndPRed() throws Exception {
        int usable = server.pushCoupon(1001, 304);                         // 5 off from $20
        server.pushCoupon(1001, 301);                                      // 10 off from $50
        loginSeedUser();
        int before = server.user(PHONE).get("pred").getAsInt();
        Activity detail = goods(0);
        // Buy now skips the cart and opens checkout for the one goods at $25.
        tapShown(detail.findViewById(R.id.tv_buy_now));
        Activity pay = open(AtyReadyToPay.class);
        // the coupon usable at $25 is chosen: $20 to pay; the list has it under "usable", the other one under "not usable"
        assertEquals("平台5元券", waitFor(() -> text(pay, R.id.tv_name).equals("平台5元券") ? text(pay, R.id.tv_name) : null));
        // 25 less the 5-off coupon leaves 20 before PRed is chosen.
        assertEquals("20", text(pay, R.id.need_to_pay));
        // use_tv opens the coupon popup. It first lists 平台5元券; after rl_enable_coupon is tapped it
        // shows 滿50減10 and no longer 平台5元券.
        tapShown(pay.findViewById(R.id.use_tv));
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(waitFor(() -> FootprintTest.byText(coupons, "平台5元券")));
        tapShown(coupons.findViewById(R.id.rl_enable_coupon));
        assertNotNull(waitFor(() -> FootprintTest.byText(coupons, "滿50減10")));
        assertNull(FootprintTest.byText(coupons, "平台5元券"));

        tapShown(pay.findViewById(R.id.iGradioButton));
        // With PRed chosen, the remaining 20 is covered and need_to_pay reads 0.
        assertEquals("0", text(pay, R.id.need_to_pay));
        Thread.sleep(600);
        tapShown(pay.findViewById(R.id.goto_pay));
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertNotNull(waitFor(() -> started(AtyMallOrderState.class)));
        // one 菠蘿包套餐: $25, less the coupon, paid with 20 PRed, 1 back
        JsonObject order = lastOrder();
        // Goods 901 is the 菠蘿包套餐 of row 0.
        assertEquals(901, order.getAsJsonArray("goodsOrders").get(0).getAsJsonObject().get("goodsId").getAsInt());
        // userGiftIds holds, as a string, the id that pushCoupon returned for the 5-off coupon.
        assertEquals(String.valueOf(usable), order.get("userGiftIds").getAsString());
        assertEquals("20", order.get("predPay").getAsString());
        // 20 PRed paid and 1 back, matching 5% of 20.
        assertEquals(before - 20 + 1, server.user(PHONE).get("pred").getAsInt());
        for (JsonElement c : server.table("userGifts")) {
            if (c.getAsJsonObject().get("id").getAsInt() == usable) {
                // The used coupon's row in userGifts now has status 1.
                assertEquals(1, c.getAsJsonObject().get("status").getAsInt());
            }
        }
    }

    @Test
    public void aPRedGoodsAFriendSharedIsRedeemedWithPRedOnly() throws Exception {
        // A balance of 500 sits below the goods' 600-PRed price.
        server.user(PHONE).addProperty("pred", 500);
        loginSeedUser();
        // the friend's code of 紅點換電影票 (600 PRed) on the clipboard, when the app comes to the front
        String code = "PR" + Base64.encodeToString("{\"goodId\":906,\"user\":1002}".getBytes(), Base64.NO_WRAP);
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", code));
        // Launching the home with the code on the clipboard brings up ShareGoodsDialog, and its
        // tv_check opens the shared goods' detail.
        launch(MainActivity.class);
        Dialog shared = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareGoodsDialog ? ShadowDialog.getLatestDialog() : null);
        tapShown(shared.findViewById(R.id.tv_check));
        Activity detail = open(AtyGoodsDetail.class);
        waitFor(() -> text(detail, R.id.tv_goods_name).length() > 0);
        Thread.sleep(600);
        // For this goods the buy button reads the redeem string.
        assertEquals(detail.getString(R.string.redeem), text(detail, R.id.tv_buy_now));
        tapShown(detail.findViewById(R.id.tv_buy_now));
        // the checkout in PRed: 600 is more than the 500 the user has
        Activity pay = open(AtyReadyToPay.class);
        assertEquals(pay.getString(R.string.redeem), text(pay, R.id.goto_pay));
        // Opening checkout with too little PRed toasts the shortfall, shows the not-enough hint
        // and disables goto_pay.
        assertEquals(pay.getString(R.string.dangqianhogndianyuebuzu), toast());
        assertTrue(pay.findViewById(R.id.ll_pred_not_enough_hint).isShown());
        assertFalse(pay.findViewById(R.id.goto_pay).isEnabled());
    }

    @Test
    public void paidOrderIsRefundedWithAReason() throws Exception {
        loginSeedUser();
        // An order paid with PRed for one 菠蘿包套餐; the list opened with status "0" shows it as the
        // first row.
        payWithPRed(goodsIntoCart(0));
        AtyOrderList.actionStart(app(), "0");
        Activity orders = open(AtyOrderList.class);
        RecyclerView list = rows(orders, R.id.order_status_recycler);
        tap(list.getChildAt(0).findViewById(R.id.item_parent_ll));

        Activity detail = open(AtyCompleteOrderDetail.class);
        // apply_for_refund turns visible once the detail has loaded the paid order.
        waitFor(() -> detail.findViewById(R.id.apply_for_refund).getVisibility() == View.VISIBLE);
        // paid, its PRed settled: the redeem code opens, also while a pull-to-refresh is on its way
        View redeem = waitFor(() -> FootprintTest.byText(detail.getWindow().getDecorView(), detail.getString(R.string.mall_redeem_code)));
        View page = detail.findViewById(R.id.smart_refresh_detail);
        assertTrue(page.isShown());
        long down = SystemClock.uptimeMillis();
        // A downward drag from y 10 to 400 at mid-width, one gesture by its shared downTime; the
        // redeem text found before it is then tapped while that refresh may still be running.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], page.getWidth() / 2f, e[1], 0));
        }
        tapShown(redeem);
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code instanceof MallQRcodeDialog && code.isShowing());
        // The QR dialog's content_tv must equal the exchangeCode of the order's first goods in the
        // server table.
        assertEquals(lastOrder().getAsJsonArray("goodsOrders").get(0).getAsJsonObject().get("exchangeCode").getAsString(), text(code.getWindow().getDecorView(), R.id.content_tv));
        code.dismiss();
        tap(detail, R.id.apply_for_refund);
        Activity refund = open(AtyApplyForRefund.class);
        tap(refund, R.id.apply_for_refund);
        // Submitting without a reason only toasts select_refund_reason.
        assertEquals(refund.getString(R.string.select_refund_reason), toast());

        tap(refund, R.id.refuse_reason);
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // refuse_reason opens a popup where right_img and then confirm_btn pick a reason, whose
        // text then shows in refuse_reason_tv.
        tap(reasons.findViewById(R.id.right_img));
        tap(reasons.findViewById(R.id.confirm_btn));
        String reason = text(refund, R.id.refuse_reason_tv);
        assertTrue(reason.length() > 0);
        tap(refund, R.id.apply_for_refund);
        String sent = refund.getString(R.string.submit_sucess);
        // Waits for the submit_sucess toast itself, skipping any earlier toast.
        assertEquals(sent, waitFor(() -> sent.equals(toast()) ? toast() : null));
        assertTrue(refund.isFinishing());
        assertEquals(3, lastOrder().get("tradeState").getAsInt());        // still paid, not redeemed
        assertEquals(2, lastOrder().get("refundState").getAsInt());       // the refund in progress

        // the order now shows the refund in progress, which opens its status with the reason
        AtyOrderList.actionStart(app(), "0");
        Activity again = open(AtyOrderList.class);
        // The newest order is again the first row.
        tap(rows(again, R.id.order_status_recycler).getChildAt(0).findViewById(R.id.item_parent_ll));
        Activity after = open(AtyCompleteOrderDetail.class);
        View inProgress = waitFor(() -> FootprintTest.byText(after.getWindow().getDecorView(), after.getString(R.string.tuikuanzhong)));
        tap(inProgress);
        Activity status = open(AtyRefundStatus.class);
        // The status screen shows the same reason text that was chosen in the refund form.
        assertEquals(reason, waitFor(() -> reason.equals(text(status, R.id.tv_back_reason)) ? reason : null));
    }

    @Test
    public void orderListOpensOnTheTabOfTheStatusItIsGiven() throws Exception {
        loginSeedUser();
        // Status "3" opens the list on the tab titled by the unused string.
        AtyOrderList.actionStart(app(), "3");
        Activity orders = open(AtyOrderList.class);
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        assertEquals(orders.getString(R.string.unused), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void checkoutChecksThePRedThenLeavesAnUnpaidOrderThatIsClosed() throws Exception {
        loginSeedUser();
        Activity cart = goodsIntoCart(0, 1);                                // $25 and $12
        rows(cart, R.id.tobe_receive_recycle);
        tap(cart, R.id.all_choose_settlement);
        tap(cart, R.id.go_settlement_tv);
        Activity pay = open(AtyReadyToPay.class);
        settle(300);
        tap(pay, R.id.iGradioButton);
        // textView_xiugai opens a dialog to change the PRed amount, prefilled with 37, the full 25
        // + 12.
        tap(pay, R.id.textView_xiugai);
        Dialog change = ShadowDialog.getLatestDialog();
        EditText amount = change.findViewById(R.id.editText_pred);
        assertEquals("37", amount.getText().toString());
        amount.setText("");
        // An empty amount is refused with the qingshuruhongdiandikou toast, and the same dialog
        // and field are used again below.
        tap(change.findViewById(R.id.tv_confirm));
        assertEquals(pay.getString(R.string.qingshuruhongdiandikou), toast());
        // more than the balance (500) can't be typed
        amount.setText("9999");
        assertEquals("", amount.getText().toString());
        amount.setText("10");
        tap(change.findViewById(R.id.tv_confirm));
        // 10 PRed taken off 37 leaves 27.
        assertEquals("27", text(pay, R.id.need_to_pay));

        // the rest is paid online: the pay types come from the server, WeChat is the first
        Thread.sleep(600);
        tap(pay, R.id.goto_pay);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = types.findViewById(R.id.rl_paytype);
        // The pay-type popup lists three types, and its confirm label is mall_confirm_pay followed
        // by "$27".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(pay.getString(R.string.mall_confirm_pay) + "$27", text(types, R.id.tv_confirm));
        tap(types.findViewById(R.id.tv_confirm));
        // Confirming sends the order before the online step; the settle lets that request finish.
        settle(1000);
        // one order of both goods: 10 PRed, 27 online
        assertEquals(2, lastOrder().getAsJsonArray("goodsOrders").size());
        assertEquals("37", lastOrder().get("memberPrice").getAsString());
        assertEquals("10", lastOrder().get("predPay").getAsString());

        // WeChat is not on the phone: the order stays unpaid; paid again from its detail, it keeps its PRed
        AtyOrderList.actionStart(app(), "0");
        Activity orders = open(AtyOrderList.class);
        tap(rows(orders, R.id.order_status_recycler).getChildAt(0).findViewById(R.id.item_parent_ll));
        Activity detail = open(AtyCompleteOrderDetail.class);
        // pay_right_now must be shown. Paying again brings back 27 to pay, with the 10 PRed kept.
        tapShown(waitFor(() -> detail.findViewById(R.id.pay_right_now)));
        Activity again = open(AtyReadyToPay.class);
        assertEquals("27", text(again, R.id.need_to_pay));
        Thread.sleep(600);
        tapShown(again.findViewById(R.id.goto_pay));
        tapShown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        settle(1000);
        assertEquals("10", lastOrder().get("predPay").getAsString());
        // onlinePay now records 27 beside the unchanged 10 PRed.
        assertEquals("27", lastOrder().get("onlinePay").getAsString());
        // then it is closed from its detail
        View close = waitFor(() -> FootprintTest.byText(detail.getWindow().getDecorView(), detail.getString(R.string.res_w_close)));
        tap(close);
        android.app.AlertDialog sure = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(sure.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(detail::isFinishing));
    }

    @Test
    public void goodsSearchedByKeywordAndTheShopHeaderOffersMapsAndCall() throws Exception {
        loginSeedUser();
        AtyMallSearchList.actionStart(app(), 0, 0, "菠蘿", "菠蘿", 0, false, "");
        Activity found = open(AtyMallSearchList.class);
        // A keyword search lists 菠蘿包套餐 first and, unlike the merchant's own list below, hides
        // merchant_title_rl.
        assertEquals("菠蘿包套餐", text(rows(found, R.id.recycler_discover).getChildAt(0), R.id.goods_name));
        assertEquals(View.GONE, found.findViewById(R.id.merchant_title_rl).getVisibility());

        AtyMallSearchList.actionStart(app(), 0, 0, "壽司", "壽司", 0, false, "");
        Activity none = open(AtyMallSearchList.class);
        // 壽司 matches no goods, so the empty layout shows.
        assertTrue(waitFor(() -> none.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));

        AtyMallSearchList.actionStart(app(), 0, 0, "澳門茶餐廳", "", 2001, true, "");
        Activity shop = open(AtyMallSearchList.class);
        rows(shop, R.id.recycler_discover);
        // Merchant 2001's own list shows its header with the name and the cafe tag.
        assertEquals("澳門茶餐廳(cafe)", text(shop, R.id.tv_merchant_name));
        Thread.sleep(600);
        tap(shop, R.id.address);
        // Without a map app, address only toasts; merchant_phone starts a tel: intent with the
        // shop's number.
        assertEquals("請確保您手機有第三方地圖app", toast());
        tap(shop, R.id.merchant_phone);
        assertEquals("tel:28000001", nextStarted().getDataString());
    }
}
