package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyApplyForRefund;
import com.obmerel.redpoint.activity.AtyCompleteOrderDetail;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMallOrderState;
import com.obmerel.redpoint.activity.AtyMallSearchList;
import com.obmerel.redpoint.activity.AtyOrderList;
import com.obmerel.redpoint.activity.AtyReadyToPay;
import com.obmerel.redpoint.activity.AtyRefundStatus;
import com.obmerel.redpoint.activity.AtyUsableMerchants;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.AtyShoppingCar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 57-60: the points-mall goods list and detail, checkout, orders and the payment result. */
public class PointsMallTest extends SettingsHost {

    static RecyclerView rows(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        waitFor(() -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0 && r.getChildCount() > 0);
        return r;
    }

    /** From a merchant's "more" goods to the cart, with the goods of the list's first row. */
    static Activity goodsIntoCart() throws Exception {
        AtyMallSearchList.actionStart(app(), 0, 0, "澳門茶餐廳", "", 2001, true, "");
        Activity list = open(AtyMallSearchList.class);
        RecyclerView goods = rows(list, R.id.recycler_discover);
        assertEquals("菠蘿包套餐", text(goods.getChildAt(0), R.id.goods_name));
        tap(goods.getChildAt(0).findViewById(R.id.item_ll));

        Activity detail = open(AtyGoodsDetail.class);
        waitFor(() -> text(detail, R.id.tv_goods_name).length() > 0);
        assertEquals("$ 25", text(detail, R.id.tv_member_price));
        Thread.sleep(600); // the screen ignores a second tap within 0.5 s (isFastClick)
        tap(detail, R.id.tv_buy_now);
        Intent cart = waitFor(() -> started(AtyShoppingCar.class));
        assertNotNull(toast(), cart);
        return follow(cart);
    }

    /** Checks out the cart paying all with PRed; returns the payment result screen. */
    static Activity payWithPRed(Activity cart) throws Exception {
        rows(cart, R.id.tobe_receive_recycle);
        tap(cart, R.id.all_choose_settlement);
        tap(cart, R.id.go_settlement_tv);
        Activity pay = open(AtyReadyToPay.class);
        settle(300);
        tap(pay, R.id.iGradioButton);
        Thread.sleep(600);
        tap(pay, R.id.goto_pay);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        return follow(waitFor(() -> started(AtyMallOrderState.class)));
    }

    @Test
    public void goodsBoughtWithPRed() throws Exception {
        loginSeedUser();
        int before = server.user(PHONE).get("pred").getAsInt();
        // the home screen holds the socket that hears of finished mall payments
        launch(MainActivity.class);
        settle(2000);
        while (nextStarted() != null) {
            // what the home screen started
        }
        Activity cart = goodsIntoCart();
        rows(cart, R.id.tobe_receive_recycle);
        tap(cart, R.id.all_choose_settlement);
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
        assertEquals("1", byType[1].getStringExtra(AtyMallOrderState.KEY_USERGET));
        Activity result = follow(byType[0]);
        assertEquals("25", waitFor(() -> text(result, R.id.tv_memberPrice).isEmpty() ? null : text(result, R.id.tv_memberPrice)));
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.man_img).getVisibility());
        // 25 PRed paid, 5% of it back
        assertEquals(before - 25 + 1, server.user(PHONE).get("pred").getAsInt());
    }

    @Test
    public void paidOrderIsRefundedWithAReason() throws Exception {
        loginSeedUser();
        payWithPRed(goodsIntoCart());
        AtyOrderList.actionStart(app(), "0");
        Activity orders = open(AtyOrderList.class);
        RecyclerView list = rows(orders, R.id.order_status_recycler);
        tap(list.getChildAt(0).findViewById(R.id.item_parent_ll));

        Activity detail = open(AtyCompleteOrderDetail.class);
        waitFor(() -> detail.findViewById(R.id.apply_for_refund).getVisibility() == View.VISIBLE);
        tap(detail, R.id.apply_for_refund);
        Activity refund = open(AtyApplyForRefund.class);
        tap(refund, R.id.apply_for_refund);
        assertEquals(refund.getString(R.string.select_refund_reason), toast());

        tap(refund, R.id.refuse_reason);
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(reasons.findViewById(R.id.right_img));
        tap(reasons.findViewById(R.id.confirm_btn));
        String reason = text(refund, R.id.refuse_reason_tv);
        assertTrue(reason.length() > 0);
        tap(refund, R.id.apply_for_refund);
        String sent = refund.getString(R.string.submit_sucess);
        assertEquals(sent, waitFor(() -> sent.equals(toast()) ? toast() : null));
        assertTrue(refund.isFinishing());

        // the order now shows the refund in progress, which opens its status with the reason
        AtyOrderList.actionStart(app(), "0");
        Activity again = open(AtyOrderList.class);
        tap(rows(again, R.id.order_status_recycler).getChildAt(0).findViewById(R.id.item_parent_ll));
        Activity after = open(AtyCompleteOrderDetail.class);
        View inProgress = waitFor(() -> FootprintTest.byText(after.getWindow().getDecorView(), after.getString(R.string.tuikuanzhong)));
        tap(inProgress);
        Activity status = open(AtyRefundStatus.class);
        assertEquals(reason, waitFor(() -> reason.equals(text(status, R.id.tv_back_reason)) ? reason : null));
    }

    @Test
    public void checkoutChecksThePRedThenLeavesAnUnpaidOrderThatIsClosed() throws Exception {
        loginSeedUser();
        Activity cart = goodsIntoCart();
        rows(cart, R.id.tobe_receive_recycle);
        tap(cart, R.id.all_choose_settlement);
        tap(cart, R.id.go_settlement_tv);
        Activity pay = open(AtyReadyToPay.class);
        settle(300);
        tap(pay, R.id.iGradioButton);
        tap(pay, R.id.textView_xiugai);
        Dialog change = ShadowDialog.getLatestDialog();
        EditText amount = change.findViewById(R.id.editText_pred);
        assertEquals("25", amount.getText().toString());
        amount.setText("");
        tap(change.findViewById(R.id.tv_confirm));
        assertEquals(pay.getString(R.string.qingshuruhongdiandikou), toast());
        // more than the balance (500) can't be typed
        amount.setText("9999");
        assertEquals("", amount.getText().toString());
        amount.setText("10");
        tap(change.findViewById(R.id.tv_confirm));
        assertEquals("15", text(pay, R.id.need_to_pay));

        // the rest is paid online: the pay types come from the server, WeChat is the first
        Thread.sleep(600);
        tap(pay, R.id.goto_pay);
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = types.findViewById(R.id.rl_paytype);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(pay.getString(R.string.mall_confirm_pay) + "$15", text(types, R.id.tv_confirm));
        tap(types.findViewById(R.id.tv_confirm));
        settle(1000);

        // WeChat is not on the phone: the order stays unpaid, and is closed from its detail
        AtyOrderList.actionStart(app(), "0");
        Activity orders = open(AtyOrderList.class);
        tap(rows(orders, R.id.order_status_recycler).getChildAt(0).findViewById(R.id.item_parent_ll));
        Activity detail = open(AtyCompleteOrderDetail.class);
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
        assertEquals("菠蘿包套餐", text(rows(found, R.id.recycler_discover).getChildAt(0), R.id.goods_name));
        assertEquals(View.GONE, found.findViewById(R.id.merchant_title_rl).getVisibility());

        AtyMallSearchList.actionStart(app(), 0, 0, "壽司", "壽司", 0, false, "");
        Activity none = open(AtyMallSearchList.class);
        assertTrue(waitFor(() -> none.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));

        AtyMallSearchList.actionStart(app(), 0, 0, "澳門茶餐廳", "", 2001, true, "");
        Activity shop = open(AtyMallSearchList.class);
        rows(shop, R.id.recycler_discover);
        assertEquals("澳門茶餐廳(cafe)", text(shop, R.id.tv_merchant_name));
        Thread.sleep(600);
        tap(shop, R.id.address);
        assertEquals("請確保您手機有第三方地圖app", toast());
        tap(shop, R.id.merchant_phone);
        assertEquals("tel:28000001", nextStarted().getDataString());
    }
}
