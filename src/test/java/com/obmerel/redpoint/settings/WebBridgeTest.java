/*
 * Tests AtyWebview pages and the NativePlugin object registered as their JavaScript interface.
 * Each test calls the plugin's methods directly, as page script would, then checks started
 * screens, dialogs, the clipboard, toasts, and javascript: URLs loaded back into the web view.
 * Every page is the mall's level page opened through openPage. A call back into the page shows up
 * as the web view's last loaded URL starting with javascript: and the callback name.
 */
package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.dialog.AuthDialog;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.webUtils.NativePlugin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In-app web pages and the SysClientJs bridge their pages call. */
public class WebBridgeTest extends SettingsHost {

    /**
     * Built on the mall web base URL; the first test checks it lies under the test server's
     * /mallweb/ path.
     */
    static String levelPage() {
        return AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/level/level";
    }

    /**
     * Starts the web screen on url, then follows the queued intent so the page's activity runs.
     */
    static Activity openPage(String url) throws Exception {
        AtyWebview.actionStart(app(), url, "", null);
        return open(AtyWebview.class);
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.wv);
    }

    /** What the page finds under window.SysClientJs. */
    static NativePlugin bridge(Activity a) {
        // Looked up on the shadow web view by NativePlugin.NAME and cast, so calls made here reach
        // the same object the page would.
        return (NativePlugin) shadowOf(web(a)).getJavascriptInterface(NativePlugin.NAME);
    }

    /**
     * Returns the latest dialog only while it is showing, so a dialog already dismissed is waited
     * past rather than returned.
     */
    static Dialog showing() {
        return waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void pageAuthorisesAThirdPartyLogin() throws Exception {
        loginSeedUser();
        Activity a = openPage(levelPage());
        assertTrue(levelPage().startsWith(server.url() + "/mallweb/"));
        assertEquals(levelPage(), shadowOf(web(a)).getLastLoadedUrl());
        NativePlugin js = bridge(a);
        assertEquals(1, js.isInPRedApp());
        // The mall token stored at login must be non-empty, and the bridge hands the page that
        // same token.
        String mbToken = SharedPreferencesUtil.getString(app(), "MAANBOK_USER_TOKEN", "");
        assertTrue(mbToken.length() > 0);
        assertEquals(mbToken, js.getAppToken());

        // The request is a JSON string, and onAuth is the page function that gets the answer.
        js.authorizedForLogin("{\"appId\":\"demo\",\"authorizedGrantType\":\"code\",\"timestamp\":\"1700000000\",\"redirectTo\":\"https://shop.example/back\"}", "onAuth");
        Dialog auth = showing();
        assertTrue(auth instanceof AuthDialog);
        // the agreement must be accepted first
        tap(auth.findViewById(R.id.ll_authlogin));
        // With the agreement unchecked, the first tap leaves the dialog open.
        assertTrue(auth.isShowing());
        ((CheckBox) auth.findViewById(R.id.cb_accept_agreement)).setChecked(true);
        tap(auth.findViewById(R.id.ll_authlogin));
        // The answer reaches the page as a javascript:onAuth( URL. The lambda returns null until
        // one is loaded, and the result must carry both auth and the token.
        String call = waitFor(() -> {
            String u = shadowOf(web(a)).getLastLoadedUrl();
            return u.startsWith("javascript:onAuth(") ? u : null;
        });
        assertNotNull(call);
        assertTrue(call, call.contains("auth") && call.contains(mbToken));
    }

    @Test
    public void pageOpensAppScreensAndAsksForLoginWhenLoggedOut() throws Exception {
        Activity a = openPage(levelPage());
        NativePlugin js = bridge(a);
        // While logged out, an authorisation request opens the login screen instead of the dialog,
        // as goLogin does.
        js.authorizedForLogin("{\"appId\":\"demo\"}", "onAuth");
        assertNotNull(started(LoginAndRegisterActivity.class));
        js.goLogin();
        assertNotNull(started(LoginAndRegisterActivity.class));

        js.goMerchantDetail(2001);
        // The merchant id travels as an int extra under KEY_ID_TYPE, while the goods id is a
        // string extra.
        assertEquals(2001, started(AtyMerchantDetail.class).getIntExtra(AtyMerchantDetail.KEY_ID_TYPE, 0));
        js.goGoodDetail("901");
        assertEquals("901", started(AtyGoodsDetail.class).getStringExtra("KEY_GOOD_ID"));
        js.toMaanbokGoodDetail("3001");
        assertNotNull(started(AtyMaanbokGoodsDetail.class));
        js.goCouponList();
        assertNotNull(started(AtyLijuanList.class));

        // LAT and LONG are stored as strings, and getPosition must give them back as unquoted JSON
        // numbers.
        SharedPreferencesUtil.putString(app(), "LAT", "22.1987");
        SharedPreferencesUtil.putString(app(), "LONG", "113.5439");
        String pos = js.getPosition();
        assertTrue(pos, pos.contains("\"latitude\":22.1987") && pos.contains("\"longitude\":113.5439"));

        js.goBack();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageSharesAlertsAndSavesImages() throws Exception {
        loginSeedUser();
        Activity a = openPage(levelPage());
        NativePlugin js = bridge(a);

        js.alertinfo("{\"title\":\"提示\",\"msg\":\"確定兌換？\",\"type\":\"CONFIRM\",\"ok_text\":\"確定\",\"ok_func\":\"onOk\",\"cancel_text\":\"取消\",\"cancel_func\":\"onCancel\"}");
        AlertDialog alert = (AlertDialog) showing();
        // The positive button runs the page's ok_func, which appears as a javascript:onOk URL.
        tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shadowOf(web(a)).getLastLoadedUrl(), shadowOf(web(a)).getLastLoadedUrl().startsWith("javascript:onOk"));

        String link = server.url() + "/web/share/goods/901";
        js.toShare("{\"showPic\":[\"" + server.url() + "/img/sg/901.png\"],\"merName\":\"澳門茶餐廳\",\"shareLink\":\"" + link + "\",\"desc\":\"好味\"}");
        Dialog sheet = showing();
        RecyclerView items = sheet.findViewById(R.id.recyclerViewShare);
        // Settling lets the share list lay out, so its view holders exist before they are looked
        // up.
        settle(100);
        // Position 3 is the item that copies shareLink, as the clipboard check shows.
        tap(items.findViewHolderForAdapterPosition(3).itemView);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());

        js.saveImg(server.url() + "/img/sg/901.png");
        String saved = a.getString(R.string.save_success);
        assertTrue(waitFor(() -> ShadowToast.showedToast(saved)));
    }

    /** A page shares a merchant that has no pictures: the share sheet still copies the link. */
    @Test
    public void pageSharesWithoutAPicture() throws Exception {
        loginSeedUser();
        Activity a = openPage(levelPage());
        String link = server.url() + "/web/share/goods/902";
        bridge(a).toShare("{\"showPic\":[],\"merName\":\"澳門茶餐廳\",\"shareLink\":\"" + link + "\",\"desc\":\"好味\"}");
        RecyclerView items = showing().findViewById(R.id.recyclerViewShare);
        settle(100);
        // With an empty showPic list, the copy item must still be laid out and shown.
        assertTrue(items.findViewHolderForAdapterPosition(3).itemView.isShown());
        tap(items.findViewHolderForAdapterPosition(3).itemView);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A page asks for the position before any fix is stored: the answer still reads as JSON, without a position. */
    @Test
    public void pageAsksForThePositionBeforeTheFirstFix() throws Exception {
        JSONObject pos = new JSONObject(bridge(openPage(levelPage())).getPosition());
        // JSONObject.isNull is true both for a missing key and for a JSON null, so either answer
        // passes.
        assertTrue(pos.toString(), pos.isNull("latitude") && pos.isNull("longitude"));
    }

    /** A page shares a merchant that has no pictures to a WeChat chat: WeChat still gets the share. */
    @Test
    public void pageSharesToWeChatWithoutAPicture() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's name on the shadow package manager lets code that
        // queries it find WeChat.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        String link = server.url() + "/web/share/goods/902";
        bridge(openPage(levelPage())).toShare("{\"showPic\":[],\"merName\":\"澳門茶餐廳\",\"shareLink\":\"" + link + "\",\"desc\":\"好味\"}");
        RecyclerView items = showing().findViewById(R.id.recyclerViewShare);
        settle(100);
        assertTrue(items.findViewHolderForAdapterPosition(0).itemView.isShown());
        // Position 0 is the chat item, and its share reaches WeChat as a started intent, read here
        // as the next one.
        tap(items.findViewHolderForAdapterPosition(0).itemView);
        Intent sent = waitFor(AppHost::nextStarted);
        assertNotNull("nothing was sent to WeChat", sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras to check that the scene is a chat
        // session and the webpage URL is the share link.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void pageAsksForTheCameraAndGetsIt() throws Exception {
        Activity a = openPage(levelPage());
        bridge(a).verifyCameraPermissions();
        // answerPermissions is called with true, and what it returns must include the camera
        // permission.
        assertTrue(answerPermissions(a, true).contains(Manifest.permission.CAMERA));
        assertNull(ShadowToast.getTextOfLatestToast());                     // not refused: the page goes on
    }

    /** A link on the start page's host opens in the page; a link to another host goes to the system's browser. */
    @Test
    public void aLinkToAnotherHostLeavesTheWebView() throws Exception {
        Activity a = openPage(levelPage());
        WebViewClient client = shadowOf(web(a)).getWebViewClient();
        String same = server.url() + "/mallweb/pages/user/index";
        // false means the web view loads a same-host link itself, and no screen is started.
        assertFalse(client.shouldOverrideUrlLoading(web(a), same));
        assertNull(nextStarted());
        // the other name this machine has for itself
        String other = "https://localhost:" + server.port() + "/mallweb/pages/user/index";
        // true means the app took the link, which it opens with ACTION_VIEW on the exact URI.
        assertTrue("the link to another host stays in the web view", client.shouldOverrideUrlLoading(web(a), other));
        Intent view = nextStarted();
        assertNotNull("nothing opened the link", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(other), view.getData());
    }
}
