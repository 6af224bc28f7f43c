/*
 * Renders a list of coupon groups, one row per group, each with an optional header image, a title,
 * a rule link and a collapsible container of coupon cards. For every gift in the group,
 * onBindViewHolder inflates a new card. It styles the card by gift type, picks its state from
 * userGiftId and status, and shows progress according to sendType. Card clicks send a logged-out
 * user to login, open a detail screen, post events and close the Activity, or claim the coupon
 * over the network. On a successful claim the returned gift is written into the shared mData list
 * and only that row is re-bound. The adapter only reads and mutates the list it was given, and
 * notifyDataChaged replaces it.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLiJuanDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.bean.JuanListBean;
import com.obmerel.redpoint.bean.RedPointCouponsBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dialog.GetCouponsSucDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.CornerTransform;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each adapter position is one RedPointCouponsBean.DataBean group, and its gifts are drawn as
 * child views inside the row rather than as separate adapter items.
 */
public class AdapterRedpointCoupons extends RecyclerView.Adapter<AdapterRedpointCoupons.ViewHolder> {
    /**
     * Held by reference, not copied, so a successful claim changes the caller's list objects too.
     * Null is allowed and makes the adapter empty.
     */
    private List<RedPointCouponsBean.DataBean> mData;
    /**
     * Used to inflate views, resolve resources, start Glide loads and start activities. In the
     * "other" use path it is cast to Activity and finished, so it must be an Activity whenever
     * that path can run.
     */
    private Context mContext;

    public AdapterRedpointCoupons(Context context, List<RedPointCouponsBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the list because
     * getItemCount then returns 0.
     */
    public void notifyDataChaged(List<RedPointCouponsBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout and viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将布局文件和Item绑定
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redpoints_liquan,
                parent, false);
        // 实例化一个ViewHolder
        return new ViewHolder(view);
    }

    /**
     * All per-gift cards are rebuilt from scratch on every bind. The click listeners capture this
     * bind's position and holder, so they act on whatever group occupied this position when it was
     * bound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // 绑定，将数据和Item绑定，一样要绑定的同时，还要监听相应的事件，ViewHolder也能省去不少重复的代码
        if (mData == null) {
            // With no list there is nothing to draw; getItemCount already reports 0 in this case.
            return;
        }
        // Stays empty when the group has no header cover; in that case it is only logged.
        String banner = "";
        if (!ExampleUtil.isEmpty(mData.get(position).getHeaderCover())) {
            viewHolder.merchant_bagger.setVisibility(View.VISIBLE);
            if (!mData.get(position).getHeaderCover().trim().startsWith("http")) {
                banner = ("https://redpoint.oss-accelerate.aliyuncs.com/" + mData.get(position).getHeaderCover().trim());

            } else {
                banner = mData.get(position).getHeaderCover().trim();
            }
            if (banner.startsWith("http")) {
                banner = banner.replace("http://", "https://");
            }
            // skipMemoryCache means each rebind reloads the header from disk or network. The same
            // placeholder is used while loading and on error.
            Glide.with(mContext).asBitmap().load(banner)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.icon_occupation_large)
                    .error(R.drawable.icon_occupation_large)
                    .into(viewHolder.merchant_bagger);
        } else {
            // GONE rather than INVISIBLE, so a group without a cover takes no header space.
            viewHolder.merchant_bagger.setVisibility(View.GONE);
        }
        LogUtils.e("onBindViewHolder banner=" + banner);
        // Arrow and container are reset to the expanded state on every bind, because holders are
        // recycled. A group the user collapsed comes back expanded after it scrolls away and is
        // bound again.
        viewHolder.tvGroup.setText(mData.get(position).getName());
        viewHolder.shrink_iv.setImageResource(R.drawable.icon_red_up);
        viewHolder.contentFather.setVisibility(View.VISIBLE);
        // Opens the group's rule URL in the in-app web view; a null rule URL is passed through as
        // is.
        viewHolder.tvGroupin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.e("头部规则点击事件 規則url=" + mData.get(position).getRuleUrl());
                AtyWebview.actionStart(mContext, mData.get(position).getRuleUrl(), "",
                        null);
            }
        });
        // The toggle reads the container's current visibility, so it needs no stored flag and
        // works across repeated taps on the same holder.
        viewHolder.up_or_down_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.e("收缩");
                if (viewHolder.contentFather.getVisibility() == View.VISIBLE) {
                    viewHolder.shrink_iv.setImageResource(R.drawable.icon_red_down);
                    viewHolder.contentFather.setVisibility(View.GONE);
                } else {
                    viewHolder.shrink_iv.setImageResource(R.drawable.icon_red_up);
                    viewHolder.contentFather.setVisibility(View.VISIBLE);
                }
            }
        });
        // A recycled holder still contains the previous group's cards. Without this clear, every
        // rebind would append a second set of cards.
        if (viewHolder.contentFather.getChildCount() > 0) {
            viewHolder.contentFather.removeAllViews();
        }
        // getGifts() must be non-null for every group. One card is built and appended per gift, in
        // list order.
        for (int i = 0; i < mData.get(position).getGifts().size(); i++) {
            // These locals are captured by the card's click listener, so the listener sees the
            // gift's values from bind time.
            int type = mData.get(position).getGifts().get(i).getType();
            int status = mData.get(position).getGifts().get(i).getStatus();
            int userGiftId = mData.get(position).getGifts().get(i).getUserGiftId();
            int sendType = mData.get(position).getGifts().get(i).getSendType();
            int[] paymentTypes = mData.get(position).getGifts().get(i).getPaymentTypes();//仅限支付方式
            // Defaults to an empty string so that amount texts below never begin with "null".
            String valueUnit = "";
            if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getValueUnit())) {
                valueUnit = mData.get(position).getGifts().get(i).getValueUnit();
            }
            View item;
            // Inflated with no parent, so the card's root layout attributes are not applied. It
            // takes contentFather's default layout params when it is added at the end of the loop.
            item = LayoutInflater.from(mContext).inflate(R.layout.item_coupons_tiyan, null, false);
            Button useCouponsBtn = item.findViewById(R.id.use_coupons_btn);
            Button couponsTypeBtn = item.findViewById(R.id.coupons_type);
            ImageView imageView_circle = item.findViewById(R.id.imageView_circle);
            ImageView completeIv = item.findViewById(R.id.complete_iv);
            TextView tvName = item.findViewById(R.id.tv_name);
            TextView tvRuleTime = item.findViewById(R.id.tv_lirule);
            TextView userCondition = item.findViewById(R.id.user_condition_tv);
            LinearLayout numberImgLl = item.findViewById(R.id.number_img_ll);
            LinearLayout imgLl = item.findViewById(R.id.img_ll);
            RelativeLayout couponTypeLl = item.findViewById(R.id.coupon_type_ll);
            TextView imgText = item.findViewById(R.id.img_text);
            TextView reachUserCondition = item.findViewById(R.id.reach_user_condition);
            if (mData.size() > 0) {
                // Types 1–3 get an image card with a fixed 70×20 dp label. Types 4–5 get an amount
                // card with a centered label. Any other type matches neither branch and keeps the
                // layout's defaults.
                if (type == 1 || type == 2 || type == 3) {
                    if (type == 1) {
                        couponsTypeBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsTypeBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn));
                        couponsTypeBtn.setText(mContext.getResources().getString(R.string.tiyanjuan));
                    } else if (type == 2) {
                        couponsTypeBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsTypeBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn));
                        couponsTypeBtn.setText(mContext.getResources().getString(R.string.huanlingjuan));
                    } else if (type == 3) {
                        couponsTypeBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsTypeBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn));
                        couponsTypeBtn.setText(mContext.getResources().getString(R.string.huangoujuan));
                    }
                    // Width and height are forced in pixels through DensityUtil, overriding
                    // whatever the card layout declares for this label.
                    RelativeLayout.LayoutParams couponsTypeLp = (RelativeLayout.LayoutParams) couponsTypeBtn.getLayoutParams();
                    couponsTypeLp.width = DensityUtil.dp2px(70);
                    couponsTypeLp.height = DensityUtil.dp2px(20);
                    couponsTypeBtn.setLayoutParams(couponsTypeLp);
                    CornerTransform transformation = new CornerTransform(mContext, CornerTransform.dip2px(mContext, 5));
                    transformation.setExceptCorner(false, false, false, false);
                    // The gift image path is turned into a full URL by ObmerelApi.getImageFullUrl
                    // and drawn through the transformation built just above.
                    Glide.with(mContext).asBitmap().load(ObmerelApi.getImageFullUrl(mData.get(position).getGifts().get(i).getGiftImg()))
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.icon_occupation_small)
                            .error(R.drawable.icon_occupation_small)
                            .transform(transformation)
                            .into(imageView_circle);
                    // Whether or not showPrice is empty, a non-empty giftName is what ends up
                    // shown. Only with a non-empty showPrice and an empty name does the layout's
                    // own text stay.
                    if (ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getShowPrice())) {
                        tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                    } else {
                        if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getGiftName())) {
                            tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                        }
                    }
                    // The image block and the number block are mutually exclusive: image for types
                    // 1–3, number for types 4–5.
                    imgLl.setVisibility(View.VISIBLE);
                    numberImgLl.setVisibility(View.GONE);

                } else if (type == 4 || type == 5) {
                    if (type == 4) {
                        couponTypeLl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn_red));
                        couponsTypeBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsTypeBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                        couponsTypeBtn.setText(mContext.getResources().getString(R.string.lijianjuan));
                    } else if (type == 5) {
                        couponTypeLl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn_red));
                        couponsTypeBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsTypeBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                        couponsTypeBtn.setText(mContext.getResources().getString(R.string.manjianjuan));
                    }
                    RelativeLayout.LayoutParams couponsTypeLp = (RelativeLayout.LayoutParams) couponsTypeBtn.getLayoutParams();
                    // Only the horizontal centering rule is added here; the label keeps its
                    // layout-defined size, unlike types 1–3.
                    couponsTypeLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    couponsTypeBtn.setLayoutParams(couponsTypeLp);
                    // A non-empty giftName always wins. Otherwise, with useCondition 0, valueUnit
                    // "U" and reduceAmount 10, get_off receives "U10". With useCondition 100 it
                    // uses get_off_when_over with "U100" and 10.
                    if (mData.get(position).getGifts().get(i).getUseCondition() == 0) {
                        if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getGiftName())) {
                            tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                        } else {
                            tvName.setText(mContext.getResources().getString(R.string.get_off,
                                    valueUnit + mData.get(position).getGifts().get(i).getReduceAmount()));
                        }

                    } else {
                        if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getGiftName())) {
                            tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                        } else {
                            tvName.setText(mContext.getResources().getString(R.string.get_off_when_over, valueUnit + mData.get(position).getGifts().
                                            get(i).getUseCondition(),
                                    mData.get(position).getGifts().get(i).getReduceAmount()));

                        }
                    }
                    imgLl.setVisibility(View.GONE);
                    numberImgLl.setVisibility(View.VISIBLE);
                    // The amount is shown without valueUnit. This text is later read back from the
                    // view and sent in UserCouPonsEvent.
                    imgText.setText(mData.get(position).getGifts().get(i).getReduceAmount() + "");
                }
            }
            int reachCondition = 0;
            if (mData.get(position).getGifts().get(i).getReachCondition() != null) {
                // reachCondition must be numeric text. It is truncated toward zero, so "37.8"
                // becomes 37, and a null value leaves it at 0.
                reachCondition = (int) Double.parseDouble(mData.get(position).getGifts().get(i).getReachCondition());
            }

            // Kept as float so that the percentage divisions below are floating-point rather than
            // integer; with ints, 37/50 would give 0.
            float reached = reachCondition;
            // A non-zero userGiftId marks a gift the user already holds. The card shows the
            // validity end, a filled "use" button and the completion icon, and the progress line
            // is hidden.
            if (userGiftId != 0) {
                tvRuleTime.setVisibility(View.VISIBLE);
                // validEnd is treated as epoch milliseconds; if it cannot be parsed, changeTime
                // returns "" and only the prefix is shown.
                tvRuleTime.setText(mContext.getResources().getString(R.string.youxiaoqizhi) + changeTime(mData.get(position).getGifts().get(i).getValidEnd() + ""));
                userCondition.setTextColor(mContext.getResources().getColor(R.color.gray));
                useCouponsBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_red));
                useCouponsBtn.setText(mContext.getResources().getString(R.string.shiyong));
                useCouponsBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng));
                reachUserCondition.setVisibility(View.GONE);
                completeIv.setVisibility(View.VISIBLE);
                // useCondition 0 shows the free-redeem text; otherwise valueUnit "U" with
                // useCondition 100 gives spend_over_use an argument of "U100".
                if (mData.get(position).getGifts().get(i).getUseCondition() == 0) {
                    userCondition.setText(mContext.getResources().getString(R.string.free_to_redeem));
                } else {
                    userCondition.setText(mContext.getResources().getString(R.string.spend_over_use,
                            valueUnit + mData.get(position).getGifts().get(i).getUseCondition()));
                }
            } else {

                // For gifts the user does not hold, status 5 means claimable now (red outlined
                // claim button). Every other status is shown as pending, with a grey button and
                // progress toward the send condition.
                if (status == 5) {
                    //未领取
                    userCondition.setTextColor(mContext.getResources().getColor(R.color.red));
                    useCouponsBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                    useCouponsBtn.setText(mContext.getResources().getString(R.string.lingqu));
                    useCouponsBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                    reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng));
                    reachUserCondition.setVisibility(View.GONE);
                    if (mData.get(position).getGifts().get(i).getUseCondition() == 0) {
                        userCondition.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    } else {
                        userCondition.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + mData.get(position).getGifts().get(i).getUseCondition()));
                    }
                } else {
                    //待领取
                    tvRuleTime.setVisibility(View.GONE);
                    // tvRuleTime was hidden just above, and is shown again only if payment-method
                    // restrictions exist.
                    userCondition.setTextColor(mContext.getResources().getColor(R.color.red));
                    useCouponsBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_grey2));
                    useCouponsBtn.setText(mContext.getResources().getString(R.string.dailingqu));
                    useCouponsBtn.setTextColor(mContext.getResources().getColor(R.color.gray));
                    // sendType 0 and 2 select their own wording, and every other value uses the
                    // spend_over_get text. The progress line below handles only 0, 1 and 2.
                    if (sendType == 0) {
                        userCondition.setText(mContext.getResources().getString(R.string.spend_overtimes_get, mData.get(position).getGifts().get(i).getSendCondition() + ""));
                    } else if (sendType == 2) {
                        userCondition.setText(mContext.getResources().getString(R.string.get_condition_once, valueUnit +
                                mData.get(position).getGifts().get(i).getSendCondition()));
                    } else {
                        userCondition.setText(mContext.getResources().getString(R.string.spend_over_get, valueUnit +
                                mData.get(position).getGifts().get(i).getSendCondition()));
                    }
                    // For sendType 0 the progress is a count. reached 5 against sendCondition 3
                    // shows "3/3". reached 2 against 3 shows the raw reachCondition text, "2/3".
                    // When reached equals the condition, the raw text is shown too, so "37.8"
                    // would appear untruncated there.
                    if (sendType == 0) {
                        if (reached > mData.get(position).getGifts().get(i).getSendCondition()) {

                            reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + mData.get(position).getGifts().get(i).getSendCondition() + "/" + mData.get(position).getGifts().get(i).getSendCondition());
                        } else {
                            if (mData.get(position).getGifts().get(i).getReachCondition() != null) {
                                reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + mData.get(position).getGifts().get(i).getReachCondition() + "/" + mData.get(position).getGifts().get(i).getSendCondition());
                            } else {
                                reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + 0 + "/" + mData.get(position).getGifts().get(i).getSendCondition());
                            }
                        }
                    } else if (sendType == 1) {
                        // getInstance uses the default locale, so the decimal and grouping symbols
                        // follow the device settings.
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        // Progress above the condition is capped at 100%. Otherwise it is reached /
                        // sendCondition * 100, so 37 against 50 shows "74" and 2 against 3 shows
                        // "66.67".
                        if (reached > mData.get(position).getGifts().get(i).getSendCondition()) {
                            reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + 100 + "%");
                        } else {
                            reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + numberFormat.format(reached / mData.get(position).getGifts().get(i).getSendCondition() * 100)
                                    + "%");
                        }
                    } else if (sendType == 2) {
                        // Same calculation as sendType 1; with sendCondition 0, any positive
                        // progress takes the 100% branch.
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        if (reached > mData.get(position).getGifts().get(i).getSendCondition()) {

                            reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + 100 + "%");
                        } else {
                            reachUserCondition.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + numberFormat.format(reached / mData.get(position).getGifts().get(i).getSendCondition() * 100)
                                    + "%");
                        }
                    }
                    // A non-empty restriction list replaces the rule-time line with a red payment
                    // note. Codes 1, 2, 5 and 15 each add their label plus a space, and other
                    // codes add nothing. For example, [1, 2] gives "(僅限微信 支付宝 付款)".
                    if (paymentTypes != null && paymentTypes.length > 0) {
                        tvRuleTime.setVisibility(View.VISIBLE);
                        LogUtils.e("payment_type size=" + paymentTypes.length);
                        StringBuffer paymentTypeStr = new StringBuffer();
                        for (int k = 0; k < paymentTypes.length; k++) {
                            LogUtils.e("payment_type=" + paymentTypes[k]);
                            switch (paymentTypes[k]) {
                                case 1: {
                                    paymentTypeStr.append("微信" + " ");
                                }
                                break;
                                case 2: {
                                    paymentTypeStr.append("支付宝" + " ");
                                }
                                break;
                                case 5: {
                                    paymentTypeStr.append("银行卡" + " ");
                                }
                                break;
                                case 15: {
                                    paymentTypeStr.append("工銀e支付" + " ");
                                }
                                break;
                            }
                        }
                        tvRuleTime.setText("(僅限" + paymentTypeStr.toString() + "付款)");
                        tvRuleTime.setTextColor(mContext.getResources().getColor(R.color.red));

                    }
                }
            }
            // These effectively final locals let the anonymous listener capture per-gift values
            // from the loop.
            int finalI = i;
            // Captured with finalI so that the listener can pass the gift's use condition into the
            // detail bean.
            int useCondition = mData.get(position).getGifts().get(i).getUseCondition();
            // The login check comes first, so a logged-out user is only sent to login and no
            // coupon action runs.
            useCouponsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isLogin = UserManager.getInstance().isLogin();
                    if (!isLogin) {
                        LoginAndRegisterActivity.actionStart(mContext, "");
                        return;
                    }
                    // Held gifts are routed by type. Types 1–2 with useCondition 0, and every
                    // type-3 gift, open the detail screen. Anything else posts events and closes
                    // the current Activity.
                    if (userGiftId != 0) {//使用，返回首页
                        if (useCondition == 0 && (type == 1 || type == 2)) {//体验券或免费换领券
                            // The bean is filled from the gift as it was at bind time. The
                            // exchange code is copied only when present, and most other fields are
                            // stringified with + "".
                            JuanListBean liJuanBean = new JuanListBean();
                            liJuanBean.setCreateTime(mData.get(position).getGifts().get(finalI).getCreateTime() + "");
                            liJuanBean.setDetailImg(mData.get(position).getGifts().get(finalI).getGiftImg() + "");
                            liJuanBean.setGiftDetailImg(mData.get(position).getGifts().get(finalI).getGiftDetailImg() + "");
                            if (mData.get(position).getGifts().get(finalI).getExchangeCode() != null) {
                                liJuanBean.setExchangeCode(mData.get(position).getGifts().get(finalI).getExchangeCode() + "");
                            }
                            liJuanBean.setUserGiftId(mData.get(position).getGifts().get(finalI).getUserGiftId() + "");
                            liJuanBean.setGetTime(mData.get(position).getGifts().get(finalI).getValidStart() + "");
                            liJuanBean.setId(mData.get(position).getGifts().get(finalI).getId());
                            liJuanBean.setName(mData.get(position).getGifts().get(finalI).getGiftName());
                            liJuanBean.setValidTime(mData.get(position).getGifts().get(finalI).getValidEnd() + "");
                            liJuanBean.setMerchantName(mData.get(position).getGifts().get(finalI).getMerName());
                            liJuanBean.setStatus(mData.get(position).getGifts().get(finalI).getStatus());
                            liJuanBean.setImg(mData.get(position).getGifts().get(finalI).getGiftImg());
                            liJuanBean.setType(mData.get(position).getGifts().get(finalI).getType());
                            liJuanBean.setUseCondition(useCondition + "");
                            // An empty showPrice is replaced by the free-redeem text, so the
                            // detail screen always receives a display price.
                            if (ExampleUtil.isEmpty(mData.get(position).getGifts().get(finalI).getShowPrice())) {
                                liJuanBean.setShowPrice(mContext.getResources().getString(R.string.free_to_redeem));
                            } else {
                                liJuanBean.setShowPrice(mData.get(position).getGifts().get(finalI).getShowPrice());
                            }
                            AtyLiJuanDetail.actionStart(mContext, liJuanBean, 0, "MAIN");

                        } else if (type == 3) {
                            JuanListBean juanListBean = new JuanListBean();
                            juanListBean.setCreateTime(mData.get(position).getGifts().get(finalI).getCreateTime() + "");
                            juanListBean.setDetailImg(mData.get(position).getGifts().get(finalI).getGiftImg() + "");
                            juanListBean.setGiftDetailImg(mData.get(position).getGifts().get(finalI).getGiftDetailImg() + "");
                            if (mData.get(position).getGifts().get(finalI).getExchangeCode() != null) {
                                juanListBean.setExchangeCode(mData.get(position).getGifts().get(finalI).getExchangeCode() + "");
                            }
                            juanListBean.setUserGiftId(mData.get(position).getGifts().get(finalI).getUserGiftId() + "");
                            juanListBean.setGetTime(mData.get(position).getGifts().get(finalI).getValidStart() + "");
                            juanListBean.setId(mData.get(position).getGifts().get(finalI).getId());
                            juanListBean.setName(mData.get(position).getGifts().get(finalI).getGiftName());
                            juanListBean.setValidTime(mData.get(position).getGifts().get(finalI).getValidEnd() + "");
                            juanListBean.setMerchantName(mData.get(position).getGifts().get(finalI).getMerName());
                            juanListBean.setStatus(mData.get(position).getGifts().get(finalI).getStatus());
                            juanListBean.setImg(mData.get(position).getGifts().get(finalI).getGiftImg());
                            juanListBean.setType(mData.get(position).getGifts().get(finalI).getType());
                            juanListBean.setUseCondition(useCondition + "");
                            if (ExampleUtil.isEmpty(mData.get(position).getGifts().get(finalI).getShowPrice())) {
                                juanListBean.setShowPrice(mContext.getResources().getString(R.string.free_to_redeem));
                            } else {
                                juanListBean.setShowPrice(mData.get(position).getGifts().get(finalI).getShowPrice());
                            }
                            AtyLiJuanDetail.actionStart(mContext, juanListBean, 0, "MAIN");
                        } else {//其他
                            // Two events are posted in order: the plain USER_COUPONS marker, then
                            // a UserCouPonsEvent. The event's name, amount, rule-time and
                            // condition texts are read back from this card's views, so they match
                            // what the card displays.
                            EventBus.getDefault().post(BaseEvent.USER_COUPONS);
                            EventBus.getDefault().post(new UserCouPonsEvent(tvName.getText().toString(), mData.get(position).getGifts().get(finalI).getGiftImg(), imgText.getText().toString(), type, mData.get(position).getGifts().get(finalI).getUserGiftId(), tvRuleTime.getText().toString(),
                                    mData.get(position).getGifts().get(finalI).getUseDesc(), userCondition.getText().toString(), mData.get(position).getGifts().get(finalI).getMerId(), mData.get(position).getName(), "MAIN"));
                            ((Activity) mContext).finish();
                        }
                    } else {
                        // Only status 5 does anything for gifts the user does not hold; tapping a
                        // pending card has no effect.
                        if (status == 5) {//立即领取
                            // The claim request is keyed by the group's merId and the gift's id.
                            // ApiLoadingSubscriber routes the result to one of the two callbacks
                            // below.
                            ObmerelApi.getPlatformCoupons(mData.get(position).getMerId(), mData.get(position).getGifts().get(finalI).getId())
                                    .subscribe(new ApiLoadingSubscriber<RedPointCouponsBean.DataBean.GiftsBean>() {
                                        @Override
                                        protected void onApiRequestSuccess(RedPointCouponsBean.DataBean.GiftsBean giftsBean, String successMessage) {
                                            LogUtils.e("mData size=" + mData.get(position).getGifts().size());
                                            new GetCouponsSucDialog(mContext).show();
                                            RedPointCouponsBean.DataBean bean = mData.get(position);
                                            bean.getGifts().set(finalI, giftsBean);
                                            replaceAll(mData, mData.get(position), bean);
                                            // Re-binds only this row, so its cards are rebuilt
                                            // from the updated gifts list.
                                            notifyItemChanged(position);
                                            LogUtils.e("mData notifyItemChanged size=" + mData.get(position).getGifts().size());
                                        }

                                        @Override
                                        protected void onApiRequestFailure(String errorMessage) {
                                            // The failure text from the API layer is shown as is,
                                            // and the list is left unchanged.
                                            ToastUtils.showShortToast(errorMessage);
                                        }
                                    });
                        }
                    }
                }
            });
            // Cards are appended in gift order, after the container was cleared at the start of
            // the bind.
            viewHolder.contentFather.addView(item);
        }
    }

    /**
     * Sets every index whose element equals oldVal, so in [a, b, a] both indexes 0 and 2 are
     * replaced. oldVal must be non-null because equals is called on it. Passing the same object as
     * both old and new leaves the list contents unchanged.
     */
    private static <E> void replaceAll(List<E> list, E oldVal, E newVal) {
        for (int i = 0; i < list.size(); i++) {
            if (oldVal.equals(list.get(i)))
                list.set(i, newVal);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, which matches the early return in onBindViewHolder.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Parses the string as epoch milliseconds and formats it with DateUtils.FORMAT_SHORT. Any
     * parse failure, such as input "null" or "abc", is caught and returns an empty string.
     */
    private String changeTime(String time) {
        String dateText = "";
        try {
            Date date = new Date(Long.valueOf(time));
            dateText = DateUtils.format(date, DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + dateText + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateText;
    }

    /**
     * Layout params are reassigned only when the width or height differs, which avoids an extra
     * layout pass. The view must already have layout params, or getLayoutParams returns null.
     */
    public void setViewLayoutParams(View view, int nWidth, int nHeight) {
        ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
        if (layoutparams.height != nHeight || layoutparams.width != nWidth) {
            layoutparams.width = nWidth;
            layoutparams.height = nHeight;
            view.setLayoutParams(layoutparams);
        }
    }

    /**
     * 获取屏幕可显示部分的宽度(px)，不包括虚拟功能键
     *
     * @param context
     * @return
     */
    public int getScreenWidth(Context context) {
        // getMetrics fills displayMetrics with the default display's usable area, per the note
        // below.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        /**
         * public void getRealMetrics (DisplayMetrics outMetrics)和
         * public Point getRealSize (Point outSize)，用于获取屏幕的真实宽和高，这里面会把虚拟键的高度加上
         *
         * public void getMetrics (DisplayMetrics outMetrics)和
         * public void getSize (Point outSize)，用于获取屏幕可显示部分的宽和高，这里面不会把虚拟键的高度加上
         *
         */
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The width follows the current orientation, so it changes when the device rotates.
        return displayMetrics.widthPixels;

    }

    /**
     * Caches the row's views once per holder, so rebinding does not repeat findViewById.
     * contentFather is the container that onBindViewHolder clears and refills with gift cards.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvGroup;
        public final TextView tvGroupin;
        public final RelativeLayout group;
        public final LinearLayout contentFather;
        public final LinearLayout father_ll;
        public final LinearLayout up_or_down_ll;
        public final ImageView shrink_iv;
        public final ImageView merchant_bagger;


        /**
         * Every id must exist in item_redpoints_liquan; a missing one leaves its field null and
         * fails when it is first used during bind.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            tvGroup = (TextView) convertView.findViewById(R.id.tv_group);
            tvGroupin = (TextView) convertView.findViewById(R.id.tv_groupin);
            group = (RelativeLayout) convertView.findViewById(R.id.group);
            contentFather = (LinearLayout) convertView.findViewById(R.id.content_father);
            father_ll = convertView.findViewById(R.id.father_ll);
            up_or_down_ll = convertView.findViewById(R.id.up_or_down_ll);
            shrink_iv = convertView.findViewById(R.id.shrink_iv);
            merchant_bagger = convertView.findViewById(R.id.merchant_bagger);
        }
    }
}
