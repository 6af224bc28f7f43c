/*
 * Drives the gold-goods exchange screens through their UI and checks the results against the test
 * server's tables and the user's PRed. The helpers chain the way in: goods sets the balance to
 * 1000 PRed, signs in, opens the gold list and taps a row; orderForm goes on from there to the
 * order form; next checks which screen was started and follows it. Each test acts on the screen a
 * helper returned, so it must go through goods or orderForm first. Because goods resets the
 * balance, the PRed checks do not depend on the order the tests run in.
 */
package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFriendChangeDetail;
import com.obmerel.redpoint.activity.AtySubmitGoods;
import com.obmerel.redpoint.activity.BillListActivity;
import com.obmerel.redpoint.activity.ExchangeGoldCoinActivity;
import com.obmerel.redpoint.activity.ExchangeSuccessActivity;
import com.obmerel.redpoint.activity.GoodsDetailsActivity;
import com.obmerel.redpoint.activity.TradingRecordActivity;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;

import org.junit.Test;

/** Exchanging PRed for gold goods: the list, a goods' detail, the order, its result and the bills. */
public class GoldTest extends PaymentHost {

    /**
     * Fails at once if the started intent names another activity, rather than later on a missing
     * view; then follows that intent and waits for the new screen to load.
     */
    private static Activity next(Class<? extends Activity> expected) throws Exception {
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity screen = follow(intent);
        settle(1500);
        return screen;
    }

    /** The gold screen as the wallet opens it, then the goods in the given row. */
    private static Activity goods(int row) throws Exception {
        server.user(PHONE).addProperty("pred", 1000);                       // the same balance, whatever ran before
        signIn();
        Activity gold = launch(ExchangeGoldCoinActivity.class, new Intent(app(), ExchangeGoldCoinActivity.class).putExtra("USER_ID", "1001"));
        settle(2000);
        RecyclerView list = gold.findViewById(R.id.recycler_exchange_gold);
        // A RecyclerView measured and laid out by hand creates its rows, so getChildAt finds a
        // view; the 3000 height leaves room for every row a test taps.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // row counts the laid-out children: 0 is the 1g coin at 400 PRed, and 1 is the 5g bar at
        // 1900 that tooLittlePRedIsRefused uses.
        list.getChildAt(row).performClick();
        return next(GoodsDetailsActivity.class);
    }

    /** The goods in the given row, then its order form. */
    private static Activity orderForm(int row) throws Exception {
        Activity detail = goods(row);
        detail.findViewById(R.id.btn_exchange).performClick();
        return next(AtySubmitGoods.class);
    }

    /**
     * Opens the branch popup and taps its first entry; the popup's list needs the same manual
     * measure and layout before it has a child.
     */
    private static void chooseBranch(Activity form) {
        form.findViewById(R.id.tv_bank_type).performClick();
        settle(500);
        RecyclerView banks = popup().getContentView().findViewById(R.id.recycler_bank_list);
        banks.measure(0, 0);
        banks.layout(0, 0, 1000, 2000);
        banks.getChildAt(0).performClick();
        settle(300);
    }

    /** The exchange, then the bills and the transaction records show it. */
    @Test
    public void exchangesPRedForGold() throws Exception {
        Activity detail = goods(0);                                         // 金幣 1g, 400 PRed
        // The records screen opens before the exchange, so its rows hold the seed payment; the end
        // of the test reloads them and expects the exchange in that first row.
        Activity records = launch(TradingRecordActivity.class);
        settle(1500);
        RecyclerView rows = records.findViewById(R.id.xrecyclerview_tradelist);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);                                      // one row: the seed payment
        detail.findViewById(R.id.btn_exchange).performClick();
        Activity form = next(AtySubmitGoods.class);
        assertTrue(form.findViewById(R.id.tv_jiag).isShown());
        // Raises the quantity from 1 to 2, which is what makes the x2 and the 800 PRed total
        // below.
        form.findViewById(R.id.tv_jiag).performClick();                     // two of them
        afterHalfASecond();
        ((EditText) form.findViewById(R.id.editText_name)).setText("陳小明");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("66123456");
        chooseBranch(form);
        // The balance is read after the form is filled and just before submitting, so the
        // difference below is the exchange alone.
        int before = pred();
        form.findViewById(R.id.btn_exchange).performClick();
        settle(300);
        // The exchange needs the keypad password; only after it does the success screen start.
        typeOnKeypad("123456");
        Activity done = next(ExchangeSuccessActivity.class);
        assertEquals("金幣 1g", text(done, R.id.tv_goods_name));
        assertEquals("陳小明", text(done, R.id.tv_receiver));
        assertEquals(false, text(done, R.id.tv_redeem_code).isEmpty());
        assertEquals("x2", text(done, R.id.tv_receive_num));
        // Worked numbers: 400 PRed a unit times 2 is 800, and the balance drops by exactly that.
        assertEquals("800 PRed(MOP)", text(done, R.id.tv_total));
        assertEquals(before - 800, pred());
        // The first stored gold order keeps the price of one unit, 400, not the 800 total.
        assertEquals(400, server.table("goldOrders").get(0).getAsJsonObject().get("price").getAsInt()); // the unit price

        Activity bills = launch(BillListActivity.class);
        settle(1500);
        // One bill after one exchange.
        assertEquals(1, ((RecyclerView) bills.findViewById(R.id.recycler_bill_list)).getAdapter().getItemCount());

        records.findViewById(R.id.iv_shaixuan).performClick();              // the filter's reset reloads the records
        settle(300);
        popup().getContentView().findViewById(R.id.tv_reset).performClick();
        settle(1500);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_trading_record_name);
        assertEquals("金幣 1g", name.getText().toString());                // the exchange, in the row that showed the payment
        // A tap on the name alone starts nothing, while a tap on the row opens the change detail.
        tap(name);
        assertNull(nextStarted());                                          // not the payment's merchant
        tap(rows.getChildAt(0));
        assertEquals(AtyFriendChangeDetail.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void sharesTheGoods() throws Exception {
        Activity detail = goods(0);
        assertTrue(detail.findViewById(R.id.img_share).isShown());
        detail.findViewById(R.id.img_share).performClick();
        settle(1000);
        // The share icon on the detail screen must open a ShareDialog that is showing.
        assertTrue(dialog() instanceof ShareDialog && dialog().isShowing());
    }

    @Test
    public void orderFormChecks() throws Exception {
        Activity form = orderForm(0);
        // The form checks its fields in turn, receiver name, then phone, then branch; filling one
        // field before each tap makes the next check's toast the one read.
        form.findViewById(R.id.btn_exchange).performClick();
        assertEquals(form.getString(R.string.lingqurenbunengweikong), toast());
        afterHalfASecond();
        ((EditText) form.findViewById(R.id.editText_name)).setText("陳小明");
        form.findViewById(R.id.btn_exchange).performClick();
        assertEquals(form.getString(R.string.enterphone), toast());
        afterHalfASecond();
        ((EditText) form.findViewById(R.id.edit_phone)).setText("66123456");
        form.findViewById(R.id.btn_exchange).performClick();
        assertEquals(form.getString(R.string.qingxuanzezhihang), toast());
        afterHalfASecond();
        // The plus button raises the quantity to 2; the 2 shown after it confirms the stock of 10
        // allows it.
        form.findViewById(R.id.tv_jiag).performClick();                      // quantity 2 of a stock of 10
        settle(100);
        assertEquals("2", text(form, R.id.tv_shuliang));
    }

    @Test
    public void tooLittlePRedIsRefused() throws Exception {
        // With the balance at 1000 from goods, the 1900 PRed bar is refused before any password is
        // asked for.
        Activity form = orderForm(1);                                       // 金條 5g, 1900 PRed: more than the balance
        form.findViewById(R.id.btn_exchange).performClick();
        assertEquals("Pred不足！", toast());
    }
}
