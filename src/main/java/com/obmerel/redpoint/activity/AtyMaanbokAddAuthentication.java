/*
 * Collects a name and an ID-card number, checks the number locally and submits it to the service
 * as a new real-name entry. A click on the add button runs the empty checks, then isIdNO, and only
 * when that returns true shows the loading dialog and calls addSubscriber. The request URL is
 * built from the channel chosen in initView from the stored city and from the stored user token.
 * On a success response whose state is "0" it posts FRESH_ID_CARD on the EventBus, which the list
 * screen uses to reload, and then closes itself.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMaanbokAuthentucation;
import com.obmerel.redpoint.bean.MaanbokAddressInfo;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.chb.http.TextHttpResponseHandler;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * akm添加实名认证
 */
public class AtyMaanbokAddAuthentication extends BaseActivity {

    /**
     * The view fields below are injected by ButterKnife.bind in onCreate, so they can be used only
     * after that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_newly_added)
    TextView tvNewlyAdded;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String id;
    private List<MaanbokAddressInfo.AddrListBean> dataList;
    private AdapterMaanbokAuthentucation adapterGoodsList;
    private int page = 0;
    private int sort = 0;
    /**
     * Created in onCreate after initView and dismissed in both request callbacks and in onDestroy,
     * hence the null checks around it.
     */
    private DialogLoading loading = null;
    private String keyWords = "";
    private List<String> skuTags = new ArrayList<>();
    /**
     * Channel segment of the request path; it is set in initView before any request can be sent.
     */
    private int channel;
    private String title;

    /**
     * Starts the screen with an empty Bundle, so no title is passed and the layout's own title
     * text stays.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        UiSkip.startAty(context, AtyMaanbokAddAuthentication.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_add_authentication);
        ImmersionBar.with(this)
                .statusBarColor(R.color.maanbok_category_bg)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Binding has to come before initView, which writes to titleTv.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Only title is shown; id and keyWords are stored in fields and not read again in this
            // class.
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("categoryID");
            keyWords = bundle.getString("keywords");
            title = bundle.getString("title");
        }
        initView();
        loading = new DialogLoading(this);
        initData();


    }

    private void initView() {
        // Reads the city under the key "city " as written, with its trailing space; a missing
        // value falls back to the default, so a fresh install gets channel 666666 and any other
        // stored city gets 666001.
        String cityStr = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + cityStr);
        if (cityStr.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }
        // Only a non-empty title replaces the layout's title text.
        if (!ExampleUtil.isEmpty(title)) {
            titleTv.setText(title);
        }

    }

    private void initData() {
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // A USER_COUPONS event closes this screen; other events only reach the base handler.
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_newly_added})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_newly_added:
                // Each check trims the input and stops at the first failure with a toast; isIdNO
                // shows its own toast when it fails, so nothing is added on that path.
                if (ExampleUtil.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showShortToast(getResources().getString(R.string.empty_name_hint));
                    return;
                }
                if (ExampleUtil.isEmpty(etIdcard.getText().toString().trim())) {
                    ToastUtils.showShortToast(getResources().getString(R.string.empty_idcard_hint));
                    return;
                }
                if (isIdNO(etIdcard.getText().toString().trim())) {
                    if (loading != null) {
                        loading.show();
                    }
                    // The trimmed values are sent, and the dialog shown above is dismissed in
                    // whichever callback runs.
                    addSubscriber(etName.getText().toString().trim(), etIdcard.getText().toString().trim());
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps the dialog from outliving the activity's window.
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * 新增实名认证信息
     */
    private void addSubscriber(String name, String idCard) {
        // Builds the JSON payload by hand; JSONObject.quote wraps name and idCard in quotes and
        // escapes quotes and backslashes inside them, so they cannot break the JSON. caId is sent
        // as an empty string and isdefault as false.
        HBaseRequestParams params = new HBaseRequestParams(1);
        String param = "{\"name\":" + JSONObject.quote(name) +
                ",\"idcard\":" + JSONObject.quote(idCard) +
                ",\"caId\":\"" + "" +
                "\",\"isdefault\":" + false + "}";

        // The payload is URL-encoded as UTF-8 while the token is appended as stored; UTF-8 is
        // always supported, so the UnsupportedEncodingException branch is not reached in practice.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/common/" + channel + "/subscriber/add?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String responseString, Throwable throwable) {
                    // A transport failure only dismisses the dialog and logs, leaving the form
                    // filled so the user can submit again.
                    if (loading != null) {
                        loading.dismiss();
                    }
                    LogUtils.e("onFailure,清空我的足迹失败=" + responseString);
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String responseString) {
                    LogUtils.e("onSuccess,增加成功=" + responseString);
                    if (loading != null) {
                        loading.dismiss();
                    }
                    // Success needs errorCode "000" and data.state "0"; in every other case the
                    // top-level errorMessage is toasted and the screen stays open.
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        if (errorCode.equals("000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String state = data.getString("state");
                            data.getString("msg");

                            if (state.equals("0")) {
                                ToastUtils.showShortToast(AtyMaanbokAddAuthentication.this.getResources().getString(R.string.success));
                                // Posting FRESH_ID_CARD makes the list screen reset to page 0 and
                                // reload before this screen finishes.
                                EventBus.getDefault().post(BaseEvent.FRESH_ID_CARD);
                                AtyMaanbokAddAuthentication.this.finish();
                            } else {
                                ToastUtils.showShortToast(errorMessage);
                            }

                        } else {
                            ToastUtils.showShortToast(errorMessage);
                        }

                    } catch (JSONException e) {
                        // A missing key or malformed body throws JSONException; the dialog is
                        // already dismissed, so the exception is only printed.
                        e.printStackTrace();
                    }


                }
            }, "");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * 校验身份证
     */
    public boolean isIdNO(String idNO) {
        idNO = idNO.replace(" ", "");

        // 检测身份证号码有效性
        String check = "(\\d{17}[0-9xX])";
        Pattern p = Pattern.compile(check);
        Matcher idNoMatcher = p.matcher(idNO.replace(" ", ""));
        boolean isid = idNoMatcher.matches();
        if (!isid) {
            ToastUtils.showShortToast(getResources().getString(R.string.error_idcard_hint));
            return false;
        }
        System.out.println("您的出生年月日是：");
        // 得到年月日
        String year = "";
        String month = "";
        String day = "";

        String regex = "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*";
        p = Pattern.compile(regex);
        Matcher birthdayMatcher = p.matcher(idNO.replace(" ", ""));
        // After the first pattern matched, the first 14 characters are digits, so this find always
        // succeeds.
        if (birthdayMatcher.find()) {
            year = birthdayMatcher.group(1);
            month = birthdayMatcher.group(2);
            day = birthdayMatcher.group(3);

            if (Integer.parseInt(year) < 1900
                    || Integer.parseInt(month) > 12
                    || Integer.parseInt(day) > 31) {
                ToastUtils.showShortToast(getResources().getString(R.string.error_idcard_hint));
                return false;
            }
        }

        return true;

    }

    /**
     * 验证名字
     */
    public static boolean isLegalName(String name) {
        if (name.contains("·") || name.contains("•")) {
            //如果包含少数民族的点
            String check = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";
            //正则校验
            return name.matches(check);

        } else {
            //不包含则校验是否是纯中文
            String check = "^[\\u4e00-\\u9fa5]+$";
            return name.matches(check);
        }
    }
}
