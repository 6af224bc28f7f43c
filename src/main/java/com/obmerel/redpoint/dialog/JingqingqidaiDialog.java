/*
 * Shows the parent dialog with only its content text swapped for a string resource.
 */
package com.obmerel.redpoint.dialog;

import android.content.Context;
import android.os.Bundle;

import com.obmerel.redpoint.R;

/**
 * "敬请期待" 提示，与指纹提示框同一布局，点取消关闭。
 */
public class JingqingqidaiDialog extends FingerprintLoginDialog {

    public JingqingqidaiDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this text replaces anything the parent put there.
        tvFingerprintContent.setText(R.string.jingqingqidai);
    }
}
