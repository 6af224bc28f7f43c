/*
 * Shows a cancelable two-step dialog. First it shows a web page chosen by the saved language;
 * after tv_queren, it shows a second row whose tv_cancel hands the text of editContent1 to an
 * IClick listener. onCreate loads the layout, binds the views, builds guize_url and configures the
 * WebView, in that order, because initWebView needs both the bound webViewDetail and the URL. The
 * page title, once received, becomes the dialog's title.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CountEditText;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

public class TextMsgDialog extends Dialog {

    @BindView(R.id.iv_fingerprint)
    ImageView ivFingerprint;
    @BindView(R.id.tv_fingerprint_content)
    TextView tvFingerprintContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_giveup)
    TextView tvGiveup;
    @BindView(R.id.tv_queren)
    TextView tvQueren;
    @BindView(R.id.lv_cancel)
    LinearLayout lvCancel;
    @BindView(R.id.lv_cance2)
    LinearLayout lvCance2;
    @BindView(R.id.wv_weivwq)
    WebView webViewDetail;
    @BindView(R.id.edit_content1)
    CountEditText editContent1;

    Context mContext;

    /**
     * Defaults to 1, but onCreate replaces it with the saved value before guize_url is chosen.
     */
    private int selectLanguage=1;//当前选择的语言
    /**
     * Stays empty until onCreate fills it, so initWebView must not run earlier.
     */
    private String guize_url="";

    private IClick iClick;//点击事件 按钮

    public void setClick(IClick click){
        this.iClick=click;
    }

    public TextMsgDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext=context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_textmsg);

        ButterKnife.bind(this);
        // For example, a saved 1 gives the -zh-cn page and 2 gives the page with no suffix. Any
        // other value, such as 0 or 3, falls through to -en.
        selectLanguage= SharedPreferencesUtil.getSelectLanguage(mContext);
        if (selectLanguage==1){
            guize_url= ApiConstants.getWebUrl()+"apphtml-refundnotice-zh-cn";
        }else if (selectLanguage==2){
            guize_url= ApiConstants.getWebUrl()+"apphtml-refundnotice";
        }else {
            guize_url= ApiConstants.getWebUrl()+"apphtml-refundnotice-en";
        }
        initWebView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initWebView() {
        webViewDetail.loadUrl(guize_url);// 加载需要显示的网页
        webViewDetail.getSettings().setJavaScriptEnabled(true);

        webViewDetail.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。
        // 若为false，则该WebView不可缩放
        webViewDetail.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        webViewDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView内侧显示
        webViewDetail.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webViewDetail.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webViewDetail.setWebChromeClient(new WebChromeClient() {
            /*显示标题*/
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // setTitle here resolves to the enclosing Dialog's setTitle, so the dialog's title
                // follows the page.
                setTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        webViewDetail.setWebViewClient(new WebViewClient(){
            @Override
            /**
             * 当加载html页面完成时,回到方法
             */
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // String.valueOf turns a null page title into the text "null" rather than
                // throwing.
                setTitle(String.valueOf(view.getTitle()));
            }
        });
        webViewDetail.getSettings().setDefaultTextEncodingName("UTF-8");// 设置页面的编码
        webViewDetail.getSettings().setBlockNetworkImage(false);// 不阻止加载网络图片
        // 判断系统版本号大于等于21的都判为可能是5.0以上版本，
        // 是的话用兼容模式：https页面仍加载http图片，不加载http脚本和框架
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewDetail.getSettings().setMixedContentMode(
                    webViewDetail.getSettings().MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    @OnClick({R.id.tv_giveup, R.id.tv_queren,R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_giveup:
                // tv_giveup closes the dialog without calling the listener.
                dismiss();
                break;
            case R.id.tv_queren:
                // Moves to the second step: it hides the page and the first button row and shows
                // the second row. The dialog stays open.
                webViewDetail.setVisibility(View.GONE);
                lvCancel.setVisibility(View.GONE);
                lvCance2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // clickOK always receives the text, even when it is blank, so the listener can
                // react to an empty entry. The dialog closes only when ExampleUtil.isEmpty reports
                // the text as not empty. With no listener set, nothing happens.
                if (iClick!=null){
                    iClick.clickOK(editContent1.getContent());
                    if (!ExampleUtil.isEmpty(editContent1.getContent())) {
                        dismiss();
                    }
                }
                break;
        }
    }

    public interface IClick{
        void clickOK(String content);
    }
}
