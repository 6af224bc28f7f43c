/*
 * Shows the signed-in user's "mine" page: profile, balances, a banner carousel, notice badges, a
 * miles section, pay shortcuts and a QR-scan transfer entry. onCreate binds the views, then
 * initView sets up dialogs, language-specific URLs, the banner and a repeating timer, and initData
 * fires the network requests. Each presenter is built with this activity as its view and reports
 * back through the matching IView callback, which fills the widgets and caches values in
 * SharedPreferences. The isResume flag is shared between the lifecycle callbacks and the timer
 * thread, and the timer is cancelled in onDestroy.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterForUserBanner;
import com.obmerel.redpoint.adapter.ImageAdapter;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.EPayBean;
import com.obmerel.redpoint.bean.GetUserPRedBean;
import com.obmerel.redpoint.bean.MaanbokMemberInfoBean;
import com.obmerel.redpoint.bean.MineRightIconBean;
import com.obmerel.redpoint.bean.NoticeNumBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractEPay;
import com.obmerel.redpoint.contract.ContractGetNoticeNum;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.contract.ContractGetUserPRed;
import com.obmerel.redpoint.contract.ContractUserBanner;
import com.obmerel.redpoint.contract.ContractUserInfo;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.dialog.JingqingqidaiDialog;
import com.obmerel.redpoint.dialog.ShareDialog.InvalidQrCodeDialog;
import com.obmerel.redpoint.presenter.PresenterEPay;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.presenter.PresenterGetUserBanner;
import com.obmerel.redpoint.presenter.PresenterGetUserPRed;
import com.obmerel.redpoint.presenter.PresenterNoticeNum;
import com.obmerel.redpoint.presenter.PresenterUserInfo;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.EnDecoderUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.util.VersionStringComparator;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.socket.thread.EventThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several presenter view contracts, so each presenter result lands in one of the
 * callbacks below; it also implements the banner click listener and the pay SDK's status listener.
 */
public class AtyUserMine extends BaseActivity implements  ContractUserInfo.IView, OnBannerListener,
        ContractGetUserPRed.IView , ContractUserBanner.IView, ContractEPay.IView, ContractGetNoticeNum.IView,
        IcbcPayListener, ContractGetOption.IView {
    /**
     * Log prefix only; it does not have to match the class name.
     */
    private static final String TAG = "UserMineFragment";

    @BindView(R.id.ll_mall_order)
    LinearLayout llMallOrder;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_sex)
    CircleImageView ivSex;
    @BindView(R.id.setting_red_hint)
    TextView settingRedHint;
    @BindView(R.id.message_red_hint)
    TextView messageRedHint;
    @BindView(R.id.coupons_red_hint)
    TextView couponsRedHint;
    @BindView(R.id.tv_earnings_today)
    TextView tvEarningsToday;
    @BindView(R.id.tv_red_points_number)
    TextView tvRedPointsNumber;
    @BindView(R.id.today_income)
    TextView todayIncome;

    /**
     * The presenters are created in field initializers with this activity as their view, so they
     * exist before onCreate and can be used from initView and initData straight away.
     */
    private PresenterUserInfo presenterUserInfo = new PresenterUserInfo(this);
    private PresenterGetUserPRed presenterUserPRed = new PresenterGetUserPRed(this);
    private JingqingqidaiDialog jingqingqidaiDialog;
    private PresenterGetUserBanner presenterGetUserBanner = new PresenterGetUserBanner(this);
    /**
     * Backs OnBannerClick. It starts as the adapter's empty list and is replaced by the server
     * list in onUserBannerSuccess, so click positions index the same data the banner shows.
     */
    private List<BannerBean.DataBean> adlistBeans;
    private AdapterForUserBanner adAdapter;
    @BindView(R.id.banner)
    Banner banner;
    private PresenterNoticeNum presenterNoticeNum = new PresenterNoticeNum(this);
    private PresenterEPay presenterEPay = new PresenterEPay(this);

    @BindView(R.id.epay_bankcard)
    LinearLayout epayBankcard;
    @BindView(R.id.epay_order)
    LinearLayout epayOrder;
    @BindView(R.id.epay_paysetting)
    LinearLayout epayPaysetting;
    @BindView(R.id.epay_qrcode)
    LinearLayout epayQrcode;

    @BindView(R.id.is_show_epay)
    RelativeLayout isShowEpay;
    @BindView(R.id.is_show_epay_view)
    View isShowEpayView;
    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);

    @BindView(R.id.ll_binding_asia)
    LinearLayout llBindingAsia;
    @BindView(R.id.ll_asia_miles)
    LinearLayout llAsiaMiles;
    @BindView(R.id.tv_asia_id)
    TextView tvAsiaId;
    @BindView(R.id.ll_asia_info)
    LinearLayout llAsiaInfo;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_asia_desc)
    TextView tvAsiaDesc;
    @BindView(R.id.ll_asia_notice)
    LinearLayout llAsiaNotice;
    @BindView(R.id.ll_no_binding)
    LinearLayout llNoBinding;

    @BindView(R.id.ll_item_parent)
    LinearLayout llItemParent;
    /**
     * Created lazily in initView and reused on later calls.
     */
    private VersionStringComparator comparator;
    /**
     * Language code read from preferences: 1 and 2 pick two Chinese-script variants of each URL,
     * and any other value picks the English ones.
     */
    private int selectLanguage = 1;
    private String searchUrl = "";
    private InvalidQrCodeDialog invalidQrCodeDialog;
    /**
     * Starts as the stored USER_ID and is overwritten with the server id in onGetUserInfoSuccess;
     * it is passed to the setting and gold-coin screens.
     */
    private String userId;
    /**
     * Stays null until onGetUserInfoSuccess sets it, so the setting screen can receive null if
     * opened before user info arrives.
     */
    private String userName;

    /**
     * Entry point for other screens; UiSkip builds and starts the intent for this class.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context,  AtyUserMine.class );
    }


    private ImageAdapter adapter;
    /**
     * These three URLs are chosen by language in initView and opened from the notice, help and
     * cooperation entries.
     */
    private String urlNotice = "";
    private String urlhelpCenter = "";
    private String urlwoyaohezuo = "";

    /**
     * ButterKnife.bind must run before initView, because initView reads and changes the bound
     * views such as settingRedHint and banner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermine);
        ButterKnife.bind(this);
        initView();
        userId = SharedPreferencesUtil.getString(this, "USER_ID","");
        LogUtils.e(TAG+"--onCreateView-- userId="+ userId);

        initData();
    }

    /**
     * Requests the user banner, then user info and red-point balance when both a stored USER_ID
     * and a login session exist, then the notice count whatever the login state.
     */
    private void initData() {
        presenterGetUserBanner.getUserBanner(2);

        // Re-reads USER_ID so the login check uses the latest stored value.
        userId = SharedPreferencesUtil.getString(this, "USER_ID");
        LogUtils.e(TAG + "--onBaseEvent-- userId=" + userId);
        if (!TextUtils.isEmpty(userId)) {
            String USER_ID = SharedPreferencesUtil.getString(this, "USER_ID", "");
            if (UserManager.getInstance().isLogin()) {
                LogUtils.d("收到EventBus信息，登录不为空，调用获取用户信息");
                presenterUserInfo.doGetUserInfoNoneForPRed(USER_ID);
                // The stored id is parsed as an int for the balance request; the result comes back
                // through onGetPRedSucess.
                presenterUserPRed.getUserPRed(Integer.parseInt(USER_ID));
            }
        }
        presenterNoticeNum.getNoticeNum();
    }

    /**
     * Sets up everything that does not wait for the network: the update hint, dialogs, URLs, the
     * banner, the polling timer and the option request.
     */
    private void initView() {
        String currentVersion = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "APP_VERSION", "");

        if (null == comparator) {
            comparator = new VersionStringComparator();
        }
        // With no stored APP_VERSION the settings hint keeps whatever visibility the layout gives
        // it.
        if (!ExampleUtil.isEmpty(currentVersion)) {
            // A positive comparator result means the stored APP_VERSION ranks above the installed
            // version, so the settings icon gets a red dot; equal or lower hides it but keeps its
            // space (INVISIBLE).
            if (comparator.compare(currentVersion, Utils.getVersion(this)) >= 1) {
                settingRedHint.setVisibility(View.VISIBLE);
            } else {
                settingRedHint.setVisibility(View.INVISIBLE);
            }
        }
        // One dialog instance is reused by every invalid-scan path in jumpToPayInfo; its confirm
        // listener does nothing, so closing it is left to the dialog itself or a later toggle.
        invalidQrCodeDialog = new InvalidQrCodeDialog(this, false,
                getResources().getString(R.string.invalid_qr_code), new InvalidQrCodeDialog.OnConfirmLisen() {
            @Override
            public void setClickListener() {

            }
        }, R.style.no_input_dialog);
        presenterGetUserBanner.getUserBanner(2);
        // Shown from the gold-coin entry when the IS_SHOW_GOLD flag is not 1.
        jingqingqidaiDialog = new JingqingqidaiDialog(this);

        // The notice count is fetched here only when userId is set and the session is logged in.
        if (!ExampleUtil.isEmpty(userId)) {
            if (UserManager.getInstance().isLogin()) {
                presenterNoticeNum.getNoticeNum();
            }
        }

        selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
        Logs.e("initView", "selectLanguage=" + selectLanguage);
        if (selectLanguage == 1) {
            searchUrl = "https://search.example/pred_search_m?lang=jt";
            // The notice URL carries the member id as a query parameter; the help and cooperation
            // pages take none.
            urlNotice = ApiConstants.getWebUrl() + "apphtml/notice_zh_cn.html?memberId=" + userId;
            urlhelpCenter = ApiConstants.getWebUrl() + "apphtml/helpCenter_zh_cn.html";
            urlwoyaohezuo = ApiConstants.getWebUrl() + "apphtml-cooperate-zh-cn";

        } else if (selectLanguage == 2) {
            searchUrl = "https://search.example/pred_search_m?lang=ft";
            urlhelpCenter = ApiConstants.getWebUrl() + "apphtml/helpCenter.html";
            urlwoyaohezuo = ApiConstants.getWebUrl() + "apphtml-cooperate";
            urlNotice = ApiConstants.getWebUrl() + "apphtml/notice.html?memberId=" + userId;
        } else {
            urlNotice = ApiConstants.getWebUrl() + "apphtml/notice_en.html?memberId=" + userId;
            searchUrl = "https://search.example/pred_search_m?lang=en";
            urlhelpCenter = ApiConstants.getWebUrl() + "apphtml/helpCenter_en.html";
            urlwoyaohezuo = ApiConstants.getWebUrl() + "apphtml-cooperate-en";

        }
        // The adapter starts with an empty list; the real entries arrive later through
        // banner.setDatas in onUserBannerSuccess.
        adlistBeans = new ArrayList<>();
        adAdapter = new AdapterForUserBanner(adlistBeans);
        // The builder calls chain: set adapter, route clicks to OnBannerClick, then start the
        // carousel.
        banner.setAdapter(adAdapter)
                .setOnBannerListener(this)
                .start();
        //设置生命周期
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new RectangleIndicator(this));

        // Fires at once and then every 5000 ms on the Timer's own thread, handing the work to the
        // socket library's event thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventThread.exec(new Runnable() {
                    @Override
                    public void run() {
                        // Posts UPDATE_PRED only while the screen is resumed, so a backgrounded
                        // page sends no refresh requests even though the timer keeps ticking.
                        if (isResume) {
                            EventBus.getDefault().post(BaseEvent.UPDATE_PRED);
                        }
                    }
                });
            }
        }, 0, 5000);

        // Result arrives in getOptionSuccess, which decides whether the pay block is shown.
        presenterGetOption.getOption(0);

    }
    /**
     * Field initializers run before onCreate, so the timer already exists when initView schedules
     * on it even though it is declared after that method.
     */
    private Timer timer = new Timer();//实例化Timer类
    /**
     * Detaches the user-info presenter, closes the reusable dialog if showing, and cancels the
     * timer so no further tasks run after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterUserInfo.onViewDestroy(this);
        if (null != invalidQrCodeDialog) {
            if (invalidQrCodeDialog.isShowing()) {
                invalidQrCodeDialog.dismiss();
                invalidQrCodeDialog = null;
            } else {
                invalidQrCodeDialog = null;
            }
        }
        // Cancel and null it so a repeated onDestroy skips this block.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * onStop and onPause both clear the flag, so the timer stops posting as soon as the screen
     * leaves the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Setting the flag here re-enables the periodic UPDATE_PRED posts.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    /**
     * Written on the main thread by the lifecycle callbacks and read from the task run by the
     * timer.
     */
    boolean isResume = false;



    /**
     * One handler for every clickable row; each case opens a screen, a web page or a pay flow, and
     * some also clear a red-dot hint.
     */
    @OnClick({R.id.iv_setting, R.id.ll_trading_record, R.id.rl_notice, R.id.ll_receive_red_points,
            R.id.ll_transfer_red_points, R.id.rl_feedback, R.id.ll_transfer_lijuan, R.id.iv_sex,
            R.id.lv_cashbox, R.id.lv_diandianchengjin, R.id.epay_qrcode, R.id.epay_bankcard, R.id.epay_paysetting,
            R.id.epay_order, R.id.ll_mall_order, R.id.iv_back,
            R.id.rl_like_store, R.id.rl_invite_friends, R.id.rl_footprint, R.id.rl_help, R.id.rl_hezuo,
            R.id.ll_binding_asia,R.id.ll_asia_miles})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_trading_record:
                TradingRecordActivity.actionStart(this);
                break;
            case R.id.rl_notice:
                // Hide the message dot on entry; onNoticeNumSuccess may show it again on the next
                // notice-count response.
                messageRedHint.setVisibility(View.GONE);
                startActivity(new Intent(this, AtyNotice.class));
                break;
            case R.id.ll_receive_red_points:
                AtyReceiveQrCode.actionStart(this);
                break;
            case R.id.ll_transfer_red_points:
                jumpToPayInfo();
                break;
            case R.id.rl_feedback:
                AtyFeedback.actionStart(this);
                break;
            case R.id.iv_setting:
                // The gear icon opens settings only when a USER_ID is stored, while the avatar
                // case below opens it with no such check.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "USER_ID", ""))) {
                    AtyUserSetting.actionStart(this,userId,userName);
                }
                break;
            case R.id.iv_sex:
                AtyUserSetting.actionStart(this,userId,userName);
                break;
            case R.id.ll_asia_miles://亞洲萬里
                // The miles web pages get the stored login token and the current language code in
                // their query, e.g. ...?token=T&lang=en.
                String token = SharedPreferencesUtil.getString(getApplicationContext(), "USER_TOKEN", "");
                AtyWebview.actionStart(this,  ApiConstants.getWebUrl() + "AppPages/AsiaMilesRecord?token="+token+"&lang="+AppRpApplication.getLange(),"",null);
                break;
            case R.id.ll_binding_asia:
                String binding_token = SharedPreferencesUtil.getString(getApplicationContext(), "USER_TOKEN", "");
                AtyWebview.actionStart(this, ApiConstants.getWebUrl() + "AppPages/AsiaMilesBind?token="+binding_token+"&lang="+AppRpApplication.getLange(),"",null);
                break;

            case R.id.ll_transfer_lijuan:
                couponsRedHint.setVisibility(View.INVISIBLE);
                AtyLijuanList.actionStart(this,"MAIN");
                break;
            case R.id.lv_cashbox:
                AtyAllCashBox.actionStart(this);
                break;
            case R.id.lv_diandianchengjin:
                // IS_SHOW_GOLD equal to 1 opens the exchange screen; any other value, including a
                // missing key read as 0, shows the coming-soon dialog.
                if (SharedPreferencesUtil.getInt(this, "IS_SHOW_GOLD", 0) == 1) {
                    ExchangeGoldCoinActivity.actionStart(this, userId);
                } else {
                    jingqingqidaiDialog.show();
                }
                break;
            case R.id.epay_qrcode:
                // Only the QR-code entry is throttled by isFastClick, which stops repeated taps
                // from starting the pay flow twice.
                if (!isFastClick()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The request code doubles as the pay type: 1 QR code, 2 bind card, 3
                        // settings, 4 bill. When permission is missing, onRequestPermissionsResult
                        // repeats the same getEPayInfo call after it is granted.
                        if (checkPermissions(1)) {
                            ToastUtils.showLongToast(getResources().getString(R.string.epay_hint), this);
                            presenterEPay.getEPayInfo(1);
                        }
                    }
                }
                break;
            case R.id.epay_bankcard:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissions(2)) {
                        presenterEPay.getEPayInfo(2);
                    }
                }
                break;
            case R.id.epay_paysetting:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissions(3)) {
                        presenterEPay.getEPayInfo(3);
                    }
                }
                break;
            case R.id.epay_order:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissions(4)) {
                        presenterEPay.getEPayInfo(4);
                    }
                }
                break;
            case R.id.ll_mall_order:
                AtyOrderList.actionStart(this,"0");
                break;
            case R.id.rl_like_store:
                AtyUserMineCollect.actionStart(this);
                break;
            case R.id.rl_footprint:
                AtyFootprint.actionStart(this);
                break;
            case R.id.rl_invite_friends:
                AtyShareList.actionStart(this);
                break;
            case R.id.rl_help:
                LogUtils.e("urlhelpCenter="+urlhelpCenter);
                AtyWebview.actionStart(this, urlhelpCenter,"",null);
                break;
            case R.id.rl_hezuo:
                LogUtils.e("urlwoyaohezuo="+urlwoyaohezuo);
                AtyWebview.actionStart(this,urlwoyaohezuo,"",null);
                break;
        }
    }

    /**
     * Configures the scanner for the transfer flow and handles its three outcomes: a scanned code,
     * a jump to friend search, or a jump to the blockchain transfer screen.
     */
    private void jumpToPayInfo() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getResources().getString(R.string.saoyisao2))
                .setShowDes(true)
                .setShowLight(false)
                .setShowTitle(true)
                .setShowAlbum(false)
                .setNeedCrop(false)
                .setCornerColor(Color.parseColor("#E42E30"))
                .setLineColor(Color.parseColor("#E42E30"))
                .setLineSpeed(2000)
                .setScanType(1)
                .setScanViewType(1)
                .setCustombarcodeformat(13)
                .setPlaySound(true)
                .setDingPath(R.raw.qrcode)
                .setIsOnlyCenter(true)
                .setTitleText(getResources().getString(R.string.zhuanhogndian))
                .setTitleBackgroudColor(Color.parseColor("#262020"))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(false)
                .setAutoZoom(false)
                .setFingerZoom(false)
                .setDoubleEngine(false)
                .setScreenOrientation(1)
                .setOpenAlbumText("选择要识别的图片")
                .setLooperScan(false)
                .setLooperWaitTime(5 * 1000)
                .setScanLineStyle(3)
                .setAutoLight(false)
                .setVisiblsLine(true)
                .setUnderDesText(getResources().getString(R.string.shuruduifangshoujihao))
                .setTranferBlockchianText(getResources().getString(R.string.gonglianzhuanhongdian))
                .create();

        // The callback runs after the scanner closes, and it uses invalidQrCodeDialog for every
        // rejected code.
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Logs.e(TAG, "onScanSuccess: " + result);
                String content = result.getContent();
                int type = result.getType();

                // Starts as an empty array, so a Base64 decode that throws leaves it empty and
                // sends the flow to the invalid-code branch.
                byte[] bytes = new byte[0];
                try {
                    bytes = Base64.decode(content, Base64.DEFAULT);
                } catch (Exception e) {

                }
                // Only a non-empty decode goes on to decryption; the empty branch means the else
                // handles both null and zero length.
                if (null != bytes && bytes.length != 0) {
                } else {
                    // This toggles the dialog: dismiss if already showing, otherwise show it, then
                    // stop processing this scan.
                    if (null != invalidQrCodeDialog) {
                        if (invalidQrCodeDialog.isShowing()) {
                            invalidQrCodeDialog.dismiss();
                        } else {
                            invalidQrCodeDialog.show();
                        }
                    }
                    return;
                }

                // DES-decrypts the Base64 payload with a fixed key; a null or empty result is
                // handled as an invalid code like a bad decode.
                byte[] desbytes = EnDecoderUtil.DESDecrypt("QR_DES_KEY_PLACEHOLDER", bytes);
                if (null == desbytes || desbytes.length == 0) {
                    if (null != invalidQrCodeDialog) {
                        if (invalidQrCodeDialog.isShowing()) {
                            invalidQrCodeDialog.dismiss();
                        } else {
                            invalidQrCodeDialog.show();
                        }
                    }
                    return;
                }
                // The decrypted bytes are decoded with the platform default charset and must form
                // a JSON object.
                String qr_decrypt_str = new String(desbytes);
                LogUtils.d("qr_decrypt_str=" + qr_decrypt_str);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(qr_decrypt_str);
                    // A "type" field in the payload overrides the type reported by the scanner;
                    // without one the scanner's value is used.
                    if (jsonObject.has("type")) {
                        type = jsonObject.getInt("type");
                    }

                    // The result and region values are read but not used; only id, userImg and
                    // userName go on to the transfer screen.
                    jsonObject.optString("result");
                    String jsonid = jsonObject.optString("id");
                    jsonObject.optString("region");
                    // Only type 0 opens the red-point transfer screen, with the payee id, avatar
                    // and name; every other type shows the invalid-code dialog.
                    if (type == 0) {
                        String userImg = jsonObject.optString("userImg");
                        String userName = jsonObject.optString("userName");
                        AtyTranPred.actionStart(AtyUserMine.this, jsonid,userImg,userName);
                    } else {
                        if (null != invalidQrCodeDialog) {
                            if (invalidQrCodeDialog.isShowing()) {
                                invalidQrCodeDialog.dismiss();
                            } else {
                                invalidQrCodeDialog.show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the other invalid paths, a JSON parse failure only shows the dialog
                    // and never dismisses it.
                    if (null != invalidQrCodeDialog && !invalidQrCodeDialog.isShowing()) {
                        invalidQrCodeDialog.show();
                    }
                }
            }

            @Override
            public void onJump() {
                AtySearchFriend.actionStart(AtyUserMine.this);
            }

            @Override
            public void jumpToBlockchain() {
                AtyTransferWithBlockchian.actionStart(AtyUserMine.this);
            }
        });
    }

    /**
     * Adds no handling of its own, so every event, including the UPDATE_PRED posts from the timer,
     * is handled by BaseActivity.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
    }

    /**
     * 初始化item
     *
     * @param data
     */
    private void initItemData(ListResponse<MineRightIconBean> data) {
        // Rebuilds the action list from scratch: old rows are removed, then one 50dp-high row is
        // inflated per entry.
        llItemParent.removeAllViews();
        LogUtils.i("userMineFragment data=" + data.toString());
        if (data.getData().size() > 0) {
            for (int i = 0; i < data.getData().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_mine_action, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
                view.setLayoutParams(params);
                ImageView ivLeftIcon = view.findViewById(R.id.iv_left_icon);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                ImageView ivRightIcon = view.findViewById(R.id.iv_right_icon);

                // Skipping the memory cache makes Glide fetch icons again instead of reusing
                // in-memory bitmaps; the current drawable serves as placeholder so a row does not
                // flash blank.
                RequestOptions options = new RequestOptions().skipMemoryCache(true);
                String leftImgUrl = "";
                if (!ExampleUtil.isEmpty(data.getData().get(i).getLeftIcon())) {
                    leftImgUrl = data.getData().get(i).getLeftIcon();
                    if (!data.getData().get(i).getLeftIcon().trim().startsWith("http")) {
                        leftImgUrl = "https://assets.example/" + data.getData().get(i).getLeftIcon();
                    }
                    if (leftImgUrl.startsWith("http")) {
                        leftImgUrl = leftImgUrl.replace("http://", "https://");
                    }
                    Glide.with(this).load(leftImgUrl).dontAnimate().placeholder(ivLeftIcon.getDrawable()).into(ivLeftIcon);
                }

                if (!ExampleUtil.isEmpty(data.getData().get(i).getRightIcon())) {
                    String rightImgUrl = data.getData().get(i).getRightIcon();
                    if (!data.getData().get(i).getRightIcon().trim().startsWith("http")) {
                        rightImgUrl = "https://assets.example/" + data.getData().get(i).getRightIcon();
                    }
                    if (rightImgUrl.startsWith("http")) {
                        rightImgUrl = rightImgUrl.replace("http://", "https://");
                    }
                    // The right icon is made visible only for entries that have one; others keep
                    // the layout's visibility.
                    ivRightIcon.setVisibility(View.VISIBLE);
                    Glide.with(this).load(rightImgUrl).dontAnimate().placeholder(ivRightIcon.getDrawable()).into(ivRightIcon);
                }
                if (!ExampleUtil.isEmpty(data.getData().get(i).getName())) {
                    tvTitle.setText(data.getData().get(i).getName());
                }

                // The loop index is copied to an effectively final local so the click listener can
                // capture it.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clickType 0 opens the entry's web URL titled with its name, and does
                        // nothing when the URL is empty; clickType 1 maps the entry's type to a
                        // native screen.
                        if (data.getData().get(finalI).getClickType() == 0) {//点击跳url
                            if (!ExampleUtil.isEmpty(data.getData().get(finalI).getClickTypeWebUrl())) {
                                AtyWebview.actionStart(AtyUserMine.this, data.getData().get(finalI).getClickTypeWebUrl(), data.getData().get(finalI).getName(), null);
                            }
                        } else if (data.getData().get(finalI).getClickType() == 1) {//根据类型跳转
                            // Only types 0, 1, 2 and 5 open a screen; any other type, or any other
                            // clickType, leaves the tap with no effect.
                            switch (data.getData().get(finalI).getType()) {
                                case 0://分享
                                    AtyShareList.actionStart(AtyUserMine.this);
                                    break;
                                case 1://反馈建议
                                    AtyFeedback.actionStart(AtyUserMine.this);
                                    break;
                                case 2:// 收藏夹
                                    AtyUserMineCollect.actionStart(AtyUserMine.this);
                                    break;
                                case 5://我的足迹
                                    LogUtils.d("我的足迹");
                                    AtyFootprint.actionStart(AtyUserMine.this);
                                    break;
                            }
                        }
                    }
                });
                // The row was inflated with a null root, so its parent is normally null; the check
                // keeps addView from throwing if it were already attached.
                ViewGroup p = (ViewGroup)view.getParent();
                if(p != null) {
                    p.removeView(view);
                }
                llItemParent.addView(view);

            }
        }
    }

    /**
     * Fills the header, miles section and mall entry from the user record, caches identity values
     * and keys in SharedPreferences, and stores the record in UserManager.
     */
    @Override
    public void onGetUserInfoSuccess(ResponeLogin.UserBean responeUserInfo) {
        LogUtils.e("onGetUserInfoSuccess responeUserInfo=" + responeUserInfo.toString());
        if (responeUserInfo != null) {
            userId = responeUserInfo.getId()+"";
            userName = responeUserInfo.getUserName();
            if (tvMileage != null) {
                tvMileage.setText(responeUserInfo.getTotalAsiaMilesReward()+"");
            }
            // Miles status 1 or 2 shows the linked account number and hides the bind prompt; 0
            // shows the prompt; any other value leaves both views as they were.
            if (responeUserInfo.getAsiaMilesStatus() == 1 || responeUserInfo.getAsiaMilesStatus() == 2) {
                tvAsiaId.setText(responeUserInfo.getAsiaMilesAccount());
                tvAsiaId.setVisibility(View.VISIBLE);
                llNoBinding.setVisibility(View.GONE);
            } else if (responeUserInfo.getAsiaMilesStatus() == 0){
                tvAsiaId.setVisibility(View.GONE);
                llNoBinding.setVisibility(View.VISIBLE);
            }

            // Feature switches come from the option JSON cached for the current language; when
            // nothing is cached the mall and miles visibility stay unchanged.
            String mOption = AppRpApplication.getOptionsByLang();

            if (!ExampleUtil.isEmpty(mOption)) {
                OptionBean optionBean = GsonUtils.parseJSON(mOption, OptionBean.class);
                LogUtils.i("本地缓存optionBean="+optionBean.toString());
                LogUtils.i("本地缓存optionBean optionBean.getWltSwitch() ="+optionBean.getWltSwitch());
                // shopSwitch 1 shows the mall-order entry and any other value hides it.
                if (optionBean.getShopSwitch() == 1) {//商城开关
                    llMallOrder.setVisibility(View.VISIBLE);
                } else {
                    llMallOrder.setVisibility(View.GONE);
                }
                // wltSwitch 1 shows the miles section; the status note appears only when the
                // traditional-script description is non-empty, and its text then follows the
                // language code.
                if (optionBean.getWltSwitch() == 1) {//亞洲萬里即享盛宴開關
                    llAsiaInfo.setVisibility(View.VISIBLE);
                    if (!ExampleUtil.isEmpty(responeUserInfo.getAsiaMilesStatusDesc())) {
                        llAsiaNotice.setVisibility(View.VISIBLE);
                        // Only "jt", "ft" and "en" set the text; any other code leaves tvAsiaDesc
                        // unchanged.
                        switch (AppRpApplication.getLange()) {
                            case "jt":
                                tvAsiaDesc.setText(responeUserInfo.getAsiaMilesStatusDescCn());
                                break;
                            case "ft":
                                tvAsiaDesc.setText(responeUserInfo.getAsiaMilesStatusDesc());
                                break;
                            case "en":
                                tvAsiaDesc.setText(responeUserInfo.getAsiaMilesStatusDescEn());
                                break;
                        }
                    } else {
                        llAsiaNotice.setVisibility(View.GONE);
                    }
                } else {
                    llAsiaInfo.setVisibility(View.GONE);
                    llAsiaNotice.setVisibility(View.GONE);
                    LogUtils.d("llAsiaInfo");
                }
            } else {
                LogUtils.i("本地缓存option为空");
            }

            // These cached values are what the rest of the app reads later, e.g. USER_ID in
            // initData and the setting click.
            SharedPreferencesUtil.putString(this, "USER_ID", String.valueOf(responeUserInfo.getId()));//存个id,不要存member
            SharedPreferencesUtil.putString(this, "memberId", responeUserInfo.getMemberId());
            SharedPreferencesUtil.putInt(this, "IS_SET_PSW", responeUserInfo.getIsSetPassword());
            UserManager.getInstance().setUserInfo(responeUserInfo);
            String headUrl = responeUserInfo.getUserImg();
            LogUtils.d("userImg=" + headUrl);
            // A full http URL is forced to https; a relative path is expanded by
            // ObmerelApi.getImageFullUrl; an empty string falls back to the bundled default
            // avatar.
            if (!headUrl.equals("")) {
                if (headUrl.startsWith("http")) {
                    String replaceHead = headUrl.replace("http://", "https://");
                    Glide.with(this).load(replaceHead).into(ivSex);
                } else {
                    Glide.with(this).load(ObmerelApi.getImageFullUrl(responeUserInfo.getUserImg())).into(ivSex);
                }
            } else {
                ivSex.setImageDrawable(getResources().getDrawable(R.drawable.user_test));
            }


            tvUserName.setText(responeUserInfo.getUserName());
            // The id line shows memberId through a formatted string resource, not the numeric id
            // stored under USER_ID.
            tvUserId.setText(getResources().getString(R.string.id_number, responeUserInfo.getMemberId()));
            LogUtils.d("inCome="+responeUserInfo.getIncomeToday());
            if (tvRedPointsNumber != null) {
                // The balance shown here is the cached value written by onGetPRedSucess, not a
                // field of this response, so it is 0 until a balance response has arrived.
                tvRedPointsNumber.setText(SharedPreferencesUtil.getInt(this, "getRedpoints",0)+"");
            }

            SharedPreferencesUtil.putString(this, "SP_PUBLICKEY", responeUserInfo.getPublicKey());

            String rsaPublicKey =  SharedPreferencesUtil.getString(this, "RSAPUBLICKEY","");

            // The stored RSA key is replaced only when the server sends a non-empty key that
            // differs; an empty server key never clears a stored one.
            if (!ExampleUtil.isEmpty(rsaPublicKey)) {
                if (rsaPublicKey.equals(responeUserInfo.getRsaPublicKey())) {
                    LogUtils.e("rsaPublicKey一致,不用操作");
                } else {
                    if (!ExampleUtil.isEmpty(responeUserInfo.getRsaPublicKey())) {
                        SharedPreferencesUtil.putString(this, "RSAPUBLICKEY",responeUserInfo.getRsaPublicKey());
                    }
                }
            } else {
                if (!ExampleUtil.isEmpty(responeUserInfo.getRsaPublicKey())) {
                    SharedPreferencesUtil.putString(this, "RSAPUBLICKEY",responeUserInfo.getRsaPublicKey());
                }
            }




        }
    }

    /**
     * Only the exact server message for a login timeout logs the user out and opens the login
     * screen; any other failure is just logged.
     */
    @Override
    public void onGetUserInfoFail(String msg) {
        LogUtils.e("onGetUserInfoFail==" + msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this,"");
        }
    }

    /**
     * Handles banner taps by entry type: 0 opens its link in the web view, 1 to 5 open native
     * screens or post an event, and any other type does nothing.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        String userToken = SharedPreferencesUtil.getString(this, "USER_TOKEN", "");
        // With no entries loaded nothing happens.
        if (adlistBeans.size()>0) {
            if (adlistBeans.get(position).getType() == 0) {
                String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                LogUtils.e(" mLatitude="+ mLatitude);
                LogUtils.e("mLongitude="+mLongitude);
                // Location is appended only when both stored latitude and longitude are non-empty.
                if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {

                    if (adlistBeans.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(this, adlistBeans.get(position).getImgLink()
                                + "&token=" + userToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude+"&lang="+ AppRpApplication.getLange(), "", adlistBeans.get(position));
                    } else {
                        AtyWebview.actionStart(this, adlistBeans.get(position).getImgLink()
                                + "?token=" + userToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude+"&lang="+ AppRpApplication.getLange(), "", adlistBeans.get(position));
                    }
                } else {

                    if (adlistBeans.get(position).getImgLink().contains("?")) {
                        AtyWebview.actionStart(this, adlistBeans.get(position).getImgLink()
                                + "&token=" + userToken +"&lang="+AppRpApplication.getLange(), "", adlistBeans.get(position));
                    } else {
                        AtyWebview.actionStart(this, adlistBeans.get(position).getImgLink()
                                + "?token=" + userToken +"&lang="+ AppRpApplication.getLange(), "", adlistBeans.get(position));
                    }
                }
            } else if (adlistBeans.get(position).getType() == 1) {//点点成金
                startActivity(new Intent(this, RedPointLijuanList.class));
            } else if (adlistBeans.get(position).getType() == 2) {//分享
                AtyShareList.actionStart(this);
            } else if (adlistBeans.get(position).getType() == 3) {
                // Type 3 only posts SHOW_DOLL_GAME; whichever subscriber registered for it opens
                // the game.
                EventBus.getDefault().post(BaseEvent.SHOW_DOLL_GAME);
            } else if (adlistBeans.get(position).getType() == 4) {//点点重金商戶詳情
                AtyMerchantDetail.actionStart(this, adlistBeans.get(position).getItemId());
            } else if (adlistBeans.get(position).getType() == 5) {//实物详情
                // The goods screen receives the item id converted to a string.
                AtyGoodsDetail.actionStart(this, null, adlistBeans.get(position).getItemId() + "", false);
            }

        }







    }

    /**
     * Caches the balance and today's income under getRedpoints and getIncomeToday, then shows
     * both; a null response changes nothing.
     */
    @Override
    public void onGetPRedSucess(GetUserPRedBean data) {
        if(data == null){
            return;
        }
        SharedPreferencesUtil.putInt(this, "getRedpoints", data.getPred());
        SharedPreferencesUtil.putInt(this, "getIncomeToday", data.getIncomeToday());
        int inCome = data.getIncomeToday();
        // The view null checks leave the cache writes in effect even if a view is missing.
        if (todayIncome != null) {
            LogUtils.d("inCome onGetPRedSucess="+inCome);
            todayIncome.setText(inCome+"");
        }

        if (tvRedPointsNumber != null) {
            tvRedPointsNumber.setText(data.getPred()+"");
        }
    }


/*
*轮播图 成功
*/
    @Override
    public void onUserBannerSuccess(BannerBean response) {
        LogUtils.e("onUserBannerSuccess="+response);
        adlistBeans = response.getData();
        banner.setDatas(response.getData());
    }

    @Override
    public void onUserBannerFail(String msg) {
        LogUtils.e("onUserBannerFail=" + msg);
    }

    /*
    获取epay信息成功
     */
    @Override
    public void onEPayInfoSuccess(EPayBean response, int type) {
        LogUtils.e("onEPayInfoSuccess response="+response.toString());

        // Tests the response's toString, not its fields, so it does not check whether individual
        // values are present.
        if (!ExampleUtil.isEmpty(response.toString())) {
            // The raw map is turned into a JSONObject so the SDK receives all seven fields as one
            // JSON string.
            HashMap paramsMap = new HashMap<>();//初始化集合
            paramsMap.put("merID", response.getMerID());
            paramsMap.put("appID", response.getAppID());
            paramsMap.put("areaCode", response.getAreaCode());
            paramsMap.put("appCustID", response.getAppCustID());
            paramsMap.put("dse_locale", response.getDse_locale());
            paramsMap.put("token", response.getToken());
            paramsMap.put("openUrl", response.getOpenUrl());

            try {
                JSONObject jsonObject = new JSONObject(paramsMap);
                String reformedJsonStr = jsonObject.toString();

                // 调用sdk接口商户传商户参数
                if (type==1){//二维码


                    // Only the payment-code path registers this activity as the SDK listener; the
                    // SDK then reports back through status.
                    ICBCPayHelper.setResponseListener(this);//回调监听，必须设置
                    ICBCPayHelper.showPaymentCode(this, reformedJsonStr, "2", "0");//调用界面
                } else if (type == 2) {//绑定
                    ICBCPayHelper.Bind(this, reformedJsonStr);
                } else if (type == 3) {//设置页
                    ICBCPayHelper.payMange(this, reformedJsonStr);
                } else if (type == 4) {//账单
                    ICBCPayHelper.bill(this, reformedJsonStr);
                } else if (type == 5) {
                    ICBCPayHelper.getCouponList(this, reformedJsonStr);
                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }


        }




    }



    @Override
    public void onEPayInfoFailure(String msg) {
        LogUtils.e("onEPayInfoFailure="+ msg);
    }

    /**
     * Controls two hints from the counts: the message dot follows new notifications, and the
     * coupon dot shows when there is a new gift or a gift being given.
     */
    @Override
    public void onNoticeNumSuccess(NoticeNumBean respons) {
        LogUtils.e("onNoticeNumSuccess respons="+respons);
        if (respons.getIsNotificationNew() > 0) {
            if (messageRedHint != null) {
                messageRedHint.setVisibility(View.VISIBLE);
            }
        } else {
            if (messageRedHint != null) {
                messageRedHint.setVisibility(View.GONE);
            }
        }
        if (respons.getIsUserGiftNew() > 0 || respons.getIsUserGiftGiving() > 0) {
            couponsRedHint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the coupon row's layout stable when the dot hides.
            couponsRedHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNoticeNumFailure(String msg) {
        LogUtils.e("onNoticeNumFailure msg="+msg);
    }

    /**
     * Pay SDK status callback; the location, code and message are only logged.
     */
    @Override
    public void status(int where, String code, String msg) {
        LogUtils.e(TAG+"收到监听");
        LogUtils.e("status where=" + where);
        LogUtils.e("status code=" + code);
        LogUtils.e("status msg=" + msg);
    }

    /**
     * The cached option JSON for the current language wins over this response; the response is
     * used only when no cache exists or its showPayTypes is null.
     */
    @Override
    public void getOptionSuccess(OptionBean respons) {
        LogUtils.e("respons="+ respons.toString());
        String optionsByLang = AppRpApplication.getOptionsByLang();
        OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
        if (!ExampleUtil.isEmpty(optionsByLang) && optionBean.getShowPayTypes() != null) {
            if (optionBean.getShowPayTypes()!=null && optionBean.getShowPayTypes().size() > 0) {
                if (optionBean.getShowPayTypes().get(0) != null) {
                    // Only the first pay type is checked: isShowUser 1 shows the pay block and its
                    // divider, and any other value hides both.
                    if (optionBean.getShowPayTypes().get(0).getIsShowUser() == 1) {
                        isShowEpay.setVisibility(View.VISIBLE);
                        isShowEpayView.setVisibility(View.VISIBLE);
                    } else {
                        isShowEpay.setVisibility(View.GONE);
                        isShowEpayView.setVisibility(View.GONE);
                    }
                }

            }

        } else {
            // With an empty or null list in the response, the pay block keeps the layout's
            // visibility.
            if (respons.getShowPayTypes() != null && respons.getShowPayTypes().size() > 0) {
                if (respons.getShowPayTypes() != null) {
                    if (respons.getShowPayTypes().size() > 0) {
                        if (respons.getShowPayTypes().get(0) != null) {
                            if (respons.getShowPayTypes().get(0).getIsShowUser() == 1) {
                                isShowEpay.setVisibility(View.VISIBLE);
                                isShowEpayView.setVisibility(View.VISIBLE);
                            } else {
                                isShowEpay.setVisibility(View.GONE);
                                isShowEpayView.setVisibility(View.GONE);
                            }
                        }

                    }



                }
        }
    }
    }

    /**
     * A failed option request leaves the pay block as laid out.
     */
    @Override
    public void getOptionFailure(String msg) {

    }

    /**
     * Returns true when storage write permission is already granted; otherwise it starts the
     * system request with the given code and returns false, so the caller waits for
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions(int requestCode) {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);

            return false;
        }
        return true;
    }

    /**
     * Each request code matches the pay type from onViewClicked; a grant repeats that getEPayInfo
     * call, and a denial or empty result shows a permission hint toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.e("onRequestPermissionsResult requestCode="+requestCode);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e("onRequestPermissionsResult 拿到了权限");
                    presenterEPay.getEPayInfo(1);
                } else {
                    LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                    ToastUtils.showShortToast(getResources().getString(R.string.epay_permission_hint));
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenterEPay.getEPayInfo(2);
                } else {
                    LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                    ToastUtils.showShortToast(getResources().getString(R.string.epay_permission_hint));
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenterEPay.getEPayInfo(3);
                } else {
                    LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                    ToastUtils.showShortToast(getResources().getString(R.string.epay_permission_hint));
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenterEPay.getEPayInfo(4);
                } else {
                    LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                    ToastUtils.showShortToast(getResources().getString(R.string.epay_permission_hint));
                }
                break;

        }
    }

    /**
     * Balance failures change nothing on screen; the cached balance stays as it was.
     */
    @Override
    public void onGetPRedFail(String msg) {

    }

    /**
     * Part of the user-info view contract; this screen does not use the member-info result.
     */
    @Override
    public void onGetMaanbokUserInfoSuccess(MaanbokMemberInfoBean responeUserInfo) {

    }

    @Override
    public void onGetMaanbokUserInfoFail(String msg) {

    }

}
