/*
 * Deletes the files directly inside this app's shared_prefs and databases directories under its
 * data directory. cleanSharedPreference calls SharedPreferencesUtil.clear before deleting the
 * files.
 */
package com.obmerel.redpoint.util;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据
 */
public class DataCleanManager {

    /**
     * 清除本应用SharedPreference（/data/data/包名/shared_prefs）
     */
    public static void cleanSharedPreference(Context context) {
        SharedPreferencesUtil.clear(context);
        deleteFiles(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    /**
     * 清除本应用所有数据库（/data/data/包名/databases）
     */
    public static void cleanDatabases(Context context) {
        deleteFiles(new File(context.getApplicationInfo().dataDir, "databases"));
    }

    private static void deleteFiles(File directory) {
        // Only direct children are deleted. File.delete cannot remove a directory that still has
        // contents, so such a directory is left in place.
        File[] files = directory.listFiles();
        // listFiles returns null when the directory does not exist, so a missing directory is
        // simply skipped.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
