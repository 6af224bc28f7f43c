/*
 * Shows and toggles a single on/off setting stored as the string "true" or "false" under the
 * preference key "USE_VOICE". onCreate reads the stored value, defaulting to "true", then sets the
 * switch image and voiceOn to match. Each tap on the row flips the image, the stored value and
 * voiceOn together.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

public class AtySetVoice extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_biometricprompt)
    LinearLayout llBiometricprompt;
    @BindView(R.id.switch_for_biometricprompt)
    ImageView switchForBiometricprompt;
    /**
     * Mirrors the stored preference so a tap knows which way to flip; the initial true is replaced
     * in onCreate.
     */
    boolean voiceOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setvoice);
        ButterKnife.bind(this);
        // The title reuses the message_hint string.
        tvBack.setText(getResources().getString(R.string.message_hint));
        String isUseVoice = SharedPreferencesUtil.getString(this, "USE_VOICE", "true");
        LogUtils.e("isUseVoice=" + isUseVoice);
        // Only the exact text "true" counts as on; an empty value or any other text, such as
        // "TRUE", shows the off state.
        if (!ExampleUtil.isEmpty(isUseVoice) && isUseVoice.equals("true")) {
            switchForBiometricprompt.setBackgroundResource(R.drawable.ic_on);
            voiceOn = true;
        } else {
            switchForBiometricprompt.setBackgroundResource(R.drawable.ic_off);
            voiceOn = false;
        }

    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtySetVoice.class);
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.ll_biometricprompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_biometricprompt:
                // Each tap writes the new state to preferences at once, so there is no separate
                // save step. voiceOn is flipped after the write.
                if (voiceOn) {
                    switchForBiometricprompt.setBackgroundResource(R.drawable.ic_off);
                    SharedPreferencesUtil.putString(this, "USE_VOICE", "false");
                } else {
                    switchForBiometricprompt.setBackgroundResource(R.drawable.ic_on);
                    SharedPreferencesUtil.putString(this, "USE_VOICE", "true");
                }
                voiceOn = !voiceOn;
                break;
        }
    }
}
