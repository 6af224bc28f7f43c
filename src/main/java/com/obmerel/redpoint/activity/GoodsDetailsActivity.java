/*
 * Shows one goods item passed in as a parcelable extra: its image paths feed a banner and its
 * fields fill formatted text views, and the exchange button hands the same item on to the submit
 * screen. Tapping share sends the stored user id and the item id through the share presenter. On
 * success the cover picture is read from the response and a share dialog offers a WeChat chat, a
 * WeChat timeline, a WhatsApp text intent or a clipboard copy of the returned page URL. The banner
 * follows onStart and onStop, and the dialog is dismissed in onDestroy. QQ results arriving in
 * onActivityResult go to an inner listener that only shows toasts.
 */
package com.obmerel.redpoint.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.ImageAdapterForString;
import com.obmerel.redpoint.bean.GoldGoodsBean;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractShare;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dialog.ShareDialog.ShareDialog;
import com.obmerel.redpoint.presenter.PresenterShare;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the share contract, so the presenter calls back one of the four result
 * methods below.
 */
public class GoodsDetailsActivity extends BaseActivity implements ContractShare.IView{
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_p_red)
    TextView tvPRed;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    /**
     * Bundle key shared by actionStart and initView; both must use the same string for the item to
     * be found again.
     */
    private static final String GOODS_INFO = "GOODS_INFO";
    /**
     * Item being shown; set in initView and reused when the exchange screen is opened.
     */
    private GoldGoodsBean.DataBean goodsBean;
    /**
     * Copied from the item's id in initView and sent through setMerid on the share request, so the
     * share refers to this item.
     */
    private int goodsId=0;
    /**
     * Cover picture from the last share response; it starts empty and is only overwritten when the
     * response carries a String or a non-empty list.
     */
    private String merIcon="";
    /**
     * One request object is reused for every share tap; its user id and merid are overwritten
     * before each call.
     */
    private ParamMerchantId paramMerchantId=new ParamMerchantId();
    /**
     * Built with this activity as its view, so results come back through onGetShareSuccess and
     * onGetShareFailure.
     */
    private PresenterShare presenterShare=new PresenterShare(this);
    /**
     * Kept so a second response while the dialog is open does not stack another dialog, and so
     * onDestroy can dismiss it.
     */
    private ShareDialog shareDialog;
    private Tencent mTencent;
    /**
     * Entry point for other screens: packs the item under GOODS_INFO and starts this activity
     * through UiSkip.
     */
    public static void actionStart(Context context, GoldGoodsBean.DataBean goodsBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(GOODS_INFO, goodsBean);
        UiSkip.startAty(context, GoodsDetailsActivity.class, bundle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Binding must follow setContentView because the annotated views are looked up in the
        // inflated layout; initView then relies on them being set.
        ButterKnife.bind(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppRpApplication.getAppContext(), "com.pineapplec.redpoint.fileprovider");
        initView();
    }

    private void initView() {
        if(getIntent() != null) {
            // Reads the parcelable back under the same key actionStart wrote it with.
            goodsBean = getIntent().getParcelableExtra(GOODS_INFO);
            goodsId=goodsBean.getId();
            List<String> list = new ArrayList<>();
            // Stored image paths are expanded to full URLs through ObmerelApi before the banner
            // adapter sees them.
            for(String url : goodsBean.getImgList()) {
                list.add(ObmerelApi.getImageFullUrl(url));
            }
            // Auto-looping is off, so the banner moves only when swiped; start is called again
            // from onStart.
            bannerView.setAdapter(new ImageAdapterForString(this, list)).isAutoLoop(false).start();
            tvName.setText(goodsBean.getName());
            // Price and stock are turned into strings with +"" before going into the format
            // string, while weight, size and material are passed as they are.
            tvPRed.setText(getResources().getString(R.string.pred, goodsBean.getPrice()+""));
            tvNumber.setText(getResources().getString(R.string.amount, goodsBean.getStockAmount()+""));
            tvWeight.setText(getResources().getString(R.string.weight, goodsBean.getWeight()));
            tvSize.setText(getResources().getString(R.string.size, goodsBean.getSize()));
            tvMaterial.setText(getResources().getString(R.string.material, goodsBean.getMaterial()));
        }
    }

    /**
     * All three taps come through this one method and are told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.btn_exchange,R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_exchange:
                // Passes on the same bean that this screen received.
                AtySubmitGoods.actionStart(this, goodsBean);
                break;
            case R.id.img_share:
                    // The user id falls back to an empty string when nothing is stored under
                    // USER_ID, and the request is sent either way.
                    paramMerchantId.setUserId(SharedPreferencesUtil.getString(this,"USER_ID","")+"");
                    paramMerchantId.setMerid(String.valueOf(goodsId));
                    SharedPreferencesUtil.getString(this, "USER_TOKEN");
                    // The answer arrives through onGetShareSuccess or onGetShareFailure; nothing
                    // else happens here.
                    presenterShare.doGetShareGood(paramMerchantId);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop so the banner does not keep running while the screen is
        // hidden.
        bannerView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerView.stop();
    }

    @Override
    public void onGetShareSuccess(ResponeShare data) {
        // the cover picture comes either as a list or as a single string
        if(data.getCoverPic() instanceof List && !((List) data.getCoverPic()).isEmpty()) {
            // Only the first entry is used; an empty list or a value of another type leaves
            // merIcon as it was.
            merIcon= (String) ((List) data.getCoverPic()).get(0);
        }else if(data.getCoverPic() instanceof String) {
            merIcon= (String) data.getCoverPic();
        }
        // The dialog opens whatever form the cover took, including when merIcon stays unchanged.
        shareWx(data);
    }

    /**
     * This screen takes no action on applet share results; both applet callbacks are empty.
     */
    @Override
    public void onGetAppletShareSuccess(ResponeShare data) {

    }

    @Override
    public void onGetShareFailure(String msg) {
        // Shows the presenter's message as it is; no dialog is opened.
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onGetAppletShareFailure(String msg) {

    }

    /**
     * Makes a transaction tag by appending the current time in milliseconds to the type. For
     * example, "webpage" at time 1234 gives "webpage1234", and a null type gives "1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a share dialog around the given response; the tapped item position picks the channel.
     */
    private void shareWx(ResponeShare responeShare) {
        // A new dialog is only made when none exists or the last one has closed, so taps while it
        // is open do nothing.
        if(shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = new ShareDialog(this, new ShareDialog.IClick() {
                @Override
                public void onShareItemClick(int position) {
                    LogUtils.e("onShareItemClick position=" + position);
                    // A WeChat API object is created on every item tap, including positions 2 and
                    // 3, which do not use it.
                    final IWXAPI api = WXAPIFactory.createWXAPI(GoodsDetailsActivity.this, "YOUR_WX_APP_ID",false);
                    switch (position) {
                        // Position 0 sends the page to a WeChat chat session.
                        case 0:
                            // Returning here ends the tap without sending anything; the toast says
                            // the app is missing.
                            if (!CheckApkExist.checkWechatExist(GoodsDetailsActivity.this)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                                return;
                            } else {
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = responeShare.getWebpageUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = responeShare.getTitle();
                                msg.description = responeShare.getDescription();
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);//需要传入一个图片资源作为缩略图
                                // The launcher icon is scaled to 150 by 150 pixels before being
                                // turned into bytes, which keeps the thumbnail small.
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);//可进行缩放处理
                                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The "webpage" prefix plus the time gives each request its own
                                // transaction tag.
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                //调用api接口发送数据到微信
                                api.sendReq(req);
                            }

                            break;
                        // Same message as position 0, but the scene is the WeChat timeline instead
                        // of a chat.
                        case 1:
                            if (!CheckApkExist.checkWechatExist(GoodsDetailsActivity.this)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                                return;
                            } else {
                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = responeShare.getWebpageUrl();
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = responeShare.getTitle();
                                msg.description = responeShare.getDescription();
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);//需要传入一个图片资源作为缩略图
                                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);//可进行缩放处理
                                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                //调用api接口发送数据到微信
                                api.sendReq(req);
                            }
                            break;
                        // Position 2 shares plain text to WhatsApp. The description and URL are
                        // joined with no separator, so "abc" and "def" give "abcdef".
                        case 2:
                            if (!Utils.isAppInstall(GoodsDetailsActivity.this, "com.whatsapp")) {
                                ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                                return;
                            } else {
                                LogUtils.i("WhatsApp");
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, responeShare.getDescription()+responeShare.getWebpageUrl());
                                // Setting the package sends the intent straight to WhatsApp
                                // instead of offering a chooser.
                                intent.setPackage("com.whatsapp");
                                startActivity(intent);
                            }

                            break;
                        // Position 3 needs no app check: it puts the page URL on the system
                        // clipboard and confirms with a toast.
                        case 3:
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", responeShare.getWebpageUrl());
                            cm.setPrimaryClip(clipData);
                            Toast.makeText(GoodsDetailsActivity.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
            // The call sits inside the guard, so only a newly built dialog is shown.
            shareDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity window; clearing the field
        // makes the guard in shareWx build a new one next time.
        if(shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the QQ SDK first, with a new listener each time, so QQ share
        // outcomes reach the toasts in ShareUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());

        // QQ SDK request code and its share result codes
        if (requestCode == 10100) {
            if (resultCode == 10103||resultCode == 10104 ||resultCode == 11103
            ) {
                Tencent.handleResultData(data, new ShareUiListener());
            }
        }

    }

    /**
     * Reports a QQ share outcome only as a toast. The response and error details are not read, and
     * warnings do nothing.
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
}
