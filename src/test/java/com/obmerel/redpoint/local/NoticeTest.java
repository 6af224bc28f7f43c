package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyNotice;
import com.obmerel.redpoint.activity.AtyNoticeDetail;
import com.obmerel.redpoint.activity.AtyWebview;

import org.junit.Test;

/** Job 18: notices (grouped, read one group or all, delete, open by type). */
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

    @Test
    public void opensAGroupReadsItAndOpensTheNotice() throws Exception {
        loggedIn();
        Activity notices = launch(AtyNotice.class);
        // grouped by type; trade (1) and coupon (4) groups are not listed here
        assertNotNull(shows(notices, "本週日凌晨維護"));
        assertNull(text(notices.getWindow().getDecorView(), "交易成功"));
        assertEquals("1", ((android.widget.TextView) notices.findViewById(R.id.message_num)).getText().toString());
        tap(notices.findViewById(R.id.item_view));
        Intent next = nextStarted();
        assertEquals(AtyNoticeDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(waitFor(() -> marked(7001, "_readBy")));
        Activity group = follow(next);
        assertNotNull(shows(group, "系統維護通知"));
        // a system notice (type 0) opens its web page
        tap(group.findViewById(R.id.item_view));
        next = nextStarted();
        assertEquals(AtyWebview.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("/web/notice/7001.html"));
    }

    @Test
    public void readsAllAndDeletesAGroup() throws Exception {
        loggedIn();
        Activity notices = launch(AtyNotice.class);
        shows(notices, "本週日凌晨維護");
        tap(notices.findViewById(R.id.clear_notice_tv));
        assertTrue(waitFor(() -> marked(7002, "_readBy") && marked(7003, "_readBy") && marked(7001, "_readBy")));
        settle(1000);
        // the row's delete button (shown by a swipe) removes the group
        tap(notices.findViewById(R.id.tv_delete));
        assertTrue(waitFor(() -> marked(7001, "_deletedBy")));
        assertTrue(!marked(7002, "_deletedBy"));
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.notice_rcy)).getAdapter().getItemCount());
    }
}
