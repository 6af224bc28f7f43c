/*
 * Turns device storage locations into absolute path strings or File objects, mostly by calling
 * Environment or Context directly, and measures free space under a directory. getDiskCacheDir uses
 * the app's external cache when external storage is mounted and the internal cache otherwise, then
 * appends a subfolder name. The methods keep no state.
 */
package com.obmerel.redpoint.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.obmerel.redpoint.util.LogUtils;

import java.io.File;

public class DirInfoUtil {

    public static boolean isExternalStorageExist() {
        // A read-only mount or removed media gives a state other than MEDIA_MOUNTED, so the result
        // is false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStorageDirectory() {
        File file = Environment.getExternalStorageDirectory();
        return file.getAbsolutePath();
    }

    public static String getAppExternalCacheDir(Context context) {
        // When getExternalCacheDir returns null, getAbsolutePath throws a NullPointerException
        // here, while getAppExternalCacheDirectory passes the null back instead.
        File dir = context.getApplicationContext().getExternalCacheDir();
        return dir.getAbsolutePath();
    }

    public static File getAppExternalCacheDirectory(Context context) {
        return context.getApplicationContext().getExternalCacheDir();
    }

    public static String getDataDirectory() {
        File file = Environment.getDataDirectory();
        return file.getAbsolutePath();
    }

    public static String getDownloadCacheDirectory() {
        File file = Environment.getDownloadCacheDirectory();
        return file.getAbsolutePath();
    }

    public static String getExternalStoragePublicDir(String name) {
        File file = Environment.getExternalStoragePublicDirectory(name);
        return file.getAbsolutePath();
    }

    public static String getRootDir() {
        File file = Environment.getRootDirectory();
        return file.getAbsolutePath();
    }

    public static String getDiskCacheDir(Context context, String uniqueName){
        String cacheDir = null;
        File externalCacheDir;
        // The cache directory is fetched only once storage is mounted, and a null result falls
        // through to the internal cache branch.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && (externalCacheDir = context.getExternalCacheDir()) != null){
            cacheDir = externalCacheDir.getPath();
        }else{
            File file = context.getCacheDir();
            // If the internal cache is missing too, cacheDir stays null and uniqueName "thumbs"
            // yields "null/thumbs".
            if(file != null && file.exists())
                cacheDir = file.getPath();
        }
        return cacheDir + File.separator + uniqueName;
    }

    public static long getAvailableSpace(File dir) {
        try {
            StatFs statFs = new StatFs(dir.getPath());
            // Both int values are widened to long before multiplying, so 1,000 free blocks of
            // 4,096 bytes give 4,096,000. Any failure is logged and returns -1.
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Throwable e) {
            LogUtils.e(e.getMessage(), e);
            return -1L;
        }
    }
}
