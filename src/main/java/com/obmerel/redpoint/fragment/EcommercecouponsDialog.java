/*
 * Shows a bottom-anchored input dialog in which text arriving through the edit field's clipboard
 * callback is looked up as an e-commerce coupon on the server and the result is shown in two hint
 * lines. onCreateView wires the views and hands each clipboard text to getEcommerceCouponInfo,
 * which posts to a URL built from channel, the encoded text and the stored token. The response
 * either fills the hints and enables the use button or shows an error and disables it. Pressing
 * the enabled button passes the server's amount, limit and coupon id to the onClickLisen listener
 * and closes the dialog.
 */
package com.obmerel.redpoint.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.obmerel.redpoint.widget.MyEditText;
import com.chb.http.TextHttpResponseHandler;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class EcommercecouponsDialog extends DialogFragment {

    private LayoutInflater mInflater;
    private Context mContext;
    private View mLayout;
    /**
     * Read again from the arguments in onCreate; it picks the server path segment for each lookup.
     */
    private int channel;
    private MyEditText et_copy_txt;
    private TextView tv_input_error_hint;
    private TextView tv_input_error_hint2;
    private TextView tv_use;

    private ImageView iv_close;
    /**
     * Set only by the three-argument constructor; the use button does nothing while it is null.
     */
    private onClickLisen lisen;


    /**
     * Used when the system recreates the dialog. channel comes back from the arguments; the
     * listener does not, so confirming does nothing then.
     */
    public EcommercecouponsDialog() {
    }

    /**
     * The context and listener are kept only in fields; channel is kept in the arguments Bundle as
     * well. channel becomes a path segment of the lookup URL.
     */
    public EcommercecouponsDialog(Context context, int channel, onClickLisen lisen) {
        this.mContext = context;
        this.channel = channel;
        this.lisen = lisen;
        Bundle args = new Bundle();
        args.putInt("channel", channel);
        setArguments(args);
    }

    /**
     * The arguments Bundle survives recreation, so channel is restored here even when the
     * no-argument constructor built this instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channel = getArguments().getInt("channel");
        }
    }

    /**
     * 弹框出现时，使EditText自动获取焦点，并弹起键盘
     */
    private void autoFocus() {
        // toggleSoftInput flips the keyboard: it shows it when hidden and hides it when shown,
        // with HIDE_NOT_ALWAYS as the hide flag.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Anchors the window to the bottom of the screen rather than the default centre.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mLayout = inflater.inflate(R.layout.dialog_ecommercecoupons_pop, container);

        tv_input_error_hint = mLayout.findViewById(R.id.tv_input_error_hint);
        tv_input_error_hint2 = mLayout.findViewById(R.id.tv_input_error_hint2);
        //这是input的id
        et_copy_txt = mLayout.findViewById(R.id.et_copy_txt);
        tv_use = mLayout.findViewById(R.id.tv_use);
        iv_close = mLayout.findViewById(R.id.iv_close);

        // Focus starts in the input so key events, including the back key below, reach its
        // listener.
        et_copy_txt.requestFocus();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 监听返回键
        et_copy_txt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed here while the input has focus, so it closes the dialog
                // instead of reaching other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Each clipboard text triggers a separate server lookup; there is no check that an earlier
        // request has finished.
        et_copy_txt.setOnClipboardClickLisen(new MyEditText.onClipboardClickLisen() {
            @Override
            public void onClipboarded(String text) {
                //     验证
                getEcommerceCouponInfo(text);
            }
        });


        return mLayout;
    }


    /*将制表符和换行符替换为空格*/
    public String replaceBlank(String str) {
        // A null input gives the empty string; otherwise "a\tb\nc" becomes "a b c", one space per
        // replaced character, so "\r\n" becomes two spaces.
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");//替换处理符为空格
        }
        return dest;
    }

    /**
     * 获取电商优惠券信息
     */
    private void getEcommerceCouponInfo(String couponId) {
        // The constructor argument is passed as given.
        HBaseRequestParams params = new HBaseRequestParams(1);
        // Falls back to the empty string when no token is stored, so the query then ends with
        // "token=".
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            // String.valueOf turns a null couponId into the text "null"; encoding turns "a b&c"
            // into "a+b%26c" so it cannot break the query string.
            String encodedCouponId = URLEncoder.encode(String.valueOf(couponId), "UTF-8");

            // With channel 3 the path is
            // ".../api/ecommercecoupons/3/info?version=1.0.0&couponId=...&token=...", appended to
            // the configured base URL.
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/ecommercecoupons/" + channel + "/info?version=1.0.0&couponId=" + encodedCouponId + "&token=" + token, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Headers headers, String result, Throwable e) {
                    LogUtils.e("onFailure,result=" + result);
                }

                @Override
                public void onSuccess(int statusCode, Headers headers, String result) {

                    LogUtils.e("onSuccess,MaanbokCouponsBean=" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // "data" is read before errorCode is checked, so a reply without a data
                        // object throws here and leaves the screen as it was, error code or not.
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        String errorCode = jsonObject.getString("errorCode");
                        String errorMessage = jsonObject.getString("errorMessage");
                        // Only "000" counts as a successful call; within it, data.status 0 marks a
                        // usable coupon and any other status shows data.message.
                        if (errorCode.equals("000")) {
                            int status = dataObject.getInt("status");
                            String message = dataObject.getString("message");
                            if (status == 0) {
                                String couponName = dataObject.getString("couponName");
                                int useState = dataObject.getInt("useState");
                                String useLimitDesc = dataObject.getString("useLimitDesc");
                                int useLimit = dataObject.getInt("useLimit");
                                String validDesc = dataObject.getString("validDesc");
                                int reduceAmount = dataObject.getInt("reduceAmount");
                                // This server-side couponId shadows the method parameter, so the
                                // listener receives the server's id rather than the pasted text.
                                String couponId = dataObject.getString("couponId");
                                LogUtils.d("couponName=" + couponName);
                                LogUtils.d("useState=" + useState);
                                LogUtils.d("useLimitDesc=" + useLimitDesc);
                                LogUtils.d("useLimit=" + useLimit);
                                LogUtils.d("validDesc=" + validDesc);
                                LogUtils.d("reduceAmount=" + reduceAmount);
                                LogUtils.d("couponId=" + couponId);
                                tv_input_error_hint.setVisibility(View.VISIBLE);
                                tv_input_error_hint2.setVisibility(View.VISIBLE);

                                tv_input_error_hint.setText(couponName);
                                tv_input_error_hint2.setText(validDesc);


                                tv_use.setEnabled(true);
                                tv_use.setBackgroundResource(R.drawable.bg_round_blue);
                                // Each successful lookup replaces the button's listener, so a
                                // click always confirms the most recent valid coupon.
                                tv_use.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (lisen != null) {
                                            // The listener is notified before dismiss, and the
                                            // dialog stays open when no listener was given.
                                            lisen.onCofirm(reduceAmount, useLimit, couponId);

                                            dismiss();
                                        }
                                    }
                                });
                            } else {
                                tv_input_error_hint.setText(message);
                                tv_input_error_hint.setVisibility(View.VISIBLE);
                                tv_input_error_hint2.setVisibility(View.GONE);


                                // Disabling the button blocks confirmation, yet the listener from
                                // an earlier valid lookup stays attached for when it is enabled
                                // again.
                                tv_use.setEnabled(false);
                                tv_use.setBackgroundResource(R.drawable.bg_round_20_darkgrey);

                            }

                        } else {
                            LogUtils.d("errorMessage=" + errorMessage);
                            // Only the text is set in this branch; the first hint's visibility is
                            // left as an earlier response left it.
                            tv_input_error_hint.setText(errorMessage);
                            tv_input_error_hint2.setVisibility(View.GONE);

                            tv_use.setEnabled(false);
                            tv_use.setBackgroundResource(R.drawable.shape_corner_10_grey);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }, "");

        } catch (Exception e) {
            // Also catches an encoding failure from URLEncoder and anything post throws before the
            // request is sent.
            e.printStackTrace();
        }

    }


    /**
     * Implemented by the caller to receive the values of a coupon the user accepted.
     */
    public interface onClickLisen {
        void onCofirm(int reduceAmount, int useLimit, String couponId);
    }

    /**
     * 设置主题
     */
    @Override
    public int getTheme() {
        // Supplies the style applied to the dialog window.
        return R.style.InputDialogFragmentStyle;
    }


}
