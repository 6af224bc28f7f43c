/*
 * Shows a layout-only dialog whose confirm view closes it through a Butter Knife click handler.
 * ButterKnife.bind must run after setContentView so the handler can find tv_confirm.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

/**
 * 选择城市提示，点确定关闭。
 */
public class SelectCityDialog extends Dialog {

    public SelectCityDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_city);
        ButterKnife.bind(this);
    }

    /**
     * Has no View parameter and always dismisses, so this dialog has no other confirm action.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
