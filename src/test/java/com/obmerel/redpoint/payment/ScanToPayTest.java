package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bocmacausdk.sdk.BocAasPayManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyOrderState;
import com.obmerel.redpoint.activity.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import cn.bertsir.zbar.QrManager;

/** Paying a merchant's QR order (AtyScanToPay), scanned from the local home as a user does. */
public class ScanToPayTest extends PaymentHost {

    /** The merchant's order for the price, scanned from the local home; the screen asks for it after the merchant's discount. */
    private static Activity scannedOrder(String price, String toPay) throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        tap(main.findViewById(R.id.ll_home1));
        settle(1000);
        String order = server.merchantOrder(2001, price);                 // 澳門茶餐廳: 9.5 discount, 5 % back
        QrManager.setNextScanResult(ScanTest.code("DES_KEY_PLACEHOLDER", "{\"type\":2,\"result\":\"" + order + "\"}"));
        tap(main.findViewById(R.id.iv_scan));
        Activity pay = follow(nextStarted());
        settle(1500);
        assertEquals(toPay, text(pay, R.id.tv_need_pay));
        return pay;
    }

    private static JsonObject row(String table, String key, String value) {
        for (JsonElement e : server.table(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + table);
    }

    /** The "use" button of the coupon row that shows the name. */
    private static View useButton(Activity coupons, String name) {
        ExpandableListView list = coupons.findViewById(R.id.expand_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.to_use_coupons);
            }
        }
        return null;
    }

    /** A coupon, then "use PRed": (53 - 10) x 0.95 = 40.85, which 41 PRed (rounded up, as the screen does) pay in full. */
    @Test
    public void couponThenPRedPaysTheDiscountedRest() throws Exception {
        Activity pay = scannedOrder("53", "50.35");
        String order = pay.getIntent().getStringExtra("SCAN_RESULT");
        tap(pay.findViewById(R.id.use_tv));
        Activity coupons = follow(nextStarted());
        tap(waitFor(() -> useButton(coupons, "滿50減10")));
        assertEquals("40.85", waitFor(() -> "40.85".equals(text(pay, R.id.need_to_pay)) ? "40.85" : null));
        tap(pay.findViewById(R.id.iGradioButton));                         // use PRed
        assertEquals("0", text(pay, R.id.need_to_pay));
        int before = pred();
        afterHalfASecond();
        tap(pay.findViewById(R.id.goto_pay));
        typeOnKeypad("123456");
        Intent result = started();
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());
        assertEquals(before - 41 + 2, pred());                             // 2 back: 5 % of 40.85
        JsonObject paid = row("trades", "orderId", order);
        assertEquals(3, paid.get("tradeState").getAsInt());
        assertEquals("40.85", paid.get("userPay").getAsString());
        assertEquals(1, row("userGifts", "id", paid.get("userGiftIds").getAsString()).get("status").getAsInt());
    }

    /** An amount due in cents: "use PRed" (20 of it) and then not again shows the cents due. */
    @Test
    public void pRedOnAndOffKeepsTheCents() throws Exception {
        int pred = pred();
        server.user(PHONE).addProperty("pred", 20);
        try {
            Activity pay = scannedOrder("53", "50.35");
            tap(pay.findViewById(R.id.iGradioButton));
            assertEquals("30.35", text(pay, R.id.need_to_pay));
            tap(pay.findViewById(R.id.iGradioButton));
            assertEquals("50.35", text(pay, R.id.need_to_pay));
        } finally {
            server.user(PHONE).addProperty("pred", pred);
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity pay = scannedOrder("50", "47.5");
        tap(pay.findViewById(R.id.iGradioButton));
        int before = pred();
        tap(pay.findViewById(R.id.goto_pay));
        typeOnKeypad("111111");
        settle(1000);
        assertEquals("支付密碼錯誤", toast());
        assertEquals(null, nextStarted());
        assertEquals(before, pred());
    }

    /** Picks a row of the pay-type sheet (WeChat, Alipay, BOC Macau) and confirms. */
    private static void payWith(int row) {
        RecyclerView types = popup().getContentView().findViewById(R.id.rl_paytype);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        types.findViewHolderForAdapterPosition(row).itemView.performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        Activity pay = scannedOrder("80", "76");
        int before = pred();
        tap(pay.findViewById(R.id.goto_pay));                              // no PRed: the pay-type sheet
        settle(1000);
        payWith(1);
        String failed = pay.getString(R.string.zhifushibai);
        assertEquals(failed, waitFor(() -> failed.equals(toast()) ? failed : null));
        assertEquals(null, nextStarted());
        assertEquals(before, pred());
    }

    /** BOC Macau: the bank's SDK gets the order the backend made for it; when the bank answers paid, the result opens. */
    @Test
    public void bocPayHandsTheOrderToTheBank() throws Exception {
        Activity pay = scannedOrder("80", "76");
        String order = pay.getIntent().getStringExtra("SCAN_RESULT");
        tap(pay.findViewById(R.id.goto_pay));
        settle(1000);
        // the stand-in answers unpaid; only this test's own setting makes its next answer paid
        Field paid = BocAasPayManager.class.getDeclaredField("nextPayPaid");
        paid.setAccessible(true);
        paid.setBoolean(null, true);
        Intent result;
        try {
            payWith(2);
            result = started();
        } finally {
            paid.setBoolean(null, false);
        }
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());
        assertEquals(order, result.getStringExtra("ORDER_ID"));
        assertEquals("76", row("trades", "orderId", order).get("onlinePay").getAsString());
    }
}
