/*
 * Shows the user's PRed balance against a chosen face value and lists goods exchangeable at that
 * value. On creation it reads the user id from the launch extras, requests face values from
 * PresenterGoldValues, and fills a horizontal selector with five placeholder entries until
 * onGetGoldValuesSuccess replaces them and stores the balance. Choosing a value, by scrolling or
 * through goSelect, divides the balance by its price to drive the wave progress, YuEView and
 * exchangeable count. It then asks PresenterGoldGoods for goods, shown in a two-column grid or
 * replaced by the empty view.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMoney;
import com.obmerel.redpoint.adapter.GoldGoodsAdapter;
import com.obmerel.redpoint.bean.GoldGoodsBean;
import com.obmerel.redpoint.bean.GoldValuesBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGoldGoodsList;
import com.obmerel.redpoint.contract.ContractGoldValuesList;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dialog.DuihuanDialog;
import com.obmerel.redpoint.presenter.PresenterGoldGoods;
import com.obmerel.redpoint.presenter.PresenterGoldValues;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.AutoLocateHorizontalView;
import com.obmerel.redpoint.widget.WaveProgressView;
import com.obmerel.redpoint.widget.YuEView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 金币兑换
 */
public class ExchangeGoldCoinActivity extends BaseActivity implements ContractGoldValuesList.IView, ContractGoldGoodsList.IView, AdapterMoney.CallBack {
    /**
     * Extras key under which actionStart stores the user id and initView reads it back.
     */
    private static final String USER_ID = "USER_ID";
    @BindView(R.id.recycler_exchange_gold)
    RecyclerView recyclerExchangeGold;
    @BindView(R.id.imageView_dingdan)
    ImageView imageViewDingdan;
    @BindView(R.id.imageView4_shuomng)
    ImageView imageView4Shuomng;

    @BindView(R.id.waveProgressView)
    WaveProgressView waveProgressView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.textView10_power)
    TextView textView10Power;
    @BindView(R.id.textView10_changeamount)
    TextView textView10Changeamount;
    @BindView(R.id.tv_userpred)
    TextView tvUserpred;


    /**
     * Placeholder face values shown before the server responds; initView gives entry j the id j
     * and the price j (0 to 4), and the label text is only displayed.
     */
    String[] faceValueLabels = new String[]{"0(PRed)", "10(PRed)", "20(PRed)", "30(PRed)", "40(PRed)"};

    /**
     * Both presenters take this activity as their view and report back through the
     * ContractGoldValuesList and ContractGoldGoodsList callbacks below.
     */
    private PresenterGoldValues presenterGoldValues = new PresenterGoldValues(this);
    private PresenterGoldGoods presenterGoldGoods = new PresenterGoldGoods(this);
    private String userId;

    @BindView(R.id.recycler_exchange_golds)
    AutoLocateHorizontalView recyclerExchangeGolds;
    private AdapterMoney adapterMoney;
    @BindView(R.id.tv_yue)
    YuEView tvYue;
    private RelativeLayout rlEmpty;
    /**
     * Balance from the last face-value response; stays 0 until that response arrives.
     */
    private int userPred = 0;
    /**
     * Backing list for the selector; it is cleared and refilled in place rather than replaced,
     * then the adapter is notified.
     */
    List<GoldValuesBean.ValuesListBean> list;


    /**
     * Starts this activity with the given user id in its extras, which initView reads back.
     */
    public static void actionStart(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        UiSkip.startAty(context, ExchangeGoldCoinActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold_coin);
        // Binding must follow setContentView so the bound fields and click handlers find their
        // views before initView uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // rlEmpty is looked up by hand rather than bound, and onGetGoldGoodsSuccess toggles it.
        rlEmpty = findViewById(R.id.rlEmpty);
        if (getIntent() != null) {
            userId = getIntent().getExtras().getString(USER_ID);
            // Requests face values and balance for this user; the result arrives in
            // onGetGoldValuesSuccess or onGetGoldValuesFail.
            presenterGoldValues.doGetGoldValue(userId);
        }

        list = new ArrayList<>();
        for (int j = 0; j < faceValueLabels.length; j++) {
            GoldValuesBean.ValuesListBean bean = new GoldValuesBean.ValuesListBean();
            bean.setId(j);
            bean.setName(faceValueLabels[j]);
            bean.setPrice(j);
            list.add(bean);
        }


        adapterMoney = new AdapterMoney(this, list, this);
        waveProgressView.setWaveColor(getResources().getColor(R.color.halforange));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerExchangeGolds.setLayoutManager(linearLayoutManager);
        // Fires when the selected entry changes. With a balance of 25 and a price of 10, the ratio
        // is 2.5, so progress and YuEView are full and the count reads 2 after truncation. With a
        // balance of 5 and a price of 20, the ratio is 0.25, so both show 25 and the count reads
        // 0.
        recyclerExchangeGolds.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int position) {
                textView10Power.setText("" + list.get(position).getPrice());
                // 根据面值选择显示数据列表
                presenterGoldGoods.doGetGoldGoods(list.get(position).getPrice());
                // Both ints are turned into doubles via String, so the division keeps its fraction
                // instead of being integer division.
                double ratio = Double.parseDouble(String.valueOf(userPred)) / Double.parseDouble(String.valueOf(list.get(position).getPrice()));

                // A ratio of 1 or more means at least one exchange is affordable, so progress is
                // capped at 100 and the whole number of exchanges is shown.
                if (ratio >= 1) {
                    waveProgressView.setProgress(100);
                    tvYue.setValue(100.0, 30);
                    textView10Changeamount.setText(getResources().getString(R.string.keduihuanshul, "" + (int) ratio));
                } else {
                    textView10Changeamount.setText(getResources().getString(R.string.keduihuanshul, "0"));

                    waveProgressView.setProgress((int) (ratio * 100));
                    tvYue.setValue((int) (ratio * 100), 30);
                }
                tvYue.beginShowValue();
            }
        });
        // The initial selection is index 1, the second entry.
        recyclerExchangeGolds.setInitPos(1);
        // 可见的条目个数
        recyclerExchangeGolds.setItemCount(3);
        recyclerExchangeGolds.setAdapter(adapterMoney);
        // Languages 1 and 2 each pick their own notes page and order and notes icons; any other
        // value uses the _en variants.
        int appLanguage = SharedPreferencesUtil.getSelectLanguage(ExchangeGoldCoinActivity.this);//获取App缓存的语言设置
        if (appLanguage == 1) {
            urlChange = ApiConstants.getWebUrl() + "apphtml/exchangeNotes_zh_cn.html";

            imageViewDingdan.setBackground(getResources().getDrawable(R.drawable.dingdan));
            imageView4Shuomng.setBackground(getResources().getDrawable(R.drawable.shuoming));
        } else if (appLanguage == 2) {
            urlChange = ApiConstants.getWebUrl() + "apphtml/exchangeNotes.html";

            imageViewDingdan.setBackground(getResources().getDrawable(R.drawable.dingdan_tw));
            imageView4Shuomng.setBackground(getResources().getDrawable(R.drawable.shuoming_tw));
        } else {
            urlChange = ApiConstants.getWebUrl() + "apphtml/exchangeNotes_en.html";

            imageViewDingdan.setBackground(getResources().getDrawable(R.drawable.dingdan_en));
            imageView4Shuomng.setBackground(getResources().getDrawable(R.drawable.shuoming_en));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the face-value presenter its view is being destroyed.
        presenterGoldValues.onViewDestroy();
    }

    @Override
    public void onGetGoldValuesSuccess(GoldValuesBean goldValuesBean) {
        Logs.d("获取的面值列表数据", new Gson().toJson(goldValuesBean));

        Logs.d("获取的面值列表数据", "" + goldValuesBean.getUserPred());
        // This field feeds every later ratio on the screen; the same value is also saved under
        // USER_PRED.
        userPred = goldValuesBean.getUserPred();
        SharedPreferencesUtil.putInt(ExchangeGoldCoinActivity.this, "USER_PRED", userPred);

        tvUserpred.setText(getResources().getString(R.string.pred,"" + userPred));
        // The placeholders are dropped and replaced in place by the server's face values.
        list.clear();
        list.addAll(goldValuesBean.getValuesList());
        // defaultPrice becomes the price of the entry matching the default value. If several
        // match, the last one wins; if none matches, it stays 0.
        int defaultPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPrice() == goldValuesBean.getDefaultValue()) {
                // Each matching entry also moves the selector to its index and updates the
                // displayed price.
                recyclerExchangeGolds.moveToPosition(i);
                defaultPrice = list.get(i).getPrice();
                textView10Power.setText("" + defaultPrice);
            }
        }
        adapterMoney.notifyDataSetChanged();


        // When defaultPrice is 0 (no match), the ratio is forced to 0, so progress and the count
        // both show 0 instead of dividing by zero.
        double ratio = defaultPrice == 0 ? 0 : Double.parseDouble(String.valueOf(userPred)) / Double.parseDouble(String.valueOf(defaultPrice));
        if (ratio >= 1) {
            waveProgressView.setProgress(100);
            tvYue.setValue(100.0, 30);
            textView10Changeamount.setText(getResources().getString(R.string.keduihuanshul, "" + (int) ratio));
        } else {
            textView10Changeamount.setText(getResources().getString(R.string.keduihuanshul, "0"));

            waveProgressView.setProgress((int) (ratio * 100));
            tvYue.setValue((int) (ratio * 100), 30);
        }
        tvYue.beginShowValue();
        // Goods are requested for the default value itself, not for defaultPrice.
        presenterGoldGoods.doGetGoldGoods(goldValuesBean.getDefaultValue());
    }

    @Override
    public void onGetGoldValuesFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    private GoldGoodsAdapter goldGoodsAdapter;
    private List<GoldGoodsBean.DataBean> goodlistBeans;


    @Override
    public void onGetGoldGoodsSuccess(GoldGoodsBean goldGoodsBean) {
        Logs.d("获取的商品列表数据", new Gson().toJson(goldGoodsBean));
        goodlistBeans = goldGoodsBean.getData();
        if (goodlistBeans != null) {
            if (goodlistBeans.size() > 0) {
                recyclerExchangeGold.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);
            } else {
                recyclerExchangeGold.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerExchangeGold.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
        // A new two-column grid manager and a new adapter replace the previous ones on every goods
        // response.
        recyclerExchangeGold.setLayoutManager(new GridLayoutManager(this, 2));

        goldGoodsAdapter = new GoldGoodsAdapter(ExchangeGoldCoinActivity.this, goodlistBeans);
        recyclerExchangeGold.setAdapter(goldGoodsAdapter);
    }

    @Override
    public void onGetGoldGoodsFail(String msg) {
        ToastUtils.showShortToast(msg);
        // A failure whose message equals this fixed string logs the user out, opens the login
        // screen and closes this one; any other failure only shows the toast.
        if (msg.equals("\u767b\u5f55\u8d85\u65f6")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(ExchangeGoldCoinActivity.this, "");
            finish();
        }
    }

    private Timer timer = null;
    private TimerTask task = null;
    private int i = 0;
    private int all = 0;

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.imageView_dingdan, R.id.imageView4_shuomng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imageView_dingdan:
                //兑换记录
                BillListActivity.actionStart(ExchangeGoldCoinActivity.this);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.imageView4_shuomng:

                // urlChange was chosen in initView from the app language, so the dialog shows the
                // notes page for that language.
                duihuanDialog = new DuihuanDialog(ExchangeGoldCoinActivity.this, urlChange);
                duihuanDialog.show();
                break;
        }
    }

    private DuihuanDialog duihuanDialog;
    /**
     * Stays empty until initView picks the language-specific notes page.
     */
    private String urlChange = "";

    @Override
    public void goSelect(GoldValuesBean.ValuesListBean valuesListBean, int position) {
        textView10Power.setText("" + valuesListBean.getPrice());
        recyclerExchangeGolds.moveToPosition(position);

        // For example, a balance of 40 and a price of 30 give about 1.33, so progress is 100 and
        // the count reads 1.
        double ratio = Double.parseDouble(String.valueOf(userPred)) / Double.parseDouble(String.valueOf(valuesListBean.getPrice()));
        if (ratio >= 1) {
            waveProgressView.setProgress(100);
            tvYue.setValue(100.0, 30);
            textView10Changeamount.setText(getResources().getString(R.string.keduihuanshul, "" + (int) ratio));
        } else {
            textView10Changeamount.setText(getResources().getString(R.string.keduihuanshul, "0"));

            waveProgressView.setProgress((int) (ratio * 100));
            tvYue.setValue((int) (ratio * 100), 30);
        }
        tvYue.beginShowValue();
        // Requests goods for the picked price, and the result lands in onGetGoldGoodsSuccess or
        // onGetGoldGoodsFail.
        presenterGoldGoods.doGetGoldGoods(valuesListBean.getPrice());
    }
}
