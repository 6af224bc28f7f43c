/*
 * Shows a web page in a WebView, using a URL and title passed as intent extras. The title text
 * falls back to the page's own title when none is given. onCreate reads the extras and wires both
 * back controls before initWebView configures settings, registers the NativePlugin script bridge
 * and installs the clients, then loads the page. Links that are http(s) and on the start page's
 * host stay in the WebView; every other URL goes to an ACTION_VIEW intent. Back steps through page
 * history before finishing, and bus events close the page, switch orientation or save an image.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.SaveImgEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.CommonUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.webUtils.NativePlugin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用H5页面：WebView + NativePlugin(SysClientJs) 桥
 */
public class AtyWebview extends BaseActivity {
    /**
     * The two extra keys written by webBundle and read back in onCreate.
     */
    public static final String KEY_WEB_URL = "KEY_WEB_URL";
    public static final String KEY_TITLE = "KEY_TITLE";

    /**
     * Overwritten in onCreate from the intent. Its host decides which links stay inside the
     * WebView.
     */
    protected String webUrl = "";
    /**
     * When empty, onReceivedTitle shows the page title in tvBack instead.
     */
    protected String mTitle = "";
    protected WebView webView;
    protected TextView tvBack;
    /**
     * Exposed to page script under NativePlugin.NAME.
     */
    protected NativePlugin nativePlugin;

    /**
     * @param extra 横幅数据等，页面不使用，可为null
     */
    public static void actionStart(Context context, String url, String title, Object extra) {
        // extra is not passed on; only url and title reach the started activity.
        UiSkip.startAty(context, AtyWebview.class, webBundle(url, title));
    }

    /**
     * Protected so subclasses can add their own keys to the same bundle before starting.
     */
    protected static Bundle webBundle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WEB_URL, url);
        bundle.putString(KEY_TITLE, title);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Read before initWebView, which uses webUrl both to load the page and to compare hosts.
        webUrl = getIntent().getStringExtra(KEY_WEB_URL);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        webView = findViewById(R.id.wv);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setText(mTitle);
        // The back icon and the title text share this listener. Each press goes back one history
        // entry, or finishes when there is none.
        View.OnClickListener back = v -> goBackOrFinish();
        findViewById(R.id.iv_back).setOnClickListener(back);
        tvBack.setOnClickListener(back);
        // Runs last because it needs webView, tvBack and webUrl, which are all set above.
        initWebView();
    }

    private void initWebView() {
        LogUtils.e("web_url=" + webUrl);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for NativePlugin calls from the page. DOM storage and the database
        // let pages keep local data.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        // Lets page media start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an https page load some http content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Appends "/app/pred" to the default user agent, which pages can check to see they run
        // inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + "/app/pred");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Registered before loadUrl, so the first page can already call the bridge.
        nativePlugin = new NativePlugin(this, webView);
        webView.addJavascriptInterface(nativePlugin, NativePlugin.NAME);
        // Removes these interface names, which some system WebViews add on their own, so page
        // script cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //没有传标题时显示网页标题
                if (TextUtils.isEmpty(mTitle)) {
                    tvBack.setText(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("url=" + url);
                // Only the start page's host stays here with the native bridge.
                if ((url.startsWith("http://") || url.startsWith("https://"))
                        && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                //其他网站及支付宝、微信等App的scheme交给系统打开
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // The catch covers the case where no installed app handles the URL. The method
                    // returns true anyway, so the WebView never loads such URLs itself.
                    LogUtils.e("no app for " + url);
                }
                return true;
            }
        });
        webView.loadUrl(webUrl);
    }

    private void goBackOrFinish() {
        // Called by both on-screen back controls.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only when there is page history. Otherwise default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        // The base handling runs first. Only three event values act here, and every other value
        // does nothing in this class.
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case CLOSE_WEBVIEW: //网页支付完成
                finish();
                break;
            case LANDSCAPE: //H5 changeOrientation
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    /**
     * H5调用 saveImg：下载图片保存到相册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveImgEvent(SaveImgEvent event) {
        // Glide ties the request to this activity. If the load fails, onResourceReady never runs,
        // so there is no save and no toast.
        Glide.with(this).asBitmap().load(event.getImgUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                CommonUtil.saveBitmap2file(resource, AtyWebview.this);
                ToastUtils.showShortToast(getResources().getString(R.string.save_success));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base onDestroy runs.
        webView.destroy();
        super.onDestroy();
    }
}
