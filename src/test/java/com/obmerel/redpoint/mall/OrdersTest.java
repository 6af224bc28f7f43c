package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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

/** Jobs 49 and 50: the mall orders tab with each state's buttons, and the order detail. */
public class OrdersTest extends MallTest {

    /** Places an order for one piece of the goods, as the check-out page does from the cart. */
    static String order(String pid) throws Exception {
        CartTest.addToCart(pid);
        JsonElement line = mine("_cart").get(mine("_cart").size() - 1);
        return server.mallCheckout(server.user(PHONE).get("id").getAsInt(), Collections.singletonList(line.getAsJsonObject().get("id").getAsInt()));
    }

    static int status(String code) {
        return server.mallOrder(code) == null ? -1 : server.mallOrder(code).get("orderStatus").getAsInt();
    }

    /** The row of the order list whose state text is the given one (waits for the list to show it). */
    static View rowWithState(RecyclerView list, String state) {
        View found = waitFor(() -> {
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
        server.markMallOrderPaid(shipped);
        server.shipMallOrder(shipped);

        AtyMaanbokOrderList.actionStart(app(), "0");
        Activity orders = follow(started(AtyMaanbokOrderList.class));
        RecyclerView list = rows(orders.getWindow().getDecorView(), R.id.order_status_recycler, 2);
        rowWithState(list, "待支付").findViewById(R.id.tv_right_status).performClick();
        Intent pay = started(AtyFreshPayStatusWebview.class);
        assertTrue(pay.getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("/mallweb/pages/user/money/pay?orderId=" + server.mallOrder(unpaid).get("oId") + "&orderNum=" + unpaid + "&masterId=-1&channelId=666666"));

        rowWithState(list, "待收貨").findViewById(R.id.tv_right_status).performClick();
        assertTrue(waitFor(() -> status(shipped) == 3));
    }

    @Test
    public void ordersTabShowsThePickupCode() throws Exception {
        loginSeedUser();
        String pickup = server.mallBuyNow(server.user(PHONE).get("id").getAsInt(), 3003, 1, "666666");
        server.markMallOrderPaid(pickup);
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.ll_reward).performClick();
        RecyclerView list = rows(fragment(main, MaanbokOrderListFragment.class).getView(), R.id.order_status_recycler, 1);
        rowWithState(list, "待使用").findViewById(R.id.tv_mid_status).performClick();
        assertEquals(server.mallOrder(pickup).get("takeDeliveryCode").getAsString(), text(dialog().findViewById(R.id.content_tv), R.id.content_tv));
    }

    @Test
    public void detailCopiesTheNumberCancelsAndTheListDeletes() throws Exception {
        loginSeedUser();
        String code = order("3001");
        AtyMannBokOrderDetail.actionStart(app(), code, server.mallOrder(code).get("oId").getAsString(), 666666);
        Activity detail = follow(started(AtyMannBokOrderDetail.class));
        assertTrue(waitFor(() -> "待支付".equals(text(detail, R.id.tv_title))));
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("取消訂單", text(detail, R.id.tv_mid_status));
        detail.findViewById(R.id.tv_mid_status).performClick();
        assertTrue(waitFor(detail::isFinishing));
        assertEquals(100, status(code));

        AtyMaanbokOrderList.actionStart(app(), "0");
        Activity orders = follow(started(AtyMaanbokOrderList.class));
        RecyclerView list = rows(orders.getWindow().getDecorView(), R.id.order_status_recycler, 1);
        rowWithState(list, "已取消").findViewById(R.id.tv_right_status).performClick();
        assertEquals("確定刪除此訂單嗎？", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        assertTrue(waitFor(() -> server.mallOrder(code).has("_deleted")));
    }
}
