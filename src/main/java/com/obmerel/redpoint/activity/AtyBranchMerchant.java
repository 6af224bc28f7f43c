/*
 * Shows a list of branch merchants grouped by discount. The merchant data comes either from the
 * intent or, when a merchant id is passed, from a server request. showAllPercentsMerchants builds
 * one card for the samePercents entries and then one card for each distinct percent among
 * otherPercents. Each card holds a header and one row per merchant, with name, address and
 * distance, icon, a phone tap and an address tap. An address tap copies that merchant's
 * coordinates and address into the shared fields mLat, mLng and merchantAddress, then calls
 * showMap. showMap opens a dimmed bottom popup that lists only the installed navigation apps, and
 * each goTo method reads those fields to build its navigation intent.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mapapi.model.LatLng;
import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.GroupDiffDiscountMerchant;
import com.obmerel.redpoint.bean.OtherMerchantBean;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.JZLocationConverter;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.MapUtil;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分店優惠頁面
 * 先显示samePercents的商家，然后按percent分组显示otherPercents的商家
 */
public class AtyBranchMerchant extends BaseActivity {

    //samePercents的商家
    private LinearLayout ll_same_offers_merchants;
    //otherPercents的商家
    private LinearLayout ll_other_offers_merchants;

    /**
     * Zero is also what getIntExtra returns when the extra is missing. With zero no request is
     * made and onCreate draws the bean passed in the intent.
     */
    private int merId;//从上个页面传入 该字段不为0的时候 直接用merid调用接口

    /**
     * Holds the data on screen: the intent bean first, replaced by the server response when the
     * request succeeds.
     */
    private OtherMerchantBean merchantList;

    private ImageView img_back;
    private TextView title;

    //地图
    private View popupView;
    /**
     * A new popup is created on every showMap call. If the previous one is still showing, it is
     * dismissed first.
     */
    private PopupWindow popupWindow;
    /**
     * mTv1 to mTv4 are the popup rows that showMap wires to goToBaiduMap, goToGaodeMap,
     * goToTencentMap and goToGoogleMap, in that order.
     */
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;

    /**
     * Slide-up entry animation, rebuilt each time together with the popup.
     */
    private TranslateAnimation animation;

    /**
     * Target coordinates for navigation. An address tap writes mLat, mLng and merchantAddress
     * before calling showMap, and the goTo methods are only reached from that popup, so these are
     * always set before they are parsed.
     */
    private String mLat = "0";
    private String mLng = "0";

    /**
     * Destination name or keyword for the navigation URIs. It is URI-encoded where it is used.
     */
    private String merchantAddress;


    // 启动这个Activity的方法
    public static void actionStart(Context context, OtherMerchantBean bean, int merid) {
        // The keys "OTHER_MERCHANT" and "MERID" must match the ones onCreate reads. Pass 0 as
        // merid to draw the given bean without a request.
        Bundle args = new Bundle();
        args.putSerializable("OTHER_MERCHANT", bean);
        args.putInt("MERID", merid);
        UiSkip.startAty(context, AtyBranchMerchant.class, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_branch_merchant);

        ll_same_offers_merchants = findViewById(R.id.ll_same_offers_merchants);
        ll_other_offers_merchants = findViewById(R.id.ll_other_offers_merchants);

        title = findViewById(R.id.title);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Either extra may be missing. If there is no bean and merId is 0, neither branch below
        // runs and the page stays empty.
        merchantList = (OtherMerchantBean) getIntent().getSerializableExtra("OTHER_MERCHANT");
        merId = getIntent().getIntExtra("MERID", 0);

        // A non-zero merId loads from the server and draws the response. With 0 the bean read
        // above is drawn when present. On failure only a log is written.
        if (merId != 0) {
            //进入一个merid不为0的页面的话，直接merId请求接口~
            ObmerelApi.getMerchantOther(merId).subscribe(new ApiLoadingSubscriber<OtherMerchantBean>() {
                @Override
                protected void onApiRequestSuccess(OtherMerchantBean response, String message) {
                    LogUtils.e("onApiRequestSuccess response=" + response.toString());
                    // Stored so that merchantList always matches what is drawn.
                    merchantList = response;
                    showAllPercentsMerchants(response);
                }

                @Override
                protected void onApiRequestFailure(String s) {
                    LogUtils.e("onApiRequestFailure msg=" + s);
                }
            });
        } else if (merchantList != null) {
            showAllPercentsMerchants(merchantList);
        }
    }

    /**
     * Fills the same-percent container first, then the other-percent container. Views are appended
     * and the containers are never cleared here, so each call adds a complete set of cards.
     */
    private void showAllPercentsMerchants(OtherMerchantBean response) {
        // The whole card is headed by the first entry's discount and percent. The remaining
        // entries only contribute rows.
        if (response.getSamePercents() != null && response.getSamePercents().size() > 0) {//有数据的时候展示
            ll_same_offers_merchants.setVisibility(View.VISIBLE);
            // The discount is multiplied by 10, and divided back if the product is a whole
            // multiple of 10. "0.85" gives 8.5 and "0.9" gives 9, and both stay as they are; "10"
            // gives 100, which becomes 10. A non-numeric discount throws NumberFormatException,
            // and a null one throws NullPointerException.
            double percentF = Double.parseDouble(response.getSamePercents().get(0).getDiscount()) * 10;

            if (percentF % 10 == 0) {
                percentF = (percentF / 10);
            }
            // Uses the default-locale NumberFormat, which drops trailing zeros. In an English
            // locale 9.0 prints as "9" and 8.5 as "8.5".
            NumberFormat numberFormat = NumberFormat.getInstance();


            //个数
            double b = 1.0;
            double c = Double.parseDouble(response.getSamePercents().get(0).getPercent());
            // ceil(1 / percent): "0.3" gives 3.33, rounded up to 4, and "0.5" gives 2. A percent
            // of "0" gives Infinity, which the int cast below turns into Integer.MAX_VALUE.
            double result = Math.ceil(b / c);

            View discountGroupView = LayoutInflater.from(AtyBranchMerchant.this).inflate(R.layout.item_diffdiscount_merchant, null);
            TextView tv_mop_get = discountGroupView.findViewById(R.id.mop_get);
            TextView tv_pred_get = discountGroupView.findViewById(R.id.pred_get);
            TextView tv_enjoy_gouwuji = discountGroupView.findViewById(R.id.tv_enjoy_off_first);
            TextView tv_branch_other_offers = discountGroupView.findViewById(R.id.tv_branch_other_offers);
            View mid_lineView = discountGroupView.findViewById(R.id.mid_line);
            // A height of 0 collapses the mid_line divider in this card.
            ConstraintLayout.LayoutParams lineParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
            mid_lineView.setLayoutParams(lineParams);
            LinearLayout rlFather = discountGroupView.findViewById(R.id.father_merchants);
            // The concatenation turns the count into text. Passing a bare int to setText would be
            // treated as a string resource id.
            tv_mop_get.setText("" + (int) result + "");
            tv_pred_get.setText("1");


            // The number of samePercents entries fills the placeholder of branch_same_offers.
            tv_branch_other_offers.setText(getResources().getString(R.string.branch_same_offers, "" + response.getSamePercents().size() + ""));

            // A scaled value of 10 or more hides the line. A discount of "10", for example, ends
            // up as 10.
            if (percentF >= 10) {
                tv_enjoy_gouwuji.setVisibility(View.GONE);
            } else {
                // In English the line shows the amount taken off rather than the scaled value: 8.5
                // becomes 85, then 100 - 85 = 15, shown as "15%". For 9 the result is "10%". Other
                // languages receive 8.5 as it is.
                if (AppRpApplication.getLange().equals("en")){
                    String discountText = "";
                    if (percentF < 10){
                        percentF = percentF * 10;
                    }
                    double temp = 100-percentF;
                    discountText = numberFormat.format(temp) + "%";
                    tv_enjoy_gouwuji.setText(getResources().getString(R.string.enjoy_off_first, discountText));
                }else {
                    tv_enjoy_gouwuji.setText(getResources().getString(R.string.enjoy_off_first, "" + numberFormat.format(percentF)));
                }


            }


            // Builds one row per entry, each preceded by a 1px divider, so the card also has a
            // line above its first row.
            for (int j = 0; j < response.getSamePercents().size(); j++) {
                View merchantView = LayoutInflater.from(AtyBranchMerchant.this).inflate(R.layout.item_canexchange_merchant, null);
                TextView merchant_name = merchantView.findViewById(R.id.merchant_name);
                TextView merchant_address = merchantView.findViewById(R.id.merchant_address);
                ImageView merchant_icon = merchantView.findViewById(R.id.merchant_icon);
                RelativeLayout rlConnectMerchant = merchantView.findViewById(R.id.rl_connect_merchant);


                // A non-empty tag is appended in parentheses: name "Shop" with tag "B" gives
                // "Shop(B)".
                if (!ExampleUtil.isEmpty(response.getSamePercents().get(j).getTag())) {
                    merchant_name.setText(response.getSamePercents().get(j).getName() + "(" + response.getSamePercents().get(j).getTag() + ")");
                } else {
                    merchant_name.setText(response.getSamePercents().get(j).getName());
                }

                // The index is copied into an effectively final local so the anonymous listener
                // can capture it. The entry is looked up again from response when the click
                // happens.
                int finalJ = j;
                merchant_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page for this entry's id.
                        AtyMerchantDetail.actionStart(AtyBranchMerchant.this, response.getSamePercents().get(finalJ).getId());
                    }
                });

                // The plain address is set first. It stays as it is when neither the server
                // distance nor getDistance adds a distance suffix.
                merchant_address.setText(response.getSamePercents().get(j).getAddress());

                //获取距离
                //设置距离
                if (!ExampleUtil.isEmpty(response.getSamePercents().get(j).getDistance())) {
                    // Only the exact string "0" falls back to getDistance. "0.0" passes this test
                    // and is shown as "0.00m >".
                    if (!response.getSamePercents().get(j).getDistance().equals("0")) {
                        LogUtils.e("bean.getDistance()=" + response.getSamePercents().get(j).getDistance());
                        float distance = Float.parseFloat(response.getSamePercents().get(j).getDistance());
                        //保留两位小數
                        BigDecimal b1 = new BigDecimal(Float.toString(distance));
                        // ROUND_UP moves away from zero whenever anything is left over, so 0.451
                        // becomes 0.46.
                        double del1 = b1.setScale(2, BigDecimal.ROUND_UP).doubleValue();
                        if (del1 >= 1) {//展示得额单位为km
                            merchant_address.setText(response.getSamePercents().get(j).getAddress() + "  " + del1 + "km >");
                        } else {
                            double distace2 = del1 * 1000;//单位为m
                            LogUtils.e("distace*1000=" + distace2);
                            del1 = distace2;
                            BigDecimal b2 = new BigDecimal("" + del1);
                            merchant_address.setText(response.getSamePercents().get(j).getAddress() + "  " + b2.setScale(2, BigDecimal.ROUND_HALF_UP) + "m >");
                        }
                    } else {
                        //返回的distance字段 值为0的时候，需要自行计算
                        getDistance(merchant_address, response.getSamePercents().get(j).getAddress(), response.getSamePercents().get(j).getLat(), response.getSamePercents().get(j).getLng());
                    }
                } else {
                    //返回的distance字段 值为空的时候，需要自行计算
                    getDistance(merchant_address, response.getSamePercents().get(j).getAddress(), response.getSamePercents().get(j).getLat(), response.getSamePercents().get(j).getLng());

                }


                // The icon path is joined to a fixed image host. With no icon, Glide is not called
                // and the view keeps the image from the layout.
                String image_url = "";
                if (!ExampleUtil.isEmpty(response.getSamePercents().get(j).getIcon())) {
                    image_url = "https://images.example/" + response.getSamePercents().get(j).getIcon();
                }

                if (!ExampleUtil.isEmpty(response.getSamePercents().get(j).getIcon())) {
                    if (image_url.startsWith("http")) {
                        image_url = image_url.replace("http://", "https://");
                    }
                    // Glide ties the request to this activity's lifecycle.
                    Glide.with(AtyBranchMerchant.this).load(image_url).into(merchant_icon);
                }


                int finalJ1 = j;
                // Opens the dialer only when the entry has a phone number. Otherwise the tap does
                // nothing.
                rlConnectMerchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ExampleUtil.isEmpty(response.getSamePercents().get(finalJ1).getPhone())) {
                            callPhone(response.getSamePercents().get(finalJ1).getPhone());
                        }
                    }
                });
                // This entry's coordinates and address are copied into the shared fields before
                // showMap, so whichever app is picked navigates to this entry. An entry missing
                // either coordinate only writes a log.
                merchant_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ExampleUtil.isEmpty(response.getSamePercents().get(finalJ1).getLat()) || ExampleUtil.isEmpty(response.getSamePercents().get(finalJ1).getLng())) {
                            LogUtils.e("坐標為空");
                        } else {
                            mLat = response.getSamePercents().get(finalJ1).getLat();
                            mLng = response.getSamePercents().get(finalJ1).getLng();
                            merchantAddress = response.getSamePercents().get(finalJ1).getAddress();
                            showMap();
                            LogUtils.e("merchantAddress=" + merchantAddress);
                        }

                    }
                });

                // The divider is created in code: 1px high and light grey.
                View lineView = new View(AtyBranchMerchant.this);
                ConstraintLayout.LayoutParams lineParams2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1);
                lineView.setLayoutParams(lineParams2);
                lineView.setBackgroundColor(Color.parseColor("#F4F4F4"));
                rlFather.addView(lineView);
                rlFather.addView(merchantView);


            }
            // The card is added once all of its rows are attached.
            ll_same_offers_merchants.addView(discountGroupView);


        }

        //other
        if (response.getOtherPercents() != null && response.getOtherPercents().size() > 0) {
//循环遍历原始List，取出每一个对象
            List<OtherMerchantBean.OtherPercentsBean> originList = response.getOtherPercents();
            ArrayList<GroupDiffDiscountMerchant> groupList = new ArrayList<>();
            // Receives each group's list in map order. Its index i drives the card loop below and
            // the listeners' lookups.
            List<ArrayList<OtherMerchantBean.OtherPercentsBean>> itemSet = new ArrayList<>();

            // 1. 分组Map（key=percent，value=商家列表）
            Map<String, List<OtherMerchantBean.OtherPercentsBean>> groupedItems = new LinkedHashMap<>();
// 2. 遍历原始数据分组
            for (OtherMerchantBean.OtherPercentsBean item : originList) {
                // Groups are keyed by the percent string, so equal numbers written differently,
                // such as "0.5" and "0.50", form separate cards. LinkedHashMap keeps groups in
                // first-seen order: entries A, B, C with percents 0.5, 0.3, 0.5 give [0.5: A, C]
                // and then [0.3: B].
                String percent = item.getPercent();
                //如果percent存在  放到percent相同的list的后面
                if (groupedItems.containsKey(percent)) {
                    List<OtherMerchantBean.OtherPercentsBean> group = groupedItems.get(percent);
                    group.add(item);
                } else {//如果percent不存在  创建一个新的list
                    List<OtherMerchantBean.OtherPercentsBean> group = new ArrayList<>();
                    group.add(item);
                    groupedItems.put(percent, group);
                }
            }

// 3. 遍历分组结果
            for (Map.Entry<String, List<OtherMerchantBean.OtherPercentsBean>> entry : groupedItems.entrySet()) {
                GroupDiffDiscountMerchant groupMerchant = new GroupDiffDiscountMerchant();
                // Each group is created with one item, so get(0) always exists. Its discount and
                // percent head the card.
                String newDiscount = entry.getValue().get(0).getDiscount();
                String newPercent = entry.getValue().get(0).getPercent();
                groupMerchant.setDiscount(newDiscount);
                groupMerchant.setPercent(newPercent);
                groupList.add(groupMerchant);
                LogUtils.e("groupMerchant=" + groupMerchant.toString());
                // The cast holds because each group list is created as an ArrayList in the loop
                // above.
                itemSet.add((ArrayList<OtherMerchantBean.OtherPercentsBean>) entry.getValue());
            }
            LogUtils.e("临时" + "itemSet=" + itemSet.toString());
            LogUtils.e("临时" + "itemSet size=" + itemSet.size());
            LogUtils.e("临时" + "groupList=" + groupList.toString());
            LogUtils.e("临时" + "groupList size=" + groupList.size());

            // The container is made visible once, before all the group cards are appended.
            ll_other_offers_merchants.setVisibility(View.VISIBLE);
            for (int i = 0; i < itemSet.size(); i++) {
                //大的父类
                double percentF = Double.parseDouble(itemSet.get(i).get(0).getDiscount()) * 10;

                if (percentF % 10 == 0) {
                    percentF = (percentF / 10);
                }
                NumberFormat numberFormat = NumberFormat.getInstance();


                //个数
                double b = 1.0;
                double c = Double.parseDouble(itemSet.get(i).get(0).getPercent());
                double result = Math.ceil(b / c);

                View discountGroupView = LayoutInflater.from(AtyBranchMerchant.this).inflate(R.layout.item_diffdiscount_merchant, null);
                TextView tv_mop_get = discountGroupView.findViewById(R.id.mop_get);
                TextView tv_pred_get = discountGroupView.findViewById(R.id.pred_get);
                TextView tv_enjoy_gouwuji = discountGroupView.findViewById(R.id.tv_enjoy_off_first);
                TextView tv_branch_other_offers = discountGroupView.findViewById(R.id.tv_branch_other_offers);

                LinearLayout rlFather = discountGroupView.findViewById(R.id.father_merchants);
                View mid_lineView = discountGroupView.findViewById(R.id.mid_line);
                //如果上面有线 那么下面就不要上面的线了  如果上面没有线 也不销毁 只是隐藏起来
                if (ll_same_offers_merchants.getVisibility() != View.VISIBLE && i == 0){
                    mid_lineView.setVisibility(View.GONE);
                }

                // Here only exactly 10 hides the line, and there is no English branch: the scaled
                // value, such as 8.5, is passed in every language.
                if (percentF == 10) {
                    tv_enjoy_gouwuji.setVisibility(View.GONE);
                } else {
                    tv_enjoy_gouwuji.setText(getResources().getString(R.string.enjoy_off_first, "" + numberFormat.format(percentF)));
                }


                // Same ceil(1 / percent) count as above: "0.3" shows 4.
                tv_mop_get.setText("" + (int) result + "");
                tv_pred_get.setText("1");


                // The size of this group fills the placeholder of branch_other_offers.
                tv_branch_other_offers.setText(getResources().getString(R.string.branch_other_offers, "" + itemSet.get(i).size() + ""));


                // Each row goes into this group's card, preceded by its divider.
                for (int j = 0; j < itemSet.get(i).size(); j++) {
                    View merchantView = LayoutInflater.from(AtyBranchMerchant.this).inflate(R.layout.item_canexchange_merchant, null);
                    TextView merchant_name = merchantView.findViewById(R.id.merchant_name);
                    TextView merchant_address = merchantView.findViewById(R.id.merchant_address);
                    ImageView merchant_icon = merchantView.findViewById(R.id.merchant_icon);
                    RelativeLayout rlConnectMerchant = merchantView.findViewById(R.id.rl_connect_merchant);


                    if (!ExampleUtil.isEmpty(itemSet.get(i).get(j).getTag())) {
                        merchant_name.setText(itemSet.get(i).get(j).getName() + "(" + itemSet.get(i).get(j).getTag() + ")");
                    } else {
                        merchant_name.setText(itemSet.get(i).get(j).getName());
                    }

                    // Both indices are copied so the listener can find the entry in itemSet when
                    // clicked.
                    int finalI = i;
                    int finalJ = j;
                    merchant_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.e("其他优惠商家id=" + itemSet.get(finalI).get(finalJ).getId());
                            AtyMerchantDetail.actionStart(AtyBranchMerchant.this, itemSet.get(finalI).get(finalJ).getId());
                        }
                    });

                    // The plain address stays unless a distance is added below.
                    merchant_address.setText(itemSet.get(i).get(j).getAddress());

                    //获取距离
                    //设置距离
                    if (!ExampleUtil.isEmpty(itemSet.get(i).get(j).getDistance())) {
                        if (!itemSet.get(i).get(j).getDistance().equals("0")) {
                            LogUtils.e("bean.getDistance()=" + itemSet.get(i).get(j).getDistance());
                            float distance = Float.parseFloat(itemSet.get(i).get(j).getDistance());
                            //保留两位小數
                            BigDecimal b1 = new BigDecimal(Float.toString(distance));
                            double del1 = b1.setScale(2, BigDecimal.ROUND_UP).doubleValue();
                            if (del1 >= 1) {//展示得额单位为km
                                merchant_address.setText(itemSet.get(i).get(j).getAddress() + "  " + del1 + "km >");
                            } else {
                                double distace2 = del1 * 1000;//单位为m
                                LogUtils.e("distace*1000=" + distace2);
                                del1 = distace2;
                                BigDecimal b2 = new BigDecimal("" + del1);
                                merchant_address.setText(itemSet.get(i).get(j).getAddress() + "  " + b2.setScale(2, BigDecimal.ROUND_HALF_UP) + "m >");
                            }
                        } else {
                            //返回的distance字段 值为0的时候，需要自行计算
                            getDistance(merchant_address, itemSet.get(i).get(j).getAddress(), itemSet.get(i).get(j).getLat(), itemSet.get(i).get(j).getLng());
                        }
                    } else {
                        //返回的distance字段 值为空的时候，需要自行计算
                        getDistance(merchant_address, itemSet.get(i).get(j).getAddress(), itemSet.get(i).get(j).getLat(), itemSet.get(i).get(j).getLng());

                    }


                    String image_url = "";
                    // Same icon handling as above: with no icon, nothing is loaded.
                    if (!ExampleUtil.isEmpty(itemSet.get(i).get(j).getIcon())) {
                        image_url = "https://images.example/" + itemSet.get(i).get(j).getIcon();
                    }
                    //圖片加載
                    if (!ExampleUtil.isEmpty(itemSet.get(i).get(j).getIcon())) {
                        if (image_url.startsWith("http")) {
                            image_url = image_url.replace("http://", "https://");
                        }
                        Glide.with(AtyBranchMerchant.this).load(image_url).into(merchant_icon);
                    }


                    int finalI1 = i;

                    int finalJ1 = j;
                    // Opens the dialer only for a non-empty phone number.
                    rlConnectMerchant.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ExampleUtil.isEmpty(itemSet.get(finalI1).get(finalJ1).getPhone())) {
                                callPhone(itemSet.get(finalI1).get(finalJ1).getPhone());
                            }
                        }
                    });

                    // Writes the shared navigation fields from this group entry, then opens the
                    // app chooser popup.
                    merchant_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ExampleUtil.isEmpty(itemSet.get(finalI1).get(finalJ1).getLat()) || ExampleUtil.isEmpty(itemSet.get(finalI1).get(finalJ1).getLng())) {
                                LogUtils.e("坐標為空");
                            } else {
                                mLat = itemSet.get(finalI1).get(finalJ1).getLat();
                                mLng = itemSet.get(finalI1).get(finalJ1).getLng();
                                merchantAddress = itemSet.get(finalI1).get(finalJ1).getAddress();
                                showMap();
                                LogUtils.e("merchantAddress=" + merchantAddress);
                            }

                        }
                    });


                    // Light grey 1px divider placed before each row.
                    View lineView = new View(AtyBranchMerchant.this);
                    ConstraintLayout.LayoutParams lineParams2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1);
                    lineView.setLayoutParams(lineParams2);
                    lineView.setBackgroundColor(Color.parseColor("#F4F4F4"));
                    rlFather.addView(lineView);

                    rlFather.addView(merchantView);
                }
                // Group cards are appended in the map's first-seen order.
                ll_other_offers_merchants.addView(discountGroupView);
            }


        }
    }


    /**
     * Fallback when the server gives no usable distance: measures from the device position saved
     * under "LAT" and "LONG" in shared preferences to the entry's coordinates. If the entry or the
     * saved position lacks a coordinate, the text keeps only the address. Non-numeric values throw
     * NumberFormatException.
     */
    private void getDistance(TextView textView, String address, String lat, String lng) {
        if (!ExampleUtil.isEmpty(lat) && !ExampleUtil.isEmpty(lng)) {
            //纬度
            String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
            //经度
            String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
            LogUtils.e("mLatitude=" + mLatitude);
            LogUtils.e("mLongitude=" + mLongitude);
            if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                // MapUtil.getDistance receives longitude before latitude for each point, device
                // first. The result is treated as metres.
                double distance = MapUtil.getDistance(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude), Double.parseDouble(lng), Double.parseDouble(lat));
                // 2345.678 m is divided to 2.345678, rounded half up to 2.35 and shown as "2.35km
                // >". 856.4 m shows as "856.40m >".
                if (distance >= 1000) {
                    //注意distance的单位为m
                    BigDecimal b1 = new BigDecimal(distance / 1000);
                    double del1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    textView.setText(address + "  " + del1 + "km >");
                } else {
                    BigDecimal b1 = new BigDecimal("" + distance);
                    textView.setText(address + "  " + b1.setScale(2, BigDecimal.ROUND_HALF_UP) + "m >");
                }
                LogUtils.e("distance=" + distance);
            }

        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. The user still places the call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Builds a bottom popup that lists only the navigation apps found installed. Picking one
     * launches that app, then dismisses the popup and restores brightness. With none installed, a
     * toast is shown instead and the window is neither dimmed nor covered.
     */
    private void showMap() {

        // Closes a popup still open from an earlier tap before the field is replaced, and undims
        // the window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }

        popupView = View.inflate(this, R.layout.item_select_map, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Every dismissal path, including a tap outside or the back key, restores full brightness
        // here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
        // Together, a background drawable, focusable and outside-touchable let a tap outside the
        // popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);


        // Starts one parent height below and slides into place. The Y offset goes from 1f to 0f
        // relative to the parent, accelerating over 200 ms.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
        );
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);


        mTv1 = popupView.findViewById(R.id.tvTakePhoto);
        mTv2 = popupView.findViewById(R.id.tvSelectPhoto);
        mTv3 = popupView.findViewById(R.id.tvSelectPhoto3);
        mTv4 = popupView.findViewById(R.id.tvSelectPhoto4);

        // Only the first two rows get their text here. The other two keep the text from the
        // layout.
        mTv1.setText(getResources().getString(R.string.baidumap));
        mTv2.setText(getResources().getString(R.string.gaodemap));
        boolean isHasBaiDu = false;
        boolean isHasGaode = false;
        boolean isHasTencent = false;
        boolean isHasGoogle = false;


        // Each row is shown only when its package is found. isInstalled scans the full package
        // list on every call.
        if (!isInstalled("com.baidu.BaiduMap")) {
            //未安装百度
            mTv1.setVisibility(View.GONE);
        } else {
            isHasBaiDu = true;
            // Launches first and then dismisses. The dismiss listener also calls lighton; setting
            // alpha to 1 twice has the same effect as once.
            mTv1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    goToBaiduMap();
                    popupWindow.dismiss();
                    lighton();
                }
            });

        }

        if (!isInstalled("com.tencent.map")) {
            mTv3.setVisibility(View.GONE);
        } else {
            isHasTencent = true;
            mTv3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    goToTencentMap();
                    popupWindow.dismiss();
                    lighton();

                }
            });
        }

        if (!isInstalled("com.autonavi.minimap")) {
            mTv2.setVisibility(View.GONE);
        } else {
            isHasGaode = true;
            mTv2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    goToGaodeMap();
                    popupWindow.dismiss();
                    lighton();

                }
            });
        }
        if (!isInstalled("com.google.android.apps.maps")) {
            mTv4.setVisibility(View.GONE);
        } else {
            isHasGoogle = true;
            mTv4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    goToGoogleMap();
                    popupWindow.dismiss();
                    lighton();

                }
            });
        }

        /**
         * 地图app都没有安装的情况下，只给予提示，不展示地图的操作。
         */
        if ((isHasBaiDu | isHasGaode | isHasTencent | isHasGoogle)) {
            // Dimming happens only on the path that shows the popup, so the toast path leaves the
            // window as it is.
            lightoff();
            popupView.findViewById(R.id.tvSeleCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();

                }
            });
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                lighton();
            }


            // Shown at the bottom centre. The title view only supplies the window the popup is
            // attached to.
            popupWindow.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //添加动画
            popupView.startAnimation(animation);
        } else {
            ToastUtils.showShortToast("請確保您手機有第三方地圖app", AtyBranchMerchant.this);
        }
    }

    /**
     * 百度地图导航
     */
    private void goToBaiduMap() {
        // Repeats the installed check from showMap. A missing app gives a toast instead of
        // starting an intent.
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungbaidu));
        } else {

            Intent intent = new Intent();
            // mLat and mLng go in unconverted, latitude first, while the other apps receive
            // converted coordinates. The address is encoded so characters such as | or & cannot
            // break the query, and src carries this app's package name.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                    + mLat + "," + mLng + "|name:" + Uri.encode(merchantAddress)
                    + "&mode=driving&src=" + this.getPackageName()));

            startActivity(intent); // 启动调用
        }
    }

    /**
     * 自定义腾讯地图导航（腾讯地图）
     */
    private void goToTencentMap() {
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungtengxun));
        } else {
            // parseDouble throws if a stored coordinate is not numeric. The pair is converted with
            // MapUtil.BD2GCJ before the URI is built.
            double latitude = Double.parseDouble(mLat);
            double longitude = Double.parseDouble(mLng);

            LatLng gcjLatLng = MapUtil.BD2GCJ(new LatLng(latitude, longitude));
            // tocoord takes the converted latitude and longitude in that order; to takes the
            // encoded address.
            StringBuffer stringBuffer = new StringBuffer().append("qqmap://map/routeplan?type=drive")
                    .append("&tocoord=").append(gcjLatLng.latitude).append(",").append(gcjLatLng.longitude)
                    .append("&to="+Uri.encode(merchantAddress));
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
            startActivity(intent);

        }
    }


    /**
     * 高德地图导航
     */
    private void goToGaodeMap() {
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaungguge));
        } else {
            // Converted the same way as in goToTencentMap before the query is built.
            double latitude = Double.parseDouble(mLat);
            double longitude = Double.parseDouble(mLng);

            LatLng gcjLatLng = MapUtil.BD2GCJ(new LatLng(latitude, longitude));

            // dev=0 and style=2 are fixed query values. keywords takes the encoded address.
            StringBuffer stringBuffer = new StringBuffer().append("androidamap://navi?sourceApplication=").append("amap")
                    .append("&lat=").append(gcjLatLng.latitude)
                    .append("&lon=").append(gcjLatLng.longitude)
                    .append("&keywords=" + Uri.encode(merchantAddress))
                    .append("&dev=").append(0)
                    .append("&style=").append(2);

            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
            // setPackage restricts the intent to the app checked above, so no other handler or
            // chooser is offered.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
    }

    private void goToGoogleMap() {
        if (!isInstalled("com.google.android.apps.maps")) {
            ToastUtils.showShortToast(getResources().getString(R.string.anzhaunggoogle));
        } else {
            double latitude = Double.parseDouble(mLat);
            double longitude = Double.parseDouble(mLng);
            // Converted with JZLocationConverter.bd09ToWgs84 before building
            // google.navigation:q=latitude,longitude.
            JZLocationConverter.LatLng latLng = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(latitude,longitude));
            Uri gmmIntentUri = Uri.parse("google.navigation:q="+latLng.latitude+","+latLng.longitude);

//创建Intent对象，并设置Uri
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

//设置Intent的包名，以确保该Intent只在谷歌地图中被处理
            mapIntent.setPackage("com.google.android.apps.maps");

//启动新的Activity
            startActivity(mapIntent);

            // Logs both the stored and the converted coordinates for comparison.
            LogUtils.i("mLat="+mLat);
            LogUtils.i("mLng="+mLng);
            LogUtils.i("latLng.latitude="+latLng.latitude);
            LogUtils.i("latLng.longitude="+latLng.longitude);
        }
    }



    /**
     * Dims the whole activity window to 30% opacity behind the popup. Every dismissal path must
     * reach lighton or the screen stays dim; the dismiss listener in showMap covers this.
     */
    private void lightoff() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

    }

    private void lighton() {

        // Sets the window back to full opacity. Calling it again has no further effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


    /**
     * 判断手机是否有相对应的包名
     *
     * @param packageName
     * @return
     */
    private boolean isInstalled(String packageName) {
        // Linear search over the packages that PackageManager returns, with flags 0. A null list
        // gives false.
        boolean flag = false;
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


}
