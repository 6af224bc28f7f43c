/*
 * Shows the user's profile screen: avatar, nickname, masked mobile, point and coupon counts,
 * member level card, a grid of menu shortcuts, a horizontal footprint list and a promotional
 * banner. Data arrives through presenter callbacks (user info, point balance, notice counts,
 * payment info, footprints) and through two direct REST calls for the banner and the member level,
 * each writing into ButterKnife-bound views. Refreshes are driven by EventBus events handled in
 * onBaseEvent, including a repeating timer that posts UPDATE_PRED every five seconds while the
 * fragment is resumed and not hidden. The channel field, derived from the stored city, is threaded
 * into every shop URL, request path and log call. Payment actions first check storage permission
 * and resume from onRequestPermissionsResult when it is granted.
 */
package com.obmerel.redpoint.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyCouponCenterWebview;
import com.obmerel.redpoint.activity.AtyMaanbokFootprintList;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyMaanbokOrderList;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;
import com.obmerel.redpoint.activity.AtyNFTCollection;
import com.obmerel.redpoint.activity.AtyNotice;
import com.obmerel.redpoint.activity.AtyUserMine;
import com.obmerel.redpoint.activity.AtyUserSetting;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.adapter.AdapterUserMenu;
import com.obmerel.redpoint.adapter.MannbokAdpterForBanner;
import com.obmerel.redpoint.adapter.MannbokFootprintAdapter;
import com.obmerel.redpoint.bean.EPayBean;
import com.obmerel.redpoint.bean.GetUserPRedBean;
import com.obmerel.redpoint.bean.MaanbokBannerBean;
import com.obmerel.redpoint.bean.MaanbokFootprintBean;
import com.obmerel.redpoint.bean.MaanbokMemberInfoBean;
import com.obmerel.redpoint.bean.MaanbokMemberLevelBean;
import com.obmerel.redpoint.bean.NoticeNumBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.UserMenu;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractEPay;
import com.obmerel.redpoint.contract.ContractGetNoticeNum;
import com.obmerel.redpoint.contract.ContractGetUserPRed;
import com.obmerel.redpoint.contract.ContractMaanbokFootprintList;
import com.obmerel.redpoint.contract.ContractUserInfo;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.dialog.ShareDialog.InvalidQrCodeDialog;
import com.obmerel.redpoint.presenter.PresenterEPay;
import com.obmerel.redpoint.presenter.PresenterGetUserPRed;
import com.obmerel.redpoint.presenter.PresenterMaanbokFootprintList;
import com.obmerel.redpoint.presenter.PresenterNoticeNum;
import com.obmerel.redpoint.presenter.PresenterUserInfo;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.obmerel.redpoint.widget.imageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import io.socket.thread.EventThread;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的界面
 */

public class UserMineFragment extends BaseLazyFragment implements ContractUserInfo.IView, ContractGetUserPRed.IView, ContractEPay.IView, ContractGetNoticeNum.IView, IcbcPayListener, ContractMaanbokFootprintList.IView {
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null, which is why several async callbacks check views for null before touching them.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_sex)
    CircleImageView ivSex;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_red_points_number)
    TextView tvRedPointsNumber;
    @BindView(R.id.tv_coupon_number)
    TextView tvCouponNumber;
    @BindView(R.id.tv_points_number)
    TextView tvPointsNumber;
    @BindView(R.id.ll_my_nft)
    LinearLayout llMyNft;
    @BindView(R.id.recycle_items)
    RecyclerView recycleItems;
    @BindView(R.id.rc_my_footprint)
    RecyclerView rcMyFootprint;
    @BindView(R.id.message_red_hint)
    TextView messageRedHint;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.coupons_red_hint)
    TextView couponsRedHint;
    @BindView(R.id.ll_my_footprint)
    LinearLayout llMyFootprint;
    @BindView(R.id.iv_level_background)
    ImageView ivLevelBackground;
    @BindView(R.id.tv_growth_value)
    TextView tvGrowthValue;
    @BindView(R.id.my_progress)
    ProgressBar myProgress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_menber_level)
    RelativeLayout rlMenberLevel;
    @BindView(R.id.ll_item_parent)
    LinearLayout llItemParent;
    @BindView(R.id.ll_points)
    RelativeLayout llPoints;
    private View view;
    /**
     * Each presenter is built with this fragment as its view, so results come back through the
     * IView callbacks below.
     */
    private PresenterUserInfo presenterUserInfo = new PresenterUserInfo(this);
    private PresenterMaanbokFootprintList presenterMaanbokFootprintList = new PresenterMaanbokFootprintList(this);
    /**
     * Latest shop member info; the points click reads its detail link, so until
     * onGetMaanbokUserInfoSuccess has run that click does nothing.
     */
    private MaanbokMemberInfoBean responeUserInfo;
    private MannbokFootprintAdapter adapter;
    private MannbokAdpterForBanner adAdapter;

    private PresenterGetUserPRed presenterUserPRed = new PresenterGetUserPRed(this);
    private PresenterNoticeNum presenterNoticeNum = new PresenterNoticeNum(this);
    private PresenterEPay presenterEPay = new PresenterEPay(this);
    /**
     * Repeating task scheduled in initView; cancelled and set to null in onDestroyView.
     */
    private Timer timer = new Timer();
    private String userId;
    /**
     * True only while resumed and not hidden: set in onResume when not hidden and in
     * onHiddenChanged(false), cleared on pause, stop and hide. The timer posts point refreshes
     * only while it is true.
     */
    boolean isResume = false;
    int onResumeCount = 0;
    private InvalidQrCodeDialog invalidQrCodeDialog;
    private String userName = "";
    /**
     * Read from preferences in initView; 1 and 2 each pick a localized cooperation page and any
     * other value picks the third.
     */
    private int selectLanguage = 1;
    private String urlwoyaohezuo;
    /**
     * Type of the most recent payment info response, stored by onEPayInfoSuccess.
     */
    private int EPayType;

    //马上宝
    private List<MaanbokBannerBean.CmsdateListBean> adlistBeans;
    /**
     * Set to 666666 when the stored city equals the default city literal and to 666001 otherwise;
     * appended as channelId to shop web URLs, used as a path segment in the banner and level
     * requests, and sent with each click log.
     */
    int channel; //666666 濠江渠道

    public static UserMineFragment newInstance() {
        return new UserMineFragment();
    }

    @Override
    public void initImmersionBar() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and binding must come before initView, which configures the bound banner and
        // lists.
        view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read before initView because initView decides from it whether to fetch the notice count.
        userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
        initView();
        LogUtils.e("UserMineFragment--onCreateView--" + " userId=" + userId);
        return view;
    }

    private void initView() {
        selectLanguage = SharedPreferencesUtil.getSelectLanguage(AppRpApplication.getAppContext());
        Logs.e("initView", "selectLanguage=" + selectLanguage);
        // Picks the cooperation page suffix: 1 gives "-zh-cn", 2 gives no suffix, anything else
        // "-en".
        if (selectLanguage == 1) {
            urlwoyaohezuo = ApiConstants.getWebUrl() + "apphtml-cooperate-zh-cn";
        } else if (selectLanguage == 2) {
            urlwoyaohezuo = ApiConstants.getWebUrl() + "apphtml-cooperate";
        } else {
            urlwoyaohezuo = ApiConstants.getWebUrl() + "apphtml-cooperate-en";
        }
        // Key "city " (with a trailing space) is the same one onBaseEvent reads; when nothing is
        // stored the default city applies, so channel becomes 666666.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        if (city.equals("澳门")) {
            channel = 666666;
        } else {
            channel = 666001;
        }

        //二维码验证不通过提示
        invalidQrCodeDialog = new InvalidQrCodeDialog(getActivity(), false, getActivity().getResources().getString(R.string.invalid_qr_code), new InvalidQrCodeDialog.OnConfirmLisen() {
            @Override
            public void setClickListener() {
            }
        }, R.style.no_input_dialog);

        // The notice count is fetched at startup only when a stored id exists and the user manager
        // reports a login.
        if (!ExampleUtil.isEmpty(userId) && UserManager.getInstance().isLogin()) {
            presenterNoticeNum.getNoticeNum();
        }
        // The banner starts on an empty list; getMaanbokBannerList later replaces its data. The
        // activity is registered as the banner's lifecycle owner.
        adlistBeans = new ArrayList<>();
        adAdapter = new MannbokAdpterForBanner(getActivity(), adlistBeans);
        banner.setAdapter(adAdapter).start();
        banner.addBannerLifecycleObserver(getActivity()); //添加生命周期观察者
        banner.setIndicator(new RectangleIndicator(getActivity()));

        // Must run after channel is set above, since the channel is part of the request path.
        getMaanbokBannerList(channel);

        // Four-column grid; nested scrolling is off so the grid moves with its scrolling parent
        // instead of scrolling on its own.
        recycleItems.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycleItems.setNestedScrollingEnabled(false);
        // getMenuData reads channel, so it has to follow the city check above.
        List<UserMenu> menuData = getMenuData();
        // The adapter's single callback opens settings with the current userId and userName;
        // userName stays empty until onGetUserInfoSuccess fills it.
        AdapterUserMenu menuAdapter = new AdapterUserMenu(getActivity(), menuData, new AdapterUserMenu.OnItemClickListener() {
            @Override
            public void onItemClick() {
                AtyUserSetting.actionStart(getActivity(), userId, userName);
                AppRpApplication.uploadLog("page_source", "head", "进入设置页面", "我的页面", channel + "");
            }
        });
        recycleItems.setAdapter(menuAdapter);
        // Footprints scroll horizontally in one row.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcMyFootprint.setLayoutManager(manager);


        // Runs at once and then every 5000 ms on the Timer's own thread; it hands off to
        // EventThread and checks isResume there, so UPDATE_PRED is posted only while the screen is
        // visible, and onBaseEvent then refreshes the point balance.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventThread.exec(new Runnable() {
                    @Override
                    public void run() {
                        if (isResume) {
                            EventBus.getDefault().post(BaseEvent.UPDATE_PRED);
                        }
                    }
                });
            }
        }, 0, 5000);
    }

    /**
     * Builds the shortcut grid from two parallel arrays of equal length, names and icons, matched
     * by index.
     */
    private List<UserMenu> getMenuData() {
        String[] strings = {getResources().getString(R.string.item_address_management),
                getResources().getString(R.string.item_realname_certification),
                getResources().getString(R.string.item_my_collection),
                getResources().getString(R.string.item_my_comments),
                getResources().getString(R.string.bangzhuyukefu),
                getResources().getString(R.string.item_pred_account),
                getResources().getString(R.string.woyaohezuo),
                getResources().getString(R.string.item_setting)
        };
        int[] icon = {R.drawable.icon_address_manager,
                R.drawable.icon_real_name,
                R.drawable.icon_my_collection,
                R.drawable.icon_my_comment,
                R.drawable.icon_customer_service,
                R.drawable.icon_pred_mine,
                R.drawable.icon_join_team,
                R.drawable.icon_setting_mine
        };

        List<UserMenu> list = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            // For channel 666666 index 1 is skipped, giving 7 entries with ids 0, 2, 3 … 7; other
            // channels get all 8 with ids 0 to 7. Ids keep the array index, so a skipped entry
            // leaves a gap rather than shifting the rest.
            if (channel == 666666) {
                if (i == 1) {
                    continue;
                }
            }
            UserMenu userMenu = new UserMenu();
            userMenu.setId(i);
            userMenu.setIamgeRescoure(icon[i]);
            userMenu.setName(strings[i]);
            list.add(userMenu);
        }

        return list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.e("不可见");
            isResume = false;
        } else {
            LogUtils.e("当前可见");
            isResume = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden, so the flag is set only when it is
        // actually shown.
        if (!isHidden()) {
            isResume = true;
        }
        onResumeCount++;
    }

    @Override
    public void onDestroyView() {
        // Detaches the two presenters, unbinds views, closes the dialog and stops the timer so no
        // more refresh events are posted.
        super.onDestroyView();
        presenterUserInfo.onViewDestroy(this);
        presenterMaanbokFootprintList.onViewDestroy(this);
        unbinder.unbind();
        // The dialog is dismissed only if showing; the field is cleared in both branches.
        if (invalidQrCodeDialog != null) {
            if (invalidQrCodeDialog.isShowing()) {
                invalidQrCodeDialog.dismiss();
                invalidQrCodeDialog = null;
            } else {
                invalidQrCodeDialog = null;
            }
        }

        // The timer is cancelled and nulled, so its scheduled task never runs again for this view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both onStop and onPause clear the flag so the timer stops posting refreshes while the
        // screen is off.
        isResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void lazyData() {
    }

    @OnClick({R.id.rl_notice, R.id.ll_coupon_center, R.id.ll_points, R.id.ll_refund_service, R.id.ll_preds,
            R.id.ll_coupon, R.id.ll_my_nft, R.id.ll_mall_order, R.id.ll_invite_friends, R.id.ll_my_footprint,
            R.id.iv_sex, R.id.tv_user_name, R.id.tv_user_id
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                // The message dot is hidden as soon as the user opens notices; the next notice
                // count result may show it again.
                messageRedHint.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), AtyNotice.class));
                break;
            case R.id.ll_coupon_center:
                // Shop pages are built as web base URL plus page path plus channelId, e.g. channel
                // 666001 ends the URL with "channelId=666001".
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/getCoupon/getCoupon?channelId=" + channel, "", null);
                AppRpApplication.uploadLog("page_source", "", "进入卡券中心页面", "我的页面", channel + "");
                break;
            case R.id.ll_invite_friends:
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/invitationReward/invitationReward?channelId=" + channel, getResources().getString(R.string.yaoqinghaoyou), null);
                AppRpApplication.uploadLog("page_source", "", "进入邀请好友页面", "我的页面", channel + "");
                break;
            case R.id.ll_refund_service:
                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/order/refund/list?channelId=" + channel, "", null);
                AppRpApplication.uploadLog("page_source", "", "进入退款售后页面", "我的页面", channel + "");
                break;
            case R.id.ll_coupon:
                AtyCouponCenterWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/user/couponNew/couponNew?channelId=" + channel, getResources().getString(R.string.my_coupons), null);
                AppRpApplication.uploadLog("page_source", "My_coupon", "加载我的卡券", "我的页面", channel + "");
                break;
            case R.id.ll_points:
                // Needs member info with a non-empty point detail link; otherwise the click is
                // ignored.
                if (responeUserInfo != null && !ExampleUtil.isEmpty(responeUserInfo.getPointDetailLink())) {
                    AtyWebview.actionStart(getActivity(), responeUserInfo.getPointDetailLink(), "", null);
                }
                break;
            case R.id.ll_preds:
                AtyUserMine.actionStart(getActivity());
                break;
            case R.id.ll_mall_order:
                AtyMaanbokOrderList.actionStart(getActivity(), "0");
                AppRpApplication.uploadLog("page_source", "all_order", "查看商城订单", "我的页面", channel + "");
                break;
            case R.id.ll_my_footprint:
                //跳转到更多足迹页面
                AtyMaanbokFootprintList.actionStart(getActivity());
                AppRpApplication.uploadLog("page_source", "", "浏览我的足迹", "我的页面", channel + "");
                break;
            case R.id.ll_my_nft:
                AtyNFTCollection.actionStart(getActivity());
                AppRpApplication.uploadLog("page_source", "", "浏览NFT收藏", "我的页面", channel + "");
                break;
            // Avatar, name and id all open the same settings screen with the current id and name.
            case R.id.iv_sex:
            case R.id.tv_user_name:
            case R.id.tv_user_id:
                AtyUserSetting.actionStart(getActivity(), userId, userName);
                AppRpApplication.uploadLog("page_source", "head", "进入设置页面", "我的页面", channel + "");
                break;
            default:
                break;
        }
    }


    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case UPDATE_USER_INFO:
                // The channel is recomputed exactly as in initView, because the stored city may
                // change between events.
                String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
                if (city.equals("澳门")) {
                    channel = 666666;
                } else {
                    channel = 666001;
                }
                LogUtils.d("city====" + city);
                // Read without an explicit default, unlike the other reads of this key.
                userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID");
                LogUtils.e("UserMineFragment--onBaseEvent--" + " userId=" + userId);

                if (!TextUtils.isEmpty(userId)) {
                    // This local shadows the field and rereads the stored id with an empty default
                    // before the presenters use it.
                    String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                    if (UserManager.getInstance().isLogin()) {
                        LogUtils.d("收到EventBus信息，登录不为空，调用获取用户信息");
                        presenterUserInfo.doGetUserInfoNoneForPRed(userId);
                        presenterUserInfo.doGetMaanbokUserInfo();
                        getMemberLevel(channel);
                        presenterMaanbokFootprintList.getMaanbokFootprintList(0);
                        // The point balance is only fetched here when the fragment is visible;
                        // otherwise the timer's UPDATE_PRED fetches it once the screen is shown.
                        if (isVisible()) {
                            presenterUserPRed.getUserPRed(Integer.parseInt(userId));
                        }
                    }
                }
                // Notice count and banner are refreshed on every user-info event, whether or not
                // the user is logged in.
                presenterNoticeNum.getNoticeNum();
                getMaanbokBannerList(channel);
                break;
            case UPDATE_RED_ROUND:
                presenterNoticeNum.getNoticeNum();
                break;
            case UPDATE_PRED:
                // Needs a stored id and a login. Login type 0 fetches the balance directly; any
                // other type, including the default 4 when nothing is stored, fetches only when
                // IS_BIND_PHONE is exactly "true".
                if (!ExampleUtil.isEmpty(userId)) {
                    String userId = SharedPreferencesUtil.getString(getActivity(), "USER_ID", "");
                    if (UserManager.getInstance().isLogin()) {
                        String isBindPhone = SharedPreferencesUtil.getString(getActivity(), "IS_BIND_PHONE", "");
                        int loginType = SharedPreferencesUtil.getInt(getActivity(), "LOGIN_TYPE", 4);
                        if (loginType != 0) {
                            if (isBindPhone.equals("true")) {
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
                }
                break;

            case SHOW_EPAY_QRCODE:
                // checkPermissions returns false after starting a permission request; the QR fetch
                // then continues in onRequestPermissionsResult with request code 1 if the user
                // grants it.
                if (checkPermissions(1)) {
                    presenterEPay.getEPayInfo(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(ResponeLogin.UserBean responeUserInfo) {
        LogUtils.e("onGetUserInfoSuccess responeUserInfo=" + responeUserInfo.toString());
        userId = responeUserInfo.getId() + "";
        userName = responeUserInfo.getUserName();
        // The cached options are only parsed and logged here; nothing on screen depends on them.
        String options = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(options)) {
            OptionBean optionBean = GsonUtils.parseJSON(options, OptionBean.class);
            LogUtils.i("本地缓存optionBean=" + optionBean.toString());
            LogUtils.i("本地缓存optionBean optionBean.getWltSwitch() =" + optionBean.getWltSwitch());
        } else {
            LogUtils.i("本地缓存option为空");
        }


        // Persists id, member id and password flag so later reads of these keys see the fresh
        // account.
        SharedPreferencesUtil.putString(getActivity(), "USER_ID", String.valueOf(responeUserInfo.getId()));
        SharedPreferencesUtil.putString(getActivity(), "memberId", responeUserInfo.getMemberId());
        SharedPreferencesUtil.putInt(getActivity(), "IS_SET_PSW", responeUserInfo.getIsSetPassword());
        UserManager.getInstance().setUserInfo(responeUserInfo);


        // Shows the balance cached by onGetPRedSucess, or 0 if none is cached, until the next
        // balance fetch.
        if (tvRedPointsNumber != null) {
            tvRedPointsNumber.setText(SharedPreferencesUtil.getInt(getActivity(), "getRedpoints", 0) + "");
        }
        SharedPreferencesUtil.putString(getActivity(), "SP_PUBLICKEY", responeUserInfo.getPublicKey());
        // The stored RSA key is replaced only when the response carries a non-empty key that
        // differs from it; an empty response key never clears the stored one.
        String rsaPublicKey = SharedPreferencesUtil.getString(getActivity(), "RSAPUBLICKEY", "");
        if (!ExampleUtil.isEmpty(rsaPublicKey)) {
            if (rsaPublicKey.equals(responeUserInfo.getRsaPublicKey())) {
                LogUtils.e("rsaPublicKey一致,不用操作");
            } else {
                if (!ExampleUtil.isEmpty(responeUserInfo.getRsaPublicKey())) {
                    SharedPreferencesUtil.putString(getActivity(), "RSAPUBLICKEY", responeUserInfo.getRsaPublicKey());
                }
            }
        } else {
            if (!ExampleUtil.isEmpty(responeUserInfo.getRsaPublicKey())) {
                SharedPreferencesUtil.putString(getActivity(), "RSAPUBLICKEY", responeUserInfo.getRsaPublicKey());
            }
        }
    }

    @Override
    public void onGetUserInfoFail(String msg) {
        LogUtils.e("onGetUserInfoFail==" + msg);
        // Only an exact match of this message logs the user out and opens the login screen; any
        // other failure is only logged.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        }
    }

    @Override
    public void onGetMaanbokUserInfoSuccess(MaanbokMemberInfoBean respons) {
        LogUtils.e("onGetMaanbokUserInfoSuccess=" + respons.toString());
        String userImg = respons.getImg();
        LogUtils.e("userImg=" + userImg);
        responeUserInfo = respons;
        if (!ExampleUtil.isEmpty(userImg)) {
            if (userImg.startsWith("http")) {
                userImg = userImg.replace("http://", "https://");
            }
            // The timestamp query plus disabled disk and memory caches force a fresh download each
            // time, so a changed avatar at the same URL shows up; the default drawable covers a
            // null model and load errors.
            Glide.with(getActivity()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .load(userImg + "?random=" + System.currentTimeMillis()).fallback(R.drawable.user_test)
                    .error(R.drawable.user_test).dontAnimate().into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ivSex.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.user_test));
        }

        // An empty nickname keeps whatever text the name view already has.
        if (!ExampleUtil.isEmpty(respons.getNickName())) {
            tvUserName.setText(respons.getNickName());
        }
        // The mobile is shown masked; see mobileEncrypt.
        tvUserId.setText(mobileEncrypt(respons.getMobile()));
        tvCouponNumber.setText(respons.getVolumeCount() + "");
        LogUtils.d("responeUserInfo.getVolumeCount()=" + respons.getVolumeCount());
        tvPointsNumber.setText(respons.getUsableCapital() + "");
    }

    @Override
    public void onGetMaanbokUserInfoFail(String msg) {
        LogUtils.d("onGetMaanbokUserInfoFail=" + msg);
    }

    @Override
    public void onGetPRedSucess(GetUserPRedBean data) {
        // A null result is ignored; otherwise the balance and today's income are cached so
        // onGetUserInfoSuccess can show the balance later.
        if (data == null) return;
        SharedPreferencesUtil.putInt(getActivity(), "getRedpoints", data.getPred());
        SharedPreferencesUtil.putInt(getActivity(), "getIncomeToday", data.getIncomeToday());
        if (tvRedPointsNumber != null) {
            tvRedPointsNumber.setText(data.getPred() + "");
        }
    }

    @Override
    public void onGetPRedFail(String msg) {
    }

    @Override
    public void onEPayInfoSuccess(EPayBean response, int type) {
        this.EPayType = type;
        LogUtils.e("onEPayInfoSuccess response=" + response.toString());
        if (!ExampleUtil.isEmpty(response.toString())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("merID", response.getMerID());// 商圈编号
            map.put("appID", response.getAppID());
            map.put("areaCode", response.getAreaCode());// 工行的地区编码
            map.put("appCustID", response.getAppCustID());// 用户客户号
            map.put("dse_locale", response.getDse_locale());// 显示界面语言
            map.put("token", response.getToken());// 工行的TOKEN信息
            map.put("openUrl", response.getOpenUrl());// 用户免密设置请求地址
            try {
                // JSONObject turns the map into the single JSON string each helper call takes.
                JSONObject jsonObject = new JSONObject(map);
                String reformedJsonStr1 = jsonObject.toString();

                if (type == 1) {
                    // The listener is registered only for the payment code, so status() receives
                    // results from that flow.
                    ICBCPayHelper.setResponseListener(this);
                    ICBCPayHelper.showPaymentCode(getActivity(), reformedJsonStr1, "2", "0");
                } else if (type == 2) {
                    ICBCPayHelper.Bind(getActivity(), reformedJsonStr1);
                } else if (type == 3) {
                    ICBCPayHelper.payMange(getActivity(), reformedJsonStr1);
                } else if (type == 4) {
                    ICBCPayHelper.bill(getActivity(), reformedJsonStr1);
                } else if (type == 5) {
                    ICBCPayHelper.getCouponList(getActivity(), reformedJsonStr1);
                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    @Override
    public void onEPayInfoFailure(String msg) {
        LogUtils.e("onEPayInfoFailure=" + msg);
    }

    @Override
    public void onNoticeNumSuccess(NoticeNumBean respons) {
        LogUtils.e("onNoticeNumSuccess respons=" + respons);
        // The message dot shows when the new-notification count is above zero and is removed from
        // layout otherwise.
        if (respons.getIsNotificationNew() > 0) {
            if (messageRedHint != null) {
                messageRedHint.setVisibility(View.VISIBLE);
            }

        } else {
            if (messageRedHint != null) {
                messageRedHint.setVisibility(View.GONE);
            }
        }
        // The coupon dot may already be unbound after onDestroyView, so the method stops here in
        // that case.
        if (couponsRedHint == null) {
            return;
        }
        // The coupon dot shows when either gift count is above zero; INVISIBLE keeps its space,
        // unlike the message dot's GONE.
        if (respons.getIsUserGiftNew() > 0 || respons.getIsUserGiftGiving() > 0) {
            couponsRedHint.setVisibility(View.VISIBLE);
        } else {
            couponsRedHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNoticeNumFailure(String msg) {
        LogUtils.e("onNoticeNumFailure msg=" + msg);
    }

    @Override
    public void status(int where, String code, String msg) {
        // Payment helper results are only logged.
        LogUtils.e("UserMineFragment收到监听");
        LogUtils.e("status where=" + where);
        LogUtils.e("status code=" + code);
        LogUtils.e("status msg=" + msg);
    }


    /**
     * false means a request was started and the caller must not go on.
     */
    private boolean checkPermissions(int requestCode) {
        // The request code is the payment type to run once permission is granted, so
        // onRequestPermissionsResult can resume the same action.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 to 4 each re-issue getEPayInfo with the same number when the first result is
        // granted and show the permission hint toast when denied or empty; any other code is only
        // logged.
        LogUtils.e("onRequestPermissionsResult requestCode=" + requestCode);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("onRequestPermissionsResult 拿到了权限");
                presenterEPay.getEPayInfo(1);
            } else {
                LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                ToastUtils.showShortToast(getActivity().getResources().getString(R.string.epay_permission_hint));
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenterEPay.getEPayInfo(2);
            } else {
                LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                ToastUtils.showShortToast(getActivity().getResources().getString(R.string.epay_permission_hint));
            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenterEPay.getEPayInfo(3);
            } else {
                LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                ToastUtils.showShortToast(getActivity().getResources().getString(R.string.epay_permission_hint));
            }
        } else if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenterEPay.getEPayInfo(4);
            } else {
                LogUtils.e("onRequestPermissionsResult 用户拒绝了权限");
                ToastUtils.showShortToast(getActivity().getResources().getString(R.string.epay_permission_hint));
            }
        }
    }

    private String mobileEncrypt(String mobile) {
        // Masks only 11-character strings whose digits fit the pattern: "13812345678" becomes
        // "138****5678". Other lengths, or 11 characters with non-digits, come back unchanged.
        if (!mobile.isEmpty() && mobile.length() == 11) {
            return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return mobile;
    }

    @Override
    public void onMaanbokFootprintListSuccess(MaanbokFootprintBean respons, int page) {
        LogUtils.d("onMaanbokFootprintListSuccess MaanbokFootprintBean=" + respons.toString());
        adapter = new MannbokFootprintAdapter(getActivity(), respons.getFootprints());
        if (respons.getFootprints() != null) {
            if (respons.getFootprints().size() > 0) {
                llMyFootprint.setVisibility(View.VISIBLE);
            } else {
                llMyFootprint.setVisibility(View.GONE);
            }
            rcMyFootprint.setAdapter(adapter);
        }
    }

    @Override
    public void onMaanbokFootprintFailure(String msg) {
        LogUtils.d("onMaanbokFootprintFailure msg=" + msg);
    }

    /**
     * 获取界面轮播图
     * "mine_seckill_banner"
     * ?version=1.0.0&param=
     * <p>
     * {"key":"mine_seckill_banner","pageIndex":"0","pageSize":"20"}
     */
    public void getMaanbokBannerList(int channelId) {
        // The query carries a fixed, already-encoded param; only the channel in the path varies.
        HBaseRequestParams params = new HBaseRequestParams(1);
        APPRestClient.get(AppRpApplication.getMaanBokServiceBaseUrl() + "api/cmsad/" + channelId + "/" + "cmsadList?version=1.0.0&param=%7B%22key%22%3A%22mine_seckill_banner%22%2C%22pageIndex%22%3A%220%22%2C%22pageSize%22%3A%2220%22%7D", params, new MannbokResponseHandler<MaanbokBannerBean>(MaanbokBannerBean.class) {
            @Override
            public void onSuccess(MaanbokBannerBean result) {
                LogUtils.e("onSuccess,result=" + result);

                // The banner is null once the view is unbound, so late responses are dropped.
                if (banner == null) {
                    return;
                }
                // The response list replaces the field; the banner is made visible only when it
                // has items and is otherwise left as it was.
                adlistBeans = result.getCmsdateList();
                banner.setDatas(adlistBeans);
                if (adlistBeans.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                }
                //轮播图点击监听
                banner.setOnBannerListener((data, position) -> {
                    // A click with an empty list hides the banner instead of navigating.
                    if (adlistBeans.size() > 0) {
                        LogUtils.d("" + adlistBeans.get(position).getAdLinkType());
                        switch (adlistBeans.get(position).getAdLinkType()) {
                            // Type "1" treats the link as a full page URL titled with the full
                            // title.
                            case "1":
                                //h5页面
                                AtyWebview.actionStart(getActivity(), (String) adlistBeans.get(position).getAdLink(), adlistBeans.get(position).getAdFullTitle(), null);
                                break;
                            // Types 2 to 5 open the brand list page with the link as cmsKey, the
                            // full title as title and the channel.
                            case "2": //大卖场品牌列表
                            case "3": //大卖场商品列表
                            case "4": //推荐商品
                            case "5": //按品牌
                                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/brandList?cmsKey=" + adlistBeans.get(position).getAdLink() + "&title=" + adlistBeans.get(position).getAdFullTitle() + "&channelId=" + channelId, adlistBeans.get(position).getAdFullTitle(), null);
                                break;
                            // Type "10" opens the category page with the link as category id and
                            // the short title as its name.
                            case "10":
                                AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/categoryList?categoryId=" + adlistBeans.get(position).getAdLink() + "&categoryName=" + adlistBeans.get(position).getAdShortTitle() + "&channelId=" + channelId, adlistBeans.get(position).getAdFullTitle(), null);
                                break;
                            case "11":
                                // Type "11" treats the link as a path: the base URL's last
                                // character is dropped before the link is appended, and channelId
                                // is joined with "?" or "&" depending on whether the link already
                                // has a query. For base "B/" and link "/x?a=1" the URL is
                                // "B/x?a=1&channelId=666001".
                                if (!((String) adlistBeans.get(position).getAdLink()).contains("?")) {
                                    AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + adlistBeans.get(position).getAdLink() + "?channelId=" + channelId, adlistBeans.get(position).getAdFullTitle(), null);
                                } else {
                                    AtyWebview.actionStart(getActivity(), AppRpApplication.getMaanBokWebBaseUrl().substring(0, AppRpApplication.getMaanBokWebBaseUrl().length() - 1) + adlistBeans.get(position).getAdLink() + "&channelId=" + channelId, adlistBeans.get(position).getAdFullTitle(), null);
                                }


                                break;
                            case "12":
                                //处理json字符串
                                if (adlistBeans.get(position).getAdLink() instanceof Map) {

                                    String adLinkJson = com.alibaba.fastjson.JSONObject.toJSONString(adlistBeans.get(position).getAdLink());
                                    try {
                                        JSONObject jsonObject = new JSONObject(adLinkJson);
                                        int pageCode = 0;
                                        // Maps page names to codes; an unknown name gives -1.
                                        switch (jsonObject.getString("page")) {
                                            case "mine":
                                                pageCode = 5;
                                                break;
                                            case "goodDetail":
                                                pageCode = 1;
                                                break;
                                            case "seckillList":
                                                pageCode = 2;
                                                break;
                                            case "predMerchantList":
                                                pageCode = 0;
                                                break;
                                            case "home":
                                                pageCode = 3;
                                                break;
                                            case "predCode":
                                                pageCode = 4;
                                                break;
                                            case "orderList":
                                                pageCode = 6;
                                                break;
                                            // "localOrderList" falls through to "macaoLocal", so
                                            // both give 7.
                                            case "localOrderList":
                                                //本地订单列表
                                            case "macaoLocal":
                                                pageCode = 7;
                                                break;
                                            default:
                                                pageCode = -1;
                                                break;
                                        }

                                        // Only codes 0, 1, 2 and 6 have a screen here; for example
                                        // a link {page: "goodDetail", id: "9"} gives 1 and opens
                                        // goods detail for id "9". Codes 3, 4, 5, 7 and -1 have no
                                        // case, so nothing opens.
                                        switch (pageCode) {
                                            case 0:
                                                DiscoverActivityNew.actionStart(getActivity(), "2");
                                                break;
                                            case 1:
                                                //商品id
                                                String id = jsonObject.getString("id");
                                                AtyMaanbokGoodsDetail.actionStart(getActivity(), id, 0, true);
                                                break;
                                            case 2:
                                                //秒杀id
                                                String seckillId = jsonObject.getString("start");
                                                AtyMaanbokSeckill.actionStart(getActivity(), seckillId);
                                                break;
                                            case 6:
                                                AtyMaanbokOrderList.actionStart(getActivity(), "0");
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                                break;
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                    }

                });

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Banner failures are only logged; the banner keeps its previous data.
                LogUtils.e("onSuccess,result=" + errorMsg);
            }
        });
    }

    /**
     * Returns "" for null or empty input; otherwise the string is converted to bytes in the
     * platform default charset, rebuilt as UTF-8 and URL-decoded, so "a%20b" and "a+b" both become
     * "a b". A decoding charset error also yields "".
     */
    public static String toURLDecoder(String url) {
        if (url == null || url.equals("")) {
            return "";
        } else {
            try {
                return URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 获取会员等级
     */
    public void getMemberLevel(int channelId) {
        HBaseRequestParams params = new HBaseRequestParams(1);
        // The shop token comes from preferences and goes in the query; when nothing is stored it
        // is sent empty.
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        APPRestClient.get(AppRpApplication.getMaanBokServiceBaseUrl() + "api/member/" + channelId + "/" + "level?version=1.0.0&token=" + token, params, new MannbokResponseHandler<MaanbokMemberLevelBean>(MaanbokMemberLevelBean.class) {
            @Override
            public void onSuccess(MaanbokMemberLevelBean result) {
                LogUtils.e("onSuccess,result=" + result);
                // The whole body is guarded, so a bad growth value is printed and the rest of the
                // screen stays as is.
                try {
                    if (!ExampleUtil.isEmpty(result.getShow())) {
                        // "1" shows the level card and gives the content a -10 dp top margin so it
                        // overlaps the card; any other non-empty value hides the card and resets
                        // the margin to 0. An empty value leaves the layout unchanged.
                        if (result.getShow().equals("1")) {
                            //显示
                            rlMenberLevel.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            param.topMargin = -DensityUtil.dp2px(10);
                            llContent.setLayoutParams(param);
                            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_occupation_large).diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(getActivity()).load(result.getBackgroundImage()).apply(options).into(ivLevelBackground);
                            ivLevelBackground.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click captures this response, so it opens the level link
                                    // from the latest successful fetch.
                                    AtyWebview.actionStart(getActivity(), result.getLevelLink(), "", null);
                                }
                            });
                        } else {
                            //不显示
                            rlMenberLevel.setVisibility(View.GONE);
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            param.topMargin = DensityUtil.dp2px(0);
                            llContent.setLayoutParams(param);
                        }
                    }
                    if (!ExampleUtil.isEmpty(result.getGrowthValue())) {
                        // "45%" sets the label with the value as given and progress 45; "45" gets
                        // "%" appended to the label and progress 45. A non-integer such as "45.5%"
                        // sets the label, then the parse throws and progress stays unchanged.
                        if (result.getGrowthValue().contains("%")) {
                            tvGrowthValue.setText("成长值 " + result.getGrowthValue());
                            myProgress.setProgress(Integer.parseInt(result.getGrowthValue().replace("%", "")));
                        } else {
                            tvGrowthValue.setText("成长值 " + result.getGrowthValue() + "%");
                            myProgress.setProgress(Integer.parseInt(result.getGrowthValue()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Level failures are only logged; the card keeps its previous state.
                LogUtils.e("onSuccess,result=" + errorMsg);

            }
        });
    }
}
