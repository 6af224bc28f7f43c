package com.obmerel.redpoint.coupon;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Shared steps of the coupon tests. */
abstract class CouponHost extends AppHost {

    /** The seed user logs in. TEMP until the login screen works: stores what LoginFragment stores. */
    static void signIn() {
        try {
            JSONObject d = call("POST", "newLand/user/login", "phone=66123456&password=abc12345&areaCode=853", null);
            JSONObject u = d.getJSONObject("user");
            SharedPreferencesUtil.putInt(app(), "LOGIN_TYPE", 0);
            SharedPreferencesUtil.putString(app(), "IS_BIND_PHONE", "true");
            SharedPreferencesUtil.putString(app(), "USER_ID", u.getString("id"));
            SharedPreferencesUtil.putString(app(), "USER_TOKEN", d.getString("token"));
            SharedPreferencesUtil.putInt(app(), "getRedpoints", u.getInt("pred"));
            SharedPreferencesUtil.putInt(app(), "IS_SET_PSW", u.getInt("isSetPassword"));
            SharedPreferencesUtil.putString(app(), "USER_PHONE", u.getString("phone"));
            SharedPreferencesUtil.putString(app(), "AREA_CODE", u.getString("areaCode"));
            SharedPreferencesUtil.putString(app(), "SP_PUBLICKEY", u.getString("publicKey"));
            SharedPreferencesUtil.putString(app(), "RSAPUBLICKEY", u.getString("rsaPublicKey"));
            SharedPreferencesUtil.putString(app(), "USER_NAME", u.optString("userName"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertNotNull(SharedPreferencesUtil.getString(app(), "USER_TOKEN", null));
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
}
