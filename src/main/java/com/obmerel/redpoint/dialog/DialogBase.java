/*
 * Base dialog whose show, hide and dismiss do nothing while the Activity behind the dialog is
 * finishing. isActivityFinished unwraps one ContextWrapper layer from getContext, logs the
 * resulting class name and checks isFinishing. A null context counts as finished.
 */
package com.obmerel.redpoint.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.obmerel.redpoint.util.LogUtils;

/**
 * 全局统一dialog属性配置基类
 */
public class DialogBase extends Dialog {

    public DialogBase(Context context) {
        super(context);

    }

    public DialogBase(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        if (isActivityFinished()) {
            return;
        }

        super.show();
    }

    private boolean isActivityFinished() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        // Only one layer is unwrapped. If what lies beneath is not an Activity, the check returns
        // false and the call goes ahead.
        if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) (context)).getBaseContext();
        }
        LogUtils.i("dialog context:" + context.getClass().getName());
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            LogUtils.i(context.getClass().getSimpleName() + "关闭中,取消显示");
            return true;
        }

        return false;
    }

    @Override
    public void hide() {
        if (isActivityFinished()) {
            return;
        }
        super.hide();
    }

    @Override
    public void dismiss() {
        if (isActivityFinished()) {
            return;
        }
        super.dismiss();
    }
}
