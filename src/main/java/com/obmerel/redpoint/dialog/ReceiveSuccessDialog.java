/*
 * Shows a fixed success popup with an optional custom text. Back press and outside touches cannot
 * close it, so whatever is shown must dismiss it from outside.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;

public class ReceiveSuccessDialog extends Dialog {
    private TextView hint_message;
    private String hintMessage;
    private SingleLoginDialog.IClick iClick;

    public void setClick(SingleLoginDialog.IClick iClick) {
        this.iClick = iClick;
    }

    public ReceiveSuccessDialog(Context context, String hintMessage) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.hintMessage = hintMessage;
    }

    public ReceiveSuccessDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_receive_success);
        ButterKnife.bind(this);
        hint_message = (TextView) findViewById(R.id.hint_message);
        // With an empty message the layout's own text stays. The theme-only constructor never sets
        // hintMessage, so that path always keeps the default.
        if (!ExampleUtil.isEmpty(hintMessage)) {
            hint_message.setText(hintMessage);
        }
        // Both cancel paths are turned off: neither back press nor a tap outside closes this
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    public interface IClick {
        void confirm();
    }

}
