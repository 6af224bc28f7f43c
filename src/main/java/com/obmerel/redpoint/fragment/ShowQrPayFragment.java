/*
 * Shows the payment QR code screen. It requests a code image from the server with the user ID, the
 * points to apply (usually read from the TEMP_PRED preference), the chosen coupon ID, a device ID
 * and a pay type, then loads the returned image path with Glide. The radio image, the amount
 * dialog, the e-pay row and several coupon events each change one of these inputs and request a
 * fresh code. While the static flag is on and a first code has been requested, a 20-second timer
 * posts FRESH_PRED; that fetches the point balance, and the balance success handler stores it and
 * requests the code again. Option responses decide which coupon and e-pay rows show, and a chain
 * of guide overlays runs the first time the fragment is unhidden.
 */
package com.obmerel.redpoint.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.activity.AtyOfflineQr;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.bean.GetUserPRedBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.DismissCouponEvent;
import com.obmerel.redpoint.bean.event.InputPswOkEvent;
import com.obmerel.redpoint.bean.event.IsShowCouponEvent;
import com.obmerel.redpoint.bean.event.NetworkStateEvent;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.contract.ContractGetPayQRcode;
import com.obmerel.redpoint.contract.ContractGetUserPRed;
import com.obmerel.redpoint.contract.ContractLiJuanList;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParamtLiJuanList;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.dialog.ChangePredDialog;
import com.obmerel.redpoint.dialog.UsePredDialog;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.presenter.PresenterGetPayQRcode;
import com.obmerel.redpoint.presenter.PresenterGetUserPRed;
import com.obmerel.redpoint.presenter.PresenterLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.NetUtil;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.CircleImageView;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.guide.NewbieGuide_Latest;
import com.obmerel.redpoint.widget.guide.core.Controller;
import com.obmerel.redpoint.widget.guide.listener.OnGuideChangedListener;
import com.obmerel.redpoint.widget.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import io.socket.thread.EventThread;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters. Each presenter is built with this fragment and reports
 * back through the matching success and failure methods below, which update views and preferences
 * and may start another code request.
 */
public class ShowQrPayFragment extends BaseFragment implements ContractGetPayQRcode.IView, ContractGetUserPRed.IView, ContractGetOption.IView, ContractLiJuanList.IView {

    /**
     * Preference key that holds 0 until the guide overlays have been started once, then 1. It is
     * read and written only in onHiddenChanged.
     */
    private static final String IS_FIRST_SHOW_GUIDE = "IS_FIRST_SHOW_GUIDE";
    private static final String TAG = "ShowQrPayFragment";
    /**
     * Requests the QR code. Every call passes user ID, points, coupon ID, null, device ID and pay
     * type in that order, and the result arrives in onGetPayQRcodeSuccess or
     * onGetPayQRcodeFailure.
     */
    private final PresenterGetPayQRcode presenterGetPayQRcode = new PresenterGetPayQRcode(this);
    /**
     * Fetches the point balance. Its result lands in onGetPRedSucess, which stores it under
     * getRedpoints and may request a new code.
     */
    private final PresenterGetUserPRed presenterUserPRed = new PresenterGetUserPRed(this);
    @BindView(R.id.imageView_circle)
    CircleImageView imageViewCircle;
    @BindView(R.id.img_text)
    TextView imgText;
    @BindView(R.id.number_img_ll)
    LinearLayout numberImgLl;
    @BindView(R.id.coupons_type)
    Button couponsType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.invalid_time_tv)
    TextView invalidTimeTv;
    @BindView(R.id.is_user_epay)
    ImageView isUserEpay;
    @BindView(R.id.icon_more)
    View iconMore;
    @BindView(R.id.user_pred_rl)
    RelativeLayout userPredRl;
    @BindView(R.id.tv_offline_qrcode)
    TextView tvOfflineQrcode;

    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.control_epay_pading)
    View controlEpayPading;
    @BindView(R.id.ll_coupons_select)
    LinearLayout llCouponsSelect;
    /**
     * Dialog for typing a custom point amount. A new one is created on each tap of mTV_xiugai, and
     * it is released in onDestroyView.
     */
    private ChangePredDialog changePredDialog;
    /**
     * Payment result dialog built in dialogIsShowCoupon. DELETE_COUPON, DIS_MISS_DIALOG and a new
     * result event each close it if it is still showing.
     */
    private UsePredDialog usePredDialog;
    /**
     * Link that opens changePredDialog. It is enabled only while the radio image is selected, that
     * is, while points are being applied.
     */
    private TextView mTV_xiugai;
    /**
     * Shows either the current balance or the amount being applied. isOverOnew picks between the
     * two string forms of each text.
     */
    private TextView mTv_dangqian;
    /**
     * 支持收款
     */
    @BindView(R.id.epay_img)
    ImageView epayImg;
    @BindView(R.id.epay_tv)
    TextView epayTv;
    @BindView(R.id.epay_ll)
    LinearLayout epayLl;
    @BindView(R.id.epay_base_line)
    View epayBaseLine;
    @BindView(R.id.bottom_base_line)
    View bottomBaseLine;
    private ImageView imageViewQrcode;
    private ImageView imageViewRadio;
    private RelativeLayout network_rl;
    private ProgressDialog m_pDialog;
    /**
     * Static, so every instance of this fragment shares it. The timer task posts FRESH_PRED only
     * while it is true.
     */
    private static boolean flag;//轮询开关
    private View view;
    /**
     * Tracks the radio image inversely and picks the branch in freshPRed. The amount dialog also
     * sets it to false when it accepts a value.
     */
    private boolean ischange = true;//true表示不使用红点抵扣
    /**
     * Points figure kept for the label and the logs. The radio and amount-dialog handlers send
     * this field in their code requests, while every other request reads TEMP_PRED from
     * preferences.
     */
    private String toGetQrCodePRed = "0";
    /**
     * Stays true until InputPswOk runs with a non-empty user ID. While it is true, the timer, the
     * radio and amount handlers, and onGetPRedSucess do not request a code.
     */
    private boolean isFirst = true;
    private RelativeLayout refresh_qr_rl;
    private ImageView refresh_qr_img;
    private ImageView tag_fresh_img;
    private TextView fresh_hint_tv;
    /**
     * One timer per instance. It is scheduled once in onActivityCreated and cancelled in
     * onDestroy; a cancelled java.util.Timer cannot take new tasks.
     */
    private final Timer timer = new Timer();
    /**
     * ID of the selected coupon, empty when none is selected. It goes into every code request and
     * is compared in DismissCoupon.
     */
    private String userGiftID = "";
    private TextView delete_tv;
    private TextView useTv;
    private LinearLayout is_use_coupons;
    private LinearLayout item_for_bg;
    /**
     * Last coupon event shown. It is handed to UsePredDialog so the payment result dialog can
     * refer to it.
     */
    private UserCouPonsEvent couPonsEvent;
    private int merId;
    private ScrollView my_scroll_view;
    private ImageView iv_right_select;
    /**
     * True while a coupon card is shown and delete_tv acts as delete. False while delete_tv opens
     * the coupon list.
     */
    private boolean isDelete;
    /**
     * Payment password prepared in onCreateView. A stored value longer than six characters is kept
     * as is; a shorter one is RSA-encrypted with the stored public key.
     */
    private String qrcodePwd = "";
    /**
     * Device UUID string from the application's factory, sent with each code request.
     */
    private String imei = "";
    /**
     * Set when the user typed a custom amount. freshPRed then shows TEMP_PRED instead of the whole
     * balance; PAY_SUCCESSS clears it.
     */
    private boolean isModifyPred = false;
    private String payType = "0";//支付方式类型，"0"为不使用电子支付
    /**
     * Pay type taken from the first entry of the option pay types. It is copied into payType when
     * the e-pay row is switched on, and stays 0 until options arrive.
     */
    private String option_paytype = "0";
    private final PresenterGetOption presenterGetOption = new PresenterGetOption(this);
    private final PresenterLiJuanList presenterLiJuanList = new PresenterLiJuanList(this);
    /**
     * Reused query object for the coupon list, refilled each time the fragment is unhidden.
     */
    private final ParamtLiJuanList paramtLiJuanList = new ParamtLiJuanList();
    private int couponSize = 0;
    private LinearLayout hint_for_use;
    private View line_for_hascoupon;
    private boolean isHintCollapsed = true;//优惠券说明是否收起

    /**
     * Visibility field set in onResume, onPause and onHiddenChanged. dialogIsShowCoupon reads it;
     * netWorkState calls the separate Fragment.isVisible() method instead.
     */
    private boolean isVisible = false;
    /**
     * Public and static. It is true while points are not applied and false while they are; only
     * the radio handler changes it.
     */
    public static boolean isUsePreD = true;
    Unbinder unbinder;

    /**
     * Takes no arguments; all state is set up later in onCreateView.
     */
    public static ShowQrPayFragment newInstance() {
        return new ShowQrPayFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("ShowQrcodeFragment  onResume");
        LogUtils.e("FLAG=" + flag);
        // Polling is turned back on only after the first code request. Before that, the timer
        // would skip anyway because isFirst is still true.
        if (!isFirst) {
            flag = true;
            LogUtils.e("GetPayQRcode  onResume--userId=" + SharedPreferencesUtil.getString(getActivity(), "USER_ID", "") + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
        }
        isVisible = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Preferences are read and TEMP_PRED is reset, then views are bound,
        // initView looks up the remaining views, and initMethod wires them and posts the event
        // that starts the first code request.
        view = inflater.inflate(R.layout.fragment_showpay_code, container, false);
        toGetQrCodePRed = String.valueOf(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0));
        // Each new view starts with points not applied, so TEMP_PRED is reset to 0 even though
        // toGetQrCodePRed holds the stored balance.
        SharedPreferencesUtil.putString(getActivity(), "TEMP_PRED", "0");
        imei = AppRpApplication.deviceUuidFactory.getDeviceUuid().toString();
        LogUtils.e("格式化后的imei=" + imei);
        String userPwd = SharedPreferencesUtil.getString(getActivity(), "USER_PASSWORD", "");
        if (!ExampleUtil.isEmpty(userPwd)) {
            LogUtils.e("userPwd is set");
            // Uses the same length rule that InputPswOk applies before storing. For example, a
            // six-digit PIN is encrypted here with the RSA public key from preferences, while a
            // longer stored value is used unchanged.
            if (userPwd.length() > 6) {
                qrcodePwd = userPwd;
            } else {
                qrcodePwd = RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(getActivity(), "RSAPUBLICKEY", ""), userPwd);
            }
            LogUtils.e("onCreateView qrcodePwd is set");
        }
        // Binding must come before initMethod, which sets listeners on bound views such as epayLl
        // and tvOfflineQrcode.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initMethod();
        return view;
    }

    /**
     * Wires every click handler first, then posts InputPswOkEvent with a null password. InputPswOk
     * handles that event and sends the first code request, so the views and listeners must already
     * exist when it runs.
     */
    private void initMethod() {
        useTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the coupon list without a source tag, while delete_tv opens it with the
                // MAIN tag.
                Intent intent = new Intent(getActivity(), AtyLijuanList.class);
                startActivity(intent);
            }
        });
        //删除按钮事件
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In delete mode, the shown coupon is dropped and a new code is requested.
                // Otherwise the tap opens the coupon list.
                if (isDelete) {
                    // Clearing userGiftID requests a new QR code without the coupon.
                    if (is_use_coupons != null) {
                        userGiftID = "";
                        merId = 0;
                        item_for_bg.setVisibility(View.GONE);
                        hint_for_use.setVisibility(View.GONE);
                        useTv.setText(getResources().getString(R.string.my_coupon));
                        useTv.setTextSize(15);
                        iconMore.setVisibility(View.GONE);
                        useTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        delete_tv.setText(getActivity().getResources().getString(R.string.select));
                        iv_right_select.setVisibility(View.VISIBLE);
                        // Flips back to select mode so that the next tap opens the list.
                        isDelete = !isDelete;
                        // Reads the points from TEMP_PRED, so the applied amount stays the same
                        // and only the coupon is removed from the code.
                        presenterGetPayQRcode.doGetPayQRcode(SharedPreferencesUtil.getString(getActivity(), "USER_ID", ""), SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", ""), userGiftID, null, imei, payType);
                    }
                } else {
                    AtyLijuanList.actionStart(getActivity(), "MAIN");
                }
            }
        });
        imageViewRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected radio means points are being applied, so this tap turns them off. The
                // other branch turns them on.
                if (imageViewRadio.isSelected()) {
                    mTV_xiugai.setEnabled(false);
                    mTV_xiugai.setTextColor(getActivity().getResources().getColor(R.color.grey));
                    isUsePreD = true;
                    imageViewRadio.setSelected(false);
                    ischange = true;
                    // Both the field and TEMP_PRED go to 0, so later polls and other requests also
                    // send no points.
                    toGetQrCodePRed = "0";
                    SharedPreferencesUtil.putString(getActivity(), "TEMP_PRED", "0");
                    LogUtils.e("imageViewRadio.isSelected() ischange=" + ischange);
                    String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                    String redPoint = String.valueOf(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0));
                    // The label shows the full balance in either form. For example, a balance of 1
                    // uses the first string and 2 uses the second.
                    if (isOverOnew(redPoint)) {
                        mTv_dangqian.setText(getActivity().getResources().getString(R.string.dangqianhogndianyue2, redPoint));
                    } else {
                        mTv_dangqian.setText(getActivity().getResources().getString(R.string.dangqianhogndianyue, redPoint));
                    }
                    // Before the first code request, the change is only recorded in fields and
                    // preferences, and InputPswOk later sends TEMP_PRED.
                    if (!isFirst) {
                        LogUtils.e("GetPayQRcode  imageViewRadio  !imageViewRadio.isSelected() true !isFirst---userId=" + userId + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
                        presenterGetPayQRcode.doGetPayQRcode(userId, toGetQrCodePRed, userGiftID, null, imei, payType);
                    }

                } else {
                    mTV_xiugai.setEnabled(true);
                    mTV_xiugai.setTextColor(getActivity().getResources().getColor(R.color.colorBlue));
                    isUsePreD = false;
                    imageViewRadio.setSelected(true);
                    ischange = false;
                    LogUtils.e("imageViewRadio.UNSelected() ischange=" + ischange);
                    String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                    // Always true here, because ischange was just set to false. Applying points
                    // starts with the whole stored balance; for example, 120 stored puts 120 into
                    // both the field and TEMP_PRED.
                    if (!ischange) {
                        toGetQrCodePRed = String.valueOf(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0));
                        SharedPreferencesUtil.putString(getActivity(), "TEMP_PRED", "" + SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0));
                        if (isOverOnew(toGetQrCodePRed)) {
                            mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos2, toGetQrCodePRed));
                        } else {
                            mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos, toGetQrCodePRed));
                        }
                    }
                    if (!isFirst) {
                        LogUtils.e("GetPayQRcode  imageViewRadio  !imageViewRadio.isSelected() false---userId=" + userId + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
                        presenterGetPayQRcode.doGetPayQRcode(userId, toGetQrCodePRed, userGiftID, null, imei, payType);
                    }

                }
            }
        });
        mTV_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while points are applied, which matches the link being disabled
                // otherwise.
                if (imageViewRadio.isSelected()) {
                    changePredDialog = new ChangePredDialog(getActivity());
                    changePredDialog.setClick(new ChangePredDialog.IClick() {
                        @SuppressLint("StringFormatMatches")
                        @Override
                        public void click(String recharge) {
                            // Empty input gives a toast, an amount above the stored balance gives
                            // a toast, and anything else becomes the applied amount. With a
                            // balance of 30, 40 is refused and 25 is accepted. Text that is not an
                            // integer makes parseInt throw.
                            if (TextUtils.isEmpty(recharge)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.qingshuruhongdiandikou));
                            } else if (Integer.parseInt(recharge) > SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0)) {
                                ToastUtils.showShortToast(getResources().getString(R.string.dangqianhogndianyuebuzu));
                            } else {
                                imageViewRadio.setSelected(true);
                                ischange = false;
                                toGetQrCodePRed = recharge;
                                SharedPreferencesUtil.putString(getActivity(), "TEMP_PRED", recharge);
                                if (isOverOnew(toGetQrCodePRed)) {
                                    mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos2, recharge));
                                } else {
                                    mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos, recharge));
                                }
                                // Marks a custom amount so that freshPRed keeps showing it, rather
                                // than the full balance, on later polls.
                                isModifyPred = true;
                                changePredDialog.dismiss();
                                String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                                if (!isFirst) {
                                    LogUtils.e("GetPayQRcode  mTV_xiugai onClick---userId=" + userId + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
                                    presenterGetPayQRcode.doGetPayQRcode(userId, toGetQrCodePRed, userGiftID, null, imei, payType);
                                }

                            }
                        }
                    });
                    changePredDialog.show();
                }
            }
        });
        //        扫码收款/电子货币
        epayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles e-pay. Off sends pay type 0, and on sends the type taken from the
                // options. Unlike the radio handler, this request goes out even before the first
                // code.
                if (isUserEpay.isSelected()) {
                    payType = "0";
                    isUserEpay.setSelected(false);
                } else {
                    payType = option_paytype;
                    isUserEpay.setSelected(true);
                }
                // Points come from TEMP_PRED, so the currently applied amount is kept when only
                // the pay type changes.
                String tempPred = SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", "");
                String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                LogUtils.e("epayLl  tempPred=" + tempPred);
                presenterGetPayQRcode.doGetPayQRcode(userId, tempPred, userGiftID, null, imei, payType);
                LogUtils.e("payType=" + payType);
            }
        });


        // Opens the offline code screen; nothing on this screen changes.
        tvOfflineQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去离线支付二维码界面
                AtyOfflineQr.actionStart(getActivity());
            }
        });

        //发送事件触发首次获取二维码
        EventBus.getDefault().post(new InputPswOkEvent(null));
        // A tap on the refresh area posts the same event as initMethod did, so a manual refresh
        // goes through InputPswOk just like the first request.
        refresh_qr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("post ShowInputPswEvent=" + toString());
                EventBus.getDefault().post(new InputPswOkEvent(null));
            }
        });
    }

    @Override
    public void onPause() {
        // Only the visibility field is cleared here. flag stays on, so the timer keeps posting
        // FRESH_PRED while the fragment is paused.
        super.onPause();
        LogUtils.e("ShowQrPayFragment onPause");
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        // Clears the static flag and cancels this instance's timer. Because flag is static,
        // polling in every other instance also pauses until something sets it again.
        super.onDestroy();
        flag = false;
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Stops polling without cancelling the timer, so setting flag again resumes it at the next
     * 20-second tick.
     */
    private void stopTimer() {
        flag = false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops polling. Showing restarts it, starts the guide chain while the preference
        // is still 0, and, when a user is logged in, loads the first page of coupons.
        if (hidden) {
            stopTimer();
            LogUtils.e("不可见");
            isVisible = false;
            flag = false;
        } else {
            flag = true;
            isVisible = true;
            LogUtils.e("当前可见");
            if (SharedPreferencesUtil.getInt(AppRpApplication.getAppContext(), IS_FIRST_SHOW_GUIDE, 0) == 0) {
                showGuideView();
                // The preference is set to 1 right after the first overlay starts, so later
                // unhides skip the chain.
                SharedPreferencesUtil.putInt(AppRpApplication.getAppContext(), IS_FIRST_SHOW_GUIDE, 1);
            }
            if (UserManager.getInstance().isLogin()) {
                String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                // Asks for the first page of ten coupons with status 0 and platform -1. The
                // success callback only logs, so this call does not change the screen.
                paramtLiJuanList.setUserId(userId);
                paramtLiJuanList.setKeyword("");
                paramtLiJuanList.setStatus(0);
                paramtLiJuanList.setSkip(0);
                paramtLiJuanList.setLimit("10");
                paramtLiJuanList.setIsPlatform(-1);
                presenterLiJuanList.doGettLiJuanList(paramtLiJuanList, 0);
            }
        }
    }

    /**
     * Requests the balance when a user is logged in, then finds the views that are not bound by
     * annotation and asks for the options. Both results arrive later through presenter callbacks.
     */
    private void initView() {
        String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
        LogUtils.e("FRESH_PRED");
        if (!ExampleUtil.isEmpty(userId) && UserManager.getInstance().isLogin()) {
            String phone = SharedPreferencesUtil.getString(getActivity(), "IS_BIND_PHONE", "");
            // With a LOGIN_TYPE other than 0 (4 when unset), the balance is fetched only when
            // IS_BIND_PHONE is the text true. Type 0 fetches it regardless. onBaseEvent and
            // dialogIsShowCoupon repeat the same rule.
            if (SharedPreferencesUtil.getInt(getActivity(), "LOGIN_TYPE", 4) != 0) {
                if (phone.equals("true")) {
                    // parseInt needs the stored ID to be numeric; any other text throws
                    // NumberFormatException.
                    presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                } else {
                    LogUtils.e("没有绑定手机");
                }
            } else {
                presenterUserPRed.getUserPRed(Integer.parseInt(userId));
            }
        }
        my_scroll_view = (ScrollView) view.findViewById(R.id.my_scroll_view);
        imageViewQrcode = (ImageView) view.findViewById(R.id.imageView_showqr);
        imageViewRadio = (ImageView) view.findViewById(R.id.iGradioButton);
        hint_for_use = (LinearLayout) view.findViewById(R.id.hint_for_use);
        imageViewRadio.setSelected(false);//默认不使用余额
        mTv_dangqian = (TextView) view.findViewById(R.id.textView_preduse);
        // The balance is read as an int and turned into text for isOverOnew and the string
        // argument.
        if (isOverOnew(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + "")) {
            mTv_dangqian.setText(getActivity().getResources().getString(R.string.dangqianhogndianyue2, SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + ""));
        } else {
            mTv_dangqian.setText(getActivity().getResources().getString(R.string.dangqianhogndianyue, SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + ""));
        }
        LogUtils.e("initView mTv_dangqian=" + mTv_dangqian.getText().toString());
        network_rl = (RelativeLayout) view.findViewById(R.id.network_rl);
        refresh_qr_img = (ImageView) view.findViewById(R.id.refresh_qr_img);
        tag_fresh_img = (ImageView) view.findViewById(R.id.tag_fresh_img);
        fresh_hint_tv = (TextView) view.findViewById(R.id.fresh_hint_tv);
        refresh_qr_rl = (RelativeLayout) view.findViewById(R.id.refresh_qr_rl);
        delete_tv = (TextView) view.findViewById(R.id.delete_tv);
        is_use_coupons = (LinearLayout) view.findViewById(R.id.is_use_coupons);
        item_for_bg = (LinearLayout) view.findViewById(R.id.item_for_bg);
        mTV_xiugai = (TextView) view.findViewById(R.id.textView_xiugai);
        useTv = (TextView) view.findViewById(R.id.use_tv);
        iv_right_select = (ImageView) view.findViewById(R.id.iv_right_select);
        line_for_hascoupon = view.findViewById(R.id.line_for_hascoupon);
        // Starts disabled to match the unselected radio image.
        mTV_xiugai.setEnabled(false);

        presenterGetOption.getOption(0);//获取开关配置

    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Spinner dialog used by netWorkState while offline. It can be cancelled by the user.
        m_pDialog = new ProgressDialog(getActivity());
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setMessage(AppRpApplication.getInstance().getResources().getString(R.string.wangluolianjieshibai));
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(true);

        // Runs at once and then every 20000 ms on the timer's own thread. The task hands off to
        // EventThread and posts FRESH_PRED only when flag is on and the first code has been
        // requested. While active, that gives about three balance fetches, each followed by a code
        // request, per minute.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventThread.exec(new Runnable() {
                    @Override
                    public void run() {
                        if (flag) {
                            if (!isFirst) {
                                EventBus.getDefault().post(BaseEvent.FRESH_PRED);
                            }

                        }
                    }
                });
            }//每20秒刷新一次红点
        }, 0, 20000L);
    }


    @Override
    public void onGetPayQRcodeSuccess(Object o) {
        // The result is a relative image path. It is expanded with ObmerelApi.getImageFullUrl and
        // skipped once the fragment is detached.
        String data = (String) o;
        if (getActivity() != null) {
            Glide.with(getActivity()).load(ObmerelApi.getImageFullUrl(data)).into(imageViewQrcode);
        }
    }

    @Override
    public void onGetPayQRcodeFailure(String msg) {
        LogUtils.e("onGetPayQRcodeFailure==" + msg);
        if (msg.equals("登录超时")) {
            SharedPreferencesUtil.putString(getActivity(), "USER_TOKEN", "");
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        }
    }


    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case DIS_CONNECT:
                //连接断开时停止轮询
                stopTimer();
                break;
            case UPDATE_USER_INFO:
                // After a re-login, the stored balance becomes the applied figure and the label is
                // redrawn. TEMP_PRED is left as it was.
                LogUtils.e("登录重连，刷新红点toGetQrCodePRed=" + toGetQrCodePRed);
                toGetQrCodePRed = String.valueOf(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0));
                freshPRed();
                break;
            case FRESH_PRED:
                // Timer-driven. This case only fetches the balance, and the new code is requested
                // in onGetPRedSucess.
                String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                LogUtils.e("FRESH_PRED");
                if (UserManager.getInstance().isLogin()) {
                    String phone = SharedPreferencesUtil.getString(getActivity(), "IS_BIND_PHONE", "");
                    if (SharedPreferencesUtil.getInt(getActivity(), "LOGIN_TYPE", 4) != 0) {
                        if (phone.equals("true")) {
                            presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                            LogUtils.d("UPDATE_PRED，刷新红点");
                        } else {
                            LogUtils.e("没有绑定手机");
                        }
                    } else {
                        LogUtils.d("UPDATE_PRED，刷新红点");
                        presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                    }

                }
                break;
            case DELETE_COUPON:
                // Clears the coupon state and requests a new code with the current TEMP_PRED.
                // isDelete is flipped rather than set, so its value afterwards depends on its
                // value before the event.
                LogUtils.e("DELETE_COUPON");
                userGiftID = "";
                merId = 0;
                if (is_use_coupons != null) {
                    item_for_bg.setVisibility(View.GONE);
                    hint_for_use.setVisibility(View.GONE);
                }
                delete_tv.setText(getActivity().getResources().getString(R.string.select));
                iv_right_select.setVisibility(View.VISIBLE);
                useTv.setText(getResources().getString(R.string.my_coupon));
                useTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                useTv.setTextSize(15);
                useTv.setEnabled(true);
                isDelete = !isDelete;

                String tempPred = SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", "");
                presenterGetPayQRcode.doGetPayQRcode(SharedPreferencesUtil.getString(getActivity(), "USER_ID", ""), tempPred, userGiftID, null, imei, payType);
                if (usePredDialog != null && usePredDialog.isShowing()) {
                    usePredDialog.dismiss();
                }
                break;
            // After a payment, the used points are subtracted locally for the next code. For
            // example, a stored balance of 50 with usePayPred 20 gives 30, and 20 gives 0. A balance
            // of 0, or one below usePayPred, is left unchanged.
            case PAY_SUCCESSS:
                LogUtils.e("PAY_SUCCESSS");
                isModifyPred = false;
                int pred = SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0);
                if (pred != 0) {
                    // Subtracts only when the balance covers the amount paid. toGetQrCodePRed
                    // follows the new figure only while SET_USE_PRED is empty, and the stored
                    // getRedpoints is not rewritten here.
                    if (pred >= MainActivity.usePayPred) {
                        pred = pred - MainActivity.usePayPred;
                        if (ExampleUtil.isEmpty(SharedPreferencesUtil.getString(getActivity(), "SET_USE_PRED", ""))) {
                            toGetQrCodePRed = pred + "";
                        }
                    }
                }
                // TEMP_PRED follows the radio image: it gets the reduced balance while points are
                // applied, and 0 otherwise.
                if (imageViewRadio.isSelected()) {
                    SharedPreferencesUtil.putString(getActivity(), "TEMP_PRED", pred + "");
                } else {
                    SharedPreferencesUtil.putString(getActivity(), "TEMP_PRED", "0");
                }
                // Posting DELETE_COUPON reuses that case, which drops the coupon and requests the
                // next code with the TEMP_PRED just written.
                EventBus.getDefault().post(BaseEvent.DELETE_COUPON);
                LogUtils.e("BaseEvent.DELETE_COUPON");
                break;
            case REFRESH_EPAY_STATE:
                // Rebuilds the e-pay row from the cached options for the current language. Only
                // the first pay type entry is read, and an empty cache leaves the row as it is.
                LogUtils.e("REFRESH_EPAY_STATE");
                String optionsStr = AppRpApplication.getOptionsByLang();
                if (!ExampleUtil.isEmpty(optionsStr)) {
                    OptionBean respons = GsonUtils.parseJSON(optionsStr, OptionBean.class);

                    if (respons.getShowPayTypes() != null) {
                        if (respons.getShowPayTypes().size() > 0) {
                            if (respons.getShowPayTypes().get(0) != null) {
                                if (respons.getShowPayTypes().get(0).getIsShowPayment() == 1) {
                                    epayLl.setVisibility(View.VISIBLE);
                                    epayBaseLine.setVisibility(View.VISIBLE);
                                    if (!ExampleUtil.isEmpty(respons.getShowPayTypes().get(0).getName())) {
                                        epayTv.setText(respons.getShowPayTypes().get(0).getName());
                                    }
                                    // Stored so that the next switch-on of the e-pay row sends
                                    // this type.
                                    option_paytype = respons.getShowPayTypes().get(0).getType();
                                    Glide.with(getActivity()).load(respons.getShowPayTypes().get(0).getIcon()).into(epayImg);
                                } else {
                                    epayLl.setVisibility(View.GONE);
                                    epayBaseLine.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            case DIS_MISS_DIALOG:
                // Closes the result dialog on request; no code is requested.
                if (usePredDialog != null && usePredDialog.isShowing()) {
                    usePredDialog.dismiss();
                }
                break;
        }
    }

    private void freshPRed() {
        // Redraws the balance label only. Without points it shows the stored balance; with points
        // it shows TEMP_PRED after a custom amount, and otherwise the whole balance. For example,
        // a balance of 80 with a custom 30 shows 30 in the applied form.
        LogUtils.e("freshPRed");
        if (ischange) {
            if (mTv_dangqian != null) {
                LogUtils.e("不使用红点，更新余额状态");
                if (isOverOnew(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + "")) {
                    mTv_dangqian.setText(getActivity().getResources().getString(R.string.dangqianhogndianyue2, SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + ""));
                } else {
                    mTv_dangqian.setText(getActivity().getResources().getString(R.string.dangqianhogndianyue, SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + ""));
                }
            }
        } else {
            if (mTv_dangqian != null) {
                LogUtils.e("使用红点，更新余额状态");
                String tempPred = SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", "");
                if (isModifyPred) {
                    if (isOverOnew(tempPred)) {
                        mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos2, tempPred));
                    } else {
                        mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos, tempPred));
                    }
                } else {
                    if (isOverOnew(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + "")) {
                        mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos2, SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + ""));
                    } else {
                        mTv_dangqian.setText(getActivity().getResources().getString(R.string.shiyongduos, SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + ""));
                    }
                }

            }
        }

    }

    //事件总线，全局总线模式，订阅方法名随意

    /**
     * 已登录时刷新红点并获取付款二维码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InputPswOk(InputPswOkEvent event) {
        LogUtils.e("InputPswOkt, hasPsw=" + (event.getPsw() != null));

        // An empty stored user ID skips everything, so isFirst stays true and polling stays off
        // until a logged-in user triggers this event.
        String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
        if (!ExampleUtil.isEmpty(userId)) {
            // From here on, the timer, the radio handler, the amount handler and onGetPRedSucess
            // may all request codes.
            isFirst = false;
            // Hides the refresh prompt once a code is being requested; each view is checked for
            // null first.
            if (tag_fresh_img != null) {
                tag_fresh_img.setVisibility(View.GONE);
            }
            if (refresh_qr_img != null) {
                refresh_qr_img.setVisibility(View.INVISIBLE);
            }
            if (fresh_hint_tv != null) {
                fresh_hint_tv.setVisibility(View.INVISIBLE);
            }
            if (refresh_qr_rl != null) {
                refresh_qr_rl.setVisibility(View.INVISIBLE);
            }
            flag = true;
            freshPRed();
            // The user ID is passed as the first argument. The points come from TEMP_PRED.
            String qrUserId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
            LogUtils.e("GetPayQRcode  INPUT_PSW_OK---userId=" + qrUserId + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
            String psw = event.getPsw();
            // Short passwords are encrypted before being stored, and longer ones are stored
            // unchanged, which matches the length rule in onCreateView.
            if (!ExampleUtil.isEmpty(psw) && psw.length() <= 6) {
                psw = RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(getActivity(), "RSAPUBLICKEY", ""), psw);
            }
            SharedPreferencesUtil.putString(getActivity(), "USER_PASSWORD", psw);
            String tempPred = SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", "");
            LogUtils.e("GetPayQRcode  tempPred=" + tempPred);
            presenterGetPayQRcode.doGetPayQRcode(qrUserId, tempPred, userGiftID, null, imei, payType);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogIsShowCoupon(IsShowCouponEvent event) {
        // Resets the merchant ID and closes any open result dialog. A new one is shown only while
        // the visibility field is true.
        LogUtils.e("dialogIsShowCoupon event=" + event.isShowCoupon());
        if (is_use_coupons != null) {
            merId = 0;
        }
        if (usePredDialog != null && usePredDialog.isShowing()) {
            usePredDialog.dismiss();
        }
        if (isVisible) {
            LogUtils.d("可见，显示");

            // Passes the points used in the payment, taken from MainActivity.usePayPred, and the
            // last coupon event, along with the event's status fields.
            usePredDialog = new UsePredDialog(getActivity(), MainActivity.usePayPred + "", event.isShowCoupon(), couPonsEvent, event.getIsAllGiftPay(), event.getUsedStatus(), event.getNeedToPay());
            usePredDialog.show();
            // Ten seconds (1000 * 10 ms) after the dialog opens, the balance is fetched again
            // under the same binding rule as initView. The Handler is built on the main thread,
            // because this subscriber runs in MAIN mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                    LogUtils.e("FRESH_PRED");
                    if (!ExampleUtil.isEmpty(userId)) {
                        String phone = SharedPreferencesUtil.getString(getActivity(), "IS_BIND_PHONE", "");
                        if (SharedPreferencesUtil.getInt(getActivity(), "LOGIN_TYPE", 4) != 0) {
                            if (phone.equals("true")) {
                                presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                            } else {
                                LogUtils.e("没有绑定手机");
                            }
                        } else {
                            presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                        }
                    }
                }
            }, 1000 * 10);
        } else {
            LogUtils.d("不可见，不显示");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCoupons(UserCouPonsEvent event) {

        // Events from SCAN_PAY are ignored here. An event from any other source selects its coupon
        // for this screen.
        LogUtils.d("event fromwhere=" + event.getFromWhere());
        if (event.getFromWhere() != null) {
            if (event.getFromWhere().equals("SCAN_PAY")) {
                return;
            }
        }
        //设置状态栏深色字体
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Dark status bar text on a transparent bar while the coupon card is shown.
        immersionBar.statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
        couPonsEvent = event;
        item_for_bg.setVisibility(View.VISIBLE);
        controlEpayPading.setVisibility(View.VISIBLE);
        LogUtils.d("event.getMerName=" + event.getMerName());
        useTv.setText(event.getMerName());
        useTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        useTv.setTextSize(17);
        iconMore.setVisibility(View.VISIBLE);
        // The coupon ID goes into every later code request until it is deleted or dismissed.
        userGiftID = event.getId() + "";
        merId = event.getMerId();
        ImageView showHintIm = (ImageView) view.findViewById(R.id.show_hint_im);
        TextView hintTv = (TextView) view.findViewById(R.id.hint_tv);

        LogUtils.e("showCoupons event.getDes=" + event.getDes());
        // Without a description, the hint row hides and the card gets a 10 dp bottom margin. With
        // one, the bottom margin is 0 and the hint row sits below the card. Either way the margins
        // are 10 dp left and right and 7 dp on top.
        if (ExampleUtil.isEmpty(event.getDes())) {
            if (hint_for_use != null) {
                hint_for_use.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dpLeft = DensityUtil.dp2px(10);
            hintLp.setMargins(dpLeft, DensityUtil.dp2px(7), dpLeft, dpLeft);
            item_for_bg.setLayoutParams(hintLp);
        } else {
            LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dpLeft = DensityUtil.dp2px(10);
            hintLp.setMargins(dpLeft, DensityUtil.dp2px(7), dpLeft, 0);
            item_for_bg.setLayoutParams(hintLp);
            hint_for_use.setVisibility(View.VISIBLE);
            hintTv.setText(event.getDes());
            // Each tap switches between one line and the full text. The arrow image follows
            // isHintCollapsed, which is shared by every coupon shown.
            showHintIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isHintCollapsed) {
                        hintTv.setSingleLine(false);
                        showHintIm.setImageResource(R.drawable.icon_grey_arrow_up);
                    } else {
                        hintTv.setSingleLine(true);
                        showHintIm.setImageResource(R.drawable.icon_grey_arrow_down);
                    }
                    isHintCollapsed = !isHintCollapsed;
                }
            });

        }
        LogUtils.e("ShowQrPayFragment UserCouPonsEvent =" + event.toString());
        LogUtils.e("showCoupons imageViewRadio.isSelected=" + imageViewRadio.isSelected());
        LogUtils.e("showCoupons redPoint=" + SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0));
        String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
        String tempPred = SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", "");
        LogUtils.e("GetPayQRcode  tempPred=" + tempPred);
        // The code is requested with the coupon ID just set, before the rest of the card is filled
        // in.
        presenterGetPayQRcode.doGetPayQRcode(userId, tempPred, userGiftID, null, imei, payType);
        // Types 1 to 5 each pick a label; any other type leaves the previous label text in place.
        switch (event.getType()) {
            case 1:
                couponsType.setText(getActivity().getResources().getString(R.string.tiyanjuan));
                break;
            case 2:
                couponsType.setText(getActivity().getResources().getString(R.string.huanlingjuan));
                break;
            case 3:
                couponsType.setText(getActivity().getResources().getString(R.string.huangoujuan));
                break;
            case 4:
                couponsType.setText(getActivity().getResources().getString(R.string.lijianjuan));
                break;
            case 5:
                couponsType.setText(getActivity().getResources().getString(R.string.manjianjuan));
                break;
        }
        tvName.setText(event.getName());
        tvRule.setText(event.getContent());
        // Types 4 and 5 show the number text in a red style. Other types use the yellow style and,
        // when an image URL exists, a round image. With no URL, the image views keep their
        // previous state.
        if (event.getType() != 4 && event.getType() != 5) {
            item_for_bg.setBackground(getActivity().getResources().getDrawable(R.drawable.invalid_coupons_yellow));
            couponsType.setTextColor(getActivity().getResources().getColor(R.color.juanset));
            couponsType.setBackground(getActivity().getResources().getDrawable(R.drawable.invalid_coupons_hg));
            if (!ExampleUtil.isEmpty(event.getIamgeUrl())) {
                numberImgLl.setVisibility(View.GONE);
                imageViewCircle.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(ObmerelApi.getImageFullUrl(event.getIamgeUrl())).into(imageViewCircle);
            }
        } else {
            numberImgLl.setVisibility(View.VISIBLE);
            imageViewCircle.setVisibility(View.GONE);
            imgText.setText(event.getNumberImg());
            item_for_bg.setBackground(getActivity().getResources().getDrawable(R.drawable.invalid_coupons_red));
            couponsType.setTextColor(getActivity().getResources().getColor(R.color.red));
            couponsType.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_circle_kuang_red));
        }
        // Scrolls to the bottom edge of the coupon row so that the card is in view.
        my_scroll_view.scrollTo(0, is_use_coupons.getBottom());
        invalidTimeTv.setText(event.getInvalidTime());
        delete_tv.setText(getResources().getString(R.string.shanchu));
        iv_right_select.setVisibility(View.GONE);
        // Puts delete_tv into delete mode for its next tap.
        isDelete = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DismissCoupon(DismissCouponEvent event) {
        // Only the coupon currently applied is cleared; an event for any other ID is ignored.
        if (userGiftID.equals(event.getUserGiftId()) && is_use_coupons != null) {
            userGiftID = "";
            merId = 0;
            item_for_bg.setVisibility(View.GONE);
            hint_for_use.setVisibility(View.GONE);

            String tempPred = SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", "");
            String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
            LogUtils.e("epayLl  tempPred=" + tempPred);
            presenterGetPayQRcode.doGetPayQRcode(userId, tempPred, userGiftID, null, imei, payType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netWorkState(NetworkStateEvent event) {
        LogUtils.e("ShowQrPayFragment 网络波动了，现在是" + event.isNetwork_state());
        // Coming online hides the offline dialog and banner. When Fragment.isVisible() is true and
        // the first request is done, it also resumes polling and redraws the label. No code is
        // requested here; the next timer tick does that.
        if (event.isNetwork_state()) {
            LogUtils.e("有网了");
            if (m_pDialog != null) {
                m_pDialog.dismiss();
            }
            network_rl.setVisibility(View.GONE);
            if (isVisible() && !isFirst) {
                flag = true;
                freshPRed();
                LogUtils.e("GetPayQRcode  netWorkState---userId=" + SharedPreferencesUtil.getString(getActivity(), "USER_ID", "") + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
            }
        } else {
            // The warning shows only when NetUtil.getNetWorkState returns 1.
            if (NetUtil.getNetWorkState(getActivity()) == 1) {
                LogUtils.e("没网");
                if (m_pDialog != null && !m_pDialog.isShowing()) {
                    m_pDialog.show();
                }
                network_rl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the view-bound state. The points presenter is told the view is gone, the
        // annotated fields are unbound, and both dialogs are closed and set to null.
        super.onDestroyView();
        presenterUserPRed.onViewDestroy(this);
        unbinder.unbind();
        if (changePredDialog != null) {
            changePredDialog.dismiss();
            changePredDialog = null;
        }
        if (usePredDialog != null) {
            if (usePredDialog.isShowing()) {
                usePredDialog.dismiss();
            }
            usePredDialog = null;
        }
    }

    @Override
    public void onGetPRedSucess(GetUserPRedBean data) {
        // Stores the fetched balance, redraws the label and, after the first request, asks for a
        // new code with TEMP_PRED. This is the second half of each timer cycle.
        LogUtils.e("onGetPRedSucess data=" + data);
        SharedPreferencesUtil.putInt(getActivity(), "getRedpoints", data.getPred());
        LogUtils.e("onGetPRedSucess 拿到用户红点信息刷新红点-----当前红点余额=" + SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0));

        String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
        freshPRed();
        LogUtils.e("GetPayQRcode  FRESH_PRED---userId=" + userId + "  redPoint=" + toGetQrCodePRed + "  userGiftID=" + userGiftID);
        String tempPred = SharedPreferencesUtil.getString(getActivity(), "TEMP_PRED", "");
        LogUtils.e("GetPayQRcode  tempPred=" + tempPred);
        if (!isFirst) {
            presenterGetPayQRcode.doGetPayQRcode(userId, tempPred, userGiftID, null, imei, payType);
        }

    }

    @Override
    public void onGetPRedFail(String msg) {
        LogUtils.e("onGetPRedFail==" + msg);
        // On the timeout literal, this logs out and opens the login screen. Other messages are
        // only logged.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        }
    }

    @Override
    public void getOptionSuccess(OptionBean respons) {
        // Applies the two coupon switches and the e-pay row. Cached options for the current
        // language take priority over the server response; the response is used when nothing
        // parses from the cache.
        LogUtils.e("respons=" + respons.toString());

        String optionsStr = AppRpApplication.getOptionsByLang();
        OptionBean cachedOptions = GsonUtils.parseJSON(optionsStr, OptionBean.class);
        // Without cached options the server response sets the coupon row too.
        if (cachedOptions == null) {
            cachedOptions = respons;
        }
        // A giftShowSwitch of 1 shows the coupon row with red text, and giftClickSwitch then
        // decides whether it can be tapped, greying it when not. Any other giftShowSwitch value
        // hides the row.
        if (cachedOptions.getGiftShowSwitch() == 1) {
            is_use_coupons.setVisibility(View.VISIBLE);
            line_for_hascoupon.setVisibility(View.VISIBLE);
            iv_right_select.setImageResource(R.drawable.ic_action_right);
            delete_tv.setTextColor(Color.parseColor("#ffff4b4b"));
            if (cachedOptions.getGiftClickSwitch() == 1) {
                is_use_coupons.setEnabled(true);
                useTv.setEnabled(true);
                delete_tv.setEnabled(true);
            } else {
                is_use_coupons.setEnabled(false);
                useTv.setEnabled(false);
                delete_tv.setEnabled(false);
                delete_tv.setTextColor(Color.parseColor("#808080"));
                iv_right_select.setImageResource(R.drawable.ic_action_right_grey);
            }
        } else {
            is_use_coupons.setVisibility(View.GONE);
            line_for_hascoupon.setVisibility(View.GONE);
            delete_tv.setTextColor(Color.parseColor("#808080"));
            iv_right_select.setImageResource(R.drawable.ic_action_right_grey);
        }

        // Picks where the pay types come from: the response when the cached string is empty or has
        // no pay types, and the cache otherwise. With the cache, an empty list hides the row; with
        // the response, a missing or empty list leaves it unchanged.
        if (ExampleUtil.isEmpty(optionsStr) || cachedOptions.getShowPayTypes() == null) {
            if (respons.getShowPayTypes() != null && respons.getShowPayTypes().size() > 0) {
                if (respons.getShowPayTypes() != null && respons.getShowPayTypes().size() > 0) {
                    if (respons.getShowPayTypes().get(0) != null) {
                        if (respons.getShowPayTypes().get(0).getIsShowPayment() == 1) {
                            epayLl.setVisibility(View.VISIBLE);
                            epayBaseLine.setVisibility(View.VISIBLE);
                            bottomBaseLine.setVisibility(View.VISIBLE);
                            // Showing e-pay removes the extra bottom padding of the coupon block,
                            // and hiding it adds 7 dp.
                            llCouponsSelect.setPadding(0, 0, 0, 0);
                            if (!ExampleUtil.isEmpty(respons.getShowPayTypes().get(0).getName())) {
                                epayTv.setText(respons.getShowPayTypes().get(0).getName());
                            }
                            option_paytype = respons.getShowPayTypes().get(0).getType();
                            Glide.with(getActivity()).load(respons.getShowPayTypes().get(0).getIcon()).into(epayImg);
                        } else {
                            epayLl.setVisibility(View.GONE);
                            epayBaseLine.setVisibility(View.GONE);
                            bottomBaseLine.setVisibility(View.GONE);
                            llCouponsSelect.setPadding(0, 0, 0, DensityUtil.dp2px(7));
                        }
                    }
                }
            }
        } else {
            if (cachedOptions.getShowPayTypes().size() > 0) {
                if (cachedOptions.getShowPayTypes().get(0) != null) {
                    if (cachedOptions.getShowPayTypes().get(0).getIsShowPayment() == 1) {
                        if (epayLl != null) {
                            epayLl.setVisibility(View.VISIBLE);
                            if (!ExampleUtil.isEmpty(cachedOptions.getShowPayTypes().get(0).getName())) {
                                epayTv.setText(cachedOptions.getShowPayTypes().get(0).getName());
                            }
                        }
                        if (epayBaseLine != null) {
                            epayBaseLine.setVisibility(View.VISIBLE);
                        }
                        if (bottomBaseLine != null) {
                            bottomBaseLine.setVisibility(View.VISIBLE);
                        }
                        if (llCouponsSelect != null) {
                            llCouponsSelect.setPadding(0, 0, 0, 0);
                        }
                        option_paytype = cachedOptions.getShowPayTypes().get(0).getType();
                        // The icon loads only while the activity is neither destroyed nor
                        // finishing.
                        if (isValidContextForGlide(getActivity())) {
                            Glide.with(getActivity()).load(cachedOptions.getShowPayTypes().get(0).getIcon()).into(epayImg);
                        }
                    } else {
                        epayLl.setVisibility(View.GONE);
                        epayBaseLine.setVisibility(View.GONE);
                        bottomBaseLine.setVisibility(View.GONE);
                        llCouponsSelect.setPadding(0, 0, 0, DensityUtil.dp2px(7));
                    }
                }
            } else {
                epayLl.setVisibility(View.GONE);
                epayBaseLine.setVisibility(View.GONE);
                bottomBaseLine.setVisibility(View.GONE);
                llCouponsSelect.setPadding(0, 0, 0, DensityUtil.dp2px(7));
            }
        }

    }

    @Override
    public void getOptionFailure(String msg) {

    }

    private void showGuideView() {
        MainActivity.getNavigationHeight(getActivity());
        MainActivity.isNavigationBarExist(getActivity());
        // First overlay, on the refresh area; removing it starts showGuide2. Nothing is shown when
        // refresh_qr_rl was not found.
        if (refresh_qr_rl != null) {
            NewbieGuide_Latest.with(getActivity())//传入activity
                    .setLabel("guide1")//设置引导层标示
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()//添加一页引导页
                            .addHighLight(refresh_qr_rl)//添加高亮的view
                            .setLayoutRes(R.layout.guide_showqrcode_view1))//引导页布局
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            LogUtils.e("引导层显示");
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            showGuide2();
                            LogUtils.e("引导层消失");
                        }
                    })
                    .show(); //直接显示引导层

        }
    }

    private void showGuide2() {
        MainActivity.getNavigationHeight(getActivity());
        MainActivity.isNavigationBarExist(getActivity());
        // Second overlay, on the points row. On removal it scrolls to the coupon block and goes
        // straight to showGuide4.
        NewbieGuide_Latest.with(getActivity())//传入activity
                .setLabel("guide2")//设置引导层标示
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(userPredRl)//添加高亮的view
                        .setLayoutRes(R.layout.guide_showqrcode_view2))//引导页布局
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtils.e("引导层2显示");

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if (llCouponsSelect != null) {
                            my_scroll_view.scrollTo(0, llCouponsSelect.getTop());
                        }
                        showGuide4();
                        LogUtils.e("引导层2消失");
                    }
                })
                .show(); //直接显示引导层

    }

    private void showGuide3() {
        MainActivity.getNavigationHeight(getActivity());
        MainActivity.isNavigationBarExist(getActivity());
        // Coupon-block overlay. It uses the layout without the finger hint when a coupon card is
        // visible, and on removal it scrolls to a visible e-pay row and shows that guide.
        llCouponsSelect.setPadding(0, 0, 0, DensityUtil.dp2px(7));
        int guideLayoutId = 0;
        if (item_for_bg.getVisibility() == View.VISIBLE) {
            guideLayoutId = R.layout.guide_showqrcode_view3_nofinger;
        } else {
            guideLayoutId = R.layout.guide_showqrcode_view3;
        }
        NewbieGuide_Latest.with(getActivity())//传入activity
                .setLabel("guide3")//设置引导层标示
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(llCouponsSelect)//添加高亮的view
                        .setLayoutRes(guideLayoutId))//引导页布局
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtils.e("引导层3显示");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtils.e("引导层3消失");
                        if (epayLl != null) {
                            if (epayLl.getVisibility() == View.VISIBLE) {
                                my_scroll_view.scrollTo(0, epayLl.getBottom());
                                showGuide4();
                                llCouponsSelect.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            llCouponsSelect.setPadding(0, 0, 0, 7);
                        }

                    }
                })
                .show(); //直接显示引导层
    }

    private void showGuide4() {
        MainActivity.getNavigationHeight(getActivity());
        MainActivity.isNavigationBarExist(getActivity());
        // E-pay overlay. The row's padding grows to 14 dp top and bottom while it is highlighted,
        // and goes back to 7 dp top and 14 dp bottom when the overlay is removed.
        epayLl.setPadding(0, DensityUtil.dp2px(14), 0, DensityUtil.dp2px(14));
        NewbieGuide_Latest.with(getActivity())//传入activity
                .setLabel("guide4")//设置引导层标示
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(epayLl)//添加高亮的view
                        .setLayoutRes(R.layout.guide_showqrcode_view4))//引导页布局
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtils.e("引导层4显示");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtils.e("引导层4消失");
                        epayLl.setPadding(0, DensityUtil.dp2px(7), 0, DensityUtil.dp2px(14));
                    }
                })
                .show(); //直接显示引导层
    }

    @Override
    public void onGettLiJuanListSuccess(ResponeLiJuanList o, int loadRefresh) {
        // The list result only logs; this screen fills its coupon card from UserCouPonsEvent.
        LogUtils.d("onGettLiJuanListSuccess");
    }

    @Override
    public void onGettLiJuanListFailure(String s) {

    }

    /**
     * 判断红点数值是否大于1
     *
     * @param redBalance 红点数值
     * @return 大于1返回true
     */
    private boolean isOverOnew(String redBalance) {
        // Strict comparison, so 1 gives false while 2 or 1.5 gives true. Text that BigDecimal
        // cannot parse throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(redBalance);
        BigDecimal b2 = new BigDecimal("1");
        return b1.compareTo(b2) > 0;
    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * 判断Context是否可用于Glide加载
     *
     * @param context 待检查的context
     * @return 可用返回true
     */
    @SuppressLint("NewApi")
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        // A context that is not an Activity passes. An Activity fails once it is destroyed or
        // finishing.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
