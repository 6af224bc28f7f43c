package com.obmerel.redpoint.coupon;

import static org.junit.Assert.assertEquals;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyCouponCardRedemption;
import com.obmerel.redpoint.activity.AtyInvalidCoupons;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyScanToPay;
import com.obmerel.redpoint.activity.AtyTobeReceived;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.RedPointLijuanList;
import com.obmerel.redpoint.dialog.ConfirmDialog;
import com.obmerel.redpoint.dialog.GetCouponsSucDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialogNew;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** One test a coupon job (34-41), through the app's screens as the app opens them, against the replacement backend. */
public class CouponTest extends CouponHost {

    /** Job 34: my coupons (as the wallet opens it) lists them by merchant; the type filter, the to-receive mark and the links. */
    @Test
    public void myCoupons() throws Exception {
        signIn();
        friendGives(302, "hi");
        Activity list = launch(AtyLijuanList.class, new Intent(app(), AtyLijuanList.class).putExtra("FROM", "MAIN"));
        assertNotNull(waitFor(() -> groups(list).contains("澳門茶餐廳") && groups(list).contains("紅點平台")));
        assertNotNull(waitFor(() -> list.findViewById(R.id.message_red_hint).getVisibility() == View.VISIBLE));

        list.findViewById(R.id.all_type).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.type3).performClick();
        pop.getContentView().findViewById(R.id.confirm_btn).performClick();
        assertNotNull(waitFor(() -> list.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));

        list.findViewById(R.id.tobereceive_coupons_rl).performClick();
        settle(100);
        assertEquals(AtyTobeReceived.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.invalid_coupons_rl).performClick();
        settle(100);
        assertEquals(AtyInvalidCoupons.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.coupon_redemption_ll).performClick();
        settle(100);
        assertEquals(AtyCouponCardRedemption.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewById(R.id.coupon_rules).performClick();
        settle(100);
        Intent web = nextStarted();
        assertEquals(AtyWebview.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY_WEB_URL").endsWith("apphtml-user-coupon-rule"));
    }

    /** Job 35: a points coupon's detail: the points condition, the big QR, and the merchant's scan confirms its use. */
    @Test
    public void couponDetailAndUse() throws Exception {
        signIn();
        int id = server.pushCoupon(1001, 303);
        launch(MainActivity.class);
        settle(3000);
        Activity list = launch(AtyLijuanList.class, new Intent(app(), AtyLijuanList.class).putExtra("FROM", "MAIN"));
        View row = waitFor(() -> row(list, "300積分換蛋撻"));
        row.findViewById(R.id.ll_center_content).performClick();
        Activity detail = follow(nextStarted());
        assertEquals("300積分換蛋撻", ((TextView) detail.findViewById(R.id.textView_name)).getText().toString());
        assertEquals(detail.getString(R.string.pay_preds_to_redeem2, "300"), ((TextView) detail.findViewById(R.id.use_condition_tv)).getText().toString());
        detail.findViewById(R.id.small_qrcode_img).performClick();
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.redeem_xx_preds, "300"), ((TextView) exchange.findViewById(R.id.need_to_pay)).getText().toString());
        settle(100);
        exchange.findViewById(R.id.tv_queren).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.big_qrcode_rl).getVisibility());
        server.merchantUsesCoupon(id);
        Dialog used = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(byText(used.getWindow().getDecorView(), "300積分換蛋撻"));
        used.findViewById(R.id.tv_confirm).performClick();
        assertTrue(detail.isFinishing());
    }

    /** Job 36: a coupon's detail ▸ give to a friend by area code and phone; the friend has it waiting, the detail shows it given. */
    @Test
    public void giveCouponToFriend() throws Exception {
        signIn();
        int id = server.pushCoupon(1001, 301);
        Activity list = launch(AtyLijuanList.class, new Intent(app(), AtyLijuanList.class).putExtra("FROM", "MAIN"));
        View row = waitFor(() -> row(list, "滿50減10"));
        row.findViewById(R.id.ll_center_content).performClick();
        Activity detail = follow(nextStarted());
        detail.findViewById(R.id.shape_coupon_to_friend).performClick();
        Dialog give = ShadowDialog.getLatestDialog();
        give.findViewById(R.id.tv_phone_switch).performClick();
        settle(100);
        give.findViewById(R.id.pop_phone).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_01).performClick();
        assertEquals("+86", ((TextView) give.findViewById(R.id.tv_phone_type)).getText().toString());
        ((TextView) give.findViewById(R.id.friend_phone)).setText("13800138000");
        ((TextView) give.findViewById(R.id.message_tv)).setText("生日快樂");
        settle(100);
        give.findViewById(R.id.sent_coupon_now).performClick();
        assertNotNull(waitFor(() -> !give.isShowing()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.presented_img).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.shape_coupon_to_friend).getVisibility());
        assertNotNull(waitFor(() -> ((TextView) detail.findViewById(R.id.tv_coupons_from_item)).getText().toString().contains("李小华(138****8000)")));
        String friend = call("POST", "newLand/user/login", "phone=13800138000&password=abc12345&areaCode=86", null).getString("token");
        String waiting = call("GET", "user/gift?status=8", "", friend).toString();
        assertTrue(waiting, waiting.contains("\"userGiftId\":" + id + ","));
    }

    /** Job 37: coupons a friend gave wait to be received: receive one, refuse one (with confirm), then receive the rest in a batch. */
    @Test
    public void couponsWaitingToBeReceived() throws Exception {
        signIn();
        int a = friendGives(301, "one"), b = friendGives(304, "two"), c = friendGives(302, "three"), d = friendGives(301, "four");
        Activity waiting = launch(AtyTobeReceived.class);
        RecyclerView rv = waiting.findViewById(R.id.tobe_receive_recycle);
        int n = waitFor(() -> rv.getAdapter().getItemCount() >= 4 ? rv.getAdapter().getItemCount() : null);
        rv.getChildAt(0).findViewById(R.id.receive).performClick();
        Dialog done = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveSuccessDialogNew ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(byText(done.getWindow().getDecorView(), "four"));
        assertNotNull(waitFor(() -> rv.getAdapter().getItemCount() == n - 1 ? true : null));
        rv.getChildAt(0).findViewById(R.id.refuse).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(waiting.getString(R.string.refuse_coupons_hint), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(waitFor(() -> rv.getAdapter().getItemCount() == n - 2 ? true : null));
        waiting.findViewById(R.id.edit_management).performClick();
        waiting.findViewById(R.id.all_choose_rb).performClick();
        waiting.findViewById(R.id.receive_all).performClick();
        assertNotNull(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveSuccessDialog ? true : null));
        assertNotNull(waitFor(() -> waiting.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
        String mine = call("GET", "user/gift?limit=50", "", SharedPreferencesUtil.getString(app(), "USER_TOKEN", "")).toString();
        for (int id : new int[]{a, b, d}) assertTrue(mine.contains("\"userGiftId\":" + id + ","));
        assertTrue(!mine.contains("\"userGiftId\":" + c + ","));
    }

    /** Job 38: redeem a coupon card code: the new coupons pop up and the card shows in the history. */
    @Test
    public void redeemCouponCard() throws Exception {
        signIn();
        Activity redeem = launch(AtyCouponCardRedemption.class);
        ((TextView) redeem.findViewById(R.id.editText)).setText("PRED2024");
        redeem.findViewById(R.id.textView_search).performClick();
        Dialog pushed = waitFor(() -> ShadowDialog.getLatestDialog() instanceof PushCouponsDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(pushed);
        assertNotNull(byText(pushed.getWindow().getDecorView(), "300積分換蛋撻"));
        assertNotNull(waitFor(() -> byText(redeem.getWindow().getDecorView(), "蛋撻禮品卡")));
    }

    /** Job 39: the platform's gift packs: a coupon not yet held is received; the success dialog shows and the coupon turns to "use". */
    @Test
    public void platformGiftPacks() throws Exception {
        signIn();
        Activity packs = launch(RedPointLijuanList.class);
        View gift = waitFor(() -> giftRow(packs, "平台滿100減15"));
        TextView button = gift.findViewById(R.id.use_coupons_btn);
        assertEquals(packs.getString(R.string.lingqu), button.getText().toString());
        button.performClick();
        assertNotNull(waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetCouponsSucDialog ? true : null));
        assertNotNull(waitFor(() -> packs.getString(R.string.shiyong).equals(((TextView) giftRow(packs, "平台滿100減15").findViewById(R.id.use_coupons_btn)).getText().toString())));
    }

    /** Job 40: the platform pushes a coupon over the socket: the coupon dialog pops up and a notification leads to my coupons. */
    @Test
    public void pushedCouponAlert() throws Exception {
        signIn();
        launch(MainActivity.class);
        settle(3000);
        server.pushCoupon(1001, 302);
        Dialog pushed = waitFor(() -> ShadowDialog.getLatestDialog() instanceof PushCouponsDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(pushed);
        assertNotNull(byText(pushed.getWindow().getDecorView(), "免費奶茶"));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("恭喜你獲得禮券！", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AtyLijuanList.class.getName(), shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        pushed.findViewById(R.id.tv_confirm).performClick();
        assertEquals(AtyLijuanList.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Job 41: paying a merchant's QR order, "use a coupon" lists my coupons of that merchant; the one picked shows on the payment. */
    @Test
    public void pickCouponForScanPayment() throws Exception {
        signIn();
        String order = server.merchantOrder(2001, "80");
        Activity pay = launch(AtyScanToPay.class, new Intent(app(), AtyScanToPay.class).putExtra("SCAN_RESULT", order));
        settle(2000);
        pay.findViewById(R.id.use_tv).performClick();
        Activity pick = follow(nextStarted());
        View row = waitFor(() -> row(pick, "滿50減10"));
        row.findViewById(R.id.to_use_coupons).performClick();
        assertTrue(pick.isFinishing());
        assertNotNull(waitFor(() -> "66.5".equals(((TextView) pay.findViewById(R.id.need_to_pay)).getText().toString())));   // (80 - 10) x 0.95
        assertEquals("澳門茶餐廳", ((TextView) pay.findViewById(R.id.use_tv)).getText().toString());
    }
}
