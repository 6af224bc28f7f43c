/*
 * Shows a dialog announcing pushed coupons and previews at most the first two entries of the list
 * it is given. onCreate inflates the layout and binds the views, sizes the container for one or
 * two coupons, and writes the confirm text for the current language code. It then fills slot one
 * from index 0 with initCouponsView and, when there are more entries, slot two from index 1 with
 * initCouponsView2. Each fill method picks the label, rule text, colours and either a gift image
 * or an amount block from the coupon type, then appends the expiry date that changeTime formats.
 * Confirm opens the coupon list and closes the dialog; the close icon only closes it.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyLijuanList;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.CircleImageView;
import com.obmerel.redpoint.widget.banner.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

/**
 * 推送优惠券 弹窗
 */
public class PushCouponsDialog extends Dialog {
    /**
     * Slot one's type label; its text, text colour and background are all reset per coupon type in
     * initCouponsView.
     */
    @BindView(R.id.coupons_type)
    Button couponsType;
    @BindView(R.id.imageView_circle)
    CircleImageView imageViewCircle;
    @BindView(R.id.img_text)
    TextView imgText;
    @BindView(R.id.number_img_ll)
    LinearLayout numberImgLl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.invalid_time_tv)
    TextView invalidTimeTv;
    @BindView(R.id.item_for_bg)
    LinearLayout itemForBg;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.show_hint_im)
    ImageView showHintIm;
    @BindView(R.id.hint_for_use)
    LinearLayout hintForUse;

    /**
     * The fields ending in 2 mirror slot one's views for the second coupon and are written only by
     * initCouponsView2.
     */
    @BindView(R.id.coupons_type2)
    Button couponsType2;
    @BindView(R.id.imageView_circle2)
    CircleImageView imageViewCircle2;
    @BindView(R.id.img_text2)
    TextView imgText2;
    @BindView(R.id.number_img_ll2)
    LinearLayout numberImgLl2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_rule2)
    TextView tvRule2;
    @BindView(R.id.invalid_time_tv2)
    TextView invalidTimeTv2;
    @BindView(R.id.item_for_bg2)
    LinearLayout itemForBg2;
    @BindView(R.id.hint_tv2)
    TextView hintTv2;
    @BindView(R.id.show_hint_im2)
    ImageView showHintIm2;
    @BindView(R.id.hint_for_use2)
    LinearLayout hintForUse2;

    /**
     * Tapping it opens the coupon list; its text is replaced only for the "en", "ft" and "jt"
     * language codes.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Outer container whose height onCreate sets to fit one or two coupon slots.
     */
    @BindView(R.id.dialog_rl)
    RelativeLayout dialogRl;
    @BindView(R.id.close_im)
    ImageView closeIm;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.bg_img)
    ImageView bgImg;

    /**
     * Used for resources, Glide loads and starting the coupon list activity, so it must outlive
     * the dialog.
     */
    private Context context;
    /**
     * Only indices 0 and 1 are ever read.
     */
    private List<ResponeLiJuanList.DataBean> list;
    /**
     * Shown as the coupon total in the confirm text; it is never checked against the list size.
     */
    private int count;

    //count代表其中的礼券数量
    public PushCouponsDialog(Context context, List<ResponeLiJuanList.DataBean> Data,int count) {
        // The bound view fields stay null until onCreate runs, so nothing may touch them before
        // the dialog is shown.
        super(context, R.style.CustomDialog);
        this.context = context;
        this.list = Data;
        this.count = count;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_coupons);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view and throws if a required one is absent.
        ButterKnife.bind(this);
        LogUtils.e("AppRpApplication.getLange()="+AppRpApplication.getLange());
        this.setCancelable(true);
        // The cast holds only while dialog_rl sits inside a RelativeLayout; any other parent makes
        // it throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialogRl.getLayoutParams();
        // Anything other than more than one entry, including an empty list, gets the single-coupon
        // height of 233dp.
        if (list.size() > 1) {//两张券
            layoutParams.height = DensityUtil.dp2px(333);
        } else {
            //一张券
            layoutParams.height = DensityUtil.dp2px(233);
        }
        dialogRl.setLayoutParams(layoutParams);
        //文字显示
        if (AppRpApplication.getLange().equals("en")){
            //英文显示
            if (list != null && list.size() > 1) {
                // Plural or singular is chosen by the list size, not by count: count 3 with a
                // one-entry list gives the singular "coupon" sentence.
                tvConfirm.setText("You have got "+count+"coupons check it on 'Me'>'Coupon'");
            } else {
                tvConfirm.setText("You have got "+count+"coupon check it on 'Me'>'Coupon'");
            }
        }else if (AppRpApplication.getLange().equals("ft")){
            //繁体中文显示
            tvConfirm.setText("共獲得"+count+"張券，可至"+"【我的-禮券】查看");
        }else if (AppRpApplication.getLange().equals("jt")){
            //简体中文显示
            tvConfirm.setText("共获得"+count+"张券，可至"+"【我的-礼券】查看");
        }
        // With an empty list neither slot is filled, and the second slot keeps whatever visibility
        // the layout gives it.
        if (list != null) {
            if (list.size() > 1) {//两张券
                itemForBg2.setVisibility(View.VISIBLE);
                initCouponsView(0);
                initCouponsView2(1);
            } else if (list.size() == 1) {//一张券
                initCouponsView(0);
                itemForBg2.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 动态设置各种类型券的样式
     */
    private void initCouponsView(int position) {
        //优惠券种类 类型为 1：为体验卷 2:为换领券 3:皇鸥券 4:立减券 5:满减券
        int type = list.get(position).getType();
        // For slot one this is compared with position 0 below.
        int sendType = list.get(position).getSendType();
        //使用门槛  兑换或领取多少
        int condition = list.get(position).getUseCondition();
        // Sets the label for types 1 to 5, and the rule text for types 1 to 3 only; any other type
        // keeps the layout's label, and only the expiry line is written.
        switch (type) {
            case 1://体验券
                couponsType.setText(context.getResources().getString(R.string.tiyanjuan));
                //1.区分 领取立减还是消费立减
                if (condition != 0) {
                    //消费立减
                    if (sendType == position) {//兑换满多少 然后消费立减多少
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    } else {//消费满多少 立减多少
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    }
                } else {//领取立减
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 2://换领券
                couponsType.setText(context.getResources().getString(R.string.huanlingjuan));
                if (condition != 0) {
                    //消费立减
                    if (sendType == position) {//兑换满多少 然后消费立减多少
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    } else {//消费满多少 立减多少
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    }
                } else {//领取立减
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 3://皇鸥券
                couponsType.setText(context.getResources().getString(R.string.huangoujuan));
                if (condition != 0) {
                    //消费立减
                    if (condition > 1) {
                        tvRule.setText(context.getResources().getString(R.string.pay_preds_to_redeem2, "" + condition));
                    } else {
                        tvRule.setText(context.getResources().getString(R.string.pay_preds_to_redeem, "" + condition));
                    }
                } else {//领取立减
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 4://立减券
                // Types 4 and 5 set no rule here; it is written further down in the amount-based
                // branch.
                couponsType.setText(context.getResources().getString(R.string.lijianjuan));
                break;
            case 5://满减卷
                couponsType.setText(context.getResources().getString(R.string.manjianjuan));
                break;
        }
        //type为体验卷，换领卷，皇鸥卷
        if (type == 1 || type == 2 || type == 3) {
            // The gift image path is turned into a full URL before Glide loads it asynchronously
            // into the circle view.
            Glide.with(context).load(ObmerelApi.getImageFullUrl(list.get(position).getGiftImg())).into(imageViewCircle);
            //优化券名称
            if (ExampleUtil.isEmpty(list.get(position).getShowPrice())) {
                //为空
                tvName.setText(list.get(position).getGiftName());
            } else {
                tvName.setText(list.get(position).getGiftName());
            }
            // Type 3 gets the red card and label style; types 1 and 2 get the yellow one.
            if (type == 3) {//红色券
                //背景
                itemForBg.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_red_round));
                couponsType.setTextColor(context.getResources().getColor(R.color.red));
                couponsType.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            } else {
                itemForBg.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_yellow_round));
                couponsType.setTextColor(context.getResources().getColor(R.color.light_yellow));
                couponsType.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_hg));
            }
            // Image-based coupons show the circle image and hide the amount block; types 4 and 5
            // do the reverse.
            imageViewCircle.setVisibility(View.VISIBLE);
            numberImgLl.setVisibility(View.GONE);
        } else if (type == 4 || type == 5) {//4：立减券    5满减卷
            //背景
            if (type == 4) {
                couponsType.setText(context.getResources().getString(R.string.lijianjuan));
            } else {
                couponsType.setText(context.getResources().getString(R.string.manjianjuan));
            }
            itemForBg.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_red_round));
            couponsType.setTextColor(context.getResources().getColor(R.color.red));
            couponsType.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            // A non-empty gift name is used as the title; otherwise the title is built from the
            // reduction amount.
            if (!ExampleUtil.isEmpty(list.get(position).getGiftName())) {
                tvName.setText(list.get(position).getGiftName());
                //判断满多少立减多少还是兑换多少立减多少
                if (condition == 0) {//领取立减
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {//兑换立减 满多少立减
                    tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                }
            } else {
                //判断满多少立减多少还是兑换多少立减多少
                if (list.get(position).getUseCondition() == 0) {//领取立减
                    // No threshold, so the title only formats the reduction: an amount of 20 is
                    // passed as "20" to get_off.
                    tvName.setText(context.getResources().getString(R.string.get_off, "" + list.get(position).getReduceAmount()));
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {//兑换立减 满多少立减
                    // Threshold and amount both go into the title: condition 100 and reduction 20
                    // format get_off_when_over with "100" and 20.
                    tvName.setText(context.getResources().getString(R.string.get_off_when_over, "" + condition, list.get(position).getReduceAmount()));
                    if (sendType == position) {//兑换满多少 然后消费立减多少
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    } else {//消费满多少 立减多少
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    }
                }
            }
            imageViewCircle.setVisibility(View.GONE);
            numberImgLl.setVisibility(View.VISIBLE);
            // The big number in the amount block is the reduction amount as text.
            imgText.setText("" + list.get(position).getReduceAmount());
        }
        //有效时间
        invalidTimeTv.setText(context.getResources().getString(R.string.youxiaoqizhi) + changeTime("" + list.get(position).getValidEnd()));
    }

    /**
     * Fills the second slot the same way initCouponsView fills the first, except that type 3 keeps
     * the yellow style and, for a non-zero condition, its rule uses spend_over_use.
     */
    private void initCouponsView2(int position) {
        //优惠券种类 类型为 1：为体验卷 2:为换领券 3:皇鸥券 4:立减券 5:满减券
        int type = list.get(position).getType();
        int sendType = list.get(position).getSendType();
        //使用门槛  兑换或领取多少
        int condition = list.get(position).getUseCondition();
        switch (type) {
            case 1://体验券
                couponsType2.setText(context.getResources().getString(R.string.tiyanjuan));
                //1.区分 领取立减还是消费立减
                if (condition != 0) {
                    //消费立减
                    if (sendType == position) {//兑换满多少 然后消费立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    } else {//消费满多少 立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    }
                } else {//领取立减
                    tvRule2.setText(context.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 2://换领券
                couponsType2.setText(context.getResources().getString(R.string.huanlingjuan));
                if (condition != 0) {
                    //消费立减
                    if (sendType == position) {//兑换满多少 然后消费立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    } else {//消费满多少 立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    }
                } else {//领取立减
                    tvRule2.setText(context.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 3://皇鸥券
                couponsType2.setText(context.getResources().getString(R.string.huangoujuan));
                if (condition != 0) {
                    //消费立减
                    if (sendType == position) {//兑换满多少 然后消费立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    } else {//消费满多少 立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    }
                } else {//领取立减
                    tvRule2.setText(context.getResources().getString(R.string.free_to_redeem));
                }
                break;
            case 4://立减券
                couponsType2.setText(context.getResources().getString(R.string.lijianjuan));
                break;
            case 5://满减卷
                couponsType2.setText(context.getResources().getString(R.string.manjianjuan));
                break;
        }

        //type为体验卷，换领卷，皇鸥卷
        if (type == 1 || type == 2 || type == 3) {
            Glide.with(context).load(ObmerelApi.getImageFullUrl(list.get(position).getGiftImg())).into(imageViewCircle2);
            //优化券名称
            if (ExampleUtil.isEmpty(list.get(position).getShowPrice())) {
                //为空
                tvName2.setText(list.get(position).getGiftName());
            } else {
                tvName2.setText(list.get(position).getGiftName());
            }
            //背景
            itemForBg2.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_yellow_round));
            couponsType2.setTextColor(context.getResources().getColor(R.color.light_yellow));
            couponsType2.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_hg));
            imageViewCircle2.setVisibility(View.VISIBLE);
            numberImgLl2.setVisibility(View.GONE);
        } else if (type == 4 || type == 5) {//4：立减券    5满减卷
            //背景
            if (type == 4) {
                couponsType2.setText(context.getResources().getString(R.string.lijianjuan));
            } else {
                couponsType2.setText(context.getResources().getString(R.string.manjianjuan));
            }
            // Amount-based coupons use the red style in both slots.
            itemForBg2.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_red_round));
            couponsType2.setTextColor(context.getResources().getColor(R.color.red));
            couponsType2.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            if (!ExampleUtil.isEmpty(list.get(position).getGiftName())) {
                tvName2.setText(list.get(position).getGiftName());
                if (condition == 0) {//领取立减
                    tvRule2.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {
                    tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                }
            } else {
                //判断满多少立减多少还是兑换多少立减多少
                if (list.get(position).getUseCondition() == 0) {//领取立减
                    tvName2.setText(context.getResources().getString(R.string.get_off, "" + list.get(position).getReduceAmount()));
                    tvRule2.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {//兑换立减 满多少立减
                    tvName2.setText(context.getResources().getString(R.string.get_off_when_over, "" + condition, list.get(position).getReduceAmount()));
                    if (sendType == position) {//兑换满多少 然后消费立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    } else {//消费满多少 立减多少
                        tvRule2.setText(context.getResources().getString(R.string.spend_over_use, "" + condition));
                    }
                }
            }
            imageViewCircle2.setVisibility(View.GONE);
            numberImgLl2.setVisibility(View.VISIBLE);
            // The reduction amount is shown as plain text in the second slot's amount block.
            imgText2.setText("" + list.get(position).getReduceAmount());
        }
        //有效时间
        invalidTimeTv2.setText(context.getResources().getString(R.string.youxiaoqizhi) + changeTime("" + list.get(position).getValidEnd()));
    }

    /**
     * Both views get their listeners from the binding class, which routes every click here.
     */
    @OnClick({R.id.tv_confirm, R.id.close_im})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //跳转到 礼券界面
                AtyLijuanList.actionStart(context, "MAIN");
                dismiss();
                break;
            case R.id.close_im:
                dismiss();
                break;
        }
    }


    /**
     * Turns a millisecond timestamp string into a date string in DateUtils.FORMAT_SHORT, returning
     * "" when parsing fails.
     */
    private String changeTime(String timeStr) {
        String newTime = "";
        try {
            //毫秒类型的 时间 转型
            long time = Long.valueOf(timeStr);
            Date date = new Date(time);
            newTime = DateUtils.format(date, DateUtils.FORMAT_SHORT);
            // Logs every formatted date at error level.
            Logs.e("交接班:", "time！！！！！！！！！" + newTime + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newTime;
    }

}
