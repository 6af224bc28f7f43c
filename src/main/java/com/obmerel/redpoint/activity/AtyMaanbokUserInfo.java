/*
 * Shows the signed-in user's profile and settings page: avatar, name, email and its verification
 * state, display language, app version and an update hint, with rows that open other screens or
 * log out. onCreate reads the extras, fills the views from the locally cached user through
 * initView, then asks PresenterUserInfo for fresh data, which onGetUserInfoSuccess draws over the
 * cached values. Changing the avatar runs from a bottom popup to the camera (after the storage
 * permission) or the gallery, then through onActivityResult. From there the file goes to
 * PresenterUpdateIcon, and the returned image name goes to PresenterUserImg. Its success posts
 * BaseEvent.UPDATE_USER_INFO, and onBaseEvent answers that event by fetching the user again.
 * Update checks compare a version cached under APP_VERSION with the installed one before asking
 * the server.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.obmerel.redpoint.dao.net.ObmerelApi;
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
import com.obmerel.redpoint.util.updateapp.util.UpdateAppUtils;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter below is built with this activity as its view, so every network result comes back
 * through one of the IView callbacks implemented here. The permission callback interface routes
 * the storage grant back to open the camera.
 */
public class AtyMaanbokUserInfo  extends BaseActivity implements ContractUserIcon.IView, ContractUserInfo.IView, ContractLoginOut.IView, ContractCheckUpdate.IView, ActivityCompat.OnRequestPermissionsResultCallback, ContractUserImg.IView{
    private static final String TAG = "AtyUserSetting";

    /**
     * Requested together under REQUEST_EXTERNAL_STORAGE. The order matters because
     * onRequestPermissionsResult reads only grantResults[0], the first entry here.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Request code matched in onRequestPermissionsResult to tell the storage request apart from
     * any other permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final int REQUEST_READ_PHONE_STATE = 100;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * The same key names both the Intent extra set by actionStart and the SharedPreferences entry
     * holding the logged-in id.
     */
    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME = "USER_NAME";
    @BindView(R.id.imageView_user)
    CircleImageView imageViewUser;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.control_voice_ll)
    LinearLayout controlVoiceLl;

    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.rl_useremail)
    RelativeLayout rlUseremail;

    @BindView(R.id.tv_daiyazheng)
    TextView tvDaiyazheng;
    @BindView(R.id.tv_merber_number)
    TextView tvMemberNumber;
    @BindView(R.id.lv_help)
    LinearLayout lvHelp;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.ll_user_change)
    LinearLayout llUserChange;

    /**
     * Built once on the first avatar tap in changeIcon and reused for later taps. popupView is the
     * inflated content that the slide animation runs on.
     */
    private PopupWindow popupWindow;
    private View popupView;

    private PresenterUpdateIcon presenterUpdateIcon = new PresenterUpdateIcon(this);
    private PresenterUserImg updateHead=new PresenterUserImg(this);
    private PresenterUserInfo presenterUserInfo = new PresenterUserInfo(this);
    private PresenterLoginOut presenterLoginOut = new PresenterLoginOut(this);
    private PresenterCheckUpdate presenterCheckUpdate = new PresenterCheckUpdate(this);

    private String userName;
    private String userId;

    @BindView(R.id.version_hint)
    ImageView versionHint;
    /**
     * Created lazily in onCreate before any use. The update row and onCheckUpdateSuccess both
     * treat a compare result of 1 or more as the first version being newer than the installed one.
     */
    private VersionStringComparator comparator;
    /**
     * Replaced in onCreate by the cached APP_VERSION value, which is "" when nothing is cached.
     * The update row does nothing while it is empty.
     */
    private String version = "1.0";
    private String version_code = "1";
    private String version_desc = "1";
    private String version_d_url = "1";

    /**
     * Read from SharedPreferences in initView: 1 selects Simplified Chinese pages, 2 selects
     * Traditional Chinese, and any other value selects English.
     */
    int selectLanguage = 0;


    /**
     * Both page URLs are filled in initView from the selected language. The help row and the about
     * row open them in AtyWebview.
     */
    private String url_bangzhuyukefu = "";
    private String url_about = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_userinfo);
        ButterKnife.bind(this);
        tvBack.setText(getResources().getString(R.string.gerenxinxi));
        // actionStart always puts both extras. The userId read here is replaced inside initView by
        // the stored USER_ID value before the fetch below uses it.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            userId = extras.getString(USER_ID);
            userName = extras.getString(USER_NAME);
        }
        initView();

        // By this point userId holds the stored preference value, not the extra. If nothing is
        // stored, the request is made with "".
        presenterUserInfo.doGetUserInfoNoneForPRed(userId);
        LogUtils.e(TAG + "--onCreate-- userId=" + userId);


        // Reads the version cached under APP_VERSION. When it is empty the block below is skipped,
        // so the hint keeps the visibility it has in the layout.
        version = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "APP_VERSION", "");
        if (comparator == null) {
            comparator = new VersionStringComparator();
        }

        if (!ExampleUtil.isEmpty(version)) {
            if (comparator.compare(version, Utils.getVersion(this)) >= 1) {
                versionHint.setVisibility(View.VISIBLE);
            } else {
                versionHint.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested. If it is
     * already granted the camera opens at once with request code REQUEST_CAMERA. Otherwise
     * onRequestPermissionsResult opens it after the grant. Any exception is only printed.
     */
    public void verifyStoragePermissions(Activity activity) {
        try {
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else {
                //打开相机
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Draws the profile from the user held in UserManager, so the page shows data before the
     * network reply arrives. Every text falls back to "" when the user or a field is missing. The
     * help and about URLs are chosen here too.
     */
    private void initView() {


        ResponeLogin.UserBean mUser = UserManager.getInstance().getUserInfo();

        // Overwrites the id taken from the Intent extras. From here on the fetch in onCreate and
        // the avatar upload use this stored value.
        userId = SharedPreferencesUtil.getString(this, USER_ID, "");
        try {
           PackageManager manager = this.getPackageManager();
           PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
           // Shows the installed versionName with a "V" prefix, for example "V2.3.1". If the
           // package lookup fails, the layout text stays.
           versionTv.setText("V" + info.versionName);
       } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
       }
        String userImg = (mUser != null && mUser.getUserImg() != null) ? mUser.getUserImg() : "";
        if (mUser != null && userImg != null && !userImg.equals("")) {
            // Absolute URLs are forced to https. Other values are treated as server-relative and
            // expanded by ObmerelApi.getImageFullUrl.
            if (userImg.startsWith("http")) {
                String httpurl = userImg.replace("http://", "https://");
                Glide.with(this).load(httpurl).into(imageViewUser);
            } else {
                Glide.with(this).load(ObmerelApi.getImageFullUrl(userImg)).into(imageViewUser);
            }
        }
        String email = (mUser != null && mUser.getEmail() != null) ? mUser.getEmail() : "";
        String username = (mUser != null && mUser.getUserName() != null) ? mUser.getUserName() : "";
        tvMemberNumber.setText(email);
        tvUserName.setText(username);
        // Example: a stored value of 2 gives the helpCenter.html and about.html pages under
        // ApiConstants.getWebUrl() and the label 繁體中文, while 0 or 3 fall to the English pages.
        selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
        LogUtils.e("selectLanguage="+selectLanguage);
        if (selectLanguage==1){
            url_bangzhuyukefu=ApiConstants.getWebUrl() +"apphtml/helpCenter_zh_cn.html";
            url_about=ApiConstants.getWebUrl() +"apphtml/about_zh_cn.html";
            tvLanguage.setText("简体中文");
        }else if (selectLanguage==2){
            url_bangzhuyukefu=ApiConstants.getWebUrl() +"apphtml/helpCenter.html";
            url_about=ApiConstants.getWebUrl() +"apphtml/about.html";
            tvLanguage.setText("繁體中文");
        }else {
            url_bangzhuyukefu=ApiConstants.getWebUrl() +"apphtml/helpCenter_en.html";
            url_about=ApiConstants.getWebUrl() +"apphtml/about_en.html";
            tvLanguage.setText("English");
        }

    }

    /**
     * Entry point for opening this screen. It packs the two values under the keys that onCreate
     * reads back.
     */
    public static void actionStart(Context context, String userId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putString(USER_NAME, userName);
        UiSkip.startAty(context, AtyMaanbokUserInfo.class, bundle);
    }

    /**
     * ll_language and ll_usersafe have no bound field but are still wired here by id.
     */
    @OnClick({R.id.tv_back,R.id.ll_update,R.id.ll_feedback,R.id.ll_language,R.id.ll_about,R.id.iv_back, R.id.ll_username, R.id.ll_usersafe, R.id.ll_user_change, R.id.rl_useremail, R.id.lv_help, R.id.control_voice_ll, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
            // Logout asks the server first, then clears local state without waiting for the reply.
            // The reply later reaches onLoginOutSuccess or onLoginOutFailure. USER_ID and
            // USER_TOKEN are emptied, and the login screen replaces this one.
            case R.id.btn_login:
                presenterLoginOut.doLoginOut(0);
                SharedPreferencesUtil.putString(this, USER_ID, "");
                UserManager.getInstance().logout();
                SharedPreferencesUtil.putString(this, USER_ID, "");
                SharedPreferencesUtil.putString(this, "USER_TOKEN", "");
                startActivity(new Intent(this, LoginAndRegisterActivity.class));
                finish();
                break;
            case R.id.control_voice_ll:
                AtySetVoice.actionStart(this);
                break;
            // The server is asked only when the cached version compares as newer than the
            // installed one. Otherwise an already-latest toast is shown. With no cached version,
            // nothing happens.
            case R.id.ll_update:///更新
                if (!ExampleUtil.isEmpty(version)) {
                    LogUtils.i("检测更新 version=" + version);
                    if (comparator.compare(version, Utils.getVersion(this)) >= 1) {
                        LogUtils.d("版本大于1需要更新");
                        presenterCheckUpdate.doCheckUpdate("1", Utils.getVersion(this));

                    } else {
                        LogUtils.d("version缓存的版本=" + version);
                        LogUtils.d("app版本version=" + Utils.getVersion(this));
                        ToastUtils.showShortToast(getResources().getString(R.string.yijingshizuixin));
                    }
                }
                break;
            case R.id.ll_about://关于
                AtyWebview.actionStart(this, url_about,  "", null);
                break;
            case R.id.ll_language://切换语言
                AtySelectLanguage.actionStart(this);
                break;
            case R.id.ll_feedback://反馈
                AtyFeedback.actionStart(this);
                break;

            case R.id.ll_username:
                AtyUsernameSetting.actionStart(this, userName);
                break;
            case R.id.ll_usersafe:

                AtySafeSetting.actionStart(this);

                break;
            // Shows the avatar popup, then dims the window to alpha 0.3. The popup's dismiss
            // listener and its buttons restore it to 1.
            case R.id.ll_user_change:
                changeIcon();
                lightoff();
                break;
            case R.id.rl_useremail://邮箱设置
                AtyEmailSetting.actionStart(this, tvMemberNumber.getText().toString());
                break;
            case R.id.lv_help:
                AtyWebview.actionStart(this, url_bangzhuyukefu,  "", null);
                break;
        }
    }

    /**
     * Shared between calls to changeIcon. It slides the popup content up from one parent height
     * below its place to its final position over 200 ms.
     */
    private TranslateAnimation animation;

    /**
     * Builds the popup only on the first call. Because the dismiss listener calls lighton, every
     * way of closing it, including a tap outside, restores the window brightness. Focusable and
     * outside-touchable with a background set let an outside tap close it.
     */
    private void changeIcon() {
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.item_change_icon, null);
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values: the popup spans the
            // full width and is as tall as its content.
            popupWindow = new PopupWindow(popupView, -1, -2);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                 @Override
                                                 public void onDismiss() {
                                                     lighton();
                                                 }
                                             }
            );
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            // Taking a photo goes through singlePhoto, so the camera opens only once the storage
            // permission is held or has just been granted.
            popupView.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    singlePhoto();
                    popupWindow.dismiss();
                }
            });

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
        // If the popup is already up, it is closed and the window lit before it is shown again, so
        // the slide animation replays from the bottom.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }

        // Anchored to the bottom centre of the window. llUserChange only supplies the window
        // token.
        popupWindow.showAtLocation(llUserChange, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * The result comes back with request code PictureConfig.CHOOSE_REQUEST, which onActivityResult
     * accepts. It is a single-image pick with a 16:9 crop and compression.
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isEnablePreviewAudio(false)
                .isCamera(true)
                .imageFormat("image/png")
                .isZoomAnim(true)
                .setOutputCameraPath("/CustomPath")
                .isEnableCrop(true)
                .isCompress(true)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isPreviewEggs(false)
                .minimumCompressSize(100)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The camera path always goes through the permission check. The gallery path in selectPhoto
     * opens without one.
     */
    private void singlePhoto() {
        verifyStoragePermissions(this);
    }

    /**
     * Window alpha scales the whole activity window. 0.3 dims the page behind the popup, and
     * lighton sets it back to fully opaque.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Handles results from both the camera and the gallery. Anything other than RESULT_OK, such as
     * a cancel, is ignored and the avatar stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.e("requestCode" + requestCode);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The loop keeps only the last item's path. Both pickers return one image, so that is
            // the chosen picture.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String picPath = null;//图片路径
            for (LocalMedia media : selectList) {
                Logs.i(TAG, "是否压缩:" + media.isCompressed());
                Logs.i(TAG, "压缩:" + media.getCompressPath());
                Logs.i(TAG, "原图:" + media.getPath());
                Logs.i(TAG, "是否裁剪:" + media.isCut());
                Logs.i(TAG, "裁剪:" + media.getCutPath());
                Logs.i(TAG, "是否开启原图:" + media.isOriginal());
                Logs.i(TAG, "原图路径:" + media.getOriginalPath());
                Logs.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Logs.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Logs.i(TAG, "Size: " + media.getSize());

                // Path choice: cropped but not compressed gives the crop file. Any compression
                // gives the compressed file, whether or not it was cropped. Otherwise the original
                // path is used. For example, a crop followed by compression uploads
                // getCompressPath.
                if (media.isCut() && !media.isCompressed()) {
                    picPath = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    picPath = media.getCompressPath();
                } else {
                    // 原图地址
                    picPath = media.getPath();
                }
                if (PictureMimeType.isContent(picPath) && !media.isCut() && !media.isCompressed()) {
                    // content:// 地址转为路径
                    picPath = Uri.parse(picPath).getPath();

                }
            }
            // REQUEST_CAMERA is the camera and CHOOSE_REQUEST is the gallery. The preview is set
            // before the upload starts, with the disk cache off so a reused file path is not served
            // stale.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                //设置头像

                Glide.with(this).load(picPath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViewUser);

                // An empty path is only logged. The preview above has already been asked to load
                // it.
                if (!ExampleUtil.isEmpty(picPath)) {
                    presenterUpdateIcon.doUpdateUserIcon(userId, picPath, 0);
                } else {
                    LogUtils.e("头像地址为空");
                }


            }
        }
    }


    /**
     * Clears the picture selector's image cache files, then sends the image name from the upload
     * reply to PresenterUserImg. That call uses the user id read fresh from SharedPreferences
     * rather than the field.
     */
    @Override
    public void onUpdateUserIconSuccess(UpdateUserIcon userIcon, int from, String filePath) {
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        String userId = SharedPreferencesUtil.getString(this, USER_ID, "");
        LogUtils.e("onUpdateUserIconSuccess  userImg="+userIcon.getImage());
        updateHead.doModifyUserImg(userId,userIcon.getImage());

    }

    @Override
    public void onUpdateUserIconFail(String error) {
        ToastUtils.showShortToast(error);
        // Only this exact error text triggers a forced logout and return to the login screen. Any
        // other error is shown as a toast and the page stays open.
        if (error.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    @Override
    public void onGetMaanbokUserInfoSuccess(MaanbokMemberInfoBean mUser) {

    }

    @Override
    public void onGetMaanbokUserInfoFail(String error) {

    }

    /**
     * Stores the returned id as a string under USER_ID, so later events and uploads use it. The
     * avatar is reloaded with rounded corners. The current drawable stays as the placeholder so
     * the old picture shows until the new one is ready, and user_test is shown when the value is
     * null or loading fails.
     */
    @Override
    public void onGetUserInfoSuccess(ResponeLogin.UserBean mUser) {
        SharedPreferencesUtil.putString(this, USER_ID, "" + mUser.getId());
        String userImg = mUser.getUserImg();
        if (userImg != null && !userImg.equals("")) {
            if (userImg.startsWith("http")) {
                String httpurl = userImg.replace("http://", "https://");
                Glide.with(this)
                        .load(httpurl)
                        .apply(new RequestOptions()
                                .transform(new GlideRoundTransform(4)))
                        .placeholder(imageViewUser.getDrawable())
                        .fallback(R.drawable.user_test)
                        .error(R.drawable.user_test)
                        .into(imageViewUser);
            } else {
                Glide.with(this)
                        .load(ObmerelApi.getImageFullUrl(mUser.getUserImg()))
                        .apply(new RequestOptions()
                                .transform(new GlideRoundTransform(4)))
                        .placeholder(imageViewUser.getDrawable())
                        .fallback(R.drawable.user_test)
                        .error(R.drawable.user_test)
                        .into(imageViewUser);
            }

        }
        tvMemberNumber.setText(mUser.getEmail());
        tvUserName.setText(mUser.getUserName());
        // Email state 0 means not bound, 1 means awaiting verification, and 2 means verified and
        // shown in red. Any other value hides the label.
        if (mUser.getEmailState() == 0) {
            tvDaiyazheng.setText(getResources().getString(R.string.weiabngding));
        } else if (mUser.getEmailState() == 1) {
            tvDaiyazheng.setText(getResources().getString(R.string.daiyanzheng));
        } else if (mUser.getEmailState() == 2) {
            tvDaiyazheng.setText(getResources().getString(R.string.yiyanzheng));
            tvDaiyazheng.setTextColor(getResources().getColor(R.color.red));
            tvDaiyazheng.setBackgroundResource(R.drawable.shape_circle_kuang_red);
        } else {
            tvDaiyazheng.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message. Only the same exact timeout text as the icon upload check ends the
     * session and opens the login screen.
     */
    @Override
    public void onGetUserInfoFail(String msg) {
        ToastUtils.showShortToast(msg);
        LogUtils.e("onGetUserInfoFail==" + msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * Only the icon-upload and user-info presenters are told that the view is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterUpdateIcon.onViewDestroy();
        presenterUserInfo.onViewDestroy(this);
    }

    /**
     * The server code is passed as both version code and version name. The update is forced only
     * when isForceUpdate equals 1.
     */
    private void startUpdate(final ResponseCheckUpdate appCheckUpdate) {
        UpdateAppUtils.from(this)
                .serverVersionCode(appCheckUpdate.getCode())
                .serverVersionName(appCheckUpdate.getCode())
                .apkPath(appCheckUpdate.getUrl())
                .updateInfo(appCheckUpdate.getDesc())
                .isForce(appCheckUpdate.getIsForceUpdate() == 1 ? true : false)//是否强制更新
                .update(false);
    }

    /**
     * Refetches the user when UPDATE_USER_INFO arrives, such as the one posted after the avatar
     * change. The id is re-read from preferences, and the fetch is skipped when it is empty, for
     * example after a logout cleared it.
     */
    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case UPDATE_USER_INFO:
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getString(this, USER_ID, ""))) {
                    presenterUserInfo.doGetUserInfoNoneForPRed(SharedPreferencesUtil.getString(this, USER_ID, ""));
                }
                LogUtils.e(TAG + " --onBaseEvent--  userId=" + userId);
                break;

        }
    }

    /**
     * After the server confirms logout, the push alias is reset by passing an empty alias to
     * setAlias.
     */
    @Override
    public void onLoginOutSuccess(String msg) {
        LogUtils.e(TAG + "登出成功=》" + msg);
        setAlias("");
    }

    /**
     * 设置推送别名
     */
    private void setAlias(String alias) {
        // An alias that ExampleUtil rejects is only logged and sent nowhere.
        if (!ExampleUtil.isValidTagAndAlias(alias)) {

            LogUtils.e("JIGUANG "+"格式不对 "+alias);

            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // The shared static sequence is bumped before use, so this request gets a number that no
        // earlier request from this helper used.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    public void onLoginOutFailure(String msg) {
        LogUtils.e(TAG + "登出失败=》" + msg);
    }


    /**
     * The server's code is compared again with the installed version. The updater starts only if
     * it is newer; otherwise a toast says the current version is in use.
     */
    @Override
    public void onCheckUpdateSuccess(ResponseCheckUpdate appCheckUpdate) {
        String latestVersion = appCheckUpdate.getCode();
        LogUtils.d("更新 latestVersion" + latestVersion);
        // Compare with the current version, if it is greater than the current version, prompt the update
        if (comparator.compare(latestVersion, Utils.getVersion(this)) >= 1) {
            startUpdate(appCheckUpdate);
            LogUtils.d("需要更新 latestVersion" + latestVersion);

        } else {

            Toast.makeText(this, getResources().getString(R.string.dangqianbanben), Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public void onCheckUpdateFailure(String msg) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the order of PERMISSIONS_STORAGE, so index 0 is the read
        // permission. On grant the camera opens with REQUEST_CAMERA, the same code the direct path in
        // verifyStoragePermissions uses.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //打开相机
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .isCompress(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.REQUEST_CAMERA);
                } else {
                    // 用户拒绝权限
                    LogUtils.e("用户拒绝权限");
                }
                break;
            }
        }
    }

    /**
     * Posting UPDATE_USER_INFO on the default EventBus leads onBaseEvent to fetch the user again,
     * so the new avatar and fields are redrawn.
     */
    @Override
    public void onModifyUserImgSuccess(String success) {
        LogUtils.e("onModifyUserImgSuccess msg="+success);
        EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
    }

    /**
     * Only the timeout text acts here, by logging out and opening the login screen. Other errors
     * are not shown to the user.
     */
    @Override
    public void onModifyUserImgFail(String error) {
        if (error.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }


    /**
     * Delivered on the main thread because it builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        // Only type 0 opens the coupon dialog. After showing it, the push event held on the
        // application object is set to null.
        if (event.getType() == 0) {
            PushCouponsDialog pushCouponsDialog = new PushCouponsDialog(this, event.getList(), event.getCount());
            pushCouponsDialog.show();

            //Clear the object
            AppRpApplication.getInstance().setPush_event(null);
        }
    }
}
