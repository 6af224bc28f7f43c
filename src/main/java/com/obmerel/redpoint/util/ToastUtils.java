/*
 * Static helpers show plain toasts or toasts with the custom layout, and keep one short and one
 * long Toast in static fields. Each call cancels the toast it replaces instead of queueing behind
 * it. The two short-toast methods that take no Context read the application context and do nothing
 * when it is null. The center and bottom variants share mShortToast, so either one cancels the
 * other's toast. The two showLongToast overloads differ only in parameter order but build
 * different toasts: a standard text toast, or the custom layout placed 150 px above the bottom.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;

public class ToastUtils {
    /**
     * Toast自定义工具类,使用的java基础知识
     */

    private static Toast mShortToast;
    private static Toast mLongToast;

    public static void showShortToast(String str, Context context){
        if(mShortToast == null){
            mShortToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        }else{
            // Cancelling before replacing means rapid calls show only the latest text rather than
            // a queue of toasts.
            mShortToast.cancel();
            mShortToast.setText(str);
            mShortToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            mShortToast.setDuration(Toast.LENGTH_SHORT);
        }
        mShortToast.show();

    }

    public static void showLongToast(Context context,String str){
        if(mLongToast == null){
            mLongToast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        }else{
            if (mShortToast != null) {
                mShortToast.cancel();
            }
            mLongToast.cancel();
            mLongToast = Toast.makeText(context, str, Toast.LENGTH_LONG);
            // mShortToast is also reassigned here to an unshown long-duration toast, so the next
            // short call cancels that one.
            mShortToast = Toast.makeText(context, str, Toast.LENGTH_LONG);
            mShortToast.setDuration(Toast.LENGTH_LONG);
        }
        mLongToast.show();

    }


    public static void showLongToast(String str,Context context){
        if(mLongToast == null){
            mLongToast = new Toast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.custom_toast_succ, null);
            TextView tvToastContent = (TextView) v.findViewById(R.id.tvToastContent);
            tvToastContent.setText(str);
            mLongToast.setGravity(Gravity.BOTTOM, 0, 150);
            mLongToast.setDuration(Toast.LENGTH_LONG);
            mLongToast.setView(v);
        }else{
            // Later calls reuse the same Toast object and swap in a freshly inflated view carrying
            // the new text; a pending short toast is cancelled first.
            if (mShortToast != null) {
                mShortToast.cancel();
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.custom_toast_succ, null);
            TextView tvToastContent = (TextView) v.findViewById(R.id.tvToastContent);
            tvToastContent.setText(str);
            mLongToast.setGravity(Gravity.BOTTOM, 0, 150);
            mLongToast.setDuration(Toast.LENGTH_LONG);
            mLongToast.setView(v);
        }
        mLongToast.show();

    }

    public static void showShortToast(String msg){
        if(AppRpApplication.getAppContext() != null)
        {
            if(mShortToast == null){
                mShortToast = Toast.makeText(AppRpApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            }else{
                mShortToast.cancel();
                mShortToast.setText(msg);
                mShortToast = Toast.makeText(AppRpApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
                mShortToast.setDuration(Toast.LENGTH_SHORT);
            }
            // The offset is 64 dp above the bottom, converted to pixels for the current screen
            // density.
            mShortToast.setGravity(Gravity.BOTTOM, 0, dip2px(AppRpApplication.getAppContext(), 64));
            mShortToast.show();
        }

    }

    public static void showShortToastCenter(String msg){
        if(AppRpApplication.getAppContext() != null)
        {
            if(mShortToast == null){
                mShortToast = Toast.makeText(AppRpApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            }else{
                mShortToast.cancel();
                mShortToast.setText(msg);
                mShortToast = Toast.makeText(AppRpApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
                mShortToast.setDuration(Toast.LENGTH_SHORT);
            }
            // The shared mShortToast is used here too, so a centered toast replaces any bottom
            // short toast still showing.
            mShortToast.setGravity(Gravity.CENTER, 0, 0);
            mShortToast.show();
        }

    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density 1.5,
     * 64 dp gives 96.5, which is cast to 96. At density 2.0, 64 dp gives 128.5, which is cast to
     * 128.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
