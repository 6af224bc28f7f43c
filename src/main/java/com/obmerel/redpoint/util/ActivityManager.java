/*
 * Process-wide singleton list of activities. addActivity first drops entries that are finishing or
 * destroyed, then adds the new activity once. exit finishes every listed activity that is not
 * already finishing and empties the list.
 */
package com.obmerel.redpoint.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录Activity，退出时全部关闭
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing() || activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
