/*
 * Lets the user pick one of three app languages (1 zh-CN, 2 zh-TW, 3 en-US) and applies the choice
 * on save. onCreate shows the check image for the stored choice. Row clicks only move the check
 * and update pendingLanguage. Only the save button calls selectLanguage, which changes the locale,
 * records the choice and restarts the app at MainActivity.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.AppLanguageHelper;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MultiLanguageUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

public class AtySelectLanguage extends BaseActivity {
    private static final String TAG = "AtySelectLanguage";

    @BindView(R.id.img_simplified_chinese)
    ImageView imgSimplifiedChinese;
    @BindView(R.id.img_traditional_chinese)
    ImageView imgTraditionalChinese;
    @BindView(R.id.img_english)
    ImageView imgEnglish;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Choice applied on save; starts at 1 and is overwritten in onCreate when the stored value is
     * 1, 2 or 3.
     */
    private int pendingLanguage = 1;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtySelectLanguage.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        ButterKnife.bind(this);
        tvBack.setText(getResources().getString(R.string.yuyan));

        // All checks are hidden first, so exactly one shows for a stored value of 1 to 3. Any
        // other value shows none and leaves pendingLanguage at 1.
        clearSelectStatus();
        int selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
        LogUtils.e("selectLanguage=" + selectLanguage);
        if (selectLanguage == 1) {
            imgSimplifiedChinese.setVisibility(View.VISIBLE);
            pendingLanguage = 1;
        } else if (selectLanguage == 2) {
            imgTraditionalChinese.setVisibility(View.VISIBLE);
            pendingLanguage = 2;
        } else if (selectLanguage == 3) {
            pendingLanguage = 3;
            imgEnglish.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_back, R.id.rl_simplified_chinese, R.id.rl_traditional_chinese, R.id.rl_english, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_simplified_chinese:
                // Row clicks only move the check mark; nothing is stored until save is pressed.
                pendingLanguage = 1;
                clearSelectStatus();
                imgSimplifiedChinese.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_traditional_chinese:
                pendingLanguage = 2;
                clearSelectStatus();
                imgTraditionalChinese.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_english:
                pendingLanguage = 3;
                clearSelectStatus();
                imgEnglish.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_save:
                // pendingLanguage is only ever set to 1, 2 or 3, so save always reaches
                // selectLanguage.
                if (pendingLanguage == 1) {
                    selectLanguage(1);
                } else if (pendingLanguage == 2) {
                    selectLanguage(2);
                } else if (pendingLanguage == 3) {
                    selectLanguage(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies the locale through MultiLanguageUtils, then stores the number through
     * AppLanguageHelper and resets SHOW_MINE_JUMP to 0. Starting MainActivity with NEW_TASK and
     * CLEAR_TASK clears the back stack, so every screen is rebuilt under the new language; finish
     * also closes this one.
     */
    private void selectLanguage(int selectLanguage) {
        switch (selectLanguage) {
            case 1:
                MultiLanguageUtils.changeLanguage(this, "zh", "CN");
                break;
            case 2:
                MultiLanguageUtils.changeLanguage(this, "zh", "TW");
                break;
            case 3:
                MultiLanguageUtils.changeLanguage(this, "en", "US");
                break;
            default:
                break;
        }
        AppLanguageHelper.changeLanguage(this, selectLanguage);
        SharedPreferencesUtil.putInt(this, "SHOW_MINE_JUMP", 0);
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Hides all three checks; each caller then shows the chosen one, so at most one is visible.
     */
    private void clearSelectStatus() {
        imgSimplifiedChinese.setVisibility(View.GONE);
        imgTraditionalChinese.setVisibility(View.GONE);
        imgEnglish.setVisibility(View.GONE);
    }


}
