/*
 * Shows a bank payment page in a WebView and watches the resources it loads for the payment
 * outcome. onCreate reads the URL, title and order fields from the extras that actionStart put in,
 * shows the title in the header, and configures the WebView. A loaded URL containing
 * orderStatus=01 opens the order state screen with the order id and pred value and closes this
 * one, while orderStatus=02 steps the WebView back one page. The hardware back key and the header
 * back controls move back through the web history first and leave the screen only when there is
 * none.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.LogUtils;

public class AtyWebviewBank extends BaseActivity {
    final String mimetype = "text/html";
    final String encoding = "utf-8";
    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_ORDERID= "KEY_ORDERID";
    public static final String KEY_PRED= "KEY_PRED";
    public static final String KEY_STOREID= "KEY_STOREID";
    private String web_url = "";
    private String mTitle = "";
    private String mORDERID = "";
    private String mPRED = "";
    private int mSTOREID = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.wv)
    WebView webViewDetail;


    public AtyWebviewBank() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Absent extras come back as null strings and a store id of 0.
        web_url = getIntent().getStringExtra(KEY_WEB_URL);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mORDERID = getIntent().getStringExtra(KEY_ORDERID);
        mPRED = getIntent().getStringExtra(KEY_PRED);
        mSTOREID = getIntent().getIntExtra(KEY_STOREID, 0);
        tvBack.setText(mTitle);
        initWebView();
    }

    private void initWebView() {
        LogUtils.e("web_url=" + web_url);
        webViewDetail.loadUrl(web_url);
        webViewDetail.getSettings().setJavaScriptEnabled(true);
        webViewDetail.getSettings().setBuiltInZoomControls(true);
        //隐藏缩放控件
        webViewDetail.getSettings().setDisplayZoomControls(false);
        webViewDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Together with overview mode, the page is laid out at its own declared width and then
        // zoomed out to fit the screen.
        webViewDetail.getSettings().setUseWideViewPort(true);
        webViewDetail.getSettings().setLoadWithOverviewMode(true);

        webViewDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Sets the activity title; the header text view keeps the title passed in the
                // intent.
                AtyWebviewBank.this.setTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        webViewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AtyWebviewBank.this.setTitle(view.getTitle() + "");
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                // onLoadResource fires for every resource the page requests, so the status is
                // detected by a substring test on any loaded URL, not only on top-level
                // navigations.
                if (url.contains("orderStatus=01")) {//支付成功，跳转订单状态页
                    AtyOrderState.actionStart(AtyWebviewBank.this, mORDERID, mPRED);
                    finish();
                }else if (url.contains("orderStatus=02")) {
                    // A 02 status returns the WebView to the previous page and leaves this screen
                    // open.
                    webViewDetail.goBack();
                }
                super.onLoadResource(view, url);
            }


        });
        webViewDetail.getSettings().setDefaultTextEncodingName("UTF-8");
        webViewDetail.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP subresources such as images; the mode exists from
            // API 21, hence the version check.
            webViewDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }



    /**
     * The store id is stored under KEY_STOREID alongside the URL, title, order id and pred.
     */
    public static void actionStart(Context context, String url, String title, String resultOrderId, String pred, int storeID) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WEB_URL, url);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_ORDERID, resultOrderId);
        bundle.putString(KEY_PRED, pred);
        bundle.putInt(KEY_STOREID, storeID);
        UiSkip.startAty(context, AtyWebviewBank.class, bundle);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the event while web history exists, so the activity closes only from the
        // first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewDetail.canGoBack()) {
            webViewDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                if (webViewDetail.canGoBack()) {
                    webViewDetail.goBack();
                }else {
                    finish();
                }
                break;
        }
    }
}
