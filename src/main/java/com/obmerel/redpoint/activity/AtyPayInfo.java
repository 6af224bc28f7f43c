/*
 * Runs the payment screen for one order. It reads the order id from the launching intent, asks the
 * server for payment details, and shows the price, how many reward points may be spent, and the
 * balance. A TextWatcher recomputes the cash due and the points earned as the user types a point
 * amount, and sets a flag when points cover the whole price. Confirm then goes one of two ways: a
 * password check followed by the order payment, or a popup of server-supplied pay types whose
 * confirm button posts the payment and may start a WeChat or Alipay order. Results come back
 * through presenter callbacks, an EventBus subscriber, Handlers and onActivityResult, and success
 * opens the order state screen.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterPay;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractBCAliOrder;
import com.obmerel.redpoint.contract.ContractBCWechatOrder;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractDaFeng;
import com.obmerel.redpoint.contract.ContractPayInfo;
import com.obmerel.redpoint.contract.ContractPayforOrder;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParamBCWechatOrder;
import com.obmerel.redpoint.dao.net.param.ParamPayInfo;
import com.obmerel.redpoint.dao.net.param.ParamPayforOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeAliOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeDaFeng;
import com.obmerel.redpoint.dao.net.respone.ResponePayInfo;
import com.obmerel.redpoint.dao.net.respone.ResponseBCWechatOrder;
import com.obmerel.redpoint.entity.WXPayEntryEntity;
import com.obmerel.redpoint.presenter.PresenterAliOrder;
import com.obmerel.redpoint.presenter.PresenterBCWechatOrder;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterDaFeng;
import com.obmerel.redpoint.presenter.PresenterPayInfo;
import com.obmerel.redpoint.presenter.PresenterPayforOrder;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.ZFBPayResult;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.widget.pswpop.SelectPopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for six presenters, the adapter callback and both password-popup listeners. As
 * a Runnable it also runs on a background thread to fetch a transaction number, and as a
 * Handler.Callback it handles the result of that fetch on the main thread.
 */
public class AtyPayInfo extends BaseActivity implements Handler.Callback , ContractDaFeng.IView, AdapterPay.CallBack, ContractPayInfo.IView, SelectPopupWindow.OnForgetPswClickListener,
        SelectPopupWindow.OnPopWindowClickListener, PopupWindow.OnDismissListener, ContractBCWechatOrder.IView, ContractBCAliOrder.IView, ContractConfirmPsw.IView, ContractPayforOrder.IView,Runnable {
    /**
     * Set from the intent in initView and copied into every request parameter. It is also passed
     * to the order state and bank web screens when a payment completes.
     */
    String resultOrderId = "";

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.editText_userpred)
    EditText editTextUserpred;
    @BindView(R.id.textView_membermoney)
    TextView textViewMembermoney;
    @BindView(R.id.textView_originalmoney)
    TextView textViewOriginalmoney;
    @BindView(R.id.tv_usered)
    TextView tvUsered;
    @BindView(R.id.tv_usemoney)
    TextView tvUsemoney;
    @BindView(R.id.tv_getpred)
    TextView tvGetpred;
    @BindView(R.id.tv_usepred)
    TextView tvUsepred;
    @BindView(R.id.tv_haspred)
    TextView tvHaspred;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private TranslateAnimation animation;
    private RecyclerView rvType;
    private AdapterPay adapterPay;
    private PopupWindow popupWindow;
    private RelativeLayout rlback;
    private TextView tvConfirms;
    private View popupView;
    private String token;

    /**
     * Percent string from the pay info response. The cash still due is multiplied by it to give
     * the points earned; an empty value or "0" gives zero.
     */
    private String precent = "0";
    /**
     * Largest point amount usable on this order, taken from getPredPay. The TextWatcher clamps the
     * typed amount to this value.
     */
    int userhasRd = 0;
    int userhasRdAll = 0;
    /**
     * These parameter objects live for the whole screen. mParamPayforOrder collects the point
     * amount, pay type and price step by step before each doPayforOrder call, so whatever was set
     * last is what gets sent.
     */
    private ParamPayInfo mParamPayInfo = new ParamPayInfo();
    private PresenterPayInfo mPresenterPayInfo = new PresenterPayInfo(this);
    private ParaConfirmPsw mParaConfirmPsw = new ParaConfirmPsw();
    private PresenterConfirmPsw mPresenterConfirmPsw =new PresenterConfirmPsw(this);
    private ParamPayforOrder mParamPayforOrder = new ParamPayforOrder();
    private PresenterPayforOrder mPresenterPayforOrder = new PresenterPayforOrder(this);
    private PresenterDaFeng mPresenterDaFeng = new PresenterDaFeng(this);
    String userId = "";
    /**
     * Cash price as a string from getUserPay. Empty or "0" makes the cash due zero.
     */
    String memberPrice = "0";
    int StoreId = 0;
    /**
     * True when the points entered cover the full price. It decides whether confirm goes down the
     * password path or opens the pay type popup.
     */
    boolean ispayforPRed = false;
    String urlpay ="";
    String region = "";
    /**
     * Becomes false once loading the pay info fails. After that, confirm shows a toast and does
     * nothing else.
     */
    boolean ispaySuccess = true;
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_REGION_ID = "KEY_REGION_ID";

    @BindView(R.id.imageView_wenhao)
    ImageView imageViewWenhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        ButterKnife.bind(this);
        mContext = this;
        mHandler = new Handler(this);
        // This API instance is the one that later sends the WeChat PayReq in
        // onGetBCWechatOrderSuccess.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        initView();
    }

    /**
     * Fills the shared parameters and requests the pay info. Paytype "0" and price "0" are the
     * defaults used by the points-only path; the popup branches overwrite them.
     * mParamBCWechatOrder can be used here because field initializers run when the object is
     * built, before onCreate.
     */
    private void initView() {
        Intent intent = getIntent();
        resultOrderId = intent.getStringExtra(KEY_ORDER_ID);
        region = intent.getStringExtra(KEY_REGION_ID);
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        mParamPayInfo.setUserId(userId);
        mParamPayInfo.setOrderid(resultOrderId);
        mParaConfirmPsw.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", ""));
        mParaConfirmPsw.setNewpaypw("");
        mParamPayforOrder.setOrderid(resultOrderId);
        mParamPayforOrder.setPaytype("0");
        mParamPayforOrder.setPrice("0");
        mParamBCWechatOrder.setUserToken(SharedPreferencesUtil.getString(this, "USER_ID", ""));
        mParamBCWechatOrder.setOrderId(resultOrderId);
        mPresenterPayInfo.doGetPayInfo(mParamPayInfo);
        editTextUserpred.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as spending zero points.
                String usePred = s.toString().trim();
                if(usePred.equals("")){
                    usePred = "0";
                }
                // Integer.parseInt is used, so the text must be a whole number that fits in an
                // int.
                if(Integer.parseInt(usePred) > userhasRd){
                    ToastUtils.showShortToast(getResources().getString(R.string.zuiduokeyong) + userhasRd + "PRed");
                    // Setting the clamped text fires afterTextChanged again. That second run
                    // passes the check and updates the views. For example, with userhasRd 50,
                    // typing 80 is replaced by "50".
                    editTextUserpred.setText(""+userhasRd);
                    return;
                }
                tvUsered.setText(usePred);
                double mon = 0;
                // One point takes one unit off the price. Example: memberPrice "120.50" and 20
                // points give mon = 100.5.
                if(!ExampleUtil.isEmpty(memberPrice) && !memberPrice.equals("0")){
                    mon = Double.parseDouble(memberPrice) - Double.parseDouble(usePred);
                }else {
                    mon = 0;
                }
                // When points meet or exceed the price, the cash due is held at 0 and the
                // points-only path is selected.
                if(mon <= 0){
                    ispayforPRed = true;
                    mon = 0;
                }else {
                    ispayforPRed = false;
                }
                int earnedPred = 0;
                if(ExampleUtil.isEmpty(precent) || precent.equals("0")){
                    earnedPred = 0;
                }else {
                    // The cast truncates. Example: mon 100.5 with precent "0.1" gives 10.05, which
                    // becomes 10 points earned.
                    earnedPred = (int)(mon * Double.parseDouble(precent));
                }
                // Only the displayed cash is rounded half-up to two decimals. The popup later
                // sends this displayed text as the payment price.
                BigDecimal b = new BigDecimal(mon);
                double f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                tvUsemoney.setText(""+f1);
                tvGetpred.setText(""+(earnedPred));
                tvUsepred.setText(usePred);
                // The points left are the locally stored "getRedpoints" balance minus the points
                // typed, not a value from the pay info response.
                int ownedPred = SharedPreferencesUtil.getInt(AtyPayInfo.this,"getRedpoints",0);
                int remainingPred = ownedPred-Integer.parseInt(usePred);
                tvHaspred.setText(""+(remainingPred));
            }
        });
        // The language setting chooses which help page the question-mark icon opens. Values 1 and
        // 2 each have their own page, and any other value falls back to the third.
        int langu = SharedPreferencesUtil.getSelectLanguage(this);
        if (langu == 1){
            urlpay = ApiConstants.getWebUrl() + "apphtml/pay_zh_cn.html";
        }else if(langu == 2){
            urlpay = ApiConstants.getWebUrl() + "apphtml/pay.html";
        }else {
            urlpay = ApiConstants.getWebUrl() + "apphtml/pay_en.html";
        }

    }


    /**
     * Puts the order id and region under the same keys that initView reads back, then starts this
     * screen.
     */
    public static void actionStart(Context context,String orderId , String region){
        Bundle bundle=new Bundle();
        bundle.putString(KEY_ORDER_ID,orderId);
        bundle.putString(KEY_REGION_ID,region);
        UiSkip.startAty(context, AtyPayInfo.class,bundle);
    }



    /**
     * Fills the screen assuming the user spends the full allowed amount, userhasRd. It also saves
     * the merchant id and percent that later payment steps use.
     */
    @Override
    public void onGetPayInfoSuccessed(ResponePayInfo responePayInfo) {
        StoreId = responePayInfo.getMerId();
        precent = responePayInfo.getPercent();
        textViewTitle.setText(responePayInfo.getMerName());
        memberPrice = responePayInfo.getUserPay();
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        // Double.parseDouble needs both price strings to be numeric. DecimalFormat "0.00" then
        // shows, for example, 12.5 as "12.50".
        Double memberMoney=Double.parseDouble(memberPrice);
        textViewMembermoney.setText(decimalFormat.format(memberMoney));
        Double originalMoney=Double.parseDouble(responePayInfo.getOriginalPrice());
        textViewOriginalmoney.setText(decimalFormat.format(originalMoney));
        userhasRd = responePayInfo.getPredPay();
        userhasRdAll = responePayInfo.getUserPred();
        tvUsered.setText(""+userhasRd);
        editTextUserpred.setHint(getResources().getString(R.string.zuiduokeyong) + "  " + userhasRd + "PRed");
        String usePred = "" + userhasRd;
        if(usePred.equals("")){
            usePred = "0";
        }
        double mon = 0;
        if(!ExampleUtil.isEmpty(memberPrice) && !memberPrice.equals("0")){
            mon = Double.parseDouble(memberPrice) - Double.parseDouble(usePred);
        }else {
            mon = 0;
        }
        BigDecimal b = new BigDecimal(mon);
        double f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        // Points earned here use the rounded cash and are zero unless the cash due is positive.
        int earnedPred= f1 > 0 ? (int) (f1 * Double.parseDouble(precent)) : 0;
        tvUsemoney.setText(""+f1);
        tvGetpred.setText(""+earnedPred);
        tvUsepred.setText(""+userhasRd);
        // The initial balance comes from the cached user info. Later updates from the TextWatcher
        // use the stored "getRedpoints" value instead.
        tvHaspred.setText(""+ UserManager.getInstance().getUserInfo().getPred());
        // Appends to paytypeList without clearing it first. The popup adapter is built on this
        // same list.
        for (int i = 0 ; i < responePayInfo.getPayTypes().size() ; i++){
            paytypeList.add(responePayInfo.getPayTypes().get(i));
        }
    }

    /**
     * Clears the figures and sets ispaySuccess to false, so confirm is blocked from then on.
     */
    @Override
    public void onGetPayInfoFailed(String error) {
        LogUtils.e("onGetPayInfoFailed="+error);
        ispaySuccess = false;
        textViewMembermoney.setText("");
        textViewOriginalmoney.setText("");
        tvUsered.setText("");
        // Clearing the edit text fires the TextWatcher, which writes zero-based figures into the
        // views. The clears after this line run later and overwrite those figures, so this line
        // must stay before them.
        editTextUserpred.setText("");
        tvUsemoney.setText("");
        tvGetpred.setText("");
        tvUsepred.setText("");
        tvHaspred.setText("");
        ToastUtils.showShortToast(error);
    }


    @OnClick({R.id.imageView_wenhao ,R.id.rl_back ,R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_wenhao:
                AtyWebview.actionStart(this, urlpay , "" , null);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Stops here if the pay info never loaded.
                if(!ispaySuccess){
                    ToastUtils.showShortToast(getResources().getString(R.string.erweimashixiao));
                    return;
                }
                // When the field is empty, it is filled with userhasRd. This fires the
                // TextWatcher, which sets ispayforPRed before the check below reads it.
                if(TextUtils.isEmpty(editTextUserpred.getText().toString().trim())){
                    editTextUserpred.setText(""+userhasRd);
                }
                if (ispayforPRed) {
                    // The points-only path needs a pay password. An "IS_SET_PSW" value of 0 sends
                    // the user to set one up first.
                    if(SharedPreferencesUtil.getInt(this,"IS_SET_PSW",0) == 0){
                        ToastUtils.showShortToast(getResources().getString(R.string.qingxianshezhi));
                        AtyChangPay.actionStart(this, 0);
                    }else {
                        // Only the point amount is updated here. Paytype and price keep the "0"
                        // values set in initView.
                        mParamPayforOrder.setRedpoints(editTextUserpred.getText().toString());
                        hideSoftKeyboard(this);
                        inoutPsw();
                    }
                } else {
                    // This guard keeps showPyinfo from reading paytypeList.get(0) on an empty
                    // list.
                    if (paytypeList.isEmpty()) {
                        break;
                    }
                    showPyinfo();
                    lightoff();
                }
                break;
        }
    }

    /**
     * Pay type codes from the server, shown by the popup adapter. The adapter's selection reaches
     * selectPayType through getClassify.
     */
    private List<Integer> paytypeList = new ArrayList<>();
    /**
     * Builds the popup only once and reuses it on later calls. selectPayType is reset to the first
     * type only on that first build, so a later choice stays selected when the popup reopens.
     */
    private void showPyinfo() {
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.pop_showpaytype, null);
            rlback = (RelativeLayout) popupView.findViewById(R.id.rl_pop_back);
            tvConfirms  = popupView.findViewById(R.id.tv_confirm);
            selectPayType = paytypeList.get(0);
            rvType =  popupView.findViewById(R.id.rl_paytype);
            rvType.setLayoutManager(new LinearLayoutManager(this));
            adapterPay = new AdapterPay(this, paytypeList, this);
            rvType.setAdapter(adapterPay);
            popupWindow = new PopupWindow(popupView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside close the popup. The dismiss listener then restores the window's brightness.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Slides the popup from one parent height below its place up to its resting position
            // over 200 ms.
            animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            // Every branch fills mParamPayforOrder before posting it, and the price always comes
            // from the displayed cash. Setting donotJump stops onPayforOrderSuccessed from opening
            // the order state screen. Type 3 sends zero points and leaves donotJump as it was.
            // Type 5 only shows a toast.
            tvConfirms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectPayType == 4){//银联
                        // Type 4 also starts this activity's run() on a new thread to fetch a
                        // transaction number. handleMessage dismisses this progress dialog when
                        // the fetch finishes.
                        mLoadingDialog = ProgressDialog.show(mContext, "",
                                getResources().getString(R.string.zhnegzainuli), true);
                        new Thread(AtyPayInfo.this).start();
                        donotJump = true;
                        mParamPayforOrder.setRedpoints(editTextUserpred.getText().toString());
                        mParamPayforOrder.setPaytype("4");
                        mParamPayforOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,"");
                    }else  if (selectPayType == 5){
                        ToastUtils.showShortToast("功能尚在研发中，敬请期待...");
                    }else  if (selectPayType == 7){//澳门国际银行
                        donotJump = true;
                        mParamPayforOrder.setRedpoints(editTextUserpred.getText().toString());
                        mParamPayforOrder.setPaytype("7");
                        mParamPayforOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,"");
                    }else  if (selectPayType == 8){//大丰银行
                        donotJump = true;
                        mParamPayforOrder.setRedpoints(editTextUserpred.getText().toString());
                        mParamPayforOrder.setPaytype("8");
                        mParamPayforOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,"");
                    }else  if (selectPayType == 3){
                        mParamPayforOrder.setRedpoints("0");
                        mParamPayforOrder.setPaytype("3");
                        mParamPayforOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,"");
                    }else  if (selectPayType == 1){//中银微信
                        donotJump = true;
                        mParamPayforOrder.setRedpoints(editTextUserpred.getText().toString());
                        mParamPayforOrder.setPaytype("1");
                        mParamPayforOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,"");
                        mParamBCWechatOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterBCWechatOrder.doGetBCWechatOrder(mParamBCWechatOrder);
                    }else  if (selectPayType == 2){//中银支付宝
                        donotJump = true;
                        mParamPayforOrder.setRedpoints(editTextUserpred.getText().toString());
                        mParamPayforOrder.setPaytype("2");
                        mParamPayforOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,"");
                        mParamBCWechatOrder.setPrice(tvUsemoney.getText().toString().trim());
                        mPresenterAliOrder.doGetBCAliOrder(mParamBCWechatOrder);
                    }
                    // The popup closes for every type, including type 5 and any code not matched
                    // above.
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        // When the popup is already showing, it is closed before being shown again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation(tvConfirm, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }
    /**
     * Dims the whole activity window to 30% while the popup is open.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Does nothing when no view has focus, because the keyboard is hidden using the focused view's
     * window token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void OnForgetPswClickListener() {
    }
    private SelectPopupWindow menuWindow;

    /**
     * Creates a new password popup on each call. The offset is the decor height minus the bottom
     * of the visible frame, which is the part covered by system UI. Example: a decor height of
     * 2000 and a rect bottom of 1900 raise the popup by 100 px.
     */
    public void inoutPsw() {
        menuWindow = new SelectPopupWindow(this, this, this, 0, 0);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int displayHeight = getWindow().getDecorView().getHeight();
        int popWindowHeight = displayHeight - rect.bottom;
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, popWindowHeight);
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean isComplete) {
        // Acts only once the full password has been entered. The raw password goes into the
        // parameter, and an RSA-encrypted copy made with the stored public key is passed to the
        // presenter.
        if (isComplete) {
            mParaConfirmPsw.setOldpaypw(psw);
            mPresenterConfirmPsw.doConfirmPsw(mParaConfirmPsw, RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this,"RSAPUBLICKEY",""),psw));
        }

    }

    /**
     * Restores full window opacity, then pays. A password longer than 6 characters is passed
     * unchanged; a shorter one is first encrypted with the stored public key.
     */
    @Override
    public void onConfirmPswSuccess(String okmessage, String psw) {
        setWindowAlpha(this,1f);
        ToastUtils.showShortToast(okmessage);
        if(psw.length()>6){
            mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,psw);
        }else {
            mPresenterPayforOrder.doPayforOrder(mParamPayforOrder,RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this,"RSAPUBLICKEY",""),psw));
        }
    }

    @Override
    public void onConfirmPswFailure(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onPayforOrderSuccessed(String o) {
        // Only the points-only path and type 3 reach this jump. The other pay types wait for their
        // own result callbacks.
        if(!donotJump){
            AtyOrderState.actionStart(this,resultOrderId,tvGetpred.getText().toString());
            finish();
        }
        // selectPayType still holds the choice made in the popup. Type 8 then asks for extra bank
        // info, and type 7 opens a bank web page built from the service base URL and the order id.
        if(selectPayType == 8){
            mPresenterDaFeng.doGetDaFengInfo(mParamPayInfo);
        }else if(selectPayType == 7){
            LogUtils.e("KEY_ORDER_ID="+KEY_ORDER_ID);
            AtyWebviewBank.actionStart(mContext , ServiceUrlManager.getServiceBaseUrl() + "iboc_page?orderId=" + resultOrderId, getResources().getString(R.string.aomenguojiyinhang), resultOrderId ,tvGetpred.getText().toString(),StoreId);
            finish();
        }

    }
    @Override
    public void onGetDaFengSuccessed(ResponeDaFeng responeDaFeng) {

    }

    @Override
    public void onGetDaFengFailed(String error) {

    }


    @Override
    public void onPayforOrderFailed(String error) {
        ToastUtils.showShortToast(error);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Used in run() when AppRpApplication.getServerSetting() returns null. Otherwise
     * "/sim/getacptn" is added to that setting.
     */
    private static final String TN_URL_01 = "http://101.231.204.84:8091/sim/getacptn";
    public static final String LOG_TAG = "PayDemo";
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    int startpay(Activity act, String tn, int serverIdentifier) {
        return 0;
    }

    public static final int PLUGIN_VALID = 0;
    /**
     * This mode string is passed along with the transaction number and to the result check in
     * onActivityResult.
     */
    private final String mMode = "01";
    /**
     * The what code that marks Alipay result messages sent from toPayAli's thread.
     */
    private final static int SDK_PAY_FLAG = 1;
    /**
     * Set by the popup branches that finish through a separate result path. It is read only in
     * onPayforOrderSuccessed.
     */
    boolean donotJump  = false;
    private Context mContext = null;
    private ProgressDialog mLoadingDialog = null;
    private int mGoodsIdx = 0;
    private Handler mHandler = null;
    /**
     * Created on the thread that builds the activity, so its messages from the payment thread are
     * handled there. msg.obj is the result map from PayTask.payV2. Success opens the order state
     * screen; any other status shows a failure toast.
     */
    private Handler mAliHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    ZFBPayResult payResult = new ZFBPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, CODE_9000)) {
                        ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
                        AtyOrderState.actionStart(AtyPayInfo.this,resultOrderId,tvGetpred.getText().toString());
                        finish();
                    } else {
                        ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void doStartUnionPayPlugin(Activity act, String tn, String mode) {
    }

    /**
     * Runs off the main thread. It reads the whole response one byte at a time and turns it into a
     * string using the default charset, with a 120-second connect timeout. On any exception tn
     * stays null. A message is still posted, so handleMessage always runs and closes the progress
     * dialog.
     */
    @Override
    public void run() {
        String tnInitUrl = AppRpApplication.getServerSetting() == null ? TN_URL_01 : AppRpApplication.getServerSetting() + "/sim/getacptn";
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        String tn = null;
        try {
            URL url = new URL(tnInitUrl);
            URLConnection ucon = url.openConnection();
            ucon.setConnectTimeout(120000);
            is = ucon.getInputStream();
            int i = -1;
            bos = new ByteArrayOutputStream();
            while ((i = is.read()) != -1) {
                bos.write(i);
            }
            tn = bos.toString();
            // The streams are closed here on success. The finally block closes the input stream
            // again if it exists, which covers the exception path.
            is.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Message msg = mHandler.obtainMessage();
        msg.obj = tn;
        mHandler.sendMessage(msg);
    }
    /**
     * Runs on the main thread through mHandler, which was created in onCreate with this activity
     * as its callback. A null or empty transaction number shows a network error dialog. Returning
     * false leaves the message open to the Handler's own handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Logs.e(LOG_TAG, " "+msg.obj);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.cuowutishi));
            builder.setMessage(getResources().getString(R.string.wangluolianjieshibai));
            builder.setNegativeButton(getResources().getString(R.string.queding), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            builder.create().show();
        } else {
            doStartUnionPayPlugin(this, (String) msg.obj, mMode);
        }
        return false;
    }

    /**
     * Reads the "pay_result" extra and compares it to success, fail and cancel, ignoring case. On
     * success with "result_data", the JSON's "sign" and "data" fields are checked, and a passing
     * check opens the order state screen. A JSON parse error shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            return;
        }

        String msg = "";
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");

                    boolean ret = verify(dataOrg, sign, mMode);

                    if (ret) {
                        msg = getResources().getString(R.string.paysuccess);
                        AtyOrderState.actionStart(this,resultOrderId,tvGetpred.getText().toString());
                        finish();

                    } else {
                        msg = getResources().getString(R.string.payfailed);
                        showmessage(msg);
                    }
                } catch (JSONException e) {
                }
            }
            msg = getResources().getString(R.string.paysuccess);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = getResources().getString(R.string.payfailed);
            showmessage(msg);
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = getResources().getString(R.string.yonghuquxiaole);
            showmessage(msg);
        }

    }
    /**
     * Shows msg in a result dialog whose only button closes it.
     */
    private void showmessage(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.zhifujieguotongzhi));
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton(getResources().getString(R.string.queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }
    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }


    /**
     * Field initializers run in the order they are written, and all of them run before onCreate,
     * so initView and the popup handler find these objects ready.
     */
    private PresenterAliOrder mPresenterAliOrder = new PresenterAliOrder(this);
    ParamBCWechatOrder mParamBCWechatOrder = new ParamBCWechatOrder();
    private PresenterBCWechatOrder mPresenterBCWechatOrder = new PresenterBCWechatOrder(this);

    /**
     * EventBus delivers the WeChat payment status on the main thread. 0 opens the order state
     * screen and finishes. Codes -1 to -5 each show their own toast, and any other value shows the
     * generic failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payment(WXPayEntryEntity error){
        switch (error.getPayStatus()){
            case 0:
                ToastUtils.showShortToast(getResources().getString(R.string.paysuccess));
                AtyOrderState.actionStart(this,resultOrderId,tvGetpred.getText().toString());
                finish();
                break;
            case -1:
                ToastUtils.showShortToast(getResources().getString(R.string.zhifushibai));
                break;
            case -2:
                ToastUtils.showShortToast(getResources().getString(R.string.yonghudianjiquxiao));
                break;
            case -3:
                ToastUtils.showShortToast(getResources().getString(R.string.fasongshibai));
                break;
            case -4:
                ToastUtils.showShortToast(getResources().getString(R.string.zuiduokeyong));
                break;
            case -5:
                ToastUtils.showShortToast(getResources().getString(R.string.weixinbuzhichi));
                break;
            default:
                ToastUtils.showShortToast(getResources().getString(R.string.payfailed));
                break;
        }
    }

    /**
     * Copies the server's WeChat order fields into a PayReq, turning the int timestamp into a
     * string, and hands it to the WeChat app through api.
     */
    @Override
    public void onGetBCWechatOrderSuccess(ResponseBCWechatOrder baseResponse) {
        PayReq req = new PayReq();
        req.appId	 = baseResponse.getAppid();
        req.partnerId = baseResponse.getPartnerid();
        req.prepayId = baseResponse.getPrepayid();
        req.nonceStr = baseResponse.getNoncestr();
        req.timeStamp = Integer.toString(baseResponse.getTimestamp());
        req.packageValue = baseResponse.getPackageX();
        req.sign = baseResponse.getSign();
        req.extData = "app data";
        api.sendReq(req);

    }

    @Override
    public void onGetBCWechatOrderFailure(String error) {

    }

    /**
     * The info string is the signed order that the Alipay SDK takes directly.
     */
    @Override
    public void onGetBCAliOrderSuccess(ResponeAliOrder responeAliOrder) {
        toPayAli(responeAliOrder.getInfo());
    }

    @Override
    public void onGetBCAliOrderFailure(String error) {

    }


    /**
     * Shows a dialog with a single OK button. Passing null means nothing runs when it is
     * dismissed.
     */
    private void showAlert(Activity ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static final String CODE_9000 = "9000";
    /**
     * Opens the order state screen with the earned points shown, then closes this screen.
     */
    private void showSuccess() {
        AtyOrderState.actionStart(this,resultOrderId,tvGetpred.getText().toString());
        finish();
    }

    private void showAlert(Activity ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new androidx.appcompat.app.AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(getResources().getString(R.string.queding), null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true
     * argument lets the SDK show its own loading view. The result map is posted to mAliHandler
     * tagged with SDK_PAY_FLAG.
     */
    private void toPayAli(final String orderInfo) {
        // 必须异步调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = new PayTask(AtyPayInfo.this).payV2(orderInfo, true);
                mAliHandler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Starts at 1, is replaced by the first server pay type when the popup is first built, and is
     * changed again by getClassify.
     */
    private int selectPayType = 1;
    /**
     * Called by AdapterPay. The argument is stored as is and compared with the pay type codes in
     * the popup's confirm handler and in onPayforOrderSuccessed.
     */
    @Override
    public void getClassify(int position) {
        selectPayType = position;
    }
    /**
     *alpha   透明度 范围是：0---1
     */
    private void setWindowAlpha(Activity context,float alpha) {
        // Values outside 0 to 1 are ignored and leave the window unchanged.
        if(alpha < 0||alpha > 1){
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        // Full opacity removes the dim-behind flag; any lower value adds it.
        if(alpha == 1.0){
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else{
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


}
