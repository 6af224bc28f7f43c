/*
 * Shows the signed-in user's offline payment QR code and profile twice, once in hideView and once
 * in showView, and saves hideView as an image on request. onCreate takes the QR payload stored
 * under OFFLINE_QRCODE, or, when that is empty and the user is logged in, asks
 * PresenterGetPayQRcode, whose success callback draws the same code. The profile comes from stored
 * preferences when both USER_ID and USER_TOKEN are set, otherwise from PresenterUserInfo, whose
 * success callback fills both copies. Saving runs through checkPermission and, when permissions
 * are missing, continues in onRequestPermissionsResult; a login-timeout failure from either
 * presenter logs out and opens the login screen.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokMemberInfoBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetPayQRcode;
import com.obmerel.redpoint.contract.ContractUserInfo;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.presenter.PresenterGetPayQRcode;
import com.obmerel.redpoint.presenter.PresenterUserInfo;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CommonUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AtyOfflineQr extends BaseActivity implements ContractGetPayQRcode.IView,ContractUserInfo.IView {
    @BindView(R.id.save_qrcode)
    TextView saveQrcode;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Layout captured into the saved image; it must already be laid out, since loadBitmapFromView
     * sizes the bitmap from its current width and height.
     */
    @BindView(R.id.hide_view)
    RelativeLayout hideView;
    @BindView(R.id.tv_user_name2)
    TextView tvUserName2;
    @BindView(R.id.tv_user_id2)
    TextView tvUserId2;
    @BindView(R.id.iv_sex2)
    ImageView ivSex2;
    @BindView(R.id.show_view)
    RelativeLayout showView;
    @BindView(R.id.iv_showqr)
    ImageView ivShowqr;
    @BindView(R.id.iv_showqr2)
    ImageView ivShowqr2;
    /**
     * QR payload, set in onCreate from preferences or in onGetPayQRcodeSuccess; the save path
     * reads it only to decide whether to show the success toast.
     */
    private String imgUrl;

    /**
     * Both presenters receive this activity as their view at construction and report back through
     * the IView callbacks below.
     */
    private final PresenterGetPayQRcode presenterGetPayQRcode = new PresenterGetPayQRcode(this);
    private final PresenterUserInfo presenterUserInfo =new PresenterUserInfo(this);
    /**
     * Permissions checked before saving; only those not yet granted are requested.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code matched in onRequestPermissionsResult to resume the save.
     */
    private static final int PERMISSION_REQUEST = 1;
    /**
     * Scratch list refilled on every checkPermission call, cleared first so results from an
     * earlier check do not linger.
     */
    private List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_qr);
        // Binding must run after setContentView and before any annotated view is touched, or the
        // fields are still null.
        ButterKnife.bind(this);
        initView();

        //读取已保存的线下收款码
        if (!ExampleUtil.isEmpty(imgUrl = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "OFFLINE_QRCODE"))) {

            //调用方法，生成二维码Bitmap
            //二维码内容 imgUrl
            //二维码期望显示的宽度
            //二维码期望显示的高度
            Bitmap bitmap = QRUtils.getInstance().createQRCode(imgUrl, DensityUtil.dp2px(200f), DensityUtil.dp2px(200f));
            //为ImageView赋值
            ivShowqr.setImageBitmap(bitmap);
            // One bitmap goes into both image views, so both copies show the same code.
            ivShowqr2.setImageBitmap(bitmap);

            LogUtils.d("imgUrl=" + imgUrl);

        } else {
            // With no stored payload, only a logged-in user triggers the network request;
            // otherwise both QR views stay empty.
            if (UserManager.getInstance().isLogin()) {
                LogUtils.d("收到EventBus信息，登录不为空，调用获取用户信息");

                //获取线下收款码
                presenterGetPayQRcode.doGetPayQRcodePoint();

            }
        }


        //如果已经登录那么读取已保存的用户信息
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
        String userId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "");

        // The stored profile is used only when both user id and token are non-empty; otherwise the
        // profile is requested by user id.
        if (!ExampleUtil.isEmpty(userId) && !ExampleUtil.isEmpty(token)) {

            String userImg = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_IMG");
            String memberId = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MEMBERID");
            String userName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_NAME");


            if (!userImg.equals("")) {
                if (userImg.startsWith("http")) {
                    String newImg = userImg.replace("http://", "https://");
                    Glide.with(this).load(newImg).into(ivSex);
                    Glide.with(this).load(newImg).into(ivSex2);
                } else {
                    Glide.with(this).load(ObmerelApi.getImageFullUrl(userImg)).into(ivSex);
                    Glide.with(this).load(ObmerelApi.getImageFullUrl(userImg)).into(ivSex2);
                }
            } else {
                ivSex.setImageDrawable(getResources().getDrawable(R.drawable.user_test));
                ivSex2.setImageDrawable(getResources().getDrawable(R.drawable.user_test));
            }

            tvUserName.setText(userName);
            tvUserName2.setText(userName);

            // id_number is a format string; memberId fills its placeholder.
            tvUserId.setText(getResources().getString(R.string.id_number, memberId));
            tvUserId2.setText(getResources().getString(R.string.id_number, memberId));

        } else {
            //尝试从网络获取用户信息
            presenterUserInfo.doGetUserInfoNoneForPRed(userId);

        }


    }

    /**
     * Starts this screen through UiSkip with no extras; everything shown is read from preferences
     * or the network.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyOfflineQr.class);
    }

    /**
     * ButterKnife routes both clicks here; back closes the screen and save starts the permission
     * check that leads to writing the image.
     */
    @OnClick({R.id.iv_back, R.id.save_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_qrcode:
                checkPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Only forwards to BaseActivity; this screen handles no event of its own.
     */
    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

    }

    //网络相关,接收被扫出的，条码的唯一标识
    @Override
    public void onGetPayQRcodeSuccess(Object responeGetPayQRcode) {
        // The presenter hands the payload over as Object, so it must be a String or this cast
        // throws ClassCastException; the code is drawn at the same size as in onCreate.
        imgUrl=(String)responeGetPayQRcode;
        LogUtils.d("imgUrl=" + imgUrl);
        //调用方法，生成二维码Bitmap
        //二维码内容 imgUrl
        //二维码期望显示的宽度
        //二维码期望显示的高度
        Bitmap bitmap = QRUtils.getInstance().createQRCode(imgUrl, DensityUtil.dp2px(200f), DensityUtil.dp2px(200f));
        //为ImageView赋值
        ivShowqr.setImageBitmap(bitmap);
        ivShowqr2.setImageBitmap(bitmap);
        LogUtils.d("imgUrl=" + imgUrl);
    }

    @Override
    public void onGetPayQRcodeFailure(String msg) {
        LogUtils.e("onGetPayQRcodeFailure==" + msg);
        // Only the exact login-timeout message ends the session: the stored token is emptied so
        // the next onCreate does not take the cached-profile branch, then the user is logged out
        // and sent to login. Any other message is just logged.
        if (msg.equals("登录超时")) {
            //清空保存的token，登出，然后登陆
            SharedPreferencesUtil.putString(AtyOfflineQr.this, "USER_TOKEN", "");
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyOfflineQr.this, "");

        }
    }

    //获取用户信息
    @Override
    public void onGetMaanbokUserInfoSuccess(MaanbokMemberInfoBean responeUserInfo) {

    }

    @Override
    public void onGetMaanbokUserInfoFail(String msg) {

    }

    /**
     * Fills both copies the same way as the cached-profile branch of onCreate, with the same three
     * avatar cases.
     */
    @Override
    public void onGetUserInfoSuccess(ResponeLogin.UserBean responeUserInfo) {
        String userImg = responeUserInfo.getUserImg();

        if (!userImg.equals("")) {
            if (userImg.startsWith("http")) {
                String newImg = userImg.replace("http://", "https://");
                Glide.with(this).load(newImg).into(ivSex);
                Glide.with(this).load(newImg).into(ivSex2);
            } else {
                Glide.with(this).load(ObmerelApi.getImageFullUrl(responeUserInfo.getUserImg())).into(ivSex);
                Glide.with(this).load(ObmerelApi.getImageFullUrl(responeUserInfo.getUserImg())).into(ivSex2);
            }
        } else {
            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.user_test));
            ivSex2.setImageDrawable(getResources().getDrawable(R.drawable.user_test));
        }


        tvUserName.setText(responeUserInfo.getUserName());
        tvUserName2.setText(responeUserInfo.getUserName());

        tvUserId.setText(getResources().getString(R.string.id_number, responeUserInfo.getMemberId()));
        tvUserId2.setText(getResources().getString(R.string.id_number, responeUserInfo.getMemberId()));
    }

    @Override
    public void onGetUserInfoFail(String msg) {
        LogUtils.e("onGetUserInfoFail==" + msg);
        // Same login-timeout handling as the pay-code failure, except that USER_TOKEN is left as
        // stored here.
        if (msg.equals("登录超时")) {
            //登出，然后登陆
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyOfflineQr.this, "");

        }
    }

    /**
     * Collects the permissions not yet granted; with none missing it saves at once, otherwise it
     * requests just the missing ones and the save resumes in onRequestPermissionsResult.
     */
    private void checkPermission() {
        mPermissionList.clear();

        for (int i = 0; i < permissions.length; i++) {

            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {

                mPermissionList.add(permissions[i]);

            }
        }
        if (mPermissionList.isEmpty()) {//权限已全部授予
            Bitmap bitmap = loadBitmapFromView(hideView);

            if (bitmap != null) {
                // The success toast depends on imgUrl being non-empty, so a capture taken without
                // a payload is only logged.
                CommonUtil.saveBitmap2file(bitmap, AtyOfflineQr.this);

                if (!ExampleUtil.isEmpty(imgUrl)) {
                    Toast.makeText(AtyOfflineQr.this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                } else {
                    LogUtils.d("图片为空");
                }
            }

        } else {//请求权限方法
            // toArray 方法不直接使用，指定类型，那么返回的是Object数组，不能转化。如果指定类型之后，那么返回数组本身。
            String[] permission = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组

            // The request is asynchronous; nothing is saved here.
            ActivityCompat.requestPermissions(this, permission, PERMISSION_REQUEST);

        }
    }

      /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case PERMISSION_REQUEST:

                // Storage is needed to save the picture only below Android 10; the camera is not.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Below Android 10 without storage permission the save is dropped without any
                    // message; from Android 10 on it proceeds whatever the user chose.
                    break;
                }

                // hideView is checked again because this callback arrives later; if it is null a
                // toast asks the user to retry instead of saving.
                if (hideView != null) {
                    Bitmap bitmap = loadBitmapFromView(hideView);

                    if (bitmap != null) {
                        CommonUtil.saveBitmap2file(bitmap, AtyOfflineQr.this);

                        if (!ExampleUtil.isEmpty(imgUrl)) {
                            Toast.makeText(AtyOfflineQr.this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.d("图片为空");
                        }
                    }
                } else {
                    ToastUtils.showShortToast("二維碼圖片加載失敗，請重試");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    //view转bitmap
    private Bitmap loadBitmapFromView(View v) {
        // The bitmap matches the view's current size at four bytes per pixel, so a 600 by 800
        // pixel view needs 1,920,000 bytes. Bitmap.createBitmap rejects a width or height of zero,
        // so the view must have been measured.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // A white fill first keeps areas the view leaves transparent from coming out transparent
        // in the saved image.
        c.drawColor(Color.WHITE);   /* 将 view 的内容画到 canvas 上 */
        v.draw(c);
        return b;
    }
}
