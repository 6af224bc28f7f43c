/*
 * Shows the detail screen for one coupon handed over in the launching intent, and lets the user
 * receive or refuse it, reveal it as a QR code, or send it to a friend by phone, WeChat, WhatsApp
 * or a copied link. onCreate binds the views and initView reads the serialized JuanListBean and
 * the UI_TYPE extra; that uiType and the coupon's own type together decide which badges, QR entry,
 * exchange row and card layout are shown, with initData filling a separate card for types 4 and 5.
 * Network calls through ObmerelApi and the two presenters answer asynchronously, update the same
 * view fields and post EventBus events so list screens refresh. The fields juanBean, type, uiType
 * and useCondition are filled once in initView and read by the click and network handlers
 * afterwards, so initView has to run before any of them.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.CouponDetailBean;
import com.obmerel.redpoint.bean.JuanListBean;
import com.obmerel.redpoint.bean.ReceiveCouponBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.bean.event.DismissCouponEvent;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractConfirmPsw;
import com.obmerel.redpoint.contract.ContractGiveFriendCoupon;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ApiSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.param.ParaConfirmPsw;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.dialog.ConfirmDialog;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.dialog.ExchangeCouponDialog;
import com.obmerel.redpoint.dialog.GiveCouponToFriendDialog;
import com.obmerel.redpoint.dialog.ReceiveSuccessDialog;
import com.obmerel.redpoint.presenter.PresenterConfirmPsw;
import com.obmerel.redpoint.presenter.PresenterGiveFriendCoupon;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CheckApkExist;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.RSAUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.Util;
import com.obmerel.redpoint.util.Utils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.pswpop.SelectPopupWindow;
import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Coupon detail activity; it acts as the password popup's input and forgot-password listener, as a
 * popup dismiss listener, and as the view for both the password-check presenter and the
 * send-to-friend presenter, so their results come back through the callback methods further down.
 */
public class AtyLiJuanDetail extends BaseActivity implements SelectPopupWindow.OnForgetPswClickListener, SelectPopupWindow.OnPopWindowClickListener, PopupWindow.OnDismissListener, ContractConfirmPsw.IView, ContractGiveFriendCoupon.IView {

    /**
     * Bundle key under which actionStart stores the coupon bean and initView reads it back; the
     * UI_TYPE and FROM extras use literal keys instead.
     */
    public static final String KEY_TYPE_JUAN = "KEY_TYPE_JUAN";

    /**
     * Stamp over the coupon image: the to-be-received icon (chosen by language) for uiType 1, the
     * invalid icon for uiType 3, and made visible again after a successful send.
     */
    @BindView(R.id.presented_img)
    ImageView presentedImg;
    /**
     * Label recoloured white together with the other texts when the coupon type is 3.
     */
    @BindView(R.id.duihuanma_tv)
    TextView duihuanmaTv;

    /**
     * Tapping this opens the large QR overlay; it is disabled for uiType 1, 2 and 3 and after a
     * successful send, so only the default view reaches the QR code from here.
     */
    @BindView(R.id.small_qrcode_img)
    ImageView smallQrcodeImg;
    /**
     * Receives the generated QR bitmap of the user gift id, drawn at 200dp square.
     */
    @BindView(R.id.big_qrcode_img)
    ImageView bigQrcodeImg;
    /**
     * Full-screen overlay holding the big QR code; a tap on it hides it again.
     */
    @BindView(R.id.big_qrcode_rl)
    RelativeLayout bigQrcodeRl;
    /**
     * Send-to-friend button; shown only in the default uiType branch and hidden once a send
     * succeeds.
     */
    @BindView(R.id.shape_coupon_to_friend)
    TextView shapeCouponToFriend;
    @BindView(R.id.refuse)
    TextView refuse;
    @BindView(R.id.receive)
    TextView receive;
    /**
     * Receive/refuse panel, visible only for uiType 1.
     */
    @BindView(R.id.hint_for_receive)
    RelativeLayout hintForReceive;

    /**
     * Shows the give date for uiType 1 to 3 and the validity date otherwise; its text is also
     * passed on in UserCouPonsEvent when the exchange row is tapped.
     */
    @BindView(R.id.textView_date)
    TextView textViewDate;
    /**
     * Swapped for the English variant below when the selected language setting is 3.
     */
    private TextView textView_statee;
    private TextView textView_statee_en;
    /**
     * Holds the use-condition text; initView can set it up to three times, the last write for the
     * coupon's type wins, and its final text is sent in UserCouPonsEvent.
     */
    @BindView(R.id.use_condition_tv)
    TextView useConditionTv;
    @BindView(R.id.textView_name)
    TextView textViewName;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Background block hidden for types 4 and 5, which use the otherType card instead;
     * getCouponFrom positions the from/to row below this block for types up to 3.
     */
    @BindView(R.id.bg_ll)
    RelativeLayout bgLl;
    /**
     * Loads the gift detail image, falling back to the plain detail image when that is empty;
     * hidden for types 4 and 5.
     */
    @BindView(R.id.imageView_ad)
    ImageView imageViewAd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.useDesc_tv)
    TextView useDescTv;
    /**
     * Coupon being shown, taken from the intent extras; most handlers dereference it without a
     * null check.
     */
    private JuanListBean juanBean;
    /**
     * Created only when a Facebook share dialog is opened; onActivityResult forwards results to it
     * just when it is non-null.
     */
    private CallbackManager callbackManager;
    /**
     * Payment-password popup; inoutPsw always dismisses and replaces it so at most one is on
     * screen.
     */
    private SelectPopupWindow menuWindow;

    /**
     * Dialog built from the application's pending scan event; dismissed in onDestroy.
     */
    private ConfirmDialog confirmDialog;


    /**
     * Request object reused across password attempts; user id and password are overwritten on each
     * completed entry.
     */
    private ParaConfirmPsw paraConfirmPsw = new ParaConfirmPsw();
    private PresenterConfirmPsw presenterConfirmPsw = new PresenterConfirmPsw(this);

    /**
     * Coupon type copied from the bean: 2 and 3 use the QR and exchange rows, 3 also gets white
     * text and a points check, 4 and 5 use the card layout built by initData.
     */
    private int type;
    /**
     * Screen mode from the UI_TYPE extra: 1 awaiting receipt, 2 given away, 3 invalid stamp, any
     * other value the normal usable coupon.
     */
    private int uiType;
    private TextView tv_lirule;
    private ImageView stateImg;
    /**
     * Found only inside initData, which runs only for types 4 and 5, so it stays null for other
     * types; this is why several places check it before use.
     */
    private FrameLayout to_use_coupons;
    private RelativeLayout otherType;
    private TextView tv_coupons_from_item;
    private TextView tv_coupons_from_time;
    private LinearLayout ll_show_qrcode;
    private RelativeLayout ll_coupon_from_item;
    private RelativeLayout rl_to_exchange;
    /**
     * Origin tag from the FROM extra, passed through unchanged inside UserCouPonsEvent.
     */
    private String fromWhere;
    /**
     * Kept so sendCouponSuccess and onDestroy can dismiss the dialog that started the send.
     */
    private GiveCouponToFriendDialog giveCouponToFriendDialog;
    private PresenterGiveFriendCoupon presenterGiveFriendCoupon = new PresenterGiveFriendCoupon(this);
    /**
     * Divider whose top margin getCouponFrom sets according to coupon type and language.
     */
    private LinearLayout ll_middle_line;
    private TextView tv_friend_message;
    private ImageView iv_send_friend;
    private RelativeLayout use_now;
    /**
     * Filled with the response of getGiftQrcode.
     */
    private String giftQrcode;
    /**
     * Raw use-condition string kept for the QR click, where type 3 parses it as an integer point
     * threshold.
     */
    private String useCondition;


    /**
     * 隱藏軟盤
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Only the currently focused view has a window token to close the keyboard with; with no
        // focused view nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 调出弹框
     */
    public void inoutPsw() {
        // Closing and dropping the old popup first keeps a second password popup from stacking
        // over the first.
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
        // The activity is passed as both the forgot-password and the input listener, so results
        // arrive in OnForgetPswClickListener and onPopWindowClickListener.
        menuWindow = new SelectPopupWindow(this, this, this, 0, 0);
        Rect rectangle = new Rect();
        // The visible frame excludes areas covered by system bars or the keyboard; for example a
        // decor height of 2000 px and a visible bottom of 1880 px give a 120 px bottom offset.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int height = getWindow().getDecorView().getHeight();
        //设置布局，底部偏移为可见区域下方被遮挡的高度
        if (!menuWindow.isShowing()) {
            menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, height - rectangle.bottom);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind have to come before initView, which reads the bound
        // fields; FROM is read first so the click handlers it sets up can forward it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lijuan_detail);
        ButterKnife.bind(this);
        fromWhere = getIntent().getStringExtra("FROM");
        initView();
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha 透明度
     */
    private void setWindowAlpha(Activity context, float alpha) {
        // Values outside 0 to 1 are ignored and the window keeps its current alpha.
        if (alpha < 0 || alpha > 1)
            return;
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // Only an exact 1.0 removes the dim flag; 0.5, for example, sets alpha 0.5 and adds
        // FLAG_DIM_BEHIND.
        if (layoutParams.alpha == 1.0f) {
            //关闭绑定的背景色
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            //通知dim的drawable绑定背景色
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Attribute changes take effect only once written back to the window here.
        context.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case CRETE_COFIRM_DIALOG:
                CreateCounPonsDialogEvent scan_event = AppRpApplication.getInstance().getScan_event();
                // Only a type 1 scan event opens the dialog; it is then cleared from the
                // application so a later event does not show it again, while events of other types
                // stay stored.
                if (scan_event.getType() == 1) {
                    confirmDialog = new ConfirmDialog(AtyLiJuanDetail.this, scan_event.getList(), scan_event.getCount());
                    confirmDialog.show();
                    AppRpApplication.getInstance().setScan_event(null);
                }
                break;
        }

    }

    /**
     * Returns true only when the numeric value is strictly greater than 1: "1" and "0.5" give
     * false, "1.5" and "2" give true; a non-numeric string makes the BigDecimal constructor throw
     * NumberFormatException. Used to pick between two use-condition string resources.
     */
    private boolean isOverOnew(String str) {
        boolean flag = false;
        BigDecimal bigDecimal = new BigDecimal(str);
        BigDecimal bigDecimal1 = new BigDecimal("1");
        int i = bigDecimal.compareTo(bigDecimal1);
        if (i == 1) {
            flag = true;
        }

        return flag;
    }

    /**
     * Finds the views ButterKnife does not bind, then lays out the screen from the bean in three
     * stages: the uiType branch, the type-specific texts and card, and finally the status and
     * language tweaks.
     */
    private void initView() {
        ll_show_qrcode = (LinearLayout) findViewById(R.id.ll_show_qrcode);
        ll_coupon_from_item = (RelativeLayout) findViewById(R.id.ll_coupon_from_item);
        tv_coupons_from_time = (TextView) findViewById(R.id.tv_coupons_from_time);
        tv_coupons_from_item = (TextView) findViewById(R.id.tv_coupons_from_item);
        textView_statee = (TextView) findViewById(R.id.textView_statee);
        textView_statee_en = (TextView) findViewById(R.id.textView_statee_en);
        rl_to_exchange = (RelativeLayout) findViewById(R.id.rl_to_exchange);
        use_now = (RelativeLayout) findViewById(R.id.use_now);
        ll_middle_line = (LinearLayout) findViewById(R.id.ll_middle_line);
        tv_friend_message = (TextView) findViewById(R.id.tv_friend_message);
        iv_send_friend = (ImageView) findViewById(R.id.iv_send_friend);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // A missing UI_TYPE reads as 0, which falls through to the default usable-coupon
            // branch below.
            uiType = bundle.getInt("UI_TYPE");
            juanBean = (JuanListBean) bundle.getSerializable(KEY_TYPE_JUAN);
            if (juanBean != null) {
                type = juanBean.getType();
                // Each uiType path requests the coupon detail once: uiType 1 and the default path
                // here with isFrom true, uiType 2 below with isFrom false, and uiType 3 below with
                // isFrom true.
                if (uiType != 2 && uiType != 3) {
                    getCouponFrom(juanBean.getUserGiftId(), true);
                }
            }

            otherType = (RelativeLayout) findViewById(R.id.other_type);
            stateImg = (ImageView) findViewById(R.id.imageView_state);
            // Awaiting receipt: show the receive/refuse panel, hide sending, and block the QR code
            // until the coupon is accepted.
            if (uiType == 1) {
                hintForReceive.setVisibility(View.VISIBLE);
                shapeCouponToFriend.setVisibility(View.GONE);
                smallQrcodeImg.setEnabled(false);
                presentedImg.setVisibility(View.VISIBLE);

                if (AppRpApplication.getLange().equals("en")) {
                    presentedImg.setImageResource(R.drawable.icon_tobereceived_en);
                } else {
                    presentedImg.setImageResource(R.drawable.icon_tobereceived);
                }
                // For types 2 and 3 a condition of "0" shows the QR row; any other condition shows
                // the exchange row disabled and hides the QR row with INVISIBLE, so it still takes
                // its space.
                if (type == 2 || type == 3) {
                    if (juanBean.getUseCondition().equals("0")) {
                        ll_show_qrcode.setVisibility(View.VISIBLE);
                    } else {
                        rl_to_exchange.setEnabled(false);
                        rl_to_exchange.setVisibility(View.VISIBLE);

                        ll_show_qrcode.setVisibility(View.INVISIBLE);
                    }
                }

                // give_data is filled with the creation time formatted by changeTime, which yields
                // "" when the value cannot be parsed.
                textViewDate.setText(getResources().getString(R.string.give_data, changeTime(juanBean.getCreateTime())));
            } else if (uiType == 2) {
                hintForReceive.setVisibility(View.GONE);
                shapeCouponToFriend.setVisibility(View.GONE);
                smallQrcodeImg.setEnabled(false);
                presentedImg.setVisibility(View.VISIBLE);
                textViewDate.setText(getResources().getString(R.string.give_data, changeTime(juanBean.getCreateTime())));
                if (juanBean != null) {
                    getCouponFrom(juanBean.getUserGiftId(), false);
                }
                // Types 4 and 5 get the presented stamp on stateImg; type 2 gets the same
                // QR/exchange choice as uiType 1.
                if (type == 4 || type == 5) {
                    stateImg.setVisibility(View.VISIBLE);
                    stateImg.setImageResource(R.drawable.icon_presented);
                } else {
                    if (type == 2) {
                        if (juanBean.getUseCondition().equals("0")) {
                            ll_show_qrcode.setVisibility(View.VISIBLE);

                        } else {
                            rl_to_exchange.setEnabled(false);
                            rl_to_exchange.setVisibility(View.VISIBLE);
                            ll_show_qrcode.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                smallQrcodeImg.setEnabled(false);

            } else if (uiType == 3) {
                LogUtils.d("已过期================");
                hintForReceive.setVisibility(View.GONE);
                shapeCouponToFriend.setVisibility(View.GONE);
                smallQrcodeImg.setEnabled(false);
                presentedImg.setVisibility(View.VISIBLE);
                presentedImg.setImageResource(R.drawable.icon_invalid_img);
                textViewDate.setText(getResources().getString(R.string.give_data, changeTime(juanBean.getCreateTime())));
                if (juanBean != null) {
                    getCouponFrom(juanBean.getUserGiftId(), true);
                }

                if (type == 4 || type == 5) {
                    stateImg.setVisibility(View.VISIBLE);
                    stateImg.setImageResource(R.drawable.icon_invalid_img);
                } else {
                    if (type == 2) {
                        if (juanBean.getUseCondition().equals("0")) {
                            ll_show_qrcode.setVisibility(View.VISIBLE);
                        } else {
                            rl_to_exchange.setEnabled(false);
                            rl_to_exchange.setVisibility(View.VISIBLE);
                            ll_show_qrcode.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                smallQrcodeImg.setEnabled(false);
            } else {
                if (type == 2) {
                    if (juanBean.getUseCondition().equals("0")) {
                        ll_show_qrcode.setVisibility(View.VISIBLE);
                    } else {
                        rl_to_exchange.setVisibility(View.VISIBLE);
                        ll_show_qrcode.setVisibility(View.INVISIBLE);
                    }
                }
                hintForReceive.setVisibility(View.GONE);
                shapeCouponToFriend.setVisibility(View.VISIBLE);
                textViewDate.setText(getResources().getString(R.string.youxiaoqi, changeTime(juanBean.getValidTime())));
            }
            if (!ExampleUtil.isEmpty(juanBean.getGiftDetailImg())) {
                LogUtils.e("juanBean.getGiftDetailImg()=" + juanBean.getGiftDetailImg());
                Glide.with(this).load(ObmerelApi.getImageFullUrl(juanBean.getGiftDetailImg())).into(imageViewAd);
            } else {
                Glide.with(this).load(ObmerelApi.getImageFullUrl(juanBean.getDetailImg())).into(imageViewAd);
            }

            // An empty condition leaves the text view as laid out; otherwise isOverOnew chooses
            // the resource, so "1" uses pay_preds_to_redeem and "2" uses pay_preds_to_redeem2.
            if (!ExampleUtil.isEmpty(juanBean.getUseCondition())) {
                if (isOverOnew(juanBean.getUseCondition())) {
                    useConditionTv.setText(getResources().getString(R.string.pay_preds_to_redeem2, juanBean.getUseCondition()));

                } else {
                    useConditionTv.setText(getResources().getString(R.string.pay_preds_to_redeem, juanBean.getUseCondition()));

                }
            }
            useCondition = juanBean.getUseCondition();

            if (!ExampleUtil.isEmpty(juanBean.getName())) {
                textViewName.setText(juanBean.getName());
            }
            // Type 3 repeats the condition text and turns the main labels white together with a
            // white QR drawable.
            if (juanBean.getType() == 3) {
                if (!ExampleUtil.isEmpty(juanBean.getUseCondition())) {
                    if (isOverOnew(juanBean.getUseCondition())) {
                        useConditionTv.setText(getResources().getString(R.string.pay_preds_to_redeem2, juanBean.getUseCondition()));

                    } else {
                        useConditionTv.setText(getResources().getString(R.string.pay_preds_to_redeem, juanBean.getUseCondition()));

                    }
                }
                textViewName.setTextColor(getResources().getColor(R.color.white));
                useConditionTv.setTextColor(getResources().getColor(R.color.white));
                textViewDate.setTextColor(getResources().getColor(R.color.white));
                duihuanmaTv.setTextColor(getResources().getColor(R.color.white));
                smallQrcodeImg.setImageResource(R.drawable.white_qrcode);

            } else {
                // Types 4 and 5 swap the image and background block for the otherType card,
                // restyle the buttons in red, and let initData fill the card.
                if (juanBean.getType() == 4 || juanBean.getType() == 5) {
                    imageViewAd.setVisibility(View.GONE);
                    bgLl.setVisibility(View.GONE);
                    otherType.setVisibility(View.VISIBLE);
                    shapeCouponToFriend.setBackgroundResource(R.drawable.shape_circle_red);
                    refuse.setBackgroundResource(R.drawable.shape_circle_kuang_red);
                    refuse.setTextColor(getResources().getColor(R.color.red_text));
                    receive.setBackgroundResource(R.drawable.shape_circle_red);
                    initData(otherType);
                } else if (juanBean.getType() == 2 || juanBean.getType() == 1) {
                    if (juanBean.getUseCondition().equals("0")) {
                        useConditionTv.setText(getResources().getString(R.string.free_to_redeem));
                    } else {
                        ll_show_qrcode.setVisibility(View.INVISIBLE);
                        useConditionTv.setText(getResources().getString(R.string.spend_over_use, juanBean.getValueUnit() + useCondition));
                    }
                }

            }
            if (!ExampleUtil.isEmpty(juanBean.getUseDesc())) {
                useDescTv.setVisibility(View.VISIBLE);
                useDescTv.setText(juanBean.getUseDesc());
            }
            // Any non-zero status disables the exchange row and hides the use button; this runs
            // after initData, so it overrides the visibility initData set there.
            int status = juanBean.getStatus();
            LogUtils.d("status===" + status);
            if (status != 0) {
                rl_to_exchange.setEnabled(false);
                if (to_use_coupons != null) {
                    to_use_coupons.setVisibility(View.GONE);
                }
            }
        }
        // Language setting 3 swaps the state label for its English version.
        if (SharedPreferencesUtil.getSelectLanguage(this) == 3) {
            textView_statee.setVisibility(View.GONE);
            textView_statee_en.setVisibility(View.VISIBLE);
        }
        // Tapping the exchange row hands the shown texts and ids to whichever screen handles
        // UserCouPonsEvent and closes this one; Integer.parseInt means the user gift id has to be
        // a decimal integer string or the tap throws.
        rl_to_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(BaseEvent.USER_COUPONS);
                String giftDetailImg = "";
                if (!ExampleUtil.isEmpty(juanBean.getGiftDetailImg())) {
                    giftDetailImg = juanBean.getGiftDetailImg();
                } else {
                    giftDetailImg = juanBean.getDetailImg();
                }
                EventBus.getDefault().post(new UserCouPonsEvent(textViewName.getText().toString(), giftDetailImg, "", type,
                        Integer.parseInt(juanBean.getUserGiftId()), textViewDate.getText().toString(), juanBean.getUseDesc(), useConditionTv.getText().toString(), 0, juanBean.getMerchantName(), fromWhere));
                finish();
            }
        });

    }

    /**
     * Treats the input as epoch milliseconds; a null, empty or non-numeric value such as "abc" is
     * caught and returns "", so callers simply get an empty date in the string resource.
     */
    private String changeTime(String times) {
        String time = "";
        try {
            time = DateUtils.format(new Date(Long.valueOf(times)), DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Packs the three extras that onCreate and initView read and starts this activity through
     * UiSkip.
     */
    public static void actionStart(Context context, JuanListBean bean, int uiType, String from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TYPE_JUAN, bean);
        bundle.putInt("UI_TYPE", uiType);
        bundle.putString("FROM", from);
        UiSkip.startAty(context, AtyLiJuanDetail.class, bundle);
    }


    /**
     * iv_back and tv_address both just close the screen; big_qrcode_img is bound here but has no
     * case of its own.
     */
    @OnClick({R.id.iv_back, R.id.tv_address, R.id.receive, R.id.refuse, R.id.small_qrcode_img, R.id.shape_coupon_to_friend, R.id.big_qrcode_rl, R.id.big_qrcode_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_address:
                finish();
                break;
            case R.id.receive:
                receiveOrRefuseCoupon(true);
                break;
            case R.id.refuse:
                // Refusing needs a confirmation; only onConfirm sends the refusal, cancel does
                // nothing.
                DialogUtil.showOption(this, "", getResources().getString(R.string.refuse_coupons_hint), new DialogUtil.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        LogUtils.e("onItemClick refuse");
                        receiveOrRefuseCoupon(false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                break;

            case R.id.shape_coupon_to_friend:
                // The dialog gets four callbacks: a phone number send through the presenter, and
                // three share routes that all go through getCouponShareInfo with share type 1 for
                // Facebook, 0 for WeChat and 2 for WhatsApp.
                giveCouponToFriendDialog = new GiveCouponToFriendDialog(this, new GiveCouponToFriendDialog.OnConfirmLisen() {
                    @Override
                    public void setClickListener(String areaCode, String phone, String content) {

                        LogUtils.e("setClickListener areaCode=" + areaCode);
                        LogUtils.e("setClickListener phone=" + phone);
                        // An empty user gift id skips the request silently, leaving the dialog
                        // open.
                        if (!ExampleUtil.isEmpty(juanBean.getUserGiftId())) {
                            presenterGiveFriendCoupon.sendCouponToFriend(juanBean.getUserGiftId(), areaCode, phone, content);
                        }
                    }
                }, R.style.no_input_dialog, juanBean.getUserGiftId(), new GiveCouponToFriendDialog.OnFacebookConfirmLisen() {
                    @Override
                    public void setOnFacebookClickListener(String contents) {

                        getCouponShareInfo(juanBean.getUserGiftId() + "", 1, contents);
                    }
                }, new GiveCouponToFriendDialog.OnWechantConfirmLisen() {
                    @Override
                    public void setOnWechantClickListener(String contents) {

                        // WeChat and WhatsApp are checked for installation before any network
                        // call, so a missing app only shows a toast.
                        if (!CheckApkExist.checkWechatExist(AtyLiJuanDetail.this)) {

                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }

                        getCouponShareInfo(juanBean.getUserGiftId() + "", 0, contents);
                    }
                }, new GiveCouponToFriendDialog.OnWhatsAppConfirmLisen() {
                    @Override
                    public void setOnWhatsAppClickListener(String content) {

                        boolean appInstall = Utils.isAppInstall(AtyLiJuanDetail.this, "com.whatsapp");
                        if (!appInstall) {
                            ToastUtils.showShortToast(getResources().getString(R.string.no_app_install));
                            return;
                        }
                        getCouponShareInfo(juanBean.getId() + "", 2, content);
                    }
                });
                giveCouponToFriendDialog.show();
                break;
            case R.id.small_qrcode_img:
                LogUtils.e("small_qrcode_img");
                // Type 3 coupons compare the stored point balance with the condition, defaulting
                // to 100 when the condition is empty; a condition such as "1.5" makes parseInt
                // throw.
                if (type == 3) {
                    int pred = SharedPreferencesUtil.getInt(this, "getRedpoints", 0);
                    int condition = 100;
                    if (!ExampleUtil.isEmpty(useCondition)) {
                        condition = Integer.parseInt(useCondition);
                    } else {
                        LogUtils.e("使用條件為0，異常");
                    }

                    LogUtils.e("pred=" + pred);
                    LogUtils.e("condition=" + condition);

                    // With 120 points against a condition of 100 the mode 2 dialog is shown and
                    // its confirm opens the QR overlay; with 80 points the mode 1 dialog is shown
                    // and its confirm does nothing.
                    if (pred >= condition) {
                        new ExchangeCouponDialog(AtyLiJuanDetail.this, condition + "", new ExchangeCouponDialog.OnConfirmLisen() {
                            @Override
                            public void setClickListener() {
                                LogUtils.e("onConfirmPswSuccess 弹二维码");
                                Bitmap bi = QRUtils.getInstance().createQRCode(juanBean.getUserGiftId(), DensityUtil.dp2px(200), DensityUtil.dp2px(200));
                                bigQrcodeImg.setImageBitmap(bi);
                                // The overlay background is a translucent black ColorDrawable
                                // whose alpha is then adjusted with setAlpha(160) before the
                                // overlay is shown.
                                ColorDrawable cd = new ColorDrawable(0xb0000000);
                                bigQrcodeRl.setBackgroundDrawable(cd);
                                bigQrcodeRl.getBackground().setAlpha(160);
                                bigQrcodeRl.setVisibility(View.VISIBLE);

                            }

                        }, 2).show();
                    } else {
                        new ExchangeCouponDialog(AtyLiJuanDetail.this, condition + "", new ExchangeCouponDialog.OnConfirmLisen() {
                            @Override
                            public void setClickListener() {


                            }

                        }, 1).show();
                    }
                } else {
                    // All other types show the QR overlay straight away without any points or
                    // password step.
                    Bitmap bi = QRUtils.getInstance().createQRCode(juanBean.getUserGiftId(), DensityUtil.dp2px(200), DensityUtil.dp2px(200));
                    bigQrcodeImg.setImageBitmap(bi);
                    ColorDrawable cd = new ColorDrawable(0xb0000000);
                    bigQrcodeRl.setBackgroundDrawable(cd);
                    bigQrcodeRl.getBackground().setAlpha(160);
                    bigQrcodeRl.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.big_qrcode_rl:
                bigQrcodeRl.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Dismissing the dialogs here keeps their windows from outliving the activity.
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (giveCouponToFriendDialog != null) {
            giveCouponToFriendDialog.dismiss();
            giveCouponToFriendDialog = null;
        }
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean complete) {
        if (complete) {
            paraConfirmPsw.setUserId(SharedPreferencesUtil.getString(this, "USER_ID", ""));
            paraConfirmPsw.setOldpaypw(psw);

            presenterConfirmPsw.doConfirmPsw(paraConfirmPsw, RSAUtils.getEncryptPassWord(SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""), psw));
            LogUtils.e("RSAPUBLICKEY=" + SharedPreferencesUtil.getString(this, "RSAPUBLICKEY", ""));
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void OnForgetPswClickListener() {
        AtyPhoneCode.actionStart(this, 1);
    }

    @Override
    public void onConfirmPswSuccess(String response, String code) {
        setWindowAlpha(this, 1f);
        LogUtils.e("onConfirmPswSuccess 弹二维码");
        Bitmap bi = QRUtils.getInstance().createQRCode(juanBean.getUserGiftId(), DensityUtil.dp2px(200), DensityUtil.dp2px(200));
        bigQrcodeImg.setImageBitmap(bi);
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        bigQrcodeRl.setBackgroundDrawable(cd);
        bigQrcodeRl.getBackground().setAlpha(160);
        bigQrcodeRl.setVisibility(View.VISIBLE);

    }

    @Override
    public void onConfirmPswFailure(String msg) {
        ToastUtils.showShortToast(msg);
        SharedPreferencesUtil.putBoolean(this, "INPUTAGAIN", true);
        hideSoftKeyboard(this);
        inoutPsw();
    }





    @Override
    public void sendCouponSuccess(String msg, String phone) {

        if (juanBean != null) {
            getCouponFrom(juanBean.getUserGiftId(), false);
        }

        if (giveCouponToFriendDialog != null) {
            giveCouponToFriendDialog.dismiss();
        }
        EventBus.getDefault().post(BaseEvent.FRESH_COUPON_LIST);
        EventBus.getDefault().post(new DismissCouponEvent(juanBean.getUserGiftId()));
        LogUtils.e("msg=" + msg);
        presentedImg.setVisibility(View.VISIBLE);
        if (to_use_coupons != null) {
            to_use_coupons.setVisibility(View.GONE);
        }
        if (rl_to_exchange != null) {
            rl_to_exchange.setEnabled(false);
        }
        if (type == 4 || type == 5) {
            stateImg.setVisibility(View.VISIBLE);
            stateImg.setImageResource(R.drawable.icon_presented);
            LogUtils.d("已过期===  更换图片");
        }
        shapeCouponToFriend.setVisibility(View.GONE);
        smallQrcodeImg.setEnabled(false);
    }

    @Override
    public void sendCouponFailure(String msg) {
        LogUtils.e("sendCouponFailure=" + msg);
        ToastUtils.showShortToast(msg);
    }

    /**
     * Requests the QR content for a gift and keeps the response, cast to String, in giftQrcode; a
     * failure is only logged.
     */
    private void getGiftQrcode(String userGiftId) {
        ObmerelApi.showCouponQrcodeToFriend(userGiftId).subscribe(new ApiLoadingSubscriber<Object>() {
            @Override
            protected void onApiRequestSuccess(Object response, String resultMsg) {
                LogUtils.e("onApiRequestSuccess response=" + response);
                giftQrcode = (String) response;
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("onApiRequestFailure msg=" + msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("--> onActivityResult " + requestCode + " resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }


        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new ShareUiListener());
            }
        }

    }

    /**
     * A new callback manager is made per share so onActivityResult can route the result to this
     * dialog; outcomes are only logged.
     */
    private void sharedToFace(ResponeShare responeShare) {
        callbackManager = CallbackManager.Factory.create();
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(responeShare.getWebpageUrl()))
                .build();

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.e("onSuccess");
            }

            @Override
            public void onCancel() {
                LogUtils.e("onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("onError" + error.toString());
            }
        });
        shareDialog.show(content);
    }

    /**
     * Prefixes the current milliseconds with the type, so "webpage" gives "webpage" followed by
     * the digits and null gives just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 是否接收优惠券
     */
    private void receiveOrRefuseCoupon(boolean isRecrive) {
        LogUtils.e("isReceiveCoupons isRecrive=" + isRecrive);
        String recriveStatus = isRecrive ? "1" : "2";
        ObmerelApi.isReceiveCoupons(juanBean.getUserGiftId(), recriveStatus).subscribe(new ApiLoadingSubscriberArray<ReceiveCouponBean>() {
            @Override
            protected void onApiRequestSuccess(ListResponse<ReceiveCouponBean> response, String resultMsg) {
                LogUtils.e("onApiRequestSuccess response=" + response);
                EventBus.getDefault().post(BaseEvent.FRESH_COUPON_LIST);
                // A receipt shows the success dialog and waits 500 ms before refreshing the
                // pending list, dismissing it and finishing; a refusal does that at once.
                if (recriveStatus.equals("1")) {
                    ReceiveSuccessDialog receiveSuccessDialog = new ReceiveSuccessDialog(AtyLiJuanDetail.this, getResources().getString(R.string.received_successfully));
                    receiveSuccessDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            EventBus.getDefault().post(BaseEvent.FRESH_TOBERECEIVED_ATY);
                            receiveSuccessDialog.dismiss();
                            finish();
                        }
                    }, 500);
                } else {
                    EventBus.getDefault().post(BaseEvent.FRESH_TOBERECEIVED_ATY);
                    finish();
                    LogUtils.d("拒绝接收");
                }
                // These posts run right away in the callback, before the delayed finish, so lists
                // and the red-dot badge update while the success dialog is still showing.
                EventBus.getDefault().post(BaseEvent.FRESH_COUPON_LIST);
                EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("onApiRequestFailure msg=" + msg);
            }
        });
    }

    /**
     * 礼券分享，公共
     */
    private void getCouponShareInfo(String guftId, int type, String blessing) {
        ObmerelApi.getCouponShareInfo(guftId).subscribe(new ApiLoadingSubscriber<ResponeShare>() {
            @Override
            protected void onApiRequestSuccess(final ResponeShare response, String resultMsg) {
                LogUtils.e("onApiRequestSuccess response=" + response);
                String webUrl = "";
                // The blessing is URL-encoded and joined with "&desc=", so "hi there" is added as
                // "&desc=hi+there"; if encoding threw, webUrl would stay "".
                if (!ExampleUtil.isEmpty(blessing)) {
                    String encodedBlessing;
                    try {
                        encodedBlessing = URLEncoder.encode(blessing, "utf-8");
                        webUrl = response.getWebpageUrl() + "&desc=" + encodedBlessing;

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    webUrl = response.getWebpageUrl();
                }

                switch (type) {
                    case 0:
                        // Builds a WeChat webpage message with the app icon scaled to 150 by 150
                        // as thumbnail and sends it to a chat session, tagged with a time-based
                        // transaction id.
                        final IWXAPI api = WXAPIFactory.createWXAPI(AtyLiJuanDetail.this, "YOUR_WECHAT_APP_ID", false);

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = webUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = response.getTitle();
                        msg.description = response.getDescription();
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);

                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                        break;

                    // The link is copied to the clipboard, and a toast confirms the copy.
                    case 1:
                        //facebook：复制链接到剪贴板
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", webUrl));
                        Toast.makeText(AtyLiJuanDetail.this, getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                        break;

                    // The WhatsApp text is the description followed directly by the URL, with no
                    // separator between them, and the intent is pinned to the WhatsApp package.
                    case 2:
                        LogUtils.i("WhatsApp");
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, response.getDescription() + webUrl);
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                        break;
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("onApiRequestFailure msg=" + msg);
                ToastUtils.showShortToast(msg);
            }
        });
    }


    //初始化礼券视图
    private void initData(View convertView) {
        TextView tvChild = (TextView) convertView.findViewById(R.id.tv_name);
        tv_lirule = (TextView) convertView.findViewById(R.id.tv_lirule);
        TextView tvGreen = (TextView) convertView.findViewById(R.id.img_text);
        TextView tv_liwudate = (TextView) convertView.findViewById(R.id.tv_liwudate);
        ImageView stateImage = (ImageView) convertView.findViewById(R.id.imageView_state);
        to_use_coupons = (FrameLayout) findViewById(R.id.to_use_coupons);
        Button button = (Button) convertView.findViewById(R.id.coupons_type);
        LinearLayout num_img = (LinearLayout) convertView.findViewById(R.id.number_img_ll);
        LinearLayout coupons_img = (LinearLayout) convertView.findViewById(R.id.img_ll);
        RelativeLayout parent_ll = (RelativeLayout) convertView.findViewById(R.id.item_parent_ll);

        int sendType = juanBean.getSendType();
        int condition = Integer.parseInt(juanBean.getUseCondition());
        String valueUnit = "";
        if (!ExampleUtil.isEmpty(juanBean.getValueUnit())) {
            valueUnit = juanBean.getValueUnit();
        }
        if (juanBean != null) {
            // Type 4 and type 5 differ only in the label on the type button; a condition of 0
            // reads as free to redeem, otherwise the unit prefixed condition is shown.
            switch (type) {
                case 4:
                    button.setText(getResources().getString(R.string.lijianjuan));
                    if (condition == 0) {
                        tv_liwudate.setText(getResources().getString(R.string.free_to_redeem));
                    } else {
                        if (sendType == 0) {
                            tv_liwudate.setText(getResources().getString(R.string.spend_over_use, valueUnit + condition));
                        } else {
                            tv_liwudate.setText(getResources().getString(R.string.spend_over_use, valueUnit + condition));

                        }
                    }
                    break;

                case 5:
                    button.setText(getResources().getString(R.string.manjianjuan));
                    if (condition == 0) {
                        tv_liwudate.setText(getResources().getString(R.string.free_to_redeem));
                    } else {
                        if (sendType == 0) {
                            tv_liwudate.setText(getResources().getString(R.string.spend_over_use, valueUnit + condition));
                        } else {
                            tv_liwudate.setText(getResources().getString(R.string.spend_over_use, valueUnit + condition));
                        }
                    }
                    break;
            }

            if (type == 4 || type == 5) {
                button.setTextColor(getResources().getColor(R.color.red));
                button.setBackground(getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                to_use_coupons.setBackground(getResources().getDrawable(R.drawable.bg_usecoupons_red));
                parent_ll.setBackground(getResources().getDrawable(R.drawable.invalid_coupons_red));
                // The gift name wins when present; otherwise, for example, unit "$", condition 100
                // and reduce amount 20 fill get_off_when_over with "$100" and 20, while condition
                // 0 fills get_off with the unit and reduce amount.
                if (condition == 0) {
                    if (!ExampleUtil.isEmpty(juanBean.getGiftName())) {
                        tvChild.setText(juanBean.getGiftName());
                    } else {
                        tvChild.setText(getResources().getString(R.string.get_off, valueUnit + juanBean.getReduceAmount()));
                    }

                } else {
                    if (!ExampleUtil.isEmpty(juanBean.getGiftName())) {
                        tvChild.setText(juanBean.getGiftName());
                    } else {
                        tvChild.setText(getResources().getString(R.string.get_off_when_over, valueUnit + condition, juanBean.getReduceAmount()));

                    }
                }
                coupons_img.setVisibility(View.GONE);
                num_img.setVisibility(View.VISIBLE);

                tvGreen.setText(juanBean.getReduceAmount() + "");
            }

            // Same hand-off as the exchange row, but built from the card's own texts and with the
            // reduce amount in the value slot.
            to_use_coupons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(BaseEvent.USER_COUPONS);
                    EventBus.getDefault().post(new UserCouPonsEvent(tvChild.getText().toString(), "", tvGreen.getText().toString(),
                            type, Integer.parseInt(juanBean.getUserGiftId()), tv_lirule.getText().toString(), juanBean.getUseDesc(),
                            tv_liwudate.getText().toString(), 0, juanBean.getMerchantName(), fromWhere));

                    finish();

                }
            });


            // Shows the validity end from the bean; getCouponFrom later rewrites it from the
            // server response while the view is visible.
            tv_lirule.setText(getResources().getString(R.string.youxiaoqi, changeTime(juanBean.getValidEnd() + "")));

            LogUtils.d("uiType=" + uiType);
            // uiType 1 hides the use button and stamps the card as awaiting receipt, uiType 2
            // hides it and stamps it as presented, any other mode shows the button with no stamp.
            if (uiType == 1) {
                if (to_use_coupons != null) {
                    if (to_use_coupons.getVisibility() == View.VISIBLE) {
                        to_use_coupons.setVisibility(View.GONE);
                        LogUtils.d("隐藏使用按钮");
                    }
                } else {
                    LogUtils.d("to_use_coupons为空");

                }
                stateImage.setVisibility(View.VISIBLE);

                if (AppRpApplication.getLange().equals("en")) {
                    stateImage.setImageResource(R.drawable.icon_tobereceived_en);
                } else {
                    stateImage.setImageResource(R.drawable.icon_tobereceived);
                }


            } else if (uiType == 2) {
                to_use_coupons.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                stateImage.setImageResource(R.drawable.icon_presented);
                LogUtils.d("已过期===  更换图片1");
            } else {
                stateImage.setVisibility(View.GONE);
                to_use_coupons.setVisibility(View.VISIBLE);
                LogUtils.d("to_use_coupons显示");
            }
        }
    }


    /**
     * 获取礼券的赠送人
     */
    private void getCouponFrom(String GiftID, boolean isFrom) {
        ObmerelApi.getCouponDetail(GiftID).subscribe(new ApiSubscriber<CouponDetailBean>() {
            @Override
            protected void onApiRequestSuccess(CouponDetailBean response, String resultMsg) {
                LogUtils.e("onApiRequestSuccess response=" + response);
                if (isFrom) {
                    if (response.getFromUser() != null) {
                        if (!ExampleUtil.isEmpty(response.getFromUser().getUserName())) {
                            LogUtils.d("UserName=" + response.getFromUser().getUserName());

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_coupon_from_item.getLayoutParams();
                            RelativeLayout.LayoutParams layoutParamsLine = (RelativeLayout.LayoutParams) ll_middle_line.getLayoutParams();
                            // Types above 3 go below the card at 71dp, except that with language
                            // setting 3 only type 5 is repositioned at 91dp and type 4 keeps its
                            // current params; types up to 3 go below bg_ll at 125dp.
                            if (type > 3) {
                                if (SharedPreferencesUtil.getSelectLanguage(AtyLiJuanDetail.this) == 3) {
                                    if (type == 5) {
                                        layoutParamsLine.topMargin = DensityUtil.dp2px(91);
                                        layoutParams.addRule(RelativeLayout.BELOW, R.id.other_type);
                                    }
                                } else {
                                    layoutParamsLine.topMargin = DensityUtil.dp2px(71);
                                    layoutParams.addRule(RelativeLayout.BELOW, R.id.other_type);
                                }
                            } else {
                                layoutParamsLine.topMargin = DensityUtil.dp2px(125);
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.bg_ll);
                            }
                            ll_coupon_from_item.setLayoutParams(layoutParams);
                            ll_middle_line.setLayoutParams(layoutParamsLine);
                            ll_coupon_from_item.setVisibility(View.VISIBLE);
                            ll_middle_line.setVisibility(View.VISIBLE);
                            tv_coupons_from_time.setText(getResources().getString(R.string.give_data, changeTime(response.getEarnedTime() + "")));
                            // The sender line reads like "label: Name(138****5678)", with the
                            // phone masked by maskPhone.
                            tv_coupons_from_item.setText(getResources().getString(R.string.receive_from) + ": " + response.getFromUser().getUserName() + "(" + maskPhone(response.getFromUser().getPhone()) + ")");
                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_coupons_from_item.getLayoutParams();
                            // A message leaves a 128dp right margin on the name line for the
                            // message view; without one the margin goes back to 0 and both message
                            // views are hidden.
                            if (!ExampleUtil.isEmpty(response.getEarnedDesc())) {
                                tv_friend_message.setVisibility(View.VISIBLE);
                                tv_friend_message.setText(response.getEarnedDesc());
                                layoutParams2.rightMargin = DensityUtil.dp2px(128);

                            } else {
                                iv_send_friend.setVisibility(View.GONE);
                                tv_friend_message.setVisibility(View.GONE);
                                layoutParams2.rightMargin = 0;

                            }
                            tv_coupons_from_item.setLayoutParams(layoutParams2);
                        }
                    }

                } else {
                    // Here the layout rules are applied even when there is no recipient, but the
                    // row is only made visible when the recipient's name is non-empty.
                    if (ll_coupon_from_item != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_coupon_from_item.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParamsLine = (RelativeLayout.LayoutParams) ll_middle_line.getLayoutParams();
                        if (type > 3) {
                            if (SharedPreferencesUtil.getSelectLanguage(AtyLiJuanDetail.this) == 3) {
                                if (type == 5) {
                                    layoutParamsLine.topMargin = DensityUtil.dp2px(91);
                                    layoutParams.addRule(RelativeLayout.BELOW, R.id.other_type);
                                }
                            } else {
                                layoutParamsLine.topMargin = DensityUtil.dp2px(71);
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.other_type);
                            }
                        } else {
                            layoutParamsLine.topMargin = DensityUtil.dp2px(125);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.bg_ll);
                        }
                        ll_coupon_from_item.setLayoutParams(layoutParams);
                        ll_middle_line.setLayoutParams(layoutParamsLine);
                        if (response.getToUser() != null) {
                            if (response.getToUser().getUserName() != null) {
                                if (!ExampleUtil.isEmpty(response.getToUser().getUserName())) {
                                    ll_coupon_from_item.setVisibility(View.VISIBLE);
                                    ll_middle_line.setVisibility(View.VISIBLE);
                                    tv_coupons_from_time.setText(getResources().getString(R.string.give_data, changeTime(response.getEarnTime() + "")));
                                    tv_coupons_from_item.setText(getResources().getString(R.string.give_to) + ": " + response.getToUser().getUserName() + "(" + maskPhone(response.getToUser().getPhone()) + ")");
                                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_coupons_from_item.getLayoutParams();

                                    if (!ExampleUtil.isEmpty(response.getEarnDesc())) {
                                        iv_send_friend.setVisibility(View.VISIBLE);
                                        tv_friend_message.setVisibility(View.VISIBLE);
                                        tv_friend_message.setText(response.getEarnDesc());
                                        layoutParams2.rightMargin = DensityUtil.dp2px(128);

                                    } else {
                                        iv_send_friend.setVisibility(View.GONE);
                                        tv_friend_message.setVisibility(View.GONE);
                                        layoutParams2.rightMargin = 0;

                                    }
                                    tv_coupons_from_item.setLayoutParams(layoutParams2);
                                }
                            }
                        }
                    }
                }
                // Refreshes the card's validity date from the response, which only applies once
                // initData has created tv_lirule for types 4 and 5.
                if (tv_lirule != null) {
                    if (tv_lirule.getVisibility() == View.VISIBLE) {
                        tv_lirule.setText(getResources().getString(R.string.youxiaoqi, changeTime(response.getValidEnd() + "")));
                    }
                }
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                LogUtils.e("onApiRequestFailure msg=" + msg);
            }
        });
    }

    /**
     * Masks a phone for display; null or empty returns "".
     */
    public static String maskPhone(String phone) {
        String mobile = "";
        if (ExampleUtil.isEmpty(phone)) {
            return "";
        }

        // Longer than 8 characters: each run of 11 digits keeps its first 3 and last 4, so
        // "13812345678" becomes "138****5678"; a longer value without such a run is returned
        // unchanged.
        if (phone.length() > 8) {
            mobile = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        } else {
            // Up to 8 characters: positions 2 to 5 become stars, so "91234567" becomes "91****67"
            // and "12345" becomes "12***".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 2 && i <= 5) {
                    stringBuilder.append('*');
                } else {
                    stringBuilder.append(c);
                }
            }
            mobile = stringBuilder.toString();

        }

        return mobile.toString();
    }

    /**
     * Receives Tencent SDK results from onActivityResult and reports completion, error or cancel
     * with a toast; warnings are ignored.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShortToast(getResources().getString(R.string.shareok));
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToast(getResources().getString(R.string.sharefalie));
        }

        @Override
        public void onCancel() {
            ToastUtils.showShortToast(getResources().getString(R.string.sharecancel));
        }

        @Override
        public void onWarning(int i) {
        }

    }

}
