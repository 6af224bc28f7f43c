/*
 * Runs a map-based discovery screen: a MapService built in onCreateView draws merchant and
 * doll-game markers, a horizontal category bar picks which merchants PresenterMapMerchant loads,
 * and a round controller button fans out two icons that open web pages. Positions reach the
 * fragment through MapService callbacks, which keep latitude and longitude in fields and also in
 * SharedPreferences under LAT and LONG; later requests and web links read those values. Category
 * entries come from cached option JSON at start and are rebuilt when PresenterGetOption answers.
 * EventBus BaseEvent values drive relocation, positioning start and stop, and doll-map refreshes.
 * isMenuOpen, set only when an animation ends, decides whether the controller switches to doll
 * mode or back to merchant mode.
 */
package com.obmerel.redpoint.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebviewForDollGame;
import com.obmerel.redpoint.activity.DiscoverMoreActivity;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.activity.SearchActivity;
import com.obmerel.redpoint.adapter.AdapterDisType;
import com.obmerel.redpoint.adapter.AdapterLeft;
import com.obmerel.redpoint.adapter.AdapterRight;
import com.obmerel.redpoint.adapter.AdapterStore;
import com.obmerel.redpoint.bean.DollGameBean;
import com.obmerel.redpoint.bean.MapMerchantBean;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.Strore;
import com.obmerel.redpoint.bean.TypeBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.contract.ContractGetOption;
import com.obmerel.redpoint.contract.ContractMapMerchant;
import com.obmerel.redpoint.contract.ContractMapTopCommond;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.ApiSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.fragment.mapservice.MapPositioning;
import com.obmerel.redpoint.fragment.mapservice.MapService;
import com.obmerel.redpoint.fragment.mapservice.MyOrientationListener;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterGetOption;
import com.obmerel.redpoint.presenter.PresenterMapMerchant;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GpsUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.SlidingListView;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter taps, map location results and presenter responses all arrive on this one instance
 * through the implemented callback interfaces.
 */
public class DiscoverFragment extends BaseFragment implements AdapterDisType.CallBack, AdapterLeft.CallBack,
        AdapterRight.CallBack, MapService.CallBack, ContractMapTopCommond.IView, ContractMapMerchant.IView, ContractGetOption.IView {
    private View view;
    @BindView(R.id.open)
    TextView open;
    /**
     * Not bound by ButterKnife; assigned only when initFujin builds its popup, so it stays null
     * until that popup has been opened once.
     */
    TextView tv_title;
    /**
     * Looked up by hand in initView rather than bound.
     */
    SlidingListView listView;
    private AdapterStore adapterStore;
    private AdapterDisType adapterDisType;
    @BindView(R.id.recyclerview_type)
    RecyclerView recyclerviewType;
    @BindView(R.id.am_location)
    ImageView amLocation;
    @BindView(R.id.am_submit)
    TextView amSubmit;
    Unbinder unbinder;
    /**
     * Backing list for the category bar; once filled by either path, index 0 holds the all entry
     * with id "0", followed by the cached categories in order.
     */
    private List<TypeBean> typeBeanList = new ArrayList<>();
    /**
     * Filled once by initListView and shown in the sliding list.
     */
    private List<Strore> stroreList = new ArrayList<>();
    private PresenterMapMerchant presenterMapMerchant = new PresenterMapMerchant(this);
    private PresenterGetOption presenterGetOption = new PresenterGetOption(this);
    MapService mSer;
    private int errConnectCount = 0;
    /**
     * Category id used for merchant requests; it is "1" until a category tap replaces it, and it
     * is also passed to DiscoverMoreActivity.
     */
    private String currentId = "1";
    /**
     * Flipped only inside animation end listeners, so while an open or close animation runs it
     * still holds the previous state.
     */
    private boolean isMenuOpen = false;
    private ImageView img_controller;
    private RelativeLayout fl_menu;
    /**
     * The two fan-out icons; the list index sets each icon's angle in the open and close
     * animations.
     */
    private List<ImageView> imgViews = new ArrayList<>();
    private ImageView iv_1;
    private ImageView iv_2;
    private LinearLayout ll_fujin;
    private LinearLayout ll_all;
    /**
     * Compass heading from the orientation sensor, truncated to whole degrees.
     */
    private int mXDirection;
    private double mCurrentLantitude;
    private double mCurrentLongtitude;
    /**
     * Last known position; restored from preferences in onCreateView, replaced by locationSuccess,
     * and 0.0 on a fresh instance when nothing usable is cached.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Latest merchant response, kept even when its data is empty; locationFailed uses its first
     * entry as a fallback map centre.
     */
    private ListResponse<MapMerchantBean> merchantBean;
    private String city;
    private MyOrientationListener myOrientationListener;
    /**
     * Id of the first sort condition in the cached options; written only in getOptionSuccess.
     */
    private int filterConditionId;
    private LinearLayout ll_Type;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    /**
     * Builds the map, restores the cached position, then binds views and runs initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_discover, container, false);
        mSer = new MapService();
        // MapService gets this fragment as its callback, so locationSuccess and locationFailed
        // come back here; it must exist before the orientation callback calls mSer.getBaiduMap().
        mSer.init(view, getActivity(), this);
        initOrientationListener();
        String lat = SharedPreferencesUtil.getString(getActivity(), "LAT", "");
        String longs = SharedPreferencesUtil.getString(getActivity(), "LONG", "");
        // Both strings must be non-empty; a parse failure is only printed, so if the latitude
        // parses and the longitude does not, mLatitude is updated while mLongitude keeps its old
        // value.
        if (!ExampleUtil.isEmpty(lat) && !ExampleUtil.isEmpty(longs)) {
            try {
                mLatitude = Double.parseDouble(lat);
                mLongitude = Double.parseDouble(longs);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Binding has to happen before initView, which uses the bound recyclerviewType, amLocation
        // and open fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Looks up the remaining views, fills and attaches the category bar, builds the store list and
     * wires the click handlers.
     */
    private void initView() {
        mDrawer = view.findViewById(R.id.slidingDrawerPopup);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        img_controller = view.findViewById(R.id.img_controller);
        fl_menu = view.findViewById(R.id.fl_menu);
        iv_1 = view.findViewById(R.id.iv_1);
        iv_2 = view.findViewById(R.id.iv_2);
        // Runs after img_controller, iv_1 and iv_2 are found because it may hide them, and before
        // setAdapter so the adapter starts with the cached categories.
        getDates();
        recyclerviewType.setLayoutManager(linearLayoutManager);
        adapterDisType = new AdapterDisType(typeBeanList, this);
        recyclerviewType.setAdapter(adapterDisType);
        ll_Type = view.findViewById(R.id.ll_type);
        // An alpha of 200 out of 255 leaves the bar background about 78% opaque.
        ll_Type.getBackground().setAlpha(200);
        ll_all = (LinearLayout) view.findViewById(R.id.lin_all);
        ll_fujin = (LinearLayout) view.findViewById(R.id.lin_fujin);
        listView = (SlidingListView) view.findViewById(R.id.listv);
        // iv_1 goes in at index 0 and iv_2 at index 1, which gives them the 5° and 15° angles in
        // the animations.
        imgViews.add(iv_1);
        imgViews.add(iv_2);
        initListView();

        // Opening the drawer hides the open label and shows ll_all, which initFujin later uses as
        // the popup anchor.
        mDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                open.setVisibility(View.GONE);
                ll_all.setVisibility(View.VISIBLE);
            }
        });

        ll_fujin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFujin();
            }
        });

        // The controller toggles between doll mode and merchant mode based on isMenuOpen at the
        // moment of the tap.
        img_controller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed: fan out the icons, hide the category bar and load doll-game markers
                // around the current position instead of merchants.
                if (!isMenuOpen) {
                    showOpenAnim(5);
                    img_controller.setImageResource(R.drawable.icon_open_menu);
                    ll_Type.setVisibility(View.GONE);
                    //娃娃机
                    ObmerelApi.getDollGame(mLatitude + "", mLongitude + "").subscribe(new ApiSubscriberArray<DollGameBean>() {
                        @Override
                        protected void onApiRequestSuccess(ListResponse<DollGameBean> response, String msg) {
                            LogUtils.d("onApiRequestSuccess response=" + response.toString());
                            // A null, empty or failed response draws nothing.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                mSer.addOverlayForDoll(response);
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            LogUtils.d("onApiRequestFailure msg=" + msg);
                        }
                    });
                } else {

                    // Open: fold the icons back, show the category bar again and reload merchants
                    // for the current category.
                    showCloseAnim(5);
                    img_controller.setImageResource(R.drawable.icon_present_map);
                    ll_Type.setVisibility(View.VISIBLE);
                    presenterMapMerchant.doGetMapMerchant(currentId);
                }
            }
        });
        // Opens store.html in the doll-game web view with the stored token, the cached position
        // and the app language.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(" iv_1.setOnClickListener");
                String userToken = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
                String latitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String longitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                // If either cached coordinate is missing, both latitude and longitude parameters
                // are left out of the link.
                if (!ExampleUtil.isEmpty(latitude) && !ExampleUtil.isEmpty(longitude)) {
                    AtyWebviewForDollGame.actionStart(getActivity(), ApiConstants.getARWebUrl() + "store.html?token=" + userToken + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", null, false);
                } else {
                    AtyWebviewForDollGame.actionStart(getActivity(), ApiConstants.getARWebUrl() + "store.html?token=" + userToken + "&lang=" + AppRpApplication.getLange(), "", null, false);
                }

            }
        });
        // The second icon only opens its page after the camera permission flow in
        // verifyCameraPermissions.
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(" iv_2.setOnClickListener");
                verifyCameraPermissions();
            }
        });
    }

    /**
     * Fills the category bar from the cached option JSON for the current language and applies its
     * AR switch to the controller and icons.
     */
    private void getDates() {
        LogUtils.i("getDates 从本地缓存");
        String optionsJson = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(optionsJson)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsJson, OptionBean.class);
            // Each category becomes a TypeBean whose numeric id is turned into a string.
            for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                TypeBean typeBean = new TypeBean();
                typeBean.setId(optionBean.getCategorys().get(i).getId() + "");
                typeBean.setCalssname(optionBean.getCategorys().get(i).getName());
                typeBeanList.add(typeBean);
            }
            TypeBean typeBean = new TypeBean();
            typeBean.setId("0");
            typeBean.setCalssname(getActivity().getResources().getString(R.string.quanbu));
            // Inserted at index 0 after the loop, so categories with ids 3 and 7 give the ids "0",
            // "3", "7" in that order.
            typeBeanList.add(0, typeBean);

            LogUtils.d("getArSwitch=" + optionBean.getArSwitch());
            // 0 hides the controller and both icons, 1 shows the controller; any other value
            // leaves the visibility set by the layout.
            if (optionBean.getArSwitch() == 0) {
                img_controller.setVisibility(View.GONE);
                iv_1.setVisibility(View.GONE);
                iv_2.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) amLocation.getLayoutParams();
                // Sets the location button's top margin to 62 dp, converted to pixels.
                layoutParams.topMargin = DensityUtil.dp2px(62);
                amLocation.setLayoutParams(layoutParams);
                LogUtils.d("getAwardSwitch隐藏");
            } else if (optionBean.getArSwitch() == 1) {
                img_controller.setVisibility(View.VISIBLE);
                LogUtils.d("getAwardSwitch显示=");
            }
            LogUtils.i("从本地缓存拿一级分类");
        } else {
            // With no cache the list stays empty; the LACATION_SUCCESS case in onBaseEvent then
            // requests the options from the server.
            LogUtils.i("本地缓存option为空");
        }

    }

    /**
     * Builds a new popup on every call, with two lists filled locally, and drops it below ll_all.
     */
    private void initFujin() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_home_near_fen, null);
        // Full width, content height, and focusable because of the fourth argument.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View vHandlerBg = popupView.findViewById(R.id.handler_bg);
        tv_title = popupView.findViewById(R.id.title_layout_catalog);
        ListView left = popupView.findViewById(R.id.left_listview);
        ListView right = popupView.findViewById(R.id.right_listview);
        List<MenuTagSection> menuTags = new ArrayList<>();
        // Five left-hand entries with ids "0" to "4".
        for (int i = 0; i < 5; i++) {
            MenuTagSection menuTag = new MenuTagSection();
            menuTag.setMenuId(i + "");
            menuTag.setMenuTag("素锦" + i);
            menuTags.add(menuTag);
        }
        AdapterLeft adapter = new AdapterLeft(getActivity(), menuTags, this);
        left.setAdapter(adapter);

        List<MenuTagSelect> menuTagSelects = new ArrayList<>();
        // Five right-hand entries whose labels are 15 times the index with a fixed suffix: 0, 15,
        // 30, 45 and 60.
        for (int i = 0; i < 5; i++) {
            MenuTagSelect menuTagSelect = new MenuTagSelect();
            menuTagSelect.setMenuSelectId(i + "");
            menuTagSelect.setMenuSelectTag(15 * i + "米");
            menuTagSelects.add(menuTagSelect);

        }
        AdapterRight adapterRight = new AdapterRight(getActivity(), menuTagSelects, this);
        right.setAdapter(adapterRight);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Gives the window a background drawable, which PopupWindow needs on older platform
        // versions before outside touches dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(ll_all);
        // The handler background is drawn at 128 of 255, about half opacity.
        vHandlerBg.getBackground().setAlpha(128);
        // Tapping the dimmed area dismisses the popup.
        vHandlerBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Unbinding releases the ButterKnife view references when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sensor updates run only while the fragment is started; onStop stops them again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (myOrientationListener != null) {
            myOrientationListener.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Positioning is stopped only inside this null check, together with the orientation
        // listener.
        if (myOrientationListener != null) {
            myOrientationListener.stop();
            MapPositioning.getInstance().stop();
        }
    }

    /**
     * Hiding the fragment stops positioning; showing it again does not restart positioning here,
     * that happens through OPEN_POSITION or the location button.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.e("不可见");
            MapPositioning.getInstance().stop();

        } else {
            LogUtils.e("当前可见");

        }
    }

    /**
     * Assigned in initView; the drawer's open listener is attached there.
     */
    private SlidingDrawer mDrawer;

    /**
     * Handles the ButterKnife-bound buttons: relocate, submit, search and more.
     */
    @OnClick({R.id.am_location, R.id.am_submit, R.id.iv_discover_search, R.id.iv_discover_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.am_location:
                // With GPS on, the map asks for a new fix with centring enabled; otherwise the
                // user is offered the location settings.
                if (GpsUtil.isOPen(getActivity())) {
                    mSer.setInCenter(true);
                    mSer.initUserLocation();
                } else {
                    openGPS();
                }
                break;
            case R.id.am_submit:
                // doSubmit runs before searchNearbyProcess.
                mSer.doSubmit();
                mSer.searchNearbyProcess();
                break;
            case R.id.iv_discover_search:
                SearchActivity.actionStart(getActivity());
                break;
            case R.id.iv_discover_more:
                LogUtils.e("DiscoverFragment  id=" + currentId);
                // city is null until the first locationSuccess call.
                DiscoverMoreActivity.actionStart(getActivity(), mLatitude, mLongitude, currentId, city);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirm dialog; confirming opens the system location settings, cancelling does
     * nothing.
     */
    private void openGPS() {
        DialogUtil.showOption(getActivity(), "", getActivity().getResources().getString(R.string.permission_positioning),
                getActivity().getResources().getString(R.string.queding), getActivity().getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The settings screen's result comes back to onActivityResult with request
                        // code 887.
                        startActivityForResult(intent, 887);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Fills the sliding list with ten locally built Strore entries, ids "0" to "9", each with an
     * empty image.
     */
    private void initListView() {
        for (int i = 0; i < 10; i++) {
            Strore strore = new Strore();
            strore.setId(String.valueOf(i));
            strore.setName("法国餐厅" + i + "分店");
            strore.setImage("");
            stroreList.add(strore);
        }
        adapterStore = new AdapterStore(getActivity(), stroreList);
        listView.setAdapter(adapterStore);
    }

    @Override
    public void initImmersionBar() {

    }


    /**
     * A category tap stores the id and reloads merchants for it; the all entry sends id "0".
     */
    @Override
    public void getDisToptype(TypeBean typeBean, int position) {
        currentId = typeBean.getId();
        LogUtils.i("getDisToptype bean.getid=" + typeBean.getId());
        presenterMapMerchant.doGetMapMerchant(typeBean.getId());
    }

    /**
     * Called from the popup's left list, so tv_title has been set by initFujin by then; entries
     * with a null tag leave the title unchanged.
     */
    @Override
    public void getClassify(MenuTagSection bean) {
        if (bean.getMenuTag() != null) {
            tv_title.setText(bean.getMenuTag());
        }

    }

    @Override
    public void getRightClassify(MenuTagSelect bean, int position) {

    }

    /**
     * Keeps the new position in fields and preferences and broadcasts that location succeeded.
     */
    @Override
    public void locationSuccess(double mLatitude, double mLongitude, String city) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.city = city;
        // Stored as decimal strings so onCreateView and the web links can read them back later.
        SharedPreferencesUtil.putString(getActivity(), "LAT", mLatitude + "");
        SharedPreferencesUtil.putString(getActivity(), "LONG", mLongitude + "");
        // The LACATION_SUCCESS case of onBaseEvent below reacts to this event when it is delivered
        // here.
        EventBus.getDefault().post(BaseEvent.LACATION_SUCCESS);
        LogUtils.e("DisCoverFragment 收到定位成功回调 LAT=" + mLatitude + "LONG=" + mLongitude);
    }

    /**
     * On a failed fix, centres the map on the first merchant of the last merchant response and
     * redraws its markers.
     */
    @Override
    public void locationFailed() {
        LogUtils.e("DisCoverFragment 收到定位失败回调");
        // Does nothing if no response arrived yet, its data is empty, or the first entry lacks
        // latitude or longitude.
        if (merchantBean != null && merchantBean.getData() != null && merchantBean.getData().size() > 0&&!ExampleUtil.isEmpty(merchantBean.getData().get(0).getLat())
                &&!ExampleUtil.isEmpty(merchantBean.getData().get(0).getLng())) {
            mSer.setMapLocation(Double.parseDouble(merchantBean.getData().get(0).getLat()), Double.parseDouble(merchantBean.getData().get(0).getLng()));
            mSer.addOverlay(merchantBean);
        }

    }

    /**
     * Dispatches app-wide BaseEvent values; values not listed are ignored after the superclass
     * call.
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case LACATION_SUCCESS:
                LogUtils.e("定位成功,刷新");
                // Options are requested only while the category list is still empty, which happens
                // when getDates found no cache.
                if (typeBeanList != null && typeBeanList.size() > 0) {
                } else {
                    if (typeBeanList != null) {
                        // Sends the cached option version for the current language;
                        // getOptionSuccess or getOptionFailure receives the answer.
                        presenterGetOption.getOption(AppRpApplication.getOptionsVersionByLang());
                    }
                }
                break;
            case LACATION_FAILED:
                LogUtils.e("定位失败");
                break;
            // Asks the map for a new fix, if the map service exists.
            case RE_LOCATION:
                LogUtils.e("DiscoverFragment重新定位");
                if (mSer != null) {
                    mSer.initUserLocation();
                }
                break;
            // Same steps as opening the controller menu, but run without checking isMenuOpen.
            case SHOW_DOLL_GAME:
                //开启滑动娃娃机
                showOpenAnim(5);
                img_controller.setImageResource(R.drawable.icon_open_menu);
                ll_Type.setVisibility(View.GONE);
                //娃娃机
                ObmerelApi.getDollGame(mLatitude + "", mLongitude + "").subscribe(new ApiSubscriberArray<DollGameBean>() {
                    @Override
                    protected void onApiRequestSuccess(ListResponse<DollGameBean> response, String msg) {
                        LogUtils.d("onApiRequestSuccess response=" + response.toString());
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mSer.addOverlayForDoll(response);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {
                        LogUtils.d("onApiRequestFailure msg=" + msg);
                    }
                });
                break;
            case OPEN_POSITION:
                MapPositioning.getInstance().start();
                break;
            case CLOSE_POSITION:
                MapPositioning.getInstance().stop();
                break;
            // Refreshes doll markers only while the menu is open; onResume posts this event.
            case FRESH_DOLL_MAP:
                if (isMenuOpen) {
                    ObmerelApi.getDollGame(mLatitude + "", mLongitude + "").subscribe(new ApiSubscriberArray<DollGameBean>() {
                        @Override
                        protected void onApiRequestSuccess(ListResponse<DollGameBean> response, String msg) {
                            LogUtils.d("onApiRequestSuccess response=" + response.toString());
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                mSer.addOverlayForDoll(response);
                            }
                        }

                        @Override
                        protected void onApiRequestFailure(String msg) {
                            LogUtils.d("onApiRequestFailure msg=" + msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posting FRESH_DOLL_MAP here refreshes doll markers each time the fragment resumes with the
     * menu open.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        EventBus.getDefault().post(BaseEvent.FRESH_DOLL_MAP);

    }

    @Override
    public void onGetTopCommondListSuccess(List<TypeBean> list) {


    }

    @Override
    public void onGetTopCommondListFail(String msg) {

    }

    /**
     * Keeps the response even when empty, so locationFailed sees the latest result, and draws
     * markers only for non-empty data.
     */
    @Override
    public void onGetMapMerchantSuccess(ListResponse<MapMerchantBean> mapMerchantBeanListResponse) {
        merchantBean = mapMerchantBeanListResponse;
        if (mapMerchantBeanListResponse != null && mapMerchantBeanListResponse.getData() != null && mapMerchantBeanListResponse.getData().size() > 0) {

            mSer.addOverlay(mapMerchantBeanListResponse);
        }
    }

    /**
     * A message equal to the fixed text checked here logs the user out and opens the login screen;
     * any other message is shown as a short toast.
     */
    @Override
    public void onGetMapMerchantFail(String msg) {
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(getActivity(), "");
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Caches a non-empty server option set under language-specific keys, then rebuilds the
     * category bar from the cache; a null response rebuilds from the existing cache.
     */
    @Override
    public void getOptionSuccess(OptionBean respons) {
        if (respons != null) {
            if (respons.getCategorys() != null) {
                LogUtils.e("getOptionSuccess=" + respons.toString());
                if (respons.getCategorys().size() > 0) {
                    LogUtils.i("respons.getCategorys().size()>0 size=" + respons.getCategorys().size());

                    LogUtils.i("getOptionSuccess getOptionsVersionByLang=" + AppRpApplication.getLange());
                    // The language code selects the preference keys; codes other than jt, ft and
                    // en write nothing.
                    switch (AppRpApplication.getLange()) {
                        case "jt":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION", respons.getVersion());
                            break;
                        case "ft":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_TW", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_TW", respons.getVersion());
                            break;
                        case "en":
                            SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "LOCATION_OPTION_EN", new Gson().toJson(respons));
                            SharedPreferencesUtil.putLong(AppRpApplication.getAppContext(), "LOCATION_VERSION_EN", respons.getVersion());
                            break;
                    }


                    // The bar is rebuilt from the JSON read back through getOptionsByLang, not
                    // from respons directly.
                    String optionsJson = AppRpApplication.getOptionsByLang();
                    if (!ExampleUtil.isEmpty(optionsJson)) {
                        OptionBean optionBean = GsonUtils.parseJSON(optionsJson, OptionBean.class);
                        // An empty sort-condition list leaves filterConditionId at its previous
                        // value.
                        if (optionBean.getSortConditions().size() > 0) {
                            filterConditionId = optionBean.getSortConditions().get(0).getId();
                        }
                    }
                    if (!ExampleUtil.isEmpty(optionsJson)) {
                        OptionBean optionBean = GsonUtils.parseJSON(optionsJson, OptionBean.class);
                        typeBeanList.clear();
                        TypeBean typeBeanTop = new TypeBean();
                        typeBeanTop.setId("0");
                        typeBeanTop.setCalssname(getActivity().getResources().getString(R.string.quanbu));
                        typeBeanList.add(typeBeanTop);
                        for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                            TypeBean typeBean = new TypeBean();
                            typeBean.setId(optionBean.getCategorys().get(i).getId() + "");
                            typeBean.setCalssname(optionBean.getCategorys().get(i).getName());
                            typeBeanList.add(typeBean);
                            LogUtils.i("typeBeanList=" + typeBeanList.toString());
                            LogUtils.i("name=" + optionBean.getCategorys().get(i).getName());
                        }
                        LogUtils.i("typeBeanList=" + typeBeanList.toString());
                        // A fresh adapter replaces the old one only if initView has already
                        // created one.
                        if (adapterDisType != null) {
                            adapterDisType = new AdapterDisType(typeBeanList, this);
                            recyclerviewType.setAdapter(adapterDisType);
                        }
                        LogUtils.i("重新獲取option數據");
                    }
                }
            }
        } else {
            // Null response: rebuild the bar from whatever option JSON is already cached.
            String optionsJson = AppRpApplication.getOptionsByLang();
            if (!ExampleUtil.isEmpty(optionsJson)) {
                OptionBean optionBean = GsonUtils.parseJSON(optionsJson, OptionBean.class);
                if (optionBean.getSortConditions().size() > 0) {
                    filterConditionId = optionBean.getSortConditions().get(0).getId();
                }
                typeBeanList.clear();
                TypeBean typeBeanTop = new TypeBean();
                typeBeanTop.setId("0");
                typeBeanTop.setCalssname(getActivity().getResources().getString(R.string.quanbu));
                typeBeanList.add(typeBeanTop);
                for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                    TypeBean typeBean = new TypeBean();
                    typeBean.setId(optionBean.getCategorys().get(i).getId() + "");
                    typeBean.setCalssname(optionBean.getCategorys().get(i).getName());
                    typeBeanList.add(typeBean);
                    LogUtils.i("typeBeanList=" + typeBeanList.toString());
                    LogUtils.i("name=" + optionBean.getCategorys().get(i).getName());
                }
                LogUtils.i("typeBeanList=" + typeBeanList.toString());
                if (adapterDisType != null) {
                    adapterDisType = new AdapterDisType(typeBeanList, this);
                    recyclerviewType.setAdapter(adapterDisType);
                }
                LogUtils.i("重新獲取option數據");
            }
        }
    }

    @Override
    public void getOptionFailure(String msg) {
    }

    /**
     * 执行开启动画
     *
     * @param distance 各项离中心的距离值
     */
    private void showOpenAnim(int distance) {
        // Icons are made visible first, because the close animation leaves them GONE.
        iv_1.setVisibility(View.VISIBLE);
        iv_2.setVisibility(View.VISIBLE);
        // Icon i moves to the angle (2i+1)×5°, so 5° for iv_1 and 15° for iv_2; with distance 5 at
        // density 3, dip2px gives 15 px, so iv_1 ends near (-14.9, -1.3) px and iv_2 near (-14.5,
        // -3.9), left of and slightly above their places.
        for (int i = 0; i < imgViews.size(); i++) {

            AnimatorSet set = new AnimatorSet();

            // 角度以5度(弧度)为单位
            double x = (i * 2 + 1) * 0.08726646259971647;
            //基于中心点所在的坐标系
            double transX = 0 - Math.cos(x);
            double transY = 0 - Math.sin(x);
            //乘以半径
            transX *= dip2px(distance);
            // Each move starts at a quarter of its final offset, for example (-3.7, -0.3) px for
            // iv_1, and grows to the full offset.
            transY *= dip2px(distance);
            //执行动画
            set.playTogether(
                    ObjectAnimator.ofFloat(imgViews.get(i), "translationX", (float) (transX * 0.25), (float) transX),
                    ObjectAnimator.ofFloat(imgViews.get(i), "translationY", (float) (transY * 0.25), (float) transY),
                    ObjectAnimator.ofFloat(imgViews.get(i), "alpha", 0f, 1f).setDuration(500)
            );
            // The bounce curve makes the icons overshoot and settle at their final offsets.
            set.setInterpolator(new BounceInterpolator()); //设置动画曲线为BounceInterpolator
            // The set's 500 ms duration applies to every child animator; the start waits 100 ms.
            set.setDuration(500).setStartDelay(100); //动画延迟100ms开始
            set.start();
            // Each icon's set sets isMenuOpen to true when it ends, so the flag changes only after
            // the fan-out finishes.
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isMenuOpen = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        //执行中心按钮动画
        ObjectAnimator rotation = ObjectAnimator.ofFloat(img_controller, "rotation", 0, 90).setDuration(300);
        // The controller turns from 0° to 90° over 300 ms with the same bounce curve.
        rotation.setInterpolator(new BounceInterpolator());
        rotation.start();
    }

    /**
     * 执行关闭动画
     *
     * @param distance 各项离中心的距离值
     */
    private void showCloseAnim(int distance) {

        // Reverses the open animation: each icon moves from its full offset back to a quarter of
        // it while fading from 1 to 0.
        for (int i = 0; i < imgViews.size(); i++) {
            AnimatorSet set = new AnimatorSet();
            double x = (i * 2 + 1) * 0.08726646259971647;
            double transX = 0 - Math.cos(x);
            double transY = 0 - Math.sin(x);
            transX *= dip2px(distance);
            transY *= dip2px(distance);
            set.playTogether(
                    ObjectAnimator.ofFloat(imgViews.get(i), "translationX", (float) transX, (float) (transX * 0.25)),
                    ObjectAnimator.ofFloat(imgViews.get(i), "translationY", (float) transY, (float) (transY * 0.25)),
                    ObjectAnimator.ofFloat(imgViews.get(i), "alpha", 1f, 0f).setDuration(1000)
            );
            // The set's 500 ms replaces the 1000 ms given to the alpha animator.
            set.setDuration(500);
            set.start();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Icons are hidden and the flag cleared only once each set has finished.
                    iv_1.setVisibility(View.GONE);
                    iv_2.setVisibility(View.GONE);
                    isMenuOpen = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Rotation runs from 0 to 0, so the controller is set straight back to 0° after the 90°
        // open turn.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(img_controller, "rotation", 0, 0).setDuration(300);
        rotation.setInterpolator(new BounceInterpolator());
        rotation.start();
    }

    //输入参数为距离（单位为dp）
    private int dip2px(int dipvalue) {
        // Scales dp by screen density and adds 0.5 to round; 5 dp at density 2.75 gives 13.75 +
        // 0.5 = 14.25, truncated to 14 px.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dipvalue * scale + 0.5f);
    }

    /**
     * Requests the camera and storage permission groups through the fragment's activity field
     * before opening catch.html.
     */
    public void verifyCameraPermissions() {
        PermissionUtils.permission(activity, "android.permission-group.CAMERA", "android.permission-group.STORAGE"
        ).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // After a rationale prompt the request is always repeated.
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // With permission granted, builds the catch.html link the same way as the
                // store.html link, dropping both coordinates if either cached value is missing.
                LogUtils.d("拿到权限了");
                String userToken = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");
                String latitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String longitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                if (!ExampleUtil.isEmpty(latitude) && !ExampleUtil.isEmpty(longitude)) {
                    AtyWebviewForDollGame.actionStart(getActivity(), ApiConstants.getARWebUrl() + "catch.html?token=" + userToken + "&latitude=" + latitude + "&longitude=" + longitude + "&lang=" + AppRpApplication.getLange(), "", null, false);
                } else {
                    AtyWebviewForDollGame.actionStart(getActivity(), ApiConstants.getARWebUrl() + "catch.html?token=" + userToken + "&lang=" + AppRpApplication.getLange(), "", null, false);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // Any denial, temporary or permanent, only shows a toast.
                Toast.makeText(activity, "摄像头权限被拒绝！", Toast.LENGTH_SHORT).show();
            }
        }).request();
    }

    private void initOrientationListener() {
        // Each heading change rebuilds the map's own-location marker with the latest mLatitude and
        // mLongitude.
        myOrientationListener = new MyOrientationListener(FacebookSdk.getApplicationContext());
        myOrientationListener.setmOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // The heading is truncated to whole degrees before use and storage.
                mXDirection = (int) x;
                LogUtils.e("x坐标=======" + x);
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(100)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection).latitude(mLatitude)
                        .longitude(mLongitude).build();
                // The heading is also kept in preferences under mXDirection.
                SharedPreferencesUtil.putInt(FacebookSdk.getApplicationContext(), "mXDirection", mXDirection);
                mSer.getBaiduMap().setMyLocationData(locData);
                // Following mode is applied on every heading change; both colours use alpha 0x33,
                // about 20% opacity.
                MyLocationConfiguration config = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING, true, null, Color.parseColor("#330d5ee1"), Color.parseColor("#330d5ee1"));
                mSer.getBaiduMap().setMyLocationConfiguration(config);
            }
        });

    }

}
