/*
 * Displays a scanned string that could not be handled, passed in through the intent by
 * actionStart, with a back button that closes the screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;

/**
 * 扫码结果无法识别（解码失败）时显示扫到的内容
 */
public class AtyInvalidResult extends BaseActivity {
    private static final String KEY_CONTENT = "KEY_CONTENT";

    public static void actionStart(Context context, String scannedContent) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, scannedContent);
        UiSkip.startAty(context, AtyInvalidResult.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_result);
        TextView tvContent = findViewById(R.id.tv_content);
        // The text is shown unchanged; a missing extra gives null, which TextView shows as empty.
        tvContent.setText(getIntent().getStringExtra(KEY_CONTENT));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
