/*
 * Shows a confirmation dialog built from a layout. Both dismiss paths, the confirm view's listener
 * and outside touch, are set in onCreate after setContentView, since findViewById only finds
 * tv_confirm once the content exists.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.obmerel.redpoint.R;

/**
 * "领取成功" 提示，点确定或点外部关闭。
 */
public class GetCouponsSucDialog extends Dialog {

    public GetCouponsSucDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_coupons_suc);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
