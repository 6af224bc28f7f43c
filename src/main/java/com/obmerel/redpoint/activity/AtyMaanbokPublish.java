/*
 * Lets a logged-in user write up to 1000 characters of text, attach up to nine images or a single
 * video picked through PictureSelector, and submit them through PresenterFeedBack. Picked files
 * are added to tempSelectList in onActivityResult. AdapterPublish shows that list in a horizontal
 * strip, and resetImage uses it to show or hide the add buttons. On submit, attached files go to
 * UploadUtil, and each returned URL is collected in imgList by onUploadFileSuccess; when
 * onAllSuccess fires, the URLs are joined with commas and sent with the contact and text fields.
 * The isRunning flag blocks a second submit while an upload runs, and a success reply shows a
 * dialog and closes the screen after three seconds.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterPublish;
import com.obmerel.redpoint.bean.UpdateUserIcon;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractFeedBack;
import com.obmerel.redpoint.contract.ContractUploadFile;
import com.obmerel.redpoint.dialog.PhotoDialog;
import com.obmerel.redpoint.dialog.SubmitSuccessDialog;
import com.obmerel.redpoint.presenter.PresenterFeedBack;
import com.obmerel.redpoint.presenter.PresenterUploadFile;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GlideEngine;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.upload.OnUploadListener;
import com.obmerel.redpoint.util.upload.UploadUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 反馈
 */
public class AtyMaanbokPublish extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        ContractUploadFile.IView, ContractFeedBack.IView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.feedback_rl)
    RelativeLayout feedbackRl;
    @BindView(R.id.feedback_tv)
    EditText feedbackTv;
    @BindView(R.id.recycle_select)
    RecyclerView recycleSelect;
    @BindView(R.id.contact_information_tv)
    EditText contactInformationTv;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.submit)
    Button confirm;
    @BindView(R.id.add_photo_ll)
    RelativeLayout addPhotoLl;
    @BindView(R.id.add_video_ll)
    RelativeLayout addVideoLl;
    @BindView(R.id.ll_jojin_activity)
    LinearLayout llJojinActivity;
    /**
     * Request code passed to requestPermissions when the camera path finds the write storage
     * permission not granted.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The two storage permissions are requested together in verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final int REQUEST_READ_PHONE_STATE = 100;

    private EditText feedback;
    private com.obmerel.redpoint.adapter.AdapterPublish adapterPublish;
    private PopupWindow popupWindow;
    private View popupView;
    private String mCurrentPhotoPath;
    private ImageView pay_photo;
    private ImageView upload_img;
    private ArrayList<String> tempSelectList;
    private String PhotoUrlFromNet = "";
    private TranslateAnimation animation;
    /**
     * 1 selects image mode and 2 selects video mode; it is set by the add buttons before the
     * picker opens, then read by onActivityResult, resetImage and the adapter's preview callback.
     */
    private int type = 1;//1是图片2是视频
    private String imgurl1, imgurl2, imgurl3, imgurl4, userId;
    /**
     * Both presenters take this activity as their view, so their results come back through the
     * onUploadFile and upFeedBack callbacks below.
     */
    private PresenterUploadFile presenterUpdatefile = new PresenterUploadFile(this);
    private PresenterFeedBack presenterFeedBack = new PresenterFeedBack(this);
    /**
     * Added to the text length in the counter; nothing in this class changes it from 0, so the
     * counter shows the plain text length.
     */
    private int num = 0;

    private static final String TAG = "AtyFeedback";

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyMaanbokPublish.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_publish);
        ButterKnife.bind(this);
        initView();
        initAction();
    }

    public void initView() {
        // Both lists must exist before the adapter and the upload callbacks use them; imgList is
        // declared further down with the other upload fields.
        imgList = new ArrayList<>();
        tempSelectList = new ArrayList<>();

        pay_photo = findViewById(R.id.pay_photo);
        upload_img = findViewById(R.id.upload_img);

        feedback = findViewById(R.id.feedback_tv);

        // A horizontal layout manager keeps the attachments in a single scrolling row.
        recycleSelect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given tempSelectList itself, so items added in onActivityResult appear
        // once resetImage calls refresh. A tap previews using the current type; after a delete,
        // resetImage re-reads the list to redraw the strip and the add buttons.
        adapterPublish = new AdapterPublish(this, tempSelectList, new AdapterPublish.CallBack() {
            @Override
            public void selectImg(int pos, List<String> select) {
                showImgDetail(pos,type);
            }

            @Override
            public void deleteImg(int pos) {
                resetImage();
            }
        });
        recycleSelect.setAdapter(adapterPublish);

        //可输入多行
        feedback.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        //设置光标顶端对齐,注意，这行代码一定要设置在setInputType的后面，不然不会其作用
        feedback.setGravity(Gravity.TOP);
        // Turning off single-line mode and horizontal scrolling makes long text wrap inside the
        // box instead of scrolling sideways.
        feedback.setSingleLine(false);
        //水平滚动设置为False
        feedback.setHorizontallyScrolling(false);


        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");

        feedbackTv.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter example: 250 typed characters give 0 + 250 and show "250/1000".
                int charCount = num + s.length();
                textNum.setText(charCount + "/1000");

                selectionStart = feedbackTv.getSelectionStart();
                selectionEnd = feedbackTv.getSelectionEnd();
                // Submit is enabled and shown in red only when the trimmed text is non-empty per
                // ExampleUtil.isEmpty; whitespace-only input leaves it grey and disabled.
                if (!ExampleUtil.isEmpty(feedbackTv.getText().toString().trim())) {
                    if (feedbackTv.getText().toString().trim().length() < 1) {
                        confirm.setEnabled(false);
                        confirm.setBackgroundResource(R.drawable.bg_round_20_grey);
                        confirm.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        confirm.setEnabled(true);
                        confirm.setBackgroundResource(R.drawable.bg_round_20_red);
                        confirm.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    confirm.setEnabled(false);
                    confirm.setBackgroundResource(R.drawable.bg_round_20_grey);
                    confirm.setTextColor(getResources().getColor(R.color.black));
                }

                // wordNum holds the full text captured in onTextChanged. Once it exceeds mMaxNum
                // (1000), the character just before the cursor is removed and the text is
                // reapplied, so a 1001st character typed at the end is the one cut.
                if (wordNum.length() > mMaxNum) {
                    //删除多余输入的文字
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    feedbackTv.setText(s);
                    feedbackTv.setSelection(tempSelection);//设置光标在最后
                }
            }
        });


    }


    public void initAction() {
        // UploadUtil drives presenterUpdatefile; each uploaded file's URL arrives in
        // onUploadFileSuccess and is appended to imgList, which onAllSuccess reads.
        mUploadUtil = new UploadUtil(presenterUpdatefile);
        mUploadUtil.setOnUploadListener(new OnUploadListener() {
            @Override
            public void onAllSuccess() {
                // Clearing isRunning lets the submit button respond again.
                isRunning = false;
                LogUtils.e("全部上传成功");
                String imgUrlAll = "";
                // Joins the URLs in arrival order: ["a","b"] builds "a,b,", and cutting the last
                // character gives "a,b"; an empty list sends "".
                if (imgList.size() > 0) {
                    for (int i = 0; i < imgList.size(); i++) {
                        imgUrlAll += imgList.get(i) + ",";
                    }
                    LogUtils.e("imgUrlAll=" + imgUrlAll);
                    imgUrlAll = imgUrlAll.substring(0, imgUrlAll.length() - 1);
                    LogUtils.e("imgUrlAll=" + imgUrlAll);
                }
                // The feedback and contact fields are read when the upload completes, so edits
                // made during the upload go into the request.
                presenterFeedBack.upFeedBack(imgUrlAll, contactInformationTv.getText().toString().trim(),
                        feedback.getText().toString().trim());
            }

            @Override
            public void onAllFailed() {
                // On failure only the flag is reset and nothing is sent; imgList keeps whatever
                // URLs arrived until the next submit clears it.
                isRunning = false;
                LogUtils.e("上传过程中断");
            }

            // Per-file progress and per-file results are only logged; the overall result is
            // handled in onAllSuccess and onAllFailed.
            @Override
            public void onThreadProgressChange(int threadName, int progress) {
                LogUtils.e("文件" + threadName + "上传" + progress + "%");
            }

            @Override
            public void onThreadFinish(int threadName) {
                LogUtils.e("文件" + threadName + "上传成功");
            }

            @Override
            public void onThreadInterrupted(int threadName) {
                LogUtils.e("文件" + threadName + "上传失败");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.submit, R.id.add_photo_ll, R.id.add_video_ll, R.id.ll_jojin_activity})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            // The back arrow and the system back key both open the leave popup instead of closing
            // the screen directly.
            initDraftPopWindow();
        } else if (view.getId() == R.id.submit) {//提交反馈
            LogUtils.e("提交反馈 confirm");
            LogUtils.e("提交反馈 tempSelectList=" + tempSelectList.toString());
            // isFastClick comes from BaseActivity; together with isRunning it drops repeated taps
            // and taps made during an upload.
            if (isFastClick() || isRunning) {
                return;
            }
            // When the user is not logged in, the tap does nothing.
            if (UserManager.getInstance().isLogin()) {
                LogUtils.d("submit 提交");
                // Text is required; attachments and contact details are optional.
                if (feedback.getText().toString().trim().length() > 0) {
                    if (tempSelectList != null) {
                        if (tempSelectList.size() > 0) {
                            LogUtils.e("tempSelectList=" + tempSelectList.toString());
                            // File existence is only logged; missing paths are still handed to the
                            // uploader.
                            for (int i = 0; i < tempSelectList.size(); i++) {
                                if (new File(tempSelectList.get(i)).exists()) {
                                    LogUtils.e("文件" + i + "存在");
                                } else {
                                    LogUtils.e("文件" + i + "不存在");
                                }
                            }
                            // isRunning is set before submitAll and cleared by onAllSuccess or
                            // onAllFailed. imgList is emptied so URLs from an earlier attempt are
                            // not joined into this one.
                            isRunning = true;
                            imgList.clear();
                            LogUtils.e("文件正在上传中......");
                            mUploadUtil.submitAll(tempSelectList);
                            LogUtils.e("开始上传头像");
                        } else {
                            LogUtils.e("头像地址为空");
                            // With no attachment, the request is sent at once with an empty URL
                            // string.
                            presenterFeedBack.upFeedBack("", contactInformationTv.getText().toString().trim(),
                                    feedback.getText().toString().trim());
                        }
                    }
                } else {
                    ToastUtils.showShortToast(getResources().getString(R.string.empty_input), this);
                }
            }
        } else if (view.getId() == R.id.add_photo_ll) {
            hideSoftKeyboard(this);
            type = 1;
            // The image picker is limited to the slots left out of nine; the video picker is
            // passed 1 and allows only one file.
            selectPhoto(getExitImgCount(), 1);
        } else if (view.getId() == R.id.add_video_ll) {//选择视频
            type = 2;
            selectPhoto(1, 2);
        } else if (view.getId() == R.id.ll_jojin_activity) {//加入活动
            // Opens the join-activity screen with an empty first argument and the localized
            // activity title.
            AtyMaanbokJoinSubject.actionStart(this, "", getResources().getString(R.string.activity));
        }
    }

    /**
     * 初始化保存草稿PopWindow
     */

    private void initDraftPopWindow() {
        View convertView = View.inflate(this, R.layout.dialog_draft_pop, null);
        ImageView ivClose = convertView.findViewById(R.id.iv_close);
        TextView tvSave = convertView.findViewById(R.id.tv_save);
        TextView tvNoSave = convertView.findViewById(R.id.tv_no_save);
        // A new popup is built on each call; it spans the full width and wraps to its content
        // height.
        PopupWindow popupWindow = new PopupWindow(convertView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(convertView);
        // Setting a background drawable along with focusable and outside-touchable lets a tap
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        mShowAction.setInterpolator(new AccelerateInterpolator());
        mShowAction.setDuration(200);
        // Each of the three buttons dismisses the popup and finishes the activity; the dismiss
        // listener then restores window brightness.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
        tvNoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // The window is dimmed before the popup shows, and lighton in the dismiss listener undoes
        // it however the popup closes.
        lightoff();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setAnimationStyle(R.style.dialog_style);
        // The submit button supplies the window to attach to; the gravity places the popup at the
        // bottom centre.
        popupWindow.showAtLocation(confirm, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 重写 BACK 键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; the popup's
        // buttons do.
        initDraftPopWindow();
    }

    /**
     * The viewer gets its own copy of tempSelectList, and position picks the first item shown.
     * Images open in PhotoDialog; a video opens AtyPreviewVideo with the same list under
     * "imageData".
     */
    private void showImgDetail(final int position, int type) {
        ArrayList<String> listStr = new ArrayList<String>();
        for (int i = 0; i < tempSelectList.size(); i++) {
            listStr.add(tempSelectList.get(i));
        }
        Bundle bundle = new Bundle();
        ArrayList<String> bean = new ArrayList<>();
        bean.addAll(listStr);
        bundle.putInt("currentPostion", position);
        bundle.putStringArrayList("imageData", listStr);
        if (type == 1) {
            PhotoDialog photoDialog = new PhotoDialog();
            photoDialog.setArguments(bundle);
            photoDialog.show(getSupportFragmentManager(), "");
        } else {//播放视频
            Intent intent = new Intent(this, AtyPreviewVideo.class);
            intent.putStringArrayListExtra("imageData", listStr);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        }
    }

    private UploadUtil mUploadUtil;//批量上传图片
    private List<String> imgList;
    /**
     * Character limit enforced by the text watcher; it matches the "/1000" shown in the counter.
     */
    public int mMaxNum = 1000;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns nothing. Each OK result, whatever its request code, is
        // appended to tempSelectList below.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            LogUtils.e("requestCode" + requestCode);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
            for (LocalMedia media : selectList) {
                // These log lines only trace what the picker returned for each item.
                Logs.i(TAG, "是否压缩:" + media.isCompressed());
                Logs.i(TAG, "压缩:" + media.getCompressPath());
                Logs.i(TAG, "原图:" + media.getPath());
                Logs.i(TAG, "是否裁剪:" + media.isCut());
                Logs.i(TAG, "裁剪:" + media.getCutPath());
                Logs.i(TAG, "是否开启原图:" + media.isOriginal());
                Logs.i(TAG, "原图路径:" + media.getOriginalPath());
                Logs.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Logs.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Logs.i(TAG, "Size: " + media.getSize());

                // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                String compressPath = "";
                // Path choice per item: cut only gives the cut path; compressed, with or without a
                // cut, gives the compressed path; neither gives the original path. For example, an
                // image compressed by isCompress(true) uses its compressed path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    compressPath = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    compressPath = media.getCompressPath();
                } else if (!media.isCompressed() && !media.isCut()) {
                    // 原图
                    compressPath = media.getPath();
                }
                if (type == 1) {
                    // For an image that was neither cut nor compressed, a content: URI is reduced
                    // to its path part with Uri.getPath.
                    if (PictureMimeType.isContent(compressPath) && !media.isCut() && !media.isCompressed()) { // content裁剪压缩处理
                        compressPath = Uri.parse(compressPath).getPath();
                    }
                } else {
                    // Videos ignore the choice above and always use the original path.
                    compressPath = media.getPath();
                }
                tempSelectList.add(compressPath);
            }
            // Every OK result has already been added above. The strip and the add buttons are
            // redrawn only for these request codes; REQUEST_CAMERA is the code used by the camera in
            // verifyStoragePermissions.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // Redraws the strip and the add buttons after a gallery or camera result.
                resetImage();

            }

            LogUtils.e("tempSelectList=" + tempSelectList.toString());
        }
    }


    /**
     * 拍照或相册
     */
    private void changeIcon() {
        // The popup, its view and its animation are built on the first call and reused on later
        // calls.
        if (popupWindow == null) {
            this.popupView = View.inflate(this, R.layout.item_change_icon, null);
            this.popupWindow = new PopupWindow(this.popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    AtyMaanbokPublish.this.lighton();
                }
            });
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            // The popup slides up from one parent height below into place over 200 ms.
            this.animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            this.animation.setInterpolator(new AccelerateInterpolator());
            this.animation.setDuration(200);

            // Taking a photo goes through the storage permission check before the camera opens.
            this.popupView.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AtyMaanbokPublish.this.singlePhoto();
                    AtyMaanbokPublish.this.popupWindow.dismiss();
                }
            });
            this.popupView.findViewById(R.id.tvSelectPhoto).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Picking from the gallery uses the remaining slot count, the same as the
                    // add-photo button.
                    AtyMaanbokPublish.this.selectPhoto(AtyMaanbokPublish.this.getExitImgCount(), 1);
                    AtyMaanbokPublish.this.popupWindow.dismiss();
                    AtyMaanbokPublish.this.lighton();
                }
            });
            this.popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AtyMaanbokPublish.this.popupWindow.dismiss();
                    AtyMaanbokPublish.this.lighton();
                }
            });
        }
        // A popup that is already showing is closed and brightness restored before it is shown
        // again.
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            lighton();
        }
        this.popupWindow.showAtLocation(this.addPhotoLl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The slide-up animation starts on the content view each time the popup appears.
        this.popupView.startAnimation(this.animation);
    }

    /**
     * 选择图片
     */
    private void selectPhoto(int num, int type) {
        // 进入相册
        PictureSelector.create(AtyMaanbokPublish.this)
                .openGallery(type == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(type == 1 ? num : 1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(type == 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isPreviewImage(type == 1)// 是否可预览图片 true or false
                .isPreviewVideo(type == 2)// 是否可预览视频 true or false
                .isEnablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat("image/png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .isCompress(true)// 是否压缩 true or false
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isOpenClickSound(false)// 是否开启点击声音 true or false
                .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isPreviewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Camera entry point; it runs the permission check, which opens the camera when permission is
     * granted.
     */
    private void singlePhoto() {
        verifyStoragePermissions(AtyMaanbokPublish.this);
    }



    //pop弹窗的alpha效果
    private void lightoff() {
        // An alpha of 0.3 dims the whole activity window behind a popup; lighton sets it back to
        // 1.
        WindowManager.LayoutParams params = AtyMaanbokPublish.this.getWindow().getAttributes();
        params.alpha = 0.3f;
        AtyMaanbokPublish.this.getWindow().setAttributes(params);
    }

    private void lighton() {
        WindowManager.LayoutParams params = AtyMaanbokPublish.this.getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * volatile makes a write from any thread, such as an upload callback, visible to the click
     * handler.
     */
    private volatile boolean isRunning = false;


    public void verifyStoragePermissions(Activity activity) {
        try {
            //判断是否有这个权限
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //没有权限，去申请权限，
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                LogUtils.e("没有权限，去申请权限");
            } else {
                LogUtils.e("有权限，去操作");
                // With permission granted, the camera opens for a single image with compression
                // and returns under REQUEST_CAMERA to onActivityResult.
                PictureSelector.create(AtyMaanbokPublish.this)
                        .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .isCompress(true)// 是否压缩 true or false
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.REQUEST_CAMERA);//结果回调onActivityResult code
            }

        } catch (Exception e) {
            // Any exception from the check or the picker is printed, and the tap ends without
            // opening anything.
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the upload presenter is told that the view has been destroyed.
        presenterUpdatefile.onViewDestroy();
    }

    @Override
    public void onUploadFileSuccess(UpdateUserIcon userIcon, int source, String localUrl) {
        LogUtils.e("onUpdateUserIconSuccess userImg=" + userIcon.getImage());

            // Each successful upload appends its server URL; onAllSuccess joins these URLs.
            imgList.add(userIcon.getImage());
    }

    @Override
    public void onUploadFileFail(String msg) {
        ToastUtils.showShortToast(msg);
        // Only the exact login-timeout message logs the user out, opens the login screen and
        // closes this one; any other message only shows the toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * 提交反馈回调
     */
    @Override
    public void upFeedBackSuccess(String upResponse) {
        // 清空图片缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        // The success dialog stays up for 3000 ms; the posted runnable then dismisses it and
        // finishes the activity.
        SubmitSuccessDialog submitSuccessDialog = new SubmitSuccessDialog(this);
        submitSuccessDialog.show();

        // new Handler() binds to the looper of the calling thread, so the runnable runs on that
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                submitSuccessDialog.dismiss();
                finish();
            }
        }, 3000);

    }

    @Override
    public void upFeedBackFailure(String e) {
        LogUtils.e("msg");

    }

    // 隐藏软键盘
    public void hideSoftKeyboard(Activity a) {
        // When no view has focus there is no window token, so nothing is hidden.
        View view = a.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 计算还可选择的图片的数量
     */
    private int getExitImgCount() {
        if (tempSelectList != null) {
            // Nine is the image limit: with 3 images picked, 9 − 3 = 6 slots remain.
            return 9 - tempSelectList.size();
        }
        return 9;
    }

    private void resetImage() {
        // The strip is redrawn from the shared list before the button visibility is set.
        adapterPublish.refresh(tempSelectList);
        LogUtils.e("resetImage tempSelectList=" + tempSelectList.toString());
        LogUtils.e("resetImage tempSelectList count=" + tempSelectList.size());
        // An empty list shows both buttons. Images hide the video button, and the photo button too
        // once there are nine or more; a video hides both. For example, 4 images leave only the
        // photo button visible.
        if (tempSelectList.size() > 0) {
            if (type == 1) {//图片
                if (tempSelectList.size() >= 9) {
                    addPhotoLl.setVisibility(View.GONE);
                } else {
                    addPhotoLl.setVisibility(View.VISIBLE);
                }
                addVideoLl.setVisibility(View.GONE);
            } else {//视频
                addVideoLl.setVisibility(View.GONE);
                addPhotoLl.setVisibility(View.GONE);
            }

        } else {
            addPhotoLl.setVisibility(View.VISIBLE);
            addVideoLl.setVisibility(View.VISIBLE);
        }
    }

}
