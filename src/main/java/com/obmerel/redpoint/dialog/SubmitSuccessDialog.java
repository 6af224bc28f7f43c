/*
 * Shows a layout-only dialog with no close control of its own. Touching outside does not close it,
 * so the caller must call dismiss, though Back still cancels it, since the dialog stays cancelable
 * by default.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.obmerel.redpoint.R;

/**
 * "提交成功" 提示，由调用方关闭。
 */
public class SubmitSuccessDialog extends Dialog {

    public SubmitSuccessDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_submit_success);
        setCanceledOnTouchOutside(false);
    }
}
