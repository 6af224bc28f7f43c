/*
 * Lets the user pick one of two cities, stores the choice in shared preferences under the key
 * "city " and posts a SelectCityEvent on EventBus before closing. The "FROM_WHERE" extra changes
 * the behavior: from "mall" the current-city label shows the stored city, and from "index"
 * choosing Zhuhai opens a dialog instead of saving. The class also handles coupon-dialog events on
 * the main thread.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.bean.event.SelectCityEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.JingqingqidaiDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择城市
 */

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    /**
     * Holds the caller tag read from the extras. Both checks on it allow for null.
     */
    private String fromWhere = "";
    private String currentCity;
    private JingqingqidaiDialog jingqingqidaiDialog;

    public static void actionStart(Context context, String fromWhere) {
        Bundle bundle = new Bundle();
        bundle.putString("FROM_WHERE", fromWhere);
        UiSkip.startAty(context, SelectCityActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        tvBack.setText(getResources().getString(R.string.xuanzechegnshiquyu));
        // This replaces the "" initializer and is null when the extra is missing.
        fromWhere = getIntent().getStringExtra("FROM_WHERE");
        initView();
        if (!ExampleUtil.isEmpty(fromWhere) && fromWhere.equals("mall")) {
            // Read with the same key that the click handlers write, trailing space included.
            currentCity = SharedPreferencesUtil.getString(this, "city ", "");
            if (!ExampleUtil.isEmpty(currentCity)) {
                // Any stored value other than Zhuhai shows the Macao label. With nothing stored,
                // the label keeps its layout text.
                if (currentCity.equals("珠海")) {
                    tvCurrentCity.setText(getResources().getString(R.string.zhuhai));
                } else {
                    tvCurrentCity.setText(getResources().getString(R.string.macao));
                }
            }
        }
    }

    private void initView() {
        jingqingqidaiDialog = new JingqingqidaiDialog(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_current_city, R.id.tv_aomen, R.id.tv_zhuhai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Closes the screen without changing the stored city or posting an event.
            case R.id.ll_current_city:
                finish();
                break;
            case R.id.tv_aomen:
                SharedPreferencesUtil.putString(this, "city ", "澳门");
                EventBus.getDefault().post(new SelectCityEvent("澳门"));
                finish();
                break;
            case R.id.tv_zhuhai:
                // When opened from "index", Zhuhai cannot be chosen: the dialog appears and this
                // screen stays open.
                if ("index".equals(fromWhere)) {
                    jingqingqidaiDialog.show();
                } else {
                    SharedPreferencesUtil.putString(this, "city ", "珠海");
                    EventBus.getDefault().post(new SelectCityEvent("珠海"));
                    finish();
                }

                break;
        }
    }

    /**
     * Delivered on the main thread. Only events of type 0 show the coupon dialog, after which the
     * application's stored push event is cleared. Events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        if (event.getType() == 0) {
            PushCouponsDialog dialog = new PushCouponsDialog(this, event.getList(), event.getCount());
            dialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }


}
