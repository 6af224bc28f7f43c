/*
 * Keeps a static, ordered list of live activities that lifecycle hooks update, plus a system query
 * for the top task's activity.
 */
package com.obmerel.redpoint.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的Activity，最近显示的在最后
 */
public class LoenlyActivityManger {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Removing before adding keeps each activity in the list only once and moves it to the end,
     * which is what makes the last entry the most recent.
     */
    public static void onCreate(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static void onResume(Activity activity) {
        onCreate(activity);
    }

    /**
     * Drops the only strong reference this class holds to the activity.
     */
    public static void onDestroy(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最近显示的Activity，没有时为null
     */
    public static Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 栈顶Activity的ComponentName字符串，如 ComponentInfo{包名/类名}
     */
    @SuppressWarnings("deprecation")
    public static String getTopActivity(Context context) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // Yields the empty string when the system reports no task.
        return tasks == null || tasks.isEmpty() ? "" : String.valueOf(tasks.get(0).topActivity);
    }
}
