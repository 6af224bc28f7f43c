/*
 * Shows the signed-in user's settings screen: nickname, avatar, app version, language and links to
 * the help, about, account, voice and feedback screens. Presenter fields are built with this
 * activity as their view and report back through the on...Success and on...Fail callbacks below.
 * An avatar change runs as a chain: a bottom popup, then camera or gallery, then onActivityResult,
 * then a Base64 upload to the member server, then modImg. modImg posts UPDATE_USER_INFO, and
 * onBaseEvent answers it by fetching the member info again. Logout clears the stored ids and
 * tokens and opens the login screen. The update check compares a cached version string with the
 * installed one.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokMemberInfoBean;
import com.obmerel.redpoint.bean.UpdateUserIcon;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractCheckUpdate;
import com.obmerel.redpoint.contract.ContractLoginOut;
import com.obmerel.redpoint.contract.ContractUserIcon;
import com.obmerel.redpoint.contract.ContractUserImg;
import com.obmerel.redpoint.contract.ContractUserInfo;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.dao.net.respone.ResponseCheckUpdate;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterCheckUpdate;
import com.obmerel.redpoint.presenter.PresenterLoginOut;
import com.obmerel.redpoint.presenter.PresenterUpdateIcon;
import com.obmerel.redpoint.presenter.PresenterUserImg;
import com.obmerel.redpoint.presenter.PresenterUserInfo;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GlideEngine;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.util.VersionStringComparator;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.util.updateapp.util.UpdateAppUtils;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chb.http.TextHttpResponseHandler;
import com.google.gson.Gson;
import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.orhanobut.logger.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.socket.global.Global;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several presenter view contracts. Each presenter field below is created with this
 * activity as its view, so its network results arrive in the matching callback methods of this
 * class.
 */
public class AtyUserSetting extends BaseActivity implements ContractUserIcon.IView, ContractUserInfo.IView,
        ContractLoginOut.IView, ContractCheckUpdate.IView, ActivityCompat.OnRequestPermissionsResultCallback, ContractUserImg.IView {
    private static final String TAG = "AtyUserSetting";
    /**
     * One key serves two stores: the Intent extra read in onCreate and the SharedPreferences entry
     * read in initView and onUpdateUserIconSuccess and cleared on logout.
     */
    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME = "USER_NAME";
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.imageView_user)
    CircleImageView imageViewUser;
    @BindView(R.id.ll_user_change)
    LinearLayout llUserChange;
    @BindView(R.id.tv_merber_number)
    TextView tvMemberNumber;
    @BindView(R.id.rl_useremail)
    RelativeLayout rlUseremail;
    @BindView(R.id.tv_daiyazheng)
    TextView tvDaiyazheng;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.lv_help)
    LinearLayout lvHelp;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.version_hint)
    ImageView versionHint;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.control_voice_ll)
    LinearLayout controlVoiceLl;
    /**
     * Both permissions are requested together when write access is missing.
     * onRequestPermissionsResult checks only grantResults[0], which belongs to the first entry
     * here, the read permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * 申请读取内存卡权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 修改图标
     */
    private PresenterUpdateIcon presenterUpdateIcon = new PresenterUpdateIcon(this);
    /**
     * Second step after an icon upload: onUpdateUserIconSuccess passes the returned image to this
     * presenter, and its result arrives in onModifyUserImgSuccess or onModifyUserImgFail.
     */
    private PresenterUserImg updateHead = new PresenterUserImg(this);
    /**
     * 获取用户信息
     */
    private PresenterUserInfo presenterUserInfo = new PresenterUserInfo(this);
    /**
     * Set first from the launching Intent in onCreate. initView then overwrites it with the stored
     * USER_ID preference, or with an empty string if none is stored.
     */
    private String userId;
    private String userName;
    /**
     * PopupWindow实现上拉弹出框
     */
    private View popupView;
    /**
     * Built lazily on the first changeIcon call and then reused. The click listeners built at that
     * time refer to this field.
     */
    private PopupWindow popupWindow;
    //选择 照片弹出框动画
    private TranslateAnimation animation;
    /**
     * 管家婆用户信息
     */
    private MaanbokMemberInfoBean maanbokUserInfo;
    /**
     * 退出
     */
    private PresenterLoginOut presenterLoginOut = new PresenterLoginOut(this);

    /**
     * 检测更新
     */
    private PresenterCheckUpdate presenterCheckUpdate = new PresenterCheckUpdate(this);
    /**
     * onCreate replaces the default with the cached "APP_VERSION" preference, or with an empty
     * string when none is cached. An empty value turns off both the version hint and the update
     * button's action.
     */
    private String version = "1.0";
    //当前版本号
    private String version_code = "1";
    //对版本的描述
    private String version_desc = "1";
    //更新下载链接
    private String version_d_url = "1";
    /**
     * Read in initView. The value 1 picks the simplified Chinese pages, 2 the traditional Chinese
     * pages, and any other value the English pages.
     */
    int selectLanguage = 0;

    /**
     * Packs the id and name into the Bundle that onCreate reads back under the same two keys.
     */
    public static void actionStart(Context context, String userId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putString(USER_NAME, userName);
        UiSkip.startAty(context, AtyUserSetting.class, bundle);
    }

    /**
     * Views must be bound before initView, because initView writes versionTv and tvLanguage. The
     * two presenter requests start in parallel, and their results come back through the callback
     * methods. The comparator is created here and is also used later by the update button and
     * onCheckUpdateSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersetting);
        ButterKnife.bind(this);
        tvBack.setText("");
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            userId = bundle.getString(USER_ID);
            userName = bundle.getString(USER_NAME);
        }
        initView();
        // The success callback for this request, onGetUserInfoSuccess, is empty. Only a failure
        // has an effect here: it shows a toast and, on the login-timeout message, logs the user
        // out.
        presenterUserInfo.doGetUserInfoNoneForPRed(userId);
        //获取管家婆用户信息
        presenterUserInfo.doGetMaanbokUserInfo();
        LogUtils.e(TAG + "--onCreate-- userId=" + userId);
        // An empty default skips the block below, so the hint keeps whatever visibility the layout
        // gives it.
        version = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "APP_VERSION", "");
        if (comparator == null) {
            comparator = new VersionStringComparator();
        }
        if (!ExampleUtil.isEmpty(version)) {
            // The hint is shown only when the comparator returns 1 or more for the cached version
            // against the installed version Utils reports. Any lower result hides it.
            if (comparator.compare(version, Utils.getVersion(AtyUserSetting.this)) >= 1) {
                versionHint.setVisibility(View.VISIBLE);
            } else {
                versionHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity
     */
    public void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked. If it is missing, the request is made and the
        // camera is opened later in onRequestPermissionsResult. If it is granted, the camera opens
        // at once. Both paths use PictureConfig.REQUEST_CAMERA, so onActivityResult handles them
        // alike. Any exception is only printed.
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                PictureSelector.create(AtyUserSetting.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the static texts and picks the help and about URLs. A package-lookup failure leaves
     * versionTv unchanged. Example: versionName "2.1.0" is shown as "V2.1.0".
     */
    private void initView() {
        UserManager.getInstance().getUserInfo();
        userId = SharedPreferencesUtil.getString(AtyUserSetting.this, USER_ID,
                "");
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            versionTv.setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        selectLanguage = SharedPreferencesUtil.getSelectLanguage(AtyUserSetting.this);
        LogUtils.e("selectLanguage=" + selectLanguage);
        // Example: selectLanguage 2 gives getWebUrl() + "apphtml/helpCenter.html" and
        // "apphtml/about.html", labelled "繁體中文". The value 0 falls to the English branch.
        if (selectLanguage == 1) {
            url_bangzhuyukefu = ApiConstants.getWebUrl() + "apphtml/helpCenter_zh_cn.html";
            url_about = ApiConstants.getWebUrl() + "apphtml/about_zh_cn.html";
            tvLanguage.setText("简体中文");
        } else if (selectLanguage == 2) {
            url_bangzhuyukefu = ApiConstants.getWebUrl() + "apphtml/helpCenter.html";
            url_about = ApiConstants.getWebUrl() + "apphtml/about.html";
            tvLanguage.setText("繁體中文");
        } else {
            url_bangzhuyukefu = ApiConstants.getWebUrl() + "apphtml/helpCenter_en.html";
            url_about = ApiConstants.getWebUrl() + "apphtml/about_en.html";
            tvLanguage.setText("English");
        }
    }

    /**
     * 帮助与客服页面
     */
    private String url_bangzhuyukefu = "";

    /**
     * 关于页面
     */
    private String url_about = "";

    /**
     * One handler serves every id in the annotation. Ids not listed there never reach the switch.
     */
    @OnClick({R.id.btn_login, R.id.ll_language, R.id.ll_user_change, R.id.ll_usersafe, R.id.rl_useremail,
            R.id.ll_update, R.id.tv_back, R.id.iv_back, R.id.ll_username, R.id.lv_help, R.id.ll_feedback,
            R.id.ll_about, R.id.control_voice_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.control_voice_ll:
                AtySetVoice.actionStart(AtyUserSetting.this);
                break;
            case R.id.ll_language:
                AtySelectLanguage.actionStart(AtyUserSetting.this);
                break;
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
            // Logout runs in order. The push alias is unset while MAANBOK_USER_ID still holds the
            // id the alias is built from. Then the server logout is sent, the local session is
            // ended, the four id and token entries and the stored name are blanked, and the login
            // screen opens. doLoginOut is asynchronous, so its callbacks can come after finish().
            case R.id.btn_login:
                //退出
                String maanbokUserId = SharedPreferencesUtil.getString(AtyUserSetting.this, "MAANBOK_USER_ID", "");
                LogUtils.e(" MainActivity onCreate userId=" + userId);
                LogUtils.e("当前app包名=" + getApplicationInfo().packageName);
                // The alias is "prod_" plus the stored member id, for example "prod_12345". It is
                // unset only when the user is logged in and an id is stored.
                if (UserManager.getInstance().isLogin() && !ExampleUtil.isEmpty(maanbokUserId)) {
                    MiPushClient.unsetAlias(AtyUserSetting.this, "prod_" + maanbokUserId, null);
                }

                presenterLoginOut.doLoginOut(0);
                UserManager.getInstance().logout();
                SharedPreferencesUtil.putString(AtyUserSetting.this, USER_ID, "");
                SharedPreferencesUtil.putString(AtyUserSetting.this, "USER_TOKEN", "");
                SharedPreferencesUtil.putString(AtyUserSetting.this, "MAANBOK_USER_ID", "");
                SharedPreferencesUtil.putString(AtyUserSetting.this, "MAANBOK_USER_TOKEN", "");
                //清除积分软件 管家婆用户名
                SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", "");
                startActivity(new Intent(AtyUserSetting.this, LoginAndRegisterActivity.class));
                finish();
                break;
            case R.id.ll_user_change:
                changeIcon();
                // The window is dimmed after the popup is shown. The popup's dismiss listener and
                // its buttons undim it.
                lightoff();
                break;
            case R.id.ll_username:
                AtyUsernameSetting.actionStart(AtyUserSetting.this, userName);
                break;
            case R.id.rl_useremail:
                //邮箱改为会员编号
                AtyEmailSetting.actionStart(AtyUserSetting.this, tvMemberNumber.getText().toString());
                break;
            case R.id.ll_feedback:
                AtyFeedback.actionStart(AtyUserSetting.this);
                break;

            case R.id.ll_usersafe:
                AtySafeSetting.actionStart(AtyUserSetting.this);
                // The last argument is "666666" when the stored "city " preference equals its
                // default string, and "666001" otherwise. uploadHeadImg and modImg make the same
                // choice from the same key.
                AppRpApplication.uploadLog("page_source","","进入修改密码页面","设置页面",
                        "" + (SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),
                                "city " , "澳门").equals("澳门") ? 666666 : 666001));
                break;
            case R.id.ll_about:
                AtyWebview.actionStart(AtyUserSetting.this, url_about, "", null);
                break;
            case R.id.lv_help://帮助客服
                AtyWebview.actionStart(AtyUserSetting.this, url_bangzhuyukefu, "", null);
                break;
            case R.id.ll_update://版本检测与升级
                // The server is asked only when a cached version exists and is newer than the
                // installed one. onCheckUpdateSuccess then compares the server's answer again. An
                // empty cached version makes the click do nothing, with no toast.
                if (!ExampleUtil.isEmpty(version)) {
                    LogUtils.i("检测更新 version=" + version);
                    if (comparator.compare(version, Utils.getVersion(AtyUserSetting.this)) >= 1) {
                        LogUtils.d("版本大于1需要更新");
                        presenterCheckUpdate.doCheckUpdate("1", Utils.getVersion(AtyUserSetting.this));
                    } else {
                        LogUtils.d("version缓存的版本=" + version);
                        LogUtils.d("app版本version=" + Utils.getVersion(AtyUserSetting.this));
                        ToastUtils.showShortToast(getResources().getString(R.string.yijingshizuixin));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改头像
     */
    private void changeIcon() {
        // The popup is built only once: full width, wrapped height, anchored to the bottom centre.
        // setBackgroundDrawable together with focusable and outside-touchable lets a touch outside
        // close it, and that close fires the dismiss listener, which restores brightness.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.item_change_icon, null);
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // 设置弹出窗体可点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            //设置弹出动画
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                    1f, Animation.RELATIVE_TO_PARENT, 0f);
            //设置插入器
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            //拍照
            popupView.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taking a photo goes through the permission check first. The popup closes
                    // right away, and its dismiss listener restores the window alpha.
                    singlePhoto();
                    popupWindow.dismiss();
                }
            });
            //本地照片
            popupView.findViewById(R.id.tvSelectPhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPhoto();
                    popupWindow.dismiss();
                    lighton();
                }
            });
            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        // showAtLocation does nothing on a popup that is already showing. Dismissing first lets
        // the popup be shown again and its slide animation replayed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation(llUserChange, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    //相册
    private void selectPhoto() {
        // Opens the gallery for exactly one image with cropping and compression turned on. Images
        // under 100 KB are left uncompressed. The result returns to onActivityResult under
        // CHOOSE_REQUEST, where the cropped, compressed or original path is chosen.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())  //只显示图片
                .theme(R.style.picture_default_style)  //样式风格
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)  //每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)  //多选or单选   PictureConfig.MULTIPLE
                .isPreviewImage(true)  //是否可以预览 binary
                .isPreviewVideo(false)  // 是否可预览视频 binary
                .isEnablePreviewAudio(false) //是否可播放音频 binary
                .isCamera(true) //是否显示拍照按钮 binary
                .isZoomAnim(true)  //图片列表点击 缩放效果
                .imageFormat("image/png") //拍照保存图片格式后缀 string
                .setOutputCameraPath("/CustomPath")  //自定义拍照保存路径 string
                .isEnableCrop(true) // 是否裁剪 binary
                .isCompress(true)// 是否压缩 binary
                .withAspectRatio(16, 9)
                .hideBottomControls(false)// 是否显示uCrop工具栏 binary
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 binary
                .circleDimmedLayer(true)// 是否圆形裁剪 binary
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)  //是否开启点击声音 binary
                .rotateEnabled(true) // 裁剪是否可旋转图片 binary
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 binary
                .isPreviewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) binary
                .minimumCompressSize(100)  // 小于xx KB图片不压缩
                .imageEngine(GlideEngine.createGlideEngine()) //需要继承ImageEngine 实现自己的图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 拍照
     */
    private void singlePhoto() {
        // The camera always goes through verifyStoragePermissions, which either opens it directly
        // or waits for the permission result.
        verifyStoragePermissions(AtyUserSetting.this);
    }


    /**
     * 把Activity的背景设为黑色
     * 当然当Popupwindow消失的时候我们也要相应的把Activity的背景恢复为原来的样子
     */
    private void lightoff() {
        // Sets the whole window to 30% opacity while the popup is up. lighton restores it to 1.0.
        // Calling lighton more than once has no further effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 背景恢复
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Acts only on RESULT_OK, so a cancelled camera or gallery leaves the avatar unchanged. The
     * selection list is read from the returned Intent whichever request code arrived.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            LogUtils.e("requestCode" + requestCode);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            String photoPath = null;
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // The loop keeps the path of the last item. With single selection that is the only
            // item.
            for (LocalMedia media : localMedia) {
                Logs.i("AtyUserSetting", "是否压缩:" + media.isCompressed());
                Logs.i("AtyUserSetting", "压缩:" + media.getCompressPath());
                Logs.i("AtyUserSetting", "原图:" + media.getPath());
                Logs.i("AtyUserSetting", "是否裁剪:" + media.isCut());
                Logs.i("AtyUserSetting", "裁剪:" + media.getCutPath());
                Logs.i("AtyUserSetting", "是否开启原图:" + media.isOriginal());
                Logs.i("AtyUserSetting", "原图路径:" + media.getOriginalPath());
                Logs.i("AtyUserSetting", "Android Q 特有Path:" + media.getAndroidQToPath());
                Logs.i("AtyUserSetting", "宽高: " + media.getWidth() + "x" + media.getHeight());
                Logs.i("AtyUserSetting", "Size: " + media.getSize());
                // The path is picked by media state. Cropped but not compressed gives the cut
                // path. Compressed gives the compress path; the second half of that test is
                // already covered by isCompressed(). Otherwise the original path is used. Example:
                // cropped and compressed gives getCompressPath().
                if (media.isCut() && !media.isCompressed()) {
                    //裁剪图
                    photoPath = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    //压缩图
                    photoPath = media.getCompressPath();
                } else {
                    photoPath = media.getPath();
                    //原图
                }
                // A content-scheme string is turned into its URI path only when the image was
                // neither cropped nor compressed. Processed images already come back as file
                // paths.
                if (PictureMimeType.isContent(photoPath) && !media.isCut() && !media.isCompressed()) {
                    //Android Q特有的没有裁剪和压缩的Content类型就需要在这里处理
                    photoPath = Uri.parse(photoPath).getPath();
                }
            }
            // CHOOSE_REQUEST is the gallery request and REQUEST_CAMERA the camera request. These
            // must match the codes passed to forResult in selectPhoto, verifyStoragePermissions and
            // onRequestPermissionsResult.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // The local file is shown at once, with no disk cache, before the upload finishes.
                // A later upload or JSON failure reloads the avatar through restoreAvatar.
                Glide.with(AtyUserSetting.this).load(photoPath).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViewUser);
                //上传到积分软件自己的服务器
                if (!ExampleUtil.isEmpty(photoPath)) {
                    uploadHeadImg(photoPath);
                } else {
                    LogUtils.e("头像地址为空");
                }
            }
        }
    }

    /**
     * 上传头像
     *
     * @param photoPath
     */
    private void uploadHeadImg(String photoPath) {
        // Uploads the avatar to the member server. It reads the file into NO_WRAP Base64,
        // URL-encodes it, and puts it inside the JSON-like param of a hand-built form body. The
        // name comes from getFileTypeIndex plus ".png". The call is asynchronous, so results
        // arrive off the main thread, and UI work is posted back with runOnUiThread.
        final File file = new File(photoPath);
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        // The same city-to-code choice as modImg and the uploadLog call. The chosen number becomes
        // a path segment of the upload URL.
        int code = city.equals("澳门") ? 666666 : 666001;

        String encodeFileToBase64Binary = fileToBase64(file);
        String fileTypeIndex = getFileTypeIndex(file.getName());
        // The Base64 text is URL-encoded because it sits inside an x-www-form-urlencoded body,
        // where '+' and '/' would otherwise not reach the server unchanged.
        String escape_filedatastr = Global.encodeURIComponent(encodeFileToBase64Binary);
        LogUtils.d("fileName=" + fileTypeIndex);
        LogUtils.d("fileName===========" + file.getName());
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
            {
                @Override
                public void log(String message)
                {
                    LogUtils.e(message);
                }
            });
            // HEADERS level logs request and response headers only, so the interceptor leaves the
            // large image body out of the log.
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // The token is appended to the body after "&token=" as it is, without URL encoding.
            final String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN");

            // A new client is built for each upload, with a 30-second connect timeout and the
            // header-logging interceptor.
            OkHttpClient okHttpClient=new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
            MediaType mediaType=MediaType.parse("application/x-www-form-urlencoded");
            RequestBody requestBody=RequestBody.create(mediaType, "version=1.0.0&param={\"type\":\"memLogo\",\"imgData\":\"data:image/jpeg;base64,"+escape_filedatastr+"\",\"imgName\":\""+fileTypeIndex+".png\"}&token="+token);
            Logger.d("params="+"version=1.0.0&param={\"type\":\"memLogo\",\"imgData\":\"data:image/jpeg;base64,"+escape_filedatastr+"\",\"imgName\":\""+fileTypeIndex+".png\"}");
            Request request=new Request.Builder().url(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + code + "/uploadImg").addHeader("Content-Type","application/x-www-form-urlencoded").post(requestBody).build();
            // enqueue returns at once. onFailure and onResponse run on an OkHttp worker thread,
            // which is why restoreAvatar and modImg are posted to the UI thread.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("TAG-失败："+e.toString());
                    restoreAvatar();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory.
                    String data=response.body().string();
                    LogUtils.e("TAG-成功："+data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Only errorCode "000" leads on to modImg. Any other code ends the flow
                        // with nothing shown to the user; a missing key throws a JSONException and
                        // the stored avatar is loaded again.
                        if (jsonObject.getString("errorCode").equals("000")) {
                            JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                            final String imgUrl = jsonObject_data.getString("fullURL");
                            // A successful response with an empty fullURL ends the flow quietly
                            // and leaves the local preview in place.
                            if (!ExampleUtil.isEmpty(imgUrl)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        modImg(imgUrl);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        restoreAvatar();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the default drawable, then fetches the member info again. A successful fetch loads the
     * stored image URL back into the view. The work is posted with runOnUiThread because callers
     * include OkHttp worker threads.
     */
    private void restoreAvatar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageViewUser.setImageResource(R.drawable.user_test);
                presenterUserInfo.doGetMaanbokUserInfo();
            }
        });
    }

    /**
     * Allocates an array of the file's length and fills it with a single read call. NO_WRAP keeps
     * the result on one line. If opening or reading fails, the exception is printed and the array
     * as it stands is encoded.
     */
    private String encodeFileToBase64Binary(File file) {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            bufferedInputStream.read(bytes, 0, size);
            bufferedInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Streams the file into memory through a 1 KB buffer, then encodes it with BASE64Encoder.
     * trim() removes leading and trailing whitespace from the encoded text. Any IO failure leaves
     * the result null, and the finally block closes whichever streams were opened.
     */
    public static String FileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            in = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(in);
            byteArrayOutputStream = new ByteArrayOutputStream();
            bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);

            int len = -1;
            byte[] bufferTemp = new byte[1024];
            while ((len = bufferedInputStream.read(bufferTemp)) != -1) {
                bufferedOutputStream.write(bufferTemp, 0, len);
            }
            bufferedOutputStream.flush();
            byte[] bytes = byteArrayOutputStream.toByteArray();
            BASE64Encoder encoder = new BASE64Encoder();
            base64 = encoder.encodeBuffer(bytes).trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * base64转为文件存到指定文件名和路径
     * base64 : base64字符串
     * fileName: 文件名
     * path      路径
     */
    public  void base64ToFile(String base64, String fileName, String path) {
        // Spaces are turned back into '+', because a '+' in Base64 text becomes a space when the
        // text has passed through form or URL decoding. The target directory is created if
        // missing. The decoded bytes go to path/fileName, and FileOutputStream truncates any
        // existing file there. Every failure is printed and swallowed.
        base64 = base64.replaceAll(" ", "+");

        File file = new File(path);
        //创建文件目录
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            LogUtils.e("base64ToFile: 文件不存在,创建" + mkdirs);
        }

        BASE64Decoder decoder = new BASE64Decoder();
        BufferedInputStream bufferInputStream = null;
        ByteArrayInputStream byteInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Base64解码
            byte[] bytes = decoder.decodeBuffer(base64);
            byteInputStream = new ByteArrayInputStream(bytes);
            bufferInputStream = new BufferedInputStream(byteInputStream);
            // The log text is a plain literal followed by the byte count; Java does not substitute
            // anything into the "${bytes}" part.
            LogUtils.e("base64ToFile: ${bytes}=="+bytes.length);

            File imageFile = new File(path + "/" + fileName);
            fileOutputStream = new FileOutputStream(imageFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            byte[] buffer = new byte[1024];
            int len = bufferInputStream.read(buffer);
            while (len != -1) {
                bufferedOutputStream.write(buffer, 0, len);
                len = bufferInputStream.read(buffer);
            }
            bufferedOutputStream.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭流
            if (null != bufferedOutputStream) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != bufferInputStream) {
                try {
                    bufferInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null input gives an empty string. Otherwise newline characters are removed with
     * String.replace, which matches literal text rather than a pattern.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            dest = str.replace("\\s", "");
            dest=dest.replace("\n", "");
        }
        return dest;
    }
    /**
     * Used by uploadHeadImg. available() sizes the array, one read fills it, and only the bytes
     * actually read are encoded, with NO_WRAP. Example: a 3-byte file gives 4 Base64 characters
     * with no line breaks. If the file cannot be opened or read, the method returns null.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Returns the part after the last dot. Example: "a.b.jpg" splits into ["a", "b", "jpg"] and
     * gives "jpg". A name with no dot is returned whole.
     */
    public String getFileType(String filename) {
        String[] fileType = filename.split("\\.");
        LogUtils.d(fileType[fileType.length - 1]);
        return fileType[fileType.length - 1];
    }
    /**
     * length - length is always 0, so this returns the part before the first dot. Example:
     * "IMG_01.crop.png" gives "IMG_01", which uploadHeadImg sends as "IMG_01.png". Splitting a
     * name that starts with a dot gives an empty first part.
     */
    public String getFileTypeIndex(String filename) {
        String[] fileType = filename.split("\\.");
        LogUtils.d(fileType[fileType.length - fileType.length]);
        return fileType[fileType.length - fileType.length];
    }

    /**
     * 调用 api/member/{city}/modInfo 修改管家婆的图片
     */
    private void modImg(final String imgUrl) {
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int code = city.equals("澳门") ? 666666 : 666001;
        HBaseRequestParams params = new HBaseRequestParams(1);
        Gson gson = new Gson();
        if (maanbokUserInfo != null) {
            maanbokUserInfo.setImg(imgUrl);
        }
        String json = gson.toJson(maanbokUserInfo);
        final String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            final String url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + code + "/modInfo?version=1.0.0&param=" + URLEncoder.encode(json,
                    "UTF-8") + "&token=" + token;
            APPRestClient.post(url, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String result, Throwable throwable) {
                    LogUtils.e("onFailure,s=" + result);
                    restoreAvatar();
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String result) {
                    LogUtils.e("onSuccess,result=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        // Only "000" counts as success. Any other code, and a missing errorMessage
                        // (which throws before this test), gives no toast. A JSONException
                        // restores the stored avatar.
                        if (errorCode.equals("000")) {
                            ToastUtils.showShortToast(errorMessage);
                            EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        restoreAvatar();
                    }
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Only these two presenters are released here; the other presenter fields get no matching
        // call in this class.
        super.onDestroy();
        presenterUpdateIcon.onViewDestroy();
        presenterUserInfo.onViewDestroy(this);
    }

    /**
     * Clears the picture selector's image cache, then chains to updateHead with the returned
     * image. The user id is read fresh from preferences, not from the userId field.
     */
    @Override
    public void onUpdateUserIconSuccess(UpdateUserIcon updateUserIcon, int type, String filePath) {
        //删除缓存
        PictureFileUtils.deleteCacheDirFile(AtyUserSetting.this, PictureMimeType.ofImage());
        String userId = SharedPreferencesUtil.getString(AtyUserSetting.this, USER_ID,
                "");
        LogUtils.e("onUpdateUserIconSuccess  userImg=" + updateUserIcon.getImage());
        updateHead.doModifyUserImg(userId, updateUserIcon.getImage());
    }

    @Override
    public void onUpdateUserIconFail(String msg) {
        ToastUtils.showShortToast(msg);
        // Only the exact message "登录超时" ends the session and opens the login screen. Any other
        // message is just toasted.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyUserSetting.this, "");
            finish();
        }
    }

    /**
     * Left empty. The nickname and avatar shown here come from onGetMaanbokUserInfoSuccess.
     */
    @Override
    public void onGetUserInfoSuccess(ResponeLogin.UserBean userInfo) {
    }

    @Override
    public void onGetUserInfoFail(String msg) {
        ToastUtils.showShortToast(msg);
        //登录超时
        LogUtils.e("onGetUserInfoFail==" + msg);
        // Same rule as onUpdateUserIconFail: the message is toasted and also logged, and only the
        // exact login-timeout text triggers logout and closes this screen.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyUserSetting.this, "");
            finish();
        }
    }

    /**
     * Keeps the bean for modImg to change and resend. The "?random=" suffix with the current
     * milliseconds makes every load a new URL, so Glide fetches again instead of showing a cached
     * old avatar. The current drawable is used as placeholder to avoid a blank flash. The nickname
     * is set even when no image URL is present.
     */
    @Override
    public void onGetMaanbokUserInfoSuccess(MaanbokMemberInfoBean responeUserInfo) {
        maanbokUserInfo = responeUserInfo;
        String userImg = responeUserInfo.getImg();
        if (userImg != null && !userImg.equals("")) {
            Glide.with(AtyUserSetting.this)
                    .load(userImg + "?random=" + System.currentTimeMillis())
                    .apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                    .placeholder(imageViewUser.getDrawable())
                    .fallback(R.drawable.user_test)
                    .error(R.drawable.user_test).into(imageViewUser);
        }
        tvUserName.setText(responeUserInfo.getNickName());
    }

    @Override
    public void onGetMaanbokUserInfoFail(String msg) {
        // A failure only logs. maanbokUserInfo keeps any earlier value, and the avatar view is not
        // touched.
        LogUtils.d("onGetMaanbokUserInfoFail msg=" + msg);
    }

    /**
     * The base class handles the event first. UPDATE_USER_INFO, posted by modImg and
     * onModifyUserImgSuccess, fetches the member info again so the new avatar and nickname are
     * shown.
     */
    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case UPDATE_USER_INFO:
                presenterUserInfo.doGetMaanbokUserInfo();
                LogUtils.e(TAG + " --onBaseEvent--  userId=" + userId);
                break;
            default:
                break;
        }
    }

    /**
     * After the server confirms logout, the push alias is set to an empty string through setAlias.
     */
    @Override
    public void onLoginOutSuccess(String msg) {
        LogUtils.e("AtyUserSetting登出成功=》" + msg);
        setAlias("");
    }

    /**
     * Stops early, logging the value, when ExampleUtil rejects the alias. Otherwise it builds a
     * set-alias request and increments the shared static sequence before passing it in, so each
     * call carries a new sequence number.
     */
    private void setAlias(String alias) {
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            LogUtils.e("JIGUANG 格式不对 " + alias);
            return;
        }

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;

        tagAliasBean.isAliasAction = true;

        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

    }

    @Override
    public void onLoginOutFailure(String errMsg) {
        LogUtils.e("AtyUserSetting登出失败=》" + errMsg);
    }

    /**
     * Created in onCreate and shared by the hint check, the update button and
     * onCheckUpdateSuccess.
     */
    private VersionStringComparator comparator;

    /**
     * 接收升级数据结果
     */
    @Override
    public void onCheckUpdateSuccess(ResponseCheckUpdate updateInfo) {
        String latestVersion = updateInfo.getCode();
        LogUtils.d("更新 latestVersion" + latestVersion);
        if (comparator.compare(latestVersion, Utils.getVersion(AtyUserSetting.this)) >= 1) {
            showUpdate(updateInfo);
            LogUtils.d("需要更新 latestVersion" + latestVersion);
        } else {
            Toast.makeText(AtyUserSetting.this, getResources().getString(R.string.dangqianbanben), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckUpdateFailure(String errMsg) {
    }

    /**
     * The server code is passed as both the version code and the version name. An isForceUpdate
     * value of exactly 1 makes the update forced, and any other value makes it optional.
     */
    private void showUpdate(ResponseCheckUpdate data) {
        UpdateAppUtils
                .from(AtyUserSetting.this)
                .serverVersionCode(data.getCode())
                .serverVersionName(data.getCode())//更新的版本名称
                .apkPath(data.getUrl())//更新链接地址
                .updateInfo(data.getDesc())//更新日志信息
                .isForce(data.getIsForceUpdate() == 1)//强制更新
                .update(false);
    }

    public static final int REQUEST_READ_PHONE_STATE = 100;

    /**
     * Handles only the storage request code. It opens the camera with the same REQUEST_CAMERA code
     * as verifyStoragePermissions, so the result goes through the same onActivityResult branch. An
     * empty or denied result is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //调用相机
                PictureSelector.create(AtyUserSetting.this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult
            } else {
                LogUtils.e("用户拒绝权限");
            }
        }
    }

    /**
     * Posting the event makes onBaseEvent fetch the member info again, so the new avatar replaces
     * the local preview.
     */
    @Override
    public void onModifyUserImgSuccess(String msg) {
        LogUtils.e("onModifyUserImgSuccess msg=" + msg);
        EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
    }

    @Override
    public void onModifyUserImgFail(String msg) {
        // Only the login-timeout text ends the session. Other failure messages are dropped without
        // a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyUserSetting.this, "");
            finish();
        }
    }

    /**
     * 领取购物券弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        if (event.getType() == 0) {
            new PushCouponsDialog(AtyUserSetting.this, event.getList(), event.getCount()).show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

}
