/*
 * Shows a reward dialog whose title and message are passed to the constructor and applied in
 * onCreate. The reward button calls the OnConfirmLisen callback and then dismisses. The close icon
 * only dismisses.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

public class GetRewardDialog extends Dialog {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_quxiao)
    ImageView ivQuxiao;
    @BindView(R.id.content_message)
    TextView contentMessage;
    @BindView(R.id.get_reward_now)
    TextView getRewardNow;


    private OnConfirmLisen lisen;
    private Context context;
    private int rewardsNum;

    private String title = "";

    private String content = "";

    /**
     * lisen must not be null, because the reward button calls it without a check; default_style is
     * used as the dialog theme.
     */
    public GetRewardDialog(Context context, OnConfirmLisen lisen, int rewardsNum, int default_style,String title,String content) {
        super(context, default_style);
        this.lisen = lisen;
        this.context = context;
        this.rewardsNum = rewardsNum;
        this.title = title;
        this.content = content;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_reward_dialog);
        ButterKnife.bind(this);
        setCancelable(false);
        // Enabling outside-touch cancel also makes a Dialog cancelable, so after this call back
        // and outside taps both cancel the dialog despite the line above.
        setCanceledOnTouchOutside(true);
        // The text is applied once here; changing title or content after the dialog is created has
        // no effect on what is shown.
        titleTv.setText(title);
        contentMessage.setText(content);
    }


    @OnClick({R.id.get_reward_now, R.id.iv_quxiao})
    public void onViewClicked(View view ) {
        switch (view.getId()) {
            case R.id.get_reward_now:
                // The listener runs before dismiss, while the dialog is still showing.
                lisen.setClickListener();
                this.dismiss();
                break;
            case R.id.iv_quxiao:
                dismiss();
                break;
        }
    }

    public interface OnConfirmLisen {
        void setClickListener();
    }

}
