/*
 * Goes through each coupon feature once along its main path. CouponHost's helpers sign in, reach
 * screens by tapping and wait for answers that arrive later. Data is seeded on the test server
 * with pushCoupon, friendGives and merchantOrder. Where the outcome lives on the server, it is
 * read back with call under the seed user's or the friend's token, matching "userGiftId":N with
 * its trailing comma so a longer id holding N's digits does not count. Dialogs are taken as the
 * latest one shown of an expected class, and notifications come from the NotificationManager
 * shadow.
 */
package com.obmerel.redpoint.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyCouponCardRedemption;
import com.obmerel.redpoint.activity.AtyInvalidCoupons;
import com.obmerel.redpoint.activity.AtyLiJuanDetail;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyScanToPay;
import com.obmerel.redpoint.activity.AtyTobeReceived;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.MerchantLijuanList;
import com.obmerel.redpoint.activity.RedPointLijuanList;
import com.obmerel.redpoint.dialog.ConfirmDialog;
import com.obmerel.redpoint.dialog.GetCouponsSucDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialogNew;
import com.obmerel.redpoint.session.StartTest;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** One test for each coupon feature, through the app's screens as the app opens them, against the replacement backend. */
public class CouponTest extends CouponHost {

    /** My coupons (from the wallet) lists them by merchant; the type filter, the to-receive mark and the links; the "given" tab lists what I gave. */
    @Test
    public void myCoupons() throws Exception {
        signIn();
        // The friend gives the user one coupon, and the user gives a new coupon of gift 303 to the
        // friend with the stored token. This fills both the to-receive mark and the given tab.
        friendGives(302, "hi");
        int gave = server.pushCoupon(1001, 303);
        call("PUT", "user/gift/earn", "areaCode=86&phone=13800138000&userGiftIds=" + gave + "&desc=hi", SharedPreferencesUtil.getString(app(), "USER_TOKEN", ""));
        Activity list = openMyCoupons();
        assertNotNull(waitFor(() -> groups(list).contains("澳門茶餐廳") && groups(list).contains("紅點平台")));
        // The to-receive mark must light once the list knows of the friend's pending gift.
        assertNotNull(waitFor(() -> list.findViewById(R.id.message_red_hint).isShown()));

        tap(list.findViewById(R.id.all_type));
        View pop = popup().getContentView();
        // The type option is found by the R.string.huangoujuan label. Confirming it must leave the
        // list empty, since no seeded coupon is of that type.
        tap(byText(pop, list.getString(R.string.huangoujuan)));
        tap(pop.findViewById(R.id.confirm_btn));
        assertNotNull(waitFor(() -> list.findViewById(R.id.rlEmpty).isShown()));

        settle(100);
        // These links are checked only through the screen they start, without following it. A
        // settle before each tap lets it pass the click guard.
        tap(list.findViewById(R.id.tobereceive_coupons_rl));
        assertNotNull(started(AtyTobeReceived.class));
        settle(100);
        tap(list.findViewById(R.id.coupon_redemption_ll));
        assertNotNull(started(AtyCouponCardRedemption.class));
        settle(100);
        tap(list.findViewById(R.id.coupon_rules));
        // The rules link must pass the test server's rule page as the KEY_WEB_URL extra.
        assertEquals(server.url() + "/apphtml-user-coupon-rule", started(AtyWebview.class).getStringExtra("KEY_WEB_URL"));
        Activity invalid = open(list.findViewById(R.id.invalid_coupons_rl), AtyInvalidCoupons.class);
        // The TabLayout's first child is the strip of tab views, and its child 2 is the third tab,
        // where the coupon given away above must be listed.
        tap(((ViewGroup) ((TabLayout) invalid.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2));
        assertNotNull(waitFor(() -> byText(invalid.getWindow().getDecorView(), "300積分換蛋撻")));
    }

    /** A points coupon's detail: the points condition, the big QR, and the merchant's scan confirms its use. */
    @Test
    public void couponDetailAndUse() throws Exception {
        signIn();
        int id = server.pushCoupon(1001, 303);
        Activity list = openMyCoupons();
        // Two seconds let the first list answer arrive before row starts searching; a search typed
        // earlier could be overwritten by the unfiltered answer.
        settle(2000);
        Activity detail = open(waitFor(() -> row(list, "300積分換蛋撻")).findViewById(R.id.ll_center_content), AtyLiJuanDetail.class);
        assertEquals("300積分換蛋撻", ((TextView) detail.findViewById(R.id.textView_name)).getText().toString());
        // The use condition is the formatted R.string.pay_preds_to_redeem2 with "300" filled in.
        assertEquals(detail.getString(R.string.pay_preds_to_redeem2, "300"), ((TextView) detail.findViewById(R.id.use_condition_tv)).getText().toString());
        tap(detail.findViewById(R.id.small_qrcode_img));
        Dialog exchange = ShadowDialog.getLatestDialog();
        // Here the tap opens the exchange dialog quoting 300 points, not the explanation the rules
        // test sees after setting the balance to 100.
        assertEquals(detail.getString(R.string.redeem_xx_preds, "300"), ((TextView) exchange.findViewById(R.id.need_to_pay)).getText().toString());
        settle(100);
        tap(exchange.findViewById(R.id.tv_queren));
        // Confirming the exchange must show the big QR.
        assertTrue(detail.findViewById(R.id.big_qrcode_rl).isShown());
        // The merchant's use is triggered on the server side. The app answers with a ConfirmDialog
        // naming the coupon, and confirming it finishes the detail.
        server.merchantUsesCoupon(id);
        Dialog used = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(byText(used.getWindow().getDecorView(), "300積分換蛋撻"));
        tap(used.findViewById(R.id.tv_confirm));
        assertTrue(detail.isFinishing());
    }

    /** A coupon's detail ▸ give to a friend by area code and phone; the friend has it waiting, the detail shows it given. */
    @Test
    public void giveCouponToFriend() throws Exception {
        signIn();
        int id = server.pushCoupon(1001, 301);
        Activity list = openMyCoupons();
        Activity detail = open(waitFor(() -> row(list, "滿50減10")).findViewById(R.id.ll_center_content), AtyLiJuanDetail.class);
        tap(detail.findViewById(R.id.shape_coupon_to_friend));
        Dialog give = ShadowDialog.getLatestDialog();
        tap(give.findViewById(R.id.tv_phone_switch));
        settle(100);
        tap(give.findViewById(R.id.pop_phone));
        // Picking rl_01 in the area popup must set the code label to "+86", the area of the
        // friend's number typed next.
        tap(popup().getContentView().findViewById(R.id.rl_01));
        assertEquals("+86", ((TextView) give.findViewById(R.id.tv_phone_type)).getText().toString());
        ((TextView) give.findViewById(R.id.friend_phone)).setText("13800138000");
        ((TextView) give.findViewById(R.id.message_tv)).setText("生日快樂");
        settle(100);
        tap(give.findViewById(R.id.sent_coupon_now));
        // The dialog closes only after the send has gone through, so the test waits for it.
        assertNotNull(waitFor(() -> !give.isShowing()));
        // After giving, the detail shows the presented mark and hides the give button.
        assertTrue(detail.findViewById(R.id.presented_img).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.shape_coupon_to_friend).getVisibility());
        // The from line names the friend with a masked phone that keeps the first three and last
        // four digits, filled in once the detail reloads.
        assertNotNull(waitFor(() -> ((TextView) detail.findViewById(R.id.tv_coupons_from_item)).getText().toString().contains("李小华(138****8000)")));
        String friend = call("POST", "newLand/user/login", "phone=13800138000&password=abc12345&areaCode=86", null).getString("token");
        // The friend's status=8 listing must hold the given id.
        String waiting = call("GET", "user/gift?status=8", "", friend).toString();
        assertTrue(waiting, waiting.contains("\"userGiftId\":" + id + ","));
    }

    /**
     * Coupons a friend gave wait to be received: receive one, refuse one (with confirm), then tick one of two
     * of the same kind and receive it in a batch: that one is mine, the other still waits.
     */
    @Test
    public void couponsWaitingToBeReceived() throws Exception {
        signIn();
        // Four gifts: a and b of gift 301, c of 302 and d of 304. The asserts below trace them in
        // the order d, c, b, a from the top: receive row 0 takes d, refuse row 0 returns c, and
        // the batch ticks b, leaving a waiting.
        int a = friendGives(301, "one"), b = friendGives(301, "two"), c = friendGives(302, "three"), d = friendGives(304, "four");
        Activity waiting = open(openMyCoupons().findViewById(R.id.tobereceive_coupons_rl), AtyTobeReceived.class);
        RecyclerView rv = waiting.findViewById(R.id.tobe_receive_recycle);
        // Waits until at least the four new gifts are listed; the total is kept so that each step
        // can be checked as n minus one more.
        int n = waitFor(() -> rv.getAdapter().getItemCount() >= 4 ? rv.getAdapter().getItemCount() : null);
        tap(rv.getChildAt(0).findViewById(R.id.receive));
        Dialog done = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveSuccessDialogNew ? ShadowDialog.getLatestDialog() : null);
        // The success dialog must show the message "four", which proves the first row was d.
        assertNotNull(byText(done.getWindow().getDecorView(), "four"));
        assertNotNull(waitFor(() -> rv.getAdapter().getItemCount() == n - 1 ? true : null));
        tap(rv.getChildAt(0).findViewById(R.id.refuse));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm must show the refuse_coupons_hint text before anything is sent.
        assertEquals(waiting.getString(R.string.refuse_coupons_hint), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(waitFor(() -> rv.getAdapter().getItemCount() == n - 2 ? true : null));
        // Batch management is found by its label and turns on the rows' tick boxes; the settle
        // lets them appear before the tick.
        tap(byText(waiting.getWindow().getDecorView(), waiting.getString(R.string.batch_management)));
        settle(100);
        tap(rv.getChildAt(0).findViewById(R.id.edit_rb));
        tap(waiting.findViewById(R.id.receive_all));
        // The batch receive must end with a ReceiveSuccessDialog and the list down to n - 3.
        assertNotNull(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveSuccessDialog ? true : null));
        assertNotNull(waitFor(() -> rv.getAdapter().getItemCount() == n - 3 ? true : null));
        String me = SharedPreferencesUtil.getString(app(), "USER_TOKEN", "");
        String mine = call("GET", "user/gift?limit=50", "", me).toString(), still = call("GET", "user/gift?status=8", "", me).toString();
        // Ids b and d must be the user's own now, and neither a nor c; a must still be waiting
        // under status=8.
        for (int id : new int[]{b, d}) assertTrue(mine, mine.contains("\"userGiftId\":" + id + ","));
        assertFalse(mine, mine.contains("\"userGiftId\":" + a + ",") || mine.contains("\"userGiftId\":" + c + ","));
        assertTrue(still, still.contains("\"userGiftId\":" + a + ","));
    }

    /** Redeem a coupon card code: the new coupons pop up, the card shows in the history, and another code can still be typed. */
    @Test
    public void redeemCouponCard() throws Exception {
        signIn();
        Activity redeem = open(openMyCoupons().findViewById(R.id.coupon_redemption_ll), AtyCouponCardRedemption.class);
        ((TextView) redeem.findViewById(R.id.editText)).setText("PRED2024");
        tap(redeem.findViewById(R.id.textView_search));
        // Redeeming the code pushes its coupons, which pop up in a PushCouponsDialog that lists
        // the coupon by name.
        Dialog pushed = waitFor(() -> ShadowDialog.getLatestDialog() instanceof PushCouponsDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(pushed);
        assertNotNull(byText(pushed.getWindow().getDecorView(), "300積分換蛋撻"));
        assertNotNull(waitFor(() -> byText(redeem.getWindow().getDecorView(), "蛋撻禮品卡")));
        // After one redemption the field and the search button must still be shown, so another
        // code can be typed.
        assertTrue(redeem.findViewById(R.id.editText).isShown());
        assertTrue(redeem.findViewById(R.id.textView_search).isShown());
    }

    /** The platform's gift packs (the wallet's banner): a coupon not yet held is received; the success dialog shows and the coupon turns to "use". */
    @Test
    public void platformGiftPacks() throws Exception {
        signIn();
        Activity wallet = wallet();
        // Waits until StartTest.adImage finds an image in the wallet banner, then taps it to open
        // the packs screen.
        Activity packs = open(waitFor(() -> StartTest.adImage(wallet.findViewById(R.id.banner))), RedPointLijuanList.class);
        // giftRow climbs from the name's text view up to the ancestor that holds the row's button.
        View gift = waitFor(() -> giftRow(packs, "平台滿100減15"));
        TextView button = gift.findViewById(R.id.use_coupons_btn);
        // Before receiving, the button must read R.string.lingqu.
        assertEquals(packs.getString(R.string.lingqu), button.getText().toString());
        tap(button);
        assertNotNull(waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetCouponsSucDialog ? true : null));
        // The row is looked up afresh on each check instead of reusing gift, and its button must
        // come to read R.string.shiyong.
        assertNotNull(waitFor(() -> packs.getString(R.string.shiyong).equals(((TextView) giftRow(packs, "平台滿100減15").findViewById(R.id.use_coupons_btn)).getText().toString())));
    }

    /** The platform pushes a coupon over the socket: the coupon dialog pops up and a notification leads to my coupons. */
    @Test
    public void pushedCouponAlert() throws Exception {
        signIn();
        launch(MainActivity.class);
        // Three seconds let the main screen and its connection come up before the server pushes
        // the coupon.
        settle(3000);
        server.pushCoupon(1001, 302);
        Dialog pushed = waitFor(() -> ShadowDialog.getLatestDialog() instanceof PushCouponsDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(pushed);
        assertNotNull(byText(pushed.getWindow().getDecorView(), "免費奶茶"));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Exactly one notification must exist right after the dialog, with no wait, so the push
        // raises both together.
        assertEquals(1, all.size());
        assertEquals("恭喜你獲得禮券！", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The notification's PendingIntent, through the shadow's saved intent, must target the
        // my-coupons screen.
        assertEquals(AtyLijuanList.class.getName(), shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        tap(pushed.findViewById(R.id.tv_confirm));
        // Confirming the dialog must start the my-coupons screen.
        assertNotNull(started(AtyLijuanList.class));
    }

    /** Paying a merchant's QR order (as the scan opens it), "use a coupon" lists my coupons of that merchant with the rules link; the one picked shows on the payment. */
    @Test
    public void pickCouponForScanPayment() throws Exception {
        signIn();
        // An order of 80 at merchant 2001, which the seed user holds coupons for.
        String order = server.merchantOrder(2001, "80");
        Activity pay = launch(AtyScanToPay.class, new Intent(app(), AtyScanToPay.class).putExtra("SCAN_RESULT", order));
        settle(2000);
        Activity pick = open(pay.findViewById(R.id.use_tv), MerchantLijuanList.class);
        // Finding the row first ensures the list has loaded before the rules link is tapped.
        View row = waitFor(() -> row(pick, "滿50減10"));
        tap(pick.findViewById(R.id.coupon_rules));
        assertNotNull(started(AtyWebview.class));
        settle(100);
        tap(row.findViewById(R.id.to_use_coupons));
        // Using a coupon finishes the picker at once and hands the choice back to the payment
        // screen.
        assertTrue(pick.isFinishing());
        // The amount is compared as the displayed text, so it must render exactly as 66.5.
        assertNotNull(waitFor(() -> "66.5".equals(((TextView) pay.findViewById(R.id.need_to_pay)).getText().toString())));   // (80 - 10) x 0.95
        // After a coupon is picked, the use_tv slot shows the merchant's name.
        assertEquals("澳門茶餐廳", ((TextView) pay.findViewById(R.id.use_tv)).getText().toString());
    }
}
