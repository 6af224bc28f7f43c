/*
 * Lets the user exchange one gold-priced goods item for a chosen quantity and pick the branch and
 * phone dialing code the order is sent with. The item arrives as an intent extra, and a branch
 * list for its bank is fetched over HTTP into a list shared with the branch picker's adapter.
 * Quantity lives only in a text view, and the total shown is unit price times that quantity.
 * Pressing exchange checks stock, balance and inputs, fills the order parameters and opens a
 * password popup. A complete password is confirmed by one presenter, the order is then sent by a
 * second presenter, and a successful order opens a success screen and closes this one.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterBankList;
import com.obmerel.redpoint.bean.BankBean;
import com.obmerel.redpoint.bean.GoldGoodsBean;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractsSubmitOrder;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.param.ParamSubmitOrder;
import com.obmerel.redpoint.dao.net.respone.ResponeSubmitOrder;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterSubmitOrder;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.widget.pswpop.SelectPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the password popup's input and forgot-password callbacks, plus the view interfaces
 * through which the confirm-password and submit-order presenters report their results back here.
 */
public class AtySubmitGoods extends BaseActivity implements
        SelectPopupWindow.OnForgetPswClickListener,
        SelectPopupWindow.OnPopWindowClickListener,
        ContractConfirmPsw.IView,
        ContractsSubmitOrder.IView {
    @BindView(R.id.imageView_back)
    ImageView imageViewBack;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.tv_lingqushangjia)
    TextView tvLingqushangjia;
    @BindView(R.id.textView_name)
    TextView textViewName;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.editText_name)
    EditText editTextName;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_shuliang)
    TextView tvShuliang;
    @BindView(R.id.tv_jiag)
    TextView tvJiag;
    @BindView(R.id.btn_exchange2)
    Button btnExchange2;
    /**
     * Read from the intent in initView; the click branches for plus, minus and exchange read its
     * stock without a null check.
     */
    private GoldGoodsBean.DataBean goodsBean;
    private static final String GOODS_INFO = "GOODS_INFO";
    /**
     * Unit price of the item; each time the quantity changes, the shown total is rebuilt as
     * goodPrice times quantity.
     */
    private int goodPrice = 0;
    /**
     * Id of the selected branch, set only by the branch picker; 0 means nothing is chosen, and
     * exchange is refused until it changes.
     */
    private int addressId = 0;
    private ParaConfirmPsw paraConfirmPsw = new ParaConfirmPsw();
    private PresenterConfirmPsw presenterConfirmPsw = new PresenterConfirmPsw(this);

    /**
     * Filled in two stages: user and goods ids in initView, then branch, quantity, receiver and
     * phone when exchange is pressed.
     */
    private ParamSubmitOrder paramSubmitOrder = new ParamSubmitOrder();
    private PresenterSubmitOrder presenterSubmitOrder = new PresenterSubmitOrder(this);//提交订单对象
    /**
     * Balance read from preferences once in initView; compared with the unit price for button
     * choice and with the total on exchange.
     */
    private int userPred = 0;
    /**
     * Filled by the network callback in getMerchagnBankList and wrapped by each new
     * AdapterBankList, so the picker shows whatever has arrived so far.
     */
    private List<BankBean> list = new ArrayList<BankBean>();
    private RecyclerView recyclerViewBinkList;
    private android.widget.ImageView ivBack;
    private android.widget.PopupWindow popupWindow2;
    private android.view.View popupView;
    private TranslateAnimation animation;
    private AdapterBankList adapterBankList;
    private SelectPopupWindow menuWindow;

    /**
     * Packs the bean as a parcelable under GOODS_INFO, the same key initView reads it back from.
     */
    public static void actionStart(Context context, GoldGoodsBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(GOODS_INFO, bean);
        UiSkip.startAty(context, AtySubmitGoods.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_submitgoods);
        // Binding must follow setContentView so the annotated views exist, and precede initView,
        // which writes to them.
        ButterKnife.bind(this);

        initView();

    }


    private void initView() {
        if (getIntent() != null) {
            goodsBean = getIntent().getParcelableExtra(GOODS_INFO);
            textViewName.setText(goodsBean.getName());
            tvLingqushangjia.setText(goodsBean.getBankName());
            goodPrice = goodsBean.getPrice();
            tvTotal.setText(goodPrice + "");
            //请求数据
            getMerchagnBankList(goodsBean.getBankId() + "");
            paramSubmitOrder.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", "") + "");
            paramSubmitOrder.setGoodId(goodsBean.getId() + "");
            // With no stock the quantity shows 0, and the plus, minus and exchange handlers then
            // stop with the out-of-stock toast.
            if (goodsBean.getStockAmount() <= 0) {
                tvShuliang.setText("0");
            }
        }
        userPred = SharedPreferencesUtil.getInt(this, "USER_PRED");
        // Only the unit price is compared here: with a balance of 50 and a price of 80,
        // btnExchange2 is shown, and it only shows the insufficient-Pred toast. The total is
        // checked again on exchange.
        if (userPred < goodPrice) {
            btnExchange2.setVisibility(View.VISIBLE);
            btnExchange.setVisibility(View.GONE);
        } else {
            btnExchange2.setVisibility(View.GONE);
            btnExchange.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.imageView_back, R.id.textView_title, R.id.tv_bank_type, R.id.tv_jiag, R.id.btn_exchange, R.id.tv_jian, R.id.tv_phone_type, R.id.btn_exchange2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_title:
                finish();
                break;
            case R.id.tv_jiag:
                // The quantity is parsed back from its text view each time, since no field keeps
                // it.
                int su = Integer.parseInt(tvShuliang.getText().toString());
                if (su == 0) {
                    ToastUtils.showShortToast(getResources().getString(R.string.huocunbuzu));
                    return;
                }
                // Caps at stock: with a stock of 3, a quantity of 3 stays 3 and shows the toast,
                // while 2 becomes 3. With a price of 80, the total then reads 240.
                if (su >= goodsBean.getStockAmount()) {
                    tvShuliang.setText(goodsBean.getStockAmount() + "");
                    ToastUtils.showShortToast(getResources().getString(R.string.huocunbuzu));
                } else {
                    su++;
                    tvShuliang.setText(su + "");
                }
                int jiaall = goodPrice * su;
                tvTotal.setText(jiaall + "");

                break;
            case R.id.tv_jian:
                int ss = Integer.parseInt(tvShuliang.getText().toString());
                if (ss == 0) {
                    ToastUtils.showShortToast(getResources().getString(R.string.huocunbuzu));
                    return;
                }
                // Minus never goes below 1; a quantity of 1 stays 1 and the total is recomputed
                // unchanged.
                if (ss <= 1) {
                    tvShuliang.setText("1");
                } else {
                    ss--;
                    tvShuliang.setText(ss + "");
                }
                int jian = goodPrice * ss;
                tvTotal.setText(jian + "");
                break;
            case R.id.btn_exchange:
                if (goodsBean.getStockAmount() <= 0) {
                    ToastUtils.showShortToast(getResources().getString(R.string.huocunbuzu));
                    return;
                }
                // Compares the balance with the current total text, so raising the quantity can
                // fail here even though the single-item check in initView passed.
                if (userPred < Integer.parseInt(tvTotal.getText().toString())) {
                    ToastUtils.showShortToast("Pred不足！");
                    return;
                }
                String name = editTextName.getText().toString();//领取人
                String phone = editPhone.getText().toString();//领取人电话
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.lingqurenbunengweikong));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.enterphone));
                    return;
                }
                if (addressId == 0) {
                    ToastUtils.showShortToast(getResources().getString(R.string.qingxuanzezhihang));
                    return;
                }
                paraConfirmPsw.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", "") + "");
                // The confirm request carries an empty new password; only the old-password field,
                // set when the popup completes, is used for checking.
                paraConfirmPsw.setNewpaypw("");
                paramSubmitOrder.setAddressId(addressId + "");//addr
                paramSubmitOrder.setAmount(tvShuliang.getText().toString().trim());//num
                paramSubmitOrder.setReceiver(name);//收货人
                // The dialing code text and the number are joined without a separator, e.g. "86"
                // and "12345" give "8612345".
                paramSubmitOrder.setReceiverPhone(tvPhoneType.getText().toString() + phone);//收货人电话
                hideSoftKeyboard(this);
                // Only the password popup opens here; the order is sent after
                // onPopWindowClickListener and onConfirmPswSuccess have both run.
                inoutPsw();

                break;
            case R.id.tv_bank_type:
                hideSoftKeyboard(this);
                // Dims the window before the picker opens; the picker's dismiss listener calls
                // lighton to undo it.
                lightoff();
                showBankList();


                break;
            case R.id.tv_phone_type:
                showPopWindow();
                break;
            case R.id.btn_exchange2:
                ToastUtils.showShortToast("Pred不足！");
                break;
        }
    }

    /**
     * Acts only when some view has focus, since the window token needed to hide the keyboard comes
     * from that view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds a fresh password popup on each call, with this activity as both its forgot-password
     * and input listener.
     */
    public void inoutPsw() {
        //实例化SelectPopupWindow
        menuWindow = new SelectPopupWindow(AtySubmitGoods.this, this, this, 0, 0);
        Rect rect = new Rect();
        //获取最外层View的可见区域，软键盘挡住的部分不在可见区域内
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //最外层对应的view的高度
        int decorViewHeight = getWindow().getDecorView().getHeight();
        //PopupWindow显示在view的最底部位置
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, decorViewHeight - rect.bottom);  //size为cancel弹窗高度距离底部的距离
    }

    private void showBankList() {
        // Rebuilds the popup view, adapter and listeners on every call, so each opening reflects
        // the current contents of list.
        popupView = View.inflate(this, R.layout.pop_showbanklist, null);
        recyclerViewBinkList = popupView.findViewById(R.id.recycler_bank_list);
        ivBack = popupView.findViewById(R.id.imageView_back);
        popupWindow2 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });

//使其聚集
        popupWindow2.setFocusable(true);
//设置允许在外点击消失
//这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setOutsideTouchable(true);
        // Slides the content from one parent height below into place (y from 1 to 0) over 200 ms,
        // speeding up as it goes.
        animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        recyclerViewBinkList.setLayoutManager(new LinearLayoutManager(this));


        adapterBankList = new AdapterBankList(this, list);
        recyclerViewBinkList.setAdapter(adapterBankList);
        // Picking a row stores its id in addressId and its name in tvBankType; the dismiss that
        // follows restores brightness through the dismiss listener.
        adapterBankList.setOnItemClickListener(new AdapterBankList.OnItemClickListener() {
            @Override
            public void onClick(BankBean bankBean) {
                tvBankType.setText(bankBean.getName());
                addressId = bankBean.getId();

                popupWindow2.dismiss();

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow2.dismiss();
                lighton();
            }
        });
        // Replaces the listener set earlier; both restore brightness, so dismissing by any route
        // undims the window.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //改变屏幕亮度
                lighton();
            }
        });
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        popupWindow2.showAtLocation(tvBankType, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);


    }


    /**
     * 屏幕变暗
     */
    private void lightoff() {
        android.view.WindowManager.LayoutParams wl = getWindow().getAttributes();
        // 0.3 makes the activity window mostly transparent while the picker is up; lighton sets it
        // back to 1.0.
        wl.alpha = 0.3f;
        getWindow().setAttributes(wl);
    }

    /**
     * 屏幕变亮
     */
    private void lighton() {
        android.view.WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 1.0f;
        getWindow().setAttributes(wl);
    }


    //=============================选择国家和地区区号=======================================
    private android.widget.PopupWindow popupWindow;
    private android.widget.LinearLayout rl86;
    private android.widget.LinearLayout rl853;
    private android.widget.LinearLayout rl852;
    private android.widget.LinearLayout rl886;

    private void showPopWindow() {
        try {
            android.view.LayoutInflater li = (android.view.LayoutInflater) this.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            android.view.View mPopView = li.inflate(R.layout.layout_pop_item, null, false);
            rl86 = (android.widget.LinearLayout) mPopView.findViewById(R.id.rl_01);
            rl853 = (android.widget.LinearLayout) mPopView.findViewById(R.id.rl_02);
            rl852 = (android.widget.LinearLayout) mPopView.findViewById(R.id.rl_03);
            rl886 = (android.widget.LinearLayout) mPopView.findViewById(R.id.rl_04);
            popupWindow = new android.widget.PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置为true表示获取焦点不消失
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A transparent background drawable lets outside taps dismiss the popup without
            // showing any visible background.
            android.graphics.drawable.ColorDrawable dw = new android.graphics.drawable.ColorDrawable(0x00ffffff);
            popupWindow.setBackgroundDrawable(dw);
            int[] location = new int[2];
            tvPhoneType.getLocationOnScreen(location);
            // 加上特定动画
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // Shown directly below the dialing-code view, using the custom animation style set
            // just before.
            popupWindow.showAsDropDown(tvPhoneType);
            popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
            // Each of the four rows writes its code into tvPhoneType, which becomes the prefix of
            // the receiver phone on exchange.
            rl86.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    tvPhoneType.setText("86");
                    popupWindow.dismiss();
                }
            });
            rl853.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    tvPhoneType.setText("853");
                    popupWindow.dismiss();
                }
            });
            rl852.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    tvPhoneType.setText("852");
                    popupWindow.dismiss();
                }
            });
            rl886.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    tvPhoneType.setText("886");
                    popupWindow.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //得到分行列表
    public void getMerchagnBankList(String s) {
        // The stored token is sent as a Bearer Authorization header along with language and
        // platform headers.
        String skey = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_TOKEN", "");
        java.lang.String AuthorizationStr = "Bearer " + skey;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        //设置请求参数
        RequestBody formBody = formBuilder
                .add("bankId", s)
                .build();
        //设置请求路径
        Request request = new Request.Builder()
                .url(ServiceUrlManager.getServiceBaseUrl() + "golds/bank/address?bankId=" + s)
                .addHeader("Authorization", AuthorizationStr)
                .addHeader("lang", AppRpApplication.getLange())
                .addHeader("platform", "1")
                .get()
                .build();

        // enqueue runs the callbacks on an OkHttp background thread, not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logs.i("mydate", "失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s1 = response.body().string();
                LogUtils.e("结果为" + s1);
                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    int code = jsonObject.getInt("code");
                    // Only code 200 is parsed; each element of data becomes a BankBean with id,
                    // name and address, and a missing id reads as 0, the same value addressId uses
                    // for no selection.
                    if (code == 200) {
                        org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            org.json.JSONObject bankJson = jsonArray.getJSONObject(index);
                            String address = bankJson.optString("address", null);
                            BankBean bankBean = new BankBean();
                            bankBean.setId(bankJson.optInt("id"));
                            bankBean.setName(bankJson.optString("name", null));
                            bankBean.setAddress(address);
                            list.add(bankBean);
                        }
                    } else {
                        // For any other code, the server's msg text is shown as a toast.
                        ToastUtils.showShortToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logs.i("mydate", s1);
            }
        });

    }

    @Override
    public void onConfirmPswSuccess(String msg, String payPassword) {
        java.lang.String skey = SharedPreferencesUtil.getString(this, "USER_TOKEN", "");
        //提交订单
        presenterSubmitOrder.doSubmitOrder(payPassword, paramSubmitOrder);//提交订单
        // Restores full opacity and clears the dim flag once the order request is started.
        setWindowAlpha(this, 1.0f);
    }

    @Override
    public void onConfirmPswFailure(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean complete) {
        // Acts only once input is complete. The raw password goes into the confirm parameters, and
        // a copy encrypted with the RSA public key from preferences is passed alongside.
        if (complete) {
            paraConfirmPsw.setOldpaypw(psw);
            presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), psw));

        }
    }

    //提交订单
    @Override
    public void onSubmitOrderSuccess(ResponeSubmitOrder responeSubmitOrder) {
        // Hands the new order id to ExchangeSuccessActivity, then finishes so Back does not return
        // to this form.
        ExchangeSuccessActivity.actionStart(this, responeSubmitOrder.getOrderId());
        finish();
    }

    @Override
    public void onSubmitOrderFailure(String msg) {
        ToastUtils.showShortToast(msg);

    }

    @Override
    public void OnForgetPswClickListener() {
        // Opens AtyPhoneCode with 0 as its argument.
        AtyPhoneCode.actionStart(this, 0);
    }

    /**
     * Ignores alpha outside 0 to 1. At exactly 1.0 the dim-behind flag is cleared; any lower value
     * sets it.
     */
    private void setWindowAlpha(Activity activity, float alpha) {
        if (alpha < 0.0f || alpha > 1.0f) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }


}
