/*
 * Confirmation dialog built on the dialog_logoff layout, with an optional title and body text. The
 * constructor stores the strings and the listener, and onCreate fills the views once the layout is
 * set. Confirm runs the listener and then dismisses the dialog. The close icon only dismisses, and
 * an outside touch or back also cancel it.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;

public class LogoffDialog extends Dialog {

    private OnConfirmLisen lisen;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private String title;
    private String content;
    private TextView tv_title;
    private TextView tv_content;

    public LogoffDialog(Context context, String title, String content, OnConfirmLisen lisen) {
        super(context, R.style.CustomDialog);
        this.lisen = lisen;
        this.title = title;
        this.content = content;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logoff);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        // The title is shown only when ExampleUtil.isEmpty reports one. With no content, the
        // content view keeps the text from its layout.
        if (!ExampleUtil.isEmpty(title)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!ExampleUtil.isEmpty(content)){
            tv_content.setText(content);
        }

    }

    @OnClick({R.id.tv_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // The listener is invoked without a null check, so the constructor's listener must be
            // non-null. The dialog is dismissed after the listener returns.
            lisen.onClick();
            dismiss();
        } else if (view.getId() == R.id.iv_close){
            dismiss();
        }
    }

    public interface OnConfirmLisen {
        void onClick();
    }

}
