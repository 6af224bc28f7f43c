/*
 * Shows one product's detail screen: a swipeable image header above a comment list, plus a share
 * sheet. actionStart packs the product id and related extras into a bundle. onCreate reads them
 * back, builds the comment view (which asks LocalServer for the first comment page) and then
 * requests the product detail over HTTP; on success the bean is stored and initGoodInfo fills the
 * image pager. Comment-view callbacks call load with a data type and a handle id, and the Handler
 * parses the returned JSON string into a DefaultCommentModel and passes it to the matching
 * CommentView completion method. Item clicks set shared reply-target fields that the send button
 * reads, and any list scroll clears isReply.
 */
package com.obmerel.redpoint.activity;

import android.annotation.SuppressLint;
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
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.LocalServer;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.ViewPager2Adapter;
import com.obmerel.redpoint.bean.MaanbokGoodInfoBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.ShareDialog.MaanbokShareDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.LogUtils;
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
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jidcoo.android.widget.commentview.CommentView;
import com.jidcoo.android.widget.commentview.callback.OnCommentLoadMoreCallback;
import com.jidcoo.android.widget.commentview.callback.OnItemClickCallback;
import com.jidcoo.android.widget.commentview.callback.OnPullRefreshCallback;
import com.jidcoo.android.widget.commentview.callback.OnReplyLoadMoreCallback;
import com.jidcoo.android.widget.commentview.callback.OnScrollCallback;
import com.jidcoo.android.widget.commentview.defaults.DefaultCommentModel;
import com.jidcoo.android.widget.commentview.defaults.DefaultViewStyleConfigurator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseActivity; onBaseEvent is overridden near the end so that one event type closes this
 * screen.
 */
public class AtyMaanbokDisCoverDetail extends BaseActivity {


    /**
     * Product id from the "ID" extra; getGoodDetail puts it into the request JSON as "pid".
     */
    private String merId;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.action_ll)
    RelativeLayout actionLl;
    @BindView(R.id.myCommentView)
    CommentView commentView;
    /**
     * The three header views below are looked up in the inflated comment header, not in the
     * activity layout, because the header belongs to the CommentView list.
     */
    private ImageView ivBackTop;
    private ViewPager2 detailViewpager2;
    private TextView imgSizeTv;
    /**
     * Stays null until the detail request succeeds; initGoodInfo does nothing while it is null.
     */
    private MaanbokGoodInfoBean goodInfo;
    /**
     * Created in initCommentView with the name "api1"; load() is a thin wrapper around its get
     * call.
     */
    private LocalServer localServer;
    private EditText user;
    private EditText editor;
    private Button button;
    /**
     * Created in initCommentView before the first load is issued, so the handler always has a
     * parser by the time a message arrives.
     */
    private Gson gson;
    /**
     * Kept so that shareWx can refuse to open a second dialog while one is showing, and so that
     * onDestroy can dismiss it.
     */
    private MaanbokShareDialog shareDialog;
    /**
     * Shown by getGoodDetail and dismissed by both the success and the failure callback.
     */
    private DialogLoading loading;
    /**
     * From the "AID" extra, defaulting to 0 when the extra is absent, and sent as the numeric
     * "aid" in the detail request.
     */
    private int aid;

    /**
     * Entry point for other screens. The "ID" and "AID" keys must match the keys onCreate reads
     * back with getStringExtra and getIntExtra.
     */
    public static void actionStart(Context context, String merId, int aId, boolean isMacaolocal) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", merId);
        bundle.putInt("AID", aId);
        bundle.putBoolean("isMacaolocal", isMacaolocal);
        UiSkip.startAty(context, AtyMaanbokDisCoverDetail.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_discover_detail);
        // ButterKnife binds rlBack, actionLl and commentView and the rl_back click handler.
        // initCommentView later looks commentView up again by the same id.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        merId = getIntent().getStringExtra("ID");
        aid = getIntent().getIntExtra("AID", 0);
        loading = new DialogLoading(this);
        // Must run before getGoodDetail, because the detail success path calls initGoodInfo, which
        // uses detailViewpager2 and imgSizeTv, and those are only assigned here.
        initCommentView();
        getGoodDetail(merId, aid);
    }

    /**
     * Builds the header, wires all five comment callbacks and the send button, and then requests
     * the first comment page. The reply fields declared further down decide which kind of item the
     * send button creates.
     */
    private void initCommentView() {
        gson = new Gson();
        localServer = new LocalServer(this, "api1");
        user = (EditText) findViewById(R.id.user);
        editor = (EditText) findViewById(R.id.editor);
        button = (Button) findViewById(R.id.button);
        commentView = (CommentView) findViewById(R.id.myCommentView);
        // The header is inflated with no parent and added to the CommentView, so the image pager
        // scrolls together with the comments.
        View headView = LinearLayout.inflate(this, R.layout.item_comment_headview, null);
        detailViewpager2 = (ViewPager2) headView.findViewById(R.id.detail_viewpager2);
        imgSizeTv = (TextView) headView.findViewById(R.id.img_size_tv);
        ivBackTop = (ImageView) headView.findViewById(R.id.iv_back_top);
        commentView.addHeaderView(headView, true);
        commentView.setViewStyleConfigurator(new DefaultViewStyleConfigurator(this));
        // Each callback below translates a CommentView event into a load(type, handleId) call; the
        // handle id picks which completion method the handler calls.
        commentView.callbackBuilder()
                .setOnPullRefreshCallback(new MyOnPullRefreshCallback())
                .setOnCommentLoadMoreCallback(new MyOnCommentLoadMoreCallback())
                .setOnReplyLoadMoreCallback(new MyOnReplyLoadMoreCallback())
                .setOnItemClickCallback(new MyOnItemClickCallback())
                .setOnScrollCallback(new MyOnScrollCallback())
                .buildCallback();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local name editor shadows the EditText field, which is why the field is
                // reached through AtyMaanbokDisCoverDetail.this.
                String uname = user.getText().toString();
                String editor = AtyMaanbokDisCoverDetail.this.editor.getText().toString();
                // Both the name and the text must be non-empty; otherwise only a toast is shown
                // and nothing is added.
                if (!uname.isEmpty() && !editor.isEmpty()) {
                    // Reply to a reply: kid is the clicked reply's kid and pid is the clicked
                    // reply's id, and the new reply is inserted under the comment at position cp.
                    if (isReply && isChildReply) {
                        DefaultCommentModel.Comment.Reply newReply = new DefaultCommentModel.Comment.Reply();
                        newReply.setKid(fid);
                        newReply.setReplierName(uname);
                        newReply.setReply(editor);
                        newReply.setDate(System.currentTimeMillis());
                        newReply.setPid(pid);
                        commentView.addReply(newReply, cp);
                    } else if (isReply && !isChildReply) {
                        DefaultCommentModel.Comment.Reply newReply = new DefaultCommentModel.Comment.Reply();
                        newReply.setKid(fid);
                        newReply.setReplierName(uname);
                        newReply.setReply(editor);
                        newReply.setDate(System.currentTimeMillis());
                        newReply.setPid(0);
                        commentView.addReply(newReply, cp);
                    } else {
                        DefaultCommentModel.Comment newItem = new DefaultCommentModel.Comment();
                        newItem.setFid(System.currentTimeMillis());
                        newItem.setId(newItem.getFid() + 1);
                        newItem.setDate(newItem.getFid());
                        newItem.setPid(0);
                        newItem.setPosterName(uname);
                        newItem.setComment(editor);
                        commentView.addComment(newItem);
                    }

                } else {
                    Toast.makeText(AtyMaanbokDisCoverDetail.this, "用户名和内容都不能为空", Toast.LENGTH_LONG).show();
                }
            }
        });
        // First comment page. Handle id 1 reaches case 1 of the handler, which calls loadComplete.
        load(1, 1);
    }

    /**
     * Fills the image pager from goodInfo and keeps the "current/total" counter in step with the
     * page being shown.
     */
    private void initGoodInfo() {
        if (goodInfo != null) {
            List<String> items = new ArrayList<>();
            if (goodInfo.getNewSkuList() != null && !goodInfo.getNewSkuList().isEmpty()) {
                // An empty newSkuList shows no images. Only the first SKU's images are shown,
                // and blank URLs are skipped.
                if (goodInfo.getNewSkuList().get(0).getImgList().size() > 0) {
                    for (int i = 0; i < goodInfo.getNewSkuList().get(0).getImgList().size(); i++) {
                        if (!ExampleUtil.isEmpty(goodInfo.getNewSkuList().get(0).getImgList().get(i).getImgurl())) {
                            items.add(goodInfo.getNewSkuList().get(0).getImgList().get(i).getImgurl());
                        }
                    }
                }
                // The counter starts at 1/N. If newSkuList is null or empty, the text is left
                // unchanged.
                imgSizeTv.setText(("1/" + items.size()));
            }
            LogUtils.e("img list=" + items);
            // The pager height is set to the screen width, so the gallery is square: a screen 1080
            // pixels wide gives a 1080 x 1080 pager.
            int screenWidth = getScreenWidth(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
            detailViewpager2.setLayoutParams(layoutParams);
            detailViewpager2.setAdapter(new ViewPager2Adapter(this, items, detailViewpager2));
            // onPageScrolled fires many times during a drag, so the counter text is rewritten on
            // every scroll step, not only when a page settles.
            detailViewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    imgSizeTv.setText((position + 1) + "/" + items.size());
                    // When the file type of the current item is one listed in
                    // ViewPager2Adapter.accTypes, all pages are rebound through
                    // notifyDataSetChanged.
                    if (ViewPager2Adapter.accTypes.contains(ViewPager2Adapter.getFileType(items.get(position)))) {
                        detailViewpager2.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Renders a product description into layout. Text starting with "<table" becomes a WebView,
     * other markup is split into tags and each image source becomes an ImageView, and plain text
     * becomes a single TextView.
     */
    private void initPicture(final String content, LinearLayout layout) {
        if (!ExampleUtil.isEmpty(content)) {
            if (content.startsWith("<")) {
                if (content.startsWith("<table")) {
                    initWebView(content, layout);
                } else {
                    // Splitting on "/>" puts each self-closing tag into its own fragment, so each
                    // fragment carries at most one src attribute in the expected input.
                    String[] imgs = content.split("/>");
                    if (imgs.length > 0) {
                        for (String s : imgs) {
                            String imgurl = "";
                            if (s.contains("src=")) {
                                // The URL starts 5 characters after "src=", skipping the attribute
                                // name and its opening quote, and ends at the last ".jpg" or
                                // ".png", which is then appended back. For example, the fragment
                                // <img src="a/b.jpg" gives a/b.jpg.
                                int imgStartIndex = s.indexOf("src=");
                                if (s.contains(".jpg")) {
                                    int imgEndIndex = s.lastIndexOf(".jpg");
                                    imgurl = s.substring(imgStartIndex + 5, imgEndIndex) + ".jpg";
                                } else if (s.contains(".png")) {
                                    int imgEndIndex = s.lastIndexOf(".png");
                                    imgurl = s.substring(imgStartIndex + 5, imgEndIndex) + ".png";
                                }
                                LogUtils.e("imgurl===" + imgurl);
                                ImageView imageView = new ImageView(this);
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // The placeholder and the error image are the same drawable.
                                // SIZE_ORIGINAL decodes at the source size, and RGB_565 stores 2
                                // bytes per pixel instead of 4.
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.icon_occupation_large_xx)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(R.drawable.icon_occupation_large_xx);
                                Glide.with(this).asBitmap()
                                        .load(imgurl)
                                        .apply(options)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                LogUtils.e("onResourceReady resource=" + resource.toString());
                                                int screenWidth = getScreenWidth(AtyMaanbokDisCoverDetail.this);
                                                double percent = (double) resource.getWidth() / (double) resource.getHeight();
                                                double width = screenWidth;
                                                double height = resource.getHeight();
                                                // Scale the image to the screen width, keeping its aspect ratio
                                                int screenHeight = (int) (width / percent);
                                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                                LogUtils.e("图片尺寸percent=" + percent + "  width=" + width + "  height=" + height + "  screenWidth=" + screenWidth + "  layoutHeight=" + screenHeight);

                                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
                                                imageView.setLayoutParams(linearParams);
                                                imageView.setImageBitmap(resource);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                                // The view is added at once with its placeholder and resized only
                                // when the bitmap arrives, so images keep the fragment order even
                                // if they finish loading out of order.
                                layout.addView(imageView);
                            } else {
                                // A fragment without src hands the whole content to initWebView,
                                // which removes every view added so far. Fragments after it are
                                // still processed and appended below the WebView.
                                initWebView(content, layout);
                            }
                        }
                    }
                }
            } else {
                // Plain text is shown with a 15 dp left margin, a 10 dp bottom margin and 13 sp
                // text.
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(15);
                params.bottomMargin = DensityUtil.dp2px(10);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#FF2E3845"));
                textView.setTextSize(13);
                if (!ExampleUtil.isEmpty(content)) {
                    textView.setText(content);
                }
                layout.addView(textView);
            }
        }
    }

    /**
     * Clears layout first, so the WebView or TextView it adds becomes the only child.
     */
    private void initWebView(final String content, LinearLayout layout) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        if (!ExampleUtil.isEmpty(content)) {
            if (content.startsWith("<")) {
                WebView webView = new WebView(this);
                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // With a null base URL, relative links in the content are not resolved against any
                // site. The content is wrapped by getHtmlData first.
                webView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
                layout.addView(webView);
            } else {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(15);
                params.bottomMargin = DensityUtil.dp2px(10);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#FF2E3845"));
                textView.setTextSize(13);
                if (!ExampleUtil.isEmpty(content)) {
                    textView.setText(content);
                }
                layout.addView(textView);
            }
        }
    }

    /**
     * Wraps body HTML in a page whose viewport matches the device width and turns off user
     * scaling. The img rule shrinks wide images to the WebView width while keeping their
     * proportions.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no, maximum-scale=2.0\">" +
                " <style>img{max-width: 100%; width:auto; height:auto;}</style>"
                +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * The type chooses which data LocalServer fetches, and the handler is passed along with
     * handleId. The handle ids used by callers are 1 for the first load, 2 for refresh, 3 for more
     * comments and 4 for more replies, matching the handler's switch cases.
     */
    private void load(int type, int handleId) {
        localServer.get(type, handler, handleId);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity.
     * msg.obj is cast to String and parsed as JSON, and any other msg.what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    commentView.loadComplete(gson.fromJson((String) msg.obj, DefaultCommentModel.class));
                    break;
                case 2:
                    commentView.refreshComplete(gson.fromJson((String) msg.obj, DefaultCommentModel.class));
                    break;
                case 3:
                    commentView.loadMoreComplete(gson.fromJson((String) msg.obj, DefaultCommentModel.class));
                    break;
                case 4:
                    commentView.loadMoreReplyComplete(gson.fromJson((String) msg.obj, DefaultCommentModel.class));
                    break;
            }
        }
    };

    /**
     * Reply target, set by MyOnItemClickCallback, read by the send button and cleared by
     * MyOnScrollCallback. When it is false, a send creates a new top-level comment.
     */
    private boolean isReply = false;
    /**
     * Id of the clicked reply; used only when isChildReply is true.
     */
    private long pid;
    /**
     * Key of the comment that a new reply attaches to: the comment's fid, or the clicked reply's
     * kid.
     */
    private long fid;
    private boolean isChildReply = false;
    /**
     * List position of the target comment, passed to addReply.
     */
    private int cp;
    private int rp;

    /**
     * Only pages 2 and 3 fetch data, with types 2 and 3, and both reach handler case 3
     * (loadMoreComplete). Page 4 and later, or isLoadedAllPages being true, fetch nothing.
     */
    class MyOnCommentLoadMoreCallback implements OnCommentLoadMoreCallback {
        @Override
        public void loading(int currentPage, int willLoadPage, boolean isLoadedAllPages) {
            if (!isLoadedAllPages) {
                if (willLoadPage == 2) {
                    load(2, 3);
                } else if (willLoadPage == 3) {
                    load(3, 3);
                }
            }
        }

        /**
         * A null message shows no toast.
         */
        @Override
        public void failure(String msg) {
            if (msg != null) {
                Toast.makeText(AtyMaanbokDisCoverDetail.this, msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void complete() {

        }
    }

    /**
     * A refresh fetches the same data type as the first load (1) but uses handle id 2, so the
     * handler calls refreshComplete instead of loadComplete.
     */
    class MyOnPullRefreshCallback implements OnPullRefreshCallback {
        @Override
        public void refreshing() {
            load(1, 2);
        }

        @Override
        public void failure(String msg) {
            if (msg != null) {
                Toast.makeText(AtyMaanbokDisCoverDetail.this, msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void complete() {

        }
    }

    /**
     * Replies with one particular kid value fetch type 4. Other replies fetch type 5 for page 2 or
     * type 6 for page 3 and nothing for later pages. Every request uses handle id 4, which calls
     * loadMoreReplyComplete.
     */
    class MyOnReplyLoadMoreCallback implements OnReplyLoadMoreCallback<DefaultCommentModel.Comment.Reply> {
        @Override
        public void loading(DefaultCommentModel.Comment.Reply lastReply, int willLoadPage) {
            if (lastReply.getKid() == 1593699394031l) {
                load(4, 4);
            } else {
              if (willLoadPage == 2){
                load(5, 4);
              }else if (willLoadPage == 3){
                  load(6, 4);
              }
            }
        }

        @Override
        public void failure(String msg) {
            if (msg != null) {
                Toast.makeText(AtyMaanbokDisCoverDetail.this, msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void complete() {

        }
    }

    class MyOnItemClickCallback implements OnItemClickCallback<DefaultCommentModel.Comment, DefaultCommentModel.Comment.Reply> {
        @Override
        public void commentItemOnClick(int position, DefaultCommentModel.Comment clickedComment, View view) {
            isReply = true;
            cp = position;
            // A tap on a comment is a direct reply, so the send button uses pid 0 and the
            // comment's fid as kid.
            isChildReply = false;
            fid = clickedComment.getFid();
            editor.setHint("回复@" + clickedComment.getPosterName() + ":");
        }

        @Override
        public void replyItemOnClick(int c_position, int r_position, DefaultCommentModel.Comment.Reply replay, View view) {
            isReply = true;
            cp = c_position;
            rp = r_position;
            isChildReply = true;
            // For a tapped reply, kid links the new reply to the same parent comment, and the
            // reply's own id becomes pid.
            fid = replay.getKid();
            pid = replay.getId();
            editor.setHint("回复@" + replay.getReplierName() + ":");
        }
    }

    class MyOnScrollCallback implements OnScrollCallback {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Any scroll of the list drops the reply target, so the next send posts a top-level
            // comment. The "@name" hint is not reset here.
            isReply = false;
        }

        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    }

    /**
     * Bound by ButterKnife to rl_back; tapping it closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK with a new ShareUiListener. For one request
        // code and three result codes it is also passed to handleResultData with another listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        if (requestCode == 10100 &&
                (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, new ShareUiListener());
        }
    }

    /**
     * Opens the share sheet for a product, unless a share dialog is already showing or the bean is
     * null. Item 0 sends to a WeChat chat, item 1 to WeChat Moments, and item 2 copies the product
     * link to the clipboard.
     */
    private void shareWx(final MaanbokGoodInfoBean responeShare) {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        if (responeShare == null) return;

        (shareDialog = new MaanbokShareDialog(this, new MaanbokShareDialog.IClick() {

            @Override
            public void onShareItemClick(int postion) {
                LogUtils.e("onShareItemClick position=" + postion);
                // A new IWXAPI instance is created on each item click and captured by the image
                // callbacks below.
                final IWXAPI api = WXAPIFactory.createWXAPI(AtyMaanbokDisCoverDetail.this, "YOUR_WECHAT_APP_ID", false);
                switch (postion) {

                    case 0://微信好友

                        // Without WeChat installed, a toast is shown and the click returns before
                        // any message is built.
                        if (!CheckApkExist.checkWechatExist(AtyMaanbokDisCoverDetail.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }

                        final WXWebpageObject webpage = new WXWebpageObject();
                        // The link is built from the product id of the first SKU.
                        webpage.webpageUrl = "https://m.shop.example/pages/product/product?id="+responeShare.getNewSkuList().get(0).getProductId();
                        final WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "示例商城 每次購物都能發現新大陸";
                        msg.description = responeShare.getName();
                        LogUtils.d("responeShare.getImage()=" + responeShare.getProduct_logo());
                        String product_logo = responeShare.getProduct_logo();
                        // The request is sent only from inside the thumbnail callback. Nothing
                        // reaches WeChat until the logo either loads or fails, and failure falls
                        // back to the launcher icon.
                        Glide.with(AtyMaanbokDisCoverDetail.this)
                                .asBitmap()
                                .load(product_logo)
                                .into(new CustomTarget<Bitmap>() {
                                    @SuppressLint("LogNotTimber")
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                        // Only a bitmap larger than 100 pixels on both sides is
                                        // scaled, and it is scaled to exactly 100 x 100, so 300 x
                                        // 200 becomes a 100 x 100 square. An 80 x 400 bitmap is
                                        // left as it is and cropped by bitmapBytes instead.
                                        if (resource.getHeight() > 100 && resource.getWidth() > 100) {
                                            resource = Bitmap.createScaledBitmap(resource, 100, 100, true);
                                        }

                                        if (resource != null) {
                                            // bitmapBytes crops to a square, encodes as JPEG and,
                                            // because true is passed, recycles the bitmap it
                                            // receives.
                                            msg.thumbData = bitmapBytes(resource, true);
                                        }else {
                                            LogUtils.e("获取分享图片失败");
                                        }
                                        @SuppressLint("LogNotTimber") SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // The transaction is "webpage" followed by the current
                                        // time in milliseconds.
                                        req.transaction = buildTransaction("webpage");
                                        req.message = msg;
                                        // WXSceneSession sends to a chat; the Moments branch below
                                        // uses WXSceneTimeline.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // On a failed load, the same send path is reused with the
                                        // launcher icon as the thumbnail, so the share still goes
                                        // out.
                                        onResourceReady(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), null);
                                    }
                                });

                        break;
                    case 1://朋友圈
                        if (!CheckApkExist.checkWechatExist(AtyMaanbokDisCoverDetail.this)) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        WXWebpageObject webpage_moments = new WXWebpageObject();
                        webpage_moments.webpageUrl = "https://m.shop.example/pages/product/product?id="+responeShare.getNewSkuList().get(0).getProductId();
                        final WXMediaMessage msg_moments = new WXMediaMessage(webpage_moments);
                        msg_moments.title = responeShare.getBrandname();
                        msg_moments.description = responeShare.getName();
                        String thumbBmpUrl = responeShare.getProduct_logo();
                        LogUtils.d("thumbBmpUrl="+thumbBmpUrl);
                        Glide.with(AtyMaanbokDisCoverDetail.this)
                                .asBitmap()
                                .load(thumbBmpUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @SuppressLint("LogNotTimber")
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        LogUtils.d("thumbBmpUrl thumbBmp=" + resource);
                                        // A thumbnail array longer than 1 byte is used as it is.
                                        // Otherwise the launcher icon is scaled to 150 x 150 and
                                        // converted with Util.bmpToByteArray.
                                        byte[] datas = AtyMerchantDetail.createBitmapThumbnail(resource, 128);
                                        LogUtils.d("thumbBmpUrl datas=" +  datas.length);
                                        if (datas.length>1) {
                                            msg_moments.thumbData = datas;
                                        } else {
                                            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                            Bitmap thumb = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
                                            msg_moments.thumbData = Util.bmpToByteArray(thumb, true);
                                        }
                                        @SuppressLint("LogNotTimber") SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = buildTransaction("webpage");
                                        req.message = msg_moments;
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

                        break;
                    case 2://复制
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", "https://m.shop.example/pages/product/product?id=" + responeShare.getNewSkuList().get(0).getProductId());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        // Confirms the copy with a short toast; nothing is sent to WeChat in this
                        // branch.
                        Toast.makeText(AtyMaanbokDisCoverDetail.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        })).show();
    }

    // Crops the bitmap to a square from its top-left corner and encodes it as JPEG
    public static byte[] bitmapBytes(Bitmap bmp, boolean needRecycle) {
        // The square side is the smaller dimension, taken from the top-left corner. For example,
        // 300 x 200 gives a 200 x 200 crop and 150 x 400 gives 150 x 150.
        int imageWidth;
        int imageHeight;
        if (bmp.getHeight() > bmp.getWidth()) {
            imageWidth = bmp.getWidth();
            imageHeight = bmp.getWidth();
        } else {
            imageWidth = bmp.getHeight();
            imageHeight = bmp.getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // On a normal run the loop ends at the first return. Closing a ByteArrayOutputStream has
        // no effect, so the bytes are already complete at that point.
        while (true) {
            canvas.drawBitmap(bmp,
                    new Rect(0, 0, imageWidth, imageHeight),
                    new Rect(0, 0, imageWidth, imageHeight),
                    null);
            // With needRecycle true the source bitmap is unusable after this call, so callers must
            // not touch it again.
            if (needRecycle) bmp.recycle();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

            // The RGB_565 copy is recycled right after compressing. The returned bytes are a
            // separate array.
            bitmap.recycle();

            byte[] result = output.toByteArray();

            try {
                output.close();
                return result;
            } catch (Exception e) {
                imageWidth = bmp.getHeight();
                imageHeight = bmp.getHeight();
            }
        }
    }

    /**
     * Dismisses dialogs that are still attached, so their windows do not outlive the activity.
     * loading is cleared only if it was showing.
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
        // A null type gives just the millisecond timestamp; otherwise the type is used as a
        // prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // Only USER_COUPONS closes the screen; every event still goes to BaseEvent handling in
        // super first.
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
        }
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 30% opacity; lighton restores full opacity.
        lp.alpha = 0.3f; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Turns Tencent share results into short toasts; warnings are ignored.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtils.showShortToast(getResources().getString(R.string.sharecancel));
        }

        @Override
        public void onComplete(final Object response) {
            ToastUtils.showShortToast(getResources().getString(R.string.shareok));
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
        }

        @Override
        public void onWarning(int arg0) {

        }
    }
    private void getGoodDetail(String id, int aid) {
        // The loading dialog is shown before the request, and either callback dismisses it.
        loading.show();
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The JSON is built by string concatenation: id "A1" with aid 5 gives
        // {"pid":"A1","aid":5}, which is URL-encoded to
        // %7B%22pid%22%3A%22A1%22%2C%22aid%22%3A5%7D. The id is not escaped inside the JSON.
        String param = "{\"pid\":\"" + id + "\",\"aid\":" + aid + "}";
        // The token defaults to an empty string when it is not stored, and it is appended to the
        // URL without encoding.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        String url = null;
        try {
            url = AppRpApplication.getMaanBokServiceBaseUrl() + "api/productoneapi/666001/productbyid/list?version=" + "1.0.0" + "&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token;
            APPRestClient.post(url, params, new MannbokResponseHandler<MaanbokGoodInfoBean>(MaanbokGoodInfoBean.class) {
                @Override
                public void onSuccess(MaanbokGoodInfoBean goodInfo) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + goodInfo);
                    // The bean is stored before initGoodInfo runs, because initGoodInfo reads the
                    // field and not the parameter.
                    AtyMaanbokDisCoverDetail.this.goodInfo = goodInfo;
                    initGoodInfo();
                }

                @Override
                public void onFailure(int statusCode, String content) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onFailure,result=" + content);
                    // The failure content is shown to the user as it is.
                    ToastUtils.showShortToast(content);
                }
            },"");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the current display width in pixels, which changes with orientation. It is used both
     * for the pager height and for the description image heights.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    /**
     * Returns false for null or for an activity that is destroyed or finishing, since Glide
     * rejects loads for a destroyed activity. Any other context, including a non-activity one,
     * returns true.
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
