/*
 * Robolectric tests drive the PRed wallet screen against the host class's test server and check
 * both what the screens show and what the server's user records hold. Each test signs in, opens
 * AtyUserMine through wallet(), and then moves from screen to screen with open(), which taps a
 * visible view, asserts which activity the click started and then follows that intent. Money tests
 * read the pred balances of PHONE and FRIEND before an action and compare them afterwards, so the
 * server's records are the state the tests share. The transfer helper fills in the amount on
 * AtyTranPred and then answers the password dialog that appears.
 */
package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFriendChangeDetail;
import com.obmerel.redpoint.activity.AtyReceiveQrCode;
import com.obmerel.redpoint.activity.AtySearchFriend;
import com.obmerel.redpoint.activity.AtyTranPred;
import com.obmerel.redpoint.activity.AtyTransferWithBlockchian;
import com.obmerel.redpoint.activity.AtyUserMine;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.TradingRecordActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.bertsir.zbar.QrManager;

/** The PRed wallet (AtyUserMine), ICBC e-pay, transfers to a friend, receiving PRed. */
public class WalletTest extends PaymentHost {

    /**
     * Phone number of the receiving account. It is typed on the search-by-phone screen, and it is
     * also the key for reading that account's publicKey and pred from the server.
     */
    private static final String FRIEND = "13800138000";

    /**
     * Sign-in comes before the launch so the wallet opens for a signed-in user. The 1500 ms settle
     * lets its loads fill the balance, name and id views before a test reads them.
     */
    private static Activity wallet() {
        signIn();
        Activity mine = launch(AtyUserMine.class);
        settle(1500);
        return mine;
    }

    /**
     * performClick fires a listener even on a hidden view, so the isShown check first makes sure a
     * user could really tap it. The started intent must name the expected class before it is
     * followed, which catches a click that leads to the wrong screen.
     */
    private static Activity open(Activity from, int id, Class<? extends Activity> expected) throws Exception {
        assertTrue(from.findViewById(id).isShown());
        from.findViewById(id).performClick();
        settle(300);
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = follow(intent);
        settle(1000);
        return next;
    }

    /**
     * Reads the balance from the server record rather than from any screen, so the transfer checks
     * compare what was actually stored.
     */
    private static int friendPred() {
        return server.user(FRIEND).get("pred").getAsInt();
    }

    @Test
    public void walletShowsBalanceAndOpensItsPages() throws Exception {
        Activity mine = wallet();
        // The balance text must be the server's pred as a plain decimal string, for example 600
        // shown as "600".
        assertEquals(String.valueOf(pred()), text(mine, R.id.tv_red_points_number));
        assertEquals("陳小明", text(mine, R.id.tv_user_name));
        // The id line is built from R.string.id_number with "701001", so a change to that format
        // string is caught here as well.
        assertEquals(mine.getString(R.string.id_number, "701001"), text(mine, R.id.tv_user_id));
        open(mine, R.id.ll_trading_record, TradingRecordActivity.class);
        mine.findViewById(R.id.lv_diandianchengjin).performClick();          // gold: not switched on for this app start
        // The gold entry answers with a dialog instead of starting a screen.
        assertTrue(dialog().isShowing());
    }

    /** While the wallet covers the Mine page, its timer keeps Mine's balance fresh for the way back. */
    @Test
    public void walletKeepsMinesBalanceFresh() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.ll_home2).performClick();                   // Mine
        settle(1500);
        // Before the wallet is opened, the Mine tab must already show the server balance and the
        // ll_preds entry that leads to the wallet.
        assertEquals(String.valueOf(pred()), text(main, R.id.tv_red_points_number));
        assertTrue(main.findViewById(R.id.ll_preds).isShown());
        Activity wallet = open(main, R.id.ll_preds, AtyUserMine.class);
        // Pausing and stopping Main by hand gives it the state the system gives a covered
        // activity, so the later change to its balance text does not come from Main resuming.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);   // the wallet covers it
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        // Only the server record changes here, and no screen is touched.
        server.user(PHONE).addProperty("pred", 650);                    // PRed came in elsewhere
        waitFor(() -> "650".equals(text(main, R.id.tv_red_points_number)));  // the wallet's timer ticks every 5 s
        assertTrue(wallet.findViewById(R.id.iv_back).isShown());
        wallet.findViewById(R.id.iv_back).performClick();
        // No wait is needed after going back, because the value was already refreshed while Main
        // was covered.
        assertEquals("650", text(main, R.id.tv_red_points_number));
    }

    /**
     * Native graphics mode draws real pixels into the QR bitmap, and reading the shown code back
     * out of the ImageView needs those pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receivesWithMyCodeOrMyAddress() throws Exception {
        Activity mine = wallet();
        Activity receive = open(mine, R.id.ll_receive_red_points, AtyReceiveQrCode.class);
        ImageView qr = receive.findViewById(R.id.imageView_showqr);
        assertTrue(qr.isShown());
        // waitFor keeps retrying until the image yields a code. The code is kept so it can be fed
        // to the transfer scanner later in the test.
        String code = waitFor(() -> PayCodeTest.shownCode(qr));
        receive.findViewById(R.id.save_code).performClick();
        assertEquals(receive.getString(R.string.save_success), toast());

        // the second tab: my chain address, its copy button and the explorer link
        View tab = receive.findViewById(R.id.tv_tab_account);
        assertTrue(tab.isShown());
        tab.performClick();
        settle(300);
        TextView address = receive.findViewById(R.id.textView_account);
        assertTrue(address.isShown());
        // The account tab must show exactly the publicKey stored on the server for this user.
        assertEquals(server.user(PHONE).get("publicKey").getAsString(), address.getText().toString());
        receive.findViewById(R.id.textView_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must place the same address as the first item of the primary clip.
        assertEquals(address.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        TextView explain = receive.findViewById(R.id.tv_explan2);
        Spanned words = (Spanned) explain.getText();
        // The first clickable span in the explanation is taken. Its covered text must be the
        // explorer name, and tapping it must start AtyWebview with a stellar.org URL.
        ClickableSpan link = words.getSpans(0, words.length(), ClickableSpan.class)[0];
        assertEquals("Stellar區塊鏈", words.subSequence(words.getSpanStart(link), words.getSpanEnd(link)).toString());
        link.onClick(explain);
        assertTrue(started().getStringExtra(AtyWebview.KEY_WEB_URL).contains("stellar.org"));

        // back in the wallet, the code is what its transfer scanner reads: a transfer to me
        receive.findViewById(R.id.iv_back).performClick();
        // Primes the scanner, so the next scan returns the code read from this user's own receive
        // screen.
        QrManager.setNextScanResult(code);
        mine.findViewById(R.id.ll_transfer_red_points).performClick();
        settle(300);
        Intent transfer = started();
        assertEquals(AtyTranPred.class.getName(), transfer.getComponent().getClassName());
        // Scanning one's own receive code must open AtyTranPred aimed at this same user, with
        // their server id and name in the extras.
        assertEquals(server.user(PHONE).get("id").getAsString(), transfer.getStringExtra(AtyTranPred.USERID_KEY));
        assertEquals("陳小明", transfer.getStringExtra(AtyTranPred.NAME_KEY));
    }

    /** The friend's page from the wallet's transfer scan screen, then the amount and the password. */
    private static void transfer(Activity tran, String amount, String password) {
        ((EditText) tran.findViewById(R.id.editText2)).setText(amount);
        // This button only opens the password dialog, so dialog() right after it returns that
        // dialog. Confirming sends the transfer, and the 1500 ms settle covers the server round
        // trip.
        tran.findViewById(R.id.btn_agree_protocol_and_start).performClick();
        settle(300);
        Dialog psw = dialog();
        ((EditText) psw.findViewById(R.id.editText_pred)).setText(password);
        psw.findViewById(R.id.tv_confirm).performClick();
        settle(1500);
    }

    @Test
    public void transfersToAFriendFoundByPhone() throws Exception {
        Activity mine = wallet();
        mine.findViewById(R.id.ll_transfer_red_points).performClick();       // the scan screen opens
        QrManager.getScanScreen().onJump();                                // its "enter the friend's phone" link
        Intent intent = started();
        assertEquals(AtySearchFriend.class.getName(), intent.getComponent().getClassName());
        Activity search = follow(intent);
        ((EditText) search.findViewById(R.id.editText2)).setText(FRIEND);
        // Picks the +86 area code. FRIEND has 11 digits, which is the length that +86 accepts.
        search.findViewById(R.id.tv_phone_type).performClick();
        popup().getContentView().findViewById(R.id.rl_01).performClick();  // +86
        settle(300);
        Activity tran = open(search, R.id.btn_lconfirm, AtyTranPred.class);
        assertEquals("李小华", text(tran, R.id.tv_name));
        // Both balances are captured first, so a transfer of 20 must move mine down by 20 and the
        // friend's up by exactly 20. A one-sided update fails here.
        int mineBefore = pred(), friendBefore = friendPred();
        transfer(tran, "20", "123456");
        // A successful transfer closes the transfer screen.
        assertTrue(tran.isFinishing());
        assertEquals(mineBefore - 20, pred());
        assertEquals(friendBefore + 20, friendPred());
    }

    @Test
    public void transfersToAFriendFoundByAddress() throws Exception {
        Activity mine = wallet();
        mine.findViewById(R.id.ll_transfer_red_points).performClick();
        QrManager.getScanScreen().jumpToBlockchain();                      // its "transfer by address" link
        Intent intent = started();
        assertEquals(AtyTransferWithBlockchian.class.getName(), intent.getComponent().getClassName());
        Activity byAddress = follow(intent);
        ((EditText) byAddress.findViewById(R.id.textView_account)).setText(server.user(FRIEND).get("publicKey").getAsString());
        Activity tran = open(byAddress, R.id.btn_lconfirm, AtyTranPred.class);
        int friendBefore = friendPred();
        transfer(tran, "5", "123456");
        assertEquals(friendBefore + 5, friendPred());

        // it heads the transaction records, and its detail shows the 5 PRed that went out
        while (nextStarted() != null) { /* what the transfer screen started */ }
        RecyclerView list = open(mine, R.id.ll_trading_record, TradingRecordActivity.class).findViewById(R.id.xrecyclerview_tradelist);
        // Outside a real window the RecyclerView gets no layout pass. Measuring it and laying it
        // out at 1000 by 3000 creates the row views, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(list.getChildAt(0).isShown());
        // The first row is expected to be the transfer just made. Tapping it opens its detail
        // screen.
        list.getChildAt(0).performClick();
        Activity detail = follow(started());
        assertEquals(AtyFriendChangeDetail.class, detail.getClass());
        assertEquals("-5", text(detail, R.id.tv_money));
        JsonObject out = server.table("trades").get(server.table("trades").size() - 2).getAsJsonObject(); // the sender's record, then the friend's
        // The sender's record must have type 1 and an amount of 5.
        assertEquals(1, out.get("type").getAsInt());
        assertEquals(5, out.get("userGetPred").getAsInt());
    }

    @Test
    public void transferChecks() throws Exception {
        // The first tap is made with the phone field empty, so only the local hint is expected.
        Activity search = launch(AtySearchFriend.class);
        signIn();
        search.findViewById(R.id.btn_lconfirm).performClick();
        assertEquals(search.getString(R.string.qingshishihaoyouphone), toast());
        settle(100);
        ((EditText) search.findViewById(R.id.editText2)).setText("99999999");
        search.findViewById(R.id.btn_lconfirm).performClick();
        settle(1000);
        assertEquals("用戶不存在", toast());

        // Tapping confirm with an empty address gives a local hint.
        Activity byAddress = launch(AtyTransferWithBlockchian.class);
        byAddress.findViewById(R.id.btn_lconfirm).performClick();
        assertEquals(byAddress.getString(R.string.zhantiehongdian), toast());

        // The transfer screen is opened directly with a recipient id in USERID_KEY, which skips
        // the scan and search steps.
        Activity tran = launch(AtyTranPred.class, new Intent(app(), AtyTranPred.class).putExtra(AtyTranPred.USERID_KEY, "1002"));
        settle(100);
        tran.findViewById(R.id.btn_agree_protocol_and_start).performClick();
        assertEquals(tran.getString(R.string.qingshuruhogndian), toast());
        settle(100);
        // With an empty password the dialog is not submitted. Only the enold_password hint
        // appears.
        transfer(tran, "20", "");
        assertEquals(tran.getString(R.string.enold_password), toast());
        int before = pred();
        // A wrong password is reported inside the dialog's err_hint view, not by a toast.
        transfer(tran, "20", "654321");
        assertEquals("支付密碼錯誤", text(dialog(), R.id.err_hint));
        // The amount asked for is one more than the balance. For example, a balance of 600 leads
        // to a request for 601, and the server refuses it.
        transfer(tran, String.valueOf(before + 1), "123456");
        assertEquals("10004/1", toast());                                  // frozen / missing PRed
        // The refused transfer must leave the balance exactly as it was.
        assertEquals(before, pred());
    }

    @Test
    public void icbcEPayNeedsStorageAndOpensTheBankCode() {
        Activity mine = wallet();
        mine.findViewById(R.id.epay_qrcode).performClick();                  // asks for storage, the user refuses
        // Calling onRequestPermissionsResult with request code 1 and PERMISSION_DENIED plays the
        // user's refusal of the storage request.
        mine.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(mine.getString(R.string.epay_permission_hint), toast());
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        afterHalfASecond();                                                // the button ignores a second tap within 500 ms
        mine.findViewById(R.id.epay_qrcode).performClick();
        // This hint uses a custom toast view, so its text is read from tvToastContent rather than
        // from the toast's plain text.
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastContent);
        assertEquals(mine.getString(R.string.epay_hint), hint.getText().toString());
        settle(1000);
    }
}
