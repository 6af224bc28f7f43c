/*
 * Builds orders in the test backend, either through the cart and a checkout or with mallBuyNow,
 * moves them through paid, shipped, received, reviewed, refunding, cancelled and deleted with
 * server calls or app taps, and checks the order list and order detail for each state's status
 * text, its buttons and the H5 pages they open. Rows are found by their status text, not by
 * position, because the list order follows creation time and reloads. page taps a button, catches
 * the started web screen and cuts its URL to the part after /mallweb/pages/, so tests compare that
 * path against ids the backend returns. status reads orderStatus, which the tests expect as 3
 * after receipt and 100 after a cancel.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFreshPayStatusWebview;
import com.obmerel.redpoint.activity.AtyMaanbokOrderList;
import com.obmerel.redpoint.activity.AtyMannBokOrderDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MaanbokOrderListFragment;

import org.junit.Test;

import java.util.Collections;

/** The mall orders tab with each state's buttons, and the order detail. */
public class OrdersTest extends MallTest {

    /** Places an order for one piece of the goods, as the check-out page does from the cart. */
    static String order(String pid) throws Exception {
        CartTest.addToCart(pid);
        // The new cart line is the last in the backend's cart; its id is what the checkout takes.
        JsonElement line = mine("_cart").get(mine("_cart").size() - 1);
        // Checks out only that line for the seed user's id and returns the order code the other
        // helpers key on.
        return server.mallCheckout(mineInt("id"), Collections.singletonList(line.getAsJsonObject().get("id").getAsInt()));
    }

    static String oId(String code) {
        // oId is the backend's order id, which the pay, review and refund URLs carry besides the
        // code.
        return server.mallOrder(code).get("oId").getAsString();
    }

    /** Opens Mine's orders screen (all states) and returns its list once it shows a row. */
    static RecyclerView orderList() throws Exception {
        AtyMaanbokOrderList.actionStart(app(), "0");
        // Returns only once the list shows at least one order.
        return rows(follow(started(AtyMaanbokOrderList.class)).getWindow().getDecorView(), R.id.order_status_recycler, 1);
    }

    /** The row of the orders screen whose state text is the given string resource. */
    static View orderRow(int state) throws Exception {
        RecyclerView list = orderList();
        // The resource is resolved with the list's context so it matches the text the app renders.
        return rowWithState(list, list.getContext().getString(state));
    }

    /** Opens the detail of an order as the list does. */
    static Activity detail(String code, int channel) throws Exception {
        // Passes code, oId and channel together, as the list does.
        AtyMannBokOrderDetail.actionStart(app(), code, oId(code), channel);
        return follow(started(AtyMannBokOrderDetail.class));
    }

    static int status(String code) {
        // -1 stands for an order the backend does not have.
        return server.mallOrder(code) == null ? -1 : server.mallOrder(code).get("orderStatus").getAsInt();
    }

    /** The row of the order list whose state text is the given one (waits for the list to show it). */
    static View rowWithState(RecyclerView list, String state) {
        View found = waitFor(() -> {
            // Each poll lays the list out again at 1080 by 6000 so more orders get bound rows; a
            // position with no bound row gives null and is skipped.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View r = row(list, i);
                if (r != null && state.equals(text(r, R.id.tv_order_status))) {
                    return r;
                }
            }
            return null;
        });
        // A missing state fails with its text here rather than with a null view later.
        if (found == null) {
            throw new AssertionError("no order " + state);
        }
        return found;
    }

    @Test
    public void ordersListShowsEachStateWithItsButtons() throws Exception {
        loginSeedUser();
        String unpaid = order("3002");
        String shipped = order("3001");
        // The second order is paid and shipped on the backend so the list shows two states at
        // once.
        server.markMallOrderPaid(shipped);
        server.shipMallOrder(shipped);

        AtyMaanbokOrderList.actionStart(app(), "0");
        Activity orders = follow(started(AtyMaanbokOrderList.class));
        RecyclerView list = rows(orders.getWindow().getDecorView(), R.id.order_status_recycler, 2);
        rowWithState(list, "待支付").findViewById(R.id.tv_right_status).performClick();
        Intent pay = started(AtyFreshPayStatusWebview.class);
        // The pay page carries the oId, the code, masterId=-1 and the Macau channel.
        assertTrue(pay.getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("/mallweb/pages/user/money/pay?orderId=" + server.mallOrder(unpaid).get("oId") + "&orderNum=" + unpaid + "&masterId=-1&channelId=666666"));

        rowWithState(list, "待收貨").findViewById(R.id.tv_right_status).performClick();
        // The right button of the shipped row confirms receipt, and the backend status becomes 3.
        assertTrue(waitFor(() -> status(shipped) == 3));
        settle(1000); // the list reloads once per refresh event; then the received order offers its review
        // A received order shows the paysuccess text, and its left button offers a review.
        View received = rowWithState(list, orders.getString(R.string.paysuccess));
        assertEquals(orders.getString(R.string.publish_comments), text(received, R.id.tv_left_status));
        assertEquals("order/evaluation/evaluation?oId=" + oId(shipped) + "&type=write&channelId=666666",
                page(received.findViewById(R.id.tv_left_status), AtyFreshPayStatusWebview.class));
    }

    @Test
    public void ordersTabShowsThePickupCode() throws Exception {
        loginSeedUser();
        // Buying 3003 directly makes a pickup order without the cart.
        String pickup = server.mallBuyNow(mineInt("id"), 3003, 1, "666666");
        server.markMallOrderPaid(pickup);
        Activity main = launch(MainActivity.class);
        // ll_reward switches MainActivity to its orders tab.
        main.findViewById(R.id.ll_reward).performClick();
        RecyclerView list = rows(fragment(main, MaanbokOrderListFragment.class).getView(), R.id.order_status_recycler, 1);
        rowWithState(list, "待使用").findViewById(R.id.tv_mid_status).performClick();
        // The middle button's dialog shows the backend's takeDeliveryCode.
        assertEquals(server.mallOrder(pickup).get("takeDeliveryCode").getAsString(), text(dialog().findViewById(R.id.content_tv), R.id.content_tv));
    }

    @Test
    public void detailCopiesTheNumberCancelsAndTheListDeletes() throws Exception {
        loginSeedUser();
        String code = order("3001");
        Activity detail = detail(code, 666666);
        assertTrue(waitFor(() -> "待支付".equals(text(detail, R.id.tv_title))));
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the order code in the first item of the primary clip.
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        detail.findViewById(R.id.tv_right_status).performClick();
        // Paying from the detail opens the same pay page as the list.
        assertTrue(started(AtyFreshPayStatusWebview.class).getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("/pages/user/money/pay?orderId="
                + oId(code) + "&orderNum=" + code + "&masterId=-1&channelId=666666"));
        // The pause lets the detail take the cancel tap after the pay tap.
        settle(600);
        assertEquals("取消訂單", text(detail, R.id.tv_mid_status));
        detail.findViewById(R.id.tv_mid_status).performClick();
        assertTrue(waitFor(detail::isFinishing));
        // Cancelling closes the detail and the backend marks the order 100.
        assertEquals(100, status(code));

        // The cancelled order is found in a freshly opened list by its text.
        rowWithState(orderList(), "已取消").findViewById(R.id.tv_right_status).performClick();
        assertEquals("確定刪除此訂單嗎？", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        // Deleting only flags the order with _deleted; the backend still returns it.
        assertTrue(waitFor(() -> server.mallOrder(code).has("_deleted")));
    }

    /** The H5 page the button opens, from the part after "/mallweb/pages/". */
    static String page(View button, Class<? extends Activity> web) {
        button.performClick();
        Intent i = started(web);
        // The pause lets the app take the next tap after this one.
        settle(600);
        // Everything up to /mallweb/pages/ is cut, so a URL ending in
        // /mallweb/pages/order/refund/refund?x=1 gives order/refund/refund?x=1; no started screen
        // gives null.
        return i == null ? null : i.getStringExtra(AtyWebview.KEY_WEB_URL).replaceFirst(".*/mallweb/pages/", "");
    }

    @Test
    public void mainlandShippedOrderConfirmedInTheDetailOffersLogisticsReviewAndAfterSales() throws Exception {
        loginSeedUser();
        chooseMainland(true);
        // 666001 is the channel a mainland choice maps to, and the URLs below carry it.
        String code = server.mallBuyNow(mineInt("id"), 3001, 1, "666001");
        server.markMallOrderPaid(code);
        server.shipMallOrder(code);
        String ids = "orderId=" + oId(code) + "&orderCode=" + code;
        // The shipping path carries the backend's logisticCode and the literal
        // logisticName=undefined.
        String shipping = "order/shipping/shipping?" + ids + "&logisticCode=" + server.mallOrder(code).get("logisticCode").getAsString() + "&logisticName=undefined&channelId=666001";

        View row = orderRow(R.string.to_be_received);
        assertEquals(row.getContext().getString(R.string.view_logistics), text(row, R.id.tv_mid_status));
        // From the list the logistics page opens in AtyWebview; from the detail below it opens in
        // AtyFreshPayStatusWebview with the same path.
        assertEquals(shipping, page(row.findViewById(R.id.tv_mid_status), AtyWebview.class));
        row.findViewById(R.id.item_parent_ll).performClick();
        Activity detail = follow(started(AtyMannBokOrderDetail.class));
        assertTrue(waitFor(() -> detail.getString(R.string.to_be_received).equals(text(detail, R.id.tv_title))));
        // The mainland order hides ll_pred_deduction, while the Macau pickup order further on
        // shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pred_deduction).getVisibility());
        assertEquals(detail.getString(R.string.view_logistics), text(detail, R.id.tv_mid_status));
        assertEquals(shipping, page(detail.findViewById(R.id.tv_mid_status), AtyFreshPayStatusWebview.class));

        // Confirming receipt moves the buttons: left to logistics, middle to a review, right to an
        // after-sales refund of goods.
        detail.findViewById(R.id.tv_right_status).performClick();
        assertTrue(waitFor(() -> detail.getString(R.string.publish_comments).equals(text(detail, R.id.tv_mid_status))));
        assertEquals(3, status(code));
        assertEquals(shipping, page(detail.findViewById(R.id.tv_left_status), AtyWebview.class));
        assertEquals("order/evaluation/evaluation?oId=" + oId(code) + "&type=write&channelId=666001",
                page(detail.findViewById(R.id.tv_mid_status), AtyFreshPayStatusWebview.class));
        assertEquals("order/refund/refund?" + ids + "&refundType=goods&channelId=666001", page(detail.findViewById(R.id.tv_right_status), AtyFreshPayStatusWebview.class));

        // The review is made on the backend, and the detail is reopened so it loads the new state.
        server.evaluateMallOrder(code);
        Activity reviewed = detail(code, 666001);
        assertTrue(waitFor(() -> reviewed.getString(R.string.view_comments).equals(text(reviewed, R.id.tv_mid_status))));
        // The middle button now opens the review with type=view instead of write.
        assertEquals("order/evaluation/evaluation?oId=" + oId(code) + "&type=view&channelId=666001",
                page(reviewed.findViewById(R.id.tv_mid_status), AtyWebview.class));
    }

    @Test
    public void paidPickupOrderShowsItsCodeAsQrAndOffersARefundInListAndDetail() throws Exception {
        loginSeedUser();
        String code = server.mallBuyNow(mineInt("id"), 3003, 1, "666666");
        server.markMallOrderPaid(code);
        // A pickup refund asks for money back (refundType=money), where the shipped mainland one
        // uses goods.
        String refund = "order/refund/refund?orderId=" + oId(code) + "&orderCode=" + code + "&refundType=money&channelId=666666";
        View row = orderRow(R.string.unused);
        assertEquals(refund, page(row.findViewById(R.id.tv_right_status), AtyFreshPayStatusWebview.class));

        Activity detail = detail(code, 666666);
        assertTrue(waitFor(() -> detail.getString(R.string.view_write_off_code).equals(text(detail, R.id.tv_mid_status))));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pred_deduction).getVisibility());
        detail.findViewById(R.id.tv_mid_status).performClick();
        assertEquals(server.mallOrder(code).get("takeDeliveryCode").getAsString(), text(dialog().findViewById(R.id.content_tv), R.id.content_tv));
        // The dialog also draws the code as a QR image.
        assertTrue(((ImageView) dialog().findViewById(R.id.qr_img)).getDrawable() != null);
        // Dismissed so the next dialog lookup cannot return this one.
        dialog().dismiss();
        assertEquals(refund, page(detail.findViewById(R.id.tv_right_status), AtyFreshPayStatusWebview.class));
    }

    @Test
    public void cancelledOrderIsDeletedFromItsDetailAfterAConfirm() throws Exception {
        loginSeedUser();
        String code = server.mallBuyNow(mineInt("id"), 3002, 1, "666666");
        Activity unpaid = detail(code, 666666);
        // An unpaid order opened directly offers the cancel button in the middle.
        assertTrue(waitFor(() -> unpaid.getString(R.string.cacel_order).equals(text(unpaid, R.id.tv_mid_status))));
        unpaid.findViewById(R.id.tv_mid_status).performClick();
        assertTrue(waitFor(() -> status(code) == 100));

        // Reopened after the cancel so the detail shows the cancelled state and its delete button.
        Activity cancelled = detail(code, 666666);
        assertTrue(waitFor(() -> cancelled.getString(R.string.delete_order).equals(text(cancelled, R.id.tv_right_status))));
        cancelled.findViewById(R.id.tv_right_status).performClick();
        assertEquals(cancelled.getString(R.string.choose_delete_order), text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        // Confirming the delete closes the detail and flags the order.
        assertTrue(waitFor(cancelled::isFinishing));
        assertTrue(server.mallOrder(code).has("_deleted"));
    }

    @Test
    public void refundInProcessOpensItsDetailsFromListAndDetail() throws Exception {
        loginSeedUser();
        String code = server.mallBuyNow(mineInt("id"), 3001, 1, "666666");
        server.markMallOrderPaid(code);
        // The backend starts a refund and gives the order a refundId, which the details page
        // carries.
        server.refundMallOrder(code);
        String details = "order/refund/detail?returnType=money&returnId=" + server.mallOrder(code).get("refundId").getAsString() + "&channelId=666666";
        View row = orderRow(R.string.refund_processing);
        // A refunding row offers its processing details on the right.
        assertEquals(row.getContext().getString(R.string.processing_details), text(row, R.id.tv_right_status));
        assertEquals(details, page(row.findViewById(R.id.tv_right_status), AtyFreshPayStatusWebview.class));

        row.findViewById(R.id.item_parent_ll).performClick();
        Activity detail = follow(started(AtyMannBokOrderDetail.class));
        // In the detail the right button shows the refunding text itself and opens the same page.
        assertTrue(waitFor(() -> detail.getString(R.string.refund_processing).equals(text(detail, R.id.tv_right_status))));
        assertEquals(details, page(detail.findViewById(R.id.tv_right_status), AtyFreshPayStatusWebview.class));
    }

    @Test
    public void ordersMovingUpAfterADeleteKeepTheirOwnButtons() throws Exception {
        loginSeedUser();
        String shipped = server.mallBuyNow(mineInt("id"), 3001, 1, "666666");
        server.markMallOrderPaid(shipped);
        server.shipMallOrder(shipped);
        Thread.sleep(1100); // one order a second: the list shows the newest first
        String pickup = server.mallBuyNow(mineInt("id"), 3003, 1, "666666");
        server.markMallOrderPaid(pickup);
        Thread.sleep(1100);
        String code = server.mallBuyNow(mineInt("id"), 3002, 1, "666666");
        Activity detail = detail(code, 666666);
        assertTrue(waitFor(() -> detail.getString(R.string.cacel_order).equals(text(detail, R.id.tv_mid_status))));
        detail.findViewById(R.id.tv_mid_status).performClick();
        // Cancelling through the detail makes the newest order, top of the list, the cancelled
        // one.
        assertTrue(waitFor(() -> status(code) == 100));

        // the cancelled order on top is deleted; the pickup and the shipped order move up a row
        RecyclerView list = orderList();
        rowWithState(list, "已取消").findViewById(R.id.tv_right_status).performClick();
        confirm();
        // The delete reaches the backend before the list is read again.
        assertTrue(waitFor(() -> server.mallOrder(code).has("_deleted")));
        // The pause lets the list reload after the delete before rows are read.
        settle(1000);
        View received = rowWithState(list, list.getContext().getString(R.string.to_be_received));
        // Each row that moved up must show its own middle button: logistics for the shipped order
        // and the write-off code for the pickup, not what the row above had.
        assertEquals(list.getContext().getString(R.string.view_logistics), text(received, R.id.tv_mid_status));
        assertEquals(list.getContext().getString(R.string.view_write_off_code), text(rowWithState(list, "待使用"), R.id.tv_mid_status));
    }
}
