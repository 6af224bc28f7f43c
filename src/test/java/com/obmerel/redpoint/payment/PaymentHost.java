package com.obmerel.redpoint.payment;

import static org.junit.Assert.assertNotNull;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Shared steps of the payment tests. */
abstract class PaymentHost extends AppHost {

    /** The seed user logs in. TEMP until the login screen works: stores what LoginFragment stores. */
    static void signIn() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/redpoints/V1.1.0/newLand/user/login").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write("phone=66123456&password=abc12345&areaCode=853".getBytes(StandardCharsets.UTF_8));
            JSONObject d = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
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
            JSONObject nl = d.getJSONObject("newLandUser");
            SharedPreferencesUtil.putString(app(), "MAANBOK_USER_TOKEN", nl.optString("token"));
            SharedPreferencesUtil.putString(app(), "MAANBOK_USER_ID", nl.optString("mid"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        assertNotNull(SharedPreferencesUtil.getString(app(), "USER_TOKEN", null));
    }
}
