/*
 * Bottom sheet that offers three share targets in a single grid row, plus a cancel text. onCreate
 * builds the item list and hands it to a ShareAdapter. It then places the window at the bottom,
 * full width, with a slide-in animation style. An item click passes its list position to the
 * IClick callback and closes the dialog, and cancel just closes it.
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

public class MaanbokShareDialog extends Dialog {
    /**
     * Receives the list position of the tapped item, in the order onCreate adds them: 0 WeChat, 1
     * Moments, 2 copy link.
     */
    public interface IClick{
        void onShareItemClick(int position);
    }
    private Context mContext;
    private IClick iClick;

    public MaanbokShareDialog(@NonNull Context context,IClick iClick) {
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
        list.add(new ShareInfo(R.drawable.icon_copy_link, mContext.getResources().getString(R.string.copy_link)));

        // Three columns match the three items, so all of them fit in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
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
                // With no callback, a tap does nothing and the dialog stays open; only cancel or a
                // touch outside closes it then.
                if (iClick != null) {
                    iClick.onShareItemClick(position);
                    MaanbokShareDialog.this.dismiss();
                }
            }
        });

        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaanbokShareDialog.this.dismiss();
            }
        });
    }


}
