/*
 * Shows a web page from a given URL in a cancelable dialog with a cancel button. onCreate binds
 * the WebView, and initWebView starts loading the URL and turns on JavaScript. It also enables
 * pinch zoom, fits the page to the view width, and copies the page title into the dialog title.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

public class DuihuanDialog extends Dialog {

    @BindView(R.id.wb_duihuan)
    WebView webViewDetail;
    private String web_url = "";

    public DuihuanDialog(Context context, String url) {
        super(context, R.style.CustomDialog);
        this.web_url = url;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duihuanshuoming);
        ButterKnife.bind(this);
        initWebView();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    private void initWebView() {
        webViewDetail.loadUrl(web_url);
        webViewDetail.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom enables pinch gestures, while the next line hides the on-screen zoom
        // buttons.
        webViewDetail.getSettings().setBuiltInZoomControls(true);

        webViewDetail.getSettings().setDisplayZoomControls(false);
//隐藏webview缩放按钮
        webViewDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        webViewDetail.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        webViewDetail.getSettings().setLoadWithOverviewMode(true);//缩放网页以达到合适视图大小

        webViewDetail.setWebChromeClient(new WebChromeClient() {//用于处理javascript的对话框、网站图标、网站标题以及网页加载进度
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);//显示网页标题
                // The title is set here as it arrives and again when the page finishes, so the
                // dialog ends up with the latest title the page reports.
                DuihuanDialog.this.setTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        //设置Web视图
        webViewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // String.valueOf turns a null page title into the text "null".
                String title = String.valueOf(view.getTitle());
                DuihuanDialog.this.setTitle(title);

            }
        });
        // This encoding is used to decode pages that do not declare their own.
        webViewDetail.getSettings().setDefaultTextEncodingName("UTF-8");


        webViewDetail.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21. COMPATIBILITY_MODE stops HTTPS pages from loading
        // HTTP scripts and frames; HTTP images still load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Closes the dialog; back press and touching outside also close it, as set in onCreate.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
