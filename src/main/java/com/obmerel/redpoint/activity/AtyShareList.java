/*
 * Drives the invite-friends screen. On creation it requires a logged-in user, pushes the header
 * below the status bar, asks for the invite description, and loads the first page of invited
 * users. The two tabs fill the same list and adapter from two different presenter calls. The share
 * button fetches share data and opens a four-choice share dialog. The static helpers at the end
 * download, centre and compress bitmaps for share thumbnails.
 */
package com.obmerel.redpoint.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterShare;
import com.obmerel.redpoint.bean.IShareList;
import com.obmerel.redpoint.bean.InviteDesBean;
import com.obmerel.redpoint.bean.ShareBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractInviteDes;
import com.obmerel.redpoint.contract.ContractShare;
import com.obmerel.redpoint.contract.ContractShareList;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;
import com.obmerel.redpoint.presenter.PresenterInviteDes;
import com.obmerel.redpoint.presenter.PresenterShare;
import com.obmerel.redpoint.presenter.PresenterShareList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class AtyShareList extends BaseActivity implements ContractShare.IView, ContractShareList.IView, ContractInviteDes.IView {

    @BindView(R.id.rlback)
    RelativeLayout rlback;
    @BindView(R.id.xrecyclerview_sharelist2)
    RecyclerView recyclerAdresslist;
    @BindView(R.id.invite_des)
    TextView inviteDes;
    @BindView(R.id.invisible_rl)
    RelativeLayout invisibleRl;
    @BindView(R.id.linshare_bg)
    LinearLayout linshareBg;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.netssss_bg)
    NestedScrollView netssssBg;
    /**
     * Backing list handed to adapterShare by reference in initView; it is cleared and refilled in
     * place, so the adapter must be notified after every change.
     */
    private List<ShareBean> list;
    private AdapterShare adapterShare;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    private PresenterShare presenterShare;
    private PresenterShareList presenterShareList;
    private PresenterInviteDes presenterInviteDes;
    /**
     * One request object reused for every list call: each tab click overwrites the user id and
     * resets the page to "0", while the limit of "10" set in initView carries over.
     */
    private ParamTradeList paramTradeList;
    private ParamMerchantId paramMerchantId;
    @BindView(R.id.button_share)
    Button buttonShare;
    @BindView(R.id.textView_more)
    TextView textViewMore;
    @BindView(R.id.btn_out_poster)
    Button btnOutPoster;
    /**
     * Starts at 1 because initView loads the invite list first; it is also passed on to the "more"
     * screen.
     */
    private int selectedTab = 1;
    private Tencent mTencent;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    @BindView(R.id.textView_invite)
    TextView textViewInvite;
    @BindView(R.id.textView_jiangli)
    TextView textViewJiangli;
    /**
     * Kept so shareWx can refuse to open a second dialog while one is showing, and so onDestroy
     * can dismiss it.
     */
    private ShareDialog shareDialog;
    /**
     * Filled in initView from the saved language; it stays "" if initView returns early because
     * the user is not logged in.
     */
    private String web_url = "";
    @BindView(R.id.textView_inviterule)
    TextView textViewInviterule;

    /**
     * Presenters are built here with this activity as their view, before onCreate runs, so their
     * success and failure callbacks below are where network results come back to the screen.
     */
    public AtyShareList() {
        presenterShare = new PresenterShare(this);
        presenterShareList = new PresenterShareList(this);
        presenterInviteDes = new PresenterInviteDes(this);
        paramTradeList = new ParamTradeList();
        paramMerchantId = new ParamMerchantId();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharelist);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which uses them.
        ButterKnife.bind(this);

        // With fitsSystemWindows off, the content draws under the status bar; initView compensates
        // by adding a top margin to the header rows.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.invite_freinds)
                .statusBarDarkFont(false)
                .init();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppRpApplication.getAppContext(), "com.pineapplec.redpoint.fileprovider");

        initView();
    }

    /**
     * Runs once from onCreate. It sets up the layout offsets, starts the description request,
     * picks the rule page URL, and wires the adapter before requesting the invite list.
     */
    private void initView() {
        // Without a login it opens the login screen and returns at once, so no request is made and
        // none of the later fields are set up.
        if (!UserManager.getInstance().isLogin()) {
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
            return;
        }
        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the platform has no "status_bar_height" dimension, which triggers the fixed
        // fallback below.
        int result = 0;
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.e("StatusBar Height= " + result);
        // A single LayoutParams instance is applied to both header rows, so both get the same full
        // width, wrapped height and top margin.
        RelativeLayout.LayoutParams layoutParams_biaoti = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The fallback is 60 raw pixels, not dp; with a status bar of, say, 72 px the header would
        // instead sit 72 px down.
        if (result == 0) {
            layoutParams_biaoti.setMargins(0, 60, 0, 0);
        } else {
            layoutParams_biaoti.setMargins(0, result, 0, 0);
        }
        rlback.setLayoutParams(layoutParams_biaoti);
        invisibleRl.setLayoutParams(layoutParams_biaoti);

        // 查询活动说明
        presenterInviteDes.getInviteDes();

        // The value 1 selects the "-zh-cn" rule page and 2 the page with no suffix; any other
        // value, including an unset one, falls through to "-en".
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
        if (selectLanguage == 1) {
            web_url = ApiConstants.getWebUrl() + "apphtml-inviterule-zh-cn/";
        } else if (selectLanguage == 2) {
            web_url = ApiConstants.getWebUrl() + "apphtml-inviterule/";
        } else {
            web_url = ApiConstants.getWebUrl() + "apphtml-inviterule-en/";
        }

        list = new ArrayList<>();
        recyclerAdresslist.setLayoutManager(new LinearLayoutManager(this));
        adapterShare = new AdapterShare(this, list);
        recyclerAdresslist.setAdapter(adapterShare);
        // The "" default means a missing user id is sent as an empty string rather than causing an
        // error.
        paramTradeList.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", "") + "");
        paramTradeList.setPage("0");
        // Ten rows are requested, but onGetShareListSuccess shows at most six of them.
        paramTradeList.setLimit("10");
        presenterShareList.GetShareList(paramTradeList);

        // Keeps the list from taking focus inside the scroll view, so the page is not scrolled to
        // it when the rows are laid out.
        recyclerAdresslist.setFocusable(false);
    }

    /**
     * Entry point for other screens; UiSkip builds and launches the intent for this class.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyShareList.class);
    }


    /**
     * Shared by both tabs. It copies phone, time, image and reward into new ShareBean rows, then
     * toggles the empty view and the "more" link.
     */
    @Override
    public void onGetShareListSuccess(List<IShareList> listReward, int page) {
        list.clear();
        // Caps the display at six rows: 10 results give rows 0–5, while 3 results give all 3. Both
        // branches map the fields the same way.
        if (listReward.size() > 6) {
            for (int i = 0; i < 6; i++) {
                ShareBean shareBean = new ShareBean();
                shareBean.setUserPhone(listReward.get(i).userPhone());
                shareBean.setCreateTime(listReward.get(i).createTime());
                shareBean.setUserImg(listReward.get(i).userImg());
                shareBean.setRecommendReward(listReward.get(i).recommendReward());
                list.add(shareBean);
            }
        } else {
            for (int i = 0; i < listReward.size(); i++) {
                ShareBean shareBean = new ShareBean();
                shareBean.setUserPhone(listReward.get(i).userPhone());
                shareBean.setCreateTime(listReward.get(i).createTime());
                shareBean.setUserImg(listReward.get(i).userImg());
                shareBean.setRecommendReward(listReward.get(i).recommendReward());
                list.add(shareBean);
            }
        }

        // Must follow the refill; the adapter reads the same list instance and would otherwise
        // keep showing the previous tab's rows.
        adapterShare.notifyDataSetChanged();
        // The empty-state text depends on which tab is active: selectedTab 1 is the invite tab, 2
        // the reward tab. Both tabs fill the same list, and clearing it first makes each response
        // replace the previous tab's rows.
        if (listReward.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            recyclerAdresslist.setVisibility(View.GONE);
            if (selectedTab == 1) {
                textViewMessage.setText(getResources().getString(R.string.haimeiyouyaoqing));
            } else {
                textViewMessage.setText(getResources().getString(R.string.kongkongdangdang));
            }
            textViewMore.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            recyclerAdresslist.setVisibility(View.VISIBLE);
            textViewMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any failure is shown as a toast; only the exact server text "登录超时" (login timeout) also logs
     * the user out and sends them to the login screen. The other three failure callbacks follow
     * the same pattern.
     */
    @Override
    public void onGetShareListFailure(String msg) {
        ToastUtils.showShortToast(msg);
        // The match is an exact string comparison, so any other wording, or a translated message,
        // leaves the user on this screen.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * One handler for seven views, bound by ButterKnife. The tab cases re-request data, and the
     * others navigate or start sharing.
     */
    @OnClick({R.id.button_share, R.id.rlback, R.id.textView_invite, R.id.textView_jiangli, R.id.textView_more, R.id.btn_out_poster, R.id.textView_inviterule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                finish();
                break;
            case R.id.button_share:
                // Starts the share flow. The presenter's answer arrives in onGetAppletShareSuccess
                // or onGetAppletShareFailure, and the dialog opens only on success.
                paramMerchantId.setUserId(SharedPreferencesUtil.getString(AtyShareList.this, "USER_ID", "") + "");
                presenterShare.doGetAppletShare();
                break;
            case R.id.textView_invite:
                // selectedTab is set before the request so the empty-state text and the "more"
                // screen match the tab whose data arrives. The page is reset to 0 on every tab switch.
                selectedTab = 1;
                textViewInvite.setTextColor(getResources().getColor(R.color.colorText60000));
                textViewJiangli.setTextColor(getResources().getColor(R.color.colorTextSecond));
                paramTradeList.setUserId(SharedPreferencesUtil.getString(AtyShareList.this, "USER_ID", "") + "");
                paramTradeList.setPage("0");
                presenterShareList.GetShareList(paramTradeList);
                break;
            // Mirrors the invite tab but calls GetJiangliList. Its result still lands in
            // onGetShareListSuccess, so the same six-row cap and empty handling apply.
            case R.id.textView_jiangli:
                selectedTab = 2;
                textViewJiangli.setTextColor(getResources().getColor(R.color.colorText60000));
                textViewInvite.setTextColor(getResources().getColor(R.color.colorTextSecond));
                paramTradeList.setUserId(SharedPreferencesUtil.getString(AtyShareList.this, "USER_ID", "") + "");
                paramTradeList.setPage("0");
                presenterShareList.GetJiangliList(paramTradeList);
                break;
            // Passes the current tab so the full-list screen shows the same kind of data as the
            // visible tab.
            case R.id.textView_more:
                AtyShareJiangliMore.actionStart(this, selectedTab);
                break;
            case R.id.btn_out_poster:
                AtyInvitaionPoster.actionStart(this);
                break;
            case R.id.textView_inviterule:
                // Opens the rule page chosen by language in initView, with an empty title and no
                // extra data.
                AtyWebview.actionStart(this, web_url, "", null);
                break;
        }
    }

    @Override
    public void onGetShareSuccess(ResponeShare responeShare) {

    }

    @Override
    public void onGetShareFailure(String msg) {
        ToastUtils.showShortToast(msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * Hands the fetched share data straight to the dialog builder; nothing here checks it for null
     * fields.
     */
    @Override
    public void onGetAppletShareSuccess(ResponeShare responeShare) {
        shareWx(responeShare);
    }

    @Override
    public void onGetAppletShareFailure(String msg) {
        ToastUtils.showShortToast(msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * Builds a per-request transaction tag: "miniProgram" becomes "miniProgram" followed by the
     * current milliseconds; a null type gives the milliseconds alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Applies the optional header image and rule text; either part is skipped when the server
     * sends it empty.
     */
    @Override
    public void onInviteDesSuccess(InviteDesBean inviteDesBean) {
        LogUtils.e("onInviteDesSuccess=" + inviteDesBean.toString());
        // The header image is resized only when an image URL is present, so without one the
        // layout's own size is kept.
        if (!ExampleUtil.isEmpty(inviteDesBean.getInviteHeadImage())) {
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;

            // The cast assumes bgImg's parent is a RelativeLayout; under any other parent it would
            // throw a ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
            layoutParams.width = screenWidth;
            // Example: on a 1080 px wide screen the height is 1404 and the top margin is -1404/10
            // = -140, which lifts the image 140 px above its slot.
            layoutParams.height = (int) (screenWidth * 1.3);
            layoutParams.topMargin = -layoutParams.height / 10;
            bgImg.setLayoutParams(layoutParams);

            Glide.with(this).load(inviteDesBean.getInviteHeadImage()).into(bgImg);
        }

        // Empty rule text leaves whatever text the layout already shows.
        if (!ExampleUtil.isEmpty(inviteDesBean.getInviteDescRule())) {
            inviteDes.setText(inviteDesBean.getInviteDescRule());
        }
    }

    /**
     * Logs and toasts the failure; the header image and rule text keep their layout defaults.
     */
    @Override
    public void onInviteDesFailure(String msg) {
        LogUtils.e("onInviteDesFailure=" + msg);
        ToastUtils.showShortToast(msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    //分享弹窗：微信小程序、朋友圈、WhatsApp、复制链接
    private void shareWx(final ResponeShare responeShare) {
        // Tapping share again while the dialog is open does nothing, which prevents a second
        // dialog being stacked on the first.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        // The dialog reports a position: 0 sends a mini program to a WeChat chat, 1 a webpage to
        // WeChat Moments, 2 text to WhatsApp, and 3 copies the link.
        shareDialog = new ShareDialog(this, new ShareDialog.IClick() {
            @Override
            public void onShareItemClick(int index) {
                LogUtils.e("onShareItemClick position=" + index);
                // A fresh WeChat API handle is created on every tap and is captured by the image
                // callback for case 0.
                IWXAPI api = WXAPIFactory.createWXAPI(AtyShareList.this, "YOUR_WECHAT_APP_ID", false);

                switch (index) {
                    case 0:
                        // Checked before any message is built, so a missing WeChat app only
                        // produces a toast.
                        if (!CheckApkExist.checkWechatExist(AtyShareList.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        // 初始化一个 WXMiniProgramObject，填充小程序原始id 和 path
                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                        miniProgram.webpageUrl = responeShare.getWebpageUrl();
                        miniProgram.miniprogramType = 0;
                        miniProgram.userName = responeShare.getUserName();
                        miniProgram.path = responeShare.getPath();

                        final WXMediaMessage msg = new WXMediaMessage(miniProgram);
                        msg.title = responeShare.getTitle();
                        msg.description = responeShare.getDescription();
                        String thumbBmpUrl = "";
                        // The cover picture may arrive as a list or as a single string; a list
                        // uses its first entry, and an empty list or any other type leaves the URL
                        // as "".
                        if (responeShare.getCoverPic() instanceof List) {
                            if (!((List<String>) responeShare.getCoverPic()).isEmpty()) {
                                thumbBmpUrl = ((List<String>) responeShare.getCoverPic()).get(0);
                            }
                        } else if (responeShare.getCoverPic() instanceof String) {
                            thumbBmpUrl = (String) responeShare.getCoverPic();
                        }
                        String finalThumbBmpUrl = thumbBmpUrl;
                        LogUtils.d("thumbBmpUrl=" + finalThumbBmpUrl);
                        // The request is sent only once the thumbnail has finished loading. If
                        // the thumbnail fails to load, the share says it failed.
                        Glide.with(AtyShareList.this).asBitmap().load(finalThumbBmpUrl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                // The downloaded cover is re-encoded as JPEG under 128 KB by
                                // compressImage before it becomes the thumbnail.
                                msg.thumbData = compressImage(resource);
                                LogUtils.d("thumbBmpUrl  msg.thumbData=" + msg.thumbData.length);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("miniProgram");
                                req.message = msg;
                                // The chat scene is used here, while case 1 posts to Moments
                                // through WXSceneTimeline.
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                api.sendReq(req);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
                            }

                        });

                        break;
                    case 1:
                        if (!CheckApkExist.checkWechatExist(AtyShareList.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = responeShare.getWebpageUrl();
                        WXMediaMessage msg1 = new WXMediaMessage(webpage);
                        msg1.title = responeShare.getTitle();
                        msg1.description = responeShare.getDescription();
                        // The webpage share always uses the app icon as its thumbnail, not the
                        // server's cover picture.
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        // Scaled to 150 x 150 regardless of the icon's aspect ratio, since the
                        // filter flag only smooths the scaling.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        msg1.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                        SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                        req1.transaction = buildTransaction("webpage");
                        req1.message = msg1;
                        req1.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req1);
                        break;
                    case 2:
                        // Checked by package name, so the intent below is never sent when that app
                        // is absent.
                        if (!Utils.isAppInstall(AtyShareList.this, "com.whatsapp")) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }

                        LogUtils.i("WhatsApp");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The description and URL are joined with nothing between them, so any
                        // spacing has to come from the server text.
                        intent.putExtra(Intent.EXTRA_TEXT, responeShare.getDescription() + responeShare.getWebpageUrl());
                        // Setting the package sends the intent directly to WhatsApp instead of
                        // showing the system chooser.
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                        break;
                    case 3:
                        // Only the URL is copied, not the title or description.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建一个新的文本clip对象
                        ClipData clip = ClipData.newPlainText("Label", responeShare.getWebpageUrl());

                        //把clip对象放在剪贴板中
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(AtyShareList.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        break;
                    // Any other position is ignored, and the dialog's own code decides whether it
                    // then closes.
                    default:

                        break;
                }
            }
        });
        shareDialog.show();

    }

    /**
     * Turns QQ SDK results into toasts: cancel, success and error each show their own string, and
     * warnings are ignored.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.showShortToast(getResources().getString(R.string.sharecancel));
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShortToast(getResources().getString(R.string.shareok));
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
        }

        @Override
        public void onWarning(int i) {

        }

    }

    /**
     * Every result is first offered to the QQ SDK with a new listener. For request 10100 with one
     * of the three listed result codes, the data is also passed to handleResultData with another
     * new listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new AtyShareList.ShareUiListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new AtyShareList.ShareUiListener());
            }
        }
    }

    /**
     * Dismisses the dialog so its window is not left attached to a destroyed activity, and clears
     * the field so shareWx would build a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * 通过URL 获取Bitmap
     *
     * @param urlpath URL路径
     * @return 获取Bitmap
     */
    public static Bitmap getBitmap(String urlpath) {
        Bitmap bitmap = null;
        try {
            // Opens the connection on the calling thread, so this must run off the main thread; on
            // Android that thread rejects network I/O. A non-HTTP URL fails at the cast below and
            // yields null.
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            // The Content-Length header, when sent, sets the buffer size. Any exception while
            // connecting, reading or decoding is caught and the method returns null.
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            // getContentLength returns -1 when the header is missing, and the default buffer size
            // is then used.
            BufferedInputStream bufin = length > 0 ? new BufferedInputStream(in, length) : new BufferedInputStream(in);
            bitmap = BitmapFactory.decodeStream(bufin);
            bufin.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    //生成指定大小的Bitmap，并将原图居中绘制在其上
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int w, int h) {

        //生成新的Bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        //创建画笔
        Paint paint = new Paint();
        canvas.drawBitmap(newb, 0, 0, paint);
        //原始Bitmap的宽高
        int width = bitmap.getWidth();
        // The source is centred on the new canvas: for a 500 x 400 target and a 300 x 200 bitmap,
        // the offsets are (100, 100). A larger source gets negative offsets and is cropped on all
        // sides.
        int height = bitmap.getHeight();
        //将原始Bitmap画在新的Bitmap
        canvas.drawBitmap(bitmap, (w - width) / 2, (h - height) / 2, paint);
        canvas.save();
        canvas.restore();
        return newb;
    }

    /**
     * First encodes as lossless PNG, then switches to JPEG at falling quality while the output is
     * still larger than maxkb, which is compared directly with the byte length.
     */
    public static byte[] createBitmapThumbnail(Bitmap bitMap, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.PNG, 100, output);//质量压缩方法，100表示不压缩，把压缩后的数据存放到output中
        int options = 100;
        // Example: if the PNG exceeds the limit, JPEG is tried at 100, 90, …, 20. After quality 20
        // the counter reaches 10 and the loop stops, so 20 is the lowest quality tried, even if
        // the result is still too big.
        while (output.toByteArray().length > maxkb && options != 10) {//循环判断压缩后的数据是否大于maxkb，大于继续压缩
            output.reset();//重置output即清空output
            bitMap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
            options -= 10;//每次都减少10
        }
        return output.toByteArray();
    }


    /**
     * 获取到 Bitmap 的大小
     *
     * @param it
     * @return
     */
    public int getBitmapSize(Bitmap it) {
        // Picks the most accurate size the running API level offers: the allocation size on API 19
        // and later, the pixel byte count on API 12 to 18, and otherwise rows times row bytes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {  // 4.4
            return it.getAllocationByteCount();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) { // API 12
            return it.getByteCount();
        }

        // Example: a 100 x 100 ARGB_8888 bitmap has 400 bytes per row, giving 400 x 100 = 40000
        // bytes.
        return it.getRowBytes() * it.getHeight();
    }

    /**
     * 压缩图片，当图片不小于128K时，循环压缩
     *
     * @param image
     * @return
     */
    public static byte[] compressImage(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int options = 100;
        // Logs the starting size in whole kilobytes; integer division means 131071 bytes logs as
        // 127 and needs no further passes.
        LogUtils.d("thumbBmpUrl thumbBmp=" + (stream.toByteArray().length / 1024));
        // The loop ends once the encoded size drops below 128 KB, i.e. under 131072 bytes, or
        // after quality 0 has been tried. The first pass repeats quality 100, and each later pass
        // lowers quality by 10. The JPEG bytes are returned as they are, for a thumbData.
        while (stream.toByteArray().length / 1024 >= 128 && options >= 0) {
            stream.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, stream);
            options -= 10;
        }
        return stream.toByteArray();

    }
}
