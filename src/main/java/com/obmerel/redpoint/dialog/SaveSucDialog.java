/*
 * Shows a popup with a success image, loaded from a URL when one is given. Its confirm text and
 * close icon both only dismiss, and touching outside closes it as well.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;
import com.bumptech.glide.Glide;

public class SaveSucDialog extends Dialog {
    @BindView(R.id.success_img)
    ImageView successImg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.close_im)
    ImageView closeIm;
    private Context mContext;
    private String imageUrl;

    public SaveSucDialog(Context context, String imageUrl) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_save_poster_sucess);
        // Binds successImg, tvConfirm and closeIm from the layout just set. The click listeners
        // below rely on those fields being filled.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // With an empty URL Glide is not called, so the image view keeps whatever the layout gives
        // it.
        if (!ExampleUtil.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).into(successImg);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        closeIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
