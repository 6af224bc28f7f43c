/*
 * Sets the push alias for a user: a caller builds a TagAliasBean and passes it to the shared
 * instance's handleAction, which logs it and calls MiPushClient.setAlias only for an alias action
 * whose action is ACTION_SET.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;

import com.obmerel.redpoint.util.LogUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送别名设置：登录后把别名设为用户id（交给应用的推送服务 MiPush）
 */
public class TagAliasOperatorHelper {
    /**
     * 设置别名
     */
    public static final int ACTION_SET = 2;
    /**
     * 每次请求前自增，用来对应请求与结果
     */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    /**
     * The sequence argument only goes into the log line; the static sequence field is not read or
     * changed here.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        LogUtils.d("handleAction sequence=" + sequence + " alias=" + tagAliasBean.alias);
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            MiPushClient.setAlias(context, tagAliasBean.alias, null);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
