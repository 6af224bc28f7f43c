/*
 * Shows a list of merchants handed in through the launching intent, with each row giving a name,
 * an address, a distance and an icon. From a row the user can open the merchant detail screen,
 * dial the merchant, or pick a map app to navigate there. The ISNEED_VALUE extra picks one of two
 * modes: a picker mode that marks one row and returns the tapped merchant as a result, and a
 * browse mode that offers a phone action instead. Tapping an address stores that merchant's
 * coordinates in mLat and mLng before showMap builds the popup, and the goTo methods read those
 * fields when a map entry is tapped.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.UsableMerchantSerializable;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * Screen that lists merchants. In picker mode it also sends the chosen merchant back to the
 * caller.
 */
public class AtyUsableMerchants extends BaseActivity {

    private RecyclerView recycler_usable_merchants;
    /**
     * Holds the list that backs the adapter. Row binding reads it by adapter position as well as
     * through the bound bean.
     */
    private UsableMerchantSerializable usableMerchants;
    private TextView tv_address;
    /**
     * True means picker mode: rows use the two-column layout, a distance label and a selection
     * marker, and there is no phone action.
     */
    boolean isNeedValue;
    private ImageView iv_back;
    /**
     * Puts only the merchant list in the bundle. ISNEED_VALUE and MERCHANT_ID are left out, so a
     * screen started this way reads false and 0 and opens in browse mode.
     */
    public static void actionStart(Context context, UsableMerchantSerializable merchants) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MallHomeBean", merchants);
        UiSkip.startAty(context, AtyUsableMerchants.class, bundle);
    }
    /**
     * Id of the merchant to show as selected in picker mode. The value 0 means none was given, and
     * the first row is then marked instead.
     */
    private int slectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_usable_merchants);
        recycler_usable_merchants = (RecyclerView) findViewById(R.id.recycler_usable_merchants);
        tv_address = (TextView) findViewById(R.id.tv_address);
        recycler_usable_merchants.setLayoutManager(new LinearLayoutManager(this));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The extras bundle must be present. The "MallHomeBean" key has to match the one used in
        // actionStart.
        usableMerchants = (UsableMerchantSerializable) getIntent().getExtras().getSerializable("MallHomeBean");
        isNeedValue = getIntent().getExtras().getBoolean("ISNEED_VALUE");
        slectedId = getIntent().getExtras().getInt("MERCHANT_ID");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The row layout has to be chosen before the adapter is built, because the adapter takes
        // it as a constructor argument.
        int layoutView;
        if (isNeedValue) {
            layoutView = R.layout.item_canexchange_merchant_two;
            tv_address.setText(getResources().getString(R.string.choose_merchant));
        } else {
            layoutView = R.layout.item_canexchange_merchant;
        }
        recycler_usable_merchants.setAdapter(new BaseQuickAdapter<MallHomeBean.UsableMerchantsBean, BaseViewHolder>(layoutView, usableMerchants.getUsableMerchants()) {

            @Override
            protected void convert(BaseViewHolder helper, MallHomeBean.UsableMerchantsBean bean) {
                // A non-empty tag is added in parentheses after the name, for example
                // "Shop(North)". With no tag, only the name is shown.
                if (!ExampleUtil.isEmpty(usableMerchants.getUsableMerchants().get(helper.getAdapterPosition()).getTag())) {
                    helper.setText(R.id.merchant_name, bean.getName() + "(" + bean.getTag() + ")");
                }else {
                    helper.setText(R.id.merchant_name, bean.getName());
                }
                helper.setText(R.id.merchant_address, bean.getAddress());
                String iconUrl = "";
                // The saved user location is read from preferences on every bind, so a location
                // saved later shows up on the next rebind.
                String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                // If both saved values are empty, the row shows only the address and no distance.
                if (!ExampleUtil.isEmpty(mLatitude) || !ExampleUtil.isEmpty(mLongitude)) {
                    if (!ExampleUtil.isEmpty(bean.getDistance())) {
                        // A distance of "0" or an empty one is treated as not supplied by the
                        // merchant data, so getDistance works it out from coordinates instead.
                        if (!bean.getDistance().equals("0")) {
                            LogUtils.e("bean.getDistance()=" + bean.getDistance());
                            // The supplied distance is treated as kilometres. Going through
                            // Float.toString keeps the decimal text short before rounding. For
                            // example, "1.234" becomes 1.234, which ROUND_UP turns into 1.24 and
                            // shows as "1.24km".
                            float distace = Float.parseFloat(bean.getDistance());
                            BigDecimal bigDecimal = new BigDecimal(Float.toString(distace));
                            double newDistance = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
                            // Values below 1 are shown in metres. For example, "0.4561" rounds up
                            // to 0.46, times 1000 gives 460.0, and the int cast shows "460m".
                            if (newDistance >= 1) {
                                // Picker mode puts the distance in its own tv_distance view.
                                // Browse mode adds it to the address text with a trailing " >".
                                if (isNeedValue){
                                    helper.setText(R.id.merchant_address, bean.getAddress());
                                    helper.setText(R.id.tv_distance,newDistance + "km");
                                }else {
                                    helper.setText(R.id.merchant_address, bean.getAddress() + "  " + newDistance + "km >");
                                }
                            } else {
                                double distacef = newDistance * 1000;
                                LogUtils.e("distace*1000=" + distacef);
                                if (isNeedValue){
                                    helper.setText(R.id.merchant_address, bean.getAddress());
                                    helper.setText(R.id.tv_distance,(int)distacef + "m");
                                }else {
                                    helper.setText(R.id.merchant_address, bean.getAddress() + "  " + (int)distacef + "m >");
                                }
                            }
                        } else {
                            getDistance(helper, bean);
                        }
                    } else {
                        getDistance(helper, bean);
                    }
                } else {
                    helper.setText(R.id.merchant_address, bean.getAddress());
                }
                if (!ExampleUtil.isEmpty(bean.getIcon())) {
                    // The icon field is a relative path that is appended to a fixed base URL.
                    iconUrl = "https://cdn.example/" + bean.getIcon();
                }
                if (!ExampleUtil.isEmpty(bean.getIcon())) {
                    if (iconUrl.startsWith("http")) {
                        iconUrl = iconUrl.replace("http://", "https://");
                    }
                    // Glide is tied to this activity, so pending loads follow the activity's
                    // lifecycle.
                    Glide.with(AtyUsableMerchants.this).load(iconUrl).into((ImageView) helper.getView(R.id.merchant_icon));
                }
                if (isNeedValue) {
                    // The marker is set on every bind, not only when it changes. This matters
                    // because row views are recycled and would otherwise keep an older row's
                    // state.
                    if (slectedId == bean.getId()){
                        LogUtils.d("slectedId="+slectedId);
                        helper.getView(R.id.right_img).setSelected(true);
                    }else {
                        if (slectedId == 0){
                            if (helper.getLayoutPosition() == 0){
                                helper.getView(R.id.right_img).setSelected(true);
                            }else {
                                helper.getView(R.id.right_img).setSelected(false);
                            }
                        }else {
                            helper.getView(R.id.right_img).setSelected(false);
                        }
                    }
                    // Picker mode does not attach the phone action to rl_connect_merchant.
                    LogUtils.d("不需要打电话功能");
                } else {
                    helper.getView(R.id.rl_connect_merchant).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing happens on tap if the merchant has no phone number.
                            if (!ExampleUtil.isEmpty(bean.getPhone())){
                                callPhone(bean.getPhone());
                            }

                        }
                    });
                }
                // Opens the map chooser for this merchant. The merchant's coordinates go into the
                // shared mLat and mLng fields first, because the popup's entries read them later.
                helper.getView(R.id.merchant_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isFastClick comes from the base activity and decides whether this tap is
                        // ignored.
                        if (!isFastClick()) {
                            if (!ExampleUtil.isEmpty(bean.getLat()) && !ExampleUtil.isEmpty(bean.getLng())) {
                                mLat = bean.getLat();
                                mLng = bean.getLng();
                                //弹出对话框让用户选择跳转哪个地图
                                showMap(bean.getAddress());
                            } else {
                                LogUtils.e("坐標為空");
                            }
                        } else {
                            LogUtils.d("點擊過快");
                        }
                    }
                });
                helper.getView(R.id.merchant_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name and the icon both open the detail screen for the same merchant
                        // id.
                        AtyMerchantDetail.actionStart(AtyUsableMerchants.this, bean.getId());
                    }
                });
                helper.getView(R.id.merchant_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AtyMerchantDetail.actionStart(AtyUsableMerchants.this, bean.getId());
                    }
                });
                helper.getView(R.id.right_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean's own selected flag decides the toggle, not the view's selected
                        // state set during binding.
                        if (bean.isSelected()){
                            helper.getView(R.id.right_img).setSelected(false);
                            bean.setSelected(false);
                        }else {
                            helper.getView(R.id.right_img).setSelected(true);
                            bean.setSelected(true);
                            // Picking a merchant returns result code 1255 with its display name
                            // (including any tag), address and id, then closes the screen. The
                            // caller must check for that code.
                            Intent intent = new Intent();
                            if (!ExampleUtil.isEmpty(usableMerchants.getUsableMerchants().get(helper.getAdapterPosition()).getTag())){
                                intent.putExtra("ADDRESS_MERCHANT_NAME",bean.getName() + "(" + bean.getTag() + ")");
                            }else {
                                intent.putExtra("ADDRESS_MERCHANT_NAME",bean.getName());
                            }
                            intent.putExtra("ADDRESS_DATA",bean.getAddress());
                            LogUtils.d("ADDRESS_DATA="+bean.getAddress());
                            intent.putExtra("ADDRESS_ID",bean.getId());
                            setResult(1255,intent);
                            finish();

                        }

                    }
                });
            }
        });

    }

    /**
     * Works out a distance when the merchant data gave none. It needs both the merchant's and the
     * saved user coordinates, and leaves the row untouched if either pair is missing.
     */
    private void getDistance(BaseViewHolder helper, MallHomeBean.UsableMerchantsBean bean) {
        if (!ExampleUtil.isEmpty(bean.getLat()) && !ExampleUtil.isEmpty(bean.getLng())) {
            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
            LogUtils.e("mLatitude=" + mLatitude);
            LogUtils.e("mLongitude=" + mLongitude);
            if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                // The longitude strings go into the first and third arguments and the latitude
                // strings into the second and fourth. The same order is used for both points.
                double latStart = Double.parseDouble(mLongitude);
                double longStart = Double.parseDouble(mLatitude);
                double latEnd = Double.parseDouble(bean.getLng());
                double longEnd = Double.parseDouble(bean.getLat());
                double distance = MapUtil.getDistance(latStart, longStart, latEnd, longEnd);
                // MapUtil.getDistance is read as metres. From 1000 upward it shows kilometres
                // rounded half-up to two places, for example 2345.678 becomes "2.35km".
                if (distance >= 1000) {
                    BigDecimal bigDecimal = new BigDecimal(distance / 1000);
                    double distacef = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (isNeedValue){
                        helper.setText(R.id.merchant_address, bean.getAddress());
                        helper.setText(R.id.tv_distance,distacef + "km");
                    }else {
                        helper.setText(R.id.merchant_address, bean.getAddress() + "  " + distacef + "km >");
                    }
                } else {
                    // Below 1000 it shows metres rounded half-up to two places, for example
                    // 345.678 becomes "345.68m".
                    BigDecimal bigDecimal = new BigDecimal("" + distance).setScale(2, BigDecimal.ROUND_HALF_UP);
                    if (isNeedValue){
                        helper.setText(R.id.merchant_address, bean.getAddress());
                        helper.setText(R.id.tv_distance,bigDecimal + "m");
                    }else {
                        helper.setText(R.id.merchant_address, bean.getAddress() + "  " + bigDecimal + "m >");
                    }
                }
                LogUtils.e("distance=" + distance);
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. The user still has to place the
     * call, so no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The popup and its views are rebuilt on each showMap call. mLat and mLng default to "0" until
     * an address is tapped.
     */
    private PopupWindow popupWindow;
    private String mLat = "0";
    private String mLng = "0";
    private View popupView;
    private TranslateAnimation animation;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;

    /**
     * Builds a bottom sheet that lists only the installed map apps. Each visible entry launches
     * navigation to the current mLat and mLng, closes the sheet and undims the window.
     */
    private void showMap(String address) {
        //弹出对话框选择跳转哪个地图
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupView = View.inflate(this, R.layout.item_select_map, null);
        // Full width and only as tall as its content, so the sheet sits at the bottom edge.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // A background drawable together with setFocusable and setOutsideTouchable lets a tap
        // outside or the back key dismiss the popup. The dismiss listener then undims the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the sheet from one parent height below its place up to its final position over
        // 200 ms.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        mTv1 = (TextView) popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = (TextView) popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = (TextView) popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = (TextView) popupView.findViewById(R.id.tvSelectPhoto4);

        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));

        // Set when at least one map app is found. If none are, no popup is shown and a toast asks
        // the user to install a map app.
        boolean hasPlatform = false;
        if (isInstalled("com.baidu.BaiduMap")) { // 判断是否安装了百度地图
            mTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToBaiduMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasPlatform = true;
        } else {
            mTv1.setVisibility(View.GONE);
        }

        if (isInstalled("com.tencent.map")) { // 判断是否安装了腾讯地图
            mTv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTencentMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasPlatform = true;
        } else {
            mTv3.setVisibility(View.GONE);
        }

        if (isInstalled("com.autonavi.minimap")) { // 判断是否安装了高德地图
            mTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGaodeMap(address);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasPlatform = true;
        } else {
            mTv2.setVisibility(View.GONE);
        }

        if (isInstalled("com.google.android.apps.maps")) { // 判断是否安装了谷歌地图
            mTv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });
            hasPlatform = true;
        } else {
            mTv4.setVisibility(View.GONE);
        }

        // The window is dimmed only when the popup is actually going to appear, so a missing map
        // app never leaves the screen dark.
        if (hasPlatform) {
            lightoff();
            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }
            // Anchored to the list view at the bottom centre. Any popup still showing is dismissed
            // just above this line.
            popupWindow.showAtLocation(recycler_usable_merchants, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupView.startAnimation(animation);
        } else {
            //弹出对话框告诉他请先安装地图
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", AtyUsableMerchants.this);
        }
    }

    /**
     * 跳转百度地图
     */
    private void goToBaiduMap(String address) {
        // Checks the install again when tapped, since the app may have been removed while the
        // sheet was open.
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
            return;
        }
        Intent intent = new Intent();
        // Uses the stored coordinates directly. The other map entries convert them first, which
        // shows they are taken to be in BD-09.
        intent.setData(Uri.parse("baidumap://map/direction?"
                + "destination=latlng:" + mLat + "," + mLng
                + "|name:" + Uri.encode(address)
                + "&mode=driving&"
                + "src=" + getPackageName()));
        startActivity(intent);
    }

    private void goToTencentMap(String address) {
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
            return;
        }
        // Converts the coordinates from BD-09 to GCJ-02 before building the qqmap route URI. This
        // call throws if mLat or mLng is not a number.
        LatLng gov = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        StringBuffer stringBuffer = new StringBuffer()
                .append("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(gov.latitude).append(",").append(gov.longitude)
                .append("&to=" + Uri.encode(address));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString())));
    }

    /**
     * 启动高德APP
     */
    private void goToGaodeMap(String address) {
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
            return;
        }
        // Uses the same BD-09 to GCJ-02 conversion, and setPackage sends the intent only to that
        // app.
        LatLng gov = MapUtil.BD2GCJ(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));
        StringBuffer stringBuffer = new StringBuffer()
                .append("androidamap://navi?sourceApplication=").append("amap")
                .append("&lat=").append(gov.latitude)
                .append("&lon=").append(gov.longitude)
                .append("&keywords=" + Uri.encode(address))
                .append("&dev=").append(0)
                .append("&style=").append(2);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 跳转谷歌地图
     */
    private void goToGoogleMap() {
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
            return;
        }
        // Converts the coordinates from BD-09 to WGS-84 and starts turn-by-turn navigation. This
        // entry does not pass the address.
        JZLocationConverter.LatLng latLng = new JZLocationConverter.LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
        latLng = JZLocationConverter.bd09ToWgs84(latLng);
        Uri uri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setPackage("com.google.android.apps.maps");
        startActivity(it);
        LogUtils.i("mLat=" + mLat);
        LogUtils.i("mLng=" + mLng);
        LogUtils.i("latLng.latitude=" + latLng.latitude);
        LogUtils.i("latLng.longitude=" + latLng.longitude);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void lightoff() {
        // Dims the whole window to 30% opacity behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Puts the window back to full opacity. It is called from the dismiss listener and from each
     * entry's click, and calling it twice does no harm.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Scans the full list of installed packages for an exact name match. It returns false when the
     * list is null or the package is not found.
     */
    private boolean isInstalled(String targetPackage) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals(targetPackage)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
            default:
                break;
        }
    }
}
