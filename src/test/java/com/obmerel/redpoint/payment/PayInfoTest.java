package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyNotice;
import com.obmerel.redpoint.activity.AtyOrderState;
import com.obmerel.redpoint.activity.AtyPayInfo;
import com.obmerel.redpoint.activity.AtyTradeDetail;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;
import com.obmerel.redpoint.fragment.MacaoLocalFragment;

import org.junit.Test;

/** A merchant asks the user to confirm its order (socket type 0, AtyPayInfo); then the result and the notice of the payment. */
public class PayInfoTest extends PaymentHost {

    /** The main screen, whose socket hears the merchant. */
    private static MainActivity main;

    private static Activity merchantAsks(int merId, String price) throws Exception {
        signIn();
        main = launch(MainActivity.class);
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
        assertEquals("47.50", text(pay, R.id.textView_membermoney));       // 50 at the merchant's 9.5 discount
        int before = pred();
        String toEarn = text(pay, R.id.tv_getpred);                       // as the screen opened
        ((EditText) pay.findViewById(R.id.editText_userpred)).setText("48"); // rounded up: 48 PRed pay 47.50 in full
        assertEquals("0.0", text(pay, R.id.tv_usemoney));
        assertEquals(text(pay, R.id.tv_getpred), toEarn);                 // the same 48 typed: the same PRed to earn
        pay.findViewById(R.id.tv_confirm).performClick();
        typeOnKeypad("123456");
        Intent result = started();
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());
        assertEquals(before - 48 + 2, pred());                          // 2 back at the merchant's 5 %
    }

    @Test
    public void pRedIsCappedAndAPaidCodeIsExpired() throws Exception {
        Activity pay = merchantAsks(2001, "50");
        EditText amount = pay.findViewById(R.id.editText_userpred);
        amount.setText("9999");
        assertEquals(app().getString(R.string.zuiduokeyong) + 48 + "PRed", toast());
        assertEquals("48", amount.getText().toString());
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
        Dialog loading = dialog();
        assertEquals(Boolean.TRUE, waitFor(() -> !loading.isShowing()));
        assertEquals(loading, dialog());                                  // no "network failed" alert: a number came back
        assertEquals(before, pred());
        String order = pay.getIntent().getStringExtra(AtyPayInfo.KEY_ORDER_ID);
        assertEquals("4", waitFor(() -> trade(order).has("payType") ? trade(order).get("payType").getAsString() : null)); // UnionPay's code
    }

    private static JsonObject trade(String order) {
        for (JsonElement e : server.table("trades")) {
            if (e.getAsJsonObject().get("orderId").getAsString().equals(order)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no trade " + order);
    }

    /** PRed that does not cover the price: the PRed to earn on the rest shows as the screen opens, as it does once the PRed is typed. */
    @Test
    public void showsThePRedToEarnOnTheRest() throws Exception {
        int pred = pred();
        server.user(PHONE).addProperty("pred", 30);
        try {
            Activity pay = merchantAsks(2003, "80");                       // 78.40: 30 PRed, 48.40 to pay
            String toEarn = text(pay, R.id.tv_getpred);
            ((EditText) pay.findViewById(R.id.editText_userpred)).setText("30");
            assertNotEquals("0", toEarn);
            assertEquals(text(pay, R.id.tv_getpred), toEarn);
        } finally {
            server.user(PHONE).addProperty("pred", pred);
        }
    }

    /** The result's invite to WeChat; the invite share comes without a cover picture, so the share says it failed. */
    @Test
    public void resultInviteToWeChatWithoutACover() throws Exception {
        Activity pay = merchantAsks(2001, "50");
        ((EditText) pay.findViewById(R.id.editText_userpred)).setText("48");
        tap(pay.findViewById(R.id.tv_confirm));
        typeOnKeypad("123456");
        Activity state = follow(started());
        settle(1000);
        PackageInfo wechat = new PackageInfo();                            // WeChat is on the phone
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(app().getPackageManager()).installPackage(wechat);
        afterHalfASecond();
        tap(state.findViewById(R.id.imageView_invite));
        Dialog share = waitFor(() -> dialog() instanceof ShareDialog && dialog().isShowing() ? dialog() : null);
        RecyclerView items = share.findViewById(R.id.recyclerViewShare);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 300);
        tap(items.getChildAt(0));                                          // WeChat
        String failed = state.getString(R.string.sharefalie);
        assertEquals(failed, waitFor(() -> failed.equals(toast()) ? failed : null));
    }

    /** The shown text view under root that holds the text, or null. */
    private static View shown(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = shown(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** A tap on the text, taken by the nearest view around it that takes taps (its row). */
    private static void tapText(Activity screen, String text) {
        View v = waitFor(() -> shown(screen.getWindow().getDecorView(), text));
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing takes a tap on " + text, v);
        tap(v);
    }

    /** From a notice: the payment settled writes a PRed-change notice, which opens the trade's detail. */
    @Test
    public void paymentNoticeOpensTheTradeDetail() throws Exception {
        Activity pay = merchantAsks(2005, "20");                           // 星光戲院: no discount, 10 % back
        String order = pay.getIntent().getStringExtra(AtyPayInfo.KEY_ORDER_ID);
        ((EditText) pay.findViewById(R.id.editText_userpred)).setText("20");
        tap(pay.findViewById(R.id.tv_confirm));
        typeOnKeypad("123456");
        assertEquals(AtyOrderState.class.getName(), started().getComponent().getClassName());
        assertNotNull(pRedNotice(order));
        settle(1000);
        while (nextStarted() != null) { /* the result screens the payment opened (the socket's type 3 too) */ }

        tap(main.findViewById(R.id.ll_home1));                             // back home: the local home's bell
        View local = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MacaoLocalFragment).findFirst().get().getView();
        tap(local.findViewById(R.id.message_rl));
        Intent next = started();
        assertEquals(AtyNotice.class.getName(), next.getComponent().getClassName());
        Activity notices = follow(next);
        tapText(notices, notices.getString(R.string.notice_type_3));        // the PRed-change group
        Activity group = follow(started());
        tapText(group, "你在星光戲院付款 20，使用 20 紅點，獲得 2 紅點");
        Intent intent = started();
        assertEquals(AtyTradeDetail.class.getName(), intent.getComponent().getClassName());
        Activity detail = follow(intent);
        settle(1500);
        assertEquals(order, text(detail, R.id.tv_tradestateorderid));
    }
}
