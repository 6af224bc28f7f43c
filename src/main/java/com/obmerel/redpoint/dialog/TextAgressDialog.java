/*
 * Shows a cancelable dialog from layout dialog_tongyituikuan with two wired buttons. tv_cancel
 * calls the IClick listener's clickTonyi and then dismisses, while iv_close only dismisses.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

public class TextAgressDialog extends Dialog {
    Context mContext;

    private IClick iClick;//点击事件 按钮

    public void setClick(IClick click){
        this.iClick=click;
    }

    /**
     * The listener can be passed here or replaced later through setClick. A null listener is
     * allowed and just skips the callback.
     */
    public TextAgressDialog(Context context, IClick click) {
        super(context, R.style.CustomDialog);
        this.mContext=context;
        this.iClick=click;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tongyituikuan);

        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (iClick!=null){
                    // The callback runs before dismiss, so the dialog is still showing while it
                    // runs.
                    iClick.clickTonyi();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface IClick{
        void clickTonyi();
    }
}
