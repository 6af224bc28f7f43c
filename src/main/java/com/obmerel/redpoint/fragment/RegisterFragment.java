/*
 * Runs the sign-up screen. The user enters a phone number, an SMS code, a password and an email,
 * and picks an area code from a popup. One presenter requests the SMS code and starts a 60-second
 * resend countdown; the other submits the registration. Both report back through the contract
 * callbacks below. On success the returned user and session values are written to shared
 * preferences, a "SHOW_MINE" event is posted, and LoginAndRegisterActivity is relaunched in a
 * fresh task. View fields exist only between ButterKnife binding in onCreateView and unbinding in
 * onDestroyView.
 */
package com.obmerel.redpoint.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;
import com.obmerel.redpoint.contract.ContractRegister;
import com.obmerel.redpoint.contract.ContractSendMessage;
import com.obmerel.redpoint.dao.net.ApiConstants;
import com.obmerel.redpoint.dao.net.param.ParamPhone;
import com.obmerel.redpoint.dao.net.param.ParamRegister;
import com.obmerel.redpoint.dao.net.respone.ResponeLogin;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.presenter.PresenterRegister;
import com.obmerel.redpoint.presenter.PresenterSendMessage;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.RoundCheckBox;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.ZhengZe;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both view contracts so that each presenter, given this fragment at construction, can
 * deliver its results here.
 */
public class RegisterFragment extends BaseFragment implements ContractSendMessage.IView,ContractRegister.IView {


    @BindView(R.id.edit_email)
    EditText editEmail;

    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.view_under1)
    View viewUnder1;
    @BindView(R.id.view_under2)
    View viewUnder2;
    @BindView(R.id.view_under3)
    View viewUnder3;
    @BindView(R.id.view_under4)
    View viewUnder4;
    @BindView(R.id.edit_phone_code)
    EditText editPhoneCode;


    @BindView(R.id.btn_obtain_verification_code)
    TextView btnObtainVerificationCode;
    @BindView(R.id.checkBox)
    RoundCheckBox checkBox;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.iv_phone_type)
    ImageView ivPhoneType;
    @BindView(R.id.tv_user_protocol_and)
    TextView tvUserProtocolAnd;




    private PopupWindow popupWindow;
    /**
     * Reused for every code request; each send overwrites its phone and area code before handing
     * it to the presenter.
     */
    private ParamPhone paramPhone=new ParamPhone();
    /**
     * Created in onCreateView, so it is null until the view has been built; onRegisterSuccessed
     * checks for that.
     */
    private TimeCount time;
    /**
     * Reused across register attempts; all five fields are set again on each submit.
     */
    private ParamRegister paramRegister = new ParamRegister();
    private PresenterSendMessage presenterSendMessage;
    private PresenterRegister presenterRegister;
    Unbinder unbinder;
    /**
     * Both URLs stay empty until onCreateView picks them from the saved language.
     */
    private String urlagreement="";
    private String url2privacy="";
    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * The presenters are built with the fragment object itself, before any view exists, so they
     * outlive each view created and destroyed in between.
     */
    public RegisterFragment() {
        presenterSendMessage = new PresenterSendMessage(this);
        presenterRegister = new PresenterRegister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding must come before any bound field is touched below; the returned unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // 60000 ms in 1000 ms steps, so onTick fires about once a second, e.g. 59000 / 1000 shows
        // 59.
        time = new TimeCount(60 * 1000, 1000);
        // Language 1 picks the zh_cn pages and 2 the unsuffixed pages, both hiding the connector
        // text; any other value shows it and picks the _en pages.
        int language = SharedPreferencesUtil.getSelectLanguage(getActivity());
        if (language==1){
            tvUserProtocolAnd.setVisibility(View.GONE);
            urlagreement = ApiConstants.getWebUrl()+"apphtml/agreement_zh_cn.html";
            url2privacy = ApiConstants.getWebUrl()+"apphtml/privacy_zh_cn.html";
        }else if (language==2){
            tvUserProtocolAnd.setVisibility(View.GONE);
            urlagreement = ApiConstants.getWebUrl()+"apphtml/agreement.html";
            url2privacy = ApiConstants.getWebUrl()+"apphtml/privacy.html";
        }else {
            tvUserProtocolAnd.setVisibility(View.VISIBLE);
            urlagreement = ApiConstants.getWebUrl()+"apphtml/agreement_en.html";
            url2privacy = ApiConstants.getWebUrl()+"apphtml/privacy_en.html";
        }


        // The phone underline starts highlighted because the phone field is the first input.
        viewUnder1.setSelected(true);
        // Each touch listener returns false so the EditText still handles the touch (focus,
        // cursor); the listener only moves the underline highlight.
        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearToche();
                viewUnder1.setSelected(true);
                return false;
            }
        });
        editPhoneCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearToche();
                viewUnder2.setSelected(true);
                return false;
            }
        });
        editPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearToche();
                viewUnder3.setSelected(true);
                return false;
            }
        });
        editEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                clearToche();
                viewUnder4.setSelected(true);
                return false;
            }
        });



        // The phone field starts limited to 8 characters whatever the area-code label says;
        // choosing a row in the popup replaces this filter.
        editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        return view;
    }

    /**
     * Deselecting all four underlines first lets each touch handler leave exactly one of them
     * selected.
     */
    private void clearToche() {
        viewUnder1.setSelected(false);
        viewUnder2.setSelected(false);
        viewUnder3.setSelected(false);
        viewUnder4.setSelected(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null, which is why TimeCount checks the
        // button for null.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_register, R.id.tv_user_protocol, R.id.btn_obtain_verification_code, R.id.tv_phone_type, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Read once before the switch; this label text, e.g. "+852", is sent as the area code by
        // both requests.
        String tvPhoneTypeText = tvPhoneType.getText().toString();
        switch (view.getId()) {
            case R.id.btn_register: {
                String email = editEmail.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                String phoneNum = editPhone.getText().toString().trim();
                String phoneCode = editPhoneCode.getText().toString().trim();

                // A rapid repeat tap returns here, before any validation toast is shown.
                if (isFastClick()) {
                    return;
                }



                // Checks run in order: password format, phone not empty, code not empty, agreement
                // checkbox ticked. The first failure shows one toast and stops. Email is not
                // checked and is sent as typed, possibly empty.
                if (!ZhengZe.isPassword(password)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.mimageshi));
                    return;
                }

                if (TextUtils.isEmpty(phoneNum)){
                    ToastUtils.showShortToast(getResources().getString(R.string.enterphone));
                    return;
                }



                if (TextUtils.isEmpty(phoneCode)){
                    ToastUtils.showShortToast(getResources().getString(R.string.enteryanzhengma));
                    return;
                }

                if (!checkBox.isChecked()) {
                    ToastUtils.showShortToast(getResources().getString(R.string.xuqueren));
                    return;
                }
                paramRegister.setAreaCode(tvPhoneTypeText);
                paramRegister.setCode(phoneCode);
                paramRegister.setEmail(email);
                paramRegister.setPassword(password);
                paramRegister.setPhoneNum(phoneNum);
                // The outcome arrives later through onRegisterSuccessed or onRegisterFailed.
                presenterRegister.doRegister(paramRegister);
            }
            break;
            case R.id.btn_obtain_verification_code:
                String phone =editPhone.getText().toString().trim();
                // An empty number stops here before any length rule is applied.
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShortToast(getResources().getString(R.string.enterphone));
                    return;
                }
                // Length rules per area code: +86 needs exactly 11 digits, +853 and +852 exactly
                // 8, and +886 10 or 11 (e.g. a 10-character number passes). Any other label skips
                // the length check.
                if (tvPhoneType.getText().toString().equals("+86")){
                    if (phone.length()!=11){
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }

                }else if (tvPhoneType.getText().toString().equals("+853")){
                    if (phone.length()!=8){
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }
                }else if (tvPhoneType.getText().toString().equals("+852")){
                    if (phone.length()!=8){
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }
                }else if (tvPhoneType.getText().toString().equals("+886")){
                    if (phone.length()<10||phone.length()>11){
                        ToastUtils.showShortToast(getResources().getString(R.string.qingshuruzhengqueshoujihao));
                        return;
                    }
                }

                paramPhone.setPhone(phone);
                paramPhone.setAreaCode(tvPhoneTypeText);
                // The reply comes back through onSendMessageSuccess or onSendMessageFailure.
                presenterSendMessage.SendPRedMessage(paramPhone);
                // The countdown starts as soon as the request is issued, whatever its outcome, and
                // the button stays unclickable until the countdown finishes.
                time.start();


                break;
            case R.id.tv_phone_type:

                showPopWindow();
                break;
            case R.id.tv_user_protocol:

                AtyWebview.actionStart(getActivity(),urlagreement,"",null);

                break;
            case R.id.tv_privacy_policy:
                AtyWebview.actionStart(getActivity(),url2privacy,"",null);


                break;
        }
    }

    /**
     * Builds a new popup on every call and drops it below the area-code icon. Each row sets the
     * label, dismisses the popup and replaces the phone length filter. Any exception is printed
     * and swallowed, so no popup appears.
     */
    private void showPopWindow() {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.
                    LAYOUT_INFLATER_SERVICE);
            View contentView = layoutInflater.inflate(R.layout.layout_pop_item, null,
                    false);
            LinearLayout rl_01 = contentView.findViewById(R.id.rl_01);
            LinearLayout rl_02 = contentView.findViewById(R.id.rl_02);
            LinearLayout rl_03 = contentView.findViewById(R.id.rl_03);
            LinearLayout rl_04 = contentView.findViewById(R.id.rl_04);

            popupWindow = new PopupWindow(
                    contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable with a background drawable set, so a tap outside the
            // popup or the back key dismisses it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // 设置PopupWindow的背景为透明色
            ColorDrawable colorDrawable = new ColorDrawable(0x00ffffff);
            popupWindow.setBackgroundDrawable(colorDrawable);

            int[] location = new int[2];
            tvPhoneType.getLocationOnScreen(location);

            // 设置PopupWindow的动画
            popupWindow.setAnimationStyle(R.style.style_pop_animation);

          popupWindow.showAsDropDown(ivPhoneType);

            // PopupWindow关闭时清空引用
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });

           rl_01.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   tvPhoneType.setText("+86");
                   // Dismissing before setting the filter is harmless, because the listener
                   // captured the views, not the popup.
                   popupWindow.dismiss();
                   // 11 characters for +86 and +886 and 8 for +853 and +852, matching the longest
                   // length each code's validation accepts.
                   editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
               }
           });

            rl_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPhoneType.setText("+853");
                    popupWindow.dismiss();
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });
            rl_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPhoneType.setText("+852");
                    popupWindow.dismiss();
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            });
            rl_04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvPhoneType.setText("+886");
                    popupWindow.dismiss();
                    editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
            });



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Success path: stops the countdown, saves the session, updates the stored RSA key if needed,
     * then restarts the login activity.
     */
    @Override
    public void onRegisterSuccessed(ResponeLogin responeRegister) {

        // Calling onFinish resets the button text and makes it clickable, and cancel stops any
        // further ticks; time is null if the view was never created.
        if (time != null) {
            time.onFinish();
            time.cancel();
        }
        // Falls back to the application context when the fragment is no longer attached to an
        // activity.
        Context context = getActivity() != null ? getActivity() : AppRpApplication.getAppContext();
        // The previous RSA key is read before anything is written so it can be compared with the
        // new one below.
        String rsaPublicKey = SharedPreferencesUtil.getString(context, "RSAPUBLICKEY", "");
        SharedPreferencesUtil.putString(context, "USER_ID", String.valueOf(responeRegister.getUser().getId()));
        SharedPreferencesUtil.putString(context, "USER_TOKEN", String.valueOf(responeRegister.getToken()));
        SharedPreferencesUtil.putInt(context, "getRedpoints", responeRegister.getUser().getPred());
        SharedPreferencesUtil.putString(context, "USER_PHONE", responeRegister.getUser().getPhone());
        SharedPreferencesUtil.putString(context, "AREA_CODE", responeRegister.getUser().getAreaCode());
        SharedPreferencesUtil.putInt(context, "IS_SET_PSW", responeRegister.getUser().getIsSetPassword());
        // LOGIN_TYPE 0 is written for sessions created by this registration flow.
        SharedPreferencesUtil.putInt(context, "LOGIN_TYPE", 0);
        SharedPreferencesUtil.putString(context, "SP_PUBLICKEY", responeRegister.getUser().getPublicKey());
        SharedPreferencesUtil.putString(context, "USER_IMG", responeRegister.getUser().getUserImg());
        SharedPreferencesUtil.putString(context, "MEMBERID", responeRegister.getUser().getMemberId());

        SharedPreferencesUtil.putString(context, "USER_NAME", responeRegister.getUser().getUserName());
        // These three values are always stored under the application context, not the activity.
        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", responeRegister.getNewLandUser().getToken());
        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_ID", responeRegister.getNewLandUser().getMid());
        SharedPreferencesUtil.putString(AppRpApplication.getAppContext(), "MAANBOK_USER_NAME", responeRegister.getNewLandUser().getNickName());
        AppRpApplication.getInstance().setUser(responeRegister.getUser());
        // Posted on the default EventBus as a plain string; subscribers compare against this exact
        // text.
        EventBus.getDefault().post("SHOW_MINE");
        // The stored key is replaced only when the new key is non-empty and differs. If they are
        // equal, the key is only logged; if the new key is empty, the old one is kept. E.g. stored
        // empty and new "k" writes "k".
        if (!ExampleUtil.isEmpty(rsaPublicKey)) {
            if (rsaPublicKey.equals(responeRegister.getUser().getRsaPublicKey())) {
                LogUtils.e("rsaPublicKey一致,不用操作");
            } else {
                if (!ExampleUtil.isEmpty(responeRegister.getUser().getRsaPublicKey())) {
                    SharedPreferencesUtil.putString(context, "RSAPUBLICKEY", responeRegister.getUser().getRsaPublicKey());
                }
            }
        } else {
            if (!ExampleUtil.isEmpty(responeRegister.getUser().getRsaPublicKey())) {
                SharedPreferencesUtil.putString(context, "RSAPUBLICKEY", responeRegister.getUser().getRsaPublicKey());
            }
        }
        // CLEAR_TASK with NEW_TASK removes the current task's activities. NEW_TASK is also
        // required when context is the application context.
        Intent intent = new Intent(context, LoginAndRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


    }


    /**
     * Only shows the server message; all inputs keep their values so the user can retry.
     */
    @Override
    public void onRegisterFailed(String msg) {

        ToastUtils.showShortToast(msg);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onSendMessageSuccess(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onSendMessageFailure(String err) {
        ToastUtils.showShortToast(err);
    }



    /**
     * Inner class so it can reach the fragment's button and resources; it runs on its own
     * schedule, so it may fire after the view is unbound.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Null once the view is unbound, so the reset is skipped.
            if (btnObtainVerificationCode != null) {
                btnObtainVerificationCode.setText(getResources().getString(R.string.chognxinhuoqu));
                btnObtainVerificationCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (btnObtainVerificationCode != null) {
                btnObtainVerificationCode.setClickable(false);
                // Whole seconds left are passed as a string format argument, e.g. 42500 ms gives
                // "42".
                btnObtainVerificationCode.setText(getResources().getString(R.string.houchognfa, millisUntilFinished / 1000 + ""));
            }
        }
    }
}
