package com.obmerel.redpoint.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmerel.redpoint.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProbeTest extends PaymentHost {

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !t.isEmpty()) System.out.println(ind + v.getClass().getSimpleName() + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    void probe(Class<? extends Activity> c, Intent i) {
        System.out.println("=== " + c.getSimpleName());
        try {
            Activity a = launch(c, i == null ? new Intent(app(), c) : i.setClass(app(), c));
            settle(2000);
            dump(a.getWindow().getDecorView(), "");
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        } catch (Throwable e) {
            System.out.println("FAIL " + c.getSimpleName() + " " + e);
            for (StackTraceElement s : e.getStackTrace()) if (s.getClassName().startsWith("com.obmerel")) { System.out.println("   at " + s); }
        }
    }

    @Test
    public void probeAll() {
        org.junit.Assert.assertNotNull(login("66123456", "abc12345"));
        String order = server.merchantOrder(2001, "50");
        probe(AtyUserMine.class, null);
        probe(AtyPayInfo.class, new Intent().putExtra(AtyPayInfo.KEY_ORDER_ID, order).putExtra(AtyPayInfo.KEY_REGION_ID, "macao"));
        probe(AtyScanToPay.class, null);
        probe(AtyOfflineQr.class, null);
        probe(AtyReceiveQrCode.class, null);
        probe(AtySearchFriend.class, null);
        probe(AtyTransferWithBlockchian.class, null);
        probe(AtyTranPred.class, new Intent().putExtra("USERID_KEY", "1002").putExtra("NAME_KEY", "李小华"));
        probe(TradingRecordActivity.class, null);
        probe(ExchangeGoldCoinActivity.class, new Intent().putExtra("USER_ID", "1001"));
        probe(BillListActivity.class, null);
    }
}
