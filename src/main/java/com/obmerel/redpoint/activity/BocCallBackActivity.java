/*
 * Handles the return from the BOC payment SDK. It reads a "result" bundle from the launching
 * intent, finishes at once if the bundle is absent, and otherwise shows the result text, or a
 * payment-success message when the text is empty, as a toast.
 */
package com.obmerel.redpoint.activity;

import android.os.Bundle;

import com.bocmacausdk.sdk.BocPayEntryActivity;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.ToastUtils;

public class BocCallBackActivity extends BocPayEntryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boc_call_back);
        Bundle bundle = getIntent().getBundleExtra("result");
        // Without the bundle nothing is shown and the screen closes.
        if (bundle == null) {
            finish();
            return;
        }
        String result = bundle.getString("result");
        // A non-empty result string is shown as it is; an empty or missing one gets the fixed
        // payment-success text.
        if ( !ExampleUtil.isEmpty(result)) {
            ToastUtils.showShortToast(result);
        } else {
            ToastUtils.showShortToast("支付成功");
        }
    }
}
