/*
 * Tests the pay-code tab of the main screen. The QR code it shows is read back from the image with
 * ZXing and matched against the pay codes the server stored. The test server then plays a merchant
 * scanning that code, and the tests check the balance, the started screen and the messages the
 * server sent. payCodeTab signs in and opens that tab; choosePRed and chooseCoupon set what the
 * code holds, and the tests wait until the shown code is one stored with that PRed or coupon.
 * Tests that change the user's PRed put it back in finally, and the options test restores the seed
 * options and RxJava's error handling the same way.
 */
package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyOfflineQr;
import com.obmerel.redpoint.activity.AtyOrderState;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.ShowQrPayFragment;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/** My pay code, a merchant scanning it (socket paymentResponse), the offline code, the result. */
public class PayCodeTest extends PaymentHost {

    private static MainActivity payCodeTab() {
        signIn();
        // The "qrcode" value of jump_where makes the main screen open on the pay-code tab.
        MainActivity main = launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("jump_where", "qrcode"));
        settle(2000);
        return main;
    }

    /** The text of the QR code an image view shows, as a scanner reads it (null while it shows none). */
    static String shownCode(ImageView image) {
        Drawable d = image.getDrawable();
        // No drawable, or one with no width, gives null, so the waitFor loops keep polling while a
        // code is still loading.
        if (d == null || d.getIntrinsicWidth() <= 0) {
            return null;
        }
        // Drawing into a bitmap of the drawable's own size works for any drawable type, not only
        // bitmap drawables; tests that decode run with native graphics so the canvas holds real
        // pixels.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // QRCodeReader throws when it finds no code; the catch turns that into null, like an
            // empty image.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception notAQrCode) {
            return null;
        }
    }

    /** The pay code the backend stored with this text, or null. */
    private static JsonElement stored(String code) {
        // Returns the first stored code whose text matches, or null; the tests call it inside
        // polls, where null means the backend has not stored it yet.
        for (JsonElement c : server.table("payCodes")) {
            if (c.getAsJsonObject().get("code").getAsString().equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** Use PRed, then modify the amount in its dialog: types the amount and confirms; returns that dialog. */
    static Dialog choosePRed(MainActivity main, String pred) {
        // The first tap turns on paying with PRed, and the second opens the amount dialog that
        // dialog() then returns.
        tap(main.findViewById(R.id.iGradioButton));
        tap(main.findViewById(R.id.textView_xiugai));
        Dialog amount = dialog();
        ((EditText) amount.findViewById(R.id.editText_pred)).setText(pred);
        // Confirm is tapped whatever was typed, so an empty amount reaches the dialog's own check,
        // as emptyAmountIsRefused relies on.
        tap(amount.findViewById(R.id.tv_confirm));
        return amount;
    }

    /** "Select" opens the coupon list and uses its first coupon; returns the code then shown, which holds it. */
    static String chooseCoupon(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.delete_tv));                  // "select" a coupon
        Intent intent = started();
        assertEquals(AtyLijuanList.class.getName(), intent.getComponent().getClassName());
        Activity coupons = follow(intent);
        settle(1500);
        ExpandableListView groups = coupons.findViewById(R.id.expand_lv);
        // Only coupon rows have the use button, so the search skips group headers and returns the
        // first usable coupon.
        View row = waitFor(() -> {                                          // the first coupon with a "use" button
            for (int i = 0; i < groups.getChildCount(); i++) if (groups.getChildAt(i).findViewById(R.id.to_use_coupons) != null) return groups.getChildAt(i);
            return null;
        });
        tap(row.findViewById(R.id.to_use_coupons));
        settle(1000);
        // Waits for a shown code stored with a userGiftId that is a positive number with no
        // leading zero, meaning a coupon is attached; a code stored with an empty userGiftId does
        // not match.
        return waitFor(() -> {
            String c = shownCode(main.findViewById(R.id.imageView_showqr));
            return c != null && stored(c) != null && stored(c).getAsJsonObject().get("userGiftId").getAsString().matches("[1-9][0-9]*") ? c : null;
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void merchantScansMyCodeWithChosenPRed() throws Exception {
        MainActivity main = payCodeTab();
        Dialog amount = choosePRed(main, "30");
        settle(1000);
        assertEquals(app().getString(R.string.shiyongduos2, "30"), text(main, R.id.textView_preduse));
        ImageView qr = main.findViewById(R.id.imageView_showqr);
        assertTrue(qr.isShown());
        // the code the screen shows is the one the backend stored for 30 PRed
        String code = waitFor(() -> {
            String c = shownCode(qr);
            return c != null && stored(c) != null && stored(c).getAsJsonObject().get("pred").getAsInt() == 30 ? c : null;
        });
        assertNotNull(code);

        int before = pred();
        String order = server.merchantScansPayCode(code, 2001, "50");  // types 1 and 2, the app confirms, then type 3
        Intent result = started();
        assertEquals(AtyOrderState.class.getName(), result.getComponent().getClassName());
        assertEquals(order, result.getStringExtra("ORDER_ID"));
        // Worked: 30 PRed spent and 10 % of the 20 paid in cash is 2 back, so the balance ends at
        // before minus 28.
        assertEquals(before - 30 + 2, pred());                            // 30 used, 2 back at the merchant's 10 %

        Activity state = follow(result);
        assertNotNull(waitFor(() -> state.findViewById(R.id.tv_memberPrice2)));
        settle(1000);
        // The result screen shows the same 2 PRed earned.
        assertEquals("2", text(state, R.id.tv_memberPrice2));
        assertEquals("PReds", text(state, R.id.unit_tv));
    }

    /** Code 10004: the PRed the shown code holds is gone when the merchant scans; the notice links the privacy page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void frozenPRedNoticeLinksThePrivacyPage() throws Exception {
        MainActivity main = payCodeTab();
        Dialog amount = choosePRed(main, "30");
        String code = waitFor(() -> {
            String c = shownCode(main.findViewById(R.id.imageView_showqr));
            return c != null && stored(c) != null && stored(c).getAsJsonObject().get("pred").getAsInt() == 30 ? c : null;
        });
        int before = pred();
        // At 10, the balance is below the 30 the code holds, so the scan returns no order and the
        // app shows the notice instead.
        server.user(PHONE).addProperty("pred", 10);                       // spent elsewhere meanwhile
        try {
            assertEquals(null, server.merchantScansPayCode(code, 2001, "50"));
            // The notice is the first dialog that is not the amount dialog.
            TextView notice = waitFor(() -> dialog() != amount ? (TextView) dialog().findViewById(R.id.tv_dialog_content) : null);
            assertTrue(notice.isShown());
            Spanned words = (Spanned) notice.getText();
            ClickableSpan link = words.getSpans(0, words.length(), ClickableSpan.class)[0];
            // The only clickable span runs from its start to the end of the text and covers the
            // privacy title.
            assertEquals("《隱私政策》", words.subSequence(words.getSpanStart(link), words.length()).toString());
            assertTrue(words.toString().startsWith("您有20紅點"));
            link.onClick(notice);
            String page = started().getStringExtra(AtyWebview.KEY_WEB_URL);
            // The link opens the web screen on the test server's privacy page, and that page must
            // answer 200.
            assertEquals(server.url() + "/apphtml/privacy.html", page);
            assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
        } finally {
            server.user(PHONE).addProperty("pred", before);
        }
    }

    /**
     * Options without categories (none set up yet) are cached by no tab: the server's gift switch sets the coupon row,
     * and an answer without pay types is taken without an error.
     */
    @Test
    public void withoutCachedOptionsTheServersGiftSwitchHidesTheCouponRow() {
        // This changes the shared seed options in place, so finally puts back the categories and
        // pay types and sets the switch back to 1.
        JsonObject option = seed().getAsJsonObject("option");
        JsonArray categories = option.getAsJsonArray("categorys");
        JsonElement payTypes = option.remove("showPayTypes");
        option.add("categorys", new JsonArray());
        option.addProperty("giftShowSwitch", 0);                         // coupons switched off on the server
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        try {
            // Collects what the answers' handlers throw; only errors whose stack passes through
            // ShowQrPayFragment fail the test, so errors from elsewhere are allowed.
            RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
                @Override
                public void handleError(Throwable e) {                     // what an answer's handler threw
                    errors.add(e);
                }
            });
            MainActivity main = payCodeTab();
            // With an empty category list, nothing is cached for the language.
            assertEquals("", AppRpApplication.getOptionsByLang());
            assertTrue(main.findViewById(R.id.imageView_showqr).isShown());
            assertFalse(main.findViewById(R.id.is_use_coupons).isShown());
            for (Throwable e : errors) {
                for (StackTraceElement at : e.getStackTrace()) {
                    assertFalse(Log.getStackTraceString(e), at.getClassName().equals(ShowQrPayFragment.class.getName()));
                }
            }
        } finally {
            // Resetting RxJavaPlugins drops the collecting handler so later tests run with the
            // default error handling.
            RxJavaPlugins.getInstance().reset();
            option.add("categorys", categories);
            option.add("showPayTypes", payTypes);
            option.addProperty("giftShowSwitch", 1);
        }
    }

    @Test
    public void emptyAmountIsRefused() {
        MainActivity main = payCodeTab();
        // An empty amount leaves the dialog open with a toast asking for the PRed amount.
        Dialog amount = choosePRed(main, "");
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
                // Restores the interrupt flag that catching the exception clears.
                Thread.currentThread().interrupt();
            }
            settle(100);
        }
        assertEquals(app().getString(R.string.dangqianhogndianyue2, "650"), text(main, R.id.textView_preduse));
    }

    @Test
    public void showsTheOfflineCode() throws Exception {
        MainActivity main = payCodeTab();
        tap(main.findViewById(R.id.tv_offline_qrcode));
        Intent intent = started();
        assertEquals(AtyOfflineQr.class.getName(), intent.getComponent().getClassName());
        Activity offline = follow(intent);
        settle(1000);
        // The offline code is kept in preferences, and the image is drawn from it.
        assertTrue(SharedPreferencesUtil.getString(app(), "OFFLINE_QRCODE", "").startsWith("O1001-"));
        assertNotNull(((ImageView) offline.findViewById(R.id.iv_showqr)).getDrawable());
        assertEquals("陳小明", text(offline, R.id.tv_user_name));
        // "Save" writes the code's card (the hidden copy) to the album, with the permissions granted
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving needs the camera and storage permissions granted just above; with them the save
        // ends in the success toast.
        assertTrue(offline.findViewById(R.id.save_qrcode).isShown());
        tap(offline.findViewById(R.id.save_qrcode));
        assertEquals(offline.getString(R.string.save_success), toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void merchantScansMyCodeWithACoupon() throws Exception {
        MainActivity main = payCodeTab();
        String code = chooseCoupon(main);                                  // the platform's seed coupon: 5 off from 20
        assertEquals("紅點平台", text(main, R.id.use_tv));
        server.merchantScansPayCode(code, 2001, "50");
        assertEquals(AtyOrderState.class.getName(), started().getComponent().getClassName());
        // The sent messages hold the payment as escaped JSON inside a string, hence the escaped
        // quotes; the 42.75 is 50 minus 5, times 0.95.
        assertTrue(server.sent.toString().contains("\\\"onlinePay\\\":\\\"42.75\\\""));   // 5 off the 50, then the 9.5 discount
    }

    /** Deleting the chosen coupon brings a new code that holds none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletingTheCouponBringsACodeWithoutIt() throws Exception {
        MainActivity main = payCodeTab();
        String withCoupon = chooseCoupon(main);
        assertNotNull(withCoupon);
        // The same button reads "delete" while a coupon is chosen and "select" once it is removed.
        assertEquals(app().getString(R.string.shanchu), text(main, R.id.delete_tv));
        tap(main.findViewById(R.id.delete_tv));
        assertEquals(app().getString(R.string.select), text(main, R.id.delete_tv));
        // The new code must differ from the coupon code and be stored with an empty userGiftId.
        String without = waitFor(() -> {
            String c = shownCode(main.findViewById(R.id.imageView_showqr));
            return c != null && !c.equals(withCoupon) && stored(c) != null && stored(c).getAsJsonObject().get("userGiftId").getAsString().isEmpty() ? c : null;
        });
        assertNotNull(without);
    }

    /** A payment that uses the whole balance leaves no PRed to apply: the next code holds 0. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingWithTheWholeBalanceLeavesNoneForTheNextCode() throws Exception {
        MainActivity main = payCodeTab();
        int balance = pred();
        // Turning PRed on without changing the amount applies the whole balance.
        tap(main.findViewById(R.id.iGradioButton));                        // use PRed: the whole balance
        assertEquals(app().getString(R.string.shiyongduos2, String.valueOf(balance)), text(main, R.id.textView_preduse));
        String code = waitFor(() -> {
            String c = shownCode(main.findViewById(R.id.imageView_showqr));
            return c != null && stored(c) != null && stored(c).getAsJsonObject().get("pred").getAsInt() == balance ? c : null;
        });
        assertNotNull(code);

        try {
            // A 1000 bill is above the balance, so all of it is spent, TEMP_PRED becomes 0 and the
            // next code must hold 0 PRed.
            server.merchantScansPayCode(code, 2001, "1000");              // a bill larger than the balance
            assertEquals(AtyOrderState.class.getName(), started().getComponent().getClassName());
            assertEquals("0", SharedPreferencesUtil.getString(app(), "TEMP_PRED", ""));
            String next = waitFor(() -> {
                String c = shownCode(main.findViewById(R.id.imageView_showqr));
                return c != null && !c.equals(code) && stored(c) != null && stored(c).getAsJsonObject().get("pred").getAsInt() == 0 ? c : null;
            });
            assertNotNull(next);
        } finally {
            // Puts the spent balance back for the tests that follow.
            server.user(PHONE).addProperty("pred", balance);
        }
    }
}
