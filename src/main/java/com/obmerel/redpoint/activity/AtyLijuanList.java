package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MyAdapter;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.NoticeNumBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetNoticeNum;
import com.obmerel.redpoint.contract.ContractLiJuanList;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterLiJuanList;
import com.obmerel.redpoint.presenter.PresenterNoticeNum;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.KeyBoardShowListener;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtyLijuanList extends BaseActivity implements ContractLiJuanList.IView, ContractGetNoticeNum.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.textView_search)
    TextView textViewSearch;
    @BindView(R.id.all_type)
    LinearLayout allType;
    @BindView(R.id.expand_lv)
    ExpandableListView expandLv;
    @BindView(R.id.rlEmpty)
    ScrollView rlEmpty;
    @BindView(R.id.coupon_redemption_ll)
    LinearLayout couponRedemptionLl;
    @BindView(R.id.invalid_coupons_rl)
    RelativeLayout invalidCouponsRl;
    @BindView(R.id.coupon_rules)
    TextView couponRules;
    private ArrayList<GroupMerchant> mGroupList;
    private List<ArrayList<ResponeLiJuanList.DataBean>> mItemSet;
    private MyAdapter adapter;
    private final PresenterLiJuanList presenterLiJuanList = new PresenterLiJuanList(this);
    private final ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private PresenterNoticeNum presenterNoticeNum = new PresenterNoticeNum(this);
    private TextView type_name, message_red_hint;
    private String userId = "0";
    private PopupWindow popupWindow;
    private int page = 0;
    private int type = 0;
    private int status = 0;
    private int isPlatform = -1;       //-1:所有
    private int distanceType = 0;
    private String keyWord = "";
    private String from;
    private SmartRefreshLayout smart_refresh_lijuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lijuan_list);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("FROM");
        LogUtils.d("from=" + from);
        // initView must run before initData, because initData sets listeners on
        // smart_refresh_lijuan, which initView looks up.
        initView();
        initData();
        initPopWindow();

        expandLv.setClickable(false);
    }

    private void initData() {
        mGroupList = new ArrayList<>();
        mItemSet = new ArrayList<>();
        adapter = new MyAdapter(this, mGroupList, mItemSet, from);
        expandLv.setAdapter(adapter);
        // 不显示分组指示图标
        expandLv.setGroupIndicator(null);

        // Pull-to-refresh always restarts at offset 0. Load-more uses the next offset stored by
        // onGettLiJuanListSuccess. Both reuse the current filter fields.
        smart_refresh_lijuan.setOnRefreshListener(refreshLayout -> getData(0, status, type, isPlatform, keyWord));
        smart_refresh_lijuan.setOnLoadMoreListener(refreshLayout -> getData(page, status, type, isPlatform, keyWord));

        editText.setOnKeyListener(onKeyListener);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change stores the keyword and reloads from offset 0, so a request is
                // sent on every keystroke.
                keyWord = s.toString();
                getData(0, status, type, isPlatform, keyWord);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        KeyBoardShowListener keyBoardShowListener = new KeyBoardShowListener(this);
        // The cursor is shown only while the soft keyboard is open.
        keyBoardShowListener.setKeyboardListener(visibility -> {
            if (visibility) {//键盘打开
                editText.setCursorVisible(true);
            } else {//键盘关闭
                editText.setCursorVisible(false);
            }
        }, AtyLijuanList.this);
    }

    private void initView() {
        mGroupList = new ArrayList<>();
        mItemSet = new ArrayList<>();
        type_name = findViewById(R.id.type_name);
        message_red_hint = findViewById(R.id.message_red_hint);
        // This replaces the "0" default with the stored id, or "" when none is saved. The notice
        // count is fetched only for a non-empty id with a logged-in user.
        userId = SharedPreferencesUtil.getString(AtyLijuanList.this, "USER_ID", "");
        smart_refresh_lijuan = findViewById(R.id.smart_refresh_lijuan);
        if (!ExampleUtil.isEmpty(userId) && UserManager.getInstance().isLogin()) {
            presenterNoticeNum.getNoticeNum();
        }
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword("");
        paramtLiJuanList.setStatus(0);
        paramtLiJuanList.setSkip(0);
        // The limit is passed as a string. It must match the step of 10 used to compute the next
        // offset.
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setIsPlatform(-1); // -1所有
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, page);
    }

    public static void actionStart(Context context, String forwhere) {
        Bundle bundle = new Bundle();
        // onCreate reads the "FROM" extra and hands it to the adapter.
        bundle.putString("FROM", forwhere);
        UiSkip.startAty(context, AtyLijuanList.class, bundle);
    }


    @Override
    public void onGettLiJuanListSuccess(ResponeLiJuanList responeLiJuanList, int pages) {
        // The skip offset for the next load-more is the offset just requested plus the page size,
        // so 0 gives 10, then 20. This step of 10 has to stay equal to the "10" limit sent in
        // getData and initView, or pages will overlap or skip items.
        page = pages + 10;

        // Only an empty first page switches to the empty view. Both refresh and load-more
        // indicators are finished because either gesture can lead here.
        if (responeLiJuanList.getData().size() == 0 && pages == 0) {
            smart_refresh_lijuan.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smart_refresh_lijuan.finishLoadMore();
            smart_refresh_lijuan.finishRefresh();
            return;
        }
        smart_refresh_lijuan.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        List<ResponeLiJuanList.DataBean> lijuanlist = responeLiJuanList.getData();
        ArrayList<GroupMerchant> groupList = new ArrayList<>();
        List<ArrayList<ResponeLiJuanList.DataBean>> itemSet = new ArrayList<>();
        // LinkedHashMap keeps merchants in the order their first coupon arrives, so groups appear
        // in the same order as the server list.
        Map<Integer, List<ResponeLiJuanList.DataBean>> groupBy = new LinkedHashMap<>();
        for (ResponeLiJuanList.DataBean dataBean : lijuanlist) {
            if (groupBy.containsKey(dataBean.getMerId())) {
                groupBy.get(dataBean.getMerId()).add(dataBean);
            } else {
                List<ResponeLiJuanList.DataBean> dataBeanList = new ArrayList<>();
                dataBeanList.add(dataBean);
                groupBy.put(dataBean.getMerId(), dataBeanList);
            }
        }
        LogUtils.e("groupBy=" + groupBy.toString());
        for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : groupBy.entrySet()) {
            List<ResponeLiJuanList.DataBean> value = entry.getValue();
            Logs.e("分组", entry.getKey() + ":" + entry.getValue());
        }
        // Each group header takes its name and platform flag from the group's first coupon. Every
        // list in groupBy holds at least one item, so get(0) always has a value.
        for (Map.Entry<Integer, List<ResponeLiJuanList.DataBean>> entry : groupBy.entrySet()) {
            String merchantName = entry.getValue().get(0).getMerName();
            GroupMerchant groupMerchant = new GroupMerchant();
            groupMerchant.setId(entry.getKey());
            // 商铺的平台属性
            groupMerchant.setIsPlatform(entry.getValue().get(0).getIsPlatform());
            groupMerchant.setName(merchantName);
            groupList.add(groupMerchant);
            LogUtils.e("groupMerchant=" + groupMerchant.toString());
            // This cast holds because every list put into groupBy above is created as an
            // ArrayList.
            itemSet.add((ArrayList<ResponeLiJuanList.DataBean>) entry.getValue());
        }
        LogUtils.e("临时itemSet=" + itemSet.toString());
        LogUtils.e("临时itemSet size=" + itemSet.size());
        LogUtils.e("临时groupList=" + groupList.toString());
        LogUtils.e("临时groupList size=" + groupList.size());
        // A request from offset 0 replaces the adapter content. Any later offset appends to it.
        if (pages == 0) {
            smart_refresh_lijuan.finishRefresh();
            adapter.refresh(groupList, itemSet, true);
        } else {
            // An empty page after the first one tells the refresh layout there is nothing more to
            // load. confirm_btn calls resetNoMoreData to allow loading again after the filter
            // changes.
            if (page > 0 && responeLiJuanList.getData().size() == 0) {
                smart_refresh_lijuan.finishLoadMoreWithNoMoreData();
                LogUtils.e("finishLoadMoreWithNoMoreData");
            } else {
                smart_refresh_lijuan.finishLoadMore();
                adapter.loadMore(groupList, itemSet, true);
                LogUtils.e("finishLoadMore");
            }

        }

        //遍历所有group,将所有项设置成默认展开
        int groupCount = adapter.getGroupCount();
        // After a refresh or load-more, every group is expanded again, counting all groups now in
        // the adapter, including appended ones.
        for (int i = 0; i < groupCount; i++) {
            expandLv.expandGroup(i);
            LogUtils.e("getGroupCount()=" + adapter.getGroupCount());
        }
    }

    @Override
    public void onGettLiJuanListFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        ToastUtils.showShortToast(msg);
        smart_refresh_lijuan.finishRefresh();
        smart_refresh_lijuan.finishLoadMore();
        // The check is exact string equality with the server's login-timeout message. On a match
        // the user is logged out and sent to the login screen, and this screen is closed.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyLijuanList.this, "");
            finish();
        }
    }

    /**
     * Every filter and page request goes through here. It rewrites all fields of the shared
     * parameter object, so no earlier filter values carry over. The page argument is sent both as
     * the skip offset and to the presenter, which passes it back as pages in
     * onGettLiJuanListSuccess.
     */
    private void getData(int page, int status, int type, int isplatform, String keyword) {
        paramtLiJuanList.setUserId(userId);
        paramtLiJuanList.setKeyword(keyword);
        paramtLiJuanList.setStatus(status);
        paramtLiJuanList.setSkip(page);
        paramtLiJuanList.setLimit("10");
        paramtLiJuanList.setType(type);
        paramtLiJuanList.setIsPlatform(isplatform); // -1 标识平台全部
        presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, page);

    }

    @OnClick({R.id.tobereceive_coupons_rl, R.id.invalid_coupons_rl, R.id.coupon_rules, R.id.all_type, R.id.textView_search, R.id.coupon_redemption_ll, R.id.iv_back, R.id.editText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_search:
                getData(0, status, type, isPlatform, editText.getText().toString());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.all_type:
                showAllType();
                lightoff();//使背景变暗
                break;
            case R.id.tobereceive_coupons_rl:
                AtyTobeReceived.actionStart(this);
                break;
            case R.id.invalid_coupons_rl:
                startActivity(new Intent(this, AtyInvalidCoupons.class));
                break;
            case R.id.coupon_redemption_ll:
                AtyCouponCardRedemption.actionStart(this);
                break;
            case R.id.coupon_rules:
                int selectLanguage = SharedPreferencesUtil.getSelectLanguage(this);
                String url;
                // Language 1 opens the zh-cn rules page, 2 opens the page with no suffix, and any
                // other value opens the en page.
                if (selectLanguage == 1) {
                    url = ApiConstants.getWebUrl() + "apphtml-user-coupon-rule-zh-cn";
                } else if (selectLanguage == 2) {
                    url = ApiConstants.getWebUrl() + "apphtml-user-coupon-rule";
                } else {
                    url = ApiConstants.getWebUrl() + "apphtml-user-coupon-rule-en";
                }
                AtyWebview.actionStart(this, url, "", null);
                break;
        }
    }

    private TranslateAnimation animation;

    //加载popupwindow
    private void initPopWindow() {

        View popupView = View.inflate(this, R.layout.item_choose_type, null);

        //上
        TextView allType = popupView.findViewById(R.id.all_type);
        TextView type1 = popupView.findViewById(R.id.type1);
        TextView type2 = popupView.findViewById(R.id.type2);
        TextView type3 = popupView.findViewById(R.id.type3);
        TextView type4 = popupView.findViewById(R.id.type4);
        TextView type5 = popupView.findViewById(R.id.type5);
        TextView[] btns = new TextView[]{allType, type1, type2, type3, type4, type5};
        allType.setSelected(true);
        // A type button's index in btns becomes the type filter, from 0 for all types to 5.
        // Clicking a button only changes the field and the highlight. No request is sent until
        // confirm.
        for (int i = 0; i < btns.length; i++) {
            int finalI = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < btns.length; j++) {
                        if (j == finalI) {
                            btns[j].setSelected(true);
                            LogUtils.e("setOnClickListener  btn" + j + "被点击了");
                            type = j;
                        } else {
                            btns[j].setSelected(false);
                        }
                    }
                    LogUtils.e("btns[i] onClick");
                }
            });
        }
        TextView all_merchant = popupView.findViewById(R.id.all_merchant);
        TextView merchant1 = popupView.findViewById(R.id.merchant1);
        TextView merchant2 = popupView.findViewById(R.id.merchant2);
        TextView[] merchant_btns = new TextView[]{all_merchant, merchant1, merchant2};
        all_merchant.setSelected(true);
        for (int i = 0; i < merchant_btns.length; i++) {
            int finalI = i;
            merchant_btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < merchant_btns.length; j++) {
                        if (j == finalI) {
                            merchant_btns[j].setSelected(true);
                            LogUtils.e("setOnClickListener  btn" + j + "被点击了");
                            // The merchant button index maps to isPlatform: 0 gives -1 for all, 1
                            // gives 0, and 2 gives 1.
                            if (j == 0) {
                                isPlatform = -1;

                            } else if (j == 1) {
                                isPlatform = 0;

                            } else {
                                isPlatform = 1;

                            }
                        } else {
                            merchant_btns[j].setSelected(false);
                        }
                        LogUtils.e("merchant_btns[i] onClick");
                    }
                }
            });
        }

        //下
        TextView all_expire_date = popupView.findViewById(R.id.all_expire_date);
        TextView expire_soon = popupView.findViewById(R.id.expire_soon);
        TextView[] expire_date = new TextView[]{all_expire_date, expire_soon};
        all_expire_date.setSelected(true);
        for (int i = 0; i < expire_date.length; i++) {
            int finalI = i;
            expire_date[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < expire_date.length; j++) {
                        if (j == finalI) {
                            expire_date[j].setSelected(true);
                            LogUtils.e("setOnClickListener  btn" + j + "被点击了");
                            // The second expiry button selects status 3 for expiring soon. The
                            // first button selects status 0 for all.
                            if (j == 1) {
                                status = 3; // 即将过期
                            } else {
                                status = 0; // 全部
                            }
                        } else {
                            expire_date[j].setSelected(false);
                        }
                    }
                    LogUtils.e("expire_date[i] onClick");
                }
            });
        }

        Button confirm_btn = popupView.findViewById(R.id.confirm_btn);
        Button reset_btn = popupView.findViewById(R.id.reset_btn);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the no-more-data state first is needed, otherwise a list that hit its
                // last page under old filters would refuse load-more under the new ones.
                smart_refresh_lijuan.resetNoMoreData();
                getData(0, status, type, isPlatform, keyWord);
                popupWindow.dismiss();
            }
        });
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the same defaults as initView: type 0, status 0, isPlatform -1.
                // It then matches the button highlights to those defaults and reloads from offset
                // 0.
                type = 0;
                status = 0;
                isPlatform = -1;
                distanceType = 0;
                smart_refresh_lijuan.resetNoMoreData();
                popupWindow.dismiss();
                allType.setSelected(true);
                type1.setSelected(false);
                type2.setSelected(false);
                type3.setSelected(false);
                type4.setSelected(false);
                type5.setSelected(false);

                all_merchant.setSelected(true);
                merchant1.setSelected(false);
                merchant2.setSelected(false);

                all_expire_date.setSelected(true);
                expire_soon.setSelected(false);
                getData(0, status, type, isPlatform, keyWord);

            }
        });

        popupView.findViewById(R.id.close_im).setOnClickListener(v -> {
            lighton();
            popupWindow.dismiss();
        });

        // A background drawable plus focusable and outside-touchable lets a touch outside or the
        // back key dismiss the popup. Every dismissal reaches the OnDismissListener below.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);// 设置包含视图
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景透明
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);//点击外部可以消失
        //设置动画
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The window was dimmed by lightoff when the popup opened. Restoring it here
                // covers every way the popup can close.
                lighton();
            }
        });
    }


    private void showAllType() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(R.style.dialog_style);
            popupWindow.showAtLocation(allType, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case USER_COUPONS:// 已在优惠券列表页
                finish();
                break;
            case FRESH_COUPON_LIST:// 刷新数据
                LogUtils.e("刷新礼券列表");
                presenterNoticeNum.getNoticeNum();
                getData(0, status, type, isPlatform, keyWord);
                break;
            case HAVE_COUPON_RECEIVE:
                message_red_hint.setVisibility(View.VISIBLE);
                break;
            case NONE_COUPON_RECEIVE:
                message_red_hint.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Checking ACTION_DOWN makes one Enter press send one request instead of one for the
            // down event and one for the up event. Returning true consumes the key. The search
            // uses the trimmed text.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//判断是否为搜索键
                InputMethodManager imm = (InputMethodManager) AtyLijuanList.this.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                getData(0, status, type, isPlatform, editText.getText().toString().trim());
                return true;
            }
            return false;
        }
    };
    //lighton()方法，添加pop窗口关闭监听
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.3 dims the whole activity window behind the popup. lighton sets it back to
        // 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent receiveFiCationEvent) {
        switch (receiveFiCationEvent.getType()) {
            case 0:
                // Only event type 0 shows the dialog. The application's stored push event is
                // cleared after showing it.
                new PushCouponsDialog(this, receiveFiCationEvent.getList(), receiveFiCationEvent.getCount()).show();
                AppRpApplication.getInstance().setPush_event(null);
                break;
        }
    }

    @Override
    public void onNoticeNumSuccess(NoticeNumBean noticeNumBean) {
        LogUtils.e("onNoticeNumSuccess respons=" + noticeNumBean);
        int count = noticeNumBean.getIsUserGiftGiving();// 未领取礼券数量 未读
        // The red dot shows only for a positive count of unclaimed coupons.
        if (count > 0) {
            message_red_hint.setVisibility(View.VISIBLE);
        } else {
            message_red_hint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNoticeNumFailure(String msg) {

    }
}
