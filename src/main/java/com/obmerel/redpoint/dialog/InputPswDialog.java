/*
 * Password prompt anchored to the bottom of the screen. onCreate inflates the layout, looks up its
 * views, masks the input and wires four behaviours. The confirm button's look follows whether the
 * field is empty, and an eye icon toggles masking. The forgot-password link opens AtyPhoneCode and
 * closes the dialog. Confirm hands the trimmed password and the error-hint TextView to an IClick
 * callback. The callback comes from the constructor or from setClick and is read at click time, so
 * a later setClick still takes effect.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyPhoneCode;
import com.obmerel.redpoint.util.ToastUtils;

public class InputPswDialog extends Dialog {

    private Context mContext;
    private ImageView iv_kanmima;
    /**
     * True while the password is shown as plain text. It starts false to match the masking applied
     * in onCreate.
     */
    private boolean kandejian = false;
    private EditText et_pred;
    private TextView tv_forget_password,tv_confirm,err_hint;
    private View view_line;
    private IClick iClick;

    public void setClick(IClick click) {
        iClick = click;
    }

    public InputPswDialog(Context context,IClick click) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        iClick = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_psw_dialog);
        ButterKnife.bind(this);
        iv_kanmima = (ImageView) findViewById(R.id.iv_kanmima);
        et_pred = (EditText) findViewById(R.id.editText_pred);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        view_line = findViewById(R.id.view_line);
        err_hint = (TextView) findViewById(R.id.err_hint);
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        setCancelable(true);
        // Window setup runs after setContentView. It pins the dialog to the bottom edge at full
        // width, with a height that fits its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        et_pred.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏
        et_pred.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text switches confirm to the enabled look, even a field holding
                // only spaces. The confirm handler still rejects a whitespace-only entry.
                if (editable.length() > 0) {
                    tv_confirm.setBackgroundResource(R.drawable.bg_round_20_red);
                    tv_confirm.setTextColor(mContext.getResources().getColor(R.color.white));
                    view_line.setBackgroundColor(mContext.getResources().getColor(R.color.colorText60000));
                } else {
                    tv_confirm.setBackgroundResource(R.drawable.bg_round_20_grey);
                    tv_confirm.setTextColor(mContext.getResources().getColor(R.color.colorTextSecond));
                    view_line.setBackgroundColor(mContext.getResources().getColor(R.color.colorbg));
                }
                // Clears any message the callback wrote into err_hint as soon as the user edits
                // the field again.
                err_hint.setText("");
            }
        });

        iv_kanmima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping the transformation method keeps the typed text and changes only how it
                // is rendered. kandejian and the icon are updated together so they stay in step.
                if (kandejian) {//显示密码
                    // 隐藏密码 and 修改明文为暗文
                    et_pred.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_kanmima.setImageResource(R.drawable.kanbujian);
                    kandejian = false;
                } else {//隐藏密码
                    //显示密码 and 修改暗文为明文
                    et_pred.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    kandejian = true;
                    iv_kanmima.setImageResource(R.drawable.kandejian);
                }
            }
        });
        tv_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AtyPhoneCode.actionStart(mContext, 1);
                // Dismisses right after starting the other screen so that this prompt is not left
                // open behind it.
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so "  " becomes "" and stops here with a
                // toast. The callback is never called for such input.
                if (TextUtils.isEmpty(et_pred.getText().toString().trim())){
                    ToastUtils.showShortToast(mContext.getString(R.string.enold_password));
                    return;
                }
                // Confirm does not dismiss the dialog. The callback gets err_hint to report a
                // wrong password in place, and the dialog stays open unless the callback closes
                // it.
                if (iClick!=null){
                    iClick.click(et_pred.getText().toString().trim(),err_hint);
                }
            }
        });

    }
    /**
     * Receives the trimmed, non-empty password and the error-hint view of this dialog.
     */
    public interface IClick{
        void click(String pwd,TextView tv);
    }

}
