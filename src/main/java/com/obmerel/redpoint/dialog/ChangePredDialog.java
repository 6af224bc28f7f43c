/*
 * Lets the user enter how many points to spend, capped at the balance stored under "getRedpoints".
 * The balance label uses one of two strings, depending on whether the balance is above 1. The last
 * confirmed value is restored from "SET_USE_PRED". Input is limited by InputFilterMinMax, and a
 * toast warns when a typed number exceeds the balance. Confirm hands the trimmed text to the
 * callback and saves it for next time.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.InputFilterMinMax;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;

import java.math.BigDecimal;

/**
 * s设置预言消耗个数弹窗
 */
public class ChangePredDialog extends Dialog {

    private String result;
    /**
     * Set through setClick, and it may be set after the dialog is shown. While it is null, confirm
     * neither calls back nor saves.
     */
    private IClick iClick;
    private Context mContext;

    private ImageView iv_clos;
    private EditText et_pred;
    private TextView mTV_pred;

    public void setClick(IClick iClick) {
        this.iClick = iClick;
    }

    public ChangePredDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changepred);
        ButterKnife.bind(this);

        iv_clos=findViewById(R.id.iv_close);
        et_pred=findViewById(R.id.editText_pred);
        mTV_pred=findViewById(R.id.textView_preduse);

        // The stored balance defaults to 0 and is turned into a string for the BigDecimal check.
        String redpoints = SharedPreferencesUtil.getInt(mContext, "getRedpoints", 0) + "";
        boolean overOnew = isOverOnew(redpoints);
        // A balance above 1 picks dangqianhogndianyue2, while 0 or 1 picks dangqianhogndianyue.
        // Both receive the balance as their argument.
        if (overOnew) {

            mTV_pred.setText(mContext.getString(R.string.dangqianhogndianyue2,SharedPreferencesUtil.getInt(mContext, "getRedpoints", 0) + ""));
        } else {
            mTV_pred.setText(mContext.getString(R.string.dangqianhogndianyue,SharedPreferencesUtil.getInt(mContext, "getRedpoints", 0) + ""));

        }


        String StringPred = SharedPreferencesUtil.getString(mContext, "SET_USE_PRED", "");
        // An empty saved value leaves the field as the layout defines it.
        if (!ExampleUtil.isEmpty(StringPred)){
            et_pred.setText(StringPred);
        }

        iv_clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The cap is the balance read when the dialog is created.
        int maxValue=SharedPreferencesUtil.getInt(mContext, "getRedpoints", 0);   //设置预言最大值

        //限制输入的最大值与最小值
        et_pred.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, maxValue)});
        et_pred.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                int maxCount=SharedPreferencesUtil.getInt(mContext, "getRedpoints", 0);
                if (!ExampleUtil.isEmpty(trim)) {

                    // The entry is compared with the balance read again from preferences. A larger
                    // value only shows the balance toast and leaves the text as typed.
                    if (Integer.parseInt(trim) > SharedPreferencesUtil.getInt(mContext, "getRedpoints", 0)) {
                        if (trim.length() > maxCount + 0) {
                            ToastUtils.showShortToastCenter(mContext.getResources().getString(R.string.dangqianhogndianyuebuzu));

                        } else {
                            ToastUtils.showShortToastCenter(mContext.getResources().getString(R.string.dangqianhogndianyuebuzu));

                        }

                    }
                }

            }
        });

    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // The value is saved only when a callback is registered, and confirm does not dismiss the
        // dialog.
        if (iClick != null) {
            iClick.click(et_pred.getText().toString().trim());
            SharedPreferencesUtil.putString(mContext, "SET_USE_PRED",et_pred.getText().toString().trim());
        }

    }

    public interface IClick {
        void click(String str);
    }


    private boolean isOverOnew(String data) {
        // The comparison is strictly greater: "1" gives false and "2" gives true.
        return new BigDecimal(data).compareTo(new BigDecimal("1")) > 0;
    }
}
