/*
 * Popup that shows a given bitmap. The five-argument constructor applies the theme and calls
 * windowDeploy to set the animation, background and bottom position with an x/y offset, then
 * stores the bitmap. onCreate inflates the layout, puts the bitmap into its image view and sets
 * that view as content. show() turns on closing by an outside touch just before the dialog
 * appears.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obmerel.redpoint.R;

/**
 * 图片查看Dialog
 */
public class MyImageDialog extends Dialog {
    private ImageView iv;
    private Window window = null;
    private Bitmap bitmap;

    public MyImageDialog(Context context) {
        super(context);
    }


    /**
     * windowDeploy can run here, before onCreate, because a Dialog's window already exists once
     * the super constructor returns.
     */
    public MyImageDialog(Context context,int theme,int x,int y,Bitmap bm) {
        super(context, theme);
        windowDeploy(x, y);
        bitmap = bm;
    }

    public MyImageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_* attributes on the root view are ignored.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.imagedialogview,null);
        iv = (ImageView) view.findViewById(R.id.imageview_head_big);
        // Only the five-argument constructor sets bitmap; with the other constructors the image stays
        // empty.
        iv.setImageBitmap(bitmap);
        setContentView(view);
        // Called after the content is set. Dialog's own onCreate does nothing, so this order has
        // no visible effect.
        super.onCreate(savedInstanceState);
    }
    //设置窗口显示
    public void windowDeploy(int x, int y){
        window = getWindow(); //得到对话框窗口
        window.setWindowAnimations(R.style.AnimBottom); //设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.halftouming); //设置对话框背景为半透明
        // Reads the current attributes and writes them back, so only x, y and gravity change.
        WindowManager.LayoutParams wl = window.getAttributes();
        //根据x，y坐标设置窗口需要显示的位置
        wl.x = x; //x小于0左移，大于0右移
        wl.y = y; //y小于0上移，大于0下移
        // With BOTTOM gravity, y is an offset from the bottom edge of the screen, so a larger y
        // raises the dialog.
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    //设置窗口显示
    @Override
    public void show() {
        // Set on every show, so it applies whichever constructor built the dialog.
        setCanceledOnTouchOutside(true);
        super.show();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
