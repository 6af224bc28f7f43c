/*
 * Lets the user look up a friend's account by phone number plus an area code picked from a
 * drop-down. Tapping confirm reads the trimmed number and the area-code label text into a reused
 * ParaTranPred and passes it to the presenter. The presenter answers through
 * onSearchAccountSuccess, which opens AtyTranPred with the found account's id, image and name and
 * then closes this screen, or through onSearchAccountFailure, which shows its message. The
 * area-code label changes only through the popup anchored under it.
 */
package com.obmerel.redpoint.activity;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class AtySearchFriend extends BaseActivity implements ContractSearchAccount.IView {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.btn_lconfirm)
    Button btnLconfirm;
    /**
     * One parameter object serves every search; each confirm overwrites both fields before the
     * request is sent.
     */
    private ParaTranPred paraTranPred = new ParaTranPred();
    /**
     * Built with this activity as its view, so search results come back to the two callbacks
     * below.
     */
    private PresenterSearchAccount presenterSearchAccount = new PresenterSearchAccount(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranuser);
        // Must follow setContentView so the bound fields and click handlers resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtySearchFriend.class);
    }


    @OnClick({R.id.tv_back, R.id.iv_back, R.id.tv_phone_type, R.id.btn_lconfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_phone_type:
                showPopWindow();
                break;
            case R.id.btn_lconfirm:
                // Trimming first means input of only spaces counts as empty, which shows the hint
                // toast and sends no request.
                String account = editText2.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.qingshishihaoyouphone));
                    return;
                }
                // The area code is whatever text the label shows, either its layout default or the
                // last popup choice.
                String areaCode = tvPhoneType.getText().toString();
                paraTranPred.setAreaCode(areaCode);
                paraTranPred.setReceiveAccount(account);
                presenterSearchAccount.doSearchAccount(paraTranPred);
                break;
        }
    }

    private PopupWindow popupWindow;

    /**
     * A new popup is inflated on every tap of the label; each of its four rows writes one
     * area-code label and dismisses the popup.
     */
    private void showPopWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_pop_item, null, false);
            LinearLayout rl01 = (LinearLayout) layout.findViewById(R.id.rl_01);
            LinearLayout rl02 = (LinearLayout) layout.findViewById(R.id.rl_02);
            LinearLayout rl03 = (LinearLayout) layout.findViewById(R.id.rl_03);
            LinearLayout rl04 = (LinearLayout) layout.findViewById(R.id.rl_04);
            popupWindow = new PopupWindow(layout, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup, or the back key,
            // close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // The value has a zero alpha byte, so the popup gets a background drawable that is
            // fully transparent.
            ColorDrawable cd = new ColorDrawable(0xffffff);
            popupWindow.setBackgroundDrawable(cd);
            int[] location = new int[2];
            tvPhoneType.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            popupWindow.showAsDropDown(tvPhoneType);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Drops the reference once the popup closes, whether closed by a row or by an
                    // outside tap.
                    popupWindow = null;
                }
            });
            rl01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvPhoneType.setText("+86");
                    popupWindow.dismiss();
                }
            });
            rl02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvPhoneType.setText("+853");
                    popupWindow.dismiss();
                }
            });
            rl03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvPhoneType.setText("+852");
                    popupWindow.dismiss();
                }
            });
            rl04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvPhoneType.setText("+886");
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            // Any failure while inflating or showing is only printed, so the label keeps its
            // current area code.
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchAccountSuccess(ResopneSearchAccount resopneSearchAccount) {
        // The numeric id is passed on as a string.
        AtyTranPred.actionStart(this,String.valueOf(resopneSearchAccount.getId()),resopneSearchAccount.getUserImg(),resopneSearchAccount.getUserName());
        // Finishing here means that going back from the transfer screen skips this search screen.
        finish();
    }

    @Override
    public void onSearchAccountFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    private void initData() {
    }

    private void initView() {
    }
}
