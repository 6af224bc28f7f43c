/*
 * Bottom share sheet built like MaanbokShareDialog, but with a fourth target, WhatsApp, laid out
 * in four columns. onCreate fills the item list, attaches a ShareAdapter, and docks the window at
 * the bottom at full width with a slide-in animation style. An item tap forwards its position to
 * IClick and dismisses the dialog. The cancel text only dismisses it.
 */
package com.obmerel.redpoint.dialog.ShareDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    /**
     * Receives the tapped item's position in the order onCreate adds items: 0 WeChat, 1 Moments, 2
     * WhatsApp, 3 copy link.
     */
    public interface IClick{
        void onShareItemClick(int position);
    }
    private Context mContext;
    private IClick iClick;
    public ShareDialog(@NonNull Context context,IClick iClick) {
        super(context, R.style.FullScreenDialogStyle);
        mContext = context;
        this.iClick = iClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewShare);
        List<ShareInfo> list = new ArrayList<>();
        list.add(new ShareInfo(R.drawable.umeng_socialize_wechat, mContext.getResources().getString(R.string.weixin)));
        list.add(new ShareInfo(R.drawable.umeng_socialize_wxcircle, mContext.getResources().getString(R.string.wechat_moments)));
        // The label is a literal rather than a string resource, so it is not localized.
        list.add(new ShareInfo(R.drawable.whatsapp_icon, "WhatsApp"));
        list.add(new ShareInfo(R.drawable.icon_copy_link, mContext.getResources().getString(R.string.copy_link)));

        // Four columns keep all four items on one row; a fifth item would wrap onto a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        TextView cacel = findViewById(R.id.cacel);
        ShareAdapter shareAdapter = new ShareAdapter(list);
        recyclerView.setAdapter(shareAdapter);


        //设置点击外围可取消
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //设置对话框大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        shareAdapter.setOnShareClickListener(new ShareAdapter.OnShareClickListener() {
            @Override
            public void onClick(int position) {
                // Without a callback the tap is ignored and the sheet stays open until cancel or
                // an outside touch.
                if (iClick != null) {
                    iClick.onShareItemClick(position);
                    ShareDialog.this.dismiss();
                }
            }
        });

        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
    }


}
