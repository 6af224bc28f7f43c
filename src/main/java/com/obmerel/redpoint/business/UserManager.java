/*
 * Keeps login state and the current user record in one lazily created shared instance. The user is
 * seeded from the application object once, on first access. isLogin recomputes the flag from
 * stored USER_ID and USER_TOKEN preferences, while setLogin and setUserInfo change it directly.
 * login and logout post events on the default EventBus.
 */
package com.obmerel.redpoint.business;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.entity.BaseVo;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;

import org.greenrobot.eventbus.EventBus;

public class UserManager extends BaseVo {

    /*——————————————————————————————————————————————————————————————
    **  常量
    *———————————————————————————————————————————————————————————————*/
    /** login */
    public static final String FLAG_SESSION_TIME_OUT = "005";
    public static final String GESUTRE_SETTTING_OFF = "0";//手势密码关闭
    public static final String GESUTRE_SETTTING_ON = "1";//手势密码打开
    public static final String LOGIN_WAY_GESTURE = "T";//使用手势密码登录
    public static final String LOGIN_WAY_FINGER = "F";//使用指纹登录
    public static final String LOGIN_WAY_NOMARL = "N";
    public static final String LOGIN_TYPE_PHONE = "1";//手机号登录
    public static final String LOGIN_TYPE_NET_BANKING = "0";//网银登录

    /*——————————————————————————————————————————————————————————————
    **  成员变量
    *———————————————————————————————————————————————————————————————*/
    private static final String TAG = UserManager.class.getSimpleName();
    //通过单例模式来保证只有一个实例
    private static UserManager manager;
    //实体变量
    private boolean isLogin = false;// 默认没有登录
    private ResponeLogin.UserBean userInfo;

    /*——————————————————————————————————————————————————————————————
    **  初始化
    *———————————————————————————————————————————————————————————————*/
    private UserManager() {
        userInfo = AppRpApplication.getInstance().getLoginUser();
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public synchronized static UserManager getInstance() {
        if (manager == null) {
            manager = new UserManager();
        }
        return manager;
    }

    /*——————————————————————————————————————————————————————————————
    **  成员方法
    *———————————————————————————————————————————————————————————————*/

    public boolean isLogin() {
        //判断本地是否存有USERID和TOKEN值
        boolean flag;
        String usetoken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
        // Both stored values must be non-empty; an ID without a token, or the reverse, counts as
        // logged out.
        if (!ExampleUtil.isEmpty(SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_ID", "")) && !ExampleUtil.isEmpty(usetoken)) {
            flag = true;
        } else {
            flag = false;
        }
        // Overwrites the cached flag on each call, so a value set by setLogin or setUserInfo does
        // not outlast a call here.
        isLogin = flag;
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        //如果是退出登录,就清空用户信息,包括网络池子里面的cookie
        if (!this.isLogin) {
            userInfo = null;
            APPRestClient.clearCookies();//清除网络池子里面的cookie信息
        }
    }

    public ResponeLogin.UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ResponeLogin.UserBean userInfo) {
        if (userInfo == null) {
            this.userInfo = null;
            isLogin = false;
        } else {
            isLogin = true;
            AppRpApplication.getInstance().setUser(userInfo);
            // Read back from the application object instead of taken from the argument, so the
            // field holds whatever getLoginUser returns after setUser.
            this.userInfo = AppRpApplication.getInstance().getLoginUser();
        }
    }

    public void getUserInfoForNet() {
    }

    public void login() {
        LogUtils.e("连接融云服务器=====》");

        EventBus.getDefault().post(BaseEvent.LOGIN_SUCCESS);
    }

    public void logout() {
        LogUtils.e("BizUser logout ");
        // Clears only the user record; isLogin and cookies stay unless setLogin(false) is also
        // called.
        userInfo = null;
        EventBus.getDefault().post(BaseEvent.LOGOUT_SUCCESS);
        EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);

    }
}
