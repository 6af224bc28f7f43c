/*
 * Runs the splash screen: on creation it fires three server requests (options, update check, ad
 * info) and starts a download service, then waits for their callbacks to choose the next screen.
 * The update-check callback either shows an update dialog or, after 1.5 s on a background thread,
 * posts a message to the main-thread handler; closing the dialog reaches isJump, which does the
 * same delayed post. The handler sends first-run users to the guide screen, shows a skip button
 * and countdown when an ad image or video has become ready, and otherwise opens the main screen.
 * Ad state is shared through fields (adBean, isResourceReady) and through shared preferences that
 * carry the link, duration, media kind and jump kind from one launch to the next.
 */
package com.obmerel.redpoint.activity;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.AdBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.contract.ContractAd;
import com.obmerel.redpoint.contract.ContractCheckUpdate;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponseCheckUpdate;
import com.obmerel.redpoint.presenter.PresenterAd;
import com.obmerel.redpoint.presenter.PresenterCheckUpdate;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.service.download.DownloadService;
import com.obmerel.redpoint.util.ActivityManager;
import com.obmerel.redpoint.util.AppLanguageHelper;
import com.obmerel.redpoint.util.DataCleanManager;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.HBInitConstans;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MultiLanguageUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.util.VersionStringComparator;
import com.obmerel.redpoint.util.updateapp.model.UpdateActionEvent;
import com.obmerel.redpoint.util.updateapp.util.UpdateAppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters, each of which reports its request result back through the
 * matching success or failure method below.
 */
public class SplashActivity extends BaseActivity implements ContractCheckUpdate.IView   , ContractAd.IView, ContractGetOption.IView {

    /**
     * Built at field initialisation with this activity as its view, so results can arrive any time
     * after onCreate issues the request.
     */
    private PresenterCheckUpdate presenterCheckUpdate = new PresenterCheckUpdate(this);
    /**
     * Created lazily the first time an update response arrives.
     */
    private VersionStringComparator comparator;
    private PresenterAd presenterAd = new PresenterAd(this);
    private TextView tvAds;
    private ImageView adImg;
    /**
     * Link of the current ad item. It is written to AD_LINK only when leaving the splash, so the
     * click handlers always act on the link saved by an earlier launch.
     */
    private String videoLink;
    /**
     * Only created by the handler when an ad resource is ready; cancelled in onDestroy so onFinish
     * cannot open the main screen after the activity is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * 播放视频类
     */
    private VideoView videoView;
    /**
     * 广告跳转类型
     */
    private int jumpType;
    /**
     * Media kind of the current ad: 0 selects the image file path, 1 the video file path. It stays
     * at its last value (initially 0) when the response list is empty, and that value is still
     * written to AD_TYPE.
     */
    private int type = 0;
    /**
     * 广告跳转时长
     */
    private int expireTime;




    /**
     * Media URL of the current ad, sent as the "video" extra of the download broadcast.
     */
    private String downloadUrl;
    /**
     * 背部图片
     */
    private ImageView bg_img;
    /**
     * 布局
     */
    private RelativeLayout video_rl;
    /**
     * 播放资源是否准备完成
     */
    private boolean isResourceReady = false;


    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);


    /**
     * First ad item of the latest response, or null when the response has no data; the handler
     * skips the ad entirely while it is null.
     */
    private AdBean adBean;

    /**
     * Created during activity construction on the main thread, so it uses the main looper; the
     * messages it handles come from background threads after the 1.5 s sleep.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // The isFirstRun preference defaults to true, so a fresh install always goes to the
            // guide screen and never shows an ad here.
            if (isFristRun()) {
                tvAds.setVisibility(View.GONE);
                LogUtils.e("第一次");
                Intent intent = new Intent(SplashActivity.this, WelcomeGuideActivity.class);
                startActivity(intent);
                finish();
            } else {
                LogUtils.e("不是第一次");
                if (adBean!=null){
                    try {
                        // Read only for logging; the decision below depends on isResourceReady
                        // alone.
                        boolean isComply = SharedPreferencesUtil.getBoolean(AppRpApplication.getAppContext(), "IS_DOWN_COMPLETE", false);
                        LogUtils.e("isComply="+isComply);
                        // Set by the video's prepared callback or by Glide when the image loads,
                        // so it is true only if one of them finished before this delayed message
                        // arrived.
                        if (isResourceReady) {
                            LogUtils.e("视频或者图片已经加载到位");
                            tvAds.setVisibility(View.VISIBLE);
                            tvAds.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isFastClick()) {
                                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        // Saves the current ad's link and duration so the next
                                        // launch's click handler and countdown use them.
                                        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "AD_LINK", videoLink);
                                        SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), "AD_RUNTIME", expireTime);
                                        finish();
                                    }
                                }
                            });
                            // Duration comes from the value saved by an earlier launch, falling
                            // back to this response's expireTime. Example: a stored 5 gives a 5000
                            // ms timer ticking every 1000 ms.
                            int runTime = SharedPreferencesUtil.getInt(AppRpApplication.getAppContext(), "AD_RUNTIME", expireTime);
                            countDownTimer = new CountDownTimer(runTime * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (!isFinishing()) {
                                        // remainTime is only logged; the label uses the rounded
                                        // seconds minus one. Example: the first tick near 4999 ms
                                        // rounds to 5 and shows 4; the tick near 1000 ms shows 0.
                                        int remainTime = (int) (millisUntilFinished / 1000);
                                        double seconds = millisUntilFinished / 1000.0;
                                        LogUtils.i("onTick → millisUntilFinished = " + millisUntilFinished + ", seconds = " + Math.round(seconds));
                                        LogUtils.e("onTick======remainTime=====" + remainTime);
                                        tvAds.setText("跳过广告" + (Math.round(seconds) - 1));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Reaching the end of the countdown leaves the splash exactly
                                    // as the skip button does, saving the same two values.
                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "AD_LINK", videoLink);
                                    SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), "AD_RUNTIME", expireTime);
                                    finish();
                                }
                            }.start();


                        } else {
                            LogUtils.e("视频或者图片资源未加载完成或不存在");
                            // No ad resource ready in time, so the main screen opens without
                            // showing the skip button or countdown.
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            // Returning false lets Handler fall through to its own handleMessage, which is not
            // overridden here, so the message ends after this callback.
            return false;
        }
    });




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registers this screen with the app's activity list.
        ActivityManager.getInstance().addActivity(this);
        // Lets the layout draw under the status bar with light status-bar text.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
        tvAds = findViewById(R.id.tv_ads);
        adImg = findViewById(R.id.ad_img);
        bg_img = findViewById(R.id.bg_img);
        videoView = findViewById(R.id.video_view);
        video_rl = findViewById(R.id.video_rl);
        // The stored city picks the UI language: the default city value selects traditional
        // Chinese (TW, helper code 2); any other value selects simplified Chinese (CN, helper code
        // 1).
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        if (city.equals("澳门")){
            AppLanguageHelper.changeLanguage(this, 2);
            MultiLanguageUtils.changeLanguage(this, "zh", "TW");
        }else {
            AppLanguageHelper.changeLanguage(this, 1);
            MultiLanguageUtils.changeLanguage(this, "zh", "CN");
        }
        // A controller is attached but kept invisible, so the ad video plays without visible
        // playback controls.
        MediaController controller =  new MediaController(this);
        controller.setMediaPlayer(videoView);
        controller.setVisibility(View.INVISIBLE);
        if (videoView!=null){
            videoView.setMediaController(controller);
        }
        // These two flags are reset on every launch before any request is made.
        SharedPreferencesUtil.putString(this,"SET_USE_PRED","");
        SharedPreferencesUtil.putString(this,"IS_SHOW_LOCATION_DIALOG","true");
        // Requests options for the current language's cached version; getOptionSuccess stores or
        // reuses the result.
        presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
        // Starting the download service is attempted on every launch; a failure is only printed
        // and does not stop the splash.
        try {
            Intent intent = new Intent(this, DownloadService.class);
            this.startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The update-check result is what normally drives navigation, because its callback posts
        // the delayed message to the handler.
        presenterCheckUpdate.doCheckUpdate("1",Utils.getVersion(this));
        presenterAd.getAdInfo();
        LogUtils.e("是否是第一次="+isFristRun());
        // When app initialisation has not happened the splash closes right away, even though the
        // requests above are already in flight.
        if (!HBInitConstans.isAppInit()) {
            finish();
        }
    }


    //判断是否首次运行
    private boolean isFristRun() {
        // Defaults to true when the preference has never been written.
        return SharedPreferencesUtil.getBoolean(SplashActivity.this, "isFirstRun", true);
    }

    @Override
    public void onCheckUpdateSuccess(ResponseCheckUpdate responseCheckUpdate) {
        LogUtils.i("responseCheckUpdate="+responseCheckUpdate);
        // The server's latest version string is held in the response code field.
        String latestVersion = responseCheckUpdate.getCode();
        // Stores the gold flag and the forced-download URL (empty when the server sends none) for
        // later reads.
        SharedPreferencesUtil.putInt(this,"IS_SHOW_GOLD",responseCheckUpdate.getOptions().getIsSetGold());
        if (!ExampleUtil.isEmpty(responseCheckUpdate.getOptions().getGoogleDownloadUrl())){
            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(),"IS_FORCED_DOWNLOAD",responseCheckUpdate.getOptions().getGoogleDownloadUrl());
        }else {
            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(),"IS_FORCED_DOWNLOAD","");
        }
        LogUtils.e("latestVersion"+latestVersion);
        if (comparator == null) {
            comparator = new VersionStringComparator();
        }
        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(),"APP_VERSION",latestVersion);
        // Only a comparator result of 1 or more counts as a newer server version; zero or negative
        // takes the delayed-post path at the bottom.
        if (comparator.compare(latestVersion, Utils.getVersion(this)) >= 1) {  //若最新版本大于当前版本
            // A newer version shows the dialog only when the server turns the tip on; otherwise
            // the splash proceeds as if up to date.
            if (responseCheckUpdate.getIsOpenTip()==1){
                 // The version string itself is the preference key, defaulting to true, so a false
                 // stored under that version suppresses the dialog for that version.
                 boolean isNeedShow =  SharedPreferencesUtil.getBoolean(AppRpApplication.getAppContext(),responseCheckUpdate.getCode(),true);
                LogUtils.i("isNeedShow="+isNeedShow);
                LogUtils.i("responseCheckUpdate.getCode()="+responseCheckUpdate.getCode());
                if (isNeedShow){
                    // No message is posted on this path; the splash continues only when an
                    // UpdateActionEvent reaches isJump or a DOWN_COMPLTE event finishes it. Stored
                    // preferences and databases are cleared right after the dialog is shown.
                    showUpdate(responseCheckUpdate);
                    try {
                        DataCleanManager.cleanSharedPreference(this);
                        DataCleanManager.cleanDatabases(this);
                    }catch (Exception e){
                        LogUtils.e("清除报错");
                    }
                    LogUtils.e("需要更新！");
                }else {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Each path waits 1.5 s before posting to handler. This gives the
                                // ad request and the media preparation time to finish before the
                                // handler decides.
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message message = handler.obtainMessage();   //obtain 获取消息
                            handler.sendMessage(message);
                        }
                    }.start();
                }

            }else {
                // Tip turned off: same 1.5 s delayed post as when no update exists.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message message = handler.obtainMessage();   //obtain 获取消息
                        handler.sendMessage(message);
                    }
                }.start();
                LogUtils.e("已经是最新版本！");
            }
        } else {   //已经是最新版本
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = handler.obtainMessage();   //obtain 获取消息
                    handler.sendMessage(message);
                }
            }.start();
            LogUtils.e("已经是最新版本！");
        }
    }

    @Override
    public void onCheckUpdateFailure(String msg) {
        LogUtils.e(msg);
        // Opens the main screen directly; the handler path is skipped and the splash is not
        // finished here.
        startActivity(new Intent(this,MainActivity.class));
    }

    /**
     * Builds the update dialog from the response: the version string serves as both version code
     * and name, and a force value of 1 makes the update mandatory.
     */
    private void showUpdate(final ResponseCheckUpdate responseCheckUpdate) {
        boolean isForceUpdate= false;
        if (responseCheckUpdate!=null){
            isForceUpdate = responseCheckUpdate.getIsForceUpdate()==1?true:false;
        }
        UpdateAppUtils
                .from(this)
                .serverVersionCode(responseCheckUpdate.getCode())
                .serverVersionName(responseCheckUpdate.getCode())
                .apkPath(responseCheckUpdate.getUrl())
                .updateInfo(responseCheckUpdate.getDesc())
                .isForce(isForceUpdate)
                .update(true);
    }

    /**
     * A DOWN_COMPLTE event closes the splash; every other event is handled only by the base class.
     */
    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent){
            case DOWN_COMPLTE:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread; it resumes the normal flow with the same 1.5 s delay before
     * the handler decides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isJump(UpdateActionEvent updateActionEvent){
        LogUtils.e("用户点击了关闭弹窗");
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = handler.obtainMessage();   //obtain 获取消息
                handler.sendMessage(message);
            }
        }.start();

    }

    /**
     * Cancelling the timer stops a pending onFinish from starting the main screen. The video is
     * stopped and released only if it is still playing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (videoView!=null){
            if (videoView.isPlaying()){
                videoView.stopPlayback();
                videoView = null;
            }
        }

    }



    /**
     * 初始化播放器
     */
    private void initMediaPlayer() {
        // Plays the ad video from the public Downloads folder, but only when the file exists and
        // the IS_DOWN_COMPLETE preference is true.
        LogUtils.e("initMediaPlayer");
        try {
            //1指定视屏文件的路径
            String path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "admovie.mp4";
            // Parsing a plain file path gives a Uri with no scheme whose path is that file path.
            Uri uri1 = Uri.parse(path1);
            //2把路径转换为Uri并且设置给VideoView
            videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
            videoView.setVideoURI(uri1);
            if (uri1!=null&&!ExampleUtil.isEmpty(uri1.getPath())){
                // Takes the last four characters of the path as the extension; for
                // ".../admovie.mp4" that is ".mp4", so the check below passes for this fixed name.
                String extension = new StringBuilder(uri1.getPath().substring(uri1.getPath().length()-4,uri1.getPath().length())).toString();
                LogUtils.e("ismp4="+extension);
                if (extension.equals(".mp4")){
                    try {
                         if (fileIsExists(uri1.getPath())){
                             boolean isComply = SharedPreferencesUtil.getBoolean(AppRpApplication.getAppContext(), "IS_DOWN_COMPLETE", false);
                             if (isComply){
                                 // Hides the background image and shows the video layout only once
                                 // playback can start.
                                 bg_img.setVisibility(View.GONE);
                                 video_rl.setVisibility(View.VISIBLE);
                                 videoView.start();
                             }else {
                                 LogUtils.e("视频还未下载完");
                             }
                         }else {
                             LogUtils.e("文件不存在");
                         }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Marks the video as ready so the handler shows the skip button and countdown.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.e("onPrepared 视频准备好了");
                    isResourceReady = true;
                }
            });

            // The click opens the main screen first, then stacks the ad target on top. It uses the
            // link and jump kind saved by an earlier launch: kind 0 opens the link in a web view,
            // kind 3 parses the link as a store id (for example "128" opens store 128; non-numeric
            // text is only printed), and any other kind shows just the main screen.
            video_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e("点击了视频");
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    int jumpType = SharedPreferencesUtil.getInt(AppRpApplication.getAppContext(), "JUMP_TYPE");
                    String adLink = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "AD_LINK", "");
                    LogUtils.e("adLink="+adLink);
                    if (!ExampleUtil.isEmpty(adLink)){
                        if (jumpType==0){
                            AtyWebview.actionStart(SplashActivity.this, adLink, null, null);
                        }else {
                            try {
                                if (jumpType==3){
                                    if (!ExampleUtil.isEmpty(adLink)){
                                        int storeId = Integer.parseInt(adLink);
                                        AtyMerchantDetail.actionStart(SplashActivity.this, storeId);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "AD_LINK", videoLink);
                    SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), "AD_RUNTIME", expireTime);
                    finish();
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Codes 1 (video) and 2 (image) come from onAdInfoSuccess. Granted or denied, the result opens
     * the main screen and finishes, so no ad is shown after a permission prompt; other codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this,MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this,MainActivity.class));
                    finish();
                }
            }
            break;
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this,MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this,MainActivity.class));
                    finish();
                }
            }
        }
    }


    /**
     * Only the first ad item is used, and media is shown only on launches after the first run.
     */
    @Override
    public void onAdInfoSuccess(ListResponse<AdBean> respons) {
        LogUtils.e("onAdInfoSuccess respons="+respons.toString());

        if(respons.getData()!=null){
            if (respons.getData().size()>0){
                adBean =respons.getData().get(0);
                videoLink = respons.getData().get(0).getLink();
                type = respons.getData().get(0).getMimeType();
                jumpType = respons.getData().get(0).getType();
                downloadUrl = respons.getData().get(0).getMimeUrl();
                expireTime = respons.getData().get(0).getExpireTime();
                // On the first run nothing is shown; the link and duration are saved so the next
                // launch can use them.
                if (!isFristRun()){
                    // AD_TYPE still holds the value saved by an earlier response, since it is
                    // overwritten only at the end of this method, so the branch follows the
                    // previous media kind while the file path follows the current one.
                    int adType = SharedPreferencesUtil.getInt(AppRpApplication.getAppContext(),"AD_TYPE");
                    boolean isComply  = SharedPreferencesUtil.getBoolean(AppRpApplication.getAppContext(), "IS_DOWN_COMPLETE", false); //是否已经下载完成
                    String path = null;
                    Intent intent = new Intent();
                    // Mime type 0 points at the image file and 1 at the video file; any other
                    // value leaves the path null in the broadcast.
                    if (type==0){
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "adimg.png";
                    }else if (type==1){
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "admovie.mp4";
                    }
                    intent.putExtra("type",respons.getData().get(0).getType());
                    intent.putExtra("video",respons.getData().get(0).getMimeUrl());
                    intent.putExtra("path",path);
                    // Action plus package confine the broadcast to receivers inside this app.
                    intent.setAction("com.obmerel.redpoint.contentreceiver");
                    intent.setPackage(getPackageName());
                    // The video branch runs only once the download is complete. The broadcast is
                    // sent whether or not permission is requested; when the download is incomplete
                    // nothing is sent.
                    if (adType==1){    //视频 若已下载完成则播放视屏
                        if (isComply){
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);
                            } else {
                                initMediaPlayer();
                            }
                            sendBroadcast(intent);
                        }
                    }else if (adType==0){   //图片
                        // The image branch needs no completion flag; initAdImage sends its own
                        // broadcast.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        } else {
                            initAdImage();
                        }
                    }
                }else {
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "AD_LINK", videoLink);
                    SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), "AD_RUNTIME", expireTime);
                }
            }
            // Written for any non-null data, even an empty list, in which case the fields'
            // previous values (initially 0) are stored.
            SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), "AD_TYPE", type);
            SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), "JUMP_TYPE", jumpType);
        }else {
            adBean =null;
        }
    }

    @Override
    public void onAdInfoFailure(String msg) {
        LogUtils.e("onAdInfoFailure="+msg);
    }

    @Override
    public void getOptionSuccess(OptionBean respons) {
        // A non-null response with at least one category is saved as JSON plus its version under
        // the current language's keys ("en", "ft" or "jt"); any other language code saves nothing.
        if (respons!=null){
            if (respons.getCategorys()!=null){
                LogUtils.e("本地无缓存 getOptionSuccess="+respons.toString());
                if (respons.getCategorys().size()>0){
                    LogUtils.i("respons.getCategorys().size()>0 size="+respons.getCategorys().size());
                    LogUtils.i("getOptionSuccess getOptionsVersionByLang="+AppRpApplication.getLange());
                    switch (AppRpApplication.getLange()){
                        case "en":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_EN", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_EN", respons.getVersion());
                            break;
                        case "ft":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_TW", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_TW", respons.getVersion());
                            break;
                        case "jt":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION", respons.getVersion());
                            break;
                    }
                }
            }
        }else {
            // A null response means the local cache is used; the cached JSON is only parsed and
            // logged here.
            LogUtils.i("本地有缓存，不拿数据了");
            String optionsByLang = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(optionsByLang)){
                OptionBean optionBean = GsonUtils.parseJSON(optionsByLang,OptionBean.class);
                LogUtils.i("本地缓存optionBean="+optionBean.toString());
            }else {
                LogUtils.i("本地缓存option为空");
            }
        }
    }

    @Override
    public void getOptionFailure(String errorCode) {
        LogUtils.e("getOptionFailure="+errorCode);
    }

    /**
     * Wraps the base context so requests for the audio service return the application context's
     * instance, so audio users created through this activity get an AudioManager bound to the
     * application rather than the activity.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    /**
     * Only logs; leaving the splash is left to the countdown or a click.
     */
    private class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            LogUtils.e("播放完成了");
        }
    }


    /**
     * 文件是否存在
     */
    public boolean fileIsExists(String strFile)
    {
        boolean exists;
        try
        {
            File f=new File(strFile);
            exists = f.exists();
            if(!exists)
            {
                return false;
            }

        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Shows the downloaded ad image when the file exists, otherwise only broadcasts a download
     * request; in that case isResourceReady stays false and the handler goes straight to the main
     * screen.
     */
    private void initAdImage(){
        Uri imgUri = null;
        String imgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "adimg.png";
        File file = new File(imgPath);
        if (file.exists()) {
            imgUri = Uri.fromFile(file);
        }
        if (imgUri != null) {
            LogUtils.e("imgUri="+imgUri.getPath());
            if (ExampleUtil.isEmpty(imgUri.getPath())){
                return;
            }
            adImg.setVisibility(View.VISIBLE);
            LogUtils.e("加载广告图片");
            // Memory and disk caches are skipped, so each launch decodes whatever file currently
            // sits at that fixed path.
            Glide.with(this)
                    .load(imgUri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The flag is set only once the image has actually loaded, and the
                            // download broadcast is sent after that, carrying the current mime
                            // type and URL.
                            adImg.setBackground(resource);
                            isResourceReady = true;
                            Intent intent = new Intent();
                            String path = null;
                            if (type ==0){
                                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "adimg.png";
                            }else if (type==1){
                                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "admovie.mp4";
                            }

                            intent.putExtra("type",type);
                            intent.putExtra("video",downloadUrl);
                            intent.putExtra("path",path);
                            intent.setAction("com.obmerel.redpoint.contentreceiver");
                            intent.setPackage(SplashActivity.this.getPackageName());
                            sendBroadcast(intent);
                        }
                    });

            // Same click behaviour as the video: main screen first, then the web view for jump
            // kind 0 or the store page for kind 3, using values saved by an earlier launch.
            adImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    int jumpType = SharedPreferencesUtil.getInt(AppRpApplication.getAppContext(), "JUMP_TYPE");
                    String adLink = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "AD_LINK", "");
                    LogUtils.e("adLink="+adLink);
                    if (!ExampleUtil.isEmpty(adLink)){
                        if (jumpType==0){
                            AtyWebview.actionStart(SplashActivity.this, adLink, null, null);
                        }else {
                            try {
                                if (jumpType==3){
                                    if (!ExampleUtil.isEmpty(adLink)){
                                        int storeId = Integer.parseInt(adLink);
                                        AtyMerchantDetail.actionStart(SplashActivity.this, storeId);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "AD_LINK", videoLink);
                    SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), "AD_RUNTIME", expireTime);
                    finish();
                }
            });
        } else {
            // No local image, so a download broadcast is sent with the current mime type, URL and
            // target path.
            LogUtils.e("imgUri=null,文件不存在,发送广播下载");
                        Intent intent = new Intent();
                        String path = null;
                        if (type==0){
                            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "adimg.png";
                        }else if (type==1){
                            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "admovie.mp4";
                        }

                        intent.putExtra("type",type);
                        intent.putExtra("video",downloadUrl);
                        intent.putExtra("path",path);
                        intent.setAction("com.obmerel.redpoint.contentreceiver");
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
        }
    }
}
