/*
 * A cancelable confirmation dialog. The confirm button runs the caller's callback and then
 * dismisses. The close icon, back press or a touch outside the dialog only dismiss it, without
 * calling the callback.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

public class DeleteFootprintDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;
    private OnConfirmLisen lisen;

    public DeleteFootprintDialog(Context context, OnConfirmLisen lisen) {
        super(context, R.style.CustomDialog);
        this.lisen = lisen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_footprint);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    /**
     * ButterKnife.bind in onCreate wires both ids to this method. lisen must be non-null, because
     * confirm calls it before dismissing.
     */
    @OnClick({R.id.tv_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            lisen.onClick();
            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public interface OnConfirmLisen {
        void onClick();
    }
}
