/*
 * Screen for adding, editing or deleting a delivery address through a remote member API. onCreate
 * reads the TYPE and ADDRESS_ID extras and a stored city preference. That preference picks the
 * channel number put into every request URL, the phone length limit, the default region names and
 * which region picker is used. In edit mode getAddressDetail fills the form and the province, city
 * and district ids; the pickers and onActivityResult overwrite those ids. modifyAddress then
 * serializes the form and ids into a JSON param for the address/opt endpoint, and its response
 * handlers post an EventBus refresh event.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokAddressDetailBean;
import com.obmerel.redpoint.bean.MaanbokAreaDataBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.KeyBoardShowListener;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AtyMannBokAddAddress extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private DialogLoading loading;

    /**
     * Channel number inserted into both request paths. onCreate sets it from the stored city, and
     * modifyAddress resets it on every call the same way, so this initial value only holds until
     * onCreate runs.
     */
    private int channel = 666001;

    /**
     * 0 means edit an existing address and 1 means add a new one; onCreate and the submit click
     * branch on it.
     */
    private int type;
    private String addressId = "";

    //maanbok
    private String city;


    /**
     * Server id of the loaded address, filled only by getAddressDetail and sent as the quoted caId
     * in every opt request. It stays "" when adding.
     */
    private String caId = "";
    private String personName = "";
    private String personMoblie = "";
    private String personCard = "";
    private String tid = "";
    private String lockId = "";
    private String logisiticType = "0";

    /**
     * Mirrors the selected state of ivSelectDefault. Both are changed together, and modifyAddress
     * sends it as isdefault 1 or 0.
     */
    private boolean isDefault ;

    @BindView(R.id.iv_delete_address)
    ImageView ivDeleteAddress;
    @BindView(R.id.iv_select_default)
    ImageView ivSelectDefault;

    // 带有省份的滚轮对象
    private CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    private CityPickerView mCityPickerView = new CityPickerView();

    // 带有省份的滚轮对象  maanbok
    private CustomConfig.WheelType maanbokWheelType = CustomConfig.WheelType.PRO_CITY_DIS;
    /**
     * Created only in the onCreate branch that also sets channel to 666666. The choose-address
     * click calls maanbokWheel only for that channel.
     */
    private CustomCityPicker maanbokCityPickerView ;

    // 默认选中的.
    private String defaultProvinceName = "江苏";
    private String defaultCityName = "常州";
    private String defaultDistrict = "新北区";

    private int visibleItems = 5;

    /**
     * Region ids as strings, written by getAddressDetail, the two pickers and onActivityResult.
     * jsonId writes them into the request JSON as bare numbers.
     */
    private String provinceID = "";
    private String cityID = "";
    private String districtID = "";

    private List<MaanbokAreaDataBean.AreaListBean> mProvinceListData = new ArrayList<>();
    private List<CustomCityData> maanbokProvinceListData = new ArrayList<>();


    /**
     * Entry point for other screens. The TYPE and ADDRESS_ID keys must match what onCreate reads
     * back; a missing TYPE reads as 0, which is edit mode.
     */
    public static void actionStart(Context context, int type,String addressId) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("ADDRESS_ID", addressId);
        UiSkip.startAty(context, AtyMannBokAddAddress.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mannbok_add_address);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarWithKitkatEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Both extras are read before the switch below, because edit mode immediately requests the
        // detail for addressId.
        type = getIntent().getIntExtra("TYPE",0);
        addressId = getIntent().getStringExtra("ADDRESS_ID");
        // The key is read exactly as "city " with its trailing space. The same key and default are
        // read again in modifyAddress, so both places agree on the channel.
        city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);

        // For 澳门 this branch builds the fixed custom region tree before its picker can be opened,
        // switches the default names and limits phone input to 8 characters. Every other city uses
        // the library picker with an 11-character limit.
        if (city.equals("澳门")) {
            initCustomeCityData();
            channel = 666666;
            defaultProvinceName = "澳門";
            defaultCityName = "澳門特別行政區";
            defaultDistrict = "澳門半島";

            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            maanbokCityPickerView= new CustomCityPicker(this);
        } else {
            mCityPickerView.init(this);
            channel = 666001;
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }


        // Created after the city branch but before the switch, since getAddressDetail calls
        // loading.show() straight away.
        loading = new DialogLoading(this);

        // Only 0 and 1 are handled. For any other value the title stays unset and nothing is
        // loaded, though submit would still send a modify request.
        switch (type){
            case 0:
                getAddressDetail(addressId);
                ivDeleteAddress.setVisibility(View.VISIBLE);
                tvTitle.setText("修改地址");
                break;

            case 1:
                ivDeleteAddress.setVisibility(View.GONE);
                tvTitle.setText("添加地址");
                break;
        }

        // Hides the submit button while the soft keyboard is up and shows it again when the
        // keyboard closes.
        KeyBoardShowListener keyBoardShowListener = new KeyBoardShowListener(this);
        keyBoardShowListener.setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShow) {
                if (isShow) {
                    LogUtils.d("软键盘已弹出");
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    LogUtils.d("软键盘未弹出");
                    tvSubmit.setVisibility(View.VISIBLE);
                }
            }
        }, this);

    }

    /**
     * Loads one saved address into the form. It shows the loading dialog, posts to addressDetail
     * with the JSON {"addressId":"…"} URL-encoded into the param query value and the stored token
     * appended, then either fills the fields or only logs the failure.
     */
    private void getAddressDetail(String addressId){
        loading.show();

        HBaseRequestParams params = new HBaseRequestParams(1);
        String json = "{\"addressId\":\"" +  addressId+ "\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/addressDetail?version=1.0.0&param="
                            + URLEncoder.encode(json, "UTF-8") + "&token=" + token,
                    params, new MannbokResponseHandler<MaanbokAddressDetailBean>(MaanbokAddressDetailBean.class) {
                        @Override
                        public void onSuccess(MaanbokAddressDetailBean result) {
                            // loading is nulled in onDestroy, so a response that arrives after the
                            // screen is gone skips the dismiss.
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }

                            LogUtils.e("onSuccess MaanbokAddressInfo result=" + result);

                            // caId is what later modify and delete requests use to name this
                            // record.
                            if (result.getAddressDetail().getId()!=null){
                                caId = "" + result.getAddressDetail().getId();
                            }

                            if (!ExampleUtil.isEmpty(result.getAddressDetail().getName())){
                                etName.setText(result.getAddressDetail().getName());
                            }

                            if (!ExampleUtil.isEmpty(result.getAddressDetail().getMobile())){
                                etPhone.setText(result.getAddressDetail().getMobile());
                            }

                            if (!ExampleUtil.isEmpty(result.getAddressDetail().getAddress())){
                                etDetailAddress.setText(result.getAddressDetail().getAddress());
                            }

                            // Each non-empty region text is appended with no separator, and its
                            // numeric id is copied into the matching id field. Each text also
                            // replaces the default picker name, so the library wheel opens at the
                            // saved region.
                            StringBuilder chooseAddress = new StringBuilder();
                            if (!ExampleUtil.isEmpty(result.getAddressDetail().getProvince_text())){
                                chooseAddress.append(result.getAddressDetail().getProvince_text());

                                provinceID = "" + result.getAddressDetail().getProvince();
                                defaultProvinceName = result.getAddressDetail().getProvince_text();
                            }

                            if (!ExampleUtil.isEmpty(result.getAddressDetail().getCity_text())){
                                chooseAddress.append(result.getAddressDetail().getCity_text());

                                cityID = "" + result.getAddressDetail().getCity();

                                defaultCityName = result.getAddressDetail().getCity_text();
                            }

                            if (!ExampleUtil.isEmpty(result.getAddressDetail().getCounty_text())){
                                chooseAddress.append(result.getAddressDetail().getCounty_text());

                                districtID = "" + result.getAddressDetail().getCounty();

                                defaultDistrict = result.getAddressDetail().getCounty_text();
                            }

                            tvChooseAddress.setText(chooseAddress);

                            // The checkbox view and isDefault are set from the same isdefault == 1
                            // test, so they start out in agreement.
                            ivSelectDefault.setSelected(result.getAddressDetail().getIsdefault() == 1);
                            isDefault = result.getAddressDetail().getIsdefault() == 1;
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }

                            LogUtils.e("onFailure,result=" + errorMsg);
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param modifyType  1 添加地址
     *                    2 修改地址
     *                    4 删除地址
     * @param isNeedFinish 是否需要finish Activity
     */
    private void modifyAddress(int modifyType,boolean isNeedFinish ) {
        HBaseRequestParams params = new HBaseRequestParams(1);

        // Re-reading the preference here lets the channel and the dialling prefix follow the
        // current stored city rather than the one seen in onCreate.
        String currentCity = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + currentCity);
        if (currentCity.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }

        // Prefix sent as area: "+853" on channel 666666 and "+86" otherwise.
        String area = "+86";
        if (channel == 666666) {
            area = "+853";
        }else {
            area = "+86";
        }

        // Each check shows a toast and returns before the loading dialog appears, so a rejected
        // submit sends nothing.
        if (modifyType == 1){
            if (ExampleUtil.isEmpty(etName.getText().toString().trim())){
                ToastUtils.showShortToast("收货人不能为空");
                return;
            }

            if (ExampleUtil.isEmpty(etPhone.getText().toString().trim())){
                ToastUtils.showShortToast("电话不能为空");
                return;
            }

            if (ExampleUtil.isEmpty(tvChooseAddress.getText().toString().trim())){
                ToastUtils.showShortToast("所在地区不能为空");
                return;
            }

            if (ExampleUtil.isEmpty(etDetailAddress.getText().toString().trim())){
                ToastUtils.showShortToast("详细地址不能为空");
                return;
            }
        }

        // The city and district ids go into the JSON unquoted as numbers, so an empty id is sent
        // as null. Add and modify stop here until a region with both ids has been
        // picked.
        if (modifyType == 1 || modifyType == 2){
            if (ExampleUtil.isEmpty(cityID)){
                ToastUtils.showShortToast("该区域暂不支持");
                return;
            }

            if (ExampleUtil.isEmpty(districtID)){
                ToastUtils.showShortToast("该区域暂不支持");
                return;
            }
        }


        // Shown only after validation passes, so every early return above leaves no dialog behind.
        if (loading != null){
            loading.show();
        }


        // 用户输入的字段需转义，避免破坏 JSON 结构
        String json = "{\"area\":\"" + area + "\",\"name\":" + JSONObject.quote(etName.getText().toString().trim())
                + ",\"mobile\":" + JSONObject.quote(etPhone.getText().toString().trim()) + ",\"address\":" + JSONObject.quote(etDetailAddress.getText().toString().trim())
                + ",\"isdefault\":" + (isDefault ? 1 : 0) + ",\"province\":" + jsonId(provinceID)
                + ",\"city\":" + jsonId(cityID) + ",\"county\":" + jsonId(districtID)
                + ",\"postcode\":\"" + "" + "\",\"caId\":\"" + caId
                + "\",\"idcard\":\"" + "" + "\",\"type\":" + modifyType
                + "}";

        // The token is read from preferences per request and sent unencoded at the end of the URL,
        // after the encoded JSON param.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/address/opt?version=1.0.0&param=" + URLEncoder.encode(json, "UTF-8") + "&token=" + token,
                    params, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Headers headers, String response, Throwable throwable) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            LogUtils.e("onFailure, modifyAddress result=" + response);

                            // The refresh event is posted even when the request fails.
                            EventBus.getDefault().post(BaseEvent.FRESH_MAANBOK_READY_PAY_ADDRESS);
                        }

                        @Override
                        public void onSuccess(int statusCode, Headers headers, String response) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            LogUtils.d("onSuccess modifyAddress result=" + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                String code = jsonObject.getString("errorCode");
                                String message = jsonObject.getString("errorMessage");
                                // Only errorCode "000" counts as success. It shows the server's
                                // errorMessage and closes the screen when asked. Any other code
                                // still reaches the event post below but keeps the screen open.
                                if (code.equals("000")) {
                                    ToastUtils.showShortToast(message);

                                    if (isNeedFinish){
                                        AtyMannBokAddAddress.this.finish();
                                    }
                                }

                                // Reached for every parsed response whatever the code. If the body
                                // is not JSON or lacks either key, the exception is caught and no
                                // event is posted.
                                EventBus.getDefault().post(BaseEvent.FRESH_MAANBOK_READY_PAY_ADDRESS);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }



    /**
     * One handler for all five clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete_address, R.id.tv_submit, R.id.iv_select_default, R.id.tv_choose_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete_address:
                //删除地址
                DialogUtil.showOption(this, "", "您确定要删除地址吗?", getResources().getString(R.string.queding), getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        // Passing true closes the screen once the server answers "000" to the
                        // delete.
                        modifyAddress(4, true);
                        EventBus.getDefault().post(BaseEvent.FRESH_MAANBOK_READY_PAY_ADDRESS);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.iv_select_default:
                // Flips isDefault and the checkbox together. Nothing is sent until submit.
                if (isDefault){
                    ivSelectDefault.setSelected(false);
                    isDefault = false;
                }else {
                    ivSelectDefault.setSelected(true);
                    isDefault = true;
                }
                break;
            case R.id.tv_choose_address:
                LogUtils.e("选择地区");
                LogUtils.e("channel=======" + channel);
                // The picker follows the current channel: the custom wheel for 666666, the library
                // wheel for 666001, and nothing for any other value.
                if (channel == 666666) {
                    maanbokWheel();
                } else if (channel == 666001) {
                    wheel();
                }
                break;
            case R.id.tv_submit:
                // Type 1 sends an add (1). Any other type, edit included, sends a modify (2).
                if (type == 1){
                    //添加地址
                    modifyAddress(1, true);
                }else {
                    //修改地址
                    modifyAddress(2, true);
                }
                break;
        }
    }


    /**
     * Restores full window opacity, undoing lightoff.
     */
    private void lighton() {
        //恢复其透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Dims the whole window to 30% opacity.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }


    /**
     * 隐藏虚拟键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置手机窗口的透明度
     *
     * @param alpha 0.0 - 1.0 之间的值
     */
    private void setWindowAlpha(Activity context, float alpha) {
        // Values outside 0 to 1 are ignored and leave the window unchanged.
        if (alpha < 0.0f || alpha > 1.0f) {
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        // At exactly 1 the dim-behind flag is cleared; any lower alpha adds it.
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }



    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
    }


    /**
     * Shows a drop-down under view with four dialling-prefix rows. Tapping a row writes the prefix
     * into view, closes the popup and swaps et_find's length filter: 11 characters for "+86" and
     * "+886", 8 for "+853" and "+852".
     */
    private void showAreaPopWindow(final EditText et_find, final TextView view) {
        try {
            //视图初始化
            View popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_item, null, false);
            LinearLayout rl01    = popView.findViewById(R.id.rl_01);
            LinearLayout rl02    = popView.findViewById(R.id.rl_02);
            LinearLayout rl03    = popView.findViewById(R.id.rl_03);
            LinearLayout rl04    = popView.findViewById(R.id.rl_04);

            final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable, together with the transparent background set next,
            // let a tap outside close the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            //底层透明化，点外穿透
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));

            int[] location = new int[2];
            view.getLocationOnScreen(location);


            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            popupWindow.showAsDropDown(view) ;
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    }
            );

            rl01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    view.setText("+86");
                    popupWindow.dismiss();
                    // setFilters replaces the filter array, so the previous length limit does not
                    // stack with the new one.
                    et_find.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
            });

            rl02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    view.setText("+853");
                    popupWindow.dismiss();
                    et_find.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });

            rl03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    view.setText("+852");
                    popupWindow.dismiss();
                    et_find.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });

            rl04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    view.setText("+886");
                    popupWindow.dismiss();
                    et_find.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Masks every run of exactly eighteen digits matched by the pattern, keeping its first and
     * last four. For example "123456789012345678" becomes "1234****5678". Text without such a run
     * is returned unchanged.
     */
    public static String hideId(String id) {
        return id.replaceAll("(\\d{4})\\d{10}(\\d{4})", "$1****$2");
    }

    /**
     * Turns an empty id into the JSON literal null and otherwise returns the id as-is, so "3401"
     * is written as "city":3401 with no quotes.
     */
    private static String jsonId(String id) {
        return ExampleUtil.isEmpty(id) ? "null" : id;
    }

    /**
     * Opens the library picker preset to the default names, which getAddressDetail may have
     * replaced with the saved region. The GAT option is turned off.
     */
    private void wheel(){
        visibleItems = 5;
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(visibleItems)
                .provinceCyclic(false)
                .province(defaultProvinceName)
                .city(defaultCityName)
                .district(defaultDistrict)
                .cityCyclic(false)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .districtCyclic(false)
                .drawShadows(true)
                .setCityWheelType(mWheelType)
                .setShowGAT(false)
                .build();

        mCityPickerView.setConfig(cityConfig);

        // The listener is set again on every open, which replaces the earlier one. A null level
        // leaves its previous id untouched, while the shown text is rebuilt only from the levels
        // that are present.
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                StringBuilder tip = new StringBuilder();
                if (province != null) {
                    tip.append(province.getName());

                    provinceID = province.getId();
                }
                if (city != null) {
                    tip.append(city.getName());

                    cityID = city.getId();
                }
                if (district != null) {
                    tip.append(district.getName());

                    districtID = district.getId();
                }


                tvChooseAddress.setText("" + tip.toString());
                LogUtils.d(tip.toString());
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(AtyMannBokAddAddress.this, "已取消");
            }

        });

        // mCityPickerView is assigned where it is declared, so this test is always true here.
        if( mCityPickerView != null) {
            mCityPickerView.showCityPicker();
        }
    }

    /**
     * Opens the custom picker over the one-province list built by initCustomeCityData. Its initial
     * province, city and district names are fixed strings and do not follow the default fields.
     */
    private void maanbokWheel() {
        visibleItems = 5;
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("選擇城市")
                .visibleItemsCount(visibleItems)
                .setCityData(maanbokProvinceListData)
                .provinceCyclic(false)
                .province("浙江省")
                .city("宁波市")
                .district("鄞州区")
                .cityCyclic(false)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .districtCyclic(false)
                .drawShadows(true)
                .setCityWheelType(maanbokWheelType)
                .build();

        // The config carries maanbokProvinceListData, so initCustomeCityData must already have
        // run. onCreate calls it in the same branch that creates this picker.
        maanbokCityPickerView.setCustomConfig(customConfig);

        maanbokCityPickerView.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                super.onSelected(province, city, district);
                StringBuilder tip = new StringBuilder();
                if (province != null) {
                    tip.append(province.getName());

                    provinceID = province.getId();
                }
                if (city != null) {
                    tip.append(city.getName());

                    cityID = city.getId();
                }
                if (district != null) {
                    tip.append(district.getName());

                    districtID = district.getId();
                }


                tvChooseAddress.setText("" + tip.toString());
                LogUtils.d(tip.toString());
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(AtyMannBokAddAddress.this, "已取消");
            }

        });
        if (maanbokCityPickerView != null) {
            maanbokCityPickerView.showCityPicker();
        }
    }


    /**
     * Builds the only data the custom picker shows: one province containing one city, which
     * contains three districts, each with a string id. The ids chosen here become provinceID,
     * cityID and districtID.
     */
    private void initCustomeCityData() {
        //maanbok 自定义省市区
        CustomCityData provinceData = new CustomCityData("112", "澳門");

        CustomCityData cityData = new CustomCityData("3401", "澳門特別行政區");

        CustomCityData districtData1 = new CustomCityData("1651536", "澳門半島");

        CustomCityData districtData2 = new CustomCityData("1651710", "氹仔");

        CustomCityData districtData3 = new CustomCityData("1651572", "路環");

        List<CustomCityData> districtData = new ArrayList<>();
        districtData.add(districtData1);
        districtData.add(districtData2);
        districtData.add(districtData3);

        cityData.setList(districtData);

        List<CustomCityData> cityDataList = new ArrayList<>();
        cityDataList.add(cityData);
        provinceData.setList(cityDataList);

        // This method appends to the list rather than replacing it, so a second call would add a
        // duplicate province.
        maanbokProvinceListData.add(provinceData);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing and then nulling makes the later callbacks' null checks skip their own
        // dismiss.
        if (null != loading) {
            loading.dismiss();
            loading = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the result of request code 1001 only when it returned RESULT_OK. The province,
        // city and area CityInfoBean extras replace the ids and the shown region text, just as the
        // picker listeners do.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }

            CityInfoBean areaInfo = data.getParcelableExtra("area");
            CityInfoBean cityInfo = data.getParcelableExtra("city");
            CityInfoBean proInfo = data.getParcelableExtra("province");

            LogUtils.e("所选省市区城市=所选省市区城市： "+proInfo.getName() +" "+proInfo.getId()+"\n"+
                    cityInfo.getName()+" "+cityInfo.getId()+"\n"+
                    areaInfo.getName()+" "+areaInfo.getId()+ "\n");

            // Region names are joined with no separator, as in the picker listeners. A missing
            // level keeps its previous id.
            StringBuilder tip = new StringBuilder();
            if (proInfo != null) {
                tip.append(proInfo.getName());

                provinceID = proInfo.getId();
            }
            if (cityInfo != null) {
                tip.append(cityInfo.getName());

                cityID = cityInfo.getId();
            }
            if (areaInfo != null) {
                tip.append(areaInfo.getName());

                districtID = areaInfo.getId();
            }

            tvChooseAddress.setText("" + tip);
        }
    }
}
