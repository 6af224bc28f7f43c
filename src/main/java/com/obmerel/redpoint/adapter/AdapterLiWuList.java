/*
 * Shows merchant groups, each holding a list of gifts or coupons, in a RecyclerView. Each bind
 * fills a group row with its name, a rule link and a collapsible container. It then inflates one
 * coupon row per gift into that container and styles the row from the gift's type, claim state and
 * send rule. The coupon button routes by login and claim state. It can open the login screen or a
 * detail screen, post EventBus events and close the host activity, or send a claim request whose
 * result is written back into the shared list before the group row is rebound.
 */
package com.obmerel.redpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obmerel.redpoint.bean.JuanBean;
import com.obmerel.redpoint.bean.JuanListBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeMerchantDetail;
import com.obmerel.redpoint.dialog.GetCouponsSucDialog;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.GlideRoundTransform;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One adapter position is one JuanBean group. Its gifts are not separate RecyclerView items but
 * child views rebuilt inside the group row, so the item count is the number of groups, not the
 * number of coupons.
 */
public class AdapterLiWuList extends RecyclerView.Adapter<AdapterLiWuList.ViewHolder> {
    /**
     * Held by reference, not copied. The claim success callback writes into it, and
     * notifyDataChaged swaps it for a new list.
     */
    private List<JuanBean> mData;
    /**
     * Used to inflate coupon rows, read resources, load images with Glide and start screens. The
     * redeem path casts it to Activity, so that click only works when it is one.
     */
    private Context mContext;

    public AdapterLiWuList(Context context, List<JuanBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Keeps the caller's list itself and redraws every row, so later changes the caller makes to
     * that list show up on the next bind.
     */
    public void notifyDataChaged(List<JuanBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one group row per position; its coupon rows are added later, during binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liquan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // With no list, binding leaves the row as it was.
        if (mData == null) {
            return;
        }

        viewHolder.tvGroup.setText(mData.get(position).getName());
        //商家分类-规则说明点击事件
        viewHolder.tvGroupin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule URL is read from mData when the click happens, not when the row is
                // bound, so it reflects the list at that moment.
                LogUtils.e("头部规则点击事件 規則url=" + mData.get(position).getRuleUrl());
                AtyWebview.actionStart(mContext, mData.get(position).getRuleUrl(), "", null);
            }
        });

        //展开和收起
        viewHolder.up_or_down_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("收缩");
                // The expanded or collapsed state lives only in the container's visibility.
                // Binding never resets it, so a recycled holder keeps whatever state its previous
                // group had.
                if (viewHolder.contentFather.getVisibility() == View.VISIBLE) {
                    viewHolder.shrink_iv.setImageResource(R.drawable.icon_red_down);
                    viewHolder.contentFather.setVisibility(View.GONE);
                } else {
                    viewHolder.shrink_iv.setImageResource(R.drawable.icon_red_up);
                    viewHolder.contentFather.setVisibility(View.VISIBLE);
                }

            }
        });

        // Holders are reused, so the coupon rows from the previous bind are removed first. Without
        // this step every rebind would append another full set of gifts.
        if (viewHolder.contentFather.getChildCount() > 0) {
            viewHolder.contentFather.removeAllViews();
        }
        // Adds one coupon row per gift. An empty gift list leaves the container empty, and a null
        // gift list throws when size is called.
        for (int i = 0; i < mData.get(position).getGifts().size(); i++) {

            // A missing or empty unit becomes "", so text built as valueUnit plus an amount shows
            // just the number.
            String valueUnit = "";
            if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getValueUnit())) {
                valueUnit = mData.get(position).getGifts().get(i).getValueUnit();
            }
            // These values are taken once per gift and captured by the click listener below, so
            // the listener sees the gift as it was at bind time.
            int type = mData.get(position).getGifts().get(i).getType();
            int couponsStatus = mData.get(position).getGifts().get(i).getStatus();
            int userGiftId = mData.get(position).getGifts().get(i).getUserGiftId();
            int sendType = mData.get(position).getGifts().get(i).getSendType();
            int[] paymentTypes = mData.get(position).getGifts().get(i).getPaymentTypes();

            // Inflated with no parent, so the root's layout attributes from the XML are dropped
            // and the container's default params apply when the row is added at the end of the
            // loop.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupons_tiyan, null, false);
            final Button useCouponsBtn = view.findViewById(R.id.use_coupons_btn);
            final Button couponsType = view.findViewById(R.id.coupons_type);
            final ImageView couponsImg = view.findViewById(R.id.imageView_circle);
            final ImageView completeIv = view.findViewById(R.id.complete_iv);
            final TextView tvName = view.findViewById(R.id.tv_name);
            final TextView tvLirule = view.findViewById(R.id.tv_lirule);
            final TextView userConditionTv = view.findViewById(R.id.user_condition_tv);
            final LinearLayout numberImgLl = view.findViewById(R.id.number_img_ll);
            final LinearLayout imgLl = view.findViewById(R.id.img_ll);
            final RelativeLayout couponsTypeLl = view.findViewById(R.id.coupon_type_ll);
            final TextView imgTextTv = view.findViewById(R.id.img_text);
            final TextView reachUserConditionTv = view.findViewById(R.id.reach_user_condition);


            if (mData.size() > 0) {
                // Types 1 to 3 get an image card with a fixed-size label, and types 4 and 5 get a
                // number card. Any other type matches neither branch, so its row keeps the layout
                // defaults for label, name and cards.
                if (type == 1 || type == 2 || type == 3) {
                    if (type == 1) {
                        couponsType.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn));
                        couponsType.setText(mContext.getResources().getString(R.string.tiyanjuan));
                    } else if (type == 2) {
                        couponsType.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn));
                        couponsType.setText(mContext.getResources().getString(R.string.huanlingjuan));
                    } else if (type == 3) {
                        couponsType.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsType.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn));
                        couponsType.setText(mContext.getResources().getString(R.string.huangoujuan));
                    }
                    // Fixes the label at 70 by 20 dp, converted to pixels by DensityUtil.
                    RelativeLayout.LayoutParams couponsTypeLp = (RelativeLayout.LayoutParams) couponsType.getLayoutParams();
                    couponsTypeLp.width = DensityUtil.dp2px(70);
                    couponsTypeLp.height = DensityUtil.dp2px(20);
                    couponsType.setLayoutParams(couponsTypeLp);

                    String giftImgUrl = ObmerelApi.getImageFullUrl(mData.get(position).getGifts().get(i).getGiftImg());
                    Glide.with(mContext).asBitmap().load(giftImgUrl).apply(new RequestOptions().transform(new GlideRoundTransform(4)))
                            .placeholder(R.drawable.icon_occupation_small)
                            .error(R.drawable.icon_occupation_small)
                            .into(couponsImg);
                    // The gift name is shown in every case except one. When showPrice is non-empty
                    // and the gift name is empty, tvName keeps the layout's text.
                    if (ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getShowPrice())) {
                        tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                    } else {
                        if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getGiftName())) {
                            tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                        }
                    }
                    imgLl.setVisibility(View.VISIBLE);
                    numberImgLl.setVisibility(View.GONE);
                } else if (type == 4 || type == 5) {
                    if (type == 4) {
                        couponsTypeLl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn_red));
                        couponsType.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                        couponsType.setText(mContext.getResources().getString(R.string.lijianjuan));
                    } else if (type == 5) {
                        couponsTypeLl.setBackground(mContext.getResources().getDrawable(R.drawable.bg_merchant_coupon_btn_red));
                        couponsType.setTextColor(mContext.getResources().getColor(R.color.red));
                        couponsType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                        couponsType.setText(mContext.getResources().getString(R.string.manjianjuan));
                    }

                    // Centres the label in its parent instead of giving it the fixed size used for
                    // types 1 to 3.
                    RelativeLayout.LayoutParams couponsTypeLp = (RelativeLayout.LayoutParams) couponsType.getLayoutParams();
                    couponsTypeLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    couponsType.setLayoutParams(couponsTypeLp);
                    // A non-empty gift name always wins; otherwise the text is built from the
                    // amounts. With valueUnit "$", useCondition 100 and reduceAmount 20, the else
                    // branch passes "$100" and 20 to get_off_when_over. With useCondition 0, "$20"
                    // goes to get_off instead.
                    if (mData.get(position).getGifts().get(i).getUseCondition() == 0) {
                        if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getGiftName())) {
                            tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                        } else {
                            tvName.setText(mContext.getResources().getString(R.string.get_off, valueUnit + mData.get(position).getGifts().get(i).getReduceAmount()));
                        }
                    } else {
                        if (!ExampleUtil.isEmpty(mData.get(position).getGifts().get(i).getGiftName())) {
                            tvName.setText(mData.get(position).getGifts().get(i).getGiftName());
                        } else {
                            tvName.setText(mContext.getResources().getString(R.string.get_off_when_over, valueUnit + mData.get(position).getGifts().get(i).getUseCondition(), mData.get(position).getGifts().get(i).getReduceAmount()));
                        }
                    }
                    //满减和立减没有图片，显示几减几
                    imgLl.setVisibility(View.GONE);
                    numberImgLl.setVisibility(View.VISIBLE);
                    // Shows the reduce amount as plain text, so 20 becomes "20". The click path
                    // later copies this exact text into the event.
                    imgTextTv.setText(mData.get(position).getGifts().get(i).getReduceAmount() + "");
                }

                // The reached amount arrives as a string. It is parsed as a double and truncated,
                // so "2.7" becomes 2 and null stays 0. A non-numeric string throws out of binding.
                int reachCondition = 0;
                if (mData.get(position).getGifts().get(i).getReachCondition() != null) {
                    reachCondition = (int) Double.parseDouble(mData.get(position).getGifts().get(i).getReachCondition());
                }
                //已经领取的优惠券
                if (userGiftId != 0) {
                    // The validity line appends the end time formatted by changeTime. If that time
                    // cannot be parsed, only the label is shown.
                    tvLirule.setVisibility(View.VISIBLE);
                    tvLirule.setText(mContext.getResources().getString(R.string.youxiaoqizhi) + changeTime(mData.get(position).getGifts().get(i).getValidEnd() + ""));
                    userConditionTv.setTextColor(mContext.getResources().getColor(R.color.gray));
                    useCouponsBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_red));
                    useCouponsBtn.setText(mContext.getResources().getString(R.string.shiyong));
                    useCouponsBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                    reachUserConditionTv.setText(mContext.getResources().getString(R.string.yiwancheng));
                    //显示了已完成就不需要显示具体数量了
                    reachUserConditionTv.setVisibility(View.GONE);
                    completeIv.setVisibility(View.VISIBLE);
                    if (mData.get(position).getGifts().get(i).getUseCondition() == 0) {
                        //免费兑换
                        userConditionTv.setText(mContext.getResources().getString(R.string.free_to_redeem));
                    } else {
                        // Type 3 formats the condition without the value unit; other types prefix
                        // it, giving text such as "$100".
                        if (type == 3) {
                            //使用条件
                            userConditionTv.setText(mContext.getResources().getString(R.string.pay_preds_to_redeem, mData.get(position).getGifts().get(i).getUseCondition() + ""));
                        } else {
                            //使用条件
                            userConditionTv.setText(mContext.getResources().getString(R.string.spend_over_use, valueUnit + mData.get(position).getGifts().get(i).getUseCondition()));
                        }
                    }
                } else {
                    //未领取的优惠券
                    if (couponsStatus == 5) {//免费领取
                        // tvLirule is not touched in this branch, so it keeps the layout's default
                        // visibility.
                        userConditionTv.setTextColor(mContext.getResources().getColor(R.color.red));
                        useCouponsBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
                        useCouponsBtn.setText(mContext.getResources().getString(R.string.lingqu));
                        useCouponsBtn.setTextColor(mContext.getResources().getColor(R.color.red));
                        reachUserConditionTv.setText(mContext.getResources().getString(R.string.yiwancheng));
                        //显示了已完成就不需要显示具体数量了
                        reachUserConditionTv.setVisibility(View.GONE);
                        //使用条件
                        userConditionTv.setText(mContext.getResources().getString(R.string.free_to_collect));

                    } else {//达成条件之后领取
                        // Hidden by default here. The payment-type block below makes it visible
                        // again when the gift lists payment types.
                        tvLirule.setVisibility(View.GONE);
                        userConditionTv.setTextColor(mContext.getResources().getColor(R.color.red));
                        useCouponsBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_grey2));
                        useCouponsBtn.setText(mContext.getResources().getString(R.string.dailingqu));
                        useCouponsBtn.setTextColor(mContext.getResources().getColor(R.color.gray));
                        //优惠券领取状态
                        if (sendType == 0) {
                            //消费  次  获取
                            userConditionTv.setText(mContext.getResources().getString(R.string.spend_overtimes_get, mData.get(position).getGifts().get(i).getSendCondition() + ""));
                        } else if (sendType == 2) {
                            //消费满  获取
                            userConditionTv.setText(mContext.getResources().getString(R.string.get_condition_once, valueUnit + mData.get(position).getGifts().get(i).getSendCondition()));
                        } else {
                            //消费满  获取
                            userConditionTv.setText(mContext.getResources().getString(R.string.spend_over_get, valueUnit + mData.get(position).getGifts().get(i).getSendCondition()));
                        }


                        //领取条件说明
                        if (sendType == 0) {
                            // Counted sends show "reached/required". With reached "1" and required
                            // 2 it shows "1/2"; with reached 3 it caps at "2/2". When the two are
                            // equal the else branch runs and prints the server's raw string, so
                            // "2.0" would appear as "2.0/2".
                            if (reachCondition > mData.get(position).getGifts().get(i).getSendCondition()) {
                                //已完成：1/2
                                reachUserConditionTv.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + mData.get(position).getGifts().get(i).getSendCondition() + "/" + mData.get(position).getGifts().get(i).getSendCondition());

                            } else {
                                // Uses the raw string from the gift here, not the truncated int.
                                if (mData.get(position).getGifts().get(i).getReachCondition() != null) {
                                    //已完成：1/2
                                    reachUserConditionTv.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + mData.get(position).getGifts().get(i).getReachCondition() + "/" + mData.get(position).getGifts().get(i).getSendCondition());

                                } else {
                                    //已完成：1/2
                                    reachUserConditionTv.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + 0 + "/" + mData.get(position).getGifts().get(i).getSendCondition());
                                }
                            }

                        } else if (sendType == 1) {
                            //消费百分比
                            String percentStr;
                            // Uses the default-locale formatter, so the decimal separator and
                            // digit grouping follow the device locale.
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            // 设置精确到小数点后2位
                            numberFormat.setMaximumFractionDigits(2);

                            // Progress is capped at 100% once reached exceeds required. With 3 of
                            // 8 the division gives 37.5 and shows "37.5%"; 1 of 3 shows "33.33%".
                            // When both are 0, the float division yields NaN before formatting.
                            if (reachCondition > mData.get(position).getGifts().get(i).getSendCondition()) {
                                percentStr = "100%";
                            } else {
                                percentStr = numberFormat.format((float) reachCondition / (float) mData.get(position).getGifts().get(i).getSendCondition() * 100) + "%";
                            }

                            reachUserConditionTv.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + percentStr);

                        } else if (sendType == 2) {
                            //消费满   本次
                            String percentStr;
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            // 设置精确到小数点后2位
                            numberFormat.setMaximumFractionDigits(2);
                            // Applies the same percentage rule as sendType 1. Any sendType other
                            // than 0, 1 or 2 sets no progress text.
                            if (reachCondition > mData.get(position).getGifts().get(i).getSendCondition()) {
                                percentStr = "100%";
                            } else {
                                percentStr = numberFormat.format((float) reachCondition / (float) mData.get(position).getGifts().get(i).getSendCondition() * 100) + "%";
                            }

                            reachUserConditionTv.setText(mContext.getResources().getString(R.string.yiwancheng) + " " + percentStr);

                        }

                        //支付方式
                        if (paymentTypes != null && paymentTypes.length > 0) {
                            // Reached only for unclaimed coupons that are not free to collect. It
                            // overrides the hidden state set above and replaces tvLirule's text
                            // and colour.
                            tvLirule.setVisibility(View.VISIBLE);
                            LogUtils.e("payment_type size=" + paymentTypes.length);
                            StringBuffer strpayment_types = new StringBuffer();
                            for (int payment_type : paymentTypes) {
                                LogUtils.e("payment_type=" + payment_type);
                                // Each known code appends its label followed by a space, and
                                // unknown codes add nothing. A list of only unknown codes
                                // therefore yields the wrapper text with an empty middle.
                                switch (payment_type) {
                                    case 1://微信
                                        strpayment_types.append("微信 ");
                                        break;
                                    case 2://支付宝
                                        strpayment_types.append("支付宝 ");
                                        break;
                                    case 5://银联
                                        strpayment_types.append("银行卡 ");
                                        break;
                                    case 15://工商
                                        strpayment_types.append("工銀e支付 ");
                                        break;

                                }
                            }
                            tvLirule.setText("(僅限" + strpayment_types.toString() + "付款)");
                            tvLirule.setTextColor(mContext.getResources().getColor(R.color.red));
                        }
                    }

                }

                // Read once per gift and captured by the listener, which uses it to choose between
                // the detail route and the event route.
                int useCondition = mData.get(position).getGifts().get(i).getUseCondition();

                // Runs after the claim-state styling, so any positive status other than 5 greys
                // out and disables the button, even for a claimed coupon. Status 0 and status 5
                // leave it enabled.
                if (couponsStatus > 0 && couponsStatus != 5) {
                    useCouponsBtn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_grey2));
                    useCouponsBtn.setTextColor(mContext.getResources().getColor(R.color.gray));
                    useCouponsBtn.setEnabled(false);
                }
                //立即使用
                final int finalI = i;
                useCouponsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Logged-out users are sent to the login screen; every other path needs a
                       // session.
                       if (UserManager.getInstance().isLogin())
                       {
                           // A nonzero userGiftId means the coupon has already been claimed.
                           if (userGiftId != 0 ) {
                               // Claimed coupons of type 3, or of type 1 or 2 with no use
                               // condition, open the detail screen. All other claimed coupons take
                               // the EventBus route.
                               if ((useCondition == 0 && (type == 1 || type == 2)) || type == 3) {
                                   // Several fields are filled by string concatenation, so a null
                                   // value arrives as the text "null". exchangeCode is checked
                                   // first and stays unset when it is null.
                                   JuanListBean bean = new JuanListBean();
                                   bean.setCreateTime("" + mData.get(position).getGifts().get(finalI).getCreateTime());
                                   bean.setDetailImg("" + mData.get(position).getGifts().get(finalI).getGiftImg());
                                   bean.setGiftDetailImg("" + mData.get(position).getGifts().get(finalI).getGiftDetailImg());
                                   if (mData.get(position).getGifts().get(finalI).getExchangeCode() != null) {
                                       bean.setExchangeCode("" + mData.get(position).getGifts().get(finalI).getExchangeCode());
                                   }
                                   bean.setUserGiftId("" + mData.get(position).getGifts().get(finalI).getUserGiftId());
                                   bean.setGetTime("" + mData.get(position).getGifts().get(finalI).getValidStart());
                                   bean.setId(mData.get(position).getGifts().get(finalI).getId());
                                   bean.setName(mData.get(position).getGifts().get(finalI).getGiftName());
                                   bean.setValidTime("" + mData.get(position).getGifts().get(finalI).getValidEnd());
                                   bean.setMerchantName(mData.get(position).getGifts().get(finalI).getMerName());
                                   bean.setStatus(mData.get(position).getGifts().get(finalI).getStatus());
                                   bean.setImg(mData.get(position).getGifts().get(finalI).getGiftImg());
                                   bean.setType(mData.get(position).getGifts().get(finalI).getType());
                                   bean.setUseCondition("" + useCondition);
                                   bean.setUseDesc("" + mData.get(position).getGifts().get(finalI).getUseDesc());
                                   // An empty showPrice is replaced by the free-to-redeem text
                                   // before the bean goes to the detail screen.
                                   if (ExampleUtil.isEmpty(mData.get(position).getGifts().get(finalI).getShowPrice())) {
                                       bean.setShowPrice(mContext.getResources().getString(R.string.free_to_redeem));
                                   } else {
                                       bean.setShowPrice(mData.get(position).getGifts().get(finalI).getShowPrice());
                                   }
                                   AtyLiJuanDetail.actionStart(mContext, bean, 0, "MAIN");

                               } else {
                                   //到调用使用优惠券的界面----eventBus----页面关闭
                                   EventBus.getDefault().post(BaseEvent.USER_COUPONS);
                                   // The event carries the texts this row currently shows, so it
                                   // depends on the styling above having run. The host is then
                                   // finished, which requires mContext to be an Activity.
                                   EventBus.getDefault().post(new UserCouPonsEvent(tvName.getText().toString(),
                                           mData.get(position).getGifts().get(finalI).getGiftImg(),
                                           imgTextTv.getText().toString(),
                                           type,
                                           mData.get(position).getGifts().get(finalI).getUserGiftId(),
                                           tvLirule.getText().toString(),
                                           mData.get(position).getGifts().get(finalI).getUseDesc(),
                                           userConditionTv.getText().toString(),
                                           mData.get(position).getGifts().get(finalI).getMerId(),
                                           mData.get(position).getMerName(),
                                           "MAIN"));
                                   ((Activity) mContext).finish();
                               }
                           } else {
                               // Only free-to-collect coupons send a claim request. Clicking an
                               // unclaimed coupon with any other status does nothing.
                               if (couponsStatus == 5) {//免费领取
                                   // The request names the group's merchant and the gift's id.
                                   // ApiLoadingSubscriber splits the outcome into the success and
                                   // failure callbacks below.
                                   ObmerelApi.getMerchantCoupons(mData.get(position).getMerId(), mData.get(position).getGifts().get(finalI).getId())
                                           .subscribe(new ApiLoadingSubscriber<ResponeMerchantDetail.ActivitiesBean.GiftsBean>() {

                                               @Override
                                               protected void onApiRequestSuccess(ResponeMerchantDetail.ActivitiesBean.GiftsBean response, String msg) {
                                                   LogUtils.e("mData size=" + mData.get(position).getGifts().size());
                                                   new GetCouponsSucDialog(mContext).show();
                                                   // merchantGroup is the same instance as mData.get(position).
                                                   // The set on its gift list is therefore already
                                                   // visible through mData before replaceAll runs.
                                                   JuanBean merchantGroup = mData.get(position);
                                                   // The returned gift replaces the old one at the same
                                                   // index. The next bind then styles the row from the
                                                   // server's new values, such as a nonzero userGiftId.
                                                   merchantGroup.getGifts().set(finalI, response);
                                                   replaceAll(mData, mData.get(position), merchantGroup);
                                                   // Rebinds only this group's row, which clears and
                                                   // rebuilds all of its coupon rows.
                                                   notifyItemChanged(position);
                                                   LogUtils.e("mData notifyItemChanged size=" + mData.get(position).getGifts().size());
                                               }

                                               @Override
                                               protected void onApiRequestFailure(String msg) {
                                                   // On failure the list is left unchanged and only the
                                                   // message is shown.
                                                   ToastUtils.showShortToast(msg);
                                               }
                                           });

                               }

                           }

                       }else {
                           LoginAndRegisterActivity.actionStart(mContext,"");
                       }


                    }
                });

                viewHolder.contentFather.addView(view);
            }

        }
    }

    /**
     * Replaces every element equal to oldItem, not only the first, so duplicates are all
     * overwritten. oldItem must be non-null, because equals is called on it.
     */
    private static <E> void replaceAll(List<E> list, E oldItem, E newItem) {
        // Scans the whole list, calling equals once per element.
        for (int i = 0; i < list.size(); i++) {
            if (oldItem.equals(list.get(i))) {
                list.set(i, newItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Requires mData to be non-null and counts groups, not gifts.
        return mData.size();
    }

    // create a ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once, when the holder is created, so each bind reaches them without
         * searching the view tree again.
         */
        public final TextView tvGroup;
        public final TextView tvGroupin;
        public final LinearLayout group;
        public final LinearLayout contentFather;
        public final LinearLayout father_ll;
        public final LinearLayout up_or_down_ll;
        public final ImageView shrink_iv;

        public ViewHolder(View view) {
            super(view);
            tvGroup = (TextView) view.findViewById(R.id.tv_group);
            tvGroupin = (TextView) view.findViewById(R.id.tv_groupin);
            group = (LinearLayout) view.findViewById(R.id.group);
            contentFather = (LinearLayout) view.findViewById(R.id.content_father);
            father_ll = (LinearLayout) view.findViewById(R.id.father_ll);
            up_or_down_ll = (LinearLayout) view.findViewById(R.id.up_or_down_ll);
            shrink_iv = (ImageView) view.findViewById(R.id.shrink_iv);
        }
    }

    //  将时间戳转换为时间
    private String changeTime(String orderTime) {
        // Returns "" when parsing fails, so callers show only their own label.
        String re_time = "";
        try {
            // Reads the string as milliseconds since the epoch, and DateUtils.FORMAT_SHORT picks
            // the output pattern. The text "null" or any non-numeric value makes Long.valueOf
            // throw, and the catch swallows it.
            re_time = DateUtils.format(new Date(Long.valueOf(orderTime)), DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + re_time + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return re_time;
    }

}
