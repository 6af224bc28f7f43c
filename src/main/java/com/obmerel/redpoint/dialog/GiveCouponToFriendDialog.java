/*
 * Lets the user give a coupon to someone through one of three tabs: phone number entry, share
 * buttons, or a QR code. A fourth panel edits an optional message. onViewClicked switches between
 * these by toggling panel visibility and restyling the three tab buttons. The trimmed message is
 * passed to whichever constructor callback the user triggers. Phone sending first checks the
 * number length for the chosen area code. The QR tab fetches share info for giftQrcode and draws a
 * QR code of the returned URL, with the message appended. showPopWindow picks the area code and
 * resets the phone field's maximum length to match.
 */
package com.obmerel.redpoint.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.utils.QRUtils;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriber;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ResponeShare;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.banner.DensityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GiveCouponToFriendDialog extends Dialog {
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.tv_phone_switch)
    TextView tvPhoneSwitch;
    @BindView(R.id.tv_share_switch)
    TextView tvShareSwitch;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.message_tv)
    EditText messageTv;
    @BindView(R.id.message_rl)
    RelativeLayout messageRl;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.rl_show_qrcode)
    RelativeLayout rlShowQrcode;
    @BindView(R.id.friend_phone)
    EditText friendPhone;
    @BindView(R.id.sent_coupon_now)
    TextView sentCouponNow;
    @BindView(R.id.input_phone_ll)
    LinearLayout inputPhoneLl;
    @BindView(R.id.share_whatsapp_img)
    ImageView shareWhatsappImg;
    @BindView(R.id.share_wechat_img)
    ImageView shareWechatImg;
    @BindView(R.id.pop_img)
    ImageView popImg;
    @BindView(R.id.pop_phone)
    LinearLayout popPhone;


    @BindView(R.id.give_coupon_for_qrcode)
    TextView giveCouponForQrcode;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.share_to_wechat)
    RelativeLayout shareToWechat;
    @BindView(R.id.share_to_whatsapp)
    RelativeLayout shareToWhatsapp;
    @BindView(R.id.copy_link_rl)
    RelativeLayout copyLinkRl;
    @BindView(R.id.ll_control_edittext)
    LinearLayout llControlEdittext;

    /**
     * Starts true, is set false by the three tab handlers and set true again by the message
     * toggle.
     */
    boolean isShowEditText = true;

    /**
     * Found by hand instead of through BindView, so the lookup must stay after setContentView.
     */
    private LinearLayout ll_share;
    private OnConfirmLisen lisen;
    private Context context;

    /**
     * The QR tab calls the API only when this is non-empty and context is not null.
     */
    private String giftQrcode;

    private OnFacebookConfirmLisen facebookConfirmLisen;
    private OnWechantConfirmLisen wechantConfirmLisen;
    private OnWhatsAppConfirmLisen whatsAppConfirmLisen;

    /**
     * Each listener is called without a null check when its button is tapped, so a null one throws
     * on that tap.
     */
    public GiveCouponToFriendDialog(Context context, OnConfirmLisen lisen, int default_style, String giftQrcode, OnFacebookConfirmLisen facebookConfirmLisen, OnWechantConfirmLisen wechantConfirmLisen, OnWhatsAppConfirmLisen whatsAppConfirmLisen) {
        super(context, default_style);
        this.lisen = lisen;
        this.context = context;
        this.giftQrcode = giftQrcode;
        this.facebookConfirmLisen = facebookConfirmLisen;
        this.wechantConfirmLisen = wechantConfirmLisen;
        this.whatsAppConfirmLisen = whatsAppConfirmLisen;
    }

    /**
     * Added to the message length for the counter in textNum; nothing shown changes it from 0, so
     * the counter shows the length alone.
     */
    private int num = 0;
    /**
     * The counter text has "/50" hard-coded, so changing mMaxNum changes the limit but not the
     * displayed maximum.
     */
    public int mMaxNum=50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_give_coupons_to_friends);
        ButterKnife.bind(this);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // Initial limit of 8 digits; choosing an area code in showPopWindow replaces this filter.
        friendPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // Only the phone tab handler enables sending; opening the message panel disables it again.
        sentCouponNow.setEnabled(false);
        messageTv.addTextChangedListener(new TextWatcher() {
            // onTextChanged runs before afterTextChanged, so currentText holds the latest text
            // when the length check runs.
            private CharSequence currentText;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with num at 0 and 12 characters typed, the counter reads "12/50".
                int number = num+s.length();

                selectionStart = messageTv.getSelectionStart();
                selectionEnd = messageTv.getSelectionEnd();

                // Over the limit, the range from one before the selection start to the selection
                // end is removed, which for a plain cursor is the character just typed; the
                // counter is not updated on this path.
                if (currentText.length() > mMaxNum) {
                    s.delete(selectionStart -1, selectionEnd);

                    int tempSelection = selectionEnd;
                    messageTv.setText(s);
                    messageTv.setSelection(tempSelection);
                    LogUtils.d("最多輸入50字");
                }else {
                    textNum.setText(number+"/50");
                }
            }
        });
    }

    @OnClick({R.id.give_coupon_for_qrcode, R.id.close_img, R.id.sent_coupon_now, R.id.tv_phone_switch, R.id.tv_share_switch, R.id.ll_control_edittext, R.id.pop_phone, R.id.share_to_wechat, R.id.share_to_whatsapp, R.id.copy_link_rl})
    public void onViewClicked(View view) {
        // QR tab: hides the send button, phone input and share row, shows the QR area and the
        // message toggle, and highlights only this tab.
        if (view.getId() == R.id.give_coupon_for_qrcode){
            sentCouponNow.setVisibility(View.GONE);
            inputPhoneLl.setVisibility(View.GONE);
            ll_share.setVisibility(View.GONE);
            rlShowQrcode.setVisibility(View.VISIBLE);

            llControlEdittext.setVisibility(View.VISIBLE);
            messageRl.setVisibility(View.GONE);
            isShowEditText = false;
            giveCouponForQrcode.setBackgroundResource(R.drawable.bg_round_22_red);
            giveCouponForQrcode.setTextColor(Color.parseColor("#ffffff"));
            tvPhoneSwitch.setBackgroundResource(R.drawable.bg_round_22_grey);
            tvPhoneSwitch.setTextColor(Color.parseColor("#000000"));
            tvShareSwitch.setBackgroundResource(R.drawable.bg_round_22_grey);
            tvShareSwitch.setTextColor(Color.parseColor("#000000"));

            if (!ExampleUtil.isEmpty(giftQrcode) && context != null){
                ObmerelApi.getCouponShareInfo(giftQrcode).subscribe(new ApiLoadingSubscriber<ResponeShare>() {
                    @Override
                    protected void onApiRequestSuccess(ResponeShare response, String resultMsg) {
                        String weburl;
                        // A non-empty message is URL-encoded (a space becomes "+") and joined with
                        // "&", so the returned page URL is expected to already carry a query
                        // string.
                        if (!ExampleUtil.isEmpty(messageTv.getText().toString().trim())) {
                            try {
                                weburl = response.getWebpageUrl()+"&desc="+ URLEncoder.encode( messageTv.getText().toString().trim(),"utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                weburl = "";
                            }
                        }else {
                            weburl= response.getWebpageUrl();
                        }
                        LogUtils.e("onApiRequestSuccess response="+response);
                        LogUtils.e("onApiRequestSuccess weburl="+weburl);
                        // The message is read when the response arrives, so edits made between the
                        // tap and the response are included; the QR bitmap is 200dp square
                        // converted to pixels.
                        qrcode.setImageBitmap(QRUtils.getInstance().createQRCode(weburl, DensityUtil.dp2px(200), DensityUtil.dp2px(200)));
                        ColorDrawable drawable = new ColorDrawable(0xb0000000);
                        qrcode.setBackgroundDrawable(drawable);
                        // ColorDrawable.setAlpha scales the colour's own alpha rather than
                        // replacing it.
                        qrcode.getBackground().setAlpha(160);
                    }

                    @Override
                    protected void onApiRequestFailure(String msg) {

                        LogUtils.e("onApiRequestFailure msg="+msg);
                        // On failure the server message is shown as a toast and any earlier QR
                        // image stays in place.
                        ToastUtils.showShortToast(msg);
                    }
                });
            }

        }else if (view.getId() == R.id.tv_phone_switch){
            // Phone tab: shows an enabled send button with the full red background and the phone
            // input, and hides the share and QR panels.
            sentCouponNow.setVisibility(View.VISIBLE);
            sentCouponNow.setBackgroundResource(R.drawable.shape_circle_red);
            sentCouponNow.setEnabled(true);
            inputPhoneLl.setVisibility(View.VISIBLE);
            ll_share.setVisibility(View.GONE);
            rlShowQrcode.setVisibility(View.GONE);
            llControlEdittext.setVisibility(View.VISIBLE);
            messageRl.setVisibility(View.GONE);
            isShowEditText = false;
            tvPhoneSwitch.setBackgroundResource(R.drawable.bg_round_22_red);
            tvPhoneSwitch.setTextColor(Color.parseColor("#ffffff"));
            tvShareSwitch.setBackgroundResource(R.drawable.bg_round_22_grey);
            tvShareSwitch.setTextColor(Color.parseColor("#000000"));
            giveCouponForQrcode.setBackgroundResource(R.drawable.bg_round_22_grey);
            giveCouponForQrcode.setTextColor(Color.parseColor("#000000"));
        }else if (view.getId() == R.id.tv_share_switch){
            // Share tab: shows only the share row among the content panels, hides the send button,
            // and highlights this tab.
            sentCouponNow.setVisibility(View.GONE);
            ll_share.setVisibility(View.VISIBLE);
            inputPhoneLl.setVisibility(View.GONE);
            rlShowQrcode.setVisibility(View.GONE);
            llControlEdittext.setVisibility(View.VISIBLE);
            messageRl.setVisibility(View.GONE);
            isShowEditText = false;

            tvShareSwitch.setBackgroundResource(R.drawable.bg_round_22_red);
            tvShareSwitch.setTextColor(Color.parseColor("#ffffff"));
            tvPhoneSwitch.setBackgroundResource(R.drawable.bg_round_22_grey);
            tvPhoneSwitch.setTextColor(Color.parseColor("#000000"));
            giveCouponForQrcode.setBackgroundResource(R.drawable.bg_round_22_grey);
            giveCouponForQrcode.setTextColor(Color.parseColor("#000000"));
        }else if (view.getId() == R.id.ll_control_edittext){
            // Message panel: the toggle hides itself and shows the editor, while the send button
            // stays visible but disabled with the half background. All three tabs turn grey until
            // one is chosen again.
            isShowEditText = true;
            llControlEdittext.setVisibility(View.GONE);
            messageRl.setVisibility(View.VISIBLE);
            sentCouponNow.setVisibility(View.VISIBLE);
            sentCouponNow.setBackgroundResource(R.drawable.shape_circle_half_red);
            sentCouponNow.setEnabled(false);
            ll_share.setVisibility(View.GONE);
            inputPhoneLl.setVisibility(View.GONE);
            rlShowQrcode.setVisibility(View.GONE);

            tvShareSwitch.setBackgroundResource(R.drawable.bg_round_22_grey);
            tvShareSwitch.setTextColor(Color.parseColor("#000000"));
            tvPhoneSwitch.setBackgroundResource(R.drawable.bg_round_22_grey);
            tvPhoneSwitch.setTextColor(Color.parseColor("#000000"));
            giveCouponForQrcode.setBackgroundResource(R.drawable.bg_round_22_grey);
            giveCouponForQrcode.setTextColor(Color.parseColor("#000000"));

        }else if (view.getId() == R.id.close_img){
            this.dismiss();

        }else if (view.getId() == R.id.sent_coupon_now){
            // Checks run in order: empty number, the user's own number, then the length for the
            // area code; the first failure shows a toast and stops.
            if (ExampleUtil.isEmpty(friendPhone.getText().toString().trim())){
                ToastUtils.showShortToast(context.getResources().getString(R.string.qingshurushoujihaohuoyouxian));
                return;
            }
            // Compares against the USER_PHONE value in shared preferences as an exact string,
            // without the area code.
            String phone = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "USER_PHONE");
            LogUtils.d("phone="+phone);
            LogUtils.d("phone="+friendPhone.getText().toString());
            if (friendPhone.getText().toString().trim().equals(phone)){
                ToastUtils.showShortToast(context.getResources().getString(R.string.can_not_give_to_myself));

                return;
            }

            // Lengths: +86 needs exactly 11, +853 and +852 exactly 8, and +886 10 or 11; any other
            // code skips the length check. Example: +886 with 9 digits is rejected.
            if (tvPhoneType.getText().toString().equals("+86")){
                if (friendPhone.getText().toString().trim().length() != 11){
                    ToastUtils.showShortToast(context.getResources().getString(R.string.qingshuruzhengqueshoujihao));
                    return;
                }
            }else if (tvPhoneType.getText().toString().equals("+853")){
                if (friendPhone.getText().toString().trim().length() != 8){
                    ToastUtils.showShortToast(context.getResources().getString(R.string.qingshuruzhengqueshoujihao));
                    return;
                }
            }else if (tvPhoneType.getText().toString().equals("+852")){
                if (friendPhone.getText().toString().trim().length() != 8){
                    ToastUtils.showShortToast(context.getResources().getString(R.string.qingshuruzhengqueshoujihao));
                    return;
                }
            }else if (tvPhoneType.getText().toString().equals("+886")){
                if (friendPhone.getText().toString().trim().length() < 10 || friendPhone.getText().toString().trim().length() > 11){
                    ToastUtils.showShortToast(context.getResources().getString(R.string.qingshuruzhengqueshoujihao));
                    return;
                }
            }
            LogUtils.d("messageTv.getText().toString().trim()="+messageTv.getText().toString().trim());
            // Passes the trimmed area code, phone and message; the dialog stays open, so closing
            // it is up to the listener.
            lisen.setClickListener(tvPhoneType.getText().toString().trim(), friendPhone.getText().toString().trim(),messageTv.getText().toString().trim());



        }else if (view.getId() == R.id.pop_phone){
            showPopWindow();
        }
        else if (view.getId() == R.id.share_to_wechat){
            // The share rows pass only the trimmed message; the copy-link row is routed to the
            // facebook listener.
            wechantConfirmLisen.setOnWechantClickListener(messageTv.getText().toString().trim());
        }else if (view.getId() == R.id.share_to_whatsapp){
            whatsAppConfirmLisen.setOnWhatsAppClickListener(messageTv.getText().toString().trim());
        }else if (view.getId() == R.id.copy_link_rl){
            facebookConfirmLisen.setOnFacebookClickListener(messageTv.getText().toString().trim());
        }

    }

    /**
     * Any exception while building or showing the popup is caught and printed, so a failure just
     * leaves no popup.
     */
    private void showPopWindow() {
        try {
            // 区号选择弹窗的布局
            View contentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_item, (ViewGroup) this.getWindow().getDecorView(), false);
            LinearLayout rl_01 = (LinearLayout) contentView.findViewById(R.id.rl_01);
            LinearLayout rl_02 = (LinearLayout) contentView.findViewById(R.id.rl_02);
            LinearLayout rl_03 = (LinearLayout) contentView.findViewById(R.id.rl_03);
            LinearLayout rl_04 = (LinearLayout) contentView.findViewById(R.id.rl_04);
            // Stored in the field so the row handlers can close it; onDismiss clears it back to
            // null.
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // 0xffffff has a zero alpha byte, so the background is fully transparent.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));//当fouchable为true时，不设置背景，popupwindow不会消失
            int[] location = new int[2];
            popPhone.getLocationOnScreen(location);
            //设置动画效果
            popupWindow.setAnimationStyle(R.style.style_pop_animation_down_up);
            int measuredHeight = 0;
            int measuredWidth = 0;
            contentView.measure(0, 0);
            measuredWidth = contentView.getMeasuredWidth();
            measuredHeight = contentView.getMeasuredHeight();
            // Anchored below tvPhoneSwitch rather than below the tapped popPhone view.
            popupWindow.showAsDropDown(tvPhoneSwitch);
            //设置弹窗消失时的监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });

            rl_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row sets the code, closes the popup and swaps the length filter: 11 for
                    // +86 and +886, 8 for +853 and +852. Text already longer than the new limit is
                    // not trimmed; the send checks catch it.
                    tvPhoneType.setText("+86");
                    popupWindow.dismiss();
                    friendPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
            });

            rl_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvPhoneType.setText("+853");
                    popupWindow.dismiss();
                    friendPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });

            rl_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvPhoneType.setText("+852");
                    popupWindow.dismiss();
                    friendPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });

            rl_04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvPhoneType.setText("+886");
                    popupWindow.dismiss();
                    friendPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PopupWindow popupWindow;

    /**
     * Receives the area code, phone number and message, all trimmed.
     */
    public interface OnConfirmLisen {
        void setClickListener(String type, String phone,String message);
    }

    public interface OnFacebookConfirmLisen {
        void setOnFacebookClickListener(String message);
    }

    public interface OnWechantConfirmLisen {
        void setOnWechantClickListener(String message);
    }

    public interface OnWhatsAppConfirmLisen {
        void setOnWhatsAppClickListener(String message);
    }
}
