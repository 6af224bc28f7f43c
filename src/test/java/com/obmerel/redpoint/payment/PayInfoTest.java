package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyOrderState;
import com.obmerel.redpoint.activity.AtyPayInfo;
import com.obmerel.redpoint.activity.MainActivity;

import org.junit.Test;

/** Job 24: a merchant asks the user to confirm its order (socket type 0, AtyPayInfo). */
public class PayInfoTest extends PaymentHost {

    private static Activity merchantAsks(int merId, String price) throws Exception {
        signIn();
        launch(MainActivity.class);
        settle(1500);
        String order = server.merchantRequestsPayment(1001, merId, price);
        Intent intent = started();
        assertEquals(AtyPayInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals(order, intent.getStringExtra(AtyPayInfo.KEY_ORDER_ID));
        Activity pay = follow(intent);
        settle(1000);
        return pay;
    }

    @Test
    public void confirmsWithPRedAndPassword() throws Exception {
        Activity pay = merchantAsks(2001, "50");
        assertEquals("澳門茶餐廳", text(pay, R.id.textView_title));
        assertEquals("50.00", text(pay, R.id.textView_membermoney));
        int before = pred();
        ((EditText) pay.findViewById(R.id.editText_userpred)).setText("50");
        assertEquals("0.0", text(pay, R.id.tv_usemoney));
        pay.findViewById(R.id.tv_confirm).performClick();
        typeOnKeypad("123456");
        Intent result = started();
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());
        assertEquals(before - 50 + 2, pred());                          // 2 back at the merchant's 3 %
    }

    @Test
    public void pRedIsCappedAndAPaidCodeIsExpired() throws Exception {
        Activity pay = merchantAsks(2001, "50");
        EditText amount = pay.findViewById(R.id.editText_userpred);
        amount.setText("9999");
        assertEquals(app().getString(R.string.zuiduokeyong) + 50 + "PRed", toast());
        assertEquals("50", amount.getText().toString());
        pay.findViewById(R.id.tv_confirm).performClick();
        typeOnKeypad("123456");
        Intent result = started();
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());

        Activity again = follow(new Intent(app(), AtyPayInfo.class).putExtra(AtyPayInfo.KEY_ORDER_ID, result.getStringExtra("ORDER_ID")));
        settle(1000);
        assertEquals("二維碼已失效", toast());                                 // the backend's answer to a paid order
        again.findViewById(R.id.tv_confirm).performClick();
        assertEquals(app().getString(R.string.erweimashixiao), toast());
    }

    /** Picks a pay type in the sheet the screen shows when PRed does not cover the price, and confirms. */
    private static void payWith(Activity pay, int row) {
        pay.findViewById(R.id.tv_confirm).performClick();
        settle(300);
        RecyclerView types = popup().getContentView().findViewById(R.id.rl_paytype);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        types.findViewHolderForAdapterPosition(row).itemView.performClick();
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        settle(2000);
    }

    @Test
    public void alipayIsHandedTheOrderAndAnswersUnpaid() throws Exception {
        Activity pay = merchantAsks(2003, "80");                           // pay types: Alipay, UnionPay, WeChat, bank
        ((EditText) pay.findViewById(R.id.editText_userpred)).setText("30");
        int before = pred();
        payWith(pay, 0);
        assertEquals(app().getString(R.string.zhifushibai), waitFor(() -> app().getString(R.string.zhifushibai).equals(toast()) ? toast() : null));
        assertEquals(null, nextStarted());
        assertEquals(before, pred());
    }

    @Test
    public void unionPayFetchesItsTransactionNumberFromThisMachine() throws Exception {
        Activity pay = merchantAsks(2003, "80");
        ((EditText) pay.findViewById(R.id.editText_userpred)).setText("30");
        int before = pred();
        payWith(pay, 1);
        android.app.Dialog loading = dialog();
        assertEquals(Boolean.TRUE, waitFor(() -> !loading.isShowing()));
        assertEquals(loading, dialog());                                  // no "network failed" alert: a number came back
        assertEquals(before, pred());
    }
}
