/*
 * Shows a dialog that reports an amount used, an optional online-pay text and, when asked, a
 * coupon card styled by coupon type and use status; the only way to close it on purpose is the
 * confirm button. The constructor only stores its arguments. onCreate inflates the layout and
 * binds the confirm click. It then picks the singular or plural amount string through isOverOnew
 * and fills the coupon views from the stored event. Every value is read once in onCreate, and the
 * class has no setters, so all of them must be given at construction.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.bean.event.UserCouPonsEvent;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;

public class UsePredDialog extends Dialog {
    /**
     * preds must be a decimal string that BigDecimal accepts, because isOverOnew parses it in
     * onCreate. onlinePay replaces the pay_money text only when it is not empty.
     */
    private String preds,onlinePay;
    private boolean isShowCoupon;
    /**
     * event is read only inside the isShowCoupon branch, so it can be null when the coupon card is
     * hidden.
     */
    private UserCouPonsEvent event;
    private TextView mT_pred;
    private Context mContext;
    /**
     * A usedStatus from 1 to 4 makes a status text visible and shows a failure icon. Any other
     * value shows the used icon and leaves the status text's visibility as the layout set it.
     */
    private int isAllGiftPay,usedStatus;
    public UsePredDialog(Context context, String preds, boolean isShowCoupon, UserCouPonsEvent event, int isAllGiftPay, int usedStatus,String onlinePays) {
        super(context, R.style.CustomDialog);
        this.preds = preds;
        this.mContext = context;
        this.isShowCoupon = isShowCoupon;
        this.event = event;
        this.isAllGiftPay = isAllGiftPay;
        this.usedStatus = usedStatus;
        this.onlinePay = onlinePays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls, or they find
        // no views. bind attaches the tv_confirm click to onViewClicked.
        setContentView(R.layout.dialog_usepred);
        ButterKnife.bind(this);
        mT_pred = findViewById(R.id.tv_pred);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // compareTo ignores scale, so "1.00" counts as equal to one and takes the shiyongduos
        // string, while "1.5" is greater and takes shiyongduos2.
        if (isOverOnew(preds)) {
            mT_pred.setText(mContext.getResources().getString(R.string.shiyongduos2, preds));
        } else {
            mT_pred.setText(mContext.getResources().getString(R.string.shiyongduos, preds));
        }

        RelativeLayout couponsLayout = findViewById(R.id.coupons_ll);
        LinearLayout  numberImgLayout = findViewById(R.id.number_img_ll); //数值+标题 布局
        Button couponsType = findViewById(R.id.coupons_type);
        TextView tvName = findViewById(R.id.tv_name);
        TextView imgText = findViewById(R.id.img_text);
        TextView payMoney = findViewById(R.id.pay_money);
        TextView noteTv = findViewById(R.id.note_tv);
        TextView useStateTv = findViewById(R.id.use_state_tv);
        TextView invalidTimeTv = findViewById(R.id.invalid_time_tv);
        ImageView useStateIv = findViewById(R.id.use_state_iv);
        CircleImageView imageViewCircle = findViewById(R.id.imageView_circle);

        // When onlinePay is null or empty, the text from the layout stays in place.
        if (!ExampleUtil.isEmpty(onlinePay)){
            payMoney.setText(onlinePay);
        }
        if (isShowCoupon) {
            couponsLayout.setVisibility(View.VISIBLE);
            // A type outside 1 to 5 matches no case and leaves the button text as the layout set
            // it.
            switch (event.getType()) {
                //1:体验券 2:换领券 3:换购券 4:立减券 5:满减券
                case 1:
                    couponsType.setText(mContext.getResources().getString(R.string.tiyanjuan));
                    break;
                case 2:
                    couponsType.setText(mContext.getResources().getString(R.string.huanlingjuan));
                    break;
                case 3:
                    couponsType.setText(mContext.getResources().getString(R.string.huangoujuan));
                    break;
                case 4:
                    couponsType.setText(mContext.getResources().getString(R.string.lijianjuan));
                    break;
                case 5:
                    couponsType.setText(mContext.getResources().getString(R.string.manjianjuan));
                    break;
            }
            tvName.setText(event.getName());
            // Types 4 and 5 show the numeric value in place of the round image and use red
            // styling. All other types use yellow styling.
            if (event.getType() == 4 || event.getType() == 5) {
                numberImgLayout.setVisibility(View.VISIBLE);
                imageViewCircle.setVisibility(View.GONE);
                imgText.setText(event.getNumberImg());
                couponsLayout.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_red));
                couponsType.setTextColor(mContext.getResources().getColor(R.color.red));
                couponsType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_kuang_red));
            } else {
                couponsLayout.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_yellow));
                couponsType.setTextColor(mContext.getResources().getColor(R.color.juanset));
                couponsType.setBackground(mContext.getResources().getDrawable(R.drawable.invalid_coupons_hg));
                // Without an image path, neither the number block nor the round image has its
                // visibility changed, so both keep their layout state.
                if (!ExampleUtil.isEmpty(event.getIamgeUrl())){
                    numberImgLayout.setVisibility(View.GONE);
                    imageViewCircle.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(ObmerelApi.getImageFullUrl(event.getIamgeUrl()))
                            .into(imageViewCircle);
                }
            }
            invalidTimeTv.setText(event.getInvalidTime());
            // For statuses 1 to 4 the language check runs last, so it decides the icon: the
            // English failure icon when the language is "en", otherwise icon_use_failed.
            if (usedStatus == 1) {
                useStateTv.setVisibility(View.VISIBLE);
                useStateIv.setImageResource(R.drawable.icon_use_failed);
                useStateTv.setText(mContext.getResources().getString(R.string.coupon_states1));
                if (AppRpApplication.getLange().equals("en")) {
                    useStateIv.setImageResource(R.drawable.icon_failed);
                }else {
                    useStateIv.setImageResource(R.drawable.icon_use_failed);
                }
            } else if (usedStatus == 2) {
                useStateTv.setVisibility(View.VISIBLE);
                useStateIv.setImageResource(R.drawable.icon_use_failed);
                useStateTv.setText(mContext.getResources().getString(R.string.coupon_states2));
                if (AppRpApplication.getLange().equals("en")) {
                    useStateIv.setImageResource(R.drawable.icon_failed);
                }else {
                    useStateIv.setImageResource(R.drawable.icon_use_failed);
                }
            } else if (usedStatus == 3) {
                useStateTv.setVisibility(View.VISIBLE);
                useStateIv.setImageResource(R.drawable.icon_use_failed);
                useStateTv.setText(mContext.getResources().getString(R.string.coupon_states3));
                if (AppRpApplication.getLange().equals("en")) {
                    useStateIv.setImageResource(R.drawable.icon_failed);
                }else {
                    useStateIv.setImageResource(R.drawable.icon_use_failed);
                }
            } else if (usedStatus == 4) {
                useStateTv.setVisibility(View.VISIBLE);
                if (AppRpApplication.getLange().equals("en")) {
                    useStateIv.setImageResource(R.drawable.icon_failed);
                }else {
                    useStateIv.setImageResource(R.drawable.icon_use_failed);
                }
                useStateTv.setText(mContext.getResources().getString(R.string.coupon_states4));
            }else{
                if (AppRpApplication.getLange().equals("en")) {
                    useStateIv.setImageResource(R.drawable.yishiyong_en);
                }else {
                    useStateIv.setImageResource(R.drawable.icon_used_img);
                }
            }
        } else {
            couponsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the debouncing listener that the binding class puts on tv_confirm. It only
     * closes the dialog.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }
    /**
     * Parses money as a BigDecimal and returns whether it is strictly greater than one. A null
     * money throws a NullPointerException, and a non-numeric string throws a
     * NumberFormatException.
     */
    private boolean isOverOnew(String money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        if (bigDecimal.compareTo(new BigDecimal("1")) > 0) {
            return true;
        } else {
            return false;
        }
    }
}
