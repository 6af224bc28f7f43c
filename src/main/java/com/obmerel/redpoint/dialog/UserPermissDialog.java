/*
 * Shows a consent dialog that a back press or an outside touch cannot dismiss. It lets the user
 * accept, decline, or open the agreement and privacy pages. onCreate binds the views and builds
 * both page URLs from the saved language choice, and the click handler routes each button by its
 * view id. Accept and decline report to the IClick callback set through setClick, if there is one,
 * and then dismiss. The two link texts open a web view and leave the dialog showing.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

public class UserPermissDialog extends Dialog {
    Context mContext;
    private IClick iClick;
    /**
     * Both URLs stay empty until onCreate fills them, so the link handlers depend on onCreate
     * having run.
     */
    private String urlagreement = "";
    private String url2privacy = "";

    public void setClick(IClick mClick) {
        iClick = mClick;
    }

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.yonghuxieyi)
    TextView yonghu;
    @BindView(R.id.yinsizhengce)
    TextView yinsi;

    public UserPermissDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_userpermiss);
        ButterKnife.bind(this);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // Language 1 selects the _zh_cn pages, 2 the unsuffixed pages, and any other value the _en
        // pages. For example, with language 2 the agreement URL is getWebUrl() followed by
        // apphtml/agreement.html.
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(mContext);
        if (selectLanguage == 1) {
            urlagreement = ApiConstants.getWebUrl() + "apphtml/agreement_zh_cn.html";
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy_zh_cn.html";
        } else if (selectLanguage == 2) {
            urlagreement = ApiConstants.getWebUrl() + "apphtml/agreement.html";
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy.html";
        } else {
            url2privacy = ApiConstants.getWebUrl() + "apphtml/privacy_en.html";
            urlagreement = ApiConstants.getWebUrl() + "apphtml/agreement_en.html";
        }
    }

    @OnClick({R.id.tv_cancel,R.id.tv_giveup,R.id.yonghuxieyi,R.id.yinsizhengce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_cancel reports clickOK and tv_giveup reports clickCancel. When no callback is
            // set, each button only dismisses.
            case R.id.tv_cancel:
                if (iClick!=null) {
                    iClick.clickOK();
                }
                dismiss();
                break;
            case R.id.tv_giveup:
                if (iClick!=null) {
                    iClick.clickCancel();
                }
                dismiss();
                break;
            case R.id.yonghuxieyi:
                AtyWebview.actionStart(mContext, urlagreement, "", null);
                break;
            case R.id.yinsizhengce:
                AtyWebview.actionStart(mContext, url2privacy, "", null);
                break;

        }
    }

    /**
     * Implemented by the caller to learn which of the two buttons closed the dialog.
     */
    public interface IClick {
        /**
         * 点击OK
         */
        void clickOK();

        /**
         * 点击Cancel
         */
        void clickCancel();
    }
}
