/*
 * Lets JavaScript running in a WebView drive native Android features. Each @JavascriptInterface
 * method takes arguments from the page, often a JSON string, and most move their work onto the
 * activity's UI thread with runOnUiThread because they touch views, dialogs or activities. A
 * method then starts an activity, posts an EventBus event, shows a dialog or popup, or calls a
 * network API. Results go back to the page by loading a "javascript:" URL built from a callback
 * name the page supplied. Every method shares the activity and WebView given to the constructor,
 * and showMap rebuilds the popup fields on each call.
 */
package com.obmerel.redpoint.util.webUtils;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyLiJuanDetail;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyMannBokOrderDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.BaseActivity;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.AuthDataBean;
import com.obmerel.redpoint.bean.AuthLoginDataBean;
import com.obmerel.redpoint.bean.CouponDetailBean;
import com.obmerel.redpoint.bean.JuanListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.SaveImgEvent;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dialog.AuthDialog;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;
import com.obmerel.redpoint.fragment.mapservice.MapPositioning;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.StringTools;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBRequestParams;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge methods are called by the WebView on a background thread rather than the main thread, so
 * any method that creates views, dialogs or WebView calls wraps that work in
 * activity.runOnUiThread. Methods that only post events, read preferences or start activities
 * sometimes run directly on the calling thread.
 */
public class NativePlugin extends HBasePlugin {

    public static final String TAG = "NativePlugin";
    public static final String NAME = "SysClientJs";
    /**
     * Request code passed to startActivityForResult in getContact, so the host activity can tell
     * the picked-contact result apart from other results.
     */
    private static final int PICK_CONTACT = 0;
    /**
     * Request code used by isGrantExternalRW when asking for write access to external storage; the
     * grant result is delivered later to the activity under this code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final int PERMISSIONS_CODE = 0x01;

    /**
     * Host screen used as the Context for dialogs, intents, resources and permission checks, and
     * finished by several bridge calls; it must be non-null because no method checks it.
     */
    private BaseActivity activity;
    /**
     * WebView whose page receives callbacks; every loadUrl on it is issued from a UI-thread
     * Runnable.
     */
    private WebView webView;
    /**
     * Created on the first alertinfo call and then reused, so each call overwrites title, message
     * and buttons on the same builder; settings not overwritten carry over from the previous
     * dialog.
     */
    private AlertDialog.Builder builder;
    /**
     * Popup state for the navigation picker; showMap replaces the window, view, animation and the
     * four option labels on every call, and the click listeners refer to whichever popupWindow is
     * current.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    private TextView mTv1, mTv2, mTv3, mTv4;

    /**
     * Stores both references for the lifetime of the bridge; nothing here clears them, so the
     * plugin lives as long as the activity holds it.
     */
    public NativePlugin(BaseActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Shows a non-cancelable alert described by JSON with keys title, msg, type, ok_text, ok_func,
     * cancel_text and cancel_func. optString yields an empty string for any missing key, so a
     * missing ok_func means pressing OK only dismisses the dialog. For example
     * {"title":"Hi","type":"CONFIRM","ok_func":"a","cancel_func":"b"} gives two buttons that run a
     * or b on the page.
     */
    @JavascriptInterface
    public void alertinfo(final String data) {
        Logs.d(TAG, "alertinfo信息确认框--->" + data);
        // The JSON is parsed inside the Runnable so both parsing and dialog creation happen on the
        // UI thread, and either kind of failure is caught by the handlers at the end.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(data);
                    String title = json.optString("title");
                    String msg = json.optString("msg");
                    String type = json.optString("type");
                    String okText = json.optString("ok_text");
                    final String okFunc = json.optString("ok_func");
                    String cancelText = json.optString("cancel_text");
                    final String cancelFunc = json.optString("cancel_func");
                    // Lazy creation: the builder is bound to the activity on first use and reused
                    // afterwards.
                    if (builder == null) {
                        builder = new AlertDialog.Builder(activity);
                    }
                    builder.setTitle(title);
                    builder.setMessage(msg);
                    builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            try {
                                // 执行OK的回调函数
                                if (!StringTools.isEmpty(okFunc)) {
                                    // The callback name from the page goes through the inherited
                                    // handleJsFunc, and the result is run as a javascript: URL;
                                    // this runs inside a button click, so it is already on the UI
                                    // thread.
                                    webView.loadUrl("javascript:" + handleJsFunc(okFunc));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Only the exact, case-sensitive text CONFIRM adds a cancel button; any other
                    // value, including an empty one, shows OK alone. Because optString never
                    // returns null, equals cannot throw here.
                    if (type.equals("CONFIRM")) {
                        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                try {
                                    // 执行Cancel的回调函数
                                    if (!StringTools.isEmpty(cancelFunc)) {
                                        webView.loadUrl("javascript:" + handleJsFunc(cancelFunc));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Needed because the builder is reused: without clearing it, a cancel
                        // button set by an earlier CONFIRM dialog would still show on a plain
                        // alert.
                        builder.setNegativeButton(null, null);
                    }
                    builder.create();
                    // 设置点击对话框其他部位不会取消
                    builder.setCancelable(false);
                    builder.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logs.d(TAG, "alertinfo确定弹出框 参数异常");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logs.d(TAG, "android.view.WindowManager$BadTokenException: Unable to add window");
                }
            }
        });
    }

    private ITakePhoto iTakePhoto;

    /**
     * Stores a listener supplied from outside; it holds a flag and a path string, and the plugin
     * keeps only the latest instance.
     */
    public void setiTakePhoto(ITakePhoto iTakePhoto) {
        this.iTakePhoto = iTakePhoto;
    }

    public interface ITakePhoto {
        void takePhoto(boolean isTakePhoto, String path);
    }

    @JavascriptInterface
    public void gotoIndex() {
        Logs.d(TAG, "gotoIndex返回首页--->");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Closes the host screen. finish() is posted to the UI thread along with the other activity
     * calls.
     */
    @JavascriptInterface
    public void goBack() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    /**
     * Finishes the screen first and then posts BaseEvent.UPDATE_USER_INFO on the default EventBus,
     * so any subscriber registered elsewhere gets it while this screen is closing.
     */
    @JavascriptInterface
    public void backFreshAsiaMiles() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                EventBus.getDefault().post(BaseEvent.UPDATE_USER_INFO);
            }
        });
    }

    /**
     * Reads the callback name from the JSON and calls it with an empty string argument; for
     * callback "done" the page runs done(''). Parsing happens on the bridge thread, and only
     * loadUrl is posted to the UI thread, because WebView methods must run there. Bad JSON only
     * prints a stack trace, so no callback runs.
     */
    @JavascriptInterface
    public void encryptTransData(String data) {
        Logs.d(TAG, "encryptTransData加密数据--->" + data);
        try {
            JSONObject json = new JSONObject(data);
            json.optString("oldReq");
            final String func = json.optString("callback");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + func + "('')");
                    Logs.d(TAG, "javascript:" + func + "('')");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void createBusinessCard(String data) {

    }

    @JavascriptInterface
    public void createErCode(String data) {

    }


    /**
     * Hands the url from the JSON to whatever app handles ACTION_VIEW, usually a browser. If the
     * JSON is bad, the URL is empty or no app can handle it, the exception is swallowed and
     * nothing happens.
     */
    @JavascriptInterface
    public void browser(final String data) {

        Logs.d(TAG, "browser--->" + data);

        try {
            JSONObject json = new JSONObject(data);
            String url = json.optString("url");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry; only a non-null intent is started. The url value is only copied into a local JSON
     * object.
     */
    @JavascriptInterface
    public void showOtherApk(String data) {

        try {
            JSONObject json = new JSONObject(data);
            String pkgName = json.optString("pkgName");
            String url = json.optString("url");

            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                JSONObject showApkJson = new JSONObject();
                showApkJson.put("url", url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 创建二维码
     */
    @JavascriptInterface
    public void createQrCode(String data) {

    }


    /**
     * Calls MapPositioning's start and then, without waiting, reads the strings stored under LAT
     * and LONG, so the reply reflects coordinates saved earlier rather than a fix from this call.
     * Values are inserted unquoted, and empty ones become the literal null: a stored latitude of
     * 22.3 with an empty longitude returns {"longitude":null,"latitude":22.3}. This is valid JSON
     * only when the stored values are numeric text.
     */
    @JavascriptInterface
    public String getPosition() {
        MapPositioning.getInstance().start();
        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");

        LogUtils.e("mLatitude=" + mLatitude);
        LogUtils.e("mLongitude=" + mLongitude);
        if (TextUtils.isEmpty(mLatitude)) mLatitude = "null";
        if (TextUtils.isEmpty(mLongitude)) mLongitude = "null";
        return "{\"longitude\":" + mLongitude + "," + "\"latitude\":" + mLatitude + "}";
    }

    /**
     * Opens the login screen on top of the current one without finishing it, so the WebView screen
     * is still there when the user comes back.
     */
    @JavascriptInterface
    public void goLogin() {

        Logs.e("goLogin", "进来了");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * Same pattern as backFreshAsiaMiles: the screen finishes and BaseEvent.SHOW_MALL goes to
     * EventBus subscribers.
     */
    @JavascriptInterface
    public void backToMall() {
        Logs.e("backToMall", "进来了");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                EventBus.getDefault().post(BaseEvent.SHOW_MALL);
            }
        });
    }

    /**
     * Expects JSON with showPic (an array), merName, shareLink and desc. getString and
     * getJSONArray throw when a key is missing, so any missing field cancels the whole share with
     * only a stack trace. Each array entry is converted with toString, so numeric entries become
     * text too. The assembled ResponeShare is passed to shareWx.
     */
    @JavascriptInterface
    public void toShare(String json) {
        Logs.e("inviteFriends", "进入方法");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray array = jsonObject.getJSONArray("showPic");
                    String titil = jsonObject.getString("merName");
                    String shareLink = jsonObject.getString("shareLink");
                    String desc = jsonObject.getString("desc");
                    LogUtils.e(json);
                    ResponeShare responeShare = new ResponeShare();
                    responeShare.setDescription(desc);
                    responeShare.setTitle(titil);
                    responeShare.setWebpageUrl(shareLink);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.get(i).toString());
                        LogUtils.e("array.get(i).toString()=" + array.get(i).toString());
                    }
                    responeShare.setCoverPic(list);
                    shareWx(responeShare);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Makes a unique-enough transaction tag by appending the current milliseconds to the type;
     * with type "webpage" at 123456 ms the tag is "webpage123456", and a null type gives just
     * "123456".
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the share picker and acts on the chosen index: 0 sends a web page card to a WeChat
     * chat, 1 sends it to the WeChat timeline, 2 sends description plus link as text to WhatsApp,
     * and 3 copies the link to the clipboard. Other indexes do nothing.
     */
    private void shareWx(ResponeShare responeShare) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppRpApplication.getAppContext(), "com.pineapplec.redpoint.fileprovider");
        ShareDialog shareDialog = new ShareDialog(activity, new ShareDialog.IClick() {
            @Override
            public void onShareItemClick(int type) {
                LogUtils.e("onShareItemClick position=" + type);
                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                String urlThumb = "";
                // The cover picture may be a list or a single string: a list contributes its first
                // entry, an empty list or any other type leaves the thumbnail URL empty.
                if (responeShare.getCoverPic() instanceof List && !((List) responeShare.getCoverPic()).isEmpty()) {
                    urlThumb = (String) ((List) responeShare.getCoverPic()).get(0);
                } else if (responeShare.getCoverPic() instanceof String) {
                    urlThumb = (String) responeShare.getCoverPic();
                }
                // A non-empty value that does not start with http is treated as a relative path
                // and gets a fixed host prefix, so "img/a.png" becomes an absolute URL.
                if (!ExampleUtil.isEmpty(urlThumb) && !urlThumb.trim().startsWith("http")) {
                    urlThumb = "https://static.example/" + urlThumb;
                }
                String thumbBmpUrl = "";
                if (!ExampleUtil.isEmpty(urlThumb)) {
                    if (urlThumb.startsWith("http")) {
                        thumbBmpUrl = urlThumb.replace("http://", "https://");
                    } else {
                        thumbBmpUrl = urlThumb;
                    }
                }
                // Captured in a final local so the anonymous Glide targets below can read it.
                final String finalThumbBmpUrl = thumbBmpUrl;

                switch (type) {
                    case 0:
                        // 分享至微信
                        if (!CheckApkExist.checkWechatExist(activity)) {
                            ToastUtils.showShortToast(activity.getResources().getString(R.string.no_app_install));
                            return;
                        }
                        final WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = responeShare.getWebpageUrl();
                        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = responeShare.getTitle();
                        msg.description = responeShare.getDescription();

                        LogUtils.d("responeShare.getImage()=" + responeShare.getCoverPic());
                        // The thumbnail loads asynchronously, so the WeChat request is only sent
                        // from onResourceReady, after the image arrives. If loading fails,
                        // onLoadFailed passes the launcher icon to onResourceReady, so the share
                        // still goes out with a default thumbnail.
                        Glide.with(activity)
                                .asBitmap()
                                .load(finalThumbBmpUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                        // Only images taller and wider than 100 pixels are scaled,
                                        // and they become exactly 100x100 regardless of aspect
                                        // ratio: 400x200 becomes 100x100, while 400x80 is sent at
                                        // its original size.
                                        if (resource.getHeight() > 100 && resource.getWidth() > 100) {
                                            resource = Bitmap.createScaledBitmap(resource, 100, 100, true);
                                        }
                                        if (resource != null) {
                                            msg.thumbData = AtyMaanbokGoodsDetail.bitmapBytes(resource, true);
                                        } else {
                                            LogUtils.e("获取分享图片失败");
                                        }
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = buildTransaction("webpage");
                                        req.message = msg;
                                        // WXSceneSession sends the card to a chat; apart from the
                                        // thumbnail handling, case 1 differs only in using the
                                        // timeline scene.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);

                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        onResourceReady(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher), null);
                                    }
                                });

                        break;
                    case 1:

                        if (!CheckApkExist.checkWechatExist(activity)) {
                            ToastUtils.showShortToast(activity.getResources().getString(R.string.no_app_install));
                            return;
                        }
                        final WXWebpageObject webpageObject1 = new WXWebpageObject();
                        webpageObject1.webpageUrl = responeShare.getWebpageUrl();
                        final WXMediaMessage msg1 = new WXMediaMessage(webpageObject1);
                        msg1.title = responeShare.getTitle();
                        msg1.description = responeShare.getDescription();

                        Glide.with(activity)
                                .asBitmap()
                                .load(finalThumbBmpUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);

                                        // createBitmapThumbnail is given a size of 128 here. A
                                        // result of one byte or less counts as no image, and the
                                        // launcher icon scaled to 150x150 is used instead.
                                        byte[] datas = AtyMerchantDetail.createBitmapThumbnail(resource, 128);
                                        LogUtils.d("thumbBmpUrl datas=" + datas.length);

                                        // 判断图片是否为空，空的话，使用默认的布局图标
                                        if (datas.length > 1) {
                                            msg1.thumbData = datas;
                                        } else {
                                            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                                            msg1.thumbData = Util.bmpToByteArray(thumbBmp, true);
                                        }
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = buildTransaction("webpage");
                                        req.message = msg1;
                                        // WXSceneTimeline posts the card to the timeline instead
                                        // of a chat.
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                        api.sendReq(req);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        onResourceReady(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher), null);
                                    }
                                });

                        break;
                    case 2:

                        // 分享至WhatsApp
                        if (!Utils.isAppInstall(activity, "com.whatsapp")) {
                            ToastUtils.showShortToast(activity.getResources().getString(R.string.no_app_install));
                            return;
                        }
                        LogUtils.i("WhatsApp");
                        Intent whatsAppIntent = new Intent();
                        whatsAppIntent.setAction(Intent.ACTION_SEND);
                        whatsAppIntent.setType("text/plain");
                        // Description and link are joined with no separator, so a description
                        // "Deal" and link L arrive as the single text "Deal" followed directly by
                        // L.
                        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, responeShare.getDescription() + responeShare.getWebpageUrl());
                        // Setting the package sends the intent straight to WhatsApp and skips the
                        // app chooser; the install check above keeps startActivity from failing to
                        // find a handler.
                        whatsAppIntent.setPackage("com.whatsapp");
                        activity.startActivity(whatsAppIntent);
                        break;
                    case 3:
                        // Only the share link is copied, under the fixed label "Label"; title and
                        // description are not included.
                        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", responeShare.getWebpageUrl()));
                        Toast.makeText(activity, activity.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();

                        break;
                }
            }
        });
        shareDialog.show();


    }

    /**
     * Reads a coupon description in which every field is required: getString and getInt throw on
     * any missing key or on a non-integer numeric field, and then nothing happens beyond a stack
     * trace. It opens the gift-coupon detail screen when type is 3, or when useCondition is 0 and
     * type is 1 or 2. Otherwise it hands the data to EventBus subscribers and closes this screen.
     */
    @JavascriptInterface
    public void showQrCode(String json) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    LogUtils.e("JSONObject=" + jsonObject.toString());

                    String name = jsonObject.getString("name");
                    String imageUrl = jsonObject.getString("imageUrl");
                    String detailImageUrl = jsonObject.getString("detailImageUrl");
                    int useCondition = jsonObject.getInt("useCondition");
                    String numberImg = jsonObject.getString("numberImg");
                    String invalidTime = jsonObject.getString("invalidTime");
                    String des = jsonObject.getString("des");
                    String content = jsonObject.getString("content");
                    String merName = jsonObject.getString("merName");
                    String exchangeCode = jsonObject.getString("exchangeCode");
                    String valueUnit = jsonObject.getString("valueUnit");
                    String validTime = jsonObject.getString("validTime");
                    int userGiftId = jsonObject.getInt("userGiftId");
                    int type = jsonObject.getInt("type");
                    int id = jsonObject.getInt("id");
                    int merId = jsonObject.getInt("merId");
                    // Worked cases: type 3 with useCondition 5 opens the detail screen; type 2
                    // with useCondition 0 opens it; type 2 with useCondition 1 takes the else
                    // branch.
                    if ((useCondition == 0 && (type == 1 || type == 2)) || type == 3) {
                        // 进入礼券 详情
                        JuanListBean juanDetail = new JuanListBean();
                        juanDetail.setDetailImg(detailImageUrl);
                        // exchangeCode and valueUnit are only set when non-empty, so an empty
                        // string from the page leaves the bean's own value untouched instead of
                        // overwriting it.
                        if (!ExampleUtil.isEmpty(exchangeCode)) {
                            juanDetail.setExchangeCode(exchangeCode);
                        }
                        juanDetail.setUserGiftId(userGiftId + "");
                        juanDetail.setId(id);
                        juanDetail.setName(name);
                        juanDetail.setValidTime(validTime);
                        juanDetail.setMerchantName(merName);
                        juanDetail.setImg(imageUrl);
                        juanDetail.setType(type);
                        juanDetail.setUseCondition(useCondition + "");
                        juanDetail.setUseDesc(des);
                        juanDetail.setGiftDetailImg(detailImageUrl);
                        if (!ExampleUtil.isEmpty(valueUnit)) {
                            juanDetail.setValueUnit(valueUnit);
                        }
                        // Mode 0 and the "MAIN" tag are passed unchanged; goCouponDetail picks
                        // other modes from the coupon status.
                        AtyLiJuanDetail.actionStart(activity, juanDetail, 0, "MAIN");
                    } else {
                        // 进入卡券
                        EventBus.getDefault().post(BaseEvent.USER_COUPONS);
                        // The plain USER_COUPONS marker is posted before the event carrying the
                        // coupon fields, so subscribers see them in that order; the activity
                        // finishes straight after both posts.
                        EventBus.getDefault().post(new UserCouPonsEvent(name, imageUrl, numberImg, type, userGiftId, invalidTime, des, content, merId, merName, "MAIN"));
                        activity.finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @JavascriptInterface
    public void showAddressBook(String callbackFun) {
    }

    public void installApk() {
    }

    /**
     * Writes one cookie for the url and reports success by reading cookies back. On versions
     * before Lollipop a CookieSyncManager must exist before CookieManager is used, so it is
     * created first. getCookie returns every cookie stored for that url, so a true result can also
     * come from cookies set earlier, not only from this one.
     */
    public static boolean syncCookie(String url, String cookie, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        return TextUtils.isEmpty(newCookie) ? false : true;
    }


    /**
     * Opens the system contact picker; the selection comes back to the activity's onActivityResult
     * with request code PICK_CONTACT, not to this plugin or the page.
     */
    @JavascriptInterface
    public void getContact() {
        Logs.e("callbackContact", "callbackContact");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent contacts = new Intent(Intent.ACTION_PICK);
                contacts.setType("vnd.android.cursor.dir/contact");
                activity.startActivityForResult(contacts, PICK_CONTACT);
            }
        });
    }


    /**
     * Callback shape for passing a status-bar theme flag and an alpha value to whoever implements
     * it.
     */
    public interface ImmersiveBarListener {
        void initImmersiveBar(boolean isThemeStatus, int alpha);
    }

    public void cancelMobilePay(View view) {
        Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Returns true below API 23 or when write access is already granted. Otherwise it starts the
     * permission request and returns false at once, before the user answers; the answer goes to
     * the activity under REQUEST_EXTERNAL_STORAGE, so a caller has to check again afterwards.
     */
    public boolean isGrantExternalRW() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }


    @JavascriptInterface
    public void downloadMp4(final String mp4Url, final String fileName) {
        Logs.e("downloadMp4", mp4Url);
        Logs.e("downloadMp4", fileName);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Does no saving here: it wraps the image URL in a SaveImgEvent and posts it on the UI thread
     * for an EventBus subscriber to handle.
     */
    @JavascriptInterface
    public void saveImg(String imgUrl) {
        Logs.e("分享图片地址链接分享", "分享图片地址：" + imgUrl);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SaveImgEvent(imgUrl));
            }
        });
    }

    /**
     * Opens the gift-coupon list screen with the "MAIN" tag, the same tag the detail screens
     * receive.
     */
    @JavascriptInterface
    public void goCouponList() {
        LogUtils.e("goCouponList");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AtyLijuanList.actionStart(activity, "MAIN");

            }
        });

    }

    /**
     * Fetches the coupon by id, copies the response into a JuanListBean and opens the detail
     * screen with a mode chosen from the status: status 6 gives mode 2, status 2 gives mode 3, and
     * anything else gives mode 0. A failed request is only logged, so the page gets no feedback.
     */
    @JavascriptInterface
    public void goCouponDetail(String couponId) {
        LogUtils.e("goCouponList");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ObmerelApi.getCouponDetail(couponId).subscribe(new ApiSubscriber<CouponDetailBean>() {
                    @Override
                    protected void onApiRequestSuccess(CouponDetailBean response, String msg) {
                        LogUtils.e("onApiRequestSuccess response=" + response);
                        JuanListBean juanDetail = new JuanListBean();
                        // Concatenating with "" turns values into text; a null field becomes the
                        // four-character text "null" rather than staying null.
                        juanDetail.setCreateTime(response.getCreateTime() + "");
                        juanDetail.setDetailImg(response.getGiftImg() + "");
                        juanDetail.setGiftDetailImg(response.getGiftDetailImg() + "");
                        // The exchange code alone is null-checked, so a missing code leaves the
                        // bean's field unset instead of holding "null".
                        if (response.getExchangeCode() != null) {
                            juanDetail.setExchangeCode(response.getExchangeCode() + "");
                        }
                        juanDetail.setUserGiftId(response.getUserGiftId() + "");
                        juanDetail.setGetTime(response.getValidStart() + "");
                        juanDetail.setId(response.getId());
                        juanDetail.setName(response.getGiftName());
                        juanDetail.setValidTime(response.getValidEnd() + "");
                        juanDetail.setMerchantName(response.getMerName());
                        juanDetail.setReduceAmount(response.getReduceAmount());
                        juanDetail.setStatus(response.getStatus());
                        juanDetail.setImg(response.getGiftImg());
                        juanDetail.setType(response.getType());
                        juanDetail.setUseCondition(response.getUseCondition() + "");
                        juanDetail.setUseDesc(response.getUseDesc() + "");
                        juanDetail.setValueUnit(response.getValueUnit());
                        // An empty showPrice is replaced with the localized free_to_redeem string,
                        // so the detail screen always gets a displayable price text.
                        if (ExampleUtil.isEmpty(response.getShowPrice())) {
                            juanDetail.setShowPrice(activity.getResources().getString(R.string.free_to_redeem));
                        } else {
                            juanDetail.setShowPrice(response.getShowPrice());
                        }

                        if (response.getStatus() == 6) {
                            AtyLiJuanDetail.actionStart(activity, juanDetail, 2, "MAIN");
                        } else if (response.getStatus() == 2) {
                            AtyLiJuanDetail.actionStart(activity, juanDetail, 3, "MAIN");
                        } else {
                            AtyLiJuanDetail.actionStart(activity, juanDetail, 0, "MAIN");

                        }


                    }

                    @Override
                    protected void onApiRequestFailure(String errorMsg) {
                        LogUtils.e("onApiRequestFailure msg=" + errorMsg);

                    }
                });
            }
        });
    }

    /**
     * The merchant id comes from the page as an int and goes to the merchant screen unchanged.
     */
    @JavascriptInterface
    public void goMerchantDetail(int merId) {
        LogUtils.e("goMerchantDetail");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AtyMerchantDetail.actionStart(activity, merId);
            }
        });
    }

    /**
     * Opens the goods detail screen for the id, passing null and false for the other two
     * arguments.
     */
    @JavascriptInterface
    public void goGoodDetail(String goodId) {
        LogUtils.e("goGoodDetail");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AtyGoodsDetail.actionStart(activity, null, goodId, false);
            }
        });
    }

    /**
     * Opens the product screen with the id and the fixed arguments 0 and false.
     */
    @JavascriptInterface
    public void toMaanbokGoodDetail(String appProductId) {
        LogUtils.e("toMaanbokGoodDetail");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AtyMaanbokGoodsDetail.actionStart(activity, appProductId, 0, false);
            }
        });
    }

    /**
     * The order id and ship time are passed through as strings with a fixed trailing 0.
     */
    @JavascriptInterface
    public void toMaanbokOrderDetail(String orderId, String shipTime) {
        LogUtils.e("toMaanbokOrderDetail");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AtyMannBokOrderDetail.actionStart(activity, orderId, shipTime, 0);
            }
        });
    }

    /**
     * 1 posts PORTRAIT and 2 posts LANDSCAPE; any other value is ignored. Nothing is posted to the
     * UI thread, so the event is posted from the bridge thread and the subscriber decides where it
     * runs.
     */
    @JavascriptInterface
    public void changeOrientation(int orientation) {
        LogUtils.e("changeOrientation");
        if (orientation == 1) {
            EventBus.getDefault().post(BaseEvent.PORTRAIT);
        } else if (orientation == 2) {
            EventBus.getDefault().post(BaseEvent.LANDSCAPE);
        }
    }

    /**
     * Coordinates arrive as strings and are parsed only inside the chosen map handler. The popup
     * must be built on the UI thread, hence the Runnable.
     */
    @JavascriptInterface
    public void doNavigation(String mLat, String mLng, String mAddressStr) {
        LogUtils.e("changeOrientation");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMap(mLat, mLng, mAddressStr);
            }
        });
    }

    /**
     * Only posts CLOSE_LOCATIONCLIENT on EventBus; a subscriber does the actual stopping.
     */
    @JavascriptInterface
    public void closeAssistantLocation() {
        LogUtils.e("关闭H5辅助定位");
        EventBus.getDefault().post(BaseEvent.CLOSE_LOCATIONCLIENT);
    }

    /**
     * Returns the constant 1 synchronously to the page; returned values reach JavaScript directly,
     * with no callback needed.
     */
    @JavascriptInterface
    public int isInPRedApp() {
        LogUtils.d("isInPRedApp");
        return 1;
    }

    /**
     * Returns the token stored under MAANBOK_USER_TOKEN, or an empty string when none is saved, as
     * a direct return value.
     */
    @JavascriptInterface
    public String getAppToken() {
        LogUtils.d("getAppToken");
        return SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
    }

    /**
     * Two-step authorization. A user who is not logged in is sent to the login screen, and the
     * request stops there. Otherwise it sends a GET to oauth2/oauth/login with the fields from the
     * JSON and, on success, shows AuthDialog. When the user confirms, it sends a POST to
     * oauth2/oauth/confirm with the appId from the first response and the stored USER_TOKEN. Only
     * a non-null confirm response reaches callbackFun.
     */
    @JavascriptInterface
    public void authorizedForLogin(final String jsonStr, final String callbackFun) {
        LogUtils.d("AuthorizedLogin request=" + jsonStr);
        LogUtils.d("AuthorizedLogin func=" + callbackFun);
        if (!UserManager.getInstance().isLogin()) {
            LoginAndRegisterActivity.actionStart(activity, "");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The params object exists before parsing, so if the JSON is invalid the GET
                    // is still sent with whatever fields were added before the exception.
                    HBRequestParams params = new HBaseRequestParams(1);
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        String authorizedGrantType = json.optString("authorizedGrantType");
                        String appId = json.optString("appId");
                        String timestamp = json.optString("timestamp");
                        String redirectTo = json.optString("redirectTo");
                        String signType = json.optString("signType");
                        String sign = json.optString("sign");
                        // Each field is added only when non-empty, so absent keys are left out of
                        // the query instead of being sent as empty values.
                        if (!ExampleUtil.isEmpty(authorizedGrantType)) {
                            params.put("authorizedGrantType", authorizedGrantType);
                        }
                        if (!ExampleUtil.isEmpty(appId)) {
                            params.put("appId", appId);
                        }
                        if (!ExampleUtil.isEmpty(timestamp)) {
                            params.put("timestamp", timestamp);
                        }
                        if (!ExampleUtil.isEmpty(redirectTo)) {
                            params.put("redirectTo", redirectTo);
                        }
                        if (!ExampleUtil.isEmpty(signType)) {
                            params.put("signType", signType);
                        }
                        if (!ExampleUtil.isEmpty(sign)) {
                            params.put("sign", sign);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The base URL is resolved on every call, so a change to the server setting
                    // applies to the next authorization.
                    APPRestClient.get(getMaanBokAuthBaseUrl() + "oauth2/oauth/login", params, new APPResponseHandler<AuthDataBean>(AuthDataBean.class) {
                        @Override
                        public void onSuccess(final AuthDataBean result) {
                            LogUtils.e("onSuccess result=" + result.toString());
                            AuthDialog authDialog = new AuthDialog(activity, new AuthDialog.IClick() {
                                @Override
                                public void onItemClick() {
                                    final HBRequestParams params = new HBaseRequestParams(1);
                                    // The confirm step sends USER_TOKEN, a different preference
                                    // key from the MAANBOK_USER_TOKEN returned by getAppToken.
                                    String userToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");

                                    if (!ExampleUtil.isEmpty(result.getAppId())) {
                                        params.put("appId", result.getAppId());
                                    }
                                    if (!ExampleUtil.isEmpty(userToken)) {
                                        params.put("token", userToken);
                                    }

                                    APPRestClient.post(getMaanBokAuthBaseUrl() + "oauth2/oauth/confirm", params, new APPResponseHandler<AuthLoginDataBean>(AuthLoginDataBean.class) {
                                        @Override
                                        public void onSuccess(final AuthLoginDataBean respons) {
                                            LogUtils.e("登录成功 respons=" + respons);
                                            if (respons != null) {
                                                LogUtils.e("response =" + respons);
                                                // fastjson serializes the bean, and JSONObject.quote
                                                // turns that text into a quoted, escaped string
                                                // literal, so the page receives a string and not an
                                                // object: a bean serialized as {"a":1} gives
                                                // callbackFun("{\"a\":1}"), and the page has to
                                                // parse it.
                                                String info = JSONObject.quote(JSON.toJSONString(respons));
                                                webView.loadUrl("javascript:" + callbackFun + "(" + info + ")");
                                                Logs.d(TAG, "javascript:" + callbackFun + "(" + info + ")");
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errCode, String errMsg) {
                                            // A failed confirm shows the server message as a
                                            // toast; a failed first request is only logged.
                                            ToastUtils.showShortToast(errMsg);
                                        }
                                    }, "");

                                }
                            });
                            authDialog.show();
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            LogUtils.e("onFailure errorMsg=" + errMsg);
                        }
                    });
                }
            });
        }


    }

    /**
     * Reads parameter from the JSON, fetches basic user info with it and, on success, calls
     * callbackFun with an empty string. The user data is only logged, not passed to the page.
     * Activity.runOnUiThread runs its Runnable immediately when already on the UI thread, so the
     * inner wrapper runs synchronously inside the outer one.
     */
    @JavascriptInterface
    public void showAuthorizedDialog(final String jsonStr, final String callbackFun) {
        LogUtils.d("AuthorizedLogin");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String parameter = json.optString("parameter");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ObmerelApi.getUserInfoBase(parameter).subscribe(new ApiSubscriber<ResponeLogin.UserBean>() {
                                @Override
                                protected void onApiRequestSuccess(ResponeLogin.UserBean response, String msg) {
                                    LogUtils.d("response user="+response.toString());
                                    LogUtils.d("response name="+response.getUserName());
                                    LogUtils.d("response img="+response.getUserImg());
                                    // 调用js函数
                                    webView.loadUrl("javascript:" + callbackFun + "('')");
                                    Logs.d(TAG, "javascript:" + callbackFun + "('')");
                                }

                                @Override
                                protected void onApiRequestFailure(String errorMsg) {
                                    LogUtils.d("msg=" + errorMsg);
                                }
                            });
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Requests the camera and storage permission groups. The rationale handler always asks again
     * after a refusal. A grant is only logged, and a refusal, permanent or not, shows a toast; the
     * page is not told either way.
     */
    @JavascriptInterface
    public void verifyCameraPermissions() {
        PermissionUtils.permission(activity,"android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }) // 权限拒绝后的提示处理，可通过shouldRequest.again(boolean)，判断是否再次请求权限
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d("拿到权限了");
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        Toast.makeText(activity, "摄像头权限被拒绝！", Toast.LENGTH_SHORT).show();
                    }
                }) // 最终回调
                .request();
    }

    /**
     * Builds a bottom sheet listing only the installed navigation apps. The first label opens
     * com.baidu.BaiduMap, the second com.autonavi.minimap, the third com.tencent.map and the
     * fourth com.google.android.apps.maps. With only the last app installed, the sheet shows just
     * the fourth label and Cancel. With none installed, no popup appears, a toast is shown and the
     * window is not dimmed.
     */
    private void showMap(final String mLat, final String mLng, final String mAddressStr) {
        // A sheet still open from an earlier call is closed and the window brightness restored
        // before new popup fields replace the old references.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupView = View.inflate(activity, R.layout.item_select_map, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Whatever way the sheet closes, by selection, Cancel, back or an outside touch, this
        // listener restores the window's full brightness.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // A background drawable is set because on older Android versions a PopupWindow only closes
        // on outside touches or the back key when it has one; together with focusable and
        // outsideTouchable, this makes tapping outside dismiss the sheet.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 从底部滑入的动画
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        // The Y offset starts at 1.0 of the parent height, fully below, and ends at 0, sliding the
        // sheet up over 200 ms while accelerating.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        mTv1 = (TextView) popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = (TextView) popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = (TextView) popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = (TextView) popupView.findViewById(R.id.tvSelectPhoto4);
        // Only the first two labels get their text here; the third and fourth keep the text from
        // the layout.
        mTv1.setText(activity.getResources().getString(R.string.baidumap));
        mTv2.setText(activity.getResources().getString(R.string.gaodemap));

        // 只显示已安装的地图应用
        boolean hasMapApp = false;
        if (!isInstalled("com.baidu.BaiduMap")) {
            mTv1.setVisibility(View.GONE);
        } else {
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaiduMap(mLat, mLng, mAddressStr);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasMapApp = true;
        }
        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
        } else {
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap(mLat, mLng, mAddressStr);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasMapApp = true;
        }
        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
        } else {
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap(mLat, mLng, mAddressStr);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasMapApp = true;
        }
        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
        } else {
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap(mLat, mLng);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasMapApp = true;
        }

        // The window is dimmed only when at least one option is visible, so the toast path leaves
        // brightness unchanged.
        if (hasMapApp) {
            lightoff();
            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }
            // Anchored to the bottom centre with no offset, then the slide-in animation starts on
            // the content view.
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);
            return;
        }
        ToastUtils.showShortToast("請確保您手機有第三方地圖app", activity);
    }

    /**
     * Changes the alpha of the whole activity window to 0.3, dimming everything behind the sheet;
     * lighton sets it back to 1.0.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Passes the coordinates unconverted, unlike the other handlers, which convert from Baidu
     * coordinates first. Latitude, longitude and the URL-encoded address form the destination,
     * driving mode is fixed, and this app's package name goes as the source.
     */
    private void goToBaiduMap(String mLat, String mLng, String mAddressStr) {
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.anzhaungbaidu));
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + mLat + "," + mLng + "|name:"
                + Uri.encode(mAddressStr) + "&mode=driving&src=" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * The coordinates are converted to GCJ-02 before building the route URI. Double.parseDouble
     * throws NumberFormatException for text that is not a number, and nothing here catches it
     * inside the click handler.
     */
    private void goToTencentMap(String mLat, String mLng, String mAddressStr) {
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.anzhaungtengxun));
            return;
        }
        // 百度坐标转为国测局坐标
        LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(latLng.latitude).append(",").append(latLng.longitude)
                .append("&to=" + Uri.encode(mAddressStr));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        activity.startActivity(intent);
    }

    /**
     * After the same conversion, the URI carries lat, lon and the encoded address, with dev and
     * style fixed at 0 and 2. setPackage makes only com.autonavi.minimap handle it.
     */
    private void goToGaodeMap(String mLat, String mLng, String mAddressStr) {
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.anzhaungguge));
            return;
        }
        // 百度坐标转为国测局坐标
        LatLng latLng = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap")
                .append("&lat=").append(latLng.latitude)
                .append("&lon=").append(latLng.longitude)
                .append("&keywords=" + Uri.encode(mAddressStr))
                .append("&dev=").append(0)
                .append("&style=").append(2);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }

    /**
     * Converts from BD-09 to WGS-84 before building a google.navigation URI that starts
     * turn-by-turn navigation to lat,lng; the address text is not passed.
     */
    private void goToGoogleMap(String mLat, String mLng) {
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.anzhaunggoogle));
            return;
        }
        // 百度坐标转为WGS84坐标
        JZLocationConverter.LatLng latLng = JZLocationConverter.bd09ToWgs84(
                new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        intent.setPackage("com.google.android.apps.maps");
        activity.startActivity(intent);
        LogUtils.i("mLat=" + mLat);
        LogUtils.i("mLng=" + mLng);
        LogUtils.i("latLng.latitude=" + latLng.latitude);
        LogUtils.i("latLng.longitude=" + latLng.longitude);
    }

    /**
     * Linear scan of the installed package list for an exact name match. On newer Android versions
     * the list only contains packages visible to this app, so a hidden package reads as not
     * installed.
     */
    private boolean isInstalled(String packageName) {
        List<PackageInfo> packageInfos = activity.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both results end in a slash, so callers can append paths such as oauth2/oauth/login
     * directly: a server setting X gives X/mall/oauth2/oauth/login, and without a setting the
     * fixed default host is used.
     */
    private String getMaanBokAuthBaseUrl() {
        if (AppRpApplication.getServerSetting() != null) {
            return AppRpApplication.getServerSetting() + "/mall/";
        }
        return "https://auth.example/";
    }

    private void showErrorDialog(String errorMsg) {
    }

    /**
     * Maps the three share outcomes, cancel, complete and error, to localized toasts and ignores
     * warnings; the toasts use the activity's resources.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.sharecancel));
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.shareok));
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToast(activity.getResources().getString(R.string.sharefalie));
        }

        @Override
        public void onWarning(int i) {
        }
    }

}
