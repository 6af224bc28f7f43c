/*
 * Shows a toast with an inflated custom layout, either once for the long duration via show() or
 * for a caller-chosen time via show(int). A timed show starts a CountDownTimer and a
 * self-reposting handler loop that calls show on the same Toast every millisecond while canceled
 * is false. The timer rewrites the text each second with the remaining seconds, and when it
 * finishes it calls hide, which cancels the toast and sets canceled so the loop stops.
 */
package com.obmerel.redpoint.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmerel.redpoint.R;

/**
 * 自定义提示框
 */
public class ToastCustom {

    private Toast mToast;

    private TimeCount timeCount;

    //记录TextView 中的原内容
    private String message;

    /**
     * Bound to the looper of the thread that constructs this object, so the reposted
     * showUntilCancel runs execute on that thread.
     */
    private Handler mHandler = new Handler();

    private TextView mTextView;

    // 标志Toast在取消（消失）状态
    private boolean canceled = true;

    public ToastCustom(Context mContext, String message) {
        this.message = message;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_toast_succ, null);
        mTextView = (TextView)v.findViewById(R.id.tvToastContent);
        mTextView.setText(message);
        LogUtils.i("Toast start...");

        if (mToast == null)
        {
            mToast = new Toast(mContext);
            LogUtils.i("Toast create...");
        }
        mToast.setGravity(Gravity.BOTTOM, 0, 150);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(v);
    }

    /**
     * 显示Toast
     */
    public void show()
    {
        mToast.show();
        LogUtils.i("Toast show...");
    }

    public void show(int time)
    {
        // time is in milliseconds and the tick interval is one second. A call while canceled is
        // false builds a timer but does not start it, so a timed show already in progress is not
        // restarted.
        timeCount = new TimeCount(time, 1000);
        LogUtils.i("Toast show...");
        if (canceled)
        {
            timeCount.start();
            canceled = false;
            showUntilCancel();
        }
    }

    /**
     * 隐藏Toast<br>
     */
    private void hide()
    {
        if (mToast != null)
        {
            mToast.cancel();
        }
        canceled = true;
        LogUtils.i("Toast that customed duration hide...");
    }

    private void showUntilCancel()
    {
        // This is the loop's exit: once hide sets canceled, the next posted run returns without
        // posting again.
        if (canceled)
        {
            return;
        }
        else
        {
            mToast.show();
            // Reposting after 1 ms keeps calling show, so the toast stays visible past its own
            // long duration until hide cancels it.
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    LogUtils.i("Toast showUntilCancel...");
                    showUntilCancel();
                }
            }, 1);
        }
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示
            // Integer division drops the fraction, so 3500 ms remaining shows "message: 3s后消失".
            mTextView.setText(message+": "+millisUntilFinished / 1000  + "s后消失");
        }
    }
}
