/*
 * Wallet overview screen: it builds a one-entry list from locally stored counters, shows it in a
 * RecyclerView, and opens the trading record screen when the adapter reports a history request
 * through the CallBack interface. ButterKnife.bind must run before initView because initView uses
 * the bound views.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterCashBox;
import com.obmerel.redpoint.bean.CashBoxBean;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的钱包页面
 */
public class AtyAllCashBox extends BaseActivity implements AdapterCashBox.CallBack {
    @BindView(R.id.recycler_cashboxlist)
    RecyclerView recyclerCashboxlist;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    private AdapterCashBox adapterCashBox;
    /**
     * Intent extra key whose value initView copies into pred. If the extra is missing,
     * getStringExtra yields null and overwrites the "0" default.
     */
    public static final String KEY_PRED_CODE = "KEY_PRED_CODE";
    private String pred = "0";
    private List<CashBoxBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cashbox);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvBack.setText(getResources().getString(R.string.suoyouqianbao));
        pred = getIntent().getStringExtra(KEY_PRED_CODE);
        list = new ArrayList<>();
            // Only one wallet entry is built. Its balances are the stored ints "getRedpoints" and
            // "getIncomeToday" turned into strings, so missing values show as "0".
            CashBoxBean cashBoxBean = new CashBoxBean();
            cashBoxBean.setTitle(getResources().getString(R.string.zhongguoaomen));
            cashBoxBean.setPred(String.valueOf(SharedPreferencesUtil.getInt(this,"getRedpoints",0)));
            cashBoxBean.setGetPred(String.valueOf(SharedPreferencesUtil.getInt(this,"getIncomeToday",0)));
            list.add(cashBoxBean);
        recyclerCashboxlist.setLayoutManager(new LinearLayoutManager(this));
        // The activity acts both as the context and as the CallBack that receives goHistory.
        adapterCashBox = new AdapterCashBox(this, list, this);
        recyclerCashboxlist.setAdapter(adapterCashBox);

    }



    /**
     * Entry point for other screens, which open this activity through UiSkip.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyAllCashBox.class);
    }

    /**
     * The back icon and the back text are bound to the same handler, and both close the screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * The tapped entry is not inspected, so every entry opens the same trading record screen.
     */
    @Override
    public void goHistory(CashBoxBean cashBoxBean) {
        TradingRecordActivity.actionStart(this);
    }
}
