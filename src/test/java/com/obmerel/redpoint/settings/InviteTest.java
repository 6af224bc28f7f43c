/*
 * Covers the invite-friends screen under Robolectric. It checks the invited list and its reward
 * filter, the paged rewards screen behind "more", the share sheet's copy-link, WhatsApp and WeChat
 * items, and the invitation poster saved to the album. openInvite starts the share list and waits
 * for rows. share opens the sheet on that activity and taps an item by adapter position, so it
 * needs an activity from openInvite. Installed apps are simulated with the shadow package manager,
 * and the clipboard and media-store inserts are read back through Robolectric.
 */
package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyInvitaionPoster;
import com.obmerel.redpoint.activity.AtyShareJiangliMore;
import com.obmerel.redpoint.activity.AtyShareList;
import com.obmerel.redpoint.dialog.SaveSucDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Invite friends, rewards, more, share and the poster. */
public class InviteTest extends SettingsHost {

    static Activity openInvite() throws Exception {
        // Returns only once the adapter has at least one row; the settle lets rows lay out so
        // callers can read them with getChildAt.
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
        // Takes the latest dialog only once it is showing, so a dialog still opening or one
        // already dismissed is not used.
        Dialog sheet = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        RecyclerView items = sheet.findViewById(R.id.recyclerViewShare);
        // The settle lets the sheet's RecyclerView bind its holders; before layout,
        // findViewHolderForAdapterPosition returns null and the tap would throw.
        settle(100);
        tap(items.findViewHolderForAdapterPosition(item).itemView);
    }

    @Test
    public void invitedFriendsRewardsAndMore() throws Exception {
        loginSeedUser();
        Activity a = openInvite();
        RecyclerView rows = a.findViewById(R.id.xrecyclerview_sharelist2);
        // The seed user's list holds two invited friends, and the "more" link is shown.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_more).getVisibility());

        tap(a, R.id.textView_jiangli);
        // The reward filter narrows the list to one row; after the wait and settle its text is
        // jianglipred formatted with "20".
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        settle(100);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.jianglipred, "20"), text(rows.getChildAt(0), R.id.username_share2));

        tap(a, R.id.textView_more);
        Intent more = started(AtyShareJiangliMore.class);
        // The rewards screen is started with share id 2, read from the intent before following it.
        assertEquals(2, more.getIntExtra(AtyShareJiangliMore.KEY_SHARE_ID, 0));
        // all rewards came on the first page: a finger pushes the list up for more, the next page is empty
        Activity m = follow(more);
        RecyclerView all = m.findViewById(R.id.xrecyclerviewSharelist);
        waitFor(() -> all.getAdapter().getItemCount() > 0);
        settle(100);
        assertTrue(all.isShown());
        long down = SystemClock.uptimeMillis();
        // Down at y 300, moves to 200 and 50, up at 50: a 250 px upward drag at mid-width, one
        // gesture by its shared downTime, pulling the list for its next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            all.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], all.getWidth() / 2f, e[1], 0));
        }
        // A longer settle gives the load-more request time to come back.
        settle(1000);
        // the reward shown stays
        assertTrue(all.isShown());
        // The empty next page leaves the one reward in place, and the list is still shown.
        assertEquals(1, all.getAdapter().getItemCount());
    }

    @Test
    public void shareCopiesTheLinkAndNeedsWhatsApp() throws Exception {
        loginSeedUser();
        Activity a = openInvite();
        // Item 3 copies the link. The clipboard is polled until it holds a primary clip, and that
        // clip's first text is the URL.
        share(a, 3);
        String url = waitFor(() -> {
            ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
            return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
        });
        // The copied URL must begin with the server's base URL followed by /web/share/.
        assertTrue(url, url.startsWith(server.url() + "/web/share/"));
        assertEquals(a.getString(R.string.copy_success), toast());

        share(a, 2);
        // Without the package installed, the WhatsApp item only toasts no_app_install. After a
        // PackageInfo for com.whatsapp is added to the shadow package manager, the same tap starts
        // an ACTION_SEND aimed at that package.
        assertEquals(a.getString(R.string.no_app_install), toast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        share(a, 2);
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        // The shared text ends with the same URL that was copied above.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));

        // WeChat: the invite's card has no cover picture
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        share(a, 0);
        settle(500);
        // The WeChat item's card is built with the package present; the test only checks that the
        // invite screen is not finishing afterwards.
        assertFalse(a.isFinishing());
    }

    @Test
    public void posterShowsTheMemberQrAndIsSavedToTheAlbum() throws Exception {
        loginSeedUser();
        Activity list = openInvite();
        // The poster button on the invite list opens the poster screen, whose title is filled in
        // once its data arrives.
        tap(list, R.id.btn_out_poster);
        Activity a = open(AtyInvitaionPoster.class);
        waitFor(() -> text(a, R.id.invite_title).length() > 0);
        assertEquals("邀請好友賺紅點", text(a, R.id.invite_title));
        // qr_rl visible means the member QR block is on the poster.
        assertEquals(View.VISIBLE, a.findViewById(R.id.qr_rl).getVisibility());

        tap(a, R.id.save_to_album);
        answerPermissions(a, true);                                      // the system asks for camera and storage
        // Saving ends with SaveSucDialog as the latest dialog. Only inserts whose URI starts with
        // the external images URI are counted, and exactly one must be there after the single tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveSucDialog);
        // one tap, one poster in the album
        assertEquals(1, shadowOf(app().getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())).count());
    }
}
