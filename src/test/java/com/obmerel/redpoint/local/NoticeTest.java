package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyNotice;
import com.obmerel.redpoint.activity.AtyNoticeDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MacaoLocalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Notices (grouped, read one group or all, delete, open by type). */
public class NoticeTest extends LocalBase {

    /** Whether the seed user has read (or deleted) the notice. */
    private static boolean marked(int noticeId, String mark) {
        for (JsonElement e : server.table("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsInt() == noticeId) {
                return n.has(mark) && n.getAsJsonArray(mark).contains(new JsonPrimitive(1001));
            }
        }
        throw new AssertionError("no notice " + noticeId);
    }

    /** A tap on a view the user sees. */
    private static void press(View v) {
        assertTrue(v.isShown());
        tap(v);
    }

    /** The row around the shown text that takes a finger on the text. */
    private static View row(Activity screen, String text) {
        View v = shows(screen, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing takes a tap on " + text, v);
        return v;
    }

    /** A tap on the shown text, taken by the row around it (where a finger on the text lands). */
    private static void tapRow(Activity screen, String text) {
        press(row(screen, text));
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View v) {
        assertTrue(v.isShown());
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settle(ViewConfiguration.getLongPressTimeout() + 200);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notices, opened by the bell of the local home as a user opens them. */
    private Activity notices() throws Exception {
        loggedIn();
        MainActivity main = home();
        press(main.findViewById(R.id.ll_home1));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MacaoLocalFragment).findFirst().get().getView();
        press(tab.findViewById(R.id.message_rl));
        Intent next = nextStarted();
        assertEquals(AtyNotice.class.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    @Test
    public void opensAGroupReadsItAndOpensTheNotice() throws Exception {
        Activity notices = notices();
        // grouped by type; trade (1) and coupon (4) groups are not listed here
        assertNotNull(shows(notices, "本週日凌晨維護"));
        assertNull(text(notices.getWindow().getDecorView(), "交易成功"));
        assertEquals("1", ((android.widget.TextView) notices.findViewById(R.id.message_num)).getText().toString());
        tapRow(notices, "本週日凌晨維護");
        Intent next = nextStarted();
        assertEquals(AtyNoticeDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(waitFor(() -> marked(7001, "_readBy")));
        Activity group = follow(next);
        assertNotNull(shows(group, "系統維護通知"));
        // a long press asks whether to delete the notice and opens nothing
        longPress(row(group, "系統維護通知"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNull(nextStarted());
        press(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        // a system notice (type 0) opens its web page
        tapRow(group, "系統維護通知");
        next = nextStarted();
        assertEquals(AtyWebview.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("/web/notice/7001.html"));
    }

    @Test
    public void readsAllAndDeletesAGroup() throws Exception {
        Activity notices = notices();
        shows(notices, "本週日凌晨維護");
        press(notices.findViewById(R.id.clear_notice_tv));
        assertTrue(waitFor(() -> marked(7002, "_readBy") && marked(7003, "_readBy") && marked(7001, "_readBy")));
        settle(1000);
        // the row's delete button (shown by a swipe) removes the group
        press(notices.findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> marked(7001, "_deletedBy")));
        assertTrue(!marked(7002, "_deletedBy"));
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.notice_rcy)).getAdapter().getItemCount());
        // reloaded, only the trade and coupon groups are left, which this list leaves out: it shows it is empty
        press(notices.findViewById(R.id.clear_notice_tv));
        assertTrue(waitFor(() -> notices.findViewById(R.id.rlEmpty).isShown()));
    }
}
