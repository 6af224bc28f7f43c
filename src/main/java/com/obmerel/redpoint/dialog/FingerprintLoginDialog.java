/*
 * Shows a dialog whose views Butter Knife injects in onCreate. Subclasses reuse the same layout
 * and may change the message text once super.onCreate has returned.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

/**
 * 指纹登录提示：请按压指纹感应区，点取消关闭。
 */
public class FingerprintLoginDialog extends Dialog {
    @BindView(R.id.iv_fingerprint)
    ImageView ivFingerprint;
    @BindView(R.id.tv_fingerprint_content)
    TextView tvFingerprintContent;

    public FingerprintLoginDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fingerprint);
        // Must follow setContentView, because binding looks the ids up in the content view; until
        // then ivFingerprint and tvFingerprintContent stay null.
        ButterKnife.bind(this);
    }

    /**
     * Takes no View argument, so the cancel view has a single fixed action: closing this dialog.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
