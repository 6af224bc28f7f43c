/*
 * Shows the payment result screen. onCreate binds the views, sets a white status bar with dark
 * icons and logs either the "result" extra or a fixed success message. actionStart launches the
 * screen and adds the new-task flag when called from an Application context. Of the three bound
 * click targets, only the back arrow has an effect.
 */
package com.obmerel.redpoint.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * @Description: 支付结果页面
 */
public class AtyMaanbokOrderState extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_go_order_detail)
    TextView goorderDetail;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;

    public static final String ORDER_ID = "ORDER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_order_state);
        ButterKnife.bind(this);
        // Sets a white status bar with dark icons and pans the window when the soft keyboard
        // opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarWithKitkatEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        initView();


        // actionStart puts only an empty bundle, so a launch through it supplies no "result"
        // extra.
        String payResult = getIntent().getStringExtra("result");

        if (!ExampleUtil.isEmpty(payResult)) {
            LogUtils.e(payResult);
        } else {
            LogUtils.e("支付成功");
        }
    }


    private void initView() {


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        LogUtils.e("AtyMallOrderState actionStart ===============================================");
        Intent intent = new Intent(context, AtyMaanbokOrderState.class);
        intent.putExtras(bundle);
        // An Application context has no task of its own, and Android refuses to start an activity
        // from it unless FLAG_ACTIVITY_NEW_TASK is set.
        if (context instanceof Application) {
            LogUtils.e("添加 FLAG_ACTIVITY_NEW_TASK 标签");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * ButterKnife routes clicks on all three ids to this method, which tells them apart by view
     * id.
     */
    @OnClick({R.id.iv_back, R.id.tv_back_home, R.id.tv_go_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_order_detail:
                break;
            case R.id.tv_back_home:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
