package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyOrderState;
import com.obmerel.redpoint.activity.AtyScanToPay;

import org.junit.Test;

/** Job 25: paying a merchant's QR order (AtyScanToPay, opened by the home scan as ScanTest shows). */
public class ScanToPayTest extends PaymentHost {

    private static Activity scannedOrder(String price) {
        signIn();
        String order = server.merchantOrder(2001, price);
        Activity pay = launch(AtyScanToPay.class, new Intent(app(), AtyScanToPay.class).putExtra("SCAN_RESULT", order));
        settle(1500);
        assertEquals(price, text(pay, R.id.tv_need_pay));
        return pay;
    }

    @Test
    public void paysTheOrderWithPRed() {
        Activity pay = scannedOrder("50");
        assertEquals(pay.getString(R.string.pay_to) + "“澳門茶餐廳”", text(pay, R.id.tv_merchant_name));
        pay.findViewById(R.id.iGradioButton).performClick();              // use PRed: 50 of the balance covers it
        assertEquals("0", text(pay, R.id.need_to_pay));
        int before = pred();
        pay.findViewById(R.id.goto_pay).performClick();
        typeOnKeypad("123456");
        Intent result = started();
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());
        assertEquals(before - 50 + 2, pred());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity pay = scannedOrder("50");
        pay.findViewById(R.id.iGradioButton).performClick();
        int before = pred();
        pay.findViewById(R.id.goto_pay).performClick();
        typeOnKeypad("111111");
        settle(1000);
        assertEquals("支付密碼錯誤", toast());
        assertEquals(null, nextStarted());
        assertEquals(before, pred());
    }

    @Test
    public void alipayAnswersUnpaid() {
        Activity pay = scannedOrder("80");
        int before = pred();
        pay.findViewById(R.id.goto_pay).performClick();                    // no PRed: the pay-type sheet
        settle(1000);
        RecyclerView types = popup().getContentView().findViewById(R.id.rl_paytype);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        types.findViewHolderForAdapterPosition(1).itemView.performClick(); // Alipay
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        String failed = pay.getString(R.string.zhifushibai);
        assertEquals(failed, waitFor(() -> failed.equals(toast()) ? failed : null));
        assertEquals(null, nextStarted());
        assertEquals(before, pred());
    }
}
