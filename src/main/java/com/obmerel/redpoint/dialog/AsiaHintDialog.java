/*
 * Shows a fixed hint layout in a dialog that the close icon or a touch outside the window can
 * dismiss.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

public class AsiaHintDialog extends Dialog {

    private Context context;

    public AsiaHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asia_hint_dialog);
        ButterKnife.bind(this);

        setCancelable(false);
        // On the platform, turning on outside-touch cancel after setCancelable(false) also makes
        // the dialog cancelable again, so the order of these two calls decides the final state.
        setCanceledOnTouchOutside(true);




    }


    public interface OnConfirmLisen {
        void setClickListener();
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_close:
                // The close icon is the only view bound here.
                dismiss();
                break;
        }
    }

}
