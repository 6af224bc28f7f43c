/*
 * Hosts the app's tabbed home screen. Six fragments share one container and are swapped as the
 * bottom tabs, launcher shortcuts and EventBus events ask, with the tab icons, text colours and
 * status bar restyled on each switch. At startup, when a user id, token and device id are stored,
 * a Socket.IO connection is opened; its payment, coupon, mall and e-pay messages become EventBus
 * posts, notifications or new activities, and a Timer-driven pingPong heartbeat reopens the socket
 * when no reply comes in time. A socket message fills paramPayforOrder, a NEEdTOPAY event sends it
 * with the password kept from the password popup, and the presenter callbacks open the order-state
 * page. Logout, the login-elsewhere message and onDestroy all lead to releaseResource, which
 * unhooks the socket, handler and timer; HTTP calls fetch banners, coupons, config and live rooms,
 * and a QR scanner routes its results to web pages or a points transfer.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.AdDialogBean;
import com.obmerel.redpoint.bean.LiveBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokCouponsBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.TurnoverGameBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.bean.event.EPayEvent;
import com.obmerel.redpoint.bean.event.ExchangeSuccessEvent;
import com.obmerel.redpoint.bean.event.InputPswOkEvent;
import com.obmerel.redpoint.bean.event.IsShowCouponEvent;
import com.obmerel.redpoint.bean.event.IsShowFreezeDialogEvent;
import com.obmerel.redpoint.bean.event.NetworkStateEvent;
import com.obmerel.redpoint.bean.event.ShowInputPswEvent;
import com.obmerel.redpoint.biometric.BiometricCallback;
import com.obmerel.redpoint.biometric.BiometricManager;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.LoenlyActivityManger;
import com.obmerel.redpoint.common.utils.DeviceInfoUtil;
import com.obmerel.redpoint.contract.ContractAdDialog;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractGetGame;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.contract.ContractGetPayQRcode;
import com.obmerel.redpoint.contract.ContractGetUserToken;
import com.obmerel.redpoint.contract.ContractLoginOut;
import com.obmerel.redpoint.contract.ContractPayforOrder;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParamPayforOrder;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeGetUserToken;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dialog.ADialog;
import com.obmerel.redpoint.dialog.ChangePredDialog;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.FreezePRedDialog;
import com.obmerel.redpoint.dialog.GetRewardDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.dialog.PushMaanbokCouponsDialog;
import com.obmerel.redpoint.dialog.ShareDialog.InvalidQrCodeDialog;
import com.obmerel.redpoint.dialog.SingleLoginDialog;
import com.obmerel.redpoint.dialog.ThirdWebUrlHintDialog;
import com.obmerel.redpoint.fragment.DiscoverFragment;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment2;
import com.obmerel.redpoint.fragment.MaanbokOrderListFragment;
import com.obmerel.redpoint.fragment.MacaoLocalFragment;
import com.obmerel.redpoint.fragment.ShowQrPayFragment;
import com.obmerel.redpoint.fragment.UserMineFragment;
import com.obmerel.redpoint.fragment.mapservice.MapPositioning;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.presenter.PresenterGetPayQRcode;
import com.obmerel.redpoint.presenter.PresenterGetUserToken;
import com.obmerel.redpoint.presenter.PresenterLoginOut;
import com.obmerel.redpoint.presenter.PresenterPayforOrder;
import com.obmerel.redpoint.service.ExampleUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.obmerel.redpoint.util.ActivityManager;
import com.obmerel.redpoint.util.AppLanguageHelper;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.EnDecoderUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MD5Util;
import com.obmerel.redpoint.util.MultiLanguageUtils;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SaturationView;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.util.networkstate.NetStateChangeManager;
import com.obmerel.redpoint.util.networkstate.OnNetStateChangedListener;
import com.obmerel.redpoint.util.updateapp.customview.ConfirmDialog;
import com.obmerel.redpoint.widget.DragFloatActionButton;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.guide.NewbieGuide_Old;
import com.obmerel.redpoint.widget.pswpop.SelectPopupWindow;
import com.chb.http.TextHttpResponseHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.thread.EventThread;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ChangePredDialog.IClick, SelectPopupWindow.OnForgetPswClickListener,
        SelectPopupWindow.OnPopWindowClickListener, PopupWindow.OnDismissListener, ContractPayforOrder.IView, ContractConfirmPsw.IView,
        ContractLoginOut.IView, OnNetStateChangedListener, ContractGetUserToken.IView, ContractGetGame.IView, BiometricCallback,
         ContractGetOption.IView, ContractAdDialog.IView, ContractGetPayQRcode.IView {

    /**
     * Request code for fine location. It is passed to requestPermissions and matched again in
     * onRequestPermissionsResult. getPermissionString maps only this code to a permission name, so
     * any other code yields an empty name and requestPermission then asks for nothing.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    /**
     * Request code whose result branch posts PUSH_DOWNLOAD_DIALOG on a grant or offers the
     * app-details settings page (launched with request code 10086) on a denial. That branch reads
     * grantResults[0] directly, without checking the array length first.
     */
    private static final int PERMISSION_CODE = 1001;
    /**
     * Request code whose granted result initialises the map SDK with BD09LL coordinates and then
     * runs initViewM again to rebuild the fragment list.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1002;
    /**
     * Shared by every instance because it is static. As a CopyOnWriteArrayList it lets
     * refreshLogInfo walk a snapshot while other threads append entries, with no
     * ConcurrentModificationException.
     */
    public static List<String> logList = new CopyOnWriteArrayList<>();

    private SingleLoginDialog singleLoginDialog;
    /**
     * Scan-failure dialog, built once near the end of onCreate. The SHOW_HOME_INVALID_QRCODE event
     * toggles it between shown and dismissed, and onDestroy dismisses it and sets it to null.
     */
    private InvalidQrCodeDialog dialog;
    /**
     * Payment-password popup. inoutPsw dismisses and drops the previous instance before it creates
     * a new one, so this field holds at most one popup at a time.
     */
    private SelectPopupWindow menuWindow;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. onBackPressed
     * compares the next press against it to decide between another toast and exiting.
     */
    private long firstTime = 0;
    /**
     * Parameters for the password check. initView clears the new-password field, and
     * onPopWindowClickListener fills in the user id and the entered password before each check.
     */
    private final ParaConfirmPsw paraConfirmPsw = new ParaConfirmPsw();
    private final PresenterConfirmPsw presenterConfirmPsw = new PresenterConfirmPsw(this);
    /**
     * Payment parameters shared across several callbacks. The socket payment listener sets the
     * order id and points, and both the NEEdTOPAY handler and onPayforOrderSuccessed read them
     * back. initView seeds the pay type and price with "0" before any message arrives.
     */
    private final ParamPayforOrder paramPayforOrder = new ParamPayforOrder();
    private final PresenterPayforOrder presenterPayforOrder = new PresenterPayforOrder(this);
    private final PresenterLoginOut presenterLoginOut = new PresenterLoginOut(this);
    private final PresenterGetUserToken presenterGetUserToken = new PresenterGetUserToken(this);
    /**
     * Single Timer that drives the socket heartbeat. initTimer schedules on it and releaseResource
     * cancels it. A cancelled java.util.Timer accepts no new tasks, so once releaseResource has
     * run the heartbeat cannot start again in this instance.
     */
    private final Timer timer = new Timer();
    /**
     * Points value from the last payment socket message that carried "pred". A message without
     * that key leaves the earlier value in place. Being static, the value outlives this activity
     * instance and is read by the order-state launches.
     */
    public static int usePayPred;
    private String userId = "";
    /**
     * Index order is fixed by initViewM and relied on by every show(get(n)) call: 0 discover, 1
     * collection (the first tab shown), 2 local home, 3 QR payment, 4 order list, 5 mine.
     * Inserting a fragment anywhere shifts every later index and breaks those calls.
     */
    private ArrayList<BaseFragment> supportFragmentArrayList;
    private ImageView mhomeImage;
    /**
     * Records which of the two home pages is active: true means fragment 0, false means fragment
     * 2. mhomeImage clicks and SHOW_DOLL_GAME set it, LOGOUT_SUCCESS resets it to false, and the
     * ll_home1 tab reads it to pick a page.
     */
    private boolean isshowHome = false;
    /**
     * Gate for the heartbeat: the timer emits pingPong only while this is true. onCreate and
     * onResume set it to true, and releaseResource sets it to false.
     */
    private boolean flag = true;
    /**
     * Posts runnable2. releaseResource sets it to null, and after that the null check in onResume
     * skips posting.
     */
    private Handler freshHandler = new Handler();
    /**
     * Resource entry name that isNavigationBarExist looks for among the ids of the decor view's
     * direct children.
     */
    private static final String NAVIGATION = "navigationBarBackground";
    /**
     * Count of biometric failures and errors. It only ever grows, so from the third failure on,
     * every further failure offers the password fallback dialog again.
     */
    private int faceIdErrorTime = 0;
    /**
     * True between onResume and onPause. It is static so that other code can tell whether this
     * screen is in front.
     */
    public static boolean isForeground;
    private BiometricManager mBiometricManager;
    /**
     * Password from the last successful password check. NEEdTOPAY sends it unchanged when it is
     * longer than six characters, RSA-encrypts it when it is shorter, and sends "" when it is
     * empty.
     */
    private String payPsw;
    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);
    private final PresenterGetPayQRcode presenterGetPayQRcode = new PresenterGetPayQRcode(this);
    private boolean isHaveReadPhonePermission = false;
    /**
     * Bottom-tab icon that is currently drawn large. setDefaultLayoutParams sets it to
     * imageViewMall and setTempImageView swaps it on each tab change. It must be non-null before
     * the first swap, because that swap reads its layout params.
     */
    private ImageView tempImageView;

    /**
     * Top margins in dp: -20 for the enlarged icon, which lifts it above the tab row, and 0 for
     * the others.
     */
    private int marginTop = -20;
    private int marginTopMin = 0;

    /**
     * Icon sizes in dp. maxIV is used for the selected tab. minIV = (int)(40 / 1.8) = (int)22.22 =
     * 22 is used for the rest.
     */
    private int maxIV = 40;
    private int minIV = (int) (maxIV /1.8);

    /**
     * Coupon count from the last giftResponse message. The delayed DELAY_PUSH handler reads it to
     * build the notification text.
     */
    private int pushCouponsCount;

    /**
     * Re-posts itself every 1000 * 60 * 10 = 600000 ms (ten minutes) and only writes a log line.
     * onResume starts it with a one-second delay, and releaseResource removes it and sets it to
     * null.
     */
    Runnable runnable2 = new Runnable() {

        @Override

        public void run() {

            // Rescheduling comes first, so the chain keeps going until removeCallbacks is called.
            freshHandler.postDelayed(this, 1000 * 60 * 10);

            LogUtils.e("MainActivity freshHandler is running");


        }

    };

    /**
     * Application singleton, fetched in initViewM. setIfIndexFragment records on it whether a home
     * page (fragment 0 or 2) is showing.
     */
    private AppRpApplication application;

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.imageView_home)
    ImageView imageViewHome;
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    @BindView(R.id.imageView_home1)
    ImageView imageViewHome1;
    @BindView(R.id.imageView_qrcode)
    ImageView imageViewQrcode;
    @BindView(R.id.textView_qrcode)
    TextView textViewQrcode;
    @BindView(R.id.ll_mid)
    LinearLayout llMid;
    @BindView(R.id.float_btn)
    DragFloatActionButton floatBtn;
    @BindView(R.id.textView_home1)
    TextView textViewHome1;
    @BindView(R.id.imageView_home2)
    ImageView imageViewHome2;
    @BindView(R.id.textView_home2)
    TextView textViewHome2;
    @BindView(R.id.ll_mall)
    LinearLayout llMall;
    @BindView(R.id.ll_home1)
    LinearLayout llHome1;
    @BindView(R.id.ll_home2)
    LinearLayout llHome2;
    @BindView(R.id.lg_tab)
    LinearLayout lgTab;
    @BindView(R.id.imageView_mall)
    ImageView imageViewMall;
    @BindView(R.id.textView_mall)
    TextView textViewMall;
    @BindView(R.id.imageView_reward)
    ImageView imageViewReward;
    @BindView(R.id.textView_reward)
    TextView textViewReward;

    @BindView(R.id.view_round1)
    View viewRound1;
    @BindView(R.id.view_round2)
    View viewRound2;
    @BindView(R.id.view_round3)
    View viewRound3;
    @BindView(R.id.view_round4)
    View viewRound4;
    @BindView(R.id.view_round5)
    View viewRound5;

    /**
     * Setup runs in a fixed order. The layout and ButterKnife binding must come before initViewM
     * and setDefaultLayoutParams, which use bound views. The socket and heartbeat start only when
     * credentials are stored. After that come the shortcut targets, the one-time mine page, the
     * set-password prompt and the startup HTTP requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityManager.getInstance().addActivity(this);

        // Fills the @BindView fields. Every later use of ivAdd, the tab icons, floatBtn or the
        // indicator views depends on this running first.
        ButterKnife.bind(this);
        flag = true;
        // Stored login id. The socket block below reads it again into a local variable of the same
        // name.
        userId = SharedPreferencesUtil.getString(MainActivity.this, "USER_ID", "");

        String memberId = SharedPreferencesUtil.getString(MainActivity.this, "MAANBOK_USER_ID", "");
        LogUtils.e(" MainActivity onCreate userId=" + userId);
        String packageName = getApplicationInfo().packageName;
        LogUtils.e("当前app包名=" + packageName);
        //登录后设置小米推送别名
        if (UserManager.getInstance().isLogin() && !ExampleUtil.isEmpty(memberId)) {
            // The alias is "prod_" followed by the stored member id. It is set only for a
            // logged-in user with a non-empty member id.
            MiPushClient.setAlias(MainActivity.this, "prod_" + memberId, null);
        }

        // Creates and attaches the six fragments, applies the language and wires the pay and home
        // buttons. It must run before anything that calls show or uses mhomeImage.
        initViewM();

        // Dark status-bar text on the home background colour. Later tab switches call ImmersionBar
        // again with other colours.
        ImmersionBar.with(MainActivity.this).keyboardEnable(false).fitsSystemWindows(false).statusBarDarkFont(true).statusBarColor
                (R.color.maanbok_home_bg_color).init();
        ActivityManager.getInstance().addActivity(this);
        // Enlarges the mall icon, shrinks the others and seeds tempImageView, which
        // setTempImageView needs to be non-null.
        setDefaultLayoutParams();

        final ShortcutManager shortcutManager;
        // Dynamic shortcuts need API 25 (N_MR1). That test already implies the API 23 test next to
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            //创建快捷图标（在SDK版本大于25的前提下，SDK版本23是强制性解析的，尽管没有报错）
            shortcutManager = getSystemService(ShortcutManager.class);
            //准备列表以添加ShortCutInfos
            List<ShortcutInfo> shortcutInfoList = new ArrayList<>();
            //  shortcutManager.getMaxShortcutCountPerActivity()    获取每个Activity允许的最大快捷方式数
            for (int i = 0; i < shortcutManager.getMaxShortcutCountPerActivity(); i++) {
                // Only indices 0, 1 and 2 build shortcuts. The list therefore holds at most three
                // entries, and fewer when the launcher allows fewer per activity; higher indices
                // add nothing. Each intent reopens this activity with a "jump_where" extra that
                // onCreate reads further down.
                if (i == 0) {//创建二维码快捷方式
                    Intent oneIntent = new Intent(this, MainActivity.class);
                    oneIntent.setAction(Intent.ACTION_VIEW);
                    oneIntent.putExtra("jump_where", "qrcode");
                    // "ID:" plus the loop index identifies the shortcut. setDynamicShortcuts later
                    // replaces the whole dynamic set with exactly these ids.
                    ShortcutInfo codeShortcut = new ShortcutInfo.Builder(this, "ID:" + i)
                            .setShortLabel(getResources().getString(R.string.qrcode))
                            .setLongLabel(getResources().getString(R.string.qrcode))
                            .setIcon(Icon.createWithResource(this, R.drawable.icon_qrcode))
                            .setIntent(oneIntent)
                            .build();
                    shortcutInfoList.add(codeShortcut);
                } else if (i == 1) {//创建扫一扫快捷方式
                    Intent twoIntent = new Intent(this, MainActivity.class);
                    twoIntent.setAction(Intent.ACTION_VIEW);
                    twoIntent.putExtra("jump_where", "scan");
                    ShortcutInfo exchangeShortcut = new ShortcutInfo.Builder(this, "ID:" + i)
                            .setShortLabel(getResources().getString(R.string.saoyisao))
                            .setLongLabel(getResources().getString(R.string.saoyisao))
                            .setIcon(Icon.createWithResource(this, R.drawable.icon_scan))
                            .setIntent(twoIntent)
                            .build();

                    shortcutInfoList.add(exchangeShortcut);
                } else if (i == 2) {//创建 积分 快捷方式
                    Intent threeIntent = new Intent(this, MainActivity.class);
                    threeIntent.setAction(Intent.ACTION_VIEW);
                    threeIntent.putExtra("jump_where", "pred_mine");
                    ShortcutInfo rewardShortcut = new ShortcutInfo.Builder(this, "ID:" + i)
                            .setShortLabel(getResources().getString(R.string.my_pred))
                            .setLongLabel(getResources().getString(R.string.my_pred))
                            .setIcon(Icon.createWithResource(this, R.drawable.icon_pred))
                            .setIntent(threeIntent)
                            .build();

                    shortcutInfoList.add(rewardShortcut);
                }

            }
            // Any exception while publishing the shortcuts is printed, and startup carries on
            // without them.
            try {
                shortcutManager.setDynamicShortcuts(shortcutInfoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 刷新脱机码
        presenterGetPayQRcode.doGetPayQRcodePoint();
        //初始化socket
        try {
            // forceNew false lets the client reuse a cached manager for the same address.
            // reconnection true lets it retry on its own, alongside the heartbeat's manual close
            // and reopen.
            IO.Options mOptions = new IO.Options();
            mOptions.forceNew = false;
            mOptions.reconnection = true;
            mOptions.timeout = -1;
            // These locals shadow the field userId. All three values must be non-empty, or no
            // socket is created.
            String userId = SharedPreferencesUtil.getString(MainActivity.this, "USER_ID", "");
            String token = SharedPreferencesUtil.getString(MainActivity.this, "USER_TOKEN", "");
            String deviceId = AppRpApplication.deviceUuidFactory.getDeviceUuid().toString();
            String isSit = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "SIT", "false");
            String isProd = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "PROD", "false");
            String isUat = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "UAT", "false");

            LogUtils.e("isSit=" + isSit);
            LogUtils.e("isProd=" + isProd);

            if (isSit.equals("true") && isProd.equals("false") && isUat.equals("false")) {
            } else if (isProd.equals("true") && isSit.equals("false") && isUat.equals("false")) {
            } else if (isProd.equals("false") && isSit.equals("false")) {
            } else if (isUat.equals("true")) {

            }
            // Without a user id, token and device id, no socket is made and mSocket stays null.
            // The heartbeat then never starts, and every later use of mSocket takes its null
            // branch.
            if (!ExampleUtil.isEmpty(userId) && !ExampleUtil.isEmpty(token) && !ExampleUtil.isEmpty(deviceId)) {
                // The socket base URL is joined directly to "imei=", so it must already end in "?"
                // or "&". Credentials travel as query parameters, and platform is always 1.
                String url = ServiceUrlManager.getSoketUrl() + "imei=" + deviceId + "&userId=" + userId + "&token=" + token +
                        "&platform=1";
                // The token is swapped for *** before the URL is logged.
                LogUtils.e("chushihua socket地址为:" + url.replace(token, "***"));
                mSocket = IO.socket(url, mOptions);

                // Every listener is attached before open, so no early event is missed.
                // releaseResource removes these same event and listener pairs.
                mSocket.on("giftResponse", onPushCoupons);                  // 收到告诉你有新优惠券
                mSocket.on("paymentResponse", onPaymnent);                  // 支付响应
                mSocket.on("icbcResponse", onEPayment);                  // 工银E支付响应
                mSocket.on("onConnect", onConnect);               // 服务端响应连接
                mSocket.on("shopFinishResponse", onMallConnect);          // 积分商城交易完成响应
                mSocket.on("shopPaidResponse", onShopPaidConnect);          // 商城web支付完成响应
                mSocket.on("disconnect", disconnect);           // 断开连接
                mSocket.on("connect_timeout", onConnectError);             // 超时响应
                mSocket.on("pingPong", getPongStatus);
                // open begins connecting, and the heartbeat timer starts right after.
                mSocket.open();
                initTimer();
            } else {
                LogUtils.e("-参数不对，token没有初始化------------------------------------------------------");
            }
        } catch (Exception e) {
            // Any failure while building the socket is rethrown unchecked, so onCreate stops here
            // instead of going on without a socket.
            throw new RuntimeException(e);
        }

        // Creates the network-state manager for this activity. The listener is added in onResume
        // and removed in onPause, and destroy runs in onDestroy.
        NetStateChangeManager.create(this);
        initView();
        // Custom push messages arrive as local broadcasts handled by MessageReceiver until
        // onDestroy unregisters it.
        registerMessageReceiver();
        setAlias();
        // The defaults treat absent values as "no one-time mine page" (1) and "password already
        // set" (1). Only a stored 0 triggers either block below.
        int showMineJump = SharedPreferencesUtil.getInt(MainActivity.this, "SHOW_MINE_JUMP", 1);
        // Null when the activity is opened normally. The launcher shortcuts above set it to
        // qrcode, scan or pred_mine.
        String jumpWhere = getIntent().getStringExtra("jump_where");
        int isSetPsw = SharedPreferencesUtil.getInt(MainActivity.this, "IS_SET_PSW", 1);
        String areaCode = SharedPreferencesUtil.getString(MainActivity.this, "AREA_CODE", "");
        String phone = SharedPreferencesUtil.getString(MainActivity.this, "USER_PHONE", "");
        LogUtils.e("jumpWhere=" + jumpWhere);
        // A logged-out user is sent to login with the jump target passed along. A logged-in user
        // is routed here, and an unknown value changes nothing.
        if (!ExampleUtil.isEmpty(jumpWhere)) {
            if (UserManager.getInstance().isLogin()) {
                switch (jumpWhere) {

                    // Opens the mine page (fragment 5). UPDATE_USER_INFO asks listeners to reload
                    // user data.
                    case "pred_mine":
                        LogUtils.d("显示我的页面");
                        show(supportFragmentArrayList.get(5));
                        EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
                        mhomeImage.setVisibility(View.GONE);
                        imageViewHome2.setSelected(true);
                        imageViewHome1.setSelected(false);
                        textViewHome2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.maanbok_blue));
                        textViewHome1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                        break;
                    // Opens the QR payment page (fragment 3) with both home tabs unselected.
                    case "qrcode":
                        show(supportFragmentArrayList.get(3));
                        mhomeImage.setVisibility(View.GONE);
                        imageViewHome2.setSelected(false);
                        imageViewHome1.setSelected(false);
                        textViewHome2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                        textViewHome1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                        break;
                    // Opens the local home page (fragment 2) and then the scanner right away
                    // through jumpToPayInfo.
                    case "scan":
                        show(supportFragmentArrayList.get(2));
                        jumpToPayInfo();

                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();

                        imageViewHome1.setSelected(true);
                        imageViewMall.setSelected(false);
                        textViewHome1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.maanbok_blue));
                        textViewMall.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                        break;
                    default:

                        break;
                }
            } else {
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                LoginAndRegisterActivity.actionStart(MainActivity.this, jumpWhere);
            }
        }
        // A stored 0 asks for the mine page once. The last step writes 1 back, so the next start
        // opens on the default tab again.
        if (showMineJump == 0) {
            mhomeImage.setVisibility(View.GONE);
            imageViewHome2.setSelected(true);
            imageViewHome1.setSelected(false);
            textViewHome2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.maanbok_blue));
            textViewHome1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
            LogUtils.d("显示我的页面");
            show(supportFragmentArrayList.get(5));
            application.setIfIndexFragment(false);
            ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
            EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
            LogUtils.e("登录后推到MainActivity，然后显示我的页面==》UPDATE_USER_INFO");
            SharedPreferencesUtil.putInt(MainActivity.this, "SHOW_MINE_JUMP", 1);
        }

        // Runs only for a logged-in user with IS_SET_PSW 0 and IS_SHOW_SETPSW "true". The flag is
        // written back as "false" right after the dialog is shown, so the prompt appears once each
        // time something sets the flag.
        if (UserManager.getInstance().isLogin() && isSetPsw == 0) {//未设置密码
            String isShowSetPsw = SharedPreferencesUtil.getString(MainActivity.this, "IS_SHOW_SETPSW", "false");
            if ("true".equals(isShowSetPsw)) {//需要提示
                //提示用户设置支付密码
                DialogUtil.showOption(MainActivity.this, "", getResources().getString(R.string.to_setpse_hint),
                        getResources().getString(R.string.lijishezhi), getResources().getString(R.string.saohouzaishuo), new
                                DialogUtil.OnChooseListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Opens the change-password screen in mode 2 only when
                                        // both the area code and the phone number are stored.
                                        // Otherwise the confirm button does nothing.
                                        if (!ExampleUtil.isEmpty(areaCode) && !ExampleUtil.isEmpty(phone)) {
                                            LogUtils.e("验证码登录,没有設置密碼，需要去設置密碼");
                                            AtyChangeloginPass.actionStart(MainActivity.this, 2,
                                                    null, phone, areaCode, false );
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                SharedPreferencesUtil.putString(MainActivity.this, "IS_SHOW_SETPSW", "false");
            }
        }

        // The confirm listener is empty, so the button only closes the dialog and no other action
        // follows.
        dialog = new InvalidQrCodeDialog(MainActivity.this, true, getResources().getString(R.string.scan_fail_message), new InvalidQrCodeDialog.OnConfirmLisen() {
            @Override
            public void setClickListener() {

            }
        }, R.style.no_input_dialog);

        // 666666 澳门频道，666001 内地频道
        int city;
        // Channel code from the "city " preference (the key includes its trailing space). A
        // missing value or "澳门" gives 666666, and any other stored value gives 666001.
        city = 666666;
        if (!SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门")) {
            city = 666001;
        }
        // The banner popup, the coupon popup (logged in only) and the home config request all use
        // the same channel code.
        getMaanbokBannerList(city);
        if (UserManager.getInstance().isLogin()) {
            getMaanbokCouponList(city);
        }
        getHomeCommon(city);
        Tencent.setIsPermissionGranted(true);
    }


    /**
     * Heartbeat: sends pingPong and reopens the socket if no reply arrives within five seconds.
     * Only one check is pending at a time.
     */
    private void initTimer() {
        // Fires at once and then every 2000 ms. Example: the tick at 0 s emits and clears Running,
        // the ticks at 2 s and 4 s return early, the check at 5 s sets Running again, and the tick
        // at 6 s emits. A ping therefore goes out about every six seconds.
        timer.schedule(new TimerTask() {
            boolean Running = true;

            @Override
            public void run() {
                if (!Running) {
                    return;
                }
                // The emit and its bookkeeping run on the Socket.IO event thread, the thread the
                // client uses for its own work.
                EventThread.exec(new Runnable() {
                    @Override
                    public void run() {
                        // When flag is false (after releaseResource), nothing is emitted and
                        // Running stays true, so each tick only queues an empty task.
                        if (flag) {
                            if (null != mSocket) {
                                mSocket.emit("pingPong");
                            }
                            Running = false;// 上次检测未完成前不再发起新的检测

                            // Marks a ping as outstanding. getPongStatus resets it to "0" when the
                            // server answers.
                            status = "1";

                            // One-shot check five seconds after the emit.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // 状态仍为1，说明pingPong没有回应，需要重连
                                    if (status.equals("1")) {

                                        // Still "1" here means no pingPong reply within five
                                        // seconds, so the socket is closed and reopened. The local
                                        // copy keeps the null check and both calls on the same
                                        // object even if mSocket changes meanwhile.
                                        Socket socket = mSocket;
                                        if (null != socket) {
                                            socket.close();
                                            socket.open();
                                            LogUtils.e("reconnect status: " + socket.connected());
                                            LogUtils.e("reconnect");
                                        } else {
                                            LogUtils.e("mSockrt为空");
                                        }
                                    }
                                    // Allows the next emit whether or not a reconnect happened.
                                    Running = true;
                                }
                            }, 5 * 1000L);
                        }

                    }
                });
            }
        }, 0, 2 * 1000L);

    }

    /**
     * 校验定位权限。
     */
    private void checkLocationPermission() {

        // With fine location granted, location updates start directly. Otherwise permission is
        // requested, and MapPositioning starts later from onRequestPermissionsResult, only once
        // every result is granted.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtils.e("没有定位权限");
            requestPermission(LOCATION_PERMISSION_CODE);
        } else {
            LogUtils.e("已获取定位权限");
            MapPositioning.getInstance().start();
        }
    }

    /**
     * For LOCATION_PERMISSION_CODE both branches end in requestPermissions: with rationale true
     * the nested identical check also passes, and with false the request is made directly. A code
     * with no mapped permission gives "" and nothing is requested.
     */
    private void requestPermission(int permissioncode) { //判断是否需申请，是否为拒绝并且选中了不再提醒，是则提示。否则申请相应权限。
        String requestPermissionName = getPermissionString(permissioncode);
        if (!IsEmptyOrNullString(requestPermissionName)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, requestPermissionName)) { //需要解释为啥要权限
                if (permissioncode == LOCATION_PERMISSION_CODE) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, requestPermissionName)) {
                        ActivityCompat.requestPermissions(this, new String[]{requestPermissionName}, permissioncode);
                    }
                }
            } else { //用户第一次，或用户选择的不再提醒
                ActivityCompat.requestPermissions(this, new String[]{requestPermissionName}, permissioncode);
                Logs.i("MY", "返回false 不需要解释为啥要权限，可能是第一次请求，也可能是勾选了不再询问");
            }
        }
    }

    /**
     * Thin wrapper over ExampleUtil.isEmpty, so its handling of null and empty comes from that
     * method.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return ExampleUtil.isEmpty(s);
    }

    /**
     * Only LOCATION_PERMISSION_CODE maps to a permission. Every other code returns "".
     */
    private String getPermissionString(int permissioncode) {
        switch (permissioncode) {
            case LOCATION_PERMISSION_CODE:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            default:
                return "";
        }
    }

    //用户首次操作（引导用户操作）
    private void showGuideView() {
        // Offsets for guide step 1. x is home1's left edge minus 35. y starts at -10 and also
        // subtracts the navigation-bar height when a bar exists: with a 126 px bar, -10 - 126 =
        // -136.
        int leftPadding = imageViewHome1.getLeft() - 35;
        int height = getNavigationHeight(this);
        int bottomPadding = -10;
        if (isNavigationBarExist(this)) {
            bottomPadding = -10 - height ;

        }
        // Every step uses the label "member_guide" with always-show on. Each step's onDismiss
        // starts the next, so the guide runs step 1 through step 5 in order.
        NewbieGuide_Old.with(this)
                .addGuideTip(R.layout.guide_faxian_view, leftPadding, bottomPadding)
                .setLabel("member_guide")
                .setAlwaysShow(true)
                .setAnyWhereCancelable(true)
                .setBackgroundColor(0xB2000000)
                .setOnGuideChangedListener(new NewbieGuide_Old.OnGuideChangedListener() {
                    @Override
                    public void onShow() {
                        Logs.i("TAG", "ButtonGuide显示...");
                    }

                    @Override
                    public void onDismiss() {
                        Logs.i("TAG", "ButtonGuide隐藏...");
                        // Dismissing step 1 opens step 2.
                        showGuide2();
                    }

                    @Override
                    public void onHeightlightViewClick(View view) {
                        Logs.i("TAG", "点击了Button");
                    }
                }).show();
    }


    //用户首次操作（引导用户操作）
    private void showGuide2() {

        // Same vertical offset rule as step 1.
        int height = getNavigationHeight(this);
        int bottomPadding = -10;
        if (isNavigationBarExist(this)) {
            bottomPadding = -10 - height;
        }

        NewbieGuide_Old.with(this)
                .addGuideTip(R.layout.guide_faxian_view2, Integer.MAX_VALUE, bottomPadding)
                .setLabel("member_guide")
                .setAlwaysShow(true)
                .setAnyWhereCancelable(true)
                .setBackgroundColor(0xB2000000)
                .setOnGuideChangedListener(new NewbieGuide_Old.OnGuideChangedListener() {
                    @Override
                    public void onShow() {
                        Logs.i("TAG", "ButtonGuide显示...");
                    }

                    @Override
                    public void onDismiss() {
                        Logs.i("TAG", "ButtonGuide隐藏...");
                        showGuide3();
                    }

                    @Override
                    public void onHeightlightViewClick(View view) {
                        Logs.i("TAG", "点击了Button");
                    }
                }).show();
    }

    //用户首次操作（引导用户操作）
    private void showGuide3() {

        int height = getNavigationHeight(this);
        int bottomPadding = -10;
        if (isNavigationBarExist(this)) {
            bottomPadding = -10 - height;
        }

        // Step 3 shifts its tip left by the width of the mine-tab icon.
        NewbieGuide_Old.with(this)
                .addGuideTip(R.layout.guide_faxian_view3, -imageViewHome2.getWidth(), bottomPadding)

                .setLabel("member_guide")
                .setAlwaysShow(true)
                .setAnyWhereCancelable(true)
                .setBackgroundColor(0xB2000000)
                .setOnGuideChangedListener(new NewbieGuide_Old.OnGuideChangedListener() {
                    @Override
                    public void onShow() {
                        Logs.i("TAG", "ButtonGuide显示...");
                    }

                    @Override
                    public void onDismiss() {
                        Logs.i("TAG", "ButtonGuide隐藏...");
                        showGuide4();
                    }

                    @Override
                    public void onHeightlightViewClick(View view) {
                        Logs.i("TAG", "点击了Button");
                    }
                }).show();
    }


    //用户首次操作（引导用户操作）
    private void showGuide4() {

        // Step 4 offset: llHome2 height plus imageViewHome2 bottom, plus the nav-bar height and 12
        // when a bar exists, passed negated. For example, 150 + 90 = 240; with a 126 px bar 240 +
        // 126 + 12 = 378, giving -378.
        int[] location = new int[2];
        mhomeImage.getLocationOnScreen(location);
        int bottomOffset = llHome2.getHeight() + imageViewHome2.getBottom();
        int height = getNavigationHeight(this);
        if (isNavigationBarExist(this)) {
            bottomOffset = bottomOffset + height + 12;
        }
        NewbieGuide_Old.with(this)
                .addGuideTip(R.layout.guide_faxian_view4, -imageViewHome2.getWidth() + 15, -bottomOffset)

                .setLabel("member_guide")
                .setAlwaysShow(true)
                .setAnyWhereCancelable(true)
                .setBackgroundColor(0xB2000000)
                .setOnGuideChangedListener(new NewbieGuide_Old.OnGuideChangedListener() {
                    @Override
                    public void onShow() {
                        Logs.i("TAG", "ButtonGuide显示...");
                    }

                    @Override
                    public void onDismiss() {
                        Logs.i("TAG", "ButtonGuide隐藏...");
                        showGuide5();
                    }

                    @Override
                    public void onHeightlightViewClick(View view) {
                        Logs.i("TAG", "点击了Button");
                    }
                }).show();
    }


    //用户首次操作（引导用户操作）
    private void showGuide5() {

        // Last step: x is 13 and y is the status-bar height plus 22. Its onDismiss starts no
        // further step.
        NewbieGuide_Old.with(this)
                .addGuideTip(R.layout.guide_faxian_view5, 13, DeviceInfoUtil.getStatusBarHeight(this) + 22)

                .setLabel("member_guide")
                .setAlwaysShow(true)
                .setAnyWhereCancelable(true)
                .setBackgroundColor(0xB2000000)
                .setOnGuideChangedListener(new NewbieGuide_Old.OnGuideChangedListener() {
                    @Override
                    public void onShow() {
                        Logs.i("TAG", "ButtonGuide显示...");
                    }

                    @Override
                    public void onDismiss() {
                        Logs.i("TAG", "ButtonGuide隐藏...");
                    }

                    @Override
                    public void onHeightlightViewClick(View view) {
                        Logs.i("TAG", "点击了Button");
                    }
                }).show();
    }

    /**
     * Registers the stored MEMBERID as the push alias for a logged-in user. It returns early when
     * the id is empty or fails ExampleUtil.isValidTagAndAlias.
     */
    private void setAlias() {
        String unId = SharedPreferencesUtil.getString(MainActivity.this, "MEMBERID", "");
        LogUtils.e("JIGUANG unId= " + unId);
        if (TextUtils.isEmpty(unId)) {
            LogUtils.e("kong=== " + unId);
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(unId)) {
            LogUtils.e("JIGUANG 格式不对 " + unId);
            return;
        }
        if (UserManager.getInstance().isLogin()) {//登录了
            TagAliasOperatorHelper.TagAliasBean tagAliasBean;
            tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();

            tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;// 设置别名

            // The shared static sequence is raised before use, so this request carries a number
            // that no earlier request from this code used.
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.alias = unId;
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(AppRpApplication.getAppContext(), TagAliasOperatorHelper.sequence,
                    tagAliasBean);
        }

    }

    /**
     * Seeds the request parameters before any socket message or popup fills them.
     */
    private void initView() {
        paraConfirmPsw.setNewpaypw("");
        paramPayforOrder.setPaytype("0");
        paramPayforOrder.setPrice("0");
    }

    /**
     * Opens the coupon list screen. The action is set to the current time in milliseconds, so
     * intents differ by action and the system makes a new PendingIntent instead of matching an
     * earlier one. FLAG_ONE_SHOT lets it fire only once.
     */
    private static PendingIntent getAtyLijuanListIntent(Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        int flags = PendingIntent.FLAG_ONE_SHOT;
        intent.setComponent(new ComponentName(context, AtyLijuanList.class));
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    /**
     * Channel id for the coupon notifications posted by showNotification. The channel is created
     * there on Android O and later.
     */
    private static final String COUPON_CHANNEL_ID = "coupon";

    private static void showNotification(Context context, String title, String content, PendingIntent intent) {
        // The random id is in 0..543253 and is multiplied by 10. Ids are thus multiples of 10 up
        // to 5,432,530, and two notifications replace each other only when the draws collide.
        int notifyId = new Random().nextInt(543254);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, COUPON_CHANNEL_ID);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setTicker("")
                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE);//使用默认振动
        // From Android O on, notifications need a channel. Creating it again with the same id on
        // later calls leaves an existing channel's importance unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 参数为固定的通道id、通道的名字、重要程度
            NotificationChannel mChannel = new NotificationChannel(COUPON_CHANNEL_ID, "yourname", NotificationManager.IMPORTANCE_HIGH);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(mChannel);
                builder.setChannelId(COUPON_CHANNEL_ID);
            }
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // Posting is skipped when the notification service is unavailable.
        if (null != notificationManager) {
            notificationManager.notify(notifyId * 10, builder.build());
        }

    }

    /**
     * Builds the fragment list and shows the collection page, sets the language from the city
     * preference, and wires the pay and home buttons.
     */
    private void initViewM() {
        // Each fragment is attached to fl_content right after it is created, through loadfragment.
        // Index 1 is then shown as the first page.
        supportFragmentArrayList = new ArrayList<>();
        supportFragmentArrayList.add(DiscoverFragment.newInstance());
        loadfragment(R.id.fl_content, supportFragmentArrayList.get(0));
        supportFragmentArrayList.add(MaanbokCollectionFragment2.newInstance());
        loadfragment(R.id.fl_content, supportFragmentArrayList.get(1));
        supportFragmentArrayList.add(MacaoLocalFragment.newInstance());
        loadfragment(R.id.fl_content, supportFragmentArrayList.get(2));
        supportFragmentArrayList.add(ShowQrPayFragment.newInstance());
        loadfragment(R.id.fl_content, supportFragmentArrayList.get(3));
        supportFragmentArrayList.add(MaanbokOrderListFragment.newInstance());
        loadfragment(R.id.fl_content, supportFragmentArrayList.get(4));
        supportFragmentArrayList.add(UserMineFragment.newInstance());
        loadfragment(R.id.fl_content, supportFragmentArrayList.get(5));
        show(supportFragmentArrayList.get(1));
        application = AppRpApplication.getInstance();
        mhomeImage = (ImageView) findViewById(R.id.imageView_home);

        // A missing or "澳门" city selects language code 2 with zh-TW; any other value selects code
        // 1 with zh-CN.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=============================" + city);
        if (city.equals("澳门")) {
            AppLanguageHelper.changeLanguage(this, 2);
            MultiLanguageUtils.changeLanguage(this, "zh", "TW");
        } else {
            AppLanguageHelper.changeLanguage(this, 1);
            MultiLanguageUtils.changeLanguage(this, "zh", "CN");
        }
        Locale locale = MultiLanguageUtils.getAppLocale(this);
        LogUtils.e("locale=" + locale.getLanguage());
        LogUtils.e("locale=" + locale.getCountry());

        // The pay button image follows the selected language code: 1 gives home_pay, 2 gives
        // home_pay_tw, and any other value gives home_pay_en.
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
        if (selectLanguage == 1) {
            ivAdd.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.home_pay, null));
        } else if (selectLanguage == 2) {
            ivAdd.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.home_pay_tw, null));
        } else {
            ivAdd.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.home_pay_en, null));
        }

        // Pay-button click has three outcomes. No stored user id sends the user to login. A login
        // type other than 0 without a bound phone also sends the user to login. Otherwise the QR
        // payment page opens. LOGIN_TYPE defaults to 4, so an unset type counts as needing a bound
        // phone.
        ivAdd.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
            }
            String isBindPhone = SharedPreferencesUtil.getString(MainActivity.this, "IS_BIND_PHONE", "");
            int loginType = SharedPreferencesUtil.getInt(MainActivity.this, "LOGIN_TYPE", 4);
            LogUtils.e("userId=" + SharedPreferencesUtil.getString(MainActivity.this, "USER_ID", ""));
            // Session keys, points and today's income are cleared before login, so no stale token
            // or totals survive.
            if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(MainActivity.this, "USER_ID", ""))) {//未登录
                LogUtils.e("USER_ID为空 退出登录到登录界面");
                SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", "");
                SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints", 0);
                SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday", 0);
                LoginAndRegisterActivity.actionStart(MainActivity.this, "");
            } else if (loginType != 0 && !"true".equals(isBindPhone)) {//没有绑定手机
                LogUtils.e("没有绑定手机 退出登录到登录界面");
                SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", "");
                SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints", 0);
                SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday", 0);
                LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                imageViewHome1.setSelected(true);
                imageViewHome2.setSelected(false);
                imageViewReward.setSelected(false);
                imageViewMall.setSelected(false);
                textViewHome1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.maanbok_blue));
                textViewHome2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                textViewMall.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                textViewReward.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
            } else {//显示付款码
                mhomeImage.setVisibility(View.GONE);
                imageViewHome2.setSelected(false);
                imageViewHome1.setSelected(false);
                imageViewReward.setSelected(false);
                imageViewMall.setSelected(false);
                textViewHome2.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                textViewHome1.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                textViewMall.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                textViewReward.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray));
                application.setIfIndexFragment(false);
                show(supportFragmentArrayList.get(3));
            }
        });

        // Toggles between the discover page (fragment 0) and the local home (fragment 2), swaps
        // the button image and posts an event to start or stop location work.
        mhomeImage.setOnClickListener(v -> {
            // Returning to the local home posts CLOSE_POSITION.
            if (isshowHome) {
                show(supportFragmentArrayList.get(2));
                application.setIfIndexFragment(true);
                isshowHome = false;
                mhomeImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_jump, null));
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                EventBus.getDefault().post(BaseEvent.CLOSE_POSITION);
            } else {
                // Going to discover checks location permission first and posts OPEN_POSITION.
                checkLocationPermission();
                isshowHome = true;
                show(supportFragmentArrayList.get(0));
                application.setIfIndexFragment(true);
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                mhomeImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_jump_home, null));
                EventBus.getDefault().post(BaseEvent.OPEN_POSITION);
            }
        });

        // Initial tab state: the mall tab is selected and mine is not, matching fragment 1 shown
        // earlier.
        imageViewMall.setSelected(true);
        imageViewHome2.setSelected(false);
        textViewMall.setTextColor(getResources().getColor(R.color.maanbok_blue));
        textViewHome2.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * The superclass handles the event first. The switch then acts on the events this screen owns,
     * and the rest fall through to default.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // Opens the QR payment page (fragment 3) and unselects both home tabs.
            case USER_COUPONS:
                LogUtils.e("Mainactivity USER_COUPONS");
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                show(supportFragmentArrayList.get(3));
                textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.gray));
                textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                mhomeImage.setVisibility(View.GONE);
                imageViewHome1.setSelected(false);
                imageViewHome2.setSelected(false);
                break;
            // Clears the stored session keys, resets the tab bar to the mall page with the home
            // status-bar colour, and releases the socket, handler and timer.
            // setBottomViewStatus(0) and setTempImageView(imageViewMall) move the indicator and
            // the enlarged icon back to the mall tab.
            case LOGOUT_SUCCESS:
                LogUtils.e("MainActivity LOGOUT_SUCCESS");
                SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", "");
                SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints", 0);
                SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday", 0);
                mhomeImage.setVisibility(View.GONE);
                isshowHome = false;
                mhomeImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_jump, null));
                imageViewHome2.setSelected(false);
                textViewHome2.setTextColor(getResources().getColor(R.color.gray));
                imageViewMall.setSelected(true);
                textViewMall.setTextColor(getResources().getColor(R.color.maanbok_blue));
                imageViewHome1.setSelected(false);
                textViewHome1.setTextColor(getResources().getColor(R.color.gray));
                show(supportFragmentArrayList.get(1));
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.maanbok_home_bg_color).init();
                releaseResource();
                setBottomViewStatus(0);
                setTempImageView(imageViewMall);
                break;
            // Shows fragment 1 but marks the home1 tab as selected.
            case SHOW_MAIN:
                LogUtils.d("SHOW_MAIN");
                show(supportFragmentArrayList.get(1));
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                imageViewHome1.setSelected(true);
                imageViewHome2.setSelected(false);
                textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                break;
            // Requires login and shows fragment 2 with the mall tab selected. A logged-out user
            // goes to login instead.
            case SHOW_MALL:
                LogUtils.d("SHOW_MALL");
                if (UserManager.getInstance().isLogin()) {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.app_color_white).init();
                    mhomeImage.setVisibility(View.GONE);
                    imageViewMall.setSelected(true);
                    imageViewHome1.setSelected(false);
                    imageViewHome2.setSelected(false);
                    imageViewReward.setSelected(false);
                    textViewMall.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                    textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewReward.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    show(supportFragmentArrayList.get(2));
                    application.setIfIndexFragment(false);
                } else {
                    LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                }
                break;
            // Reloads the live room list for the current channel code. The result decides whether
            // floatBtn is shown.
            case FRESH_LIVE:
                LogUtils.e("FRESH_LIVE");
                getLiveState(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门")
                        .equals("澳门") ? 666666 : 666001);
                break;
            // The payment listener posts this after filling paramPayforOrder. Payment goes ahead
            // only while the socket is connected; otherwise a toast asks the user to retry and
            // nothing is sent.
            case NEEdTOPAY:
                if (mSocket != null) {
                    if (!mSocket.connected()) {
                        LogUtils.e("socket非链接状态" + mSocket.connected());
                        ToastUtils.showShortToast("服務器socket鏈接已斷開,請稍後重試");
                        break;
                    }
                    LogUtils.e("socket是连接状态,去支付");
                    if (!ExampleUtil.isEmpty(payPsw)) {
                        LogUtils.e("去支付");
                        // A password longer than six characters is sent unchanged. One of six
                        // characters or fewer, such as "123456", is first RSA-encrypted with the
                        // stored RSAPUBLICKEY.
                        if (payPsw.length() > 6) {
                            presenterPayforOrder.doPayforOrder(paramPayforOrder, payPsw);
                        } else {
                            presenterPayforOrder.doPayforOrder(paramPayforOrder, RSAUtils.getEncryptPassWord(
                                    SharedPreferencesUtil.getString(MainActivity.this, "RSAPUBLICKEY", ""), payPsw));
                        }
                    } else {
                        LogUtils.e("支付密码为空" + payPsw);
                        presenterPayforOrder.doPayforOrder(paramPayforOrder, "");
                    }
                } else {
                    LogUtils.e("socket为空");
                }
                break;
            // Each event flips the scan-failure dialog: it shows when hidden and dismisses when
            // shown.
            case SHOW_HOME_INVALID_QRCODE:
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        dialog.show();
                    }
                }
                break;
            // Waits one second, then re-posts the stored push event in both branches. Only when
            // the top activity is not AtyOrderState does it also build a local notification that
            // opens the coupon list.
            case DELAY_PUSH:
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    LogUtils.e("LoenlyActivityManger.getLastActivity()=" + LoenlyActivityManger.getTopActivity(MainActivity.this));
                    if ("ComponentInfo{com.obmerel.redpoint/com.obmerel.redpoint.activity.AtyOrderState}"
                            .equals(LoenlyActivityManger.getTopActivity(MainActivity.this))) {
                        LogUtils.e("在订单确认页面，弹窗");
                        EventBus.getDefault().post(AppRpApplication.getInstance().getPush_event());
                    } else {
                        EventBus.getDefault().post(AppRpApplication.getInstance().getPush_event());
                        LogUtils.e("不在订单确认页面,生成通知，点击进入礼券列表");
                        String msgTitle = "";
                        String content;
                        // Text follows the language code. In English only a count above 1 gets
                        // "coupons": 3 gives "3 coupons", and 1 or 0 gives "coupon". An unknown
                        // code leaves the title and content empty.
                        switch (AppRpApplication.getLange()) {
                            case "en":
                                if (pushCouponsCount > 1) {
                                    content = "You have received " + pushCouponsCount + " coupons, click here to view.";
                                } else {
                                    content = "You have received " + pushCouponsCount + " coupon, click here to view.";
                                }
                                msgTitle = "Congratulations！";
                                break;
                            case "ft":
                                content = "示例商家給你贈送" + pushCouponsCount + "張禮券，點擊查看";
                                msgTitle = "恭喜你獲得禮券！";
                                break;
                            case "jt":
                                content = "示例商家给你赠送" + pushCouponsCount + "张礼券，点击查看";
                                msgTitle = "恭喜你获得礼券！";
                                break;
                            default:
                                content = "";
                                break;
                        }
                        // Request code 95846 differs from the 95845 used for expiry notices.
                        showNotification(MainActivity.this, msgTitle, content, getAtyLijuanListIntent(MainActivity.this, 95846));
                    }
                }, 1000L);
                break;
            // Starts location work on request, through the same permission check as the home
            // button.
            case REQUE_LOCATION_PERMISSION:
                LogUtils.d("開始定位");
                checkLocationPermission();
                break;
            // Same as the discover branch of the home button, without posting OPEN_POSITION.
            case SHOW_DOLL_GAME:
                checkLocationPermission();
                isshowHome = true;
                show(supportFragmentArrayList.get(0));
                application.setIfIndexFragment(true);
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                mhomeImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_jump_home, null));
                break;
            // Requests a fresh offline payment code. onGetPayQRcodeSuccess stores it.
            case FRESH_OFFLINE_QRCODE:
                presenterGetPayQRcode.doGetPayQRcodePoint();
                break;
            default:
                break;
        }
    }

    /*--------------接收心跳返回---------------*/


    private final Emitter.Listener onConnectError = new Emitter.Listener() {
        // Only logs. Reconnection is left to the client and the heartbeat.
        @Override
        public void call(Object... args) {
            LogUtils.e("服务端socket onConnectError socket超时断开");
        }
    };

    /**
     * Any pingPong reply clears the outstanding flag, so the pending five-second check does not
     * reconnect.
     */
    private final Emitter.Listener getPongStatus = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            //socket连接收到服务端返回的pingPong消息
            status = "0";
            LogUtils.e("socket接收到服务端pingPong的消息,当前是连接状态");
        }
    };
    /**
     * Static, so every instance shares it. The heartbeat thread and the socket thread both write
     * it.
     */
    private static String status = "0";//0 当前是连接状态 1 等待pingPong回应
    /**
     * Null until onCreate builds it from valid credentials, and null again after releaseResource.
     */
    private Socket mSocket;

    /**
     * Only logs the server's connect event.
     */
    private final Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.e("服务端socket onConnect 重新链接");
        }
    };

    //接收积分兑换商品成功返回
    private final Emitter.Listener onMallConnect = new Emitter.Listener() {
        // args[0] must be a JSONObject whose "data" is itself JSON text, so it is parsed a second
        // time. If parsing fails, userGetPred stays 0, and the event and the order page still
        // follow.
        @Override
        public void call(Object... args) {
            //socket连接收到服务端返回的商品兑换成功的消息,通知更新
            JSONObject jsonObject = (JSONObject) args[0];
            LogUtils.e("服务端socket推送消息：" + jsonObject.toString());
            LogUtils.e("商品兑换成功");
            int userGetPred = 0;
            try {
                String dataJson = jsonObject.getString("data");
                LogUtils.e("data=" + dataJson);
                JSONObject dataObj = new JSONObject(dataJson);
                userGetPred = dataObj.getInt("userGetPred");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.e("商品兑换成功 userGetPred=" + userGetPred);
            // Posts the points gained, then opens the order-state page in mode 1 with the points
            // as text.
            EventBus.getDefault().post(new ExchangeSuccessEvent(userGetPred));
            AtyMallOrderState.actionStart(MainActivity.this, "", userGetPred + "", 1, "");
        }
    };


    //接收web支付成功
    private final Emitter.Listener onShopPaidConnect = new Emitter.Listener() {
        // Handles web-view payment completion pushed over the socket.
        @Override
        public void call(Object... args) {
            //socket连接收到服务端返回的交易完成的消息,通知更新
            JSONObject jsonObject = (JSONObject) args[0];
            LogUtils.e("服务端socket推送消息：" + jsonObject.toString());
            LogUtils.e("商城交易成功");
            String payOrderId = "";
            int isWebPay = 0;
            try {
                String dataJson = jsonObject.getString("data");
                LogUtils.e("data=" + dataJson);
                JSONObject dataObj = new JSONObject(dataJson);
                isWebPay = dataObj.getInt("isWebPay");
                payOrderId = dataObj.getString("payOrderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.e("isWebPay=" + isWebPay);
            // Only isWebPay 1 acts: it opens the order-state page in mode 0 for a non-empty
            // payOrderId and posts CLOSE_WEBVIEW. A failed parse leaves isWebPay 0, so nothing
            // happens.
            if (isWebPay == 1) {
                //Webview支付
                if (!ExampleUtil.isEmpty(payOrderId)) {
                    //Webview 支付成功之后，进入订单状态页查询结果
                    AtyMallOrderState.actionStart(MainActivity.this, payOrderId, "", 0, "");
                }
                EventBus.getDefault().post(BaseEvent.CLOSE_WEBVIEW);
            }

        }
    };

    /**
     * socket 断开连接
     */
    private final Emitter.Listener disconnect = new Emitter.Listener() {
        // Only logs. The heartbeat's close and reopen handles recovery.
        @Override
        public void call(Object... args) {
            LogUtils.e("服务端socket disconnect 断开链接");
        }
    };

    /**
     * Last giftResponse payload, kept to drop an exact repeat of the previous message. Only the
     * latest is remembered, so the sequence A, B, A processes all three.
     */
    private JSONObject couponsObj;
    private final Emitter.Listener onPushCoupons = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = (JSONObject) args[0];
            LogUtils.e("服务端礼券推送消息：" + jsonObject.toString());
            // Compares by JSON text, so only a payload identical to the previous one is skipped.
            if (couponsObj != null && couponsObj.toString().equals(jsonObject.toString())) {
                return;
            }
            // Stored before parsing. A malformed message is remembered too, and an identical
            // resend of it is dropped.
            couponsObj = jsonObject;
            try {
                // count, type and data are required. A missing key throws JSONException, which is
                // logged, and nothing is posted.
                int count = jsonObject.getInt("count");
                int pushType = jsonObject.getInt("type");
                JSONArray array = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                List<ResponeLiJuanList.DataBean> list = new ArrayList<>();
                // Each array element is mapped to a DataBean with Gson, keeping array order.
                for (JsonElement element : new JsonParser().parse(array.toString())
                        .getAsJsonArray()) {
                    ResponeLiJuanList.DataBean shopBean = gson.fromJson(element, ResponeLiJuanList.DataBean.class);
                    list.add(shopBean);
                }
                LogUtils.e("count=" + count);
                LogUtils.e("pushType=" + pushType);
                LogUtils.e("array=" + array.toString());
                LogUtils.e("list=" + list.toString());
                pushCouponsCount = count;
                //等于零为用户获得优惠券
                if (pushType == 0) {
                    // Received coupons are stored on the application and handled one second later
                    // through DELAY_PUSH. ShowCouponsDialog shows them only when this activity is
                    // on top.
                    LogUtils.e("用户获得礼券");
                    AppRpApplication.getInstance().setPush_event(new CreateCounPonsDialogEvent(list, count, 0));
                    EventBus.getDefault().post(BaseEvent.DELAY_PUSH);
                } else if (pushType == 1) {
                    // Stored as the scan event and announced with CRETE_COFIRM_DIALOG for the
                    // screen that shows the confirmation.
                    LogUtils.e("核销  如果在礼券详情 弹对话框,已使用");
                    //查看二维码 优惠券使用确认
                    AppRpApplication.getInstance().setScan_event(new CreateCounPonsDialogEvent(list, count, 1));
                    EventBus.getDefault().post(BaseEvent.CRETE_COFIRM_DIALOG);
                } else if (pushType == 2) {
                    // Builds the expiry notice here and posts UPDATE_RED_ROUND. An unknown
                    // language leaves the title and content empty.
                    LogUtils.e("失效  自己生成通知提醒,点击进入礼券列表");
                    String msgTitle = "";
                    String content = "";
                    switch (AppRpApplication.getLange()) {
                        case "jt": {
                            msgTitle = "你的礼券快到期咯！";
                            content = "你有" + count + "张礼券快到期，点击查看";
                            break;
                        }
                        case "ft": {
                            msgTitle = "你的禮券快到期咯！";
                            content = "你有" + count + "張禮券快到期，點擊查看";
                            break;
                        }
                        case "en": {
                            msgTitle = "Congratulations！";
                            // A count of 2 or more gets "coupons"; 1 or 0 gets "coupon".
                            if (count > 1) {
                                content = "You have " + count + " coupons going to expire, click here to view.";
                            } else {
                                content = "You have " + count + " coupon going to expire, click here to view.";
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    showNotification(MainActivity.this, msgTitle, content, getAtyLijuanListIntent(MainActivity.this, 95845));
                    EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
                } else if (pushType == 3) {
                    // Only posts HAVE_COUPON_RECEIVE. Any other type value is ignored.
                    EventBus.getDefault().post(BaseEvent.HAVE_COUPON_RECEIVE);
                    LogUtils.e("好友赠送你礼券了");
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
    };
    /**
     * Last icbcResponse payload, kept to drop an exact repeat of the previous message.
     */
    private JSONObject EPayObj;
    private final Emitter.Listener onEPayment = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = (JSONObject) args[0];
            LogUtils.e("服务端socket推送E支付消息：" + jsonObject.toString());
            if (EPayObj != null && EPayObj.toString().equals(jsonObject.toString())) {
                return;
            }
            EPayObj = jsonObject;
            try {
                // "data" is JSON text whose optional "content" object is forwarded as text in an
                // EPayEvent, which showEPayPswDialog handles. A message without content posts
                // nothing, and any exception is printed.
                String msg = jsonObject.getString("data");
                LogUtils.e("data=" + msg);
                JSONObject object = new JSONObject(msg);
                JSONObject content = null;
                if (object.has("content")) {
                    content = object.getJSONObject("content");
                }
                if (content != null) {
                    EventBus.getDefault().post(new EPayEvent(content.toString()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Last paymentResponse payload, kept to drop an exact repeat of the previous message.
     */
    private JSONObject paymentObj;
    private final Emitter.Listener onPaymnent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JSONObject jsonObject = (JSONObject) args[0];
            LogUtils.e("服务端socket推送消息：" + jsonObject.toString());
            if (paymentObj != null && paymentObj.toString().equals(jsonObject.toString())) {
                return;
            }
            String orderId;
            paymentObj = jsonObject;
            int sacntypes;
            // Absent keys leave these at 0, and the checks below treat 0 as "nothing special".
            int predFreezeCount = 0;
            int code = 0;
            int payType = 0;
            try {
                String msg = jsonObject.getString("data");
                LogUtils.e("data=" + msg);
                JSONObject object = new JSONObject(msg);
                orderId = "";
                // orderId is "" when the message has none.
                if (object.has("orderId")) {
                    orderId = object.getString("orderId");
                }
                // Updates the static usePayPred only when "pred" is present.
                if (object.has("pred")) {
                    usePayPred = object.getInt("pred");
                }
                if (object.has("predFreezeCount")) {
                    predFreezeCount = object.getInt("predFreezeCount");
                    LogUtils.e("predFreezeCount=" + predFreezeCount);
                }
                if (object.has("code")) {
                    code = object.getInt("code");
                    LogUtils.e("code=" + code);
                }
                if (object.has("payType")) {
                    payType = object.getInt("payType");
                    LogUtils.e("payType" + payType);
                }

                // Written before the type is read, so even a message whose type is missing leaves
                // these values for the next NEEdTOPAY or success callback.
                paramPayforOrder.setOrderid(orderId);
                paramPayforOrder.setRedpoints(String.valueOf(usePayPred));

                // "type" is required. A missing type throws JSONException, which is logged, and
                // nothing is dispatched.
                int messageType = object.getInt("type");

                LogUtils.e("types" + object.toString());
                LogUtils.e("sacntypes=" + messageType);
                sacntypes = messageType;
                // 0进入支付信息，1礼券/预点处理，2去支付，3支付成功，4账号在别处登录，5商家同意退款
                if (sacntypes == 0) {
                    // Type 0 opens the payment-info screen for the order with the "macao" tag.
                    AtyPayInfo.actionStart(MainActivity.this, orderId, "macao");
                } else if (sacntypes == 1) {
                    LogUtils.e("sacntypes == 1------------------------------------------------------");
                    // Code 10004 with a positive freeze count shows the freeze dialog and returns,
                    // skipping the coupon and e-pay handling below.
                    if (code == 10004 && predFreezeCount > 0) {//预点冻结
                        EventBus.getDefault().post(new IsShowFreezeDialogEvent(predFreezeCount));
                        return;
                    }
                    LogUtils.e("types ==" + object);
                    int isAllGiftPay = 0;
                    if (object.has("isAllGiftPay")) {
                        isAllGiftPay = object.getInt("isAllGiftPay");
                        LogUtils.e("sacntypes == 1-----------isAllGiftPay=" + isAllGiftPay);
                    }

                    // A coupon event is posted only when userGifts is present. A non-empty array
                    // reports the first entry's usedStatus (default 0); an empty array reports
                    // false. onlinePay is null when absent.
                    if (object.has("userGifts")) {
                        JSONArray array = object.getJSONArray("userGifts");
                        LogUtils.e("sacntypes == 1-----------array=" + array.toString());
                        String onlinePay = null;
                        if (object.has("onlinePay")) {
                            onlinePay = object.getString("onlinePay");

                        }
                        if (array.length() > 0) {
                            JSONObject jsonObject1 = (JSONObject) array.get(0);
                            int usedStatus = 0;
                            if (jsonObject1.has("usedStatus")) {
                                usedStatus = jsonObject1.getInt("usedStatus");
                                LogUtils.e("sacntypes == 1-----------usedStatus=" + usedStatus);
                            }
                            EventBus.getDefault().post(new IsShowCouponEvent(true, isAllGiftPay,
                                    usedStatus, onlinePay));
                        } else {
                            EventBus.getDefault().post(new IsShowCouponEvent(false, isAllGiftPay, 0, onlinePay));
                        }
                    }

                    LogUtils.e("sacntypes=1 " + (ShowQrPayFragment.isUsePreD ? "TRUE" : "FLASE"));
                    // Clears the QR page's isUsePreD flag after this message.
                    if (ShowQrPayFragment.isUsePreD) {
                        ShowQrPayFragment.isUsePreD = false;
                    }
                    // A payType of 15 also posts SHOW_EPAY_QRCODE.
                    if (payType == 15) {
                        EventBus.getDefault().post(BaseEvent.SHOW_EPAY_QRCODE);
                    }
                } else if (sacntypes == 2) {
                    // NEEdTOPAY is handled in onBaseEvent, which sends the parameters set above.
                    LogUtils.e("=============>" + sacntypes);
                    EventBus.getDefault().post(BaseEvent.NEEdTOPAY);
                } else if (sacntypes == 3) {
                    // Posts the success event, then opens the order state with this order id and
                    // usePayPred.
                    EventBus.getDefault().post(BaseEvent.PAY_SUCCESSS);
                    LogUtils.e("用户支付完成");
                    AtyOrderState.actionStart(MainActivity.this, orderId, String.valueOf(usePayPred));
                } else if (sacntypes == 4) {//账号已在其他设备登录
                    // Posts the event, asks the server to log out with 0, clears only the stored
                    // id and token, and logs out UserManager. Other session keys are left as they
                    // are.
                    LogUtils.e("账号在其他设备登录");
                    EventBus.getDefault().post(BaseEvent.LOGINOUT_FOR_OTHER_LOGIN);
                    presenterLoginOut.doLoginOut(0);
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");

                    UserManager.getInstance().logout();
                } else if (sacntypes == 5) {//同意退款
                    // Any type above 5 is ignored.
                    EventBus.getDefault().post(BaseEvent.MERCHANT_AGREE_REFUND);
                }

            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
    };


    /**
     * Receives only MESSAGE_RECEIVED_ACTION broadcasts sent through LocalBroadcastManager. The
     * "type" field of the extras JSON picks the screen to open. The outer catch keeps any failure
     * inside onReceive.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LogUtils.e("JIGUANG intent.getAction()=" + intent.getAction());

                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = "";
                    String extras = "";
                    // message and extras stay "" when the intent lacks them, and empty extras skip
                    // routing.
                    if (!ExampleUtil.isEmpty(intent.getStringExtra(KEY_MESSAGE))) {
                        message = intent.getStringExtra(KEY_MESSAGE);
                        LogUtils.e("JIGUANG 接受从广播中传过来的自定义消息内容是:" + message);
                    }
                    if (!ExampleUtil.isEmpty(intent.getStringExtra(KEY_EXTRAS))) {
                        extras = intent.getStringExtra(KEY_EXTRAS);
                        LogUtils.e("JIGUANG 接受从广播中传过来的消息" + "extras:" + message);
                    }
                    // Routing: gift or couponList opens the coupon list, pred the trading record,
                    // invite the share list, system the notices, h5Link a web view, and
                    // orderRefund a trade detail. home only logs, and unknown types do nothing.
                    if (!ExampleUtil.isEmpty(extras)) {
                        LogUtils.e("extras=" + extras);
                        try {
                            JSONObject object = new JSONObject(extras);
                            String type = object.getString("type");
                            LogUtils.e("type=" + type);
                            switch (type) {
                                case "gift":    //礼券列表
                                case "couponList":
                                    AtyLijuanList.actionStart(MainActivity.this, "MAIN");
                                    break;
                                case "pred":    //进入交易记录
                                    TradingRecordActivity.actionStart(MainActivity.this);
                                    break;
                                case "invite":    //邀请列表
                                    AtyShareList.actionStart(MainActivity.this);
                                    break;
                                case "system":    //通知列表
                                    Intent intent2 = new Intent(MainActivity.this, AtyNotice.class);
                                    startActivity(intent2);
                                    break;
                                case "home":    //跳到首页
                                    LogUtils.e("跳转到首页");
                                    break;
                                case "merchantDetail":  //跳到商家详情
                                    // The merchant id goes through Integer.parseInt. A non-numeric
                                    // value throws NumberFormatException, which the inner catch
                                    // prints.
                                    if (object.has("merId")) {
                                        String merId = object.getString("merId");
                                        if (!ExampleUtil.isEmpty(merId)) {
                                            AtyMerchantDetail.actionStart(MainActivity.this, Integer.parseInt(merId));
                                        }
                                    }
                                    break;
                                case "h5Link":  //跳到h5界面
                                    if (object.has("url")) {
                                        String url = object.getString("url");
                                        if (!ExampleUtil.isEmpty(url)) {
                                            AtyWebview.actionStart(MainActivity.this, url, null, null);
                                        }
                                    }
                                    LogUtils.e("跳转到h5界面");
                                    break;
                                case "orderRefund":  //退款通知
                                    // The refund id is read from the key "oderId", spelled as the
                                    // sender writes it.
                                    if (object.has("oderId")) {
                                        String oderId = object.getString("oderId");
                                        if (!ExampleUtil.isEmpty(oderId)) {
                                            AtyTradeDetail.actionStart(MainActivity.this, oderId);
                                        }
                                    }

                                    LogUtils.e("退款通知");
                                    break;
                                default:

                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered in onCreate and unregistered first thing in onDestroy. LocalBroadcastManager
     * delivers only broadcasts sent through it inside this process.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    private MessageReceiver mMessageReceiver;
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Action string that senders must use exactly for MessageReceiver to react.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.obmerel.redpoint_merchants.MESSAGE_RECEIVED_ACTION";

    /**
     * Keeps the password in payPsw for NEEdTOPAY and saves it as USER_PASSWORD, which
     * onAuthenticationSuccessful later posts after a biometric match. It announces success with
     * InputPswOkEvent and restores full window alpha.
     */
    @Override
    public void onConfirmPswSuccess(String msg, String payPsw) {
        this.payPsw = payPsw;
        LogUtils.e("onPopWindowClickListener 保存密码");
        SharedPreferencesUtil.putString(MainActivity.this, "USER_PASSWORD", payPsw);
        EventBus.getDefault().post(new InputPswOkEvent(payPsw));
        setWindowAlpha(MainActivity.this, 1.0f);
    }

    /**
     * A wrong password sets INPUTAGAIN, hides the keyboard and reopens the popup, so the loop
     * repeats until a check passes or the user leaves.
     */
    @Override
    public void onConfirmPswFailure(String msg) {
        ToastUtils.showShortToastCenter(msg);
        // 密码不正确，重新弹出密码框
        SharedPreferencesUtil.putBoolean(MainActivity.this, "INPUTAGAIN", true);
        hideSoftKeyboard(this);
        inoutPsw();
    }

    /**
     * Uses the order id and points the payment socket message stored in paramPayforOrder to open
     * the order-state page.
     */
    @Override
    public void onPayforOrderSuccessed(String msg) {
        LogUtils.e("MainActivity onPayforOrderSuccessed msg=" + msg);
        EventBus.getDefault().post(BaseEvent.DIS_MISS_DIALOG);
        EventBus.getDefault().post(BaseEvent.PAY_SUCCESSS);
        AtyOrderState.actionStart(MainActivity.this, paramPayforOrder.getOrderid(), paramPayforOrder.getRedpoints());
    }

    @Override
    public void onPayforOrderFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Checks only a complete entry. The password is sent RSA-encrypted with RSAPUBLICKEY as the
     * second argument.
     */
    @Override
    public void onPopWindowClickListener(String pSW, boolean complete) {
        if (complete) {
            String userId = SharedPreferencesUtil.getString(MainActivity.this, "USER_ID", "");
            paraConfirmPsw.setUserId(userId);
            paraConfirmPsw.setOldpaypw(pSW);//输入支付密码
            presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString
                    (MainActivity.this, "RSAPUBLICKEY", ""), pSW));
            LogUtils.e("RSAPUBLICKEY=" + SharedPreferencesUtil.getString(MainActivity.this, "RSAPUBLICKEY", ""));
        }
    }

    /**
     * Opens phone-code verification in mode 1.
     */
    @Override
    public void OnForgetPswClickListener() {
        AtyPhoneCode.actionStart(MainActivity.this, 1);
    }

    /**
     * Acts only when some view holds focus; otherwise there is no window token and nothing is
     * hidden.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * A freshly built popup is never already showing, so every call shows a new one at the bottom
     * of the decor view.
     */
    public void inoutPsw() {
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
        menuWindow = new SelectPopupWindow(MainActivity.this, MainActivity.this, this, 0, 0);
        // The offset is the decor height minus the visible frame bottom. For example, 2340 - 2214
        // = 126 px lifts the popup above whatever covers the bottom edge; it is 0 when nothing
        // does.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // 获取屏幕和布局高度，得到弹出的高度
        int heightPopWindow = getWindow().getDecorView().getHeight() - rect.bottom;

        if (!menuWindow.isShowing()) {//判断PopupWindow是否存在
            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, heightPopWindow);
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * A successful logout request frees the socket, handler and timer.
     */
    @Override
    public void onLoginOutSuccess(String msg) {
        LogUtils.e("MianActivity登出成功=》" + msg);
        releaseResource();
    }

    /**
     * Runs from LOGOUT_SUCCESS, onLoginOutSuccess and onDestroy, so it can run more than once. The
     * null checks and nulling make repeat calls harmless, and Timer.cancel may be called again.
     */
    private void releaseResource() {
        // flag is cleared first, so the heartbeat stops emitting before the socket is torn down.
        flag = false;
        LogUtils.e("releaseResource");
        if (null != mSocket) {
            // disConnect is emitted before disconnecting. Each off call mirrors an on call from
            // onCreate, so no listener keeps this activity reachable.
            mSocket.emit("disConnect");
            mSocket.disconnect();
            mSocket.off("giftResponse", onPushCoupons);
            mSocket.off("paymentResponse", onPaymnent);
            mSocket.off(("icbcResponse"), onEPayment);
            mSocket.off("onConnect", onConnect);
            mSocket.off("shopFinishResponse", onMallConnect);
            mSocket.off("shopPaidResponse", onShopPaidConnect);
            mSocket.off("disconnect", disconnect);
            mSocket.off("connect_timeout", onConnectError);
            mSocket.off("pingPong", getPongStatus);
            mSocket.close();
            mSocket = null;
            LogUtils.e("MainActivity onDestroy 断开socket释放资源并置空");
        }
        // Both are set to null after removal, so onResume never posts runnable2 again.
        if (freshHandler != null) {
            freshHandler.removeCallbacks(runnable2);
        }
        runnable2 = null;
        freshHandler = null;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onLoginOutFailure(String msg) {
        LogUtils.e("MainActivity登出失败=》" + msg);
    }

    /**
     * netType 0 and 1 are both reported as offline, and every other value as online.
     */
    @Override
    public void onNetWorkStateChanged(int netType) {
        LogUtils.e("onNetWorkStateChanged，现在是" + netType);
        switch (netType) {
            case 1:
            case 0://无网络
                EventBus.getDefault().post(new NetworkStateEvent(false));
                break;
            default://有网络
                EventBus.getDefault().post(new NetworkStateEvent(true));
                break;
        }
    }

    /**
     * Stores the refreshed token under USER_TOKEN, which the socket setup, scanner and tabs read.
     */
    @Override
    public void onGetUserTokenSuccess(ResponeGetUserToken responeGetUserToken) {
        String token = responeGetUserToken.getToken();
        LogUtils.e("onGetUserTokenSuccess");
        SharedPreferencesUtil.putString(this, "USER_TOKEN", token);
    }

    @Override
    public void onGetUserTokenFailure(String msg) {
    }

    /**
     * Re-posts the game result on EventBus. ShowGetRewardDialog in this class receives it on the
     * main thread.
     */
    @Override
    public void onGetGameSuccess(TurnoverGameBean respons) {
        if (respons != null) {
            EventBus.getDefault().post(respons);
        }
    }

    @Override
    public void onGetGameFailure(String msg) {
    }

    /**
     * Sets flag back to true so heartbeat ticks emit again while the timer is still live,
     * schedules runnable2 after one second, and adds the network listener.
     */
    @Override
    protected void onResume() {
        LogUtils.e("MainActivity onResume");
        isForeground = true;
        super.onResume();
        flag = true;
        if (freshHandler != null) {
            freshHandler.postDelayed(runnable2, 1000);
        }

        NetStateChangeManager.addListener(this);
    }

    /**
     * Removing the listener here means network callbacks arrive only while the screen is visible.
     */
    @Override
    protected void onPause() {
        LogUtils.e("MainActivity onPause");
        isForeground = false;
        super.onPause();
        NetStateChangeManager.removeListener(this);
    }

    /**
     * Unregisters the receiver, releases the socket, handler and timer, destroys the network
     * manager and dismisses any dialogs still held.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        releaseResource();
        NetStateChangeManager.destroy(this);
        if (singleLoginDialog != null) {
            singleLoginDialog.dismiss();
            singleLoginDialog = null;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onSdkVersionNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported), Toast.LENGTH_LONG).show();
    }

    /**
     * Without biometric hardware, payment falls back to the password popup.
     */
    @Override
    public void onBiometricAuthenticationNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported), Toast.LENGTH_LONG)
                .show();
        hideSoftKeyboard(this);
        inoutPsw();
        LogUtils.e("需要弹出密码框去保存");
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
    }

    /**
     * Each failure adds one. The dialog appears on the third failure and every one after it.
     */
    @Override
    public void onAuthenticationFailed() {
        faceIdErrorTime = faceIdErrorTime + 1;
        if (faceIdErrorTime >= 3) {
            new AlertDialog.Builder(MainActivity.this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(getResources().getString(R.string.tishi))
                    .setMessage(getResources().getString(R.string.error_time_hint))
                    .setPositiveButton(getResources().getString(R.string.input_password), new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            dialog.dismiss();
                            hideSoftKeyboard(MainActivity.this);
                            inoutPsw();
                            LogUtils.e("需要弹出密码框去保存");
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {//添加返回按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {//响应事件
                    dialog.dismiss();
                }

            }).create().show();
        }
    }

    @Override
    public void onAuthenticationCancelled() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();
        mBiometricManager.cancelAuthentication();
    }

    /**
     * Posts the password saved by onConfirmPswSuccess, or "" if none was ever saved.
     */
    @Override
    public void onAuthenticationSuccessful() {
        String userPwd = SharedPreferencesUtil.getString(MainActivity.this, "USER_PASSWORD", "");
        LogUtils.e("人脸识别 onAuthenticationSuccessful");
        EventBus.getDefault().post(new InputPswOkEvent(userPwd));
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_success), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Toast.makeText(getApplicationContext(), helpString, Toast.LENGTH_LONG).show();
    }

    /**
     * Same counter and dialog as onAuthenticationFailed, and the error text is always shown as a
     * toast.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        faceIdErrorTime = faceIdErrorTime + 1;
        if (faceIdErrorTime >= 3) {
            new AlertDialog.Builder(MainActivity.this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(getResources().getString(R.string.tishi))
                    .setMessage(getResources().getString(R.string.error_time_hint))
                    .setPositiveButton(getResources().getString(R.string.input_password), new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            hideSoftKeyboard(MainActivity.this);
                            inoutPsw();
                            LogUtils.e("需要弹出密码框去保存");
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {//添加返回按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {//响应事件
                    dialog.dismiss();
                }

            }).create().show();

        }
        Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Values outside 0..1 are ignored. A value of 1 removes the dim flag, and any lower value adds
     * it.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        if (alpha < 0 || alpha > 1) {
            return;
        }
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(params);
    }

    /**
     * 只有MainActivity位于栈顶时才弹出礼券弹框。
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        // Handles only type 0. The top task's class name is compared with the package name plus
        // ".activity." plus the simple name, e.g. com.obmerel.redpoint.activity.MainActivity. On a
        // match the dialog shows and the stored push event is cleared; otherwise the event stays
        // stored. Any exception is printed.
        if (event.getType() == 0) {
            try {
                android.app.ActivityManager am = (android.app.ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                String shortClassName = cn.getClassName();
                LogUtils.e("ShowCouponsDialog shortClassName=" + shortClassName);
                LogUtils.e("ShowCouponsDialog getSimpleName=" + getApplicationInfo().packageName + ".activity" +
                        "." + this.getClass().getSimpleName());
                if ((getApplicationInfo().packageName + ".activity." + this.getClass().getSimpleName()).equals
                        (shortClassName)) {
                    PushCouponsDialog dialog = new PushCouponsDialog(MainActivity.this, event.getList(),
                            event.getCount());
                    dialog.show();
                    AppRpApplication.getInstance().setPush_event(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replies at once with InputPswOkEvent(""), whatever event.isShow says, and opens no popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowPsw(ShowInputPswEvent event) {
        LogUtils.e("ShowInputPswEvent,是否弹出密码框=" + event.isShow());
        LogUtils.e("ShowInputPswEvent,MainActivity=" + this.toString());
        EventBus.getDefault().post(new InputPswOkEvent(""));
    }

    /**
     * Non-empty data from onEPayment is handed to the e-pay helper to ask for the payment
     * password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEPayPswDialog(EPayEvent event) {
        LogUtils.e("showEPayPswDialog event=" + event.toString());
        if (!ExampleUtil.isEmpty(event.getData())) {
            ICBCPayHelper.paymentCodePaw(this, event.getData());
        }
    }

    /**
     * Shows the freeze dialog with the frozen count as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowFreezeDialog(IsShowFreezeDialogEvent event) {
        LogUtils.e("IsShowFreezeDialogEvent 弹框=" + event.getPredFreezeCount());
        FreezePRedDialog freezePRedDialog = new FreezePRedDialog(MainActivity.this, event.getPredFreezeCount() + "");
        freezePRedDialog.show();

    }

    /**
     * Reacts only to the string "SHOW_MINE" and ignores any other String event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMine(String message) {
        if ("SHOW_MINE".equals(message)) {
            mhomeImage.setVisibility(View.GONE);
            imageViewHome2.setSelected(true);
            imageViewHome1.setSelected(false);
            textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
            textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.gray));
            LogUtils.d("显示我的页面");
            show(supportFragmentArrayList.get(5));
            application.setIfIndexFragment(false);
        }
    }

    /**
     * 接收event事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowGetRewardDialog(TurnoverGameBean event) {
        // Shows the reward dialog only when lottery times are above 0. Texts are chosen by
        // language, and English uses the plural subtitle when the count is above 1.
        LogUtils.e("ShowGetRewardDialog event=" + event.toString());
        if (event.getLotteryTimes() > 0) {
            String title = "";
            String subtitle = "";
            switch (AppRpApplication.getLange()) {
                case "jt":
                    title = event.getTitleCn();
                    subtitle = event.getSubtitleCn();
                    break;
                case "ft":
                    title = event.getTitle();
                    subtitle = event.getSubtitle();
                    break;
                case "en":
                    title = event.getTitleEn();
                    subtitle = event.getSubtitleEn();
                    if (event.getLotteryTimes() > 1) {
                        subtitle = event.getSubtitleEns();
                    }
                    break;
            }
            // "#num#" becomes the count, so 3 turns "#num# chances" into "3 chances". With an
            // unknown language the subtitle is "" and the replacement has no effect.
            subtitle = subtitle.replace("#num#", event.getLotteryTimes() + "");
            GetRewardDialog dialog = new GetRewardDialog(MainActivity.this, new GetRewardDialog.OnConfirmLisen() {
                @Override
                public void setClickListener() {
                    // Token and location are read when the button is clicked, so values stored
                    // after the dialog opened are used.
                    String token = SharedPreferencesUtil.getString(MainActivity.this, "USER_TOKEN", "");

                    String lat = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                    String lng = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                    // Latitude and longitude are added only when both are stored. A URL already
                    // holding "?" gets "&token=…", and one without gets "?token=…".
                    if (!ExampleUtil.isEmpty(lat) && !ExampleUtil.isEmpty(lng)) {
                        if (event.getGameUrl().contains("?")) {
                            AtyWebview.actionStart(MainActivity.this, event.getGameUrl() + "&token=" + token + "&latitude=" +
                                    lat + "&longitude=" + lng + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(MainActivity.this, event.getGameUrl() + "?token=" + token + "&latitude=" +
                                    lat + "&longitude=" + lng + "&lang=" + AppRpApplication.getLange(), "", null);
                        }
                    } else {
                        if (event.getGameUrl().contains("?")) {
                            AtyWebview.actionStart(MainActivity.this, event.getGameUrl() + "&token=" + token + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(MainActivity.this, event.getGameUrl() + "?token=" + token + "&lang=" + AppRpApplication
                                    .getLange(), "", null);
                        }
                    }
                }
            }, event.getLotteryTimes(), R.style.no_input_dialog, title, subtitle);
            dialog.show();

        }
    }

    /**
     * Opens the scanner and routes its result. Web links open in the app or a browser; other
     * content is treated as encrypted payment data.
     */
    private void jumpToPayInfo() {

        // Scans type 1 with recognition limited to the frame centre, beeps on success, and turns
        // off album, zoom, crop and auto light.
        final QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getResources().getString(R.string.scan_des))//描述
                .setShowDes(true)
                .setShowLight(false)
                .setShowTitle(true)
                .setVisiblsLine(false)
                .setShowAlbum(false)//是否显示从相册选择图片
                .setNeedCrop(false)//是否需要识别后裁剪
                .setCornerColor(Color.parseColor("#E42E30"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(1)//扫描类型(二维码)
                .setScanViewType(1)
                .setCustombarcodeformat(13)
                .setPlaySound(true)//是否扫描成功后bi~的响一声
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getResources().getString(R.string.saoyisao))//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#262020"))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否支持缩放
                .setAutoZoom(false)//是否支持自动缩放(实现自动聚焦)
                .setFingerZoom(false)//是否支持双指缩放(与上一个只能选其一)
                .setDoubleEngine(false)//是否开启双引擎识别
                .setScreenOrientation(1)//竖屏
                .setOpenAlbumText("選擇要識別的圖片")//修改打开相册的文案提示
                .setLooperScan(false)//是否循环播放扫描动画
                .setLooperWaitTime(5 * 1000)//循环播放动画间隔时间
                .setScanLineStyle(1)//扫描线的显示样式
                .setAutoLight(false)//是否自动开启闪光灯
                .create();

        // The result arrives in onScanSuccess. onJump and jumpToBlockchain are left empty.
        QrManager.getInstance().init(qrConfig).startScan(MainActivity.this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Logs.e("HomePageFragment", "onScanSuccess: " + result);
                boolean isvalid = isValid(result.getContent());
                LogUtils.i("isvalid=" + isvalid);
                if (isvalid && (result.getContent().startsWith("http://") || result.getContent().startsWith("https://"))) {
                    //是有效链接
                    LogUtils.e("是有效鏈接");
                    //非自家链接时用浏览器打开
                    if (!isOwnHost(result.getContent())) {
                        // A link to another host only offers the system browser after the user
                        // confirms, and it never reaches the in-app web view.
                        ThirdWebUrlHintDialog dialog = new ThirdWebUrlHintDialog(MainActivity.this, new ThirdWebUrlHintDialog.OnConfirmLisen() {
                            @Override
                            public void setClickListener() {
                                openBrowser(MainActivity.this, result.getContent());
                            }
                        }, R.style.no_input_dialog);
                        dialog.show();
                        return;
                    }
                    // A link on the app's own host opens in the in-app web view with the token,
                    // language and, when both are stored, location added.
                    String token = SharedPreferencesUtil.getString(MainActivity.this, "USER_TOKEN", "");

                    String lat = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                    String lng = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                    if (!ExampleUtil.isEmpty(lat) && !ExampleUtil.isEmpty(lng)) {
                        if (result.getContent().contains("?")) {
                            AtyWebview.actionStart(MainActivity.this, result.getContent() + "&token=" + token + "&latitude=" + lat + "&longitude=" + lng + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(MainActivity.this, result.getContent() + "?token=" + token + "&latitude=" + lat + "&longitude=" + lng + "&lang=" + AppRpApplication.getLange(), "", null);
                        }
                    } else {
                        if (result.getContent().contains("?")) {
                            AtyWebview.actionStart(MainActivity.this, result.getContent() + "&token=" + token + "&lang=" + AppRpApplication.getLange(), "", null);
                        } else {
                            AtyWebview.actionStart(MainActivity.this, result.getContent() + "?token=" + token + "&lang=" + AppRpApplication.getLange(), "", null);
                        }
                    }
                    return;
                }

                // Other content is Base64-decoded. Bad input throws, the array stays empty, and
                // the invalid-result page opens.
                byte[] encodePayInfo = new byte[0];
                try {
                    encodePayInfo = Base64.decode(result.getContent(), Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (encodePayInfo.length == 0) {
                    AtyInvalidResult.actionStart(MainActivity.this, result.getContent());
                    LogUtils.e("onScanSuccess=" + result.getContent());
                    return;
                }
                // Decrypts with EnDecoderUtil.DESDecrypt. A null or empty result also goes to the
                // invalid-result page.
                byte[] payInfo = EnDecoderUtil.DESDecrypt("YOUR_DES_KEY", encodePayInfo);
                if (payInfo == null || payInfo.length == 0) {
                    AtyInvalidResult.actionStart(MainActivity.this, result.getContent());
                    LogUtils.e("onScanSuccess=" + result.getContent());
                    return;
                } else {
                    String resultString = new String(payInfo);
                    JSONObject jsonObject;
                    try {
                        // The decrypted text must be JSON with an int "type". A parse error opens
                        // the invalid-result page.
                        jsonObject = new JSONObject(resultString);
                        int type = jsonObject.getInt("type");
                        String resString = jsonObject.optString("id");
                        // Only type 0 is accepted. id, userImg and userName use optString, so each
                        // defaults to "" when absent.
                        if (type == 0) {// 转点
                            String imgString = jsonObject.optString("userImg");
                            String NameString = jsonObject.optString("userName");
                            //转点时登录状态检查
                            String userId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),
                                    "USER_ID", "");
                            String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),
                                    "USER_TOKEN", "");
                            // A transfer needs both a stored id and token; otherwise the user goes
                            // to login first.
                            if (ExampleUtil.isEmpty(userId) || ExampleUtil.isEmpty(token)) {
                                LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                            } else {
                                AtyTranPred.actionStart(MainActivity.this, resString, imgString, NameString);
                            }
                        } else {
                            AtyInvalidResult.actionStart(MainActivity.this, result.getContent());
                            LogUtils.e("onScanSuccess=" + result.getContent());
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AtyInvalidResult.actionStart(MainActivity.this, result.getContent());
                    }

                }


            }

            @Override
            public void onJump() {
            }

            @Override
            public void jumpToBlockchain() {

            }
        });
    }

    /**
     * Both URLUtil.isValidUrl and a full Patterns.WEB_URL match are required. Any exception
     * returns false.
     */
    private boolean isValid(String url) {
        try {
            if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A URL with no host returns false.
     */
    private static boolean isOwnHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lower-casing lets a mixed-case host match. The host must equal the domain or end in "."
        // plus it, so a subdomain matches but a longer name that only shares the ending, without
        // the dot, does not.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("merchant-host.example") || host.endsWith(".merchant-host.example");
    }

    /**
     * 打开浏览器
     *
     * @param context
     * @param url
     */

    public static void openBrowser(Context context, String url) {

        // Shows a browser chooser for the URL. When no activity can open it, only a log line is
        // written.
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(url));

        // resolveActivity returns null when no installed app handles the URL, which keeps
        // startActivity from failing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtils.d("suyan = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "請選擇瀏覽器"));
        } else {
            LogUtils.i("链接错误或无浏览器");
        }

    }


    /**
     * Two presses within 2000 ms exit. Example: a press at 10000 ms shows the toast, a press at
     * 11500 ms (1500 ms later) exits, and a press at 12500 ms (2500 ms later) only shows the toast
     * again.
     */
    @Override
    public void onBackPressed() {
        LogUtils.e("onBackPressed");
        long secondTime = System.currentTimeMillis();
        // Equal to 2000 ms still counts as a second press and exits.
        if (secondTime - firstTime > 2000) {
            ToastUtils.showShortToast(getResources().getString(R.string.zaianyici), MainActivity.this);
            firstTime = secondTime;
        } else {
            ActivityManager.getInstance().exit();
        }
    }

    /**
     * Credentials are read fresh from preferences on every click, so the login checks below
     * reflect the latest stored values.
     */
    @OnClick({R.id.ll_home1, R.id.ll_home2, R.id.ll_mall, R.id.ll_reward, R.id.ll_mid})
    public void onViewClicked(View view) {
        String userId = SharedPreferencesUtil.getString(MainActivity.this, "USER_ID", "");
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
        String isBindPhone = SharedPreferencesUtil.getString(MainActivity.this, "IS_BIND_PHONE", "");
        int loginType = SharedPreferencesUtil.getInt(MainActivity.this, "LOGIN_TYPE", 4);
        // Same channel-code rule as in onCreate, used for the page-source log.
        int city;
        city = 666666;
        if (!SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门").equals("澳门")) {
            city = 666001;
        }
        switch (view.getId()) {
            case R.id.ll_home1:
                // Home1 shows the discover or local page depending on isshowHome, moves the
                // indicator to position 1 and logs the page source.
                if (isshowHome) {
                    show(supportFragmentArrayList.get(0));
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                    mhomeImage.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.main_jump_home, null));
                } else {
                    show(supportFragmentArrayList.get(2));
                    mhomeImage.setBackground(getResources().getDrawable(R.drawable.main_jump));
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                }
                imageViewHome1.setSelected(true);
                imageViewHome2.setSelected(false);
                imageViewReward.setSelected(false);
                imageViewMall.setSelected(false);
                imageViewQrcode.setSelected(false);
                textViewQrcode.setTextColor(ContextCompat.getColor(this, R.color.gray));
                textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                textViewMall.setTextColor(ContextCompat.getColor(this, R.color.gray));
                textViewReward.setTextColor(ContextCompat.getColor(this, R.color.gray));
                // Indicator positions follow setDefaultLayoutParams order: 0 mall, 1 home1, 2 QR
                // code, 3 reward, 4 mine.
                setBottomViewStatus(1);
                setTempImageView(imageViewHome1);
                AppRpApplication.uploadLog("page_source","mop_index", "澳门本地","MainActivity",city + "");
                break;
            case R.id.ll_home2:
                LogUtils.e("userId=" + userId);

                // Both the id and the token must be stored; otherwise the session keys are cleared
                // and login opens.
                if (ExampleUtil.isEmpty(userId) || ExampleUtil.isEmpty(token)) {//未登录
                    LogUtils.e("USERID为空去登录--------------------" + userId);
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME",
                            "");
                    SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints",
                            0);
                    SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday",
                            0);
                    LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                } else if (loginType == 0 || "true".equals(isBindPhone)) {//登录
                    if (ExampleUtil.isEmpty(userId) || ExampleUtil.isEmpty(token)) {//未登录
                        LogUtils.e("ll_home2 登出状态");
                    } else {
                        LogUtils.e("ll_home2 登录状态");
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                    }
                    mhomeImage.setVisibility(View.GONE);
                    imageViewHome2.setSelected(true);
                    imageViewHome1.setSelected(false);
                    imageViewMall.setSelected(false);
                    imageViewReward.setSelected(false);
                    imageViewQrcode.setSelected(false);
                    textViewQrcode.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                    textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewReward.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewMall.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);

                    LogUtils.d("显示我的页面");
                    show(supportFragmentArrayList.get(5));
                    LogUtils.e("每次点击我的页面==》UPDATE_USER_INFO");
                    application.setIfIndexFragment(false);
                    setBottomViewStatus(4);
                    setTempImageView(imageViewHome2);
                } else {//去登录
                    LogUtils.e("isBindPhone去登录--------------------" + userId);
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME",
                            "");
                    SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints",
                            0);
                    SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday",
                            0);
                    LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                }

                break;
            // The mall needs no login. The page-source log uses channel-specific page names.
            case R.id.ll_mall:
                ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.maanbok_home_bg_color).init();
                mhomeImage.setVisibility(View.GONE);
                imageViewMall.setSelected(true);
                imageViewHome1.setSelected(false);
                imageViewHome2.setSelected(false);
                imageViewReward.setSelected(false);
                imageViewQrcode.setSelected(false);
                textViewQrcode.setTextColor(ContextCompat.getColor(this, R.color.gray));
                textViewMall.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.gray));
                textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                textViewReward.setTextColor(ContextCompat.getColor(this, R.color.gray));
                show(supportFragmentArrayList.get(1));
                application.setIfIndexFragment(false);
                setBottomViewStatus(0);
                setTempImageView(imageViewMall);
                // Channel 666001 logs the "cny_index" page and any other channel "mop_index".
                AppRpApplication.uploadLog("page_source", city == 666001?"cny_index":"mop_index",city == 666001?"内地首页":"澳门首页","MainActivity",city + "");
                break;
            case R.id.ll_reward:
                // A stored id and token open the order list (fragment 4) and post
                // FRESH_REWARD_FRAGMENT. Otherwise the tab bar is reset to home1 and login opens.
                if (!ExampleUtil.isEmpty(userId) && !ExampleUtil.isEmpty(token)) {//登录
                    setBottomViewStatus(3);
                    setTempImageView(imageViewReward);
                    LogUtils.e("登录状态");
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.app_color_white).init();
                    mhomeImage.setVisibility(View.GONE);
                    imageViewReward.setSelected(true);
                    imageViewHome1.setSelected(false);
                    imageViewMall.setSelected(false);
                    imageViewHome2.setSelected(false);
                    imageViewQrcode.setSelected(false);
                    textViewQrcode.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewReward.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                    textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewMall.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    show(supportFragmentArrayList.get(4));
                    application.setIfIndexFragment(false);
                    EventBus.getDefault().post(BaseEvent.FRESH_REWARD_FRAGMENT);
                } else {
                    LogUtils.e("未登录-" + userId);
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME",
                            "");
                    SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints",
                            0);
                    SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday",
                            0);
                    imageViewHome1.setSelected(true);
                    imageViewHome2.setSelected(false);
                    imageViewReward.setSelected(false);
                    imageViewMall.setSelected(false);
                    textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                    textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewMall.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    textViewReward.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                }
                break;
            // Decides login through UserManager.isLogin rather than the stored id and token. It
            // still needs login type 0 or a bound phone, then opens the QR payment page (fragment
            // 3).
            case R.id.ll_mid:
                if (UserManager.getInstance().isLogin()) {
                    if (loginType == 0 || "true".equals(isBindPhone)) {//登录
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
                        mhomeImage.setVisibility(View.GONE);
                        imageViewHome2.setSelected(false);
                        imageViewHome1.setSelected(false);
                        imageViewReward.setSelected(false);
                        imageViewMall.setSelected(false);
                        textViewHome2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                        textViewHome1.setTextColor(ContextCompat.getColor(this, R.color.gray));
                        textViewMall.setTextColor(ContextCompat.getColor(this, R.color.gray));
                        textViewReward.setTextColor(ContextCompat.getColor(this, R.color.gray));

                        imageViewQrcode.setSelected(true);
                        textViewQrcode.setTextColor(ContextCompat.getColor(this, R.color.maanbok_blue));
                        application.setIfIndexFragment(false);
                        show(supportFragmentArrayList.get(3));
                        setBottomViewStatus(2);
                        setTempImageView(imageViewQrcode);
                    } else {//去登录
                        LogUtils.e("没有绑定手机 退出登录到登录界面");
                        SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                        SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                        SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                        SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME",
                                "");
                        SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints",
                                0);
                        SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday",
                                0);
                        LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                    }

                } else {//去登录
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_ID", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_TOKEN", "");
                    SharedPreferencesUtil.putString(MainActivity.this, "MAANBOK_USER_ID", "");
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME",
                            "");
                    SharedPreferencesUtil.putInt(MainActivity.this, "getRedpoints",
                            0);
                    SharedPreferencesUtil.putInt(MainActivity.this, "getIncomeToday",
                            0);
                    LoginAndRegisterActivity.actionStart(MainActivity.this, "");
                }
                break;

        }
    }


    /**
     * Sets the current clip back as the primary clip, then clears the text. Any exception is
     * logged.
     */
    public static void clearClipboard() {
        ClipboardManager manager = (ClipboardManager) AppRpApplication.getInstance().getSystemService(Context
                .CLIPBOARD_SERVICE);
        if (manager != null) {
            try {
                android.content.ClipData clipData = manager.getPrimaryClip();
                manager.setPrimaryClip(clipData);
                manager.setText(null);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Joins every entry followed by a blank line and logs the whole text.
     */
    public void refreshLogInfo() {
        String allLogs = "";
        for (String str : logList) {
            allLogs += str + "\n\n";
        }
        LogUtils.e("AllLog===============" + allLogs);
    }

    /**
     * Requests the popup ads for the channel and shows them in ADialog when the list is non-empty.
     */
    public void getMaanbokBannerList(int city) {
        HBaseRequestParams mPararmes = new HBaseRequestParams(1);

        String token =  SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN",
                "");

        try {
            // The param JSON is URL-encoded. UTF-8 is always supported by the platform, so the
            // encoding catch does not fire in practice.
            APPRestClient.get(AppRpApplication.getMaanBokServiceBaseUrl() + "api/cmsad/" +
                    city + "/cmsadList?version=1.0.0" + "&param=" + URLEncoder.encode("{\"key\": \"index_popup_ads\"}", "UTF-8") + "&token=" + token, mPararmes, new MannbokResponseHandler<MaanbokBannerBean>(MaanbokBannerBean.class) {
                @Override
                public void onSuccess(final MaanbokBannerBean result) {
                    LogUtils.e("onSuccess,result=====" + result);
                    // A null or empty list shows nothing.
                    if (result.getCmsdateList() != null && result.getCmsdateList().size() > 0) {
                        new ADialog(MainActivity.this, R.style.no_input_dialog, result.getCmsdateList(), city).show();
                    }
                }

                @Override
                public void onFailure(int errorCode, String result) {
                    LogUtils.e("onSuccess,result=" + result);
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests home coupon reminders and shows PushMaanbokCouponsDialog in mode 2 when any arrive.
     */
    public void getMaanbokCouponList(int city) {
        HBaseRequestParams mPararmes = new HBaseRequestParams(1);
        String token =  SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN",
                "");
        APPRestClient.get(AppRpApplication.getMaanBokServiceBaseUrl() + "api/coupons/"+ city +"/popup/reminder?" +
                "version=1.0.0" + "&token=" + token + "&type=home" , mPararmes, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Headers headers, String s, Throwable throwable) {
                LogUtils.e("onFailure,result=" + s);
            }

            @Override
            public void onSuccess(int i, Headers headers, String s) {
                LogUtils.e("onSuccess,MaanbokCouponsBean==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Reads data.coupons. A missing key throws JSONException, which is printed,
                    // and no dialog appears.
                    String couponResult = jsonObject.getJSONObject("data").getJSONArray("coupons").toString();
                    ArrayList<MaanbokCouponsBean.DataBean> list = GsonUtils.jsonToArrayList(couponResult, MaanbokCouponsBean.DataBean.class);
                    if (list.size() > 0) {
                        new PushMaanbokCouponsDialog(MainActivity.this, list, 2).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Fetches the Android app config for the channel and applies its homeGray switch to the whole
     * window.
     */
    public void getHomeCommon(int channel) {
        HBaseRequestParams mPararmes = new HBaseRequestParams(1);
        String token =  SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN",
                "");
        APPRestClient.get(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/"+ channel +"/config?" +
                "version=1.0.0" + "&token=" + token + "&keyword=android_app_config" , mPararmes, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Headers headers, String s, Throwable throwable) {
                LogUtils.e("onFailure,result=" + s);
            }

            @Override
            public void onSuccess(int i, Headers headers, String s) {
                LogUtils.e("onSuccess,getHomeCommon==" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // homeGray "1" passes saturation 0 to the decor view; any other value passes
                    // 1. A missing key is printed and the view stays as it is.
                    String homeGray = jsonObject.getJSONObject("data").getString("homeGray");
                    if(homeGray.equals("1")){
                        SaturationView.getInstance().saturationView(getWindow().getDecorView(), 0);
                    }else{
                        SaturationView.getInstance().saturationView(getWindow().getDecorView(), 1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the live room list for the channel and shows floatBtn only when the first room has a
     * URL.
     */
    public void getLiveState(int city) {
        HBaseRequestParams mPararmes = new HBaseRequestParams(1);

        APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/product/"+ city +"/live/list?" +
                "version=1.0.0" , mPararmes, new MannbokResponseHandler<LiveBean>(LiveBean.class) {
            @Override
            public void onFailure(int i, String s) {
                LogUtils.e("onFailure,result=" + s);
            }

            @Override
            public void onSuccess(final LiveBean result) {
                LogUtils.e("onSuccess,LiveBean result==" + result.toString());
                try {

                    // Every path without a usable first-room URL hides floatBtn: null list, empty
                    // list or empty URL.
                    if (result.getRoomList () != null) {
                        if (result.getRoomList().size() > 0) {
                            if (!ExampleUtil.isEmpty(result.getRoomList ().get(0).getUrl())) {
                                floatBtn.setVisibility(View.VISIBLE);
                                floatBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A logged-in user with a member id sends "user_id=" plus
                                        // that id. The nickname falls back to the current time in
                                        // milliseconds when it is empty or the user is logged out.
                                        String memberId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),
                                                "MAANBOK_USER_ID", "");
                                        String userName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),
                                                "MAANBOK_USER_NAME", "");
                                        String timeString = "" + System.currentTimeMillis();

                                        // Current time formatted by changeTime with every "-"
                                        // removed. It is recomputed on each click.
                                        String liveTime = changeTime("" + System.currentTimeMillis()).replace("-", "");
                                        String user_id;
                                        if(UserManager.getInstance().isLogin()){
                                            if(!ExampleUtil.isEmpty(memberId)){
                                                user_id = "user_id=" + memberId;
                                            }else{
                                                user_id = "";
                                            }
                                            if(ExampleUtil.isEmpty(userName)){
                                                userName = timeString;
                                            }
                                        }else{
                                            user_id = "";
                                            userName = timeString;
                                        }
                                        // auth_token is the MD5 of the live secret, liveTime and
                                        // the room's creator, concatenated in that order.
                                        String auth_token = MD5Util.MD5Encode(AppRpApplication.getLiveSecret() + liveTime + result.getRoomList().get(0).getCreateBy(), "");
                                        try {

                                            // The room URL and its query go into "next"
                                            // URL-encoded, so its own "?" and "&" survive inside
                                            // the outer URL.
                                            String liveUrl = AppRpApplication.getLiveBaseUrl() +
                                                    "v1/user/watch_from_app_xcx/?"+user_id+"&auth_token=" + auth_token + "&nick_name=" + userName +
                                                    "&head_image=https://img.cdn.example/live/head/default.png" + "&enterprise_id=" +
                                                    result.getRoomList().get(0).getEnterpriseId() + "&next=" + URLEncoder.encode(result.getRoomList().get(0).getUrl() + "?liveid=" + result.getRoomList().get(0).getLiveId() + "&enterprise_id=" + result.getRoomList().get(0).getEnterpriseId() + "&env=android", "UTF-8");
                                            AtyLiveWebview.actionStart(MainActivity.this, liveUrl, "", null);
                                            LogUtils.e("liveUrl=====" + liveUrl);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                floatBtn.setVisibility(View.GONE);
                            }
                        } else {
                            floatBtn.setVisibility(View.GONE);
                        }
                    } else {
                        floatBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "");
    }

    /**
     * Acts only when the response has a non-empty category list. It caches the options per
     * language and shows or hides the mall and reward tabs.
     */
    @Override
    public void getOptionSuccess(OptionBean respons) {

        if (respons != null && respons.getCategorys() != null) {
            LogUtils.e("本地无缓存 getOptionSuccess=" + respons.toString());
            if (respons.getCategorys().size() > 0) {
                LogUtils.i("respons.getCategorys().size()>0 size=" + respons.getCategorys().size());
                LogUtils.i("getOptionSuccess getOptionsVersionByLang=" + AppRpApplication.getLange());
                switch (AppRpApplication.getLange()) {
                    case "jt":
                        // Each language code has its own option and version keys. An unknown code
                        // caches nothing.
                        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION", new Gson().toJson(respons));
                        SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION", respons.getVersion());
                        break;
                    case "en":
                        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_EN", new Gson().toJson(respons));
                        SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_EN", respons.getVersion());
                        break;
                    case "ft":
                        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_TW", new Gson().toJson(respons));
                        SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_TW", respons.getVersion());
                        break;
                }

                // Switch values other than 1 hide the tab.
                if(respons.getShopSwitch() == 1){//开启商城
                    llMall.setVisibility(View.VISIBLE);
                }else{
                    llMall.setVisibility(View.GONE);
                }

                if(respons.getAwardSwitch() == 1){//开启奖励金
                    llReward.setVisibility(View.VISIBLE);
                }else{
                    llReward.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getOptionFailure(String msg) {
    }

    @Override
    public void click(String amount) {

    }

    @Override
    public void onAdDialogInfoSuccess(ListResponse<AdDialogBean> adList) {
        LogUtils.e("onAdDialogInfoSuccess adList=" + adList.toString());
    }

    @Override
    public void onAdDialogFailure(String msg) {
        LogUtils.d("onAdDialogFailure msg=" + msg);
    }

    /**
     * Stores the offline code only while logged in. The response is cast to String.
     */
    @Override
    public void onGetPayQRcodeSuccess(Object responeGetPayQRcode) {
        if (UserManager.getInstance().isLogin()) {
            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "OFFLINE_QRCODE", (String) responeGetPayQRcode);
        }
    }

    @Override
    public void onGetPayQRcodeFailure(String msg) {
        LogUtils.e("onGetPayQRcodeFailure==" + msg);
    }


    /**
     * On Android O and later, creates a channel named after the message (or the app name when it
     * is empty) and posts id 1. Earlier versions post id 0 with default sound, light and
     * vibration.
     */
    private void processCustomMessage(String message, String MESSAGE_CHANNEL_ID, int resourece) {
        LogUtils.e("processCustomMessage进来了");
        Intent aIntent = new Intent(MainActivity.this, MainActivity.class);
        aIntent.putExtra("notificationId", 0);

        PendingIntent pintent = PendingIntent.getBroadcast(MainActivity.this, 0, aIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) MainActivity.this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again with the same id keeps an existing channel's importance.
            NotificationChannel mChannel = new NotificationChannel(MESSAGE_CHANNEL_ID, TextUtils.isEmpty(message) ? getResources
                    ().getString(R.string.app_name) : message, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setVibrationPattern(new long[]{100, 100, 200});

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); // 锁屏不显示通知
            mChannel.enableLights(true);//闪光
            mChannel.setShowBadge(true);//显示角标
            mChannel.enableVibration(true);//开启震动
            nm.createNotificationChannel(mChannel);
            nm.notify(1, new NotificationCompat.Builder(MainActivity.this
                    .getApplicationContext(), MESSAGE_CHANNEL_ID)
                    .setSmallIcon(resourece)
                    .setSound(alarmSound)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pintent)
                    .build());

        } else {
            // Before Android O the channel id "1" is passed but not used by the system.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MainActivity.this, "1");
            mBuilder.setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(resourece)
                    .setContentTitle(message)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pintent)
                    .build().flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(0, mBuilder.build());
        }
    }

    private void setCostomMsg(String msg) {
        LogUtils.e("setCostomMsg" + msg);

    }


    //获取虚拟按键的高度
    public static int getNavigationHeight(Context activity) {
        // A null context gives 0. Otherwise it reads the platform's navigation_bar_height dimen,
        // and a missing resource also gives 0.
        if (activity == null) {
            return 0;
        }
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 是否存在NavigationBar
     *
     * @param activity
     * @return
     */
    public static boolean isNavigationBarExist(Activity activity) {
        // Walks the decor view's direct children and reports true when one has the
        // navigationBarBackground id. Children without an id are skipped.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // NO_ID children are skipped before getResourceEntryName is called.
                if (vp.getChildAt(i).getId() != View.NO_ID) {
                    String id = activity.getResources().getResourceEntryName(vp.getChildAt(i).getId());
                    if (NAVIGATION.equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Routes each permission result by request code. Codes not listed are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_PERMISSION_CODE:
                // Any denied entry shows the settings dialog once, only if IS_SHOW_LOCATION_DIALOG
                // is "true" (it is then set to "false"), and returns without starting location.
                // When all are granted, positioning starts.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            if (SharedPreferencesUtil.getString(MainActivity.this, "IS_SHOW_LOCATION_DIALOG",
                                    "").equals("true")) {
                                SharedPreferencesUtil.putString(MainActivity.this, "IS_SHOW_LOCATION_DIALOG", "false");
                                new AlertDialog.Builder(MainActivity.this)
                                        .setIcon(R.mipmap.ic_launcher)
                                        .setTitle(getResources().getString(R.string.tishi))
                                        .setMessage(getResources().getString(R.string.location_error_hint))
                                        .setPositiveButton(getResources().getString(R.string.queren),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {//添加确定按钮
                                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                                        startActivity(intent);
                                                        dialog.dismiss();//关闭对话框
                                                    }
                                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {//添加返回按钮
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {//响应事件
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                            }
                            return;
                        }
                    }
                    //聚合全局获取定位
                    try {
                    MapPositioning.getInstance().start();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty result array (an interrupted request) shows a toast and no location
                    // starts.
                    Toast.makeText(this, "未擁有獲取位置相應權限，位置相關功能無法正常使用", Toast.LENGTH_LONG).show();
                }
                break;
            case PERMISSION_CODE:
                // Only the first result is read.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                    EventBus.getDefault().post(BaseEvent.PUSH_DOWNLOAD_DIALOG);
                } else {
                    new ConfirmDialog(MainActivity.this, new ConfirmDialog.Callback() {
                        @Override
                        public void callback(int position) {
                            if (position == 1) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                                startActivityForResult(intent, 10086);
                            }
                        }
                    }).setContent(getResources().getString(R.string.sdcard_permision)).show();

                }
                break;

            case REQUEST_CODE_ASK_PERMISSIONS:
                LogUtils.d("获取授权结果");
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isHaveReadPhonePermission = false;
                        Toast.makeText(getApplicationContext(), "READ_PHONE_STATE Denied", Toast.LENGTH_SHORT).show();
                    } else {
                        // The map SDK is initialised only after this grant, and the fragments are
                        // rebuilt through initViewM.
                        SDKInitializer.initialize(getApplicationContext());
                        SDKInitializer.setCoordType(CoordType.BD09LL);

                        isHaveReadPhonePermission = true;
                        initViewM();
                        LogUtils.d("已获取授权");
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Handles returns from location settings (887) and from the app-details page (10086).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode=" + requestCode);
        LogUtils.i("resultCode=" + resultCode);
        // Posts RE_LOCATION whatever the result code.
        if (requestCode == 887) {// 打开定位设置后返回
            LogUtils.e("MainActivity 定位已打开，重新定位");
            EventBus.getDefault().post(BaseEvent.RE_LOCATION);
        }

        if (requestCode == 10086) {// 应用详情设置页返回
            // Leaving settings with back rechecks storage: when granted it posts
            // PUSH_DOWNLOAD_DIALOG, otherwise it finishes the activity.
            if (resultCode == RESULT_CANCELED) {//点击返回键

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                    EventBus.getDefault().post(BaseEvent.PUSH_DOWNLOAD_DIALOG);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Request codes and key for the overlay-permission flow in requestSettingCanDrawOverlays.
     */
    private static final int OPEN_OVERLAY_PERMISSION = 1443;
    private static final String USERPERMIS = "USERPERMIS";

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Below Android M it always returns true. From O_MR1 on it returns the system answer. In
     * between, a false system answer is checked again by adding a test view.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            return Settings.canDrawOverlays(context);
        } else {
            //6.0-8.0
            if (Settings.canDrawOverlays(context)) return true;
            // A 0x0 overlay window that takes no focus or touch is added and removed at once.
            // Success returns true and any exception returns false.
            try {
                WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (mgr == null) return false; //getSystemService might return null
                View viewToAdd = new View(context);
                final int type;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }

                // TYPE_APPLICATION_OVERLAY is used on O and later, and TYPE_SYSTEM_ALERT before
                // it.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, type,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSPARENT);
                viewToAdd.setLayoutParams(params);
                mgr.addView(viewToAdd, params);
                mgr.removeView(viewToAdd);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 弹框请求用户授权系统悬浮窗权限
     */
    private void requestSettingCanDrawOverlays() {
        // O and later open the overlay settings without a package URI. M up to O add "package:"
        // plus this package. Below M nothing starts.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {//8.0以上
            Intent intent_overlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivityForResult(intent_overlay, OPEN_OVERLAY_PERMISSION);
        } else if (sdkInt >= Build.VERSION_CODES.M) {//6.0-8.0
            Intent intent_overlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent_overlay.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent_overlay, OPEN_OVERLAY_PERMISSION);
        }
    }

    /**
     * Turns a millisecond string into text with DateUtils. A non-numeric value prints the
     * exception and returns "".
     */
    private String changeTime(String timeStamp) {
        Date dt = null;
        String sb = "";
        try {
            dt = new Date(Long.valueOf(timeStamp));
            sb = DateUtils.format(dt, DateUtils.FORMAT_SHORT_CN2);
            Logs.e("交接班:", "time！！！！！！！！！" + sb + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Shows only the indicator at position and makes the others INVISIBLE, which keeps their
     * space. A position outside 0..4 hides all five.
     */
    private void setBottomViewStatus(int position){
        View[] viewRounds = {viewRound1,viewRound2,viewRound3,viewRound4,viewRound5};
        for(int i=0;i<viewRounds.length;i++){
            if(position == i){
                viewRounds[i].setVisibility(View.VISIBLE);
            }else{
                viewRounds[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * When iv differs from the current one, the old icon shrinks to 22 dp with top margin 0 and
     * the new one grows to 40 dp with top margin -20. Passing the same icon again changes nothing.
     */
    private void setTempImageView(ImageView iv){
        if(tempImageView != iv){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tempImageView.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(minIV);
            layoutParams.height = DensityUtil.dp2px(minIV);
            layoutParams.setMargins(0,DensityUtil.dp2px(marginTopMin),0,0);
            tempImageView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) iv.getLayoutParams();
            layoutParams2.width = DensityUtil.dp2px(maxIV);
            layoutParams2.height = DensityUtil.dp2px(maxIV);
            layoutParams2.setMargins(0,DensityUtil.dp2px(marginTop),0,0);
            iv.setLayoutParams(layoutParams2);
            tempImageView = iv;
        }
    }

    /**
     * Sets the startup sizes in the order mall, home1, QR code, reward, mine, which is also the
     * order of the indicator positions.
     */
    private void setDefaultLayoutParams(){
        ImageView[] ivs = {imageViewMall,imageViewHome1,imageViewQrcode,imageViewReward,imageViewHome2};
        for(int i=0;i<ivs.length;i++){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivs[i].getLayoutParams();
            // Index 0 (mall) starts enlarged and becomes tempImageView. Every other icon starts
            // small.
            if(i==0){
                layoutParams.width = DensityUtil.dp2px(maxIV);
                layoutParams.height = DensityUtil.dp2px(maxIV);
                layoutParams.setMargins(0,DensityUtil.dp2px(marginTop),0,0);
                ivs[i].setLayoutParams(layoutParams);
                tempImageView = imageViewMall;
            }else{
                layoutParams.width = DensityUtil.dp2px(minIV);
                layoutParams.height = DensityUtil.dp2px(minIV);
                layoutParams.setMargins(0,DensityUtil.dp2px(marginTopMin),0,0);
                ivs[i].setLayoutParams(layoutParams);
            }
        }
    }
}
