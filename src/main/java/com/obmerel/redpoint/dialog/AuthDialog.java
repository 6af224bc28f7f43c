/*
 * Shows a full-width panel at the bottom of the screen where login is enabled only after the
 * agreement checkbox is ticked. A checked tap runs the caller's callback and then closes the
 * panel. The tail of the agreement text becomes a red clickable span that opens the privacy page
 * in the app's web screen. Where that span starts depends on the stored language setting.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

public class AuthDialog extends Dialog {


    private IClick iClick;
    private Context mContext;
    public AuthDialog(Context context, IClick iClick) {
        // The theme is fixed here, so callers pass only the context and a callback, which may be
        // null.
        super(context, R.style.FullScreenDialogStyle);
        this.mContext=context;
        this.iClick=iClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authorized);
        setCanceledOnTouchOutside(true);

        Window win = this.getWindow();
        // The window is anchored to the bottom, spans the full width and wraps its height, using
        // the menu animation style.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout ll_authlogin=findViewById(R.id.ll_authlogin);
        ImageView iv_cancel=findViewById(R.id.iv_cancel);
        TextView tv_agree = findViewById(R.id.tv_agree);
        CheckBox cb_accept_agreement=findViewById(R.id.cb_accept_agreement);

        // The background only mirrors the checkbox, so the unchecked look before any toggle comes
        // from the layout.
        cb_accept_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    ll_authlogin.setBackgroundResource(R.drawable.bg_round_20_darkblue);
                }else {
                    ll_authlogin.setBackgroundResource(R.drawable.bg_round_20_grey);
                }
            }
        });

        ll_authlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unchecked tap does nothing: no message appears and the dialog stays open.
                if (cb_accept_agreement.isChecked()){
                    if (iClick!=null){
                        // The callback runs before dismiss, while the dialog is still showing.
                        iClick.onItemClick();
                    }
                    dismiss();
                }

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(mContext);
        // index is the character offset where the link starts in tv_agree's text: 23 by default
        // and 6 for languages 1 and 2. A 30-character text in the default language therefore links
        // characters 23 to 29. The text must be at least index characters long.
        int index=23;

        // Chinese-language texts have the link part starting earlier
        if (selectLanguage==1 ||selectLanguage==2  ){
            index=6;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv_agree.getText().toString());


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.e("划线部分文字的点击事件");
                AtyWebview.actionStart(mContext,"https://www.appsite.example/privacy.html","",null);
            }
        }, index, tv_agree.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), index, tv_agree.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setText(spannableString);
    }

    public interface  IClick{
        void onItemClick ();
    }
}
