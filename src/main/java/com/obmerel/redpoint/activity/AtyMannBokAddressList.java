/*
 * Shows the signed-in user's saved delivery addresses in a list and lets them either pick one to
 * return to the payment flow or open it for editing, depending on the TYPE extra given to
 * actionStart. onCreate wires the RecyclerView and its adapter, then getAddressList posts a
 * request built from a stored city, a token and a JSON page query. Its callbacks refresh the
 * adapter, toggle between the list and the empty layout, and post FreshPayAddressEvent so other
 * screens reload their chosen address. A FRESH_MAANBOK_READY_PAY_ADDRESS event triggers the same
 * request again. The loading dialog is shared by the request callbacks and onDestroy, which is why
 * each callback checks it for null.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MannbokAddressListAdapter;
import com.obmerel.redpoint.bean.MaanbokAddressInfo;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.FreshPayAddressEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MyImageSpan;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AtyMannBokAddressList extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rc_address_list)
    RecyclerView rcAddressList;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    /**
     * Channel segment of the request URL; getAddressList overwrites it on every call from the
     * stored city, so this initial value only holds until the first request.
     */
    private int channel = 666001;
    private String addressId = "";
    private String caId = "";
    private String personName = "";
    private String personMoblie = "";
    private String personCard = "";
    private String tid = "";
    private String lockId = "";
    private String logisiticType = "0";
    private int jumptype;//0：选择地址并返回，其他：编辑地址
    private DialogLoading loading;
    private MannbokAddressListAdapter listAdapter;

    /**
     * Puts jumpType under "TYPE", the key onCreate reads back with a default of 0, so a caller
     * that omits it gets select-and-return mode.
     */
    public static void actionStart(Context context, int jumpType) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", jumpType);
        UiSkip.startAty(context, AtyMannBokAddressList.class, bundle);
    }

    /**
     * Backing list handed to the adapter; the edit branch of the click handler reads item ids from
     * it by clicked position.
     */
    private List<MaanbokAddressInfo.AddrListBean> addressList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mannbok_addresslist);
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .keyboardEnable(true)  // 解决软键盘与底部输入框冲突问题，默认为false
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.transparent)//指定状态栏颜色
                .statusBarDarkFont(true)
                .navigationBarWithKitkatEnable(false)//是否可以修改虚拟按键颜色
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        jumptype = getIntent().getIntExtra("TYPE", 0);
        loading = new DialogLoading(AtyMannBokAddressList.this);

        LinearLayoutManager manager = new LinearLayoutManager(this , LinearLayoutManager.VERTICAL,false);
        rcAddressList.setLayoutManager(manager);
        addressList = new ArrayList<>();
        listAdapter = new MannbokAddressListAdapter(this,addressList);
        listAdapter.setOnItemClickListener(new MannbokAddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                LogUtils.d("选择地址，返回待支付页面 onItemClick=" + postion);
                // In select mode the clicked position travels to listeners in the event and this
                // screen closes; in any other mode the item's id opens the edit screen in mode 0.
                if (jumptype == 0) {
                    EventBus.getDefault().post(new FreshPayAddressEvent(postion));
                    finish();
                } else {
                    //跳转修改地址
                    if (addressList.size() > 0) {
                        AtyMannBokAddAddress.actionStart(AtyMannBokAddressList.this, 0, addressList.get(postion).getId()+"");
                    }
                }
            }
        });
        rcAddressList.setAdapter(listAdapter);
        // Initial load; the same call runs again whenever onBaseEvent receives the refresh event.
        getAddressList(0);
    }





    /**
     * Only type 0 is handled in onSuccess, and every call in this class passes 0; the type is also
     * written into the JSON as personType.
     */
    private void getAddressList(int type) {
        // Shown before the request and dismissed in both onSuccess and onFailure, so every
        // response path clears it.
        loading.show();
        HBaseRequestParams params = new HBaseRequestParams(1);
        // For type 0 this builds {"pageSize":1,"personType":"0","pageIndex": 0}, which is
        // URL-encoded as UTF-8 and sent in the param query field.
        final String data = "{\"pageSize\":1,\"personType\":\"" + type + "\",\"pageIndex\": 0}";
        // The preference key includes a trailing space, so any code that stores the city must use
        // that exact key; otherwise the lookup falls back to the default value.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(),"city ","澳门");
        LogUtils.e("city======="+city);
        // When the stored city equals the default string, requests go to channel 666666; any other
        // city uses 666001.
        if(city.equals("澳门")){
            channel = 666666;
        }else {
            channel = 666001;
        }
        // The token is appended to the query string as stored, without encoding; an empty default
        // still produces a request, just with an empty token.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below is only
            // there because URLEncoder.encode declares the checked exception.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/address/list?version=1.0.0&param=" + URLEncoder.encode(data, "UTF-8")
                    + "&token=" + token, params, new MannbokResponseHandler<MaanbokAddressInfo>(MaanbokAddressInfo.class) {
                @Override
                public void onSuccess(MaanbokAddressInfo result) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.d("onSuccess MaanbokAddressInfo result=" + result);
                    // Each branch under type 0 posts FreshPayAddressEvent(0), so listeners reload
                    // even when the list comes back empty or null.
                    if (type == 0) {
                        if (result.getAddrList() != null) {
                            // A non-empty list replaces the adapter's data and shows the
                            // RecyclerView; an empty or null list hides it and shows rlEmpty
                            // instead.
                            if(result.getAddrList().size() > 0){
                                listAdapter.refresh(result.getAddrList());
                                rlEmpty.setVisibility(View.GONE);
                                rcAddressList.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new FreshPayAddressEvent(0));
                            }else {
                                rlEmpty.setVisibility(View.VISIBLE);
                                rcAddressList.setVisibility(View.GONE);
                                EventBus.getDefault().post(new FreshPayAddressEvent(0));
                            }


                        } else {
                            EventBus.getDefault().post(new FreshPayAddressEvent(0));
                            rlEmpty.setVisibility(View.VISIBLE);
                            rcAddressList.setVisibility(View.GONE);
                        }




                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onSuccess,result=" + errorMsg);
                    // The server's error message is shown to the user as-is; the list and empty
                    // views are left in whatever state they were already in.
                    ToastUtils.showShortToast(errorMsg);
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address://新增地址
                // Mode 1 with an empty id opens the add screen, whereas the edit path passes mode
                // 0 with an existing id.
                AtyMannBokAddAddress.actionStart(AtyMannBokAddressList.this, 1, "");
                break;
        }
    }

    /**
     * Resets window alpha to fully opaque, undoing lightoff's 0.3 dimming.
     */
    private void lighton() {
        //此处设置透明度，0.0-1.0
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }


    /**
     * Does nothing when no view has focus, because hideSoftInputFromWindow needs a focused view's
     * window token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Values outside 0.0–1.0 return without changing the window, for example 1.5. Exactly 1.0
     * clears FLAG_DIM_BEHIND, and any other value such as 0.5 sets that alpha and adds the flag.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        if (alpha < 0.0f || alpha > 1.0f) {
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        if (baseEvent == BaseEvent.FRESH_MAANBOK_READY_PAY_ADDRESS) {
            getAddressList(0);
        }
    }

    /**
     * Opens a drop-down under areaText with four rows. Each row writes a dialling prefix into
     * areaText, closes the popup and replaces all of et's input filters with one length limit: 11
     * for +86 and +886, and 8 for +853 and +852.
     */
    private void showAreaPopWindow(EditText et, TextView areaText) {
        // 利用layoutInflater获得View
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_pop_item, null, false);
            LinearLayout rl01 = view.findViewById(R.id.rl_01);
            LinearLayout rl02 = view.findViewById(R.id.rl_02);
            LinearLayout rl03 = view.findViewById(R.id.rl_03);
            LinearLayout rl04 = view.findViewById(R.id.rl_04);
            final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            window.setFocusable(true);
            window.setOutsideTouchable(true);

            // The colour int has a zero alpha byte, so the popup background is fully transparent.
            window.setBackgroundDrawable(new ColorDrawable(0xffffff));
            int[] location = new int[2];
            areaText.getLocationOnScreen(location);
            //动画
            window.setAnimationStyle(R.style.style_pop_animation);

            window.showAsDropDown(areaText);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            rl01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaText.setText("+86");
                    window.dismiss();
                    int MAX_LENGTH = 11;
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});


                }
            });
            rl02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaText.setText("+853");
                    window.dismiss();
                    int MAX_LENGTH = 8;
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
                }
            });
            rl03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaText.setText("+852");
                    window.dismiss();
                    int MAX_LENGTH = 8;
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});

                }
            });
            rl04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaText.setText("+886");
                    window.dismiss();
                    int MAX_LENGTH = 11;
                    et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //隐藏身份证中间的十位
    public static String hideId(String idcard) {
        // Keeps the first and last four of 18 consecutive digits and puts four asterisks in place
        // of the middle ten. For example, 123456789012345678 becomes 1234****5678. A value with
        // fewer than 18 consecutive digits, such as one ending in a letter, is returned unchanged,
        // and a null argument throws.
        String regex = "(\\d{4})\\d{10}(\\d{4})";
        return idcard.replaceAll(regex, "$1****$2");
    }


    /**
     * Puts the icon over the first of two leading spaces, in front of the title text. An empty
     * title makes substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    private void getTextView(TextView tvProductRemark, String couponsTypeTitle) {

        SpannableStringBuilder builder = new SpannableStringBuilder("  " + couponsTypeTitle);
        Drawable drawable;
        couponsTypeTitle.substring(0, 1);
        drawable = getResources().getDrawable(R.drawable.icon_crossborder);
        // The bounds are set to the drawable's minimum size so the span has a non-zero area to
        // draw.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        MyImageSpan myImageSpan = new MyImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        builder.setSpan(myImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.insert(2, "");
        tvProductRemark.setText(builder);
    }

    /**
     * Dismisses and clears the dialog so late request callbacks find it null and skip dismiss.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }


}
