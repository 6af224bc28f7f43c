package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyOfflineQr;
import com.obmerel.redpoint.activity.AtyOrderState;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;

/** Jobs 21-23 and 26: my pay code, a merchant scanning it (socket paymentResponse), the offline code, the result. */
public class PayCodeTest extends PaymentHost {

    private static MainActivity payCodeTab() {
        signIn();
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("jump_where", "qrcode"));
        settle(2000);
        return main;
    }

    @Test
    public void merchantScansMyCodeWithChosenPRed() throws Exception {
        MainActivity main = payCodeTab();
        main.findViewById(R.id.iGradioButton).performClick();           // use PRed
        main.findViewById(R.id.textView_xiugai).performClick();         // modify the amount
        Dialog amount = dialog();
        ((EditText) amount.findViewById(R.id.editText_pred)).setText("30");
        amount.findViewById(R.id.tv_confirm).performClick();
        settle(1000);
        assertEquals(app().getString(R.string.shiyongduos2, "30"), text(main, R.id.textView_preduse));

        int before = pred();
        String order = server.merchantScansPayCode(2001, "50");       // types 1 and 2, the app confirms, then type 3
        Intent result = started();
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());
        assertEquals(order, result.getStringExtra("ORDER_ID"));
        assertEquals(before - 30 + 2, pred());                            // 30 used, 2 back at the merchant's 10 %

        Activity state = follow(result);
        assertNotNull(waitFor(() -> state.findViewById(R.id.tv_memberPrice2)));
        settle(1000);
        assertEquals("2", text(state, R.id.tv_memberPrice2));
        assertEquals("PReds", text(state, R.id.unit_tv));
    }

    @Test
    public void emptyAmountIsRefused() {
        MainActivity main = payCodeTab();
        main.findViewById(R.id.iGradioButton).performClick();
        main.findViewById(R.id.textView_xiugai).performClick();
        Dialog amount = dialog();
        ((EditText) amount.findViewById(R.id.editText_pred)).setText("");
        amount.findViewById(R.id.tv_confirm).performClick();
        assertEquals(app().getString(R.string.qingshuruhongdiandikou), toast());
        assertTrue(amount.isShowing());
    }

    @Test
    public void balanceRefreshesEvery20Seconds() {
        MainActivity main = payCodeTab();
        server.user(PHONE).addProperty("pred", 650);                    // PRed came in elsewhere
        // the fragment's timer runs on real time: up to 25 s
        for (int i = 0; i < 100 && SharedPreferencesUtil.getInt(app(), "getRedpoints", 0) != 650; i++) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle(100);
        }
        assertEquals(app().getString(R.string.dangqianhogndianyue2, "650"), text(main, R.id.textView_preduse));
    }

    @Test
    public void showsTheOfflineCode() throws Exception {
        MainActivity main = payCodeTab();
        main.findViewById(R.id.tv_offline_qrcode).performClick();
        Intent intent = started();
        assertEquals(AtyOfflineQr.class.getName(), intent.getComponent().getClassName());
        Activity offline = follow(intent);
        settle(1000);
        assertTrue(SharedPreferencesUtil.getString(app(), "OFFLINE_QRCODE", "").startsWith("O1001-"));
        assertNotNull(((ImageView) offline.findViewById(R.id.iv_showqr)).getDrawable());
        assertEquals("陳小明", text(offline, R.id.tv_user_name));
    }

    @Test
    public void merchantScansMyCodeWithACoupon() throws Exception {
        MainActivity main = payCodeTab();
        main.findViewById(R.id.delete_tv).performClick();                  // "select" a coupon
        Intent intent = started();
        assertEquals(AtyLijuanList.class.getName(), intent.getComponent().getClassName());
        Activity coupons = follow(intent);
        settle(1500);
        ExpandableListView groups = coupons.findViewById(R.id.expand_lv);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        View row = adapter.getChildView(0, 0, true, null, groups);          // the platform's seed coupon: 5 off from 20
        row.findViewById(R.id.to_use_coupons).performClick();
        settle(1000);
        assertEquals("紅點平台", text(main, R.id.use_tv));

        server.merchantScansPayCode(2001, "50");
        assertEquals(AtyOrderState.class.getName(), started().getComponent().getClassName());
        assertTrue(server.sent.toString().contains("\\\"onlinePay\\\":\\\"42.75\\\""));   // 5 off the 50, then the 9.5 discount
    }
}
