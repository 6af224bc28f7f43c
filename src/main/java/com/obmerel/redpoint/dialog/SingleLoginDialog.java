/*
 * Shows a dialog from layout dialog_singlelog whose one wired button, tv_cancel, reports to an
 * IClick listener through confirm(). The listener is read only when the button is tapped, so
 * setClick can be called before or after show().
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;

public class SingleLoginDialog extends Dialog {
    Context mContext;

    private IClick iClick;//点击事件 按钮

    public void setClick(IClick click){
        this.iClick=click;
    }

    public SingleLoginDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext=context;
    }

    public SingleLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_singlelog);

        ButterKnife.bind(this);
        // Back press and outside taps cannot close it, and the tv_cancel handler never calls
        // dismiss. Closing is left to whoever handles confirm(); with no listener set, the tap
        // does nothing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (iClick!=null){
                    iClick.confirm();
                }
                break;
        }
    }

    public interface IClick{
        void confirm();
    }
}
