/*
 * Shows a "received" popup in one of two layouts. The choice depends on whether a message came
 * with the item. Images are picked by app language, "en" against everything else. Both layouts
 * have a check button that opens the list screen with "MAIN" and dismisses. The close icon, back
 * press and outside touches also dismiss.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.widget.BottomLineTextView;

public class ReceiveSuccessDialogNew extends Dialog {

    private String message;
    private String from;
    private SingleLoginDialog.IClick iClick;
    private Context mContext;

    public void setClick(SingleLoginDialog.IClick iClick) {
        this.iClick = iClick;
    }

    /**
     * message selects the layout; from is used only when message is non-empty, as the argument to
     * the friend_message format string.
     */
    public ReceiveSuccessDialogNew(Context context, String message, String from) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.from = from;
        this.message = message;
        LogUtils.d("message=" + message);
        LogUtils.d("from=" + from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_receive_success_new);
        RelativeLayout rl_no_message = (RelativeLayout) findViewById(R.id.rl_no_message);
        RelativeLayout rl_have_message = (RelativeLayout) findViewById(R.id.rl_have_message);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        BottomLineTextView tv_from = (BottomLineTextView) findViewById(R.id.from_who);
        ImageView iv_received = (ImageView) findViewById(R.id.iv_received);
        ImageView iv_check = (ImageView) findViewById(R.id.iv_check);
        ImageView iv_received_message = (ImageView) findViewById(R.id.iv_received_message);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        ImageView iv_check_message = (ImageView) findViewById(R.id.iv_check_message);


        // A non-empty message hides the plain layout and fills the message layout. Its check
        // button and image are separate views from those of the plain layout, so each branch sets
        // up only its own.
        if (!ExampleUtil.isEmpty(message)) {
            rl_no_message.setVisibility(View.GONE);
            rl_have_message.setVisibility(View.VISIBLE);
            // Only the exact language code "en" picks the English drawables; every other value
            // falls back to the Chinese ones.
            if (AppRpApplication.getLange().equals("en")) {
                iv_check_message.setImageResource(R.drawable.btn_check_en);
                iv_received_message.setImageResource(R.drawable.dialog_no_message_en);
            } else {
                iv_check_message.setImageResource(R.drawable.btn_check_cn);
                iv_received_message.setImageResource(R.drawable.dialog_no_message_cn);
            }
            tv_message.setText(message);
            // friend_message is formatted with from as its argument, so a null from is passed into
            // the string format unchanged.
            tv_from.setText(mContext.getResources().getString(R.string.friend_message, from));

            iv_check_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the list screen with "MAIN" before dismissing, so the new screen
                    // opens even though the dialog is closing.
                    AtyLijuanList.actionStart(mContext, "MAIN");
                    dismiss();
                }
            });

        } else {
            rl_no_message.setVisibility(View.VISIBLE);
            rl_have_message.setVisibility(View.GONE);
            if (AppRpApplication.getLange().equals("en")) {
                iv_check.setImageResource(R.drawable.btn_check_en);
                iv_received.setImageResource(R.drawable.dialog_no_message_en);
            } else {
                iv_check.setImageResource(R.drawable.btn_check_cn);
                iv_received.setImageResource(R.drawable.dialog_no_message_cn);
            }

            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AtyLijuanList.actionStart(mContext, "MAIN");
                    dismiss();
                }
            });

        }


        // The close icon sits outside both branches, so it dismisses in either layout.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Unlike the older receive dialog, back press and outside touches are both allowed to
        // close this one.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    public interface IClick {
        void confirm();
    }

}
