/*
 * Activity that opens for one order, identified by an order number and an order id passed through
 * actionStart, and requests that order's details from the remote service as soon as it is created.
 * onCreate sets the layout, binds views through ButterKnife, adjusts the status bar and keyboard
 * mode, and starts the request. It then shows or hides the red-point row depending on a count kept
 * in shared preferences. The request's success callback only stores the parsed order in
 * orderDetailBean, and the back arrow finishes the activity. The remaining helpers handle window
 * transparency, keyboard hiding, ID masking and decimal multiplication.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MaanbokCouponsBean;
import com.obmerel.redpoint.bean.MaanbokMerchantInfo;
import com.obmerel.redpoint.bean.MaanbokOrderDetailBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 曼波码 查看物流
 */
public class AtyMannbokViewLogistics extends BaseActivity {

    /**
     * Numeric channel placed in the order-detail URL path between api/member/ and /orderDetail.
     */
    private int channel = 666001;

    private int count;
    private String reduceAmount;


    private ArrayList<MaanbokCouponsBean.DataBean> coupons;
    private int type = 1;
    private String couponCode = "";
    private String addressId = "";
    private String caId = "";

    private String orderNum;
    private String oId;

    private String personName = "";
    private String personMoblie = "";
    private String personCard = "";
    private MaanbokMerchantInfo merchantInfo;
    private String tid = "";
    private String lockId = "";

    /**
     * These fields are filled by the generated binding during ButterKnife.bind in onCreate. They
     * are null before that call and after unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.item_parent_ll)
    LinearLayout itemParentLl;

    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;

    @BindView(R.id.rl_un_realnam)
    RelativeLayout rlUnRealnam;

    @BindView(R.id.layout_lifting)
    LinearLayout layoutLifting;

    @BindView(R.id.user_pred_rl)
    LinearLayout userPredRl;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.iGradioButton)
    ImageView iGradioButton;

    @BindView(R.id.textView_preduse)
    TextView textViewPreduse;

    @BindView(R.id.pred_ll)
    LinearLayout predLl;

    @BindView(R.id.textView_xiugai)
    TextView textViewXiugai;

    @BindView(R.id.goto_pay)
    TextView gotoPay;

    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    @BindView(R.id.tv_freight)
    TextView tvFreight;

    @BindView(R.id.tv_business_tax)
    TextView tvBusinessTax;

    @BindView(R.id.tv_coupon_deduction)
    TextView tvCouponDeduction;
    @BindView(R.id.ll_select_counpons)
    LinearLayout llSelectCounpons;

    @BindView(R.id.need_to_pay)
    TextView needToPay;

    @BindView(R.id.unit_tv)
    TextView unitTv;

    /**
     * Null until the order-detail request succeeds; each successful response replaces it.
     */
    private MaanbokOrderDetailBean orderDetailBean;

    /**
     * The extras are stored under orderNum and orderId, exactly the keys onCreate reads, so both
     * sides must change together.
     */
    public static void actionStart(Context context, String orderNum, String oId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", orderNum);
        bundle.putString("orderId", oId);
        UiSkip.startAty(context, AtyMannbokViewLogistics.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, because the binding searches the
        // window's decor view for each id.
        setContentView(R.layout.activity_maanbok_view_logistics);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();

        // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A missing extra leaves the value null, and string concatenation in getOrderDetail then
        // inserts the text null into the request JSON.
        orderNum = getIntent().getStringExtra("orderNum");
        oId = getIntent().getStringExtra("orderId");

        getOrderDetail(orderNum, oId);

        // Defaults to 0 when nothing is stored. The count is passed as a string because isOverOnew
        // parses it with BigDecimal. Example: a stored 1 hides the row; a stored 5 shows it, with
        // 5 filled into the string resource.
        int redPointCount = SharedPreferencesUtil.getInt(getApplicationContext(), "getRedpoints", 0);
        boolean overOnew = isOverOnew("" + redPointCount);
        if (overOnew) {
            textViewPreduse.setText(getResources().getString(R.string.dangqianhogndianyue2, "" + redPointCount));
            userPredRl.setVisibility(View.VISIBLE);
        } else {
            userPredRl.setVisibility(View.GONE);
        }
    }

    private void getOrderDetail(String orderNum, String oId) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The JSON is built by concatenation, so both values go in verbatim between quotes.
        // URL-encoding happens below, when the JSON becomes a query parameter.
        String param = "{\"orderNum\":\"" + orderNum + "\",\"oId\":\"" + oId + "\"}";

        // An empty token is sent when no user token has been saved.
        String mToken = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // The whole request, including version, encoded JSON param and token, travels in the
            // query string of a POST.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channel + "/orderDetail?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + mToken, params, new MannbokResponseHandler<MaanbokOrderDetailBean>(MaanbokOrderDetailBean.class) {
                // Only stores the parsed bean; this class refreshes no view from it.
                @Override
                public void onSuccess(MaanbokOrderDetailBean result) {
                    LogUtils.e("onSuccess,MaanbokOrderListBean=" + result);
                    orderDetailBean = result;
                }

                // The failure text is shown to the user as a short toast.
                @Override
                public void onFailure(int errorCode, String result) {
                    LogUtils.e("onSuccess,result=" + result);
                    ToastUtils.showShortToast(result);
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            // URLEncoder.encode with a charset name declares this checked exception. UTF-8 is a
            // standard Java charset, so in practice this branch does not run; if it did, no
            // request would be sent.
            e.printStackTrace();
        }
    }

    /**
     * Restores full window opacity, undoing lightoff.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Makes the whole window 30 percent opaque; lighton restores it.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;//这句就是设置窗口里崆件的透明度的．０.０全透明．１.０不透明．
        getWindow().setAttributes(lp);
    }


    /**
     * Only the back arrow is registered, so the switch handles just that id.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        // Adds nothing beyond the base class handling.
        super.onBaseEvent(event);

    }

    /**
     * Static so any activity can use it. The keyboard is closed through the focused view's window
     * token, and nothing happens when no view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        //当前有获取焦点的view时才隐藏软键盘
        if (currentFocus != null) {
            //拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Values outside 0 to 1 are ignored. At exactly 1 the dim-behind flag is cleared; any lower
     * value sets it, so content behind the window is dimmed as well as this window being faded.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        if (alpha < 0 || alpha > 1) {
            return;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Masks a run of 18 digits down to its first and last four with four stars between, so
     * 123456789012345678 becomes 1234****5678. Runs shorter than 18 digits are returned unchanged,
     * and a null id throws.
     */
    public static String hideId(String id) {
        String regex = "(\\d{4})\\d{10}(\\d{4})";
        return id.replaceAll(regex, "$1****$2");
    }


    /**
     * True only when the value is strictly greater than 1, since compareTo returns 1 for greater
     * and 0 for equal. So 1 gives false and 2 gives true; a non-numeric string throws
     * NumberFormatException.
     */
    private boolean isOverOnew(String moneyRedpoint) {
        BigDecimal b1 = new BigDecimal(moneyRedpoint);
        BigDecimal b2 = new BigDecimal("1");

        if (b1.compareTo(b2) == 1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Multiplies two decimal strings exactly, then rounds half up to the given scale, treating a
     * negative scale as 0. Example: mul("2.345", "1", 2) yields 2.35, and mul("1.5", "3", -1)
     * rounds 4.5 to 5.
     */
    public String mul(String v1, String v2, int scale) {
        int iScale = scale;
        if (scale < 0) iScale = 0;
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).setScale(iScale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
