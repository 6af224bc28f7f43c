/*
 * A settings screen with a fixed title and two rows: the fingerprint row opens
 * FingerprintActivity, and the face recognition row opens FaceRecognitionActivity. The back icon
 * closes the screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;

public class AtyShengwuSetting extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;


    /**
     * Static entry point so callers don't build the intent themselves. UiSkip starts this activity
     * from the given context.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyShengwuSetting.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengwu);
        // Binding must come after setContentView, because the bound views are searched for in the
        // inflated layout. initView then relies on tvBack being set.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvBack.setText("生物识别");
    }




    @OnClick({R.id.iv_back, R.id.ll_face_recognition, R.id.ll_fingerprint})
    public void onViewClicked(View view) {
        // A click on any id not listed here does nothing. Only the three ids named in @OnClick get
        // listeners.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_fingerprint:
                FingerprintActivity.actionStart(this);
                break;
            case R.id.ll_face_recognition:
                FaceRecognitionActivity.actionStart(this);
                break;
        }
    }


}
