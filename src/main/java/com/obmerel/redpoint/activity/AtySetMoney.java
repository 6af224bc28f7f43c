/*
 * Lets the user type an amount for one merchant and create an order for it, then moves on to the
 * payment screen. Merchant details come in as intent extras from actionStart. A non-empty name is
 * shown directly and the passed id is used for the order. Otherwise the merchant is fetched
 * through PresenterQrMerhant, and its callback fills in the order's merchant id, title and icon.
 * merchantReady gates order creation, and a successful order opens AtyPayInfo with the returned
 * order id and the region extra, then closes this screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractCreatOrder;
import com.obmerel.redpoint.contract.ContractQrMerhant;
import com.obmerel.redpoint.dao.net.param.ParamCreatOrder;
import com.obmerel.redpoint.dao.net.param.ParamMerchantId;
import com.obmerel.redpoint.dao.net.respone.ResponeCreatOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeQrMerhant;
import com.obmerel.redpoint.presenter.PresenterCreatOrderv;
import com.obmerel.redpoint.presenter.PresenterQrMerhant;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

public class AtySetMoney extends BaseActivity implements ContractQrMerhant.IView, ContractCreatOrder.IView {
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_REGION_ID = "KEY_REGION_ID";
    public static final String KEY_ICON_ID = "KEY_ICON_ID";
    public static final String KEY_NAME_ID = "KEY_NAME_ID";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.imageView_user)
    CircleImageView imageViewUser;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.editText_money)
    EditText editTextMoney;
    @BindView(R.id.btn_agree_protocol_and_start)
    Button btnAgreeProtocolAndStart;
    /**
     * Request for the merchant lookup; it carries the merchant id and user id set in initView and
     * is sent again whenever a tap finds the merchant not ready.
     */
    private ParamMerchantId paramMerchantId = new ParamMerchantId();
    private PresenterQrMerhant presenterQrMerhant=new PresenterQrMerhant(this);
    private ParamCreatOrder paramCreatOrder=new ParamCreatOrder();
    private PresenterCreatOrderv presenterCreatOrderv=new PresenterCreatOrderv(this);
    /**
     * The defaults here are replaced in initView by the stored user id and the intent extras.
     */
    private String userId="0";
    private String merId="0";
    private String region="macao";
    private String merIcon="";
    private String merName="";
    /**
     * Becomes true only once paramCreatOrder has a merchant id, either from the extras or from the
     * lookup response.
     */
    private boolean merchantReady=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setmoney);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userId=""+ SharedPreferencesUtil.getString(this,"USER_ID","");
        merId=getIntent().getStringExtra(KEY_ORDER_ID);
        region=getIntent().getStringExtra(KEY_REGION_ID);
        merIcon=getIntent().getStringExtra(KEY_ICON_ID);
        merName=getIntent().getStringExtra(KEY_NAME_ID);
        paramMerchantId.setMerid(merId);
        paramMerchantId.setUserId(userId);
        // A non-empty name is taken to mean the caller already knows the merchant, so no network
        // lookup is made.
        if(!merName.equals("")){
            paramCreatOrder.setMerid(merId);
            merchantReady=true;
            tvName.setText(merName);
            Glide.with(this).load(merIcon).into(imageViewUser);
        }else{
            presenterQrMerhant.doGetQrMerhant(paramMerchantId);
        }
      paramCreatOrder.setSource("");
    }

    /**
     * All four values travel as string extras under the KEY_ constants that initView reads back.
     */
    public static void actionStart(Context context,String merchantId,String region,String icon,String name) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, merchantId);
        bundle.putString(KEY_REGION_ID, region);
        bundle.putString(KEY_ICON_ID, icon);
        bundle.putString(KEY_NAME_ID, name);
        UiSkip.startAty(context, AtySetMoney.class, bundle);

    }

    @Override
    public void onGetQrMerhantSuccessed(ResponeQrMerhant responeQrMerhant) {
        // The order uses the store id from the response, not the id passed in the extras.
        paramCreatOrder.setMerid(String.valueOf(responeQrMerhant.getStoreId()));
        merchantReady=true;
        tvName.setText(responeQrMerhant.getStoreTitle());
        // The icon value from the response is a path, so it is appended to a fixed base address
        // before loading.
        Glide.with(this).load("https://media-store.example/"+responeQrMerhant.getStoreIcon()).into(imageViewUser);
    }

    @Override
    public void onGetQrMerhantFailed(String msg) {
        // merchantReady stays false, so the next tap on the button retries the lookup.
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.btn_agree_protocol_and_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_agree_protocol_and_start:
                // The trimmed text is later sent as the price as it is, without being parsed as a
                // number.
                String money=editTextMoney.getText().toString().trim();
                if(TextUtils.isEmpty(money)){
                    ToastUtils.showShortToast(getResources().getString(R.string.qingshurujine));
                }else if(!merchantReady){
                    presenterQrMerhant.doGetQrMerhant(paramMerchantId);
                }else{
                    paramCreatOrder.setPrice(money);
                    presenterCreatOrderv.doCreatOrder(paramCreatOrder);
                }
                break;
            default:
        }
    }

    @Override
    public void onCreatOrderSuccessed(ResponeCreatOrder responeCreatOrder) {
        // The region comes from the launch extras.
        AtyPayInfo.actionStart(this,responeCreatOrder.getOrderid(),region);
        finish();
    }

    @Override
    public void onCreatOrderFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
