/*
 * Tests a merchant's page: merchant(id) starts AtyMerchantDetail, follows the started intent and
 * waits for the seeded description, so each test begins on a loaded page. Most tests call loggedIn
 * first; shareNeedsALogin only opens and closes the main screen. Tests check the page's texts, the
 * screens its buttons start, toasts, dialogs and the clipboard, and read the server's userGifts
 * and trades tables to confirm a claim or an order.
 */
package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyBranchMerchant;
import com.obmerel.redpoint.activity.AtyMallSearchList;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.AtyPayInfo;
import com.obmerel.redpoint.activity.AtySetMoney;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.dialog.GetCouponsSucDialog;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A merchant's page, sharing it, paying it by amount. */
public class MerchantDetailTest extends LocalBase {

    private Activity merchant(int id) throws Exception {
        // The page is started through its own actionStart, and follow turns the started intent
        // into the running activity.
        AtyMerchantDetail.actionStart(app(), id);
        Activity page = follow(nextStarted());
        // Waiting for 地道港澳茶餐廳 makes the merchant's data loaded before the caller reads any view.
        shows(page, "地道港澳茶餐廳");
        return page;
    }

    private static boolean claimed(int giftId) {
        // True when userGifts holds a row with userId 1001 and the given giftId; the user id is
        // fixed, so rows of other users never count.
        for (JsonElement g : server.table("userGifts")) {
            if (g.getAsJsonObject().get("userId").getAsInt() == 1001 && g.getAsJsonObject().get("giftId").getAsInt() == giftId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void viewsAMerchantAndClaimsAGift() throws Exception {
        loggedIn();
        Activity page = merchant(2001);
        assertEquals("澳門茶餐廳(cafe)", ((TextView) page.findViewById(R.id.merchant_name_tv)).getText().toString());
        assertNotNull(text(page.getWindow().getDecorView(), "新馬路 12 號"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());
        assertNotNull(text(page.findViewById(R.id.rl_pic), "菠蘿包"));
        // its coupons: 免費奶茶 is free to claim
        assertNotNull(text(page.findViewById(R.id.rl_liwu), "滿50減10"));
        // Gift 302 must be unclaimed before the tap, so the later check shows that the tap made
        // the claim.
        assertTrue(!claimed(302));
        // tapText climbs from the 領取 text to its clickable row.
        tapText(page.findViewById(R.id.rl_liwu), "領取");
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GetCouponsSucDialog)));
        // Read right after the success dialog has been awaited, so the server has answered by
        // then.
        assertTrue(claimed(302));
        // its goods
        tap(page.findViewById(R.id.ll_more));
        Intent next = nextStarted();
        assertEquals(AtyMallSearchList.class.getName(), next.getComponent().getClassName());
        assertNotNull(shows(follow(next), "菠蘿包套餐"));
    }

    @Test
    public void branchesLikeRulesAndCall() throws Exception {
        loggedIn();
        Activity page = merchant(2001);
        // the brand has two shops
        TextView count = page.findViewById(R.id.many_other_merchant);
        // The count is awaited, as the branch number fills in after the page shows.
        assertNotNull(waitFor(() -> count.getText().toString().contains("2")));
        View branches = page.findViewById(R.id.ll_has_brother);
        assertEquals(View.VISIBLE, branches.getVisibility());
        tap(branches);
        Intent next = nextStarted();
        assertEquals(AtyBranchMerchant.class.getName(), next.getComponent().getClassName());
        // The branch screen lists the brand's other shop, 氹仔店.
        assertNotNull(shows(follow(next), "氹仔店"));
        // the heart takes back the seed user's like
        tap(page.findViewById(R.id.imageView_heart));
        // waitFor polls until the latest toast equals the quxiaoshoucang string.
        assertTrue(waitFor(() -> app().getString(R.string.quxiaoshoucang).equals(ShadowToast.getTextOfLatestToast())));
        // rules open the web page, call dials the merchant
        tap(page.findViewById(R.id.ll_guize));
        next = nextStarted();
        assertEquals(AtyWebview.class.getName(), next.getComponent().getClassName());
        // The rules page is recognised by apphtml-unlock in the text of the intent's extras.
        assertTrue(next.getExtras().toString().contains("apphtml-unlock"));
        tap(page.findViewById(R.id.imageView_phone));
        next = nextStarted();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        // The dial intent carries the merchant's number as a tel: URI, and only opens the dialer
        // rather than calling.
        assertEquals("tel:28000001", next.getDataString());
    }

    @Test
    public void navigationNeedsAMapApp() throws Exception {
        loggedIn();
        Activity page = merchant(2001);
        tap(page.findViewById(R.id.imageView_plocation));
        // With no map app installed the tap gives only this toast.
        assertEquals("請確保您手機有第三方地圖app", ShadowToast.getTextOfLatestToast());
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Installing a package under the Google Maps name is what lets the second tap offer a
        // choice.
        shadowOf(app().getPackageManager()).installPackage(maps);
        tap(page.findViewById(R.id.imageView_plocation));
        // only the installed app is offered; it opens at the merchant
        View choices = field(page, "popupView");
        assertEquals(View.GONE, choices.findViewById(R.id.tvTakePhoto).getVisibility());
        tap(choices.findViewById(R.id.tvSelectPhoto4));
        Intent next = nextStarted();
        assertEquals("com.google.android.apps.maps", next.getPackage());
        // The prefix checks the merchant's latitude to two decimals.
        assertTrue(next.getDataString().startsWith("google.navigation:q=22.19"));
    }

    @Test
    public void sharesAMerchantAndAMissingAppShowsTheMessage() throws Exception {
        loggedIn();
        Activity page = merchant(2001);
        tap(page.findViewById(R.id.imageView_share));
        // The ShareDialog is awaited until one is showing; orElse(null) keeps waitFor polling.
        Dialog share = waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareDialog && d.isShowing()).findFirst().orElse(null));
        assertNotNull(share);
        tapText(share.getWindow().getDecorView(), app().getString(R.string.weixin));
        // The entry under the weixin string gives the no_app_install toast here.
        assertEquals(app().getString(R.string.no_app_install), ShadowToast.getTextOfLatestToast());
        // the sheet's last item copies the merchant's link
        tapText(share.getWindow().getDecorView(), app().getString(R.string.copy_link));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must start with http.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
    }

    @Test
    public void shareNeedsALogin() throws Exception {
        // The main screen is opened and closed without a login, and the drain clears the screens
        // it started.
        home();
        closeHome();
        while (nextStarted() != null) { }
        Activity page = merchant(2001);
        tap(page.findViewById(R.id.imageView_share));
        // Logged out, the share button starts the login screen instead of the sheet.
        assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void paysAMerchantByAmount() throws Exception {
        loggedIn();
        Activity page = merchant(2001);
        tap(page.findViewById(R.id.rl_setmoney));
        Intent next = nextStarted();
        assertEquals(AtySetMoney.class.getName(), next.getComponent().getClassName());
        Activity amount = follow(next);
        tap(amount.findViewById(R.id.btn_agree_protocol_and_start));
        // An empty amount gives the qingshurujine toast.
        assertEquals(app().getString(R.string.qingshurujine), ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.editText_money)).setText("48");
        tap(amount.findViewById(R.id.btn_agree_protocol_and_start));
        // The pay screen starts only after the server answers the order, so nextStarted is polled.
        next = waitFor(() -> nextStarted());
        assertEquals(AtyPayInfo.class.getName(), next.getComponent().getClassName());
        String orderId = next.getStringExtra(AtyPayInfo.KEY_ORDER_ID);
        JsonElement trade = null;
        // The order id from the intent finds the trade; if none matches, trade stays null and the
        // next line throws.
        for (JsonElement t : server.table("trades")) {
            if (t.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                trade = t;
            }
        }
        // The replaces strip .00, then .0, so 48, 48.0 and 48.00 all compare as 48.
        assertEquals("48", trade.getAsJsonObject().get("originalPrice").getAsString().replace(".00", "").replace(".0", ""));
        assertEquals(2001, trade.getAsJsonObject().get("merId").getAsInt());
        // the pay screen shows the typed amount
        Activity pay = follow(next);
        // The pay screen shows the amount with two decimals, 48.00.
        assertNotNull(waitFor(() -> ((TextView) pay.findViewById(R.id.textView_originalmoney)).getText().toString().equals("48.00")));
    }
}
