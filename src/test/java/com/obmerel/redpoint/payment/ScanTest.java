/*
 * Checks how the main screen routes a scanned code. QrManager.setNextScanResult fixes what the
 * scan returns, a tap on the scan icon or a launch with jump_where "scan" runs it, and nextStarted
 * reports which screen opened. Backend codes are built by code(): JSON encrypted with DES in ECB
 * mode with PKCS5 padding, then Base64 on one line. The coupon URL opens the web view with the
 * user's token added, type 0 opens a transfer, and type 2 opens scan-to-pay. A URL on another host
 * asks in a dialog first, and other text opens the invalid-result screen with the raw text.
 */
package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyInvalidResult;
import com.obmerel.redpoint.activity.AtyScanToPay;
import com.obmerel.redpoint.activity.AtyTranPred;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import cn.bertsir.zbar.QrManager;

/** Scanning a code from the Macau local home and from the launcher's "scan" shortcut. */
public class ScanTest extends PaymentHost {

    /** A code as the backend writes it: JSON, DES with the key the scanning screen reads it with, Base64. */
    static String code(String key, String json) throws Exception {
        // With ECB and PKCS5 padding the same JSON and key always give the same code, its length
        // rounded up to whole 8-byte blocks.
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key's UTF-8 form and throws if there are fewer.
        c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return Base64.encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Signs in, starts MainActivity and taps ll_home1, the local home that holds the scan icon;
     * the settles let each screen load.
     */
    private static MainActivity localHome() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        main.findViewById(R.id.ll_home1).performClick();
        settle(1000);
        return main;
    }

    /**
     * The result is set before the click so the scan returns it at once; the method returns null
     * when no screen started, as the other-host test expects.
     */
    private static Intent scan(MainActivity main, String text) {
        QrManager.setNextScanResult(text);
        main.findViewById(R.id.iv_scan).performClick();
        settle(500);
        return nextStarted();
    }

    @Test
    public void homeScanOpensWhatTheCodeIs() throws Exception {
        MainActivity main = localHome();
        // The empty default leaves the web URL checked for an empty token; the trailing "&"
        // requires more parameters after the token.
        String token = SharedPreferencesUtil.getString(app(), "USER_TOKEN", "");

        Intent web = scan(main, "https://pay.wallet.example/coupon?id=7");
        assertEquals(AtyWebview.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY_WEB_URL").startsWith("https://pay.wallet.example/coupon?id=7&token=" + token + "&"));

        Intent transfer = scan(main, code("DES_KEY_PLACEHOLDER", "{\"type\":0,\"id\":\"1002\",\"userName\":\"李小华\",\"userImg\":\"\"}"));
        assertEquals(AtyTranPred.class.getName(), transfer.getComponent().getClassName());
        assertEquals("1002", transfer.getStringExtra(AtyTranPred.USERID_KEY));
        assertEquals("李小华", transfer.getStringExtra(AtyTranPred.NAME_KEY));

        // merchantOrder makes an order on the server, and scan-to-pay must receive the type 2
        // code's result unchanged as SCAN_RESULT.
        String order = server.merchantOrder(2001, "50");
        Intent pay = scan(main, code("DES_KEY_PLACEHOLDER", "{\"type\":2,\"result\":\"" + order + "\"}"));
        assertEquals(AtyScanToPay.class.getName(), pay.getComponent().getClassName());
        assertEquals(order, pay.getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void otherHostAsksBeforeTheBrowser() {
        MainActivity main = localHome();
        // Registering a match for this exact VIEW intent makes the package manager report a
        // browser for the URL.
        ResolveInfo browser = new ResolveInfo();                          // the device has a browser
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.org/page")), browser);
        // No screen starts at once; confirming the dialog starts a chooser that wraps a VIEW
        // intent for the same URL.
        assertEquals(null, scan(main, "https://www.example.org/page"));
        Dialog hint = dialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.tv_queren).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://www.example.org/page", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void anythingElseIsShownAsInvalid() throws Exception {
        MainActivity main = localHome();
        // A barcode number, plain text and a well-formed code of unknown type 5 each open the
        // invalid-result screen with the exact scanned text as KEY_CONTENT.
        for (String text : new String[]{"6901234567892", "hello, world", code("DES_KEY_PLACEHOLDER", "{\"type\":5}")}) {
            Intent invalid = scan(main, text);
            assertEquals(AtyInvalidResult.class.getName(), invalid.getComponent().getClassName());
            assertEquals(text, invalid.getStringExtra("KEY_CONTENT"));
        }
    }

    @Test
    public void scanShortcutOpensTheTransfer() throws Exception {
        signIn();
        QrManager.setNextScanResult(code("YOUR_DES_KEY", "{\"type\":0,\"id\":\"1002\",\"userName\":\"李小华\"}"));
        // With jump_where "scan" MainActivity scans on launch without a tap, so the result must be
        // set before the launch.
        launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("jump_where", "scan"));
        settle(500);
        Intent transfer = nextStarted();
        assertEquals(AtyTranPred.class.getName(), transfer.getComponent().getClassName());
        assertEquals("1002", transfer.getStringExtra(AtyTranPred.USERID_KEY));
    }

    @Test
    public void scanShortcutShowsTextThatIsNoCodeAsInvalid() throws Exception {
        signIn();
        // An encrypted payload that is not JSON also counts as invalid, and the screen gets the
        // encrypted text itself.
        String text = code("YOUR_DES_KEY", "not json");
        QrManager.setNextScanResult(text);
        launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("jump_where", "scan"));
        settle(500);
        Intent invalid = nextStarted();
        assertEquals(AtyInvalidResult.class.getName(), invalid.getComponent().getClassName());
        assertEquals(text, invalid.getStringExtra("KEY_CONTENT"));
    }
}
