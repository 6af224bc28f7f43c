/*
 * Asks for a recipient's public key, looks up the matching account through PresenterSearchAccount,
 * and on a match opens AtyTranPred for that account and closes itself. The result returns through
 * onSearchAccountSuccess or onSearchAccountFailure. The ParaTranPred here only carries the key to
 * the search and is not handed on to the transfer screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractSearchAccount;
import com.obmerel.redpoint.dao.net.param.ParaTranPred;
import com.obmerel.redpoint.dao.net.respone.ResopneSearchAccount;
import com.obmerel.redpoint.presenter.PresenterSearchAccount;
import com.obmerel.redpoint.util.ToastUtils;

public class AtyTransferWithBlockchian extends BaseActivity implements ContractSearchAccount.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.textView_account)
    EditText textViewAccount;
    @BindView(R.id.btn_lconfirm)
    Button btnLconfirm;
    private ParaTranPred paraTranPred = new ParaTranPred();
    private PresenterSearchAccount presenterSearchAccount = new PresenterSearchAccount(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranuser_blockchian);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyTransferWithBlockchian.class);
    }

    private void initData() {

    }

    private void initView() {
    }


    @OnClick({R.id.iv_back, R.id.tv_back, R.id.btn_lconfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_lconfirm:
                // Blank or whitespace-only input stops here with a toast, and no search is sent.
                String s1 = textViewAccount.getText().toString().trim();
                if (TextUtils.isEmpty(s1)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.zhantiehongdian));
                    return;
                }
                paraTranPred.setPublicKey(s1);
                presenterSearchAccount.doSearchAccount(paraTranPred);

                break;
        }
    }

    @Override
    public void onSearchAccountSuccess(ResopneSearchAccount resopneSearchAccount) {
        // The found id is converted to a string and becomes the receiving account on the transfer
        // screen. This screen then finishes, so back from the transfer skips the key entry.
        AtyTranPred.actionStart(this, String.valueOf(resopneSearchAccount.getId()), resopneSearchAccount.getUserImg(), resopneSearchAccount.getUserName());
        finish();
    }

    @Override
    public void onSearchAccountFailure(String msg) {
        // On failure the screen stays open with the typed key, so the user can correct it and
        // retry.
        ToastUtils.showShortToast(msg);
    }
}
