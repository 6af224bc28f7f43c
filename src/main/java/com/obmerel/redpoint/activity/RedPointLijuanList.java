/*
 * Shows the current activity coupon list returned by the "merchant/0/activity" endpoint. initView
 * creates liwuList and binds the adapter to it, so it must run before initData starts the request.
 * The success callback then copies each entry into liwuList and notifies the adapter. An empty
 * view appears when no entries are held after either callback. Tapping the large image opens the
 * coupon list if the user is logged in, or the login screen otherwise, and then closes this
 * screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterRedpointCoupons;
import com.obmerel.redpoint.bean.RedPointCouponsBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.obmerel.redpoint.widget.decoration.RecycleViewDivider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class RedPointLijuanList extends BaseActivity {
    private AdapterRedpointCoupons adapterLiWuList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.big_img_check)
    ImageView bigImgCheck;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycler_red_coupons)
    RecyclerView recyclerRedCoupons;
    private String userId = "0";
    private List<RedPointCouponsBean.DataBean> liwuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpointlijuan_list);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
        initView();
        initData();
    }

    private void initData() {
        getRedpointCoupons();
    }

    /**
     * Appends to liwuList without clearing it, so calling this again adds the same entries a
     * second time.
     */
    public void getRedpointCoupons() {
        APPRestClient.get(ServiceUrlManager.getServiceAbsUrl("merchant/0/activity"), null, new APPResponseHandler<RedPointCouponsBean>(RedPointCouponsBean.class) {
            @Override
            public void onSuccess(RedPointCouponsBean result) {
                LogUtils.e(result.toString());
                // Each entry is rebuilt field by field into a new DataBean, and the adapter shows
                // only these copies.
                for (int i = 0; i < result.getData().size(); i++) {
                    RedPointCouponsBean.DataBean dataBean = new RedPointCouponsBean.DataBean();
                    dataBean.setId(result.getData().get(i).getId());
                    dataBean.setName(result.getData().get(i).getName());
                    dataBean.setMerchantType(result.getData().get(i).getMerchantType());
                    dataBean.setSendSort(result.getData().get(i).getSendSort());
                    dataBean.setSortIndex(result.getData().get(i).getSortIndex());
                    dataBean.setMerId(result.getData().get(i).getMerId());
                    dataBean.setType(result.getData().get(i).getType());
                    dataBean.setCreateTime(result.getData().get(i).getCreateTime());
                    dataBean.setSendEnd(result.getData().get(i).getSendEnd());
                    dataBean.setStartTime(result.getData().get(i).getStartTime());
                    dataBean.setStopTime(result.getData().get(i).getStopTime());
                    dataBean.setStartStatus(result.getData().get(i).getStartStatus());
                    dataBean.setUpdateTime(result.getData().get(i).getUpdateTime());
                    dataBean.setValidStart(result.getData().get(i).getValidStart());
                    dataBean.setValidEnd(result.getData().get(i).getValidEnd());
                    dataBean.setGifts(result.getData().get(i).getGifts());
                    dataBean.setRuleUrl(result.getData().get(i).getRuleUrl());
                    dataBean.setHeaderCover(result.getData().get(i).getHeaderCover());
                    liwuList.add(dataBean);
                }
                // The adapter holds a reference to liwuList, so a full data-set change notice is
                // enough to show the appended items.
                adapterLiWuList.notifyDataSetChanged();
                // The empty view is only ever made visible here, never hidden again by this class.
                if (liwuList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.e("onFailure errorMsg=" + errorMsg);
                // On failure the empty view appears only when no earlier load left entries in the
                // list.
                if (liwuList.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        liwuList = new ArrayList<>();
        // canScrollVertically returns false, so the RecyclerView does not scroll vertically on its
        // own.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerRedCoupons.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.colorbg)));
        recyclerRedCoupons.setLayoutManager(manager);
        adapterLiWuList = new AdapterRedpointCoupons(this, liwuList);
        recyclerRedCoupons.setAdapter(adapterLiWuList);
    }

    public static void actionStart(Context context) {
        UiSkip.startAty(context, RedPointLijuanList.class);
    }

    @OnClick({R.id.iv_back, R.id.big_img_check})
    public void onViewClicked(View view) {
        String token = SharedPreferencesUtil.getString(this, "USER_TOKEN");
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.big_img_check:
                // The choice depends on the login state at the moment of the tap. In both cases
                // this screen finishes after starting the next one.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(this, AtyLijuanList.class));
                } else {
                    startActivity(new Intent(this, LoginAndRegisterActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
