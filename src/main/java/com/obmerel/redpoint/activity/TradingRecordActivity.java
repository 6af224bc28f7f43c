/*
 * Shows the signed-in user's trade records in a paged, pull-to-refresh list with a filter popup.
 * onCreate binds the views. initView fills the shared ParamTradeList with the stored user id and
 * empty filters. onRefresh or onLoadMore then set the skip offset and call requestTradeList, which
 * sends an OkHttp GET and parses the JSON on the main thread into listReward and array. It then
 * posts BaseEvent.UPDATE_LIST, and onBaseEvent replaces or appends the adapter's rows depending on
 * the onLoadMore flag. The filter popup and onDateChanged write coin and day bounds into the same
 * ParamTradeList before a refresh.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterTradeList;
import com.obmerel.redpoint.bean.ITradeList;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractTradeList;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.Page;
import com.obmerel.redpoint.dao.net.respone.ResponeTradeList;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterTradeList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//交易记录
public class TradingRecordActivity extends BaseActivity implements XRecyclerView.LoadingListener, ContractTradeList.IView, DatePicker.OnDateChangedListener {
    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null until it runs.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.xrecyclerview_tradelist)
    XRecyclerView xrecyclerviewTradelist;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_earn_day)
    TextView tvEarnDay;
    @BindView(R.id.tv_earn_number)
    TextView tvEarnNumber;
    @BindView(R.id.tv_usage_day)
    TextView tvUsageDay;
    @BindView(R.id.tv_usage_number)
    TextView tvUsageNumber;
    @BindView(R.id.tv_query_record_day)
    TextView tvQueryRecordDay;
    @BindView(R.id.line_full1)
    LinearLayout lineFull1;
    @BindView(R.id.line_full2)
    LinearLayout lineFull2;
    @BindView(R.id.tv_full3)
    TextView tvFull3;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    /**
     * Mutable request state shared by the filter popup, onDateChanged, onRefresh, onLoadMore and
     * requestTradeList. Each request sends all of its fields, so filters stay in force across
     * refreshes and load-mores until Reset clears them.
     */
    private ParamTradeList paramTradeList = new ParamTradeList();
    private PresenterTradeList presenterTradeList = new PresenterTradeList(this);
    /**
     * Load-more page counter. onRefresh puts it back to 0, onLoadMore increments it before
     * computing the skip offset, and onTradeListSuccess may overwrite it with the server's next
     * page number.
     */
    private int nextPage = 0;
    private AdapterTradeList adapterTradeList;
    private String token = "";
    private String userID = "0";
    private PopupWindow popupWindow;
    private View popupView;
    private DatePicker mDateChoose;
    protected String mInitDateTimeStart;
    protected String mInitDateTimeEnd;
    /**
     * Set to false by onRefresh and to true by onLoadMore before each request. onBaseEvent reads
     * it when a response arrives to choose between appending and replacing, so it always reflects
     * the most recently started request.
     */
    private boolean onLoadMore = false;
    /**
     * Becomes true when a load-more response parses to an empty array, and then blocks further
     * load-more requests. Only a refresh response handled in onBaseEvent sets it back to false.
     */
    private boolean isNomore = false;
    private int type = 0;
    /**
     * Used only to fill mInitDateTimeStart and mInitDateTimeEnd when the popup is built; the
     * request bounds themselves are epoch-millisecond strings.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    /**
     * Rows parsed from the latest response. It is created in initView, which must run before the
     * first onRefresh because onRefresh clears it.
     */
    private List<ITradeList> listReward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_record);
        // Binding must come before initView, which uses the bound RecyclerView and title view.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarWithKitkatEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)  //单独指定软键盘模式
                .init();
        initView();
        // The first load runs at once as a refresh with skip 0 and empty filters.
        onRefresh();
    }

    public static void actionStart(Context mContext) {
        UiSkip.startAty(mContext, TradingRecordActivity.class);
    }

    private void initView() {
        // The stored token is read with an empty default, so with nothing stored this holds only
        // the prefix.
        token = "Bearer " + SharedPreferencesUtil.getString(this, "USER_TOKEN", "");
        // With no stored id the request is sent with an empty userId value.
        userID = SharedPreferencesUtil.getString(this, "USER_ID", "");
        tvBack.setText(getResources().getString(R.string.jiaoyijilu));

        paramTradeList.setUserId(userID);
        // Empty strings mean no filter, but they are still sent as empty query values.
        paramTradeList.setEndCoin("");
        paramTradeList.setStartCoin("");
        paramTradeList.setEndTime("");
        paramTradeList.setStartTime("");
        // The stored limit matches the fixed "10" that requestTradeList sends and the step
        // onLoadMore uses.
        paramTradeList.setLimit("10");
        listReward = new ArrayList<>();
        xrecyclerviewTradelist.setLayoutManager(new LinearLayoutManager(this));
        xrecyclerviewTradelist.setLoadingMoreProgressStyle(25);
        adapterTradeList = new AdapterTradeList(this);
        xrecyclerviewTradelist.setAdapter(adapterTradeList);
        // Pull-to-refresh calls onRefresh on this activity, and reaching the list end calls
        // onLoadMore.
        xrecyclerviewTradelist.setLoadingListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_shaixuan, R.id.iv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both filter views open or reopen the popup and dim the window; the popup's dismiss
            // listener undoes the dimming.
            case R.id.iv_shaixuan:
            case R.id.tv_shaixuan:
                changeIcon();
                lightoff();
                break;
        }
    }

    // 自己封装的方法
    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Popup child views, looked up once when changeIcon first builds the popup and reused
     * afterwards.
     */
    private EditText et_low;
    private EditText et_hight;
    private TextView pTv_confirm;
    private TextView et_start;
    private TextView et_end;
    private TranslateAnimation animation;
    private TextView pTv_Reset;

    private void changeIcon() {
        //初始化 数据
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.layout_pop_seledate, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Runs however the popup closes, including a tap outside it, so the window brightness
            // is restored in every case.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable is set together with focusable and outside-touchable so that
            // touches outside the popup can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            //设置点击外面popup区域消失
            popupWindow.setOutsideTouchable(true);
            //设置显示动画
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0F);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            et_low = (EditText) popupView.findViewById(R.id.ed_low);
            et_hight = (EditText) popupView.findViewById(R.id.ed_hight);
            pTv_confirm = (TextView) popupView.findViewById(R.id.tv_confirm);
            et_start = (TextView) popupView.findViewById(R.id.et_sterttime);
            et_end = (TextView) popupView.findViewById(R.id.et_endtime);
            pTv_Reset = (TextView) popupView.findViewById(R.id.tv_reset);
            mDateChoose = (DatePicker) popupView.findViewById(R.id.dp_datetimepicker_date);


            // Filled here so mInitDateTimeStart is not empty when init checks it.
            mInitDateTimeStart = sdf.format(System.currentTimeMillis());
            mInitDateTimeEnd = sdf.format(System.currentTimeMillis());

            // Wires the picker to onDateChanged and limits it to days up to today.
            init(mDateChoose);
            et_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the start field shows today's date and marks start as the bound that
                    // the next picker change writes. The text set here is for display;
                    // paramTradeList's start time changes only when onDateChanged runs.
                    hideSoftKeyboard(TradingRecordActivity.this);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    String format = df.format(new Date()).toString();
                    et_start.setText(format);
                    et_start.setSelected(true);
                    et_end.setSelected(false);
                    editsEndTime = false;
                }
            });
            et_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the start field: shows today's date and routes the next picker
                    // change to the end bound.
                    hideSoftKeyboard(TradingRecordActivity.this);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    String format = df.format(new Date()).toString();
                    et_end.setText(format);
                    et_start.setSelected(false);
                    et_end.setSelected(true);
                    editsEndTime = true;
                }
            });
            pTv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coin bounds are applied only when both fields are non-empty. If either is
                    // blank, the bounds paramTradeList already holds are kept.
                    String s = et_low.getText().toString();
                    String s1 = et_hight.getText().toString();
                    if (!TextUtils.isEmpty(s)) {

                        if (!TextUtils.isEmpty(s1)) {
                            paramTradeList.setEndCoin(s1);
                            paramTradeList.setStartCoin(s);
                        }
                    }

                    // Both bounds are epoch-millisecond strings, so comparing them as BigDecimal
                    // orders them by instant. An end before the start shows a hint and returns
                    // with the popup still open and no request sent.
                    if (!ExampleUtil.isEmpty(paramTradeList.getEndTime()) && !ExampleUtil.isEmpty(paramTradeList.getStartTime())) {
                        BigDecimal endBig = new BigDecimal(paramTradeList.getEndTime());
                        BigDecimal startBig = new BigDecimal(paramTradeList.getStartTime());
                        LogUtils.e("initData daxiao: " + endBig.compareTo(startBig) + "");
                        int compareResust = endBig.compareTo(startBig);
                        if (compareResust < 0) {//前面小于后面
                            ToastUtils.showShortToast(getResources().getString(R.string.time_compare_hint), TradingRecordActivity.this);
                            return;
                        }
                    }
                    // With no end bound picked, the end defaults to the midnight that starts
                    // tomorrow in local time. Formatting today as yyyy-MM-dd and parsing it back
                    // drops the time of day, and adding one day moves to the next midnight. Any
                    // picked start bound is kept, so the range runs up to the end of today.
                    if (ExampleUtil.isEmpty(paramTradeList.getEndTime())) {

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                        String format12 = df1.format(new Date());
                        LogUtils.e("delfault=" + format12);
                        try {
                            java.util.Date date= df.parse(format12);//指定开始时间，精确到天

                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            cal.add(Calendar.DATE, 1);
                            java.util.Date date_next_day = cal.getTime();//推后一天的日期

                                String res = String.valueOf(date_next_day.getTime());
                                LogUtils.e("res====="+res);
                                paramTradeList.setEndTime(res);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // The refresh uses the updated bounds and coin values. Dismissing also fires
                    // the dismiss listener, which restores brightness as well.
                    onRefresh();
                    popupWindow.dismiss();
                    lighton();
                }
            });
            pTv_Reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears both coin inputs and all four bounds in paramTradeList, then
                    // refreshes the unfiltered list from skip 0.
                    et_low.setText("");
                    et_hight.setText("");
                    paramTradeList.setEndCoin("");
                    paramTradeList.setStartCoin("");
                    paramTradeList.setEndTime("");
                    paramTradeList.setStartTime("");
                    onRefresh();
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        // If the popup is already visible, it is closed and shown again under the top bar, so a
        // second tap does not toggle it off.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAsDropDown(rlTop, 0, 0, 0);
    }

    /**
     * Starts the picker at today's year, month and day with this activity as the change listener.
     * Calendar.MONTH is zero-based, which matches the month index DatePicker.init expects.
     */
    public void init(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        if (datePicker == null || "".equals(mInitDateTimeStart)) {
            // 初始化当前日期
            mInitDateTimeStart = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月"
                    + calendar.get(Calendar.DATE) + "日" + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                    + calendar.get(Calendar.MINUTE);
        }
        // 初始化开始日期
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                this);
        // Capping the selectable range at the current instant keeps future days out of both
        // bounds.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity while the popup is open; lighton sets it
        // back to fully opaque.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 获取交易记录列表成功
     *
     * @param data
     */
    @Override
    public void onTradeListSuccess(ResponeTradeList data, List<ITradeList> tradelist, Page pages) {
        tvEarnNumber.setText(data.getSevendayget());
        tvUsageNumber.setText(data.getSevendayout());
        if (pages.getTotalPage() != 0) {
            if (pages.getCurrentPage() == 1) {
                adapterTradeList.clearOldDataAndAddNewData(tradelist);
            } else {
                adapterTradeList.add(tradelist);
                adapterTradeList.notifyDataSetChanged();
            }
        } else {
            adapterTradeList.clearOldDataAndAddNewData(tradelist);
        }
        // Zero total pages hides the summary rows and the list and shows the empty view instead.
        if (pages.getTotalPage() == 0) {//0代表为空
            lineFull1.setVisibility(View.GONE);
            lineFull2.setVisibility(View.GONE);
            tvFull3.setVisibility(View.GONE);
            xrecyclerviewTradelist.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            xrecyclerviewTradelist.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        }

        // With another page available, its number becomes nextPage; otherwise the list footer
        // switches to its no-more state.
        if (pages.hasNextPage()) {
            this.nextPage = pages.getNextPage();
        } else {
            xrecyclerviewTradelist.setNoMore(true);
        }
        // Ends the refresh or load-more spinner whichever branch ran above.
        xrecyclerviewTradelist.refreshComplete();
    }

    /**
     * 获取交易记录列表失败
     */
    @Override
    public void onTradeListFailure(String meg) {
        // Always shows the message first. When the text equals the login-timeout message exactly,
        // the user is logged out, sent to the login screen, and this screen is closed; any other
        // wording only shows the toast.
        ToastUtils.showShortToast(meg);
        if(meg.equals("登录超时")){
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Resets the offset to skip 0 and clears listReward before requesting. isNomore is not
        // changed here; it is reset only when the refresh response reaches onBaseEvent.
        onLoadMore = false;
        paramTradeList.setPage("0");
        nextPage = 0;
        listReward.clear();
        requestTradeList(paramTradeList);
    }

    @Override
    public void onLoadMore() {
        // Once an empty load-more page has set isNomore, no request is sent and only the footer
        // state is refreshed.
        if (!isNomore) {
            nextPage = nextPage + 1;
            onLoadMore = true;
            // Paging is offset based: "skip" is nextPage × 10 with a fixed limit of 10. A refresh
            // sends skip 0; the first load-more sets nextPage to 1 and sends skip 10, the next
            // sends skip 20. The step of 10 must stay equal to the limit in initView and
            // requestTradeList, or rows are skipped or repeated.
            paramTradeList.setPage(String.valueOf(nextPage * 10));
            requestTradeList(paramTradeList);
        } else {
            xrecyclerviewTradelist.setNoMore(true);
        }
    }

    /**
     * The data array from the most recent parse that got as far as the data field. onBaseEvent
     * reads its length to detect an empty page.
     */
    private JSONArray array;

    /**
     * Sends every field of the given ParamTradeList as query parameters of a GET to the order
     * endpoint, with a fixed limit of 10, on a new OkHttpClient for each call. Values are joined
     * into the URL as they are, so empty filters go out as empty parameters.
     */
    public void requestTradeList(ParamTradeList paramTradeList) {
        OkHttpClient okHttpClient = new OkHttpClient();
        //设置RequestBody
        FormBody formBody = new FormBody.Builder()
                .add("userId", paramTradeList.getUserId())
                .add("skip", paramTradeList.getPage())
                .add("limit", "10")
                .add("startTime",paramTradeList.getStartTime())
                .add("endTime",paramTradeList.getEndTime())
                .add("startCoin",paramTradeList.getStartCoin())
                .add("endCoin",paramTradeList.getEndCoin())
                .build();
        //设置Request
        String url = ServiceUrlManager.getServiceBaseUrl()+"order?userId=" + paramTradeList.getUserId() + "&skip=" + paramTradeList.getPage() + "&limit=10" +
                "&startTime="+paramTradeList.getStartTime()+"&endTime="+paramTradeList.getEndTime()+
                "&startCoin="+paramTradeList.getStartCoin()+"&endCoin="+paramTradeList.getEndCoin();


        LogUtils.e(url);
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        //创建Call
        Call call = okHttpClient.newCall(request);
        // OkHttp calls these callbacks off the main thread, so all view and list work inside them
        // is posted with runOnUiThread.
        call.enqueue(new Callback() {
            //失败的回调方法
            @Override
            public void onFailure(Call call, IOException e) {
                Logs.d("MainActivity", "连接失败" + e.getLocalizedMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the spinner and shows the network-failure text; listReward, array
                        // and the adapter are left unchanged.
                        xrecyclerviewTradelist.refreshComplete();
                        ToastUtils.showShortToast(getResources().getString(R.string.wangluolianjieshibai), TradingRecordActivity.this);
                    }
                });
            }

            //成功的回调方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 收到响应时 调用
                String json_str = response.body().string();

                // Parsed on the main thread, where onRefresh and the list handler use listReward and array.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json1 = new JSONObject(json_str);
                            String jsonStr_data = json1.getString("data");
                            Logs.e("onResponse", jsonStr_data);
                            array = new org.json.JSONArray(jsonStr_data);
                            listReward.clear();
                            // Every field read with getString must be present. A missing one
                            // throws, stops the loop, and keeps only the items parsed so far.
                            // Fields read with optInt or optString default to 0 or an empty
                            // string.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                final String merchantName = jsonObject.getString("merName");
                                final String merTag = jsonObject.getString("merTag");
                                final String userImg = jsonObject.getString("userImg");
                                final String userName = jsonObject.getString("userName");
                                final String getRedpoint = jsonObject.getString("userGetPred");
                                final String userOutRd = jsonObject.getString("userOutPred");
                                final String creatTime = jsonObject.getString("createTime");
                                final int randomReward = jsonObject.optInt("randomReward");
                                final String orderId = jsonObject.getString("orderId");
                                final String userPayMoney = jsonObject.getString("userPayMoney");
                                final int refundStatus = jsonObject.optInt("refundStatus");
                                final int predStatus = jsonObject.optInt("predStatus");
                                final int merId = jsonObject.optInt("merId");
                                final int asiaMilesReward = jsonObject.optInt("asiaMilesReward");
                                final int id = jsonObject.optInt("id");
                                // This local shadows the activity's type field; the row's type()
                                // returns the value for each item.
                                final int type = jsonObject.optInt("type");
                                final String merchantImg = jsonObject.optString("merImg");
                                Logs.e("1", "name：" + merchantName + "  age：" + userName + "  sex：" + userName);
                                // Each row is an anonymous ITradeList whose getters return the
                                // final locals captured for that item.
                                listReward.add(new ITradeList() {
                                    @Override
                                    public int id() {
                                        return id;
                                    }

                                    @Override
                                    public String userImg() {
                                        return userImg;
                                    }

                                    @Override
                                    public String userName() {
                                        return userName;
                                    }

                                    @Override
                                    public String merchantName() {
                                        return merchantName;
                                    }

                                    @Override
                                    public String userPayMoney() {
                                        return userPayMoney;
                                    }

                                    @Override
                                    public String merchantImg() {
                                        return merchantImg;
                                    }

                                    @Override
                                    public String merTag() {
                                        return merTag;
                                    }

                                    @Override
                                    public int merId() {
                                        return merId;
                                    }

                                    @Override
                                    public int type() {
                                        return type;
                                    }

                                    @Override
                                    public String getRedpoint() {
                                        return getRedpoint;
                                    }

                                    @Override
                                    public String userOutRd() {
                                        return userOutRd;
                                    }

                                    @Override
                                    public String creatTime() {
                                        return creatTime;
                                    }

                                    @Override
                                    public int randomReward() {
                                        return randomReward;
                                    }

                                    @Override
                                    public String orderId() {
                                        return orderId;
                                    }

                                    @Override
                                    public int predStatus() {
                                        return predStatus;
                                    }

                                    @Override
                                    public int refundStatus() {
                                        return refundStatus;
                                    }

                                    @Override
                                    public int asiaMilesReward() {
                                        return asiaMilesReward;
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Posted even when parsing threw, so the list handler runs with whatever array and
                        // listReward hold at that moment. onFailure posts nothing; it ends the refresh and shows a message.
                        EventBus.getDefault().post(BaseEvent.UPDATE_LIST);
                    }
                });
                // Closing runs right after the parse is posted. The body text was already read in
                // full into json_str, so the posted parse does not depend on the open body.
                if (response.body() != null) {
                    response.body().close();
                }
            }
        });
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case UPDATE_LIST:
                // Because the flag belongs to the latest request, a refresh started while a
                // load-more is pending makes both responses take the replace branch.
                if (onLoadMore) {
                    // An empty load-more page stops paging: the footer switches to no-more and
                    // isNomore blocks further onLoadMore requests.
                    if ((array == null) || (array.length() == 0)) {
                        xrecyclerviewTradelist.setNoMore(true);//数据为空设置为true，隐藏加载控件
                        isNomore = true;
                    } else {
                        isNomore = false;
                        // A non-empty page is appended after the rows already shown.
                        adapterTradeList.add(listReward);
                        adapterTradeList.notifyDataSetChanged();

                    }


                } else {
                    // For a refresh, an empty array shows the empty view and hides the summary
                    // rows and the list.
                    if ((array == null) || (array.length() == 0)) {
                        lineFull1.setVisibility(View.GONE);
                        lineFull2.setVisibility(View.GONE);
                        tvFull3.setVisibility(View.GONE);
                        xrecyclerviewTradelist.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        xrecyclerviewTradelist.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }

                    // A refresh always replaces the adapter rows and re-enables load-more.
                    adapterTradeList.clearOldDataAndAddNewData(listReward);
                    isNomore = false;
                }
                xrecyclerviewTradelist.refreshComplete();
                break;
            case UPDATE_TRADING_LIST:
                // Reloads from skip 0 with whatever filters paramTradeList currently holds.
                onRefresh();
                break;
        }
    }

    private String mDateTime;

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Reads the date from the picker fields rather than from the callback arguments. The
        // calendar keeps the current time of day, which the format-and-parse step below removes.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mDateChoose.getYear());
        calendar.set(Calendar.MONTH, mDateChoose.getMonth());
        calendar.set(Calendar.DATE, mDateChoose.getDayOfMonth());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        mDateTime = simpleDateFormat.format(calendar.getTime());
        LogUtils.e("mDateTime=" + mDateTime);

        try {
            Date curDate = simpleDateFormat.parse(mDateTime);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(curDate);
            calendar1.add(Calendar.DATE, 1);//把日期往后增加一天,整数往后推,负数往前移动
            java.util.Date date1 = calendar1.getTime(); //这个时间就是日期往后推一天的结果

            // For a picked day D, the start bound is D's local midnight and the end bound is the
            // following midnight, 86,400,000 ms later on a day without a clock change. Choosing
            // the same day for both bounds therefore covers all of D.
            long res = curDate.getTime();
            LogUtils.e("res=====" + String.valueOf(res));
            LogUtils.e("res=====" + Calendar.getInstance().getTimeInMillis());
            String res_curdate = String.valueOf(res);
            String res_afterDate = String.valueOf(date1.getTime());
            // editsEndTime is set by tapping the end or start field. It decides which bound this
            // pick writes; the other bound keeps its earlier value.
            if (editsEndTime) {
                et_end.setText(mDateTime);
                paramTradeList.setEndTime(res_afterDate);
                LogUtils.e("isonClickone true EndTime="+res_afterDate);
            } else {
                et_start.setText(mDateTime);
                paramTradeList.setStartTime(res_curdate);
                LogUtils.e("isonClickone false StartTime="+res_curdate);
            }

            LogUtils.e(mDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stays false until the end field is tapped, so any pick made before a field is tapped writes
     * the start bound.
     */
    private boolean editsEndTime = false;

    /**
     * EventBus delivers this on the main thread. For type 0 it shows the coupon dialog with the
     * event's list and count, then clears the pending push event held by the application.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        if (event.getType() == 0) {
            PushCouponsDialog dialog = new PushCouponsDialog(this, event.getList(),event.getCount());
            dialog.show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }
}
