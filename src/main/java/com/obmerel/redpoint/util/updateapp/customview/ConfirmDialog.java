/*
 * Dialog built from a layout with a content text and two buttons, reporting the tapped button as
 * an index. The text is read only in onCreate, so setContent must be called before the dialog is
 * first shown.
 */
package com.obmerel.redpoint.util.updateapp.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obmerel.redpoint.R;

/**
 * 更新/下载相关的确认框：取消回调0，确定回调1
 */
public class ConfirmDialog extends Dialog {

    private final Callback callback;
    private String content;

    public interface Callback {
        void callback(int index);
    }

    public ConfirmDialog(Context context, Callback callback) {
        super(context, R.style.no_input_dialog);
        this.callback = callback;
    }

    public ConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Dismissing before the callback means the callback runs with the dialog already
            // closed.
            dismiss();
            callback.callback(0);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            callback.callback(1);
        });
    }
}
