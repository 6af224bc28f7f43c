/*
 * Shows a summary of the first coupon in a list in a dialog. Pressing confirm closes the dialog,
 * posts a coupon-list refresh event and finishes the host Activity. onCreate inflates the layout,
 * binds the views through ButterKnife and calls initCouponsView with position 0. That method sets
 * the label, rule text, name and colours from the coupon's type, then fills the expiry line
 * through changeTime.
 */
package com.obmerel.redpoint.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeLiJuanList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmDialog extends Dialog {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.use_state_iv)
    ImageView useStateIv;
    @BindView(R.id.coupons_type)
    Button couponsType;
    @BindView(R.id.imageView_circle)
    CircleImageView imageViewCircle;
    @BindView(R.id.item_for_bg)
    LinearLayout itemForBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.invalid_time_tv)
    TextView invalidTimeTv;

    @BindView(R.id.img_text)
    TextView imgText;
    @BindView(R.id.number_img_ll)
    LinearLayout numberImgLl;
    /**
     * Only the element at index 0 is read. A null or empty list leaves every view with its layout
     * content, including the expiry line.
     */
    private List<ResponeLiJuanList.DataBean> list;
    private int count;
    /**
     * Used for resources and Glide, and cast to Activity when confirm is pressed, so it must be an
     * Activity or the click throws ClassCastException.
     */
    private Context context;

    public ConfirmDialog(Context context, List<ResponeLiJuanList.DataBean> list, int count) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.list = list;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redeemed_sucess);
        ButterKnife.bind(this);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order matters: dismiss first, then post the refresh event so subscribers
                // reload their coupons, then finish the host screen.
                dismiss();
                EventBus.getDefault().post(BaseEvent.FRESH_COUPON_LIST);//刷新优惠券列表
                ((Activity) context).finish();
            }
        });

        initCouponsView(0);
    }

    private void initCouponsView(int position) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        // type picks the display. Types 1 to 3 show a gift image; types 4 and 5 show the reduce
        // amount as a number. Any other value sets neither label nor rule text, but the expiry
        // line is still filled at the end.
        int type = list.get(position).getType();
        int sendType = list.get(position).getSendType();
        int useCondition = list.get(position).getUseCondition();


        switch (type) {

            case 1:
                couponsType.setText(context.getResources().getString(R.string.tiyanjuan));
                // position is always 0 here, so this tests for a zero threshold. For example,
                // useCondition 0 shows the free text, and useCondition 50 shows spend_over_use
                // filled with "50".
                if (useCondition == position) {
                    //无门槛时
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {

                    if (sendType == position) {//无门槛
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + useCondition));//满预测分使用
                    } else {

                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + useCondition));//满预测分使用


                    }
                }

                break;
            case 2:
                couponsType.setText(context.getResources().getString(R.string.huanlingjuan));

                // Same zero-threshold test for type 2, but a nonzero threshold uses
                // pay_preds_to_redeem; for example, useCondition 30 fills it with "30".
                if (useCondition == position) {
                    //无门槛时
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {

                    if (sendType == position) {//无门槛
                        tvRule.setText(context.getResources().getString(R.string.pay_preds_to_redeem, "" + useCondition));
                    } else {

                        tvRule.setText(context.getResources().getString(R.string.pay_preds_to_redeem, "" + useCondition));

                    }
                }

                break;
            case 3:
                couponsType.setText(context.getResources().getString(R.string.huangoujuan));
                //满预测分使用
                if (useCondition == position) {
                    //无门槛时
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {

                    if (sendType == position) {//无门槛
                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + useCondition));//满预测分使用
                    } else {

                        tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + useCondition));//满预测分使用

                    }
                }

                break;
            case 4:
                couponsType.setText(context.getResources().getString(R.string.lijianjuan));//商城優惠券
                break;
            case 5:
                couponsType.setText(context.getResources().getString(R.string.manjianjuan));//商城優惠券

                break;
        }

        // The gift image URL is built by ObmerelApi from the relative path. The circular image is
        // shown and the number badge is hidden.
        if (type == 1 || type == 2 || type == 3 ) {
            Glide.with(context).load(ObmerelApi.getImageFullUrl(list.get(position).getGiftImg())).into(imageViewCircle);
            if (ExampleUtil.isEmpty(list.get(position).getShowPrice())) {


                tvName.setText(list.get(position).getGiftName());
            } else {


                tvName.setText(list.get(position).getGiftName());
            }
            // Type 2 gets the red background and red outlined label; types 1 and 3 get yellow.
            if (type == 2) {
                itemForBg.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_red_round));
                couponsType.setTextColor(context.getResources().getColor(R.color.red));
                couponsType.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_kuang_red));


            } else {
                itemForBg.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_yellow_round));
                couponsType.setTextColor(context.getResources().getColor(R.color.light_yellow));
                couponsType.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_hg));

            }


            imageViewCircle.setVisibility(View.VISIBLE);
            numberImgLl.setVisibility(View.GONE);
        } else if (type == 4 || type == 5) {
            //丽券
            itemForBg.setBackground(context.getResources().getDrawable(R.drawable.invalid_coupons_red_round));
            couponsType.setTextColor(context.getResources().getColor(R.color.red));
            couponsType.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            //设置规则
            if (!ExampleUtil.isEmpty(list.get(position).getGiftName())) {  //券的名字有时不同
                tvName.setText(list.get(position).getGiftName());
                if (useCondition == position) {
                    tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
                } else {
                    tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + useCondition));//满预测分使用
                }
            } else if (list.get(position).getUseCondition() == position) {
                //无门槛直接减去 reduceamount 值
                tvName.setText(context.getResources().getString(R.string.get_off, "" + list.get(position).getReduceAmount()));//使用后您将获得倬好买金额
                tvRule.setText(context.getResources().getString(R.string.free_to_redeem));
            } else {

                // For example, useCondition 100 and reduceAmount 20 fill get_off_when_over with
                // "100" and 20.
                tvName.setText(context.getResources().getString(R.string.get_off_when_over, "" + useCondition, list.get(position).getReduceAmount()));  //使用后您将获得倬好买金额

                if (sendType == position) {//无门槛
                    tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + useCondition));//满预测分使用

                } else {
                    tvRule.setText(context.getResources().getString(R.string.spend_over_use, "" + useCondition));//满预测分使用

                }
            }

            // Mall coupons hide the gift image and show the reduce amount inside the number badge
            // instead.
            imageViewCircle.setVisibility(View.GONE);
            numberImgLl.setVisibility(View.VISIBLE);
            imgText.setText(list.get(position).getReduceAmount()+"");
        }
        // The end value is turned into a string and changeTime parses it back as epoch
        // milliseconds. A failed parse leaves only the label.
        invalidTimeTv.setText(context.getResources().getString(R.string.youxiaoqizhi)+changeTime(list.get(position).getValidEnd() + ""));
    }


    /**
     * Parses the string as a long millisecond timestamp and formats it with
     * DateUtils.FORMAT_SHORT. Any exception, such as from a non-numeric or "null" string, is
     * printed and the empty string is returned.
     */
    private String changeTime(String time) {
        String format = "";
        try {

            Date date = new Date(new Long(time));
            format = DateUtils.format(date, DateUtils.FORMAT_SHORT);
            Logs.e("交接班:", "time！！！！！！！！！" + format + "***");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }


}
