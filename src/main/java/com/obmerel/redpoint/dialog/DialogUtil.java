/*
 * Shows a modal confirm-or-cancel alert and reports the choice through OnChooseListener; the short
 * overload fills both button labels from string resources.
 */
package com.obmerel.redpoint.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;

/**
 * 通用的确认/取消对话框。
 */
public class DialogUtil {

    public static void showOption(Context context, String title, String msg, OnChooseListener listener) {
        showOption(context, title, msg, context.getString(R.string.queding), context.getString(R.string.cancel), listener);
    }

    public static void showOption(Context context, String title, String msg, String okText, String cancelText, final OnChooseListener listener) {
        // Not cancelable, so back or outside taps do not close it and only a button dismisses it;
        // a null listener makes the click throw.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(okText, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(cancelText, (dialog, which) -> listener.onCancel());
        // The title is set only when non-empty; otherwise the dialog shows the message alone.
        if (!ExampleUtil.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    public interface OnChooseListener {
        void onConfirm();

        void onCancel();
    }
}
