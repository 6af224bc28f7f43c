/*
 * A loading dialog that can be shown after a one-second delay. showDelayed posts the show to the
 * main looper. dismiss removes that pending post first, so dismissing within the second keeps the
 * dialog from appearing. The removal happens even when DialogBase then skips the dismiss itself.
 */
package com.obmerel.redpoint.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obmerel.redpoint.R;

public class DialogLoading extends DialogBase {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    public DialogLoading(Context context) {
        super(context, R.style.theme_dialogBase);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_loading);
        initView();
    }

    private void initView() {
        getWindow().getDecorView();
    }

    public void showDelayed() {
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(runnable);
        super.dismiss();
    }
}
