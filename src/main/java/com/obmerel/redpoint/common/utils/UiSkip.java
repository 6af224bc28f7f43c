/*
 * Builds and fires Intents to open screens or hand content to other apps. Each startAty overload,
 * and startAtyAndFinish, funnels into the five-argument startAty. That method adds extras and
 * flags, adds NEW_TASK for an Application context, launches the screen, and then may finish the
 * calling Activity. The other methods send ACTION_VIEW or ACTION_PICK intents for video, web pages
 * and the contacts list.
 */
package com.obmerel.redpoint.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import com.obmerel.redpoint.util.LogUtils;

/**
 * 页面跳转
 */
public class UiSkip {

	public static void startAty(Context context, Class<?> aty) {
		startAty(context, aty, null, false, null);
	}

	public static void startAty(Context context, Class<?> aty, Bundle data) {
		startAty(context, aty, data, false, null);
	}

	public static void startAty(Context context, Class<?> aty, Integer intentFlag) {
		// The single flag is wrapped in an array so it follows the same path as the varargs
		// overloads.
		startAty(context, aty, null, false, new Integer[]{intentFlag});
	}

	public static void startAty(Context context, Class<?> aty, Bundle data, Integer... intentFlags) {
		startAty(context, aty, data, false, intentFlags);
	}

	public static void startAty(Context context, Class<?> aty, boolean finishSelf) {
		startAty(context, aty, null, finishSelf, null);
	}

	public static void startAty(Context context, Class<?> aty, Bundle data, boolean finishSelf) {
		startAty(context, aty, data, finishSelf, null);
	}

	public static void startAtyAndFinish(Context context, Class<?> aty, Integer... intentFlags) {
		startAty(context, aty, null, true, intentFlags);
	}

	public static void startAty(Context context, Class<?> aty, Bundle data, boolean finishSelf, Integer[] intentFlags) {
		Intent intent = new Intent(context, aty);
		if (data != null) {
			intent.putExtras(data);
		}

		if (intentFlags != null) {
			int count = intentFlags.length;

			for (int i = 0; i < count; ++i) {
				Integer flag = intentFlags[i];
				// Null entries are skipped, so a null Integer adds no flag instead of failing on
				// unboxing.
				if (flag != null) {
					intent.addFlags(flag);
				}
			}
		}

		// Android rejects starting an Activity from a non-Activity context without NEW_TASK. Only
		// the Application case gets the flag here.
		if (context instanceof Application) {
			LogUtils.e("添加 FLAG_ACTIVITY_NEW_TASK 标签");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
		// finish runs after startActivity, and finishSelf has no effect when the context is not an
		// Activity.
		if (finishSelf && context instanceof Activity) {
			((Activity) context).finish();
		}

	}

	public static void playVedioByDefaultPlayer(Context context, String localPath) {
		Uri uri = Uri.parse(localPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Log.v("URI:::::::::", uri.toString());
		// The MIME type is fixed at 3GP whatever the file's real format, and localPath must parse
		// as a URI such as file: or content:.
		intent.setDataAndType(uri, "video/3gp");
		context.startActivity(intent);
	}

	public static void showHTMLByDefaultBrowser(Context context, String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		context.startActivity(intent);
	}

	// 转到系统联系人界面
	public static void startToSysContactPick(Activity act, int requestCode) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		// The picked contact's URI comes back through the Activity's onActivityResult with this
		// requestCode.
		act.startActivityForResult(intent, requestCode);
	}

}
