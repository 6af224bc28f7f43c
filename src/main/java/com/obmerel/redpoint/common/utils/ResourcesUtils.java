/*
 * Reads packaged configuration: getMetaData returns one manifest meta-data value as text, and
 * executeAssetsSQL runs a SQL script from the assets folder against a caller-supplied database,
 * one statement at a time. Both log problems instead of throwing IOException. The caller opens and
 * closes the database, and only the asset reader is closed here.
 */
package com.obmerel.redpoint.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obmerel.redpoint.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ResourcesUtils {

    public static String getMetaData(Context ctx, String key) {
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Concatenation turns a value of any type into text, so an integer 5 comes back as
            // "5". A missing key or any lookup error gives the empty string.
            if(ai != null && ai.metaData != null && ai.metaData.containsKey(key))
                return ai.metaData.get(key) + "";
            else {
                Log.e(ResourcesUtils.class.getSimpleName(), "The meta-data key is not exists." + key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void executeAssetsSQL(Context mContext, SQLiteDatabase db, String sqlName) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(
                    new InputStreamReader(mContext.getAssets().open(sqlName)));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null) {
                buffer.append(line).append('\n');
                // A statement ends only on a line whose trimmed text ends with ';'. Lines are
                // joined with a line break.
                if (line.trim().endsWith(";")) {
                    // Only the final ';' of the collected text is removed.
                    String sql = buffer.toString().trim();
                    // The line "CREATE TABLE t (a INT);" is sent to execSQL as "CREATE TABLE t (a
                    // INT)".
                    sql = sql.substring(0, sql.length() - 1);
                    LogUtils.e(sql);
                    db.execSQL(sql);
                    // A fresh buffer keeps statements apart. Text after the last line ending in
                    // ';' is never run.
                    buffer = new StringBuilder();
                }
            }
            LogUtils.e("创建 db完成");
        } catch (IOException e) {
            // A read error stops the script partway, and statements already executed are not
            // undone here. A SQLException from execSQL is not caught by this method.
            LogUtils.e("db-error: " + e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtils.e("db-error: " + e.toString());
                }
            }
        }
    }
}
