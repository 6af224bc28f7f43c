/*
 * Shows one mall item fetched by id, then either adds a single unit to the shopping cart or sends
 * that unit straight to checkout. actionStart puts only the id and the exchange flag into the
 * intent; onCreate reads them back, binds the views and requests the detail, whose success
 * callback fills the views and stores the bean in good. Both action buttons go through
 * addToShopCar, which first sends guests to login and drops fast repeat clicks. Buying then goes
 * to buyNow, which rebuilds the item as a one-row cart list for AtyReadyToPay and does nothing
 * until the detail request has succeeded.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.ShopCartBean;
import com.obmerel.redpoint.bean.ShopCartListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 积分商城商品详情（MallHomeBean）：加入购物车、立即购买/兑换
 */
public class AtyGoodsDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that actionStart writes and onCreate reads; both sides must use the same
     * key or the value is lost.
     */
    private static final String KEY_GOOD_ID = "KEY_GOOD_ID";
    private static final String KEY_IS_PRED_EXCHANGE = "KEY_IS_PRED_EXCHANGE";

    private String goodId;
    /**
     * When true, the cart button is hidden, the buy button is relabelled and buyNow forwards the
     * flag to AtyReadyToPay.
     */
    private boolean isPredExchange;
    /**
     * Null until the detail request succeeds; buyNow returns early while it is null.
     */
    private MallHomeBean good;
    private ImageView ivGoodsPic;
    private TextView tvGoodsName, tvMemberPrice, tvOriginPrice, tvSold, tvMerchantName, tvAddShopcar, tvBuyNow;

    /**
     * @param good 列表里的商品，详情总是按goodId重新请求，可为null
     */
    public static void actionStart(Context context, MallHomeBean good, String goodId, boolean isPredExchange) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GOOD_ID, goodId);
        bundle.putBoolean(KEY_IS_PRED_EXCHANGE, isPredExchange);
        UiSkip.startAty(context, AtyGoodsDetail.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // getBooleanExtra falls back to false, so a caller that omits the flag gets a normal
        // purchasable item; goodId is null when its extra is missing.
        goodId = getIntent().getStringExtra(KEY_GOOD_ID);
        isPredExchange = getIntent().getBooleanExtra(KEY_IS_PRED_EXCHANGE, false);
        ivGoodsPic = findViewById(R.id.iv_goods_pic);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvMemberPrice = findViewById(R.id.tv_member_price);
        tvOriginPrice = findViewById(R.id.tv_origin_price);
        tvSold = findViewById(R.id.tv_sold);
        tvMerchantName = findViewById(R.id.tv_merchant_name);
        tvAddShopcar = findViewById(R.id.tv_add_shopcar);
        tvBuyNow = findViewById(R.id.tv_buy_now);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvAddShopcar.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        //红点兑换商品不能加入购物车
        if (isPredExchange) {
            tvAddShopcar.setVisibility(View.GONE);
            tvBuyNow.setText(getResources().getString(R.string.redeem));
        }
        // The request starts after the listeners are set, so the buttons are live before good is
        // loaded; the null check in buyNow covers taps in that gap.
        getGoodDetail();
    }

    private void getGoodDetail() {
        ObmerelApi.goodDetail(goodId).subscribe(new ApiLoadingSubscriber<MallHomeBean>() {
            @Override
            protected void onApiRequestSuccess(MallHomeBean response, String msg) {
                // This is the bean that buyNow serialises, so checkout uses the same data the
                // screen shows.
                good = response;
                tvGoodsName.setText(response.getName());
                // Prices are shown exactly as returned, with only a "$ " prefix added and no
                // rounding.
                tvMemberPrice.setText("$ " + response.getMemberPrice());
                tvOriginPrice.setText("$ " + response.getOriginPrice());
                tvSold.setText(String.valueOf(response.getQuantitySold()));
                if (response.getMerchantsDetailDto() != null) {
                    tvMerchantName.setText(response.getMerchantsDetailDto().getName());
                }
                // Only a stock of exactly zero disables both buttons; because this runs after
                // onCreate, the out-of-stock text replaces the redeem label for exchange items.
                // Disabled views deliver no clicks, so neither action can start.
                if (response.getRemainStock() == 0) {
                    tvAddShopcar.setEnabled(false);
                    tvBuyNow.setEnabled(false);
                    tvBuyNow.setText(getResources().getString(R.string.mall_out_of_stock));
                }
                // Glide ties the load to this activity, so the request is dropped if the activity
                // is destroyed first.
                Glide.with(AtyGoodsDetail.this).load(ObmerelApi.getImageFullUrl(response.getCoverPic())).into(ivGoodsPic);
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_shopcar:
                addToShopCar(false);
                break;
            case R.id.tv_buy_now:
                addToShopCar(true);
                break;
        }
    }

    /**
     * 加入购物车（数量1，到店兑换）；立即购买/兑换直接结算这一件
     */
    private void addToShopCar(boolean toPay) {
        // Login is checked before the fast-click guard, so a guest is redirected on every tap,
        // even on quick repeats.
        if (!UserManager.getInstance().isLogin()) {
            LoginAndRegisterActivity.actionStart(this, "");
            return;
        }
        if (isFastClick()) {
            return;
        }
        // Buying skips the cart request; only the add-to-cart path calls addOrDeleteGoods.
        if (toPay) {
            buyNow();
            return;
        }
        // goodId must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException; each tap adds amount 1, and the two trailing zeros are the same
        // on every call from this screen.
        ObmerelApi.addOrDeleteGoods(Integer.parseInt(goodId), 1, 0, 0).subscribe(new ApiLoadingSubscriber<ShopCartBean>() {
            @Override
            protected void onApiRequestSuccess(ShopCartBean response, String msg) {
                LogUtils.d("addOrDeleteGoods orderId=" + response.getOrderId());
                // Posted only on success so subscribers refresh their cart count only when the
                // item was really added.
                EventBus.getDefault().post(BaseEvent.FRESH_SHOPCAR_NUM);
                ToastUtils.showShortToast(msg);
            }

            @Override
            protected void onApiRequestFailure(String msg) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    /**
     * 立即购买/兑换：一件商品直接进入结算（jumpWhere 0），红点兑换商品用红点结算（IS_PRED_MIXED）
     */
    private void buyNow() {
        // Covers taps made before the detail request succeeds, or after it has failed.
        if (good == null) {
            return;
        }
        Gson gson = new Gson();
        // Starts from the whole bean as a JSON tree and adds the cart-line names next to the
        // bean's own fields, so one object carries both the product's properties and the line
        // fields read back when the row is parsed.
        JsonObject item = gson.toJsonTree(good).getAsJsonObject();
        item.addProperty("goodsId", good.getId());
        item.addProperty("goodsName", good.getName());
        item.addProperty("goodsCoverPic", good.getCoverPic());
        item.addProperty("amount", 1);
        item.addProperty("selected", true);
        // Null usable-merchant list counts as 0; a list of three merchants gives 3.
        item.addProperty("canExchangeMerchantAmount", good.getUsableMerchants() == null ? 0 : good.getUsableMerchants().size());
        JsonArray goodsOrders = new JsonArray();
        goodsOrders.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("memberPrice", good.getMemberPrice());
        order.add("goodsOrders", goodsOrders);
        JsonObject row = new JsonObject();
        // Takes the merchant from the serialised merchantsDetailDto; Gson leaves null fields out
        // by default, so when the bean has none, item.get returns null and the row holds a JSON
        // null for merchant.
        row.add("merchant", item.get("merchantsDetailDto"));
        row.add("order", order);
        ArrayList<ShopCartListBean> rows = new ArrayList<>();
        // Parsing the hand-built tree produces a typed ShopCartListBean; Gson skips property names
        // that match no field.
        rows.add(gson.fromJson(row, ShopCartListBean.class));
        // The total is the member price of one unit because amount is 1; the zeros and empty
        // strings fill the other parameters with fixed values, and isPredExchange is passed
        // through.
        AtyReadyToPay.actionStart(this, rows, good.getMemberPrice(), 0, "", 0, "", "", 0, isPredExchange, "");
    }
}
