/*
 * Runs the feedback screen, where a user types a message of up to 500 characters, adds an optional
 * contact line and up to four pictures, and submits them. Tapping a picture slot opens a bottom
 * popup that offers the camera or the gallery. Chosen file paths come back through
 * onActivityResult into tempSelectList, and resetImage redraws the four slots from that list. On
 * submit with pictures, UploadUtil sends each file through PresenterUploadFile, and
 * onUploadFileSuccess collects the returned URLs in imgList. The listener's onAllSuccess then
 * joins those URLs and passes them to PresenterFeedBack, whose success callback shows a dialog and
 * closes the page after three seconds. The isRunning flag blocks a second submit while an upload
 * batch is in progress.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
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
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.upload.OnUploadListener;
import com.obmerel.redpoint.util.upload.UploadUtil;
import com.bumptech.glide.Glide;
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
 * Acts as the view for two presenters: PresenterUploadFile reports each uploaded picture and
 * PresenterFeedBack reports the final submission, both through the callback methods below.
 */
public class AtyFeedback extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, ContractUploadFile.IView,
        ContractFeedBack.IView {
    private static final String TAG = "AtyFeedback";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.feedback_rl)
    RelativeLayout feedbackRl;
    @BindView(R.id.feedback_tv)
    EditText feedbackTv;
    @BindView(R.id.add_photo_ll1)
    RelativeLayout addPhotoLl1;
    @BindView(R.id.add_photo_ll2)
    RelativeLayout addPhotoLl2;
    @BindView(R.id.add_photo_ll3)
    RelativeLayout addPhotoLl3;
    @BindView(R.id.add_photo_ll4)
    RelativeLayout addPhotoLl4;
    @BindView(R.id.delete_img1)
    ImageView deleteImg1;
    @BindView(R.id.delete_img2)
    ImageView deleteImg2;
    @BindView(R.id.delete_img3)
    ImageView deleteImg3;
    @BindView(R.id.delete_img4)
    ImageView deleteImg4;
    @BindView(R.id.pay_photo)
    ImageView payPhoto;
    @BindView(R.id.pay_photo2)
    ImageView payPhoto2;
    @BindView(R.id.pay_photo3)
    ImageView payPhoto3;
    @BindView(R.id.pay_photo4)
    ImageView payPhoto4;
    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.photo_tv1)
    TextView photoTv1;
    @BindView(R.id.photo_tv2)
    TextView photoTv2;
    @BindView(R.id.photo_tv3)
    TextView photoTv3;
    @BindView(R.id.photo_tv4)
    TextView photoTv4;
    @BindView(R.id.show_img)
    ImageView showImg;
    @BindView(R.id.show_img2)
    ImageView showImg2;
    @BindView(R.id.show_img3)
    ImageView showImg3;
    @BindView(R.id.show_img4)
    ImageView showImg4;
    @BindView(R.id.submit)
    Button confirm;
    @BindView(R.id.contact_information_tv)
    EditText contactInformationTv;
    @BindView(R.id.text_num)
    TextView textNum;
    /**
     * Local file paths of the chosen pictures, in slot order; index 0 fills slot 1. This list
     * feeds the slot redraw, the preview dialog and the upload.
     */
    private ArrayList<String> tempSelectList;
    private ImageView pay_photo;
    /**
     * URLs returned by the server for uploaded pictures. The list is cleared before each upload
     * batch and joined with commas once all uploads succeed.
     */
    private List<String> imgList;
    private ImageView upload_img;
    private TextView tv_feedback_hint1;
    private UploadUtil mUploadUtil;
    private EditText feedback;
    private String mCurrentPhotoPath;
    private String PhotoUrlFromNet = "";
    /**
     * Created once on the first slot tap in changeIcon and reused after that, together with
     * popupView and animation.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    /**
     * Paths currently shown in slots 1 to 4. resetImage refreshes them, and the delete handlers
     * use them to find which list entry to remove.
     */
    private String imgurl1;
    private String imgurl2;
    private String imgurl3;
    private String imgurl4;
    private String userId;
    private int type = 1;
    /**
     * Both presenters are built during field initialisation with this activity as their view, so
     * they exist before onCreate runs.
     */
    private PresenterUploadFile presenterUpdatefile = new PresenterUploadFile(this);
    private PresenterFeedBack presenterFeedBack = new PresenterFeedBack(this);
    //记录内容个数
    private int num = 0;
    /**
     * Upper bound on the feedback length, enforced in afterTextChanged. The counter text
     * hard-codes "/500", so the two must change together.
     */
    public int mMaxNum = 500;

    /**
     * Opens this screen from any Context through UiSkip.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyFeedback.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_feedback);
        // Binding has to happen before initView, because initView and its text watcher use the
        // bound fields textNum, confirm and feedbackTv.
        ButterKnife.bind(this);
        initView();
        initAction();
    }

    public void initView() {
        imgList = new ArrayList<>();
        tempSelectList = new ArrayList<>();
        // These lookups use the same ids as bound fields: pay_photo is payPhoto, upload_img is
        // uploadImg and, below, feedback_tv is feedbackTv. Each pair refers to one view.
        pay_photo = (ImageView) findViewById(R.id.pay_photo);
        upload_img = (ImageView) findViewById(R.id.upload_img);
        tv_feedback_hint1 = (TextView) findViewById(R.id.tv_feedback_hint1);
        // The builder copies the hint text so a colour span can be laid over its tail before the
        // text is set back on the view.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_feedback_hint1.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        int spanStart = 0;
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(getApplicationContext());
        if (selectLanguage == 1) {
            // The red span covers the last 4 characters before the final one when the language
            // setting is 1 or 2, and the last 6 otherwise. Example: a 20-character hint with
            // language 1 gives spanStart = 15, so characters 15 to 18 are red and 19 is left as is.
            // If the hint text changes, these counts must change with it.
            spanStart = tv_feedback_hint1.getText().length() - 4 - 1;
        } else if (selectLanguage == 2) {
            spanStart = tv_feedback_hint1.getText().length() - 4 - 1;
        } else {
            spanStart = tv_feedback_hint1.getText().length() - 6 - 1;
        }
        // The hint must be at least 5 characters long (7 for other language settings); otherwise
        // spanStart is negative and setSpan throws.
        builder.setSpan(redSpan, spanStart, tv_feedback_hint1.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_feedback_hint1.setText(builder);

        feedback = (EditText) findViewById(R.id.feedback_tv);
        // Multi-line input with top gravity and no horizontal scrolling makes long feedback wrap
        // inside the box and start at its top edge.
        feedback.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        feedback.setGravity(Gravity.TOP);
        feedback.setSingleLine(false);
        feedback.setHorizontallyScrolling(false);
        // The stored user id is read here and falls back to an empty string when none is saved.
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");

        // This watcher keeps the counter, the submit button state and the length limit in step
        // with every edit.
        feedbackTv.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the latest full text so afterTextChanged can compare its length with
                // mMaxNum.
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows num plus the current length; with num at 0 and 12 characters
                // typed it reads "12/500".
                int totalNum = num + s.length();
                textNum.setText(totalNum + "/500");
                selectionStart = feedbackTv.getSelectionStart();
                selectionEnd = feedbackTv.getSelectionEnd();
                // Submit is enabled, red with white text, only when the trimmed text is not empty.
                // Text made only of spaces or line breaks keeps it grey, disabled and black.
                if (!ExampleUtil.isEmpty(feedbackTv.getText().toString().trim())) {
                    if (feedbackTv.getText().toString().trim().length() >= 1) {
                        confirm.setEnabled(true);
                        confirm.setBackgroundResource(R.drawable.bg_round_20_red);
                        confirm.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        confirm.setEnabled(false);
                        confirm.setBackgroundResource(R.drawable.bg_round_20_grey);
                        confirm.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    confirm.setEnabled(false);
                    confirm.setBackgroundResource(R.drawable.bg_round_20_grey);
                    confirm.setTextColor(getResources().getColor(R.color.black));
                }
                // After one character is typed past the limit, the character just before the
                // cursor is removed. For example, a 501st character at the end with the cursor at
                // 501 deletes the range 500 to 501. setText then runs this watcher again with 500
                // characters, which does not reach this branch, and the cursor is set back to the
                // old selection end.
                if (wordNum.length() > mMaxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    feedbackTv.setText(s);
                    feedbackTv.setSelection(tempSelection);
                }
            }
        });
    }

    public void initAction() {
        // UploadUtil uploads through presenterUpdatefile, and this listener reports how each batch
        // started by submitAll ends.
        mUploadUtil = new UploadUtil(presenterUpdatefile);
        mUploadUtil.setOnUploadListener(new OnUploadListener() {
            @Override
            public void onAllSuccess() {
                // Clearing isRunning first lets the user submit again once this batch has
                // finished.
                isRunning = false;
                LogUtils.e("全部上传成功");
                String imgUrlAll = "";
                if (imgList.size() > 0) {
                    for (int i = 0; i < imgList.size(); i++) {
                        // URLs are joined with a trailing comma, which the substring call then
                        // removes; for example, "a" and "b" give "a,b," and then "a,b". An empty
                        // imgList leaves "" and the feedback goes out with no pictures.
                        imgUrlAll += imgList.get(i) + ",";
                    }
                    LogUtils.e("imgUrlAll=" + imgUrlAll);
                    imgUrlAll = imgUrlAll.substring(0, imgUrlAll.length() - 1);
                    LogUtils.e("imgUrlAll=" + imgUrlAll);
                }
                // Contact text and feedback text are trimmed at send time, so edits made during
                // the upload are included.
                presenterFeedBack.upFeedBack(imgUrlAll, contactInformationTv.getText().toString().trim()
                        , feedback.getText().toString().trim());
            }

            @Override
            public void onAllFailed() {
                // On failure only the flag is cleared and the event logged, with no message to the
                // user. The chosen pictures stay in tempSelectList, so another tap on submit
                // uploads them again.
                isRunning = false;
                LogUtils.e("上传过程中断");
            }

            @Override
            public void onThreadProgressChange(int index, int percent) {
                LogUtils.e("文件" + index + "上传" + percent + "%");
            }

            @Override
            public void onThreadFinish(int index) {
                LogUtils.e("文件" + index + "上传成功");
            }

            @Override
            public void onThreadInterrupted(int index) {
                LogUtils.e("文件" + index + "上传失败");
            }
        });
    }

    /**
     * One handler serves every bound clickable view and branches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.submit, R.id.pay_photo, R.id.pay_photo2, R.id.pay_photo3, R.id.pay_photo4,
            R.id.photo_tv1, R.id.photo_tv2, R.id.photo_tv3, R.id.photo_tv4, R.id.delete_img1, R.id.delete_img2,
            R.id.delete_img3, R.id.delete_img4, R.id.show_img, R.id.show_img2, R.id.show_img3, R.id.show_img4})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.submit) {
            LogUtils.e("提交反馈 confirm");
            LogUtils.e("提交反馈 tempSelectList=" + tempSelectList.toString());
            // Rapid repeat taps, taps during an upload and logged-out users are dropped with no message.
            if (isFastClick() || isRunning || !UserManager.getInstance().isLogin()) {
                return;
            }
            LogUtils.d("submit 提交");
            // An empty trimmed message stops submission with a toast, even though the button is
            // normally disabled in that state.
            if (feedback.getText().toString().trim().length() > 0) {
                if (tempSelectList != null) {
                    if (tempSelectList.size() > 0) {
                        LogUtils.e("tempSelectList=" + tempSelectList.toString());
                        // This file-existence check only logs; the upload goes ahead whether or
                        // not each path exists.
                        for (int i = 0; i < tempSelectList.size(); i++) {
                            if (new File(tempSelectList.get(i)).exists()) {
                                LogUtils.e("文件" + i + "存在");
                            } else {
                                LogUtils.e("文件" + i + "不存在");
                            }
                        }
                        // The flag is set before submitAll so a second tap is ignored. imgList is
                        // cleared so URLs from an earlier batch are not sent again.
                        isRunning = true;
                        LogUtils.e("文件正在上传中......");
                        imgList.clear();
                        mUploadUtil.submitAll(tempSelectList);
                        LogUtils.e("开始上传头像");
                    } else {
                        LogUtils.e("头像地址为空");
                        // With no pictures the feedback is sent straight away with an empty image
                        // string, skipping the upload step.
                        presenterFeedBack.upFeedBack("", contactInformationTv.getText().toString().trim()
                                , feedback.getText().toString().trim());
                    }
                }
            } else {
                ToastUtils.showShortToast(getResources().getString(R.string.empty_input), AtyFeedback.this);
            }
        } else if (view.getId() == R.id.pay_photo || view.getId() == R.id.photo_tv1) {//图册
            // Only slot 1 hides the keyboard before the popup. Every slot tap records its number
            // in type, shows the picker popup and dims the window.
            hideSoftKeyboard(AtyFeedback.this);
            type = 1;
            changeIcon();
            lightoff();

        } else if (view.getId() == R.id.pay_photo2 || view.getId() == R.id.photo_tv2) {//图册
            type = 2;
            changeIcon();
            lightoff();
        } else if (view.getId() == R.id.pay_photo3 || view.getId() == R.id.photo_tv3) {//图册
            type = 3;
            changeIcon();
            lightoff();
        } else if (view.getId() == R.id.pay_photo4 || view.getId() == R.id.photo_tv4) {//图册
            type = 4;
            changeIcon();
            lightoff();
        } else if (view.getId() == R.id.delete_img1) {//代表删除图片1
            // Deleting removes the slot's path from the list, clears the slot's path field and
            // redraws. Because resetImage fills slots in list order, later pictures move up; for
            // example, deleting slot 2 of [p1, p2, p3] leaves p3 in slot 2 and turns slot 3 into
            // an add button.
            LogUtils.e("tempSelectList size=" + tempSelectList.size());
            if (tempSelectList.size() > 0) {
                for (int i = 0; i < tempSelectList.size(); i++) {
                    if (imgurl1 != null && imgurl1.equals(tempSelectList.get(i))) {
                        tempSelectList.remove(i);
                    }
                }
            }

            // Setting the field to "" is safe here, because resetImage assigns it again if a
            // picture still occupies this slot.
            imgurl1 = "";
            resetImage();
        } else if (view.getId() == R.id.delete_img2) {//代表删除图片2
            LogUtils.e("tempSelectList size=" + tempSelectList.size());
            if (tempSelectList.size() > 0) {
                for (int i = 0; i < tempSelectList.size(); i++) {
                    if (imgurl2 != null && imgurl2.equals(tempSelectList.get(i))) {
                        tempSelectList.remove(i);
                    }
                }
            }
            imgurl2 = "";
            resetImage();

        } else if (view.getId() == R.id.delete_img3) {//代表删除图片3
            LogUtils.e("tempSelectList size=" + tempSelectList.size());
            if (tempSelectList.size() > 0) {
                for (int i = 0; i < tempSelectList.size(); i++) {
                    if (imgurl3 != null && imgurl3.equals(tempSelectList.get(i))) {
                        tempSelectList.remove(i);
                    }
                }
            }
            imgurl3 = "";
            resetImage();
        } else if (view.getId() == R.id.delete_img4) {//代表删除图片4
            LogUtils.e("tempSelectList size=" + tempSelectList.size());
            if (tempSelectList.size() > 0) {
                for (int i = 0; i < tempSelectList.size(); i++) {
                    if (imgurl4 != null && imgurl4.equals(tempSelectList.get(i))) {
                        tempSelectList.remove(i);
                    }
                }
            }
            imgurl4 = "";
            resetImage();
        } else if (view.getId() == R.id.show_img) {//代表展示第一张图片
            LogUtils.e("show_img");
            // The preview dialog opens at this list index: 0 for slot 1, up to 3 for slot 4.
            showImgDetail(0);
        } else if (view.getId() == R.id.show_img2) {//代表展示第二张图片
            showImgDetail(1);
        } else if (view.getId() == R.id.show_img3) {//代表展示第三张图片
            showImgDetail(2);
        } else if (view.getId() == R.id.show_img4) {//代表展示第四张图片
            showImgDetail(3);
        }
    }

    /**
     * Slots 2 to 4 are hidden first. Then each picture fills its slot and reveals the next slot as
     * an add button. With an empty list, slot 1 returns to its add button. Entries past index 3
     * are not drawn.
     */
    private void resetImage() {
        LogUtils.e("resetImage tempSelectList=" + tempSelectList.toString());
        LogUtils.e("resetImage tempSelectList count=" + tempSelectList.size());
        addPhotoLl2.setVisibility(View.GONE);
        addPhotoLl3.setVisibility(View.GONE);
        addPhotoLl4.setVisibility(View.GONE);
        // Example: with two paths, slots 1 and 2 show pictures, slot 3 shows the add button and
        // slot 4 stays hidden.
        if (tempSelectList.size() > 0) {
            for (int i = 0; i < tempSelectList.size(); i++) {
                if (i == 0) {
                    payPhoto.setVisibility(View.GONE);
                    photoTv1.setVisibility(View.GONE);
                    showImg.setVisibility(View.VISIBLE);
                    deleteImg1.setVisibility(View.VISIBLE);
                    // Skipping the memory cache and rounding corners by 4 applies to every slot,
                    // so a slot that now shows a different file loads it afresh.
                    Glide.with(AtyFeedback.this).load(tempSelectList.get(0)).skipMemoryCache(true)
                            .apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                            .placeholder(R.drawable.icon_occupation_small)
                            .into(showImg);
                    addPhotoLl2.setVisibility(View.VISIBLE);
                    payPhoto2.setVisibility(View.VISIBLE);
                    photoTv2.setVisibility(View.VISIBLE);
                    showImg2.setVisibility(View.GONE);
                    deleteImg2.setVisibility(View.GONE);

                    imgurl1 = tempSelectList.get(0);
                } else if (i == 1) {
                    payPhoto2.setVisibility(View.GONE);
                    photoTv2.setVisibility(View.GONE);
                    showImg2.setVisibility(View.VISIBLE);
                    deleteImg2.setVisibility(View.VISIBLE);
                    Glide.with(AtyFeedback.this).load(tempSelectList.get(1)).skipMemoryCache(true)
                            .apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                            .placeholder(R.drawable.icon_occupation_small)
                            .into(showImg2);
                    addPhotoLl3.setVisibility(View.VISIBLE);
                    payPhoto3.setVisibility(View.VISIBLE);
                    photoTv3.setVisibility(View.VISIBLE);
                    showImg3.setVisibility(View.GONE);
                    deleteImg3.setVisibility(View.GONE);

                    imgurl2 = tempSelectList.get(1);
                } else if (i == 2) {
                    payPhoto3.setVisibility(View.GONE);
                    photoTv3.setVisibility(View.GONE);
                    showImg3.setVisibility(View.VISIBLE);
                    deleteImg3.setVisibility(View.VISIBLE);
                    Glide.with(AtyFeedback.this).load(tempSelectList.get(2)).skipMemoryCache(true)
                            .apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                            .placeholder(R.drawable.icon_occupation_small)
                            .into(showImg3);
                    addPhotoLl4.setVisibility(View.VISIBLE);
                    payPhoto4.setVisibility(View.VISIBLE);
                    photoTv4.setVisibility(View.VISIBLE);
                    showImg4.setVisibility(View.GONE);
                    deleteImg4.setVisibility(View.GONE);

                    imgurl3 = tempSelectList.get(2);
                } else if (i == 3) {
                    payPhoto4.setVisibility(View.GONE);
                    photoTv4.setVisibility(View.GONE);
                    showImg4.setVisibility(View.VISIBLE);
                    deleteImg4.setVisibility(View.VISIBLE);
                    Glide.with(AtyFeedback.this).load(tempSelectList.get(3)).skipMemoryCache(true)
                            .apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                            .placeholder(R.drawable.icon_occupation_small)
                            .into(showImg4);
                    // Slot 4 is the last one, so unlike the other branches it reveals no further
                    // add button.
                    imgurl4 = tempSelectList.get(3);
                }
            }
        } else {
            payPhoto.setVisibility(View.VISIBLE);
            photoTv1.setVisibility(View.VISIBLE);
            showImg.setVisibility(View.GONE);
            deleteImg1.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the current paths into a new list and hands it, with the tapped index, to PhotoDialog
     * under the keys "currentPostion" and "imageData".
     */
    private void showImgDetail(int i) {
        ArrayList<String> imageData = new ArrayList<>();
        for (int j = 0; j < tempSelectList.size(); j++) {
            imageData.add(tempSelectList.get(j));
        }
        Bundle bundle = new Bundle();
        ArrayList<String> mImgUrlList = new ArrayList<String>();
        mImgUrlList.addAll(imageData);
        bundle.putInt("currentPostion", i);
        bundle.putStringArrayList("imageData", imageData);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);// 传递进去相关信息
        // The dialog is shown with an empty fragment tag.
        photoDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result adds its pictures to the list, but the slots are redrawn only for
        // CHOOSE_REQUEST (gallery) and REQUEST_CAMERA (camera).
        if (resultCode == Activity.RESULT_OK) {
            LogUtils.e("requestCode" + requestCode);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Reads the media list that the picture selector placed in the result intent; a
            // gallery result can hold several pictures.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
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

                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                // 判断是否是content
                if (PictureMimeType.isContent(path) && !media.isCut()
                        && !media.isCompressed()) {
                    // 不裁剪，不压缩时把content://地址转换为文件路径
                    path = Uri.parse(path).getPath();//此时获取的是文件地址
                }
                // New paths go to the end of the list, so they fill the next free slots. The
                // gallery limit from getExitImgCount keeps the total within four for that route.
                tempSelectList.add(path);
            }

            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                resetImage();
            }

            LogUtils.e("tempSelectList=" + tempSelectList.toString());
        }
    }

    /**
     * Builds the bottom picker popup on the first call and reuses it afterwards. Each call shows
     * it at the bottom of the screen and slides it up from one parent height below over 200 ms
     * with an accelerating curve.
     */
    private void changeIcon() {
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.item_change_icon, null);

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Any dismissal, including a tap outside, restores full window brightness, which
            // undoes the lightoff call made when the popup opened.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // 点击外部隐藏该布局
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Focusable plus outside-touchable with a background drawable lets a tap outside the
            // popup or the back key close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                    0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            popupView.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera route goes through the storage permission check before opening
                    // the camera; the dismiss then restores brightness through the listener.
                    singlePhoto();
                    popupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.tvSelectPhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery may add only as many pictures as there are free slots; for
                    // example, with one picture already chosen, up to three more can be picked.
                    selectPhoto(getExitImgCount());
                    popupWindow.dismiss();
                    lighton();
                }
            });

            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        //是否打开
        if (popupWindow.isShowing()) {
            // An open popup is closed first so that showAtLocation is only called on a window that
            // is not showing.
            popupWindow.dismiss();
            lighton();
        }

        popupWindow.showAtLocation(addPhotoLl1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);

    }

    /**
     * 从图库获取选中的图片
     */
    private void selectPhoto(int maxNum) {
        // Multi-select from 1 up to maxNum pictures, with compression on. Result code
        // CHOOSE_REQUEST is the one onActivityResult redraws the slots for.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isEnablePreviewAudio(false)
                .isCamera(true)
                .imageFormat("image/png")
                .isZoomAnim(true)
                .setOutputCameraPath("/CustomPath")
                .isCompress(true)
                .hideBottomControls(false)
                .isOpenClickSound(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isPreviewEggs(false)
                .minimumCompressSize(100)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 直接调用相机拍照
     */
    private void singlePhoto() {
        // The camera opens only from verifyStoragePermissions, and only when storage permission is
        // already held.
        verifyStoragePermissions(AtyFeedback.this);
    }

    /**
     * 弹出布局时降低页面的透明度
     */
    private void lightoff(){
        //设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.3 dims the whole activity window behind the popup; lighton sets it back to
        // 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

    }

    // 置为完全不透明
    private void lighton(){

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

    }

    /**
     * Request code passed with the storage permission request below.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final int REQUEST_READ_PHONE_STATE = 100;
    //这是需要弹框的权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 当需要文件读写时 对对应权限进行检查
     *
     * @param activity
     */
    public void verifyStoragePermissions(Activity activity) {
        // When write access is missing, both READ and WRITE storage permissions are requested and
        // the camera does not open in this call. When it is granted, the camera opens with
        // compression and returns under REQUEST_CAMERA.
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                LogUtils.e("没有权限，去申请权限");
            }else{
                LogUtils.e("有权限，去操作");
                // Result code REQUEST_CAMERA is the one onActivityResult redraws the slots for.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }
        } catch (Exception e) {
            // Any exception is only printed, so the popup closes with no camera and no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the delayed dismiss-and-finish from upFeedBackSuccess
        // running after the activity is destroyed; the upload presenter is also told the view is
        // gone.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        presenterUpdatefile.onViewDestroy();
    }

    /**
     * 是否正在上传
     */
    private volatile boolean isRunning = false;

    /**
     * Created on the thread that builds the activity, so the delayed close in upFeedBackSuccess
     * runs on that same thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onUploadFileSuccess(UpdateUserIcon updateUserIcon, int type, String filePath) {
        LogUtils.e("onUpdateUserIconSuccess userImg=" + updateUserIcon.getImage());
        imgList.add(updateUserIcon.getImage());
    }

    @Override
    public void onUploadFileFail(String msg) {
        ToastUtils.showShortToast(msg);
        // Only this exact session-expired message logs the user out, opens the login screen and
        // closes this page; any other message just shows as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    @Override
    public void upFeedBackSuccess(String respons) {
        // After a successful submission, the picture selector's cached images are deleted, the
        // success dialog is shown, and the handler closes the dialog and this page after 3000 ms.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        //线程等待提示提交成功，关闭当前页面操作完成
        SubmitSuccessDialog dialog = new SubmitSuccessDialog(this);
        dialog.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭弹出的对话框和当前页面
                dialog.dismiss();
                finish();
            }
        }, 3000); // 3 second
    }

    @Override
    public void upFeedBackFailure(String msg) {
        // On failure the message is logged and shown as a toast, and the page stays open with its
        // text and pictures, so the user can submit again.
        LogUtils.e(msg);
        ToastUtils.showShortToast(msg);
    }

    // 关闭键盘事件
    public void hideSoftKeyboard(Activity activity) {
        // Nothing happens when no view has focus, because the keyboard is hidden through the
        // focused view's window token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取当前 可以传递的 图片数量
     * @return
     */
    private int getExitImgCount() {
        // Returns the number of free slots, 4 minus the chosen pictures; for example, three chosen
        // pictures give 1, and a null list counts as four free slots.
        return tempSelectList != null ? 4 - tempSelectList.size(): 4;
    }
}
