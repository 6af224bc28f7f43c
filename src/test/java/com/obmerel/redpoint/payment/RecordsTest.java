/*
 * Drives the transaction-records screen through Robolectric the way a user reaches it: sign in,
 * open the Mine tab, then the PRed wallet, then its trading record, settling the main looper after
 * each step so network answers are shown. Tests read the list's adapter count, use the filter
 * popup for PRed ranges, dates and reset, and make pulls by sending touch events. Tests that add
 * trades to the server's table do it while holding server.store() and remove them in finally, so
 * the one-row counts of the other tests hold. The refund test goes from a row to its detail and
 * asks for a refund. The server then pushes the merchant's agreement, the test confirms with the
 * payment password, and it checks the PRed balance and the notice.
 */
package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyTradeDetail;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.TradingRecordActivity;
import com.obmerel.redpoint.util.http.ServiceUrlManager;

import org.junit.Test;

import java.net.ServerSocket;

/** Transaction records with their filters, a trade's detail and its refund (socket type 5). */
public class RecordsTest extends PaymentHost {

    /** Mine tab, its PRed wallet, the wallet's transaction records: as a user opens them. */
    private static Activity records() throws Exception {
        // signIn drains every screen the login started, so the started() calls below see only what
        // these taps open.
        signIn();
        MainActivity main = launch(MainActivity.class);
        tap(main.findViewById(R.id.ll_home2));
        // The long settles give the tab's and the list's network loads time to show before the
        // next tap needs their views.
        settle(1500);
        tap(main.findViewById(R.id.ll_preds));
        // follow turns the started Intent into the running wallet activity; started() waits up to
        // 10 s for it to appear.
        Activity wallet = follow(started());
        settle(1000);
        tap(wallet.findViewById(R.id.ll_trading_record));
        Intent intent = started();
        // Checking the class before following makes the test fail plainly if the wallet tap opened
        // some other screen.
        assertEquals(TradingRecordActivity.class.getName(), intent.getComponent().getClassName());
        Activity records = follow(intent);
        settle(1500);
        return records;
    }

    /**
     * Counts adapter items, not laid-out children, so it works without measuring or laying out the
     * RecyclerView.
     */
    private static int rows(Activity records) {
        return ((RecyclerView) records.findViewById(R.id.xrecyclerview_tradelist)).getAdapter().getItemCount();
    }

    /**
     * Each call clicks the filter icon again and returns the newest popup's content, so after
     * confirm or reset the filter must be reopened through this method.
     */
    private static View filter(Activity records) {
        records.findViewById(R.id.iv_shaixuan).performClick();
        settle(300);
        return popup().getContentView();
    }

    /** A finger pulls the shown list down from its top and lets go. */
    private static void pullDown(Activity records) {
        View list = records.findViewById(R.id.xrecyclerview_tradelist);
        assertTrue(list.isShown());
        // All four events share one down time, so the list reads them as one gesture: y goes 10,
        // 100, 400 and lifts at 400, a 390-pixel drag down from near the top.
        long down = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // Events go straight to the list's touch handling at its horizontal middle; no settle
            // follows, so each caller decides when the main looper runs.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], list.getWidth() / 2f, e[1], 0));
        }
    }

    @Test
    public void listsTradesAndFiltersByPRed() throws Exception {
        Activity records = records();
        assertEquals(1, rows(records));                                    // the seed payment: 2 PRed back
        // A low of 3 and a high of 100 leave out the seed trade's 2 PRed, so the confirmed filter
        // shows no rows, and reset brings the row back.
        View filter = filter(records);
        ((EditText) filter.findViewById(R.id.ed_low)).setText("3");
        ((EditText) filter.findViewById(R.id.ed_hight)).setText("100");
        filter.findViewById(R.id.tv_confirm).performClick();
        settle(1500);
        assertEquals(0, rows(records));
        filter(records).findViewById(R.id.tv_reset).performClick();
        settle(1500);
        assertEquals(1, rows(records));
    }

    /** A reward record the backend keeps with an empty PRed lists; its total is the random reward alone. */
    @Test
    public void aRewardRecordWithoutItsPRedLists() throws Exception {
        // The deep copy keeps the seed payment's other fields, so the record differs only in id,
        // orderId, PRed back, random reward and time.
        JsonArray trades = seed().getAsJsonArray("trades");
        JsonObject reward = trades.get(0).getAsJsonObject().deepCopy();       // like the seed payment's, newer
        reward.addProperty("id", 80002);
        reward.addProperty("orderId", "T80002");
        reward.addProperty("userGetPred", "");                             // no PRed back, 3 at random
        reward.addProperty("randomReward", 3);
        // A current createTime makes this record newer than the seed trade, which puts it first in
        // the list.
        reward.addProperty("createTime", System.currentTimeMillis());
        synchronized (server.store()) {
            trades.add(reward);
        }
        // The finally block removes the record even when an assertion fails, so the other tests
        // still see one seed trade.
        try {
            Activity records = records();
            RecyclerView list = records.findViewById(R.id.xrecyclerview_tradelist);
            // measure(0, 0) and a 1000 x 3000 layout make the RecyclerView bind its rows, so
            // getChildAt(0) is the first row.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            assertEquals(2, rows(records));
            View row = list.getChildAt(0);                                 // the newest: the reward
            // With userGetPred empty and randomReward 3, the row's total is 3 from the reward plus
            // nothing from PRed, shown as "+3".
            assertEquals("+3", ((TextView) row.findViewById(R.id.tv_pred)).getText().toString());
            assertEquals("PReds", ((TextView) row.findViewById(R.id.tv_pred_uint)).getText().toString());
        } finally {
            synchronized (server.store()) {
                trades.remove(reward);
            }
        }
    }

    @Test
    public void aPullWhileTheResetListArrivesKeepsItsRows() throws Exception {
        Activity records = records();
        View reset = filter(records).findViewById(R.id.tv_reset);
        assertTrue(reset.isShown());
        reset.performClick();
        // Sleeping on the test thread without idling lets the reset's reply arrive while the
        // callback that shows it is still queued on the main looper.
        Thread.sleep(1000);                                                // its answer is in, not yet shown
        // a finger pulls the list down from its top and lets go; the backend is slow to answer it
        synchronized (server.store()) {
            // While server.store() is held the pull's request gets no answer; idle() runs the
            // queued reset result and the start of the pull, and the list must still hold its one
            // row.
            pullDown(records);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, rows(records));
        }
        // Once the lock is released the pull's answer is shown, and the count stays at 1, neither
        // doubled nor emptied.
        settle(1500);
        assertEquals(1, rows(records));
    }

    /** A pull the backend cannot be reached for ends with a message, and the list takes the next pull. */
    @Test
    public void aFailedPullEndsTheRefreshWithAMessage() throws Exception {
        Activity records = records();
        assertEquals(1, rows(records));
        String base = ServiceUrlManager.getServiceBaseUrl();
        int closed;
        // Port 0 lets the OS pick a free port; the socket closes when the block ends, leaving that
        // port's number for an address that refuses connections.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();                                  // nothing listens there once closed
        }
        ServiceUrlManager.setServiceBaseUrl("http://127.0.0.1:" + closed + "/redpoints/V1.1.0/");
        String failed = records.getString(R.string.wangluolianjieshibai);
        try {
            pullDown(records);
            // Polls until the latest toast is the connection-failure text; the finally block
            // restores the base URL so later requests in this and other tests reach the server
            // again.
            waitFor(() -> failed.equals(toast()));
        } finally {
            ServiceUrlManager.setServiceBaseUrl(base);
        }
        assertEquals(failed, toast());
        // The failed pull keeps the row already shown instead of clearing the list.
        assertEquals(1, rows(records));

        // a newer trade on the backend: the next pull is taken and lists it
        JsonArray trades = seed().getAsJsonArray("trades");
        JsonObject newer = trades.get(0).getAsJsonObject().deepCopy();
        newer.addProperty("id", 80003);
        newer.addProperty("orderId", "T80003");
        newer.addProperty("createTime", System.currentTimeMillis());
        synchronized (server.store()) {
            trades.add(newer);
        }
        try {
            // A second pull that shows 2 rows proves the failed refresh was ended and the list
            // accepts pulls again.
            pullDown(records);
            waitFor(() -> rows(records) == 2);
            assertEquals(2, rows(records));
        } finally {
            synchronized (server.store()) {
                trades.remove(newer);
            }
        }
    }

    @Test
    public void endBeforeStartIsRefused() throws Exception {
        Activity records = records();
        View filter = filter(records);
        DatePicker date = filter.findViewById(R.id.dp_datetimepicker_date);
        filter.findViewById(R.id.et_endtime).performClick();
        // The same picker is set after each field is clicked: the end on 1 Jan 2020, the start on
        // 1 Jan 2021 (month 0 is January), a start a year after the end.
        date.updateDate(2020, 0, 1);
        filter.findViewById(R.id.et_sterttime).performClick();
        date.updateDate(2021, 0, 1);
        filter.findViewById(R.id.tv_confirm).performClick();
        assertEquals(records.getString(R.string.time_compare_hint), toast());
    }

    @Test
    public void refundAskedAndAgreedByTheMerchant() throws Exception {
        Activity records = records();                                      // MainActivity's socket hears the merchant
        RecyclerView list = records.findViewById(R.id.xrecyclerview_tradelist);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // The first laid-out row is the seed trade, T80001.
        list.getChildAt(0).performClick();
        Intent intent = started();
        assertEquals(AtyTradeDetail.class.getName(), intent.getComponent().getClassName());
        Activity detail = follow(intent);
        settle(1500);
        assertEquals("T80001", text(detail, R.id.tv_tradestateorderid));
        // The state text before the refund is kept so that the change after asking can be checked
        // without knowing its wording.
        String paid = text(detail, R.id.tv_tradestate);

        detail.findViewById(R.id.btn_agree_protocol_and_start).performClick();
        Dialog reason = dialog();
        reason.findViewById(R.id.tv_queren).performClick();
        settle(100);
        // In the reason dialog tv_cancel sends the reason: with none entered it shows the
        // refund_reason toast, and once text is entered it asks for the refund.
        reason.findViewById(R.id.tv_cancel).performClick();
        assertEquals(detail.getString(R.string.refund_reason), toast());
        settle(100);
        ((EditText) ((ViewGroup) reason.findViewById(R.id.edit_content1)).getChildAt(0)).setText("點錯了");
        reason.findViewById(R.id.tv_cancel).performClick();
        settle(1500);
        String asked = text(detail, R.id.tv_tradestate);
        assertNotEquals(paid, asked);

        // The balance is read before the merchant agrees, so the 2 PRed taken back show as the
        // difference.
        int before = pred();
        server.merchantAgreesRefund("T80001");                             // socket type 5: the detail reloads
        settle(1500);
        Dialog agreed = dialog();                                          // the merchant agreed: confirm it
        agreed.findViewById(R.id.tv_cancel).performClick();
        settle(300);
        // 123456 is the payment password these tests pay with; ScanToPayTest shows 111111 being
        // refused.
        typeOnKeypad("123456");
        settle(1500);
        assertEquals(detail.getString(R.string.yituikuan), text(detail, R.id.tv_tradestate));
        assertEquals(before - 2, pred());                                   // the 2 PRed back are taken back
        assertNotNull(pRedNotice("T80001"));                    // and a PRed-change notice says so
    }
}
