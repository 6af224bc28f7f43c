package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyInvitaionPoster;
import com.obmerel.redpoint.activity.AtyShareJiangliMore;
import com.obmerel.redpoint.activity.AtyShareList;
import com.obmerel.redpoint.dialog.SaveSucDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 67: invite friends, rewards, more, share and the poster. */
public class InviteTest extends SettingsHost {

    static Activity openInvite() throws Exception {
        AtyShareList.actionStart(app());
        Activity a = open(AtyShareList.class);
        RecyclerView rows = a.findViewById(R.id.xrecyclerview_sharelist2);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        settle(100);
        return a;
    }

    /** Taps an item of the share sheet (0 WeChat, 1 moments, 2 WhatsApp, 3 copy link). */
    static void share(Activity a, int item) {
        tap(a, R.id.button_share);
        Dialog sheet = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        RecyclerView items = sheet.findViewById(R.id.recyclerViewShare);
        settle(100);
        tap(items.findViewHolderForAdapterPosition(item).itemView);
    }

    @Test
    public void invitedFriendsRewardsAndMore() throws Exception {
        loginSeedUser();
        Activity a = openInvite();
        RecyclerView rows = a.findViewById(R.id.xrecyclerview_sharelist2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_more).getVisibility());

        tap(a, R.id.textView_jiangli);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        settle(100);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.jianglipred, "20"), text(rows.getChildAt(0), R.id.username_share2));

        tap(a, R.id.textView_more);
        assertEquals(2, started(AtyShareJiangliMore.class).getIntExtra(AtyShareJiangliMore.KEY_SHARE_ID, 0));
    }

    @Test
    public void shareCopiesTheLinkAndNeedsWhatsApp() throws Exception {
        loginSeedUser();
        Activity a = openInvite();
        share(a, 3);
        String url = waitFor(() -> {
            ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
            return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
        });
        assertTrue(url, url.startsWith(server.url() + "/web/share/"));
        assertEquals(a.getString(R.string.copy_success), toast());

        share(a, 2);
        assertEquals(a.getString(R.string.no_app_install), toast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        share(a, 2);
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
    }

    @Test
    public void posterShowsTheMemberQrAndIsSavedToTheAlbum() throws Exception {
        loginSeedUser();
        Activity list = openInvite();
        tap(list, R.id.btn_out_poster);
        Activity a = open(AtyInvitaionPoster.class);
        waitFor(() -> text(a, R.id.invite_title).length() > 0);
        assertEquals("邀請好友賺紅點", text(a, R.id.invite_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.qr_rl).getVisibility());

        tap(a, R.id.save_to_album);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveSucDialog);
        assertTrue(shadowOf(app().getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())));
    }
}
