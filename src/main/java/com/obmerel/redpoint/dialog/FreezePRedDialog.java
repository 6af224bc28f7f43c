/*
 * Shows a dialog that cannot be dismissed by back or outside touch, whose message is a formatted
 * string resource filled with the caller's text. In onCreate the stored language setting picks a
 * privacy page URL and the offset where link styling starts. From that offset to the end, the
 * message becomes a tappable, recoloured, non-underlined link that opens the page in AtyWebview.
 * The confirm button runs the optional IClick callback and then dismisses.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

public class FreezePRedDialog extends Dialog {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent ;
    /**
     * Filled in onCreate and read only when the link is tapped, so it stays empty until the dialog
     * has been created.
     */
    private String url2privacy = "";
    private String dialogContent;

    private Context context;



    /**
     * Optional: when setClick was never called, confirm only dismisses the dialog.
     */
    private IClick iClick;

    public interface IClick {
        void click();
    }

    public void setClick(IClick iClick) {
        this.iClick = iClick;
    }


    /**
     * dialogContent must not be null, because onCreate reads its length to compute the span
     * offset.
     */
    public FreezePRedDialog(Context context,String dialogContent) {
        super(context, R.style.CustomDialog);
        this.dialogContent = dialogContent;
        this.context = context;

    }

    /**
     * Character index where link styling begins; every branch in onCreate overwrites this default.
     */
    private int start = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_freeze_pred);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Codes 1 and 2 use base offset 15 with their own pages; any other value falls to the last
        // branch with base 52.
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(context);
        if (selectLanguage == 1){
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy_zh_cn.html";
            // Example: for dialogContent "abc" (length 3), start = 15 + 3 - 1 = 17, so the link
            // spans cover index 17 to the end of the formatted text.
            start = 15 + dialogContent.length() - 1;
        } else if (selectLanguage == 2){
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy.html";
            start = 15 + dialogContent.length() - 1;
        } else {
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy_en.html";
            start = 52 + dialogContent.length() - 1;
        }
        tvDialogContent.setText(context.getResources().getString(R.string.freeze_pred_content,dialogContent));
        // The spans are built on a plain copy of the formatted text, so the offsets count the
        // inserted dialogContent as part of the string.
        SpannableStringBuilder wordBuilder = new SpannableStringBuilder(tvDialogContent.getText().toString());
        //根据绝对值设置文字大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(40);
        LogUtils.e("tvDialogContent="+tvDialogContent.getText().toString());
        LogUtils.e("tvDialogContent length()="+tvDialogContent.getText().toString().length());
        // AbsoluteSizeSpan(int) is in pixels, so the whole message is drawn at 40px regardless of
        // screen density.
        wordBuilder.setSpan(sizeSpan, 0,tvDialogContent.getText().toString().length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字中的点击事件
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        // The colour span and both clickable spans below share the same [start, end) range.
        wordBuilder.setSpan(colorSpan, start,tvDialogContent.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan_account = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtils.e("划线部分文字的点击事件");

                AtyWebview.actionStart(context, url2privacy, "", null);
            }
        };
        // This span opens the web page, reading url2privacy at tap time.
        wordBuilder.setSpan(clickableSpan_account, start,tvDialogContent.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This second span over the same range does nothing on click; it only overrides drawing to
        // set the link colour and remove the underline that ClickableSpan draws by default.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtils.e("划线部分文字的点击事件");
            }

            //更改文字属性
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3072F6")); //字体颜色
                ds.setUnderlineText(false); //去掉下划线
            }
        };
        wordBuilder.setSpan(clickableSpan, start,tvDialogContent.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans would render but taps would never reach their
        // onClick.
        tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDialogContent.setText(wordBuilder);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        // The callback runs before dismiss, so the caller still sees the dialog as showing inside
        // click().
        if (view.getId() == R.id.tv_confirm) {
            if (iClick != null) {
                iClick.click();
            }
            this.dismiss();
        }
    }
}
