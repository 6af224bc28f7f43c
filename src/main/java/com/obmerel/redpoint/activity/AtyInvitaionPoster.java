/*
 * Shows an invitation poster built from server data and lets the user save it as an image.
 * onCreate binds the views with ButterKnife and asks PresenterInviteDes for the poster data. The
 * presenter answers through onInviteDesSuccess, which fills in the texts and images, sizes the
 * background and draws a QR code for the stored member id, or through onInviteDesFailure. The save
 * button runs checkPermission, which snapshots toSaveRl into a bitmap and writes it with
 * CommonUtil, either right away or once the permission callback arrives. imgUrl and dialog are set
 * together in onInviteDesSuccess, so a non-empty imgUrl means the confirmation dialog exists when
 * a save happens.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.InviteDesBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractInviteDes;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dialog.SaveSucDialog;
import com.obmerel.redpoint.presenter.PresenterInviteDes;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CommonUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class AtyInvitaionPoster extends BaseActivity implements ContractInviteDes.IView{


    /**
     * Request code that ties the requestPermissions call in checkPermission to its case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back_rl)
    RelativeLayout backRl;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.invite_des)
    TextView inviteDes;
    @BindView(R.id.save_to_album)
    Button saveToAlbum;
    @BindView(R.id.netssss_bg)
    ScrollView netssssBg;
    @BindView(R.id.invite_title)
    TextView inviteTitle;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.qr_code_tv)
    TextView qrCodeTv;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.to_save_rl)
    RelativeLayout toSaveRl;
    @BindView(R.id.award_condition_desc)
    TextView awardConditionDesc;
    @BindView(R.id.amount_rule_desc)
    TextView amountRuleDesc;
    @BindView(R.id.cooperat_ivebusiness_image)
    ImageView cooperatIvebusinessImage;
    @BindView(R.id.invite_freid_title)
    LinearLayout inviteFreidTitle;
    @BindView(R.id.qr_rl)
    RelativeLayout qrRl;

    /**
     * Built with this activity as its view, so results come back through the
     * ContractInviteDes.IView callbacks below.
     */
    private PresenterInviteDes presenterInviteDes = new PresenterInviteDes(this);
    /**
     * Permissions checked before saving; any that are not granted yet are requested together in
     * one call.
     */
    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Holds the entries of permissions that are still missing during the current check.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Confirmation image URL from the last successful response; a null or empty value makes a save
     * show a toast instead of the dialog.
     */
    private String imgUrl;
    /**
     * Dialog that shows imgUrl after a save; created in onInviteDesSuccess and dismissed in
     * onDestroy.
     */
    private SaveSucDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitaion_poster);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Requests the poster data; the result arrives in onInviteDesSuccess or
        // onInviteDesFailure.
        presenterInviteDes.getInviteDes();
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyInvitaionPoster.class);
    }

    @OnClick({R.id.back_rl, R.id.iv_back, R.id.save_to_album})
    public void onViewClicked(View view) {
        final String userToken = SharedPreferencesUtil.getString(this, "USER_TOKEN");
        // Both back views close the screen, while the save button goes through the permission
        // check before anything is written.
        switch (view.getId()) {
            case R.id.back_rl:
            case R.id.iv_back:
                finish();
                break;

            case R.id.save_to_album:
                checkPermission();
                break;
        }
    }

    int count = 0;

    @Override
    public void onInviteDesSuccess(InviteDesBean bean) {
        LogUtils.e("onInviteDesSuccess=" + bean.toString());
        // Shown as soon as data arrives; the background load listener sets it again and also
        // reveals toSaveRl.
        netssssBg.setVisibility(View.VISIBLE);
        imgUrl = bean.getPosterConfirmImage();
        // Built now from the confirmation image so that checkPermission can show it after a save.
        dialog = new SaveSucDialog(this,imgUrl);
        if (!ExampleUtil.isEmpty(bean.getPosterBgImage())) {
            // Both listener methods return false, so Glide still handles the failure or puts the
            // drawable into bgImg itself; a successful load also makes the saveable area visible.
            Glide.with(this).load(bean.getPosterBgImage()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        netssssBg.setVisibility(View.VISIBLE);
                        toSaveRl.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(bgImg);
            // Height follows width at a ratio of 1.53, so a width of 600 px gives a height of 918
            // px. It is set at once, before the image finishes loading, so the QR margin below
            // reads the same layout params. With no background URL the height is left as it is.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
            layoutParams.height = (int) (layoutParams.width * 1.53);
            bgImg.setLayoutParams(layoutParams);
        }
        // Name and avatar come from SharedPreferences, not from the response; a missing name shows
        // the fallback text.
        inviteDes.setText(SharedPreferencesUtil.getString(this, "USER_NAME","Unkown"));
        String userImgUrl = SharedPreferencesUtil.getString(this, "USER_IMG","");
        LogUtils.d("userImgUrl="+userImgUrl);
        if (!userImgUrl.equals("")) {
            if (userImgUrl.startsWith("http")) {
                // Plain http avatar URLs are switched to https before loading.
                String httpsUrl = userImgUrl.replace("http://","https://");
                Glide.with(this).load(httpsUrl).into(userImg);
            }else {
                // Values not starting with "http" are treated as paths and expanded by ObmerelApi.
                Glide.with(this).load(ObmerelApi.getImageFullUrl(userImgUrl)).into(userImg);
            }
        } else {
            // With no stored avatar, the bundled placeholder drawable is shown.
            userImg.setImageDrawable(getResources().getDrawable(R.drawable.user_test));
        }

        // Empty response fields leave the layout's text and visibility unchanged.
        if (!ExampleUtil.isEmpty(bean.getPosterTitle())) {
            inviteTitle.setText(bean.getPosterTitle());
        }

        if (!ExampleUtil.isEmpty(bean.getAwardConditionDesc())) {
            awardConditionDesc.setVisibility(View.VISIBLE);
            awardConditionDesc.setText(bean.getAwardConditionDesc());
        }
        // The invite title sits 35 dp below when the partner image is shown, and 15 dp when the
        // image is hidden.
        if (!ExampleUtil.isEmpty(bean.getCooperativeBusinessImage())) {
            cooperatIvebusinessImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getCooperativeBusinessImage()).into(cooperatIvebusinessImage);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inviteFreidTitle.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(35);
            inviteFreidTitle.setLayoutParams(layoutParams);
        } else {
            if (cooperatIvebusinessImage!=null){
                cooperatIvebusinessImage.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inviteFreidTitle.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(15);
            inviteFreidTitle.setLayoutParams(layoutParams);
        }
        if (!ExampleUtil.isEmpty(bean.getAmountRuleDesc())) {
            amountRuleDesc.setVisibility(View.VISIBLE);
            amountRuleDesc.setText(bean.getAmountRuleDesc());
        }



        // The app icon is passed in as the QR code's logo.
        Bitmap logo = BitmapFactory.decodeResource(AppRpApplication.getAppContext().getResources(), R.mipmap.ic_launcher);
        String memberId = SharedPreferencesUtil.getString(this, "MEMBERID", "");
        Bitmap qrBitmap = null;
        // Encodes the web invite-registration address with the member id as a 121 dp square code.
        // Without a stored id the QR block keeps its layout state. Any exception from building the
        // code is printed, and the remaining poster fields are still filled.
        try {
            if (!ExampleUtil.isEmpty(memberId)) {
                qrBitmap = QRUtils.getInstance().createQRCodeAddLogo(ApiConstants.getWebUrl() + "AppPages/InviteUserRegister?id=" + memberId, DensityUtil.dp2px(121), DensityUtil.dp2px(121), logo);
                LogUtils.e("memberId=" + memberId);
                LogUtils.e("QRCODE_URL=" + ApiConstants.getWebUrl() + "AppPages/InviteUserRegister?id=" + memberId);
                RelativeLayout.LayoutParams bgImgParams = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrRl.getLayoutParams();
                // Places the QR block 80 px above the bottom of the background; for example, a
                // background height of 918 gives a top margin of 838.
                layoutParams.topMargin = bgImgParams.height - 80;
                qrRl.setLayoutParams(layoutParams);
                qrRl.setVisibility(View.VISIBLE);
                qrCode.setImageBitmap(qrBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set after the try block, so the description shows even when the QR code could not be
        // built.
        if (!ExampleUtil.isEmpty(bean.getQrCodeDesc())) {
            qrCodeTv.setText(bean.getQrCodeDesc());
        }

    }



    @Override
    public void onInviteDesFailure(String msg) {
        LogUtils.e("onInviteDesFailure="+msg);
        ToastUtils.showShortToast(msg);
        // Only the login-timeout message logs the user out and opens the login screen; any other
        // failure shows the toast and keeps this screen open.
        if (msg.equals("登录超时")){
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this,"");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog that is still showing does not outlive the activity's window.
        if (dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Writes the snapshot when camera and storage are both granted, or requests the missing ones
     * and writes in the callback.
     */
    private void checkPermission() {
        // Cleared so that each check starts from the current grant state and not from the previous
        // attempt's list.
        mPermissionList.clear();
        // If the save area is null, a retry toast is shown and no snapshot is taken.
        if (toSaveRl==null){
            ToastUtils.showShortToast("二維碼圖片加載失敗，請重試");
            return;
        }
        //判断哪些权限未授予
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        /**
         * 判断是否为空
         */
        if (mPermissionList.isEmpty()) {//未授予的权限为0，说明全部授予
            //说明权限都已经通过，可以做你想做的事情去
            Bitmap bitmap = loadBitmapFromView(toSaveRl);
            // The snapshot is written first. Then a toast follows when there is no confirmation
            // image, or else the dialog, which onInviteDesSuccess created together with imgUrl; a
            // dialog that is already showing is not shown again.
            if (bitmap!=null){
                CommonUtil.saveBitmap2file(bitmap,AtyInvitaionPoster.this);
                if (ExampleUtil.isEmpty(imgUrl)){
                    Toast.makeText(this, getResources().getString(R.string.save_success),Toast.LENGTH_SHORT).show();
                }else {
                    if (!dialog.isShowing()){
                        dialog.show();
                    }
                }
            }

        } else {//请求权限方法
            /**
             * 由于不知道是否为多个权限，因此按多个权限请求。
             * ActivityCompat.requestPermissions(activity, permissions, requestCode);
             * requestPermissions（）方法接受的时一个数组
             * 而我们当前的mPermissionList是一个集合
             */
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            // The answer comes back through onRequestPermissionsResult under PERMISSION_REQUEST.
            ActivityCompat.requestPermissions(AtyInvitaionPoster.this, permissions, PERMISSION_REQUEST);
        }
    }

    /**
     * 请求权限后回调的方法
     *
     * @param requestCode  是我们自己定义的权限请求码
     * @param permissions  是我们请求的权限名称数组
     * @param grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应的是权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For PERMISSION_REQUEST this repeats checkPermission's snapshot, write and feedback
        // steps; any other code is passed to the superclass.
        switch (requestCode) {
            case PERMISSION_REQUEST:
                if (toSaveRl!=null){
                    Bitmap bitmap = loadBitmapFromView(toSaveRl);
                    if (bitmap!=null){
                        CommonUtil.saveBitmap2file(bitmap,AtyInvitaionPoster.this);
                        if (ExampleUtil.isEmpty(imgUrl)){
                            Toast.makeText(this, getResources().getString(R.string.save_success),Toast.LENGTH_SHORT).show();
                        }else {
                            if (!dialog.isShowing()){
                                dialog.show();
                            }

                        }
                    }
                }else {
                    ToastUtils.showShortToast("二維碼圖片加載失敗，請重試");
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Draws the view onto a white ARGB_8888 bitmap of its current size, so transparent areas come
     * out white. The view must already be laid out, because createBitmap throws for a width or
     * height of zero.
     */
    private Bitmap loadBitmapFromView(View v) {


        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }
}
