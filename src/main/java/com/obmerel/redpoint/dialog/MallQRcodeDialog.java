/*
 * Shows a string both as plain text and as a QR code. onCreate puts the string in a text view,
 * renders it with QRUtils into a bitmap 200dp on each side, and displays that bitmap over a
 * translucent colour background. The string is fixed at construction, and onCreate reads it.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bertsir.zbar.utils.QRUtils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.banner.DensityUtil;

public class MallQRcodeDialog extends Dialog {
    private TextView content_tv;
    private ImageView qr_img;
    private String qrcodeUrl;

    private IClick iClick;

    public void setClick(IClick iClick) {
        this.iClick = iClick;
    }

    public MallQRcodeDialog(Context context,String qrcodeUrl) {
        super(context,R.style.CustomDialog);
        this.qrcodeUrl = qrcodeUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mall_qrcode);
        ButterKnife.bind(this);
        setCancelable(false);
        // On Android, turning on cancel-on-touch-outside also sets the dialog back to cancelable.
        // After this line, back closes the dialog as well.
        setCanceledOnTouchOutside(true);

        qr_img = findViewById(R.id.qr_img);
        content_tv = findViewById(R.id.content_tv);
        content_tv.setText(qrcodeUrl);
        // dp2px converts 200dp to pixels, so the QR bitmap keeps the same on-screen size at any
        // screen density.
        Bitmap bitmap =
                QRUtils.getInstance().createQRCode(qrcodeUrl,
                        DensityUtil.dp2px(200f),
                        DensityUtil.dp2px(200f));
        qr_img.setImageBitmap(bitmap);
        ColorDrawable colorDrawable = new ColorDrawable(0xB0000000);//#AARRGGBB#B0000000
        qr_img.setBackgroundDrawable(colorDrawable);
        // Acts on the ColorDrawable installed just above, so it must come after
        // setBackgroundDrawable.
        qr_img.getBackground().setAlpha(160);//透明度0~255
    }

    public interface IClick{
        void click();
    }
}
