/*
 * Shows two tabs in the same container: a QR code page (QrCodeFragment) and an account page
 * (MyCountReceiveFragment). Both fragments are added at start and the account one is hidden, so
 * the QR tab opens first. Tab clicks only hide one fragment and show the other, so neither is
 * recreated. The fragments hand their bitmap to the activity through qrBitmap.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.MyCountReceiveFragment;
import com.obmerel.redpoint.fragment.QrCodeFragment;
import com.obmerel.redpoint.util.CommonUtil;
import com.obmerel.redpoint.util.ToastUtils;

/**
 * 收红点：二维码（QrCodeFragment）和公链地址（MyCountReceiveFragment）两个页签
 */
public class AtyReceiveQrCode extends BaseActivity {
    /**
     * Holds the last QR bitmap passed in by preSetBitmap or setBitmap. Each call replaces it.
     */
    private Bitmap qrBitmap;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyReceiveQrCode.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_qrcode);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        QrCodeFragment qrCode = new QrCodeFragment();
        MyCountReceiveFragment account = new MyCountReceiveFragment();
        addFragment(qrCode, R.id.fl_content);
        // Both fragments go into fl_content and overlap there. The hide on the next line decides
        // which one is visible.
        addFragment(account, R.id.fl_content);
        hideFragment(account);
        findViewById(R.id.tv_tab_qrcode).setOnClickListener(v -> { hideFragment(account); showFragment(qrCode); });
        findViewById(R.id.tv_tab_account).setOnClickListener(v -> { hideFragment(qrCode); showFragment(account); });
    }

    /**
     * Fragment拿到二维码后交给Activity
     */
    public void preSetBitmap(Bitmap bitmap) {
        // Only stores the bitmap; nothing is written until setBitmap is called.
        qrBitmap = bitmap;
    }

    /**
     * 保存二维码到相册
     */
    public void setBitmap(Bitmap bitmap) {
        qrBitmap = bitmap;
        // Writes the given bitmap through CommonUtil, then shows the save_success string as a
        // toast.
        CommonUtil.saveBitmap2file(qrBitmap, this);
        ToastUtils.showShortToast(getResources().getString(R.string.save_success));
    }
}
