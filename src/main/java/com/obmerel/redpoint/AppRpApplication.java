/*
 * Holds process-wide state for the app. onCreate stores the instance, creates the device id
 * factory and the payment manager, then picks the backend base URLs either from fixed defaults or
 * from the redpoint.server system property. Static getters hand those URLs, the language code and
 * language-specific cached options to the rest of the program. Language lookups go through
 * getLange, whose three codes the option getters turn into preference keys. The logged-in user is
 * cached in a field and mirrored as JSON in shared preferences, so it can be restored lazily after
 * a restart.
 */
package com.obmerel.redpoint;

import android.app.Application;
import android.content.Context;

import com.bocmacausdk.sdk.BocAasPayManager;
import com.google.gson.Gson;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.ServiceUrlManager;

import java.util.UUID;

import okhttp3.HttpUrl;

/**
 * 应用入口：全局Context、语言、服务器地址、用户和推送事件
 */
public class AppRpApplication extends Application {

    /**
     * 系统属性：把所有后台地址指向这台机器，如 http://127.0.0.1:18080（结尾不带"/"）
     */
    public static final String SERVER_SETTING = "redpoint.server";

    private static final String SERVICE_BASE_URL = "https://test.app-host.example/redpoints/V1.1.0/";
    private static final String MAANBOK_SERVICE_BASE_URL = "https://api.mall.example/";
    private static final String MAANBOK_WEB_BASE_URL = "https://m.mall.example/";
    private static final String LIVE_BASE_URL = "https://live.mall.example/";
    private static final String LIVE_SECRET = "YOUR_LIVE_SECRET";

    /**
     * Set in onCreate; getInstance and getAppContext return null before that, and every
     * preference-based static getter below depends on it.
     */
    private static AppRpApplication instance;

    private static String serverSetting;
    /**
     * Static defaults apply until onCreate runs; setServiceBaseUrl can replace this one at any
     * time, while the other three change only in onCreate.
     */
    private static String serviceBaseUrl = SERVICE_BASE_URL;
    private static String maanBokServiceBaseUrl = MAANBOK_SERVICE_BASE_URL;
    private static String maanBokWebBaseUrl = MAANBOK_WEB_BASE_URL;
    private static String liveBaseUrl = LIVE_BASE_URL;

    public static BocAasPayManager bocAasPayManager;

    public static DeviceUuidFactory deviceUuidFactory;

    private CreateCounPonsDialogEvent push_event;
    private CreateCounPonsDialogEvent scan_event;
    private ResponeLogin.UserBean user;
    private boolean ifIndexFragment;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so getAppContext already returns this object for the rest
        // of startup.
        instance = this;
        deviceUuidFactory = new DeviceUuidFactory(this);
        bocAasPayManager = new BocAasPayManager(this);
        // 设置了redpoint.server时，所有后台地址都指向它
        serverSetting = System.getProperty(SERVER_SETTING);
        if (ExampleUtil.isEmpty(serverSetting)) {
            // Forcing null here means getServerSetting returns null whenever the defaults are in
            // use, and all four URLs are set back to their fixed values.
            serverSetting = null;
            serviceBaseUrl = SERVICE_BASE_URL;
            maanBokServiceBaseUrl = MAANBOK_SERVICE_BASE_URL;
            maanBokWebBaseUrl = MAANBOK_WEB_BASE_URL;
            liveBaseUrl = LIVE_BASE_URL;
        } else {
            // Every backend gets its own path under the one host, so a setting on port 18080
            // yields that host and port followed by /redpoints/V1.1.0/, /mall/, /mallweb/ and
            // /live/.
            serviceBaseUrl = serverSetting + "/redpoints/V1.1.0/";
            maanBokServiceBaseUrl = serverSetting + "/mall/";
            maanBokWebBaseUrl = serverSetting + "/mallweb/";
            liveBaseUrl = serverSetting + "/live/";
            // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
            // URL, which aborts onCreate. A setting on port 18080 gives a socket URL with the same
            // host, port 18081 and a trailing '?'. Without an explicit port the scheme default is
            // used, so an http setting moves the socket to port 81.
            HttpUrl url = HttpUrl.get(serverSetting);
            // socket.io 服务监听HTTP端口+1
            ServiceUrlManager.setSoketUrl("http://" + url.host() + ":" + (url.port() + 1) + "?");
        }
        LogUtils.i("AppRpApplication onCreate server=" + serverSetting);
    }

    public static AppRpApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * redpoint.server 的值，未设置时为null
     */
    public static String getServerSetting() {
        return serverSetting;
    }

    /**
     * 接口语言：jt 简体，ft 繁体，en 英文
     */
    public static String getLange() {
        // Selection 1 gives jt and 3 gives en; every other int, such as 0 or 2, gives ft.
        switch (SharedPreferencesUtil.getSelectLanguage(getAppContext())) {
            case 1:
                return "jt";
            case 3:
                return "en";
            default:
                return "ft";
        }
    }

    public static String getServiceBaseUrl() {
        return serviceBaseUrl;
    }

    public static void setServiceBaseUrl(String url) {
        serviceBaseUrl = url;
    }

    public static String getMaanBokServiceBaseUrl() {
        return maanBokServiceBaseUrl;
    }

    public static String getMaanBokWebBaseUrl() {
        return maanBokWebBaseUrl;
    }

    public static String getLiveBaseUrl() {
        return liveBaseUrl;
    }

    public static String getLiveSecret() {
        return LIVE_SECRET;
    }

    /**
     * 当前语言缓存的选项（OptionBean的JSON），没有时为""
     */
    public static String getOptionsByLang() {
        // getLange returns only en, ft or jt, so the default branch is reached only for jt, which
        // reads the key without a suffix.
        switch (getLange()) {
            case "en":
                return SharedPreferencesUtil.getString(getAppContext(), "LOCATION_OPTION_EN", "");
            case "ft":
                return SharedPreferencesUtil.getString(getAppContext(), "LOCATION_OPTION_TW", "");
            default:
                return SharedPreferencesUtil.getString(getAppContext(), "LOCATION_OPTION", "");
        }
    }

    /**
     * 当前语言缓存的选项版本，没有时为0
     */
    public static long getOptionsVersionByLang() {
        // Uses the same language-to-key mapping as getOptionsByLang, with _EN and _TW suffixes on
        // the version keys.
        switch (getLange()) {
            case "en":
                return SharedPreferencesUtil.getLong(getAppContext(), "LOCATION_VERSION_EN", 0);
            case "ft":
                return SharedPreferencesUtil.getLong(getAppContext(), "LOCATION_VERSION_TW", 0);
            default:
                return SharedPreferencesUtil.getLong(getAppContext(), "LOCATION_VERSION", 0);
        }
    }

    /**
     * 埋点日志
     */
    public static void uploadLog(String event, String key, String name, String page, String channel) {
        // Only writes one info log line; nothing is sent anywhere from here.
        LogUtils.i("uploadLog event=" + event + " key=" + key + " name=" + name + " page=" + page + " channel=" + channel);
    }

    public CreateCounPonsDialogEvent getPush_event() {
        return push_event;
    }

    public void setPush_event(CreateCounPonsDialogEvent push_event) {
        this.push_event = push_event;
    }

    public CreateCounPonsDialogEvent getScan_event() {
        return scan_event;
    }

    public void setScan_event(CreateCounPonsDialogEvent scan_event) {
        this.scan_event = scan_event;
    }

    /**
     * 保存登录用户，同时存入SharedPreferences以便重启后恢复
     */
    public void setUser(ResponeLogin.UserBean user) {
        this.user = user;
        // Null is stored as an empty string, which getLoginUser treats as no saved user.
        SharedPreferencesUtil.putString(this, "USER_INFO", user == null ? "" : new Gson().toJson(user));
    }

    public ResponeLogin.UserBean getLoginUser() {
        // The field acts as the cache. Preferences are read only while it is null, so while no
        // user is saved, every call reads the stored string again.
        if (user == null) {
            String json = SharedPreferencesUtil.getString(this, "USER_INFO", "");
            if (!ExampleUtil.isEmpty(json)) {
                user = new Gson().fromJson(json, ResponeLogin.UserBean.class);
            }
        }
        return user;
    }

    public void setIfIndexFragment(boolean ifIndexFragment) {
        this.ifIndexFragment = ifIndexFragment;
    }

    /**
     * 设备唯一标识：首次生成后保存
     */
    public static class DeviceUuidFactory {

        private final UUID uuid;

        /**
         * The first run stores a fresh random UUID under DEVICE_UUID, and later runs reuse it, so
         * the id survives restarts as long as the preferences do.
         */
        DeviceUuidFactory(Context context) {
            String id = SharedPreferencesUtil.getString(context, "DEVICE_UUID", "");
            if (ExampleUtil.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SharedPreferencesUtil.putString(context, "DEVICE_UUID", id);
            }
            // A stored value that is not in UUID form makes UUID.fromString throw
            // IllegalArgumentException.
            uuid = UUID.fromString(id);
        }

        public UUID getDeviceUuid() {
            return uuid;
        }
    }
}
