package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.fragment.QrCodeFragment;
import com.obmerel.redpoint.util.CommonUtil;
import com.obmerel.redpoint.util.ToastUtils;

/**
 * 收红点二维码，内容由 QrCodeFragment 获取
 */
public class AtyReceiveQrCode extends BaseActivity {
    private Bitmap qrBitmap;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyReceiveQrCode.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_qrcode);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        addFragment(new QrCodeFragment(), R.id.fl_content);
    }

    /**
     * Fragment拿到二维码后交给Activity
     */
    public void preSetBitmap(Bitmap bitmap) {
        qrBitmap = bitmap;
    }

    /**
     * 保存二维码到相册
     */
    public void setBitmap(Bitmap bitmap) {
        qrBitmap = bitmap;
        CommonUtil.saveBitmap2file(qrBitmap, this);
        ToastUtils.showShortToast(getResources().getString(R.string.save_success));
    }
}
