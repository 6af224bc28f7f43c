package com.obmerel.redpoint.coupon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyUserMine;
import com.obmerel.redpoint.activity.BaseActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.bean.GroupMerchant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the coupon tests. */
abstract class CouponHost extends AppHost {

    /**
     * Each test is a fresh app process, but static fields outlive a test here while the clock starts again: the
     * "fast click" guard's last click time goes back to its first value.
     */
    @Before
    public void freshProcess() throws Exception {
        Field last = BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** ButterKnife turns all clicks off after one until the main looper runs again: let it run before the next test. */
    @After
    public void letClicksComeBack() {
        settle(100);
    }

    /** The seed user logs in through the app's login screen. */
    static void signIn() {
        assertNotNull(login("66123456", "abc12345"));
    }

    /** A tap on a view the user can see. */
    static void tap(View v) {
        assertNotNull(v);
        assertTrue(v + " is not shown", v.isShown());
        v.performClick();
    }

    /** The screen of this class that the app started (skipping others started before it). */
    static Intent started(Class<? extends Activity> cls) {
        return waitFor(() -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
    }

    /** Taps the view and follows to the screen of this class that it starts. */
    static Activity open(View link, Class<? extends Activity> cls) throws Exception {
        settle(100);
        tap(link);
        Intent i = started(cls);
        assertNotNull(cls.getSimpleName() + " not started", i);
        return follow(i);
    }

    /** The PRed wallet as a user opens it: the start screen ▸ the Mine tab ▸ PRed. */
    static Activity wallet() throws Exception {
        Activity main = launch(MainActivity.class);
        settle(1000);
        tap(main.findViewById(R.id.ll_home2));
        settle(500);
        return open(main.findViewById(R.id.ll_preds), AtyUserMine.class);
    }

    /** My coupons as a user opens them: the wallet ▸ coupons. */
    static Activity openMyCoupons() throws Exception {
        return open(wallet().findViewById(R.id.ll_transfer_lijuan), AtyLijuanList.class);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A red-points API call as another device makes it; returns the envelope's data. */
    static JSONObject call(String method, String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/redpoints/V1.1.0/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (!form.isEmpty()) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        JSONObject env = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (env.getInt("code") != 200) throw new IllegalStateException(path + ": " + env);
        return env.optJSONObject("data") == null ? env : env.getJSONObject("data");
    }

    /** The friend 李小华 (+86 13800138000) gets a coupon of the gift and gives it to the seed user; returns its userGiftId. */
    static int friendGives(int giftId, String message) throws Exception {
        String token = call("POST", "newLand/user/login", "phone=13800138000&password=abc12345&areaCode=86", null).getString("token");
        int id = server.pushCoupon(1002, giftId);
        call("PUT", "user/gift/earn", "areaCode=853&phone=66123456&userGiftIds=" + id + "&desc=" + message, token);
        return id;
    }

    /** The first view under root showing exactly this text, or null. */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * The row of my coupons (a group child) that shows this coupon name; searching for it first keeps it on screen. The
     * user searches once the list shows the screen's first answer: typed before it, the first answer can come after the
     * search's and show every coupon again.
     */
    static View row(Activity list, String name) {
        TextView search = list.findViewById(R.id.editText);
        ExpandableListView lv = list.findViewById(R.id.expand_lv);
        if (lv.getChildCount() == 0) return null; // the screen's first answer hasn't come yet
        if (search != null && !name.equals(search.getText().toString())) search.setText(name);
        View found = null;
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).findViewById(R.id.ll_center_content) == null) continue;
            if (byText(lv.getChildAt(i), name) == null) return null; // the search's answer hasn't come yet
            if (found == null) found = lv.getChildAt(i);
        }
        return found;
    }

    /** The gift row of the platform packs that shows this coupon name. */
    static View giftRow(Activity packs, String name) {
        View row = byText(packs.getWindow().getDecorView(), name);
        while (row != null && row.findViewById(R.id.use_coupons_btn) == null) row = (View) row.getParent();
        return row;
    }

    /** The merchant groups my coupons list shows, in order. */
    static String groups(Activity list) {
        ExpandableListAdapter a = ((ExpandableListView) list.findViewById(R.id.expand_lv)).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.getGroupCount(); i++) names.add(((GroupMerchant) a.getGroup(i)).getName());
        return names.toString();
    }
}
