/*
 * Shows one digital collection item and lets the user claim it. onCreate places the back button
 * below the status bar and sets the shared channel field from the city saved in preferences. It
 * then posts the id and type from the intent to the detail endpoint for that channel. On success,
 * initGoodInfo fills the text fields and sets up the claim button and the image pager. initPicture
 * renders the description as images, a WebView or plain text. The claim button calls getNft, and
 * helper methods build WeChat share messages, copy the product link and report QQ share results as
 * toasts.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.ViewPager2Adapter;
import com.obmerel.redpoint.bean.MaanbokGoodInfoBean;
import com.obmerel.redpoint.bean.NFTDetailBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.ShareDialog.MaanbokShareDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chb.http.TextHttpResponseHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class AtyNFTDetail extends BaseActivity {


    /**
     * The last detail returned by the detail request; the success callback assigns it before the
     * views are filled.
     */
    private NFTDetailBean dataBean;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.detail_viewpager2)
    ViewPager2 detailViewpager2;
    @BindView(R.id.decor_content_detail)
    LinearLayout decorContentDetail;
    @BindView(R.id.tv_blackchain)
    TextView tvBlackchain;
    @BindView(R.id.tv_date_of_issue)
    TextView tvDateOfIssue;
    @BindView(R.id.tv_remaining_amount)
    TextView tvRemainingAmount;
    @BindView(R.id.tv_get_nft)
    TextView tvGetNft;
    @BindView(R.id.tv_contract_address)
    TextView tvContractAddress;
    @BindView(R.id.img_size_tv)
    TextView imgSizeTv;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_nft_name)
    TextView tvNftName;
    private DialogLoading loading;
    /**
     * Read in onCreate from the "ID" and "TYPE" extras, both defaulting to 0; id is sent again by
     * getNft when the item is claimed.
     */
    int id, type;
    /**
     * Overwritten in onCreate before any request is made; it becomes a path segment of the detail
     * URL and the channelId query value of every share link.
     */
    private int channel = 666001;


    /**
     * Use this to open the screen, because it stores the values under the same "ID" and "TYPE"
     * keys that onCreate reads back.
     */
    public static void actionStart(Context context, int id, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        bundle.putInt("TYPE", type);
        UiSkip.startAty(context, AtyNFTDetail.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nft_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        // getIdentifier returns 0 when the platform has no "status_bar_height" dimen, so the
        // height then stays 0 and the fallback margin below is used.
        int statusbarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // ImmersionBar is set with fitsSystemWindows(false), so content draws under the status
        // bar; a top margin equal to the bar height keeps the 30dp back button below it, with 50dp
        // used when the height is unknown.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
        if (statusbarHeight == 0) {
            params.setMargins(DensityUtil.dp2px(15), DensityUtil.dp2px(50), 0, 0);
        } else {
            params.setMargins(DensityUtil.dp2px(15), statusbarHeight, 0, 0);
        }
        ivBack.setLayoutParams(params);
        // The key is "city " with a trailing space, as written, and getNft reads the same key; if
        // nothing is stored, the default equals the compared value, so channel becomes 666666.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        if (city.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        // The loading dialog must exist before getGoodDetail runs, because that method calls
        // show() on it straight away.
        loading = new DialogLoading(this);
        id = getIntent().getIntExtra("ID", 0);
        type = getIntent().getIntExtra("TYPE", 0);
        getGoodDetail(id, type);
    }

    /**
     * A null result leaves every view as the layout defines it. Block chain and issue date are
     * replaced only when they are non-empty, while the other fields are set unconditionally.
     */
    private void initGoodInfo(NFTDetailBean result) {
        if (result != null) {
            if (!ExampleUtil.isEmpty(result.getBlockChain())) {
                tvBlackchain.setText(result.getBlockChain());
            }
            if (!ExampleUtil.isEmpty(result.getPublishDate())) {
                tvDateOfIssue.setText(result.getPublishDate());
            }
            // The amount text shows getAmount with the "份" suffix, but the claim button below is
            // decided by getRemainingAmount.
            tvRemainingAmount.setText(result.getAmount() + "份");
            tvContractAddress.setText(result.getContractAddress());
            tvNftName.setText(result.getName());
            tvAuthor.setText(result.getAuthor());
            // The value is concatenated with "" so that the String overload of setText is used;
            // setText(int) would treat the number as a resource id.
            tvIntegral.setText(result.getSpendPoint() + "");

            // The description is added into decorContentDetail; a WebView path clears that
            // container first.
            initPicture(result.getDescription(), decorContentDetail);


            /**
             * remainingAmount 剩余数量，大于0时可领取
             * status 领取状态 1表示已领取 0表示未领取，可领取
             */
            if (result.getRemainingAmount() > 0) {
                // Only status 0 gets a click listener. Status 1 shows the claimed text on grey,
                // and any other status leaves the button as the layout defines it.
                if (result.getStatus() == 1) {
                    tvGetNft.setText(getResources().getString(R.string.yilingqu));
                    tvGetNft.setBackgroundResource(R.drawable.bg_round_20_grey);
                } else if (result.getStatus() == 0) {
                    tvGetNft.setText(getResources().getString(R.string.collect_immediately));
                    tvGetNft.setBackgroundResource(R.drawable.bg_round_20_red);
                    tvGetNft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getNft();
                        }
                    });
                }
            } else {
                // With no remaining amount (0 or negative), the button shows the sold-out text in
                // grey and gets no listener, whatever the status.
                tvGetNft.setText(getResources().getString(R.string.purchase_over));
                tvGetNft.setBackgroundResource(R.drawable.bg_round_20_grey);
            }
            // The pager list always holds exactly one image, so the counter reads "1/1".
            List<String> list = new ArrayList<>();
            list.add(result.getImage());
            imgSizeTv.setText("1/" + list.size());
            detailViewpager2.setAdapter(new ViewPager2Adapter(AtyNFTDetail.this, list, detailViewpager2));
            // On every scroll callback the counter is rewritten as position+1 over the list size.
            // When the current item's file type is in the adapter's accTypes, the whole adapter is
            // refreshed.
            detailViewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    imgSizeTv.setText((position + 1) + "/" + list.size());
                    if (ViewPager2Adapter.accTypes.contains(ViewPager2Adapter.getFileType(list.get(position)))) {
                        detailViewpager2.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Posts a claim for the current id with the stored token. The channel is recomputed from the
     * same "city " key by the same rule as onCreate, so the claim goes to the same channel path as
     * the detail request.
     */
    private void getNft() {
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        HBaseRequestParams params = new HBaseRequestParams(1);
        params.put("id", id);
        params.put("version", "1.0.0");
        params.put("token", token);
        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        int channel = cityName.equals("澳门") ? 666666 : 666001;
        // With channel 666666 the URL ends in "api/digitalcollection/666666/get".
        APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/digitalcollection/" + channel + "/get", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Headers headers, String s, Throwable throwable) {
                        // A failed request is only logged; the button keeps its listener, so the
                        // user can tap again.
                        LogUtils.e("onFailure,s=" + s);
                    }

                    @Override
                    public void onSuccess(int i, Headers headers, String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Both "data" and "errorMessage" must be present. If either is
                            // missing, getString throws, the exception is only printed, and the
                            // button stays unchanged.
                            String data = jsonObject.getString("data");
                            String errorMessage = jsonObject.getString("errorMessage");
                            // Only data "1" counts as a successful claim. Any other value shows
                            // errorMessage as a toast and leaves the button clickable.
                            if (data.equals("1")) {
                                DialogUtil.showOption(AtyNFTDetail.this, "", "恭喜你领取成功，可前往我的-我的数字藏品查看", new DialogUtil.OnChooseListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                                tvGetNft.setText("已领取");
                                tvGetNft.setBackgroundResource(R.drawable.bg_round_20_grey);
                                // Removing the listener after a successful claim stops a second
                                // claim request from the same screen.
                                tvGetNft.setOnClickListener(null);
                            } else {
                                ToastUtils.showShortToast(errorMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, "");
    }

    /**
     * Text that does not start with "<" becomes one styled TextView. A "<table" prefix goes
     * straight to a WebView. Other markup is split into img segments, and each segment becomes an
     * ImageView that is appended in order.
     */
    private void initPicture(String description, LinearLayout decorContentDetail) {
        if (!ExampleUtil.isEmpty(description)) {
            if (description.startsWith("<")) {
                if (description.startsWith("<table")) {
                    initWebView(description, decorContentDetail);
                } else {
                    // For `<img src="a.jpg"/><img src="b.png"/>` split gives `<img src="a.jpg"`
                    // and `<img src="b.png"`; String.split drops the trailing empty piece, so two
                    // ImageViews are added. Any text after the last "/>" becomes a segment without
                    // "src=".
                    String[] split = description.split("/>");
                    if (split.length > 0) {
                        for (String s : split) {
                            // Any segment without "src=", including the text after the last "/>",
                            // hands the whole description to initWebView. That clears every view
                            // added so far and adds one WebView, and the loop stops there.
                            if (s.contains("src=")) {
                                int startUrlIndex = s.indexOf("src=");
                                String imgurl = "";
                                // ".jpg" is checked before ".png"; a segment with neither
                                // extension yields no URL.
                                if (s.contains(".jpg")) {
                                    int endUrlIndex = s.lastIndexOf(".jpg");
                                    imgurl = s.substring(startUrlIndex + 5, endUrlIndex) + ".jpg";
                                } else if (s.contains(".png")) {
                                    int endUrlIndex = s.lastIndexOf(".png");
                                    imgurl = s.substring(startUrlIndex + 5, endUrlIndex) + ".png";
                                }
                                LogUtils.e("imgurl===" + imgurl);

                                // The view is added at once with wrap_content height and shows the
                                // placeholder, so images keep segment order whatever order their
                                // loads finish in.
                                ImageView imageView = new ImageView(this);
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.drawable.icon_occupation_large_xx)//占位图
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存策略
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) //采取原图大小
                                        .format(DecodeFormat.PREFER_RGB_565)//PREFER_RGB_565 使用较少的内存存储
                                        .error(R.drawable.icon_occupation_large_xx);//图片异常
                                // A CustomTarget is used instead of into(imageView) so the view
                                // height can be set from the decoded bitmap's aspect ratio;
                                // SIZE_ORIGINAL decodes at full size.
                                Glide.with(this).asBitmap().load(imgurl).apply(requestOptions).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        LogUtils.e("onResourceReady resource=" + resource.toString());
                                        int screenWidth = getScreenWidth(AtyNFTDetail.this);
                                        double width = resource.getWidth();
                                        double height = resource.getHeight();
                                        // The height is the screen width divided by width/height.
                                        // With a 1080px screen and an 800x1200 image, percent is
                                        // about 0.667 and the height is 1620, so FIT_XY fills a
                                        // box of the same ratio without distortion.
                                        double percent = width / height;
                                        double currentWidth = screenWidth;
                                        int currentHeight = (int) (currentWidth / percent);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        LogUtils.e("图片尺寸" + "percent=" + percent + "  width=" + currentWidth + "  height=" + height
                                                + "  screenWidth=" + screenWidth + "  layoutHeight=" + currentHeight);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentHeight);
                                        imageView.setLayoutParams(params);
                                        imageView.setImageBitmap(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                                decorContentDetail.addView(imageView);
                            } else {
                                initWebView(description, decorContentDetail);
                                return;
                            }
                        }
                    }
                }
            } else {
                // A plain-text description is shown at 13sp in the fixed colour, with a 15dp left
                // margin and a 10dp bottom margin.
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(15);
                params.bottomMargin = DensityUtil.dp2px(10);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#FF2E3845"));
                textView.setTextSize(13);
                if (!ExampleUtil.isEmpty(description)) {
                    textView.setText(description);
                }
                decorContentDetail.addView(textView);
            }
        }
    }

    /**
     * Clearing the container first removes any ImageViews that initPicture added before it fell
     * back here, so the container ends up with exactly one WebView or TextView.
     */
    private void initWebView(String description, LinearLayout decorContentDetail) {
        if (decorContentDetail.getChildCount() > 0) {
            decorContentDetail.removeAllViews();
        }
        if (!ExampleUtil.isEmpty(description)) {
            if (description.startsWith("<")) {
                WebView webView = new WebView(this);
                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // getHtmlData wraps the markup in a full page with a viewport and an image width
                // rule before the WebView loads it.
                webView.loadDataWithBaseURL(null, getHtmlData(description), "text/html", "utf-8", null);
                decorContentDetail.addView(webView);
            } else {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(15);
                params.bottomMargin = DensityUtil.dp2px(10);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#FF2E3845"));
                textView.setTextSize(13);
                if (!ExampleUtil.isEmpty(description)) {
                    textView.setText(description);
                }
                decorContentDetail.addView(textView);
            }
        }
    }


    /**
     * The only bound click is the back button, which closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the QQ SDK with a new ShareUiListener. For request
        // 10100 with the listed result codes, handleResultData is called as well.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, new ShareUiListener());
        }
    }

    /**
     * Maps the QQ share outcomes to toasts for cancel, success and error; warnings are ignored.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtils.showShortToast(AtyNFTDetail.this.getResources().getString(R.string.sharecancel));
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShortToast(AtyNFTDetail.this.getResources().getString(R.string.shareok));
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToast(AtyNFTDetail.this.getResources().getString(R.string.sharefalie));
        }


        @Override
        public void onWarning(int arg0) {

        }

    }

    /**
     * Kept so that shareWx can refuse to open a second dialog while one is showing, and so that
     * onDestroy can dismiss it.
     */
    private MaanbokShareDialog shareDialog;

    /**
     * Does nothing for a null bean or while the dialog is already showing. Item 0 shares to a
     * WeChat chat, item 1 to the WeChat timeline and item 2 copies the link. All three read the
     * product id of the first SKU, so the SKU list must not be empty.
     */
    private void shareWx(final MaanbokGoodInfoBean respone) {
        if (shareDialog != null && shareDialog.isShowing())
            return;

        if (respone == null) {
            return;
        }
        shareDialog = new MaanbokShareDialog(this, new MaanbokShareDialog.IClick() {

            @Override
            public void onShareItemClick(int position) {
                LogUtils.e("onShareItemClick position=" + position);
                // A new API object is created on every item tap, using the app id string as given.
                final IWXAPI api = WXAPIFactory.createWXAPI(AtyNFTDetail.this, "YOUR_WECHAT_APP_ID", false);
                switch (position) {
                    case 0: {
                        boolean isWeixinAvilible = CheckApkExist.checkWechatExist(AtyNFTDetail.this);
                        if (!isWeixinAvilible) {
                            ToastUtils.showShortToast(AtyNFTDetail.this.getResources().getString(R.string.no_app_install));
                            return;
                        }
                        final WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://shop.example/pages/product/product?id=" + respone.getNewSkuList().get(0).getProductId() + "&channelId=" + channel;
                        final WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "好物匯 每次購物都能發現新大陸";
                        msg.description = respone.getName();
                        LogUtils.d("responeShare.getImage()=" + respone.getProduct_logo());
                        String thumbBmpUrl = respone.getProduct_logo();
                        Glide.with(AtyNFTDetail.this).asBitmap().load(thumbBmpUrl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap thumbBmp = resource;
                                LogUtils.d("thumbBmpUrl thumbBmp=" + thumbBmp);
                                // 缩小过大的缩略图
                                if (thumbBmp.getHeight() > 100 && thumbBmp.getWidth() > 100) {
                                    thumbBmp = Bitmap.createScaledBitmap(thumbBmp, 100, 100, true);
                                }
                                if (thumbBmp != null) {
                                    msg.thumbData = bitmapBytes(thumbBmp, true);
                                } else {
                                    LogUtils.e("获取分享图片失败");
                                }
                                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction is "webpage" followed by the current time in
                                // milliseconds, giving each request its own tag.
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                api.sendReq(req);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // If the logo fails to load, the launcher icon goes through the
                                // same path, so the share is still sent.
                                onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                            }
                        });
                    }
                    break;
                    case 1: {
                        boolean isWeixinAvilibles = CheckApkExist.checkWechatExist(AtyNFTDetail.this);
                        if (isWeixinAvilibles) {
                            final WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = "https://shop.example/pages/product/product?id=" + respone.getNewSkuList().get(0).getProductId() + "&channelId=" + channel;
                            final WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = respone.getBrandname();
                            msg.description = respone.getName();
                            String thumbBmpUrl = respone.getProduct_logo();
                            LogUtils.d("thumbBmpUrl=" + thumbBmpUrl);
                            Glide.with(AtyNFTDetail.this).asBitmap().load(thumbBmpUrl).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    Bitmap thumbBmp = resource;
                                    LogUtils.d("thumbBmpUrl thumbBmp=" + thumbBmp);
                                    // The timeline share builds its thumbnail with
                                    // AtyMerchantDetail.createBitmapThumbnail at 128. A result of
                                    // one byte or less is replaced by the launcher icon scaled to
                                    // 150x150.
                                    byte[] datas = AtyMerchantDetail.createBitmapThumbnail(thumbBmp, 128);
                                    LogUtils.d("thumbBmpUrl datas=" + datas.length);
                                    if (datas.length > 1) {
                                        msg.thumbData = datas;
                                    } else {
                                        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                        Bitmap thumbBmp1 = Bitmap.createScaledBitmap(b, 150, 150, true);
                                        msg.thumbData = Util.bmpToByteArray(thumbBmp1, true);
                                    }


                                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    api.sendReq(req);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                                }
                            });

                        } else {
                            ToastUtils.showShortToast(AtyNFTDetail.this.getResources().getString(R.string.no_app_install));
                        }
                    }
                    break;
                    case 2: {
                        final ClipboardManager myClipboard;
                        myClipboard = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                        // The same product link as the WeChat shares is copied as plain text, and
                        // a toast confirms it.
                        String linkurl = "https://shop.example/pages/product/product?id=" + respone.getNewSkuList().get(0).getProductId() + "&channelId=" + channel;
                        ClipData myClip;
                        myClip = ClipData.newPlainText("Label", linkurl);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(AtyNFTDetail.this, AtyNFTDetail.this.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }

        });
        shareDialog.show();
    }


    /**
     * The share dialog is dismissed and released here so that no window stays attached to a
     * destroyed activity. The loading dialog is only dismissed and cleared while it is showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        if (loading != null && loading.isShowing()) {
            loading.dismiss();
            loading = null;
        }
    }


    private String buildTransaction(final String type) {
        // A null type gives just the current milliseconds; otherwise the type string is used as a
        // prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
    }

    /**
     * Shows the loading dialog and posts version, token, id and type to the channel's detail
     * endpoint. MannbokResponseHandler turns the response into an NFTDetailBean. Success stores
     * the bean and fills the screen; failure shows the error message as a toast. Both paths
     * dismiss the loading dialog.
     */
    private void getGoodDetail(int id, int type) {
        loading.show();
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        HBaseRequestParams params = new HBaseRequestParams(1);
        params.put("version", "1.0.0");
        params.put("token", token);
        params.put("id", id);
        params.put("type", type);
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/digitalcollection/" + channel + "/detail", params,
                    new MannbokResponseHandler<NFTDetailBean>(NFTDetailBean.class) {

                        @Override
                        public void onSuccess(final NFTDetailBean result) {
                            dataBean=result;
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                            AtyNFTDetail.this.initGoodInfo(result);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            LogUtils.e("onSuccess,result=" + errorMsg);
                            ToastUtils.showShortToast(errorMsg);
                        }
                    }, "");
        } catch (Exception e) {
            // An exception thrown while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    // 将bitmap转换成bytes
    public static byte[] bitmapBytes(final Bitmap bmp, final boolean needRecycle) {
        // Keeps the top-left square whose side is the shorter edge. For a 300x200 bitmap both
        // values are 200, so the region (0,0)-(200,200) is drawn into an RGB_565 bitmap and the
        // right 100 columns are dropped.
        int height = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        int width = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        final Rect rect = new Rect(0, 0, width, height);

        canvas.drawBitmap(bmp, rect, rect, null);
        // With needRecycle true, the bitmap passed in is recycled right after drawing.
        if (needRecycle) {
            bmp.recycle();
        }

        ByteArrayOutputStream output1 = new ByteArrayOutputStream();
        // The square is compressed as JPEG at quality 100, and the temporary bitmap is recycled
        // once the bytes are written.
        output.compress(Bitmap.CompressFormat.JPEG, 100, output1);
        output.recycle();
        byte[] bs = output1.toByteArray();
        try {
            output1.close();
        } catch (Exception e) {
            height = bmp.getHeight();
            width = bmp.getHeight();
        }
        return bs;
    }

    //根据 资源文件获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        // Returns the current display width in pixels; it is used to size description images edge
        // to edge.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport fixes the page to the device width, and the img rule caps images at 100% so
        // wide pictures fit the WebView.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=2.0\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        return head
                + bodyHTML
                + "</body></html>";
    }

    private void getTextView(TextView tv_product_remark, String remark) {
        // Two leading spaces are added so that the first one can be replaced visually by the icon
        // span.
        SpannableStringBuilder sspannable = new SpannableStringBuilder("  " + remark);

        String name = remark.substring(0, 1);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_crossborder);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, new BigDecimal(drawable.getMinimumWidth() * 1.5).intValue(), new BigDecimal(drawable.getMinimumHeight() * 1.5).intValue());
        MyImageSpan span = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers index 0 only, so the icon takes the place of the first added space and
        // the remark text starts after the second.
        sspannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sspannable.insert(2, "");

        tv_product_remark.setText(sspannable);
    }

    /**
     * Returns false for a null context or for an activity that is destroyed or finishing; any
     * other context, including a non-activity one, returns true.
     */
    public boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
