/*
 * Shared base for the app's activities: onCreate registers the activity with the tracker and
 * EventBus, sets up the immersive status bar, and builds a stack of fragment tags that
 * onSaveInstanceState saves and onCreate restores. The fragment methods keep that stack in step
 * with FragmentManager transactions. Back presses and closes read the top tag to decide whether to
 * hand the press to a fragment or finish. Bus events can finish every activity, or log the user
 * out and prompt a new login on whichever activity is on top. On each resume other than the splash
 * and guide screens, a delayed clipboard check looks for a PR share token and, through two API
 * calls, shows a shared-goods dialog.
 */
package com.obmerel.redpoint.activity;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.LoenlyActivityManger;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.dialog.ShareGoodsDialog;
import com.obmerel.redpoint.dialog.SingleLoginDialog;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.fragmentmanger.FragmentBaseTransaction;
import com.obmerel.redpoint.fragmentmanger.SupportFragmentStack;
import com.obmerel.redpoint.fragmentmanger.action.SupportActivityAction;
import com.obmerel.redpoint.fragmentmanger.exception.NotAddedException;
import com.obmerel.redpoint.fragmentmanger.exception.NotFoundException;
import com.obmerel.redpoint.fragmentmanger.exception.NotSupportException;
import com.obmerel.redpoint.fragmentmanger.exception.SupportException;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.HBInitConstans;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.MultiLanguageUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends RxAppCompatActivity implements SupportActivityAction {
    /**
     * Name of the system setting that mNavigationStatusObserver reads; a value of 1 means the
     * navigation bar is minimised.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";
    private static final String TAG = "BaseActivity";
    protected FragmentManager fm;
    private ImmersionBar mImmersionBar;
    /**
     * Tags of the fragments added through startfragment, newest on top; close and onBackPressed
     * read its top entry.
     */
    private SupportFragmentStack mFragmentStack;
    private int oldId;
    private View clickView;
    /**
     * Static, so one click window is shared by every activity in the process.
     */
    private static long lastClickTime;
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click inside 500 ms is reported as fast and does not move lastClickTime. Clicks at 0,
        // 400 and 800 ms give false, true, false, because the third is compared with 0 and not
        // with 400.
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        HBInitConstans.setAppInit(true);
        LoenlyActivityManger.onCreate(this);
        // Needed for onBaseEvent to receive events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
        String shortClassName = info.topActivity.getClassName();
        LogUtils.e("BaseActivity shortClassName="+shortClassName);
        LogUtils.e("========onCreate:"+this.getClass().getSimpleName() + "==============");
        fm=getSupportFragmentManager();
        mFragmentStack=new SupportFragmentStack();
        // After the process is recreated, the tag stack comes back from the key written in
        // onSaveInstanceState, so back navigation still finds the fragments that were restored.
        if (savedInstanceState != null) { //恢复stack
            restoreFragmentStack(savedInstanceState);
        }
        if (isImmersionBarEnabled()) {
            setupImmersionBar();//设置沉浸式状态栏
        }
        // On EMUI 3.1 devices the navigation bar is left out of immersion handling. This relies on
        // mImmersionBar having been built by setupImmersionBar above.
        if (OSUtils.isEMUI3_1()) {
            mImmersionBar.navigationBarEnable(false).init();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole tag list so restoreFragmentStack can rebuild it under the same key.
        outState.putSerializable(SupportFragmentStack.SAVED_KEY_FRAGMENT_STACK, mFragmentStack.getFragmentStack());//存放stack 用于恢复
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources resolve in the language MultiLanguageUtils
        // chooses.
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase));
    }

    /**
     * 通知到所有页面，finish app
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        // Every registered activity receives this event and finishes itself, which closes the
        // whole app.
        if ( baseEvent == BaseEvent.EXIT_APP) {
            finish();
        }

        // Only the activity currently on top acts on this event, so one login dialog appears
        // however many activities are registered.
        if ( baseEvent == BaseEvent.LOGINOUT_FOR_OTHER_LOGIN) {
            try {
                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
                String shortClassName = info.topActivity.getClassName();
                LogUtils.e("AtyBase shortClassName="+shortClassName);

                // Builds the fully qualified name as the package name plus ".activity." plus the
                // simple class name, then compares it with the top task's activity class. A
                // subclass in another package never matches.
                if ( (getApplicationInfo().packageName + ".activity." +this.getClass().getSimpleName()).equals(shortClassName)) {
                    // Empties the stored id and token before the logout, so later reads of USER_ID
                    // get an empty string.
                    SharedPreferencesUtil.putString(this, "USER_ID", "");
                    SharedPreferencesUtil.putString(this, "USER_TOKEN", "");
                    UserManager.getInstance().logout();

                    // Kept in a field so that confirm() can dismiss it and onDestroy can dismiss
                    // it if the activity dies first.
                    singleLoginDialog = new SingleLoginDialog(this,R.style.no_input_dialog);
                    singleLoginDialog.setClick(new SingleLoginDialog.IClick() {
                        @Override
                        public void confirm() {
                            singleLoginDialog.dismiss();
                            Intent intent = new Intent(BaseActivity.this ,LoginAndRegisterActivity.class);
                            startActivity(intent);
                        }
                    });
                    singleLoginDialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    //是否启用沉浸式,默认启用
    protected boolean isImmersionBarEnabled() {
        // Subclasses return false to skip setupImmersionBar. mImmersionBar then stays null for
        // every method that uses it.
        return true;
    }

    //初始化沉浸式
    private void setupImmersionBar() {
        // Transparent status bar with dark icons, layout that fits the system windows, and pan
        // mode so the soft keyboard does not resize the layout.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true).fitsSystemWindows(true)
                .statusBarColor(R.color.transparent)//状态栏颜色
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色
                .navigationBarWithKitkatEnable(false)//不修改安卓4.4和emui3.1手机的导航栏颜色
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }
    /**
     * 是否点击键盘后空出布局
     * @param flg
     */
    public void setImmersionBarKeyboardEnable(boolean flg) {
        // Precondition: setupImmersionBar must already have run, because mImmersionBar is built
        // only there.
        if ( flg) {
            mImmersionBar.keyboardEnable(true).init();
        } else {
            mImmersionBar.keyboardEnable(false).init();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        LoenlyActivityManger.onResume(this);
        LogUtils.d("onResume getClass().getSimpleName()="+getClass().getSimpleName());

        // Matched by simple class name, so any activity named SplashActivity or
        // WelcomeGuideActivity skips the share-token check.
        if ( getClass().getSimpleName().equals("SplashActivity") || getClass().getSimpleName().equals("WelcomeGuideActivity")) {
            LogUtils.d("启动页不需要显示分享商品的弹窗");
        } else {
            // Waits 1000 ms after each resume before reading the clipboard through the decor
            // view's handler, so the check runs again on every return to the screen.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GangUpInvite(BaseActivity.this);
                }
            }, 1000);
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoenlyActivityManger.onDestroy(this);
        EventBus.getDefault().unregister(this);
        // Dismissing here stops a dialog from outliving its activity window; the field is nulled
        // after.
        if ( singleLoginDialog != null) {
            singleLoginDialog.dismiss();
            singleLoginDialog = null;
        }
    }

    /**
     *
     * load first fragment
     */
    @Override
    public void loadfragment(int containerR, BaseFragment targetR) {
        // Loading the first fragment goes through the same path as starting any later one.
        startfragment(containerR,targetR);
    }

    /**
     * start new fragment
     */
    @Override
    public void startfragment(int containerR, BaseFragment targetR) {

        // Records the new fragment's tag on the stack, then adds it to the container, hides every
        // other fragment and shows it.
        if (mFragmentStack.addTagToStack(targetR .getFragmentTAG())) {
            FragmentBaseTransaction.start(fm)
                    .add(containerR, targetR)
                    .hideAll()
                    .show(targetR)
                    .commit();
        } else {
            FragmentBaseTransaction.start(fm)
                    .add(containerR, targetR)
                    .hideAll()
                    .show(targetR)
                    .commit();
        }
    }

    /**
     * show target fragment
     */
    @Override
    public void show(BaseFragment targetR) {
        // Changes only visibility; the tag stack is left as it is.
        FragmentBaseTransaction.start(fm)
                .hideAll()
                .show(targetR)
                .commit();
    }

    /**
     * No-op.
     */
    @Override
    public void loadfragments(int replaceR, int position, BaseFragment... targetR) {
    }

    @Override
    public void close(BaseFragment target) {
        // If the tag is on the stack it is removed and the fragment is removed from the manager.
        // If not, NotAddedException is thrown and nothing below runs.
        if (mFragmentStack.removeTagfromStack(target.getFragmentTAG())) {
            FragmentBaseTransaction.start(fm)
                    .remove(target)
                    .commit();
        } else {
            throwException(new NotAddedException(target.getFragmentTAG()));
        }
        // With no tags left the activity finishes; otherwise the fragment under the new top tag is
        // shown and all others are hidden.
        String topStackFrament = mFragmentStack.getPopStackFragment();
        if (topStackFrament == null) {
            close();
        } else {
            // A top tag with no matching fragment in the manager means the stack and the manager
            // disagree, so NotAddedException is thrown.
            Fragment mFragment = FragmentBaseTransaction.getFragment(fm, topStackFrament);
            if (mFragment != null) {
                FragmentBaseTransaction.start(fm)
                        .hideAll()
                        .show(mFragment)
                        .commit();
            } else {
                throwException(new NotAddedException(topStackFrament));
            }

        }
    }

    @Override
    public void close() {
        // The stack is cleared before finish, so no tags are carried over.
        mFragmentStack.clearStack();
        finish();
    }

    /**
     * restoreFragmentStack
     *
     * @param savedInstanceState
     */
    public void restoreFragmentStack(Bundle savedInstanceState) {
        // Reads back the list that onSaveInstanceState stored; restoreStack receives whatever that
        // key holds.
        mFragmentStack.restoreStack((ArrayList) savedInstanceState.getSerializable(SupportFragmentStack.SAVED_KEY_FRAGMENT_STACK));
    }

    @Override
    public void onBackPressed() {
        // An empty stack finishes the activity. Otherwise the press goes to the top fragment,
        // which must be a BaseFragment.
        String topStackFrament = mFragmentStack.getPopStackFragment();//获取stack顶上下个Fragment TAG
        if (topStackFrament == null) {
            close();
        } else {
            Logs.e("back",topStackFrament);
            Fragment mFragment = FragmentBaseTransaction.getFragment(fm, topStackFrament);//获取Fragment实例
            // A tag with no fragment raises NotFoundException; a fragment that is not a
            // BaseFragment raises NotSupportException.
            if (mFragment == null) {
                throwException(new NotFoundException(topStackFrament));
            } else if (mFragment instanceof BaseFragment) {//父fragment类 预防其他fragment
                ((BaseFragment) mFragment).onBackPressed();
            } else {
                throwException(new NotSupportException(topStackFrament));
            }
        }
    }

    /**
     * SupportException
     *
     */
    @Override
    public void throwException(SupportException e) {
        // Rethrows at once and has no throws clause, so SupportException must be unchecked and
        // will crash the caller unless it is caught.
        throw e;
    }

    /**
     * add fragment
     *
     * @param fragment
     * @param containerViewId
     */
    public void addFragment(Fragment fragment, int containerViewId) {
        // commitAllowingStateLoss lets this run after the state is saved, but the change may then
        // be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces whatever is in the container; these helpers bypass the tag stack entirely.
     */
    public void replaceFragment(Fragment fragment, int containerViewId) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * show fragment
     *
     * @param fragment
     */
    public void showFragment(Fragment fragment) {
        // Like the other helpers, only shows the fragment; the stack is not updated.
        getSupportFragmentManager().beginTransaction().show(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * hide fragment
     *
     * @param fragment
     */
    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment)
                .commitAllowingStateLoss();
    }

    /**
     * attach fragment
     *
     * @param fragment
     */
    public void attachFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().attach(fragment)
                .commitAllowingStateLoss();
    }


    /**
     * 清除剪切板内容
     */
    public static void clearClipboard() {
        // Uses the application instance rather than an activity, so it can be called statically
        // from any callback.
        ClipboardManager clipboardManager = (ClipboardManager) AppRpApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (null != clipboardManager) {
            try {
                // Writes the current clip back and then sets the text to null. Any exception is
                // only logged, so the caller always continues.
                clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
                clipboardManager.setText(null);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }

        }
    }

    /**
     * When the setting changes, reads it with 0 as the default: 1 makes the navigation bar
     * transparent, any other value gives a white, non-full-screen bar.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                    NAVIGATIONBAR_IS_MIN, 0);

            if (navigationBarIsMin == 1) {
                //Hide
                mImmersionBar.transparentNavigationBar().init();
            }else {
                mImmersionBar.navigationBarColor(android.R.color.white)
                        .fullScreen(false).init();
            }
        }
    };

    /**
     * Login dialog shown when another login ends this session; null when none is shown.
     */
    private SingleLoginDialog singleLoginDialog;

    /**
     * Looks for a share token on the clipboard and, if one is found for a different user with a
     * nonzero goods id, opens the shared-goods flow.
     */
    public void GangUpInvite(final Context context) {
        LogUtils.e("GangUpInvite");
        //读取剪贴板中以"PR"开头的分享口令
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            LogUtils.e("剪贴板无内容直接返回");
            return;
        }
        // Only plain-text clips are read, and of those only the first item.
        if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (null != clipData) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item.getText() != null) {
                    String str = item.getText().toString();
                    // Splits on single spaces. For "see PRabc now" the tokens are "see", "PRabc"
                    // and "now", and only "PRabc" is decoded.
                    String[] tokens = str.split(" ");
                    if (tokens.length > 0) {
                        for (int i = 0; i < tokens.length; i++) {
                            // Only the first token that starts with PR is processed; both paths
                            // below return, so later tokens are never tried.
                            if (tokens[i].startsWith("PR")) {
                                if (!ExampleUtil.isEmpty(tokens[i])) {
                                    // Drops the two-letter prefix and Base64-decodes the rest. The
                                    // result must be JSON with integer fields goodId and user.
                                    String str1 = tokens[i].substring(2);
                                    byte[] bytes2 = str1.getBytes();
                                    try {
                                        str = new String(Base64.decode(bytes2, Base64.DEFAULT));
                                        LogUtils.d("str2="+str);
                                        JSONObject json = new JSONObject(str);
                                        int goodId = json.getInt("goodId");
                                        int user = json.getInt("user");

                                        // A token shared by the user now signed in is ignored, so
                                        // nobody sees their own share.
                                        String userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
                                        if ( (user + "").equals( userId ) ) {
                                            return;
                                        }

                                        // A goodId of 0 means no goods, so no request is made.
                                        if ( goodId!=0) {
                                            showGoodDetail(goodId+"", user);
                                        }

                                    } catch (JSONException | IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }

                                    // Decode and JSON errors are only printed, and the method
                                    // still returns here.
                                    return;
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    private void showGoodDetail(String goodId, int shareUserId) {
        // The loading subscriber wraps the goods request; its failure shows the server message as
        // a toast.
        ObmerelApi.goodDetail(goodId).subscribe(new ApiLoadingSubscriber<MallHomeBean>() {
            @Override
            protected void onApiRequestSuccess(MallHomeBean goodResponse, String msg) {
                LogUtils.e("onApiRequestSuccess response="+goodResponse.toString());
                LogUtils.d("shareUserId="+shareUserId);
                // A sharer id of 0 stops here, so no dialog appears even though the goods were
                // loaded.
                if ( shareUserId == 0) {
                    return;
                }
                // Fetches the sharer's profile for the dialog. A failure here is only logged, with
                // no toast and no dialog.
                ObmerelApi.getUserInfoBase(shareUserId+"").subscribe(new ApiSubscriber<ResponeLogin.UserBean>() {
                    @Override
                    protected void onApiRequestSuccess(ResponeLogin.UserBean response, String msg) {
                        LogUtils.d("response user="+response.toString());
                        LogUtils.d("response name="+response.getUserName());
                        LogUtils.d("response img="+response.getUserImg());
                        new ShareGoodsDialog(BaseActivity.this, ()->{
                            // Confirming opens the goods detail and passes true when
                            // getIsPredExchange() is 1.
                            AtyGoodsDetail.actionStart(BaseActivity.this, null, goodId, goodResponse.getIsPredExchange()==1);
                        },  R.style.no_input_dialog, response.getUserName(), response.getUserImg(), goodResponse).show();

                        // Clearing the clipboard after the dialog appears stops the same token
                        // from triggering again on the next resume.
                        clearClipboard();
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.d("msg="+msg);
                    }
                });

            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("onApiRequestFailure msg="+msg);

                // Shows the server's message to the user after logging it.
                ToastUtils.showShortToast(msg);
            }
        });
    }

}
