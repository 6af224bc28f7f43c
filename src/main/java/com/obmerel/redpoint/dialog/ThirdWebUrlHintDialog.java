/*
 * Asks for confirmation in a dialog from layout third_weburl_dialog. tv_queren calls the
 * OnConfirmLisen passed to the constructor and then dismisses, while tv_quxiao only dismisses.
 * Unlike the other dialogs here, the caller supplies the theme.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

public class ThirdWebUrlHintDialog extends Dialog {
    @BindView(R.id.content_message)
    TextView contentMessage;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.tv_queren)
    TextView tvQueren;
    private Context context;
    private OnConfirmLisen lisen;
    /**
     * lisen is called without a null check when tv_queren is tapped, so it must be non-null.
     */
    public ThirdWebUrlHintDialog(Context context, OnConfirmLisen lisen, int themeResId) {
        super(context, themeResId);
        this.lisen = lisen;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.third_weburl_dialog);

        // contentMessage is bound but never set in this class, so its text comes from the layout
        // unless other code changes it.
        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(true);

    }

    @OnClick({R.id.tv_queren, R.id.tv_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_queren:
                lisen.setClickListener();
                dismiss();
                break;
            case R.id.tv_quxiao:
                dismiss();
                break;
        }
    }

    public interface OnConfirmLisen {
        void setClickListener();
    }
}
