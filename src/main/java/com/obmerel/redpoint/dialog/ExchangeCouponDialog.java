/*
 * Asks the user to confirm paying preds for a coupon exchange. Back press and outside touches are
 * disabled, so the dialog closes only through its two buttons. When num is 2, onCreate fills the
 * price text from pred, shows the cancel button and divider, and confirm calls the listener before
 * dismissing. With any other num, the layout's own text is kept and confirm only dismisses.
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

import java.math.BigDecimal;

public class ExchangeCouponDialog extends Dialog {

    @BindView(R.id.need_to_pay)
    TextView needToPay;
    @BindView(R.id.cofirm_to_pay)
    TextView cofirmToPay;
    @BindView(R.id.mid_line)
    View midLine;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_queren)
    TextView tvQueren;
    private OnConfirmLisen lisen;
    String pred;
private Context context;
    private int num;
    /**
     * When num is 2, pred must be a decimal string, or isOverOnew throws NumberFormatException.
     */
    public ExchangeCouponDialog(Context context, String pred, OnConfirmLisen lisen, int num) {
        super(context, R.style.CustomDialog);
        this.lisen = lisen;
        this.pred = pred;
        this.context = context;
        this.num = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_coupons);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (num == 2) {
            // For example, "1.5" gives true, while "1" or "1.00" give false.
            boolean isGreater = isOverOnew("" + pred);
            if (isGreater) {
                needToPay.setText(context.getResources().getString(R.string.redeem_xx_preds,pred));

            } else {
                needToPay.setText(context.getResources().getString(R.string.redeem_xx_preds,pred));

            }

            cofirmToPay.setText(context.getResources().getString(R.string.confirm_to_pay));
            midLine.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_queren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_queren:
                if (num == 2) {
                    // The listener is called, and so must be non-null, only when num is 2.
                    lisen.setClickListener();
                }

                dismiss();
                break;
        }
    }

    public interface OnConfirmLisen {
        void setClickListener(); // 被点击之后触发的事件
    }


    /**
     * BigDecimal.compareTo ignores scale, so "1.0" counts as equal to 1 and is not over it.
     */
    private boolean isOverOnew(String number){
        BigDecimal b1 = new BigDecimal(number);
        return b1.compareTo(new BigDecimal("1"))>0;
    }
}
