/*
 * Shows a modal notice with a single confirm button; the caller supplies whether the top text line
 * is shown, an optional replacement message, a confirm callback and a style. The constructor only
 * stores these values. onCreate inflates the layout and binds the views through
 * InvalidQrCodeDialog_ViewBinding. A click on the button runs the callback and then closes the
 * dialog.
 */
package com.obmerel.redpoint.dialog.ShareDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;

public class InvalidQrCodeDialog extends Dialog {


    /**
     * Run on each confirm click, before the dialog is dismissed.
     */
    private OnConfirmLisen lisen;

    private Context context;
    private String message;
    boolean isNeedTile;


    public InvalidQrCodeDialog(Context context, boolean isNeedTile, String message, OnConfirmLisen lisenner, int styleId) {
        super(context, styleId);
        this.lisen = lisenner;
        this.context = context;
        this.message = message;
        this.isNeedTile = isNeedTile;
    }


    /**
     * 确定按钮的回调接口
     */
    public interface OnConfirmLisen {
        void setClickListener();
    }


    @BindView(R.id.tv_queren)
    TextView tvQueren;
    @BindView(R.id.need_to_pay)
    TextView needToPay;
    @BindView(R.id.cofirm_to_pay)
    TextView cofirmToPay;
    @BindView(R.id.dialog_invalid)
    LinearLayout dialogInvalid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, because binding looks the views up
        // in the window's decor view and throws if one is missing.
        setContentView(R.layout.invalid_qrcode);
        ButterKnife.bind(this);
        if (!isNeedTile) {
            needToPay.setVisibility(View.GONE);
        }
        // A null or empty message keeps the text that the layout already defines.
        if (!ExampleUtil.isEmpty(message)) {
            cofirmToPay.setText(message);
        }
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.tv_queren)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_queren:
                lisen.setClickListener();
                dismiss();
                break;
        }
    }
}
