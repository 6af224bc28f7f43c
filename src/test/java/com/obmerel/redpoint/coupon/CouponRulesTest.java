/*
 * Runs the coupon screens' edge rules end to end under Robolectric, each test on its own. A test
 * signs the seed user in and seeds coupons, gifts or orders through the test server or the HTTP
 * helper. It then reaches a screen with the same taps a user makes, and checks views, dialogs,
 * toasts, notifications or the server's own records. CouponHost supplies the helpers: open taps a
 * link and follows the intent it starts, row and groups read the coupon list, and waitFor holds
 * the test until its lambda gives a non-null result. The only state shared between tests is what
 * CouponHost's @Before and @After reset.
 */
package com.obmerel.redpoint.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyCouponCardRedemption;
import com.obmerel.redpoint.activity.AtyLiJuanDetail;
import com.obmerel.redpoint.activity.AtyScanToPay;
import com.obmerel.redpoint.activity.AtyTobeReceived;
import com.obmerel.redpoint.activity.MerchantLijuanList;
import com.obmerel.redpoint.dialog.ExchangeCouponDialog;
import com.obmerel.redpoint.dialog.GiveCouponToFriendDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialog;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules, branches and error paths the coupon features rest on. */
public class CouponRulesTest extends CouponHost {

    /** My coupons: the platform-only filter, the merchants' expiring-soon filter (none), then reset. */
    @Test
    public void listFilters() throws Exception {
        // Sign-in must come first, because openMyCoupons walks in through the wallet, which
        // belongs to a logged-in user.
        signIn();
        Activity list = openMyCoupons();
        // Waits until both the platform group and the merchant group have loaded. It keeps that
        // group list, a string such as "[A, B]" in adapter order, as the unfiltered baseline the
        // reset at the end must restore.
        String all = waitFor(() -> groups(list).contains("紅點平台") && groups(list).contains("澳門茶餐廳") ? groups(list) : null);
        tap(list.findViewById(R.id.all_type));
        // The platform option is found by its visible label in the content of the latest popup
        // window, which is the one the all_type tap just opened.
        tap(byText(popup().getContentView(), list.getString(R.string.pred_name)));
        tap(popup().getContentView().findViewById(R.id.confirm_btn));
        // The equals check on the whole list string fails if any merchant group is still left
        // after confirm.
        assertNotNull(waitFor(() -> groups(list).equals("[紅點平台]")));

        // Letting the main looper run clears ButterKnife's one-click guard; without it the next
        // all_type tap would be dropped.
        settle(100);
        tap(list.findViewById(R.id.all_type));
        // Merchant plus expiring soon is a combination the seed data has no coupon for, so the
        // list must switch to its empty view.
        tap(byText(popup().getContentView(), list.getString(R.string.merchant)));
        tap(byText(popup().getContentView(), list.getString(R.string.expire_soon)));
        tap(popup().getContentView().findViewById(R.id.confirm_btn));
        assertNotNull(waitFor(() -> list.findViewById(R.id.rlEmpty).isShown()));

        settle(100);
        tap(list.findViewById(R.id.all_type));
        // Only reset is tapped, with no confirm, and the list is still expected to reload
        // unfiltered.
        tap(popup().getContentView().findViewById(R.id.reset_btn));
        // Both the baseline group order and an empty view that is GONE, not merely INVISIBLE, must
        // hold at once.
        assertNotNull(waitFor(() -> groups(list).equals(all) && list.findViewById(R.id.rlEmpty).getVisibility() == View.GONE));
    }

    /** Coupon detail: a free-gift coupon (its own card) shows its big QR at once (a tap hides it); a points coupon with too few points only explains. */
    @Test
    public void detailQrAndPointsCondition() throws Exception {
        signIn();
        // Seeds two coupons, of gifts 302 and 303. The names the test looks for later come from
        // the server's data for those gifts.
        server.pushCoupon(1001, 302);
        server.pushCoupon(1001, 303);
        Activity list = openMyCoupons();
        // row returns null until the search answer lists the coupon, so waitFor keeps trying. The
        // tap goes on the row's centre content, which is what opens the detail.
        Activity detail = open(waitFor(() -> row(list, "免費奶茶")).findViewById(R.id.ll_center_content), AtyLiJuanDetail.class);
        // The other_type layout being shown marks the free-gift kind of card.
        assertTrue(detail.findViewById(R.id.other_type).isShown());
        assertEquals("免費奶茶", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // For a free-gift coupon the small QR opens the big one directly, with no exchange dialog
        // in between.
        tap(detail.findViewById(R.id.small_qrcode_img));
        assertTrue(detail.findViewById(R.id.big_qrcode_rl).isShown());
        // A non-null drawable shows the QR image was actually generated, not just its container
        // made visible.
        assertNotNull(((ImageView) detail.findViewById(R.id.big_qrcode_img)).getDrawable());
        settle(100);
        tap(detail.findViewById(R.id.big_qrcode_rl));
        assertEquals(View.GONE, detail.findViewById(R.id.big_qrcode_rl).getVisibility());

        // Puts 100 under the getRedpoints preference before the second detail opens. With too few
        // points, the tap is expected to bring only an explanation.
        SharedPreferencesUtil.putInt(app(), "getRedpoints", 100);
        // The same list activity is reused; row types the new name into its search field, so the
        // list filters to this coupon.
        Activity points = open(waitFor(() -> row(list, "300積分換蛋撻")).findViewById(R.id.ll_center_content), AtyLiJuanDetail.class);
        tap(points.findViewById(R.id.small_qrcode_img));
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof ExchangeCouponDialog);
        // The cancel button is GONE, so the explanation offers only the confirm button.
        assertEquals(View.GONE, explain.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(points.getString(R.string.dangqianhogndianyuebuzu), ((TextView) explain.findViewById(R.id.need_to_pay)).getText().toString());
        settle(100);
        tap(explain.findViewById(R.id.tv_queren));
        assertFalse(explain.isShowing());
        // Confirming only closes the dialog, so the big QR must stay GONE because no exchange took
        // place.
        assertEquals(View.GONE, points.findViewById(R.id.big_qrcode_rl).getVisibility());
    }

    /** A coupon waiting to be received, opened in its detail: refuse asks first and sends it back; receive says so and closes. */
    @Test
    public void receiveOrRefuseInDetail() throws Exception {
        signIn();
        // Gift 304 is given first and 301 second. The check on "take it" below expects the later
        // gift to head the to-receive list.
        int kept = friendGives(304, "for you"), back = friendGives(301, "take it");
        Activity waiting = open(openMyCoupons().findViewById(R.id.tobereceive_coupons_rl), AtyTobeReceived.class);
        RecyclerView rv = waiting.findViewById(R.id.tobe_receive_recycle);
        // Waits until a row is laid out, then keeps the adapter's total. Later counts are checked
        // as n - 1 and n - 2, so any other waiting coupons do not matter.
        int n = waitFor(() -> rv.getChildCount() > 0 ? rv.getAdapter().getItemCount() : null);
        Activity detail = open(rv.getChildAt(0).findViewById(R.id.item_parent_ll), AtyLiJuanDetail.class);
        assertTrue(detail.findViewById(R.id.hint_for_receive).isShown());
        // The giver's message arrives after the detail opens, so the test waits for it.
        assertNotNull(waitFor(() -> byText(detail.getWindow().getDecorView(), "take it")));
        tap(detail.findViewById(R.id.refuse));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels, and the detail must stay open: refusing needs the positive
        // answer.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(detail.isFinishing());
        // The looper must run before the second tap on refuse, or the click guard swallows it.
        settle(100);
        tap(detail.findViewById(R.id.refuse));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(waitFor(detail::isFinishing));
        String friend = call("POST", "newLand/user/login", "phone=13800138000&password=abc12345&areaCode=86", null).getString("token");
        // The refused coupon must be back in the friend's own list. The trailing comma in the
        // match keeps id 12 from matching a listed 123.
        assertTrue(call("GET", "user/gift?limit=50", "", friend).toString().contains("\"userGiftId\":" + back + ","));

        // The list under the detail refreshes after it finishes; the test waits for the count to
        // drop before opening the new first row.
        waitFor(() -> rv.getAdapter().getItemCount() == n - 1 ? true : null);
        Activity second = open(rv.getChildAt(0).findViewById(R.id.item_parent_ll), AtyLiJuanDetail.class);
        tap(second.findViewById(R.id.receive));
        // Receiving first shows a ReceiveSuccessDialog with the success text, and then the detail
        // finishes by itself.
        Dialog ok = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveSuccessDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals(second.getString(R.string.received_successfully), ((TextView) ok.findViewById(R.id.hint_message)).getText().toString());
        assertNotNull(waitFor(second::isFinishing));
        assertNotNull(waitFor(() -> rv.getAdapter().getItemCount() == n - 2 ? true : null));
        // The seed user's token is the one the login stored under USER_TOKEN; the kept coupon must
        // now be in that user's list.
        assertTrue(call("GET", "user/gift?limit=50", "", SharedPreferencesUtil.getString(app(), "USER_TOKEN", "")).toString().contains("\"userGiftId\":" + kept + ","));
    }

    /** Give to a friend: the phone checks in order, the server's refusal, the share links (the message in the link's query) and the QR tab. */
    @Test
    public void giveChecksAndShareLinks() throws Exception {
        signIn();
        server.pushCoupon(1001, 304);
        Activity list = openMyCoupons();
        Activity detail = open(waitFor(() -> row(list, "平台5元券")).findViewById(R.id.ll_center_content), AtyLiJuanDetail.class);
        tap(detail.findViewById(R.id.shape_coupon_to_friend));
        Dialog give = ShadowDialog.getLatestDialog();
        assertTrue(give instanceof GiveCouponToFriendDialog);
        TextView phone = give.findViewById(R.id.friend_phone);
        // Switches to the phone tab so that friend_phone and the send button are on screen, which
        // tap requires.
        tap(give.findViewById(R.id.tv_phone_switch));
        // Each pair is an input and the toast it must raise, in the order the app checks them. The
        // cases are an empty field, the user's own number, seven digits (one short of the seed
        // user's eight) and an unknown number that the server refuses with its own text.
        String[][] cases = {
                {"", detail.getString(R.string.qingshurushoujihaohuoyouxian)},
                {"66123456", detail.getString(R.string.can_not_give_to_myself)},
                {"6612345", detail.getString(R.string.qingshuruzhengqueshoujihao)},
                {"66000000", "用戶不存在"},
        };
        for (String[] c : cases) {
            phone.setText(c[0]);
            settle(100);
            tap(give.findViewById(R.id.sent_coupon_now));
            // A matching toast ends the wait at once. A different toast also ends it, so
            // assertEquals reports the wrong text; while no toast has shown, waitFor keeps
            // polling.
            assertEquals(c[1], waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()) ? c[1] : ShadowToast.getTextOfLatestToast()));
            // Clears the toast so the next case cannot see this one.
            ShadowToast.reset();
        }
        tap(give.findViewById(R.id.pop_phone));
        // The rl_04 entry of the area popup goes with a ten-digit number; the server still refuses
        // it as an unknown user.
        tap(popup().getContentView().findViewById(R.id.rl_04));
        phone.setText("0912345678");
        settle(100);
        tap(give.findViewById(R.id.sent_coupon_now));
        assertEquals("用戶不存在", waitFor(ShadowToast::getTextOfLatestToast));

        settle(100);
        tap(give.findViewById(R.id.tv_share_switch));
        settle(100);
        // No sharing app is installed in the test environment, so each share button raises the
        // no_app_install toast at once, with no wait needed.
        tap(give.findViewById(R.id.share_to_whatsapp));
        assertEquals(detail.getString(R.string.no_app_install), ShadowToast.getTextOfLatestToast());
        settle(100);
        tap(give.findViewById(R.id.share_to_wechat));
        assertEquals(detail.getString(R.string.no_app_install), ShadowToast.getTextOfLatestToast());
        ((TextView) give.findViewById(R.id.message_tv)).setText("送你");
        settle(100);
        tap(give.findViewById(R.id.copy_link_rl));
        assertNotNull(waitFor(() -> detail.getString(R.string.copy_success).equals(ShadowToast.getTextOfLatestToast())));
        // Reads the link back from the system clipboard. It must point at the test server and
        // carry the typed message in its desc query parameter, which Uri decodes.
        String link = ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(server.url()));
        assertEquals(link, "送你", Uri.parse(link).getQueryParameter("desc"));

        settle(100);
        tap(give.findViewById(R.id.give_coupon_for_qrcode));
        // The QR tab draws its code after it opens, so the test waits for the image's drawable.
        assertNotNull(waitFor(() -> ((ImageView) give.findViewById(R.id.qrcode)).getDrawable()));
    }

    /** Card codes: a blank code does nothing; an unknown or used one shows the server's message (the field stays once there is a history). */
    @Test
    public void cardCodeChecks() throws Exception {
        signIn();
        // Redeems the code once over HTTP before the screen opens. The history then lists the
        // card, and the code is already used.
        call("POST", "usergift/exchange", "exchangeCode=PRED2024", SharedPreferencesUtil.getString(app(), "USER_TOKEN", ""));
        Activity redeem = open(openMyCoupons().findViewById(R.id.coupon_redemption_ll), AtyCouponCardRedemption.class);
        assertNotNull(waitFor(() -> byText(redeem.getWindow().getDecorView(), "蛋撻禮品卡")));
        TextView code = redeem.findViewById(R.id.editText);
        // With a history present, the code field must still be shown.
        assertTrue(code.isShown());
        code.setText("   ");
        tap(redeem.findViewById(R.id.textView_search));
        // After a second of looper time there is still no toast, so a blank code neither goes to
        // the server nor brings a message.
        settle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        // An unknown code and the used one both must bring the same server message.
        for (String c : new String[]{"NOPE", "PRED2024"}) {
            code.setText(c);
            settle(100);
            tap(redeem.findViewById(R.id.textView_search));
            assertEquals("兌換碼無效", waitFor(ShadowToast::getTextOfLatestToast));
            ShadowToast.reset();
        }
    }

    /** Socket coupon alerts: coupons about to end give a notification; a friend's gift lights the to-receive mark on my coupons. */
    @Test
    public void expiringAndGivenAlerts() throws Exception {
        signIn();
        Activity list = openMyCoupons();
        // Two seconds let the list load and the app connect before the server pushes anything.
        settle(2000);
        assertNotNull(waitFor(() -> byText(list.getWindow().getDecorView(), "平台5元券")));
        // INVISIBLE, not GONE, is the mark's off state here.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.message_red_hint).getVisibility());
        // The call returns how many coupons it reminded about. Exactly one matches the "1" in the
        // notification text checked below.
        assertEquals(1, server.remindExpiringCoupons(1001));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = waitFor(() -> shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications());
        assertEquals("你的禮券快到期咯！", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你有1張禮券快到期，點擊查看", all.get(0).extras.getString(Notification.EXTRA_TEXT));
        // A new gift must light the mark on the open list without it being reopened.
        friendGives(302, "hi");
        assertNotNull(waitFor(() -> list.findViewById(R.id.message_red_hint).isShown()));
    }

    /** A merchant without my coupons, from "use a coupon" on a scan payment: the empty view with the rules link. */
    @Test
    public void emptyMerchant() throws Exception {
        signIn();
        // Opens the payment screen with the scanned order passed as the SCAN_RESULT extra, the way
        // a scan opens it.
        Activity pay = launch(AtyScanToPay.class, new Intent(app(), AtyScanToPay.class).putExtra("SCAN_RESULT", server.merchantOrder(2005, "30")));
        settle(2000);
        Activity pick = open(pay.findViewById(R.id.use_tv), MerchantLijuanList.class);
        assertNotNull(waitFor(() -> pick.findViewById(R.id.rlEmpty).isShown()));
        // The rules link stays visible on the empty view.
        assertTrue(pick.findViewById(R.id.coupon_rules).isShown());
    }
}
